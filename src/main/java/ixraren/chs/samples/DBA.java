/*
 * Writes one sample kit as XML: a TRANSACTION element around the rows of the sample item, checkout
 * and shown-to tables that match the given DBID and SampleKitID. Attachment rows are added only
 * when bAttachments is true. The DBID is quoted through DBObject.quote, and the numeric kit ID is
 * appended as is.
 */
package ixraren.chs.samples;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA {

	public static void XMLSerializeSample(
		PrintStream ps,
		Connection conn,
		String strDBID,
		int nSampleKitID,
		boolean bAttachments
	) throws SQLException {
		ps.print("<TRANSACTION>\n");
		appendXML(
			ps, conn, "SMPL_ITEM",
			" WHERE DBID = "+DBObject.quote(conn, strDBID) +
			" AND SampleKitID = "+nSampleKitID
		);
		appendXML(
			ps, conn, "SMPL_ITEM_CHECKOUT",
			" WHERE DBID = "+DBObject.quote(conn, strDBID) +
			" AND SampleKitID = "+nSampleKitID
		);
		appendXML(
			ps, conn, "SMPL_ITEM_SHOWNTO",
			" WHERE DBID = "+DBObject.quote(conn, strDBID) +
			" AND SampleKitID = "+nSampleKitID
		);
		if (bAttachments) {
			appendXML(
				ps, conn, "SMPL_ITEM_ATTACHMENTS",
				" WHERE DBID = "+DBObject.quote(conn, strDBID) +
				" AND SampleKitID = "+nSampleKitID
			);
		}
		ps.print("</TRANSACTION>\n");
	}
}
