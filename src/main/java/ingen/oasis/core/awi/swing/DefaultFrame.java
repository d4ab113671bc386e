/*
 * A window showing one page. The constructor sets up a read-only JEditorPane in a scroll pane and
 * calls show. show asks URLMaker for the page address and either loads the page or writes
 * explanatory HTML into the same pane. main works out the page name from its argument and builds
 * the window on the Swing event thread.
 */
package ingen.oasis.core.awi.swing;

import ingen.oasis.interapp.web.URLMaker;

import ixraren.chs.DBLogin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import norian.util.Debug;

/**
 * Stand-in for the O4 web instance's window, which the first commit does not hold (no O4 web part).
 * The window of the O4 client: shows one page of the O4 web instance (the page named by the first
 * argument, "Home" for the client's own start). The page's address comes from URLMaker; without
 * an O4 web instance configured the window says so.
 */
public class DefaultFrame extends JFrame
{
    public static final String HOME = "Home";

    /**
     * The pane holds all page content, whether a loaded page or a message.
     */
    JEditorPane ep = new JEditorPane();

    public DefaultFrame(String strPage)
    {
        super("OASIS " + DBLogin.getVersion() + " - " + strPage);
        // Closing the window disposes of it without ending the JVM directly.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        ep.setEditable(false);
        getContentPane().add(new JScrollPane(ep), BorderLayout.CENTER);
        // pack in main reads this preferred size.
        setPreferredSize(new Dimension(1024, 768));
        show(strPage);
    }

    /**
     * Loads the page; a page that cannot be loaded is reported in the window.
     */
    public void show(String strPage)
    {
        // A null address means no instance is configured, and the text below explains it.
        String strURL = URLMaker.getInstance().getPageURL(null, strPage);
        if (strURL == null)
        {
            ep.setContentType("text/html");
            // The page name is inserted into the HTML as it is.
            ep.setText("<html><body><h2>" + strPage + "</h2><p>This page is shown by the O4 web instance, "
                       + "and none is configured. Set the preference O4URL to the instance's address.</p></body></html>");
            return;
        }
        try
        {
            ep.setPage(strURL);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
            ep.setContentType("text/html");
            // A load failure, such as an unreachable address, shows the error in the window
            // instead of the page.
            ep.setText("<html><body><h2>" + strPage + "</h2><p>Could not load " + strURL + ": " + ex + "</p></body></html>");
        }
    }

    /**
     * args[0] names the page; the client name "O4" (or no argument) opens the Home page.
     */
    public static void main(String[] args)
    {
        // No argument, a null argument, or O4 in any letter case gives Home. Any other argument,
        // such as Reports, is used as the page name.
        final String strPage = (args == null || args.length == 0 || args[0] == null || args[0].equalsIgnoreCase("O4")) ? HOME : args[0];
        // Swing components are created on the event dispatch thread, so construction is queued
        // there.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                DefaultFrame frame = new DefaultFrame(strPage);
                frame.pack();
                // Centering has to follow pack, so that the window's final size is known.
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
