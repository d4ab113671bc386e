/*
 * Sends feature usage statistics as JSON, on background threads, to a mailbox client located
 * through the Locator. The one shared instance builds its client when first requested; if the
 * server has no URL or the lookup throws, the client stays null and sendStat does nothing.
 * sendStat builds the record with the release and a nested Identity object, then send adds host
 * and time and starts a Sender thread. main boots a GUI session and sends four sample statistics.
 */
package ingen.oasis.interapp.logging;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.awi.BootSequence;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import norian.json.JObject;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.mailbox.Client;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

public class LogStats
{
    /**
     * Null disables sending; only the constructor sets it.
     */
    Client      client;

    static LogStats one;
    public static LogStats getInstance()
    {
        if(one == null)
        {
            one = new LogStats();
        }
        return(one);
    }
    
    protected LogStats()
    {
        try
        {
            
            ServerProperties sp = Locator.getInstance().locateServer("O4Statistics");
            // Any exception in this block, including one from the lookup, is caught below and also
            // leaves the client null.
            if(NString.blank(sp.getURL()))
            {
                Debug.getInstance().log("*** LOGGING DISABLED!");
            }
            else
            {
                client = new Client(sp.getURL(),"O4-STATISTICS","YOUR_MAILBOX_TOKEN");
            }

        }
        catch(Exception ex)
        {
            Debug.getInstance().log("*** LOGGING DISABLED! " + ex);
        }
    }

    
    public static void main(String[] sgs)
    {
        try
        {
            SystemIntalizer.beforeDatabaseConnect();
            SystemIntalizer.getPreferencesPath();
            UserContext context = UserLogin.getContext();
            SystemIntalizer.prepareCaches(context.getAnyConnection());
            BootSequence.bootGUI(context);
            
            // Sample records; Status is passed as free text, here semicolon-separated counts or an
            // empty string.
            getInstance().sendStat(context,"OPPORTUNITY_AUTO_EMAIL","Sample","Projects: 120; Emails: 5;","");
            getInstance().sendStat(context,"ORDER_STATUS_AUTO_EMAIL","Status","Emails: 5;","");
            getInstance().sendStat(context,"SHIPPING_AUTO_EMAIL","Shippihng","Emails: 5;","");
            getInstance().sendStat(context,"SALES_PIPELINE","Audit","","");
            
        }
        catch(Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
    
    public void sendStat(UserContext context, String strFeatureKey, String strInstance, String strStatus,String strException)
    {
        JObject jo = new JObject();
        jo.set("FeatureKey",strFeatureKey);
        jo.set("Status",strStatus);
        jo.set("Instance",strInstance);
        jo.set("Exception",strException);
        jo.set("Release",DBLogin.getRelease());
        
        // Identity fields are nested under one key rather than set at the top level; with no
        // context, the record carries no Identity.
        if(context != null)
        {
            JObject joIdentity = new JObject();
            joIdentity.set("DBID",context.getDBID());
            joIdentity.set("UserID",context.getUserID());
            joIdentity.set("FullName",context.getFullName());
            jo.set("Identity", joIdentity);
        }
        
        send(jo);
    }
    
    public void send(JObject jo)
    {
        if(client != null)
        {
            try
            {
                // Unlike LogEvent, the host is looked up again on every send.
                InetAddress inet = InetAddress.getLocalHost();
                jo.set("HostName",inet.getHostName());
                jo.set("HostIPAddress",inet.getHostAddress());
            } 
            catch (UnknownHostException ex)
            {
                Debug.getInstance().log(ex);
            }

            jo.set("EventDate",DateUtil.getOasisDateTimeStandard(new Date()));

            // Each statistic gets its own thread, so send returns before delivery.
            Thread th = new Thread(new Sender(jo), "Send Log Event to MailBox");
            th.start();
        }
    }
    
 
 
    public class Sender implements Runnable
    {
        JObject jo;
        public Sender(JObject jo)
        {
            this.jo = jo;
        }
        
      
        @Override
        public void run()
        {
            try
            {
               // Runs only with a non-null client, since send creates a Sender only after checking
               // it; failures are logged together with the JSON.
               client.send("O4-Stats-JSON", jo.getJSON());
            }
            catch(Exception ex)
            {
               Debug.getInstance().log(ex);
               Debug.getInstance().log("Unable to send log event: " + jo.getJSON());
            }

        }
    }
}
