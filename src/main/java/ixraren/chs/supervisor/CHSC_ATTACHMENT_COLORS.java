/*
 * Represents attachment color rows, following the same pattern as the categories: a
 * sequence-assigned ID, a static cache keyed by query text, and a cache clear plus SyncTrigger
 * notification after every write. It also defines the pseudo column DB_COL_Color, through which
 * the generic get and set read and write all three color components as one "R;G;B" string. The
 * cached array is returned without copying, so callers share it.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;

import ixraren.chs.data._CHSC_ATTACHMENT_COLORS;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import norian.sql.query.Sequence;

public class CHSC_ATTACHMENT_COLORS extends _CHSC_ATTACHMENT_COLORS
{
    /**
     * Public, so code outside this class can read or clear it directly; each write here clears it
     * whole.
     */
    public static Cache<CHSC_ATTACHMENT_COLORS[]> cache = new Cache<CHSC_ATTACHMENT_COLORS[]>(CHSC_ATTACHMENT_COLORS.class);

    // pseudo column holding the color as "R;G;B"
    public static final int DB_COL_Color = -1;


    @Override
    public void set(int n, String str)
    {
        if(n == DB_COL_Color)
        {
            try
            {
                // "12;200;7" sets R=12, G=200 and B=7, and any tokens after the third are ignored.
                StringTokenizer st = new StringTokenizer(str, ";");
                super.setColorValueR(Integer.parseInt(st.nextToken()));
                super.setColorValueG(Integer.parseInt(st.nextToken()));
                super.setColorValueB(Integer.parseInt(st.nextToken()));
            }
            catch(Exception ex)
            {
                // Bad input is only logged, and components set before the failure remain: "12;x;7"
                // leaves R at 12 and G and B unchanged.
                Debug.log(ex);
            }
        }
        else
        {
            // Every other column number is handled by the inherited setter.
            super.set(n, str);
        }
    }

    @Override
    public String get(int n)
    {
        if(n == DB_COL_Color)
        {
            // Produces the same "R;G;B" form that set parses, so get followed by set round-trips
            // the color.
            return(getColorValueR() + ";" + getColorValueG() + ";" + getColorValueB());
        }
        else
        {
            return(super.get(n));
        }
    }

    @Override
    public void save(Connection conn) throws SQLException
    {
        super.save(conn);
        // The cache is cleared only after the inherited save succeeds, so later lookups see the
        // new row.
        cache.clear();

        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_COLORS", ""+getColorID(), 0, 0, 2000, 2);
    }

    @Override
    public void insert(Connection conn) throws SQLException
    {
        super.insert(conn);
        cache.clear();

        // The last argument is 1 on insert, 2 on save and update, and 3 on delete, as in the
        // category class.
        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_COLORS", ""+getColorID(), 0, 0, 2000, 1);
    }

    @Override
    public void update(Connection conn) throws SQLException
    {
        super.update(conn);
        cache.clear();

        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_COLORS", ""+getColorID(), 0, 0, 2000, 2);
    }

    @Override
    public void delete(Connection conn) throws SQLException
    {
        super.delete(conn);
        cache.clear();

        SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_COLORS", ""+getColorID(), 0, 0, 2000, 3);
    }

    @Override
    public String toString()
    {
        // Display text is the color name; it is null if no name has been set.
        return(getColorName());
    }
    
    CHSC_ATTACHMENT_COLORS(ResultSet res) throws SQLException
    {
        set(res);
    }
    
    public CHSC_ATTACHMENT_COLORS(Connection conn) throws SQLException
    {
        Sequence seq = new Sequence(conn,"CHSC_ATTACHMENT_COLORS","CHSC_SQL_SEQUENCE");
        // Draws the new ID from the "CHSC_ATTACHMENT_COLORS" counter; the remaining columns are
        // left for the caller to set.
        setColorID(seq.getNextValue(false));
    }    
    
    public static CHSC_ATTACHMENT_COLORS[] getAllRows(Connection conn) throws SQLException
    {
        String strQuery = 
              " SELECT " + getSelectListS()
            + " FROM CHSC_ATTACHMENT_COLORS "
            + " ORDER BY ColorName ASC "
            ;
        CHSC_ATTACHMENT_COLORS a[] = loadObjects(conn, strQuery);
        return(a);
    }    

    public static CHSC_ATTACHMENT_COLORS getColor(Connection conn, int nKeyColorID) throws SQLException
    {
        CHSC_ATTACHMENT_COLORS color = null;
        
        String strQuery = 
              " SELECT " + getSelectListS()
            + " FROM CHSC_ATTACHMENT_COLORS "
            + " WHERE ColorID = " + quote(nKeyColorID)
            ;
        CHSC_ATTACHMENT_COLORS a[] = loadObjects(conn, strQuery);
        // Exactly one row is required; zero or duplicate IDs give null.
        if (a != null && a.length == 1)
        {
            color = a[0];
        }
        
        return color;
    }




    public static CHSC_ATTACHMENT_COLORS getColorByName(Connection conn, String strColorName) throws SQLException
    {
        CHSC_ATTACHMENT_COLORS color = null;

        String strQuery =
                " SELECT " + getSelectListS()
                + " FROM CHSC_ATTACHMENT_COLORS "
                + " WHERE ColorName = " + quote(strColorName)
                ;
        CHSC_ATTACHMENT_COLORS a[] = loadObjects(conn, strQuery);
        if (a != null && a.length == 1)
        {
            color = a[0];
        }
        
        return color;
    }





    public static CHSC_ATTACHMENT_COLORS[] loadObjects(Connection conn, String strQuery) throws SQLException
    {
    
        // A cache hit returns the shared array without running the query.
        CHSC_ATTACHMENT_COLORS[] a = cache.get(strQuery);

        if(a == null)
        {
            ResultSet res = conn.createStatement().executeQuery(strQuery);

            Vector v = new Vector();

            while(res.next())
                v.add(new CHSC_ATTACHMENT_COLORS(res));

            // The result set is closed once all rows have been turned into objects.
            close(res);
            a = new CHSC_ATTACHMENT_COLORS[v.size()];
            for(int nIndex = 0; nIndex < v.size(); nIndex ++)
                a[nIndex] = (CHSC_ATTACHMENT_COLORS) v.get(nIndex);
            // Empty results are cached too and stay cached until the next write clears the cache.
            cache.put(strQuery,a);

        }
        return(a);

    } //  loadObjects



}
