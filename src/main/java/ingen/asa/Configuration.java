package ingen.asa;

import ixraren.util.Preferences;

import java.sql.Connection;

import norian.sql.RawConnect;
import norian.sql.RawConnect_options;

/**
 * Client "ASA": points the program at an SQL Anywhere database. Arguments after ARGS
 * (DBServer=..., DBPort=..., DBUser=..., DBPassword=...) have already gone into the preferences;
 * this sets DBKind to ASA, fills in the engine's usual port, saves the preferences and tries a
 * connection.
 */
public class Configuration
{
    public static final String DEFAULT_PORT = "2638";

    public static void main(String[] args)
    {
        Preferences.set("DBKind", "ASA");
        if (isBlank(Preferences.get("DBServer")))
            Preferences.set("DBServer", "localhost");
        if (isBlank(Preferences.get("DBPort")))
            Preferences.set("DBPort", DEFAULT_PORT);
        Preferences.save();

        System.out.println("SQL Anywhere: " + Preferences.get("DBServer") + ":" + Preferences.get("DBPort")
                           + " user " + Preferences.get("DBUser", ""));
        try
        {
            RawConnect_options options = new RawConnect_options();
            options.setApplicationName("OASIS");
            options.setConnectionName("OASIS ASA Configuration");
            Connection conn = RawConnect.getInstance().tryConnect(Preferences.get("DBKind"),
                                                                  Preferences.get("DBServer"),
                                                                  Preferences.get("DBPort"),
                                                                  Preferences.get("DBUser"),
                                                                  Preferences.get("DBPassword"),
                                                                  options);
            if (conn == null)
                System.out.println("Connection failed.");
            else
            {
                System.out.println("Connection OK.");
                conn.close();
            }
        }
        catch (Exception ex)
        {
            System.out.println("Connection failed: " + ex);
        }
    }

    static boolean isBlank(String str)
    {
        return str == null || str.trim().length() == 0;
    }
}
