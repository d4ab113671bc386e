/*
 * Builds one row of the item-selection dialog: a bordered panel showing an item's part number as a
 * checkbox caption, its manufacturer name and an availability line. The constructor looks up the
 * manufacturer and, for samples, the current checkout through the given context, so it needs a
 * live context and can throw SQLException. Any change of the checkbox hands this row's item back
 * to the owning SelectItem dialog.
 */
package ingen.oasis.samples.dlg;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.awt.event.ItemEvent;
import java.sql.SQLException;

import javax.swing.JPanel;

public class Item extends JPanel
{
    /**
     * Item shown by this row; set once in the constructor and returned as is by getItem.
     */
    SMPL_ITEM item;
    /**
     * Owning dialog, called back from the checkbox listener.
     */
    SelectItem dlg;
    
    public SMPL_ITEM getItem()
    {
        return item;
    }
    
    /** Creates new form Item */
    public Item(SelectItem dlg, UserContext context, SMPL_ITEM item) throws SQLException
    {
        this.dlg = dlg;
        this.item = item;
        
        // initComponents must run before the setText calls below, because it creates the checkbox
        // and labels they write to.
        initComponents();
        
        cbCatalogNumber.setText(item.getPartNumber());
        
        String strManufacturer = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, item.getManufacturerID());
        lblManufacturer.setText(strManufacturer);
        
        // Samples report who holds them now, while other items report their condition without a
        // checkout lookup. For example a sample with no current checkout shows "Available", and
        // one with a checkout shows the holder's user ID after the colon.
        if(item.isSample())
        {
            SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(context.getAnyConnection(), item);
            if(ck == null)
            {
                lblStatus.setText("Available");
            }else
            {
                lblStatus.setText("Currently checked out by :" + ck.getUserID());
            }
        }else
        {
            lblStatus.setText("Available: " + item.getCondition());
        }
    }
    
    /**
     * Read by SelectItem.select when it scans the rows for a ticked box.
     */
    public boolean isSelected()
    {
        return cbCatalogNumber.isSelected();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        cbCatalogNumber = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        lblManufacturer = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();

        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true));
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        cbCatalogNumber.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        cbCatalogNumber.setText("Item");
        // An ItemListener fires on both ticking and unticking, so either change reaches select.
        cbCatalogNumber.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                select(evt);
            }
        });

        jPanel2.add(cbCatalogNumber);

        jPanel1.add(jPanel2);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        lblManufacturer.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        lblManufacturer.setText("Manufacturer");
        jPanel3.add(lblManufacturer);

        jPanel1.add(jPanel3);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        lblStatus.setText("Count on hand or status");
        jPanel4.add(lblStatus);

        jPanel1.add(jPanel4);

        add(jPanel1);

    }//GEN-END:initComponents
    
    /**
     * Passes this row's non-null item to the dialog, which stores it and closes.
     */
    private void select(ItemEvent evt)//GEN-FIRST:event_select
    {//GEN-HEADEREND:event_select
        dlg.select(item);
        
    }//GEN-LAST:event_select


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbCatalogNumber;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel lblManufacturer;
    private javax.swing.JLabel lblStatus;
    // End of variables declaration//GEN-END:variables
    
}
