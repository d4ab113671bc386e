/*
 * Represents attachment category rows: a new category gets its ID from a sequence, and lookups go
 * through a static cache keyed by the query text. Each insert, update, save and delete runs the
 * inherited write, then clears the whole cache and reports the category ID to SyncTrigger. Lookups
 * return the cached array itself rather than a copy, so callers must not change its entries, or
 * later lookups will see the change.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_ATTACHMENT_CATEGORY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import norian.sql.query.Sequence;

public class CHSC_ATTACHMENT_CATEGORY extends _CHSC_ATTACHMENT_CATEGORY
{
    /**
     * Shared by every category object and keyed by the exact SQL text passed to loadObjects.
     */
    private static Cache<CHSC_ATTACHMENT_CATEGORY[]> cache = new Cache<CHSC_ATTACHMENT_CATEGORY[]>(CHSC_ATTACHMENT_CATEGORY.class);


    CHSC_ATTACHMENT_CATEGORY(ResultSet res) throws SQLException
    {
        set(res);
    }
    
    public CHSC_ATTACHMENT_CATEGORY(Connection conn) throws SQLException
    {
        Sequence seq = new Sequence(conn,"CHSC_ATTACHMENT_CATEGORY","CHSC_SQL_SEQUENCE");
        // Only the ID is set here; name and the other columns keep their defaults until the caller
        // fills them in.
        setCategoryID(seq.getNextValue(false));
    }

    @Override
    public String toString()
    {
        // Lists and combo boxes show the category name; it is null if no name has been set.
        return(getCategoryName());
    }

    @Override
    public void save(Connection conn) throws SQLException
    {
        // The cache is cleared only after the write succeeds; if super.save throws, the cache and
        // sync notification are skipped.
        super.save(conn);
        cache.clear();
        
        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_CATEGORY", ""+getCategoryID(), 0, 0, 2000, 2);
    }
    
    @Override
    public void insert(Connection conn) throws SQLException
    {
        super.insert(conn);
        cache.clear();

        // The last argument is 1 on insert, 2 on save and update, and 3 on delete.
        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_CATEGORY", ""+getCategoryID(), 0, 0, 2000, 1);
    }
    
    @Override
    public void update(Connection conn) throws SQLException
    {
        super.update(conn);
        cache.clear();

        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_CATEGORY", ""+getCategoryID(), 0, 0, 2000, 2);        
    }
    
    @Override
    public void delete(Connection conn) throws SQLException
    {
        super.delete(conn);
        cache.clear();

        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_CATEGORY", ""+getCategoryID(), 0, 0, 2000, 3);
    }    

    public static CHSC_ATTACHMENT_CATEGORY[] getAllRows(Connection conn) throws SQLException
    {
        String strQuery = 
              " SELECT " + getSelectListS()
            + " FROM CHSC_ATTACHMENT_CATEGORY "
            + " ORDER BY CategoryName ASC "
            ;
        
        
         return(loadObjects(conn, strQuery));        
    }// getAllRows
    

    public static CHSC_ATTACHMENT_CATEGORY getCategory(Connection conn, int nKeyCategoryID) throws SQLException
    {
        String strQuery = 
              " SELECT " + getSelectListS()
            + " FROM CHSC_ATTACHMENT_CATEGORY "
            + " WHERE CategoryID = " + quote(nKeyCategoryID)
            + " ORDER BY CategoryName ASC "
            ;
        
        CHSC_ATTACHMENT_CATEGORY cat = null;
        CHSC_ATTACHMENT_CATEGORY[] a = loadObjects(conn, strQuery);
        // Exactly one row is required; zero or duplicate IDs give null.
        if (a != null && a.length == 1)
        {
            cat = a[0];
        }
        return cat;
        
    }// getCategory..
    

    public static CHSC_ATTACHMENT_CATEGORY getCategoryByName(Connection conn, String strCategoryName) throws SQLException
    {
        String strQuery = 
              " SELECT " + getSelectListS()
            + " FROM CHSC_ATTACHMENT_CATEGORY "
            + " WHERE CategoryName = " + quote(strCategoryName)
            + " ORDER BY CategoryName ASC "
            ;
        
        CHSC_ATTACHMENT_CATEGORY cat = null;
        CHSC_ATTACHMENT_CATEGORY[] a = loadObjects(conn, strQuery);
        if (a != null && a.length == 1)
        {
            cat = a[0];
        }
        return cat;
        
    }// getCategoryByName
    


    public static CHSC_ATTACHMENT_CATEGORY[] loadObjects(Connection conn, String strQuery) throws SQLException
    {
        // A cache hit returns without touching the connection.
        CHSC_ATTACHMENT_CATEGORY a[] = cache.get(strQuery);

        if(a == null)
        {
            Vector v = new Vector();

            try(Statement stmt = conn.createStatement();
                ResultSet res = stmt.executeQuery(strQuery))
            {
                while(res.next())
                    v.add(new CHSC_ATTACHMENT_CATEGORY(res));
            }
            a = new CHSC_ATTACHMENT_CATEGORY[v.size()];
            for(int nIndex = 0; nIndex < v.size(); nIndex ++)
                a[nIndex] = (CHSC_ATTACHMENT_CATEGORY) v.get(nIndex);
            // Empty results are cached as well, so a lookup for a missing name keeps returning
            // nothing until a write clears the cache; a query that throws is never cached.
            cache.put(strQuery,a);

        }
        return(a);
    } //  loadObjects




}
