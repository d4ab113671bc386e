/*
 * Provides a window for building and editing warehouse pick tickets against an order. The static
 * newPick method walks the order's part lines and draws outstanding quantity from the chosen
 * warehouse's unreserved stock into a new pick, ordered by walk sequence. Any shortfall goes
 * either to a separate backorder pick or to a split-off manufacturer order. Both newPick and edit
 * call setValues, which loads the pick and order into the form and enables controls by pick
 * status. getValues copies the form back into the pick before save writes pick, attachments and
 * order under one commit. The complete, reshelf, backorder and print actions each save first and
 * then pass the pick on.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.global.PreferencesRuntime;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.HelpMenu;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.shipments.CHSC_CARRIER;
import ixraren.chs.shipments.CHSC_FREIGHT_TYPE;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.AddressEditor;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jmenu.Copy;
import ixraren.swing.jmenu.Cut;
import ixraren.swing.jmenu.Paste;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Frame that holds one pick and its parent order. It also acts as the combo-cell listener for the
 * parts table, supplying per-column choice lists, and reports the open pick as the current
 * selection.
 */
public class PickEditor extends Frame implements ComboEditorListener, WasSelected {

	/**
	 * Change notifications are ignored, because the form reads the pick itself when it needs
	 * current values.
	 */
	@Override
	public void altered(DBObject dbo, String strAction) {
	}

	/**
	 * Returns an empty array before setValues has assigned a pick, and otherwise a one-element
	 * array holding the open pick.
	 */
	@Override
	public DBObject[] getSelected() {
		if (pick == null) {
			return new DBObject[0];
		}
		DBObject[] dbos = new DBObject[1];
		dbos[0] = pick;
		return dbos;
	}
	

	/**
	 * The pick being edited; it is null until setValues runs. closeWindow, complete and the line
	 * buttons use it without a null check, so they rely on setValues having been called first.
	 */
	CHSC_WHSE_PICK pick = null;
	/**
	 * Status the pick had when setValues loaded it.
	 */
	int nOldStatus = -1;
	/**
	 * The order the pick was made from. save writes it back whenever it is non-null, so order
	 * changes made here, such as the shipped status set in complete, are stored along with the
	 * pick.
	 */
	CHSC_PO po = null;
	/**
	 * Created only when the user may read reminders, and null otherwise; closeWindow and save
	 * check for null before using it.
	 */
	IAttachmentPanel pnlAttachments  = null;
	/** List of warehouses, used for combo box */
	CHSC_WAREHOUSE[] whses = null;
	
	/**
	 * Choice model for table column 0, built once from whses on the first request and reused after
	 * that.
	 */
	JComboBoxArrayModel modelWarehouses = null;
	/**
	 * Locations of one warehouse, used with modelLocations and strLocationsWarehouse. getModel
	 * reloads all three when column 1 asks about a different warehouse.
	 */
	CHSC_WHSE_LOCATION[] locations = null;
	JComboBoxArrayModel modelLocations = null;
	String strLocationsWarehouse = null;

