/*
 * Shows entries from the OAS_LOGGING table in a dialog that can be filtered by feature, action,
 * user and timeframe. A caller goes through activate, which finds the owning frame or dialog of a
 * component, then setValues fills the feature and user lists from the database and sets a default
 * timeframe; choosing a feature reloads the action list through updateActions. Search Logs shows
 * the loading bar and passes the current filters to a SearchThread on a new thread, which queries
 * the table and builds one LoggerPanel per row. Back on the Swing event thread, it swaps those
 * panels into the result area and hides the bar. setValues must run first, because updateActions
 * and the search both read context from it.
 */
package ingen.oasis.core.logging;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.SwingUtilities;

public class LoggerDialog extends javax.swing.JDialog {

    /**
     * Maps each text shown in cmbUsers to the UserID stored in OAS_LOGGING; "Me" maps to the
     * current user's ID, and other users are keyed by their display ID.
     */
    private HashMap<String, String> hmUsers = new HashMap<String, String>();
    /**
     * Set by setValues; supplies the database connections and the access check used by every query
     * here.
     */
    private UserContext context;
    private WasSelected ws;

    public LoggerDialog(java.awt.Frame parent) {
        super(parent);
        initComponents();
    }

    /**
     * Used by activate when the component's nearest window is a dialog rather than a frame.
     */
    private LoggerDialog(java.awt.Dialog parent) {
        super(parent);
        initComponents();
    }

    public static void  activate(UserContext context, Component cmp) {
        activate(context,cmp, null);
    }

    /**
     * A frame owner is preferred; a dialog owner is used only when no frame is found, and if
     * neither is found nothing is shown and no error is reported.
     */
    public static void  activate(UserContext context, Component cmp, WasSelected ws) {
        LoggerDialog dlg = null;

        if(GUI.locateJFrame(cmp) != null) {
            dlg = new LoggerDialog(GUI.locateJFrame(cmp));
        }
        else if(GUI.locateJDialog(cmp) != null) {
            dlg = new LoggerDialog(GUI.locateJDialog(cmp));
        }

        if(dlg != null) {
            try {
                dlg.setValues(context, ws);
                dlg.pack();
                // Runs after pack, so the fixed 800 by 500 size replaces the packed size.
                dlg.setSize(800,500);
                GUI.centerWindowOnWindow(dlg, cmp);
                dlg.setVisible(true);
            }
            catch(Exception ex) {
                // Any failure while filling or showing the dialog is reported to the user against
                // cmp, the component the caller passed in.
                dlg = null;
                Message.msg(cmp, "Error activating form", ex);
                ex.printStackTrace();
            }

        }
    }

