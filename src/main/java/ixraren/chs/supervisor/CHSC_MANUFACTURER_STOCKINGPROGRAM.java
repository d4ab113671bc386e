/*
 * Wraps the stocking programs defined for each manufacturer. Query results are kept in a static
 * cache keyed by the exact SQL text, so only identical queries share results. Any insert, update
 * or delete through this class empties the whole cache.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_MANUFACTURER_STOCKINGPROGRAM;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CHSC_MANUFACTURER_STOCKINGPROGRAM extends
    _CHSC_MANUFACTURER_STOCKINGPROGRAM
{
  /**
   * Maps SQL text to the array of programs it returned, including empty arrays.
   */
  static Cache<CHSC_MANUFACTURER_STOCKINGPROGRAM[]> cache=new Cache<>(
    CHSC_MANUFACTURER_STOCKINGPROGRAM.class);

  /**
   * Sets only the manufacturer. The program name is left for the caller.
   */
  public CHSC_MANUFACTURER_STOCKINGPROGRAM(String strManufacturerID)
    throws  java.sql.SQLException

  {
    setManufacturerID(strManufacturerID);
  }

  public boolean isBlank()
  {
    return StringExtras.isBlankNULL(getStockingProgram());
  }

  CHSC_MANUFACTURER_STOCKINGPROGRAM(java.sql.ResultSet res)
    throws  java.sql.SQLException
  {
    set(res);
  }

  /**
   * Return all Stocking Programs for an ManufacturerID
   * @param strManufacturerID key column in CHSC_MANUFACTURERS
   * @exception SQLException
   */
  public static CHSC_MANUFACTURER_STOCKINGPROGRAM[] getForManufacturer(
    Connection conn, String strManufacturerID) throws SQLException
  {
    String strQuery=" SELECT "+getSelectListS()+" FROM "+
        "CHSC_MANUFACTURER_STOCKINGPROGRAM "+
        " WHERE ManufacturerID = "+quote(strManufacturerID);

    return loadObjects(conn, strQuery);
  }

  public static CHSC_MANUFACTURER_STOCKINGPROGRAM[] loadObjects(
    Connection conn, String strQuery) throws SQLException
  {
    // On a hit, the cached array itself is returned, so every caller of the same query shares one
    // array.
    CHSC_MANUFACTURER_STOCKINGPROGRAM[] programs=cache.get(strQuery);

    if (programs==null)
    {
      ResultSet res=conn.createStatement().executeQuery(strQuery);

      ArrayList<CHSC_MANUFACTURER_STOCKINGPROGRAM> al=
        new ArrayList<CHSC_MANUFACTURER_STOCKINGPROGRAM>();
      while (res.next())
      { // for ea. row
        al.add(new CHSC_MANUFACTURER_STOCKINGPROGRAM(res));
      }
      close(res);

      programs=
        new CHSC_MANUFACTURER_STOCKINGPROGRAM[al.size()];

      for (int nIndex=0; nIndex<programs.length; nIndex++)
        programs[nIndex]=al.get(nIndex);

      // Empty results are stored too, so a query with no rows is not repeated until the cache is
      // cleared.
      cache.put(strQuery, programs);
    }
    return programs;
  }

  public static CHSC_MANUFACTURER_STOCKINGPROGRAM getForManufacturerStockingType(
    Connection conn, String strManufacturerID, String strStockingProgram)
    throws SQLException
  {
    String strQuery=" SELECT "+getSelectListS()+" FROM "+
        "CHSC_MANUFACTURER_STOCKINGPROGRAM "+
        " WHERE ManufacturerID = "+quote(strManufacturerID)
        +" AND StockingProgram = "+quote(strStockingProgram);

    CHSC_MANUFACTURER_STOCKINGPROGRAM[] programs=
      loadObjects(conn, strQuery);

    CHSC_MANUFACTURER_STOCKINGPROGRAM program=null;
    // Returns a program only when exactly one row matched. Zero or several matches give null.
    if (programs!=null && programs.length==1)
      program=programs[0];

    return program;
}

  @Override
  public void insert(Connection conn) throws SQLException
  {
    // Clearing happens before the write, so even a failed write drops the cached results. update
    // and delete do the same.
    cache.clear();
    super.insert(conn);
  }

  @Override
  public void update(Connection conn)  throws SQLException
  {
    cache.clear();
    super.update(conn);
  }

  @Override
  public void delete(Connection conn)  throws SQLException
  {
    cache.clear();
    super.delete(conn);
  }

}
