/*
 * Modal dialog that prints mailing labels for manufacturers: one company-address label per
 * manufacturer, or one label per contact of each manufacturer. Manufacturers come from the manual
 * multi-selector (filled by activate) or, when that is empty, from the find criteria on the Select
 * tab. printReport reads the radio-button choices and feeds each label to a LabelPrintRenderer
 * after skipping nSkip positions. It runs from Ok, or through the ReportControl, since the class
 * is the control's ReportModule. cmdReport_actionPerformed writes the dialog's choices into the
 * ReportControl and setReport reads them back, so both must use the same keys.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.FindManufacturer;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.documents.labels.LabelPrintRenderer;
import ixraren.chs.documents.labels.LabeledLabelTemplateSelector;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.StartingLabelSelector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class PrintManufacturerLabels extends JDialog implements ReportModule {

    /**
     * Number of label positions to leave blank at the start of the sheet; set by
     * cmbSkip_actionPerformed and passed to the renderer before any label is added.
     */
    int nSkip = 0;
    JPanel jPanel1 = new JPanel();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();


    /**
     * Builds the dialog over the nearest enclosing dialog, or else the nearest frame, so a dialog
     * parent wins when both exist. It preloads the given objects as the manual selection and shows
     * the window; because jbInit makes it modal, setVisible returns only after Ok or Cancel
     * disposes it.
     */
    public static void activate(Component comp, DBObject[] objs) {
        PrintManufacturerLabels prt = null;
        if( GUI.locateJDialog(comp) != null ) {
            prt = new PrintManufacturerLabels (GUI.locateJDialog(comp));
        } else if( GUI.locateJFrame(comp) != null ) {
            prt = new PrintManufacturerLabels(GUI.locateJFrame(comp));
        }
        // Objects added here become the manual selection, which printReport prefers over the
        // Select tab's criteria.
        prt.cmbManufacturers.addItems(objs);
        prt.pack();
        GUI.centerWindowOnWindow(prt, comp);
        prt.setVisible(true);
    }

    /**
     * All three constructors differ only in the owner window; a failure inside jbInit is printed
     * and the partly built dialog is still returned.
     */
    public PrintManufacturerLabels(JFrame frm) {
        super(frm);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrintManufacturerLabels(JDialog frm) {
        super(frm);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrintManufacturerLabels() {
        super(Frame.getAFrame());
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Although declared after the constructors, these field initializers still run before each
     * constructor body, so every component exists when jbInit lays it out.
     */
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();

    ButtonGroup bg = new ButtonGroup();

    MultiSelectorManufacturer cmbManufacturers = new MultiSelectorManufacturer();
    JPanel jPanel4 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    LabeledLabelTemplateSelector cmbTemplate = new LabeledLabelTemplateSelector();
    JPanel jPanel6 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JRadioButton rbCompany = new JRadioButton();
    JRadioButton rbContacts = new JRadioButton();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel pnlCompanyAddress = new JPanel();
    JPanel pnlContactAddress = new JPanel();
    GridLayout gridLayout4 = new GridLayout();
    GridLayout gridLayout5 = new GridLayout();
    JRadioButton rbWork = new JRadioButton();
    JRadioButton rbHome = new JRadioButton();
    JRadioButton rbMail = new JRadioButton();
    JRadioButton rbShip = new JRadioButton();
    ButtonGroup bgAddressCompany = new ButtonGroup();
    ButtonGroup bgAddressContact = new ButtonGroup();
    /**
     * Saves and restores this dialog's settings as a named report; its listener fills it from the
     * current controls.
     */
    ReportControl cmdReport = new ReportControl();
    LabeledField tfTitle = new LabeledField();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JPanel jPanel9 = new JPanel();
    GridLayout gridLayout6 = new GridLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel pnlGeneral = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * Find panel shown on the Select tab; its criteria choose the manufacturers only when the
     * manual selection is empty.
     */
    FindPanel pnlSelect = FindManufacturer.getInstance().newFindPanel();
    JButton cmbSkip = new JButton();

    /**
     * Lays out the General tab as a four-row grid: printer and batch name, manufacturers, template
     * and Skip button, then the address-mode radio rows. It creates three radio groups: Company or
     * Contacts, Mail or Ship for company addresses, and Work or Home for contact addresses. The
     * defaults are Company, Mail and Work.
     */
    private void jbInit() throws Exception {
        jLabel1.setText("Label details");
        this.setModal(true);
        this.setTitle("Print Manufacturer Labels");
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jPanel3.setLayout(gridLayout1);
        // Four rows, one for each panel added to jPanel3 further down.
        gridLayout1.setRows(4);
        cmbManufacturers.setCaption("Manufacturers:  ");
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setRows(2);
        jPanel6.setLayout(flowLayout4);
        flowLayout4.setVgap(0);
        flowLayout4.setHgap(0);
        flowLayout4.setAlignment(FlowLayout.RIGHT);
        jPanel5.setLayout(gridLayout3);
        gridLayout3.setRows(2);
        rbCompany.setPreferredSize(new Dimension(140, 23));
        rbCompany.setSelected(true);
        rbCompany.setText("Address Company");
        rbCompany.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                rbCompany_actionPerformed(e);
            }
        });
        rbContacts.setPreferredSize(new Dimension(140, 23));
        rbContacts.setText("Address Contacts");
        rbContacts.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                rbContacts_actionPerformed(e);
            }
        });
        jPanel7.setLayout(flowLayout2);
        jPanel8.setLayout(flowLayout3);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        flowLayout3.setAlignment(FlowLayout.RIGHT);
        flowLayout3.setHgap(0);
        flowLayout3.setVgap(0);
        pnlCompanyAddress.setLayout(gridLayout4);
        pnlContactAddress.setLayout(gridLayout5);
        rbWork.setPreferredSize(new Dimension(60, 23));
        rbWork.setSelected(true);
        rbWork.setText("Work");
        rbHome.setPreferredSize(new Dimension(60, 23));
        rbHome.setText("Home");
        rbMail.setPreferredSize(new Dimension(60, 23));
        rbMail.setSelected(true);
        rbMail.setText("Mail");
        rbShip.setPreferredSize(new Dimension(60, 23));
        rbShip.setText("Ship");
        pnlCompanyAddress.setBorder(BorderFactory.createLineBorder(Color.black));
        pnlContactAddress.setBorder(BorderFactory.createLineBorder(Color.black));
        cmdReport.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdReport_actionPerformed(e);
            }
        });
        tfTitle.setCaption("Batch Name:  ");
        jPanel9.setLayout(gridLayout6);
        gridLayout6.setRows(2);
        pnlGeneral.setLayout(borderLayout1);
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                jTabbedPane1_stateChanged(e);
            }
        });
        cmbSkip.setText("Skip ...");
        cmbSkip.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmbSkip_actionPerformed(e);
            }
        });
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        jPanel1.add(cmdReport, null);
        pnlGeneral.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3, null);
        jPanel3.add(jPanel9, null);
        jPanel3.add(cmbManufacturers, null);
        jPanel9.add(cmbPrinter, null);
        jPanel9.add(tfTitle, null);
        jPanel3.add(jPanel4, null);
        jPanel4.add(cmbTemplate, null);
        jPanel4.add(jPanel6, null);
        jPanel6.add(cmbSkip, null);
        jPanel3.add(jPanel5, null);
        jPanel5.add(jPanel7, null);
        jPanel7.add(rbCompany, null);
        jPanel5.add(jPanel8, null);
        jPanel8.add(rbContacts, null);
        jPanel7.add(pnlCompanyAddress, null);
        pnlCompanyAddress.add(rbMail, null);
        pnlCompanyAddress.add(rbShip, null);
        jPanel8.add(pnlContactAddress, null);
        pnlContactAddress.add(rbWork, null);
        pnlContactAddress.add(rbHome, null);
        this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        // General is tab 0 and Select is tab 1; jTabbedPane1_stateChanged relies on any index
        // above 0 meaning the Select tab.
        jTabbedPane1.add(pnlGeneral, "General");
        // Grouping makes each pair mutually exclusive; with one button preselected in every group,
        // printReport always finds a selected button in each.
        bg.add(rbCompany);
        bg.add(rbContacts);
        bgAddressCompany.add(rbMail);
        bgAddressCompany.add(rbShip);
        bgAddressContact.add(rbWork);
        bgAddressContact.add(rbHome);
        pnlGeneral.add(jLabel1, BorderLayout.NORTH);
        jTabbedPane1.add(pnlSelect, "Select");

    }

    /**
     * Closes without printing or storing anything.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Joins the non-null parts with single spaces. For example ("Austin", "TX", "78701") gives
     * "Austin TX 78701", while ("Austin", "TX", null) gives "Austin TX " with a trailing space.
     * All null gives an empty string.
     */
    String joinAddress(String str1, String str2, String str3) {
        String str = "";
        if (str1 != null) {
            str += str1 + " ";
        }
        if (str2 != null) {
            str += str2 + " ";
        }
        if (str3 != null) {
            str += str3;
        }
        return str;
    }

    /**
     * If no printer is chosen, the dialog stays open and nothing is printed; otherwise it prints
     * and then closes.
     */
    void cmdOk_actionPerformed(ActionEvent e) {
        String strPrinter = cmbPrinter.getPrinter(this);
        if (strPrinter != null) {
            printReport(this, strPrinter);
            this.dispose();
        }
    }

    /**
     * Both radio handlers recompute both panels, so the panel for the chosen mode is enabled and
     * the other is disabled, whichever button fired.
     */
    void rbCompany_actionPerformed(ActionEvent e) {
        pnlCompanyAddress.setEnabled(rbCompany.isSelected());
        pnlContactAddress.setEnabled(rbContacts.isSelected());
    }

    void rbContacts_actionPerformed(ActionEvent e) {
        pnlCompanyAddress.setEnabled(rbCompany.isSelected());
        pnlContactAddress.setEnabled(rbContacts.isSelected());
    }

    /**
     * Snapshots every choice the dialog needs into the report control under fixed keys, with this
     * dialog registered as the module that will print it.
     */
    void cmdReport_actionPerformed(ActionEvent e) {
        cmdReport.setTitle(tfTitle.getValue());
        cmdReport.setReportModule(this);
        cmdReport.set("rbCompany", rbCompany);
        cmdReport.set("rbContacts", rbContacts);
        // Saved reports keep the Mail choice under "rbWork" and the Work choice under "rbHome";
        // Ship and Home are the other buttons of their groups.
        cmdReport.set("rbWork", rbMail);
        cmdReport.set("rbHome", rbWork);
        // The manufacturer list is stored as the selector's preferences, and the Select tab as its
        // criteria encoded by getXML_HEX.
        cmdReport.set("cmbManufacturers", cmbManufacturers.getPreferences());
        cmdReport.set("cmbTemplate", cmbTemplate.getCMB());
        cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
    }

    /**
     * Inverse of cmdReport_actionPerformed. The report must be loaded into the control before the
     * get calls, because those calls read the values held by that report.
     */
    public void setReport(CHSC_REPORT report) {
        tfTitle.setValue(report.getShortName());
        cmdReport.setReport(report);
        cmdReport.get("rbCompany", rbCompany);
        cmdReport.get("rbContacts", rbContacts);
        // a grouped button is deselected only by selecting the other one
        ("Y".equals(cmdReport.get("rbWork")) ? rbMail : rbShip).setSelected(true);
        ("Y".equals(cmdReport.get("rbHome")) ? rbWork : rbHome).setSelected(true);
        // Restores the manual selection and then the find criteria; printReport still prefers the
        // manual list whenever it is non-empty.
        this.cmbManufacturers.setPreferences(cmdReport.get("cmbManufacturers"));
        cmdReport.get("cmbTemplate", cmbTemplate.getCMB());
        pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
    }

    /**
     * Throws nothing: any exception, including one from the database lookups, is shown in an error
     * message and the remaining labels are not added.
     */
    public void printReport(Component cmp, String strPrinter) {
        try {
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
            // A manual selection takes precedence; the find criteria run only when it is null or
            // empty.
            CHSC_MANUFACTURERS mfgs[] = this.cmbManufacturers.getManufacturers();
            if (mfgs == null || mfgs.length == 0) {
                mfgs = (CHSC_MANUFACTURERS[]) pnlSelect.doFind(context);
            }
            // An empty result adds no labels and never opens a renderer.
            if (strPrinter != null && mfgs.length > 0) {
                LabelPrintRenderer lpr = new LabelPrintRenderer(context, strPrinter, cmbTemplate.getTemplate());
                // Skipping happens before the first addLabel so the labels start after the blank
                // positions.
                lpr.skip(nSkip);
                CHSC_MANUFACTURERS mfg;
                // add labels
                for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
                    mfg = mfgs[nIndex];
                    // Company mode adds exactly one label per manufacturer, using its mail or ship
                    // address; the sixth argument is null where contact mode passes a street line.
                    if (this.rbCompany.isSelected()) {
                        if (this.rbMail.isSelected()) {
                            lpr.addLabel("To:", mfg.getManufacturerName(),
                                    mfg.getMailLine1(), mfg.getMailLine2(),
                                    joinAddress(mfg.getMailCity(), mfg.getMailState(), mfg.getMailZip()), null, mfg);
                        } else if (this.rbShip.isSelected()) {
                            lpr.addLabel("To:", mfg.getManufacturerName(),
                                    mfg.getShipLine1(), mfg.getShipLine2(),
                                    joinAddress(mfg.getShipCity(), mfg.getShipState(), mfg.getShipZip()), null, mfg);
                        }
                    } else if (this.rbContacts.isSelected()) {
                        // Contact mode adds one label per contact, so a manufacturer with no
                        // contacts produces no label. Each label carries the manufacturer name, an
                        // "Attn:" line, two street lines and the joined city, state and zip.
                        CHSC_CONTACTS cnts[] =
                                CHSC_CONTACTS_Factory.getInstance().getManufacturerContacts(context,
                                mfg.getManufacturerID(),
                                false);
                        for (int nContact = 0; nContact < cnts.length; nContact++) {
                            if (this.rbWork.isSelected()) {
                                lpr.addLabel("To:", mfg.getManufacturerName(),
                                        "Attn: " + cnts[nContact].getFullName(), cnts[nContact].getWorkLine1(),
                                        cnts[nContact].getWorkLine2(), joinAddress(cnts[nContact].getWorkCity(),
                                        cnts[nContact].getWorkState(),
                                        cnts[nContact].getWorkZip()),
                                        cnts[nContact]);
                            } else if (this.rbHome.isSelected()) {
                                lpr.addLabel("To:", mfg.getManufacturerName(),
                                        "Attn: " + cnts[nContact].getFullName(), cnts[nContact].getHomeLine1(),
                                        cnts[nContact].getHomeLine2(), joinAddress(cnts[nContact].getHomeCity(),
                                        cnts[nContact].getHomeState(),
                                        cnts[nContact].getHomeZip()),
                                        cnts[nContact]);
                            }
                        }
                    }
                }
                // Closes the renderer only after every label has been added.
                lpr.close(this);
            }
        } catch (Exception ex) {
            Message.msg(this, "Error", ex);
        }
    }

    /**
     * Entry point used when the report control asks to edit the report: shows this dialog modally,
     * centred over the caller.
     */
    public void editReport(Component cmp) {
        this.pack();
        GUI.centerWindowOnWindow(this, cmp);
        this.setVisible(true);
    }

    /**
     * Leaving the General tab while manufacturers are picked manually asks whether to clear them.
     * YES resets the list so the Select tab's criteria take effect. NO or CANCEL keep it, and the
     * criteria are then ignored by printReport.
     */
    void jTabbedPane1_stateChanged(ChangeEvent e) {
        if (this.jTabbedPane1.getSelectedIndex() > 0 &&
                cmbManufacturers.getManufacturers() != null &&
                cmbManufacturers.getManufacturers().length > 0) {
            int nRC = Question.question(this, "Disable manual selection?",
                    "About to create a selection criteria. To do so, the manually selected items must be discarted. Discard now?\n\nYES - discard.\nNO - keep manual selection.",
                    Question.YES | Question.NO | Question.CANCEL);
            if (nRC == Question.YES) {
                cmbManufacturers.reset();
            }
        }
    }

    /**
     * Template index 0 opens the starting-label chooser with the arguments 10 and 3, and any other
     * template with 5 and 2.
     */
    void cmbSkip_actionPerformed(ActionEvent e) {
        if( cmbTemplate.getSelectedIndex() == 0 )
            nSkip = StartingLabelSelector.activate(this, 10, 3);
        else
            nSkip = StartingLabelSelector.activate(this, 5, 2);

        // The chooser's result is treated as the starting position, so one less is the number to
        // skip: a result of 4 gives nSkip 3 and the caption "Skip 3 labels". A result of 1 or 0
        // gives "Skip no labels".
        if( nSkip > 0 )
            nSkip -= 1;

        if( nSkip > 0 )
            cmbSkip.setLabel("Skip " + nSkip + " labels");
        else
            cmbSkip.setLabel("Skip no labels");
    }


}
