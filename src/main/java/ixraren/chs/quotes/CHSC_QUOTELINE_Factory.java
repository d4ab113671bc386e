package ixraren.chs.quotes;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;

/**
 * Creates and loads quote lines. getLinesInQuote, getHistory and getQuoteLine all build lines
 * through the overridable newCHSC_QUOTELINE methods, so a subclass installed with setFactory
 * changes what they return.
 */
public class CHSC_QUOTELINE_Factory
{
  static CHSC_QUOTELINE_Factory fact;

  public static CHSC_QUOTELINE_Factory getInstance()
  {
    // Created on first use, unless setFactory has already installed one.
    if(fact==null)
    {
      fact = new CHSC_QUOTELINE_Factory();
    }
    return fact;
  }

  /**
    * set the quote line factory
    * @param fact the CHSC_QUOTELINE_Factory
    */
  public static void setFactory(CHSC_QUOTELINE_Factory fact)
  {
    // Replaces the shared instance for every later getInstance caller. Passing null makes the next
    // getInstance create a default factory.
    CHSC_QUOTELINE_Factory.fact = fact;
  }

  /**
   * creates a new object from an existing one
   */
  public CHSC_QUOTELINE newCHSC_QUOTELINE(CHSC_QUOTELINE original) throws SQLException
  {
    return new CHSC_QUOTELINE(original);
  }

  /**
    * creates a new quote line
    * @param quote the quote that the line will eventually be added to
    * @throws java.sql.SQLException
    */
  public CHSC_QUOTELINE newCHSC_QUOTELINE(CHSC_QUOTE quote) throws SQLException
  {
    return new CHSC_QUOTELINE(quote);
  }

  /**
   * create a new quote line and loads it with the data from the source object
   *
   * the resultset passed in should be gotten from a select against the this.getSelectListS() variable
   *
   */
  public CHSC_QUOTELINE newCHSC_QUOTELINE(ResultSet res, CHSC_QUOTE quote) throws SQLException
  {
    return new CHSC_QUOTELINE(res, quote);
  }


  public Vector getLinesInQuote(Connection conn, CHSC_QUOTE quote) throws SQLException
  {
    Statement stmt = conn.createStatement();
    String strQuery =
        "SELECT " + CHSC_QUOTELINE.getSelectListS() +
        " FROM CHSC_QUOTELINE" +
        " WHERE DBID = " + CHSC_QUOTELINE.quote(quote.getDBID()) +
        " AND QUOTEID = " + CHSC_QUOTELINE.quote(quote.getQuoteID()) +
        " ORDER BY LINENUMBER ";

    ResultSet res = stmt.executeQuery(strQuery);

    //build the results
    Vector lines = new Vector();
    while (res.next())
    {
      lines.add(newCHSC_QUOTELINE(res, quote));
    }
    CHSC_QUOTELINE.close(res);

    return lines;
  }

  /**
   * get a history of quote line data for a given quote line
   * @param conn a live database connection
   * @param strKeyManufacturerID the manufacturer id to build the history for
   * @param strKeyDistributorID the distributor id that works with the manufacturer id. Put null to ignore
   * @param strPartNumber the part number in question
   * @param nLimit the number of rows to return at most
   * @throws java.sql.SQLException
   */
  public CHSC_QUOTELINE[] getHistory(Connection conn, String
                                     strKeyManufacturerID, String
                                     strKeyDistributorID, String strPartNumber,
                                     int nLimit) throws SQLException
  {
    Statement stmt = conn.createStatement();
    // make this linguistic so we can compare with like functionality
    Quote quoter = Quote.getInstance(conn);
    // Started before the query is built and ended only after all rows are read; the start and end
    // calls must stay paired around the LIKE query.
    quoter.startLiguisticCompare(conn);
    // The statement closes first; the compare then ends even if closing throws.
    try (stmt)
    {
    String strQuery =
        "SELECT " +
        CHSC_QUOTELINE.aliasSelectList(CHSC_QUOTELINE.getSelectListS(), "a") +
        " FROM CHSC_QUOTELINE a, CHSC_QUOTE b " +
        " WHERE a.MANUFACTURERID = " + quoter.quote(strKeyManufacturerID) +
	" AND a.DBID = b.DBID " +
	" AND a.QUOTEID = b.QUOTEID " ;

    // A null distributor returns lines from every quote type except 'D'. A given distributor
    // returns only 'D' quotes whose quote row has that distributor.
    if (strKeyDistributorID == null)
    {
      strQuery = strQuery +
                 " AND QUOTETYPE <> 'D' ";
    }
    else
    {
      strQuery = strQuery +
                 " AND QUOTETYPE = 'D' " +
                 " AND b.DISTRIBUTORID = " + quoter.quote(strKeyDistributorID);
    }

    if (strPartNumber != null)
    {
      // Prefix match: "ab12" becomes the pattern "AB12%", matching any part number that starts
      // with AB12.
      String strLike = strPartNumber + "%";
      strQuery = strQuery +
                 " AND PARTNUMBER " + quoter.getLIKE() + quoter.quote(strLike.toUpperCase());
    }
    // Newest quotes come first, so the limit keeps the most recent lines.
    strQuery = strQuery + " ORDER BY b.CREATEDATE DESC ";

    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList history = new ArrayList();
    // A limit of zero or less returns an empty array.
    while (res.next() && nLimit > 0)
    {
      // History lines come from many quotes, so no owning quote is attached.
      history.add(newCHSC_QUOTELINE(res, null));
      nLimit--;
    }
    CHSC_QUOTELINE.close(res);

    CHSC_QUOTELINE[] result = new CHSC_QUOTELINE[history.size()];
    for (int nIndex = 0; nIndex < history.size(); nIndex++)
    {
      result[nIndex] = (CHSC_QUOTELINE) history.get(nIndex);
    }
    return result;
    }
    finally
    {
      quoter.endLiguisticCompare(conn);
    }
  }

  /**
  * gets a given line in a quote or returns null if that line does not exist
  */
 public CHSC_QUOTELINE getQuoteLine(Connection conn, CHSC_QUOTE quote, int lineNumber) throws SQLException
 {
   // A null connection returns null instead of failing.
   if (conn == null)
   {
     return null;
   }
   Statement stmt = conn.createStatement();
   String strQuery =
       "SELECT " + CHSC_QUOTELINE.getSelectListS() +
       " FROM CHSC_QUOTELINE" +
       " WHERE DBID = " + CHSC_QUOTELINE.quote(quote.getDBID()) +
       " AND QUOTEID = " + CHSC_QUOTELINE.quote(quote.getQuoteID()) +
       " AND LINENUMBER = " + lineNumber +
       " ORDER BY LINENUMBER ";

   ResultSet res = stmt.executeQuery(strQuery);

   //build the results
   Vector lines = new Vector();
   while (res.next())
   {
     lines.add(newCHSC_QUOTELINE(res, quote));
   }
   CHSC_QUOTELINE.close(res);

   CHSC_QUOTELINE line = null;
   // Returns a line only when exactly one row matches. None, or duplicates for the same line
   // number, both give null.
   if (lines.size() == 1)
   {
     line = (CHSC_QUOTELINE) lines.get(0);
   }

   return line;
 }

}
