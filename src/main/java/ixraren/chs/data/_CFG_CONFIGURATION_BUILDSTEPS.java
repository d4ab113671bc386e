/*
 * Holds one CFG_CONFIGURATION_BUILDSTEPS row in typed fields and moves it between Java and JDBC. A
 * row comes in through set(ResultSet) or the setters, and each setter marks bDirty only when the
 * value really differs. The row goes out through insert, update or delete, each wrapped by the
 * DBObject pre- and post-hooks. The DB_COL numbers index both ResultSet columns and statement
 * parameters, so they must follow the column order of the select list. The static getAllRowsR and
 * getMatchingRowsR return open result sets whose rows fit set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One row per build step, keyed by DBID, ConfigurationID and LineNumber. The strKey fields hold
 * the key as last loaded, inserted or updated, and update and delete locate the row by that key rather than
 * by the current values.
 */
public abstract class _CFG_CONFIGURATION_BUILDSTEPS extends DBObject
{
	/**
	 * Positions 1 to 6 serve as ResultSet column indexes in set(ResultSet) and as ? parameter
	 * indexes in insert and update. They depend on the column order in getSelectListS and in the
	 * insert and update column lists.
	 */
	public static final int DB_COL_DBID=1;
public static final int DB_COL_ConfigurationID=2;
public static final int DB_COL_LineNumber=3;
public static final int DB_COL_Step=4;
public static final int DB_COL_Notes=5;
public static final int DB_COL_LaborHours=6;



	/**
	 * The no-argument constructor leaves these at their Java defaults (null, 0, 0). Only
	 * set(ResultSet), insert and update assign them.
	 */
	protected String strKeyDBID; //DBID
protected int nKeyConfigurationID; //ConfigurationID
protected int nKeyLineNumber; //LineNumber


	protected String strDBID; //DBID
protected int nConfigurationID; //ConfigurationID
protected int nLineNumber; //LineNumber
protected String strStep; //Step
protected String strNotes; //Notes
/**
 * May be null after set(ResultSet), because getBigDecimal returns null for SQL NULL. get(String)
 * and get(int) check for that case.
 */
protected BigDecimal bdLaborHours; //LaborHours


	public _CFG_CONFIGURATION_BUILDSTEPS (ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Starts a new row with bNew true, empty strings, zero ints and BigDecimal.ZERO for
	 * LaborHours.
	 */
	public _CFG_CONFIGURATION_BUILDSTEPS () throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Names match case-insensitively, so "laborhours" finds LaborHours. Int fields come back as
	 * decimal text, so 12 becomes "12". An unknown name gives null.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("DBID")==0)
			return strDBID;
if(name.compareToIgnoreCase("ConfigurationID")==0)
			return "" +   nConfigurationID;
if(name.compareToIgnoreCase("LineNumber")==0)
			return "" +   nLineNumber;
if(name.compareToIgnoreCase("Step")==0)
			return strStep;
if(name.compareToIgnoreCase("Notes")==0)
			return strNotes;
if(name.compareToIgnoreCase("LaborHours")==0)
			return (bdLaborHours==null ?null : bdLaborHours.toString());

		return null;
	}
	
	/**
	 * Each test runs on its own rather than as else-if, but at most one name can match, and an
	 * unknown name changes nothing. Numbers go through intOrZero or bdOrZero first, then through
	 * the setters, so the setters' change check and bDirty apply here too.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("DBID")==0)
			setDBID(strValue);
if(name.compareToIgnoreCase("ConfigurationID")==0)
			setConfigurationID(intOrZero(strValue));
if(name.compareToIgnoreCase("LineNumber")==0)
			setLineNumber(intOrZero(strValue));
if(name.compareToIgnoreCase("Step")==0)
			setStep(strValue);
if(name.compareToIgnoreCase("Notes")==0)
			setNotes(strValue);
if(name.compareToIgnoreCase("LaborHours")==0)
			setLaborHours(bdOrZero(strValue));

	}	
	
	public String get(int index)
	{
 		if(index ==DB_COL_DBID)
			return getDBID();
		if(index ==DB_COL_ConfigurationID)
			return "" +   getConfigurationID();
		if(index ==DB_COL_LineNumber)
			return "" +   getLineNumber();
		if(index ==DB_COL_Step)
			return getStep();
		if(index ==DB_COL_Notes)
			return getNotes();
		if(index ==DB_COL_LaborHours)
			return (getLaborHours()==null ?null : getLaborHours().toString());

		return null;
	}
	/**
	 * DBID and Step return 32, the same limit their setters pass to testLenAndSet. LaborHours
	 * returns 10, the precision passed to doBDRounding in insert and update. Int columns, Notes
	 * and unknown indexes return -1.
	 */
	public int getFieldLength(int index)
	{
 		if(index ==DB_COL_DBID)
			return 32;
		if(index ==DB_COL_ConfigurationID)
			return -1;
		if(index ==DB_COL_LineNumber)
			return -1;
		if(index ==DB_COL_Step)
			return 32;
		if(index ==DB_COL_Notes)
			return -1;
		if(index ==DB_COL_LaborHours)
			return 10;

		return -1;
	}
	
