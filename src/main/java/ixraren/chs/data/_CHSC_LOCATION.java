package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
*  This class represents the CHSC_LOCATION table
*/
public abstract class _CHSC_LOCATION extends DBObject
{
  /**
   * Column positions are 1-based and follow the order in getSelectListS, which set(ResultSet)
   * depends on.
   */
  public static final int DB_COL_LocationID = 1;
  public static final int DB_COL_Description = 2;
  public static final int DB_COL_Active = 3;
  /**
   * Holds the key as last loaded, inserted or updated, and the WHERE filter uses it so update can change
   * LocationID itself. clear, clearKeys and copyAll leave it unchanged, so it is null on an object
   * built by the no-argument constructor.
   */
  protected String strKeyLocationID;
  protected String strLocationID;
  protected String strDescription;
  protected String strActive;

  /** Constructor from a result set row */
  public _CHSC_LOCATION(ResultSet res) throws SQLException
  {
    set(res);
  }

  /** Constructor for clean object */
  public _CHSC_LOCATION() throws SQLException
  {
    clear((Connection)null);
    clearKeys((Connection)null);
  }

  /** get value from field name */
  public String get(String fieldName) {
    // Field names match case-insensitively, and an unknown name yields null.
    if(fieldName.compareToIgnoreCase("LocationID") == 0) {
      return strLocationID;
    }
    if(fieldName.compareToIgnoreCase("Description") == 0) {
      return strDescription;
    }
    if(fieldName.compareToIgnoreCase("Active") == 0) {
      return strActive;
    }
    return null;
  }

  /** set value from field name */
  public void setByName(String fieldName,String strValue)
  {
    // An unknown name is ignored.
    if(fieldName.compareToIgnoreCase("LocationID") == 0) {
      setLocationID(strValue);
    }
    if(fieldName.compareToIgnoreCase("Description") == 0) {
      setDescription(strValue);
    }
    if(fieldName.compareToIgnoreCase("Active") == 0) {
      setActive(strValue);
    }
  }

  /** get value from field index */
  public String get(int index)
  {
    if(index == DB_COL_LocationID) {
      return getLocationID();
    }
    if(index == DB_COL_Description) {
      return getDescription();
    }
    if(index == DB_COL_Active) {
      return getActive();
    }
    return null;
  }

  /** get field length */
  public int getFieldLength(int index)
  {
    // These limits match those the setters pass to testLenAndSet. -1 means an unknown index.
    if(index == DB_COL_LocationID) {
      return 32;
    }
    if(index == DB_COL_Description) {
      return 255;
    }
    if(index == DB_COL_Active) {
      return 1;
    }
    return -1;
  }

  /** get field length */
  public int getFieldLength(String fieldName)
  {
    if(fieldName.compareToIgnoreCase("LocationID") == 0) {
      return 32;
    }
    if(fieldName.compareToIgnoreCase("Description") == 0) {
      return 255;
    }
    if(fieldName.compareToIgnoreCase("Active") == 0) {
      return 1;
    }
    return -1;
  }

  /** set value from field index */
  public void set(int index,String strValue)
  {
    if(index == DB_COL_LocationID) {
      setLocationID(strValue);
    }
    if(index == DB_COL_Description) {
      setDescription(strValue);
    }
    if(index == DB_COL_Active) {
      setActive(strValue);
    }
  }

  /** get select list */
  public String getSelectList()
  {
    return getSelectListS();
  }

  /** get select list without an instance */
  public static String getSelectListS()
  {
    return conditionSelectListS("LOCATIONID,DESCRIPTION,ACTIVE");
  }

  /** get table name */
  public String getTableName()
  {
    return "CHSC_LOCATION";
  }

  /** get table name */
  public static String getTableNameS()
  {
    return "CHSC_LOCATION";
  }

  /** clear all fields */
  public void clear(Connection conn) throws SQLException
  {
    bNew = true;
    strLocationID = "";
    strDescription = "";
    strActive = "";
  }

  /** clear all keys */
  public void clearKeys(Connection conn) throws SQLException
  {
    bNew = true;
    strLocationID = "";
  }

