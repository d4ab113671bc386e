/*
 * Modal dialog for editing a list of file name patterns in a one-column table. activate builds it
 * on the window that holds the given component, loads a copy of the list into a
 * FileNameLike_config_model, and shows it. Because the dialog is modal, setVisible blocks until Ok
 * or Cancel disposes it, and activate then reads alReturn. Only Ok fills alReturn, with the
 * trimmed, non-blank entries.
 */
package ingen.oasis.swing.attachments.rules.tests;

import ixraren.swing.GUI;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.table.TableCellEditor;

import norian.swing.Dialog;
import norian.swing.Locate;
import norian.swing.Position;

public class FileNameLike_config extends JDialog {
    /**
     * Stays null unless Ok is pressed, which is how callers tell a cancel from an accepted,
     * possibly empty, list.
     */
    ArrayList<String> alReturn = null;

    public static ArrayList<String> activate(Component cmp, ArrayList<String> al) {
        ArrayList<String> alReturn = null;
        // With no enclosing window no dialog is built and null is returned.
        if (Locate.locateWindow(cmp) != null) {
            FileNameLike_config cr = new FileNameLike_config(Locate.locateWindow(cmp));
            cr.setValues(al);
            Dialog.setDefaultAndESCButtons(cr, cr.cmdOk, cr.cmdCancel);
            cr.setSize(500, 400);
            Position.centerWindowOnWindow(cr, cmp);
            // Returns only after the dialog is disposed, because the constructor made it modal.
            cr.setVisible(true);
            alReturn = cr.alReturn;

        }
        return alReturn;
    }

    FileNameLike_config_model model;

    public void setValues(ArrayList<String> al) {
        // The model edits a copy, so the caller's list is left as it was when the user cancels.
        model = new FileNameLike_config_model((ArrayList) al.clone());
        GUI.addEditors(table);
        table.setModel(model);
    }


    /**
     * Creates the modal pattern dialog.
     */
    public FileNameLike_config(Window parent) {
        super(parent);
        // Modality must be set before activate calls setVisible, or setVisible would return at
        // once and alReturn would still be null.
        setModal(true);
        initComponents();

    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();

        // Closing the window this way acts like Cancel: alReturn stays null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pattern matching");

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });
        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jScrollPane1.setViewportView(table);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jLabel1.setText("Enter file name patterns. Use the asterisk \"*\" as a wild card.");
        getContentPane().add(jLabel1, java.awt.BorderLayout.PAGE_START);
        getContentPane().add(jPanel2, java.awt.BorderLayout.LINE_END);
        getContentPane().add(jPanel3, java.awt.BorderLayout.LINE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
        // The list is created before filtering, so Ok with only blank rows returns an empty list
        // rather than null.
        alReturn = new ArrayList<String>();
        // If the editor component is itself a TableCellEditor, editing is stopped so that a value
        // still being typed reaches the model before the list is read.
        Component comp = table.getEditorComponent();
        if (comp instanceof TableCellEditor) {
            TableCellEditor tce = (TableCellEditor) comp;
            tce.stopCellEditing();
        }

        for (String str : model.getList()) {
            // For example "  *.pdf " is kept as "*.pdf", while the blank row the model always
            // keeps at the end is dropped.
            str = str.trim();
            if (str.length() > 0) {
                alReturn.add(str);
            }
        }

        dispose();

    }//GEN-LAST:event_cmdOkActionPerformed

    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        // alReturn is left null, so activate returns null.
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable table;
    // End of variables declaration//GEN-END:variables
}
