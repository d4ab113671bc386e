/*
 * Maps one row of the CHSC_WHSE_TRANSFERPART table onto fields of a DBObject subclass and builds
 * the SQL that reads, inserts, updates and deletes it. Values enter through set(ResultSet) or
 * through the setters, which trim values to column limits and track a dirty flag. They leave
 * through insert or update, which bind them by the same column positions that the select list
 * defines. Update and delete locate their row through getWhereFilter. The two static helpers run
 * SELECTs and return open ResultSets that the caller must close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Generated row mapper for the CHSC_WHSE_TRANSFERPART table. The six strKey/nKey fields hold the
 * key values the row had when it was loaded, inserted or updated, so update and delete find that stored row
 * even after the key setters have changed the current values.
 */
public abstract class _CHSC_WHSE_TRANSFERPART extends DBObject
{
    /**
     * Column positions 1 to 11, in the order of the select list. set(ResultSet) reads by these
     * positions, and insert and update bind parameters by them, so the list string, the
     * placeholder lists and these numbers must be reordered together.
     */
    public static final int DB_COL_DBID=1;
    public static final int DB_COL_TransferID=2;
    public static final int DB_COL_FromWarehouseID=3;
    public static final int DB_COL_FromWLocationID=4;
    public static final int DB_COL_FromManufacturerID=5;
    public static final int DB_COL_FromPartNumber=6;
    public static final int DB_COL_ToWarehouseID=7;
    public static final int DB_COL_ToWLocationID=8;
    public static final int DB_COL_ToManufacturerID=9;
    public static final int DB_COL_ToPartNumber=10;
    public static final int DB_COL_TransferCount=11;

//___CODE_GEN_START___

        protected String strKeyDBID;
        /**
         * Key snapshot. It is written only by set(ResultSet), insert and update, and read only by
         * getWhereFilter.
         */
        protected int nKeyTransferID;
        protected String strKeyFromWarehouseID;
        protected String strKeyFromWLocationID;
        protected String strKeyFromManufacturerID;
        protected String strKeyFromPartNumber;
    
        /**
         * Current column values. String fields start as empty strings after clear, but they hold
         * null after set(ResultSet) when the column is SQL NULL; under JDBC getInt the int fields
         * read as 0 in that case.
         */
        protected String strDBID;
        protected int nTransferID;
        protected String strFromWarehouseID;
        protected String strFromWLocationID;
        protected String strFromManufacturerID;
        protected String strFromPartNumber;
        protected String strToWarehouseID;
        protected String strToWLocationID;
        protected String strToManufacturerID;
        protected String strToPartNumber;
        protected int nTransferCount;
    
