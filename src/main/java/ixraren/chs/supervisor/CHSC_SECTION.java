/*
 * Loads CHSC_SECTION rows as objects: either the whole table, or the rows matching a manufacturer,
 * catalog and section key. Both finders read every row into a Vector, close the result set and
 * copy the rows into a typed array, which is empty when no row matches.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_SECTION;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CHSC_SECTION extends _CHSC_SECTION
  {
  /**
   * Fills the fields from the current row; the caller must already have called next() and received
   * true.
   */
  CHSC_SECTION(ResultSet res) throws java.sql.SQLException
    {
    super();
    set(res);
    }
  public static CHSC_SECTION[] getAllRows(Connection conn)
    throws java.sql.SQLException
    {
    ResultSet res = getAllRowsR(conn);
    Vector list = new Vector();
    while(res.next())
      {
      list.add(new CHSC_SECTION(res));
      }
    close(res);
    CHSC_SECTION[] array = new CHSC_SECTION[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_SECTION)list.get(nIndex);
      }
    return array;
    }
  public static CHSC_SECTION[] getMatchingRows(Connection conn, String strKeyManufacturerID, String
    strKeyCatalogID, String strKeySectionID)
    throws java.sql.SQLException
    {
    // The keys are passed in the order manufacturer, catalog, section.
    ResultSet res = getMatchingRowsR(conn, strKeyManufacturerID, strKeyCatalogID, strKeySectionID);
    Vector list = new Vector();
    while(res.next())
      {
      list.add(new CHSC_SECTION(res));
      }
    close(res);
    CHSC_SECTION[] array = new CHSC_SECTION[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_SECTION)list.get(nIndex);
      }
    return array;
    }
  }
