/*
 * Maps one row of CHSC_MANUFACTURER_PHONE, a manufacturer's phone entry identified by
 * ManufacturerID and Sequence, onto an object that subclasses extend. Rows arrive through
 * set(ResultSet) in the column order of getSelectListS and leave through insert, update and
 * delete, each between the pre and post hooks inherited from DBObject. Only the two identifying
 * columns are kept in a key snapshot, which getWhereFilter uses to address the stored row, so
 * Kind, PhoneNumber and Extension can change while the row is still found. Setters mark bDirty on
 * change, and the static query methods return open ResultSets that the caller must close.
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
 * Base class for phone numbers for the manufacturer
 */
public abstract class _CHSC_MANUFACTURER_PHONE extends  DBObject{
/**
 * Each DB_COL value is both the position that set(ResultSet) reads and the parameter index in
 * INSERT and UPDATE, since all list the five columns in the same order.
 */
public static final int DB_COL_ManufacturerID = 1;
public static final int DB_COL_Sequence = 2;
public static final int DB_COL_Kind = 3;
public static final int DB_COL_PhoneNumber = 4;
public static final int DB_COL_Extension = 5;
/**
 * Key snapshot of ManufacturerID and Sequence as last read, inserted or updated; getWhereFilter
 * uses only these two, so the other columns play no part in finding the row.
 */
protected String strKeyManufacturerID;
protected int nKeySequence;
protected String strManufacturerID;
protected int nSequence;
protected String strKind;
protected String strPhoneNumber;
protected String strExtension;
  /**
   * Builds the object from the current row of res, which must be positioned on a row and carry the
   * columns in getSelectListS order.
   */
  public _CHSC_MANUFACTURER_PHONE(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * Starts a new, unsaved object with empty strings, zero Sequence and bNew true.
   */
  public _CHSC_MANUFACTURER_PHONE() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  /**
   * Matches the name ignoring case; Sequence comes back as text, for example 2 gives "2", and an
   * unknown name gives null.
   */
  public String get(String name)
  {
      if(name.compareToIgnoreCase("ManufacturerID")==0)
        return strManufacturerID;
      if(name.compareToIgnoreCase("Sequence")==0)
        return "" + nSequence;
      if(name.compareToIgnoreCase("Kind")==0)
        return strKind;
      if(name.compareToIgnoreCase("PhoneNumber")==0)
        return strPhoneNumber;
      if(name.compareToIgnoreCase("Extension")==0)
        return strExtension;
      return(null);
  }

  /**
   * Each test runs on its own and an unknown name changes nothing; Sequence text passes through
   * intOrZero first.
   */
  public void setByName(String name, String strValue)
  {
      if(name.compareToIgnoreCase("ManufacturerID")==0)
        setManufacturerID(strValue);
      if(name.compareToIgnoreCase("Sequence")==0)
        setSequence(intOrZero(strValue));
      if(name.compareToIgnoreCase("Kind")==0)
        setKind(strValue);
      if(name.compareToIgnoreCase("PhoneNumber")==0)
        setPhoneNumber(strValue);
      if(name.compareToIgnoreCase("Extension")==0)
        setExtension(strValue);
  }

  /**
   * Any index other than 1 to 5 returns null.
   */
  public String get(int index)
  {
    if(index==DB_COL_ManufacturerID)
      return (getManufacturerID());
    if(index==DB_COL_Sequence)
      return (""+  getSequence());
    if(index==DB_COL_Kind)
      return (getKind());
    if(index==DB_COL_PhoneNumber)
      return (getPhoneNumber());
    if(index==DB_COL_Extension)
      return (getExtension());
    return(null);
  }

  // Get max length of given column
  public int getFieldLength(int index)
  {
    // Same limits the setters pass to testLenAndSet; -1 marks Sequence and any unknown index.
    if(index==DB_COL_ManufacturerID)
      return(32);
    if(index==DB_COL_Sequence)
      return(-1);
    if(index==DB_COL_Kind)
      return(32);
    if(index==DB_COL_PhoneNumber)
      return(255);
    if(index==DB_COL_Extension)
      return(10);
    return(-1);
  }

  // Get max length of given column
  public int getFieldLength(String name)
  {
      if(name.compareToIgnoreCase("ManufacturerID")==0)
        return(32);
      if(name.compareToIgnoreCase("Sequence")==0)
        return(-1);
      if(name.compareToIgnoreCase("Kind")==0)
        return(32);
      if(name.compareToIgnoreCase("PhoneNumber")==0)
        return(255);
      if(name.compareToIgnoreCase("Extension")==0)
        return(10);
      return(-1);
  }

  /**
   * Index form of setByName; an index matching no DB_COL constant is ignored.
   */
  public void set(int index, String strValue)
  {
    if(index==DB_COL_ManufacturerID)
      setManufacturerID(strValue);
    if(index==DB_COL_Sequence)
      setSequence(intOrZero(strValue));
    if(index==DB_COL_Kind)
      setKind(strValue);
    if(index==DB_COL_PhoneNumber)
      setPhoneNumber(strValue);
    if(index==DB_COL_Extension)
      setExtension(strValue);
  }

  // get a SQL select list for all columns
  public String getSelectList()
  {
    return(getSelectListS());
  }

  // get a SQL select list for all columns
  // use it SELECT " + getSelectList() + "
  // FROM table WHERE...
  public static String getSelectListS()
  {
    // The column order here fixes the positions that set(ResultSet) reads.
    return(conditionSelectListS("MANUFACTURERID,SEQUENCE,KIND,PHONENUMBER,EXTENSION"));
  }

  // get the name of the TABLE in the database
  public String getTableName()
  {
    return "CHSC_MANUFACTURER_PHONE";
  }

  // get the name of the TABLE in the database
  public static String getTableNameS()
  {
    return "CHSC_MANUFACTURER_PHONE";
  }

  // throws out current values setting to defaults
  public void clear(Connection conn) throws SQLException
  {
    // Resets all five values and bNew; bDirty and the key snapshot are left as they were.
    bNew = true;
    strManufacturerID = "";
    nSequence = 0;
    strKind = "";
    strPhoneNumber = "";
    strExtension = "";
  }

  // throws out current key values setting to defaults
  public void clearKeys(Connection conn) throws SQLException
  {
    // Resets only the two identifying value fields and bNew, not Kind, PhoneNumber, Extension or
    // the key snapshot fields.
    bNew = true;
    strManufacturerID = "";
    nSequence = 0;
  }

  // setup from the select list in the class check for nulls
  public void set(ResultSet res) throws SQLException
  {
    bNew = false;
    bDirty = false;
    strManufacturerID = res.getString(DB_COL_ManufacturerID);
    if(strManufacturerID!=null)
      strManufacturerID = StringExtras.rtrim(strManufacturerID);
    // getInt yields 0 for SQL NULL, while null string columns stay null and only non-null ones are
    // right-trimmed.
    nSequence = res.getInt(DB_COL_Sequence);
    strKind = res.getString(DB_COL_Kind);
    if(strKind!=null)
      strKind = StringExtras.rtrim(strKind);
    strPhoneNumber = res.getString(DB_COL_PhoneNumber);
    if(strPhoneNumber!=null)
      strPhoneNumber = StringExtras.rtrim(strPhoneNumber);
    strExtension = res.getString(DB_COL_Extension);
    if(strExtension!=null)
      strExtension = StringExtras.rtrim(strExtension);
    // Only the two identifying columns are snapshotted, after trimming.
    strKeyManufacturerID = strManufacturerID;  
    nKeySequence = nSequence;  
    return;
  }

  // allow any and all data to be changed kind of a hangup for keys
  public void copyAll(_CHSC_MANUFACTURER_PHONE obj)
  {
    // The key snapshot and flags are not copied, so a following update still addresses the row
    // this object was loaded or saved as.
    strManufacturerID = obj.strManufacturerID;
    nSequence = obj.nSequence;
    strKind = obj.strKind;
    strPhoneNumber = obj.strPhoneNumber;
    strExtension = obj.strExtension;
    return;
  }

  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);  
    String strQuery  = "INSERT INTO " + getTableName() + "(" + 
      conditionSelectListS("MANUFACTURERID,SEQUENCE,KIND,PHONENUMBER,EXTENSION")
      + ")VALUES(?,?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
      stmt.setInt(DB_COL_Sequence, nSequence);
      stmt.setString(DB_COL_Kind, strKind);
      stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
      stmt.setString(DB_COL_Extension, strExtension);
      stmt.execute();
    } // autoclose stmt

    // Reached only if execute did not throw, so a failed insert leaves bNew and the old snapshot
    // unchanged.
    strKeyManufacturerID = strManufacturerID;  
    nKeySequence = nSequence;  
    bDirty=false;
    bNew = false;
    postInsert(conn);  
  }

  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);  
    // The WHERE part uses the snapshot taken before this update, so moving an entry from Sequence
    // 1 to 2 updates the stored row with Sequence 1.
    String strQuery  = "UPDATE " + getTableName() + " SET " +
    conditionSelectListS("MANUFACTURERID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ")
    + getWhereFilter(conn);
     
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
      stmt.setInt(DB_COL_Sequence, nSequence);
      stmt.setString(DB_COL_Kind, strKind);
      stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
      stmt.setString(DB_COL_Extension, strExtension);
      stmt.execute();
      bDirty=false;
      // Refreshed inside the try right after execute, so if execute throws the snapshot still
      // holds the stored keys.
      strKeyManufacturerID = strManufacturerID;
      nKeySequence = nSequence;
    } // autoclose stmt

    postUpdate(conn);  
  }

  public String getWhereFilter(Connection conn)
  {
    // Only ManufacturerID and Sequence are compared; quote turns each value into literal SQL text.
    String strQuery = " WHERE ManufacturerID = " +
      quote(conn, strKeyManufacturerID)+
      " AND Sequence = " 
        + quote(conn,  nKeySequence)
        ;
    return(strQuery);
  }

  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);  
    // The filter is literal text, so a plain Statement runs it.
    String strQuery  = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
    } // autoclose stmt
    // Only bDirty is reset; bNew and the key snapshot keep their values.
    bDirty=false;

    postDelete(conn);  
  }
  public String getManufacturerID()
  {
    return(strManufacturerID);
  }
  public int getSequence()
  {
    return(nSequence);
  }
  public String getKind()
  {
    return(strKind);
  }
  public String getPhoneNumber()
  {
    return(strPhoneNumber);
  }
  public String getExtension()
  {
    return(strExtension);
  }
  public void setManufacturerID(String strManufacturerID)
  {
    // The field and bDirty change only when isChange reports a difference, storing what
    // testLenAndSet returns for the 32 limit.
    if(isChange(this.strManufacturerID, strManufacturerID))
    {
      this.strManufacturerID=testLenAndSet(strManufacturerID, 32);
      bDirty = true;
    }
    return;
  }
  public void setSequence(int nSequence)
  {
    // Plain int comparison: the same number leaves bDirty untouched.
    if(this.nSequence != nSequence)
    {
      this.nSequence=nSequence;
      bDirty = true;
    }
    return;
  }
  public void setKind(String strKind)
  {
    if(isChange(this.strKind, strKind))
    {
      this.strKind=testLenAndSet(strKind, 32);
      bDirty = true;
    }
    return;
  }
  public void setPhoneNumber(String strPhoneNumber)
  {
    if(isChange(this.strPhoneNumber, strPhoneNumber))
    {
      // PhoneNumber takes the widest limit, 255, matching getFieldLength.
      this.strPhoneNumber=testLenAndSet(strPhoneNumber, 255);
      bDirty = true;
    }
    return;
  }
  public void setExtension(String strExtension)
  {
    if(isChange(this.strExtension, strExtension))
    {
      this.strExtension=testLenAndSet(strExtension, 10);
      bDirty = true;
    }
    return;
  }
 // non getset functions starting here
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    // closeOnCompletion ties the statement to the returned ResultSet, so closing that ResultSet
    // releases both.
    stmt.closeOnCompletion();
    String strQuery = "SELECT "
      +getSelectListS()
      +" FROM "
      +getTableNameS();
    try
    {
      return(stmt.executeQuery(strQuery));
    }
    catch (SQLException e)
    {
      // No ResultSet reaches the caller on failure, so the statement is closed here before
      // rethrowing.
      stmt.close();
      throw e;
    }
  }

  /**
   * A null ManufacturerID leaves that column out, but Sequence is always compared; for example
   * (conn, null, 3) gives WHERE Sequence = quote(conn, 3), matching entry 3 of every manufacturer.
   */
  public static ResultSet getMatchingRowsR(Connection conn,String strManufacturerID,int nSequence) throws SQLException
  {
    // strWhere starts as WHERE and becomes AND after the first clause, so Sequence gets the right
    // joiner whether or not ManufacturerID was given.
    String strWhere = " WHERE ";

    String strQuery = "SELECT "
      +getSelectListS()
      +" FROM "
      +getTableNameS();
      if(strManufacturerID != null)
      {
        strQuery += strWhere + " ManufacturerID = " 
          + quote(conn, strManufacturerID) ;
        strWhere=" AND ";
      }
      strQuery += strWhere + " Sequence = " 
        + quote(conn,  nSequence) ;
      strWhere=" AND ";
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return(stmt.executeQuery(strQuery));
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
}
