/*
 * Starts the desktop program in a fixed order: the splash and temp-file pruning, message handlers,
 * login and preferences, caches and the boot sequence, background services, the main frame when
 * requested, and then reminders and cloud tasks. Each step reports progress to the Initializing
 * splash, which is closed at the end. Any exception that escapes a step shows a message and exits
 * with status 16, but a failing service start is only logged.
 */
package ingen.oasis.main;

import ingen.oasis.batch.service.ServiceManager;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.supervisor.CS;
import ingen.oasis.swing.fonts.CustomFonts;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.oasis.MessageExeptionHandler;
import ixraren.chs.oasis.MessageTicketHandler;
import ixraren.chs.oasis.ReminderEvent;
import ixraren.swing.Message;
import ixraren.swing.jtable.TableCellRendererCF;
import ixraren.timer.Timer;
import ixraren.util.Preferences;

import java.io.File;

import norian.io.TempFile;
import norian.locator.Locator;
import norian.util.Debug;

public class Main {
	public static void main(String[] args) {
		// Runs the full startup, including the main frame.
		main(args, true);
	}
	
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args, boolean bOASISFrame) {
        try {

            Initializing.activate();

            Initializing.setStatus("Pruning temp files ...");
            pruneTemp();

            Initializing.setStatus("Setup ticket handler");
            Message.setMTH(new MessageTicketHandler());

            Initializing.setStatus("Setup exception handler");
            MessageExeptionHandler meh = new MessageExeptionHandler();
            Message.addMEH(meh);
            norian.swing.Message.addMEH(meh);

            Initializing.setStatus("Loading System Preferences...");
            DBLogin.setGUI();
            DBLogin.setProgramName("OASIS");
            // The context from this login is used by every later step and is committed after the
            // cache and boot steps.
            UserContext context = UserLogin.getContext(null, -1, -1);

            String strDBKind = Preferences.get("DBKind");
            String strDBServer = Preferences.get("DBServer");
            String strDBPort = Preferences.get("DBPort");
            String strDBUser = Preferences.get("DBUser");
            String strDBPassword = Preferences.get("DBPassword");
            String strPerformance = Preferences.get("DB_CALL_SPEED");

            // A missing or unrecognised DB_CALL_SPEED gives normal speed; Cache reads this setting
            // as each instance is built, so it has to be set before caches are made.
            if (strPerformance == null) {
                PerformanceManager.setNormal();
            } else if (strPerformance.equals("SLOW")) {
                PerformanceManager.setSlow();
            } else if (strPerformance.equals("FAST")) {
                PerformanceManager.setFast();
            } else {
                PerformanceManager.setNormal();
            }

            // Loading the user preferences replaces the login settings, so restore them afterwards.
            //
            Initializing.setStatus("Load user preferences.");
            Preferences.setIO(new PreferencesIO(context));
            Preferences.load();

            Preferences.set("DBKind", strDBKind);
            Preferences.set("DBServer", strDBServer);
            Preferences.set("DBPort", strDBPort);
            Preferences.set("DBUser", strDBUser);
            Preferences.set("DBPassword", strDBPassword);

            Initializing.setStatus("Set skin"); 
            //Load system preferences
            TableCellRendererCF.loadPreferences();
            
            // Compound Stroke Font
            CustomFonts.getInstance();
            
            Initializing.setStatus("Setup Caches");
            SystemIntalizer.prepareCaches(context.getAnyConnection());

            Locator.getInstance().addParameter("user", context.getUserID());
            norian.pref.Preferences.setFactory(new ingen.oasis.core.preferences.Preferences(context));
            // Commits the work done while preparing caches and installing the preferences factory,
            // before booting.
            context.commit();

            Initializing.setStatus("Boot sequence");
            BootSequence.boot(context);
            context.commit();

            try {
                // Started with a connection from DBLogin rather than from the context; a failure
                // here is logged and startup continues.
                ServiceManager.getInstance().startService(DBLogin.getAnyConnection(), null);
            } catch (Exception ex) {
                Debug.getInstance().log(ex);
            }

            if (bOASISFrame) {
            	Initializing.setStatus("Load main frame");
            	OASISFrame.activate(context);
            }
            
            Initializing.setStatus("Schedule Reminder Event");
            Timer.getGlobalTimer().addEvent(new ReminderEvent());
            
            // Only databases whose ID ends in SYNC run the slave sync check; other startups go
            // straight on to cloud services.
            if (DBLogin.getDBIDStatic().endsWith("SYNC")) {
                CS.getInstance().slaveSyncCheck(context);
            }
            
            Initializing.setStatus("Cloud Services ...");
            CS.getInstance().startCloudBGTask();

            Initializing.closeAll();

        } catch (Exception ex) {
            Debug.getInstance().log(ex);
            Message.msg(null, "Failed to initialize", ex);
            ixraren.util.Debug.log("Calling exit(16)");
            // Any failure up to this point, including one after the main frame opened, ends the
            // process with status 16.
            System.exit(16);
        }
    }
    
    /**
     * Deletes each entry in the temp directory, ignoring File.delete's result, so non-empty
     * subdirectories, which delete cannot remove, stay in place. Failures are logged and never
     * stop startup.
     */
    public static void pruneTemp() {
        try {
            String strTempDir = TempFile.getTempDirectory();

            File dir = new File(strTempDir);

            if (dir.isDirectory()) {
                String[] strFiles = dir.list();

                for (int nIndex = 0; nIndex < strFiles.length; nIndex++) {
                    File file = new File(strTempDir + "/" + strFiles[nIndex]);
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ixraren.util.Debug.log(ex);
        }
    }
}
