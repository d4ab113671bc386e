/*
 * Maps one row of the SMPL_ITEM_SHOWN_JOBS table to fields and writes it back through JDBC. A row
 * is filled by set(ResultSet) or starts empty from the no-argument constructor. It changes through
 * the typed setters, set(int, String) or setByName, and is stored by insert, update or delete,
 * each run between the pre and post hooks declared in DBObject. After each load, insert and update
 * the four key columns are copied into a key snapshot, and getWhereFilter builds its WHERE clause
 * from that snapshot. Static helpers return open result sets over every row or over rows matching
 * given key values.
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
 * Abstract, so a subclass supplies any table-specific behaviour; it inherits bNew, bDirty and the
 * SQL helpers quote, conditionSelectListS, isChange, testLenAndSet and intOrZero from DBObject.
 */
public abstract class _SMPL_ITEM_SHOWN_JOBS extends DBObject
{
	//column number
	public static final int DB_COL_DBID = 1;
	/**
	 * Column numbers follow the order of getSelectListS, so they serve as ResultSet column indexes
	 * in set(ResultSet) and as parameter indexes in update, where the SET list has the same order.
	 */
	public static final int DB_COL_SampleKitID = 2;
	public static final int DB_COL_CheckoutID = 3;
	public static final int DB_COL_SequenceID = 4;
	public static final int DB_COL_Comments = 5;
	public static final int DB_COL_RelatedProjectName = 6;
	public static final int DB_COL_RelatedProjectFixtureType = 7;
	public static final int DB_COL_RelatedProjectDBID = 8;
	public static final int DB_COL_RelatedProjectID = 9;


	/**
	 * Key snapshot of the row as last loaded, inserted or updated. getWhereFilter uses these fields, not
	 * the current ones, so update and delete still find the stored row after a key setter has
	 * changed a value.
	 */
	protected /*KEY*/ String strKeyDBID;
	protected /*KEY*/ int nKeySampleKitID;
	protected /*KEY*/ int nKeyCheckoutID;
	protected /*KEY*/ int nKeySequenceID;
	/**
	 * Current column values, read and written by the getters and setters and bound into insert and
	 * update.
	 */
	protected String strDBID;
	protected int nSampleKitID;
	protected int nCheckoutID;
	protected int nSequenceID;
	protected String strComments;
	protected String strRelatedProjectName;
	protected String strRelatedProjectFixtureType;
	protected String strRelatedProjectDBID;
	protected int nRelatedProjectID;
	/**
	 * Reads whichever row the cursor is on, so the caller must call next() on res first.
	 */
	public _SMPL_ITEM_SHOWN_JOBS(ResultSet res) throws SQLException
	{
		set(res);
	}
	/**
	 * Starts as a new row with empty strings and zeros. The key snapshot stays unset until
	 * set(ResultSet), insert or update runs.
	 */
	public _SMPL_ITEM_SHOWN_JOBS() throws SQLException
	{
		// Both calls run with a null connection; these bodies never use it.
		clear(null);
		clearKeys(null);
	}
	/**
	 * Reads the fields directly, not through the getters, and turns int columns into decimal text,
	 * so 7 gives "7"; an unknown name gives null.
	 */
	public String get(String strByName)
  {
    if (strByName.compareToIgnoreCase("DBID") == 0)
      return strDBID;
    if (strByName.compareToIgnoreCase("SampleKitID") == 0)
      return "" + nSampleKitID;
    if (strByName.compareToIgnoreCase("CheckoutID") == 0)
      return "" + nCheckoutID;
    if (strByName.compareToIgnoreCase("SequenceID") == 0)
      return "" + nSequenceID;
    if (strByName.compareToIgnoreCase("Comments") == 0)
      return strComments;
    if (strByName.compareToIgnoreCase("RelatedProjectName") == 0)
      return strRelatedProjectName;
    if (strByName.compareToIgnoreCase("RelatedProjectFixtureType") == 0)
      return strRelatedProjectFixtureType;
    if (strByName.compareToIgnoreCase("RelatedProjectDBID") == 0)
      return strRelatedProjectDBID;
    if (strByName.compareToIgnoreCase("RelatedProjectID") == 0)
      return "" + nRelatedProjectID;
    return null;
  }

