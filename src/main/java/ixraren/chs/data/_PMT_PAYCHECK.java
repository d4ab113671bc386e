package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

/**
    Abstract base for rows of the PMT_PAYCHECK table.
*/
public abstract class _PMT_PAYCHECK extends DBObject {
    //*************************************************
    //
    //                 Constants
    //
    //*************************************************
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: DBID
    */
    public static final int DB_COL_DBID = 1;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: PaycheckID
    */
    public static final int DB_COL_PaycheckID = 2;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: RunDate
    */
    public static final int DB_COL_RunDate = 3;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: Posted
    */
    public static final int DB_COL_Posted = 4;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: EffectiveDate
    */
    public static final int DB_COL_EffectiveDate = 5;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: CommissionsTimeframe
    */
    public static final int DB_COL_CommissionsTimeframe = 6;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: ResellTimeframe
    */
    public static final int DB_COL_ResellTimeframe = 7;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: AdjustmentsTimeframe
    */
    public static final int DB_COL_AdjustmentsTimeframe = 8;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: BatchDBID
    */
    public static final int DB_COL_BatchDBID = 9;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: BatchID
    */
    public static final int DB_COL_BatchID = 10;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: Notes
    */
    public static final int DB_COL_Notes = 11;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: CreateTerritoryID
    */
    public static final int DB_COL_CreateTerritoryID = 12;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: CreateUserID
    */
    public static final int DB_COL_CreateUserID = 13;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: CreateDate
    */
    public static final int DB_COL_CreateDate = 14;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: UpdateUserID
    */
    public static final int DB_COL_UpdateUserID = 15;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: UpdateDate
    */
    public static final int DB_COL_UpdateDate = 16;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: PostedDate
    */
    public static final int DB_COL_PostedDate = 17;
    
    /** Constants for referring to database fields by column number if desired.
        public static final int fields used internally do not have db constants.
        <br>COLUMN: CheckType
    */
    public static final int DB_COL_CheckType = 18;
    
    
    //*************************************************
    //
    //                 Variables
    //
    //*************************************************
    
    protected String strKeyDBID;
    /**
     * strKeyDBID and nKeyPaycheckID hold the key the row had when it was last read by
     * set(ResultSet) or written by insert or update. getWhereFilter uses these, not strDBID and nPaycheckID.
     * So an update after setDBID or setPaycheckID finds the row by its old key and writes the new
     * key values into it. Only set(ResultSet), insert and update assign them; clear and clearKeys leave
     * them as they were.
     */
    protected int nKeyPaycheckID;
    

    // Fields
    protected String strDBID;
    /**
     * The fields follow DB_COL_ order. Dates are held as java.util.Date and converted to Timestamp
     * only when they are written.
     */
    protected int nPaycheckID;
    protected java.util.Date dateRunDate;
    protected String strPosted;
    protected java.util.Date dateEffectiveDate;
    protected String strCommissionsTimeframe;
    protected String strResellTimeframe;
    protected String strAdjustmentsTimeframe;
    protected String strBatchDBID;
    protected int nBatchID;
    protected String strNotes;
    protected String strCreateTerritoryID;
    protected String strCreateUserID;
    protected java.util.Date dateCreateDate;
    protected String strUpdateUserID;
    protected java.util.Date dateUpdateDate;
    protected java.util.Date datePostedDate;
    protected String strCheckType;
    
    
  //*************************************************
  //
  //                 Constructors
  //
  //*************************************************
    
  /** Constructor using ResultSet. */
    public _PMT_PAYCHECK(java.sql.ResultSet res) throws java.sql.SQLException {
        set(res);
    }

  /** Constructor to provide blank variables. */
    public _PMT_PAYCHECK() throws java.sql.SQLException {
    
        // Clear
        clear((java.sql.Connection)null);
        
        // Key Values
        clearKeys((java.sql.Connection)null);
    }
    
  //*************************************************
  //
  //             Field and Get/Set Methods
  //
  //*************************************************        
    
  // Get by name method
    public String get(String strFieldName) {
    
        // Hardcode the strFieldName to get value by column name
        
        if (strFieldName.compareToIgnoreCase("DBID") == 0) {
            // Names match ignoring case, so "dbid" and "DBID" both reach this field. A null
            // strFieldName throws NullPointerException at the first comparison.
            return strDBID;
        }
        
        if (strFieldName.compareToIgnoreCase("PaycheckID") == 0) {
            // Int fields come back as decimal text, for example 0 gives "0", never null.
            return nPaycheckID + "";
        }
        
        if (strFieldName.compareToIgnoreCase("RunDate") == 0) {
            return getD2S( dateRunDate );
        }
        
        if (strFieldName.compareToIgnoreCase("Posted") == 0) {
            return strPosted;
        }
        
        if (strFieldName.compareToIgnoreCase("EffectiveDate") == 0) {
            return getD2S( dateEffectiveDate );
        }
        
        if (strFieldName.compareToIgnoreCase("CommissionsTimeframe") == 0) {
            return strCommissionsTimeframe;
        }
        
        if (strFieldName.compareToIgnoreCase("ResellTimeframe") == 0) {
            return strResellTimeframe;
        }
        
        if (strFieldName.compareToIgnoreCase("AdjustmentsTimeframe") == 0) {
            return strAdjustmentsTimeframe;
        }
        
        if (strFieldName.compareToIgnoreCase("BatchDBID") == 0) {
            return strBatchDBID;
        }
        
        if (strFieldName.compareToIgnoreCase("BatchID") == 0) {
            return nBatchID + "";
        }
        
        if (strFieldName.compareToIgnoreCase("Notes") == 0) {
            return strNotes;
        }
        
        if (strFieldName.compareToIgnoreCase("CreateTerritoryID") == 0) {
            return strCreateTerritoryID;
        }
        
        if (strFieldName.compareToIgnoreCase("CreateUserID") == 0) {
            return strCreateUserID;
        }
        
        if (strFieldName.compareToIgnoreCase("CreateDate") == 0) {
            return getD2S( dateCreateDate );
        }
        
        if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0) {
            return strUpdateUserID;
        }
        
