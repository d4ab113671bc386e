/*
 * Groups quotes, purchase orders, invoices and payments by agency name. Quotes are keyed by the
 * agency they were lost to. POs and invoices are keyed by the other agency on the PO's commission
 * opportunities, with the licensed-to name used when a PO has none. Payments always go wholly to
 * the licensed-to name. getForPO supplies the opportunity array that the PO and invoice methods
 * share through the cos and po fields, and the PO, invoice and payment filters match nothing
 * unless the selection contains the licensed-to name.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_COMMISSIONOPPORTUNITY;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class Agency extends Column {

  public Agency(UserContext context) {
    super(context);
  }

  /**
   * A String key is returned as it stands and an agency object yields its name; any other object
   * gives an empty string.
   */
  @Override
  public String getKeyValue(Object o) {
    if (o instanceof String)
      return (String)o;

    if (o instanceof CHSC_SPLIT_AGENCIES) {
      CHSC_SPLIT_AGENCIES agency = (CHSC_SPLIT_AGENCIES)o;
      return agency.getAgencyName();
    }

    return "";
  }

  @Override
  public Object getValueObject(String strName) {
    return strName;
  }

  @Override
  public String getKeyName(Object o) {
    if (o instanceof String)
      return getKeyName((String)o);

    if (o instanceof CHSC_SPLIT_AGENCIES) {
      CHSC_SPLIT_AGENCIES agency = (CHSC_SPLIT_AGENCIES)o;
      return agency.getAgencyName();
    }

    return "";
  }

  /**
   * Looks up the agency for the key and returns its name; if no agency is found, or an
   * SQLException occurs, the key is returned unchanged.
   */
  @Override
  public String getKeyName(String strKey) {
    try {
      CHSC_SPLIT_AGENCIES agency = CHSC_SPLIT_AGENCIES.getAgency(context.getAnyConnection(), strKey);
      if (agency != null)
        strKey = agency.getAgencyName();
    }
    catch (SQLException ex) {}
    return strKey;
  }

  @Override
  public String getName() {
    return "Agency";
  }


  //QUOTE --------------------------------------------------------------------

  @Override
  public HashSet getKeys(CHSC_QUOTE q, Intersection intersection) {
    // A quote without a lost-to agency yields no keys.
    HashSet hs = new HashSet();
    if (!StringExtras.isBlankNULL(q.getLostTo()))
      hs.add(q.getLostTo());
    return hs;
  }

  /**
   * A quote counts in full under its lost-to agency and under any other key gets an empty Element.
   */
  @Override
  public Element getValue(CHSC_QUOTE q, String strKey, Intersection intersection) {
    Element e;
    if (StringExtras.isEqualNULL(q.getLostTo(), strKey))
      e = new Element(q);
    else
      e = new Element();

    return e;
  }

  @Override
  public BigDecimal getRatio(CHSC_QUOTE q, String strKey, Intersection intersection) {
    return StringExtras.isEqualNULL(q.getLostTo(), strKey) ? Constants.bd1 : Constants.bd0;
  }
  //--------------------------------------------------------------------------

  CHSC_PO_COMMISSIONOPPORTUNITY[] cos = null;
  CHSC_PO po = null;

  /**
   * Loads the PO's commission opportunities only when the given PO is not the same object as the
   * one held in the po field; otherwise, or when an SQLException occurs, the array already held in
   * cos is returned.
   */
  CHSC_PO_COMMISSIONOPPORTUNITY[] getForPO(CHSC_PO po) {
    if (this.po != po) {
      try {
        cos = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunities(context.getAnyConnection(), po.getDBID(), po.getPOID());
      }
      catch (SQLException ex) {
      }
    }
    return cos;
  }




  //POLINE (opportunity)

  @Override
  public HashSet getKeys(CHSC_PO po, Intersection intersection) {
    HashSet hs = new HashSet();

    // Each opportunity adds its other agency, while a PO with no opportunities is keyed only by
    // the licensed-to name.
    CHSC_PO_COMMISSIONOPPORTUNITY[] cos = getForPO(po);
    if (cos != null && cos.length > 0) {
      for (int i = 0; i < cos.length; i++)
        hs.add(cos[i].getOtherAgency());
    }
    else
      hs.add(DBLogin.getLicensedTo());

    return hs;
  }

  @Override
  public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {
    Element e = null;
    e = new Element(po);
    e.ratio(getRatio(po, strKey, intersection));
    return e;
  }

  /**
   * Sums SalesPercent/100 over the opportunities for this agency whose percent is positive,
   * rounding the running total to 4 places before each addition; for example, 30 and 20 give about
   * 0.5. With no opportunities, the licensed-to name gets 1 and any other key gets 0.
   */
  @Override
  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
    BigDecimal bd = Constants.bd0;

    CHSC_PO_COMMISSIONOPPORTUNITY[] cos = getForPO(po);

    if (cos != null && cos.length > 0) {
      for (int nCO = 0; nCO < cos.length; nCO++) {
        // A null SalesPercent is treated as 0 and is therefore skipped by the positive test.
        double d = cos[nCO].getSalesPercent() == null ? 0 : cos[nCO].getSalesPercent().doubleValue();
        if (d > 0 && StringExtras.isEqualNULL(cos[nCO].getOtherAgency(), strKey))
          bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN).add(new BigDecimal(d / 100));
      }
    }
    else
      if (StringExtras.isEqualNULL(DBLogin.getLicensedTo(), strKey))
        bd = Constants.bd1;

    return bd;
  }
  //--------------------------------------------------------------------------





  //INVOICE (revenue amount)

  @Override
  public HashSet getKeys(CHSC_INVOICE i, Intersection intersection) {
    // Uses the same keys as the invoice's PO, and returns an empty set if the PO cannot be read.
    HashSet hs;

    try {
      CHSC_PO po = i.getPO(context);

      hs = new HashSet();
      CHSC_PO_COMMISSIONOPPORTUNITY[] cos = getForPO(po);
      if (cos != null && cos.length > 0) {
        for (int nCO = 0; nCO < cos.length; nCO++)
          hs.add(cos[nCO].getOtherAgency());
      }
      else
        hs.add(DBLogin.getLicensedTo());

    } catch (SQLException ex) {
      hs = new HashSet();
    }

    return hs;
  }

  @Override
  public Element getValue(CHSC_INVOICE i, String strKey, Intersection intersection) {
    Element e = null;

    try {
      // The invoice is valued through its PO with no intersection passed; an SQLException yields
      // an empty Element.
      e = getValue(i.getPO(context), strKey, null);
    } catch (SQLException ex) {
      e = new Element();
    }

    return e;
  }

  @Override
  public BigDecimal getRatio(CHSC_INVOICE i, String strKey, Intersection intersection) {
    BigDecimal bd = Constants.bd0;
    try {
      bd = getRatio(i.getPO(context), strKey, null);
    } catch (SQLException ex) {
      bd = Constants.bd0;
    }
    return bd;
  }
  //--------------------------------------------------------------------------





  //PAYMENT (revenue amount)

  //these just show the "LICENSEDTO" portion

  @Override
  public HashSet getKeys(Filter filter, CHSC_PAYMENT p) {
    // Payments are not split among agencies: the only key is the licensed-to name, and its ratio
    // is always 1.
    HashSet hs = new HashSet();
    hs.add(DBLogin.getLicensedTo());
    return hs;
  }

  @Override
  public Element getValue(Filter filter, CHSC_PAYMENT p, String strKey) {
    return new Element(p);
  }

  @Override
  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT p, String strKey) {
    return Constants.bd1;
  }
  //--------------------------------------------------------------------------






  @Override
  public HashSet getValues(Component c, HashSet hs) {
    try {
      return SelectValues.select(c, hs, CHSC_SPLIT_AGENCIES.getAll(context.getAnyConnection()));
    } catch (SQLException ex) {
    }
    return hs;
  }

  /**
   * Builds a parenthesised, quoted list of agency names such as ('A', 'B') from agency objects in
   * the set, or an empty string when the set is empty.
   */
  @Override
  public String getValues(HashSet hs) {
    String strList = "";

    if (!hs.isEmpty()) {
      boolean bFirst = true;
      Iterator i = hs.iterator();
      while (i.hasNext()) {
        CHSC_SPLIT_AGENCIES act = (CHSC_SPLIT_AGENCIES)i.next();
        if (bFirst) {
          strList += "(" + DBObject.quote(act.getAgencyName());
          bFirst = false;
        } else
          strList += ", " + DBObject.quote(act.getAgencyName());
      }
      strList += ")";
    }

    return strList;
  }

  @Override
  public String getQuoteFilter(HashSet hs) {
    String strQuery = "";
    if (!hs.isEmpty())
      strQuery += "CHSC_QUOTE.LostTo IN " + getValues(hs);

    return strQuery;
  }

  @Override
  public String getPOFilter(HashSet hs) {
    String strQuery = "";
    // "1 = 0" excludes every row, so POs appear only when the selection includes the licensed-to
    // name; the invoice and payment filters follow the same rule.
    if (!hs.contains(DBLogin.getLicensedTo()))
      strQuery += "1 = 0";

    return strQuery;
  }


  @Override
  public String getInvoiceFilter(HashSet hs) {
    String strQuery = "";
    if (!hs.contains(DBLogin.getLicensedTo()))
      strQuery += "1 = 0";

    return strQuery;
  }


  @Override
  public String getPaymentFilter(HashSet hs) {
    String strQuery = "";
    if (!hs.contains(DBLogin.getLicensedTo()))
      strQuery += "1 = 0";

    return strQuery;
  }


}
