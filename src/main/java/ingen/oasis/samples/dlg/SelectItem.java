/*
 * Modal dialog that lists sample or catalog items, one Item row each, and returns the one the user
 * picks. activate finds an owning dialog or frame for the component, fills the list through
 * setValues, shows the dialog and, once the modal setVisible returns, reads the chosen item from
 * the field. Rows call select with their item, which records it and disposes the window; Cancel
 * disposes without setting it, so activate then returns null.
 */
package ingen.oasis.samples.dlg;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SelectItem extends JDialog
{
    /**
     * Values for the nType argument of activate and setValues.
     */
    public static final int TYPE_SAMPLE = 1;
    public static final int TYPE_CATALOG = 2;
    
    /**
     * Selection result, read by activate after the dialog closes; stays null on Cancel or window
     * close.
     */
    SMPL_ITEM item = null;
    
    /**
     * Returns null when cmp has no enclosing dialog or frame, when the user cancels, or when
     * filling the list fails, in which case the error is shown as a message. An enclosing dialog
     * is tried before a frame, so the nearest owner is used.
     */
    public static SMPL_ITEM activate(Component cmp, UserContext context, int nType)
    {   
        SMPL_ITEM item = null;
        SelectItem dlg = null;
        if(GUI.locateJDialog(cmp) != null)
        {
            dlg = new SelectItem(GUI.locateJDialog(cmp));
        }else if(GUI.locateJFrame(cmp) != null)
        {
            dlg = new SelectItem(GUI.locateJFrame(cmp));
        }
        if(dlg != null)
        {
            try
            {
                dlg.setValues(context, nType);
                dlg.setSize(600, 400);
                GUI.centerWindowOnWindow(dlg, cmp);
                // This call blocks because the dialog is modal, so the next line runs only after
                // the dialog has been disposed.
                dlg.setVisible(true);
                item = dlg.item;
            }catch(Exception ex)
            {
                Message.msg(cmp, "Error selecting catalog or sample", ex);
            }
        }
        return item;
    }

    /**
     * Adds one Item row per found item to pnlContent; each row runs its own queries, so a failure
     * stops the fill and propagates to activate. An nType other than the two constants leaves
     * items null and shows the placeholder label, as does a null result. The context is committed
     * only after all rows are built.
     */
    void setValues(UserContext context, int nType) throws SQLException
    {
        SMPL_ITEM items[] = null;
        if(nType == TYPE_CATALOG)
        {
            items = SMPL_ITEM.getItems(context, null, null, null, 96);
        }else if(nType == TYPE_SAMPLE)
        {
            items = SMPL_ITEM.getItems(context, null, null, null, 88);
        }
        if(items == null)
        {
            pnlContent.add(new JLabel("No items available. Please configure in the 'Samples' application"));
        }else
        {
            for(SMPL_ITEM item : items)
            {
                pnlContent.add(new Item(this, context, item));
            }
        }
        context.commit();
    }

    /**
     * With a non-null item, stores it and disposes the dialog. With null, scans the rows in
     * display order and keeps the first ticked one in the field; whether the dialog is disposed
     * depends only on the argument.
     */
    public void select(SMPL_ITEM item)
    {
        this.item = item;
        if(item == null)
        {
            // Only Item children count; the placeholder JLabel fails the instanceof test and is
            // skipped.
            for(Component cmp : pnlContent.getComponents())
            {
                if(cmp instanceof Item)
                {
                    Item i = (Item)cmp;
                    if(i.isSelected())
                    {
                        this.item = i.getItem();
                        break;
                    }
                }
            }
        }
        if(item != null)
        {
            dispose();
        }
    }

    
    /** Creates new form SelectItem */
    public SelectItem(JDialog parent)
    {
        // true makes the dialog modal, which activate relies on to block until the dialog closes.
        super(parent, true);
        initComponents();
        GUI.setStandardScroll(jScrollPane1);
    }
    public SelectItem(JFrame parent)
    {
        super(parent, true);
        initComponents();
        GUI.setStandardScroll(jScrollPane1);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        pnlContent = new javax.swing.JPanel();

        // Closing from the title bar acts like Cancel: the window goes away and item keeps its
        // value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select Item  ...");
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jButton1.setText("Ok");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);

        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // Rows stack vertically inside a left-flow wrapper, which lets them keep their preferred
        // width inside the scroll pane.
        pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

        jPanel2.add(pnlContent);

        jScrollPane1.setViewportView(jPanel2);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Ok asks select to look for a ticked row.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        select(null);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Cancel closes without touching item.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
    {//GEN-HEADEREND:event_jButton2ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContent;
    // End of variables declaration//GEN-END:variables
    
}
