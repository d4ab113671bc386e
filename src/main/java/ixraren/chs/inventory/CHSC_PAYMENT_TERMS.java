/*
 * Wraps payment terms rows, shown by their terms text, and caches all rows in a static array
 * loaded on first use for combo-box models. Loading uses a connection from DBLogin; a failure is
 * logged and leaves the cache null, so the next call tries again. save empties the cache before
 * writing, while getAll and getMatchingRows read straight from the database without touching the
 * cache.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_PAYMENT_TERMS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PAYMENT_TERMS extends _CHSC_PAYMENT_TERMS
{
    /**
     * Blank means the terms text is null or empty.
     */
    public boolean isBlank() { return getTerms()==null||getTerms().length()==0; }
    
    public String toString() { return getTerms();  }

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

    public void save(Connection conn) throws SQLException
    {
        aCache=null;              
        super.save(conn);
    }

    private static CHSC_PAYMENT_TERMS[] aCache=null;

    /**
     * Loads only while the cache is null, so after a successful load every model shares the same
     * array until save resets it.
     */
    static void initCache() 
    {
        if (aCache==null)
        {
            try
            {
                aCache=CHSC_PAYMENT_TERMS.getAll(DBLogin.getAnyConnection());
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }
    }

    CHSC_PAYMENT_TERMS(ResultSet res) throws SQLException
    {
        set(res);
    }

    CHSC_PAYMENT_TERMS() throws SQLException
    {
    }

    public static  CHSC_PAYMENT_TERMS[] getAll(Connection conn) throws SQLException
    {
        ResultSet      res = getAllRowsR(conn);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_PAYMENT_TERMS(res));
        close(res);

        CHSC_PAYMENT_TERMS array[]= new CHSC_PAYMENT_TERMS[v.size()];
        for (int nIndex=0;nIndex<v.size();nIndex++)
            array[nIndex]=(CHSC_PAYMENT_TERMS)v.get(nIndex);

        return array;
    }

    /**
     * Collects every row whose key equals the given terms text into a typed array, which is
     * zero-length when none match.
     */
    public static  CHSC_PAYMENT_TERMS[] getMatchingRows(Connection conn, String strKeyTerms) throws SQLException
    {
        ResultSet      res = getMatchingRowsR(conn,strKeyTerms);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_PAYMENT_TERMS(res));
        close(res);

        CHSC_PAYMENT_TERMS array[]= new CHSC_PAYMENT_TERMS[v.size()];
        for (int nIndex=0;nIndex<v.size();nIndex++)
            array[nIndex]=(CHSC_PAYMENT_TERMS)v.get(nIndex);

        return array;
    }
    
};
