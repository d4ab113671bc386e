/*
 * Shared frame for editing one business record T that is also a phone and attachment factory. open
 * logs in and reads the record through a Lookup, then hands it to edit, which builds the subclass
 * with newEditor, loads it with setValues and shows it. The subclass constructor ends by calling
 * init, whose jbInit calls the hooks layoutDetails, layoutAddresses and addTabs. record and
 * context are set by setValues and read by everything later. The Ok button, the Cancel button and
 * the window's close box all lead to save or closeWindow, which first stop table editing and copy
 * the form into record.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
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
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import norian.swing.images.Icon;

/**
 * What the customer, manufacturer and representative editors share, built like BuySellEditor:
 * setValues loads the form from the record, getValues copies the form back before saving or the
 * close check. The phones and the attachments are saved with the record; a subclass lays out and
 * fills its own fields and tabs and saves its own tables.
 */
abstract class BusinessEditor<T extends DBObject & IPhoneFactory & IAttachmentFactory> extends Frame
{
   /**
    * Reads the record to edit for a context; any failure ends the call with a message.
    */
   interface Lookup<T>
   {
      /**
       * May return null; edit treats null as a record that was not found.
       */
      T get(UserContext context) throws Exception;
   }

   /**
    * Both stay null until setValues runs.
    */
   T record = null;
   UserContext context = null;

   /**
    * Stays null when the user lacks attachment access; save checks for that.
    */
   IAttachmentPanel pnlAttachments = null;

   /**
    * The record's name in messages ("customer") and the access area its rights are checked in.
    */
   final String strWhat;
   final int nArea;

   JTabbedPane tabs = new JTabbedPane();
   JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
   JButton cmdOk = new JButton("Ok");
   JButton cmdCancel = new JButton("Cancel");
   JButton cmdPrint = new JButton("Print...");
   /**
    * Built in the constructor, not at its declaration, because its row count comes from the
    * subclass.
    */
   JPanel pnlDetails;
   LabeledField tfName = new LabeledField();
   PhonePanel pnlPhone = new PhonePanel();

   /**
    * nDetailRows should equal the number of components layoutDetails adds: DistributorEditor
    * passes 7 and adds seven, one per GridLayout row.
    */
   BusinessEditor(String strWhat, int nArea, int nDetailRows)
   {
      this.strWhat = strWhat;
      this.nArea = nArea;
      this.pnlDetails = new JPanel(new GridLayout(nDetailRows, 1));
      this.setIconImage(Icon.getIcon(32, "configuration").getImage());
   }

   static String capitalized(String str)
   {
      // For example, "customer" gives "Customer". An empty string throws, since charAt(0) has no
      // character to read.
      return Character.toUpperCase(str.charAt(0)) + str.substring(1);
   }

   public String getFrameID()
   {
      // For example, a customer whose ID is ABC gives "Customer:ABC".
      return capitalized(strWhat) + ":" + getID(record);
   }

   /**
    * Gets the context with the access (nArea, nAccess) and opens the editor on the record the
    * lookup reads. A failed login, no access or a failed read ends the call with a message.
    */
   static <T extends DBObject & IPhoneFactory & IAttachmentFactory> void open(Component comp, String strWhat, int nArea, int nAccess,
      Lookup<T> lookup, Function<JFrame, ? extends BusinessEditor<T>> newEditor)
   {
      try
      {
         // nAccess is the right needed for this entry point: DistributorEditor passes 1 to create
         // a customer and 2 to edit one.
         UserContext context = UserLogin.getContext(comp, nArea, nAccess);
         // The lookup runs with the new context; any exception it throws is shown by the catch
         // below.
         edit(comp, strWhat, nArea, lookup.get(context), newEditor);
      }
      catch (Exception ex)
      {
         Message.msg(comp, "Could not start " + strWhat + " editor", ex);
      }
   }