    public void  setValues(UserContext context, WasSelected ws) {
        // context is assigned before the combo boxes are cleared, because clearing cmbFeatures can
        // change its selection and fire its listener, which calls updateActions and needs a
        // connection.
        this.context = context;
        this.ws = ws;
        // Scrolls the result list 16 pixels per arrow or wheel step instead of the default single
        // pixel.
        this.jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
        
        cmbFeatures.removeAllItems();
        cmbActions.removeAllItems();
        cmbUsers.removeAllItems();
        // Adding *ALL* to the emptied list selects it, which fires cmbFeatures' listener, so
        // updateActions runs here and leaves *ALL* at index 0 of the action list as well; index 0
        // in either list means "no filter".
        cmbFeatures.addItem("*ALL*");
        cmbActions.setEnabled(true);
        cmbUsers.addItem("Me");

        // The bar is 75 wide and 32 pixels tall plus the global font adjustment, so it grows with
        // larger fonts.
        this.loadingBar.setSize(75,32 + MainFontAdjust.getMainFontAdjust());
        this.loadingBar.setStringPainted(true);
        // Removes the bar that initComponents placed in pnlLoading, so it appears only while a
        // search runs.
        this.pnlLoading.removeAll();

        // With no admin access this is the only user entry, so every search is limited to the
        // current user's own entries.
        hmUsers.put("Me", context.getUserID());

        try {
            //Get the features
            String strQuery = " select DISTINCT(TransactionTypeName) as Types from OAS_LOGGING order by Types ";

            Statement stmt = context.getAnyConnection().createStatement();
            ResultSet res =  stmt.executeQuery(strQuery);

            while(res.next()) {
                cmbFeatures.addItem(res.getString(1));
            }

            res.close();
            stmt.close();

            // Other users are listed only with admin access to Software; otherwise "Me" is
            // the only choice.
            if(context.hasAccess(ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin)) {
                strQuery = " select DISTINCT(UserID) as Users from OAS_LOGGING order by Users ";

                stmt = context.getAnyConnection().createStatement();
                res =  stmt.executeQuery(strQuery);

                while(res.next()) {
                    String strUserID = res.getString(1);
                    // The current user is already listed as "Me", so their own ID is not added a
                    // second time.
                    if(strUserID.equals(context.getUserID()))
                        continue;
                    String strUser = CHSC_USERS.getUserDisplayID(context, strUserID);
                    cmbUsers.addItem(strUser);
                    hmUsers.put(strUser, strUserID);
                }

                res.close();
                stmt.close();
            }

            // Sets the default search window to run from last week through today.
            tfTimeframe.setValue("Last Week", "Today");
        }
        catch(Exception ex) {
           Message.msg(this, "Error searching logs", ex);
        } 
    }
    /**
     * Rebuilds the action list for the feature currently selected in cmbFeatures, with *ALL*
     * always at index 0; setValues triggers it indirectly, and so does each later change of
     * feature.
     */
    public void  updateActions() {
        cmbActions.removeAllItems();
        cmbActions.setEnabled(true);
        cmbActions.addItem("*ALL*");

        try {
            //Get the actions of the selected feature
            String strQuery = " select DISTINCT(Action) as Actions from OAS_LOGGING " +
                              " where TransactionTypeName = ? " +
                              " order by Actions ";

            PreparedStatement stmt = context.getAnyConnection().prepareStatement(strQuery);
            // The selected feature text is bound as a parameter rather than joined into the SQL
            // string.
            stmt.setString(1, (String)cmbFeatures.getSelectedItem());
            ResultSet res =  stmt.executeQuery();

            while(res.next()) {
                cmbActions.addItem(res.getString(1));
            }
            res.close();

            stmt.close();
        }
        catch(Exception ex) {
           Message.msg(this, "Error searching logs", ex);
        }
    }
    /**
     * All filter values are read from the Swing components here, on the event thread, and handed
     * to the worker as plain values; the worker then touches no filter component.
     */
    public void  search() {
        setLoading(true);


        SearchThread st = new SearchThread(
                context,
                this.getTransactionType(),
                this.getAction(),
                this.getSelectedUser(),
                tfTimeframe.getStartDate(new Date()),
                tfTimeframe.getEndDate(new Date()));

        Thread th = new Thread(st);
        th.start();
        
    }

    /**
     * Shows the loading bar for true and clears pnlLoading for false; revalidate and repaint are
     * needed because the panel's children change after the dialog is already visible.
     */
    public void  setLoading(boolean bLoading) {
        if(bLoading) {
            pnlLoading.add(this.loadingBar);
        }
        else{
            pnlLoading.removeAll();
        }

        revalidate();
        repaint();
    }

    /**
     * Returns null when *ALL* at index 0 is selected, which makes SearchThread leave out the type
     * condition; for example, selecting "Login" returns "Login" and adds "and TransactionTypeName
     * = ?".
     */
    private String getTransactionType() {
        if(cmbFeatures.getSelectedIndex() == 0)
            return null;

        return (String)cmbFeatures.getSelectedItem();
    }
    /**
     * Same rule as getTransactionType: index 0 (*ALL*) gives null and no action condition.
     */
    private String getAction() {
        if(cmbActions.getSelectedIndex() == 0)
            return null;

        return (String)cmbActions.getSelectedItem();
    }
    /**
     * Turns the shown user text back into a UserID through hmUsers, so "Me" becomes
     * context.getUserID(); a null result drops the user condition from the search.
     */
    private String getSelectedUser() {
        return hmUsers.get(((String)cmbUsers.getSelectedItem()));
    }

