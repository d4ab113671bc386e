/*
 * Collects application events and exceptions into JSON objects and hands them to a mailbox client,
 * which delivers them on background threads. One shared instance builds its client from the
 * control file's mailbox URL and token; when the URL is blank or setup fails, the client stays
 * null and every send does nothing. The public log methods fill in the event fields. One of the
 * logJSON variants then adds user or contact identity, request details and application context,
 * and send stamps host and time before starting a Sender thread. isLimited keeps a separate set of
 * keys that resets every thirty minutes.
 */
package ingen.oasis.interapp.logging;

import ingen.oasis.core.system.ControlFile;
import ingen.oasis.interapp.supervisor.PhoneLookup;

import ixraren.chs.UserContext;

import jakarta.servlet.http.HttpServletRequest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;

import norian.json.JObject;
import norian.mailbox.Client;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;
import norian.web.widgets.PageContext;

public class LogEvent
{
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    final static int DIFF_LIMIT = (30 * 60 * 1000);
    /**
     * Holds the keys seen since the window start nLimit; both are touched only inside the
     * synchronized isLimited.
     */
    HashSet<String> hsLimit = new HashSet();
    long nLimit;
    
    /**
     * Looked up on the first send and reused for later events; if the lookup throws, it stays null
     * and is tried again next time.
     */
    InetAddress inet;
    Client      client;

    static LogEvent one;
    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static LogEvent getInstance()
    {
        if(one == null)
        {
            one = new LogEvent();
        }
        return(one);
    }
    
    public boolean isLoggingDisabled()
    {
        // True when no mailbox URL was configured or the client could not be built; send then
        // drops every event.
        return(client == null);
    }
    