	//set by column name
	public void setByName(String strByName, String strValue)
  {
    // The tests are separate ifs rather than else-ifs, so every name is compared; an unknown name
    // changes nothing. Int columns go through intOrZero before reaching their setter.
    if (strByName.compareToIgnoreCase("DBID") == 0)
      setDBID(strValue);
    if (strByName.compareToIgnoreCase("SampleKitID") == 0)
      setSampleKitID(intOrZero(strValue));
    if (strByName.compareToIgnoreCase("CheckoutID") == 0)
      setCheckoutID(intOrZero(strValue));
    if (strByName.compareToIgnoreCase("SequenceID") == 0)
      setSequenceID(intOrZero(strValue));
    if (strByName.compareToIgnoreCase("Comments") == 0)
      setComments(strValue);
    if (strByName.compareToIgnoreCase("RelatedProjectName") == 0)
      setRelatedProjectName(strValue);
    if (strByName.compareToIgnoreCase("RelatedProjectFixtureType") == 0)
      setRelatedProjectFixtureType(strValue);
    if (strByName.compareToIgnoreCase("RelatedProjectDBID") == 0)
      setRelatedProjectDBID(strValue);
    if (strByName.compareToIgnoreCase("RelatedProjectID") == 0)
      setRelatedProjectID(intOrZero(strValue));
	}

  //String by column number
	public String get(int nCol)
  {
    // Unlike get(String), this goes through the getters, so a subclass that overrides a getter
    // changes what this returns.
    if (nCol == DB_COL_DBID)
      return getDBID();
    if (nCol == DB_COL_SampleKitID)
      return "" + getSampleKitID();
    if (nCol == DB_COL_CheckoutID)
      return "" + getCheckoutID();
    if (nCol == DB_COL_SequenceID)
      return "" + getSequenceID();
    if (nCol == DB_COL_Comments)
      return getComments();
    if (nCol == DB_COL_RelatedProjectName)
      return getRelatedProjectName();
    if (nCol == DB_COL_RelatedProjectFixtureType)
      return getRelatedProjectFixtureType();
    if (nCol == DB_COL_RelatedProjectDBID)
      return getRelatedProjectDBID();
    if (nCol == DB_COL_RelatedProjectID)
      return "" + getRelatedProjectID();
    return null;
  }


  //get column max length
	public int getFieldLength(int nCol)
  {
    // The same limits are passed to testLenAndSet in the string setters, so a changed column width
    // has to be updated in both places. Int columns, Comments and any unknown column number give
    // -1.
    if (nCol == DB_COL_DBID)
      return 32;
    if (nCol == DB_COL_SampleKitID)
      return -1;
    if (nCol == DB_COL_CheckoutID)
      return -1;
    if (nCol == DB_COL_SequenceID)
      return -1;
    if (nCol == DB_COL_Comments)
      return -1;
    if (nCol == DB_COL_RelatedProjectName)
      return 2048;
    if (nCol == DB_COL_RelatedProjectFixtureType)
      return 32;
    if (nCol == DB_COL_RelatedProjectDBID)
      return 32;
    if (nCol == DB_COL_RelatedProjectID)
      return -1;
    return -1;
  }

  //get column max length, by column name
	public int getFieldLength(String strOfName)
  {
    // Name-based twin of getFieldLength(int); the names are matched ignoring case, and an unknown
    // name also gives -1.
    if (strOfName.compareToIgnoreCase("DBID") == 0)
      return 32;
    if (strOfName.compareToIgnoreCase("SampleKitID") == 0)
      return -1;
    if (strOfName.compareToIgnoreCase("CheckoutID") == 0)
      return -1;
    if (strOfName.compareToIgnoreCase("SequenceID") == 0)
      return -1;
    if (strOfName.compareToIgnoreCase("Comments") == 0)
      return -1;
    if (strOfName.compareToIgnoreCase("RelatedProjectName") == 0)
      return 2048;
    if (strOfName.compareToIgnoreCase("RelatedProjectFixtureType") == 0)
      return 32;
    if (strOfName.compareToIgnoreCase("RelatedProjectDBID") == 0)
      return 32;
    if (strOfName.compareToIgnoreCase("RelatedProjectID") == 0)
      return -1;
    return -1;
  }

	//set by column number
	public void set(int nCol, String strValue)
  {
    // Same dispatch as setByName, keyed by the DB_COL_ numbers; a number outside 1 to 9 changes
    // nothing.
    if (nCol == DB_COL_DBID)
      setDBID(strValue);
    if (nCol == DB_COL_SampleKitID)
      setSampleKitID(intOrZero(strValue));
    if (nCol == DB_COL_CheckoutID)
      setCheckoutID(intOrZero(strValue));
    if (nCol == DB_COL_SequenceID)
      setSequenceID(intOrZero(strValue));
    if (nCol == DB_COL_Comments)
      setComments(strValue);
    if (nCol == DB_COL_RelatedProjectName)
      setRelatedProjectName(strValue);
    if (nCol == DB_COL_RelatedProjectFixtureType)
      setRelatedProjectFixtureType(strValue);
    if (nCol == DB_COL_RelatedProjectDBID)
      setRelatedProjectDBID(strValue);
    if (nCol == DB_COL_RelatedProjectID)
      setRelatedProjectID(intOrZero(strValue));
	}

