/*
 * Modal dialog that collects database kind, server, port, user and password, prefills them from a
 * preferences file and writes them back when Ok succeeds. activate parents the dialog to the
 * window holding the given component, loads saved values under keys built from strPrefix, and then
 * blocks in setVisible until the dialog is disposed. In test mode Ok tries to connect first and
 * saves only if a connection comes back. Otherwise it saves without connecting, and conn stays
 * null. Passwords are stored behind a "$$" marker, so a value that is loaded and saved again is
 * not encrypted twice.
 */
package ixraren.chs;

import ingen.oasis.core.SystemIntalizer;

import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledPasswordField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import norian.sql.RawConnect;
import norian.sql.RawConnect_options;
import norian.util.BasicTableEncryption;
import norian.util.Debug;
import norian.util.NString;

public class DBLoginDialog extends JDialog
{
 /**
  * Set only by a test connect in cmdOk_actionPerformed and returned by activate, so Cancel,
  * closing the window or non-test mode all yield null.
  */
 Connection                   conn = null;
 /**
  * Prepended to every preferences key: a prefix of "Main" gives keys such as "MainKind" and
  * "MainPassword", so several logins can share one file.
  */
 String                    strPrefix = "";
 /**
  * When true, Ok attempts a connection before saving and keeps the dialog open if none is made.
  */
 boolean                        bTest = false;
 LabeledField                  lfPort = new LabeledField();
 LabeledField                  lfUser = new LabeledField();
 LabeledPasswordField      lfPassword = new LabeledPasswordField();
 JPanel                     pnlContent = new JPanel();
 GridLayout                gridLayout1 = new GridLayout();
 JPanel                     pnlButtons = new JPanel();
 JButton                    cmdCancel = new JButton();
 JButton                      cmdOk = new JButton();
 FlowLayout                flButtons = new FlowLayout();
 JPanel                     pnlServer = new JPanel();
 BorderLayout           borderLayout1 = new BorderLayout();
 LabeledComboBox         cmbServerKind = new LabeledComboBox();

 LabeledField                lfServer = new LabeledField();

 public static Connection activate(Component cmp, String strPrefix, boolean bTest) throws Exception
 {
  DBLoginDialog         dbl = null;

  // The owner is the enclosing dialog if there is one, then the enclosing frame, and a null
  // component gives an ownerless dialog.
  if (cmp == null)
  {
   dbl = new DBLoginDialog();
  }
  else if (GUI.locateJDialog(cmp) != null)
  {
   dbl = new DBLoginDialog(GUI.locateJDialog(cmp));
  }
  else if (GUI.locateJFrame(cmp) != null)
  {
   dbl = new DBLoginDialog(GUI.locateJFrame(cmp));
  }
  dbl.pack();
  // Must be assigned before init, which builds its preference keys from it.
  dbl.strPrefix = strPrefix;
  dbl.bTest = bTest;
  dbl.init();
  GUI.centerWindowOnScreen(dbl);

  // Blocks until dispose because jbInit made the dialog modal, so conn is read only after the user
  // has finished.
  dbl.setVisible(true);
  return dbl.conn;
 }

 private void init() throws Exception
 {
  // "Ask" is always the first entry; in test mode it hands the choice of connection to
  // SelectConnection instead of the fields.
  cmbServerKind.addItem("Ask");
  String[]         strKinds = RawConnect.getInstance().getAvailable();
  for (String strKind : strKinds)
   cmbServerKind.addItem(strKind);

  java.util.Hashtable         hash = new java.util.Hashtable();
  ixraren.util.PreferencesIO        io = new ixraren.util.PreferencesIO();
  
  io.setFileName(SystemIntalizer.getPreferencesPath());
  io.load(hash);

  // Missing keys give null values, and a stored password keeps its "$$" form, which getPassword
  // later passes through unchanged.
  cmbServerKind.setValue((String)hash.get(strPrefix+"Kind"));
  lfServer.setValue((String)hash.get(strPrefix+"Server"));
  lfPort.setValue((String)hash.get(strPrefix+"Port"));
  lfUser.setValue((String)hash.get(strPrefix+"User"));
  lfPassword.setValue((String)hash.get(strPrefix+"Password"));
 }

 /**
  * Returns the password in stored form: a value already starting with "$$" is returned as is, and
  * any other non-null value is encrypted and prefixed. For example, typed "abc" becomes "$$" plus
  * its encryption, and saving that again leaves it the same. Null passes through, and if
  * encryption throws, the error is logged and the plain text is returned.
  */
 String getPassword()
 {
  String          strPassword = lfPassword.getValue();
  
  if ((strPassword != null) && !strPassword.startsWith("$$"))
  {
   try
   {
    BasicTableEncryption      bte = new BasicTableEncryption(17);

    strPassword = "$$"+bte.encrypt(strPassword);
   }
   catch (Exception ex)
   {
    Debug.getInstance().log(ex);
   }
  }
  return strPassword;
 }

