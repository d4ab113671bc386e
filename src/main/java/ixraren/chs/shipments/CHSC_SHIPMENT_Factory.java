/*
 * Builds CHSC_SHIPMENT objects in two ways: one at a time from a context plus a PO, a warehouse
 * pick or a result-set row, or in bulk by composing SQL text and turning each returned row into a
 * shipment. Query methods assemble a SELECT from CHSC_SHIPMENT.getSelectListS(), append date,
 * user, territory or manufacturer conditions taken from the UserContext, then read the rows either
 * inline or through loadObjects. Every row is built through getInstance() rather than this, so a
 * factory installed with setFactory decides which shipment objects all loaders create.
 * getSecurityFilter only returns amended SQL text and runs no query.
 */
package ixraren.chs.shipments;

import ixraren.chs.UserContext;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.orders.CHSC_PO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class CHSC_SHIPMENT_Factory
{
  /**
   * Shared instance, null until getInstance creates one or setFactory installs one;
   * setFactory(null) makes the next getInstance build a fresh default factory.
   */
  static CHSC_SHIPMENT_Factory fact;

  /**
   * Creates the default factory on the first call and returns that same instance afterwards, until
   * setFactory replaces it.
   */
  public static CHSC_SHIPMENT_Factory getInstance()
  {
    if (fact == null)
      fact = new CHSC_SHIPMENT_Factory();
    return fact;
  }

  /**
   * Replaces the shared factory; since the loaders below construct rows through getInstance(), a
   * subclass installed here changes the objects that every query returns.
   */
  public static void setFactory(CHSC_SHIPMENT_Factory f)
  {
    fact = f;
  }

  /**
   * Each newCHSC_SHIPMENT overload only forwards to the matching CHSC_SHIPMENT constructor, so an
   * overriding factory can return its own subclass.
   */
  public CHSC_SHIPMENT newCHSC_SHIPMENT(UserContext context)
    throws SQLException
  {
    return new CHSC_SHIPMENT(context);
  }

  public CHSC_SHIPMENT newCHSC_SHIPMENT(UserContext context,CHSC_PO po)
    throws SQLException
  {
    return new CHSC_SHIPMENT(context,po);
  }

  public CHSC_SHIPMENT newCHSC_SHIPMENT(UserContext context, CHSC_WHSE_PICK pick)
    throws SQLException
  {
    return new CHSC_SHIPMENT(context,pick);
  }

  /**
   * Builds a shipment from the current row of res; callers in this class call next() once before
   * each call.
   */
  public CHSC_SHIPMENT newCHSC_SHIPMENT(UserContext context,ResultSet res)
    throws SQLException
  {
    return new CHSC_SHIPMENT(context,res);
  }

  /*
   *getShippedBetweenDates:  get all shipments shipped between the two dates
   * parm strManufacturerID: Manufacturer, or null of all Mfgrs
   */
  public CHSC_SHIPMENT[] getShippedBetweenDates(UserContext context, String strManufacturerID, Date dateStart, Date dateEnd)
    throws SQLException
  {
    Connection conn = context.getAnyConnection();

    Statement stmt = conn.createStatement();

    // Joins each shipment to its lines so the filter applies to the line ship date, and both
    // bounds are inclusive; a shipment with, say, three lines in range yields three rows and three
    // array entries.
    String strQuery = "SELECT "+CHSC_SHIPMENT.aliasSelectList(CHSC_SHIPMENT.getSelectListS(),"ship")
        +" FROM CHSC_SHIPMENT ship, CHSC_SHIPMENTLINE line "
        +" WHERE line.DATESHIPPED >= "+CHSC_SHIPMENT.quote(conn,dateStart)
          +" AND line.DATESHIPPED <= "+CHSC_SHIPMENT.quote(conn,dateEnd)
          +" AND ship.DBID = line.DBID "
          +" AND ship.ShipmentID = line.ShipmentID ";

    // A null manufacturer adds no condition, so shipments of all manufacturers are returned.
    if(strManufacturerID != null) {
      strQuery += " AND MANUFACTURERID = "+CHSC_SHIPMENT.quote(conn,strManufacturerID);
    }
    strQuery += " ORDER BY SHIP.RELATEDORDER";

    ResultSet res = stmt.executeQuery(strQuery);

    Vector list = new Vector();
    // Each row becomes a shipment via the shared factory, then the Vector is copied into a typed
    // array, which is empty when nothing matches.
    while (res.next()) {
      list.add(CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,res));
    }
    CHSC_SHIPMENT.close(res,true);

    CHSC_SHIPMENT[] result = new CHSC_SHIPMENT[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++) {
      result[nIndex] = (CHSC_SHIPMENT)list.get(nIndex);
    }
    return result;
  }

  /*
    getSecurityFilter: given an existing query, return an updated query with security filters applied.
   */
  public String getSecurityFilter(UserContext context,String strCorrelation, String strConjunction,String strQuery)
  {
    // strConjunction is concatenated as given, so it must carry its own keyword and spacing, for
    // example " AND" or " WHERE".
    Connection conn = context.getAnyConnection();
    // Agency users without view-all rights on orders are limited to the territories in their
    // access list; agency users with view-all get the query back unchanged.
    if(context.isAgencyUser()) {
      if(context.hasAccess(ISecurityConstants.nAppOrders,ISecurityConstants.nModeViewAll) == false) {
        strQuery +=
            strConjunction
            +" CREATETERRITORYID IN ("+context.getTerritoryIDAccessList()+")";
      }
    }else if(context.isCustomerUser()) {
      //No cross-reference.
    }else if(context.isManufacturerUser()) {
      // Manufacturer users see only rows for their own manufacturer ID; customer users and any
      // other kind of user fall through with the query unchanged.
      strQuery +=
          strConjunction
          +" MANUFACTURERID = "+CHSC_SHIPMENT.quote(conn,context.getManufacturerID());
    }
    return strQuery;
  }

  public CHSC_SHIPMENT[] getMatchingRows(UserContext context, int nParentType, String strParentDBID, int nParentID)
    throws SQLException
  {
    // Matches on parent type, ID and DBID; for example (2, null, 7) selects rows with PARENTTYPE
    // 2, PARENTID 7 and no parent DBID.
    String strQuery = "SELECT "+CHSC_SHIPMENT.getSelectListS()
        +" FROM CHSC_SHIPMENT "
        +" WHERE PARENTTYPE = "+nParentType
          +" AND PARENTID = "+nParentID;
    // A null DBID needs IS NULL because an = comparison with NULL never matches in SQL.
    if(strParentDBID == null) {
      strQuery += " AND PARENTDBID is NULL ";
    }else {
      strQuery += " AND PARENTDBID = "+CHSC_SHIPMENT.quote(strParentDBID);
    }
    return loadObjects(context,strQuery);
  }

  /*
    getLastN:  The last n updated by this user within the past three months.
   */
  public CHSC_SHIPMENT[] getLastN(UserContext context, int n)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();

    // Truncates now to local midnight (HOUR 0 with AM gives 00:00) and steps back three months, so
    // a call at 14:30 gives 00:00 on the same day-of-month three months earlier, clamped to the
    // last day when that month is shorter.
    Calendar cal = Calendar.getInstance();
    cal.set(cal.HOUR,0);
    cal.set(cal.MINUTE,0);
    cal.set(cal.SECOND,0);
    cal.set(cal.MILLISECOND,0);
    cal.set(cal.AM_PM,cal.AM);
    cal.add(cal.MONTH,-3);

    String strQuery = "SELECT "+CHSC_SHIPMENT.getSelectListS()
                    + " FROM CHSC_SHIPMENT "
                    + " WHERE UPDATEDATE > "+CHSC_SHIPMENT.quote(conn,cal.getTime());

    String strUserID = context.getUserID();

    //Limit entries to those the user updated himself.
    strQuery += " AND UPDATEUSERID = "+CHSC_SHIPMENT.quote(conn,strUserID);

    // Newest updates come first and ACKNUMBER breaks ties, so the first n rows read are the n most
    // recent.
    strQuery += " ORDER BY UPDATEDATE desc, ACKNUMBER";

    ResultSet res = stmt.executeQuery(strQuery);

    Vector list = new Vector();
    // Reading stops once n shipments are collected, and an n of zero or less returns an empty
    // array; next() is evaluated before the size test, so the cursor moves one row past the last
    // kept one.
    while(res.next() && list.size() < n) {
      list.add(CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,res));
    }
    CHSC_SHIPMENT.close(res,true);

    CHSC_SHIPMENT[] result = new CHSC_SHIPMENT[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++) {
      result[nIndex] = (CHSC_SHIPMENT)list.get(nIndex);
    }
    return result;
  }

  /*
   * getForDays:   Get recent shipments
   * Filters:  My recent shipments OR by territory access list
   */
  public CHSC_SHIPMENT[] getForDays(UserContext context, int nDays, boolean bMeOnly)
    throws SQLException
  {
    Connection conn = context.getAnyConnection();

    // The cutoff is midnight today minus nDays: with nDays = 7 it is 00:00 seven days back, and
    // with nDays = 0 it is today's midnight; the comparison is strict, so a row created exactly at
    // the cutoff is excluded.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR,0);
    cal.set(Calendar.MINUTE,0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MILLISECOND,0);
    cal.set(Calendar.AM_PM,Calendar.AM);
    cal.add(Calendar.DAY_OF_YEAR,-nDays);

    String strQuery = "SELECT "+CHSC_SHIPMENT.getSelectListS()
                    + " FROM CHSC_SHIPMENT "
                    + " WHERE CREATEDATE > "+CHSC_SHIPMENT.quote(conn,cal.getTime());
    // bMeOnly keeps only the caller's own creations; otherwise users lacking view-all on shipments
    // are restricted to their territory list, and view-all users see the rows of every creator.
    if(bMeOnly) {
      String strUserID = context.getUserID();
      strQuery += " AND CREATEUSERID = "+CHSC_SHIPMENT.quote(conn,strUserID);
    }else {
      if(!context.hasAccess(ISecurityConstants.nAppShipments,ISecurityConstants.nModeViewAll))
        strQuery += " AND CREATETERRITORYID IN ("+context.getTerritoryIDAccessList()+")";
    }
    strQuery += " ORDER BY CREATEDATE desc";
    return loadObjects(context, strQuery);
  }

  public CHSC_SHIPMENT[] getThisYear(UserContext context, boolean bMeOnly) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    String strQuery = "SELECT " + CHSC_SHIPMENT.getSelectListS()
                    + " FROM CHSC_SHIPMENT ";

    // Calculate the first date in this year.

    Calendar cal = Calendar.getInstance();
    // Rolls the calendar back to 00:00:00.000 on the first day of the current year; HOUR_OF_DAY
    // needs no AM_PM setting, and the >= below includes rows created at that exact instant.
    cal.set(cal.MONTH,0);
    cal.set(cal.DAY_OF_MONTH,1);
    cal.set(cal.HOUR_OF_DAY,0);
    cal.set(cal.MINUTE,0);
    cal.set(cal.SECOND,0);
    cal.set(cal.MILLISECOND,0);

    strQuery += " WHERE CREATEDATE >= "+CHSC_SHIPMENT.quote(conn,cal.getTime());

    // Applies the same user and territory filtering as getForDays.
    if(bMeOnly) {
      String strUserID = context.getUserID();
      strQuery += " AND CREATEUSERID = "+CHSC_SHIPMENT.quote(conn,strUserID);
    }else {
      if(!context.hasAccess(ISecurityConstants.nAppShipments,ISecurityConstants.nModeViewAll))
        strQuery += " AND CREATETERRITORYID IN ("+context.getTerritoryIDAccessList()+")";
    }
    strQuery += " ORDER BY CREATEDATE desc";

    return loadObjects(context, strQuery);
  }


  public CHSC_SHIPMENT getShipment(UserContext context, String strKeyDBID, int nKeyShipmentID) throws SQLException {
    CHSC_SHIPMENT shipment = null;
    // Looks up by DBID and shipment ID and builds only the first row; returns null when no row
    // matches.
    ResultSet res = CHSC_SHIPMENT.getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeyShipmentID);
    Vector list = new Vector();
    if (res.next()) {
      shipment = CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,res);
    }
    CHSC_SHIPMENT.close(res);
    return shipment;
  }

  /**
   * Runs any SELECT whose columns fit the ResultSet constructor (callers here build it from
   * getSelectListS()) and returns one shipment per row in query order, or an empty array.
   */
  public CHSC_SHIPMENT[] loadObjects(UserContext context, String strQuery)
    throws SQLException
  {
    Connection conn = context.getAnyConnection();

    Statement stmt = conn.createStatement();
    ResultSet res = stmt.executeQuery(strQuery);

    Vector list = new Vector();
    while (res.next()) {
      list.add(CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,res));
    }
    CHSC_SHIPMENT.close(res);

    CHSC_SHIPMENT[] result = new CHSC_SHIPMENT[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++) {
      result[nIndex] = (CHSC_SHIPMENT)list.get(nIndex);
    }
    return result;
  }

  /**
   * Executes strQuery and hands the open result set to the overload below, which reads and closes
   * it.
   */
  public Vector loadObjectsV(UserContext context, String strQuery) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    ResultSet res = stmt.executeQuery(strQuery);
    return loadObjectsV(context,res);
  }

  /**
   * Consumes res to its end and closes it with close(res,true), so the caller must not reuse it;
   * returns a Vector of CHSC_SHIPMENT that is empty when there are no rows.
   */
  public Vector loadObjectsV(UserContext context, ResultSet res)
    throws SQLException
    {
    Vector list = new Vector();
    while(res.next()) {
      list.add(CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context,res));
    }
    CHSC_SHIPMENT.close(res,true);

    return list;
  }
}
