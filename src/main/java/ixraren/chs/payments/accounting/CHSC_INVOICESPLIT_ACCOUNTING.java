/*
 * Models rows of the CHSC_INVOICESPLIT_ACCOUNTING table: for each accounting period, invoice and
 * account, it holds eight money amounts (invoiced total, paid, commission, overage, margin and
 * their rep counterparts). The setters store every amount at two decimals, with null read as zero,
 * and setReversal and adjust build negated or difference entries from another row. The static
 * finders run SQL and turn each result row into an instance. getAllRows and getMatchingRows use
 * the base class's set, while the invoice and PO finders use the positional constructor, so their
 * SELECT lists must keep its twelve-column order.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.data._CHSC_INVOICESPLIT_ACCOUNTING;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_INVOICESPLIT_ACCOUNTING
	extends _CHSC_INVOICESPLIT_ACCOUNTING
{
	/**
	 * Used only by getAllRows and getMatchingRows; the base class's set decides which columns fill
	 * which fields.
	 */
	CHSC_INVOICESPLIT_ACCOUNTING(ResultSet res)
		throws SQLException
	{
		set(res);
	}

	public void setInvoicedTotalPrice(BigDecimal bd)
	{
		// Null becomes zero so that isZero and adjust can call compareTo and subtract without a
		// null check. Half-up rounding turns 12.345 into 12.35 and -0.005 into -0.01, because ties
		// round away from zero.
		if (bd == null) bd = Constants.bd0;
		super.setInvoicedTotalPrice(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setPaid(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setPaid(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setPaidCommission(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setPaidCommission(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setPaidOverage(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setPaidOverage(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setPaidMargin(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setPaidMargin(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	/**
	 * The rep amounts follow the same null-to-zero, two-decimal rule as the other setters.
	 */
	public void setRepPaidCommission(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setRepPaidCommission(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setRepPaidOverage(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setRepPaidOverage(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public void setRepPaidMargin(BigDecimal bd)
	{
		if (bd == null) bd = Constants.bd0;
		super.setRepPaidMargin(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
		return;
	}

	public boolean isZero()
	{
		// compareTo ignores scale, so 0.00 and 0 both count as zero, where equals would treat them
		// as different. Every amount must be non-null, which the setters and the positional
		// constructor ensure for the values they assign.
		return
			bdInvoicedTotalPrice.compareTo(Constants.bd0) == 0
			&& bdPaid.compareTo(Constants.bd0) == 0
			&& bdPaidCommission.compareTo(Constants.bd0) == 0
			&& bdPaidOverage.compareTo(Constants.bd0) == 0
			&& bdPaidMargin.compareTo(Constants.bd0) == 0
			&& bdRepPaidCommission.compareTo(Constants.bd0) == 0
			&& bdRepPaidOverage.compareTo(Constants.bd0) == 0
			&& bdRepPaidMargin.compareTo(Constants.bd0) == 0;
	}

	public static CHSC_INVOICESPLIT_ACCOUNTING[] getAllRows(Connection conn)
		throws SQLException
	{
		// Copies every table row into an array; an empty table gives a zero-length array, never
		// null.
		ResultSet res = getAllRowsR(conn);

		Vector v = new Vector();

		while (res.next()) v.add(new CHSC_INVOICESPLIT_ACCOUNTING(res));

		// The Vector already holds the built objects, so the ResultSet can be closed before the
		// array is filled.
		close(res);

		CHSC_INVOICESPLIT_ACCOUNTING[] a = new CHSC_INVOICESPLIT_ACCOUNTING[v.size()];

		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_INVOICESPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	} // getAllRow(s)

	public static CHSC_INVOICESPLIT_ACCOUNTING[] getMatchingRows(
		Connection conn
		, int nKeyAccountingPeriod
		, String strKeyDBID
		, int nKeyInvoiceID
		, String strKeyAccountID)
		throws SQLException
	{
		// The base class's getMatchingRowsR applies the four key values, and every matching row is
		// returned.
		ResultSet res = getMatchingRowsR(conn, nKeyAccountingPeriod, strKeyDBID, nKeyInvoiceID, strKeyAccountID);

		Vector v = new Vector();

		while (res.next()) v.add(new CHSC_INVOICESPLIT_ACCOUNTING(res));

		close(res);

		CHSC_INVOICESPLIT_ACCOUNTING[] a = new CHSC_INVOICESPLIT_ACCOUNTING[v.size()];

		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_INVOICESPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	} // getMatchingRow(s)

	public CHSC_INVOICESPLIT_ACCOUNTING(int nAccountingPeriod, CHSC_INVOICE invoice)
		throws SQLException
	{
		// clear(null) resets the fields through the base class; only the period, DBID and
		// InvoiceID are then set here, so AccountID and the amounts stay as clear leaves them.
		clear(null);

		setAccountingPeriod(nAccountingPeriod);
		setDBID(invoice.getDBID());
		setInvoiceID(invoice.getInvoiceID());
	} // CHSC_INVOICESPLIT_ACCOUNTING(...)

	public CHSC_INVOICESPLIT_ACCOUNTING(ResultSet res, int nHolder)
		throws SQLException
	{
		// Clears the base class's bNew and bDirty flags, because this object is built from rows
		// already read from the database.
		bNew = false;
		bDirty = false;

		// Columns are read by position: period, DBID, InvoiceID, AccountID, then the eight amounts
		// in setter order.
		nAccountingPeriod = res.getInt(1);

		// rtrim strips trailing blanks, so a padded value such as "AB  " becomes "AB" and compares
		// equal to unpadded keys.
		strDBID = res.getString(2); if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nInvoiceID = res.getInt(3);

		strAccountID = res.getString(4);
		if (strAccountID != null) strAccountID = StringExtras.rtrim(strAccountID);

		// The raw reads skip the setters, so amounts keep the scale the database returns rather
		// than two decimals.
		bdInvoicedTotalPrice = res.getBigDecimal(5);
		bdPaid = res.getBigDecimal(6);
		bdPaidCommission = res.getBigDecimal(7);
		bdPaidOverage = res.getBigDecimal(8);
		bdPaidMargin = res.getBigDecimal(9);
		bdRepPaidCommission = res.getBigDecimal(10);
		bdRepPaidOverage = res.getBigDecimal(11);
		bdRepPaidMargin = res.getBigDecimal(12);

		// SUM over rows that are all null, or over no rows, yields NULL; these lines turn such
		// columns into zero.
		bdInvoicedTotalPrice = (bdInvoicedTotalPrice == null ? Constants.bd0 : bdInvoicedTotalPrice);
		bdPaid = (bdPaid == null ? Constants.bd0 : bdPaid);
		bdPaidCommission = (bdPaidCommission == null ? Constants.bd0 : bdPaidCommission);
		bdPaidOverage = (bdPaidOverage == null ? Constants.bd0 : bdPaidOverage);
		bdPaidMargin = (bdPaidMargin == null ? Constants.bd0 : bdPaidMargin);
		bdRepPaidCommission = (bdRepPaidCommission == null ? Constants.bd0 : bdRepPaidCommission);
		bdRepPaidOverage = (bdRepPaidOverage == null ? Constants.bd0 : bdRepPaidOverage);
		bdRepPaidMargin = (bdRepPaidMargin == null ? Constants.bd0 : bdRepPaidMargin);

		// The key fields copy the identity as it was read, so changing the data fields later
		// leaves them as they were.
		nKeyAccountingPeriod = nAccountingPeriod;
		strKeyDBID = strDBID;
		nKeyInvoiceID = nInvoiceID;
		strKeyAccountID = strAccountID;
	} // CHSC_INVOICESPLIT_ACCOUNTING(...)

	public void setReversal(CHSC_INVOICESPLIT_ACCOUNTING poAP)
	{
		// Each amount becomes the negation of the other row's, for example Paid 10.00 becomes
		// -10.00, so the two rows add up to zero. Keys are left unchanged.
		setInvoicedTotalPrice(poAP.getInvoicedTotalPrice().negate());
		setPaid(poAP.getPaid().negate());
		setPaidCommission(poAP.getPaidCommission().negate());
		setPaidOverage(poAP.getPaidOverage().negate());
		setPaidMargin(poAP.getPaidMargin().negate());
		setRepPaidCommission(poAP.getRepPaidCommission().negate());
		setRepPaidOverage(poAP.getRepPaidOverage().negate());
		setRepPaidMargin(poAP.getRepPaidMargin().negate());

		return;
	} // setReversal(...)

	public void adjust(CHSC_INVOICESPLIT_ACCOUNTING poAP)
	{
		// Each amount becomes this row's value minus the other row's, for example Paid 15.00 -
		// 10.00 = 5.00. Calling isZero afterwards is true only when all eight amounts matched.
		setInvoicedTotalPrice(
			getInvoicedTotalPrice().subtract(poAP.getInvoicedTotalPrice()));
		setPaid(
			getPaid().subtract(poAP.getPaid()));
		setPaidCommission(
			getPaidCommission().subtract(poAP.getPaidCommission()));
		setPaidOverage(
			getPaidOverage().subtract(poAP.getPaidOverage()));
		setPaidMargin(
			getPaidMargin().subtract(poAP.getPaidMargin()));
		setRepPaidCommission(
			getRepPaidCommission().subtract(poAP.getRepPaidCommission()));
		setRepPaidOverage(
			getRepPaidOverage().subtract(poAP.getRepPaidOverage()));
		setRepPaidMargin(
			getRepPaidMargin().subtract(poAP.getRepPaidMargin()));

		return;
	} // adjust(...)

	// **************************************************************** getTotalsForInvoice(...)
	public static CHSC_INVOICESPLIT_ACCOUNTING[] getTotalsForInvoice(
		Connection conn
		, CHSC_INVOICE invoice)
		throws SQLException
	{
		// Groups by AccountID, giving one summed row per account across all periods. Period, DBID
		// and InvoiceID are not grouped, so MAX supplies them; the period returned is the largest
		// one among that account's rows.
		String strQuery =
			" SELECT MAX(AccountingPeriod), MAX(DBID), MAX(InvoiceID), AccountID"
			+ ", SUM(InvoicedTotalPrice), SUM(Paid), SUM(PaidCommission), SUM(PaidOverage)"
			+ ", SUM(PaidMargin), SUM(RepPaidCommission), SUM(RepPaidOverage), SUM(RepPaidMargin) " +
			" FROM CHSC_INVOICESPLIT_ACCOUNTING " +
			" WHERE DBID = " + quote(invoice.getDBID()) +
			" AND InvoiceID = " + invoice.getInvoiceID() +
			" GROUP BY AccountID ";

		ResultSet res = conn.createStatement().executeQuery(strQuery);

		Vector v = new Vector();

		while (res.next()) v.add(new CHSC_INVOICESPLIT_ACCOUNTING(res, 1));

		close(res);

		CHSC_INVOICESPLIT_ACCOUNTING[] a = new CHSC_INVOICESPLIT_ACCOUNTING[v.size()];

		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_INVOICESPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	} // getTotalsForInvoice(...)

	// ********************************************** getTotalsForInvoiceAccount(...)
	public static CHSC_INVOICESPLIT_ACCOUNTING getTotalsForInvoiceAccount(
		Connection conn
		, CHSC_INVOICE invoice
		, CHSC_ACCOUNTINGPERIOD period
		, String strAccountID)
		throws SQLException
	{
		// Stays null only if the query returns no row. An aggregate without GROUP BY returns one
		// row even when nothing matches, which gives period 0, a null DBID, InvoiceID 0 and all
		// amounts zero.
		CHSC_INVOICESPLIT_ACCOUNTING a = null;

		String strQuery =
			" SELECT MAX(AccountingPeriod), MAX(DBID), MAX(InvoiceID), MAX(AccountID)"
			+ ", SUM(InvoicedTotalPrice), SUM(Paid), SUM(PaidCommission), SUM(PaidOverage)"
			+ ", SUM(PaidMargin), SUM(RepPaidCommission), SUM(RepPaidOverage), SUM(RepPaidMargin) " +
			" FROM CHSC_INVOICESPLIT_ACCOUNTING " +
			" WHERE DBID = " + quote(invoice.getDBID()) +
			" AND InvoiceID = " + invoice.getInvoiceID();

		// A null period adds no filter, so the totals cover every period.
		if (period != null)
			strQuery += " AND AccountingPeriod = " + quote(period.getAccountingPeriod());

		// A blank or null account ID sums every account whose CHSC_ACCOUNT.RepAccount is 'Y' into
		// one row; otherwise only the named account is summed.
		if (StringExtras.isBlankNULL(strAccountID))
			strQuery += " AND AccountID in (SELECT AccountID FROM CHSC_ACCOUNT WHERE RepAccount = 'Y')";
		else
			strQuery += " AND AccountID = " + quote(strAccountID);

		ResultSet res = conn.createStatement().executeQuery(strQuery);

		if (res.next()) a = new CHSC_INVOICESPLIT_ACCOUNTING(res, 1);

		close(res);

		return a;
	} // getTotalsForInvoiceAccount(...)

	// **************************************************************** getAllForPO(...)
	public static CHSC_INVOICESPLIT_ACCOUNTING[] getAllForPO(
		Connection conn
		, CHSC_PO po)
		throws SQLException
	{
		// Joins each split row to its invoice and keeps invoices with ParentType 2 whose
		// ParentDBID and ParentID match the PO. Sorting by the full key gives a stable order.
		String strQuery =
			" SELECT isa.AccountingPeriod, isa.DBID, isa.InvoiceID, isa.AccountID"
			+ ", isa.InvoicedTotalPrice, isa.Paid, isa.PaidCommission, isa.PaidOverage"
			+ ", isa.PaidMargin, isa.RepPaidCommission, isa.RepPaidOverage, isa.RepPaidMargin " +
			" FROM CHSC_INVOICESPLIT_ACCOUNTING isa, CHSC_INVOICE i " +
			" WHERE isa.DBID = i.DBID " +
			" AND isa.InvoiceID = i.InvoiceID " +
			" AND i.ParentType = 2" +
			" AND i.ParentDBID = " + quote(po.getDBID()) +
			" AND i.ParentID = " + po.getPOID() +
			" ORDER BY isa.AccountingPeriod, isa.DBID, isa.InvoiceID, isa.AccountID ";

		ResultSet res = conn.createStatement().executeQuery(strQuery);

		Vector v = new Vector();

		while (res.next()) v.add(new CHSC_INVOICESPLIT_ACCOUNTING(res, 1));

		close(res);

		CHSC_INVOICESPLIT_ACCOUNTING[] a = new CHSC_INVOICESPLIT_ACCOUNTING[v.size()];

		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_INVOICESPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	} // getAllForPO(...)

	// ************************************************************ getTotalsForPOAccount(...)
	public static CHSC_INVOICESPLIT_ACCOUNTING getTotalsForPOAccount(
		Connection conn
		, CHSC_PO po
		, CHSC_ACCOUNTINGPERIOD period
		, String strAccountID)
		throws SQLException
	{
		CHSC_INVOICESPLIT_ACCOUNTING a = null;

		// Works like getTotalsForInvoiceAccount but sums over every invoice that the join ties to
		// the PO, and returns a single row even when nothing matches.
		String strQuery =
			" SELECT MAX(isa.AccountingPeriod), MAX(isa.DBID), MAX(isa.InvoiceID), MAX(isa.AccountID)"
			+ ", SUM(isa.InvoicedTotalPrice), SUM(isa.Paid), SUM(isa.PaidCommission), SUM(isa.PaidOverage)"
			+ ", SUM(isa.PaidMargin), SUM(isa.RepPaidCommission), SUM(isa.RepPaidOverage), SUM(isa.RepPaidMargin) " +
			" FROM CHSC_INVOICESPLIT_ACCOUNTING isa, CHSC_INVOICE i " +
			" WHERE isa.DBID = i.DBID " +
			" AND isa.InvoiceID = i.InvoiceID " +
			" AND i.ParentType = 2" +
			" AND i.ParentDBID = " + quote(po.getDBID()) +
			" AND i.ParentID = " + po.getPOID();

		if (period != null)
			strQuery += " AND AccountingPeriod = " + quote(period.getAccountingPeriod());

		// The rep-account subquery is qualified with isa here, because the join also brings in
		// CHSC_INVOICE.
		if (StringExtras.isBlankNULL(strAccountID))
			strQuery += " AND isa.AccountID in (SELECT AccountID FROM CHSC_ACCOUNT WHERE RepAccount = 'Y')";
		else
			strQuery += " AND isa.AccountID = " + quote(strAccountID);

		ResultSet res = conn.createStatement().executeQuery(strQuery);

		if (res.next()) a = new CHSC_INVOICESPLIT_ACCOUNTING(res, 1);

		close(res);

		return a;
	} // getTotalsForPOAccount(...)
} // CHSC_INVOICESPLIT_ACCOUNTING
