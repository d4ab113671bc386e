/*
 * Maps one row of table CHSC_RECEIVED_STATUS onto an int key and three string fields. Rows are
 * read through set(ResultSet), and written back with insert, update and delete, which build SQL
 * and bind values by the same column positions. nKeyReceivedStatusID keeps the key the row was
 * last loaded or saved under, so update and delete still reach the stored row after the id field
 * is changed. Setters raise bDirty only on a real change. The static getters hand back open
 * ResultSets whose statements close once those results are closed.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_RECEIVED_STATUS extends DBObject
{
//constructor
	public _CHSC_RECEIVED_STATUS(ResultSet res)throws SQLException
	{
		set(res);
	}
	/**
	 * Resets every field and marks the object new; clearKeys repeats the id reset, and neither
	 * call uses the null connection in the code shown.
	 */
	public _CHSC_RECEIVED_STATUS()throws SQLException
	{
		clear(null);
        clearKeys(null);
	}
	
//members
	public static final int DB_COL_ReceivedStatusID	= 1;
    public static final int DB_COL_Name	= 2;
    public static final int DB_COL_TriggerOnShelving	= 3;
    public static final int DB_COL_TriggerOnComplete	= 4;
	protected int nReceivedStatusID; //key
	protected String strName;
	protected String strTriggerOnShelving;
	protected String strTriggerOnComplete;
	/**
	 * Written only by set(ResultSet), insert and update; clear and clearKeys leave it untouched.
	 */
	protected int nKeyReceivedStatusID; //current key for queries(after setting on client or on server)

//basic operations
	public String get(String fieldName)
	{
		// Matching ignores case, so "name" and "NAME" both work; the id comes back as decimal
		// text, for example 7 gives "7", and an unknown name gives null.
		if(fieldName.compareToIgnoreCase("ReceivedStatusID")==0)
				return ""+nReceivedStatusID;
			if(fieldName.compareToIgnoreCase("Name")==0)
				return strName;
			if(fieldName.compareToIgnoreCase("TriggerOnShelving")==0)
				return strTriggerOnShelving;
			if(fieldName.compareToIgnoreCase("TriggerOnComplete")==0)
				return strTriggerOnComplete;
		return null;
	}
	public void setByName(String fieldName,String strValue)
	{
		// Unknown names are ignored; every branch goes through the setters, so length limits and
		// the dirty flag apply here too.
		if(fieldName.compareToIgnoreCase("ReceivedStatusID")==0)
				setReceivedStatusID(intOrZero(strValue));
			if(fieldName.compareToIgnoreCase("Name")==0)
				setName(strValue);
			if(fieldName.compareToIgnoreCase("TriggerOnShelving")==0)
				setTriggerOnShelving(strValue);
			if(fieldName.compareToIgnoreCase("TriggerOnComplete")==0)
				setTriggerOnComplete(strValue);
	}
	public String get(int index)
	{
		if(index==DB_COL_ReceivedStatusID)
				return ""+getReceivedStatusID();
			if(index==DB_COL_Name)
				return getName();
			if(index==DB_COL_TriggerOnShelving)
				return getTriggerOnShelving();
			if(index==DB_COL_TriggerOnComplete)
				return getTriggerOnComplete();
		return null;
	}
	public int getFieldLength(int index)
	{
		// The id reports -1, as unknown names do; 255 and 1 are the same limits the setters pass
		// to testLenAndSet.
		if(index==DB_COL_ReceivedStatusID)
				return -1;
			if(index==DB_COL_Name)
				return 255;
			if(index==DB_COL_TriggerOnShelving)
				return 1;
			if(index==DB_COL_TriggerOnComplete)
				return 1;
		return -1;
	}
	public int getFieldLength(String fieldName)
	{
		if(fieldName.compareToIgnoreCase("ReceivedStatusID")==0)
				return -1;
			if(fieldName.compareToIgnoreCase("Name")==0)
				return 255;
			if(fieldName.compareToIgnoreCase("TriggerOnShelving")==0)
				return 1;
			if(fieldName.compareToIgnoreCase("TriggerOnComplete")==0)
				return 1;
		return -1;
	}
	public void set(int index,String strValue)
	{
		if(index==DB_COL_ReceivedStatusID)
				setReceivedStatusID(intOrZero(strValue));
			if(index==DB_COL_Name)
				setName(strValue);
			if(index==DB_COL_TriggerOnShelving)
				setTriggerOnShelving(strValue);
			if(index==DB_COL_TriggerOnComplete)
				setTriggerOnComplete(strValue);
	}

	public String getSelectList(){return getSelectListS();}
	public static String getSelectListS()
	{
		return conditionSelectListS("RECEIVEDSTATUSID,NAME,TRIGGERONSHELVING,TRIGGERONCOMPLETE");
	}

	public String getTableName(){return getTableNameS();}
	public static String getTableNameS()
	{
		return ("CHSC_RECEIVED_STATUS");
	}

	
	/**
	 * Marks the object new but leaves bDirty and the stored key as they were.
	 */
	public void clear(Connection conn)throws SQLException
	{
		bNew = true;
        nReceivedStatusID = 0;
		strName = "";
		strTriggerOnShelving = "";
		strTriggerOnComplete = "";
	}
	public void clearKeys(Connection conn)throws SQLException
	{
		bNew = true;
        nReceivedStatusID = 0;
    }

	/**
	 * Marks the object as stored and unchanged; null strings stay null, while others lose trailing
	 * blanks, so "Open   " becomes "Open".
	 */
	public void set(ResultSet res)throws SQLException
	{
        bNew = false;
        bDirty = false;
        nReceivedStatusID = res.getInt(DB_COL_ReceivedStatusID);
		strName = res.getString(DB_COL_Name);if(strName!=null) strName = StringExtras.rtrim(strName);
		strTriggerOnShelving = res.getString(DB_COL_TriggerOnShelving);if(strTriggerOnShelving!=null) strTriggerOnShelving = StringExtras.rtrim(strTriggerOnShelving);
		strTriggerOnComplete = res.getString(DB_COL_TriggerOnComplete);if(strTriggerOnComplete!=null) strTriggerOnComplete = StringExtras.rtrim(strTriggerOnComplete);
    	nKeyReceivedStatusID = nReceivedStatusID; //as key
	}
	/**
	 * Copies only the four values, not bNew, bDirty or the stored key, so this object still
	 * updates and deletes under its own key.
	 */
	public void copyAll(_CHSC_RECEIVED_STATUS obj)
	{
        nReceivedStatusID = obj.nReceivedStatusID;
    	strName = obj.strName;
    	strTriggerOnShelving = obj.strTriggerOnShelving;
    	strTriggerOnComplete = obj.strTriggerOnComplete;
    }
	public void insert(Connection conn)throws SQLException
	{
	    preInsert(conn);
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("RECEIVEDSTATUSID,NAME,TRIGGERONSHELVING,TRIGGERONCOMPLETE")+")VALUES(?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
        	stmt.setInt(DB_COL_ReceivedStatusID,nReceivedStatusID);
        	stmt.setString(DB_COL_Name,strName);
        	stmt.setString(DB_COL_TriggerOnShelving,strTriggerOnShelving);
        	stmt.setString(DB_COL_TriggerOnComplete,strTriggerOnComplete);
    		stmt.execute();
    	}
        // Flags and key change only after execute returns; if it throws, bNew stays true.
        nKeyReceivedStatusID = nReceivedStatusID;
		bDirty = false;
        bNew = false;
	    postInsert(conn);
    }
	public void update(Connection conn)throws SQLException
	{
	    preUpdate(conn);
		// SET includes the id itself while WHERE uses the stored key: loaded with id 5, then
		// setReceivedStatusID(9) and update, row 5 becomes id 9 and the stored key becomes 9.
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("RECEIVEDSTATUSID=?,NAME=?,TRIGGERONSHELVING=?,TRIGGERONCOMPLETE=? ")+getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setInt(DB_COL_ReceivedStatusID,nReceivedStatusID);
			stmt.setString(DB_COL_Name,strName);
			stmt.setString(DB_COL_TriggerOnShelving,strTriggerOnShelving);
			stmt.setString(DB_COL_TriggerOnComplete,strTriggerOnComplete);
			stmt.execute();
			bDirty = false;
			nKeyReceivedStatusID = nReceivedStatusID;
		}
	    postUpdate(conn);
	}
	public String getWhereFilter(Connection conn)
	{
		// Built from the stored key, not the current id, so a pending id change does not redirect
		// the statement.
		String strQuery = " WHERE ReceivedStatusID = "+quote(conn,nKeyReceivedStatusID);
		return strQuery;
	}
	/**
	 * Leaves bNew and the stored key unchanged after the row is removed.
	 */
	public void delete(Connection conn)throws SQLException
	{
	    preDelete(conn);
		String strQuery = "DELETE FROM "+getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
	    postDelete(conn);
	}

