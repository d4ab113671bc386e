package ixraren.chs.quotes;

import ixraren.chs.data._CHSC_QUOTEMANUFACTURER;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * customized version of a quote manufacturer. So far that just means adding the
 * freight allowed column.
 */

public class CHSC_QUOTEMANUFACTURER
    extends _CHSC_QUOTEMANUFACTURER
{

  /**
   * this is the code that will be put in mfg ID when the manufacturer is a
   * reselling of our parts
   */
  public static final String RESELL_CODE = "__Resell--";

  /**
   * variable for the column that will contain the manipulated version of freight allowed
   */
  public static final int FAKE_COL_FREIGHT = -1;

  /**
   * freight allowed code for auto calculate
   */
  public static final String FRT_AUTO_CALC = "N";

  /**
   * freight allowed code for allowed
   */
  public static final String FRT_ALLOWED = "Y";

  /**
   * freight allowed code for prepaid and add
   */
  public static final String FRT_PPD_N_ADD = "P";

  /**
   * overridden method for set data that adds the ability to use the FAKE_COL_FREIGHT
   * variable to manipulate the string version of freight
   * @param nColumn - the column index to set
   * @param strValue the string version of the data to set
   */
  @Override
  public void set(int nColumn, String strValue)
  {
    switch (nColumn)
    {
      // FAKE_COL_FREIGHT (-1) is a pseudo-column that turns display text into a freight code by
      // its first three letters, ignoring case. "Auto…" gives "N", "Allowed" gives "Y" and
      // "Prepaid…" gives "P". Null or any other text leaves the stored code unchanged.
      case FAKE_COL_FREIGHT:
        {
          if (strValue != null)
          {
            if (strValue.toUpperCase().startsWith("AUT"))
            {
              setFreightAllowed(FRT_AUTO_CALC);
            }
            else if (strValue.toUpperCase().startsWith("ALL"))
            {
              setFreightAllowed(FRT_ALLOWED);
            }
            else if (strValue.toUpperCase().startsWith("PRE"))
            {
              setFreightAllowed(FRT_PPD_N_ADD);
            }
          }
        }
        break;
      default:
        super.set(nColumn, strValue);
        break;
    }
  }

  /**
   * gets the string representation of a piece of data. This is overridden
   * to allow the manipulation of FreightAllowed
   * @param nColumn the column to convert to string format
   * @return the string form of the data
   */
  @Override
  public String get(int nColumn)
  {
    String strValue;
    switch (nColumn)
    {
      case FAKE_COL_FREIGHT:
        // Null and any code other than "Y" or "P" show as "Auto Calculate". For example, a stored
        // "X" displays "Auto Calculate", and setting that text back writes "N".
        if (getFreightAllowed() == null)
        {
          strValue = "Auto Calculate";
        }
        else if (getFreightAllowed().equals(FRT_ALLOWED))
        {
          strValue = "Allowed";
        }
        else if (getFreightAllowed().equals(FRT_PPD_N_ADD))
        {
          strValue = "Prepaid & Add";
        }
        else
        {
          strValue = "Auto Calculate";
        }
        break;
      default:
        strValue = super.get(nColumn);
        break;
    }

    return strValue;
  }

  /**
   * create a new object for a manufacturer
   */
  public CHSC_QUOTEMANUFACTURER(String strDBID, int nQuoteID,
                                String strManufacturerID) throws SQLException
  {
    // Called before the key setters so that nothing it resets can overwrite the DBID, quote and
    // manufacturer values.
    clear(null);
    setDBID(strDBID);
    setQuoteID(nQuoteID);
    setManufacturerID(strManufacturerID);
  }

  /**
   * creates a new quote manufacturer object from a result set.
   * package level of access to signify something nonpublic
   * @param res a result set of rows matching the getMatchingRowsR query
   * @throws java.sql.SQLException
   */
  CHSC_QUOTEMANUFACTURER(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * convenience method to check this object to see if it refers to resale
   * quoting
   * @return true if this object refers to resale quoting, false otherwise
   */
  public boolean isResell()
  {
    // A resale row is marked only by RESELL_CODE stored in ManufacturerID. A null ID is never
    // treated as resale.
    return getManufacturerID() != null &&
        getManufacturerID().equals(RESELL_CODE);
  }

  /**
   * Gets the list of <code>CHSC_QUOTEMANUFACTURER</code> objects of the quote.
   * @param conn a live database connection
   * @param strDBID the DBID of interest
   * @param nQuoteID the quote ID of interest
   * @return the array of all quote manufacturer objects for the quote
   * @throws java.sql.SQLException
   */
  public static CHSC_QUOTEMANUFACTURER[] getQuoteManufacturers(Connection conn,
      String strDBID, int nQuoteID) throws SQLException
  {
    Statement stmt = conn.createStatement();

    // There is no ORDER BY, so rows come back in the order the database returns them.
    String strQuote =
            "SELECT " + getSelectListS() +
            " FROM CHSC_QUOTEMANUFACTURER " +
            " WHERE DBID = " + quote(strDBID) +
            " AND QUOTEID = " + nQuoteID;

    ResultSet res = stmt.executeQuery(strQuote);

    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_QUOTEMANUFACTURER(res));
    }
    close(res);

    CHSC_QUOTEMANUFACTURER[] result =
            new CHSC_QUOTEMANUFACTURER[rows.size()];
    for (int nIndex = 0; nIndex < rows.size(); nIndex++)
    {
      result[nIndex] = (CHSC_QUOTEMANUFACTURER) rows.get(nIndex);
    }

    return result;
  }

  /**
   * locates a row within the manufacturer table that matches the key and returns a quote manufacturer object
   * to represents this row or null if not found
   *
   * @param conn a live database connection
   */
  public static CHSC_QUOTEMANUFACTURER getQuoteManufacturer(Connection conn,
      String strKeyDBID, int nKeyQuoteID,
      String strKeyManufacturerID) throws SQLException
  {
    CHSC_QUOTEMANUFACTURER mfg = null;

    ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyQuoteID,
        strKeyManufacturerID);
    // Only the first matching row is used. Returns null when none matches.
    if (res.next())
    {
      mfg = new CHSC_QUOTEMANUFACTURER(res);
    }
    close(res);
    return mfg;
  }

}
