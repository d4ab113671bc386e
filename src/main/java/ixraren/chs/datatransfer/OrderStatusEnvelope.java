/*
 * Wraps a received order status document so it can be listed, matched against existing purchase
 * orders, printed, exported as XML, turned into a new order or attached to a matching order.
 * Matching always goes through getPOs, which asks the order routines to locate purchase orders for
 * the wrapped document. Most actions that touch an existing order proceed only when exactly one
 * match comes back. A display note is cached in strDisplayNotes, either passed to the constructor
 * or computed later from the applied flag and the match count.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.o2o.IDocumentFactory;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderLine;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IOrderStatusLine;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;
import ingen.oasis.orders.o2o.routines.AutoApplyErrorMessages;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_REPPED_BY;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

public class OrderStatusEnvelope implements Transaction {

	UserContext context;
	/**
	 * Wrapped status document that supplies every value this class reports.
	 */
	IOrderStatus osDoc;

	/**
	 * Becomes "Y" once markApplied runs, and isApplied tests for that value.
	 */
	String strApplied;
	/**
	 * Cached total; while it is null or numerically zero, getTotalPrice sums the lines instead.
	 */
	BigDecimal bdTotalPrice;

	/**
	 * A non-null message becomes the display note as given, so getDisplayNotes returns it without
	 * a lookup; null leaves the note to be computed later.
	 */
	public OrderStatusEnvelope(UserContext context, IOrderStatus orderStatus, String strMessage) {
		this.context = context;
		osDoc = orderStatus;
		strDisplayNotes = strMessage;
	}

	/**
	 * Attaches the status document to the given order, then saves the attachment on any connection
	 * of the context and commits; no attachment means nothing is saved and false is returned.
	 */
	public boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied) throws Exception {
		IAttachment att = Routines.addDocumentAsAttchment(context, po, osDoc, false);
		if (att != null) {
			((DBObject) att).save(context.getAnyConnection());
			context.commit();
			return true;
		}
		return false;
	}

	/**
	 * Adds the copy only when the lookup yields exactly one order. With several matches it prints
	 * the count and PO number and returns false, and with none it returns false silently.
	 */
	public boolean addCopy(UserContext context, Envelope envOld, boolean bResetApplied) throws Exception {
		boolean bAdded = false;
		CHSC_PO[] pos = Routines.getOrderRoutines().locate(context, osDoc);
		if (pos != null && pos.length == 1)
			bAdded = addCopy(context, envOld, pos[0], bResetApplied);
		else if (pos != null && pos.length > 1)
			System.out.println("Found " + pos.length + " POs with PO# " + osDoc.getPONumber());
		return bAdded;
	}

	/**
	 * Runs the order routines' automatic apply of the status document, collecting problems in a
	 * fresh Messages list. A null result gives false; a result without errors is saved and gives
	 * true.
	 */
	public boolean autoApply(UserContext context) throws Exception {
		Messages messages = new Messages();

		getPOs();
		CHSC_PO order = null;
		CHSC_SHIPMENT ship = null;

		if (order != null)
			order = Routines.getOrderRoutines().autoApply(null, context, messages, osDoc, order, null, true);
		else
			order = Routines.getOrderRoutines().autoApply(null, context, messages, osDoc, order, null, true);

		if (order != null) {
			if (messages.hasErrors()) {
				String text = messages.toString();
				// Errors are tolerated only when the combined text contains the no-update message,
				// and the order is then not saved; any other error set returns false.
				if (text.indexOf(AutoApplyErrorMessages.NO_UPDATE.getErrorMessage()) < 0)
					return false;
				return true;
			} else {
				order.save(context.getAnyConnection());
				if (ship != null)
					ship.save(context.getAnyConnection());
				return true;
			}
		}
		return false;
	}

	/**
	 * Summarises the lookup for display: null or empty means not in OASIS, and several matches
	 * report the count, e.g. 3 gives "PO Matched '3' transactions in OASIS.".
	 */
	public String compareTransactions(UserContext context) throws SQLException {
		CHSC_PO[] pos = getPOs();

		if (pos == null || pos.length == 0)
			return "PO Not in OASIS";
		else if (pos.length > 1)
			return "PO Matched '" + pos.length + "' transactions in OASIS.";
		return "PO found in OASIS";
	}

	/**
	 * Single lookup point for matching orders; any exception from the routines is wrapped in an
	 * SQLException, so callers handle one checked type.
	 */
	private CHSC_PO[] getPOs() throws SQLException {
		CHSC_PO[] pos;
		try {
			pos = Routines.getOrderRoutines().locate(context, osDoc);
		} catch (Exception e) {
			throw new SQLException(e);
		}
		return pos;
	}

	/**
	 * Builds a new order document from the factory, copies the header fields of the status
	 * document into it, and asks the order routines to create an order from it.
	 */
	public boolean create(Component cmp, ixraren.chs.UserContext context) throws Exception {
		IDocumentFactory documentFactory = Routines.getDocumentFactory();
		Routines.getDocumentFactory();
		INewOrder doc = (INewOrder) documentFactory.newDocument(5);

		doc.setFrom(osDoc.getFrom());
		doc.setFromDBID(osDoc.getFromDBID());
		doc.setTo(osDoc.getTo());
		doc.setBillTo(osDoc.getBillTo());
		doc.setShipTo(osDoc.getShipTo());
		doc.setSoldTo(osDoc.getSoldTo());
		doc.setMyPODBID(osDoc.getMyPODBID());
		doc.setMyPOID(osDoc.getMyPOID());
		doc.setYourPODBID(osDoc.getYourPODBID());
		doc.setYourPOID(osDoc.getYourPOID());
		doc.setPONumber(osDoc.getPONumber());
		doc.setProjectName(osDoc.getProjectName());
		doc.setDocumentDate(osDoc.getDocumentDate());
		doc.setEntryDate(osDoc.getEntryDate());

		// Each status line becomes one order line carrying the same catalog, price, quantity and
		// line-identifier values.
		Iterator<IOrderStatusLine> it = osDoc.getLines().iterator();
		while (it.hasNext()) {
			IOrderStatusLine line = it.next();
			IOrderLine ol = doc.addLine();
			ol.setCatalogNumber(line.getCatalogNumber());
			ol.setCommissionRate(line.getCommissionRate());
			ol.setDescription(line.getDescription());
			ol.setFixtureType(line.getFixtureType());
			ol.setMyLineUID(line.getMyLineUID());
			ol.setMyManufacturerID(line.getMyManufacturerID());
			ol.setNetPrice(line.getNetPrice());
			ol.setNotes(line.getNotes());
			ol.setOrderLineCode(line.getOrderLineCode());
			ol.setOverage(line.getOverage());
			ol.setOverageSplit(line.getOverageSplit());
			ol.setPartQuantity(line.getPartQuantity());
			ol.setQuantity(line.getQuantity());
			ol.setReleaseQuantity(line.getReleaseQuantity());
			ol.setSellPrice(line.getSellPrice());
			ol.setUnitQuantityCount(line.getUnitQuantityCount());
			ol.setYourLineUID(line.getYourLineUID());
		}

		Messages msg = new Messages();
		// A null result means creation failed, and the collected messages are then reported
		// further down.
		CHSC_PO po = Routines.getOrderRoutines().createOrder(cmp, context, msg, doc, null);
		if (po != null) {
			po.setTransmitted("Y");

			// Switches to the EDI order type when that type record exists; otherwise the type set
			// during creation stays.
			CHSC_PO_TYPE type = CHSC_PO_TYPE.getEDI(context.getAnyConnection());
			if (type != null)
				po.setOrderType(type.getOrderType());

			// Auto-apply runs before the territory is chosen and before the final save of po.
			autoApply(context);

			// Takes the creating territory from the distributor's rep record when exactly one
			// exists. Otherwise, if a component is available, the user picks a workgroup, and a
			// failure to set its ID is only logged.
			CHSC_DISTRIBUTORS_REPPED_BY[] rb = CHSC_DISTRIBUTORS_REPPED_BY.getForDistributor(context.getAnyConnection(),
					po.getDistributorID());
			if (rb.length == 1)
				po.setCreateTerritoryID(rb[0].getTerritoryID());
			else if (cmp != null) {
				CHSC_TERRITORY trty = Select.getInstance().SelectMyWorkgroup(cmp);
				if (trty != null)
					try {
						po.setCreateTerritoryID(trty.getTerritoryID());
					} catch (Exception ex) {
						Debug.log(ex);
					}
			}
			po.save(context.getAnyConnection());
			return true;
		}
		// On failure, any errors or messages are shown in a dialog titled with the PO number.
		if (msg.hasErrors() || msg.hasMessages()) {
			String strPONumber = (doc != null ? doc.getPONumber() : "");
			Message.msg(cmp, "Error creating order " + strPONumber, msg.toString());
		}
		return false;
	}

	public String getCustomerName() {
		if (osDoc.getSoldTo() != null)
			return osDoc.getSoldTo().getName();
		return null;
	}

	public String getCustomerCityState() {
		if (osDoc.getSoldTo() != null)
			return StringExtras.blankNULL(osDoc.getSoldTo().getCity()) + "  " + StringExtras.blankNULL(osDoc.getSoldTo().getState());
		return null;
	}

	/**
	 * Cached note, set by the constructor or by the first getDisplayNotes call that produces one,
	 * and never cleared afterwards.
	 */
	String strDisplayNotes = null;

	/**
	 * Computes a note only while none is cached. Applied documents read APPLIED. Otherwise, only
	 * when bScan is true, the match count picks the text: one gives "PO in OASIS (Exact)", four
	 * give "PO in OASIS (4 Matches)", and zero or null give not found. When not applied and not
	 * scanning, null is returned and nothing is cached.
	 */
	public String getDisplayNotes(boolean bScan) {
		if (strDisplayNotes == null) {
			try {
				if (isApplied())
					strDisplayNotes = "APPLIED";
				else if (bScan) {
					CHSC_PO[] pos = getPOs();
					if (pos != null && pos.length == 1)
						strDisplayNotes = "PO in OASIS (Exact)";
					else if (pos != null) {
						int nCount = pos.length;
						if (nCount > 0)
							strDisplayNotes = "PO in OASIS (" + nCount + " Matches)";
						else
							strDisplayNotes = "PO not found in OASIS";
					} else
						strDisplayNotes = "PO not found in OASIS";
				}
			} catch (Exception ex) {
				// A lookup failure is logged and leaves the note uncached, so the next call tries
				// again.
				Debug.log(ex);
			}
		}

		return strDisplayNotes;
	}

	public Document getDocument(UserContext context, boolean bIncludeProfit) throws Exception {
		return Routines.getDocumentFactory().getPrinterDocument(context, osDoc, true);
	}

	public String getHTML(boolean bIncludeProfit) {
		return null;
	}

	public Date getInvoiceDate() {
		return null;
	}

	public String getInvoiceNumber() {
		return null;
	}

	public Object getItem(String item) {
		Object result = null;
		try {
			StringTokenizer tok = new StringTokenizer(item, ":");
			if (tok.countTokens() == 1) {
				Integer.parseInt(tok.nextToken());
			} else if (tok.countTokens() == 2) {
				Integer.parseInt(tok.nextToken());
				Integer.parseInt(tok.nextToken());
			}
			switch (tok.countTokens()) {
			case 1:
				break;
			}
		} catch (Exception ex) {
		}

		return result;
	}

	/**
	 * Joins the parts with no separator before MFG or PO, e.g. "CUST: XMFG: YPO: 12 SO: 7"; a
	 * missing party simply drops its part.
	 */
	public String getKey() {
		String key = "";
		if (osDoc.getSoldTo() != null)
			key += "CUST: " + osDoc.getSoldTo().getName();
		if (osDoc.getFrom() != null)
			key += "MFG: " + osDoc.getFrom().getName();
		key += "PO: " + osDoc.getPONumber() + " SO: " + getSONumber();
		return key;
	}

	public String getManufacturerName() {
		return osDoc.getFrom().getName();
	}

	/**
	 * Locates target by identity. A status line yields its index, e.g. "2", and a shipment under a
	 * line yields "line:shipment", e.g. "2:1"; no match gives an empty string. The loop stops at a
	 * matching line but keeps scanning after a shipment match, so the last matching shipment wins.
	 */
	public String getNavID(Object target) {
		String navId = "";

		for (int nIndex = 0; nIndex < osDoc.getLines().size(); nIndex++) {
			IOrderStatusLine line = osDoc.getLines().get(nIndex);
			if (line == target) {
				navId = "" + nIndex;
				break;
			} else {
				for (int nShip = 0; nShip < line.getShipments().size(); nShip++) {
					if (line.getShipments().get(nShip) == target)
						navId = "" + nIndex + ":" + nShip;
				}
			}
		}
		return navId;
	}

	public Date getReceivedDate() {
		return osDoc.getDocumentDate();
	}

	public String getSONumber() {
		return String.valueOf(osDoc.getSONumber());
	}

	/**
	 * Sums total sell prices of lines whose catalog number contains FREIGHT in any letter case,
	 * e.g. "Freight-In". Lines with a null catalog number or a null total are skipped.
	 */
	public BigDecimal getTotalFreight() {
		BigDecimal bd = Constants.bd0;
		for (Iterator<?> it = osDoc.getLines().iterator(); it.hasNext();) {
			IOrderStatusLine line = (IOrderStatusLine) it.next();
			if (line.getCatalogNumber() != null && line.getCatalogNumber().toUpperCase().indexOf("FREIGHT") >= 0) {
				BigDecimal bdEXP = line.getTotalSellPrice();
				if (bdEXP != null)
					bd = bd.add(bdEXP);
			}
		}
		return bd;
	}

	public String getXML(boolean bIncludeProfit) {
		return Routines.getDocumentFactory().getXML(osDoc);
	}

	public boolean isApplied() {
		return StringExtras.isEqualNULL(strApplied, "Y");
	}

	public void markApplied() {
		strApplied = "Y";
	}

	/**
	 * Opens the order editor only for a single match; zero or several matches do nothing.
	 */
	public void openOASISTransaction(Component cmp, UserContext context) throws SQLException {
		CHSC_PO[] pos = getPOs();
		if (pos != null && pos.length == 1) {
			OrderEditor.getInstance().editPO(cmp, context, pos[0]);
		}
	}

	/**
	 * Returns the matched order only when the match is unique, otherwise null.
	 */
	public DBObject getDBO(UserContext context) throws SQLException {
		DBObject dbo = null;
		CHSC_PO[] pos = getPOs();
		if (pos != null && pos.length == 1)
			dbo = pos[0];
		return dbo;
	}

	public byte[] getBytes() {
		// Encodes the XML with the platform default charset, so the bytes can differ between
		// machines.
		return getXML(true).getBytes();
	}

	public String getRaw() {
		return (osDoc == null ? null : osDoc.getRaw());
	}

	public Date getEntryDate() {
		return osDoc.getEntryDate();
	}

	public String getPONumber() {
		return osDoc.getPONumber();
	}

	public String getProject() {
		return osDoc.getProjectName();
	}

	/**
	 * A cached total of null or zero falls back to summing line totals, e.g. lines of 10.00, null
	 * and 5.50 give 15.50. That sum is returned but not stored back.
	 */
	public BigDecimal getTotalPrice() {
		if (bdTotalPrice == null || bdTotalPrice.doubleValue() == 0) {
			BigDecimal bd = Constants.bd0;
			for (Iterator<?> it = osDoc.getLines().iterator(); it.hasNext();) {
				IOrderStatusLine line = (IOrderStatusLine) it.next();
				BigDecimal bdEXP = line.getTotalSellPrice();
				if (bdEXP != null)
					bd = bd.add(bdEXP);
			}
			return bd;
		}
		return bdTotalPrice;
	}

	public String toString() {
		return "PO: " + getPONumber() + " MFG: " + getManufacturerName() + " Cust: " + getCustomerName();
	}
}
