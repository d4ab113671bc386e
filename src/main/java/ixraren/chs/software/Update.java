/*
 * Runs the client update at start-up. It first copies some driver and JRE jars into the boot
 * directory, then reads the active release from the database; on first boot it downloads a release
 * and activates it. When the active label differs from the installed one, each file of that
 * release is read from the database as a gzip image, written to a temporary file and decompressed
 * into the boot directory. version.txt is then rewritten, and Status reports progress throughout.
 */
package ixraren.chs.software;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.jvm.OASISJVM;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.bootloader.OASIS;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.zip.GZIPInputStream;

public class Update
{
    static final String VERSION_UNKNOWN = "unknown";
    /**
     * Cached by getLogDirectory after the first call.
     */
    static File fileLog = null;

    /**
     * Resolves to .oasis/logs under the user's home; the path is logged and mkdirs is attempted on
     * every call, not just the first.
     */
    public static File getLogDirectory()
    {
        if( fileLog == null )
        {
            fileLog = new File(System.getProperty("user.home"));
            fileLog = new File(fileLog,".oasis"); // Base path
            fileLog = new File(fileLog, "logs");

        }
        Debug.log(fileLog.getAbsolutePath());
        fileLog.mkdirs();

        return fileLog;
    }

    /* Returns 2 when the software was updated, 0 when nothing was updated and -1 when the update failed. */
    public static int main( String[] args )
    {
        // Stays 0 until the update work begins, so an exception before then is only logged. The
        // sync check needs at least two arguments, so a lone "CLI=SYNCLOOP" does not skip the
        // update.
        int nReturn = 0;

        // Do not allow the update to run if synchronizing ....
        if( ( args != null && args.length > 1 && args[0].equals("CLI=SYNCLOOP")) )
            return 0;

        try
        {
            SystemIntalizer.beforeDatabaseConnect();

            // These three come from the working directory and the next group from ../jre/lib; each
            // file is copied only if it is present.
            copyInstall2DotOasis("jodbc.jar");
            copyInstall2DotOasis("sajdbc4.jar");
            copyInstall2DotOasis("jacob.jar");

            copyJava2DotOasis("deploy.jar");
            copyJava2DotOasis("javaws.jar");
            copyJava2DotOasis("jfxrt.jar");
            copyJava2DotOasis("plugin.jar");

            Preferences.setFileName(SystemIntalizer.getPreferencesPath());
            Preferences.load();
            
            OASIS.initArgs(args);

            String strInstalledVersion = OASISJVM.getInstance().getActiveVersionRelease();

            if( strInstalledVersion != null && strInstalledVersion.equals("unknown") )
            {
            }

            Connection conn = DBLogin.getAnyConnection();
            INGEN_MANIFEST_INDEX version = null;

            try
            {
                version = INGEN_MANIFEST_INDEX.getActiveRelease(conn);
                conn.commit();
                
                if( version == null )
                {
                    Debug.log("FIRST BOOT!");
                    try
                    {
                        // run is called directly, so the download happens in this thread and
                        // finishes before getCurrent is read.
                        DownloadThread dt = new DownloadThread(UserLogin.getContext(null, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeUpdate));
                        // Set up a first boot
                        dt.setFirstBoot(true);
                        // Download and Notify
                        dt.run();
                        // Nothing was downloaded
                        if (dt.getCurrent() == null)
                            return 0;

                        // setActiveRelease below stores "Y" only if this release's ready flag is
                        // already "Y"; otherwise the saved row stays inactive.
                        version = dt.getCurrent();

                        // Make the downloaded release the active release and save it.
                        version.setActiveRelease("Y");
                        version.save(conn);
                    }
                    catch (Exception ex)
                    {
                        Debug.log(ex);
                        return 0;
                    }
                }
            }
            catch(Exception ex)
            {
                Debug.log(ex);
                // Any failure while reading or creating the active release ends the run with 0,
                // before any file is written.
                return 0;
            }

            // From here on, any exception is shown to the user and returns -1.
            nReturn  = -1;
            // For example "V2.7" and "W000" give "V2.7 - W000". The installed label must use the
            // same spacing to match, and a null installed label always leads to an upgrade.
            String strActiveVersion = version.getVersion() + " - " + version.getVersionRelease();
            String strAction;
            if( strActiveVersion.equals(strInstalledVersion) )
                strAction = "none";
            else
                strAction = "upgrade";

            if( strAction.equals("upgrade") )
            {
                // If there is a new version, perform update
                File fileBootDIR = OASISJVM.getInstance().getBootDirectory();
                // Activate waiting page

                Status.activate("Installed version " + strInstalledVersion + "\n", 0);
                Status.activate("Active version    " + strActiveVersion + "\n", 0);
                Status.activate("Action " + strAction + "\n\nRequesting updates ....\n", 0);

                Debug.log("Boot Directory: " + fileBootDIR);

                // Get files collection for active version and perform an update
                INGEN_MANIFEST_FILES[] files = INGEN_MANIFEST_FILES.getVersionFiles(conn, version.getVersion(), version.getVersionRelease());
                for( int nIndex=0; nIndex<files.length; nIndex++ )
                {
                    // With 4 files the bar shows 0, 25, 50 and 75; it never reaches 100 inside the
                    // loop.
                    int nPercent = ( 100 * nIndex ) / (files.length);

                    // The same temporary zip.txt is reused for each file and deleted once it is
                    // unpacked.
                    File fileZip = new File(fileBootDIR, "zip.txt");
                    // Names that would resolve outside the boot directory throw IOException, which
                    // aborts the update with -1.
                    File file = resolveInBootDirectory(fileBootDIR, files[nIndex].getFileName());

                    Status.activate("Copying file: " + files[nIndex].getFileName() + " (" + files[nIndex].getFileVersion() + ")" + "\n", nPercent);

                    
                    CopyResult cr = new CopyResult();
                    FileOutputStream fos = new FileOutputStream(fileZip);
                    // The whole compressed image is held in memory; its size and CRC are counted
                    // before decompression for the Details log.
                    byte[] bImage = files[nIndex].getCompressedImage(conn);
                    fos.write(bImage);
                    
                    cr.count(bImage);
                    fos.close();
                    
                    System.gc();
                    Status.activate("    Compressed stats: Size=" + cr.getCount() + "  CRC=" + cr.getCRC(), nPercent);

                    cr = new CopyResult();

                    FileInputStream fis = new FileInputStream(fileZip);
                    GZIPInputStream gis = new GZIPInputStream(fis);
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    // GZIPInputStream returns -1 at the end of the data, which ends the loop.
                    for (int nRead = gis.read(buffer); nRead > 0; nRead = gis.read(buffer))
                    {
                        cr.count(buffer, 0, nRead);
                        fos.write(buffer, 0, nRead);
                    }
                    fos.flush();
                    fos.close();
                    gis.close();
                    fileZip.delete();

                    Status.activate("    Decompressed stats: Size=" + cr.getCount() + "  CRC=" + cr.getCRC(), nPercent);

                }
                // Written as the version and then the release, each followed by CRLF: the same
                // two-line layout that Manifest reads from version.txt.
                File fileVersion = new File(fileBootDIR,"version.txt");
                FileOutputStream fosVersion = new FileOutputStream(fileVersion);
                fosVersion.write(version.getVersion().getBytes());
                fosVersion.write("\r\n".getBytes());
                fosVersion.write(version.getVersionRelease().getBytes());
                fosVersion.write("\r\n".getBytes());
                fosVersion.close();

                Status.closeAll();
                
                try
                {
                   // The five-second pause comes after the status window has closed; an interrupt
                   // just ends it early.
                   Thread.sleep(5000); 
                } catch( Exception e ){}
                nReturn = 2;
            }
            else
            {
                Status.closeAll();
                nReturn = 0;
            }
            conn.commit();
            return nReturn;
        }
        catch(Exception ex)
        {
            Status.closeAll();
            // Report errors that happen while actually updating.
            if( nReturn < 0 )
            {
                Message.msg(null,"Error updating software",ex);
                return nReturn;
            }
            else
            {
                Debug.log(ex);
                return nReturn;
            }
        }
    }