	/**
	* @return strQuery
	*	with columns requested for select
	*/
	public String getSelectList()
	{
		// Delegates to the static form so instance and static callers get the same column list.
		return getSelectListS();
	}
	/**
	* @return strQuery
	*	with columns requested for select
	*/
	public static String getSelectListS()
	{
		// Column order here is the contract for DB_COL_ indexes and for the positional VALUES
		// placeholders in insert; reordering one without the others binds values to the wrong
		// columns.
		String strRetQuery = "DBID"
      + ",SAMPLEKITID"
      + ",CHECKOUTID"
      + ",SEQUENCEID"
      + ",COMMENTS"
      + ",RELATEDPROJECTNAME"
      + ",RELATEDPROJECTFIXTURETYPE"
      + ",RELATEDPROJECTDBID"
      + ",RELATEDPROJECTID";
		// The raw list goes through conditionSelectListS before use, and insert and getAllRowsR
		// both embed the result.
		return conditionSelectListS(strRetQuery);		
	}

	/**
	* @return strTableName
	*	with table name for select
	*/
	public String getTableName()
	{
		// The instance and static forms return the same literal, so a rename must touch both.
		return "SMPL_ITEM_SHOWN_JOBS";
	}
	/**
	* @return strTableName
	*	with table name for select
	*/
	public static String getTableNameS()
	{
		return "SMPL_ITEM_SHOWN_JOBS";
	}

	/**
	 * Resets every value field and marks the row new, but leaves bDirty and the key snapshot as
	 * they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
		nSequenceID = 0;
		strComments = "";
		strRelatedProjectName = "";
		strRelatedProjectFixtureType = "";
		strRelatedProjectDBID = "";
		nRelatedProjectID = 0;
	}

	/**
	 * Resets only the current values of the four key columns and bNew; the strKey and nKey
	 * snapshot fields are not touched.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
		nSequenceID = 0;
	}

	/**
	 * loads this row from the current result set row
	**/

