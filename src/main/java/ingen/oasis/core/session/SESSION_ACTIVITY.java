/*
 * Keeps one SESSION_ACTIVITY row per user, machine and login type, and shares it through the
 * static field sa as this process's own session. getSession creates or reloads that row, resets
 * its reference count on a new day, increments it and saves it; in a GUI it also registers the row
 * with the global timer. On each timer tick the row's LastTouch is refreshed with a direct UPDATE,
 * and a check counts the GUI machines recently used by the same login, warning the user or exiting
 * the process. releaseSession decrements the count and marks the row inactive. Static queries load
 * sets of rows by activity window or user.
 */
package ingen.oasis.core.session;

import ingen.oasis.interapp.logging.LogStats;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.NoLicenseException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._SESSION_ACTIVITY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.timer.Timer;
import ixraren.timer.TimerEvent;
import ixraren.util.StringExtras;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import norian.sql.Quote;
import norian.util.Debug;

public class SESSION_ACTIVITY extends _SESSION_ACTIVITY implements TimerEvent {
public static final String LOGIN_GUI = "G"; // database must match
public static final String LOGIN_WWW = "W"; // database must match
public static final String LOGIN_BATCH = "B"; // database must match

/**
 * A pseudo column index handled by get before it reaches the superclass, so lists can show a full
 * name that is not stored in the table.
 */
public static final int DB_FAKE_FULLNAME = -1;


@Override
public String get(int nColumn){
  switch(nColumn){
  case DB_FAKE_FULLNAME: return getFullName();
  default: return super.get(nColumn);
  }
}

/**
 * Starts with the user ID so that a failed lookup still yields something to display; the SQL error
 * is only logged.
 */
public String getFullName(){
   String strName = getUserID();
   try{
     strName = CHSC_USERS.getUserAtomFullName(conn, strUserID);
   }
   catch(SQLException ex){
     Debug.getInstance().log(ex);
   }
   return strName;
}



/**
 * Used only for a brand-new row, so the fields are filled in by getSession before the first save.
 */
private SESSION_ACTIVITY(Connection conn) throws SQLException {
   this.conn = conn;
}

/**
 * Writes LastTouch from the database clock, matching on user, machine and type, and commits on the
 * given connection.
 */
public void touch(Connection conn) throws SQLException {
   // we need to be quick
   // we do not use the normal save functionality
   
   String strQuery = 
      " UPDATE SESSION_ACTIVITY " +
      " SET LastTouch = " + quote(conn, getDBTime(conn)) +
      " WHERE UserID = " + quote(getUserID()) +
      " AND Machine = " + quote(getMachine()) +
      " AND Type = " + quote(getType());
   try (Statement stmt = conn.createStatement()) {
      stmt.executeUpdate(strQuery);
   }
   conn.commit();
}

/**
 * Start of the five-minute window used by the last machine-count check; null until the first check
 * runs.
 */
Date dateLast = null;

/**
 * Called by the global timer; it always works on the cached sa rather than this, and every
 * exception is logged so the timer keeps running.
 */
public void tick(Calendar calendar, int interval) {
   if (UserLogin.hasContext()) {
      // A cloned connection is used so the touch and commit do not disturb the user's own
      // connection, and the try block closes it afterwards.
      try (UserContext context = UserLogin.getContext().cloneNewConnection()) {
         if (sa != null && context != null) {
            sa.touch(context.getAnyConnection());
            context.commit();
            if (DBLogin.isGUI()) {
               // for a GUI, check how many machines recently used this login
               Calendar cal = Calendar.getInstance();
               // The window is the last five minutes measured on the database clock, the same
               // clock touch writes with.
               cal.setTime(context.getDBTime());
               cal.add(Calendar.MINUTE, -5);
               Date dateCheck = cal.getTime();
               // The check runs on the first tick, and later only when the new window start falls
               // before the one stored in dateLast.
               if ((dateLast == null) || (dateLast.after(dateCheck))) {
                  String strQuery = "SELECT MACHINE FROM SESSION_ACTIVITY " +
                          " WHERE USERID = " + quote(context.getUserID()) +
                          " AND Type = " + quote(LOGIN_GUI) +
                          " AND LastTouch >= " + quote(context.getAnyConnection(), dateCheck);
                  String[] strMachines = SQL.getStringArray(context.getAnyConnection(), strQuery);
                  // Entered when at least one machine was found or the rotating license count
                  // exceeds 10; otherwise an empty result is logged as a statistic.
                  if (!((strMachines == null) || (strMachines.length == 0)) || (BCThereAreThieves.getInstance(conn).getRotatingCount() > 10)) {
                     // For example, three machines with a rotating count of 5 log a statistic,
                     // show the fault message and exit with code 13; three machines with a count
                     // of 12, or exactly two machines, only show the warning listing them.
                     if (strMachines.length > 2 && BCThereAreThieves.getInstance(conn).getRotatingCount() <= 10) {
                        LogStats.getInstance().sendStat(context, "LICENSE MANAGEMENT", "Machine count: " + strMachines.length, strQuery, "");
                        Message.msg(Frame.getAFrameNULL(), "LICENSE MANAGEMENT ERROR - SYSTEM FAULT!",
                                "Internal system integrity check failed.\n\n" +
                                        "Unfortunately, OASIS will now exit.\n(B)");
                        System.exit(13);
                     } else if (strMachines.length > 1) {
                        LogStats.getInstance().sendStat(context, "LICENSE MANAGEMENT", "Multi Login: " + strMachines.length, strQuery, "");
                        String strMessage = "Your personal login has been used from the following machines. This could be a security break in or a license violation." +
                                " Please contact your system administrator or Acme Systems support (555-010-0199) for more information.\n\n" +
                                "Logins detected from " + strMachines.length + " different machines:\n";
                        for (String str : strMachines) {
                           strMessage = strMessage + str + "\n";
                        }
                        Message.msg(Frame.getAFrameNULL(), "POSSIBLE SECURITY / LICENSING PROBLEM!", strMessage);
                     }
                  } else {
                     LogStats.getInstance().sendStat(context, "LICENSE MANAGEMENT", "Empty Session Activity", strQuery, "");
                  }
                  // Records this window start so the next tick can compare against it.
                  dateLast = dateCheck;
               }
            }
         }
      } catch (Exception ex) {
         ixraren.util.Debug.log(ex);
      }
   }
}

/**
 * Only the first call with a non-blank user ID does any work; later calls return the cached sa
 * whatever user ID they pass.
 */
public static SESSION_ACTIVITY getSession(Connection conn, String strUserID)
        throws SQLException, NoLicenseException {
   if (sa == null && !StringExtras.isBlankNULL(strUserID)) {
      String strMachine = "Unknown";
      try {
         InetAddress ia = InetAddress.getLocalHost();
         strMachine = ia.getHostName();
      } catch (UnknownHostException ex) {
         ixraren.util.Debug.log(ex);
      }
      String strType;
      // Batch is tested before web, and anything else is treated as a GUI login.
      if (DBLogin.isBatch()) strType = LOGIN_BATCH;
      else if (DBLogin.isWEB()) strType = LOGIN_WWW;
      else strType = LOGIN_GUI;
      sa = getSession(conn, strUserID, strMachine, strType);
      // No stored row for this user, machine and type, so a new one starts with a count of zero.
      if (sa == null) {
         // add a row
         sa = new SESSION_ACTIVITY(conn);
         sa.setUserID(strUserID);
         sa.setMachine(strMachine);
         sa.setType(strType);
         sa.setRefCount(0);
      } else {
         // A missing LastTouch or one on a different calendar day of the database clock resets the
         // count; for example, RefCount 3 last touched yesterday becomes 1 after the increment
         // below, while the same day makes it 4.
         if (sa.getLastTouch() == null) {
            sa.setRefCount(0);
         } else {
            // reset the count when the last touch was on another day
            Calendar calLT = Calendar.getInstance();
            calLT.setTime(sa.getLastTouch());
            Calendar calDB = Calendar.getInstance();
            calDB.setTime(getDBTime(conn));
            if ((calLT.get(Calendar.YEAR) != calDB.get(Calendar.YEAR)) ||
                    (calLT.get(Calendar.MONTH) != calDB.get(Calendar.MONTH)) ||
                    (calLT.get(Calendar.DAY_OF_MONTH) != calDB.get(Calendar.DAY_OF_MONTH))) {
               sa.setRefCount(0);
            }
         }
      }
      // The row is always saved active, not killed and touched now, whether it was new or
      // reloaded.
      sa.setRefCount(sa.getRefCount() + 1);
      sa.setActive("Y");
      sa.setLastTouch(getDBTime(conn));
      sa.setKILL("N");

      sa.save(conn);
      // Only GUI sessions get timer ticks, so batch and web rows are never touched or
      // machine-checked after this.
      if (DBLogin.isGUI()) {
         Timer.getGlobalTimer().addEvent(sa);
      }
   }
   return sa;
}



/**
 * Uses the login's shared connection and commits there; with no connection the cached session
 * stays set.
 */
public static void releaseSession(){
  if(sa != null){
    Connection conn = DBLogin.getAnyConnection();
    if(conn != null){
      try{
        releaseSession(conn);
        conn.commit();
      }
      catch(SQLException ex){
        ixraren.util.Debug.log(ex);
      }
    }
  }
}

/**
 * Does not commit; clearing sa lets the next getSession build a fresh row.
 */
public static void releaseSession(Connection conn) throws SQLException {
  if(sa != null){
    sa.releaseSessionThis(conn);
    sa = null;
  }
}

/**
 * The decrement is done in SQL against the stored value, while only the Active flag is mirrored
 * onto the cached sa.
 */
public void releaseSessionThis(Connection conn) throws SQLException {
  String strQuery =
    " UPDATE SESSION_ACTIVITY " +
    " SET RefCount = RefCount - 1, " +
    " Active = 'N' " +
    " WHERE UserID = " + quote(getUserID()) +
    " AND Machine = " + quote(getMachine()) +
    " AND Type = " + quote(getType());
  try (Statement stmt = conn.createStatement()) {
     stmt.executeUpdate(strQuery);
  }
  // the memory object
  sa.setActive("N");
}

/**
 * Keeps the result set's connection so later calls such as getFullName can query with it.
 */
SESSION_ACTIVITY(ResultSet res) throws SQLException{
   set(res);  
   conn = res.getStatement().getConnection();
}

Connection conn;
/**
 * The one session for this process, shared by getSession, tick and releaseSession.
 */
static SESSION_ACTIVITY sa = null;



/**
 * Reads every matching row into an array and closes the result set before returning.
 */
public static SESSION_ACTIVITY[] getMatchingRows(Connection conn, String	strKeyUserID, String	strKeyMachine, String	strKeyType)
  throws SQLException{
  ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeyMachine, strKeyType);
  ArrayList list = new ArrayList();
  while(res.next()){
    list.add(new SESSION_ACTIVITY(res));
  }
  close(res);
  SESSION_ACTIVITY[] array =
    new SESSION_ACTIVITY[list.size()];
  for(int nIndex = 0; nIndex < list.size(); nIndex++){
    array[nIndex] = (SESSION_ACTIVITY) list.get(nIndex);
  }
  return array;
}

