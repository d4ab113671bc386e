/*
 * Shows a modal dialog that lets the user pick a printer and then either hands the choice back or
 * prints a table through a document template. Each static activate variant builds the dialog over
 * the enclosing dialog or frame, stores the title and data source in fields, and shows it; because
 * the dialog is modal, showing it blocks until the dialog closes. The Ok handler reads the printer
 * from the selector, and print() turns the stored table into a DynamicTable, fills a template
 * chosen by column count and sends it to PrinterJob.
 */
package ixraren.chs.swing;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.jtable.ROTableModel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.SortedModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

public class QuickPrint extends JDialog
{
	/**
	 * Used only to format the database time for the "today" field.
	 */
	Styles styles = Styles.getInstance();

	/**
	 * Print source: when set, it is used directly and the table field is ignored.
	 */
	DynamicTable dt = null;
	TableModel table = null;
	String strTitle = null;
	/**
	 * Chosen printer; stays null if the dialog is cancelled or closed.
	 */
	String strPrinter = null;
	
	/**
	 * Unlike the other variants, this does not call setTitle, so the printed heading taken from
	 * getTitle() stays "Print Order Report ...".
	 */
	public static void activateXX( Component comp, String strTitle, TableModel table )
	{
		QuickPrint prt = null;
		
		if( GUI.locateJDialog(comp) != null )
			prt = new QuickPrint( GUI.locateJDialog(comp) );
		else if( GUI.locateJFrame(comp) != null )
			prt = new QuickPrint( GUI.locateJFrame(comp) );
		
		prt.strTitle = strTitle;
		prt.table = table;

		prt.setVisible(true);
	}

	/**
	 * Selects a printer without printing, since neither table nor dt is set, so Ok only records
	 * the printer.
	 */
	public static String activate( Component comp, String strTitle )
	{
		QuickPrint prt = null;
		
		if( GUI.locateJDialog(comp) != null )
			prt = new QuickPrint( GUI.locateJDialog(comp) );
		else if( GUI.locateJFrame(comp) != null )
			prt = new QuickPrint( GUI.locateJFrame(comp) );
		
		prt.strTitle = strTitle;
		prt.setTitle(strTitle);

		// Blocks here because the dialog is modal, so strPrinter has its final value when read on
		// the next line.
		prt.setVisible(true);
		return prt.strPrinter;
	}

	public static void activate( Component comp, String strTitle, TableModel table )
	{
		QuickPrint prt = null;
		
		if( GUI.locateJDialog(comp) != null )
			prt = new QuickPrint( GUI.locateJDialog(comp) );
		else if( GUI.locateJFrame(comp) != null )
			prt = new QuickPrint( GUI.locateJFrame(comp) );
		
		prt.strTitle = strTitle;
		prt.setTitle(strTitle);
		prt.table = table;

		prt.setVisible(true);
	}

	public static void activate( Component comp, String strTitle, DynamicTable dt )
	{
		QuickPrint prt = null;
		if( GUI.locateJDialog(comp) != null )
			prt = new QuickPrint( GUI.locateJDialog(comp) );
		else if( GUI.locateJFrame(comp) != null )
			prt = new QuickPrint( GUI.locateJFrame(comp) );
		
		prt.strTitle = strTitle;
		prt.setTitle(strTitle);
		prt.dt = dt;
		prt.setVisible(true);
	}
	

  /**
   * Any exception during layout is printed and swallowed, leaving a dialog that may be only partly
   * built.
   */
  public QuickPrint(JFrame frm) {
    super(frm);
    try {
      jbInit();
      pack();
      GUI.centerWindowOnWindow(this, frm);
      // Pressing Enter triggers Ok.
      getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public QuickPrint(JDialog frm) {
    super(frm);
    try {
      jbInit();
      pack();
      GUI.centerWindowOnWindow(this, frm);
      getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  JPanel jPanel3 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  private void jbInit() throws Exception {
    flowLayout2.setAlignment(FlowLayout.LEFT);
    cmbPrinter.setLayout(flowLayout2);
    jPanel3.setLayout(flowLayout1);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // Modality is what lets the activate methods read results after setVisible returns.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Print Order Report ...");
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(cmbPrinter, null);
    this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
    jPanel3.add(cmdOk, null);
    jPanel3.add(cmdCancel, null);
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
  	dispose();
  }

  /**
   * With nothing to print, the printer is stored and the dialog closes even if getPrinter returned
   * null.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
  	if( this.table == null && this.dt == null )
  	{
			strPrinter = cmbPrinter.getPrinter(this);
      dispose();
  	}
  	else
  	{
			try {
				strPrinter = cmbPrinter.getPrinter(this);
	      // A null printer leaves the dialog open so the user can choose again.
	      if( strPrinter != null )	
	      {
	        GUI.setWaitCursors(this);
	        print();
	        dispose();
	      }
			} catch (Exception ex) {
				// On failure the dialog stays open, and the default cursors are restored below on
				// every path.
				Message.msg(this,"Failed to start printer",ex);
			}
      GUI.setDefaultCursors(this);
  	}
  }
  protected void setPrinter( String strPrinter ) throws Exception
  { this.strPrinter = strPrinter; }
  /**
   * Builds the document on the caller's thread, so the dialog blocks until the job is handed off.
   */
  void print() throws Exception
  {
  	Document doc;
  	UserContext context = UserLogin.getContext(this,ISecurityConstants.nAppAny,ISecurityConstants.nModeRead);
  	if( dt == null )
  	{
  		// make the underlying model load synchronously so all rows are present when printing
  		if( table instanceof ProjectionModel )
  		{
  			ProjectionModel pm = (ProjectionModel)table;
  			// Only the exact nesting projection over sorted over ROTableModel is switched to
  			// synchronous loading; other model stacks print as they are.
  			if( pm.getModel() instanceof SortedModel )
  			{
  				SortedModel sm = (SortedModel)pm.getModel();
  				if( sm.getModel() instanceof ROTableModel )
  				{
  					ROTableModel rotm = (ROTableModel)sm.getModel();
  					rotm.setUseThreads(false);
  				}
  			}
  		}

  		dt = new DynamicTable(table);
    }
  	// Wide tables go landscape: 6 columns selects QuickPrintLandscape.xml, 5 stays on
  	// QuickPrint.xml.
  	if( this.dt.getColumnCount() > 5 )
  		doc = ingen.oasis.documents.Document.getDocumentOld(context,"QuickPrintLandscape.xml");
  	else
  		doc = ingen.oasis.documents.Document.getDocumentOld(context,"QuickPrint.xml");

    // The report heading is the dialog title, which activate sets to the caller's title.
    doc.setData("QuickPrint",this.getTitle());
    doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
    doc.setData("user",context.getUser());
    doc.setData("Territory",context.getAssignedTerritory());
    doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
    doc.setData("TABLE",dt);
    // Sends the filled document to the printer chosen in the dialog.
    PrinterJob.print(context,this,this.strPrinter,doc,false);
  }
}
