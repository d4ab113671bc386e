/*
 * Supplies a report dimension keyed on the quoting user's ID. Quotes and POs are matched directly
 * on their QuoterUserID. An invoice is resolved to its PO through invoice.getPO and handed to the
 * PO methods, falling back to no keys, an empty element or 0 if anything throws. Payments are
 * resolved in SQL by joining CHSC_PAYMENTLINK through PO-parented CHSC_INVOICE rows to CHSC_PO;
 * these queries find the quoters, the amount per quoter, and that amount's share of the payment's
 * total commission, each narrowed by the report's PO filter. Keys are user-ID strings shown as
 * full names, while the selection and filter methods take CHSC_USERS objects and emit QuoterUSERID
 * IN lists.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

/**
This concrete column class holds the Quoter column for column and row dimensions.
*/

public class Quoter extends Column
{


public Quoter (UserContext context)
   {
   super (context);
   }


/**
 * String keys are already user IDs; a user object yields its user ID.
 */
public String getKeyValue (Object key)
   {
   if (key instanceof String)
     return (String) key;

   if (key instanceof CHSC_USERS)
     {
     CHSC_USERS user = (CHSC_USERS) key;
     return user.getUserID ();
     }

   return "";
   }


/**
 * Looks up the user for an ID; a SQLException is swallowed and null is returned, so callers must
 * handle null.
 */
public Object getValueObject (String value)
   {
   try
     {
     return CHSC_USERS.getUser (context, value);
    }
   catch (SQLException ex)
     {
     }
   return null;
   }


/**
 * A user object shows its full name; a string goes through getKeyName(String), which looks the
 * user up.
 */
public String getKeyName (Object key)
   {
   if (key instanceof String)
     return getKeyName ((String) key);

   if (key instanceof CHSC_USERS)
     {
     CHSC_USERS user = (CHSC_USERS) key;
     return user.getFullName ();
     }

   return "";
   }


/**
 * Replaces the ID with the user's full name when a user is found; if no user exists or the query
 * throws, the raw ID is shown instead.
 */
public String getKeyName (String key)
   {
   try
    {
    CHSC_USERS user = CHSC_USERS.getUser (context, key);
    if (user != null)
      key = user.getFullName ();
    }
   catch (SQLException ex)
    {
    }

   return key;
   }


public String getName ()
   {
   return "Quoter";
   }


public HashSet getKeys (CHSC_QUOTE quote, Intersection intersection)
   {
   HashSet hs = new HashSet ();
   // A quote without a quoter still produces one key, its null or blank ID.
   hs.add (quote.getQuoterUserID ());

   return hs;
   }


public Element getValue (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   Element element;

   if (StringExtras.isEqualNULL (quote.getQuoterUserID(), strKey))
     element = new Element (quote);
   else
     element = new Element ();

   return element;
   }


public BigDecimal getRatio (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   BigDecimal bd = Constants.bd0;

   if (StringExtras.isEqualNULL (quote.getQuoterUserID(), strKey))
     bd = Constants.bd1;

   return bd;
   }


public HashSet getKeys (CHSC_PO po, Intersection intersection)
   {
   HashSet hs = new HashSet ();
   // POs carry their own quoter ID and are keyed the same way as quotes.
   hs.add (po.getQuoterUserID ());

   return hs;
   }


public Element getValue (CHSC_PO po, String strKey, Intersection intersection)
   {
   Element element;

   if (StringExtras.isEqualNULL (po.getQuoterUserID(), strKey))
     element = new Element (po);
   else
     element = new Element ();

   return element;
   }


public BigDecimal getRatio (CHSC_PO po, String strKey, Intersection intersection)
   {
   BigDecimal bd = Constants.bd0;

   if (StringExtras.isEqualNULL (po.getQuoterUserID(), strKey))
     bd = Constants.bd1;

   return bd;
   }


/**
 * Invoices have no quoter of their own, so the quoter of the invoice's PO is used. Any exception
 * from getPO or from the PO-based call, including a NullPointerException on a null PO, yields an
 * empty key set.
 */
public HashSet getKeys (CHSC_INVOICE invoice, Intersection intersection)
   {
   try
      {
      return getKeys (invoice.getPO (context), intersection);
      }
   catch (Exception ex)
      {
      }

   return new HashSet ();
   }


/**
 * Uses the same PO delegation; on any exception the invoice contributes an empty element.
 */
public Element getValue (CHSC_INVOICE invoice, String strKey, Intersection intersection)
   {
   try
      {
      return getValue (invoice.getPO (context), strKey, intersection);
      }
   catch (Exception ex)
      {
      }

   return new Element ();
   }


/**
 * Uses the same PO delegation; on any exception the ratio is 0.
 */
public BigDecimal getRatio (CHSC_INVOICE invoice, String strKey, Intersection intersection)
   {
   try
      {
      return getRatio (invoice.getPO (context), strKey, intersection);
      }
   catch (Exception ex)
      {
      }

   return Constants.bd0;
   }


public HashSet getKeys (Filter filter, CHSC_PAYMENT payment)
   {
   HashSet hs = new HashSet ();

   // parent type 2: invoices that belong to a PO
   String strQuery =
      "SELECT QUOTERUSERID FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
      "WHERE link.DBID = " + CHSC_PO.quote (payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote (payment.getPaymentID()) +
      " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID " +
      " AND inv.PARENTTYPE = " + 2 +
      " AND inv.PARENTDBID = CHSC_PO.DBID  AND inv.PARENTID = CHSC_PO.POID ";

   String strPOQuery = filter.getPOFilter (false);
   if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery += " AND " + strPOQuery;

   // Each returned QUOTERUSERID becomes a key, and the set collapses duplicates when several
   // linked invoices share a quoter. A null array from SQL.getStringArray leaves the set empty.
   String[] strs = SQL.getStringArray (context.getAnyConnection(), strQuery);
   if (strs != null)
      for (int nIndex = 0; nIndex < strs.length; nIndex++)
         hs.add (strs[nIndex]);

   return hs;
   }


public Element getValue (Filter filter, CHSC_PAYMENT payment, String strKey)
   {
   String strKeyV;
   // A null key is matched against a NULL or all-blank QuoterUserID, so payment amounts on POs
   // without a quoter still land in a cell.
   if (strKey == null)
      strKeyV = " (CHSC_PO.QuoterUserID IS NULL OR RTRIM(CHSC_PO.QuoterUserID) = '') ";
   else
      strKeyV = " CHSC_PO.QuoterUserID = " + CHSC_PO.quote(strKey);

   // getPaymentSelect supplies the SELECT clause; the rest joins this payment's links to
   // PO-parented invoices, restricted to POs of this quoter, and the single value read back is
   // that quoter's amount.
   String strQuery =
      getPaymentSelect (payment, "") +
      "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
      "WHERE link.DBID = " + CHSC_POSPLIT.quote (payment.getDBID()) + "" +
      "AND link.PAYMENTID = " + payment.getPaymentID() + " " +
      "AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID " +
      "AND inv.PARENTTYPE = " + 2 + " " +
      "AND inv.PARENTDBID = CHSC_PO.DBID AND inv.PARENTID = CHSC_PO.POID " +
      "AND " + strKeyV;

   String strPOQuery = filter.getPOFilter (false);
   if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery += " AND " + strPOQuery;

   // A null result gives an empty element; otherwise the element carries the payment together with
   // the queried amount.
   BigDecimal bd = SQL.getBigDecimal (context.getAnyConnection(), strQuery);

   Element element;
   if (bd == null)
     element = new Element ();
   else
     element = new Element (payment, bd);

   return element;
   }


public BigDecimal getRatio (Filter filter, CHSC_PAYMENT payment, String strKey)
   {
   // The ratio is this quoter's share of the payment: the amount from the same query as getValue
   // divided by the payment's total commission.
   BigDecimal bdTotal = payment.getTotalCommission ();

   String strKeyV;
   if (strKey == null)
      strKeyV = " (CHSC_PO.QuoterUserID IS NULL OR RTRIM(CHSC_PO.QuoterUserID) = '') ";
   else
      strKeyV = " CHSC_PO.QuoterUserID = " + CHSC_PO.quote(strKey);

   String strQuery =
       getPaymentSelect (payment, "") +
       "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
       "WHERE link.DBID = " + CHSC_POSPLIT.quote (payment.getDBID()) + "" +
       "AND link.PAYMENTID = " + payment.getPaymentID() + " " +
       "AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID " +
       "AND inv.PARENTTYPE = " + 2 + " " +
       "AND inv.PARENTDBID = CHSC_PO.DBID AND inv.PARENTID = CHSC_PO.POID " +
       "AND " + strKeyV;

   String strPOQuery = filter.getPOFilter (false);
   if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery += " AND " + strPOQuery;
   BigDecimal bdKey = SQL.getBigDecimal (context.getAnyConnection(), strQuery);

   BigDecimal bd;
   // A missing amount, a missing total or a zero total gives 0 instead of dividing. For example,
   // an amount of 25 against a total of 100 gives 0.250000000000000, at 15 decimal places rounded
   // half up.
   if (bdKey == null  ||  bdTotal == null  ||  bdTotal.doubleValue () == 0)
      bd = Constants.bd0;
   else
      bd = bdKey.divide (bdTotal, 15, BigDecimal.ROUND_HALF_UP);

   return bd;
   }


/**
 * Offers every user from CHSC_USERS.getAllRows; if that read throws SQLException, the current
 * selection is returned unchanged.
 */
public HashSet getValues (Component cmp, HashSet hs)
   {
   try
        {
        return SelectValues.select (cmp, hs, CHSC_USERS.getAllRows(context));
        }
   catch (SQLException ex)
        {
        return hs;
        }
   }


/**
 * Expects CHSC_USERS objects and writes each one's quoted user ID, so two users give "(" +
 * quote(id1) + ", " + quote(id2) + ")" in HashSet order; an empty set gives "".
 */
public String getValues (HashSet hs)
   {
   String strList = "";

   if (!hs.isEmpty())
      {
      boolean bFirst = true;
      Iterator i = hs.iterator ();
      while (i.hasNext())
         {
         CHSC_USERS user = (CHSC_USERS) i.next ();
         if (bFirst)
           {
           strList += "(" + DBObject.quote(user.getUserID());
           bFirst = false;
           }
         else
           strList += ", " + DBObject.quote(user.getUserID());
         }

      strList += ")";
      }

   return strList;
   }


/**
 * An empty selection returns "" for quotes, and the PO filter below does the same, so no
 * restriction is applied.
 */
public String getQuoteFilter (HashSet hs)
   {
   String strQuery = "";

   if (!hs.isEmpty())
     strQuery = "CHSC_QUOTE.QuoterUSERID IN " + getValues (hs);

   return strQuery;
   }


public String getPOFilter (HashSet hs)
   {
   String strQuery = "";

   if (!hs.isEmpty())
     strQuery = "CHSC_PO.QuoterUSERID IN " + getValues (hs);

   return strQuery;
   }


/**
 * An invoice passes when its parent is a PO (type 2) quoted by one of the chosen users; the
 * COUNT(*) subquery refers to the outer CHSC_INVOICE row, so it must run inside a query over that
 * table.
 */
public String getInvoiceFilter (HashSet hs)
   {
   String strQuery = "";

   if (!hs.isEmpty())
     strQuery =
       "(SELECT COUNT(*) FROM CHSC_PO " +
       "WHERE CHSC_INVOICE.PARENTTYPE = 2" +
       " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
       " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
       " AND CHSC_PO.QuoterUSERID IN " + getValues (hs) +
       ")" +
       " > 0";

   return strQuery;
   }


/**
 * A payment passes when at least one linked invoice belongs to a PO quoted by a chosen user; the
 * subquery correlates on the outer CHSC_PAYMENT row.
 */
public String getPaymentFilter (HashSet hs)
   {
   String strQuery = "";

   if (!hs.isEmpty())
     strQuery =
       "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +
       " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
       " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
       " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
       " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
       " AND CHSC_INVOICE.PARENTTYPE = 2" +
       " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
       " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
       " AND CHSC_PO.QuoterUSERID IN " + getValues (hs) +
       ")" +
       " > 0";

   return strQuery;
   }


} // end of Quoter Class
