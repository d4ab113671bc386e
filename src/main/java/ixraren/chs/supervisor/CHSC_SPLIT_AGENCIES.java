/*
 * Represents split agencies, named by agency name, and supplies Swing combo-box models built from
 * them. A static array of all agencies is loaded lazily by initCache and shared by both model
 * builders. save drops that array so the next model reloads it. update, insert and delete each
 * report to SyncTrigger, keyed by agency name, once the base write returns.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_SPLIT_AGENCIES;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CHSC_SPLIT_AGENCIES extends _CHSC_SPLIT_AGENCIES
  {
  public String toString()
    {
    // Lets a combo box show the agency name as each item's text.
    return getAgencyName();
    }
  public boolean isBlank()
    {
    // True when the name is null or blank.
    return (StringExtras.isBlankNULL(getAgencyName()));
    }
  public CHSC_SPLIT_AGENCIES() throws java.sql.SQLException
    {
    super();
    // Resets the fields without a database connection.
    clear(null);
    }
  public CHSC_SPLIT_AGENCIES(ResultSet res) throws java.sql.SQLException
    {
    super();
    set(res);
    }


  public static JComboBoxArrayModel getNewModel(Connection conn)
    {
    initCache(conn);
    // The model receives whatever aCache holds, which is null if loading failed.
    return new JComboBoxArrayModel(aCache);
    }
  public static JComboBoxArrayModel getNewModelWithThisAgency(Connection conn, boolean bAddSpace)
    {
    initCache(conn);
    Vector list = new Vector();
    // Items are ordered as: an optional empty string, the getLicensedTo value, then each cached
    // agency. For example, with bAddSpace true, index 0 is "", index 1 is the licensed name and
    // agencies start at index 2.
    if(bAddSpace == true)
      {
      list.add("");
      }
    list.add(DBLogin.getLicensedTo());
    // The null check lets the list still hold the leading items when loading failed.
    for(int nIndex = 0; aCache != null && nIndex < aCache.length; nIndex++)
      {
      list.add(aCache[nIndex]);
      }
    return new JComboBoxArrayModel(list);
    }
  public void save(Connection conn) throws java.sql.SQLException
    {
    // The shared array is dropped before the write, so the next initCache reloads even if
    // super.save throws.
    aCache = null;
    super.save(conn);
    }
  /**
   * Null means not loaded yet, or that the last load failed.
   */
  private static CHSC_SPLIT_AGENCIES[] aCache = null;
  static void initCache(Connection conn)
    {
    if(aCache == null)
      {
      // A failed load is only logged and leaves aCache null, so the next call tries again.
      try
        {
        aCache = getAll(conn);
        }
      catch(Exception ex)
        {
        Debug.log(ex);
        }
      }
    }
  public static CHSC_SPLIT_AGENCIES[] getAll(Connection conn)
    throws java.sql.SQLException
    {
    // Reads every row, in result order, and returns an empty array when the table is empty.
    ResultSet res = getAllRowsR(conn);
    Vector list = new Vector();
    while(res.next())
      {
      CHSC_SPLIT_AGENCIES agency = new CHSC_SPLIT_AGENCIES(res);
      list.add(agency);
      }
    close(res);
    CHSC_SPLIT_AGENCIES[] array = new CHSC_SPLIT_AGENCIES[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_SPLIT_AGENCIES)list.get(nIndex);
      }
    return array;
    }
  public static CHSC_SPLIT_AGENCIES[] getMatchingRows(Connection conn, String
    strKeyAgencyName)
    throws java.sql.SQLException
    {
    // Filters by agency name and returns an empty array when nothing matches.
    ResultSet res = getMatchingRowsR(conn, strKeyAgencyName);
    Vector list = new Vector();
    while(res.next())
      {
      list.add(new CHSC_SPLIT_AGENCIES(res));
      }
    close(res);
    CHSC_SPLIT_AGENCIES[] array = new CHSC_SPLIT_AGENCIES[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_SPLIT_AGENCIES)list.get(nIndex);
      }
    return array;
    }
  public static CHSC_SPLIT_AGENCIES getAgency(Connection conn, String
    strKeyAgencyName)
    throws java.sql.SQLException
    {
    CHSC_SPLIT_AGENCIES agency = null;
    ResultSet res = getMatchingRowsR(conn, strKeyAgencyName);
    // Only the first row is read; the result is null when no agency has this name.
    if(res.next())
      {
      agency = new CHSC_SPLIT_AGENCIES(res);
      }
    close(res);
    return agency;
    }
  public void update(Connection conn)
    throws java.sql.SQLException
    {
    super.update(conn);
    // The "" + concatenation turns a null name into the string "null". SyncTrigger runs only after
    // super.update returns without an exception; update passes 2 as the last argument.
    SyncTrigger.getInstance().didChange(conn, "CHSC_SPLIT_AGENCIES", "" + getAgencyName(),
                                        0, 0,
                                        2000, 2);
    }
  public void insert(Connection conn)
    throws java.sql.SQLException
    {
    super.insert(conn);
    // Same pattern as update, passing 1 as the last argument.
    SyncTrigger.getInstance().didChange(conn, "CHSC_SPLIT_AGENCIES", "" + getAgencyName(),
                                        0, 0,
                                        2000, 1);
    }
  public void delete(Connection conn)
    throws java.sql.SQLException
    {
    super.delete(conn);
    // Same pattern, passing 3 as the last argument. It reads the name from this object after the
    // row is deleted.
    SyncTrigger.getInstance().didChange(conn, "CHSC_SPLIT_AGENCIES", "" + getAgencyName(),
                                        0, 0,
                                        2000, 3);
    }
  }