	/**
	 * Builds and saves a pick for a warehouse the user chooses, returning at once if the selector
	 * gives null. The selector gets 2 for sell orders and 1 otherwise; getModel passes the same
	 * value when it lists warehouses.
	 */
	public static void newPick(Component cmp, CHSC_PO po) {
		// Select the warehouse
		CHSC_WAREHOUSE whse = WarehouseSelector.activate(cmp, (po.isSell() ? 2 : 1));
		if (whse == null) return;
		
		try {
			PickEditor ae = new PickEditor();
			UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
			Connection conn  = context.getAnyConnection();
			CHSC_PO poNew = null;
			CHSC_WHSE_PICK pickNew = null;
			// Decides how shortfalls are handled. Sell orders force it to true. Purchase orders
			// ask once, before any split order or backorder exists, and the answer then applies to
			// every later short row.
			boolean bBackorder = true;	// default behavior
			
			// Auto-add all parts with quantity available
			// Order by warehouse aisle
			CHSC_WHSE_PICK pick = new CHSC_WHSE_PICK(context, po);
			// The main pick starts in whatever status the database reports as the new-pick status.
			pick.setStatus(CHSC_PICK_STATUS.getNewPickStatus(conn).getPickStatusID());
			// Maps walk-sequence text to the pick lines found at that sequence, so the lines can
			// later be appended in sorted location order.
			Hashtable h = new Hashtable();
			for (int nRow = 0; nRow < po.getRowCount(); nRow++) {
				// This is reset for each PO row and holds the total amount picked from all inventory
				// rows. A nonzero value later means at least part of this row ships locally.
				int nPickQuantity = 0;	// quantity committed to pick
				CHSC_POLINE line = po.getLine(nRow);
				int nQuantity = 0;

				if (!line.isBlank()  &&  line.isPart()) {
					// Outstanding quantity: released minus the last release
					nQuantity = line.getReleased() - line.getLastRelease();
					CHSC_WHSE_INVENTORY[] invPart = CHSC_WHSE_INVENTORY.getPartInWarehouse(conn, whse.getWarehouseID(), line.getManufacturerID(), line.getPartNumber());
					// Draws from each inventory row in turn and stops once the outstanding
					// quantity reaches zero. For example, with 10 outstanding and rows holding 6
					// and 8 free, it makes pick lines of 6 and then 4.
					for (int nInv = 0; nInv < invPart.length  &&  nQuantity > 0; nInv++) {
						int nCountOnReserve = invPart[nInv].getCountOnReserve(conn);
						// Reserved stock is subtracted from stock on hand, so units already
						// promised to other picks are not offered again.
						int nCountOnHand = invPart[nInv].getCountOnHand() - nCountOnReserve;
						// Rows with no free stock, including rows reserved beyond what is on hand,
						// add no line.
						if (nCountOnHand > 0) {
							CHSC_WHSE_PICKLINE linePick = new CHSC_WHSE_PICKLINE(pick);
							linePick.setParentLineUID(line.getLineUID());
							linePick.setManufacturerID(line.getManufacturerID());
							linePick.setPartNumber(line.getPartNumber());
							linePick.setPartData(context);	// update from part number
							linePick.setNotes(line.getLineNote());
							linePick.setWarehouseID(invPart[nInv].getWarehouseID());
							linePick.setWLocationID(invPart[nInv].getWLocationID());
							if (nQuantity <= nCountOnHand) {
								// Quantity on line is less than stock on hand
								linePick.setNeededCount(nQuantity);
								nPickQuantity += nQuantity;
							} else {
								// Have less than required, pick all that are on hand
								linePick.setNeededCount(nCountOnHand);
								nPickQuantity += nCountOnHand;
							}
							// Subtracting the count actually set keeps both branches consistent:
							// the outstanding quantity either reaches zero or drops by the stock
							// used.
							nQuantity -= linePick.getNeededCount();
							String str = linePick.getWarehouseWalkSequence();
							// Lines with no walk sequence are grouped under Rack1 and sorted along
							// with the rest.
							if (str == null) {
								str = "Rack1";
							}
							// Order by field
							Vector v = (Vector) h.get(str);
							if (v == null) {
								v = new Vector();
								h.put(str, v);
							}
							v.addElement(linePick);
						}
					}
				}
				// Whatever is still outstanding after every inventory row has been tried is a
				// shortfall. It goes either to the backorder pick or to the manufacturer order.
				if (!line.isBlank()  &&  line.isPart()   &&   nQuantity > 0) {
					// Sale order:  be a good lad, automatically fullfill from warehouse w/o asking
					if (po.isSell()) {
						bBackorder = true;
					} else {
						// Asks only while neither a manufacturer order nor a backorder exists, so
						// the first shortfall's answer governs all later rows.
						if (poNew == null  &&  pickNew == null) {
							// ask whether MFG or backorder
							bBackorder = PickEditor_MFG_or_Backorder.activate(cmp);
						}
					}
					
					if (bBackorder) {
						// generate a backorder for remaining
						// Lookup backorder pick status
						if (pickNew == null) {
							CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getBackorderStatus(conn);
							pickNew = new CHSC_WHSE_PICK(context, po);
							pickNew.setStatus(status.getPickStatusID());
						}
						// A backorder is a pick, but we keep it separate from the current pick
						CHSC_WHSE_PICKLINE lineBackorder = pickNew.addLine(-1);
						lineBackorder.setParentLineUID(line.getLineUID());
						lineBackorder.setWarehouseID(whse.getWarehouseID());
						lineBackorder.setWLocationID("");
						lineBackorder.setManufacturerID(line.getManufacturerID());
						lineBackorder.setPartNumber(line.getPartNumber());
						lineBackorder.setNeededCount(nQuantity);	// not reserved yet
						lineBackorder.setFreightClass("");
					} else {
						// order directly from manufacturer
						if (poNew == null) {
							poNew = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
							poNew.copy(po);
							poNew.setPONumber(po.getPONumber());
							poNew.setLockedBy("");
							po.setPONumber(po.getPONumber() + "-WH");
							pick.setRelatedOrder(po.getPONumber());
							po.setPONotes("Part of larger order: " + poNew.getPONumber() + "\n\n" + po.getPONotes());
							poNew.setPONotes("Part of larger order: " + po.getPONumber() + "\n\n" + poNew.getPONotes());
						}
						// The manufacturer order gets a copy of the row with released and quantity
						// both set to the shortfall.
						CHSC_POLINE lineNew = poNew.addLine(-1);
						lineNew.set(line);
						lineNew.setReleased(nQuantity);	// note we use shipped, which is different from we sell
						lineNew.setQuantity(nQuantity);	// note we use shipped, which is different from we sell
						// When part of the row was picked locally, a copy of the line is added and
						// the original keeps only the picked quantity. For example, with 10 needed
						// and 6 picked, the original holds 6, the copy is zeroed below, and the
						// manufacturer line holds 4. nRow is advanced by one to account for the
						// added line.
						if (nPickQuantity > 0) {
							// split line
							CHSC_POLINE lineNote = po.addLine(po.getLineNumberByUID(line.getLineUID()));
							lineNote.set(line);
							line.setReleased(nPickQuantity);
							line.setQuantity(nPickQuantity);
							line = lineNote;
							nRow++;
						}
						// The line handled here is the copy after a split, or the whole row
						// otherwise. It is zeroed, given quantity code N, and annotated with the
						// count sent to the manufacturer.
						line.setLineNote("Ordered " + nQuantity + " directly from manufacturer.");
						line.setReleased(0);	// note we use shipped, which is different from we sell
						line.setQuantity(0);	// note we use shipped, which is different from we sell
						line.setQuantityCode("N");
					}
				}
			}
			
			// Walk sequences are sorted as strings, so Rack10 comes before Rack2. Lines within one
			// sequence keep the order in which they were found.
			String[] astrLocs = new String[h.size()];
			int nLoc = 0;
			Enumeration e = h.keys();
			while (e.hasMoreElements()) {
				astrLocs[nLoc++] = (String) e.nextElement();
			}
			Arrays.sort(astrLocs);
			for (int nLocs = 0; nLocs < astrLocs.length; nLocs++) {
				Vector v = (Vector) h.get(astrLocs[nLocs]);
				for (int nIndex = 0; nIndex < v.size(); nIndex++) {
					// Lines are appended straight to the pick's line vector only after sorting,
					// which is why they were not added while the inventory was scanned.
					pick.vLines.addElement(v.get(nIndex));
				}
			}
			// Note in the manufacturer order which parts ship locally
			if (poNew != null) {
				// The pick holds only locally picked lines at this point, so each one becomes a
				// "shipped locally" note on the manufacturer order.
				for (int nRow = 0; nRow < pick.getRowCount(); nRow++) {
					CHSC_WHSE_PICKLINE line = pick.getLine(nRow);
					poNew.setPONotes(poNew.getPONotes() + "\nShipped " + line.getNeededCount() + " '" + line.getPartNumber() + "' locally.");
				}
			}
			// Nothing was picked and no shortfall was routed, which includes an order with no part
			// lines. In that case nothing is saved and the order is not marked transmitted.
			if (pick.getRowCount() == 0  &&  poNew == null  &&   pickNew == null) {
				Message.msg(cmp, "No matching parts found in warehouse.",
					"A scan of the warehouse found no parts matching the PO.\n\n" +
					"Please note:\n" +
					"- Inventory may be reserved by incomplete pick tickets.\n" +
					"- Delivered inventory is not available until shelved."
				);
			} else {
				if (poNew != null) {
					// The renamed warehouse order is saved before the manufacturer order opens in
					// the order editor.
					po.save(conn);
					Message.msg(cmp, "Partial order filled.",
						"Only part of the order could be filled locally. Another order was created to send to the manufacturer.\n\n" +
						"Warehouse order:" + po.getPONumber() + "\nMFG Order: " + poNew.getPONumber());
					OrderEditor.getInstance().editPO(cmp, context, poNew);
				}
				if (pickNew != null) {
					pickNew.save(conn);
					Message.msg(cmp, "Partial order filled.",
						"Only part of the order could be filled locally. A back order entry has been created that may be fullfilled after receiving more material.");
				}
				// The editor opens only when at least one line was picked. An order routed
				// entirely to backorder or to the manufacturer is still marked transmitted below.
				if (pick.getRowCount() > 0) {
					pick.save(conn);
					ae.setValues(context, pick, po);
					GUI.centerWindowOnWindow(ae, cmp);
					ae.setVisibleIfUnique();
				}
				po.setTransmitted("Y");	// order is now out of your hands
				po.save(conn);
			}
		} catch (Exception ex) {
			Message.msg(cmp, "Failed to start editor.", ex);
		}
	}
	