 /**
  * The constructors differ only in owner; a failure in jbInit is shown as a message rather than
  * thrown, so activate still gets a dialog object.
  */
 private DBLoginDialog(JDialog dialog)
 {
  super(dialog);

  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   Message.msg(dialog,"Constucting DBLogin",e);
  }
 }

 private DBLoginDialog(JFrame frame)
 {
  super(frame);
  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   Message.msg(frame,"Constucting DBLogin",e);
  }
 }

 private DBLoginDialog()
 {
  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   Message.msg(null,"Constucting DBLogin",e);
  }
 }

 private void jbInit() throws Exception
 {
  // Closing the window disposes it just like Cancel, which ends the modal wait with conn
  // unchanged.
  setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  setModal(true);
  setResizable(false);
  setTitle("Database Login");
  pnlContent.setLayout(gridLayout1);
  // Five rows, one for each field added below in the order kind, server, port, user, password.
  gridLayout1.setRows(5);
  cmdCancel.setText("Cancel");
  cmdCancel.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    cmdCancel_actionPerformed(e);
   }
  });
  cmdOk.setText("Ok");
  cmdOk.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    cmdOk_actionPerformed(e);
   }
  });
  pnlButtons.setLayout(flButtons);
  flButtons.setAlignment(FlowLayout.LEFT);
  
  
  pnlServer.setLayout(borderLayout1);

  lfUser.setCaption("User  ");

  lfUser.setColumns(15);
  lfUser.setCaptionWidth(70);
  lfPassword.setCaption("Password  ");

  lfPassword.setColumns(15);
  lfPassword.setCaptionWidth(70);
  lfPort.setCaption("Port  ");

  lfPort.setColumns(15);
  cmbServerKind.setCaptionWidth(70);
  cmbServerKind.setCaption("Kind  ");

  lfServer.setCaption("Server  ");
  lfServer.setColumns(15);
  lfServer.setCaptionWidth(70);
  getContentPane().add(pnlContent, BorderLayout.CENTER);
  getContentPane().add(pnlButtons, BorderLayout.SOUTH);
  pnlButtons.add(cmdOk, null);
  pnlButtons.add(cmdCancel, null);
  pnlContent.add(cmbServerKind, null);
  pnlContent.add(lfServer, null);
  pnlContent.add(lfPort, null);
  pnlContent.add(lfUser, null);
  pnlContent.add(lfPassword, null);
  // Pressing Enter triggers Ok.
  getRootPane().setDefaultButton(cmdOk);
 }

 void cmdCancel_actionPerformed(ActionEvent e)
 {
  dispose();
 }

 void cmdOk_actionPerformed(ActionEvent e)
 {
  try
  {
   if (bTest)
   {
    String                  strKind = (String)cmbServerKind.getValue();
    
    // With "Ask", the connection comes from a row picked in SelectConnection, but the fields are
    // still what gets saved below.
    if (NString.equals(strKind,"Ask"))
    {
     SelectConnection_model.Row     row = SelectConnection.getSelection();
      
     // If no row is picked, the process exits with status 1.
     if (row == null)
      System.exit(1);
     else
     {
      RawConnect_options        options = new RawConnect_options();
      
      options.setApplicationName("OASIS");
      options.setConnectionName("Test Conenciton");
      // The row's password is passed as it is held in the row, without going through getPassword.
      conn = RawConnect.getInstance().tryConnect(row.strKind,row.strServer,row.strPort,row.strUser,row.strPassword,options); 
     }
    }
    else
    {
     RawConnect_options        options = new RawConnect_options();

     options.setApplicationName("OASIS");
     options.setConnectionName("Test Conenciton");
     conn = RawConnect.getInstance().tryConnect(strKind,lfServer.getValue(),lfPort.getValue(),lfUser.getValue(),getPassword(),options);
    }
   }
   // Saves when not testing or when tryConnect returned a connection; a null result leaves the
   // dialog open for another try.
   if ((conn != null) || !bTest)
   {
    java.util.Hashtable       hash = new java.util.Hashtable();
    ixraren.util.PreferencesIO        io = new ixraren.util.PreferencesIO();

    io.setFileName(SystemIntalizer.getPreferencesPath());
    // The file is loaded first so keys written under other prefixes survive the save.
    io.load(hash);
    hash.put(strPrefix+"Kind",(String)cmbServerKind.getValue());
    hash.put(strPrefix+"Server",lfServer.getValue());
    hash.put(strPrefix+"Port",lfPort.getValue());
    hash.put(strPrefix+"User",lfUser.getValue());
    hash.put(strPrefix+"Password",getPassword());
   
    io.save(hash);
    dispose();
   }
  }
  catch(Exception ex)
  {
   // Errors from connecting or saving are shown, and the dialog stays open.
   Message.msg(this,"Failed to connect to server",ex);
  }
 }
}
