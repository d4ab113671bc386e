/*
 * Acts as the boot loader: it finds a directory of jar files, runs an update class from it through
 * a URL class loader, and then either carries on, exits or relaunches depending on the update's
 * result code. If nothing stopped the process, it starts the application class through the same
 * loader. getBootDirectory caches its answer in the static fileBoot, so the lookup runs only once
 * per process. main calls it first, falls back to the current directory when no version.txt is
 * found, and checks hasSmartLauncher only on the restart path.
 */
package ixraren.chs.oasis;

import ixraren.chs.bootloader.Initializing;
import ixraren.chs.bootloader.Message;
import ixraren.chs.bootloader.Util;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLClassLoader;

public class OASIS {

    /**
     * Result codes expected from Util.start for the update class and compared in main's switch;
     * any other returned value lands in the default branch and is handled as a failure.
     */
    public static final int UPDATE_NONE = 0;//no update
    public static final int UPDATE_FAIL = -1;//update failed
    public static final int UPDATE_RESTART = 2;//update applied, restart needed
    public static final int UPDATE_INSTALLED = 1;//Update installed
    /**
     * Cached result of getBootDirectory; null only until the first call, which always leaves it
     * non-null because the user home is the last fallback.
     */
    static File fileBoot=null;
    public static File getBootDirectory()
    {
        if(fileBoot==null)
        {//A "BootDirectory.txt" FILE IN THE WORKING DIRECTORY NAMES THE BOOT DIRECTORY, OTHERWISE FALL BACK TO "c:/oasisboot"
            //AND FINALLY THE USER HOME; ".oasis/lib" IS APPENDED IN EVERY CASE

            File fileBootDir = new File("BootDirectory.txt");
            // When BootDirectory.txt exists but its first line is not a directory, fileBoot stays
            // null and c:/oasisboot is never tried, so the user home is used.
            if(fileBootDir.exists())
            {
                try
                {
                    FileReader fr = new FileReader(fileBootDir);
                    BufferedReader br = new BufferedReader(fr);
                    String strFileBoot = br.readLine();
                    fileBootDir=new File(strFileBoot);
                    if(fileBootDir.isDirectory())
                    {
                        fileBoot=fileBootDir;
                    }
                }
                catch (Exception ex)
                {
                    System.out.println("ERR: " + ex);
                    ex.printStackTrace();
                }
            }
            else
            {
                try
                {
                    File fileABDir=new File("c:/oasisboot");
                    // Only existence is checked here, unlike the isDirectory test applied to the
                    // path read from BootDirectory.txt.
                    if(fileABDir.exists())
                    {
                        fileBoot=fileABDir;
                    }
                }
                catch (Exception ex)
                {
                    System.out.println("ERR: " + ex);
                    ex.printStackTrace();
                }
           }
          if(fileBoot==null)
          {
              fileBoot=new File(System.getProperty("user.home"));
          }
          // Example: with BootDirectory.txt naming /opt/boot the result is /opt/boot/.oasis/lib,
          // and with neither source present and user home /home/u it is /home/u/.oasis/lib.
          fileBoot=new File(fileBoot,".oasis");
          fileBoot=new File(fileBoot,"lib");
        }
        System.out.println("Boot DIR"+fileBoot.getAbsolutePath());

        return fileBoot;
   }
    
