/*
 * Sets up process-wide state in stages. beforeDatabaseConnect applies JVM properties, locale,
 * connection authentication and image decoding once. getPreferencesPath lazily picks and loads the
 * preferences file and the temp directory. postDatabaseConnect and prepareCaches then read
 * timezones, lookup caches and valid licenses from the database. All of this lives in static
 * fields, so the getters return null until their stage has run.
 */
package ingen.oasis.core;

import com.github.jaiimageio.jpeg2000.impl.J2KImageReaderSpi;

import ingen.oasis.core.awi.data.OSW_SESSION_CONTACT_HIT;
import ingen.oasis.core.awi.data.OSW_SESSION_USER_HIT;
import ingen.oasis.core.cleanup.CleanupJob;
import ingen.oasis.core.global.PreferencesRuntime;
import ingen.oasis.core.session.FeatureLicenseKeys;
import ingen.oasis.interapp.supervisor.CS;
import ingen.oasis.interapp.notifications.NotificationUtil;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.software.Update;
import ixraren.chs.supervisor.CHSC_CURRENCY;
import ixraren.io.ControlFile;
import ixraren.sql.RawConnect;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.imageio.spi.IIORegistry;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import norian.io.TempFile;
import norian.locator.Locator;
import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.Debug;
import norian.util.NString;

public class SystemIntalizer
{
    /**
     * Passed to both raw connection layers in beforeDatabaseConnect. Because it is public and
     * non-final, a replacement only takes effect if assigned before that method runs.
     */
    public static String strAuthenticate = "SET TEMPORARY OPTION CONNECTION_AUTHENTICATION='Company=Example Vendor;Application=OASIS;Signature=YOUR_SIGNATURE_HERE'";
    public static String strSeqTable = "CHSC_SQL_SEQUENCE";

    /**
     * Null until setupPreferences runs, so getPreferencesPath uses it as its "already initialised"
     * flag. It then holds the path of whichever preferences file was chosen.
     */
    static String strPreferencesX = null;
    /**
     * Only ever set to true, so once the per-user file is chosen it stays chosen for the JVM.
     */
    static boolean bUserPreferences = false;
    static boolean bDidBeforeDatabaseConnect = false;

    /**
     * Opened on the working-directory or log-directory path and not reopened when the per-user
     * file is chosen, so getControlFileKeyValue reads that first file.
     */
    static ControlFile cf;

    static CHSC_SOFTWARE software;
    /**
     * Maps tag name to tag value. It is never cleared, so repeated prepareCaches calls add to or
     * overwrite earlier entries.
     */
    static HashMap<String, String> hmLicenses = new HashMap<String, String>();

    static String strContext = "";

    /**
     * The flag makes repeat calls do nothing. The settings made here only affect work done after
     * them, so this must run before connecting.
     */
    public static void beforeDatabaseConnect()
    {
        if (!bDidBeforeDatabaseConnect)
        {
            System.out.println("OASIS - Copyright 2001-2025 Example Vendor Corp.");

            // Switches Arrays and Collections sorting to the legacy merge sort, which does not
            // throw "Comparison method violates its general contract" for inconsistent
            // comparators. The JDK reads it once, so it must be set early.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

            // Read when Java networking initialises, so it only applies if set before the first
            // socket or address lookup, including getLocalHost below.
            System.setProperty("java.net.preferIPv4Stack", "true");

            Locale.setDefault(Locale.US);
            RawConnect.setASAAuthenticate(strAuthenticate);
            norian.sql.raw.RawConnect.getInstance().setConnectAutoQuery(strAuthenticate);
            Sequence.setDefaultSequenceTable(strSeqTable);
            // Set before the registry and Locator steps, so if one of them throws, a later call
            // will not retry them.
            bDidBeforeDatabaseConnect = true;
            IIORegistry registry = IIORegistry.getDefaultInstance();
            registry.registerServiceProvider(new J2KImageReaderSpi());
            Locator.getInstance().setApplication("OASIS");
            Locator.getInstance().addParameter("user", "unknown");
            try
            {
                Locator.getInstance().addParameter("host", InetAddress.getLocalHost().getHostName());
            }
            catch (Exception ex)
            {
                Debug.getInstance().log(ex);
            }
        }
    }

    /**
     * Both timezones fall back to the JVM zone id, for example "Europe/Paris", when no preference
     * exists. processO4Upgrades receives false, so its web-only steps are skipped here.
     */
    public static void postDatabaseConnect(Connection conn) throws SQLException
    {
        String strLocalTimezone = CHSC_PREFERENCES.getPreference(conn, "LOCAL_TIMEZONE", ZoneId.systemDefault().getId());
        Quote.getInstance(conn).setLocalTimezone(strLocalTimezone);

        String strServerTimezone = CHSC_PREFERENCES.getPreference(conn, "SERVER_TIMEZONE", ZoneId.systemDefault().getId());
        Quote.getInstance(conn).setServerTimezone(strServerTimezone);

        PreferencesRuntime.getInstance().update(conn);

        processO4Upgrades(conn, false);
    }

