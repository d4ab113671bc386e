/*
 * Maps one row of the CHSC_PROJECT table onto fields and writes it back. Values come in from a
 * ResultSet through set(ResultSet), or through the setters and the by-name or by-index setters,
 * and go out through INSERT, UPDATE and DELETE statements. UPDATE and DELETE find their row by a
 * key pair held apart from the editable fields. The column constants 1 to 14 are both ResultSet
 * read positions and PreparedStatement parameter positions, so the column order in getSelectListS,
 * insert and update must stay aligned with them. Setters set bDirty only on a real change;
 * set(ResultSet), insert, update and delete clear it. Each write runs between the base class pre
 * and post hooks.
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

public abstract class _CHSC_PROJECT extends DBObject
{ 
	/**
	 * get(int), set(int, String) and getFieldLength(int) dispatch on these same numbers; outside
	 * 1..14, get returns null, getFieldLength returns -1 and set does nothing.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ProjectID = 2;
	public static final int DB_COL_ProjectName = 3;
	public static final int DB_COL_Location = 4;
	public static final int DB_COL_LocationState = 5;
	public static final int DB_COL_Active = 6;
	public static final int DB_COL_Notes = 7;
	public static final int DB_COL_NextBidNumber = 8;
	public static final int DB_COL_LockedBy = 9;
	public static final int DB_COL_CreateTerritoryID = 10;
	public static final int DB_COL_CreateUserID = 11;
	public static final int DB_COL_CreateDate = 12;
	public static final int DB_COL_UpdateUserID = 13;
	public static final int DB_COL_UpdateDate = 14;

	/**
	 * Key of the stored row. Only set(ResultSet), insert and update refresh these, and getWhereFilter
	 * builds every UPDATE and DELETE from them.
	 */
	protected String strKeyDBID;
	protected int nKeyProjectID;

	/**
	 * Editable copies of every column, DBID and ProjectID included; changing DBID or ProjectID
	 * here does not move the key until an update succeeds.
	 */
	protected String strDBID;
	protected int nProjectID;
	protected String strProjectName;
	protected String strLocation;
	protected String strLocationState;
	protected String strActive;
	protected String strNotes;
	protected int nNextBidNumber;
	protected String strLockedBy;
	protected String strCreateTerritoryID;
	protected String strCreateUserID;
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;


	/**
	 * res must already be positioned on a row whose columns follow the getSelectListS order,
	 * because set reads by fixed positions.
	 */
	public  _CHSC_PROJECT(ResultSet res) throws SQLException
	{
		set(res);
	}


	/**
	 * Fields become empty strings and zeros, and both dates come from getDBTime(null); strKeyDBID
	 * and nKeyProjectID are not assigned, so they stay null and 0 until insert or set(ResultSet).
	 */
	public  _CHSC_PROJECT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}


	@Override
	public String get(String name)
	{
		if (name.compareToIgnoreCase("DBID") == 0) return(strDBID);
		if (name.compareToIgnoreCase("ProjectID") == 0) return("" + nProjectID);
		if (name.compareToIgnoreCase("ProjectName") == 0) return(strProjectName);
		if (name.compareToIgnoreCase("Location") == 0) return(strLocation);
		if (name.compareToIgnoreCase("LocationState") == 0) return(strLocationState);
		if (name.compareToIgnoreCase("Active") == 0) return(strActive);
		if (name.compareToIgnoreCase("Notes") == 0) return(strNotes);
		if (name.compareToIgnoreCase("NextBidNumber") == 0) return("" + nNextBidNumber);
		if (name.compareToIgnoreCase("LockedBy") == 0) return(strLockedBy);
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0) return(strCreateTerritoryID);
		if (name.compareToIgnoreCase("CreateUserID") == 0) return(strCreateUserID);
		if (name.compareToIgnoreCase("CreateDate") == 0) return(getD2S(dateCreateDate));
		if (name.compareToIgnoreCase("UpdateUserID") == 0) return(strUpdateUserID);
		if (name.compareToIgnoreCase("UpdateDate") == 0) return(getD2S(dateUpdateDate));

		return(null);
	}

	@Override
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (name.compareToIgnoreCase("ProjectID") == 0) setProjectID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ProjectName") == 0) setProjectName(strValue);
		if (name.compareToIgnoreCase("Location") == 0) setLocation(strValue);
		if (name.compareToIgnoreCase("LocationState") == 0) setLocationState(strValue);
		if (name.compareToIgnoreCase("Active") == 0) setActive(strValue);
		if (name.compareToIgnoreCase("Notes") == 0) setNotes(strValue);
		if (name.compareToIgnoreCase("NextBidNumber") == 0) setNextBidNumber(intOrZero(strValue));
		if (name.compareToIgnoreCase("LockedBy") == 0) setLockedBy(strValue);
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0) setCreateTerritoryID(strValue);
		if (name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		if (name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
		if (name.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if (name.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));

	}


	/**
	 * Reads through the public getters rather than the fields, so a subclass that overrides a
	 * getter changes what this returns.
	 */
	public String get(int index)
	{
		if (index == DB_COL_DBID) return(getDBID());
		if (index == DB_COL_ProjectID) return("" + getProjectID());
		if (index == DB_COL_ProjectName) return(getProjectName());
		if (index == DB_COL_Location) return(getLocation());
		if (index == DB_COL_LocationState) return(getLocationState());
		if (index == DB_COL_Active) return(getActive());
		if (index == DB_COL_Notes) return(getNotes());
		if (index == DB_COL_NextBidNumber) return("" + getNextBidNumber());
		if (index == DB_COL_LockedBy) return(getLockedBy());
		if (index == DB_COL_CreateTerritoryID) return(getCreateTerritoryID());
		if (index == DB_COL_CreateUserID) return(getCreateUserID());
		if (index == DB_COL_CreateDate) return(getD2S(getCreateDate()));
		if (index == DB_COL_UpdateUserID) return(getUpdateUserID());
		if (index == DB_COL_UpdateDate) return(getD2S(getUpdateDate()));

		return(null);
	}

	/**
	 * Returns the same limits the setters pass to testLenAndSet. It also gives -1 for numeric,
	 * date and Notes columns and for unknown indices, so -1 alone does not tell an unknown column
	 * from an unlimited one.
	 */
	public int getFieldLength(int index)
	{
		if (index == DB_COL_DBID) return(32);
		if (index == DB_COL_ProjectID) return(-1);
		if (index == DB_COL_ProjectName) return(255);
		if (index == DB_COL_Location) return(255);
		if (index == DB_COL_LocationState) return(2);
		if (index == DB_COL_Active) return(1);
		if (index == DB_COL_Notes) return(-1);
		if (index == DB_COL_NextBidNumber) return(-1);
		if (index == DB_COL_LockedBy) return(32);
		if (index == DB_COL_CreateTerritoryID) return(32);
		if (index == DB_COL_CreateUserID) return(32);
		if (index == DB_COL_CreateDate) return(-1);
		if (index == DB_COL_UpdateUserID) return(32);
		if (index == DB_COL_UpdateDate) return(-1);

		return(-1);
	}

	/**
	 * Name-keyed twin of getFieldLength(int); the two tables have to be edited together.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DBID") == 0) return(32);
		if (name.compareToIgnoreCase("ProjectID") == 0) return(-1);
		if (name.compareToIgnoreCase("ProjectName") == 0) return(255);
		if (name.compareToIgnoreCase("Location") == 0) return(255);
		if (name.compareToIgnoreCase("LocationState") == 0) return(2);
		if (name.compareToIgnoreCase("Active") == 0) return(1);
		if (name.compareToIgnoreCase("Notes") == 0) return(-1);
		if (name.compareToIgnoreCase("NextBidNumber") == 0) return(-1);
		if (name.compareToIgnoreCase("LockedBy") == 0) return(32);
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0) return(32);
		if (name.compareToIgnoreCase("CreateUserID") == 0) return(32);
		if (name.compareToIgnoreCase("CreateDate") == 0) return(-1);
		if (name.compareToIgnoreCase("UpdateUserID") == 0) return(32);
		if (name.compareToIgnoreCase("UpdateDate") == 0) return(-1);

		return(-1);
	}


	/**
	 * Positional counterpart of setByName, going through the same setters.
	 */
	public void set(int index, String strValue)
	{
		if (index == DB_COL_DBID) setDBID(strValue);
		if (index == DB_COL_ProjectID) setProjectID(intOrZero(strValue));
		if (index == DB_COL_ProjectName) setProjectName(strValue);
		if (index == DB_COL_Location) setLocation(strValue);
		if (index == DB_COL_LocationState) setLocationState(strValue);
		if (index == DB_COL_Active) setActive(strValue);
		if (index == DB_COL_Notes) setNotes(strValue);
		if (index == DB_COL_NextBidNumber) setNextBidNumber(intOrZero(strValue));
		if (index == DB_COL_LockedBy) setLockedBy(strValue);
		if (index == DB_COL_CreateTerritoryID) setCreateTerritoryID(strValue);
		if (index == DB_COL_CreateUserID) setCreateUserID(strValue);
		if (index == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		if (index == DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (index == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));

	}


	@Override
	public String getSelectList()
	{
		return(getSelectListS());
	}

	/**
	 * Static so that the static row queries can use it without an instance; its column order fixes
	 * the positions set(ResultSet) reads.
	 */
	public static String getSelectListS()
	{
		return(conditionSelectListS("DBID,PROJECTID,PROJECTNAME,LOCATION,LOCATIONSTATE,ACTIVE,NOTES,NEXTBIDNUMBER,LOCKEDBY,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE"));
	}


	@Override
	public String getTableName()
	{
		return(getTableNameS());
	}

	public static String getTableNameS()
	{
		 return("CHSC_PROJECT");
	}

	@Override
	public void clear(Connection conn) throws SQLException
	{
    	bNew = true;

	    strDBID = "";
	    nProjectID = 0;
	    strProjectName = "";
	    strLocation = "";
	    strLocationState = "";
	    strActive = "";
	    strNotes = "";
	    nNextBidNumber = 0;
	    strLockedBy = "";
	    strCreateTerritoryID = "";
	    strCreateUserID = "";
	    dateCreateDate = getDBTime(conn);
	    strUpdateUserID = "";
	    dateUpdateDate = getDBTime(conn);

	}

	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
    	bNew = true;

	  	strDBID = "";
	  	nProjectID = 0;

	}

	@Override
	public void set(ResultSet res) throws SQLException
	{
    	bNew = false;
    	bDirty = false;

  		strDBID = res.getString(DB_COL_DBID);
  		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
  		nProjectID = res.getInt(DB_COL_ProjectID);
  		strProjectName = res.getString(DB_COL_ProjectName);
  		if (strProjectName != null) strProjectName = StringExtras.rtrim(strProjectName);
  		strLocation = res.getString(DB_COL_Location);
  		if (strLocation != null) strLocation = StringExtras.rtrim(strLocation);
  		strLocationState = res.getString(DB_COL_LocationState);
  		if (strLocationState != null) strLocationState = StringExtras.rtrim(strLocationState);
  		strActive = res.getString(DB_COL_Active);
  		if (strActive != null) strActive = StringExtras.rtrim(strActive);
  		strNotes = res.getString(DB_COL_Notes);
  		if (strNotes != null) strNotes = StringExtras.rtrim(strNotes);
  		nNextBidNumber = res.getInt(DB_COL_NextBidNumber);
  		strLockedBy = res.getString(DB_COL_LockedBy);
  		if (strLockedBy != null) strLockedBy = StringExtras.rtrim(strLockedBy);
  		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
  		if (strCreateTerritoryID != null) strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
  		strCreateUserID = res.getString(DB_COL_CreateUserID);
  		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
  		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
  		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
  		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
  		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);

  		// The key is taken after trimming, so the WHERE clause built later compares against the
  		// trimmed DBID.
  		strKeyDBID = strDBID;  		nKeyProjectID = nProjectID; 
	}

  	/**
  	 * Copies the 14 values only. bNew, bDirty and the key fields are untouched, and both Date
  	 * fields end up sharing the same objects as obj.
  	 */
  	public void copyAll(_CHSC_PROJECT obj)
  	{
  	
	    strDBID = obj.strDBID;
	    nProjectID = obj.nProjectID;
	    strProjectName = obj.strProjectName;
	    strLocation = obj.strLocation;
	    strLocationState = obj.strLocationState;
	    strActive = obj.strActive;
	    strNotes = obj.strNotes;
	    nNextBidNumber = obj.nNextBidNumber;
	    strLockedBy = obj.strLockedBy;
	    strCreateTerritoryID = obj.strCreateTerritoryID;
	    strCreateUserID = obj.strCreateUserID;
	    dateCreateDate = obj.dateCreateDate;
	    strUpdateUserID = obj.strUpdateUserID;
	    dateUpdateDate = obj.dateUpdateDate;
	
	}

	@Override
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		// This column list supplies the parameter positions that the DB_COL constants address
		// below.
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,PROJECTID,PROJECTNAME,LOCATION,LOCATIONSTATE,ACTIVE,NOTES,NEXTBIDNUMBER,LOCKEDBY,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery) ) 
		{
   		 	stmt.setString(DB_COL_DBID, strDBID);
   		 	stmt.setInt(DB_COL_ProjectID, nProjectID);
   		 	stmt.setString(DB_COL_ProjectName, strProjectName);
   		 	stmt.setString(DB_COL_Location, strLocation);
   		 	stmt.setString(DB_COL_LocationState, strLocationState);
   		 	stmt.setString(DB_COL_Active, strActive);
   		 	stmt.setString(DB_COL_Notes, strNotes);
   		 	stmt.setInt(DB_COL_NextBidNumber, nNextBidNumber);
   		 	stmt.setString(DB_COL_LockedBy, strLockedBy);
   		 	stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
   		 	stmt.setString(DB_COL_CreateUserID, strCreateUserID);
   		 	stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
   		 	stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
   		 	stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));


    		stmt.execute();
		}
		
		// From here on, update and delete target the row just inserted.
		strKeyDBID = strDBID;
		nKeyProjectID = nProjectID;

		
		bDirty = false;
		bNew = false;

		postInsert(conn);
	}


	
	@Override
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,PROJECTID=?,PROJECTNAME=?,LOCATION=?,LOCATIONSTATE=?,ACTIVE=?,NOTES=?,NEXTBIDNUMBER=?,LOCKEDBY=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery) ) 
		{
			    		    
   		 	stmt.setString(DB_COL_DBID, strDBID);
   		 	stmt.setInt(DB_COL_ProjectID, nProjectID);
   		 	stmt.setString(DB_COL_ProjectName, strProjectName);
   		 	stmt.setString(DB_COL_Location, strLocation);
   		 	stmt.setString(DB_COL_LocationState, strLocationState);
   		 	stmt.setString(DB_COL_Active, strActive);
   		 	stmt.setString(DB_COL_Notes, strNotes);
   		 	stmt.setInt(DB_COL_NextBidNumber, nNextBidNumber);
   		 	stmt.setString(DB_COL_LockedBy, strLockedBy);
   		 	stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
   		 	stmt.setString(DB_COL_CreateUserID, strCreateUserID);
   		 	stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
   		 	stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
   		 	stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));



    		stmt.execute();
		// Runs only after execute returns. The key then follows the new values, so a second update
		// finds the renamed row. bNew is left as it was.
		bDirty = false;
		strKeyDBID = strDBID;
		nKeyProjectID = nProjectID;

		}
		
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID);
		strQuery += " AND ProjectID = "+quote(conn,nKeyProjectID);

		return(strQuery);
	}



	@Override
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);

		try (Statement stmt = conn.createStatement() ) 
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		
		postDelete(conn);
	}

    public String getDBID()
	{
	    return(strDBID);
	}
    public int getProjectID()
	{
	    return(nProjectID);
	}
    public String getProjectName()
	{
	    return(strProjectName);
	}
    public String getLocation()
	{
	    return(strLocation);
	}
    public String getLocationState()
	{
	    return(strLocationState);
	}
    public String getActive()
	{
	    return(strActive);
	}
    public String getNotes()
	{
	    return(strNotes);
	}
    public int getNextBidNumber()
	{
	    return(nNextBidNumber);
	}
    public String getLockedBy()
	{
	    return(strLockedBy);
	}
    public String getCreateTerritoryID()
	{
	    return(strCreateTerritoryID);
	}
    public String getCreateUserID()
	{
	    return(strCreateUserID);
	}
    /**
     * Hands out the stored Date object itself; changing it alters this record without setting
     * bDirty.
     */
    public Date getCreateDate()
	{
	    return(dateCreateDate);
	}
    public String getUpdateUserID()
	{
	    return(strUpdateUserID);
	}
    public Date getUpdateDate()
	{
	    return(dateUpdateDate);
	}




	/**
	 * isChange decides whether anything happens; only a change runs testLenAndSet with the column
	 * limit of 32 and marks the object dirty. Setting the current value again leaves bDirty as it
	 * was.
	 */
	public void setDBID(String strDBID)
	{
	    if (isChange(this.strDBID, strDBID))
	    {
		this.strDBID = testLenAndSet(strDBID, 32);
		bDirty = true;
	    }
	}
	/**
	 * Plain int comparison: setting 7 when 7 is held changes nothing and leaves bDirty as it was.
	 */
	public void setProjectID(int nProjectID)
	{
	    if (this.nProjectID != nProjectID)
	    {
		this.nProjectID = nProjectID;
		bDirty = true;
	    }
	}
	public void setProjectName(String strProjectName)
	{
	    if (isChange(this.strProjectName, strProjectName))
	    {
		this.strProjectName = testLenAndSet(strProjectName, 255);
		bDirty = true;
	    }
	}
	public void setLocation(String strLocation)
	{
	    if (isChange(this.strLocation, strLocation))
	    {
		this.strLocation = testLenAndSet(strLocation, 255);
		bDirty = true;
	    }
	}
	public void setLocationState(String strLocationState)
	{
	    if (isChange(this.strLocationState, strLocationState))
	    {
		this.strLocationState = testLenAndSet(strLocationState, 2);
		bDirty = true;
	    }
	}
	public void setActive(String strActive)
	{
	    if (isChange(this.strActive, strActive))
	    {
		this.strActive = testLenAndSet(strActive, 1);
		bDirty = true;
	    }
	}
	public void setNotes(String strNotes)
	{
	    if (isChange(this.strNotes, strNotes))
	    {
		// -1 matches the unlimited length getFieldLength reports for Notes.
		this.strNotes = testLenAndSet(strNotes, -1);
		bDirty = true;
	    }
	}
	public void setNextBidNumber(int nNextBidNumber)
	{
	    if (this.nNextBidNumber != nNextBidNumber)
	    {
		this.nNextBidNumber = nNextBidNumber;
		bDirty = true;
	    }
	}
	public void setLockedBy(String strLockedBy)
	{
	    if (isChange(this.strLockedBy, strLockedBy))
	    {
		this.strLockedBy = testLenAndSet(strLockedBy, 32);
		bDirty = true;
	    }
	}
	public void setCreateTerritoryID(String strCreateTerritoryID)
	{
	    if (isChange(this.strCreateTerritoryID, strCreateTerritoryID))
	    {
		this.strCreateTerritoryID = testLenAndSet(strCreateTerritoryID, 32);
		bDirty = true;
	    }
	}
	public void setCreateUserID(String strCreateUserID)
	{
	    if (isChange(this.strCreateUserID, strCreateUserID))
	    {
		this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
		bDirty = true;
	    }
	}
	/**
	 * Date setters keep the given object as is, with no length check.
	 */
	public void setCreateDate(Date dateCreateDate)
	{
	    if (isChange(this.dateCreateDate, dateCreateDate))
	    {
		this.dateCreateDate = dateCreateDate;
		bDirty = true;
	    }
	}
	public void setUpdateUserID(String strUpdateUserID)
	{
	    if (isChange(this.strUpdateUserID, strUpdateUserID))
	    {
		this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
		bDirty = true;
	    }
	}
	public void setUpdateDate(Date dateUpdateDate)
	{
	    if (isChange(this.dateUpdateDate, dateUpdateDate))
	    {
		this.dateUpdateDate = dateUpdateDate;
		bDirty = true;
	    }
	}


	
	/**
	 * The Statement is not closed here on success; closeOnCompletion closes it once the caller
	 * closes the returned ResultSet, so the caller must close it. On failure it is closed before
	 * rethrowing. Rows follow getSelectListS order, as a subclass's ResultSet constructor expects.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException 
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		String strQuery = "SELECT "+getSelectListS();
		strQuery += " FROM "+getTableNameS();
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
	 * A null strDBID drops the DBID condition, but ProjectID is always filtered and 0 is matched
	 * literally. For (null, 5) the query ends in WHERE  ProjectID = quote(conn, 5). Closing works
	 * as in getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nProjectID) throws SQLException 
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT "+getSelectListS();
		strQuery += " FROM "+getTableNameS();

		if (strDBID != null)
		{
			strQuery += strWhere+" DBID = "+quote(conn,strDBID);
			strWhere = " AND ";
		}

		strQuery += strWhere+" ProjectID = "+quote(conn,nProjectID);
		strWhere = " AND ";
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
