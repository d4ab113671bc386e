/*
 * Represents one invoice header and its lines, computes totals from those lines, and writes both
 * to the database. Lines live in a Vector that getRowCount loads from the database on first use,
 * so every total and lookup goes through getRowCount before it reads vLines. Amounts paid come
 * from SQL sums over payment links. The constructor that takes a PO copies its addresses and
 * terms, builds invoice lines from the PO lines, and adds tax lines. Insert and update write the
 * header and then re-insert every non-blank line under a class-wide lock before calling
 * SyncTrigger. Dispute state goes through setDisputed and setResolutionNotes, and notify sends a
 * reminder that depends on state those two methods leave behind.
 */
package ixraren.chs.payments;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.interapp.taxes.Calculator;
import ingen.oasis.interapp.taxes.TaxAccounts;
import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.taxes.v2.TaxableBOM_invoice;
import ingen.oasis.taxes.v2.TaxableBOM_order;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.data._CHSC_INVOICE;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.DBLineNavigator;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import norian.calendar.FromToTimeframe_data;
import norian.sql.query.Sequence;
import norian.util.Debug;
import norian.util.NString;

/**
 * Extends the generated _CHSC_INVOICE field holder. The single-argument dispute and resolution
 * setters are overridden so that those fields change only through the context-aware methods below.
 * HeaderRecord gets row access through getRowCount and getLineRecord, and IAttachmentFactory gets
 * invoice attachments.
 */
