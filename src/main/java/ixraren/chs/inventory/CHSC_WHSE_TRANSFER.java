/*
 * Holds one warehouse transfer header and acts as the Swing table model for its part lines. A new
 * transfer gets its ID from a database sequence in init, and existing ones come from the static
 * finders. insert, update and delete write the header and its lines, then notify SyncTrigger. The
 * lines live in vLines, which getRowCount loads on first use. setValueAt checks each edit against
 * the warehouse, location and inventory tables before storing it, and line edits, additions and
 * removals all fire the table listeners.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_WHSE_TRANSFER;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.query.Sequence;

public class CHSC_WHSE_TRANSFER  extends _CHSC_WHSE_TRANSFER implements
  HeaderRecord,
  TableModel {
  /**
   * Type code returned by getMyType; the parent accessors below return only 0 or null for this
   * header.
   */
  public static final int PARENT_TYPE = 19;


  /**
   * Column indexes shared by getColumnName, getColumnClass, getValueAt and setValueAt; they must
   * run 0 to nCols-1 with no gaps.
   */
  public static final int
   COL_FromWarehouseID = 0,
   COL_FromWLocationID = 1,
   COL_ToWarehouseID = 2,
   COL_ToWLocationID = 3,
   COL_ManufacturerID = 4,
   COL_PartNumber = 5,
   COL_TransferCount = 6;
  /**
   * Must equal the number of COL_ constants, since getColumnCount reports it and the switches
   * cover only those indexes.
   */
  static final int nCols = 7;



  /**
   * Lines in table row order. Null means not yet loaded, and while it is null update leaves the
   * stored lines untouched.
   */
  Vector vLines = null;
  /**
   * Read by getRowCount to load the lines lazily; only the result-set constructor assigns it.
   */
  UserContext context;

// HeaderRecord Implementation
  public int getMyID() { return getTransferID(); }

  public int getMyType() { return PARENT_TYPE; }

  public int getParentType() { return 0; }

  public String getParentDBID() { return null; }

  public int getParentID() { return 0; }

  /**
   * Always null; table code reaches lines through getLine instead.
   */
  public LineRecord getLineRecord(int nRow) { return null;  }

