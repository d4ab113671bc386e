/*
 * Sets up the system, loads any ARGS overrides into Preferences, then starts one client chosen by
 * the first argument. The branches are tested in order and the first match wins, and most client
 * entry points receive the whole argument array. The LOAD_LICENSE branch is the only one that
 * works on the database directly: it connects with values read from Preferences, parses the named
 * license file, stores each license that is valid for the installed software, and exits. A command
 * that matches no branch prints the usage text and returns.
 */
package ixraren.chs.bootloader;

import ingen.asa.Configuration;
import ingen.asa.cfg.ManualStart;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.awi.swing.DefaultFrame;
import ingen.oasis.core.session.LicenseFileParser;
import ingen.oasis.dba.DBTools;
import ingen.oasis.dba.postgresql.PostgreSQL;
import ingen.oasis.main.Main;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.chs.Program;
import ixraren.chs.samples.FullScreen;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.StringTokenizer;

import norian.util.Debug;

/**
 * Main Entry Point into CHSC software.
 * The program starts one of a variety of clients chosen by its command line.
 **/
public class OASIS extends Program
{

   /**
    * Main entry point into CHSC software.
    * First argument defines the client to start.
    * All arguments are passed into the client.
    * <p>
    * <br><pre>
         OASIS
         The normal OASIS GUI, with log files.

         OASIS_NOLOG
         The OASIS GUI without log files.
      
      QS8080
      Starts the Quick Server on port 8080.
      
 * </pre>
    */
   public static void main(String[] args)
   {
      // A setup failure exits with 16 before any argument is examined.
      try
      {
         // These three calls run in this order for every command, before any branch is chosen.
         SystemIntalizer.beforeDatabaseConnect();
         
         SystemIntalizer.getPreferencesPath();
         SystemIntalizer.setupUI();
         
      }
      catch (Exception ex)
      {
         Debug.getInstance().log(ex);
         System.exit(0x10);
      }

      // Null arguments end main without starting anything.
      if (args == null)
         return;

      // ARGS overrides go into Preferences before any client starts, so every branch sees them.
      initArgs(args);

      // No arguments behaves like "OASIS".
      if (args.length == 0)
      {
         // Only this branch and the "OASIS" branch call startLog; every other branch starts
         // without it.
         System.out.println("Start OASIS GUI - no args");
         SystemIntalizer.startLog("OASIS");
         
         System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
         // Main.main receives the empty array, just as the "OASIS" branch passes its own
         // arguments.
         Main.main(args);
      }
      else
         if (args.length >= 1 && args[0].equalsIgnoreCase("OASIS"))
         {
            System.out.println("Start OASIS GUI - 'OASIS'");
            SystemIntalizer.startLog("OASIS");
            
            System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
            Main.main(args);
         }
         else
            if (args.length >= 1 && args[0].equalsIgnoreCase("OASIS_NOLOG"))
            {
               // The only difference from the "OASIS" branch is that startLog is not called, even
               // though the printed text is the same.
               System.out.println("Start OASIS GUI - 'OASIS'");
               System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
               Main.main(args);
            }
            else
               if (args.length >= 1 && args[0].equalsIgnoreCase("O4"))
               {
                  System.out.println("Start OASIS GUI - 'O4'");
                  System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                  // O4 starts DefaultFrame.main instead of Main.main.
                  DefaultFrame.main(args);
               }
               else
                  if (args.length >= 1 && args[0].equalsIgnoreCase("OASIS_SAMPLES"))
                  {
                     System.out.println("Start OASIS GUI - 'SAMPLES'");
                     System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                     FullScreen.main(args);
                  }
                  else
                     if (args.length >= 1 && args[0].equalsIgnoreCase("DB_TOOLS"))
                     {
                        System.out.println("Start OASIS_DB_TOOLS");
                        System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                        // Each of these clients gets the full array, so args[0] is still the
                        // command word and any ARGS entries after it are passed on as well.
                        DBTools.main(args);
                     }
                     else
                        if (args.length >= 1 && args[0].equalsIgnoreCase("ASA"))
                        {
                           System.out.println("Start OASIS ASA");
                           System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                           Configuration.main(args);
                        }
                        else
                           if (args.length >= 1 && args[0].equalsIgnoreCase("PostgreSQL"))
                           {
                              System.out.println("Start OASIS PostgreSQL");
                              System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                              PostgreSQL.main(args);
                           }
                           else
                              if (args.length >= 1 && args[0].equalsIgnoreCase("ASAManualStart"))
                              {
                                 System.out.println("Start OASIS ASA Manual Start");
                                 System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                                 ManualStart.main(args);
                              }
                              else
                                 
                                 if (args.length >= 1 && args[0].equalsIgnoreCase("QS8080"))
                                 {
                                    System.out.println("Start OASIS Quick Server on port 8080");
                                    System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                                    try
                                    {
                                       // QuickServer is found by name through the class loader at
                                       // run time, so this class holds no compile-time reference
                                       // to it. Any failure to load or invoke it is only logged,
                                       // and main then returns normally.
                                       Class c = OASIS.class.getClassLoader().loadClass("ingen.oasis.core.awi.nww.QuickServer");
                                       Method m = c.getMethod("main", new Class[]
                                       {
                                          String[].class
                                       });
                                       
                                       // The null target works because main is static. Wrapping
                                       // args in an Object[] passes it as the single String[]
                                       // parameter instead of spreading its elements as separate
                                       // varargs.
                                       m.invoke(null, new Object[]
                                       {
                                          args
                                       });
                                    }
                                    catch (Exception ex)
                                    {
                                       Debug.getInstance().log(ex);
                                    }
                                 }
                                 else
                                    if (args.length >= 1 && args[0].startsWith("CLI="))
                                    {
                                       // For example, "CLI=report" splits into "CLI" and "report",
                                       // and strCLI becomes "report"; "CLI=a=b" gives "a", because
                                       // only strs[1] is used.
                                       String[] strs = args[0].split("=");
                                       String strCLI = strs[1];
                                       System.out.println("Start OASIS CLI=" + strCLI);
                                       System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                                       
                                       CLI.main(strCLI, args);
                                    }
                                    else
                                       if (args.length == 2 && args[0].startsWith("LOAD_LICENSE"))
                                       {
                                          // Unlike the branches above, this one needs exactly two
                                          // arguments and matches by case-sensitive prefix. Adding
                                          // ARGS entries raises the count above two, so such a
                                          // command falls through to the usage text.
                                          String strLicenseFilePath = args[1];

                                          File fileLicense = new File(strLicenseFilePath);
                                          
                                          if ( !fileLicense.exists() )
                                             {
                                             System.out.println("License File not found at path: " + strLicenseFilePath);
                                             }
                                          else
                                             {
                                             try
                                                {
                                                // The connection settings come from the DBKind,
                                                // DBServer, DBPort, DBUser and DBPassword
                                                // preferences, which initArgs may already have set
                                                // from the command line.
                                                DBLogin.initTestSoftwareVersionAndConnectionPool(Preferences.get("DBKind"), Preferences.get("DBServer"),
                                                   Preferences.get("DBPort"), Preferences.get("DBUser"), Preferences.get("DBPassword"));
                                                Connection conn = DBLogin.getTestConnection();
                                                // The installed software version is read once, and
                                                // each license is checked against it below.
                                                CHSC_SOFTWARE software = CHSC_SOFTWARE.getVersion (conn );

                                                LicenseFileParser lfp = new LicenseFileParser(fileLicense);
                                                // parse must run before getLicenses; the loop works
                                                // only on what it produced.
                                                lfp.parse();
                                                
                                                // Counts the licenses actually written, so that the
                                                // message after the commit can tell whether anything
                                                // valid was found.
                                                int nCount = 0;

                                                for (CHSC_SOFTWARE_LICENSES lic:lfp.getLicenses() )
                                                   {
                                                   if ( lic.isValid(software) )
                                                      {
                                                      // Delete-then-insert replaces any stored copy of the
                                                      // license. Invalid entries are only reported and not
                                                      // written.
                                                      lic.delete(conn);
                                                      lic.insert(conn);
                                                      nCount++;
                                                      }
                                                   else
                                                      System.err.println ( "Invalid License File");
                                                   }
                                                // One commit covers every license written; if none
                                                // was valid, the file is reported as invalid.
                                                conn.commit();
                                                if ( nCount > 0 )
                                                    System.out.println ( "Licenses Added");
                                                else
                                                   System.err.println ( "Invalid License File");
                                                }
                                             catch ( Exception ex )
                                                {
                                                // Any exception from connecting, parsing or writing
                                                // ends up here, and the commit is skipped if the
                                                // failure came before it. main still exits 99
                                                // afterwards.
                                                Debug.getInstance().log(ex);
                                                }
                                             }
                                          
                                          // Always exits 99, including when the file is missing or
                                          // loading failed.
                                          System.exit ( 99);
                                       }
                                       else
                                       {
                                          // Reached for any first argument not matched above,
                                          // including LOAD_LICENSE given with other than two
                                          // arguments.
                                          System.out.println("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
                                          System.out.println("OASIS: Bad command line:");
                                          System.out.println("  SYNTAX: java -jar OASIS.jar ixraren.chs.oasis.OASIS (appl)");
                                          System.out.println("    appl is one of");
                                          System.out.println("      OASIS = start the OASIS gui");
                                          System.out.println("      OASIS_NOLOG = start the OASIS gui - no log files");
                                          System.out.println("      OASIS_SAMPLES = load sample system in full screen");
                                          System.out.println("      BATCH = run bach jobs (subscription service)");
                                          System.out.println("      LOAD_LICENSE = install license file at path in next argument");
                                          System.out.println("");
                                          System.out.println("OASIS ");
                                          
                                          // Echoes the arguments back on one line, each followed
                                          // by a space, so the rejected command can be seen.
                                          for (int nIndex = 0; nIndex < args.length; nIndex++)
                                          {
                                             System.out.print(args[nIndex]);
                                             System.out.print(" ");
                                          }
                                          
                                          System.out.println("");
                                       }

   }

   /**
    * Extract command line args from ARGS
    *
    * @param args From command line
    */
   public static void initArgs(String[] args)
   {
      // Only arguments after "ARGS" are treated as key=value preferences; ARGS itself is never
      // stored. "DBServer=\"host\"" sets DBServer to host. Only the text up to a second "=" is
      // kept, and malformed entries are silently skipped.
      boolean bARGS = false;

      // Every argument is visited; once ARGS has been seen, the flag stays set for the rest of the
      // array.
      for (int nIndex = 0; nIndex < args.length; nIndex++)
      {
         // The match ignores case, so "args" works too. A second ARGS just leaves the flag set.
         if (args[nIndex].compareToIgnoreCase("ARGS") == 0)
         {
            bARGS = true;
         }
         else
            if (bARGS)
            {
               try
               {
                  // StringTokenizer drops empty tokens, so "Key==v" still yields Key and v. "Key="
                  // has no second token, so nextToken throws and that entry is skipped.
                  StringTokenizer st = new StringTokenizer(args[nIndex], "=");

                  String strKey = st.nextToken();
                  String strValue = StringExtras.removeChars(st.nextToken(), "\"");

                  // Values stored here are what later Preferences.get calls read, such as the
                  // database settings in the LOAD_LICENSE branch.
                  Preferences.set(strKey, strValue);
               }
               catch (Exception ex)
               {
               }
            }
      }
   }


}
