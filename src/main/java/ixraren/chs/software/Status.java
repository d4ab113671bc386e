/*
 * Shows a single shared progress window during a software update and is driven through static
 * methods. The first activate call after start, or after closeAll, loads preferences and opens the
 * window unless the DontShow preference holds anything other than "N". Each call then appends text
 * to the Details log and moves the progress bar. closeAll disposes the window and resets the
 * state, so the next cycle reloads preferences.
 */
package ixraren.chs.software;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.images.Icon;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class Status extends JFrame
{
    /**
     * True until the first activate call. closeAll sets it back only when it disposed a visible
     * window, so if the window was suppressed, later calls neither reload preferences nor show
     * anything.
     */
    static boolean bInit = true;
    static Status initS = null;

    public static void println(String message,int nPercent) throws Exception
    {
        activate(message + "\n",nPercent);
    }

    public static void activate(String text,int nPercent) throws Exception
    {
        if( bInit )
        {
            bInit = false;
            
            Preferences.setFileName(SystemIntalizer.getPreferencesPath());
            Preferences.load();

            if( initS == null && Preferences.get("ixraren.chs.oasis.Initializing.DontShow","N").equals("N") )
            {
                initS = new Status();
                initS.setVisible(true);
            }
        }

        if( initS != null )
        {
            initS.ta.append(text);
            // Moving the caret to the end scrolls the log to the newest text.
            initS.ta.setCaretPosition(initS.ta.getText().length());
            // A percentage outside 0 to 100 is clamped by the bar's range model.
            initS.pg.setMinimum(0);
            initS.pg.setMaximum(100);
            initS.pg.setValue(nPercent);
        }

    }

    public static void closeAll()
    {
        if( initS != null && initS.isVisible() )
        {
            initS.dispose();
            initS = null;
            bInit = true;
        }
    }

    public Status()
    {
        initComponents();
        setIconImage(Icon.getIcon(32, "OASIS_NEWO").getImage());
        lblImage.setIcon(ixraren.chs.Icon.get("UpdateNew.png"));
        pack();
        GUI.centerWindowOnScreen(this);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        pg = new JProgressBar();
        lblImage = new JLabel();
        jScrollPane1 = new JScrollPane();
        ta = new JTextArea();

        // Closing this window by hand ends the whole JVM, including any update still running.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("OASIS Update");
        setBackground(new Color(75, 48, 106));
        jLabel1.setText("Downloading OASIS updates ...");
        getContentPane().add(jLabel1, BorderLayout.PAGE_START);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("please wait ...");
        getContentPane().add(jLabel2, BorderLayout.PAGE_END);

        // The Progress tab holds the image and the bar; the Details tab holds the text log that
        // activate appends to.
        jTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
        jPanel1.setLayout(new BorderLayout());

        jPanel1.add(pg, BorderLayout.PAGE_END);

        jPanel1.add(lblImage, BorderLayout.CENTER);

        jTabbedPane1.addTab("Progress", jPanel1);

        ta.setEditable(false);
        ta.setColumns(20);
        ta.setRows(5);
        jScrollPane1.setViewportView(ta);

        jTabbedPane1.addTab("Details", jScrollPane1);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);


        pack();
    }

    /**
     * Shows an empty window on the event thread without loading preferences.
     */
    public static void main(String args[])
    {
        EventQueue.invokeLater(new Runnable()
        {

            public void run()
            {
                new Status().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JLabel lblImage;
    private JProgressBar pg;
    private JTextArea ta;
    // End of variables declaration
}
