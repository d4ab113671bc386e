/*
 * Builds a one-column window of buttons, each starting a database tool. Run SQL and Show Query
 * share one connection that getConnection logs in for on the first click, while Copy and Backup
 * are given only their button. Closing the window, by the Close button or by the frame, frees that
 * connection and ends the JVM.
 */
package ingen.oasis.dba;

import ixraren.chs.DBLogin;
import ixraren.chs.dba.Copy;
import ixraren.chs.dba.DBBackup;
import ixraren.chs.dba.RunSQL;
import ixraren.chs.dba.ShowQuery;
import ixraren.swing.Message;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import norian.util.Debug;

/**
 * Client "DB_TOOLS": a small window that opens the database tools of ixraren.chs.dba (run an SQL
 * script, show a query, copy a database, back up an SQL Anywhere database) against the database
 * of the preferences. The connection is made when a tool first needs it.
 */
public class DBTools extends JFrame
{
    /**
     * Shared by the tools and freed only when the window closes; null until a login succeeds.
     */
    Connection conn = null;

    public static void main(String[] args)
    {
        DBLogin.setGUI();
        DBLogin.setProgramName("OASIS DB Tools");
        // The frame is created on the Swing event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                DBTools frame = new DBTools();
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    public DBTools()
    {
        super("OASIS DB Tools " + DBLogin.getVersion() + " " + DBLogin.getRelease());
        // DISPOSE_ON_CLOSE lets closing the frame fire windowClosed, where the program exits.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        JPanel pnl = new JPanel(new GridLayout(0, 1, 6, 6));
        pnl.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        JButton cmdRunSQL = new JButton("Run SQL Script...");
        cmdRunSQL.addActionListener(e -> {
            Connection c = getConnection();
            // A null connection means the login failed or was declined, and the tool is not
            // opened.
            if (c != null)
                RunSQL.activate(cmdRunSQL, c);
        });
        JButton cmdShowQuery = new JButton("Show Query...");
        cmdShowQuery.addActionListener(e -> {
            Connection c = getConnection();
            if (c != null)
                ShowQuery.activate(cmdShowQuery, c);
        });
        JButton cmdCopy = new JButton("Copy Database...");
        cmdCopy.addActionListener(e -> Copy.activate(cmdCopy));
        JButton cmdBackup = new JButton("Backup Database (SQL Anywhere)...");
        cmdBackup.addActionListener(e -> DBBackup.activate(cmdBackup));
        JButton cmdClose = new JButton("Close");
        // dispose runs the same windowClosed handler as closing the frame, so Close also frees the
        // connection and exits.
        cmdClose.addActionListener(e -> dispose());

        pnl.add(cmdRunSQL);
        pnl.add(cmdShowQuery);
        pnl.add(cmdCopy);
        pnl.add(cmdBackup);
        pnl.add(cmdClose);
        getContentPane().add(pnl);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                if (conn != null)
                {
                    try
                    {
                        DBLogin.freeConnection(conn);
                    }
                    catch (Exception ex)
                    {
                        Debug.getInstance().log(ex);
                    }
                    conn = null;
                }
                // Ends the JVM even if windows opened by the tools are still showing.
                System.exit(0);
            }
        });
    }

    /**
     * Logs into the database of the preferences on first use; null when that fails (the user has
     * been told).
     */
    Connection getConnection()
    {
        // A failed or declined login leaves conn null, so the next click tries again.
        if (conn == null)
        {
            try
            {
                if (DBLogin.tryLogin(this))
                    conn = DBLogin.getNew2ndConnection();
            }
            catch (Exception ex)
            {
                // After the user sees the error, the method returns null.
                Message.msg(this, "Could not connect to the database.", ex);
            }
        }
        return conn;
    }
}
