/*
 * Represents one stored row that applies part of a forwarded payment to another payment, together
 * with the amount used. The forwarded payment is keyed by FowardPaymentDBID and FowardPaymentID,
 * and the payment it is applied to by DBID and PaymentID. Rows are built either from a result set
 * or from the two payments. Static loaders read all rows, the rows of one payment, or one matching
 * row. The forwarded payment and the amount still available on it are each fetched once and cached
 * on the instance.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENTFOWARD;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PAYMENTFOWARD extends _CHSC_PAYMENTFOWARD {

	/**
	 * The forwarded payment is set by the two-payment constructor, or loaded on the first
	 * getPayment call.
	 */
	CHSC_PAYMENT pmtFwd = null ;
	BigDecimal bdAmountAvailable = null ;

	public CHSC_PAYMENTFOWARD(CHSC_PAYMENT pmt, CHSC_PAYMENT pmtFwd) throws SQLException {
		this.pmtFwd = pmtFwd ;

		setDBID(pmt.getDBID());
		setPaymentID(pmt.getPaymentID());
		setFowardPaymentDBID(pmtFwd.getDBID());
		setFowardPaymentID(pmtFwd.getPaymentID());
	}
	public boolean isBlank() {
		// Zero is tested through doubleValue, so both 0.00 and 0 count as blank.
		return getAmountUsed() == null || getAmountUsed().doubleValue() == 0.0 ;
	}

	CHSC_PAYMENTFOWARD(ResultSet res) throws SQLException {
		set(res);
	}
	public boolean isEqual(CHSC_PAYMENT pmt) {
		// Identity is the forwarded payment's key only; the owning payment is not compared.
		return StringExtras.isEqualNULL(pmt.getDBID(), getFowardPaymentDBID()) &&
			pmt.getPaymentID() == getFowardPaymentID() ;
	}

	public CHSC_PAYMENT getPayment(UserContext context) throws SQLException {
		if(pmtFwd == null) {
			pmtFwd = CHSC_PAYMENT.getPayment(context, getFowardPaymentDBID(), getFowardPaymentID()) ;
		}
		return pmtFwd ;
	}
	public static CHSC_PAYMENTFOWARD[] getAllRows(Connection conn) throws SQLException {
		ResultSet res = getAllRowsR(conn);
		Vector v = new Vector() ;
		while(res.next()) {
			v.add(new CHSC_PAYMENTFOWARD(res)) ;
		}
		close(res);
		CHSC_PAYMENTFOWARD[] fwds = new CHSC_PAYMENTFOWARD[v.size()] ;
		for(int nIndex = 0 ; nIndex < v.size() ; nIndex++)
			fwds[nIndex] = (CHSC_PAYMENTFOWARD) v.get(nIndex) ;
		return fwds ;
	}
	public BigDecimal getAmountAvailable(Connection conn) throws SQLException {
		if (bdAmountAvailable == null) {
			// Computes CheckAmount minus (links paid + forwards from other rows - deductions) for
			// the forwarded payment. With 1000 checked, 600 linked, 100 forwarded and 50 deducted,
			// the result is 1000 - (600 + 100 - 50) = 350. Forward rows whose PaymentID equals the
			// forwarded payment's own ID are left out of the sum.
			String strQuery = " SELECT COALESCE(pmt.CheckAmount, 0) - ( COALESCE((    SELECT SUM(AmountPaid)    FROM CHSC_PAYMENTLINK link    WHERE pmt.DBID = link.DBID    AND pmt.PaymentID = link.PaymentID  ),0) + COALESCE((    SELECT SUM(AmountUsed)    FROM CHSC_PAYMENTFOWARD fwd    WHERE pmt.DBID = fwd.FowardPaymentDBID    AND pmt.PaymentID = fwd.FowardPaymentID    AND pmt.PaymentID <> fwd.PaymentID  ),0) - COALESCE((    SELECT SUM(AmountPaid)    FROM CHSC_PAYMENT_DEDUCTION dd    WHERE pmt.DBID = dd.DBID    AND pmt.PaymentID = dd.PaymentID  ),0) ) FROM CHSC_PAYMENT pmt  WHERE pmt.DBID = "
					+ quote(getFowardPaymentDBID()) + " AND pmt.PaymentID = " + getFowardPaymentID();
			bdAmountAvailable = SQL.getBigDecimal(conn, strQuery);
			// The sign is dropped, so -350 is reported as 350, and a null result becomes zero;
			// either value is kept for the life of this object.
			if(bdAmountAvailable != null) { // Semantics We want abs value;
				bdAmountAvailable = bdAmountAvailable.abs();
			} else {
				bdAmountAvailable = BigDecimal.ZERO;
			}
		}
		return bdAmountAvailable ;
	}

	public static Vector getForPayment(Connection conn, String strKeyDBID, int nKeyPaymentID) throws SQLException {
		String strQuery = " SELECT " + getSelectListS() + " FROM CHSC_PAYMENTFOWARD  WHERE DBID = " 
			+ quote(strKeyDBID) + " "; 
		strQuery = strQuery + "AND PaymentID = " + nKeyPaymentID ;
 
		// Rows come back as a Vector, which the table model then appends candidate rows to.
		ResultSet res = conn.createStatement().executeQuery(strQuery) ;
		Vector v = new Vector() ;
		while(res.next()) {
			v.add(new CHSC_PAYMENTFOWARD(res)) ;
		}
		close(res);
		return v ;
	}

	public static CHSC_PAYMENTFOWARD getForward(UserContext context, String strKeyDBID, int nKeyPaymentID, String strForwardDBID, int nForwardID) throws SQLException {

		Connection conn = context.getAnyConnection() ;
		CHSC_PAYMENTFOWARD forward = null ;
		ResultSet res = getMatchingRowsR(conn,
			strKeyDBID, nKeyPaymentID,
			strForwardDBID, nForwardID) ;

		// Only the first matching row is used, and no match returns null.
		if(res.next()) {
			forward = new CHSC_PAYMENTFOWARD(res) ;
		}
		close(res);
		return forward ;
	}


}
