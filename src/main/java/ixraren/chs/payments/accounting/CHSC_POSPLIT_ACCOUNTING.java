/*
 * Models rows of the PO split accounting table, each keyed by accounting period, DBID, PO ID and
 * account ID, and holding booked and released totals for price, commission, overage and markup.
 * The setters turn null into zero and round to two places. The static finders run SQL against the
 * table and turn each result row into an instance. Plain rows are read through set(res), while
 * rows of SUM and MAX aggregates are read by the positional two-argument constructor.
 * getPOsForPeriod goes the other way and loads the POs that have accounting rows in a given
 * period.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_POSPLIT_ACCOUNTING;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.math.Constants;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * @see ixraren.chs.data._CHSC_POSPLIT_ACCOUNTING
**/
public class CHSC_POSPLIT_ACCOUNTING
	extends _CHSC_POSPLIT_ACCOUNTING
{
	/**
	 * Reads the current row of res, so the caller must already have called next() on it.
	 */
	public CHSC_POSPLIT_ACCOUNTING(ResultSet res)
		throws SQLException
	{
		set(res);
	}

	/**
	 * A null total becomes zero, then it is rounded half up to two places, so 12.345 is stored as
	 * 12.35 and 12.344 as 12.34.
	 */
	public void setBookedTotalPrice(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setBookedTotalPrice(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setBookedTotalCommission(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setBookedTotalCommission(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setBookedTotalOverage(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setBookedTotalOverage(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setBookedTotalMarkup(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setBookedTotalMarkup(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}

	/**
	 * Earnings are markup plus overage plus commission, and price is left out: markup 5.00,
	 * overage 1.50 and commission 2.25 give 8.75.
	 */
	public BigDecimal getBookedTotalEarnings()
	{	return getBookedTotalMarkup().add(getBookedTotalOverage()).add(getBookedTotalCommission());}

	/**
	 * Released totals follow the same rule as booked totals: null becomes zero, then the value is
	 * rounded half up to two places.
	 */
	public void setReleasedTotalPrice(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setReleasedTotalPrice(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setReleasedTotalCommission(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setReleasedTotalCommission(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setReleasedTotalOverage(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setReleasedTotalOverage(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}
	public void setReleasedTotalMarkup(BigDecimal bd)	{	if (bd == null)	bd	= Constants.bd0; super.setReleasedTotalMarkup(bd.setScale(2, BigDecimal.ROUND_HALF_UP));}

	public BigDecimal getReleasedTotalEarnings()
	{	return getReleasedTotalMarkup().add(getReleasedTotalOverage()).add(getReleasedTotalCommission());}

	/**
	 * Without invoice changes, a PO qualifies only if it has a PO split row in the period. With
	 * them, it also qualifies when an invoice with parent type 2 pointing at the PO has an invoice
	 * split row in that period. DISTINCT collapses the repeated PO rows that the joins produce.
	 */
	public static CHSC_PO[] getPOsForPeriod(UserContext context, int nAccountingPeriod, boolean bIncludeInvoiceOnlyChanges)
		throws SQLException
	{
		if (bIncludeInvoiceOnlyChanges)	
		{
			String strQuery	=
				" SELECT DISTINCT "
					+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po") + " FROM CHSC_PO po  LEFT OUTER JOIN CHSC_POSplit_Accounting psa"
					+ "  ON psa.DBID = po.DBID"
					+ "  AND psa.POID = po.POID"
					+ "  AND psa.AccountingPeriod = " + nAccountingPeriod
					+ " LEFT OUTER JOIN CHSC_INVOICE inv"
					+ "  ON inv.PARENTTYPE = " + 2
					+ " AND inv.ParentDBID = po.DBID"
					+ "  AND inv.ParentID = po.POID"
					+ "  LEFT OUTER JOIN CHSC_InvoiceSplit_Accounting isa"
					+ "  ON isa.DBID = inv.DBID"
					+ "  AND isa.InvoiceID = inv.InvoiceID"
					+ "  AND isa.AccountingPeriod = " + nAccountingPeriod
					+ " WHERE psa.POID IS NOT NULL "
					+ " OR isa.InvoiceID IS NOT NULL "
				;
			return CHSC_PO_Factory.getInstance().loadObjects(context	, strQuery);
		}
		else
		{
			String strQuery	=
				" SELECT DISTINCT "
					+ CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(), "po") + " FROM CHSC_PO po  LEFT OUTER JOIN CHSC_POSplit_Accounting psa"
					+ "  ON psa.DBID = po.DBID"
					+ "  AND psa.POID = po.POID"
					+ "  AND psa.AccountingPeriod = " + nAccountingPeriod
					+ " WHERE psa.POID IS NOT NULL "
				;
			return CHSC_PO_Factory.getInstance().loadObjects(context	, strQuery);
		}
	}

	/**
	 * Returns true only when all eight totals equal zero. compareTo ignores scale, so 0.00 counts
	 * as zero. If any total is null, this throws NullPointerException.
	 */
	public boolean isZero()
	{
		return 
			bdBookedTotalPrice.compareTo(Constants.bd0) == 0
			&& bdBookedTotalCommission.compareTo(Constants.bd0) == 0
			&& bdBookedTotalOverage.compareTo(Constants.bd0) == 0
			&& bdBookedTotalMarkup.compareTo(Constants.bd0) == 0
			&& bdReleasedTotalPrice.compareTo(Constants.bd0) == 0
			&& bdReleasedTotalCommission.compareTo(Constants.bd0) == 0
			&& bdReleasedTotalOverage.compareTo(Constants.bd0) == 0
			&& bdReleasedTotalMarkup.compareTo(Constants.bd0) == 0
			;
	}

	/**
	 * clear(null) resets the fields first, then the three key values are set. The account ID is
	 * left as clear(null) set it.
	 */
	public CHSC_POSPLIT_ACCOUNTING(int nAccountingPeriod, CHSC_PO po) throws SQLException
	{
		clear(null);
		setAccountingPeriod(nAccountingPeriod);
		setDBID(po.getDBID());
		setPOID(po.getPOID());
	}

	/**
	 * Copies every table row into an array in the order the result set returns them. The result
	 * set is closed before the array is built.
	 */
	public static CHSC_POSPLIT_ACCOUNTING[] getAllRows(Connection conn)
		throws SQLException
	{
		ResultSet res = getAllRowsR(conn);
		Vector v = new Vector();
		while(res.next())
			v.add(new CHSC_POSPLIT_ACCOUNTING(res));
		close(res);

		CHSC_POSPLIT_ACCOUNTING [] a = new CHSC_POSPLIT_ACCOUNTING[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_POSPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	}

	public static CHSC_POSPLIT_ACCOUNTING[] getMatchingRows (Connection conn,
			int nKeyAccountingPeriod
			, String strKeyDBID
			, int nKeyPOID
			, String strKeyAccountID
		) throws SQLException
	{
		// Same pattern as getAllRows, limited to the rows that getMatchingRowsR returns for the
		// four key values.
		ResultSet res = getMatchingRowsR(conn, nKeyAccountingPeriod
				, strKeyDBID
				, nKeyPOID
				, strKeyAccountID
				);
		Vector v = new Vector();
		while(res.next())
			v.add(new CHSC_POSPLIT_ACCOUNTING(res));
		close(res);

		CHSC_POSPLIT_ACCOUNTING [] a = new CHSC_POSPLIT_ACCOUNTING[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_POSPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	}

	/**
	 * Returns the highest accounting period that holds a row for this PO's DBID and PO ID.
	 */
	public static int getLastPeriod(Connection conn, CHSC_PO po)
	{
		return SQL.getInt(conn	, " SELECT MAX(AccountingPeriod)"
									+ "  FROM CHSC_POSplit_Accounting"
									+ "  WHERE DBID = " + quote(po.getDBID())
									+ " AND POID = " + po.getPOID());
	}

	public static CHSC_POSPLIT_ACCOUNTING[] getAllForPO(Connection conn, int nAccountingPeriod, CHSC_PO po)
		throws SQLException
	{
		// Passes the PO's DBID and PO ID as keys, with null for the account ID.
		ResultSet res = getMatchingRowsR(conn, nAccountingPeriod, po.getDBID(), po.getPOID(), null);
		Vector v = new Vector();
		while(res.next())
			v.add(new CHSC_POSPLIT_ACCOUNTING(res));
		close(res);

		CHSC_POSPLIT_ACCOUNTING [] a = new CHSC_POSPLIT_ACCOUNTING[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_POSPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	}

	// Reads a row of aggregated totals; nHolder only tells this constructor apart from the plain one.
	public CHSC_POSPLIT_ACCOUNTING(ResultSet res	, int nHolder) throws SQLException
	{
		// The row is marked as already stored and unchanged, because it comes from a query and not
		// from a new entry.
		bNew	= false;
		bDirty	= false;

		// Columns are read by position 1 to 12, so the order must match the select lists in
		// getTotalsForPO and getTotalsForPOAccount. DBID and account ID are right-trimmed.
		nAccountingPeriod	= res.getInt(1);
		strDBID	= res.getString(2);
		if (strDBID !=null) { strDBID = StringExtras.rtrim(strDBID); }
		nPOID	= res.getInt(3);
		strAccountID	= res.getString(4);
		if (strAccountID !=null) { strAccountID = StringExtras.rtrim(strAccountID); }
		bdBookedTotalPrice	= res.getBigDecimal(5);
		bdBookedTotalCommission	= res.getBigDecimal(6);
		bdBookedTotalOverage	= res.getBigDecimal(7);
		bdBookedTotalMarkup	= res.getBigDecimal(8);
		bdReleasedTotalPrice	= res.getBigDecimal(9);
		bdReleasedTotalCommission	= res.getBigDecimal(10);
		bdReleasedTotalOverage	= res.getBigDecimal(11);
		bdReleasedTotalMarkup	= res.getBigDecimal(12);

		// A SUM over no rows, or over only nulls, gives null, so each total falls back to zero
		// here.
		bdBookedTotalPrice = (bdBookedTotalPrice == null) ? Constants.bd0 : bdBookedTotalPrice;
		bdBookedTotalCommission = (bdBookedTotalCommission == null) ? Constants.bd0 : bdBookedTotalCommission;
		bdBookedTotalOverage = (bdBookedTotalOverage == null) ? Constants.bd0 : bdBookedTotalOverage;
		bdBookedTotalMarkup = (bdBookedTotalMarkup == null) ? Constants.bd0 : bdBookedTotalMarkup;
		bdReleasedTotalPrice = (bdReleasedTotalPrice == null) ? Constants.bd0 : bdReleasedTotalPrice;
		bdReleasedTotalCommission = (bdReleasedTotalCommission == null) ? Constants.bd0 : bdReleasedTotalCommission;
		bdReleasedTotalOverage = (bdReleasedTotalOverage == null) ? Constants.bd0 : bdReleasedTotalOverage;
		bdReleasedTotalMarkup = (bdReleasedTotalMarkup == null) ? Constants.bd0 : bdReleasedTotalMarkup;

		// The key fields are set from the values just read, so the instance is keyed by the
		// aggregated period and account.
		nKeyAccountingPeriod	= nAccountingPeriod;
		strKeyDBID	= strDBID;
		nKeyPOID	= nPOID;
		strKeyAccountID	= strAccountID;
	}

	/**
	 * Builds one instance per account, summed over all of the PO's periods. MAX(AccountingPeriod)
	 * carries the latest period: for account A, rows in periods 3 and 5 with booked price 10.00
	 * and 4.50 give one instance with period 5 and price 14.50.
	 */
	public static CHSC_POSPLIT_ACCOUNTING[] getTotalsForPO(Connection conn, CHSC_PO po)
		throws SQLException
	{
		String strQuery	= 
			" SELECT MAX(AccountingPeriod), MAX(DBID), MAX(POID), AccountID,"
				+ "   SUM(BookedTotalPrice), SUM(BookedTotalCommission), SUM(BookedTotalOverage), SUM(BookedTotalMarkup),"
				+ "   SUM(ReleasedTotalPrice), SUM(ReleasedTotalCommission), SUM(ReleasedTotalOverage), SUM(ReleasedTotalMarkup)"
				+ "  FROM CHSC_POSPLIT_ACCOUNTING"
				+ "  WHERE DBID = " + quote(po.getDBID())
				+ " AND POID = " + po.getPOID()
				+ " GROUP BY AccountID ";
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while(res.next())
			v.add(new CHSC_POSPLIT_ACCOUNTING(res, 1));
		close(res);

		CHSC_POSPLIT_ACCOUNTING [] a = new CHSC_POSPLIT_ACCOUNTING[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_POSPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	}

	//
	//	accountID can be NULL
	//
	public static CHSC_POSPLIT_ACCOUNTING getTotalsForPOAccount(Connection conn, CHSC_PO po, CHSC_ACCOUNTINGPERIOD period, String strAccountID)
		throws SQLException
	{
		CHSC_POSPLIT_ACCOUNTING a = null;

		// Without GROUP BY, this aggregate query returns one row even when nothing matches. That
		// row holds nulls, which the constructor turns into zero totals, so a comes back non-null
		// with zero totals.
		String strQuery	= 
			" SELECT MAX(AccountingPeriod), MAX(DBID), MAX(POID), MAX(AccountID), "
				+ "  SUM(BookedTotalPrice), SUM(BookedTotalCommission), SUM(BookedTotalOverage), SUM(BookedTotalMarkup), "
				+ "  SUM(ReleasedTotalPrice), SUM(ReleasedTotalCommission), SUM(ReleasedTotalOverage), SUM(ReleasedTotalMarkup) "
				+ " FROM CHSC_POSPLIT_ACCOUNTING "
				+ " WHERE DBID = " + quote(po.getDBID())
				+ " AND POID = " + po.getPOID();
		
		// With no period given, the sums cover every period of the PO.
		if (period != null)
			strQuery	+= " AND AccountingPeriod = " + quote(period.getAccountingPeriod());

		// A blank or null account ID sums over all accounts whose CHSC_ACCOUNT row has RepAccount
		// 'Y'. MAX(AccountID) then reports the greatest of those IDs.
		if (StringExtras.isBlankNULL(strAccountID))
			strQuery	+= " AND AccountID in (SELECT AccountID FROM CHSC_ACCOUNT WHERE RepAccount = 'Y')";
		else
			strQuery	+= " AND AccountID = " + quote(strAccountID);
		
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next())
			a = new CHSC_POSPLIT_ACCOUNTING(res, 1);
		close(res);

		return a;
	}

	/**
	 * Returns every row of one accounting period, read through the plain constructor using the
	 * class's standard select list.
	 */
	public static CHSC_POSPLIT_ACCOUNTING[] getAccountingPeriod(Connection conn, int nAccountingPeriod)
		throws SQLException
	{
		String strQuery	= 
			" SELECT " + getSelectListS()
				+ " FROM CHSC_POSPLIT_ACCOUNTING"
				+ "  WHERE AccountingPeriod = " + nAccountingPeriod;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while(res.next())
			v.add(new CHSC_POSPLIT_ACCOUNTING(res));
		close(res);

		CHSC_POSPLIT_ACCOUNTING [] a = new CHSC_POSPLIT_ACCOUNTING[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_POSPLIT_ACCOUNTING) v.get(nIndex);

		return a;
	}
}
