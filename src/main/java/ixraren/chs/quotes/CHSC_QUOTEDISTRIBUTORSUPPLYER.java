package ixraren.chs.quotes;

import ixraren.chs.data._CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * used to store distributor supplier information for distributors that don't
 * quote within our application
 */

public class CHSC_QUOTEDISTRIBUTORSUPPLYER extends _CHSC_QUOTEDISTRIBUTORSUPPLYER
{
   /**
    * constructs a new object for persistance
    * @param qd - the base quote distributor that this supplier applies to
    * @param strDistributorID - the distributor that quoted the order
    */
   public CHSC_QUOTEDISTRIBUTORSUPPLYER(CHSC_QUOTEDISTRIBUTOR qd,
                                        String strDistributorID) throws SQLException
   {
     // Called before the key setters so that nothing it resets can overwrite the DBID, quote and
     // distributor values set below.
     clear(null);
     setDBID(qd.getDBID());
     setQuoteID(qd.getQuoteID());
     // DistributorID1 is the base quote distributor's DR code and DistributorID2 is the supplier
     // passed in, so one row links a distributor to the supplier it quoted through.
     setDistributorID1(qd.getDRCode());
     setDistributorID2(strDistributorID);
   }

   /**
    * constructs a new object for persistance
    * @param strDBID - the DB the object is created from
    * @param nQuoteID - the quote that this object is in
    * @param dist1 - the distributor that this quote applies to
    * @param dist2 - the distributor being used for the quote
    */
   public CHSC_QUOTEDISTRIBUTORSUPPLYER(String strDBID, int nQuoteID,
                                        CHSC_DISTRIBUTORS dist1,
                                        CHSC_DISTRIBUTORS dist2) throws SQLException
   {
      clear(null);

      setDBID(strDBID);
      setQuoteID(nQuoteID);
      setDistributorID1(dist1.getDistributorID());
      setDistributorID2(dist2.getDistributorID());
   }

   /**
    * creates a quote distributor supplier object from a result set.
    * package level of access to signify something nonpublic
    * @param res a result set of rows matching the getMatchingRowsR query
    * @throws java.sql.SQLException
    */
   CHSC_QUOTEDISTRIBUTORSUPPLYER(ResultSet res) throws SQLException
   {
     set(res);
   }

   /**
    * removes the quote distributor supplier data
    * @param conn a live database connection
    * @param strKeyDBID the DBID of interest
    * @param nKeyQuoteID the Quote ID of the quote we want to remove
    * @param strKeyDistributorID the distributor ID of the distributor to remove (can be null)
    * @throws java.sql.SQLException
    */
   public static void removeQuoteDistributorSupplier(Connection conn,
                                            String strKeyDBID, int nKeyQuoteID,
                                            String strKeyDistributorID) throws
      SQLException
   {
      String strQuery = " DELETE FROM CHSC_QUOTEDISTRIBUTORSUPPLYER " +
         " WHERE DBID = " + quote(strKeyDBID) +
         " AND QuoteID = " +
         nKeyQuoteID;
      // A null or blank distributor ID drops the DistributorID1 filter, so every supplier row of
      // the quote in that DBID is deleted.
      if (!StringExtras.isBlankNULL(strKeyDistributorID))
      {
         strQuery = strQuery + " AND DistributorID1 = " +
            quote(strKeyDistributorID);
      }
      Statement stmt = conn.createStatement();
      stmt.execute(strQuery);
      stmt.close();
   }

   /**
    * Convenience method to check the status of a quote.
    * If the status = W, then return true.
    */
   public boolean isWinner()
   {
      // Only the exact status "W" counts as a winner. This is the same value
      // getSelectedQuoteDistributor filters on.
      return StringExtras.isEqualNULL(getStatus(), "W");
   }

   /**
    * creates a new quote distributor supplier object and puts in the array
    * @param conn a live database connection
    * @return the array of all quote distributor supplier objects
    */
   public static CHSC_QUOTEDISTRIBUTORSUPPLYER[] getAllRows(Connection conn) throws SQLException
   {
     // Reads every row of the table with no DBID or quote filter. An empty table gives a
     // zero-length array, never null.
     ResultSet res = getAllRowsR(conn);
     Vector rows = new Vector();
     while (res.next())
     {
       rows.add(new CHSC_QUOTEDISTRIBUTORSUPPLYER(res));
     }
     close(res);
     CHSC_QUOTEDISTRIBUTORSUPPLYER[] result =
       new CHSC_QUOTEDISTRIBUTORSUPPLYER[rows.size()];
     for (int nIndex = 0; nIndex < rows.size(); nIndex++)
     {
       result[nIndex] = (CHSC_QUOTEDISTRIBUTORSUPPLYER) rows.get(nIndex);
     }
     return result;
   }

