/*
 * Report column that splits purchase orders by whether they were transmitted, using the two keys
 * TRANSMITTED and NONTRANSMITTED. A PO is classified directly by isTransmitted. An invoice defers
 * to its PO, and any failure there gives no key, an empty Element or 0. Quotes never get a key.
 * Payments are handled in SQL: linked invoices are joined to their POs, the payment amount is
 * summed per status, and the ratio is that sum over the payment's total commission. The filter
 * methods turn selected statuses into conditions on CHSC_PO.Transmitted and wrap them in
 * correlated COUNT subqueries for invoices and payments.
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
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

public class Transmitted extends Column {
    public final String TRANSMITTED = "Transmitted";
    public final String NONTRANSMITTED = "NonTransmitted";
    /**
     * These two statuses are the only choices offered in the selection dialog by getValues.
     */
    public final String[] astrStatus = {TRANSMITTED, NONTRANSMITTED};
    public Transmitted(UserContext uc) {
        super(uc);
    }
    public String getKeyName(Object obj) {
        if (obj instanceof String)
            return getKeyName((String)obj);
        return "";
    }
    public String getKeyValue(Object obj) {
        if (obj instanceof String)
            return (String)obj;
        return "";
    }
    public Object getValueObject(String str) {
        return str;
    }
    public String getKeyName(String key) {
        return key;
    }
    public String getName() {
        return "Transmitted";
    }
    /**
     * Quotes carry no transmitted status, so they get no key, an empty Element and a weight of 0.
     */
    public HashSet getKeys(CHSC_QUOTE o, Intersection is) {
        return new HashSet();
    }
    public Element getValue(CHSC_QUOTE o, String strKey, Intersection is) {
        return new Element();
    }
    public BigDecimal getRatio(CHSC_QUOTE o, String strKey, Intersection is) {
        return Constants.bd0;
    }
    /**
     * Every PO maps to exactly one of the two keys.
     */
    String getReleaseStatus(CHSC_PO o) {
        if (o.isTransmitted())
            return TRANSMITTED;
        return NONTRANSMITTED;
    }
    public HashSet getKeys(CHSC_PO o, Intersection is) {
        HashSet hs = new HashSet();
        hs.add(getReleaseStatus(o));
        return hs;
    }
    public Element getValue(CHSC_PO o, String strKey, Intersection is) {
        Element obj;
        if (getReleaseStatus(o).equals(strKey))
            obj = new Element(o);
        else
            obj = new Element();
        return obj;
    }
    public BigDecimal getRatio(CHSC_PO o, String strKey, Intersection is) {
        BigDecimal bd;
        if (getReleaseStatus(o).equals(strKey))
            bd = Constants.bd1;
        else
            bd = Constants.bd0;
        return bd;
    }
    /**
     * An invoice is classified by its parent PO; any exception from getPO is swallowed and yields
     * no keys.
     */
    public HashSet getKeys(CHSC_INVOICE o, Intersection is) {
        try {
            return getKeys(o.getPO(context), is);
        } catch (Exception ex) {}
        return new HashSet();
    }
    /**
     * Uses the parent PO's element; on failure the result is an empty Element.
     */
    public Element getValue(CHSC_INVOICE o, String strKey, Intersection is) {
        try {
            return getValue(o.getPO(context), strKey, is);
        } catch (Exception ex) {}
           return new Element();
    }
    /**
     * Uses the parent PO's weight; on failure the weight is 0.
     */
    public BigDecimal getRatio(CHSC_INVOICE o, String strKey, Intersection is) {
        try {
            return getRatio(o.getPO(context), strKey, is);
        } catch (Exception ex) {}
        return Constants.bd0;
    }
    /**
     * Keys here are TRANSMITTED or NONTRANSMITTED, one per distinct po.Transmitted value across the
     * payment's linked invoices. A null result gives an empty set.
     */
    public HashSet getKeys(Filter o, CHSC_PAYMENT payment) {
        HashSet hs = new HashSet();
        // parent type 2 links an invoice to a purchase order
        String[] strs = SQL.getStringArray(context.getAnyConnection(),
            "SELECT po.Transmitted FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " +
                    CHSC_PO.quote(payment.getDBID()) +
                " AND link.PAYMENTID = " +
                    CHSC_PO.quote(payment.getPaymentID()) +
                " AND link.INVOICEDBID = inv.DBID " +
                " AND link.INVOICEID = inv.INVOICEID " +
                " AND inv.PARENTTYPE = " + 2 +
                " AND inv.PARENTDBID = po.DBID " +
                " AND inv.PARENTID = po.POID ");
        if (strs != null) {
            for (int nIndex = 0; nIndex < strs.length; nIndex++) {
                // Only the value "Y" counts as transmitted, while null or any other value counts
                // as not. Duplicates collapse in the set, so a payment linked to both kinds of PO
                // yields both keys.
                hs.add("Y".equals(strs[nIndex]) ? TRANSMITTED : NONTRANSMITTED);
            }
        }
        return hs;
    }
    /**
     * Sums the payment amount selected by getPaymentSelect over links whose PO's transmitted status
     * matches the key. A null sum yields an empty Element.
     */
    public Element getValue(Filter o, CHSC_PAYMENT payment, String strKey) {
        // Any key other than TRANSMITTED, including an unknown string, takes the not-transmitted
        // branch, which counts a null flag as not transmitted just as getKeys does. CHSC_PO is
        // joined under its own name rather than an alias so the PO filter text appended below,
        // which names CHSC_PO columns, still resolves.
        String strQuery =
            getPaymentSelect(payment, "") +
            "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE link.DBID = " +
                    CHSC_POSPLIT.quote(payment.getDBID()) +
                " AND link.PAYMENTID = " +
                    CHSC_POSPLIT.quote(payment.getPaymentID()) +
                " AND link.INVOICEDBID = inv.DBID" +
                " AND link.INVOICEID = inv.INVOICEID" +
                " AND inv.PARENTTYPE = " + 2 +
                " AND inv.PARENTDBID = CHSC_PO.DBID" +
                " AND inv.PARENTID = CHSC_PO.POID" +
                (TRANSMITTED.equals(strKey) ? " AND CHSC_PO.Transmitted = 'Y'" : " AND (CHSC_PO.Transmitted IS NULL OR CHSC_PO.Transmitted <> 'Y')");
        // The report filter's PO condition is ANDed in, so only POs that pass it add to the sum.
        String strPOQuery = o.getPOFilter(false);
        if (!StringExtras.isBlankNULL(strPOQuery)) {
            strQuery += " AND " + strPOQuery;
        }
        BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
        Element obj;
        if (bd == null)
            obj = new Element();
        else
            obj = new Element(payment, bd);
        return obj;
    }
    /**
     * Example: a key sum of 30 against a total commission of 120 gives 0.25, held to 15 decimal
     * places with half-up rounding.
     */
    public BigDecimal getRatio(Filter o, CHSC_PAYMENT payment, String strKey) {
        BigDecimal bdTotal = payment.getTotalCommission();
        String strQuery =
            getPaymentSelect(payment, "") +
            "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE link.DBID = " +
                    CHSC_POSPLIT.quote(payment.getDBID()) +
                " AND link.PAYMENTID = " +
                    CHSC_POSPLIT.quote(payment.getPaymentID()) +
                " AND link.INVOICEDBID = inv.DBID" +
                " AND link.INVOICEID = inv.INVOICEID" +
                " AND inv.PARENTTYPE = " + 2 +
                " AND inv.PARENTDBID = CHSC_PO.DBID" +
                " AND inv.PARENTID = CHSC_PO.POID" +
                (TRANSMITTED.equals(strKey) ? " AND CHSC_PO.Transmitted = 'Y'" : " AND (CHSC_PO.Transmitted IS NULL OR CHSC_PO.Transmitted <> 'Y')");
        String strPOQuery = o.getPOFilter(false);
        if (!StringExtras.isBlankNULL(strPOQuery)) {
            strQuery += " AND " + strPOQuery;
        }
        BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
        BigDecimal bd;
        // A missing sum or a null or zero total gives 0, which also keeps the divide below from
        // running on zero.
        if ((bdKey == null) || (bdTotal == null) || (bdTotal.doubleValue() == 0)) {
            bd = Constants.bd0;
        } else {
            bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
        }
        return bd;
    }
    public HashSet getValues(Component cmp, HashSet hsSelected) {
        return SelectValues.select(cmp, hsSelected, astrStatus);
    }
    /**
     * Each status is quoted with DBObject.quote, giving "(k1, k2)"; an empty set gives "".
     */
    public String getValues(HashSet hsSelected) {
        String strList = "";
        if (!hsSelected.isEmpty()) {
            boolean bFirst = true;
            for (Iterator i = hsSelected.iterator(); i.hasNext(); ) {
                String strThis = (String)i.next();
                if (bFirst) {
                    strList += "(" + DBObject.quote(strThis);
                    bFirst = false;
                    continue;
                }
                strList += ", " + DBObject.quote(strThis);
            }
            strList += ")";
        }
        return strList;
    }
    /**
     * Quotes have no transmitted status, so no filter is applied to them.
     */
    public String getQuoteFilter(HashSet hsSelected) {
        return "";
    }
    /**
     * Selected statuses become conditions on CHSC_PO.Transmitted joined by OR inside one pair of
     * parentheses; an empty set gives "", which means no restriction.
     */
    public String getPOFilter(HashSet hsSelected) {
        String strQuery = "";
        if (!hsSelected.isEmpty()) {
            strQuery = "(";
            boolean bFirst = true;

            for (Iterator i = hsSelected.iterator(); i.hasNext(); ) {
                String str = (String)i.next();
                if (bFirst) {
                    bFirst = false;
                } else
                    strQuery += " OR ";
                if (str.equals(TRANSMITTED)) {
                    strQuery += "CHSC_PO.Transmitted = 'Y' ";
                } else if (str.equals(NONTRANSMITTED)) {
                    strQuery += "CHSC_PO.Transmitted <> 'Y' ";
                }
            }
            strQuery += ")";
        }
        return strQuery;
    }
    /**
     * Keeps an invoice when its parent PO matches the selected statuses. The subquery is
     * correlated with an outer CHSC_INVOICE row, so the calling query must have that table in
     * scope.
     */
    public String getInvoiceFilter(HashSet hsSelected) {
        String strQuery = "";
        if (!hsSelected.isEmpty()) {
            strQuery =
                "(SELECT COUNT(*) FROM CHSC_PO" +
                " WHERE CHSC_INVOICE.PARENTTYPE = 2" +
                " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
                " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
                " AND " + getPOFilter(hsSelected) +
                ") > 0";
        }
        return strQuery;
    }
    /**
     * Keeps a payment when at least one linked invoice's PO matches. The subquery is correlated
     * with an outer CHSC_PAYMENT row, which the calling query must provide.
     */
    public String getPaymentFilter(HashSet hsSelected) {
        String strQuery = "";
        if (!hsSelected.isEmpty()) {
            strQuery =
                "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +
                " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
                " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
                " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
                " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
                " AND CHSC_INVOICE.PARENTTYPE = 2" +
                " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
                " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
                " AND " + getPOFilter(hsSelected) +
                ") > 0";
        }
        return strQuery;
    }
}
