/*
 * Maps one row of the CHSC_USER_PHONE table to a mutable object and writes it back. Rows come in
 * through set(ResultSet), whose column positions follow getSelectListS. Fields change through the
 * typed setters, and setByName and set(int, String) route to those same setters, so the length
 * checks and the dirty flag live in one place. insert, update and delete build their SQL from the
 * same select list and table name, and update and delete find the stored row through the key
 * copies of UserID and Sequence. The static getAllRowsR and getMatchingRowsR return open result
 * sets whose rows can feed the ResultSet constructor of a subclass.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_USER_PHONE extends DBObject
{
    /**
     * The column numbers serve twice: as ResultSet column indexes in set(ResultSet) and as
     * parameter indexes in update. They must therefore follow the order of getSelectListS and of
     * the SET list, and reordering one without the others shifts every value.
     */
    public static final int DB_COL_UserID  =  1 ;
    public static final int DB_COL_Sequence  =  2 ;
    public static final int DB_COL_Kind  =  3 ;
    public static final int DB_COL_PhoneNumber  =  4 ;
    public static final int DB_COL_Extension  =  5 ;

    /**
     * The key copies hold UserID and Sequence as last loaded, inserted or updated. getWhereFilter targets
     * the row through these, not through the editable fields, so editing UserID or Sequence in
     * memory still addresses the stored row.
     */
    protected /* key */ String  strKeyUserID;
    protected /* key */ int  nKeySequence;
    protected String  strUserID;
    protected int  nSequence;
    protected String  strKind;
    protected String  strPhoneNumber;
    protected String  strExtension;
    
    /**
     * Loads whatever row res is currently positioned on; set never calls next, so the caller must
     * move the cursor first.
     */
    public _CHSC_USER_PHONE(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * A new object has cleared fields. The key copies are assigned only by set(ResultSet), insert
     * and update, so they stay unset until one of those runs.
     */
    public _CHSC_USER_PHONE() throws SQLException
    {
        clear(null); clearKeys(null);
    }

    /**
     * Names match case-insensitively, so "userid" and "UserID" both hit. Sequence comes back as
     * decimal text, so 3 gives "3", and an unknown name gives null. A null fieldName throws
     * NullPointerException from compareToIgnoreCase.
     */
    public String get(String fieldName)
    {
        if ( fieldName.compareToIgnoreCase("UserID") == 0 ) return strUserID;
        if ( fieldName.compareToIgnoreCase("Sequence") == 0 ) return "" + nSequence;
        if ( fieldName.compareToIgnoreCase("Kind") == 0 ) return strKind;
        if ( fieldName.compareToIgnoreCase("PhoneNumber") == 0 ) return strPhoneNumber;
        if ( fieldName.compareToIgnoreCase("Extension") == 0 ) return strExtension;
        return null;
    }

    /**
     * At most one branch runs because the names differ, and an unknown name changes nothing.
     * Sequence text passes through intOrZero before setSequence, so the setter still decides
     * whether the object becomes dirty.
     */
    public void  setByName(String fieldName, String strValue)
    {
        if ( fieldName.compareToIgnoreCase("UserID") == 0 ) setUserID(strValue);
        if ( fieldName.compareToIgnoreCase("Sequence") == 0 ) setSequence(intOrZero(strValue));
        if ( fieldName.compareToIgnoreCase("Kind") == 0 ) setKind(strValue);
        if ( fieldName.compareToIgnoreCase("PhoneNumber") == 0 ) setPhoneNumber(strValue);
        if ( fieldName.compareToIgnoreCase("Extension") == 0 ) setExtension(strValue);
    }

    /**
     * Reads through the getters by column number; any number outside 1 to 5 gives null.
     */
    public String get(int index)
    {
        if ( index ==  DB_COL_UserID ) return getUserID();
        if ( index ==  DB_COL_Sequence ) return "" + getSequence();
        if ( index ==  DB_COL_Kind ) return getKind();
        if ( index ==  DB_COL_PhoneNumber ) return getPhoneNumber();
        if ( index ==  DB_COL_Extension ) return getExtension();
        return null;
    }
    /**
     * These lengths are the same limits the setters pass to testLenAndSet. -1 is returned both for
     * the int Sequence column and for an unknown index.
     */
    public int getFieldLength(int index)
    {
        if ( index ==  DB_COL_UserID ) return 32;
        if ( index ==  DB_COL_Sequence ) return -1;
        if ( index ==  DB_COL_Kind ) return 32;
        if ( index ==  DB_COL_PhoneNumber ) return 255;
        if ( index ==  DB_COL_Extension ) return 10;
        return -1;
    }

    public int getFieldLength(String fieldName)
    {
        if ( fieldName.compareToIgnoreCase("UserID") == 0 ) return 32;
        if ( fieldName.compareToIgnoreCase("Sequence") == 0 ) return -1;
        if ( fieldName.compareToIgnoreCase("Kind") == 0 ) return 32;
        if ( fieldName.compareToIgnoreCase("PhoneNumber") == 0 ) return 255;
        if ( fieldName.compareToIgnoreCase("Extension") == 0 ) return 10;
        return -1;
    }

    /**
     * Index-based counterpart of setByName: an index outside 1 to 5 changes nothing.
     */
    public void set(int index, String strValue)
    {
        if ( index == DB_COL_UserID ) setUserID(strValue);
        if ( index == DB_COL_Sequence ) setSequence(intOrZero(strValue));
        if ( index == DB_COL_Kind ) setKind(strValue);
        if ( index == DB_COL_PhoneNumber ) setPhoneNumber(strValue);
        if ( index == DB_COL_Extension ) setExtension(strValue);
    }

    public String getSelectList()
    {
        return _CHSC_USER_PHONE.getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS(
"USERID,"+
"SEQUENCE,"+
"KIND,"+
"PHONENUMBER,"+
"EXTENSION");
    }

    public String  getTableName()
    {
        return _CHSC_USER_PHONE.getTableNameS();
    }

    public static String  getTableNameS()
    {
        return    "CHSC_USER_PHONE";
    }

    /**
     * Resets every field to empty text or zero and marks the object new. bDirty and the key copies
     * keep their values, and the connection argument is not used.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew  = true;
        strUserID = "";
        nSequence =  0;
        strKind = "";
        strPhoneNumber = "";
        strExtension = "";
    }
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew  = true;
        strUserID = "";
        nSequence =  0;
    }

    /**
     * Strings are right-trimmed, so a padded value such as "ABC  " becomes "ABC". A SQL NULL stays
     * null for strings, while getInt turns a NULL Sequence into 0. The key copies are taken last,
     * from the trimmed values.
     */
    public void set(ResultSet res)  throws SQLException
    {
        bNew  = false;
        bDirty= false;
        strUserID =             res.getString(DB_COL_UserID);
        if ( strUserID != null) strUserID = StringExtras.rtrim( strUserID);
        nSequence =             res.getInt   (DB_COL_Sequence);
        strKind =             res.getString(DB_COL_Kind);
        if ( strKind != null) strKind = StringExtras.rtrim( strKind);
        strPhoneNumber =             res.getString(DB_COL_PhoneNumber);
        if ( strPhoneNumber != null) strPhoneNumber = StringExtras.rtrim( strPhoneNumber);
        strExtension =             res.getString(DB_COL_Extension);
        if ( strExtension != null) strExtension = StringExtras.rtrim( strExtension);

        strKeyUserID = strUserID;
        nKeySequence = nSequence;
    }
    /**
     * Copies the five column values only. This object's key copies, bNew and bDirty stay as they
     * were, so a later update still targets this object's own stored row.
     */
    public void copyAll(_CHSC_USER_PHONE obj)
    {
        this.strUserID = obj.strUserID;
        this.nSequence = obj.nSequence;
        this.strKind = obj.strKind;
        this.strPhoneNumber = obj.strPhoneNumber;
        this.strExtension = obj.strExtension;
    }

    /**
     * The column list reuses getSelectListS, so its order matches placeholders 1 to 5. If execute
     * throws, the key copies and flags keep their old values and postInsert does not run.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        String strQuery=
"INSERT INTO "+ getTableName()+ "(" +
_CHSC_USER_PHONE.getSelectListS()+")"+
"VALUES(?,?,?,?,?)";

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString( 1, strUserID);
            stmt.setInt   ( 2, nSequence);
            stmt.setString( 3, strKind);
            stmt.setString( 4, strPhoneNumber);
            stmt.setString( 5, strExtension);
            stmt.execute();
        }

        // The key copies are set only after a successful insert, so update and delete then address
        // the row just written.
        strKeyUserID = strUserID;
        nKeySequence = nSequence;
        bDirty = false;
        bNew= false;
        postInsert(conn);
    }

    /**
     * The WHERE clause is built from the key copies before they are refreshed. Changing UserID or
     * Sequence in memory and then updating therefore moves the stored row to the new key.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        String strQuery=
"UPDATE "+
 getTableName() + " SET " +
_CHSC_USER_PHONE.conditionSelectListS("USERID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ")+
getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString( DB_COL_UserID, strUserID);
            stmt.setInt   ( DB_COL_Sequence, nSequence);
            stmt.setString( DB_COL_Kind, strKind);
            stmt.setString( DB_COL_PhoneNumber, strPhoneNumber);
            stmt.setString( DB_COL_Extension, strExtension);
            // The execute result is ignored, so an update that matches no row still clears bDirty
            // and adopts the new key.
            stmt.execute();  bDirty = false;
            strKeyUserID = strUserID;
            nKeySequence = nSequence;
        }
        postUpdate(conn);
    }


    /**
     * Values are embedded through quote rather than bound, which lets delete use a plain
     * Statement. For key copies "U1" and 2 the result is " WHERE UserID = " plus quote's rendering
     * of "U1", then " AND Sequence = " plus its rendering of 2.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE "
            +"UserID = "+quote(conn, strKeyUserID)+" AND "
            +"Sequence = "+quote(conn, nKeySequence)
        ;
        return strQuery;
    }

    /**
     * Deletes by the key copies. bNew stays false and the key copies stay set, so the object still
     * looks stored after the row is gone.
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

    public String getUserID ()
    {
        return strUserID;
    }
    public int getSequence ()
    {
        return nSequence;
    }
    public String getKind ()
    {
        return strKind;
    }
    public String getPhoneNumber ()
    {
        return strPhoneNumber;
    }
    public String getExtension ()
    {
        return strExtension;
    }
    /**
     * The value is stored and bDirty set only when isChange reports a difference. testLenAndSet
     * receives the 32-character limit that getFieldLength reports.
     */
    public void  setUserID (String strUserID)
    {
        if (isChange(this.strUserID ,strUserID))
        {
            this.strUserID =testLenAndSet( strUserID, 32);
            bDirty = true;
        }
    }
    /**
     * Plain int comparison: assigning the current number again leaves bDirty untouched.
     */
    public void  setSequence (int nSequence)
    {
        if (this.nSequence !=nSequence)
        {
            this.nSequence =nSequence;
            bDirty = true;
        }
    }
    public void  setKind (String strKind)
    {
        if (isChange(this.strKind ,strKind))
        {
            this.strKind =testLenAndSet( strKind, 32);
            bDirty = true;
        }
    }
    public void  setPhoneNumber (String strPhoneNumber)
    {
        if (isChange(this.strPhoneNumber ,strPhoneNumber))
        {
            this.strPhoneNumber =testLenAndSet( strPhoneNumber, 255);
            bDirty = true;
        }
    }
    public void  setExtension (String strExtension)
    {
        if (isChange(this.strExtension ,strExtension))
        {
            this.strExtension =testLenAndSet( strExtension, 10);
            bDirty = true;
        }
    }

    /**
     * The caller owns the returned ResultSet. Closing it closes its Statement.
     */
    public static ResultSet getAllRowsR (Connection conn) throws SQLException
    {
        // closeOnCompletion makes the Statement close itself once the returned ResultSet is
        // closed. If the query fails there is no ResultSet to do that, so the catch closes the
        // Statement before rethrowing.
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
     * A null strUserID drops that condition, but Sequence is always filtered because an int cannot
     * be null. So (null, 0) selects the rows of every user with Sequence 0, and ("U1", 2) selects
     * rows matching both values.
     */
    public static ResultSet getMatchingRowsR (Connection conn
          , String strUserID , int nSequence       ) throws SQLException
    {
        String strWhere     = " WHERE ";
        String strQuery     = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if ( strUserID != null)
        {
            strQuery  += strWhere + " UserID = " + quote(conn, strUserID);
            strWhere   = " AND ";
        }
        strQuery  += strWhere + " Sequence = " + quote(conn, nSequence);
        strWhere   = " AND ";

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
