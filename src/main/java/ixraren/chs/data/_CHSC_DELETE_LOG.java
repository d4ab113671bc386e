/*
 * Holds one CHSC_DELETE_LOG row in typed fields and moves it between the database and callers.
 * Rows arrive through set(ResultSet), which the ResultSet constructor also uses. Callers edit them
 * through typed setters or the name- and column-keyed set methods, and those setters raise bDirty
 * only when a value actually changes. insert and update bind every column by its DB_COL index and
 * then copy the three key fields into the key copies; update and delete find their row through
 * getWhereFilter. The static getAllRowsR and getMatchingRowsR return open ResultSets whose select
 * list follows the DB_COL order, so set(ResultSet) can read each row.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;

/**
 * Row mapper for CHSC_DELETE_LOG, keyed by the triple TransactionType, TransactionDBID and
 * TransactionID. The nKey/strKey copies hold the key as last read, inserted or updated, and they drive
 * getWhereFilter. Editing the key fields through the setters does not change which row update or
 * delete targets.
 */
public abstract class _CHSC_DELETE_LOG extends DBObject
{
  
	/* 
	 * instance and class variables and methods
	 */
	protected int nKeyTransactionType;
	/**
	 * No constructor, clear or clearKeys assigns the key copies, so on a default-built object this
	 * one is null and the two int copies are 0 until set(ResultSet), insert or update runs.
	 */
	protected String strKeyTransactionDBID;
	protected int nKeyTransactionID;
	/**
	 * The working key values go into the SET clause of update and the VALUES of insert. Changing
	 * them therefore rewrites the key of the row found through the key copies.
	 */
	protected int nTransactionType;
	protected String strTransactionDBID;
	protected int nTransactionID;
	protected String strDescription;
	protected String strDeleteAction;
	protected String strCreateUserID;
	/**
	 * Read back as a java.sql.Timestamp, which is a subclass of java.util.Date, and wrapped in a
	 * new Timestamp built from getTime() when written.
	 */
	protected java.util.Date dateCreateDate;
	protected String strUpdateUserID;
	protected java.util.Date dateUpdateDate;
	protected String strDeleteUserID;
	protected java.util.Date dateDeleteDate;
	
		
  /*
   *  access methods using resultset
   */
  public _CHSC_DELETE_LOG(java.sql.ResultSet res) throws java.sql.SQLException
  {
    set(res);
  }
  
  /*
   *  access methods using sql
   */
  public _CHSC_DELETE_LOG() throws java.sql.SQLException
  {
    // clear also zeroes the three key fields, so clearKeys only repeats that work. Both calls pass
    // a null connection, so the three dates come from getDBTime(null).
    clear(null);
    clearKeys(null);
  }

  /*
   * access methods keyed by name
   */
  public String get(String strName)
  {
    // Names match without regard to case, so "transactionid" finds TransactionID. The int columns
    // come back through ""+ as decimal text, so an unset ID gives "0", never null.
    if(strName.compareToIgnoreCase("TransactionType") == 0)
      return ""+nTransactionType;
    else if(strName.compareToIgnoreCase("TransactionDBID") == 0)
      return strTransactionDBID;
    else if(strName.compareToIgnoreCase("TransactionID") == 0)
      return ""+nTransactionID;
    else if(strName.compareToIgnoreCase("Description") == 0)
      return strDescription;
    else if(strName.compareToIgnoreCase("DeleteAction") == 0)
      return strDeleteAction;
    else if(strName.compareToIgnoreCase("CreateUserID") == 0)
      return strCreateUserID;
    else if(strName.compareToIgnoreCase("CreateDate") == 0)
      return getD2S(dateCreateDate);
    else if(strName.compareToIgnoreCase("UpdateUserID") == 0)
      return strUpdateUserID;
    else if(strName.compareToIgnoreCase("UpdateDate") == 0)
      return getD2S(dateUpdateDate);
    else if(strName.compareToIgnoreCase("DeleteUserID") == 0)
      return strDeleteUserID;
    else if(strName.compareToIgnoreCase("DeleteDate") == 0)
      return getD2S(dateDeleteDate);
    // Unknown names give null, but a string column read as SQL NULL also gives null, so a null
    // result does not prove the name was wrong.
    return null;
  }

