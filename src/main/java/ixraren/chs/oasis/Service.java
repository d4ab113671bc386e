/*
 * Builds Windows command lines that install, remove, start and stop a background service, and runs
 * them with Runtime.exec. The service runs the OASIS bootloader's main with BATCH LOOP. All paths
 * come from the process's current directory, so the calls assume the program was started from its
 * install folder. Install must come before start. Each public method shows a dialog if exec
 * throws, but none waits for or checks the command's result.
 */
package ixraren.chs.oasis;

import ixraren.chs.Frame;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.io.File;

public class Service
{
    public static final String	OASIS_SERVICE_NAME = "OasisBatch_Service";

    private static String getCWD()
    {
        String			cwd = null;

        try
        {
            // Canonical path plus a trailing backslash, so C:\App becomes C:\App\ and file names
            // can be appended directly. On failure the dialog gets a null text and null is
            // returned.
            cwd = (new File(".")).getCanonicalPath() + "\\";
        }
        catch(Exception ex)
        {
            Message.msg(Frame.getAFrame(), cwd, ex);
        }
        return(cwd);
    }

    private static String getOasisJarPath()
    {
    	return(getCWD() + "\\OASIS.jar");
    }

    private static String getOasisJvmPath()
    {
    	return(getCWD() + "jre\\bin\\client\\jvm.dll");
    }

    private static String getJavaServicePath()
    {
    	// Quoted so that a directory containing spaces stays one argument.
    	return("\"" + getCWD() + "JavaService.exe\"");
    }

    private static String getOasisStartClass()
    {
    	return("ixraren.chs.bootloader.OASIS");
    }

    private static String getOasisStartMethod()
    {
    	return("main");
    }

    private static String getServiceInstallArg()
    {
    	// Wrapper arguments: the JVM DLL, a classpath of the two jars in the current directory,
    	// the start class and method with BATCH LOOP, output and error log files, the working
    	// directory, and manual startup.
    	String	install =
				"-install " + OASIS_SERVICE_NAME + " " +
				"\"" + getOasisJvmPath() + "\" " +
    			"-Djava.class.path=" +
    					"\"" + getCWD() + "OASIS.jar;" +
						getCWD() + "IXRARENJavaParts.jar\" " +
				"-start " + getOasisStartClass() + " " +
				"-method " + getOasisStartMethod() + " " +
				"-params BATCH LOOP " +
				"-out OASIS_SERVICE_LOG.txt " +
				"-err OASIS_SERVICE_ERROR.txt " +
				"-current \"" + getCWD() + "\\\" " +
				"-manual";
    	return(install);
    }

    private static String getServiceStartArg()
    {
    	// Uses the Windows net command, which needs the service already installed under
    	// OASIS_SERVICE_NAME.
    	String	start =
    			"net start " + OASIS_SERVICE_NAME;
    	return(start);
    }

    private static String getInstallServiceCmd()
    {
    	return(getJavaServicePath() + " " + getServiceInstallArg());
    }

    private static String getRemoveServiceCmd()
    {
    	return(getJavaServicePath() + " -uninstall " + OASIS_SERVICE_NAME);
    }

    private static String getStartServiceCmd()
    {
    	return(getServiceStartArg());
    }

    private static String getStopServiceCmd()
    {
    	return("net stop " + OASIS_SERVICE_NAME);
    }
    
    public static void startService()
    {
    	try
    	{
    		Debug.log(getStartServiceCmd());
            Runtime.getRuntime().exec(getStartServiceCmd());
    	}
    	catch(Exception ex)
    	{
    		Message.msg( Frame.getAFrame(), OASIS_SERVICE_NAME, ex);
    	}
    }

    public static void stopService()
    {
    	try
    	{
            Runtime.getRuntime().exec(getStopServiceCmd());
    	}
    	catch(Exception ex)
    	{
    		Message.msg(Frame.getAFrame(), OASIS_SERVICE_NAME, ex);
    	}
    }

    public static void installService()
    {
    	try
    	{
    		Debug.log(getInstallServiceCmd());
            Runtime.getRuntime().exec(getInstallServiceCmd());
    	}
    	catch(Exception ex)
    	{
    		Message.msg(Frame.getAFrame(), OASIS_SERVICE_NAME, ex);
    	}
    }

    public static void removeService()
    {
    	try
    	{
            Runtime.getRuntime().exec(getRemoveServiceCmd());
    	}
    	catch(Exception ex)
    	{
    		Message.msg(Frame.getAFrame(), OASIS_SERVICE_NAME, ex);
    	}
    }
}
