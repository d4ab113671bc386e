/*
 * Maps one CFG_CONFIGURATION_ENDITEMS row to typed fields: the three key columns plus Quantity,
 * PartNumber and PercentOfValue. Values arrive from set(ResultSet), from the typed setters, or
 * from the string-based setByName and set(int, String), and the setters flag bDirty only on a real
 * change. insert, update and delete each run between the DBObject pre- and post-hooks, and they
 * read or refresh the stored key. The static queries return open result sets whose column order
 * matches set(ResultSet).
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
 * One end-item row of a configuration, keyed by DBID, ConfigurationID and LineNumber. update and
 * delete find the row through the strKey fields, which change only on load, insert or update.
 */
public abstract class _CFG_CONFIGURATION_ENDITEMS extends DBObject
{
	/**
	 * These 1-based positions are shared by ResultSet reads and PreparedStatement parameters.
	 * Moving a column here means moving it in getSelectListS and in the insert and update column
	 * lists as well.
	 */
	public static final int DB_COL_DBID=1;
public static final int DB_COL_ConfigurationID=2;
public static final int DB_COL_LineNumber=3;
public static final int DB_COL_Quantity=4;
public static final int DB_COL_PartNumber=5;
public static final int DB_COL_PercentOfValue=6;



	/**
	 * The no-argument constructor leaves these at null, 0 and 0. They are assigned only by
	 * set(ResultSet), insert and update.
	 */
	protected String strKeyDBID; //DBID
protected int nKeyConfigurationID; //ConfigurationID
protected int nKeyLineNumber; //LineNumber


	protected String strDBID; //DBID
protected int nConfigurationID; //ConfigurationID
protected int nLineNumber; //LineNumber
/**
 * An SQL NULL quantity loads as 0, because getInt returns 0 for NULL.
 */
protected int nQuantity; //Quantity
protected String strPartNumber; //PartNumber
/**
 * May be null after a load, because getBigDecimal returns null for SQL NULL. Readers such as
 * get(String) guard against it.
 */
protected BigDecimal bdPercentOfValue; //PercentOfValue


	public _CFG_CONFIGURATION_ENDITEMS (ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * A new row starts with bNew true, "" for strings, 0 for ints and BigDecimal.ZERO for
	 * PercentOfValue.
	 */
	public _CFG_CONFIGURATION_ENDITEMS () throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Case-insensitive lookup, so "partnumber" matches PartNumber. Int fields are returned as
	 * text, so a quantity of 4 gives "4". Unrecognised names give null.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("DBID")==0)
			return strDBID;
if(name.compareToIgnoreCase("ConfigurationID")==0)
			return "" +   nConfigurationID;
if(name.compareToIgnoreCase("LineNumber")==0)
			return "" +   nLineNumber;
if(name.compareToIgnoreCase("Quantity")==0)
			return "" +   nQuantity;
if(name.compareToIgnoreCase("PartNumber")==0)
			return strPartNumber;
if(name.compareToIgnoreCase("PercentOfValue")==0)
			return (bdPercentOfValue==null ?null : bdPercentOfValue.toString());

		return null;
	}
	
	/**
	 * The tests are independent ifs and at most one matches, so an unknown name is a no-op. For
	 * example, setByName("Quantity", "3") passes "3" through intOrZero and then calls setQuantity,
	 * which sets bDirty only if the quantity changes.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("DBID")==0)
			setDBID(strValue);
if(name.compareToIgnoreCase("ConfigurationID")==0)
			setConfigurationID(intOrZero(strValue));
if(name.compareToIgnoreCase("LineNumber")==0)
			setLineNumber(intOrZero(strValue));
if(name.compareToIgnoreCase("Quantity")==0)
			setQuantity(intOrZero(strValue));
if(name.compareToIgnoreCase("PartNumber")==0)
			setPartNumber(strValue);
if(name.compareToIgnoreCase("PercentOfValue")==0)
			setPercentOfValue(bdOrZero(strValue));

	}	
	
	/**
	 * Returns the same text as get(String) but reads through the public getters, so a subclass
	 * that overrides a getter changes what this returns.
	 */
	public String get(int index)
	{
 		if(index ==DB_COL_DBID)
			return getDBID();
		if(index ==DB_COL_ConfigurationID)
			return "" +   getConfigurationID();
		if(index ==DB_COL_LineNumber)
			return "" +   getLineNumber();
		if(index ==DB_COL_Quantity)
			return "" +   getQuantity();
		if(index ==DB_COL_PartNumber)
			return getPartNumber();
		if(index ==DB_COL_PercentOfValue)
			return (getPercentOfValue()==null ?null : getPercentOfValue().toString());

		return null;
	}
	/**
	 * PartNumber returns 256, the limit setPartNumber passes to testLenAndSet. PercentOfValue
	 * returns 5, the precision given to doBDRounding. The int columns and unknown indexes return
	 * -1.
	 */
	public int getFieldLength(int index)
	{
 		if(index ==DB_COL_DBID)
			return 32;
		if(index ==DB_COL_ConfigurationID)
			return -1;
		if(index ==DB_COL_LineNumber)
			return -1;
		if(index ==DB_COL_Quantity)
			return -1;
		if(index ==DB_COL_PartNumber)
			return 256;
		if(index ==DB_COL_PercentOfValue)
			return 5;

		return -1;
	}
	