        if (strFieldName.compareToIgnoreCase("UpdateDate") == 0) {
            return getD2S( dateUpdateDate );
        }
        
        if (strFieldName.compareToIgnoreCase("PostedDate") == 0) {
            return getD2S( datePostedDate );
        }
        
        if (strFieldName.compareToIgnoreCase("CheckType") == 0) {
            return strCheckType;
        }
        // An unknown name yields null, the same result as a null string field. The result alone
        // cannot tell an unknown name from a missing value.
        return null;
    }
    
  // Set by name method
    public void setByName(String strFieldName, String str) {
    
        // Hardcode the strFieldName to set value.
        
        if (strFieldName.compareToIgnoreCase("DBID") == 0) {
            // Every test runs even after a match. The names are distinct, so at most one setter is
            // called. An unknown name changes nothing and raises no error. Values go through the
            // setters, so length limits and the dirty flag apply just as for direct calls.
            setDBID(str);
        }
        
        if (strFieldName.compareToIgnoreCase("PaycheckID") == 0) {
            // Numeric columns take their text through intOrZero before reaching the int setter.
            setPaycheckID( intOrZero(str) );
        }
        
        if (strFieldName.compareToIgnoreCase("RunDate") == 0) {
            setRunDate( getS2D( str ));
        }
        
        if (strFieldName.compareToIgnoreCase("Posted") == 0) {
            setPosted(str);
        }
        
        if (strFieldName.compareToIgnoreCase("EffectiveDate") == 0) {
            setEffectiveDate( getS2D( str ));
        }
        
        if (strFieldName.compareToIgnoreCase("CommissionsTimeframe") == 0) {
            setCommissionsTimeframe(str);
        }
        
        if (strFieldName.compareToIgnoreCase("ResellTimeframe") == 0) {
            setResellTimeframe(str);
        }
        
        if (strFieldName.compareToIgnoreCase("AdjustmentsTimeframe") == 0) {
            setAdjustmentsTimeframe(str);
        }
        
        if (strFieldName.compareToIgnoreCase("BatchDBID") == 0) {
            setBatchDBID(str);
        }
        
        if (strFieldName.compareToIgnoreCase("BatchID") == 0) {
            setBatchID( intOrZero(str) );
        }
        
        if (strFieldName.compareToIgnoreCase("Notes") == 0) {
            setNotes(str);
        }
        
        if (strFieldName.compareToIgnoreCase("CreateTerritoryID") == 0) {
            setCreateTerritoryID(str);
        }
        
        if (strFieldName.compareToIgnoreCase("CreateUserID") == 0) {
            setCreateUserID(str);
        }
        
        if (strFieldName.compareToIgnoreCase("CreateDate") == 0) {
            setCreateDate( getS2D( str ));
        }
        
        if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0) {
            setUpdateUserID(str);
        }
        
        if (strFieldName.compareToIgnoreCase("UpdateDate") == 0) {
            setUpdateDate( getS2D( str ));
        }
        
        if (strFieldName.compareToIgnoreCase("PostedDate") == 0) {
            setPostedDate( getS2D( str ));
        }
        
        if (strFieldName.compareToIgnoreCase("CheckType") == 0) {
            setCheckType(str);
        }
    }
    
  // Get by field index method
    public String get(int nFieldIndex) {
    
        // Hardcode the nFieldIndex to have a series of if statements returning
        // the value of the field through its getXXX() call.

        if (nFieldIndex == DB_COL_DBID) {
            // Indexes are 1-based and follow the DB_COL_ constants; anything outside 1 to 18
            // returns null.
            return getDBID();
        }
        
        if (nFieldIndex == DB_COL_PaycheckID) {
            return getPaycheckID() + "";
        }
        
        if (nFieldIndex == DB_COL_RunDate) {
            return getD2S( getRunDate() );
        }
        
        if (nFieldIndex == DB_COL_Posted) {
            return getPosted();
        }
        
        if (nFieldIndex == DB_COL_EffectiveDate) {
            return getD2S( getEffectiveDate() );
        }
        
        if (nFieldIndex == DB_COL_CommissionsTimeframe) {
            return getCommissionsTimeframe();
        }
        
        if (nFieldIndex == DB_COL_ResellTimeframe) {
            return getResellTimeframe();
        }
        
        if (nFieldIndex == DB_COL_AdjustmentsTimeframe) {
            return getAdjustmentsTimeframe();
        }
        
        if (nFieldIndex == DB_COL_BatchDBID) {
            return getBatchDBID();
        }
        
        if (nFieldIndex == DB_COL_BatchID) {
            return getBatchID() + "";
        }
        
        if (nFieldIndex == DB_COL_Notes) {
            return getNotes();
        }
        
        if (nFieldIndex == DB_COL_CreateTerritoryID) {
            return getCreateTerritoryID();
        }
        
        if (nFieldIndex == DB_COL_CreateUserID) {
            return getCreateUserID();
        }
        
        if (nFieldIndex == DB_COL_CreateDate) {
            return getD2S( getCreateDate() );
        }
        
        if (nFieldIndex == DB_COL_UpdateUserID) {
            return getUpdateUserID();
        }
        
        if (nFieldIndex == DB_COL_UpdateDate) {
            return getD2S( getUpdateDate() );
        }
        
        if (nFieldIndex == DB_COL_PostedDate) {
            return getD2S( getPostedDate() );
        }
        
        if (nFieldIndex == DB_COL_CheckType) {
            return getCheckType();
        }
        return null;
    }
    
  // getFieldLength(int) method
    public int getFieldLength(int nFieldIndex) {
    
        // Hardcode the nFieldIndex to have a series of if statements returning
        // the maximum field length, or -1 when unlimited.
        
        if (nFieldIndex == DB_COL_DBID) {
            // DBID
            return (32);
        }
        
        if (nFieldIndex == DB_COL_PaycheckID) {
            // PaycheckID
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_RunDate) {
            // RunDate
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_Posted) {
            // Posted
            return (1);
        }
        
        if (nFieldIndex == DB_COL_EffectiveDate) {
            // EffectiveDate
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_CommissionsTimeframe) {
            // CommissionsTimeframe
            return (32);
        }
        
        if (nFieldIndex == DB_COL_ResellTimeframe) {
            // ResellTimeframe
            return (32);
        }
        
        if (nFieldIndex == DB_COL_AdjustmentsTimeframe) {
            // AdjustmentsTimeframe
            return (32);
        }
        
        if (nFieldIndex == DB_COL_BatchDBID) {
            // BatchDBID
            return (32);
        }
        
        if (nFieldIndex == DB_COL_BatchID) {
            // BatchID
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_Notes) {
            // Notes
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_CreateTerritoryID) {
            // CreateTerritoryID
            return (32);
        }
        
        if (nFieldIndex == DB_COL_CreateUserID) {
            // CreateUserID
            return (32);
        }
        
        if (nFieldIndex == DB_COL_CreateDate) {
            // CreateDate
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_UpdateUserID) {
            // UpdateUserID
            return (32);
        }
        
        if (nFieldIndex == DB_COL_UpdateDate) {
            // UpdateDate
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_PostedDate) {
            // PostedDate
            return (-1);
        }
        
        if (nFieldIndex == DB_COL_CheckType) {
            // CheckType
            return (1);
        }
        // -1 means no limit. It is also what the date and int columns and any index outside 1 to
        // 18 return. The values in this method must match the limits passed to testLenAndSet in
        // the setters.
        return (-1);
    }
    
    // getFieldLength(String) method
    public int getFieldLength(String str) {
    
        // Hardcode the str to return the maximum field length, or -1 when unlimited.
        
        if (str.compareToIgnoreCase("DBID") == 0) {
            // DBID
            return (32);
        }
        
        if (str.compareToIgnoreCase("PaycheckID") == 0) {
            // PaycheckID
            return (-1);
        }
        
        if (str.compareToIgnoreCase("RunDate") == 0) {
            // RunDate
            return (-1);
        }
        
        if (str.compareToIgnoreCase("Posted") == 0) {
            // Posted
            return (1);
        }
        
        if (str.compareToIgnoreCase("EffectiveDate") == 0) {
            // EffectiveDate
            return (-1);
        }
        
        if (str.compareToIgnoreCase("CommissionsTimeframe") == 0) {
            // CommissionsTimeframe
            return (32);
        }
        
        if (str.compareToIgnoreCase("ResellTimeframe") == 0) {
            // ResellTimeframe
            return (32);
        }
        
        if (str.compareToIgnoreCase("AdjustmentsTimeframe") == 0) {
            // AdjustmentsTimeframe
            return (32);
        }
        
        if (str.compareToIgnoreCase("BatchDBID") == 0) {
            // BatchDBID
            return (32);
        }
        
        if (str.compareToIgnoreCase("BatchID") == 0) {
            // BatchID
            return (-1);
        }
        
        if (str.compareToIgnoreCase("Notes") == 0) {
            // Notes
            return (-1);
        }
        
        if (str.compareToIgnoreCase("CreateTerritoryID") == 0) {
            // CreateTerritoryID
            return (32);
        }
        
        if (str.compareToIgnoreCase("CreateUserID") == 0) {
            // CreateUserID
            return (32);
        }
        
        if (str.compareToIgnoreCase("CreateDate") == 0) {
            // CreateDate
            return (-1);
        }
        
        if (str.compareToIgnoreCase("UpdateUserID") == 0) {
            // UpdateUserID
            return (32);
        }
        
        if (str.compareToIgnoreCase("UpdateDate") == 0) {
            // UpdateDate
            return (-1);
        }
        
        if (str.compareToIgnoreCase("PostedDate") == 0) {
            // PostedDate
            return (-1);
        }
        
        if (str.compareToIgnoreCase("CheckType") == 0) {
            // CheckType
            return (1);
        }
        // Unknown names also get -1, so the result cannot tell an unknown name from an unlimited
        // column. A null str throws NullPointerException at the first comparison.
        return (-1);
    }
    
  // Set by index method  
    public void set(int nFieldIndex, String str) {
    
        // Hardcode the nFieldIndex to have a series of if statements  
        // setting the value of the field.
        
        if (nFieldIndex == DB_COL_DBID) {
            // An index outside 1 to 18 is ignored without error. Numeric and date columns convert
            // the text with intOrZero and getS2D before calling the setter.
            setDBID(str);
        }
        
        if (nFieldIndex == DB_COL_PaycheckID) {
            setPaycheckID( intOrZero(str) );
        }
        
        if (nFieldIndex == DB_COL_RunDate) {
            setRunDate( getS2D( str ));
        }
        
        if (nFieldIndex == DB_COL_Posted) {
            setPosted(str);
        }
        
        if (nFieldIndex == DB_COL_EffectiveDate) {
            setEffectiveDate( getS2D( str ));
        }
        
        if (nFieldIndex == DB_COL_CommissionsTimeframe) {
            setCommissionsTimeframe(str);
        }
        
        if (nFieldIndex == DB_COL_ResellTimeframe) {
            setResellTimeframe(str);
        }
        
        if (nFieldIndex == DB_COL_AdjustmentsTimeframe) {
            setAdjustmentsTimeframe(str);
        }
        
        if (nFieldIndex == DB_COL_BatchDBID) {
            setBatchDBID(str);
        }
        
        if (nFieldIndex == DB_COL_BatchID) {
            setBatchID( intOrZero(str) );
        }
        
        if (nFieldIndex == DB_COL_Notes) {
            setNotes(str);
        }
        
        if (nFieldIndex == DB_COL_CreateTerritoryID) {
            setCreateTerritoryID(str);
        }
        
        if (nFieldIndex == DB_COL_CreateUserID) {
            setCreateUserID(str);
        }
        
        if (nFieldIndex == DB_COL_CreateDate) {
            setCreateDate( getS2D( str ));
        }
        
        if (nFieldIndex == DB_COL_UpdateUserID) {
            setUpdateUserID(str);
        }
        
        if (nFieldIndex == DB_COL_UpdateDate) {
            setUpdateDate( getS2D( str ));
        }
        
        if (nFieldIndex == DB_COL_PostedDate) {
            setPostedDate( getS2D( str ));
        }
        
        if (nFieldIndex == DB_COL_CheckType) {
            setCheckType(str);
        }
    }
    //******************************************
    //
    //             General Methods
    //
    //******************************************
    
  // Get SELECT list for all columns in selectable order: DBID, PaycheckID, RunDate, Posted, EffectiveDate, CommissionsTimeframe, ResellTimeframe, AdjustmentsTimeframe, BatchDBID, BatchID, Notes, CreateTerritoryID, CreateUserID, CreateDate, UpdateUserID, UpdateDate, PostedDate, CheckType
    public String getSelectList() {
        return getSelectListS();
    }
    
  // Get SELECT list for all columns in selectable order: DBID, PaycheckID, RunDate, Posted, EffectiveDate, CommissionsTimeframe, ResellTimeframe, AdjustmentsTimeframe, BatchDBID, BatchID, Notes, CreateTerritoryID, CreateUserID, CreateDate, UpdateUserID, UpdateDate, PostedDate, CheckType
    public static String getSelectListS() {
        // The column order here must match the DB_COL_ constants, because set(ResultSet) reads
        // each column by position. If a name moves in this list without renumbering the constants,
        // values land in the wrong fields, or getInt and getTimestamp fail where the column types
        // differ.
        return (conditionSelectListS("DBID,PAYCHECKID,RUNDATE,POSTED,EFFECTIVEDATE,COMMISSIONSTIMEFRAME,RESELLTIMEFRAME,ADJUSTMENTSTIMEFRAME,BATCHDBID,BATCHID,NOTES,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,POSTEDDATE,CHECKTYPE"));
    }
    
  // Get table name 
    public String getTableName() {
        return "PMT_PAYCHECK";
    }
    
  // Get table name STATIC
    public static String getTableNameS() {
        return "PMT_PAYCHECK";
    }
    
  // Set all fields to default values.
    public void clear(java.sql.Connection c) throws java.sql.SQLException {
        // Resets every field and marks the object new, but leaves the saved keys and bDirty as
        // they were.
        bNew = true;
        strDBID = "";
        nPaycheckID = 0;
        // Each date field starts at getDBTime(c); the no-argument constructor passes a null
        // connection here.
        dateRunDate = getDBTime(c);
        strPosted = "";
        dateEffectiveDate = getDBTime(c);
        strCommissionsTimeframe = "";
        strResellTimeframe = "";
        strAdjustmentsTimeframe = "";
        strBatchDBID = "";
        nBatchID = 0;
        strNotes = "";
        strCreateTerritoryID = "";
        strCreateUserID = "";
        dateCreateDate = getDBTime(c);
        strUpdateUserID = "";
        dateUpdateDate = getDBTime(c);
        datePostedDate = getDBTime(c);
        strCheckType = "";
    }
    
  // Clear keys of object.
    public void clearKeys(java.sql.Connection c) throws java.sql.SQLException {
        // Touches only the key fields and bNew; strKeyDBID and nKeyPaycheckID stay unchanged.
        bNew = true;
        strDBID = "";
        nPaycheckID = 0;
    }

  // Create a new one of these objects from the resultset provided.   
    public void set(java.sql.ResultSet res) throws java.sql.SQLException
    {
        // A loaded row counts as neither new nor dirty. The key copy at the end of this method
        // depends on the values read below, so it must stay last.
        bNew = false;
        bDirty = false;
        // getString returns null for SQL NULL, and rtrim is applied only to non-null values.
        // String fields can therefore hold null after a load, even though clear sets them to "".
        strDBID = res.getString(DB_COL_DBID);
        if (strDBID != null) {
            strDBID = StringExtras.rtrim(strDBID);
        }
        
        // ResultSet.getInt returns 0 for SQL NULL, so a null PaycheckID or BatchID loads as 0 and
        // cannot be told apart from a stored 0. getTimestamp returns null for SQL NULL, so date
        // fields can be null after a load.
        nPaycheckID = res.getInt(DB_COL_PaycheckID);
        dateRunDate = res.getTimestamp(DB_COL_RunDate);
        strPosted = res.getString(DB_COL_Posted);
        if (strPosted != null) {
            strPosted = StringExtras.rtrim(strPosted);
        }
        
        dateEffectiveDate = res.getTimestamp(DB_COL_EffectiveDate);
        strCommissionsTimeframe = res.getString(DB_COL_CommissionsTimeframe);
        if (strCommissionsTimeframe != null) {
            strCommissionsTimeframe = StringExtras.rtrim(strCommissionsTimeframe);
        }
        
        strResellTimeframe = res.getString(DB_COL_ResellTimeframe);
        if (strResellTimeframe != null) {
            strResellTimeframe = StringExtras.rtrim(strResellTimeframe);
        }
        
        strAdjustmentsTimeframe = res.getString(DB_COL_AdjustmentsTimeframe);
        if (strAdjustmentsTimeframe != null) {
            strAdjustmentsTimeframe = StringExtras.rtrim(strAdjustmentsTimeframe);
        }
        
        strBatchDBID = res.getString(DB_COL_BatchDBID);
        if (strBatchDBID != null) {
            strBatchDBID = StringExtras.rtrim(strBatchDBID);
        }
        
        nBatchID = res.getInt(DB_COL_BatchID);
        strNotes = res.getString(DB_COL_Notes);
        if (strNotes != null) {
            strNotes = StringExtras.rtrim(strNotes);
        }
        
        strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
        if (strCreateTerritoryID != null) {
            strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
        }
        
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if (strCreateUserID != null) {
            strCreateUserID = StringExtras.rtrim(strCreateUserID);
        }
        
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
        strUpdateUserID = res.getString(DB_COL_UpdateUserID);
        if (strUpdateUserID != null) {
            strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
        }
        
        dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
        datePostedDate = res.getTimestamp(DB_COL_PostedDate);
        strCheckType = res.getString(DB_COL_CheckType);
        if (strCheckType != null) {
            strCheckType = StringExtras.rtrim(strCheckType);
        }
        
        
        // Save data for use in update as keys
        strKeyDBID = strDBID;
        nKeyPaycheckID = nPaycheckID;
    }
    
    /**
     * This copies field values only. The saved keys, bNew and bDirty keep their own values, so a
     * later update from this object still targets its own saved key. Date fields end up sharing
     * the same Date objects with obj. Replacing one through a setter leaves the other alone, but
     * mutating the Date in place changes both.
     */
    public void copyAll(_PMT_PAYCHECK obj) {
        strDBID = obj.strDBID;
        nPaycheckID = obj.nPaycheckID;
        dateRunDate = obj.dateRunDate;
        strPosted = obj.strPosted;
        dateEffectiveDate = obj.dateEffectiveDate;
        strCommissionsTimeframe = obj.strCommissionsTimeframe;
        strResellTimeframe = obj.strResellTimeframe;
        strAdjustmentsTimeframe = obj.strAdjustmentsTimeframe;
        strBatchDBID = obj.strBatchDBID;
        nBatchID = obj.nBatchID;
        strNotes = obj.strNotes;
        strCreateTerritoryID = obj.strCreateTerritoryID;
        strCreateUserID = obj.strCreateUserID;
        dateCreateDate = obj.dateCreateDate;
        strUpdateUserID = obj.strUpdateUserID;
        dateUpdateDate = obj.dateUpdateDate;
        datePostedDate = obj.datePostedDate;
        strCheckType = obj.strCheckType;
    }
    
  // Insert into db method
    public void insert(java.sql.Connection c) throws java.sql.SQLException {
        preInsert(c);
        // The parameter indexes below reuse the DB_COL_ constants. This column list must therefore
        // keep the same order as those constants and as the select list, with exactly 18
        // placeholders, one per column.
        String strQuery = "INSERT INTO " +  getTableName() + "(" + 
            conditionSelectListS("DBID,PAYCHECKID,RUNDATE,POSTED,EFFECTIVEDATE,COMMISSIONSTIMEFRAME,RESELLTIMEFRAME,ADJUSTMENTSTIMEFRAME,BATCHDBID,BATCHID,NOTES,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,POSTEDDATE,CHECKTYPE") +
            ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (java.sql.PreparedStatement stmt = c.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            // setInt always writes a number, so a PaycheckID or BatchID that was never set is
            // stored as 0, not NULL.
            stmt.setInt(DB_COL_PaycheckID, nPaycheckID);
            // A null date is sent as SQL NULL. Otherwise only the millisecond value survives the
            // conversion: a Timestamp holding 12:00:00.123456789 is written back as 12:00:00.123.
            stmt.setTimestamp(DB_COL_RunDate, dateRunDate == null ? null : 
                new java.sql.Timestamp(dateRunDate.getTime()));
            stmt.setString(DB_COL_Posted, strPosted);
            stmt.setTimestamp(DB_COL_EffectiveDate, dateEffectiveDate == null ? null : 
                new java.sql.Timestamp(dateEffectiveDate.getTime()));
            stmt.setString(DB_COL_CommissionsTimeframe, strCommissionsTimeframe);
            stmt.setString(DB_COL_ResellTimeframe, strResellTimeframe);
            stmt.setString(DB_COL_AdjustmentsTimeframe, strAdjustmentsTimeframe);
            stmt.setString(DB_COL_BatchDBID, strBatchDBID);
            stmt.setInt(DB_COL_BatchID, nBatchID);
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
            stmt.setString(DB_COL_CreateUserID, strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : 
                new java.sql.Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : 
                new java.sql.Timestamp(dateUpdateDate.getTime()));
            stmt.setTimestamp(DB_COL_PostedDate, datePostedDate == null ? null : 
                new java.sql.Timestamp(datePostedDate.getTime()));
            stmt.setString(DB_COL_CheckType, strCheckType);
            // If execute throws, nothing after the try block runs. The object stays new, keeps its
            // old saved keys and dirty flag, and postInsert is skipped.
            stmt.execute();
        }
        
        // Take it out of dirty mode.
        strKeyDBID = strDBID;
        nKeyPaycheckID = nPaycheckID;
        bDirty = false;
        bNew = false;
        postInsert(c);
    }

  // Update entry in db method
    public void update(java.sql.Connection c) throws java.sql.SQLException
    {
        preUpdate(c);
        // The SET list follows the same DB_COL_ order, so the constants also serve as parameter
        // indexes. The WHERE part from getWhereFilter is literal text built with quote, not
        // placeholders, so it adds no parameters and the count stays at 18.
        String strQuery = "UPDATE " + getTableName() + " SET " + 
            conditionSelectListS("DBID=?,PAYCHECKID=?,RUNDATE=?,POSTED=?,EFFECTIVEDATE=?,COMMISSIONSTIMEFRAME=?,RESELLTIMEFRAME=?,ADJUSTMENTSTIMEFRAME=?,BATCHDBID=?,BATCHID=?,NOTES=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,POSTEDDATE=?,CHECKTYPE=? ") +
            getWhereFilter(c);
        try (java.sql.PreparedStatement stmt = c.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_PaycheckID, nPaycheckID);
            stmt.setTimestamp(DB_COL_RunDate, dateRunDate == null ? null : 
                new java.sql.Timestamp(dateRunDate.getTime()));
            stmt.setString(DB_COL_Posted, strPosted);
            stmt.setTimestamp(DB_COL_EffectiveDate, dateEffectiveDate == null ? null : 
                new java.sql.Timestamp(dateEffectiveDate.getTime()));
            stmt.setString(DB_COL_CommissionsTimeframe, strCommissionsTimeframe);
            stmt.setString(DB_COL_ResellTimeframe, strResellTimeframe);
            stmt.setString(DB_COL_AdjustmentsTimeframe, strAdjustmentsTimeframe);
            stmt.setString(DB_COL_BatchDBID, strBatchDBID);
            stmt.setInt(DB_COL_BatchID, nBatchID);
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
            stmt.setString(DB_COL_CreateUserID, strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : 
                new java.sql.Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : 
                new java.sql.Timestamp(dateUpdateDate.getTime()));
            stmt.setTimestamp(DB_COL_PostedDate, datePostedDate == null ? null : 
                new java.sql.Timestamp(datePostedDate.getTime()));
            stmt.setString(DB_COL_CheckType, strCheckType);
            // bDirty is cleared only when execute returns; if it throws, the object stays dirty
            // and postUpdate does not run. bNew is not touched here, and the saved keys are
            // refreshed after it, so a later update or delete looks the row up by the key just
            // written.
            stmt.execute();
            
            // Take it out of dirty mode
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyPaycheckID = nPaycheckID;
        }
        postUpdate(c);
    }
      
  // Get the where filter based on keys
    public String getWhereFilter(java.sql.Connection c) {
        // Built from the saved key fields, quoted into the SQL text. Both conditions are always
        // present, so a saved PaycheckID of 0 filters on 0 rather than being dropped.
        String strQuery = " WHERE DBID = " + quote(c, strKeyDBID) + 
            " AND PaycheckID = " + quote(c, nKeyPaycheckID);
        return strQuery;
        
    }
    
  // Delete from the database
    public void delete(java.sql.Connection c) throws java.sql.SQLException
    {
        preDelete(c);
        
        String strQuery = "DELETE FROM " +  getTableName() + 
                getWhereFilter(c);
        // The filter is plain SQL text from getWhereFilter with no placeholders, so a plain
        // Statement is used here.
        try (java.sql.Statement stmt = c.createStatement()) {
            stmt.execute(strQuery);
        }
        
        // Take it out of dirty mode
        bDirty = false;
        // Only bDirty is reset. bNew and the saved keys keep their values, and postDelete runs
        // only if the statement did not throw.
        postDelete(c);
    }
      
      
  //***************************************************
  //
  //            Getters and Setters for fields
  //
  //***************************************************      
    
  /** Get for strDBID. */
    public String getDBID() {
        return strDBID;
    }
    
  /** Get for nPaycheckID. */
    public int getPaycheckID() {
        return nPaycheckID;
    }
    
  /** Get for dateRunDate. */
    public java.util.Date getRunDate() {
        return dateRunDate;
    }
    
  /** Get for strPosted. */
    public String getPosted() {
        return strPosted;
    }
    
  /** Get for dateEffectiveDate. */
    public java.util.Date getEffectiveDate() {
        return dateEffectiveDate;
    }
    
  /** Get for strCommissionsTimeframe. */
    public String getCommissionsTimeframe() {
        return strCommissionsTimeframe;
    }
    
  /** Get for strResellTimeframe. */
    public String getResellTimeframe() {
        return strResellTimeframe;
    }
    
  /** Get for strAdjustmentsTimeframe. */
    public String getAdjustmentsTimeframe() {
        return strAdjustmentsTimeframe;
    }
    
  /** Get for strBatchDBID. */
    public String getBatchDBID() {
        return strBatchDBID;
    }
    
  /** Get for nBatchID. */
    public int getBatchID() {
        return nBatchID;
    }
    
  /** Get for strNotes. */
    public String getNotes() {
        return strNotes;
    }
    
  /** Get for strCreateTerritoryID. */
    public String getCreateTerritoryID() {
        return strCreateTerritoryID;
    }
    
  /** Get for strCreateUserID. */
    public String getCreateUserID() {
        return strCreateUserID;
    }
    
  /** Get for dateCreateDate. */
    public java.util.Date getCreateDate() {
        return dateCreateDate;
    }
    
  /** Get for strUpdateUserID. */
    public String getUpdateUserID() {
        return strUpdateUserID;
    }
    
  /** Get for dateUpdateDate. */
    public java.util.Date getUpdateDate() {
        return dateUpdateDate;
    }
    
  /** Get for datePostedDate. */
    public java.util.Date getPostedDate() {
        return datePostedDate;
    }
    
  /** Get for strCheckType. */
    public String getCheckType() {
        return strCheckType;
    }
    
  //*************************************************
  //
  //                Setters for Fields
  //
  //*************************************************
    
  /** Setter for strDBID; truncated to 32 characters. */
    public void setDBID(String newValue) { 
        // isChange guards both the assignment and the dirty flag, so setting an equal value leaves
        // bDirty untouched. Changing DBID does not change strKeyDBID; update then rewrites the key
        // of the row it finds by the old one.
        if (isChange(this.strDBID, newValue)) {
            // The limit passed here must agree with what getFieldLength reports for the same
            // column.
            this.strDBID = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for nPaycheckID. */
    public void setPaycheckID(int newValue) { 
        // A plain int comparison; an unchanged value leaves bDirty as it was. As with DBID,
        // nKeyPaycheckID is not updated, so the row is still found by its previous PaycheckID.
        if (this.nPaycheckID != newValue) {
            this.nPaycheckID = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for dateRunDate. */
    public void setRunDate(java.util.Date newValue) { 
        if (isChange(this.dateRunDate, newValue)) {
            this.dateRunDate = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for strPosted; truncated to 1 character. */
    public void setPosted(String newValue) { 
        if (isChange(this.strPosted, newValue)) {
            this.strPosted = testLenAndSet(newValue, 1);
            bDirty = true;
        }
    }
    
  /** Setter for dateEffectiveDate. */
    public void setEffectiveDate(java.util.Date newValue) { 
        if (isChange(this.dateEffectiveDate, newValue)) {
            this.dateEffectiveDate = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for strCommissionsTimeframe; truncated to 32 characters. */
    public void setCommissionsTimeframe(String newValue) { 
        if (isChange(this.strCommissionsTimeframe, newValue)) {
            this.strCommissionsTimeframe = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for strResellTimeframe; truncated to 32 characters. */
    public void setResellTimeframe(String newValue) { 
        if (isChange(this.strResellTimeframe, newValue)) {
            this.strResellTimeframe = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for strAdjustmentsTimeframe; truncated to 32 characters. */
    public void setAdjustmentsTimeframe(String newValue) { 
        if (isChange(this.strAdjustmentsTimeframe, newValue)) {
            this.strAdjustmentsTimeframe = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for strBatchDBID; truncated to 32 characters. */
    public void setBatchDBID(String newValue) { 
        if (isChange(this.strBatchDBID, newValue)) {
            this.strBatchDBID = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for nBatchID. */
    public void setBatchID(int newValue) { 
        if (this.nBatchID != newValue) {
            this.nBatchID = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for strNotes; no length limit. */
    public void setNotes(String newValue) { 
        if (isChange(this.strNotes, newValue)) {
            // -1 is the same no-limit value that getFieldLength reports for Notes.
            this.strNotes = testLenAndSet(newValue, -1);
            bDirty = true;
        }
    }
    
  /** Setter for strCreateTerritoryID; truncated to 32 characters. */
    public void setCreateTerritoryID(String newValue) { 
        if (isChange(this.strCreateTerritoryID, newValue)) {
            this.strCreateTerritoryID = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for strCreateUserID; truncated to 32 characters. */
    public void setCreateUserID(String newValue) { 
        if (isChange(this.strCreateUserID, newValue)) {
            this.strCreateUserID = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for dateCreateDate. */
    public void setCreateDate(java.util.Date newValue) { 
        if (isChange(this.dateCreateDate, newValue)) {
            this.dateCreateDate = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for strUpdateUserID; truncated to 32 characters. */
    public void setUpdateUserID(String newValue) { 
        if (isChange(this.strUpdateUserID, newValue)) {
            this.strUpdateUserID = testLenAndSet(newValue, 32);
            bDirty = true;
        }
    }
    
  /** Setter for dateUpdateDate. */
    public void setUpdateDate(java.util.Date newValue) { 
        if (isChange(this.dateUpdateDate, newValue)) {
            this.dateUpdateDate = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for datePostedDate. */
    public void setPostedDate(java.util.Date newValue) { 
        if (isChange(this.datePostedDate, newValue)) {
            this.datePostedDate = newValue;
            bDirty = true;
        }
    }
    
  /** Setter for strCheckType; truncated to 1 character. */
    public void setCheckType(String newValue) { 
        if (isChange(this.strCheckType, newValue)) {
            this.strCheckType = testLenAndSet(newValue, 1);
            bDirty = true;
        }
    }
    
  //*****************************************************
  //
  //                Static Select Methods
  //
  //*****************************************************

    /** Get ResultSet of all rows. Not the best call for tables with a     
        lot of data, but handy for tables with relatively small number
        of records.
    */
    public static java.sql.ResultSet getAllRowsR(java.sql.Connection c)
        throws java.sql.SQLException
    {
        // The Statement is left open because closing it would also close the returned ResultSet.
        // Closing the ResultSet closes it through closeOnCompletion.
        java.sql.Statement stmt = c.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery); 
        }
        catch (java.sql.SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
        
    
  /** Get a resultset of matching rows. Not the best call for large result
      sets but handy for quick queries and filtering exact values.
      A null strDBID is left out of the filter.
  */  
    public static java.sql.ResultSet getMatchingRowsR(java.sql.Connection c,
            String strDBID, int nPaycheckID)
            throws java.sql.SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " +  getSelectListS() +  " FROM " + getTableNameS();
        // Only strDBID can be dropped from the filter. PaycheckID is always included, so passing 0
        // matches rows whose PaycheckID is 0, not all rows.
        if (strDBID != null) {
            
            strQuery = strQuery + strWhere + " DBID = " + quote(c, strDBID);
            strWhere = " AND ";
        }
        strQuery = strQuery + strWhere + " PaycheckID = " + quote(c, nPaycheckID);
        strWhere = " AND ";
        // As in getAllRowsR, closing the returned ResultSet closes the Statement behind it.
        java.sql.Statement stmt = c.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (java.sql.SQLException e)
        {
            stmt.close();
            throw e;
        }
        
    }

}
