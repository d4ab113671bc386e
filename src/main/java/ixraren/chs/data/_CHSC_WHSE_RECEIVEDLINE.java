/*
 * Maps one row of the CHSC_WHSE_RECEIVEDLINE table, keyed by DBID, ReceivedID and LineNumber, onto
 * typed fields with change tracking. Rows come in through set(ResultSet) or the ResultSet
 * constructor. Fields change through the typed setters or by column name or index. insert, update
 * and delete then write back through a JDBC Connection, calling the pre and post hooks around each
 * statement. The bNew and bDirty flags and the key copies are shared state: loading, inserting and
 * updating refresh the key copies, and update and delete locate the row through them. The static
 * query helpers return open ResultSets whose statements close when the caller closes the result.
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
 * Column names, their order and the length limits are repeated in several methods below, so a
 * column change must be made in each of them.
 */
abstract public class _CHSC_WHSE_RECEIVEDLINE extends DBObject
{
    /**
     * Each constant serves two purposes: it is the 1-based ResultSet column index for the select
     * list, and the parameter index for the INSERT and UPDATE placeholders. This works only
     * because all three lists name the columns in the same order.
     */
    static public final int DB_COL_DBID = 1;
    static public final int DB_COL_ReceivedID = 2;
    static public final int DB_COL_LineNumber = 3;
    static public final int DB_COL_PartNumber = 4;
    static public final int DB_COL_DocumentCount = 5;
    static public final int DB_COL_AcceptedCount = 6;
    static public final int DB_COL_ReturnedCount = 7;
    static public final int DB_COL_Notes = 8;


    /**
     * The key as it was last loaded, inserted or updated. The WHERE filter uses these copies rather than
     * the current fields, so an update can change the key columns and still find the old row.
     */
    protected String strKeyDBID;
    protected int nKeyReceivedID;
    protected int nKeyLineNumber;
    /**
     * Current column values. After a load, strings hold rtrimmed text, or null where the column
     * was null.
     */
    protected String strDBID;
    protected int nReceivedID;
    protected int nLineNumber;
    protected String strPartNumber;
    protected int nDocumentCount;
    protected int nAcceptedCount;
    protected int nReturnedCount;
    protected String strNotes;

    /**
     * Reads the current row of res, which must have been selected in getSelectList's column order
     * with the cursor already on a row.
     */
    public _CHSC_WHSE_RECEIVEDLINE( ResultSet res ) throws SQLException
    {
        set( res );
    }

    /**
     * Starts a new, unsaved record with empty strings and zero numbers; the clear methods shown
     * make no use of the null connection.
     */
    public _CHSC_WHSE_RECEIVEDLINE() throws SQLException
    {
        clear( null );
        clearKeys( null );
    }

    /**
     * Looks up a column by name, ignoring case, so str must not be null. Numbers come back as
     * decimal text; for example, a LineNumber of 7 gives "7". An unknown name gives null.
     */
    public String get(  String str  )
    {
        if ( str.compareToIgnoreCase( "DBID" ) == 0 )
            return strDBID;
        if ( str.compareToIgnoreCase( "ReceivedID" ) == 0 )
            return "" + nReceivedID;
        if ( str.compareToIgnoreCase( "LineNumber" ) == 0 )
            return "" + nLineNumber;
        if ( str.compareToIgnoreCase( "PartNumber" ) == 0 )
            return strPartNumber;
        if ( str.compareToIgnoreCase( "DocumentCount" ) == 0 )
            return "" + nDocumentCount;
        if ( str.compareToIgnoreCase( "AcceptedCount" ) == 0 )
            return "" + nAcceptedCount;
        if ( str.compareToIgnoreCase( "ReturnedCount" ) == 0 )
            return "" + nReturnedCount;
        if ( str.compareToIgnoreCase( "Notes" ) == 0 )
            return strNotes;
        return null;
    }

