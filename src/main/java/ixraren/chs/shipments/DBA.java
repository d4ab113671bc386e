/*
 * Writes rows of the freight type, shipment status, carrier and shipment tables to a PrintStream
 * as XML, each call wrapping its output in one TRANSACTION element. Every method hands the row
 * output to the inherited appendXML, passing a table name and the text of a WHERE clause; an empty
 * clause selects the whole table. The three reference tables each have one overload that exports
 * the full table and one that exports the rows for a single code or ID.
 */
package ixraren.chs.shipments;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{
  /**
   * Empty WHERE text exports every freight type row.
   */
  public static void XMLSerializeFreightType(PrintStream ps,Connection conn)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    appendXML(ps,conn,"CHSC_FREIGHT_TYPE","");
    ps.print("</TRANSACTION>\n");
  }

  public static void XMLSerializeFreightType(PrintStream ps,
                                              Connection conn,
                                              String strFreightType)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    // The code is quoted through DBObject.quote with the connection before it goes into the
    // clause.
    appendXML(ps,conn,"CHSC_FREIGHT_TYPE",
                      "WHERE FreightType="+DBObject.quote(conn,strFreightType));
    ps.print("</TRANSACTION>\n");
  }

  public static void XMLSerializeShipmentStatus(PrintStream ps,Connection conn)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    appendXML(ps,conn,"CHSC_SHIPMENT_STATUS","");
    ps.print("</TRANSACTION>\n");
  }

  public static void XMLSerializeShipmentStatus(PrintStream ps,
                                               Connection conn,
                                               int nStatusID)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    // The numeric status ID is appended without quotes.
    appendXML(ps,conn,"CHSC_SHIPMENT_STATUS",
              "WHERE StatusID="+nStatusID);
    ps.print("</TRANSACTION>\n");
  }

  public static void XMLSerializeSCAC(PrintStream ps,Connection conn)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    appendXML(ps,conn,"CHSC_CARRIER","");
    ps.print("</TRANSACTION>\n");
  }

  public static void XMLSerializeSCAC(PrintStream ps,
                                              Connection conn,
                                              String strSCAC)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    appendXML(ps,conn,"CHSC_CARRIER",
                      "WHERE SCAC="+DBObject.quote(conn,strSCAC));
    ps.print("</TRANSACTION>\n");
  }

  /**
   * Exports one shipment by its DBID and shipment ID: the header, lines and line history, plus
   * attachments only when bAttachments is true, all inside a single TRANSACTION and all filtered
   * by the same key.
   */
  public static void XMLSerializeShipment(PrintStream ps,
                                              Connection conn,
                                              String strDBID,
                                              int nShipmentID,
                                              boolean bAttachments)
  throws SQLException
  {
    ps.print("<TRANSACTION>\n");
    appendXML(ps,conn,"CHSC_SHIPMENT"," WHERE DBID = "+DBObject.quote(conn,strDBID)+" AND ShipmentID = "+nShipmentID);
    appendXML(ps,conn,"CHSC_SHIPMENTLINE"," WHERE DBID = "+DBObject.quote(conn,strDBID)+" AND ShipmentID = "+nShipmentID);
    appendXML(ps,conn,"CHSC_SHIPMENTLINE_HISTORY"," WHERE DBID = "+DBObject.quote(conn,strDBID)+" AND ShipmentID = "+nShipmentID);
    if(bAttachments) {
      appendXML(ps,conn,"CHSC_SHIPMENT_ATTACHMENTS"," WHERE DBID = "+DBObject.quote(conn,strDBID)+" AND ShipmentID = "+nShipmentID);
    }
    ps.print("</TRANSACTION>\n");
  }
}
