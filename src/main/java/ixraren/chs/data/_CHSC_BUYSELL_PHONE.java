package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Maps one CHSC_BUYSELL_PHONE row, keyed by BSID and Sequence. strKeyBSID and nKeySequence hold
 * the key as last loaded, inserted or updated, and update and delete locate the row by them.
 */
public abstract class _CHSC_BUYSELL_PHONE  extends DBObject {
    // ************************************************************************************************
    // Table attributes
    // ************************************************************************************************

    static public final int DB_COL_BSID = 1 ;
    static public final int DB_COL_Sequence = 2 ;
    static public final int DB_COL_Kind = 3 ;
    static public final int DB_COL_PhoneNumber = 4 ;
    static public final int DB_COL_Extension = 5 ;
    
    protected String strKeyBSID;
    protected int nKeySequence;
    protected String strBSID;
    protected int nSequence;
    protected String strKind;
    protected String strPhoneNumber;
    protected String strExtension;

    
   /**
    * 
    * Constructor that initialize the attributes from the ResultSet.
    * 
    * @param resultSet The resultSet to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public _CHSC_BUYSELL_PHONE(ResultSet resultSet) throws SQLException {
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
     public _CHSC_BUYSELL_PHONE() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }
    
    @Override
    public String get(String strColName){
        // Names are matched case-insensitively. An unknown name returns null.
        if (strColName.compareToIgnoreCase("BSID") ==0) {return strBSID;}
        if (strColName.compareToIgnoreCase("Sequence") ==0) {return "" + nSequence;}
        if (strColName.compareToIgnoreCase("Kind") ==0) {return strKind;}
        if (strColName.compareToIgnoreCase("PhoneNumber") ==0) {return strPhoneNumber;}
        if (strColName.compareToIgnoreCase("Extension") ==0) {return strExtension;}
        return null;
    }
    
    @Override    
    public void setByName(String strColName, String strValue){
        // An unknown column name is ignored without error.
        if (strColName.compareToIgnoreCase("BSID") ==0) {setBSID(strValue);}
        if (strColName.compareToIgnoreCase("Sequence") ==0) {setSequence(intOrZero(strValue));}
        if (strColName.compareToIgnoreCase("Kind") ==0) {setKind(strValue);}
        if (strColName.compareToIgnoreCase("PhoneNumber") ==0) {setPhoneNumber(strValue);}
        if (strColName.compareToIgnoreCase("Extension") ==0) {setExtension(strValue);}
    }

    @Override
    public String get(int nColNum){
        if (nColNum ==DB_COL_BSID) {return getBSID();}
        if (nColNum ==DB_COL_Sequence) {return "" + getSequence();}
        if (nColNum ==DB_COL_Kind) {return getKind();}
        if (nColNum ==DB_COL_PhoneNumber) {return getPhoneNumber();}
        if (nColNum ==DB_COL_Extension) {return getExtension();}
        return null;
    }

    @Override
    public int getFieldLength(int nColNum){
        // These lengths must stay equal to those passed to testLenAndSet in the setters. -1 marks
        // the integer column and unknown columns.
        if (nColNum ==DB_COL_BSID) {return 32;}
        if (nColNum ==DB_COL_Sequence) {return -1;}
        if (nColNum ==DB_COL_Kind) {return 32;}
        if (nColNum ==DB_COL_PhoneNumber) {return 255;}
        if (nColNum ==DB_COL_Extension) {return 10;}
        return -1;
    }

    @Override
    public int getFieldLength(String strColName){
        if (strColName.compareToIgnoreCase("BSID") ==0) {return 32;}
        if (strColName.compareToIgnoreCase("Sequence") ==0) {return -1;}
        if (strColName.compareToIgnoreCase("Kind") ==0) {return 32;}
        if (strColName.compareToIgnoreCase("PhoneNumber") ==0) {return 255;}
        if (strColName.compareToIgnoreCase("Extension") ==0) {return 10;}
        return -1;
    }
    
    @Override
    public void set(int nColNum, String strValue){
        if (nColNum ==DB_COL_BSID) {setBSID(strValue);}
        if (nColNum ==DB_COL_Sequence) {setSequence(intOrZero(strValue));}
        if (nColNum ==DB_COL_Kind) {setKind(strValue);}
        if (nColNum ==DB_COL_PhoneNumber) {setPhoneNumber(strValue);}
        if (nColNum ==DB_COL_Extension) {setExtension(strValue);}
    }
    
    @Override
    public String getSelectList() {return getSelectListS();}

    static public String getSelectListS() {
        return DBObject.conditionSelectListS("BSID,SEQUENCE,KIND,PHONENUMBER,EXTENSION");
    } 
    
    @Override
    public String getTableName() {
        return "CHSC_BUYSELL_PHONE";
    }

    public static String getTableNameS() {
        return "CHSC_BUYSELL_PHONE";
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
        strBSID = "";
        nSequence = 0;
        strKind = "";
        strPhoneNumber = "";
        strExtension = "";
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
        strBSID = "";
        nSequence = 0;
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
        strBSID = resultSet.getString(DB_COL_BSID);
        // rtrim is applied only to non-null values, so a SQL NULL stays null instead of becoming
        // "".
        if (strBSID !=null) {strBSID = StringExtras.rtrim(strBSID);}
        // getInt returns 0 for a SQL NULL Sequence.
        nSequence = resultSet.getInt(DB_COL_Sequence);
        strKind = resultSet.getString(DB_COL_Kind);
        if (strKind !=null) {strKind = StringExtras.rtrim(strKind);}
        strPhoneNumber = resultSet.getString(DB_COL_PhoneNumber);
        if (strPhoneNumber !=null) {strPhoneNumber = StringExtras.rtrim(strPhoneNumber);}
        strExtension = resultSet.getString(DB_COL_Extension);
        if (strExtension !=null) {strExtension = StringExtras.rtrim(strExtension);}
        // The key snapshot lets a caller change BSID or Sequence and still update or delete the
        // row as it was loaded.
        strKeyBSID =  strBSID;
        nKeySequence =  nSequence;
    }

    /**
     * Copies column values only. The key snapshot and the bNew and bDirty flags are left as they
     * were.
     */
    public void copyAll(_CHSC_BUYSELL_PHONE other) {
        this.strBSID = other.strBSID;
        this.nSequence = other.nSequence;
        this.strKind = other.strKind;
        this.strPhoneNumber = other.strPhoneNumber;
        this.strExtension = other.strExtension;
    }

