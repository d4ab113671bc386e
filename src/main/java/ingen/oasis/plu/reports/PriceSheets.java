/*
 * Builds price sheet documents, one for each pairing of a selected customer with a selected
 * manufacturer, from the saved report parameters. getDocuments reads the selections and calls
 * print for each pair. print fetches the manufacturer's price list for that customer, groups its
 * parts into one table per manufacturer class through getTable, and spreads each part's warehouse
 * codes into column pairs through condition and getState. The fields tables, vWHSE_HDR and
 * strWHSE_HDR are rebuilt by each print call, so calls must not overlap, while the warehouses
 * cache lasts as long as the instance.
 */
package ingen.oasis.plu.reports;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportDialog;
import ingen.oasis.reports.ReportParameterPanel;
import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.chs.swing.MultiSelectorDistributorOrContact;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.WaitForMeMonitor;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class PriceSheets
                extends FeatureWrapper
                implements IReport
{
	static final Styles styles = Styles.getInstance();

	/**
	 * Layout of each category table: fixed columns 0 to 4, then pairs of warehouse code and state
	 * starting at column 5, and the part's stock in the last one.
	 */
	public static final int COL_PartNumber = 0;
	public static final int COL_Description = 1;
	public static final int COL_Program = 2;
	public static final int COL_Price = 3;
	public static final int COL_Part = 4;
	public static final int COL_WHSE = 5;
	public static final int COL_WHSE_MAX = 15;
	public static final int COL_Stock = 15;

	public static final int COLS = 16;

	/**
	 * Warehouse codes seen so far in the current document, joined with semicolons in first-seen
	 * order; stays null until a part lists a warehouse.
	 */
	String strWHSE_HDR = null;
	/**
	 * The same codes as a list; the code at index n owns table column 5 + 2n, with its state in
	 * the next column.
	 */
	Vector vWHSE_HDR = new Vector();

	/**
	 * Set only by cancel and checked between documents in getDocuments; nothing resets it, so once
	 * set this instance produces no further documents.
	 */
	boolean bCancel = false;

	public void cancel()
	{
		bCancel = true;
	}

	public PriceSheets()
	{
		super("ingen.oasis.plu.reports.PriceSheets","Price Sheets","V2.7.0-0001", "Produce price sheet(s) for customers", null);
	}

	public String getReportFileName()
	{
		return "PriceSheets.xml";
	}


	public String getFormName() 
	{ 
		return "PriceSheets.xml"; 
	}

	public String getWWWWizardDirectory() 
	{
		return "PriceSheets";
	}

	public void action(FeatureAction action) 
	{
		try
		{
			ReportDialog.activate(action.getComponent(),ixraren.chs.UserLogin.getContext(action.getComponent(),2048, 64),this,null);
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(),"Error starting report",ex);
		}
	}

	public ReportParameterPanel getUI() 
	{
		return new PriceSheets_Panel();
	}

	public Vector getDocuments(
		UserContext context, 
		WaitForMeMonitor monitor,
	    String strStoredTitle,
	    String strXML,
	    String strCustomDocument)
	throws Exception
	{
		monitor.setComments("Initializing");

		PreferencesXML xmlp = new PreferencesXML(strXML);
		boolean bShowSelected = xmlp.get("cbShowSelected",true);

		MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
		multiManufacturer.setPreferences(xmlp.get("multiManufacturer"));
		CHSC_MANUFACTURERS[] mfgs = multiManufacturer.getManufacturers();

		MultiSelectorDistributorOrContact multiCustomer = new MultiSelectorDistributorOrContact();
		multiCustomer.setPreferences(xmlp.get("multiCustomer"));
		DBObject[] dbos = multiCustomer.getSelected();

		Vector docs = new Vector();


		// Without both selections no document is made and an empty vector is returned.
		if (dbos != null && mfgs != null)
		{
			// Customers form the outer loop, so documents come out grouped by customer; two
			// customers and three manufacturers give six documents.
			for (int nDIST = 0; nDIST < dbos.length && !bCancel; nDIST++)
			{
				for (int nMFG = 0; nMFG < mfgs.length && !bCancel; nMFG++)
				{
					Document doc = ingen.oasis.documents.Document.getDocument(context, this, getFormName(), strCustomDocument);
					doc.setData("Title", strStoredTitle);

					print(context, doc, mfgs[nMFG], dbos[nDIST],bShowSelected);
					docs.add(doc);
				}
			}
		}

		// Reported as complete even when cancel stopped the loops early.
		monitor.setStatus(100,"Complete");
		return docs;
	}

	public void print(
		UserContext context, 
		Document doc,
		CHSC_MANUFACTURERS mfg,
		DBObject dbo,
		boolean bShowSelected)
	throws Exception
	{
		CHSC_DISTRIBUTORS dist = null;
		CHSC_CONTACTS cnt = null;

		// Resetting the header state here makes warehouse columns number from one again in each
		// document.
		strWHSE_HDR = null;
		vWHSE_HDR.clear();

		if (dbo instanceof CHSC_DISTRIBUTORS)
			dist = (CHSC_DISTRIBUTORS)dbo;

		// A contact is printed under its own distributor as the customer, and the contact is
		// stored as well.
		if (dbo instanceof CHSC_CONTACTS)
		{
			cnt = (CHSC_CONTACTS)dbo;

			dist = cnt.getDistributor(context);
		}

		doc.setData("MFGLogo",mfg.getLogo());
		doc.setData("manufacturer",mfg);
		doc.setData("customer",dist);
		doc.setData("contact",cnt);
		doc.setData("Terms",mfg.getPriceSheetTerms());
		doc.setData("FreightAllowed",styles.CFormat(mfg.getAllowanceAmount()));
		doc.setData("MinimumOrder",styles.CFormat(mfg.getMinAmount()));
		// Tables from the previous document are dropped; the warehouse cache is kept because its
		// keys include the manufacturer.
		tables.clear();

		PriceListContext plc = new PriceListContext(context);
		plc.setWaitTimeInSeconds(60);

		plc.setManufacturerID(mfg.getManufacturerID());
		
		// When no distributor was resolved, the price list is requested by manufacturer only.
		if (dist != null)
			plc.setCustomerID(dist.getDistributorID());
		
		CHSC_MANUFACTURER_PARTS_LIST list = plc.getPriceList();

		if (list == null)
		{
			doc.setData("EndDate","No list found");
		}
		else
		{
			doc.setData("list", list);
			doc.setData("EndDate", styles.DFormat(list.getEffectiveEnd()));
			doc.setData("StartDate", styles.DFormat(list.getEffectiveStart()));

			ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> partHeaders = CHSC_MANUFACTURERPARTSLISTDATA.getForList(context,list,bShowSelected);

			for (CHSC_MANUFACTURERPARTSLISTDATA partH : partHeaders)
			{
				Part part = PriceList.getInstance().getPart(plc,partH.getPartNumber());

				// Each part goes to the table of its manufacturer class; a null class shares the
				// table keyed by the empty string.
				DynamicTable dt = getTable(context, mfg.getManufacturerID(), part.getMFGClassID());

				dt.addRow();

				dt.set(COL_PartNumber, ""+part.getPartNumber());
				dt.set(COL_Description, part.getDescription());
				dt.set(COL_Program, part.getProgram());
				dt.set(COL_Stock, part.getStock());
				dt.set(COL_Price, styles.CFormat(part.getOPrice()));

				// get the warehouses for this record
				String[] strs = condition(part.getMFGWarehouse());
				if (strs != null)
				{
					// The bound 5 + 2n + 1 < 16 allows n from 0 to 4, so only the first five
					// header warehouses get columns; a sixth code still appears in WHSE_HDR but is
					// never placed in a row.
					for (int nElement = 0; nElement < strs.length && COL_WHSE + nElement * 2 + 1 < COLS; nElement++)
					{
						// strs has one slot per header position, null where this part lacks that
						// warehouse, which keeps each warehouse in the same columns across rows.
						dt.set(COL_WHSE + nElement * 2, strs[nElement]);
						dt.set(COL_WHSE + nElement * 2 + 1, getState(context, mfg.getManufacturerID(), strs[nElement]));
					}
				}

				dt.set("Part", partH);
			}

			DynamicTable[] dts = new DynamicTable[tables.size()];

			String[] strKeys = ixraren.util.Hashtable.getAndSortKeys(tables);

			int nIndex = 0;

			for (int nKey = 0; nKey < strKeys.length; nKey++)
			{
				dts[nIndex] = (DynamicTable)tables.get(strKeys[nKey]);
				// Labels are set only after every row is added, so tables created early still
				// receive warehouses first seen in later parts.
				dts[nIndex].setData("WHSE_HDR",strWHSE_HDR);

				for (int nWHSE = 0; nWHSE < vWHSE_HDR.size(); nWHSE++)
				{
					String strT = (String)vWHSE_HDR.get(nWHSE);
					dts[nIndex].setData("WHSE_" + (nWHSE + 1), strT);
				}

				// Rows are ordered by the part number column, whatever order the list returned
				// them in.
				dts[nIndex].sort(COL_PartNumber);
				nIndex++;
			}

			doc.setData("Tables", dts);
			// The warehouse legend is built from the complete header list of this document.
			doc.setData("WHSE_TABLE",getWarehouseTable(context, mfg.getManufacturerID()));
		}
	}


	/**
	 * Lists the header warehouses in first-seen order, one row for each code the factory resolves;
	 * unresolved codes are skipped and the Default column is filled only for default warehouses.
	 */
	DynamicTable getWarehouseTable(UserContext context, String strManufacturer)
	throws SQLException
	{
		DynamicTable dt = new DynamicTable(5);

		dt.setHeader(0, "CODE");
		dt.setHeader(1, "City");
		dt.setHeader(2, "State");
		dt.setHeader(3, "Warehouse");
		dt.setHeader(4, "Default");
		
		for (int nIndex = 0; nIndex < vWHSE_HDR.size(); nIndex++)
		{
			String strT = (String)vWHSE_HDR.get(nIndex);

			CHSC_MANUFACTURER_WAREHOUSE whse = getWarehouse(context, strManufacturer, strT);
			if (whse != null)
			{
				dt.addRow();
		
				dt.set(0,whse.getCode());
				dt.set(1,whse.getShipCity());
				dt.set(2,whse.getShipState());
				dt.set("Warehouse",whse);
				
				if (whse.isDefault())
					dt.set(4,"Default");
			}
						
		}
		return dt;
	}

	/**
	 * Gives an empty string for blank or unknown codes, so the state column never receives null
	 * from here.
	 */
	String getState(UserContext context, String strManufacturerID, String strT)
		throws SQLException
	{
		CHSC_MANUFACTURER_WAREHOUSE whse = getWarehouse(context, strManufacturerID, strT);
		if (whse == null)
			return "";
		return whse.getShipState();
	}

	/**
	 * Cache of warehouse lookups keyed by manufacturer ID and code, for example M1:ATL; it lives
	 * as long as the report instance.
	 */
	Hashtable warehouses = new Hashtable();

	CHSC_MANUFACTURER_WAREHOUSE getWarehouse(UserContext context, String strManufacturer, String strT)
		throws SQLException
	{
		if (StringExtras.isBlankNULL(strT))
			return null;

		String strKey = strManufacturer + ":" + strT;

		CHSC_MANUFACTURER_WAREHOUSE whse = null;

		Object cached = warehouses.get(strKey);

		// A miss queries the factory on any connection of the context and caches the result, so
		// each manufacturer and code pair reaches the database at most once.
		if (cached == null)
		{
			whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(),strManufacturer, strT);
			// an empty string marks a warehouse that was looked up but not found
			if (whse == null)
				warehouses.put(strKey,"");
			else
				warehouses.put(strKey,whse);
		}

		else
		{
			// A cached empty string falls through and yields null without a new query.
			if (cached instanceof CHSC_MANUFACTURER_WAREHOUSE)
				whse = (CHSC_MANUFACTURER_WAREHOUSE)cached;
		}

		return whse;
	}



	/**
	 * Splits a part's warehouse list on semicolons and commas, appends unseen codes to both header
	 * fields, and returns an array as long as the whole header. Example: with an empty header, A;B
	 * gives header [A,B] and returns [A,B]; then B,C gives header [A,B,C] and returns [null,B,C].
	 * A blank list returns null, and repeated codes in one list collapse in the set.
	 */
	String[] condition(
		String strSet)
	{
		String[] strs = null;

		if (!StringExtras.isBlankNULL(strSet))
		{
			HashSet selected = new HashSet();
			StringTokenizer tokenizer = new StringTokenizer(strSet, ";,");

			while ( tokenizer.hasMoreElements() )
			{
				String strT = tokenizer.nextToken();

				selected.add(strT);

				if (contains(strT) == -1)
				{
					// The first code starts the string, so no leading separator is written.
					if (strWHSE_HDR == null)
						strWHSE_HDR = "";
					else
						strWHSE_HDR += ";";

					strWHSE_HDR += strT;
					vWHSE_HDR.add(strT);
				}
			}
			
			// Separators alone, such as ";;", yield no tokens, and null is returned.
			if (selected.size() > 0)
			{
				strs = new String[vWHSE_HDR.size()];

				for (int nIndex = 0; nIndex < vWHSE_HDR.size(); nIndex++)
				{
					String strT = (String)vWHSE_HDR.get(nIndex);

					if (selected.contains(strT))
						strs[nIndex] = strT;
				}
			}
		}

		return strs;
	}

	/**
	 * Linear search of the header list, giving the code's index or -1 when it is absent.
	 */
	int contains(
		String str)
	{
		for (int nIndex = 0; nIndex < vWHSE_HDR.size(); nIndex++)
		{
			String strT = (String)vWHSE_HDR.get(nIndex);
			if (strT.equals(str))
				return nIndex;
		}
		return -1;
	}

	Hashtable tables = new Hashtable();

	/**
	 * Returns the table for a manufacturer class, creating it on first use; new tables get labels
	 * WHSE_1 to WHSE_5 for the code columns and WHSE_n_ST for each state column beside them.
	 */
	DynamicTable getTable(
		UserContext context,
		String strManufacturerID,
		String strClass)
	throws Exception
	{
		if (strClass == null)
			strClass = "";

		DynamicTable dt = (DynamicTable)tables.get(strClass);
		if (dt == null)		
		{
			dt = new DynamicTable(COLS);
			dt.setData("Category",strClass);
			dt.setHeader(COL_PartNumber, "PartNumber");
			dt.setHeader(COL_Description, "Description");
			dt.setHeader(COL_Program, "Program");
			dt.setHeader(COL_Price, "Price");
			dt.setHeader(COL_Part, "Part");
			dt.setHeader(COL_Stock, "Stock");

			for (int nIndex = COL_WHSE; nIndex < COL_WHSE_MAX; nIndex = nIndex + 2)
			{
				// nIndex takes 5, 7, 9, 11 and 13, giving nCol 1 to 5.
				int nCol = (nIndex - COL_WHSE)/2 + 1;

				dt.setHeader(nIndex, "WHSE_" + nCol);
				dt.setHeader(nIndex + 1, "WHSE_" + nCol + "_ST");
			}

			tables.put(strClass, dt);
		}

		return dt;
	}

	public Field[] getFields(
		UserContext context)
	throws SQLException
	{
		return null;
	}
}
