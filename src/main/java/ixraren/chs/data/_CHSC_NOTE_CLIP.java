/*
 * Maps one row of the CHSC_NOTE_CLIP table, keyed by NotePath, UserID and Name, onto an abstract
 * DBObject subclass that holds five text columns and two dates. A row enters through
 * set(ResultSet) or the setters, and insert, update and delete write it back through SQL built
 * here. The DB_COL constants serve at once as ResultSet column numbers, PreparedStatement
 * parameter numbers and selectors for the by-index accessors, so their order must match the select
 * and insert column lists. The strKey* snapshot records which row the object stands for and feeds
 * every WHERE clause, while the bNew and bDirty flags track its state.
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

/*******************************************************************************************************************
    Matrix Class for Table CHSC_NOTE_CLIP
********************************************************************************************************************/
public abstract class _CHSC_NOTE_CLIP extends DBObject
{
    /**
     * Numbered 1 to 8 in the exact order of the column list in getSelectListS and insert, because
     * set(ResultSet) reads by these positions and insert and update bind parameters by them.
     */
    public static final int DB_COL_NotePath=1;
    public static final int DB_COL_UserID=2;
    public static final int DB_COL_Name=3;
    public static final int DB_COL_Notes=4;
    public static final int DB_COL_CreateUserID=5;
    public static final int DB_COL_CreateDate=6;
    public static final int DB_COL_UpdateUserID=7;
    public static final int DB_COL_UpdateDate=8;

    /**
     * Fills the object from the current row of res, which must have been selected with
     * getSelectListS so that the column positions line up.
     */
    public _CHSC_NOTE_CLIP(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Passes a null connection to both clear methods, so the dates come from getDBTime(null).
     */
    public _CHSC_NOTE_CLIP() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }

    /**
     * Returns field value by field name as string field: field name
     */
    public String get(String fieldName)
    {
        // Matching ignores case, so "notepath" and "NOTEPATH" both hit this branch. A null
        // fieldName throws NullPointerException, and an unknown name falls through to null.
        if (fieldName.compareToIgnoreCase("NotePath")==0)
        {
            return strNotePath;
        }
        else if (fieldName.compareToIgnoreCase("UserID")==0)
        {
            return strUserID;
        }
        else if (fieldName.compareToIgnoreCase("Name")==0)
        {
            return strName;
        }
        else if (fieldName.compareToIgnoreCase("Notes")==0)
        {
            return strNotes;
        }
        else if (fieldName.compareToIgnoreCase("CreateUserID")==0)
        {
            return strCreateUserID;
        }
        else if (fieldName.compareToIgnoreCase("CreateDate")==0)
        {
            // The two dates are the only fields stored as Date, so they go through the inherited
            // getD2S to come out as strings.
            return getD2S(dateCreateDate);
        }
        else if (fieldName.compareToIgnoreCase("UpdateUserID")==0)
        {
            return strUpdateUserID;
        }
        else if (fieldName.compareToIgnoreCase("UpdateDate")==0)
        {
            return getD2S(dateUpdateDate);
        }
        else
        {
            return null;
        }
    }

    /**
     * Set field value by name fieldName: field Name value: value
     */
    public void setByName(String fieldName, String strValue)
    {
        // These are separate ifs, not an else-if chain, but the names are all distinct, so at most
        // one setter runs. An unknown name does nothing.
        if (fieldName.compareToIgnoreCase("NotePath")==0)
        {
            setNotePath(strValue);
        }
        if (fieldName.compareToIgnoreCase("UserID")==0)
        {
            setUserID(strValue);
        }
        if (fieldName.compareToIgnoreCase("Name")==0)
        {
            setName(strValue);
        }
        if (fieldName.compareToIgnoreCase("Notes")==0)
        {
            setNotes(strValue);
        }
        if (fieldName.compareToIgnoreCase("CreateUserID")==0)
        {
            setCreateUserID(strValue);
        }
        if (fieldName.compareToIgnoreCase("CreateDate")==0)
        {
            // The string is turned into a Date by the inherited getS2D before the setter's change
            // check runs.
            setCreateDate(getS2D(strValue));
        }
        if (fieldName.compareToIgnoreCase("UpdateUserID")==0)
        {
            setUpdateUserID(strValue);
        }
        if (fieldName.compareToIgnoreCase("UpdateDate")==0)
        {
            setUpdateDate(getS2D(strValue));
        }
    }