  /**
   * The tests are separate ifs, not else-ifs, so every comparison runs. The names are all
   * distinct, so at most one setter fires. Values go through the same setters as direct calls, so
   * change detection and the length widths still apply.
   */
  public void setByName(String strName, String strValue)
  {
    if(strName.compareToIgnoreCase("TransactionType") == 0)
      setTransactionType(intOrZero(strValue));
    if(strName.compareToIgnoreCase("TransactionDBID") == 0)
      setTransactionDBID(strValue);
    if(strName.compareToIgnoreCase("TransactionID") == 0)
      setTransactionID(intOrZero(strValue));
    if(strName.compareToIgnoreCase("Description") == 0)
      setDescription(strValue);
    if(strName.compareToIgnoreCase("DeleteAction") == 0)
      setDeleteAction(strValue);
    if(strName.compareToIgnoreCase("CreateUserID") == 0)
      setCreateUserID(strValue);
    // Date text is parsed with getS2D, the counterpart of the getD2S that get uses for output.
    if(strName.compareToIgnoreCase("CreateDate") == 0)
      setCreateDate(getS2D(strValue));
    if(strName.compareToIgnoreCase("UpdateUserID") == 0)
      setUpdateUserID(strValue);
    if(strName.compareToIgnoreCase("UpdateDate") == 0)
      setUpdateDate(getS2D(strValue));
    if(strName.compareToIgnoreCase("DeleteUserID") == 0)
      setDeleteUserID(strValue);
    if(strName.compareToIgnoreCase("DeleteDate") == 0)
      setDeleteDate(getS2D(strValue));
  }
  /**
   * Valid indexes are the DB_COL values 1 to 11. Anything else, such as 0 or 12, falls through to
   * null.
   */
  public String get(int nColumn)
  {
    if(nColumn == DB_COL_TransactionType)
      return ""+getTransactionType();
    else if(nColumn == DB_COL_TransactionDBID)
      return getTransactionDBID();
    else if(nColumn == DB_COL_TransactionID)
      return ""+getTransactionID();
    else if(nColumn == DB_COL_Description)
      return getDescription();
    else if(nColumn == DB_COL_DeleteAction)
      return getDeleteAction();
    else if(nColumn == DB_COL_CreateUserID)
      return getCreateUserID();
    else if(nColumn == DB_COL_CreateDate)
      return getD2S(getCreateDate());
    else if(nColumn == DB_COL_UpdateUserID)
      return getUpdateUserID();
    else if(nColumn == DB_COL_UpdateDate)
      return getD2S(getUpdateDate());
    else if(nColumn == DB_COL_DeleteUserID)
      return getDeleteUserID();
    else if(nColumn == DB_COL_DeleteDate)
      return getD2S(getDeleteDate());
    return null;
  }
  
  /**
   * -1 is returned for the int and date columns and for unknown indexes alike, so a caller cannot
   * tell them apart. String widths match the limits the setters pass to testLenAndSet: 32, 255 for
   * Description and 1 for DeleteAction.
   */
  public int getFieldLength(int index)
  {
    int nLength = -1;
    if(index == DB_COL_TransactionType)
      nLength = -1;
    else if(index == DB_COL_TransactionDBID)
      nLength = 32;
    else if(index == DB_COL_TransactionID)
      nLength = -1;
    else if(index == DB_COL_Description)
      nLength = 255;
    else if(index == DB_COL_DeleteAction)
      nLength = 1;
    else if(index == DB_COL_CreateUserID)
      nLength = 32;
    else if(index == DB_COL_CreateDate)
      nLength = -1;
    else if(index == DB_COL_UpdateUserID)
      nLength = 32;
    else if(index == DB_COL_UpdateDate)
      nLength = -1;
    else if(index == DB_COL_DeleteUserID)
      nLength = 32;
    else if(index == DB_COL_DeleteDate)
      nLength = -1;
    return nLength;
  }

  /**
   * Same width table as the index overload, looked up by column name with case ignored.
   */
  public int getFieldLength(String strName)
  {
    int nLength = -1;
    if(strName.compareToIgnoreCase("TransactionType") == 0)
      nLength = -1;
    else if(strName.compareToIgnoreCase("TransactionDBID") == 0)
      nLength = 32;
    else if(strName.compareToIgnoreCase("TransactionID") == 0)
      nLength = -1;
    else if(strName.compareToIgnoreCase("Description") == 0)
      nLength = 255;
    else if(strName.compareToIgnoreCase("DeleteAction") == 0)
      nLength = 1;
    else if(strName.compareToIgnoreCase("CreateUserID") == 0)
      nLength = 32;
    else if(strName.compareToIgnoreCase("CreateDate") == 0)
      nLength = -1;
    else if(strName.compareToIgnoreCase("UpdateUserID") == 0)
      nLength = 32;
    else if(strName.compareToIgnoreCase("UpdateDate") == 0)
      nLength = -1;
    else if(strName.compareToIgnoreCase("DeleteUserID") == 0)
      nLength = 32;
    else if(strName.compareToIgnoreCase("DeleteDate") == 0)
      nLength = -1;
    return nLength;
  }

