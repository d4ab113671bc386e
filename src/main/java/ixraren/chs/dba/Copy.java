/*
 * A modal wizard dialog that copies selected groups of application data between a database and
 * either another database or a file. The dialog steps through five card panels: source, target,
 * control data, transaction data and confirm. The Ok and Previous buttons move between them by
 * checking which panel is visible. When the user confirms, startCopy picks a mover for the chosen
 * source and target kinds. copyTransactions then calls that mover's copy methods for each ticked
 * checkbox. The checkbox states are loaded from Preferences when the dialog is built and written
 * back when the window closes.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.chs.DBLoginDialog;
import ixraren.chs.NoAccessException;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledFileSelectorField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Holds three connection references that all start as the caller's default connection, the wizard
 * widgets, and the copy logic that reads those widgets.
 */
public class Copy extends JDialog {
    Connection connDB               = null;         // default connection
    /**
     * connSource and connTarget start as the same object as connDB, set in activate. The New
     * Connection buttons can replace either one, possibly with null. The copy methods close them
     * only when they differ from connDB.
     */
    Connection connSource           = null;
    Connection connTarget           = null;
  JPanel pnlCard = new JPanel();
  JPanel pnlButtons = new JPanel();
  JButton cmdCancel = new JButton();
  FlowLayout flButtons = new FlowLayout();
  JButton cmdOk = new JButton();
  CardLayout card = new CardLayout();
  JPanel pnlSource = new JPanel();
  JPanel pnlTarget = new JPanel();
  JPanel pnlControlData = new JPanel();
  JPanel pnlTransactionData = new JPanel();
  JPanel pnlConfirm = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel3 = new JPanel();
  JButton cmdTargetConnect = new JButton();
  GridLayout gridLayout3 = new GridLayout();
  JLabel jLabel3 = new JLabel();
  JCheckBox cbControlData = new JCheckBox();
  JCheckBox cbCustomers = new JCheckBox();
  JCheckBox cbManufacturerData = new JCheckBox();
  JCheckBox cbRepresentativeData = new JCheckBox();
  JCheckBox cbImages = new JCheckBox();
  JCheckBox cbSamples = new JCheckBox();
  JCheckBox cbPartsLists = new JCheckBox();
  GridLayout gridLayout4 = new GridLayout();
  JLabel jLabel4 = new JLabel();
  LabeledDateField cmbAfter = new LabeledDateField();
  LabeledComboBox cmbCopyType = new LabeledComboBox();
  JCheckBox cbQuotes = new JCheckBox();
  JCheckBox cbSubmittals = new JCheckBox();
  JCheckBox cbPOs = new JCheckBox();
  JCheckBox cbInvoices = new JCheckBox();
  JCheckBox cbPayments = new JCheckBox();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JButton cmdPrevious = new JButton();
  JRadioButton rbSourceFile = new JRadioButton();
  LabeledFileSelectorField tfSourceFileName = new LabeledFileSelectorField();
  JButton cmdSourceConnect = new JButton();
  JRadioButton rbSourceDatabase = new JRadioButton();
  LabeledField tfSourceDatabase = new LabeledField();
  JRadioButton rbTargetFile = new JRadioButton();
  LabeledFileSelectorField tfTargetFileName = new LabeledFileSelectorField();
  JRadioButton rbTargetDatabase = new JRadioButton();
  LabeledField tfTargetDatabase = new LabeledField();
  JCheckBox cbProjects = new JCheckBox();
  JCheckBox cbShipments = new JCheckBox();
  JCheckBox cbReminders = new JCheckBox();
  JCheckBox cbContacts = new JCheckBox();
  JCheckBox cbReports = new JCheckBox();
  JCheckBox cbInventory = new JCheckBox();



    /**
     * Shortcut that opens the dialog with no source file preselected.
     */
    public static void activate(Component cmp) {
        activate(cmp,null);
    }


