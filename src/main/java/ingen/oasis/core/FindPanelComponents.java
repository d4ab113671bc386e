/*
 * Registry of search controls keyed by caption, passed to a FindPanel as its local registry. Each
 * add method builds a labeled condition control whose label is the caption plus a trailing space,
 * optionally attaches a Join, stores it under the caption with spaces and underscores removed, and
 * returns it. The typed getters look up the same normalized key and return the stored control only
 * when it has the requested type. getFeatureComponent hands stored components out by key, while
 * the feature, menu item and button lookups return null. isKeeper keeps every object, so
 * FindPanel.isKeeper keeps everything unless a subclass overrides it.
 */
package ingen.oasis.core;

import ingen.oasis.core.find.ComboAttachmentCategory;
import ingen.oasis.core.find.ComboAttachmentColor;
import ingen.oasis.core.find.ComboCustomerRank;
import ingen.oasis.core.find.ComboRelStatus;
import ingen.oasis.core.find.Condition;
import ingen.oasis.core.find.Join;
import ingen.oasis.core.find.LabeledCheckBox;
import ingen.oasis.core.find.LabeledCurrencyField;
import ingen.oasis.core.find.LabeledDateRange;
import ingen.oasis.core.find.LabeledField;
import ingen.oasis.core.find.LabeledNumberField;
import ingen.oasis.core.find.SearchKeyCondition;
import ingen.oasis.core.find.SelectAccount;
import ingen.oasis.core.find.SelectCompetition;
import ingen.oasis.core.find.SelectCustomer;
import ingen.oasis.core.find.SelectManufacturer;
import ingen.oasis.core.find.SelectManufacturerProductType;
import ingen.oasis.core.find.SelectOrderStatus;
import ingen.oasis.core.find.SelectParentCustomer;
import ingen.oasis.core.find.SelectParentManufacturer;
import ingen.oasis.core.find.SelectProjectRank;
import ingen.oasis.core.find.SelectQuoteStatus;
import ingen.oasis.core.find.SelectRepresentative;
import ingen.oasis.core.find.SelectRepresentativeWithCredit;
import ingen.oasis.core.find.SelectUser;
import ingen.oasis.core.find.SelectVertical;
import ingen.oasis.core.find.SelectWorkgroup;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import norian.util.Debug;

public class FindPanelComponents implements IFeatureRegistry {
	/**
	 * Raw table of normalized caption to component; adding a second control under the same key
	 * replaces the first.
	 */
	Hashtable hComponents = new Hashtable();

