/*
 * Wraps one goal row and adds the rules and queries built on it. A virtual column, FAKE_COL_Kind,
 * turns the numeric DataSource into CHSC_GOALS_Kind text and back for table editing. The
 * manufacturer and distributor setters resolve the given ID through their factories before storing
 * it. Static finders build SELECT statements, wrap each row with the context and return arrays.
 * The total queries sum one amount column for a year under the given filters. insert, update and
 * delete report each change to SyncTrigger, keyed by the short name.
 */
package ixraren.chs.payments;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_GOALS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

// This table stores information on the Goal amounts for given periods - monthly or yearly.
// Amounts can be by Account - by manufacturers, distributor, or specifically by Account.
//
public class CHSC_GOALS extends _CHSC_GOALS
{
  /**
   * A column index outside the real columns; get and set intercept it, and every other index goes
   * to the superclass.
   */
  public static final int FAKE_COL_Kind = -1;
  /**
   * Codes stored in DataSource; getDataSourceName turns them into display text.
   */
  public static final int DS_BOOKINGS = 0;
  public static final int DS_INVOICED = 1;
  public static final int DS_INVOICED_PROJECT = 2;
  public static final int DS_INVOICED_NON_PROJECT = 3;
  /**
   * Used by the manufacturer and distributor setters for factory lookups, so those setters need a
   * context.
   */
  UserContext context;
  
  /**
   * Uses DataSource as an index into getAllKinds(). With three kinds, a DataSource of 2 gives the
   * text of getAllKinds()[2], while 3 or -1 gives "".
   */
  @Override
  public String get(int column) {
  	switch (column) {
  	case FAKE_COL_Kind:
      if (getDataSource() >= 0 && getDataSource() < CHSC_GOALS_Kind.getAllKinds().length) {
	  		return CHSC_GOALS_Kind.getAllKinds()[getDataSource()].toString();
	    }
	    return "";
  	default:
  		return super.get(column);
  	}
  }

  /**
   * Resets DataSource to DS_BOOKINGS, then checks every kind. A value equal to the kind, or to its
   * ordinal as text (such as "2"), stores that kind's getOrdinal. If several match, the last one
   * wins. No match leaves bookings. get indexes by position while this stores getOrdinal, so the
   * two agree when each kind's ordinal equals its position.
   */
  @Override
  public void set(int column, String value) {
    switch (column) {
    case FAKE_COL_Kind:
      super.setDataSource(CHSC_GOALS.DS_BOOKINGS);
	    for (int nIndex=0; nIndex<CHSC_GOALS_Kind.getAllKinds().length; nIndex++) {
		    if (CHSC_GOALS_Kind.getAllKinds()[nIndex].equals(value) || value.equals("" + CHSC_GOALS_Kind.getAllKinds()[nIndex].getOrdinal()))
              super.setDataSource(CHSC_GOALS_Kind.getAllKinds()[nIndex].getOrdinal());
	    }
	    break;
    default:
    	super.set(column, value);
    	break;
    }
  }
  
