/*
 * Maps one row of the CHSC_WHSE_TRANSFER table onto typed fields and reads, inserts, updates and
 * deletes that row over JDBC. Values arrive from a ResultSet through set(ResultSet), or through
 * the typed setters and the name- or index-based string setters, which raise bDirty only when a
 * value really changes. set(ResultSet), insert and update copy the current key into strKeyDBID and
 * nKeyTransferID. getWhereFilter builds the WHERE clause for update and delete from that copy. The
 * static query helpers return open ResultSets whose rows suit set(ResultSet).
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

public abstract class _CHSC_WHSE_TRANSFER extends DBObject  
{
 /**
  * These 1-based positions serve twice: as ResultSet column indexes in set(ResultSet) and as
  * parameter indexes in insert and update. They hold only while every column list in this class
  * keeps this same order.
  */
 public static final int DB_COL_DBID = 1;
 public static final int DB_COL_TransferID = 2;
 public static final int DB_COL_DateOfTransfer = 3;
 public static final int DB_COL_Description = 4;
 public static final int DB_COL_Notes = 5;
 public static final int DB_COL_CreateUserID = 6;
 public static final int DB_COL_CreateDate = 7;
 public static final int DB_COL_UpdateUserID = 8;
 public static final int DB_COL_UpdateDate = 9;
	/**
	 * Copy of the key as it was last read or written. The WHERE clause of update and delete uses
	 * this copy, not the editable strDBID and nTransferID.
	 */
	protected String strKeyDBID;
	protected int nKeyTransferID;


	protected String strDBID;
	protected int nTransferID;
	protected Date dateDateOfTransfer;
	protected String strDescription;
	protected String strNotes;
	protected String strCreateUserID;
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	
	/**
	 * Loads from the current row of res, so res must return its columns in getSelectListS order.
	 */
	public _CHSC_WHSE_TRANSFER(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_WHSE_TRANSFER() throws SQLException
	{
		// No connection is passed, so the three date fields get whatever getDBTime returns for a
		// null connection.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matching ignores case, so "transferid" also works. TransferID comes back as text, so 0 gives
	 * "0". Dates are formatted by getD2S, and an unknown name gives null.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("DBID")==0)
			return strDBID;
		if (name.compareToIgnoreCase("TransferID")==0) 
			return ""+nTransferID;
		if (name.compareToIgnoreCase("DateOfTransfer")==0)
			return getD2S(dateDateOfTransfer);
		if (name.compareToIgnoreCase("Description")==0)
			return strDescription;
		if (name.compareToIgnoreCase("Notes")==0)
			return strNotes;
		if (name.compareToIgnoreCase("CreateUserID")==0)
			return strCreateUserID;
		if (name.compareToIgnoreCase("CreateDate")==0)
			return getD2S(dateCreateDate);
		if (name.compareToIgnoreCase("UpdateUserID")==0)
			return strUpdateUserID;
		if (name.compareToIgnoreCase("UpdateDate")==0)
			return getD2S(dateUpdateDate);
		return null;
	}

	/**
	 * The tests are not chained with else, but the names differ, so at most one setter runs. An
	 * unknown name is ignored without error. Going through the setters keeps the length limits and
	 * dirty tracking.
	 */
	public void setByName(String name,String strValue)
	{
		if (name.compareToIgnoreCase("DBID")==0)
			setDBID(strValue);
		if (name.compareToIgnoreCase("TransferID")==0)
			setTransferID(intOrZero(strValue));
		if (name.compareToIgnoreCase("DateOfTransfer")==0)
			setDateOfTransfer(getS2D(strValue));
		if (name.compareToIgnoreCase("Description")==0)
			setDescription(strValue);
		if (name.compareToIgnoreCase("Notes")==0)
			setNotes(strValue);
		if (name.compareToIgnoreCase("CreateUserID")==0)
			setCreateUserID(strValue);
		if (name.compareToIgnoreCase("CreateDate")==0)
			setCreateDate(getS2D(strValue));
		if (name.compareToIgnoreCase("UpdateUserID")==0)
			setUpdateUserID(strValue);
		if (name.compareToIgnoreCase("UpdateDate")==0)
			setUpdateDate(getS2D(strValue));
	}

	/**
	 * Index-based twin of get(String). It reads through the getters rather than the fields, and
	 * any other index gives null.
	 */
	public String get(int column)
	 {
		if (column ==  DB_COL_DBID)
			return getDBID();
		if (column == DB_COL_TransferID) 
			return ""+getTransferID();
		if (column == DB_COL_DateOfTransfer)
			return getD2S(getDateOfTransfer());
		if (column == DB_COL_Description)
			return getDescription();
		if (column == DB_COL_Notes)
			return getNotes();
		if (column == DB_COL_CreateUserID)
			return getCreateUserID();
		if (column == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (column == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (column == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		return null;
	}
	/**
	 * These limits match the ones each string setter passes to testLenAndSet; for example,
	 * Description is 255 in both places. Non-string columns, Notes and unknown indexes report -1.
	 */
	public int getFieldLength(int column)
	{
		if (column == DB_COL_DBID)
			return 32;
		if (column == DB_COL_TransferID) 
			return -1;
		if (column == DB_COL_DateOfTransfer)
			return -1;
		if (column == DB_COL_Description)
			return 255;
		if (column == DB_COL_Notes)
			return -1;
		if (column == DB_COL_CreateUserID)
			return 32;
		if (column == DB_COL_CreateDate)
			return -1;
		if (column == DB_COL_UpdateUserID)
			return  32;
		if (column == DB_COL_UpdateDate)
			return -1;
		return -1;
	}
	/**
	 * Must return the same values as getFieldLength(int) for the same column.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DBID")==0) 
			return 32;
		if (name.compareToIgnoreCase("TransferID")==0)
			return -1;
		if (name.compareToIgnoreCase("DateOfTransfer")==0)
			return -1;
		if (name.compareToIgnoreCase("Description")==0)
			return 255;
		if (name.compareToIgnoreCase("Notes")==0)
			return -1;
		if (name.compareToIgnoreCase("CreateUserID")==0)
			return 32;
		if (name.compareToIgnoreCase("CreateDate")==0)
			return -1;
		if (name.compareToIgnoreCase("UpdateUserID")==0)
			return 32;
		if (name.compareToIgnoreCase("UpdateDate")==0) 
			return -1;
		return -1;
	}
	/**
	 * Index-based twin of setByName; an index outside 1 to 9 changes nothing.
	 */
	public void set(int column,String strValue)
	{
		if (column ==   DB_COL_DBID)
			setDBID(strValue);
		if (column ==   DB_COL_TransferID)
			setTransferID(intOrZero(strValue));
		if (column ==   DB_COL_DateOfTransfer)
			setDateOfTransfer(getS2D(strValue));
		if (column ==   DB_COL_Description)
			setDescription(strValue);
		if (column ==   DB_COL_Notes)
			setNotes(strValue);
		if (column ==   DB_COL_CreateUserID)
			setCreateUserID(strValue);
		if (column ==   DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (column ==   DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (column ==   DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Static so that getAllRowsR and getMatchingRowsR can build their SELECT without an instance.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,TRANSFERID,DATEOFTRANSFER,DESCRIPTION,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}

	public String getTableName()
	{
		return "CHSC_WHSE_TRANSFER";
	}

	public static String getTableNameS()
	{
		return "CHSC_WHSE_TRANSFER";
	}

	/**
	 * Marks the object new and blanks every data field, but leaves bDirty and the key copy as they
	 * are. Each of the three dates comes from its own getDBTime call.
	 */
	public void clear(Connection conn) throws SQLException
	{

		bNew = true;
		strDBID = "";
		nTransferID = 0;
		dateDateOfTransfer = getDBTime(conn);
		strDescription = "";
		strNotes = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
	}
	/**
	 * Resets only the editable key fields. strKeyDBID and nKeyTransferID keep their old values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{

		bNew = true;
		strDBID = "";
		nTransferID = 0;
	}
	/**
	 * The object now mirrors a stored row, so it is neither new nor dirty. Trailing spaces are cut
	 * from every string column, so a padded "ABC   " becomes "ABC", and a null column stays null.
	 * The key copy is taken after trimming, so later WHERE clauses compare against the trimmed
	 * value.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nTransferID = res.getInt(DB_COL_TransferID);
		dateDateOfTransfer = res.getTimestamp(DB_COL_DateOfTransfer);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		strNotes = res.getString(DB_COL_Notes);
		if (strNotes != null) strNotes = StringExtras.rtrim(strNotes);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strKeyDBID = strDBID;
		nKeyTransferID = nTransferID;
	}
	
	/**
	 * Copies data fields only. bNew, bDirty and the key copy stay with this object, so its update
	 * or delete still targets its own stored row. Date objects are shared, not duplicated.
	 */
	public void copyAll(_CHSC_WHSE_TRANSFER  obj)
	{
		strDBID = obj.strDBID;
		nTransferID = obj.nTransferID;
		dateDateOfTransfer = obj.dateDateOfTransfer;
		strDescription = obj.strDescription;
		strNotes = obj.strNotes;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
	}	

	/**
	 * If execute throws, the key copy and flags are left unchanged and postInsert does not run.
	 * Only after a successful execute does the object count as stored.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName()+ "("
							+conditionSelectListS("DBID,TRANSFERID,DATEOFTRANSFER,DESCRIPTION,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")
							+")VALUES(?,?,?,?,?,?,?,?,?)";

	    try (PreparedStatement stmt  = conn.prepareStatement(strQuery))
	    {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_TransferID,nTransferID);
			// A java.util.Date is bound as a Timestamp with the same millisecond value; a null
			// date is bound as null.
			stmt.setTimestamp(DB_COL_DateOfTransfer,dateDateOfTransfer == null? null: new Timestamp(dateDateOfTransfer.getTime()));
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null? null: new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null? null: new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
	    }			
	    strKeyDBID = strDBID;
	    nKeyTransferID = nTransferID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	/**
	 * getWhereFilter is called while the query is built, before the key copy is refreshed. So if
	 * TransferID goes from 5 to 6, the row with key 5 is rewritten, and only then does the copy
	 * become 6. bNew is not changed here.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET list must stay in DB_COL_ order because the parameters are bound by those
		// indexes. Its trailing space separates it from the WHERE clause.
		String strQuery = "UPDATE " + getTableName()+  " SET "
							+conditionSelectListS("DBID=?,TRANSFERID=?,DATEOFTRANSFER=?,DESCRIPTION=?,NOTES=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")
							+getWhereFilter(conn);
	    try (PreparedStatement stmt  = conn.prepareStatement(strQuery))
	    {
	    	stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_TransferID,nTransferID);
			stmt.setTimestamp(DB_COL_DateOfTransfer,dateDateOfTransfer == null? null: new Timestamp(dateDateOfTransfer.getTime()));
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null? null: new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null? null: new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyTransferID = nTransferID;
	    }
		postUpdate(conn);
	}
 	/**
 	 * Uses the key as last loaded, inserted or updated, not the current fields. An update that changes DBID
 	 * or TransferID therefore rewrites the stored row in place.
 	 */
 	public String getWhereFilter(Connection conn )
 	{
		// The key values are inlined through quote rather than bound as parameters. This lets the
		// same text follow update's bound SET list and the unparameterised DELETE.
		String strQuery 	= 
		" WHERE "
					+ "DBID = " + quote(conn,strKeyDBID) 
			+ " AND "
					+ "TransferID = " + quote(conn,nKeyTransferID);
		return strQuery;
	}
	/**
	 * Removes the row matching the key copy. The field values and bNew stay as they were, so the
	 * object still holds the deleted row's data.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName()
							+getWhereFilter(conn);
	    try (Statement stmt = conn.createStatement())
	    {
	    	stmt.execute(strQuery);
	    }
		bDirty = false;
		postDelete(conn);
	}

	
	// Get and Set methods
	public String getDBID(){
		return strDBID;
	}
	public int getTransferID(){
		return nTransferID;
	}
	public Date getDateOfTransfer(){
		return dateDateOfTransfer;
	}
	public String getDescription(){
		return strDescription;
	}
	public String getNotes(){
		return strNotes;
	}
	public String getCreateUserID(){
		return strCreateUserID;
	}
	public Date getCreateDate(){
		return dateCreateDate;
	}
	public String getUpdateUserID(){
		return strUpdateUserID;
	}
	public Date getUpdateDate(){
		return dateUpdateDate;
	}

	/**
	 * The pattern shared by every setter: the field is assigned and bDirty raised only when
	 * isChange reports a difference. Strings pass through testLenAndSet with the column's limit,
	 * here 32.
	 */
	public void setDBID(String strDBID){
		if (isChange(this.strDBID,strDBID)){
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
		}
	}
	/**
	 * A primitive int can be compared directly, so isChange is not needed.
	 */
	public void setTransferID(int nTransferID){
		if (this.nTransferID != nTransferID){
			this.nTransferID = nTransferID;
			bDirty = true;
		}
	}
	public void setDateOfTransfer(Date dateDateOfTransfer){
		if (isChange(this.dateDateOfTransfer,dateDateOfTransfer)){
			this.dateDateOfTransfer = dateDateOfTransfer;
			bDirty = true;
		}
	}
	public void setDescription(String strDescription){
		if (isChange(this.strDescription,strDescription)){
			this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}
	public void setNotes(String strNotes){
		if (isChange(this.strNotes,strNotes)){
			// Passes -1 as the limit, the same value getFieldLength reports for Notes.
			this.strNotes = testLenAndSet(strNotes,-1);
			bDirty = true;
		}
	}
	public void setCreateUserID(String strCreateUserID){
		if (isChange(this.strCreateUserID,strCreateUserID)){
			this.strCreateUserID = testLenAndSet(strCreateUserID,32);
			bDirty = true;
		}
	}
	public void setCreateDate(Date dateCreateDate){
		if (isChange(this.dateCreateDate,dateCreateDate)){
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}
	public void setUpdateUserID(String strUpdateUserID){
		if (isChange(this.strUpdateUserID,strUpdateUserID)){
			this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
			bDirty = true;
		}
	}
	public void setUpdateDate(Date dateUpdateDate){
		if (isChange(this.dateUpdateDate,dateUpdateDate)){
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}
	
	/**
	 * The caller owns the returned ResultSet. Because of closeOnCompletion, closing it also closes
	 * the statement. If the query fails, the statement is closed here before the exception is
	 * rethrown.
	 */
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException 
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS()
				+ " FROM " + getTableNameS(); 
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
	 * A null strDBID drops the DBID condition, but the TransferID condition is always added. For
	 * example, (null, 7) selects every row whose TransferID is 7, across all DBIDs. Closing the
	 * returned ResultSet closes its statement, as in getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR( Connection conn,String strDBID , int nTransferID   ) throws SQLException 
	{
		String strWhere	 			= " WHERE ";
		String strQuery = "SELECT " + getSelectListS()
								+ " FROM " + getTableNameS(); 
		if (strDBID != null)
		{			
			strQuery = strQuery + strWhere+ " DBID = " + quote(conn,strDBID) ;
			strWhere			= " AND ";
		}			
		strQuery = strQuery + strWhere+ " TransferID = " + quote(conn,nTransferID) ;
		strWhere			= " AND ";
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