  /**
   * Text counterpart of the typed setters. The int columns go through intOrZero and the dates
   * through getS2D before the matching setter runs.
   */
  public void set(int nColumn, String strValue)
  {
    if(nColumn == DB_COL_TransactionType)
      setTransactionType(intOrZero(strValue));
    if(nColumn == DB_COL_TransactionDBID)
      setTransactionDBID(strValue);
    if(nColumn == DB_COL_TransactionID)
      setTransactionID(intOrZero(strValue));
    if(nColumn == DB_COL_Description)
      setDescription(strValue);
    if(nColumn == DB_COL_DeleteAction)
      setDeleteAction(strValue);
    if(nColumn == DB_COL_CreateUserID)
      setCreateUserID(strValue);
    if(nColumn == DB_COL_CreateDate)
      setCreateDate(getS2D(strValue));
    if(nColumn == DB_COL_UpdateUserID)
      setUpdateUserID(strValue);
    if(nColumn == DB_COL_UpdateDate)
      setUpdateDate(getS2D(strValue));
    if(nColumn == DB_COL_DeleteUserID)
      setDeleteUserID(strValue);
    if(nColumn == DB_COL_DeleteDate)
      setDeleteDate(getS2D(strValue));
  }
  
  public String getSelectList()
  {
    return _CHSC_DELETE_LOG.getSelectListS();
  }
  
  public static String getSelectListS()
  {
    // The order here must match the DB_COL constants, because set(ResultSet) reads by those
    // indexes and insert and update bind by them. Moving one column means changing all three
    // places.
    return conditionSelectListS("TRANSACTIONTYPE,TRANSACTIONDBID,TRANSACTIONID,DESCRIPTION,DELETEACTION,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DELETEUSERID,DELETEDATE");
  }
  
  public String getTableName()
  {
    return _CHSC_DELETE_LOG.getTableNameS();
  }

  public static String getTableNameS()
  {
    return "CHSC_DELETE_LOG";
  }
  
  public void clear(Connection conn) throws java.sql.SQLException
  {
    // bDirty and the key copies are left as they were, so a cleared object still points update and
    // delete at the last stored key.
    bNew = true;
    nTransactionType = 0;
    strTransactionDBID = "";
    nTransactionID = 0;
    strDescription = "";
    strDeleteAction = "";
    strCreateUserID = "";
    // The dates default to the value of getDBTime(conn) rather than null, so a fresh object writes
    // those timestamps if nobody sets them.
    dateCreateDate = getDBTime(conn); 
    strUpdateUserID = "";
    dateUpdateDate = getDBTime(conn); 
    strDeleteUserID = "";
    dateDeleteDate = getDBTime(conn); 
  }
  
  /*
  * clear the key data
  */
  public void clearKeys(Connection conn) throws java.sql.SQLException
  {
    // Only the working key fields reset. The key copies and bDirty are untouched.
    bNew = true;
    nTransactionType = 0;
    strTransactionDBID = "";
    nTransactionID = 0;
  }