   /**
    * Selects the CHSC_QUOTEDISTRIBUTORSUPPLYER row that matches the specified
    * key values
    * @param conn a live database connection
    * @param strKeyDBID the DBID of interest
    * @param nKeyQuoteID the quote ID of interest
    * @param strKeyDistributorID1 the distributor for whom the supplier is specified
    * @param strKeyDistributorID2 the supplier of interest
    */
   public static CHSC_QUOTEDISTRIBUTORSUPPLYER getQuoteDistributor(Connection
     conn, String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID1,
     String strKeyDistributorID2) throws SQLException
   {
      CHSC_QUOTEDISTRIBUTORSUPPLYER qds = null;

      ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyQuoteID,
                                       strKeyDistributorID1,
                                       strKeyDistributorID2);
      // Only the first matching row is used. Returns null when no row matches.
      if (res.next())
      {
         qds = new CHSC_QUOTEDISTRIBUTORSUPPLYER(res);
      }
      close(res);
      return qds;
   }

   /**
    * gets the selected supplier of a quote
    */
   public static CHSC_QUOTEDISTRIBUTORSUPPLYER
      getSelectedQuoteDistributor(Connection conn,
                                              String strKeyDBID,
                                              int nKeyQuoteID) throws SQLException
   {
      CHSC_QUOTEDISTRIBUTORSUPPLYER qds = null;
      Statement stmt = conn.createStatement();
      // Only winner rows with status 'W' are selected. If a quote has several, the query has no
      // ORDER BY, so which one comes back first is up to the database.
      String strQuery = "SELECT " + getSelectListS() +
                        " FROM CHSC_QUOTEDISTRIBUTORSUPPLYER " +
                        " WHERE DBID = " + quote(conn, strKeyDBID) +
                        " AND QuoteID = " + nKeyQuoteID +
                        " AND Status = 'W'";
      ResultSet res = stmt.executeQuery(strQuery);
      if (res.next())
      {
         qds = new CHSC_QUOTEDISTRIBUTORSUPPLYER(res);
      }
      close(res);
      return qds;
   }


   /**
    * gets all the supplier information for a given quote
    * @param conn a live database connection
    * @param strDBID the DBID of interest
    * @param nQuoteID the quote ID of interest
    * @return an array of quote distributor supplier objects
    */
   public static CHSC_QUOTEDISTRIBUTORSUPPLYER[] getQuoteDistributors(
     Connection conn, String strDBID, int nQuoteID) throws SQLException
   {
     // A null distributor ID is passed on so the four-argument overload does all the work.
     return getQuoteDistributors(conn, strDBID, nQuoteID, null);
   }


   /**
    * gets all the supplier information for a given quote
    * @param conn a live database connection
    * @param strKeyDBID the DBID of interest
    * @param nKeyQuoteID the quote ID of interest
    * @param strKeyDistributorID1 the distributor ID of interest
    * @return an array of quote distributor supplier objects
    */
   public static CHSC_QUOTEDISTRIBUTORSUPPLYER[] getQuoteDistributors(
     Connection conn, String strKeyDBID, int nKeyQuoteID,
     String strKeyDistributorID1) throws SQLException
   {
      // DistributorID2 is passed as null, so only DBID, quote and DistributorID1 are given as
      // keys. No matching rows gives a zero-length array.
      ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyQuoteID,
                                       strKeyDistributorID1,
                                       null /* strKeyDistributorID2 */);
      Vector rows = new Vector();
      while (res.next())
      {
         rows.add(new CHSC_QUOTEDISTRIBUTORSUPPLYER(res));
      }
      close(res);
      CHSC_QUOTEDISTRIBUTORSUPPLYER[] result =
         new CHSC_QUOTEDISTRIBUTORSUPPLYER[rows.size()];
      for (int nIndex = 0; nIndex < rows.size(); nIndex++)
      {
         result[nIndex] = (CHSC_QUOTEDISTRIBUTORSUPPLYER) rows.get(nIndex);
      }
      return result;
   }

}
