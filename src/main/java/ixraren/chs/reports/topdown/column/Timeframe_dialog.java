/*
 * Modal dialog that lets the user pick a from/to range in a FromToTimeframe control and returns it
 * in Timeframe's "from&to" key form. activate attaches the dialog to the nearest owning dialog or
 * frame, seeds the control from the current key, and shows it. setVisible blocks until Ok or
 * Cancel disposes the dialog; activate returns the new key only when Ok set nReturn to 1, and
 * otherwise returns the string it was given.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.swing.DialogButtonReturn;
import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;

public class Timeframe_dialog extends JDialog implements DialogButtonReturn {
    /**
     * Result flag. It stays 8 unless Ok sets it to 1, and activate only checks for 1.
     */
    int nReturn = 8;
    JLabel jLabel1 = new JLabel();
    FromToTimeframe cmbTimeframe = new FromToTimeframe();
    JPanel jPanel1 = new JPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * An owning JDialog is preferred over a JFrame so the dialog stacks above another dialog. If
     * cmp has neither, nothing is shown and strDate comes back unchanged.
     */
    public static String activate(Component cmp, String strDate) {
        Timeframe_dialog dlg = null;
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new Timeframe_dialog(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new Timeframe_dialog(GUI.locateJFrame(cmp));
        }
        if (dlg != null) {
            try{
                // A blank or single-bound key throws at the second nextToken; the exception is
                // swallowed and the control keeps its defaults.
                StringTokenizer st = new StringTokenizer(strDate, Timeframe.strToChar);
                String strFrom = st.nextToken();
                String strTo = st.nextToken();
                dlg.cmbTimeframe.setValue(strFrom, strTo);
            } catch (Exception ex) {}
            dlg.pack();
            // The fixed size set after pack overrides the packed size.
            dlg.setSize(350, 150);
            GUI.centerWindowOnWindow(dlg, cmp);
            // Because jbInit made the dialog modal, this call returns only after a button disposes
            // it, so nReturn is final when it is read next.
            dlg.setVisible(true);
            if (dlg.nReturn == 1) {
                strDate = dlg.cmbTimeframe.getValueFrom() + Timeframe.strToChar + dlg.cmbTimeframe.getValueTo();
            }
        }
        return strDate;
    }
    public Timeframe_dialog(JDialog dlg) {
        super(dlg);
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public Timeframe_dialog(JFrame dlg) {
        super(dlg);
        try {
        jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Places the label at the top, the range control in the centre and left-aligned Ok/Cancel
     * buttons at the bottom. It also sets the modality that activate relies on to block.
     */
    private void jbInit() throws Exception {
        jLabel1.setText("Select Timeframe");
        setModal(true);
        setTitle("Timeframe");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmbTimeframe.setCaption("From  ");
        getContentPane().add(jLabel1, BorderLayout.NORTH);
        getContentPane().add(cmbTimeframe, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
    }
    /**
     * Leaves nReturn unchanged, so activate returns the original key.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        dispose();
    }
    void cmdOk_actionPerformed(ActionEvent e) {
        // The flag is set before dispose so it is already 1 when the blocked setVisible call
        // returns.
        nReturn = 1;
        dispose();
    }
}