    /**
     * A first call runs setupPreferences, then setupTempDirectory. setupPreferences assigns the
     * path before anything that can throw, so after a failed first call the path is non-null and
     * later calls return it without retrying.
     */
    public static String getPreferencesPath() throws Exception
    {
        if (strPreferencesX == null)
        {
            setupPreferences();
            setupTempDirectory();
        }
        return strPreferencesX;
    }

    /**
     * Uses "preferences" in the working directory if it exists, else a "preferences" file beside
     * the log directory. SystemPreferences=1 keeps that file, UserProfilePreferences=1 switches to
     * ~/.oasis/preferences, and otherwise a write test decides.
     */
    static void setupPreferences() throws Exception
    {
        strPreferencesX = "preferences";
        File file = new File("preferences");
        if (!file.exists())
        {
            file = Update.getLogDirectory();
            file = new File(file.getParentFile(), "preferences");
            strPreferencesX = file.getAbsolutePath();
        }

        cf = new ControlFile(strPreferencesX, true);

        if (cf.get("SystemPreferences", 0) != 1)
        {
            if (cf.get("UserProfilePreferences", 0) == 1)
                bUserPreferences = true;
            else
            {
                // check whether the shared preferences file is writable
                int nCF = cf.get("CFWriteTest", 0);
                // Flips between 1 and 2 so the value written always differs from the stored one: a
                // stored 1 writes 2, a stored 0 or 2 writes 1.
                int nCFNew = (nCF == 1) ? 2 : 1;
                cf.set("CFWriteTest", nCFNew);
                cf.save();
                // Reloads from disk so the check sees what was really saved. A mismatch means the
                // file could not be written, and the per-user file is used instead.
                cf = new ControlFile(strPreferencesX, true);
                if (cf.get("CFWriteTest", 0) != nCFNew)
                    bUserPreferences = true;
            }
        }

        if (bUserPreferences)
        {
            // use the ".oasis" directory in the user's home
            File fileUP = new File(System.getProperty("user.home"));
            fileUP = new File(fileUP, ".oasis");
            fileUP = new File(fileUP, "preferences");
            strPreferencesX = fileUP.getAbsolutePath();

            Preferences.reset();
        }

        Preferences.setFileName(strPreferencesX);
        Preferences.load();
    }

    /**
     * A non-blank USE_TEMP_DIR replaces java.io.tmpdir outright. Otherwise TempFile gets a
     * subdirectory name: a batch run with context "east" gives "OASIS_BATCH_east", and an
     * interactive run without context gives "OASIS".
     */
    static void setupTempDirectory()
    {
        String strTempPath = null;
        try
        {
            ControlFile cfL = new ControlFile(strPreferencesX, true);
            strTempPath = cfL.get("USE_TEMP_DIR", (String)null);
        }
        catch (IOException ex)
        {
            // An unreadable file is logged and treated like a missing setting, falling through to
            // the subdirectory default.
            Debug.getInstance().log(ex);
        }

        if (!StringExtras.isBlankNULL(strTempPath))
            System.setProperty("java.io.tmpdir", strTempPath);
        else
        {
            String strOASIS = "OASIS";
            if (DBLogin.isBatch())
                strOASIS = "OASIS_BATCH";
            if (!NString.blank(strContext))
                strOASIS += "_" + strContext;
            TempFile.setTempFileSubDirectory(strOASIS);
        }
    }

    /**
     * Loads the lookup caches and feature keys, then the software row and its licenses, then tags
     * the Locator with version and database id. The final commit ends the transaction these reads
     * ran in.
     */
    public static void prepareCaches(Connection conn) throws SQLException
    {
        CHSC_UNIT_QUANTITY.initCache(conn);
        CHSC_QUOTE_STATUS.initCache(conn);
        CHSC_QUOTE_SPECIFIER_STATUS.initCache(conn);
        CHSC_CURRENCY.initCache(conn);
        FeatureLicenseKeys.init(conn);

        // called only for its side effect; the result is unused
        CS.getInstance().isSyncTriggerActive(conn);

        software = CHSC_SOFTWARE.getVersion(conn);
        for (CHSC_SOFTWARE_LICENSES lic : CHSC_SOFTWARE_LICENSES.getAllRows(conn))
        {
            // Only licenses valid for the loaded software are kept. When rows share a tag name,
            // the last one read wins.
            if (lic.isValid(software))
                hmLicenses.put(lic.getTagName(), lic.getTagValue());
        }

        Locator.getInstance().setApplication("OASIS");
        Locator.getInstance().setApplicationVersion(DBLogin.getVersion());
        Locator.getInstance().setApplicationRelease(DBLogin.getRelease());
        Locator.getInstance().addParameter("DBID", software.getDatabaseID());
        conn.commit();
    }

    public static String getDatabaseID()
    { return (software == null) ? null : software.getDatabaseID(); }

    public static String getLicensedTo()
    { return (software == null) ? null : software.getLIC_TO(); }

    public static String[] getLicenseKeys()
    { return norian.util.HashMap.getAndSortKeys(hmLicenses); }

    public static String getLicenseKeyValue(String licenseKey)
    { return hmLicenses.get(licenseKey); }

