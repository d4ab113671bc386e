/*
 * Maps one row of OSW_SESSION_USER_PREFERENCES, keyed by UserID, SessionID, SysSignature and
 * VarName, onto fields, and reads and writes that row over JDBC. Values arrive through
 * set(ResultSet), the typed setters, or the name and index dispatchers, which all lead to the same
 * fields and set bDirty only on a change. insert and update bind the five columns by their DB_COL_
 * index between the base class hooks, and update and delete filter on the four key copies. The
 * static query methods return open result sets for the ResultSet constructor to load.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

@SuppressWarnings("unused")
public abstract class _OSW_SESSION_USER_PREFERENCES extends DBObject
{

// ---------------------------------------------------------
// CONSTANT DECLARATIONS
// ---------------------------------------------------------

public static final int DB_COL_UserID = 1;
/**
 * Each index is both the ResultSet column read in set(ResultSet) and the parameter bound in insert
 * and update, so the constants must follow the column order in getSelectListS, insert and update.
 */
public static final int DB_COL_SessionID = 2;
public static final int DB_COL_SysSignature = 3;
public static final int DB_COL_VarName = 4;
public static final int DB_COL_VarValue = 5;


// ---------------------------------------------------------
// MEMBER FIELDS
// ---------------------------------------------------------

protected String strKeyUserID;

protected int nKeySessionID;

/**
 * Key copies are set only on load, insert and update; update and delete locate the row by them even after
 * the setters change the visible values.
 */
protected String strKeySysSignature;

protected String strKeyVarName;

protected String strUserID;

protected int nSessionID;

protected String strSysSignature;

protected String strVarName;

/**
 * The one column outside the key: clearKeys leaves it alone and getWhereFilter never filters on
 * it.
 */
protected String strVarValue;


// ---------------------------------------------------------
// PUBLIC METHODS
// ---------------------------------------------------------

public _OSW_SESSION_USER_PREFERENCES(ResultSet rs) throws SQLException
{
	
	set(rs);
	
}


public _OSW_SESSION_USER_PREFERENCES() throws SQLException
{
	clear(null);
	clearKeys(null);
	
}


/**
 * Looks up the column name without regard to case: SessionID comes back as decimal text, an
 * unknown name gives null, and a null name throws NullPointerException.
 */
public String get(String fld)
{
	
	if( fld.compareToIgnoreCase("UserID") == 0 )
	{
		return strUserID;
	}
	
	if( fld.compareToIgnoreCase("SessionID") == 0 )
	{
		return nSessionID + "";
	}
	
	if( fld.compareToIgnoreCase("SysSignature") == 0 )
	{
		return strSysSignature;
	}
	
	if( fld.compareToIgnoreCase("VarName") == 0 )
	{
		return strVarName;
	}
	
	if( fld.compareToIgnoreCase("VarValue") == 0 )
	{
		return strVarValue;
	}
	
	return null;
	
}


/**
 * Only the setter whose column name matches runs; SessionID text goes through intOrZero first, and
 * an unknown name changes nothing.
 */
public void setByName(String fld, String v)
{
	
	if( fld.compareToIgnoreCase("UserID") == 0 )
	{
		setUserID(v);
	}
	
	if( fld.compareToIgnoreCase("SessionID") == 0 )
	{
		setSessionID( intOrZero(v) );
	}
	
	if( fld.compareToIgnoreCase("SysSignature") == 0 )
	{
		setSysSignature(v);
	}
	
	if( fld.compareToIgnoreCase("VarName") == 0 )
	{
		setVarName(v);
	}
	
	if( fld.compareToIgnoreCase("VarValue") == 0 )
	{
		setVarValue(v);
	}
	return;
	
}


/**
 * Reads through the getters by DB_COL_ index; an index other than 1 to 5 gives null.
 */
public String get(int fld)
{
	
	if( fld == DB_COL_UserID )
	{
		return getUserID();
	}
	
	if( fld == DB_COL_SessionID )
	{
		return getSessionID() + "";
	}
	
	if( fld == DB_COL_SysSignature )
	{
		return getSysSignature();
	}
	
	if( fld == DB_COL_VarName )
	{
		return getVarName();
	}
	
	if( fld == DB_COL_VarValue )
	{
		return getVarValue();
	}
	return null;
	
}


/**
 * The limits match what the setters pass to testLenAndSet: 32 for UserID and 128 for SysSignature
 * and VarName. -1 marks SessionID, VarValue (whose setter also passes -1) and any unknown index.
 */
public int getFieldLength(int fld)
{
	
	if( fld == DB_COL_UserID )
	{
		return 32;
	}
	
	if( fld == DB_COL_SessionID )
	{
		return -1;
	}
	
	if( fld == DB_COL_SysSignature )
	{
		return 128;
	}
	
	if( fld == DB_COL_VarName )
	{
		return 128;
	}
	
	if( fld == DB_COL_VarValue )
	{
		return -1;
	}
	return -1;
	
}


/**
 * Same limits, looked up by column name without regard to case.
 */
