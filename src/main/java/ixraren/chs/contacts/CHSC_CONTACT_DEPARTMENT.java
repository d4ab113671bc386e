/*
 * Wraps a department row with the same cache pattern as the contact groups. Every row is loaded
 * once into a static array shared by combo models, and save clears it. The cache is filled through
 * a connection from DBLogin rather than one passed in by the caller. getAll and getMatchingRows
 * copy the result rows into typed arrays.
 */
package ixraren.chs.contacts;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_CONTACT_DEPARTMENT;
import ixraren.swing.JComboBoxArrayModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_CONTACT_DEPARTMENT extends _CHSC_CONTACT_DEPARTMENT
{
  public CHSC_CONTACT_DEPARTMENT() throws SQLException
  {
    clear(null);
  }

  public String toString()
  {
    // The combo shows the department name as stored, which can be null.
    return(getDepartment());
  }

  public static JComboBoxArrayModel getNewModel()
  {
    initCache();
    return(new JComboBoxArrayModel(aCache));
  }

  public boolean isBlank()
  {
    return(getDepartment() == null || getDepartment().trim().length() == 0);
  }

  public void save(Connection conn) throws SQLException
  {
    // Resetting before the write forces the next getNewModel to reload, even if the save fails.
    aCache = null;
    super.save(conn);
  }

  private static CHSC_CONTACT_DEPARTMENT[] aCache = null;

  /**
   * Fills the cache only while it is null; on failure the exception is logged and the cache stays
   * null, so a later call retries.
   */
  static void initCache()
  {
    if (aCache == null)
      try
      {
        aCache = getAll(DBLogin.getAnyConnection());
      }
      catch(Exception ex)
      {
        ixraren.util.Debug.log(ex);
      }
  }

  CHSC_CONTACT_DEPARTMENT(ResultSet res) throws SQLException
  {
    set(res);
  }

  public static CHSC_CONTACT_DEPARTMENT[] getAll(Connection conn) throws SQLException
  {
  ResultSet res = getAllRowsR(conn);
  Vector list = new Vector();
  CHSC_CONTACT_DEPARTMENT departments[];

    for (;res.next();)
      list.add(new CHSC_CONTACT_DEPARTMENT(res));
    close(res);
    // An empty result gives a zero-length array, not null.
    departments = new CHSC_CONTACT_DEPARTMENT[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      departments[nIndex] = (CHSC_CONTACT_DEPARTMENT)list.get(nIndex);
  return(departments);
  }

  public static CHSC_CONTACT_DEPARTMENT[] getMatchingRows(Connection conn, String strKeyDepartment) throws SQLException
  {
  ResultSet res = getMatchingRowsR(conn, strKeyDepartment);
  Vector list = new Vector();
  CHSC_CONTACT_DEPARTMENT departments[];

    for (;res.next();)
      list.add(new CHSC_CONTACT_DEPARTMENT(res));
    close(res);
    departments = new CHSC_CONTACT_DEPARTMENT[list.size()];
    // Same copy as getAll, limited to rows that match strKeyDepartment.
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      departments[nIndex] = (CHSC_CONTACT_DEPARTMENT)list.get(nIndex);
  return(departments);
  }
}
