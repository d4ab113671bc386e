/*
 * Links bookable resources to schedule items and checks whether a resource is already taken in an
 * overlapping time span. The conflict query uses the same inclusive four-way overlap test as
 * per-user bookings, keyed on the ResourceDBID and ResourceID pair. The resource record itself is
 * looked up lazily, and only when a name or resource is asked for.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.data._SCH_ITEM_RESOURCE;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class SCH_ITEM_RESOURCE
	extends
		_SCH_ITEM_RESOURCE
{
	//~	Instance Fields .......................................................
	/** The schedule item this entry belongs to */
	SCH_ITEM
			item;
	/**
	 * Cache for getResource; it starts null. The public constructor copies only the resource's
	 * keys and leaves this null.
	 */
	SCH_RESOURCE
			res = null;

	//~	Constructors ..........................................................
	/** Creates a new instance of SCH_ITEM_RESOURCE */
	public SCH_ITEM_RESOURCE(SCH_ITEM item , SCH_RESOURCE res)
		throws SQLException
	{
		this.item = item;

		setDBID(item.getDBID());
		setScheduleID(item.getScheduleID());

		setResourceDBID(res.getDBID());
		setResourceID(res.getResourceID());
	}
	
	public static boolean hasConflict(Connection conn , SCH_ITEM itemReference ,
		String strResourceDBID , int nResourceID , Date dateStart , Date dateEnd)
			throws SQLException
	{
		String         strQuery;
		// The overlap is inclusive, as for users: an existing booking from 09:00 to 10:00
		// conflicts with a new one from 10:00 to 11:00, because the new start equals the existing
		// end.
		strQuery = " SELECT COUNT(*) "
		           + " FROM SCH_ITEM i, SCH_ITEM_RESOURCE f "
		           + " WHERE i.DBID = f.DBID "
		           + " AND i.ScheduleID = f.ScheduleID "
		           + " AND f.ResourceDBID = " + quote(strResourceDBID)
		           + " AND f.ResourceID = " + nResourceID
		           + " AND ( (" + quote(conn , dateStart) + " >= i.Starting AND "
		           + quote(conn , dateStart) + " <= i.Ending) "
		           + " OR (" + quote(conn , dateEnd) + " >= i.Starting AND "
		           + quote(conn , dateEnd) + " <= i.Ending) "
		           + " OR (i.Starting >= " + quote(conn , dateStart) + " AND "
		           + " i.Starting <= " + quote(conn , dateEnd) + ") "
		           + " OR (i.Ending >= " + quote(conn , dateStart) + " AND "
		           + " i.Ending <= " + quote(conn , dateEnd) + ") "
		           + ") ";

		// Leaving out the reference item lets an item be re-checked without colliding with its own
		// booking.
		if (itemReference != null)
		{
			strQuery += " AND (i.DBID <> " + quote(itemReference.getDBID()) + " OR i.ScheduleID <> " + itemReference.getScheduleID() + " ) ";
		}
		return (SQL.getInt(conn , strQuery) > 0);
	}

	public boolean hasConflict(Connection conn  , Date dateStart , Date dateEnd)
			throws SQLException
	{
		return hasConflict(conn , this.item , getResourceDBID() , getResourceID() , dateStart , dateEnd);
	}
	public boolean hasConflict(Connection conn)
			throws SQLException
	{
		return hasConflict(conn , this.item , getResourceDBID() , getResourceID() , this.item.getStarting() , this.item.getEnding());
	}

	/** Creates a new instance of SCH_ITEM_RESOURCE */
	SCH_ITEM_RESOURCE(SCH_ITEM item , ResultSet res)
		throws SQLException
	{
		this.item = item;
		set(res);
	}

	//~	Methods ...............................................................
	public SCH_RESOURCE getResource(UserContext context)
		throws SQLException
	{
		// Only a null cache triggers a lookup, so a resource that is not found is queried again on
		// the next call.
		if (res == null)
		{
			res = SCH_RESOURCE.getResource(context.getAnyConnection() ,
			                               getResourceDBID() , getResourceID());
		}
		return res;
	}
	/**
	 * An empty string stands in for a missing resource, so callers can display the result without
	 * a null check.
	 */
	public String getName(UserContext context)
		throws SQLException
	{
		getResource(context);

		if (res != null)
		{
			return res.getName();
		}
		else
		{
			return "";
		}
	}

	/** Find the resources for this item, but do not look up their names yet.
	 */
	public static Vector getResourcesForItem(Connection conn , SCH_ITEM item)
		throws SQLException
	{
		// Selects by the item's DBID and ScheduleID; no rows gives an empty Vector.
		String
				strQuery = " SELECT " + getSelectListS()
				+ " FROM SCH_ITEM_RESOURCE "
		           + " WHERE DBID = " + quote(item.getDBID())
		           + " AND ScheduleID = " + item.getScheduleID();
		ResultSet
				res = conn.createStatement().executeQuery(strQuery);

		Vector
				list = new Vector();

		while(res.next())
		{
			list.add(new SCH_ITEM_RESOURCE(item, res));
		}
		close(res);
		return list;
	}
}
