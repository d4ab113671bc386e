/*
 * Part-quantity code records with a shared static cache of all rows, filled on first use.
 * getNewModel and getByCode load the cache if needed and then read from it. Saving any record
 * clears the cache so the next lookup reloads from the database. A failed load is logged and
 * leaves the cache null, so getByCode returns null and the load is tried again on the next call.
 * getMatchingRows and getPartQuantities bypass the cache and query the database directly.
 */
package ixraren.chs.plu;

import ixraren.chs.data._CHSC_PART_QUANTITY;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;

public class CHSC_PART_QUANTITY
  extends _CHSC_PART_QUANTITY
{
  public
  String toString()
  {
    // Shows the description, which is what a combo box built by getNewModel displays.
    return getCodeDescription();
  }

  public static
  JComboBoxArrayModel getNewModel(Connection conn)
  {
    initCache(conn);

    return new JComboBoxArrayModel(aCache);
  }

  public
  void save(Connection conn)
    throws SQLException
  {
    // The cache is cleared before saving, so it is gone even if the save throws. The next
    // getNewModel or getByCode reloads all rows.
    aCache = null;
    super.save(conn);
  }

  /**
   * Shared by all instances; null means not loaded yet, or the last load failed.
   */
  private static CHSC_PART_QUANTITY[] aCache = null;

  static
  void initCache(Connection conn)
  {
    if (aCache == null) {
      try {
        aCache = getAll(conn);
      }
      catch (Exception ex) {
        Debug.log(ex);
      }
    }
  }

  public static
  CHSC_PART_QUANTITY getByCode(Connection conn,String strCode)
  {
    initCache(conn);

    if (aCache != null) {
      for (int nIndex = 0; nIndex < aCache.length; nIndex++) {
        // Linear scan over the cache that returns the first entry whose code equals strCode, or
        // null if none does.
        if (StringExtras.isEqualNULL(aCache[nIndex].getCode(),strCode)) {
          return aCache[nIndex];
        }
      }
    }
    return null;
  }

  public
  CHSC_PART_QUANTITY()
    throws SQLException
  {
    this.clear(null);
  }

  CHSC_PART_QUANTITY(ResultSet res)
    throws SQLException
  {
    this.set(res);
  }

  public
  boolean isBlank()
  {
    // True for a null code or one that is only whitespace, such as "  ".
    return this.getCode() == null || this.getCode().trim().length() == 0;
  }

  public static
  CHSC_PART_QUANTITY[] getAll(Connection conn)
    throws SQLException
  {
    ResultSet res = getAllRowsR(conn);

    Vector rows = new Vector();

    while (res.next()) {
      rows.add(new CHSC_PART_QUANTITY(res));
    }
    close(res);

    CHSC_PART_QUANTITY[] result = new CHSC_PART_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_PART_QUANTITY)rows.get(nIndex);
    }

    return result;
  }

  public static
  CHSC_PART_QUANTITY[] getMatchingRows(Connection conn,String strKeyCode)
    throws SQLException
  {
    ResultSet res = getMatchingRowsR(conn,strKeyCode);

    Vector rows = new Vector();

    while (res.next()) {
      rows.add(new CHSC_PART_QUANTITY(res));
    }
    close(res);

    CHSC_PART_QUANTITY[] result = new CHSC_PART_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_PART_QUANTITY)rows.get(nIndex);
    }

    return result;
  }

  /**
   * With a blank pattern, every row is returned. Otherwise "*" becomes "%", so "AB*" matches any
   * Code or CodeDescription that starts with "AB".
   */
  public static
  CHSC_PART_QUANTITY[] getPartQuantities(Connection conn,String strPattern)
    throws SQLException
  {
    Quote q = Quote.getInstance(conn);

    q.startLiguisticCompare(conn);

    String strQuery =
      "SELECT " +
      getSelectListS() +
      " FROM CHSC_PART_QUANTITY a";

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
      rows.add(new CHSC_PART_QUANTITY(res));
    }

    close(res);

    // Ends the linguistic mode only after all rows have been read, so the whole query runs under
    // it.
    q.endLiguisticCompare(conn);

    CHSC_PART_QUANTITY[] result = new CHSC_PART_QUANTITY[ rows.size() ];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_PART_QUANTITY)rows.get(nIndex);
    }

    return result;
  }
}
