/*
 * Maps one row of table CHSC_PO_SNAPSHOT onto fields and reads, inserts, updates and deletes that
 * row over JDBC. Each column can be read or written by name or by its DB_COL position, and those
 * positions are also the JDBC parameter and result indexes. Setters set bDirty only when a value
 * really changes. The three key fields are copied into the strKey/nKey fields on load, insert and
 * update, and the WHERE clause for update and delete is built from those copies. Inserts, updates
 * and deletes call the pre and post hooks of DBObject around the SQL.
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

abstract public class _CHSC_PO_SNAPSHOT extends DBObject
{
	/**
	 * These 1-based positions must follow the order of getSelectListS and of the INSERT and UPDATE
	 * column lists, because set(ResultSet), insert and update use them directly as column and
	 * parameter indexes; reordering one list means renumbering all of these.
	 */
	static public final int 	DB_COL_DBID	= 1;
	static public final int 	DB_COL_POID	= 2;
	static public final int 	DB_COL_SnapshotID	= 3;
	static public final int 	DB_COL_SnapshotDate	= 4;
	static public final int 	DB_COL_Snapshot	= 5;
	static public final int 	DB_COL_PrintAction	= 6;
	static public final int 	DB_COL_Reason	= 7;
	static public final int 	DB_COL_PrintingUserID	= 8;
	
	/**
	 * These are copies of the key taken at load, insert or update. The WHERE clause uses them, so an
	 * update can change the key columns and still find the stored row.
	 */
	protected String	strKeyDBID;
	protected int	nKeyPOID;
	protected int	nKeySnapshotID;
	
	/**
	 * Current values, which the getters and setters use. Snapshot has no text form, so the string
	 * accessors skip it.
	 */
	protected String	strDBID;
	protected int	nPOID;
	protected int	nSnapshotID;
	protected Date	dateSnapshotDate;
	protected byte[]	byteSnapshot;
	protected String	strPrintAction;
	protected String	strReason;
	protected String	strPrintingUserID;
	
	/**
	 * Reads the current row of res, which must already be positioned and selected in
	 * getSelectListS order.
	 */
	public _CHSC_PO_SNAPSHOT(ResultSet res) throws SQLException
    {set(res);}
            
    /**
     * Both clears run without a connection, so the snapshot date is whatever getDBTime returns for
     * null. The new object is marked new, with empty strings and zero ids.
     */
    public _CHSC_PO_SNAPSHOT() throws SQLException
    {
        
        
        clear((Connection)null);
        clearKeys((Connection)null);
    }
	 
	/**
	 * Names match case-insensitively. Numbers come back as decimal text, for example POID 7 gives
	 * "7", and the date comes back through getD2S. Snapshot and unknown names give null.
	 */
	public String get(String strFieldName)

    {
        
        
        
        
        
        
        
        
        
        
        
        if(strFieldName.compareToIgnoreCase("DBID")==0) return strDBID;
        if(strFieldName.compareToIgnoreCase("POID")==0) return ""+nPOID;
        if(strFieldName.compareToIgnoreCase("SnapshotID")==0) return ""+nSnapshotID;
        if(strFieldName.compareToIgnoreCase("SnapshotDate")==0) return getD2S(dateSnapshotDate);
        if(strFieldName.compareToIgnoreCase("Snapshot")==0) return null;
        if(strFieldName.compareToIgnoreCase("PrintAction")==0) return strPrintAction;
        if(strFieldName.compareToIgnoreCase("Reason")==0) return strReason;
        if(strFieldName.compareToIgnoreCase("PrintingUserID")==0) return strPrintingUserID;
        return null;
    }
    
    public void setByName(String strFieldName, String strValue)

    {
        
        
        
        
        
        
        
        
        
        
        
        // The tests are not chained with else, but the names differ, so at most one setter runs.
        // "Snapshot" and unknown names change nothing.
        if(strFieldName.compareToIgnoreCase("DBID")==0) setDBID(strValue);if(strFieldName.compareToIgnoreCase("POID")==0) setPOID(intOrZero(strValue));if(strFieldName.compareToIgnoreCase("SnapshotID")==0) setSnapshotID(intOrZero(strValue));if(strFieldName.compareToIgnoreCase("SnapshotDate")==0) setSnapshotDate(getS2D(strValue));if(strFieldName.compareToIgnoreCase("PrintAction")==0) setPrintAction(strValue);if(strFieldName.compareToIgnoreCase("Reason")==0) setReason(strValue);if(strFieldName.compareToIgnoreCase("PrintingUserID")==0) setPrintingUserID(strValue);        
    }
    
	/**
	 * Index 5, DB_COL_Snapshot, has no branch, so it returns null just like an out-of-range index.
	 */
	public String get(int nFieldIndex)

    {
        
		if(nFieldIndex==DB_COL_DBID) return getDBID();
		if(nFieldIndex==DB_COL_POID) return ""+getPOID();
		if(nFieldIndex==DB_COL_SnapshotID) return ""+getSnapshotID();
		if(nFieldIndex==DB_COL_SnapshotDate) return getD2S(getSnapshotDate());
		if(nFieldIndex==DB_COL_PrintAction) return getPrintAction();
		if(nFieldIndex==DB_COL_Reason) return getReason();
		if(nFieldIndex==DB_COL_PrintingUserID) return getPrintingUserID();
		return null;
	}
	
	/**
	 * 32 is the same limit the setters pass to testLenAndSet. Numeric, date and blob columns and
	 * unknown indexes give -1.
	 */
	public int getFieldLength(int nFieldIndex)
	{
		if(nFieldIndex==DB_COL_DBID) return 32;
		if(nFieldIndex==DB_COL_POID) return -1;
		if(nFieldIndex==DB_COL_SnapshotID) return -1;
		if(nFieldIndex==DB_COL_SnapshotDate) return -1;
		if(nFieldIndex==DB_COL_Snapshot) return -1;
		if(nFieldIndex==DB_COL_PrintAction) return 32;
		if(nFieldIndex==DB_COL_Reason) return 32;
		if(nFieldIndex==DB_COL_PrintingUserID) return 32;
		return -1;
	}
	
	public int getFieldLength(String strFieldName)
	{
		if(strFieldName.compareToIgnoreCase("DBID")==0) return 32;
		if(strFieldName.compareToIgnoreCase("POID")==0) return -1;
		if(strFieldName.compareToIgnoreCase("SnapshotID")==0) return -1;
		if(strFieldName.compareToIgnoreCase("SnapshotDate")==0) return -1;
		if(strFieldName.compareToIgnoreCase("Snapshot")==0) return -1;
		if(strFieldName.compareToIgnoreCase("PrintAction")==0) return 32;
		if(strFieldName.compareToIgnoreCase("Reason")==0) return 32;
		if(strFieldName.compareToIgnoreCase("PrintingUserID")==0) return 32;
		return -1;
	}
	    	
    /**
     * Index 5 (the blob) and out-of-range indexes are ignored.
     */
    public void set(int nFieldIndex, String strValue)

    {
        
		if(nFieldIndex==DB_COL_DBID) setDBID(strValue);
		if(nFieldIndex==DB_COL_POID) setPOID(intOrZero(strValue));
		if(nFieldIndex==DB_COL_SnapshotID) setSnapshotID(intOrZero(strValue));
		if(nFieldIndex==DB_COL_SnapshotDate) setSnapshotDate(getS2D(strValue));
		if(nFieldIndex==DB_COL_PrintAction) setPrintAction(strValue);
		if(nFieldIndex==DB_COL_Reason) setReason(strValue);
		if(nFieldIndex==DB_COL_PrintingUserID) setPrintingUserID(strValue);
    }
    
	public static String getSelectListS()
    {
		// This order must stay aligned with the DB_COL constants, since rows are read by position.
		return conditionSelectListS("DBID,POID,SNAPSHOTID,SNAPSHOTDATE,SNAPSHOT,PRINTACTION,REASON,PRINTINGUSERID");
    }
    
	public String getSelectList()
    {return getSelectListS();}
    
    public static String getTableNameS()
    {return "CHSC_PO_SNAPSHOT";}
    
	public String getTableName()
    {return "CHSC_PO_SNAPSHOT";}
    

	/**
	 * Resets every value and marks the object new. It leaves bDirty and the strKey/nKey copies
	 * unchanged, and Snapshot becomes an empty array, not null.
	 */
	public void clear(Connection conn) throws SQLException
    {
        bNew = true;
        
        
		strDBID = "";
		nPOID = 0;
		nSnapshotID = 0;
		dateSnapshotDate = getDBTime(conn);
		byteSnapshot = new byte[0];
		strPrintAction = "";
		strReason = "";
		strPrintingUserID = "";
	}
	
	/**
	 * Resets only the current key values; the strKey/nKey copies used by getWhereFilter keep their
	 * old values.
	 */
	public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;
        
		strDBID = "";
		nPOID = 0;
		nSnapshotID = 0;
	}

    
	/**
	 * Marks the object stored and unchanged. Non-null strings are right-trimmed, and null columns
	 * stay null.
	 */
	public void set(ResultSet res)throws SQLException
    {
        bNew = false;
        bDirty=false;
		
		strDBID = res.getString(DB_COL_DBID);
		if(strDBID!=null)strDBID=StringExtras.rtrim(strDBID);
		nPOID = res.getInt(DB_COL_POID);
		nSnapshotID = res.getInt(DB_COL_SnapshotID);
		dateSnapshotDate = res.getTimestamp(DB_COL_SnapshotDate);
		// The literal 5 is the same position as DB_COL_Snapshot.
		byteSnapshot = getBLOB(res, 5);
		strPrintAction = res.getString(DB_COL_PrintAction);
		if(strPrintAction!=null)strPrintAction=StringExtras.rtrim(strPrintAction);
		strReason = res.getString(DB_COL_Reason);
		if(strReason!=null)strReason=StringExtras.rtrim(strReason);
		strPrintingUserID = res.getString(DB_COL_PrintingUserID);
		if(strPrintingUserID!=null)strPrintingUserID=StringExtras.rtrim(strPrintingUserID);
		
		// Recording the loaded key lets a later update or delete find this row even after the key
		// setters change it.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeySnapshotID = nSnapshotID;
    
	}
	
	/**
	 * Copies values only: flags and key copies stay as they were. The array and the Date are
	 * shared by reference, not duplicated.
	 */
	public void copyAll(_CHSC_PO_SNAPSHOT obj)
	{
        
		strDBID = obj.strDBID;
		nPOID = obj.nPOID;
		nSnapshotID = obj.nSnapshotID;
		dateSnapshotDate = obj.dateSnapshotDate;
		byteSnapshot = obj.byteSnapshot;
		strPrintAction = obj.strPrintAction;
		strReason = obj.strReason;
		strPrintingUserID = obj.strPrintingUserID;
	}

	/**
	 * Values are bound by DB_COL position, which works because the column list below has the same
	 * order. A null date is bound as SQL null.
	 */
	public void insert(Connection conn)throws SQLException
    {
        preInsert(conn);
        
             
        String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,POID,SNAPSHOTID,SNAPSHOTDATE,SNAPSHOT,PRINTACTION,REASON,PRINTINGUSERID")+")"
		+"VALUES(?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_SnapshotID, nSnapshotID);
			stmt.setTimestamp(DB_COL_SnapshotDate, dateSnapshotDate==null ? null : new Timestamp(dateSnapshotDate.getTime()));
			stmt.setBytes(DB_COL_Snapshot, byteSnapshot);
			stmt.setString(DB_COL_PrintAction, strPrintAction);
			stmt.setString(DB_COL_Reason, strReason);
			stmt.setString(DB_COL_PrintingUserID, strPrintingUserID);
			stmt.execute();
        }
		
		// These lines run only if execute succeeded. If it throws, the flags and key copies stay
		// unchanged and postInsert is skipped.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeySnapshotID = nSnapshotID;
		
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }
    
	public void update(Connection conn)throws SQLException
    {

        preUpdate(conn);

                
        // Every column is written, including the key columns. The WHERE clause uses the key as
        // last loaded, inserted or updated.
        String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,POID=?,SNAPSHOTID=?,SNAPSHOTDATE=?,SNAPSHOT=?,PRINTACTION=?,REASON=?,PRINTINGUSERID=? ")+
			getWhereFilter(conn);
		// Parameter positions line up with the DB_COL values because the SET list has the same
		// order.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_POID, nPOID);
			stmt.setInt(DB_COL_SnapshotID, nSnapshotID);
			stmt.setTimestamp(DB_COL_SnapshotDate, dateSnapshotDate==null ? null : new Timestamp(dateSnapshotDate.getTime()));
			stmt.setBytes(DB_COL_Snapshot, byteSnapshot);
			stmt.setString(DB_COL_PrintAction, strPrintAction);
			stmt.setString(DB_COL_Reason, strReason);
			stmt.setString(DB_COL_PrintingUserID, strPrintingUserID);
			stmt.execute();

            // The key copies move to the new values only after a successful execute. For example,
            // a row loaded with DBID "A" and then given setDBID("B") is updated WHERE DBID = 'A',
            // and later filters use "B".
            bDirty=false;
            strKeyDBID = strDBID;
            nKeyPOID = nPOID;
            nKeySnapshotID = nSnapshotID;
        }
        postUpdate(conn);
    }
    
    public String getWhereFilter(Connection conn)
    {
        // Values are inlined through quote instead of bound, and they come from the key copies,
        // not from the current fields.
        String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+" AND POID = "+quote(conn,nKeyPOID)+" AND SnapshotID = "+quote(conn,nKeySnapshotID);
        return strQuery;
    }

	public void delete(Connection conn)throws SQLException
	{
		preDelete(conn);
		// The row is found by the key as last loaded, inserted or updated.
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try(Statement stmt=conn.createStatement()){
			stmt.execute(strQuery);
		}
		// bNew and the key copies are left as they are after the delete.
		bDirty=false; 
		postDelete(conn);
	}
    
	
    public String getDBID(){return strDBID;}
    public int getPOID(){return nPOID;}
    public int getSnapshotID(){return nSnapshotID;}
    public Date	getSnapshotDate(){return dateSnapshotDate;}
    public byte[]	getSnapshot(){return byteSnapshot;}
    public String getPrintAction(){return strPrintAction;}
    public String getReason(){return strReason;}
    public String getPrintingUserID(){return strPrintingUserID;}
    
    /**
     * Writes happen only when isChange reports a difference, so setting the same value keeps
     * bDirty false. The stored text goes through testLenAndSet with the 32 limit that
     * getFieldLength reports.
     */
    public void setDBID(String strDBID){
		if(isChange(this.strDBID, strDBID)){
		this.strDBID = testLenAndSet(strDBID, 32);
		bDirty=true;
		}
	}
	
    /**
     * Primitive comparison; the int setters follow the same change-then-dirty rule.
     */
    public void setPOID(int nPOID){
		if(this.nPOID!=nPOID){
		this.nPOID = nPOID;
		bDirty=true;
		}
	}
	
    public void setSnapshotID(int nSnapshotID){
		if(this.nSnapshotID!=nSnapshotID){
		this.nSnapshotID = nSnapshotID;
		bDirty=true;
		}
	}
	
    public void setSnapshotDate(Date dateSnapshotDate){
		if(isChange(this.dateSnapshotDate, dateSnapshotDate)){
		this.dateSnapshotDate = dateSnapshotDate;
		bDirty=true;
		}
	}
	
    /**
     * The caller's array is stored by reference, so later changes to that array are not seen by
     * isChange.
     */
    public void setSnapshot(byte[] byteSnapshot){
		if(isChange(this.byteSnapshot, byteSnapshot)){
		this.byteSnapshot = byteSnapshot;
		bDirty=true;
		}
	}
	
    public void setPrintAction(String strPrintAction){
		if(isChange(this.strPrintAction, strPrintAction)){
		this.strPrintAction = testLenAndSet(strPrintAction, 32);
		bDirty=true;
		}
	}
	
    public void setReason(String strReason){
		if(isChange(this.strReason, strReason)){
		this.strReason = testLenAndSet(strReason, 32);
		bDirty=true;
		}
	}
	
    public void setPrintingUserID(String strPrintingUserID){
		if(isChange(this.strPrintingUserID, strPrintingUserID)){
		this.strPrintingUserID = testLenAndSet(strPrintingUserID, 32);
		bDirty=true;
		}
	}
    
    /**
     * The Statement stays open behind the returned ResultSet and closes with it; the caller must
     * close the ResultSet.
     */
    public static ResultSet getAllRowsR(Connection conn)
    throws SQLException
    {
        // closeOnCompletion ties the Statement's life to the returned ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT "+getSelectListS()+
        " FROM "+getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // If the query fails there is no ResultSet to close the Statement, so it is closed
            // here before rethrowing.
            stmt.close();
            throw e;
        }
    }

    
    public static ResultSet getMatchingRowsR(Connection conn,
	    String strDBID, int nPOID, int nSnapshotID)
    throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT "+getSelectListS()+
        " FROM "+getTableNameS();
        
        // A null DBID drops that condition, but POID and SnapshotID are always filtered. For
        // example, (null, 7, 0) matches only rows with POID 7 and SnapshotID 0, not every
        // SnapshotID.
        if(strDBID!=null)
        {
		strQuery += strWhere+" DBID = "+quote(conn,strDBID);
        strWhere=" AND ";
        }

		strQuery += strWhere+" POID = "+quote(conn,nPOID);
		strWhere=" AND ";

		strQuery += strWhere+" SnapshotID = "+quote(conn,nSnapshotID);
		strWhere=" AND ";
        
            // As in getAllRowsR, the Statement closes with the ResultSet, and the caller must
            // close that ResultSet.
            Statement stmt = conn.createStatement();
            stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // Closed here because a failed query returns no ResultSet.
            stmt.close();
            throw e;
        }
    }
    
    
}
