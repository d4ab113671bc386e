/*
 * Writes project data as XML to a PrintStream. Each table goes through the inherited appendXML
 * with a WHERE clause keyed by project DBID and ID, all inside one TRANSACTION element. The
 * project's quotes (parent type 12) are then written one by one by the quotes DBA, after that
 * element closes.
 */
package ixraren.chs.projects;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{

		public static void XMLSerializeProjectRole(PrintStream ps, Connection conn) throws SQLException {
			ps.print("<TRANSACTION>\n");
			// The empty clause selects every role row.
			appendXML(ps, conn, "CHSC_ProjectRole", "");
			ps.print("</TRANSACTION>\n");
		}
		
	
	public static void XMLSerializeProject(PrintStream ps, Connection conn
			, String strDBID
			, int nProjectID
			, boolean bAttachments
			) throws SQLException
	{
		ps.print("<TRANSACTION>\n");
				appendXML(ps, conn, "CHSC_PROJECT", " WHERE DBID = " + DBObject.quote(conn, strDBID)
						+ " AND ProjectID = " + nProjectID
					);
				appendXML(ps, conn, "CHSC_PROJECT_ALIAS", " WHERE DBID = " + DBObject.quote(conn, strDBID)
						+ " AND ProjectID = " + nProjectID
					);
				// Attachment rows are included only on request, and the same flag is passed on to
				// each quote.
				if(bAttachments){
					appendXML(ps, conn, "CHSC_PROJECT_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID)
							+ " AND ProjectID = " + nProjectID
						);
				}
				appendXML(ps, conn, "CHSC_ProjectBidFollowup", " WHERE DBID = " + DBObject.quote(conn, strDBID)
						+ " AND ProjectID = " + nProjectID
					);
				appendXML(ps, conn, "CHSC_PROJECTBIDPACKAGE", " WHERE DBID = " + DBObject.quote(conn, strDBID)
						+ " AND ProjectID = " + nProjectID
					);
				// quotes whose parent is this project (parent type 12)
				String strQuery = "SELECT DBID, QuoteID"
						+ " FROM CHSC_QUOTE "
						+ " WHERE ParentType = 12"
						+ " AND ParentID = " + nProjectID
						+ " AND ParentDBID = " + DBObject.quote(conn, strDBID)
						;
		ps.print("</TRANSACTION>\n");
		// The quote query is built inside the TRANSACTION element but only run after it closes, so
		// quote output follows the project block.
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		while (res.next()) {
			ixraren.chs.quotes.DBA.XMLSerializeQuote(ps, conn, res.getString(1), res.getInt(2), bAttachments);
		}
		DBObject.close(res);
		
	}
}
