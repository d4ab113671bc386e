/*
 * Builds the engine's argument list from preferences and starts the engine through Execute.exec.
 * It then blocks on waitFor, so this client stays up as long as the server runs and reports its
 * exit code at the end. Every failure, including a tool that cannot be found, is printed and not
 * thrown.
 */
package ingen.asa.cfg;

import ingen.asa.Execute;

import ixraren.util.Preferences;

/**
 * Client "ASAManualStart": starts the SQL Anywhere network server by hand on the database file of
 * the ASADatabaseFile preference (default oasis.db), under the server name of ASAServerName
 * (default oasis) and the DBPort preference (default 2638). The engine's program is ASAEngine
 * (default dbsrv17), looked up as Execute does.
 */
public class ManualStart
{
    public static void main(String[] args)
    {
        String strEngine = Preferences.get("ASAEngine", "dbsrv17");
        String strFile = Preferences.get("ASADatabaseFile", "oasis.db");
        String strName = Preferences.get("ASAServerName", "oasis");
        String strPort = Preferences.get("DBPort", "2638");
        // A preference stored as blank still yields a blank string and not the default, so the
        // port falls back here.
        if (strPort == null || strPort.trim().length() == 0)
            strPort = "2638";

        // With every default this gives -n oasis -x tcpip(port=2638) oasis.db.
        String[] engineArgs = {
            "-n", strName,
            "-x", "tcpip(port=" + strPort.trim() + ")",
            strFile
        };
        try
        {
            System.out.println("Starting " + strEngine + " " + String.join(" ", engineArgs));
            Process p = Execute.exec(strEngine, engineArgs);
            int nRC = p.waitFor();
            System.out.println(strEngine + " ended, RC=" + nRC);
        }
        catch (Exception ex)
        {
            System.out.println("Could not start the database engine: " + ex);
        }
    }
}
