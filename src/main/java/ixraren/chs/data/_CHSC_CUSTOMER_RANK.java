package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;

/**
 * Row mapper for the CHSC_CUSTOMER_RANK table, keyed by RankID. nKeyRankID holds the key as last
 * read, inserted or updated. The WHERE filter uses it, so the stored row can still be found after setRankID
 * changes nRankID.
 */
public abstract class _CHSC_CUSTOMER_RANK extends DBObject
{
  
	/* 
	 * instance and class variables and methods
	 */
	protected int nKeyRankID;
	protected int nRankID;
	protected String strDescription;
	
		
  /*
   *  access methods using resultset
   */
  public _CHSC_CUSTOMER_RANK(java.sql.ResultSet res) throws java.sql.SQLException
  {
    set(res);
  }
  
  /*
   *  access methods using sql
   */
  public _CHSC_CUSTOMER_RANK() throws java.sql.SQLException
  {
    // Starts as a new row: bNew is set, RankID is 0 and Description is empty rather than null.
    clear(null);
    clearKeys(null);
  }

  /*
   * access methods keyed by name
   */
  public String get(String strName)
  {
    // Names match case-insensitively. An unknown name returns null, and a null name throws from
    // compareToIgnoreCase.
    if(strName.compareToIgnoreCase("RankID") == 0)
      return ""+nRankID;
    else if(strName.compareToIgnoreCase("Description") == 0)
      return strDescription;
    return null;
  }

  public void setByName(String strName, String strValue)
  {
    if(strName.compareToIgnoreCase("RankID") == 0)
      setRankID(intOrZero(strValue));
    if(strName.compareToIgnoreCase("Description") == 0)
      setDescription(strValue);
  }
  public String get(int nColumn)
  {
    if(nColumn == DB_COL_RankID)
      return ""+getRankID();
    else if(nColumn == DB_COL_Description)
      return getDescription();
    return null;
  }
  
  /**
   * -1 means no length limit. It covers the int RankID and any unknown index. 32 matches the cap
   * that setDescription passes to testLenAndSet.
   */
  public int getFieldLength(int index)
  {
    int nLength = -1;
    if(index == DB_COL_RankID)
      nLength = -1;
    else if(index == DB_COL_Description)
      nLength = 32;
    return nLength;
  }

  public int getFieldLength(String strName)
  {
    int nLength = -1;
    if(strName.compareToIgnoreCase("RankID") == 0)
      nLength = -1;
    else if(strName.compareToIgnoreCase("Description") == 0)
      nLength = 32;

    return nLength;
  }

  public void set(int nColumn, String strValue)
  {
    if(nColumn == DB_COL_RankID)
      setRankID(intOrZero(strValue));
    if(nColumn == DB_COL_Description)
      setDescription(strValue);
  }
  
  public String getSelectList()
  {
    return _CHSC_CUSTOMER_RANK.getSelectListS();
  }
  
  public static String getSelectListS()
  {
    return conditionSelectListS("RANKID,DESCRIPTION");
  }
  
  public String getTableName()
  {
    return _CHSC_CUSTOMER_RANK.getTableNameS();
  }

  public static String getTableNameS()
  {
    return "CHSC_CUSTOMER_RANK";
  }
  
  public void clear(Connection conn) throws java.sql.SQLException
  {
    bNew = true;
    nRankID = 0;
    strDescription = "";
  }
  
  /*
  * clear the key data
  */
  public void clearKeys(Connection conn) throws java.sql.SQLException
  {
    bNew = true;
    // Only the data field is reset. nKeyRankID keeps its previous value until set(ResultSet),
    // insert or update.
    nRankID = 0;
  }

  /*
   * set the data from a resultset
   */
  public void set(java.sql.ResultSet res) throws java.sql.SQLException
  {
	bNew = false;
	bDirty = false;
	
    // Columns are read by position, so the DB_COL_* constants must follow the order of
    // getSelectListS.
    nRankID = res.getInt(DB_COL_RankID);

    strDescription = res.getString(DB_COL_Description);
    // A NULL column stays null. Otherwise trailing padding is trimmed.
    if(strDescription != null)
      strDescription = ixraren.util.StringExtras.rtrim(strDescription);

    nKeyRankID = nRankID;
  }