public int getFieldLength(String name)
	{
if(name.compareToIgnoreCase("DBID")==0)
			return 32;
if(name.compareToIgnoreCase("ConfigurationID")==0)
			return -1;
if(name.compareToIgnoreCase("LineNumber")==0)
			return -1;
if(name.compareToIgnoreCase("Step")==0)
			return 32;
if(name.compareToIgnoreCase("Notes")==0)
			return -1;
if(name.compareToIgnoreCase("LaborHours")==0)
			return 10;

		return -1;
	}	
/**
 * Dispatches like setByName, but by column position instead of name.
 */
public void set(int index, String strValue)
{
	if(index ==DB_COL_DBID)
			setDBID(strValue);
	if(index ==DB_COL_ConfigurationID)
			setConfigurationID(intOrZero(strValue));
	if(index ==DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
	if(index ==DB_COL_Step)
			setStep(strValue);
	if(index ==DB_COL_Notes)
			setNotes(strValue);
	if(index ==DB_COL_LaborHours)
			setLaborHours(bdOrZero(strValue));

}	
	
	
	public String getSelectList() 
    { 
		return getSelectListS();
    }
	public static String getSelectListS() 
    { 
		return conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,STEP,NOTES,LABORHOURS");
    }

	public String getTableName() 
	{
		return "CFG_CONFIGURATION_BUILDSTEPS";
	}

	public static String getTableNameS() 
	{
		return "CFG_CONFIGURATION_BUILDSTEPS";
	}

/**
 * Resets the values and bNew, but leaves bDirty and the strKey fields as they were.
 */
public void clear(Connection conn) throws SQLException
	{
							bNew     = true;
strDBID= "";
nConfigurationID= 0;
nLineNumber= 0;
strStep= "";
strNotes= "";
bdLaborHours= BigDecimal.ZERO;

	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID="";
nConfigurationID=0;
nLineNumber=0;

	}

	
	/**
	 * Marks the row as loaded and clean, then copies the key so that a later update or delete
	 * targets this row. String columns that are SQL NULL stay null, and int columns that are NULL
	 * read as 0, as getInt does.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew     = false;
		bDirty     = false;

		strDBID=res.getString(DB_COL_DBID);
        if(strDBID!=null)
            strDBID = StringExtras.rtrim(strDBID);
nConfigurationID=res.getInt(DB_COL_ConfigurationID);
nLineNumber=res.getInt(DB_COL_LineNumber);
strStep=res.getString(DB_COL_Step);
        if(strStep!=null)
            strStep = StringExtras.rtrim(strStep);
strNotes=res.getString(DB_COL_Notes);
        if(strNotes!=null)
            strNotes = StringExtras.rtrim(strNotes);
bdLaborHours=res.getBigDecimal(DB_COL_LaborHours);



		strKeyDBID = strDBID;
nKeyConfigurationID = nConfigurationID;
nKeyLineNumber = nLineNumber;

	}
	
	/**
	 * Copies only the value fields. This object's keys, bNew and bDirty are untouched, so update
	 * would still write to the row stored under this object's own key.
	 */
	public void copyAll(_CFG_CONFIGURATION_BUILDSTEPS obj)
	{
strDBID=obj.strDBID;
nConfigurationID=obj.nConfigurationID;
nLineNumber=obj.nLineNumber;
strStep=obj.strStep;
strNotes=obj.strNotes;
bdLaborHours=obj.bdLaborHours;

	}

	/**
	 * preInsert runs before the query is built, and postInsert runs only after execute succeeds.
	 * If execute throws, the keys and flags keep their earlier values.
	 */
	public void insert(java.sql.Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery ="INSERT INTO " +	getTableName()+"("+	conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,STEP,NOTES,LABORHOURS")+")VALUES(?,?,?,?,?,?)";
		
		try( PreparedStatement stmt   = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_ConfigurationID,nConfigurationID);
stmt.setInt(DB_COL_LineNumber,nLineNumber);
stmt.setString(DB_COL_Step, strStep);
stmt.setString(DB_COL_Notes, strNotes);
// LaborHours is bound after doBDRounding with precision 10 and scale 2.
stmt.setBigDecimal(DB_COL_LaborHours,doBDRounding("LaborHours",bdLaborHours,10,2));

            stmt.execute();
		}
		strKeyDBID = strDBID;
