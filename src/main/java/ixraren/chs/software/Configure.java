/*
 * Admin dialog for managing downloaded software versions. activate finds the owner and gets an
 * admin context. setValues loads every INGEN_MANIFEST_INDEX row, refreshes its ready state, shows
 * the rows in the table, and fills the labels with the active version and who activated it. Ok
 * saves each row and closes. Receive and Manual Load start a DownloadThread on its own thread and
 * close at once. Clear Versions asks twice, truncates three manifest tables, commits, and then
 * receives again. The context and versions fields set in setValues are what save relies on.
 */
package ixraren.chs.software;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URI;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import ingen.oasis.core.session.ISecurityConstants;

public class Configure extends JDialog {

  UserContext context;
  /**
   * Null until setValues runs; save iterates it and the table model wraps it.
   */
  INGEN_MANIFEST_INDEX[] versions = null;
  String strWebDownloadURL;
  private JButton btnDownloadWeb;
  private JButton cmdCancel;
  private JButton cmdManual;
  private JButton cmdOk;
  private JButton cmdReceive;
  private JButton jButton2;
  private JLabel jLabel3;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JTabbedPane jTabbedPane1;
  private JLabel lblActive;
  private JLabel lblVersion;
  private JLabel lblWebMessage;
  private JPanel pnlWeb;
  private IntegratedTable table;

  public static void activate(Component cmp) {
    Configure dlg = null;

    // The dialog owner takes precedence over the frame owner.
    if (GUI.locateJDialog(cmp) != null)
      dlg = new Configure(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new Configure(GUI.locateJFrame(cmp));

    if (dlg != null)
      try {
        // Needs software admin mode; a refused context shows "Configure Software", and the dialog
        // is never made visible.
        UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin);
        dlg.setValues(context);
        dlg.pack();
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
      }
      catch (Exception ex) {
        Message.msg(cmp, "Configure Software", ex);
      }
  }

  public void setValues(UserContext context) throws SQLException {
    this.context = context;

    versions = INGEN_MANIFEST_INDEX.getAllRows(context.getAnyConnection());

    for (int nIndex = 0; nIndex < versions.length; nIndex++)
    {
       // Each row's ready state is refreshed from the database before the table model is built.
       versions[nIndex].updateReady(context.getAnyConnection());
    }
    
    table.setModel(new Configure_IndexModel(versions));
    
    // When several rows are active, the last one's text stays; when none are, the label keeps "No
    // version active".
    for (INGEN_MANIFEST_INDEX i : versions) {
      if (i.isActive()) {
        lblVersion.setText("Active version: " + i.getVersion() + " release " +
            i.getVersionRelease());
      }
    }
    table.rightSize();

    // Each missing preference shows as "?", so with none stored the label reads "Activated by ? at
    // ? on ?".
    String str = "Activated by " +
        CHSC_PREFERENCES.getPreference(context.getAnyConnection(), "UPDATE_ACTIVE_BY", "?") + " at " +
        CHSC_PREFERENCES.getPreference(context.getAnyConnection(), "UPDATE_ACTIVE_AT", "?") + " on " +
        CHSC_PREFERENCES.getPreference(context.getAnyConnection(), "UPDATE_ACTIVE_ON", "?");

    lblActive.setText(str);
    // Commits the reads made through the context.
    context.commit();
  }

  /**
   * Saves rows in array order. If one fails, the earlier saves have already been issued, the error
   * is shown, and the dialog stays open.
   */
  public void save() {
    try {
      for (int nIndex = 0; nIndex < versions.length; nIndex++) {
        versions[nIndex].save(context.getAnyConnection());
      }
      dispose();
    }
    catch (Exception ex) {
      Message.msg(this, "Error saving software configuration", ex);
    }
  }

  public void receive() {
    try {
      // Needs software update mode, with cmdOk as the parent for the login prompt. The download
      // runs on its own thread, and the dialog closes without waiting; failures, including a
      // refused context, are only logged.
      DownloadThread dt = new DownloadThread(UserLogin.getContext(cmdOk, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeUpdate));
      Thread th = new Thread(dt, "Software Update/Download");
      th.start();
      dispose();
    }
    catch (Exception ex) {
      Debug.log(ex);
    }

  }

