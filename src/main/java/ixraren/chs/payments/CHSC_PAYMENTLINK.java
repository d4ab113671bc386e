/*
 * Represents one stored link that applies part of a payment to an invoice, with amount paid, cash
 * and misc discounts, and flags to close the invoice or PO. A link built from a payment and an
 * invoice starts with zero paid. It presets the close flags when the invoice or its PO already has
 * the closed status, which is looked up once and shared by every link. The invoice, its amount
 * paid, the amount due, the account and the report splits are fetched on first use and cached on
 * the link. saveInvoice writes a changed invoice back, and get adds the TOTALDISCOUNT and NOTES
 * keys for printing.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENTLINK;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Links a payment to an invoice.
 * There is also Printing Support.
 */

public class CHSC_PAYMENTLINK extends _CHSC_PAYMENTLINK {

	/**
	 * Owning payment. Links loaded by the invoice-based getLinks and by getLink have none, and the
	 * methods that read pmt need a link built with one.
	 */
	CHSC_PAYMENT pmt ;

	public String get(String key) {
		if(key == null)
			return super.get(key);
		if(key.equals("TOTALDISCOUNT")) {
			// Cash plus misc discount, formatted as currency for printing.
			return Styles.getInstance().CFormat(getTotalDiscountCM()) ;
		}
		if(key.equals("NOTES")) {
			return getNotes() ;
		}
		return super.get(key);
	}

	public CHSC_PAYMENTLINK(CHSC_PAYMENT pmt) throws SQLException {
		this.pmt = pmt ;
		setDBID(pmt.getDBID());
		setPaymentID(pmt.getPaymentID());
	}

	String strSplits = null ;
	public String getSplits() {
		if(strSplits == null) {
			try {
				// Any failure along the invoice, PO and splits chain leaves the value null, so the
				// lookup runs again on the next call.
				strSplits = getInvoice(pmt.context).getPO(pmt.context).getRepSplitsString(pmt.context) ;
			}
			catch(Exception e) {} // No Report Splits
		}
		return strSplits ;
	}

	public boolean isDirty() {
		// A changed cached invoice counts as a change to the link.
		if(invoiceCache != null && invoiceCache.isDirty())
			return true ;
		return super.isDirty();
	}

	public boolean isCloseInvoiceSet() {
		return getCloseInvoice() != null && getCloseInvoice().equals("Y");
	}
	BigDecimal add(BigDecimal bdFirst, BigDecimal bdSecond) {
		// Null-tolerant sum: null + 5 gives 5, 5 + null gives 5, and null + null gives null.
		if(bdFirst == null)
			return bdSecond ;

		if(bdSecond == null)
			return bdFirst ;

		return bdFirst.add(bdSecond) ;
	}
	public BigDecimal getTotalDiscountCM() {
		return BDMath.add(getCashDiscount(), getMiscDiscount());
	}
	public BigDecimal getAmountCredited() {

		// Credit to the invoice is the amount paid plus both discounts, for example 90 + 5 + 5 =
		// 100.
		return BDMath.add(getAmountPaid(), getCashDiscount(), getMiscDiscount() );
	}

	/**
	 * Adds to the amount paid
	 */
	public synchronized void addAmountPaid(BigDecimal bd) {
		BigDecimal bdAP = getAmountPaid();
		// A null current amount takes bd as it is, and a null bd leaves the amount unchanged.
		if(bdAP == null)
			bdAP = bd ;
		else if(bd != null)
			bdAP = bdAP.add(bd);
		setAmountPaid(bdAP);
	}

	public boolean isClosePOSet() {
		return getClosePO() != null && getClosePO().equals("Y");
	}

	static  CHSC_INVOICE_STATUS statusInvoice = null ;
	static CHSC_PO_STATUS statusPO = null ;
	/**
	 * Class-wide: the statuses are read by the first link built from an invoice and shared by all
	 * later links.
	 */
	static boolean bInit = true ;

