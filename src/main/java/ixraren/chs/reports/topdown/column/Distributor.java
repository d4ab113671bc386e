/*
 * Acts as the distributor dimension of a top-down report, turning quotes, POs, invoices and
 * payments into distributor-ID keys and giving, for each key, an Element and a 0-to-1 ratio. Quote
 * methods share a one-entry cache of the quote's distributor splits, so getKeys followed by
 * getValue or getRatio on the same quote object reads the database once. Payment methods join
 * payment links to invoices with parent type 2 and then to POs, and they honour the filter's PO
 * and account restrictions. getValues(HashSet) builds a quoted IN list, which the four filter
 * builders embed as SQL conditions.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class Distributor extends Column {

    
    public Distributor(UserContext context) {
        super(context);
    }

   /**
    * Takes either a key string, returned unchanged, or a distributor object, whose ID is returned;
    * any other type gives an empty string rather than null.
    */
   public String getKeyValue(Object object) {

        if (object instanceof String)
            return (String) object;

        if (object instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) object;
            return dist.getDistributorID();
        }

        return "";
    }

    /**
     * Loads the distributor for the key and joins its ship address parts, role, rank and sales
     * user into one line. blankNULL keeps null address parts from printing as "null". An unknown
     * key or an SQLException gives an empty string.
     */
    public String getKeyDetails(String key) {
        try {
            CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, key);
            if (dist == null)
                return "";

            return "Addr: " +
                        StringExtras.blankNULL(dist.getShipLine1()) + " " + 
                        StringExtras.blankNULL(dist.getShipLine2()) + " " + 
                        StringExtras.blankNULL(dist.getShipCity()) + " " + 
                        StringExtras.blankNULL(dist.getShipState()) + " " + 
                        StringExtras.blankNULL(dist.getShipZip()) + 
                        " Role: " + dist.getRole() + 
                        ", Rank: " + CHSC_CUSTOMER_RANK.getByCode(context.getAnyConnection(), dist.getCustomerRank()) +
                        ", Sales: " + dist.getSalesUserID();
        }
        catch (SQLException e) {
            return "";
        }
    }

    /**
     * Returns whatever the factory returns for the key, or null when the lookup throws
     * SQLException.
     */
    public Object getValueObject(String key) {
        try {
            return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, key);
        }
        catch (SQLException e) {
            return null;
        }
    }

    /**
     * A String goes to the overload that queries the database, while a distributor object already
     * holds its name, so no query is made for it.
     */
    public String getKeyName(Object object) {

        if (object instanceof String)
            return getKeyName((String) object);

        if (object instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) object;
            return dist.getDistributorName();
        }

        return "";
    }

    /**
     * Falls back to returning the key itself when the distributor is missing or the lookup fails,
     * so the report still has a label to show.
     */
    public String getKeyName(String key) {
        try {
            CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, key);
            if (dist != null)
                key = dist.getDistributorName();
        }
        catch (SQLException e) {
            // Ignore, just display key
        }

        return key;
    }

    public String getName() {
        return "Customer";
    }

    /**
     * One-entry cache shared by every quote method: the last quote seen and its distributor
     * splits.
     */
    CHSC_QUOTE quoteLast = null;
    CHSC_QUOTEDISTRIBUTOR dsLast[] = null;

    CHSC_QUOTEDISTRIBUTOR[] getCustomers(CHSC_QUOTE quote)
        throws SQLException {
        // Compares object identity, not equality, so a different instance of the same quote forces
        // a reload, and only the latest quote stays cached.
        if (quoteLast != quote) {
            dsLast = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
            quoteLast = quote;
        }
        return dsLast;
    }

    /**
     * Collects the distributor ID of every split on the quote, and the set merges duplicate IDs.
     * When the lookup fails, the set is empty, so the quote adds no keys.
     */
    public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
        HashSet hs = new HashSet();

        try {
            CHSC_QUOTEDISTRIBUTOR splits[] = getCustomers(quote);

            for (int nIndex = 0; nIndex < splits.length; ++nIndex)
                hs.add(splits[nIndex].getDistributorID());
            }
        catch (SQLException e) {
            // Ignore, just don't use as a column
        }

        return hs;
    }

    /**
     * The Element wraps the quote only when the key's ratio is nonzero, so keys that don't own the
     * quote get an empty Element.
     */
    public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection) {
        BigDecimal bd = getRatio(quote, strKey, intersection);

        Element element;
        if (bd.doubleValue() != 0)
            element = new Element(quote);
        else
            element = new Element();
        return element;
    }

    /**
     * Returns either 0 or 1. If any split is a winner, only the winner's key gets 1; otherwise
     * every matching key gets 1. Example: splits A (winner) and B give A=1, B=0; splits A and B
     * with no winner give A=1, B=1.
     */
    public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection) {
        BigDecimal bd = Constants.bd0;

        if (strKey != null) {
            try {
                CHSC_QUOTEDISTRIBUTOR splits[] = getCustomers(quote);
                // A null key, a quote with no splits, or an SQL failure all leave the ratio at 0.
                if (splits.length > 0) {
                    boolean bFoundWinner = false;
                    boolean bFoundMatch  = false;
                    for (int nIndex = 0; nIndex < splits.length; ++nIndex) {
                        if (splits[nIndex].isWinner())
                            bFoundWinner = true;

                        if (StringExtras.isEqualNULL(splits[nIndex].getDistributorID(), strKey)) {
                            bFoundMatch = true;

                            if (splits[nIndex].isWinner()) {
                                bd = Constants.bd1;
                                // Stops early because a matching winner already settles the ratio
                                // at 1.
                                break;
                            }
                        }
                    }

                    // If the key matched a non-winner split but a winner was seen anywhere in the
                    // loop, the ratio stays 0. For example, B listed before winner A still gives
                    // B=0.
                    if (bFoundMatch && !bFoundWinner)
                        bd = Constants.bd1;

                    return bd;
                }
            }
            catch (SQLException e) {
                // Ignore, just don't use as a column
            }
        }

        return bd;
    }

    /**
     * A PO has exactly one distributor, so the set holds a single key.
     */
    public HashSet getKeys(CHSC_PO po, Intersection intersection) {
        HashSet hs = new HashSet();
        hs.add(po.getDistributorID());
        return hs;
    }

    /**
     * The PO counts in full for its own distributor and gives an empty Element for any other key.
     */
    public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {
        Element element;
        if (StringExtras.isEqualNULL(po.getDistributorID(), strKey))
            element =  new Element(po);
        else
            element =  new Element();

        return element;
    }

    /**
     * All-or-nothing share: 1 for the PO's distributor, 0 otherwise.
     */
    public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
        BigDecimal bd;
        if (StringExtras.isEqualNULL(po.getDistributorID(), strKey))
            bd =  Constants.bd1;
        else
            bd =  Constants.bd0;

        return bd;
    }

    /**
     * Like POs, an invoice carries a single distributor ID, so it yields one key.
     */
    public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection) {
        HashSet hs = new HashSet();
        hs.add(invoice.getDistributorID());
        return hs;
    }

    /**
     * Gives the invoice for a matching key and an empty Element otherwise.
     */
    public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
        Element element;
        if (StringExtras.isEqualNULL(invoice.getDistributorID(), strKey))
            element =  new Element(invoice);
        else
            element =  new Element();

        return element;
    }

    /**
     * Ratio is 1 for the invoice's own distributor and 0 for every other key.
     */
    public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
        BigDecimal bd;
        if (StringExtras.isEqualNULL(invoice.getDistributorID(), strKey))
            bd =  Constants.bd1;
        else
            bd =  Constants.bd0;

        return bd;
    }

    /**
     * Finds each distinct distributor of the POs behind the invoices linked to this payment. The
     * report's PO-level filter is ANDed in, so the keys respect the same restrictions as the
     * values.
     */
    public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {

        HashSet hs = new HashSet();

        // Get one of the intersection points for distributors
        String strQuery = "SELECT DISTINCT CHSC_PO.DISTRIBUTORID " + 
                "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " + 
                "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                "AND link.INVOICEDBID = inv.DBID " + 
                " AND link.INVOICEID = inv.INVOICEID " + 
                " AND inv.PARENTTYPE = " + 2 + " " + 
                "AND inv.PARENTDBID = CHSC_PO.DBID " + 
                " AND inv.PARENTID = CHSC_PO.POID ";

        String strPOQuery = filter.getPOFilter(false);
        if (!StringExtras.isBlankNULL(strPOQuery))
            strQuery += " AND " + strPOQuery;

        // A null result array leaves the set empty.
        String strs[] = SQL.getStringArray(context.getAnyConnection(), strQuery);

        if (strs != null) {
            for (int nIndex = 0; nIndex < strs.length; ++nIndex)
                hs.add(strs[nIndex]);
        }

        return hs;
    }

    /**
     * Sums the payment amount attributed to the key's POs. getPaymentSelect receives the account
     * multiplier to shape the summed expression. A null sum gives an empty Element; otherwise the
     * Element carries the payment and that amount.
     */
    public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey) {

        // Get the commission amount for the payment
        String strActs = filter.getPOAccountFilter();
        // Turns an account filter expression X into " * X / 100 ", so it acts as a percentage
        // applied to the selected amount. A blank filter is passed through unchanged.
        if (!StringExtras.isBlankNULL(strActs))
            strActs = " * " + strActs + " / 100 ";

        // Condition payment select so that we obtain amount for specific commission accounts
        String strQuery = getPaymentSelect(payment, strActs) + 
                "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " + 
                "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                "AND link.INVOICEDBID = inv.DBID " + 
                " AND link.INVOICEID = inv.INVOICEID " + 
                " AND inv.PARENTTYPE = " + 2 + " " + 
                "AND inv.PARENTDBID = CHSC_PO.DBID " + 
                " AND inv.PARENTID = CHSC_PO.POID " + 
                " AND CHSC_PO.DISTRIBUTORID = " + CHSC_PO.quote(strKey);

        // Add in any PO level restrictions
        String strPOQuery = filter.getPOFilter(false);
        if (!StringExtras.isBlankNULL(strPOQuery))
            strQuery += " AND " + strPOQuery;

        BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), strQuery);

        Element element;
        if (bd == null)
            element = new Element();
        else
            element = new Element(payment, bd);

        return element;
    }

    /**
     * Gives the key's share of the payment: the key's filtered amount divided by the payment's
     * total commission. Example: 250 for the key against a total of 1000 gives 0.25 at scale 15,
     * rounded half up.
     */
    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey) {

        BigDecimal bdTotal = payment.getTotalCommission();

        // Get the commission amount for the payment
        String strActs = filter.getPOAccountFilter();
        if (!StringExtras.isBlankNULL(strActs))
            strActs = " * " + strActs + " / 100 ";

        // Condition payment select so that we obtain amount for specific commission accounts
        String strQuery = getPaymentSelect(payment, strActs) + 
                "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " + 
                "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                "AND link.INVOICEDBID = inv.DBID " + 
                " AND link.INVOICEID = inv.INVOICEID " + 
                " AND inv.PARENTTYPE = " + 2 + " " + 
                "AND inv.PARENTDBID = CHSC_PO.DBID " + 
                " AND inv.PARENTID = CHSC_PO.POID " + 
                " AND CHSC_PO.DISTRIBUTORID = " + CHSC_PO.quote(strKey);

        // Add in any PO level restrictions
        String strPOQuery = filter.getPOFilter(false);
        if (!StringExtras.isBlankNULL(strPOQuery))
            strQuery += " AND " + strPOQuery;
            
        BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), strQuery);

        BigDecimal bd;
        // A null or zero total, or no amount for the key, gives 0. This also keeps divide from
        // throwing on a zero divisor.
        if (bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0)
            bd = Constants.bd0;
        else
            bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);

        return bd;

    }

    /**
     * Opens the selection dialog, labelled "Customer", starting from the current set, and returns
     * what the dialog returns.
     */
    public HashSet getValues(Component cmp, HashSet hs) {
        return Distributor_dialog.select(cmp, hs, "Customer");
    }

    /**
     * Every element must be a CHSC_DISTRIBUTORS, or the cast throws. Two distributors give "(q1,
     * q2)", where each q is DBObject.quote of the ID. An empty set gives "", so callers check
     * isEmpty first.
     */
    public String getValues(HashSet hs) {

        String strList = "";
        if (!hs.isEmpty()) {

            boolean bFirst = true;
            for (Iterator i = hs.iterator();i.hasNext();) {

                CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) i.next();
                if (bFirst) {
                    strList += "(" + DBObject.quote(dist.getDistributorID());
                    bFirst = false;
                }
                else
                    strList += ", " + DBObject.quote(dist.getDistributorID());
            }

            strList += ")";
        }

        return strList;
    }

    /**
     * Correlated subquery: a quote passes when at least one of its distributor split rows has a
     * selected distributor ID. An empty set adds no condition.
     */
    public String getQuoteFilter(HashSet hs) {
        String strQuery = "";

        if (!hs.isEmpty())
            strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR WHERE CHSC_QUOTE.DBID = CHSC_QUOTEDISTRIBUTOR.DBID AND CHSC_QUOTE.QUOTEID = CHSC_QUOTEDISTRIBUTOR.QUOTEID AND CHSC_QUOTEDISTRIBUTOR.DistributorID IN " + getValues(hs) + ") > 0";

        return strQuery;
    }

    /**
     * A PO passes when its own distributor is in the selected list.
     */
    public String getPOFilter(HashSet hs) {
        String strQuery = "";

        if (!hs.isEmpty())
            strQuery = "CHSC_PO.DistributorID IN " + getValues(hs);

        return strQuery;
    }

    /**
     * An invoice passes when its parent PO, reached through parent type 2, belongs to a selected
     * distributor.
     */
    public String getInvoiceFilter(HashSet hs) {
        String strQuery = "";

        if (!hs.isEmpty())
            strQuery = "(SELECT COUNT(*) FROM CHSC_PO WHERE CHSC_INVOICE.PARENTTYPE = " + 2 + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
                " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
                " AND CHSC_PO.DistributorID IN " + getValues(hs) + ") > 0";

        return strQuery;
    }

    /**
     * A payment passes when any linked invoice's parent PO belongs to a selected distributor. The
     * subquery walks the same link, invoice and PO joins as the payment value queries.
     */
    public String getPaymentFilter(HashSet hs) {
        String strQuery = "";

        if (!hs.isEmpty())
            strQuery = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " + 
                " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " + 
                " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " + 
                " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " + 
                " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " + 
                " AND CHSC_INVOICE.PARENTTYPE = " + 2 + 
                " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " + 
                " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " + 
                " AND CHSC_PO.DistributorID IN " + getValues(hs) + ") > 0";

        return strQuery;
    }

}
