package ixraren.chs.messaging;

import ixraren.chs.data._MSG_METHODPREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Represents a user's messaging method preference.
 */
public class MSG_METHODPREFERENCES extends _MSG_METHODPREFERENCES {

  /**
   * Constructor.
   *
   * @param  strUserID The id of the user this represents.
   * @param  strToString Describes the system and account combo, which will
   *  allow us to match our table to objects.
   * @throws SQLException
   */
  public MSG_METHODPREFERENCES(
    String strUserID,
    String strToString) throws SQLException
  {
    // A preference is keyed by user ID plus the system/account description string.
    setUserID(strUserID);
    setToString(strToString);
  }

  /**
   * Constructor.
   *
   * @param  res A resultset positioned at a database record to copy.
   */
  MSG_METHODPREFERENCES(
    ResultSet res) throws SQLException
  {
    set(res);
  }

  public static MSG_METHODPREFERENCES[] getAllRows(
    Connection conn) throws SQLException
  {
    // Loads every preference row, for all users.
    ResultSet res = getAllRowsR(conn);
    Vector v = new Vector();

    while(res.next()) {
      v.add(new MSG_METHODPREFERENCES(res));
    }

    close(res);
    MSG_METHODPREFERENCES[] a = new MSG_METHODPREFERENCES[v.size()];

    for(int nIndex = 0; nIndex < v.size(); nIndex++)
      a[nIndex] = (MSG_METHODPREFERENCES)v.get(nIndex);

    return(a);
  }

  /**
   * Returns null when no row matches the user/description key; only the first match is used.
   */
  public static MSG_METHODPREFERENCES getPreference(
    Connection conn,
    String strKeyUserID,
    String strKeyToString) throws SQLException
  {
    MSG_METHODPREFERENCES pref = null;
    ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeyToString);

    if (res.next()) {
      pref = new MSG_METHODPREFERENCES(res);
    }

    close(res);
    return (pref);
  }


}