/**
 * Mirrors the index version entry for entry, so a new column needs an entry in both.
 */
public int getFieldLength(String name)
	{
if(name.compareToIgnoreCase("DBID")==0)
			return 32;
if(name.compareToIgnoreCase("ConfigurationID")==0)
			return -1;
if(name.compareToIgnoreCase("LineNumber")==0)
			return -1;
if(name.compareToIgnoreCase("Quantity")==0)
			return -1;
if(name.compareToIgnoreCase("PartNumber")==0)
			return 256;
if(name.compareToIgnoreCase("PercentOfValue")==0)
			return 5;

		return -1;
	}	
/**
 * Position-based counterpart of setByName, using the same conversions and setters.
 */
public void set(int index, String strValue)
{
	if(index ==DB_COL_DBID)
			setDBID(strValue);
	if(index ==DB_COL_ConfigurationID)
			setConfigurationID(intOrZero(strValue));
	if(index ==DB_COL_LineNumber)
			setLineNumber(intOrZero(strValue));
	if(index ==DB_COL_Quantity)
			setQuantity(intOrZero(strValue));
	if(index ==DB_COL_PartNumber)
			setPartNumber(strValue);
	if(index ==DB_COL_PercentOfValue)
			setPercentOfValue(bdOrZero(strValue));

}	
	
	
	public String getSelectList() 
    { 
		return getSelectListS();
    }
	public static String getSelectListS() 
    { 
		return conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,QUANTITY,PARTNUMBER,PERCENTOFVALUE");
    }

	public String getTableName() 
	{
		return "CFG_CONFIGURATION_ENDITEMS";
	}

	public static String getTableNameS() 
	{
		return "CFG_CONFIGURATION_ENDITEMS";
	}

/**
 * Resets the values and bNew only. bDirty and the strKey fields keep their current values.
 */
public void clear(Connection conn) throws SQLException
	{
							bNew     = true;
strDBID= "";
nConfigurationID= 0;
nLineNumber= 0;
nQuantity= 0;
strPartNumber= "";
bdPercentOfValue= BigDecimal.ZERO;

	}

	/**
	 * Resets bNew and the three value fields that form the key. Quantity, PartNumber,
	 * PercentOfValue and the strKey fields are not touched.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID="";
nConfigurationID=0;
nLineNumber=0;

	}

	
	/**
	 * Loads a clean, existing row and then records its key, so that update and delete address this
	 * row. A NULL PartNumber stays null rather than becoming "".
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
nQuantity=res.getInt(DB_COL_Quantity);
strPartNumber=res.getString(DB_COL_PartNumber);
        if(strPartNumber!=null)
            strPartNumber = StringExtras.rtrim(strPartNumber);
bdPercentOfValue=res.getBigDecimal(DB_COL_PercentOfValue);



		strKeyDBID = strDBID;
nKeyConfigurationID = nConfigurationID;
nKeyLineNumber = nLineNumber;

	}
	
	/**
	 * Copies the six value fields only. The stored key and the bNew and bDirty flags stay this
	 * object's own, so a later update targets this object's original row.
	 */
	public void copyAll(_CFG_CONFIGURATION_ENDITEMS obj)
	{
strDBID=obj.strDBID;
nConfigurationID=obj.nConfigurationID;
nLineNumber=obj.nLineNumber;
nQuantity=obj.nQuantity;
strPartNumber=obj.strPartNumber;
bdPercentOfValue=obj.bdPercentOfValue;

	}

	/**
	 * The stored key and flags change only after execute succeeds. A failed insert leaves them as
	 * they were and skips postInsert.
	 */
	public void insert(java.sql.Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery ="INSERT INTO " +	getTableName()+"("+	conditionSelectListS("DBID,CONFIGURATIONID,LINENUMBER,QUANTITY,PARTNUMBER,PERCENTOFVALUE")+")VALUES(?,?,?,?,?,?)";
		
		try( PreparedStatement stmt   = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_ConfigurationID,nConfigurationID);
stmt.setInt(DB_COL_LineNumber,nLineNumber);
stmt.setInt(DB_COL_Quantity,nQuantity);
stmt.setString(DB_COL_PartNumber, strPartNumber);
// PercentOfValue goes through doBDRounding with precision 5 and scale 2 before binding.
stmt.setBigDecimal(DB_COL_PercentOfValue,doBDRounding("PercentOfValue",bdPercentOfValue,5,2));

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
	 * Key columns are in the SET list, so edited key values are written to the row that
	 * getWhereFilter finds by the old key.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);        
        String strQuery = "UPDATE "+	getTableName()+" SET "+ conditionSelectListS("DBID=?,CONFIGURATIONID=?,LINENUMBER=?,QUANTITY=?,PARTNUMBER=?,PERCENTOFVALUE=? ")+ getWhereFilter(conn);

		try(PreparedStatement stmt   = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_ConfigurationID,nConfigurationID);
