/*
 * Records that a manufacturer is represented in a territory, keyed by manufacturer and territory.
 * getCell answers single pairs through a static cache. getAllRows and getForManufacturer read
 * straight from the database.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_REPED_AT;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CHSC_MANUFACTURER_REPED_AT
  extends _CHSC_MANUFACTURER_REPED_AT
{
  public CHSC_MANUFACTURER_REPED_AT() throws SQLException
  {
  }

  /**
   * Blank when no territory is set.
   */
  public boolean isBlank()
  {
    return StringExtras.isBlankNULL(getTerritoryID());
  }

  /**
   * Either argument may be null, which leaves its key unset.
   */
  public CHSC_MANUFACTURER_REPED_AT(
    CHSC_MANUFACTURERS mfg,
    CHSC_TERRITORY trty)
    throws SQLException
  {
    if (mfg!=null)
    {
      setManufacturerID(mfg.getManufacturerID());
    }
    if (trty!=null)
    {
      setTerritoryID(trty.getTerritoryID());
    }
  }

  CHSC_MANUFACTURER_REPED_AT(ResultSet res) throws SQLException
  {
    set(res);
  }

  public static CHSC_MANUFACTURER_REPED_AT[] getAllRows(Connection conn)
    throws SQLException
  {
    ResultSet res=getAllRowsR(conn);
    Vector items=new Vector();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_REPED_AT(res));
    }
    close(res);

    CHSC_MANUFACTURER_REPED_AT[] result=
      new CHSC_MANUFACTURER_REPED_AT[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_REPED_AT) items.get(nIndex);
  	return result;
  }

  /**
   * Holds found rows under the key "manufacturer:territory". Misses are not stored, so a pair with
   * no row is queried on every call. Nothing in this class removes entries.
   */
  static Hashtable cache=new Hashtable();
  /**
   * Returns null without querying when either key is blank. Only the first matching row is used.
   */
  public static CHSC_MANUFACTURER_REPED_AT getCell(UserContext context,
    String strKeyManufacturerID,
    String strKeyTerritoryID)
    throws SQLException
  {
    ResultSet res;
    CHSC_MANUFACTURER_REPED_AT cell=null;
    if (
      !StringExtras.isBlankNULL(strKeyManufacturerID) &&
        !StringExtras.isBlankNULL(strKeyTerritoryID)
      )
    {
      String strKey=strKeyManufacturerID+":"+strKeyTerritoryID;
      cell=(CHSC_MANUFACTURER_REPED_AT) cache.get(strKey);
      if (cell==null)
      {
        res=getMatchingRowsR(context.getAnyConnection(),
          strKeyManufacturerID,
          strKeyTerritoryID);
        if (res.next())
        { // for row
          cell=new CHSC_MANUFACTURER_REPED_AT(res);
        }
        close(res);
        if (cell!=null)
        {
          cache.put(strKey, cell);
        }
      }
    }
    return cell;
  }
  public static CHSC_MANUFACTURER_REPED_AT[] getForManufacturer(
    Connection conn,
    String strManufacturerID)
    throws SQLException
  {
    // Passing null for the territory key asks for this manufacturer's rows.
    ResultSet res=getMatchingRowsR(conn, strManufacturerID, null);
    Vector items=new Vector();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_REPED_AT(res));
    }
    close(res);

    CHSC_MANUFACTURER_REPED_AT[] result=
      new CHSC_MANUFACTURER_REPED_AT[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_REPED_AT) items.get(nIndex);
  	return result;
  }

}
