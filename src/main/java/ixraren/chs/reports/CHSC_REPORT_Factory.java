/*
 * Loads report objects by key, by name, or as lists filtered by the current user's access.
 * getInstance returns a shared factory that setFactory can replace, so callers going through
 * getInstance use whichever subclass was installed. The list methods first query only DBID and
 * ReportID pairs, then load each report through getReport. getReport selects the full column list
 * but with NULL in place of PARAMETERS. Queries that compare names are wrapped in
 * startLiguisticCompare and endLiguisticCompare on the connection's Quote.
 */
package ixraren.chs.reports;

import ingen.oasis.core.session.ISecurityConstants;
import ixraren.chs.UserContext;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

import org.w3c.dom.Node;

public class CHSC_REPORT_Factory
{
   static CHSC_REPORT_Factory fact;

   public static CHSC_REPORT_Factory getInstance()
   {
      if (fact == null)
      {
         fact = new CHSC_REPORT_Factory();
      }
      return fact;
   }

   /**
    * Installs a replacement factory that getInstance returns from then on. Passing null makes the
    * next getInstance build a default one.
    */
   public static void setFactory(CHSC_REPORT_Factory poFactory) {
       fact = poFactory;
   }

   public CHSC_REPORT_Factory()
   {
   }

   public CHSC_REPORT newCHSC_REPORT(UserContext pc) throws SQLException
   {
      return new CHSC_REPORT(pc);
   }

   public CHSC_REPORT newCHSC_REPORT(UserContext pc, CHSC_REPORT report) throws SQLException
   {
      return new CHSC_REPORT(pc, report);
   }

   public CHSC_REPORT newCHSC_REPORT(UserContext pc, ResultSet res) throws SQLException
   {
      return new CHSC_REPORT(pc, res);
   }

   public CHSC_REPORT newCHSC_REPORT(UserContext pc, Node prReport) throws Exception
   {
      return new CHSC_REPORT(pc, prReport);
   }

   /**
    * psQuery must return the DBID in column 1 and the report ID in column 2. Each row is then
    * loaded through getReport, and a row whose report is not found leaves a null entry in the
    * array.
    */
   public CHSC_REPORT[] loadObjectsFromIDs(UserContext pc, String psQuery) throws SQLException
   {
      CHSC_REPORT[] aoReports = null;

      Quote oQuote = Quote.getInstance(pc.getAnyConnection());
      oQuote.startLiguisticCompare(pc.getAnyConnection());

      // Statement and result set are closed by try-with-resources, and the finally block ends the
      // linguistic compare even when the query throws.
      try(Statement oStmt = pc.getAnyConnection().createStatement()) {
        try(ResultSet rs = oStmt.executeQuery(psQuery)) {
          ArrayList<CHSC_REPORT> v = new ArrayList<CHSC_REPORT>();

          while (rs.next()) {
              String sDBID = rs.getString(1);
              int nReportID = rs.getInt(2);

              // Calling through this instance means a subclass's getReport override is used.
              v.add(CHSC_REPORT_Factory.this.getReport(pc, sDBID, nReportID));
          }

          aoReports = new CHSC_REPORT[v.size()];
          for (int i = 0; i < v.size(); i++) {
              aoReports[i] = v.get(i);
          }
        }
      }
      catch (SQLException e) {
         // The failing query text is logged and the original exception is rethrown unchanged.
         Debug.getInstance().log("SQL: " + psQuery);
         throw e;
      }
      finally
      {
         oQuote.endLiguisticCompare(pc.getAnyConnection());
      }

      return aoReports;
   }

   public CHSC_REPORT[] getReports(UserContext pc, boolean pbViewAll, boolean pbHome) throws SQLException
   {
      // The left join yields one row per access entry, so DISTINCT collapses them to one per
      // report. ShortName is selected so the ORDER BY can use it. "WHERE 1=1" lets every optional
      // filter below start with AND.
      String sQuery = "SELECT DISTINCT rpt.DBID, rpt.ReportID, rpt.ShortName " +
              " FROM CHSC_REPORT rpt " +
              " LEFT OUTER JOIN CHSC_REPORTUSERACCESS acc " +
              " ON rpt.DBID = acc.DBID " +
              " AND rpt.ReportID = acc.ReportID " +
              " WHERE 1=1 ";

      // The owner-or-granted filter applies unless the caller asks for all reports and the user
      // also has view-all permission. For example, pbViewAll true without that permission still
      // limits the list to reports the user created or was granted.
      if (pbViewAll == false || pc.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll)
              == false)
      {
         sQuery += " AND (rpt.CreateUserID = " + CHSC_REPORT.quote(pc.getUserID())
                 + " OR acc.UserID = " + CHSC_REPORT.quote(pc.getUserID()) + ") ";
      }

      if (pbHome)
      {
         // Home reports must have an access row for this user with HomePage 'Y', so reports
         // without such a row drop out even for their creator.
         sQuery += " AND acc.HomePage = 'Y' " +
                 " AND acc.UserID = " + CHSC_REPORT.quote(pc.getUserID());
      }

      sQuery += " ORDER BY rpt.ShortName";

