/*
 * Maps one row of the CHSC_CONTACT_PHONE table onto an object with six fields. DBID, ContactID and
 * Sequence together identify the row, and Kind, PhoneNumber and Extension hold data.
 * set(ResultSet) loads a row from the static queries and records the three key values in the nKey
 * and strKey copies. Setters update fields and raise the dirty flag. insert, update and delete
 * build SQL from the fields and match the stored row on all three key copies, refreshing them
 * after a successful write. The DB_COL constants serve both as result set column numbers and as
 * parameter numbers, so the select list, insert column list and SET list must share one order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** This class is meant to represent a table row. It can be read, updated, deleted, or reinserted into the database. */

public abstract class _CHSC_CONTACT_PHONE extends  DBObject
{
    /**
     * Each constant is both the result set column read in set(ResultSet) and the parameter bound
     * in insert and update. Columns 2 and 3 are read and bound as int, the rest as String.
     */
    public static final int         DB_COL_DBID                                                                                              =1;
    public static final int         DB_COL_ContactID                                                                                              =2;
    public static final int         DB_COL_Sequence                                                                                              =3;
    public static final int         DB_COL_Kind                                                                                              =4;
    public static final int         DB_COL_PhoneNumber                                                                                              =5;
    public static final int         DB_COL_Extension                                                                                              =6;

    /**
     * The three key values as last read or written. getWhereFilter uses them together, so changing
     * any of the key fields in memory does not change which row update or delete targets.
     */
    protected String strKeyDBID         ;
    protected int    nKeyContactID       ;
    protected int    nKeySequence        ;

    protected String                strDBID           ;
    protected int                   nContactID        ;
    protected int                   nSequence         ;
    protected String                strKind           ;
    protected String                strPhoneNumber    ;
    protected String                strExtension      ;

    public _CHSC_CONTACT_PHONE(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_CONTACT_PHONE() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }

