/*
 * A modal Swing dialog that prints mailing labels for a set of customers, either from a list
 * passed in or from a search built on the "Select" tab. Control runs from the Ok button into
 * printReport, which opens a LabelPrintRenderer, adds one label per customer or per contact
 * depending on the radio buttons, and closes the renderer. The dialog also acts as a ReportModule:
 * cmdReport_actionPerformed writes the current settings into the ReportControl, setReport reads
 * them back, and editReport shows the dialog again. The Skip button sets nSkip, which the next
 * print passes to the renderer before the first label.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.FindCustomer;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.documents.labels.LabelPrintRenderer;
import ixraren.chs.documents.labels.LabeledLabelTemplateSelector;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.StartingLabelSelector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * Label dialog that ReportModule callers can drive through setReport, printReport and editReport
 * as well as through its own buttons.
 */
public class PrintDistributorLabels extends JDialog implements ReportModule{
	/**
	 * Number of label positions passed to lpr.skip before the first label is placed; starts at 0
	 * and is changed only by the Skip button.
	 */
	int nSkip = 0;
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  ButtonGroup bg = new ButtonGroup();
  MultiSelectorDistributor cmbDistributors = new MultiSelectorDistributor();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  LabeledLabelTemplateSelector cmbTemplate = new LabeledLabelTemplateSelector();
  JPanel jPanel6 = new JPanel();
  FlowLayout flowLayout4 = new FlowLayout();
  JPanel jPanel5 = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  JPanel jPanel7 = new JPanel();
  JPanel jPanel8 = new JPanel();
  JRadioButton rbCompany = new JRadioButton();
  JRadioButton rbContacts = new JRadioButton();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel pnlCompanyAddress = new JPanel();
  JPanel pnlContactAddress = new JPanel();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  JRadioButton rbWork = new JRadioButton();
  JRadioButton rbHome = new JRadioButton();
  JRadioButton rbBill = new JRadioButton();
  JRadioButton rbShip = new JRadioButton();
  ButtonGroup bgAddressCompany = new ButtonGroup();
  ButtonGroup bgAddressContact = new ButtonGroup();
  JRadioButton rbSold = new JRadioButton();
  JLabel jLabel2 = new JLabel();
  ReportControl cmdReport = new ReportControl();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlGeneral = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  /**
   * Customer search panel; printReport runs its query only when the manual list in cmbDistributors
   * is empty.
   */
  FindPanel pnlSelect = FindCustomer.getInstance().newFindPanel();
	LabeledField tfTitle = new LabeledField();
  PrinterSelector cmbPrinter = new PrinterSelector();
  GridLayout gridLayout6 = new GridLayout();
  JPanel jPanel9 = new JPanel();
  JPanel pnlOptions = new JPanel();
  GridLayout gridLayout7 = new GridLayout();
  JCheckBox cbAllCustomers = new JCheckBox();
  JButton cmbSkip = new JButton();
  
  /**
   * The owner is the enclosing JDialog if there is one, otherwise the enclosing JFrame, so comp
   * must sit inside one of them.
   */
  public static void activate(Component comp, DBObject[] objs){
    PrintDistributorLabels prt = null;
    if (GUI.locateJDialog(comp) != null){
      prt = new PrintDistributorLabels(GUI.locateJDialog(comp));
    } else if (GUI.locateJFrame(comp) != null){
      prt = new PrintDistributorLabels(GUI.locateJFrame(comp));
    }  

		// The passed objects become the manual selection, which printReport prefers over the
		// Select tab query.
		prt.cmbDistributors.addItems(objs);
    prt.pack();
    GUI.centerWindowOnWindow(prt,comp);
    // The dialog is made modal in jbInit, so this call blocks until the dialog is disposed.
    prt.setVisible(true);
  }
  
