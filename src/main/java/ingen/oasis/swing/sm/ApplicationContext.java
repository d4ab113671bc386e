/*
 * Connects the email editor to order data and stored attachments. adjustSubject builds a popup of
 * subject lines from the current transaction set's POs, and choosing an item writes its text into
 * the message and reports the change through the callback. messageSent writes a sent message to a
 * file and submits it as an attachment record. The class also supplies a note-clip panel for text
 * viewers and sends printing to PrintMessage.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.attachments.SaverAttachmentData;
import ingen.oasis.interapp.messaging.Message;
import ingen.oasis.orders.resell.TransactionSet;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import norian.email.IAddress;
import norian.email.IApplicationContext;
import norian.email.IMessage;
import norian.email.IMessageChanged;
import norian.email.IMessageSender;
import norian.email.editor.CompoundViewer;
import norian.email.editor.IContentViewer;
import norian.email.mw.XMLWriter;

public class ApplicationContext implements IApplicationContext
{
   /**
    * Used for lookups in adjustSubject and for submitting and committing the saved message.
    */
   UserContext context;
   String strAttachmentSource = "SendMessage";
   /**
    * Used by messageSent when the message carries no factory of its own.
    */
   IAttachmentFactory factDefault;
   IAnyTransactionSet ats;
   
   public ApplicationContext(UserContext context, String strAttachmentSource, IAttachmentFactory fact, IAnyTransactionSet ats)
   {
      this.context = context;
      this.strAttachmentSource = strAttachmentSource;
      this.factDefault = fact;
      this.ats = ats;
   }
   
   public void adjustSubject(Component cmp, IMessage msg, IMessageChanged mc)
   {
      try
      {
         // The resell set offers one entry for the customer PO and one per vendor PO; the other
         // order type offers the customer PO under the distributor name and again under the
         // manufacturer name. Any other set type shows no menu.
         if (ats instanceof TransactionSet)
         {
            TransactionSet tset = (TransactionSet) ats;
            
            JPopupMenu menu = new JPopupMenu();

            String strCompany = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, tset.getCustomerPO().getDistributorID());
            menu.add(new SubjectMenuItem(msg, mc, strCompany, tset.getCustomerPO().getPONumber(), tset.getCustomerPO().getProject()));
            for (CHSC_PO po : tset.getVendorPOs())
            {
               // The raw buy/sell ID stays as the label when no company record is found for it.
               String strBSCompany = po.getBSID();
               CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(context, strBSCompany);
               if (co != null)
                  strBSCompany = co.getCompanyName();
               
               String strVendorName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID());
               
               menu.add(new SubjectMenuItem(msg, mc, strBSCompany, po.getPONumber(), strVendorName));
            }
            
            menu.show(cmp, 0, 0);
         }
         else
         if (ats instanceof ingen.oasis.orders.TransactionSet)
         {
            ingen.oasis.orders.TransactionSet tset = (ingen.oasis.orders.TransactionSet) ats;
            
            JPopupMenu menu = new JPopupMenu();

            String strCompany = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, tset.getCustomerPO().getDistributorID());
            menu.add(new SubjectMenuItem(msg, mc, strCompany, tset.getCustomerPO().getPONumber(), tset.getCustomerPO().getProject()));
            
            String strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, tset.getCustomerPO().getManufacturerID());
            menu.add(new SubjectMenuItem(msg, mc, strMFG, tset.getCustomerPO().getPONumber(), tset.getCustomerPO().getProject()));

            menu.show(cmp, 0, 0);
         }
      }
      catch (Exception ex)
      {
         // The menu is shown only after every item is built, so a failed lookup means it never
         // appears.
         Debug.log(ex);
      }
   }
   
   public class SubjectMenuItem extends JMenuItem implements ActionListener
   {
      String str;
      IMessage msg;
      IMessageChanged mc;
      
      @Override
      public void actionPerformed(ActionEvent ae)
      {
         try
         {
            msg.setSubject(str);
            mc.changed(msg);
         }
         catch (Exception ex)
         {
            Debug.log(ex);
         }
      }
      
      public SubjectMenuItem(IMessage msg, IMessageChanged mc, String strCompanyName, String strPONumber, String strProjectName)
      {
         this(msg, mc);
         setText(strCompanyName, strPONumber, strProjectName);
      }
      
      public SubjectMenuItem(IMessage msg, IMessageChanged mc)
      {
         this.msg = msg;
         this.mc = mc;
         addActionListener(this);
      }
      
      /**
       * Builds the label and subject: company "North", PO "1042", project "Lobby" gives "North
       * PO# 1042 - Lobby"; an empty company or project drops that part and its separator, so "",
       * "1042", "" gives "PO# 1042".
       */
      public void setText(String strCompanyName, String strPONumber, String strProjectName)
      {
         String str = strCompanyName;
         if (false == StringExtras.isBlankNULL(str))
            str += "  ";
         
         str += ("PO# " + strPONumber);
         if (false == StringExtras.isBlankNULL(strProjectName))
            str += (" - " + strProjectName);
         
         this.str = str;
         // The one-argument call resolves to JMenuItem.setText, so the item shows the same text
         // the action later applies.
         setText(str);
      }
   }
   
   public void messageSent(IMessageSender sender, IMessage msg) throws Exception
   {
      IAttachmentFactory fact = null;
      
      if (msg instanceof Message)
      {
         Message m = (Message) msg;
         fact = m.getFactory();
      }

      // A message's own factory takes precedence; with neither it nor a default, nothing is saved.
      if (fact == null)
         fact = factDefault;
      
      if (fact != null)
      {
         SaverAttachmentData ad = new SaverAttachmentData();

         File fileMSG = XMLWriter.getInstance().write(msg);

         ad.setFactory(fact);
         ad.setSource(strAttachmentSource);
         ad.setDescription(msg.getSubject());
         ad.setFileName("[MSG]");
         ad.setAttachment(fileMSG);
         
         // The first contact in the 'to' list supplies the contact, distributor and manufacturer IDs
         if (false == msg.getToList().isEmpty())
         {
            for (IAddress addr : msg.getToList())
            {
               if (addr instanceof CHSC_CONTACTS)
               {
                  CHSC_CONTACTS c = (CHSC_CONTACTS) addr;
                  ad.setContact(c.getDBID(), c.getContactID());
                  ad.setDistributorID(c.getDistributorID());
                  ad.setManufacturerID(c.getManufacturerID());
                  break;
               }
            }
         }
         
         // Commit follows submit on the same context; exceptions from either propagate to the
         // sender's caller.
         ad.submit(context);
         context.commit();
      }
   }
   
   public boolean isCloseOnSend()
   {
      // Always asks the editor to close after a send.
      return true;
   }
   
   public Component getContentViewerControl(String strContentType, IContentViewer cv)
   {
      Component cmp = null;
      // A compound viewer gets a clip panel bound to its text part; other viewers get one only for
      // "text/plain", and any other type returns null, so no extra control is added.
      if (cv instanceof CompoundViewer)
      {
         CompoundViewer cvP = (CompoundViewer) cv;
         cmp = new ClipPanel(cvP.getTextViewer());
      }
      else
      if (strContentType.equals("text/plain"))
         cmp = new ClipPanel(cv);
      
      return cmp;
   }
   
   public void print(Component cmp, IMessage msg)
   {
      try
      {
         ingen.oasis.interapp.messaging.PrintMessage pm = ingen.oasis.interapp.messaging.PrintMessage.getInstance();
         // Prints with the login context from UserLogin rather than the field, and shows any
         // failure to the user in a message box.
         pm.print(UserLogin.getContext(), cmp, msg);
      }
      catch (Exception ex)
      {
         ixraren.swing.Message.msg(cmp, "Error printing message", ex);
      }
   }
}