nKeyConfigurationID = nConfigurationID;
nKeyLineNumber = nLineNumber;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	/**
	 * The SET list includes the key columns, so a changed key is written while the WHERE still
	 * names the old one. Once execute returns, the stored key catches up, so a second update finds
	 * the row under its new key.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);        
        String strQuery = "UPDATE "+	getTableName()+" SET "+ conditionSelectListS("DBID=?,CONFIGURATIONID=?,LINENUMBER=?,STEP=?,NOTES=?,LABORHOURS=? ")+ getWhereFilter(conn);

		try(PreparedStatement stmt   = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_ConfigurationID,nConfigurationID);
stmt.setInt(DB_COL_LineNumber,nLineNumber);
stmt.setString(DB_COL_Step, strStep);
stmt.setString(DB_COL_Notes, strNotes);
stmt.setBigDecimal(DB_COL_LaborHours,doBDRounding("LaborHours",bdLaborHours,10,2));

			stmt.execute();	
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyConfigurationID = nConfigurationID;
			nKeyLineNumber = nLineNumber;
		}
		postUpdate(conn);	
    }



	public String getWhereFilter(Connection conn)
	{
		String   strQuery = " WHERE "+
					"DBID = "+ quote(conn,strKeyDBID)+		" AND "+
					"ConfigurationID = "+ quote(conn,nKeyConfigurationID)+		" AND "+
					"LineNumber = "+ quote(conn,nKeyLineNumber)		;
		return strQuery;
	}
	
	/**
	 * A plain Statement is enough because getWhereFilter returns literal SQL with no parameters.
	 * bNew and the stored key are left unchanged.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
        String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		
		try(Statement stmt   = conn.createStatement()){
            stmt.execute(strQuery);
        }
		bDirty = false;
		postDelete(conn);
	}
	

	public String getDBID(){return strDBID;}
    public int getConfigurationID(){return nConfigurationID;}
    public int getLineNumber(){return nLineNumber;}
    public String getStep(){return strStep;}
    public String getNotes(){return strNotes;}
    public BigDecimal getLaborHours(){return bdLaborHours;}
    

	/**
	 * Each setter assigns and sets bDirty only when the value differs, so setting an equal value
	 * keeps a clean row clean. String setters pass through testLenAndSet with the limits that
	 * getFieldLength reports.
	 */
	public void setDBID(String strDBID)
	{
		 if(isChange(this.strDBID, strDBID))
		 {
		 	this.strDBID = testLenAndSet(strDBID,32);
		 	bDirty = true;
		 }
	}

public void setConfigurationID(int nConfigurationID)
	{
		 if(this.nConfigurationID!=nConfigurationID)
		 {
		 	this.nConfigurationID = nConfigurationID;
		 	bDirty = true;
		 }
	}

public void setLineNumber(int nLineNumber)
	{
		 if(this.nLineNumber!=nLineNumber)
		 {
		 	this.nLineNumber = nLineNumber;
		 	bDirty = true;
		 }
	}

public void setStep(String strStep)
	{
		 if(isChange(this.strStep, strStep))
		 {
		 	this.strStep = testLenAndSet(strStep,32);
		 	bDirty = true;
		 }
	}

public void setNotes(String strNotes)
	{
		 if(isChange(this.strNotes, strNotes))
		 {
		 	this.strNotes = testLenAndSet(strNotes,-1);
		 	bDirty = true;
		 }
	}

public void setLaborHours(BigDecimal bdLaborHours)
	{
		 if(isChange(this.bdLaborHours, bdLaborHours))
		 {
		 	this.bdLaborHours = bdLaborHours;
		 	bDirty = true;
		 }
	}


	/**
	 * Because of closeOnCompletion, the Statement closes when the returned ResultSet is closed,
	 * and the caller owns that ResultSet. If the query fails, the Statement is closed here before
	 * the exception is rethrown.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException 
	{

        final Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        final String strQuery = "SELECT "+ getSelectListS()+" FROM "+ getTableNameS();
        try
        {
            return stmt.executeQuery (strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
	
	/**
	 * A null strDBID drops the DBID test, but ConfigurationID and LineNumber are always compared,
	 * so passing 0 matches only rows that store 0. For example, (null, 5, 2) filters on
	 * ConfigurationID 5 and LineNumber 2 only.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nConfigurationID, int nLineNumber) throws SQLException 
	{
		String strWhere =" WHERE ";

        String strQuery = "SELECT "+ getSelectListS()+" FROM "+ getTableNameS();
			
        if(strDBID!=null)
		{
			strQuery += strWhere +" DBID = "+quote(conn,strDBID);
 			// After the first condition the joiner becomes " AND ", so the later conditions chain
 			// onto it.
 			strWhere =" AND ";
		}		
	strQuery += strWhere +" ConfigurationID = "+quote(conn,nConfigurationID);
		strWhere =" AND ";
	strQuery += strWhere +" LineNumber = "+quote(conn,nLineNumber);
		strWhere =" AND ";

		
		
	
		final Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery (strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	
}
