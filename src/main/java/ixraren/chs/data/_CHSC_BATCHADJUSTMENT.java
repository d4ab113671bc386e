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
 * Maps one CHSC_BATCHADJUSTMENT row, keyed by DBID, BatchID and LineNumber. The strKey* fields
 * hold the key as last loaded, inserted or updated, and update and delete locate the row by them.
 */
public abstract class _CHSC_BATCHADJUSTMENT  extends DBObject {
    // ************************************************************************************************
    // Table attributes
    // ************************************************************************************************

    static public final int DB_COL_DBID = 1 ;
    static public final int DB_COL_BatchID = 2 ;
    static public final int DB_COL_LineNumber = 3 ;
    static public final int DB_COL_Description = 4 ;
    static public final int DB_COL_Amount = 5 ;
    
    protected String strKeyDBID;
    protected int nKeyBatchID;
    protected int nKeyLineNumber;
    protected String strDBID;
    protected int nBatchID;
    protected int nLineNumber;
    protected String strDescription;
    protected BigDecimal bdAmount;

    
   /**
    * 
    * Constructor that initialize the attributes from the ResultSet.
    * 
    * @param resultSet The resultSet to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public _CHSC_BATCHADJUSTMENT(ResultSet resultSet) throws SQLException {
        // The ResultSet must already be positioned on a row.
        super();
        set(resultSet);
    }

   /**
    * 
    * Default constructor. Initialize the attributes to zero.
    * 
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
     public _CHSC_BATCHADJUSTMENT() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }
    
    @Override
    public String get(String strColName){
        // Names are matched case-insensitively. An unknown name returns null.
        if (strColName.compareToIgnoreCase("DBID") ==0) {return strDBID;}
        if (strColName.compareToIgnoreCase("BatchID") ==0) {return "" + nBatchID;}
        if (strColName.compareToIgnoreCase("LineNumber") ==0) {return "" + nLineNumber;}
        if (strColName.compareToIgnoreCase("Description") ==0) {return strDescription;}
        // Guards against a null Amount loaded from a NULL column.
        if (strColName.compareToIgnoreCase("Amount") ==0) {return bdAmount ==null ? null : bdAmount.toString();}
        return null;
    }
    
    @Override    
    public void setByName(String strColName, String strValue){
        // An unknown column name is ignored without error.
        if (strColName.compareToIgnoreCase("DBID") ==0) {setDBID(strValue);}
        if (strColName.compareToIgnoreCase("BatchID") ==0) {setBatchID(intOrZero(strValue));}
        if (strColName.compareToIgnoreCase("LineNumber") ==0) {setLineNumber(intOrZero(strValue));}
        if (strColName.compareToIgnoreCase("Description") ==0) {setDescription(strValue);}
        if (strColName.compareToIgnoreCase("Amount") ==0) {setAmount(bdOrZero(strValue));}
    }

    @Override
    public String get(int nColNum){
        if (nColNum ==DB_COL_DBID) {return getDBID();}
        if (nColNum ==DB_COL_BatchID) {return "" + getBatchID();}
        if (nColNum ==DB_COL_LineNumber) {return "" + getLineNumber();}
        if (nColNum ==DB_COL_Description) {return getDescription();}
        if (nColNum ==DB_COL_Amount) {return getAmount() ==null ? null : getAmount().toString();}
        return null;
    }

    @Override
    public int getFieldLength(int nColNum){
        if (nColNum ==DB_COL_DBID) {return 32;}
        // -1 is returned for integer columns and for unknown column numbers.
        if (nColNum ==DB_COL_BatchID) {return -1;}
        if (nColNum ==DB_COL_LineNumber) {return -1;}
        if (nColNum ==DB_COL_Description) {return 255;}
        // 14 is the same precision used when Amount is rounded on insert and update.
        if (nColNum ==DB_COL_Amount) {return 14;}
        return -1;
    }

    @Override
    public int getFieldLength(String strColName){
        if (strColName.compareToIgnoreCase("DBID") ==0) {return 32;}
        if (strColName.compareToIgnoreCase("BatchID") ==0) {return -1;}
        if (strColName.compareToIgnoreCase("LineNumber") ==0) {return -1;}
        if (strColName.compareToIgnoreCase("Description") ==0) {return 255;}
        if (strColName.compareToIgnoreCase("Amount") ==0) {return 14;}
        return -1;
    }
    
    @Override
    public void set(int nColNum, String strValue){
        if (nColNum ==DB_COL_DBID) {setDBID(strValue);}
        if (nColNum ==DB_COL_BatchID) {setBatchID(intOrZero(strValue));}
        if (nColNum ==DB_COL_LineNumber) {setLineNumber(intOrZero(strValue));}
        if (nColNum ==DB_COL_Description) {setDescription(strValue);}
        if (nColNum ==DB_COL_Amount) {setAmount(bdOrZero(strValue));}
    }
    
    @Override
    public String getSelectList() {return getSelectListS();}

    static public String getSelectListS() {
        return DBObject.conditionSelectListS("DBID,BATCHID,LINENUMBER,DESCRIPTION,AMOUNT");
    } 
    
    @Override
    public String getTableName() {
        return "CHSC_BATCHADJUSTMENT";
    }

    public static String getTableNameS() {
        return "CHSC_BATCHADJUSTMENT";
    } 

   /**
    * 
    * Clear the attributes to zero and the strings to "".
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void clear(Connection conn) throws SQLException {
         // bDirty is not reset here.
         bNew = true;
        strDBID = "";
        nBatchID = 0;
        nLineNumber = 0;
        strDescription = "";
        bdAmount = BigDecimal.ZERO;
    } 

   /**
    * 
    * Clear the key attributes to zero and the strings to "".
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void clearKeys(Connection conn) throws SQLException {
         bNew = true;
        strDBID = "";
        nBatchID = 0;
        nLineNumber = 0;
    } 

   /**
    * 
    * Set the attributes to the values contained in the ResultSet "resultSet".
    * 
    * @param resultSet The resultSet to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void set(ResultSet resultSet) throws SQLException {
        bNew = false;
        bDirty = false;
        // Columns are read by position, so the DB_COL_* constants must follow the order of
        // getSelectListS and the INSERT column list.
        strDBID = resultSet.getString(DB_COL_DBID);
        // rtrim is applied only to non-null values, so a SQL NULL stays null instead of becoming
        // "".
        if (strDBID !=null) {strDBID = StringExtras.rtrim(strDBID);}
        nBatchID = resultSet.getInt(DB_COL_BatchID);
        nLineNumber = resultSet.getInt(DB_COL_LineNumber);
        strDescription = resultSet.getString(DB_COL_Description);
        if (strDescription !=null) {strDescription = StringExtras.rtrim(strDescription);}
        // getBigDecimal returns null for SQL NULL, so bdAmount can be null here even though
        // clear() sets it to zero. getInt returns 0 for NULL.
        bdAmount = resultSet.getBigDecimal(DB_COL_Amount);
        // The key snapshot lets a caller change DBID, BatchID or LineNumber and still update or
        // delete the row as it was loaded.
        strKeyDBID =  strDBID;
        nKeyBatchID =  nBatchID;
        nKeyLineNumber =  nLineNumber;
    }

    /**
     * Copies column values only. The key snapshot and the bNew and bDirty flags are left as they
     * were, so a later update or delete still targets this object's own key.
     */
    public void copyAll(_CHSC_BATCHADJUSTMENT other) {
        this.strDBID = other.strDBID;
        this.nBatchID = other.nBatchID;
        this.nLineNumber = other.nLineNumber;
        this.strDescription = other.strDescription;
        this.bdAmount = other.bdAmount;
    }