    /**
     * Names that match no column are ignored silently. Values pass through the typed setters, so
     * length limits and dirty tracking apply, and numeric text is converted with intOrZero first.
     */
    public void setByName( String str, String strValue )
    {
        if ( str.compareToIgnoreCase( "DBID" ) == 0 )
            setDBID( strValue );
        if ( str.compareToIgnoreCase( "ReceivedID" ) == 0 )
            setReceivedID(  intOrZero( strValue ));
        if ( str.compareToIgnoreCase( "LineNumber" ) == 0 )
            setLineNumber(  intOrZero( strValue ));
        if ( str.compareToIgnoreCase( "PartNumber" ) == 0 )
            setPartNumber( strValue );
        if ( str.compareToIgnoreCase( "DocumentCount" ) == 0 )
            setDocumentCount(  intOrZero( strValue ));
        if ( str.compareToIgnoreCase( "AcceptedCount" ) == 0 )
            setAcceptedCount(  intOrZero( strValue ));
        if ( str.compareToIgnoreCase( "ReturnedCount" ) == 0 )
            setReturnedCount(  intOrZero( strValue ));
        if ( str.compareToIgnoreCase( "Notes" ) == 0 )
            setNotes( strValue );
    }

    /**
     * Same lookup as get(String) but by DB_COL_ index; an index outside 1 to 8 gives null.
     */
    public String get( int n )
    {
        if ( n == DB_COL_DBID )
            return getDBID();
        if ( n == DB_COL_ReceivedID )
            return "" + getReceivedID();
        if ( n == DB_COL_LineNumber )
            return "" + getLineNumber();
        if ( n == DB_COL_PartNumber )
            return getPartNumber();
        if ( n == DB_COL_DocumentCount )
            return "" + getDocumentCount();
        if ( n == DB_COL_AcceptedCount )
            return "" + getAcceptedCount();
        if ( n == DB_COL_ReturnedCount )
            return "" + getReturnedCount();
        if ( n == DB_COL_Notes )
            return getNotes();
        return null;
    }

    /**
     * Returns 32 for DBID and 256 for PartNumber, the same limits the setters pass to
     * testLenAndSet. The -1 marks numbers, Notes and unknown columns.
     */
    public int getFieldLength( int n )
    {
        if ( n == DB_COL_DBID )
            return 32;
        if ( n == DB_COL_ReceivedID )
            return -1;
        if ( n == DB_COL_LineNumber )
            return -1;
        if ( n == DB_COL_PartNumber )
            return 256;
        if ( n == DB_COL_DocumentCount )
            return -1;
        if ( n == DB_COL_AcceptedCount )
            return -1;
        if ( n == DB_COL_ReturnedCount )
            return -1;
        if ( n == DB_COL_Notes )
            return -1;
        return -1;
    }
    public int getFieldLength( String str )
    {
        if ( str.compareToIgnoreCase( "DBID" ) == 0 )
            return 32;
        if ( str.compareToIgnoreCase( "ReceivedID" ) == 0 )
            return -1;
        if ( str.compareToIgnoreCase( "LineNumber" ) == 0 )
            return -1;
        if ( str.compareToIgnoreCase( "PartNumber" ) == 0 )
            return 256;
        if ( str.compareToIgnoreCase( "DocumentCount" ) == 0 )
            return -1;
        if ( str.compareToIgnoreCase( "AcceptedCount" ) == 0 )
            return -1;
        if ( str.compareToIgnoreCase( "ReturnedCount" ) == 0 )
            return -1;
        if ( str.compareToIgnoreCase( "Notes" ) == 0 )
            return -1;
        return -1;
    }