      Connection oConn = pc.getAnyConnection();
      Statement oStmt = oConn.createStatement();
      ResultSet rs = oStmt.executeQuery(sQuery);
      
      ArrayList<CHSC_REPORT> v = new ArrayList<CHSC_REPORT>();
      while (rs.next())
      {
         String sDBID = rs.getString(1);
         int nReportID = rs.getInt(2);

         CHSC_REPORT rpt = getReport(pc, sDBID, nReportID);
         // A report that getReport cannot load is skipped rather than stored as null.
         if (rpt != null)
         {
            v.add(rpt);
         }
      }
      CHSC_REPORT.close(rs);

      CHSC_REPORT[] aoReports = new CHSC_REPORT[v.size()];
      for (int nIndex = 0; nIndex < v.size(); nIndex++)
      {
         aoReports[nIndex] = v.get(nIndex);
      }
      return aoReports;
   }

   public CHSC_REPORT[] getReports(UserContext pc, String psReportName, boolean pbViewAll, boolean pbHome) throws SQLException
   {
      String sQuery = "SELECT DISTINCT rpt.DBID, rpt.ReportID, rpt.ShortName " +
              " FROM CHSC_REPORT rpt " +
              " LEFT OUTER JOIN CHSC_REPORTUSERACCESS acc " +
              " ON rpt.DBID = acc.DBID " +
              " AND rpt.ReportID = acc.ReportID " +
              " WHERE 1=1 ";

      Connection oConn = pc.getAnyConnection();
      Quote oQuote = Quote.getInstance(oConn);
      oQuote.startLiguisticCompare(oConn);

      if (pbViewAll == false || pc.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll)
              == false)
      {
         sQuery += " AND (rpt.CreateUserID = " + oQuote.quote(pc.getUserID())
                 + " OR acc.UserID = " + oQuote.quote(pc.getUserID()) + ") ";
      }

      if (pbHome)
      {
         sQuery += " AND acc.HomePage = 'Y' " +
                 " AND acc.UserID = " + oQuote.quote(pc.getUserID());
      }

      if (NString.isBlank(psReportName) == false)
      {
         // The name filter is added only when a name is given. It uses the dialect's LIKE operator
         // with the name as passed, so any wildcards must already be in psReportName.
         sQuery += " AND rpt.ShortName " + oQuote.getLIKE() + oQuote.quote(psReportName);
      }

      sQuery += " ORDER BY rpt.ShortName";

      Statement oStmt = oConn.createStatement();
      ResultSet rs = oStmt.executeQuery(sQuery);

      ArrayList<CHSC_REPORT> v = new ArrayList<CHSC_REPORT>();
      while (rs.next())
      {
         String sDBID = rs.getString(1);
         int nReportID = rs.getInt(2);

         CHSC_REPORT rpt = getReport(pc, sDBID, nReportID);
         if (rpt != null)
         {
            v.add(rpt);
         }
      }
      CHSC_REPORT.close(rs);

      // The linguistic compare is ended only after all rows have been read and their reports
      // loaded.
      oQuote.endLiguisticCompare(oConn);

      CHSC_REPORT[] aoReports = new CHSC_REPORT[v.size()];
      for (int nIndex = 0; nIndex < v.size(); nIndex++)
      {
         aoReports[nIndex] = v.get(nIndex);
      }
      return aoReports;
   }

   public CHSC_REPORT getReport(UserContext pc, String psDBID, int pnReportID) throws SQLException
   {
      Connection oConn = pc.getAnyConnection();
      CHSC_REPORT oReport = null;
      // PARAMETERS in the select list is replaced by NULL, so this query never returns the
      // parameters column's contents.
      String sQuery = "SELECT "
              + StringExtras.replace(CHSC_REPORT.getSelectListS(), "PARAMETERS", "NULL")
              + " FROM CHSC_REPORT WHERE DBID = "
              + CHSC_REPORT.quote(oConn, psDBID) + " AND REPORTID = "
              + CHSC_REPORT.quote(oConn, pnReportID);
      ResultSet rs = oConn.createStatement().executeQuery(sQuery);
      if (rs.next())
      {
         oReport = newCHSC_REPORT(pc, rs);
      }
      CHSC_REPORT.close(rs);
      return oReport;
   }

   public CHSC_REPORT getReportByName(UserContext pc, String psName) throws SQLException
   {
      Connection oConn = pc.getAnyConnection();
      Quote oQuote = Quote.getInstance(oConn);
      oQuote.startLiguisticCompare(oConn);

      CHSC_REPORT oReport = null;
      // The name is matched with LIKE and only the first row is used, so when several reports
      // match, the database's row order decides which one is returned.
      String sQuery = "SELECT "
              + StringExtras.replace(CHSC_REPORT.getSelectListS(), "PARAMETERS", "NULL")
              + " FROM CHSC_REPORT WHERE ShortName " + oQuote.getLIKE()
              + oQuote.quote(psName);

      ResultSet rs = oConn.createStatement().executeQuery(sQuery);
      if (rs.next())
      {
         oReport = newCHSC_REPORT(pc, rs);
      }
      CHSC_REPORT.close(rs);

      oQuote.endLiguisticCompare(oConn);
      return oReport;
   }
}