// constructor Methods
  CHSC_WHSE_TRANSFER(UserContext context,ResultSet res)
   throws SQLException {
    // Built from the current row of an open result set. vLines stays null so the lines load on the
    // first getRowCount.
    this.context = context;
    set(res);
  }

  /**
   * Creates an unsaved transfer whose first save goes through insert.
   */
  public CHSC_WHSE_TRANSFER(UserContext context)
   throws SQLException {
    init(context);
  }

  /**
   * Clears the fields, then takes the next sequence value as the transfer ID. It stamps create and
   * update with the same database time and the current user, starts an empty line list, and marks
   * the record new and dirty.
   */
  final void init(UserContext context)
   throws SQLException {
    Connection conn = context.getAnyConnection();
    Sequence seq = new Sequence(conn,"CHSC_WHSE_TRANSFER","CHSC_SQL_SEQUENCE");
    Date today = getDBTime(conn);
    clear(conn);
    nTransferID = seq.getNextValue(true);
    dateUpdateDate =  today;
    strUpdateUserID = UserLogin.getUserID(null);
    strDBID = context.getDBID();
    dateCreateDate = today;
    strCreateUserID= UserLogin.getUserID(null);
    // The key DBID matches the DBID so that later deleteLines and update calls address this
    // record.
    strKeyDBID = strDBID;
    vLines = new Vector();
    bNew = true;
    bDirty = true;
  }
  /**
   * Loads every header row; each transfer's lines stay unloaded until its getRowCount runs.
   */
  public static CHSC_WHSE_TRANSFER[] getAllRows(UserContext context)
   throws SQLException {
    ResultSet res = getAllRowsR(context.getAnyConnection());
    Vector v = new Vector();
    while (res.next())
      v.add(new CHSC_WHSE_TRANSFER(context,res));

    close(res);
    CHSC_WHSE_TRANSFER[] a = new CHSC_WHSE_TRANSFER[v.size()];
    for (int nIndex = 0;nIndex < v.size();nIndex++)
      a[nIndex] =(  CHSC_WHSE_TRANSFER) v.get(nIndex);
    return a;
  }
  /**
   * Returns null when no row matches; if several match, the last one read wins.
   */
  public static CHSC_WHSE_TRANSFER getTransfer(UserContext context,String strKeyDBID,int nKeyTransferID)
   throws SQLException {
    CHSC_WHSE_TRANSFER tfr = null;
    ResultSet res = getMatchingRowsR(context.getAnyConnection(),strKeyDBID,nKeyTransferID);
    while (res.next())
      tfr = new CHSC_WHSE_TRANSFER(context, res);

    close(res);
    return tfr;
  }
  /**
   * A non-negative nIndex inserts the line there and shifts later rows down; a negative one
   * appends it. For example, addLine(-1) on three lines makes row 3. The new line carries this
   * header's DBID and transfer ID and starts not dirty.
   */
  public CHSC_WHSE_TRANSFERPART addLine(int nIndex)
   throws SQLException {
    CHSC_WHSE_TRANSFERPART l = new CHSC_WHSE_TRANSFERPART(this);
    l.setDirty(false);
    if (vLines == null)
      vLines = new Vector();

    if (nIndex >= 0)
      vLines.insertElementAt(l,nIndex);
    else
      vLines.add(l);
    fireListeners();
    return l;
  }
  /**
   * Marks the header dirty even when nIndex is out of range, but fires listeners only when a line
   * was actually removed.
   */
  public void removeLine(int nIndex) {
    bDirty = true;
    if (vLines != null) {
      if (nIndex >= 0 && nIndex < vLines.size()) {
        vLines.remove(nIndex);
        fireListeners();
      }
    }
  }
  /**
   * Writes the header row first, then each non-blank line, then reports the change to SyncTrigger
   * with last argument 1.
   */
  public void insert(Connection conn)
   throws SQLException{
    super.insert(conn);
    if (vLines != null){
      for (int nIndex = 0; nIndex <vLines.size(); nIndex++) {
        CHSC_WHSE_TRANSFERPART l = (CHSC_WHSE_TRANSFERPART) vLines.get(nIndex);
        if (!l.isBlank())
          l.insert(conn);
      }
    }
    SyncTrigger.getInstance().didChange(conn,"CHSC_WHSE_TRANSFER",getDBID(),getTransferID(),0,2000,1);
  }
  // After a rolled-back insert, the next save inserts the header and its lines again.
  void setNew() { bNew = true; }

  /**
   * Stamps the update date and user, then deletes every stored line matching the key DBID and key
   * transfer ID.
   */
  void deleteLines(Connection conn)
    throws SQLException {
    dateUpdateDate =  getDBTime(conn);
    strUpdateUserID = UserLogin.getUserID(null);
    Statement stmt = conn.createStatement();
       String strQuery =
          "DELETE FROM CHSC_WHSE_TRANSFERPART " +
          " WHERE DBID = " +
          quote(strKeyDBID) +
          " AND POID = " +
          quote(nKeyTransferID);
       stmt.execute(strQuery);
  }
  /**
   * Lines are deleted before the header; the sync call's last argument is 3.
   */
  public void delete(Connection conn)
    throws SQLException{
    deleteLines(conn);
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn,"CHSC_WHSE_TRANSFER",getDBID(),getTransferID(),0,2000,3);

  }
  /**
   * Replaces the stored lines wholesale: it deletes them all, rewrites the header with a fresh
   * update date, then inserts the non-blank lines in memory. It does this only when vLines is
   * loaded. The sync call's last argument is 2.
   */
  public void update(Connection conn)
    throws SQLException{

    if (vLines != null){
      deleteLines(conn);
    }
    setUpdateDate(getDBTime(conn));
    super.update(conn);
    if (vLines != null) {
      for (int nIndex = 0; nIndex <vLines.size(); nIndex++) {
        CHSC_WHSE_TRANSFERPART l = (CHSC_WHSE_TRANSFERPART) vLines.get(nIndex);
        if (!l.isBlank())
          l.insert(conn);
      }
    }
    SyncTrigger.getInstance().didChange(conn,"CHSC_WHSE_TRANSFER",getDBID(),getTransferID(),0,2000,2);

  }
  /**
   * Returns transfers created strictly after midnight nDays ago, newest first. A negative nStatus
   * matches any status, and bMeOnly restricts results to the current user. For example, nDays=7
   * bounds the query at midnight starting the same weekday a week earlier.
   */
  public static CHSC_WHSE_TRANSFER[] getForDays(UserContext context,int nDays,boolean bMeOnly,int nStatus)
 throws SQLException {
    Connection conn = context.getAnyConnection();
    Calendar cal = Calendar.getInstance();
    // Setting HOUR together with AM_PM to 0 moves the time to midnight at the start of today.
    cal.set(Calendar.HOUR,0);
    cal.set(Calendar.MINUTE,0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MILLISECOND,0);
    cal.set(Calendar.AM_PM,0);
    cal.add(Calendar.DAY_OF_YEAR,-nDays);
    String strQuery =
    "SELECT " + getSelectListS() + " FROM CHSC_WHSE_TRANSFER " + " WHERE CREATEDATE > " +
    quote(conn,cal.getTime());
    if (bMeOnly)
      strQuery+= " AND CREATEUSERID = " + DBObject.quote(conn,context.getUserID());
    if (nStatus >= 0)
      strQuery+= " AND STATUS = " + nStatus;
    strQuery+= " ORDER BY CREATEDATE desc";
    return loadObjects(context, strQuery);
  }

  /**
   * Same filters as getForDays, but the bound is inclusive (>=) and fixed at the start of the
   * current year.
   */
  public static CHSC_WHSE_TRANSFER[] getThisYear(UserContext context,boolean bMeOnly,int nStatus)
 throws SQLException {
    Connection conn = context.getAnyConnection();
    String strQuery =
    "SELECT " + getSelectListS() + " FROM CHSC_WHSE_TRANSFER ";
    // The bound is January 1 at midnight.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.MONTH,0);
    cal.set(Calendar.DAY_OF_MONTH,1);
    cal.set(Calendar.HOUR_OF_DAY,0);
    cal.set(Calendar.MINUTE,0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MILLISECOND,0);
    strQuery+= " WHERE CREATEDATE >= " +quote(conn,cal.getTime());
    if (bMeOnly)
      strQuery+= " AND CREATEUSERID = " + DBObject.quote(conn,context.getUserID());
    if (nStatus >= 0)
      strQuery+= " AND STATUS = " + nStatus;
    strQuery+= " ORDER BY CREATEDATE desc";
    return loadObjects(context, strQuery);
  }

  /**
   * Runs any query whose select list follows getSelectListS, since each row is read back through
   * set.
   */
  public static CHSC_WHSE_TRANSFER[] loadObjects(UserContext context,String strQuery)
   throws SQLException {
    ResultSet res =
      context.getAnyConnection()
        .createStatement().executeQuery(strQuery);
    Vector v = new Vector();
    while (res.next()) {
      v.add(new CHSC_WHSE_TRANSFER(context,res));
    }
    close(res);
    CHSC_WHSE_TRANSFER[] items = new CHSC_WHSE_TRANSFER[v.size()];
    for (int nIndex = 0; nIndex < v.size(); nIndex++)
      items[nIndex] =  (CHSC_WHSE_TRANSFER) v.get(nIndex);
    return items;
  }


