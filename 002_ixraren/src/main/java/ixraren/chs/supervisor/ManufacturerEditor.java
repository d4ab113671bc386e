package ixraren.chs.supervisor;

import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.AddressEditor;
import ixraren.chs.swing.QuickPrint;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.Message;
import ixraren.swing.Question;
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
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import norian.swing.images.Icon;

/**
 * Editor for a single CHSC_MANUFACTURERS, built like BuySellEditor: setValues loads the form from
 * the record, getValues copies the form back before saving or the close check. The commission
 * opportunities, the workgroups that rep the line, the phones and the attachments are saved with
 * it.
 */
public class ManufacturerEditor extends Frame
{
   CHSC_MANUFACTURERS mfg = null;
   UserContext context = null;

   BusinessReppedModel modelRepped = null;
   IAttachmentPanel pnlAttachments = null;

   /**
    * The active codes Y, N, P, S and R, in the order of the items of cmbActive.
    */
   static final String[] ACTIVE_CODES = { CHSC_MANUFACTURERS.ACTIVE_ACTIVE, CHSC_MANUFACTURERS.ACTIVE_INACTIVE,
      CHSC_MANUFACTURERS.ACTIVE_PARENT, CHSC_MANUFACTURERS.ACTIVE_PARENT_SHOWN, CHSC_MANUFACTURERS.ACTIVE_REFERENCE };
   static final String[] ACCOUNT_CODES = { CHSC_MANUFACTURERS.ACCOUNT_REQUIRED, CHSC_MANUFACTURERS.ACCOUNT_WARN_CSR,
      CHSC_MANUFACTURERS.ACCOUNT_ALLOW_ORDER };

   JTabbedPane tabs = new JTabbedPane();
   JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
   JButton cmdOk = new JButton("Ok");
   JButton cmdCancel = new JButton("Cancel");
   JButton cmdPrint = new JButton("Print...");
   JPanel pnlDetails = new JPanel(new GridLayout(6, 1));
   LabeledField tfManufacturerID = new LabeledField();
   LabeledField tfName = new LabeledField();
   LabeledComboBox cmbActive = new LabeledComboBox();
   LabeledComboBox cmbAccountRequired = new LabeledComboBox();
   LabeledNumberField tfStdCommission = new LabeledNumberField();
   LabeledField tfParentCompany = new LabeledField();
   AddressEditor pnlMailAddress = new AddressEditor();
   AddressEditor pnlShipAddress = new AddressEditor();
   AddressEditor pnlRemitAddress = new AddressEditor();
   AddressEditor pnlRMAAddress = new AddressEditor();
   PhonePanel pnlPhone = new PhonePanel();
   CHSC_MANUFACTURER_OPPORTUNITY_TABLE pnlOpportunities = new CHSC_MANUFACTURER_OPPORTUNITY_TABLE();
   JTable tableRepped = new JTable();
   JTextArea taQuotedTerms = new JTextArea(5, 40);
   JTextArea taOrderEntryNotes = new JTextArea(5, 40);
   JTextArea taInternalNotes = new JTextArea(5, 40);

   public String getFrameID()
   {
      return "Manufacturer:" + mfg.getManufacturerID();
   }