	/**
	 * Loads a stored pick by database id and pick id under read access. If no pick matches,
	 * nothing happens. If the pick's parent order cannot be loaded, the user is told and the frame
	 * built for it is disposed without being shown.
	 */
	public static void edit(Component cmp, String strDBID, int nPickID) {
		try {
			UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
			context.getAnyConnection();
			CHSC_WHSE_PICK pick = CHSC_WHSE_PICK.getPick(context, strDBID, nPickID);
			if (pick != null) {
				PickEditor ae = new PickEditor();
				CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, pick.getParentDBID(), pick.getParentID());
				if (po == null) {
					Message.msg(cmp, "PO Not found!", "PO used to create the pick was deleted. The pick must now be deleted as well.");
					ae.dispose();
				} else {
					ae.setValues(context, pick, po);
					GUI.centerWindowOnWindow(ae, cmp);
					ae.setVisibleIfUnique();
				}
			}
		} catch (SQLException ex) {
			Message.msg(cmp, "Failed to start pick editor.", ex);
		} catch (NoAccessException nae) {
			Message.msg(cmp, "Failed to start pick editor.", nae);
		}
	}
	
	/**
	 * Must run before the window is shown. It binds the pick and order, fills each field, builds
	 * the lookup models from the database, sets which controls are enabled, and commits the
	 * context at the end, after assignFirst may have changed a backorder pick.
	 */
	public void setValues(UserContext context, CHSC_WHSE_PICK pick, CHSC_PO po) throws SQLException {
		this.pick = pick;
		this.po = po;
		nOldStatus = pick.getStatus();
		
		// A blank manufacturer id marks a resell order in the title. getValues repeats this so the
		// title follows the order's current number.
		if (StringExtras.isBlankNULL(po.getManufacturerID())) {
			setTitle("Pick Editor - Resell - " + po.getPONumber());
		} else {
			setTitle("Pick Editor - " + po.getManufacturerID() + " - " + po.getPONumber());
		}
		// The attachments tab exists only with reminders read access; without it, pnlAttachments
		// stays null.
		if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead)) {
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, tabs, pick, false);
			tabs.add((Component) pnlAttachments, "Attachments");
		}
		
		pnlShipTo.setName(pick.getShipName());
		pnlShipTo.setLine1(pick.getShipLine1());
		pnlShipTo.setLine2(pick.getShipLine2());
		pnlShipTo.setCity(pick.getShipCity());
		pnlShipTo.setState(pick.getShipState());
		pnlShipTo.setZipCode(pick.getShipZip());
		pnlShipTo.setCounty(pick.getShipCounty());
		pnlShipTo.setCountry(pick.getShipCountry());
		
		tfMark.setValue(pick.getShipMark());
		tfCallAhead.setValue(pick.getShipCallAhead());
		tfShipCO.setValue(pick.getShipCO());
		tfPRO.setValue(pick.getProNumber());
		cmbDateShipped.setValue(pick.getDateShipped());
		tfCost.setValue(pick.getShippingCharges());
		
		tfRelatedOrder.setValue(pick.getRelatedOrder());
		taNotes.setText(pick.getNotes());
		// The table uses the pick itself as its model, so cell edits land in the pick directly
		// rather than through getValues.
		tableParts.setModel(pick);
		tfTrackingNumber.setValue(pick.getTrackingNumber());
		// Combo cells in the table ask this frame for choices through getModel, selected and
		// createMenuItem.
		tableParts.setComboListener(this);
		
		cmbFreightType.setModel(CHSC_FREIGHT_TYPE.getNewModel(context.getAnyConnection(), ""));
		cmbFreightType.setValue(pick.getFreightType());
		
		cmbCarrier.setModel(CHSC_CARRIER.getNewModel(context.getAnyConnection(), ""));
		cmbCarrier.setValue(pick.getSCAC());
		
		cmbStatus.setModel(CHSC_PICK_STATUS.getNewModel(context.getAnyConnection()));
		CHSC_PICK_STATUS statusThis = null;
		// Searches the status model for the pick's status and selects it; a backorder status also
		// triggers assignFirst on the pick. If no entry matches, statusThis stays null and the
		// form below stays read-only.
		for (int nIndex = 0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++) {
			CHSC_PICK_STATUS status = (CHSC_PICK_STATUS) cmbStatus.getItemAt(nIndex);
			if (pick.getStatus() == status.getPickStatusID()) {
				statusThis = status;
				cmbStatus.setSelectedIndex(nIndex);
				if (status.isBackorder()) {
					pick.assignFirst(context);
				}
			}
		}
		
		// Selects the first terms entry equal to the pick's terms. Entries that are not payment
		// terms are skipped, and if nothing matches the model's default selection is kept.
		cmbTerms.setModel(CHSC_PAYMENT_TERMS.getNewModel(""));
		for (int nIndex = 0; nIndex < cmbTerms.getCMB().getItemCount(); nIndex++) {
			if (cmbTerms.getItemAt(nIndex) instanceof CHSC_PAYMENT_TERMS) {
				CHSC_PAYMENT_TERMS type = (CHSC_PAYMENT_TERMS) cmbTerms.getItemAt(nIndex);
				if (type.getTerms() != null   &&   (type.getTerms().equals(pick.getTerms()))) {
					cmbTerms.setSelectedIndex(nIndex);
					break;
				}
			}
		}
		
		// Editing is allowed only for a known status that is neither complete nor a return.
		boolean bEditable = (statusThis != null   &&   !statusThis.isComplete()   &&   !statusThis.isReturn());
		tfRelatedOrder.setEnabled(bEditable);
		taNotes.setEditable(bEditable);
		tableParts.setEnabled(bEditable);
		cmbFreightType.setEnabled(bEditable);
		cmbTerms.setEnabled(bEditable);
		cmdAll.setEnabled(bEditable);
		cmdNone.setEnabled(bEditable);
		// New picks may be backordered or completed, backorders may only be completed, complete
		// picks may only be reshelved, and returns allow none of these actions.
		if (cmbStatus.getSelectedItem() instanceof CHSC_PICK_STATUS) {
			CHSC_PICK_STATUS status = (CHSC_PICK_STATUS) cmbStatus.getSelectedItem();
			if (status.isNewPick()) {
				miBackorder.setEnabled(true);
				miComplete.setEnabled(true);
				miReshelf.setEnabled(false);
				cmbComplete.setEnabled(true);
			} else if (status.isBackorder()) {
				miBackorder.setEnabled(false);
				miComplete.setEnabled(true);
				miReshelf.setEnabled(false);
				cmbComplete.setEnabled(true);
			} else if (status.isComplete()) {
				miBackorder.setEnabled(false);
				miComplete.setEnabled(false);
				miReshelf.setEnabled(true);
				cmbComplete.setEnabled(false);
			} else if (status.isReturn()) {
				miBackorder.setEnabled(false);
				miComplete.setEnabled(false);
				miReshelf.setEnabled(false);
				cmbComplete.setEnabled(false);
			}
		}
		
		// Uses the same key that miPreferences saves under, so column settings carry across editor
		// windows.
		tableParts.loadPreferences("ixraren.chs.inventory.PickEditor.tableParts", "");
		context.commit();
	}
	
	/**
	 * Copies each form field back into the pick. closeWindow calls it before asking the pick
	 * whether it is dirty, so edits in the form count as changes.
	 */
	void getValues() {
		pick.setShipName(pnlShipTo.getName());
		pick.setShipLine1(pnlShipTo.getLine1());
		pick.setShipLine2(pnlShipTo.getLine2());
		pick.setShipCity(pnlShipTo.getCity());
		pick.setShipState(pnlShipTo.getState());
		pick.setShipZip(pnlShipTo.getZipCode());
		pick.setShipCounty(pnlShipTo.getCounty());
		pick.setShipCountry(pnlShipTo.getCountry());
		
		pick.setShipMark(tfMark.getValue());
		pick.setNotes(taNotes.getText());
		pick.setRelatedOrder(tfRelatedOrder.getValue());
		
		pick.setShipCallAhead(tfCallAhead.getValue());
		pick.setShipCO(tfShipCO.getValue());
		pick.setProNumber(tfPRO.getValue());
		pick.setDateShipped(cmbDateShipped.getDateValue());
		pick.setTrackingNumber(tfTrackingNumber.getValue());
		pick.setShippingCharges(tfCost.getBigDecimalValue());
		
		// A typed value that is not a listed freight type is stored as empty.
		if (cmbFreightType.getSelectedItem() instanceof CHSC_FREIGHT_TYPE) {
			CHSC_FREIGHT_TYPE cft = (CHSC_FREIGHT_TYPE) cmbFreightType.getSelectedItem();
			pick.setFreightType(cft.getFreightType());
		} else {
			pick.setFreightType("");
		}
		
		// Listed carriers store their SCAC, free text is stored as typed, and no selection stores
		// an empty value.
		if (cmbCarrier.getSelectedItem() instanceof CHSC_CARRIER) {
			CHSC_CARRIER cft = (CHSC_CARRIER) cmbCarrier.getSelectedItem();
			pick.setSCAC(cft.getSCAC());
		} else if (cmbCarrier.getSelectedItem() != null) {
			// user from another shipper?  Use their value
			pick.setSCAC(cmbCarrier.getSelectedItem().toString());
		} else {
			pick.setSCAC("");
		}
		
		// Anything other than a payment-terms entry, such as a blank choice, stores empty terms.
		if (cmbTerms.getValue() instanceof CHSC_PAYMENT_TERMS) {
			CHSC_PAYMENT_TERMS cft = (CHSC_PAYMENT_TERMS) cmbTerms.getValue();
			pick.setTerms(cft.getTerms());
		} else {
			pick.setTerms("");
		}

		if (StringExtras.isBlankNULL(po.getManufacturerID())) {
			setTitle("Pick Editor - Resell - " + po.getPONumber());
		} else {
			setTitle("Pick Editor - " + po.getManufacturerID() + " - " + po.getPONumber());
		}
	}
	
	/**
	 * Builds the layout only; the fields stay empty until setValues runs. Errors during
	 * construction are printed, and the partly built frame is still returned.
	 */
	public PickEditor() {
		try {
			jbInit();

			setSize(700, 500);
			setIconImage(Icon.getIcon(32, "o5a:InventoryApp").getImage());
			miPreferences.setVisible(PreferencesRuntime.getInstance().showPreferences());
			HelpMenu.addHelpMenus(this, mbar, this, "PickEditor", null);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	GridLayout gridLayout1 = new GridLayout();
	LabeledField tfRelatedOrder = new LabeledField();
	LabeledComboBox cmbStatus = new LabeledComboBox();
	JPanel pnl2 = new JPanel();
	JPanel pnlAddress = new JPanel();
	LabeledField tfTrackingNumber = new LabeledField();
	LabeledComboTextBox cmbFreightType = new LabeledComboTextBox();
	/**
	 * Button that runs complete. setValues enables it only for new and backorder picks.
	 */
	JButton cmbComplete = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	JTextArea taNotes = new JTextArea();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane sp = new JScrollPane();
	/**
	 * Horizontal box holding the general fields beside the address panel; it is created in jbInit.
	 */
	Box box1;
	IntegratedTable tableParts = new IntegratedTable();
	JTabbedPane tabs = new JTabbedPane();
	LabeledField tfPRO = new LabeledField();
	JMenu menuFile = new JMenu();
	JMenuItem miPreferences = new JMenuItem();
	JMenu menuEdit = new JMenu();
	JMenuItem miPrint = new JMenuItem();
	JMenuBar mbar = new JMenuBar();
	JMenuItem miPaste = new Paste(this);

	JMenuItem miCopy = new Copy(this);

	JMenuItem miSave = new JMenuItem();
	JMenuItem miCut = new Cut(this);
	JMenuItem miDelete = new JMenuItem();
	JMenuItem miClose = new JMenuItem();
	JMenuItem miComplete = new JMenuItem();
	JButton cmdPrint = new JButton();
	LabeledComboTextBox cmbCarrier = new LabeledComboTextBox();
	Box box3;
	JPanel jPanel2 = new JPanel();
	LabeledField tfMark = new LabeledField();
	LabeledField tfCallAhead = new LabeledField();
	LabeledField tfShipCO = new LabeledField();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	AddressEditor pnlShipTo = new AddressEditor();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	LabeledComboBox cmbTerms = new LabeledComboBox();
	LabeledCurrencyField tfCost = new LabeledCurrencyField();
	LabeledDateField cmbDateShipped = new LabeledDateField();
	JLabel jLabel1 = new JLabel();
	JButton cmdSelectAll = new JButton();
	JMenuItem miBackorder = new JMenuItem();
	JToolBar jToolBar1 = new JToolBar();
	JButton cmdPrint1 = new JButton();
	JButton cmdAll = new JButton();
	JButton cmdNone = new JButton();
	JMenuItem miEditOrder = new JMenuItem();
	JMenuItem miReshelf = new JMenuItem();

	/**
	 * Sets captions and listeners and nests the panels. The default close action is disabled, so
	 * every attempt to close the window goes through closeWindow and its save prompt.
	 */
	private void jbInit() throws Exception {
		box1 = Box.createHorizontalBox();
		box3 = Box.createVerticalBox();
		jPanel10.setLayout(flowLayout3);
		cmdOk.setText("Save and Close");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		// This placeholder text is replaced by setValues.
		taNotes.setText("jTextArea1");
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setJMenuBar(mbar);
		setTitle("Pick Editor");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
			public void windowClosed(WindowEvent e) {
				this_windowClosed(e);
			}
		});
		// Nine rows for the eight components added to pnl2, which leaves the last row empty.
		gridLayout1.setRows(9);
		tfRelatedOrder.setCaption("Related Order:  ");
		tfRelatedOrder.setColumns(15);
		// The status combo is never enabled, so status changes only through the complete,
		// backorder and reshelf actions.
		cmbStatus.setEnabled(false);
		cmbStatus.setCaption("Status:  ");
		pnl2.setLayout(gridLayout1);
		tfTrackingNumber.setColumns(15);
		tfTrackingNumber.setCaption("Release #  ");
		cmbFreightType.setCaption("Freight Type:  ");
		cmbFreightType.setColumns(10);
		cmbFreightType.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				cmbFreightType_focusLost(e);
			}
		});
		cmbFreightType.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbFreightType_actionPerformed(e);
			}
		});
		cmbComplete.setText("Complete");
		cmbComplete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbComplete_actionPerformed(e);
			}
		});
		tfPRO.setCaption("PRO Number:  ");
		tfPRO.setColumns(15);
		menuFile.setText("File");
		miPreferences.setText("Preferences ...");
		miPreferences.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miPreferences_actionPerformed(e);
			}
		});
		menuEdit.setText("Edit");
		miPrint.setText("Print");
		// The accelerators use the platform's menu shortcut modifier.
		miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miPrint_actionPerformed(e);
			}
		});
		miSave.setText("Save");
		miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miSave_actionPerformed(e);
			}
		});
		miCut.setText("Cut");
		miDelete.setEnabled(false);
		miDelete.setText("Delete");
		miClose.setText("Close");
		miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miClose_actionPerformed(e);
			}
		});
		miComplete.setText("Complete");
		miComplete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miComplete_actionPerformed(e);
			}
		});
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdPrint_actionPerformed(e);
			}
		});
		cmbCarrier.setCaption("Carrier:  ");
		cmbCarrier.setColumns(10);
		tfMark.setCaption("Mark:  ");
		tfCallAhead.setCaption("Call Ahead:  ");
		tfShipCO.setCaption("Ship CO:  ");
		gridLayout2.setRows(3);
		jPanel9.setLayout(borderLayout11);
		pnlShipTo.setDescription("Ship To:");
		jPanel3.setLayout(gridLayout2);
		jPanel2.setLayout(gridLayout3);
		gridLayout3.setRows(2);
		cmbTerms.setCaption("Payment Terms:  ");
		tfCost.setColumns(5);
		tfCost.setCaption("Freight Charges:  ");
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		cmbDateShipped.setCaption("  Date Shipped:  ");
		jLabel1.setText("");
		cmdSelectAll.setText("Select All");
		cmdSelectAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdSelectAll_actionPerformed(e);
			}
		});
		miBackorder.setText("Backorder");
		miBackorder.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miBackorder_actionPerformed(e);
			}
		});
		cmdPrint1.setMaximumSize(new Dimension(23, 23));
		cmdPrint1.setMinimumSize(new Dimension(23, 23));
		cmdPrint1.setPreferredSize(new Dimension(23, 23));
		cmdPrint1.setToolTipText("Print the invoice");
		cmdPrint1.setIcon(norian.swing.images.Icon.getIcon(24, "o5:printer"));
		cmdPrint1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdPrint1_actionPerformed(e);
			}
		});
		cmdAll.setMargin(new Insets(0, 0, 0, 0));
		cmdAll.setText("All");
		cmdAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdAll_actionPerformed(e);
			}
		});
		cmdNone.setMargin(new Insets(0, 0, 0, 0));
		cmdNone.setText("none");
		cmdNone.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdNone_actionPerformed(e);
			}
		});
		miEditOrder.setText("Edit Order ...");
		miEditOrder.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miEditOrder_actionPerformed(e);
			}
		});
		miReshelf.setText("Reshelf");
		miReshelf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				miReshelf_actionPerformed(e);
			}
		});
		jPanel10.add(cmdOk, null);
		jPanel10.add(cmbComplete, null);
		jPanel10.add(cmdCancel, null);
		jPanel10.add(cmdPrint, null);
		jPanel10.add(cmdSelectAll, null);
		getContentPane().add(jToolBar1, BorderLayout.NORTH);
		jToolBar1.add(cmdPrint1, null);
		jToolBar1.add(cmdAll, null);
		jToolBar1.add(cmdNone, null);
		getContentPane().add(tabs, BorderLayout.CENTER);
		box1.add(pnl2, null);
		box1.add(pnlAddress, null);
		pnlAddress.add(box3, null);
		box3.add(jPanel2, null);
		jPanel2.add(cmbTerms, null);
		jPanel2.add(tfCost, null);
		box3.add(jPanel9, null);
		jPanel9.add(pnlShipTo, BorderLayout.CENTER);
		jPanel9.add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(tfShipCO, null);
		jPanel3.add(tfCallAhead, null);
		jPanel3.add(tfMark, null);

		// Tabs appear as General, Items and Notes; setValues may add Attachments after them.
		tabs.add(jPanel1, "General");
		tabs.add(tableParts, "Items");
		tabs.add(sp, "Notes");
		sp.setViewportView(taNotes);
		jPanel1.add(box1, null);
		getContentPane().add(jPanel10, BorderLayout.SOUTH);
		menuFile.add(miSave);
		menuFile.add(miPrint);
		menuFile.add(miComplete);
		menuFile.add(miReshelf);
		menuFile.add(miBackorder);
		menuFile.addSeparator();
		menuFile.add(miEditOrder);
		menuFile.addSeparator();
		menuFile.add(miPreferences);
		menuFile.addSeparator();
		menuFile.add(miClose);
		menuEdit.add(miCut);
		menuEdit.add(miCopy);
		menuEdit.add(miPaste);
		menuEdit.add(miDelete);
		mbar.add(menuFile);
		mbar.add(menuEdit);
		pnl2.add(tfTrackingNumber, null);
		pnl2.add(tfRelatedOrder, null);
		pnl2.add(jLabel1, null);
		
		pnl2.add(cmbFreightType, null);
		pnl2.add(cmbCarrier, null);
		pnl2.add(cmbDateShipped, null);
		pnl2.add(tfPRO, null);
		pnl2.add(cmbStatus, null);
	}
	/**
	 * Cancel still goes through closeWindow, so unsaved changes trigger the prompt instead of
	 * being dropped silently.
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		closeWindow();
	}

	void closeWindow() {
		// Form values are pushed into the pick first, so edits not yet copied are seen by the
		// dirty check.
		getValues();
		if (!pick.isDirty()   &&   !(pnlAttachments != null   &&   pnlAttachments.isDirty())) {
			dispose();
		} else {
			int nReturn = Question.question(this, "Closing pick editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
			// Yes saves and closes, No discards and closes, and any other answer keeps
			// the window open. A failed save also keeps it open.
			if (nReturn == Question.YES) {
				try {
					if (save()) {
						dispose();
					}
				} catch (Exception ex) {
					// Only a generic message is shown, and the window stays open so nothing is
					// lost.
					Message.msg(this, "Error saving changes");
				}
			} else if (nReturn == Question.NO) {
				dispose();
			}
		}
	}

	/**
	 * Stamps the update time from the database clock and the current user, saves the pick,
	 * attachments and order, then commits once. It returns true or throws, so callers treat an
	 * exception as a failed save.
	 */
	boolean save() throws Exception {
		boolean bSaved = false;
		getValues();
		// Update access is requested before anything is written, so a denied login saves nothing.
		UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInventory, ISecurityConstants.nModeUpdate);
		pick.setUpdateDate(DBObject.getDBTime(context.getAnyConnection()));
		pick.setUpdateUserID(UserLogin.getUserID(this));
		pick.save(context);
		if (pnlAttachments != null) {
			pnlAttachments.save();
		}
		if (po != null) {
			po.save(context.getAnyConnection());
		}
		bSaved = true;
		context.commit();
		return bSaved;
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		CMDSave();
	}

	/**
	 * Saves and closes. On failure the window stays open with a message.
	 */
	void CMDSave() {
		try {
			if (save()) {
				dispose();
			}
		} catch (Exception ex) {
			Message.msg(this, "Error saving changes");
		}
	}

	/**
	 * Turns a chosen combo entry into cell text: a manufacturer gives its id, and any other entry
	 * gives its toString.
	 */
	public String selected(int nCol, int nRow, Object o) {
		if (o instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
			return mfg.getManufacturerID();
		}

		return o.toString();
	}

	public int getPopupDelay(int nCol) {
		return 0;	// note:  always popup when requested
	}

	/**
	 * Column 0 gets the warehouse list, loaded once and cached. Column 1 gets the locations for
	 * that row's warehouse, and column 7 gets a new freight class model each call. Other columns,
	 * and any load failure, return null. The default cursor is restored on every path.
	 */
	public ComboBoxModel getModel(int nCol, int nRow, String str) {
		try {
			if (nCol == 0) {
				if (whses == null) {
					GUI.setWaitCursors(this);
					whses = CHSC_WAREHOUSE.getWarehouses(DBLogin.getConnection(this, 131072, 4), po.isSell() ? 2 : 1);
					modelWarehouses = new JComboBoxArrayModel(whses);
				}
				GUI.setDefaultCursors(this);
				return modelWarehouses;	// requires pre-load
			} else if (nCol == 1) {
				String strWarehouse = (String) tableParts.getValueAt(nRow, 0);
				// Locations are loaded for that row's warehouse and reused while the warehouse asked
				// about stays the same. This returns null while nothing is cached and that row's
				// warehouse is empty.
				if (strWarehouse != null  &&  (locations == null  ||  !strWarehouse.equals(strLocationsWarehouse))) {
					GUI.setWaitCursors(this);
					locations = CHSC_WHSE_LOCATION.getWarehouseLocations(DBLogin.getConnection(this, 131072, 4), strWarehouse);
					strLocationsWarehouse = strWarehouse;
					modelLocations = new JComboBoxArrayModel(locations);
				}
				GUI.setDefaultCursors(this);
				return modelLocations;	// requires pre-load
			} else if (nCol == 7) {
				return CHSC_FREIGHT_CLASS.getNewModel("");
			}
		} catch (SQLException ex) {
			Message.msg(this, "Could not obtain list of manufacturers", ex);
		} catch (NoAccessException nae) {
			Message.msg(this, "Could not obtain list of manufacturers", nae);
		}
		GUI.setDefaultCursors(this);
		return null;
	}

	/**
	 * Manufacturer entries are kept only when their id starts with the typed text, uppercased; for
	 * example, typing ab keeps ids beginning with AB. Any other entry always gets a menu item.
	 */
	public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
		if (o instanceof CHSC_MANUFACTURERS) {
			str = str.toUpperCase();
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
			if (!mfg.getManufacturerID().startsWith(str)) {
				return null;
			}
		}
		return new JMenuItem(o.toString());
	}

	void cmbComplete_actionPerformed(ActionEvent e) {
		complete();
	}
	
	/**
	 * Acts only on complete picks: it saves, has PickCompletion put the items back into inventory,
	 * then closes. Any other status does nothing.
	 */
	void doReturn() {
		// return items to inventory
		CHSC_PICK_STATUS status = (CHSC_PICK_STATUS) cmbStatus.getSelectedItem();
		if (status.isComplete()) {
			try {
				if (save()) {
					UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
					PickCompletion tcb = new PickCompletion(context, po, pick);
					tcb.doReturn();		// back items into inventory
					dispose();
				}
			} catch (Exception ex) {
				Message.msg(this, "Error returning pick", ex);
			}
		}
	}

	/**
	 * Requires at least one line with a nonzero fulfilled count. It then saves, turns a backorder
	 * pick into a new pick, completes it through PickCompletion, may offer to mark the PO shipped,
	 * opens the print dialog and closes.
	 */
	void complete() {
		boolean bFoundOne = false;
		for (int nIndex = 0; nIndex < pick.getRowCount(); nIndex++) {
			if (pick.getLine(nIndex).getFulfilledCount() != 0) {
				bFoundOne = true;
			}
		}
		if (bFoundOne) {
			try {
				if (save()) {
					UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
					Connection conn = context.getAnyConnection();
					CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(conn, pick.getStatus());
					// A backorder being completed is switched to the new-pick status so the
					// completion branch below runs. The switch is made on the in-memory pick after
					// save has already run.
					if (status.isBackorder()) {
						CHSC_PICK_STATUS statusNew = CHSC_PICK_STATUS.getNewPickStatus(conn);
						pick.setStatus(statusNew.getPickStatusID());
						status = statusNew;
					}
					// Any other status, such as complete or return, skips completion and leaves
					// the window open without a message.
					if (status.isNewPick()) {
						PickCompletion tcb = new PickCompletion(context, po, pick);
						tcb.complete();		// will create backorder record as needed
						tfTrackingNumber.setValue(pick.getTrackingNumber());
						
						if (tcb.getBackorderPick() != null) {
							Message.msg(this, "Backorder Items", "Unfulfilled items were added as a backorder.");
						} else {
							CHSC_PO_STATUS stat = CHSC_PO_STATUS.getShippedStatus(conn);
							// Asks only when the PO is not already shipped, and only a YES answer
							// changes and saves it.
							if (stat.getStatusID() != po.getStatus()) {
								CHSC_PO_STATUS statPO = CHSC_PO_STATUS.getByCode(context.getAnyConnection(), po.getStatus());
								int nReturn = Question.question(this, "Change PO status?", "Ok to change PO status from " + statPO + " to " + stat + "?", Question.YES | Question.NO | Question.CANCEL);
								if (nReturn == Question.YES) {
									po.setStatus(stat.getStatusID());
									po.getRowCount();	// make sure lines are loaded
									po.save(conn);
								}
							}
						}
						
						CHSC_WHSE_PICK[] picks = new CHSC_WHSE_PICK[1];
						picks[0] = pick;
						PickPrint_dialog.activate(this, picks);

						dispose();
					}
				}
			} catch (Exception ex) {
				Message.msg(this, "Error completing pick", ex);
			}
		} else {
			Message.msg(this, "Nothing fulfilled!",
				"No items were selected as having shipped. Please identify items that have shipped and retry command.");
		}
	}

	void this_windowClosed(WindowEvent e) {
	}

	/**
	 * Lets the user configure the table columns, then stores them under the key that setValues
	 * loads.
	 */
	void miPreferences_actionPerformed(ActionEvent e) {
		tableParts.configure(this, "Pick Editor Preferences");
		tableParts.savePreferences("ixraren.chs.inventory.PickEditor.tableParts");
		Preferences.save();
	}

	void miPrint_actionPerformed(ActionEvent e) {
		CHSC_WHSE_PICK[] picks = new CHSC_WHSE_PICK[1];
		picks[0] = pick;
		PickPrint_dialog.activate(this, picks);
	}

	void miSave_actionPerformed(ActionEvent e) {
		CMDSave();
	}

	void miClose_actionPerformed(ActionEvent e) {
		closeWindow();
	}

	void miComplete_actionPerformed(ActionEvent e) {
		complete();
	}

	void cmdPrint_actionPerformed(ActionEvent e) {
		CMDPrint();
	}

	void CMDPrint() {
		try {
			if (save()) {
				CHSC_WHSE_PICK[] picks = new CHSC_WHSE_PICK[1];
				picks[0] = pick;
				PickPrint_dialog.activate(this, picks);
			}
		} catch (Exception ex) {
			Message.msg(this, "Error printing pick", ex);
		}
	}

	void cmbFreightType_actionPerformed(ActionEvent e) {
		updateSCAC();
	}

	void cmbFreightType_focusLost(FocusEvent e) {
		updateSCAC();
	}

	void updateSCAC() {
	}

	/**
	 * Selecting all is allowed only for new and backorder picks; other statuses ignore the button.
	 */
	void cmdSelectAll_actionPerformed(ActionEvent e) {
		CHSC_PICK_STATUS status = (CHSC_PICK_STATUS) cmbStatus.getSelectedItem();
		if (status.isNewPick()  ||  status.isBackorder()) {
			try {
				pick.selectAll();
			} catch (SQLException ex) {
				Message.msg(this, "Error selecting pick lines", ex);
			}
		}
	}

	/**
	 * From a new pick, it chooses the first status whose trigger-on-backorder flag is Y, clears
	 * line assignments, applies that status and saves. closeWindow then closes the window,
	 * prompting only if the pick or attachments still report changes. If no status carries the
	 * flag, nothing happens.
	 */
	void miBackorder_actionPerformed(ActionEvent e) {
		try {
			CHSC_PICK_STATUS status = (CHSC_PICK_STATUS) cmbStatus.getSelectedItem();
			if (status.isNewPick()) {
				// Find status to trigger backorder
				for (int nIndex = 0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++) {
					status = (CHSC_PICK_STATUS) cmbStatus.getItemAt(nIndex);
					if (StringExtras.isEqualNULL(status.getTriggerOnBackorder(), "Y")) {
						cmbStatus.setSelectedIndex(nIndex);
						pick.clearAssignments();
						pick.setStatus(status.getPickStatusID());
						getValues();
						if (save()) {
							closeWindow();
						}
						return;
					}
				}
			}
		} catch (Exception ex) {
			Message.msg(this, "Error creating backorder", ex);
		}
	}

	void cmdPrint1_actionPerformed(ActionEvent e) {
		CMDPrint();
	}

	/**
	 * Marks each line fully fulfilled, so needed 4 becomes fulfilled 4. It then fires the pick's
	 * listeners so the table, which uses the pick as its model, shows the new counts.
	 */
	void cmdAll_actionPerformed(ActionEvent e) {
		for (int nIndex = 0; nIndex < pick.getRowCount(); nIndex++) {
			CHSC_WHSE_PICKLINE line = pick.getLine(nIndex);
			line.setFulfilledCount(line.getNeededCount());
		}
		pick.fireListeners();
	}

	/**
	 * Zeroes every fulfilled count, after which complete reports that nothing was fulfilled.
	 */
	void cmdNone_actionPerformed(ActionEvent e) {
		for (int nIndex = 0; nIndex < pick.getRowCount(); nIndex++) {
			CHSC_WHSE_PICKLINE line = pick.getLine(nIndex);
			line.setFulfilledCount(0);
		}
		pick.fireListeners();
	}

	/**
	 * Because the default close action does nothing, the window's close box relies on this handler
	 * to run closeWindow.
	 */
	void this_windowClosing(WindowEvent e) {
		closeWindow();
	}

	/**
	 * Opens the parent order in the order editor, using the pick's parent database id and parent
	 * id with the current login context.
	 */
	void miEditOrder_actionPerformed(ActionEvent e) {
		try {
			OrderEditor.getInstance().
				editPO(this, UserLogin.getContext(), pick.getParentDBID(), pick.getParentID());
		} catch (Exception ex) {
			Message.msg(this, "Error opening PO", ex);
		}
	}

	/**
	 * Reshelf is enabled only for complete picks and delegates to doReturn.
	 */
	void miReshelf_actionPerformed(ActionEvent e) {
		doReturn();
	}

}