    /**
     * Shows the copy dialog, optionally preselecting a source file.
     * @param cmp component to center the dialog on
     * @param file source file to preselect, or null
     */
    public static void activate(Component cmp, File file) {
        // The dialog is built, packed and centred before any connection exists. Then a default
        // connection is fetched, and source and target both start on it. Because jbInit makes the
        // dialog modal, setVisible(true) at the end blocks until the wizard is disposed.
        try {
            Copy dlg = null;
            // An owning dialog is looked up first and an owning frame second. If both are found,
            // the frame wins, because the second assignment overwrites the first.
            if (GUI.locateJDialog(cmp)!=null) dlg = new Copy(GUI.locateJDialog(cmp));
            if (GUI.locateJFrame(cmp)!=null) dlg = new Copy(GUI.locateJFrame(cmp));
            dlg.pack();
            GUI.centerWindowOnWindow(dlg, cmp);
            // Source and target are assigned the very same Connection object. Until the user picks
            // a new connection, copyDB2DB's identity check treats them as one database.
            dlg.connDB = DBLogin.getConnection(cmp,8,32);
            dlg.connSource = dlg.connDB;
            dlg.connTarget = dlg.connDB;
            dlg.updateControls();   // set initial state of controls

            // A preselected file must have an extension to be accepted. For example, "orders.xml"
            // has its last '.' at index 6, so the file radio is selected and the absolute path is
            // filled in. A name with no '.' only shows a message, and the wizard then opens on the
            // database source as usual.
            if (file!=null) {
                String str = file.getName();
                int nLength = str.length();
                int nPeriod = str.lastIndexOf('.');
                if (nPeriod<0) Message.msg(cmp, "Unknown file type", "File does not have an extension (e.g. .pdf, .jpg). Not able to guess file type");
                else {
                    String ext = str.substring(nPeriod,nLength);       // extension

                    String name = str.substring(0,nPeriod);     // the name
                    // Selecting the file radio here makes this_windowOpened skip the source step
                    // and open directly on the control data panel.
                    dlg.rbSourceFile.setSelected(true);
                    dlg.tfSourceFileName.setValue(file.getAbsolutePath());
                }
            }

            dlg.setVisible(true);
        } catch (java.sql.SQLException ex) {
            Message.msg(cmp, "Unable to copy database.", ex);
        } catch (NoAccessException nae) {
            Message.msg(cmp, "Unable to copy database.", nae);
        }
    }


