package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_LOCATION;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.NString;

/**
 * Interface for the location table
 *
 */
public class CHSC_LOCATION extends _CHSC_LOCATION {
	/**
	 * Parent type for location object(s) (35)
	 */
	public static final int PARENT_TYPE = 35;
	/**
	 * User context object.
	 */
	UserContext context;
	/**
	 * toString method override to provide easier rendering for combo boxes.
	 */
	@Override
	public String toString()
	{
		// This produces, for example, "A1 - Main" for a location with ID A1 and description Main.
		return getLocationID() + " - " + getDescription();
	}
	/**
	 * New use constructor
	 *
	 * @throws java.sql.SQLException
	 */
	public CHSC_LOCATION() throws SQLException
	{
	}
	/**
	 * Server use constructor
	 *
	 * @param res active result set
	 * @throws java.sql.SQLException
	 */
	CHSC_LOCATION(ResultSet res) throws SQLException {
		set(res);
	}
	/**
	 * setContext allows for setting of the "context" object.
	 *
	 * @param context reference
	 */
	public void setContext(UserContext context) {
		this.context = context;
	}
	/**
	 * Load all rows from the locations table. If there are no rows, this
	 * method will return an array of zero length.
	 *
	 * @param conn database connection
	 * @return CHSC_LOCATION[] array of all locations rows
	 * @throws SQLException is an internal SQL problem occurs.
	 */
	public static CHSC_LOCATION[] getAllRows(Connection conn)
			throws SQLException	{
		ResultSet res = getAllRowsR(conn);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new CHSC_LOCATION(res));
		}
		close(res);
		CHSC_LOCATION[] a = new CHSC_LOCATION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (CHSC_LOCATION) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Load all active rows from the locations table. If there are no such rows, this
	 * method will return an array of zero length.
	 *
	 * @param conn database connection
	 * @return CHSC_LOCATION[] array of all active locations rows
	 * @throws SQLException is an internal SQL problem occurs.
	 */
	public static CHSC_LOCATION[] getAllActiveRows(Connection conn)
			throws SQLException	{
		// Filtering happens in Java after all rows are read, not in the query.
		ResultSet res = getAllRowsR(conn);
		ArrayList v = new ArrayList();
		while (res.next()) {
			CHSC_LOCATION loc = new CHSC_LOCATION(res);
			if (loc.isActive())
			{
				v.add(loc);
			}
		}
		close(res);
		CHSC_LOCATION[] a = new CHSC_LOCATION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (CHSC_LOCATION) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Is active accessor returns a boolean value indicating if record is active
	 * or not.
	 * @return boolean indicating if the record is active
	 */
	public boolean isActive()
	{
		// Only an Active value equal to "Y" counts as active; null or any other value is inactive.
		return NString.equals(getActive(), "Y");
	}
	/**
	 * Load the locations table row matching the key value (Location ID)
	 *
	 * @param conn database connection
	 * @param strKeyLocationID for lookup
	 * @return matching location object, or null if not found
	 * @throws SQLException is an internal SQL problem occurs.
	 */
	public static CHSC_LOCATION getLocation(Connection conn, String strKeyLocationID)
			throws SQLException {
		CHSC_LOCATION loc = null;
		// The "\n" ends the leading "--" SQL line comment, so the SELECT is not part of it.
		final String strQuery = "--cache tables=CHSC_LOCATION\n " +
				"SELECT " + CHSC_LOCATION.getSelectListS() +
				" FROM CHSC_LOCATION" +
				"  WHERE LocationID = " + CHSC_LOCATION.quote(strKeyLocationID);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		// Only the first matching row is returned.
		if (res.next()) {
			loc = new CHSC_LOCATION(res);
		}
		close(res);
		return loc;
	}
	/**
	 * Load locations table rows whose Location ID is like the key value
	 *
	 * @param conn database connection
	 * @param strKeyLocationID for lookup
	 * @return array of matching location objects
	 * @throws SQLException is an internal SQL problem occurs.
	 */
	public static CHSC_LOCATION[] getLocationLike(Connection conn, String strKeyLocationID)
			throws SQLException {
		Quote q = Quote.getInstance(conn);
		// Linguistic comparison is started before the query and ended after the rows are read. The
		// LIKE operator and the quoting both come from the same Quote instance.
		q.startLiguisticCompare(conn);
		final String strQuery = "--cache tables=CHSC_LOCATION\n " +
				"SELECT " + CHSC_LOCATION.getSelectListS() +
				" FROM CHSC_LOCATION" +
				"  WHERE LocationID " + q.getLIKE() + q.quote(strKeyLocationID);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new CHSC_LOCATION(res));
		}
		close(res);
		q.endLiguisticCompare(conn);
		CHSC_LOCATION[] a = new CHSC_LOCATION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (CHSC_LOCATION) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Inserts this location and reports the change to the sync trigger.
	 *
	 * @param conn is the connection for the insert operation.
	 * @throws SQLException if a database level error occurs.
	 */
	@Override
	public void insert(Connection conn)
			throws SQLException {
		// The sync trigger is told only after the base insert returns. The last argument is 1 for
		// insert, 2 for update and 3 for delete.
		super.insert(conn);
		SyncTrigger.getInstance().
					didChange(conn, "CHSC_LOCATION", getLocationID(), 0,0, 1500, 1);
	}
	/**
	 * Updates this location and reports the change to the sync trigger.
	 *
	 * @param conn is the connection for the update operation.
	 * @throws SQLException if a database level error occurs.
	 */
	@Override
	public void update(Connection conn)
			throws SQLException {
		super.update(conn);
		SyncTrigger.getInstance().
					didChange(conn, "CHSC_LOCATION", getLocationID(), 0,0, 1500, 2);
	}

	/**
	 * Deletes this location and reports the change to the sync trigger.
	 *
	 * @param conn is the connection for the delete operation.
	 * @throws SQLException if a database level error occurs.
	 */
	@Override
	public void delete(Connection conn)
			throws SQLException	{
		super.delete(conn);
		SyncTrigger.getInstance().
					didChange(conn, "CHSC_LOCATION", getLocationID(), 0,0, 1500, 3);
	}
	/**
	* Return array of locations which seems to be similar to the given
	* search criteria. At least one of the values (one of the two criteria
	* names - either the Location description or the "Location ID")
	* must be similar in order to match.
	*
	* @param context user context
	* @param strDescription description field
	* @param strName is the Location ID
	* @param bActive true if you only care about active/only active records,
	*	false if you care about all records
	* @return array of all locations similar to the criteria provided
	* @throws Exception
	*/
	public static CHSC_LOCATION[] getSimilar(UserContext context,
		String strDescription, String strName, boolean bActive)
		throws Exception
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// strWhere holds the connector for the next condition: " WHERE " first, " AND " after the
		// active filter, and " OR " between description and ID.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_LOCATION";
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);
		if (bActive)
		{
			strQuery += strWhere + "ACTIVE = 'Y' ";
			strWhere = " AND ";
		}
		if (!NString.isBlank(strDescription))
		{
			strQuery += strWhere;
			if (!NString.isBlank(strName))
			{
				// With both criteria, the terms are grouped so the active filter applies to both,
				// e.g. WHERE ACTIVE = 'Y' AND (Description LIKE 'a' OR LocationID LIKE 'b'). With
				// no criteria and bActive false, every row is returned.
				strQuery += "(";
			}
			strQuery += "Description " + q.getLIKE()
				+ q.quote(strDescription) + " ";
			strWhere = " OR ";
		}
		if (!NString.isBlank(strName))
		{
			strQuery += strWhere + "LocationID "
				+ q.getLIKE() + q.quote(strName) + " ";
			if (!NString.isBlank(strDescription))
			{
				strQuery += ")";
			}
		}
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next())
		{
			v.add(new CHSC_LOCATION(res));
		}
		close(res);
		q.endLiguisticCompare(conn);
		CHSC_LOCATION[] locations = new CHSC_LOCATION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			locations[nIndex] = (CHSC_LOCATION) v.get(nIndex);
		}
		return locations;
	}
}
