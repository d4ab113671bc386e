/*
 * Shows a modal dialog that gathers options for an available-stock inventory report and prints it
 * through InventoryReport. activate picks an owner window, obtains a read-mode inventory context,
 * packs and centers the dialog, then calls setValues to fill the manufacturer list and restore the
 * last choice before showing it. Because the dialog is modal, setVisible blocks until Ok or Cancel
 * disposes it. Ok asks for a printer, builds the report under a report-mode context, passes the
 * checkbox flags and manufacturer filter, prints, closes, and only then stores the manufacturer
 * choice for next time.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class StockReoport extends JDialog
{
    /**
     * Set by setValues; the Ok handler asks UserLogin for its own report-mode context instead of
     * reading this.
     */
    UserContext context;
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel10 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    PrinterSelector cmbPrinter = new PrinterSelector();
    LabeledComboBox cmbManufacturer = new LabeledComboBox();
    JPanel jPanel2 = new JPanel();
    JCheckBox cmbConsigned = new JCheckBox();
    JCheckBox cmbResell = new JCheckBox();
    JPanel jPanel3 = new JPanel();
    JCheckBox cbShowLocation = new JCheckBox();

    /**
     * Loads the manufacturers of the local warehouse into the combo, then reselects the value
     * stored under the same preference key the Ok handler writes, so the restore has to follow
     * setModel. An SQLException from the lookup propagates to the caller.
     */
    public void setValues(UserContext context) throws SQLException
    {
        this.context = context;
        
        cmbManufacturer.setModel(new JComboBoxArrayModel( CHSC_MANUFACTURERS_Factory.getInstance().getLocalWHSEManufacturers(context) ));
        
        Preferences.get("ixraren.chs.inventory.StockReoport.cmbManufacturer", cmbManufacturer.getCMB());
    }

    public static void activate(Component dlg)
    {
        StockReoport prt = null;

        // The second check has no else, so when both an owning dialog and an owning frame are
        // found, the frame-owned instance replaces the dialog-owned one.
        if (GUI.locateJDialog(dlg) != null)
            prt = new StockReoport(GUI.locateJDialog(dlg));
        if (GUI.locateJFrame(dlg) != null)
            prt = new StockReoport(GUI.locateJFrame(dlg));


        // prt stays null when neither kind of owner is found, and then nothing is shown.
        if (prt != null)
        {
            try
            {
                UserContext context = UserLogin.getContext(dlg, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);

                // Packing before setValues sizes the window before the manufacturer list is
                // filled. Any failure here, including an access failure from getContext, lands in
                // the catch and the dialog is never shown.
                prt.pack();
                GUI.centerWindowOnWindow(prt, dlg);
                prt.setValues(context);
                prt.setVisible(true);
            } catch (Exception ex)
            {
                Message.msg(dlg, "Error printing report", ex);
            }
        }
    }

    public StockReoport(JDialog dlg)
    {
        super(dlg);
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public StockReoport(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        jLabel1.setText("Available inventory for ...");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }
        });
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        jPanel10.setLayout(flowLayout3);
        jPanel1.setLayout(gridLayout1);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        cmbPrinter.setLayout(flowLayout2);
        // Four rows hold the printer selector, the manufacturer combo, the checkbox panel and the
        // location checkbox, in the order they are added below.
        gridLayout1.setRows(4);
        cmbManufacturer.setCaption("  Manufacturer:  ");
        setModal(true);
        setTitle("\"Stock\" - Inventory Report");
        // Consigned and resell stock are both included unless the user clears them.
        cmbConsigned.setSelected(true);
        cmbConsigned.setText("Consigned");
        cmbResell.setSelected(true);
        cmbResell.setText("Resell");
        cbShowLocation.setText("Show report by location.");
        getContentPane().add(jLabel1, BorderLayout.NORTH);
        getContentPane().add(jPanel10, BorderLayout.SOUTH);
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(cmbPrinter, null);
        jPanel1.add(cmbManufacturer, null);
        jPanel1.add(jPanel2, null);
        jPanel2.add(cmbConsigned, null);
        jPanel2.add(cmbResell, null);
        jPanel1.add(jPanel3, null);
        jPanel3.add(cbShowLocation, null);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        // A null printer ends the handler with the dialog still open.
        String strPrinter = cmbPrinter.getPrinter(this);

        if (strPrinter != null) {
            try
            {
                String strManufacturer = null;
                // Any selection that is not a manufacturer record, including no selection, leaves
                // strManufacturer null, and that null is what setPart receives as the filter.
                if (cmbManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS)
                {
                    CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) cmbManufacturer.
                        getSelectedItem();

                    strManufacturer = mfg.getManufacturerID();
                }
                // This context is requested in report mode, separate from the read-mode context
                // used to open the dialog.
                InventoryReport ir = new InventoryReport(UserLogin.getContext(this,
                    ISecurityConstants.nAppInventory, ISecurityConstants.nModeReport), this, strPrinter);
                
                ir.setByLocation(cbShowLocation.isSelected());
                ir.setConsigned(cmbConsigned.isSelected());
                ir.setResell(cmbResell.isSelected());
                ir.setPart(strManufacturer, null);
                ir.print();
                dispose();

                // Runs only after print succeeded; an exception skips it, keeps the old preference
                // and shows the error while the dialog stays open.
                Preferences.set("ixraren.chs.inventory.StockReoport.cmbManufacturer",
                                cmbManufacturer.getCMB());
            } catch (Exception ex)
            {
                Message.msg(this, "Error printing report", ex);
            }
        }
    }

}