  /**
   * Starts a goal with only its short name set; other fields keep their defaults.
   */
  CHSC_GOALS(UserContext context, String strShortName) throws SQLException
  {
    this.context = context;
    setShortName(strShortName);
  }
  public void setAccountID(java.lang.String accountID) 
  { 
    super.setAccountID(accountID); 
  }
  /**
   * A null date is ignored, so the previous start or end date stays.
   */
  public void setStartDate(java.util.Date date) { if (date != null) super.setStartDate(date);   }
  public void setEndDate(java.util.Date date) { if (date != null) super.setEndDate(date);} 
  /**
   * Blank or null clears the field to "". Otherwise the stored value is the manufacturer's display
   * ID, not the text given. If the lookup returns null or throws, the field is left unchanged.
   */
  public void setManufacturerID(java.lang.String manufacturerID) 
  {
    if (StringExtras.isBlankNULL(manufacturerID))
      super.setManufacturerID("");
    else
    {
      try
      {
        CHSC_MANUFACTURERS act = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, manufacturerID);
        if (act != null)
          super.setManufacturerID(act.getDisplayID());
      }
      catch (Exception ex) {}
    }
  }
  
  // sets the ID as given, without the manufacturer lookup
  public void setManufacturerIDForce(java.lang.String manufacturerID) 
  {
    super.setManufacturerID(manufacturerID);
  }

  /**
   * Same pattern as setManufacturerID, but it stores the found distributor's own distributor ID.
   */
  public void setDistributorID(java.lang.String distributorID)
  {
    if (StringExtras.isBlankNULL(distributorID))
      super.setDistributorID("");
    else
    {
      try
      {
        CHSC_DISTRIBUTORS act = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, distributorID);
        if (act != null)
          super.setDistributorID(act.getDistributorID()); 
      }
      catch (Exception ex) {}
    }
  }

  /**
   * A goal counts as blank when its short name is null or blank.
   */
  public boolean isBlank() { return StringExtras.isBlankNULL(getShortName()); }

  public CHSC_GOALS(UserContext context) throws SQLException
  {
    this.context = context;
  }
  CHSC_GOALS(UserContext context, ResultSet res) throws SQLException
  {
    this.context = context;
    set(res);
  }
  /**
   * Reads every row into a Vector, then copies it into an array of the same size; no rows gives an
   * empty array.
   */
  public static CHSC_GOALS[] getAllRows(UserContext context) throws SQLException
  {
    ResultSet res = getAllRowsR(context.getAnyConnection());
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }
  /**
   * Sums AMOUNT over all goals for one manufacturer and year. The year is compared as a quoted
   * string.
   */
  public static BigDecimal getTotalManufacturerGoalForYear(Connection conn, String strKeyYear, String strKeyManufacturerID)
  {
    return SQL.getBigDecimal(conn,
      "SELECT SUM(AMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE MANUFACTURERID = " + quote(strKeyManufacturerID) +
      " AND YEAR = " + quote(strKeyYear)
      );
  }
  /**
   * Same filters as the manufacturer total, summing SALESAMOUNT.
   */
  public static BigDecimal getTotalManufacturerSalesGoalForYear(Connection conn, String strKeyYear, String strKeyManufacturerID)
  {
    return SQL.getBigDecimal(conn,
      "SELECT SUM(SALESAMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE MANUFACTURERID = " + quote(strKeyManufacturerID) +
      " AND YEAR = " + quote(strKeyYear)
      );
  }
  /**
   * Same filters, summing FACTORYGOAL.
   */
  public static BigDecimal getTotalManufacturerDefinedSalesGoalForYear(Connection conn, String strKeyYear, String strKeyManufacturerID)
  {
    return SQL.getBigDecimal(conn,
      "SELECT SUM(FACTORYGOAL) " +
      " FROM CHSC_GOALS " +
      " WHERE MANUFACTURERID = " + quote(strKeyManufacturerID) +
      " AND YEAR = " + quote(strKeyYear)
      );
  }
  /**
   * Sums AMOUNT for one territory and year.
   */
  public static BigDecimal getTotalTerritoryGoalForYear(Connection conn, String strKeyYear, String strKeyTerritoryID)
  {
    return SQL.getBigDecimal(conn,
      "SELECT SUM(AMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE TERRITORYID = " + quote(strKeyTerritoryID) +
      " AND YEAR = " + quote(strKeyYear)
      );
  }
  /**
   * Year is always required, and a null manufacturer or territory drops that condition. For
   * manufacturer "M1" and a null territory, the query ends WHERE YEAR = quoted year AND
   * MANUFACTURERID = quoted "M1". An empty string still adds its condition, unlike getGoals.
   */
  public static BigDecimal getTotalGoalForYear(Connection conn, String strKeyYear, String strKeyManufacturerID, String strKeyTerritoryID)
  {
    String query = "SELECT SUM(AMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE YEAR = " + quote(strKeyYear);
    if (strKeyManufacturerID != null)
      query += " AND MANUFACTURERID = " + quote(strKeyManufacturerID);
    if (strKeyTerritoryID != null)
      query += " AND TERRITORYID = " + quote(strKeyTerritoryID);
    return SQL.getBigDecimal(conn,query);
  }
  /**
   * Same optional filters as getTotalGoalForYear, summing SALESAMOUNT.
   */
  public static BigDecimal getTotalSalesGoalForYear(Connection conn, String strKeyYear, String strKeyManufacturerID, String strKeyTerritoryID)
  {
    String query = "SELECT SUM(SALESAMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE YEAR = " + quote(strKeyYear);
    if (strKeyManufacturerID != null)
      query += " AND MANUFACTURERID = " + quote(strKeyManufacturerID);
    if (strKeyTerritoryID != null)
      query += " AND TERRITORYID = " + quote(strKeyTerritoryID);
    return SQL.getBigDecimal(conn,query);
  }
  /**
   * Sums SALESAMOUNT for one territory and year.
   */
  public static BigDecimal getTotalTerritorySalesGoalForYear(Connection conn, String strKeyYear, String strKeyTerritoryID)
  {
    return SQL.getBigDecimal(conn,
      "SELECT SUM(SALESAMOUNT) " +
      " FROM CHSC_GOALS " +
      " WHERE TERRITORYID = " + quote(strKeyTerritoryID) +
      " AND YEAR = " + quote(strKeyYear)
      );
  }
  /**
   * Returns every row matched on the short name, in the order getMatchingRowsR yields them.
   */
  public static CHSC_GOALS[] getMatchingRows(UserContext context, 
    String strShortName, String strKeyTerritoryID, String strKeyManufacturerID
    ) throws SQLException
  {
    ResultSet res = getMatchingRowsR(context.getAnyConnection(), strShortName);
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }
  /**
   * Returns only the first matching row, or null when none matches.
   */
  public static CHSC_GOALS getMatchingRows(UserContext context, String strShortName)
    throws SQLException
  {
    CHSC_GOALS goal = null;
    ResultSet res = getMatchingRowsR(context.getAnyConnection(), strShortName);
    Vector rows = new Vector();
    if (res.next())
    {
      goal = new CHSC_GOALS(context, res);
    }
    close(res);
    return goal;
  }
  /**
   * Exact match on ManufacturerID; no rows gives an empty array.
   */
  public static CHSC_GOALS[] getForManufacturer(UserContext context, String strManufacturerID) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    ResultSet res = stmt.executeQuery(
      "SELECT " + getSelectListS() +
      " FROM CHSC_GOALS " +
      " WHERE ManufacturerID = " + quote(strManufacturerID)
    );
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }

  // Note: This code is a copy of getForManufacturer with DistributorID replacing ManufacturerID
  public static CHSC_GOALS[] getForDistributor(UserContext context, String strDistributorID) throws SQLException
  {
    // The match is exact equality on the quoted distributor ID.
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    ResultSet res = stmt.executeQuery(
      "SELECT " + getSelectListS() +
      " FROM CHSC_GOALS " +
      " WHERE DistributorID = " + quote(strDistributorID)
    );
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }
  /**
   * Codes outside the four constants fall back to the number as text, so a DataSource of 7 gives
   * "7".
   */
  public String getDataSourceName() {
    switch (getDataSource()) {
    case DS_BOOKINGS:
      return "Bookings";
    case DS_INVOICED:
      return "Invoiced";
    case DS_INVOICED_PROJECT:
      return "Invoiced - Project";
    case DS_INVOICED_NON_PROJECT:
      return "Invoiced - Non Project";
    }
    return "" + getDataSource();
  }
  /**
   * Exact match on AccountID, collected the same way as the other finders.
   */
  public static CHSC_GOALS[] getForAccount(UserContext context, String strAccountID) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    ResultSet res = stmt.executeQuery(
      "SELECT " + getSelectListS() +
      " FROM CHSC_GOALS " +
      " WHERE AccountID = " + quote(strAccountID)
    );
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }
  /**
   * strAND starts as " WHERE " and becomes " AND " after the first condition is added, so only the
   * first clause opens the WHERE. Blank or null IDs are skipped. A manufacturer "M" with bTracked
   * true gives WHERE ManufacturerID = 'M' AND Tracked = 'Y'. All blank with bTracked false returns
   * every goal.
   */
  public static CHSC_GOALS[] getGoals(UserContext context, String strManufacturerID, String strDistributorID, String strAccountID, boolean bTracked) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    String strQuery = "SELECT " + getSelectListS() +
			      " FROM CHSC_GOALS ";
			      
			      String strAND = " WHERE ";
		if (!StringExtras.isBlankNULL(strManufacturerID)) {
      strQuery += strAND +
      " ManufacturerID = " + quote(strManufacturerID);
      strAND = " AND ";
    }
		if (!StringExtras.isBlankNULL(strDistributorID)) {
      strQuery += strAND +
      " DistributorID = " + quote(strDistributorID);
      strAND = " AND ";
    }
		if (!StringExtras.isBlankNULL(strAccountID)) {
      strQuery += strAND +
      " AccountID = " + quote(strAccountID);
      strAND = " AND ";
    }
		if (bTracked) {
      strQuery += strAND + " Tracked = 'Y' ";
      strAND = " AND ";
    }
    ResultSet res = stmt.executeQuery(strQuery);
    Vector rows = new Vector();
    while (res.next())
    {
      CHSC_GOALS goal = new CHSC_GOALS(context, res);
      rows.add(goal);
    }
    close(res);
    CHSC_GOALS[] goals = new CHSC_GOALS[rows.size()];
    for (int nIndex=0; nIndex<rows.size(); nIndex++)
      goals[nIndex] = (CHSC_GOALS) rows.get(nIndex);
    return goals;
  }
  /**
   * Goals are reported by short name with both numeric keys 0; the last argument is 1 here, 2 for
   * update and 3 for delete.
   */
  @Override
  public void insert(Connection conn) throws SQLException
  {
    super.insert(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_GOALS",
      getShortName(), 0, 0, 1000, 1);
  }
  @Override
  public void update(Connection conn) throws SQLException
  {
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_GOALS",
      getShortName(), 0, 0, 1000, 2);
  }
  @Override
  public void delete(Connection conn) throws SQLException
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_GOALS",
      getShortName(), 0, 0, 1000, 3);
  }
}
