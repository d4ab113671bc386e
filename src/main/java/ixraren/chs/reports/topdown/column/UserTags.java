/*
 * Supplies a report column whose keys are attachment tags written as "key:value" strings, for
 * quotes, purchase orders and invoices. The per-record methods fetch a record's tags through the
 * cached getTags overloads and list them as keys. They use isEqual to decide whether a record
 * carries a given tag, which gives either a full Element and a ratio of 1, or a reduced Element
 * and 0. Invoices are handled by going to their PO, and payments get no keys, empty Elements and a
 * ratio of 0. The filter methods turn a chosen tag set into a SQL subquery that counts matching
 * attachment rows, and getValues lets the user edit a tag through UserTags_dialog.
 */
package ixraren.chs.reports.topdown.column;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import norian.util.NString;

public class UserTags extends Column {

  public UserTags(UserContext context) {
    super(context);
  }
  /**
   * Holds one tag parsed from a "key:value" string; the dialog writes both fields directly.
   */
  public class Pair {
    String strKey;
    String strValue;
    /**
     * Splits on ':' and keeps the first two tokens, so "size:large" gives size and large, and
     * "a:b:c" gives a and b. A string with no second token, such as "size:", leaves strValue null,
     * and a null string leaves both fields null, because the exception is swallowed.
     */
    Pair(String str) {
      try {
        StringTokenizer st = new StringTokenizer(str, ":");
        strKey = st.nextToken();
        strValue = st.nextToken();
      }
      catch (Exception ex) {
      }
    }
    boolean equal(IAttachment att) {
      return NString.compare(att.getTagKey(), strKey) == 0
          && NString.compare(att.getTagValue(), strValue) == 0;
    }
    public String toString() {
      return strKey + ":" + strValue;
    }
  }
  /**
   * Has two modes. With a non-blank value, it is true when any attachment has both the same key
   * and the same value. With a blank value, only the first attachment whose key matches is
   * checked, and the result is whether that attachment's value is blank; if no attachment has the
   * key, the result stays true. Example: the pair "color:" against tags {color:red} gives false,
   * and against {size:L} gives true.
   */
  boolean isEqual(Pair pair, IAttachment[] qa) {
    boolean bFound = false;
    if (StringExtras.isBlankNULL(pair.strValue)) {
      bFound = true;
      for (int nIndex = 0; nIndex < qa.length; nIndex++) {
        if (StringExtras.isEqualNULL(pair.strKey, qa[nIndex].getTagKey())) {
          bFound = StringExtras.isBlankNULL(qa[nIndex].getTagValue());
          break;
        }
      }
    }
    else {
      for (int nIndex = 0; bFound == false && nIndex < qa.length; nIndex++)
        bFound = pair.equal(qa[ nIndex]);
    }
    return bFound;

  }

  public String getKeyValue(Object o) {
    if(o instanceof String)
      return (String)o;
    else
      return "";

  }

  public Object getValueObject(String str) {
    return str;

  }

  public String getKeyName(Object o) {
   if(o instanceof String)
      return (String)o;
    else
      return "";

  }

  public String getKeyName(String str) {
    return str;
  }

  public String getName() {
    return "UserTags";
  }


  /**
   * Caches the last quote passed to getTags and its attachments; the cache is replaced only when a
   * different quote object arrives.
   */
  CHSC_QUOTE_ATTACHMENTS[] qa = null;
  CHSC_QUOTE quote = null;
  /**
   * Caches the last quote's attachments, compared by reference. This lets getKeys, getValue and
   * getRatio for one quote share a single query. On SQLException an empty array is returned.
   */
  CHSC_QUOTE_ATTACHMENTS[] getTags(CHSC_QUOTE q) {
    try {
      if(q == null)
        return new CHSC_QUOTE_ATTACHMENTS[0];
      if(qa == null || q != quote) {
       // If this query throws, neither field is updated, so the previous cache survives.
       qa = CHSC_QUOTE_ATTACHMENTS.getKeys(context, q.getDBID(), q.getQuoteID());
       quote = q;
      }

    }
    catch (SQLException ex) {
      Debug.log(ex);
      return new CHSC_QUOTE_ATTACHMENTS[0];
    }
      return qa;
  }
  /**
   * Each attachment becomes one "key:value" string; a quote without attachments gives an empty
   * set.
   */
  public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
    HashSet hs = new HashSet();
    CHSC_QUOTE_ATTACHMENTS[] qa = getTags(quote);
    for(int nIndex = 0; nIndex < qa.length; nIndex++) {
      hs.add(qa[ nIndex].getTagKey() + ":" + qa[ nIndex].getTagValue());
    }
    return hs;
  }

  public ixraren.chs.reports.topdown.Element getValue(CHSC_QUOTE quote, String strKey,
      Intersection intersection) {
    // When the quote carries the tag, the Element gets the markup in its first and last slots;
    // otherwise it gets the price minus the markup, together with the overage split and the
    // commission.
    boolean bFound = isEqual(new Pair(strKey), getTags(quote));
    Element element;
    if(bFound)
       element = new Element(quote.getTotalMarkup(18), null, null, null, quote.getTotalMarkup(18));
    else
       element = new Element(quote.getTotalPrice(18).subtract(quote.getTotalMarkup(18)), null, quote.getTotalOverageSplit(18), quote.getTotalCommission(18), null);
    return element;

  }

  public BigDecimal getRatio(CHSC_QUOTE quote, String strKey,
      Intersection intersection) {
       BigDecimal bdTotal = quote.getTotalPrice(18);
       quote.getTotalMarkup(18);
       // A quote whose total price is zero scores 0 whatever its tags.
       if(bdTotal.doubleValue() != 0.0d) {
         boolean bFound = isEqual(new Pair(strKey), getTags(quote));
         if(bFound)
           return Constants.bd1;
         else
           return Constants.bd0;
       }
       else
        return Constants.bd0;
  }

