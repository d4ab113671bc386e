/*
 * Builds a search form whose condition controls come from a window configuration, then turns
 * whatever the user entered into SQL pieces, display text and saved XML. The constructor sets the
 * layout and, only when a database connection exists, has WindowConfiguration build the content
 * with the local registry attached, then calls init to walk the component tree and cache every
 * Condition in the conditions array. Query building, filter text, joins, XML save/restore and
 * focus all iterate that array, so they return null or empty until init has run. Subclasses supply
 * the select list, security filter and query text. Filtering of fetched objects is delegated to
 * the registry when it is a FindPanelComponents.
 */
package ingen.oasis.core;

import ingen.oasis.core.find.Condition;
import ingen.oasis.core.find.Join;
import ingen.oasis.core.find.LabeledCheckBox;
import ingen.oasis.core.find.LabeledDateRange;
import ingen.oasis.core.find.SearchKeyCondition;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBObject;
import ixraren.sql.Query;
import ixraren.swing.Message;
import ixraren.util.Internet;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JPanel;

import norian.util.Debug;
import norian.util.NString;

public abstract class FindPanel extends JPanel {
	/**
	 * Filled by init in depth-first component order; stays null when there was no database
	 * connection at construction or setup threw.
	 */
	Condition conditions[];
	String strConfigurationFile;
	IFeatureRegistry regLocal;

	public Condition getCondition(String strCaption) {
		// Captions are compared with spaces, hyphens and periods removed and case ignored, so
		// "due-date" finds a condition captioned "Due Date"; the first match wins, and null is
		// returned when none matches.
		strCaption = StringExtras.removeChars(strCaption, " -.").toUpperCase();
		if (conditions != null) {
			for (Condition cond : conditions) {
				String strThisCaption = StringExtras.removeChars(cond.getCaption(), " -.").toUpperCase();
				if (strThisCaption.equals(strCaption)) {
					return cond;
				}
			}
		}
		return null;
	}


	public FindPanelComponents getFindComponents() {
		// The constructor accepts any IFeatureRegistry; only a FindPanelComponents is handed back,
		// anything else yields null.
		if (regLocal instanceof FindPanelComponents) {
			return (FindPanelComponents) regLocal;
		}
		return null;
	}
	BorderLayout borderLayout1 = new BorderLayout();


	/**
	 * Any exception during layout or content building is logged rather than thrown, which can
	 * leave the panel empty with conditions still null.
	 */
	public FindPanel(String strConfigurationFile, IFeatureRegistry regLocal) {
		this.strConfigurationFile = strConfigurationFile;
		this.regLocal = regLocal;
		try {
			// The BorderLayout is set before content is added, so the single content component
			// added below lands in the center region.
			jbInit();
			if (DBLogin.isConnected()) {
				WindowConfiguration wc = new WindowConfiguration(getContext(), this.getClass(),
						strConfigurationFile);
				wc.setLocalRegistry(regLocal);
				add(wc.newContent(this, null));
				// Must run after the content is added, because conditions are discovered from the
				// child components that were just created.
				init();
			}
		} catch (Exception ex) {
			Debug.getInstance().log(ex);
		}
	}


