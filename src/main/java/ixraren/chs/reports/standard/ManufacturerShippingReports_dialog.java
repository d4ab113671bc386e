/*
 * Builds a modal dialog for choosing and printing a manufacturer shipping-date report. The user
 * picks one report type from five radio buttons, sets some options, a manufacturer filter, an
 * on-or-before date and search criteria, and the chosen type is turned into a numeric mode for
 * ManufacturerShippingReports. There are two ways in. activate builds the dialog, restores the
 * user's last choices from Preferences and shows it; Ok then asks for a printer, prints, and saves
 * those choices again. Through ReportModule, a ReportControl can also write the settings into a
 * stored CHSC_REPORT (cmdReport_actionPerformed) and read them back (setReport) under matching
 * keys.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.Find;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Serves both as the interactive dialog and as the ReportModule that the embedded ReportControl
 * calls back into.
 */
public class ManufacturerShippingReports_dialog extends JDialog implements ReportModule {
    /**
     * Set by setValues and read by updateTitle and print; when non-null its project is added to
     * the title and it is passed to every report built.
     */
    CHSC_QUOTE quote;
    /**
     * Public column index constants 0 to 4, with MCOLS holding the count of 5.
     */
    public static final int MCOL_Quantity = 0;
    public static final int MCOL_PartNumber = 1;
    public static final int MCOL_MIN = 2;
    public static final int MCOL_AVG = 3;
    public static final int MCOL_MAX = 4;
    public static final int MCOLS = 5;
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    JLabel jLabel1 = new JLabel();
    /**
     * Groups the five report-type radio buttons so that selecting one deselects the others.
     */
    ButtonGroup bg = new ButtonGroup();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel jPanel8 = new JPanel();
    FlowLayout flowLayout5 = new FlowLayout();
    JPanel jPanel4 = new JPanel();
    JCheckBox cbShowHistory = new JCheckBox();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    JRadioButton rbMissedShippingTarget = new JRadioButton();
    JPanel jPanel6 = new JPanel();
    JCheckBox cbUseInvoices = new JCheckBox();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    JRadioButton rbUnacknowledged = new JRadioButton();
    FlowLayout flowLayout4 = new FlowLayout();
    PrinterSelector cmbPrinter = new PrinterSelector();
    LabeledField tfTitle = new LabeledField();
    JPanel jPanel5 = new JPanel();
    JRadioButton rbUnscheduled = new JRadioButton();
    Box box1;
    JRadioButton rbUnshipped = new JRadioButton();
    LabeledDateField tfOnOrBefore = new LabeledDateField();
    MultiSelectorManufacturer cmbManufacturer = new MultiSelectorManufacturer();
    /**
     * Created through the Find singleton; its criteria go to the report and are stored as
     * hex-encoded XML under the key "pnlSelect".
     */
    FindPanel pnlSearch = Find.getInstance().newFindPanel();
    JPanel jPanel9 = new JPanel();
    /**
     * Holds the count shown beside "Rescheduled"; print parses it only when rbRescheduled is
     * selected.
     */
    JTextField tfRSTH = new JTextField();
    JLabel jLabel3 = new JLabel();
    FlowLayout flowLayout6 = new FlowLayout();
    JRadioButton rbRescheduled = new JRadioButton();
    JPanel jPanel10 = new JPanel();
    FlowLayout flowLayout7 = new FlowLayout();
    JCheckBox cbNotes = new JCheckBox();
    /**
     * Its action handler copies the dialog's settings into the control, and setReport reads them
     * back using the same keys.
     */
    ReportControl cmdReport = new ReportControl();