    /**
     * Returns field value by column index as string column: column index (i.e.
     * DB_COL_ID)
     */
    public String get(int index)
    {
        // Resolves through the getters rather than the fields and gives the same strings as
        // get(String) for the matching name. An index outside 1 to 8 returns null.
        if (index==DB_COL_NotePath)
        {
            return getNotePath();
        }
        if (index==DB_COL_UserID)
        {
            return getUserID();
        }
        if (index==DB_COL_Name)
        {
            return getName();
        }
        if (index==DB_COL_Notes)
        {
            return getNotes();
        }
        if (index==DB_COL_CreateUserID)
        {
            return getCreateUserID();
        }
        if (index==DB_COL_CreateDate)
        {
            return getD2S(getCreateDate());
        }
        if (index==DB_COL_UpdateUserID)
        {
            return getUpdateUserID();
        }
        if (index==DB_COL_UpdateDate)
        {
            return getD2S(getUpdateDate());
        }
        return null;
    }

    /**
     * Returns field length by column index
     */
    public int getFieldLength(int index)
    {
        // The limits here match the ones the setters pass to testLenAndSet, for example 128 for
        // NotePath. Notes, both dates and any unknown index report -1.
        if (index==DB_COL_NotePath)
        {
            return 128;
        }
        if (index==DB_COL_UserID)
        {
            return 32;
        }
        if (index==DB_COL_Name)
        {
            return 512;
        }
        if (index==DB_COL_Notes)
        {
            return -1;
        }
        if (index==DB_COL_CreateUserID)
        {
            return 32;
        }
        if (index==DB_COL_CreateDate)
        {
            return -1;
        }
        if (index==DB_COL_UpdateUserID)
        {
            return 32;
        }
        if (index==DB_COL_UpdateDate)
        {
            return -1;
        }
        return -1;
    }

