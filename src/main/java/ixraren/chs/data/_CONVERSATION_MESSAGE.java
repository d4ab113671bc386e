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
 * Represents a CONVERSATION_MESSAGE from the database.
 */
public abstract class _CONVERSATION_MESSAGE extends DBObject
{
    /**
     * These are 1-based JDBC column positions. set(ResultSet), insert, update and getSelectListS
     * all rely on this same order, so the column string and these constants must change together.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_ConversationID = 2;
    public static final int DB_COL_MessageID = 3;
    public static final int DB_COL_ConversationType = 4;
    public static final int DB_COL_Subject = 5;
    public static final int DB_COL_UserID = 6;
    public static final int DB_COL_ContactDBID = 7;
    public static final int DB_COL_ContactID = 8;
    public static final int DB_COL_CreateDate = 9;
    public static final int DB_COL_MessagePlainText = 10;
    public static final int DB_COL_MessageText = 11;
    public static final int DB_COL_MessageFileName = 12;
    public static final int DB_COL_MessageFile = 13;

    /**
     * This is the key as last read, inserted or updated, and it identifies the row for update and delete.
     */
    protected String  strKeyDBID;
    protected int     nKeyConversationID;
    protected int     nKeyMessageID;

    protected String  strDBID;
    /* 32 TRIM Char*/
    protected int     nConversationID;
    /* int */
    protected int     nMessageID;
    /* int */
    protected String  strConversationType;
    /* 32 TRIM Char*/
    protected String  strSubject;
    /* 255 TRIM Char*/
    protected String  strUserID;
    /* 32 TRIM Char*/
    protected String  strContactDBID;
    /* 32 TRIM Char*/
    protected int     nContactID;
    /* int */
    protected Date  dateCreateDate;
    /* datetime */
    protected String  strMessagePlainText;
    /* Longvarchar TRIM Char*/
    protected String  strMessageText;
    /* Longvarchar TRIM Char*/
    protected String  strMessageFileName;
    /* 256 TRIM Char*/
    protected byte[]  byteMessageFile;
    /* Longvarbinary Bytes*/


    /**
     * JDBC:: set()
     *      Build object from a resultset.
     * @param res A result from a JDBC resultset. The columns MUST be selected in
     *        the order given by each DB_COL_ constant for the array index.
     */

    public _CONVERSATION_MESSAGE( ResultSet res )
        throws SQLException
    {
        set( res );
    }

    /**
     * A fresh object has bNew set and CreateDate from getDBTime(null). The strKey fields are
     * touched by neither clear nor clearKeys, so they keep the Java defaults: null, 0 and 0.
     */
    public _CONVERSATION_MESSAGE()
        throws SQLException
    {
        clear( null );
        clearKeys( null );
    }


