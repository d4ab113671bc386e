/*
 * Maps one row of the OSW_SESSION_USER_HIT table onto fields, and reads, inserts, updates and
 * deletes that row over JDBC. Values come in through set(ResultSet), the typed setters, or the
 * name and index dispatchers get, set and setByName, which all lead to the same fields; the
 * setters set bDirty only on a real change. insert and update bind every column by its DB_COL_
 * index, and update and delete build their WHERE clause from the key copies. Each write calls its
 * pre hook before the statement and its post hook after it, so a statement that throws skips the
 * post hook. The static query methods return open result sets whose rows the ResultSet constructor
 * can load.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Base class for rows of OSW_SESSION_USER_HIT. A row is identified by UserID, SessionID and
 * SequenceID; the strKey/nKey fields keep the values the row was loaded, inserted or updated with, and
 * update and delete locate the row by them.
 */
@SuppressWarnings("unused")
public abstract class _OSW_SESSION_USER_HIT extends DBObject
{

// ---------------------------------------------------------
// CONSTANT DECLARATIONS
// ---------------------------------------------------------

public static final int DB_COL_UserID = 1;
/**
 * Each DB_COL_ value is both the 1-based ResultSet column that set(ResultSet) reads and the
 * parameter index that insert and update bind. This works because the select list, the INSERT
 * column list and the UPDATE SET list all name the columns in this same order. Reordering one list
 * without the constants would put values in the wrong columns.
 */
public static final int DB_COL_SessionID = 2;
public static final int DB_COL_SequenceID = 3;
public static final int DB_COL_ResourceKind = 4;
public static final int DB_COL_ResourceID = 5;
public static final int DB_COL_PageURL = 6;
public static final int DB_COL_HitDate = 7;
public static final int DB_COL_Status = 8;


// ---------------------------------------------------------
// MEMBER FIELDS
// ---------------------------------------------------------

protected String strKeyUserID;

/**
 * Key fields are written only by set(ResultSet), insert and a successful update; the setters never touch them, so an
 * update can change key columns and still find the original row.
 */
protected int nKeySessionID;

protected int nKeySequenceID;

/**
 * Visible column values: after set(ResultSet), a string column that holds SQL NULL stays null,
 * while clear sets the string columns to empty strings.
 */
protected String strUserID;

protected int nSessionID;

protected int nSequenceID;

protected String strResourceKind;

protected String strResourceID;

protected String strPageURL;

/**
 * After set(ResultSet) this holds a java.sql.Timestamp, because getTimestamp returns that subclass
 * of Date; insert and update rebuild a Timestamp from its millisecond value.
 */
protected Date dateHitDate;

protected String strStatus;


// ---------------------------------------------------------
// PUBLIC METHODS
// ---------------------------------------------------------

public _OSW_SESSION_USER_HIT(ResultSet rs) throws SQLException
{
	
	set(rs);
	
}


/**
 * Starts a new, unsaved row: clear gives each column its default and passes a null Connection to
 * getDBTime for HitDate, then clearKeys marks the row as new.
 */
public _OSW_SESSION_USER_HIT() throws SQLException
{
	clear(null);
	clearKeys(null);
	
}


/**
 * Matches the column name without regard to case, so "userid" and "USERID" both read strUserID.
 * Integers come back as decimal text (SessionID 42 gives "42"), HitDate comes back through getD2S,
 * and an unknown name gives null. A null name throws NullPointerException from
 * compareToIgnoreCase.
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
	
	if( fld.compareToIgnoreCase("SequenceID") == 0 )
	{
		return nSequenceID + "";
	}
	
	if( fld.compareToIgnoreCase("ResourceKind") == 0 )
	{
		return strResourceKind;
	}
	
	if( fld.compareToIgnoreCase("ResourceID") == 0 )
	{
		return strResourceID;
	}
	
	if( fld.compareToIgnoreCase("PageURL") == 0 )
	{
		return strPageURL;
	}
	
	if( fld.compareToIgnoreCase("HitDate") == 0 )
	{
		return getD2S(dateHitDate);
	}
	
	if( fld.compareToIgnoreCase("Status") == 0 )
	{
		return strStatus;
	}
	
	return null;
	
}


/**
 * The names are distinct, so only the setter of the matching column runs, and an unknown name
 * changes nothing. Numeric text passes through intOrZero and date text through getS2D before
 * reaching the setter, so the setter's change check and bDirty still apply.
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
	
	if( fld.compareToIgnoreCase("SequenceID") == 0 )
	{
		setSequenceID( intOrZero(v) );
	}
	
	if( fld.compareToIgnoreCase("ResourceKind") == 0 )
	{
		setResourceKind(v);
	}
	
	if( fld.compareToIgnoreCase("ResourceID") == 0 )
	{
		setResourceID(v);
	}
	
	if( fld.compareToIgnoreCase("PageURL") == 0 )
	{
		setPageURL(v);
	}
	
	if( fld.compareToIgnoreCase("HitDate") == 0 )
	{
		setHitDate( getS2D(v) );
	}
	
	if( fld.compareToIgnoreCase("Status") == 0 )
	{
		setStatus(v);
	}
	return;
	
}


/**
 * Index form of get(String) that reads through the getters; an index outside 1 to 8 gives null.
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
	
	if( fld == DB_COL_SequenceID )
	{
		return getSequenceID() + "";
	}
	
	if( fld == DB_COL_ResourceKind )
	{
		return getResourceKind();
	}
	
	if( fld == DB_COL_ResourceID )
	{
		return getResourceID();
	}
	
	if( fld == DB_COL_PageURL )
	{
		return getPageURL();
	}
	
	if( fld == DB_COL_HitDate )
	{
		return getD2S( getHitDate() );
	}
	
	if( fld == DB_COL_Status )
	{
		return getStatus();
	}
	return null;
	
}


/**
 * Returns the same limit that the matching setter passes to testLenAndSet, for example 32 for
 * UserID and 2048 for PageURL; -1 marks the integer and date columns and any unknown index.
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
	
	if( fld == DB_COL_SequenceID )
	{
		return -1;
	}
	
	if( fld == DB_COL_ResourceKind )
	{
		return 1;
	}
	
	if( fld == DB_COL_ResourceID )
	{
		return 128;
	}
	
	if( fld == DB_COL_PageURL )
	{
		return 2048;
	}
	
	if( fld == DB_COL_HitDate )
	{
		return -1;
	}
	
	if( fld == DB_COL_Status )
	{
		return 32;
	}
	return -1;
	
}


/**
 * Same limits, looked up by column name without regard to case; an unknown name gives -1.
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
	
	if( fld.compareToIgnoreCase("SequenceID") == 0 )
	{
		return -1;
	}
	
	if( fld.compareToIgnoreCase("ResourceKind") == 0 )
	{
		return 1;
	}
	
	if( fld.compareToIgnoreCase("ResourceID") == 0 )
	{
		return 128;
	}
	
	if( fld.compareToIgnoreCase("PageURL") == 0 )
	{
		return 2048;
	}
	
	if( fld.compareToIgnoreCase("HitDate") == 0 )
	{
		return -1;
	}
	
	if( fld.compareToIgnoreCase("Status") == 0 )
	{
		return 32;
	}
	return -1;
	
}


/**
 * Converts text the same way as setByName but chooses the column by its DB_COL_ index; an index
 * with no column is ignored.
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
	
	if( fld == DB_COL_SequenceID )
	{
		setSequenceID( intOrZero(v) );
	}
	
	if( fld == DB_COL_ResourceKind )
	{
		setResourceKind(v);
	}
	
	if( fld == DB_COL_ResourceID )
	{
		setResourceID(v);
	}
	
	if( fld == DB_COL_PageURL )
	{
		setPageURL(v);
	}
	
	if( fld == DB_COL_HitDate )
	{
		setHitDate( getS2D(v) );
	}
	
	if( fld == DB_COL_Status )
	{
		setStatus(v);
	}
	return;
	
}


public String getSelectList()
{
	return getSelectListS();
}


/**
 * The order of this list must match the DB_COL_ numbering, because set(ResultSet) reads each
 * result by those indexes.
 */
public static String getSelectListS()
{
	return conditionSelectListS("USERID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS");
}


@Override
public String getTableName()
{
	return "OSW_SESSION_USER_HIT";
}


public static String getTableNameS()
{
	return "OSW_SESSION_USER_HIT";
}


/**
 * Resets only the visible values and bNew; bDirty and the key copies keep what they held, and
 * HitDate is filled from getDBTime(con).
 */
public void clear(Connection con) throws SQLException
{
	
	bNew 			  = true;
	strUserID  		  = "";
	nSessionID 		  = 0;
	nSequenceID 	  = 0;
	strResourceKind   = "";
	strResourceID 	  = "";
	strPageURL 		  = "";
	dateHitDate 	  = getDBTime(con);
	strStatus 		  = "";
	
}


public void clearKeys(Connection con) throws SQLException
{
	
	bNew 	   = true;
	strUserID  = "";
	nSessionID = 0;
	nSequenceID = 0;
	
}


/**
 * Loads the row at the cursor's current position and marks it as saved and clean.
 */
public void set(ResultSet rs) throws SQLException
{
	
	bNew 				= false;
	bDirty 				= false;
	strUserID       	= rs.getString(DB_COL_UserID);
	// right-trim
	if( strUserID != null )
	{
		strUserID = StringExtras.rtrim(strUserID);
	}
	// getInt returns 0 for SQL NULL, so a NULL SessionID or SequenceID reads the same as 0.
	nSessionID      	= rs.getInt(DB_COL_SessionID);
	nSequenceID      	= rs.getInt(DB_COL_SequenceID);
	strResourceKind 	= rs.getString(DB_COL_ResourceKind);
	// right-trim
	if( strResourceKind != null )
	{
		strResourceKind = StringExtras.rtrim(strResourceKind);
	}
	strResourceID   	= rs.getString(DB_COL_ResourceID);
	// right-trim
	if( strResourceID != null )
	{
		strResourceID = StringExtras.rtrim(strResourceID);
	}
	strPageURL      	= rs.getString(DB_COL_PageURL);
	// right-trim
	if( strPageURL != null )
	{
		strPageURL = StringExtras.rtrim(strPageURL);
	}
	dateHitDate     	= rs.getTimestamp(DB_COL_HitDate);
	strStatus       	= rs.getString(DB_COL_Status);
	// right-trim
	if( strStatus != null )
	{
		strStatus = StringExtras.rtrim(strStatus);
	}
	
	// The key copies are taken after trimming, so the WHERE filter uses the same trimmed text that
	// the fields hold.
	strKeyUserID     = strUserID;
	nKeySessionID    = nSessionID;
	nKeySequenceID   = nSequenceID;
	
}


/**
 * Copies the eight column values only; bNew, bDirty and this object's key copies are kept, so a
 * later update still targets the row named by this object's own keys. The HitDate object is shared
 * by reference, not cloned.
 */
public void copyAll(_OSW_SESSION_USER_HIT pObj)
{
	
	strUserID          = pObj.strUserID;
	nSessionID         = pObj.nSessionID;
	nSequenceID        = pObj.nSequenceID;
	strResourceKind    = pObj.strResourceKind;
	strResourceID      = pObj.strResourceID;
	strPageURL         = pObj.strPageURL;
	dateHitDate        = pObj.dateHitDate;
	strStatus          = pObj.strStatus;
	
}


public void insert(Connection con) throws SQLException
{
	
	// The hook runs before the SQL is built. If execute throws, the key copies and flags set below
	// stay as they were and postInsert is not called.
	preInsert(con);
	
	String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("USERID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS") + ")VALUES(?,?,?,?,?,?,?,?)";
	try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
		
		stmt.setString(DB_COL_UserID, strUserID);
		stmt.setInt(DB_COL_SessionID, nSessionID);
		stmt.setInt(DB_COL_SequenceID, nSequenceID);
		stmt.setString(DB_COL_ResourceKind, strResourceKind);
		stmt.setString(DB_COL_ResourceID, strResourceID);
		stmt.setString(DB_COL_PageURL, strPageURL);
		// A null HitDate is bound as SQL NULL; otherwise its millisecond value becomes a
		// Timestamp.
		stmt.setTimestamp(DB_COL_HitDate, dateHitDate == null ? null : new Timestamp(dateHitDate.getTime()));
		stmt.setString(DB_COL_Status, strStatus);
		
		stmt.execute();
		
	}
	