    /**
     * An enclosing JDialog is preferred as owner over a JFrame; if cmp has neither, no dialog is
     * created and the call returns without showing anything. setValues runs after pack, so the
     * project-specific title is set before centering, and setVisible blocks until the modal dialog
     * is disposed.
     */
    public static void activate (Component cmp, CHSC_QUOTE quote) {
        ManufacturerShippingReports_dialog dlg = null;

        if (GUI.locateJDialog(cmp) != null) {
            dlg = new ManufacturerShippingReports_dialog(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new ManufacturerShippingReports_dialog(GUI.locateJFrame(cmp));
        }

        if (dlg != null) {
			dlg.pack();
    	    dlg.setValues(quote);
            GUI.centerWindowOnWindow(dlg, cmp);
    	    dlg.setVisible(true);
        }
    }

    /**
     * The quote must be stored before updateTitle so the title can include its project. The keys
     * read here match the ones cmdOk_actionPerformed writes; rbUnshipped, rbRescheduled and tfRSTH
     * are not among them.
     */
    void setValues (CHSC_QUOTE quote) {
        this.quote = quote;
        
    	cmbManufacturer.setPreferences(Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cmbManufacturer", ""));
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbMissedShippingTarget", rbMissedShippingTarget);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbUnacknowledged", rbUnacknowledged);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbUnscheduled", rbUnscheduled);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbShowHistory", cbShowHistory);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbUseInvoices", cbUseInvoices);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbNotes", cbNotes);
    	
