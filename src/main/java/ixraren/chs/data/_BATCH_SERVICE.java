/*
 * Maps one row of the BATCH_SERVICE table onto typed fields and moves it between JDBC and the
 * object. A row comes in through set(ResultSet), which reads columns by the DB_COL positions, so
 * it relies on the column order of getSelectListS. The same positions number the placeholders in
 * insert and update. Callers can also read and write fields by name or column index as text, which
 * goes through getD2S, getS2D and intOrZero and then into the typed setters. Setters mark the
 * object dirty only on a real change. strKeyIPAddress holds the key that update and delete target
 * until a later write succeeds.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract, so only a subclass can be constructed; it inherits the bNew and bDirty flags that
 * every load and write method here sets or clears.
 */
public abstract class _BATCH_SERVICE extends DBObject {

    /**
     * Positions are 1-based and serve both as ResultSet column indices in set(ResultSet) and as
     * parameter indices in insert and update. They must follow the column order of the select,
     * insert and update lists, or values are swapped between columns.
     */
    public static final int DB_COL_IPAddress  = 1;
    public static final int DB_COL_HostName  = 2;
    public static final int DB_COL_Processes  = 3;
    public static final int DB_COL_Server  = 4;
    public static final int DB_COL_UpdateTime  = 5;
    public static final int DB_COL_InitTime  = 6;
    public static final int DB_COL_StartTime  = 7;
    public static final int DB_COL_EndTime  = 8;
    public static final int DB_COL_TermTime  = 9;
    public static final int DB_COL_ServerState  = 10;
    public static final int DB_COL_SoftwareVersion  = 11;
    public static final int DB_COL_SoftwareRelease  = 12;

    /**
     * The key value the row was last loaded, inserted or updated with, kept apart from strIPAddress.
     */
    protected String strKeyIPAddress;
    /**
     * Current, possibly edited key value; later writes use it as the row key only after it is
     * copied into strKeyIPAddress.
     */
    protected String strIPAddress;
    protected String strHostName;
    protected int nProcesses;
    protected String strServer;
    protected java.util.Date dateUpdateTime;
    protected java.util.Date dateInitTime;
    protected java.util.Date dateStartTime;
    protected java.util.Date dateEndTime;
    protected java.util.Date dateTermTime;
    protected String strServerState;
    protected String strSoftwareVersion;
    protected String strSoftwareRelease;

    /**
     * Reads from the current row of res, so the caller must have positioned the cursor and
     * selected the columns in getSelectListS order; the object starts neither new nor dirty.
     */
    public _BATCH_SERVICE(ResultSet res) throws SQLException {
        set( res );
    }

    /**
     * Starts a blank, new row; clear receives a null connection, so the five timestamps come from
     * getDBTime(null).
     */
    public _BATCH_SERVICE() throws SQLException {
        clear( null );
        clearKeys( null );
    }

    /**
     * Case-insensitive lookup returning the field as text. Processes becomes its decimal form, so
     * 4 gives "4", and dates go through getD2S. An unknown name yields null, and a null name
     * throws NullPointerException from compareToIgnoreCase.
     */
    public String get(String fieldName) {
        if (fieldName.compareToIgnoreCase("IPAddress")==0)
            return (strIPAddress);
        else if (fieldName.compareToIgnoreCase("HostName")==0)
            return (strHostName);
        else if (fieldName.compareToIgnoreCase("Processes")==0)
            return (""+nProcesses);
        else if (fieldName.compareToIgnoreCase("Server")==0)
            return (strServer);
        else if (fieldName.compareToIgnoreCase("UpdateTime")==0)
            return (getD2S(dateUpdateTime));
        else if (fieldName.compareToIgnoreCase("InitTime")==0)
            return (getD2S(dateInitTime));
        else if (fieldName.compareToIgnoreCase("StartTime")==0)
            return (getD2S(dateStartTime));
        else if (fieldName.compareToIgnoreCase("EndTime")==0)
            return (getD2S(dateEndTime));
        else if (fieldName.compareToIgnoreCase("TermTime")==0)
            return (getD2S(dateTermTime));
        else if (fieldName.compareToIgnoreCase("ServerState")==0)
            return (strServerState);
        else if (fieldName.compareToIgnoreCase("SoftwareVersion")==0)
            return (strSoftwareVersion);
        else if (fieldName.compareToIgnoreCase("SoftwareRelease")==0)
            return (strSoftwareRelease);
        // Reached only when no name matched.
        return (null);
    }

