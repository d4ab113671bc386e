/*
 * Builds purchase-order report data from the CHSC_PO table for the top-down report framework.
 * Every scan method runs the same filtered SELECT from getQuery and turns each row into a CHSC_PO.
 * It counts the row on the optional ReportTemplate, then keeps the PO only if okToAdd and a
 * POs_Intersection built from the same Filter both accept it. getTotal folds kept POs into one
 * Element, getVector into one Element per row key, getTable into one per row and column key pair,
 * and getDynamicTableTransactions into printable DynamicTable groups with subtotals plus
 * document-level grand totals. The sort settings from setSort and the one-entry resell company
 * cache are instance state that persists across calls.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Generator;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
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
import java.util.Objects;
import java.util.Vector;

/**
 * Generator for purchase orders; every query and lookup below goes through the context that the
 * constructor passes to Generator.
 */
public class POs
extends Generator
{
	Column column;
	
	/**
	 * Sort key handed unchanged to DynamicTable.sort, together with bAscending, for every group
	 * table that getDynamicTableTransactions returns; unless setSort runs first these stay 0 and
	 * ascending.
	 */
	int nSort = 0;
	
	boolean bAscending = true;
	
	/**
	 * Only affects getDynamicTableTransactions, which reads both fields when it sorts each group's
	 * rows; the values persist on this instance, so they apply to every later call until changed
	 * again.
	 */
	public void setSort(int n, boolean b)
	{
		nSort = n;
		bAscending = b;
	}
	
	public POs(UserContext context)
	{
		super(context);
	}
	
	/**
	 * Both this and estimateCounts apply filter.getPOFilter(true) to CHSC_PO, so the count and the
	 * scanned rows match at the SQL level; the select list comes from CHSC_PO.getSelectListS, and
	 * every scan method hands the resulting rows to CHSC_PO_Factory.newCHSC_PO.
	 */
	String getQuery(Filter filter)
	{
		String
		strQuery = "SELECT " + CHSC_PO.getSelectListS() + " FROM CHSC_PO ";
		String
		strFilter = filter.getPOFilter(true);
		// A blank or null filter adds no WHERE clause, so every PO row is selected.
		if(!StringExtras.isBlankNULL(strFilter))
			strQuery += " WHERE " + strFilter;
		return strQuery;
	}
	
	/**
	 * Counts rows matching the same WHERE clause as getQuery. The scan methods can still drop rows
	 * through okToAdd and the intersection check, so the number of POs they keep can be lower than
	 * this count but not higher.
	 */
	public int estimateCounts(Filter filter)
	throws SQLException
	{
		String
		strQuery = "SELECT COUNT(*) "
			+ " FROM CHSC_PO ";

		String
		strFilter = filter.getPOFilter(true);
		if(!StringExtras.isBlankNULL(strFilter))
			strQuery += " WHERE " + strFilter;

		return SQL.getInt(context.getAnyConnection(), strQuery);
	}
	
	/**
	 * Loads every PO that passes the SQL filter in one call, with no okToAdd or intersection
	 * checks, unlike the scan methods below; the CHSC_PO array is returned as DBObject[].
	 */
	public DBObject[] getTransactions(Filter filter)
	throws SQLException
	{
		String
		strQuery = getQuery(filter);
		
		CHSC_PO[]
		pos = CHSC_PO_Factory.getInstance().loadObjects(context, strQuery);
		
		return pos;
	}
	
	/**
	 * Creates an empty table for one group. Header order determines each column's position, and
	 * the header names are the keys that dt.set and getColumnByName use in
	 * getDynamicTableTransactions, so renaming a header here means renaming it at those calls too.
	 */
	DynamicTable newTable()
	{
		// 45 equals the number of headers set below, where nCount runs from 0 to 44.
		DynamicTable
		dt = new DynamicTable(45);
		
		int
		nCount = 0;
		dt.setHeader(nCount++, "PO");
		dt.setHeader(nCount++, "PODate");
		dt.setHeader(nCount++, "POResell");
		dt.setHeader(nCount++, "POTotalPrice");
		dt.setHeader(nCount++, "POTotalMargin");
		dt.setHeader(nCount++, "POTotalMarginBalance");
		dt.setHeader(nCount++, "POAmountDue");
		dt.setHeader(nCount++, "POTotalCommission");
		dt.setHeader(nCount++, "POTotalOverage");
		dt.setHeader(nCount++, "POTotalPaid");
		dt.setHeader(nCount++, "POSalesBalance");
		dt.setHeader(nCount++, "PORepSplits");
		// HPR holds the release state label (Part., Hold or Rel.), while the Hold, Partial and
		// Release columns hold a Y flag for the one state that applies to the PO.
		dt.setHeader(nCount++, "HPR");
		dt.setHeader(nCount++, "POCommissionPercentage");
		dt.setHeader(nCount++, "Manufacturer");
		dt.setHeader(nCount++, "Customer");
		dt.setHeader(nCount++, "CustomerID");
		dt.setHeader(nCount++, "Quoter");
		dt.setHeader(nCount++, "CSR");
		dt.setHeader(nCount++, "Status");
		dt.setHeader(nCount++, "POTotalCommissionBalance");
		dt.setHeader(nCount++, "ResellCompany");
		dt.setHeader(nCount++, "FreightAllowed");
		dt.setHeader(nCount++, "Project");
		dt.setHeader(nCount++, "Hold");
		// The Hold* and Partial* columns carry each PO's figures split by its released fraction;
		// Partial* shows the released share, which the subtotal and grand total keys call Release.
		dt.setHeader(nCount++, "HoldPOTotalPrice");
		dt.setHeader(nCount++, "HoldPOAmountDue");
		dt.setHeader(nCount++, "HoldPOTotalCommission");
		dt.setHeader(nCount++, "HoldPOTotalOverage");
		dt.setHeader(nCount++, "HoldPOTotalPaid");
		dt.setHeader(nCount++, "HoldPOSalesBalance");
		dt.setHeader(nCount++, "HoldPOTotalCommissionBalance");
		dt.setHeader(nCount++, "HoldPOTotalMargin");
		dt.setHeader(nCount++, "HoldPOTotalMarginBalance");
		dt.setHeader(nCount++, "Partial");
		dt.setHeader(nCount++, "PartialPOTotalPrice");
		dt.setHeader(nCount++, "PartialPOAmountDue");
		dt.setHeader(nCount++, "PartialPOTotalCommission");
		dt.setHeader(nCount++, "PartialPOTotalOverage");
		dt.setHeader(nCount++, "PartialPOTotalPaid");
		dt.setHeader(nCount++, "PartialPOSalesBalance");
		dt.setHeader(nCount++, "PartialPOTotalCommissionBalance");
		dt.setHeader(nCount++, "PartialPOTotalMargin");
		dt.setHeader(nCount++, "PartialPOTotalMarginBalance");
		dt.setHeader(nCount++, "Release");
		return dt;
	}
	
	/**
	 * One-entry cache for getResellCompany: co is the last company loaded and strCoID the ID it
	 * was loaded for.
	 */
	CHSC_BUYSELL_COMPANY
	co = null;
	
	String
	strCoID = null;
	
	/**
	 * Returns the resell company for strID, querying only when the cache is empty or the ID
	 * differs from the last one. Consecutive resell POs with the same BSID therefore share one
	 * lookup, while alternating IDs query every time; Objects.equals lets a null ID match a cached
	 * null ID.
	 */
	CHSC_BUYSELL_COMPANY getResellCompany(String strID)
	{
		if(co == null || !Objects.equals(strID, strCoID))
			try {
				co = CHSC_BUYSELL_COMPANY.getACompany(context, strID);
				strCoID = strID;
			}
			catch(SQLException e) {
				// A failed lookup clears co and leaves strCoID unchanged; because co is then null,
				// the next call queries again whatever ID it gets, and this call returns null,
				// which becomes the ResellCompany cell.
				co = null;
			}
		
		return co;
	
	}
	
	/**
	 * Returns true for every PO here. All four scan methods check it before the intersection sees
	 * the PO, so a subclass can override it to exclude POs; any SQLException it throws propagates
	 * out of the scan.
	 */
	public boolean okToAdd(CHSC_PO po)
		throws SQLException
	{
		return true;
	}

	/**
	 * Builds one DynamicTable per group key of column, each with a detail row per kept PO when
	 * bShowPOs is set and subtotals stored as table data; grand totals and the ordered table list
	 * go onto doc. Every money figure is also split into a hold and a release share by the PO's
	 * released fraction. Returns true when at least one group was built, false when no PO
	 * qualified, in which case doc is left untouched.
	 */
	public boolean getDynamicTableTransactions(
		Filter filter,
		Column column,
		boolean bShowPOs,
		Document doc,
		ReportTemplate
		rt,
		boolean bShowEarnings)
	throws SQLException
	{
		// Maps group key to that group's DynamicTable; a raw Hashtable, which rejects null keys,
		// hence the null key mapping further down.
		Hashtable
		h = new Hashtable();
		
		String
		strQuery = getQuery(filter);

		// Setting the row to column makes getRowKeys return this PO's group keys under that
		// column, and getRatio the weight used for each of them.
		Intersection
		intersection = new POs_Intersection(filter);

		intersection.setRow(column);
		
	    ResultSet
	    res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		
	    Styles
	    styles = Styles.getInstance();
	    
	    // The first ten locals are per-PO working values, recomputed for each key of each PO; the
	    // GT_ locals sum across all groups and go to doc at the end. BigDecimal is immutable, so
	    // every add below reassigns its variable.
	    BigDecimal
		bdTotalPrice = Constants.bd0,
		bdReleaseAmount = Constants.bd0,
		bdAmountDue = Constants.bd0,
		bdTotalCommission = Constants.bd0,
		bdTotalOverage = Constants.bd0,
		bdTotalPaid = Constants.bd0,
		bdSalesBalance = Constants.bd0,
		bdCommissionBalance = Constants.bd0,
		bdTotalMargin = Constants.bd0,
		bdTotalMarginBalance = Constants.bd0,

		bdGT_TotalPrice = Constants.bd0,
		bdGT_AmountDue = Constants.bd0,
		bdGT_TotalCommission = Constants.bd0,
		bdGT_TotalOverage = Constants.bd0,
		bdGT_TotalPaid = Constants.bd0,
		bdGT_SalesBalance = Constants.bd0,
		bdGT_TotalCommissionBalance = Constants.bd0,
		bdGT_TotalMargin = Constants.bd0,
		bdGT_TotalMarginBalance = Constants.bd0,
		
		bdGT_HoldTotalPrice = Constants.bd0,
		bdGT_HoldAmountDue = Constants.bd0,
		bdGT_HoldTotalCommission = Constants.bd0,
		bdGT_HoldTotalOverage = Constants.bd0,
		bdGT_HoldTotalPaid = Constants.bd0,
		bdGT_HoldSalesBalance = Constants.bd0,
		bdGT_HoldTotalCommissionBalance = Constants.bd0,
		bdGT_HoldTotalMargin = Constants.bd0,
		bdGT_HoldTotalMarginBalance = Constants.bd0,
		
		bdGT_ReleaseTotalPrice = Constants.bd0,
		bdGT_ReleaseAmountDue = Constants.bd0,
		bdGT_ReleaseTotalCommission = Constants.bd0,
		bdGT_ReleaseTotalOverage = Constants.bd0,
		bdGT_ReleaseTotalPaid = Constants.bd0,
		bdGT_ReleaseSalesBalance = Constants.bd0,
		bdGT_ReleaseTotalCommissionBalance = Constants.bd0,
		bdGT_ReleaseTotalMargin = Constants.bd0,
		bdGT_ReleaseTotalMarginBalance = Constants.bd0;
		
	    while(res.next())
	    {
	        // Each row becomes a CHSC_PO through the factory, the same conversion every scan
	        // method uses.
	        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);

	        // Every fetched row is counted, including those the checks below reject.
	        if(rt != null)
	        	rt.countTransaction();
	        
	        if(okToAdd(po))
	        {
	        	// The intersection is given the PO before any of its checks or lookups are called
	        	// for it.
	        	intersection.setTransaction(po);
	        	
	        	if(intersection.okToAdd())
			        {
	        		// A PO can map to several keys; it then gets a row in each group's table, and
	        		// the grand totals add every key's weighted share.
	        		HashSet
	        		hs = intersection.getRowKeys();
	        		
	        		Iterator
	        		i = hs.iterator();
	        		while(i.hasNext())
			        {
			        	String
			        	strKey = (String)i.next();
			        	
			        	// The ratio is looked up with the key as returned, before a null key is
			        	// replaced by the empty string for the table map.
			        	BigDecimal
						bdRatio = intersection.getRatio(strKey);
			        	
			        	// Hashtable throws NullPointerException on null keys, so a null group
			        	// becomes the empty string, which also sorts first when the tables are
			        	// ordered.
			        	strKey = strKey == null ? "" : strKey;
			        	DynamicTable
						dt = (DynamicTable)h.get(strKey);
						
						// First PO for this key: create the table and seed every subtotal with
						// zero so the getData casts below never meet null.
						if(dt == null)
						{
				            dt = newTable();
				            h.put(strKey, dt);
				            
				            dt.setData("ST_InvoiceSales", Constants.bd0);
				            dt.setData("ST_InvoiceEstCommission", Constants.bd0);
				            dt.setData("ST_InvoiceEstCommissionBalance", Constants.bd0);
				            dt.setData("ST_TotalPrice", Constants.bd0);
				            dt.setData("ST_AmountDue", Constants.bd0);
				            dt.setData("ST_TotalCommission", Constants.bd0);
				            dt.setData("ST_TotalOverage", Constants.bd0);
				            dt.setData("ST_TotalPaid", Constants.bd0);
				            dt.setData("ST_SalesBalance", Constants.bd0);
				            dt.setData("ST_TotalCommissionBalance", Constants.bd0);
				            dt.setData("ST_TotalMargin", Constants.bd0);
				            dt.setData("ST_TotalMarginBalance", Constants.bd0);
				            
				            dt.setData("ST_HoldTotalPrice", Constants.bd0);
				            dt.setData("ST_HoldAmountDue", Constants.bd0);
				            dt.setData("ST_HoldTotalCommission", Constants.bd0);
				            dt.setData("ST_HoldTotalOverage", Constants.bd0);
				            dt.setData("ST_HoldTotalPaid", Constants.bd0);
				            dt.setData("ST_HoldSalesBalance", Constants.bd0);
				            dt.setData("ST_HoldTotalCommissionBalance", Constants.bd0);
				            dt.setData("ST_HoldTotalMargin", Constants.bd0);
				            dt.setData("ST_HoldTotalMarginBalance", Constants.bd0);

				            dt.setData("ST_ReleaseTotalPrice", Constants.bd0);
				            dt.setData("ST_ReleaseAmountDue", Constants.bd0);
				            dt.setData("ST_ReleaseTotalCommission", Constants.bd0);
				            dt.setData("ST_ReleaseTotalOverage", Constants.bd0);
				            dt.setData("ST_ReleaseTotalPaid", Constants.bd0);
				            dt.setData("ST_ReleaseSalesBalance", Constants.bd0);
				            dt.setData("ST_ReleaseTotalCommissionBalance", Constants.bd0);
				            dt.setData("ST_ReleaseTotalMargin", Constants.bd0);
				            dt.setData("ST_ReleaseTotalMarginBalance", Constants.bd0);
						}
						
						// Current subtotals for this group; this PO's figures are summed into
						// these locals and written back with setData further down.
						BigDecimal
						bdST_TotalPrice = (BigDecimal)dt.getData("ST_TotalPrice");
						BigDecimal
						bdST_AmountDue = (BigDecimal)dt.getData("ST_AmountDue");
						BigDecimal
						bdST_TotalCommission = (BigDecimal)dt.getData("ST_TotalCommission");
						BigDecimal
						bdST_TotalOverage = (BigDecimal)dt.getData("ST_TotalOverage");
						BigDecimal
						bdST_TotalPaid = (BigDecimal)dt.getData("ST_TotalPaid");
						BigDecimal
						bdST_SalesBalance = (BigDecimal)dt.getData("ST_SalesBalance");
						BigDecimal
						bdST_TotalCommissionBalance = (BigDecimal)dt.getData("ST_TotalCommissionBalance");
						BigDecimal
						bdST_TotalMargin = (BigDecimal)dt.getData("ST_TotalMargin");
						BigDecimal
						bdST_TotalMarginBalance = (BigDecimal)dt.getData("ST_TotalMarginBalance");
						
				        BigDecimal
				        bdST_HoldTotalPrice = (BigDecimal)dt.getData("ST_HoldTotalPrice");
				        BigDecimal
				        bdST_HoldAmountDue = (BigDecimal)dt.getData("ST_HoldAmountDue");
				        BigDecimal
				        bdST_HoldTotalCommission = (BigDecimal)dt.getData("ST_HoldTotalCommission");
				        BigDecimal
				        bdST_HoldTotalOverage = (BigDecimal)dt.getData("ST_HoldTotalOverage");
				        BigDecimal
				        bdST_HoldTotalPaid = (BigDecimal)dt.getData("ST_HoldTotalPaid");
				        BigDecimal
				        bdST_HoldSalesBalance = (BigDecimal)dt.getData("ST_HoldSalesBalance");
				        BigDecimal
				        bdST_HoldTotalCommissionBalance = (BigDecimal)dt.getData("ST_HoldTotalCommissionBalance");
				        BigDecimal
				        bdST_HoldTotalMargin = (BigDecimal)dt.getData("ST_HoldTotalMargin");
				        BigDecimal
				        bdST_HoldTotalMarginBalance = (BigDecimal)dt.getData("ST_HoldTotalMarginBalance");
				        
				        BigDecimal
				        bdST_ReleaseTotalPrice = (BigDecimal)dt.getData("ST_ReleaseTotalPrice");
				        BigDecimal
				        bdST_ReleaseAmountDue = (BigDecimal)dt.getData("ST_ReleaseAmountDue");
				        BigDecimal
				        bdST_ReleaseTotalCommission = (BigDecimal)dt.getData("ST_ReleaseTotalCommission");
				        BigDecimal
				        bdST_ReleaseTotalOverage = (BigDecimal)dt.getData("ST_ReleaseTotalOverage");
				        BigDecimal
				        bdST_ReleaseTotalPaid = (BigDecimal)dt.getData("ST_ReleaseTotalPaid");
				        BigDecimal
				        bdST_ReleaseSalesBalance = (BigDecimal)dt.getData("ST_ReleaseSalesBalance");
				        BigDecimal
				        bdST_ReleaseTotalCommissionBalance = (BigDecimal)dt.getData("ST_ReleaseTotalCommissionBalance");
				        BigDecimal
				        bdST_ReleaseTotalMargin = (BigDecimal)dt.getData("ST_ReleaseTotalMargin");
				        BigDecimal
				        bdST_ReleaseTotalMarginBalance = (BigDecimal)dt.getData("ST_ReleaseTotalMarginBalance");
				        
				        // Builds the rep split text as account/percent pairs joined by commas,
				        // with the percent truncated by intValue: splits A at 60 and B at 40.5
				        // give A/60,B/40. With no splits the cell stays a single space. Splits are
				        // fetched inside the key loop, once per key of the PO.
				        String
				        strSplit = " ";
				        
				        CHSC_POSPLIT[]
				        spl = CHSC_POSPLIT.getAllForPO(context, po);
				        for(int 
				        	sRow = 0;
				        	sRow < spl.length;
				        	sRow++)
				        {
				        	if(sRow > 0)
					        	strSplit  += ("," + spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue());
				        	else
					        	strSplit  = (spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue());
				        }
				        
			        	// A non-null agency sales percentage scales the key's ratio, so ratio 1
			        	// with 50 percent becomes 0.5. The division runs in double, and new
			        	// BigDecimal(double) keeps the full binary expansion, so later products
			        	// carry long scales until CFormat formats them.
			        	BigDecimal
			        	bdAgencyPro = po.getAgencySalesPercentage();
			        	if(bdAgencyPro != null)
							bdRatio = bdRatio.multiply(new BigDecimal(bdAgencyPro.doubleValue() / 100));

			        	// Consolidation and buy POs are valued at vendor price, all others at sell
			        	// price.
			        	if(po.isConsolidation() || po.isBuy())
							bdTotalPrice = po.getTotalVendorPrice();
			        	else
							bdTotalPrice = po.getTotalSellPrice();
		        		
			        	// The released amount always comes from the sell side, even for buy and
			        	// consolidation POs valued at vendor price above.
			        	bdReleaseAmount = po.getTotalSellPriceReleased();
				        
				        // Sales balance is the part of the price not yet invoiced: price 1000 with
				        // 600 invoiced leaves 400.
				        bdSalesBalance =
				        	bdTotalPrice.subtract(po.getInvoicePrice(context));

				        // Resell POs earn margin rather than commission, so this branch sets
				        // margin and its balance and zeroes every commission and payment figure.
				        if(po.isSell())
				        {
				        	bdTotalMargin = po.getTotalMarkup();
				        	double
							nTotalPaid = po.getTotalSellPrice().doubleValue();
				        	double
							nAmountPaid = po.getAmountPaid(context).doubleValue();
							// Margin balance is the unpaid fraction of the margin. Margin 200 on
							// sell 1000 with 400 paid gives 200 × (1 − 0.4) = 120. A zero sell
							// price leaves the whole margin as the balance.
							if(nTotalPaid != 0)
				        		bdTotalMarginBalance =
				        			bdTotalMargin.multiply(new BigDecimal(1 - nAmountPaid / nTotalPaid));
							else
								bdTotalMarginBalance = bdTotalMargin;
							bdAmountDue = Constants.bd0;
							bdTotalCommission = Constants.bd0;
							bdTotalOverage = Constants.bd0;
							bdTotalPaid = Constants.bd0;
							bdCommissionBalance = Constants.bd0;
				        }
				        else
				        {
							// Other POs earn commission and carry no margin.
							bdAmountDue = po.getAmountDue(context);
							bdTotalOverage = po.getTotalOverageSplit();
							// Total commission includes the overage split, so overage 20 and
							// commission 80 give 100.
							bdTotalCommission = po.getTotalOverageSplit().add(po.getTotalCommission());
							bdTotalPaid = po.getAmountPaid(context);
							if(bdTotalCommission == null)
								bdTotalCommission = Constants.bd0;
							// Commission balance is commission minus amount paid: 100 with 70 paid
							// leaves 30.
							bdCommissionBalance =
								bdTotalCommission.subtract(po.getAmountPaid(context));
							bdTotalMargin = Constants.bd0;
							bdTotalMarginBalance = Constants.bd0;
						}

						// Any figure the PO returned as null becomes zero, so the ratio products
						// and sums below cannot meet a null.
						bdTotalPrice = bdTotalPrice == null ? Constants.bd0 : bdTotalPrice;
						bdReleaseAmount = bdReleaseAmount == null ? Constants.bd0 : bdReleaseAmount;
						bdAmountDue = bdAmountDue == null ? Constants.bd0 : bdAmountDue;
						bdTotalCommission = bdTotalCommission == null ? Constants.bd0 : bdTotalCommission;
						bdTotalOverage = bdTotalOverage == null ? Constants.bd0 : bdTotalOverage;
						bdTotalPaid = bdTotalPaid == null ? Constants.bd0 : bdTotalPaid;
						bdSalesBalance = bdSalesBalance == null ? Constants.bd0 : bdSalesBalance;
						bdCommissionBalance = bdCommissionBalance == null ? Constants.bd0 : bdCommissionBalance;
						bdTotalMargin = bdTotalMargin == null ? Constants.bd0 : bdTotalMargin;
						bdTotalMarginBalance = bdTotalMarginBalance == null ? Constants.bd0 : bdTotalMarginBalance;
						
						// Every figure is weighted by the key's ratio: price 1000 at ratio 0.5
						// counts 500 in this group.
						bdTotalPrice = bdTotalPrice.multiply(bdRatio);
						bdReleaseAmount = bdReleaseAmount.multiply(bdRatio);
						bdAmountDue = bdAmountDue.multiply(bdRatio);
						bdTotalCommission = bdTotalCommission.multiply(bdRatio);
						bdTotalOverage = bdTotalOverage.multiply(bdRatio);
						bdTotalPaid = bdTotalPaid.multiply(bdRatio);
						bdSalesBalance = bdSalesBalance.multiply(bdRatio);
						bdCommissionBalance = bdCommissionBalance.multiply(bdRatio);
						bdTotalMargin = bdTotalMargin.multiply(bdRatio);
						bdTotalMarginBalance = bdTotalMarginBalance.multiply(bdRatio);

						// Detail rows are written only when bShowPOs is set; subtotals and grand
						// totals accumulate either way.
						if(bShowPOs) {
							dt.addRow("");
							dt.set("PO", po);
							dt.set("PODate", styles.DFormat(po.getEntryDate()));
							
							// Resell POs show RS and buy POs Buy; any other type leaves the cell
							// unset.
							if(po.isSell())
								dt.set("POResell", "RS");
							else
							if(po.isBuy())
								dt.set("POResell", "Buy");

							dt.set("POTotalPrice", styles.CFormat(bdTotalPrice));
							dt.set("POAmountDue", styles.CFormat(bdAmountDue));
							dt.set("POTotalCommission", styles.CFormat(bdTotalCommission));
							dt.set("POTotalOverage", styles.CFormat(bdTotalOverage));
							dt.set("POTotalPaid", styles.CFormat(bdTotalPaid));
							dt.set("POSalesBalance", styles.CFormat(bdSalesBalance));
							dt.set("POTotalCommissionBalance", styles.CFormat(bdCommissionBalance));
							dt.set("PORepSplits", strSplit);
							dt.set("POTotalMargin", styles.CFormat(bdTotalMargin));
							dt.set("POTotalMarginBalance", styles.CFormat(bdTotalMarginBalance));
							// Partial release is checked before hold, so a PO marked both shows
							// Part. and only the Partial flag; a PO marked neither gives Rel. with
							// the Release flag.
							if(po.isPartialRelease())
							{
								dt.set("HPR", "Part.");
								dt.set("Partial", "Y");
							}
							else
							if(po.isHoldOrder())
							{
								dt.set("HPR", "Hold");
								dt.set("Hold", "Y");
							}
							else
							{
								dt.set("HPR", "Rel.");
								dt.set("Release", "Y");
							}

							String
							strJob = po.getCleanJobName(true);
							dt.set("Project", strJob);
							
							// Resell POs show the cached resell company and no manufacturer or
							// freight terms; other POs show their manufacturer and FtAllwd or PPD+
							// from isFreightAllowed.
							if(po.isSell())
							{
								dt.set("ResellCompany", getResellCompany(po.getBSID()));
								dt.set("Manufacturer", "");
								dt.set("FreightAllowed", "-");
							}
							else
							{
								dt.set("ResellCompany", "");
								
								// Manufacturer and distributor lookups run once per detail row, so
								// a PO in several groups is looked up once per group.
								CHSC_MANUFACTURERS
								mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
								dt.set("Manufacturer", mfg);
								
								if(po.isFreightAllowed(context))
									dt.set("FreightAllowed", "FtAllwd");
								else
									dt.set("FreightAllowed", "PPD+");
							}
							
							CHSC_DISTRIBUTORS
							dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID());
							// When no distributor is found, the raw distributor ID fills both
							// Customer and CustomerID.
							if(dist == null)
							{
								dt.set("Customer", po.getDistributorID());
								dt.set("CustomerID", po.getDistributorID());
							}
							else
							{
								dt.set("Customer", dist);
								dt.set("CustomerID", dist.getDisplayID());
							}
							dt.set("Quoter", po.getQuoterUserID());
							dt.set("CSR", po.getCSRUserID());
							CHSC_PO_STATUS
							status = CHSC_PO_STATUS.getByCode(context.getAnyConnection(), po.getStatus());
							// Concatenating with the empty string stores the status as text, and a
							// null status as the text null.
							dt.set("Status", "" + status);
						}
						
						// After the detail row has shown a resell PO's real price, its margin
						// replaces price, released amount and sales balance for all totals. Since
						// price and released amount are now equal, the release fraction below
						// works out to 1, so resell POs land wholly in the release share. Example:
						// sell price 1000 with margin 200 shows 1000 on its row but adds 200 to
						// ST_TotalPrice.
						if(po.isSell())
						{
							bdTotalPrice = bdTotalMargin;
							bdReleaseAmount = bdTotalMargin;
							bdSalesBalance = bdTotalMarginBalance;
						}
						
						// Group subtotals, built from the figures as possibly replaced just above.
						bdST_TotalPrice = bdST_TotalPrice.add(bdTotalPrice);
						bdST_AmountDue = bdST_AmountDue.add(bdAmountDue);
						bdST_TotalCommission = bdST_TotalCommission.add(bdTotalCommission);
						bdST_TotalOverage = bdST_TotalOverage.add(bdTotalOverage);
						bdST_TotalPaid = bdST_TotalPaid.add(bdTotalPaid);
						bdST_SalesBalance = bdST_SalesBalance.add(bdSalesBalance);
						bdST_TotalCommissionBalance = bdST_TotalCommissionBalance.add(bdCommissionBalance);
						bdST_TotalMargin = bdST_TotalMargin.add(bdTotalMargin);
						if(bdTotalMarginBalance != null)
							bdST_TotalMarginBalance = bdST_TotalMarginBalance.add(bdTotalMarginBalance);
						
						// Grand totals add the same figures as the subtotals, so each grand total
						// equals the sum of that subtotal over all groups.
						bdGT_TotalPrice = bdGT_TotalPrice.add(bdTotalPrice);
						bdGT_AmountDue = bdGT_AmountDue.add(bdAmountDue);
						bdGT_TotalCommission = bdGT_TotalCommission.add(bdTotalCommission);
						bdGT_TotalOverage = bdGT_TotalOverage.add(bdTotalOverage);
						bdGT_TotalPaid = bdGT_TotalPaid.add(bdTotalPaid);
						bdGT_SalesBalance = bdGT_SalesBalance.add(bdSalesBalance);
						bdGT_TotalCommissionBalance = bdGT_TotalCommissionBalance.add(bdCommissionBalance);
						bdGT_TotalMargin = bdGT_TotalMargin.add(bdTotalMargin);
						bdGT_TotalMarginBalance = bdGT_TotalMarginBalance.add(bdTotalMarginBalance);
						
				        // Release fraction is released amount over total price, both already
				        // weighted; a zero price counts as fully released. Price 1000 with 250
				        // released gives 0.25 release and 0.75 hold.
				        double
				        nTotalPrice = bdTotalPrice.doubleValue();
				        double
				        nRelease = nTotalPrice == 0
				        	? 1 : bdReleaseAmount.doubleValue() / nTotalPrice;
				        BigDecimal
				        bdRelease = new BigDecimal(nRelease);
				        BigDecimal
				        bdHold = new BigDecimal(1 - nRelease);
				        
				        // Every figure is split with the same two fractions: with hold 0.75, price
				        // 1000 puts 750 in the hold totals, and amount due 80 puts 60 there.
				        BigDecimal
				        bdHoldPOTotalPrice = bdTotalPrice.multiply(bdHold);
				        bdST_HoldTotalPrice = bdST_HoldTotalPrice.add(bdHoldPOTotalPrice);
				        bdGT_HoldTotalPrice = bdGT_HoldTotalPrice.add(bdHoldPOTotalPrice);

				        BigDecimal
				        bdHoldPOAmountDue = bdAmountDue.multiply(bdHold);
				        bdST_HoldAmountDue = bdST_HoldAmountDue.add(bdHoldPOAmountDue);
				        bdGT_HoldAmountDue = bdGT_HoldAmountDue.add(bdHoldPOAmountDue);

				        BigDecimal
				        bdHoldPOTotalCommission = bdTotalCommission.multiply(bdHold);
				        bdST_HoldTotalCommission = bdST_HoldTotalCommission.add(bdHoldPOTotalCommission);
				        bdGT_HoldTotalCommission = bdGT_HoldTotalCommission.add(bdHoldPOTotalCommission);

				        BigDecimal
				        bdHoldPOTotalOverage = bdTotalOverage.multiply(bdHold);
				        bdST_HoldTotalOverage = bdST_HoldTotalOverage.add(bdHoldPOTotalOverage);
				        bdGT_HoldTotalOverage = bdGT_HoldTotalOverage.add(bdHoldPOTotalOverage);

				        BigDecimal
				        bdHoldPOTotalPaid = bdTotalPaid.multiply(bdHold);
				        bdST_HoldTotalPaid = bdST_HoldTotalPaid.add(bdHoldPOTotalPaid);
				        bdGT_HoldTotalPaid = bdGT_HoldTotalPaid.add(bdHoldPOTotalPaid);

				        BigDecimal
				        bdHoldPOSalesBalance = bdSalesBalance.multiply(bdHold);
				        bdST_HoldSalesBalance = bdST_HoldSalesBalance.add(bdHoldPOSalesBalance);
				        bdGT_HoldSalesBalance = bdGT_HoldSalesBalance.add(bdHoldPOSalesBalance);

				        BigDecimal
				        bdHoldPOTotalCommissionBalance = bdCommissionBalance.multiply(bdHold);
				        bdST_HoldTotalCommissionBalance = bdST_HoldTotalCommissionBalance.add(bdHoldPOTotalCommissionBalance);
				        bdGT_HoldTotalCommissionBalance = bdGT_HoldTotalCommissionBalance.add(bdHoldPOTotalCommissionBalance);

				        BigDecimal
				        bdHoldPOTotalMargin = bdTotalMargin.multiply(bdHold);
				        bdST_HoldTotalMargin = bdST_HoldTotalMargin.add(bdHoldPOTotalMargin);
				        bdGT_HoldTotalMargin = bdGT_HoldTotalMargin.add(bdHoldPOTotalMargin);

				        BigDecimal
				        bdHoldPOTotalMarginBalance = bdTotalMarginBalance.multiply(bdHold);
				        bdST_HoldTotalMarginBalance = bdST_HoldTotalMarginBalance.add(bdHoldPOTotalMarginBalance);
				        bdGT_HoldTotalMarginBalance = bdGT_HoldTotalMarginBalance.add(bdHoldPOTotalMarginBalance);

				        // The released share goes into ST_Release and GT_Release totals but is
				        // shown in the Partial* columns of the row.
				        BigDecimal
				        bdPartialPOTotalPrice = bdTotalPrice.multiply(bdRelease);
				        bdST_ReleaseTotalPrice = bdST_ReleaseTotalPrice.add(bdPartialPOTotalPrice);
				        bdGT_ReleaseTotalPrice = bdGT_ReleaseTotalPrice.add(bdPartialPOTotalPrice);

				        BigDecimal
				        bdPartialPOAmountDue = bdAmountDue.multiply(bdRelease);
				        bdST_ReleaseAmountDue = bdST_ReleaseAmountDue.add(bdPartialPOAmountDue);
				        bdGT_ReleaseAmountDue = bdGT_ReleaseAmountDue.add(bdPartialPOAmountDue);

				        BigDecimal
				        bdPartialPOTotalCommission = bdTotalCommission.multiply(bdRelease);
				        bdST_ReleaseTotalCommission = bdST_ReleaseTotalCommission.add(bdPartialPOTotalCommission);
				        bdGT_ReleaseTotalCommission = bdGT_ReleaseTotalCommission.add(bdPartialPOTotalCommission);

				        BigDecimal
				        bdPartialPOTotalOverage = bdTotalOverage.multiply(bdRelease);
				        bdST_ReleaseTotalOverage = bdST_ReleaseTotalOverage.add(bdPartialPOTotalOverage);
				        bdGT_ReleaseTotalOverage = bdGT_ReleaseTotalOverage.add(bdPartialPOTotalOverage);

				        BigDecimal
				        bdPartialPOTotalPaid = bdTotalPaid.multiply(bdRelease);
				        bdST_ReleaseTotalPaid = bdST_ReleaseTotalPaid.add(bdPartialPOTotalPaid);
				        bdGT_ReleaseTotalPaid = bdGT_ReleaseTotalPaid.add(bdPartialPOTotalPaid);

				        BigDecimal
				        bdPartialPOSalesBalance = bdSalesBalance.multiply(bdRelease);
				        bdST_ReleaseSalesBalance = bdST_ReleaseSalesBalance.add(bdPartialPOSalesBalance);
				        bdGT_ReleaseSalesBalance = bdGT_ReleaseSalesBalance.add(bdPartialPOSalesBalance);

				        BigDecimal
				        bdPartialPOTotalCommissionBalance = bdCommissionBalance.multiply(bdRelease);
				        bdST_ReleaseTotalCommissionBalance = bdST_ReleaseTotalCommissionBalance.add(bdPartialPOTotalCommissionBalance);
				        bdGT_ReleaseTotalCommissionBalance = bdGT_ReleaseTotalCommissionBalance.add(bdPartialPOTotalCommissionBalance);

				        BigDecimal
				        bdPartialPOTotalMargin = bdTotalMargin.multiply(bdRelease);
				        bdST_ReleaseTotalMargin = bdST_ReleaseTotalMargin.add(bdPartialPOTotalMargin);
				        bdGT_ReleaseTotalMargin = bdGT_ReleaseTotalMargin.add(bdPartialPOTotalMargin);

				        BigDecimal
				        bdPartialPOTotalMarginBalance = bdTotalMarginBalance.multiply(bdRelease);
				        bdST_ReleaseTotalMarginBalance = bdST_ReleaseTotalMarginBalance.add(bdPartialPOTotalMarginBalance);
				        bdGT_ReleaseTotalMarginBalance = bdGT_ReleaseTotalMarginBalance.add(bdPartialPOTotalMarginBalance);
				                        
				        // Hold and partial cells are written only when a detail row was added
				        // above.
				        if(bShowPOs) {
					        dt.set("HoldPOTotalPrice", styles.CFormat(bdHoldPOTotalPrice));
					        dt.set("HoldPOAmountDue", styles.CFormat(bdHoldPOAmountDue));
					        dt.set("HoldPOTotalCommission", styles.CFormat(bdHoldPOTotalCommission));
					        dt.set("HoldPOTotalOverage", styles.CFormat(bdHoldPOTotalOverage));
					        dt.set("HoldPOTotalPaid", styles.CFormat(bdHoldPOTotalPaid));
					        dt.set("HoldPOSalesBalance", styles.CFormat(bdHoldPOSalesBalance));
					        dt.set("HoldPOTotalCommissionBalance", styles.CFormat(bdHoldPOTotalCommissionBalance));
					        dt.set("HoldPOTotalMargin", styles.CFormat(bdHoldPOTotalMargin));
					        dt.set("HoldPOTotalMarginBalance", styles.CFormat(bdHoldPOTotalMarginBalance));

					        dt.set("PartialPOTotalPrice", styles.CFormat(bdPartialPOTotalPrice));
					        dt.set("PartialPOAmountDue", styles.CFormat(bdPartialPOAmountDue));
					        dt.set("PartialPOTotalCommission", styles.CFormat(bdPartialPOTotalCommission));
					        dt.set("PartialPOTotalOverage", styles.CFormat(bdPartialPOTotalOverage));
					        dt.set("PartialPOTotalPaid", styles.CFormat(bdPartialPOTotalPaid));
					        dt.set("PartialPOSalesBalance", styles.CFormat(bdPartialPOSalesBalance));
					        dt.set("PartialPOTotalCommissionBalance", styles.CFormat(bdPartialPOTotalCommissionBalance));
					        dt.set("PartialPOTotalMargin", styles.CFormat(bdPartialPOTotalMargin));
					        dt.set("PartialPOTotalMarginBalance", styles.CFormat(bdPartialPOTotalMarginBalance));
				        }
				        
						// Commission percentage is commission over price after the resell
						// replacement, divided at the commission's scale with half-up rounding;
						// commission 50 on price 1000 gives 0.05. A zero price shows a dash, and
						// resell POs with a nonzero margin, whose commission is zero, show zero.
						if(bShowPOs) {
							if(bdTotalCommission != null && bdTotalPrice != null && bdTotalPrice.doubleValue() != 0)
								dt.set("POCommissionPercentage"
									, styles.P2Format(
										bdTotalCommission.divide(bdTotalPrice, BigDecimal.ROUND_HALF_UP)));
							else
								dt.set("POCommissionPercentage", "-");
				        }
				        
						// Write the sums back; the locals only held new BigDecimal references, so
						// skipping this would lose this PO's share from the group.
						dt.setData("ST_TotalPrice", bdST_TotalPrice);
						dt.setData("ST_AmountDue", bdST_AmountDue);
						dt.setData("ST_TotalCommission", bdST_TotalCommission);
						dt.setData("ST_TotalOverage", bdST_TotalOverage);
						dt.setData("ST_TotalPaid", bdST_TotalPaid);
						dt.setData("ST_SalesBalance", bdST_SalesBalance);
						dt.setData("ST_TotalCommissionBalance", bdST_TotalCommissionBalance);
						dt.setData("ST_TotalMargin", bdST_TotalMargin);
						dt.setData("ST_TotalMarginBalance", bdST_TotalMarginBalance);
						
				        dt.setData("ST_HoldTotalPrice", bdST_HoldTotalPrice);
				        dt.setData("ST_HoldAmountDue", bdST_HoldAmountDue);
				        dt.setData("ST_HoldTotalCommission", bdST_HoldTotalCommission);
				        dt.setData("ST_HoldTotalOverage", bdST_HoldTotalOverage);
				        dt.setData("ST_HoldTotalPaid", bdST_HoldTotalPaid);
				        dt.setData("ST_HoldSalesBalance", bdST_HoldSalesBalance);
				        dt.setData("ST_HoldTotalCommissionBalance", bdST_HoldTotalCommissionBalance);
				        dt.setData("ST_HoldTotalMargin", bdST_HoldTotalMargin);
				        dt.setData("ST_HoldTotalMarginBalance", bdST_HoldTotalMarginBalance);
				        
				        dt.setData("ST_ReleaseTotalPrice", bdST_ReleaseTotalPrice);
				        dt.setData("ST_ReleaseAmountDue", bdST_ReleaseAmountDue);
				        dt.setData("ST_ReleaseTotalCommission", bdST_ReleaseTotalCommission);
				        dt.setData("ST_ReleaseTotalOverage", bdST_ReleaseTotalOverage);
				        dt.setData("ST_ReleaseTotalPaid", bdST_ReleaseTotalPaid);
				        dt.setData("ST_ReleaseSalesBalance", bdST_ReleaseSalesBalance);
				        dt.setData("ST_ReleaseTotalCommissionBalance", bdST_ReleaseTotalCommissionBalance);
				        dt.setData("ST_ReleaseTotalMargin", bdST_ReleaseTotalMargin);
				        dt.setData("ST_ReleaseTotalMarginBalance", bdST_ReleaseTotalMarginBalance);
			        }
				}
	        }
	    }
		// Closes the result set once all rows are read; each scan method ends its loop this way.
		DBObject.close(res);
		
	    // No kept PO means no group, so the method returns false and leaves doc without totals or
	    // tables.
	    if(h.size() > 0)
	    {
	    	// Keys are copied out of the Hashtable and sorted in natural String order, which sets
	    	// the order of the tables in the POs vector.
	    	String[]
			astr = new String[h.size()];
			Enumeration
			e = h.keys();
			for(int 
				nIndex = 0;
				nIndex < astr.length;
				nIndex++)
			{
				astr[nIndex] = (String)e.nextElement();
			}
			Arrays.sort(astr);
			Vector
			vTables = new Vector();
			for(int 
				nIndex = 0;
				nIndex < astr.length;
				nIndex++)
			{
				DynamicTable
				dt = (DynamicTable)h.get(astr[nIndex]);
				vTables.add(dt);
				// Rows are sorted with the values from setSort; all groups share one setting.
				dt.sort(nSort, bAscending);
				// SubGroup carries the display name that column.getKeyName gives for the key.
				dt.setData("SubGroup", column.getKeyName(astr[nIndex]));
				// Subtotals are swapped from BigDecimal to formatted strings here, after all
				// accumulation is done; any getData cast to BigDecimal after this point would
				// fail.
				dt.setData("ST_TotalPrice", styles.CFormat((BigDecimal)dt.getData("ST_TotalPrice")));
				dt.setData("ST_AmountDue", styles.CFormat((BigDecimal)dt.getData("ST_AmountDue")));
				dt.setData("ST_TotalCommission", styles.CFormat((BigDecimal)dt.getData("ST_TotalCommission")));
				dt.setData("ST_TotalOverage", styles.CFormat((BigDecimal)dt.getData("ST_TotalOverage")));
				dt.setData("ST_TotalPaid", styles.CFormat((BigDecimal)dt.getData("ST_TotalPaid")));
				dt.setData("ST_SalesBalance", styles.CFormat((BigDecimal)dt.getData("ST_SalesBalance")));
				dt.setData("ST_TotalCommissionBalance", styles.CFormat((BigDecimal)dt.getData("ST_TotalCommissionBalance")));
				dt.setData("ST_TotalMargin", styles.CFormat((BigDecimal)dt.getData("ST_TotalMargin")));
				dt.setData("ST_TotalMarginBalance", styles.CFormat((BigDecimal)dt.getData("ST_TotalMarginBalance")));
				
		        dt.setData("ST_HoldTotalPrice", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalPrice")));
		        dt.setData("ST_HoldAmountDue", styles.CFormat((BigDecimal)dt.getData("ST_HoldAmountDue")));
		        dt.setData("ST_HoldTotalCommission", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalCommission")));
		        dt.setData("ST_HoldTotalOverage", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalOverage")));
		        dt.setData("ST_HoldTotalPaid", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalPaid")));
		        dt.setData("ST_HoldSalesBalance", styles.CFormat((BigDecimal)dt.getData("ST_HoldSalesBalance")));
		        dt.setData("ST_HoldTotalCommissionBalance", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalCommissionBalance")));
		        dt.setData("ST_HoldTotalMargin", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalMargin")));
		        dt.setData("ST_HoldTotalMarginBalance", styles.CFormat((BigDecimal)dt.getData("ST_HoldTotalMarginBalance")));
		        
		        dt.setData("ST_ReleaseTotalPrice", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalPrice")));
		        dt.setData("ST_ReleaseAmountDue", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseAmountDue")));
		        dt.setData("ST_ReleaseTotalCommission", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalCommission")));
		        dt.setData("ST_ReleaseTotalOverage", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalOverage")));
		        dt.setData("ST_ReleaseTotalPaid", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalPaid")));
		        dt.setData("ST_ReleaseSalesBalance", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseSalesBalance")));
		        dt.setData("ST_ReleaseTotalCommissionBalance", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalCommissionBalance")));
		        dt.setData("ST_ReleaseTotalMargin", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalMargin")));
		        dt.setData("ST_ReleaseTotalMarginBalance", styles.CFormat((BigDecimal)dt.getData("ST_ReleaseTotalMarginBalance")));
		        
				// Without earnings, commission, payment and margin headers are blanked and their
				// subtotals emptied, leaving the price and sales balance columns and their hold
				// and release shares. Everything down to the brace after the release subtotals
				// belongs to this if, whatever the indentation suggests.
				if(!bShowEarnings) {
					dt.setHeader(dt.getColumnByName("POTotalMargin"), "");
					dt.setHeader(dt.getColumnByName("POTotalMarginBalance"), "");
					
				dt.setHeader(dt.getColumnByName("POAmountDue"), "");
				dt.setHeader(dt.getColumnByName("POTotalCommission"), "");
				dt.setHeader(dt.getColumnByName("POTotalOverage"), "");
				dt.setHeader(dt.getColumnByName("POTotalPaid"), "");
				dt.setHeader(dt.getColumnByName("PORepSplits"), "");
				dt.setHeader(dt.getColumnByName("POCommissionPercentage"), "");
				dt.setHeader(dt.getColumnByName("POTotalCommissionBalance"), "");
				
				dt.setHeader(dt.getColumnByName("HoldPOAmountDue"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalCommission"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalOverage"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalPaid"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalCommissionBalance"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalMargin"), "");
				dt.setHeader(dt.getColumnByName("HoldPOTotalMarginBalance"), "");
				
				dt.setHeader(dt.getColumnByName("PartialPOAmountDue"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalCommission"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalOverage"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalPaid"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalCommissionBalance"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalMargin"), "");
				dt.setHeader(dt.getColumnByName("PartialPOTotalMarginBalance"), "");
				
				dt.setData("ST_AmountDue", "");
				dt.setData("ST_TotalCommission", "");
				dt.setData("ST_TotalOverage", "");
				dt.setData("ST_TotalPaid", "");
				dt.setData("ST_TotalCommissionBalance", "");
				dt.setData("ST_TotalMargin", "");
				dt.setData("ST_TotalMarginBalance", "");
				
		        dt.setData("ST_HoldAmountDue", "");
		        dt.setData("ST_HoldTotalCommission", "");
		        dt.setData("ST_HoldTotalOverage", "");
		        dt.setData("ST_HoldTotalPaid", "");
		        dt.setData("ST_HoldTotalCommissionBalance", "");
		        dt.setData("ST_HoldTotalMargin", "");
		        dt.setData("ST_HoldTotalMarginBalance", "");
		        
		        dt.setData("ST_ReleaseAmountDue", "");
		        dt.setData("ST_ReleaseTotalCommission", "");
		        dt.setData("ST_ReleaseTotalOverage", "");
		        dt.setData("ST_ReleaseTotalPaid", "");
		        dt.setData("ST_ReleaseTotalCommissionBalance", "");
		        dt.setData("ST_ReleaseTotalMargin", "");
		        dt.setData("ST_ReleaseTotalMarginBalance", "");
				}
			}
			
			// Grand totals go onto doc as formatted strings, whether or not earnings are shown.
			doc.setData("GT_TotalPrice", styles.CFormat(bdGT_TotalPrice));
			doc.setData("GT_AmountDue", styles.CFormat(bdGT_AmountDue));
			doc.setData("GT_TotalCommission", styles.CFormat(bdGT_TotalCommission));
			doc.setData("GT_TotalOverage", styles.CFormat(bdGT_TotalOverage));
			doc.setData("GT_TotalPaid", styles.CFormat(bdGT_TotalPaid));
			doc.setData("GT_SalesBalance", styles.CFormat(bdGT_SalesBalance));
			doc.setData("GT_TotalCommissionBalance", styles.CFormat(bdGT_TotalCommissionBalance));
			doc.setData("GT_TotalMargin", styles.CFormat(bdGT_TotalMargin));
			doc.setData("GT_TotalMarginBalance", styles.CFormat(bdGT_TotalMarginBalance));
			
	        doc.setData("GT_HoldTotalPrice", styles.CFormat(bdGT_HoldTotalPrice));
	        doc.setData("GT_HoldAmountDue", styles.CFormat(bdGT_HoldAmountDue));
	        doc.setData("GT_HoldTotalCommission", styles.CFormat(bdGT_HoldTotalCommission));
	        doc.setData("GT_HoldTotalOverage", styles.CFormat(bdGT_HoldTotalOverage));
	        doc.setData("GT_HoldTotalPaid", styles.CFormat(bdGT_HoldTotalPaid));
	        doc.setData("GT_HoldSalesBalance", styles.CFormat(bdGT_HoldSalesBalance));
	        doc.setData("GT_HoldTotalCommissionBalance", styles.CFormat(bdGT_HoldTotalCommissionBalance));
	        doc.setData("GT_HoldTotalMargin", styles.CFormat(bdGT_HoldTotalMargin));
	        doc.setData("GT_HoldTotalMarginBalance", styles.CFormat(bdGT_HoldTotalMarginBalance));
	        
	        doc.setData("GT_ReleaseTotalPrice", styles.CFormat(bdGT_ReleaseTotalPrice));
	        doc.setData("GT_ReleaseAmountDue", styles.CFormat(bdGT_ReleaseAmountDue));
	        doc.setData("GT_ReleaseTotalCommission", styles.CFormat(bdGT_ReleaseTotalCommission));
	        doc.setData("GT_ReleaseTotalOverage", styles.CFormat(bdGT_ReleaseTotalOverage));
	        doc.setData("GT_ReleaseTotalPaid", styles.CFormat(bdGT_ReleaseTotalPaid));
	        doc.setData("GT_ReleaseSalesBalance", styles.CFormat(bdGT_ReleaseSalesBalance));
	        doc.setData("GT_ReleaseTotalCommissionBalance", styles.CFormat(bdGT_ReleaseTotalCommissionBalance));
	        doc.setData("GT_ReleaseTotalMargin", styles.CFormat(bdGT_ReleaseTotalMargin));
	        doc.setData("GT_ReleaseTotalMarginBalance", styles.CFormat(bdGT_ReleaseTotalMarginBalance));
		
			// Exactly one of ShowEarnings and NoEarnings is set to Y; the no-earnings branch
			// blanks the same grand totals that were blanked per group, keeping price and sales
			// balance.
			if(bShowEarnings) {
				doc.setData("ShowEarnings", "Y");
			}
			else {
				doc.setData("NoEarnings", "Y");

				doc.setData("GT_AmountDue", "");
				doc.setData("GT_TotalCommission", "");
				doc.setData("GT_TotalOverage", "");
				doc.setData("GT_TotalPaid", "");
				doc.setData("GT_TotalCommissionBalance", "");
				doc.setData("GT_TotalMargin", "");
				doc.setData("GT_TotalMarginBalance", "");
				
		        doc.setData("GT_HoldAmountDue", "");
		        doc.setData("GT_HoldTotalCommission", "");
		        doc.setData("GT_HoldTotalOverage", "");
		        doc.setData("GT_HoldTotalPaid", "");
		        doc.setData("GT_HoldTotalCommissionBalance", "");
		        doc.setData("GT_HoldTotalMargin", "");
		        doc.setData("GT_HoldTotalMarginBalance", "");

		        doc.setData("GT_ReleaseAmountDue", "");
		        doc.setData("GT_ReleaseTotalCommission", "");
		        doc.setData("GT_ReleaseTotalOverage", "");
		        doc.setData("GT_ReleaseTotalPaid", "");
		        doc.setData("GT_ReleaseTotalCommissionBalance", "");
		        doc.setData("GT_ReleaseTotalMargin", "");
		        doc.setData("GT_ReleaseTotalMarginBalance", "");
			}
	        // The tables go in sorted key order, each already row-sorted and labeled.
	        doc.setData("POs", vTables);
			return true;
	    }
	    return false;
	}
	
	/**
	 * Folds all kept POs into one Element, each scaled by the intersection's filter ratio; no row
	 * or column is set, so nothing is grouped. When nothing qualifies, the Element is returned as
	 * constructed.
	 */
	public Element getTotal(Filter filter, ReportTemplate rt)
	throws SQLException
	{
		Element
		element = new Element();
		String
		strQuery = getQuery(filter);
		Intersection
		intersection = new POs_Intersection(filter);
	    ResultSet
	    res = context.getAnyConnection().createStatement().executeQuery(strQuery);
	    while(res.next())
	    {
	        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);

	        if(rt != null)
	        	rt.countTransaction();
	        
	        if(okToAdd(po))
	        {
	        	intersection.setTransaction(po);
	        	if(intersection.okToAdd())
	        	{
	        		BigDecimal
		        	bdFilterRatio = intersection.getFilterRatio();
	        		
	        		Element
	        		elementT = new Element(po);
	        		// Scaling happens on the PO's own Element before it is added, so each PO
	        		// contributes only its filter share.
	        		elementT.ratio(bdFilterRatio);
	        		
	        		element.add(elementT);
	        	}
	        }
	    }
		DBObject.close(res);

		return element;
	}
	
	/**
	 * Builds one entry per row key of column, adding every kept PO's value for each of its keys
	 * into the vector. Unlike getDynamicTableTransactions, keys go in as returned, with no null
	 * mapping.
	 */
	public ixraren.chs.reports.topdown.Vector getVector(Filter filter, ReportTemplate rt, Column column)
	throws SQLException
	{
		ixraren.chs.reports.topdown.Vector
		v = new ixraren.chs.reports.topdown.Vector(column);
		String
		strQuery = getQuery(filter);
		Intersection
		intersection = new POs_Intersection(filter);
		intersection.setRow(column);
	    ResultSet
	    res = context.getAnyConnection().createStatement().executeQuery(strQuery);
	    while(res.next())
	    {
	        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);

	        if(rt != null)
	        	rt.countTransaction();
	        
	        if(okToAdd(po))
	        {
	        	intersection.setTransaction(po);
	        	if(intersection.okToAdd())
	        	{
	        		HashSet
	        		hs = intersection.getRowKeys();
	        		
	        		Iterator
	        		i = hs.iterator();
	        		while(i.hasNext())
	        		{
	        			String
	        			strKey = (String)i.next();
	        			// getValue supplies the PO's element for this key, which is passed to
	        			// v.add under the same key.
	        			Element
	        			element = intersection.getValue(strKey);
	        			v.add(strKey, element);
	        		}
	        	}
		    }
	    }
	    DBObject.close(res);
		return v;
	}
	
	/**
	 * Builds a row by column table: each kept PO adds one Element to every pair of its row keys
	 * and column keys, so a PO with two row keys and three column keys fills six cells.
	 */
	public Table getTable(Filter filter, ReportTemplate rt, Column row, Column column)
	throws SQLException
	{
		Table
		table = new Table(row, column);
		String
		strQuery = getQuery(filter);
		Intersection
		intersection = new POs_Intersection(filter);
		// Both axes are set on one intersection so getRowKeys and getColumnKeys answer for the
		// same PO.
		intersection.setRow(row);
		intersection.setColumn(column);
	    ResultSet
	    res = context.getAnyConnection().createStatement().executeQuery(strQuery);
	    while(res.next())
	    {
	        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);

	        if(rt != null)
	        	rt.countTransaction();
	        
	        if(okToAdd(po))
	        {
	        	intersection.setTransaction(po);
	        	if(intersection.okToAdd())
	        	{
	        		HashSet
	        		hsColumn = intersection.getColumnKeys();
	        		HashSet
	        		hsRow = intersection.getRowKeys();
	        		
	        		Iterator
	        		iRow = hsRow.iterator();
	        		while(iRow.hasNext())
	        		{
	        			String
	        			strRow = (String)iRow.next();
	        			
	        			// The column iterator is rebuilt for each row key so every column key is
	        			// visited again.
	        			Iterator
	        			iColumn = hsColumn.iterator();
	        			while(iColumn.hasNext())
	        			{
	        				String
	        				strColumn = (String)iColumn.next();
	        				
		        			Element
		        			element = intersection.getValue(strRow, strColumn);
		        			table.add(strRow, strColumn, element);
	        			}
	        		}
	        	}
	        }
	    }
	    DBObject.close(res);
		return table;
	}
}
