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

// Hello Emacs, this is -*-Java-*-

/********************************************************************************/
/**																				*/
/** This is a generated file containing table definitions for the database table */
/** OSW_SESSION_REPRESENTATIVE which should not be modified							*/
/**																				*/
/********************************************************************************/


public abstract class _OSW_SESSION_REPRESENTATIVE extends DBObject
{

	/************************************************************************/
	/**																	  */
	/** Column indexes														  */
	/**																	  */
	/************************************************************************/

	public static final int DB_COL_RepresentativeID = 1;
	/**
	 * Each DB_COL value is both the 1-based column position in the select list and the JDBC
	 * parameter index in insert and update. Renumbering one means reordering all three column
	 * lists to match.
	 */
	public static final int DB_COL_SessionID = 2;
	public static final int DB_COL_ExternalHost = 3;
	public static final int DB_COL_CreateDate = 4;
	public static final int DB_COL_UpdateDate = 5;
	public static final int DB_COL_HitCount = 6;
	public static final int DB_COL_Status = 7;

	/************************************************************************/
	/**																	  */
	/** Protected Data														  */
	/**																	  */
	/************************************************************************/

	protected String			strKeyRepresentativeID;
	/**
	 * The key copies hold the primary key as last read, inserted or updated. getWhereFilter uses them
	 * rather than the current values, so changing RepresentativeID or SessionID and then calling
	 * update rewrites the row found under the old key.
	 */
	protected int			nKeySessionID;

	protected String			strRepresentativeID;
	protected int			nSessionID;
	protected String			strExternalHost;
	protected Date			dateCreateDate;
	protected Date			dateUpdateDate;
	protected int			nHitCount;
	protected String			strStatus;


	/************************************************************************/
	/**																	  */
	/** CONSTRUCTORS														 */
	/**																	  */
	/************************************************************************/

	public _OSW_SESSION_REPRESENTATIVE(ResultSet rs) throws SQLException {
		set(rs);
	}

	/**
	 * clear marks the object new and stamps both dates. strKeyRepresentativeID stays null and
	 * nKeySessionID stays 0 until set(rs), insert or update records real keys.
	 */
	public _OSW_SESSION_REPRESENTATIVE() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/************************************************************************/
	/**																	  */
	/** Generic get and set methods											*/
	/**																	  */
	/************************************************************************/

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/** get returns the data in the named column as a string				  */
	/**																	  */
	/** @param strField name of field in this dbtable						  */
	/**																	  */
	/**	@return a string and null if the name is unknown						*/
	/**																	  */
	/** ----------------------------------------------------------------	**/

	public String get(String strField) {

		/* figure out which name field is asked for */

		if (strField.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
		else if (strField.compareToIgnoreCase("SessionID") == 0) return "" + nSessionID;
		else if (strField.compareToIgnoreCase("ExternalHost") == 0) return strExternalHost;
		else if (strField.compareToIgnoreCase("CreateDate") == 0) return getD2S( dateCreateDate);
		else if (strField.compareToIgnoreCase("UpdateDate") == 0) return getD2S( dateUpdateDate);
		else if (strField.compareToIgnoreCase("HitCount") == 0) return "" + nHitCount;
		else if (strField.compareToIgnoreCase("Status") == 0) return strStatus;
		else return null;
	} // end of get

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/** setByName sets the data in the named column to strData				  */
	/**																	  */
	/** @param strField name of field in this table							  */
	/** @param strData data to set											*/
	/**																	  */
	/** ----------------------------------------------------------------	**/

	public void setByName(String strField, String strData) {

		/* figure out which name field is asked for */

		if (strField.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(strData);
		// The names are distinct, so at most one branch matches. An unknown name changes nothing.
		// A null strField throws NullPointerException.
		if (strField.compareToIgnoreCase("SessionID") == 0) setSessionID(intOrZero(strData));
		if (strField.compareToIgnoreCase("ExternalHost") == 0) setExternalHost(strData);
		if (strField.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strData));
		if (strField.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strData));
		if (strField.compareToIgnoreCase("HitCount") == 0) setHitCount(intOrZero(strData));
		if (strField.compareToIgnoreCase("Status") == 0) setStatus(strData);
	} // end of setByName

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	get returns the element as a String								*/
	/**																	  */
	/**  @param iField # of element to get									*/
	/**	@return a string and null if the index is unknown					*/
	/**																	  */
	/**	----------------------------------------------------------------	**/