  void clearVersions() {
    // Both questions must return exactly "Continue". The second lists "Stop" first, and closing
    // either question returns null and stops.
    String strRC = Question.question(this, "Clear OASIS version releases",
        "Please note:\n\nA valid maintenance contract is required to receive new versions." , "Continue", "Stop");

    if (strRC != null && strRC.equals("Continue")) {
      strRC = Question.question(this, "WARNING!!",
          "Clearing the downloaded releases is irreversable and may cause issues with running OASIS. It is recommended not to use this feature unless instructed by OASIS Support. Are you sure you'd like to continue?", "Stop", "Continue");

      if (strRC != null && strRC.equals("Continue")) {
        try {
          // A fresh admin context is requested here instead of reusing the field, so this works
          // even if setValues never ran.
          UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin);
          Statement stmt = context.getAnyConnection().createStatement();
          // Empties the index, manifest and file tables in that order, commits, then calls
          // receive() to fetch releases again.
          stmt.execute("TRUNCATE TABLE INGEN_MANIFEST_INDEX");
          stmt.execute("TRUNCATE TABLE INGEN_MANIFEST");
          stmt.execute("TRUNCATE TABLE INGEN_MANIFEST_FILES");
          stmt.close();

          context.commit();

          receive();
        }
        catch (Exception ex) {
          Message.msg(this, "Error clearing versions", ex);
        }
      }
    }
  }

  public Configure(JDialog parent) {
    super(parent);
    initComponents();
  }

  public Configure(JFrame parent) {
    super(parent);
    initComponents();
  }

  public void manualLoad() {

    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle("Locate manifest.txt");
    fc.setDialogType(JFileChooser.OPEN_DIALOG);
    // A file is used only when the chooser is approved; cancelling leaves file null and nothing
    // happens.
    File file = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

    if (file != null) {
      String str = file.getAbsolutePath();
      // Turns the chosen manifest path into a file: location for its folder. Example:
      // /media/upd/manifest.txt becomes /media/upd/ and then file:/media/upd/.
      str = StringExtras.replace(str, "manifest.txt", "");
      str = "file:" + str;

      try {
        DownloadThread dt = new DownloadThread(UserLogin.getContext(cmdOk, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeUpdate));
        // Points the download at the chosen folder before the thread starts, then closes the
        // dialog. Errors are only logged.
        dt.forceDownloadFrom(str);
        Thread th = new Thread(dt);

        th.start();

        dispose();
      }
      catch (Exception ex) {
        Debug.log(ex);
      }
    }
  }
  
  /*
   * Opens a web browser at the web archive download URL
   */
  public void downloadWAR()
  {
     try  
     {
         // The browser opens only when the desktop API and the BROWSE action are both supported;
         // otherwise nothing happens. A bad URI or browse failure is only logged.
         if (Desktop.isDesktopSupported()) 
         {
             Desktop desktop = Desktop.getDesktop();
                 
             if (desktop != null) 
             {
                 
                 if (desktop.isSupported(Desktop.Action.BROWSE))
                 {
                    desktop.browse(new URI(strWebDownloadURL));
                 }
             }
         }
     }
     catch (Exception ex)
     {
         Debug.log(ex);
     }   
  }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds two tabs, "Configure" with the version labels and the Receive and Manual Load
        // buttons, and "Deploy Version" with the table and Clear Versions, plus Ok and Cancel at
        // the bottom. Each button forwards to one of the action methods below.
        pnlWeb = new JPanel();
        jPanel7 = new JPanel();
        lblWebMessage = new JLabel();
        jPanel8 = new JPanel();
        btnDownloadWeb = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        lblVersion = new JLabel();
        lblActive = new JLabel();
        jLabel3 = new JLabel();
        jPanel6 = new JPanel();
        cmdReceive = new JButton();
        cmdManual = new JButton();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jButton2 = new JButton();
        table = new IntegratedTable();
        jPanel1 = new JPanel();
        cmdOk = new JButton();
        cmdCancel = new JButton();

        pnlWeb.setPreferredSize(new Dimension(400, 200));
        pnlWeb.setLayout(new BorderLayout());

        lblWebMessage.setText("Checking for updates...");
        jPanel7.add(lblWebMessage);

        pnlWeb.add(jPanel7, BorderLayout.CENTER);

        jPanel8.setMinimumSize(new Dimension(100, 100));
        jPanel8.setSize(new Dimension(100, 100));

        btnDownloadWeb.setText("Download Web Archive");
        // Starts disabled, so downloadWAR cannot be reached from this button until it is enabled.
        btnDownloadWeb.setEnabled(false);
        btnDownloadWeb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDownloadWebActionPerformed(evt);
            }
        });
        jPanel8.add(btnDownloadWeb);

        pnlWeb.add(jPanel8, BorderLayout.SOUTH);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Configure Software Version");

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

        // Placeholder text, replaced by setValues when an active row exists.
        lblVersion.setText("No version active");
        jPanel3.add(lblVersion);

        lblActive.setText("active");
        jPanel3.add(lblActive);

        jLabel3.setText("----------------------------------------------------");
        jPanel3.add(jLabel3);

        jPanel6.setLayout(new FlowLayout(FlowLayout.RIGHT));

        cmdReceive.setText("Receive");
        cmdReceive.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdReceiveActionPerformed(evt);
            }
        });
        jPanel6.add(cmdReceive);

        cmdManual.setText("Manual Load");
        cmdManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdManualActionPerformed(evt);
            }
        });
        jPanel6.add(cmdManual);

        jPanel3.add(jPanel6);

        jPanel2.add(jPanel3);

        jTabbedPane1.addTab("Configure", jPanel2);

        jPanel4.setLayout(new BorderLayout());

        jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton2.setText("Clear Versions");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton2);

        jPanel4.add(jPanel5, BorderLayout.PAGE_END);

        // The table has no model until setValues supplies a Configure_IndexModel.
        jPanel4.add(table, BorderLayout.CENTER);

        jTabbedPane1.addTab("Deploy Version", jPanel4);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });
        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        // activate packs again after setValues, so the final size fits the loaded table and
        // labels.
        pack();
    }

    private void cmdOkActionPerformed(ActionEvent evt) {
        // save disposes the dialog only when every row saves.
        save();
    }

    private void cmdCancelActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void cmdReceiveActionPerformed(ActionEvent evt) {
        receive();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Forwards to the double-confirmed clear-and-receive path.
        clearVersions();
    }

    private void cmdManualActionPerformed(ActionEvent evt) {
        manualLoad();
    }

    private void btnDownloadWebActionPerformed(ActionEvent evt) {
        downloadWAR();
    }

}
