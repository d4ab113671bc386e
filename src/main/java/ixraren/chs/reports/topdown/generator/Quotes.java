/*
 * Produces quote data for the top-down report by building a SELECT over CHSC_QUOTE from the
 * filter's quote clause and loading each row as a quote. Each quote goes to a Quotes_Intersection,
 * and accepted quotes are collected into one of four results: a total Element, a keyed vector, a
 * row-by-column table, or grouped DynamicTables with subtotals and grand totals for a printed
 * document. Each of these four methods calls setTransaction, then okToAdd, before reading keys or
 * values.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Generator;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.Distributor;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Quotes extends Generator
{

	//---------------------------------------------------------
	public static final int COL_QuoteNum =			0;
	public static final int COL_Project = 			1;
	public static final int COL_Contractor = 		2;
	public static final int COL_Status =			3;
	public static final int COL_Quoter =			4;
	public static final int COL_BidDate =			5;
	public static final int COL_QuoteTotal =		6;
	public static final int COL_QuoteCommission =	7;
	public static final int COL_POTotal =		8;
	public static final int COL_POCommission =	9;
	public static final int COL_MFGs =			10;
	public static final int COL_DISTs =			11;
	public static final int COL_Contacts =		12;
	public static final int COL_Quote =			13;
	public static final int COLS =				14;
	
	//---------------------------------------------------------
	Column column;
	/**
	 * Sort column and direction applied to every group table in getDynamicTableTransactions; by
	 * default tables sort on the quote number, ascending.
	 */
	int nSort = 0;
	boolean bAscending = true;

	public void setSort(int n, boolean b) { nSort = n; bAscending = b; }

	//-----------------------------------------------------------------
	public Quotes(UserContext context)
	{
		super(context);
	}
	
	
	//---------------------------------------------------------------------------------
	String getQuery(Filter filter)
	{
		// Without a non-blank filter clause the query selects every quote.
		String strQuery = "SELECT " + CHSC_QUOTE.getSelectListS() +
				" FROM CHSC_QUOTE "; 
		String strFilter = filter.getQuoteFilter();
		if (! StringExtras.isBlankNULL(strFilter))
		{
			strQuery += " WHERE " + strFilter;
		}
		return strQuery;
	}

	@Override
	public int estimateCounts(Filter filter) throws SQLException
	{
		// Uses the same filter clause as getQuery, so the count matches the rows the other methods
		// iterate.
		String strQuery = "SELECT COUNT(*) " + 
				" FROM CHSC_QUOTE "; 
		String strFilter = filter.getQuoteFilter();
		if (! StringExtras.isBlankNULL(strFilter))
		{
			strQuery += " WHERE " + strFilter;
		}
		return SQL.getInt(context.getAnyConnection(), strQuery);
	}
	
	
	//---------------------------------------------------------------------------------
	@Override
	public DBObject[] getTransactions(Filter filter) throws SQLException
	{
		String strQuery = getQuery(filter);
		return CHSC_QUOTE_Factory.getInstance().loadObjects(context, strQuery);
	}
	
	//---------------------------------------------------------------------------------
	DynamicTable newTable()
	{
		// Headers are set by column index, so display order follows the COL_ constants rather than
		// the order of these calls.
		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_QuoteNum, "QuoteNum");
		dt.setHeader(COL_Project, "Project");
		dt.setHeader(COL_Contractor, "Contractor");
		dt.setHeader(COL_Status, "Status");
		dt.setHeader(COL_Quoter, "Quoter");
		dt.setHeader(COL_BidDate, "BidDate");
		dt.setHeader(COL_QuoteTotal, "QuoteTotal");
		dt.setHeader(COL_QuoteCommission, "QuoteCommission");
		dt.setHeader(COL_POTotal, "POTotal");
		dt.setHeader(COL_POCommission, "POCommission");
		dt.setHeader(COL_DISTs, "DISTs");
		dt.setHeader(COL_MFGs, "MFGs");
		dt.setHeader(COL_Contacts, "Contacts");
		dt.setHeader(COL_Quote, "Quote");
		return dt;
		
	}
	
	//---------------------------------------------------------------------------------
    public String getDistributorDetails(
    		String strDistributorID, 
    		String strContactDBID, 
    		int nContactID) throws SQLException 
    {
    	// Falls back to the raw distributor ID when no distributor is found; a found contact's
    	// full name is appended in parentheses, giving "<distributor name> (<contact name>)".
    	String str = strDistributorID;
		CHSC_DISTRIBUTORS dist = 
			CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
    	if (dist != null)
    	{
    		str = dist.getDistributorName();
    	}
		
		CHSC_CONTACTS cnt = 
			CHSC_CONTACTS_Factory.getInstance().getContact(
					context, strContactDBID, nContactID);
    	if (cnt != null)
    	{
    		str += " (" + cnt.getFullName() + ")";
    	}
    	
        return str;
    }


	//--------------------------------------------------------------------
	public String getContacts(CHSC_QUOTE quote) throws SQLException
	{
		CHSC_QUOTECONTACT[] cnts = 
			CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), 
					quote.getDBID(), quote.getQuoteID());
		
		String str = "";
		// Only contacts with a non-blank distributor ID are listed. Each entry is role, ":_", the
		// distributor details, the responsible user in parentheses when set, then three spaces.
		// The result therefore ends in spaces, and it is empty when no contact qualifies.
		for (int nIndex = 0; nIndex < cnts.length; nIndex++)
		{
			if (cnts[nIndex].getDistributorID() != null &&
					cnts[nIndex].getDistributorID().trim().length() > 0)
			{
				String strName = 
					getDistributorDetails(
						cnts[nIndex].getDistributorID(), 
						cnts[nIndex].getContactDBID(), 
						cnts[nIndex].getContactID());
				
				str += cnts[nIndex].getRole() + ":_" + strName;
				if (! StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID()))
				{
					str += " (" + cnts[nIndex].getResposibleUserID() + ")";
				}
				str += "   ";
			}
		}
		return str;
	}
	
	
	//---------------------------------------------------------------------------------
	public boolean getDynamicTableTransactions(
			Filter filter, Column column, Document doc, ReportTemplate rt) throws SQLException
	{
		// Maps each row key to its own DynamicTable; subtotals live in each table's data under ST_
		// keys, while grand totals stay in local variables.
		Hashtable h = new Hashtable();
		String strQuery = getQuery(filter);
		Intersection intersection = new Quotes_Intersection(filter);
		intersection.setRow(column);		
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		Styles styles = Styles.getInstance();
		BigDecimal bdGT_QuoteTotal = Constants.bd0;
		BigDecimal bdGT_QuoteCommission = Constants.bd0;
		BigDecimal bdGT_POTotal = Constants.bd0;
		BigDecimal bdGT_POCommission = Constants.bd0;
		
		while(res.next())
		{
			CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context, res);
			rt.countTransaction();
			intersection.setTransaction(quote);
			if (intersection.okToAdd())
			{
				HashSet hs = intersection.getRowKeys();
				Iterator i = hs.iterator();
				while (i.hasNext())
				{
					String strKey = (String)i.next();
					intersection.getRatio(strKey);
					
					// A null key is stored as "" because Hashtable rejects null keys; that group
					// sorts first later.
					strKey = strKey == null ? "" : strKey;
					DynamicTable dt = (DynamicTable)h.get(strKey);
					if (dt == null)
					{
						dt = newTable();
						h.put(strKey, dt);

						// Seeding zero subtotals lets the reads below cast and add without null
						// checks.
						dt.setData("ST_QuoteTotal", Constants.bd0);
						dt.setData("ST_QuoteCommission", Constants.bd0);
						dt.setData("ST_POTotal", Constants.bd0);
						dt.setData("ST_POCommission", Constants.bd0);
					}
					
					BigDecimal bdST_QuoteTotal = (BigDecimal)dt.getData("ST_QuoteTotal");
					BigDecimal bdST_QuoteCommission = (BigDecimal)dt.getData("ST_QuoteCommission");
					BigDecimal bdST_POTotal = (BigDecimal)dt.getData("ST_POTotal");
					BigDecimal bdST_POCommission = (BigDecimal)dt.getData("ST_POCommission");
					
					// Each key a quote maps to adds its own row, so a quote matching several keys
					// appears in several tables and enters the grand totals once per key.
					dt.addRow("");
					// Amounts are this key's share as computed by the row column, times the filter
					// ratio when filter values are enabled.
					Element element = intersection.getValue(strKey);
					BigDecimal bdTotalPrice = element.getSales();
					element.getOverage();
					element.getCommission();
					element.getMarkup();
					BigDecimal bdTotalEarnings = element.getEarnings();
					
					dt.set(COL_QuoteNum, quote.getQuoteNumber());
					dt.set(COL_Project, quote.getProject());
					CHSC_QUOTECONTACT[] cnts = 
						CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), 
								quote.getDBID(), quote.getQuoteID());
					// When several contacts have the role Contractor, the last one's free-form
					// description ends up in the cell.
					for (int nIndex = 0; nIndex < cnts.length; nIndex++)
					{
						if (StringExtras.isEqualNULL(cnts[nIndex].getRole(), "Contractor"))
						{
							dt.set(COL_Contractor, cnts[nIndex].getFreeFormDescription());
						}
					}
					CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(quote.getStatus());  
					dt.set(COL_Status, "" + status);
					dt.set(COL_Quoter, quote.getQuoterUserID());
					dt.set(COL_BidDate, styles.DFormat(quote.getBidDate()));
					
					bdST_QuoteTotal = bdST_QuoteTotal.add(bdTotalPrice);
					bdGT_QuoteTotal = bdGT_QuoteTotal.add(bdTotalPrice);
					dt.set(COL_QuoteTotal, styles.CFormat(bdTotalPrice));
					bdST_QuoteCommission = bdST_QuoteCommission.add(bdTotalEarnings);
					bdGT_QuoteCommission = bdGT_QuoteCommission.add(bdTotalEarnings);
					
					dt.set(COL_QuoteCommission, styles.CFormat(bdTotalEarnings));
					
					// Daily quotes carry a single distributor ID on the quote; other quotes list
					// their quote distributors comma-separated, e.g. "D1, D2".
					if (quote.isDailyQuote())
					{
						dt.set(COL_DISTs, quote.getDistributorID());
					}
					else
					{
						CHSC_QUOTEDISTRIBUTOR[] dists = 
							CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(
									context, quote);
						String str = "";
						for (int nIndex = 0; nIndex < dists.length; nIndex++)
						{
							if (nIndex > 0)
							{
								str += ", ";
							}
							str += dists[nIndex].getDistributorID();
						}
						dt.set(COL_DISTs, str);
					}
					
					dt.set(COL_Contacts, getContacts(quote));
					dt.set(COL_MFGs, quote.getQuotedManufacturers(true, context.getAnyConnection()));
					
					// PO totals come from orders linked to this quote; if the lookup returns null,
					// the PO cells stay unset and the subtotals are unchanged.
					CHSC_PO[] pos = 
						CHSC_PO_Factory.getInstance().getMatchingRows(
							context, quote.getMyType(), quote.getDBID(), quote.getQuoteID());
					if (pos != null)
					{
						BigDecimal bdTotPO = Constants.bd0;
						BigDecimal bdTotPOCommission = Constants.bd0;
						
						for (int nRow = 0; nRow < pos.length; nRow++)
						{
							// Check to filter the Orders Total and Commission for row matching
							if (intersection.getRow() instanceof Manufacturer)
							{
								if (StringExtras.isEqualNULL(strKey, pos[nRow].getManufacturerID()))
								{
									bdTotPO = bdTotPO.add(pos[nRow].getTotalPrice());
									bdTotPOCommission = 
										bdTotPOCommission.add(pos[nRow].getTotalEarnings());
								}
							}
							else if (intersection.getRow() instanceof Distributor)
							{
								if (StringExtras.isEqualNULL(strKey, pos[nRow].getDistributorID()))
								{
									bdTotPO = bdTotPO.add(pos[nRow].getTotalPrice());
									bdTotPOCommission = 
										bdTotPOCommission.add(pos[nRow].getTotalEarnings());
								}
							}
							else
							{
								bdTotPO = bdTotPO.add(pos[nRow].getTotalPrice());
								bdTotPOCommission = 
									bdTotPOCommission.add(pos[nRow].getTotalEarnings());
							}
						}
						dt.set(COL_POTotal, styles.CFormat(bdTotPO));
						bdST_POTotal = bdST_POTotal.add(bdTotPO);
						bdGT_POTotal = bdGT_POTotal.add(bdTotPO);
						dt.set(COL_POCommission, styles.CFormat(bdTotPOCommission));
						bdST_POCommission = bdST_POCommission.add(bdTotPOCommission);
						bdGT_POCommission = bdGT_POCommission.add(bdTotPOCommission);
					}
					
					dt.set("Quote", quote);
					
					// BigDecimal is immutable, so the updated subtotals must be written back into
					// the table data or this row's amounts would be lost.
					dt.setData("ST_QuoteTotal", bdST_QuoteTotal);
					dt.setData("ST_QuoteCommission", bdST_QuoteCommission);
					dt.setData("ST_POTotal", bdST_POTotal);
					dt.setData("ST_POCommission", bdST_POCommission);
				}
				
			}
		}
		DBObject.close(res);
		if (h.size() > 0)
		{
			// Keys are copied out and sorted so groups appear in the string order of their keys
			// rather than in Hashtable order.
			String[] astr = new String[h.size()];
			Enumeration e = h.keys();
			for (int nIndex = 0; nIndex < astr.length; nIndex++)
			{
				astr[nIndex] = (String)e.nextElement();
			}
			Arrays.sort(astr);
			Vector vTables = new Vector();
			for (int nIndex = 0; nIndex < astr.length; nIndex++)
			{
				DynamicTable dt = (DynamicTable)h.get(astr[nIndex]);
				vTables.add(dt);
				dt.sort(nSort, bAscending);
				// Here column is the method parameter, which shadows the field of the same name;
				// getKeyName turns the key into the group caption.
				dt.setData("SubGroup", column.getKeyName(astr[nIndex]));
				
				// Subtotals are read as BigDecimal before being replaced by formatted strings, so
				// this step can run only once per table.
				BigDecimal bdST_QuoteTotal = (BigDecimal)dt.getData("ST_QuoteTotal");
				BigDecimal bdST_QuoteCommission = (BigDecimal)dt.getData("ST_QuoteCommission");
				BigDecimal bdST_POTotal = (BigDecimal)dt.getData("ST_POTotal");
				BigDecimal bdST_POCommission = (BigDecimal)dt.getData("ST_POCommission");
				dt.setData("ST_QuoteTotal", styles.CFormat(bdST_QuoteTotal));
				dt.setData("ST_QuoteCommission", styles.CFormat(bdST_QuoteCommission));
				dt.setData("ST_POTotal", styles.CFormat(bdST_POTotal));
				dt.setData("ST_POCommission", styles.CFormat(bdST_POCommission));
				
				// PFormat receives the PO total and the quote total, pairing orders against quotes
				// for each group; the grand ratios below do the same across all groups.
				dt.setData("ST_SalesRatio", styles.PFormat(bdST_POTotal, bdST_QuoteTotal));
				dt.setData("ST_CommissionRatio", 
						styles.PFormat(bdST_POCommission, bdST_QuoteCommission));
			}
			doc.setData("GT_QuoteTotal", styles.CFormat(bdGT_QuoteTotal));
			doc.setData("GT_QuoteCommission", styles.CFormat(bdGT_QuoteCommission));
			doc.setData("GT_POTotal", styles.CFormat(bdGT_POTotal));
			doc.setData("GT_POCommission", styles.CFormat(bdGT_POCommission));
			
			doc.setData("GT_SalesRatio", styles.PFormat(bdGT_POTotal, bdGT_QuoteTotal));
			doc.setData("GT_CommissionRatio", 
					styles.PFormat(bdGT_POCommission, bdGT_QuoteCommission));
			
			// Document data is set only when at least one group exists, and the return value tells
			// the caller whether anything was added.
			doc.setData("Quotes", vTables);
		}
		return h.size() > 0;
	}
	
	//---------------------------------------------------------------------------------
	@Override
	public Element getTotal(Filter filter, ReportTemplate rt) throws SQLException
	{
		// No row column is set here; each accepted quote contributes a new Element built from the
		// whole quote, with ratio applied using its filter ratio, and these are summed.
		Element element = new Element();
		String strQuery = getQuery(filter);
		Intersection intersection = new Quotes_Intersection(filter);
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		while(res.next())
		{
			CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context, res);
			rt.countTransaction();
			intersection.setTransaction(quote);
			if (intersection.okToAdd())
			{
				BigDecimal bdFilterRatio = intersection.getFilterRatio();
				Element elementT = new Element(quote);
				elementT.ratio(bdFilterRatio);
				element.add(elementT);
			}
		}
		DBObject.close(res);
		return element;
	}


	//---------------------------------------------------------------------------------
	@Override
	public ixraren.chs.reports.topdown.Vector getVector
		(Filter filter, ReportTemplate rt, Column column) throws SQLException
	{
		// Adds one Element per accepted quote per row key to the vector; rt may be null here, in
		// which case nothing is counted.
		ixraren.chs.reports.topdown.Vector v = new ixraren.chs.reports.topdown.Vector(column);
		String strQuery = getQuery(filter);
		Intersection intersection = new Quotes_Intersection(filter);
		intersection.setRow(column);
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		while(res.next())
		{
			CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context, res);
			if (rt != null)
			{
				rt.countTransaction();
			}
			intersection.setTransaction(quote);
			if (intersection.okToAdd())
			{
				HashSet hs = intersection.getRowKeys();
				Iterator i = hs.iterator();
				while (i.hasNext())
				{
					String strKey = (String)i.next();
					Element element = intersection.getValue(strKey);
					v.add(strKey, element);
				}
				
			}
		}
		DBObject.close(res);
		return v;
	}
	
	//---------------------------------------------------------------------------------
	@Override
	public Table getTable(Filter filter, ReportTemplate rt, Column row, Column column) throws SQLException
	{
		// Every accepted quote adds an element to each pairing of its row keys and column keys, so
		// two row keys and three column keys give six cells.
		Table table = new Table(row, column);
		String strQuery = getQuery(filter);
		Intersection intersection = new Quotes_Intersection(filter);
		intersection.setRow(row);
		intersection.setColumn(column);
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		while(res.next())
		{
			CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context, res);
			if (rt != null)
			{
				rt.countTransaction();
			}
			intersection.setTransaction(quote);
			if (intersection.okToAdd())
			{
				HashSet hsColumn = intersection.getColumnKeys();
				HashSet hsRow = intersection.getRowKeys();
				
				Iterator iRow = hsRow.iterator();
				while (iRow.hasNext())
				{
					String strRow = (String)iRow.next();
					Iterator iColumn = hsColumn.iterator();
					while (iColumn.hasNext())
					{
						String strColumn = (String)iColumn.next();
						Element element = intersection.getValue(strRow, strColumn);
						table.add(strRow, strColumn, element);
					}
				}
			}
		}
		DBObject.close(res);
		return table;
	}



	
}