	// The key copies now match the inserted values, so a later update or delete finds this row.
	strKeyUserID       = strUserID;
	nKeySessionID      = nSessionID;
	nKeySequenceID     = nSequenceID;
	bDirty 			   = false;
	bNew 			   = false;
	
	postInsert(con);
	
}


public void update(Connection con) throws SQLException
{
	
	preUpdate(con);
	
	// The WHERE part comes from the key copies, not the new values. For example, a row loaded with
	// SessionID 5 and then given setSessionID(6) writes SESSIONID 6 to the row filtered on
	// SessionID 5; only afterwards does nKeySessionID become 6.
	String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("USERID=?,SESSIONID=?,SEQUENCEID=?,RESOURCEKIND=?,RESOURCEID=?,PAGEURL=?,HITDATE=?,STATUS=? ") + getWhereFilter(con);
	try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
		stmt.setString(DB_COL_UserID, strUserID);
		stmt.setInt(DB_COL_SessionID, nSessionID);
		stmt.setInt(DB_COL_SequenceID, nSequenceID);
		stmt.setString(DB_COL_ResourceKind, strResourceKind);
		stmt.setString(DB_COL_ResourceID, strResourceID);
		stmt.setString(DB_COL_PageURL, strPageURL);
		stmt.setTimestamp(DB_COL_HitDate, dateHitDate == null ? null : new Timestamp(dateHitDate.getTime()));
		stmt.setString(DB_COL_Status, strStatus);
		
		stmt.execute();
		// These run only when execute returns without throwing; otherwise the key copies keep the
		// old key and bDirty stays set.
		bDirty = false;
		strKeyUserID   = strUserID;
		nKeySessionID  = nSessionID;
		nKeySequenceID = nSequenceID;
		
	}
	
	postUpdate(con);
	
}


