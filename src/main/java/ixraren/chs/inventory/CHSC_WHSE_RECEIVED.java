/*
 * Represents one warehouse receipt: a header row of CHSC_WHSE_RECEIVED with its line records,
 * presented both as a Swing TableModel and as an attachment factory. Static loaders build
 * instances from SQL result sets, and the lines are read from the database only on the first
 * getRowCount call, which most line accessors trigger. Table edits change the lines in memory and
 * notify the registered listeners; insert, update and delete write the header and its lines and
 * then report the change to SyncTrigger. The column layout lives in static indices that
 * updateColumns rewrites from the record's state, so every instance shares the layout set most
 * recently.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_RECEIVED;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.query.Sequence;

/**
 * Holds the receipt's lines in vLines, its optional linked purchase order in po, and its table
 * listeners; the persisted header fields come from the generated base class.
 */
public class CHSC_WHSE_RECEIVED extends _CHSC_WHSE_RECEIVED implements HeaderRecord, TableModel, IAttachmentFactory {
    /**
     * Type code that getMyType reports for this record.
     */
    public static final int PARENT_TYPE = 18;

    /**
     * Column positions for the table model; -1 marks a hidden column, which no JTable index can
     * match. They are static and mutable, so updateColumns changes them for every instance at
     * once.
     */
    public static int COL_PartNumber = 0;
    public static int COL_DocumentCount = 1;
    public static int COL_AcceptedCount = 2;
    public static int COL_ReturnedCount = 3;
    public static int COL_Warehouse = 4;
    public static int COL_Location = 5;
    public static int COL_Notes = 6;
    public static int COLS = 7;

    /**
     * Session used for connections, the user ID and access checks in the instance methods.
     */
    UserContext context;
    /**
     * Null means the lines have not been loaded yet; getRowCount fills it, and update and insert
     * write lines only when it is non-null.
     */
    Vector vLines = null;
    /**
     * Cached purchase order; it stays null when the parent is not a purchase order.
     */
    CHSC_PO po = null;

    public UserContext getContext() {
        return context;
    }

    public int getMyType() {
        return PARENT_TYPE;
    }

    public int getMyID() {
        return getReceivedID();
    }

    /**
     * Loads the purchase order once and caches it, but only when the parent type is the purchase
     * order type; otherwise it returns null and looks again on the next call.
     */
    public CHSC_PO getPO(UserContext context) throws SQLException {
        // parent type 2 is a purchase order
        if (po == null && getParentType() == CHSC_PO.PARENT_TYPE) {
            po = CHSC_PO_Factory.getInstance().getPO(context, getParentDBID(), getParentID());
        }
        return po;
    }

    /**
     * Returns an empty string rather than null when the receipt has no purchase order.
     */
    public String getPONumber(UserContext context) throws SQLException {
        if (getPO(context) != null) {
            return po.getPONumber();
        }
        return "";
    }

