/*
 * Note clips are rows of the CHSC_NOTE_CLIP table, each tied to a note path and to a user ID,
 * where the user ID "__GLOBAL" marks a clip shared by all users. The static readers run a query,
 * build one object per result row through the ResultSet constructor, close the result set and
 * return an array. Only the path-plus-user lookup is cached, in a static map shared by every
 * caller. Each write override clears that whole map and then reports the change to SyncTrigger, so
 * later lookups re-query.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_NOTE_CLIP;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import norian.sql.Quote;

public class CHSC_NOTE_CLIP extends _CHSC_NOTE_CLIP {

  /**
   * Shows at most the first 15 characters of the name and marks clips that are not global, so a
   * 20-character name owned by one user shows as its first 15 characters followed by " (user)".
   */
  public String toString() {
    String strDisplay = getName();

    if (strDisplay.length() > 15) {
      strDisplay = strDisplay.substring(0, 15);
    }

    if (!isGlobal()) {
      strDisplay += " (user)";
    }

    return strDisplay;
  }

  /**
   * A null user ID counts as not global. Only the exact value "__GLOBAL" makes a clip global.
   */
  public boolean isGlobal() {
    return getUserID() != null && getUserID().equals("__GLOBAL");
  }

  /**
   * Builds an unsaved clip. The creator and updater both come from the context's user, and both
   * dates come from the database time.
   */
  public CHSC_NOTE_CLIP(UserContext context, String strNotePath, String strUserID,
                        String strName, String strNotes) throws SQLException {
    setNotePath(strNotePath);
    setUserID(strUserID);
    setName(strName);
    setNotes(strNotes);
    setCreateUserID(context.getUserID());
    setUpdateUserID(context.getUserID());
    setUpdateDate(context.getDBTime());
    setCreateDate(context.getDBTime());
  }

  /**
   * Fills the fields from the row the caller has already moved the cursor to. It does not advance
   * the result set.
   */
  CHSC_NOTE_CLIP(ResultSet res) throws SQLException {
    set(res);
  }

  /**
   * Returns every row in the order the base class query yields, or an empty array when the table
   * is empty.
   */
  public static CHSC_NOTE_CLIP[] getAllRows(Connection conn) throws SQLException {
    ResultSet res = _CHSC_NOTE_CLIP.getAllRowsR(conn);

    ArrayList<CHSC_NOTE_CLIP> list = new ArrayList<>();
    while (res.next()) {
      list.add(new CHSC_NOTE_CLIP(res));
    }

    close(res);

    CHSC_NOTE_CLIP[] clips = new CHSC_NOTE_CLIP[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      clips[nIndex] = list.get(nIndex);
    }

    return clips;
  }

  // Clip lists keyed by "notePath:userID"; cleared on any change
  static HashMap<String,CHSC_NOTE_CLIP[]> hCache = new HashMap<>();

  public static CHSC_NOTE_CLIP[] getPathUserAndGlobalNotes(Connection conn,
      String strKeyNotePath, String strKeyUserID) throws SQLException {

    // For path "P" and user "U1" the key is "P:U1". A null user gives the key "P:null".
    String strKey = strKeyNotePath + ":" + strKeyUserID;

    // A cache hit returns the same array object to every caller, so callers must not change its
    // elements.
    CHSC_NOTE_CLIP[] clips = hCache.get(strKey);

    if (clips == null) {

      // Matches the path together with either the global user or the given user, sorted by name,
      // so the shared clips and the user's own clips come back as one list.
      String strQuery =
        "--cache tables=CHSC_NOTE_CLIP\n" +
        "SELECT " + getSelectListS() + " FROM CHSC_NOTE_CLIP " +
        " WHERE NOTEPATH = " + quote(conn, strKeyNotePath) +
        " AND (USERID = '__GLOBAL' OR USERID = " + quote(conn, strKeyUserID) + ")" +
        " ORDER BY NAME ";

      ResultSet res = conn.createStatement().executeQuery(strQuery);

      ArrayList<CHSC_NOTE_CLIP> list = new ArrayList<>();
      while (res.next()) {
        list.add(new CHSC_NOTE_CLIP(res));
      }

      close(res);

      clips = new CHSC_NOTE_CLIP[list.size()];
      for (int nIndex = 0; nIndex < list.size(); nIndex++) {
        clips[nIndex] = list.get(nIndex);
      }

      // An empty array is cached too, so a path with no clips is not queried again until a write
      // clears the map.
      hCache.put(strKey, clips);
    }

    return clips;
  }

  /**
   * Same filter as the cached lookup but limited to global clips, and it hits the database on
   * every call.
   */
  public static CHSC_NOTE_CLIP[] getPathGlobalNotes(Connection conn, String strKeyNotePath) throws SQLException {

    String strQuery =
      "--cache tables=CHSC_NOTE_CLIP\n" +
      "SELECT " + getSelectListS() + " FROM CHSC_NOTE_CLIP " +
      " WHERE NOTEPATH = " + quote(conn, strKeyNotePath) +
      " AND USERID = '__GLOBAL' ORDER BY NAME ";

    ResultSet res = conn.createStatement().executeQuery(strQuery);

    ArrayList<CHSC_NOTE_CLIP> list = new ArrayList<>();
    while (res.next()) {
      list.add(new CHSC_NOTE_CLIP(res));
    }

    close(res);

    CHSC_NOTE_CLIP[] clips = new CHSC_NOTE_CLIP[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      clips[nIndex] = list.get(nIndex);
    }

    return clips;
  }

  /**
   * Returns the first row the base class match finds for path, user and key, or null when none
   * matches.
   */
  public static CHSC_NOTE_CLIP getClip(Connection conn, String strKeyNotePath,
      String strUserID, String strKey) throws SQLException {

    CHSC_NOTE_CLIP clip = null;

    ResultSet res = getMatchingRowsR(conn,
                                     strKeyNotePath, strUserID, strKey);
    if (res.next()) {
      clip = new CHSC_NOTE_CLIP(res);
    }

    close(res);

    return clip;
  }

  /**
   * Override of insert method - sets update date and clears cache
   *
   * @param conn SQL Connection Object
   * @throws SQLException
   */
  @Override
  public void insert(Connection conn) throws SQLException {
    // The update date is taken from the server clock, so the stored row uses database time rather
    // than the client's.
    setUpdateDate(Quote.getInstance(conn).getServerTime(conn));
    hCache.clear();
    super.insert(conn);
    // Runs only if the insert did not throw. The last argument is 1 here, 3 for delete and 2 for
    // update and save.
    SyncTrigger.getInstance().didChange(conn, "CHSC_NOTE_CLIP", "" + getUserID(), 0, 0, 2000, 1);
  }

  /**
   * Override of delete method - clears cache
   *
   * @param conn SQL Connection Object
   * @throws SQLException
   */
  @Override
  public void delete(Connection conn) throws SQLException {
    // The cache is cleared before the delete. If the delete throws, no change is reported.
    hCache.clear();
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_NOTE_CLIP", "" + getUserID(), 0, 0, 2000, 3);
  }

  /**
   * Override of update method - sets update date and clears cache
   *
   * @param conn SQL Connection Object
   * @throws SQLException
   */
  @Override
  public void update(Connection conn) throws SQLException {
    setUpdateDate(Quote.getInstance(conn).getServerTime(conn));
    hCache.clear();
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_NOTE_CLIP", "" + getUserID(), 0, 0, 2000, 2);
  }

  /**
   * Override of save method - clears cache
   *
   * @param conn SQL Connection Object
   * @throws SQLException
   */
  @Override
  public void save(Connection conn) throws SQLException {
    // Unlike update, save sets no update date here. The cache is cleared only after super.save
    // returns without an exception.
    super.save(conn);
    hCache.clear();
    SyncTrigger.getInstance().didChange(conn, "CHSC_NOTE_CLIP", "" + getUserID(), 0, 0, 2000, 2);
  }
}
