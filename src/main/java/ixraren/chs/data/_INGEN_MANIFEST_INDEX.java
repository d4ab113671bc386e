package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *      Data object mapped onto table INGEN_MANIFEST_INDEX.
 */

public abstract class _INGEN_MANIFEST_INDEX extends DBObject
{
/**
 *     Column Index constants for this table.
 */
	public static final int DB_COL_Version                     = 1;
	public static final int DB_COL_VersionRelease              = 2;
	public static final int DB_COL_Ready                       = 3;
	public static final int DB_COL_ActiveRelease               = 4;

/**
 *     Member field declarations for each field in the table.
 */
	protected String strKeyVersion;
	protected String strKeyVersionRelease;
	protected String strVersion;
	protected String strVersionRelease;
	protected String strReady;
	protected String strActiveRelease;

	/**
	 * The ResultSet must be positioned on a row whose columns are in getSelectListS order.
	 */
	public _INGEN_MANIFEST_INDEX(ResultSet r1) throws SQLException { set(r1); }
	public _INGEN_MANIFEST_INDEX() throws SQLException { clear(null); clearKeys(null); }

/**
 *     Interrogate this object to get a value in String format for a field by name.
 */
	public String get(String strFieldName)
	{
		// A null field name throws NullPointerException. An unknown name returns null.
		if(strFieldName.compareToIgnoreCase("Version")==0)
			return(strVersion);
		if(strFieldName.compareToIgnoreCase("VersionRelease")==0)
			return(strVersionRelease);
		if(strFieldName.compareToIgnoreCase("Ready")==0)
			return(strReady);
		if(strFieldName.compareToIgnoreCase("ActiveRelease")==0)
			return(strActiveRelease);
		return(null);
	}

/**
 *     Interrogate this object to set a value in String format for a field by name.
 */
	public void setByName(String strFieldName,String strValue)
	{
		// Each test is independent, so an unknown name changes nothing and is not reported.
		if(strFieldName.compareToIgnoreCase("Version")==0)
			setVersion(strValue);
		if(strFieldName.compareToIgnoreCase("VersionRelease")==0)
			setVersionRelease(strValue);
		if(strFieldName.compareToIgnoreCase("Ready")==0)
			setReady(strValue);
		if(strFieldName.compareToIgnoreCase("ActiveRelease")==0)
			setActiveRelease(strValue);
	}

/**
 *     Interrogate this object to get a value in String format for a field by index.
 */
	public String get(int iCol)
	{
		if(iCol==DB_COL_Version)
			return(getVersion());
		if(iCol==DB_COL_VersionRelease)
			return(getVersionRelease());
		if(iCol==DB_COL_Ready)
			return(getReady());
		if(iCol==DB_COL_ActiveRelease)
			return(getActiveRelease());
		return(null);
	}

/**
 *     Interrogate the object to get the maximum allowance length of a field by index.
 */
	public int getFieldLength(int iCol)
	{
		// Returns -1 for an index outside 1 to 4.
		if(iCol==DB_COL_Version)
			return(32);
		if(iCol==DB_COL_VersionRelease)
			return(32);
		if(iCol==DB_COL_Ready)
			return(1);
		if(iCol==DB_COL_ActiveRelease)
			return(1);
		return(-1);
	}

/**
 *     Interrogate the object to get the maximum allowance length of a field by name.
 */
	public int getFieldLength(String strFieldName)
	{
		if(strFieldName.compareToIgnoreCase("Version")==0)
			return(32);
		if(strFieldName.compareToIgnoreCase("VersionRelease")==0)
			return(32);
		if(strFieldName.compareToIgnoreCase("Ready")==0)
			return(1);
		if(strFieldName.compareToIgnoreCase("ActiveRelease")==0)
			return(1);
		return(-1);
	}

/**
 *     Interrogate this object to set a value in String format for a field by index.
 */
	public void set(int iCol,String strValue)
	{
		if(iCol==DB_COL_Version)
			setVersion(strValue);
		if(iCol==DB_COL_VersionRelease)
			setVersionRelease(strValue);
		if(iCol==DB_COL_Ready)
			setReady(strValue);
		if(iCol==DB_COL_ActiveRelease)
			setActiveRelease(strValue);
	}
/**
 *     Return the "Select-List" of fields used in the SQL select statement.
 */
	public String getSelectList() { return(getSelectListS()); }
/**
 *     Return the "Select-List" of fields used to form the SQL statement.
 */
	public static String getSelectListS()
	{
		return(conditionSelectListS(
    "VERSION,VERSIONRELEASE,READY,ACTIVERELEASE"));
	}
/**
 *     Return the name of the table that is mapped onto this data object.
 */
	public String getTableName() { return("INGEN_MANIFEST_INDEX"); }
/**
 *     Return the name of the table that is mapped onto this data object.
 */
	public static String getTableNameS() { return("INGEN_MANIFEST_INDEX"); }

/**
 *     set all fields to empty
 */
	public void clear(Connection conn) throws SQLException
	{
	 	bNew=true;
		strVersion="";
		strVersionRelease="";
		strReady="";
		strActiveRelease="";
	}
/**
 *     clear the key fields 
 */
	public void clearKeys(Connection conn) throws SQLException
	{
	 	// The strKey* snapshot is not reset here. It only changes in set(ResultSet), insert and update.
	 	bNew=true;
		strVersion="";
		strVersionRelease="";
	}
/**
 *     Copy the current data from the supplied ResultSet.
 */
	public void set(ResultSet r1) throws SQLException
	{
	 	bNew=false;
        bDirty=false;
		// Columns are read by position, so the order of getSelectListS must stay VERSION,
		// VERSIONRELEASE, READY, ACTIVERELEASE, matching DB_COL_* 1 to 4. A NULL column stays null
		// and is not passed to rtrim.
		strVersion=r1.getString(DB_COL_Version);
		if(strVersion!=null)
			strVersion=StringExtras.rtrim(strVersion);
		strVersionRelease=r1.getString(DB_COL_VersionRelease);
		if(strVersionRelease!=null)
			strVersionRelease=StringExtras.rtrim(strVersionRelease);
		strReady=r1.getString(DB_COL_Ready);
		if(strReady!=null)
			strReady=StringExtras.rtrim(strReady);
		strActiveRelease=r1.getString(DB_COL_ActiveRelease);
		if(strActiveRelease!=null)
			strActiveRelease=StringExtras.rtrim(strActiveRelease);
		// Snapshot of the loaded keys. getWhereFilter uses these, so update and delete still
		// target the row as read even after setVersion or setVersionRelease changed the current
		// values.
		strKeyVersion=strVersion;
		strKeyVersionRelease=strVersionRelease;
	}
	public void copyAll(_INGEN_MANIFEST_INDEX other)
	{
		// Keys and flags are not copied. Update or delete afterwards still act on this object's
		// own loaded row.
		strVersion=other.strVersion;
		strVersionRelease=other.strVersionRelease;
		strReady=other.strReady;
		strActiveRelease=other.strActiveRelease;
	}
/**
 *     Insert the current field values as a new row in this object's table.
 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" +
    conditionSelectListS("VERSION,VERSIONRELEASE,READY,ACTIVERELEASE") +
           ")VALUES(?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Version,strVersion);
			stmt.setString(DB_COL_VersionRelease,strVersionRelease);
			stmt.setString(DB_COL_Ready,strReady);
			stmt.setString(DB_COL_ActiveRelease,strActiveRelease);
			stmt.execute();
		}
		// Keys are snapshotted only after execute succeeds, so a failed insert leaves the previous
		// keys and flags in place.
		strKeyVersion=strVersion;
		strKeyVersionRelease=strVersionRelease;
		bDirty=false;
        bNew=false;
		postInsert(conn);
 	}
/**
 *     Update the row identified by the current keys in this object's table.
 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
        String strQuery=("UPDATE " + getTableName() + " SET " +
            conditionSelectListS("VERSION=?,VERSIONRELEASE=?,READY=?,ACTIVERELEASE=? ")
             + getWhereFilter(conn));
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Version,strVersion);
			stmt.setString(DB_COL_VersionRelease,strVersionRelease);
			stmt.setString(DB_COL_Ready,strReady);
			stmt.setString(DB_COL_ActiveRelease,strActiveRelease);
			stmt.execute();
			// Cleared only after execute returns. An exception leaves the object dirty.
			bDirty=false;
			strKeyVersion = strVersion;
			strKeyVersionRelease = strVersionRelease;
		}
        postUpdate(conn);
	}
/**
 *     Generate the standard "drill-down" where filter for the current row.
 */
	public String getWhereFilter(Connection conn)
	{
		// Built from the key snapshot, not the current fields. This lets update rewrite the key
		// columns themselves.
		String strQuery=" WHERE Version = " + quote(conn,strKeyVersion) + 
                " AND VersionRelease = " + quote(conn,strKeyVersionRelease);
        return(strQuery);
	}
/**
 *     Delete the current row based on keys currently in the object instance.
 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
        String strQuery="DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// bNew is left false, so a later insert must be requested explicitly.
		bDirty=false;
        postDelete(conn);
	}
/**
 *     Retrieve the value of data field Version.
 */
	public String getVersion() { return(strVersion); }
/**
 *     Retrieve the value of data field VersionRelease.
 */
	public String getVersionRelease() { return(strVersionRelease); }
/**
 *     Retrieve the value of data field Ready.
 */
	public String getReady() { return(strReady); }
/**
 *     Retrieve the value of data field ActiveRelease.
 */
	public String getActiveRelease() { return(strActiveRelease); }

/**
 *     Assign a value to data field Version.
 */
	public void setVersion(String strNewVersion)
	{
		// bDirty is set only when isChange reports a difference. Assigning the same value keeps a
		// clean object clean.
		if(isChange(strVersion,strNewVersion))
		{
			// The limit of 32 must match getFieldLength for DB_COL_Version.
			strVersion=testLenAndSet(strNewVersion,32);
			bDirty=true;
		}
	}
/**
 *     Assign a value to data field VersionRelease.
 */
	public void setVersionRelease(String strNewVersionRelease)
	{
		if(isChange(strVersionRelease,strNewVersionRelease))
		{
			strVersionRelease=testLenAndSet(strNewVersionRelease,32);
			bDirty=true;
		}
	}
/**
 *     Assign a value to data field Ready.
 */
	public void setReady(String strNewReady)
	{
		if(isChange(strReady,strNewReady))
		{
			// The limit of 1 must match getFieldLength for DB_COL_Ready.
			strReady=testLenAndSet(strNewReady,1);
			bDirty=true;
		}
	}
/**
 *     Assign a value to data field ActiveRelease.
 */
	public void setActiveRelease(String strNewActiveRelease)
	{
		if(isChange(strActiveRelease,strNewActiveRelease))
		{
			strActiveRelease=testLenAndSet(strNewActiveRelease,1);
			bDirty=true;
		}
	}
/**
 *     Return a ResultSet over all rows of the table.
 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here because closing it would also close the returned
		// ResultSet. Closing the ResultSet closes it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery="SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
/**
 *     Return a ResultSet over the rows matching the given non-null key values.
 */
	public static ResultSet getMatchingRowsR(Connection conn,String strWhereVersion,String strWhereVersionRelease) throws SQLException
	{
		String strW=" WHERE ";
		String strQuery="SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null argument drops that condition. With both null, every row is returned, as in
		// getAllRowsR.
		if(strWhereVersion!=null)
		{
			strQuery+=strW + " Version = " + quote(conn,strWhereVersion);
			// After the first condition, later ones are joined with AND instead of WHERE.
			strW=" AND ";
		}
		if(strWhereVersionRelease!=null)
		{
			strQuery+=strW + " VersionRelease = " + quote(conn,strWhereVersionRelease);
			strW=" AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
