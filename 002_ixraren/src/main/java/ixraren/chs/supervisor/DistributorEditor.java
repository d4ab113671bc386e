package ixraren.chs.supervisor;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.AddressEditor;
import ixraren.chs.swing.QuickPrint;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import norian.swing.images.Icon;

/**
 * Editor for a single CHSC_DISTRIBUTORS (a customer), built like BuySellEditor: setValues loads
 * the form from the record, getValues copies the form back before saving or the close check. The
 * taxes, the workgroups that rep the customer, the phones and the attachments are saved with it.
 */
public class DistributorEditor extends Frame implements ComboEditorListener
{
   CHSC_DISTRIBUTORS dist = null;
   UserContext context = null;

   CHSC_DISTRIBUTOR_TAX_Table modelTaxes = null;
   BusinessReppedModel modelRepped = null;
   IAttachmentPanel pnlAttachments = null;
   ComboBoxModel modelAccounts = null;

   /**
    * The active codes Y, N, P and S, in the order of the items of cmbActive.
    */
   static final String[] ACTIVE_CODES = { CHSC_DISTRIBUTORS.ACTIVE_ACTIVE, CHSC_DISTRIBUTORS.ACTIVE_INACTIVE,
      CHSC_DISTRIBUTORS.ACTIVE_PARENT, CHSC_DISTRIBUTORS.ACTIVE_PARENT_SHOWN };
   static final String[] TAX_CODES = { CHSC_DISTRIBUTORS.TAX_UNKNOWN, CHSC_DISTRIBUTORS.TAX_TAXABLE,
      CHSC_DISTRIBUTORS.TAX_EXEMPT };

   JTabbedPane tabs = new JTabbedPane();
   JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
   JButton cmdOk = new JButton("Ok");
   JButton cmdCancel = new JButton("Cancel");
   JButton cmdPrint = new JButton("Print...");
   JPanel pnlDetails = new JPanel(new GridLayout(7, 1));
   LabeledField tfDistributorID = new LabeledField();
   LabeledField tfName = new LabeledField();
   LabeledComboBox cmbActive = new LabeledComboBox();
   LabeledComboBox cmbTaxStatus = new LabeledComboBox();
   LabeledField tfTaxID = new LabeledField();
   LabeledField tfParentCompany = new LabeledField();
   JCheckBox cbBuySellOk = new JCheckBox("Resell to this customer");
   AddressEditor pnlSoldAddress = new AddressEditor();
   AddressEditor pnlShipAddress = new AddressEditor();
   AddressEditor pnlBillAddress = new AddressEditor();
   PhonePanel pnlPhone = new PhonePanel();
   JTable tableTaxes = new JTable();
   JTable tableRepped = new JTable();
   JTextArea taOrderEntryNotes = new JTextArea(6, 40);
   JTextArea taInternalNotes = new JTextArea(6, 40);

   public String getFrameID()
   {
      return "Customer:" + dist.getDistributorID();
   }