    /**
     * Loads the row the ResultSet is currently positioned on, so the caller must already have
     * advanced it with next(). The object starts as neither new nor dirty.
     */
    public _CHSC_WHSE_TRANSFERPART(ResultSet rs) throws SQLException
    {
        set(rs);
    }
    /**
     * Builds a blank new row: clear sets every current value to its default and bNew to true, then
     * clearKeys resets the six key columns again. The strKey snapshot fields keep their Java
     * defaults until set(ResultSet) or insert fills them.
     */
    public _CHSC_WHSE_TRANSFERPART() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }
    /**
     * Matching ignores case, so "transferid" and "TransferID" both hit. Int columns come back as
     * decimal text, e.g. a count of 12 gives "12", and an unknown name gives null.
     */
    public String get(String name)
    {
        if (name.compareToIgnoreCase("DBID")==0)
            return strDBID;
        if (name.compareToIgnoreCase("TransferID")==0)
            return ""+nTransferID;
        if (name.compareToIgnoreCase("FromWarehouseID")==0)
            return strFromWarehouseID;
        if (name.compareToIgnoreCase("FromWLocationID")==0)
            return strFromWLocationID;
        if (name.compareToIgnoreCase("FromManufacturerID")==0)
            return strFromManufacturerID;
        if (name.compareToIgnoreCase("FromPartNumber")==0)
            return strFromPartNumber;
        if (name.compareToIgnoreCase("ToWarehouseID")==0)
            return strToWarehouseID;
        if (name.compareToIgnoreCase("ToWLocationID")==0)
            return strToWLocationID;
        if (name.compareToIgnoreCase("ToManufacturerID")==0)
            return strToManufacturerID;
        if (name.compareToIgnoreCase("ToPartNumber")==0)
            return strToPartNumber;
        if (name.compareToIgnoreCase("TransferCount")==0)
            return ""+nTransferCount;
        return null;
    }
    /**
     * Routes through the public setters, so length limits and dirty tracking apply. The tests are
     * separate ifs, but the names are distinct so at most one matches, and an unknown name changes
     * nothing. Int columns are converted with intOrZero before reaching their setter.
     */
    public void setByName(String name, String strValue)
    {
        if (name.compareToIgnoreCase("DBID")==0)
            setDBID(strValue);
        if (name.compareToIgnoreCase("TransferID")==0)
            setTransferID(intOrZero(strValue));
        if (name.compareToIgnoreCase("FromWarehouseID")==0)
            setFromWarehouseID(strValue);
        if (name.compareToIgnoreCase("FromWLocationID")==0)
            setFromWLocationID(strValue);
        if (name.compareToIgnoreCase("FromManufacturerID")==0)
            setFromManufacturerID(strValue);
        if (name.compareToIgnoreCase("FromPartNumber")==0)
            setFromPartNumber(strValue);
        if (name.compareToIgnoreCase("ToWarehouseID")==0)
            setToWarehouseID(strValue);
        if (name.compareToIgnoreCase("ToWLocationID")==0)
            setToWLocationID(strValue);
        if (name.compareToIgnoreCase("ToManufacturerID")==0)
            setToManufacturerID(strValue);
        if (name.compareToIgnoreCase("ToPartNumber")==0)
            setToPartNumber(strValue);
        if (name.compareToIgnoreCase("TransferCount")==0)
            setTransferCount(intOrZero(strValue));
    }
    /**
     * Positional form of get(String) using the DB_COL constants; an index outside 1 to 11 gives
     * null.
     */
    public String get(int nIndex)
    {
        if (nIndex==DB_COL_DBID)
            return getDBID();
        if (nIndex==DB_COL_TransferID)
            return ""+getTransferID();
        if (nIndex==DB_COL_FromWarehouseID)
            return getFromWarehouseID();
        if (nIndex==DB_COL_FromWLocationID)
            return getFromWLocationID();
        if (nIndex==DB_COL_FromManufacturerID)
            return getFromManufacturerID();
        if (nIndex==DB_COL_FromPartNumber)
            return getFromPartNumber();
        if (nIndex==DB_COL_ToWarehouseID)
            return getToWarehouseID();
        if (nIndex==DB_COL_ToWLocationID)
            return getToWLocationID();
        if (nIndex==DB_COL_ToManufacturerID)
            return getToManufacturerID();
        if (nIndex==DB_COL_ToPartNumber)
            return getToPartNumber();
        if (nIndex==DB_COL_TransferCount)
            return ""+getTransferCount();
        return null;
    }
    /**
     * These lengths mirror the limits the setters pass to testLenAndSet: 32 for ID columns and 256
     * for part numbers. -1 marks the int columns and any unknown index, so a width change must be
     * made here, in the name-based overload and in the matching setter.
     */
    public int getFieldLength(int nIndex)
    {
        if (nIndex==DB_COL_DBID)
            return  32;
        if (nIndex==DB_COL_TransferID)
            return  - 1;
        if (nIndex==DB_COL_FromWarehouseID)
            return  32;
        if (nIndex==DB_COL_FromWLocationID)
            return  32;
        if (nIndex==DB_COL_FromManufacturerID)
            return  32;
        if (nIndex==DB_COL_FromPartNumber)
            return  256;
        if (nIndex==DB_COL_ToWarehouseID)
            return  32;
        if (nIndex==DB_COL_ToWLocationID)
            return  32;
        if (nIndex==DB_COL_ToManufacturerID)
            return  32;
        if (nIndex==DB_COL_ToPartNumber)
            return  256;
        if (nIndex==DB_COL_TransferCount)
            return  - 1;
        return -1;
    }
    /**
     * Name-based twin of the index overload, matched case-insensitively; an unknown name also
     * returns -1.
     */
    public int getFieldLength(String strName)
    {
        if (strName.compareToIgnoreCase("DBID")==0)
            return 32;
        if (strName.compareToIgnoreCase("TransferID")==0)
            return -1;
        if (strName.compareToIgnoreCase("FromWarehouseID")==0)
            return 32;
        if (strName.compareToIgnoreCase("FromWLocationID")==0)
            return 32;
        if (strName.compareToIgnoreCase("FromManufacturerID")==0)
            return 32;
        if (strName.compareToIgnoreCase("FromPartNumber")==0)
            return 256;
        if (strName.compareToIgnoreCase("ToWarehouseID")==0)
            return 32;
        if (strName.compareToIgnoreCase("ToWLocationID")==0)
            return 32;
        if (strName.compareToIgnoreCase("ToManufacturerID")==0)
            return 32;
        if (strName.compareToIgnoreCase("ToPartNumber")==0)
            return 256;
        if (strName.compareToIgnoreCase("TransferCount")==0)
            return -1;
        return -1;
    }
    /**
     * Same dispatch as setByName, keyed by column position; an index outside 1 to 11 is ignored.
     */
    public void set(int nIndex, String strValue)
    {
        if (nIndex==DB_COL_DBID)
            setDBID(strValue);
        if (nIndex==DB_COL_TransferID)
            setTransferID(intOrZero(strValue));
        if (nIndex==DB_COL_FromWarehouseID)
            setFromWarehouseID(strValue);
        if (nIndex==DB_COL_FromWLocationID)
            setFromWLocationID(strValue);
        if (nIndex==DB_COL_FromManufacturerID)
            setFromManufacturerID(strValue);
        if (nIndex==DB_COL_FromPartNumber)
            setFromPartNumber(strValue);
        if (nIndex==DB_COL_ToWarehouseID)
            setToWarehouseID(strValue);
        if (nIndex==DB_COL_ToWLocationID)
            setToWLocationID(strValue);
        if (nIndex==DB_COL_ToManufacturerID)
            setToManufacturerID(strValue);
        if (nIndex==DB_COL_ToPartNumber)
            setToPartNumber(strValue);
        if (nIndex==DB_COL_TransferCount)
            setTransferCount(intOrZero(strValue));
    }
    public String getSelectList()
    {
        return getSelectListS();
    }
    static public String getSelectListS()
    {
        // This column order defines the positions the DB_COL constants refer to. The raw list
        // passes through conditionSelectListS before use, as does the identical list in insert.
        String str = "DBID,TRANSFERID,FROMWAREHOUSEID,FROMWLOCATIONID,FROMMANUFACTURERID,FROMPARTNUMBER,TOWAREHOUSEID,TOWLOCATIONID,TOMANUFACTURERID,TOPARTNUMBER,TRANSFERCOUNT";
        return conditionSelectListS(str);
    }
    public String getTableName()
    {
        return "CHSC_WHSE_TRANSFERPART";
    }
    /**
     * Static copy of getTableName for the static query helpers, which have no instance to call it
     * on.
     */
    static public String getTableNameS()
    {
        return "CHSC_WHSE_TRANSFERPART";
    }

     // Use this method to set all of the data elements to their default value
    public void clear(Connection conn) throws SQLException
    {
        // Only bNew is raised. bDirty and the strKey snapshot keep their values, so a later update
        // or delete still builds its WHERE clause from the previously loaded row's keys.
        bNew=true;
        strDBID="";
        nTransferID=0;
        strFromWarehouseID="";
        strFromWLocationID="";
        strFromManufacturerID="";
        strFromPartNumber="";
        strToWarehouseID="";
        strToWLocationID="";
        strToManufacturerID="";
        strToPartNumber="";
        nTransferCount=0;
    }

     // sets the key data elements to their default value
    public void clearKeys(Connection conn) throws SQLException
    {
        // Resets the current key columns, not the strKey snapshot, and leaves the five non-key
        // columns as they were.
        bNew=true;
        strDBID="";
        nTransferID=0;
        strFromWarehouseID="";
        strFromWLocationID="";
        strFromManufacturerID="";
        strFromPartNumber="";
    }

    // fills the data elements with the current resultset
    public void set(ResultSet rs) throws SQLException
    {
        // Both flags drop because the fields now mirror a stored row.
        bNew=false;
        bDirty=false;
        
        strDBID=rs.getString(DB_COL_DBID);
        if (strDBID != null)
        {
            // Trailing spaces are trimmed, e.g. "WH1   " becomes "WH1". A SQL NULL stays null,
            // which is why each column is tested before rtrim.
            strDBID=StringExtras.rtrim(strDBID);
        }
        // getInt yields 0 for a SQL NULL, so a missing TransferID cannot be told apart from 0
        // here.
        nTransferID=rs.getInt(DB_COL_TransferID);
        strFromWarehouseID=rs.getString(DB_COL_FromWarehouseID);
        if (strFromWarehouseID != null)
        {
            strFromWarehouseID=StringExtras.rtrim(strFromWarehouseID);
        }
        strFromWLocationID=rs.getString(DB_COL_FromWLocationID);
        if (strFromWLocationID != null)
        {
            strFromWLocationID=StringExtras.rtrim(strFromWLocationID);
        }
        strFromManufacturerID=rs.getString(DB_COL_FromManufacturerID);
        if (strFromManufacturerID != null)
        {
            strFromManufacturerID=StringExtras.rtrim(strFromManufacturerID);
        }
        strFromPartNumber=rs.getString(DB_COL_FromPartNumber);
        if (strFromPartNumber != null)
        {
            strFromPartNumber=StringExtras.rtrim(strFromPartNumber);
        }
        strToWarehouseID=rs.getString(DB_COL_ToWarehouseID);
        if (strToWarehouseID != null)
        {
            strToWarehouseID=StringExtras.rtrim(strToWarehouseID);
        }
        strToWLocationID=rs.getString(DB_COL_ToWLocationID);
        if (strToWLocationID != null)
        {
            strToWLocationID=StringExtras.rtrim(strToWLocationID);
        }
        strToManufacturerID=rs.getString(DB_COL_ToManufacturerID);
        if (strToManufacturerID != null)
        {
            strToManufacturerID=StringExtras.rtrim(strToManufacturerID);
        }
        strToPartNumber=rs.getString(DB_COL_ToPartNumber);
        if (strToPartNumber != null)
        {
            strToPartNumber=StringExtras.rtrim(strToPartNumber);
        }
        nTransferCount=rs.getInt(DB_COL_TransferCount);
        // The snapshot is copied after trimming, so getWhereFilter later compares against the
        // trimmed text rather than the raw column value.
        strKeyDBID=strDBID;
        nKeyTransferID=nTransferID;
        strKeyFromWarehouseID=strFromWarehouseID;
        strKeyFromWLocationID=strFromWLocationID;
        strKeyFromManufacturerID=strFromManufacturerID;
        strKeyFromPartNumber=strFromPartNumber;
    }
    // copy a row of data
    public void copyAll(_CHSC_WHSE_TRANSFERPART c)
    {
        // Copies only the eleven current values. bNew, bDirty and the key snapshot stay as they
        // were on this object, so a following update rewrites this object's stored row with the
        // other row's data. Dirty state is not raised by the copy.
        strDBID=c.strDBID;
        nTransferID=c.nTransferID;
        strFromWarehouseID=c.strFromWarehouseID;
        strFromWLocationID=c.strFromWLocationID;
        strFromManufacturerID=c.strFromManufacturerID;
        strFromPartNumber=c.strFromPartNumber;
        strToWarehouseID=c.strToWarehouseID;
        strToWLocationID=c.strToWLocationID;
        strToManufacturerID=c.strToManufacturerID;
        strToPartNumber=c.strToPartNumber;
        nTransferCount=c.nTransferCount;
    }
    public void insert(Connection conn) throws SQLException
    {
        
        // preInsert runs before any value is bound, so any field it sets is what gets inserted.
        preInsert(conn);
        // The eleven placeholders follow the column list order, so parameter index n fills the
        // column numbered n by the DB_COL constants.
        String str= "INSERT INTO "+ getTableName() + "(" + conditionSelectListS("DBID,TRANSFERID,FROMWAREHOUSEID,FROMWLOCATIONID,FROMMANUFACTURERID,FROMPARTNUMBER,TOWAREHOUSEID,TOWLOCATIONID,TOMANUFACTURERID,TOPARTNUMBER,TRANSFERCOUNT") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement ps = conn.prepareStatement(str))
        {
            ps.setString(DB_COL_DBID,strDBID);
            ps.setInt(DB_COL_TransferID,nTransferID);
            ps.setString(DB_COL_FromWarehouseID,strFromWarehouseID);
            ps.setString(DB_COL_FromWLocationID,strFromWLocationID);
            ps.setString(DB_COL_FromManufacturerID,strFromManufacturerID);
            ps.setString(DB_COL_FromPartNumber,strFromPartNumber);
            ps.setString(DB_COL_ToWarehouseID,strToWarehouseID);
            ps.setString(DB_COL_ToWLocationID,strToWLocationID);
            ps.setString(DB_COL_ToManufacturerID,strToManufacturerID);
            ps.setString(DB_COL_ToPartNumber,strToPartNumber);
            ps.setInt(DB_COL_TransferCount,nTransferCount);
            ps.execute();
        }
        // The snapshot and flags change only after execute returns. If it throws, the object stays
        // new and dirty with its old snapshot, and postInsert does not run.
        strKeyDBID=strDBID;
        nKeyTransferID=nTransferID;
        strKeyFromWarehouseID=strFromWarehouseID;
        strKeyFromWLocationID=strFromWLocationID;
        strKeyFromManufacturerID=strFromManufacturerID;
        strKeyFromPartNumber=strFromPartNumber;
        bDirty=false;
        bNew=false;
        postInsert(conn);
    }
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        // The SET part binds new values by position, while the WHERE part is literal text from the
        // key snapshot. E.g. a row loaded with TransferID 5 and then given setTransferID(6) runs
        // TRANSFERID=? bound to 6 with WHERE ... TransferID = quote(conn,5).
        String str= "UPDATE "+ getTableName() + " SET " + conditionSelectListS("DBID=?,TRANSFERID=?,FROMWAREHOUSEID=?,FROMWLOCATIONID=?,FROMMANUFACTURERID=?,FROMPARTNUMBER=?,TOWAREHOUSEID=?,TOWLOCATIONID=?,TOMANUFACTURERID=?,TOPARTNUMBER=?,TRANSFERCOUNT=? ") + getWhereFilter(conn);
        try (PreparedStatement ps = conn.prepareStatement(str))
        {
            ps.setString(DB_COL_DBID,strDBID);
            ps.setInt(DB_COL_TransferID,nTransferID);
            ps.setString(DB_COL_FromWarehouseID,strFromWarehouseID);
            ps.setString(DB_COL_FromWLocationID,strFromWLocationID);
            ps.setString(DB_COL_FromManufacturerID,strFromManufacturerID);
            ps.setString(DB_COL_FromPartNumber,strFromPartNumber);
            ps.setString(DB_COL_ToWarehouseID,strToWarehouseID);
            ps.setString(DB_COL_ToWLocationID,strToWLocationID);
            ps.setString(DB_COL_ToManufacturerID,strToManufacturerID);
            ps.setString(DB_COL_ToPartNumber,strToPartNumber);
            ps.setInt(DB_COL_TransferCount,nTransferCount);
            ps.execute();
            // bDirty is cleared only when execute succeeds. bNew is left unchanged; the key
            // snapshot is refreshed after it.
            bDirty=false;
            // Without this refresh, a second update after a key change would search for the old
            // key values and match no row.
            strKeyDBID = strDBID;
            nKeyTransferID = nTransferID;
            strKeyFromWarehouseID = strFromWarehouseID;
            strKeyFromWLocationID = strFromWLocationID;
            strKeyFromManufacturerID = strFromManufacturerID;
            strKeyFromPartNumber = strFromPartNumber;
        }
    
        // Runs after the statement is closed, and only if no exception was thrown.
        postUpdate(conn);
    }
    public String getWhereFilter(Connection conn)
    {
        // Only the six key columns filter, each taken from the snapshot and rendered through quote
        // with the connection. The clause is plain text with no parameters, so delete can run it
        // through a plain Statement and update can append it after the SET placeholders without
        // shifting their indexes.
        String str = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND TransferID = " + quote(conn,nKeyTransferID) + " AND FromWarehouseID = " + quote(conn,strKeyFromWarehouseID) + " AND FromWLocationID = " + quote(conn,strKeyFromWLocationID) + " AND FromManufacturerID = " + quote(conn,strKeyFromManufacturerID) + " AND FromPartNumber = " + quote(conn,strKeyFromPartNumber) ;
        return str;
    }
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String str= "DELETE FROM "+ getTableName() + getWhereFilter(conn);
        try (Statement s = conn.createStatement())
        {
            s.execute(str);
        }
        // bDirty is cleared, but bNew and the key snapshot stay as they were, and the object still
        // holds the deleted row's values.
        bDirty=false;
        postDelete(conn);
    }
    public String getDBID()
    {
        return strDBID;
    }
    public int getTransferID()
    {
        return nTransferID;
    }
    public String getFromWarehouseID()
    {
        return strFromWarehouseID;
    }
    public String getFromWLocationID()
    {
        return strFromWLocationID;
    }
    public String getFromManufacturerID()
    {
        return strFromManufacturerID;
    }
    public String getFromPartNumber()
    {
        return strFromPartNumber;
    }
    public String getToWarehouseID()
    {
        return strToWarehouseID;
    }
    public String getToWLocationID()
    {
        return strToWLocationID;
    }
    public String getToManufacturerID()
    {
        return strToManufacturerID;
    }
    public String getToPartNumber()
    {
        return strToPartNumber;
    }
    public int getTransferCount()
    {
        return nTransferCount;
    }
    public void setDBID(String str)
    {
        // Setters share one pattern: isChange decides whether the value differs, and testLenAndSet
        // applies the same limit getFieldLength reports. bDirty is raised only on a change, so
        // setting the current value again leaves a clean object clean. Key setters change only the
        // current value, not the snapshot.
        if (isChange(strDBID,str))
        {
            strDBID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setTransferID(int n)
    {
        // Int setters compare with != directly, so setting 0 on a freshly cleared object, whose
        // value is already 0, does not mark it dirty.
        if (nTransferID != n)
        {
            nTransferID=n;
            bDirty=true;
        }
    }
    public void setFromWarehouseID(String str)
    {
        if (isChange(strFromWarehouseID,str))
        {
            strFromWarehouseID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setFromWLocationID(String str)
    {
        if (isChange(strFromWLocationID,str))
        {
            strFromWLocationID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setFromManufacturerID(String str)
    {
        if (isChange(strFromManufacturerID,str))
        {
            strFromManufacturerID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setFromPartNumber(String str)
    {
        if (isChange(strFromPartNumber,str))
        {
            // Part numbers take the wider 256 limit, matching getFieldLength for FromPartNumber
            // and ToPartNumber.
            strFromPartNumber=testLenAndSet(str,256);
            bDirty=true;
        }
    }
    public void setToWarehouseID(String str)
    {
        if (isChange(strToWarehouseID,str))
        {
            strToWarehouseID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setToWLocationID(String str)
    {
        if (isChange(strToWLocationID,str))
        {
            strToWLocationID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setToManufacturerID(String str)
    {
        if (isChange(strToManufacturerID,str))
        {
            strToManufacturerID=testLenAndSet(str,32);
            bDirty=true;
        }
    }
    public void setToPartNumber(String str)
    {
        if (isChange(strToPartNumber,str))
        {
            strToPartNumber=testLenAndSet(str,256);
            bDirty=true;
        }
    }
    public void setTransferCount(int n)
    {
        if (nTransferCount != n)
        {
            nTransferCount=n;
            bDirty=true;
        }
    }
    /**
     * The returned ResultSet comes from a Statement created here. Closing the ResultSet closes it.
     */
    static public ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement s = conn.createStatement();
        // closeOnCompletion is set before executing, so the method can return without closing s
        // and leave the Statement's lifetime to the caller's ResultSet.
        s.closeOnCompletion();
        String str = "SELECT " +getSelectListS() + " FROM "+ getTableNameS() ;
        try
        {
            ResultSet rset = s.executeQuery(str);
            return rset;
        }
        catch (SQLException e)
        {
            // A failed query leaves no ResultSet to close, so the Statement is closed here before
            // the exception is rethrown.
            s.close();
            throw e;
        }
    }
    static public ResultSet getMatchingRowsR(Connection conn,
        String strDBID,
        int nTransferID,
        String strFromWarehouseID,
        String strFromWLocationID,
        String strFromManufacturerID,
        String strFromPartNumber) throws SQLException
    {
        // strWhere holds " WHERE " until the first condition is added and " AND " after it, so
        // each condition gets the right joiner whichever arguments are null.
        String strWhere = " WHERE ";
        String str = "SELECT " +getSelectListS() + " FROM "+ getTableNameS() ;
        // Null string arguments are left out of the filter and act as wildcards. E.g. all strings
        // null with nTransferID 7 yields the select list FROM CHSC_WHSE_TRANSFERPART WHERE
        // TransferID = followed by quote(conn,7).
        if (strDBID != null)
        {
            str+=strWhere + " DBID = " + quote(conn,strDBID);
            strWhere=" AND ";
        }
        // TransferID is an int with no null case and is always appended, so the query always has a
        // WHERE clause, even when every string key is null.
        str+=strWhere + " TransferID = " + quote(conn,nTransferID);
        strWhere=" AND ";
        if (strFromWarehouseID != null)
        {
            str+=strWhere + " FromWarehouseID = " + quote(conn,strFromWarehouseID);
            strWhere=" AND ";
        }
        if (strFromWLocationID != null)
        {
            str+=strWhere + " FromWLocationID = " + quote(conn,strFromWLocationID);
            strWhere=" AND ";
        }
        if (strFromManufacturerID != null)
        {
            str+=strWhere + " FromManufacturerID = " + quote(conn,strFromManufacturerID);
            strWhere=" AND ";
        }
        if (strFromPartNumber != null)
        {
            str+=strWhere + " FromPartNumber = " + quote(conn,strFromPartNumber);
            strWhere=" AND ";
        }
        // The Statement is created only after the SQL text is built, with the same
        // closeOnCompletion and close-on-failure handling as getAllRowsR.
        Statement s = conn.createStatement();
        s.closeOnCompletion();
        try
        {
            ResultSet rset = s.executeQuery(str);
            return rset;
        }
        catch (SQLException e)
        {
            s.close();
            throw e;
        }
    }

//___CODE_GEN_END___
}
