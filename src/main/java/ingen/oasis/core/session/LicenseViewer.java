/*
 * A modal dialog that shows the stored license rows for a database connection, two editable fields
 * for the license owner and database ID, session activity tables and, optionally, the text of an
 * exception. activate picks a parent window, builds the dialog and calls setValues. setValues
 * loads the software record, fills the license table through CMDRefresh, binds both session tables
 * and sets the warning label. The Add button imports a license file, and Open Ticket sends a text
 * report. Closing the window saves edited fields through getValues. conn and software are set only
 * in setValues and every later action reads them, so setValues must run before the dialog is
 * shown.
 */
package ingen.oasis.core.session;

import ingen.oasis.core.SystemIntalizer;
import ingen.support.OpenTicket;
import ingen.support.UserIdentity;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.DateTimeEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import norian.util.Debug;

public class LicenseViewer extends javax.swing.JDialog {
    /**
     * Connection stored by setValues; all reads, saves and commits in the dialog go through it.
     */
    Connection conn;
    /**
     * Software row loaded in setValues; getValues writes the edited owner and DBID into it, and
     * isValid checks every license against it.
     */
    CHSC_SOFTWARE software;

    /**
     * Set when the software row is saved or a license row is inserted; read on close to decide
     * whether to ask for a restart.
     */
    boolean bHasChanges =  false;

    public LicenseViewer() {
        initComponents();
    }

    public LicenseViewer(JFrame frm) {
        super(frm);
        initComponents();
    }

    public LicenseViewer(JDialog frm) {
        super(frm);
        initComponents();
    }

    /**
     * Standalone launch: initializes the system, gets a test connection and shows the dialog with
     * no parent and no error. The dialog is modal, so System.exit(0) runs only after it closes;
     * any failure is logged and ends with a nonzero status.
     */
    public static void main(String[] args) {
        try {
            SystemIntalizer.beforeDatabaseConnect();
            SystemIntalizer.getPreferencesPath();
            DBLogin.getAnyConnection();

            Connection conn = DBLogin.getTestConnection();
            SystemIntalizer.prepareCaches(conn);
            activate(null, conn, null);
            System.exit(0);
        } catch (Exception ex) {
            Debug.getInstance().log(ex);
            System.exit(16);
        }
    } public static void activate(Component cmp) {
        // Gets a user context for the component and opens the dialog on its connection with no
        // error to show; failures appear in a message box.
        try {
            UserContext context = UserLogin.getContext(cmp, 8, 32);
            activate(cmp, context.getAnyConnection(), null);
        } catch (Exception ex) {
            Message.msg(cmp, "Error activating form", ex);
        }
    }
    /**
     * The owner is the nearest enclosing JDialog, otherwise the nearest JFrame, otherwise none.
     * Because the dialog is modal, setVisible blocks until the user closes it.
     */
    public static void activate(Component cmp, Connection conn, Exception exIn) {
        LicenseViewer dlg = null;

        try {
            if (GUI.locateJDialog(cmp) != null)
                dlg = new LicenseViewer(GUI.locateJDialog(cmp));
            else if (GUI.locateJFrame(cmp) != null)
                dlg = new LicenseViewer(GUI.locateJFrame(cmp));
            else
                dlg = new LicenseViewer();

            // ESC triggers the Close button, which disposes the dialog and so runs the save on
            // close.
            GUI.addESCListener(dlg, dlg.cmdCancel);
            dlg.setValues(conn, exIn);
            // The fixed size set here replaces the size that pack chose in initComponents.
            dlg.setSize(500, 600);

            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
        } catch (Exception ex) {
            Message.msg(cmp, "Error activating form", ex);
        }
    }


    /**
     * conn and software are assigned before CMDRefresh and the license checks below, which both
     * depend on them.
     */
    public void setValues(Connection conn, Exception exIn) throws Exception {
        this.conn = conn;
        software = CHSC_SOFTWARE.getVersion(conn);
        tfLicensedTo.setValue(software.getLIC_TO());
        tfDBID.setValue(software.getDatabaseID());
        CMDRefresh();

        // With no exception, the Error tab is removed. Otherwise its text holds the exception
        // message, a support note and the full stack trace.
        if (exIn == null) {
            // no error to show, drop the error tab
            this.tabs.remove(spError);
        }
        else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            pw.println(exIn.getMessage());
            pw.println("\n\nIf problem persists, please open a ticket by mailing the information below to your support personnel.");
            pw.println("--- Stack Trace ---");
            exIn.printStackTrace(pw);
            // Closing the PrintWriter flushes the trace into sw before the text is read.
            pw.close();

            taError.setText(sw.toString());
        }

