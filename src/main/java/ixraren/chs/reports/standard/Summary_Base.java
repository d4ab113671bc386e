/*
 * Shared settings and helpers for summary reports. Subclasses implement print and read the
 * settings held here: the data measure chosen by name, column and row header definitions, a data
 * source, a free-text filter, an optional account list, year, month and title. getFilter joins the
 * free filter with an SQL subquery built from the account list. The add and divide helpers combine
 * values when either side may be null. Callers configure an instance through the setters before
 * calling print.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.reports.summary.Source;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.Styles;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;

/**
* Use this class as a base class for Summary Reports
*/
public abstract class Summary_Base
{
	Styles styles      = Styles.getInstance();
	Component cmp;
	UserContext context;
  String strPrinter;
	CHSC_ACCOUNT[] accounts = null;

	Column   col       = null;
	Column   row       = null;
	Source   source    = null;
	/**
	 * The measure code, one of the DATA_ constants; it starts as DATA_BOOKED.
	 */
	int      nData     = DATA_BOOKED;

	static final int	DATA_BOOKED       = 1;
	static final int	DATA_EARNINGS     = 2;
	static final int	DATA_COMMISSION   = 3;
	static final int	DATA_OVERAGE  		= 4;
	static final int	DATA_MARKUP       = 5;
	static final int	DATA_COUNT        = 6;
	static final int	DATA_INVOICE      = 7;
	static final int	DATA_PAID         = 8;

	public void setSource(Source source)
	{
		this.source = source;
	}

	public Source getSource()
	{
		return source;
	}

	/**
	 * Matching is exact and case-sensitive. An unknown name leaves nData unchanged, and a null
	 * name throws NullPointerException.
	 */
	public void setData(String strData)
	{
		if (strData.equals("Booked"))     nData = DATA_BOOKED;
		if (strData.equals("Earnings"))     nData = DATA_EARNINGS;
		if (strData.equals("Commission"))   nData = DATA_COMMISSION;
		if (strData.equals("Overage"))      nData = DATA_OVERAGE;
		if (strData.equals("Markup"))       nData = DATA_MARKUP;
		if (strData.equals("Count"))        nData = DATA_COUNT;
		if (strData.equals("Invoice"))      nData = DATA_INVOICE;
		if (strData.equals("Paid"))         nData = DATA_PAID;
	}

	public int getDataN()
	{
		return nData;
	}

	/**
	 * DATA_MARKUP is labelled "Profit" here, although setData selects it with "Markup"; an unknown
	 * code gives "".
	 */
	public String getData()
	{
		switch (nData)
		{
		case DATA_BOOKED:		return "Booked";
		case DATA_EARNINGS:		return "Earnings";
		case DATA_COMMISSION:		return "Commission";
		case DATA_OVERAGE:		return "Overage";
		case DATA_MARKUP:		return "Profit";
		case DATA_COUNT:		return "Count";
		case DATA_INVOICE:		return "Invoice";
		case DATA_PAID:		return "Paid";
		}
		return "";
	}

	public void setColumnHeaders(Column col)
	{
		this.col = col;
	}

	public Column getColumnHeaders()
	{
		return col;
	}

	public void setRowHeaders(Column row)
	{
		this.row = row;
	}

	public Column getRowHeaders()
	{
		return row;
	}
	
	private String strFilter = null;

	public void setFilter(String strFilter)
	{
		this.strFilter = strFilter;
	}

	/**
	 * Joins the parts with " AND ", and blank parts are left out. For example, filter "x=1" with
	 * accounts A and B gives "x=1 AND " followed by the account subquery; with neither part it
	 * returns "".
	 */
	public String getFilter()
	{
		String strResult = "";
		String strAND = "";

		if (strFilter!=null && strFilter.trim().length()>0)
			{ strResult = strFilter; strAND = " AND "; }

		String strAccounts = getAccountFilter();
		if (strAccounts!=null && strAccounts.trim().length()>0)
		{
			strResult += strAND + strAccounts; 
			strAND = " AND "; 
		}
		return strResult;
	}

   public void setAccountList(CHSC_ACCOUNT[] accounts)
   {
      this.accounts = accounts;
   }
   
