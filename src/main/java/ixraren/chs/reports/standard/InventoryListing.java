/*
 * Prints inventory listings, one document per warehouse, built from the "InventoryListing.xml"
 * template. print() walks every warehouse returned by getWarehouses, fetches its available parts
 * and sends all the documents as one print job. print(String, inv[]) prints a single
 * caller-supplied inventory. Both go through printInternal, which fills the header fields and a
 * 12-column table, with one row per inventory entry. The constructor obtains the user context with
 * inventory read access, which every print path depends on.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.inventory.CHSC_WHSE_INVENTORY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.sql.Connection;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class InventoryListing {
	Styles styles = Styles.getInstance();

	Component cmp;
	String strPrinter;
	UserContext context;

	public InventoryListing(Component cmp, String strPrinter, int partsListDBID, String strMfgID) throws Exception {
		this.cmp = cmp;
		this.strPrinter = strPrinter;
		// Access is checked here, so a caller without inventory read rights gets an exception from
		// the constructor before any printing.
		context = UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
	}

	public void print() throws Exception {
		Vector v = new Vector();

		Connection conn = context.getAnyConnection();
		CHSC_WAREHOUSE whses[] = CHSC_WAREHOUSE.getWarehouses(conn, 0);

		for (int nIndex = 0; nIndex < whses.length; nIndex++) {
			// Each document is labelled "ID - name"; for example, warehouse ID W1 named Main
			// becomes "W1 - Main".
			v.addElement(printInternal(whses[nIndex].getWarehouseID() + " - " + whses[nIndex].getName(), CHSC_WHSE_INVENTORY.getAvailableParts(conn, whses[nIndex].getWarehouseID())));
		}

		// All warehouse documents go out in one PrinterJob call; with no warehouses, an empty
		// vector is passed.
		PrinterJob.print(context, cmp, strPrinter, v, false);
	}

	public void print(String strWarehouse, CHSC_WHSE_INVENTORY inv[]) throws Exception {
		Vector v = new Vector();
		v.addElement(printInternal(strWarehouse, inv));
		PrinterJob.print(context, cmp, strPrinter, v, false);
	}

	Document printInternal(String strWarehouse, CHSC_WHSE_INVENTORY inv[]) throws Exception {
		Connection conn = context.getAnyConnection();

		Document doc = null;
		doc = ingen.oasis.documents.Document.getDocumentOld(context, "InventoryListing.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("Warehouse", strWarehouse);
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		// There are twelve columns, indexed 0 to 11, and each set call below fills a column of the
		// row most recently added.
		DynamicTable dt = new DynamicTable(12);

		dt.setHeader(0, "SKU");
		dt.setHeader(1, "SupplierP/N");
		dt.setHeader(2, "CatalogNumber");
		dt.setHeader(3, "Description");
		dt.setHeader(4, "StartQty");
		dt.setHeader(5, "QtyOnHand");
		dt.setHeader(6, "QtyAvail");
		dt.setHeader(7, "QtyShip");
		dt.setHeader(8, "QtyAlloc");
		dt.setHeader(9, "QtyBO");
		dt.setHeader(10, "QtyRecvd");
		dt.setHeader(11, "QtyRecvd");

		for (int nRow = 0; nRow < inv.length; nRow++) {
			// Each row resolves the entry's manufacturer, then that manufacturer's orders parts
			// list, then the part by part number.
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, inv[nRow].getManufacturerID());
			CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, mfg.getOrdersPartsListDBID(context), mfg.getOrdersPartsListIDN(context));
			CHSC_MANUFACTURERPARTSLISTDATA part = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(conn, list, inv[nRow].getPartNumber());
			// The row is added before the part is checked, so an entry with no parts-list match
			// still prints, with SKU, supplier number and description left unset.
			dt.addRow("");
			if (part != null) {
				dt.set(0, part.getSKU());
				dt.set(1, part.getUPC());
				dt.set(3, part.getDescription());
			}
			// The inventory part number fills the CatalogNumber column whether or not a parts-list
			// entry was found.
			dt.set(2, inv[nRow].getPartNumber());
			dt.set(4, "" + inv[nRow].getCountOnHand());
			// StartQty comes from getCountOnHand, while QtyOnHand and QtyAvail both come from
			// getRealCountOnHand, which queries through conn.
			dt.set(5, "" + inv[nRow].getRealCountOnHand(conn));
			dt.set(6, "" + inv[nRow].getRealCountOnHand(conn));
			// The shipping, allocation, backorder and received columns are printed blank.
			dt.set(7, "");
			dt.set(8, "");
			dt.set(9, "");
			dt.set(10, "");
			dt.set(11, "");
		}

		doc.setData("Tables", dt);

		return doc;
	}

}
