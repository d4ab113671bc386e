/*
 * Writes one report as XML inside a single TRANSACTION element. It covers the report row, its
 * attachment rows and its user-access rows, each written by the inherited appendXML with the same
 * DBID and report ID filter.
 */
package ixraren.chs.reports;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA {

    public static void XMLSerializeReport(PrintStream ps, Connection conn,
            String strDBID, int nReportID) throws SQLException {
        ps.print("<TRANSACTION>\n");
        appendXML(ps, conn, "CHSC_REPORT", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ReportID = " + nReportID);
        appendXML(ps, conn, "CHSC_Report_Attachments", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ReportID = " + nReportID);
        appendXML(ps, conn, "CHSC_ReportUserAccess", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ReportID = " + nReportID);
        ps.print("</TRANSACTION>\n");
    }
}