   /** If an account list has been provided we have to add a clause to every query */
   public String getAccountFilter()
   {
      if (accounts==null || accounts.length==0)
         return "";
      
      // The subquery refers to po.DBID and po.POID, so the query it is added to must alias its PO
      // table as po. The condition holds when at least one CHSC_POSPLIT row of that PO has one of
      // the listed accounts.
      String strQuery = " (SELECT COUNT(*) "+ 
         " FROM CHSC_POSPLIT spf "+ 
         " WHERE po.DBID = spf.DBID "+ 
         " AND po.POID = spf.POID "+ 
         " AND spf.AccountID in ( ";
      // IDs are joined with commas, and each one is passed through DBObject.quote.
      for (int nIndex=0;nIndex<accounts.length;nIndex++)
      {
         if (nIndex>0)
            strQuery += ",";
         strQuery += DBObject.quote(accounts[nIndex].getAccountID());
         
      }
      strQuery += ") ) > 0 ";
      
      return strQuery;
   }
   
   public String getPrintableAccountFilter()
   {
      if (accounts==null || accounts.length==0)
         return "";
      
      // Same account list as getAccountFilter, formatted for a printed heading rather than for
      // SQL.
      String strQuery = " (Accounts: ";
      for (int nIndex=0;nIndex<accounts.length;nIndex++)
      {
         if (nIndex>0)
            strQuery += ",";
         strQuery += DBObject.quote(accounts[nIndex].getAccountID());
         
      }
      strQuery += ")";
      
      return strQuery;      
   }

   /**
    * Returns null only when both rows are null; if just one row is null, a new Row is built from
    * the other. Otherwise row1.add(row2) is called first, and a new Row is built from row1.
    */
   Row add(Row row1, Row row2)
   {
      if (row1==null)
      {
         if (row2==null) return null;
         return new Row(row2);
      }
   
      if (row2==null)
      {
         if (row1==null) return null;
         return new Row(row1);
      }
      
      row1.add(row2);
      return new Row(row1);
   }
   
   /**
    * A null operand counts as absent, so the other operand is returned as is: add(null, 5) gives
    * 5, and add(null, null) gives null.
    */
   public BigDecimal add(BigDecimal bd1, BigDecimal bd2)
   {
      if (bd1==null)
         return bd2;
      if (bd2==null)
         return bd1;
      return bd1.add(bd2);
   }
   
   
   /**
    * Without row headers, the ID is returned unchanged.
    */
   public String getRowHeaderName(String strID)
   {
   		return (getRowHeaders() == null) ? strID : getRowHeaders().map(strID);
   	}
   
   /**
    * A null operand returns the other operand, and a zero divisor returns null instead of
    * throwing. Otherwise the result keeps bd1's scale with half-even rounding: 10 / 4 at scale 0
    * is 2.5, which rounds to 2.
    */
   public BigDecimal divide(BigDecimal bd1, BigDecimal bd2)
   {
      if (bd1 == null)
         return bd2;
      if (bd2 == null)
         return bd1;
      if (bd2.doubleValue() == 0l)
         return null;
      return bd1.divide(bd2, BigDecimal.ROUND_HALF_EVEN);
   }
   
   /**
    * Stores the component, context and printer used later by print.
    */
   public Summary_Base(Component cmp, UserContext context, String strPrinter) throws Exception
   {
	      this.cmp = cmp;
	      this.strPrinter = strPrinter;
	      this.context = context;
	      this.strPrinter = strPrinter;
   }

   public Summary_Base(Component cmp, UserContext context, String strPrinter, String strXML) throws Exception
   {
	      this.cmp = cmp;
	      this.strPrinter = strPrinter;
	      this.context = context;
   }
	
   public abstract void print() throws Exception;

   /**
    * Stays -1 until setYear is called; month defaults to 1.
    */
   int nYear = -1;
   public void setYear(int nYear)
   {
      this.nYear = nYear;
   }
   
   int nMonth = 1;
   public void setMonth(int nMonth)
   {
      this.nMonth = nMonth;
   }

   /**
    * Title used when setTitle is never called.
    */
   String strTitle = "Untitled";
   public void setTitle(String strTitle)
   {
      this.strTitle = strTitle;
   }
}
