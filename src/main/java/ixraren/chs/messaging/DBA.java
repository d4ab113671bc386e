/*
 * Writes messaging tables as XML by wrapping the appendXML output for one table in a TRANSACTION
 * element, with one static method per table or row selection.
 */
package ixraren.chs.messaging;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Serializes messaging tables to XML for database administration.
 */

public class DBA extends ixraren.chs.DBA
{
   public static void XMLSerializeMessageAccounts(PrintStream ps, Connection conn) throws SQLException
   {
      ps.print("<TRANSACTION>\n");
      DBA.appendXML(ps, conn, "MSG_ACCOUNT", "");
      ps.print("</TRANSACTION>\n");
   }

   public static void XMLSerializeMethodPreferences(PrintStream ps, Connection conn) throws SQLException
   {
      ps.print("<TRANSACTION>\n");
      DBA.appendXML(ps, conn, "MSG_METHODPREFERENCES", "");
      ps.print("</TRANSACTION>\n");
   }

   public static void XMLSerializeMessage(PrintStream ps, Connection conn, String strDBID, int nMessageID) throws SQLException
   {
      ps.print("<TRANSACTION>\n");
      // The DBID string is quoted through DBObject.quote, while the integer message ID is appended
      // as is, so only that one message's rows are written.
      DBA.appendXML(ps, conn, "MSG_MESSAGE", " WHERE DBID = "+DBObject.quote(conn, strDBID)+" AND MessageID = "+nMessageID);
      ps.print("</TRANSACTION>\n");
   }
}