/**
 * Holds the same per-object cache as the quote fields, for purchase orders.
 */
CHSC_PO_ATTACHMENTS[] pa = null;
CHSC_PO po = null;
CHSC_PO_ATTACHMENTS[] getTags(CHSC_PO q) {
    try {
      if(q == null)
        return new CHSC_PO_ATTACHMENTS[0];
      if(pa == null || q != po) {
       pa = CHSC_PO_ATTACHMENTS.getKeys(context, q.getDBID(), q.getPOID());
       po = q;
      }

    }
    catch (SQLException ex) {
      Debug.log(ex);
      return new CHSC_PO_ATTACHMENTS[0];
    }
      return pa;
  }

public HashSet getKeys(CHSC_PO po, Intersection intersection) {
  HashSet hs = new HashSet();
  CHSC_PO_ATTACHMENTS[] qa = getTags(po);
  // Unlike the quote overload, a PO without attachments yields a single blank key rather than an
  // empty set.
  if(qa == null ||  qa.length == 0)
    hs.add("");
  else {
   for(int nIndex = 0; nIndex < qa.length; nIndex++) {
     hs.add(qa[ nIndex].getTagKey() + ":" + qa[ nIndex].getTagValue());
   }
  }
  return hs;
}

public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {
  boolean bFound = isEqual(new Pair(strKey), getTags(po));
  Element element;
  // Sell orders report the agency markup; other orders report the agency price with overage and
  // commission. A PO that lacks the tag gets an empty Element.
  if(bFound) {
    if(po.isSell())
      element = new Element( po.getAgencyTotalMarkup(), null, null, null, po.getAgencyTotalMarkup());
    else
      element = new Element( po.getAgencyTotalPrice(), null, po.getAgencyTotalOverage(), po.getAgencyTotalCommission(), null);
  }
  else
    element = new Element();
  return element;

}

/**
 * Unlike the quote overload, there is no zero-total check here, so any PO carrying the tag scores
 * 1.
 */
public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
  boolean bFound = isEqual(new Pair(strKey), getTags(po));
  if(bFound)
    return Constants.bd1;
  else
    return Constants.bd0;
}

/**
 * Invoices take their keys from their PO; any failure, including one inside getPO, gives no keys.
 */
public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection) {
  try {
    return getKeys(invoice.getPO(context), intersection);
  }
  catch(Exception ex) {
    return new HashSet();
  }
}


public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
  try {
    // Builds the Element from the invoice itself and scales it by the PO's ratio of 1 or 0, so
    // invoices whose PO lacks the tag count as zero.
    Element element = new Element(invoice);
    element.ratio(getRatio(invoice, strKey, intersection));
    return element;
  }
  catch(Exception ex) {
    return new Element();
  }
}

public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
  try {
    return getRatio(invoice.getPO(context), strKey, intersection);
  }
  catch(Exception ex) {
    return Constants.bd0;
  }
}

public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {
  return new HashSet();

}
public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey) {
  return new Element();

}
public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey){
  return Constants.bd0;
}

/**
 * Edits the first entry the iterator returns; HashSet order is unspecified, so with several
 * entries the one edited is arbitrary. An empty set hands the dialog a pair with null fields. On
 * Ok, the old string is removed and the edited pair's "key:value" form is added.
 */
public HashSet getValues(Component cmp, HashSet hs) {
  // only the first tag in the set is edited
  Iterator i = hs.iterator();
  String str = null;
  if(i.hasNext()) {
    str = (String)i.next();
  }
  UserTags.Pair pair = new UserTags.Pair(str);
  if(UserTags_dialog.activate(cmp, pair) != null) {
    hs.remove(str);
    hs.add(pair.toString());
  }
  return hs;
}
/**
 * Produces a parenthesised, comma-separated list of the entries, each passed through
 * DBObject.quote; for example, {a, b} gives "(" + quote(a) + ", " + quote(b) + ")". An empty set
 * gives "".
 */
