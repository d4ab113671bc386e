/*
 * Supplies a report dimension keyed on quote status. For a quote, the numeric status is resolved
 * with CHSC_QUOTE_STATUS.getByCode, and the status name is used as the key and as the value that
 * getValue and getRatio match against. The selection path works on CHSC_QUOTE_STATUS objects
 * instead: the picker offers every status read from the database, and getValues and getQuoteFilter
 * turn the chosen objects into an IN list of status IDs against CHSC_QUOTE.STATUS. POs, invoices
 * and payments produce no keys and zero ratios, and their filter methods return "" rather than a
 * false condition.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

/**
This concrete column class holds the Quote Status column for column and row dimensions.
*/

public class QuoteStatus extends Column
{


public QuoteStatus (UserContext context)
   {
   super (context);
   }


/**
 * Strings pass through unchanged; a status object becomes its numeric ID as text, so ID 3 gives
 * "3".
 */
public String getKeyValue (Object key)
   {
   if (key instanceof String)
     return (String) key;

   if (key instanceof CHSC_QUOTE_STATUS)
     {
     CHSC_QUOTE_STATUS status = (CHSC_QUOTE_STATUS) key;
     return "" + status.getQuoteStatusID ();
     }

   return "";
   }


/**
 * Expects a numeric status code; Integer.parseInt throws NumberFormatException for anything else,
 * such as a status name.
 */
public Object getValueObject (String value)
   {
   return CHSC_QUOTE_STATUS.getByCode (Integer.parseInt (value));
   }


/**
 * A status object shows its name; a string is handed to getKeyName(String), which returns it
 * unchanged.
 */
public String getKeyName (Object key)
   {
   if (key instanceof String)
     return getKeyName ((String) key);

   if (key instanceof CHSC_QUOTE_STATUS)
     {
     CHSC_QUOTE_STATUS status = (CHSC_QUOTE_STATUS) key;
     return status.getName ();
     }

   return "";
   }


public String getKeyName (String key)
           
   {
   return key;
   }


public String getName ()
   {
   return "QuoteStatus";
   }


public HashSet getKeys (CHSC_QUOTE quote, Intersection intersection)
   {
   HashSet hs = new HashSet ();
   // A status code that getByCode cannot resolve leaves the set empty, so that quote appears under
   // no key.
   CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode (quote.getStatus ());
   if (status != null)
     hs.add (status.getName ());

   return hs;
   }


public Element getValue (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   Element element;
   CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode (quote.getStatus ());

   // Keys here are status names, not IDs, so strKey must be the name that getKeys produced. When
   // the status resolves, strKey must also be non-null, because equals is called on it.
   if (status != null && strKey.equals ("" + status.getName ()))
     element = new Element (quote);
   else
     element = new Element ();

   return element;
   }


public BigDecimal getRatio (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   BigDecimal bd = Constants.bd0;
   CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode (quote.getStatus ());
   // This is the same test as getValue, so the ratio is 1 exactly where getValue returns the
   // quote.
   if (status != null && strKey.equals ("" + status.getName ()))
     bd = Constants.bd1;

   return bd;
   }


/**
 * POs have no quote status in this column, so they produce no keys; invoices and payments below
 * are treated the same way.
 */
public HashSet getKeys (CHSC_PO po, Intersection intersection)
   {
   HashSet hs = new HashSet ();

   return hs;
   }


public Element getValue (CHSC_PO po, String strKey, Intersection intersection)
   {
   return new Element ();
   }


public BigDecimal getRatio (CHSC_PO po, String strKey, Intersection intersection)
   {
   return Constants.bd0;
   }


public HashSet getKeys (CHSC_INVOICE invoice, Intersection intersection)
   {
   HashSet hs = new HashSet ();

   return hs;
   }


public Element getValue (CHSC_INVOICE invoice, String strKey, Intersection intersection)
   {
   return new Element ();
   }


public BigDecimal getRatio (CHSC_INVOICE invoice, String strKey, Intersection intersection)
   {
   return Constants.bd0;
   }


public HashSet getKeys (Filter filter, CHSC_PAYMENT payment)
   {
   HashSet hs = new HashSet ();

   return hs;
   }


public Element getValue (Filter filter, CHSC_PAYMENT payment, String strKey)
   {
   return new Element ();
   }


public BigDecimal getRatio (Filter filter, CHSC_PAYMENT payment, String strKey)
   {
   return Constants.bd0;
   }


/**
 * Offers every status, read over a connection from the context; if that read throws SQLException,
 * the current selection is returned unchanged.
 */
public HashSet getValues (Component cmp, HashSet hs)
   {
   try
        {
        return SelectValues.select (cmp, hs, CHSC_QUOTE_STATUS.getAll (context.getAnyConnection ()));
        }
   catch (SQLException ex)
        {
        return hs;
        }
   }


/**
 * Expects CHSC_QUOTE_STATUS objects, not the name strings that getKeys yields; a string element
 * would throw ClassCastException. Each status is written as its quoted ID, so statuses 1 and 4
 * give "(" + quote(1) + ", " + quote(4) + ")" in HashSet order.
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
         CHSC_QUOTE_STATUS status = (CHSC_QUOTE_STATUS) i.next ();
         if (bFirst)
           {
           strList += "(" + DBObject.quote (status.getQuoteStatusID());
           bFirst = false;
           }
         else
           strList += ", " + DBObject.quote (status.getQuoteStatusID());
         }

      strList += ")";
      }

   return strList;
   }


public String getQuoteFilter (HashSet hs)
   {
   String strQuery = "";

   // An empty selection returns "", so no restriction is applied.
   if (!hs.isEmpty())
     strQuery = "CHSC_QUOTE.STATUS IN " + getValues (hs);

   return strQuery;
   }


/**
 * POs, invoices and payments get "", the same value getQuoteFilter returns when nothing is
 * selected, so these filters never exclude rows.
 */
public String getPOFilter (HashSet hs)
   {
   String strQuery = "";

   return strQuery;
   }


public String getInvoiceFilter (HashSet hs)
   {
   String strQuery = "";

   return strQuery;
   }


public String getPaymentFilter (HashSet hs)
   {
   String strQuery = "";

   return strQuery;
   }


} // end of QuoteStatus Class
