/*
 * Writes rows of contact-related tables as XML to a PrintStream. Each method wraps its output in a
 * single TRANSACTION element and passes a table name and a WHERE clause to the inherited
 * appendXML. Overloads without a key pass an empty clause and export the whole table. String keys
 * are quoted with DBObject.quote on the same connection, and int keys are appended as digits.
 */
package ixraren.chs.contacts;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 *	Database data administration tool
 */
public class DBA extends ixraren.chs.DBA
{

	//get contact group
	public static void XMLSerializeContactGroup(PrintStream ps, Connection conn) throws SQLException {
		ps.print("<TRANSACTION>\n");
		// An empty clause means no filter, so every contact group row is written.
		appendXML(ps, conn, "CHSC_ContactGroup", "");
		ps.print("</TRANSACTION>\n");
	}
	public static void XMLSerializeContactGroup(PrintStream ps, Connection conn, String str) throws SQLException {
		ps.print("<TRANSACTION>\n");
		appendXML(ps, conn, "CHSC_ContactGroup", "WHERE ContactGroup=" + DBObject.quote(conn, str));
		ps.print("</TRANSACTION>\n");
	}
	//get sales stage table
	public static void XMLSerializeSalesStage(PrintStream ps, Connection conn) throws SQLException {
		ps.print("<TRANSACTION>\n");
		appendXML(ps, conn, "CHSC_SALES_STAGE", "");
		ps.print("</TRANSACTION>\n");
	}
	public static void XMLSerializeSalesStage(PrintStream ps, Connection conn, int n) throws SQLException {
		ps.print("<TRANSACTION>\n");
		// An int key needs no quoting; n = 3 yields "WHERE StageID=3".
		appendXML(ps, conn, "CHSC_SALES_STAGE",  "WHERE StageID=" + n);
		ps.print("</TRANSACTION>\n");
	}

	//get contact info
	public static void XMLSerializeContact(PrintStream ps, Connection conn, String strDBID, int nContactID) throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		// All three tables get the same DBID and ContactID filter. One transaction therefore
		// carries the contact row together with its phones and attachments.
		appendXML(ps, conn, "CHSC_CONTACTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ContactID = " + nContactID);
		appendXML(ps, conn, "CHSC_CONTACT_PHONE", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ContactID = " + nContactID);
		appendXML(ps, conn, "CHSC_CONTACT_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ContactID = " + nContactID);
		ps.print("</TRANSACTION>\n");
	}

	//get reminder
	public static void XMLSerializeReminder(PrintStream ps, Connection conn, String strDBID, int nReminderID) throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		// Reminders are keyed by DBID plus ReminderID, in the same way as contacts.
		appendXML(ps, conn, "CHSC_REMINDER", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND ReminderID = " + nReminderID);
		ps.print("</TRANSACTION>\n");
	}

}
