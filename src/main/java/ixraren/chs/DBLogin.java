/*
 * Holds the process-wide database login state: the instance mode (GUI, web or batch), the shared
 * ConnectionPool, a default connection and the CHSC_SOFTWARE record read from the master database.
 * tryLogin is the entry point. It builds the pool from preferences, a connection picker or a login
 * dialog, runs DBUpdate on a first connection, loads the software record for the expected database
 * version and refuses database IDs in DBID_KILL_LIST. Other methods hand out connections from that
 * pool or, once a user context exists, delegate to UserLogin. All state is static, and tryLogin
 * reacts to failure by mode, so the mode setters should run before it.
 */
package ixraren.chs;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.main.PerformanceManager;

import ixraren.chs.dba.DBUpdate;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Exceptions;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import norian.jltc.cache.Cache;
import norian.locator.Locator;
import norian.sql.ConnectionPool;
import norian.sql.RawConnect;
import norian.sql.RawConnect_options;
import norian.util.NString;

/**
 *
 * <p>Handles all database login functions.
 */
public class DBLogin implements ISecurityConstants {
  
  /**
   * bFlags is static, so every construction resets the one array shared by the whole class.
   */
  public DBLogin() {
    for (int nIndex = 0; nIndex < bFlags.length; nIndex++)
      bFlags[nIndex] = false;
  }
  
  /** Database IDs that are refused at login. */public static final String[] DBID_KILL_LIST
      = { "S2C01", "PLG-001", "PLG-002",
          "PLG-003", "CLSINYUS001",
          "PAC01TM", "DLC01", "CDSTT55001TM", "SFLNC81001NRS", "STDLC56001KLJ_2",
          "ALA01N1", "ALA02N1", "HRTNC13001KLJ", "HRTNC13002KLJ", "NNVTV9001NRS",
          "DLLTL55001TM", "DLLTL55003", "LCTRS89001", "GF003", "UAL001",
          "UAL002", "CTLTGOHUS001",
          "TLATX01", "GLS002", "CTLS001", "WLTRS94001", "NLS48002TM",
          "SLCTXUS001", "GRAYILUS001", "FRSTL93001TM", "GNJNJUS265",
          "LFUNIN001", "LSGKCUS001",

          "GNJNJUS264", "MRBR01", "MRBR02", "DLA-C008", "FSMUS001",
          "TLCCA01", "FLYGR56001TM", "YSNCTRL01", "CASOR001", "GRYBR69001TM",
          "3C 001", "SLSLLCAUS139", "SLGHT67001KLJ",
          "LESCO01", "LESCO02", "LESCO04", "ABBLTNJUS875", "GRYBR69002TM",
          "BLS01N1", "DVSASSOCMNUS001", "DVSASSOCMNUS002", "SIGNIFYTEST",
          "BTECHCOUS001", "TEAMCHAR001",
          "LIP001", "VBCLG25001Nrs", "THRYN48001TM", "CNFFL81001TM", "SLSGAUS417",

          "SLSGAUS419", "SFLNC81001NRS02", "RGRND99001", "JGMC004", "JGMC006",
          "CR4TC31001", "REFLNEUS002", "REFLNEUS006", "REFLNEUS007", "REFLNEUS008",
          "BRFOHUS001", "SLSF001N1", "PCLQCUS218", "ELSKYUS001", "KNTML78001TM",
          "WLCILUS910", "ALSFLUS232", "SPECOHUS001", "ALSFLUS232",

          "ALSFLUS233", "ALSFLUS235", "RCHTY1001TM", "DLI001N1", "DLI001N2",
          "DLI001N5", "STDTC64002TM",

          "LAIGA-001"
  };
  
  /** id for parent --- no DB login possible */public static final String LOGIN_GUI = "G";
  /** id for parent --- DB login, no GUI possible */public static final String LOGIN_WWW = "W";
  /** id for parent --- DB login, no GUI possible, no user input */public static final String LOGIN_BATCH = "B";
  
  /** number of times to attempt retry if other stuff fails */public static final int RETRY_TIMES = 10;
  /** wait this many milleseconds between retries */public static final int RETRY_WAIT = 1000;
  
  /** Master database connection / password / ID combination */
  public static CHSC_SOFTWARE software = null;
  /**
   * Set by initPool only after a trial connection from the new pool succeeded; null means no login
   * yet, which tryLogin and getConnection use to decide whether to log in.
   */
  static ConnectionPool pool = null;
  /**
   * Connection kept open after tryLogin succeeds; freeConnection never returns it to the pool, and
   * isConnected tests it.
   */
  static Connection connDefault = null;
  
