/*
 * Modal dialog that lets the user pick a printer and then prints a report of the sample kits one
 * user currently has checked out late. activate finds the dialog or frame that owns a component,
 * builds this dialog on it, stores the user ID and shows it. Pressing Ok reads the chosen printer
 * and calls print, which fills the "SamplesOut.xml" document template with header data and one
 * table per checkout, then hands it to the printer job. The user ID is shared between activate and
 * print, so it must be set before the dialog is shown.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import ingen.oasis.core.session.ISecurityConstants;

public class SamplesOut extends JDialog
{
	Styles styles = Styles.getInstance();

	/**
	 * Entry point: the enclosing dialog is preferred over the enclosing frame as owner, and any
	 * failure while packing, centring or showing is reported with comp as the parent of the
	 * message.
	 */
	public static void activate(Component comp, String strUserID)
	{
		SamplesOut prt=null;

		if (GUI.locateJDialog(comp)!=null)
			prt = new SamplesOut(GUI.locateJDialog(comp));
		else
			if (GUI.locateJFrame(comp)!=null)
				prt = new SamplesOut(GUI.locateJFrame(comp));

		try
		{
			prt.pack();
			GUI.centerWindowOnWindow(prt, comp);
      // Must come before setVisible: the dialog is modal, so setVisible does not return until the
      // dialog is disposed, and print would otherwise run with a null user ID.
      prt.strUserID = strUserID;
			prt.setVisible(true);
		}
		catch (Exception ex)
		{
			Message.msg(comp, "Error printing kit labels", ex);
		}
	}

  	/**
  	 * ID of the user whose late checkouts are listed; assigned by activate, read by print.
  	 */
  	String strUserID;
	
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
  
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  ButtonGroup bg = new ButtonGroup();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  ButtonGroup bgAddressCompany = new ButtonGroup();
  ButtonGroup bgAddressContact = new ButtonGroup();
  PrinterSelector cmbPrinter = new PrinterSelector();
  JPanel jPanel9 = new JPanel();
  GridLayout gridLayout6 = new GridLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlGeneral = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
	
	public SamplesOut(JFrame frm)
	{
	  super(frm);
	  try
	  {
      jbInit();
	  }
	  catch(Exception e)
	  {
	    e.printStackTrace();
	  }
	}
	public SamplesOut(JDialog frm)
	{
	  super(frm);
	  try
	  {
      jbInit();
	  }
	  catch(Exception e)
	  {
	    e.printStackTrace();
	  }
	}
	//Component initialization
	private void jbInit() throws Exception
	{
		// Modality is what makes activate block in setVisible until Ok or Cancel disposes the
		// dialog.
		setModal(true);
		setTitle("Sample History");
    cmdOk.setText("Ok");
		cmdOk.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {cmdOk_actionPerformed(e);}
			});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(
			new ActionListener()
        {
          public void actionPerformed(ActionEvent e) {cmdCancel_actionPerformed(e);}
        });
    jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel3.setLayout(gridLayout1);
		gridLayout1.setRows(2);
    jPanel4.setLayout(gridLayout2);
    gridLayout2.setRows(2);
    jPanel9.setLayout(gridLayout6);
    gridLayout6.setRows(2);
    pnlGeneral.setLayout(borderLayout1);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk);
	    jPanel1.add(cmdCancel);
		pnlGeneral.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3);
		jPanel3.add(jPanel9);
    jPanel9.add(cmbPrinter);
    jPanel3.add(jPanel4);
		this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(pnlGeneral, "General");
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
  
	/**
	 * Builds the report and sends it to strPrinter; any failure is thrown to
	 * cmdOk_actionPerformed, which reports it.
	 */
	void print(String strPrinter)
	  throws Exception
	{
		UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);

	  Document doc = 		
		ingen.oasis.documents.Document.getDocumentOld(context,
		  "SamplesOut.xml");
	  doc.setData("Title", "Samples Checked Out");
	  // The date comes from the database clock, not the local machine.
	  doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));

	  doc.setData("user", context.getUser());

	  doc.setData("territory", context.getAssignedTerritory());
	  doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
	  doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

	  Vector v = new Vector();
	  {
		  // Only checkouts that getCurrentLateCheckout returns for strUserID are listed.
		  SMPL_ITEM_CHECKOUT[] chks = SMPL_ITEM_CHECKOUT.getCurrentLateCheckout(context.getAnyConnection(), 
          strUserID);
		  if (chks.length>0)
		  {
			  for (int nCheckout=0;nCheckout<chks.length;nCheckout++)
			  {
          SMPL_ITEM item = SMPL_ITEM.getSampleKit(context, chks[nCheckout].getDBID(), chks[nCheckout].getSampleKitID());
          // A checkout whose sample kit cannot be found produces no table and is skipped silently.
          if (item!=null)
          {
  			    // Each checkout gets its own seven-column table with a single row. The table is
  			    // put in v before it is filled; v holds the same object, so the cells set below
  			    // still appear in the report.
  			    DynamicTable dt = new DynamicTable(7);
  			    dt.setHeader(0, "Checkout");
  			    dt.setHeader(1, "DateOut");
  			    dt.setHeader(2, "ConditionOut");
  			    dt.setHeader(3, "ExpectedDateIn");
  			    dt.setHeader(4, "DateIn");
  			    dt.setHeader(5, "ConditionIn");
  			    dt.setHeader(6, "User");
  			    v.add(dt);
  			    dt.addRow();
  			    // The kit and its manufacturer are attached to the table as named data, next to
  			    // its cells.
  			    dt.setData("Item", item);
            dt.setData("Manufacturer", 
                CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, item.getManufacturerID()));
  			    // Column 0 is addressed by its header name and holds the checkout object itself.
  			    // The other cells are set by index as text: dates go through styles.DFormat, and
  			    // conditions are turned to strings by joining them to "".
  			    dt.set("Checkout", chks[nCheckout]);
  			    dt.set(1, styles.DFormat(chks[nCheckout].getDateOut()));
  			    dt.set(2, ""+chks[nCheckout].getConditionOut());
  			    dt.set(3, styles.DFormat(chks[nCheckout].getExpectedDateIn()));
  				  dt.set(4, styles.DFormat(chks[nCheckout].getDateIn()));
  				  dt.set(5, ""+chks[nCheckout].getConditionIn());
				    dt.set(6, CHSC_USERS.getUserFullName(context, chks[nCheckout].getUserID()));
        }
			  }
		  }
	  }
	  // ITEMS holds one table per listed checkout; it is empty when the user has no late
	  // checkouts.
	  doc.setData("ITEMS", v);
	  
	  ixraren.chs.swing.PrinterJob.print(context, this, strPrinter, doc, false);
	}
	/**
	 * A null printer leaves the dialog open and does nothing. The dialog is disposed only after
	 * print returns, so after an error the user can try again.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter!=null)
			try
			{
				print(strPrinter);
				dispose();
			}
			catch (Exception ex)
			{
				Message.msg(this, "Error", ex);
			}
	}

}
