/*
 * Builds SQL text for searches over the CHSC_INVOICE table and turns the rows into CHSC_INVOICE
 * objects, through one shared factory that can be replaced. Most finders join filter clauses
 * together, pass the text through getSecurityFilter to limit it by the kind of user, and hand it
 * to loadObjects, which builds one invoice per row through newCHSC_INVOICE. The unpaid-balance
 * finders work differently. They run two grouped queries, both sorted by DBID then INVOICEID: one
 * gives invoice totals and the other gives the sums of applied payments. getUnpaidInvoices merges
 * the two and loads each chosen invoice with getInvoice. Values are quoted through the
 * connection's Quote helper, and several searches wrap execution in startLiguisticCompare and
 * endLiguisticCompare.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norian.sql.Quote;
import norian.util.Debug;
import ingen.oasis.core.session.ISecurityConstants;

public class CHSC_INVOICE_Factory
{
  /**
   * Picks the BuySell filter in getInvoices and getForDays. TYPE_NONE, or any other value not
   * listed, matches no switch case, so no BuySell clause is added and every type comes back.
   */
  public static final int TYPE_NONE = 0;
  public static final int TYPE_COMMISSIONED = 1;
  public static final int TYPE_RESELL = 2;
  public static final int TYPE_VENDOR_COST = 3;
  
  /**
   * Picks the Resolved filter in getDisputedInvoices(context, po, nResolution). RES_ALL matches no
   * switch case, so no clause is added and both resolved and unresolved disputes are returned.
   */
  public static final int RES_RESOLVED = 1;
  public static final int RES_UNRESOLVED = 2;
  public static final int RES_ALL = 0;
  
  /**
   * Shared instance, created lazily by getInstance or installed by setFactory; every static caller
   * of getInstance gets whatever object is stored here.
   */
  static CHSC_INVOICE_Factory fact=null;
  
  /**
   * Builds a plain factory only on the first call where none has been stored; after that the same
   * object is returned each time.
   */
  public static CHSC_INVOICE_Factory getInstance() 
  {
    if (fact==null)
        fact= new CHSC_INVOICE_Factory();
    return fact;
  }
    
  /**
   * Replaces the shared instance for all later getInstance calls; storing null makes the next
   * getInstance build a new default factory.
   */
  public static void setFactory(CHSC_INVOICE_Factory fact)
  {
    CHSC_INVOICE_Factory.fact= fact;
  }

  /**
   * The three newCHSC_INVOICE overloads are the only places this class constructs invoices, so a
   * subclass installed with setFactory can change the object built on every loading path.
   */
  public CHSC_INVOICE newCHSC_INVOICE(UserContext context, CHSC_MANUFACTURERS mfg,
    CHSC_DISTRIBUTORS dist, boolean bCredit)
    throws SQLException
  {
    return new CHSC_INVOICE(context, mfg, dist, bCredit);
  }
  

  public CHSC_INVOICE newCHSC_INVOICE(UserContext context, CHSC_PO po, boolean bCredit, 
    int nCustomerInvoice)
    throws SQLException
  {
    return new CHSC_INVOICE(context, po, bCredit, nCustomerInvoice);
  }
  

  /**
   * Reads the row the cursor is on, so the caller must already have called next() and got true;
   * loadObjects, getInvoice, getLastN and getInvoiceList all go through this overload.
   */
  public CHSC_INVOICE newCHSC_INVOICE(UserContext context, ResultSet res)
          throws SQLException
  {
    return new CHSC_INVOICE(context, res);
  }

  /**
   * Counts rows whose INVOICENUMBER equals the upper-cased number, optionally for one
   * manufacturer, after the security filter. The result stays -1 only if COUNT returns no row; a
   * null invoice number throws at toUpperCase.
   */
  public int countInvoices(UserContext context, String strManufacturerID, String strInvoiceNumber)
    throws SQLException
  {
    int count= -1;
    Connection conn= context.getAnyConnection();

    String strQuery=
      "SELECT COUNT(*) " + 
      " FROM CHSC_INVOICE "+
      " WHERE INVOICENUMBER =" + Quote.getInstance(context.getAnyConnection()).quote(strInvoiceNumber.toUpperCase());

    // A null or blank manufacturer ID counts matching numbers across all manufacturers.
    if (!StringExtras.isBlankNULL(strManufacturerID))
    strQuery= strQuery+
      " AND MANUFACTURERID = " + Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);

    // The WHERE clause already exists here, so the security clause is joined with AND.
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    try (Statement stmt= conn.createStatement();
      ResultSet rset= stmt.executeQuery(strQuery))
    {
      if (rset.next())
        count= rset.getInt(1);
    }
    return count;
  }

  /**
   * Same count as countInvoices, but limited to BuySell X or Y and with no manufacturer filter.
   */
  public int countCustomerInvoices(UserContext context, String strInvoiceNumber)
    throws SQLException
  {
    int count= -1;
    Connection conn= context.getAnyConnection();

    String strQuery=
      "SELECT COUNT(*) " + 
      " FROM CHSC_INVOICE "+
      " WHERE INVOICENUMBER =" + Quote.getInstance(context.getAnyConnection()).quote(strInvoiceNumber.toUpperCase()) +
      " AND BuySell IN  " + "('X','Y')";

    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    try (Statement stmt= conn.createStatement();
      ResultSet rset= stmt.executeQuery(strQuery))
    {
      if (rset.next())
        count= rset.getInt(1);
    }
    return count;
  }


  /**
   * Returns open invoices with BuySell X or Y whose TotalPrice is still above what has been
   * applied to them. The correlated subquery adds AmountPaid, CashDiscount and MiscDiscount over
   * the invoice's payment links, counting only payments with BuySell Y; COALESCE turns "no links"
   * into 0. Example: TotalPrice 100 with one link of 60 paid plus 5 cash discount leaves 35, which
   * is above 0, so the invoice is included; links adding up to 100 leave 0, so it is excluded.
   */
  public CHSC_INVOICE[] getReceivableInvoices(UserContext context, String strDistributorID)
    throws SQLException
  {
    String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";

    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE inv " + 

      " WHERE inv.STATUS NOT IN " + strStatus + 
      " AND inv.BuySell IN " + "('X','Y')" + 

      " AND (inv.TotalPrice - "+
      "COALESCE((" +
      "SELECT SUM(linkT.AmountPaid + linkT.CashDiscount + linkT.MiscDiscount) "+ 
      " FROM CHSC_PAYMENTLINK linkT, CHSC_PAYMENT p " +
      " WHERE linkT.InvoiceDBID = inv.DBID " + 
      " AND linkT.DBID = p.DBID " + 
      " AND linkT.PaymentID = p.PaymentID " + 
      " AND p.BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("Y") +
      " AND  linkT.InvoiceID = inv.InvoiceID)" + 
      ", 0)) > 0"; 

    // Only null skips the distributor filter; an empty string is still quoted and compared.
    if (strDistributorID != null)
      strQuery= strQuery+ " AND inv.DISTRIBUTORID = " +
      Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);

    // getSecurityFilter does not use its correlation argument, so the territory clause it may add
    // names CREATETERRITORYID without the inv alias.
    strQuery= getSecurityFilter(context, " inv ", " AND ", strQuery);
    return loadObjects(context, strQuery);
  }

  /**
   * The payable version of getReceivableInvoices: it takes invoices with BuySell Q or R and nets
   * each TotalPrice against payment links whose payment has BuySell V; the same COALESCE rule
   * makes an unpaid invoice qualify whenever its TotalPrice is above 0.
   */
  public CHSC_INVOICE[] getPayableInvoices(UserContext context, String strManufacturerID)
    throws SQLException
  {
    String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";


    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE inv " + 

      " WHERE inv.STATUS NOT IN " + strStatus + 
      " AND inv.BuySell IN " + "('Q','R')" + 

      " AND (inv.TotalPrice - "+
      "COALESCE((" +
      "SELECT SUM(linkT.AmountPaid + linkT.CashDiscount + linkT.MiscDiscount) "+ 
      " FROM CHSC_PAYMENTLINK linkT, CHSC_PAYMENT p " +
      " WHERE linkT.InvoiceDBID = inv.DBID " + 
      " AND linkT.DBID = p.DBID " + 
      " AND linkT.PaymentID = p.PaymentID " + 
      " AND p.BuySell = " + Quote.getInstance(context.getAnyConnection()).quote("V") +
      " AND  linkT.InvoiceID = inv.InvoiceID)" + 
      ", 0)) > 0"; 

    if (strManufacturerID != null)
      strQuery= strQuery+ " AND inv.MANUFACTURERID = " +
      Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);

    strQuery= getSecurityFilter(context, " inv ", " AND ", strQuery);
    return loadObjects(context, strQuery);
  }


  /**
   * Runs an already complete query and returns one invoice per row, in the query's order; no rows
   * gives a zero-length array. Each row goes through newCHSC_INVOICE, so the query must select the
   * columns that constructor reads, which normally means CHSC_INVOICE.getSelectListS().
   */
  public CHSC_INVOICE[] loadObjects(UserContext context, String strQuery)
    throws SQLException
  {
    Quote q= Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());
    // Rows are gathered in an untyped list because the count is unknown until the cursor ends,
    // then copied into a typed array.
    ArrayList list= new ArrayList();
    try (Statement stmt= context.getAnyConnection().createStatement();
      ResultSet res= stmt.executeQuery(strQuery))
    {
        while (res.next())
            list.add(newCHSC_INVOICE(context, res));
    }
    q.endLiguisticCompare(context.getAnyConnection());
    CHSC_INVOICE result[]= new CHSC_INVOICE[list.size()];
    for (int nIndex= 0; nIndex < list.size(); nIndex++)
    {
        result[nIndex]= (CHSC_INVOICE)list.get(nIndex);
    }
    return result;
  }

  /**
   * Expects a query whose first column is a DBID string and whose second is an integer invoice ID.
   * Each row is loaded again with getInvoice, which runs one more query per row. A key that
   * getInvoice cannot find adds a null element to the array.
   */
  public CHSC_INVOICE[] loadObjectsFromIDs(UserContext context, String strQuery)
    throws SQLException
  {
    try (Statement stmt= context.getAnyConnection().createStatement();
      ResultSet res= stmt.executeQuery(strQuery))
    {
      ArrayList list= new ArrayList();
      while (res.next())
      {
        //get the DBID and INVOICEID of each invoice matching query criteria
        String strDBID = res.getString(1);
        int nInvoiceID = res.getInt(2);
        
        CHSC_INVOICE invoice = getInvoice(context, strDBID, nInvoiceID);
        list.add(invoice);
      }

      CHSC_INVOICE result[]= new CHSC_INVOICE[list.size()];
      for (int nIndex= 0; nIndex < list.size(); nIndex++)
      {
        result[nIndex]= (CHSC_INVOICE)list.get(nIndex);
      }
      return result;
    }
  }

  /**
   * Adds the row limit for the current user's kind, joined with strConjunction. An agency user
   * without view-all access on invoices is limited to their territory list. Customer and
   * manufacturer users get "1 = 2", which matches no row. Any other user kind gets the query back
   * unchanged. The text is appended to the end, so it must be called before ORDER BY is added. The
   * conjunction must be " WHERE " when the query has no WHERE clause yet.
   */
  public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery)
  {
    Connection conn= context.getAnyConnection();
    if (context.isAgencyUser())
    {
        if (!context.hasAccess(ISecurityConstants.nAppInvoices, ISecurityConstants.nModeViewAll))
        {
            // The territory list from the context is placed inside IN ( ) exactly as returned,
            // with no quoting done here.
            strQuery= strQuery +
            strConjunction + " CREATETERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
        }
    }
    else if (context.isCustomerUser())
    {
        //customer users cannot see invoices
        strQuery= strQuery +
        strConjunction + " 1 = 2 ";
    }
    else if (context.isManufacturerUser())
    {
        //vendor users cannot  see invoices
        strQuery= strQuery +
        strConjunction + " 1 = 2 ";
    }
    
    return strQuery;
  }

  /**
   * Each non-blank criterion adds one clause. strAND starts as " WHERE " and becomes " AND " after
   * the first clause, so whichever filter comes first opens the WHERE. Example: only order "PO1%"
   * with bShowClosed true gives "WHERE RELATEDORDER LIKE 'PO1%'", and the security filter then
   * joins with AND. With no criteria at all, the security filter itself receives " WHERE ".
   */
  public CHSC_INVOICE[] getMatchingInvoices(UserContext context, String strInvoiceNumber, 
  String strOrderNumber, String strDistributorID, String strManufacturerID, Date dateStart, Date dateEnd,
   boolean bShowClosed)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();
    Quote q= Quote.getInstance(conn);
    q.startLiguisticCompare(conn);
    String strQuery= "SELECT " + CHSC_INVOICE.getSelectListS() + " FROM CHSC_INVOICE ";
    String strAND= " WHERE ";
    if (!StringExtras.isBlankNULL(strInvoiceNumber))
    {
      // A "%" anywhere in the value switches to the LIKE operator supplied by Quote; without one
      // the match is exact. Unlike countInvoices, the value is not upper-cased here.
      if (strInvoiceNumber.contains("%"))
        strQuery= strQuery + strAND + " INVOICENUMBER " + q.getLIKE() + q.quote(strInvoiceNumber);
      else
        strQuery= strQuery + strAND + " INVOICENUMBER = " + q.quote(strInvoiceNumber);
      strAND= " AND ";
    }
    if (!StringExtras.isBlankNULL(strOrderNumber))
    {
      if (strOrderNumber.contains("%"))
        strQuery= strQuery + strAND + " RELATEDORDER " + q.getLIKE() + q.quote(strOrderNumber);
      else
        strQuery= strQuery + strAND + " RELATEDORDER = " + q.quote(strOrderNumber);
      strAND= " AND ";
    }
    if (!StringExtras.isBlankNULL(strManufacturerID))
    {
        strQuery= strQuery + strAND + " MANUFACTURERID = " + q.quote(strManufacturerID);
        strAND= " AND ";
    }

    if (!StringExtras.isBlankNULL(strDistributorID))
    {
        strQuery= strQuery + strAND + " DISTRIBUTORID = " + q.quote(strDistributorID);
        strAND= " AND ";
    }
    if (dateStart != null)
    {
      // Both CREATEDATE bounds are inclusive, and each bound is used on its own when the other is
      // null.
      strQuery= strQuery + strAND + " CREATEDATE >= " + q.quote(dateStart);
      strAND= " AND ";
    }
    if (dateEnd != null)
    {
      strQuery= strQuery + strAND + " CREATEDATE <= " + q.quote(dateEnd);
      strAND= " AND ";
    }
    if (!bShowClosed)
    {
      // The closed-status list from CHSC_INVOICE_STATUS is wrapped in parentheses so it can follow
      // NOT IN directly.
      String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(conn) + ")";
      strQuery= strQuery + strAND + " STATUS NOT IN " + strStatus;
      strAND= " AND ";
    }

    strQuery= getSecurityFilter(context, "CHSC_INVOICE", strAND, strQuery);

    strQuery= strQuery +
    " ORDER BY UPDATEDATE desc, INVOICENUMBER";
    // The finally block ends the comparison mode started above even if loading throws; loadObjects
    // also starts and ends its own around the query.
    try
    {
      return loadObjects(context, strQuery);
    }
    finally
    {
      q.endLiguisticCompare(conn);
    }
  }

  /**
   * Finds invoices with PARENTTYPE 0 for one manufacturer. The order number is always compared
   * with LIKE, so it may carry "%" wildcards. No security filter is added here.
   */
  public CHSC_INVOICE[] getOrphanedInvoices(UserContext context, String strOrderNumber,
    String strManufacturerID)
    throws SQLException
  {
    Quote q= Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());
    String strQuery= 
      "SELECT " + CHSC_INVOICE.getSelectListS() +  
      " FROM CHSC_INVOICE " +
      " WHERE RELATEDORDER " + q.getLIKE() + q.quote(strOrderNumber) + 
      " AND MANUFACTURERID = " + q.quote(strManufacturerID) + 
      " AND PARENTTYPE = 0";

    strQuery= strQuery + 
    " ORDER BY UPDATEDATE desc, INVOICENUMBER";
    try
    {
      return loadObjects(context, strQuery);
    }
    finally
    {
      q.endLiguisticCompare(context.getAnyConnection());
    }
  }

  public CHSC_INVOICE[] getMatchingInvoices(UserContext context, 
    int nParentType, String strParentDBID, int nParentID)
    throws SQLException
  {
    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() + 
      " FROM CHSC_INVOICE "+
      " WHERE PARENTTYPE = " + nParentType + 
      " AND PARENTID = " + nParentID;
    // A null parent DBID uses IS NULL, because "= NULL" never matches in SQL.
    if (strParentDBID == null)
      strQuery= strQuery + " AND PARENTDBID is NULL ";
    else
      strQuery= strQuery + " AND PARENTDBID = " + Quote.getInstance(context.getAnyConnection()).quote(strParentDBID);
    return loadObjects(context, strQuery);
  }

  /**
   * Returns every invoice the security filter allows, newest update first. With bMeOnly it keeps
   * only invoices created by the current user ID.
   */
  public CHSC_INVOICE[] getAllRows(UserContext context, boolean bMeOnly)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    String strWHERE= " WHERE ";
    String strQuery= "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE";

    if (bMeOnly)
    {
      String strUserID= context.getUserID();
      strQuery= strQuery + strWHERE +
        " CREATEUSERID = " + Quote.getInstance(context.getAnyConnection()).quote(strUserID);
      // After the creator clause the conjunction becomes AND; without it, the security filter
      // opens the WHERE itself.
      strWHERE= " AND ";
    }

    //security filter
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", strWHERE, strQuery);
    //order by
    strQuery= strQuery +
      " ORDER BY UPDATEDATE desc, INVOICENUMBER ";

    return loadObjects(context, strQuery);
  }

  /**
   * Returns disputed invoices attached to the given purchase order, matched on both parts of its
   * key (DBID and POID). No security filter is added on this path.
   */
  public CHSC_INVOICE[] getDisputedInvoices(UserContext context, CHSC_PO po, int nResolution)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    String strQuery= "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE" + 
      " WHERE Disputed = 'Y' " +
      " AND ParentType = " + 2 +  //this is an order query
      " AND ParentDBID = " + Quote.getInstance(conn).quote( po.getDBID()) + 
      " AND ParentID = " + po.getPOID();
    switch (nResolution)
    {
      case RES_RESOLVED:
        strQuery= strQuery + " AND Resolved = 'Y' ";
        break;
      case RES_UNRESOLVED:
        // NULL Resolved is listed on purpose: under SQL's three-valued logic, "Resolved <> 'Y'"
        // alone would drop rows where the column is NULL.
        strQuery= strQuery + " AND (Resolved is NULL or Resolved <> 'Y') ";
        break;
    }
    

    //order by
    strQuery= strQuery +
      " ORDER BY UPDATEDATE desc, INVOICENUMBER ";

    return loadObjects(context, strQuery);
  }
  /**
   * Here bMeOnly filters on REVIEWUSERID, the reviewer, not on the creator as getAllRows does;
   * bResolved picks one of the two Resolved states, with no option for both.
   */
  public CHSC_INVOICE[] getDisputedInvoices(UserContext context, boolean bMeOnly, boolean bResolved)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();
    
    String strQuery= "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE" + 
      " WHERE Disputed = 'Y' ";


    if (bResolved)
    {
      strQuery = strQuery + " AND Resolved = 'Y' ";
    }
    else
    {
      strQuery = strQuery + " AND (Resolved is NULL or Resolved <> 'Y') ";
    }

    if (bMeOnly)
    {
      String strUserID = context.getUserID();
      strQuery = strQuery + " AND REVIEWUSERID = " +
      Quote.getInstance(context.getAnyConnection()).quote(strUserID);      
    }

    //security filter
    strQuery=  getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    
    //order by
    strQuery= strQuery +
      " ORDER BY UPDATEDATE desc, INVOICENUMBER ";

    return loadObjects(context, strQuery);
  }

  /**
   * Runs one unresolved-dispute query per user ID and merges the results. HashSet.add returns
   * false for an ID it has already seen, so an invoice found for two reviewers is kept once, at
   * its first position. An empty list gives an empty array. Query failures are logged inside
   * getInvoiceList rather than thrown.
   */
  public CHSC_INVOICE[] getDisputedInvoicesByUserIds(UserContext context, List<String> userIds){

      List<CHSC_INVOICE> distinctDisputedInvoices = new ArrayList<CHSC_INVOICE>();
      /*
       * Invoice ids are used to check for invoice duplication.
       */
      Set<Integer> distinctInvoiceIds = new HashSet<Integer>();
      CHSC_INVOICE[] disputedInvoices;

      for (String userId : userIds){
          disputedInvoices = this.getDisputedInvoicesByUserId(context, userId);

          for (CHSC_INVOICE disputedInvoice : disputedInvoices){
              // Duplicates are judged only by the integer from getMyID.
              if (distinctInvoiceIds.add(disputedInvoice.getMyID())){
                  distinctDisputedInvoices.add(disputedInvoice);
              }
          }
      }
      
      return distinctDisputedInvoices
              .toArray(new CHSC_INVOICE[distinctDisputedInvoices.size()]);
  }

  /**
   * Returns unresolved disputed invoices reviewed by one user. SQL errors never reach the caller:
   * getInvoiceList logs them and returns whatever rows it had already read, which may be none.
   */
  public CHSC_INVOICE[] getDisputedInvoicesByUserId(UserContext context, String userId){

      Connection conn = context.getAnyConnection();

      String disputedInvoicesByUserIdQuery = getDisputedInvoicesByUserIdQuery(context, userId);

      List<CHSC_INVOICE> disputedInvoices = getInvoiceList(conn, disputedInvoicesByUserIdQuery, context);

      return disputedInvoices.toArray(new CHSC_INVOICE[disputedInvoices.size()]);
  }

  /**
   * Builds the same text as getDisputedInvoices(context, true, false) would for that user, but
   * with the user ID given as a parameter instead of taken from the context.
   */
  private String getDisputedInvoicesByUserIdQuery(UserContext context, String userId){

      String query = ("SELECT ") + CHSC_INVOICE.getSelectListS()
              + (" FROM CHSC_INVOICE WHERE Disputed = 'Y' AND (Resolved is NULL or Resolved <> 'Y')")
              + (" AND REVIEWUSERID = ") + Quote.getInstance(context.getAnyConnection())
              .quote(userId);

      query = getSecurityFilter(context, "CHSC_INVOICE", " AND ", query);
      query = query + (" ORDER BY UPDATEDATE desc, INVOICENUMBER ");

      return query;
  }

  private List<CHSC_INVOICE> getInvoiceList(Connection conn, String strQuery, UserContext context){
      List<CHSC_INVOICE> invoices = new ArrayList<CHSC_INVOICE>();

      try(Statement stmt =conn.createStatement();
          ResultSet res = stmt.executeQuery(strQuery)){
              if (res != null){
                  while (res.next()){
                      CHSC_INVOICE invoice = this.newCHSC_INVOICE(context, res);
                      invoices.add(invoice);
                  }
              }
      } 
      catch (SQLException ex)
      {
          // A failed query is only logged; the method then returns the invoices built before the
          // failure.
          Debug.getInstance().log(ex);
      }
      
      return invoices;
  }

  /**
   * Returns invoices created since the start of the current year in the JVM's default time zone,
   * with optional creator filter and the security filter.
   */
  public CHSC_INVOICE[] getThisYear(UserContext context, boolean bMeOnly)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    String strQuery= "SELECT " + CHSC_INVOICE.getSelectListS() +
      " FROM CHSC_INVOICE";

    Calendar cal= Calendar.getInstance();
    cal.set(cal.MONTH, 0);
    cal.set(cal.DAY_OF_MONTH, 1);
    // HOUR is the 12-hour field, so setting it to 0 together with AM_PM 0 (AM) gives midnight.
    // Example: a call on 15 July at 14:30 turns into 1 January 00:00:00.000 of the same year.
    cal.set(Calendar.HOUR, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.AM_PM, 0);

    strQuery= strQuery +
    " WHERE CREATEDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());

    if (bMeOnly)
    {
      String strUserID= context.getUserID();
      strQuery= strQuery + " AND CREATEUSERID = " +
        Quote.getInstance(context.getAnyConnection()).quote(strUserID);
    }

    //security filter
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);

    //order by
    strQuery= strQuery +
      " ORDER BY UPDATEDATE desc, INVOICENUMBER ";

    return loadObjects(context, strQuery);
  }

  /**
   * Combines a type filter, an inclusive INVOICEDATE range, manufacturer and distributor filters,
   * and optionally hides closed statuses. No security filter is added on this path.
   */
  public CHSC_INVOICE[] getInvoices(UserContext context, int nType, 
  String strManufacturerID, String strDistributorID, boolean bShowClosed, Date dateStart, Date dateEnd)
  throws SQLException
  {
    Connection conn= context.getAnyConnection();
    Statement stmt= conn.createStatement();
    String strWhere= " WHERE ";

    String strQuery= " SELECT " + CHSC_INVOICE.getSelectListS() + " FROM CHSC_INVOICE ";

    switch (nType)
    {
      case TYPE_COMMISSIONED:
        // RTRIM makes a value made only of spaces count as blank; blank, NULL, N, Q and R all
        // count as commissioned. Because Q and R also make up TYPE_VENDOR_COST, such invoices
        // appear under both types.
        strQuery= strQuery + strWhere + 
          " (" +
          //blank or NULL BuySell counts as commissioned
          "RTRIM(BuySell) = ''" +
          " " + " OR " + " " +
          "RTRIM(BuySell) IN  " + "('N', 'Q','R')" +
          " OR BuySell IS NULL)";
        strWhere= " AND ";
        break;

      case TYPE_RESELL:
        strQuery= strQuery + strWhere + 
          " BuySell IN " + "('X','Y')";
        strWhere= " AND ";
        break;

      case TYPE_VENDOR_COST:
        strQuery= strQuery + strWhere + 
          " BuySell IN " + "('Q','R')";
        strWhere= " AND ";
        break;
    }
    if (dateStart != null)
    {
      strQuery= strQuery + strWhere + " INVOICEDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(dateStart);
      strWhere= " AND ";
    }
    if (dateEnd != null)
    {
      strQuery= strQuery + strWhere + " INVOICEDATE <= " + Quote.getInstance(context.getAnyConnection()).quote(dateEnd);
      strWhere= " AND ";
    }
    if (!StringExtras.isBlankNULL(strManufacturerID))
    {
      // Matches the company itself or any manufacturer whose ParentCompany is that ID; this
      // reaches one level down only.
      strQuery= strQuery + strWhere + " ( MANUFACTURERID = " + Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID) + 
      " OR MANUFACTURERID IN (SELECT MANUFACTURERID FROM CHSC_MANUFACTURERS WHERE ParentCompany = " + Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID) + "))";
      strWhere= " AND ";
    }
    if (!StringExtras.isBlankNULL(strDistributorID))
    {
      // Same one-level rule for distributors, through CHSC_DISTRIBUTORS.ParentCompany.
      strQuery= strQuery + strWhere + " ( DISTRIBUTORID = " + Quote.getInstance(context.getAnyConnection()).quote(strDistributorID) + 
      " OR DISTRIBUTORID IN (SELECT DISTRIBUTORID FROM CHSC_DISTRIBUTORS WHERE ParentCompany = " + Quote.getInstance(context.getAnyConnection()).quote(strDistributorID) + "))";
      strWhere= " AND ";
    }
    if (!bShowClosed)
    {
      String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";
      strQuery= strQuery + strWhere  + " (STATUS NOT IN " + strStatus + ") " ;
    }

    return loadObjects(context, strQuery);
  }

  /**
   * Finds open invoices that are unpaid or only partly paid, optionally within an INVOICEDATE
   * range and for a distributor together with its child distributors. Query 1 totals TOTALPRICE
   * per (DBID, INVOICEID); query 2 sums the applied payment amounts for the same keys. Both are
   * handed to the merging getUnpaidInvoices. With a null distributorId, every BuySell type is
   * included.
   */
  public CHSC_INVOICE[] getOutstandingInvoices(UserContext context, String distributorId, Date startDate, Date endDate)
    throws SQLException
  {
    Connection conn=  context.getAnyConnection();
    String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";
    
    //query the totals of the open invoices for the specified period
    String strQuery1=
      "SELECT inv.DBID, inv.INVOICEID, SUM(inv.TOTALPRICE) " +  
      " FROM CHSC_INVOICE inv " +
      " WHERE (inv.STATUS NOT IN " + strStatus + ") ";
      
    if(startDate != null){
      strQuery1= strQuery1 + " and inv.INVOICEDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(startDate);
    }
    if(endDate != null){
      strQuery1= strQuery1 + " and inv.INVOICEDATE <= " + Quote.getInstance(context.getAnyConnection()).quote(endDate);
    }    
    
    String strDistFilter= "";
    if (distributorId != null)
    {
      CHSC_DISTRIBUTORS[] distChildren = 
        CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, distributorId);

      // The distributor filter is kept as its own string so that exactly the same clause limits
      // both the totals and the payment sums.
      strDistFilter= " AND inv.BuySell IN ('X','Y')";
      strDistFilter= strDistFilter 
               + " AND inv.DISTRIBUTORID IN (" + Quote.getInstance(context.getAnyConnection()).quote(distributorId);
      for(CHSC_DISTRIBUTORS distChildren1 : distChildren){
        strDistFilter=  strDistFilter + ", " + Quote.getInstance(context.getAnyConnection()).quote(distChildren1.getDistributorID());
      }
      strDistFilter= strDistFilter + ")";
      strQuery1= strQuery1 + strDistFilter;
    }
    
    // Both queries must be sorted by the same key in the same order, because getUnpaidInvoices
    // walks them together like a merge.
    strQuery1= strQuery1 + " GROUP BY inv.DBID, inv.INVOICEID " +
      " ORDER BY inv.DBID, inv.INVOICEID ";

    //now get the payments applied to those invoices
    String strQuery2=
      "SELECT link.INVOICEDBID, link.INVOICEID, SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) " + 
      " FROM CHSC_INVOICE inv, CHSC_PAYMENTLINK link " +
      " WHERE inv.DBID = link.INVOICEDBID " +
      " AND inv.INVOICEID = link.INVOICEID " +
      " AND (inv.STATUS NOT IN " + strStatus + ") ";
    // strDistFilter is empty when no distributor was given, which leaves query 2 as broad as query
    // 1.
    strQuery2= strQuery2 + strDistFilter;

    if(startDate != null){
      strQuery2= strQuery2 + " and inv.INVOICEDATE >= " + Quote.getInstance(context.getAnyConnection()).quote(startDate);
    }
    if(endDate != null){
      strQuery2= strQuery2 + " and inv.INVOICEDATE <= " + Quote.getInstance(context.getAnyConnection()).quote(endDate);
    }        
    
    strQuery2= strQuery2 + " GROUP BY link.INVOICEDBID, link.INVOICEID " +
      " ORDER BY link.INVOICEDBID, link.INVOICEID ";

    // Both result sets stay open at once on the same connection, because the merge reads them side
    // by side.
    try (
      Statement stmt1= conn.createStatement();
      ResultSet res1= stmt1.executeQuery(strQuery1);
      Statement stmt2= conn.createStatement();
      ResultSet res2= stmt2.executeQuery(strQuery2);
      )
    {
      return getUnpaidInvoices(context,  res1, res2);
    }    
  }

  /**
   * Returns open X or Y invoices of a distributor and its child distributors that are between
   * minDays and maxDays past DUEDATE, both bounds inclusive, with the day count done by the
   * database as CURRENT_DATE - duedate. Example: minDays 31 and maxDays 60 select invoices from 31
   * to 60 days overdue. distributorId is always used here, with no null check.
   */
  public CHSC_INVOICE[] getOverdueInvoices(UserContext context, String distributorId, int minDays, int maxDays)
    throws SQLException
  {
    Connection conn=  context.getAnyConnection();
    String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";

    //query the open invoices of the distributor for the specified ageing period
    String strQuery1=
      "SELECT inv.DBID, inv.INVOICEID, SUM(inv.TOTALPRICE) " +  
      " FROM CHSC_INVOICE inv " +
      " WHERE (inv.STATUS NOT IN " + strStatus + ") " +
      " and (CURRENT_DATE - duedate) <= " + maxDays + 
      " and (CURRENT_DATE - duedate) >= " + minDays;
      
    CHSC_DISTRIBUTORS[] distChildren = 
      CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, distributorId);

    strQuery1= strQuery1 + " AND inv.BuySell IN ('X','Y')";      
    String strDistIn= " AND inv.DISTRIBUTORID IN (" + Quote.getInstance(context.getAnyConnection()).quote(distributorId);
    for(CHSC_DISTRIBUTORS distChildren1 : distChildren){
      strDistIn=  strDistIn + ", " + Quote.getInstance(context.getAnyConnection()).quote(distChildren1.getDistributorID());
    }
    strDistIn= strDistIn + ")";
    strQuery1= strQuery1 + strDistIn;

    strQuery1= strQuery1 + " GROUP BY inv.DBID, inv.INVOICEID " +
      " ORDER BY inv.DBID, inv.INVOICEID ";

    //now get payments applied to the invoices queried in query above
    String strQuery2=
      "SELECT link.INVOICEDBID, link.INVOICEID, SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) " + 
      " FROM CHSC_INVOICE inv, CHSC_PAYMENTLINK link " +
      " WHERE inv.DBID = link.INVOICEDBID " +
      " AND inv.INVOICEID = link.INVOICEID " +
      " AND (inv.STATUS NOT IN " + strStatus + ") ";
    // Query 2 repeats every filter from query 1 so that the payment sums cover exactly the same
    // invoices.
    strQuery2= strQuery2 + " AND inv.BuySell IN ('X','Y')" + 
        strDistIn +
        " and (CURRENT_DATE - inv.duedate) <= " + maxDays + 
        " and (CURRENT_DATE - inv.duedate) >= " + minDays;
        
    strQuery2= strQuery2 + " GROUP BY link.INVOICEDBID, link.INVOICEID " +
      " ORDER BY link.INVOICEDBID, link.INVOICEID ";

    try (
      Statement stmt1= conn.createStatement();
      ResultSet res1= stmt1.executeQuery(strQuery1);
      Statement stmt2= conn.createStatement();
      ResultSet res2= stmt2.executeQuery(strQuery2);
      )
    {
      return getUnpaidInvoices(context, res1, res2);
    }    
  }


  /**
   * Chooses what counts as an invoice's total. With no distributor, no customer flag and no vendor
   * payment, it sums TOTALEARNINGS. For a vendor payment it sums TOTALPRICE. Otherwise it sums
   * Quantity*NetPrice over the invoice lines. The totals are then merged with the applied payments
   * by the three-argument overload. bFollowParents widens an ID to include its child companies,
   * when it has any.
   */
  public CHSC_INVOICE[] getUnpaidInvoices(UserContext context, String strFilter, 
     String strManufacturerID, String strDistributorID, boolean bFollowParents, boolean bCustomer, boolean bVendorPayment)
    throws SQLException
  {
    Connection conn=  context.getAnyConnection();
    String strStatus= "(" + CHSC_INVOICE_STATUS.getCloseStatusListString(context.getAnyConnection()) + ")";
    
    // Blank IDs are turned into null, so the later null checks treat "" and null the same way.
    if (StringExtras.isBlankNULL(strManufacturerID))
    {
        strManufacturerID= null;
    }
    if (StringExtras.isBlankNULL(strDistributorID))
    {
        strDistributorID= null;
    }
    
    String strQuery1;
    String strDistIDFilter= null;
    String strMfgIDFilter= null;
    if (!bVendorPayment && strDistributorID == null && !bCustomer)
    {
      //no distributor or customer: total the invoice earnings
      strQuery1=
        "SELECT inv.DBID, inv.INVOICEID, SUM(inv.TOTALEARNINGS) " +
        " FROM CHSC_INVOICE inv " +
        " WHERE (inv.STATUS NOT IN " + strStatus + ") ";    
    }
    else if (bVendorPayment)
    {
        // "1 = 1" gives a fixed WHERE so every later clause can begin with AND; unlike the other
        // two branches, this query adds no closed-status clause.
        strQuery1=
        "SELECT inv.DBID, inv.INVOICEID, SUM(inv.TOTALPRICE) " +
        " FROM CHSC_INVOICE inv " +
        " WHERE 1 = 1 ";
    }
    else
    {
      //distributor or customer: total the invoice lines
        strQuery1=
          "SELECT inv.DBID, inv.INVOICEID, SUM(line.Quantity*line.NetPrice) " +  
          " FROM CHSC_INVOICE inv " +
          " JOIN CHSC_INVOICELINE line ON line.DBID = inv.DBID " + 
          " AND line.INVOICEID = inv.INVOICEID " +
          " WHERE (inv.STATUS NOT IN " + strStatus + ") ";
    }
    
    if (strDistributorID != null)
    {
      CHSC_DISTRIBUTORS[] distChildren = CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, strDistributorID);
    
      strQuery1= strQuery1 + " AND inv.BuySell IN ('X','Y')";
      
      // With bFollowParents and at least one child, the filter becomes an IN list of the parent
      // plus its children; otherwise it is a single equality. The chosen string is kept for reuse
      // in query 2.
      if (bFollowParents && distChildren != null && distChildren.length != 0)
      {
            strDistIDFilter= " AND inv.DISTRIBUTORID IN (" + Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
            for(CHSC_DISTRIBUTORS distChildren1 : distChildren){
              strDistIDFilter=  strDistIDFilter + ", " + Quote.getInstance(context.getAnyConnection()).quote(distChildren1.getDistributorID());
            }
            strDistIDFilter= strDistIDFilter + ")";
            strQuery1= strQuery1 + strDistIDFilter;
      }
      else
      {   
        strDistIDFilter= " AND inv.DISTRIBUTORID = " + Quote.getInstance(context.getAnyConnection()).quote(strDistributorID);
        strQuery1= strQuery1 + strDistIDFilter;
      }
    }
    else if (bCustomer)
    {
      strQuery1= strQuery1 + " AND inv.BuySell IN ('X','Y')";            
    }

    if (strManufacturerID != null)
    {
      CHSC_MANUFACTURERS[] mfgChildren = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, strManufacturerID);
      // Manufacturers follow the same parent-and-children rule as distributors above, and
      // strMfgIDFilter is likewise reused in query 2.
      if (bFollowParents && mfgChildren != null && mfgChildren.length != 0)
      {
            strMfgIDFilter= " AND inv.MANUFACTURERID IN (" + Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
            for(CHSC_MANUFACTURERS mfgChildren1 : mfgChildren){
              strMfgIDFilter=  strMfgIDFilter + ", " + Quote.getInstance(context.getAnyConnection()).quote(mfgChildren1.getManufacturerID());
            }
            strMfgIDFilter= strMfgIDFilter + ")";
            strQuery1= strQuery1 + strMfgIDFilter;
      }
      else
      {      
        strMfgIDFilter= " AND inv.MANUFACTURERID = " + Quote.getInstance(context.getAnyConnection()).quote(strManufacturerID);
        strQuery1= strQuery1 + strMfgIDFilter;
      }
      
      if (bVendorPayment )
      {
        strQuery1= strQuery1 + " AND inv.BuySell IN ('Q','R')";            
      }
           
    }
    else if (!bCustomer)
    {
      //get invoices NOT for distributors or customers 
        strQuery1= strQuery1 + " AND inv.BuySell NOT IN ('X','Y')";
    }
    
    // strFilter is appended word for word to both queries, so it must be valid SQL that refers to
    // columns through the inv alias.
    if(!StringExtras.isBlankNULL(strFilter))
    {
      strQuery1= strQuery1 + " AND " + strFilter;
    }

    strQuery1= strQuery1 + " GROUP BY inv.DBID, inv.INVOICEID " +
      " ORDER BY inv.DBID, inv.INVOICEID ";

    //now get the payments applied to the invoices
    String strQuery2=
      "SELECT link.INVOICEDBID, link.INVOICEID, SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) " + 
      " FROM CHSC_INVOICE inv, CHSC_PAYMENTLINK link " +
      " WHERE inv.DBID = link.INVOICEDBID " +
      " AND inv.INVOICEID = link.INVOICEID " +
      " AND (inv.STATUS NOT IN " + strStatus + ") ";   
    // Query 2 copies query 1's distributor, customer and manufacturer limits so that the payment
    // sums line up with the totals they are compared against.
    if (strDistributorID != null)
    {
      strQuery2= strQuery2 
        + " AND inv.BuySell IN ('X','Y')" 
        + strDistIDFilter;
    }
    else if (bCustomer)
    {
        strQuery2= strQuery2 + " AND inv.BuySell IN ('X','Y')";
    }
    if(strManufacturerID != null)
    {
      strQuery2= strQuery2 +
        strMfgIDFilter;
      if (bVendorPayment)
      {
        // The correlated COUNT keeps only links whose payment row has BuySell V.
        strQuery2= strQuery2 + " AND inv.BuySell IN ('Q','R')" +
          //only payments that were made to a vendor
          " AND (SELECT COUNT(*) FROM CHSC_PAYMENT pmt " + 
          " WHERE pmt.DBID = link.DBID " + 
         " AND pmt.PaymentID = link.PaymentID " + 
          " AND pmt.BuySell = 'V' " + 
          " ) > 0 ";
      }
    }
    else if (!bCustomer)
    {
        // "> ''" leaves out both empty and NULL manufacturer IDs, since comparing NULL gives
        // unknown.
        strQuery2= strQuery2 +
        " AND inv.MANUFACTURERID > '' ";
    }
    if(!StringExtras.isBlankNULL(strFilter))
    {
      strQuery2= strQuery2 + " AND " + strFilter;
    }
    
      strQuery2= strQuery2 + " GROUP BY link.INVOICEDBID, link.INVOICEID " +
        " ORDER BY link.INVOICEDBID, link.INVOICEID ";

    try (
      Statement stmt1= conn.createStatement();
      ResultSet res1= stmt1.executeQuery(strQuery1);
      Statement stmt2= conn.createStatement();
      ResultSet res2= stmt2.executeQuery(strQuery2);
      )
    {
      return getUnpaidInvoices(context,  res1, res2);
    }    
  }

  /**
   * Compares DBIDs with null before any value, matching how the merge below expects keys to be
   * ordered; the merge depends on this order agreeing with the database's ORDER BY of DBID.
   */
  int comp(String  str1, String str2)
  {
      //null sorts before any value
    if (str1 == null)
    {
        if (str2 == null)
            return 0;
        
        return -1;
    }
    if (str2 == null)
    {
        if (str1 == null)
            return 0;
        
        return 1;
    }
      
    return str1.compareTo(str2);
  }
  /**
   * Walks two result sets, both sorted by (DBID, INVOICEID) with the total in column 3: res1 holds
   * invoice totals and res2 holds applied-payment sums. Example: res1 has (A,1,100), (A,2,50),
   * (B,1,20) and res2 has (A,1,100), (A,2,30). A1 matches with equal amounts and is skipped. A2
   * matches with 50 against 30 and is added. res2 then runs out, so B1 is added by the final loop.
   * The result is A2, B1.
   */
  public CHSC_INVOICE[] getUnpaidInvoices(UserContext context, 
    ResultSet res1, ResultSet res2)
    throws SQLException
  {
    ArrayList list= new ArrayList();
    boolean bHave1= res1.next();
    boolean bHave2= res2.next();
    String strDBID1= null;
    String strDBID2= null;
    int nInvoiceID1=0;
    int nInvoiceID2= 0;

    double nAmount1= 0;
    double nAmount2= 0;
    if (bHave1)
    {
      strDBID1= res1.getString(1);
      nInvoiceID1= res1.getInt(2);
      nAmount1= res1.getDouble(3);
    }
    if (bHave2)
    {
      strDBID2= res2.getString(1);
      nInvoiceID2= res2.getInt(2);
      nAmount2= res2.getDouble(3);
    }
    CHSC_INVOICE inv;
    while (bHave1 && bHave2)
    {
      if (nInvoiceID1 == 9440 || nInvoiceID2 == 9440)
      {
          //test code
        int i = 10;
      }
      // When the keys match, the amounts are cut to whole numbers by casting toward zero. Example:
      // 100.75 against 100.10 gives 100 and 100, which counts as settled. 100.00 against 99.99
      // gives 100 and 99, so the invoice is added. Overpaid invoices also differ and are added.
      if (comp (strDBID1, strDBID2) == 0 && nInvoiceID1 == nInvoiceID2)
      {
          //only the whole parts of the amounts are compared
        if ((int)nAmount1 != ((int)nAmount2))
        {

          inv = getInvoice(context, strDBID1, nInvoiceID1);
          if(inv != null)
          {
            list.add(inv);
          }
        }
        bHave1= res1.next();
        bHave2= res2.next();
        if (bHave1)
        {
          strDBID1= res1.getString(1);
          nInvoiceID1= res1.getInt(2);
          nAmount1= res1.getDouble(3);    
        }
        if (bHave2)
        {
          strDBID2= res2.getString(1);
          nInvoiceID2= res2.getInt(2);
          nAmount2= res2.getDouble(3);
        } 
      }
      else // RES1.DBID+INVOICE ID <>(RES2.DBID+INVOICEID)  
      {
        // A res1 key greater than the res2 key means res2 holds payments for an invoice that has
        // no total row, so that payment row is skipped. Otherwise the res1 invoice has no payments
        // and is added.
        if (comp (strDBID1, strDBID2) > 0 || (comp (strDBID1, strDBID2) == 0 && nInvoiceID1 > nInvoiceID2))
        {  
          //advance res2 until res2 >= res1
          bHave2= res2.next();
          if (bHave2)
          {
            strDBID2= res2.getString(1);
            nInvoiceID2= res2.getInt(2);
            nAmount2= res2.getDouble(3);
          }
        }
        else
        {
          //the invoice in res1 has no payments: add it as unpaid
          //and advance res1
          inv = getInvoice(context, strDBID1, nInvoiceID1);
          if(inv != null)
          {
            list.add(inv);
          }
          else
          {
              ixraren.util.Debug.log("Invoice not found: " + nInvoiceID1);
          }
          bHave1= res1.next();
          if (bHave1)
          {
            strDBID1= res1.getString(1);
            nInvoiceID1= res1.getInt(2);
            nAmount1= res1.getDouble(3);
          }
        }
      }
    }
 
    //get the rest left in res1 if we ran out of res2's: they are all
    //unpaid invoices
    while (bHave1)
    {
        // Once res1 runs out, any res2 rows still left are never read. nAmount1 is not refreshed
        // here because the remaining rows are added without any amount check.
        inv = getInvoice(context, strDBID1, nInvoiceID1);
        if(inv != null)
        {
            list.add(inv);
        }
        bHave1= res1.next();
        if (bHave1)
        {
          strDBID1= res1.getString(1);
          nInvoiceID1= res1.getInt(2);
        }
    }
      
    CHSC_INVOICE result[]= new CHSC_INVOICE[list.size()];
    for (int nIndex= 0; nIndex < list.size(); nIndex++)
    {
        result[nIndex]= (CHSC_INVOICE)list.get(nIndex);
    }
    return result;
 }

  public CHSC_INVOICE[] getInvoicesForPayment(UserContext context, CHSC_PAYMENT pmt)
    throws SQLException
  {
    // aliasSelectList puts the "i" alias on every invoice column so the names stay unambiguous in
    // the join with the payment links; no security filter is applied here.
    String strQuery=
      "SELECT " + DBObject.aliasSelectList(CHSC_INVOICE.getSelectListS(), "i") + 
      " FROM CHSC_INVOICE i, CHSC_PAYMENTLINK l " +
      " WHERE i.DBID = l.INVOICEDBID " +
      " AND i.INVOICEID = l.INVOICEID " +
      " AND l.DBID = " + Quote.getInstance(context.getAnyConnection()).quote(pmt.getDBID()) +
      " AND l.PAYMENTID = " + pmt.getPaymentID();

    strQuery= strQuery + " ORDER BY CREATEDATE desc, INVOICENUMBER ";
    return loadObjects(context, strQuery);
  }

  /**
   * Returns invoices created after local midnight nDays before today, with optional creator
   * filter, type filter and the security filter. Example: nDays 7 on the 10th keeps invoices
   * created after 00:00 on the 3rd. Results are sorted by invoice number first, not by date.
   */
  public CHSC_INVOICE[] getForDays(UserContext context, int nDays, boolean bMeOnly, int nType)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    Calendar cal= Calendar.getInstance();
    cal.set(Calendar.HOUR, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.AM_PM, 0);

    // The days are subtracted after the time is reset, so the cutoff always falls at a midnight; a
    // negative nDays moves the cutoff into the future.
    cal.add(Calendar.DAY_OF_YEAR, -nDays);
    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() + 
      " FROM CHSC_INVOICE " + 
      " WHERE CREATEDATE > " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());
    if (bMeOnly)
    {
      String strUserID= context.getUserID();
      strQuery= strQuery +
        " AND CREATEUSERID = " + Quote.getInstance(context.getAnyConnection()).quote(strUserID);
    }

    switch (nType)
    {
      case TYPE_COMMISSIONED:
        strQuery= strQuery + " AND (RTRIM(BuySell) = ''" + " " + " OR " + " " + 
          "RTRIM(BuySell) IN ('N', 'Q','R')" + " OR BuySell IS NULL)";
        break;

      case TYPE_RESELL:
        strQuery= strQuery + " AND BuySell IN ('X','Y')";
        break;

      case TYPE_VENDOR_COST:
        strQuery= strQuery + " AND BuySell IN ('Q','R')";
        break;
    }
    //security filter
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    //order by
    strQuery= strQuery +
      " ORDER BY INVOICENUMBER, RELATEDORDER, CREATEDATE desc ";

    return loadObjects(context, strQuery);
  }

  /**
   * Returns at most n invoices last updated by the current user within the past three months,
   * newest first, always after the security filter. If n is 0 or less, the result is empty.
   */
  public CHSC_INVOICE[] getLastN(UserContext context, int n)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    Calendar cal= Calendar.getInstance();
    cal.set(Calendar.HOUR, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.AM_PM, 0);
    cal.add(Calendar.MONTH, -3);
    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() + 
      " FROM CHSC_INVOICE " + 
      " WHERE UPDATEDATE > " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());

    String strUserID= context.getUserID();
    strQuery= strQuery +
      " AND UPDATEUSERID = " + Quote.getInstance(context.getAnyConnection()).quote(strUserID);

    //security filter
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    //order by
    strQuery= strQuery +
      " ORDER BY UPDATEDATE desc, INVOICENUMBER ";

    try (Statement stmt= conn.createStatement();
      ResultSet res= stmt.executeQuery(strQuery))
    {
      ArrayList list= new ArrayList();
      // The size test stops the loop once n invoices are built, so the rest of the rows are never
      // turned into objects.
      while (res.next() && list.size() < n)
        list.add(newCHSC_INVOICE(context, res));

      CHSC_INVOICE result[]= new CHSC_INVOICE[list.size()];
      for (int nIndex= 0; nIndex < list.size(); nIndex++)
      {
        result[nIndex]= (CHSC_INVOICE)list.get(nIndex);
      }
      return result;
    }
  }

  /**
   * Like getForDays, but the cutoff is midnight nMonths calendar months back; Calendar.add moves
   * past month ends, so 31 March minus one month becomes 28 or 29 February.
   */
  public CHSC_INVOICE[] getForMonths(UserContext context, int nMonths, boolean bMeOnly)
    throws SQLException
  {
    Connection conn= context.getAnyConnection();

    Calendar cal= Calendar.getInstance();
    cal.set(Calendar.HOUR, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.AM_PM, 0);
    cal.add(Calendar.MONTH, -nMonths);
    String strQuery=
      "SELECT " + CHSC_INVOICE.getSelectListS() + 
      " FROM CHSC_INVOICE " + 
      " WHERE CREATEDATE > " + Quote.getInstance(context.getAnyConnection()).quote(cal.getTime());

    if (bMeOnly)
    {
      String strUserID= context.getUserID();
      strQuery= strQuery +
        " AND CREATEUSERID = " + Quote.getInstance(context.getAnyConnection()).quote(strUserID);
    }

    //security filter
    strQuery= getSecurityFilter(context, "CHSC_INVOICE", " AND ", strQuery);
    //order by
    strQuery= strQuery +
      " ORDER BY CREATEDATE desc, INVOICENUMBER ";

    return loadObjects(context, strQuery);
  }

  //loads the invoice with the given key; null if there is none
  public CHSC_INVOICE getInvoice(UserContext context, String strDBID, int nKeyInvoiceID)
    throws SQLException
  {
    // Looks up by the two-part key DBID plus InvoiceID, with the DBID quoted by CHSC_INVOICE.quote
    // instead of the Quote helper. It applies no security filter and reads only the first row, so
    // merge results and ID lists are loaded even for restricted users.
    CHSC_INVOICE inv= null;
    String strQuery= 
      "SELECT " + CHSC_INVOICE.getSelectListS() + 
      " FROM CHSC_INVOICE " + 
      " WHERE DBID = " + CHSC_INVOICE.quote( strDBID) + 
      " AND InvoiceID = " + nKeyInvoiceID;

    try (Statement stmt= context.getAnyConnection().createStatement();
      ResultSet res= stmt.executeQuery(strQuery))
    {
      if (res.next())
      {
        inv= newCHSC_INVOICE(context, res);
      }
    }
    return inv;
  }
}
