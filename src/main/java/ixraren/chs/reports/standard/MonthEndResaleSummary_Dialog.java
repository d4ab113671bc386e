/*
 * Declares a dialog whose content is a single panel with a border layout. Its two constructors
 * differ only in whether the owner is a dialog or a frame, and each builds the content and then
 * packs it.
 */
package ixraren.chs.reports.standard;

import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MonthEndResaleSummary_Dialog extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();

    public MonthEndResaleSummary_Dialog(JDialog dlg) {
        super(dlg);

        // Setup errors are printed, not thrown, so construction returns even if the content was
        // not fully built.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public MonthEndResaleSummary_Dialog(JFrame dlg) {
        super(dlg);
        try {
            jbInit();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before pack in both constructors, so the packed size reflects this panel.
     */
    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1);
    }

    public static void activate(Component cmp) {
        MonthEndResaleSummary_Dialog dlg = null;
        if (GUI.locateJDialog(cmp) != null || GUI.locateJFrame(cmp) != null) {}
        if (dlg != null) {
            String strManufacturerID = "";
            dlg.pack();
            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
        }
    }
}
