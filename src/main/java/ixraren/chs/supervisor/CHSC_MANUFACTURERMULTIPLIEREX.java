/*
 * Turns rows of the manufacturer multiplier table into objects of this class, either as a blank
 * row tied to one manufacturer or one per row of a result set. The two static lookups run a query,
 * build an object from each row, close the result set and then copy the list into a typed array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_MANUFACTURERMULTIPLIEREX;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_MANUFACTURERMULTIPLIEREX extends _CHSC_MANUFACTURERMULTIPLIEREX
{
	public CHSC_MANUFACTURERMULTIPLIEREX(CHSC_MANUFACTURERS mfg) throws SQLException
	{
		// Fields are reset first so the new row gets only the owning manufacturer's ID.
		clear(null);
		setManufacturerID(mfg.getManufacturerID());
	}
	public CHSC_MANUFACTURERMULTIPLIEREX(ResultSet res) throws SQLException
	{
		set(res);
	}
	public static CHSC_MANUFACTURERMULTIPLIEREX[] getAllRows(Connection conn) throws SQLException
	{
		ResultSet res = getAllRowsR(conn);
		Vector v = new Vector();
		while (res.next())
		{
			v.add(new CHSC_MANUFACTURERMULTIPLIEREX(res));
		}
		// Every row is read into its own object before the result set is closed.
		close(res);
		CHSC_MANUFACTURERMULTIPLIEREX[] a = new CHSC_MANUFACTURERMULTIPLIEREX[v.size()];
		for (int nIndex=0; nIndex < v.size(); nIndex++)
		{
			a[nIndex] = (CHSC_MANUFACTURERMULTIPLIEREX) v.get(nIndex);
		}
		return a;
	}
	public static CHSC_MANUFACTURERMULTIPLIEREX[] getMatchingRows(Connection conn, String strKeyManufacturerID, String strKeyClassID, String strKeyDistributorID) throws SQLException
	{
		ResultSet res = getMatchingRowsR(conn,strKeyManufacturerID, strKeyClassID, strKeyDistributorID);
		Vector v = new Vector();
		while (res.next())
		{
			v.add(new CHSC_MANUFACTURERMULTIPLIEREX(res));
		}
		close(res);
		// The array is sized from the list, so a query with no rows returns a zero-length array,
		// not null.
		CHSC_MANUFACTURERMULTIPLIEREX[] a = new CHSC_MANUFACTURERMULTIPLIEREX[v.size()];
		for (int nIndex=0; nIndex < v.size(); nIndex++)
		{
			a[nIndex] = (CHSC_MANUFACTURERMULTIPLIEREX) v.get(nIndex);
		}
		return a;
	}
}