    /**
     * Only affects the temp directory if called before the first getPreferencesPath.
     */
    public static void setContext(String context)
    { strContext = context; }

    public static void setupIdentity(UserContext context) throws SQLException
    {
        CHSC_PREFERENCES.setContext(context);
    }

    /**
     * Loads preferences first because the look-and-feel class name comes from them. A bad UILF
     * value is printed along with the installed choices, and the current look and feel stays.
     */
    public static void setupUI() throws Exception
    {
        getPreferencesPath();

        try
        {
            String strLF = Preferences.get("UILF");
            if (!StringExtras.isBlankNULL(strLF))
            {
                System.out.println("Set L&F: " + strLF);
                UIManager.setLookAndFeel(strLF);
            }

            // This sits after setLookAndFeel inside the try, so it is skipped when the switch
            // fails.
            UIManager.put("TextComponent.selectAllOnFocusPolicy", "never");
        }
        catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException exc)
        {
            System.err.println("Error loading L&F: " + exc);
            UIManager.LookAndFeelInfo[] v = UIManager.getInstalledLookAndFeels();
            if (v != null)
            {
                for (Object laf : v)
                    System.out.println("Available: " + laf);
            }
        }

        MainFontAdjust.init();

        if (System.getProperty("os.name").contains("Mac"))
        {
            setupMacMaps((InputMap)UIManager.get("TextField.focusInputMap"));
            setupMacMaps((InputMap)UIManager.get("TextArea.focusInputMap"));
        }
    }

    static void setupMacMaps(InputMap map)
    {
        copyBinding(map, KeyEvent.VK_C);
        copyBinding(map, KeyEvent.VK_V);
        copyBinding(map, KeyEvent.VK_A);
        copyBinding(map, KeyEvent.VK_X);
    }

    /**
     * Binds the Meta (Command) stroke only when it is unbound and a Ctrl binding exists. Ctrl+C's
     * action thus also becomes Command+C, while any existing Command binding is kept.
     */
    static void copyBinding(InputMap map, int nKey)
    {
        KeyStroke ksCtrlC = KeyStroke.getKeyStroke(nKey, InputEvent.CTRL_DOWN_MASK);
        KeyStroke ksMetaC = KeyStroke.getKeyStroke(nKey, InputEvent.META_DOWN_MASK);
        if (map.get(ksMetaC) == null)
        {
            Object o = map.get(ksCtrlC);
            if (o != null)
                map.put(ksMetaC, o);
        }
    }

    /**
     * Logging stays on unless NOLOG is exactly "Y". Any failure is printed, and the program
     * continues without a log file.
     */
    public static void startLog(String logName)
    {
        try
        {
            if (!Preferences.get("NOLOG", "N").equals("Y"))
            {
                SimpleDateFormat sdf = (SimpleDateFormat)SimpleDateFormat.getInstance();
                // "mm" is minute-of-hour, so at 14:07 startLog("oasis") writes
                // ~/.oasis/logs/oasis07.log.
                sdf.applyPattern("mm");
                // log into the user area
                File fileUP = new File(System.getProperty("user.home"));
                fileUP = new File(fileUP, ".oasis");
                fileUP = new File(fileUP, "logs");
                fileUP.mkdirs();
                String strFile = logName + sdf.format(new Date()) + ".log";
                fileUP = new File(fileUP, strFile);
                Debug.getInstance().setLogfile(fileUP.getAbsolutePath(), false);
                Debug.getInstance().log("Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease());
            }
        }
        catch (Exception e)
        { System.out.println("Failed to open log file: " + e); }
    }

    /**
     * Loads preferences lazily. If that fails, cf stays null and the method returns null rather
     * than strDefault.
     */
    public static String getControlFileKeyValue(String strKey, String strDefault)
    {
        String value = null;
        if (cf == null)
        {
            try
            { setupPreferences(); }
            catch (Exception ex)
            { Debug.getInstance().log(ex); }
        }
        if (cf != null)
            value = cf.get(strKey, strDefault);
        return value;
    }

    /**
     * Runs only for web instances. Each step has its own try and commit, so a failure is logged,
     * later steps still run, and earlier committed work stays.
     */
    public static void processO4Upgrades(Connection conn, boolean bWebInstance) throws SQLException
    {
        if (bWebInstance) {
            Debug.getInstance().log("Processing O4 Upgrades");
            try
            {
                // If this throws, the contact-hit cleanup is skipped as well, since both share one
                // try.
                OSW_SESSION_USER_HIT.cleanup(conn);
                conn.commit();

                OSW_SESSION_CONTACT_HIT.cleanup(conn);
                conn.commit();
            }
            catch (Exception ex)
            {
                Debug.getInstance().log(ex);
            }

            try
            {
                CleanupJob.createCleanupJob(conn);
                conn.commit();
            }
            catch (Exception ex)
            {
                Debug.getInstance().log(ex);
            }

            try
            {
                NotificationUtil.getInstance().updateTable(conn);
                conn.commit();
            }
            catch (Exception ex)
            {
                Debug.getInstance().log(ex);
            }
        }
    }
}
