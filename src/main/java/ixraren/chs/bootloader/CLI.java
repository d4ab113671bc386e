/*
 * Prepares a batch session and then hands control to the inter-application command dispatcher for
 * the given handle. Database settings come from preferences, and matching command-line switches
 * override them. The session user is the auto-login user if that succeeds, or otherwise a context
 * built on the new database. After the preferences store is switched to that context and the
 * system is booted, two handles are registered and the requested one is run. The process always
 * ends through System.exit: 0 on success, 0x8 for an unknown handle, and 0x10 on any exception.
 */
package ixraren.chs.bootloader;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.main.PerformanceManager;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.oasis.MessageExeptionHandler;
import ixraren.chs.oasis.MessageTicketHandler;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import norian.util.Debug;
import norian.util.NString;

/**
 * Command Line Interface.
 */
public class CLI
{

   /**
    * Command Line Interface.
    *
    * @param strHandle The handle.
    * @param args The command line arguments.
    */
   public static void main(String strHandle, String[] args)
   {
      int nExit = 0x10;

      try
      {
         MessageTicketHandler mth = new MessageTicketHandler();
         Message.setMTH(mth);

         MessageExeptionHandler meh = new MessageExeptionHandler();
         Message.addMEH(meh);
         
        norian.swing.Message.addMEH(meh);

         DBLogin.setBatch();
         DBLogin.setProgramName("OASIS");
         SystemIntalizer.beforeDatabaseConnect();
 
         norian.util.CLI cli = new norian.util.CLI(args);
         
         // These calls must come before the Preferences.get reads below, so that any switch given
         // on the command line replaces the stored value.
         testAndSet ( cli, "DBKind" );
         testAndSet ( cli, "DBServer" );
         testAndSet ( cli, "DBPort" );
         testAndSet ( cli, "DBUser" );
         testAndSet ( cli, "DBPassword" );
         testAndSet ( cli, "AUTOLOGIN" );
         
         String strDBKind = Preferences.get("DBKind");
         String strDBServer = Preferences.get("DBServer");
         String strDBPort = Preferences.get("DBPort");
         String strDBUser = Preferences.get("DBUser");
         String strDBPassword = Preferences.get("DBPassword");
         
         Database db = new Database(strDBKind, strDBServer, strDBPort, strDBUser, strDBPassword, "N");
         
         UserContext context = null;
         
         // Auto-login is tried only when an AUTOLOGIN value is present. If it leaves no context,
         // the code falls back to a context built on the database created above.
         if ( !NString.blank(Preferences.get("AUTOLOGIN") ) )
            {
            UserLogin.tryAutoLogin();
            
            if ( UserLogin.hasContext() )
               context = UserLogin.getContext();
            }
         
         if ( context == null )
            context = new OASISUserContext(db);
         
         UserLogin.setContext(context);
         
         String strPerformance = Preferences.get ( "DB_CALL_SPEED" );
         // Switching on a null String would throw NullPointerException, so a missing value is
         // handled first. Missing and unrecognized values both select normal speed.
         if ( null == strPerformance )
            PerformanceManager.setNormal();
         else
         
         switch ( strPerformance )
            {
            case "SLOW":
               PerformanceManager.setSlow();
               break;
            case "FAST":
               PerformanceManager.setFast();
               break;
            default:
               PerformanceManager.setNormal();
            }
         
         Preferences.setIO(new PreferencesIO(context));
         Preferences.load();
         
         // Written after the reload, so the connection values used for this run replace whatever
         // the context-backed store loaded for these keys.
         Preferences.set ( "DBKind", strDBKind);
         Preferences.set ( "DBServer", strDBServer);
         Preferences.set ( "DBPort", strDBPort);
         Preferences.set ( "DBUser", strDBUser);
         Preferences.set ( "DBPassword", strDBPassword);
      
         SystemIntalizer.prepareCaches(context.getAnyConnection() );
         
         BootSequence.boot(context);

         context.commit();

         ingen.oasis.interapp.CLI.addCLI("O4BATCH", "ingen.oasis.batch.service.OASISBatchService");
         ingen.oasis.interapp.CLI.addCLI("OASISZ", "ixraren.chs.dba.OASISZImport");
         
         // Returns false when no handler matches strHandle, which yields exit code 0x8.
         boolean bRun = ingen.oasis.interapp.CLI.run(strHandle, args);
         
         if ( !bRun )
         {
            System.out.println("Handle '" + strHandle + "' not registered - no action");
            nExit = 0x8;
         }
         else
            nExit = 0;
      }
      catch (Exception ex)
      {
         Debug.getInstance().log(ex);
         nExit = 0x10;
      }
      ixraren.util.Debug.log("Calling exit(" + nExit + ")");
      
      System.exit(nExit);
   }

   /**
    * If we have a value for the key - set it into preferences.
    * @param cli The command line
    * @param strKey The key.
    */
   static void testAndSet(norian.util.CLI cli, String strKey)
   {
      String str = cli.getNextAfterBasicSwitch(strKey);

      // A blank or absent switch value leaves the existing preference untouched.
      if (!NString.blank(str))
         Preferences.set(strKey, str);
   }
}
