/*
 * Provides a Swing window for viewing and editing one resell company record held in the
 * CHSC_BUYSELL_COMPANY object kept in the trty field. The static createNew, createNewLike and edit
 * methods get a read-mode UserContext, build the editor and call setValues. setValues copies the
 * record into the widgets, and getValues copies the widgets back into the same object. The OK
 * button runs save. save calls getValues, checks that the ID is not blank, writes the record,
 * phone panel and attachments on one connection, commits and disposes. Cancel and the window close
 * button both go through closeWindow, which calls getValues first and then uses the record's
 * isDirty flag to decide whether to ask about saving. Most members need setValues to have run
 * first, because trty starts as null.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.AddressEditor;
import ixraren.swing.CurrencyField;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.LabeledPercentField;
import ixraren.swing.Message;
import ixraren.swing.MiniImageEditor;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import norian.swing.images.Icon;

public class BuySellEditor extends Frame implements WindowListener
{
   /**
    * Record being edited. It is null until setValues assigns it, so getFrameID, getValues, save
    * and closeWindow must not run before then; getValues overwrites its fields in place.
    */
   CHSC_BUYSELL_COMPANY trty = null;
   
   /**
    * Created only in setValues, and only when the user can read the reminders application;
    * otherwise it stays null, which is why save checks it before saving attachments.
    */
   IAttachmentPanel pnlAttachments = null;
   
   /**
    * Builds the window ID from a constant prefix and the record's BSID; for a BSID of ABC the
    * result is Resell:ABC. It dereferences trty, so it only works after setValues.
    */
   public String getFrameID()
   {
      return "Resell:" + trty.getBSID();
   }
   
   JButton cmdOk = new JButton();
   JPanel jPanel10 = new JPanel();
   JButton cmdCancel = new JButton();
   FlowLayout flowLayout3 = new FlowLayout();
   JTabbedPane tabs = new JTabbedPane();
   JPanel jPanel6 = new JPanel();
   JPanel jPanel2 = new JPanel();
   JPanel pnlGeneral = new JPanel();
   JPanel pnlQuotes = new JPanel(new BorderLayout());
   Box box2;
   Box box1;
   JTabbedPane tabsTerms = new JTabbedPane();
   JPanel jPanel3 = new JPanel();
   JPanel jPanel8 = new JPanel();
   BorderLayout borderLayout4 = new BorderLayout();
   JScrollPane spInvoices = new JScrollPane();
   JTextArea taInvoices = new JTextArea();
   JScrollPane spVendorOrders = new JScrollPane();
   JTextArea taVendorOrders = new JTextArea();
   JScrollPane spQuotes = new JScrollPane();
   JTextArea taQuotes = new JTextArea();
   BorderLayout borderLayout5 = new BorderLayout();
   JLabel jLabel5 = new JLabel();
   JLabel lblQuotes = new JLabel();
   Box box3;
   FlowLayout flowLayout1 = new FlowLayout();
   Box box4;
   AddressEditor pnlShipAddress = new AddressEditor();
   Box box5;
   PhonePanel pnlPhone = new PhonePanel();
   FlowLayout flowLayout2 = new FlowLayout();
   JPanel pnlContactInformation = new JPanel();
   JPanel jPanel9 = new JPanel();
   AddressEditor pnlBillAddress = new AddressEditor();
   MiniImageEditor pnlTitleEditor = new MiniImageEditor();
   JLabel jLabel1 = new JLabel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel5 = new JPanel();
   Border border1;
   TitledBorder titledBorder1;
   Border border2;
   TitledBorder titledBorder2;
   Box box6;
   JPanel jPanel1 = new JPanel();
   /**
    * Holds Cost, Profit and Sell, added in that order in jbInit. setValues and getValues map index
    * 0 to code C, 1 to Y and 2 to N, so reordering the items changes what is stored.
    */
   LabeledComboBox cmbOverheadFromMarkup = new LabeledComboBox();
   GridLayout gridLayout2 = new GridLayout();
   LabeledPercentField tfPercent = new LabeledPercentField();
   JPanel jPanel4 = new JPanel();
   LabeledNumberField tfNextInvoiceNumber = new LabeledNumberField();
   LabeledField tfPOPrefix = new LabeledField();
   LabeledField tfInvoicePrefix = new LabeledField();
   GridLayout gridLayout3 = new GridLayout();
   Border border3;
   TitledBorder titledBorder3;
   LabeledNumberField tfNextCreditNumber = new LabeledNumberField();
   LabeledField tfCreditPrefix = new LabeledField();
   JLabel jLabel2 = new JLabel();
   JLabel jLabel3 = new JLabel();
   JLabel jLabel6 = new JLabel();
   JLabel jLabel7 = new JLabel();
   JLabel jLabel8 = new JLabel();
   LabeledNumberField tfNextPONumber = new LabeledNumberField();
   JLabel jLabel9 = new JLabel();
   FlowLayout flowLayout4 = new FlowLayout();
   Box box7;
   LabeledField tfBSID = new LabeledField();
   GridLayout gridLayout1 = new GridLayout();
   JPanel pnlDetails = new JPanel();
   LabeledField tfTaxID = new LabeledField();
   LabeledField tfCompanyName = new LabeledField();
   JPanel jPanel11 = new JPanel();
   GridLayout gridLayout4 = new GridLayout();
   JCheckBox cbPayCostBeforeMargin = new JCheckBox();
   JCheckBox cbDefault = new JCheckBox();
   JPanel jPanel12 = new JPanel();
   Box box8;
   JPanel jPanel13 = new JPanel();
   JPanel jPanel14 = new JPanel();
   JLabel jLabel4 = new JLabel();
   BorderLayout borderLayout2 = new BorderLayout();
   JScrollPane spOrders = new JScrollPane();
   JTextArea taOrders = new JTextArea();
   JPanel jPanel15 = new JPanel();
   GridLayout gridLayout5 = new GridLayout();
   JLabel jLabel15 = new JLabel();
   JLabel jLabel10 = new JLabel();
   JLabel jLabel11 = new JLabel();
   CurrencyField tfFreightAllowedAmount = new CurrencyField();
   JLabel jLabel12 = new JLabel();
   /**
    * Items are added in the constructor in the order NONE, Weight, Amount, Amount and Weight.
    * setValues and getValues translate indexes 0 to 3 into the codes N, W, A and 2, so that order
    * must not change.
    */
   JComboBox cmbAllowanceType = new JComboBox<>();
   FlowLayout flowLayout5 = new FlowLayout();
   /**
    * This field comes from the norian.swing package, not from the ixraren LabeledNumberField used
    * for the counters. getValues reads its text and parses it with norian.math.Integer.parse.
    */
   norian.swing.LabeledNumberField tfInvoiceDaysToPay = new norian.swing.LabeledNumberField();
   
   /**
    * Opens the editor on a new record built from a read-mode context for the nAppLDT application.
    * Any exception is caught with no message, so on failure no window appears.
    */
   public static void createNew(Component comp)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead);
         BuySellEditor.edit(comp, new CHSC_BUYSELL_COMPANY(context));
      }
      catch (Exception e)
      {
      }
   }
   
   /**
    * Opens the editor on a new record made by the two-argument constructor, which receives the
    * context and the given record. As in createNew, any exception ends the call without a message.
    */
   public static void createNewLike(Component comp, CHSC_BUYSELL_COMPANY trty)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead);
         CHSC_BUYSELL_COMPANY trtyNew = new CHSC_BUYSELL_COMPANY(context, trty);
         BuySellEditor.edit(comp, trtyNew);
      }
      catch (Exception e)
      {
      }
   }
   
   /**
    * Shows a message and returns when the record is null. Otherwise it builds an editor only if an
    * enclosing JFrame is found for comp, fills it through setValues and shows it with
    * setVisibleIfUnique. SQL and access errors from that step are reported to the user.
    */
   public static void edit(Component comp, CHSC_BUYSELL_COMPANY trty)
   {
      BuySellEditor ed = null;
      
      if (trty == null)
      {
         Message.msg(comp, "Resell company not found", "Was company deleted?");
         return;
      }
      
      // When comp has no enclosing JFrame, ed stays null and the method returns without opening
      // anything.
      if (GUI.locateJFrame(comp) != null)
         ed = new BuySellEditor(GUI.locateJFrame(comp));
      
      if (ed != null)
         try
         {
            UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead);
            ed.setValues(context, trty);
            ed.setVisibleIfUnique();
         }
         catch (SQLException ex)
         {
            Message.msg(comp, "Could not start resell company editor", ex);
         }
         catch (NoAccessException nae)
         {
            Message.msg(comp, "Could not start resell company editor", nae);
         }
   }
   
   /**
    * Builds the window and centres it on frm. Any exception from layout or connection setup is
    * printed and construction continues, so the editor may still be created.
    */
   public BuySellEditor(JFrame frm)
   {
      this.setIconImage(Icon.getIcon(32, "configuration").getImage());
      // These items are added before jbInit registers the combo's action listener, so adding them
      // fires no listener call.
      cmbAllowanceType.addItem("NONE");
      cmbAllowanceType.addItem("Weight");
      cmbAllowanceType.addItem("Amount");
      cmbAllowanceType.addItem("Amount and Weight");
      
      try
      {
         jbInit();
         // Sets the logo image area to 504 by 72 pixels.
         pnlTitleEditor.setImageSize(new Dimension(504, 72));
         DBLogin.getConnection(this, 2, 2);
         this.setSize(650, 450);
         GUI.centerWindowOnWindow(this, frm);
      }
      
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Assembles the window. The General tab holds the definition, the internal overhead, the
    * transaction counters and the document title image. The Contact Information tab holds the ship
    * and bill addresses and the phone panel. The Terms tab holds nested tabs on the right for
    * Quotes, Orders, Vendor Orders and Invoices. setValues may add an Attachments tab later.
    */
   private void jbInit() throws Exception
   {
      box2 = Box.createHorizontalBox();
      box1 = Box.createVerticalBox();
      box3 = Box.createVerticalBox();
      box4 = Box.createVerticalBox();
      box5 = Box.createHorizontalBox();
      border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
      titledBorder1 = new TitledBorder(border1, "Definition");
      border2 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
      titledBorder2 = new TitledBorder(border2, "Internal Overhead");
      box6 = Box.createVerticalBox();
      border3 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
      titledBorder3 = new TitledBorder(border3, "Transaction Counters");
      box7 = Box.createVerticalBox();
      box8 = Box.createHorizontalBox();
      jPanel10.setLayout(flowLayout3);
      cmdOk.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            cmdOk_actionPerformed(e);
         }
      });
      cmdOk.setText("Ok");
      // The frame does not close itself. The close button reaches windowClosing and then
      // closeWindow, which can ask about unsaved changes and can leave the window open.
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      this.setTitle("Edit Resell Company");
      this.addWindowListener(new WindowAdapter()
      {
         public void windowOpened(WindowEvent e)
         {
            this_windowOpened(e);
         }
         
         public void windowClosing(WindowEvent e)
         {
            // The explicit BuySellEditor.this is required here. Without it the call would resolve
            // to the adapter's own windowClosing and recurse instead of reaching the editor's
            // method.
            BuySellEditor.this.windowClosing(e);
         }
      });
      cmdCancel.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            cmdCancel_actionPerformed(e);
         }
      });
      cmdCancel.setText("Cancel");
      flowLayout3.setAlignment(FlowLayout.LEFT);
      tabsTerms.setTabPlacement(JTabbedPane.RIGHT);
      // These are placeholder texts; setValues replaces them with the record's term text before
      // the window is shown.
      taInvoices.setText("jTextArea3");
      taQuotes.setText("jTextArea3");
      jPanel8.setLayout(borderLayout5);
      jLabel5.setText("The following text will print on Invoices:");
      lblQuotes.setText("The following text will print on Quotes:");
      pnlGeneral.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      pnlShipAddress.setDescription("Ship Address:");
      pnlShipAddress.setNameVisible(false);
      flowLayout2.setAlignment(FlowLayout.LEFT);
      pnlContactInformation.setLayout(flowLayout2);
      pnlBillAddress.setNameVisible(false);
      pnlBillAddress.setDescription("Bill Address:");
      jLabel1.setText("Document Title:");
      jPanel5.setLayout(borderLayout1);
      jPanel5.setBorder(BorderFactory.createEtchedBorder());
      jPanel1.setLayout(gridLayout2);
      jPanel1.setBorder(titledBorder2);
      cmbOverheadFromMarkup.setCaption("Calculate from: ");
      gridLayout2.setRows(2);
      tfPercent.setCaption("Percent:  ");
      tfPercent.setColumns(8);
      tfNextInvoiceNumber.setColumns(5);
      tfNextInvoiceNumber.setCaption("");
      tfPOPrefix.setCaption("");
      tfPOPrefix.setColumns(5);
      tfInvoicePrefix.setCaption("");
      tfInvoicePrefix.setColumns(5);
      // The 4-row by 3-column grid fills row by row. The first row is a blank cell, Prefix and
      // Next, followed by one row each for PO, Invoice and Credit with label, prefix field and
      // next-number field, so the add order below must match.
      jPanel4.setLayout(gridLayout3);
      gridLayout3.setColumns(3);
      gridLayout3.setRows(4);
      jPanel4.setBorder(titledBorder3);
      tfNextCreditNumber.setColumns(5);
      tfNextCreditNumber.setCaption("");
      tfCreditPrefix.setColumns(5);
      tfCreditPrefix.setCaption("");
      jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jLabel2.setText("PO");
      jLabel3.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jLabel3.setText("Next");
      jLabel6.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jLabel6.setText("Prefix");
      jLabel7.setText("");
      jLabel8.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jLabel8.setText("Invoice");
      tfNextPONumber.setCaption("");
      tfNextPONumber.setColumns(5);
      jLabel9.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jLabel9.setText("Credit");
      jPanel3.setLayout(flowLayout4);
      flowLayout4.setAlignment(FlowLayout.LEFT);
      tfBSID.setColumns(10);
      tfBSID.setCaption("Company ID:  ");
      gridLayout1.setRows(3);
      gridLayout1.setColumns(1);
      pnlDetails.setLayout(gridLayout1);
      pnlDetails.setBorder(titledBorder1);
      tfTaxID.setCaption("Tax ID:  ");
      tfTaxID.setColumns(10);
      tfCompanyName.setCaption("Name:  ");
      jPanel11.setLayout(gridLayout4);
      cbPayCostBeforeMargin.setText("Pay Costs Before Markup");
      cbDefault.setMnemonic('0');
      cbDefault.setText("Default Resell Company");
      gridLayout4.setRows(2);
      jLabel4.setText("The following text will print on customer copies of Orders:");
      jPanel14.setLayout(borderLayout2);
      taOrders.setText("jTextArea2");
      taOrders.setColumns(30);
      taOrders.setRows(14);
      // The 3-row by 2-column grid has jLabel15 (no text) beside the Freight Allowed heading in
      // its first row, then the amount label and field, then the allowance type label and combo.
      jPanel15.setLayout(gridLayout5);
      gridLayout5.setColumns(2);
      gridLayout5.setRows(3);
      jLabel10.setText("Freight Allowed");
      jLabel11.setText("Amount");
      jLabel12.setText("Allowance Type  ");
      cmbAllowanceType.setMaximumSize(new Dimension(80, 21));
      cmbAllowanceType.setMinimumSize(new Dimension(80, 21));
      cmbAllowanceType.setPreferredSize(new Dimension(80, 21));
      cmbAllowanceType.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            cmbAllowanceType_actionPerformed(e);
         }
      });
      jPanel12.setLayout(flowLayout5);
      flowLayout5.setAlignment(FlowLayout.LEFT);
      jPanel3.add(jPanel5, null);
      jPanel5.add(jLabel1, BorderLayout.NORTH);
      jPanel5.add(pnlTitleEditor, java.awt.BorderLayout.CENTER);
      jPanel10.add(cmdOk, null);
      jPanel10.add(cmdCancel, null);
      this.getContentPane().add(tabs, java.awt.BorderLayout.CENTER);
      pnlGeneral.add(box1, null);
      jPanel3.add(box3, null);
      box2.add(jPanel2, null);
      box2.add(jPanel6, null);
      jPanel6.add(box6, null);
      box6.add(jPanel1, null);
      jPanel1.add(tfPercent, null);
      jPanel1.add(cmbOverheadFromMarkup, null);
      // The order Cost, Profit, Sell fixes the indexes that setValues and getValues translate to
      // the codes C, Y and N.
      cmbOverheadFromMarkup.addItem("Cost");
      cmbOverheadFromMarkup.addItem("Profit");
      cmbOverheadFromMarkup.addItem("Sell");
      box6.add(jPanel4, null);
      jPanel4.add(jLabel7, null);
      jPanel4.add(jLabel6, null);
      jPanel4.add(jLabel3, null);
      jPanel4.add(jLabel2, null);
      jPanel4.add(tfPOPrefix, null);
      jPanel4.add(tfNextPONumber, null);
      jPanel4.add(jLabel8, null);
      jPanel4.add(tfInvoicePrefix, null);
      jPanel4.add(tfNextInvoiceNumber, null);
      jPanel4.add(jLabel9, null);
      jPanel4.add(tfCreditPrefix, null);
      jPanel4.add(tfNextCreditNumber, null);
      box1.add(box2, null);
      box1.add(jPanel3, null);
      this.getContentPane().add(jPanel10, java.awt.BorderLayout.SOUTH);
      jPanel12.add(box8, null);
      box8.add(jPanel13, null);
      jPanel13.add(jPanel15, null);
      jPanel15.add(jLabel15, null);
      jPanel15.add(jLabel10, null);
      jPanel15.add(jLabel11, null);
      jPanel15.add(tfFreightAllowedAmount, null);
      jPanel15.add(jLabel12, null);
      jPanel15.add(cmbAllowanceType, null);
      box8.add(jPanel14, null);
      jPanel14.add(jLabel4, BorderLayout.NORTH);
      jPanel14.add(spOrders, java.awt.BorderLayout.CENTER);
      spOrders.setViewportView(taOrders);
      jPanel8.add(spInvoices, java.awt.BorderLayout.CENTER);
      // Stacks the days-to-pay field above the invoice-text caption in the north slot of the
      // Invoices panel.
      JPanel pnlInvoiceNorth = new JPanel();
      pnlInvoiceNorth.setLayout(new BoxLayout(pnlInvoiceNorth,
         BoxLayout.Y_AXIS));
      tfInvoiceDaysToPay.setCaption("Days to pay: ");
      JPanel pnlSpacer1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      pnlSpacer1.add(tfInvoiceDaysToPay);
      pnlInvoiceNorth.add(pnlSpacer1);
      pnlInvoiceNorth.add(jLabel5);
      jPanel8.add(pnlInvoiceNorth, java.awt.BorderLayout.NORTH);
      spInvoices.setViewportView(taInvoices);
      JPanel pnlVendorOrders = new JPanel(new BorderLayout());
      pnlVendorOrders.add(new JLabel("Text to appear on vendor orders only."),
         java.awt.BorderLayout.NORTH);
      pnlVendorOrders.add(spVendorOrders, java.awt.BorderLayout.CENTER);
      spVendorOrders.setViewportView(taVendorOrders);
      pnlQuotes.add(lblQuotes, java.awt.BorderLayout.NORTH);
      spQuotes.setViewportView(taQuotes);
      pnlQuotes.add(spQuotes, java.awt.BorderLayout.CENTER);
      box4.add(pnlShipAddress, null);
      box4.add(pnlBillAddress, null);
      box5.add(jPanel9, null);
      box5.add(pnlPhone, null);
      jPanel9.add(box4, null);
      tabs.add(pnlGeneral, "General");
      tabs.add(pnlContactInformation, "Contact Information");
      tabs.add(tabsTerms, "Terms");
      pnlContactInformation.add(box5, null);
      jPanel2.add(box7, null);
      box7.add(pnlDetails, null);
      pnlDetails.add(tfBSID, null);
      pnlDetails.add(tfCompanyName, null);
      pnlDetails.add(tfTaxID, null);
      box7.add(jPanel11, null);
      jPanel11.add(cbPayCostBeforeMargin, null);
      jPanel11.add(cbDefault, null);
      tabsTerms.add(pnlQuotes, "Quotes");
      tabsTerms.add(jPanel12, "Orders");
      tabsTerms.add(pnlVendorOrders, "Vendor Orders");
      tabsTerms.add(jPanel8, "Invoices");
      // The Orders terms tab is the one showing when the Terms tab is first opened.
      tabsTerms.setSelectedComponent(jPanel12);
   }
   
   /**
    * The boolean from save is ignored. On failure save has already shown a message, and the editor
    * stays open.
    */
   void cmdOk_actionPerformed(ActionEvent e)
   {
      // save() closes the editor itself when it succeeds
      save();
   }
   
   /**
    * Copies every field of the record into its widget. Numeric counters and days to pay are turned
    * into text by concatenating them with an empty string. It also sets up the phone panel and,
    * when access allows, adds the Attachments tab. It is expected to run once per editor, because
    * each call with reminders access adds another tab.
    */
   void setValues(UserContext context, CHSC_BUYSELL_COMPANY trty) throws SQLException
   {
      this.trty = trty;
      
      tfBSID.setValue(trty.getBSID());
      tfCompanyName.setValue(trty.getCompanyName());
      
      pnlBillAddress.setLine1(trty.getBillLine1());
      pnlBillAddress.setLine2(trty.getBillLine2());
      pnlBillAddress.setCity(trty.getBillCity());
      pnlBillAddress.setState(trty.getBillState());
      pnlBillAddress.setZipCode(trty.getBillZip());
      pnlBillAddress.setCounty(trty.getBillCounty());
      pnlBillAddress.setCountry(trty.getBillCountry());
      
      pnlShipAddress.setLine1(trty.getShipLine1());
      pnlShipAddress.setLine2(trty.getShipLine2());
      pnlShipAddress.setCity(trty.getShipCity());
      pnlShipAddress.setState(trty.getShipState());
      pnlShipAddress.setZipCode(trty.getShipZip());
      pnlShipAddress.setCounty(trty.getShipCounty());
      pnlShipAddress.setCountry(trty.getShipCountry());
      taOrders.setText(trty.getOrderTermText());
      taInvoices.setText(trty.getInvoiceTermText());
      taVendorOrders.setText(trty.getVendorOrderTermText());
      taQuotes.setText(trty.getQuoteTermText());
      tfTaxID.setValue(trty.getTaxID());
      tfNextPONumber.setValue("" + trty.getNextPONumber());
      tfNextInvoiceNumber.setValue("" + trty.getNextInvoiceNumber());
      tfNextCreditNumber.setValue("" + trty.getNextCreditNumber());
      
      pnlTitleEditor.setImage(trty.getLogo());
      // Clearing the dirty flag right after loading the logo keeps the loaded image from counting
      // as an edit. getValues then writes the logo back as JPEG only when the user really changed
      // it.
      pnlTitleEditor.setDirty(false);
      
      tfPOPrefix.setValue(trty.getPONumberPrefix());
      tfInvoicePrefix.setValue(trty.getInvoiceNumberPrefix());
      tfCreditPrefix.setValue(trty.getCreditNumberPrefix());
      tfPercent.setValue(trty.getResellOverhead());
      // Null, N and any unknown code select Sell (index 2), Y selects Profit (1) and C selects
      // Cost (0). For example, a stored Q shows as Sell and is saved back as N by getValues.
      if (trty.getOverheadFromGrossSale() == null)
         cmbOverheadFromMarkup.setSelectedIndex(2);
      else if (trty.getOverheadFromGrossSale().equals("N"))
         cmbOverheadFromMarkup.setSelectedIndex(2);
      else if (trty.getOverheadFromGrossSale().equals("Y"))
         cmbOverheadFromMarkup.setSelectedIndex(1);
      else if (trty.getOverheadFromGrossSale().equals("C"))
         cmbOverheadFromMarkup.setSelectedIndex(0);
      else
         cmbOverheadFromMarkup.setSelectedIndex(2);
      
      // Only the exact value Y checks the box; null or any other value leaves it unchecked.
      cbDefault.setSelected(trty.getDefaultResellCompany() != null && trty.getDefaultResellCompany().equals("Y"));
      if (trty != null)
      {
         // A code other than N, W, A or 2 leaves the combo on its current selection. For a new
         // editor that is NONE, the first item added, which JComboBox selects by default.
         if (trty.getAllowanceType().equals("N"))
            cmbAllowanceType.setSelectedIndex(0);
         else if (trty.getAllowanceType().equals("W"))
            cmbAllowanceType.setSelectedIndex(1);
         else if (trty.getAllowanceType().equals("A"))
            cmbAllowanceType.setSelectedIndex(2);
         else if (trty.getAllowanceType().equals("2"))
            cmbAllowanceType.setSelectedIndex(3);
      }
      tfFreightAllowedAmount.setValue(trty.getAllowanceAmount());
      
      tfInvoiceDaysToPay.setValue("" + trty.getDaysToPaid());
      
      cbPayCostBeforeMargin.setSelected(trty.getPayCostBeforeMargin() != null && trty.getPayCostBeforeMargin().equals("Y"));
      // The last argument is true when the context lacks update access to nAppLDT; it is passed
      // along with the context and the record.
      pnlPhone.setup(context, trty, !context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeUpdate));
      
      // The Attachments tab appears only for users who can read the reminders application, and it
      // is attached to the main tabs.
      if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
      {
         pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
         pnlAttachments.setup(context, tabs, trty, false);
         tabs.add((Component)pnlAttachments, "Attachments");
      }
   }
   
   /**
    * Writes every widget back into trty, whether or not it was edited. closeWindow relies on this
    * and then checks trty.isDirty to decide whether to prompt.
    */
   void getValues()
   {
      trty.setBSID(tfBSID.getValue());
      trty.setCompanyName(tfCompanyName.getValue());
      trty.setBillLine1(pnlBillAddress.getLine1());
      trty.setBillLine2(pnlBillAddress.getLine2());
      trty.setBillCity(pnlBillAddress.getCity());
      trty.setBillState(pnlBillAddress.getState());
      trty.setBillZip(pnlBillAddress.getZipCode());
      trty.setBillCounty(pnlBillAddress.getCounty());
      trty.setBillCountry(pnlBillAddress.getCountry());
      
      trty.setShipLine1(pnlShipAddress.getLine1());
      trty.setShipLine2(pnlShipAddress.getLine2());
      trty.setShipCity(pnlShipAddress.getCity());
      trty.setShipState(pnlShipAddress.getState());
      trty.setShipZip(pnlShipAddress.getZipCode());
      trty.setShipCounty(pnlShipAddress.getCounty());
      trty.setShipCountry(pnlShipAddress.getCountry());
      
      trty.setOrderTermText(taOrders.getText());
      trty.setInvoiceTermText(taInvoices.getText());
      trty.setVendorOrderTermText(taVendorOrders.getText());
      trty.setQuoteTermText(taQuotes.getText());
      trty.setTaxID(tfTaxID.getValue());
      trty.setPONumberPrefix(tfPOPrefix.getValue());
      trty.setInvoiceNumberPrefix(tfInvoicePrefix.getValue());
      trty.setCreditNumberPrefix(tfCreditPrefix.getValue());
      trty.setResellOverhead(tfPercent.getBigDecimalValue());
      
      // Index 0 stores C and index 1 stores Y. Index 2 and a missing selection (-1) both fall to
      // the default and store N.
      switch (cmbOverheadFromMarkup.getSelectedIndex())
      {
         case 0 :
            trty.setOverheadFromGrossSale("C");
            break;
         case 1 :
            trty.setOverheadFromGrossSale("Y");
            break;
         default :
            trty.setOverheadFromGrossSale("N");
            break;
      }
      
      trty.setDefaultResellCompany(cbDefault.isSelected() ? "Y" : "N");
      trty.setPayCostBeforeMargin(cbPayCostBeforeMargin.isSelected() ? "Y" : "N");
      // With no selection (-1) no case matches and the stored allowance type is left as it was.
      switch (cmbAllowanceType.getSelectedIndex())
      {
         case 0 :
            trty.setAllowanceType("N");
            break;
         case 1 :
            trty.setAllowanceType("W");
            break;
         case 2 :
            trty.setAllowanceType("A");
            break;
         case 3 :
            trty.setAllowanceType("2");
            break;
      }
      
      trty.setAllowanceAmount(tfFreightAllowedAmount.getBigDecimalValue());
      // Days to pay comes from the field text through norian.math.Integer.parse, not from a
      // BigDecimal like the other numbers.
      trty.setDaysToPaid(norian.math.Integer.parse(tfInvoiceDaysToPay.getValue()));
      
      // A counter is updated only when its field yields a number, so a blank field keeps the
      // stored counter. BigDecimal.intValue drops any fraction, so 12.7 is stored as 12.
      if (tfNextCreditNumber.getBigDecimalValue() != null)
         trty.setNextCreditNumber(tfNextCreditNumber.getBigDecimalValue().intValue());
      if (tfNextPONumber.getBigDecimalValue() != null)
         trty.setNextPONumber(tfNextPONumber.getBigDecimalValue().intValue());
      if (tfNextInvoiceNumber.getBigDecimalValue() != null)
         trty.setNextInvoiceNumber(tfNextInvoiceNumber.getBigDecimalValue().intValue());
      
      if (pnlTitleEditor.isDirty())
         trty.setLogo(pnlTitleEditor.getImageAsJPEG());
   }
   
   /**
    * Returns true only after a commit and dispose. A blank ID or an SQL or access error returns
    * false and leaves the window open. getValues has already copied the widgets into trty by the
    * time the ID is checked.
    */
   boolean save()
   {
      try
      {
         Connection conn = DBLogin.getConnection(this, 2, 4);
         
         getValues();
         
         // The blank-ID check runs after getValues, so it tests what the user typed, not what was
         // first loaded.
         if (StringExtras.isBlankNULL(trty.getBSID()))
         {
            Message.msg(this, "Error saving resell company", "The resell ID for this resell company is blank or null. Please fill out the ID and try again.");
            return false;
         }
         
         // When this company is marked as default, every row's flag is cleared first and trty.save
         // then writes Y for this one. The UPDATE and trty.save use the same connection, and
         // commit is called only after the phone panel and attachments are saved.
         if (trty.getDefaultResellCompany() != null && trty.getDefaultResellCompany().equals("Y"))
         {
            Statement stmt = conn.createStatement();
            stmt.execute("UPDATE CHSC_BUYSELL_COMPANY SET DefaultResellCompany = 'N'");
            stmt.close();
         }
         
         trty.save(conn);
         pnlPhone.save();
         if (pnlAttachments != null)
            pnlAttachments.save();
         conn.commit();
         
         // The window closes only after a successful commit; any exception skips this and the
         // editor stays open.
         this.dispose();
         
         return true;
      }
      catch (SQLException ex)
      {
         Message.msg(this, "Could not save resell company information", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(this, "Could not save resell company information", nae);
      }
      
      return false;
   }
   
   /**
    * Cancel follows the same path as the window close button, so unsaved edits still lead to the
    * save prompt.
    */
   void cmdCancel_actionPerformed(ActionEvent e)
   {
      closeWindow();
   }
   
   /**
    * Changing the allowance type has no immediate effect; getValues reads the selection when
    * saving or closing.
    */
   void cmbAllowanceType_actionPerformed(ActionEvent e)
   {
      // Do Nothing
   }
   
   /**
    * Raises the window through invokeLater, which queues the toFront call on the event thread to
    * run after the open event currently being handled.
    */
   void this_windowOpened(WindowEvent e)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            BuySellEditor.this.toFront();
         }
      });
   }
   
   /**
    * Calls getValues first so that trty.isDirty reflects what is in the widgets. YES calls save,
    * which disposes only on success, so a failed save leaves the window open. NO disposes without
    * saving. CANCEL does nothing, and the editor stays open.
    */
   public void closeWindow()
   {
      getValues();
      
      if (trty.isDirty())
      {
         int nReturn = Question.question(this, "Closing resell company editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
         
         if (nReturn == Question.YES)
            this.save();
         else if (nReturn == Question.NO)
            this.dispose();
      }
      else
         this.dispose();
   }
   
   /**
    * This method does nothing. The behaviour on opening is in this_windowOpened, which the adapter
    * registered in jbInit calls.
    */
   public void windowOpened(WindowEvent e)
   {
      // No Op
      
   }
   
   /**
    * The adapter registered in jbInit forwards the close button here. With DO_NOTHING_ON_CLOSE
    * set, whether the window really closes is up to closeWindow.
    */
   public void windowClosing(WindowEvent e)
   {
      closeWindow();
   }
   
   /**
    * Nothing happens after the window is closed; dispose is called by save or closeWindow.
    */
   public void windowClosed(WindowEvent e)
   {
      // No Op
   }
   
   public void windowDeactivated(WindowEvent e)
   {
      // No Op
   }
   
   public void windowActivated(WindowEvent e)
   {
      // No Op
   }
   
   public void windowDeiconified(WindowEvent e)
   {
      // No Op
   }
   
   public void windowIconified(WindowEvent e)
   {
      // No Op
   }
}
