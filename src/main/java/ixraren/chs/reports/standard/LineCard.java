/*
 * Prints a line card of the manufacturers represented in a territory whose web-advertise flag is
 * "Y". Each row holds name, logo, freight allowance text, minimum order, terms, web address, the
 * manufacturer object, and one value per manufacturer attachment key. The caller supplies the user
 * context. print loads the territory's template, header and footer, then builds a single table
 * whose fixed columns are indexed by the COL_ constants and whose key columns start at COLS.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

public class LineCard {
	Styles styles = Styles.getInstance();

	/**
	 * Fixed column indexes for the table. COLS is their count and also the index of the first
	 * attachment-key column.
	 */
	public static final int COL_Company=0;
	public static final int COL_Logo=1;
	public static final int COL_FreightAllowed=2;
	public static final int COL_MinOrder=3;
	public static final int COL_TermsText=4;
	public static final int COL_WWW=5;
	public static final int COL_MFG=6;
	public static final int COLS=7;
	
	String strTitle;
	String strPrinter;
	UserContext conn;
	String strTerritory = "";

	public LineCard(UserContext conn, String strTitle, String strPrinter, String strTerritory
				) throws Exception {
		this.conn = conn;
		this.strPrinter = strPrinter;
		this.strTitle = strTitle;
		this.strTerritory = strTerritory;
	}
	public void print() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(conn, strTerritory, "LineCard.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		// blankNULL shows a null territory as an empty string. The Parameters line below is added
		// only when a territory is given.
		doc.setData("territory", StringExtras.blankNULL(strTerritory));
		
		// If the territory is not found, the header and footer entries stay unset.
		CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory(conn, strTerritory);
		if (trty != null) {
			doc.setData("OutputFooter", trty.getOutputFooter());
			doc.setData("OutputHeader", trty.getOutputHeader());
		}

		if (strTerritory != null) {
			doc.setData("Parameters", "Workgroup: " + strTerritory);
		}
		doc.setData("Title", strTitle);

		CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance()
				.getRepedManufacturers(conn, true, strTerritory);

		DynamicTable dt = null;

		// one extra column per manufacturer attachment key
		CHSC_ATTACHMENT_KEYS[] keys = CHSC_ATTACHMENT_KEYS.getManufacturerKeys(conn.getAnyConnection());
		// With three keys, for example, the table gets 10 columns, and the keys fill columns 7, 8
		// and 9.
		if (keys != null && keys.length > 0) {
			dt = new DynamicTable(COLS + keys.length);
		} else {
			dt = new DynamicTable(COLS);
		}
		dt.setHeader(COL_Company, "CompanyName");
		dt.setHeader(COL_Logo, "Logo");
		dt.setHeader(COL_FreightAllowed, "FreightAllowed");
		dt.setHeader(COL_MinOrder, "MinOrder");
		dt.setHeader(COL_TermsText, "TermsText");
		dt.setHeader(COL_WWW, "WWW");
		dt.setHeader(COL_MFG, "MFG");

		int n=0;
		// n runs alongside i as the key index, so n always equals i - COLS. Each key column's
		// header is "KEY_" plus the key name.
		for (int i=COLS; i<COLS+keys.length; i++) {
			dt.setHeader(i, "KEY_" + keys[n].getKeyName());
			n++;
		}
		
		doc.setData("TABLES", dt);

		for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
			// Manufacturers whose flag is anything other than "Y", including null, get no row.
			if (StringExtras.isEqualNULL(mfgs[nIndex].getWebAdvertise(), "Y")) {
				dt.addRow("");
				dt.set(COL_Company, mfgs[nIndex].getManufacturerName());
				// Logo and MFG are set by header name, not by their COL_ index.
				dt.set("Logo", mfgs[nIndex].getLogo());
				dt.set(COL_FreightAllowed, new FreightAllowanceLogic(conn, mfgs[nIndex]).getManufacturerAllowanceString(true));
				dt.set(COL_MinOrder, styles.CFormat(mfgs[nIndex].getMinAmount()));
				dt.set(COL_TermsText, mfgs[nIndex].getQuotedTerms());
				dt.set(COL_WWW, mfgs[nIndex].getWWW());
				dt.set("MFG", mfgs[nIndex]);

				n=0;
				for (int i=COLS; i<COLS+keys.length; i++) {
					// When a manufacturer has no attachment for a key, that cell is left unset.
					CHSC_MANUFACTURER_ATTACHMENTS att = CHSC_MANUFACTURER_ATTACHMENTS.getTagAttachment(
							conn, mfgs[nIndex].getManufacturerID(), keys[n].getKeyName());
					if (att != null) {
						dt.set(i, att.getTagValue());
					}
					n++;
				}
			}
		}
		PrinterJob.print(conn, null, strPrinter, doc, false);
	}
}