  /** Our version of software */
  protected static String strVersion = null;
  /** Version of software we expect from the database */
  protected static String strDBVersion = null;
  /** Which program we are running */
  protected static String strProgram = null;
  /** Release identifier */
  protected static String strRelease = null;
  
  static {
    // Fixed at class load; strDBVersion, not strVersion, selects the CHSC_SOFTWARE row during
    // login, and only strProgram has a setter.
    strRelease = "W1172B3";
    strVersion = "2.7.0";
    strDBVersion = "2.6.3";
    strProgram = "OASIS";
  }
  
  /** how the user logged in */
  static String strInstance = "";
  
  /** Instance Mode - are we GUI or MIDDLE? */
  public static boolean isGUI() {
    // strInstance starts empty, so all three mode tests are false until one of the setters runs.
    return strInstance.equals(LOGIN_GUI);
  }
  
  /** Instance Mode - are we WWW or MIDDLE? */
  public static boolean isWEB() {
    return strInstance.equals(LOGIN_WWW);
  }
  
  /** Instance Mode - are we BATCH */
  public static boolean isBatch() {
    return strInstance.equals(LOGIN_BATCH);
  }
  
  /** set GUI mode */
  public static void setGUI() {
    strInstance = LOGIN_GUI;
    GUI.setGUI(true);
    Debug.log("SET GUI MODE");
  }
  
  /** set WEB mode */
  public static void setWEB() {
    // Repeated calls do nothing after the first, whereas setGUI and setBatch reapply their
    // settings every time.
    if (!isWEB()) {
      strInstance = LOGIN_WWW;
      Message.setBatch(true);
      GUI.setGUI(false);
      PerformanceManager.setFast();
      Debug.log("SET WEB MODE");
    }
  }
  
  /* set BATCH mode */
  public static void setBatch() {
    strInstance = LOGIN_BATCH;
    Message.setBatch(true);
    GUI.setGUI(false);
    PerformanceManager.setNormal();
    Debug.log("SET BATCH MODE");
  }
  
  /** O4 mode flag */
  static boolean bO4 = false;
  
  /** switch on O4 mode */
  public static void setO4() {
    bO4 = true;
  }
  
  /** see setO4() */
  public static boolean isO4() {
    return bO4;
  }
  
  /** if we are connected to the database, then return a better hint at the server in question
   */
  public static String getServerString() {
    // Returns "unknown" until initPool has published a pool.
    return DBLogin.pool == null ? "unknown" : DBLogin.pool.getServerString();
  }
  
  /** get the current database software version and liscense ID */
  public static CHSC_SOFTWARE getSoftware() {
    return software;
  }
  
  /** get the database software record, reading it from the database if not yet loaded */
  public static CHSC_SOFTWARE getSoftware(final Connection conn) throws SQLException {
    // Loads once; later calls return the cached record without touching conn.
    if (software == null)
      software = CHSC_SOFTWARE.getVersionNOCACHE(conn, getDBVersion());
    
    return software;
  }
  
  /** get the databse id string. returns the string above for the current database version */
  public static String getDBID() {
    String dbid = getDBIDStatic();
    
    return dbid;
  }
  
  /** get the databse id string. returns the string above for the current database version */
  public static String getDBIDStatic() {
    // Loads the record lazily when a pool exists but no record is stored yet; any failure is only
    // logged and the method falls back to the placeholder below.
    if (software == null && pool != null) {
      Connection conn2;
      try {
        conn2 = pool.getConnectionWait();
        software = CHSC_SOFTWARE.getVersionNOCACHE(conn2, getVersion());
        pool.freeConnection(conn2);
      } catch (Exception ex) {
        Debug.log(ex);
      }
    }
    
    // The literal "(no login)" is returned whenever no record could be loaded.
    return software == null ? "(no login)" : software.getDatabaseID();
  }
  
  /** get the string indicating which program is being run */
  public static String getProgramName() {
    return DBLogin.strProgram;
  }
  
  private static boolean bFlags[] = new boolean[10];
  
  /** set the string indicating which program is being run */
  public static void setProgramName(final String newStrProgram) {
    strProgram = newStrProgram;
  }
  
  public static String getVersion() {
    return strVersion;
  }
  
  public static String getDBVersion() {
    return strDBVersion;
  }
  
  public static String getRelease() {
    // Appends the current specialization's release tag to the fixed release id, separated by a
    // space.
    return strRelease + " " + ixraren.chs.specialization.Specialization.getApplication().getReleaseTag();
  }
  
  public static String getReleaseNRT() {
    return strRelease;
  }
  
