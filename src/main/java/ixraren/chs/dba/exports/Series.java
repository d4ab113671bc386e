/*
 * Writes one series, chosen by DBID and series ID, to a print stream inside a single TRANSACTION
 * element, calling the inherited appendXML once per table with the same WHERE clause: the series
 * row, its material, options, option lists and option-list material, then attachments only when
 * the flag is set.
 */
package ixraren.chs.dba.exports;

import ixraren.chs.DBA;
import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class Series extends DBA
{ public static void XMLSerializeSeries(PrintStream ps, Connection C, String strDBID, int SID, boolean blnAttachments)
    throws SQLException
  { ps.print("<TRANSACTION>\n");
    // The DBID goes through DBObject.quote with the connection, while the integer ID is appended
    // as plain digits.
    appendXML(ps, C, "CFG_Series", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    appendXML(ps, C, "CFG_Series_Material", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    appendXML(ps, C, "CFG_Series_Option", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    appendXML(ps, C, "CFG_Series_OptionList", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    appendXML(ps, C, "CFG_Series_OptionList_Material", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    if(blnAttachments)
      appendXML(ps, C, "CFG_Series_Attachments", " WHERE DBID = "+DBObject.quote(C, strDBID)+" AND SeriesID = "+SID);
    ps.print("</TRANSACTION>\n");
  }

}
