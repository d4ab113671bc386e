/*
 * Wraps freight class rows, identified by their freight class text. A static cache of all rows,
 * loaded on first use, backs the combo-box models, while getAll and getFreightClass read straight
 * from the database. The cache loads through DBLogin; if loading fails, the error is logged and
 * the cache stays null. save empties the cache so the next model rebuilds it.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_FREIGHT_CLASS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_FREIGHT_CLASS extends _CHSC_FREIGHT_CLASS
{
    public boolean isBlank() { return getFreightClass()==null||getFreightClass().length()==0; }
    
    /**
     * Equal to a String holding the same freight class text, or to another instance with the same
     * freight class; any other object is unequal.
     */
    public boolean equals(Object o)
    {
        if (o instanceof String)
            return getFreightClass().equals(o);
            
        if (o instanceof CHSC_FREIGHT_CLASS)
        {
            CHSC_FREIGHT_CLASS st = (CHSC_FREIGHT_CLASS)o;
            return getFreightClass().equals(st.getFreightClass());
        }
        return false;
    }
        
    public String toString() { return getFreightClass();  }

    public static JComboBoxArrayModel getNewModel() 
    {
        initCache();
        return new JComboBoxArrayModel(aCache);
    }

    public static JComboBoxArrayModel getNewModel(String firstItem) 
    {
        initCache();
        return new JComboBoxArrayModel(firstItem,aCache);
    }

    /**
     * Dropping the cache first makes the next model include the saved row.
     */
    public void save(Connection conn) throws SQLException
    {
        aCache=null;              
        super.save(conn);
    }

    private static CHSC_FREIGHT_CLASS[] aCache=null;

    /**
     * Errors are logged rather than thrown, so getNewModel builds its model over a null array when
     * loading fails.
     */
    static void initCache() 
    {
        if (aCache==null)
        {
            try
            {
                aCache=CHSC_FREIGHT_CLASS.getAll(DBLogin.getAnyConnection());
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }
    }

    CHSC_FREIGHT_CLASS(ResultSet res) throws SQLException
    {
        set(res);
    }

    CHSC_FREIGHT_CLASS() throws SQLException
    {
    }

    public static  CHSC_FREIGHT_CLASS[] getAll(Connection conn) throws SQLException
    {
        ResultSet      res = getAllRowsR(conn);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_FREIGHT_CLASS(res));
        close(res);

        CHSC_FREIGHT_CLASS array[]= new CHSC_FREIGHT_CLASS[v.size()];
        for (int nIndex=0;nIndex<v.size();nIndex++)
            array[nIndex]=(CHSC_FREIGHT_CLASS)v.get(nIndex);

        return array;
    }


    /**
     * Returns only the first matching row, or null when no row matches the key; the result set is
     * closed before returning.
     */
    public static CHSC_FREIGHT_CLASS getFreightClass(Connection conn, String strKeyFreightClass) throws SQLException
    {
        CHSC_FREIGHT_CLASS fc = null;

        ResultSet      res = getMatchingRowsR(conn,strKeyFreightClass);
        Vector v = new Vector();
        if (res.next())
            fc= new CHSC_FREIGHT_CLASS(res);
        close(res);

        return fc;
    }
    
};