/**
 * Active means flagged Y and touched within the last ten minutes of the local clock; bGUIOnly
 * limits the result to GUI logins.
 */
public static SESSION_ACTIVITY[] getActiveSessions(Connection conn, boolean bGUIOnly) throws SQLException {
  Calendar cal = Calendar.getInstance();
  cal.add(Calendar.MINUTE, -10);
  
  String strQuery =
    " SELECT " + getSelectListS() +
    " FROM SESSION_ACTIVITY " +
    " WHERE Active = 'Y' " + 
    " AND LastTouch > " + quote(conn, cal.getTime());
  if(bGUIOnly) strQuery += " AND Type = " + quote(LOGIN_GUI);
  return loadObjects(conn, strQuery);
}


/**
 * Same active rule as above, but with a caller-given cutoff instead of ten minutes.
 */
public static SESSION_ACTIVITY[] getSince(Connection conn, Date date) throws SQLException {
  String strQuery =
    " SELECT " + getSelectListS() +
    " FROM SESSION_ACTIVITY " +
    " WHERE Active = 'Y' " + 
    " AND LastTouch > " + quote(conn, date);
  return loadObjects(conn, strQuery);
}


/**
 * Applies the ten-minute active rule to a single user.
 */
public static SESSION_ACTIVITY[] getActiveSessionsForUser(Connection conn,
		String strUserID, boolean bGUIOnly) throws SQLException {
  Calendar cal = Calendar.getInstance();
  cal.add(Calendar.MINUTE, -10);
  String strQuery =
    " SELECT " + getSelectListS() +
    " FROM SESSION_ACTIVITY " +
    " WHERE Active = 'Y' " +
    " AND UserID = " + quote(strUserID) +
    " AND LastTouch > " + quote(conn, cal.getTime());
  if(bGUIOnly) strQuery += " AND Type = " + quote(LOGIN_GUI);
  return loadObjects(conn, strQuery);
}