	public void set(ResultSet res) throws SQLException
	{
		// The row now matches the database, so it is neither new nor dirty.
		bNew = false;
		bDirty = false;
		// String columns are right-trimmed only when non-null, so a SQL NULL stays null in the
		// field rather than becoming an empty string.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// Per JDBC, getInt returns 0 for SQL NULL, so a null int column cannot be told apart from
		// a stored 0.
		nSampleKitID =  res.getInt(DB_COL_SampleKitID);
		nCheckoutID =  res.getInt(DB_COL_CheckoutID);
		nSequenceID =  res.getInt(DB_COL_SequenceID);
		strComments = res.getString(DB_COL_Comments);
		if (strComments != null)
			strComments = StringExtras.rtrim(strComments);
		strRelatedProjectName = res.getString(DB_COL_RelatedProjectName);
		if (strRelatedProjectName != null)
			strRelatedProjectName = StringExtras.rtrim(strRelatedProjectName);
		strRelatedProjectFixtureType = res.getString(DB_COL_RelatedProjectFixtureType);
		if (strRelatedProjectFixtureType != null)
			strRelatedProjectFixtureType = StringExtras.rtrim(strRelatedProjectFixtureType);
		strRelatedProjectDBID = res.getString(DB_COL_RelatedProjectDBID);
		if (strRelatedProjectDBID != null)
			strRelatedProjectDBID = StringExtras.rtrim(strRelatedProjectDBID);
		nRelatedProjectID =  res.getInt(DB_COL_RelatedProjectID);
		// Snapshot the keys last, after all fields are read, so a later key change can still find
		// this row.
		strKeyDBID = strDBID;
    nKeySampleKitID = nSampleKitID;
    nKeyCheckoutID = nCheckoutID;
    nKeySequenceID = nSequenceID;
	}
  /**
   * Copies the nine value fields only; bNew, bDirty and the key snapshot of this object stay
   * unchanged, so a following update still targets this object's own stored row.
   */
  public void copyAll(_SMPL_ITEM_SHOWN_JOBS obj)
  {

    strDBID = obj.strDBID;
    nSampleKitID = obj.nSampleKitID;
    nCheckoutID = obj.nCheckoutID;
    nSequenceID = obj.nSequenceID;
    strComments = obj.strComments;
    strRelatedProjectName = obj.strRelatedProjectName;
    strRelatedProjectFixtureType = obj.strRelatedProjectFixtureType;
    strRelatedProjectDBID = obj.strRelatedProjectDBID;
    nRelatedProjectID = obj.nRelatedProjectID;
  }

	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the SQL is built and bound, so any field it changes is what gets
		// written.
		preInsert(conn);
		// Nine placeholders bound by position in the order of getSelectListS.
		String strQuery = "INSERT INTO " + getTableName() + "(" + getSelectListS() + ")VALUES(?,?,?,?,?,?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      stmt.setString(1,strDBID);
      stmt.setInt(2,nSampleKitID);
      stmt.setInt(3,nCheckoutID);
      stmt.setInt(4,nSequenceID);
      stmt.setString(5,strComments);
      stmt.setString(6,strRelatedProjectName);
      stmt.setString(7,strRelatedProjectFixtureType);
      stmt.setString(8,strRelatedProjectDBID);
      stmt.setInt(9,nRelatedProjectID);
      stmt.execute();
    }
    // Reached only if execute did not throw, so on failure the snapshot and flags keep their
    // earlier state and postInsert is not called.
    strKeyDBID = strDBID;
    nKeySampleKitID = nSampleKitID;
    nKeyCheckoutID = nCheckoutID;
    nKeySequenceID = nSequenceID;
    bDirty = false;
    bNew = false;
        // Called only after the row is stored and the snapshot refreshed.
        postInsert(conn);
    }

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Values are bound as parameters, but the WHERE clause is appended as literal text from
		// the key snapshot. Because it adds no placeholders, the SET parameters keep indexes 1 to
		// 9.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SAMPLEKITID=?,CHECKOUTID=?,SEQUENCEID=?,COMMENTS=?,RELATEDPROJECTNAME=?,RELATEDPROJECTFIXTURETYPE=?,RELATEDPROJECTDBID=?,RELATEDPROJECTID=? ") + getWhereFilter(conn);

    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      // The DB_COL_ numbers double as parameter indexes because the SET list has the same column
      // order.
      stmt.setString(DB_COL_DBID,strDBID);
      stmt.setInt(DB_COL_SampleKitID,nSampleKitID);
      stmt.setInt(DB_COL_CheckoutID,nCheckoutID);
      stmt.setInt(DB_COL_SequenceID,nSequenceID);
      stmt.setString(DB_COL_Comments,strComments);
      stmt.setString(DB_COL_RelatedProjectName,strRelatedProjectName);
      stmt.setString(DB_COL_RelatedProjectFixtureType,strRelatedProjectFixtureType);
      stmt.setString(DB_COL_RelatedProjectDBID,strRelatedProjectDBID);
      stmt.setInt(DB_COL_RelatedProjectID,nRelatedProjectID);
      stmt.execute();
      // Refreshing the snapshot after execute makes key changes carry over: loaded with DBID "A",
      // then setDBID("B") and update, the SQL sets DBID to B where DBID is A, and the snapshot
      // becomes "B".
      bDirty = false;
      strKeyDBID = strDBID;
      nKeySampleKitID = nSampleKitID;
      nKeyCheckoutID = nCheckoutID;
      nKeySequenceID = nSequenceID;
    }
    postUpdate(conn);
  }

	/**
	* @param conn
	*	database connection
  * @return strWhere
	*	with columns key fields
	*/

	public String getWhereFilter(Connection conn)
	{
		// Built from the snapshot fields, not the current values, and each value is passed through
		// quote, ints included. All four key columns are always included.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND SampleKitID = " + quote(conn, nKeySampleKitID) + " AND CheckoutID = " + quote(conn, nKeyCheckoutID) + " AND SequenceID = " + quote(conn, nKeySequenceID);
		return strQuery;
	}

	/**
	 * delete this row from the db
	**/
	public void delete(Connection conn) throws SQLException
	{
		// preDelete runs before the statement is built from the key snapshot.
		preDelete(conn);
		// A plain Statement is enough because the WHERE clause carries no placeholders.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
		// Only bDirty is cleared; bNew and the key snapshot keep their values.
		bDirty = false;
    postDelete(conn);
  }
	public String getDBID()
	{
		return strDBID;
	}
	public int getSampleKitID()
	{
		return nSampleKitID;
	}
	public int getCheckoutID()
	{
		return nCheckoutID;
	}
	public int getSequenceID()
	{
		return nSequenceID;
	}
	public String getComments()
	{
		return strComments;
	}
	public String getRelatedProjectName()
	{
		return strRelatedProjectName;
	}
	public String getRelatedProjectFixtureType()
	{
		return strRelatedProjectFixtureType;
	}
	public String getRelatedProjectDBID()
	{
		return strRelatedProjectDBID;
	}
	public int getRelatedProjectID()
	{
		return nRelatedProjectID;
	}

	/**
	 * Marks the row dirty only when isChange reports a difference, so setting the same value again
	 * leaves bDirty as it was.
	 */
	public void setDBID(String strNewValue)
  {
    if (isChange(strDBID, strNewValue))
    {
      // The 32 here matches getFieldLength for DBID.
      strDBID = testLenAndSet(strNewValue, 32);
      bDirty = true;
    }
  }
	/**
	 * Int setters compare with != directly; they have no length limit to apply.
	 */
	public void setSampleKitID(int nNewValue)
  {
    if (nSampleKitID != nNewValue)
    {
      nSampleKitID = nNewValue;
      bDirty = true;
    }
  }
	public void setCheckoutID(int nNewValue)
  {
    if (nCheckoutID != nNewValue)
    {
      nCheckoutID = nNewValue;
      bDirty = true;
    }
  }
	public void setSequenceID(int nNewValue)
  {
    if (nSequenceID != nNewValue)
    {
      nSequenceID = nNewValue;
      bDirty = true;
    }
  }
	public void setComments(String strNewValue)
  {
    if (isChange(strComments, strNewValue))
    {
      // Comments passes -1, the same value getFieldLength gives for this column.
      strComments = testLenAndSet(strNewValue, -1);
      bDirty = true;
    }
  }
	public void setRelatedProjectName(String strNewValue)
  {
    if (isChange(strRelatedProjectName, strNewValue))
    {
      // RelatedProjectName is the widest string column at 2048, matching getFieldLength.
      strRelatedProjectName = testLenAndSet(strNewValue, 2048);
      bDirty = true;
    }
  }
	public void setRelatedProjectFixtureType(String strNewValue)
  {
    if (isChange(strRelatedProjectFixtureType, strNewValue))
    {
      strRelatedProjectFixtureType = testLenAndSet(strNewValue, 32);
      bDirty = true;
    }
  }
	public void setRelatedProjectDBID(String strNewValue)
  {
    if (isChange(strRelatedProjectDBID, strNewValue))
    {
      strRelatedProjectDBID = testLenAndSet(strNewValue, 32);
      bDirty = true;
    }
  }
	public void setRelatedProjectID(int nNewValue)
  {
    if (nRelatedProjectID != nNewValue)
    {
      nRelatedProjectID = nNewValue;
      bDirty = true;
    }
  }
	
	/**
	 * The caller owns the returned ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here, because closing it would close the returned ResultSet.
		// Closing the ResultSet releases both.
		Statement stmt = conn.createStatement();
		// With closeOnCompletion, closing the ResultSet also closes this Statement.
		stmt.closeOnCompletion();
		String strQuery = "SELECT " +  getSelectListS() + " FROM " + getTableNameS() ;

    try
    {
        return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
        // On a failed query no ResultSet exists to trigger closeOnCompletion, so the Statement is
        // closed here before rethrowing.
        stmt.close();
        throw e;
    }
	}
	/**
	 * Builds the WHERE clause from the given values, not from an instance's snapshot.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSampleKitID, int nCheckoutID, int nSequenceID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " +  getSelectListS() + " FROM " + getTableNameS() ;

		//pk DBID 
		if (strDBID != null)
		{
			// DBID is the only optional filter: a null strDBID leaves it out, so the clause starts
			// at SampleKitID.
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		//pk SampleKitID 
		strQuery += strWhere + " SampleKitID = " + quote(conn, nSampleKitID);
		// The three int keys are always filtered, so a call with null, 5, 0, 0 still adds the
		// conditions CheckoutID = 0 and SequenceID = 0; 0 cannot mean "any".
		strWhere = " AND ";
		//pk CheckoutID 
		strQuery += strWhere + " CheckoutID = " + quote(conn, nCheckoutID);
		strWhere = " AND ";
		//pk SequenceID 
		strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
		strWhere = " AND ";

		// Same ownership as getAllRowsR: closing the returned ResultSet also closes this
		// Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

    try
    {
        // Values reach the SQL through quote as literal text rather than as bound parameters.
        return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
        stmt.close();
        throw e;
    }
	}
}
