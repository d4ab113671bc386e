/*
 * Loads rows of the CHSC_REPRESENTATIVEWORKGROUP table as objects, filtered by manufacturer,
 * representative, territory or a combination of these. Each array-returning finder builds a SELECT
 * whose first line is a "--cache tables=" SQL comment, then hands the text to loadObjectsA.
 * loadObjectsA uses the exact query text as the key into a static Cache, so a repeated query can
 * be answered from memory instead of the database. getForAll instead goes through the inherited
 * getMatchingRowsR, returns at most one row and never touches the cache.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_REPRESENTATIVEWORKGROUP;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

public class CHSC_REPRESENTATIVEWORKGROUP extends _CHSC_REPRESENTATIVEWORKGROUP
  {
  /**
   * Fills the fields from the row the cursor is on, so the caller must already have called next()
   * and received true.
   */
  CHSC_REPRESENTATIVEWORKGROUP(ResultSet res) throws java.sql.SQLException
    {
    super();
    set(res);
    }
  /**
   * Shared by every caller in the process and keyed by the whole query string. Queries that differ
   * in any character, such as an extra territory filter, get separate entries.
   */
  static Cache<CHSC_REPRESENTATIVEWORKGROUP[]> cache =
    new Cache<CHSC_REPRESENTATIVEWORKGROUP[]>(CHSC_REPRESENTATIVEWORKGROUP.class);
  public CHSC_REPRESENTATIVEWORKGROUP()
    throws java.sql.SQLException
    {
    super();
    }
  public static CHSC_REPRESENTATIVEWORKGROUP[] getForManufacturer(Connection conn,
             String strKeyManufacturerID)
    throws java.sql.SQLException
    {
    // The "--" line ends at the newline, so the database runs only the SELECT after it. The
    // comment text still becomes part of the cache key.
    String strQuery ="--cache tables=CHSC_REPRESENTATIVEWORKGROUP\nSELECT " +
    getSelectListS() +
    " FROM CHSC_REPRESENTATIVEWORKGROUP " +
    " WHERE ManufacturerID = " + quote(strKeyManufacturerID);
    return loadObjectsA(conn, strQuery);
    }
  public static CHSC_REPRESENTATIVEWORKGROUP[] getForManufacturerWorkgroup(
    Connection conn, String strKeyManufacturerID, String strKeyTerritoryID)
    throws java.sql.SQLException
    {
    String strQuery ="--cache tables=CHSC_REPRESENTATIVEWORKGROUP\nSELECT " +
    getSelectListS() +
    " FROM CHSC_REPRESENTATIVEWORKGROUP " +
    " WHERE ManufacturerID = " + quote(strKeyManufacturerID);
    // A null or blank territory drops the filter and widens the result. For example, ("M1", "")
    // returns every workgroup row of manufacturer M1.
    if(!StringExtras.isBlankNULL(strKeyTerritoryID))
      {
      strQuery += (" AND TerritoryID = " + quote(strKeyTerritoryID));
      }
    return loadObjectsA(conn, strQuery);
    }
  public static CHSC_REPRESENTATIVEWORKGROUP[] getForManufacturerRepresentative(
    Connection conn, String strKeyManufacturerID, String strKeyRepresentativeID)
    throws java.sql.SQLException
    {
    String strQuery = "--cache tables=CHSC_REPRESENTATIVEWORKGROUP\nSELECT " +
    getSelectListS() +
    " FROM CHSC_REPRESENTATIVEWORKGROUP " +
    " WHERE ManufacturerID = " + quote(strKeyManufacturerID);
    // The same widening applies here: a null or blank representative returns all rows for the
    // manufacturer.
    if(!StringExtras.isBlankNULL(strKeyRepresentativeID))
      {
      strQuery += (" AND RepresentativeID = " + quote(strKeyRepresentativeID));
      }
    return loadObjectsA(conn, strQuery);
    }
  public static CHSC_REPRESENTATIVEWORKGROUP[] getForRepresentative(Connection conn,
    String strKeyRepresentativeID)
    throws java.sql.SQLException
    {
    String strQuery ="--cache tables=CHSC_REPRESENTATIVEWORKGROUP\nSELECT " +
    getSelectListS() +
    " FROM CHSC_REPRESENTATIVEWORKGROUP " +
    " WHERE RepresentativeID = " + quote(strKeyRepresentativeID);
    return loadObjectsA(conn, strQuery);
    }
  public static
  CHSC_REPRESENTATIVEWORKGROUP getForAll(Connection conn, String strKeyRepresentativeID,
                                         String strKeyManufacturerID, String strKeyTerritoryID)
          throws java.sql.SQLException
    {
    CHSC_REPRESENTATIVEWORKGROUP wrk = null;
    // The arguments are passed to getMatchingRowsR as manufacturer, representative, territory,
    // which differs from this method's own parameter order.
    ResultSet res = getMatchingRowsR(conn, strKeyManufacturerID,
                                     strKeyRepresentativeID,  strKeyTerritoryID);
    // Only the first matching row is read. The result is null when nothing matches, and the result
    // set is closed in both cases.
    if(res.next())
      {
      wrk = new CHSC_REPRESENTATIVEWORKGROUP(res);
      }
    close(res);
    return wrk;
    }
  public
  static CHSC_REPRESENTATIVEWORKGROUP[] loadObjectsA(Connection conn, String strQuery)
    throws java.sql.SQLException
    {
    // This is a cache lookup by query text. A hit returns the stored array without running any
    // SQL.
    CHSC_REPRESENTATIVEWORKGROUP[] array = cache.get(strQuery);
    if(array == null)
      {
      // On a miss, the query runs on a new Statement and builds one object per row. The objects
      // are then copied into an exactly sized array, which is empty when there are no rows.
      ResultSet res = conn.createStatement().executeQuery(strQuery);
      ArrayList list = new ArrayList();
      while(res.next())
        {
        list.add(new CHSC_REPRESENTATIVEWORKGROUP(res));
        }
      close(res);
      array = new CHSC_REPRESENTATIVEWORKGROUP[list.size()];
      for(int nIndex = 0; nIndex < list.size(); nIndex++)
        {
        array[nIndex] = (CHSC_REPRESENTATIVEWORKGROUP)list.get(nIndex);
        }
      // Empty results are stored as well, so a repeated query with no matches is also served from
      // the cache.
      cache.put(strQuery, array);
      }
    return array;
    }
  }