public int getFieldLength(String fld)
{
	
	if( fld.compareToIgnoreCase("UserID") == 0 )
	{
		return 32;
	}
	
	if( fld.compareToIgnoreCase("SessionID") == 0 )
	{
		return -1;
	}
	
	if( fld.compareToIgnoreCase("SysSignature") == 0 )
	{
		return 128;
	}
	
	if( fld.compareToIgnoreCase("VarName") == 0 )
	{
		return 128;
	}
	
	if( fld.compareToIgnoreCase("VarValue") == 0 )
	{
		return -1;
	}
	return -1;
	
}


/**
 * Index form of setByName; an index with no column is ignored.
 */
public void set(int fld, String v)
{
	
	if( fld == DB_COL_UserID )
	{
		setUserID(v);
	}
	
	if( fld == DB_COL_SessionID )
	{
		setSessionID( intOrZero(v) );
	}
	
	if( fld == DB_COL_SysSignature )
	{
		setSysSignature(v);
	}
	
	if( fld == DB_COL_VarName )
	{
		setVarName(v);
	}
	
	if( fld == DB_COL_VarValue )
	{
		setVarValue(v);
	}
	return;
	
}


public String getSelectList()
{
	return getSelectListS();
}


public static String getSelectListS()
{
	return conditionSelectListS("USERID,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE");
}


@Override
public String getTableName()
{
	return "OSW_SESSION_USER_PREFERENCES";
}


public static String getTableNameS()
{
	return "OSW_SESSION_USER_PREFERENCES";
}


/**
 * Resets only the visible values and bNew; bDirty and the key copies keep their old values.
 */
public void clear(Connection con) throws SQLException
{
	
	bNew 		   = true;
	strUserID  	   = "";
	nSessionID 	   = 0;
	strSysSignature = "";
	strVarName 	   = "";
	strVarValue    = "";
	
}


public void clearKeys(Connection con) throws SQLException
{
	
	bNew 		   = true;
	strUserID  	   = "";
	nSessionID 	   = 0;
	strSysSignature = "";
	strVarName 	   = "";
	
}


/**
 * Marks the loaded row as saved and clean. String columns keep SQL NULL as null and are otherwise
 * right-trimmed, and getInt turns a NULL SessionID into 0.
 */
public void set(ResultSet rs) throws SQLException
{
	
	bNew 				 = false;
	bDirty 				 = false;
	strUserID        	 = rs.getString(DB_COL_UserID);
	// right-trim
	if( strUserID != null )
	{
		strUserID = StringExtras.rtrim(strUserID);
	}
	nSessionID       	 = rs.getInt(DB_COL_SessionID);
	strSysSignature  	 = rs.getString(DB_COL_SysSignature);
	// right-trim
	if( strSysSignature != null )
	{
		strSysSignature = StringExtras.rtrim(strSysSignature);
	}
	strVarName       	 = rs.getString(DB_COL_VarName);
	// right-trim
	if( strVarName != null )
	{
		strVarName = StringExtras.rtrim(strVarName);
	}
	strVarValue      	 = rs.getString(DB_COL_VarValue);
	// right-trim
	if( strVarValue != null )
	{
		strVarValue = StringExtras.rtrim(strVarValue);
	}
	
	// The four key copies take the trimmed values, so the filter matches what the fields show.
	strKeyUserID       = strUserID;
	nKeySessionID      = nSessionID;
	strKeySysSignature = strSysSignature;
	strKeyVarName      = strVarName;
	
}


/**
 * Copies the five column values but no flags or key copies, so an update on this object still
 * filters by its own key copies.
 */
public void copyAll(_OSW_SESSION_USER_PREFERENCES pObj)
{
	
	strUserID          = pObj.strUserID;
	nSessionID         = pObj.nSessionID;
	strSysSignature    = pObj.strSysSignature;
	strVarName         = pObj.strVarName;
	strVarValue        = pObj.strVarValue;
	
}


public void insert(Connection con) throws SQLException
{
	
	// If execute throws, the exception leaves before the key copies and flags are set and before
	// postInsert runs.
	preInsert(con);
	
	String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("USERID,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE") + ")VALUES(?,?,?,?,?)";
	try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
		
		stmt.setString(DB_COL_UserID, strUserID);
		stmt.setInt(DB_COL_SessionID, nSessionID);
		stmt.setString(DB_COL_SysSignature, strSysSignature);
		stmt.setString(DB_COL_VarName, strVarName);
		stmt.setString(DB_COL_VarValue, strVarValue);
		
		stmt.execute();
		
	}
	
	// With the key copies equal to the stored key, a later update or delete finds the new row.
	strKeyUserID       = strUserID;
	nKeySessionID      = nSessionID;
	strKeySysSignature = strSysSignature;
	strKeyVarName      = strVarName;
	bDirty 			   = false;
	bNew 			   = false;
	
	postInsert(con);
	
}


