/*
 * Holds one part line of a warehouse transfer. Lines come in blank from the header's addLine, or
 * are read from result sets by the static loaders. The header writes a line only when isBlank is
 * false.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_TRANSFERPART;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_TRANSFERPART  extends _CHSC_WHSE_TRANSFERPART {
  
  /**
   * Built from the current row of an open result set.
   */
  CHSC_WHSE_TRANSFERPART(ResultSet res)
   throws SQLException {
    set(res);
  }
  /**
   * True when any from- or to-field is blank, so only fully filled lines get inserted by the
   * header.
   */
  public boolean isBlank(){
    return isBlank(getFromWarehouseID()) ||
           isBlank(getFromWarehouseID()) ||
           isBlank(getFromWLocationID()) ||
           isBlank(getFromManufacturerID()) ||
           isBlank(getFromPartNumber()) ||
           isBlank(getToWarehouseID()) ||
           isBlank(getToWLocationID()) ||
           isBlank(getToManufacturerID()) ||
           isBlank(getToPartNumber());
  }
  /**
   * Creates a blank line tied to its header by copying the header's DBID and transfer ID.
   */
  CHSC_WHSE_TRANSFERPART(CHSC_WHSE_TRANSFER tfr)
    throws SQLException
  {
    clear(null);
    setDBID(tfr.getDBID());
    setTransferID(tfr.getTransferID());
  }
  /**
   * Reads every line of every transfer into an array.
   */
  public static CHSC_WHSE_TRANSFERPART[] getAllRows(UserContext context)
   throws SQLException {
    ResultSet res = getAllRowsR(context.getAnyConnection());
    Vector v = new Vector();
    while (res.next())
      v.add(new CHSC_WHSE_TRANSFERPART(res));

    close(res);
    CHSC_WHSE_TRANSFERPART[] a = new CHSC_WHSE_TRANSFERPART[v.size()];
    for (int nIndex = 0;nIndex < v.size();nIndex++)
      a[nIndex] =(  CHSC_WHSE_TRANSFERPART) v.get(nIndex);
    return a;
  }
  /**
   * Matches on the header's DBID and transfer ID, with null for the four other key arguments. It
   * returns the Vector itself so the header can edit lines in place.
   */
  public static Vector  getTransferLinesV(UserContext context,String strKeyDBID,int nKeyTransferID)
   throws SQLException {
    ResultSet res = getMatchingRowsR(context.getAnyConnection(),strKeyDBID,nKeyTransferID
      ,null,null,null,null);
    Vector v = new Vector();
    while (res.next())
      v.add(new CHSC_WHSE_TRANSFERPART(res));

    close(res);
    return v;
  }
}
// EOF ixraren/chs/inventory/CHSC_WHSE_TRANSFERPART.java
