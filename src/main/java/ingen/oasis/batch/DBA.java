/*
 * Writes a batch job's BATCH_JOB row and all its BATCH_CYCLE rows, both selected by the quoted job
 * name, to a print stream as one XML TRANSACTION element using the inherited appendXML.
 */
package ingen.oasis.batch;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{
    public static void XMLSerializeBatchJob(PrintStream ps, Connection conn, String strJobName)
    throws SQLException
    {
        ps.print("<TRANSACTION>\n");
        appendXML(ps, conn, "BATCH_JOB", "WHERE JobName = " + DBObject.quote(strJobName));
        appendXML(ps, conn, "BATCH_CYCLE", "WHERE JobName = " + DBObject.quote(strJobName));
        ps.print("</TRANSACTION>\n");
    }

}
