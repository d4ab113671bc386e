/*
 * Maps one row of the TX_DOWNLOAD table onto fields and moves it to and from the database through
 * JDBC. Rows come in through set(ResultSet), fed by the ResultSet constructor or by the static
 * getAllRowsR and getMatchingRowsR queries. They change through setters that raise bDirty only on
 * a real change, and go back out through insert, update or delete, each wrapped in the pre and
 * post calls of DBObject. The key pair DBID and TXID is mirrored in separate key fields, so the
 * WHERE clause always targets the row as last read or written.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

abstract public class _TX_DOWNLOAD extends DBObject
{

	/**
	 * Positions 1 to 9 follow the order of the select list and of the INSERT column list, so they
	 * serve both as ResultSet column indexes and as PreparedStatement parameter indexes;
	 * reordering one without the others binds values to the wrong columns.
	 */
	final static public int DB_COL_DBID = 1;
	final static public int DB_COL_TXID = 2;
	final static public int DB_COL_Grouping = 3;
	final static public int DB_COL_ManufacturerID = 4;
	final static public int DB_COL_DistributorID = 5;
	final static public int DB_COL_LastUserID = 6;
	final static public int DB_COL_LastDate = 7;
	final static public int DB_COL_OMTA = 8;
	final static public int DB_COL_Reason = 9;

	/**
	 * Key as last loaded, inserted or updated; getWhereFilter uses these, not the current fields, so update
	 * and delete still reach the stored row after setDBID or setTXID.
	 */
	protected String strKeyDBID;

	/**
	 * TXID half of the stored key; set together with strKeyDBID after set(ResultSet), insert and
	 * update.
	 */
	protected int nKeyTXID;

	protected String strDBID;

	protected int nTXID;

	protected String strGrouping;

	protected String strManufacturerID;

	protected String strDistributorID;

	protected String strLastUserID;

	protected Date dateLastDate;

	/**
	 * Binary column; the name and column-number accessors skip it (get returns null, the setters
	 * ignore it), so it is reached only through getOMTA and setOMTA.
	 */
	protected byte [] byteOMTA;

	protected String strReason;

	/**
	 * The ResultSet must be on a current row whose columns are in getSelectListS order; the object
	 * starts as not new and not dirty.
	 */
	public _TX_DOWNLOAD( ResultSet res ) throws SQLException
	{
		super();
		set(res);
	}


	/**
	 * Gives a blank record marked new; the stored key fields are left at their Java defaults (null
	 * and 0) until an insert, update or set(ResultSet) fills them.
	 */
	public _TX_DOWNLOAD() throws SQLException
	{
		super();
		clear(null);
		clearKeys(null);
	}


	/**
	 * Matches the name case-insensitively and returns the value as text, e.g. TXID 42 gives "42"
	 * and LastDate goes through getD2S; OMTA and unknown names give null, and a null name throws
	 * NullPointerException.
	 */
	public String get( String strName )
	{
		if (strName.compareToIgnoreCase("DBID") ==0) return strDBID;
		if (strName.compareToIgnoreCase("TXID") ==0) return ""+nTXID;
		if (strName.compareToIgnoreCase("Grouping") ==0) return strGrouping;
		if (strName.compareToIgnoreCase("ManufacturerID") ==0) return strManufacturerID;
		if (strName.compareToIgnoreCase("DistributorID") ==0) return strDistributorID;
		if (strName.compareToIgnoreCase("LastUserID") ==0) return strLastUserID;
		if (strName.compareToIgnoreCase("LastDate") ==0) return getD2S(dateLastDate);
		if (strName.compareToIgnoreCase("OMTA") ==0) return null;
		if (strName.compareToIgnoreCase("Reason") ==0) return strReason;
		return null;
	}   


	/**
	 * Names are checked one after another without else, but they are distinct, so at most one
	 * setter runs; TXID text is parsed with intOrZero, LastDate with getS2D, and OMTA or unknown
	 * names are ignored.
	 */
	public void setByName( String strName, String strValue )
	{
		if (strName.compareToIgnoreCase("DBID") ==0) setDBID(strValue);
		if (strName.compareToIgnoreCase("TXID") ==0) setTXID(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Grouping") ==0) setGrouping(strValue);
		if (strName.compareToIgnoreCase("ManufacturerID") ==0) setManufacturerID(strValue);
		if (strName.compareToIgnoreCase("DistributorID") ==0) setDistributorID(strValue);
		if (strName.compareToIgnoreCase("LastUserID") ==0) setLastUserID(strValue);
		if (strName.compareToIgnoreCase("LastDate") ==0) setLastDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("Reason") ==0) setReason(strValue);
	}   

	/**
	 * Column-number form of get(String); index 8 (OMTA) and out-of-range numbers fall through to
	 * null.
	 */
	public String get( int nCol )
	{
		if (nCol == DB_COL_DBID) return getDBID();
		if (nCol == DB_COL_TXID) return ""+getTXID();
		if (nCol == DB_COL_Grouping) return getGrouping();
		if (nCol == DB_COL_ManufacturerID) return getManufacturerID();
		if (nCol == DB_COL_DistributorID) return getDistributorID();
		if (nCol == DB_COL_LastUserID) return getLastUserID();
		if (nCol == DB_COL_LastDate) return getD2S(getLastDate());
		if (nCol == DB_COL_Reason) return getReason();
		return null;
	}


	/**
	 * 32 is the same limit each string setter passes to testLenAndSet; -1 marks numeric, date,
	 * binary and unbounded columns.
	 */
	public int getFieldLength( int nCol )
	{
		if (nCol == DB_COL_DBID) return 32;
		if (nCol == DB_COL_TXID) return -1;
		if (nCol == DB_COL_Grouping) return 32;
		if (nCol == DB_COL_ManufacturerID) return 32;
		if (nCol == DB_COL_DistributorID) return 32;
		if (nCol == DB_COL_LastUserID) return 32;
		if (nCol == DB_COL_LastDate) return -1;
		if (nCol == DB_COL_OMTA) return -1;
		if (nCol == DB_COL_Reason) return -1;
		return -1;
	}


	public int getFieldLength( String strName )
	{
		if (strName.compareToIgnoreCase("DBID") ==0) return 32;
		if (strName.compareToIgnoreCase("TXID") ==0) return -1;
		if (strName.compareToIgnoreCase("Grouping") ==0) return 32;
		if (strName.compareToIgnoreCase("ManufacturerID") ==0) return 32;
		if (strName.compareToIgnoreCase("DistributorID") ==0) return 32;
		if (strName.compareToIgnoreCase("LastUserID") ==0) return 32;
		if (strName.compareToIgnoreCase("LastDate") ==0) return -1;
		if (strName.compareToIgnoreCase("OMTA") ==0) return -1;
		if (strName.compareToIgnoreCase("Reason") ==0) return -1;
		return -1;
	}


	/**
	 * Column-number form of setByName, with the same parsing and the same silent skip of OMTA and
	 * unknown indexes.
	 */
	public void set( int nCol, String strValue )
	{
		if (nCol == DB_COL_DBID) setDBID(strValue);
		if (nCol == DB_COL_TXID) setTXID(intOrZero(strValue));
		if (nCol == DB_COL_Grouping) setGrouping(strValue);
		if (nCol == DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (nCol == DB_COL_DistributorID) setDistributorID(strValue);
		if (nCol == DB_COL_LastUserID) setLastUserID(strValue);
		if (nCol == DB_COL_LastDate) setLastDate(getS2D(strValue));
		if (nCol == DB_COL_Reason) setReason(strValue);
	}


	public String getSelectList()
	{ 
		return getSelectListS(); 
	}

	/**
	 * Static so queries can be built without an instance; this column order must stay in step with
	 * the DB_COL constants.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,TXID,GROUPING,MANUFACTURERID,DISTRIBUTORID,LASTUSERID,LASTDATE,OMTA,REASON" );
	}

	public String getTableName()
	{
		return "TX_DOWNLOAD";
	}

	public static String getTableNameS()
	{
		return "TX_DOWNLOAD";
	}

	/**
	 * Resets every field and marks the record new, but leaves bDirty and the stored key fields as
	 * they were; LastDate is filled from getDBTime(conn) rather than left null.
	 */
	public void clear( Connection conn ) throws SQLException
	{
		bNew = true;
		this.strDBID="";
		this.nTXID=0;
		this.strGrouping="";
		this.strManufacturerID="";
		this.strDistributorID="";
		this.strLastUserID="";
		this.dateLastDate= getDBTime(conn);
		this.byteOMTA= new byte[0];
		this.strReason="";
	}

	public void clearKeys( Connection conn ) throws SQLException
	{
		bNew = true;
		this.strDBID="";
		this.nTXID=0;
	}


	/**
	 * Reads by position and right-trims each string column, so trailing padding is dropped while a
	 * null column stays null; OMTA is read through getBLOB at index 8. Copying the key at the end
	 * lets a later update or delete reach this row even after the key fields are changed.
	 */
	public void set( ResultSet res ) throws SQLException
	{
		bNew = false;
		bDirty = false;
		this.strDBID = res.getString(DB_COL_DBID);
		if (this.strDBID !=null) this.strDBID = StringExtras.rtrim(this.strDBID);
		this.nTXID = res.getInt(DB_COL_TXID);
		this.strGrouping = res.getString(DB_COL_Grouping);
		if (this.strGrouping !=null) this.strGrouping = StringExtras.rtrim(this.strGrouping);
		this.strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (this.strManufacturerID !=null) this.strManufacturerID = StringExtras.rtrim(this.strManufacturerID);
		this.strDistributorID = res.getString(DB_COL_DistributorID);
		if (this.strDistributorID !=null) this.strDistributorID = StringExtras.rtrim(this.strDistributorID);
		this.strLastUserID = res.getString(DB_COL_LastUserID);
		if (this.strLastUserID !=null) this.strLastUserID = StringExtras.rtrim(this.strLastUserID);
		this.dateLastDate = res.getTimestamp(DB_COL_LastDate);
		this.byteOMTA = getBLOB(res,8);
		this.strReason = res.getString(DB_COL_Reason);
		if (this.strReason !=null) this.strReason = StringExtras.rtrim(this.strReason);
		strKeyDBID = strDBID;
		nKeyTXID = nTXID;
	}

	/**
	 * Copies only the nine column fields, not bNew, bDirty or the stored key; the OMTA array is
	 * shared by reference, so changing its contents affects both objects.
	 */
	public void copyAll( _TX_DOWNLOAD obj )
	{
		this.strDBID = obj.strDBID;
		this.nTXID = obj.nTXID;
		this.strGrouping = obj.strGrouping;
		this.strManufacturerID = obj.strManufacturerID;
		this.strDistributorID = obj.strDistributorID;
		this.strLastUserID = obj.strLastUserID;
		this.dateLastDate = obj.dateLastDate;
		this.byteOMTA = obj.byteOMTA;
		this.strReason = obj.strReason;
	}


	/**
	 * Binds all nine columns, sending a null LastDate as SQL NULL. If execute throws, the flags
	 * and stored key stay as they were and postInsert is not called.
	 */
	public void insert( Connection conn ) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,TXID,GROUPING,MANUFACTURERID,DISTRIBUTORID,LASTUSERID,LASTDATE,OMTA,REASON") + ")VALUES(?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery) ) {		
			stmt.setString(DB_COL_DBID,this.strDBID);
			stmt.setInt(DB_COL_TXID,this.nTXID);
			stmt.setString(DB_COL_Grouping,this.strGrouping);
			stmt.setString(DB_COL_ManufacturerID,this.strManufacturerID);
			stmt.setString(DB_COL_DistributorID,this.strDistributorID);
			stmt.setString(DB_COL_LastUserID,this.strLastUserID);
			stmt.setTimestamp(DB_COL_LastDate,dateLastDate==null ? null : new java.sql.Timestamp(this.dateLastDate.getTime()));
			stmt.setBytes(DB_COL_OMTA,this.byteOMTA);
			stmt.setString(DB_COL_Reason,this.strReason);
			stmt.execute();
		}  // try w resource

		// From here on, update and delete target the key just written.
		strKeyDBID = strDBID;
		nKeyTXID = nTXID; 
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * SET rewrites every column including the key, while the WHERE clause uses the stored key, so
	 * a key change moves the row: loaded as DBID A, TXID 1, then setTXID(2) and update gives WHERE
	 * DBID = A AND TXID = 1, the row becomes TXID 2, and the stored key follows.
	 */
	public void update( Connection conn ) throws SQLException
	{
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,TXID=?,GROUPING=?,MANUFACTURERID=?,DISTRIBUTORID=?,LASTUSERID=?,LASTDATE=?,OMTA=?,REASON=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery) ) {		
			stmt.setString(DB_COL_DBID,this.strDBID);
			stmt.setInt(DB_COL_TXID,this.nTXID);
			stmt.setString(DB_COL_Grouping,this.strGrouping);
			stmt.setString(DB_COL_ManufacturerID,this.strManufacturerID);
			stmt.setString(DB_COL_DistributorID,this.strDistributorID);
			stmt.setString(DB_COL_LastUserID,this.strLastUserID);
			stmt.setTimestamp(DB_COL_LastDate,dateLastDate==null ? null : new java.sql.Timestamp(this.dateLastDate.getTime()));
			stmt.setBytes(DB_COL_OMTA,this.byteOMTA);
			stmt.setString(DB_COL_Reason,this.strReason);
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyTXID = nTXID;
		}  // try w resource
		postUpdate(conn);
	}

	/**
	 * Both key values are embedded as literals through quote(conn, ...), not bound as parameters;
	 * update and delete share this filter.
	 */
	public String getWhereFilter( Connection conn)
	{
		String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND TXID = " + quote(conn,nKeyTXID);
		return strQuery;
	}


	/**
	 * A plain Statement is enough because the filter already holds quoted literals; afterwards
	 * bNew stays false and the stored key is kept.
	 */
	public void delete( Connection conn ) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement() ) {		
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return this.strDBID;
	}

	public int getTXID()
	{
		return this.nTXID;
	}

	public String getGrouping()
	{
		return this.strGrouping;
	}

	public String getManufacturerID()
	{
		return this.strManufacturerID;
	}

	public String getDistributorID()
	{
		return this.strDistributorID;
	}

	public String getLastUserID()
	{
		return this.strLastUserID;
	}

	public Date getLastDate()
	{
		return this.dateLastDate;
	}

	public byte[] getOMTA()
	{
		return this.byteOMTA;
	}

	public String getReason()
	{
		return this.strReason;
	}


	/**
	 * Each string setter acts only when isChange reports a difference, so assigning the current
	 * value leaves bDirty unchanged; the new value passes through testLenAndSet with the column
	 * limit of 32.
	 */
	public void setDBID( String strDBID )
	{
		if (this.isChange(this.strDBID,strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32) ;
			bDirty = true;
		}
	}

	/**
	 * Plain int comparison, so no length check applies.
	 */
	public void setTXID( int nTXID )
	{
		if (this.nTXID !=nTXID)
		{
			this.nTXID = nTXID ;
			bDirty = true;
		}
	}

	public void setGrouping( String strGrouping )
	{
		if (this.isChange(this.strGrouping,strGrouping))
		{
			this.strGrouping = testLenAndSet(strGrouping, 32) ;
			bDirty = true;
		}
	}

	public void setManufacturerID( String strManufacturerID )
	{
		if (this.isChange(this.strManufacturerID,strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32) ;
			bDirty = true;
		}
	}

	public void setDistributorID( String strDistributorID )
	{
		if (this.isChange(this.strDistributorID,strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32) ;
			bDirty = true;
		}
	}

	public void setLastUserID( String strLastUserID )
	{
		if (this.isChange(this.strLastUserID,strLastUserID))
		{
			this.strLastUserID = testLenAndSet(strLastUserID, 32) ;
			bDirty = true;
		}
	}

	public void setLastDate( Date dateLastDate )
	{
		if (this.isChange(this.dateLastDate,dateLastDate))
		{
			this.dateLastDate = dateLastDate ;
			bDirty = true;
		}
	}

	/**
	 * Stores the caller's array itself, so later changes to that array change this record without
	 * raising bDirty.
	 */
	public void setOMTA( byte[] byteOMTA )
	{
		if (this.isChange(this.byteOMTA,byteOMTA))
		{
			this.byteOMTA = byteOMTA ;
			bDirty = true;
		}
	}

	/**
	 * The -1 limit matches getFieldLength for Reason.
	 */
	public void setReason( String strReason )
	{
		if (this.isChange(this.strReason,strReason))
		{
			this.strReason = testLenAndSet(strReason, -1) ;
			bDirty = true;
		}
	}


	/**
	 * With closeOnCompletion the statement closes once the returned ResultSet is closed, so the
	 * caller must close it; if the query fails the statement is closed here before the exception
	 * is rethrown.
	 */
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops the DBID condition, while TXID is always filtered: (null, 5) selects
	 * every row with TXID 5, ("A", 5) only the row with DBID A and TXID 5. Statement handling
	 * matches getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nTXID ) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery = strQuery + strWhere + " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " TXID = " + quote(conn,nTXID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
