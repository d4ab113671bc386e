/*
 * Modal dialog for printing a customer phone book. It collects the customers, print options, sort
 * order, printer and batch name, then builds and prints a CustomerPhoneBook. As a ReportModule it
 * also works with a ReportControl: cmdReport_actionPerformed writes the current settings under
 * fixed keys, and setReport reads the same keys back, so the two must stay in step. When no
 * customers are listed, the search defined on the Select tab supplies them at print time.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.FindCustomer;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.reports.standard.CustomerPhoneBook;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PrintDistributorPhoneBook extends JDialog implements ReportModule
                           {
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  ButtonGroup bg = new ButtonGroup();
  MultiSelectorDistributor cmbDistributors = new MultiSelectorDistributor();
  ButtonGroup bgAddressCompany = new ButtonGroup();
  ButtonGroup bgAddressContact = new ButtonGroup();
  ReportControl cmdReport = new ReportControl();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlGeneral = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  /**
   * Search panel for the Select tab. Its criteria are saved as a hex string with the report and
   * run only when the customer list is empty.
   */
  FindPanel pnlSelect = FindCustomer.getInstance().newFindPanel();

  LabeledField tfTitle = new LabeledField();
  PrinterSelector cmbPrinter = new PrinterSelector();
  GridLayout gridLayout6 = new GridLayout();
  JPanel jPanel9 = new JPanel();
  JCheckBox cbShowContacts = new JCheckBox();
  JCheckBox cbShowAltRoles = new JCheckBox();
  LabeledComboBox cmbSort = new LabeledComboBox();


  /**
   * Opens the dialog over the nearest enclosing JDialog, or else the nearest JFrame, around comp.
   * It preloads the customer list with recs and blocks until the modal dialog closes.
   */
  public static void activate( Component comp, DBObject[] recs ){

    PrintDistributorPhoneBook prt = null;

    if( GUI.locateJDialog( comp ) != null ){
      prt = new PrintDistributorPhoneBook( GUI.locateJDialog( comp ) );
    }
    else if( GUI.locateJFrame( comp ) != null ){
      prt = new PrintDistributorPhoneBook( GUI.locateJFrame( comp ) );
    }

    prt.cmbDistributors.addItems( recs );
    // The sort choices come from CustomerPhoneBook.astr, and printReport passes the selected index
    // to setSort. The combo order must therefore match the indexes the report expects.
    prt.cmbSort.setModel( new JComboBoxArrayModel( CustomerPhoneBook.astr ) );

    prt.pack();
    GUI.centerWindowOnWindow( prt, comp );
    prt.setVisible( true );
  }


  /**
   * Each constructor differs only in the owner window. A failure in jbInit is printed, and the
   * dialog is still created, possibly incomplete.
   */
  public PrintDistributorPhoneBook( JFrame frm ) {
    super( frm );

    try {
      jbInit();
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }


  public PrintDistributorPhoneBook( JDialog frm ) {
    super( frm );

    try {
      jbInit();
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }


  public PrintDistributorPhoneBook() {
    super( Frame.getAFrame() );

    try {
      jbInit();
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }



  private void jbInit() throws Exception {

    jLabel1.setText("Label details");
    this.setModal(true);
    this.setTitle("Print Customer Phone Book");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           cmdOk_actionPerformed(e);
         }
       }
                           );

    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           cmdCancel_actionPerformed(e);
         }
       }
                               );

    jPanel1.setLayout( flowLayout1 );
    flowLayout1.setAlignment( FlowLayout.LEFT );

    jPanel3.setLayout( gridLayout1 );
    // Five rows hold the five components added to jPanel3 below: the printer and title panel, the
    // customer list, the two checkboxes and the sort combo.
    gridLayout1.setRows( 5 );

    cmbDistributors.setCaption("Customers:  ");
    pnlGeneral.setLayout( borderLayout1 );
    cmdReport.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           cmdReport_actionPerformed(e);
         }
       }
                                );
    tfTitle.setCaption("Batch Name:  ");
    tfTitle.setValue("Customer Phone Book");
    // Two rows: the printer selector above the batch name field.
    gridLayout6.setRows(2);
    jPanel9.setLayout(gridLayout6);
    cbShowContacts.setText("Show Contacts");
    cbShowAltRoles.setText("Show Alternate Roles");
    cmbSort.setCaption("Sort:  ");
    this.getContentPane().add(jPanel1,  BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    pnlGeneral.add( jPanel2, BorderLayout.CENTER );
    jPanel2.add( jPanel3, null );
    jPanel3.add(jPanel9, null);
    jPanel3.add( cmbDistributors, null );
    jPanel3.add(cbShowContacts, null);
    jPanel3.add(cbShowAltRoles, null);
    jPanel3.add(cmbSort, null);
    this.getContentPane().add( jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add( pnlGeneral, "General" );
    pnlGeneral.add(jLabel1, BorderLayout.NORTH);
    jTabbedPane1.add( pnlSelect, "Select" );
    jPanel9.add(cmbPrinter, null);
    jPanel9.add(tfTitle, null);
  }


  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }


  /**
   * Joins up to three address lines with single spaces and skips null lines. For example, ("1 Main
   * St", null, "Town") gives "1 Main St Town", while ("A", "B", null) gives "A B " with a trailing
   * space.
   */
  String joinAddress( String strLine0, String strLine1, String strLine2 ){

    String str = "";

    if( strLine0 != null ){
      str += strLine0 + " ";
    }

    if( strLine1 != null ){
      str += strLine1 + " ";
    }

    if( strLine2 != null ){
      str += strLine2;
    }

    return( str );
  }


  void cmdOk_actionPerformed(ActionEvent e) {
    // The report prints and the dialog closes only when a printer name comes back. On null, the
    // dialog stays open.
    String strPrinter = cmbPrinter.getPrinter(this);

    if (strPrinter != null) {
      printReport(this, strPrinter);
      dispose();
    }
  }


  void cmdReport_actionPerformed( ActionEvent e) {

    // Copies the dialog's current settings into the report control. The key names here must match
    // those read in setReport.
    cmdReport.setTitle( tfTitle.getValue() );
    cmdReport.setReportModule( this );

    cmdReport.set( "cmbDistributors", cmbDistributors.getPreferences() );
    cmdReport.set( "cbShowContacts", cbShowContacts );
    cmdReport.set( "cbShowAltRoles", cbShowAltRoles );
    cmdReport.set( "cmbSort", cmbSort.getCMB() );
    cmdReport.set( "pnlSelect", pnlSelect.getXML_HEX() );
  } 


  /**
   * Loads a saved report's settings into the controls. The report is handed to cmdReport first so
   * that the get calls read its stored values.
   */
  public void setReport( CHSC_REPORT report ){

    tfTitle.setValue( report.getShortName() );
    cmdReport.setReport( report );

    cmbDistributors.setPreferences( cmdReport.get( "cmbDistributors" ) );
    cmdReport.get( "cbShowContacts", cbShowContacts );
    cmdReport.get( "cbShowAltRoles", cbShowAltRoles );
    cmdReport.get( "cmbSort", cmbSort.getCMB() );
    pnlSelect.setXML_HEX( cmdReport.get( "pnlSelect" ) );
  }


  public void printReport( Component cmp, String strPrinter ){

    try{

      // The context is needed only for the Select tab search below.
      UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny );

      CHSC_DISTRIBUTORS[] dists = cmbDistributors.getDistributors();

      // No customers picked: use the search on the Select tab instead
      if( dists == null || dists.length == 0 ){ dists = (CHSC_DISTRIBUTORS[]) pnlSelect.doFind( context ); }

      if( strPrinter != null ){
        // Nothing is printed when neither the list nor the search yields any customers.
        if( dists.length > 0 ){

          // The batch name in tfTitle becomes the phone book's title.
          CustomerPhoneBook cpb = new CustomerPhoneBook( tfTitle.getValue(), dists );
          cpb.setShowContacts( cbShowContacts.isSelected() );
          cpb.setShowAltRoles( cbShowAltRoles.isSelected() );
          cpb.setSort( cmbSort.getSelectedIndex() );
          cpb.setPrinter( strPrinter );
          cpb.print();
        }
      }
    }
    catch( Exception ex ){

      // Any failure, including the login or the search, is reported in a message box instead of
      // being thrown to the caller.
      Message.msg( this, "Error", ex );
    }
  }


  /**
   * Shows this dialog so a saved report's settings can be edited. Because the dialog is modal, the
   * call returns only after it closes.
   */
  public void editReport( Component cmp ){

    this.pack();
    GUI.centerWindowOnWindow( this, cmp );
    this.setVisible( true );
  }

}
