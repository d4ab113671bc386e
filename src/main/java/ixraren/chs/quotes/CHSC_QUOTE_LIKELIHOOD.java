package ixraren.chs.quotes;

import ixraren.chs.data._CHSC_QUOTE_LIKELIHOOD;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <pre>
 * The CHSC_QUOTE_LIKELIHOOD class represents likelihood of the Quote being accepted
 *
 * PUBLIC INTERFACE FOR CHSC_QUOTE_LIKELIHOOD
 * ---------------------------------------------------------
 * public int getLikelihoodID ();
 * public String getDescription();
 * public static CHSC_QUOTE_LIKELIHOOD[] getAll(Connection conn) throws SQLException
 * public static CHSC_QUOTE_LIKELIHOOD[] getAllOrderedById(Connection conn) throws SQLException
 * public static CHSC_QUOTE_LIKELIHOOD getByLikelihoodID(Connection conn,int nLikelihoodID) throws SQLException
 * </pre>
 */
public class CHSC_QUOTE_LIKELIHOOD extends _CHSC_QUOTE_LIKELIHOOD
{
    /**
     * clear(null) resets all fields before use.
     */
    public CHSC_QUOTE_LIKELIHOOD() throws SQLException
    {
       this.clear(null);
    }

    /**
     * This constructor effectively parses a line from the select list
     * returned by queries used in the getAll methods
     */
    public CHSC_QUOTE_LIKELIHOOD(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * <pre>
     * This method returns LikelihoodID value for this CHSC_QUOTE_LIKELIHOOD
     * </pre>
     *
     * @return LikelihoodID value for this CHSC_QUOTE_LIKELIHOOD.
     */
    public int getLikelihoodID ()
    {
        // LikelihoodID is held as text; an empty or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(get("LikelihoodID"));
    }


    /**
     * <pre>
     * This method returns Description value for this CHSC_QUOTE_LIKELIHOOD
     * </pre>
     *
     * @return Description value for this CHSC_QUOTE_LIKELIHOOD.
     */
    public String getDescription()
    {
        return get("Description");
    }


    /**
     * Shared by every caller. Null means "not loaded"; a successfully loaded empty table is a
     * zero-length array and is not reloaded.
     */
    private static CHSC_QUOTE_LIKELIHOOD[] aCache = null;
    static void initCache(Connection conn)
    {
        if (aCache == null)
        {
            try
            {
                // On SQLException the cache stays null, so the next lookup tries again.
                aCache = CHSC_QUOTE_LIKELIHOOD.getAll(conn);
            }
            catch (SQLException ex)
            {
                Debug.log(ex);
            }
        }
    }

    /**
     * Gets all rows from the DB table for this CHSC_QUOTE_LIKELIHOOD.
     *
     * @return all the rows from the DB for this CHSC_QUOTE_LIKELIHOOD.
     */
    public static CHSC_QUOTE_LIKELIHOOD[] getAll(Connection conn) throws SQLException
    {
        ResultSet res = getAllRowsR(conn);
        Vector v = new Vector();
        while (res.next())
        {
            v.add(new CHSC_QUOTE_LIKELIHOOD(res));
        }
        close(res);
        CHSC_QUOTE_LIKELIHOOD[] arr = new CHSC_QUOTE_LIKELIHOOD[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            arr[nIndex] = (CHSC_QUOTE_LIKELIHOOD) v.get(nIndex);
        }
        return arr;
    }
    /**
     * Gets all rows from the DB table for this CHSC_QUOTE_LIKELIHOOD, ordered by LikelihoodID.
     *
     * @return all the rows from the DB for this CHSC_QUOTE_LIKELIHOOD.
     */
    public static CHSC_QUOTE_LIKELIHOOD[] getAllOrderedById(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        // Not cached, unlike getByLikelihoodID; each call queries the table in ascending id order.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + " ORDER BY LikelihoodID ASC";
        ResultSet res = stmt.executeQuery(strQuery);
        Vector v = new Vector();
        while (res.next())
        {
            v.add(new CHSC_QUOTE_LIKELIHOOD(res));
        }
        close(res);
        CHSC_QUOTE_LIKELIHOOD[] arr = new CHSC_QUOTE_LIKELIHOOD[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            arr[nIndex] = (CHSC_QUOTE_LIKELIHOOD) v.get(nIndex);
        }
        return arr;
    }
    /**
     * Returns the cached likelihood with the given id.
     *
     * @param conn - DB connection to use
     * @param nLikelihoodID - LikelihoodID of the row to retrieve.
     * @return the row with given LikelihoodID, or null if none.
     * @exception  SQLException  Thrown from the method.
     */
    public static CHSC_QUOTE_LIKELIHOOD getByLikelihoodID(Connection conn,int nLikelihoodID)throws SQLException
    {
      // Only the first successful load uses conn; later calls read the cache and ignore conn.
      initCache(conn);
      if (aCache!=null)
      {
         for (int nIndex = 0; nIndex < aCache.length; nIndex ++)
         {
            // Linear scan; with duplicate ids the first row wins.
            if ((aCache[nIndex].getLikelihoodID ())==nLikelihoodID)
               return aCache[nIndex]; // a consistant database does not require that we optimize out a second search.
         }
      }
      // Null both when the id is absent and when the cache could not be loaded.
      return null;
    }

    /**
    *  Saves this CHSC_QUOTE_LIKELIHOOD.
    *  This is here in case the codetable is
    *  edited, so that the cache is told to refresh.
    *
    * @param conn - DB connection to use to perform the operation.
    *
    * @exception SQLException
    */
   @Override
   public void save(Connection conn) throws SQLException
   {
      // Cleared before saving, so the next lookup reloads even if the save throws.
      aCache=null;
      super.save(conn);
   }

}
