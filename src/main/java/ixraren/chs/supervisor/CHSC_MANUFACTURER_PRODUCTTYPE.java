/*
 * Lists the manufacturer product types and serves them to combo boxes and code lookups. All rows
 * are loaded once into a shared static array, and both getNewModel and getByCode read that array.
 * Saving a product type drops the array so the next use reloads it.
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_MANUFACTURER_PRODUCTTYPE;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_MANUFACTURER_PRODUCTTYPE
  extends _CHSC_MANUFACTURER_PRODUCTTYPE
{
  /**
   * Shows the product type code, which is the text a combo box displays for each entry.
   */
  public String toString()
  {
    return getProductType();
  }

  CHSC_MANUFACTURER_PRODUCTTYPE(ResultSet res) throws SQLException
  {
    set(res);
  }

  public CHSC_MANUFACTURER_PRODUCTTYPE() throws SQLException
  {
    clear(null);
  }

  /**
   * Blank when the code is null or only whitespace.
   */
  public boolean isBlank()
  {
    return getProductType()==null || getProductType().trim().length()==0;
  }

  // Get a dynamic JComboBox model on this.

  public static JComboBoxArrayModel getNewModel()
  {
    initCache();
    return new JComboBoxArrayModel(aCache);
  }

  /**
   * Drops the array before saving so the next read loads the changed rows.
   */
  public void save(Connection conn) throws SQLException
  {
    aCache=null;
    super.save(conn);
  }

  /**
   * Null either before the first load or after a failed load.
   */
  private static CHSC_MANUFACTURER_PRODUCTTYPE aCache[]=null;
  /**
   * A load failure is logged, not thrown, so the array stays null and the next call tries again.
   */
  static void initCache()
  {
    if (aCache==null)
    {
      try
      {
        aCache=getAll(DBLogin.getAnyConnection());
      }
      catch (Exception ex)
      {
        Debug.log(ex);
      }
    }
  }

  /**
   * Scans the array for an exact, case-sensitive match. It returns null when nothing matches or
   * the array could not be loaded.
   */
  public static CHSC_MANUFACTURER_PRODUCTTYPE getByCode(String productType)
  {
    initCache();
    if (aCache!=null)
    {
      for (int nIndex=0; nIndex<aCache.length; nIndex++)
      {
        if (aCache[nIndex].getProductType().equals(productType))
        {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  public static CHSC_MANUFACTURER_PRODUCTTYPE[] getAll(Connection conn)
    throws SQLException
  {
    ResultSet res=getAllRowsR(conn);
    Vector items=new Vector();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_PRODUCTTYPE(res));
    }
    close(res);

    CHSC_MANUFACTURER_PRODUCTTYPE[] result=
      new CHSC_MANUFACTURER_PRODUCTTYPE[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_PRODUCTTYPE) items.get(nIndex);
  	return result;
  }

  /**
   * Return table CHSC_MANUFACTURER_PRODUCTTYPE
   * that match the primary key columns
   * @param strKeyProductType key column in CHSC_MANUFACTURER_PRODUCTTYPE
   * @exception SQLException
   */
  static public CHSC_MANUFACTURER_PRODUCTTYPE[] getMatchingRows(
    Connection conn,
    String strKeyProductType) throws SQLException
  {
    ResultSet res=getMatchingRowsR(conn, strKeyProductType);
    Vector items=new Vector();
    while (res.next())
    {
      items.add(new CHSC_MANUFACTURER_PRODUCTTYPE(res));
    }
    close(res);

    CHSC_MANUFACTURER_PRODUCTTYPE[] result=
      new CHSC_MANUFACTURER_PRODUCTTYPE[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_PRODUCTTYPE) items.get(nIndex);
    return result;
  }
}
