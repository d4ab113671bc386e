/*
 * Wraps a commission-opportunity row from the base data class and adds a text form and a blank
 * test, both based only on the opportunity ID. Two static loaders read rows through the base
 * class's row queries, build one object per row from the current cursor position, close the result
 * set, and then copy the rows into an array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_COMMISSION_OPPORTUNITY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_COMMISSION_OPPORTUNITY extends _CHSC_COMMISSION_OPPORTUNITY
{
  /**
   * Returns null, not an empty string, when the opportunity ID is null.
   */
  public String toString() {
    String strVal = null;
    if (getOpportunityID() != null)  strVal = getOpportunityID();
    return strVal;
  }

  public CHSC_COMMISSION_OPPORTUNITY() throws SQLException {
    clear(null);
  }

  CHSC_COMMISSION_OPPORTUNITY(ResultSet res) throws SQLException {
    set(res);
  }

  /**
   * True when the ID is null or only whitespace, so an ID of "  " counts as blank.
   */
  public boolean isBlank() {
    boolean fRet = true;
    String strVal = null;
if (getOpportunityID() != null)  strVal = getOpportunityID();
    if ( (strVal == null)
    ) fRet = true;
    else fRet = (strVal.trim().length() == 0);
    return fRet;
  }


  public static CHSC_COMMISSION_OPPORTUNITY[] getAll(Connection conn) throws SQLException {
    ResultSet res = getAllRowsR(conn);
    Vector<CHSC_COMMISSION_OPPORTUNITY> list = new Vector<CHSC_COMMISSION_OPPORTUNITY>();
    while (res.next()) list.add(new CHSC_COMMISSION_OPPORTUNITY(res));
    // The result set is closed before the array is built, so the array is built only from objects
    // already read.
    close(res);
    CHSC_COMMISSION_OPPORTUNITY [] arr = new CHSC_COMMISSION_OPPORTUNITY[list.size()];
    for (int nIndex=0; nIndex<list.size(); nIndex++) arr[nIndex] = list.get(nIndex);
    return arr;
  }

  /**
   * Retrieves the CHSC_COMMISSION_OPPORTUNITY rows matching a key
   * @param conn Connection
   * @param strKeyOpportunityID String
   * @throws SQLException
   * @return CHSC_COMMISSION_OPPORTUNITY[]
   */
  public static CHSC_COMMISSION_OPPORTUNITY[] getMatchingRows(Connection conn, String strKeyOpportunityID) throws SQLException {
    // Uses the same read, close and copy steps as getAll, but only for rows matching the given
    // opportunity ID.
    ResultSet res = getMatchingRowsR(conn, strKeyOpportunityID);
    Vector<CHSC_COMMISSION_OPPORTUNITY> list = new Vector<CHSC_COMMISSION_OPPORTUNITY>();
    while (res.next()) list.add(new CHSC_COMMISSION_OPPORTUNITY(res));
    close(res);
    CHSC_COMMISSION_OPPORTUNITY [] arr = new CHSC_COMMISSION_OPPORTUNITY[list.size()];
    for (int nIndex=0; nIndex<list.size(); nIndex++) arr[nIndex] = list.get(nIndex);
    return arr;
  }
}
