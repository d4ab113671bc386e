/*
 * Adds to the fixture-voltage row class a lazily loaded static array of all rows, used for combo
 * box models and lookups by voltage text. A load happens only while the array is null, through
 * either the caller's connection or one from DBLogin. On failure the error is logged and the array
 * stays null, so a later call retries. save sets the array to null before writing, so later
 * lookups reload and include the saved row.
 */
package ixraren.chs.projects;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_FIXTURE_VOLTAGE;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_FIXTURE_VOLTAGE extends _CHSC_FIXTURE_VOLTAGE {

  @Override
  public String toString() {
    return getVoltage();
  }

  public static JComboBoxArrayModel getNewModel() {
    initCache();

    return new JComboBoxArrayModel(aCache);
  }

  /**
   * Reads the row under the result set's cursor; the callers move the cursor with next().
   */
  CHSC_FIXTURE_VOLTAGE(ResultSet res) throws SQLException {
    set(res);
  }

  public CHSC_FIXTURE_VOLTAGE() throws SQLException {
    clear(null);
  }

  @Override
  public void save(Connection conn) throws SQLException {
    aCache = null;

    super.save(conn);
  }

  /**
   * One array for the whole class; null until a load succeeds or after any save.
   */
  private static CHSC_FIXTURE_VOLTAGE[] aCache = null;

  static void initCache() {
    if (aCache == null) {
      try {
        aCache = getAllRows(DBLogin.getAnyConnection());
      } catch (Exception ex) {
        Debug.log(ex);
      }
    }
  }

  static void initCache(Connection conn) {
    if (aCache == null) {
      try {
        aCache = getAllRows(conn);
      } catch (SQLException ex) {
        Debug.log(ex);
      }
    }
  }

  /**
   * Loads through conn if needed, then returns the first row whose voltage equals str. It returns
   * null on no match or a failed load.
   */
  public static CHSC_FIXTURE_VOLTAGE getByVoltageWC(Connection conn, String str) {
    initCache(conn);

    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        if (aCache[nIndex].getVoltage().equals(str)) {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  @Deprecated
  public static CHSC_FIXTURE_VOLTAGE getByVoltage(String str) {
    initCache();

    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        if (aCache[nIndex].getVoltage().equals(str)) {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  public boolean isBlank() {
    // Null, empty or whitespace-only voltages, such as " ", all count as blank.
    return getVoltage() == null || getVoltage().trim().length() == 0;
  }

  public static CHSC_FIXTURE_VOLTAGE[] getAllRows(Connection conn) throws SQLException {
    ResultSet res = getAllRowsR(conn);

    Vector list = new Vector();
    while (res.next()) {
      list.add(new CHSC_FIXTURE_VOLTAGE(res));
    }

    // Closed after the loop so every row is built before the array is sized from the Vector.
    close(res);

    CHSC_FIXTURE_VOLTAGE rows[] = new CHSC_FIXTURE_VOLTAGE[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      rows[nIndex] = (CHSC_FIXTURE_VOLTAGE) list.get(nIndex);
    }

    return rows;
  }

  public static CHSC_FIXTURE_VOLTAGE[] getMatchingRows(Connection conn, String strKeyVoltage) throws SQLException {
    ResultSet res = getMatchingRowsR(conn, strKeyVoltage);

    Vector list = new Vector();
    while (res.next()) {
      list.add(new CHSC_FIXTURE_VOLTAGE(res));
    }

    close(res);

    CHSC_FIXTURE_VOLTAGE rows[] = new CHSC_FIXTURE_VOLTAGE[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      rows[nIndex] = (CHSC_FIXTURE_VOLTAGE) list.get(nIndex);
    }

    return rows;
  }
}