    /**
     * get()
     *      Get the value for a specific field, addressed by name.
     * @param fieldName The field to retrieve.
     * @return The value for this field.
     */
    public String get( String fieldName )
    {
        // Lookup ignores case. An unknown name returns null.
        if( fieldName.compareToIgnoreCase( "DBID" ) == 0 ) return( strDBID );
        // Int fields come back as decimal text, for example 42 gives "42".
        if( fieldName.compareToIgnoreCase( "ConversationID" ) == 0 ) return( "" + nConversationID );
        if( fieldName.compareToIgnoreCase( "MessageID" ) == 0 ) return( "" + nMessageID );
        if( fieldName.compareToIgnoreCase( "ConversationType" ) == 0 ) return( strConversationType );
        if( fieldName.compareToIgnoreCase( "Subject" ) == 0 ) return( strSubject );
        if( fieldName.compareToIgnoreCase( "UserID" ) == 0 ) return( strUserID );
        if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 ) return( strContactDBID );
        if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 ) return( "" + nContactID );
        if( fieldName.compareToIgnoreCase( "CreateDate" ) == 0 ) return( getD2S( dateCreateDate ) );
        if( fieldName.compareToIgnoreCase( "MessagePlainText" ) == 0 ) return( strMessagePlainText );
        if( fieldName.compareToIgnoreCase( "MessageText" ) == 0 ) return( strMessageText );
        if( fieldName.compareToIgnoreCase( "MessageFileName" ) == 0 ) return( strMessageFileName );
        // The binary column is not readable as a string. Use getMessageFile instead.
        if( fieldName.compareToIgnoreCase( "MessageFile" ) == 0 ) return( null );
        return( null );
    }

    /**
     * setByName()
     *      Set the value for a specific field, addressed by name.
     * @param fieldName The field to set.
     * @param strValue The value for this field.
     */
    public void setByName( String fieldName, String strValue )
    {
        // Names are compared case-insensitively, so "subject" sets Subject. An unknown name, or
        // MessageFile, changes nothing.
        if( fieldName.compareToIgnoreCase( "DBID" ) == 0 ) setDBID( strValue );
        if( fieldName.compareToIgnoreCase( "ConversationID" ) == 0 ) setConversationID( intOrZero( strValue ) );
        if( fieldName.compareToIgnoreCase( "MessageID" ) == 0 ) setMessageID( intOrZero( strValue ) );
        if( fieldName.compareToIgnoreCase( "ConversationType" ) == 0 ) setConversationType( strValue );
        if( fieldName.compareToIgnoreCase( "Subject" ) == 0 ) setSubject( strValue );
        if( fieldName.compareToIgnoreCase( "UserID" ) == 0 ) setUserID( strValue );
        if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 ) setContactDBID( strValue );
        if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 ) setContactID( intOrZero( strValue ) );
        if( fieldName.compareToIgnoreCase( "CreateDate" ) == 0 ) setCreateDate( getS2D( strValue ) );
        if( fieldName.compareToIgnoreCase( "MessagePlainText" ) == 0 ) setMessagePlainText( strValue );
        if( fieldName.compareToIgnoreCase( "MessageText" ) == 0 ) setMessageText( strValue );
        if( fieldName.compareToIgnoreCase( "MessageFileName" ) == 0 ) setMessageFileName( strValue );
    }

    /**
     * get()
     *      Get the value for a specific field, addressed by position.
     * @param index The position of the field to retrieve.
     * @return The value for this field.
     */
    public String get( int index )
    {
        // Index 13, MessageFile, has no branch and returns null, as does any index outside 1 to
        // 12.
        if( index ==DB_COL_DBID ) return( getDBID() );
        if( index ==DB_COL_ConversationID ) return( "" + getConversationID() );
        if( index ==DB_COL_MessageID ) return( "" + getMessageID() );
        if( index ==DB_COL_ConversationType ) return( getConversationType() );
        if( index ==DB_COL_Subject ) return( getSubject() );
        if( index ==DB_COL_UserID ) return( getUserID() );
        if( index ==DB_COL_ContactDBID ) return( getContactDBID() );
        if( index ==DB_COL_ContactID ) return( "" + getContactID() );
        if( index ==DB_COL_CreateDate ) return( getD2S( getCreateDate() ) );
        if( index ==DB_COL_MessagePlainText ) return( getMessagePlainText() );
        if( index ==DB_COL_MessageText ) return( getMessageText() );
        if( index ==DB_COL_MessageFileName ) return( getMessageFileName() );
        return( null );
    }

    /**
     * getFieldLength()
     *      Get the max length for a specific field.
     *      Note that timestamp and Long Text types always return -1.
     * @param index The position of the field.
     * @return The max length.
     */
    public int getFieldLength( int index )
    {
        // The index matches the DB_COL_ constants. -1 marks int, datetime, long text and binary
        // columns.
        if( index ==DB_COL_DBID ) return( 32 );
        if( index ==DB_COL_ConversationID ) return( -1 );
        if( index ==DB_COL_MessageID ) return( -1 );
        if( index ==DB_COL_ConversationType ) return( 32 );
        if( index ==DB_COL_Subject ) return( 255 );
        if( index ==DB_COL_UserID ) return( 32 );
        if( index ==DB_COL_ContactDBID ) return( 32 );
        if( index ==DB_COL_ContactID ) return( -1 );
        if( index ==DB_COL_CreateDate ) return( -1 );
        if( index ==DB_COL_MessagePlainText ) return( -1 );
        if( index ==DB_COL_MessageText ) return( -1 );
        if( index ==DB_COL_MessageFileName ) return( 256 );
        if( index ==DB_COL_MessageFile ) return( -1 );
        return( -1 );
    }

    /**
     * getFieldLength()
     *      Get the max length for a specific field.
     *      Note that timestamp and Long Text types always return -1.
     * @param fieldName The name of the field to retrieve.
     * @return The max length.
     */
    public int getFieldLength( String fieldName )
    {
        if( fieldName.compareToIgnoreCase( "DBID" ) == 0 ) return( 32 );
        if( fieldName.compareToIgnoreCase( "ConversationID" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "MessageID" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "ConversationType" ) == 0 ) return( 32 );
        if( fieldName.compareToIgnoreCase( "Subject" ) == 0 ) return( 255 );
        if( fieldName.compareToIgnoreCase( "UserID" ) == 0 ) return( 32 );
        if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 ) return( 32 );
        if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "CreateDate" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "MessagePlainText" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "MessageText" ) == 0 ) return( -1 );
        if( fieldName.compareToIgnoreCase( "MessageFileName" ) == 0 ) return( 256 );
        if( fieldName.compareToIgnoreCase( "MessageFile" ) == 0 ) return( -1 );
        return( -1 );
    }

    /**
     * set()
     *      Set the value for a specific field, addressed by position.
     * @param index The position of the field to set.
     * @param strValue The value for this field.
     */
    public void set( int index, String strValue )
    {
        // There is no branch for index 13. Binary data is set only through setMessageFile.
        if( index ==DB_COL_DBID ) setDBID( strValue );
        if( index ==DB_COL_ConversationID ) setConversationID( intOrZero( strValue ) );
        if( index ==DB_COL_MessageID ) setMessageID( intOrZero( strValue ) );
        if( index ==DB_COL_ConversationType ) setConversationType( strValue );
        if( index ==DB_COL_Subject ) setSubject( strValue );
        if( index ==DB_COL_UserID ) setUserID( strValue );
        if( index ==DB_COL_ContactDBID ) setContactDBID( strValue );
        if( index ==DB_COL_ContactID ) setContactID( intOrZero( strValue ) );
        if( index ==DB_COL_CreateDate ) setCreateDate( getS2D( strValue ) );
        if( index ==DB_COL_MessagePlainText ) setMessagePlainText( strValue );
        if( index ==DB_COL_MessageText ) setMessageText( strValue );
        if( index ==DB_COL_MessageFileName ) setMessageFileName( strValue );
    }

    /**
     * getSelectList()
     *      Retrieve a list of these fields suitable for use in a select query.
     * @return A comma separated list of the fields held by this class.
     */
    public String getSelectList()
    {
        return( getSelectListS() );
    }


    /**
     * getSelectListS()
     *      Retrieve a list of these fields suitable for use in a select query.
     * @return A comma separated list of the fields held by this class.
     */
    public static String getSelectListS()
    {
        // The column order must match the DB_COL_ constants, because set(ResultSet) reads by
        // position. Moving MESSAGEFILE from position 13 would give getBLOB the wrong column.
        return(
            conditionSelectListS(
                "DBID,CONVERSATIONID,MESSAGEID,CONVERSATIONTYPE,SUBJECT,USERID,CONTACTDBID,CONTACTID,CREATEDATE,MESSAGEPLAINTEXT,MESSAGETEXT,MESSAGEFILENAME,MESSAGEFILE"
             )
        );
    }

    /**
     * getTableName()
     *      Retrieve the table name for this class's backing database table.
     * @return The table name.
     */
    public String getTableName()
    {
        // This must return the same name as getTableNameS, since the static query methods use that
        // one.
        return( "CONVERSATION_MESSAGE" );
    }

    /**
     * getTableNameS()
     *      Retrieve the table name for this class's backing database table.
     * @return The table name.
     */
    public static String getTableNameS()
    {
        return( "CONVERSATION_MESSAGE" );
    }

    /**
     * clear()
     *      Reset all fields to defaults so that this object can be reused.
     *      These values will be as if a newly created object.
     * @param conn Connection used to retrieve the current DB time.
     */
    public void clear( Connection conn )
        throws SQLException
    {
        bNew = true;
        strDBID = "";
        nConversationID = 0;
        nMessageID = 0;
        strConversationType = "";
        strSubject = "";
        strUserID = "";
        strContactDBID = "";
        nContactID = 0;
        // CreateDate defaults to the time from getDBTime. The no-argument constructor passes a
        // null connection here.
        dateCreateDate = getDBTime( conn );
        strMessagePlainText = "";
        strMessageText = "";
        strMessageFileName = "";
        // The file starts as an empty array, not null.
        byteMessageFile = new byte[0];
    }

    /**
     * clearKeys()
     *      Reset all key fields to defaults so that this object can be reused.
     *      These values will be as if a newly created object.
     * @param conn Connection used for DB specific methods.
     */
    public void clearKeys( Connection conn )
        throws SQLException
    {
        // Only the live key fields are reset. The strKey snapshot used by getWhereFilter is not.
        bNew = true;
        strDBID = "";
        nConversationID = 0;
        nMessageID = 0;
    }

    /**
     * JDBC:: set()
     *      Build object from a resultset.
     * \pre ResultSet is positioned correctly. Caller is responsible for loop.
     * @param res A result from a JDBC resultset.
     */
    public void set( ResultSet res )
        throws SQLException
    {
        // A row read from the result set counts as existing and unmodified.
        bNew = false;
        bDirty = false;
        strDBID = res.getString( DB_COL_DBID );
        // rtrim is applied only when the column was not SQL NULL. getString returns null for NULL,
        // and that null is kept.
        if( strDBID != null ) strDBID = StringExtras.rtrim( strDBID );
        // getInt returns 0 for a SQL NULL, so NULL and 0 cannot be told apart here.
        nConversationID = res.getInt( DB_COL_ConversationID );
        nMessageID = res.getInt( DB_COL_MessageID );
        strConversationType = res.getString( DB_COL_ConversationType );
        if( strConversationType != null ) strConversationType = StringExtras.rtrim( strConversationType );
        strSubject = res.getString( DB_COL_Subject );
        if( strSubject != null ) strSubject = StringExtras.rtrim( strSubject );
        strUserID = res.getString( DB_COL_UserID );
        if( strUserID != null ) strUserID = StringExtras.rtrim( strUserID );
        strContactDBID = res.getString( DB_COL_ContactDBID );
        if( strContactDBID != null ) strContactDBID = StringExtras.rtrim( strContactDBID );
        nContactID = res.getInt( DB_COL_ContactID );
        // getTimestamp returns null for a SQL NULL. The Timestamp is kept as a plain Date.
        dateCreateDate = res.getTimestamp( DB_COL_CreateDate );
        strMessagePlainText = res.getString( DB_COL_MessagePlainText );
        if( strMessagePlainText != null ) strMessagePlainText = StringExtras.rtrim( strMessagePlainText );
        strMessageText = res.getString( DB_COL_MessageText );
        if( strMessageText != null ) strMessageText = StringExtras.rtrim( strMessageText );
        strMessageFileName = res.getString( DB_COL_MessageFileName );
        if( strMessageFileName != null ) strMessageFileName = StringExtras.rtrim( strMessageFileName );
        byteMessageFile = getBLOB( res, 13 );
        // Snapshot the loaded key so update and delete target this row even if key setters are
        // called later.
        strKeyDBID = strDBID;
        nKeyConversationID = nConversationID;
        nKeyMessageID = nMessageID;
    }

    /**
     * copyAll()
     *      Duplicate field values from another class into this class.
     * @param obj Another object supplying the values.
     */
    public void copyAll( _CONVERSATION_MESSAGE obj )
    {
        strDBID = obj.strDBID;
        nConversationID = obj.nConversationID;
        nMessageID = obj.nMessageID;
        strConversationType = obj.strConversationType;
        strSubject = obj.strSubject;
        strUserID = obj.strUserID;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        dateCreateDate = obj.dateCreateDate;
        strMessagePlainText = obj.strMessagePlainText;
        strMessageText = obj.strMessageText;
        strMessageFileName = obj.strMessageFileName;
        // The date and byte array are shared with the source object, not copied. Key snapshots and
        // the bNew and bDirty flags are left unchanged.
        byteMessageFile = obj.byteMessageFile;
    }

    /**
     * insert()
     *      Insert the contents of all fields into a new row in the database.
     * @param conn Connection to the database.
     */
    public void insert( Connection conn )
        throws SQLException
    {
        // preInsert runs before any value is bound, so fields it changes are what get inserted.
        preInsert( conn );
        // The column list and the placeholder indices 1 to 13 below must stay in the same order.
        String strQuery = "INSERT INTO " + getTableName() + "(" +
        conditionSelectListS(
            "DBID,CONVERSATIONID,MESSAGEID,CONVERSATIONTYPE,SUBJECT,USERID,CONTACTDBID,CONTACTID,CREATEDATE,MESSAGEPLAINTEXT,MESSAGETEXT,MESSAGEFILENAME,MESSAGEFILE"
        )
        + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // try-with-resources closes the statement even when execute throws.
        try( PreparedStatement stmt = conn.prepareStatement( strQuery ); ) {
            stmt.setString( DB_COL_DBID, strDBID );
            stmt.setInt( DB_COL_ConversationID, nConversationID );
            stmt.setInt( DB_COL_MessageID, nMessageID );
            stmt.setString( DB_COL_ConversationType, strConversationType );
            stmt.setString( DB_COL_Subject, strSubject );
            stmt.setString( DB_COL_UserID, strUserID );
            stmt.setString( DB_COL_ContactDBID, strContactDBID );
            stmt.setInt( DB_COL_ContactID, nContactID );
            // A null date binds SQL NULL. Otherwise the millisecond value is carried over, for
            // example getTime() 1000 becomes a Timestamp of 1000 ms.
            stmt.setTimestamp( DB_COL_CreateDate, ( dateCreateDate == null ) ? null : new Timestamp( dateCreateDate.getTime() ) );
            stmt.setString( DB_COL_MessagePlainText, strMessagePlainText );
            stmt.setString( DB_COL_MessageText, strMessageText );
            stmt.setString( DB_COL_MessageFileName, strMessageFileName );
            stmt.setBytes( DB_COL_MessageFile, byteMessageFile );

            stmt.execute();
        }
        // The key snapshot is taken only after execute returns. If the insert throws, the keys and
        // the bNew and bDirty flags stay as they were.
        strKeyDBID = strDBID;
        nKeyConversationID = nConversationID;
        nKeyMessageID = nMessageID;
        bDirty = false;
        bNew = false;
        // postInsert sees the object already marked as not new and not dirty.
        postInsert( conn );
    }

    /**
     * update()
     *      Update the object in the database using the keys as identification.
     * @param conn Connection to the database.
     */
    public void update( Connection conn )
        throws SQLException
    {
        // preUpdate runs before the SET string and the WHERE filter are built. Field or key
        // changes it makes are used in this statement.
        preUpdate( conn );
        // The SET list includes the three key columns, so changing a key setter rewrites the key
        // of the row matched by the old snapshot.
        String strQuery = "UPDATE " + getTableName() + " SET " +
        conditionSelectListS(
            "DBID=?,CONVERSATIONID=?,MESSAGEID=?,CONVERSATIONTYPE=?,SUBJECT=?,USERID=?,CONTACTDBID=?,CONTACTID=?,CREATEDATE=?,MESSAGEPLAINTEXT=?,MESSAGETEXT=?,MESSAGEFILENAME=?,MESSAGEFILE=? "
        )
        + getWhereFilter( conn );
        try( PreparedStatement stmt = conn.prepareStatement( strQuery ); )
        {
            stmt.setString( DB_COL_DBID, strDBID );
            stmt.setInt( DB_COL_ConversationID, nConversationID );
            stmt.setInt( DB_COL_MessageID, nMessageID );
            stmt.setString( DB_COL_ConversationType, strConversationType );
            stmt.setString( DB_COL_Subject, strSubject );
            stmt.setString( DB_COL_UserID, strUserID );
            stmt.setString( DB_COL_ContactDBID, strContactDBID );
            stmt.setInt( DB_COL_ContactID, nContactID );
            stmt.setTimestamp( DB_COL_CreateDate, ( dateCreateDate == null ) ? null : new Timestamp( dateCreateDate.getTime() ) );
            stmt.setString( DB_COL_MessagePlainText, strMessagePlainText );
            stmt.setString( DB_COL_MessageText, strMessageText );
            stmt.setString( DB_COL_MessageFileName, strMessageFileName );
            stmt.setBytes( DB_COL_MessageFile, byteMessageFile );

            stmt.execute();
            // The dirty flag is cleared only if execute did not throw. The key snapshot is
            // refreshed after it.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyConversationID = nConversationID;
            nKeyMessageID = nMessageID;
        }
        postUpdate( conn );
    }

    public String getWhereFilter( Connection conn )
    {
        // The filter uses the key snapshot fields, not the current values. A row loaded,
        // inserted or updated under one key is still found after setDBID, setConversationID or setMessageID
        // change the live fields.
        String strQuery = " WHERE " +
                                    "DBID = " +
                                     quote( conn, strKeyDBID ) +
                                     " AND " +
                                    "ConversationID = " +
                                     quote( conn, nKeyConversationID ) +
                                     " AND " +
                                    "MessageID = " +
                                     quote( conn, nKeyMessageID )
        ;
        return( strQuery );
    }

    /**
     * delete()
     *      Delete the object from the database using the keys as identification.
     * @param conn Connection to the database.
     */
    public void delete( Connection conn )
        throws SQLException
    {
        preDelete( conn );
        // The same key filter as update is used. bNew is not changed by a delete.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
        try( Statement stmt = conn.createStatement(); )
        {
            stmt.execute( strQuery );
        }
        bDirty = false;
        postDelete( conn );
    }

    public String getDBID()
    {
        return strDBID;
    }

    public int getConversationID()
    {
        return nConversationID;
    }

    public int getMessageID()
    {
        return nMessageID;
    }

    public String getConversationType()
    {
        return strConversationType;
    }

    public String getSubject()
    {
        return strSubject;
    }

    public String getUserID()
    {
        return strUserID;
    }

    public String getContactDBID()
    {
        return strContactDBID;
    }

    public int getContactID()
    {
        return nContactID;
    }

    public Date getCreateDate()
    {
        return dateCreateDate;
    }

    public String getMessagePlainText()
    {
        return strMessagePlainText;
    }

    public String getMessageText()
    {
        return strMessageText;
    }

    public String getMessageFileName()
    {
        return strMessageFileName;
    }

    public byte[] getMessageFile()
    {
        return byteMessageFile;
    }

    public void setDBID( String strDBID )
    {
        if( isChange( this.strDBID, strDBID ) ) {
            // The width 32 passed to testLenAndSet matches getFieldLength for DBID and the column
            // size.
            this.strDBID = testLenAndSet( strDBID, 32 );
            bDirty = true;
        }
    }

    public void setConversationID( int nConversationID )
    {
        // Int setters mark the object dirty only when the value actually differs.
        if( this.nConversationID != nConversationID ) {
            this.nConversationID = nConversationID;
            bDirty = true;
        }
    }

    public void setMessageID( int nMessageID )
    {
        if( this.nMessageID != nMessageID ) {
            this.nMessageID = nMessageID;
            bDirty = true;
        }
    }

    public void setConversationType( String strConversationType )
    {
        if( isChange( this.strConversationType, strConversationType ) ) {
            this.strConversationType = testLenAndSet( strConversationType, 32 );
            bDirty = true;
        }
    }

    public void setSubject( String strSubject )
    {
        if( isChange( this.strSubject, strSubject ) ) {
            this.strSubject = testLenAndSet( strSubject, 255 );
            bDirty = true;
        }
    }

    public void setUserID( String strUserID )
    {
        if( isChange( this.strUserID, strUserID ) ) {
            this.strUserID = testLenAndSet( strUserID, 32 );
            bDirty = true;
        }
    }

    public void setContactDBID( String strContactDBID )
    {
        if( isChange( this.strContactDBID, strContactDBID ) ) {
            this.strContactDBID = testLenAndSet( strContactDBID, 32 );
            bDirty = true;
        }
    }

    public void setContactID( int nContactID )
    {
        if( this.nContactID != nContactID ) {
            this.nContactID = nContactID;
            bDirty = true;
        }
    }

    public void setCreateDate( Date dateCreateDate )
    {
        if( isChange( this.dateCreateDate, dateCreateDate ) ) {
            // The Date is stored as passed, with no copy. Later changes to that object change this
            // field.
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }
    }

    public void setMessagePlainText( String strMessagePlainText )
    {
        if( isChange( this.strMessagePlainText, strMessagePlainText ) ) {
            // -1 is the long text width, as reported by getFieldLength.
            this.strMessagePlainText = testLenAndSet( strMessagePlainText, -1 );
            bDirty = true;
        }
    }

    public void setMessageText( String strMessageText )
    {
        if( isChange( this.strMessageText, strMessageText ) ) {
            this.strMessageText = testLenAndSet( strMessageText, -1 );
            bDirty = true;
        }
    }

    public void setMessageFileName( String strMessageFileName )
    {
        if( isChange( this.strMessageFileName, strMessageFileName ) ) {
            this.strMessageFileName = testLenAndSet( strMessageFileName, 256 );
            bDirty = true;
        }
    }

    public void setMessageFile( byte[] byteMessageFile )
    {
        if( isChange( this.byteMessageFile, byteMessageFile ) ) {
            // The array is stored as passed. Writes to the caller's array afterwards change the
            // bytes that insert and update send.
            this.byteMessageFile = byteMessageFile;
            bDirty = true;
        }
    }


    /**
     * The Statement is not closed here. It stays open as long as the returned ResultSet is in
     * use, and closing the ResultSet closes it.
     */
    public static ResultSet getAllRowsR( Connection conn )
        throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return( stmt.executeQuery( strQuery ) );
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    public static ResultSet getMatchingRowsR(
      Connection conn,
      String strDBID,
      int nConversationID,
      int nMessageID
    )
        throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // A null DBID leaves out the DBID condition. ConversationID and MessageID are always
        // filtered, so passing 0 matches only rows where they are 0.
        if( strDBID != null ) {
            strQuery = strQuery + strWhere + " DBID = " + quote( conn, strDBID );
            strWhere = " AND ";
        }
        strQuery = strQuery + strWhere + " ConversationID = " + quote( conn, nConversationID );
        strWhere = " AND ";
        strQuery = strQuery + strWhere + " MessageID = " + quote( conn, nMessageID );
        strWhere = " AND ";
        // As in getAllRowsR, closing the returned ResultSet closes the Statement behind it.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return( stmt.executeQuery( strQuery ) );
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
}