    protected LogEvent()
    {
        try
        {
            String strURL = ControlFile.getInstance().getMailBoxURL();
            Debug.getInstance().log("*** LOGGING: url=" + strURL);
            if(NString.blank(strURL))
            {
                Debug.getInstance().log("*** LOGGING DISABLED!");
            }
            else
            {
                client = new Client(strURL,"O4-INSTANCE",ControlFile.getInstance().getMailBoxToken());
            }

        }
        catch(Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
    
    
    /**
     * Returns false the first time a key is seen in the current window and true for repeats.
     * nLimit starts at 0, so the first call clears the set and opens a window. E.g. a key added at
     * minute 0 is limited at minute 20, and free again once more than 30 minutes have passed and
     * the set is cleared.
     */
    synchronized boolean isLimited(String strKey)
    {
        long nNow = System.currentTimeMillis();
        long nDiff = nNow - nLimit;
        if(nDiff > DIFF_LIMIT)
        {
            hsLimit.clear();
            nLimit = nNow;
        }
        
        boolean bLimited = true;
        
        if(hsLimit.contains(strKey))
        {
            bLimited = true;
        }
        else
        {
            bLimited = false;
            hsLimit.add(strKey);
        }
        
        return(bLimited);
    }
    
    public void logEvent(PageContext pc, UserContext context, String strEvent, String strEventDetail)
    {
        JObject jo = new JObject();
        jo.set("Event",strEvent);
        jo.set("EventDetail",strEventDetail);
        logJSON(pc, context, jo);
    }
    
    public void logException(PageContext pc, UserContext context, Throwable ex)
    {
        JObject jo = new JObject();
        jo.set("Event","Exception");
        jo.set("ExceptionMessage",ex.getMessage());
        jo.set("ExceptionLocalizedMessage",ex.getLocalizedMessage());
        jo.set("StackTrace",Debug.getInstance().getStackTrace(ex));
        logJSON(pc, context, jo);
    }
    
    public void log_GUI(UserContext context, Throwable ex,String event)
    {
        JObject jo = new JObject();
        jo.set("Event",event);
        jo.set("ExceptionMessage",ex.getMessage());
        jo.set("ExceptionLocalizedMessage",ex.getLocalizedMessage());
        jo.set("StackTrace",Debug.getInstance().getStackTrace(ex));
        logJSON_GUI(context,jo);
    }
    
    public void log_GUI(UserContext context, String strMessage,String strData,String event)
    {
        JObject jo = new JObject();
        jo.set("Event",event);
        jo.set("ExceptionMessage",strMessage);
        jo.set("ExceptionLocalizedMessage",strMessage);
        jo.set("StackTrace",strData);
        logJSON_GUI(context,jo);
    }
    
    public void logException_GUI(UserContext context, Throwable ex)
    {
        JObject jo = new JObject();
        jo.set("Event","Exception");
        jo.set("ExceptionMessage",ex.getMessage());
        jo.set("ExceptionLocalizedMessage",ex.getLocalizedMessage());
        jo.set("StackTrace",Debug.getInstance().getStackTrace(ex));
        logJSON_GUI(context,jo);
    }
  
    public void logJSON(PageContext pc, UserContext context, JObject jo)
    {
         // Identity comes from the user when there is one, otherwise from the contact. An
         // SQLException while reading the e-mail address only leaves EMailAddress unset.
         if(context != null)
        {
            if(context.getUser() != null)
            {
                jo.set("UserID",context.getUserID());
                PhoneLookup pu = new PhoneLookup(context,context.getUser());

                try
                {
                    jo.set("EMailAddress",pu.getEmailString());
                }
                catch(SQLException e)
                {
                    //ignore
                }
            }
            else if(context.getContact() != null)
            {
                jo.set("ContactDBID",context.getContactDBID());
                jo.set("ContactID",context.getContactID());
                PhoneLookup pu = new PhoneLookup(context,context.getContact());

                try
                {
                    jo.set("EMailAddress",pu.getEmailString());
                }
                catch(SQLException e)
                {
                    //ignore
                }
            }
            
            jo.set("FullName",context.getFullName());
            jo.set("DBID",context.getDBID());
        }
        
        // ApplicationContext falls back from the page, to the control file's context, to unknown,
        // so the field is always set.
        if(pc != null)
        {
            jo.set("RemoteAddress",pc.getRemoteAddr());
            jo.set("RequestURL",pc.getRequestURL());
            jo.set("ApplicationContext",pc.getAppContext());
            jo.set("QueryString",pc.getQueryString());
        }
        else if(ControlFile.getContext() != null)
        {
            jo.set("ApplicationContext",ControlFile.getContext());
        }
        else
        {
            jo.set("ApplicationContext","unknown");
        }
        
        send(jo);
    }
     
    public void logJSON_GUI(UserContext context, JObject jo)
    {
         // context must be non-null here, since it is read without a check; the fields set below
         // put the marker GUI in place of request details.
         if(context.getUser() != null)
        {
            jo.set("UserID",context.getUserID());
            PhoneLookup pu = new PhoneLookup(context,context.getUser());
            
            try
            {
                jo.set("EMailAddress",pu.getEmailString());
            }
            catch(SQLException e)
            {
                //ignore
            }
        }
        else if(context.getContact() != null)
        {
            jo.set("ContactDBID",context.getContactDBID());
            jo.set("ContactID",context.getContactID());
            PhoneLookup pu = new PhoneLookup(context,context.getContact());
            
            try
            {
                jo.set("EMailAddress",pu.getEmailString());
            }
            catch(SQLException e)
            {
                //ignore
            }
        }
        
        jo.set("FullName",context.getFullName());
        jo.set("DBID",context.getDBID());
        jo.set("RemoteAddress","GUI");
        jo.set("RequestURL","GUI");
        // E.g. a DBID of GENERALSQL gives ApplicationContext OASIS-GENERALSQL.
        jo.set("ApplicationContext","OASIS-" + context.getDBID());
        jo.set("QueryString","GUI");

        send(jo);
    }
    
    public void send(JObject jo)
    {
        if(client != null)
        {
            Debug.getInstance().log("**** SEND : " +  jo.getStringForKey("Event") + " = " +  jo.getStringForKey("EventDetail"));
            try
            {
                if(inet == null)
                {
                    inet = InetAddress.getLocalHost();
                }

                jo.set("HostName",inet.getHostName());
                jo.set("HostIPAddress",inet.getHostAddress());
            } 
            catch (UnknownHostException ex)
            {
                Debug.getInstance().log(ex);
            }

            // All fields are set on the calling thread before the hand-off, so the Sender thread
            // receives a finished object.
            jo.set("EventDate",DateUtil.getOasisDateTimeStandard(new Date()));

            // Each event gets its own new thread, so send returns without waiting for delivery.
            Thread th = new Thread(new Sender(jo), "Send Log Event to MailBox");
            th.start();
        }
    }
    
 
 
    /**
     * Uses the outer client, which is non-null here because send starts a Sender only after
     * checking it.
     */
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
               client.send("O4-Event-JSON", jo.getJSON());
            }
            catch(Exception ex)
            {
               // A failed delivery is logged along with the full JSON, so the event still appears
               // in the debug log.
               Debug.getInstance().log("ERROR: " + ex);
               Debug.getInstance().log("Unable to send log event: " + jo.getJSON());
            }

        }
    }

    public void logEvent(HttpServletRequest request, String strAjax, UserContext context, String strEvent, String strEventDetail) throws Exception
    {
        JObject jo = new JObject();
        jo.set("Event",strEvent);
        jo.set("EventDetail",strEventDetail);
        logJSON(request, strAjax, context, jo);        
    }

    /**
     * Servlet variant of logJSON: the identity fields are the same, but FullName and DBID are
     * added after the request fields, and the method may throw.
     */
    public void logJSON(HttpServletRequest request, String strAjax, UserContext context, JObject jo) throws Exception
    {
        if(context != null)
        {
            if(context.getUser() != null)
            {
                jo.set("UserID",context.getUserID());
                PhoneLookup pu = new PhoneLookup(context,context.getUser());

                try
                {
                    jo.set("EMailAddress",pu.getEmailString());
                }
                catch(SQLException e)
                {
                    //ignore
                }
            }
            else if(context.getContact() != null)
            {
                jo.set("ContactDBID",context.getContactDBID());
                jo.set("ContactID",context.getContactID());
                PhoneLookup pu = new PhoneLookup(context,context.getContact());

                try
                {
                    jo.set("EMailAddress",pu.getEmailString());
                }
                catch(SQLException e)
                {
                    //ignore
                }
            }
        }
        
        if(request != null)
        {
            jo.set("RemoteAddress",request.getRemoteAddr());
            // The ajax name is appended to the request URL, e.g. a URL ending in /API with ajax
            // Save ends in /API?ajax=Save.
            jo.set("RequestURL",request.getRequestURL().toString() + "?ajax=" + strAjax);
            jo.set("ApplicationContext",NString.removeChars(request.getContextPath()," /\\"));
            jo.set("QueryString",request.getQueryString());
        }
        else if(ControlFile.getContext() != null)
        {
            jo.set("ApplicationContext",ControlFile.getContext());
        }
        else
        {
            jo.set("ApplicationContext","unknown");
        }
        
        if(context != null)
        {
            jo.set("FullName",context.getFullName());
            jo.set("DBID",context.getDBID());
        }
        
        send(jo);
    }
    
    
}
