/*
 * Self-update at startup: with a single "update" argument, the jar is downloaded from the database
 * server named in preferences into OASIS.jar in the working directory. The program is then
 * relaunched from the new jar and exits. Preferences must be loaded from the system path before
 * the server name is read.
 */
package ixraren.chs;

import ingen.oasis.core.SystemIntalizer;

import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Program
{
  static boolean updateSoftware()
  {
    boolean bUpdated = false;
    try
    {
      String strDBServer;
      Preferences.setFileName(
        SystemIntalizer.getPreferencesPath());
      Preferences.load();
      strDBServer = Preferences.get("DBServer");
      URL url = new URL("http://" + strDBServer + "/oasis/OASIS.jar");
      InputStream streamIn = (InputStream)url.getContent();
      File file = new File("OASIS.jar");
      OutputStream streamOut = new FileOutputStream(file);
      // Copies in 4 KB chunks until read returns no more bytes.
      byte[] buffer = new byte[1024*4];
      int nRead;
      while((nRead = streamIn.read(buffer)) > 0)
        streamOut.write(buffer, 0, nRead);
      streamOut.flush();
      streamOut.close();
      bUpdated = true;
    }
    catch(Exception ex)
    {
      // Any failure is reported to the user and leaves the method returning false.
      Message.msg(null, "Could not update software", ex);
    }
    return bUpdated;
  }

  public static boolean updateSoftware(String[] args, String strClass)
  {
    boolean bUpdated = false;
    // Any other arguments skip updating entirely and return false.
    if(args.length == 1 && args[0].equals("update"))
    {
      String strOS = System.getProperty("os.name");
      // On Windows 95 and 98 nothing is downloaded now; a shutdown hook runs updateThread when the
      // JVM exits instead.
      if(!strOS.equals("Windows 98") && !strOS.equals("Windows 95"))
      {
        bUpdated = updateSoftware();
        if(bUpdated)
        {
          try
          {
            // Starts a new JVM on the downloaded jar and then exits this one, so the call does not
            // return after a successful launch.
            Runtime.getRuntime().exec(
              "jre\\bin\\javaw -cp OASIS.jar " + strClass);
            Debug.log("Calling exit(0)");
            System.exit(0);
          }
          catch (IOException op)
          {
          }
        }
      }
      else
      {
        Runtime.getRuntime().addShutdownHook(new Thread(
          new updateThread()));
      }
      // Returns true whenever the update argument was present, even if the download failed.
      bUpdated = true;
    }
    return bUpdated;
  }
}