    public String get(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("DBID") ==0)  return strDBID;
        // Int columns are returned as decimal strings, so nContactID 42 gives "42". These two
        // names never return null.
        if (fieldName.compareToIgnoreCase("ContactID") ==0)  return ""+nContactID;
        if (fieldName.compareToIgnoreCase("Sequence") ==0)  return ""+nSequence;
        if (fieldName.compareToIgnoreCase("Kind") ==0)  return strKind;
        if (fieldName.compareToIgnoreCase("PhoneNumber") ==0)  return strPhoneNumber;
        if (fieldName.compareToIgnoreCase("Extension") ==0) return strExtension;
        return null;
    }

    public void setByName(String fieldName, String strValue)
    {
        if (fieldName.compareToIgnoreCase("DBID") ==0)  setDBID(strValue);
        // Text for the int columns is converted with intOrZero before it reaches the int setters.
        if (fieldName.compareToIgnoreCase("ContactID") ==0)  setContactID(intOrZero(strValue));
        if (fieldName.compareToIgnoreCase("Sequence") ==0)  setSequence(intOrZero(strValue));
        if (fieldName.compareToIgnoreCase("Kind") ==0)  setKind(strValue);
        if (fieldName.compareToIgnoreCase("PhoneNumber") ==0)  setPhoneNumber(strValue);
        if (fieldName.compareToIgnoreCase("Extension") ==0)  setExtension(strValue);
    }

    /**
     * Follows the same rules as get(String). Int columns become decimal strings, and an unknown
     * index gives null.
     */
    public String get(int index)
    {
        if (index ==DB_COL_DBID)    return getDBID();
        if (index ==DB_COL_ContactID) return ""+getContactID();
        if (index ==DB_COL_Sequence)  return ""+getSequence();
        if (index ==DB_COL_Kind)  return getKind();
        if (index ==DB_COL_PhoneNumber)  return getPhoneNumber();
        if (index ==DB_COL_Extension)    return getExtension();
        return null;
    }

    /**
     * ContactID and Sequence return -1 like an unknown index, because their setters apply no
     * length limit.
     */
    public int getFieldLength(int index)
    {
        if (index ==DB_COL_DBID)    return 32;
        if (index ==DB_COL_ContactID) return -1;
        if (index ==DB_COL_Sequence)  return -1;
        if (index ==DB_COL_Kind)  return 32;
        if (index ==DB_COL_PhoneNumber)  return 255;
        if (index ==DB_COL_Extension)    return 10;
        return -1;
    }

    public int getFieldLength(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("DBID") ==0)  return 32;
        if (fieldName.compareToIgnoreCase("ContactID") ==0)  return -1;
        if (fieldName.compareToIgnoreCase("Sequence") ==0)  return -1;
        if (fieldName.compareToIgnoreCase("Kind") ==0)  return 32;
        if (fieldName.compareToIgnoreCase("PhoneNumber") ==0)  return 255;
        if (fieldName.compareToIgnoreCase("Extension") ==0)  return 10;
        return -1;
    }

    /**
     * Indexes outside 1 to 6 are ignored.
     */
    public void set(int index, String strValue)
    {
        if (index ==DB_COL_DBID)    setDBID(strValue);
        if (index ==DB_COL_ContactID) setContactID(intOrZero(strValue));
        if (index ==DB_COL_Sequence)    setSequence(intOrZero(strValue));
        if (index ==DB_COL_Kind)    setKind(strValue);
        if (index ==DB_COL_PhoneNumber)  setPhoneNumber(strValue);
        if (index ==DB_COL_Extension)  setExtension(strValue);
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("DBID,CONTACTID,SEQUENCE,KIND,PHONENUMBER,EXTENSION");
    }

    public String getTableName()
    {
        return getTableNameS();
    }

    public static String getTableNameS()
    {
        return "CHSC_CONTACT_PHONE";
    }

    /**
     * Marks the object new. The string fields become empty strings and the int fields become 0.
     * The key copies are not touched.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID           = "";
        nContactID        = 0;
        nSequence         = 0;
        strKind           = "";
        strPhoneNumber    = "";
        strExtension      = "";
    }

    /**
     * Resets the three key fields only.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID           = "";
        nContactID        = 0;
        nSequence         = 0;
    }

    /**
     * Columns are read by position in getSelectListS order. Under JDBC, getInt yields 0 for a SQL
     * NULL. String NULLs stay null, and other strings are right-trimmed with rtrim. The object
     * ends up clean and not new.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew                    = false;
        bDirty                  = false;

        strDBID               = res.getString(DB_COL_DBID);
        if (strDBID !=null)   strDBID           = StringExtras.rtrim(strDBID);
        nContactID            = res.getInt(DB_COL_ContactID);
        nSequence             = res.getInt(DB_COL_Sequence);
        strKind               = res.getString(DB_COL_Kind);
        if (strKind !=null)   strKind           = StringExtras.rtrim(strKind);
        strPhoneNumber        = res.getString(DB_COL_PhoneNumber);
        if (strPhoneNumber !=null)   strPhoneNumber      = StringExtras.rtrim(strPhoneNumber);
        strExtension          = res.getString(DB_COL_Extension);
        if (strExtension !=null)   strExtension        = StringExtras.rtrim(strExtension);

        // These copies fix the row that later updates and deletes address.
        strKeyDBID           =strDBID;
        nKeyContactID        =nContactID;
        nKeySequence         =nSequence;
    }

    /**
     * Copies the six data fields but not the key copies or the flags. An update that follows still
     * matches the row this object was loaded from or inserted as.
     */
    public void copyAll(_CHSC_CONTACT_PHONE obj)
    {
        strDBID           = obj.strDBID;
        nContactID        = obj.nContactID;
        nSequence         = obj.nSequence;
        strKind           = obj.strKind;
        strPhoneNumber    = obj.strPhoneNumber;
        strExtension      = obj.strExtension;
    }

    /**
     * preInsert runs first, so its field changes reach the INSERT.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);

        // The six placeholders follow the column list, which in turn matches the DB_COL numbering
        // used for binding.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,CONTACTID,SEQUENCE,KIND,PHONENUMBER,EXTENSION") + ")" +"VALUES(?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
        {
            stmt.setString(DB_COL_DBID,  strDBID);
            stmt.setInt   (DB_COL_ContactID,  nContactID);
            stmt.setInt   (DB_COL_Sequence,  nSequence);
            stmt.setString(DB_COL_Kind,  strKind);
            stmt.setString(DB_COL_PhoneNumber,  strPhoneNumber);
            stmt.setString(DB_COL_Extension,  strExtension);

            stmt.execute();
        }

        // Set only after execute returns. On an exception the key copies and flags keep their
        // previous values and postInsert does not run.
        strKeyDBID         = strDBID;
        nKeyContactID      = nContactID;
        nKeySequence       = nSequence;

        bDirty = false;
        bNew   = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        // The WHERE clause is built now from the old key copies, before they are refreshed.
        // Example: a row read with ContactID 7 and Sequence 2, then given setSequence(3), binds 3
        // to SEQUENCE=? and matches Sequence on the quoted 2. Afterwards nKeySequence becomes 3.
        String strQuery = "UPDATE "
            + getTableName()
            + " SET "
            + conditionSelectListS("DBID=?,CONTACTID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ")
            + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
        {
            // Parameters are numbered in SET list order. The WHERE values are inlined and add no
            // placeholders.
            stmt.setString(DB_COL_DBID,   strDBID);
            stmt.setInt(DB_COL_ContactID,      nContactID);
            stmt.setInt(DB_COL_Sequence,      nSequence);
            stmt.setString(DB_COL_Kind,   strKind);
            stmt.setString(DB_COL_PhoneNumber,   strPhoneNumber);
            stmt.setString(DB_COL_Extension,   strExtension);

            stmt.execute();
            bDirty = false;
            strKeyDBID         = strDBID;
            nKeyContactID      = nContactID;
            nKeySequence       = nSequence;
        }

        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn)
    {
        String strQuery ="";

        // The row is identified by all three key copies together. They change only in set(res),
        // insert and a successful update, so update can move the stored row to a new DBID,
        // ContactID or Sequence.
        strQuery = " WHERE DBID = " + quote(conn,strKeyDBID)+ " AND ContactID = " + quote(conn,nKeyContactID)+ " AND Sequence = " + quote(conn,nKeySequence);

        return strQuery;
    }

    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        // All three key values are inlined through quote, so a plain Statement is used.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

        try
            (Statement stmt = conn.createStatement();)
        {
            stmt.execute(strQuery);
        }

        // Only bDirty is reset. The fields, key copies and bNew keep their values.
        bDirty = false;
        postDelete(conn);
    }

    public String    getDBID() {return strDBID;}
    public int       getContactID() {return nContactID;}
    public int       getSequence() {return nSequence;}
    public String    getKind() {return strKind;}
    public String    getPhoneNumber() {return strPhoneNumber;}
    public String    getExtension() {return strExtension;}


    public void setDBID(String strDBID)
    {
        // The value is stored, using what testLenAndSet returns for the limit 32, and the object
        // marked dirty only when isChange reports a difference.
        if (isChange(this.strDBID, strDBID)) {this.strDBID = testLenAndSet(strDBID,32); bDirty = true;}
    }
    public void setContactID(int nContactID)
    {
        // The int setters compare with != and store the value directly, with no length check.
        if (this.nContactID !=nContactID) { this.nContactID = nContactID; bDirty = true; }
    }
    public void setSequence(int nSequence)
    {
        if (this.nSequence !=nSequence) { this.nSequence = nSequence; bDirty = true; }
    }
    public void setKind(String strKind)
    {
        // Kind uses the limit 32, the same width getFieldLength reports for it.
        if (isChange(this.strKind, strKind)) {this.strKind = testLenAndSet(strKind,32); bDirty = true;}
    }
    public void setPhoneNumber(String strPhoneNumber)
    {
        // PhoneNumber uses the limit 255, which matches getFieldLength.
        if (isChange(this.strPhoneNumber, strPhoneNumber)) {this.strPhoneNumber = testLenAndSet(strPhoneNumber,255); bDirty = true;}
    }
    public void setExtension(String strExtension)
    {
        // Extension uses the limit 10, which matches getFieldLength.
        if (isChange(this.strExtension, strExtension)) {this.strExtension = testLenAndSet(strExtension,10); bDirty = true;}
    }

    /*---------------------------------------------------------------------------------------------------------------------------------*/
    /* PUBLIC STATIC partial query functions.                                                                                                     */
    /*---------------------------------------------------------------------------------------------------------------------------------*/

    // All of these queries return a result set that can be used to create
    // instances of this class with the standard constructor above.

    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // The Statement is left open because closing it would close the returned ResultSet. The
        // Statement closes when the caller closes the ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // A failed executeQuery returns no ResultSet that could close the statement, so it is
            // closed here and the same exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null strDBID skips the DBID condition. The ContactID and Sequence conditions are always
     * added, so 0 matches rows holding 0. Example: (conn, null, 7, 2) builds "... FROM
     * CHSC_CONTACT_PHONE WHERE  ContactID = " followed by the quoted 7, then " AND  Sequence = "
     * followed by the quoted 2.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nContactID, int nSequence) throws SQLException
    {
        String     strWhere = " WHERE ";
        String     strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        if (strDBID !=null)
        {
            strQuery+= strWhere+" DBID = "+quote(conn,strDBID);
            strWhere = " AND ";
        }

        // strWhere is still " WHERE " here only when strDBID was null. Otherwise this condition is
        // joined with " AND ".
        strQuery+= strWhere+" ContactID = "+quote(conn,nContactID);
        strWhere = " AND ";
        strQuery+= strWhere+" Sequence = "+quote(conn,nSequence);
        strWhere = " AND ";

        // The statement is opened only after the query text is complete, and it is closed by
        // closeOnCompletion or by the catch below, as in getAllRowsR.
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
