/*
 * Wraps pick status rows and sorts each into complete, return, backorder or new-pick by three
 * trigger flags. All rows sit in a static cache loaded on first use with the caller's connection.
 * Unlike the audit status, freight class and payment terms classes here, a load failure reaches
 * the caller as SQLException instead of being logged. The finder methods scan the cache for the
 * first status with a given flag or ID. save empties the cache so the next call reloads it, and
 * insert, update and delete each notify SyncTrigger after the database write.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_PICK_STATUS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PICK_STATUS extends _CHSC_PICK_STATUS
{

    public String toString() { return getName();  }

    /**
     * Blank when the name is null or empty.
     */
    public boolean isBlank() {
        return getName() == null || getName().length() == 0;
    }

    public String getValue() {
        return "" + getPickStatusID();
    }

    public static JComboBoxArrayModel getNewModel(Connection conn) throws SQLException {
        initCache(conn);
        return new JComboBoxArrayModel(aCache);
    }

    public static Vector getVector(Connection conn) throws SQLException {
        initCache(conn);
        return ixraren.util.Vector.asVector(aCache);
    }

    /**
     * Each flag test is true only when its column equals "Y"; any other value leaves it false.
     */
    public boolean isComplete() {
        return (StringExtras.isEqualNULL(getTriggerOnComplete(), "Y"));
    }

    public boolean isReturn() {
        return (StringExtras.isEqualNULL(getTriggerOnReturn(), "Y"));
    }

    public boolean isBackorder() {
        return (StringExtras.isEqualNULL(getTriggerOnBackorder(), "Y"));
    }

    /**
     * A new pick is a status with none of the three flags set, so a row flagged both complete and
     * return counts as both of those but never as new.
     */
    public boolean isNewPick() {
        return (!isBackorder() && !isComplete() && !isReturn());
    }

    /**
     * Returns the first cached status with no flag set, or null if every row carries a flag.
     */
    public static CHSC_PICK_STATUS getNewPickStatus(Connection conn) throws SQLException {
        CHSC_PICK_STATUS statusNew = null;

        initCache(conn);

        if (aCache != null) {
            for (CHSC_PICK_STATUS status : aCache) {
                if (status.isNewPick()) {
                    statusNew = status;
                    break;
                }
            }
        }
        return statusNew;
    }


    /**
     * The cache cannot be null here because initCache either fills it with the array from getAll
     * or throws; the first flagged status wins, and null means none is flagged.
     */
    public static CHSC_PICK_STATUS getCompleteStatus(Connection conn) throws SQLException {
        CHSC_PICK_STATUS found = null;

        initCache(conn);

        for (CHSC_PICK_STATUS status : aCache) {
            if (status.isComplete()) {
                found = status;
                break;
            }
        }
        return found;
    }

    public static CHSC_PICK_STATUS getBackorderStatus(Connection conn) throws SQLException {
        CHSC_PICK_STATUS found = null;

        initCache(conn);

        for (CHSC_PICK_STATUS status : aCache) {
            if (status.isBackorder()) {
                found = status;
                break;
            }
        }
        return found;
    }


    /**
     * Same first-match scan on the return flag; if two rows carry the return flag, the one getAll
     * read first is returned.
     */
    public static CHSC_PICK_STATUS getReturnedStatus(Connection conn) throws SQLException {
        CHSC_PICK_STATUS found = null;

        initCache(conn);

        for (CHSC_PICK_STATUS status : aCache) {
            if (status.isReturn()) {
                found = status;
                break;
            }
        }
        return found;
    }

    public static JComboBoxArrayModel getNewModel(Connection conn, String firstItem) throws SQLException {
        initCache(conn);
        return new JComboBoxArrayModel(firstItem, aCache);
    }

    /**
     * Clearing the cache first means the next finder reloads it through whatever connection it is
     * given.
     */
    public void save(Connection conn) throws SQLException {
        aCache = null;
        super.save(conn);
    }

    private static CHSC_PICK_STATUS[] aCache = null;

    /**
     * The connection is used only for the first load; later calls ignore it until save clears the
     * cache.
     */
    static void initCache(Connection conn) throws SQLException {
        if (aCache == null) {
            aCache = CHSC_PICK_STATUS.getAll(conn);
        }
    }


    /**
     * Scans the cache in order by ID; an unknown ID returns null.
     */
    public static CHSC_PICK_STATUS getByCode(Connection conn, int pickStatusID) throws SQLException {
        initCache(conn);

        if (aCache != null)
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
                if (aCache[nIndex].getPickStatusID() == pickStatusID)
                    return aCache[nIndex];
        return null;
    }


    CHSC_PICK_STATUS(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Public, unlike the ResultSet constructor, so callers can create a cleared row to fill in and
     * save.
     */
    public CHSC_PICK_STATUS() throws SQLException {
        clear(null);
    }

    /**
     * Rows are held in a Vector, then copied into a typed array; an empty table gives a
     * zero-length array.
     */
    public static CHSC_PICK_STATUS[] getAll(Connection conn) throws SQLException {
        ResultSet res = getAllRowsR(conn);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_PICK_STATUS(res));
        close(res);

        CHSC_PICK_STATUS array[] = new CHSC_PICK_STATUS[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
            array[nIndex] = (CHSC_PICK_STATUS) v.get(nIndex);

        return array;
    }

    public static CHSC_PICK_STATUS[] getMatchingRows(Connection conn, int nKeyPickStatusID) throws SQLException {
        ResultSet res = getMatchingRowsR(conn, nKeyPickStatusID);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_PICK_STATUS(res));
        close(res);

        CHSC_PICK_STATUS array[] = new CHSC_PICK_STATUS[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
            array[nIndex] = (CHSC_PICK_STATUS) v.get(nIndex);

        return array;
    }

    public void update(Connection conn) throws SQLException {
        super.update(conn);
        // The table name and ID go to SyncTrigger with a last argument that differs by operation:
        // 2 here, 1 for insert, 3 for delete.
        SyncTrigger.getInstance().didChange(conn, "CHSC_PICK_STATUS", "" + getPickStatusID(), 0, 0, 2000, 2);
    }

    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PICK_STATUS", "" + getPickStatusID(), 0, 0, 2000, 1);
    }

    public void delete(Connection conn) throws SQLException {
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PICK_STATUS", "" + getPickStatusID(), 0, 0, 2000, 3);
    }


};