    /**
     * Passing null unlinks the receipt by clearing all three parent fields and the cache, and it
     * leaves the lines as they are. A non-null order links the receipt and replaces every current
     * line with one line per part line of the order.
     */
    public void setPO(UserContext context, CHSC_PO po) throws SQLException {
        if (po == null) {
            setParentType(0);
            setParentDBID(null);
            setParentID(0);
            this.po = null;
        }
        else {
            setParentType(CHSC_PO.PARENT_TYPE);
            setParentDBID(po.getDBID());
            setParentID(po.getPOID());
            this.po = po;

            // pre-populate with lines from the PO (skipping non-part lines)

            CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(), po.getShipMark());

            // vLines is created before it is cleared so that addLine's getRowCount sees a non-null
            // list and does not lazy-load the stored lines back in.
            if (vLines == null) {
                vLines = new Vector();
            }
            vLines.clear();
            for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++) {
                CHSC_POLINE linePO = po.getLine(nIndex);
                if (linePO.isPart()) {
                    // Appends the line; addLine also carries the last non-blank warehouse and
                    // location down, so a missing ship-mark warehouse can still be inherited from
                    // an earlier line.
                    CHSC_WHSE_RECEIVEDLINE line = addLine(-1);

                    line.setPartNumber( linePO.getPartNumber() );
                    // The order quantity becomes the expected document count, which the table
                    // never lets the user edit.
                    line.setDocumentCount( linePO.getQuantity() );
                    if (whse != null) {
                        line.setWarehouse( whse.getWarehouseID() );
                    }
                }
            }
            fireListeners();
        }
    }
    /**
     * Calls getRowCount first so the lines exist before indexing; out-of-range n yields null.
     */
    public LineRecord getLineRecord(int n) {
        getRowCount();  // triggers lazy loading
        return getLine(n);
    }

    /**
     * Builds an instance from the current row of res; the static loaders use it for each row they
     * read.
     */
    CHSC_WHSE_RECEIVED(UserContext context, ResultSet res) throws SQLException {
        this.context = context;
        set(res);
    }


    /**
     * Changing the state can change the column layout, so a header event makes listening tables
     * rebuild their columns; setting the same state does nothing.
     */
    public void setState(int n) {
        if (n != getState()) {
            super.setState(n);
            updateColumns();
            fireListenersHDR();
        }
    }

    /**
     * Resets the indices to the seven-column default and then adjusts them for the state. A
     * shelving state hides document and returned counts; for example, Warehouse moves from index 4
     * to 2 and COLS drops from 7 to 5. A complete state keeps the default, and on a lookup failure
     * the default also remains.
     */
    void updateColumns() {
        int n = getState();

        COL_PartNumber = 0;
        COL_DocumentCount = 1;
        COL_AcceptedCount = 2;
        COL_ReturnedCount = 3;
        COL_Warehouse = 4;
        COL_Location = 5;
        COL_Notes = 6;
        COLS = 7;

        try {
            if ( CHSC_RECEIVED_STATUS.isShelvingStatus(context.getAnyConnection(), n) ) {
                COL_PartNumber = 0;
                COL_DocumentCount = -1;
                COL_AcceptedCount = 1;
                COL_ReturnedCount = -1;
                COL_Warehouse = 2;
                COL_Location = 3;
                COL_Notes = 4;
                COLS = 5;
            }
            else if ( CHSC_RECEIVED_STATUS.isCompleteStatus(context.getAnyConnection(), n) ) {
                COL_PartNumber = 0;
                COL_DocumentCount = 1;
                COL_AcceptedCount = 2;
                COL_ReturnedCount = 3;
                COL_Warehouse = 4;
                COL_Location = 5;
                COL_Notes = 6;
                COLS = 7;
            }
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }
    /**
     * Creates a new, unsaved receipt: it takes the next key from the sequence and stamps both
     * create and update audit fields with the database time and the current user.
     */
    public CHSC_WHSE_RECEIVED(UserContext context) throws SQLException {
        this.context = context;
        Connection conn = context.getAnyConnection();
        Sequence seq = new Sequence(conn,"CHSC_WHSE_RECEIVED","CHSC_SQL_SEQUENCE");

        // clear the record's fields before setting the key and audit values
        clear(conn);

        Date today = getDBTime(conn);
        setDBID( context.getDBID() );
        setReceivedID( seq.getNextValue(true) );
        setCreateDate( today );
        setCreateUserID( context.getUserID() );
        setUpdateDate( today );
        setUpdateUserID( context.getUserID() );
    }

    /**
     * Returns up to n receipts that the current user updated in the last three months, newest
     * first. Because res.next() runs before the size test, one extra row is read past the limit,
     * but it is not kept.
     */
    public static CHSC_WHSE_RECEIVED[] getLastN(UserContext context, int n)
    throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        Calendar cal = Calendar.getInstance();
        // Setting HOUR to 0 with AM_PM set to AM gives midnight of today before the months are
        // subtracted.
        cal.set(Calendar.HOUR,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        cal.set(Calendar.AM_PM,Calendar.AM);
        cal.add( Calendar.MONTH, -3 ); //go back 3 months

        String strQuery = "SELECT "+getSelectListS()+" FROM CHSC_WHSE_RECEIVED "
            + " WHERE UPDATEDATE > "+quote(conn,cal.getTime());
        String strUserID = context.getUserID();
        strQuery+= " AND UPDATEUSERID = " + quote(conn,strUserID);

        strQuery+= " ORDER BY UPDATEDATE desc";

        ResultSet res = stmt.executeQuery(strQuery);
        Vector v = new Vector();
        while (res.next() && v.size() < n) {
            v.add( new CHSC_WHSE_RECEIVED(context, res) );
        }
        close(res,true);
        CHSC_WHSE_RECEIVED[] a = new CHSC_WHSE_RECEIVED[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
            a[nIndex] = (CHSC_WHSE_RECEIVED) v.get(nIndex);
        }
        return a;
    } // end method


    /**
     * Lists receipts created after midnight nDays ago, newest first and then by tracking number.
     * For example, nDays of 7 uses midnight seven days back. bMeOnly limits the list to the
     * current user, and any negative nStatus disables the status filter.
     */
    public static CHSC_WHSE_RECEIVED[] getForDays(UserContext context, int nDays, boolean bMeOnly, int nStatus)
    throws SQLException {

        Connection conn = context.getAnyConnection();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        cal.set(Calendar.AM_PM,Calendar.AM);
        cal.add( Calendar.DAY_OF_YEAR, -nDays); // go back nDays

        String strQuery = "SELECT "+getSelectListS()+" FROM CHSC_WHSE_RECEIVED "
            + " WHERE CREATEDATE > "+quote(conn,cal.getTime());
        if (bMeOnly) {
            String strUserID = context.getUserID();
            strQuery+= " AND CREATEUSERID = " + quote(conn,strUserID);
        }
        if (nStatus >= 0) {
            strQuery+= " AND STATUS = "+nStatus;
        }

        strQuery+= " ORDER BY CREATEDATE desc, TRACKINGNUMBER";

        return loadObjects(context, strQuery);

    } // end method


    /**
     * Lists receipts created on or after January 1 at 00:00 of the current year. With bMeOnly
     * false, a user without view-all inventory access sees only receipts from the territories in
     * their access list.
     */
    public static CHSC_WHSE_RECEIVED[] getThisYear(UserContext context, boolean bMeOnly, int nStatus)
    throws SQLException {

        Connection conn = context.getAnyConnection();
        String strQuery = "SELECT "+getSelectListS()+" FROM CHSC_WHSE_RECEIVED ";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH,Calendar.JANUARY); // 0 offset
        cal.set(Calendar.DATE,1);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        strQuery+= " WHERE CREATEDATE >= "+quote(conn,cal.getTime());
        if (bMeOnly) {
            String strUserID = context.getUserID();
            strQuery+= " AND CREATEUSERID = " + quote(conn,strUserID);
        }
        else if (!context.hasAccess(ISecurityConstants.nAppInventory, ISecurityConstants.nModeViewAll) ) {
            strQuery += " AND CREATETERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
        }
        if (nStatus >= 0) {
            strQuery+= " AND STATUS = "+nStatus;
        }

        strQuery+= " ORDER BY CREATEDATE desc, TRACKINGNUMBER";

        return loadObjects(context, strQuery);

    } // end method

    /**
     * Reads every row of the table into an array in the order getAllRowsR returns them.
     */
    public static CHSC_WHSE_RECEIVED[] getAllRows(UserContext context)
    throws SQLException {
        ResultSet res = getAllRowsR(context.getAnyConnection());
        Vector v = new Vector();
        while (res.next()) {
            v.add( new CHSC_WHSE_RECEIVED(context, res) );
        }
        close(res);
        CHSC_WHSE_RECEIVED[] a = new CHSC_WHSE_RECEIVED[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
            a[nIndex] = (CHSC_WHSE_RECEIVED) v.get(nIndex);
        }
        return a;
    } // end method

    /**
     * Runs a query whose select list matches getSelectListS and builds one receipt per row; an
     * empty result gives an empty array.
     */
    public static CHSC_WHSE_RECEIVED[] loadObjects(UserContext context, String strQuery)
    throws SQLException {

        try (
            Statement stmt = context.getAnyConnection().createStatement();
            ResultSet res = stmt.executeQuery(strQuery);
        ) {

            ArrayList<CHSC_WHSE_RECEIVED> v = new ArrayList<>();
            while (res.next()) {
                v.add( new CHSC_WHSE_RECEIVED(context, res) );
            }

            CHSC_WHSE_RECEIVED[] a = new CHSC_WHSE_RECEIVED[v.size()];
            for (int nIndex = 0; nIndex < v.size(); nIndex++) {
                a[nIndex] = v.get(nIndex);
            }

            return a;

        }
        // automatically closes ResultSet and Statement
    }

    /**
     * Expects a query whose first two columns are DBID and received ID, and loads each receipt
     * with a separate getReceived call. A key with no matching row adds a null element.
     */
    public static CHSC_WHSE_RECEIVED[] loadObjectsFromIDs(UserContext context, String strQuery)
    throws SQLException {

        try (
            Statement stmt = context.getAnyConnection().createStatement();
            ResultSet res = stmt.executeQuery(strQuery);
        ) {

            ArrayList<CHSC_WHSE_RECEIVED> v = new ArrayList<>();
            while (res.next()) {
                String strDBID = res.getString(1);
                int nReceivedID  = res.getInt(2);
                v.add( getReceived(context,strDBID,nReceivedID) );
            }

            CHSC_WHSE_RECEIVED[] a = new CHSC_WHSE_RECEIVED[v.size()];
            for (int nIndex = 0; nIndex < v.size(); nIndex++) {
                a[nIndex] = v.get(nIndex);
            }

            return a;

        }
        // automatically closes ResultSet and Statement
    }

    /**
     * Returns the receipt with this key or null; if more rows match, the last one read wins.
     */
    public static CHSC_WHSE_RECEIVED getReceived(UserContext context,String strKeyDBID, int nKeyReceivedID)
    throws SQLException {
        CHSC_WHSE_RECEIVED whse = null;
        ResultSet res = getMatchingRowsR(context.getAnyConnection(),strKeyDBID,nKeyReceivedID);
        while (res.next()) {
            whse = new CHSC_WHSE_RECEIVED(context, res);
        }
        close(res);
        return whse;
    } // end method

    /**
     * Finds receipts attached to a given parent; a null parent DBID is matched with IS NULL,
     * because "= NULL" would match nothing.
     */
    public static CHSC_WHSE_RECEIVED[] getMatchingRows(UserContext context, int nParentType, String strParentDBID, int nParentID)
    throws SQLException {

        String strQuery = "SELECT "+getSelectListS()+" FROM CHSC_WHSE_RECEIVED "
            + " WHERE PARENTTYPE = "+nParentType
            + " AND PARENTID = "+nParentID;

        if (strParentDBID == null) {
            strQuery+= " AND PARENTDBID is NULL ";
        }
        else {
            strQuery+= " AND PARENTDBID = "+quote(strParentDBID);
        }

        return loadObjects(context, strQuery);

    }

    // return new line or chosen line
    public CHSC_WHSE_RECEIVEDLINE addLine(int n) throws SQLException {
        CHSC_WHSE_RECEIVEDLINE l = new CHSC_WHSE_RECEIVEDLINE(this);
        // A fresh line is marked clean, so an untouched trailing entry row does not count as a
        // change.
        l.setDirty(false);
        // Ensures vLines is loaded before it is inserted into or appended to.
        getRowCount();  // triggers lazy loading
        if (n >= 0) {
            vLines.insertElementAt(l, n);
            l.setWarehouse( getLine(n).getWarehouse() );
            l.setLocation( getLine(n).getLocation() );
        }
        else {
            vLines.add(l);
        }

        // may need to apply warehouse & location!

        String strWarehouse = "";
        String strLocation = "";
        for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
            if (getLine(nIndex).getWarehouse() != null && getLine(nIndex).getWarehouse().length() > 0) {
                strWarehouse = getLine(nIndex).getWarehouse();
            }
            if (getLine(nIndex).getLocation() != null && getLine(nIndex).getLocation().length() > 0) {
                strLocation = getLine(nIndex).getLocation();
            }
        }

        l.setWarehouse(strWarehouse);
        l.setLocation(strLocation);

        fireListeners();

        return l;
    }

    /**
     * Loads the lines if needed, and returns null instead of throwing for an index outside the
     * list.
     */
    public CHSC_WHSE_RECEIVEDLINE getLine(int n) {
        if (vLines == null) {
            getRowCount();  // lazy load
        }

        if (n >= 0 && n < vLines.size()) {
            return (CHSC_WHSE_RECEIVEDLINE) vLines.get(n);
        }
        else {
            return null;
        }
    }

    /**
     * Marks the header dirty even when the index is out of range, and notifies listeners only when
     * a line is actually removed.
     */
    public void removeLine(int n) {
        bDirty=true;
        if (vLines != null && n >= 0 && n < vLines.size()) {
            vLines.remove(n);
            fireListeners();
        }
    }

    /**
     * Writes the header first, then each non-blank line, numbering each line by its position in
     * vLines, so skipped blank lines leave gaps in the numbers.
     */
    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
        CHSC_WHSE_RECEIVEDLINE l;
        if (vLines != null) {
            for (int nIndex = 0; nIndex < vLines.size(); nIndex++) {
                l = (CHSC_WHSE_RECEIVEDLINE) vLines.get(nIndex);
                if (!l.isBlank()) {
                    l.setLineNumber( nIndex );
                    l.save(conn);
                }
            }
        }
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), 0, 2000, 1);
    }

    /**
     * Removes all stored lines and line-location rows for this receipt's key; update calls it
     * before it re-inserts the lines from memory.
     */
    void deleteLines(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        String strQuery = "DELETE FROM CHSC_WHSE_RECEIVEDLINE "
                          + " WHERE DBID = "+quote(strKeyDBID)
                          + " AND RECEIVEDID = "+quote(nKeyReceivedID);
        stmt.execute(strQuery);
        stmt.close();

        stmt = conn.createStatement();
        strQuery = "DELETE FROM CHSC_WHSE_RECEIVEDLINELOC "
                          + " WHERE DBID = "+quote(strKeyDBID)
                          + " AND RECEIVEDID = "+quote(nKeyReceivedID);
        stmt.execute(strQuery);
        stmt.close();

    } // end method


    /**
     * Deletes the child rows before the header row, and then reports the deletion.
     */
    public void delete(Connection conn) throws SQLException {
        deleteLines(conn);
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), 0, 2000, 3);
    }

    // lines are only rewritten if they were loaded
    public void update(Connection conn) throws SQLException {

        CHSC_WHSE_RECEIVEDLINE l;
        if (vLines != null) {
            deleteLines(conn);
        }
        setUpdateDate( getDBTime(conn) );
        super.update(conn);
        if (vLines != null) {
            for (int nIndex = 0; nIndex < vLines.size(); nIndex++) {
                l = (CHSC_WHSE_RECEIVEDLINE) vLines.get(nIndex);
                if (!l.isBlank()) {
                    l.setLineNumber( nIndex );
                    l.insert(conn);
                }
            }
        }
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), 0, 2000, 2);
    }

    // Table Model
    // LAZY LOAD
    public int getRowCount() {
        try {
            if (vLines == null) {
                vLines = CHSC_WHSE_RECEIVEDLINE.getDeliveryParts(context.getAnyConnection(), this);
            }
            return vLines.size();
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
        return 0;
    }

    /**
     * Recomputes the layout on every call, so the count always reflects the current state.
     */
    public int getColumnCount() { updateColumns(); return COLS; }

    /**
     * Hidden columns have index -1 and never match, so indices outside the current layout give
     * null.
     */
    public String getColumnName(int columnIndex) {
        if (columnIndex == COL_PartNumber) return "PartNumber";
        if (columnIndex == COL_DocumentCount) return "DocumentCount";
        if (columnIndex == COL_AcceptedCount) return "AcceptedCount";
        if (columnIndex == COL_ReturnedCount) return "ReturnedCount";
        if (columnIndex == COL_Location) return "Location";
        if (columnIndex == COL_Warehouse) return "Warehouse";
        if (columnIndex == COL_Notes) return "Notes";
        return null;
    }


    /**
     * Returns the editor class for each column rather than the value type; an unknown index falls
     * back to String.
     */
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == COL_PartNumber) return ComboTextEditor.class;
        if (columnIndex == COL_DocumentCount) return IntegerEditor.class;
        if (columnIndex == COL_AcceptedCount) return IntegerEditor.class;
        if (columnIndex == COL_ReturnedCount) return IntegerEditor.class;
        if (columnIndex == COL_Location) return ComboTextEditor.class;
        if (columnIndex == COL_Warehouse) return ComboTextEditor.class;
        if (columnIndex == COL_Notes) return LargeTextEditor.class;
        return String.class;
    }


    /**
     * In a shelving state only location, warehouse and notes are editable. In a complete state
     * only notes are editable. In any other state everything except the document count is
     * editable. If the status lookup fails, no cell is editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        try {
            if ( CHSC_RECEIVED_STATUS.isShelvingStatus(context.getAnyConnection(), getState()) ) {
                if (columnIndex == COL_PartNumber) return false;
                if (columnIndex == COL_DocumentCount) return false;
                if (columnIndex == COL_AcceptedCount) return false;
                if (columnIndex == COL_ReturnedCount) return false;
                if (columnIndex == COL_Location) return true;
                if (columnIndex == COL_Warehouse) return true;
                if (columnIndex == COL_Notes) return true;
            }
            if ( CHSC_RECEIVED_STATUS.isCompleteStatus(context.getAnyConnection(), getState()) ) {
                if (columnIndex == COL_PartNumber) return false;
                if (columnIndex == COL_DocumentCount) return false;
                if (columnIndex == COL_AcceptedCount) return false;
                if (columnIndex == COL_ReturnedCount) return false;
                if (columnIndex == COL_Location) return false;
                if (columnIndex == COL_Warehouse) return false;
                if (columnIndex == COL_Notes) return true;
                return false;
            }
            else {
                if (columnIndex == COL_PartNumber) return true;
                if (columnIndex == COL_DocumentCount) return false;
                if (columnIndex == COL_AcceptedCount) return true;
                if (columnIndex == COL_ReturnedCount) return true;
                if (columnIndex == COL_Location) return true;
                if (columnIndex == COL_Warehouse) return true;
                if (columnIndex == COL_Notes) return true;
            }
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
        return false;
    }

    /**
     * Reads vLines directly without lazy loading, so it relies on getRowCount having been called
     * first; values follow the same column mapping as getColumnName.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        CHSC_WHSE_RECEIVEDLINE whse = (CHSC_WHSE_RECEIVEDLINE) vLines.get(rowIndex);
        if (columnIndex == COL_PartNumber) return whse.getPartNumber();
        if (columnIndex == COL_DocumentCount) return whse.getDocumentCount();
        if (columnIndex == COL_AcceptedCount) return whse.getAcceptedCount();
        if (columnIndex == COL_ReturnedCount) return whse.getReturnedCount();
        if (columnIndex == COL_Location) return whse.getLocation();
        if (columnIndex == COL_Warehouse) return whse.getWarehouse();
        if (columnIndex == COL_Notes) return whse.getNotes();
        return null;
    }


    /**
     * Numeric columns accept only BigDecimal values, truncated with intValue, so 3.7 becomes 3 and
     * other types are ignored. Errors are swallowed, and listeners are still told about the edited
     * cell.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CHSC_WHSE_RECEIVEDLINE whse = (CHSC_WHSE_RECEIVEDLINE) vLines.get(rowIndex);
        try {
            if (columnIndex == COL_PartNumber) whse.setPartNumber( (String) aValue );
            else if (columnIndex == COL_DocumentCount) {
                if (aValue instanceof BigDecimal) {
                    BigDecimal bd = (BigDecimal)aValue;
                    whse.setDocumentCount(bd.intValue());
                }
            }
            else if (columnIndex == COL_AcceptedCount) {
                if (aValue instanceof BigDecimal) {
                    BigDecimal bd = (BigDecimal)aValue;
                    whse.setAcceptedCount(bd.intValue());
                }
            }
            else if (columnIndex == COL_ReturnedCount) {
                if (aValue instanceof BigDecimal) {
                    BigDecimal bd = (BigDecimal)aValue;
                    whse.setReturnedCount(bd.intValue());
                }
            }
            else if (columnIndex == COL_Location) {
                whse.setLocation( (String) aValue );
                // A non-blank location is also copied to each blank line from this row downward,
                // so filling one row pre-fills the entry rows below it.
                if (! StringExtras.isBlankNULL( (String) aValue )) {
                    for (int nIndex = rowIndex; nIndex < getRowCount(); nIndex++) {
                        if ( getLine(nIndex).isBlank() ) {
                            getLine(nIndex).setLocation( (String) aValue  );
                        }
                    }
                }
            }
            else if (columnIndex == COL_Warehouse) {
                whse.setWarehouse( (String) aValue );
                // Same fill-down as for location: a non-blank warehouse is copied to the blank
                // lines from this row to the end.
                if (! StringExtras.isBlankNULL( (String) aValue )) {
                    for (int nIndex = rowIndex; nIndex < getRowCount(); nIndex++) {
                        if ( getLine(nIndex).isBlank() ) {
                            getLine(nIndex).setWarehouse( (String) aValue  );
                        }
                    }
                }
            }
            else if (columnIndex == COL_Notes) whse.setNotes( (String) aValue );

            // Editing the last row appends a new line, so the table always ends with an empty row
            // for entry.
            if (rowIndex + 1 == getRowCount()) {
                addLine(-1);
            }
        }
        catch (Exception e) {
            // be quiet...
        }
        fireListeners(rowIndex, columnIndex);
    }

    /**
     * Listeners registered by tables showing this model; the fire methods notify them in the order
     * they were added.
     */
    Vector vListeners = new Vector();

    public void addTableModelListener(javax.swing.event.TableModelListener l) {
        vListeners.add(l);
    }

    public void removeTableModelListener(javax.swing.event.TableModelListener l) {
        vListeners.remove(l);
    }

    /**
     * A first row of -1 is TableModelEvent.HEADER_ROW, which JTable treats as a structure change
     * and uses to re-read the column count and names after a state change.
     */
    void fireListenersHDR() {
        if (vListeners.size() > 0) {
            TableModelEvent e = new TableModelEvent(this,-1,-1,-1,-1);
            for (int nIndex = 0; nIndex< vListeners.size() ; nIndex++) {
                TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
                tml.tableChanged(e);
            }
        }
    }
    /**
     * The single-argument event means every row may have changed, which fits added, removed or
     * replaced lines.
     */
    void fireListeners() {
        if (vListeners.size() > 0) {
            TableModelEvent e = new TableModelEvent(this);
            for (int nIndex = 0; nIndex< vListeners.size() ; nIndex++) {
                TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
                tml.tableChanged(e);
            }
        }
    }
    /**
     * Reports a change to one cell only, after setValueAt; any line added in the same call is
     * covered by the full-table event that addLine fires.
     */
    void fireListeners(int nRow, int nCol) {
        if (vListeners.size() > 0) {
            TableModelEvent e = new TableModelEvent(this, nRow, nRow, nCol);
            for (int nIndex = 0; nIndex< vListeners.size() ; nIndex++) {
                TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
                tml.tableChanged(e);
            }
        }
    }

    // ATTACHMENTS

    public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException {
        return CHSC_WHSE_RECEIVED_ATTACHMENTS.getReceivedAttachments(context, getDBID(), getReceivedID()); // returns a list of CHSC_WHSE_RECEIVED_ATTACHMENTS (which implement IAttachment)
    }

    /**
     * Creates an attachment bound to this receipt; isNewAttachmentReady always allows it, even
     * before the receipt is saved.
     */
    public IAttachment newAttachment(UserContext context) throws SQLException {
        return new CHSC_WHSE_RECEIVED_ATTACHMENTS(context, this);
    }


    public boolean isNewAttachmentReady() {
        return true;
    }


    /**
     * Caches the comma-separated list of distinct non-blank warehouse names from the lines, built
     * once on the first call. HashSet gives no fixed order, so lines "A", "B", "A" may yield "A,
     * B" or "B, A". With no warehouses the result is an empty string.
     */
    String strWarehouses = null;
    public String getWarehouses() {
        if ( strWarehouses == null ) {
            HashSet hs = new HashSet();
            for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
                CHSC_WHSE_RECEIVEDLINE line = getLine(nIndex);
                if ( ! StringExtras.isBlankNULL( line.getWarehouse() ) ) {
                    hs.add( line.getWarehouse() );
                }
            }
            Iterator i = hs.iterator();
            while (i.hasNext()) {
                if ( strWarehouses == null ) {
                    strWarehouses = (String) i.next();
                }
                else {
                    strWarehouses += ", " + i.next();
                }
            }
            if ( strWarehouses == null ) strWarehouses = "";
        }
        return strWarehouses;
    }


    /**
     * When a purchase order is linked, its isBuy flag decides the result. Otherwise the result is
     * true as soon as any line's warehouse is a resell warehouse. A database error gives false.
     */
    public boolean isResell() {
        try {
            CHSC_PO po = getPO( context );
            if ( po == null ) {
                boolean bResell = false;
                for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
                    CHSC_WHSE_RECEIVEDLINE line = getLine(nIndex);
                    CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(), line.getWarehouse());
                    if (whse != null && whse.isResell()) {
                        bResell = true;
                        break;
                    }
                }
                return bResell;
            }
            else {
                return po.isBuy();
            }
        }
        catch (SQLException ex) {
        }
        return false;
    }
}
