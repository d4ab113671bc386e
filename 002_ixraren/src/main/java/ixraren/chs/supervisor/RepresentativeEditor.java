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
import ixraren.swing.LabeledField;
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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.swing.images.Icon;

/**
 * Editor for a single CHSC_REPRESENTATIVES, built like BuySellEditor: setValues loads the form
 * from the record, getValues copies the form back before saving or the close check. The phones and
 * the attachments are saved with it.
 */
public class RepresentativeEditor extends Frame
{
   CHSC_REPRESENTATIVES rep = null;
   UserContext context = null;

   IAttachmentPanel pnlAttachments = null;

   JTabbedPane tabs = new JTabbedPane();
   JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
   JButton cmdOk = new JButton("Ok");
   JButton cmdCancel = new JButton("Cancel");
   JButton cmdPrint = new JButton("Print...");
   JPanel pnlDetails = new JPanel(new GridLayout(5, 1));
   LabeledField tfRepresentativeID = new LabeledField();
   LabeledField tfName = new LabeledField();
   LabeledField tfSalesUserID = new LabeledField();
   JCheckBox cbActive = new JCheckBox("Active");
   JCheckBox cbSendRawData = new JCheckBox("Send orders electronically (O2O)");
   AddressEditor pnlMailAddress = new AddressEditor();
   AddressEditor pnlBillAddress = new AddressEditor();
   PhonePanel pnlPhone = new PhonePanel();

   public String getFrameID()
   {
      return "Representative:" + rep.getRepresentativeID();
   }

