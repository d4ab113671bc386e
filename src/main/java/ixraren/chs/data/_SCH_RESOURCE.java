/*
 * Maps one row of the SCH_RESOURCE table, with thirteen columns, to an object that can be loaded,
 * edited, inserted, updated and deleted over JDBC. Rows come from getAllRowsR or getMatchingRowsR
 * and are read by set(ResultSet). Edits made through the typed setters, or by name or index, set
 * the inherited bDirty flag when a value changes. insert and update write every column and then
 * refresh the key snapshot. update and delete find their row through getWhereFilter, which reads
 * that snapshot. On PostgreSQL and Oracle, the column name EXCLUSIVE is wrapped in double quotes
 * in the generated SQL.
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

import norian.sql.RawConnect;

/**
 * Row object for table SCH_RESOURCE, keyed by the pair DBID and ResourceID. It keeps the current
 * column values and, separately, the key values as last loaded, inserted or updated, so that update and
 * delete find the stored row even after the key fields have been edited.
 */
public abstract class _SCH_RESOURCE extends DBObject
{
	//---------------------------------------------------------------------
	// 属性索引
	//---------------------------------------------------------------------
	public static final int DB_COL_DBID         = 1;
	/**
	 * The constants from DBID = 1 through CreateDate = 13 serve as 1-based ResultSet column
	 * positions in set(ResultSet) and as ? parameter positions in insert and update. They must
	 * follow the column order of the select, INSERT and SET lists; reordering one without the
	 * others shifts every value into the wrong column.
	 */
	public static final int DB_COL_ResourceID   = 2;
	public static final int DB_COL_Kind         = 3;
	public static final int DB_COL_Name         = 4;
	public static final int DB_COL_Note         = 5;
	public static final int DB_COL_EXCLUSIVE    = 6;
	public static final int DB_COL_ParentType   = 7;
	public static final int DB_COL_ParentDBID   = 8;
	public static final int DB_COL_ParentID     = 9;
	public static final int DB_COL_UpdateUserID = 10;
	public static final int DB_COL_UpdateDate   = 11;
	public static final int DB_COL_CreateUserID = 12;
	public static final int DB_COL_CreateDate   = 13;

	//---------------------------------------------------------------------
	// 关键的值
	//---------------------------------------------------------------------
	protected String  strKeyDBID;
	/**
	 * Key snapshot used only by getWhereFilter. Only set(ResultSet), insert and update write it. clear and
	 * clearKeys reset the current DBID and ResourceID but leave these as they are.
	 */
	protected int     nKeyResourceID;

	//---------------------------------------------------------------------
	// 所有的值
	//---------------------------------------------------------------------
	protected String  strDBID;
	/**
	 * DBID and ResourceID together form the row key. Editing them changes only these current
	 * values; the row that update or delete targets moves only after a successful load, insert or
	 * update.
	 */
	protected int     nResourceID;
	protected String  strKind;
	protected String  strName;
	protected String  strNote;
	protected String  strEXCLUSIVE;
	protected int     nParentType;
	protected String  strParentDBID;
	protected int     nParentID;
	protected String  strUpdateUserID;
	/**
	 * clear fills both dates from getDBTime. set(ResultSet) stores whatever getTimestamp returns,
	 * which JDBC makes null for an SQL NULL and otherwise a java.sql.Timestamp held as a
	 * java.util.Date.
	 */
	protected Date    dateUpdateDate;
	protected String  strCreateUserID;
	protected Date    dateCreateDate;

	//---------------------------------------------------------------------
	// 构造函数与清空函数
	//---------------------------------------------------------------------

	public _SCH_RESOURCE( ResultSet res ) throws SQLException
	{
		set( res );
	}