	static void loadStatus(UserContext context) throws SQLException {
		if(bInit) {
			// Cleared before the lookups, so they run at most once even if one throws; in that
			// case the statuses stay null.
			bInit = false ;
			statusInvoice = CHSC_INVOICE_STATUS.getAutoClosedStatuse(context.getAnyConnection()) ;
			statusPO = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());
		}
	}
	public void saveInvoice(Connection conn) throws SQLException {
		if(invoiceCache != null && invoiceCache.isDirty()) {
			invoiceCache.save(conn) ;
			// Dropping the cache makes the next getInvoice load the invoice again.
			invoiceCache = null ;
		}
	}

	public void set(CHSC_INVOICE inv) {
		setAmountPaid(Constants.bd0);
		setInvoiceDBID(inv.getDBID());
		setInvoiceID(inv.getInvoiceID());
		// The payment key comes from pmt, so pmt must be assigned before this runs, as the
		// constructor below does.
		setDBID(pmt.getDBID());
		setPaymentID(pmt.getPaymentID());
	}

	public CHSC_PAYMENTLINK(UserContext context, CHSC_PAYMENT pmt, CHSC_INVOICE inv) throws SQLException {

		this.pmt = pmt ;
		set(inv) ;

		loadStatus(context);
		// Status IDs compare by number; if no closed status exists, the flag is left unset.
		if(statusInvoice != null && inv.getStatus() == statusInvoice.getStatusID()) {
			setCloseInvoice("Y");
		}

		if(inv.getPO(context) != null)
			if(statusPO != null) {
				if(inv.getPO(context).getStatus() == statusPO.getStatusID()) {
					setClosePO("Y");
				}
			}
	}

	CHSC_DISTRIBUTORACCOUNTS act = null ;
	/**
	 * Returns the account number for this payment.
	 */
	public String getAccountNumber(UserContext context)
		throws SQLException {
			if(act == null) {
				// Looked up only for non-sell payments that have an invoice; otherwise null is
				// returned and this check repeats on each call.
				if(!pmt.isSell() && getInvoice(context) != null)
					act = CHSC_DISTRIBUTORACCOUNTS.getAccount(context,
						getInvoice(context).getDistributorID(),
						pmt.getManufacturerID());
			}
			if(act == null) return null ;
			return act.getAccountNumber() ;
	}

	/**
	 * Loading
	 */
	CHSC_PAYMENTLINK(ResultSet res, CHSC_PAYMENT pmt) throws SQLException {
		this.pmt = pmt ;
		set(res);
	}

	public static Vector getLinks(Connection conn, CHSC_PAYMENT pmt) throws SQLException {
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PAYMENTLINK WHERE DBID = "
			+ quote(pmt.getDBID())
			+ " AND PAYMENTID = " + pmt.getPaymentID() ;
		ResultSet res = stmt.executeQuery(strQuery);
		Vector v = new Vector() ;
		while(res.next()) {
			v.add(new CHSC_PAYMENTLINK(res,pmt)) ;
		}
		close(res) ;
		return v ;
	}


	/**
	 * Gets LInks To a particular Invoice.
	 */
	public static CHSC_PAYMENTLINK[] getLinks(Connection conn, CHSC_INVOICE inv,
		boolean bPostedOnly) throws SQLException {
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PAYMENTLINK WHERE INVOICEDBID = "
			+ quote(inv.getDBID())
			+ " AND INVOICEID = " + inv.getInvoiceID() ;
		// Keeps only links whose payment row has POSTED = 'Y'.
		if(bPostedOnly)
			strQuery += " AND  (SELECT COUNT(*)  FROM CHSC_PAYMENT  WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID  AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID  AND POSTED = 'Y'  ) > 0 ";
		ResultSet res = stmt.executeQuery(strQuery);
		Vector v = new Vector();
		while(res.next()) {
			v.add(new CHSC_PAYMENTLINK(res, null)) ;
		}
		close(res) ;
		CHSC_PAYMENTLINK[] links = new CHSC_PAYMENTLINK[v.size()] ;
		for(int nIndex = 0 ; nIndex < v.size() ; nIndex++){
			links[nIndex] = (CHSC_PAYMENTLINK) v.get(nIndex) ;
		}
		return links ;
	}
	/**
	 * Gets a single link
	 */
	public static CHSC_PAYMENTLINK getLink(Connection conn, CHSC_PAYMENT pmt, CHSC_INVOICE inv) throws SQLException {
		CHSC_PAYMENTLINK link = null ;
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PAYMENTLINK WHERE INVOICEDBID = "
			+ quote(inv.getDBID())
			+ " AND INVOICEID = " + inv.getInvoiceID()
			+ " AND DBID = " + quote(pmt.getDBID()) + " AND PaymentID = " + pmt.getPaymentID() ;
		ResultSet res = stmt.executeQuery(strQuery);
		if(res.next()) {
			link = new CHSC_PAYMENTLINK(res, null) ;
		}

		close(res) ;
		return link ;
	}

	public void reloadInvoice() {
		// Only the cache is cleared; the not-found flag stays set, so an invoice missed once is
		// never fetched again by this link.
		invoiceCache = null ;
	}
	BigDecimal bdInvoiceAmountPaid = null ;
	public BigDecimal getInvoiceAmountPaid(Connection conn, boolean bPostedOnly) throws SQLException {
		// Cached on the first call, so the bPostedOnly of that call fixes the value returned by
		// every later call.
		if(bdInvoiceAmountPaid == null) {
			bdInvoiceAmountPaid = getInvoice(pmt.context).getAmountPaid(conn, bPostedOnly) ;
		}
		return bdInvoiceAmountPaid ;
	}
	public BigDecimal getInvoiceAmountPaidNow(Connection conn, boolean bPostedOnly) throws SQLException {
		if(pmt.isPosted()) {
			return getInvoiceAmountPaid(conn, bPostedOnly);
		} else {
			// An unposted payment adds this link's own amount: 300 already paid plus 200 here
			// gives 500.
			return getInvoiceAmountPaid(conn, bPostedOnly).add(getAmountPaid());
		}
	}
	public BigDecimal getInvoiceDueNow(UserContext context, boolean bPostedOnly) throws SQLException {
		if(pmt.isSell()) {
			// Sell payments are measured against the invoice total and others against the expected
			// payment. A total of 1000 minus 500 paid now leaves 500 due.
			return getInvoice(context).getTotalPrice().subtract(getInvoiceAmountPaidNow(context.getAnyConnection(), bPostedOnly));
		} else {
			return getInvoice(context).getExpectedPayment(context).subtract(getInvoiceAmountPaidNow(context.getAnyConnection(), bPostedOnly));
		}
	}

	BigDecimal bdAmountDue = null ;
	public BigDecimal getAmountDue(UserContext context) throws SQLException {
		if(bdAmountDue == null) {
			if(getInvoice(context) != null && getInvoice(context).getPO(context) != null) {
				bdAmountDue = getInvoice(context).getPO(context).getAmountDue(context);
				// For an unposted payment, the PO's amount paid for this payment is taken off the
				// amount due.
				if(!pmt.isPosted())
					bdAmountDue = bdAmountDue.subtract(getInvoice(context).getPO(context).getAmountPaid(context, pmt));
			}
			// No invoice or PO gives zero, which is cached like any other result.
			if(bdAmountDue == null)
				bdAmountDue = Constants.bd0 ;
		}
		return bdAmountDue ;
	}

	CHSC_INVOICE invoiceCache = null ;
	boolean bInvoiceNotFound = false ;

	public CHSC_INVOICE getInvoice(UserContext context) throws SQLException {
		if(!bInvoiceNotFound && invoiceCache == null){

			invoiceCache = CHSC_INVOICE_Factory.getInstance().getInvoice(context,
				getInvoiceDBID(), getInvoiceID()) ;

			// The context is committed after the lookup returns, whether or not an invoice was
			// found.
			context.commit();
			// A missing invoice is remembered, so later calls return null without querying again.
			if(invoiceCache == null)
				bInvoiceNotFound = true ;
		}
		return invoiceCache ;
	}

	/**
	 * Returns true if the invoice was not found during the load process.
	 */
	public boolean invoiceNotFound(UserContext context) throws SQLException {
		// Triggers the load when nothing is cached, so the flag reflects a real lookup.
		if(invoiceCache == null)
			getInvoice(context) ;
		return bInvoiceNotFound ;
	}
	public void reload() {
		invoiceCache = null ;
	}

	public void setCloseInvoice(String value) {
		super.setCloseInvoice(value);
	}
}
