/*
 * Builds and prints a report that compares two manufacturer price lists part by part. The
 * constructor loads both lists into hashtables keyed by a normalized part number, and it loads the
 * price exceptions of the first list. print() fills a document template with header data and
 * counts, then with up to three tables: parts only in the first list (deletes), parts only in the
 * second (adds), and parts in both whose prices or commissions differ. nThisToOther maps each
 * level of the first list (0 for book, 1 to 15 for the price levels) to the level of the second
 * list it is compared with. The show flags only take effect if set before print().
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.plu.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTEX;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;

public class ComparePriceLists 
{

	public static Styles styles = Styles.getInstance();

	/**
	 * Column layout of every table: part at 0, the three book columns at 1 to 3, the exception
	 * flag at 4, then five blocks of 15 level columns starting at 5, 20, 35, 50 and 65. These add
	 * up to COLS = 80, so a block must not be widened without shifting the later starts.
	 */
	public static final int COL_PART=0;
	public static final int COL_BOOK=1;
	public static final int COL_BOOK_B=2;
	public static final int COL_BOOK_D=3;
	public static final int COL_EXCEPTION=4;
	public static final int COL_PRICE=5;
	public static final int COL_COMM=20;
	public static final int COL_PRICE_B=35;
	public static final int COL_COMM_B=50;
	public static final int COL_PRICE_D=65;
	public static final int COLS=80;

	UserContext context;
	CHSC_MANUFACTURER_PARTS_LIST listThis = null;
	CHSC_MANUFACTURER_PARTS_LIST listOther = null;
	String strPrinter = "swing:";
	/**
	 * Must hold at least 16 entries, indexed by this list's level 0 to 15. Each value is a level
	 * number of the other list, where 0 is book. print(), compareRow and isDifferent read all 16
	 * entries.
	 */
	int[] nThisToOther;
	boolean bShowAdds = true;
	boolean bShowDeletes = true;
	boolean bShowChanges = true;

	public void showAdds(boolean b) { bShowAdds = b; }
	public void showDeletes(boolean b) { bShowDeletes = b; }
	public void showChanges(boolean b) { bShowChanges = b; }

	/**
	 * Map cleaned part number to the list's row data; the exceptions map holds the first list's
	 * exception rows under the same kind of key.
	 */
	Hashtable hThis = null;
	Hashtable hOther = null;
	Hashtable hExceptions = null;

	/**
	 * All loading happens here, so a database failure surfaces from the constructor. Later calls
	 * only read the cached tables.
	 */
	public ComparePriceLists(UserContext context, 
							CHSC_MANUFACTURER_PARTS_LIST listThis, 
							CHSC_MANUFACTURER_PARTS_LIST listOther,
							int[] nThisToOther)
	throws Exception
	{
		this.context = context;
		this.listOther = listOther;
		this.listThis = listThis;
		this.nThisToOther = nThisToOther;

		hThis = load(listThis);
		hOther = load(listOther);
		loadExceptions(listThis);
	}

	public void setPrinter(String str)
	{		strPrinter = str;
	}

	/**
	 * Counts parts keyed in the first list but absent from the second. It scans the same way as
	 * the deletes table in print(), so the printed count matches that table's row count.
	 */
	public int countDeletes()
	{
		int nCount = 0;
		String strKey;

		java.util.Enumeration en = hThis.keys();
		while(en.hasMoreElements())
		{	strKey = (String)en.nextElement();
			if(hOther.get(strKey) == null)
				nCount++;
		}
		return nCount;
	}

	public int countAdds()
	{
		int nCount = 0;
		String strKey;

		java.util.Enumeration en = hOther.keys();
		while(en.hasMoreElements())
		{	strKey = (String)en.nextElement();
			if(hThis.get(strKey) == null)
				nCount++;
		}
		return nCount;
	}

	/**
	 * Uses the same 16-level test as compareRow, so ChangeCount equals the number of rows in the
	 * Changes table.
	 */
	public int countChanges()
	{
		int nCount = 0;
		String strKey;

		java.util.Enumeration en = hOther.keys();
		while(en.hasMoreElements())
		{	strKey = (String)en.nextElement();
			if(	hThis.get(strKey) != null
				&& isDifferent(nThisToOther, (CHSC_MANUFACTURERPARTSLISTDATA)hThis.get(strKey),		(CHSC_MANUFACTURERPARTSLISTDATA)hOther.get(strKey)))
				nCount++;
		}
		return nCount;
	}



	/**
	 * The three counts are always computed, even when a show flag suppresses the matching table.
	 * Each table is built from Hashtable enumeration, whose order is unspecified, so it is sorted
	 * by part before it is handed to the template.
	 */
	public void print()
		throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "PriceListDifferenceReport.xml");

		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());

		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title","Price list difference report");

		doc.setData("This",listThis);
		doc.setData("Other",listOther);
		doc.setData("AddCount",""+countAdds());
		doc.setData("DeleteCount",""+countDeletes());
		doc.setData("ChangeCount",""+countChanges());
		doc.setData("ThisBook","Book");
		doc.setData("ThisPrice1",getName(listThis.getLevel1Label(),1) );
		doc.setData("ThisPrice2",getName(listThis.getLevel2Label(),2) );
		doc.setData("ThisPrice3",getName(listThis.getLevel3Label(),3) );
		doc.setData("ThisPrice4",getName(listThis.getLevel4Label(),4) );
		doc.setData("ThisPrice5",getName(listThis.getLevel5Label(),5) );
		doc.setData("ThisPrice6",getName(listThis.getLevel6Label(),6) );
		doc.setData("ThisPrice7",getName(listThis.getLevel7Label(),7) );
		doc.setData("ThisPrice8",getName(listThis.getLevel8Label(),8) );
		doc.setData("ThisPrice9",getName(listThis.getLevel9Label(),9) );
		doc.setData("ThisPrice10",getName(listThis.getLevel10Label(),10) );
		doc.setData("ThisPrice11",getName(listThis.getLevel11Label(),11) );
		doc.setData("ThisPrice12",getName(listThis.getLevel12Label(),12) );
		doc.setData("ThisPrice13",getName(listThis.getLevel13Label(),13) );
		doc.setData("ThisPrice14",getName(listThis.getLevel14Label(),14) );
		doc.setData("ThisPrice15",getName(listThis.getLevel15Label(),15) );

		// Other-side headers follow the mapping: if nThisToOther[3] is 5, OtherPrice3 shows the
		// other list's level 5 label, or "Level 5" when that label is blank.
		doc.setData("OtherBook",getName(getOtherLevelName(nThisToOther[0]), nThisToOther[0]));
		doc.setData("OtherPrice1",getName(getOtherLevelName(nThisToOther[1]), nThisToOther[1]) );
		doc.setData("OtherPrice2",getName(getOtherLevelName(nThisToOther[2]), nThisToOther[2]) );
		doc.setData("OtherPrice3",getName(getOtherLevelName(nThisToOther[3]), nThisToOther[3]) );
		doc.setData("OtherPrice4",getName(getOtherLevelName(nThisToOther[4]), nThisToOther[4]) );
		doc.setData("OtherPrice5",getName(getOtherLevelName(nThisToOther[5]), nThisToOther[5]) );
		doc.setData("OtherPrice6",getName(getOtherLevelName(nThisToOther[6]), nThisToOther[6]) );
		doc.setData("OtherPrice7",getName(getOtherLevelName(nThisToOther[7]), nThisToOther[7]) );
		doc.setData("OtherPrice8",getName(getOtherLevelName(nThisToOther[8]), nThisToOther[8]) );
		doc.setData("OtherPrice9",getName(getOtherLevelName(nThisToOther[9]), nThisToOther[9]) );
		doc.setData("OtherPrice10",getName(getOtherLevelName(nThisToOther[10]), nThisToOther[10]) );
		doc.setData("OtherPrice11",getName(getOtherLevelName(nThisToOther[11]), nThisToOther[11]) );
		doc.setData("OtherPrice12",getName(getOtherLevelName(nThisToOther[12]), nThisToOther[12]) );
		doc.setData("OtherPrice13",getName(getOtherLevelName(nThisToOther[13]), nThisToOther[13]) );
		doc.setData("OtherPrice14",getName(getOtherLevelName(nThisToOther[14]), nThisToOther[14]) );
		doc.setData("OtherPrice15",getName(getOtherLevelName(nThisToOther[15]), nThisToOther[15]) );

		String strKey;

		if(bShowDeletes)
		{
			DynamicTable dtDel = getNewTable();
			java.util.Enumeration en = hThis.keys();
			while(en.hasMoreElements())
			{	strKey = (String)en.nextElement();
				if(hOther.get(strKey) == null)
					addRow(dtDel, (CHSC_MANUFACTURERPARTSLISTDATA)hThis.get(strKey));
			}
			dtDel.sort(COL_PART);
			doc.setData("Deletes",dtDel);
		}

		if(bShowAdds)
		{
			DynamicTable dtAdds = getNewTable();
			java.util.Enumeration en = hOther.keys();
			while(en.hasMoreElements())
			{	strKey = (String)en.nextElement();
				if(hThis.get(strKey) == null)
					addRow(dtAdds, (CHSC_MANUFACTURERPARTSLISTDATA)hOther.get(strKey));
			}
			dtAdds.sort(COL_PART);
			doc.setData("Adds",dtAdds);
		}

		if(bShowChanges)
		{
			DynamicTable dtChanges = getNewTable();
			java.util.Enumeration en = hOther.keys();
			while(en.hasMoreElements())
			{	strKey = (String)en.nextElement();
				// Only parts present in both lists are passed on; compareRow itself decides
				// whether a row is written.
				if(hThis.get(strKey) != null)
				{
					compareRow(dtChanges, nThisToOther,
						(CHSC_MANUFACTURERPARTSLISTDATA)hThis.get(strKey),
						(CHSC_MANUFACTURERPARTSLISTDATA)hOther.get(strKey));
				}
			}
			dtChanges.sort(COL_PART);
			doc.setData("Changes",dtChanges);
		}



		PrinterJob.print(context, null, strPrinter, doc, false);
	}

	/**
	 * Index 0 names the book price. Any value outside 0 to 15 gives an empty string, which getName
	 * then turns into "Level n".
	 */
	String getOtherLevelName(int n)
	{
		switch(n)
		{
			case 0:return "Book";
			case 1:return listOther.getLevel1Label();
			case 2:return listOther.getLevel2Label();
			case 3:return listOther.getLevel3Label();
			case 4:return listOther.getLevel4Label();
			case 5:return listOther.getLevel5Label();
			case 6:return listOther.getLevel6Label();
			case 7:return listOther.getLevel7Label();
			case 8:return listOther.getLevel8Label();
			case 9:return listOther.getLevel9Label();
			case 10:return listOther.getLevel10Label();
			case 11:return listOther.getLevel11Label();
			case 12:return listOther.getLevel12Label();
			case 13:return listOther.getLevel13Label();
			case 14:return listOther.getLevel14Label();
			case 15:return listOther.getLevel15Label();
		}
		return "";
	}


	/**
	 * Falls back to "Level n" when the label is blank or null, so every header has text.
	 */
	String getName(String strAlias,int nDefault)
	{
		if(StringExtras.isBlankNULL(strAlias))
			return "Level "+nDefault;
		return strAlias;
	}


	/**
	 * If two part numbers clean to the same key, for example "AB-12" and "ab 12", the row put
	 * later replaces the earlier one, and only that one is compared.
	 */
	Hashtable load(CHSC_MANUFACTURER_PARTS_LIST list)
	throws java.sql.SQLException
	{
		Hashtable h = new Hashtable();
		String PartNumber;
		CHSC_MANUFACTURERPARTSLISTDATA data;

		ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> v = CHSC_MANUFACTURERPARTSLISTDATA.getManufacturerData(context.getAnyConnection(),list);
		for(int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			data = v.get(nIndex);
			PartNumber = cleanPart(data.getPartNumber());
			h.put(PartNumber,data);
		}
		return h;
	}

	/**
	 * Keeps the raw exception rows after loadExceptions has indexed them into hExceptions.
	 */
	java.util.Vector vExcptions = null;

	/**
	 * Exceptions are loaded only for the first list. The exception flag therefore reflects that
	 * list alone, even on rows for parts only in the second list.
	 */
	void loadExceptions(CHSC_MANUFACTURER_PARTS_LIST list)
	throws java.sql.SQLException
	{
		hExceptions = new Hashtable();
		String PartNumber;

		CHSC_MANUFACTURERPARTSLISTEX data;

		vExcptions = CHSC_MANUFACTURERPARTSLISTEX.getManufacturerData(context, list.getDBID(), list.getPartsListIDN());
		for(int nIndex = 0; nIndex < vExcptions.size(); nIndex++)
		{
			data = (CHSC_MANUFACTURERPARTSLISTEX)vExcptions.get(nIndex);
			PartNumber = cleanPart(data.getPartNumber());
			hExceptions.put(PartNumber,data);
		}
	}

	/**
	 * Removes spaces, dashes, slashes and dots, then uppercases, so "ab-12/3.x" and "AB 123X" both
	 * become "AB123X".
	 */
	String cleanPart(String str)
	{
		return StringExtras.removeChars(str," -/.").toUpperCase();
	}


	/**
	 * Header names matter: compareRow fills cells by these names, for example "Price3" or
	 * "BComm3", so renaming a header here breaks those writes.
	 */
	DynamicTable getNewTable()
	{
		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_PART,"Part");
		dt.setHeader(COL_BOOK,"Book");
		dt.setHeader(COL_BOOK_B,"BBook");
		dt.setHeader(COL_BOOK_D,"DBook");
		dt.setHeader(COL_EXCEPTION,"Exceptions");

		for(int nIndex = 1; nIndex <= 15; nIndex++)
		{
			dt.setHeader(COL_PRICE+nIndex-1,"Price"+nIndex);
			dt.setHeader(COL_COMM+nIndex-1,"Comm"+nIndex);

			dt.setHeader(COL_PRICE_B+nIndex-1,"BPrice"+nIndex);
			dt.setHeader(COL_COMM_B+nIndex-1,"BComm"+nIndex);

			dt.setHeader(COL_PRICE_D+nIndex-1,"DPrice"+nIndex);
		}

		return dt;
	}

	/**
	 * Fills only the single-list columns (book, the 15 prices and 15 commissions) from one row. It
	 * serves both the adds and the deletes table, so the B and D columns stay empty.
	 */
	void addRow(DynamicTable dt, CHSC_MANUFACTURERPARTSLISTDATA data)
	{
		dt.addRow("");
		dt.set(COL_PART, data.getPartNumber());
		dt.set(COL_BOOK, styles.CFormat(data.getBookPrice()));

		// n steps from 0 to 14, so level k lands at COL_PRICE + k - 1 and COL_COMM + k - 1,
		// matching the "Pricek" and "Commk" headers.
		int n = 0;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel1Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel1Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel2Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel2Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel3Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel3Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel4Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel4Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel5Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel5Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel6Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel6Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel7Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel7Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel8Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel8Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel9Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel9Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel10Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel10Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel11Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel11Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel12Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel12Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel13Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel13Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel14Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel14Commission()));
		n++;
		dt.set(COL_PRICE+n, styles.CFormat(data.getLevel15Price()));
		dt.set(COL_COMM+n, styles.PFormat100(data.getLevel15Commission()));
		n++;

		if(hExceptions.get(cleanPart(data.getPartNumber())) != null)
			dt.set(COL_EXCEPTION,"*** PRICE EXCEPTIONS FOUND ***");

	}

	/**
	 * A null counts as zero: null against 0.00 is equal, while null against 5 differs. compareTo
	 * ignores scale, so 2.0 and 2.00 count as equal.
	 */
	boolean isDifferent(BigDecimal a, BigDecimal b)
	{
		if(a == null && b == null)
			return false;

		if(a == null && b != null )
		{
			if(b.doubleValue() != 0.0d)
				return true;
			return false;
		}

		if(a != null && b == null)
		{
			if(a.doubleValue() != 0.0d)
				return true;
			return false;
		}

		return a.compareTo(b) != 0;
	}

	/**
	 * Gives the change from bd1 to bd2 relative to bd1. For 10 and 12 it passes 2 and 10 to
	 * PFormat. A null input or a zero base gives null, which leaves the cell empty.
	 */
	String diff(BigDecimal bd1, BigDecimal bd2 )
	{
		if(bd1 == null || bd2 == null)
			return null;
		if(bd1.doubleValue() == 0.0d)
			return null;

		return styles.PFormat(bd2.subtract(bd1),bd1);
	}


	/** compare the two datas and add a row if they differ */
	void compareRow(DynamicTable dt, int[] nThisToOther,
		CHSC_MANUFACTURERPARTSLISTDATA data1,
		CHSC_MANUFACTURERPARTSLISTDATA data2)
	{
		// bAdd stays true until the first differing level opens the row, so unchanged parts
		// produce no row at all.
		boolean bAdd = true; // we will add a row if this is _TRUE_
		// Level 0 is the book price. Its commission is compared too, so a commission change at
		// level 0 opens a row, but only the book price columns are written for that level.
		for(int nIndex = 0; nIndex < 16; nIndex++)
		{
			if( isDifferent(data1.getPriceAtLevel(nIndex), data2.getPriceAtLevel(nThisToOther[nIndex]))
				||
				isDifferent(data1.getCommissionAtLevel(nIndex), data2.getCommissionAtLevel(nThisToOther[nIndex]))
						)
			{
				if(bAdd)
				{
					bAdd = false;
					dt.addRow("");
					dt.set(COL_PART, data1.getPartNumber());
				}

				if(nIndex == 0)
				{
					dt.set("Book",
							styles.CFormat(data1.getPriceAtLevel(nIndex)));
					dt.set("BBook",
							styles.CFormat(data2.getPriceAtLevel(nThisToOther[nIndex])));
					dt.set("DBook",
							diff(data1.getPriceAtLevel(nIndex), data2.getPriceAtLevel(nThisToOther[nIndex])));
				}else{

					// Only differing levels are filled; the other columns of the row stay blank,
					// so a reader sees just the changed levels.
					dt.set("Price"+nIndex,
							styles.CFormat(data1.getPriceAtLevel(nIndex)));
					dt.set("BPrice"+nIndex,
							styles.CFormat(data2.getPriceAtLevel(nThisToOther[nIndex])));
					dt.set("Comm"+nIndex,
							styles.PFormat100(data1.getCommissionAtLevel(nIndex)));
					dt.set("BComm"+nIndex,
							styles.PFormat100(data2.getCommissionAtLevel(nThisToOther[nIndex])));

					dt.set("DPrice"+nIndex,
							diff(data1.getPriceAtLevel(nIndex), data2.getPriceAtLevel(nThisToOther[nIndex])));

				}
			}
		}
		// The exception flag is set only when a row was added, since dt.set writes to the current
		// row, which otherwise belongs to a different part.
		if(!bAdd)
		{
			if(hExceptions.get(cleanPart(data1.getPartNumber())) != null)
				dt.set(COL_EXCEPTION,"*** PRICE EXCEPTIONS FOUND ***");
		}
	}

	/** if the two data's differ */
		boolean isDifferent(int[] nThisToOther,
		CHSC_MANUFACTURERPARTSLISTDATA data1,
		CHSC_MANUFACTURERPARTSLISTDATA data2)
	{
		// Returns on the first level whose price or commission differs, using the same mapping and
		// null rules as compareRow.
		for(int nIndex = 0; nIndex < 16; nIndex++)
		{
			if( isDifferent(data1.getPriceAtLevel(nIndex), data2.getPriceAtLevel(nThisToOther[nIndex]))
				||
				isDifferent(data1.getCommissionAtLevel(nIndex), data2.getCommissionAtLevel(nThisToOther[nIndex]))
						)
						return true;
		}
		return false;
	}

}