	/**
	 * "Sales Rep" and "Sales_Rep" both map to key "SalesRep"; null is returned when the key is
	 * missing and also when it holds a control of another type. This normalization differs from
	 * FindPanel.getCondition, which strips hyphens and periods and ignores case.
	 */
	public SelectUser getSelectUserControl(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectUser) {
			return (SelectUser) o;
		}
		return null;
	}


	public SelectQuoteStatus getSelectQuoteStatus(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectQuoteStatus) {
			return (SelectQuoteStatus) o;
		}
		return null;
	}


	/**
	 * Accepts any Condition type stored under the key, unlike the narrower typed getters.
	 */
	public Condition getFindCondition(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof Condition) {
			return (Condition) o;
		}
		return null;
	}


	public SelectProjectRank getProjectRank(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectProjectRank) {
			return (SelectProjectRank) o;
		}
		return null;
	}


	public LabeledCurrencyField getCurrencyField(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof LabeledCurrencyField) {
			return (LabeledCurrencyField) o;
		}
		return null;
	}


	public SelectWorkgroup getSelectWorkgroup(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectWorkgroup) {
			return (SelectWorkgroup) o;
		}
		return null;
	}


	public LabeledDateRange getDateRangeControl(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof LabeledDateRange) {
			return (LabeledDateRange) o;
		}
		return null;
	}


	public LabeledCheckBox getCheckBoxControl(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof LabeledCheckBox) {
			return (LabeledCheckBox) o;
		}
		return null;
	}


	public SelectManufacturer getSelectManufacturer(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectManufacturer) {
			return (SelectManufacturer) o;
		}
		return null;
	}


	public SelectParentManufacturer getSelectParentManufacturer(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectParentManufacturer) {
			return (SelectParentManufacturer) o;
		}
		return null;
	}


	public SelectParentCustomer getSelectParentCustomer(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectParentCustomer) {
			return (SelectParentCustomer) o;
		}
		return null;
	}


	public SelectCustomer getSelectCustomer(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectCustomer) {
			return (SelectCustomer) o;
		}
		return null;
	}


	public SelectOrderStatus getSelectOrderStatus(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectOrderStatus) {
			return (SelectOrderStatus) o;
		}
		return null;
	}


	public ComboRelStatus getReleaseStatusCondition(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof ComboRelStatus) {
			return (ComboRelStatus) o;
		}
		return null;
	}


	public SelectAccount getAccountControl(String strCaption) {
		Object o = hComponents.get(StringExtras.removeChars(strCaption, " _"));
		if (o instanceof SelectAccount) {
			return (SelectAccount) o;
		}
		return null;
	}


	/**
	 * Features are not stored here; only controls added through addComponent can be looked up.
	 */
	public void addFeature(IFeature f) {
	}


	public void removeFeature(String strCaption) {
		// Uses the same key normalization as addComponent, so either caption spelling removes the
		// entry.
		hComponents.remove(StringExtras.removeChars(strCaption, " _"));
	}


	public void dump() {
		for (String strFeature : ixraren.util.Hashtable.getAndSortKeys(hComponents)) {
			// getFeature returns null in this class, so each key logs "not found!" unless a
			// subclass overrides getFeature.
			IFeature f = getFeature(strFeature);
			if (f == null) {
				Debug.getInstance().log(strFeature + "  not found!");
			} else {
				Debug.getInstance().log(strFeature + " is feature");
			}
		}
	}


	/**
	 * Default filter keeps every object; FindPanel.prune relies on this when the registry is this
	 * class.
	 */
	public boolean isKeeper(UserContext context, DBObject dbo) throws SQLException {
		return true;
	}


	public LabeledField addTextField(String strCaption, String strPattern) {
		// The trailing space is only part of the label text; the registry key is built from the
		// bare caption.
		LabeledField lf = new LabeledField(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledField addTextField(String strCaption, String strPattern, Join join) {
		LabeledField lf = new LabeledField(strCaption + " ", strPattern);
		// The join is attached before registration, so FindPanel.getJoinOnly can add its filter
		// whenever this field contributes a where clause.
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledNumberField addNumberField(String strCaption, String strPattern) {
		LabeledNumberField lf = new LabeledNumberField(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledCurrencyField addCurrencyField(String strCaption, String strPattern) {
		LabeledCurrencyField lf = new LabeledCurrencyField(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledDateRange addDateRange(String strCaption, String strPattern, String strField) {
		// strField names the column the date range filters on, passed separately from the pattern.
		LabeledDateRange lf = new LabeledDateRange(strCaption + " ", strPattern, strField);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledDateRange addDateRange(String strCaption, String strPattern, String strField,
			Join join) {
		LabeledDateRange lf = new LabeledDateRange(strCaption + " ", strPattern, strField);
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledCheckBox addYNField(String strCaption, String strPattern) {
		LabeledCheckBox lf = new LabeledCheckBox(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public LabeledCheckBox addYNField(String strCaption, String strPattern, Join join) {
		LabeledCheckBox lf = new LabeledCheckBox(strCaption + " ", strPattern);
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectManufacturer addManufacturerField(String strCaption, String strPattern) {
		SelectManufacturer lf = new SelectManufacturer(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectParentManufacturer addParentManufacturerField(String strCaption, String strPattern) {
		SelectParentManufacturer lf = new SelectParentManufacturer(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectManufacturer addManufacturerField(String strCaption, String strPattern, Join join) {
		SelectManufacturer lf = new SelectManufacturer(strCaption + " ", strPattern);
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectParentManufacturer addParentManufacturerField(String strCaption,
			String strPattern, Join join) {
		SelectParentManufacturer lf = new SelectParentManufacturer(strCaption + " ", strPattern);
		// Only this overload sets the component name to the caption; the other add methods leave
		// the name unset.
		lf.setName(strCaption);
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectManufacturerProductType addProductTypeField(String strCaption, String strPattern) {
		SelectManufacturerProductType lf = new SelectManufacturerProductType(strCaption + " ",
				strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectManufacturerProductType addProductTypeField(String strCaption, String strPattern,
			Join join) {
		SelectManufacturerProductType lf = new SelectManufacturerProductType(strCaption + " ",
				strPattern);
		lf.setJoin(join);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectWorkgroup addWorkgroupField(String strCaption, String strPattern) {
		SelectWorkgroup lf = new SelectWorkgroup(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectCompetition addCompetitionField(String strCaption, String strPattern) {
		SelectCompetition lf = new SelectCompetition(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectCustomer addCustomerField(String strCaption, String strPattern) {
		SelectCustomer lf = new SelectCustomer(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectParentCustomer addParentCustomerField(String strCaption, String strPattern) {
		SelectParentCustomer lf = new SelectParentCustomer(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectRepresentative addRepresentativeField(String strCaption, String strPattern) {
		SelectRepresentative lf = new SelectRepresentative(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectRepresentativeWithCredit addRepresentativeWithCreditField(String strCaption,
			String strPattern) {
		SelectRepresentativeWithCredit lf = new SelectRepresentativeWithCredit(strCaption + " ",
				strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectUser addUserField(String strCaption, String strPattern) {
		SelectUser lf = new SelectUser(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectAccount addAccountField(String strCaption, String strPattern) {
		SelectAccount lf = new SelectAccount(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectQuoteStatus addQuoteStatusField(String strCaption, String strPattern) {
		SelectQuoteStatus lf = new SelectQuoteStatus(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectProjectRank addProjectRankField(String strCaption, String strPattern) {
		SelectProjectRank lf = new SelectProjectRank(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SelectVertical addVerticalMarketField(String strCaption, String strPattern) {
		SelectVertical lf = new SelectVertical(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public ComboCustomerRank addCustomerRankField(String strCaption, String strPattern) {
		ComboCustomerRank lf = new ComboCustomerRank(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public ComboAttachmentCategory addAttachmentCategory(String strCaption, String strPattern) {
		ComboAttachmentCategory lf = new ComboAttachmentCategory(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public ComboAttachmentColor addAttachmentColor(String strCaption, String strPattern) {
		ComboAttachmentColor lf = new ComboAttachmentColor(strCaption + " ", strPattern);
		addComponent(strCaption, lf);
		return lf;
	}


	public SearchKeyCondition addSearchKeys(String strCaption, int nFor) {
		// Without a database connection no control is created or registered and null is returned,
		// so callers must check for null.
		if (DBLogin.isConnected()) {
			UserContext context = UserLogin.getContext();
			// The search-key control needs the current user context, which is why this factory
			// depends on the login state.
			SearchKeyCondition lf = new SearchKeyCondition(context, strCaption + " ", nFor);
			addComponent(strCaption, lf);
			return lf;
		}
		return null;
	}


	public void addComponent(String strCaption, Component cmp) {
		// Spaces and underscores are stripped so captions written either way share one key.
		hComponents.put(StringExtras.removeChars(strCaption, " _"), cmp);
	}


	public IFeature getFeature(String strFeature) {
		return null;
	}


	public JMenuItem getFeatureMenuItem(Component cmpParent, WasSelected ws, String strFeature,
			String strParameters) {
		return null;
	}


	public JButton getFeatureButton(Component cmpParent, WasSelected ws, String strFeature,
			String strParameters) {
		return null;
	}


	/**
	 * Other parameters are ignored; a null feature returns null instead of reaching the table.
	 */
	public Component getFeatureComponent(Component cmpParent, WasSelected ws, String strFeature,
			String strParameters, int nIndent) {
		if (strFeature == null) {
			return null;
		}
		// The key is used as given, without removing spaces or underscores, so a caption like
		// "Sales Rep" is only found when passed already normalized as "SalesRep".
		return (Component) hComponents.get(strFeature);
	}
}
