/*
 * Modal dialog that asks for a printer and whether to include redate history, then prints a
 * shipment through ShipmentPrint. The static print() finds the owning window, builds the dialog,
 * and calls setValues to store the shipment and restore the checkbox from Preferences. It then
 * shows the dialog, which blocks until the dialog is disposed. Pressing Print passes the selected
 * printer and checkbox state to ShipmentPrint. The dialog closes only after a successful print,
 * and the checkbox state is saved to Preferences on every press.
 */
package ixraren.chs.shipments;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class ShipmentPrint_dialog extends JDialog {

    /**
     * Set by setValues and read when Print is pressed; print() always sets it before the dialog
     * becomes visible.
     */
    CHSC_SHIPMENT shipment = null;
    JPanel jPanel3 = new JPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel1 = new JPanel();
    /**
     * Becomes ShipmentPrint's bShowChanges. It is selected by default in jbInit, then overwritten
     * by the stored preference in setValues.
     */
    JCheckBox cbShowRedateHistory = new JCheckBox();
    GridLayout gridLayout1 = new GridLayout();
    JPanel pnl1 = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    PrinterSelector cmbPrinter = new PrinterSelector();

    /**
     * Print dialog for shipments
     *
     * @param dlg Component
     * @param shipment CHSC_SHIPMENT
     */
    public static void print(Component dlg, CHSC_SHIPMENT shipment) {
        // When both an owning dialog and an owning frame are found, the second check wins, and the
        // frame-owned dialog replaces the first one built.
        ShipmentPrint_dialog prt = null;
        if (GUI.locateJDialog(dlg) != null) {
            prt = new ShipmentPrint_dialog(GUI.locateJDialog(dlg));
        }
        if (GUI.locateJFrame(dlg) != null) {
            prt = new ShipmentPrint_dialog(GUI.locateJFrame(dlg));
        }

        // When neither owner is found, nothing is shown and no message is given.
        if (prt != null) {
            try {
                // Needs orders read access. A refused context throws before the dialog appears and
                // is reported with "Print error". setVisible blocks here because the dialog is
                // modal.
                prt.setValues(UserLogin.getContext(dlg, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead), shipment);
                prt.setVisible(true);
            }
            catch (Exception ex) {
                Message.msg(dlg, "Print error", ex);
            }
        }
    }

    /**
     * The key must match the one written in cmdOk_actionPerformed, or the checkbox state will not
     * carry over between prints.
     */
    void setValues(UserContext context, CHSC_SHIPMENT shipment) {
        this.shipment = shipment;
        Preferences.get("ixraren.chs.shipments.ShipmentPrint_dialog.cbShowRedateHistory", this.cbShowRedateHistory);
    }

    /**
     * Setup failures are only printed to the console, so a partly built dialog can still be
     * returned and shown.
     */
    public ShipmentPrint_dialog(JFrame frm) {
        super(frm);

        try {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this, frm);
            // Enter triggers Print.
            getRootPane().setDefaultButton(cmdOk);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the frame constructor, owned by a dialog instead.
     */
    public ShipmentPrint_dialog(JDialog frm) {
        super(frm);

        try {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this, frm);
            getRootPane().setDefaultButton(cmdOk);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modality is what makes setVisible in print() wait until Print succeeds or Cancel is
        // pressed.
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Print PO");
        jPanel3.setLayout(flowLayout1);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Print");
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cbShowRedateHistory.setSelected(true);
        cbShowRedateHistory.setText("Show redate history");
        // Two rows in one column: the printer selector above the checkbox.
        gridLayout1.setRows(2);
        gridLayout1.setColumns(1);
        pnl1.setLayout(gridLayout1);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        cmbPrinter.setLayout(flowLayout2);
        getContentPane().add(jPanel3, BorderLayout.SOUTH);
        jPanel3.add(cmdOk, null);
        jPanel3.add(cmdCancel, null);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(pnl1, null);
        pnl1.add(cmbPrinter, null);
        pnl1.add(cbShowRedateHistory, null);
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        // A null printer means none was chosen; nothing is printed and the dialog stays open.
        String strPrinter = cmbPrinter.getPrinter(this);

        if (strPrinter != null) {
            try {
                ShipmentPrint prt = new ShipmentPrint(this, strPrinter, shipment,
                    cbShowRedateHistory.isSelected());
                prt.print();

                // Reached only when printing succeeds; on an exception the dialog stays open so
                // the user can try another printer.
                dispose();
            }
            catch (Exception ex) {
                Message.msg(this, "Could not render print", ex);
            }
        }
        // Runs on every press, even when no printer was chosen or printing failed.
        Preferences.set("ixraren.chs.shipments.ShipmentPrint_dialog.cbShowRedateHistory", this.cbShowRedateHistory);
    }

    void cbShowRedateHistory_actionPerformed(ActionEvent e) {

    }
}