  /** set fields from the result set */
  public void set(ResultSet res) throws SQLException
  {
    // A freshly loaded row is neither new nor dirty until a setter changes a value.
    bNew = false;
    bDirty = false;
    strLocationID = res.getString(DB_COL_LocationID);
    // SQL NULL stays null, so loaded fields may be null even though clear uses empty strings.
    if(strLocationID != null) {
      strLocationID = StringExtras.rtrim(strLocationID);
    }
    strDescription = res.getString(DB_COL_Description);
    if(strDescription != null) {
      strDescription = StringExtras.rtrim(strDescription);
    }
    strActive = res.getString(DB_COL_Active);
    if(strActive != null) {
      strActive = StringExtras.rtrim(strActive);
    }
    // The key is taken from the trimmed value, so the filter compares against the id without
    // trailing blanks.
    strKeyLocationID = strLocationID;
  }

  /** copy all values from another object to this one */
  public void copyAll(_CHSC_LOCATION obj)
  {
    strLocationID = obj.strLocationID;
    strDescription = obj.strDescription;
    strActive = obj.strActive;
  }
 
  /** insert the object into the database */
  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);
    String strQuery = "INSERT INTO " + getTableName();
    strQuery = strQuery + "(" + conditionSelectListS("LOCATIONID,DESCRIPTION,ACTIVE") + ")";
    strQuery = strQuery + "VALUES(?,?,?)";
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      int col = 1;
      stmt.setString(col++,strLocationID);
      stmt.setString(col++,strDescription);
      stmt.setString(col++,strActive);
      stmt.execute();
    }
    // Reached only if execute did not throw, so a failed insert leaves the object new and dirty.
    strKeyLocationID = strLocationID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /** update the object into the database */
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);
    String strQuery = "UPDATE " + getTableName();
    // SET writes LocationID too, while the filter still matches the row by strKeyLocationID.
    strQuery = strQuery + " SET " + conditionSelectListS("LOCATIONID=?,DESCRIPTION=?,ACTIVE=? ") + getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      int col = 1;
      stmt.setString(col++,strLocationID);
      stmt.setString(col++,strDescription);
      stmt.setString(col++,strActive);
      stmt.execute();
      bDirty = false;
      strKeyLocationID = strLocationID;
    }
    postUpdate(conn);
  }

  /** get where filter */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = " WHERE ";
    // The key is written into the SQL text through quote rather than bound as a parameter.
    strQuery = strQuery + "LocationID = " + quote(conn,strKeyLocationID);
    return strQuery;
  }

  /** delete the current record */
  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    String strQuery = "DELETE FROM " + getTableName();
    strQuery = strQuery + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    bDirty = false;
    // post delete event
    postDelete(conn);
  }

  // Accessors

  public String getLocationID()
  {
    return strLocationID;
  }

  public String getDescription()
  {
    return strDescription;
  }

  public String getActive()
  {
    return strActive;
  }

  // Mutators

  public void setLocationID(String strLocationID)
  {
    // Assigning an equal value leaves bDirty unchanged. The limit of 32 matches getFieldLength for
    // LocationID.
    if(isChange(this.strLocationID,strLocationID)) {
      this.strLocationID = testLenAndSet(strLocationID,32);
      bDirty = true;
    }
  }

  public void setDescription(String strDescription)
  {
    if(isChange(this.strDescription,strDescription)) {
      this.strDescription = testLenAndSet(strDescription,255);
      bDirty = true;
    }
  }

  public void setActive(String strActive)
  {
    if(isChange(this.strActive,strActive)) {
      this.strActive = testLenAndSet(strActive,1);
      bDirty = true;
    }
  }
  // static methods

  /** get all rows */
  static public ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

  /** get all rows that match arguments */
  static public ResultSet getMatchingRowsR(Connection conn,String strLocationID) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // A null id skips the filter and returns every row, while an empty string still filters.
    if(strLocationID != null) {
      strQuery += strWhere + " LocationID = "+ quote(conn,strLocationID);
      strWhere = " AND ";
    }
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
