/*
 * Wraps one commission-opportunity row of a purchase order and keeps its thisAgency flag and
 * otherAgency name in step, so that setting one rewrites the other. Its constructors copy the DBID
 * and POID keys from the PO and the sales, commission and overage percents from either a
 * manufacturer opportunity or a quote opportunity. The static finders read rows through
 * getMatchingRowsR and wrap each row with the ResultSet constructor.
 */
package ixraren.chs.orders;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_PO_COMMISSIONOPPORTUNITY;
import ixraren.chs.quotes.CHSC_QUOTE_COMMISSIONOPPORTUNITY;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_OPPORTUNITY;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PO_COMMISSIONOPPORTUNITY extends _CHSC_PO_COMMISSIONOPPORTUNITY {
	public boolean isBlank() {
		// A row counts as blank only when both agency fields are blank or null.
		return StringExtras.isBlankNULL(getThisAgency()) && StringExtras.isBlankNULL(getOtherAgency());
	}
	CHSC_PO_COMMISSIONOPPORTUNITY(ResultSet res) throws SQLException {
		set(res);
	}
	CHSC_PO_COMMISSIONOPPORTUNITY() throws SQLException {
		clear(null);
	}
	@Override
	public void setThisAgency(String thisAgency) {
		// A null or "Y" value marks this agency, and the other agency becomes the name from
		// DBLogin.getLicensedTo(). Any other value, for example "N", stores "Out of territory" as
		// the other agency with flag "N".
		if (thisAgency == null || thisAgency.equals("Y")) {
			super.setOtherAgency(DBLogin.getLicensedTo());
			super.setThisAgency("Y");
		}
		else {
			super.setOtherAgency("Out of territory");
			super.setThisAgency("N");
		}
	}
	public boolean isThisAgency() {
		return StringExtras.isEqualNULL(getThisAgency(),"Y");
	}
	@Override
	public void setOtherAgency(String otherAgency) {
		// Naming any other agency, even the licensee, forces the flag to "N".
		super.setOtherAgency(otherAgency);
		super.setThisAgency("N");
	}
	public CHSC_PO_COMMISSIONOPPORTUNITY(CHSC_PO po, CHSC_MANUFACTURER_OPPORTUNITY op) throws SQLException {
		setDBID(po.getDBID());
		setPOID(po.getPOID());
		setOpportunityID(op.getOpportunityID());
		setSalesPercent(op.getSalesPercent());
		setCommissionPercent(op.getCommissionPercent());
		setOveragePercent(op.getOveragePercent());
		// Through the override this also fills otherAgency with the licensed-to name.
		setThisAgency("Y");
	}
	public CHSC_PO_COMMISSIONOPPORTUNITY(CHSC_PO po, CHSC_QUOTE_COMMISSIONOPPORTUNITY op) throws SQLException {
		setDBID(po.getDBID());
		setPOID(po.getPOID());
		setOpportunityID(op.getOpportunityID());
		setSalesPercent(op.getSalesPercent());
		setCommissionPercent(op.getCommissionPercent());
		setOveragePercent(op.getOveragePercent());
		// The super setters are called directly so the quote's flag and agency pair are copied
		// unchanged rather than rewritten by the overrides.
		super.setThisAgency(op.getThisAgency());
		super.setOtherAgency(op.getOtherAgency());
	}
	public CHSC_PO_COMMISSIONOPPORTUNITY(CHSC_PO po) throws SQLException {
		setDBID(po.getDBID());
		setPOID(po.getPOID());
	}
	public static CHSC_PO_COMMISSIONOPPORTUNITY[] getPOOpportunities(Connection conn, String strKeyDBID, int nKeyPOID) throws SQLException {
		// The same lookup as getPOOpportunity, but with null in place of an opportunity ID. Each
		// row read becomes one object, in result-set order.
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyPOID, null);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_PO_COMMISSIONOPPORTUNITY(res));
		}
		close(res);
		CHSC_PO_COMMISSIONOPPORTUNITY[] result = new CHSC_PO_COMMISSIONOPPORTUNITY[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_PO_COMMISSIONOPPORTUNITY)list.get(nIndex);
		}
		return result;
	}
	public static CHSC_PO_COMMISSIONOPPORTUNITY getPOOpportunity(Connection conn, String strKeyDBID, int nKeyPOID, String opportunityID) throws SQLException {
		CHSC_PO_COMMISSIONOPPORTUNITY op = null;
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyPOID, opportunityID);
		Vector list = new Vector();
		// Only the first matching row is used, and null is returned when no row matches.
		if (res.next()) {
			op = new CHSC_PO_COMMISSIONOPPORTUNITY(res);
		}
		close(res);
		return op;
	}
}
