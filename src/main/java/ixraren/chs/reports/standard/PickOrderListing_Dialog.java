/*
 * Modal dialog that collects a printer, a creation timeframe and a manufacturer, then runs
 * PickOrderListing with them. print finds the owning window of a component, builds and centres the
 * dialog, and calls setValues to fill the manufacturer list and restore the last saved choices
 * before showing it. Pressing Ok builds and prints the listing. Only after that succeeds does it
 * close the dialog and save the manufacturer and timeframe choices under the same preference keys
 * setValues reads. Cancel just disposes the dialog.
 */
package ixraren.chs.reports.standard;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;
import ingen.oasis.core.session.ISecurityConstants;

public class PickOrderListing_Dialog extends JDialog
{
	/**
	 * Set by setValues and used only to load the manufacturer list.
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
    FromToTimeframe cmbTimeframe = new FromToTimeframe();
    LabeledComboBox cmbManufacturer= new LabeledComboBox();


	/**Set values for this object*/
	public void setValues( UserContext context ) throws Exception
	{
        this.context = context;
		
		// Only manufacturers returned by getLocalWHSEManufacturers are offered; the items are
		// CHSC_MANUFACTURERS objects, which cmdOk_actionPerformed casts back.
		cmbManufacturer.setModel( new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getLocalWHSEManufacturers(context)) );


		// Restores the previous selections; these keys must stay identical to the ones written in
		// cmdOk_actionPerformed, or the saved choices will not be found.
		Preferences.get("ixraren.chs.inventory.PickOrderListing_Dialog.cmbManufacturer", cmbManufacturer.getCMB());
		Preferences.get("ixraren.chs.inventory.PickOrderListing_Dialog.cmbTimeframe", cmbTimeframe);
	}

    /**Creates a new instance and diplays it on specified parent*/
    public static void print(Component dlg)
    {
        PickOrderListing_Dialog prt = null;
        
        // When the component has both an owning dialog and an owning frame, the frame-owned
        // instance replaces the dialog-owned one; when neither is found, nothing is shown.
        if (GUI.locateJDialog(dlg) != null)  prt = new PickOrderListing_Dialog(GUI.locateJDialog(dlg));
        if (GUI.locateJFrame(dlg)  != null)  prt = new PickOrderListing_Dialog(GUI.locateJFrame(dlg));
        if (prt != null)
        {
            try
            {
                // The read-only inventory context is obtained before the dialog is shown, so a
                // failure here is reported through Message.msg and the dialog never appears.
                UserContext context = UserLogin.getContext(dlg, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
                
                //Display print dialog and if OK is selected, print the document
                prt.pack();
                GUI.centerWindowOnWindow(prt, dlg);
				
				// Values are filled after pack, so the window size is computed before the
				// manufacturer list and the saved choices are loaded.
				prt.setValues( context );
				
                // Because the dialog is modal, this call blocks until the dialog is closed.
                prt.setVisible(true);
                
            }
            catch(Exception ex)
            {
                Message.msg(dlg, "Error printing report", ex);
            }
        }
    }


    /**Creates a new instance of this object*/
    public PickOrderListing_Dialog(JDialog dlg)
    {
        super(dlg);
        try
        {
            // A layout failure is only printed; the dialog is still constructed.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**Creates a new instance of this form*/
    public PickOrderListing_Dialog(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception
    {
        jLabel1.setText("Manufacturer Activity Report Options");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cmdCancel_actionPerformed(e);
                }
            });
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdOk.addActionListener(new java.awt.event.ActionListener()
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
        cmbTimeframe.setCaption("Timeframe:  ");
        gridLayout1.setRows(4);
        cmbManufacturer.setCaption("  Manufacturer:  ");

        // Modal, so that setVisible in print waits for the user to finish.
        this.setModal(true);
        getContentPane().add(jLabel1,  BorderLayout.NORTH);
        getContentPane().add(jPanel10,  BorderLayout.SOUTH);
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(cmbPrinter, null);
        jPanel1.add(cmbTimeframe, null);
        jPanel1.add(cmbManufacturer, null);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        String strPrinter = cmbPrinter.getPrinter(this);

        // Nothing happens when no printer name is returned or no manufacturer is selected, and the
        // dialog stays open for another try.
        if ((strPrinter != null) && (cmbManufacturer.getSelectedIndex() >= 0))
        {
            try
            {
                // The timeframe is passed as its raw from and to strings, and PickOrderListing
                // parses them itself.
                PickOrderListing ir = new PickOrderListing((CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem(), cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo() );

                ir.setPrinter(strPrinter);

                ir.print();

                // Disposing only after a successful print, with preferences saved after that,
                // means a failed print leaves the dialog open and the earlier preferences
                // untouched.
                dispose();
				
				//Save preferences
				Preferences.set("ixraren.chs.inventory.PickOrderListing_Dialog.cmbManufacturer", cmbManufacturer.getCMB());
				Preferences.set("ixraren.chs.inventory.PickOrderListing_Dialog.cmbTimeframe", cmbTimeframe);
            }
            catch(Exception ex)
            {
                // Any failure while building or printing is shown with this dialog as parent, and
                // the dialog remains open.
                Message.msg(this, "Error printing report", ex);
            }
        }
    }
    
}