  public static String getLicensedTo() {
    String licensedTo = null;
    // Stays null when no software record has been loaded.
    if (software != null)
      licensedTo = software.getLIC_TO();
    
    return (licensedTo);
  }
  
  public static Connection getAnyConnection() {
    Connection conn = null;
    // Prefers the user context's connection. Without a context, the first call logs in on demand
    // and later calls hand back the default connection. If a pool exists but no default connection
    // was stored, tryLogin does nothing and null is returned.
    if (UserLogin.hasContext())
      conn = UserLogin.getContext().getAnyConnection();
    else {
      if (connDefault == null)
        try {
          // tryLogin throws DBLoginException only in web mode; here it is logged rather than
          // passed on.
          DBLogin.tryLogin(null);
          conn = connDefault;
        } catch (DBLoginException dbex) {
          Debug.log(dbex);
        }
      else {
        if (UserLogin.hasContext()) {
          try {
            DBLogin.pool.freeConnection(DBLogin.connDefault);
          } catch (Exception ex) {
            norian.util.Debug.getInstance().log(ex);
          }
          
          DBLogin.connDefault = null;
        }
        
        conn = connDefault;
      }
    }
    
    return conn;
  }
  
  public static boolean isConnected() {
    return connDefault != null;
  }
  
  public static Connection getNew2ndConnection() throws Exception {
    // Needs a pool: while pool is null this call throws NullPointerException.
    return DBLogin.pool.getConnectionWait();
  }
  
  public static void freeConnection(final Connection conn) throws Exception {
    // The default connection stays checked out for the life of the process, so it is kept rather
    // than returned; every other connection goes back to the pool.
    if (conn != connDefault)
      DBLogin.pool.freeConnection(conn);
  }
  
  public static void initPool(final String strDBKind,
      final String strDBServer,
      final String strDBPort,
      final String strDBUser,
      final String strDBPassword)
      throws Exception {
    
    // Does nothing once a pool exists, so the first successful settings stay in force.
    if (pool == null) {
      boolean bAutoReconnect = Preferences.get("DBLousyConnection", 0) == 1;
      bAutoReconnect = true;
      
      // DBDebug "Y" gives full debug logging and any other value speed-only logging, because
      // speed-only is forced on without "Y"; the pool's debug flag is therefore always set.
      boolean bDebug = Preferences.get("DBDebug", "N").equals("Y");
      boolean bDebugSpeedOnly = Preferences.get("DBDebug", "N").equals("S");
      boolean bDBCache = Preferences.get("UseDBCache", "N").equals("Y");
      if (!bDebug)
        bDebugSpeedOnly = true;
      
      // With UseDBCache "Y", the connection cache lives in .oasis/ConnectionCache under the user's
      // home, created if missing.
      if (bDBCache) {
        File fileDBCache = new File(System.getProperty("user.home"));
        fileDBCache = new File(fileDBCache, ".oasis");
        fileDBCache = new File(fileDBCache, "ConnectionCache");
        fileDBCache.mkdirs();
        Cache.getInstance().setConnectionCacheDirectory(fileDBCache.getAbsolutePath());
      }
      
      final RawConnect_options options = new RawConnect_options();
      options.setApplicationName("OASIS");
      options.setConnectionName("OASIS GUI User");
      final ConnectionPool poolNew = new ConnectionPool(strDBKind, strDBServer, strDBPort, strDBUser, strDBPassword, options);
      // Reconnects are checked with a query on CHSC_SOFTWARE, so that table must exist in the
      // target database.
      poolNew.setAutoReconnect("SELECT VERSION FROM CHSC_SOFTWARE");
      poolNew.setDebug(bDebug || bDebugSpeedOnly);
      poolNew.setDebugSpeedOnly(bDebugSpeedOnly);
      poolNew.setLimitCommits(true);
      poolNew.setDBCache(bDBCache);
      poolNew.setLogStackOnRequest(true);
      poolNew.addConnectionListener(new ConnectionMonitor(pool));
      poolNew.setMaxConnections(10);
      
      // if this works, set out the global pool object
      final Connection conn = poolNew.getConnectionWait();
      if (conn != null) {
        poolNew.freeConnection(conn);
        pool = poolNew;
        
        // DBObject's SQLDoubleRemoveQuotes setting is turned on only when the trial connection
        // reports a PostgreSQL server.
        if (RawConnect.getInstance().isType("PostgreSQL", conn))
          DBObject.setSQLDoubleRemoveQuotes(true);
      }
    }
  }
  
  public static ConnectionPool getConnectionPool() {
    return pool;
  }
  
  static boolean bLoadPreferences = true;
  