   /**
    * A null record only shows a message. The editor is built only when comp sits inside a
    * JFrame, as in BuySellEditor.
    */
   static <T extends DBObject & IPhoneFactory & IAttachmentFactory> void edit(Component comp, String strWhat, int nArea, T record,
      Function<JFrame, ? extends BusinessEditor<T>> newEditor)
   {
      if (record == null)
      {
         Message.msg(comp, capitalized(strWhat) + " not found", "Was " + strWhat + " deleted?");
         return;
      }
      // Without an enclosing JFrame there is no owner to centre on, and the call returns silently.
      if (GUI.locateJFrame(comp) == null)
         return;

      BusinessEditor<T> ed = newEditor.apply(GUI.locateJFrame(comp));
      try
      {
         // The context is fetched again here with access 2, whatever nAccess open was given, so
         // any editor needs read access 2 in nArea.
         ed.setValues(UserLogin.getContext(comp, nArea, 2), record);
         ed.setVisibleIfUnique();
      }
      catch (SQLException ex)
      {
         Message.msg(comp, "Could not start " + strWhat + " editor", ex);
      }
      catch (NoAccessException nae)
      {
         Message.msg(comp, "Could not start " + strWhat + " editor", nae);
      }
   }

   /**
    * Lays the editor out and sizes it; a subclass calls it at the end of its constructor, once its
    * own fields exist.
    */
   void init(JFrame frm, int nWidth, int nHeight)
   {
      // Runs from init at the end of the subclass constructor, not from this constructor, because
      // subclass fields are still null while the super constructor runs. Layout failures are
      // printed, not rethrown.
      try
      {
         jbInit();
         this.setSize(nWidth, nHeight);
         GUI.centerWindowOnWindow(this, frm);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      this.setTitle("Edit " + capitalized(strWhat));
      // Closing is left to closeWindow, so the user is asked about unsaved changes.
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      // The close box goes through closeWindow, like Cancel.
      this.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            closeWindow();
         }
      });
      // Ok saves directly with no question; save disposes the frame only on success.
      cmdOk.addActionListener(e -> save());
      cmdCancel.addActionListener(e -> closeWindow());
      cmdPrint.addActionListener(e -> cmdPrint_actionPerformed(e));

      tfName.setCaption("Name:  ");
      tfName.setColumns(30);
      // tfName is captioned before layoutDetails so the subclass can add it ready-made among its
      // own fields.
      layoutDetails();
      JPanel pnlGeneral = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlGeneral.add(pnlDetails);

      JPanel pnlContactInformation = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlContactInformation.add(pnlPhone);

      tabs.add(pnlGeneral, "General");
      tabs.add(layoutAddresses(), "Addresses");
      tabs.add(pnlContactInformation, "Contact Information");
      // Subclass tabs follow the three fixed tabs; the Attachments tab is added later, in
      // setValues, so it always comes last.
      addTabs();

      pnlButtons.add(cmdOk);
      pnlButtons.add(cmdCancel);
      pnlButtons.add(cmdPrint);
      this.getContentPane().add(tabs, BorderLayout.CENTER);
      this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
   }

   /**
    * Captions the subclass's fields and adds them, tfName among them, to pnlDetails.
    */
   abstract void layoutDetails();

   abstract Component layoutAddresses();

   /**
    * Adds the subclass's tabs after General, Addresses and Contact Information.
    */
   void addTabs()
   {
   }

   static JPanel labeled(String strCaption, Component comp)
   {
      // The caption sits above and the component is wrapped in a scroll pane, which suits tables
      // and text areas.
      JPanel pnl = new JPanel(new BorderLayout());
      pnl.add(new JLabel(strCaption), BorderLayout.NORTH);
      pnl.add(new JScrollPane(comp), BorderLayout.CENTER);
      return pnl;
   }

   static int indexOf(String[] codes, String str, int nDefault)
   {
      // For codes {Y, N, P, S}, "P" gives 2. A null or unknown str gives nDefault. The entries of
      // codes must not be null.
      for (int nIndex = 0; nIndex < codes.length; nIndex++)
         if (codes[nIndex].equals(str))
            return nIndex;
      return nDefault;
   }

   abstract String getID(T record);

   /**
    * Must run before the editor is used: getFrameID, getValues and closeWindow all read record.
    */
   void setValues(UserContext context, T record) throws SQLException
   {
      // context and record are stored first because the subclass hooks that follow (for example
      // DistributorEditor.setTables) read the fields, not the parameters.
      this.context = context;
      this.record = record;

      setValues(record);
      // The third argument is true when the context lacks access 4 in nArea, the same right save
      // demands.
      pnlPhone.setup(context, record, !context.hasAccess(nArea, 4));
      setTables(record);

      // The attachments tab exists only with access (16, 2), as in BuySellEditor.
      if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
      {
         pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
         pnlAttachments.setup(context, tabs, record, false);
         tabs.add((Component) pnlAttachments, "Attachments");
      }
   }

   /**
    * Loads the subclass's form fields from the record.
    */
   abstract void setValues(T record);

   /**
    * Loads the subclass's tables of the record, after the phones.
    */
   void setTables(T record) throws SQLException
   {
   }

   /**
    * Copies every form field back into record. Nothing is written to the database here.
    */
   void getValues()
   {
      getValues(record);
   }

   abstract void getValues(T record);

   boolean isDirty()
   {
      // Only the record and the phones are checked here; subclasses add their tables by
      // overriding.
      return record.isDirty() || pnlPhone.isDirty();
   }

   /**
    * Ends the editing of the subclass's tables before the form is read.
    */
   void stopEditing()
   {
   }

   /**
    * Saves the subclass's tables of the record, after the record and before the phones.
    */
   void saveTables(Connection conn) throws SQLException
   {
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
         // The update right is checked before the form is read or anything is written.
         context.tryAccess(nArea, 4);
         // Editing is stopped first so that a cell still open in a table reaches its model before
         // the values are copied and saved.
         stopEditing();
         getValues();

         // Checked after getValues so it sees the ID just typed; nothing has been written yet when
         // this returns false.
         if (StringExtras.isBlankNULL(getID(record)))
         {
            Message.msg(this, "Error saving " + strWhat, "The " + strWhat + " ID is blank. Please fill out the ID and try again.");
            return false;
         }

         // The record and the subclass tables are written on conn; the commit is reached only
         // after every save step has returned.
         record.save(conn);
         saveTables(conn);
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
            // A failed rollback is ignored so that the user sees the original save error.
            context.rollback();
         }
         catch (SQLException exRollback)
         {
         }
         Message.msg(this, "Could not save " + strWhat + " information", ex);
      }
      catch (NoAccessException nae)
      {
         // No rollback here: within this method tryAccess, the only call that is caught this way,
         // runs before any write.
         Message.msg(this, "Could not save " + strWhat + " information", nae);
      }
      return false;
   }

   abstract void print(String strPrinter) throws Exception;

   void cmdPrint_actionPerformed(ActionEvent e)
   {
      try
      {
         String strPrinter = QuickPrint.activate(this, "Print " + strWhat + " ...");
         // A null printer means the user cancelled the chooser.
         if (strPrinter != null)
            print(strPrinter);
      }
      catch (Exception ex)
      {
         Message.msg(this, "Error printing " + strWhat, ex);
      }
   }

   public void closeWindow()
   {
      // The form is copied into record before isDirty so typed but unsaved edits count as changes.
      stopEditing();
      getValues();
      if (isDirty())
      {
         // Answer 2 saves, and answer 4 closes without saving. Any other answer leaves the editor
         // open.
         int nReturn = Question.question(this, "Closing " + strWhat + " editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
         // A failed save shows its message and leaves the window open, since save disposes only on
         // success.
         if (nReturn == Question.YES)
            this.save();
         else if (nReturn == Question.NO)
            this.dispose();
      }
      else
         this.dispose();
   }
}
