/*
 * Shows every batch job in a modal, read-only table dialog and lets the user add, edit, delete,
 * export and refresh jobs, and create a preset email reminder job. The static activate method
 * builds the dialog against the nearest owning dialog or frame, loads it with setValues and shows
 * it; because the dialog is modal, that call blocks until the dialog is disposed. setValues is the
 * single reload path: actions that change jobs end by rerunning it, and it also fills the status
 * label from the stored batch service preferences.
 */
package ingen.oasis.batch;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.DB2XMLDataMover;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class ShowBatchJobs extends JDialog implements DBTableListener
{

    /**
     * Job name under which the reminder job is both looked up and created; the lookup by this name
     * is what stops enableEmailReminders from creating a second copy.
     */
    public static final String BATCH_EMAIL_REMINDERS = "Send_Reminders";
    PrinterSelector cmbPrinter = new PrinterSelector();

    public static void activate(Component cmp)
    {
        ShowBatchJobs dlg = null;
        try
        {
            // An owning dialog is preferred over a frame; if the component has neither, dlg stays
            // null and nothing is shown, with no message.
            if (GUI.locateJDialog(cmp) != null)
                dlg = new ShowBatchJobs(GUI.locateJDialog(cmp));

            else if (GUI.locateJFrame(cmp) != null)
                dlg = new ShowBatchJobs(GUI.locateJFrame(cmp));

            if (dlg != null)
            {
                GUI.addESCListener(dlg, dlg.cmdCancel);
                // Data is loaded before setVisible, because the modal setVisible does not return
                // until the dialog closes.
                dlg.setValues();
                // Replaces the size chosen by pack in initComponents.
                dlg.setSize(550, 300);
                GUI.centerWindowOnWindow(dlg, cmp); // center on the calling window
                dlg.setVisible(true);
            }
        }
        catch (Exception ex)
        {
            Message.msg(cmp, "Error activating form", ex);
        }
    }

    /**
     * Rebuilds the whole table model from a new query on each call, so changes made by the editor
     * or elsewhere appear.
     */
    public void setValues()
    throws java.lang.Exception
    {
        UserContext context = UserLogin.getContext();
        Connection conn = context.getAnyConnection();
        BATCH_JOB[] jobs = BATCH_JOB.getAllJobs(conn);
        DBTableModel model = new DBTableModel((DBObject[]) jobs);
        model.addColumn("Job Name", BATCH_JOB.DB_COL_JobName).setColumnClass(TextEditor.class);
        model.addColumn("Affinity", BATCH_JOB.DB_COL_AffinityHost).setColumnClass(TextEditor.class);
        model.addColumn("Time Pattern", BATCH_JOB.DB_COL_TimePattern).setColumnClass(TextEditor.class);
        model.addColumn("Run As", BATCH_JOB.DB_COL_RunAsUserID).setColumnClass(TextEditor.class);
        model.addColumn("Current State", BATCH_JOB.DB_COL_CurrentState).setColumnClass(TextEditor.class);
        model.addColumn("Disabled", BATCH_JOB.DB_COL_Disabled).setColumnClass(TextEditor.class);
        // With the model not editable the cells are display only; jobs change only through the
        // editor, delete and reminder actions.
        model.setEditable(false);
        table.setTypeAndFind(true);
        table.setModel(model);
        table.rightSize();
        table.addActionListener(this);

        String str = "Job service never run";
        String strVersion = CHSC_PREFERENCES.getFreshPreference(conn, "BATCH_VERSION");
        String strTime = CHSC_PREFERENCES.getFreshPreference(conn, "BATCH_TIME");
        String strHost = CHSC_PREFERENCES.getFreshPreference(conn, "BATCH_HOST");

        // The label keeps "Job service never run" when BATCH_VERSION is blank or null; with
        // version V, time T and host H it reads "V last run T host H".
        if (!StringExtras.isBlankNULL(strVersion))
            str = strVersion + " last run " + strTime + " host " + strHost;

        lblInitiator.setText(str);

        // Ends the transaction these reads ran in on the context's connection.
        conn.commit();
    }

    /**
     * Opens the selected job on a double click
     */
    public void action(DBTableModel model, int nRow, int nCount)
    {
        // nCount is the click count, so only a double click opens the job; a single click just
        // selects the row.
        if (nCount > 1)
            openSelected();
    }

    void openSelected()
    {
        // The instanceof test also covers having no selection, since null is never an instance, so
        // edit, delete and export do nothing without a selected row.
        if (table.getSelectedDBObject() instanceof BATCH_JOB)
        {
            BATCH_JOB job = (BATCH_JOB) table.getSelectedDBObject();
            BatchJobEditor.activate(this, job);
            // Reloads once the editor call returns so the job's changes show in the table.
            refresh();
        }
    }

    void removeSelected()
    {
        if (table.getSelectedDBObject() instanceof BATCH_JOB)
        {
            try
            {
                // The context is requested with the software application and admin mode constants
                // before any prompt; if that throws, no delete happens and the error is shown.
                UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin);
                BATCH_JOB job = (BATCH_JOB) table.getSelectedDBObject();
                String strRC = Question.question(this, "Delete job?", "Delete batch job '" + job.getJobName() + "'?", "No", "Delete");
                // Question returns the label of the chosen button; null from a closed prompt or
                // "No" leaves the job in place.
                if (strRC != null && strRC.equals("Delete"))
                {
                    job.delete(context.getAnyConnection());
                    context.commit();
                }
            }
            catch (Exception ex)
            {
                Message.msg(this, "Error remving job", ex);
            }
            // Runs after success, cancel and failure alike, so the list always matches the
            // database afterwards.
            refresh();
        }
    }

    void export()
    {
        if (table.getSelectedDBObject() instanceof BATCH_JOB)
        {

            BATCH_JOB job = (BATCH_JOB) table.getSelectedDBObject();
            try
            {
                // If export throws, close is not reached and the error is shown to the user.
                DB2XMLDataMover mover = new DB2XMLDataMover(this);
                mover.export(job);
                mover.close();
            }
            catch (Exception ex)
            {
                Message.msg(this, "Error exporting transactions.", ex);
            }
        }
    }


    /**
     * Reload the job list
     */
    public void refresh()
    {
        try
        {
            setValues();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error activating form", ex);
        }
    }


    /**
     * Both constructors pass the owner to JDialog and build the controls only; the job data is
     * loaded separately by setValues.
     */
    public ShowBatchJobs(JFrame frm)
    {
        super(frm);
        initComponents();
    }


    public ShowBatchJobs(JDialog frm)
    {
        super(frm);
        initComponents();
    }

    /**
     * Creates the reminder job only when no job with that name exists and the user answers Yes;
     * otherwise it reports the existing job or does nothing.
     */
    public void enableEmailReminders()
    {
        try
        {
            UserContext context = UserLogin.getContext();
            BATCH_JOB job = BATCH_JOB.getBatch(context.getAnyConnection(), BATCH_EMAIL_REMINDERS);
            if (job != null)
            {
                norian.swing.Message.msg(this,
                        "Batch Job already exists",
                        "Cannot create a new batch job as the batch job already exists.");
            }
            else
            {

                String strResponse = norian.swing.Question.question(this,
                        "Create Batch Job?",
                        "Create a new batch job for emailing reminders?",
                        "Yes", new String[]{"No"});

                if (strResponse != null && strResponse.equals("Yes"))
                {
                    job = new BATCH_JOB();
                    job.setJobName(BATCH_EMAIL_REMINDERS);
                    job.setClassName("ingen.oasis.users.feature.EmailReminders_emailer");
                    // The confirmation below describes DELAY=30 as every 30 minutes; the job
                    // starts at cycle 1, keeps 5 cycles and has an expected runtime of 30.
                    job.setTimePattern("DELAY=30");
                    job.setCycleNumber(1);
                    job.setKeepCycles(5);
                    job.setExpectedRuntime(30);
                    job.setCurrentState("Never Run");
                    job.setDisabled(false);
                    // Saved and committed on one context before the success message; the table is
                    // not reloaded here, so the new job shows after the next refresh.
                    job.save(context.getAnyConnection());
                    context.commit();
                    norian.swing.Message.msg(this,
                            "Batch Job Created!",
                            "Reminders will now be sent out via email every 30 minutes "
                            + "from the server running the OASIS batch process.");
                }
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error creating batch job", ex);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() //GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        cmdCancel = new JButton();
        lblInitiator = new JLabel();
        table = new IntegratedTable();
        jPanel2 = new JPanel();
        cmdNewJob = new JButton();
        cmdEditJob = new JButton();
        cmdDeleteJob = new JButton();
        cmdRefresh = new JButton();
        mbar = new JMenuBar();
        jMenu3 = new JMenu();
        miExport = new JMenuItem();
        jSeparator1 = new JSeparator();
        miClose = new JMenuItem();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();

        // With DISPOSE_ON_CLOSE and a modal dialog, the blocking setVisible in activate returns
        // when the window is closed, Close is pressed or Ctrl+W is used.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("OASIS Batch Jobs");
        setModal(true);
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdCancel.setText("Close");
        cmdCancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        lblInitiator.setText("Job service never run");
        jPanel1.add(lblInitiator);

        // Close button and status label sit at PAGE_END, the job table in the CENTER and the icon
        // toolbar at PAGE_START.
        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        getContentPane().add(table, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        cmdNewJob.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/New16.gif")));
        cmdNewJob.setMargin(new Insets(0, 0, 0, 0));
        cmdNewJob.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdNewJobActionPerformed(evt);
            }
        });

        jPanel2.add(cmdNewJob);

        cmdEditJob.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/Open16.gif")));
        cmdEditJob.setMargin(new Insets(0, 0, 0, 0));
        cmdEditJob.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdEditJobActionPerformed(evt);
            }
        });

        jPanel2.add(cmdEditJob);

        cmdDeleteJob.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/RowDelete16.gif")));
        cmdDeleteJob.setMargin(new Insets(0, 0, 0, 0));
        cmdDeleteJob.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdDeleteJobActionPerformed(evt);
            }
        });

        jPanel2.add(cmdDeleteJob);

        cmdRefresh.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/Refresh16.gif")));
        cmdRefresh.setMargin(new Insets(0, 0, 0, 0));
        cmdRefresh.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                cmdRefreshActionPerformed(evt);
            }
        });

        jPanel2.add(cmdRefresh);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jMenu3.setText("File");
        miExport.setText("Export");
        miExport.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                miExportActionPerformed(evt);
            }
        });

        jMenu3.add(miExport);

        jMenu3.add(jSeparator1);

        // Ctrl+W gives the Close menu item the same effect as the Close button.
        miClose.setAccelerator(KeyStroke.getKeyStroke('W', Event.CTRL_MASK));
        miClose.setText("Close");
        miClose.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                miCloseActionPerformed(evt);
            }
        });

        jMenu3.add(miClose);

        mbar.add(jMenu3);

        jMenu1.setText("Tools");
        jMenuItem1.setText("Enable Email Reminders Batch");
        jMenuItem1.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem1ActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem1);

        mbar.add(jMenu1);

        setJMenuBar(mbar);
        pack();
    } //GEN-END:initComponents

    private void cmdNewJobActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmdNewJobActionPerformed
    {//GEN-HEADEREND:event_cmdNewJobActionPerformed
        BatchJobEditor.newJob(this);
        // Reloads after newJob so a job created in the editor appears.
        refresh();
    }//GEN-LAST:event_cmdNewJobActionPerformed

    private void cmdEditJobActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmdEditJobActionPerformed
    {//GEN-HEADEREND:event_cmdEditJobActionPerformed
        openSelected();
    }//GEN-LAST:event_cmdEditJobActionPerformed

    private void miCloseActionPerformed(ActionEvent evt) //GEN-FIRST:event_miCloseActionPerformed
    {//GEN-HEADEREND:event_miCloseActionPerformed
        dispose();
    }//GEN-LAST:event_miCloseActionPerformed

    private void cmdRefreshActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmdRefreshActionPerformed
    {//GEN-HEADEREND:event_cmdRefreshActionPerformed
        try
        {
            // Same reload and error message as refresh, called directly.
            setValues();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error activating form", ex);
        }
    }//GEN-LAST:event_cmdRefreshActionPerformed

    private void miExportActionPerformed(ActionEvent evt) //GEN-FIRST:event_miExportActionPerformed
    {//GEN-HEADEREND:event_miExportActionPerformed
        export();
    }//GEN-LAST:event_miExportActionPerformed

    private void cmdDeleteJobActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmdDeleteJobActionPerformed
    {//GEN-HEADEREND:event_cmdDeleteJobActionPerformed
        removeSelected();
    }//GEN-LAST:event_cmdDeleteJobActionPerformed

    private void cmdCancelActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmdCancelActionPerformed
    {//GEN-HEADEREND:event_cmdCancelActionPerformed
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    /**
     * Handler for the Tools menu item that creates the email reminder job.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) //GEN-FIRST:event_jMenuItem1ActionPerformed
    {//GEN-HEADEREND:event_jMenuItem1ActionPerformed
        enableEmailReminders();
    }//GEN-LAST:event_jMenuItem1ActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdCancel;
    private JButton cmdDeleteJob;
    private JButton cmdEditJob;
    private JButton cmdNewJob;
    private JButton cmdRefresh;
    private JMenu jMenu1;
    private JMenu jMenu3;
    private JMenuItem jMenuItem1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    /**
     * Status line set by setValues from the BATCH_VERSION, BATCH_TIME and BATCH_HOST preferences.
     */
    private JLabel lblInitiator;
    private JMenuBar mbar;
    private JMenuItem miClose;
    private JMenuItem miExport;
    /**
     * Holds the job model built by setValues and reports the selected row used by edit, delete and
     * export.
     */
    private IntegratedTable table;
    // End of variables declaration//GEN-END:variables
}