	public String get(int iField) {
		// Indexes follow the DB_COL constants. SessionID and HitCount are always returned as
		// decimal text, never null. Any index outside 1 to 7 returns null.
		switch ( iField )
		{
			case 1:
				{
					return getRepresentativeID();
				}
			case 2:
				{
					return "" + getSessionID();
				}
			case 3:
				{
					return getExternalHost();
				}
			case 4:
				{
					return getD2S( getCreateDate() );
				}
			case 5:
				{
					return getD2S( getUpdateDate() );
				}
			case 6:
				{
					return "" + getHitCount();
				}
			case 7:
				{
					return getStatus();
				}
			default:
				{
					return null;
				}
		}
	}

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	getFieldLength returns the length of the specified column		   */
	/**																	  */
	/**  @param iField # of element										 */
	/**	@return length of specified column, -1 if not limited				*/
	/**																	  */
	/**	----------------------------------------------------------------	**/

	public int getFieldLength(int iField) {
		// These limits must agree with getFieldLength(String) and with the lengths passed to
		// testLenAndSet in the setters. -1 marks the numeric and date columns.
		switch ( iField )
		{
			case 1:
				{
					return 32;
				}
			case 2:
				{
					return -1;
				}
			case 3:
				{
					return 64;
				}
			case 4:
				{
					return -1;
				}
			case 5:
				{
					return -1;
				}
			case 6:
				{
					return -1;
				}
			case 7:
				{
					return 1;
				}
			default:
				{
					return -1;
				}
		}
	}

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	gets the length of the specified field name						  */
	/**																	  */
	/**	----------------------------------------------------------------	**/

	public int getFieldLength(String strField) {

		/* figure out which name field is asked for */

		if (strField.compareToIgnoreCase("RepresentativeID") == 0) return 32;
		else if (strField.compareToIgnoreCase("SessionID") == 0) return -1;
		else if (strField.compareToIgnoreCase("ExternalHost") == 0) return 64;
		else if (strField.compareToIgnoreCase("CreateDate") == 0) return -1;
		else if (strField.compareToIgnoreCase("UpdateDate") == 0) return -1;
		else if (strField.compareToIgnoreCase("HitCount") == 0) return -1;
		else if (strField.compareToIgnoreCase("Status") == 0) return 1;
		else return -1;
	} // end of getFieldLength

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	sets one of the elements with the string passed as parameter		*/
	/**																	  */
	/**  @param iField # to set											   */
	/**  @param strData is a string										  */
	/**																	  */
	/**	----------------------------------------------------------------	**/

	public void set(int iField, String strData) {
		// An index outside 1 to 7 is ignored. All values go through the same setters, so dirty
		// tracking and length limits still apply.
		switch ( iField )
		{
			case 1:
				setRepresentativeID(strData);
				break;
			case 2:
				setSessionID(intOrZero(strData));
				break;
			case 3:
				setExternalHost(strData);
				break;
			case 4:
				setCreateDate(getS2D(strData));
				break;
			case 5:
				setUpdateDate(getS2D(strData));
				break;
			case 6:
				setHitCount(intOrZero(strData));
				break;
			case 7:
				setStatus(strData);
				break;
		} /* end of switch */
	}

	/************************************************************************/
	/**																	  */
	/** Selectlist stuff													   */
	/**																	  */
	/************************************************************************/

	public String getSelectList() { return getSelectListS(); }

	public static String getSelectListS() {

		// This order must follow the DB_COL numbering, because set(rs) reads the result by
		// position, not by name.
		String strBase =
			"REPRESENTATIVEID,"
			+ "SESSIONID,"
			+ "EXTERNALHOST,"
			+ "CREATEDATE,"
			+ "UPDATEDATE,"
			+ "HITCOUNT,"
			+ "STATUS";

		// The insert and update column lists go through the same conditioning, so all statements
		// name columns the same way.
		return conditionSelectListS(strBase);
	} // end of getSelectListS

	public String getTableName() { return getTableNameS(); }

	public static String getTableNameS() {

		return "OSW_SESSION_REPRESENTATIVE";
	}

