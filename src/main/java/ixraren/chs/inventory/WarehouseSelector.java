/*
 * Lets the user pick one warehouse of a given kind from a modal list and returns that choice to
 * the caller. activate builds the dialog under the window holding the calling component, loads the
 * warehouses into the table and shows it. Because the dialog is modal, setVisible blocks until Ok,
 * a qualifying table action or Cancel disposes it. Ok and the table action store the selected row
 * in whse first and Cancel does not, so activate returns null on cancel, on an empty list or on a
 * load failure.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WarehouseSelector extends JDialog implements DBTableListener
{
   CHSC_WAREHOUSE whse = null;
   JButton cmdOk = new JButton();
   JPanel jPanel10 = new JPanel();
   JButton cmdCancel = new JButton();
   FlowLayout flowLayout3 = new FlowLayout();
   JLabel jLabel1 = new JLabel();
   IntegratedTable table = new IntegratedTable();

   /**
    * An owning dialog found for cmp takes precedence over a frame; when neither is found, no
    * dialog is built and null is returned without any message.
    */
   public static CHSC_WAREHOUSE activate(Component cmp, int nKind)
   {
      CHSC_WAREHOUSE whse = null;
      WarehouseSelector dlg = null;
      if (GUI.locateJDialog(cmp) != null)
         dlg = new WarehouseSelector(GUI.locateJDialog(cmp));
      else if (GUI.locateJFrame(cmp) != null)
         dlg = new WarehouseSelector(GUI.locateJFrame(cmp));
      if (dlg != null)
         try {
            CHSC_WAREHOUSE whses[] = null;
            whses = CHSC_WAREHOUSE.getWarehouses(DBLogin.getConnection(cmp, 131072, -1), nKind);
            // Returning here when nothing is found guarantees that the row selection at index 0
            // further down always has a row.
            if (whses == null || whses.length == 0)
               Message.msg(cmp, "No warehouses found.", "Create and populate a warehouse before creating a pick.");
            else
            {
               DBTableModel model = new DBTableModel(whses);
               model.addColumn("WarehouseID", 1);
               model.addColumn("Name", 2);
               dlg.table.setModel(model);
               dlg.setSize(300, 200);
               GUI.centerWindowOnWindow(dlg, cmp);
               dlg.table.addActionListener(dlg);
               // With the first row preselected, pressing Ok or Enter (the default button) without
               // touching the table returns the first warehouse.
               dlg.table.getTable().setRowSelectionInterval(0, 0);
               dlg.getRootPane().setDefaultButton(dlg.cmdOk);
               // Blocks until the dialog is disposed; only then is whse read back.
               dlg.setVisible(true);
               whse = dlg.whse;
            }
         } catch (NoAccessException nae) {
            Message.msg(cmp, "Failed to start warehouse selector.", nae);
         } catch (SQLException ex) {
            Message.msg(cmp, "Failed to start warehouse selector.", ex);
         }
      return whse;
   }

   /**
    * Exceptions from building the layout are only printed, so the dialog is still created.
    */
   public WarehouseSelector(JDialog dlg)
   {
      super(dlg);
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public WarehouseSelector(JFrame dlg)
   {
      super(dlg);
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      jPanel10.setLayout(flowLayout3);
      cmdOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            cmdOk_actionPerformed(e);
         }
      });
      cmdOk.setText("Ok");
      cmdCancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            cmdCancel_actionPerformed(e);
         }
      });
      cmdCancel.setText("Cancel");
      flowLayout3.setAlignment(FlowLayout.LEFT);
      jLabel1.setText("Select Warehouse ...");
      // Modality is what makes setVisible in activate wait for the user's choice.
      this.setModal(true);
      this.setResizable(false);
      this.setTitle("Warehouse Selector");
      jPanel10.add(cmdOk, null);
      jPanel10.add(cmdCancel, null);
      getContentPane().add(jLabel1, BorderLayout.NORTH);
      getContentPane().add(table, BorderLayout.CENTER);
      getContentPane().add(jPanel10, BorderLayout.SOUTH);
   }

   @Override
   public void action(DBTableModel model, int nRow, int nCount)
   {
      // Only an nCount of 2 with a real row acts like Ok; for example, nRow 3 with nCount 1 does
      // nothing.
      if (nCount == 2 && nRow >= 0)
      {
         whse = (CHSC_WAREHOUSE)table.getSelectedDBObject();
         dispose();
      }
   }

   void cmdOk_actionPerformed(ActionEvent e)
   {
      whse = (CHSC_WAREHOUSE)table.getSelectedDBObject();
      dispose();
   }

   void cmdCancel_actionPerformed(ActionEvent e)
   {
      dispose();
   }
}