  /** load preferences only once */
  static void loadPreferences() {
    // The flag is cleared before loading, so later calls never load again, even if this load
    // fails.
    if (bLoadPreferences) {
      bLoadPreferences = false;
      Preferences.load();
    }
  }
  
  /** Creates a new login and returns if it is successful.
   * @param cmp The parent component for dialogs and messages shown during login.
   * @return True if successful, false if not.
   * @throws DBLoginException in web mode when no database connection can be made.
   */
  public static boolean tryLogin(final Component cmp) throws DBLoginException {
    // All work happens only while pool is null; once a pool exists this returns false without
    // connecting, so the result alone does not tell whether a connection is available.
    boolean bConnected = false;
    
    try {
      Connection conn;
      
      if (pool == null) {
        Locator.getInstance().setApplication("OASIS");
        Locator.getInstance().setApplicationVersion(strVersion);
        Locator.getInstance().setApplicationRelease(strRelease);
        
        // keep trying until a connection into the master database is made
        while (pool == null) {
          try {
            String strDBKind = Preferences.get("DBKind");
            String strDBServer = Preferences.get("DBServer");
            String strDBPort = Preferences.get("DBPort");
            String strDBUser = Preferences.get("DBUser");
            String strDBPassword = Preferences.get("DBPassword");
            
            // "Ask" lets a GUI user pick saved connection settings; closing the picker without a
            // choice exits the process with status 1.
            if (NString.equals(strDBKind, "Ask") && GUI.isGUI()) {
              final SelectConnection_model.Row row = SelectConnection.getSelection();
              if (row == null)
                System.exit(1);
              else {
                strDBKind = row.strKind;
                strDBServer = row.strServer;
                strDBPort = row.strPort;
                strDBUser = row.strUser;
                strDBPassword = row.strPassword;
              }
            }
            
            // When DBKind is blank, or initPool returned without building a pool, preferences are
            // loaded once and initPool runs again with the values already read; an exception from
            // either call is shown as a message and the loop continues.
            if (!StringExtras.isBlankNULL(Preferences.get("DBKind")))
              initPool(strDBKind, strDBServer, strDBPort, strDBUser, strDBPassword);
            
            if (pool == null) {
              loadPreferences();
              initPool(strDBKind, strDBServer, strDBPort, strDBUser, strDBPassword);
            }
          } catch (final Exception ex) {
            Message.msg(cmp, "DB Login failed", ex);
          }
          
          // If the connection failed
          if (pool == null) {
            // If this is a web connection, log the results and give up.
            if (isWEB()) {
              // Web mode gives up with DBLoginException, the only exception tryLogin lets through
              // to its callers.
              Debug.log("Unable to connect to database");
              throw new DBLoginException("Unable to connect to database");
            } else if (isBatch()) {
              Debug.log("TERMINATING! Unable to connect to database");
              norian.util.Debug.getInstance().dumpAllStackTraces();
              System.exit(16);
            } else {
              // this is ok here - the primary connection isn't working
              final Connection connTest = DBLoginDialog.activate(cmp, "DB", true);
              Preferences.load();
              if (connTest == null) {
                Debug.dumpAllThreads();
                Exceptions.printStackTrace();
                Debug.log("User canceled - terminating");
                throw new Exception("Ugh");
              }
              
              connTest.close();
            }
          }
        }
        
        // The new pool is checked out once more; a null connection discards the pool and, in GUI
        // mode, rebuilds it from the last settings RawConnect recorded in the login dialog.
        conn = null;
        if (pool != null)
          conn = pool.getConnectionWait();
        
        if (conn == null) {
          pool = null;
          
          if (GUI.isGUI()) {
            final Connection connModel = DBLoginDialog.activate(null, "DB", true);
            if (connModel != null) {
              initPool(ixraren.sql.RawConnect.getLastServerKind(),
                  ixraren.sql.RawConnect.getLastServer(),
                  ixraren.sql.RawConnect.getLastPort(),
                  ixraren.sql.RawConnect.getLastUser(),
                  ixraren.sql.RawConnect.getLastPassword());
              conn = pool.getConnectionWait();
              connModel.close();
            }
          } else
            Debug.log("LOGIN FAILED - BATCH MODE - CAN NOT START GUI.");
          
          // still no connection - unless this is web, exit.
          if (conn == null && !(isWEB())) {
            // Outside web mode, ending up with no connection stops the process with status 16.
            Debug.log("System shutdown: " + isWEB());
            Debug.log("Calling exit(16)");
            norian.util.Debug.getInstance().dumpAllStackTraces();
            System.exit(16);
          }
        }
        
        if (conn != null) {
          // The schema update runs on the first connection before the software record is read, so
          // the version lookup sees the updated database.
          DBUpdate.testAndUpdate(conn);
          
          try {
            software = CHSC_SOFTWARE.getVersionNOCACHE(conn, getDBVersion());
            conn.commit();
            
            if (software != null) {
              // The ID is trimmed and upper-cased before the exact comparison, e.g. " s2c01 "
              // becomes "S2C01", matches the list and stops the process with status 16.
              final String dbId = software.getDatabaseID().trim().toUpperCase();
              boolean bKill = false;
              
              // check the database security id
              for (final String strDBID : DBID_KILL_LIST)
                if (dbId.equals(strDBID)) {
                  bKill = true;
                  break;
                }
              
              if (bKill) {
                Message.msg(null, "LICENSING ERROR", "Database ID is invalid - contact Example Software at 555-0100.");
                norian.util.Debug.getInstance().dumpAllStackTraces();
                System.exit(16);
              }
              
              // Only here is the login complete: the connection becomes the default one and the ID
              // is registered with Locator as DBID.
              bConnected = true;
              connDefault = conn;
              Locator.getInstance().addParameter("DBID", dbId);
            } else {
              // A null record is reported as a client/server version mismatch; outside web mode
              // the process then exits.
              Message.msg(null, "Could not initailize application", "Client software version (" + getVersion()
                  + ") is not compatable with the server software version.");
              
              if (!isWEB()) {
                Debug.log("Calling exit(16)");
                norian.util.Debug.getInstance().dumpAllStackTraces();
                System.exit(16);
              }
            }
          } catch (final SQLException ex) {
            // SQL errors while reading the record are only logged, leaving bConnected false while
            // the database time is still read below.
            Debug.log(ex);
          }
          
          DBObject.getDBTime(conn);
          conn.commit();
        }
      }
    } catch (final DBLoginException dbex) {
      throw dbex;
    } catch (final Exception e) {
      // Any other exception, including the one raised when the login dialog is cancelled, is only
      // logged, so the method returns false.
      Debug.log(e);
    }
    
    return bConnected;
  }
  
