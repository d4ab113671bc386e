/*
 * Reads and saves contact rows of the `CHSC_QUOTECONTACT` table, with all rows keyed by DBID and
 * QUOTEID. The static finders build a SELECT from `getSelectListS` and the quoted key values, and
 * execute it on a plain `Statement`. They wrap each row through the `ResultSet` constructor and
 * release the result through the inherited `close`. The finders look up contacts by quote, by
 * quote and role, and by quote and distributor. A new contact copies its key from the quote it is
 * built for.
 */
package ixraren.chs.quotes;

import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.data._CHSC_QUOTECONTACT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Quote contact
 */

public class CHSC_QUOTECONTACT extends _CHSC_QUOTECONTACT
{
  /**
   * The key is copied from the quote so the new contact belongs to it before it is saved; other
   * fields keep the base class defaults.
   */
  public CHSC_QUOTECONTACT(_CHSC_QUOTE quote) throws SQLException
  {
    super();
    setDBID(quote.getDBID());
    setQuoteID(quote.getQuoteID());
  }

  /**
   * `set(res)` reads the current row, so the caller must already have advanced `res` with `next`.
   */
  CHSC_QUOTECONTACT(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * Retrieve quote contacts for quote
   *
   * @param conn open connection
   * @param strKeyDBID company to which the quote belongs
   * @param nKeyQuoteID quote to read
   * @return contacts of the quote, ordered by sequence
   * @throws SQLException
   */

  public static CHSC_QUOTECONTACT[] getQuoteContacts(Connection conn,String
    strKeyDBID,int nKeyQuoteID) throws SQLException
  {
    Statement stmt=conn.createStatement();
    // The same inherited `quote` helper formats both the string key and the int key.
    String strQuery="SELECT "+getSelectListS()+" FROM CHSC_QUOTECONTACT "
      +" WHERE DBID = "+quote(conn,strKeyDBID)+" AND QUOTEID = "+
      quote(conn,nKeyQuoteID)+" ORDER BY sequence ";
    ResultSet res=stmt.executeQuery(strQuery);
    Vector list=new Vector();
    // A `Vector` collects rows because their count is unknown. The rows are then copied into a
    // typed array, which is empty, not null, when no row matches.
    while (res.next())
      list.add(new CHSC_QUOTECONTACT(res));
    close(res);
    CHSC_QUOTECONTACT[] contacts=new CHSC_QUOTECONTACT[list.size()];
    for (int nIndex=0;nIndex<list.size();nIndex++)
    {
      contacts[nIndex]=(CHSC_QUOTECONTACT)list.get(nIndex);
    }
    return contacts;
  }
  /**
   * `nKeyPOID` is compared with the QUOTEID column. The contact with the lowest sequence for the
   * role is returned, or null when none exists.
   */
  public static CHSC_QUOTECONTACT getQuoteRole(Connection conn, String strKeyDBID,int nKeyPOID,String strRole)throws SQLException
  {
      CHSC_QUOTECONTACT cnt=null;
      Statement stmt=conn.createStatement();
      String strQuery="SELECT "+getSelectListS()+" FROM CHSC_QUOTECONTACT "
          +" WHERE DBID = "+quote(conn,strKeyDBID)+" AND QUOTEID = "+
          quote(conn,nKeyPOID)+" AND ROLE = "+quote(conn,strRole)+" ORDER BY SEQUENCE ";
      ResultSet res=stmt.executeQuery(strQuery);
      if (res.next())
          cnt=new CHSC_QUOTECONTACT(res);
      
      close(res);
      return cnt;
  }
  public void save(Connection conn) throws SQLException
  {
      super.save(conn);
  }

      /**
       * This query has no ORDER BY, so when several rows match, which one comes first depends on
       * the database.
       */
      public static CHSC_QUOTECONTACT getQuoteContact(Connection conn,String strKeyDBID,int nKeyQuoteID,String strDistributorID) throws SQLException
  {
      CHSC_QUOTECONTACT ct=null;
      Statement stmt=conn.createStatement();
      String strQuery="SELECT "+getSelectListS()+" FROM CHSC_QUOTECONTACT "
       +" WHERE DBID = "+quote(conn,strKeyDBID)+" AND QUOTEID = "+
      quote(conn,nKeyQuoteID)+" AND DISTRIBUTORID = "+quote(conn,strDistributorID);
      ResultSet res=stmt.executeQuery(strQuery);
      if (res.next())
          ct=new CHSC_QUOTECONTACT(res);
      close(res);
      return ct;
  }
     /**
      * The filter is the same as in `getQuoteContact`, but every matching row is returned,
      * unordered. The result is an empty array when nothing matches.
      */
     public static CHSC_QUOTECONTACT[] getQuoteContacts(Connection conn,String strKeyDBID,int nKeyQuoteID,String strDistributorID) throws SQLException
  {
      CHSC_QUOTECONTACT ct=null;
      Statement stmt=conn.createStatement();
      String strQuery="SELECT "+getSelectListS()+" FROM CHSC_QUOTECONTACT "
       +" WHERE DBID = "+quote(conn,strKeyDBID)+" AND QUOTEID = "+
      quote(conn,nKeyQuoteID)+" AND DISTRIBUTORID = "+quote(conn,strDistributorID);
      ResultSet res=stmt.executeQuery(strQuery);
      
      
      Vector list=new Vector();
    while (res.next())
      list.add(new CHSC_QUOTECONTACT(res));
    close(res);
    CHSC_QUOTECONTACT[] contacts=new CHSC_QUOTECONTACT[list.size()];
    for (int nIndex=0;nIndex<list.size();nIndex++)
    {
      contacts[nIndex]=(CHSC_QUOTECONTACT)list.get(nIndex);
    }
    return contacts;
      
      
      
  }
    public void setDistributorID(String strDistributorID) {
        super.setDistributorID(strDistributorID);
    }
  
}