    public static void main(String[] args)
    {
        System.out.println("OASIS BOOT LOADER V3.4");
        try
        {
            Initializing.activate();
        }
        catch (HeadlessException he)//allow headless
        {
            System.out.println("NO MONITOR");
        }
        File fileBoot=getBootDirectory();
        //LOOK FOR A "VERSION.TXT" in Boot Dir. IF PRESENT - USE BOOT DIR OTHERWISE USE THE CURRENT DIR
        File fileVersion = new File(fileBoot, "version.txt");
        // A boot directory without version.txt is treated as not populated, so the jars are loaded
        // from the current directory instead.
        if(!fileVersion.exists())
            {
            System.out.println("Boot loader - using default installation directory");
            fileBoot=new File(".");//use the current installation directory
            }

        URLClassLoader cl=Util.getLoader(fileBoot);//URL loader for boot directory jar files
        int nUpdateCode;
        // The args null and length checks guard args[0]; arguments starting with these prefixes
        // run without the update step, as if no update were found.
        if(args!=null&&args.length>=1&&(args[0].startsWith("ASA")||args[0].startsWith("PostgreSQL")||args[0].startsWith("DB_TOOLS")))
        {
            nUpdateCode=UPDATE_NONE;//SKIP UPDATE FOR DATABASE INSTALLER ARGUMENTS
        }
        else
        {
            nUpdateCode=Util.start(cl,"ixraren.chs.software.Update", args);///RUN UPDATES BEFORE STARTING APP

        }

        // Decides whether failures and restarts are reported on the console or through Message
        // dialogs.
        boolean bHeadless=GraphicsEnvironment.isHeadless()||GraphicsEnvironment.getLocalGraphicsEnvironment()==null||GraphicsEnvironment.getLocalGraphicsEnvironment().isHeadlessInstance();

        switch(nUpdateCode)
        {
            case UPDATE_NONE:
            case UPDATE_INSTALLED:
                break;
            case UPDATE_FAIL:
            {
                if(bHeadless)
                {
                    System.out.println("****UPDATE FAILED ****");
                    System.out.println("Unable to transfer updated files to local computer. In some cases, users may not have enough rights to complete the update - consider having an administrator launch OASIS.");
                }
                else
                {
                    Message.msg(null, "UPDATE FAILED", "Unable to transfer updated files to local computer. In some cases, users may not have enough rights to complete the update - consider having an administrator launch OASIS.");
                }
            }
            // Reached from the braced block above, so both the headless and dialog paths end the
            // process with -1 before the application can start.
            System.exit(-1);//STOP NOW WE COULD BE OUT OF SYNC
            break;
            case UPDATE_RESTART:
            {
                // Headless runs exit with 0 and never relaunch, leaving the restart to whoever
                // started the process.
                if(bHeadless)//no restart in headless mode
                {
                    System.out.println("Update applied - terminating.");
                    System.exit(0);
                }

                if(OASIS.hasSmartLauncher(args))//SMART LAUNCHER BRINGS BACK APP
                {
                    System.exit(2);//TELL THE SMART LAUNCHER TO RESTART
                }
                else
                {
                    String strSep=System.getProperty("file.separator");
                    String strCMD="jre" + strSep + "bin" + strSep + "java";

                    // Probes in order jre/bin/java, ../jre/bin/java, jre/bin/java.exe,
                    // ../jre/bin/java.exe; if none exists strCMD keeps the relative jre/bin/java
                    // path unchanged.
                    try//LOOK FOR A BUNDLED JRE
                    {
                        File fT=new File(strCMD);
                        if(!fT.exists())
                        {
                           fT=new File(".." + strSep +strCMD);
                           if(fT.exists())
                           {
                               strCMD= ".." + strSep +strCMD;
                           }
                           else
                           {
                                fT=new File(strCMD+".exe");
                                if(fT.exists())
                                {
                                    strCMD= strCMD+".exe";
                                }
                                else
                                {
                                    fT=new File(".." + strSep +strCMD+".exe");
                                    if(fT.exists())
                                    {
                                            strCMD= ".." + strSep +strCMD+".exe";
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        System.out.println("ERR: " + ex);
                        ex.printStackTrace();
                    }
                    // Example: args {"A","B"} give "jre/bin/java -Xmx512M -jar OASIS.jar  A B";
                    // exec(String) splits this on whitespace, so an argument containing spaces
                    // becomes several arguments.
                    strCMD += " -Xmx512M -jar OASIS.jar ";
                    for(String str : args)
                    {
                        strCMD+=" "+str;
                    }
                    try
                    {
                        System.out.println(strCMD);
                        Runtime.getRuntime().exec(strCMD);
                    }
                    catch (Exception ex)
                    {
                        // If the new process cannot be launched, the user is asked to restart by
                        // hand; this process exits with -1 whether or not exec succeeded.
                        Message.msg(null, "Restart OASIS", "Update downloaded. Restart OASIS to activate.");
                    }
                    System.exit(-1);

                }
            }
                break;
            // Any code other than the four constants is reported exactly like UPDATE_FAIL and
            // stops the process.
            default:
                if(bHeadless)
                {
                       System.out.println("****UPDATE FAILED ****");
                       System.out.println("Unable to transfer updated files to local computer. In some cases, users may not have enough rights to complete the update - consider having an administrator launch OASIS.");
                }
                else
                {
                    Message.msg(null, "UPDATE FAILED", "Unable to transfer updated files to local computer. In some cases, users may not have enough rights to complete the update - consider having an administrator launch OASIS.");

                }
                System.exit(-1);//STOP NOW WE COULD BE OUT OF SYNC
                break;
        }
        
        // The splash closes only after every update path has either exited or fallen through as
        // UPDATE_NONE or UPDATE_INSTALLED.
        Initializing.closeAll();//SHUT THE SPLASH SCREEN THEN START THE APPLICATION
        // Runs only on the UPDATE_NONE and UPDATE_INSTALLED paths, with the same class loader and
        // arguments the update step received.
        if(Util.start(cl,"ixraren.chs.bootloader.OASIS", args)==-1)
        {

            Message.msg(null, "STARTUP FAILED", "Failed to start OASIS. Please contact support.");
        }
    }

    /**
     * Returns true when any argument equals "SMTRL" exactly; the match is case-sensitive and
     * ignores position, and an empty array gives false.
     */
    static boolean hasSmartLauncher(String[] strs)
    {
        boolean bFound=false;
        for(String str : strs)
        {
            if(str.equals("SMTRL"))//FLAG CODE FOR SMARTLAUNCHER
            {
                bFound=true;
                break;
            }
        }
        return bFound;
    }
}