stmt.setInt(DB_COL_LineNumber,nLineNumber);
stmt.setInt(DB_COL_Quantity,nQuantity);
stmt.setString(DB_COL_PartNumber, strPartNumber);
stmt.setBigDecimal(DB_COL_PercentOfValue,doBDRounding("PercentOfValue",bdPercentOfValue,5,2));

			stmt.execute();	
			// Refreshed only after execute, so a later update or delete addresses the row under
			// the key it now has.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyConfigurationID = nConfigurationID;
			nKeyLineNumber = nLineNumber;
		}
		postUpdate(conn);	
    }



	/**
	 * Uses the key as loaded, inserted or updated, not the current field values. Editing a key field and
	 * then calling update rewrites the row that had the old key.
	 */
	public String getWhereFilter(Connection conn)
	{
		String   strQuery = " WHERE "+
					"DBID = "+ quote(conn,strKeyDBID)+		" AND "+
					"ConfigurationID = "+ quote(conn,nKeyConfigurationID)+		" AND "+
					"LineNumber = "+ quote(conn,nKeyLineNumber)		;
		return strQuery;
	}
	
	/**
	 * Runs the filter text through a plain Statement. bNew and the stored key stay unchanged after
	 * the delete.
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
    public int getQuantity(){return nQuantity;}
    public String getPartNumber(){return strPartNumber;}
    public BigDecimal getPercentOfValue(){return bdPercentOfValue;}
    

	/**
	 * Each setter changes the field and sets bDirty only when the new value differs, so re-setting
	 * an equal value leaves a loaded row clean.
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

public void setQuantity(int nQuantity)
	{
		 if(this.nQuantity!=nQuantity)
		 {
		 	this.nQuantity = nQuantity;
		 	bDirty = true;
		 }
	}

/**
 * The 256 limit here is the one getFieldLength reports for PartNumber.
 */
public void setPartNumber(String strPartNumber)
	{
		 if(isChange(this.strPartNumber, strPartNumber))
		 {
		 	this.strPartNumber = testLenAndSet(strPartNumber,256);
		 	bDirty = true;
		 }
	}

public void setPercentOfValue(BigDecimal bdPercentOfValue)
	{
		 if(isChange(this.bdPercentOfValue, bdPercentOfValue))
		 {
		 	this.bdPercentOfValue = bdPercentOfValue;
		 	bDirty = true;
		 }
	}


	/**
	 * The Statement is left open for the returned ResultSet. Closing the ResultSet also closes it.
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
	 * strDBID may be null to skip the DBID test. ConfigurationID and LineNumber are always part of
	 * the filter, so a call with (null, 3, 0) returns only rows of configuration 3 that have
	 * LineNumber 0.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nConfigurationID, int nLineNumber) throws SQLException 
	{
		String strWhere =" WHERE ";

        String strQuery = "SELECT "+ getSelectListS()+" FROM "+ getTableNameS();
			
        if(strDBID!=null)
		{
			strQuery += strWhere +" DBID = "+quote(conn,strDBID);
 			// Every condition after the first is joined with " AND ".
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
