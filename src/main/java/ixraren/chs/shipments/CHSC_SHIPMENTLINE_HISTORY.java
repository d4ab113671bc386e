/*
 * Stores snapshots of shipment lines as history rows. The constructor copies a live
 * CHSC_SHIPMENTLINE, and isEqual tells whether the live line still matches a snapshot. The static
 * finders read one line's snapshots for a DBID, ShipmentID and LineUID key, either all of them in
 * ChangeNumber order or only the one with the highest ChangeNumber. delete is refused, so rows are
 * not removed through this class.
 */
package ixraren.chs.shipments;

import ixraren.chs.data._CHSC_SHIPMENTLINE_HISTORY;
import ixraren.sql.SQL;
import ixraren.util.Date;
import ixraren.util.Exceptions;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_SHIPMENTLINE_HISTORY extends _CHSC_SHIPMENTLINE_HISTORY
{
	public CHSC_SHIPMENTLINE_HISTORY(CHSC_SHIPMENTLINE obj) throws SQLException
	{
		// Every new snapshot starts at change number 0. The audit fields are copied from the
		// line's own UpdateDate and UpdateUserID, not from the current time or user.
		this.nChangeNumber = 0;
		
		strDBID = obj.getDBID();
		nLineNumber = obj.getLineNumber();
		strReleaseNumber = obj.getReleaseNumber();
		strSCAC = obj.getSCAC();
		nParentLineUID = obj.getParentLineUID();
		nDateType = obj.getDateType();
		nMFGLineNumber = obj.getMFGLineNumber();
		nShipmentID = obj.getShipmentID();
		strMFGWHSEID = obj.getMFGWHSEID();
		dateOriginalScheduleDate = obj.getOriginalScheduleDate();
		dateDateShipped = obj.getDateShipped();
		strMFGOrder = obj.getMFGOrder();
		strFreightType = obj.getFreightType();
		nTransitTime = obj.getTransitTime();
		dateScheduleDate = obj.getScheduleDate();
		strProNumber = obj.getProNumber();
		nLineUID = obj.getLineUID();
		dateCurrentTarget = obj.getCurrentTarget();
		strLineNote = obj.getLineNote();
		strPartNumber = obj.getPartNumber();
		strDescription = obj.getDescription();
		nQuantityShipped = obj.getQuantityShipped();
		dateMFGOrderDate = obj.getMFGOrderDate();
				
		dateUpdateDate = obj.getUpdateDate();
		strUpdateUserID = obj.getUpdateUserID();
	}

	/**
	 * Only some fields are compared: DBID, LineNumber, Description, ChangeNumber and the two
	 * update fields are skipped. So a line that differs from the snapshot only in its description
	 * or audit stamp counts as equal. Strings and dates go through the isEqualNULL helpers, and
	 * ints use ==.
	 */
	public boolean isEqual(CHSC_SHIPMENTLINE obj)
	{
		return
		StringExtras.isEqualNULL(strReleaseNumber, obj.getReleaseNumber()) &&
		StringExtras.isEqualNULL(strSCAC, obj.getSCAC()) &&
		nParentLineUID == obj.getParentLineUID() && 
		nDateType == obj.getDateType() && 
		nMFGLineNumber == obj.getMFGLineNumber() &&
		nShipmentID == obj.getShipmentID() &&
		StringExtras.isEqualNULL(strMFGWHSEID, obj.getMFGWHSEID()) &&
		Date.isEqualNULL(dateOriginalScheduleDate, obj.getOriginalScheduleDate()) &&
		Date.isEqualNULL(dateDateShipped, obj.getDateShipped()) &&
		StringExtras.isEqualNULL(strMFGOrder, obj.getMFGOrder()) &&
		StringExtras.isEqualNULL(strFreightType, obj.getFreightType()) &&
		nTransitTime == obj.getTransitTime() &&
		Date.isEqualNULL(dateScheduleDate, obj.getScheduleDate()) &&
		StringExtras.isEqualNULL(strProNumber, obj.getProNumber()) &&
		nLineUID == obj.getLineUID() &&
		Date.isEqualNULL(dateCurrentTarget, obj.getCurrentTarget()) &&
		StringExtras.isEqualNULL(strLineNote, obj.getLineNote()) &&
		StringExtras.isEqualNULL(strPartNumber, obj.getPartNumber()) &&
		nQuantityShipped == obj.getQuantityShipped() &&
		Date.isEqualNULL(dateMFGOrderDate, obj.getMFGOrderDate());
	}



	/**
	 * Maps only the three CHSC_SHIPMENTLINE date-type constants to names, and returns null for any
	 * other value.
	 */
	public String getDateTypeS()
	{
		switch (getDateType())
		{
			case CHSC_SHIPMENTLINE.ACKNOWLEDGE: return "ACKNOWLEDGE";
			case CHSC_SHIPMENTLINE.SCHEDULED: return "SCHEDULED";
			case CHSC_SHIPMENTLINE.ACTUAL: return "ACTUAL"; 
		}
		return null;
	}

	/**
	 * Fills the fields from the current row. The caller must already have advanced the cursor with
	 * next().
	 */
	CHSC_SHIPMENTLINE_HISTORY(ResultSet res) throws SQLException { set(res); }
	
	/**
	 * Returns every snapshot for the key in ascending ChangeNumber order, and an empty Vector when
	 * there are none. Key values are concatenated into the SQL text, with only the DBID passed
	 * through quote.
	 */
	public static Vector getHistoryUID(Connection conn, String strKeyDBID, int nKeyShipmentID, int nKeyLineUID) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS() +
			" FROM CHSC_SHIPMENTLINE_HISTORY " +
			" WHERE DBID = " + quote(strKeyDBID) + " AND ShipmentID = " + nKeyShipmentID + " AND LineUID = " + nKeyLineUID +
			" ORDER BY ChangeNumber ";
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while (res.next()) { v.add(new CHSC_SHIPMENTLINE_HISTORY(res)); } close(res);
		return v;
	}
	
	public static CHSC_SHIPMENTLINE_HISTORY getLastHistoryUID
   (Connection conn, String strKeyDBID, int nKeyShipmentID, int nKeyLineUID) throws SQLException
	{
		// A two-step lookup: first find the highest ChangeNumber for the key, then fetch the row
		// with that exact number.
		int nLastChange = SQL.getInt(conn,
			" SELECT MAX(ChangeNumber) " +
			" FROM CHSC_SHIPMENTLINE_HISTORY " +
			" WHERE DBID = " + quote(strKeyDBID) + " AND ShipmentID = " + nKeyShipmentID + " AND LineUID = " + nKeyLineUID);
		String strQuery = 
			" SELECT " + getSelectListS() +
			" FROM CHSC_SHIPMENTLINE_HISTORY " +
			" WHERE DBID = " + quote(strKeyDBID) + " AND ShipmentID = " + nKeyShipmentID + " AND LineUID = " + nKeyLineUID +
			" AND ChangeNumber = " + nLastChange;
		CHSC_SHIPMENTLINE_HISTORY h= null;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		// Returns null when the second query matches no row.
		if (res.next()) { h = new CHSC_SHIPMENTLINE_HISTORY(res); } close(res);
		return h;
	}

	/**
	 * Only writes a denial message and a stack trace. No base delete is called, so the row stays
	 * in the table.
	 */
	public void delete(Connection conn) throws SQLException { System.out.println("ATTEMPT TO DELETE SHIPMENT LINE HISTORY - DENIED"); Exceptions.printStackTrace(); }
}