public class CHSC_INVOICE extends _CHSC_INVOICE implements HeaderRecord, IAttachmentFactory {
    /**
     * Supplies connections, global preferences and the current user ID to most methods. It is set
     * by init, by the ResultSet constructor or by setContext, and getRowCount, setInvoiceNumber
     * and the tax code need it to be non-null.
     */
    UserContext             context;
    /**
     * A null value means the lines have not been loaded yet, and getRowCount fills the Vector on
     * first use. getLine reads the field directly, so a caller has to call getRowCount first or
     * getLine throws NullPointerException.
     */
    Vector                  vLines = null;
    /**
     * Counter that addLine pre-increments, so the first added line gets line number 1. Insert and
     * update later replace every line number with the line's Vector index.
     */
    int                  nLastLineNumber = 0;
    /**
     * BuySell codes. isSell accepts BS_SELL_ONLY and BS_SELL_GOLD, isBuy accepts BS_BUY_ONLY and
     * BS_BUY_GOLD, and isCommissioned accepts only BS_COMMISSIONED. Any other value, including
     * null, matches none of the three.
     */
    public static final String BS_COMMISSIONED = "N";
    public static final String BS_SELL_ONLY    = "Y";
    public static final String BS_BUY_ONLY     = "R";
    public static final String BS_SELL_GOLD    = "X";
    public static final String BS_BUY_GOLD     = "Q";
    /**
     * Ready-made SQL IN lists. BS_SELL_LIST expands to ('X','Y'), and BS_COMMISSIONED_LIST puts
     * 'N' in front of the two buy codes.
     */
    public static final String BS_SELL_LIST    = "('" + BS_SELL_GOLD + "','" + BS_SELL_ONLY + "')";
    public static final String BS_BUY_LIST     = "('" + BS_BUY_GOLD + "','" + BS_BUY_ONLY + "')";
    public static final String BS_COMMISSIONED_LIST = "('N', '" + BS_BUY_GOLD + "','" + BS_BUY_ONLY + "')";
    /**
     * Modes passed as nCustomerInvoice to the PO constructor. INV_BLANK27 builds no lines and
     * skips recalculation. INV_MANUFACTURER copies PO lines with quantity zero. INV_CUSTOMER_NONE
     * copies no product lines, and the other two modes work out quantities from what earlier
     * invoices already took.
     */
    public static final int INV_MANUFACTURER     = 0;
    public static final int    INV_CUSTOMER_ALL     = 1;
    public static final int    INV_CUSTOMER_Balance = 2;
    public static final int    INV_CUSTOMER_NONE     = 3;
    public static final int INV_BLANK27         = 4;
    /**
     * Invoice number that discoverBuySell sets. assignResellInvoiceNumber replaces it, or a blank
     * number, with the next number from the company during save.
     */
    public static final String PENDING             = "(PENDING)";
    public static final int PARENT_TYPE         = 4;
    /**
     * Quantity codes stored on lines. The profit SQL filters on QTYS_LOT and QTYS_OVERAGE, and
     * generated tax and deposit lines are given QTYS_TAX and QTYS_DEPOSIT.
     */
    public static final String QTYS_OVERAGE     = "V";
    public static final String QTYS_LOT            = "L";
    public static final String QTYS_TAX            = "T";
    public static final String QTYS_FREIGHT        = "F";
    public static final String QTYS_DEPOSIT     = "D";
    public static final String QTYS_Misc        = "M";
    public static final String QTYS_Restock        = "R";
    public static final String QTYS_Adjustment     = "A";
    public static final String QTYS_DRAWINGS    = "2";
    public static final String QTYS_REBATE        = "3";
    public static final String QTYS_CHARGE        = "4";
    /**
     * Value that init writes into nDataVersion for every invoice it creates.
     */
    public static final int DATA_VERSION27         = 270000;
    public int getMyID(){return getInvoiceID();}
    public int getMyType(){return PARENT_TYPE;}
    /**
     * Maps the code "C" to BS_BUY_ONLY before storing it. Every other value, null included, is
     * stored unchanged through the base setter.
     */
    public void setBuySell(String str){
        if(str != null && str.equals("C"))
            str = BS_BUY_ONLY;
        super.setBuySell(str);
    }
    /**
     * Moves a sell invoice to BS_SELL_GOLD and a buy invoice to BS_BUY_GOLD, and leaves
     * commissioned or unknown codes alone. The gold codes still satisfy isSell and isBuy, so
     * calling this twice changes nothing more.
     */
    public void makeGoldScreenInvoice(){
        if(isSell())        super.setBuySell(BS_SELL_GOLD);
        else if(isBuy())    super.setBuySell(BS_BUY_GOLD);
    }
    public String   toString(){
        return getInvoiceNumber();            }
    /**
     * Turns the dispute on only when it is currently off and str is "Y". That stamps the dispute
     * date from DB time and stores the current user ID in ResolutionNotes, which
     * setResolutionNotes later captures for notify. Turns it off only when it is on and str is
     * null or "N", which clears the notes and the date. In a distributor application Resolved then
     * mirrors Disputed and the reviewer is cleared; otherwise the reviewer is always set to
     * strReviewer. The writes go through super because the single-argument setters here throw.
     */
    public void setDisputed(UserContext context, String str, String strReviewer){
        if(!isDisputed() && str != null && str.equals("Y")){
            super.setDisputed("Y");
            super.setDisputeDate(getDBTime(null));
            super.setResolutionNotes(context.getUserID());
        }
        else if(isDisputed() && (str == null || str.equals("N"))){
            super.setDisputed("N");
            super.setResolutionNotes("");
            super.setDisputeDate(null);
        }
        if(ixraren.chs.specialization.Specialization.getApplication().isDistributor()){
            super.setResolved(getDisputed());
            super.setReviewUserID("");
        }
        else            super.setReviewUserID(strReviewer);
    }
    public UserContext    getContext(){
        return context;                    }
    /**
     * Holds the ResolutionNotes value captured when the invoice is first resolved, which is the
     * disputing user's ID if setDisputed wrote it. notify uses it as the reminder recipient and
     * then clears it.
     */
    String            strNotify = null;
    /**
     * In a distributor application this only clears the reviewer. Resolving, when str is "Y" and
     * the invoice is not yet resolved, captures the old notes once, writes strNotes and stamps the
     * date. Unresolving, when str is null or "N", restores the captured value or else the current
     * user ID. For example, user A disputes so the notes become "A"; user B then resolves with
     * "ok", which leaves strNotify "A" and the notes "ok", and a later notify by B reminds A.
     */
    public void setResolutionNotes(UserContext context, String str, String strNotes){
        if(ixraren.chs.specialization.Specialization.getApplication().isDistributor()){
            super.setReviewUserID("");
        }
        else if(!isResolved() && str != null && str.equals("Y")){
            if(strNotify == null)
                strNotify = getResolutionNotes();
            super.setResolved("Y");
            super.setResolutionNotes(strNotes);
            super.setResolutionDate(getDBTime(context.getAnyConnection()));
        }
        else if(isResolved() && (str == null || str.equals("N"))){
            super.setResolved("N");
            super.setResolutionDate(null);
            if(strNotify != null)
                super.setResolutionNotes(strNotify);
            else
                super.setResolutionNotes(context.getUserID());
        }
    }
    /**
     * Each of these single-argument setters throws NoSuchMethodError, so outside code cannot
     * change dispute or resolution fields directly. This class's own code writes those fields
     * through super.
     */
    public void setResolutionNotes(String str)                {    throw new NoSuchMethodError();                }
    public void setResolutionDate(Date date)                {    throw new NoSuchMethodError();                }
    public void setDisputedDate(Date date)                {    throw new NoSuchMethodError();                }
    public void setResolved(String str)                {    throw new NoSuchMethodError();                }
    public void setReviewUserID(String str)                {    throw new NoSuchMethodError();                }
    public void setDisputed(String str)                {    throw new NoSuchMethodError();                }
    /**
     * HeaderRecord row access. It delegates to getLine, so the lines must already be loaded.
     */
    public LineRecord     getLineRecord(int nRow){
        return getLine(nRow);                }
    public boolean isCredit(){
        return getCredit() != null && getCredit().equals("Y");
    }
    /**
     * A credit invoice is never a deposit invoice. Otherwise the result is true as soon as one
     * deposit line has a positive net price. Each pass of the loop calls getRowCount, which loads
     * the lines if needed.
     */
    public boolean isDepositInvoice(){
        boolean bDeposit = false;
        if(!isCredit()){
            for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
                CHSC_INVOICELINE    line = getLine(nIndex);
                if(getLine(nIndex).isDeposit() 
                    && line.getNetPrice() != null && line.getNetPrice().doubleValue() > 0){
                    bDeposit = true;
                    break;
                }
            }        
        
        }
        return bDeposit;
    }
    char condition(char c){
        c = Character.toUpperCase(c);
        switch(c){
            case '0': return 'O';
            case '1': return 'I';
            case '5': return 'S';
        }
        return c;
    }
    /**
     * Drops every space, and every '0' that comes before the first other non-space character, then
     * applies the character mapping. For example " 0015a" skips the space and both zeros and
     * becomes "ISA". A null str throws NullPointerException at str.length().
     */
    String condition(String str){
        StringBuilder   sb = new StringBuilder();
        boolean            bFirst = true;
        for(int nIndex = 0; nIndex < str.length(); nIndex++){
            char    c = str.charAt(nIndex);
            if(c != ' '){
                if(!bFirst)
                    sb.append(condition(c));
                else{
                    if(c != '0'){
                        bFirst = false;
                        sb.append(condition(c));
                    }
                }
            }
        }
        return sb.toString().toUpperCase();
    }
    /**
     * Compares the normalised forms of this invoice number and str. "00150" and "IS0" both become
     * "ISO", so they count as similar. A null number on either side throws NullPointerException
     * inside condition.
     */
    public boolean    isSimilar(String str){
        String    strThis = condition(getInvoiceNumber());
        String     strConverted = condition(str);
        return strThis.compareTo(strConverted) == 0;
    }
    /**
     * Sell invoices compare against getTotalPrice; all others compare against getExpectedPayment,
     * which is zero when there is no PO. The paid sum comes from getAmountPaid, which caches its
     * first result. A null total returns null instead of a balance.
     */
    public BigDecimal   getAmountDue(UserContext context, boolean bPostedOnly) throws SQLException{
        BigDecimal    bdAmountPaidT = getAmountPaid(context.getAnyConnection(), bPostedOnly);
        BigDecimal    bdTotalCommission;
        if(isSell())                    bdTotalCommission = getTotalPrice();
        else                            bdTotalCommission = getExpectedPayment(context);
        if(bdTotalCommission != null) return bdTotalCommission.subtract(bdAmountPaidT);
        else                        return null;
    }
    /**
     * Sell invoices return the full total. Other invoices with a PO return the total scaled by
     * getPercentOfSale, and invoices without a PO return null.
     */
    public BigDecimal    getAgencyTotalPrice(UserContext context) throws SQLException {
        if(isSell())
            return getTotalPrice();
        else if(getPO(context) != null)
            return BDMath.multiply(getTotalPrice(), getPercentOfSale(context));
        return(null);
    }
    /**
     * Stops at the first tax line whose account ID is blank or null. A line like that would get no
     * amount in recalculate, because tax charges are matched by account ID.
     */
    public boolean    hasTaxLinesWithoutAccounts(){
        boolean    b = false;
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    line = getLine(nIndex);
            if(line.isTax() && StringExtras.isBlankNULL(line.getAccountID())){
                b = true;
                break;
            }
        }
        return b;
    }
    public boolean    hasTaxLines(){
        boolean    b = false;
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    line = getLine(nIndex);
            if(line.isTax()){
                b = true;
                break;
            }
        }
        return b;
    }
    /**
     * Counts CHSC_INVOICE rows with this invoice's DBID and InvoiceID and returns true when that
     * count is above zero.
     */
    public boolean hasShipped(UserContext context){
        int    nCount = (SQL.getInt(context.getAnyConnection(),
        " SELECT COUNT(*) " +
        " FROM CHSC_INVOICE " +
        " WHERE DBID = " + quote(context.getAnyConnection(),
        getDBID())
        + " AND InvoiceID = " + getInvoiceID()));
        return nCount > 0;
    }
    /**
     * Lazy cache of the parent PO. bPOLoaded becomes true only after a factory lookup or an
     * accepted setPO. The PO constructor assigns po without setting the flag, so the first getPO
     * call on such an invoice fetches the PO again.
     */
    CHSC_PO        po = null;
    boolean        bPOLoaded = false;
    /**
     * Looks the PO up only when the parent type is CHSC_PO.PARENT_TYPE, and only once. For any
     * other parent type it returns whatever po holds, which is normally null.
     */
    public CHSC_PO        getPO(UserContext context) throws SQLException{
        if(!bPOLoaded){
            if(getParentType() == CHSC_PO.PARENT_TYPE){
                bPOLoaded = true;
                po = CHSC_PO_Factory.getInstance().getPO(context,
                getParentDBID(), getParentID());
            }
        }
        return po;
    }
    /**
     * Accepts the given PO only if its POID and DBID equal this invoice's parent ID and DBID; any
     * other PO is ignored without notice. A PO with a null DBID throws NullPointerException here.
     */
    public void setPO(CHSC_PO po){
        if(po.getPOID() == getParentID()
            && po.getDBID().equals(getParentDBID())){
            bPOLoaded = true;
            this.po = po;
        }
    }
    /**
     * Cache for the sell PO that is the parent of this invoice's PO. A null result is not cached,
     * so each call retries the lookup.
     */
    CHSC_PO        poResell = null;
    /**
     * The resell PO exists only when this invoice has a PO, that PO's own parent type is a PO, and
     * the parent PO found there is a sell PO.
     */
    public CHSC_PO getResellPO(UserContext context) throws SQLException{
        if(poResell == null){
            if(getPO(context) != null && getPO(context).getParentType() == CHSC_PO.PARENT_TYPE){
                CHSC_PO        poTemp = CHSC_PO_Factory.getInstance().getPO(context,
                getPO(context).getParentDBID(), getPO(context).getParentID());
                if(poTemp != null && poTemp.isSell())
                    poResell = poTemp;
            }
        }
        return poResell;
    }
    /**
     * Sums the amount paid plus the cash discount and misc discount over the payment links to this
     * invoice, excluding payments whose BuySell is "V". A non-blank from value adds a DateReceived
     * range built by FromToTimeframe_data. The query runs on the context connection, the result is
     * not cached, and an empty sum gives zero.
     */
    public BigDecimal    getAmountPaidDuring(Connection conn, boolean bPostedOnly,
                    String strPaymentTimeframeFrom, String strPaymentTimeframeTo) throws SQLException {
        String    strQuery = "SELECT SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) "
                + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
                + " WHERE link.INVOICEDBID = " + DBObject.quote(getDBID())
                + " AND link.INVOICEID = " + getInvoiceID()
                + " AND pmt.BuySell <> " + DBObject.quote("V")
                + " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID";
        if(bPostedOnly)
            strQuery += " AND pmt.POSTED = 'Y' ";
        if(!StringExtras.isBlankNULL(strPaymentTimeframeFrom)){
            FromToTimeframe_data    data = new FromToTimeframe_data();
            data.parseFrom(strPaymentTimeframeFrom);
            data.parseTo(strPaymentTimeframeTo);
            strQuery += " AND " + data.getQuery(conn, "pmt.DateReceived", context.getDBTime()); 
        }
        BigDecimal bdAmountPaidT = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
        if(bdAmountPaidT == null)
            bdAmountPaidT = Constants.bd0;
        return bdAmountPaidT;
    }
    /**
     * Same sum as the overload above, but the range comes from one combined from-to string passed
     * to parse. It also runs on the context connection and returns zero when no rows match.
     */
    public BigDecimal    getAmountPaidDuring(Connection conn, boolean bPostedOnly,
                    String strPaymentTimeframeFromTo) throws SQLException {
        String    strQuery = "SELECT SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) "
                + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
                + " WHERE link.INVOICEDBID = " + DBObject.quote(getDBID())
                + " AND link.INVOICEID = " + getInvoiceID()
                + " AND pmt.BuySell <> " + DBObject.quote("V")
                + " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID";
        if(bPostedOnly)
            strQuery += " AND pmt.POSTED = 'Y' ";
        if(!StringExtras.isBlankNULL(strPaymentTimeframeFromTo)){
            FromToTimeframe_data    data = new FromToTimeframe_data();
            data.parse(strPaymentTimeframeFromTo);
            strQuery += " AND " + data.getQuery(conn, "pmt.DateReceived", context.getDBTime()); 
        }
        BigDecimal bdAmountPaidT = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
        if(bdAmountPaidT == null)
            bdAmountPaidT = Constants.bd0;
        return bdAmountPaidT;
    }
    /**
     * Cache for getAmountPaid(Connection, boolean). Once it is set it is never refreshed on this
     * instance.
     */
    BigDecimal    bdAmountPaid = null;
    /**
     * Only the first call runs the query, so that call's bPostedOnly value and connection decide
     * the result for every later call. The sum excludes payments whose BuySell is "V", an empty
     * sum becomes zero, and the commit ends the read transaction on conn.
     */
    public BigDecimal    getAmountPaid(Connection conn, boolean bPostedOnly) throws SQLException{
        if(bdAmountPaid == null){
            String    strQuery = "SELECT SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) "
                + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
                + " WHERE link.INVOICEDBID = " + quote(getDBID())
                + " AND link.INVOICEID = " + getInvoiceID()
                + " AND pmt.BuySell <> " + DBObject.quote("V");
            if(bPostedOnly)
                strQuery += " AND pmt.POSTED = 'Y' ";
            strQuery +=    " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID";
            bdAmountPaid = SQL.getBigDecimal(conn, strQuery);
            if(bdAmountPaid == null)
                bdAmountPaid = Constants.bd0;
            conn.commit();
        }
        return bdAmountPaid;
    }
    /**
     * The mirror image of getAmountPaid: it sums only payments whose BuySell is "V". It is not
     * cached, and it commits conn after the read.
     */
    public BigDecimal    getPayableAmountPaid(Connection conn, boolean bPostedOnly) throws SQLException{
        String    strQuery = "SELECT SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) "
            + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
            + " WHERE link.INVOICEDBID = " + quote(getDBID())
            + " AND link.INVOICEID = " + getInvoiceID()
            + " AND pmt.BuySell = " + DBObject.quote("V");
        if(bPostedOnly)
            strQuery += " AND pmt.POSTED = 'Y' ";
        strQuery +=    " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID";
        BigDecimal bdAmountPaidT = SQL.getBigDecimal(conn, strQuery);
        if(bdAmountPaidT == null)
            bdAmountPaidT = Constants.bd0;
        conn.commit();
        return bdAmountPaidT;
    }
    /**
     * Payable less the "V" payments. getPayable returns null for commissioned and sell invoices.
     */
    public BigDecimal    getPayableBalance(Connection conn, boolean bPostedOnly) throws SQLException{
        return BDMath.subtract(getPayable(), getPayableAmountPaid(conn, bPostedOnly));
    }
    /**
     * Only buy-side invoices have a payable. It starts from getTotalPriceOfInvoice and adds
     * freight, misc and tax lines, which that total leaves out. For example, parts of 100.00,
     * freight of 10.00 and tax of 8.00 give 118.00. If the lines cannot be loaded, the invoice
     * total is null and so is the result.
     */
    public BigDecimal        getPayable()    throws SQLException{
        if(isCommissioned())        return null;
        if(isSell())                return null;
        BigDecimal bd =     getTotalPriceOfInvoice();
        if(vLines != null){
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l.isFreight() || l.isMisc() || l.isTax()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
        }
        return bd;
    }
    /**
     * Sums only CashDiscount over non-"V" payments, optionally posted ones only. An empty sum
     * gives zero, and conn is committed after the read.
     */
    public BigDecimal    getCashDiscount(Connection conn, boolean bPostedOnly) throws SQLException{
        String    strQuery = "SELECT SUM(link.CashDiscount) "
            + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
            + " WHERE link.INVOICEDBID = " + quote(getDBID())
            + " AND link.INVOICEID = " + getInvoiceID();
        if(bPostedOnly)
            strQuery += " AND pmt.POSTED = 'Y' ";
        strQuery +=    " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID AND pmt.BuySell <> " + DBObject.quote("V");
        BigDecimal bdCashDiscount = SQL.getBigDecimal(conn, strQuery);
        if(bdCashDiscount == null)
            bdCashDiscount = Constants.bd0;
        conn.commit();
        return bdCashDiscount;
    }
    /**
     * Same shape as getCashDiscount, but sums MiscDiscount.
     */
    public BigDecimal    getMiscDiscount(Connection conn, boolean bPostedOnly) throws SQLException{
        String    strQuery = "SELECT SUM(link.MiscDiscount) "
            + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
            + " WHERE link.INVOICEDBID = " + quote(getDBID())
            + " AND link.INVOICEID = " + getInvoiceID();
        if(bPostedOnly)
            strQuery += " AND pmt.POSTED = 'Y' ";
        strQuery +=    " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID AND pmt.BuySell <> " + DBObject.quote("V");
        BigDecimal bdMiscDiscount = SQL.getBigDecimal(conn, strQuery);
        if(bdMiscDiscount == null)
            bdMiscDiscount = Constants.bd0;
        conn.commit();
        return bdMiscDiscount;
    }
    /**
     * Same sum as getAmountPaid, limited to the payment with the given DBID and PaymentID. A "V"
     * payment still contributes nothing. This overload is not cached.
     */
    public BigDecimal    getAmountPaid(Connection conn, CHSC_PAYMENT pmt) throws SQLException{
        BigDecimal bdAmountPaidT = (SQL.getBigDecimal(conn,
            "SELECT SUM(link.AmountPaid + link.CashDiscount + link.MiscDiscount) "
            + "FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
            + " WHERE link.INVOICEDBID = " + quote(getDBID())
            + " AND link.INVOICEID = " + getInvoiceID()
            + " AND pmt.DBID = link.DBID AND pmt.PAYMENTID = link.PAYMENTID AND pmt.DBID = " + quote(conn, pmt.getDBID())
            + " AND pmt.PAYMENTID = " + pmt.getPaymentID()
            + " AND pmt.BuySell <> " + DBObject.quote("V")));
        if(bdAmountPaidT == null)
            bdAmountPaidT = Constants.bd0;
        conn.commit();
        return bdAmountPaidT;
    }
    public boolean    isLotPriceOrder(){
        return StringExtras.isEqualNULL(super.getLotPriceOrder(), "Y");
    }
    public boolean    isSell(){
        String str = getBuySell();
        return str != null && (str.equals(CHSC_INVOICE.BS_SELL_ONLY)
            || str.equals(CHSC_INVOICE.BS_SELL_GOLD));
    }
    public boolean    isGoldScreenInvoice(){
        String str = getBuySell();
        return str != null && (str.equals(CHSC_INVOICE.BS_BUY_GOLD)
            || str.equals(CHSC_INVOICE.BS_SELL_GOLD));
    }
    public boolean    isBuySell() {return isSell();}    
    public boolean    isBuy(){
        String str = getBuySell();
        return str != null && (str.equals(CHSC_INVOICE.BS_BUY_ONLY)
            || str.equals(CHSC_INVOICE.BS_BUY_GOLD));
    }
    public boolean    isCommissioned(){
        return getBuySell() != null && getBuySell().equals(BS_COMMISSIONED);
    }
    /**
     * The invoice is dirty if the header is dirty or any non-blank loaded line is dirty. Blank
     * lines are ignored because insert and update never write them. Lines that are not loaded are
     * not checked, and this method does not load them.
     */
    public boolean    isDirty(){
        boolean bReturn = false;
        if(super.isDirty())
            bReturn = true;
        else if(vLines != null){
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    line = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(!line.isBlank() && line.isDirty()){
                    bReturn = true;
                    break;
                }
            }        
        
        }
        return bReturn;
    }
    /**
     * Buy and commissioned numbers are upper-cased, trimmed and stored. For sell invoices the
     * number is stored only when the global preference RESELL_INVOICE_NUMBER_EDITABLE is "Y";
     * otherwise the call is ignored and save assigns the number. Any failure while reading the
     * preference, including a null context, is logged and treated as not editable.
     */
    public void setInvoiceNumber(String strInvoiceNumber)    {
        boolean bIsSell = isSell();
        if     (!bIsSell) {
            if(strInvoiceNumber != null)
                strInvoiceNumber = strInvoiceNumber.toUpperCase().trim();
            super.setInvoiceNumber(strInvoiceNumber);
        }
        else {
            boolean        bEditableInvoiceNumber = false;
            try{
                bEditableInvoiceNumber = context.getGlobalPreferences(null).get("RESELL_INVOICE_NUMBER_EDITABLE", "N").equals("Y");
            }
            catch(Exception ex){
                Debug.getInstance().log(ex);
            }
            if(bEditableInvoiceNumber){
                if(strInvoiceNumber != null)
                    strInvoiceNumber = strInvoiceNumber.toUpperCase().trim();
                super.setInvoiceNumber(strInvoiceNumber);
            }
        }
    }
    /**
     * Stores the number without the sell-invoice preference check, upper-cased and trimmed unless
     * it is null.
     */
    public void setForceInvoiceNumber(String strInvoiceNumber)    {
        if(strInvoiceNumber == null)
            super.setInvoiceNumber(strInvoiceNumber);
        else
            super.setInvoiceNumber(strInvoiceNumber.toUpperCase().trim());
    }
    /**
     * Loads a fresh set of lines from conn every time, without touching the vLines cache.
     */
    public Vector     getLines(Connection conn) throws SQLException{
        return CHSC_INVOICELINE.getInvoiceLines(conn, this);    
    }
    /**
     * Sell invoices add deposit, charge, rebate and drawings lines as they are, round every other
     * non-adjustment line to 2 places before adding it, and leave adjustment lines out. Other
     * invoices add every non-adjustment line unrounded. The sum is then rounded HALF_UP to 2
     * places. For a sell invoice with a part of 10.005, tax of 1.004 and a deposit of -5.555, that
     * is 10.01 + 1.00 - 5.555 = 5.455, which rounds to 5.46. The result is null if the lines
     * cannot be loaded.
     */
    public BigDecimal        getTotalPrice(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            if(isSell()){
                for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                    CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                    if(l.isDeposit() || l.isCharge() || l.isRebate() || l.isDrawings()){
                        BigDecimal    bdLine = l.getTotalPrice();
                        if(bdLine != null) bd = bd.add(bdLine);
                    }
                    else if(!l.isDeposit() && !l.isAdjustment()){
                        BigDecimal    bdLine = l.getTotalPrice();
                        if(bdLine != null){
                            bdLine = bdLine.setScale(2, RoundingMode.HALF_UP);
                            bd = bd.add(bdLine);
                        }                    
                    }
                }
            }
            else{
                for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                    CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null && !l.isAdjustment()) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * Scales the material total by the PO's agency sales percentage, read as a percent. For
     * example, 200.00 at 15 gives 3000.00 divided by 100, which is 30.00 with the scale of the
     * product kept. The getPO call fills the po field that is read next, so a missing PO or an
     * unloadable set of lines throws NullPointerException.
     */
    public BigDecimal        getTotalPriceOfMaterialSPEC(UserContext context) throws SQLException{
        getPO(context);
        BigDecimal    bdSPEC = this.po.getAgencySalesPercentage();
        BigDecimal    bdTOTAL = this.getTotalPriceOfMaterial();
        if(bdSPEC != null)
            bdTOTAL = bdTOTAL.multiply(bdSPEC).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
        return bdTOTAL;
    }
    /**
     * Material means part, lot, overage, drawings, rebate and charge lines. Tax, freight, misc,
     * deposit, restock and adjustment lines are left out.
     */
    public BigDecimal        getTotalPriceOfMaterial(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if    (l.isPart() || l.isLot() || l.isOverage()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
                else if(l.isDrawings() || l.isRebate() || l.isCharge()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * Limited to lines whose manufacturer ID equals strManufacturerID, and within those it adds
     * part, lot, overage and deposit lines. Drawings, rebate and charge lines do not count here,
     * unlike the overload without a manufacturer.
     */
    public BigDecimal        getTotalPriceOfMaterial(String strManufacturerID){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if    (StringExtras.isEqualNULL(l.getManufacturerID(), strManufacturerID)){
                    if    (l.isPart() || l.isLot() || l.isOverage()){
                        BigDecimal    bdLine = l.getTotalPrice();
                        if(bdLine != null) bd = bd.add(bdLine);
                    }
                    else if    (l.isDeposit()){
                        BigDecimal    bdLine = l.getTotalPrice();
                        if(bdLine != null) bd = bd.add(bdLine);
                    }
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
        /**
         * Adds part, lot, overage, rebate, charge, restock and deposit lines, leaving out tax,
         * freight, misc, drawings and adjustment lines. getPayable and getTotalNonTaxable build on
         * this total.
         */
        public BigDecimal        getTotalPriceOfInvoice(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if    (l.isPart() || l.isLot() || l.isOverage() || l.isRebate() || l.isCharge() || l.isRestock()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
                else if    (l.isDeposit()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * Like getTotalPriceOfInvoice without deposit lines, and charge lines are left out as well.
     */
    public BigDecimal        getTotalPriceOfInvoiceWODeposit(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if    (l.isPart() || l.isLot() || l.isOverage() || l.isRebate() || l.isRestock()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * Sums net price rather than total price for deposit lines. recalculate uses this sum as the
     * numerator of the deposit tax ratio.
     */
    public BigDecimal        getTotalDeposit(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if    (l.isDeposit()){
                    BigDecimal    bdLine = l.getNetPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * Only sell invoices with a PO have a cost. The PO buy total is prorated by this invoice's
     * share of the PO sell total. For example, buy 600, sell 1000 and material 250 give 250 × 600
     * / 1000 = 150.00. A null or zero sell total leaves the whole PO buy total, and every other
     * invoice returns 0.00.
     */
    public BigDecimal        getTotalCost(UserContext context) throws SQLException{
        BigDecimal    bd = Constants.bd0;
        if(isSell() && getPO(context) != null){
            bd = getPO(context).getTotalBuyPrice();
            // multiply by the percentage of sale.
            BigDecimal    bdSell = getPO(context).getTotalSellPrice();
            if(bdSell != null && bdSell.doubleValue() != 0)
                bd = getTotalPriceOfMaterial().multiply(bd).divide(bdSell, BigDecimal.ROUND_HALF_UP);
        }
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * A sell invoice whose PO is not taxable returns zero; an error while fetching the PO is
     * logged and the lines are summed anyway. The sum covers every line except tax lines, and
     * freight lines count only when bTaxFreight is true. The result is null if the lines cannot be
     * loaded.
     */
    public BigDecimal        getTotalTaxable(boolean bTaxFreight){
        if(isSell()) {
            try {
                CHSC_PO        po = getPO(context);
                if(po != null && !po.isTaxable())
                    return Constants.bd0;
            }
            catch(Exception ex){
                ixraren.util.Debug.log(ex);
            }
        }
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null){
                        if(l.isFreight()){
                            if(bTaxFreight)
                                bd = bd.add(bdLine);
                        }
                        else if(!l.isTax())
                            bd = bd.add(bdLine);
                    }
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    /**
     * For sell invoices this reads the po field as it stands, without calling getPO. While that
     * field is null the invoice counts as taxable and zero is returned; if the PO is non-taxable,
     * the whole getTotalPriceOfInvoice is returned. Every other invoice returns the full invoice
     * total.
     */
    public BigDecimal        getTotalNonTaxable(){
        // sell invoices are taxable unless the tax data is set otherwise.
        if(isSell()) {
            try {
                if(po != null && !po.isTaxable())
                    return getTotalPriceOfInvoice();
            }
            catch(Exception ex){
                ixraren.util.Debug.log(ex);
            }
            return Constants.bd0;
        }
        return (getTotalPriceOfInvoice());
    }
    /**
     * Each tax line is rounded to 2 places before it is added, so the total matches the sum of the
     * rounded amounts shown per line.
     */
    public BigDecimal        getTotalTax(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isTax()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null){
                        bdLine = bdLine.setScale(2, RoundingMode.HALF_UP);
                        bd = bd.add(bdLine);
                    }

                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }    
    /**
     * Each of the category totals below sums total price for one quantity-code test, skips null
     * prices and null lines, rounds HALF_UP to 2 places, and returns null only when the lines
     * cannot be loaded.
     */
    public BigDecimal getTotalMisc(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isMisc()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (null);    
    }
    public BigDecimal getTotalRestock(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isRestock()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }        
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }
    public BigDecimal getTotalRebate(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isRebate()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }        
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }
    /**
     * getExpectedPayment adds this total, and getTotalPrice excludes these lines.
     */
    public BigDecimal getTotalAdjustment(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isAdjustment()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }        
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }
    /**
     * Lots and overages together. getTotalOverageLines below counts overage lines only.
     */
    public BigDecimal getTotalLotAndOverage(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && (l.isOverage() || l.isLot())){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }
    public BigDecimal getTotalOverageLines(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isOverage()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }
    public BigDecimal getTotalFreight(){
        getRowCount();
        if(vLines != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                if(l != null && l.isFreight()){
                    BigDecimal    bdLine = l.getTotalPrice();
                    if(bdLine != null) bd = bd.add(bdLine);
                }
            }
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return (null);    
    }

    /**
     * For a sell PO this divides the material total by the PO sell total; for other POs it divides
     * by the PO vendor total. The division keeps the dividend's scale of 2, rounding HALF_EVEN, so
     * 250.00 / 1000.00 gives 0.25 and 333.33 / 1000.00 gives 0.33. The result is null when either
     * total is null or the PO total is zero, and zero when there is no PO.
     */
    public BigDecimal    getPercentOfSale(UserContext context) throws SQLException{
        if(getPO(context) != null){
            if(getPO(context).isSell()){
                BigDecimal    bdTotalSale = getPO(context).getTotalSellPrice();
                BigDecimal    bdTotalInvoice = getTotalPriceOfMaterial();
                if(bdTotalSale == null || bdTotalInvoice == null || bdTotalSale.doubleValue() == 0)
                    return (null);
                return bdTotalInvoice.divide(bdTotalSale, BigDecimal.ROUND_HALF_EVEN);
            }
            else{
                BigDecimal    bdTotalSale = getPO(context).getTotalVendorPrice();
                BigDecimal    bdTotalInvoice = getTotalPriceOfMaterial();
                if(bdTotalSale == null || bdTotalInvoice == null || bdTotalSale.doubleValue() == 0)
                    return (null);
                return bdTotalInvoice.divide(bdTotalSale, BigDecimal.ROUND_HALF_EVEN);
            }
        }
        return Constants.bd0;
    }
    /**
     * Adds each line's expected payment measured against the PO, then the adjustment total, and
     * rounds to 2 places. Adjustments come in here even though getTotalPrice excludes them.
     * Without a PO the result is zero.
     */
    public BigDecimal    getExpectedPayment(UserContext context) throws SQLException {
        if(getPO(context) != null){
            BigDecimal bd = Constants.bd0;
            for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
                BigDecimal    bdT = getLine(nIndex).getExpectedPayment(getPO(context));
                if(bdT != null)
                    bd = bd.add(bdT);
            }
            BigDecimal    bdAdjustment = getTotalAdjustment();
            if(bdAdjustment != null)
                bd = bd.add(bdAdjustment);
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        }
        return (Constants.bd0);    
    }
    /**
     * A sell invoice with a PO earns the PO markup in proportion to material invoiced over the PO
     * sell price, computed in double: markup 100, material 250 and price 1000 give 100 × 0.25 =
     * 25. The ratio comes from new BigDecimal(double), so the scale is whatever that exact binary
     * value needs. The result is null when the price or markup is not positive, or for a sell
     * invoice without a PO. Other invoices return getExpectedPayment.
     */
    public BigDecimal    getExpectedEarnings(UserContext context) throws SQLException {
        BigDecimal    bd = null;
        if(isSell()) {
            if(getPO(context) != null){
                CHSC_PO        poT = getPO(context);
                BigDecimal    bdIPrice = getTotalPriceOfMaterial();
                BigDecimal    bdPrice = poT.getTotalSellPrice();
                BigDecimal    bdMarkup = poT.getTotalMarkup();
                double        nIPaid = (bdIPrice == null) ? 0 : bdIPrice.doubleValue();
                double        nPrice = (bdPrice == null) ? 0 : bdPrice.doubleValue();
                if(nPrice > 0 && bdMarkup.doubleValue() > 0)
                    bd = bdMarkup.multiply(new BigDecimal(nIPaid / nPrice));
            }
        }
        else
            bd = getExpectedPayment(context);    
        return bd;
    }
    /**
     * Delegates to the PO, and returns zero when there is no PO.
     */
    public BigDecimal    getAccountProRate(UserContext context, CHSC_ACCOUNT acct) throws SQLException {
        if(getPO(context) != null)
            return getPO(context).getAccountProRate(context, acct);
        return Constants.bd0;
    }
    /**
     * Only lot or overage lines with a non-zero net price count, so zero-priced copies of PO lines
     * do not.
     */
    public boolean    hasLotOrOverage(){
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    line = getLine(nIndex);
            if((line.isLot() || line.isOverage()) && line.getNetPrice() != null
                    && line.getNetPrice().doubleValue() != 0)
                return true;
        }
        return false;
    }
    /**
     * The new line starts clean, so an untouched added line does not make isDirty true. A negative
     * position appends, and a position beyond the size throws from Vector.insertElementAt. If
     * vLines is still null, an empty Vector is created without loading stored lines, and
     * getRowCount will then no longer load them.
     */
    public CHSC_INVOICELINE addLine(int nPosition) throws SQLException {
        CHSC_INVOICELINE    l = new CHSC_INVOICELINE(this);
        l.setDirty(false);
        l.setLineNumber(++nLastLineNumber);
        if(vLines == null)
            vLines = new Vector<>();
        if(nPosition >= 0)
            vLines.insertElementAt(l, nPosition);
        else
            vLines.add(l);
        return l;
    }
    /**
     * Both mfg and dist must be non-null. init uses the manufacturer's invoice age trigger for the
     * due date, and the ship-to address is copied from the distributor.
     */
    protected CHSC_INVOICE(UserContext context, CHSC_MANUFACTURERS mfg, CHSC_DISTRIBUTORS dist,
                        boolean bCredit) throws SQLException {
        init(context, mfg);
        setCredit(bCredit ? "Y" : "N");
        setManufacturerID(mfg.getManufacturerID());
        setDistributorID(dist.getDistributorID());
        setShipName(dist.getShipName());
        setShipLine1(dist.getShipLine1());
        setShipLine2(dist.getShipLine2());
        setShipCity(dist.getShipCity());
        setShipState(dist.getShipState());
        setShipZip(dist.getShipZip());
    }
    /**
     * Builds a new invoice for a PO. The PO's header fields are copied, sell-invoice terms and due
     * date are set, and lines are then built from the PO lines according to nCustomerInvoice.
     */
    protected CHSC_INVOICE(UserContext context, CHSC_PO po, boolean bCredit, int nCustomerInvoice) throws SQLException {
        // Set before init so that setTaxAccounts, reached through discoverBuySell, can read the PO
        // from the field.
        this.po = po;
        context.getAnyConnection();
        CHSC_MANUFACTURERS mfg = null;
        // Only non-sell POs look up the manufacturer. init adds its invoice age trigger to the due
        // date, and a null mfg leaves the due date at today.
        if(!po.isSell())
            mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,
                                po.getManufacturerID());
        init(context, mfg);
        setCredit(bCredit ? "Y" : "N");
        if(!po.isSell() && mfg != null && mfg.getResaleOnly() != null && mfg.getResaleOnly().equals("Y"))
            setStatus(1);
        setParentType(CHSC_PO.PARENT_TYPE);
        setParentDBID(po.getDBID());
        setParentID(po.getPOID());
        // Goes through the overridden setBuySell, so a PO code of "C" becomes BS_BUY_ONLY. isSell
        // below depends on this value.
        setBuySell(po.getBuySell());
        setBSID(po.getBSID());
        setLotPriceOrder(po.getLotPriceOrder());
        setManufacturerID(po.getManufacturerID());        
        setDistributorID(po.getDistributorID());
        setRelatedOrder(po.getPONumber());
        setProject(po.getProject());
        setOrderDate(po.getEntryDate());
        setCreateTerritoryID(po.getCreateTerritoryID());
        setBillName(po.getBillName());
        setBillLine1(po.getBillLine1());
        setBillLine2(po.getBillLine2());
        setBillCity(po.getBillCity());
        setBillState(po.getBillState());
        setBillZip(po.getBillZip());
        setShipName(po.getShipName());
        setShipCO(po.getShipCO());
        setShipLine1(po.getShipLine1());
        setShipLine2(po.getShipLine2());
        setShipCity(po.getShipCity());
        setShipState(po.getShipState());
        setShipZip(po.getShipZip());
        // Replaces the due date set by init. It uses the company's days-to-paid when that is
        // positive and one month otherwise: 30 days gives today plus 30, and a missing company
        // also gives one month. strBSID was set from the PO just above, and the company's terms
        // can be overwritten by the distributor's terms below.
        if(isSell()){
            Calendar            cal = Calendar.getInstance();
            setLotPriceOrder(po.getLotPriceOrder());
            CHSC_BUYSELL_COMPANY company = CHSC_BUYSELL_COMPANY.getACompany(context, strBSID);
            if(company != null){
                setTerms(company.getInvoiceTermText());
                if(company.getDaysToPaid() > 0)
                    cal.add(Calendar.DAY_OF_YEAR, company.getDaysToPaid());
                else
                    cal.add(Calendar.MONTH, 1);
            }
            else
                cal.add(Calendar.MONTH, 1);
            setDueDate(cal.getTime());
        }
        // Distributor billing fills in only when the PO's bill name is blank, while distributor
        // terms replace the terms whenever they are non-blank.
        if(po.isSell()){
            CHSC_DISTRIBUTORS    dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
                                                context, po.getDistributorID());
            if(dist != null){
                if(StringExtras.isBlankNULL(getBillName())){
                    setBillName(dist.getBillName());
                    setBillLine1(dist.getBillLine1());
                    setBillLine2(dist.getBillLine2());
                    setBillCity(dist.getBillCity());
                    setBillState(dist.getBillState());
                    setBillZip(dist.getBillZip());
                }
                if(!StringExtras.isBlankNULL(dist.getInvoiceTermText()))
                    setTerms(dist.getInvoiceTermText());
            }
        }
        // Sell POs hand off to discoverBuySell. Non-sell POs, unless the mode is
        // INV_CUSTOMER_NONE, get one invoice line for each non-blank, unsplit, non-RMA PO line.
        // INV_MANUFACTURER lines get quantity zero, and overage lines also get a zero price. Other
        // modes take the PO quantity less the quantities on matching invoices: 10 ordered with 4
        // and 3 already invoiced gives 3, while 12 already invoiced floors to 0.
        if(nCustomerInvoice != INV_BLANK27){
            if(po.isSell()){    discoverBuySell(context, po, nCustomerInvoice);}
            else if(nCustomerInvoice != CHSC_INVOICE.INV_CUSTOMER_NONE){
                CHSC_INVOICE    invoices[] = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context,
                                                2, po.getDBID(), po.getPOID());
                for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++){
                    CHSC_POLINE        linePO = po.getLine(nIndex);
                    int                nQuantity = linePO.getQuantity();
                    if(!linePO.isBlank() && !linePO.wasSplit() && !linePO.isRMA()){
                        CHSC_INVOICELINE    lineInv = addLine(-1);
                        lineInv.set(linePO);
                        if(nCustomerInvoice == INV_MANUFACTURER){
                            lineInv.setQuantity(0);
                            if(lineInv.isOverage())
                                lineInv.setNetPrice(BigDecimal.ZERO);
                        }
                        else{
                            for(CHSC_INVOICE invoice : invoices){
                                // getLineByParentUID returns the last matching line on each
                                // earlier invoice, so only one line per invoice is subtracted.
                                CHSC_INVOICELINE    lineS = invoice.getLineByParentUID(linePO.getLineUID());
                                if(lineS != null){
                                    nQuantity -= lineS.getQuantity();
                                }
                            }
                            if(nQuantity > 0)
                                lineInv.setQuantity(nQuantity);
                            else
                                lineInv.setQuantity(0);
                        }
                    }
                }
            }
            // Runs after the lines exist so that restock rates and, for sell invoices, tax amounts
            // reflect them.
            recalculate(context);
        }
    }

 /**
  * The class-wide lock stops two invoices from drawing a resell number and saving at the same
  * time. The number is assigned first so that a PENDING or blank number is never saved. A null
  * manufacturer ID ends up as an empty string after passing through ".". SyncTrigger is told of
  * the change after the lock is released.
  */
 public void save(Connection conn) throws SQLException {
      synchronized(this.getClass()) {
          assignResellInvoiceNumber();
          if(getManufacturerID() == null) {
          super.setManufacturerID(".");
          super.setManufacturerID("");
      }
      super.save(conn);
      }
      SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE", getDBID(), getInvoiceID(), 0, 1000, 2);
 }
 
/**
 * Acts only when the number is PENDING or blank. It draws the next resell credit or resell invoice
 * number from the company for this invoice's BSID. Without a company the number is left as it is.
 */
public void assignResellInvoiceNumber()throws SQLException {
    if(StringExtras.isEqualNULL(getInvoiceNumber(), PENDING) || StringExtras.isBlankNULL(getInvoiceNumber())){
        String                strBSIDT = getBSID();
        CHSC_BUYSELL_COMPANY company = CHSC_BUYSELL_COMPANY.getACompany(context, strBSIDT);
        if(company != null){
            if(isCredit())
                super.setInvoiceNumber(company.getNextResellCredit(context.getAnyConnection()));
            else
                super.setInvoiceNumber(company.getNextResellInvoice(context.getAnyConnection()));
        }
    }
}

/**
 * Chooses one of three estimates. If no part line has a non-zero total, it estimates from the PO's
 * child orders and invoices. Otherwise it returns the remaining PO overage when
 * INVOICE_PROFIT_EARLY is "Y", or else this invoice's prorated share of the PO overage. A failure
 * reading the preference is rethrown as SQLException.
 */
public BigDecimal    getProfitEstimate(UserContext context) throws SQLException{
    boolean            bRemainOnly = false;
    try{
        bRemainOnly = context.getGlobalPreferences(null).get("INVOICE_PROFIT_EARLY", "N").equals("Y");
    }
    catch(Exception ex){
        throw new SQLException(ex);
    }
    boolean            bHasProductLine = false;
    for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
        CHSC_INVOICELINE    line = getLine(nIndex);
        BigDecimal            bd = line.getTotalPrice();
        if(line.isPart() && bd.doubleValue() != 0.0){
            bHasProductLine = true;
            break;
        }
    }
    // Estimate = PO sell price × vendor-invoiced amount / child PO cost − amounts on this PO's
    // other customer invoices. For example, price 1000, vendor invoiced 300 and cost 600 give 500;
    // with 200 already billed on other invoices the result is 300.00. Lines coded 'T' and 'F' are
    // left out of both invoice sums. A zero cost returns zero.
    if(bHasProductLine == false){
        CHSC_PO                poR = getPO(context);
        BigDecimal            bdPrice = poR.getTotalSellPrice();
        BigDecimal            bdCost = SQL.getBigDecimal(context.getAnyConnection(),
            " SELECT SUM(Quantity* (NetPrice + Markup + Overage) " +
            " ) " +
            " FROM CHSC_PO po, CHSC_POLINE line " +
            " WHERE po.ParentType = 2"
            + " AND po.ParentDBID = " + quote(poR.getDBID())
            + " AND po.ParentID = " + poR.getPOID()
            + " AND po.DBID = line.DBID " +
            " AND po.POID = line.POID "
            );

        BigDecimal            bdVendorInvoice = SQL.getBigDecimal(context.getAnyConnection(),
            " SELECT SUM(NetPrice) " +
            " FROM CHSC_PO po, CHSC_INVOICE i, CHSC_INVOICELINE l " +
            " WHERE po.ParentType = 2"
            + " AND po.ParentDBID = " + quote(poR.getDBID())
            + " AND po.ParentID = " + poR.getPOID()
            + " AND i.ParentType = 2 " +
            " AND i.ParentDBID = po.DBID " +
            " AND i.ParentID = po.POID " +
            " AND i.DBID = l.DBID " +
            " AND i.InvoiceID = l.InvoiceID " +
            " AND l.QuantityCode NOT IN ('T', 'F') "
            );

        BigDecimal            bdCustomerInvoice = SQL.getBigDecimal(context.getAnyConnection(),
            " SELECT SUM(NetPrice) " +
            " FROM CHSC_INVOICE i, CHSC_INVOICELINE l " +
            " WHERE i.ParentType = 2"
            + " AND i.ParentDBID = " + quote(poR.getDBID())
            + " AND i.ParentID = " + poR.getPOID()
            + " AND i.DBID = l.DBID " +
            " AND i.InvoiceID = l.InvoiceID " +
            " AND i.InvoiceID <> " + getInvoiceID()
            + " AND l.QuantityCode NOT IN ('T', 'F') "
            );
        double    dCost = (bdCost == null) ? 0 : bdCost.doubleValue();
        double    dPrice = (bdPrice == null) ? 0 : bdPrice.doubleValue();
        double    dVendorInvoice = (bdVendorInvoice == null) ? 0 : bdVendorInvoice.doubleValue();
        double    dCustomerInvoice = (bdCustomerInvoice == null) ? 0 : bdCustomerInvoice.doubleValue();
        if(dCost == 0)
            return Constants.bd0;
        return new BigDecimal(
            dPrice * dVendorInvoice / dCost - dCustomerInvoice
        ).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    else{
        // Adds the sell price of the PO's non-part overage and lot lines, then subtracts the lot
        // and overage net price already on every invoice of this PO. For example, 500 of PO
        // overage with 120 already invoiced gives 380. A zero PO overage returns zero, and no
        // invoiced lots returns the full PO overage.
        if(bRemainOnly){
            CHSC_PO                poR = getPO(context);
            BigDecimal            bdPOOverage = Constants.bd0;
            for(int nIndex = 0; nIndex < poR.getRowCount(); nIndex++){
                CHSC_POLINE            linePO = poR.getLine(nIndex);
                BigDecimal            bd = linePO.getTotalSellPrice();
                if(bd != null && !linePO.isPart() &&
                    (linePO.isOverage() || linePO.isLot()))
                    bdPOOverage = bdPOOverage.add(bd);
            }
            if(bdPOOverage == null  || bdPOOverage.doubleValue() == 0.0)
                return Constants.bd0;

            BigDecimal            bdInoiceLots = SQL.getBigDecimal(context.getAnyConnection(),
                " SELECT SUM(NetPrice) " +
                " FROM CHSC_INVOICE i, CHSC_INVOICELINE l " +
                " WHERE i.ParentType = 2"
                + " AND i.ParentDBID = " + quote(poR.getDBID())
                + " AND i.ParentID = " + poR.getPOID()
                + " AND i.DBID = l.DBID " +
                " AND i.InvoiceID = l.InvoiceID " +
                " AND l.QuantityCode in ('" + QTYS_LOT + "', '" + QTYS_OVERAGE + "') "
                );
            if(bdInoiceLots == null) return bdPOOverage;

            return bdPOOverage.subtract(bdInoiceLots);
        }
        // prorate the PO overage by the invoiced share of the PO product total
        CHSC_PO                poR = getPO(context);
        // Only PO part and overage lines feed these sums; lot lines do not count in this branch.
        // For example, overage 200, PO parts 1000 and invoice parts 250 give a ratio of 0.25 and a
        // result of 50.00. If either part total is not positive, the result is zero.
        BigDecimal            bdPOProduct = Constants.bd0;
        BigDecimal            bdPOOverage = Constants.bd0;
        BigDecimal            bdInvoiceProduct = Constants.bd0;
        for(int nIndex = 0; nIndex < poR.getRowCount(); nIndex++){
            CHSC_POLINE            linePO = poR.getLine(nIndex);
            BigDecimal            bd = linePO.getTotalSellPrice();
            if(bd != null){
                if(linePO.isPart())
                    bdPOProduct = bdPOProduct.add(bd);
                else if(linePO.isOverage())
                    bdPOOverage = bdPOOverage.add(bd);
            }
        }
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    lineInvoice = getLine(nIndex);
            if(lineInvoice.isPart())
                bdInvoiceProduct = bdInvoiceProduct.add(lineInvoice.getTotalPrice());
        }
        if(bdPOProduct.doubleValue() > 0 && bdInvoiceProduct.doubleValue() > 0){
            double    dRatio = bdInvoiceProduct.doubleValue() / bdPOProduct.doubleValue();
            BigDecimal    bdInvoiceOverage = bdPOOverage.multiply(new BigDecimal(dRatio));
            return bdInvoiceOverage.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        return Constants.bd0;
    }
}
    /**
     * Builds a sell invoice's lines from a sell PO. It first relinks the resell PO, then collects
     * lines linked under the invoice parent type, through the navigator, for the freight, tax,
     * misc and deposit pass below. Deposit PO lines add to the deposit. Every other unsplit PO
     * line gets invoice sets from its matches, created in the requested mode. Afterwards it adds
     * freight, misc, deposit and tax lines and marks the number PENDING for save to replace.
     */
    void    discoverBuySell(UserContext context, CHSC_PO po, int nCustomerInvoice) throws SQLException{
        po.relinkResellPO(context);
        DBLineNavigator    nav = new DBLineNavigator(context, po);
        Vector                vLinesT = new Vector<>();
        nav.getLinesOfType(vLinesT, CHSC_INVOICE.PARENT_TYPE);
        BigDecimal            bdFreight     = Constants.bd0;
        BigDecimal            bdTax        = Constants.bd0;
        Hashtable            h = new Hashtable<>();    // collection of misc
        BigDecimal             bdDeposit = Constants.bd0;
        if(nCustomerInvoice != INV_CUSTOMER_NONE){
            for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++){
                CHSC_POLINE        linePO = po.getLine(nIndex);
                if(!linePO.isRMA()){
                    if(linePO.isRMA_Adjustment()){
                    }
                }
                if(!linePO.wasSplit()){
                    Vector    vPO = nav.getAllMatching(linePO);
                    Hashtable    hSets = new Hashtable<>();
                    if(linePO.isDeposit()){
                        bdDeposit = bdDeposit.add(linePO.getNetPrice());
                    }
                    else{
                        InvoiceSet     setUnity = null;        // used for records where there is only one
                                                            // manufacturer and one part line.
                        int             nUnityCount = 0;
                        // Picking lines create one InvoiceSet keyed by part number. An invoice
                        // line joins a set only if that key already exists, so the order of the
                        // matches decides which invoice lines are grouped. PO matches are counted
                        // in nUnityCount.
                        for(int nMatch = 0; nMatch < vPO.size(); nMatch++){
                            if(vPO.get(nMatch) instanceof CHSC_INVOICELINE){
                                CHSC_INVOICELINE    lineInvoice = (CHSC_INVOICELINE)vPO.get(nMatch);
                                if(lineInvoice.getPartNumber() != null){
                                    InvoiceSet        set = (InvoiceSet)hSets.get(lineInvoice.getPartNumber());
                                    if(set != null) set.add(lineInvoice);
                                }                    
                            }
                            if(vPO.get(nMatch) instanceof CHSC_POLINE)
                                nUnityCount++;
                            if(vPO.get(nMatch) instanceof CHSC_WHSE_PICKLINE){
                                InvoiceSet        setPO = new InvoiceSet(this, linePO);
                                hSets.put(linePO.getPartNumber(), setPO);
                                setPO.setUnity();
                            }
                        }

                        if(setUnity != null && nUnityCount == 1)
                            setUnity.setUnity();
                        else if(setUnity == null && nUnityCount == 1 && nCustomerInvoice == INV_CUSTOMER_ALL){
                            InvoiceSet        setPO = new InvoiceSet(this, linePO);
                            hSets.put(linePO.getPartNumber(), setPO);
                            setPO.setUnity();
                        }

                        // Hashtable key order is unspecified, so the order in which the sets add
                        // their lines is not fixed.
                        for(Enumeration e = hSets.keys(); e.hasMoreElements();){
                            String                strPart = (String)e.nextElement();
                            InvoiceSet        set = (InvoiceSet)hSets.get(strPart);
                            set.create(nCustomerInvoice, linePO, strPart);
                        }
                        // if there are no invoice sets then we add a line of zero for the remainder to be added.
                        if(hSets.isEmpty() && nCustomerInvoice == CHSC_INVOICE.INV_CUSTOMER_Balance
                            && !linePO.isBlank()){
                            CHSC_INVOICELINE    line = addLine(-1);
                            line.set(linePO);
                            line.setQuantity(0);
                        }
                    }
                }
            }
        }
        // if there was anything added to a PO besides the products then we will include it.
        for(int nIndex = 0; nIndex < vLinesT.size(); nIndex++){
            if(vLinesT.get(nIndex) instanceof CHSC_INVOICELINE){
                CHSC_INVOICELINE    lineInvoice = (CHSC_INVOICELINE)vLinesT.get(nIndex);
                // Net prices from sell invoices are negated, so amounts already billed cancel
                // against amounts from the other invoices. Freight of 80 on one invoice and 50
                // already billed on a sell invoice leaves 30 to bill.
                BigDecimal            bdTotal = lineInvoice.getNetPrice();
                if(bdTotal == null) bdTotal = Constants.bd0;
                if(lineInvoice.getInvoice().isSell())
                    bdTotal = bdTotal.negate();
                if(lineInvoice.isTax())
                    bdTax = bdTax.add(bdTotal);
                else if(lineInvoice.isFreight())
                    bdFreight = bdFreight.add(bdTotal);
                else if(lineInvoice.isMisc()){
                    BigDecimal    bd = (BigDecimal)h.get(lineInvoice.getPartNumber());
                    if(bd != null)
                        bd = bd.add(bdTotal);
                    else
                        bd = bdTotal;
                    h.put(lineInvoice.getPartNumber(), bd);
                }
                else if(lineInvoice.isDeposit()){
                    bdDeposit = bdDeposit.add(bdTotal);
                }
            }
        }
        // Only positive freight is handled. Without freight allowed it becomes a freight line on
        // this invoice. With freight allowed, the PO's overage line with part number FREIGHT (the
        // last one found) is created if missing, given the freight as net price and a zero sell
        // price, and the PO is saved. Any failure there is swallowed.
        if(bdFreight.doubleValue() > 0){
            if(!StringExtras.isEqualNULL(po.getFreightAllowed(), "Y")){
                CHSC_INVOICELINE    lineNew = addLine(-1);
                lineNew.setQuantityCode("Freight");
                lineNew.setNetPrice(bdFreight);
            }
            else{ // add a freight line item to the PO
                try{
                    CHSC_POLINE        linePO = null;
                    for(int nPOLine = 0; nPOLine < po.getRowCount(); nPOLine++){
                        CHSC_POLINE        lineT = po.getLine(nPOLine);
                        if(lineT.isOverage() && NString.compare(lineT.getPartNumber(), "FREIGHT") == 0)
                            linePO = lineT;
                    }
                    if(linePO == null){
                        linePO = po.addLine(-1);
                        linePO.setQuantityCode("V");
                        linePO.setPartNumber("FREIGHT");
                    }
                    linePO.setNetPrice(bdFreight);
                    linePO.setSellPrice(Constants.bd0);
                    po.save(context.getAnyConnection());
                }
                catch(Exception e){    
                }    
            }            
        }

        // One misc line per distinct part number, holding the summed amount for that part.
        for(Enumeration e = h.keys(); e.hasMoreElements();){
            String            strMisc = (String)e.nextElement();
            BigDecimal        bd = (BigDecimal)h.get(strMisc);
            CHSC_INVOICELINE    lineNew = addLine(-1);
            lineNew.setQuantityCode("Misc");
            lineNew.setPartNumber(strMisc);
            lineNew.setNetPrice(bd);
        }

        // A positive deposit larger than the invoice total is reduced by that total: a deposit of
        // 500 against a total of 300 gives 200. A deposit that does not exceed the total is added
        // in full.
        if(bdDeposit.doubleValue() > 0){
            // check to see that this is not a complete billing
            BigDecimal          bdTotal = getTotalPrice();
            if(bdDeposit.compareTo(bdTotal) > 0)
                bdDeposit = bdDeposit.subtract(bdTotal);
            CHSC_INVOICELINE    lineNew = addLine(-1);
            lineNew.setQuantityCode(QTYS_DEPOSIT);
            lineNew.setNetPrice(bdDeposit);
        }
        // Tax lines are added after every other line, and recalculate later gives them their
        // amounts.
        setTaxAccounts();
        // the real number is assigned on save
        super.setInvoiceNumber(PENDING);
    }

    /**
     * Adds one tax line per tax charge for the distributor and ship-to address. Deposit invoices
     * are skipped when DONT_TAX_DEPOSITS is set. A PO exemption number is prepended to the notes
     * instead of adding tax lines, and exempt or unknown distributors get none. Each line gets
     * quantity 1, the tax account ID, a part number of the account and its rate, and the rate
     * itself. The amount is left for recalculate. The po field must be set.
     */
    public void setTaxAccounts()    throws SQLException{
        boolean            bDontTaxDeposits = false;
        try{
            bDontTaxDeposits = context.getGlobalPreferences(null).get("DONT_TAX_DEPOSITS", false);
        }
        catch(Exception ex){
            throw new SQLException(ex);
        }
        if(bDontTaxDeposits && isDepositInvoice()){
        }
        else{
            if(!StringExtras.isBlankNULL(po.getTaxExemptionNumber())){
                // set the tax exemption number
                setNotes("TAX EXEMPTION NUMBER: " + po.getTaxExemptionNumber() + "\n"
                        + StringExtras.blankNULL(getNotes()));
            }
            else{
                CHSC_DISTRIBUTORS       dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
                                     context, getDistributorID());
                if(dist != null && !dist.isExempt()){
                    Calculator                    calc = TaxAccounts.getInstance(context).newCalculator(context,
                                       dist,  getShipCity(), getShipState(), getShipZip(), getShipCountry());

                    boolean bExemptTransaction =  !NString.isBlank(po.getTaxExemptionNumber());
                    for(TaxCharge tc : calc.calculate(null, bExemptTransaction)){
                        CHSC_INVOICELINE    lineInv = addLine(-1);
                        lineInv.setQuantityCode(QTYS_TAX);
                        lineInv.setQuantity(1);
                        lineInv.setAccountID(tc.getTaxAccount().getAccountID());
                        lineInv.setPartNumber(tc.getTaxAccount().getAccountID() + " @ "
                            + Styles.getInstance().P4Format100(tc.getTaxAccount().getTaxRate()));
                        lineInv.setTaxRate(tc.getTaxAccount().getTaxRate());
                    }
                }
            }
        }
    }

    /**
     * Gives a new invoice its identity and defaults. The next ID comes from the CHSC_INVOICE
     * sequence, the dates come from DB time, and the due date is today plus the manufacturer's
     * invoice age trigger in days, or today when there is no manufacturer. clear runs before the
     * fields are assigned so it cannot wipe them. An empty line Vector is installed so that
     * getRowCount never queries lines for this new invoice.
     */
    void init(UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException {
        this.context = context;
        Connection        conn = context.getAnyConnection();
        Sequence        seq = new Sequence(conn, "CHSC_INVOICE", "CHSC_SQL_SEQUENCE");
        Date            today = getDBTime(conn);
        Calendar        cal = Calendar.getInstance();
        cal.setTime(today);
        if(mfg != null)
            cal.add(Calendar.DAY_OF_YEAR, mfg.getInvoiceAgeTrigger());
        clear(conn);
        strDBID        = context.getDBID();
        nInvoiceID     = seq.getNextValue(true);
        dateUpdateDate     = today;
        strUpdateUserID =     context.getUserID();
        dateCreateDate = today;
        strCreateUserID = context.getUserID();
        strCreateTerritoryID = context.getAssignedTerritoryID();
        dateInvoiceDate = today;
        dateDueDate     = cal.getTime();
        nDataVersion    = DATA_VERSION27;
        vLines  = new Vector<>();
        bNew = true;
        bDirty = true;        
    }
    /**
     * Lines stay null here and are loaded lazily by getRowCount.
     */
    protected CHSC_INVOICE(UserContext context, ResultSet res) throws SQLException {
        this.context = context;
        set(res);
    }
    public void    setContext(UserContext context){
        this.context = context;
    }
    /**
     * Marks the invoice dirty and recalculates even when the index is out of range and nothing was
     * removed. SQL errors inside recalculate are only logged.
     */
    public void     removeLine(int nRow){
        bDirty = true;
        if(vLines != null && nRow >= 0 && nRow < vLines.size())
            vLines.remove(nRow);
        recalculate();
    }
    /**
     * Removes the first element equal to l, then marks the invoice dirty and recalculates just as
     * the index overload does.
     */
    public void     removeLine(CHSC_INVOICELINE l){
        bDirty = true;
        if(vLines != null)     vLines.remove(l);
        recalculate();
    }
    /**
     * Under the class-wide lock it stores TotalEarnings for non-commissioned invoices, stores the
     * total price, and writes the header before the lines. Non-blank lines get this DBID, this
     * InvoiceID and their Vector index as line number, so blanks leave gaps: lines A, blank, B are
     * stored as 0 and 2.
     */
    public void    insert(Connection conn) throws SQLException  {
        synchronized(this.getClass()){
            if(!isCommissioned())
                super.setTotalEarnings(getExpectedPayment(context));
            super.setTotalPrice(getTotalPrice());
            super.insert(conn);
            if(vLines != null){
                for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                    CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                    if(!l.isBlank()){
                        l.setDBID(getDBID());
                        l.setInvoiceID(getInvoiceID());
                        l.setLineNumber(nIndex);
                        l.insert(conn);
                    }
                }
            }

        }
        SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE", getDBID(), getInvoiceID(), 0, 1000, 1);
    }

    /**
     * Stamps the update time and user, then deletes every stored line for the invoice's key DBID
     * and InvoiceID. update uses it so that the lines can be re-inserted from vLines.
     */
    void deleteLines(Connection conn) throws SQLException   {
        dateUpdateDate = getDBTime(conn);
        strUpdateUserID =     context.getUserID();
        Statement stmt = conn.createStatement();
        String    strQuery = "DELETE FROM CHSC_INVOICELINE "
        + " WHERE INVOICEID = " + quote(nKeyInvoiceID)
        + " AND DBID = " + quote(strKeyDBID);
        stmt.execute(strQuery);
        stmt.execute(strQuery);
    }

    /**
     * Lines are deleted before the header, and the commit runs before the delete log is written. A
     * failure writing the log is only logged, and the deletion stays committed.
     */
    public     void   delete(Connection conn) throws SQLException  {    
        synchronized(this.getClass()){
            deleteLines(conn);
            super.delete(conn);
            conn.commit();
            try{
                CHSC_DELETE_LOG    log = new CHSC_DELETE_LOG(this);
                log.save(conn);
            }
            catch(Exception ex){
                ixraren.util.Debug.log(ex);
            }
            SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE", getDBID(), getInvoiceID(), 0, 1000, 3);
        }
    }
    /**
     * Convenience form that uses the stored context and only logs any SQLException.
     */
    public void     recalculate()    {
        try{
            recalculate(context);
        }
        catch(SQLException ex){
            ixraren.util.Debug.log(ex);
        }
    }
    /**
     * Restock lines first get their rate from the material total. For sell invoices, taxes are
     * then computed either on the PO bill of materials scaled by deposit over PO sell total (250 /
     * 1000 gives 0.25), for deposit invoices when deposit tax is allowed, or on this invoice. Each
     * tax line whose account has a charge gets quantity 1, with net price and cost set to the tax
     * amount. Sell invoices need a PO here, because its exemption number is read.
     */
    public void     recalculate(UserContext context) throws SQLException    {
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    line = getLine(nIndex);
            if(line.isRestock()){
                BigDecimal            bd = getTotalPriceOfMaterial();
                line.recalculateRestockRate(bd);
            }
        }
        // recalculate taxes
        if(isSell()){
            CHSC_DISTRIBUTORS       dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
                                 context, getDistributorID());
            Calculator                calc = TaxAccounts.getInstance(context).newCalculator(context,
                                   dist,  getShipCity(), getShipState(), getShipZip(), getShipCountry());

            boolean            bDontTaxDeposits = false;
            try{
                bDontTaxDeposits = context.getGlobalPreferences(null).get("DONT_TAX_DEPOSITS", false);
            }
            catch(Exception ex){
                throw new SQLException(ex);
            }

            if(isDepositInvoice() && !bDontTaxDeposits){
                BigDecimal            bdDeposit = getTotalDeposit();
                BigDecimal            bdTotalInvoice = getPO(context).getTotalSellPrice();
                double                dR = 1.0;
                if(bdDeposit != null && bdDeposit.doubleValue() > 0
                    && bdTotalInvoice != null && bdTotalInvoice.doubleValue() != 0)
                    dR = bdDeposit.doubleValue() / bdTotalInvoice.doubleValue();

                TaxableBOM_order        bom = new TaxableBOM_order(context, getPO(context));
                bom.setRatio(dR);
                calc.calculate(bom, !NString.isBlank(getPO(context).getTaxExemptionNumber()));
            }
            else{
                calc.calculate(new TaxableBOM_invoice(context, this), !NString.isBlank(getPO(context).getTaxExemptionNumber()));            
            }
            for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
                CHSC_INVOICELINE    line = getLine(nIndex);
                if(line.isTax()){
                    TaxCharge            tc = calc.getTaxCharge(line.getAccountID());
                    if(tc != null){
                        line.setQuantity(1);
                        line.setNetPrice(tc.getTaxAmount());
                        line.setCost(tc.getTaxAmount());
                    }
                }
            }
        }    
    }
    /**
     * Acts only when a notify user was captured and that user is not the current user. It saves a
     * "Dispute resolved" attachment with the resolution notes, then a reminder for that user with
     * the same parent as the attachment. strNotify is cleared even if the user is not found, but
     * it is kept if it equals the current user.
     */
    public void notify(UserContext context) throws SQLException    {
        if(strNotify != null && !StringExtras.isEqualNULL(strNotify, context.getUserID())){
            CHSC_USERS                user = CHSC_USERS.getUser(context, strNotify);
            if(user != null){
                // create an attachment
                CHSC_INVOICE_ATTACHMENTS        att = (CHSC_INVOICE_ATTACHMENTS)newAttachment(context);
                att.setDescription("Dispute resolved");
                att.setNote(getResolutionNotes());
                att.save(context.getAnyConnection());
                
                CHSC_REMINDER    rChild = new CHSC_REMINDER(context, att);
                rChild.setNote(getResolutionNotes());
                rChild.setForUserID(user.getUserID());
                rChild.setParentType(att.getParentType());
                rChild.setParentDBID(att.getParentDBID());
                rChild.setParentID(att.getParentID());
                rChild.save(context.getAnyConnection());
                
            }
            strNotify = null;
        }
    }
    /**
     * Loads the lines first if they were never read; otherwise deleting the stored lines and
     * re-inserting from vLines would lose them. Under the class-wide lock it refreshes
     * TotalEarnings, the total price and the update date, updates the header, and re-inserts the
     * non-blank lines numbered by Vector index, as insert does.
     */
    public void    update(Connection conn) throws SQLException    {
        synchronized(this.getClass()){
            if(vLines == null)
                vLines = CHSC_INVOICELINE.getInvoiceLines(context.getAnyConnection(), this);
            deleteLines(conn);
            if(!isCommissioned())
                super.setTotalEarnings(getExpectedPayment(context));
            super.setTotalPrice(getTotalPrice());
            setUpdateDate(getDBTime(conn));
            super.update(conn);
            if(vLines != null){
                for(int nIndex = 0; nIndex < vLines.size(); nIndex++){
                    CHSC_INVOICELINE    l = (CHSC_INVOICELINE)vLines.get(nIndex);
                    if(!l.isBlank()){
                        l.setDBID(getDBID());
                        l.setInvoiceID(getInvoiceID());
                        l.setLineNumber(nIndex);
                        l.insert(conn);
                    }
                }
            }
            SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE", getDBID(), getInvoiceID(), 0, 1000, 2);
        }
    }

    public boolean    isDisputed(){
        return StringExtras.isEqualNULL(getDisputed(), "Y");
    }

    public boolean    isResolved(){
        return StringExtras.isEqualNULL(getResolved(), "Y");
    }

    
    /**
     * Cache of the payments linked to this invoice. It is loaded once and never refreshed on this
     * instance.
     */
    CHSC_PAYMENT[]        pmt = null;
    public CHSC_PAYMENT[]    getPayments(UserContext context) throws SQLException{
        if(pmt == null){
            pmt =    CHSC_PAYMENT.getPaymentsWithInvoice(context, getDBID(), getInvoiceID());
        }
        return pmt;        
    }
    /**
     * The lock lives on the PO. Without a PO the invoice reports unlocked, and setLock does
     * nothing.
     */
    public boolean        isLocked(UserContext context) throws SQLException{
        if(getPO(context) != null)
            return getPO(context).isLocked();
        else
            return false;
    }
    public void            setLock(UserContext context, boolean b) throws SQLException{
        if(getPO(context) != null)
            getPO(context).setLock(context, b);
    }


    /**
     * Loads the lines from the database on first use. A SQLException is swallowed and gives 0
     * while vLines stays null, so totals then return null and getLine throws NullPointerException.
     */
    public int getRowCount() {
        try {
            if(vLines == null)
                vLines =  CHSC_INVOICELINE.getInvoiceLines(context.getAnyConnection(), this);
            return(vLines.size());
        }
        catch(SQLException ex){    }
        return(0);
    }
    /**
     * An index out of range returns null rather than throwing.
     */
    public CHSC_INVOICELINE getLine(int nRow){
        if(nRow >= 0 && nRow < vLines.size())
            return (CHSC_INVOICELINE)vLines.get(nRow);
        return(null);    
    }
    /**
     * Returns the index of the first line with this UID, or -1 when there is none.
     */
    public int getLineNumberByUID(int nID) {
        int                    n = -1;
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    lineHere = (CHSC_INVOICELINE)vLines.get(nIndex);
            if(lineHere.getLineUID() == nID){
                n = nIndex;
                break;
            }
        }
        return n;
    }
    /**
     * The loop does not stop at a match, so the last line with this UID wins.
     */
    public CHSC_INVOICELINE getLineByUID(int nID) {
        CHSC_INVOICELINE    line = null;
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    lineHere = (CHSC_INVOICELINE)vLines.get(nIndex);
            if(lineHere.getLineUID() == nID)
                line = lineHere;
        }
        return line;
    }
    /**
     * Also returns the last match. Use getLinesByParentUID below when a PO line has been split
     * over several invoice lines.
     */
    public CHSC_INVOICELINE getLineByParentUID(int nID) {
        CHSC_INVOICELINE    line = null;
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    lineHere = (CHSC_INVOICELINE)vLines.get(nIndex);
            if(lineHere.getParentLineUID() == nID)
                line = lineHere;
        }
        return line;
    }

    /**
     * Returns every line whose parent UID matches, in line order; the array is empty when none
     * match.
     */
    public CHSC_INVOICELINE[] getLinesByParentUID(int nID) {
        ArrayList<CHSC_INVOICELINE>    v = new ArrayList<>();
        for(int nIndex = 0; nIndex < getRowCount(); nIndex++){
            CHSC_INVOICELINE    lineHere = getLine(nIndex);
            if(lineHere.getParentLineUID() == nID)
                v.add(lineHere);
        }
        CHSC_INVOICELINE[]    lines = new CHSC_INVOICELINE[v.size()];
        for(int nIndex = 0; nIndex < lines.length; nIndex++)
            lines[nIndex] = v.get(nIndex);
        return lines;
    }    

    public ArrayList<IAttachment> getAttachments(UserContext context)    throws SQLException{
        return CHSC_INVOICE_ATTACHMENTS.getInvoiceAttachments(context, getDBID(), getInvoiceID());
    }

    /**
     * Returns an unsaved attachment linked to this invoice; notify saves the one it creates.
     */
    public IAttachment newAttachment(UserContext context)    throws SQLException{
        return new CHSC_INVOICE_ATTACHMENTS(context, this);
    }

    public boolean isNewAttachmentReady() {
        return true;
    }
    /**
     * "ASO" is served by getASO; every other name, including null, goes to the base class.
     */
    public String    get(String strField){
        if(strField == null) return super.get(strField);
        if(strField.equals("ASO"))
            return getASO();
        return super.get(strField); 
    }
    public void    setRelatedOrder(String str){super.setRelatedOrder(StringExtras.blankNULL(str));}
    /**
     * Sell invoices return their parent ID. Other invoices return the parent ID of their PO when
     * that PO is a buy PO, and "-" otherwise. Any exception, including a missing PO, also gives
     * "-".
     */
    public String    getASO(){
        if(isSell())
            return "" + getParentID();        // PO
        else{
            try{
                CHSC_PO        poT = getPO(getContext());        // BUY order
                if(!poT.isBuy())
                    return "-";
                return "" + poT.getParentID();                    // Agency Sell Order
            }
            catch(Exception e){
                return "-";            
            }
        
        }
    }
}