public void update(Connection con) throws SQLException
{
	
	preUpdate(con);
	
	// The filter is built before the key copies change. For example, a row loaded with VarName "a"
	// and renamed to "b" is found by "a", and the copies become "b" only after execute returns.
	String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("USERID=?,SESSIONID=?,SYSSIGNATURE=?,VARNAME=?,VARVALUE=? ") + getWhereFilter(con);
	try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
		stmt.setString(DB_COL_UserID, strUserID);
		stmt.setInt(DB_COL_SessionID, nSessionID);
		stmt.setString(DB_COL_SysSignature, strSysSignature);
		stmt.setString(DB_COL_VarName, strVarName);
		stmt.setString(DB_COL_VarValue, strVarValue);
		
		stmt.execute();
		bDirty = false;
		strKeyUserID       = strUserID;
		nKeySessionID      = nSessionID;
		strKeySysSignature = strSysSignature;
		strKeyVarName      = strVarName;
		
	}
	
	postUpdate(con);
	
}


/**
 * Filters on all four key columns, with each key copy passed through quote and written into the
 * SQL text.
 */
public String getWhereFilter(Connection con)
{
	// Return query portion
	String strQuery = " WHERE UserID = " + quote(con, strKeyUserID) + " AND SessionID" + " = " + quote(con, nKeySessionID) + " AND SysSignature" + " = " + quote(con, strKeySysSignature) + " AND VarName" + " = " + quote(con, strKeyVarName);
	return strQuery;
}


public void delete(Connection con) throws SQLException
{
	
	preDelete(con);
	
	// Afterwards only bDirty is reset; bNew and the key copies are unchanged.
	String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(con);
	try (Statement stmt = con.createStatement())
	{
		stmt.execute(strQuery);
	}
	
	bDirty = false;
	
	postDelete(con);
	
}


public String getUserID()
{
	return strUserID;
}


public int getSessionID()
{
	return nSessionID;
}


public String getSysSignature()
{
	return strSysSignature;
}


public String getVarName()
{
	return strVarName;
}


public String getVarValue()
{
	return strVarValue;
}


/**
 * Assigns only on an actual change, passing the value through testLenAndSet with the 32 limit, and
 * only then sets bDirty.
 */
public void setUserID(String UserID)
{
	
	if( isChange(strUserID, UserID) )
	{
		strUserID = testLenAndSet(UserID, 32);
		bDirty = true;
	}
	
}


public void setSessionID(int SessionID)
{
	
	if( nSessionID != SessionID )
	{
		nSessionID = SessionID;
		bDirty = true;
	}
	
}


public void setSysSignature(String SysSignature)
{
	
	if( isChange(strSysSignature, SysSignature) )
	{
		strSysSignature = testLenAndSet(SysSignature, 128);
		bDirty = true;
	}
	
}


public void setVarName(String VarName)
{
	
	if( isChange(strVarName, VarName) )
	{
		strVarName = testLenAndSet(VarName, 128);
		bDirty = true;
	}
	
}


/**
 * VarValue passes -1 to testLenAndSet, the same value that getFieldLength reports for this column.
 */
public void setVarValue(String VarValue)
{
	
	if( isChange(strVarValue, VarValue) )
	{
		strVarValue = testLenAndSet(VarValue, -1);
		bDirty = true;
	}
	
}

/**
 * The caller must close the returned ResultSet, which also closes its Statement.
 */
public static ResultSet getAllRowsR(Connection con) throws SQLException
{
	
	// Create statement
	Statement stmt = con.createStatement();
	// If the query fails, the catch closes the Statement, since no ResultSet exists to close it.
	stmt.closeOnCompletion();
	
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	// Return result
	try
	{
		return stmt.executeQuery(strQuery);
	}
	catch (SQLException e)
	{
		stmt.close();
		throw e;
	}
	
}


/**
 * UserID, SysSignature and VarName filters are added only when they are non-null, while SessionID
 * is always filtered. For example, (null, 3, null, null) selects every row with SessionID 3.
 */
public static ResultSet getMatchingRowsR(Connection con, String strUserID, int nSessionID, String strSysSignature, String strVarName) throws SQLException
{
	
	String strWhere = " WHERE ";
	// Start with base.
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	if( strUserID != null )
	{
		strQuery += strWhere + " UserID = " + quote(con, strUserID);
		strWhere = " AND ";
	}
	strQuery += strWhere + " SessionID" + " = " + quote(con, nSessionID);
	strWhere = " AND ";
	if( strSysSignature != null )
	{
		strQuery += strWhere + " SysSignature" + " = " + quote(con, strSysSignature);
		strWhere = " AND ";
	}
	
	if( strVarName != null )
	{
		strQuery += strWhere + " VarName" + " = " + quote(con, strVarName);
		strWhere = " AND ";
	}
	
	// Create statement
	Statement stmt = con.createStatement();
	stmt.closeOnCompletion();
	// Return result
	try
	{
		return stmt.executeQuery(strQuery);
	}
	catch (SQLException e)
	{
		stmt.close();
		throw e;
	}
	
}

}
