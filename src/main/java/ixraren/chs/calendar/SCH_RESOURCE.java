/*
 * Represents bookable resource rows keyed by DBID and ResourceID. A new resource takes its id from
 * the "SCH_RESOURCE" sequence and gets create and update stamps from database time. The
 * header-linked constructor also records a parent and marks the resource exclusive. Finders look
 * resources up by name, by parent header, or by key. Insert, update and delete each report to
 * SyncTrigger after the superclass write.
 */
package ixraren.chs.calendar;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._SCH_RESOURCE;
import ixraren.chs.dba.HeaderRecord;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norian.sql.RawConnect;
import norian.sql.query.Sequence;

public class
		SCH_RESOURCE
		extends
		_SCH_RESOURCE
{
	//~ Constructors ................................................
	/** Creates a new instance of SCH_RESOURCE */
	public SCH_RESOURCE(UserContext context)
			throws SQLException {
		// Create and update stamps share a single database time value, so a new resource starts
		// with identical dates.
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "SCH_RESOURCE", "CHSC_SQL_SEQUENCE");
		setDBID(context.getDBID());
		setResourceID(seq.getNextValue(true));
		Date now = getDBTime(context.getAnyConnection());
		setCreateUserID(context.getUserID());
		setCreateDate(now);
		setUpdateUserID(context.getUserID());
		setUpdateDate(now);
	}

	/** Creates a new instance of SCH_RESOURCE associating it with a HDR */
	public SCH_RESOURCE(UserContext context, HeaderRecord hdr)
			throws SQLException {
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "SCH_RESOURCE", "CHSC_SQL_SEQUENCE");
		setDBID(context.getDBID());
		setResourceID(seq.getNextValue(true));
		Date now = getDBTime(context.getAnyConnection());
		setCreateUserID(context.getUserID());
		setCreateDate(now);
		setUpdateUserID(context.getUserID());
		setUpdateDate(now);
		// The parent fields tie this resource to the header record, which is how
		// getResource(context, hdr) finds it again.
		setParentType(hdr.getMyType());
		setParentDBID(hdr.getDBID());
		setParentID(hdr.getMyID());
		// Resources created for a header are always flagged exclusive.
		setEXCLUSIVE("Y");
	}
	/**
	 * Matches the fixed name 'Company Calendar'. Only the first row is used, and null is returned
	 * when none exists.
	 */
	public static SCH_RESOURCE getCompanyCalendar(UserContext context)
			throws SQLException
	{
		SCH_RESOURCE resReturn = null;
		ResultSet       res =
				context.getAnyConnection().createStatement().executeQuery(" SELECT " + getSelectListS() + " FROM SCH_RESOURCE "
		           + " WHERE Name = 'Company Calendar'");

		if (res.next())
		{
			resReturn = new SCH_RESOURCE(res);
		}
		close(res);
		return resReturn;
	}
	public boolean isExclusive()
	{
		// True only when the EXCLUSIVE column equals "Y".
		return StringExtras.isEqualNULL(getEXCLUSIVE() , "Y");
	}
	//~	Constructors ..........................................................
	SCH_RESOURCE(ResultSet res)
			throws SQLException {
		set(res);
	}

	//~	Static Methods ........................................................
	public static SCH_RESOURCE[] getAllRows(Connection conn)
			throws java.sql.SQLException {
		// Rows are gathered into a list first and then copied into an array sized to fit; an empty
		// table gives an empty array.
		ResultSet res = getAllRowsR(conn);
		List list = new ArrayList();
		while (res.next()) {
			list.add(new SCH_RESOURCE(res));
		}
		close(res);
		SCH_RESOURCE[] result = new SCH_RESOURCE[list.size()];
		for (int nIndex = 0; nIndex
				< list.size(); nIndex++) {
			result[nIndex] = (SCH_RESOURCE) list.get(nIndex);
		}
		return result;
	}
	public static SCH_RESOURCE getResource(UserContext context, HeaderRecord hdr)
			throws SQLException
	{
		SCH_RESOURCE       myReturn = null;
		String             strQuery;
		// The parent type, DBID and id identify the header. Only the first matching row is used,
		// and null is returned when there is none.
		strQuery = " SELECT " + getSelectListS()
		           + " FROM SCH_RESOURCE "
		           + " WHERE ParentType = " + hdr.getMyType()
		           + " AND ParentDBID = " + quote(hdr.getDBID())
		           + " AND ParentID = " + hdr.getMyID();
		// EXCLUSIVE has to be quoted as a column name on these databases
		if ( (RawConnect.getInstance()).isType("PostgreSQL" , context.getAnyConnection())
				|| (RawConnect.getInstance()).isType("Oracle" , context.getAnyConnection()))
		{
			strQuery = StringExtras.replace(strQuery , "EXCLUSIVE" , " \"EXCLUSIVE\" ");
		}

		ResultSet          res =
				context.getAnyConnection().createStatement().executeQuery(strQuery);

		if (res.next())
		{
			myReturn = new SCH_RESOURCE(res);
		}
		close(res);
		return myReturn;
	}
	/**
	 * The loop keeps the last row read, and null is returned when no row matches the key.
	 */
	public static SCH_RESOURCE getResource(Connection conn , String strKeyDBID , int nKeyResourceID)
			throws SQLException
	{
		SCH_RESOURCE       rr = null;
		ResultSet          res = getMatchingRowsR(conn , strKeyDBID , nKeyResourceID);
		while (res.next())
		{
			rr = new SCH_RESOURCE(res);
		}
		close(res);
		return rr;
	}
	@Override
public void delete(Connection conn) throws SQLException{
		super.delete(conn);
		// Resources have a two-part key, so 0 fills the third key slot. Category 1000 is used for
		// every change; the last argument is 3 for delete, 1 for insert and 2 for update.
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE", getDBID(), getResourceID(), 0, 1000, 3);
	}
@Override
public void insert(Connection conn) throws SQLException{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE", getDBID(), getResourceID(), 0, 1000, 1);
	}
@Override
public void update(Connection conn) throws SQLException{
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE", getDBID(), getResourceID(), 0, 1000, 2);
	}
}
