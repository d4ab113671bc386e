/*
 * Builds purchase-order listing documents grouped three levels deep: by account, then by an outer
 * and an inner group string that two CHSC_PO_Comparator instances derive from each order, with
 * running summaries at every level. run sizes the progress count and calls printV. printV asks the
 * subclass for one document per account through printDocument, and the subclass calls copyData to
 * filter the orders, file each into the AccountDocument, Outer and Inner tree and write the
 * resulting tables. print passes this object to WaitForMe.activate and then prints vDocuments, so
 * those documents must exist by then. hAccountDocuments keeps each account's tree for the optional
 * cross-account summary.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Comparator;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.custom.POFilter;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

public abstract class POListingBase
    implements WaitForMeStatus {
  protected static final Styles styles = Styles.getInstance();
  Vector vDocuments = new Vector();
  String strPrinter;
  boolean bShowDetail = true;
  boolean bShowTotals = false;
  Component cmp;
  UserContext context;
  String strParameters;
  CHSC_PO[] pos;
  CHSC_ACCOUNT[] accts;
  CHSC_REPORT rpt;
  POFilter poFilter = null;
  CHSC_PO_Comparator compareOuter;
  CHSC_PO_Comparator compareInner;
  String strSort = "";
  /**
   * Keyed by account ID, with an empty string for a null account, so printV can total every
   * account after all documents are built.
   */
  Hashtable hAccountDocuments = new Hashtable();
  String strTitle = "PO Listing";

  public void setTitle(String str) {
    this.strTitle = str;
  }

  public void addDocument(Document doc) {
    vDocuments.addElement(doc);
  }

  /**
   * Without a report, the stock template of that name is loaded. With a report, its own template
   * is used when it has one.
   */
  public Document getDocument(String str) throws Exception {
    Document doc;
    if (rpt == null) {
      doc = ingen.oasis.documents.Document.getDocumentOld(context, str);
    }
    else {
      doc = rpt.getDocument(context, str);
      // fall back to the stock template when the report has none
      if (doc == null) {
        doc = ingen.oasis.documents.Document.getDocumentOld(context, str);
      }
    }
    return doc;
  }

  public void showDetail(boolean b) {
    bShowDetail = b;
  }

  public void showTotals(boolean b) {
    bShowTotals = b;
  }

  public POListingBase(Component cmp, UserContext context, CHSC_REPORT rpt,
                       String strPrinter, String strParameters, CHSC_PO[] pos,
                       int nOuterSort, int nInnerSort, String strSort,
                       CHSC_ACCOUNT[] accts) {
    this.cmp = cmp;
    this.strPrinter = strPrinter;
    this.strParameters = strParameters;
    this.pos = pos;
    this.context = context;
    this.accts = accts;
    this.rpt = rpt;
    compareOuter = new CHSC_PO_Comparator(nOuterSort);
    compareInner = new CHSC_PO_Comparator(nInnerSort);
    this.strSort = strSort;
    // A report can carry its own filter class in POFilter.jar. If loading or instantiating it
    // fails, the error is logged and no filter applies; setPOFilter can replace the filter
    // afterwards.
    if (rpt != null) {
      try {
        Class cl = rpt.loadClass(context, "POFilter.jar");
        if (cl != null) {
          poFilter = (POFilter) cl.newInstance();
        }
      }
      catch (Exception ex) {
        Debug.log(ex);
      }
    }
  }

  public void setPOFilter(POFilter poFilter) {
    this.poFilter = poFilter;
  }

  public abstract boolean okToAdd(CHSC_PO po) throws Exception;

  /**
   * One inner group: a detail table with one row per order, plus the summary of those rows.
   */
  public class Inner {
    String strInner;
    DynamicTable dt;
    POListingBase_Summary sum;

    Inner(String strInner) {
      this.strInner = strInner;
      sum = new POListingBase_Summary();
      dt = POListingBase_Detail.newTable(0);
    }

    void add(POListingBase_Detail detail) throws Exception {
      detail.addRow(dt);
      sum.add(detail);
    }

    /**
     * With outer ACME and inner Open the label reads ACME - Open. A blank inner name gives just
     * ACME, and a blank outer name gives just Open. Totals are written with the ST_ prefix.
     */
    void getTables(Vector vTables, String strOuter) {
      String str = strInner;
      if (StringExtras.isBlankNULL(str)) {
        str = strOuter;
      }
      else if (!StringExtras.isBlankNULL(strOuter)) {
        str = strOuter + " - " + str;
      }
      dt.setData("Group", str);
      sum.setData(dt, "ST_");
      vTables.add(dt);
    }
  }

  public class Outer {
    String strOuter;
    Hashtable hInner = new Hashtable();
    POListingBase_Summary sum;

    Outer(String strOuter) {
      this.strOuter = strOuter;
      sum = new POListingBase_Summary();
    }

    void add(POListingBase_Detail detail) throws Exception {
      String strInner = getInner(detail.po);
      Inner inner = (Inner) hInner.get(strInner);
      if (inner == null) {
        inner = new Inner(strInner);
        hInner.put(strInner, inner);
      }
      inner.add(detail);
      sum.add(detail);
    }

    void getTables(Vector vTables) {
      // Inner tables are emitted in sorted key order.
      String strKeys[] = ixraren.util.Hashtable.getAndSortKeys(hInner);
      for (int i = 0; i < strKeys.length; i++) {
        Inner inner = (Inner) hInner.get(strKeys[i]);
        inner.getTables(vTables, strOuter);
      }
      // A subtotal table is added only for two or more inner groups. Each detail goes into both
      // summaries, so a single group's table already carries the same totals.
      if (strKeys.length > 1) {
        DynamicTable dt = POListingBase_Detail.newTable(0);
        dt.setData("Group", "SUBTOTAL: " + strOuter);
        sum.setData(dt, "ST_");
        vTables.add(dt);
      }
    }
  }

  public class AccountDocument {
    CHSC_ACCOUNT acct;
    Hashtable hOuter = new Hashtable();
    POListingBase_Summary sum;

    AccountDocument(CHSC_ACCOUNT acct) {
      this.acct = acct;
      sum = new POListingBase_Summary();
    }

    void add(POListingBase_Detail detail) throws Exception {
      String strOuter = getOuter(detail.po);
      Outer outer = (Outer) hOuter.get(strOuter);
      if (outer == null) {
        outer = new Outer(strOuter);
        hOuter.put(strOuter, outer);
      }
      outer.add(detail);
      sum.add(detail);
    }

    void getTables(Vector vTables) {
      String strKeys[] = ixraren.util.Hashtable.getAndSortKeys(hOuter);
      for (int i = 0; i < strKeys.length; i++) {
        Outer outer = (Outer) hOuter.get(strKeys[i]);
        outer.getTables(vTables);
      }
    }

    /**
     * Adds this account's totals as one row of the cross-account table built in printV.
     */
    void addRow(DynamicTable dt) {
      sum.addRow(dt, acct);
    }
  }

  /**
   * A null group becomes an empty string because Hashtable rejects null keys.
   */
  String getOuter(CHSC_PO po) {
    String str = compareOuter.getGroup(po);
    if (str == null) {
      str = "";
    }
    return str;
  }

  String getInner(CHSC_PO po) {
    String str = compareInner.getGroup(po);
    if (str == null) {
      str = "";
    }
    return str;
  }

  public void copyData(Document doc, CHSC_ACCOUNT acct) throws Exception {
    Vector vTables = new Vector();
    String strAccountID = acct == null ? "" : acct.getAccountID();
    // An existing tree for this account ID is reused; a null account uses the empty ID.
    AccountDocument ad = (AccountDocument) hAccountDocuments.get(strAccountID);
    if (ad == null) {
      ad = new AccountDocument(acct);
      hAccountDocuments.put(strAccountID, ad);
    }
    for (int nRow = 0; nRow < pos.length; nRow++) {
      // Progress counts across all accounts. With 2 accounts and 50 orders, nTotal is 100, and the
      // 37th order overall reports 36% because nItem is 36 before the increment. The monitor is
      // updated only when the whole percentage changes.
      int nTotalP = ( (nItem * 100) / nTotal);
      nItem++;
      if (mon != null) {
        if (nTotalP != nLastP) {
          String strAccount = "";
          if (acct != null) {
            strAccount = acct.getAccountID() + " - ";
          }
          mon.setStatus(nTotalP,
                        strAccount +
                        pos[nRow].getPONumber());
          nLastP = nTotalP;
        }
      }
      CHSC_PO poThis = pos[nRow];
      // An order must pass both the subclass check and the report filter, if there is one. setPO
      // reports whether the order has data for this account, and only then is it added.
      if (okToAdd(poThis) && (poFilter == null || poFilter.okToAdd(context, poThis))) {
        POListingBase_Detail detail = new POListingBase_Detail(context,
            bShowDetail);
        boolean bFound = detail.setPO(poThis, acct);
        if (bFound) {
          ad.add(detail);
        }
        // Called for each order that passed the filters, whether or not it matched the account.
        poThis.shrink();
      }
    }
    ad.getTables(vTables);
    ixraren.print.templates.DynamicTable[] dts = new
        ixraren.print.templates.DynamicTable[vTables.size()];
    for (int nIndex = 0; nIndex < dts.length; nIndex++) {
      dts[nIndex] = (DynamicTable) vTables.get(nIndex);
    }
    doc.setData("Tables", dts);
    // The group tables go in first, in sorted order, and then the account's grand totals are
    // written with the GT_ prefix.
    ad.sum.setData(doc, "GT_");
    context.commit();
  }

  public void print() throws Exception {
    // When neither detail nor totals is requested, detail is switched on so the listing is not
    // empty.
    if (!bShowDetail && !bShowTotals) {
      bShowDetail = true;
    }
    WaitForMe.activate(cmp, "Creating PO Listing", this);
    PrinterJob.print(context, cmp, strPrinter, vDocuments, false);
    context.commit();
  }

  public Vector printV() throws Exception {
    // A null or empty account list yields one document built for a null account.
    if (accts == null || accts.length == 0) {
      printDocument(null);
    }
    else {
      for (int nIndex = 0; nIndex < accts.length; nIndex++) {
        printDocument(accts[nIndex]);
      }
    }

    // Added only when totals are on and more than one account tree exists. Rows follow sorted
    // account IDs, and the overall total uses the AGT_ prefix.
    if (bShowTotals && hAccountDocuments.size() > 1) {
      DynamicTable dt = POListingBase_Summary.createTable("GT_");
      String[] strKeys = ixraren.util.Hashtable.getAndSortKeys(
          hAccountDocuments);
      POListingBase_Summary sum = new POListingBase_Summary();
      for (int nIndex = 0; nIndex < strKeys.length; nIndex++) {
        AccountDocument ad = (AccountDocument) hAccountDocuments.get(strKeys[
            nIndex]);
        ad.addRow(dt);
        sum.add(ad.sum);
      }
      sum.setData(dt, "AGT_");
      Document doc = getDocument("POListingAccountSummary.xml");
      setStatndardData(doc);
      doc.setData("Parameters", strParameters);
      doc.setData("TABLE", dt);
      vDocuments.add(doc);
    }
    return vDocuments;
  }

  public abstract void printDocument(CHSC_ACCOUNT acct) throws Exception;

  /**
   * ShowDetail and ShowTotals are set to Y only when on and are otherwise left unset. Header and
   * footer text come from the assigned territory when there is one.
   */
  public void setStatndardData(Document doc) {
    doc.setData("today", styles.DFormat(DBObject.getDBTime(context.getAnyConnection())));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    if (context.getAssignedTerritory() != null) {
      doc.setData("OutputFooter",
                  context.getAssignedTerritory().getOutputFooter());
      doc.setData("OutputHeader",
                  context.getAssignedTerritory().getOutputHeader());
    }
    doc.setData("Title", strTitle);
    if (bShowDetail) {
      doc.setData("ShowDetail", "Y");
    }
    if (bShowTotals) {
      doc.setData("ShowTotals", "Y");
    }
  }

  public boolean cancel() {
    return false;
  }

  /**
   * Progress counters shared by run and copyData. nTotal starts at 1 so the percentage never
   * divides by zero before run sets it.
   */
  int nTotal = 1;
  int nItem;
  int nLastP;

  public void run() {
    try {
      // nTotal is accounts times orders, raised to 1 when it would be zero. A null account list
      // counts as one account, matching the single document printV builds for it.
      int nAccounts = accts == null ? 1 : accts.length;
      if (nAccounts == 0) {
        nAccounts = 1;
      }
      nTotal = nAccounts * pos.length;
      nItem = 0;
      nLastP = -1;
      if (nTotal == 0) {
        nTotal = 1;
      }
      printV();
    }
    catch (Exception ex) {
      // A failure is shown on cmp; any documents already built stay in vDocuments.
      Message.msg(cmp, "Error creating PO listing", ex);
    }
  }

  public void setMonitor(WaitForMeMonitor mon) {
    this.mon = mon;
  }

  WaitForMeMonitor mon;
}
