/*
 * Builds printable purchase-order listings for one accounting period: one document per account,
 * with subtotals for each group, grand totals for each document and an optional summary across
 * accounts. The constructor loads the period's POs, sorts them and may load a POFilter from the
 * report. print calls printV, which calls the subclass's printDocument once per account, or once
 * with null when no accounts were given. copyData passes the sorted POs through okToAdd, the
 * POFilter and setPO, and starts a new DynamicTable whenever the comparator sees a new group;
 * addPOTotals fills each row and adds its amounts into the shared subtotal and grand-total fields.
 * addSubTotals and addGrandTotals write those fields out and then zero them, and the grand-total
 * reset adds the finished figures to the account summary table.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_PO_Comparator;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.custom.POFilter;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import static ixraren.math.Constants.bd0;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Abstract base class; subclasses decide which POs belong in a listing (okToAdd) and how each
 * account's document is built (printDocument).
 */
public abstract class POListingBase
  {
  /**
   * Shared formatter for the currency (CFormat), percent (PFormat, P2Format) and date (DFormat)
   * text written into tables and documents.
   */
  protected Styles styles = Styles.getInstance();
  /**
   * Every document produced so far, in print order. printV appends the summary document here and
   * returns this same Vector, so each further call adds more documents to it.
   */
  Vector vDocuments = new Vector();
  String strPrinter;
  /**
   * When false, addPOTotals removes each row after adding its amounts into the totals, so only the
   * totals remain visible.
   */
  boolean bShowDetail = true;
  boolean bShowTotals = false;
  UserContext context;
  /**
   * POs of the period, sorted by compare in the constructor. copyData depends on this order: POs
   * in the same group must be adjacent to share one table.
   */
  CHSC_PO[] pos;
  CHSC_ACCOUNT[] accts;
  CHSC_ACCOUNTINGPERIOD period;
  /**
   * Used both to sort pos and, in copyData, to decide where one group ends and the next begins.
   */
  CHSC_PO_Comparator compare;
  CHSC_REPORT rpt;
  /**
   * Optional second filter applied after okToAdd; when null, every PO that passes okToAdd is
   * accepted.
   */
  POFilter poFilter = null;
  /**
   * Rep and agency split text for the current PO, refreshed by setPO and copied into the row by
   * addPOTotals.
   */
  String strSplit = " ";
  String strAgencySplits = " ";
  /**
   * PO and account from the latest setPO call. resetTotals reads acct to label the summary row, so
   * at that point it holds the last account processed.
   */
  CHSC_PO po;
  CHSC_ACCOUNT acct;
  /**
   * Released amounts for the current PO, computed by setPO and read by addPOTotals; they are
   * overwritten for every PO.
   */
  BigDecimal bdReleaseTotalPrice;
  BigDecimal bdReleaseAmountDue;
  BigDecimal bdReleaseTotalCommission;
  BigDecimal bdReleaseTotalOverage;
  BigDecimal bdReleaseTotalPaid;
  BigDecimal bdReleaseSalesBalance;
  BigDecimal bdReleaseCommissionBalance;
  BigDecimal bdReleaseTotalMargin;
  BigDecimal bdReleasePOTotalResellCost;
  BigDecimal bdReleaseTotalMarginBalance;
  /**
   * Hold amounts for the current PO; the hold price and commission are the booked amount minus the
   * released amount.
   */
  BigDecimal bdHoldTotalPrice;
  BigDecimal bdHoldAmountDue;
  BigDecimal bdHoldTotalCommission;
  BigDecimal bdHoldTotalOverage;
  BigDecimal bdHoldTotalPaid;
  BigDecimal bdHoldSalesBalance;
  BigDecimal bdHoldCommissionBalance;
  BigDecimal bdHoldTotalMargin;
  BigDecimal bdHoldPOTotalResellCost;
  BigDecimal bdHoldTotalMarginBalance;
  /**
   * Account summary table. resetTotals creates it on its first call and later adds one row for
   * each account whose grand totals it rolls up.
   */
  DynamicTable dtAGT = null;
  /**
   * Running totals across all accounts, formed by adding each account's grand totals in
   * resetTotals; they start at zero and are never reset.
   */
  BigDecimal bdAGT_TotalPrice = bd0;
  BigDecimal bdAGT_AmountDue = bd0;
  BigDecimal bdAGT_TotalCommission = bd0;
  BigDecimal bdAGT_TotalOverage = bd0;
  BigDecimal bdAGT_TotalPaid = bd0;
  BigDecimal bdAGT_SalesBalance = bd0;
  BigDecimal bdAGT_TotalCommissionBalance = bd0;
  BigDecimal bdAGT_TotalMargin = bd0;
  BigDecimal bdAGT_POTotalResellCost = bd0;
  BigDecimal bdAGT_TotalMarginBalance = bd0;
  BigDecimal bdAGT_HoldTotalPrice = bd0;
  BigDecimal bdAGT_HoldAmountDue = bd0;
  BigDecimal bdAGT_HoldTotalCommission = bd0;
  BigDecimal bdAGT_HoldTotalOverage = bd0;
  BigDecimal bdAGT_HoldTotalPaid = bd0;
  BigDecimal bdAGT_HoldSalesBalance = bd0;
  BigDecimal bdAGT_HoldTotalCommissionBalance = bd0;
  BigDecimal bdAGT_HoldTotalMargin = bd0;
  BigDecimal bdAGT_HoldTotalMarginBalance = bd0;
  BigDecimal bdAGT_ReleaseTotalPrice = bd0;
  BigDecimal bdAGT_ReleaseAmountDue = bd0;
  BigDecimal bdAGT_ReleaseTotalCommission = bd0;
  BigDecimal bdAGT_ReleaseTotalOverage = bd0;
  BigDecimal bdAGT_ReleaseTotalPaid = bd0;
  BigDecimal bdAGT_ReleaseSalesBalance = bd0;
  BigDecimal bdAGT_ReleaseTotalCommissionBalance = bd0;
  BigDecimal bdAGT_ReleaseTotalMargin = bd0;
  BigDecimal bdAGT_ReleaseTotalMarginBalance = bd0;
  /**
   * Grand totals for the current document. addPOTotals adds to them and resetTotals sets them back
   * to zero.
   */
  BigDecimal bdGT_TotalPrice;
  BigDecimal bdGT_AmountDue;
  BigDecimal bdGT_TotalCommission;
  BigDecimal bdGT_TotalOverage;
  BigDecimal bdGT_TotalPaid;
  BigDecimal bdGT_SalesBalance;
  BigDecimal bdGT_TotalCommissionBalance;
  BigDecimal bdGT_TotalMargin;
  BigDecimal bdGT_POTotalResellCost;
  BigDecimal bdGT_TotalMarginBalance;
  BigDecimal bdGT_HoldTotalPrice;
  BigDecimal bdGT_HoldAmountDue;
  BigDecimal bdGT_HoldTotalCommission;
  BigDecimal bdGT_HoldTotalOverage;
  BigDecimal bdGT_HoldTotalPaid;
  BigDecimal bdGT_HoldSalesBalance;
  BigDecimal bdGT_HoldTotalCommissionBalance;
  BigDecimal bdGT_HoldTotalMargin;
  BigDecimal bdGT_HoldTotalMarginBalance;
  BigDecimal bdGT_ReleaseTotalPrice;
  BigDecimal bdGT_ReleaseAmountDue;
  BigDecimal bdGT_ReleaseTotalCommission;
  BigDecimal bdGT_ReleaseTotalOverage;
  BigDecimal bdGT_ReleaseTotalPaid;
  BigDecimal bdGT_ReleaseSalesBalance;
  BigDecimal bdGT_ReleaseTotalCommissionBalance;
  BigDecimal bdGT_ReleaseTotalMargin;
  BigDecimal bdGT_ReleaseTotalMarginBalance;

  /**
   * Subtotals for the current group table. addPOTotals adds to them and resetSubTotals zeroes them
   * after each addSubTotals.
   */
  BigDecimal bdST_TotalPrice;
  BigDecimal bdST_AmountDue;
  BigDecimal bdST_TotalCommission;
  BigDecimal bdST_TotalOverage;
  BigDecimal bdST_TotalPaid;
  BigDecimal bdST_SalesBalance;
  BigDecimal bdST_TotalCommissionBalance;
  BigDecimal bdST_TotalMargin;
  BigDecimal bdST_POTotalResellCost;
  BigDecimal bdST_TotalMarginBalance;
  BigDecimal bdST_HoldTotalPrice;
  BigDecimal bdST_HoldAmountDue;
  BigDecimal bdST_HoldTotalCommission;
  BigDecimal bdST_HoldTotalOverage;
  BigDecimal bdST_HoldTotalPaid;
  BigDecimal bdST_HoldSalesBalance;
  BigDecimal bdST_HoldTotalCommissionBalance;
  BigDecimal bdST_HoldTotalMargin;
  BigDecimal bdST_HoldTotalMarginBalance;
  BigDecimal bdST_ReleaseTotalPrice;
  BigDecimal bdST_ReleaseAmountDue;
  BigDecimal bdST_ReleaseTotalCommission;
  BigDecimal bdST_ReleaseTotalOverage;
  BigDecimal bdST_ReleaseTotalPaid;
  BigDecimal bdST_ReleaseSalesBalance;
  BigDecimal bdST_ReleaseTotalCommissionBalance;
  BigDecimal bdST_ReleaseTotalMargin;
  BigDecimal bdST_ReleaseTotalMarginBalance;
  
  /**
   * Default title that setStatndardData puts into every document; setTitle replaces it.
   */
  String strTitle = "PO Listing";
  
  public void setTitle(String str)
    {
    strTitle = str;
    }
  
  /**
   * Uses the report's own document when a report is set and it returns one. Otherwise, or when
   * that lookup gives null, it falls back to the static getDocumentOld lookup by name.
   */
  public Document getDocument(String str)
    throws Exception
    {
    Document doc;
    if(rpt==null)
      {
      doc = ingen.oasis.documents.Document.getDocumentOld(context,str);
      }
    else
      {
      doc = rpt.getDocument(context,str);
      if(doc==null)
        doc = ingen.oasis.documents.Document.getDocumentOld(context,str);
      }
    return doc;
    }
  
  public void showDetail(boolean b)
    {
    bShowDetail = b;
    }
  public void showTotals(boolean b)
    {
    bShowTotals = b;
    }
  
  /** Creates new POListingBase */
  public POListingBase(UserContext context,CHSC_REPORT rpt,String strPrinter,int nSort,CHSC_ACCOUNT[] accts,CHSC_ACCOUNTINGPERIOD period)
    throws SQLException
    {
    this.strPrinter = strPrinter;
    this.pos = pos;
    this.context = context;
    this.accts = accts;
    this.rpt = rpt;
    this.period = period;
    // The same comparator drives both the sort below and the group breaks in copyData, so both
    // always agree on grouping.
    compare = new CHSC_PO_Comparator(nSort);
    // Runs before the POs are loaded so that dtAGT exists and the grand and subtotal fields start
    // at zero. acct is still null here, so no summary row is added.
    resetTotals();
    // period must not be null here. Any SQLException from this lookup leaves the constructor and
    // no listing is created.
    pos = CHSC_POSPLIT_ACCOUNTING.getPOsForPeriod(context,period.getAccountingPeriod(),true);
    // The comparator's sort key decides both the row order and which POs share a group table.
    Arrays.sort(pos,compare);
    
    // Loading the filter is best effort: a missing class, a failed instantiation or a class that
    // is not a POFilter is logged, and poFilter stays null.
    if(rpt!=null)
      {
      try
        {
        Class cl = rpt.loadClass(context,"POFilter.jar");
        // loadClass may return null, in which case no filter is installed and poFilter keeps its
        // current value.
        if(cl!=null)
          {
          
          poFilter = (POFilter)cl.newInstance();
          
          }
        }
      catch(Exception ex)
        {
        Debug.log(ex);
        }
      
      }
    }
  
  /**
   * Subclasses add their finished documents here; print sends them to the printer in the order
   * added.
   */
  public void addDocument(Document doc)
    {
    vDocuments.addElement(doc);
    }
  
  /**
   * Replaces any filter the constructor loaded from the report; passing null turns the second
   * filter off.
   */
  public void setPOFilter(POFilter poFilter)
    {
    this.poFilter = poFilter;
    }
  /**
   * First filter applied in copyData. It runs before the optional POFilter and before setPO
   * gathers any accounting totals.
   */
  public abstract boolean okToAdd(CHSC_PO po)
    throws Exception;
  /**
   * Current PO in the copyData loop. copyData overwrites it on each pass, so a value given to
   * setThisPO lasts only until the next copyData iteration.
   */
  CHSC_PO poThis = null;
  public void setThisPO(CHSC_PO po)
    {
    poThis = po;
    }
  /**
   * Fills doc with one DynamicTable per group of accepted POs, then the grand totals. For example,
   * sorted POs in groups A, A, B give table A with two rows and its subtotals, then table B with
   * one row. Subtotals for B are written after the loop, followed by the grand totals.
   */
  public void copyData(Document doc,CHSC_ACCOUNTINGPERIOD period,CHSC_ACCOUNT acct)
    throws Exception
    {
    
    Vector vTables = new Vector();
    DynamicTable dt = null;

    // poLast holds the first PO of the current group, not the previous row, so each PO is compared
    // with the head of its group.
    CHSC_PO poLast = null;
    for(int nRow=0; nRow<pos.length; nRow++)
      {
      poThis = pos[nRow];
      if(okToAdd(poThis))
        {
        if(poFilter==null || poFilter.okToAdd(context,poThis))
          {
          if(setPO(period,poThis,acct))
            {
            // A new table starts for the first accepted PO and whenever the comparator says this
            // PO belongs to a different group from the head of the current one.
            if(poLast==null || compare.compare(poThis,poLast)!=0)
              {
              // Closes the previous group by writing and zeroing its subtotals before the new
              // table takes over. The very first group has nothing to close.
              if(poLast!=null)
                addSubTotals(dt);
              dt = newTable(0);
              
              // Each table carries its group label from the comparator, so the template can show a
              // heading for each group.
              dt.setData("Group",compare.getGroup(poThis));
              vTables.addElement(dt);
              poLast = poThis;
              }
            // The row is added first because addPOTotals writes into the table's current row.
            dt.addRow();
            addPOTotals(dt);
            }
          // Runs for every PO that passes both filters, whether or not setPO accepted it, and only
          // after addPOTotals has read the PO.
          poThis.shrink();
          }
        }
      }
    // When no PO was accepted, neither subtotals nor grand totals are written. The grand-total
    // fields keep their values, and no summary row is added for this account.
    if(dt!=null)
      {
      addSubTotals(dt);
      // addGrandTotals ends by calling resetTotals, which adds this account's row to the summary
      // table and zeroes the grand totals for the next document.
      addGrandTotals(doc);
      }
    
    // Copies the tables into an array for the "Tables" entry; this is an empty array when nothing
    // matched.
    DynamicTable[] dts = new DynamicTable[vTables.size()];
    for(int nIndex=0; nIndex<dts.length; nIndex++)
      dts[nIndex] = (DynamicTable)vTables.get(nIndex);
    doc.setData("Tables",dts);
    }
  
  /**
   * Prints every collected document, including the optional account summary, to strPrinter.
   */
  public void print()
    throws Exception
    {
    // With both detail and totals turned off nothing useful would print, so detail is turned back
    // on.
    if(!bShowDetail && !bShowTotals)
      {
      bShowDetail = true;
      }
      
    // Builds all documents into vDocuments first; the print job then sends them together.
    printV();
    PrinterJob.print(context,null,strPrinter,vDocuments,false);
    }
  /**
   * Produces the documents without printing them and returns the shared vDocuments list.
   */
  public Vector printV()
    throws Exception
    {
    
    // With no accounts, a single document is built with a null account. The summary table then
    // gets no row, because resetTotals adds rows only for a non-null acct.
    if(accts==null || accts.length==0)
      printDocument(null,period);
    else
      for(int nIndex=0; nIndex<accts.length; nIndex++)
        printDocument(accts[nIndex],period);
    // The summary document is added only when totals are requested and at least one account
    // produced a summary row. The cross-account figures go in as document-level cells of the
    // table.
    if(bShowTotals && dtAGT.getRowCount()>0)
      {
      dtAGT.setData("AGT_TotalPrice",styles.CFormat(bdAGT_TotalPrice));
      dtAGT.setData("AGT_AmountDue",styles.CFormat(bdAGT_AmountDue));
      dtAGT.setData("AGT_TotalCommission",styles.CFormat(bdAGT_TotalCommission));
      dtAGT.setData("AGT_TotalOverage",styles.CFormat(bdAGT_TotalOverage));
      dtAGT.setData("AGT_TotalPaid",styles.CFormat(bdAGT_TotalPaid));
      dtAGT.setData("AGT_SalesBalance",styles.CFormat(bdAGT_SalesBalance));
      dtAGT.setData("AGT_TotalCommissionBalance",styles.CFormat(bdAGT_TotalCommissionBalance));
      dtAGT.setData("AGT_TotalMargin",styles.CFormat(bdAGT_TotalMargin));
      dtAGT.setData("AGT_POTotalResellCost",styles.CFormat(bdAGT_POTotalResellCost));
      dtAGT.setData("AGT_TotalMarginBalance",styles.CFormat(bdAGT_TotalMarginBalance));
      dtAGT.setData("AGT_HoldTotalPrice",styles.CFormat(bdAGT_HoldTotalPrice));
      dtAGT.setData("AGT_HoldAmountDue",styles.CFormat(bdAGT_HoldAmountDue));
      dtAGT.setData("AGT_HoldTotalCommission",styles.CFormat(bdAGT_HoldTotalCommission));
      dtAGT.setData("AGT_HoldTotalOverage",styles.CFormat(bdAGT_HoldTotalOverage));
      dtAGT.setData("AGT_HoldTotalPaid",styles.CFormat(bdAGT_HoldTotalPaid));
      dtAGT.setData("AGT_HoldSalesBalance",styles.CFormat(bdAGT_HoldSalesBalance));
      dtAGT.setData("AGT_HoldTotalCommissionBalance",styles.CFormat(bdAGT_HoldTotalCommissionBalance));
      dtAGT.setData("AGT_HoldTotalMargin",styles.CFormat(bdAGT_HoldTotalMargin));
      dtAGT.setData("AGT_HoldTotalMarginBalance",styles.CFormat(bdAGT_HoldTotalMarginBalance));
      dtAGT.setData("AGT_ReleaseTotalPrice",styles.CFormat(bdAGT_ReleaseTotalPrice));
      dtAGT.setData("AGT_ReleaseAmountDue",styles.CFormat(bdAGT_ReleaseAmountDue));
      dtAGT.setData("AGT_ReleaseTotalCommission",styles.CFormat(bdAGT_ReleaseTotalCommission));
      dtAGT.setData("AGT_ReleaseTotalOverage",styles.CFormat(bdAGT_ReleaseTotalOverage));
      dtAGT.setData("AGT_ReleaseTotalPaid",styles.CFormat(bdAGT_ReleaseTotalPaid));
      dtAGT.setData("AGT_ReleaseSalesBalance",styles.CFormat(bdAGT_ReleaseSalesBalance));
      dtAGT.setData("AGT_ReleaseTotalCommissionBalance",styles.CFormat(bdAGT_ReleaseTotalCommissionBalance));
      dtAGT.setData("AGT_ReleaseTotalMargin",styles.CFormat(bdAGT_ReleaseTotalMargin));
      dtAGT.setData("AGT_ReleaseTotalMarginBalance",styles.CFormat(bdAGT_ReleaseTotalMarginBalance));
      // The summary uses its own template, found through getDocument, so a report may supply its
      // own version.
      Document doc = getDocument("POListingAccountSummary.xml");
      setStatndardData(doc);
      doc.setData("TABLE",dtAGT);
      vDocuments.add(doc);
      }
    return vDocuments;
    }
  
  /**
   * Subclasses build and add the document for one account, or for all accounts when acct is null.
   */
  public abstract void printDocument(CHSC_ACCOUNT acct,CHSC_ACCOUNTINGPERIOD period)
    throws Exception;
  
  /**
   * Returns null when the lookup fails with an SQLException; the row's ResellCompany cell then
   * holds null.
   */
  CHSC_BUYSELL_COMPANY getResellCompany(String strBSID)
    {
    CHSC_BUYSELL_COMPANY co = null;
    
    try
      {
      co = CHSC_BUYSELL_COMPANY.getACompany(context,strBSID);
      }
    catch(SQLException ex)
      {}
    return co;
    }
  
  /**
   * Lists the PO's contacts as one line of text. For example, one qualifying contact gives
   * "Role:_DistributorName (ContactName) (USERID)   ", with three trailing spaces separating the
   * entries.
   */
  public String getContacts(CHSC_PO po)
    throws SQLException
    {
    CHSC_POCONTACT[] cnts = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(),po.getDBID(),po.getPOID());
    String str = "";
    for(int nIndex=0; nIndex<cnts.length; nIndex++)
      {
      // A contact is kept only if it has a non-blank distributor ID and its role is neither
      // "Distributor" nor "Contractor"; those roles appear in their own columns.
      if(cnts[nIndex].getDistributorID()!=null && cnts[nIndex].getDistributorID().trim().length()>0 &&
        !StringExtras.isEqualNULL(cnts[nIndex].getRole(),"Distributor") && !StringExtras.isEqualNULL(cnts[nIndex].getRole(),"Contractor"))
        {
        String strName = getDistributorDetails(cnts[nIndex].getDistributorID(),cnts[nIndex].getContactDBID(),cnts[nIndex].getContactID());
        str+=
          cnts[nIndex].getRole()+":_"+
          strName;
        // The responsible user is appended in parentheses only when it is not blank.
        if(!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID()))
          str+=" ("+cnts[nIndex].getResposibleUserID()+")";
        str += "   ";
        }
      }
    return str;
    }
  /**
   * Starts from the raw distributor ID and replaces it with the distributor's name when a record
   * is found. The contact's full name is then appended in parentheses if the contact exists; with
   * neither record, the ID alone comes back.
   */
  public String getDistributorDetails(String strDistributorID,String strContactDBID, int nContactID)
    throws SQLException
    {
    String str = strDistributorID;
    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,strDistributorID);
    if(dist!=null)
      str = dist.getDistributorName();
    CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,strContactDBID,nContactID);
    if(cnt!=null)
      str+=" ("+cnt.getFullName()+")";
    return str;
    }
  /**
   * Fixed value for callers; newTable itself always creates 52 named columns plus any extra
   * requested.
   */
  public int getBaseColumnCount()
    {
    return 18;
    }
  /**
   * Creates a group table whose 52 named columns are addressed by name in addPOTotals. The n extra
   * columns come after them without headers, for a subclass to name and fill.
   */
  DynamicTable newTable(int n)
    {
    DynamicTable dt = new DynamicTable(52+n);
    int nCount = 0;
    dt.setHeader(nCount++,"PO");
    dt.setHeader(nCount++,"PODate");
    dt.setHeader(nCount++,"UpdateDate");
    dt.setHeader(nCount++,"POResell");
    dt.setHeader(nCount++,"POTotalPrice");
    dt.setHeader(nCount++,"POTotalResellCost");
    dt.setHeader(nCount++,"POTotalMargin");
    dt.setHeader(nCount++,"POTotalMarginBalance");
    dt.setHeader(nCount++,"POAmountDue");
    dt.setHeader(nCount++,"POTotalCommission");
    dt.setHeader(nCount++,"POTotalOverage");
    dt.setHeader(nCount++,"POTotalPaid");
    dt.setHeader(nCount++,"POSalesBalance");
    dt.setHeader(nCount++,"PORepSplits");
    dt.setHeader(nCount++,"AgencySplits");
    dt.setHeader(nCount++,"HPR");
    dt.setHeader(nCount++,"POCommissionPercentage");
    dt.setHeader(nCount++,"Manufacturer");
    dt.setHeader(nCount++,"Customer");
    dt.setHeader(nCount++,"Quoter");
    dt.setHeader(nCount++,"CSR");
    dt.setHeader(nCount++,"Contacts");
    dt.setHeader(nCount++,"Contractor");
    dt.setHeader(nCount++,"Specifiers");
    dt.setHeader(nCount++,"Status");
    dt.setHeader(nCount++,"UpdateUser");
    dt.setHeader(nCount++,"POTotalCommissionBalance");
    dt.setHeader(nCount++,"ResellCompany");
    dt.setHeader(nCount++,"FreightAllowed");
    dt.setHeader(nCount++,"Project");
    dt.setHeader(nCount++,"Hold");
    dt.setHeader(nCount++,"HoldPOTotalPrice");
    dt.setHeader(nCount++,"HoldPOAmountDue");
    dt.setHeader(nCount++,"HoldPOTotalCommission");
    dt.setHeader(nCount++,"HoldPOTotalOverage");
    dt.setHeader(nCount++,"HoldPOTotalPaid");
    dt.setHeader(nCount++,"HoldPOSalesBalance");
    dt.setHeader(nCount++,"HoldPOTotalCommissionBalance");
    dt.setHeader(nCount++,"HoldPOTotalMargin");
    dt.setHeader(nCount++,"HoldPOTotalMarginBalance");
    dt.setHeader(nCount++,"Partial");
    dt.setHeader(nCount++,"PartialPOTotalPrice");
    dt.setHeader(nCount++,"PartialPOAmountDue");
    dt.setHeader(nCount++,"PartialPOTotalCommission");
    dt.setHeader(nCount++,"PartialPOTotalOverage");
    dt.setHeader(nCount++,"PartialPOTotalPaid");
    dt.setHeader(nCount++,"PartialPOSalesBalance");
    dt.setHeader(nCount++,"PartialPOTotalCommissionBalance");
    dt.setHeader(nCount++,"PartialPOTotalMargin");
    dt.setHeader(nCount++,"PartialPOTotalMarginBalance");
    dt.setHeader(nCount++,"Release");
    dt.setHeader(nCount++,"ResellMarginP");
    return dt;
    }
  /**
   * On the first call it only creates the summary table. On later calls with a non-null acct, it
   * first adds a summary row holding the formatted grand totals and adds the raw grand totals into
   * the cross-account fields. For example, grand price totals of 1000 and then 500 for two
   * accounts give AGT_TotalPrice 1500. In every case it then zeroes the grand totals and
   * subtotals.
   */
  public void resetTotals()
    {
    if(dtAGT==null)
      {
      // Summary cells are written by numeric index below, so these header positions must stay in
      // step with those indexes.
      dtAGT = new DynamicTable(31);
      dtAGT.setHeader(0,"Account");
      dtAGT.setHeader(1,"GT_TotalPrice");
      dtAGT.setHeader(2,"GT_AmountDue");
      dtAGT.setHeader(3,"GT_TotalCommission");
      dtAGT.setHeader(4,"GT_TotalOverage");
      dtAGT.setHeader(5,"GT_TotalPaid");
      dtAGT.setHeader(6,"GT_SalesBalance");
      dtAGT.setHeader(7,"GT_TotalCommissionBalance");
      dtAGT.setHeader(8,"GT_TotalMargin");
      dtAGT.setHeader(9,"GT_POTotalResellCost");
      dtAGT.setHeader(10,"GT_TotalMarginBalance");
      dtAGT.setHeader(11,"GT_HoldTotalPrice");
      dtAGT.setHeader(12,"GT_HoldAmountDue");
      dtAGT.setHeader(13,"GT_HoldTotalCommission");
      dtAGT.setHeader(14,"GT_HoldTotalOverage");
      dtAGT.setHeader(15,"GT_HoldTotalPaid");
      dtAGT.setHeader(16,"GT_HoldSalesBalance");
      dtAGT.setHeader(17,"GT_HoldTotalCommissionBalance");
      dtAGT.setHeader(18,"GT_HoldTotalMargin");
      dtAGT.setHeader(19,"GT_HoldPOTotalResellCost");
      dtAGT.setHeader(20,"GT_HoldTotalMarginBalance");
      dtAGT.setHeader(21,"GT_ReleaseTotalPrice");
      dtAGT.setHeader(22,"GT_ReleaseAmountDue");
      dtAGT.setHeader(23,"GT_ReleaseTotalCommission");
      dtAGT.setHeader(24,"GT_ReleaseTotalOverage");
      dtAGT.setHeader(25,"GT_ReleaseTotalPaid");
      dtAGT.setHeader(26,"GT_ReleaseSalesBalance");
      dtAGT.setHeader(27,"GT_ReleaseTotalCommissionBalance");
      dtAGT.setHeader(28,"GT_ReleaseTotalMargin");
      dtAGT.setHeader(29,"GT_ReleasePOTotalResellCost");
      dtAGT.setHeader(30,"GT_ReleaseTotalMarginBalance");
      }
    else
      {
      // Without an account there is nothing to label, so the document's totals are discarded and
      // not added to the cross-account figures.
      if(acct!=null)
        {
        dtAGT.addRow();
        // The Account cell holds the account object itself; the template decides how it is shown.
        dtAGT.set("Account",acct);
        // Each index matches the header set at creation. For example, index 1 is GT_TotalPrice and
        // index 11 is GT_HoldTotalPrice.
        dtAGT.set(1,styles.CFormat(bdGT_TotalPrice));
        dtAGT.set(2,styles.CFormat(bdGT_AmountDue));
        dtAGT.set(3,styles.CFormat(bdGT_TotalCommission));
        dtAGT.set(4,styles.CFormat(bdGT_TotalOverage));
        dtAGT.set(5,styles.CFormat(bdGT_TotalPaid));
        dtAGT.set(6,styles.CFormat(bdGT_SalesBalance));
        dtAGT.set(7,styles.CFormat(bdGT_TotalCommissionBalance));
        dtAGT.set(8,styles.CFormat(bdGT_TotalMargin));
        dtAGT.set(9,styles.CFormat(bdGT_POTotalResellCost));
        dtAGT.set(10,styles.CFormat(bdGT_TotalMarginBalance));
        dtAGT.set(11,styles.CFormat(bdGT_HoldTotalPrice));
        dtAGT.set(12,styles.CFormat(bdGT_HoldAmountDue));
        dtAGT.set(13,styles.CFormat(bdGT_HoldTotalCommission));
        dtAGT.set(14,styles.CFormat(bdGT_HoldTotalOverage));
        dtAGT.set(15,styles.CFormat(bdGT_HoldTotalPaid));
        dtAGT.set(16,styles.CFormat(bdGT_HoldSalesBalance));
        dtAGT.set(17,styles.CFormat(bdGT_HoldTotalCommissionBalance));
        dtAGT.set(18,styles.CFormat(bdGT_HoldTotalMargin));
        dtAGT.set(20,styles.CFormat(bdGT_HoldTotalMarginBalance));
        dtAGT.set(21,styles.CFormat(bdGT_ReleaseTotalPrice));
        dtAGT.set(22,styles.CFormat(bdGT_ReleaseAmountDue));
        dtAGT.set(23,styles.CFormat(bdGT_ReleaseTotalCommission));
        dtAGT.set(24,styles.CFormat(bdGT_ReleaseTotalOverage));
        dtAGT.set(25,styles.CFormat(bdGT_ReleaseTotalPaid));
        dtAGT.set(26,styles.CFormat(bdGT_ReleaseSalesBalance));
        dtAGT.set(27,styles.CFormat(bdGT_ReleaseTotalCommissionBalance));
        dtAGT.set(28,styles.CFormat(bdGT_ReleaseTotalMargin));
        dtAGT.set(30,styles.CFormat(bdGT_ReleaseTotalMarginBalance));
        // The raw BigDecimals are added, not the formatted text, so the cross-account totals keep
        // full precision.
        bdAGT_TotalPrice = bdAGT_TotalPrice.add(bdGT_TotalPrice);
        bdAGT_AmountDue = bdAGT_AmountDue.add(bdGT_AmountDue);
        bdAGT_TotalCommission = bdAGT_TotalCommission.add(bdGT_TotalCommission);
        bdAGT_TotalOverage = bdAGT_TotalOverage.add(bdGT_TotalOverage);
        bdAGT_TotalPaid = bdAGT_TotalPaid.add(bdGT_TotalPaid);
        bdAGT_SalesBalance = bdAGT_SalesBalance.add(bdGT_SalesBalance);
        bdAGT_TotalCommissionBalance = bdAGT_TotalCommissionBalance.add(bdGT_TotalCommissionBalance);
        bdAGT_TotalMargin = bdAGT_TotalMargin.add(bdGT_TotalMargin);
        bdAGT_POTotalResellCost = bdAGT_POTotalResellCost.add(bdGT_POTotalResellCost);
        bdAGT_TotalMarginBalance = bdAGT_TotalMarginBalance.add(bdGT_TotalMarginBalance);
        bdAGT_HoldTotalPrice = bdAGT_HoldTotalPrice.add(bdGT_HoldTotalPrice);
        bdAGT_HoldAmountDue = bdAGT_HoldAmountDue.add(bdGT_HoldAmountDue);
        bdAGT_HoldTotalCommission = bdAGT_HoldTotalCommission.add(bdGT_HoldTotalCommission);
        bdAGT_HoldTotalOverage = bdAGT_HoldTotalOverage.add(bdGT_HoldTotalOverage);
        bdAGT_HoldTotalPaid = bdAGT_HoldTotalPaid.add(bdGT_HoldTotalPaid);
        bdAGT_HoldSalesBalance = bdAGT_HoldSalesBalance.add(bdGT_HoldSalesBalance);
        bdAGT_HoldTotalCommissionBalance = bdAGT_HoldTotalCommissionBalance.add(bdGT_HoldTotalCommissionBalance);
        bdAGT_HoldTotalMargin = bdAGT_HoldTotalMargin.add(bdGT_HoldTotalMargin);
        bdAGT_HoldTotalMarginBalance = bdAGT_HoldTotalMarginBalance.add(bdGT_HoldTotalMarginBalance);
        bdAGT_ReleaseTotalPrice = bdAGT_ReleaseTotalPrice.add(bdGT_ReleaseTotalPrice);
        bdAGT_ReleaseAmountDue = bdAGT_ReleaseAmountDue.add(bdGT_ReleaseAmountDue);
        bdAGT_ReleaseTotalCommission = bdAGT_ReleaseTotalCommission.add(bdGT_ReleaseTotalCommission);
        bdAGT_ReleaseTotalOverage = bdAGT_ReleaseTotalOverage.add(bdGT_ReleaseTotalOverage);
        bdAGT_ReleaseTotalPaid = bdAGT_ReleaseTotalPaid.add(bdGT_ReleaseTotalPaid);
        bdAGT_ReleaseSalesBalance = bdAGT_ReleaseSalesBalance.add(bdGT_ReleaseSalesBalance);
        bdAGT_ReleaseTotalCommissionBalance = bdAGT_ReleaseTotalCommissionBalance.add(bdGT_ReleaseTotalCommissionBalance);
        bdAGT_ReleaseTotalMargin = bdAGT_ReleaseTotalMargin.add(bdGT_ReleaseTotalMargin);
        bdAGT_ReleaseTotalMarginBalance = bdAGT_ReleaseTotalMarginBalance.add(bdGT_ReleaseTotalMarginBalance);
        }
      }
    // Zeroing here starts the next document's grand totals from nothing. addGrandTotals depends on
    // this after writing them out.
    bdGT_TotalPrice = bd0;
    bdGT_AmountDue = bd0;
    bdGT_TotalCommission = bd0;
    bdGT_TotalOverage = bd0;
    bdGT_TotalPaid = bd0;
    bdGT_SalesBalance = bd0;
    bdGT_TotalCommissionBalance = bd0;
    bdGT_TotalMargin = bd0;
    bdGT_POTotalResellCost = bd0;
    bdGT_TotalMarginBalance = bd0;
    bdGT_HoldTotalPrice = bd0;
    bdGT_HoldAmountDue = bd0;
    bdGT_HoldTotalCommission = bd0;
    bdGT_HoldTotalOverage = bd0;
    bdGT_HoldTotalPaid = bd0;
    bdGT_HoldSalesBalance = bd0;
    bdGT_HoldTotalCommissionBalance = bd0;
    bdGT_HoldTotalMargin = bd0;
    bdGT_HoldTotalMarginBalance = bd0;
    bdGT_ReleaseTotalPrice = bd0;
    bdGT_ReleaseAmountDue = bd0;
    bdGT_ReleaseTotalCommission = bd0;
    bdGT_ReleaseTotalOverage = bd0;
    bdGT_ReleaseTotalPaid = bd0;
    bdGT_ReleaseSalesBalance = bd0;
    bdGT_ReleaseTotalCommissionBalance = bd0;
    bdGT_ReleaseTotalMargin = bd0;
    bdGT_ReleaseTotalMarginBalance = bd0;

    // A new document also starts with empty subtotals.
    resetSubTotals();
    }
  /**
   * Zeroes the group totals; called by resetTotals and at the end of addSubTotals so each group
   * table counts only its own rows.
   */
  public void resetSubTotals()
    {
    bdST_TotalPrice = bd0;
    bdST_AmountDue = bd0;
    bdST_TotalCommission = bd0;
    bdST_TotalOverage = bd0;
    bdST_TotalPaid = bd0;
    bdST_SalesBalance = bd0;
    bdST_TotalCommissionBalance = bd0;
    bdST_TotalMargin = bd0;
    bdST_POTotalResellCost = bd0;
    bdST_TotalMarginBalance = bd0;
    bdST_HoldTotalPrice = bd0;
    bdST_HoldAmountDue = bd0;
    bdST_HoldTotalCommission = bd0;
    bdST_HoldTotalOverage = bd0;
    bdST_HoldTotalPaid = bd0;
    bdST_HoldSalesBalance = bd0;
    bdST_HoldTotalCommissionBalance = bd0;
    bdST_HoldTotalMargin = bd0;
    bdST_HoldTotalMarginBalance = bd0;
    bdST_ReleaseTotalPrice = bd0;
    bdST_ReleaseAmountDue = bd0;
    bdST_ReleaseTotalCommission = bd0;
    bdST_ReleaseTotalOverage = bd0;
    bdST_ReleaseTotalPaid = bd0;
    bdST_ReleaseSalesBalance = bd0;
    bdST_ReleaseTotalCommissionBalance = bd0;
    bdST_ReleaseTotalMargin = bd0;
    bdST_ReleaseTotalMarginBalance = bd0;
    }
  /**
   * Writes the current group's subtotals into the table as data entries, not rows, then zeroes
   * them for the next group.
   */
  public void addSubTotals(DynamicTable dt)
    {
    dt.setData("ST_TotalPrice",styles.CFormat(bdST_TotalPrice));
    dt.setData("ST_AmountDue",styles.CFormat(bdST_AmountDue));
    dt.setData("ST_TotalCommission",styles.CFormat(bdST_TotalCommission));
    // P2Format takes a part and a whole. For example, commission 60 on price 600 gives the
    // commission as a percentage of price, 10.
    dt.setData("ST_TotalCommissionP",styles.P2Format(bdST_TotalCommission,bdST_TotalPrice));
    dt.setData("ST_TotalOverage",styles.CFormat(bdST_TotalOverage));
    dt.setData("ST_TotalPaid",styles.CFormat(bdST_TotalPaid));
    dt.setData("ST_SalesBalance",styles.CFormat(bdST_SalesBalance));
    dt.setData("ST_TotalCommissionBalance",styles.CFormat(bdST_TotalCommissionBalance));
    dt.setData("ST_TotalMargin",styles.CFormat(bdST_TotalMargin));
    dt.setData("ST_POTotalResellCost",styles.CFormat(bdST_POTotalResellCost));
    dt.setData("ST_TotalMarginBalance",styles.CFormat(bdST_TotalMarginBalance));
    
    // Margin as a share of total price (release plus hold); for example, a margin of 120 on a
    // price of 1000 gives 12 percent.
    dt.setData("ST_TotalMarginPercent",styles.PFormat(bdST_TotalMargin,bdST_TotalPrice));
    
    dt.setData("ST_HoldTotalPrice",styles.CFormat(bdST_HoldTotalPrice));
    dt.setData("ST_HoldAmountDue",styles.CFormat(bdST_HoldAmountDue));
    dt.setData("ST_HoldTotalCommission",styles.CFormat(bdST_HoldTotalCommission));
    dt.setData("ST_HoldTotalCommissionP",styles.P2Format(bdST_HoldTotalCommission,bdST_HoldTotalPrice));
    dt.setData("ST_HoldTotalOverage",styles.CFormat(bdST_HoldTotalOverage));
    dt.setData("ST_HoldTotalPaid",styles.CFormat(bdST_HoldTotalPaid));
    dt.setData("ST_HoldSalesBalance",styles.CFormat(bdST_HoldSalesBalance));
    dt.setData("ST_HoldTotalCommissionBalance",styles.CFormat(bdST_HoldTotalCommissionBalance));
    dt.setData("ST_HoldTotalMargin",styles.CFormat(bdST_HoldTotalMargin));
    dt.setData("ST_HoldTotalMarginBAlance",styles.CFormat(bdST_HoldTotalMarginBalance));
    dt.setData("ST_ReleaseTotalPrice",styles.CFormat(bdST_ReleaseTotalPrice));
    dt.setData("ST_ReleaseAmountDue",styles.CFormat(bdST_ReleaseAmountDue));
    dt.setData("ST_ReleaseTotalCommission",styles.CFormat(bdST_ReleaseTotalCommission));
    dt.setData("ST_ReleaseTotalCommissionP",styles.P2Format(bdST_ReleaseTotalCommission,bdST_ReleaseTotalPrice));
    dt.setData("ST_ReleaseTotalOverage",styles.CFormat(bdST_ReleaseTotalOverage));
    dt.setData("ST_ReleaseTotalPaid",styles.CFormat(bdST_ReleaseTotalPaid));
    dt.setData("ST_ReleaseSalesBalance",styles.CFormat(bdST_ReleaseSalesBalance));
    dt.setData("ST_ReleaseTotalCommissionBalance",styles.CFormat(bdST_ReleaseTotalCommissionBalance));
    dt.setData("ST_ReleaseTotalMargin",styles.CFormat(bdST_ReleaseTotalMargin));
    dt.setData("ST_ReleaseTotalMarginBAlance",styles.CFormat(bdST_ReleaseTotalMarginBalance));
    resetSubTotals();
    }
  /**
   * Writes the document's grand totals as document entries and then calls resetTotals. The order
   * matters: the values are read before they are zeroed, and acct must still hold the account just
   * processed so the summary row is labelled correctly.
   */
  public void addGrandTotals(Document doc)
    {
    doc.setData("GT_TotalPrice",styles.CFormat(bdGT_TotalPrice));
    doc.setData("GT_AmountDue",styles.CFormat(bdGT_AmountDue));
    doc.setData("GT_TotalCommission",styles.CFormat(bdGT_TotalCommission));
    doc.setData("GT_TotalCommissionP",styles.P2Format(bdGT_TotalCommission,bdGT_TotalPrice));
    doc.setData("GT_TotalOverage",styles.CFormat(bdGT_TotalOverage));
    doc.setData("GT_TotalPaid",styles.CFormat(bdGT_TotalPaid));
    doc.setData("GT_SalesBalance",styles.CFormat(bdGT_SalesBalance));
    doc.setData("GT_TotalCommissionBalance",styles.CFormat(bdGT_TotalCommissionBalance));
    doc.setData("GT_TotalMargin",styles.CFormat(bdGT_TotalMargin));
    doc.setData("GT_POTotalResellCost",styles.CFormat(bdGT_POTotalResellCost));
    doc.setData("GT_TotalMarginBAlance",styles.CFormat(bdGT_TotalMarginBalance));
    // Uses the combined release and hold price as the base, the same way the subtotals do.
    doc.setData("GT_TotalMarginPercent",styles.PFormat(bdGT_TotalMargin,bdGT_TotalPrice));
    doc.setData("GT_HoldTotalPrice",styles.CFormat(bdGT_HoldTotalPrice));
    doc.setData("GT_HoldAmountDue",styles.CFormat(bdGT_HoldAmountDue));
    doc.setData("GT_HoldTotalCommission",styles.CFormat(bdGT_HoldTotalCommission));
    doc.setData("GT_HoldTotalCommissionP",styles.P2Format(bdGT_HoldTotalCommission,bdGT_HoldTotalPrice));
    doc.setData("GT_HoldTotalOverage",styles.CFormat(bdGT_HoldTotalOverage));
    doc.setData("GT_HoldTotalPaid",styles.CFormat(bdGT_HoldTotalPaid));
    doc.setData("GT_HoldSalesBalance",styles.CFormat(bdGT_HoldSalesBalance));
    doc.setData("GT_HoldTotalCommissionBalance",styles.CFormat(bdGT_HoldTotalCommissionBalance));
    doc.setData("GT_HoldTotalMargin",styles.CFormat(bdGT_HoldTotalMargin));
    doc.setData("GT_HoldTotalMarginBAlance",styles.CFormat(bdGT_HoldTotalMarginBalance));
    doc.setData("GT_ReleaseTotalPrice",styles.CFormat(bdGT_ReleaseTotalPrice));
    doc.setData("GT_ReleaseAmountDue",styles.CFormat(bdGT_ReleaseAmountDue));
    doc.setData("GT_ReleaseTotalCommission",styles.CFormat(bdGT_ReleaseTotalCommission));
    doc.setData("GT_ReleaseTotalCommissionP",styles.P2Format(bdGT_ReleaseTotalCommission,bdGT_ReleaseTotalPrice));
    doc.setData("GT_ReleaseTotalOverage",styles.CFormat(bdGT_ReleaseTotalOverage));
    doc.setData("GT_ReleaseTotalPaid",styles.CFormat(bdGT_ReleaseTotalPaid));
    doc.setData("GT_ReleaseSalesBalance",styles.CFormat(bdGT_ReleaseSalesBalance));
    doc.setData("GT_ReleaseTotalCommissionBalance",styles.CFormat(bdGT_ReleaseTotalCommissionBalance));
    doc.setData("GT_ReleaseTotalMargin",styles.CFormat(bdGT_ReleaseTotalMargin));
    doc.setData("GT_ReleaseTotalMarginBAlance",styles.CFormat(bdGT_ReleaseTotalMarginBalance));
    resetTotals();
    }
  /**
   * Fills the header and footer fields that every listing document shares. The date comes from the
   * database clock through DBObject.getDBTime, not the local machine.
   */
  public void setStatndardData(Document doc)
    {
    doc.setData("today",styles.DFormat(DBObject.getDBTime(context.getAnyConnection())));
    doc.setData("user",context.getUser());
    doc.setData("territory",context.getAssignedTerritory());
    doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
    doc.setData("Title",strTitle);
    // The flags are only ever set to "Y"; when an option is off, its entry is simply left unset.
    if(bShowDetail)
      doc.setData("ShowDetail","Y");
      
    if(bShowTotals)
      doc.setData("ShowTotals","Y");
      
    }
  /**
   * Loads the accounting totals for one PO, optionally limited to one account, into the release
   * and hold fields that addPOTotals reads. It also records po and acct for later use by
   * resetTotals.
   */
  public boolean setPO(CHSC_ACCOUNTINGPERIOD period,CHSC_PO po,CHSC_ACCOUNT acct)
    throws SQLException
    {
    this.po = po;
    this.acct = acct;
    // Split texts are fetched here so that addPOTotals can copy them without another query.
    strSplit = po.getRepSplitsString(context);
    strAgencySplits = po.getAgencySplitString(context.getAnyConnection());
    boolean bFound = acct==null;
    if(acct!=null)
      {
      
      bFound = true;
      }
    else
      bFound = true;
      
    
    // Both lookups use the same PO, period and account ID, so the invoiced figures match the
    // booked figures they are compared with.
    CHSC_POSPLIT_ACCOUNTING psa = CHSC_POSPLIT_ACCOUNTING.getTotalsForPOAccount(
      context.getAnyConnection(),po, period, acct==null?"":acct.getAccountID());
    
    
    CHSC_INVOICESPLIT_ACCOUNTING isa = CHSC_INVOICESPLIT_ACCOUNTING.getTotalsForPOAccount(
      context.getAnyConnection(),po, period, acct==null?"":acct.getAccountID());
    // The hold price is booked minus released. For example, booked 1000 with 600 released leaves a
    // hold of 400.
    bdReleaseTotalPrice = psa.getReleasedTotalPrice();
    bdHoldTotalPrice = BDMath.subtract(psa.getBookedTotalPrice(),bdReleaseTotalPrice);
    // Sales balance is the booked price minus the invoiced price. For example, 1000 booked with
    // 250 invoiced leaves 750; the hold field takes the same value.
    bdReleaseSalesBalance = BDMath.subtract(psa.getBookedTotalPrice(),isa.getInvoicedTotalPrice());
    bdHoldSalesBalance = bdReleaseSalesBalance;
    // Sell POs take their margin figures from markup, and their commission figures from the
    // related PO rows found below.
    if(po.isSell())
      {
      bdReleaseTotalMargin = psa.getReleasedTotalMarkup();
      bdHoldTotalMargin = BDMath.subtract(psa.getBookedTotalMarkup(),bdReleaseTotalMargin);
      // Resell cost is price minus margin. For example, 600 released with a 120 markup gives 480.
      bdReleasePOTotalResellCost = BDMath.subtract(bdReleaseTotalPrice,bdReleaseTotalMargin);
      bdHoldPOTotalResellCost = BDMath.subtract(bdHoldTotalPrice,bdHoldTotalMargin);

      // The margin still outstanding is scaled by the unpaid share of the booked price, worked out
      // in double arithmetic. For example, markup 200, booked price 1000 and paid 250 give 200 ×
      // 0.75 = 150. A zero booked price skips the division and leaves the balance at 0.
      double nTotalPaid = psa.getBookedTotalPrice().doubleValue();
      double nAmountPaid = isa.getPaid().doubleValue();
      bdReleaseTotalMarginBalance = bd0;
      bdHoldTotalMarginBalance = bd0;
      if(nTotalPaid!=0)
        {
        bdReleaseTotalMarginBalance = psa.getBookedTotalMarkup().multiply(new BigDecimal(1-(nAmountPaid/nTotalPaid)));
        bdHoldTotalMarginBalance = bdReleaseTotalMarginBalance;
        }
      
      // These fields are running sums in the loop below, so they are zeroed first.
      bdReleaseAmountDue = bd0;
      bdReleaseTotalCommission = bd0;
      bdReleaseTotalOverage = bd0;
      bdReleaseTotalPaid = bd0;
      bdReleaseCommissionBalance = bd0;
      bdHoldAmountDue = bd0;
      bdHoldTotalCommission = bd0;
      bdHoldTotalOverage = bd0;
      bdHoldTotalPaid = bd0;
      bdHoldCommissionBalance = bd0;


      // Each related PO row returned by the factory adds its own commission, overage and payment
      // figures to the sums.
      CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(
        context,2, po.getDBID(), po.getPOID());
      
      for(int nIndex=0; nIndex<pos.length; nIndex++)
        {
        CHSC_POSPLIT_ACCOUNTING psaM = CHSC_POSPLIT_ACCOUNTING.getTotalsForPOAccount(
          context.getAnyConnection(),pos[nIndex], period, acct==null?"":acct.getAccountID());
        CHSC_INVOICESPLIT_ACCOUNTING isaM = CHSC_INVOICESPLIT_ACCOUNTING.getTotalsForPOAccount(
          context.getAnyConnection(),pos[nIndex], period, acct==null?"":acct.getAccountID());
          // Amount due adds each row's booked earnings minus its payments. The hold field is given
          // the running release sum after every step, so it ends up equal to the release sum.
          bdReleaseAmountDue = bdReleaseAmountDue.add(psaM.getBookedTotalEarnings().subtract(isaM.getPaid()));
          bdHoldAmountDue = bdReleaseAmountDue;
          
          // Commission here includes overage. For example, booked 50 + 10 = 60 and released 30 + 5
          // = 35 leave 25 on hold.
          BigDecimal bdBookedTotalCommissionT = psaM.getBookedTotalCommission().add(psaM.getBookedTotalOverage());

          BigDecimal bdReleasedTotalCommissionT = psaM.getReleasedTotalCommission().add(psaM.getReleasedTotalOverage());
          BigDecimal bdHoldTotalCommissionT = bdBookedTotalCommissionT.subtract(bdReleasedTotalCommissionT);
          bdReleaseTotalCommission = bdReleaseTotalCommission.add(bdReleasedTotalCommissionT);
          bdHoldTotalCommission = bdHoldTotalCommission.add(bdHoldTotalCommissionT);
        
          bdReleaseTotalOverage = bdReleaseTotalOverage.add(psaM.getReleasedTotalOverage());
          bdHoldTotalOverage = bdHoldTotalOverage.add(psaM.getBookedTotalOverage().subtract(psaM.getReleasedTotalOverage()));
          bdReleaseTotalPaid = bdReleaseTotalPaid.add(isaM.getPaid());
          
          if(bdReleaseTotalCommission==null)
            bdReleaseTotalCommission = bd0;

          // Commission balance is the released commission, overage included, minus what that row
          // has paid.
          bdReleaseCommissionBalance = bdReleaseCommissionBalance.add(bdReleasedTotalCommissionT.subtract(isaM.getPaid()));
          }
      
      }
    else
      {
      
      // For other POs, commission comes from booked and released earnings, and the margin and
      // resell-cost figures are all zero.
      bdReleaseAmountDue = psa.getBookedTotalEarnings().subtract(isa.getPaid());
      bdHoldAmountDue = bdReleaseAmountDue;
      bdReleaseTotalOverage = psa.getReleasedTotalOverage();
      bdReleaseTotalCommission = psa.getReleasedTotalEarnings();
      bdHoldTotalOverage = psa.getBookedTotalOverage().subtract(bdReleaseTotalOverage);
      bdHoldTotalCommission = psa.getBookedTotalEarnings().subtract(bdReleaseTotalCommission);
      bdReleaseTotalPaid = isa.getPaid();
      bdHoldTotalPaid =  bdReleaseTotalPaid;
      bdReleaseCommissionBalance = psa.getReleasedTotalEarnings().subtract(bdReleaseTotalPaid);
      bdHoldCommissionBalance = bdHoldTotalPaid;
      bdReleaseTotalMargin = bd0;
      bdReleasePOTotalResellCost = bd0;
      bdReleaseTotalMarginBalance = bd0;

      bdHoldTotalMargin = bd0;
      bdHoldPOTotalResellCost = bd0;
      bdHoldTotalMarginBalance = bd0;
      }
    // If any accessor above returned null, that value is replaced with zero here. addPOTotals adds
    // these values and calls doubleValue on them without its own null checks.
    bdReleaseTotalPrice = bdReleaseTotalPrice==null?bd0:bdReleaseTotalPrice;
    bdReleaseAmountDue = bdReleaseAmountDue==null?bd0:bdReleaseAmountDue;
    bdReleaseTotalCommission = bdReleaseTotalCommission==null?bd0:bdReleaseTotalCommission;
    bdReleaseTotalOverage = bdReleaseTotalOverage==null?bd0:bdReleaseTotalOverage;
    bdReleaseTotalPaid = bdReleaseTotalPaid==null?bd0:bdReleaseTotalPaid;
    bdReleaseSalesBalance = bdReleaseSalesBalance==null?bd0:bdReleaseSalesBalance;
    bdReleaseCommissionBalance = bdReleaseCommissionBalance==null?bd0:bdReleaseCommissionBalance;
    bdReleaseTotalMargin = bdReleaseTotalMargin==null?bd0:bdReleaseTotalMargin;
    bdReleasePOTotalResellCost = bdReleasePOTotalResellCost==null?bd0:bdReleasePOTotalResellCost;
    bdReleaseTotalMarginBalance = bdReleaseTotalMarginBalance==null?bd0:bdReleaseTotalMarginBalance;

    bdHoldTotalPrice = bdHoldTotalPrice==null?bd0:bdHoldTotalPrice;
    bdHoldAmountDue = bdHoldAmountDue==null?bd0:bdHoldAmountDue;
    bdHoldTotalCommission = bdHoldTotalCommission==null?bd0:bdHoldTotalCommission;
    bdHoldTotalOverage = bdHoldTotalOverage==null?bd0:bdHoldTotalOverage;
    bdHoldTotalPaid = bdHoldTotalPaid==null?bd0:bdHoldTotalPaid;
    bdHoldSalesBalance = bdHoldSalesBalance==null?bd0:bdHoldSalesBalance;
    bdHoldCommissionBalance = bdHoldCommissionBalance==null?bd0:bdHoldCommissionBalance;
    bdHoldTotalMargin = bdHoldTotalMargin==null?bd0:bdHoldTotalMargin;
    bdHoldPOTotalResellCost = bdHoldPOTotalResellCost==null?bd0:bdHoldPOTotalResellCost;
    bdHoldTotalMarginBalance = bdHoldTotalMarginBalance==null?bd0:bdHoldTotalMarginBalance;


    return bFound;
    }

  /**
   * Fills the current row for po and adds the figures from setPO into the subtotals and grand
   * totals. setPO must already have run for this same PO.
   */
  public void addPOTotals(DynamicTable dt)
    throws SQLException
    {
    
    dt.set("PO",po);
    dt.set("PODate",styles.DFormat(po.getEntryDate()));
    dt.set("UpdateDate",styles.DFormat(po.getUpdateDate()));
    // A PO that is neither sell nor buy leaves POResell unset.
    if(po.isSell())
      dt.set("POResell","RS");
    else if(po.isBuy())
      dt.set("POResell","Buy");
    
    dt.set("PORepSplits",strSplit);
    dt.set("AgencySplits",strAgencySplits);
    // The row is classified by which prices are non-zero. Release 600 with hold 400 gives "Part.",
    // release 0 with hold 400 gives "Hold", and any row with zero hold price gives "Rel.".
    // Comparing doubleValue treats 0 and 0.00 alike.
    if(bdReleaseTotalPrice.doubleValue()!=0.00 && bdHoldTotalPrice.doubleValue()!=0.00)
      {
      dt.set("PartialPOTotalPrice",styles.CFormat(bdReleaseTotalPrice));
      dt.set("PartialPOAmountDue",styles.CFormat(bdReleaseAmountDue));
      dt.set("PartialPOTotalCommission",styles.CFormat(bdReleaseTotalCommission));
      dt.set("PartialPOTotalOverage",styles.CFormat(bdReleaseTotalOverage));
      dt.set("PartialPOTotalPaid",styles.CFormat(bdReleaseTotalPaid));
      dt.set("PartialPOSalesBalance",styles.CFormat(bdReleaseSalesBalance));
      dt.set("PartialPOTotalCommissionBalance",styles.CFormat(bdReleaseCommissionBalance));
      dt.set("PartialPOTotalMargin",styles.CFormat(bdReleaseTotalMargin));
      dt.set("PartialPOTotalMarginBalance",styles.CFormat(bdReleaseTotalMarginBalance));
      
      dt.set("HoldPOTotalPrice",styles.CFormat(bdHoldTotalPrice));
      dt.set("HoldPOAmountDue",styles.CFormat(bdHoldAmountDue));
      dt.set("HoldPOTotalCommission",styles.CFormat(bdHoldTotalCommission));
      dt.set("HoldPOTotalOverage",styles.CFormat(bdHoldTotalOverage));
      dt.set("HoldPOTotalPaid",styles.CFormat(bdHoldTotalPaid));
      dt.set("HoldPOSalesBalance",styles.CFormat(bdHoldSalesBalance));
      dt.set("HoldPOTotalCommissionBalance",styles.CFormat(bdHoldCommissionBalance));
      dt.set("HoldPOTotalMargin",styles.CFormat(bdHoldTotalMargin));
      dt.set("HoldPOTotalMarginBalance",styles.CFormat(bdHoldTotalMarginBalance));

      dt.set("HPR","Part.");
      dt.set("Partial","Y");
      }
    else if(bdHoldTotalPrice.doubleValue()!=0.00)
      {
      dt.set("HoldPOTotalPrice",styles.CFormat(bdHoldTotalPrice));
      dt.set("HoldPOAmountDue",styles.CFormat(bdHoldAmountDue));
      dt.set("HoldPOTotalCommission",styles.CFormat(bdHoldTotalCommission));
      dt.set("HoldPOTotalOverage",styles.CFormat(bdHoldTotalOverage));
      dt.set("HoldPOTotalPaid",styles.CFormat(bdHoldTotalPaid));
      dt.set("HoldPOSalesBalance",styles.CFormat(bdHoldSalesBalance));
      dt.set("HoldPOTotalCommissionBalance",styles.CFormat(bdHoldCommissionBalance));
      dt.set("HoldPOTotalMargin",styles.CFormat(bdHoldTotalMargin));
      dt.set("HoldPOTotalMarginBalance",styles.CFormat(bdHoldTotalMarginBalance));
      dt.set("HPR","Hold");
      dt.set("Hold","Y");
      }
    else
      {
      dt.set("POTotalPrice",styles.CFormat(bdReleaseTotalPrice));
      dt.set("POAmountDue",styles.CFormat(bdReleaseAmountDue));
      dt.set("POTotalCommission",styles.CFormat(bdReleaseTotalCommission));
      dt.set("POTotalOverage",styles.CFormat(bdReleaseTotalOverage));
      dt.set("POTotalPaid",styles.CFormat(bdReleaseTotalPaid));
      dt.set("POSalesBalance",styles.CFormat(bdReleaseSalesBalance));
      dt.set("POTotalCommissionBalance",styles.CFormat(bdReleaseCommissionBalance));
      dt.set("POTotalMargin",styles.CFormat(bdReleaseTotalMargin));
      dt.set("POTotalResellCost",styles.CFormat(bdReleasePOTotalResellCost));
      dt.set("POTotalMarginBalance",styles.CFormat(bdReleaseTotalMarginBalance));
      dt.set("HPR","Rel.");
      dt.set("Release","Y");
      }
    
    
    // Project is filled for every PO type; resell company, manufacturer and freight depend on
    // whether the PO is a sell.
    String strJob = po.getCleanJobName(true);
    dt.set("Project",strJob);
    // Sell POs show the resell company and the released margin as a percentage of released price.
    // Buy and other POs show the manufacturer and a freight marker instead.
    if(po.isSell())
      {
      dt.set("ResellCompany",getResellCompany(po.getBSID()));
      dt.set("Manufacturer","");
      dt.set("FreightAllowed","-");
      dt.set("ResellMarginP",styles.PFormat(bdReleaseTotalMargin,bdReleaseTotalPrice));
      }
    else
      {
      dt.set("ResellCompany","");
      
      
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,po.getManufacturerID());
      
      dt.set("Manufacturer",mfg);
      if(po.isFreightAllowed(context))
        dt.set("FreightAllowed","FtAllwd");
      else
        {
        dt.set("FreightAllowed","PPD+");
        }
      }
    // The customer cell holds the distributor record looked up from the PO's distributor ID.
    dt.set("Customer",CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,po.getDistributorID()));
    dt.set("Quoter",po.getQuoterUserID());
    dt.set("CSR",po.getCSRUserID());
    dt.set("Contacts",getContacts(po));
    dt.set("Contractor",po.getContractor(context.getAnyConnection()));
    dt.set("Specifiers",po.getSpecifiers(context.getAnyConnection()));
    // String concatenation turns a null status into the text "null".
    CHSC_PO_STATUS status = CHSC_PO_STATUS.getByCode(context.getAnyConnection(),po.getStatus());
    dt.set("Status",""+status);
    // Price, commission, overage and margin add the release and hold parts together. Amount due,
    // paid and the balances add only the release values. For example, release 600 with hold 400
    // adds 1000 to the total price.
    bdST_TotalPrice = bdST_TotalPrice.add(bdReleaseTotalPrice.add(bdHoldTotalPrice));
    bdST_AmountDue = bdST_AmountDue.add(bdReleaseAmountDue);
    bdST_TotalCommission = bdST_TotalCommission.add(bdReleaseTotalCommission.add(bdHoldTotalCommission));
    bdST_TotalOverage = bdST_TotalOverage.add(bdReleaseTotalOverage.add(bdHoldTotalOverage));
    bdST_TotalPaid = bdST_TotalPaid.add(bdReleaseTotalPaid);
    bdST_SalesBalance = bdST_SalesBalance.add(bdReleaseSalesBalance);
    bdST_TotalCommissionBalance = bdST_TotalCommissionBalance.add(bdReleaseCommissionBalance);
    bdST_TotalMargin = bdST_TotalMargin.add(bdReleaseTotalMargin.add(bdHoldTotalMargin));
    bdST_POTotalResellCost = bdST_POTotalResellCost.add(bdReleasePOTotalResellCost);
    if(bdReleaseTotalMarginBalance!=null)
      bdST_TotalMarginBalance = bdST_TotalMarginBalance.add(bdReleaseTotalMarginBalance);

    bdGT_TotalPrice = bdGT_TotalPrice.add(bdReleaseTotalPrice.add(bdHoldTotalPrice));
    bdGT_AmountDue = bdGT_AmountDue.add(bdReleaseAmountDue);
    bdGT_TotalCommission = bdGT_TotalCommission.add(bdReleaseTotalCommission.add(bdHoldTotalCommission));
    bdGT_TotalOverage = bdGT_TotalOverage.add(bdReleaseTotalOverage.add(bdHoldTotalOverage));
    bdGT_TotalPaid = bdGT_TotalPaid.add(bdReleaseTotalPaid);
    bdGT_SalesBalance = bdGT_SalesBalance.add(bdReleaseSalesBalance);
    bdGT_TotalCommissionBalance = bdGT_TotalCommissionBalance.add(bdReleaseCommissionBalance);
    bdGT_TotalMargin = bdGT_TotalMargin.add(bdReleaseTotalMargin.add(bdHoldTotalMargin));
    bdGT_POTotalResellCost = bdGT_POTotalResellCost.add(bdReleasePOTotalResellCost);
    bdGT_TotalMarginBalance = bdGT_TotalMarginBalance.add(bdReleaseTotalMarginBalance);


    // After the classification above, the Hold and Partial cells are written again on every row
    // with the same values. Each part is also added to its own subtotal and grand total.
    bdST_HoldTotalPrice = bdST_HoldTotalPrice.add(bdHoldTotalPrice);
    bdGT_HoldTotalPrice = bdGT_HoldTotalPrice.add(bdHoldTotalPrice);
    dt.set("HoldPOTotalPrice",styles.CFormat(bdHoldTotalPrice));
    bdST_HoldAmountDue = bdST_HoldAmountDue.add(bdHoldAmountDue);
    bdGT_HoldAmountDue = bdGT_HoldAmountDue.add(bdHoldAmountDue);
    dt.set("HoldPOAmountDue",styles.CFormat(bdHoldAmountDue));
    bdST_HoldTotalCommission = bdST_HoldTotalCommission.add(bdHoldTotalCommission);
    bdGT_HoldTotalCommission = bdGT_HoldTotalCommission.add(bdHoldTotalCommission);
    dt.set("HoldPOTotalCommission",styles.CFormat(bdHoldTotalCommission));
    bdST_HoldTotalOverage = bdST_HoldTotalOverage.add(bdHoldTotalOverage);
    bdGT_HoldTotalOverage = bdGT_HoldTotalOverage.add(bdHoldTotalOverage);
    dt.set("HoldPOTotalOverage",styles.CFormat(bdHoldTotalOverage));
    dt.set("HoldPOTotalPaid",styles.CFormat(bdHoldTotalPaid));
    bdST_HoldTotalPaid = bdST_HoldTotalPaid.add(bdHoldTotalPaid);
    bdGT_HoldTotalPaid = bdGT_HoldTotalPaid.add(bdHoldTotalPaid);
    dt.set("HoldPOSalesBalance",styles.CFormat(bdHoldSalesBalance));
    bdST_HoldSalesBalance = bdST_HoldSalesBalance.add(bdHoldSalesBalance);
    bdGT_HoldSalesBalance = bdGT_HoldSalesBalance.add(bdHoldSalesBalance);
    dt.set("HoldPOTotalCommissionBalance",styles.CFormat(bdHoldCommissionBalance));
    bdST_HoldTotalCommissionBalance = bdST_HoldTotalCommissionBalance.add(bdHoldCommissionBalance);
    bdGT_HoldTotalCommissionBalance = bdGT_HoldTotalCommissionBalance.add(bdHoldCommissionBalance);
    dt.set("HoldPOTotalMargin",styles.CFormat(bdHoldTotalMargin));
    bdST_HoldTotalMargin = bdST_HoldTotalMargin.add(bdHoldTotalMargin);
    bdGT_HoldTotalMargin = bdGT_HoldTotalMargin.add(bdHoldTotalMargin);
    dt.set("HoldPOTotalMarginBalance",styles.CFormat(bdHoldTotalMarginBalance));
    bdST_HoldTotalMarginBalance = bdST_HoldTotalMarginBalance.add(bdHoldTotalMarginBalance);
    bdGT_HoldTotalMarginBalance = bdGT_HoldTotalMarginBalance.add(bdHoldTotalMarginBalance);


    dt.set("PartialPOTotalPrice",styles.CFormat(bdReleaseTotalPrice));
    bdST_ReleaseTotalPrice = bdST_ReleaseTotalPrice.add(bdReleaseTotalPrice);
    bdGT_ReleaseTotalPrice = bdGT_ReleaseTotalPrice.add(bdReleaseTotalPrice);
    dt.set("PartialPOAmountDue",styles.CFormat(bdReleaseAmountDue));
    bdST_ReleaseAmountDue = bdST_ReleaseAmountDue.add(bdReleaseAmountDue);
    bdGT_ReleaseAmountDue = bdGT_ReleaseAmountDue.add(bdReleaseAmountDue);
    dt.set("PartialPOTotalCommission",styles.CFormat(bdReleaseTotalCommission));
    bdST_ReleaseTotalCommission = bdST_ReleaseTotalCommission.add(bdReleaseTotalCommission);
    bdGT_ReleaseTotalCommission = bdGT_ReleaseTotalCommission.add(bdReleaseTotalCommission);
    dt.set("PartialPOTotalOverage",styles.CFormat(bdReleaseTotalOverage));
    bdST_ReleaseTotalOverage = bdST_ReleaseTotalOverage.add(bdReleaseTotalOverage);
    bdGT_ReleaseTotalOverage = bdGT_ReleaseTotalOverage.add(bdReleaseTotalOverage);
    dt.set("PartialPOTotalPaid",styles.CFormat(bdReleaseTotalPaid));
    bdST_ReleaseTotalPaid = bdST_ReleaseTotalPaid.add(bdReleaseTotalPaid);
    bdGT_ReleaseTotalPaid = bdGT_ReleaseTotalPaid.add(bdReleaseTotalPaid);
    dt.set("PartialPOSalesBalance",styles.CFormat(bdReleaseSalesBalance));
    bdST_ReleaseSalesBalance = bdST_ReleaseSalesBalance.add(bdReleaseSalesBalance);
    bdGT_ReleaseSalesBalance = bdGT_ReleaseSalesBalance.add(bdReleaseSalesBalance);
    dt.set("PartialPOTotalCommissionBalance",styles.CFormat(bdReleaseCommissionBalance));
    bdST_ReleaseTotalCommissionBalance = bdST_ReleaseTotalCommissionBalance.add(bdReleaseCommissionBalance);
    bdGT_ReleaseTotalCommissionBalance = bdGT_ReleaseTotalCommissionBalance.add(bdReleaseCommissionBalance);
    dt.set("PartialPOTotalMargin",styles.CFormat(bdReleaseTotalMargin));
    bdST_ReleaseTotalMargin = bdST_ReleaseTotalMargin.add(bdReleaseTotalMargin);
    bdGT_ReleaseTotalMargin = bdGT_ReleaseTotalMargin.add(bdReleaseTotalMargin);
    dt.set("PartialPOTotalMarginBalance",styles.CFormat(bdReleaseTotalMarginBalance));
    bdST_ReleaseTotalMarginBalance = bdST_ReleaseTotalMarginBalance.add(bdReleaseTotalMarginBalance);
    bdGT_ReleaseTotalMarginBalance = bdGT_ReleaseTotalMarginBalance.add(bdReleaseTotalMarginBalance);

    // Skipped when the release price is zero to avoid an ArithmeticException. The second
    // argument is a rounding mode, and the quotient keeps the commission's scale. For
    // example, 60.00 / 600.00 gives 0.10.
    if(bdReleaseTotalCommission!=null && bdReleaseTotalPrice!=null && bdReleaseTotalPrice.doubleValue()!=0.00)
      dt.set("POCommissionPercentage",styles.PFormat(bdReleaseTotalCommission.divide(bdReleaseTotalPrice,BigDecimal.ROUND_HALF_UP)));
    else
      dt.set("POCommissionPercentage","-");
    // The row is removed only after its amounts have been counted, so hidden detail rows still
    // feed the subtotals, grand totals and account summary.
    if(!bShowDetail)
      {
      dt.removeCurrentRow();
      }
         
    }
  
  }