  /*
   * set the data from a resultset
   */
  public void set(java.sql.ResultSet res) throws java.sql.SQLException
  {
	// Both flags are cleared before any column is read, because the fields are about to match the
	// stored row.
	bNew = false;
	bDirty = false;
	
    // Under JDBC, getInt returns 0 for SQL NULL, so a NULL key column reads as 0.
    nTransactionType = res.getInt(DB_COL_TransactionType);

    strTransactionDBID = res.getString(DB_COL_TransactionDBID);
    // rtrim is applied only to non-null text. A SQL NULL stays null instead of becoming the ""
    // that clear uses.
    if(strTransactionDBID != null)
      strTransactionDBID = ixraren.util.StringExtras.rtrim(strTransactionDBID);
    nTransactionID = res.getInt(DB_COL_TransactionID);

    strDescription = res.getString(DB_COL_Description);
    if(strDescription != null)
      strDescription = ixraren.util.StringExtras.rtrim(strDescription);
    strDeleteAction = res.getString(DB_COL_DeleteAction);
    if(strDeleteAction != null)
      strDeleteAction = ixraren.util.StringExtras.rtrim(strDeleteAction);
    strCreateUserID = res.getString(DB_COL_CreateUserID);
    if(strCreateUserID != null)
      strCreateUserID = ixraren.util.StringExtras.rtrim(strCreateUserID);

    // getTimestamp returns null for SQL NULL, and the Timestamp is stored as the Date field
    // without conversion.
    dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
    strUpdateUserID = res.getString(DB_COL_UpdateUserID);
    if(strUpdateUserID != null)
      strUpdateUserID = ixraren.util.StringExtras.rtrim(strUpdateUserID);

    dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
    strDeleteUserID = res.getString(DB_COL_DeleteUserID);
    if(strDeleteUserID != null)
      strDeleteUserID = ixraren.util.StringExtras.rtrim(strDeleteUserID);

    dateDeleteDate = res.getTimestamp(DB_COL_DeleteDate);

    // The key copies are taken last. If a column read throws, the old key copies survive, but bNew
    // and bDirty have already been cleared.
    nKeyTransactionType = nTransactionType;
    strKeyTransactionDBID = strTransactionDBID;
    nKeyTransactionID = nTransactionID;
  }

  /*
  * copy all the data from a like object
  */
  public void copyAll(_CHSC_DELETE_LOG obj)
  {
    // Only the eleven column fields are copied, not the key copies, bNew or bDirty, so the target
    // still updates or deletes its own previous row. The Date fields share the source's Date
    // objects by reference.
    nTransactionType = obj.nTransactionType;
    strTransactionDBID = obj.strTransactionDBID;
    nTransactionID = obj.nTransactionID;
    strDescription = obj.strDescription;
    strDeleteAction = obj.strDeleteAction;
    strCreateUserID = obj.strCreateUserID;
    dateCreateDate = obj.dateCreateDate;
    strUpdateUserID = obj.strUpdateUserID;
    dateUpdateDate = obj.dateUpdateDate;
    strDeleteUserID = obj.strDeleteUserID;
    dateDeleteDate = obj.dateDeleteDate;
  }

  /*
   * insert a new record
   */
  public void insert(Connection conn) throws java.sql.SQLException
  {
    // preInsert runs before the SQL is built. postInsert runs only if execute returns, because an
    // SQLException leaves the method first.
    preInsert(conn);

    String strQuery = "INSERT INTO " +
                      getTableName() +
                      "(" +
                      conditionSelectListS("TRANSACTIONTYPE,TRANSACTIONDBID,TRANSACTIONID,DESCRIPTION,DELETEACTION,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DELETEUSERID,DELETEDATE") +
                      ")" +
                      "VALUES" +
                      "(?,?,?,?,?,?,?,?,?,?,?)";

    try (java.sql.PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
	    // Each parameter index equals its DB_COL constant because the column list and the eleven
	    // placeholders follow the same order. For example, DeleteAction binds to the fifth "?".
	    stmt.setInt(DB_COL_TransactionType, nTransactionType);
	    stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
	    stmt.setInt(DB_COL_TransactionID, nTransactionID);
	    stmt.setString(DB_COL_Description, strDescription);
	    stmt.setString(DB_COL_DeleteAction, strDeleteAction);
	    stmt.setString(DB_COL_CreateUserID, strCreateUserID);
	    // A null date binds SQL NULL. Otherwise its millisecond value becomes a new Timestamp.
	    stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
	    stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
	    stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
	    stmt.setString(DB_COL_DeleteUserID, strDeleteUserID);
	    stmt.setTimestamp(DB_COL_DeleteDate, dateDeleteDate == null ? null : new java.sql.Timestamp(dateDeleteDate.getTime()));
      stmt.execute();
    }
    
    // The key copies move only after a successful execute, so a failed insert leaves bNew true and
    // the old key copies in place.
    nKeyTransactionType = nTransactionType;
    strKeyTransactionDBID = strTransactionDBID;
    nKeyTransactionID = nTransactionID;

    bDirty = false;
    bNew = false;
    
    postInsert(conn);
  }