    /**
     * Converts text to the column's type and applies it through the matching setter, so length
     * limits and dirty tracking still apply. The tests are separate ifs, but the names are
     * distinct, so at most one fires; an unknown name changes nothing.
     */
    public void setByName(String fieldName, String strValue) {
        if (fieldName.compareToIgnoreCase("IPAddress")==0)
            setIPAddress(strValue);
        if (fieldName.compareToIgnoreCase("HostName")==0)
            setHostName(strValue);
        if (fieldName.compareToIgnoreCase("Processes")==0)
            setProcesses(intOrZero(strValue));
        if (fieldName.compareToIgnoreCase("Server")==0)
            setServer(strValue);
        // Date text is parsed by getS2D, the counterpart of the getD2S used when reading fields as
        // text.
        if (fieldName.compareToIgnoreCase("UpdateTime")==0)
            setUpdateTime(getS2D(strValue));
        if (fieldName.compareToIgnoreCase("InitTime")==0)
            setInitTime(getS2D(strValue));
        if (fieldName.compareToIgnoreCase("StartTime")==0)
            setStartTime(getS2D(strValue));
        if (fieldName.compareToIgnoreCase("EndTime")==0)
            setEndTime(getS2D(strValue));
        if (fieldName.compareToIgnoreCase("TermTime")==0)
            setTermTime(getS2D(strValue));
        if (fieldName.compareToIgnoreCase("ServerState")==0)
            setServerState(strValue);
        if (fieldName.compareToIgnoreCase("SoftwareVersion")==0)
            setSoftwareVersion(strValue);
        if (fieldName.compareToIgnoreCase("SoftwareRelease")==0)
            setSoftwareRelease(strValue);
    }

    /**
     * Gives the same text forms as get(String) but reads through the public getters, so a subclass
     * that overrides a getter changes what this returns; an unknown index gives null.
     */
    public String get(int columnIndex) {
        if( columnIndex == DB_COL_IPAddress)
            return (getIPAddress());
        else if( columnIndex == DB_COL_HostName)
            return (getHostName());
        else if( columnIndex == DB_COL_Processes)
            return (""+getProcesses());
        else if( columnIndex == DB_COL_Server)
            return (getServer());
        else if( columnIndex == DB_COL_UpdateTime)
            return (getD2S(getUpdateTime()));
        else if( columnIndex == DB_COL_InitTime)
            return (getD2S(getInitTime()));
        else if( columnIndex == DB_COL_StartTime)
            return (getD2S(getStartTime()));
        else if( columnIndex == DB_COL_EndTime)
            return (getD2S(getEndTime()));
        else if( columnIndex == DB_COL_TermTime)
            return (getD2S(getTermTime()));
        else if( columnIndex == DB_COL_ServerState)
            return (getServerState());
        else if( columnIndex == DB_COL_SoftwareVersion)
            return (getSoftwareVersion());
        else if( columnIndex == DB_COL_SoftwareRelease)
            return (getSoftwareRelease());
        return (null);
    }

    /**
     * Reports the maximum text length per column: 256 for IP address and host name, 1 for Server,
     * and 32 for the state and software columns. It returns -1 for the numeric and date columns
     * and for any unknown index. These numbers must stay equal to the limits the setters pass to
     * testLenAndSet.
     */
    public int getFieldLength(int columnIndex) {
        if( columnIndex == DB_COL_IPAddress)
            return (256);
        else if( columnIndex == DB_COL_HostName)
            return (256);
        else if( columnIndex == DB_COL_Processes)
            return (-1);
        else if( columnIndex == DB_COL_Server)
            return (1);
        else if( columnIndex == DB_COL_UpdateTime)
            return (-1);
        else if( columnIndex == DB_COL_InitTime)
            return (-1);
        else if( columnIndex == DB_COL_StartTime)
            return (-1);
        else if( columnIndex == DB_COL_EndTime)
            return (-1);
        else if( columnIndex == DB_COL_TermTime)
            return (-1);
        else if( columnIndex == DB_COL_ServerState)
            return (32);
        else if( columnIndex == DB_COL_SoftwareVersion)
            return (32);
        else if( columnIndex == DB_COL_SoftwareRelease)
            return (32);
        return (-1);
    }

