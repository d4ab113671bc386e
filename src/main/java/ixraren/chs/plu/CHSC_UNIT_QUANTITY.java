/*
 * Unit-quantity code records with a lazily filled static cache, close to the part-quantity class
 * but with different loading rules. initCache is public and passes SQLException to the caller
 * instead of logging it. save clears the cache, writes the record and reloads at once, so the
 * cache reflects the saved row. getByCode only reads the cache and returns null until initCache or
 * getByCodeWC has filled it; getByCodeWC loads first. The pattern search treats "*" as a wildcard
 * on code or description.
 */
package ixraren.chs.plu;

import ixraren.chs.data._CHSC_UNIT_QUANTITY;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;

public class CHSC_UNIT_QUANTITY
  extends _CHSC_UNIT_QUANTITY
{
  public
  String toString() { return getCodeDescription(); }

  public static
  JComboBoxArrayModel getNewModel(Connection conn)
    throws SQLException
  {
    initCache(conn);

    return new JComboBoxArrayModel(aCache);
  }

  CHSC_UNIT_QUANTITY(ResultSet res)
    throws SQLException
  {
    this.set(res);
  }

  public
  CHSC_UNIT_QUANTITY()
    throws SQLException
  {
    this.clear(null);
  }

  public
  void save(Connection conn)
    throws SQLException
  {
    // Clearing before the save forces the initCache after it to reload. If the save throws, the
    // cache stays null until the next initCache.
    aCache = null;
    super.save(conn);
    initCache(conn);

  }

  /**
   * Package-visible and shared. null means not loaded; getByCode then finds nothing.
   */
  static CHSC_UNIT_QUANTITY[] aCache = null;

  public static
  void initCache(Connection conn)
    throws SQLException
  {
    if (aCache == null) {
      aCache = getAll(conn);
    }
  }

  /**
   * Use this rather than getByCode when the cache may not be loaded yet: it fills the cache, then
   * searches it.
   */
  public static
  CHSC_UNIT_QUANTITY getByCodeWC(Connection conn,String strCode)
    throws SQLException
  {
    initCache(conn);

    return getByCode(strCode);
  }

  public static
  CHSC_UNIT_QUANTITY getByCode(String strCode)
  {
    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        // Guards against null entries before reading each code; the first code equal to strCode is
        // returned.
        if (aCache[nIndex] != null) {
          if (StringExtras.isEqualNULL(aCache[nIndex].getCode(),strCode)) {
            return aCache[nIndex];
          }
        }
      }
    }
    return null;
  }

  public
  boolean isBlank()
  {
    return this.getCode() == null || this.getCode().trim().length() == 0;
  }

  public static
  CHSC_UNIT_QUANTITY[] getAll(Connection conn)
    throws SQLException
  {
    // The "--" line ends at "\n", so the SELECT that follows stays live while the comment line
    // travels with the query text.
    String strQuery =
      "--cache tables=CHSC_UNIT_QUANTITY\n" +
      " SELECT " + _CHSC_UNIT_QUANTITY.getSelectListS() +
      " FROM CHSC_UNIT_QUANTITY ";

    ResultSet res = conn.createStatement().executeQuery(strQuery);

    Vector rows = new Vector();

    while (res.next()) {
      rows.add(new CHSC_UNIT_QUANTITY(res));
    }
    close(res);

    CHSC_UNIT_QUANTITY[] result = new CHSC_UNIT_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_UNIT_QUANTITY)rows.get(nIndex);
    }

    return result;
  }

  public static
  CHSC_UNIT_QUANTITY[] getMatchingRows(Connection conn, String strKeyCode)
    throws SQLException
  {
    ResultSet res = getMatchingRowsR(conn,strKeyCode);

    Vector rows = new Vector();

    while (res.next()) {
      rows.add(new CHSC_UNIT_QUANTITY(res));
    }
    close(res);

    CHSC_UNIT_QUANTITY[] result = new CHSC_UNIT_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_UNIT_QUANTITY)rows.get(nIndex);
    }

    return result;
  }

  /**
   * A blank pattern lists every row. Otherwise "*" becomes "%", so "K*" matches codes or
   * descriptions that start with "K".
   */
  public static
  CHSC_UNIT_QUANTITY[] getUnitQuantites(Connection conn, String strPattern)
    throws SQLException
  {
    Quote q = Quote.getInstance(conn);

    q.startLiguisticCompare(conn);

    String strQuery =
      "SELECT " +
      getSelectListS() +
      " FROM CHSC_UNIT_QUANTITY a";

    if (!StringExtras.isBlankNULL(strPattern)) {
      strQuery +=
        " WHERE " +
        "(a.Code " + q.getLIKE() + q.quote(strPattern.replace('*','%')) + " OR " +
        "a.CodeDescription " + q.getLIKE() + q.quote(strPattern.replace('*','%')) + ")";
    }

    Statement stmt = conn.createStatement();

    ResultSet res = stmt.executeQuery(strQuery);

    ArrayList rows = new ArrayList();

    while (res.next()) {
      rows.add(new CHSC_UNIT_QUANTITY(res));
    }

    close(res);

    // Leaves the linguistic mode only after all rows are read.
    q.endLiguisticCompare(conn);

    CHSC_UNIT_QUANTITY[] result = new CHSC_UNIT_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_UNIT_QUANTITY)rows.get(nIndex);
    }

    return result;
  }
}