    /**
     * Index-based counterpart of setByName, with the same conversion and change tracking.
     */
    public void set( int n, String strValue )
    {
        if ( n == DB_COL_DBID )
            setDBID( strValue );
        if ( n == DB_COL_ReceivedID )
            setReceivedID( intOrZero( strValue ));
        if ( n == DB_COL_LineNumber )
            setLineNumber( intOrZero( strValue ));
        if ( n == DB_COL_PartNumber )
            setPartNumber( strValue );
        if ( n == DB_COL_DocumentCount )
            setDocumentCount( intOrZero( strValue ));
        if ( n == DB_COL_AcceptedCount )
            setAcceptedCount( intOrZero( strValue ));
        if ( n == DB_COL_ReturnedCount )
            setReturnedCount( intOrZero( strValue ));
        if ( n == DB_COL_Notes )
            setNotes( strValue );
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    /**
     * Static so the queries can use the column list without an instance; this order fixes the
     * column numbers that set(ResultSet) reads.
     */
    static public String getSelectListS()
    {
        return( conditionSelectListS(  "DBID,RECEIVEDID,LINENUMBER,PARTNUMBER,DOCUMENTCOUNT,ACCEPTEDCOUNT,RETURNEDCOUNT,NOTES" ));
    }

    public String getTableName()
    {
        return "CHSC_WHSE_RECEIVEDLINE";
    }
    static public String getTableNameS()
    {
        return "CHSC_WHSE_RECEIVEDLINE";
    }
    /**
     * Resets every column to its empty value and marks the record new; bDirty and the key copies
     * keep their values.
     */
    public void clear( Connection conn ) throws SQLException
    {
        bNew = true;
        strDBID = "";
        nReceivedID = 0;
        nLineNumber = 0;
        strPartNumber = "";
        nDocumentCount = 0;
        nAcceptedCount = 0;
        nReturnedCount = 0;
        strNotes = "";
    }
    /**
     * Resets only the three key columns and marks the record new; the other columns keep their
     * values.
     */
    public void clearKeys( Connection conn )  throws SQLException
    {
        bNew = true;
        strDBID = "";
        nReceivedID = 0;
        nLineNumber = 0;
    }
    /**
     * Loads a row and marks it stored and clean. Trailing blanks are trimmed from each non-null
     * text column, and null strings stay null. The key copies are taken last, so a later update or
     * delete targets exactly this row.
     */
    public void set( ResultSet res ) throws SQLException
    {
        bNew = false;
        bDirty = false;
        strDBID = res.getString( DB_COL_DBID );
        if ( strDBID != null )
        {
            strDBID = StringExtras.rtrim( strDBID );
        }
        nReceivedID = res.getInt( DB_COL_ReceivedID );
        nLineNumber = res.getInt( DB_COL_LineNumber );
        strPartNumber = res.getString( DB_COL_PartNumber );
        if ( strPartNumber != null )
        {
            strPartNumber = StringExtras.rtrim( strPartNumber );
        }
        nDocumentCount = res.getInt( DB_COL_DocumentCount );
        nAcceptedCount = res.getInt( DB_COL_AcceptedCount );
        nReturnedCount = res.getInt( DB_COL_ReturnedCount );
        strNotes = res.getString( DB_COL_Notes );
        if ( strNotes != null )
        {
            strNotes = StringExtras.rtrim( strNotes );
        }

        strKeyDBID = strDBID;
        nKeyReceivedID = nReceivedID;
        nKeyLineNumber = nLineNumber;
    }
    /**
     * Copies the eight column values only; this object's flags and key copies stay as they were.
     * For example, copying a row with LineNumber 5 into an object loaded with LineNumber 2 and
     * then calling update rewrites row 2 with line number 5.
     */
    public void copyAll( _CHSC_WHSE_RECEIVEDLINE obj )
    {
        strDBID = obj.strDBID;
        nReceivedID = obj.nReceivedID;
        nLineNumber = obj.nLineNumber;
        strPartNumber = obj.strPartNumber;
        nDocumentCount = obj.nDocumentCount;
        nAcceptedCount = obj.nAcceptedCount;
        nReturnedCount = obj.nReturnedCount;
        strNotes = obj.strNotes;
    }

    /**
     * Writes all eight columns as a new row. If execute throws, the exception leaves before the
     * key copies and flags change, so the object is still marked new.
     */
    public void insert( Connection conn ) throws SQLException
    {
        preInsert( conn );
        String strQuery = "INSERT INTO " + getTableName() + "("
        + _CHSC_WHSE_RECEIVEDLINE.conditionSelectListS(  "DBID,RECEIVEDID,LINENUMBER,PARTNUMBER,DOCUMENTCOUNT,ACCEPTEDCOUNT,RETURNEDCOUNT,NOTES"  )
        + ")VALUES(?,?,?,?,?,?,?,?)";
        try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
        {
            stmt.setString( DB_COL_DBID, strDBID );
            stmt.setInt( DB_COL_ReceivedID, nReceivedID );
            stmt.setInt( DB_COL_LineNumber, nLineNumber );
            stmt.setString( DB_COL_PartNumber, strPartNumber );
            stmt.setInt( DB_COL_DocumentCount, nDocumentCount );
            stmt.setInt( DB_COL_AcceptedCount, nAcceptedCount );
            stmt.setInt( DB_COL_ReturnedCount, nReturnedCount );
            stmt.setString( DB_COL_Notes, strNotes );

            stmt.execute();
        }
        // Remember the inserted key so that a following update or delete finds this row.
        strKeyDBID = strDBID;
        nKeyReceivedID = nReceivedID;
        nKeyLineNumber = nLineNumber;
        bDirty=false;
        bNew = false;
        postInsert( conn );
    }

    public void update( Connection conn ) throws SQLException
    {
        preUpdate( conn );
        // Every column is written, the key columns included. The WHERE clause uses the key copies
        // from the last load, insert or update.
        String strQuery = "UPDATE " + getTableName()
            + " SET " + _CHSC_WHSE_RECEIVEDLINE.conditionSelectListS(
              "DBID=?,RECEIVEDID=?,LINENUMBER=?,PARTNUMBER=?,DOCUMENTCOUNT=?,ACCEPTEDCOUNT=?,RETURNEDCOUNT=?,NOTES=? " )
                + getWhereFilter( conn );

        try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
        {
            stmt.setString( DB_COL_DBID, strDBID );
            stmt.setInt( DB_COL_ReceivedID, nReceivedID );
            stmt.setInt( DB_COL_LineNumber, nLineNumber );
            stmt.setString( DB_COL_PartNumber, strPartNumber );
            stmt.setInt( DB_COL_DocumentCount, nDocumentCount );
            stmt.setInt( DB_COL_AcceptedCount, nAcceptedCount );
            stmt.setInt( DB_COL_ReturnedCount, nReturnedCount );
            stmt.setString( DB_COL_Notes, strNotes );

            stmt.execute();
            bDirty=false;
            strKeyDBID = strDBID;
            nKeyReceivedID = nReceivedID;
            nKeyLineNumber = nLineNumber;
        }
        postUpdate( conn );
    }

    /**
     * Builds the filter from the key copies rather than the current fields, formatting each value
     * with quote. update appends it after the SET list, and delete appends it after the table
     * name.
     */
    public String getWhereFilter( Connection conn )
    {
        String strQuery =  " WHERE DBID = " + quote( conn, strKeyDBID ) + " AND ReceivedID = " + quote( conn, nKeyReceivedID ) + " AND LineNumber = " + quote( conn, nKeyLineNumber );

        return strQuery;
    }

    /**
     * Removes the row matched by the key copies; the field values remain in the object.
     */
    public void delete( Connection conn ) throws SQLException
    {
        preDelete( conn );
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );

        try( Statement stmt = conn.createStatement() )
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

    public int getReceivedID()
    {
        return nReceivedID;
    }

    public int getLineNumber()
    {
        return nLineNumber;
    }

    public String getPartNumber()
    {
        return strPartNumber;
    }

    public int getDocumentCount()
    {
        return nDocumentCount;
    }

    public int getAcceptedCount()
    {
        return nAcceptedCount;
    }

    public int getReturnedCount()
    {
        return nReturnedCount;
    }

    public String getNotes()
    {
        return strNotes;
    }

    /**
     * Marks the record dirty only when isChange reports a difference. The stored value is whatever
     * testLenAndSet returns for the 32-character limit.
     */
    public void setDBID( String strDBID )
    {
        if ( isChange( this.strDBID, strDBID ))
        {
            this.strDBID = testLenAndSet( strDBID, 32 );
            bDirty=true;
        }
    }

    /**
     * Numeric setters set bDirty only when the value differs, so assigning the same number leaves
     * a clean record clean.
     */
    public void setReceivedID( int nReceivedID )
    {
        if ( this.nReceivedID != nReceivedID )
        {
            this.nReceivedID = nReceivedID;
            bDirty=true;
        }
    }

    public void setLineNumber( int nLineNumber )
    {
        if ( this.nLineNumber != nLineNumber )
        {
            this.nLineNumber = nLineNumber;
            bDirty=true;
        }
    }

    /**
     * PartNumber uses the 256 limit that getFieldLength reports for this column.
     */
    public void setPartNumber( String strPartNumber )
    {
        if ( isChange( this.strPartNumber, strPartNumber ))
        {
            this.strPartNumber = testLenAndSet( strPartNumber, 256 );
            bDirty=true;
        }
    }

    public void setDocumentCount( int nDocumentCount )
    {
        if ( this.nDocumentCount != nDocumentCount )
        {
            this.nDocumentCount = nDocumentCount;
            bDirty=true;
        }
    }

    public void setAcceptedCount( int nAcceptedCount )
    {
        if ( this.nAcceptedCount != nAcceptedCount )
        {
            this.nAcceptedCount = nAcceptedCount;
            bDirty=true;
        }
    }

    public void setReturnedCount( int nReturnedCount )
    {
        if ( this.nReturnedCount != nReturnedCount )
        {
            this.nReturnedCount = nReturnedCount;
            bDirty=true;
        }
    }

    /**
     * Notes passes -1 to testLenAndSet, the same value getFieldLength reports for this column.
     */
    public void setNotes( String strNotes )
    {
        if ( isChange( this.strNotes, strNotes ))
        {
            this.strNotes = testLenAndSet( strNotes, -1 );
            bDirty=true;
        }
    }

    /**
     * Returns every row in select-list order. closeOnCompletion lets the statement close when the
     * caller closes the ResultSet, so the caller owns it and must close it. If the query fails,
     * the statement is closed here before the exception is rethrown.
     */
    static public ResultSet getAllRowsR( Connection conn )  throws SQLException
    {
        Statement stmt = conn.createStatement();
        String strQuery =  "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery( strQuery );
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    /**
     * ReceivedID and LineNumber are always filtered; only DBID can be left open. With a null DBID,
     * a ReceivedID of 12 and a LineNumber of 3, the query ends in WHERE ReceivedID = … AND
     * LineNumber = …, with the values formatted by quote.
     */
    static public ResultSet getMatchingRowsR( Connection conn, String strDBID, int nReceivedID, int nLineNumber )  throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        //
        // A null DBID removes that restriction. Only the first condition
        // uses "WHERE"; later conditions are joined with "AND".
        //
        if (strDBID != null )
        {
            strQuery += strWhere + " DBID = " + quote(conn,strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " ReceivedID = " + quote(conn,nReceivedID);
        strWhere = " AND ";
        strQuery += strWhere + " LineNumber = " + quote(conn,nLineNumber);
        strWhere = " AND ";

        // Same ownership as in getAllRowsR: the statement closes with the returned ResultSet, or
        // here if the query fails.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery( strQuery );
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
}
