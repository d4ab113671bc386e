/*
 * Shows a modal dialog for printing a manufacturer phone book and for saving or restoring those
 * settings as a stored report. The user picks a printer, a batch name, an optional list of
 * manufacturers, whether to show contacts, and a find query on the Select tab. On Ok, printReport
 * prints the explicitly listed manufacturers, or runs the find query when that list is empty. The
 * same settings pass through cmdReport under fixed keys, so setReport can refill the controls that
 * cmdReport_actionPerformed saved.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.FindManufacturer;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.reports.standard.ManufacturerPhoneBook;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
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

public class PrintManufacturerPhoneBook extends JDialog implements ReportModule
{
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  ButtonGroup bg = new ButtonGroup();
  MultiSelectorManufacturer cmbManufacturers = new MultiSelectorManufacturer();
  ButtonGroup bgAddressCompany = new ButtonGroup();
  ButtonGroup bgAddressContact = new ButtonGroup();
  ReportControl cmdReport = new ReportControl();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlGeneral = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  FindPanel pnlSelect = FindManufacturer.getInstance().newFindPanel();
  LabeledField tfTitle = new LabeledField();
  PrinterSelector cmbPrinter = new PrinterSelector();
  GridLayout gridLayout6 = new GridLayout();
  JPanel jPanel9 = new JPanel();
  JCheckBox cbShowContacts = new JCheckBox();

  public static void activate( Component comp, DBObject[] objs )
  {
    PrintManufacturerPhoneBook prt = null;
    // The owner is the nearest enclosing dialog if there is one, else the enclosing frame, so the
    // modal dialog stacks above the window that launched it.
    if ( GUI.locateJDialog( comp ) != null )
        prt = new PrintManufacturerPhoneBook( GUI.locateJDialog( comp ) );
    else if ( GUI.locateJFrame( comp ) != null )
        prt = new PrintManufacturerPhoneBook( GUI.locateJFrame( comp ) );
    // Preloaded manufacturers become the explicit selection, which printReport uses instead of
    // running the find query.
    prt.cmbManufacturers.addItems( objs );
    prt.pack();
    GUI.centerWindowOnWindow( prt, comp );
    prt.setVisible( true );
  }
  /**
   * Construction errors from jbInit are only printed, so the dialog is still created, possibly
   * incomplete.
   */
  public PrintManufacturerPhoneBook( JFrame frm )
  {
    super( frm );
    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  public PrintManufacturerPhoneBook( JDialog frm )
  {
    super( frm );
    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  /**
   * Takes its owner from Frame.getAFrame(), for callers that have no component to attach to.
   */
  public PrintManufacturerPhoneBook()
  {
    super( Frame.getAFrame() );
    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  /**
   * Builds a General tab and a Select tab; the Select tab holds the find panel. On General, a
   * three-row grid holds the printer and batch name row, the manufacturer selector and the
   * contacts checkbox.
   */
  private void jbInit() throws Exception
  {
    jLabel1.setText( "Label details" );
    setModal( true );
    setTitle( "Print Manufacturer Phone Book" );
    cmdOk.setText( "Ok" );
    cmdOk.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cmdOk_actionPerformed( e );
      }
    } );
    cmdCancel.setText( "Cancel" );
    cmdCancel.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cmdCancel_actionPerformed( e );
      }
    } );
    jPanel1.setLayout( flowLayout1 );
    flowLayout1.setAlignment( FlowLayout.LEFT );
    jPanel3.setLayout( gridLayout1 );
    gridLayout1.setRows( 3 );
    cmbManufacturers.setCaption( "  Manufacturers:  " );
    pnlGeneral.setLayout( borderLayout1 );
    cmdReport.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cmdReport_actionPerformed( e );
      }
    } );
    tfTitle.setCaption( "Batch Name:  " );
    tfTitle.setValue( "Manufacturer Phone Book" );
    gridLayout6.setRows( 2 );
    jPanel9.setLayout( gridLayout6 );
    cbShowContacts.setText( "Show Contacts" );
    getContentPane().add( jPanel1, BorderLayout.SOUTH );
    jPanel1.add( cmdOk, null );
    jPanel1.add( cmdCancel, null );
    jPanel1.add( cmdReport, null );
    pnlGeneral.add( jPanel2, BorderLayout.CENTER );
    jPanel2.add( jPanel3, null );
    jPanel3.add( jPanel9, null );
    jPanel3.add( cmbManufacturers, null );
    jPanel3.add( cbShowContacts, null );
    getContentPane().add( jTabbedPane1, BorderLayout.CENTER );
    jTabbedPane1.add( pnlGeneral, "General" );
    pnlGeneral.add( jLabel1, BorderLayout.NORTH );
    jTabbedPane1.add( pnlSelect, "Select" );
    jPanel9.add( cmbPrinter, null );
    jPanel9.add( tfTitle, null );
  }
  void cmdCancel_actionPerformed( ActionEvent e )
  {
    dispose();
  }
  /**
   * Joins the non-null parts with spaces: ("1 Main", null, "Suite 2") gives "1 Main Suite 2",
   * ("a", "b", null) keeps a trailing space as "a b ", and all nulls give "".
   */
  String joinAddress( String str1, String str2, String str3 )
  {
    String str = "";
    if ( str1 != null ) str += ( str1 + " " );
    if ( str2 != null ) str += ( str2 + " " );
    if ( str3 != null ) str += str3;
    return ( str );
  }
  void cmdOk_actionPerformed( ActionEvent e )
  {
    // A null printer leaves the dialog open without printing.
    String strPrinter = cmbPrinter.getPrinter( this );
    if ( strPrinter != null )
    {
      this.printReport( this, strPrinter );
      dispose();
    }
  }
  /**
   * Stores the current settings under the keys "cmbManufacturers", "cbShowContacts" and
   * "pnlSelect", which setReport reads back, so the key names must match in both methods.
   */
  void cmdReport_actionPerformed( ActionEvent e )
  {
    cmdReport.setTitle( tfTitle.getValue() );
    cmdReport.setReportModule( this );
    cmdReport.set( "cmbManufacturers", cmbManufacturers.getPreferences() );
    cmdReport.set( "cbShowContacts", cbShowContacts );
    cmdReport.set( "pnlSelect", pnlSelect.getXML_HEX() );
  }
  public void setReport( CHSC_REPORT report )
  {
    tfTitle.setValue( report.getShortName() );
    // The report must be loaded into cmdReport before the get calls below, because they read
    // values from it.
    cmdReport.setReport( report );
    cmbManufacturers.setPreferences( cmdReport.get( "cmbManufacturers" ) );
    cmdReport.get( "cbShowContacts", cbShowContacts );
    pnlSelect.setXML_HEX( cmdReport.get( "pnlSelect" ) );
  }
  public void printReport( Component cmp, String strPrinter )
  {
    try
    {
      UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny );
      // An explicit manufacturer list takes precedence; the find query runs only when that list is
      // null or empty.
      CHSC_MANUFACTURERS[] mfgs = cmbManufacturers.getManufacturers();
      if ( ( mfgs == null ) || ( mfgs.length == 0 ) )
      {
        mfgs = ( CHSC_MANUFACTURERS[] ) pnlSelect.doFind( context );
      }
      // Nothing prints when the find also returns no manufacturers.
      if ( ( strPrinter != null ) && ( mfgs.length > 0 ) )
      {
        ManufacturerPhoneBook cpb =
          new ManufacturerPhoneBook( tfTitle.getValue(), mfgs  );
        cpb.setShowContacts( cbShowContacts.isSelected() );
        cpb.setPrinter( strPrinter );
        cpb.print();
      }

    }
    catch ( Exception ex )
    {
      // Any failure while finding or printing is shown to the user, not thrown.
      Message.msg( this, "Error", ex );
    }
  }
  /**
   * Opens this dialog for editing the stored report settings; because it is modal, setVisible
   * blocks until the dialog closes.
   */
  public void editReport( Component cmp )
  {
    pack();
    GUI.centerWindowOnWindow( this, cmp );
    setVisible( true );
  }
}