   /**
    * 
    * Insert the row represented by these attributes into the CHSC_BATCHADJUSTMENT table.
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + 
                               DBObject.conditionSelectListS("DBID,BATCHID,LINENUMBER,DESCRIPTION,AMOUNT") + 
                               ")VALUES(?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))  {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_BatchID,nBatchID);
            stmt.setInt(DB_COL_LineNumber,nLineNumber);
            stmt.setString(DB_COL_Description,strDescription);
            // Only the bound value is rounded, to precision 14 and scale 2. bdAmount itself keeps
            // whatever scale was set.
            stmt.setBigDecimal(DB_COL_Amount,DBObject.doBDRounding("Amount", bdAmount, 14, 2));
            stmt.execute();
        }
        // The key snapshot and flags change only after execute succeeds. If it throws, the object
        // stays new and postInsert is not called.
        strKeyDBID = strDBID;
        nKeyBatchID = nBatchID;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    } 

   /**
    * 
    * Update the row represented by these attributes in the CHSC_BATCHADJUSTMENT table.
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // The WHERE clause comes from the key snapshot, not the current fields, so the SET list
        // may also change the key columns.
        String strQuery  = "UPDATE " + getTableName() +  " SET " + DBObject.conditionSelectListS("DBID=?,BATCHID=?,LINENUMBER=?,DESCRIPTION=?,AMOUNT=? ") + getWhereFilter(conn);
        try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_BatchID,nBatchID);
            stmt.setInt(DB_COL_LineNumber,nLineNumber);
            stmt.setString(DB_COL_Description,strDescription);
            stmt.setBigDecimal(DB_COL_Amount,DBObject.doBDRounding("Amount", bdAmount, 14, 2));
            stmt.execute();
            strKeyDBID = strDBID;
            nKeyBatchID = nBatchID;
            nKeyLineNumber = nLineNumber;
            bDirty = false;
        }
        postUpdate(conn);
    } 

   /**
    * 
    * Returns the appropriate "where filter" for the current table, based on the key parameters
    * 
    * @param conn The database connection to use.
    * 
    */
    public String getWhereFilter(Connection conn) {
        // Key values are embedded as quoted literals rather than "?" markers, so the same filter
        // works in update's PreparedStatement and delete's plain Statement.
        String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) +
                                " AND BatchID = " + quote(conn,nKeyBatchID) +
                                " AND LineNumber = " + quote(conn,nKeyLineNumber);
        return strQuery;
    } 

   /**
    * 
    * Delete the row represented by these attributes from the CHSC_BATCHADJUSTMENT table.
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        String strQuery  = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try(Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    } 

    
    //*************************************************************************************************
    // Accessors and mutators
    //*************************************************************************************************
    public String getDBID() {
        return strDBID;
    }

    public int getBatchID() {
        return nBatchID;
    }

    public int getLineNumber() {
        return nLineNumber;
    }

    public String getDescription() {
        return strDescription;
    }

    public BigDecimal getAmount() {
        return bdAmount;
    }

    public void setDBID(String newVal) {
         // bDirty is set only when the value actually changes. The length 32 must match
         // getFieldLength.
         if ( isChange(strDBID,newVal)) {
            strDBID = testLenAndSet(newVal,32);
            bDirty = true;
        }
    }

    public void setBatchID(int newVal) {
         if ( nBatchID != newVal) {
            nBatchID = newVal;
            bDirty = true;
        }
    }

    public void setLineNumber(int newVal) {
         if ( nLineNumber != newVal) {
            nLineNumber = newVal;
            bDirty = true;
        }
    }

    public void setDescription(String newVal) {
         if ( isChange(strDescription,newVal)) {
            strDescription = testLenAndSet(newVal,255);
            bDirty = true;
        }
    }

    public void setAmount(BigDecimal newVal) {
         if ( isChange(bdAmount,newVal)) {
            bdAmount = newVal;
            bDirty = true;
        }
    }

    /**
     * The caller must close the returned ResultSet, which also closes its Statement.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException  {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + _CHSC_BATCHADJUSTMENT.getSelectListS() + " FROM " + _CHSC_BATCHADJUSTMENT.getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
    
    /**
     * A null strDBID drops the DBID condition. BatchID and LineNumber are always compared, so 0
     * matches only rows holding 0. The caller must close the ResultSet, which closes its Statement.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nBatchID, int nLineNumber) throws SQLException  {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + _CHSC_BATCHADJUSTMENT.getSelectListS() + " FROM " + _CHSC_BATCHADJUSTMENT.getTableNameS();
        if (strDBID != null) {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " BatchID = " + quote(conn,nBatchID);
        strWhere = " AND ";
        strQuery += strWhere + " LineNumber = " + quote(conn,nLineNumber);
        strWhere = " AND ";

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
