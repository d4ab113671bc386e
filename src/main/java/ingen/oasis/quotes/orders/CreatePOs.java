/*
 * Shows a Swing frame that turns a quote into purchase orders. activate calls setValues, which
 * checks the winning customer and any unresolved profit or lot price, fills the form from the
 * quote, and then calls refresh to build the list of Manufacturer panels. Clicking a panel asks it
 * for its Action rows, which fill the Bill of Material tab, where they can be sorted, filtered by
 * brand and ticked. Create runs process: it saves the form onto the quote, lets every action work
 * against the shared OrderNavigator, saves changed POs and opens an order editor for each. The
 * quote, customer, counts and navigator are kept in fields that every step reads, so setValues
 * must run before any other method uses them.
 */
package ingen.oasis.quotes.orders;

import ingen.oasis.images.Icon;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.swing.dc.Address;
import ingen.oasis.swing.dc.IControlConstants;
import ingen.oasis.swing.dc.LabeledTextField;
import ingen.oasis.swing.dc.LabeledTextFieldRepeatEntry;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.shipments.CHSC_FREIGHT_TYPE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.LabeledResellCompanySelector;
import ixraren.chs.supervisor.LabeledTerritorySelector;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.NoteCombo;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.SpellCheckButton;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class CreatePOs
		extends JFrame
		implements ActionListener {
	UserContext context;
	CHSC_QUOTE quote;
	/**
	 * Selected quote distributor. It stays null for a daily quote, and the later code reads null
	 * as having no customer-level profit or lot price to check.
	 */
	CHSC_QUOTEDISTRIBUTOR qd;
	/**
	 * Customer record. For a daily quote it comes from the quote's own distributor ID; otherwise
	 * it comes from qd.
	 */
	CHSC_DISTRIBUTORS dist;
	/**
	 * Selected customer/distributor pair, or null. Only its second distributor ID is used, when
	 * counts is built.
	 */
	CHSC_QUOTEDISTRIBUTORSUPPLYER qds;
	DistributorTableModelCounts counts;
	/**
	 * Manufacturer panels in display order, rebuilt by refresh. Its length decides whether one
	 * panel is picked at once and whether Create closes the frame.
	 */
	Manufacturer[] mfgs;
	/**
	 * Navigator shared by every panel and action. process collects from it the POs to save and
	 * open.
	 */
	OrderNavigator pon;
	/**
	 * Button group handed to the scanner and the navigator while panels are built. Each refresh
	 * makes a new one.
	 */
	ButtonGroup bg;
	/**
	 * Actions of the selected panel. It is null until a panel is chosen, and select sets it back
	 * to null each time the choice changes.
	 */
	Action[] actions;
	/**
	 * Panel whose actions are on the Bill of Material tab. select compares against it so that it
	 * skips rebuilding for the same panel.
	 */
	Manufacturer mfgSelected;
	/**
	 * Read by activate as its result once the frame is shown.
	 */
	boolean bCreated = false;

	/**
	 * Creates and fills the frame. When setValues rejects the quote, returnToQuote reopens the
	 * quote editor for project quotes and disposes the frame, so the frame is never shown. Any
	 * exception while loading is reported to the user, and the method returns false.
	 */
	public static boolean activate(Component cmp, UserContext context, String strFrameReference, CHSC_QUOTE quote) {
		boolean bOk = false;
		CreatePOs cpos = new CreatePOs();
		try {
			bOk = cpos.setValues(context, strFrameReference, quote);
			if (!bOk) {
				cpos.returnToQuote();
			} else {
				// A default size of 800 by 600 is set first. Then preferences are read under the
				// same key that formWindowClosed writes.
				cpos.setSize(800, 600);
				Preferences.get("quotes.createPOs", cpos);
				GUI.centerWindowOnScreen(cmp);
				cpos.setVisible(true);
				bOk = cpos.bCreated;
			}
		} catch (Exception ex) {
			Message.msg(cmp, "Error creating POs", ex);
		}
		return bOk;
	}

	/**
	 * Loads the freight types and resolves the customer, then checks that the quote can be
	 * converted. It returns false, after showing a message, when no winning customer is chosen,
	 * the customer record is missing, or the customer row still carries a non-zero profit or lot
	 * price. Only when every check passes are the fields copied from the quote and refresh run,
	 * and refresh's result becomes the return value.
	 */
	public boolean setValues(UserContext context, String strFrameReference, CHSC_QUOTE quote)
			throws Exception {
		this.context = context;
		this.quote = quote;

		CHSC_FREIGHT_TYPE[] types = CHSC_FREIGHT_TYPE.getAll(context.getAnyConnection());
		// The combo model starts with a blank entry before the freight types. The quote's stored
		// freight type is then selected by its string value.
		cmbFreightType.setModel(new JComboBoxArrayModel("", types));
		cmbFreightType.setValueString(quote.getFreightType());

		setTitle("Create orders(s) for " + quote.getProject());
		setIconImage(Icon.getIcon(32, "o5a:ProjectsApp").getImage());

		tfCSR.setKind(LabeledUserSelector.KIND_CSR);

		// A daily quote names its customer directly. Any other quote needs a chosen winning quote
		// distributor and stops here without one.
		if (quote.isDailyQuote()) {
			dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, quote.getDistributorID());
		} else {
			qd = CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(context, quote);
			if (qd == null) {
				Message.msg(this, "No customer selected", "Please select 'winning' customer and retry command");
				return false;
			}
			dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, qd.getDistributorID());
		}
		if (dist == null) {
			Message.msg(this, "Customer was deleted", "Selected customer appears to have been deleted from the system. Please add and reselect the 'winning' customer.");
			return false;
		}
		qds = CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectedQuoteDistributor(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		// Either qd or qds may be null. The counts are then built with a null ID in that place.
		counts = new DistributorTableModelCounts(context.getAnyConnection(), quote, qd == null ? null : qd.getDistributorID(), qds == null ? null : qds.getDistributorID2());

		boolean bOk = true;
		if (dist == null && !quote.isDailyQuote()) {
			Message.msg(this, "'Winning' customer not selected.", "Return to the quote and select a winning customer or winning customer/distributor combination.");
			bOk = false;
		} else if (qd != null && (qd.getMarkup() != null && qd.getMarkup().doubleValue() != 0)) {
			Message.msg(this, "'Profit' not resolved.", "Return to the quote and spread Profit across manufacturers in quote then retry order conversion.\n\nPLEASE NOTE - This is Profit assigned to the customer on the 'Customers' tab of the bid.");
			bOk = false;
		} else if (qd != null && (qd.getLotPrice() != null && qd.getLotPrice().doubleValue() != 0)) {
			Message.msg(this, "'Lot Price' not resolved.", "Return to the quote and spread lot value across manufacturers in quote then retry order conversion.\n\nPLEASE NOTE - This is a lot price assigned to the customer on the 'Customers' tab of the bid.");
			bOk = false;
		}
		// The form is filled from the quote's ship-to fields, alternate address fields, order
		// fields and notes only after the checks pass.
		if (bOk) {
			addr.setName(quote.getShipName());
			addr.setLine1(quote.getShipLine1());
			addr.setLine2(quote.getShipLine2());
			addr.setCity(quote.getShipCity());
			addr.setState(quote.getShipState());
			addr.setZip(quote.getShipZip());
			addr.setCO(quote.getShipCO());
			addr.setCounty(quote.getShipCounty());
			addr.setCountry(quote.getShipCountry());

			addrAlt.setName(quote.getAltName());
			addrAlt.setLine1(quote.getAltLine1());
			addrAlt.setLine2(quote.getAltLine2());
			addrAlt.setCity(quote.getAltCity());
			addrAlt.setState(quote.getAltState());
			addrAlt.setZip(quote.getAltZip());
			addrAlt.setCO(quote.getAltCO());
			addrAlt.setCounty(quote.getAltCounty());
			addrAlt.setCountry(quote.getAltCountry());

			tfWhenToUse.setText(quote.getAltWhenToUse());

			tfMark.setText(quote.getShipMark());
			tfCallBefore.setText(quote.getShipCallAhead());
			tfStamp.setText(quote.getStamp());
			tfFreightAccount.setText(quote.getFreightAccount());
			tfContractorPO.setText(quote.getContractorPO());
			tfRemarks.setText(quote.getRemarks());
			taPONotes.setText(quote.getPONotes());
			taShippingNotes.setText(quote.getShippingInstructions());
			tfDontShipBefore.setValue(quote.getDoNotShipBefore());
			tfRequiredOnSite.setValue(quote.getRequiredOnSite());
			// Only the exact string "Y" ticks the box; null or any other value leaves it clear.
			// save writes back "Y" or "N".
			cbLotNetBilling.setSelected((quote.getLotPriceOrder() != null && quote.getLotPriceOrder().equals("Y")));
			tfCSR.setValue(quote.getCSRUserID());

			tfCustomer.setDistributorID(dist.getDistributorID());
			tfCustomer.setContact(quote.getATTContactDBID(), quote.getATTContactID());
			tfWorkgroup.setValueString(quote.getCreateTerritoryID());

			// Each spell check button and note picker is bound to its own text area, and each note
			// picker gets its own preference path.
			cmdSpell.set(taPONotes);
			tfNoteCombo.setPath(context, taPONotes, "orders.editor.PONotes.NoteCombo");

			cmdShippingSpell.set(taShippingNotes);
			tfShippingNoteCombo.setPath(context, taShippingNotes, "orders.editor.Notes.NoteCombo");

			// refresh builds the manufacturer list. A false result from it, meaning nothing to
			// order, also rejects the quote.
			bOk = refresh();
		}
		return bOk;
	}

	/**
	 * Rebuilds the navigator, the button group and the manufacturer panels from the quote, then
	 * lists the panels in sorted order. It returns false, after a message, when no panel is found.
	 * The context is committed at the end in both cases.
	 */
	boolean refresh()
			throws Exception {
		boolean bOk = true;
		pon = new OrderNavigator(context, this, quote);
		Hashtable<String, Manufacturer> hManufacturers = new Hashtable<String, Manufacturer>();
		bg = new ButtonGroup();
		// The scanner fills hManufacturers from the quote. The navigator then adds its own entries
		// to the same table, and both use the new button group.
		QuoteScanner_Manufacturer.getManufacturers(context, hManufacturers, bg, quote, qd, counts, false);
		pon.addManufacturers(context, bg, quote, hManufacturers, false);
		mfgs = new Manufacturer[hManufacturers.size()];
		// Display key: the company name for a panel with a manufacturer record, "__RESELL" for the
		// resell panel, otherwise the raw manufacturer ID.
		Hashtable<String, Manufacturer> hmName = new Hashtable<String, Manufacturer>();
		for (Manufacturer cmp : hManufacturers.values()) {
			if (cmp.getManufacturer() != null)
				hmName.put(cmp.getManufacturer().getCompanyName(), cmp);
			else if (cmp.bResell)
				hmName.put("__RESELL", cmp);
			else
				hmName.put(cmp.strManufacturerID, cmp);
		}
		// When two panels share a display key, hmName holds fewer entries. For example, 5 panels
		// with only 4 distinct names fails this test, and the panels are then ordered by the
		// original table keys so that none is lost.
		if (hmName.size() == hManufacturers.size()) {
			String[] astr = ixraren.util.Hashtable.getAndSortKeys(hmName);
			int nIndex = 0;
			for (String strKey : astr)
				mfgs[nIndex++] = hmName.get(strKey);
		} else {
			String[] astr = ixraren.util.Hashtable.getAndSortKeys(hManufacturers);
			int nIndex = 0;
			for (String strKey : astr)
				mfgs[nIndex++] = hManufacturers.get(strKey);
		}
		// The old panels are removed before the new ones are added. Each new panel sends its
		// clicks to actionPerformed and gets the current sort index.
		pnlManufacturerList.removeAll();
		for (Manufacturer cmp : mfgs) {
			pnlManufacturerList.add(cmp);
			cmp.addActionListener(this);
			cmp.getActions(quote, qd, counts, pon, cmbSort.getSelectedIndex());
		}
		// With a single manufacturer it is selected at once, its actions are loaded through
		// actionPerformed, and tab 1 (Bill of Material) is shown.
		if (mfgs.length == 1) {
			mfgs[0].setSelected(true);
			actionPerformed((ActionEvent) null);
			tabs.setSelectedIndex(1);
		} else if (mfgs.length == 0) {
			Message.msg(this, "Nothing to order.", "Nothing found to order. Please select a winning option and verify material on the quote is assigned to a manufacturer entry.");
			bOk = false;
		}
		context.commit();
		return bOk;
	}

	public CHSC_DISTRIBUTORS getDistributor() {
		return dist;
	}

	/**
	 * Finds a listed panel: the resell panel when bResell is true, otherwise the panel whose
	 * manufacturer ID equals str. In the second case, panels without a manufacturer record are
	 * skipped. If several panels match, the last one in list order wins, and null is returned when
	 * none match.
	 */
	public Manufacturer getManufacturerPanel(boolean bResell, String str) {
		Manufacturer mfg = null;
		if (bResell) {
			for (Component cmp : pnlManufacturerList.getComponents()) {
				Manufacturer mfgT = (Manufacturer) cmp;
				if (mfgT.bResell)
					mfg = mfgT;
			}
		} else {
			for (Component cmp : pnlManufacturerList.getComponents()) {
				Manufacturer mfgT = (Manufacturer) cmp;
				if(mfgT.mfg!=null && mfgT.mfg.getManufacturerID().equals(str))
					mfg = mfgT;
			}
		}
		return mfg;
	}

	/**
	 * Returns the matched panel's manufacturer record, or null when no panel matches.
	 */
	public CHSC_MANUFACTURERS getManufacturer(boolean bResell, String str) {
		Manufacturer mfg = getManufacturerPanel(bResell, str);
		return mfg == null ? null : mfg.mfg;
	}

	/**
	 * Reads the freight-allowed value from the matched panel's getQM object, or returns null when
	 * no panel matches.
	 */
	public String getFreightAllowed(boolean bResell, String str) {
		Manufacturer mfg = getManufacturerPanel(bResell, str);
		return mfg == null ? null : mfg.getQM().getFreightAllowed();
	}

	/**
	 * Reads the PO number from the matched panel's getQM object, or returns null when no panel
	 * matches.
	 */
	public String getPONumber(boolean bResell, String str) {
		Manufacturer mfg = getManufacturerPanel(bResell, str);
		return mfg == null ? null : mfg.getQM().getPONumber();
	}

	/**
	 * Returns the resell company ID only while its selector is visible, which select allows only
	 * for a panel without a manufacturer record. In that case the ID is also stored on the quote.
	 * Otherwise it returns an empty string and leaves the quote unchanged.
	 */
	public String getBSID() {
		String strID = "";
		if (tfBSID.isVisible()) {
			strID = tfBSID.getBSID();
			quote.setBSID(strID);
		}
		return strID;
	}

	/**
	 * Returns an empty string while the territory selector is hidden.
	 */
	public String getTerritoryID() {
		String strID = "";
		if (tfWorkgroup.isVisible()) {
			strID = tfWorkgroup.getTerritoryID();
		}
		return strID;
	}

	/**
	 * Reads the manufacturer quote value from the matched panel's getQM object, or returns null
	 * when no panel matches.
	 */
	public String getMFGQuote(boolean bResell, String str) {
		Manufacturer mfg = getManufacturerPanel(bResell, str);
		return mfg == null ? null : mfg.getQM().getMFGQuote();
	}

	/**
	 * Reads the PO notes from the matched panel's getQM object, or returns null when no panel
	 * matches.
	 */
	public String getPONotes(boolean bResell, String str) {
		Manufacturer mfg = getManufacturerPanel(bResell, str);
		return mfg == null ? null : mfg.getQM().getPONotes();
	}

	/**
	 * Copies every form field back onto the quote, saves the quote, then saves each manufacturer
	 * panel and commits. A failure while saving the quote is thrown before any panel is saved or
	 * anything is committed. A failure in one panel is only logged, and the other panels still
	 * save.
	 */
	public void save()
			throws SQLException {
		quote.setShipName(addr.getName());
		quote.setShipLine1(addr.getLine1());
		quote.setShipLine2(addr.getLine2());
		quote.setShipCity(addr.getCity());
		quote.setShipState(addr.getState());
		quote.setShipZip(addr.getZip());
		quote.setShipCO(addr.getCO());
		quote.setShipCounty(addr.getCounty());
		quote.setShipCountry(addr.getCountry());

		quote.setAltName(addrAlt.getName());
		quote.setAltLine1(addrAlt.getLine1());
		quote.setAltLine2(addrAlt.getLine2());
		quote.setAltCity(addrAlt.getCity());
		quote.setAltState(addrAlt.getState());
		quote.setAltZip(addrAlt.getZip());
		quote.setAltCO(addrAlt.getCO());
		quote.setAltCounty(addrAlt.getCounty());
		quote.setAltCountry(addrAlt.getCountry());

		quote.setAltWhenToUse(tfWhenToUse.getText());

		quote.setShipMark(tfMark.getText());
		quote.setShipCallAhead(tfCallBefore.getText());
		quote.setPONotes(taPONotes.getText());
		quote.setShippingInstructions(taShippingNotes.getText());
		quote.setDoNotShipBefore(tfDontShipBefore.getDateValue());
		quote.setRequiredOnSite(tfRequiredOnSite.getDateValue());
		quote.setLotPriceOrder(cbLotNetBilling.isSelected() ? "Y" : "N");
		quote.setCSRUserID(tfCSR.getUserID());
		quote.setATTContactDBID(tfCustomer.getContactDBID());
		quote.setATTContactID(tfCustomer.getContactID());
		quote.setStamp(tfStamp.getText());
		quote.setRemarks(tfRemarks.getText());
		quote.setContractorPO(tfContractorPO.getText());
		quote.setFreightAccount(tfFreightAccount.getText());
		quote.setCreateTerritoryID(tfWorkgroup.getTerritoryID());

		// With nothing selected an empty string is stored; otherwise the selected item's string
		// form is stored.
		Object oType = cmbFreightType.getSelectedItem();
		quote.setFreightType(oType == null ? "" : oType.toString());

		quote.save(context.getAnyConnection());

		for (Component cmp : pnlManufacturerList.getComponents()) {
			Manufacturer mfgT = (Manufacturer) cmp;
			try {
				mfgT.save();
			} catch (SQLException ex) {
				Debug.log(ex);
			}
		}
		context.commit();
	}

	/**
	 * Called by each panel click, and by refresh with a null event. The event is ignored: the list
	 * is scanned for the selected panel, and select returns at once when that panel is already
	 * shown.
	 */
	public void actionPerformed(ActionEvent ae) {
		for (Component cmp : pnlManufacturerList.getComponents()) {
			Manufacturer mfg = (Manufacturer) cmp;
			if (mfg.isSelected())
				select(mfg);
		}
	}

	/**
	 * Rebuilds the Bill of Material tab for a newly chosen panel. It clears the old actions and
	 * resets bDidProcess so the new panel can be converted. When mfg is not null, it lists the
	 * panel's actions, all ticked, under a header. Choosing the panel already shown does nothing,
	 * so cmbSortActionPerformed clears mfgSelected first to force a rebuild.
	 */
	public void select(Manufacturer mfg) {
		if (mfg != mfgSelected) {
			pnlBOM.removeAll();
			actions = null;
			mfgSelected = mfg;
			bDidProcess = false;
			if (mfg != null) {
				try {
					Box box = Box.createVerticalBox();
					actions = mfg.getActions(quote, qd, counts, pon, cmbSort.getSelectedIndex());
					HashSet<String> hs = new HashSet<String>();
					box.add(new Header());
					for (Action cmp : actions) {
						hs.add(cmp.getManufacturerID());
						cmp.setSelected(true);
						addToBox(box, cmp);
					}
					pnlBOM.add(box);
					// The resell company selector is shown only for a panel without a manufacturer
					// record.
					tfBSID.setVisible(mfg.mfg == null);
					tfBSID.setValueString(quote.getBSID());
					DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
					dcbm.addElement("<none>");
					for (String strManufacturerID : hs)
						dcbm.addElement(new ManufacturerFilter(strManufacturerID));
					cmbFilter.setModel(dcbm);
					context.commit();
				} catch (SQLException ex) {
					Debug.log(ex);
				}
			}
			pnlBOM.validate();
			pnlBOM.invalidate();
			pnlBOM.repaint();
		}
	}

	void filterBrand() {
		if (actions != null) {
			pnlBOM.removeAll();
			Box box = Box.createVerticalBox();
			box.add(new Header());
			pnlBOM.add(box);
			Object o = cmbFilter.getSelectedItem();
			if (o instanceof ManufacturerFilter) {
				String strManufacturerID = ((ManufacturerFilter) o).getManufacturerID();
				for (Action cmp : actions) {
					if (StringExtras.isEqualNULL(cmp.getManufacturerID(), strManufacturerID))
						addToBox(box, cmp);
				}
			} else {
				for (Action cmp : actions)
					addToBox(box, cmp);
			}
			pnlBOM.validate();
			pnlBOM.invalidate();
			pnlBOM.repaint();
		}
	}

	/**
	 * Leaves out actions marked as no change while the hide box is ticked, which is the default.
	 * Hidden actions stay in the actions array, so select(boolean) and process still reach them.
	 */
	void addToBox(Box box, Action cmp) {
		if (cbHideNoChange.isSelected()) {
			if (!cmp.isNoChange())
				box.add(cmp);
		} else
			box.add(cmp);
	}

	/**
	 * Filter combo entry that shows a manufacturer's name but carries its ID for filterBrand. The
	 * name is looked up once, in the constructor, which is why that can throw SQLException.
	 */
	public class ManufacturerFilter {
		String strManufacturerID;
		String strName;

		public ManufacturerFilter(String strManufacturerID)
				throws SQLException {
			this.strManufacturerID = strManufacturerID;
			strName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strManufacturerID);
		}

		public String toString() {
			return strName;
		}

		public String getManufacturerID() {
			return strManufacturerID;
		}
	}

	/**
	 * Ticks or clears every cached action, including any hidden by the filter or the hide box.
	 * Does nothing when no panel is selected.
	 */
	public void select(boolean b) {
		if (actions != null) {
			for (Action action : actions)
				action.setSelected(b);
		}
	}

	/**
	 * Reopens the quote editor only for a quote whose parent is a project. The frame is disposed in every case, even
	 * when the editor cannot be opened.
	 */
	public void returnToQuote() {
		if (quote.getParentType() == CHSC_PROJECT.PARENT_TYPE) {
			try {
				QuoteEditor.getInstance().editQuote(this, context, quote.getDBID(), quote.getQuoteID());
			} catch (Exception ex) {
				Message.msg(this, "Unable to edit quote", ex);
			}
		}
		dispose();
	}

	/**
	 * Returns true as soon as one action reports a message. It expects actions to be non-null,
	 * which process checks before calling it.
	 */
	boolean hasMessages() {
		boolean bHaveMessages = false;
		for (Action action : actions) {
			if (action.hasMessages()) {
				bHaveMessages = true;
				break;
			}
		}
		return bHaveMessages;
	}

	/**
	 * Copies the selected freight type's stamp into the Stamp field. The blank entry, or a type
	 * with a blank stamp, leaves the field as it is.
	 */
	void updateStamp() {
		if (cmbFreightType.getSelectedItem() instanceof CHSC_FREIGHT_TYPE) {
			CHSC_FREIGHT_TYPE type = (CHSC_FREIGHT_TYPE) cmbFreightType.getSelectedItem();
			if (!StringExtras.isBlankNULL(type.getStamp()))
				tfStamp.setText(type.getStamp());
		}
	}

	/**
	 * Builds the components, then makes the repeat-entry and text fields editable and shows a red
	 * placeholder on the Bill of Material tab until a panel is chosen. The filter listener added
	 * here calls filterBrand whenever the brand filter changes.
	 */
	public CreatePOs() {
		initComponents();
		tfCustomer.setRole("");
		tfMark.colapseLayout();
		tfMark.setClipPath("orders.editor.ShipMark");
		tfMark.setEditable(IControlConstants.EDITABLE);
		tfMark.setEnabled(true);
		tfMark.setColumns(20);
		tfCallBefore.colapseLayout();
		tfCallBefore.setClipPath("orders.editor.ShipCallAhead");
		tfCallBefore.setEditable(IControlConstants.EDITABLE);
		tfCallBefore.setEnabled(true);
		tfCallBefore.setColumns(20);
		tfStamp.colapseLayout();
		tfStamp.setClipPath("orders.editor.Stamp");
		tfStamp.setEditable(IControlConstants.EDITABLE);
		tfStamp.setEnabled(true);
		tfStamp.setColumns(20);
		tfWhenToUse.colapseLayout();
		tfWhenToUse.setClipPath("orders.editor.AltWhenToUse");
		tfWhenToUse.setEditable(IControlConstants.EDITABLE);
		tfWhenToUse.setEnabled(true);
		tfWhenToUse.setColumns(20);

		tfContractorPO.setEditable(IControlConstants.EDITABLE);
		tfContractorPO.setEnabled(true);
		tfRemarks.setEditable(IControlConstants.EDITABLE);
		tfRemarks.setEnabled(true);
		tfFreightAccount.setEditable(IControlConstants.EDITABLE);
		tfFreightAccount.setEnabled(true);

		JLabel lbl = new JLabel("No manufacturer selected.");
		lbl.setForeground(Color.red);
		pnlBOM.add(lbl);
		// The saved sort choice is restored before any quote is loaded. Any sort event fired here
		// changes nothing, because mfgSelected is still null and select(null) returns at once.
		Preferences.get("quote2order.Sort", cmbSort);
		cmbFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				filterBrand();
			}
		});
	}

	/**
	 * Returns true when no selected action starts with a material line, meaning the first line of
	 * each selected action is a note or INote line, or the action has no lines. For example, two
	 * selected actions whose first lines are a note and a fixture give false, and no selected
	 * actions at all give true.
	 */
	boolean nothingButNotes() {
		boolean bFixture = false;
		for (Action action : actions) {
			if (action.isSelected()) {
				// only the first quote line of each action is inspected
				Iterator iterator = action.getQuoteLines().iterator();
				if (iterator.hasNext()) {
					CHSC_QUOTELINE line = (CHSC_QUOTELINE) iterator.next();
					if (!line.isNote() && !line.isINote())
						bFixture = true;
				}
			}
		}
		return !bFixture;
	}

	/**
	 * Offers to move the quote to the on-order status when it is not already there. It returns
	 * false only on Cancel or when saving the new status fails. With no on-order status defined,
	 * or a quote already at it, it returns true without asking.
	 */
	boolean askQuoteStatus() {
		boolean bOk = true;
		CHSC_QUOTE_STATUS cqs = CHSC_QUOTE_STATUS.getOnOrder();
		if (cqs != null && quote.getStatus() != cqs.getQuoteStatusID()) {
			CHSC_QUOTE_STATUS cqsQuote = CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
			int nReturn = Question.question(this, "Change quote status?", "Ok to change quote status from " + cqsQuote + " to " + cqs + "?", Question.YES | Question.NO | Question.CANCEL);
			// Yes saves the on-order status right away, before the form and the actions are
			// saved. Cancel cancels the conversion. Any other answer keeps the current status
			// and continues.
			if (nReturn == Question.YES) {
				try {
					quote.setStatus(cqs.getQuoteStatusID());
					quote.getRowCount();
					quote.save(context.getAnyConnection());
				} catch (SQLException ex) {
					Message.msg(this, "Error saving quote", ex);
					bOk = false;
				}
			} else if (nReturn == Question.CANCEL) {
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Set after a successful conversion and cleared by select, so each selected panel's actions
	 * are converted at most once until another panel is chosen.
	 */
	boolean bDidProcess = false;
	
	/**
	 * Runs the conversion after these guards, in order: something to convert, not already
	 * converted, confirmation for a note-only or flagged selection, and the status question. Any
	 * refusal returns false with nothing saved. Then the form is saved, every action processes
	 * against the navigator, and the navigator's dirty POs are collected, saved and opened. The
	 * result reports only whether the actions ran, even if later saves or editors fail.
	 */
	boolean process() {
		boolean bProcessed = false;
		if (actions == null || actions.length == 0) {
			Message.msg(this, "Nothing to do", "No material selected to create PO(s) for");
			return false;
		}
		if (bDidProcess) {
			Message.msg(this, "Already Processed", "Already converted order. To start a change order, please close order and review the quote.");
			return false;
		}
		if (nothingButNotes()) {
			// Only the answer "Process" continues. Closing the dialog gives null, which stops the
			// conversion.
			String strRC = Question.question(this, "No material - process anyway", "Only note lines are being converted. Process anyway?", "Cancel", "Process");
			if(strRC==null || !strRC.equals("Process"))
				return false;
		}
		if (hasMessages()) {
			// Only the answer "Convert" continues; any other answer or a closed dialog stops.
			String strRC = Question.question(this, "Have messages", "One or more actions listed on the 'Bill of Material' tab has a message: convert anyway?", "Convert", "Cancel");
			if(strRC==null || !strRC.equals("Convert"))
				return false;
		}
		if (!askQuoteStatus())
			return false;
		// If save throws, no action is processed and bDidProcess stays false, but the PO pass
		// below still runs.
		try {
			save();
			for (Action action : actions)
				action.process(pon);
			bProcessed = true;
			bDidProcess = true;
		} catch (SQLException ex) {
			Message.msg(this, "Error making changes", ex);
		}
		Vector<CHSC_PO> vPOLaunch = new Vector<CHSC_PO>();
		try {
			for (CHSC_PO po : pon.getPOs()) {
				if (po.isDirty()) {
					// New POs are not saved here; they are only handed to the order editor with
					// the changed ones.
					if(!po.isNew())
						po.save(context.getAnyConnection());
					vPOLaunch.add(po);
				}
			}
		} catch (Exception ex) {
			// A failed PO save stops before any editor is opened. POs already saved in this loop
			// stay saved.
			Message.msg(this, "Error saving changes", ex);
			return bProcessed;
		}

		try {
			for (CHSC_PO po : vPOLaunch)
				OrderEditor.getInstance().editPO(this, context, po);
		} catch (Exception ex) {
			Message.msg(this, "Error opening editor", ex);
		}
		return bProcessed;
	}

	/**
	 * Overwrites the Ship To address with the customer's ship-to. The care-of line is not touched.
	 */
	void useCustomerShipTo() {
		addr.setName(dist.getShipName());
		addr.setLine1(dist.getShipLine1());
		addr.setLine2(dist.getShipLine2());
		addr.setCity(dist.getShipCity());
		addr.setState(dist.getShipState());
		addr.setZip(dist.getShipZip());
		addr.setCounty(dist.getShipCounty());
		addr.setCountry(dist.getShipCountry());
	}

	/**
	 * Overwrites the alternate address with the customer's ship-to. The care-of line and the
	 * when-to-use text are not touched.
	 */
	void useCustomerShipToForAlternate() {
		addrAlt.setName(dist.getShipName());
		addrAlt.setLine1(dist.getShipLine1());
		addrAlt.setLine2(dist.getShipLine2());
		addrAlt.setCity(dist.getShipCity());
		addrAlt.setState(dist.getShipState());
		addrAlt.setZip(dist.getShipZip());
		addrAlt.setCounty(dist.getShipCounty());
		addrAlt.setCountry(dist.getShipCountry());
	}

	/**
	 * Creates and lays out the frame: action buttons along the bottom, the customer selector at
	 * the top, and four tabs on the right edge. The tabs are Manufacturers, Bill of Material,
	 * Order Entry / Addresses, and Order Notes, which holds its own PO notes and shipping notes
	 * tabs. Tab index 1 is the Bill of Material tab that refresh switches to.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		cmdCreate = new JButton();
		cmdClose = new JButton();
		cmdRefresh = new JButton();
		cmdCancel = new JButton();
		tabs = new JTabbedPane();
		jPanel2 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jPanel5 = new JPanel();
		pnlManufacturerList = new JPanel();
		jPanel10 = new JPanel();
		jLabel1 = new JLabel();
		jPanel11 = new JPanel();
		jPanel3 = new JPanel();
		jPanel6 = new JPanel();
		jLabel2 = new JLabel();
		jPanel7 = new JPanel();
		cmdSelectAll = new JButton();
		cmdSelectNone = new JButton();
		jLabel4 = new JLabel();
		cmbSort = new JComboBox();
		jScrollPane2 = new JScrollPane();
		pnlBOM = new JPanel();
		jPanel15 = new JPanel();
		jPanel16 = new JPanel();
		jLabel6 = new JLabel();
		cmbFilter = new JComboBox();
		cbHideNoChange = new JCheckBox();
		jPanel4 = new JPanel();
		jLabel3 = new JLabel();
		jScrollPane4 = new JScrollPane();
		jPanel9 = new JPanel();
		jPanel21 = new JPanel();
		jPanel22 = new JPanel();
		jPanel19 = new JPanel();
		addr = new Address();
		jPanel20 = new JPanel();
		cmdUseCustomerShipTo = new JButton();
		jPanel13 = new JPanel();
		jPanel14 = new JPanel();
		tfMark = new LabeledTextFieldRepeatEntry();
		tfCallBefore = new LabeledTextFieldRepeatEntry();
		tfCSR = new LabeledUserSelector();
		tfStamp = new LabeledTextFieldRepeatEntry();
		cmbFreightType = new LabeledComboBox();
		tfFreightAccount = new LabeledTextField();
		cbLotNetBilling = new JCheckBox();
		tfDontShipBefore = new LabeledDateField();
		tfRequiredOnSite = new LabeledDateField();
		tfBSID = new LabeledResellCompanySelector();
		tfWorkgroup = new LabeledTerritorySelector();
		tfContractorPO = new LabeledTextField();
		jPanel23 = new JPanel();
		jPanel24 = new JPanel();
		addrAlt = new Address();
		tfWhenToUse = new LabeledTextFieldRepeatEntry();
		jPanel25 = new JPanel();
		cmdAltUseCustomerShipTo = new JButton();
		jTabbedPane1 = new JTabbedPane();
		jPanel8 = new JPanel();
		jPanel12 = new JPanel();
		jLabel5 = new JLabel();
		jPanel18 = new JPanel();
		tfNoteCombo = new NoteCombo();
		cmdSpell = new SpellCheckButton();
		tfRemarks = new LabeledTextField();
		jScrollPane3 = new JScrollPane();
		taPONotes = new JTextArea();
		jPanel26 = new JPanel();
		jPanel27 = new JPanel();
		jLabel7 = new JLabel();
		jPanel28 = new JPanel();
		tfShippingNoteCombo = new NoteCombo();
		cmdShippingSpell = new SpellCheckButton();
		jScrollPane5 = new JScrollPane();
		taShippingNotes = new JTextArea();
		jPanel17 = new JPanel();
		lblCreateFor = new JLabel();
		tfCustomer = new LabeledBusinessSelector();

		// Closing disposes the frame, and the close listener then stores the sort choice and the
		// window preferences.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				formWindowClosed(evt);
			}
		});

		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		cmdCreate.setText("Create");
		cmdCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdCreateActionPerformed(evt);
			}
		});

		jPanel1.add(cmdCreate);

		cmdClose.setText("Close");
		cmdClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdCloseActionPerformed(evt);
			}
		});

		jPanel1.add(cmdClose);

		cmdRefresh.setText("Refresh");
		cmdRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdRefreshActionPerformed(evt);
			}
		});

		jPanel1.add(cmdRefresh);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		jPanel1.add(cmdCancel);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		tabs.setTabPlacement(JTabbedPane.RIGHT);

		jPanel2.setLayout(new BorderLayout());

		jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));

		pnlManufacturerList.setLayout(new GridLayout(0, 1));

		jPanel5.add(pnlManufacturerList);

		jScrollPane1.setViewportView(jPanel5);

		jPanel2.add(jScrollPane1, BorderLayout.CENTER);

		jPanel10.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		jLabel1.setText("Select manufacturer to create orders for");
		jPanel10.add(jLabel1);

		jPanel10.add(jPanel11);

		jPanel2.add(jPanel10, BorderLayout.NORTH);

		tabs.addTab("Manufacturers", jPanel2);

		jPanel3.setLayout(new BorderLayout());

		jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		jLabel2.setText("Material to order:  ");
		jPanel6.add(jLabel2);

		jPanel6.add(jPanel7);

		cmdSelectAll.setText("Select All");
		cmdSelectAll.setMargin(new Insets(0, 0, 0, 0));
		cmdSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdSelectAllActionPerformed(evt);
			}
		});

		jPanel6.add(cmdSelectAll);

		cmdSelectNone.setText("Select None");
		cmdSelectNone.setMargin(new Insets(0, 0, 0, 0));
		cmdSelectNone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdSelectNoneActionPerformed(evt);
			}
		});

		jPanel6.add(cmdSelectNone);

		jLabel4.setText("    Sort by:  ");
		jPanel6.add(jLabel4);

		cmbSort.setFont(new Font("Tahoma", Font.PLAIN, 9));
		cmbSort.setModel(new DefaultComboBoxModel(new String[] { "Line Number", "Fixture Type / Manufacturer", "Manufacturer / Fixture Type" }));
		cmbSort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmbSortActionPerformed(evt);
			}
		});

		jPanel6.add(cmbSort);

		jPanel3.add(jPanel6, BorderLayout.PAGE_START);

		pnlBOM.setLayout(new FlowLayout(FlowLayout.LEFT));

		jScrollPane2.setViewportView(pnlBOM);

		jPanel3.add(jScrollPane2, BorderLayout.CENTER);

		jPanel15.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

		jPanel16.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		jLabel6.setText("Filter for: ");
		jPanel16.add(jLabel6);

		// Placeholder entries; select replaces this model with the real brand list.
		cmbFilter.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cmbFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmbFilterActionPerformed(evt);
			}
		});

		jPanel16.add(cmbFilter);

		jPanel15.add(jPanel16);

		// No-change actions start out hidden.
		cbHideNoChange.setSelected(true);
		cbHideNoChange.setText("Hide \"no change\" lines");
		cbHideNoChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cbHideNoChangeActionPerformed(evt);
			}
		});

		jPanel15.add(cbHideNoChange);

		jPanel3.add(jPanel15, BorderLayout.PAGE_END);

		tabs.addTab("Bill of Material", jPanel3);

		jPanel4.setLayout(new BorderLayout());

		jLabel3.setText("Addresses and notes for order(s)");
		jPanel4.add(jLabel3, BorderLayout.PAGE_START);

		jPanel9.setLayout(new FlowLayout(FlowLayout.LEFT));

		jPanel21.setLayout(new BoxLayout(jPanel21, BoxLayout.Y_AXIS));

		jPanel19.setLayout(new BorderLayout());

		addr.setCaption("Ship To");
		jPanel19.add(addr, BorderLayout.CENTER);

		jPanel20.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

		cmdUseCustomerShipTo.setText("Use Customer ShipTo");
		cmdUseCustomerShipTo.setMargin(new Insets(0, 5, 0, 5));
		cmdUseCustomerShipTo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdUseCustomerShipToActionPerformed(evt);
			}
		});

		jPanel20.add(cmdUseCustomerShipTo);

		jPanel19.add(jPanel20, BorderLayout.SOUTH);

		jPanel22.add(jPanel19);

		jPanel13.setBorder(BorderFactory.createTitledBorder("Order Entry"));

		// Twelve rows, one for each order-entry control added below.
		jPanel14.setLayout(new GridLayout(12, 1));

		tfMark.setCaption("Mark");
		jPanel14.add(tfMark);

		tfCallBefore.setCaption("Call Ahead");
		jPanel14.add(tfCallBefore);

		tfCSR.setCaption("CSR:  ");
		jPanel14.add(tfCSR);

		tfStamp.setCaption("Stamp");
		jPanel14.add(tfStamp);

		cmbFreightType.setCaption("Freight Type:  ");
		cmbFreightType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmbFreightTypeActionPerformed(evt);
			}
		});

		jPanel14.add(cmbFreightType);

		tfFreightAccount.setCaption("Freight Account");
		jPanel14.add(tfFreightAccount);

		cbLotNetBilling.setText("Lot Net Billing (Customer does not see units)");
		jPanel14.add(cbLotNetBilling);

		tfDontShipBefore.setAllowNull(true);
		tfDontShipBefore.setCaption("Don't Ship Before:  ");
		jPanel14.add(tfDontShipBefore);

		tfRequiredOnSite.setAllowNull(true);
		tfRequiredOnSite.setCaption("Required On Site:  ");
		jPanel14.add(tfRequiredOnSite);

		tfBSID.setCaption(" Resell Company:  ");
		jPanel14.add(tfBSID);

		jPanel14.add(tfWorkgroup);

		tfContractorPO.setCaption("End User PO");
		jPanel14.add(tfContractorPO);

		jPanel13.add(jPanel14);

		jPanel22.add(jPanel13);

		jPanel21.add(jPanel22);

		jPanel23.setLayout(new FlowLayout(FlowLayout.LEFT));

		jPanel24.setLayout(new BorderLayout());

		addrAlt.setCaption("Alternate");
		jPanel24.add(addrAlt, BorderLayout.CENTER);

		tfWhenToUse.setCaption("When to use");
		jPanel24.add(tfWhenToUse, BorderLayout.PAGE_START);

		jPanel25.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

		cmdAltUseCustomerShipTo.setText("Use Customer ShipTo");
		cmdAltUseCustomerShipTo.setMargin(new Insets(0, 5, 0, 5));
		cmdAltUseCustomerShipTo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdAltUseCustomerShipToActionPerformed(evt);
			}
		});

		jPanel25.add(cmdAltUseCustomerShipTo);

		jPanel24.add(jPanel25, BorderLayout.SOUTH);

		jPanel23.add(jPanel24);

		jPanel21.add(jPanel23);

		jPanel9.add(jPanel21);

		jScrollPane4.setViewportView(jPanel9);

		jPanel4.add(jScrollPane4, BorderLayout.CENTER);

		tabs.addTab("Order Entry / Addresses", jPanel4);

		jPanel8.setLayout(new BorderLayout());

		jPanel12.setLayout(new BorderLayout());

		jLabel5.setText("Notes to be added to new orders");
		jPanel12.add(jLabel5, BorderLayout.WEST);

		jPanel18.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		jPanel18.add(tfNoteCombo);

		cmdSpell.setMargin(new Insets(0, 0, 0, 0));
		jPanel18.add(cmdSpell);

		jPanel12.add(jPanel18, BorderLayout.EAST);

		tfRemarks.setCaption("Remarks");
		tfRemarks.setColumns(40);
		jPanel12.add(tfRemarks, BorderLayout.NORTH);

		jPanel8.add(jPanel12, BorderLayout.NORTH);

		taPONotes.setColumns(20);
		taPONotes.setLineWrap(true);
		taPONotes.setRows(5);
		taPONotes.setWrapStyleWord(true);
		jScrollPane3.setViewportView(taPONotes);

		jPanel8.add(jScrollPane3, BorderLayout.CENTER);
		jTabbedPane1.addTab("Order Notes", jPanel8);

		jPanel26.setLayout(new BorderLayout());

		jPanel27.setLayout(new BorderLayout());

		jLabel7.setText("  Shipping notes - how to packages ship, etc.");
		jPanel27.add(jLabel7, BorderLayout.WEST);

		jPanel28.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		jPanel28.add(tfShippingNoteCombo);

		cmdShippingSpell.setMargin(new Insets(0, 0, 0, 0));
		jPanel28.add(cmdShippingSpell);

		jPanel27.add(jPanel28, BorderLayout.EAST);

		jPanel26.add(jPanel27, BorderLayout.NORTH);

		taShippingNotes.setColumns(20);
		taShippingNotes.setLineWrap(true);
		taShippingNotes.setRows(5);
		taShippingNotes.setWrapStyleWord(true);
		jScrollPane5.setViewportView(taShippingNotes);

		jPanel26.add(jScrollPane5, BorderLayout.CENTER);

		jTabbedPane1.addTab("Shipping Notes", jPanel26);

		tabs.addTab("Order Notes", jTabbedPane1);

		getContentPane().add(tabs, BorderLayout.CENTER);

		jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT));

		lblCreateFor.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCreateFor.setText("Create PO(s) for");
		jPanel17.add(lblCreateFor);

		tfCustomer.setAllowContact(true);
		tfCustomer.setColumns(20);
		tfCustomer.setContactAlwaysSelectable(true);
		// The customer selector is disabled. setValues fills it, and save reads only its contact
		// IDs back.
		tfCustomer.setEnabled(false);
		jPanel17.add(tfCustomer);

		getContentPane().add(jPanel17, BorderLayout.NORTH);

		pack();
	}

	/**
	 * The frame closes after a successful conversion only when there is a single manufacturer.
	 * With several, it stays open so the next one can be converted.
	 */
	private void cmdCreateActionPerformed(ActionEvent evt) {
		if (process() && mfgs.length == 1)
			dispose();
	}

	/**
	 * Saves the form before closing. A save error is shown and keeps the frame open.
	 */
	private void cmdCloseActionPerformed(ActionEvent evt) {
		try {
			save();
		} catch (SQLException ex) {
			Message.msg(this, "Error saving quote", ex);
			return;
		}
		dispose();
	}

	/**
	 * Saves the form before returning to the quote editor. A save error is shown and keeps the
	 * frame open.
	 */
	private void cmdCancelActionPerformed(ActionEvent evt) {
		try {
			save();
		} catch (SQLException ex) {
			Message.msg(this, "Error saving quote", ex);
			return;
		}
		returnToQuote();
	}

	private void cmdSelectAllActionPerformed(ActionEvent evt) {
		select(true);
	}

	private void cmdSelectNoneActionPerformed(ActionEvent evt) {
		select(false);
	}

	/**
	 * Clearing mfgSelected first makes select rebuild the list for the same panel using the new
	 * sort index.
	 */
	private void cmbSortActionPerformed(ActionEvent evt) {
		Manufacturer mfg = mfgSelected;
		mfgSelected = null;
		select(mfg);
	}

	/**
	 * Stores the sort choice and the window preferences under the keys read by the constructor and
	 * by activate.
	 */
	private void formWindowClosed(WindowEvent evt) {
		Preferences.set("quote2order.Sort", cmbSort);
		Preferences.set("quotes.createPOs", this);
	}

	private void cmbFreightTypeActionPerformed(ActionEvent evt) {
		updateStamp();
	}

	/**
	 * Rebuilds the manufacturer panels from the quote. The Bill of Material tab keeps its current
	 * rows unless refresh finds a single manufacturer and selects it.
	 */
	private void cmdRefreshActionPerformed(ActionEvent evt) {
		try {
			refresh();
		} catch (Exception ex) {
			Message.msg(this, "Error refreshing quote conversion screen", ex);
		}
	}

	private void cmbFilterActionPerformed(ActionEvent evt) {
	}

	/**
	 * Reapplies the brand filter and the hide setting to the cached actions.
	 */
	private void cbHideNoChangeActionPerformed(ActionEvent evt) {
		filterBrand();
	}

	private void cmdUseCustomerShipToActionPerformed(ActionEvent evt) {
		useCustomerShipTo();
	}

	private void cmdAltUseCustomerShipToActionPerformed(ActionEvent evt) {
		useCustomerShipToForAlternate();
	}

	/**
	 * Ship To address, loaded from and saved to the quote's ship fields.
	 */
	private Address addr;
	/**
	 * Alternate address, loaded from and saved to the quote's alt fields.
	 */
	private Address addrAlt;
	private JCheckBox cbHideNoChange;
	private JCheckBox cbLotNetBilling;
	private JComboBox cmbFilter;
	private LabeledComboBox cmbFreightType;
	private JComboBox cmbSort;
	private JButton cmdAltUseCustomerShipTo;
	private JButton cmdCancel;
	private JButton cmdClose;
	private JButton cmdCreate;
	private JButton cmdRefresh;
	private JButton cmdSelectAll;
	private JButton cmdSelectNone;
	private SpellCheckButton cmdShippingSpell;
	private SpellCheckButton cmdSpell;
	private JButton cmdUseCustomerShipTo;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel13;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel16;
	private JPanel jPanel17;
	private JPanel jPanel18;
	private JPanel jPanel19;
	private JPanel jPanel2;
	private JPanel jPanel20;
	private JPanel jPanel21;
	private JPanel jPanel22;
	private JPanel jPanel23;
	private JPanel jPanel24;
	private JPanel jPanel25;
	private JPanel jPanel26;
	private JPanel jPanel27;
	private JPanel jPanel28;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JScrollPane jScrollPane4;
	private JScrollPane jScrollPane5;
	private JTabbedPane jTabbedPane1;
	private JLabel lblCreateFor;
	/**
	 * Holds the header and action rows of the selected panel, or the placeholder label before any
	 * choice.
	 */
	private JPanel pnlBOM;
	/**
	 * Every component here is a Manufacturer panel. Several methods cast them without checking, so
	 * nothing else may be added.
	 */
	private JPanel pnlManufacturerList;
	private JTextArea taPONotes;
	private JTextArea taShippingNotes;
	private JTabbedPane tabs;
	/**
	 * Visible only for a panel without a manufacturer record, and getBSID reads it only then.
	 */
	private LabeledResellCompanySelector tfBSID;
	private LabeledUserSelector tfCSR;
	private LabeledTextFieldRepeatEntry tfCallBefore;
	private LabeledTextField tfContractorPO;
	private LabeledBusinessSelector tfCustomer;
	private LabeledDateField tfDontShipBefore;
	private LabeledTextField tfFreightAccount;
	private LabeledTextFieldRepeatEntry tfMark;
	private NoteCombo tfNoteCombo;
	private LabeledTextField tfRemarks;
	private LabeledDateField tfRequiredOnSite;
	private NoteCombo tfShippingNoteCombo;
	private LabeledTextFieldRepeatEntry tfStamp;
	private LabeledTextFieldRepeatEntry tfWhenToUse;
	private LabeledTerritorySelector tfWorkgroup;
}