	/**
	 * Neither call touches strKeyDBID or nKeyResourceID, so a new object keeps Java defaults there
	 * (null and 0) until it is loaded or inserted. Both calls pass a null connection to getDBTime
	 * through clear.
	 */
	public _SCH_RESOURCE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names are matched case-insensitively, so "resourceid" and "RESOURCEID" both hit ResourceID.
	 * Int columns come back as decimal text (ResourceID 42 gives "42") and dates through getD2S.
	 * An unknown name returns null, and a null name throws NullPointerException at the first
	 * compareToIgnoreCase.
	 */
	public String get(String fieldName)
	{
		if( fieldName.compareToIgnoreCase("DBID") == 0 )
			return( strDBID );
		if( fieldName.compareToIgnoreCase("ResourceID") == 0 )
			return( "" + nResourceID );
		if( fieldName.compareToIgnoreCase("Kind") == 0 )
			return( strKind );
		if( fieldName.compareToIgnoreCase("Name") == 0 )
			return( strName );
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			return( strNote );
		if( fieldName.compareToIgnoreCase("EXCLUSIVE") == 0 )
			return( strEXCLUSIVE );
		if( fieldName.compareToIgnoreCase("ParentType") == 0 )
			return( "" + nParentType );
		if( fieldName.compareToIgnoreCase("ParentDBID") == 0 )
			return( strParentDBID );
		if( fieldName.compareToIgnoreCase("ParentID") == 0 )
			return( "" + nParentID );
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			return( strUpdateUserID );
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			return( getD2S(dateUpdateDate) );
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			return( strCreateUserID );
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			return( getD2S(dateCreateDate) );

		return( null );
	}

	/**
	 * Each branch goes through the typed setter, so change detection, bDirty and the testLenAndSet
	 * limits apply as for direct calls. Int columns pass through intOrZero and dates through
	 * getS2D. At most one branch matches a given name; an unknown name changes nothing and reports
	 * nothing.
	 */
	public void setByName(String fieldName, String strValue)
	{
		if( fieldName.compareToIgnoreCase("DBID") == 0 )
			setDBID( strValue );
		if( fieldName.compareToIgnoreCase("ResourceID") == 0 )
			setResourceID( intOrZero(strValue) );
		if( fieldName.compareToIgnoreCase("Kind") == 0 )
			setKind( strValue );
		if( fieldName.compareToIgnoreCase("Name") == 0 )
			setName( strValue );
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			setNote( strValue );
		if( fieldName.compareToIgnoreCase("EXCLUSIVE") == 0 )
			setEXCLUSIVE( strValue );
		if( fieldName.compareToIgnoreCase("ParentType") == 0 )
			setParentType( intOrZero(strValue) );
		if( fieldName.compareToIgnoreCase("ParentDBID") == 0 )
			setParentDBID( strValue );
		if( fieldName.compareToIgnoreCase("ParentID") == 0 )
			setParentID( intOrZero(strValue) );
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			setUpdateUserID( strValue );
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			setUpdateDate( getS2D(strValue) );
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			setCreateUserID( strValue );
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			setCreateDate( getS2D(strValue) );
	}

	/**
	 * Index counterpart of get(String), reading through the getters. Any index outside 1..13
	 * returns null.
	 */
	public String get( int index )
	{
		if( index == DB_COL_DBID )
			return( getDBID() );
		if( index == DB_COL_ResourceID )
			return( "" + getResourceID() );
		if( index == DB_COL_Kind )
			return( getKind() );
		if( index == DB_COL_Name )
			return( getName() );
		if( index == DB_COL_Note )
			return( getNote() );
		if( index == DB_COL_EXCLUSIVE )
			return( getEXCLUSIVE() );
		if( index == DB_COL_ParentType )
			return( "" + getParentType() );
		if( index == DB_COL_ParentDBID )
			return( getParentDBID() );
		if( index == DB_COL_ParentID )
			return( "" + getParentID() );
		if( index == DB_COL_UpdateUserID )
			return( getUpdateUserID() );
		if( index == DB_COL_UpdateDate )
			return( getD2S(getUpdateDate()) );
		if( index == DB_COL_CreateUserID )
			return( getCreateUserID() );
		if( index == DB_COL_CreateDate )
			return( getD2S(getCreateDate()) );

		return( null );
	}

