/*
 * Wraps an account row linking a distributor to a manufacturer. Each object is tied to a
 * UserContext, which supplies connections and the context for name lookups. get and set add
 * negative virtual columns that read names and display IDs through the distributor and
 * manufacturer factories. They also translate column 8 allowance codes to labels and back, and
 * normalize column 5 discount-level input. Some lookups go through loadObjects, which keeps result
 * arrays in a static cache keyed by the exact query text. getAccount and
 * getAccountByMFGIDAndNumber retry with the manufacturer's parent company when the manufacturer
 * itself gives no single match.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTORACCOUNTS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_DISTRIBUTORACCOUNTS extends _CHSC_DISTRIBUTORACCOUNTS
{
  /**
   * Set by both constructors and used by get for factory name lookups. Objects loaded through the
   * static cache keep the context of the call that first loaded them.
   */
  UserContext context;

  /**
   * Only get interprets these negative columns; set passes them unchanged to the base class.
   */
  public static final int COL2_DistributorName       = -1;
  public static final int COL2_ManufacturerName      = -2;
  public static final int COL2_DistributorDisplayID  = -3;
  public static final int COL2_ManufacturerDisplayID = -4;

  /**
   * Static and shared across all contexts. Keys are full query strings, so two queries that differ
   * only in spacing or quoting are stored separately.
   */
  static Cache<CHSC_DISTRIBUTORACCOUNTS[]> cache = new Cache<CHSC_DISTRIBUTORACCOUNTS[]>(CHSC_DISTRIBUTORACCOUNTS.class);

  public CHSC_DISTRIBUTORACCOUNTS(UserContext context, CHSC_MANUFACTURERS mfg, CHSC_DISTRIBUTORS dist) throws SQLException
  {
    this.context = context;
    setManufacturerID(mfg.getManufacturerID());
    setDistributorID(dist.getDistributorID());
    // A new account starts at discount level -1, the value that set stores when column 5 is given
    // "OPath".
    nDiscountLevel = -1;
  }

  public CHSC_DISTRIBUTORACCOUNTS(UserContext context, ResultSet res) throws SQLException
  {
    this.context = context;
    set(res);
  }

  public boolean isVerified()
  {
    return StringExtras.isEqualNULL(getVerified(), "Y");
  }


  /**
   * When a factory lookup throws SQLException, break leaves the switch and the method returns
   * super.get for that negative column, not an error.
   */
  @Override public String get(int nCol)
  {
    // column 8 is the allowance type
    switch (nCol)
      {
      case COL2_DistributorName:
        try
          {
            return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, getDistributorID());
          }
        catch (SQLException ex)
          {
            break;
          }
      case COL2_ManufacturerName:
        try
          {
            return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, getManufacturerID());
          }
        catch (SQLException ex)
          {
            break;
          }
      case COL2_DistributorDisplayID:
        try
          {
            return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(context, getDistributorID());
          }
        catch (SQLException ex)
          {
            break;
          }
      case COL2_ManufacturerDisplayID:
        try
          {
            return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, getManufacturerID());
          }
        catch (SQLException ex1)
          {
            break;
          }
      case 8:
        // Null, "N" and any unknown code all show as "NONE", so an unknown stored code cannot be
        // told apart from "N" here.
        if ((getAllowanceType() == null) || (getAllowanceType().equals("N")))
          return "NONE";
        else if (getAllowanceType().equals("A"))
          return "SELL Amount";
        else if (getAllowanceType().equals("B"))
          return "NET Amount";
        else if (getAllowanceType().equals("W"))
          return "Weight";
        else if (getAllowanceType().equals("2"))
          return "Amount and Weight";
        else
          return "NONE";
      }
    return super.get(nCol);
  }

  @Override public void set(int nCol, String strValue)
  {
    // column 8 is the allowance type, column 5 the discount level
    if (nCol == 8)
      {
        // This reverses the mapping in get. Null, "NONE" and any unrecognised label are stored as
        // "N", so get followed by set keeps every known code.
        if (strValue == null)
          setAllowanceType("N");
        else if (strValue.equals("SELL Amount"))
          setAllowanceType("A");
        else if (strValue.equals("NET Amount"))
          setAllowanceType("B");
        else if (strValue.equals("Weight"))
          setAllowanceType("W");
        else if (strValue.equals("Amount and Weight"))
          setAllowanceType("2");
        else
          setAllowanceType("N");
      }
    else if (nCol == 5)
      {
        // Null becomes empty, and "OPath" and "Book" become "-1" and "0". Any other value longer
        // than two characters is cut to its first two and trimmed, so "3 - Tier" is stored as "3".
        if (strValue == null)
          strValue = "";
        if (StringExtras.isEqualNULL(strValue, "OPath"))
          {
            strValue = "-1";
          }
        else if (StringExtras.isEqualNULL(strValue, "Book"))
          {
            strValue = "0";
          }
        else if (strValue.length() > 2)
          {
            strValue = strValue.substring(0, 2).trim();
          }
        super.set(nCol, strValue);
      }
    else
      super.set(nCol, strValue);
  }

  public void preInsert()
  {
  }

  /**
   * Reads directly rather than through loadObjects, so these results are never put in the static
   * cache and each call queries again.
   */
  public static CHSC_DISTRIBUTORACCOUNTS[] getDistributorAccounts(
      UserContext context, String strKeyDistributorID) throws SQLException
  {
    ArrayList list = new ArrayList();

    Statement stmt = context.getAnyConnection().createStatement();

    String strQuery = "--cache tables=CHSC_DISTRIBUTORACCOUNTS\nSELECT " +
        getSelectListS() +
        " FROM CHSC_DISTRIBUTORACCOUNTS WHERE DISTRIBUTORID = " +
        quote(strKeyDistributorID);
    ResultSet res = stmt.executeQuery(strQuery);
    while (res.next())
      {
        list.add(new CHSC_DISTRIBUTORACCOUNTS(context, res));
      }
    close(res);
    CHSC_DISTRIBUTORACCOUNTS[] arr = new CHSC_DISTRIBUTORACCOUNTS[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      arr[nIndex] = (CHSC_DISTRIBUTORACCOUNTS) list.get(nIndex);
    return arr;
  }

  /**
   * Like getDistributorAccounts but filtered on the manufacturer ID. It also runs uncached on
   * every call.
   */
  public static CHSC_DISTRIBUTORACCOUNTS[] getManufacturerAccounts(
      UserContext context, String strKeyManufacturerID) throws SQLException
  {
    ArrayList list = new ArrayList();

    Statement stmt = context.getAnyConnection().createStatement();

    String strQuery = "--cache tables=CHSC_DISTRIBUTORACCOUNTS\nSELECT " +
        getSelectListS() +
        " FROM CHSC_DISTRIBUTORACCOUNTS WHERE MANUFACTURERID = " +
        quote(strKeyManufacturerID);
    ResultSet res = stmt.executeQuery(strQuery);
    while (res.next())
      {
        list.add(new CHSC_DISTRIBUTORACCOUNTS(context, res));
      }
    close(res);
    CHSC_DISTRIBUTORACCOUNTS[] arr = new CHSC_DISTRIBUTORACCOUNTS[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      arr[nIndex] = (CHSC_DISTRIBUTORACCOUNTS) list.get(nIndex);
    return arr;
  }

  /**
   * Returns the distributor accounts for the passed IDs
   * @param context UserContext
   * @param strKeyDistributorID String
   * @param strKeyManufacturerID String
   * @return CHSC_DISTRIBUTORACCOUNTS[]
   * @throws SQLException
   */
  public static CHSC_DISTRIBUTORACCOUNTS[] getAccountI(UserContext context,
                                                       String
                                                       strKeyDistributorID,
                                                       String
                                                       strKeyManufacturerID) throws
      SQLException
  {
    // Filters on both IDs and goes through loadObjects, so repeated calls with the same pair reuse
    // the stored array.
    String strQuery = "--cache tables=CHSC_DISTRIBUTORACCOUNTS\nSELECT " +
        getSelectListS() +
        " FROM CHSC_DISTRIBUTORACCOUNTS WHERE MANUFACTURERID = " +
        quote(strKeyManufacturerID) + " AND DISTRIBUTORID = " +
        quote(strKeyDistributorID);

    return loadObjects(context, strQuery);
  }

  public static CHSC_DISTRIBUTORACCOUNTS getAccount(UserContext context,
                                                    String strKeyDistributorID,
                                                    String strKeyManufacturerID) throws
      SQLException
  {
    // A blank ID on either side returns null without querying. Exactly one match is required, so
    // zero or several rows trigger the parent-company retry. For example, if manufacturer M1 has
    // no account with distributor D1 but its parent P1 does, the P1 account is returned.
    if (StringExtras.isBlankNULL(strKeyDistributorID) ||
        StringExtras.isBlankNULL(strKeyManufacturerID))
      {
        return null;
      }
    else
      {
        CHSC_DISTRIBUTORACCOUNTS[] arr = CHSC_DISTRIBUTORACCOUNTS.getAccountI(context,
            strKeyDistributorID, strKeyManufacturerID);
        if (arr.length == 1)
          {
            return arr[0];
          }
        else
          {
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().
                getManufacturer(context, strKeyManufacturerID);
            if (mfg != null)
              {
                arr = CHSC_DISTRIBUTORACCOUNTS.getAccountI(context, strKeyDistributorID,
                    mfg.getParentCompany());
                if (arr.length == 1)
                  {
                    return arr[0];
                  }
              }
          }
        return null;
      }
  }

  public static CHSC_DISTRIBUTORACCOUNTS getAccountByMFGIDAndNumber(UserContext context,
      String strKeyManufacturerID, String strAccount) throws
      SQLException
  {
    if (StringExtras.isBlankNULL(strKeyManufacturerID) ||
        StringExtras.isBlankNULL(strAccount))
      {
        return null;
      }
    else
      {
        // The first try uses the manufacturer itself. Only a null result, meaning zero or several
        // matches, moves on to the parent company.
        CHSC_DISTRIBUTORACCOUNTS acct = CHSC_DISTRIBUTORACCOUNTS.
            getAccountByMFGIDAndNumber1(context, strKeyManufacturerID,
                                        strAccount);
        if (acct == null)
          {
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().
                getManufacturer(context, strKeyManufacturerID);
            if (mfg != null)
              {
                acct = CHSC_DISTRIBUTORACCOUNTS.getAccountByMFGIDAndNumber1(
                    context, mfg.getParentCompany(), strAccount);
              }
          }
        return acct;
      }
  }

  /**
   * Quotes both values with the connection-aware quote form, then returns the account only when
   * exactly one row matches, otherwise null.
   */
  static CHSC_DISTRIBUTORACCOUNTS getAccountByMFGIDAndNumber1(UserContext
      context, String strKeyManufacturerID, String strAccount) throws
      SQLException
  {
    Connection conn = context.getAnyConnection();
    CHSC_DISTRIBUTORACCOUNTS acct = null;

    String strQuery = "--cache tables=CHSC_DISTRIBUTORACCOUNTS\nSELECT " +
        getSelectListS() +
        " FROM CHSC_DISTRIBUTORACCOUNTS WHERE MANUFACTURERID = " +
        quote(conn, strKeyManufacturerID) + " AND ACCOUNTNUMBER = " +
        quote(conn, strAccount);
    CHSC_DISTRIBUTORACCOUNTS[] arr = loadObjects(context, strQuery);
    if ( (arr != null) && (arr.length == 1))
      acct = arr[0];
    return acct;
  }

  public static CHSC_DISTRIBUTORACCOUNTS[] loadObjects(UserContext context,
      String strQuery) throws SQLException
  {
    // On a cache hit, no query runs and the stored array is returned directly.
    CHSC_DISTRIBUTORACCOUNTS[] arr = cache.get(strQuery);
    if (arr == null)
      {
        ArrayList list = new ArrayList();
        Statement stmt = context.getAnyConnection().createStatement();
        ResultSet res = stmt.executeQuery(strQuery);
        while (res.next()) list.add(new CHSC_DISTRIBUTORACCOUNTS(context, res));
        close(res);
        arr = new CHSC_DISTRIBUTORACCOUNTS[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
          arr[nIndex] = (CHSC_DISTRIBUTORACCOUNTS) list.get(nIndex);
        // An empty result is stored too, as a zero-length array rather than null.
        cache.put(strQuery, arr);
      }

    return arr;
  }

}