  /*
  * copy all the data from a like object
  */
  public void copyAll(_CHSC_CUSTOMER_RANK obj)
  {
    nRankID = obj.nRankID;
    strDescription = obj.strDescription;
  }

  /*
   * insert a new record
   */
  public void insert(Connection conn) throws java.sql.SQLException
  {
    preInsert(conn);

    // The column list repeats getSelectListS, and the ? placeholders bind in the same order. Keep
    // all three in step.
    String strQuery = "INSERT INTO " +
                      getTableName() +
                      "(" +
                      conditionSelectListS("RANKID,DESCRIPTION") +
                      ")" +
                      "VALUES" +
                      "(?,?)";

    try (java.sql.PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
	    stmt.setInt(DB_COL_RankID, nRankID);
	    stmt.setString(DB_COL_Description, strDescription);
      stmt.execute();
    }
    
    // The key copy is taken only after execute returns, so a failed insert leaves the previous
    // filter value in place.
    nKeyRankID = nRankID;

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

    // SET can change RankID itself while the row is found by nKeyRankID. Calling setRankID and
    // then update moves the stored row to the new id.
    String strQuery = "UPDATE " +
                      getTableName() +
                      " SET " +
                      conditionSelectListS("RANKID" + "=?," + "DESCRIPTION" + "=? ") +
                      getWhereFilter(conn);

    try (java.sql.PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
		stmt.setInt(DB_COL_RankID, nRankID);
		stmt.setString(DB_COL_Description, strDescription);
      stmt.execute();
      
      // Cleared inside the try, so a failed execute leaves the object dirty.
      bDirty = false;
      nKeyRankID = nRankID;
    }
    
    postUpdate(conn);
  }

  /*
   * get a filter based on the the key ids
   */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = 
      " WHERE " +
      "RankID" +
      " = " +
      quote(conn, nKeyRankID);

    return strQuery;
  }

  /*
   * delete the  record
   */
  public void delete(Connection conn) throws java.sql.SQLException
  {
    preDelete(conn);

    String strQuery = "DELETE FROM " +
                      getTableName() +
                      getWhereFilter(conn);

    try (java.sql.Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    bDirty = false;
    
    postDelete(conn);
  }

  /*
   *  access methods for data and keys
   */
  public int getRankID()
  {
    return nRankID;
  }

  public String getDescription()
  {
    return strDescription;
  }

  public void setRankID(int nRankID)
  {
    // Dirty is flagged only on an actual change, so setting the same value keeps a loaded row
    // clean.
    if(this.nRankID != nRankID)
    {
       this.nRankID = nRankID;
       bDirty = true;
    }
  }

  public void setDescription(String strDescription)
  {
    if(isChange(this.strDescription, strDescription))
    {
      this.strDescription = testLenAndSet(strDescription, 32);
      bDirty = true;
    }
  }

  /*
   * these are used for getting objects to report off of or to process multiple
   *  changes
   */
  public static java.sql.ResultSet getAllRowsR(Connection conn) throws java.sql.SQLException
  {
    // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
    java.sql.Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = 
      "SELECT " +
      getSelectListS() +
      " FROM " +
      _CHSC_CUSTOMER_RANK.getTableNameS();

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

  public static java.sql.ResultSet getMatchingRowsR(Connection conn, int nRankID) throws java.sql.SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = 
      "SELECT " +
      _CHSC_CUSTOMER_RANK.getSelectListS() +
      " FROM " +
      _CHSC_CUSTOMER_RANK.getTableNameS();

    strQuery += strWhere + " RankID" + " = " + quote(conn, nRankID);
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
  public final static int DB_COL_RankID = 1;
  public final static int DB_COL_Description = 2;
}
