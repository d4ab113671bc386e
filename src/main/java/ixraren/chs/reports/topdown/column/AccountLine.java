/*
 * Breaks payments, invoices and purchase orders down by account, counting an account both when it
 * is named on a PO split and when it is set on a PO line whose SplitLineUID is 0. The key methods
 * collect account IDs from splits and such lines, and the filter methods return SQL conditions
 * that match a row when either source names a selected account. getPOAccountFilter builds a SQL
 * percentage expression that weights lines by commission. getTotal pro-rates each payment's linked
 * PO amounts across their accounts and computes them once per payment, so later calls for other
 * accounts of the same payment skip the query.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;

public class AccountLine extends Account {

  public AccountLine(UserContext context) {
    super(context);
  }

  @Override
  public String getName() {
    return "AccountLine";
  }

  /**
   * Adds, to the keys from the superclass, the account IDs on PO lines of every PO that this
   * payment paid through an invoice.
   */
  @Override
  public HashSet getKeys(Filter filter, CHSC_PAYMENT p) {
    HashSet hs = super.getKeys(filter, p);
    // PARENTTYPE 2 restricts the join to invoices whose parent is a PO, so that
    // inv.PARENTDBID/PARENTID can be matched against both CHSC_PO and CHSC_POLINE.
    String strQuery = "" +
    "SELECT ACCOUNTID " +

      "FROM " +
      "CHSC_PAYMENTLINK link, " +
      "CHSC_INVOICE inv, " +
      "CHSC_PO, " +
      "CHSC_POLINE line " +

    "WHERE " +
      "link.DBID = " + CHSC_POSPLIT.quote(p.getDBID()) +
      "AND link.PAYMENTID = " + CHSC_POSPLIT.quote(p.getPaymentID()) +
      " AND link.INVOICEDBID = inv.DBID " +
      "AND link.INVOICEID = inv.INVOICEID " +

      "AND inv.PARENTTYPE = " + 2 +

      " AND inv.PARENTDBID = CHSC_PO.DBID " +
      "AND inv.PARENTID = CHSC_PO.POID " +

      "AND inv.PARENTDBID = line.DBID " +
      "AND inv.PARENTID = line.POID " +
    "" ;

    String strPOQuery = filter.getPOFilter(false);
    // The report's PO criteria are ANDed on only when they are non-blank, so an empty filter
    // leaves every linked PO line in play.
    if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery += " AND " + strPOQuery;

    String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);
    if (strs != null)
      for (int i = 0; i < strs.length; i++) {
        // A null becomes blank before trimming, and blank IDs are skipped; because the result is a
        // set, an account found on several lines appears once.
        strs[i] = StringExtras.blankNULL(strs[i]).trim();
        if (!StringExtras.isBlankNULL(strs[i]))
          hs.add(strs[i]);
      }
    return hs;
  }

  /**
   * Collects the accounts on the PO's splits plus those on its lines with SplitLineUID 0, which
   * are the same two sources that getPOFilter tests.
   */
  @Override
  public HashSet getKeys(CHSC_PO po, Intersection intersection) {
    HashSet hs = new HashSet();
    try {
      CHSC_POSPLIT[] splits = getSplits(po);

      for (int i = 0; i < splits.length; i++)
        if (!StringExtras.isBlankNULL(splits[i].getAccountID()))
          hs.add(splits[i].getAccountID());


      //get accounts set on the PO lines
      String strQuery = "" +
      "SELECT ACCOUNTID " +

        "FROM " +
        "CHSC_POLINE line " +

      "WHERE " +
        "line.DBID = " + CHSC_POSPLIT.quote(po.getDBID()) +
        "AND line.POID = " + CHSC_POSPLIT.quote(po.getPOID()) +
        " AND line.SplitLineUID = 0 " +
      "" ;
      // An account ID that is null or blank after trimming is not added, as in the payment
      // variant.
      String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);
      if (strs != null)
        for (int i = 0; i < strs.length; i++) {
          strs[i] = StringExtras.blankNULL(strs[i]).trim();
          if (!StringExtras.isBlankNULL(strs[i]))
            hs.add(strs[i]);
        }

    }
    catch (SQLException e) {
    }

    // If an SQLException occurs, the accounts already added are still returned.
    return hs;
  }

  @Override
  public String getPOAccountFilter(HashSet hs) {

    String strQuery = "";

    // percentage of the line commission for these accounts;
    // lines without an account are weighted by the accounts' split percentage
    if (!hs.isEmpty()) {
      // Overage adds only its OVERAGEPERCENT share; for example, an overage of 20 at 25%
      // contributes 5.
      String strOverage = "ISNULL(OVERAGE*OVERAGEPERCENT/100, 0)";
      // A '$' commission is a fixed amount per unit; any other value is a percent of NETPRICE, so
      // 10 on a net price of 50 gives 5.
      String strCommission = "ISNULL((CASE WHEN COMMISSIONPD = '$' THEN COMMISSION ELSE COMMISSION * NETPRICE / 100 END),0)";
      // Quantities in hundreds ('C') are divided by 100, so 500 becomes 5 units; other units keep
      // the raw quantity.
      String strQuantity   = "QUANTITY/(CASE WHEN UNITQUANTITY = 'C' THEN 100.0000 ELSE 1 END)";
      String strCommandOverage = strQuantity + "*(" + strCommission + " + " + strOverage + " )";
      // When the PO's lines add up to zero, 100 is returned instead of dividing by that zero
      // total.
      strQuery = "" +

        " CASE WHEN ISNULL((SELECT SUM(" + strCommandOverage + ") FROM CHSC_POLINE " +
            "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID  AND CHSC_PO.POID = CHSC_POLINE.POID  AND CHSC_POLINE.SplitLineUID = 0 )," +
            "0) = 0 " +

        " THEN 100 ELSE " +

        "( SELECT ( " +

        "ISNULL((SELECT SUM(" + strCommandOverage + ") FROM CHSC_POLINE " +
           "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID  " +
             "AND CHSC_PO.POID = CHSC_POLINE.POID  " +
             "AND ACCOUNTID IN " + getValues(hs) + " AND CHSC_POLINE.SplitLineUID = 0 )," +
         "0)" +

        " + " +

        "ISNULL(( (SELECT SUM(" + strCommandOverage + ") FROM CHSC_POLINE " +
           "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID  " +
             "AND CHSC_PO.POID = CHSC_POLINE.POID  " +
             "AND " + DBObject.fnTrim(context.getAnyConnection(), "ISNULL(ACCOUNTID,'')") + " = '' " +
             " AND CHSC_POLINE.SplitLineUID = 0 )" +
        " * " +

        "(SELECT SUM(PercentOfCommission) FROM CHSC_POSPLIT " +
         "WHERE CHSC_PO.DBID = CHSC_POSPLIT.DBID  " +
           "AND CHSC_PO.POID = CHSC_POSPLIT.POID  " +
           "AND CHSC_POSPLIT.ACCOUNTID IN " +
            getValues(hs) + ")/100 " +
        ")," +
         "0) " +

        ")" +

        " / " +

        "(SELECT SUM(" + strCommandOverage + ") FROM CHSC_POLINE " +
          "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID  AND CHSC_PO.POID = CHSC_POLINE.POID  AND CHSC_POLINE.SplitLineUID = 0 )" +

        " ) *100" +
        "" +

      " END";
    }
    return strQuery;
  }



  /**
   * Matches a PO that has a split or a SplitLineUID-0 line naming any selected account; an empty
   * selection, or a blank value list, yields an empty string.
   */
  @Override
  public String getPOFilter(HashSet hs) {
    String strQuery = "";
    if (!hs.isEmpty()) {
      String strFilter = getValues(hs);
      if (!StringExtras.isBlankNULL(strFilter)) {
        strQuery = "(" +
          "((SELECT COUNT(*) FROM CHSC_POSPLIT " +
            "WHERE CHSC_PO.DBID = CHSC_POSPLIT.DBID  AND CHSC_PO.POID = CHSC_POSPLIT.POID  AND CHSC_POSPLIT.ACCOUNTID IN " + strFilter + ") > 0)" +

          " OR " +

          "((SELECT COUNT(*) FROM CHSC_POLINE " +
            "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID  AND CHSC_PO.POID = CHSC_POLINE.POID  AND CHSC_POLINE.ACCOUNTID IN " + strFilter + " AND CHSC_POLINE.SplitLineUID = 0 ) > 0)" +

        ")" +
        "";
      }
    }
    return strQuery;
  }

  /**
   * Applies the same split-or-line test as getPOFilter, reached through the invoice's PO parent
   * (PARENTTYPE 2).
   */
  @Override
  public String getInvoiceFilter(HashSet hs) {
    String strQuery = "";
    if (!hs.isEmpty()) {

      strQuery = "(" +
        "((SELECT COUNT(*) FROM CHSC_POSPLIT " +
          "WHERE CHSC_INVOICE.PARENTTYPE = " + 2 +
            " AND CHSC_INVOICE.PARENTDBID = CHSC_POSPLIT.DBID  AND CHSC_INVOICE.PARENTID = CHSC_POSPLIT.POID  AND CHSC_POSPLIT.ACCOUNTID IN " + getValues(hs) + ") > 0)" +

        " OR " +

        "((SELECT COUNT(*) FROM CHSC_POLINE " +
          "WHERE CHSC_INVOICE.PARENTTYPE = " + 2 +
            " AND CHSC_INVOICE.PARENTDBID = CHSC_POLINE.DBID  AND CHSC_INVOICE.PARENTID = CHSC_POLINE.POID  AND CHSC_POLINE.ACCOUNTID IN " + getValues(hs) + " AND CHSC_POLINE.SplitLineUID = 0 ) > 0)" +

      ")" +
      "";
    }

    return strQuery;
  }


  /**
   * The ratio is the PO's pro-rate for the account; an unknown account ID, or an SQLException
   * (which is logged), gives zero.
   */
  @Override
  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
    BigDecimal bd = Constants.bd0;
    try {
      CHSC_ACCOUNT act = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strKey);
      if (act != null) {
        bd = po.getAccountProRate(context, act);
      }
    } catch (SQLException e) {
      Debug.log(e);
    }
    return bd;
  }

  @Override
  public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {

    Element e = new Element(po);
    e.ratio(getRatio(po, strKey, intersection));
    return e;
  }

  /**
   * Returns the account's share of the payment's amounts, where the key is built as
   * DBID:PAYMENTID:ACCOUNTID after the ID is trimmed.
   */
  @Override
  public BigDecimal getTotal(Filter filter, CHSC_PAYMENT p, String strRAWAccountID) {


    String strAccountID = StringExtras.blankNULL(strRAWAccountID).trim();
    String strPaymentKey = p.getDBID() + ":" + p.getPaymentID();
    String strThisPaymentAccountKey = strPaymentKey + ":" + strAccountID;
    BigDecimal bdTotal = (BigDecimal)h.get(strThisPaymentAccountKey);

    // The query runs only when no total exists for this key and the DBID:PAYMENTID key has not
    // been recorded yet, so each payment is processed at most once.
    if (bdTotal == null && !hs.contains(strPaymentKey)) {


      try {
      // Each row is one invoice of this payment that belongs to a PO, along with the amount paid
      // on it.
      String strQuery = "" +
        " SELECT inv.PARENTDBID, inv.PARENTID, link.AmountPaid " +
          "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv " +
          "WHERE link.DBID = " + CHSC_POSPLIT.quote(p.getDBID()) +
            " AND link.PAYMENTID = " + p.getPaymentID() +
            " AND link.INVOICEDBID = inv.DBID " +
            " AND link.INVOICEID = inv.INVOICEID " +
            " AND inv.PARENTTYPE = " + 2 +
          "";

        Statement stmt = context.getAnyConnection().createStatement();
        ResultSet res = null;
        try {
        res = stmt.executeQuery(strQuery);

        while (res.next()) {
          String strDBID = res.getString(1);
          int nPOID = res.getInt(2);
          BigDecimal bdAmountPaid = res.getBigDecimal(3);
          CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, strDBID, nPOID);
          if (po != null) {
            HashSet hsAccounts = new HashSet();

            // Accounts come from all of the PO's splits, plus non-blank line accounts when the PO
            // reports that it has line accounts.
            CHSC_POSPLIT[] splits = CHSC_POSPLIT.getAllForPO(context, po);
            for (int i = 0; i < splits.length; i++)
              hsAccounts.add(splits[i].getAccountID());

            if (po.hasLineAccounts())
              for (int i = 0; i < po.getRowCount(); i++) {
                String strACT = po.getLine(i).getAccountID();
                if (!StringExtras.isBlankNULL(strACT)) {
                  hsAccounts.add(strACT);
                }
              }


            // accumulate totals for every account on this PO, not just the requested one
            Iterator i = hsAccounts.iterator();
            // Sums the amount times the pro-rate for every account on the PO, across all of the
            // payment's invoices. Example: 1000 paid at a pro-rate of 0.25 plus 400 at 0.5
            // accumulates to 450.
            while (i.hasNext()) {
              String strAccountNow = (String)i.next();
              String strKPKeyNow = strPaymentKey + ":" + strAccountNow;

              CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strAccountNow);
              if (acct != null) {
                BigDecimal bdP = po.getAccountProRate(context, acct);
                BigDecimal bd = (BigDecimal)h.get(strKPKeyNow);
                if (bd == null)
                  bd = bdAmountPaid.multiply(bdP);
                else
                  bd = bd.add(bdAmountPaid.multiply(bdP));
                h.put(strKPKeyNow, bd);
              }
            }


          }
        }

        } finally {
          // The result set and the statement are closed even when reading fails.
          DBObject.close(res);
          stmt.close();
        }

        // The payment key is recorded only after every row has been read, so an SQLException
        // leaves it unrecorded and it is tried again on the next call.
        hs.add(strPaymentKey);
        bdTotal = (BigDecimal)h.get(strThisPaymentAccountKey);
      }
      catch (SQLException ex) {
        Debug.log(ex);
      }
    }

    // An account that was not found on any linked PO totals zero.
    if (bdTotal == null)
      bdTotal = Constants.bd0;

    return bdTotal;
  }


  /**
   * Matches a payment if any invoice it pays has a PO whose split, or whose SplitLineUID-0 line,
   * names a selected account.
   */
  @Override
  public String getPaymentFilter(HashSet hs) {
    String strQuery = "";

    if (!hs.isEmpty()) {
      strQuery = " ( " +

      "((SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO, CHSC_POSPLIT " +
        " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
          " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
          " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
          " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
          " AND CHSC_INVOICE.PARENTTYPE = " + 2 +
          " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
          " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
          " AND CHSC_PO.DBID = CHSC_POSPLIT.DBID  AND CHSC_PO.POID = CHSC_POSPLIT.POID  AND CHSC_POSPLIT.ACCOUNTID IN " + getValues(hs) +
        ") > 0 )" +

      " OR" +

      " ((SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO, CHSC_POLINE " +
        " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
          " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
          " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
          " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
          " AND CHSC_INVOICE.PARENTTYPE = " + 2 +
          " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
          " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
          " AND CHSC_PO.DBID = CHSC_POLINE.DBID  AND CHSC_PO.POID = CHSC_POLINE.POID  AND CHSC_POLINE.ACCOUNTID IN " + getValues(hs) + " AND CHSC_POLINE.SplitLineUID = 0 " +
        ") > 0) " +


      ")" +
      "";
    }

    return strQuery;
  }



}
