/*
 * Extends the fixture-finish row class with a lazily filled, class-wide array of every row, used
 * for combo box models and lookups by code. Both initCache methods load the table only while the
 * cache is null, through either a given connection or one from DBLogin. On failure they log the
 * error and leave the cache null, so the next call tries again. save clears the cache before
 * writing, so the next lookup reloads the table and sees the change.
 */
package ixraren.chs.projects;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_FIXTURE_FINISH;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_FIXTURE_FINISH extends _CHSC_FIXTURE_FINISH {

  @Override
  public String toString() {
    return getCode();
  }

  public static JComboBoxArrayModel getNewModel() {
    initCache();

    return new JComboBoxArrayModel(aCache);
  }

  /**
   * Copies the row at the result set's current position; getAllRows and getMatchingRows advance
   * the cursor.
   */
  CHSC_FIXTURE_FINISH(ResultSet res) throws SQLException {
    set(res);
  }

  public CHSC_FIXTURE_FINISH() throws SQLException {
    clear(null);
  }

  @Override
  public void save(Connection conn) throws SQLException {
    aCache = null;

    super.save(conn);
  }

  /**
   * Shared by all instances; null means the table is not loaded yet or the last load failed.
   */
  private static CHSC_FIXTURE_FINISH[] aCache = null;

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
   * Scans the array in table order and returns the first row whose code equals str; it returns
   * null when nothing matches or the table could not be loaded.
   */
  public static CHSC_FIXTURE_FINISH getByCodeWC(Connection conn, String str) {
    initCache(conn);

    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        if (aCache[nIndex].getCode().equals(str)) {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  @Deprecated
  public static CHSC_FIXTURE_FINISH getByCode(String str) {
    initCache();

    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        if (aCache[nIndex].getCode().equals(str)) {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  public boolean isBlank() {
    // A code made only of spaces counts as blank, for example "  ".
    return getCode() == null || getCode().trim().length() == 0;
  }

  public static CHSC_FIXTURE_FINISH[] getAllRows(Connection conn) throws SQLException {
    ResultSet res = getAllRowsR(conn);

    Vector list = new Vector();
    while (res.next()) {
      list.add(new CHSC_FIXTURE_FINISH(res));
    }

    // The result set is closed only after every row has been copied out of it.
    close(res);

    CHSC_FIXTURE_FINISH rows[] = new CHSC_FIXTURE_FINISH[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      rows[nIndex] = (CHSC_FIXTURE_FINISH) list.get(nIndex);
    }

    return rows;
  }

  public static CHSC_FIXTURE_FINISH[] getMatchingRows(Connection conn, String strKeyCode) throws SQLException {
    ResultSet res = getMatchingRowsR(conn, strKeyCode);

    Vector list = new Vector();
    while (res.next()) {
      list.add(new CHSC_FIXTURE_FINISH(res));
    }

    close(res);

    CHSC_FIXTURE_FINISH rows[] = new CHSC_FIXTURE_FINISH[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      rows[nIndex] = (CHSC_FIXTURE_FINISH) list.get(nIndex);
    }

    return rows;
  }
}