	void init() {
		Vector vControls = new Vector();
		discover(vControls, this);
		conditions = new Condition[vControls.size()];
		for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
			conditions[nIndex] = (Condition) vControls.get(nIndex);
		}
	}


	/*
	 * Focuses the first condition of the panel.
	 */
	public void requestFocus() {
		// Does nothing when init never ran or found no conditions.
		if (conditions != null)
			if (conditions.length > 0)
				conditions[0].requestFocus();
	}


	/**
	 * Recursive depth-first search; a Condition that is itself a Container is collected but not
	 * searched further, so conditions nested inside it are not found.
	 */
	void discover(Vector v, Container ctnr) {
		for (Component cmp : ctnr.getComponents()) {
			if (cmp instanceof Condition) {
				v.add(cmp);
			} else if (cmp instanceof Container) {
				discover(v, (Container) cmp);
			}
		}
	}


	/**
	 * Default search yields null; subclasses are expected to override it.
	 */
	public DBObject[] doFind(UserContext context) throws SQLException {
		return null;
	}


	/**
	 * Keeps the input order; a null array throws NullPointerException from the for-each loop.
	 */
	public ArrayList<DBObject> prune(UserContext context, DBObject[] dbos) throws SQLException {
		ArrayList<DBObject> alDBO = new ArrayList<DBObject>();
		for (DBObject dbo : dbos) {
			if (isKeeper(context, dbo)) {

				alDBO.add(dbo);
			}
		}
		return alDBO;
	}


	/**
	 * Delegates to the local registry when it is a FindPanelComponents,
	 * otherwise keeps every object.
	 *
	 * @param context
	 * @param dbo
	 * @return
	 * @throws java.sql.SQLException
	 */
	public boolean isKeeper(UserContext context, DBObject dbo) throws SQLException {
		boolean bKeep = false;
		if (regLocal instanceof FindPanelComponents) {
			FindPanelComponents fpc = (FindPanelComponents) regLocal;
			bKeep = fpc.isKeeper(context, dbo);
		} else {
			bKeep = true;
		}
		return bKeep;
	}


	/**
	 * Joins the non-blank visual texts with " AND ", e.g. "A", "" and "B" give "A AND B"; null is
	 * returned when no condition has visible text.
	 */
	public String getVisualParameters(UserContext context) {
		String strFilter = null;
		if (conditions != null) {
			for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
				String strItem = conditions[nIndex].getVisual();
				if (!StringExtras.isBlankNULL(strItem)) {
					if (strFilter == null) {
						strFilter = strItem;
					} else {
						strFilter = strFilter + " AND " + strItem;
					}
				}
			}
		}
		return strFilter;
	}


	/**
	 * Unlike getVisualParameters, every condition is listed, blank or not, one per line with a
	 * trailing newline; the result is an empty string when there are none.
	 */
	public String getAllConditionsAsString() {
		String conditions = "";
		if (this.conditions != null) {
			for (Condition condition : this.conditions) {
				conditions += condition.getVisualWithNulls() + "\n";
			}
		}
		return conditions;
	}


	/**
	 * Returns the join only.
	 *
	 * @param context
	 * @param strAlias
	 */
	public String getJoinOnly(UserContext context, String strAlias) {
		// The HashSet drops joins that compare equal, so two conditions sharing a join add its
		// filter once; HashSet order is unspecified, so the concatenated join order can vary
		// between runs.
		HashSet<Join> hJoin = new HashSet<Join>();
		if (conditions != null) {
			for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
				String strItem = conditions[nIndex].getQuery(strAlias);
				// Only conditions that currently contribute a non-blank where clause pull in their
				// join.
				if (!StringExtras.isBlankNULL(strItem)) {
					Join j = conditions[nIndex].getJoin();
					if (j != null) {
						hJoin.add(j);
					}
				}
			}
		}
		String strJoin = "";
		for (Join j : hJoin) {
			strJoin += j.getJoinFilter();
		}
		// Join filters use "$T" as a placeholder for the table alias.
		strJoin = StringExtras.replaceAll(strJoin, "$T", strAlias);
		return strJoin;
	}


	/**
	 * overwrite this method from derived classes
	 */
	public abstract String getQuery(UserContext context) throws SQLException;


	/**
	 * Combines subclass select list and security filter with the shared join and where parts; the
	 * security filter is called with empty parameters.
	 */
	public Query getQuery(UserContext context, String strBaseTable, String strAlias)
			throws SQLException {
		Query query = new Query();
		query.setSelectList(getSelectList(context, strAlias));
		query.addFrom(strBaseTable, strAlias);
		query.addJoin(getJoinOnly(context, strAlias));
		query.addWhere(getFilterOnly(context, strAlias));
		query.addWhere(getSecurityFilter(context, strAlias, "", ""));
		return query;
	}


	/**
	 * Provides the needed return fields
	 *
	 * @param context
	 * @param strAlias
	 */
	public abstract String getSelectList(UserContext context, String strAlias);


	/**
	 * Provides a where filter
	 *
	 * @param context
	 * @param strAlias
	 * @param strParameter1
	 * @param strParameter2
	 * @throws java.sql.SQLException
	 */
	public abstract String getSecurityFilter(UserContext context, String strAlias,
			String strParameter1, String strParameter2) throws SQLException;


	/**
	 * Returns the Where part only.
	 *
	 * @param context
	 * @param strAlias
	 */
	public String getFilterOnly(UserContext context, String strAlias) {
		// Same " AND " joining as getVisualParameters but over SQL text; null when no condition
		// contributes.
		String strFilter = null;
		if (conditions != null) {
			for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
				String strItem = conditions[nIndex].getQuery(strAlias);
				if (!StringExtras.isBlankNULL(strItem)) {
					if (strFilter == null) {
						strFilter = strItem;
					} else {
						strFilter = strFilter + " AND " + strItem;
					}
				}
			}
			// merge repeated quote type conditions into a single IN list
			if (!StringExtras.isBlankNULL(strFilter) && strFilter.contains("quote.QuoteType")) {
				String target = null, replace = null;
				// The three-type pattern is tested first because the two-type patterns are
				// contained in it; only the first matching pattern is rewritten, e.g. "x AND
				// quote.QuoteType = 'D' AND quote.QuoteType = 'P'" becomes "x AND quote.QuoteType
				// IN('D', 'P')".
				if (strFilter
						.contains("quote.QuoteType = 'D' AND quote.QuoteType = 'P' AND quote.QuoteType = 'B'")) {
					replace = "quote.QuoteType IN('D', 'P', 'B')";
					target = "quote.QuoteType = 'D' AND quote.QuoteType = 'P' AND quote.QuoteType = 'B'";
					strFilter = NString.replace(strFilter, target, replace);
				} else if (strFilter
						.contains("quote.QuoteType = 'D' AND quote.QuoteType = 'P'")) {
					replace = "quote.QuoteType IN('D', 'P')";
					target = "quote.QuoteType = 'D' AND quote.QuoteType = 'P'";
					strFilter = NString.replace(strFilter, target, replace);
				} else if (strFilter
						.contains("quote.QuoteType = 'P' AND quote.QuoteType = 'B'")) {
					replace = "quote.QuoteType IN('P', 'B')";
					target = "quote.QuoteType = 'P' AND quote.QuoteType = 'B'";
					strFilter = NString.replace(strFilter, target, replace);
				} else if (strFilter
						.contains("quote.QuoteType = 'D' AND quote.QuoteType = 'B'")) {
					replace = "quote.QuoteType IN('D', 'B')";
					target = "quote.QuoteType = 'D' AND quote.QuoteType = 'B'";
					strFilter = NString.replace(strFilter, target, replace);
				}
			}

		}
		return strFilter;
	}


	public String getXML_HEX() {
		// Encodes the XML bytes using the platform default charset; setXML_HEX decodes with the
		// same default.
		return Internet.normalizeByte(getXML().getBytes());
	}


	public void setXML_HEX(String strHex) {
		if (strHex != null) {
			setXML(new String(Internet.getByte(strHex)));
		}
	}


	/**
	 * Saves each condition's value under its caption, skipping blanks and values that mean no
	 * selection.
	 */
	public String getXML() {
		PreferencesXML xml = new PreferencesXML();
		if (conditions != null) {
			for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
				String strValue = conditions[nIndex].getValue();
				if (!StringExtras.isBlankNULL(strValue)) {
					// filter out dummy values that don't make sense
					Condition condition = conditions[nIndex];
					// An unchecked check box ("N") and an empty date range (":") are stored as if
					// absent.
					if ((condition instanceof LabeledCheckBox) && NString.equals(strValue, "N")) {
						continue;
					}
					if ((condition instanceof LabeledDateRange) && NString.equals(strValue, ":")) {
						continue;
					}
					if (condition instanceof SearchKeyCondition) {
						SearchKeyCondition searchCondition = (SearchKeyCondition) condition;
						if (!searchCondition.hasSearchValues()) {
							continue;
						}
					}
					// A null caption is stored under the blank key.
					String strCaption = StringExtras.blankNULL(conditions[nIndex].getCaption());
					xml.set(strCaption, strValue);
				}
			}
		}
		// version marker checked by setXML
		xml.set("2.7", "Y");
		return xml.getXML();
	}


	public void setXML(String strXml) {
		if (strXml != null) {
			PreferencesXML xml = new PreferencesXML(strXml);
			// Old selections without the marker still load after the warning; the message is only
			// advisory.
			if (xml.get("2.7") == null) {
				Message
						.msg(
								this,
								"Check condition",
								"Stored selection was created with an old version of OASIS. Please check selection to ensure consistent results.");
			}
			if (conditions != null) {
				for (int nIndex = 0; nIndex < conditions.length; nIndex++) {
					String strCaption = StringExtras.blankNULL(conditions[nIndex].getCaption());
					String strValue = xml.get(strCaption);
					// Conditions missing from the stored XML keep their current value rather than
					// being cleared.
					if (strValue != null) {
						conditions[nIndex].setValue(strValue);
					}
				}
			}
		}
	}


	public String getPreferencesTag() {
		// Uses the runtime subclass name, so each concrete find panel gets its own preferences
		// entry.
		return this.getClass().getName();
	}


	public UserContext getContext() {
		return UserLogin.getContext();
	}


	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
	}
}