/**
 * Returns every row for the user, active or not.
 */
public static SESSION_ACTIVITY[] getSessionsForUser(Connection conn, String strUserID) throws SQLException {
  String strQuery =
    " SELECT " + getSelectListS() +
    " FROM SESSION_ACTIVITY " +
    " WHERE UserID = " + quote(strUserID);

  return loadObjects(conn, strQuery);
}

/**
 * Looks back 14 days on the local clock and only at GUI logins; rows are grouped by type, user and
 * LastTouch, with machine and flags taken as maximums and counts summed, newest first.
 */
public static SESSION_ACTIVITY[] get30DayActiveSessions(Connection conn, boolean bGUIOnly) throws SQLException {
  Calendar cal = Calendar.getInstance();
  cal.add(Calendar.DATE, -14);
  
  String strQuery =
    " SELECT " + conditionSelectListS("USERID,MAX(MACHINE),TYPE,LASTTOUCH,SUM(REFCOUNT),MAX(ACTIVE),MAX(\"KILL\")  ") +
    " FROM SESSION_ACTIVITY " +
    " WHERE LastTouch > " + quote(conn, cal.getTime()) +
    " AND Type = " + quote(LOGIN_GUI) +
    " GROUP BY " + conditionSelectListS("TYPE,USERID,LastTouch ") ;
  strQuery += " ORDER BY LastTouch DESC ";
  return loadObjects(conn, strQuery);
}