	/************************************************************************/
	/**																	  */
	/**	These methods clear the internal data. Any data which was present	 */
	/**	 in the object before is lost.										 */
	/**																	  */
	/**	They also set the "I am a new object" flag							 */
	/**																	  */
	/************************************************************************/

	public void clear(Connection conn) throws SQLException{
		// bDirty is not touched here, so a cleared object keeps whatever dirty state it had.
		bNew = true;
		strRepresentativeID = "";
		nSessionID = 0;
		strExternalHost = "";
		dateCreateDate = getDBTime(conn);
		dateUpdateDate = getDBTime(conn);
		nHitCount = 0;
		strStatus = "";
	} // end of clear

	public void clearKeys(Connection conn) throws SQLException{
		bNew = true;
		strRepresentativeID = "";
		nSessionID = 0;
	} // end of clearKeys

	/************************************************************************/
	/*																	  */
	/* This method loads the table with values from the database		  */
	/* invokation is: set(rs)											  */
	/*																	  */
	/* The result set rs is positioned on the record which to read		  */
	/*																	  */
	/* This object is marked as a known object							  */
	/*																	  */
	/************************************************************************/

	public void set(ResultSet rs) throws SQLException {
		// Loading marks the object known and clean. A NULL text column stays null, while a NULL
		// SessionID or HitCount reads as 0 per getInt.
		bNew = false;
		bDirty = false;
		strRepresentativeID					= rs.getString(DB_COL_RepresentativeID);
		if ( strRepresentativeID != null ) {
			// Only trailing spaces are removed; leading ones are kept.
			strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		}
		nSessionID							= rs.getInt(DB_COL_SessionID);
		strExternalHost						= rs.getString(DB_COL_ExternalHost);
		if ( strExternalHost != null ) {
			strExternalHost = StringExtras.rtrim(strExternalHost);
		}
		dateCreateDate						= rs.getTimestamp(DB_COL_CreateDate);
		dateUpdateDate						= rs.getTimestamp(DB_COL_UpdateDate);
		nHitCount							= rs.getInt(DB_COL_HitCount);
		strStatus							= rs.getString(DB_COL_Status);
		if ( strStatus != null ) {
			strStatus = StringExtras.rtrim(strStatus);
		}
		// The key is recorded only after every column is read, so later update or delete calls
		// target exactly the row just loaded.
		strKeyRepresentativeID = strRepresentativeID;
		nKeySessionID = nSessionID;
	} // end of set

	/************************************************************************/
	/**																	  */
	/**	Copies all column values from another object. The keys and the		*/
	/**	 state flags are not copied.										 */
	/**																	  */
	/************************************************************************/

	public void copyAll(_OSW_SESSION_REPRESENTATIVE rCopyFrom) {
		// Key values are copied into the column fields, but strKey fields, bNew and bDirty are
		// not. An update afterwards still targets the row this object was loaded from. Date fields
		// share the same Date objects with rCopyFrom, so changing one in place changes both.
		strRepresentativeID					= rCopyFrom.strRepresentativeID;
		nSessionID							= rCopyFrom.nSessionID;
		strExternalHost						= rCopyFrom.strExternalHost;
		dateCreateDate						= rCopyFrom.dateCreateDate;
		dateUpdateDate						= rCopyFrom.dateUpdateDate;
		nHitCount							= rCopyFrom.nHitCount;
		strStatus							= rCopyFrom.strStatus;
	} // end of copyAll

	/************************************************************************/
	/**																	  */
	/** This method inserts a new data record into the database				*/
	/**																	  */
	/**	The object is updated and no longer marked as dirty or a new		 */
	/**	 object.															*/
	/**																	  */
	/************************************************************************/