   /**
    * Opens a blank manufacturer for the user's context. A failed login or no create access ends
    * the call with a message.
    */
   public static void createNew(Component comp)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 64, 1);
         edit(comp, CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start manufacturer editor", ex);
      }
   }

   public static void edit(Component comp, String strManufacturerID)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 64, 2);
         edit(comp, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start manufacturer editor", ex);
      }
   }

   /**
    * A null manufacturer only shows a message. The editor is built only when comp sits inside a
    * JFrame, as in BuySellEditor.
    */
   public static void edit(Component comp, CHSC_MANUFACTURERS mfg)
   {
      if (mfg == null)
      {
         Message.msg(comp, "Manufacturer not found", "Was manufacturer deleted?");
         return;
      }
      if (GUI.locateJFrame(comp) == null)
         return;

      ManufacturerEditor ed = new ManufacturerEditor(GUI.locateJFrame(comp));
      try
      {
         ed.setValues(UserLogin.getContext(comp, 64, 2), mfg);
         ed.setVisibleIfUnique();
      }
      catch (SQLException ex)
      {
         Message.msg(comp, "Could not start manufacturer editor", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(comp, "Could not start manufacturer editor", nae);
      }
   }

   public ManufacturerEditor(JFrame frm)
   {
      this.setIconImage(Icon.getIcon(32, "configuration").getImage());
      for (String str : new String[] { "Active", "Inactive", "Parent", "Parent (shown)", "Reference" })
         cmbActive.addItem(str);
      for (String str : new String[] { "Required", "Warn CSR", "Allow order" })
         cmbAccountRequired.addItem(str);
      try
      {
         jbInit();
         this.setSize(750, 500);
         GUI.centerWindowOnWindow(this, frm);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      this.setTitle("Edit Manufacturer");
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

      tfManufacturerID.setCaption("Manufacturer ID:  ");
      tfManufacturerID.setColumns(12);
      tfName.setCaption("Name:  ");
      tfName.setColumns(30);
      cmbActive.setCaption("Status:  ");
      cmbAccountRequired.setCaption("Customer account:  ");
      tfStdCommission.setCaption("Standard commission %:  ");
      tfStdCommission.setColumns(8);
      tfParentCompany.setCaption("Parent company ID:  ");
      tfParentCompany.setColumns(12);
      pnlDetails.add(tfManufacturerID);
      pnlDetails.add(tfName);
      pnlDetails.add(cmbActive);
      pnlDetails.add(cmbAccountRequired);
      pnlDetails.add(tfStdCommission);
      pnlDetails.add(tfParentCompany);
      JPanel pnlGeneral = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlGeneral.add(pnlDetails);

      pnlMailAddress.setDescription("Mail To:");
      pnlShipAddress.setDescription("Ship To:");
      pnlRemitAddress.setDescription("Remit To:");
      pnlRMAAddress.setDescription("Returns To:");
      for (AddressEditor ae : new AddressEditor[] { pnlMailAddress, pnlShipAddress, pnlRemitAddress, pnlRMAAddress })
         ae.setNameVisible(false);
      JPanel pnlAddresses = new JPanel(new GridLayout(2, 2));
      pnlAddresses.add(pnlMailAddress);
      pnlAddresses.add(pnlShipAddress);
      pnlAddresses.add(pnlRemitAddress);
      pnlAddresses.add(pnlRMAAddress);

      JPanel pnlContactInformation = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlContactInformation.add(pnlPhone);

      JPanel pnlRepped = new JPanel(new BorderLayout());
      pnlRepped.add(new JLabel("Workgroups that rep this manufacturer:"), BorderLayout.NORTH);
      pnlRepped.add(new JScrollPane(tableRepped), BorderLayout.CENTER);

      Box boxNotes = Box.createVerticalBox();
      boxNotes.add(labeled("Quoted terms:", taQuotedTerms));
      boxNotes.add(labeled("Order entry notes:", taOrderEntryNotes));
      boxNotes.add(labeled("Internal notes:", taInternalNotes));

      tabs.add(pnlGeneral, "General");
      tabs.add(pnlAddresses, "Addresses");
      tabs.add(pnlContactInformation, "Contact Information");
      tabs.add(pnlOpportunities, "Commission");
      tabs.add(pnlRepped, "Workgroups");
      tabs.add(boxNotes, "Notes");

      pnlButtons.add(cmdOk);
      pnlButtons.add(cmdCancel);
      pnlButtons.add(cmdPrint);
      this.getContentPane().add(tabs, BorderLayout.CENTER);
      this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
   }

   static JPanel labeled(String strCaption, JTextArea ta)
   {
      JPanel pnl = new JPanel(new BorderLayout());
      pnl.add(new JLabel(strCaption), BorderLayout.NORTH);
      pnl.add(new JScrollPane(ta), BorderLayout.CENTER);
      return pnl;
   }

   /**
    * Must run before the editor is used: getFrameID, getValues and closeWindow all read mfg.
    */
   void setValues(UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException
   {
      this.context = context;
      this.mfg = mfg;

      tfManufacturerID.setValue(mfg.getManufacturerID());
      // The ID is the key of the opportunities, phones and attachments: it is typed only for a
      // new manufacturer.
      tfManufacturerID.setEnabled(mfg.isNew());
      tfName.setValue(mfg.getManufacturerName());
      cmbActive.setSelectedIndex(DistributorEditor.indexOf(ACTIVE_CODES, mfg.getActive(), 0));
      cmbAccountRequired.setSelectedIndex(DistributorEditor.indexOf(ACCOUNT_CODES, mfg.getAccountRequired(), 1));
      tfStdCommission.setValue(mfg.getStdCommission());
      tfParentCompany.setValue(mfg.getParentCompany());

      pnlMailAddress.setLine1(mfg.getMailLine1());
      pnlMailAddress.setLine2(mfg.getMailLine2());
      pnlMailAddress.setCity(mfg.getMailCity());
      pnlMailAddress.setState(mfg.getMailState());
      pnlMailAddress.setZipCode(mfg.getMailZip());
      pnlMailAddress.setCounty(mfg.getMailCounty());
      pnlMailAddress.setCountry(mfg.getMailCountry());

      pnlShipAddress.setLine1(mfg.getShipLine1());
      pnlShipAddress.setLine2(mfg.getShipLine2());
      pnlShipAddress.setCity(mfg.getShipCity());
      pnlShipAddress.setState(mfg.getShipState());
      pnlShipAddress.setZipCode(mfg.getShipZip());
      pnlShipAddress.setCounty(mfg.getShipCounty());
      pnlShipAddress.setCountry(mfg.getShipCountry());

      pnlRemitAddress.setLine1(mfg.getRemitLine1());
      pnlRemitAddress.setLine2(mfg.getRemitLine2());
      pnlRemitAddress.setCity(mfg.getRemitCity());
      pnlRemitAddress.setState(mfg.getRemitState());
      pnlRemitAddress.setZipCode(mfg.getRemitZip());
      pnlRemitAddress.setCountry(mfg.getRemitCountry());

      pnlRMAAddress.setLine1(mfg.getRMALine1());
      pnlRMAAddress.setLine2(mfg.getRMALine2());
      pnlRMAAddress.setCity(mfg.getRMACity());
      pnlRMAAddress.setState(mfg.getRMAState());
      pnlRMAAddress.setZipCode(mfg.getRMAZip());
      pnlRMAAddress.setCountry(mfg.getRMACountry());

      taQuotedTerms.setText(mfg.getQuotedTerms());
      taOrderEntryNotes.setText(mfg.getOrderEntryNotes());
      taInternalNotes.setText(mfg.getInternalNotes());

      pnlPhone.setup(context, mfg, !context.hasAccess(64, 4));
      pnlOpportunities.setValues(context, mfg);

      modelRepped = new BusinessReppedModel(context, mfg);
      tableRepped.setModel(modelRepped);
      GUI.addEditors(tableRepped);

      // The attachments tab exists only with access (16, 2), as in BuySellEditor.
      if (context.hasAccess(16, 2))
      {
         pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
         pnlAttachments.setup(context, tabs, mfg, false);
         tabs.add((Component) pnlAttachments, "Attachments");
      }
   }

   /**
    * Copies every form field back into mfg. Nothing is written to the database here.
    */
   void getValues()
   {
      mfg.setManufacturerID(tfManufacturerID.getValue());
      mfg.setManufacturerName(tfName.getValue());
      mfg.setActive(ACTIVE_CODES[Math.max(0, cmbActive.getSelectedIndex())]);
      mfg.setAccountRequired(ACCOUNT_CODES[Math.max(0, cmbAccountRequired.getSelectedIndex())]);
      mfg.setStdCommission(tfStdCommission.getBigDecimalValue());
      mfg.setParentCompany(StringExtras.isBlankNULL(tfParentCompany.getValue()) ? null : tfParentCompany.getValue().trim().toUpperCase());

      mfg.setMailLine1(pnlMailAddress.getLine1());
      mfg.setMailLine2(pnlMailAddress.getLine2());
      mfg.setMailCity(pnlMailAddress.getCity());
      mfg.setMailState(pnlMailAddress.getState());
      mfg.setMailZip(pnlMailAddress.getZipCode());
      mfg.setMailCounty(pnlMailAddress.getCounty());
      mfg.setMailCountry(pnlMailAddress.getCountry());

      mfg.setShipLine1(pnlShipAddress.getLine1());
      mfg.setShipLine2(pnlShipAddress.getLine2());
      mfg.setShipCity(pnlShipAddress.getCity());
      mfg.setShipState(pnlShipAddress.getState());
      mfg.setShipZip(pnlShipAddress.getZipCode());
      mfg.setShipCounty(pnlShipAddress.getCounty());
      mfg.setShipCountry(pnlShipAddress.getCountry());

      mfg.setRemitLine1(pnlRemitAddress.getLine1());
      mfg.setRemitLine2(pnlRemitAddress.getLine2());
      mfg.setRemitCity(pnlRemitAddress.getCity());
      mfg.setRemitState(pnlRemitAddress.getState());
      mfg.setRemitZip(pnlRemitAddress.getZipCode());
      mfg.setRemitCountry(pnlRemitAddress.getCountry());

      mfg.setRMALine1(pnlRMAAddress.getLine1());
      mfg.setRMALine2(pnlRMAAddress.getLine2());
      mfg.setRMACity(pnlRMAAddress.getCity());
      mfg.setRMAState(pnlRMAAddress.getState());
      mfg.setRMAZip(pnlRMAAddress.getZipCode());
      mfg.setRMACountry(pnlRMAAddress.getCountry());

      mfg.setQuotedTerms(taQuotedTerms.getText());
      mfg.setOrderEntryNotes(taOrderEntryNotes.getText());
      mfg.setInternalNotes(taInternalNotes.getText());
   }

   boolean isDirty()
   {
      return mfg.isDirty() || pnlOpportunities.isDirty() || modelRepped.isDirty() || pnlPhone.isDirty();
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
         context.tryAccess(64, 4);
         pnlOpportunities.tableOpportunity.stopEditing();
         getValues();

         if (StringExtras.isBlankNULL(mfg.getManufacturerID()))
         {
            Message.msg(this, "Error saving manufacturer", "The manufacturer ID is blank. Please fill out the ID and try again.");
            return false;
         }

         mfg.save(conn);
         pnlOpportunities.save(conn);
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
         Message.msg(this, "Could not save manufacturer information", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(this, "Could not save manufacturer information", nae);
      }
      return false;
   }

   void cmdPrint_actionPerformed(ActionEvent e)
   {
      try
      {
         String strPrinter = QuickPrint.activate(this, "Print manufacturer ...");
         if (strPrinter != null)
            new IndividualManufacturerPrint(new CHSC_MANUFACTURERS[] { mfg }, strPrinter).print();
      }
      catch (Exception ex)
      {
         Message.msg(this, "Error printing manufacturer", ex);
      }
   }

   public void closeWindow()
   {
      getValues();
      if (isDirty())
      {
         // Answer 2 saves, and answer 4 closes without saving. Any other answer leaves the editor
         // open.
         int nReturn = Question.question(this, "Closing manufacturer editor.", "Save changes?", 14);
         if (nReturn == 2)
            this.save();
         else if (nReturn == 4)
            this.dispose();
      }
      else
         this.dispose();
   }
}