  /*
  * update the record
  */
  public void update(Connection conn) throws java.sql.SQLException
  {
    preUpdate(conn);

    // The SET list rewrites the key columns from the working fields, while the WHERE clause uses
    // the key copies. For example, with key copies 3/"A"/7 and setTransactionID(8), the statement
    // sets TransactionID to 8 WHERE TransactionID = 7, and the copy then becomes 8.
    String strQuery = "UPDATE " +
                      getTableName() +
                      " SET " +
                      conditionSelectListS("TRANSACTIONTYPE" + "=?," + "TRANSACTIONDBID" + "=?," + "TRANSACTIONID" + "=?," + "DESCRIPTION" + "=?," + "DELETEACTION" + "=?," + "CREATEUSERID" + "=?," + "CREATEDATE" + "=?," + "UPDATEUSERID" + "=?," + "UPDATEDATE" + "=?," + "DELETEUSERID" + "=?," + "DELETEDATE" + "=? ") +
                      getWhereFilter(conn);

    try (java.sql.PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
		stmt.setInt(DB_COL_TransactionType, nTransactionType);
		stmt.setString(DB_COL_TransactionDBID, strTransactionDBID);
		stmt.setInt(DB_COL_TransactionID, nTransactionID);
		stmt.setString(DB_COL_Description, strDescription);
		stmt.setString(DB_COL_DeleteAction, strDeleteAction);
		stmt.setString(DB_COL_CreateUserID, strCreateUserID);
		stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
		stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
		stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
		stmt.setString(DB_COL_DeleteUserID, strDeleteUserID);
		stmt.setTimestamp(DB_COL_DeleteDate, dateDeleteDate == null ? null : new java.sql.Timestamp(dateDeleteDate.getTime()));
      stmt.execute();
      
      // These assignments sit inside the try after execute, so they happen only when the statement
      // succeeds. postUpdate runs only after they are done.
      bDirty = false;
      nKeyTransactionType = nTransactionType;
      strKeyTransactionDBID = strTransactionDBID;
      nKeyTransactionID = nTransactionID;
    }
    
    postUpdate(conn);
  }

  /*
   * get a filter based on the the key ids
   */
  public String getWhereFilter(Connection conn)
  {
    // The three key copies are embedded as literals through quote, not bound as parameters. The
    // UPDATE therefore carries eleven "?" markers and a literal filter.
    String strQuery = 
      " WHERE " +
      "TransactionType" +
      " = " +
      quote(conn, nKeyTransactionType) +
      " AND " +
      "TransactionDBID" +
      " = " +
      quote(conn, strKeyTransactionDBID) +
      " AND " +
      "TransactionID" +
      " = " +
      quote(conn, nKeyTransactionID);

    return strQuery;
  }

