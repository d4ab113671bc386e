/*
 * Groups quotes, purchase orders, invoices and payments into report buckets by date range. Each
 * key is a "from&to" string built by getValue(Date, Date). A record offers one key whose two
 * bounds are both its own date. getValue and getRatio split a key back into bounds, load them into
 * a FromToTimeframe_data and test the record's date with compare against the database time: a
 * match gives an Element holding the record or a weight of 1, anything else gives an empty Element
 * or 0. Selected ranges are picked through Timeframe_dialog and turned into SQL by getFilter for
 * each record's date column.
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
import ixraren.math.Constants;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import norian.calendar.FromToTimeframe_data;

public class Timeframe extends Column {

    /**
     * Separator between the from and to bounds in every key. Timeframe_dialog also splits and
     * joins keys with it, so changing it changes key parsing in both classes.
     */
    public static final String strToChar = "&";
    /**
     * Pattern used to format both bounds of a key. The same text is later read back by
     * FromToTimeframe_data.parseFrom and parseTo.
     */
    public static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public Timeframe(UserContext uc) {
        super(uc);
    }
    /**
     * Either bound may be null. Both null gives "". Only one set gives that date alone with no
     * separator; getValue and getRatio cannot split such a key into two tokens, so they treat it
     * as no match.
     */
    public static String getValue(Date from, Date to) {
        String str = null;
        if (from != null) {
            str = df.format(from);
        }
        if (to != null) {
            if (str != null) {
                str = str + strToChar + df.format(to);
            } else {
                str = df.format(to);
            }
        }
        return (str == null ? "" : str);
    }
    /**
     * Keys are the range strings themselves, so key, name and value object are the same string;
     * non-strings map to "".
     */
    public String getKeyValue(Object obj) {
        if (obj instanceof String)
            return (String)obj;
        return "";
    }
    public Object getValueObject(String str) {
        return str;
    }
    public String getKeyName(Object obj) {
        if (obj instanceof String)
            return getKeyName((String)obj);
        return "";
    }
    public String getKeyName(String key) {
        return key;
    }
    public String getName() {
        return "Timeframe";
    }
    /**
     * The key offered for a quote is a from&to pair whose bounds are both its bid date.
     */
    public HashSet getKeys(CHSC_QUOTE o, Intersection is) {
        HashSet hs = new HashSet();
        hs.add(getValue(o.getBidDate(), o.getBidDate()));
        return hs;
    }
    /**
     * The key is split at the separator into from and to tokens, parsed into a range, and the bid
     * date is tested with compare against the database time; only a result of 0 counts as inside.
     * Any exception is swallowed, such as a key with fewer than two tokens or a failed parse, so
     * it ends the same as a date outside the range: an empty Element.
     */
    public Element getValue(CHSC_QUOTE o, String strKey, Intersection is) {
        Element obj = null;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getBidDate(), context.getDBTime()) == 0) {
                obj = new Element(o);
            }
        } catch (Exception ex) {}
        if (obj == null)
            obj = new Element();
        return obj;
    }
    /**
     * Uses the same range test as the quote getValue but answers with a weight: 1 inside the
     * range, and 0 outside or on any exception.
     */
    public BigDecimal getRatio(CHSC_QUOTE o, String strKey, Intersection is) {
        BigDecimal bd = Constants.bd0;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getBidDate(), context.getDBTime()) == 0) {
                bd = Constants.bd1;
            }
        } catch (Exception ex) {}
        return bd;
    }
    /**
     * A purchase order offers a single key whose two bounds are both its entry date.
     */
    public HashSet getKeys(CHSC_PO o, Intersection is) {
        HashSet hs = new HashSet();
        hs.add(getValue(o.getEntryDate(), o.getEntryDate()));
        return hs;
    }
    /**
     * Uses the same split, parse and compare steps as the quote version, applied to the entry
     * date.
     */
    public Element getValue(CHSC_PO o, String strKey, Intersection is) {
        Element obj = null;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getEntryDate(), context.getDBTime()) == 0) {
                obj = new Element(o);
            }
        } catch (Exception ex) {}
        if (obj == null)
            obj = new Element();
        return obj;
    }
    /**
     * Weight is 1 when the entry date falls in the key's range, otherwise 0, including when
     * parsing fails.
     */
    public BigDecimal getRatio(CHSC_PO o, String strKey, Intersection is) {
        BigDecimal bd = Constants.bd0;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getEntryDate(), context.getDBTime()) == 0) {
                bd = Constants.bd1;
            }
        } catch (Exception ex) {}
        return bd;
    }
    /**
     * An invoice offers a single key whose two bounds are both its invoice date.
     */
    public HashSet getKeys(CHSC_INVOICE o, Intersection is) {
        HashSet hs = new HashSet();
        hs.add(getValue(o.getInvoiceDate(), o.getInvoiceDate()));
        return hs;
    }
    /**
     * Uses the same range test as the other record types, applied to the invoice date; a failure
     * gives an empty Element.
     */
    public Element getValue(CHSC_INVOICE o, String strKey, Intersection is) {
        Element obj = null;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getInvoiceDate(), context.getDBTime()) == 0) {
                obj = new Element(o);
            }
        } catch (Exception ex) {}
        if (obj == null)
            obj = new Element();
        return obj;
    }
    /**
     * Weight is 1 or 0 by the same invoice date test.
     */
    public BigDecimal getRatio(CHSC_INVOICE o, String strKey, Intersection is) {
        BigDecimal bd = Constants.bd0;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(o.getInvoiceDate(), context.getDBTime()) == 0) {
                bd = Constants.bd1;
            }
        } catch (Exception ex) {}
        return bd;
    }
    /**
     * A payment is bucketed by its received date; the Filter argument is not read here.
     */
    public HashSet getKeys(Filter o, CHSC_PAYMENT payment) {
        HashSet hs = new HashSet();
        hs.add(getValue(payment.getDateReceived(), payment.getDateReceived()));
        return hs;
    }
    /**
     * Tests the received date against the key's range; the Filter argument plays no part in the
     * result.
     */
    public Element getValue(Filter o, CHSC_PAYMENT payment, String strKey) {
        Element obj = null;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(payment.getDateReceived(), context.getDBTime()) == 0) {
                obj = new Element(payment);
            }
        } catch (Exception ex) {}
        if (obj == null)
            obj = new Element();
        return obj;
    }
    /**
     * Weight is 1 when the received date is in range, otherwise 0.
     */
    public BigDecimal getRatio(Filter o, CHSC_PAYMENT payment, String strKey) {
        BigDecimal bd = Constants.bd0;
        try{
            StringTokenizer st = new StringTokenizer(strKey, strToChar);
            String strFrom = st.nextToken();
            String strTo = st.nextToken();
            FromToTimeframe_data tf = new FromToTimeframe_data();
            tf.parseFrom(strFrom);
            tf.parseTo(strTo);
            if (tf.compare(payment.getDateReceived(), context.getDBTime()) == 0) {
                bd = Constants.bd1;
            }
        } catch (Exception ex) {}
        return bd;
    }
    /**
     * Only the first entry the set's iterator yields seeds the dialog, so with several ranges
     * selected the seed is arbitrary. The whole selection is then replaced by the dialog's single
     * result. Cancel returns the seed unchanged, so an empty selection that is cancelled ends up
     * holding one empty string.
     */
    public HashSet getValues(Component cmp, HashSet hsSelected) {
        String strDate = "";
        if (hsSelected.size() > 0) {
            strDate = (String)hsSelected.iterator().next();
        }
        strDate = Timeframe_dialog.activate(cmp, strDate);
        hsSelected.clear();
        hsSelected.add(strDate);
        return hsSelected;
    }
    /**
     * Lists the selected keys as "(k1, k2)" in set iteration order; an empty set gives "".
     */
    public String getValues(HashSet hsSelected) {
        String strList = "";
        if (!hsSelected.isEmpty()) {
            boolean bFirst = true;
            for (Iterator i = hsSelected.iterator(); i.hasNext(); ) {
                if (bFirst) {
                    strList += "(" + i.next();
                    bFirst = false;
                    continue;
                }
                strList += ", " + i.next();
            }
            strList += ")";
        }
        return strList;
    }
    /**
     * Each selected range becomes its own parenthesised clause from FromToTimeframe_data.getQuery
     * on strField. The clauses are joined with OR inside one outer pair, so two ranges give "((r1)
     * OR (r2))". An empty set gives "", which means no restriction.
     */
    String getFilter(HashSet hsSelected, String strField) {
        String strQuery = "";
        if (!hsSelected.isEmpty()) {
            boolean bFirst = true;
            for (Iterator i = hsSelected.iterator(); i.hasNext(); ) {
                String strFrom = null;
                String strTo = null;
                try {
                    // If a key has fewer than two tokens, the swallowed exception leaves one or
                    // both bounds null, and they are still passed to parseFrom and parseTo below.
                    StringTokenizer st = new StringTokenizer((String)i.next(), strToChar);
                    strFrom = st.nextToken();
                    strTo = st.nextToken();
                } catch (Exception ex) {}
                if (bFirst) {
                    strQuery += "(";
                    bFirst = false;
                } else {
                    strQuery += " OR ";
                }
                strQuery += "(";
                FromToTimeframe_data tf = new FromToTimeframe_data();
                tf.parseFrom(strFrom);
                tf.parseTo(strTo);
                strQuery += tf.getQuery(context.getAnyConnection(), strField, context.getDBTime());
                strQuery += ")";
             }
             // Closes the outer parenthesis that was opened before the first range.
             if (strQuery.length() > 1) {
                strQuery += ")";
             }
        }
        return strQuery;
    }
    /**
     * The four filter methods differ only in the table column the selected ranges are applied to.
     */
    public String getQuoteFilter(HashSet hsSelected) {
        return getFilter(hsSelected, "CHSC_QUOTE.BIDDATE");
    }
    public String getPOFilter(HashSet hsSelected) {
        return getFilter(hsSelected, "CHSC_PO.ENTRYDATE");
    }
    public String getInvoiceFilter(HashSet hsSelected) {
        return getFilter(hsSelected, "CHSC_INVOICE.INVOICEDATE");
    }
    /**
     * Tells callers that this column's keys are time ranges.
     */
    public boolean isTime() {
        return true;
    }
    public String getPaymentFilter(HashSet hsSelected) {
        return getFilter(hsSelected, "CHSC_PAYMENT.DATERECEIVED");
    }
}
