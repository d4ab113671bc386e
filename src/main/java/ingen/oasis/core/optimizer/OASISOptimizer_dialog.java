/*
 * Hosts the optimizer window: activate builds the dialog under the nearest owning dialog or frame,
 * sizes and centers it, fills it through setValues and shows it. setValues stacks one OptimizeIT
 * panel per check in a vertical panel inside a scroll pane. It then starts a background thread
 * that runs each check in turn, so panels first show their initial status and are updated as
 * checks finish.
 */
package ingen.oasis.core.optimizer;

import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class OASISOptimizer_dialog extends JDialog {

    /**
     * An owning dialog is preferred over a frame; when the component has neither, no dialog is
     * created and nothing is shown.
     */
    public static void activate(Component cmp) {
        OASISOptimizer_dialog dlg = null;
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new OASISOptimizer_dialog((GUI.locateJDialog(cmp)));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new OASISOptimizer_dialog((GUI.locateJFrame(cmp)));
        }

        if (dlg != null) {
            try {
                dlg.setSize(800, 600);
                GUI.centerWindowOnWindow(dlg, cmp);
                GUI.setStandardScroll(dlg.jScrollPane1);

                // Checks are added and their thread started before the dialog is shown, so results
                // may already be filling in when it appears.
                dlg.setValues();

                dlg.setVisible(true);
            } catch (Exception ex) {
                Message.msg(cmp, "Error", ex);
            }
        }
    }

    /**
     * The order of the add calls is both the display order and the order in which the thread runs
     * the checks.
     */
    public void setValues() {
        pnl.add(new JVMVersion());
        pnl.add(new DatabaseDriver());
        pnl.add(new EMailSetup());
        pnl.add(new OSAndHardware());
        pnl.add(new UserDirectory());
        pnl.add(new ASAVersionCheck());
        pnl.add(new ASABackup());

        Thread th = new Thread(new OptimizerThread());
        th.start();
    }

    /**
     * Walks the panel's children in order and calls run on each OptimizeIT, skipping other
     * component types. An exception from one check is logged so the remaining checks still run.
     */
    public class OptimizerThread implements Runnable {
        public void run() {
            for (Component cmp : pnl.getComponents()) {
                if (cmp instanceof OptimizeIT) {
                    OptimizeIT it = (OptimizeIT) cmp;

                    try {
                        it.run();
                    } catch (Exception ex) {
                        Debug.log(ex);
                    }
                }
            }
        }
    }

    /** Creates new form OASISOptimizer_dialog */
    public OASISOptimizer_dialog(JFrame parent) {
        super(parent);

        initComponents();

        // Pressing Escape acts through the Close button, which disposes the dialog.
        GUI.addESCListener(this, cmbClose);
    }
    
    public OASISOptimizer_dialog(JDialog parent) {
        super(parent);

        initComponents();

        GUI.addESCListener(this, cmbClose);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        cmbClose = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnl = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OASIS Optimizer");
        jLabel1.setText("The following suggestions will help overall OASIS experience");
        getContentPane().add(jLabel1, java.awt.BorderLayout.PAGE_START);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmbClose.setText("Close");
        cmbClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmbCloseActionPerformed(evt);
            }
        });

        jPanel1.add(cmbClose);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        // The Y_AXIS BoxLayout stacks check panels top to bottom in the order they were added; the
        // scroll pane around it handles more checks than fit in the 600 pixel height.
        pnl.setLayout(new javax.swing.BoxLayout(pnl, javax.swing.BoxLayout.Y_AXIS));

        jScrollPane1.setViewportView(pnl);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
//GEN-FIRST:event_cmbCloseActionPerformed
    private void cmbCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
//GEN-HEADEREND:event_cmbCloseActionPerformed
        dispose();
    }//GEN-LAST:event_cmbCloseActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmbClose;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnl;
    // End of variables declaration//GEN-END:variables
}