public String getValues(HashSet hs) {
  String strList = "";
  if(!hs.isEmpty()) {
  boolean bFirst = true;
  Iterator i = hs.iterator();
  String str;
  while(i.hasNext()) {
    str = (String) i.next();
    if (bFirst) {
      strList += "(" + DBObject.quote(str);
      bFirst = false;
    }
    else {
      strList += ", " + DBObject.quote(str);
    }
  }
  strList += ")";
  }
  return strList;
}

/**
 * Builds a correlated condition on the outer query's CHSC_QUOTE row: the count of its attachments
 * that match any selected key and value must exceed zero. An empty set, or any pair with a blank
 * value, gives "", so no tag filter is applied.
 */
public String getQuoteFilter(HashSet hs) {
  String strQuery = "";
  if(hs.size() > 0 && !hasBlank(hs)) {
    strQuery = " (SELECT COUNT(*) "
             + " FROM CHSC_QUOTE_ATTACHMENTS "
             + " WHERE CHSC_QUOTE.DBID = CHSC_QUOTE_ATTACHMENTS.DBID "
             + " AND CHSC_QUOTE.QUOTEID = CHSC_QUOTE_ATTACHMENTS.QUOTEID "
             + " AND ( ";
    boolean bFirst = true;
    Iterator i = hs.iterator();
    UserTags.Pair pair;
    while (i.hasNext()) {
      pair = new UserTags.Pair((String) i.next());
      if (bFirst)
        bFirst = false;
      else
        strQuery += " OR ";

      strQuery += " ( "
          + " CHSC_QUOTE_ATTACHMENTS.TagKey = " + DBObject.quote(pair.strKey)
          + " AND CHSC_QUOTE_ATTACHMENTS.TagValue = " +
          DBObject.quote(pair.strValue)
          + " ) "
          + "";
    }

    strQuery += " ) )" +
        " > 0";
  }

  return strQuery;
}

/**
 * Returns true as soon as one entry parses to a null or blank value, which includes entries with
 * no second token.
 */
boolean hasBlank(HashSet hs) {
  boolean bBlank = false;
  Pair pair;
  Iterator i = hs.iterator();
  while (i.hasNext()) {
    pair = new Pair((String) i.next());
    if(StringExtras.isBlankNULL(pair.strValue)) {
       bBlank = true;
       break;
    }
  }
  return bBlank;
}

/**
 * Builds the same condition as getQuoteFilter, correlated to the outer CHSC_PO row.
 */
public String getPOFilter(HashSet hs) {
  String strQuery = "";
  if(hs.size() > 0 && !hasBlank(hs)) {
    strQuery = " (SELECT COUNT(*) "
             + " FROM CHSC_PO_ATTACHMENTS "
             + " WHERE CHSC_PO.DBID = CHSC_PO_ATTACHMENTS.DBID "
             + " AND CHSC_PO.POID = CHSC_PO_ATTACHMENTS.POID "
             + " AND ( ";
    boolean bFirst = true;
    Iterator i = hs.iterator();
    UserTags.Pair pair;
    while (i.hasNext()) {
      pair = new UserTags.Pair((String) i.next());
      if (bFirst)
        bFirst = false;
      else
        strQuery += " OR ";

      strQuery += " ( "
          + " CHSC_PO_ATTACHMENTS.TagKey = " + DBObject.quote(pair.strKey)
          + " AND CHSC_PO_ATTACHMENTS.TagValue = " +
          DBObject.quote(pair.strValue)
          + " ) "
          + "";
    }

    strQuery += " ) )" +
        " > 0";
  }

  return strQuery;
}
/**
 * Builds the same condition against PO attachments, reached through the invoice's PARENTDBID and
 * PARENTID, and limited to invoices whose PARENTTYPE is 2.
 */
public String getInvoiceFilter(HashSet hs)  {
  String strQuery = "";
  if(hs.size() > 0 && !hasBlank(hs)) {
    strQuery = " (SELECT COUNT(*) "
             + " FROM CHSC_PO_ATTACHMENTS "
             + " WHERE CHSC_INVOICE.PARENTTYPE = 2"
             + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO_ATTACHMENTS.DBID "
             + " AND CHSC_INVOICE.PARENTID = CHSC_PO_ATTACHMENTS.POID "
             + " AND ( ";
    boolean bFirst = true;
    Iterator i = hs.iterator();
    UserTags.Pair pair;
    while (i.hasNext()) {
      pair = new UserTags.Pair((String) i.next());
      if (bFirst)
        bFirst = false;
      else
        strQuery += " OR ";

      strQuery += " ( "
          + " CHSC_PO_ATTACHMENTS.TagKey = " + DBObject.quote(pair.strKey)
          + " AND CHSC_PO_ATTACHMENTS.TagValue = " +
          DBObject.quote(pair.strValue)
          + " ) "
          + "";
    }

    strQuery += " ) )" +
        " > 0";
  }

  return strQuery;
}

/**
 * Payments are never filtered by tag.
 */
public String getPaymentFilter(HashSet hs) {
  return "";
}

}