/**
 * Runs any query whose select list matches the row layout; statement and result set are both
 * closed by the try block.
 */
public static SESSION_ACTIVITY[] loadObjects(Connection conn, String strQuery)
  throws SQLException {
  ArrayList list = new ArrayList();
  try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery)) {
     while (res.next()) {
        list.add(new SESSION_ACTIVITY(res));
     }
  }
  SESSION_ACTIVITY[] array = new SESSION_ACTIVITY[list.size()];
   for (int nIndex = 0; nIndex < list.size(); nIndex++) {
      array[nIndex] = (SESSION_ACTIVITY) list.get(nIndex);
   }
   return array;
}

/**
 * Returns only the first matching row; the key comparison runs inside the start and end of the
 * linguistic compare mode.
 */
private static SESSION_ACTIVITY getSession( Connection conn, String	strKeyUserID, String	strKeyMachine, String	strKeyType)
     throws SQLException{
  SESSION_ACTIVITY sa = null;
  Quote q = Quote.getInstance(conn);
  q.startLiguisticCompare(conn);
  ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeyMachine, strKeyType);
  if(res.next()){
    sa = new SESSION_ACTIVITY(res);
  }
  close(res);
  q.endLiguisticCompare(conn);
  return sa;
}

/**
 * Each write is followed by a change notice for this user's row, with 1, 2 and 3 marking insert,
 * update and delete.
 */
@Override
public void insert(Connection conn) throws SQLException {
   super.insert(conn);
   SyncTrigger.getInstance().didChange(conn, "SESSION_ACTIVITY", getUserID(), 0, 0, 3000, 1);
}

@Override
public void update(Connection conn) throws SQLException {
   super.update(conn);
   SyncTrigger.getInstance().didChange(conn, "SESSION_ACTIVITY", getUserID(), 0, 0, 3000, 2);
}

@Override
public void delete(Connection conn) throws SQLException {
   super.delete(conn);
   SyncTrigger.getInstance().didChange(conn, "SESSION_ACTIVITY", getUserID(), 0, 0, 3000, 3);
}
}
