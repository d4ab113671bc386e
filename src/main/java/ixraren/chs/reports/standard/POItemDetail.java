/*
 * Prints an item detail listing for a given set of purchase orders, one table per order, followed
 * by a grand sell total. print sets the shared header data on the POItemDetail.xml document and
 * builds each order's table with createPOTable. It fills that table line by line and attaches the
 * order, customer, manufacturer and CSR user. Finally it collects the tables under "TABLES".
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Vector;

public class POItemDetail
{
	protected Styles styles = Styles.getInstance();
	/**
	 * Column indexes of each order table; COLS is the width passed to DynamicTable and must stay
	 * one past the last index.
	 */
	public final static int COL_Qty = 0;
	public final static int COL_Type = 1;
	public final static int COL_LineText = 2;
	public final static int COL_Sell = 3;
	public final static int COL_Extended = 4;
	public final static int COLS = 5;

	UserContext context;
	String strPrinter;
	String strParameters;
	String strTitle;
	CHSC_PO[] pos;

	public POItemDetail(UserContext context,
						String strPrinter,
						String strTitle,
						String strParameters,
						CHSC_PO[] pos)
	throws Exception
	{
		this.context = context;
		this.strParameters = strParameters;
		this.strPrinter = strPrinter;
		this.strTitle = strTitle;
		this.pos = pos;
	}

	DynamicTable createPOTable()
	{
		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_Qty,		"Qty");					// 0 = Qty
		dt.setHeader(COL_Type,		"Type");				// 1 = Unit Type
		dt.setHeader(COL_LineText,	"Part");				// 2 = Part Number
		dt.setHeader(COL_Sell,		"Sell");				// 3 = Unit Sell
		dt.setHeader(COL_Extended,	"Extended");			// 4 = Total Sell
		return dt;
	}

	public void print()
	throws Exception
	{
		//
		// Get the document and set the standard data
		//
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "POItemDetail.xml");
		doc.setData("Parameters", this.strParameters);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(context.getAnyConnection())));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", this.strTitle);
		//
		// Now create the dynamic table data
		// Now get the PO's
		//
		BigDecimal bdGrandTotalSell = Constants.bd0;
		Vector v = new Vector();
		for (int nIndex = 0; nIndex < pos.length; nIndex++)
		{
			DynamicTable dt = createPOTable();
			//
			// OK, do the lines
			//
			boolean bLot = (pos[nIndex].hasLotOrOverageLine() || StringExtras.isEqualNULL(pos[nIndex].getLotPriceOrder(), "Y"));
			for (int nRow = 0; nRow < pos[nIndex].getRowCount(); nRow++)
			{
				dt.addRow("");
				CHSC_POLINE line = pos[nIndex].getLine(nRow);
				dt.set(COL_Qty, "" + line.getQuantity());
				dt.set(COL_Type, line.getFixtureType());
				dt.set(COL_LineText, line.getPartNumber());
				if (!bLot)
				{
					dt.set(COL_Extended, styles.CFormat(line.getTotalSellPrice()));
					dt.set(COL_Sell, styles.CFormat(line.getSellPrice()));
				}
			}
			//
			// OK Now set the document data
			// for this PO
			//
			dt.setData("PO", pos[nIndex]);
			dt.setData("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, pos[nIndex].getDistributorID()));
			dt.setData("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, pos[nIndex].getManufacturerID()));
			dt.setData("User", CHSC_USERS.getUser(context, pos[nIndex].getCSRUserID()));
			// The order's total sell is still shown and added even for lot-priced orders, so the
			// grand total covers every order passed in; orders totalling 100 and 250 give a grand
			// total of 350.
			BigDecimal bdThisSell = pos[nIndex].getTotalSellPrice();
			bdGrandTotalSell = bdGrandTotalSell.add(bdThisSell);
			dt.setData("TotalSell", styles.CFormat(bdThisSell));
			//
			// OK, add the po to the vector and loop round for the next one
			//
			v.add(dt);
		}
		//
		// OK, write out the grand totals
		// and print it
		//
		doc.setData("TABLES", v);
		doc.setData("GrandTotalSell", styles.CFormat(bdGrandTotalSell));
		PrinterJob.print(this.context, null, this.strPrinter, doc, false);
	}
}
