/*
 * Represents one allowed value of an attachment key: each object holds a KeyName and a KeyValue,
 * and both setters pass their input through StringExtras.blankNULL before storing. The finders
 * read rows from the base-class result sets, for the whole table or for one key name, and make one
 * object per row. insert, update and delete call the base write and then notify SyncTrigger under
 * the CHSC_ATTACHMENT_KEYS table name and the key name. A change to a value is therefore reported
 * as a change to its parent key.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_ATTACHMENT_KEY_VALUES;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_ATTACHMENT_KEY_VALUES extends _CHSC_ATTACHMENT_KEY_VALUES 
{
  @Override
  public String toString()
  {
    return getKeyValue();
  }
  
  /**
   * Uses StringExtras.isBlankNULL on KeyValue.
   */
  public boolean isBlank()
  {
    return StringExtras.isBlankNULL(getKeyValue());
  }

  /**
   * Builds an unsaved value under the given key name. clear comes first so that it cannot reset
   * the name set after it.
   */
  public CHSC_ATTACHMENT_KEY_VALUES(String strKey) throws java.sql.SQLException
  {
    this.clear(null);
    setKeyName(strKey);
  }
  
  /**
   * Package-private: loads the row the cursor is on, for the finders below.
   */
  CHSC_ATTACHMENT_KEY_VALUES(ResultSet res) throws java.sql.SQLException
  {
    set(res);    
  }

  @Override
  public void setKeyValue(String value) 
  {
    // Both setters normalize input through blankNULL, so stored names and values are treated the
    // same way whichever setter is used.
    value = StringExtras.blankNULL(value);
    super.setKeyValue(value);
  }

  @Override
  public void setKeyName(String name) 
  {
    name = StringExtras.blankNULL(name);
    super.setKeyName(name);
  }

  public static CHSC_ATTACHMENT_KEY_VALUES[] getAllRows(Connection conn) throws SQLException
  {
    
    ResultSet res = CHSC_ATTACHMENT_KEY_VALUES.getAllRowsR(conn);
    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_ATTACHMENT_KEY_VALUES(res));
    }
    close(res);
    
    CHSC_ATTACHMENT_KEY_VALUES []result = new CHSC_ATTACHMENT_KEY_VALUES[rows.size()]; 
    for (int nIndex = 0; nIndex < rows.size(); nIndex++)
    {
      result[nIndex] = (CHSC_ATTACHMENT_KEY_VALUES)rows.get(nIndex);
    }
    return result;
  }


  public static Vector getAllRowsV(Connection conn) throws SQLException
  {
    
    // Same rows as getAllRows, but returns the Vector directly instead of copying it into an
    // array.
    ResultSet res = CHSC_ATTACHMENT_KEY_VALUES.getAllRowsR(conn);
    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_ATTACHMENT_KEY_VALUES(res));
    }
    close(res);
    
    return rows;
  }


  public static CHSC_ATTACHMENT_KEY_VALUES[] getKeyValues(Connection conn, String strKeyKeyName) throws SQLException
  {
    // Matches on the key name as the first argument and passes null as the second argument of the
    // base-class matcher.
    ResultSet res = CHSC_ATTACHMENT_KEY_VALUES.getMatchingRowsR(conn, strKeyKeyName, null);
    
    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_ATTACHMENT_KEY_VALUES(res));
    }
    close(res);
    CHSC_ATTACHMENT_KEY_VALUES []result = new CHSC_ATTACHMENT_KEY_VALUES[rows.size()]; 
    for (int nIndex = 0; nIndex < rows.size(); nIndex++)
    {
      result[nIndex] = (CHSC_ATTACHMENT_KEY_VALUES)rows.get(nIndex);
    }
    return result;
  }
  


  @Override
  public void insert(Connection conn) throws SQLException  
  {
    super.insert(conn);
    // The notification uses the key table name, not CHSC_ATTACHMENT_KEY_VALUES. The action codes
    // are 1 here, 2 for update and 3 for delete, as in the keys class.
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 1);
  }
  @Override
  public void update(Connection conn) throws SQLException 
  {
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 2);
  }

  @Override
  public void delete(Connection conn) throws SQLException 
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 3);
  }
}