  /**
   * Any exception from jbInit is printed and the dialog keeps whatever parts were built before the
   * failure.
   */
  public PrintDistributorLabels(JFrame frm) {
    super(frm);   
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public PrintDistributorLabels(JDialog frm) {
    super(frm);   
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * The no-argument form takes Frame.getAFrame() as its owner.
   */
  public PrintDistributorLabels() {
    super(Frame.getAFrame());   
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the layout and sets the defaults: company addresses, the Sold address, the Work address
   * for contacts, and the option to include companies without contacts.
   */
  private void jbInit() throws Exception {
    jLabel1.setText("Label details");
    this.setModal(true);
    this.setTitle("Print Customer Labels");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel3.setLayout(gridLayout1);
    // jPanel3 receives five rows: printer and title, the customer list, template and Skip, the
    // address choices, and the options panel.
    gridLayout1.setRows(5);
    cmbDistributors.setCaption("Customers:  ");
    jPanel4.setLayout(gridLayout2);
    gridLayout2.setRows(2);
    jPanel6.setLayout(flowLayout4);
    flowLayout4.setVgap(0);
    flowLayout4.setHgap(0);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    jPanel5.setLayout(gridLayout3);
    gridLayout3.setRows(2);
    rbCompany.setOpaque(true);
    rbCompany.setPreferredSize(new Dimension(140, 23));
    rbCompany.setSelected(true);
    rbCompany.setText("Address Company");
    rbCompany.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        rbCompany_actionPerformed(e);
      }
    });
    rbContacts.setPreferredSize(new Dimension(140, 23));
    rbContacts.setText("Address Contacts");
    rbContacts.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        rbContacts_actionPerformed(e);
      }
    });
    jPanel7.setLayout(flowLayout2);
    jPanel8.setLayout(flowLayout3);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    pnlCompanyAddress.setLayout(gridLayout4);
    pnlContactAddress.setLayout(gridLayout5);
    rbWork.setPreferredSize(new Dimension(60, 23));
    rbWork.setSelected(true);
    rbWork.setText("Work");
    rbHome.setPreferredSize(new Dimension(60, 23));
    rbHome.setText("Home");
    rbBill.setPreferredSize(new Dimension(60, 23));
    rbBill.setSelected(false);
    rbBill.setText("Bill");
    rbShip.setPreferredSize(new Dimension(60, 23));
    rbShip.setText("Ship");
    pnlCompanyAddress.setBorder(BorderFactory.createLineBorder(Color.black));
    pnlContactAddress.setBorder(BorderFactory.createLineBorder(Color.black));
    rbSold.setText("Sold");
    rbSold.setSelected(true);
    rbSold.setPreferredSize(new Dimension(60, 23));
    // This blank label takes a third slot next to Work and Home, so the contact grid has as many
    // cells as the Sold/Bill/Ship grid.
    jLabel2.setText("");
    pnlGeneral.setLayout(borderLayout1);
    cmdReport.addActionListener(
    		new java.awt.event.ActionListener() {
		      public void actionPerformed(ActionEvent e) {
		        cmdReport_actionPerformed(e);
		      }
		    });
    tfTitle.setCaption("Batch Name:  ");
    gridLayout6.setRows(2);
    jPanel9.setLayout(gridLayout6);
    pnlOptions.setLayout(gridLayout7);
    gridLayout7.setRows(2);
    cbAllCustomers.setHorizontalAlignment(SwingConstants.RIGHT);
    cbAllCustomers.setSelected(true);
    cbAllCustomers.setText("Include companies w/o contacts");
    jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jTabbedPane1_stateChanged(e);
      }
    });
    cmbSkip.setText("Skip ...");
    cmbSkip.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbSkip_actionPerformed(e);
      }
    });
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdReport, null);
    pnlGeneral.add(jPanel2,  BorderLayout.CENTER);
    jPanel2.add(jPanel3, null);
    jPanel3.add(jPanel9, null);
    jPanel3.add(cmbDistributors,     null);
    jPanel3.add(jPanel4, null);
    jPanel4.add(cmbTemplate, null);
    jPanel4.add(jPanel6, null);
    jPanel6.add(cmbSkip, null);
    jPanel3.add(jPanel5, null);
    jPanel5.add(jPanel7, null);
    jPanel7.add(rbCompany, null);
    jPanel5.add(jPanel8, null);
    jPanel8.add(rbContacts, null);
    jPanel7.add(pnlCompanyAddress, null);
    pnlCompanyAddress.add(rbSold, null);
    pnlCompanyAddress.add(rbBill, null);
    pnlCompanyAddress.add(rbShip, null);
    jPanel8.add(pnlContactAddress, null);
    pnlContactAddress.add(rbWork, null);
    pnlContactAddress.add(rbHome, null);
    pnlContactAddress.add(jLabel2, null);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(pnlGeneral,  "General");
    // Each ButtonGroup keeps one choice selected. Both address groups hold a selection at all
    // times, but printReport reads only the group that matches the Company or Contacts mode.
    bg.add(rbCompany);
    bg.add(rbContacts);
    bgAddressCompany.add(rbBill);
    bgAddressCompany.add(rbShip);
    bgAddressCompany.add(rbSold);
    bgAddressContact.add(rbWork);
    bgAddressContact.add(rbHome);
    pnlGeneral.add(jLabel1, BorderLayout.NORTH);
		// The Select panel is tab index 1, which is why jTabbedPane1_stateChanged treats any index
		// above 0 as the search tab.
		jTabbedPane1.add(pnlSelect, "Select");
    jPanel9.add(cmbPrinter, null);
    jPanel9.add(tfTitle, null);
    jPanel3.add(pnlOptions, null);
    pnlOptions.add(cbAllCustomers, null);
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

	/**
	 * Null parts are skipped and the others are joined with spaces. For example ("Springfield",
	 * "IL", null) gives "Springfield IL " with a trailing space, and all nulls give an empty
	 * string.
	 */
	String joinAddress(String city, String state, String zip){
	  String str = "";
	  if (city != null)
	    str += city + " ";
	  if (state != null)
	    str += (state + " ");
	  if (zip != null)
	    str += zip;
	  return str;
	}
	
	/**
	 * When the printer selector returns null nothing is printed and the dialog stays open;
	 * otherwise it prints and then disposes.
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter!=null){
      printReport(this,strPrinter);
      dispose();
    }
	}
	
  /**
   * Both radio handlers recompute both panels, so the enabled states agree whichever button fired.
   */
  void rbCompany_actionPerformed(ActionEvent e) {
    pnlCompanyAddress.setEnabled(rbCompany.isSelected());
    pnlContactAddress.setEnabled(rbContacts.isSelected());
  }

  void rbContacts_actionPerformed(ActionEvent e) {
    pnlCompanyAddress.setEnabled(rbCompany.isSelected());
    pnlContactAddress.setEnabled(rbContacts.isSelected());
  }

  /**
   * Saves the dialog state into the ReportControl. Each key here must match the key that setReport
   * reads, or a saved value will not be restored.
   */
  void cmdReport_actionPerformed(ActionEvent e) {
    cmdReport.setTitle(tfTitle.getValue());
    cmdReport.setReportModule(this);
    cmdReport.set("rbBill",rbBill);
    cmdReport.set("rbCompany",rbCompany);
    cmdReport.set("rbContacts",rbContacts);
    cmdReport.set("rbHome",rbHome);
    cmdReport.set("rbShip",rbShip);
    cmdReport.set("rbSold",rbSold);
    cmdReport.set("rbWork",rbWork);
		cmdReport.set("cbAllCustomers", cbAllCustomers);
    // The customer list, template and search panel are stored through their own serialised forms
    // rather than as components.
    cmdReport.set("cmbDistributors", cmbDistributors.getPreferences());
		cmdReport.set("cmbTemplate", cmbTemplate.getCMB());
		cmdReport.set("pnlSelect", pnlSelect.getXML_HEX());
  }

  /**
   * cmdReport.setReport must run before the get calls, because the gets read their values from the
   * report just loaded.
   */
  public void setReport(CHSC_REPORT report) {
    tfTitle.setValue(report.getShortName());
    cmdReport.setReport(report);  
    cmdReport.get("rbBill",rbBill);
    cmdReport.get("rbCompany",rbCompany);
    cmdReport.get("cbAllCustomers", cbAllCustomers);
    cmdReport.get("rbContacts",rbContacts);
    cmdReport.get("rbHome",rbHome);
    cmdReport.get("rbShip",rbShip);
    cmdReport.get("rbSold",rbSold);
    cmdReport.get("rbWork",rbWork);
    cmbDistributors.setPreferences(cmdReport.get("cmbDistributors"));
		cmdReport.get("cmbTemplate", cmbTemplate.getCMB());
		pnlSelect.setXML_HEX(cmdReport.get("pnlSelect"));
	}

  /**
   * Gets a user context, takes the manual customer list or else runs the Select tab query, then
   * builds labels in one renderer and closes it. Any exception, including a failed cast or lookup,
   * is caught and shown in a message box rather than thrown.
   */
  public void printReport(Component cmp, String strPrinter) {
    try {
    	UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
      CHSC_DISTRIBUTORS[] dists = cmbDistributors.getDistributors();
      if (dists==null || dists.length==0){
      	// The cast assumes the find panel returns customer records of type CHSC_DISTRIBUTORS.
      	dists = (CHSC_DISTRIBUTORS[])pnlSelect.doFind(context);
      }
			// With an empty result no renderer is created, so nothing is printed and close is
			// never called.
			if (strPrinter!=null && dists.length>0){
	      LabelPrintRenderer lpr = new LabelPrintRenderer(context, strPrinter, cmbTemplate.getTemplate());
	      // The skip is applied once per print run, before any label, so only the first sheet is
	      // offset.
	      lpr.skip(nSkip);
	      CHSC_DISTRIBUTORS dist;
	      for (int nIndex=0; nIndex<dists.length; nIndex++){
	        dist = dists[nIndex];
	        if (rbCompany.isSelected()){
            if(rbSold.isSelected()){
  	          lpr.addLabel("To:", 
                            dist.getDistributorName(), 
                            dist.getSoldLine1(), 
                            dist.getSoldLine2(),
                             joinAddress(dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip()), 
                            null, dist);
            } else if (rbBill.isSelected()){
  	          lpr.addLabel("To:", 
                            dist.getDistributorName(), 
                            dist.getBillLine1(), 
                            dist.getBillLine2(),
                             joinAddress(dist.getBillCity(), dist.getBillState(), dist.getBillZip()), 
                            null, dist);
            } else if (rbShip.isSelected()){
  	          lpr.addLabel("To:", 
                            dist.getDistributorName(), 
                            dist.getShipLine1(), 
                            dist.getShipLine2(),
                             joinAddress(dist.getShipCity(), dist.getShipState(), dist.getShipZip()), 
                            null, dist);
            }
          } else if (rbContacts.isSelected()){
				    // Contacts mode looks up the customer's contacts by ID for each customer, one
				    // query per customer.
				    CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getCustomerContacts(context, dist.getDistributorID(), false);
            // A customer with no contacts gets a single Sold-address label, and only when "Include
            // companies w/o contacts" is ticked; otherwise it produces nothing.
            if (cnts==null || cnts.length==0){
              if (cbAllCustomers.isSelected())
      	        lpr.addLabel("To:", 
                              dist.getDistributorName(), 
                              dist.getSoldLine1(), 
                              dist.getSoldLine2(),
                               joinAddress(dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip()), 
                              null, dist);
            } else {
              // One label per contact. The "Attn:" line takes the second line, which pushes the
              // address down one line compared with a company label.
              for (int nContact=0; nContact<cnts.length; nContact++){
                if (rbWork.isSelected()){
          	        lpr.addLabel("To:", 
                                  dist.getDistributorName(),
                                  "Attn: " + cnts[nContact].getFullName(),
                                  cnts[nContact].getWorkLine1(context), 
                                  cnts[nContact].getWorkLine2(context),
                                   joinAddress(cnts[nContact].getWorkCity(context),
                                               cnts[nContact].getWorkState(context),
                                               cnts[nContact].getWorkZip(context)),
                                   cnts[nContact]);
                } else if (rbHome.isSelected()){
          	        lpr.addLabel("To:", 
                                  dist.getDistributorName(),
                                  "Attn: " + cnts[nContact].getFullName(),
                                  cnts[nContact].getHomeLine1(), 
                                    cnts[nContact].getHomeLine2(),
                                  joinAddress(cnts[nContact].getHomeCity(),
                                              cnts[nContact].getHomeState(),
                                              cnts[nContact].getHomeZip()),
                                  cnts[nContact]);
                }
              }
            }
          }
	      }
        // Closing the renderer after the loop finishes the batch. It runs only when at least one
        // customer was found.
        lpr.close(this);
      }
    } catch (Exception ex){
      Message.msg(this,"Error",ex);
    }
  }

  /**
   * Shows this dialog again, centred on cmp, so a saved report's settings can be changed; the call
   * blocks because the dialog is modal.
   */
  public void editReport(Component cmp) {
    this.pack();
    GUI.centerWindowOnWindow(this, cmp);
    this.setVisible(true);
  }

	/**
	 * On moving to the Select tab while a manual list exists, asks whether to discard that list.
	 * Only YES clears it; NO and CANCEL keep it, and printReport then still ignores the search.
	 */
	void jTabbedPane1_stateChanged(ChangeEvent e) {
		if (jTabbedPane1.getSelectedIndex()>0 && cmbDistributors.getDistributors()!=null && cmbDistributors.getDistributors().length>0){
      int nRC = Question.question(this, "Disable manual selection?", "About to create a selection criteria. To do so, the manually selected items must be discarted. Discard now?\n\nYES - discard.\nNO - keep manual selection.", Question.YES | Question.NO | Question.CANCEL);
			if (nRC==Question.YES)
				cmbDistributors.reset();
		}
	}

  /**
   * The template at index 0 passes 10 and 3 to the starting-label selector, and every other
   * template passes 5 and 2.
   */
  void cmbSkip_actionPerformed(ActionEvent e) {
  	if (cmbTemplate.getSelectedIndex()==0)
	  	nSkip = StartingLabelSelector.activate(this,10,3);  		
  	else 
	  	nSkip = StartingLabelSelector.activate(this,5,2);
  	// The returned number is reduced by one to give the count skipped. For example, a return of 4
  	// gives nSkip 3 and "Skip 3 labels", while a return of 1 gives 0 and "Skip no labels".
  	if (nSkip>0)
  		nSkip--;
  	if (nSkip > 0)
  		cmbSkip.setLabel("Skip " + nSkip + " labels");
  	else
	  	cmbSkip.setLabel("Skip no labels");
   
  }
}
