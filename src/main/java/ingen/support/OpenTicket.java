/*
 * Both requests throw an IOException as soon as they are called, with a message naming the
 * request, so no ticket number is ever returned and no file is read or sent.
 */
package ingen.support;

import java.io.File;
import java.io.IOException;

/**
 * Opens tickets with the maker's support service. That service is not available to this program,
 * so every request fails with an IOException; the callers then tell the user the server did not
 * respond.
 */
public class OpenTicket
{
    /**
     * @return the number of the new ticket
     */
    public static int openTicket(UserIdentity ui, String strSubject, String strMessage) throws IOException
    {
        // The message includes the subject and the UserIdentity's toString text.
        throw new IOException("Support service not available (ticket \"" + strSubject + "\" for " + ui + ")");
    }

    /**
     * Sends a transaction export file to an open ticket.
     */
    public static void sendOMTAFile(UserIdentity ui, File file, int nTicket) throws IOException
    {
        // Only the file's name is used; the file itself is never opened.
        throw new IOException("Support service not available (file " + file.getName() + " for ticket " + nTicket + ")");
    }
}