//getter-setters
	public int getReceivedStatusID(){ return nReceivedStatusID;}
public String getName(){ return strName;}
public String getTriggerOnShelving(){ return strTriggerOnShelving;}
public String getTriggerOnComplete(){ return strTriggerOnComplete;}

	/**
	 * The id is compared directly; the string setters below test with isChange and pass the value
	 * through testLenAndSet with the column length before marking the object dirty.
	 */
	public void setReceivedStatusID(int nReceivedStatusID){ if(this.nReceivedStatusID!=nReceivedStatusID){ this.nReceivedStatusID=nReceivedStatusID;bDirty=true;}}
public void setName(String strName){ if(isChange(this.strName ,strName)){ this.strName=testLenAndSet(strName,255);bDirty=true;}}
public void setTriggerOnShelving(String strTriggerOnShelving){ if(isChange(this.strTriggerOnShelving ,strTriggerOnShelving)){ this.strTriggerOnShelving=testLenAndSet(strTriggerOnShelving,1);bDirty=true;}}
public void setTriggerOnComplete(String strTriggerOnComplete){ if(isChange(this.strTriggerOnComplete ,strTriggerOnComplete)){ this.strTriggerOnComplete=testLenAndSet(strTriggerOnComplete,1);bDirty=true;}}


//static getters
	public static ResultSet getAllRowsR(Connection conn)throws SQLException
	{
		Statement stmt = conn.createStatement();
		// The statement closes when the caller closes the returned ResultSet, so the caller must
		// close it; if the query fails, the catch block closes the statement before rethrowing.
		stmt.closeOnCompletion();
		String strQuery ="SELECT "+getSelectListS()+" FROM "+getTableNameS();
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
	public static ResultSet getMatchingRowsR(Connection conn,int nReceivedStatusID)throws SQLException
	{
		String strWhere = " WHERE "; //prepare filter
		String strQuery ="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		//append conditions
		strQuery += strWhere+" ReceivedStatusID = "+quote(conn,nReceivedStatusID);
		strWhere = " AND "; //change delimiter
		//prepare for query
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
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
