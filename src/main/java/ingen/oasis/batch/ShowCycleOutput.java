/*
 * Shows the stored standard output and standard error of one batch cycle in a modal dialog, with
 * one tab for each. The static activate method finds an owner window for the given component and
 * builds the dialog against it. It then binds Escape to the Close button, loads both texts from
 * the database through setValues, and sizes, centers and shows the dialog. Because the dialog is
 * modal, setVisible does not return until the user closes it. Any exception raised along the way
 * is reported in a message to the user and is not passed on to the caller.
 */
package ingen.oasis.batch;

import ingen.oasis.batch.data.BATCH_CYCLE;

import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ShowCycleOutput extends javax.swing.JDialog {
    public static void activate(Component cmp, Connection conn, BATCH_CYCLE cycle) {
        ShowCycleOutput dlg = null;
        try {
            // An enclosing JDialog is preferred over a JFrame as owner. When both lookups return
            // null, dlg stays null and nothing is shown, with no message.
            if(GUI.locateJDialog(cmp)!=null) {
                dlg = new ShowCycleOutput(GUI.locateJDialog(cmp));
            } else if (GUI.locateJFrame(cmp) != null) {
                dlg = new ShowCycleOutput(GUI.locateJFrame(cmp));
            }

            if (dlg != null) {
                GUI.addESCListener(dlg, dlg.cmdCancel);
                // The texts must be loaded before setVisible, because the modal setVisible call
                // blocks until the dialog closes. A failure in either query lands in the catch
                // below.
                dlg.setValues(conn, cycle);
                dlg.setSize(500, 400);
                GUI.centerWindowOnWindow(dlg, cmp);
                dlg.setVisible(true);
            }
        } catch (Exception ex) {
            Message.msg(cmp, "Error activating form", ex);
        }
    }
    
    /**
     * Fetches both texts from the table instead of the cycle's own fields, because cycle lists are
     * loaded with those columns set to NULL by BATCH_CYCLE.getSelectListS2. The cycle's job name
     * and cycle number must identify an existing row.
     */
    public void setValues(Connection conn, BATCH_CYCLE cycle)
      throws Exception {
        this.taStdOut.setText(cycle.getStdOut(conn));
        this.taStdErr.setText(cycle.getStdErr(conn));
    }

    /**
     * Constructor
     */
    public ShowCycleOutput(JFrame parent) {
        super(parent);
        initComponents();
    }

    public ShowCycleOutput(JDialog parent) {
        super(parent);
        initComponents();
    }

    /**
     * The label goes at the top, the tabbed pane with the Output and Error text areas in the
     * center, and the Close button at the bottom. The size chosen by pack here is replaced by the
     * fixed 500x400 set in activate.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        cmdCancel = new javax.swing.JButton();
        lblJob = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        taStdOut = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        taStdErr = new javax.swing.JTextArea();

        // Closing the window from its title bar disposes the dialog, the same as the Close button
        // does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Output from job");
        setModal(true);
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdCancel.setText("Close");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        lblJob.setText("Output from batch job");
        getContentPane().add(lblJob, java.awt.BorderLayout.PAGE_START);

        taStdOut.setColumns(20);
        taStdOut.setRows(5);
        jScrollPane1.setViewportView(taStdOut);

        jTabbedPane1.addTab("Output", jScrollPane1);

        taStdErr.setColumns(20);
        taStdErr.setRows(5);
        jScrollPane2.setViewportView(taStdErr);

        jTabbedPane1.addTab("Error", jScrollPane2);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

	/**
	 * Disposing ends the modal wait, so the pending activate call returns.
	 */
	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
            dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed
        

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmdCancel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel lblJob;
    private javax.swing.JTextArea taStdErr;
    private javax.swing.JTextArea taStdOut;
    // End of variables declaration//GEN-END:variables
    
}