	/**
	 * Each number equals the limit the matching setter passes to testLenAndSet: 32 for the id and
	 * kind texts, 255 for Name, 1 for EXCLUSIVE, and -1 for Note. Int and date columns, and any
	 * unknown index, also give -1, so keep this table in step with the setters.
	 */
	public int getFieldLength(int index)
	{
		if( index == DB_COL_DBID )
			return( 32 );
		if( index == DB_COL_ResourceID )
			return(-1);
		if( index == DB_COL_Kind )
			return( 32 );
		if( index == DB_COL_Name )
			return( 255 );
		if( index == DB_COL_Note )
			return( -1 );
		if( index == DB_COL_EXCLUSIVE )
			return( 1 );
		if( index == DB_COL_ParentType )
			return(-1);
		if( index == DB_COL_ParentDBID )
			return( 32 );
		if( index == DB_COL_ParentID )
			return(-1);
		if( index == DB_COL_UpdateUserID )
			return( 32 );
		if( index == DB_COL_UpdateDate )
			return(-1);
		if( index == DB_COL_CreateUserID )
			return( 32 );
		if( index == DB_COL_CreateDate )
			return(-1);

		return(-1);
	}

	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name. An unknown name returns
	 * -1, the same value used for columns without a text limit.
	 */
	public int getFieldLength( String fieldName )
	{
		if( fieldName.compareToIgnoreCase("DBID") == 0 )
			return( 32 );
		if( fieldName.compareToIgnoreCase("ResourceID") == 0 )
			return(-1);
		if( fieldName.compareToIgnoreCase("Kind") == 0 )
			return( 32 );
		if( fieldName.compareToIgnoreCase("Name") == 0 )
			return( 255 );
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			return( -1 );
		if( fieldName.compareToIgnoreCase("EXCLUSIVE") == 0 )
			return( 1 );
		if( fieldName.compareToIgnoreCase("ParentType") == 0 )
			return(-1);
		if( fieldName.compareToIgnoreCase("ParentDBID") == 0 )
			return( 32 );
		if( fieldName.compareToIgnoreCase("ParentID") == 0 )
			return(-1);
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			return( 32 );
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			return(-1);
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			return( 32 );
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			return(-1);

		return(-1);
	}

	/**
	 * Index counterpart of setByName, with the same conversions. An index outside 1..13 matches no
	 * branch and is ignored.
	 */
	public void set( int index, String strValue )
	{
		if( index == DB_COL_DBID )
			setDBID( strValue );
		if( index == DB_COL_ResourceID )
			setResourceID( intOrZero(strValue) );
		if( index == DB_COL_Kind )
			setKind( strValue );
		if( index == DB_COL_Name )
			setName( strValue );
		if( index == DB_COL_Note )
			setNote( strValue );
		if( index == DB_COL_EXCLUSIVE )
			setEXCLUSIVE( strValue );
		if( index == DB_COL_ParentType )
			setParentType( intOrZero(strValue) );
		if( index == DB_COL_ParentDBID )
			setParentDBID( strValue );
		if( index == DB_COL_ParentID )
			setParentID( intOrZero(strValue) );
		if( index == DB_COL_UpdateUserID )
			setUpdateUserID( strValue );
		if( index == DB_COL_UpdateDate )
			setUpdateDate( getS2D(strValue) );
		if( index == DB_COL_CreateUserID )
			setCreateUserID( strValue );
		if( index == DB_COL_CreateDate )
			setCreateDate( getS2D(strValue) );
	}

	public String getSelectList()
	{
		return( getSelectListS() );
	}

	public static String getSelectListS()
	{
		// set(ResultSet) reads by position, so this column order must stay DBID first through
		// CREATEDATE thirteenth. EXCLUSIVE is left unquoted here; the row queries in this class
		// substitute the quoted form for PostgreSQL and Oracle.
		return( DBObject.conditionSelectListS("DBID,RESOURCEID,KIND,NAME,NOTE,EXCLUSIVE,PARENTTYPE,PARENTDBID,PARENTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") );
	}

