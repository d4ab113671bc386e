/*
 * Represents one row of CHSC_POLINE_DELTA, which holds change amounts for a line on a purchase
 * order, split into release and hold groups. A new delta is keyed from a CHSC_POLINE, while
 * getForPO loads every delta row for one purchase order into a list. The Territory-named getters
 * read the inherited release and hold fields directly. isZeros reports whether every delta amount,
 * read through the inherited getters, is zero.
 */
package ixraren.chs.orders;

import ixraren.chs.data._CHSC_POLINE_DELTA;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import norian.math.BDMath;

/**     CHSC_POLINE_DELTA TABLE - deltas for a Line on a PO DATABASE ACCESS CLASS
 */

public class CHSC_POLINE_DELTA extends _CHSC_POLINE_DELTA {
    /**
     * Fills the fields from the current row, so the caller must already have advanced the cursor
     * with next().
     */
    CHSC_POLINE_DELTA(ResultSet res) throws SQLException {set(res);}

    /**
     * Copies the four key values (DBID, POID, line number and line UID) so the new delta points at
     * the same line; no amounts are set here.
     */
    public CHSC_POLINE_DELTA(CHSC_POLINE l) throws SQLException {
        setDBID(l.getDBID());
        setPOID(l.getPOID());
        setLineNumber(l.getLineNumber());
        setLineUID(l.getLineUID());
    }

    /**
     * Filters on DBID and POID only, so deltas for every line of the order come back, in whatever
     * order the database returns since there is no ORDER BY; an order with no deltas gives an
     * empty list, not null.
     */
    public static ArrayList<CHSC_POLINE_DELTA> getForPO(Connection conn, String strKeyDBID, int nKeyPOID) throws SQLException {
        String strQuery =
                "SELECT " + getSelectListS() +
                " FROM CHSC_POLINE_DELTA " +
                " WHERE DBID = " + quote(strKeyDBID) + " AND POID = " + nKeyPOID;
        ArrayList<CHSC_POLINE_DELTA> al = new ArrayList<>();
        ResultSet res = conn.createStatement().executeQuery(strQuery);
        while (res.next())
            al.add(new CHSC_POLINE_DELTA(res));
        close(res);
        return al;
    }

	public Date getChangeDate()				{return dateChangeDate;}
	/**
	 * Each getter returns the inherited field itself; the Territory names map to fields without
	 * that word, for example getDeltaHoldTerritoryNetPrice reads bdDeltaHoldNetPrice.
	 */
	public BigDecimal getDeltaReleaseTerritoryCommission()	{return bdDeltaReleaseCommission;}
	public BigDecimal getDeltaReleaseTerritoryOverage()	{return bdDeltaReleaseOverage;}
	public BigDecimal getDeltaReleaseTerritoryOverageSplit(){return bdDeltaReleaseOverageSplit;}
	public BigDecimal getDeltaReleaseTerritoryNetPrice()	{return bdDeltaReleaseNetPrice;}
	public BigDecimal getDeltaReleaseTerritorySellPrice()	{return bdDeltaReleaseSellPrice;}
	public BigDecimal getDeltaHoldTerritoryCommission()		{return bdDeltaHoldCommission;}
	public BigDecimal getDeltaHoldTerritoryOverage()		{return bdDeltaHoldOverage;}
	public BigDecimal getDeltaHoldTerritoryOverageSplit()	{return bdDeltaHoldOverageSplit;}
	public BigDecimal getDeltaHoldTerritoryNetPrice()		{return bdDeltaHoldNetPrice;}
	public BigDecimal getDeltaHoldTerritorySellPrice()	{return bdDeltaHoldSellPrice;}

	public void setDeltaReleaseTerritoryCommission(BigDecimal bd)	{}
	public void setDeltaReleaseTerritoryOverage(BigDecimal bd)		{}
	public void setDeltaReleaseTerritoryOverageSplit(BigDecimal bd)	{}
	public void setDeltaReleaseTerritoryNetPrice(BigDecimal bd)		{}
	public void setDeltaReleaseTerritorySellPrice(BigDecimal bd)	{}
	public void setDeltaHoldTerritoryCommission(BigDecimal bd)		{}
	public void setDeltaHoldTerritoryOverage(BigDecimal bd)			{}
	public void setDeltaHoldTerritoryOverageSplit(BigDecimal bd)	{}
	public void setDeltaHoldTerritoryNetPrice(BigDecimal bd)		{}
	public void setDeltaHoldTerritorySellPrice(BigDecimal bd)		{}

	/**
	 * True only when all fourteen amounts pass BDMath.isZero: commission, overage, overage split,
	 * net, buy, markup and sell price, for both release and hold. The && chain stops at the first
	 * nonzero one, so a delta whose only change is a hold sell price of 5 returns false.
	 */
	public boolean isZeros() {
        return BDMath.isZero(getDeltaReleaseCommission())
                && BDMath.isZero(getDeltaReleaseOverage())
                && BDMath.isZero(getDeltaReleaseOverageSplit())
                && BDMath.isZero(getDeltaReleaseNetPrice())
                && BDMath.isZero(getDeltaReleaseBuyPrice())
                && BDMath.isZero(getDeltaReleaseMarkup())
                && BDMath.isZero(getDeltaReleaseSellPrice())
                && BDMath.isZero(getDeltaHoldCommission())
                && BDMath.isZero(getDeltaHoldOverage())
                && BDMath.isZero(getDeltaHoldOverageSplit())
                && BDMath.isZero(getDeltaHoldNetPrice())
                && BDMath.isZero(getDeltaHoldBuyPrice())
                && BDMath.isZero(getDeltaHoldMarkup())
                && BDMath.isZero(getDeltaHoldSellPrice())
                ;
    }

}
