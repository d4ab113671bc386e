/*
 * Creates report-attachment objects and looks them up by key, by file name or by report.
 * getInstance lazily builds one shared factory. The newCHSC_REPORT_ATTACHMENTS overloads forward
 * to the matching constructors. Each lookup runs a query, turns rows into objects through those
 * overloads, closes the result set and returns null or an empty list when nothing matches.
 */
package ixraren.chs.reports;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class CHSC_REPORT_ATTACHMENTS_Factory
{
   /**
    * The shared instance is created on the first getInstance call.
    */
   static CHSC_REPORT_ATTACHMENTS_Factory fact = null;

   public static CHSC_REPORT_ATTACHMENTS_Factory getInstance()
   {
      if (fact == null)
      {
         fact = new CHSC_REPORT_ATTACHMENTS_Factory();
      }
      return fact;
   }

   public CHSC_REPORT_ATTACHMENTS_Factory()
   {
   }

   public CHSC_REPORT_ATTACHMENTS newCHSC_REPORT_ATTACHMENTS(UserContext pc, ResultSet prReportAttachments)
           throws SQLException
   {
      return new CHSC_REPORT_ATTACHMENTS(pc, prReportAttachments);
   }

   public CHSC_REPORT_ATTACHMENTS newCHSC_REPORT_ATTACHMENTS(UserContext pc,
           CHSC_REPORT parent) throws SQLException
   {
      return new CHSC_REPORT_ATTACHMENTS(pc, parent);
   }

   public CHSC_REPORT_ATTACHMENTS newCHSC_REPORT_ATTACHMENTS(UserContext pc, Node prReportAttachments)
           throws Exception
   {
      return new CHSC_REPORT_ATTACHMENTS(pc, prReportAttachments);
   }

   public CHSC_REPORT_ATTACHMENTS getAttachment(UserContext pc,
           String psReportDBID, int pnReportID, String psFileName)
           throws SQLException
   {
      Connection oConn = pc.getAnyConnection();
      CHSC_REPORT_ATTACHMENTS oObject = null;
      Statement oStmt = oConn.createStatement();
      String sQuery = "SELECT " + CHSC_REPORT_ATTACHMENTS.getSelectListS() + " " +
                      "FROM CHSC_REPORT_ATTACHMENTS " +
                      "WHERE DBID = " + CHSC_REPORT_ATTACHMENTS.quote(psReportDBID) + " " +
                      "AND REPORTID = " + CHSC_REPORT_ATTACHMENTS.quote(pnReportID) + " " +
                      "AND FILENAME = "
              + CHSC_REPORT_ATTACHMENTS.quote(oConn, psFileName);
      ResultSet rs = oStmt.executeQuery(sQuery);
      // If several rows share the same DBID, report ID and file name, the loop overwrites oObject
      // each time, so the last row returned wins.
      while (rs.next())
      {
         oObject = newCHSC_REPORT_ATTACHMENTS(pc, rs);
      }
      CHSC_REPORT_ATTACHMENTS.close(rs);
      return oObject;
   }

   public CHSC_REPORT_ATTACHMENTS getAttachment(UserContext pc,
           String psReportDBID, int pnReportID, int pnAttachmentID)
           throws SQLException
   {
      Connection oConn = pc.getAnyConnection();
      CHSC_REPORT_ATTACHMENTS oObject = null;
      // getMatchingRowsR takes the report ID before the DBID, and only the first matching row is
      // used.
      ResultSet rs = CHSC_REPORT_ATTACHMENTS.getMatchingRowsR(oConn,
              pnReportID, psReportDBID, pnAttachmentID);
      if (rs.next())
      {
         oObject = newCHSC_REPORT_ATTACHMENTS(pc, rs);
      }
      CHSC_REPORT_ATTACHMENTS.close(rs);
      return oObject;
   }

   public ArrayList<IAttachment> getReportAttachments(UserContext pc, String psReportDBID, int pnReportID)
           throws SQLException
   {
      Connection oConn = pc.getAnyConnection();
      Statement oStmt = oConn.createStatement();
      String sQuery = "SELECT " + CHSC_REPORT_ATTACHMENTS.getSelectListS() + " " +
                      "FROM CHSC_REPORT_ATTACHMENTS  " +
                      "WHERE DBID = " + CHSC_REPORT_ATTACHMENTS.quote(psReportDBID) + " " +
                      "AND REPORTID = " + CHSC_REPORT_ATTACHMENTS.quote(pnReportID);
      ResultSet rs = oStmt.executeQuery(sQuery);
      // The list is empty when the report has no attachments, and its order is whatever the
      // database returns, since the query has no ORDER BY.
      ArrayList<IAttachment> aoAttachments = new ArrayList<IAttachment>();
      while (rs.next())
      {
         aoAttachments.add(newCHSC_REPORT_ATTACHMENTS(pc, rs));
      }
      CHSC_REPORT_ATTACHMENTS.close(rs);
      return aoAttachments;
   }

   public CHSC_REPORT_ATTACHMENTS getActiveForm(UserContext pc, String psReportDBID, int pnReportID)
           throws SQLException
   {
      // The active form is the attachment whose file name is "CustomForm.xml". It is looked up
      // through the shared instance rather than through this object.
      return getInstance().getAttachment(pc, psReportDBID, pnReportID, "CustomForm.xml");
   }
}
