/*
 * Maps one row of the OASIS_NETWORK table, keyed by IPAddress, to a mutable object with
 * name-based, column-number and typed field access. Rows load through set(ResultSet) from the
 * static query helpers, setters mark bDirty, and insert, update and delete write back between the
 * inherited pre and post hooks. Update and delete find the row through strKeyIPAddress, which
 * set(rs), insert and update refresh, so the key can be changed and written back in one update.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * OASIS_NETWORK
 */

public abstract class _OASIS_NETWORK extends DBObject
{
	/**
	 * Column positions shared by set(rs) reads and by the insert and update binds; they follow the
	 * IPADDRESS, NETWORKNAME, NETWORKKIND select-list order.
	 */
	public static final int DB_COL_IPAddress = 1;
	public static final int DB_COL_NetworkName = 2;
	public static final int DB_COL_NetworkKind = 3;

	/**
	 * Key snapshot from load, insert or update; the WHERE clause uses it, so update can change IPAddress
	 * and still find the stored row.
	 */
	protected String strKeyIPAddress;

	protected String strIPAddress;
	protected String strNetworkName;
	protected String strNetworkKind;

	public _OASIS_NETWORK(ResultSet rs) throws SQLException
	{
		set(rs);
	}

	public _OASIS_NETWORK() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Case-insensitive name match; an unknown name gives null and a null name throws
	 * NullPointerException.
	 */
	public String get(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("IPAddress") == 0) 
		{
			return strIPAddress;
		}
		else
		if (strFieldName.compareToIgnoreCase("NetworkName") == 0) 
		{
			return strNetworkName;
		}
		else
		if (strFieldName.compareToIgnoreCase("NetworkKind") == 0) 
		{
			return strNetworkKind;
		}
		return null;
	}

	/**
	 * Unknown names are ignored; known ones go through the setters, so length limits and dirty
	 * tracking apply.
	 */
	public void setByName(String strFieldName, String strValue)
	{
		if (strFieldName.compareToIgnoreCase("IPAddress") == 0) 
		{
			setIPAddress(strValue);
		}
		if (strFieldName.compareToIgnoreCase("NetworkName") == 0) 
		{
			setNetworkName(strValue);
		}
		if (strFieldName.compareToIgnoreCase("NetworkKind") == 0) 
		{
			setNetworkKind(strValue);
		}
	}

	public String get(int nFieldNo)
	{
		if (nFieldNo == DB_COL_IPAddress)
		{
			return getIPAddress();
		}
		if (nFieldNo == DB_COL_NetworkName)
		{
			return getNetworkName();
		}
		if (nFieldNo == DB_COL_NetworkKind)
		{
			return getNetworkKind();
		}
		return null;
	}

	/**
	 * Limits equal the lengths the setters pass to testLenAndSet; -1 means an unknown column.
	 */
	public int getFieldLength(int nFieldNo)
	{
		if (nFieldNo == DB_COL_IPAddress)
		{
			return 256;
		}
		if (nFieldNo == DB_COL_NetworkName)
		{
			return 256;
		}
		if (nFieldNo == DB_COL_NetworkKind)
		{
			return 1;
		}
		return -1;
	}

	public int getFieldLength(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("IPAddress") == 0) 
		{
			return 256;
		}
		if (strFieldName.compareToIgnoreCase("NetworkName") == 0) 
		{
			return 256;
		}
		if (strFieldName.compareToIgnoreCase("NetworkKind") == 0) 
		{
			return 1;
		}
		return -1;
	}

	public void set(int nFieldNo, String strValue)
	{
		if (nFieldNo == DB_COL_IPAddress) 
		{
			setIPAddress(strValue);
		}
		if (nFieldNo == DB_COL_NetworkName) 
		{
			setNetworkName(strValue);
		}
		if (nFieldNo == DB_COL_NetworkKind) 
		{
			setNetworkKind(strValue);
		}
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("IPADDRESS,NETWORKNAME,NETWORKKIND");
	}


	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "OASIS_NETWORK";
	}

	/**
	 * Only the values and bNew are reset; bDirty and strKeyIPAddress keep what they held.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strIPAddress = "";
		strNetworkName = "";
		strNetworkKind = "";
	}

	/**
	 * Resets only the key column; strKeyIPAddress stays null until set(rs), insert or update.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strIPAddress = "";
	}

	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strIPAddress = rs.getString(DB_COL_IPAddress);
		if (strIPAddress != null)
		{
			strIPAddress = StringExtras.rtrim(strIPAddress);
		}
		strNetworkName = rs.getString(DB_COL_NetworkName);
		if (strNetworkName != null)
		{
			strNetworkName = StringExtras.rtrim(strNetworkName);
		}
		strNetworkKind = rs.getString(DB_COL_NetworkKind);
		if (strNetworkKind != null)
		{
			strNetworkKind = StringExtras.rtrim(strNetworkKind);
		}
		// Snapshot taken from the trimmed value, so later WHERE clauses compare against the
		// trimmed key.
		strKeyIPAddress = strIPAddress;
	}

	/**
	 * Copies the value fields only; bNew, bDirty and strKeyIPAddress stay with this object.
	 */
	public void copyAll(_OASIS_NETWORK src)
	{
		strIPAddress = src.strIPAddress;
		strNetworkName = src.strNetworkName;
		strNetworkKind = src.strNetworkKind;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String query = "INSERT INTO " + getTableName() + "(" +
				conditionSelectListS("IPADDRESS,NETWORKNAME,NETWORKKIND") + 
			")VALUES(?,?,?)";
		try (
			PreparedStatement stmt = conn.prepareStatement(query)
		) {
				stmt.setString(DB_COL_IPAddress, strIPAddress);
				stmt.setString(DB_COL_NetworkName, strNetworkName);
				stmt.setString(DB_COL_NetworkKind, strNetworkKind);

				stmt.execute();
		}
		// Runs only once execute has returned; a failed insert leaves the object new with its old
		// snapshot.
		strKeyIPAddress = strIPAddress;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET binds the current address while the WHERE part uses the old snapshot; for example a
		// row loaded with address A and given setIPAddress(B) is updated WHERE IPAddress =
		// quote(A), after which strKeyIPAddress becomes B.
		String query = "UPDATE " + getTableName() + " SET " +
			conditionSelectListS("IPADDRESS=?,NETWORKNAME=?,NETWORKKIND=? ") + getWhereFilter(conn);
		try (
			PreparedStatement stmt = conn.prepareStatement(query)
		) {
				stmt.setString(DB_COL_IPAddress, strIPAddress);
				stmt.setString(DB_COL_NetworkName, strNetworkName);
				stmt.setString(DB_COL_NetworkKind, strNetworkKind);

				stmt.execute();
				bDirty = false;
				// Set inside the try, after execute, so an exception keeps the old key for a
				// retry.
				strKeyIPAddress = strIPAddress;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String query = " WHERE IPAddress = " + quote(conn, strKeyIPAddress) + "";
		return query;
	}

	/**
	 * bNew stays false after the row is deleted; only bDirty is cleared.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String query = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (
			Statement stmt = conn.createStatement()
		) {
				stmt.execute(query);
		}
		bDirty = false;
		postDelete(conn);
	}


	public String getIPAddress()
	{
		return strIPAddress;
	}

	public String getNetworkName()
	{
		return strNetworkName;
	}

	public String getNetworkKind()
	{
		return strNetworkKind;
	}

	public void setIPAddress(String strValue)
	{
		if (isChange(strIPAddress, strValue))
		{
			strIPAddress = testLenAndSet(strValue, 256);
			bDirty = true;
		}
	}

	public void setNetworkName(String strValue)
	{
		if (isChange(strNetworkName, strValue))
		{
			strNetworkName = testLenAndSet(strValue, 256);
			bDirty = true;
		}
	}

	public void setNetworkKind(String strValue)
	{
		if (isChange(strNetworkKind, strValue))
		{
			strNetworkKind = testLenAndSet(strValue, 1);
			bDirty = true;
		}
	}

	/**
	 * The caller owns the returned ResultSet; closing it closes the Statement created
	 * here.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + "";
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}


	/**
	 * Passing null leaves the query without a WHERE clause, so it returns every row, just as
	 * getAllRowsR does.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,  String strIPAddress) throws SQLException
	{
		String qWhere = " WHERE ";
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + "";
		if (strIPAddress != null)
		{
			query += qWhere + " IPAddress = " + quote(conn, strIPAddress);
			qWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			// On failure the Statement is closed here before the exception is rethrown; on success
			// closing the ResultSet closes it.
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