    /**
     * Constructor for JDialog
     * @param dlg owner dialog
     */
    public Copy(JDialog dlg) {
        // jbInit builds the widgets and sets their hard-coded defaults. init runs after it so that
        // radio grouping and saved preferences are applied on top. Any exception is only printed,
        // and the dialog is still returned.
        super(dlg);
        try {
            jbInit();
            init();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the copy-type choices and groups the radio buttons. It also loads each checkbox's
     * saved state. Because it runs after jbInit, any value Preferences.get applies overrides the
     * setSelected defaults there.
     */
    void init() {
        // Initialize Combo Box
        cmbCopyType.addItem("Replace Target");
        cmbCopyType.addItem("Syncronize");

        // Initialize Radio Buttons
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbSourceDatabase);
        bg.add(rbSourceFile);

        bg = new ButtonGroup();
        bg.add(rbTargetDatabase);
        bg.add(rbTargetFile);

        // Both stay hidden, but copyDB2DB and copyDB2File still read their values when the copy
        // starts.
        cmbAfter.setVisible(false);
        cmbCopyType.setVisible(false);

        // Get saved defaults
        Preferences.get("ixraren.chs.dba.Copy.cbContacts",cbContacts);
        Preferences.get("ixraren.chs.dba.Copy.cbControlData",cbControlData);
        Preferences.get("ixraren.chs.dba.Copy.cbCustomers",cbCustomers);
        Preferences.get("ixraren.chs.dba.Copy.cbImages",cbImages);
        Preferences.get("ixraren.chs.dba.Copy.cbSamples",cbSamples);
        Preferences.get("ixraren.chs.dba.Copy.cbInventory",cbInventory);
        Preferences.get("ixraren.chs.dba.Copy.cbInvoices",cbInvoices);
        Preferences.get("ixraren.chs.dba.Copy.cbManufacturerData",cbManufacturerData);
        Preferences.get("ixraren.chs.dba.Copy.cbRepresentativeData",cbRepresentativeData);
        Preferences.get("ixraren.chs.dba.Copy.cbPartsLists",cbPartsLists);
        Preferences.get("ixraren.chs.dba.Copy.cbPayments",cbPayments);
        Preferences.get("ixraren.chs.dba.Copy.cbPOs",cbPOs);
        Preferences.get("ixraren.chs.dba.Copy.cbProjects",cbProjects);
        Preferences.get("ixraren.chs.dba.Copy.cbQuotes",cbQuotes);
        Preferences.get("ixraren.chs.dba.Copy.cbReminders",cbReminders);
        Preferences.get("ixraren.chs.dba.Copy.cbReports",cbReports);
        Preferences.get("ixraren.chs.dba.Copy.cbShipments",cbShipments);
        Preferences.get("ixraren.chs.dba.Copy.cbSubmittals",cbSubmittals);
    }


    /**
     * Constructor for JFrame
     * @param dlg owner frame
     */
    public Copy(JFrame dlg) {
        // Same build sequence as the dialog-owned constructor, but for a frame owner.
        super(dlg);
        try {
            jbInit();
            init();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


  /**
   * Builds the full widget tree. Each grid's row count matches the number of components later
   * added to it. Source and target each get 5 (radio, field, button panel, radio, file field).
   * Control data gets a label plus 10 checkboxes, 11 in all. Transaction data gets a label, two
   * hidden fields and 8 checkboxes, also 11. Grid cells fill in add order, so components added at
   * the end of this method appear last in their panel.
   */
  private void jbInit() throws Exception {
    pnlButtons.setLayout(flButtons);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    flButtons.setAlignment(FlowLayout.LEFT);
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    // Modal, so activate's setVisible call does not return until dispose is called.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Copy Database");
    // windowOpened chooses the first visible step. windowClosed, which fires after dispose, saves
    // the checkbox preferences.
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });
    pnlCard.setLayout(card);
    pnlSource.setLayout(gridLayout1);
    gridLayout1.setRows(5);
    pnlTarget.setLayout(gridLayout2);
    gridLayout2.setRows(5);
    cmdTargetConnect.setText("New Connection");
    cmdTargetConnect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdTargetConnect_actionPerformed(e);
      }
    });
    pnlControlData.setLayout(gridLayout3);
    gridLayout3.setRows(11);
    jLabel3.setText("Control Information:");
    cbControlData.setText("OASIS Control Information");
    cbCustomers.setText("Customer Data");
    cbManufacturerData.setText("Manufacturer Data");
    cbImages.setText("     Manufacturer Catalogs and Images");
    cbPartsLists.setText("     Manufacturer Parts List Data");
    cbRepresentativeData.setText("Representative Data");
    cbSamples.setText("Samples");
    pnlTransactionData.setLayout(gridLayout4);
    gridLayout4.setRows(11);
    jLabel4.setText("Transaction Data:");
    // Transaction checkboxes start ticked, while control-data ones start clear. Saved preferences
    // applied later in init can change both.
    cbQuotes.setSelected(true);
    cbQuotes.setText("Quotes");
    cbSubmittals.setSelected(true);
    cbSubmittals.setText("Submittals");
    cbPOs.setSelected(true);
    cbPOs.setText("Purchase Orders");
    cbInvoices.setSelected(true);
    cbInvoices.setText("Invoices");
    cbPayments.setSelected(true);
    cbPayments.setText("Payments");
    pnlConfirm.setLayout(borderLayout1);
    jLabel5.setText("Confirm:");
    jTextArea1.setBackground(Color.lightGray);
    jTextArea1.setEditable(false);
    jTextArea1.setText("Data is about to be copied from the specified source database to the specified target database. Please note that performing this operation could damage the target database. \n\nPLEASE NOTE: it is a violation of trade secret and copyright laws to copy or use computer data in a manner that is inconsistent with the goals of the persons/company owning such data.\n\nALL OASIS DATA TRANSACTIONS ARE LOGGED!");
    jTextArea1.setColumns(40);
    jTextArea1.setLineWrap(true);
    jTextArea1.setRows(10);
    jTextArea1.setWrapStyleWord(true);
    cmbAfter.setCaption("Transactions After:  ");
    cmbCopyType.setCaption("Copy Type:  ");
    cmdPrevious.setText("Previous");
    cmdPrevious.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrevious_actionPerformed(e);
      }
    });
    rbSourceFile.setText("Source File:");
    rbSourceFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbSourceFile_actionPerformed(e);
      }
    });
    tfSourceFileName.setCaption("FileName:  ");
    cmdSourceConnect.setText("New Connection");
    cmdSourceConnect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdSourceConnect_actionPerformed(e);
      }
    });
    // Database source and target are selected by default. init only groups the radio buttons
    // afterwards, so these states stand until the user clicks.
    rbSourceDatabase.setSelected(true);
    rbSourceDatabase.setText("Source Database:");
    rbSourceDatabase.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbSourceDatabase_actionPerformed(e);
      }
    });
    tfSourceDatabase.setCaption("Database Name:  ");
    tfSourceDatabase.setEnabled(false);
    rbTargetFile.setText("Target File:");
    rbTargetFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbTargetFile_actionPerformed(e);
      }
    });
    tfTargetFileName.setCaption("FileName:  ");
    rbTargetDatabase.setSelected(true);
    rbTargetDatabase.setText("Target Database:");
    rbTargetDatabase.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbTargetDatabase_actionPerformed(e);
      }
    });
    tfTargetDatabase.setCaption("Database Name:  ");
    tfTargetDatabase.setEnabled(false);
    cbProjects.setSelected(true);
    cbProjects.setText("Projects");
    cbShipments.setSelected(true);
    cbShipments.setText("Shipments");
    cbReminders.setText("Reminders");
    cbContacts.setText("Contacts");
    cbReports.setText("Reports");
    cbInventory.setSelected(true);
    cbInventory.setText("Inventory");
    this.getContentPane().add(pnlCard, BorderLayout.CENTER);
    // The names passed with each card must match the strings used in card.show by the set*Tab
    // methods.
    pnlCard.add(pnlSource,  "pnlSource");
    this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    // The buttons sit left-aligned in the order Ok, Previous, Cancel.
    pnlButtons.add(cmdOk, null);
    pnlButtons.add(cmdPrevious, null);
    pnlButtons.add(cmdCancel, null);
    pnlCard.add(pnlTarget,  "pnlTarget");
    pnlTarget.add(rbTargetDatabase, null);
    pnlTarget.add(tfTargetDatabase, null);
    pnlTarget.add(jPanel3, null);
    jPanel3.add(cmdTargetConnect, null);
    pnlCard.add(pnlControlData,  "pnlControlData");
    pnlCard.add(pnlTransactionData,  "pnlTransactionData");
    pnlCard.add(pnlConfirm,  "pnlConfirm");
    pnlControlData.add(jLabel3, null);
    pnlControlData.add(cbControlData, null);
    pnlControlData.add(cbContacts, null);
    pnlControlData.add(cbCustomers, null);
    pnlControlData.add(cbManufacturerData, null);
    pnlControlData.add(cbImages, null);
    pnlControlData.add(cbPartsLists, null);
    pnlControlData.add(cbRepresentativeData, null);
    pnlControlData.add(cbSamples, null);
    pnlTransactionData.add(jLabel4, null);
    pnlTransactionData.add(cmbAfter, null);
    pnlTransactionData.add(cmbCopyType, null);
    pnlTransactionData.add(cbProjects, null);
    pnlTransactionData.add(cbQuotes, null);
    pnlTransactionData.add(cbSubmittals, null);
    pnlTransactionData.add(cbPOs, null);
    pnlTransactionData.add(cbInvoices, null);
    pnlTransactionData.add(cbPayments, null);
    pnlConfirm.add(jLabel5, BorderLayout.NORTH);
    pnlConfirm.add(jTextArea1, BorderLayout.CENTER);
    pnlConfirm.add(jPanel4, BorderLayout.WEST);
    pnlConfirm.add(jPanel5, BorderLayout.EAST);
    pnlSource.add(rbSourceDatabase, null);
    pnlSource.add(tfSourceDatabase, null);
    pnlSource.add(jPanel2, null);
    jPanel2.add(cmdSourceConnect, null);
    pnlSource.add(rbSourceFile, null);
    pnlSource.add(tfSourceFileName, null);
    pnlTarget.add(rbTargetFile, null);
    pnlTarget.add(tfTargetFileName, null);
    pnlTransactionData.add(cbShipments, null);
    pnlTransactionData.add(cbInventory, null);
    pnlControlData.add(cbReminders, null);
    pnlControlData.add(cbReports, null);
  }


    /**
     * Disposing fires windowClosed, so the current checkbox choices are saved even on cancel.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }


    /**
     * Advances one step based on which panel reports itself visible. The set*Tab methods make
     * exactly one panel visible, so exactly one branch fires. On the confirm panel the same button
     * starts the copy instead of advancing.
     */
    void cmdOk_actionPerformed(ActionEvent e) {
        if (pnlSource.isVisible())              setTargetTab();
        else if (pnlTarget.isVisible())         setControlDataTab();
        else if (pnlControlData.isVisible())    setTransactionDataTab();
        else if (pnlTransactionData.isVisible()) setConfirmTab();
        else if (pnlConfirm.isVisible())        startCopy();
    }


    /**
     * The URL is refreshed each time the step is shown. If connSource is null or its metadata
     * fails, the exception is swallowed and the field keeps its previous text.
     */
    void setSourceTab() {
        try { tfSourceDatabase.setValue(connSource.getMetaData().getURL()); } catch (Exception ex) { }
        // Visibility is set explicitly alongside card.show, because cmdOk and cmdPrevious decide
        // the current step from isVisible.
        pnlSource.setVisible(true);
        pnlTarget.setVisible(false);
        pnlControlData.setVisible(false);
        pnlTransactionData.setVisible(false);
        pnlConfirm.setVisible(false);
        card.show(pnlCard,"pnlSource");
        cmdOk.setText("Next");
        // There is no step before the source step, so Previous is disabled here.
        cmdPrevious.setEnabled(false);
    }


    void setTargetTab() {
        // Same URL refresh as setSourceTab, applied to the target connection.
        try { tfTargetDatabase.setValue(connTarget.getMetaData().getURL()); } catch (Exception ex) { }
        pnlSource.setVisible(false);
        pnlTarget.setVisible(true);
        pnlControlData.setVisible(false);
        pnlTransactionData.setVisible(false);
        pnlConfirm.setVisible(false);
        card.show(pnlCard,"pnlTarget");
        cmdOk.setText("Next");
        cmdPrevious.setEnabled(true);
    }


    void setControlDataTab() {
        pnlSource.setVisible(false);
        pnlTarget.setVisible(false);
        pnlControlData.setVisible(true);
        pnlTransactionData.setVisible(false);
        pnlConfirm.setVisible(false);
        card.show(pnlCard,"pnlControlData");
        cmdOk.setText("Next");
        cmdPrevious.setEnabled(true);
    }


    void setTransactionDataTab() {
        pnlSource.setVisible(false);
        pnlTarget.setVisible(false);
        pnlControlData.setVisible(false);
        pnlTransactionData.setVisible(true);
        pnlConfirm.setVisible(false);
        card.show(pnlCard,"pnlTransactionData");
        cmdOk.setText("Next");
        cmdPrevious.setEnabled(true);

    }


    /**
     * The last step relabels the button to Ok, since pressing it now runs startCopy rather than
     * advancing.
     */
    void setConfirmTab() {
        pnlSource.setVisible(false);
        pnlTarget.setVisible(false);
        pnlControlData.setVisible(false);
        pnlTransactionData.setVisible(false);
        pnlConfirm.setVisible(true);
        card.show(pnlCard,"pnlConfirm");
        cmdOk.setText("Ok");
        cmdPrevious.setEnabled(true);

    }


    /**
     * With a preselected source file, the source and target steps are skipped. The target stays on
     * the default database connection, and Previous can still walk back to both steps.
     */
    void this_windowOpened(WindowEvent e) {
        if (this.rbSourceFile.isSelected()) setControlDataTab();
        else                                setSourceTab();
    }



    /**
     * The exact reverse of cmdOk's order. On the source panel the empty statement does nothing.
     */
    void cmdPrevious_actionPerformed(ActionEvent e) {
        if (pnlSource.isVisible())              ;   // no previous to source select
        else if (pnlTarget.isVisible())         setSourceTab();
        else if (pnlControlData.isVisible())    setTargetTab();
        else if (pnlTransactionData.isVisible()) setControlDataTab();
        else if (pnlConfirm.isVisible())        setTransactionDataTab();
    }


    /**
     * Replaces connSource with whatever the login dialog returns. A null return is shown as "(not
     * connected)", and a failure to open the dialog leaves connSource unchanged.
     */
    void cmdSourceConnect_actionPerformed(ActionEvent e) {
        try {
            connSource = DBLoginDialog.activate(this, "CopySource", true);
            try {
                if (connSource==null)    tfSourceDatabase.setValue("(not connected)");
                else                    tfSourceDatabase.setValue(connSource.getMetaData().getURL());
            } catch (Exception ex) { }
        } catch (Exception ex) {
            Message.msg(this, "Could not show DB login", ex);
        }
    }


    /**
     * Mirror of cmdSourceConnect_actionPerformed for the target connection.
     */
    void cmdTargetConnect_actionPerformed(ActionEvent e) {
        try {
            connTarget = DBLoginDialog.activate(this, "CopyTarget", true);
            try {
                if (connTarget==null)    tfTargetDatabase.setValue("(not connected)");
                else                    tfTargetDatabase.setValue(connTarget.getMetaData().getURL());
            } catch (Exception ex) { }
        } catch (Exception ex) {
            Message.msg(this, "Could not show DB login", ex);
        }
    }



    /**
     * Calls mover methods in a fixed order that differs from the on-screen checkbox order. Control
     * data is first, then customer, manufacturer, representative, catalog, parts list and sample
     * data, then quotes through invoices, then the rest. Any SQLException stops the remaining
     * calls and propagates to the calling copy method.
     */
    void copyTransactions(DataMover mover) throws SQLException {

        // One checkbox drives seven copies, from status control through users, always in this
        // sequence.
        if (cbControlData.isSelected()) {
            mover.copyStatusControl();              // status_control
            mover.copySequences();                  // sequences
            mover.copyLocations();                  // Locations
            mover.copyDepartments();                // departments
            mover.copyTerritories();                // Territories
            mover.copyAccounts();                   // Accounts
            mover.copyUsers();                      // users
        }

        // The Customers checkbox copies distributors, and the catalog checkbox (cbImages) copies
        // the catalog.
        if (cbCustomers.isSelected())               mover.copyDistributors();           // customers
        if (cbManufacturerData.isSelected())        mover.copyManufacturers();          // manufacturer information
        if (cbRepresentativeData.isSelected())      mover.copyRepresentatives();        // representative information
        if (cbImages.isSelected())                  mover.copyCatalog();                // catalog information
        if (cbPartsLists.isSelected())              mover.copyManufacturerPartsLists(); // manufacturer parts lists
        if (cbSamples.isSelected())                 mover.copySamples();                // samples

        if (cbQuotes.isSelected())                  mover.copyQuotes();                 // quotes
        if (cbSubmittals.isSelected())              mover.copySubmittals();             // submittals
        if (cbPOs.isSelected())                     mover.copyPOs();                    // purchase orders
        if (cbInvoices.isSelected())                mover.copyInvoices();               // invoices
        // Ticking Payments copies both payments and batches.
        if (cbPayments.isSelected()) {
            mover.copyPayments();                   // payments
            mover.copyBatches();
        }

        if (cbContacts.isSelected()) {
            mover.copyContacts();               // contacts
        }

        if (cbProjects.isSelected()) {
            mover.copyProjects();               // Projects
        }

        if (cbShipments.isSelected()) {
            mover.copyShipments();              // Shipments
        }

        if (cbInventory.isSelected()) {
            mover.copyInventory();              // Inventory Values
        }

        if (cbReminders.isSelected()) {
            mover.copyReminders();              // Reminders
        }

        if (cbReports.isSelected()) {
            mover.copyReports();                // Reports
        }
    }










    /**
     * Each if is independent, but the radio groups allow only one source and one target, so at
     * most one copy runs. A file source paired with a file target matches none of them, and the
     * dialog stays on the confirm step.
     */
    void startCopy() {

        if (rbSourceDatabase.isSelected() && rbTargetDatabase.isSelected()) copyDB2DB();
        if (rbSourceDatabase.isSelected() && rbTargetFile.isSelected())     copyDB2File();
        if (rbSourceFile.isSelected()     && rbTargetDatabase.isSelected()) copyFile2DB();
    }








    /**
     * Reads the source file into the target, which is this dialog's database side. If the mover
     * does not report itself open, nothing else happens and the dialog stays open.
     */
    void copyFile2DB() {
        try {
            XML2DBDataMover mover = new XML2DBDataMover(this,tfSourceFileName.getValue());

            if (mover.isOpen()) {
                // The copy methods are called before parse, so the chosen data groups are
                // registered on the mover before the file is read.
                copyTransactions(mover);
                // The mover is closed on a parse failure too. The exception is then rethrown to
                // the outer catch, which shows it.
                try { mover.parse(); } catch (Exception ex) { mover.close(); throw ex; }
                mover.close();
                // Reports the mover's recorded actions, then closes the wizard.
                Message.msg(this, "Loaded following transactions", mover.getActions());
                dispose();
            }
        } catch (Exception ex) {
            Message.msg(this, "Failed to copy database.", ex);
        }
    }







    /**
     * Chooses the copy mode from the copy-type combo box. "Syncronize" uses mode 2, and "Replace
     * Target" uses mode 1 after a same-database check. Both apply the transactions-after date and
     * run copyTransactions. Afterwards any connection other than the default is closed and the
     * dialog disposed.
     */
    void copyDB2DB() {
        try {

            if (cmbCopyType.getSelectedItem().equals("Syncronize")) {
                // Do a syncronize
                DB2DBDataMover mover = new DB2DBDataMover(connSource, connTarget);
                mover.setDateAfter(cmbAfter.getDateValue());
                mover.setCopyMode(2);
                copyTransactions(mover);
                mover.close();
            }

            else if (cmbCopyType.getSelectedItem().equals("Replace Target")) {
                // If this is the same database then give an error message!!!
                if (connSource==connTarget) {
                    Message.msg(this,"Not allowed!", "Not allowed to copy a database onto itself. Please connect the source or target to a differnt database and try again.");
                    return;
                }

                // copy into the new database
                DB2DBDataMover mover = new DB2DBDataMover(connSource, connTarget);
                mover.setDateAfter(cmbAfter.getDateValue());
                mover.setCopyMode(1);
                copyTransactions(mover);
                mover.close();
            }

            // connDB came from DBLogin in activate and is never closed here. Only connections
            // opened through the New Connection buttons are closed.
            if (connTarget!=connDB) connTarget.close();
            if (connSource!=connDB) connSource.close();
            this.dispose();
        } catch (Exception ex) {
            Message.msg(this, "Failed to copy database.", ex);
        }
    }




    /**
     * Writes the source database to the file named in the target field, using mode 2 and the
     * transactions-after date. Connection cleanup is the same as in copyDB2DB. connTarget is still
     * closed here when it differs from connDB, even though the target is a file.
     */
    void copyDB2File() {
        try {

            DB2XMLDataMover mover = new DB2XMLDataMover(connSource, new File(tfTargetFileName.getValue()));
            mover.setDateAfter(cmbAfter.getDateValue());
            mover.setCopyMode(2);
            copyTransactions(mover);
            mover.close();

            if (connTarget!=connDB) connTarget.close();
            if (connSource!=connDB) connSource.close();
            this.dispose();
        } catch (Exception ex) {
            Message.msg(this, "Failed to copy database.", ex);
        }
    }

















    /**
     * Enables each name field and connect button only for the selected radio on its side. The four
     * radio handlers call this, and activate calls it once before the dialog is shown.
     */
    void updateControls() {
        tfSourceDatabase.setEnabled(rbSourceDatabase.isSelected());
        cmdSourceConnect.setEnabled(rbSourceDatabase.isSelected());
        tfSourceFileName.setEnabled(rbSourceFile.isSelected());
        tfSourceFileName.setEnabled(rbSourceFile.isSelected());

        tfTargetDatabase.setEnabled(rbTargetDatabase.isSelected());
        cmdTargetConnect.setEnabled(rbTargetDatabase.isSelected());
        tfTargetFileName.setEnabled(rbTargetFile.isSelected());
        tfTargetFileName.setEnabled(rbTargetFile.isSelected());
    }


    void rbSourceDatabase_actionPerformed(ActionEvent e) {
        updateControls();
    }

    void rbSourceFile_actionPerformed(ActionEvent e) {
        updateControls();
    }

    void rbTargetDatabase_actionPerformed(ActionEvent e) {
        updateControls();
    }

    void rbTargetFile_actionPerformed(ActionEvent e) {
        updateControls();
    }



    /**
     * Runs after dispose, on cancel and after a successful copy. It writes back the same 18
     * checkbox keys that init reads.
     */
    void this_windowClosed(WindowEvent e) {

        // Save defaults
        Preferences.set("ixraren.chs.dba.Copy.cbContacts",cbContacts);
        Preferences.set("ixraren.chs.dba.Copy.cbControlData",cbControlData);
        Preferences.set("ixraren.chs.dba.Copy.cbCustomers",cbCustomers);
        Preferences.set("ixraren.chs.dba.Copy.cbImages",cbImages);
        Preferences.set("ixraren.chs.dba.Copy.cbSamples",cbSamples);
        Preferences.set("ixraren.chs.dba.Copy.cbInventory",cbInventory);
        Preferences.set("ixraren.chs.dba.Copy.cbInvoices",cbInvoices);
        Preferences.set("ixraren.chs.dba.Copy.cbManufacturerData",cbManufacturerData);
        Preferences.set("ixraren.chs.dba.Copy.cbPartsLists",cbPartsLists);
        Preferences.set("ixraren.chs.dba.Copy.cbRepresentativeData",cbRepresentativeData);
        Preferences.set("ixraren.chs.dba.Copy.cbPayments",cbPayments);
        Preferences.set("ixraren.chs.dba.Copy.cbPOs",cbPOs);
        Preferences.set("ixraren.chs.dba.Copy.cbProjects",cbProjects);
        Preferences.set("ixraren.chs.dba.Copy.cbQuotes",cbQuotes);
        Preferences.set("ixraren.chs.dba.Copy.cbReminders",cbReminders);
        Preferences.set("ixraren.chs.dba.Copy.cbReports",cbReports);
        Preferences.set("ixraren.chs.dba.Copy.cbShipments",cbShipments);
        Preferences.set("ixraren.chs.dba.Copy.cbSubmittals",cbSubmittals);
    }
}