  /** get a connection, logging in first if no pool exists yet; otherwise checks access for the current user */
  public static Connection getConnection(final Component cmp, final int nApplication, final int nMode)
      throws NoAccessException, SQLException {
    Connection conn = null;
    // Without a pool this logs in and returns the default connection, or null on failure, dropping
    // any DBLoginException; with a pool it checks the user's access first and lets
    // NoAccessException reach the caller.
    if (pool == null) {
      try {
        if (tryLogin(cmp))
          conn = connDefault;
      } catch (DBLoginException e) {
      }
    } else {
      final UserContext context = UserLogin.getContext();
      context.tryAccess(nApplication, nMode);
      conn = context.getAnyConnection();
    }
    
    return conn;
  }
  
  /** set up the connection pool for tests */
  private static void initTestConnectionPool(final String strDBKind, final String strDBServer,
      final String strDBPort, final String strDBUser, final String strDBPassword) throws Exception {
    // Test setup skips preferences, caching, auto-reconnect and listeners, and replaces any
    // existing pool unconditionally.
    final RawConnect_options options = new RawConnect_options();
    options.setApplicationName("OASIS");
    options.setConnectionName("OASIS GUI User");
    final ConnectionPool poolNew = new ConnectionPool(strDBKind, strDBServer, strDBPort, strDBUser, strDBPassword, options);
    final Connection conn = poolNew.getConnectionWait();
    poolNew.setMaxConnections(10);
    poolNew.freeConnection(conn);
    pool = poolNew;
  }
  
  /** get software version */
  private static void initTestSoftwareVersion() throws Exception {
    // Without a pool this does nothing and leaves software unchanged.
    if (pool != null) {
      // check the version number (again) to make sure we are running on the same line
      final Connection conn = pool.getConnectionWait();
      software = CHSC_SOFTWARE.getVersionNOCACHE(conn, getDBVersion());
      conn.commit();
    }
  }
  
  /** get test connection pool */
  public static void initTestSoftwareVersionAndConnectionPool(final String dbKind,
      final String server, final String port,
      final String user, final String password
      )
      throws Exception {
    
    // The order matters, because the version lookup needs the pool built first.
    initTestConnectionPool(dbKind, server, port, user, password);
    initTestSoftwareVersion();
  }
  
  // get the pool test connection
  public static Connection getTestConnection() throws Exception {
    // Blocks until a pooled connection is free; returning it through freeConnection puts it back
    // in the pool.
    return DBLogin.pool.getConnectionWait();
  }
  
}