  /*
   * delete the  record
   */
  public void delete(Connection conn) throws java.sql.SQLException
  {
    // The statement has no parameters, so a plain Statement is used. bNew and the key copies are
    // left unchanged after the delete.
    preDelete(conn);

    String strQuery = "DELETE FROM " +
                      getTableName() +
                      getWhereFilter(conn);

    try (java.sql.Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    // Cleared only when execute returns. postDelete likewise runs only after a successful delete.
    bDirty = false;
    
    postDelete(conn);
  }

  /*
   *  access methods for data and keys
   */
  public int getTransactionType()
  {
    return nTransactionType;
  }

  public String getTransactionDBID()
  {
    return strTransactionDBID;
  }

  public int getTransactionID()
  {
    return nTransactionID;
  }

  public String getDescription()
  {
    return strDescription;
  }

  public String getDeleteAction()
  {
    return strDeleteAction;
  }

  public String getCreateUserID()
  {
    return strCreateUserID;
  }

  public java.util.Date getCreateDate()
  {
    return dateCreateDate;
  }

  public String getUpdateUserID()
  {
    return strUpdateUserID;
  }

  public java.util.Date getUpdateDate()
  {
    return dateUpdateDate;
  }

  public String getDeleteUserID()
  {
    return strDeleteUserID;
  }

  public java.util.Date getDeleteDate()
  {
    return dateDeleteDate;
  }

  public void setTransactionType(int nTransactionType)
  {
    // Ints are compared with !=, so setting the same value leaves bDirty unchanged.
    if(this.nTransactionType != nTransactionType)
    {
       this.nTransactionType = nTransactionType;
       bDirty = true;
    }
  }

  public void setTransactionDBID(String strTransactionDBID)
  {
    // Only when isChange reports a difference is the value passed through testLenAndSet with 32,
    // the same width getFieldLength reports for this column.
    if(isChange(this.strTransactionDBID, strTransactionDBID))
    {
      this.strTransactionDBID = testLenAndSet(strTransactionDBID, 32);
      bDirty = true;
    }
  }

  public void setTransactionID(int nTransactionID)
  {
    if(this.nTransactionID != nTransactionID)
    {
       this.nTransactionID = nTransactionID;
       bDirty = true;
    }
  }

  public void setDescription(String strDescription)
  {
    if(isChange(this.strDescription, strDescription))
    {
      this.strDescription = testLenAndSet(strDescription, 255);
      bDirty = true;
    }
  }

  public void setDeleteAction(String strDeleteAction)
  {
    if(isChange(this.strDeleteAction, strDeleteAction))
    {
      // The width here is 1, matching getFieldLength for DeleteAction.
      this.strDeleteAction = testLenAndSet(strDeleteAction, 1);
      bDirty = true;
    }
  }

  public void setCreateUserID(String strCreateUserID)
  {
    if(isChange(this.strCreateUserID, strCreateUserID))
    {
      this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
      bDirty = true;
    }
  }

  public void setCreateDate(java.util.Date dateCreateDate)
  {
    if(isChange(this.dateCreateDate, dateCreateDate))
    {
      // Dates skip testLenAndSet, and the caller's Date object is kept by reference. Mutating it
      // later changes this field without raising bDirty.
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }

  public void setUpdateUserID(String strUpdateUserID)
  {
    if(isChange(this.strUpdateUserID, strUpdateUserID))
    {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
      bDirty = true;
    }
  }

  public void setUpdateDate(java.util.Date dateUpdateDate)
  {
    if(isChange(this.dateUpdateDate, dateUpdateDate))
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }

  public void setDeleteUserID(String strDeleteUserID)
  {
    if(isChange(this.strDeleteUserID, strDeleteUserID))
    {
      this.strDeleteUserID = testLenAndSet(strDeleteUserID, 32);
      bDirty = true;
    }
  }

  public void setDeleteDate(java.util.Date dateDeleteDate)
  {
    if(isChange(this.dateDeleteDate, dateDeleteDate))
    {
      this.dateDeleteDate = dateDeleteDate;
      bDirty = true;
    }
  }

  /*
   * these are used for getting objects to report off of or to process multiple
   *  changes
   */
  public static java.sql.ResultSet getAllRowsR(Connection conn) throws java.sql.SQLException
  {
    // The Statement stays open because closing it would close the returned ResultSet. It closes
    // when the caller closes the ResultSet.
    java.sql.Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = 
      "SELECT " +
      getSelectListS() +
      " FROM " +
      _CHSC_DELETE_LOG.getTableNameS();

    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (java.sql.SQLException e)
    {
      // When the query fails, no ResultSet exists to trigger closeOnCompletion, so the Statement
      // is closed here before the exception is rethrown.
      stmt.close();
      throw e;
    }
  }

  public static java.sql.ResultSet getMatchingRowsR(Connection conn, int nTransactionType, String strTransactionDBID, int nTransactionID) throws java.sql.SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = 
      "SELECT " +
      _CHSC_DELETE_LOG.getSelectListS() +
      " FROM " +
      _CHSC_DELETE_LOG.getTableNameS();

    // TransactionType and TransactionID always filter the query. TransactionDBID filters only when
    // it is non-null.
    strQuery += strWhere + " TransactionType" + " = " + quote(conn, nTransactionType);
    strWhere = " AND ";
    // With a null DB ID the condition is dropped. For example, (2, null, 15) returns every row
    // with type 2 and ID 15, whatever its TransactionDBID.
    if(strTransactionDBID != null)
    {
      strQuery += strWhere + " TransactionDBID" + " = " + quote(conn, strTransactionDBID);
      strWhere = " AND ";
    }
    strQuery += strWhere + " TransactionID" + " = " + quote(conn, nTransactionID);
    strWhere = " AND ";

    java.sql.Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (java.sql.SQLException e)
    {
      stmt.close();
      throw e;
    }
  }

   /*
    * Description: These variables define the column locations.
   */
  public final static int DB_COL_TransactionType = 1;
  /**
   * These are 1-based JDBC positions, shared by the ResultSet reads in set and the parameter binds
   * in insert and update.
   */
  public final static int DB_COL_TransactionDBID = 2;
  public final static int DB_COL_TransactionID = 3;
  public final static int DB_COL_Description = 4;
  public final static int DB_COL_DeleteAction = 5;
  public final static int DB_COL_CreateUserID = 6;
  public final static int DB_COL_CreateDate = 7;
  public final static int DB_COL_UpdateUserID = 8;
  public final static int DB_COL_UpdateDate = 9;
  public final static int DB_COL_DeleteUserID = 10;
  public final static int DB_COL_DeleteDate = 11;
}