    /**
     * Returns field length by field name
     */
    public int getFieldLength(String fieldName)
    {
        // Gives the same numbers as getFieldLength(int), found by case-insensitive name instead of
        // index.
        if (fieldName.compareToIgnoreCase("NotePath")==0)
        {
            return 128;
        }
        else if (fieldName.compareToIgnoreCase("UserID")==0)
        {
            return 32;
        }
        else if (fieldName.compareToIgnoreCase("Name")==0)
        {
            return 512;
        }
        else if (fieldName.compareToIgnoreCase("Notes")==0)
        {
            return -1;
        }
        else if (fieldName.compareToIgnoreCase("CreateUserID")==0)
        {
            return 32;
        }
        else if (fieldName.compareToIgnoreCase("CreateDate")==0)
        {
            return -1;
        }
        else if (fieldName.compareToIgnoreCase("UpdateUserID")==0)
        {
            return 32;
        }
        else if (fieldName.compareToIgnoreCase("UpdateDate")==0)
        {
            return -1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Set field value by column index index: column index (i.e DB_COL_ID)
     * strValue: value
     */
    public void set(int index, String strValue)
    {
        // An index outside 1 to 8 matches no branch and changes nothing.
        if (index==DB_COL_NotePath)
        {
            setNotePath(strValue);
        }
        if (index==DB_COL_UserID)
        {
            setUserID(strValue);
        }
        if (index==DB_COL_Name)
        {
            setName(strValue);
        }
        if (index==DB_COL_Notes)
        {
            setNotes(strValue);
        }
        if (index==DB_COL_CreateUserID)
        {
            setCreateUserID(strValue);
        }
        if (index==DB_COL_CreateDate)
        {
            setCreateDate(getS2D(strValue));
        }
        if (index==DB_COL_UpdateUserID)
        {
            setUpdateUserID(strValue);
        }
        if (index==DB_COL_UpdateDate)
        {
            setUpdateDate(getS2D(strValue));
        }
    }

    /**
     * The instance form just delegates to the static list, so callers holding only an object get
     * the same column order.
     */
    public String getSelectList()
    {
        return this.getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("NOTEPATH,USERID,NAME,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
    }

    /**
     * Snapshot of the key columns as of the last load, insert or update. It is used only by
     * getWhereFilter, so editing the key setters does not move which row update and delete address
     * until one of those calls refreshes it.
     */
    protected String strKeyNotePath;
    protected String strKeyUserID;
    protected String strKeyName;

    /**
     * Current column values. They are changed through the setters and written by insert and
     * update.
     */
    protected String strNotePath;
    protected String strUserID;
    protected String strName;
    protected String strNotes;
    protected String strCreateUserID;
    protected Date dateCreateDate;
    protected String strUpdateUserID;
    protected Date dateUpdateDate;

    /**
     * Table name for this object
     */
    public String getTableName()
    {
        return "CHSC_NOTE_CLIP";
    }
    public static String getTableNameS()
    {
        return "CHSC_NOTE_CLIP";
    }

    /**
     * Clear current object to blank values
     */
    public void clear(Connection conn) throws SQLException
    {
        // Marks the object as new and blanks all the text fields to empty strings. Both dates come
        // from getDBTime(conn) instead of being left null.
        bNew=true;
        strNotePath="";
        strUserID="";
        strName="";
        strNotes="";
        strCreateUserID="";
        this.dateCreateDate=getDBTime(conn);
        strUpdateUserID="";
        this.dateUpdateDate=getDBTime(conn);
    }

    /**
     * Clear current object key fields to blank values
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        // Resets only the three key value fields. They hold the same empty strings clear already
        // sets, so after the constructor this changes nothing further.
        bNew=true;
        strNotePath="";
        strUserID="";
        strName="";
    }

    /**
     * Set current object values
     */
    public void set(ResultSet res) throws SQLException
    {
        // The object now reflects a stored row, so it is neither new nor dirty.
        bNew=false;
        bDirty=false;
        strNotePath=res.getString(DB_COL_NotePath);
        if (strNotePath!=null)
        {
            // Trailing blanks are removed, so a padded value such as "abc   " is held as "abc". A
            // null column stays null and is not turned into an empty string.
            strNotePath=StringExtras.rtrim(strNotePath);
        }
        strUserID=res.getString(DB_COL_UserID);
        if (strUserID!=null)
        {
            strUserID=StringExtras.rtrim(strUserID);
        }
        strName=res.getString(DB_COL_Name);
        if (strName!=null)
        {
            strName=StringExtras.rtrim(strName);
        }
        strNotes=res.getString(DB_COL_Notes);
        if (strNotes!=null)
        {
            strNotes=StringExtras.rtrim(strNotes);
        }
        strCreateUserID=res.getString(DB_COL_CreateUserID);
        if (strCreateUserID!=null)
        {
            strCreateUserID=StringExtras.rtrim(strCreateUserID);
        }
        // getTimestamp yields a Timestamp, which is stored as the Date field with no trimming or
        // conversion. An SQL NULL gives null.
        dateCreateDate=res.getTimestamp(DB_COL_CreateDate);
        strUpdateUserID=res.getString(DB_COL_UpdateUserID);
        if (strUpdateUserID!=null)
        {
            strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
        }
        dateUpdateDate=res.getTimestamp(DB_COL_UpdateDate);
        // The snapshot is taken after trimming, so the WHERE filter later uses the trimmed key
        // values.
        strKeyNotePath=strNotePath;
        strKeyUserID=strUserID;
        strKeyName=strName;
    }

    /**
     * Copies the eight value fields by reference and does not touch strKey*, bNew or bDirty. A
     * later update therefore still targets this object's own snapshot row, and the dirty flag
     * keeps whatever value it had.
     */
    public void copyAll(_CHSC_NOTE_CLIP obj)
    {
        strNotePath=obj.strNotePath;
        strUserID=obj.strUserID;
        strName=obj.strName;
        strNotes=obj.strNotes;
        strCreateUserID=obj.strCreateUserID;
        dateCreateDate=obj.dateCreateDate;
        strUpdateUserID=obj.strUpdateUserID;
        dateUpdateDate=obj.dateUpdateDate;
    }

    /**
     * Insert current object`s values Throws: SQLException
     */
    public void insert(Connection conn) throws SQLException
    {
        // The hook runs before the SQL is built, so changes it makes to the fields are included in
        // the insert.
        preInsert(conn);

        // The column list follows the DB_COL order, so parameters 1 to 8 below line up with the
        // columns by position.
        String strQuery="INSERT INTO "+this.getTableName()+"("+conditionSelectListS("NOTEPATH,USERID,NAME,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")+")VALUES(?,?,?,?,?,?,?,?)";
        try(PreparedStatement stmt=conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_NotePath,strNotePath);
            stmt.setString(DB_COL_UserID,strUserID);
            stmt.setString(DB_COL_Name,strName);
            stmt.setString(DB_COL_Notes,strNotes);
            stmt.setString(DB_COL_CreateUserID,strCreateUserID);
            // A null date is bound as SQL NULL. Otherwise a new Timestamp with the same
            // millisecond value is bound.
            stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.execute();
        }
        // These run only if execute did not throw. On failure the snapshot and bNew keep their old
        // values and postInsert is skipped.
        this.strKeyNotePath=strNotePath;
        this.strKeyUserID=strUserID;
        this.strKeyName=strName;
        bDirty=false;
        bNew=false;
        postInsert(conn);
    }

    /**
     * Update current object`s values Throws: SQLException
     */
    public void update(Connection conn) throws SQLException
    {
        // Runs before the query text is built, so the WHERE clause picks up any key snapshot the
        // hook leaves in place.
        preUpdate(conn);

        // The SET list includes the three key columns and the WHERE clause uses the key snapshot.
        // A changed NotePath, UserID or Name is written over the row last loaded, inserted or updated.
        // After a successful execute, update() refreshes strKey* to the values written.
        String strQuery="UPDATE "+this.getTableName()+" SET "+conditionSelectListS("NOTEPATH=?,USERID=?,NAME=?,NOTES=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+getWhereFilter(conn);
        // The WHERE text from getWhereFilter contains only quoted literals and no placeholders, so
        // parameters 1 to 8 map onto the eight SET columns in DB_COL order.
        try(PreparedStatement stmt=conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_NotePath,strNotePath);
            stmt.setString(DB_COL_UserID,strUserID);
            stmt.setString(DB_COL_Name,strName);
            stmt.setString(DB_COL_Notes,strNotes);
            stmt.setString(DB_COL_CreateUserID,strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.execute();
            this.strKeyNotePath=strNotePath;
            this.strKeyUserID=strUserID;
            this.strKeyName=strName;
            // bNew is not changed here, so an object still marked new keeps that flag after an
            // update.
            bDirty=false;
        }
        postUpdate(conn);
    }

    /**
     * Get object filter for current values
     */
    public String getWhereFilter(Connection conn)
    {
        // Filters on the key snapshot (strKey*), not the current fields. The snapshot is taken in
        // set(ResultSet), insert or update. After the no-arg constructor the snapshot is still null,
        // because clearKeys resets the value fields and not strKey*.
        String strQuery=" WHERE NotePath = "+quote(conn,strKeyNotePath)+" AND UserID = "+quote(conn,strKeyUserID)+" AND Name = "+quote(conn,strKeyName);
        // Each key value is embedded as a literal produced by the inherited quote(conn, ...), so
        // conn is passed through for that call.
        return strQuery;
    }

    /**
     * Delete current object`s values Throws: SQLException
     */
    public void delete(Connection conn) throws SQLException
    {
        // Deletes by the key snapshot, not the current fields, through a plain Statement because
        // the filter is already literal SQL.
        preDelete(conn);

        String strQuery="DELETE FROM "+this.getTableName()+getWhereFilter(conn);
        try(Statement stmt=conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        // Only the dirty flag is reset. bNew and the key snapshot stay as they were, so the object
        // still describes the deleted row.
        bDirty=false;
        postDelete(conn);
    }

    /**
     * The getters return the stored values directly. They can be null after set(ResultSet) when
     * the column was NULL.
     */
    public String getNotePath()
    {
        return strNotePath;
    }

    public String getUserID()
    {
        return strUserID;
    }

    public String getName()
    {
        return strName;
    }

    public String getNotes()
    {
        return strNotes;
    }

    public String getCreateUserID()
    {
        return strCreateUserID;
    }

    public Date getCreateDate()
    {
        return dateCreateDate;
    }

    public String getUpdateUserID()
    {
        return strUpdateUserID;
    }

    public Date getUpdateDate()
    {
        return dateUpdateDate;
    }

    /**
     * A value equal to the current one, as judged by isChange, leaves the field and bDirty
     * untouched. Otherwise the value is checked against the 128 limit and the object is marked
     * dirty.
     */
    public void setNotePath(String strNotePath)
    {
        if (isChange(this.strNotePath,strNotePath))
        {
            this.strNotePath=testLenAndSet(strNotePath,128);
            bDirty=true;
        }
    }

    public void setUserID(String strUserID)
    {
        if (isChange(this.strUserID,strUserID))
        {
            this.strUserID=testLenAndSet(strUserID,32);
            bDirty=true;
        }
    }

    public void setName(String strName)
    {
        if (isChange(this.strName,strName))
        {
            this.strName=testLenAndSet(strName,512);
            bDirty=true;
        }
    }

    public void setNotes(String strNotes)
    {
        if (isChange(this.strNotes,strNotes))
        {
            // Passes -1, the same length getFieldLength reports for Notes.
            this.strNotes=testLenAndSet(strNotes,-1);
            bDirty=true;
        }
    }

    public void setCreateUserID(String strCreateUserID)
    {
        if (isChange(this.strCreateUserID,strCreateUserID))
        {
            this.strCreateUserID=testLenAndSet(strCreateUserID,32);
            bDirty=true;
        }
    }

    /**
     * Dates skip the length check and are stored as the given reference.
     */
    public void setCreateDate(Date dateCreateDate)
    {
        if (isChange(this.dateCreateDate,dateCreateDate))
        {
            this.dateCreateDate=dateCreateDate;
            bDirty=true;
        }
    }

    public void setUpdateUserID(String strUpdateUserID)
    {
        if (isChange(this.strUpdateUserID,strUpdateUserID))
        {
            this.strUpdateUserID=testLenAndSet(strUpdateUserID,32);
            bDirty=true;
        }
    }

    public void setUpdateDate(Date dateUpdateDate)
    {
        if (isChange(this.dateUpdateDate,dateUpdateDate))
        {
            this.dateUpdateDate=dateUpdateDate;
            bDirty=true;
        }
    }

    /**
     * Get all rows parameters: conn: Connection
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // closeOnCompletion ties the Statement's life to the returned ResultSet, so closing the
        // ResultSet also closes the Statement.
        Statement stmt=conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
        try
        {
            // On success the open Statement goes back to the caller inside the ResultSet. The
            // catch closes it only when the query itself fails, then rethrows the original
            // exception.
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    /**
     * Get matching rows parameters: conn: Connection(DB)
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strNotePath, String strUserID, String strName) throws SQLException
    {
        // Each non-null argument adds one equality test. The first uses " WHERE " and later ones "
        // AND ", so null for NotePath with "u1" and "n" gives " WHERE  UserID = ... AND  Name =
        // ...". Passing all nulls returns every row.
        String strWhere=" WHERE ";
        String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
        if (strNotePath!=null)
        {
            strQuery+=strWhere+" NotePath = "+quote(conn,strNotePath);
            strWhere=" AND ";
        }
        if (strUserID!=null)
        {
            strQuery+=strWhere+" UserID = "+quote(conn,strUserID);
            strWhere=" AND ";
        }
        if (strName!=null)
        {
            strQuery+=strWhere+" Name = "+quote(conn,strName);
            strWhere=" AND ";
        }
        // Created only after the query text is fully built, so an exception from quote cannot
        // leave a Statement open.
        Statement stmt=conn.createStatement();
        stmt.closeOnCompletion();
        // The caller owns the returned ResultSet and must close it, which also closes its Statement.
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // Closes the Statement only when executeQuery fails and rethrows the same exception.
            stmt.close();
            throw e;
        }
    }
}
