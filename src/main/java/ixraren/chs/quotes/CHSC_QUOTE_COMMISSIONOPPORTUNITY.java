package ixraren.chs.quotes;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_QUOTE_COMMISSIONOPPORTUNITY;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_OPPORTUNITY;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <pre>
 *  The CHSC_QUOTE_COMMISSIONOPPORTUNITY APPOINTS THIS AGENCY ON THE QUOTE
 *
 * <pre>
 * PUBLIC INTERFACE FOR CHSC_QUOTE_COMMISSIONOPPORTUNITY
 * ---------------------------------------------------------
 * public CHSC_QUOTE_COMMISSIONOPPORTUNITY(String strDBID, int nQuoteID, String strManufacturerID, String strOpportunityID);
 * public CHSC_QUOTE_COMMISSIONOPPORTUNITY(CHSC_QUOTE po,String strManufacturerID,CHSC_MANUFACTURER_OPPORTUNITY opp);
 * public boolean isBlank();
 * public void setOtherAgency(String str);
 * public void setThisAgency(String val);
 * public boolean isThisAgency();
 * public static CHSC_QUOTE_COMMISSIONOPPORTUNITY[] getQuoteOpportunities(Connection conn,String strKeyDBID,int nKeyQuoteID,String strKeyManufacturerID) throws SQLException
 * public static CHSC_QUOTE_COMMISSIONOPPORTUNITY[] getAllRows(Connection conn) throws SQLException
 * </pre>
 *
 * </pre>
* @see  ixraren.chs.supervisor.CHSC_MANUFACTURER_OPPORTUNITY
* @see  ixraren.chs.data._CHSC_QUOTE_COMMISSIONOPPORTUNITY
 */
public class CHSC_QUOTE_COMMISSIONOPPORTUNITY extends _CHSC_QUOTE_COMMISSIONOPPORTUNITY
{
    /**
     * Tests if this CHSC_QUOTE_COMMISSIONOPPORTUNITY is blank.
     *
     * @return true if the this is blank.
     */
    public boolean isBlank()
    {
       // Blank only when both agency fields are blank or null, as judged by
       // StringExtras.isBlankNULL.
       return(StringExtras.isBlankNULL(getThisAgency()) && StringExtras.isBlankNULL(getOtherAgency()));
    }

    /**
     * Reads one row at the result set's current cursor position; used by the array loaders below.
     */
    CHSC_QUOTE_COMMISSIONOPPORTUNITY(ResultSet res) throws SQLException
    {

        set(res);
    }
    /**
     * This constructor lets us set the primary key fields: DBID, QuoteID, ManufacturerID and OpportunityID.
     *
     * @param strDBID - dbid of the CHSC_QUOTE
     * @param nQuoteID quoteID of the CHSC_QUOTE
     * @param strManufacturerID id of the manufacturer
     * @param strOppertunityID of the quote opportunity.
     */
    public CHSC_QUOTE_COMMISSIONOPPORTUNITY (String strDBID, int nQuoteID, String strManufacturerID, String strOppertunityID) throws SQLException
    {
       // Sets only the four key fields. Agency and percentage fields stay at whatever the base
       // class starts with.
       this.setDBID(strDBID);
       this.setQuoteID(nQuoteID);
       this.setManufacturerID(strManufacturerID);
       this.setOpportunityID(strOppertunityID);

    }
    /**
     * This constructor allows specification of the parent Quote, the Manufacturer 
     * and the Opportunity; the percentages are copied from the opportunity.
     *
     * @param po 
     * @param strManufacturerID
     * @param opp
     */
    public CHSC_QUOTE_COMMISSIONOPPORTUNITY(CHSC_QUOTE po,String strManufacturerID,CHSC_MANUFACTURER_OPPORTUNITY opp) throws SQLException
    {
        // The percentages are read from the opportunity once, at construction.
        setDBID(po.getDBID());
        setQuoteID(po.getQuoteID());
        setManufacturerID(strManufacturerID);
        setOpportunityID(opp.getOpportunityID());
        setSalesPercent(opp.getSalesPercent());
        setCommissionPercent(opp.getCommissionPercent());
        setOveragePercent(opp.getOveragePercent());
        // Goes through the override below, so OtherAgency also becomes DBLogin.getLicensedTo().
        this.setThisAgency("Y");
    }

  CHSC_QUOTE_COMMISSIONOPPORTUNITY() throws SQLException
  {
     this.clear(null);

  }

   /**
    * Sets whether this agency holds the opportunity.
    * Null or "Y" records the licensee as the agency; anything else marks it out of territory.
    *
*/
   @Override
   public void setThisAgency(String str)
   {
      // Null counts as "Y". Any other value, including "y" or "", marks the row out of territory.
      if(str==null || str.equals("Y"))
      {
         // Calls super, not this, because this class's setOtherAgency would force ThisAgency back
         // to "N".
         super.setOtherAgency(DBLogin.getLicensedTo());
         super.setThisAgency("Y");
      }
      else
      {
         super.setOtherAgency("Out of territory");
         super.setThisAgency("N");
      }
   }

    public boolean isThisAgency()
    {
       // Null-tolerant; only an exact "Y" counts as this agency.
       return (StringExtras.isEqualNULL(getThisAgency(),"Y"));
    }
    /**
     * Sets the otherAgency value for the CHSC_QUOTE_COMMISSIONOPPORTUNITY
     *
     * @param str value to assign to the otherAgency field.
     */
    @Override
    public void setOtherAgency(String str)
    {
         // Naming any other agency, even null, clears the this-agency flag. A later
         // setThisAgency("Y") overwrites the name with the licensee.
         super.setOtherAgency(str);
         super.setThisAgency("N");

    }
    public static CHSC_QUOTE_COMMISSIONOPPORTUNITY[] getAllRows(Connection conn) throws SQLException
    {
        // An empty table yields a zero-length array, never null.
        ResultSet res = getAllRowsR(conn);
        Vector v = new Vector();
        while (res.next())
        {
            v.add(new CHSC_QUOTE_COMMISSIONOPPORTUNITY(res));
        }
        close(res);
        CHSC_QUOTE_COMMISSIONOPPORTUNITY[] a = new CHSC_QUOTE_COMMISSIONOPPORTUNITY[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            a[nIndex] = (CHSC_QUOTE_COMMISSIONOPPORTUNITY) v.get(nIndex);
        }
        return a;
    }
    public static CHSC_QUOTE_COMMISSIONOPPORTUNITY[] getQuoteOpportunities(Connection conn,String strKeyDBID,int nKeyQuoteID,String strKeyManufacturerID) throws SQLException
    {
        // Rows are matched on DBID, quote and manufacturer; the fourth key is passed as null. No
        // match gives a zero-length array.
        ResultSet res = getMatchingRowsR(conn,strKeyDBID,nKeyQuoteID,strKeyManufacturerID,null);
        Vector v = new Vector();
        while (res.next())
        {
            v.add(new CHSC_QUOTE_COMMISSIONOPPORTUNITY(res));
        }
        close(res);
        CHSC_QUOTE_COMMISSIONOPPORTUNITY[] a = new CHSC_QUOTE_COMMISSIONOPPORTUNITY[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            a[nIndex] = (CHSC_QUOTE_COMMISSIONOPPORTUNITY) v.get(nIndex);
        }
        return a;
    }
}