    /**
     * Builds the layout. Filters sit at the top (feature, action and user lists above the
     * timeframe and the search button), results fill a scrolling vertical box in the centre, and a
     * Close button is at the bottom.
     */
    private void initComponents() {

        pnlContainer = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContent = new javax.swing.JPanel();
        pnlFilters = new javax.swing.JPanel();
        pnlDropDowns = new javax.swing.JPanel();
        pnlFilterLeft = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbFeatures = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        cmbActions = new javax.swing.JComboBox();
        pnlFilterRight = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        cmbUsers = new javax.swing.JComboBox();
        pnlChoices = new javax.swing.JPanel();
        pnlFilterRight1 = new javax.swing.JPanel();
        pnlLoading = new javax.swing.JPanel();
        loadingBar = new javax.swing.JProgressBar();
        btnSearch = new javax.swing.JButton();
        pnlFilterLeft1 = new javax.swing.JPanel();
        tfTimeframe = new norian.calendar.FromToTimeframe();
        pnlButtons = new javax.swing.JPanel();
        btnClose = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu3 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem3 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Logs");
        pnlContainer.setLayout(new java.awt.BorderLayout());

        pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));
        jScrollPane1.setViewportView(pnlContent);

        pnlContainer.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlContainer, java.awt.BorderLayout.CENTER);

        pnlFilters.setLayout(new java.awt.BorderLayout());

        pnlDropDowns.setLayout(new java.awt.BorderLayout());

        pnlFilterLeft.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel1.setText("Feature:");
        pnlFilterLeft.add(jLabel1);

        // Placeholder items, replaced by setValues before the dialog is shown.
        cmbFeatures.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The listener is added after the placeholder model is set; from then on every selection
        // change in this list reloads the actions.
        cmbFeatures.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFeaturesActionPerformed(evt);
            }
        });
        pnlFilterLeft.add(cmbFeatures);

        jLabel2.setText("Action:");
        pnlFilterLeft.add(jLabel2);

        cmbActions.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlFilterLeft.add(cmbActions);

        pnlDropDowns.add(pnlFilterLeft, java.awt.BorderLayout.WEST);

        pnlFilterRight.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jLabel3.setText("User:");
        pnlFilterRight.add(jLabel3);

        cmbUsers.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlFilterRight.add(cmbUsers);

        pnlDropDowns.add(pnlFilterRight, java.awt.BorderLayout.EAST);

        pnlFilters.add(pnlDropDowns, java.awt.BorderLayout.NORTH);

        pnlChoices.setLayout(new java.awt.BorderLayout());

        pnlFilterRight1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        loadingBar.setToolTipText("");
        // An indeterminate bar animates without progress values, since the search reports no row
        // count in advance.
        loadingBar.setIndeterminate(true);
        loadingBar.setName("");
        loadingBar.setString("Loading...");
        pnlLoading.add(loadingBar);

        pnlFilterRight1.add(pnlLoading);

        btnSearch.setText("Search Logs");
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });
        pnlFilterRight1.add(btnSearch);

        pnlChoices.add(pnlFilterRight1, java.awt.BorderLayout.EAST);

        pnlFilterLeft1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        pnlFilterLeft1.add(tfTimeframe);

        pnlChoices.add(pnlFilterLeft1, java.awt.BorderLayout.WEST);

        pnlFilters.add(pnlChoices, java.awt.BorderLayout.SOUTH);

        getContentPane().add(pnlFilters, java.awt.BorderLayout.NORTH);

        pnlButtons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });
        pnlButtons.add(btnClose);

        getContentPane().add(pnlButtons, java.awt.BorderLayout.SOUTH);

        jMenu1.setText("File");

        jMenuItem2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem2.setText("Close");
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        jMenu3.setText("Edit");

        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem1.setText("Copy");
        jMenu3.add(jMenuItem1);

        jMenuItem4.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK));
        jMenuItem4.setText("Copy All");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem4);

        jMenuBar1.add(jMenu3);

        jMenu2.setText("Tools");

        jMenuItem3.setText("Configure Filters");
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // Gives the dialog a preferred size for direct use of the constructors; activate overrides
        // it afterwards with setSize.
        pack();
    }

    private void cmbFeaturesActionPerformed(java.awt.event.ActionEvent evt) {
        updateActions();
    }

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {
        search();
    }

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {

    }


    /**
     * Runs one search off the event thread using a snapshot of the filters taken in search(); a
     * null field means that filter is not applied.
     */
    private class SearchThread implements Runnable {
        private UserContext context;
        private String strType;
        private String strAction;
        private String strUser;
        private Date dtStart;
        private Date dtEnd;

        public SearchThread(
                        UserContext context,
                        String strType,
                        String strAction,
                        String strUser,
                        Date dtStart,
                        Date dtEnd) {


            this.context = context;
            this.strType = strType;
            this.strAction = strAction;
            this.strUser = strUser;
            this.dtStart = dtStart;
            this.dtEnd = dtEnd;
        }

        public void  run() {
            final ArrayList<LoggerPanel> alPanels = new ArrayList<LoggerPanel>();
            try {
                // The constant "1 = 1" lets each optional condition below be appended with a
                // leading "and" whatever the previous conditions were.
                String strQuery = " select TransactionTypeName, Action, UserID, LogDate from OAS_LOGGING where 1 = 1 ";
                // Holds the values in the same order as the "?" marks appended to strQuery, so
                // position n in this list binds to parameter n + 1.
                ArrayList<Object> alParams = new ArrayList<Object>();
                if(strType != null) {
                    strQuery += " and TransactionTypeName = ? ";
                    alParams.add(strType);
                }
                if(strAction != null) {
                    strQuery += " and Action = ? ";
                    alParams.add(strAction);
                }
                if(strUser != null) {
                    strQuery += " and UserID = ? ";
                    alParams.add(strUser);
                }
                if(dtStart != null) {
                    strQuery += " and LogDate >= ? ";
                    alParams.add(new Timestamp(dtStart.getTime()));
                }
                if(dtEnd != null) {
                    strQuery += " and LogDate <= ? ";
                    alParams.add(new Timestamp(dtEnd.getTime()));
                }
                // Sorts newest entries first, so the top panel is the latest log row.
                strQuery += " order by LogDate desc ";

                PreparedStatement stmt = context.getAnyConnection().prepareStatement(strQuery);
                // JDBC parameters are 1-based. For example, with type "Login", no action, a user
                // and both dates, the list is [Login, user, start, end] and binds to parameters 1
                // to 4.
                for(int nIndex = 0; nIndex < alParams.size(); nIndex++)
                    stmt.setObject(nIndex + 1, alParams.get(nIndex));
                ResultSet res =  stmt.executeQuery();

                while(res.next()) {
                    // Each LoggerPanel resolves its user's display ID in its constructor, so this
                    // loop does one lookup per row on the worker thread; an exception stops the
                    // loop, keeping only the rows built before it.
                    alPanels.add(new LoggerPanel(LoggerDialog.this, context,
                            res.getString(1), res.getString(2), res.getString(3), res.getTimestamp(4)));
                }

                res.close();
                stmt.close();
            }
            catch(Exception ex) {
                Message.msg(LoggerDialog.this, "Error searching logs", ex);
            }

            // Runs whether or not the query failed, so the loading bar is always removed and the
            // results always replace the previous list, even when the new list is empty.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    pnlContent.removeAll();
                    for(LoggerPanel pnl : alPanels)
                        pnlContent.add(pnl);
                    setLoading(false);
                }
            });
        }
    }


    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnSearch;
    private javax.swing.JComboBox cmbActions;
    private javax.swing.JComboBox cmbFeatures;
    private javax.swing.JComboBox cmbUsers;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shown in pnlLoading only between search() and the end of the SearchThread's invokeLater
     * step.
     */
    private javax.swing.JProgressBar loadingBar;
    private javax.swing.JPanel pnlButtons;
    private javax.swing.JPanel pnlChoices;
    private javax.swing.JPanel pnlContainer;
    /**
     * Holds one LoggerPanel per result row, stacked vertically inside jScrollPane1.
     */
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlDropDowns;
    private javax.swing.JPanel pnlFilterLeft;
    private javax.swing.JPanel pnlFilterLeft1;
    private javax.swing.JPanel pnlFilterRight;
    private javax.swing.JPanel pnlFilterRight1;
    private javax.swing.JPanel pnlFilters;
    private javax.swing.JPanel pnlLoading;
    /**
     * Supplies the start and end dates of the search; setValues sets its default range.
     */
    private norian.calendar.FromToTimeframe tfTimeframe;

}
