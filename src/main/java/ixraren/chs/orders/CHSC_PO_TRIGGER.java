/*
 * Links a purchase order, identified by DBID and POID, to a triggering object, either another
 * order or a warehouse pick, stored as a trigger type plus its IDs. getDBO resolves that object
 * through DBObjectNavigator on first use and keeps it in dbo until reset. get, getPONumber and
 * isTransmitted read their answers from it. The static finders load rows from CHSC_PO_TRIGGER,
 * matching either the order columns or the trigger columns.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO_TRIGGER;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.print.Styles;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_PO_TRIGGER extends _CHSC_PO_TRIGGER {
	/**
	 * Linked object cached by getDBO; null before the first lookup, after a failed one, or after
	 * reset.
	 */
	DBObject dbo;
	/**
	 * Every constructor sets this, since getDBO and the money columns in get need it.
	 */
	UserContext context;
	Styles styles = Styles.getInstance();
	public CHSC_PO_TRIGGER(CHSC_PO po1, CHSC_PO po2) throws SQLException {
		this.context = po1.getContext();
		setDBID(po1.getDBID());
		setPOID(po1.getPOID());
		// getDBO passes this type to DBObjectNavigator.getParent; an order link uses 2 and the
		// pick constructor uses 17.
		setTriggerTType(2);
		setTriggerDBID(po2.getDBID());
		setTriggerPOID(po2.getPOID());
	}
	public CHSC_PO_TRIGGER(CHSC_PO po1, CHSC_WHSE_PICK po2) throws SQLException {
		this.context = po1.getContext();
		setDBID(po1.getDBID());
		setPOID(po1.getPOID());
		setTriggerTType(17);
		setTriggerDBID(po2.getDBID());
		// The pick ID goes into the TriggerPOID column.
		setTriggerPOID(po2.getPickID());
	}
	// negative columns are computed from the linked object instead of read from the row
	public static final int COL_FAKE_PONUMBER = -1;
	public static final int COL_FAKE_MANUFACTURER = -2;
	public static final int COL_FAKE_TRANSMITTED = -3;
	public static final int COL_FAKE_TOTAL_SALE = -4;
	public static final int COL_FAKE_TOTAL_COMM = -5;
	public static final int COL_FAKE_INVOICED = -6;
	public static final int COL_FAKE_CREDITS = -7;
	public static final int COL_FAKE_PAID = -8;
	
	public static final int COLS = 9;
	/**
	 * Negative codes are computed from the linked object, and every other code falls through to
	 * super.get. For an order, the money columns are formatted with styles.CFormat. For a pick,
	 * they give null. With no linked object, or on an SQLException, the result is an empty string.
	 */
	public String get(int nCol) {
		try {
			if(getDBO() instanceof CHSC_PO) {
				CHSC_PO po = (CHSC_PO)getDBO(); 
				switch(nCol) {
				case COL_FAKE_PONUMBER: return getPONumber();
				case COL_FAKE_MANUFACTURER: return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID());
				case COL_FAKE_TRANSMITTED: return po.getTransmitted();
				case COL_FAKE_TOTAL_SALE: return styles.CFormat(po.getTotalPrice());
				case COL_FAKE_TOTAL_COMM: return styles.CFormat(po.getTotalEarnings());
				case COL_FAKE_INVOICED: return styles.CFormat(po.getInvoicePrice(context));
				case COL_FAKE_CREDITS: return styles.CFormat(po.getCreditPrice(context));
				case COL_FAKE_PAID: return styles.CFormat(po.getAmountPaid(context));
				default: return super.get(nCol);
				} 
			} else if(getDBO() instanceof CHSC_WHSE_PICK) {
				CHSC_WHSE_PICK po = (CHSC_WHSE_PICK)getDBO();
				switch(nCol) {
				case COL_FAKE_PONUMBER: return getPONumber();
				case COL_FAKE_MANUFACTURER: return po.getManufacturerID();
				case COL_FAKE_TRANSMITTED: 
					// A pick with status 0 shows "N" and any other status "Y"; isTransmitted
					// instead requires a status above 0, so a status of -1 shows "Y" here but
					// gives false there.
					return po.getStatus() == 0 ? "N" : "Y";
				case COL_FAKE_TOTAL_SALE: return null;
				case COL_FAKE_TOTAL_COMM: return null;
				case COL_FAKE_INVOICED: return null;
				case COL_FAKE_CREDITS: return null;
				case COL_FAKE_PAID: return null;
				default: return super.get(nCol);
				} 
			} else {
				return "";
			}
		} catch(SQLException ex) {
			return "";
		}
	}
	CHSC_PO_TRIGGER(UserContext context, ResultSet res) throws SQLException {
		this.context = context;
		set(res);
	}
	/**
	 * For a pick, the related order string stands in for the order number; with no linked object
	 * the result is null.
	 */
	public String getPONumber() {
		if(getDBO() instanceof CHSC_PO) {
			CHSC_PO o = (CHSC_PO)getDBO();
			return o.getPONumber();
		} else if(getDBO() instanceof CHSC_WHSE_PICK) {
			CHSC_WHSE_PICK pick = (CHSC_WHSE_PICK)getDBO();
			return pick.getRelatedOrder();
		} else {
			return null;
		}
	}
	public boolean isTransmitted() {
		if(getDBO() instanceof CHSC_PO) {
			CHSC_PO o = (CHSC_PO)getDBO();
			return o.isTransmitted();
		} else if(getDBO() instanceof CHSC_WHSE_PICK) {
			CHSC_WHSE_PICK pick = (CHSC_WHSE_PICK)getDBO();
			return pick.getStatus() > 0;
		} else {
			return false;
		}
	}
	public DBObject getDBO() {
		// An SQLException is swallowed and dbo stays null, so each later call tries the lookup
		// again.
		if(dbo == null) try {
			dbo = DBObjectNavigator.getParent(context, getTriggerTType(), getTriggerDBID(), getTriggerPOID());
		} catch(SQLException ex) {}
		return dbo;
	}
	public void reset() {
		// Forces the next getDBO call to look the linked object up again.
		dbo = null;
	}
	public static CHSC_PO_TRIGGER[] getAllRows(UserContext context) throws SQLException{
		// Rows become objects in the order the result set returns them, each sharing the given
		// context.
		ResultSet res = getAllRowsR(context.getAnyConnection());
  		Vector v = new Vector();
		while(res.next()) {
			v.add(new CHSC_PO_TRIGGER(context, res));
		}
		close(res);
	  	CHSC_PO_TRIGGER[] a = new CHSC_PO_TRIGGER[v.size()];
  		for(int nIndex = 0; nIndex < v.size(); nIndex++) a[nIndex] = (CHSC_PO_TRIGGER)v.get(nIndex);
	  	return a;
	}
	public static CHSC_PO_TRIGGER[] getPOTriggers(UserContext context, String dbid, int poid) throws SQLException{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// Values go in through quote, and nothing is cached, so every call queries the database.
		String strQuery = "SELECT " + getSelectListS() + 
			" FROM CHSC_PO_TRIGGER WHERE DBID = " + quote(conn, dbid) +
			" AND POID = " + quote(conn, poid);
		ResultSet res = stmt.executeQuery(strQuery);
  		Vector v = new Vector();
		while(res.next()) {
			CHSC_PO_TRIGGER o = new CHSC_PO_TRIGGER(context, res);
			v.add(o);
		}
		close(res);
	  	CHSC_PO_TRIGGER[] a = new CHSC_PO_TRIGGER[v.size()];
  		for(int nIndex = 0; nIndex < v.size(); nIndex++) a[nIndex] = (CHSC_PO_TRIGGER)v.get(nIndex);
	  	return a;
	}
	public static CHSC_PO_TRIGGER[] getTriggeredPOs(UserContext context, String dbid, int poid) throws SQLException{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + 
			" FROM CHSC_PO_TRIGGER WHERE TRIGGERDBID = " + quote(conn, dbid) +
			" AND TRIGGERPOID = " + quote(conn, poid);
		ResultSet res = stmt.executeQuery(strQuery);
  		Vector v = new Vector();
		while(res.next()) {
			CHSC_PO_TRIGGER o = new CHSC_PO_TRIGGER(context, res);
			v.add(o);
		}
		close(res);
	  	CHSC_PO_TRIGGER[] a = new CHSC_PO_TRIGGER[v.size()];
  		for(int nIndex = 0; nIndex < v.size(); nIndex++) a[nIndex] = (CHSC_PO_TRIGGER)v.get(nIndex);
	  	return a;
	}

}
