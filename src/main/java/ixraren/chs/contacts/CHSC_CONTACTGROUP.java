/*
 * Wraps a contact-group row with a display string, equality rules and combo-box model helpers. A
 * static array of every row is loaded on first demand and shared by every model that getNewModel
 * builds. save clears that array, so the next model rereads the table. getAll and getMatchingRows
 * turn each result row into an object, collect them in a Vector and copy them into a typed array.
 */
package ixraren.chs.contacts;

import ixraren.chs.data._CHSC_CONTACTGROUP;
import ixraren.swing.JComboBoxArrayModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_CONTACTGROUP extends _CHSC_CONTACTGROUP
{
  /**
   * Shows the description, or the group code when the description is null or blank.
   */
  public String toString()
  {
    if (ixraren.util.StringExtras.isBlankNULL(getDescription()))
      return(getContactGroup());
    return(getDescription());
  }

  /**
   * A String is compared with the description and never matches when the description is blank;
   * another group is compared by group code only, and a null code here throws
   * NullPointerException.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof String)
    {
      if (ixraren.util.StringExtras.isBlankNULL(getDescription()))
        return(false);
      return(getDescription().equals(obj));
    }
    if (obj instanceof CHSC_CONTACTGROUP)
    {
    CHSC_CONTACTGROUP other = (CHSC_CONTACTGROUP)obj;
      return(getContactGroup().equals(other.getContactGroup()));
    }
  return(false);
  }

  public static JComboBoxArrayModel getNewModel(Connection conn)
  {
    // If loading failed, aCache is still null when it is handed to the model.
    initCache(conn);
    return(new JComboBoxArrayModel(aCache));
  }

  public static JComboBoxArrayModel getNewModel(Connection conn, String strKey)
  {
    initCache(conn);
    return(new JComboBoxArrayModel(strKey, aCache));
  }

  public boolean isBlank()
  {
    return(getContactGroup() == null || getContactGroup().trim().length() == 0);
  }

  public void save(Connection conn) throws SQLException
  {
    // Cleared before the write, so the next getNewModel reloads the table even if the save throws.
    aCache = null;
    super.save(conn);
  }

  private static CHSC_CONTACTGROUP[] aCache = null;

  /**
   * Loads only while aCache is null; a failure is logged and leaves it null, so the next call
   * tries again.
   */
  static void initCache(Connection conn)
  {
    if (aCache == null)
      try
      {
        aCache = getAll(conn);
      }
      catch(Exception ex)
      {
        ixraren.util.Debug.log(ex);
      }
  }

  CHSC_CONTACTGROUP(ResultSet res) throws SQLException
  {
    set(res);
  }

  public CHSC_CONTACTGROUP() throws SQLException
  {
    clear(null);
  }

  public static CHSC_CONTACTGROUP[] getAll(Connection conn) throws SQLException
  {
  ResultSet res = getAllRowsR(conn);
  Vector list = new Vector();
  CHSC_CONTACTGROUP groups[];

    for (;res.next();)
      list.add(new CHSC_CONTACTGROUP(res));
    close(res);
    // The array is sized from the collected rows, so no matching rows gives an empty array rather
    // than null.
    groups = new CHSC_CONTACTGROUP[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      groups[nIndex] = (CHSC_CONTACTGROUP)list.get(nIndex);
  return(groups);
  }

  public static CHSC_CONTACTGROUP[] getMatchingRows(Connection conn, String strKeyContactGroup) throws SQLException
  {
  ResultSet res = getMatchingRowsR(conn, strKeyContactGroup);
  Vector list = new Vector();
  CHSC_CONTACTGROUP groups[];

    for (;res.next();)
      list.add(new CHSC_CONTACTGROUP(res));
    close(res);
    groups = new CHSC_CONTACTGROUP[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      groups[nIndex] = (CHSC_CONTACTGROUP)list.get(nIndex);
  return(groups);
  }
}
