/*
 * Presents an array of CHSC_PROJECT rows as a read-only ten-column table model. Column indices are
 * fixed by the COL_ constants, and getColumnName, getColumnClass and getValueAt each switch on the
 * same constants. Listeners are kept in a local Vector, and fireListeners tells them all that the
 * table has changed. A database connection is opened on first use of getConnection and reused
 * after that.
 */
package ixraren.chs.projects;

import ixraren.chs.DBLogin;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class DBTableModel extends ixraren.sql.DBTableModel {
    public static final int COL_ProjectID = 0;
    /**
     * Each index is the previous one plus 1, so ProjectID is 0 and CreateTerritoryID is 9;
     * inserting a column only means rechaining the next constant.
     */
    public static final int COL_DBID = COL_ProjectID + 1;
    public static final int COL_CreateDate = COL_DBID + 1;
    public static final int COL_CreateUserID = COL_CreateDate + 1;
    public static final int COL_UpdateDate = COL_CreateUserID + 1;
    public static final int COL_UpdateUserID = COL_UpdateDate + 1;
    public static final int COL_ProjectName = COL_UpdateUserID + 1;
    public static final int COL_Location = COL_ProjectName + 1;
    public static final int COL_LocationState = COL_Location + 1;
    public static final int COL_CreateTerritoryID = COL_LocationState + 1;

    /**
     * One past the last index, so 10; getColumnCount reports it, and the switches cover exactly 0
     * to 9.
     */
    public static final int COLS = COL_CreateTerritoryID + 1;

    /**
     * When null, getRowCount reports 0 rows, so a table asks for no cells.
     */
    CHSC_PROJECT[] data = null;

    /**
     * rowIndex must lie in 0 to getRowCount()-1; the row is returned as its DBObject supertype for
     * the base class.
     */
    public DBObject getRowDBObject(int rowIndex) {
        return data[rowIndex];
    }

    /**
     * The array reference is stored as passed, so later edits to its elements show on the next
     * getValueAt; call fireListeners to tell views.
     */
    public DBTableModel(CHSC_PROJECT[] data) {
        this.data = data;
    }

    public int getRowCount() {
        if(data == null)
            return 0;
        else
            return data.length;
    }

    public int getColumnCount() {
        return COLS;
    }

    /**
     * COL_ProjectName is shown under the header "Name"; an index outside 0 to 9 gives null.
     */
    public String getColumnName(int columnIndex) {
        switch(columnIndex) {
        case COL_ProjectID:
            return "ProjectID";
        case COL_DBID:
            return "DBID";
        case COL_CreateDate:
            return "CreateDate";
        case COL_CreateUserID:
            return "CreateUserID";
        case COL_UpdateDate:
            return "UpdateDate";
        case COL_UpdateUserID:
            return "UpdateUserID";
        case COL_ProjectName:
            return "Name";
        case COL_Location:
            return "Location";
         case COL_LocationState:
            return "LocationState";
        case COL_CreateTerritoryID:
            return "CreateTerritoryID";

        default:
            return null;
        }
    }

    /**
     * Each column reports an editor class from ixraren.swing.jtable, not the type of its value: an
     * integer editor for the ID, date editors for the two dates, a text editor otherwise.
     */
    public Class getColumnClass(int columnIndex) {
        switch(columnIndex) {
        case COL_ProjectID:
            return IntegerEditor.class;
        case COL_DBID:
            return TextEditor.class;
        case COL_CreateDate:
            return DateEditor.class;
        case COL_CreateUserID:
            return TextEditor.class;
        case COL_UpdateDate:
            return DateEditor.class;
        case COL_UpdateUserID:
            return TextEditor.class;
        case COL_ProjectName:
            return TextEditor.class;
        case COL_Location:
            return TextEditor.class;
        case COL_LocationState:
            return TextEditor.class;
        case COL_CreateTerritoryID:
            return TextEditor.class;

        default:
            return null;
        }
    }

    /**
     * Every cell is read-only, which matches the empty setValueAt below.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Cached connection; if DBLogin throws, the error is logged, null is returned, and the next
     * call tries again because conn is still null.
     */
    Connection conn = null;
    protected Connection getConnection() {
        if(conn == null) {
            try {
            conn = DBLogin.getConnection(null, 256, 2);
            } catch(Exception ex) {
                Debug.log(ex);
            }
        }
        return conn;
    }

    /**
     * The row is fetched first and the column then picks one CHSC_PROJECT getter; an unknown
     * column gives null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        CHSC_PROJECT row = data[rowIndex];
        switch(columnIndex) {
        case COL_ProjectID:
            return row.getProjectID();
        case COL_DBID:
            return row.getDBID();
        case COL_CreateDate:
            return row.getCreateDate();
        case COL_CreateUserID:
            return row.getCreateUserID();
        case COL_UpdateDate:
            return row.getUpdateDate();
        case COL_UpdateUserID:
            return row.getUpdateUserID();
        case COL_ProjectName:
            return row.getProjectName();
        case COL_Location:
            return row.getLocation();
        case COL_LocationState:
            return row.getLocationState();
        case COL_CreateTerritoryID:
            return row.getCreateTerritoryID();

        default:
            return null;
        }
    }

    /**
     * Left empty because isCellEditable never allows an edit.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and remove drops only its
     * first occurrence.
     */
    Vector vListeners = new Vector();

    public void addTableModelListener(TableModelListener l) {
        vListeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        vListeners.remove(l);
    }

    /**
     * A TableModelEvent built from the source alone means all rows may have changed; one event is
     * shared by all listeners, which are called in the order they were added.
     */
    public void fireListeners() {
        if(vListeners.size() > 0) {
            TableModelEvent e = new TableModelEvent(this);
            for(int nIndex = 0;nIndex < vListeners.size();nIndex++) {
                TableModelListener tml = (TableModelListener)(vListeners.get(nIndex));
                tml.tableChanged(e);
            }
        }
    }
}
