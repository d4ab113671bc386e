/*
 * Holds the invoice status lookup table, each row a StatusID with a name and a CLOSED flag.
 * getVector, getNewModel, getByCode and getByName share a static array cache that initCache fills
 * from getAll on first use. save sets the cache back to null, so the next lookup reloads from the
 * database. The methods that pick closed statuses or sort by ID query the table directly and
 * bypass the cache.
 */
package ixraren.chs.payments;

import ixraren.chs.data._CHSC_INVOICE_STATUS;
import ixraren.sql.SQL;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_INVOICE_STATUS extends _CHSC_INVOICE_STATUS
{
    public String toString()
    {
        return super.getName();
    }

    /**
     * Returns the ID as text, e.g. StatusID 5 gives "5".
     */
    public String getValue()
    {
        return "" + getStatusID();
    }

    public static java.util.Vector getVector(Connection conn)
    {
        initCache(conn);
        return ixraren.util.Vector.asVector(aCache);
    }

    public static JComboBoxArrayModel getNewModel(Connection conn)
    {
        initCache(conn);
        return new JComboBoxArrayModel(aCache);
    }

    /**
     * The cache is dropped before saving, so it is reloaded on the next lookup even if the save
     * throws.
     */
    public void save(Connection conn) throws SQLException
    {
        aCache = null;
        super.save(conn);
    }

    private static CHSC_INVOICE_STATUS[] aCache = null;

    /**
     * Loads only while the cache is null. A failed load is logged, the cache stays null, and the
     * next call tries again.
     */
    static void initCache(Connection conn)
    {
        if (aCache  == null)
        {
            try
            {
                aCache = getAll(conn);
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }
    }

    /**
     * Linear scan of the cache; null when the cache could not be loaded or no status has that ID.
     */
    public static CHSC_INVOICE_STATUS getByCode(Connection conn, int statusID)
    {
        initCache(conn);
        if (aCache != null)
        {
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
            {
                if (aCache[nIndex].getStatusID() == statusID)
                    return aCache[nIndex];
            }
        }
        return null;
    }

    /**
     * Empty status with every field cleared; clear is given no connection.
     */
    public CHSC_INVOICE_STATUS() throws SQLException
    {
        clear(null);
    }

    CHSC_INVOICE_STATUS(ResultSet res) throws SQLException
    {
        set(res);
    }

    public boolean isBlank()
    {
        return (getName() == null) || (getName().trim().length() == 0);
    }

    /**
     * Rows come in the order getAllRowsR returns them; nothing is sorted here. No rows give a
     * zero-length array.
     */
    public static CHSC_INVOICE_STATUS[] getAll(Connection conn) throws
        SQLException
    {
        ResultSet res = getAllRowsR(conn);
        Vector list = new Vector();
        while (res.next())
            list.add(new CHSC_INVOICE_STATUS(res));
        close(res);

        CHSC_INVOICE_STATUS[] result = new CHSC_INVOICE_STATUS[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            result[nIndex] = (CHSC_INVOICE_STATUS) list.get(nIndex);
        return result;
    }

    public static CHSC_INVOICE_STATUS[] getAllOrderedById(Connection conn) throws SQLException
    {
        ResultSet res = conn.createStatement().executeQuery("SELECT "
        		+ _CHSC_INVOICE_STATUS.getSelectListS()
        		+ " FROM CHSC_INVOICE_STATUS "
        		+ " ORDER BY StatusID ASC");

        Vector list = new Vector();
        while (res.next())
            list.add(new CHSC_INVOICE_STATUS(res));
        close(res);

        CHSC_INVOICE_STATUS[] result = new CHSC_INVOICE_STATUS[list.size()];
        for (int nIndex = 0; nIndex < result.length; nIndex++)
            result[nIndex] = (CHSC_INVOICE_STATUS) list.get(nIndex);
        return result;
    }

    public static CHSC_INVOICE_STATUS[] getClosedStatuses(Connection conn) throws SQLException
    {
        CHSC_INVOICE_STATUS is = null;
        ResultSet res = conn.createStatement().executeQuery("SELECT "
        		+ _CHSC_INVOICE_STATUS.getSelectListS()
        		+ " FROM CHSC_INVOICE_STATUS "
        		+ " WHERE CLOSED = 'Y'");

        Vector list = new Vector();
        while (res.next())
            list.add(new CHSC_INVOICE_STATUS(res));
        close(res);

        CHSC_INVOICE_STATUS[] result = new CHSC_INVOICE_STATUS[list.size()];
        for (int nIndex = 0; nIndex < result.length; nIndex++)
            result[nIndex] = (CHSC_INVOICE_STATUS) list.get(nIndex);
        return result;
    }

    /**
     * Picks the closed status with the lowest StatusID, or null when no status is closed.
     */
    public static CHSC_INVOICE_STATUS getAutoClosedStatuse(Connection conn) throws SQLException
    {
        CHSC_INVOICE_STATUS is = null;
        ResultSet res = conn.createStatement().executeQuery("SELECT "
        		+ _CHSC_INVOICE_STATUS.getSelectListS()
        		+ " FROM CHSC_INVOICE_STATUS "
        		+ " WHERE CLOSED = 'Y' "
        		+ " ORDER BY StatusID");
        if (res.next())
            is = new CHSC_INVOICE_STATUS(res);
        close(res);

        return is;
    }

    /**
     * Joins the IDs of closed statuses with commas, e.g. IDs 3 and 7 give "3,7". With no closed
     * status the result is null, not an empty string.
     */
    public static String getCloseStatusListString(Connection conn) throws SQLException
    {
    	String[] ids = SQL.getStringArray(conn, "SELECT StatusID "
    			+ " FROM CHSC_INVOICE_STATUS "
        		+ " WHERE CLOSED = 'Y'");
    	String strList = null;
    	for (String id: ids)
    	{
    		if (strList == null)
    			strList = id;
    		else
    			strList += "," + id;	
    	}
    	return strList;
    }
    
    /**
     * Compares each cached name with StringExtras.isEqualNULL; the first match in cache order
     * wins, and null comes back when the cache failed to load or nothing matches.
     */
    public static CHSC_INVOICE_STATUS getByName(Connection conn, String name)
    {
        initCache(conn);
        if (aCache != null)
        {
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
            {
                if (StringExtras.isEqualNULL(aCache[nIndex].getName(), name))
                    return aCache[nIndex];
            }
        }
        return null;
    }

    /**
     * Returns all rows whose StatusID equals nKeyStatusID as an array, read straight from the
     * table rather than the cache.
     */
    public static CHSC_INVOICE_STATUS[] getMatchingRows(Connection conn,
        int nKeyStatusID) throws SQLException
    {
        ResultSet res = getMatchingRowsR(conn,
                                         nKeyStatusID);
        Vector list = new Vector();
        while (res.next())
            list.add(new CHSC_INVOICE_STATUS(res));

        CHSC_INVOICE_STATUS[] result = new CHSC_INVOICE_STATUS[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            result[nIndex] = (CHSC_INVOICE_STATUS) list.get(nIndex);
        close(res);
        return result;
    }
}
