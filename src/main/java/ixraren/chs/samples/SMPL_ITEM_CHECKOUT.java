package ixraren.chs.samples;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.calendar.SCH_RESOURCE;
import ixraren.chs.data._SMPL_ITEM_CHECKOUT;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.calendar.FromToTimeframe_data;

/**
 * A SMPL_ITEM_CHECKOUT is meant to reflect when the instructor took a certain
 * sample off the shelf, and expects to get - and put back that sample later.
 * Administrative interfaces show who currently has the sample, etc.
 */


public class SMPL_ITEM_CHECKOUT extends _SMPL_ITEM_CHECKOUT {
	SMPL_ITEM item;

	//Context this checkout was created with; used when testing the expected date
	UserContext newContext;

	/**
	 * Creates a new checkout of the given sample for the context's user.
	 * The date out is the current DB time, the expected date in is the
	 * SAMPLE_DEFAULT_DAYS preference later, and the date in is left null.
	 * @throws SQLException on DB errors.
	 */
	public SMPL_ITEM_CHECKOUT(UserContext context, SMPL_ITEM item) throws SQLException {
		context.getAnyConnection();
		// The item, the context, the user and the date out must all be set before setExpectedDateIn
		// below. The overridden setter tests conflicts with newContext over the range starting at
		// getDateOut(), skips a single one of this user's, and reuses this item instead of loading it.
		this.item = item;
		newContext = context;
		setUserID(context.getUserID());
		setDBID(item.getDBID());
		setSampleKitID(item.getSampleKitID());
		setCheckoutID(item.getNextCheckout(context));
		// Date out is the database time, not the local clock, so it compares with the DB time used
		// by getCurrentLateCheckout.
		setDateOut(getDBTime(context.getAnyConnection()));
		setConditionOut(item.getCondition());
		Calendar cal = Calendar.getInstance();
		// Expected date in is date out plus SAMPLE_DEFAULT_DAYS (default "5"). Out on 28 December
		// plus 5 gives 2 January, since DAY_OF_YEAR rolls into the next year. A non-numeric
		// preference makes parseInt throw NumberFormatException out of this constructor.
		cal.setTime(getDateOut());
		//Add default number of days
		cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(CHSC_PREFERENCES.getPreference("SAMPLE_DEFAULT_DAYS", "5")));
		// This goes through the conflict test. If another user's schedule item overlaps, the
		// expected date is left unchanged.
		setExpectedDateIn(cal.getTime());
		// A null date in marks the checkout as open; the current and late queries select on DateIn
		// IS NULL.
		setDateIn(null);
		setConditionIn(item.getCondition());
	}

	/**
	 * All SMPL_ITEM_SHOWNTO records involved with this checkout will be deleted.
	 */
	public void deleteShownTo(Connection conn) throws SQLException {
		String strQuery = " DELETE FROM SMPL_ITEM_SHOWNTO WHERE DBID = " + quote(getDBID()) + " AND SampleKitID = "
		+ getSampleKitID() + " AND CheckoutID = " + getCheckoutID();
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		stmt.close();
	}

	/**
	 * Overridden to test the date against schedule conflicts before setting it,
	 * using the context this object was created with, or the logged-in
	 * user's context if there is none.
	 */
	@Override
	public void setExpectedDateIn(Date date) {
		// A rejected date gives no signal here, and SQLException is only logged because a setter
		// cannot throw it. Callers that need the conflicts call setExpectedDateInTest.
		try {
			if (newContext != null)
				setExpectedDateInTest(newContext, date);
			else
				setExpectedDateInTest(UserLogin.getContext(), date);
		} catch (SQLException ex) {
			Debug.log(ex);
		}
	}
	/**
	 * Sets the expected date in unless the sample's schedule resource has
	 * conflicting items between the date out and the given date.
	 * @return the conflicting items, or null if the date was set.
	 */
	public SCH_ITEM[] setExpectedDateInTest(UserContext context, Date date) throws SQLException {

		try {
			// A null date skips the test and is set directly.
			if (date != null) {
				// Rows loaded with a null item load their sample here on first use.
				if (item == null)
					item = SMPL_ITEM.getSampleKit(context, getDBID(), getSampleKitID());
				SCH_RESOURCE res = null;
				if (context != null)
					res = SCH_RESOURCE.getResource(context, item);
				else
					res = SCH_RESOURCE.getResource(UserLogin.getContext(), item);
				if (res != null) {
					// Conflicts are looked for from date out up to the new date.
					SCH_ITEM[] conflicts = SCH_ITEM.getItemConflictsUsing(context.getAnyConnection(), getDateOut(), date,
						res.getDBID(), res.getResourceID());
					if (conflicts != null && conflicts.length > 0) {
						// More than one conflict always rejects the date, even if one belongs to
						// this user.
						if (conflicts.length != 1)
							return conflicts;
						else {
							//If the conflict is with me, I don't mind
							String strWho = StringExtras.blankNULL(conflicts[0].getWho(context)).toUpperCase();
							String strUser = StringExtras.blankNULL(getUserID()).toUpperCase();
							if (strWho.indexOf(strUser) < 0)
								return conflicts;
						}
					}
				}
			}
		} catch (SQLException ex) {
			// A DB error during the test is logged and the date is still set.
			Debug.log(ex);
		}
		super.setExpectedDateIn(date);
		return null;
	}
	/**
	 * Called internally to load a checkout from a row and set it to the item.
	 */
	SMPL_ITEM_CHECKOUT(ResultSet res, SMPL_ITEM item) throws SQLException {
		this.item = item;
		this.set(res);
	}

	/**
	 * Gets the checkout of this item with the given checkout ID.
	 * @return the checkout, or null if there is none.
	 */
	public static SMPL_ITEM_CHECKOUT getCheckout(Connection conn, SMPL_ITEM item, int nKeyCheckoutID)
	throws SQLException {
		SMPL_ITEM_CHECKOUT ck = null;
		ResultSet res = getMatchingRowsR(conn, item.getDBID(), item.getSampleKitID(), nKeyCheckoutID);
		// Only the first matching row is used.
		if (res.next()) {
			ck = new SMPL_ITEM_CHECKOUT(res, item);
		}
		close(res);
		return ck;
	}
	/**
	 * Gets the open checkout (no DateIn) for this item.
	 * @return the checkout, or null if the item is not checked out.
	 */
	public static SMPL_ITEM_CHECKOUT getCurrentCheckout(Connection conn, SMPL_ITEM item)
	throws SQLException {
		SMPL_ITEM_CHECKOUT ck = null;
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_CHECKOUT "
			+ " WHERE DBID = " + quote(item.getDBID())
			+ " AND SampleKitID = " + item.getSampleKitID()
			+ " AND DateIn IS NULL";
		// If several open rows exist, only the first is returned.
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			ck = new SMPL_ITEM_CHECKOUT(res, item);
		}
		close(res);
		return ck;
	}
	/**
	 * Gets all checkouts of this kit, ordered by checkout ID.
	 */
	public static SMPL_ITEM_CHECKOUT[] getKitCheckouts(Connection conn, SMPL_ITEM item)
	throws SQLException {
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_CHECKOUT "
			+ " WHERE DBID = " + quote(item.getDBID())
			+ " AND SampleKitID = " + item.getSampleKitID()
			+ " ORDER BY CheckoutID ";
		return loadObjects(conn, strQuery, item);
	}
	/**
	 * Gets this users checkedout items. I do sort priority by how close we
	 * are to the expected checkin.
	 * @param conn
	 * @param strUserID
	 * @return array of items.
	 * @throws SQLException
	 */
	public static SMPL_ITEM_CHECKOUT[] getMyCurrentCheckout(Connection conn, String strUserID)
	throws SQLException {
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_CHECKOUT "
			+ " WHERE UserID = " + quote(strUserID)
			+ " AND DateIn IS NULL"
			+ " ORDER BY ExpectedDateIn";
		// Loaded with a null item; each checkout loads its own sample when needed.
		return loadObjects(conn, strQuery, null);
	}

	/**
	 * Gets the total list of late checkouts. Any open checkout having a
	 * ExpectedDateIn less than the current time is part of this list; if a
	 * user is given, only that user's checkouts are included.
	 * @param conn
	 * @param strUserID
	 * @return array of items.
	 * @throws SQLException
	 */
	public static SMPL_ITEM_CHECKOUT[] getCurrentLateCheckout(Connection conn, String strUserID)
	throws SQLException {
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_CHECKOUT "
			+ " WHERE DateIn IS NULL"
			+ " AND ExpectedDateIn < " + quote(conn, getDBTime(conn));
		if (!StringExtras.isBlankNULL(strUserID))
			strQuery += " AND UserID = " + quote(strUserID);
		return loadObjects(conn, strQuery, null);
	}
	/**
	 * Gets the open checkouts whose DateOut lies in the given timeframe.
	 * @param conn
	 * @param strStartDate
	 * @param strEndDate
	 * @return array of items.
	 * @throws SQLException
	 */
	public static SMPL_ITEM_CHECKOUT[] getCheckoutHistory(Connection conn,
		String strStartDate,
		String strEndDate)
		throws SQLException {

		// Both bounds are parsed from strings. The DB time is passed as the current time for the
		// timeframe query.
		FromToTimeframe_data data = new FromToTimeframe_data();

		data.parseFrom(strStartDate);
		data.parseTo(strEndDate);


		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_CHECKOUT "
			+ " WHERE DateIn IS NULL"
			+ " AND " + data.getQuery(conn, "DateOut", DBObject.getDBTime(conn));

		return loadObjects(conn, strQuery, null);
	}
	/**
	 * Loads all checkouts returned by the query.
	 */
	public static SMPL_ITEM_CHECKOUT[] loadObjects(Connection conn, String strQuery, SMPL_ITEM item)
	throws SQLException {
		SMPL_ITEM_CHECKOUT[] a = null;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while
		(res.next()) {
			v.add(new SMPL_ITEM_CHECKOUT(res, item));
		}
		close(res);
		// No rows gives an empty array, never null.
		a = new SMPL_ITEM_CHECKOUT[v.size()];
		for (int nIndex = 0; nIndex < a.length; nIndex++) {
			a[nIndex] = (SMPL_ITEM_CHECKOUT) v.get(nIndex);
		}
		return a;
	}
}
