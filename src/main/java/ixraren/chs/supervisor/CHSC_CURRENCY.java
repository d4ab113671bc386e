/*
 * Wraps currency rows and keeps one static cache of all of them. The cache is loaded on first need
 * and is used to build combo-box models and to find a currency by its code. Calling save on any
 * currency clears the cache, so the next use reloads it from the database. If loading fails, the
 * error is logged and the cache stays null, so getByCode returns null and the next call tries to
 * load again.
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_CURRENCY;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_CURRENCY extends _CHSC_CURRENCY {
    /**
     * Returns null when the currency code is null.
     */
    public String toString() {
        String strVal = null;
        if (getCurrency() != null) strVal = getCurrency();
        return strVal;
    }

    public boolean isBlank() {
        boolean fRet = true;
        String strVal = null;
        if (getCurrency() != null) strVal = getCurrency();
        if ((strVal == null)
        ) fRet = true;
        else fRet = (strVal.trim().length() == 0);
        return fRet;
    }

    public static JComboBoxArrayModel getNewModel() {
        initCache();
        return new JComboBoxArrayModel(aCache);
    }

    public static JComboBoxArrayModel getNewModel(String strLabel) {
        initCache();
        return new JComboBoxArrayModel(strLabel, aCache);
    }

    public void save(Connection conn) throws SQLException {
        // The cache is cleared before the base save runs, so it is reloaded on next use even if
        // the save throws.
        aCache = null;
        super.save(conn);
    }

    /**
     * A null value means the cache is not loaded yet; every static reader calls initCache first.
     */
    private static CHSC_CURRENCY[] aCache = null;

    public static void initCache(Connection conn) {
        if (aCache == null) try {
            aCache = CHSC_CURRENCY.getAll(conn);
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public static void initCache() {
        // Takes a connection from DBLogin.getAnyConnection, so callers of the models and getByCode
        // never pass one.
        if (aCache == null) initCache(DBLogin.getAnyConnection());
    }

    /**
     * Scans the cached array in order and compares codes with case-sensitive equals, returning the
     * first match or null.
     */
    public static CHSC_CURRENCY getByCode(String strCode) {
        initCache();
        if (aCache != null)
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
                if (aCache[nIndex].getCurrency().equals(strCode))
                    return aCache[nIndex];
        return null;
    }

    CHSC_CURRENCY(ResultSet res) throws SQLException {
        set(res);
    }

    public CHSC_CURRENCY() throws SQLException {
        clear(null);
    }

    public static CHSC_CURRENCY[] getAll(Connection conn) throws SQLException {
        ResultSet res = getAllRowsR(conn);
        Vector<CHSC_CURRENCY> list = new Vector<CHSC_CURRENCY>();
        while (res.next()) list.add(new CHSC_CURRENCY(res));
        close(res);
        CHSC_CURRENCY[] arr = new CHSC_CURRENCY[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = list.get(nIndex);
        return arr;
    }

    /**
     * Returns the first row matching the currency key, or null when none matches, and bypasses the
     * cache.
     */
    public static CHSC_CURRENCY getRank(Connection conn, String strKeyCurrency) throws SQLException {
        CHSC_CURRENCY ccr = null;
        ResultSet res = getMatchingRowsR(conn, strKeyCurrency);
        if (res.next()) ccr = new CHSC_CURRENCY(res);
        close(res);
        return ccr;
    }
}