// TableModel Implementation

  public int getRowCount()
   {
    // Loads the lines from the database on first call only; later calls use the cached vector.
    try {
      if (vLines == null){
        vLines =
          CHSC_WHSE_TRANSFERPART.getTransferLinesV(context,getDBID(),getTransferID());
      }
    } catch (SQLException ex) {
      // On a load failure the table shows no rows and vLines stays null, so the next call retries.
      return 0;
    }
    return vLines.size();
  }
  public int getColumnCount() { return nCols; }

  public String getColumnName(int nCol) {
    switch (nCol) {
       case COL_FromWarehouseID: return "From WHSE";
       case COL_FromWLocationID: return "From Loc";
       case COL_ToWarehouseID: return "To WHSE";
       case COL_ToWLocationID: return "To Loc";
       case COL_ManufacturerID: return "MFG";
       case COL_PartNumber: return "Part";
       case COL_TransferCount: return "Count";
       default: return null;
    }
  }

  /**
   * Returns editor classes rather than value classes; the count column pairs with IntegerEditor.
   */
  public Class getColumnClass(int nCol) {
    switch (nCol) {
      case COL_FromWarehouseID: return ComboTextEditor.class;
      case COL_FromWLocationID: return ComboTextEditor.class;
      case COL_ToWarehouseID: return ComboTextEditor.class;
      case COL_ToWLocationID: return ComboTextEditor.class;
      case  COL_ManufacturerID: return ComboTextEditor.class;
      case  COL_PartNumber: return ComboTextEditor.class;
      case  COL_TransferCount: return IntegerEditor.class;
      default: return String.class;
    }
  }

  /**
   * Every cell is editable; validation happens in setValueAt instead.
   */
  public boolean isCellEditable(int nRow, int nCol) { return true; }
  /**
   * Returns null outside 0 to size-1 rather than throwing.
   */
  public CHSC_WHSE_TRANSFERPART getLine(int nRow){
    if (nRow >= 0 && nRow < vLines.size())
      return (CHSC_WHSE_TRANSFERPART) vLines.get(nRow);
    else
      return null;
  }
  /**
   * Assumes vLines is already loaded, which getRowCount does.
   */
  public Object getValueAt(int nRow, int nCol) {
    CHSC_WHSE_TRANSFERPART l = (CHSC_WHSE_TRANSFERPART) vLines.get(nRow);
    switch (nCol) {
      case COL_FromWarehouseID: return l.getFromWarehouseID();
      case COL_FromWLocationID: return l.getFromWLocationID();
      case COL_ToWarehouseID: return l.getToWarehouseID();
      case COL_ToWLocationID: return l.getToWLocationID();
      case COL_ManufacturerID: return l.getFromManufacturerID();
      case COL_PartNumber : return l.getFromPartNumber();
      // Wrapped as BigDecimal because setValueAt accepts only BigDecimal counts.
      case COL_TransferCount:  return new BigDecimal(l.getTransferCount());

      default: return "";
    }
  }

    /**
     * A rejected value is dropped silently and the cell keeps its old value.
     */
    public void setValueAt(Object oValue, int nRow, int nCol) {
      CHSC_WHSE_TRANSFERPART l = (CHSC_WHSE_TRANSFERPART) vLines.get(nRow);
      try {
        switch (nCol) {
          case COL_FromWarehouseID: {
            if (CHSC_WAREHOUSE.getWarehouse(DBLogin.getAnyConnection(),(String) oValue) != null){
              l.setFromWarehouseID((String) oValue);
            }
            break;
          }
          case COL_FromWLocationID:   {
           // The location is looked up within the line's from-warehouse, so the warehouse must be
           // set first.
           if (CHSC_WHSE_LOCATION.getLocation(DBLogin.getAnyConnection()
                                              ,getLine(nRow).getFromWarehouseID()
                                              ,(String) oValue) != null){
             l.setFromWLocationID((String) oValue);
           }
           break;
          }
          case COL_ToWarehouseID: { 
            if (CHSC_WAREHOUSE.getWarehouse(DBLogin.getAnyConnection(),(String) oValue) != null){
              l.setToWarehouseID((String) oValue);
            }
            break;
          }
          case COL_ToWLocationID: {
            if (CHSC_WHSE_LOCATION.getLocation(DBLogin.getAnyConnection()
                                               ,getLine(nRow).getToWarehouseID()
                                               ,(String) oValue) != null){
              l.setToWLocationID((String) oValue);
            }
            break;
          }
           case COL_ManufacturerID: {
             // The manufacturer is accepted only if inventory holds at least one row at the line's
             // from-warehouse and location. It is copied to both the from and to sides.
             if (SQL.getInt(DBLogin.getAnyConnection()," SELECT COUNT(*) " +
                                                       " FROM CHSC_WHSE_INVENTORY " +
                                                       " WHERE WAREHOUSEID = " +
                                                       quote(getLine(nRow).getFromWarehouseID()) +
                                                       " AND WLOCATIONID = " +
                                                       quote(getLine(nRow).getFromWLocationID()) +
                                                       " AND MANUFACTURERID = " +
                                                       quote((String) oValue)) > 0){
                l.setFromManufacturerID((String) oValue);
                l.setToManufacturerID((String) oValue);
            }
            break;
          }
          case COL_PartNumber: { 
           // The part must exist in inventory for the line's from-warehouse, location and
           // manufacturer. It is also copied to both sides.
           if (SQL.getInt(DBLogin.getAnyConnection()," SELECT COUNT(*) " +
                                                     " FROM CHSC_WHSE_INVENTORY " +
                                                     " WHERE WAREHOUSEID = " +
                                                     quote(getLine(nRow).getFromWarehouseID()) +
                                                     " AND WLOCATIONID = " +
                                                     quote(getLine(nRow).getFromWLocationID()) +
                                                     " AND MANUFACTURERID = " +
                                                     quote(getLine(nRow).getFromManufacturerID()) +
                                                     " AND PARTNUMBER = " +
                quote((String) oValue)) > 0){
                l.setFromPartNumber((String) oValue);
              l.setToPartNumber((String) oValue);
           }
            break;
          }
          case COL_TransferCount: {
            if (oValue instanceof BigDecimal){
              BigDecimal bd = (BigDecimal) oValue;
              // The count is accepted only if count on hand is at least the requested amount.
              // intValue truncates, so 2.9 is checked and stored as 2.
              if (SQL.getInt(DBLogin.getAnyConnection()," SELECT CountOnHand " +
                                                      " FROM CHSC_WHSE_INVENTORY " +
                                                      " WHERE WAREHOUSEID = " +
                                                      quote(getLine(nRow).getFromWarehouseID()) +
                                                      " AND WLOCATIONID = " +
                                                      quote(getLine(nRow).getFromWLocationID()) +
                                                      " AND MANUFACTURERID = " +
                                                      quote(getLine(nRow).getFromManufacturerID()) +
                                                      " AND PARTNUMBER = " +
                 quote(getLine(nRow).getFromPartNumber())) >= bd.intValue()){

           l.setTransferCount(bd.intValue());
    }
              }
            break;
          }

       }
        // Editing the last row appends a blank row so there is always one to type into. For
        // example, with three rows, an edit to row 2 leaves four.
        if (nRow >= getRowCount() -1)
          addLine(-1);
      } catch (Exception ex) {
        // Errors are only logged; listeners still fire below.
        Debug.log(ex);
      }
      fireListeners();
  }

// Listener Methodds
    Vector vListeners = new Vector();
    /**
     * Listeners are kept in registration order and notified in that order.
     */
    public void addTableModelListener(TableModelListener l) {
      vListeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l) {
      vListeners.remove(l);
    }

    /**
     * Sends one TableModelEvent with only a source, which Swing reads as all rows changed.
     */
    void fireListeners() {

      if (vListeners.size() > 0) {
        TableModelEvent e = new TableModelEvent(this);
        for (int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
          TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
          tml.tableChanged(e);
        }
      }
    }

}
// EOF ixraren/chs/inventory/CHSC_WHSE_TRANSFER.java
