/*
 * Links users to a schedule item and checks whether a user is already booked in an overlapping
 * time span. Each entry keeps a reference to its SCH_ITEM. The instance conflict checks use that
 * reference to supply the default times and to leave the item itself out of the count.
 */
package ixraren.chs.calendar;

import ixraren.chs.data._SCH_ITEM_FOR;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class SCH_ITEM_FOR
extends
		_SCH_ITEM_FOR
{
	//~	Instance Fields .......................................................

	/** The schedule item this entry belongs to */
	SCH_ITEM
	        item;

	//~	Constructors ..........................................................

	/** Creates a new instance of SCH_ITEM_FOR */
	public SCH_ITEM_FOR(SCH_ITEM item , CHSC_USERS user)
			throws SQLException
	{
		this.item = item;

		setDBID(item.getDBID());
		setScheduleID(item.getScheduleID());
		setUserID(user.getUserID());
	}

	/** Creates a new instance of SCH_ITEM_FOR */
	SCH_ITEM_FOR(SCH_ITEM item , ResultSet res)
			throws SQLException
	{
		this.item = item;
		set(res);
	}

	//~	Methods ...............................................................
	public static boolean hasConflict(Connection conn , SCH_ITEM itemReference ,
	                                  String strUserID , Date dateStart , Date dateEnd)
			throws SQLException
	{
		String         strQuery;
		// Four tests make up the overlap: the new start falls inside an existing item, the new end
		// falls inside it, the existing start falls inside the new span, or the existing end does.
		// All bounds are inclusive, so an item ending at 10:00 conflicts with a new one starting
		// at 10:00.
		strQuery = " SELECT COUNT(*) "
		               + " FROM SCH_ITEM i, SCH_ITEM_FOR f "
		                                  + " WHERE i.DBID = f.DBID "
		                                  + " AND i.ScheduleID = f.ScheduleID "
		                                  + " AND f.UserID = " + quote(strUserID)
		                                  + " AND ( (" + quote(conn , dateStart) + " >= i.Starting AND "
		                                  + quote(conn , dateStart) + " <= i.Ending) "
		                                  + " OR (" + quote(conn , dateEnd) + " >= i.Starting AND "
		                                  + quote(conn , dateEnd) + " <= i.Ending) "
		                                  + " OR (i.Starting >= " + quote(conn , dateStart) + " AND "
		                                  + " i.Starting <= " + quote(conn , dateEnd) + ") "
		                                  + " OR (i.Ending >= " + quote(conn , dateStart) + " AND "
		                                  + " i.Ending <= " + quote(conn , dateEnd) + ") "
		                                  + ") ";

		// Leaving out the reference item's DBID and ScheduleID pair stops an item that is being
		// edited from conflicting with itself. A null reference counts every item.
		if (itemReference != null)
		{
			strQuery += " AND (i.DBID <> " + quote(itemReference.getDBID()) + " OR i.ScheduleID <> " + itemReference.getScheduleID() + " ) ";
		}
		// Any matching row, even one, counts as a conflict.
		return (SQL.getInt(conn , strQuery) > 0);
	}

	public boolean hasConflict(Connection conn  , Date dateStart , Date dateEnd)
			throws SQLException
	{
		return hasConflict(conn , this.item , getUserID() , dateStart , dateEnd);
	}
	public boolean hasConflict(Connection conn)
			throws SQLException
	{
		// Checks the item's own start and end times.
		return hasConflict(conn , this.item , getUserID() , this.item.getStarting() , this.item.getEnding());
	}
	
	/** Find the people for this item, but do not look up their names yet.
	*/
	public static ArrayList getPeopleForItem(Connection conn , SCH_ITEM item)
			throws SQLException
	{
		// Rows are matched on the item's DBID and ScheduleID with a null third key. Each row
		// becomes an entry bound to the same item.
		ResultSet res = getMatchingRowsR(conn, item.getDBID() , item.getScheduleID() , null);
		ArrayList list = new ArrayList();
		while (res.next())
		{
			list.add(new SCH_ITEM_FOR(item , res));
		}
		close(res);
		return list;
	}
}