        // Session information
        SESSION_ACTIVITY[] activeSessions = SESSION_ACTIVITY.getActiveSessions(conn, true);
        bind(tableActive, activeSessions);
        // Tab index 0 is "Connected now", so its title becomes the number of active session rows,
        // for example "3 Connected now".
        tabsSession.setTitleAt(0, activeSessions.length + " Connected now");

        SESSION_ACTIVITY[] recentSessions = SESSION_ACTIVITY.get30DayActiveSessions(conn, true);
        bind(this.table30, recentSessions);
        // Distinct user IDs are counted with case ignored. Rows for "abc", "ABC" and "Abc" give
        // the title "1 Standard in use".
        HashSet<String> hsUserID = new HashSet<String>();
        for (SESSION_ACTIVITY s : recentSessions) {
            String userID = StringExtras.blankNULL(s.getUserID()).toUpperCase();
            hsUserID.add(userID);
        }
        tabsSession.setTitleAt(1, hsUserID.size() + " Standard in use");


       // Check for valid licenses
       boolean bHasLogin = false;
       boolean bHasLicenses = false;
       for (CHSC_SOFTWARE_LICENSES lic : CHSC_SOFTWARE_LICENSES.getAllRows(conn)) {
           if (lic.isValid(software)) {
               bHasLicenses = true;
               String tagName = lic.getTagName().toUpperCase();
               if (tagName.equals("Rotating User".toUpperCase()))
                   bHasLogin = true;
           }
       }