   /**
    * 
    * Insert the row represented by these attributes into the CHSC_BUYSELL_PHONE table.
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + 
                               DBObject.conditionSelectListS("BSID,SEQUENCE,KIND,PHONENUMBER,EXTENSION") + 
                               ")VALUES(?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))  {
            stmt.setString(DB_COL_BSID,strBSID);
            stmt.setInt(DB_COL_Sequence,nSequence);
            stmt.setString(DB_COL_Kind,strKind);
            stmt.setString(DB_COL_PhoneNumber,strPhoneNumber);
            stmt.setString(DB_COL_Extension,strExtension);
            stmt.execute();
        }
        // The key snapshot and flags change only after execute succeeds. If it throws, the object
        // stays new and postInsert is not called.
        strKeyBSID = strBSID;
        nKeySequence = nSequence;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    } 

   /**
    * 
    * Update the row represented by these attributes in the CHSC_BUYSELL_PHONE table.
    * 
    * @param conn The database connection to use.
    * @throws java.sql.SQLException Exception thrown if a database error occurs.
    * 
    */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // The WHERE clause comes from the key snapshot, so BSID and Sequence can themselves be
        // changed by this UPDATE.
        String strQuery  = "UPDATE " + getTableName() +  " SET " + DBObject.conditionSelectListS("BSID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ") + getWhereFilter(conn);
        try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_BSID,strBSID);
            stmt.setInt(DB_COL_Sequence,nSequence);
            stmt.setString(DB_COL_Kind,strKind);
            stmt.setString(DB_COL_PhoneNumber,strPhoneNumber);
            stmt.setString(DB_COL_Extension,strExtension);
            stmt.execute();
            bDirty = false;
        }
        strKeyBSID = strBSID;
        nKeySequence = nSequence;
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
        // Key values are embedded as quoted literals, so the same filter serves update's
        // PreparedStatement and delete's plain Statement.
        String strQuery = " WHERE BSID = " + quote(conn,strKeyBSID) +
                                " AND Sequence = " + quote(conn,nKeySequence);
        return strQuery;
    } 

   /**
    * 
    * Delete the row represented by these attributes from the CHSC_BUYSELL_PHONE table.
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
    public String getBSID() {
        return strBSID;
    }

    public int getSequence() {
        return nSequence;
    }

    public String getKind() {
        return strKind;
    }

    public String getPhoneNumber() {
        return strPhoneNumber;
    }

    public String getExtension() {
        return strExtension;
    }

    public void setBSID(String newVal) {
         if ( isChange(strBSID,newVal)) {
            strBSID = testLenAndSet(newVal,32);
            bDirty = true;
        }
    }

    public void setSequence(int newVal) {
         if ( nSequence != newVal) {
            nSequence = newVal;
            bDirty = true;
        }
    }

    public void setKind(String newVal) {
         if ( isChange(strKind,newVal)) {
            strKind = testLenAndSet(newVal,32);
            bDirty = true;
        }
    }

    public void setPhoneNumber(String newVal) {
         if ( isChange(strPhoneNumber,newVal)) {
            strPhoneNumber = testLenAndSet(newVal,255);
            bDirty = true;
        }
    }

    public void setExtension(String newVal) {
         if ( isChange(strExtension,newVal)) {
            // bDirty is set only on a real change. The limit 10 must match getFieldLength for
            // Extension.
            strExtension = testLenAndSet(newVal,10);
            bDirty = true;
        }
    }

    /**
     * The caller must close the returned ResultSet, which also closes its Statement.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException  {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + _CHSC_BUYSELL_PHONE.getSelectListS() + " FROM " + _CHSC_BUYSELL_PHONE.getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
    
    /**
     * A null strBSID drops the BSID condition. Sequence is always compared, so 0 matches only rows
     * holding 0. The caller must close the ResultSet, which closes its Statement.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strBSID, int nSequence) throws SQLException  {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + _CHSC_BUYSELL_PHONE.getSelectListS() + " FROM " + _CHSC_BUYSELL_PHONE.getTableNameS();
        if (strBSID != null) {
            strQuery += strWhere + " BSID = " + quote(conn, strBSID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " Sequence = " + quote(conn,nSequence);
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
