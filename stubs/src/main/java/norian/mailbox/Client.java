// Replacement written from this project's callers (ingen.oasis.core.connectivity.LoggingThread, ingen.oasis.interapp.logging.LogEvent/LogStats).
package norian.mailbox;

/**
 * Stand-in for the client of the maker's mailbox (statistics and event) service: that service
 * cannot be had, so nothing is sent anywhere and no network is used; send takes what it is handed
 * and drops it, so the logging code runs as it would.
 */
public class Client
{
    String strURL;
    String strMailBox;
    String strToken;

    public Client(String strURL, String strMailBox, String strToken)
    {
        this.strURL = strURL;
        this.strMailBox = strMailBox;
        this.strToken = strToken;
    }

    /** Takes one item for the mailbox; it goes nowhere. */
    public synchronized void send(String strSubject, String strBody) throws Exception
    {
    }

    public String getMailBox()
    {
        return strMailBox;
    }
}
