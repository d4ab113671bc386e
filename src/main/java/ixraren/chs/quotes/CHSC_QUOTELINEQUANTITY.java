package ixraren.chs.quotes;

import ixraren.chs.data._CHSC_QUOTELINE;
import ixraren.chs.data._CHSC_QUOTELINEQUANTITY;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * CHSC_QUOTELINEQUANTITY.java
 *
 * This is the mapping of quote lines to order quantities that were found on
 * a distributors quote.
 *
 */

public class CHSC_QUOTELINEQUANTITY extends _CHSC_QUOTELINEQUANTITY
{
   /**
    * package level constructor from a result set
    */
   CHSC_QUOTELINEQUANTITY(ResultSet res) throws SQLException
   {
      set(res);
   }

   /**
    * create a new object
    * @param strDBID the DBID of the database this object is created on
    * @param nQuoteID the ID of the quote this object is in
    */
   public CHSC_QUOTELINEQUANTITY(String strDBID, int nQuoteID) throws SQLException
   {
     // Only the key columns DBID and QuoteID are set here; line, distributors and quantity are
     // left for the caller.
     setDBID(strDBID);
     setQuoteID(nQuoteID);
   }


   /**
    * creates a new object
    * @param line the quote line of interest
    * @param strDistributorID1 the distributor that built the quote
    * @param strDistributorID2 the distributor that gave the quote
    * @param nQuantity the quantity of the quote that is for this distributor2
    */
   public CHSC_QUOTELINEQUANTITY(_CHSC_QUOTELINE line, String strDistributorID1,
                                 String strDistributorID2,
                                 BigDecimal nQuantity) throws SQLException
   {
      // "(direct)" is the stored value for a missing second distributor. The lookup and delete
      // methods map a blank key to the same value, so they find these rows.
      if (StringExtras.isBlankNULL(strDistributorID2))
      {
         strDistributorID2 = "(direct)";
      }
      setDBID(line.getDBID());
      setQuoteID(line.getQuoteID());
      setLineNumber(line.getLineUID());
      setDistributorID1(strDistributorID1);
      setDistributorID2(strDistributorID2);
      // a set quantity code other than "K" takes the line's base quantity
      String quantityCode = line.getQuantityCode();
      if (quantityCode != null && quantityCode.trim().length() != 0 &&
           !quantityCode.equals("K"))
      {
        setQuantity(line.getBaseQuantity());
      }
      else
      {
        // A null, blank or "K" quantity code keeps the quantity passed in. For example, code "K"
        // stores nQuantity, while any other code stores the line's base quantity.
        setQuantity(nQuantity);
      }
   }

   /**
    * automatically put an '(direct)' in for null table value.
    * @param strDistributorID2 the distributorID2 for this table cell
    */
   @Override
   public void setDistributorID2(String strDistributorID2)
   {
     // Every call through this setter, including from the constructors, stores "(direct)" in place
     // of null or blank.
     if (StringExtras.isBlankNULL(strDistributorID2))
     {
       super.setDistributorID2("(direct)");
     }
     else
     {
       super.setDistributorID2(strDistributorID2);
     }
   }

   /**
    * creates a new quote line quantity object from an existing one
    */
   public CHSC_QUOTELINEQUANTITY(CHSC_QUOTELINEQUANTITY qlq) throws SQLException
   {
     // Copies all key columns and the quantity, so the new object has the same key as the source.
     setDBID(qlq.getDBID());
     setQuoteID(qlq.getQuoteID());
     setLineNumber(qlq.getLineNumber());
     setDistributorID1(qlq.getDistributorID1());
     setDistributorID2(qlq.getDistributorID2());
     setQuantity(qlq.getQuantity());
   }


   /**
    * sets the quantity through the base class
    */
   @Override
   public void setQuantity(BigDecimal bd)
   {
     super.setQuantity(bd);
   }