 /**
  * Name-based twin of getFieldLength(int) with the same values, so the two must be kept in step;
  * an unknown name gives -1 and a null name throws.
  */
 public int getFieldLength(String fieldName) {
        if (fieldName.compareToIgnoreCase("IPAddress")==0)
            return (256);
        else if (fieldName.compareToIgnoreCase("HostName")==0)
            return (256);
        else if (fieldName.compareToIgnoreCase("Processes")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("Server")==0)
            return (1);
        else if (fieldName.compareToIgnoreCase("UpdateTime")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("InitTime")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("StartTime")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("EndTime")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("TermTime")==0)
            return (-1);
        else if (fieldName.compareToIgnoreCase("ServerState")==0)
            return (32);
        else if (fieldName.compareToIgnoreCase("SoftwareVersion")==0)
            return (32);
        else if (fieldName.compareToIgnoreCase("SoftwareRelease")==0)
            return (32);
        return (-1);
    }

    /**
     * Index-based counterpart of setByName with the same conversions and setters; an index outside
     * 1 to 12 changes nothing.
     */
    public void set(int columnIndex, String strValue) {
        if( columnIndex == DB_COL_IPAddress)
            setIPAddress(strValue);
        if( columnIndex == DB_COL_HostName)
            setHostName(strValue);
        if( columnIndex == DB_COL_Processes)
            setProcesses(intOrZero(strValue));
        if( columnIndex == DB_COL_Server)
            setServer(strValue);
        if( columnIndex == DB_COL_UpdateTime)
            setUpdateTime(getS2D(strValue));
        if( columnIndex == DB_COL_InitTime)
            setInitTime(getS2D(strValue));
        if( columnIndex == DB_COL_StartTime)
            setStartTime(getS2D(strValue));
        if( columnIndex == DB_COL_EndTime)
            setEndTime(getS2D(strValue));
        if( columnIndex == DB_COL_TermTime)
            setTermTime(getS2D(strValue));
        if( columnIndex == DB_COL_ServerState)
            setServerState(strValue);
        if( columnIndex == DB_COL_SoftwareVersion)
            setSoftwareVersion(strValue);
        if( columnIndex == DB_COL_SoftwareRelease)
            setSoftwareRelease(strValue);
    }

    /**
     * Lets code holding an instance get the same column list as the static version.
     */
    public String getSelectList() {
        return ( getSelectListS() );
    }

    /**
     * The order of this list fixes the positions that set(ResultSet) reads; the text passes
     * through conditionSelectListS before use, as in insert and update.
     */
    public static String getSelectListS() {
        return ( conditionSelectListS("IPADDRESS,HOSTNAME,PROCESSES,SERVER,UPDATETIME,INITTIME,STARTTIME,ENDTIME,TERMTIME,SERVERSTATE,SOFTWAREVERSION,SOFTWARERELEASE") );
    }

    /**
     * Must return the same name as getTableNameS, because the static queries use that one and the
     * instance writes use this one.
     */
    public String getTableName() {
        return ( "BATCH_SERVICE" );
    }

    public static String getTableNameS() {
        return ( "BATCH_SERVICE" );
    }

    /**
     * Resets every column to its default: empty strings, zero processes, and timestamps from
     * getDBTime with the given connection. It marks the object new but leaves bDirty and
     * strKeyIPAddress as they were.
     */
    public void clear(Connection conn ) throws SQLException {
        bNew = true;
        strIPAddress = "";
        strHostName = "";
        nProcesses = 0;
        strServer = "";
        dateUpdateTime = getDBTime(conn);
        dateInitTime = getDBTime(conn);
        dateStartTime = getDBTime(conn);
        dateEndTime = getDBTime(conn);
        dateTermTime = getDBTime(conn);
        strServerState = "";
        strSoftwareVersion = "";
        strSoftwareRelease = "";
    }