	/**
	 * insert, update and delete take the name from this instance method, and the static row
	 * queries take it from getTableNameS; both must return the same table.
	 */
	public String getTableName()
	{
	return( "SCH_RESOURCE" );
	}

	public static String getTableNameS()
	{
	return( "SCH_RESOURCE" );
	}

	/**
	 * Resets every column and marks the object new, but leaves bDirty and the key snapshot as they
	 * were. Both dates get their own getDBTime(conn) call, while strings become "" and ints 0.
	 */
	public void clear( Connection conn ) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nResourceID = 0;
		strKind = "";
		strName = "";
		strNote = "";
		strEXCLUSIVE = "";
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}

	/**
	 * Only the two key columns and bNew are reset. Kind, Name, the parent fields and the dates
	 * keep their values, so a following insert writes them under whatever keys are set next.
	 */
	public void clearKeys( Connection conn ) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nResourceID = 0;
	}

	//---------------------------------------------------------------------
	// 设置数据项函数
	//---------------------------------------------------------------------

	public void set( ResultSet res ) throws SQLException
	{
		// 所有的字段
		bNew = false;
		// A freshly read row counts as stored and unchanged, so flags are cleared before any
		// column is read.
		bDirty = false;

		// Each text column is passed through StringExtras.rtrim unless the driver returned null; a
		// NULL column stays null rather than becoming "".
		strDBID    = res.getString( DB_COL_DBID );
		if( strDBID != null )
			strDBID = StringExtras.rtrim( strDBID );
		// JDBC getInt returns 0 for SQL NULL, so a NULL ResourceID, ParentType or ParentID cannot
		// be told apart from 0.
		nResourceID    = res.getInt( DB_COL_ResourceID );
		strKind    = res.getString( DB_COL_Kind );
		if( strKind != null )
			strKind = StringExtras.rtrim( strKind );
		strName    = res.getString( DB_COL_Name );
		if( strName != null )
			strName = StringExtras.rtrim( strName );
		strNote    = res.getString( DB_COL_Note );
		if( strNote != null )
			strNote = StringExtras.rtrim( strNote );
		strEXCLUSIVE    = res.getString( DB_COL_EXCLUSIVE );
		if( strEXCLUSIVE != null )
			strEXCLUSIVE = StringExtras.rtrim( strEXCLUSIVE );
		nParentType    = res.getInt( DB_COL_ParentType );
		strParentDBID    = res.getString( DB_COL_ParentDBID );
		if( strParentDBID != null )
			strParentDBID = StringExtras.rtrim( strParentDBID );
		nParentID    = res.getInt( DB_COL_ParentID );
		strUpdateUserID    = res.getString( DB_COL_UpdateUserID );
		if( strUpdateUserID != null )
			strUpdateUserID = StringExtras.rtrim( strUpdateUserID );
		dateUpdateDate    = res.getTimestamp( DB_COL_UpdateDate );
		strCreateUserID    = res.getString( DB_COL_CreateUserID );
		if( strCreateUserID != null )
			strCreateUserID = StringExtras.rtrim( strCreateUserID );
		dateCreateDate    = res.getTimestamp( DB_COL_CreateDate );

		// The snapshot is copied after trimming, so getWhereFilter uses the trimmed DBID.
		strKeyDBID = strDBID;
		nKeyResourceID = nResourceID;
	}

	/**
	 * Copies the thirteen column values only; bNew, bDirty and the key snapshot of this object
	 * stay unchanged, so update or delete still target this object's own stored row. Fields are
	 * assigned directly, so no setter runs, bDirty is not set, and both objects share the same
	 * Date instances.
	 */
	public void copyAll( _SCH_RESOURCE obj )
	{
		strDBID         = obj.strDBID;
		nResourceID     = obj.nResourceID;
		strKind         = obj.strKind;
		strName         = obj.strName;
		strNote         = obj.strNote;
		strEXCLUSIVE    = obj.strEXCLUSIVE;
		nParentType     = obj.nParentType;
		strParentDBID   = obj.strParentDBID;
		nParentID       = obj.nParentID;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate  = obj.dateUpdateDate;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate  = obj.dateCreateDate;
	}

	//---------------------------------------------------------------------
	// 插入表函数
	//---------------------------------------------------------------------

	public void insert( Connection conn ) throws SQLException
	{
		// preInsert runs before the SQL is built, so anything it sets through the setters is
		// included in the written values.
		preInsert(conn);
		// The column list and the thirteen placeholders follow DB_COL order, which the setXxx
		// calls below rely on for parameter positions.
		String strQuery = 
			"INSERT INTO " +
			getTableName() +
			"(" +
			DBObject.conditionSelectListS("DBID,RESOURCEID,KIND,NAME,NOTE,EXCLUSIVE,PARENTTYPE,PARENTDBID,PARENTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
			")" +
			"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// 对 PostgreSQL 和 Oracle 进行特殊的处理
		if( RawConnect.getInstance().isType("PostgreSQL",conn) || RawConnect.getInstance().isType("Oracle",conn) )
			strQuery = StringExtras.replace( strQuery, "EXCLUSIVE", " \"EXCLUSIVE\" " );

		// try-with-resources closes the statement whether execute succeeds or throws.
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setString           ( DB_COL_DBID, strDBID           );
			stmt.setInt              ( DB_COL_ResourceID, nResourceID       );
			stmt.setString           ( DB_COL_Kind, strKind           );
			stmt.setString           ( DB_COL_Name, strName           );
			stmt.setString           ( DB_COL_Note, strNote           );
			stmt.setString           ( DB_COL_EXCLUSIVE, strEXCLUSIVE      );
			stmt.setInt              ( DB_COL_ParentType, nParentType       );
			stmt.setString           ( DB_COL_ParentDBID, strParentDBID     );
			stmt.setInt              ( DB_COL_ParentID, nParentID         );
			stmt.setString           ( DB_COL_UpdateUserID, strUpdateUserID   );
			// 转存日期类型成 Timestamp 类型
			stmt.setTimestamp        ( DB_COL_UpdateDate, dateUpdateDate==null?null:new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString           ( DB_COL_CreateUserID, strCreateUserID   );
			// 转存日期类型成 Timestamp 类型
			stmt.setTimestamp        ( DB_COL_CreateDate, dateCreateDate==null?null:new java.sql.Timestamp( dateCreateDate.getTime() ) );

			stmt.execute();
		}

		// Reached only if execute returned without throwing. On failure the key snapshot, bNew and
		// bDirty stay as they were, and postInsert is not called.
		strKeyDBID = strDBID;
		nKeyResourceID = nResourceID;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update( Connection conn ) throws SQLException
	{
		// SET writes all thirteen columns, keys included, while WHERE uses the snapshot. For
		// example, a row loaded as (A, 5) followed by setResourceID(6) is updated in place to
		// ResourceID 6, after which the snapshot becomes (A, 6).
		preUpdate(conn);
		String strQuery =
			"UPDATE " +
			getTableName() +
			" SET " +
			DBObject.conditionSelectListS("DBID=?,RESOURCEID=?,KIND=?,NAME=?,NOTE=?,EXCLUSIVE=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
			getWhereFilter(conn);

		// 对 PostgreSQL 和 Oracle 进行特殊的处理
		if( RawConnect.getInstance().isType("PostgreSQL",conn) || RawConnect.getInstance().isType("Oracle",conn) )
			strQuery = StringExtras.replace( strQuery, "EXCLUSIVE", " \"EXCLUSIVE\" " );

		// The filter text carries its values inline, so the statement has exactly the thirteen SET
		// placeholders bound below.
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setString           ( DB_COL_DBID, strDBID           );
			stmt.setInt              ( DB_COL_ResourceID, nResourceID       );
			stmt.setString           ( DB_COL_Kind, strKind           );
			stmt.setString           ( DB_COL_Name, strName           );
			stmt.setString           ( DB_COL_Note, strNote           );
			stmt.setString           ( DB_COL_EXCLUSIVE, strEXCLUSIVE      );
			stmt.setInt              ( DB_COL_ParentType, nParentType       );
			stmt.setString           ( DB_COL_ParentDBID, strParentDBID     );
			stmt.setInt              ( DB_COL_ParentID, nParentID         );
			stmt.setString           ( DB_COL_UpdateUserID, strUpdateUserID   );
			// 转存日期类型成 Timestamp 类型
			stmt.setTimestamp        ( DB_COL_UpdateDate, dateUpdateDate==null?null:new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString           ( DB_COL_CreateUserID, strCreateUserID   );
			// 转存日期类型成 Timestamp 类型
			stmt.setTimestamp        ( DB_COL_CreateDate, dateCreateDate==null?null:new java.sql.Timestamp( dateCreateDate.getTime() ) );

			// bDirty and the snapshot are updated only after execute returns. update leaves bNew
			// untouched.
			stmt.execute();

			bDirty = false;
			strKeyDBID = strDBID;
			nKeyResourceID = nResourceID;
		}

		postUpdate(conn);
	}

	/**
	 * Builds literal conditions through quote from the key snapshot, not from the current fields.
	 * It adds no placeholders, which lets update append it to a prepared statement and lets delete
	 * run it on a plain Statement.
	 */
	public String getWhereFilter( Connection conn )
	{
		String strQuery =
			" WHERE DBID = " + quote(conn,strKeyDBID) + " " +
			"AND ResourceID = " + quote(conn,nKeyResourceID);

		return( strQuery );
	}

	/**
	 * A plain Statement is used because the filter contains no placeholders. Afterwards bDirty is
	 * cleared, but bNew and the key snapshot keep their values.
	 */
	public void delete( Connection conn ) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute( strQuery );
		}

		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return( strDBID );
	}

	public int getResourceID()
	{
		return( nResourceID );
	}

	public String getKind()
	{
		return( strKind );
	}

	public String getName()
	{
		return( strName );
	}

	public String getNote()
	{
		return( strNote );
	}

	public String getEXCLUSIVE()
	{
		return( strEXCLUSIVE );
	}

	public int getParentType()
	{
		return( nParentType );
	}

	public String getParentDBID()
	{
		return( strParentDBID );
	}

	public int getParentID()
	{
		return( nParentID );
	}

	public String getUpdateUserID()
	{
		return( strUpdateUserID );
	}

	/**
	 * Returns the stored Date object itself, which may be null after loading an SQL NULL.
	 */
	public java.util.Date getUpdateDate()
	{
		return( dateUpdateDate );
	}

	public String getCreateUserID()
	{
		return( strCreateUserID );
	}

	public java.util.Date getCreateDate()
	{
		return( dateCreateDate );
	}

	//---------------------------------------------------------------------
	// 设置数据项函数
	//---------------------------------------------------------------------

	public void setDBID( String strDBID )
	{
		// Nothing changes, bDirty included, when isChange reports no difference. The limit 32
		// matches getFieldLength for DBID.
		if( isChange(this.strDBID, strDBID) )
			{ this.strDBID = testLenAndSet(strDBID,32); bDirty = true; }
	}

	/**
	 * Int setters compare directly, so setting the same number leaves bDirty as it was.
	 */
	public void setResourceID( int nResourceID )
	{
		if( this.nResourceID != nResourceID )
			{ this.nResourceID = nResourceID; bDirty = true; }
	}

	public void setKind( String strKind )
	{
		if( isChange(this.strKind, strKind) )
			{ this.strKind = testLenAndSet(strKind,32); bDirty = true; }
	}

	public void setName( String strName )
	{
		if( isChange(this.strName, strName) )
			{ this.strName = testLenAndSet(strName,255); bDirty = true; }
	}

	public void setNote( String strNote )
	{
		// Note passes -1, the same value getFieldLength reports for it.
		if( isChange(this.strNote, strNote) )
			{ this.strNote = testLenAndSet(strNote,-1); bDirty = true; }
	}

	public void setEXCLUSIVE( String strEXCLUSIVE )
	{
		if( isChange(this.strEXCLUSIVE, strEXCLUSIVE) )
			{ this.strEXCLUSIVE = testLenAndSet(strEXCLUSIVE,1); bDirty = true; }
	}

	public void setParentType( int nParentType )
	{
		if( this.nParentType != nParentType )
			{ this.nParentType = nParentType; bDirty = true; }
	}

	public void setParentDBID( String strParentDBID )
	{
		if( isChange(this.strParentDBID, strParentDBID) )
			{ this.strParentDBID = testLenAndSet(strParentDBID,32); bDirty = true; }
	}

	public void setParentID( int nParentID )
	{
		if( this.nParentID != nParentID )
			{ this.nParentID = nParentID; bDirty = true; }
	}

	public void setUpdateUserID( String strUpdateUserID )
	{
		if( isChange(this.strUpdateUserID, strUpdateUserID) )
			{ this.strUpdateUserID = testLenAndSet(strUpdateUserID,32); bDirty = true; }
	}

	public void setUpdateDate( java.util.Date dateUpdateDate )
	{
		// Date setters store the given reference without testLenAndSet, so later changes to that
		// Date object show through this field.
		if( isChange(this.dateUpdateDate, dateUpdateDate) )
			{ this.dateUpdateDate = dateUpdateDate; bDirty = true; }
	}

	public void setCreateUserID( String strCreateUserID )
	{
		if( isChange(this.strCreateUserID, strCreateUserID) )
			{ this.strCreateUserID = testLenAndSet(strCreateUserID,32); bDirty = true; }
	}

	public void setCreateDate( java.util.Date dateCreateDate )
	{
		if( isChange(this.dateCreateDate, dateCreateDate) )
			{ this.dateCreateDate = dateCreateDate; bDirty = true; }
	}

	//---------------------------------------------------------------------
	// 获取结果集合
	//---------------------------------------------------------------------

	/**
	 ** 获取表中所有行。
	 **
	 ** @return 返回结果集合，需要由调用者管理（关闭）这个结果集合
	 **/
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// With closeOnCompletion, closing the returned ResultSet also closes this statement, so
		// the caller manages only the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();

		// 对 PostgreSQL 和 Oracle 进行特殊的处理
		if( RawConnect.getInstance().isType("PostgreSQL",conn) || RawConnect.getInstance().isType("Oracle",conn) )
			strQuery = StringExtras.replace( strQuery, "EXCLUSIVE", " \"EXCLUSIVE\" " );

		try
		{
			return( stmt.executeQuery(strQuery) );
		}
		catch( SQLException e )
		{
			// No ResultSet exists to trigger closeOnCompletion, so the statement is closed here
			// before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 ** 获取匹配的行列表。
	 **
	 ** @return 返回结果集合，需要调用者管理（关闭）这个结果集合
	 **/
	public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nResourceID ) throws SQLException
	{
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so
		// conditions chain correctly whichever ones are present.
		String strWhere = " WHERE ";

		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();

		// 对 PostgreSQL 和 Oracle 进行特殊的处理
		if( RawConnect.getInstance().isType("PostgreSQL",conn) || RawConnect.getInstance().isType("Oracle",conn) )
			strQuery = StringExtras.replace( strQuery, "EXCLUSIVE", " \"EXCLUSIVE\" " );

		// A null strDBID drops the DBID condition. For example, (null, 7) selects every row whose
		// ResourceID is 7, across all DBID values.
		if( strDBID != null )
		{
			strQuery += strWhere + " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		// ResourceID is an int and is always filtered on; passing 0 matches only rows whose
		// ResourceID is 0.
		strQuery += strWhere + " ResourceID = " + quote(conn,nResourceID);
		strWhere = " AND ";

		// The statement is created only after the query text is complete. closeOnCompletion ties
		// its lifetime to the returned ResultSet, as in getAllRowsR.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch( SQLException e )
		{
			stmt.close();
			throw e;
		}
	}

}