       if (bHasLicenses == false)
           lblLicenses.setText("License(s) not found or are invalid.");
       else if (bHasLogin == false)
           lblLicenses.setText("No valid login licenses found.");
    }

    /**
     * Builds a read-only model over the session rows and replaces the table's previous model. The
     * numbers passed to addColumn are used exactly as given.
     */
    void bind(IntegratedTable table, SESSION_ACTIVITY[] sessions) {
        DBTableModel model = new DBTableModel((DBObject[]) sessions);
        model.addColumn("User ID", 1).setColumnClass(TextEditor.class);
        model.addColumn("User Name", -1).setColumnClass(TextEditor.class);
        model.addColumn("Machine", 2).setColumnClass(TextEditor.class);
        model.addColumn("Type", 3).setColumnClass(TextEditor.class);
        model.addColumn("Time", 4).setColumnClass(DateTimeEditor.class);
        model.setEditable(false);

        table.setTypeAndFind(true);
        table.setModel(model);
        table.rightSize();
    }

    /**
     * Copies the owner and the DBID, in upper case, into the software row. The row is saved and
     * committed only when isDirty reports a change. Errors are shown but not rethrown, so closing
     * or importing continues.
     */
    void getValues() {
        try {
            software.setLIC_TO(tfLicensedTo.getValue());
            software.setDatabaseID(tfDBID.getValue().toUpperCase());
            if (software.isDirty()) {
                software.save(conn);
                bHasChanges = true;
                conn.commit();
            }
        } catch (Exception ex) {
            Message.msg(this, "Error saving license information", ex);
        }
    }
    /**
     * Reads every license row again on each call, so after an import the table shows what was
     * committed. Called from setValues and after each import.
     */
    void CMDRefresh() throws Exception {
        CHSC_SOFTWARE_LICENSES[] lics = CHSC_SOFTWARE_LICENSES.getAllRows(conn);
        DBTableModel model = new DBTableModel((DBObject[]) lics);

        model.addColumn("#", 1).setColumnClass(NumberEditor.class);
        model.addColumn("Name", -2).setColumnClass(TextEditor.class);
        model.addColumn("Value", 3).setColumnClass(TextEditor.class);
        model.addColumn("Start", 5).setColumnClass(TextEditor.class);
        model.addColumn("End", 6).setColumnClass(TextEditor.class);
        model.addColumn("Valid", -1).setColumnClass(TextEditor.class);
        model.setEditable(false);

        table.setModel(model);
        table.setTypeAndFind(true);
        table.rightSize();
    }


    /**
     * getValues runs first, so the owner and DBID the user typed are saved and present in software
     * before the new licenses are checked with isValid.
     */
    void addLicesnses() {
        try {
            getValues();

            JFileChooser fc = new JFileChooser();
            fc.setDialogTitle("Locate .lic file sent by OASIS support ...");
            fc.setDialogType(JFileChooser.OPEN_DIALOG);
            // The dialog's return value is not checked; whether anything is imported depends only
            // on the null test on the selected file.
            fc.showOpenDialog(this);

            File file     = fc.getSelectedFile();
            if (file  !=  null)  {
                LicenseFileParser lfp = new LicenseFileParser(file);
                lfp.parse();
                int nCount = 0;
                for (CHSC_SOFTWARE_LICENSES lic : lfp.getLicenses()) {
                    // Only licenses valid for the current software are stored, each by delete then
                    // insert, and counted. Invalid ones are skipped without any message.
                    if (lic.isValid(software)) {
                        lic.delete(conn);
                        lic.insert(conn);
                        nCount++;
                        bHasChanges = true;
                    }
                }

                // The commit runs even when no license was accepted.
                conn.commit();
                CMDRefresh();
                // A count of zero sends the user to the owner and DBID fields, because validity
                // was tested against those values.
                if (nCount > 0)
                    Message.msg(this, "Licenses added/updated", "Licenses were updated or added.");
                else
                    Message.msg(this, "NO UPDATES APPLIED", "Please re-check the 'Licensed TO' and 'DBID' fields.");

                // reload runs after every file import, including one that applied nothing.
                BCThereAreThieves.reload();
            }
        } catch (Exception ex) {
            Message.msg(this, "Error adding license", ex);
        }
    }
    /**
     * Builds a plain-text report with these sections: a header from DBLogin, one tab-separated
     * line per license ending in its validity, active sessions, 30-day sessions with a
     * distinct-user count and list, then the Error tab text. The report is logged, the connection
     * committed, a ticket opened, and the returned case number shown.
     */
    void sendOpenTicket() {
        try {
            String report;
            report = "Licensed to: '" + DBLogin.getLicensedTo() + "'\nDBID: '" + DBLogin.getDBIDStatic() + "'\n" +
                    "Version: " + DBLogin.getVersion() + " " + DBLogin.getRelease();

            report += "\n\n";
            report += "*** LICENSE KEYS ***\n";
            for (CHSC_SOFTWARE_LICENSES lic : CHSC_SOFTWARE_LICENSES.getAllRows(conn)) {
                report += lic.getTagName() + ",\t" + lic.getLicenseNumber() + ",\t" + lic.getTagKey() + ",\t" + lic.getTagValue() +
                ",\t" + lic.getTagStart() + ",\t" + lic.getTagEnd() + ",\t" + lic.isValid(software) + "\n";
            }

            // Session information
            report += "\n\n";
            report += "*** CURRENT GUI LOGINS ***\n";
            SESSION_ACTIVITY[] activeSessions = SESSION_ACTIVITY.getActiveSessions(conn, true);
            for (SESSION_ACTIVITY s : activeSessions) {
                report += s.getUserID() + ",\t" + s.getFullName() + ",\t" + s.getMachine() + ",\t" + s.getLastTouch() + "\n";
            }
            report += "Current logins: " + activeSessions.length + "\n";

            report += "\n\n";
            report += "*** CONSUMED LICENSES ***\n";
            SESSION_ACTIVITY[] recentSessions = SESSION_ACTIVITY.get30DayActiveSessions(conn, true);
            HashSet<String> userIDs = new HashSet<String>();
            for (SESSION_ACTIVITY s : recentSessions) {
                // IDs are trimmed and upper-cased here, but setValues only upper-cases them. "ABC
                // " and "ABC" therefore count once in this report but twice in the tab title.
                userIDs.add(s.getUserID().trim().toUpperCase());
                report += s.getUserID() + ",\t" + s.getFullName() + ",\t" + s.getMachine() + ",\t" + s.getLastTouch() + "\n";
            }
            report += "Consumed: " + userIDs.size() + "\n";
            report += "[";
            // Commas go only between IDs, so {A, B} prints as "[A,B]" and an empty set as "[]".
            // HashSet iteration order is unspecified, so the order can vary.
            boolean bFirst = true;
            for (String userID : userIDs) {
                if (bFirst)
                    bFirst = false;
                else
                    report += ",";

                report += userID;
            }
            report += "]\n";

            report += "\n\n";
            report += "*** ERROR ***\n";
            // The Error tab text is added even when setValues removed that tab, in which case the
            // text pane was never filled.
            report += taError.getText() + "\n";

            ixraren.util.Debug.log(report);
            conn.commit();

            // open a support ticket with the report
            ingen.support.UserIdentity identity = new ingen.support.UserIdentity();
            int nTicket = OpenTicket.openTicket(identity, "License count inquiry", report);
            Message.msg(this, "Inquiry sent", "Case " + nTicket + " opened.");
        } catch (Exception ex) {
            Message.msg(this, "Error sending license information", ex);
        }
    }


    /**
     * Lays out the dialog: buttons at the bottom, header labels at the top, and the owner and DBID
     * fields above the tabs in the center. setValues removes spError by component and retitles
     * tabsSession by index 0 and 1, so "Connected now" must stay the first session tab.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
                                                         
        jPanel1 = new JPanel();
        cmdCancel = new JButton();
        cmdAdd = new JButton();
        cmdOpenTicket = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        lblLicenses = new JLabel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jPanel7 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        tfLicensedTo = new LabeledField();
        tfDBID = new LabeledField();
        tabs = new JTabbedPane();
        table = new IntegratedTable();
        spError = new JScrollPane();
        taError = new JTextPane();
        tabsSession = new JTabbedPane();
        tableActive = new IntegratedTable();
        table30 = new IntegratedTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("License Viewer");
        // Modal, so activate and main block in setVisible until the dialog closes.
        setModal(true);
        // windowClosed fires after dispose, from either the Close button or the window's close
        // control (DISPOSE_ON_CLOSE), and that triggers the save.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdCancel.setText("Close");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCancel);

        cmdAdd.setText("Add ...");
        cmdAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddActionPerformed(evt);
            }
        });
        jPanel1.add(cmdAdd);

        cmdOpenTicket.setText("Open Ticket");
        cmdOpenTicket.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOpenTicketActionPerformed(evt);
            }
        });
        jPanel1.add(cmdOpenTicket);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Five grid rows hold the five header items added below: status label, notice, link label,
        // caption and caution panel.
        jPanel3.setLayout(new GridLayout(5, 0));

        lblLicenses.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lblLicenses.setText("Licenses currently installed ...");
        jPanel3.add(lblLicenses);

        jLabel1.setText("OASIS is owned and Copyright protected by Acme Corp. All rights reserved.");
        jPanel3.add(jLabel1);

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setForeground(new Color(0, 0, 204));
        jLabel3.setHorizontalAlignment(JLabel.RIGHT);
        jLabel3.setText("Click for licensing information");
        // Clicking this label opens the licensing help page in a browser.
        jLabel3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                showLicensingSite(evt);
            }
        });
        jPanel3.add(jLabel3);

        jLabel2.setText("Installed licenses for ...");
        jPanel3.add(jLabel2);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

        jLabel4.setFont(new Font("Segoe UI", 1, 12));
        jLabel4.setForeground(new Color(199, 40, 9));
        jLabel4.setText("Caution: ");
        jPanel7.add(jLabel4);

        jLabel5.setForeground(new Color(199, 40, 9));
        jLabel5.setText("Do not change these fields unless directed by OASIS Support");
        jPanel7.add(jLabel5);

        jPanel3.add(jPanel7);

        jPanel2.add(jPanel3);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel4.setLayout(new BorderLayout());

        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel6.setLayout(new GridLayout(2, 0));

        tfLicensedTo.setCaption("Licensed To:  ");
        jPanel6.add(tfLicensedTo);

        tfDBID.setCaption("DBID:  ");
        jPanel6.add(tfDBID);

        jPanel5.add(jPanel6);

        jPanel4.add(jPanel5, BorderLayout.NORTH);

        tabs.setTabPlacement(JTabbedPane.BOTTOM);
        tabs.addTab("Installed", table);

        spError.setViewportView(taError);

        tabs.addTab("Error", spError);

        tabsSession.setTabPlacement(JTabbedPane.RIGHT);
        tabsSession.addTab("Connected now", tableActive);
        tabsSession.addTab("Stadard in use", table30);

        tabs.addTab("Sessions", tabsSession);

        jPanel4.add(tabs, BorderLayout.CENTER);

        getContentPane().add(jPanel4, BorderLayout.CENTER);

        pack();
    }// </editor-fold>

    /**
     * dispose leads to windowClosed, so closing also saves pending field edits.
     */
    private void cmdCancelActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void cmdAddActionPerformed(ActionEvent evt) {
        addLicesnses();
    }

    /**
     * Saves the owner and DBID fields. If this save or an earlier save or import wrote anything,
     * the user is told to restart.
     */
    private void formWindowClosed(WindowEvent evt) {
        getValues();
        if (bHasChanges) {
            Message.msg(this, "Restart OASIS", "Please restart OASIS for new information to take effect.");
        }
    }

    /**
     * Opens the fixed support article through Internet.surfURL; the mouse event is not used.
     */
    private void showLicensingSite(MouseEvent evt) {
        ixraren.util.Internet.surfURL("https://support.vendor.example/hc/en-us/articles/360040692632-The-License-Viewer");
    }

    private void cmdOpenTicketActionPerformed(ActionEvent evt) {
        sendOpenTicket();
    }
                 
    private JButton cmdAdd;
    private JButton cmdCancel;
    private JButton cmdOpenTicket;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JLabel lblLicenses;
    private JScrollPane spError;
    private JTextPane taError;
    /**
     * License table filled by CMDRefresh; tableActive and table30 are filled by bind with current
     * and 30-day session rows.
     */
    private IntegratedTable table;
    private IntegratedTable table30;
    private IntegratedTable tableActive;
    private JTabbedPane tabs;
    private JTabbedPane tabsSession;
    private LabeledField tfDBID;
    private LabeledField tfLicensedTo;
}