    /**
     * Clears only the key column and marks the row new; the other columns keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strIPAddress = "";
    }

    /**
     * Both flags are cleared first, because the fields below are assigned directly and the
     * setters' dirty tracking is bypassed.
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        // Each string column is passed through StringExtras.rtrim only when non-null, so a SQL
        // NULL stays null.
        strIPAddress = res.getString(DB_COL_IPAddress);
        if (strIPAddress != null)
            strIPAddress = StringExtras.rtrim(strIPAddress);
        strHostName = res.getString(DB_COL_HostName);
        if (strHostName != null)
            strHostName = StringExtras.rtrim(strHostName);
        // JDBC getInt returns 0 for SQL NULL, so a null Processes column reads as 0.
        nProcesses = res.getInt(DB_COL_Processes);
        strServer = res.getString(DB_COL_Server);
        if (strServer != null)
            strServer = StringExtras.rtrim(strServer);
        // getTimestamp returns java.sql.Timestamp, a subclass of java.util.Date, so the cast only
        // widens; SQL NULL gives null.
        dateUpdateTime = (java.util.Date) res.getTimestamp(DB_COL_UpdateTime);
        dateInitTime = (java.util.Date) res.getTimestamp(DB_COL_InitTime);
        dateStartTime = (java.util.Date) res.getTimestamp(DB_COL_StartTime);
        dateEndTime = (java.util.Date) res.getTimestamp(DB_COL_EndTime);
        dateTermTime = (java.util.Date) res.getTimestamp(DB_COL_TermTime);
        strServerState = res.getString(DB_COL_ServerState);
        if (strServerState != null)
            strServerState = StringExtras.rtrim(strServerState);
        strSoftwareVersion = res.getString(DB_COL_SoftwareVersion);
        if (strSoftwareVersion != null)
            strSoftwareVersion = StringExtras.rtrim(strSoftwareVersion);
        strSoftwareRelease = res.getString(DB_COL_SoftwareRelease);
        if (strSoftwareRelease != null)
            strSoftwareRelease = StringExtras.rtrim(strSoftwareRelease);
        // The key snapshot is taken last, after rtrim, so a later update or delete matches the key
        // as loaded even if setIPAddress changes strIPAddress in between. Example: load "A", call
        // setIPAddress("B"), then update. The update sets IPADDRESS to "B" where IPAddress equals
        // the quoted "A", and afterwards the key becomes "B".
        strKeyIPAddress = strIPAddress;
    }

    /**
     * Copies column values only. strKeyIPAddress, bNew and bDirty keep this object's values, so a
     * later update still targets this object's own key. Date fields are assigned by reference, so
     * both objects share the same Date instances.
     */
    public void copyAll(_BATCH_SERVICE obj) {
        strIPAddress = obj.strIPAddress;
        strHostName = obj.strHostName;
        nProcesses = obj.nProcesses;
        strServer = obj.strServer;
        dateUpdateTime = obj.dateUpdateTime;
        dateInitTime = obj.dateInitTime;
        dateStartTime = obj.dateStartTime;
        dateEndTime = obj.dateEndTime;
        dateTermTime = obj.dateTermTime;
        strServerState = obj.strServerState;
        strSoftwareVersion = obj.strSoftwareVersion;
        strSoftwareRelease = obj.strSoftwareRelease;
    }