/**
 * Builds the filter text from the three key copies. Each value passes through quote and is written
 * into the SQL text rather than bound as a parameter; the leading space lets the filter follow the
 * table name or the SET list directly.
 */
public String getWhereFilter(Connection con)
{
	// Return query portion
	String strQuery = " WHERE UserID = " + quote(con, strKeyUserID) + " AND SessionID" + " = " + quote(con, nKeySessionID) + " AND SequenceID" + " = " + quote(con, nKeySequenceID);
	return strQuery;
}


public void delete(Connection con) throws SQLException
{
	
	preDelete(con);
	
	// Deletes by the key copies; afterwards only bDirty is reset, and bNew and the key copies stay
	// unchanged.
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


public int getSequenceID()
{
	return nSequenceID;
}


public String getResourceKind()
{
	return strResourceKind;
}


public String getResourceID()
{
	return strResourceID;
}


public String getPageURL()
{
	return strPageURL;
}


public Date getHitDate()
{
	return dateHitDate;
}


public String getStatus()
{
	return strStatus;
}


/**
 * Assigns only when isChange reports a difference, passing the value through testLenAndSet with
 * the column's 32 limit; setting an equal value leaves bDirty as it was. The other string setters
 * follow the same pattern with their own limits.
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


public void setSequenceID(int SequenceID)
{
	
	if( nSequenceID != SequenceID )
	{
		nSequenceID = SequenceID;
		bDirty = true;
	}
	
}


public void setResourceKind(String ResourceKind)
{
	
	if( isChange(strResourceKind, ResourceKind) )
	{
		strResourceKind = testLenAndSet(ResourceKind, 1);
		bDirty = true;
	}
	
}


public void setResourceID(String ResourceID)
{
	
	if( isChange(strResourceID, ResourceID) )
	{
		strResourceID = testLenAndSet(ResourceID, 128);
		bDirty = true;
	}
	
}


public void setPageURL(String PageURL)
{
	
	if( isChange(strPageURL, PageURL) )
	{
		strPageURL = testLenAndSet(PageURL, 2048);
		bDirty = true;
	}
	
}


/**
 * HitDate has no length limit, so the Date is stored as given, by reference.
 */
public void setHitDate(Date HitDate)
{
	
	if( isChange(dateHitDate, HitDate) )
	{
		dateHitDate = HitDate;
		bDirty = true;
	}
	
}


public void setStatus(String Status)
{
	
	if( isChange(strStatus, Status) )
	{
		strStatus = testLenAndSet(Status, 32);
		bDirty = true;
	}
	
}

/**
 * The caller owns the returned ResultSet; closing it closes the Statement behind it.
 */
public static ResultSet getAllRowsR(Connection con) throws SQLException
{
	
	// Create statement
	Statement stmt = con.createStatement();
	// The catch closes the Statement itself, because a failed query leaves no ResultSet whose
	// closing would close it.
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
 * A null UserID drops that condition, but SessionID and SequenceID are ints and are always
 * filtered, so the query always has a WHERE clause. For example, (null, 5, 2) selects rows with
 * SessionID 5 and SequenceID 2 for any user.
 */
public static ResultSet getMatchingRowsR(Connection con, String strUserID, int nSessionID, int nSequenceID) throws SQLException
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
	strQuery += strWhere + " SequenceID" + " = " + quote(con, nSequenceID);
	strWhere = " AND ";
	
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
