/*
 * A minimal status server built on the JDK's HttpServer. The constructor binds it to the host and
 * port and routes every request to handle. start begins serving and returns at once. handle
 * answers / and /status with the version page and every other path with 404. The body is encoded
 * before the headers are sent, because its byte length goes into the response headers.
 */
package ingen.oasis.core.awi.nww;

import ixraren.chs.DBLogin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import norian.util.Debug;

/**
 * Stand-in for the O4 web instance, which the first commit does not hold (no O4 web part).
 * Client "QS8080": a small HTTP server on this machine (localhost, port 8080) that answers with
 * the program's status. It runs until the process is ended.
 */
public class QuickServer
{
    public static final int DEFAULT_PORT = 8080;

    HttpServer server;

    public QuickServer(String strHost, int nPort) throws IOException
    {
        InetAddress addr = InetAddress.getByName(strHost);
        // A backlog of 0 lets the system choose the queue length of pending connections.
        server = HttpServer.create(new InetSocketAddress(addr, nPort), 0);
        // The root context matches every path, so handle decides between the status page and 404.
        server.createContext("/", this::handle);
    }

    public void start()
    {
        server.start();
        Debug.getInstance().log("Quick Server listening on " + server.getAddress());
    }

    void handle(HttpExchange ex) throws IOException
    {
        String strPath = ex.getRequestURI().getPath();
        int nStatus;
        String strBody;
        if ("/".equals(strPath) || "/status".equals(strPath))
        {
            nStatus = 200;
            strBody = "<html><body><h2>OASIS Quick Server</h2><p>Version " + DBLogin.getVersion() + " "
                      + DBLogin.getRelease() + "</p></body></html>";
        }
        else
        {
            nStatus = 404;
            strBody = "<html><body><h2>Not found</h2></body></html>";
        }
        // The UTF-8 byte count, not the character count, is the length that must be announced.
        byte[] bytes = strBody.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        // The headers must be sent before the body is written. The length given here must equal
        // the number of bytes written.
        ex.sendResponseHeaders(nStatus, bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream os = ex.getResponseBody())
        {
            os.write(bytes);
        }
    }

    public static void main(String[] args)
    {
        try
        {
            // Binding to localhost makes the server reachable only from this machine.
            new QuickServer("localhost", DEFAULT_PORT).start();
        }
        catch (Exception ex)
        {
            // A failure to bind, such as a port already in use, is logged and nothing is started.
            Debug.getInstance().log(ex);
        }
    }
}
