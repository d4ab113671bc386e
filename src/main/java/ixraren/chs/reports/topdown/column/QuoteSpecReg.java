/*
 * Supplies a report dimension keyed on a quote's spec-registration string. For a quote, getKeys
 * yields its one registration value, and getValue and getRatio test a key against it: a match
 * returns the quote or a ratio of 1, otherwise an empty element or 0. POs, invoices and payments
 * yield no keys, empty elements and zero ratios, and their SQL filters are the false condition " 1
 * = 0 ". The chosen strings are quoted into a parenthesised list, which getQuoteFilter turns into
 * an IN clause on CHSC_QUOTE.SpecRegistration.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

/**
This concrete column class holds the Quote Spec Registration column for column and row dimensions.
Only quotes carry a spec registration; POs, invoices and payments never match.
*/

public class QuoteSpecReg extends Column
{


public QuoteSpecReg (UserContext context)
   {
   super (context);
   }


/**
 * Keys are plain strings; any other object maps to the empty string rather than failing.
 */
public String getKeyValue (Object key)
   {
   if (key instanceof String)
     return (String) key;

   return "";
   }


/**
 * Values stay as the raw string, because the keys are the strings themselves.
 */
public Object getValueObject (String value)
   {
   return value;
   }


public String getKeyName (Object key)
   {
   if (key instanceof String)
     return (String) key;

   return "";
   }


public String getKeyName (String key)
   {
   return key;
   }


public String getName ()
   {
   return "Q Spec Registration";
   }


/**
 * Each quote gives exactly one key, even when its registration is null, since a HashSet accepts a
 * null element.
 */
public HashSet getKeys (CHSC_QUOTE quote, Intersection intersection)
   {
   HashSet hs = new HashSet ();
   hs.add (quote.getSpecRegistration ());

   return hs;
   }


public Element getValue (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   Element element;

   // A matching key yields an element wrapping the whole quote; otherwise the element is empty and
   // the quote adds nothing to that cell.
   if (StringExtras.isEqualNULL (quote.getSpecRegistration(), strKey))
     element = new Element (quote);
   else
     element = new Element ();

   return element;
   }


public BigDecimal getRatio (CHSC_QUOTE quote, String strKey, Intersection intersection)
   {
   BigDecimal bd = Constants.bd0;

   // The ratio is all or nothing, 1 on a match and 0 otherwise, so a quote is never split across
   // keys.
   if (StringExtras.isEqualNULL (quote.getSpecRegistration(), strKey))
     bd = Constants.bd1;

   return bd;
   }


/**
 * POs carry no spec registration in this column, so they produce no keys; invoices and payments
 * below are treated the same way.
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
 * The picker offers only the fixed choices "Y" and "N" and returns whatever SelectValues.select
 * hands back.
 */
public HashSet getValues (Component cmp, HashSet hs)
   {
	String[] strs = { "Y", "N" };
   return SelectValues.select (cmp, hs, strs);
   }


/**
 * Joins the chosen strings as "(" + quoted first + ", " + quoted next + ")", each passed through
 * DBObject.quote, in HashSet order; for {"Y"} the result is "(" + DBObject.quote("Y") + ")". An
 * empty set gives "" rather than "()".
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
         String str = (String) i.next ();
         if (bFirst)
           {
           strList += "(" + DBObject.quote(str);
           bFirst = false;
           }
         else
           strList += ", " + DBObject.quote(str);
         }

      strList += ")";
      }

   return strList;
   }


/**
 * An empty selection returns "" so no restriction is applied, instead of emitting an IN with an
 * empty list.
 */
public String getQuoteFilter (HashSet hs)
   {
   String strQuery = "";

   if (!hs.isEmpty())
     strQuery = "CHSC_QUOTE.SpecRegistration IN " + getValues (hs);

   return strQuery;
   }


/**
 * " 1 = 0 " matches no row, so filtering on this column removes every PO, and the two methods
 * below do the same for invoices and payments.
 */
public String getPOFilter (HashSet hs)
   {
   String strQuery = " 1 = 0 ";

   return strQuery;
   }


public String getInvoiceFilter (HashSet hs)
   {
   String strQuery = " 1 = 0 ";

   return strQuery;
   }


public String getPaymentFilter (HashSet hs)
   {
   String strQuery = " 1 = 0 ";

   return strQuery;
   }


} // end of QuoteSpecReg Class