	public void insert(Connection conn) throws SQLException
	{
		String strQuery;

		// preInsert runs before the statement is bound, so values it changes are the ones written.
		preInsert(conn);

		strQuery = "INSERT INTO" + ' ' + getTableName() + '('
			+ conditionSelectListS("REPRESENTATIVEID,SESSIONID,EXTERNALHOST,CREATEDATE,UPDATEDATE,HITCOUNT,STATUS")
			+ ")VALUES(?,?,?,?,?,?,?)";

		// Parameter positions reuse the DB_COL constants. This holds only while the column list
		// above stays in DB_COL order.
		try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_RepresentativeID,	strRepresentativeID			);
			stmt.setInt	(DB_COL_SessionID,			nSessionID					);
			stmt.setString(DB_COL_ExternalHost,		strExternalHost				);
			// A null date is bound as SQL NULL. Otherwise it is converted to Timestamp to keep the
			// time of day.
			stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())));
			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())));
			stmt.setInt	(DB_COL_HitCount,			nHitCount					);
			stmt.setString(DB_COL_Status,			strStatus					);
			stmt.execute();
		}
		// This is reached only if execute did not throw. On failure the keys, bNew and bDirty stay
		// unchanged and postInsert is not called.
		strKeyRepresentativeID = strRepresentativeID;
		nKeySessionID = nSessionID;

	    bDirty = false;
	    bNew = false;

		postInsert(conn);
	}

	/************************************************************************/
	/**																	  */
	/** This method updates a data record which already exists in the database  */
	/** with the data from this table.										 */
	/**																	  */
	/************************************************************************/

	public void update(Connection conn) throws SQLException
	{
		String strQuery;

		preUpdate(conn);

		/* build a strQuery */

		strQuery = "UPDATE" + ' ' + getTableName() + " SET "
			+ conditionSelectListS("REPRESENTATIVEID=?,SESSIONID=?,EXTERNALHOST=?,CREATEDATE=?,UPDATEDATE=?,HITCOUNT=?,STATUS=? ")
			+ getWhereFilter(conn);

		// bDirty is cleared only after execute returns. bNew is left as it was; the stored keys
		// are refreshed after it.
		try(PreparedStatement stmt = conn.prepareStatement(strQuery); ) {
			stmt.setString(DB_COL_RepresentativeID,				strRepresentativeID							);
			stmt.setInt	(DB_COL_SessionID,						nSessionID									);
			stmt.setString(DB_COL_ExternalHost,					strExternalHost								);
			stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())));
			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())));
			stmt.setInt	(DB_COL_HitCount,						nHitCount									);
			stmt.setString(DB_COL_Status,							strStatus									);
			stmt.execute();
		    bDirty = false;
		    strKeyRepresentativeID = strRepresentativeID;
		    nKeySessionID = nSessionID;
		}
		postUpdate(conn);
	}

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	This method returns the where filter on the stored primary key	 */
	/**	 values. It can be overwritten to add more to the filter.		   */
	/**																	  */
	/** ----------------------------------------------------------------	**/

	public String getWhereFilter(Connection conn)
	{
		String strQuery;

		/* compute the where condition */

		strQuery = " WHERE RepresentativeID = " + quote(conn, strKeyRepresentativeID) + " AND SessionID = " + quote(conn, nKeySessionID);

		return strQuery;
	}


	/************************************************************************/
	/**																	  */
	/** This method deletes a data record which already exists in the database  */
	/**																	  */
	/** The record is found with the same where filter as for update.		 */
	/**																	  */
	/************************************************************************/

	public void delete(Connection conn) throws SQLException {
		String strQuery;

		preDelete(conn);

		/* compute the where condition */

		strQuery = "DELETE FROM" + ' ' + getTableName() + getWhereFilter(conn);

		// bNew is left unchanged, so the object still counts as known after its row is deleted.
		try(Statement stmt = conn.createStatement(); ) {
			stmt.execute(strQuery);
		}
		bDirty = false;

		postDelete(conn);
	}

	/************************************************************************/
	/**																	  */
	/** These methods give read access to the columns. There is an "access"	*/
	/**	 type function for each column									   */
	/**																	  */
	/************************************************************************/

	public String getRepresentativeID() {
		return strRepresentativeID;
	} // end of getRepresentativeID

	public int getSessionID() {
		return nSessionID;
	} // end of getSessionID

	public String getExternalHost() {
		return strExternalHost;
	} // end of getExternalHost

	public Date getCreateDate() {
		return dateCreateDate;
	} // end of getCreateDate

	public Date getUpdateDate() {
		return dateUpdateDate;
	} // end of getUpdateDate

	public int getHitCount() {
		return nHitCount;
	} // end of getHitCount

	public String getStatus() {
		return strStatus;
	} // end of getStatus

	/************************************************************************/
	/*																	  */
	/*	Write access to the columns is given here. Every setXXX() call	  */
	/*	that changes a value sets the bDirty bit to true.				  */
	/*																	  */
	/************************************************************************/

	public void setRepresentativeID(String strDataIn) {
	  // The value changes and bDirty is set only when isChange reports a difference. Setting an
	  // equal value leaves a clean object clean. The limit 32 matches getFieldLength.
	  if ( isChange(strRepresentativeID, strDataIn)) {
		strRepresentativeID				= testLenAndSet(strDataIn, 32);
		bDirty = true;
	  }
	} // end of setRepresentativeID

	/**
	 * Plain int comparison: setting the same SessionID again does not mark the object dirty.
	 */
	public void setSessionID(int nDataIn) {
	  if (nSessionID != (nDataIn))
	  {
		nSessionID							= nDataIn;
		bDirty = true;
	  }
	} // end of setSessionID

	public void setExternalHost(String strDataIn) {
	  if ( isChange(strExternalHost, strDataIn)) {
		// The limit 64 matches getFieldLength for ExternalHost.
		strExternalHost					= testLenAndSet(strDataIn, 64);
		bDirty = true;
	  }
	} // end of setExternalHost

	public void setCreateDate(Date dateDataIn) {
	  if (isChange(dateCreateDate, dateDataIn))
	  {
		// The Date is stored by reference. Changing it in place later bypasses the dirty flag.
		dateCreateDate						= dateDataIn;
		bDirty = true;
	  }
	} // end of setCreateDate

	public void setUpdateDate(Date dateDataIn) {
	  if (isChange(dateUpdateDate, dateDataIn))
	  {
		dateUpdateDate						= dateDataIn;
		bDirty = true;
	  }
	} // end of setUpdateDate

	public void setHitCount(int nDataIn) {
	  if (nHitCount != (nDataIn))
	  {
		nHitCount							= nDataIn;
		bDirty = true;
	  }
	} // end of setHitCount

	public void setStatus(String strDataIn) {
	  if ( isChange(strStatus, strDataIn)) {
		// Status is limited to one character, matching getFieldLength.
		strStatus						= testLenAndSet(strDataIn, 1);
		bDirty = true;
	  }
	} // end of setStatus

	/************************************************************************/
	/**																	  */
	/** These getRow methods execute a select & return a result set			*/
	/**																	  */
	/************************************************************************/

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/**	Returns all rows in the selected column order (by fields)		   */
	/**																	  */
	/** ----------------------------------------------------------------	**/

	public static ResultSet getAllRowsR(Connection conn) throws SQLException {

		// The Statement is not closed here, because closing it would close the returned ResultSet.
		// Closing the result set closes it through closeOnCompletion.
		Statement stmt;

		stmt = conn.createStatement();
		stmt.closeOnCompletion();

		/* now generate the select statement */

		String strQuery;
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	} /* end of getAllRowsR */

	/** ----------------------------------------------------------------	**/
	/**																	  */
	/** returns all matching rows for the primary key values				 */
	/**																	  */
	/** ----------------------------------------------------------------	**/

	public static ResultSet getMatchingRowsR(Connection conn, String varRepresentativeID, int varSessionID) throws SQLException {

		String strQuery;
		String strWhere;

		strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		/* Compute the where condition; a null RepresentativeID is not filtered */

		if (varRepresentativeID != null)
		{
		    // A null varRepresentativeID drops this filter, so SessionID alone selects rows. With
		    // null and 5 the query ends in " WHERE  SessionID = " followed by the quoted 5.
		    strQuery += strWhere + " RepresentativeID = " + quote(conn, varRepresentativeID );
		    strWhere = " AND ";
		}
		// SessionID is always filtered, so the query always has a WHERE clause.
		strQuery += strWhere + " SessionID = " + quote(conn, varSessionID );
	    strWhere = " AND ";

		Statement stmt;

		stmt = conn.createStatement();
		stmt.closeOnCompletion();

		try {
			ResultSet rs = stmt.executeQuery( strQuery );

			return rs;
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	} /* end of getMatchingRowsR */

}  // end of class _OSW_SESSION_REPRESENTATIVE
