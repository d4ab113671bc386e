/*
 * Maps one row of the CHSC_REPORT table onto fields of a DBObject subclass and writes it back with
 * plain JDBC. A row is loaded through the ResultSet constructor or set(ResultSet), for example
 * from the ResultSet that getAllRowsR or getMatchingRowsR returns. Setters then change fields and
 * raise the inherited bDirty flag, and insert, update or delete send the row back. The key pair
 * captured on load, insert or update is what update and delete use to find the row. The DB_COL_
 * numbers serve at once as ResultSet column positions, PreparedStatement parameter positions and
 * the get(int)/set(int) numbering, so all of them are tied to the order of the column list string.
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
 * Abstract base holding every column of one row plus the inherited flags bNew and bDirty; which
 * constructor is called decides whether an object starts as a stored row or as a new one.
 */
public abstract class _CHSC_REPORT extends DBObject {
	/**
	 * Each number is the 1-based position of its column in the list used by getSelectListS and
	 * insert, so it indexes both rs.getX in set(ResultSet) and stmt.setX in insert and update;
	 * adding or reordering a column in those strings means renumbering every constant after it.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ReportID = 2;
	public static final int DB_COL_ShortName = 3;
	public static final int DB_COL_Note = 4;
	public static final int DB_COL_CodeModule = 5;
	public static final int DB_COL_Parameters = 6;
	public static final int DB_COL_ReportRights = 7;
	public static final int DB_COL_CreateTerritoryID = 8;
	public static final int DB_COL_ShowIn = 9;
	public static final int DB_COL_Wizzard = 10;
	public static final int DB_COL_CreateUserID = 11;
	public static final int DB_COL_CreateDate = 12;
	public static final int DB_COL_UpdateUserID = 13;
	public static final int DB_COL_UpdateDate = 14;
	/**
	 * Key values as last read from or written to the database, used by getWhereFilter instead of
	 * strDBID and nReportID; only set(ResultSet), insert and update assign them, so the
	 * no-argument constructor leaves them at the Java defaults null and 0.
	 */
	protected String strKeyDBID; 
	protected int nKeyReportID; 
	protected String strDBID; 
	protected int nReportID; 
	protected String strShortName; 
	protected String strNote; 
	protected String strCodeModule; 
	/**
	 * Binary Parameters column; it has no string form, so get, set(int) and setByName skip it and
	 * only getParameters and setParameters reach it.
	 */
	protected byte byteParameters[]; 
	protected String strReportRights; 
	protected String strCreateTerritoryID; 
	protected String strShowIn; 
	protected String strWizzard; 
	protected String strCreateUserID; 
	/**
	 * Both dates are java.util.Date values; insert and update turn them into java.sql.Timestamp
	 * with the same milliseconds, and a null date is passed on as null.
	 */
	protected Date dateCreateDate; 
	protected String strUpdateUserID; 
	protected Date dateUpdateDate; 
	/* constructor from ResultSet */
	public _CHSC_REPORT(ResultSet rs) throws SQLException {
	  set(rs);
	}
	/* constructor for a new record */
	public _CHSC_REPORT() throws SQLException {
	  // A new record starts with empty strings, ReportID 0, an empty Parameters array and both
	  // dates from getDBTime; no connection exists yet, so getDBTime receives null here.
	  clear(null); // new database entry
	  clearKeys(null);
	}
	/* name access methods, ignore case */	
	@Override
	public String get(String name){
		// Names match without case, so reportid and REPORTID both hit this chain; ReportID comes
		// back as text, 0 giving "0", dates go through getD2S, and Parameters as well as any
		// unknown name give null.
		if ( name.compareToIgnoreCase("DBID") == 0 )          return strDBID; 
		if ( name.compareToIgnoreCase("ReportID") == 0 )      return ""+nReportID; 
		if ( name.compareToIgnoreCase("ShortName") == 0 )     return strShortName; 
		if ( name.compareToIgnoreCase("Note") == 0 )          return strNote; 
		if ( name.compareToIgnoreCase("CodeModule") == 0 )    return strCodeModule; 
		if ( name.compareToIgnoreCase("Parameters") == 0 )    return null; 
		if ( name.compareToIgnoreCase("ReportRights") == 0 )  return strReportRights; 
		if ( name.compareToIgnoreCase("CreateTerritoryID") == 0 ) return strCreateTerritoryID; 
		if ( name.compareToIgnoreCase("ShowIn") == 0 )        return strShowIn; 
		if ( name.compareToIgnoreCase("Wizzard") == 0 )       return strWizzard; 
		if ( name.compareToIgnoreCase("CreateUserID") == 0 )  return strCreateUserID; 
		if ( name.compareToIgnoreCase("CreateDate") == 0 )    return getD2S(dateCreateDate); 
		if ( name.compareToIgnoreCase("UpdateUserID") == 0 )  return strUpdateUserID; 
		if ( name.compareToIgnoreCase("UpdateDate") == 0 )    return getD2S(dateUpdateDate); 
	  return null;
	}
	@Override
	public void setByName(String name, String strValue){
		// Each name matches at most one branch, so one call changes at most one field; Parameters
		// and unknown names change nothing, and ReportID and the dates are converted by intOrZero
		// and getS2D before the checked setters run.
		if ( name.compareToIgnoreCase("DBID") == 0 )          setDBID(strValue); 
		if ( name.compareToIgnoreCase("ReportID") == 0 )      setReportID(intOrZero(strValue)); 
		if ( name.compareToIgnoreCase("ShortName") == 0 )     setShortName(strValue); 
		if ( name.compareToIgnoreCase("Note") == 0 )          setNote(strValue); 
		if ( name.compareToIgnoreCase("CodeModule") == 0 )    setCodeModule(strValue); 
		if ( name.compareToIgnoreCase("ReportRights") == 0 )  setReportRights(strValue); 
		if ( name.compareToIgnoreCase("CreateTerritoryID") == 0 ) setCreateTerritoryID(strValue); 
		if ( name.compareToIgnoreCase("ShowIn") == 0 )        setShowIn(strValue); 
		if ( name.compareToIgnoreCase("Wizzard") == 0 )       setWizzard(strValue); 
		if ( name.compareToIgnoreCase("CreateUserID") == 0 )  setCreateUserID(strValue); 
		if ( name.compareToIgnoreCase("CreateDate") == 0 )    setCreateDate(getS2D(strValue)); 
		if ( name.compareToIgnoreCase("UpdateUserID") == 0 )  setUpdateUserID(strValue); 
		if ( name.compareToIgnoreCase("UpdateDate") == 0 )    setUpdateDate(getS2D(strValue)); 
	}
	/* field index access methods, first index is 1; the binary Parameters column reads as null */
	public String get(int index){
		// Positions here are the DB_COL_ numbers, as in getFieldLength(int): get(7) is
		// ReportRights. Parameters (6) has no string form, so it reads as null.
		if ( index == DB_COL_DBID )   return getDBID(); 
		if ( index == DB_COL_ReportID )   return ""+getReportID(); 
		if ( index == DB_COL_ShortName )   return getShortName(); 
		if ( index == DB_COL_Note )   return getNote(); 
		if ( index == DB_COL_CodeModule )   return getCodeModule(); 
		if ( index == DB_COL_ReportRights )   return getReportRights(); 
		if ( index == DB_COL_CreateTerritoryID )   return getCreateTerritoryID(); 
		if ( index == DB_COL_ShowIn )   return getShowIn(); 
		if ( index == DB_COL_Wizzard )   return getWizzard(); 
		if ( index == DB_COL_CreateUserID )  return getCreateUserID(); 
		// Dates use getD2S, the same conversion as get(String), so both readers return equal text
		// for a date.
		if ( index == DB_COL_CreateDate )  return getD2S(getCreateDate()); 
		if ( index == DB_COL_UpdateUserID )  return getUpdateUserID(); 
		if ( index == DB_COL_UpdateDate )  return getD2S(getUpdateDate()); 
		return null;
	}
	/* field length access methods */
	public int getFieldLength(int index){
		// Widths mirror those passed to testLenAndSet in the setters, 32 for DBID and 255 for
		// ShortName; -1 comes back for the int, Note, Parameters and both dates, and for any index
		// outside 1..14.
		if ( index == DB_COL_DBID )               return 32;   
		if ( index == DB_COL_ReportID )           return -1;   
		if ( index == DB_COL_ShortName )          return 255;   
		if ( index == DB_COL_Note )               return -1;   
		if ( index == DB_COL_CodeModule )         return 255;   
		if ( index == DB_COL_Parameters )         return -1;   
		if ( index == DB_COL_ReportRights )       return 1;   
		if ( index == DB_COL_CreateTerritoryID )  return 32;   
		if ( index == DB_COL_ShowIn )             return 1;   
		if ( index == DB_COL_Wizzard )            return 32;   
		if ( index == DB_COL_CreateUserID )       return 32;   
		if ( index == DB_COL_CreateDate )         return -1;   
		if ( index == DB_COL_UpdateUserID )       return 32;   
		if ( index == DB_COL_UpdateDate )         return -1;   
		return -1;   
	}
	/* name length access methods */
	public int getFieldLength(String name){
		// Same widths as getFieldLength(int), keyed by name without case; an unknown name also
		// gives -1, so -1 alone does not tell a wrong name from a column without a width.
		if ( name.compareToIgnoreCase("DBID") == 0 )          return 32; 
		if ( name.compareToIgnoreCase("ReportID") == 0 )      return -1; 
		if ( name.compareToIgnoreCase("ShortName") == 0 )     return 255; 
		if ( name.compareToIgnoreCase("Note") == 0 )          return -1; 
		if ( name.compareToIgnoreCase("CodeModule") == 0 )    return 255; 
		if ( name.compareToIgnoreCase("Parameters") == 0 )    return -1; 
		if ( name.compareToIgnoreCase("ReportRights") == 0 )  return 1; 
		if ( name.compareToIgnoreCase("CreateTerritoryID") == 0 ) return 32; 
		if ( name.compareToIgnoreCase("ShowIn") == 0 )        return 1; 
		if ( name.compareToIgnoreCase("Wizzard") == 0 )       return 32; 
		if ( name.compareToIgnoreCase("CreateUserID") == 0 )  return 32; 
		if ( name.compareToIgnoreCase("CreateDate") == 0 )    return -1; 
		if ( name.compareToIgnoreCase("UpdateUserID") == 0 )  return 32; 
		if ( name.compareToIgnoreCase("UpdateDate") == 0 )    return -1; 
		return -1;
    }
	/* field index set methods, same indexing as get(int) */
	public void set(int index, String strValue){
		// Uses the same numbering as get(int), so 7 sets ReportRights and Parameters cannot be
		// set here. Indexes outside 1..14 change nothing.
		if ( index == DB_COL_DBID )   setDBID(strValue); 
		// ReportID passes through intOrZero before setReportID, as in setByName.
		if ( index == DB_COL_ReportID )   setReportID(intOrZero(strValue)); 
		if ( index == DB_COL_ShortName )   setShortName(strValue); 
		if ( index == DB_COL_Note )   setNote(strValue); 
		if ( index == DB_COL_CodeModule )   setCodeModule(strValue); 
		if ( index == DB_COL_ReportRights )   setReportRights(strValue); 
		if ( index == DB_COL_CreateTerritoryID )   setCreateTerritoryID(strValue); 
		if ( index == DB_COL_ShowIn )   setShowIn(strValue); 
		if ( index == DB_COL_Wizzard )   setWizzard(strValue); 
		if ( index == DB_COL_CreateUserID )  setCreateUserID(strValue); 
		if ( index == DB_COL_CreateDate )  setCreateDate(getS2D(strValue)); 
		if ( index == DB_COL_UpdateUserID )  setUpdateUserID(strValue); 
		if ( index == DB_COL_UpdateDate )  setUpdateDate(getS2D(strValue)); 
	}
	/**
	 * The instance methods delegate to the static forms, so the static query helpers below can
	 * build SQL without an object.
	 */
	@Override
	public String getSelectList(){return getSelectListS();}
	/**
	 * set(ResultSet) reads columns by the DB_COL_ positions, so this order must match those
	 * constants; the string passes through conditionSelectListS before use.
	 */
	public static String getSelectListS(){ //field list to access record 
       return conditionSelectListS("DBID,REPORTID,SHORTNAME,NOTE,CODEMODULE,PARAMETERS,REPORTRIGHTS,CREATETERRITORYID,SHOWIN,WIZZARD,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}
	@Override
	public String getTableName(){return getTableNameS();} 
	public static String getTableNameS(){ //table name to access record 
       return "CHSC_REPORT";   
	}
	/* clear record */
	@Override
	public void clear(Connection conn) throws SQLException {
		// clear resets bNew but leaves bDirty and the key fields unchanged, so after clear on a
		// loaded row getWhereFilter still names the row that was read.
		bNew = true;
		strDBID = ""; 
		nReportID = 0;
		strShortName = ""; 
		strNote = ""; 
		strCodeModule = ""; 
		byteParameters = new byte [0]; 
		strReportRights = ""; 
		strCreateTerritoryID = ""; 
		strShowIn = ""; 
		strWizzard = ""; 
		strCreateUserID = ""; 
		// Both dates take their time from getDBTime(conn), so a fresh record carries a creation
		// and an update time before any insert.
		dateCreateDate = getDBTime(conn); 
		strUpdateUserID = ""; 
		dateUpdateDate = getDBTime(conn); 
	}
	@Override
	public void clearKeys(Connection conn) throws SQLException {
		// Only the two key columns and bNew are reset; strKeyDBID and nKeyReportID keep their
		// values.
		bNew = true;
		strDBID = ""; 
		nReportID = 0;
		}
	/* set record from result set */
	@Override
	public void set(ResultSet rs) throws SQLException {
		// A row read from the database starts neither new nor dirty.
		bNew = false;
		bDirty = false;
		strDBID = rs.getString(DB_COL_DBID);
		// A null column skips StringExtras.rtrim and stays null, so a NULL in the table reads as
		// null here, not as the empty string that clear would give.
		if ( strDBID!= null ) strDBID = StringExtras.rtrim(strDBID);
		// getInt yields 0 for a NULL ReportID, the same value clear gives a new record.
		nReportID = rs.getInt(DB_COL_ReportID);
		strShortName = rs.getString(DB_COL_ShortName);
		if ( strShortName!= null ) strShortName = StringExtras.rtrim(strShortName);
		strNote = rs.getString(DB_COL_Note);
		if ( strNote!= null ) strNote = StringExtras.rtrim(strNote);
		strCodeModule = rs.getString(DB_COL_CodeModule);
		if ( strCodeModule!= null ) strCodeModule = StringExtras.rtrim(strCodeModule);
		byteParameters = getBLOB(rs,DB_COL_Parameters); // binary large object
		strReportRights = rs.getString(DB_COL_ReportRights);
		if ( strReportRights!= null ) strReportRights = StringExtras.rtrim(strReportRights);
		strCreateTerritoryID = rs.getString(DB_COL_CreateTerritoryID);
		if ( strCreateTerritoryID!= null ) strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		strShowIn = rs.getString(DB_COL_ShowIn);
		if ( strShowIn!= null ) strShowIn = StringExtras.rtrim(strShowIn);
		strWizzard = rs.getString(DB_COL_Wizzard);
		if ( strWizzard!= null ) strWizzard = StringExtras.rtrim(strWizzard);
		strCreateUserID = rs.getString(DB_COL_CreateUserID);
		if ( strCreateUserID!= null ) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// The timestamp is kept as a java.util.Date; a NULL column leaves the field null, which
		// insert and update later pass on as null.
		dateCreateDate = rs.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = rs.getString(DB_COL_UpdateUserID);
		if ( strUpdateUserID!= null ) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);
		// set initial keys
		strKeyDBID = strDBID; 
		nKeyReportID = nReportID; 
	}
	/* copy from another record of same table */
	public void copyAll(_CHSC_REPORT other){
		// Copies only the column fields: the keys, bNew and bDirty keep this object's values, and
		// because no setter runs, bDirty is not raised. The Parameters array and both Date objects
		// are shared with other rather than duplicated, so changing their contents affects both
		// records.
		strDBID = other.strDBID; 
		nReportID = other.nReportID; 
		strShortName = other.strShortName; 
		strNote = other.strNote; 
		strCodeModule = other.strCodeModule; 
		byteParameters = other.byteParameters; 
		strReportRights = other.strReportRights; 
		strCreateTerritoryID = other.strCreateTerritoryID; 
		strShowIn = other.strShowIn; 
		strWizzard = other.strWizzard; 
		strCreateUserID = other.strCreateUserID; 
		dateCreateDate = other.dateCreateDate; 
		strUpdateUserID = other.strUpdateUserID; 
		dateUpdateDate = other.dateUpdateDate; 
	}
	/* insert record into database */
	
	@Override	public void insert(Connection conn) throws SQLException {
		// preInsert runs before any value is bound, so a field it changes is what gets written.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" +
		    	conditionSelectListS("DBID,REPORTID,SHORTNAME,NOTE,CODEMODULE,PARAMETERS,REPORTRIGHTS,CREATETERRITORYID,SHOWIN,WIZZARD,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")+
             ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Values are bound by the DB_COL_ numbers, which must match the column order in the list
		// above.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery); ) {
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_ReportID,nReportID);
			stmt.setString(DB_COL_ShortName,strShortName);
			stmt.setString(DB_COL_Note,strNote);
			stmt.setString(DB_COL_CodeModule,strCodeModule);
			stmt.setBytes(DB_COL_Parameters,byteParameters);
			stmt.setString(DB_COL_ReportRights,strReportRights);
			stmt.setString(DB_COL_CreateTerritoryID,strCreateTerritoryID);
			stmt.setString(DB_COL_ShowIn,strShowIn);
			stmt.setString(DB_COL_Wizzard,strWizzard);
			stmt.setString(DB_COL_CreateUserID,strCreateUserID);
			// A Date whose getTime() is 1000 becomes a Timestamp of the same 1000 milliseconds;
			// null stays null.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate==null?null : new java.sql.Timestamp( dateCreateDate.getTime( ) ) );
			stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate==null?null : new java.sql.Timestamp( dateUpdateDate.getTime( ) ) );
			stmt.execute();
		}
		// Reached only if execute did not throw; on failure the keys, bNew and bDirty keep their
		// old values and postInsert is skipped. On success the keys now point to the row just
		// written.
		strKeyDBID = strDBID; 
		nKeyReportID = nReportID; 
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	/* update record in database */
	@Override	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		// The SET list also writes DBID and REPORTID, while the WHERE clause matches the stored
		// keys. After a successful update strKeyDBID and nKeyReportID take the current values, so
		// a later update or delete filters on the row as now stored.
		String strQuery = "UPDATE " + getTableName() + " SET "+
		conditionSelectListS("DBID=?,REPORTID=?,SHORTNAME=?,NOTE=?,CODEMODULE=?,PARAMETERS=?,REPORTRIGHTS=?,CREATETERRITORYID=?,SHOWIN=?,WIZZARD=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+
		getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery); ){
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ReportID, nReportID);
			stmt.setString(DB_COL_ShortName, strShortName);
			stmt.setString(DB_COL_Note, strNote);
			stmt.setString(DB_COL_CodeModule, strCodeModule);
			stmt.setBytes(DB_COL_Parameters, byteParameters);
			stmt.setString(DB_COL_ReportRights, strReportRights);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_ShowIn, strShowIn);
			stmt.setString(DB_COL_Wizzard, strWizzard);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate==null?null : new java.sql.Timestamp( dateCreateDate.getTime( ) ) );
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate==null?null : new java.sql.Timestamp( dateUpdateDate.getTime( ) ) );
			stmt.execute();
			// These run only when execute returns; the row count is not checked, so an update
			// whose WHERE matched no row still clears bDirty and moves the keys.
			bDirty = false;
			strKeyDBID = strDBID; 
			nKeyReportID = nReportID; 
		}
       // postUpdate runs after the statement has closed, and only on success.
       postUpdate(conn);
	}
	/* create where filter with original keys */
	@Override	public String getWhereFilter(Connection conn){
		// Uses the keys captured at load, insert or update, not the current DBID and ReportID. An update
		// that changes them therefore moves the row that was read.
		String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID);
		 // Example: keys "R1" and 7 give WHERE DBID = quote(conn,"R1") AND ReportID =
		 // quote(conn,7), each value passed through quote.
		 strQuery += " AND ReportID = " + quote(conn,nKeyReportID);
		return strQuery;
	}
	/* delete current record in database */
	@Override	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		// A plain Statement is enough because the filter text already holds the quoted key values;
		// no parameters are bound.
		String strQuery = "DELETE FROM "+getTableName() + getWhereFilter(conn); 
		try( Statement stmt = conn.createStatement(); ) {
			stmt.execute(strQuery);
		}
		// Only bDirty is cleared; bNew and the key fields stay, so the object still describes the
		// deleted row.
		bDirty = false;
		postDelete(conn);
	}
	/* column access methods */
	public String getDBID(){                return strDBID;}
	/**
	 * Getters return the fields directly; getParameters and the date getters hand out the stored
	 * objects, so changing their contents bypasses the setters and bDirty.
	 */
	public int getReportID(){                return nReportID;}
	public String getShortName(){                return strShortName;}
	public String getNote(){                return strNote;}
	public String getCodeModule(){                return strCodeModule;}
	public byte[] getParameters(){                 return byteParameters;}
	public String getReportRights(){                return strReportRights;}
	public String getCreateTerritoryID(){                return strCreateTerritoryID;}
	public String getShowIn(){                return strShowIn;}
	public String getWizzard(){                return strWizzard;}
	public String getCreateUserID(){                return strCreateUserID;}
	public Date getCreateDate(){                return dateCreateDate;}
	public String getUpdateUserID(){                return strUpdateUserID;}
	public Date getUpdateDate(){                return dateUpdateDate;}
	/* column change methods */
	public void setDBID(String strDBID){
		// isChange decides whether anything happens: only then is the value passed through
		// testLenAndSet with this column's width of 32 and bDirty raised, so setting the current
		// value again leaves bDirty as it was.
		if ( isChange(this.strDBID,strDBID) ) {
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
		}
	}
	public void setReportID(int nReportID){
		// An int compares with !=, so setting 7 on a record that holds 7 leaves bDirty untouched.
		if ( this.nReportID != nReportID ) {
			this.nReportID = nReportID;
			bDirty = true;
		}
	}
	public void setShortName(String strShortName){
		if ( isChange(this.strShortName,strShortName) ) {
			this.strShortName = testLenAndSet(strShortName,255);
			bDirty = true;
		}
	}
	public void setNote(String strNote){
		if ( isChange(this.strNote,strNote) ) {
			// Note has width -1 in getFieldLength, and that same -1 goes to testLenAndSet here.
			this.strNote = testLenAndSet(strNote,-1);
			bDirty = true;
		}
	}
	public void setCodeModule(String strCodeModule){
		if ( isChange(this.strCodeModule,strCodeModule) ) {
			this.strCodeModule = testLenAndSet(strCodeModule,255);
			bDirty = true;
		}
	}
	public void setParameters(byte byteParameters[]){
		if ( isChange(this.byteParameters,byteParameters) ) {
			// The caller's array is stored as is, without testLenAndSet or a copy.
			this.byteParameters = byteParameters;
			bDirty = true;
		}
	}
	public void setReportRights(String strReportRights){
		if ( isChange(this.strReportRights,strReportRights) ) {
			// ReportRights and ShowIn have width 1, the narrowest columns in the table.
			this.strReportRights = testLenAndSet(strReportRights,1);
			bDirty = true;
		}
	}
	public void setCreateTerritoryID(String strCreateTerritoryID){
		if ( isChange(this.strCreateTerritoryID,strCreateTerritoryID) ) {
			this.strCreateTerritoryID = testLenAndSet(strCreateTerritoryID,32);
			bDirty = true;
		}
	}
	public void setShowIn(String strShowIn){
		if ( isChange(this.strShowIn,strShowIn) ) {
			this.strShowIn = testLenAndSet(strShowIn,1);
			bDirty = true;
		}
	}
	public void setWizzard(String strWizzard){
		if ( isChange(this.strWizzard,strWizzard) ) {
			this.strWizzard = testLenAndSet(strWizzard,32);
			bDirty = true;
		}
	}
	public void setCreateUserID(String strCreateUserID){
		if ( isChange(this.strCreateUserID,strCreateUserID) ) {
			this.strCreateUserID = testLenAndSet(strCreateUserID,32);
			bDirty = true;
		}
	}
	public void setCreateDate(Date dateCreateDate){
		if ( isChange(this.dateCreateDate,dateCreateDate) ) {
			// Dates skip testLenAndSet and keep the caller's Date object.
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}
	public void setUpdateUserID(String strUpdateUserID){
		if ( isChange(this.strUpdateUserID,strUpdateUserID) ) {
			this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
			bDirty = true;
		}
	}
	public void setUpdateDate(Date dateUpdateDate){
		if ( isChange(this.dateUpdateDate,dateUpdateDate) ) {
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}
	/* get all rows from table */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// The statement is not closed here, because closing it would close the returned ResultSet.
		// It closes when the caller closes the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() +
		" FROM " + getTableNameS() ;
		// If executeQuery throws, no ResultSet exists to trigger closeOnCompletion, so the catch
		// closes the statement itself and rethrows.
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
	/* get rows matching key filter */
	public static ResultSet getMatchingRowsR(Connection conn,
		     String strDBID, int nReportID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() +
		" FROM " + getTableNameS() ;
		// A null strDBID drops the DBID condition while ReportID is always filtered: (null, 5)
		// selects every row with ReportID 5 under any DBID, and ("R1", 5) adds DBID =
		// quote(conn,"R1") joined by AND.
		if ( strDBID != null) {
			strQuery += strWhere + " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " ReportID = " + quote(conn,nReportID);
		strWhere = " AND ";
		// Same statement lifetime as getAllRowsR: closing the returned ResultSet closes the
		// statement, and a failing query closes it here.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