    /**
     * Compares canonical paths so that ".." segments are resolved first. The appended separator
     * keeps a sibling such as "/boot2" from matching the base "/boot". For example "../x.jar"
     * resolves beside the base and throws.
     */
    private static File resolveInBootDirectory(File fileBase, String fileName) throws IOException
    {
        File file = new File(fileBase, fileName);
        String strBase = fileBase.getCanonicalPath();
        if( !strBase.endsWith(File.separator) )
            strBase = strBase + File.separator;
        if( !file.getCanonicalPath().startsWith(strBase) )
            throw new IOException("File name outside boot directory: " + fileName);
        return file;
    }

    /**
     * Copies a file from the working directory over any existing boot copy; a missing file is
     * skipped without a log entry.
     */
    static void copyInstall2DotOasis(String fileName) throws Exception
    {
        File fileInstalled = new File( fileName );
        if( fileInstalled.exists() )
        {
            File fileBootDIR = OASISJVM.getInstance().getBootDirectory();
            File fileBoot = new File(fileBootDIR, fileName );

            Debug.log("Force Installed: " + fileName + " to " + fileBoot);

            FileInputStream fis = new FileInputStream(fileInstalled);
            FileOutputStream fos = new FileOutputStream(fileBoot);
            byte[] buffer = new byte[1024];
            for (int nRead = fis.read(buffer); nRead > 0; nRead = fis.read(buffer))
                fos.write(buffer, 0, nRead);
            fis.close();
            fos.close();
        }
    }
    
    static void copyJava2DotOasis(String fileName) throws Exception
    {
        File fileJavaLib = new File(System.getProperty("user.home"));
        fileJavaLib = fileJavaLib.getParentFile();
        // The path used is ../jre/lib resolved against the working directory; the two lines above
        // do not affect it.
        fileJavaLib = new File("../jre/lib");
        File fileInstalled = new File( fileJavaLib, fileName );
        if( fileInstalled.exists() )
        {
            File fileBootDIR = OASISJVM.getInstance().getBootDirectory();
            File fileBoot = new File(fileBootDIR, fileName );

            Debug.log("Force Installed: " + fileName + " to " + fileBoot);

            FileInputStream fis = new FileInputStream(fileInstalled);
            FileOutputStream fos = new FileOutputStream(fileBoot);
            byte[] buffer = new byte[1024];
            for (int nRead = fis.read(buffer); nRead > 0; nRead = fis.read(buffer))
                fos.write(buffer, 0, nRead);
            fis.close();
            fos.close();
        }
        else
            Debug.log("Not found: " + fileInstalled.getAbsolutePath());
    }

}