   /**
    * Opens a blank customer for the user's context. A failed login or no create access ends the
    * call with a message.
    */
   public static void createNew(Component comp)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 128, 1);
         edit(comp, CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start customer editor", ex);
      }
   }

   public static void edit(Component comp, String strDistributorID)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 128, 2);
         edit(comp, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start customer editor", ex);
      }
   }

   /**
    * A null customer only shows a message. The editor is built only when comp sits inside a
    * JFrame, as in BuySellEditor.
    */
   public static void edit(Component comp, CHSC_DISTRIBUTORS dist)
   {
      if (dist == null)
      {
         Message.msg(comp, "Customer not found", "Was customer deleted?");
         return;
      }
      if (GUI.locateJFrame(comp) == null)
         return;

      DistributorEditor ed = new DistributorEditor(GUI.locateJFrame(comp));
      try
      {
         ed.setValues(UserLogin.getContext(comp, 128, 2), dist);
         ed.setVisibleIfUnique();
      }
      catch (SQLException ex)
      {
         Message.msg(comp, "Could not start customer editor", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(comp, "Could not start customer editor", nae);
      }
   }

   public DistributorEditor(JFrame frm)
   {
      this.setIconImage(Icon.getIcon(32, "configuration").getImage());
      for (String str : new String[] { "Active", "Inactive", "Parent", "Parent (shown)" })
         cmbActive.addItem(str);
      for (String str : new String[] { "Unknown", "Taxable", "Exempt" })
         cmbTaxStatus.addItem(str);
      try
      {
         jbInit();
         this.setSize(700, 500);
         GUI.centerWindowOnWindow(this, frm);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      this.setTitle("Edit Customer");
      // Closing is left to closeWindow, so the user is asked about unsaved changes.
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      this.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            closeWindow();
         }
      });
      cmdOk.addActionListener(e -> save());
      cmdCancel.addActionListener(e -> closeWindow());
      cmdPrint.addActionListener(e -> cmdPrint_actionPerformed(e));

      tfDistributorID.setCaption("Customer ID:  ");
      tfDistributorID.setColumns(12);
      tfName.setCaption("Name:  ");
      tfName.setColumns(30);
      cmbActive.setCaption("Status:  ");
      cmbTaxStatus.setCaption("Tax status:  ");
      tfTaxID.setCaption("Tax ID:  ");
      tfTaxID.setColumns(15);
      tfParentCompany.setCaption("Parent company ID:  ");
      tfParentCompany.setColumns(12);
      pnlDetails.add(tfDistributorID);
      pnlDetails.add(tfName);
      pnlDetails.add(cmbActive);
      pnlDetails.add(cmbTaxStatus);
      pnlDetails.add(tfTaxID);
      pnlDetails.add(tfParentCompany);
      pnlDetails.add(cbBuySellOk);
      JPanel pnlGeneral = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlGeneral.add(pnlDetails);

      pnlSoldAddress.setDescription("Sold To:");
      pnlShipAddress.setDescription("Ship To:");
      pnlBillAddress.setDescription("Bill To:");
      Box boxAddresses = Box.createHorizontalBox();
      boxAddresses.add(pnlSoldAddress);
      boxAddresses.add(pnlShipAddress);
      boxAddresses.add(pnlBillAddress);
      JPanel pnlAddresses = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlAddresses.add(boxAddresses);

      JPanel pnlContactInformation = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlContactInformation.add(pnlPhone);

      JPanel pnlTaxes = new JPanel(new BorderLayout());
      pnlTaxes.add(new JLabel("Tax accounts:"), BorderLayout.NORTH);
      pnlTaxes.add(new JScrollPane(tableTaxes), BorderLayout.CENTER);

      JPanel pnlRepped = new JPanel(new BorderLayout());
      pnlRepped.add(new JLabel("Workgroups that rep this customer:"), BorderLayout.NORTH);
      pnlRepped.add(new JScrollPane(tableRepped), BorderLayout.CENTER);

      JPanel pnlNotes = new JPanel(new GridLayout(2, 1));
      JPanel pnlOrderEntry = new JPanel(new BorderLayout());
      pnlOrderEntry.add(new JLabel("Order entry notes:"), BorderLayout.NORTH);
      pnlOrderEntry.add(new JScrollPane(taOrderEntryNotes), BorderLayout.CENTER);
      JPanel pnlInternal = new JPanel(new BorderLayout());
      pnlInternal.add(new JLabel("Internal notes:"), BorderLayout.NORTH);
      pnlInternal.add(new JScrollPane(taInternalNotes), BorderLayout.CENTER);
      pnlNotes.add(pnlOrderEntry);
      pnlNotes.add(pnlInternal);

      tabs.add(pnlGeneral, "General");
      tabs.add(pnlAddresses, "Addresses");
      tabs.add(pnlContactInformation, "Contact Information");
      tabs.add(pnlTaxes, "Taxes");
      tabs.add(pnlRepped, "Workgroups");
      tabs.add(pnlNotes, "Notes");

      pnlButtons.add(cmdOk);
      pnlButtons.add(cmdCancel);
      pnlButtons.add(cmdPrint);
      this.getContentPane().add(tabs, BorderLayout.CENTER);
      this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
   }

   static int indexOf(String[] codes, String str, int nDefault)
   {
      for (int nIndex = 0; nIndex < codes.length; nIndex++)
         if (codes[nIndex].equals(str))
            return nIndex;
      return nDefault;
   }

   /**
    * Must run before the editor is used: getFrameID, getValues and closeWindow all read dist.
    */
   void setValues(UserContext context, CHSC_DISTRIBUTORS dist) throws SQLException
   {
      this.context = context;
      this.dist = dist;

      tfDistributorID.setValue(dist.getDistributorID());
      // The ID is the key of the taxes, phones and attachments: it is typed only for a new customer.
      tfDistributorID.setEnabled(dist.isNew());
      tfName.setValue(dist.getDistributorName());
      cmbActive.setSelectedIndex(indexOf(ACTIVE_CODES, dist.getActive(), 0));
      cmbTaxStatus.setSelectedIndex(indexOf(TAX_CODES, dist.getTaxStatus(), 0));
      tfTaxID.setValue(dist.getTaxID());
      tfParentCompany.setValue(dist.getParentCompany());
      cbBuySellOk.setSelected(dist.isResellOk());

      pnlSoldAddress.setName(dist.getSoldName());
      pnlSoldAddress.setLine1(dist.getSoldLine1());
      pnlSoldAddress.setLine2(dist.getSoldLine2());
      pnlSoldAddress.setCity(dist.getSoldCity());
      pnlSoldAddress.setState(dist.getSoldState());
      pnlSoldAddress.setZipCode(dist.getSoldZip());
      pnlSoldAddress.setCounty(dist.getSoldCounty());
      pnlSoldAddress.setCountry(dist.getSoldCountry());

      pnlShipAddress.setName(dist.getShipName());
      pnlShipAddress.setLine1(dist.getShipLine1());
      pnlShipAddress.setLine2(dist.getShipLine2());
      pnlShipAddress.setCity(dist.getShipCity());
      pnlShipAddress.setState(dist.getShipState());
      pnlShipAddress.setZipCode(dist.getShipZip());
      pnlShipAddress.setCounty(dist.getShipCounty());
      pnlShipAddress.setCountry(dist.getShipCountry());

      pnlBillAddress.setName(dist.getBillName());
      pnlBillAddress.setLine1(dist.getBillLine1());
      pnlBillAddress.setLine2(dist.getBillLine2());
      pnlBillAddress.setCity(dist.getBillCity());
      pnlBillAddress.setState(dist.getBillState());
      pnlBillAddress.setZipCode(dist.getBillZip());
      pnlBillAddress.setCounty(dist.getBillCounty());
      pnlBillAddress.setCountry(dist.getBillCountry());

      taOrderEntryNotes.setText(dist.getOrderEntryNotes());
      taInternalNotes.setText(dist.getInternalNotes());

      boolean bReadOnly = !context.hasAccess(128, 4);
      pnlPhone.setup(context, dist, bReadOnly);

      modelTaxes = new CHSC_DISTRIBUTOR_TAX_Table(context, dist);
      modelTaxes.setEditable(!bReadOnly);
      tableTaxes.setModel(modelTaxes);
      GUI.addEditors(tableTaxes, this);

      modelRepped = new BusinessReppedModel(context, dist);
      tableRepped.setModel(modelRepped);
      GUI.addEditors(tableRepped);

      // The attachments tab exists only with access (16, 2), as in BuySellEditor.
      if (context.hasAccess(16, 2))
      {
         pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
         pnlAttachments.setup(context, tabs, dist, false);
         tabs.add((Component) pnlAttachments, "Attachments");
      }
   }

   /**
    * Copies every form field back into dist. Nothing is written to the database here.
    */
   void getValues()
   {
      dist.setDistributorID(tfDistributorID.getValue());
      dist.setDistributorName(tfName.getValue());
      dist.setActive(ACTIVE_CODES[Math.max(0, cmbActive.getSelectedIndex())]);
      dist.setTaxStatus(TAX_CODES[Math.max(0, cmbTaxStatus.getSelectedIndex())]);
      dist.setTaxID(tfTaxID.getValue());
      dist.setParentCompany(StringExtras.isBlankNULL(tfParentCompany.getValue()) ? null : tfParentCompany.getValue().trim().toUpperCase());
      dist.setBuySellOk(cbBuySellOk.isSelected() ? "Y" : "N");

      dist.setSoldName(pnlSoldAddress.getName());
      dist.setSoldLine1(pnlSoldAddress.getLine1());
      dist.setSoldLine2(pnlSoldAddress.getLine2());
      dist.setSoldCity(pnlSoldAddress.getCity());
      dist.setSoldState(pnlSoldAddress.getState());
      dist.setSoldZip(pnlSoldAddress.getZipCode());
      dist.setSoldCounty(pnlSoldAddress.getCounty());
      dist.setSoldCountry(pnlSoldAddress.getCountry());

      dist.setShipName(pnlShipAddress.getName());
      dist.setShipLine1(pnlShipAddress.getLine1());
      dist.setShipLine2(pnlShipAddress.getLine2());
      dist.setShipCity(pnlShipAddress.getCity());
      dist.setShipState(pnlShipAddress.getState());
      dist.setShipZip(pnlShipAddress.getZipCode());
      dist.setShipCounty(pnlShipAddress.getCounty());
      dist.setShipCountry(pnlShipAddress.getCountry());

      dist.setBillName(pnlBillAddress.getName());
      dist.setBillLine1(pnlBillAddress.getLine1());
      dist.setBillLine2(pnlBillAddress.getLine2());
      dist.setBillCity(pnlBillAddress.getCity());
      dist.setBillState(pnlBillAddress.getState());
      dist.setBillZip(pnlBillAddress.getZipCode());
      dist.setBillCounty(pnlBillAddress.getCounty());
      dist.setBillCountry(pnlBillAddress.getCountry());

      dist.setOrderEntryNotes(taOrderEntryNotes.getText());
      dist.setInternalNotes(taInternalNotes.getText());
   }

   boolean isDirty()
   {
      return dist.isDirty() || modelTaxes.isDirty() || modelRepped.isDirty() || pnlPhone.isDirty();
   }

   /**
    * Returns true only after the commit and dispose. Every failure path shows a message and
    * returns false, leaving the window open with the user's edits.
    */
   boolean save()
   {
      try
      {
         Connection conn = context.getAnyConnection();
         context.tryAccess(128, 4);
         if (tableTaxes.isEditing())
            tableTaxes.getCellEditor().stopCellEditing();
         getValues();

         if (StringExtras.isBlankNULL(dist.getDistributorID()))
         {
            Message.msg(this, "Error saving customer", "The customer ID is blank. Please fill out the ID and try again.");
            return false;
         }

         dist.save(conn);
         modelTaxes.save(conn);
         modelRepped.save(context);
         pnlPhone.save();
         if (pnlAttachments != null)
            pnlAttachments.save();
         conn.commit();

         this.dispose();
         return true;
      }
      catch (SQLException ex)
      {
         try
         {
            context.rollback();
         }
         catch (SQLException exRollback)
         {
         }
         Message.msg(this, "Could not save customer information", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(this, "Could not save customer information", nae);
      }
      return false;
   }

   void cmdPrint_actionPerformed(ActionEvent e)
   {
      try
      {
         String strPrinter = QuickPrint.activate(this, "Print customer ...");
         if (strPrinter != null)
            new IndividualCustomerPrint(dist, strPrinter).print();
      }
      catch (Exception ex)
      {
         Message.msg(this, "Error printing customer", ex);
      }
   }

   public void closeWindow()
   {
      getValues();
      if (isDirty())
      {
         // Answer 2 saves, and answer 4 closes without saving. Any other answer leaves the editor
         // open.
         int nReturn = Question.question(this, "Closing customer editor.", "Save changes?", 14);
         if (nReturn == 2)
            this.save();
         else if (nReturn == 4)
            this.dispose();
      }
      else
         this.dispose();
   }

   // ---- tax account combo of the taxes table ----------------------------------------------

   public int getPopupDelay(int nCol)
   {
      return 0;
   }

   /**
    * The tax accounts are read on the first request and then shared by all rows.
    */
   public ComboBoxModel getModel(int nCol, int nRow, String strCurrent)
   {
      if (modelAccounts == null)
      {
         try
         {
            modelAccounts = new JComboBoxArrayModel(TaxAccounts.getInstance(context).getTaxAccounts(context).toArray());
            context.commit();
         }
         catch (SQLException ex)
         {
            Message.msg(this, "Could not read tax accounts", ex);
         }
      }
      return modelAccounts;
   }

   public String selected(int nCol, int nRow, Object o)
   {
      return o instanceof TaxAccount ? ((TaxAccount) o).getAccountID() : String.valueOf(o);
   }

   public JMenuItem createMenuItem(int nCol, int nRow, Object o, String strFilter)
   {
      return new JMenuItem(selected(nCol, nRow, o));
   }
}
