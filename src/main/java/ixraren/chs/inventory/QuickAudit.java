/*
 * A modal dialog that sets the on-hand count of one part at a warehouse location by creating and
 * completing an audit. activate builds it under the caller's dialog or frame, loads a create-mode
 * inventory context, fills the warehouse and manufacturer lists through setValues, and returns the
 * audit once the dialog closes. The location list depends on the warehouse: adjustLocations
 * reloads it when the warehouse or location field loses focus, and the whse field records which
 * warehouse's locations are loaded. OK checks every field, asks for confirmation once, or twice
 * when the count is zero or less, and then sets the count and notes on every part the audit finds
 * before completing it.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import ingen.oasis.core.session.ISecurityConstants;

public class QuickAudit
    extends JDialog {
    /**
     * Assigned only after complete succeeds in the OK handler. activate reads it after the modal
     * dialog closes, so null means no audit was completed.
     */
    CHSC_WHSE_AUDIT aud = null;
    UserContext context;
    CHSC_MANUFACTURERS mfg = null;
    /**
     * The warehouse whose locations are currently in the location list. It is compared by
     * reference to decide whether a reload is needed.
     */
    CHSC_WAREHOUSE whse = null;
    CHSC_WHSE_LOCATION loc = null;

    /**
     * Returns null when cmp has no dialog or frame ancestor, when the user cancels, or when an
     * exception is reported here.
     */
    public static CHSC_WHSE_AUDIT activate(Component cmp) {
        CHSC_WHSE_AUDIT aud = null;
        QuickAudit dlg = null;

        if (GUI.locateJDialog(cmp) != null) {
            dlg = new QuickAudit(GUI.locateJDialog(cmp));
        }
        else if (GUI.locateJFrame(cmp) != null) {
            dlg = new QuickAudit(GUI.locateJFrame(cmp));
        }
        if (dlg != null) {
            try {
                UserContext context = UserLogin.getContext(cmp,
                        ISecurityConstants.nAppInventory,
                        ISecurityConstants.nModeCreate);
                dlg.setValues(context);
                dlg.pack();
                GUI.centerWindowOnWindow(dlg, cmp);
                dlg.setVisible(true);
                // setVisible blocks because the dialog is modal, so this read happens only after
                // OK or Cancel has disposed it.
                aud = dlg.aud;
            }
            catch (Exception ex) {
                Message.msg(cmp, "Error", ex);
            }
        }
        return aud;
    }

    /**
     * If a query throws, the error is shown and the dialog still opens, with only the models that
     * were set before the failure.
     */
    public void setValues(UserContext context) {
        this.context = context;

        try {
            cmbWarehouse.setModel(new JComboBoxArrayModel(CHSC_WAREHOUSE.
                    getWarehouses(context.getAnyConnection(), 0)));
            cmdManufacturer.setModel(new JComboBoxArrayModel(
                    CHSC_MANUFACTURERS_Factory.getInstance().
                    getLocalWHSEManufacturers(context)));

            // The location list starts empty and is filled by adjustLocations once the warehouse
            // field holds a warehouse.
            cmbLocation.setModel(new DefaultComboBoxModel());
        }
        catch (SQLException ex) {
            Message.msg(this, "Error", ex);
        }

    }

    /**
     * Neither constructor packs the dialog; activate calls pack after setValues has filled the
     * lists.
     */
    public QuickAudit(JDialog frame) {
        super(frame);
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public QuickAudit(JFrame frame) {
        super(frame);
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    JPanel jPanel1 = new JPanel();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    Box box1;
    LabeledComboTextBox cmbLocation = new LabeledComboTextBox();
    GridLayout gridLayout1 = new GridLayout();
    LabeledComboTextBox cmbWarehouse = new LabeledComboTextBox();
    LabeledComboTextBox cmdManufacturer = new LabeledComboTextBox();
    LabeledNumberField cmbQuantity = new LabeledNumberField();
    LabeledComboTextBox cmbPart = new LabeledComboTextBox();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea ta = new JTextArea();

    /**
     * The centre grid has five rows: manufacturer, warehouse, location, part and quantity. Below
     * it is the reason text area, whose text becomes the audit's notes and each part's notes.
     */
    private void jbInit() throws Exception {
        box1 = Box.createVerticalBox();
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jLabel1.setText("Create audit for:");
        this.setModal(true);
        this.setTitle("Create new Audit");
        cmbLocation.setCaption("  Location:  ");
        // Leaving the location field reruns adjustLocations, so a warehouse typed or changed
        // without leaving its own field is still picked up before a location is chosen.
        cmbLocation.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                cmbLocation_focusLost(e);
            }
        });
        gridLayout1.setRows(5);
        cmbWarehouse.setCaption("  Warehouse:  ");
        cmbWarehouse.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                cmbWarehouse_focusLost(e);
            }
        });
        cmdManufacturer.setCaption("  Manufacturer:  ");
        cmdManufacturer.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                cmdManufacturer_focusLost(e);
            }
        });
        cmbQuantity.setCaption("Quantity:  ");
        cmbQuantity.setColumns(8);
        cmbPart.setCaption("  Part:  ");
        jPanel3.setLayout(gridLayout1);
        jPanel4.setLayout(borderLayout1);
        jLabel2.setText("Reason for change:");
        ta.setText("");
        ta.setColumns(20);
        ta.setLineWrap(true);
        ta.setRows(5);
        ta.setWrapStyleWord(true);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(box1, null);
        box1.add(jPanel3, null);
        jPanel3.add(cmdManufacturer, null);
        jPanel3.add(cmbWarehouse, null);
        jPanel3.add(cmbLocation, null);
        jPanel3.add(cmbPart, null);
        jPanel3.add(cmbQuantity, null);
        box1.add(jPanel4, null);
        jPanel4.add(jLabel2, BorderLayout.NORTH);
        jPanel4.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(ta, null);
        getContentPane().add(jLabel1, BorderLayout.NORTH);
    }

    void cmbWarehouse_actionPerformed(ActionEvent e) {
        adjustLocations();
    }

    /**
     * A reload happens only when the warehouse field's selection is a CHSC_WAREHOUSE different
     * from whse. Typed text or an empty selection clears whse and empties the location list.
     * Replacing the model drops any location already selected.
     */
    void adjustLocations() {
        if (cmbWarehouse.getSelectedItem() instanceof CHSC_WAREHOUSE) {
            CHSC_WAREHOUSE whseTemp = (CHSC_WAREHOUSE) cmbWarehouse.
                    getSelectedItem();
            if (whse != whseTemp) {
                // whse is updated before the query runs, so after a failed load the same warehouse
                // does not trigger another reload until the selection changes.
                whse = whseTemp;
                try {
                    cmbLocation.setModel(new JComboBoxArrayModel(
                            CHSC_WHSE_LOCATION.getWarehouseLocations(context.
                            getAnyConnection(), whseTemp.
                            getWarehouseID())));
                }
                catch (SQLException ex) {
                    Message.msg(this, "Error", ex);
                }
            }
        }
        else {
            whse = null;
            cmbLocation.setModel(new DefaultComboBoxModel());
        }
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Every field is checked before bStop is acted on, so the zero-count question can appear even
     * when other fields are missing. For example, a count of 0 with no warehouse asks the question
     * and then shows the missing-information message anyway.
     */
    void cmdOk_actionPerformed(ActionEvent e) {
        try {
            boolean bStop = false;

            String strWarehouse = null;
            // Only a selection that is a list object counts as filled in. Free text typed into a
            // combo is not a CHSC_WAREHOUSE, so it stops the audit. The manufacturer and location
            // checks follow the same rule.
            if (cmbWarehouse.getSelectedItem() instanceof CHSC_WAREHOUSE) {
                CHSC_WAREHOUSE whseTemp = (CHSC_WAREHOUSE) cmbWarehouse.
                        getSelectedItem();
                strWarehouse = whseTemp.getWarehouseID();
            }
            else {
                bStop = true;
            }

            String strManufacturer = null;
            if (cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
                CHSC_MANUFACTURERS whseTemp = (CHSC_MANUFACTURERS)
                        cmdManufacturer.getSelectedItem();
                strManufacturer = whseTemp.getManufacturerID();
            }
            else {
                bStop = true;
            }

            String strWLocationID = null;
            if (cmbLocation.getSelectedItem() instanceof CHSC_WHSE_LOCATION) {
                CHSC_WHSE_LOCATION whseTemp = (CHSC_WHSE_LOCATION) cmbLocation.
                        getSelectedItem();
                strWLocationID = whseTemp.getWLocationID();
            }
            else {
                bStop = true;
            }

            // The part may be free text. It is converted with toString, rejected if blank, and
            // otherwise trimmed, so "  A1 " becomes "A1".
            String strPart = "";
            if (cmbPart.getSelectedItem() != null) {
                strPart = cmbPart.getSelectedItem().toString();
            }
            if (StringExtras.isBlankNULL(strPart)) {
                bStop = true;
            }
            else {
                strPart = strPart.trim();
            }

            int nCount = cmbQuantity.getIntValue();

            // A count of zero or less needs an explicit confirmation. Only Yes lets it
            // through; any other answer stops the audit.
            if (nCount <= 0) {
                int nRC = Question.question(this,
                        "Clear inventory?",
                        "Set the inventory count for '" +
                        strPart + "' to zero?",
                        Question.YES | Question.NO | Question.CANCEL);
                if (nRC != Question.YES) {
                    bStop = true;
                }
            }

            if (bStop) {
                Message.msg(this, "Can not continue",
                        "Must fill out all information for a quick audit. " +
                        "Please fill in all information and retry.");
            }
            else {
                // Second confirmation before anything is written. Any answer other than Yes leaves
                // the dialog open without a message.
                int nRC = Question.question(this,
                                            "About to update accounting records?",
                                            "Set count for '" +
                                            strPart + "' to " + nCount + "?",
                                            Question.YES | Question.NO | Question.CANCEL);
                if (nRC == Question.YES) {
                    // This stays true unless at least one part turns up under some location of the
                    // new audit. In that case nothing is completed and the dialog stays open.
                    boolean bNotFound = true;
                    CHSC_WHSE_AUDIT aud = new CHSC_WHSE_AUDIT(context,
                            strManufacturer,
                            strWarehouse,
                            strWLocationID,
                            strPart,
                            true);
                    aud.setDescription("Quick Audit: " +strManufacturer + ", " + strPart);
                    aud.setNotes(ta.getText());
                    CHSC_WHSE_AUDITLOC[] locs = aud.getLocations(context.
                            getAnyConnection());
                    // A null or empty location array skips the loop and leads to the "Material not
                    // found" message.
                    if ( (locs != null) && (locs.length > 0)) {
                        for (int nLoc = 0; nLoc < locs.length; ++nLoc) {
                            CHSC_WHSE_AUDITLOCPART[] parts = locs[nLoc].
                                    getParts(context.getAnyConnection());
                            for (int nPart = 0; nPart < parts.length; ++nPart) {
                                parts[nPart].setNotes(ta.getText());
                                // Every part row under every location receives the same count. For
                                // example, a count of 12 with two matching rows sets both rows to
                                // 12.
                                parts[nPart].setCountOnHand(nCount);
                                bNotFound = false;
                            }
                        }
                    }
                    if (bNotFound) {
                        Message.msg(this, "Material not found", "Please receive new material.");
                    }
                    else {
                        // The audit is stored and the dialog closed only if complete returns
                        // normally. If complete throws, this.aud stays null and "Quick Audit
                        // Error" is shown.
                        aud.complete(context.getAnyConnection());
                        this.aud = aud;
                        dispose();
                    }
                }
            }
        }
        catch (Exception ex) {
            Message.msg(this, "Quick Audit Error", ex);
        }
    }

    void cmbWarehouse_focusLost(FocusEvent e) {
        adjustLocations();
    }

    void cmbLocation_focusGained(FocusEvent e) {
        adjustLocations();
    }

    void cmdManufacturer_focusLost(FocusEvent e) {
        // Any text that is not a selected list entry is cleared when focus leaves, so the OK check
        // never sees a partly typed manufacturer.
        if (!(cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS)) {
            cmdManufacturer.setValue("");
        }
    }

    void cmbPart_focusGained(FocusEvent e) {

    }

    void cmbPart_focusLost(FocusEvent e) {

    }

    void cmbLocation_focusLost(FocusEvent e) {
        adjustLocations();
    }
}
