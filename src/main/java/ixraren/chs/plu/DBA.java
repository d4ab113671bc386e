/*
 * Writes the part-quantity and unit-quantity code tables as XML using the inherited appendXML.
 * Each call wraps its output in one TRANSACTION element. The two-argument forms write every row.
 * The forms that take a code write only rows whose Code equals that quoted value.
 */
package ixraren.chs.plu;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public
class DBA extends ixraren.chs.DBA
{
  public static
  void XMLSerializeUnitQuantity(PrintStream ps,Connection conn)
    throws SQLException
  {
    ps.print("<TRANSACTION>\n");

    appendXML(ps, conn, "CHSC_UNIT_QUANTITY", "");

    ps.print("</TRANSACTION>\n");
  }

  public static
  void XMLSerializeUnitQuantity(PrintStream ps,Connection conn,String strCode)
    throws SQLException {

    ps.print("<TRANSACTION>\n");

    // The whole condition, WHERE included, is passed as one string; an empty string selects every
    // row.
    appendXML(ps, conn, "CHSC_UNIT_QUANTITY",
      "WHERE Code=" + DBObject.quote(conn, strCode));

    ps.print("</TRANSACTION>\n");
  }

  public static
  void XMLSerializePartQuantity(PrintStream ps,Connection conn)
    throws SQLException {

    ps.print("<TRANSACTION>\n");

    appendXML(ps, conn, "CHSC_PART_QUANTITY", "");

    ps.print("</TRANSACTION>\n");
  }

  public static
  void XMLSerializePartQuantity(PrintStream ps,Connection conn,String strCode)
    throws SQLException {

    ps.print("<TRANSACTION>\n");

    appendXML(ps, conn, "CHSC_PART_QUANTITY",
      "WHERE Code=" + DBObject.quote(conn, strCode));

    ps.print("</TRANSACTION>\n");
  }
}
