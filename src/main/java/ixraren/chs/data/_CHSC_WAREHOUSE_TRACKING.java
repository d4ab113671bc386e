/*
 * Maps a row of the CHSC_WAREHOUSE_TRACKING table to a mutable object. The row is keyed by
 * WarehouseID and ManufacturerID and holds a Prefix, a Suffix and an int NextTrackingNumber.
 * set(ResultSet) reads columns by their DB_COL positions, the setters enforce lengths and mark the
 * object dirty, and insert, update and delete write it back through SQL built from getSelectListS
 * and getTableNameS. update and delete locate the stored row through the key copies, so they rely
 * on an earlier set, insert or update having filled them. getAllRowsR and getMatchingRowsR return
 * open result sets that the caller reads and closes.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_WAREHOUSE_TRACKING extends DBObject
{
    /**
     * These positions are both the ResultSet column indexes used by set and the parameter indexes
     * used by update. They must stay aligned with the order in getSelectListS and in the SET list.
     */
    public static final int DB_COL_WarehouseID  =  1 ;
    public static final int DB_COL_ManufacturerID  =  2 ;
    public static final int DB_COL_Prefix  =  3 ;
    public static final int DB_COL_NextTrackingNumber  =  4 ;
    public static final int DB_COL_Suffix  =  5 ;

    /**
     * The key copies are the pair last loaded, inserted or updated. getWhereFilter targets the stored row
     * through them even after the editable ID fields change.
     */
    protected /* key */ String  strKeyWarehouseID;
    protected /* key */ String  strKeyManufacturerID;
    protected String  strWarehouseID;
    protected String  strManufacturerID;
    protected String  strPrefix;
    protected int  nNextTrackingNumber;
    protected String  strSuffix;
    
    /**
     * Reads the row res currently points at; set does not advance the cursor.
     */
    public _CHSC_WAREHOUSE_TRACKING(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * A new object has cleared fields. The key copies are assigned only by set(ResultSet), insert
     * and update, so they stay unset until one of those runs.
     */
    public _CHSC_WAREHOUSE_TRACKING() throws SQLException
    {
        clear(null); clearKeys(null);
    }

    /**
     * Names match case-insensitively, and an unknown name gives null. NextTrackingNumber is
     * returned as decimal text, so 1005 gives "1005".
     */
    public String get(String fieldName)
    {
        if ( fieldName.compareToIgnoreCase("WarehouseID") == 0 ) return strWarehouseID;
        if ( fieldName.compareToIgnoreCase("ManufacturerID") == 0 ) return strManufacturerID;
        if ( fieldName.compareToIgnoreCase("Prefix") == 0 ) return strPrefix;
        if ( fieldName.compareToIgnoreCase("NextTrackingNumber") == 0 ) return "" + nNextTrackingNumber;
        if ( fieldName.compareToIgnoreCase("Suffix") == 0 ) return strSuffix;
        return null;
    }

    /**
     * Only the branch whose name matches runs, and an unknown name changes nothing.
     * NextTrackingNumber text goes through intOrZero, so the int setter decides whether anything
     * changed.
     */
    public void  setByName(String fieldName, String strValue)
    {
        if ( fieldName.compareToIgnoreCase("WarehouseID") == 0 ) setWarehouseID(strValue);
        if ( fieldName.compareToIgnoreCase("ManufacturerID") == 0 ) setManufacturerID(strValue);
        if ( fieldName.compareToIgnoreCase("Prefix") == 0 ) setPrefix(strValue);
        if ( fieldName.compareToIgnoreCase("NextTrackingNumber") == 0 ) setNextTrackingNumber(intOrZero(strValue));
        if ( fieldName.compareToIgnoreCase("Suffix") == 0 ) setSuffix(strValue);
    }

    /**
     * Reads through the getters by column number; any number outside 1 to 5 gives null.
     */
    public String get(int index)
    {
        if ( index ==  DB_COL_WarehouseID ) return getWarehouseID();
        if ( index ==  DB_COL_ManufacturerID ) return getManufacturerID();
        if ( index ==  DB_COL_Prefix ) return getPrefix();
        if ( index ==  DB_COL_NextTrackingNumber ) return "" + getNextTrackingNumber();
        if ( index ==  DB_COL_Suffix ) return getSuffix();
        return null;
    }
    /**
     * The string columns all report 32, the same limit their setters enforce. -1 marks the int
     * column and any unknown index.
     */
    public int getFieldLength(int index)
    {
        if ( index ==  DB_COL_WarehouseID ) return 32;
        if ( index ==  DB_COL_ManufacturerID ) return 32;
        if ( index ==  DB_COL_Prefix ) return 32;
        if ( index ==  DB_COL_NextTrackingNumber ) return -1;
        if ( index ==  DB_COL_Suffix ) return 32;
        return -1;
    }

    public int getFieldLength(String fieldName)
    {
        if ( fieldName.compareToIgnoreCase("WarehouseID") == 0 ) return 32;
        if ( fieldName.compareToIgnoreCase("ManufacturerID") == 0 ) return 32;
        if ( fieldName.compareToIgnoreCase("Prefix") == 0 ) return 32;
        if ( fieldName.compareToIgnoreCase("NextTrackingNumber") == 0 ) return -1;
        if ( fieldName.compareToIgnoreCase("Suffix") == 0 ) return 32;
        return -1;
    }

    /**
     * Index-based twin of setByName, routed through the same setters so the length checks and the
     * dirty flag apply.
     */
    public void set(int index, String strValue)
    {
        if ( index == DB_COL_WarehouseID ) setWarehouseID(strValue);
        if ( index == DB_COL_ManufacturerID ) setManufacturerID(strValue);
        if ( index == DB_COL_Prefix ) setPrefix(strValue);
        if ( index == DB_COL_NextTrackingNumber ) setNextTrackingNumber(intOrZero(strValue));
        if ( index == DB_COL_Suffix ) setSuffix(strValue);
    }

    public String getSelectList()
    {
        return _CHSC_WAREHOUSE_TRACKING.getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS(
"WAREHOUSEID,"+
"MANUFACTURERID,"+
"PREFIX,"+
"NEXTTRACKINGNUMBER,"+
"SUFFIX");
    }

    public String  getTableName()
    {
        return _CHSC_WAREHOUSE_TRACKING.getTableNameS();
    }

    public static String  getTableNameS()
    {
        return    "CHSC_WAREHOUSE_TRACKING";
    }

    /**
     * Empties all fields, with NextTrackingNumber starting at 0, and marks the object new. bDirty
     * and the key copies are left as they were.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew  = true;
        strWarehouseID = "";
        strManufacturerID = "";
        strPrefix = "";
        nNextTrackingNumber =  0;
        strSuffix = "";
    }
    /**
     * Empties only the two ID fields; Prefix, Suffix and NextTrackingNumber keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew  = true;
        strWarehouseID = "";
        strManufacturerID = "";
    }

    /**
     * String columns are right-trimmed unless null, and getInt yields 0 for a NULL
     * NextTrackingNumber. The key pair is copied after trimming, so it matches what getWarehouseID
     * and getManufacturerID return.
     */
    public void set(ResultSet res)  throws SQLException
    {
        bNew  = false;
        bDirty= false;
        strWarehouseID =             res.getString(DB_COL_WarehouseID);
        if ( strWarehouseID != null) strWarehouseID = StringExtras.rtrim( strWarehouseID);
        strManufacturerID =             res.getString(DB_COL_ManufacturerID);
        if ( strManufacturerID != null) strManufacturerID = StringExtras.rtrim( strManufacturerID);
        strPrefix =             res.getString(DB_COL_Prefix);
        if ( strPrefix != null) strPrefix = StringExtras.rtrim( strPrefix);
        nNextTrackingNumber =             res.getInt   (DB_COL_NextTrackingNumber);
        strSuffix =             res.getString(DB_COL_Suffix);
        if ( strSuffix != null) strSuffix = StringExtras.rtrim( strSuffix);

        strKeyWarehouseID = strWarehouseID;
        strKeyManufacturerID = strManufacturerID;
    }
    /**
     * Copies only the five column values. The key copies and flags of this object are unchanged,
     * so saving afterwards still targets this object's own stored row.
     */
    public void copyAll(_CHSC_WAREHOUSE_TRACKING obj)
    {
        this.strWarehouseID = obj.strWarehouseID;
        this.strManufacturerID = obj.strManufacturerID;
        this.strPrefix = obj.strPrefix;
        this.nNextTrackingNumber = obj.nNextTrackingNumber;
        this.strSuffix = obj.strSuffix;
    }

    /**
     * Placeholders 1 to 5 line up with getSelectListS. If execute throws, the key copies and flags
     * keep their old values and postInsert is skipped.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        String strQuery=
"INSERT INTO "+ getTableName()+ "(" +
_CHSC_WAREHOUSE_TRACKING.getSelectListS()+")"+
"VALUES(?,?,?,?,?)";

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString( 1, strWarehouseID);
            stmt.setString( 2, strManufacturerID);
            stmt.setString( 3, strPrefix);
            stmt.setInt   ( 4, nNextTrackingNumber);
            stmt.setString( 5, strSuffix);
            stmt.execute();
        }

        // The new pair becomes the address that later update and delete calls use.
        strKeyWarehouseID = strWarehouseID;
        strKeyManufacturerID = strManufacturerID;
        bDirty = false;
        bNew= false;
        postInsert(conn);
    }

    /**
     * getWhereFilter runs before the keys are refreshed, so it still names the stored pair.
     * Editing WarehouseID or ManufacturerID and then updating rewrites the row under the new pair.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        String strQuery=
"UPDATE "+
 getTableName() + " SET " +
_CHSC_WAREHOUSE_TRACKING.conditionSelectListS("WAREHOUSEID=?,MANUFACTURERID=?,PREFIX=?,NEXTTRACKINGNUMBER=?,SUFFIX=? ")+
getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString( DB_COL_WarehouseID, strWarehouseID);
            stmt.setString( DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString( DB_COL_Prefix, strPrefix);
            stmt.setInt   ( DB_COL_NextTrackingNumber, nNextTrackingNumber);
            stmt.setString( DB_COL_Suffix, strSuffix);
            // The count of affected rows is not checked, so an update that matches nothing still
            // clears bDirty and adopts the new keys.
            stmt.execute();  bDirty = false;
            strKeyWarehouseID = strWarehouseID;
            strKeyManufacturerID = strManufacturerID;
        }
        postUpdate(conn);
    }


    /**
     * Both key copies are strings rendered by quote, joined with AND. The filter reads only the
     * key copies, so in-memory edits to the ID fields do not change which row it names.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE "
            +"WarehouseID = "+quote(conn, strKeyWarehouseID)+" AND "
            +"ManufacturerID = "+quote(conn, strKeyManufacturerID)
        ;
        return strQuery;
    }

    /**
     * Removes the row named by the key copies and clears bDirty. bNew and the key copies stay as
     * they were.
     */
    public void  delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String strQuery   = "DELETE FROM " + getTableName()+ getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) { stmt.execute(strQuery); }

        bDirty = false;
        postDelete(conn);
    }

    // Methods for each field of the table:

    public String getWarehouseID ()
    {
        return strWarehouseID;
    }
    public String getManufacturerID ()
    {
        return strManufacturerID;
    }
    public String getPrefix ()
    {
        return strPrefix;
    }
    public int getNextTrackingNumber ()
    {
        return nNextTrackingNumber;
    }
    public String getSuffix ()
    {
        return strSuffix;
    }
    /**
     * Stores the value and sets bDirty only when isChange reports a difference. The 32-character
     * limit goes to testLenAndSet.
     */
    public void  setWarehouseID (String strWarehouseID)
    {
        if (isChange(this.strWarehouseID ,strWarehouseID))
        {
            this.strWarehouseID =testLenAndSet( strWarehouseID, 32);
            bDirty = true;
        }
    }
    public void  setManufacturerID (String strManufacturerID)
    {
        if (isChange(this.strManufacturerID ,strManufacturerID))
        {
            this.strManufacturerID =testLenAndSet( strManufacturerID, 32);
            bDirty = true;
        }
    }
    public void  setPrefix (String strPrefix)
    {
        if (isChange(this.strPrefix ,strPrefix))
        {
            this.strPrefix =testLenAndSet( strPrefix, 32);
            bDirty = true;
        }
    }
    /**
     * Unlike the string setters there is no length check. Assigning an equal value, such as 1005
     * over 1005, keeps a clean object clean.
     */
    public void  setNextTrackingNumber (int nNextTrackingNumber)
    {
        if (this.nNextTrackingNumber !=nNextTrackingNumber)
        {
            this.nNextTrackingNumber =nNextTrackingNumber;
            bDirty = true;
        }
    }
    public void  setSuffix (String strSuffix)
    {
        if (isChange(this.strSuffix ,strSuffix))
        {
            this.strSuffix =testLenAndSet( strSuffix, 32);
            bDirty = true;
        }
    }

    /**
     * The caller owns the returned ResultSet. Closing it closes its Statement.
     */
    public static ResultSet getAllRowsR (Connection conn) throws SQLException
    {
        // closeOnCompletion ties the Statement's life to the returned ResultSet. On a failed query
        // the catch closes the Statement itself, since no ResultSet exists to do it.
        Statement stmt      = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery     = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        try
        {
            return  stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    /**
     * Each null argument drops its condition, so with both null the query has no WHERE and returns
     * every row. With only ManufacturerID given, its condition still begins with WHERE, because
     * strWhere switches to AND only after a condition has been added.
     */
    public static ResultSet getMatchingRowsR (Connection conn
          , String strWarehouseID , String strManufacturerID        ) throws SQLException
    {
        String strWhere     = " WHERE ";
        String strQuery     = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if ( strWarehouseID != null)
        {
            strQuery  += strWhere + " WarehouseID = " + quote(conn, strWarehouseID);
            strWhere   = " AND ";
        }
        if ( strManufacturerID != null)
        {
            strQuery  += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
            strWhere   = " AND ";
        }

        Statement stmt      = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return  stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }


}