        // Runs last so the default title matches whichever radio button the restored preferences
        // left selected; it replaces the initial "Shipping report" text.
        updateTitle();

    }
    
    /**Constructor with an owner dialog.  */
    public ManufacturerShippingReports_dialog (JDialog dlg) {
        // Passes the owner dialog to the JDialog constructor. Any exception from jbInit is only
        // printed, so a partly built dialog can still be returned.
        super(dlg);
        
        try {
            jbInit();
            // Makes Enter trigger Ok.
            this.getRootPane().setDefaultButton(cmdOk);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**Constructor with an owner frame.  */
    public ManufacturerShippingReports_dialog (JFrame dlg) {
        // Same steps as the dialog-owner constructor, with a frame as the owner.
        super(dlg);
        
        try {
            jbInit();
            this.getRootPane().setDefaultButton(cmdOk);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**Default constructor.  */
    public ManufacturerShippingReports_dialog () {
        // Creates the dialog with no owner; used when the dialog is driven as a ReportModule and
        // not through activate.
        try {
            jbInit();
            this.getRootPane().setDefaultButton(cmdOk);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**Component initialization. */
    private void jbInit() throws Exception{
        // Lays out a tabbed pane with "General" and "Search" tabs. General holds a vertical box of
        // jPanel3 (printer, title, report-type rows and the three check boxes) above jPanel4
        // (manufacturer and date). The prompt label sits at the top of the window and the Ok,
        // Cancel and report buttons at the bottom.
        box1 = Box.createVerticalBox();
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdReport.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        jLabel1.setText("Request shipping for:"); //NO ICB
        // Modal, so setVisible in activate and editReport does not return until the dialog is
        // disposed.
        this.setModal(true);
        this.setTitle("Shipping Date Request Reports"); //NO ICB
        jPanel8.setLayout(flowLayout5);
        flowLayout5.setAlignment(FlowLayout.LEFT);
        flowLayout5.setHgap(0);
        flowLayout5.setVgap(0);
        jPanel4.setLayout(gridLayout2);
        cbShowHistory.setText("Show re-date history"); //NO ICB
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        jPanel7.setLayout(flowLayout4);
        jPanel3.setLayout(gridLayout1);
        // Eight rows, one for each of the eight children added to jPanel3 below.
        gridLayout1.setRows(8);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setHgap(0);
        flowLayout3.setVgap(0);
        rbMissedShippingTarget.setText("Missed Shipping Target"); //NO ICB
        rbMissedShippingTarget.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                rbMissedShippingTarget_actionPerformed(e);
            }
        });
        jPanel6.setLayout(flowLayout3);
        cbUseInvoices.setText("Omit lines that have been invoiced"); //NO ICB
        gridLayout2.setRows(2);
        rbUnacknowledged.setText("Unacknowledged"); //NO ICB
        rbUnacknowledged.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                rbUnacknowledged_actionPerformed(e);
            }
        });
        flowLayout4.setAlignment(FlowLayout.LEFT);
        flowLayout4.setHgap(0);
        flowLayout4.setVgap(0);
        tfTitle.setCaption("Title:  ");
        tfTitle.setValue("Shipping report"); //NO ICB
        tfTitle.setColumns(30);
        jPanel5.setLayout(flowLayout2);
        rbUnscheduled.setText("Unscheduled"); //NO ICB
        rbUnscheduled.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                rbUnscheduled_actionPerformed(e);
            }
        });
        // Starts with Unshipped selected, so the button group has a selection before any
        // preference is restored.
        rbUnshipped.setSelected(true);
        rbUnshipped.setText("Unshipped"); //NO ICB
        rbUnshipped.addActionListener(new java.awt.event.ActionListener() { //NO ICB
            public void actionPerformed(ActionEvent e) {
                rbUnshipped_actionPerformed(e);
            }
        });
        cmbManufacturer.setCaption("Manufacturer:  ");
        tfRSTH.setColumns(5);
        tfRSTH.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("  or more times");
        jPanel9.setLayout(flowLayout6);
        flowLayout6.setAlignment(FlowLayout.LEFT);
        flowLayout6.setHgap(0);
        flowLayout6.setVgap(0);
        rbRescheduled.setText("Rescheduled  ");
        jPanel10.setLayout(flowLayout7);
        flowLayout7.setAlignment(FlowLayout.LEFT);
        flowLayout7.setHgap(0);
        flowLayout7.setVgap(0);
        cbNotes.setText("Show shipment notes");
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        jPanel1.add(cmdReport, null);
        this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(jPanel2,        "General"); //NO ICB
        jPanel3.add(cmbPrinter, null);
        jPanel9.add(rbRescheduled, null);
        jPanel9.add(tfRSTH, null);
        jPanel9.add(jLabel3, null);
        jPanel3.add(tfTitle, null);
        jPanel3.add(jPanel5, null);
        jPanel5.add(rbUnshipped, null);
        jPanel5.add(rbUnscheduled, null);
        jPanel5.add(rbUnacknowledged, null);
        jPanel3.add(jPanel6, null);
        jPanel6.add(rbMissedShippingTarget, null);
        jPanel3.add(jPanel9, null);
        jPanel3.add(jPanel7, null);
        jPanel7.add(cbUseInvoices, null);
        jPanel3.add(jPanel8, null);
        jPanel8.add(cbShowHistory, null);
        jPanel3.add(jPanel10, null);
        jPanel10.add(cbNotes, null);
        jPanel4.add(cmbManufacturer, null);
        tfOnOrBefore.setCaption("On or Before:  ");
        jPanel4.add(tfOnOrBefore, null);
        jTabbedPane1.add(pnlSearch, "Search");
        box1.add(jPanel3, null);
        box1.add(jPanel4, null);
        this.getContentPane().add(jLabel1, BorderLayout.NORTH);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel2.add(box1, null);
        // All five type buttons share one group, which keeps at most one selected when print tests
        // them.
        bg.add(rbUnshipped);
        bg.add(rbUnscheduled);
        bg.add(rbUnacknowledged);
        bg.add(rbMissedShippingTarget);
        bg.add(rbRescheduled);
    }

    /**Event -  Cancel button pushed. */
    void cmdCancel_actionPerformed(ActionEvent e) {
        // Closes without printing and without saving preferences.
        dispose();
    }
    
    /**Event - Report action. */
    void cmdReport_actionPerformed(ActionEvent e) {
        // Copies the current title and this module into the control, then stores each control's
        // state under a short key. setReport reads the same keys back in, so a renamed key here
        // must also be renamed there.
        cmdReport.setTitle(tfTitle.getValue());
        cmdReport.setReportModule(this);

    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", rbMissedShippingTarget);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", rbUnacknowledged);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", rbUnscheduled);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", rbRescheduled);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", cbShowHistory);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", cbUseInvoices);
    	Preferences.get("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.", cbNotes);
        
        cmdReport.set("cmbManufacturer", cmbManufacturer.getPreferences());
        cmdReport.set("rbMissedShippingTarget", rbMissedShippingTarget);
        cmdReport.set("rbUnacknowledged", rbUnacknowledged);
        cmdReport.set("rbUnscheduled", rbUnscheduled);
        cmdReport.set("rbRescheduled", rbRescheduled);
        cmdReport.set("tfRSTH", tfRSTH);
        cmdReport.set("cbShowHistory", cbShowHistory);
        cmdReport.set("cbUseInvoices", cbUseInvoices);
        cmdReport.set("cbNotes", cbNotes);
        // Search criteria are stored as a single hex-encoded XML string.
        cmdReport.set("pnlSelect", pnlSearch.getXML_HEX());
    }
    
    /**Set the report to use. */
    public void setReport(CHSC_REPORT report) {
        tfTitle.setValue(report.getShortName());
        cmdReport.setReport(report);
        
        cmbManufacturer.setPreferences(cmdReport.get("cmbManufacturer"));
        cmdReport.get("rbMissedShippingTarget", rbMissedShippingTarget);
        cmdReport.get("rbUnacknowledged", rbUnacknowledged);
        cmdReport.get("rbUnscheduled", rbUnscheduled);
        cmdReport.get("rbRescheduled", rbRescheduled);
        cmdReport.get("tfRSTH", tfRSTH);
        cmdReport.get("cbShowHistory", cbShowHistory);
        cmdReport.get("cbUseInvoices", cbUseInvoices);
        cmdReport.get("cbNotes", cbNotes);
        
        // Restores the search panel from the same hex XML string stored under "pnlSelect".
        pnlSearch.setXML_HEX(cmdReport.get("pnlSelect"));
    }
    
    /**Report edit parameters. */
    public void editReport(Component cmp) {
        // Unlike activate, this does not call setValues, so neither the quote nor the saved
        // preferences are applied before the dialog is shown.
        pack();
        GUI.centerWindowOnWindow(this, cmp);
        setVisible(true);
    }


    /**
     * Turns the selected radio button into the report's mode argument: Unacknowledged 0,
     * Unscheduled 1, Unshipped 2, Missed target 3, Rescheduled 4. The date comes from
     * tfOnOrBefore, and mfgs is null when no manufacturer is chosen.
     */
    void print (String strPrinter, UserContext context, CHSC_MANUFACTURERS mfgs[]) throws Exception{
        ManufacturerShippingReports   report = null;
        
        if (rbUnacknowledged.isSelected()) {
            report = new ManufacturerShippingReports(context, this, strPrinter, pnlSearch, quote, mfgs, 0, tfOnOrBefore.getDateValue());
        }
        if (rbUnshipped.isSelected()) {
            report = new ManufacturerShippingReports(context, this, strPrinter, pnlSearch, quote, mfgs, 2, tfOnOrBefore.getDateValue());
        }
        if (rbUnscheduled.isSelected()) {
            report = new ManufacturerShippingReports(context, this, strPrinter, pnlSearch, quote, mfgs, 1, tfOnOrBefore.getDateValue());
        }
        if (rbMissedShippingTarget.isSelected()) {
            report = new ManufacturerShippingReports(context, this, strPrinter, pnlSearch, quote, mfgs, 3, tfOnOrBefore.getDateValue());
        }

        if (rbRescheduled.isSelected()) {
            report = new ManufacturerShippingReports(context, this, strPrinter, pnlSearch, quote, mfgs, 4, tfOnOrBefore.getDateValue());
            // For example, "3" sets the count to 3. Empty or non-numeric text throws
            // NumberFormatException, which is swallowed, so the report keeps whatever count it
            // already had.
            try {
                report.setUnshippedIfRedatedCount(Integer.parseInt(tfRSTH.getText()));
            } catch (Exception e) {
                // an unparsable count is ignored
            }

        }
        // Title and display options are applied after the report is built and before print is
        // called.
        report.setTitle(tfTitle.getValue());
        report.setShowRedate(cbShowHistory.isSelected());
        report.setUseInvoices(cbUseInvoices.isSelected());
        report.setShowNotes(cbNotes.isSelected());
        report.print();
            
        
        
    }


    /**Event - Ok button pushed. */
    void cmdOk_actionPerformed(ActionEvent e) {
        // When getPrinter returns null, the dialog stays open and nothing is printed or saved.
        // Otherwise it prints, closes, and then saves preferences. Print errors are caught inside
        // printReport, so preferences are saved even after a failed print.
        String  strPrinter = cmbPrinter.getPrinter(this);
        if (strPrinter != null) {
            printReport(this, strPrinter);
            dispose();
            // These keys are the ones setValues reads the next time the dialog opens through
            // activate.
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cmbManufacturer", cmbManufacturer.getPreferences());
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbMissedShippingTarget", rbMissedShippingTarget);
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbUnacknowledged", rbUnacknowledged);
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.rbUnscheduled", rbUnscheduled);
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbShowHistory", cbShowHistory);
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbUseInvoices", cbUseInvoices);
            Preferences.set("ixraren.chs.reports.standard.ManufacturerShippingReports_dialog.cbNotes", cbNotes);
        }
    }
    

    /**Print the report to a printer. */
    public void printReport(Component cmp, String strPrinter) {
        try {
            // Gets a user context for the orders application in read mode. A failure here or
            // during printing is shown in a message titled "Est. Shipping Report Error" and is not
            // rethrown.
            UserContext  context = UserLogin.getContext(this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);
            CHSC_MANUFACTURERS[]    mfgs = cmbManufacturer.getManufacturers();
            
            // An empty selection becomes null. For example, if getManufacturers returns an array
            // of length 0, print receives null, as it does when the array itself is null.
            if (mfgs == null || mfgs.length <= 0) {
                print(strPrinter, context, null);
            } else {
                print(strPrinter, context, mfgs);
            }
        } catch (Exception ex) {
            Message.msg(this, "Est. Shipping Report Error", ex);
        }
    }


    /**
     * Each of these handlers rebuilds the default title whenever its report type is chosen.
     */
    void rbUnshipped_actionPerformed(ActionEvent e) {
        updateTitle();
    }

    /**
     * Shows the Unscheduled report's default title.
     */
    void rbUnscheduled_actionPerformed(ActionEvent e) {
        updateTitle();
    }

    /**
     * Shows the Unacknowledged report's default title.
     */
    void rbUnacknowledged_actionPerformed(ActionEvent e) {
        updateTitle();
    }

    /**
     * Shows the Missed Target report's default title.
     */
    void rbMissedShippingTarget_actionPerformed(ActionEvent e) {
        updateTitle();
    }
    
    /**
     * Overwrites any title the user typed. With a quote present, the project name is added after
     * the base text; for example, with Unshipped selected the title becomes "Not Shipped for "
     * followed by the quote's project. When none of these four buttons is selected, the base text
     * is left as it is and only the suffix is added.
     */
    void updateTitle () {
        if (rbUnacknowledged.isSelected()) {
            tfTitle.setValue("Not Acknowledged");
        }
        if (rbUnshipped.isSelected()) {
            tfTitle.setValue("Not Shipped");
        }
        if (rbUnscheduled.isSelected()) {
            tfTitle.setValue("Not Scheduled");
        }
        if (rbMissedShippingTarget.isSelected()) {
            tfTitle.setValue("Missed Target Ship Date");
        }
        
        if (quote != null) {
            tfTitle.setValue(tfTitle.getValue() + " for " + quote.getProject());
        }
    }

}