   /**
    * gets the quote quantities for the quote, optionally limited to the given
    * distributors. A blank second distributor means '(direct)'.
    */
   public static CHSC_QUOTELINEQUANTITY[] getQuoteQuantities(Connection conn,
     String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID1,
     String strKeyDistributorID2) throws SQLException
   {
     Statement stmt = conn.createStatement();
     // A blank second distributor becomes "(direct)", so the DistributorID2 filter below is always
     // added. This overload therefore never returns rows for every second distributor; use the
     // three-argument overload for that.
     if (StringExtras.isBlankNULL(strKeyDistributorID2))
     {
       strKeyDistributorID2 = "(direct)";
     }
     String strQuery =
         "SELECT " + getSelectListS() +
         " FROM CHSC_QUOTELINEQUANTITY" +
         " WHERE DBID = " + quote(strKeyDBID) +
         " AND QUOTEID = " + quote(nKeyQuoteID);

     // A blank first distributor omits this filter and matches rows built by any distributor.
     if (!StringExtras.isBlankNULL( strKeyDistributorID1))
     {
       strQuery = strQuery +
                  " AND DistributorID1 = " + quote(strKeyDistributorID1);
     }
     if (!StringExtras.isBlankNULL( strKeyDistributorID2))
     {
       strQuery = strQuery +
                   " AND DistributorID2 = " + quote(strKeyDistributorID2);
     }

     ResultSet res = stmt.executeQuery(strQuery);

     //build the results
     Vector rows = new Vector();
     while (res.next())
     {
         rows.add(new CHSC_QUOTELINEQUANTITY(res));
     }
     close(res);

     //build the answer out of the vector for this class
     CHSC_QUOTELINEQUANTITY[] result =
         new CHSC_QUOTELINEQUANTITY[rows.size()];
     for (int nIndex = 0; nIndex < result.length; nIndex++)
     {
        result[nIndex] = (CHSC_QUOTELINEQUANTITY) rows.get(nIndex);
     }

     return result;
   }

   /**
    * gets all quote quantities for the quote
    */
   public static CHSC_QUOTELINEQUANTITY[] getQuoteQuantities(Connection conn,
     String strKeyDBID, int nKeyQuoteID) throws SQLException
   {
     Statement stmt = conn.createStatement();
     // Ordered by the distributor pair so the rows of one pair come back next to each other.
     String strQuery =
         "SELECT " + getSelectListS() +
         " FROM CHSC_QUOTELINEQUANTITY" +
         " WHERE DBID = " + quote(strKeyDBID) +
         " AND QUOTEID = " + quote(nKeyQuoteID) +
         " ORDER BY DISTRIBUTORID1, DISTRIBUTORID2 ";

     ResultSet res = stmt.executeQuery(strQuery);

     //build the results
     Vector rows = new Vector();
     while (res.next())
     {
         rows.add(new CHSC_QUOTELINEQUANTITY(res));
     }
     close(res);

     //build the answer out of the vector for this class
     CHSC_QUOTELINEQUANTITY[] result =
         new CHSC_QUOTELINEQUANTITY[rows.size()];
     for (int nIndex = 0; nIndex < result.length; nIndex++)
     {
        result[nIndex] = (CHSC_QUOTELINEQUANTITY) rows.get(nIndex);
     }

     return result;
   }

   /**
    * remove the quote quantity data
    */
   public static void removeQuoteLineQuantities(Connection conn,
     String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID1,
     String strKeyDistributorID2) throws SQLException
   {
     String strQuery = " DELETE FROM CHSC_QUOTELINEQUANTITY " +
                       " WHERE DBID = " + quote(strKeyDBID) +
                       " AND QuoteID = " + nKeyQuoteID;
     if (!StringExtras.isBlankNULL( strKeyDistributorID1))
     {
       strQuery = strQuery +
                  " AND DistributorID1 = " + quote(strKeyDistributorID1);
     }
     // Unlike DistributorID1, the DistributorID2 filter is always applied. A blank key deletes
     // only the "(direct)" rows, not every second distributor.
     if (StringExtras.isBlankNULL( strKeyDistributorID2))
     {
       strKeyDistributorID2 = "(direct)";
     }
     strQuery = strQuery +
                  " AND DistributorID2 = " + quote(strKeyDistributorID2);
     Statement stmt = conn.createStatement();
     stmt.execute(strQuery);
     stmt.close();
   }

}
