/*
 * Writes one configuration, chosen by DBID and configuration ID, to a print stream inside a single
 * TRANSACTION element, calling the inherited appendXML once per table with the same WHERE clause:
 * the configuration row, its material, build steps and end items.
 */
package ixraren.chs.dba.exports;

import ixraren.chs.DBA;
import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class Configuration extends DBA
{ public static void XMLSerializeConfiguration(PrintStream ps, Connection C, String strDBID, int SID, boolean blnAttachments)
    throws SQLException
  { ps.print("<TRANSACTION>\n");
    appendXML(ps, C, "CFG_Configuration", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND ConfigurationID = "+SID);
    appendXML(ps, C, "CFG_Configuration_Material", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND ConfigurationID = "+SID);
    appendXML(ps, C, "CFG_Configuration_BuildSteps", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND ConfigurationID = "+SID);
    appendXML(ps, C, "CFG_Configuration_EndItems", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND ConfigurationID = "+SID);
    // When the flag is false the element holds only the four tables above.
    if(blnAttachments)
      appendXML(ps, C, "CFG_Configuration_Attachments", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND ConfigurationID = "+SID);
    ps.print("</TRANSACTION>\n");
  }

}
