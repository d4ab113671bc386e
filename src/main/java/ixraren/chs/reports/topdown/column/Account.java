/*
 * Supplies the sales-account dimension for top-down reports by mapping quotes, POs, invoices and
 * payments to the account IDs on their commission splits, and by giving each account's share.
 * Quotes and POs are read through their split rows, and the splits of the last object asked for
 * are cached by object identity. Invoices defer to their PO. Payments are totalled per account by
 * one grouped SQL query, and the results are kept in two fields for the life of the instance. The
 * set-based methods turn the chosen accounts into a parenthesised ID list and into correlated SQL
 * subqueries for quote, PO, invoice and payment queries.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Account extends Column
{
   public Account(UserContext context)
   {
      super(context);
   }

   /**
    * Accepts an account ID string, which is returned as is, or a CHSC_ACCOUNT, which gives its ID;
    * any other object, null included, maps to the empty string.
    */
   @Override
   public String getKeyValue(Object obj)
   {
      if (obj instanceof String)
         return (String)obj;
      else if (obj instanceof CHSC_ACCOUNT)
      {
         CHSC_ACCOUNT account = (CHSC_ACCOUNT)obj;
         return account.getAccountID();
      }
      return "";
   }

   /**
    * Looks the ID up through the account factory; a SQLException becomes null, so callers cannot
    * tell a missing account from a failed lookup.
    */
   @Override
   public Object getValueObject(String strAccountID)
   {
      try
      {
         return CHSC_ACCOUNT_Factory.getInstance().getAccountByID(this.context, strAccountID);
      }
      catch (SQLException ex)
      {
         return null;
      }
   }

   /**
    * A String argument goes to the String overload, which reads the description from the database;
    * an account object supplies its own description without a lookup.
    */
   @Override
   public String getKeyName(Object obj)
   {
      if (obj instanceof String)
         return getKeyName((String)obj);
      else if (obj instanceof CHSC_ACCOUNT)
      {
         CHSC_ACCOUNT account = (CHSC_ACCOUNT)obj;
         return account.getDescription();
      }
      return "";
   }

   @Override
   public String getKeyName(String strAccountID)
   {
      try
      {
         CHSC_ACCOUNT account = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(this.context, strAccountID);
         // When the lookup throws or finds no account, the ID itself is returned, so unknown IDs
         // still get a label.
         if (account != null)
            strAccountID = account.getDescription();
      }
      catch (SQLException ex) {}

      return strAccountID;
   }

   @Override
   public String getName()
   {
      return "Account";
   }

   /**
    * Cache for getSplits(CHSC_QUOTE), holding the quote last fetched and its splits, so getKeys,
    * getValue and getRatio on the same quote read the database once.
    */
   CHSC_QUOTE quoteLast = null;
   CHSC_QUOTESPLIT[] qsLast = null;

   // Caches the splits of the most recently requested quote
   CHSC_QUOTESPLIT[] getSplits(CHSC_QUOTE quote)
      throws SQLException
   {
      // The check compares references, not IDs: another object for the same quote triggers a new
      // fetch, while the same object keeps the splits read earlier.
      if (this.quoteLast != quote)
      {
         this.qsLast = CHSC_QUOTESPLIT.getAllForQuote(this.context, quote.getDBID(), quote.getQuoteID());
         this.quoteLast = quote;
      }
      return this.qsLast;
   }

   /**
    * Each account ID is added once even if it appears on several splits; a failed read yields an
    * empty set.
    */
   @Override
   public HashSet getKeys(CHSC_QUOTE quote, Intersection intersect)
   {
      HashSet hs = new HashSet();
      try
      {
         CHSC_QUOTESPLIT[] qs = getSplits(quote);
         for (int nIndex = 0; nIndex < qs.length; nIndex++)
            hs.add(qs[nIndex].getAccountID());
      }
      catch (SQLException ex) {}

      return hs;
   }

   @Override
   public Element getValue(CHSC_QUOTE quote, String strValueKey, Intersection intersect)
   {
      Element e = null;
      if (strValueKey != null)
         try
         {
            CHSC_QUOTESPLIT[] qs = getSplits(quote);
            for (int nIndex = 0; nIndex < qs.length; nIndex++)
            {
               // The break makes the first split carrying this account decide the ratio.
               if (StringExtras.isEqualNULL(qs[nIndex].getAccountID(), strValueKey))
               {
                  // Converts the percentage to a fraction at 15 decimal places, e.g. 25 becomes
                  // 0.250000000000000.
                  BigDecimal bdRatio = qs[nIndex].getPercentOfCommission().divide(Constants.bd100, 15, BigDecimal.ROUND_HALF_UP);
                  e = new Element(quote);
                  e.ratio(bdRatio);
                  break;
               }
            }
         }
         catch (SQLException ex) {}

      // A null key, no matching split or a failed read all give an empty Element rather than null.
      if (e == null)
         e = new Element();
      return e;
   }

   /**
    * Gives the same fraction as getValue without building an Element; the loop has no break, so
    * when an account is on several splits the last one's percentage is returned, and no match
    * gives zero.
    */
   @Override
   public BigDecimal getRatio(CHSC_QUOTE quote, String strValueKey, Intersection intersect)
   {
      BigDecimal bdRet = Constants.bd0;
      if (strValueKey != null)
         try
         {
            CHSC_QUOTESPLIT[] qs = getSplits(quote);
            for (int nIndex = 0; nIndex < qs.length; nIndex++)
            {
               if (StringExtras.isEqualNULL(qs[nIndex].getAccountID(), strValueKey))
                  bdRet = qs[nIndex].getPercentOfCommission().divide(Constants.bd100, 15, BigDecimal.ROUND_HALF_UP);
            }
         }
         catch (SQLException ex) {}

      return bdRet;
   }

   /**
    * PO counterpart of the quote cache above, again keyed on object identity.
    */
   CHSC_PO poLast = null;
   CHSC_POSPLIT[] psLast = null;

   // Caches the splits of the most recently requested PO
   CHSC_POSPLIT[] getSplits(CHSC_PO po)
      throws SQLException
   {
      if (this.poLast != po)
      {
         this.psLast = CHSC_POSPLIT.getAllForPO(this.context, po);
         this.poLast = po;
      }
      return this.psLast;
   }

   @Override
   public HashSet getKeys(CHSC_PO po, Intersection intersect)
   {
      HashSet hs = new HashSet();
      try
      {
         CHSC_POSPLIT[] ps = getSplits(po);
         for (int nIndex = 0; nIndex < ps.length; nIndex++)
            hs.add(ps[nIndex].getAccountID());
      }
      catch (SQLException ex) {}

      return hs;
   }

   /**
    * Mirrors the quote version: the ratio comes from the first split for the account, or an empty
    * Element is returned.
    */
   @Override
   public Element getValue(CHSC_PO po, String strValueKey, Intersection intersect)
   {
      Element e = null;
      if (strValueKey != null)
         try
         {
            CHSC_POSPLIT[] ps = getSplits(po);
            for (int nIndex = 0; nIndex < ps.length; nIndex++)
            {
               if (StringExtras.isEqualNULL(ps[nIndex].getAccountID(), strValueKey))
               {
                  BigDecimal bdRatio = ps[nIndex].getPercentOfCommission().divide(Constants.bd100, 15, BigDecimal.ROUND_HALF_UP);
                  e = new Element(po);
                  e.ratio(bdRatio);
                  break;
               }
            }
         }
         catch (SQLException ex) {}

      if (e == null)
         e = new Element();
      return e;
   }

   /**
    * As with quotes, the last matching split wins and a null key or no match gives zero.
    */
   @Override
   public BigDecimal getRatio(CHSC_PO po, String strValueKey, Intersection intersect)
   {
      BigDecimal bdRet = Constants.bd0;
      if (strValueKey != null)
         try
         {
            CHSC_POSPLIT[] ps = getSplits(po);
            for (int nIndex = 0; nIndex < ps.length; nIndex++)
            {
               if (StringExtras.isEqualNULL(ps[nIndex].getAccountID(), strValueKey))
                  bdRet = ps[nIndex].getPercentOfCommission().divide(Constants.bd100, 15, BigDecimal.ROUND_HALF_UP);
            }
         }
         catch (SQLException ex) {}

      return bdRet;
   }

   /**
    * Keys come from the PO returned by getPO; any exception from that lookup or below yields an
    * empty set.
    */
   @Override
   public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersect)
   {
      try
      {
         return getKeys(invoice.getPO(this.context), intersect);
      }
      catch (Exception ex) {}

      return new HashSet();
   }

   @Override
   public Element getValue(CHSC_INVOICE invoice, String strValueKey, Intersection intersect)
   {
      Element e;
      try
      {
         // The Element wraps the invoice but carries the PO's ratio for the key; if getPO or this
         // constructor throws, an empty Element is used instead.
         e = new Element(invoice);
         e.ratio(getRatio(invoice.getPO(this.context), strValueKey, intersect));
      }
      catch (Exception ex)
      {
         e = new Element();
      }

      return e;
   }

   /**
    * Any exception while reaching the PO gives a zero ratio.
    */
   @Override
   public BigDecimal getRatio(CHSC_INVOICE invoice, String strValueKey, Intersection intersect)
   {
      try
      {
         return getRatio(invoice.getPO(this.context), strValueKey, intersect);
      }
      catch (Exception ex) {}

      return Constants.bd0;
   }

   /**
    * Joins the payment's links to their invoices, those invoices' parent PO rows and those POs'
    * splits, returning each split's ACCOUNTID; the payment DBID and ID are quoted through
    * CHSC_POSPLIT.quote.
    */
   @Override
   public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
   {
      HashSet hs = new HashSet();
      String strQuery =
         "SELECT ACCOUNTID FROM " +
         "CHSC_PAYMENTLINK link, " +
         "CHSC_INVOICE inv, " +
         "CHSC_PO, CHSC_POSPLIT split " +
         " WHERE link.DBID = " +
         CHSC_POSPLIT.quote(payment.getDBID()) +
         " AND link.PAYMENTID = " +
         CHSC_POSPLIT.quote(payment.getPaymentID()) +
         " AND link.INVOICEDBID = inv.DBID " +
         " AND link.INVOICEID = inv.INVOICEID " +
         " AND inv.PARENTTYPE = " + 2 +
         " AND inv.PARENTDBID = CHSC_PO.DBID " +
         " AND inv.PARENTID = CHSC_PO.POID " +
         " AND inv.PARENTDBID = split.DBID " +
         " AND inv.PARENTID = split.POID ";
      // Appends the report filter's PO restriction, so only accounts on POs the filter admits are
      // listed.
      String strPOQuery = filter.getPOFilter(false);
      if (!StringExtras.isBlankNULL(strPOQuery))
         strQuery += " AND " + strPOQuery;
      String[] strs = SQL.getStringArray(this.context.getAnyConnection(),
         strQuery);
      if (strs != null)
      {
         for (int nIndex = 0; nIndex < strs.length; nIndex++)
         {
            // Null becomes blank and IDs are trimmed, matching the trimmed keys used by getTotal.
            strs[nIndex] = StringExtras.blankNULL(strs[nIndex]).trim();
            hs.add(strs[nIndex]);
         }
      }
      return hs;
   }

   // Per-account totals keyed by "dbid:paymentid:account", and the payments already loaded
   Hashtable h = new Hashtable();
   /**
    * A payment's "dbid:paymentid" key is added here only after its rows were read without error,
    * so a failed query is retried on the next call. Neither field is cleared, and the keys leave
    * out the filter, so a later call with a different filter gets the totals loaded first.
    */
   HashSet hs = new HashSet();

   /**
    * On first use for a payment, loads totals for every account in one query, then answers from h;
    * e.g. DBID A, payment P7 and key ACC1 read h under "A:P7:ACC1", and an account with no split
    * on the payment's POs gives zero.
    */
   BigDecimal getTotal(Filter filter, CHSC_PAYMENT payment, String strValueKey)
   {
      strValueKey = StringExtras.blankNULL(strValueKey).trim();
      String strPKey = payment.getDBID() + ":" + payment.getPaymentID();
      String strKPKey = strPKey + ":" + strValueKey;
      if (!this.hs.contains(strPKey))
         try
         {
            String strQuery =
               getPaymentSelect(payment, "* split.PercentOfCommission / 100") +
               "FROM " +
               "CHSC_PAYMENTLINK link, " +
               "CHSC_INVOICE inv, " +
               "CHSC_PO, CHSC_POSPLIT split" +
               " WHERE link.DBID = " +
               CHSC_POSPLIT.quote(payment.getDBID()) +
               " AND link.PAYMENTID = " +
               CHSC_POSPLIT.quote(payment.getPaymentID()) +
               " AND link.INVOICEDBID = inv.DBID " +
               " AND link.INVOICEID = inv.INVOICEID " +
               " AND inv.PARENTTYPE = " + 2 +
               " AND inv.PARENTDBID = CHSC_PO.DBID " +
               " AND inv.PARENTID = CHSC_PO.POID " +
               " AND inv.PARENTDBID = split.DBID " +
               " AND inv.PARENTID = split.POID ";
            // Puts split.AccountID first in the column list from getPaymentSelect, so column 1 is
            // the account and column 2 the value built with the split's commission factor.
            strQuery = strQuery.replaceFirst("SELECT", "SELECT " + "split.AccountID, ");
            String strPOQuery = filter.getPOFilter(false);
            if (!StringExtras.isBlankNULL(strPOQuery))
               strQuery += " AND " + strPOQuery;
            // GROUP BY has to follow the optional filter clause because it must come after the
            // whole WHERE condition.
            strQuery += " GROUP BY split.AccountID ";
            Statement stmt = this.context.getAnyConnection().createStatement();
            try
            {
               ResultSet res = stmt.executeQuery(strQuery);
               while (res.next())
               {
                  String strAccountID = res.getString(1);
                  strAccountID = StringExtras.blankNULL(strAccountID).trim();
                  BigDecimal bdValue = res.getBigDecimal(2);
                  // A null value is stored as zero, so the account still resolves from the cache.
                  if (bdValue == null)
                     bdValue = Constants.bd0;
                  this.h.put(strPKey + ":" + strAccountID, bdValue);
               }
               this.hs.add(strPKey);
               DBObject.close(res);
            }
            finally
            {
               stmt.close();
            }
         }
         catch (SQLException ex)
         {
            Debug.log(ex);
         }
      BigDecimal bdRet = (BigDecimal)this.h.get(strKPKey);
      if (bdRet == null)
         bdRet = Constants.bd0;
      return bdRet;
   }

   /**
    * The Element carries the payment and the account's total from getTotal.
    */
   @Override
   public Element getValue(Filter filter, CHSC_PAYMENT payment, String strValueKey)
   {
      strValueKey = StringExtras.blankNULL(strValueKey).trim();
      BigDecimal bdTotal = getTotal(filter, payment, strValueKey);
      Element e;
      if (bdTotal == null)
         e = new Element();
      else
         e = new Element(payment, bdTotal);
      return e;
   }

   /**
    * Divides the account's total by the payment's total commission, e.g. 40 over 160 gives 0.25; a
    * null or zero total commission gives zero instead of a division error.
    */
   @Override
   public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strValueKey)
   {
      strValueKey = StringExtras.blankNULL(strValueKey).trim();
      BigDecimal bdTotal = payment.getTotalCommission();
      BigDecimal bdRet;
      BigDecimal bdKey = getTotal(filter, payment, strValueKey);
      if ((bdKey == null) ||
         (bdTotal == null) ||
         (bdTotal.doubleValue() == 0.0D))
         bdRet = Constants.bd0;
      else
         bdRet = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);

      return bdRet;
   }

   /**
    * Offers the sales accounts for selection starting from hs; if loading the accounts fails, hs
    * is returned unchanged.
    */
   @Override
   public HashSet getValues(Component cmp, HashSet hs)
   {
      try
      {
         return SelectValues.select(cmp, hs, CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(this.context, true));
      }
      catch (SQLException ex) {}
      return hs;
   }

   /**
    * Builds "(q1, q2, ...)" from each non-null CHSC_ACCOUNT's ID as quoted by DBObject.quote, for
    * use after SQL IN; the elements must be CHSC_ACCOUNT or the cast fails. An empty set, or one
    * holding only nulls, gives the empty string.
    */
   @Override
   public String getValues(HashSet hs)
   {
      String strList = "";
      if (!hs.isEmpty())
      {
         boolean bFirst = true;
         for (Iterator i = hs.iterator(); i.hasNext();)
         {
            CHSC_ACCOUNT act = (CHSC_ACCOUNT)i.next();
            if (act != null)
            {
               if (bFirst)
               {
                  strList += "(" + DBObject.quote(act.getAccountID());
                  bFirst = false;
               }
               else
               {
                  strList += ", " + DBObject.quote(act.getAccountID());
               }
            }
         }
         if (strList.length() > 0)
            strList = strList + ")";
      }
      return strList;
   }

   /**
    * Correlated subquery that holds when the outer row's CHSC_QUOTE has a split for any chosen
    * account, so the outer query must name CHSC_QUOTE; an empty set gives the empty string.
    */
   @Override
   public String getQuoteFilter(HashSet hs)
   {
      String strQuery = "";
      if (!hs.isEmpty())
         strQuery =
            "(SELECT COUNT(*) FROM CHSC_QUOTESPLIT " +
            "WHERE CHSC_QUOTE.DBID = CHSC_QUOTESPLIT.DBID  " +
            "AND CHSC_QUOTE.QUOTEID = CHSC_QUOTESPLIT.QUOTEID  " +
            "AND CHSC_QUOTESPLIT.ACCOUNTID IN " + getValues(hs) + ") > 0";
      return strQuery;
   }

   /**
    * Same test for CHSC_PO rows; the list is checked for blankness first, so a set holding only
    * nulls also gives the empty string.
    */
   @Override
   public String getPOFilter(HashSet hs)
   {
      String strQuery = "";
      if (!hs.isEmpty())
      {
         String strFilter = getValues(hs);
         if (!StringExtras.isBlankNULL(strFilter))
            strQuery =
               "(SELECT COUNT(*) FROM CHSC_POSPLIT " +
               "WHERE CHSC_PO.DBID = CHSC_POSPLIT.DBID " +
               " AND CHSC_PO.POID = CHSC_POSPLIT.POID " +
               " AND CHSC_POSPLIT.ACCOUNTID IN " + strFilter + ") > 0";
      }
      return strQuery;
   }

   /**
    * Unlike the COUNT filters this yields a number, not a condition: the summed
    * PercentOfCommission of the chosen accounts' splits on the outer PO, e.g. splits of 60 and 40
    * with only the first chosen give 60.
    */
   @Override
   public String getPOAccountFilter(HashSet hs)
   {
      String strQuery = "";
      if (!hs.isEmpty())
         strQuery =
            "(SELECT SUM(PercentOfCommission) FROM CHSC_POSPLIT " +
            "WHERE CHSC_PO.DBID = CHSC_POSPLIT.DBID " +
            " AND CHSC_PO.POID = CHSC_POSPLIT.POID " +
            " AND CHSC_POSPLIT.ACCOUNTID IN " + getValues(hs) + ")";
      return strQuery;
   }

   /**
    * Matches invoices whose parent, joined on PARENTDBID and PARENTID, has a PO split for a chosen
    * account, with PARENTTYPE fixed at 2 as in the payment queries.
    */
   @Override
   public String getInvoiceFilter(HashSet hs)
   {
      String strQuery = "";
      if (!hs.isEmpty())
      {
         String strList = getValues(hs);
         if (!StringExtras.isBlankNULL(strList))
            strQuery =
               "(SELECT COUNT(*) FROM CHSC_POSPLIT " +
               "WHERE CHSC_INVOICE.PARENTTYPE = " + 2 + " " +
               "AND CHSC_INVOICE.PARENTDBID = CHSC_POSPLIT.DBID " +
               " AND CHSC_INVOICE.PARENTID = CHSC_POSPLIT.POID " +
               " AND CHSC_POSPLIT.ACCOUNTID IN " + getValues(hs) + ") > 0";
      }
      return strQuery;
   }

   /**
    * Walks from payment to links, invoices, POs and splits, and holds when any linked PO has a
    * split for a chosen account; the outer query must name CHSC_PAYMENT.
    */
   @Override
   public String getPaymentFilter(HashSet hs)
   {
      String strQuery = "";
      if (!hs.isEmpty())
         strQuery =
            "(SELECT COUNT(*) " +
            "FROM CHSC_PAYMENTLINK, " +
            "CHSC_INVOICE, " +
            "CHSC_PO, CHSC_POSPLIT " +
            " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
            " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
            " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
            " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
            " AND CHSC_INVOICE.PARENTTYPE = " + 2 +
            " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
            " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
            " AND CHSC_PO.DBID = CHSC_POSPLIT.DBID " +
            " AND CHSC_PO.POID = CHSC_POSPLIT.POID " +
            " AND CHSC_POSPLIT.ACCOUNTID IN " + getValues(hs) + ") > 0";
      return strQuery;
   }
}
