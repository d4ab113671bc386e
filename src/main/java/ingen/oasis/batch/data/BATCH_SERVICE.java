/*
 * Represents a batch service host as a row of BATCH_SERVICE, identified by its IP address. It
 * defines the service state names and stores the Server flag as Y or N. Finders load a single
 * service by address, or all services ordered by host name. A service counts as active when its
 * UpdateTime lies within five minutes of the database server's current time.
 */
package ingen.oasis.batch.data;

import ixraren.chs.data._BATCH_SERVICE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.sql.Quote;
import norian.util.DateUtil;
import norian.util.NString;

public class BATCH_SERVICE extends _BATCH_SERVICE {
    public static final String STATE_CONFIGURE = "Setup";

    public static final String STATE_READY     = "Ready";

    public static final String STATE_RUNNING   = "Running";
    public static final String STATE_STOPPED   = "Stopped";
    public static final String STATE_IDLE      = "Idle";
    public static final String STATE_OLD_RELEASE="Old Release";
    public static final String STATE_OFFLINE   = "Offline";

    public BATCH_SERVICE(String strIPAddress) throws SQLException {
        setIPAddress(strIPAddress);
    }

    public BATCH_SERVICE(ResultSet res) throws SQLException {
        set(res);
    }
    
    public void doStartup() {

    }

    public void doShutdown() {
        
    }

    public boolean isServer() {
        // Only Y means the service is a server; any other value reads as false.
        return NString.equals(getServer(), "Y"); 
    }

    public void setServer(boolean flag) {
        setServer(flag ? "Y" : "N");
    }
    
    public boolean isShutdownRequested() {
        return false;
    }


    public static BATCH_SERVICE getServiceByIPAddress(Connection conn, String strIPAddress) 
      throws SQLException {
        String strQuery =
          "SELECT "+getSelectListS()+
          " FROM BATCH_SERVICE "+
          " WHERE IPAddress = "+quote(strIPAddress);
          
        // Returns the first matching service, or null when no service has this address.
        return loadObject(conn, strQuery);
    }

    public static ArrayList<BATCH_SERVICE> getAllServices(Connection conn) 
      throws SQLException {
        String strQuery =
          "SELECT "+getSelectListS()+
          " FROM BATCH_SERVICE "+
          " ORDER BY HostName ";
          
        // Always returns a list, which is empty when the table has no rows.
        return loadObjects(conn, strQuery);
    }

    public static BATCH_SERVICE loadObject(Connection conn, String strQuery) 
      throws SQLException {

        // The service is built only from the first row. Further rows are ignored, and null is
        // returned when the query yields no rows.
        BATCH_SERVICE svc = null;
        try(Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(strQuery)) {

            if (rset.next()) {
                svc = new BATCH_SERVICE(rset);
            }
        }
        return svc;
    }

    public static ArrayList<BATCH_SERVICE> loadObjects(Connection conn, String strQuery)
      throws SQLException {
        ArrayList<BATCH_SERVICE> al = new ArrayList<>();
        try(Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(strQuery)) {
            while (rset.next()) {
                al.add(new BATCH_SERVICE(rset));
            }
        }
        return al;
    }

    public boolean isActive(Connection conn) throws SQLException {           
        // Compares against the database server's clock rather than the local clock. A service
        // whose UpdateTime is within five minutes of that time counts as active.
        Date now = Quote.getInstance(conn).getServerTime(conn); 
        return DateUtil.withinMinutes(5, now, getUpdateTime());
    }
}
