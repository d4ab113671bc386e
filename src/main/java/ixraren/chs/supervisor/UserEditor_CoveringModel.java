/*
 * Table model listing, for one edited user, every other active user with a check box for whether
 * the edited user covers them. The constructor merges active users and the edited user's existing
 * covering records into a table keyed by covered user ID, with covering records overriding plain
 * users. It then drops the edited user's own ID and builds one Row per key. Cell edits only change
 * a row's flag, and nothing reaches the database until save(conn) rewrites every row. The listener
 * methods are empty, so registered listeners receive no change events.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class UserEditor_CoveringModel implements TableModel {
    UserContext context;
    /**
     * One table line: a covering record for the edited user plus the flag b shown in the Covering
     * column; rows built from an existing record start checked, all others unchecked.
     */
    public class Row {
        CHSC_USER_COVERING cover;
        Boolean b;
        
        /**
         * Create row for existing covering.
         */
        public Row(CHSC_USER_COVERING cover) {
            this.cover = cover;
            b = true;
        }
        
        /**
         * Create Row for user by ID.
         */
        public Row(String coveredUserID) throws SQLException {
            // Used for keys that map to neither a user nor a covering object, such as the
            // __Unassigned entry.
            this.cover = new CHSC_USER_COVERING(user);
            cover.setCoveredUserID(coveredUserID);
            b = false;
        }
        
        /**
         * Create row for user by object.
         */
        public Row(CHSC_USERS u) throws SQLException {
            this.cover = new CHSC_USER_COVERING(user);
            cover.setCoveredUserID(u.getUserID());
            b = false;
        }
        
        /**
         * Save row to database.
         */
        void save(Connection conn) throws SQLException {
            // Deleting before checking the flag means a checked row is removed and inserted again,
            // while an unchecked row is only removed, so clearing a box drops an existing
            // covering.
            cover.delete(conn);
            cover.setUserID(user.getUserID());
            if (b) {
                cover.insert(conn);
            }
        }
    };
    CHSC_USERS user;
    Row[] rows;
    public UserEditor_CoveringModel(UserContext context, CHSC_USERS user) throws SQLException {
        this.user = user;
        this.context = context;
        
        CHSC_USER_COVERING[] covers = CHSC_USER_COVERING.getForUser(context.getAnyConnection(), user.getUserID());
        CHSC_USERS[] users = CHSC_USERS.getActiveUsers(context);
        
    
        //create a hashtable of all active users and the covering row.
        Hashtable h = new Hashtable();
        
        // This entry maps to a string, so it falls to the Row(String) branch and appears as an
        // unchecked row for the ID __Unassigned.
        h.put("__Unassigned", "__Unassigned");
        for (int nIndex = 0; nIndex < users.length; nIndex++) {
            if (!StringExtras.isBlankNULL(users[nIndex].getUserID())) {
                h.put(users[nIndex].getUserID(), users[nIndex]);
            }
        }
        
        for (int nIndex = 0; nIndex < covers.length; nIndex++) {
            if (covers[nIndex] != null && covers[nIndex].getCoveredUserID() != null) {
                // Putting coverings after users replaces the user object stored under the same ID,
                // which makes existing coverings load checked; covered IDs not among the active
                // users still get a row.
                h.put(covers[nIndex].getCoveredUserID(), covers[nIndex]);
            }
        }
        //user can't be covered by self
        h.remove(user.getUserID());
        
        // Row order follows the order of the key array returned here.
        String[] strs = ixraren.util.Hashtable.getAndSortKeys(h);
        
        rows = new Row[strs.length];
        for (int nIndex = 0; nIndex < strs.length; nIndex++) {
            Object value = h.get(strs[nIndex]);
            if (value instanceof CHSC_USERS) {
                CHSC_USERS u = (CHSC_USERS)value;
                rows[nIndex] = (new Row(u));
            }
            else if (value instanceof CHSC_USER_COVERING) {
                CHSC_USER_COVERING uc = (CHSC_USER_COVERING)value;
                rows[nIndex] = (new Row(uc));
            }
            else {
                rows[nIndex] = (new Row(strs[nIndex]));
            }
        }
    }
    
    public void save(Connection conn) throws SQLException {
        for (int nIndex = 0; nIndex < rows.length; nIndex++) {
            rows[nIndex].save(conn);
        }
    }
    
    public int getRowCount() {
        return this.rows.length;
    }
    
    public int getColumnCount() {
        return 2;
    }
    
    public String getColumnName(int nCol) {
        switch (nCol) {
            case 0:
                return "User";
            case 1:
                return "Covering";
        }
        return null;
    }
    
    public Class getColumnClass(int nCol) {
        switch (nCol) {
            case 0:
                return TextEditor.class;
            case 1:
                return CheckEditor.class;
        }
        return null;
    }
    
    public boolean isCellEditable(int nRow, int nCol) {
        switch (nCol) {
            case 0:
                return false;
            case 1:
                return true;
        }
        return false;
    }
    
    public Object getValueAt(int nRow, int nCol) {
        try {
            switch (nCol) {
                case 0:
                    // Column 0 looks up the covered user's full name on every call; a SQLException
                    // is logged and the cell shows null.
                    return CHSC_USERS.getUserFullName(context, rows[nRow].cover.getCoveredUserID());
                case 1:
                    return rows[nRow].b;
            }
        }
        catch (SQLException ex) {
            Debug.log(ex);
        }
        return null;
    }
    
    public void setValueAt(Object object, int nRow, int nCol) {
        switch (nCol) {
            case 1:
                // Only the Covering column stores edits; the value is cast to Boolean, so the
                // editor for this column must supply one.
                rows[nRow].b = (Boolean)object;
        }
    }
    
    public void addTableModelListener(TableModelListener tableModelListener) {
    }
    
    public void removeTableModelListener(TableModelListener tableModelListener) {
    }
    
}
