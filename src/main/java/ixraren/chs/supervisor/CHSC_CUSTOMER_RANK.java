/*
 * Wraps customer-rank rows and keeps one static cache of all of them, used to build combo-box
 * models and to find a rank by its numeric ID. Unlike the currency cache, every caller supplies
 * the connection used to load it. Calling save clears the cache so the next call reloads it, and a
 * failed load is only logged, which leaves the cache null.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_CUSTOMER_RANK;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_CUSTOMER_RANK extends _CHSC_CUSTOMER_RANK {
    /**
     * The rank is shown by its description, which is null when no description is set.
     */
    public String toString() {
        String strVal = null;
        if (getDescription() != null) strVal = getDescription();
        return strVal;
    }

    public boolean isBlank() {
        boolean fRet = true;
        String strVal = null;
        if (getDescription() != null) strVal = getDescription();
        if ((strVal == null)
        ) fRet = true;
        else fRet = (strVal.trim().length() == 0);
        return fRet;
    }

    public static JComboBoxArrayModel getNewModel(Connection conn) {
        initCache(conn);
        return new JComboBoxArrayModel(aCache);
    }

    public static JComboBoxArrayModel getNewModel(Connection conn, String strLabel) {
        initCache(conn);
        return new JComboBoxArrayModel(strLabel, aCache);
    }

    public void save(Connection conn) throws SQLException {
        // Clearing happens before the base save, so even a failed save causes a reload on next
        // use.
        aCache = null;
        super.save(conn);
    }

    /**
     * Null until the first successful load, and again after any save.
     */
    private static CHSC_CUSTOMER_RANK[] aCache = null;

    /**
     * Package-private, so code outside this package reaches the cache only through getNewModel or
     * getByCode.
     */
    static void initCache(Connection conn) {
        if (aCache == null) try {
            aCache = CHSC_CUSTOMER_RANK.getAll(conn);
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    /**
     * Compares rank IDs with ==, scanning in order, and returns null when nothing matches or the
     * cache failed to load.
     */
    public static CHSC_CUSTOMER_RANK getByCode(Connection conn, int nRankID) {
        initCache(conn);
        if (aCache != null)
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
                if (aCache[nIndex].getRankID() == nRankID)
                    return aCache[nIndex];
        return null;
    }

    CHSC_CUSTOMER_RANK(ResultSet res) throws SQLException {
        set(res);
    }

    public CHSC_CUSTOMER_RANK() throws SQLException {
        clear(null);
    }

    public static CHSC_CUSTOMER_RANK[] getAll(Connection conn) throws SQLException {
        ResultSet res = getAllRowsR(conn);
        Vector<CHSC_CUSTOMER_RANK> list = new Vector<CHSC_CUSTOMER_RANK>();
        while (res.next()) list.add(new CHSC_CUSTOMER_RANK(res));
        close(res);
        CHSC_CUSTOMER_RANK[] arr = new CHSC_CUSTOMER_RANK[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = list.get(nIndex);
        return arr;
    }

    /**
     * Reads the database directly for the first row matching the key, ignoring the cache, and
     * returns null when there is none.
     */
    public static CHSC_CUSTOMER_RANK getRank(Connection conn, int nKeyAgentClassID) throws SQLException {
        CHSC_CUSTOMER_RANK ccr = null;
        ResultSet res = getMatchingRowsR(conn, nKeyAgentClassID);
        if (res.next()) ccr = new CHSC_CUSTOMER_RANK(res);
        close(res);
        return ccr;
    }
}