    public void insert(Connection conn) throws SQLException {
        String strQuery;
        // preInsert runs before any value is bound, so changes it makes to fields are written.
        preInsert(conn);
        strQuery = "INSERT INTO "+getTableName()+"("
            +conditionSelectListS("IPADDRESS,HOSTNAME,PROCESSES,SERVER,UPDATETIME,INITTIME,STARTTIME,ENDTIME,TERMTIME,SERVERSTATE,SOFTWAREVERSION,SOFTWARERELEASE")
            +")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

        // Parameters are bound by DB_COL position, in the same order as the column list above.
        try( PreparedStatement stmt = conn.prepareStatement(strQuery); ) {
            stmt.setString(DB_COL_IPAddress, strIPAddress);
            stmt.setString(DB_COL_HostName, strHostName);
            stmt.setInt(DB_COL_Processes, nProcesses);
            stmt.setString(DB_COL_Server, strServer);
            // A null date is bound as SQL NULL; otherwise its millisecond value is wrapped in a
            // new Timestamp.
            stmt.setTimestamp( DB_COL_UpdateTime, dateUpdateTime == null ? null : new java.sql.Timestamp(dateUpdateTime.getTime()));
            stmt.setTimestamp( DB_COL_InitTime, dateInitTime == null ? null : new java.sql.Timestamp(dateInitTime.getTime()));
            stmt.setTimestamp( DB_COL_StartTime, dateStartTime == null ? null : new java.sql.Timestamp(dateStartTime.getTime()));
            stmt.setTimestamp( DB_COL_EndTime, dateEndTime == null ? null : new java.sql.Timestamp(dateEndTime.getTime()));
            stmt.setTimestamp( DB_COL_TermTime, dateTermTime == null ? null : new java.sql.Timestamp(dateTermTime.getTime()));
            stmt.setString(DB_COL_ServerState, strServerState);
            stmt.setString(DB_COL_SoftwareVersion, strSoftwareVersion);
            stmt.setString(DB_COL_SoftwareRelease, strSoftwareRelease);
            stmt.execute();
        }
        // Reached only if execute did not throw; on failure the key snapshot, flag changes and
        // postInsert are skipped and the object stays new.
        strKeyIPAddress = strIPAddress;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * Writes all twelve columns whether or not each changed, and leaves bNew as it was.
     */
    public void update(Connection conn) throws SQLException {
        String strQuery;
        preUpdate(conn);
        // IPADDRESS is in the SET list, so an edited address is written while the WHERE clause
        // still matches the previous key.
        strQuery = "UPDATE "+getTableName()+" SET "
            +conditionSelectListS("IPADDRESS=?,HOSTNAME=?,PROCESSES=?,SERVER=?,UPDATETIME=?,INITTIME=?,STARTTIME=?,ENDTIME=?,TERMTIME=?,SERVERSTATE=?,SOFTWAREVERSION=?,SOFTWARERELEASE=? ")
            +getWhereFilter(conn);
        try( PreparedStatement stmt = conn.prepareStatement(strQuery); ) {
            stmt.setString(DB_COL_IPAddress, strIPAddress);
            stmt.setString(DB_COL_HostName, strHostName);
            stmt.setInt(DB_COL_Processes, nProcesses);
            stmt.setString(DB_COL_Server, strServer);
            stmt.setTimestamp(DB_COL_UpdateTime, dateUpdateTime == null ? null : new java.sql.Timestamp(dateUpdateTime.getTime()));
            stmt.setTimestamp(DB_COL_InitTime, dateInitTime == null ? null : new java.sql.Timestamp(dateInitTime.getTime()));
            stmt.setTimestamp(DB_COL_StartTime, dateStartTime == null ? null : new java.sql.Timestamp(dateStartTime.getTime()));
            stmt.setTimestamp(DB_COL_EndTime, dateEndTime == null ? null : new java.sql.Timestamp(dateEndTime.getTime()));
            stmt.setTimestamp(DB_COL_TermTime, dateTermTime == null ? null : new java.sql.Timestamp(dateTermTime.getTime()));
            stmt.setString(DB_COL_ServerState, strServerState);
            stmt.setString(DB_COL_SoftwareVersion, strSoftwareVersion);
            stmt.setString(DB_COL_SoftwareRelease, strSoftwareRelease);
            stmt.execute();
            // The dirty flag and key snapshot change only after execute succeeds; the new key lets
            // the next update or delete find the row under its new address.
            bDirty = false;
            strKeyIPAddress = strIPAddress;
        }
        postUpdate(conn);
    }

    /**
     * The key goes into the SQL text as a literal built by quote(conn, ...) rather than as a bound
     * parameter; both update and delete append this clause.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery;
        // Filters on the key captured by the last load, insert or update, not the current strIPAddress.
        strQuery = " WHERE IPAddress = "+quote(conn, strKeyIPAddress);
        return (strQuery);
    }

    public void delete(Connection conn) throws SQLException {
        String strQuery;
        // Deletes by the last loaded or written key, not by strIPAddress.
        preDelete(conn);
        strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
        try( Statement stmt = conn.createStatement(); ) {
            stmt.execute(strQuery);
        }
        // Only bDirty is cleared; bNew is not touched, so the object is not marked new after the
        // row is gone.
        bDirty = false;
        postDelete(conn);
    }

    public String getIPAddress() {return strIPAddress;}
    public String getHostName() {return strHostName;}
    public int getProcesses() {return nProcesses;}
    public String getServer() {return strServer;}
    public java.util.Date getUpdateTime() {return dateUpdateTime;}
    public java.util.Date getInitTime() {return dateInitTime;}
    public java.util.Date getStartTime() {return dateStartTime;}
    public java.util.Date getEndTime() {return dateEndTime;}
    public java.util.Date getTermTime() {return dateTermTime;}
    public String getServerState() {return strServerState;}
    public String getSoftwareVersion() {return strSoftwareVersion;}
    public String getSoftwareRelease() {return strSoftwareRelease;}

    /**
     * Assigns and marks dirty only when isChange reports a difference, so setting the same value
     * keeps a loaded row clean; the 256 limit matches getFieldLength.
     */
    public void setIPAddress(String strIPAddress) {
        if (isChange(this.strIPAddress, strIPAddress)) {
            this.strIPAddress = testLenAndSet(strIPAddress, 256);
            bDirty = true;
        }
    }

    public void setHostName(String strHostName) {
        if (isChange(this.strHostName, strHostName)) {
            this.strHostName = testLenAndSet(strHostName, 256);
            bDirty = true;
        }
    }

    public void setProcesses(int nProcesses) { 
        // Primitive comparison, so assigning the current count leaves bDirty unchanged.
        if( this.nProcesses != nProcesses) {
            this.nProcesses = nProcesses;
            bDirty = true;
        }
    }

    public void setServer(String strServer) {
        if (isChange(this.strServer, strServer)) {
            // The limit of 1 matches what getFieldLength reports for Server.
            this.strServer = testLenAndSet(strServer, 1);
            bDirty = true;
        }
    }

    public void setUpdateTime(java.util.Date dateUpdateTime) { 
        if (isChange(this.dateUpdateTime,dateUpdateTime)) {
            // Stores the caller's Date reference, so later changes to that Date object change this
            // field without setting bDirty.
            this.dateUpdateTime = dateUpdateTime;
            bDirty = true;
        }
    }

    public void setInitTime(java.util.Date dateInitTime) { 
        if (isChange(this.dateInitTime,dateInitTime)) {
            this.dateInitTime = dateInitTime;
            bDirty = true;
        }
    }

    public void setStartTime(java.util.Date dateStartTime) { 
        if (isChange(this.dateStartTime,dateStartTime)) {
            this.dateStartTime = dateStartTime;
            bDirty = true;
        }
    }

    public void setEndTime(java.util.Date dateEndTime) { 
        if (isChange(this.dateEndTime,dateEndTime)) {
            this.dateEndTime = dateEndTime;
            bDirty = true;
        }
    }

    public void setTermTime(java.util.Date dateTermTime) { 
        if (isChange(this.dateTermTime,dateTermTime)) {
            this.dateTermTime = dateTermTime;
            bDirty = true;
        }
    }

    public void setServerState(String strServerState) {
        if (isChange(this.strServerState, strServerState)) {
            // The limit of 32 is shared by the three setters here and matches getFieldLength for
            // these columns.
            this.strServerState = testLenAndSet(strServerState, 32);
            bDirty = true;
        }
    }

    public void setSoftwareVersion(String strSoftwareVersion) {
        if (isChange(this.strSoftwareVersion, strSoftwareVersion)) {
            this.strSoftwareVersion = testLenAndSet(strSoftwareVersion, 32);
            bDirty = true;
        }
    }

    public void setSoftwareRelease(String strSoftwareRelease) {
        if (isChange(this.strSoftwareRelease, strSoftwareRelease)) {
            this.strSoftwareRelease = testLenAndSet(strSoftwareRelease, 32);
            bDirty = true;
        }
    }

    /**
     * The Statement is not closed here because closing it would also close the returned ResultSet;
     * closeOnCompletion closes it when the caller closes the ResultSet.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        ResultSet res;
        String strQuery;
        java.sql.Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
        try {
            res = stmt.executeQuery(strQuery);
            return ( res );
        } catch (SQLException e) {
            // If the query fails, no ResultSet exists to trigger closeOnCompletion, so the
            // statement is closed here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * With a null strIPAddress no condition is added and every row is returned, as in getAllRowsR.
     * Otherwise the query gains one WHERE on the quoted address. The caller owns the returned
     * ResultSet, and closing it also closes the statement.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strIPAddress) throws SQLException {
        ResultSet res;
        String strQuery;
        String strWhere = " WHERE ";
        strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
        if( strIPAddress != null ) {
            strQuery += (strWhere+" IPAddress = "+quote(conn, strIPAddress));
            strWhere = " AND ";
        }

        Statement stmt = conn.createStatement();
        // As in getAllRowsR, the statement stays open for the returned ResultSet and closes when
        // that ResultSet is closed.
        stmt.closeOnCompletion();
        try {
            res = stmt.executeQuery(strQuery);
            return ( res );
        } catch (SQLException e) {
            // A failed query leaves no ResultSet to close the statement, so it is closed here
            // before rethrowing.
            stmt.close();
            throw e;
        }
    }

}