   /**
    * Opens a blank representative for the user's context. A failed login or no create access
    * ends the call with a message.
    */
   public static void createNew(Component comp)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 128, 1);
         edit(comp, CHSC_REPRESENTATIVES_Factory.getInstance().newCHSC_REPRESENTATIVES(context));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start representative editor", ex);
      }
   }

   public static void edit(Component comp, String strRepresentativeID)
   {
      try
      {
         UserContext context = UserLogin.getContext(comp, 128, 2);
         edit(comp, CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, strRepresentativeID));
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start representative editor", ex);
      }
   }

   /**
    * A null representative only shows a message. The editor is built only when comp sits inside
    * a JFrame, as in BuySellEditor.
    */
   public static void edit(Component comp, CHSC_REPRESENTATIVES rep)
   {
      if (rep == null)
      {
         Message.msg(comp, "Representative not found", "Was representative deleted?");
         return;
      }
      if (GUI.locateJFrame(comp) == null)
         return;

      RepresentativeEditor ed = new RepresentativeEditor(GUI.locateJFrame(comp));
      try
      {
         ed.setValues(UserLogin.getContext(comp, 128, 2), rep);
         ed.setVisibleIfUnique();
      }
      catch (SQLException ex)
      {
         Message.msg(comp, "Could not start representative editor", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(comp, "Could not start representative editor", nae);
      }
   }

   public RepresentativeEditor(JFrame frm)
   {
      this.setIconImage(Icon.getIcon(32, "configuration").getImage());
      try
      {
         jbInit();
         this.setSize(650, 450);
         GUI.centerWindowOnWindow(this, frm);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      this.setTitle("Edit Representative");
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

      tfRepresentativeID.setCaption("Representative ID:  ");
      tfRepresentativeID.setColumns(12);
      tfName.setCaption("Name:  ");
      tfName.setColumns(30);
      tfSalesUserID.setCaption("Salesperson:  ");
      tfSalesUserID.setColumns(12);
      pnlDetails.add(tfRepresentativeID);
      pnlDetails.add(tfName);
      pnlDetails.add(tfSalesUserID);
      pnlDetails.add(cbActive);
      pnlDetails.add(cbSendRawData);
      JPanel pnlGeneral = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlGeneral.add(pnlDetails);

      pnlMailAddress.setDescription("Mail To:");
      pnlBillAddress.setDescription("Bill To:");
      Box boxAddresses = Box.createHorizontalBox();
      boxAddresses.add(pnlMailAddress);
      boxAddresses.add(pnlBillAddress);
      JPanel pnlAddresses = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlAddresses.add(boxAddresses);

      JPanel pnlContactInformation = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlContactInformation.add(pnlPhone);

      tabs.add(pnlGeneral, "General");
      tabs.add(pnlAddresses, "Addresses");
      tabs.add(pnlContactInformation, "Contact Information");

      pnlButtons.add(cmdOk);
      pnlButtons.add(cmdCancel);
      pnlButtons.add(cmdPrint);
      this.getContentPane().add(tabs, BorderLayout.CENTER);
      this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
   }

   /**
    * Must run before the editor is used: getFrameID, getValues and closeWindow all read rep.
    */
   void setValues(UserContext context, CHSC_REPRESENTATIVES rep) throws SQLException
   {
      this.context = context;
      this.rep = rep;

      tfRepresentativeID.setValue(rep.getRepresentativeID());
      // The ID is the key of the phones and attachments: it is typed only for a new representative.
      tfRepresentativeID.setEnabled(rep.isNew());
      tfName.setValue(rep.getRepresentativeName());
      tfSalesUserID.setValue(rep.getSalesUserID());
      cbActive.setSelected(rep.isActive());
      cbSendRawData.setSelected(rep.isSendRaw());

      pnlMailAddress.setName(rep.getMailName());
      pnlMailAddress.setLine1(rep.getMailLine1());
      pnlMailAddress.setLine2(rep.getMailLine2());
      pnlMailAddress.setCity(rep.getMailCity());
      pnlMailAddress.setState(rep.getMailState());
      pnlMailAddress.setZipCode(rep.getMailZip());
      pnlMailAddress.setCounty(rep.getMailCounty());
      pnlMailAddress.setCountry(rep.getMailCountry());

      pnlBillAddress.setName(rep.getBillName());
      pnlBillAddress.setLine1(rep.getBillLine1());
      pnlBillAddress.setLine2(rep.getBillLine2());
      pnlBillAddress.setCity(rep.getBillCity());
      pnlBillAddress.setState(rep.getBillState());
      pnlBillAddress.setZipCode(rep.getBillZip());
      pnlBillAddress.setCounty(rep.getBillCounty());
      pnlBillAddress.setCountry(rep.getBillCountry());

      pnlPhone.setup(context, rep, !context.hasAccess(128, 4));

      // The attachments tab exists only with access (16, 2), as in BuySellEditor.
      if (context.hasAccess(16, 2))
      {
         pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
         pnlAttachments.setup(context, tabs, rep, false);
         tabs.add((Component) pnlAttachments, "Attachments");
      }
   }

   /**
    * Copies every form field back into rep. Nothing is written to the database here.
    */
   void getValues()
   {
      rep.setRepresentativeID(tfRepresentativeID.getValue());
      rep.setRepresentativeName(tfName.getValue());
      rep.setSalesUserID(StringExtras.isBlankNULL(tfSalesUserID.getValue()) ? null : tfSalesUserID.getValue().trim());
      rep.setActive(cbActive.isSelected() ? CHSC_REPRESENTATIVES.ACTIVE_ACTIVE : CHSC_REPRESENTATIVES.ACTIVE_INACTIVE);
      rep.setSendRawData(cbSendRawData.isSelected() ? CHSC_REPRESENTATIVES.RAW_O2O : CHSC_REPRESENTATIVES.RAW_NONE);

      rep.setMailName(pnlMailAddress.getName());
      rep.setMailLine1(pnlMailAddress.getLine1());
      rep.setMailLine2(pnlMailAddress.getLine2());
      rep.setMailCity(pnlMailAddress.getCity());
      rep.setMailState(pnlMailAddress.getState());
      rep.setMailZip(pnlMailAddress.getZipCode());
      rep.setMailCounty(pnlMailAddress.getCounty());
      rep.setMailCountry(pnlMailAddress.getCountry());

      rep.setBillName(pnlBillAddress.getName());
      rep.setBillLine1(pnlBillAddress.getLine1());
      rep.setBillLine2(pnlBillAddress.getLine2());
      rep.setBillCity(pnlBillAddress.getCity());
      rep.setBillState(pnlBillAddress.getState());
      rep.setBillZip(pnlBillAddress.getZipCode());
      rep.setBillCounty(pnlBillAddress.getCounty());
      rep.setBillCountry(pnlBillAddress.getCountry());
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
         getValues();

         if (StringExtras.isBlankNULL(rep.getRepresentativeID()))
         {
            Message.msg(this, "Error saving representative", "The representative ID is blank. Please fill out the ID and try again.");
            return false;
         }

         rep.save(conn);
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
         Message.msg(this, "Could not save representative information", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(this, "Could not save representative information", nae);
      }
      return false;
   }

   void cmdPrint_actionPerformed(ActionEvent e)
   {
      try
      {
         String strPrinter = QuickPrint.activate(this, "Print representative ...");
         if (strPrinter != null)
            new IndividualRepresentativePrint(rep, strPrinter).print();
      }
      catch (Exception ex)
      {
         Message.msg(this, "Error printing representative", ex);
      }
   }

   public void closeWindow()
   {
      getValues();
      if (rep.isDirty() || pnlPhone.isDirty())
      {
         // Answer 2 saves, and answer 4 closes without saving. Any other answer leaves the editor
         // open.
         int nReturn = Question.question(this, "Closing representative editor.", "Save changes?", 14);
         if (nReturn == 2)
            this.save();
         else if (nReturn == 4)
            this.dispose();
      }
      else
         this.dispose();
   }
}
