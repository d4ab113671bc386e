/*
 * Dialog that reads one SQL query from a chosen file, runs it on a JDBC connection and shows the
 * returned rows as text. activate builds the dialog under the window that holds the given
 * component, hands it the connection and shows it. The Ok handler asks for a login only when no
 * connection was passed, then reads the file, executes, reports, commits and disposes; Cancel just
 * disposes. On any failure the error is shown and the dialog stays open, so the file name can be
 * changed and Ok tried again.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledFileSelectorField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ShowQuery extends JDialog 
{
 JPanel pnlButtons = new JPanel();
 JButton cmdCancel = new JButton();
 JButton cmdOk = new JButton();
 FlowLayout flButtons = new FlowLayout();
 LabeledFileSelectorField tfFileName = new LabeledFileSelectorField();
 JLabel jLabel1 = new JLabel();
 /**
  * Set by activate before the dialog is shown. When it is still null, the Ok handler fills it from
  * a login prompt and keeps it for later clicks.
  */
 Connection conn;
 
 // ---------------------------------------------------------------------------
 public static void activate(Component cmp, Connection conn)
 {
  ShowQuery dlg = null;
  
  // Both lookups run, and a frame found below replaces any dialog chosen here, so a frame parent
  // wins.
  if (GUI.locateJDialog(cmp) != null)
   dlg = new ShowQuery(GUI.locateJDialog(cmp));
  
  if (GUI.locateJFrame(cmp) != null)
   dlg = new ShowQuery(GUI.locateJFrame(cmp));
  
  // The connection must be set before setVisible, because the Ok handler reads it.
  dlg.conn = conn;
  dlg.pack();
  GUI.centerWindowOnWindow(dlg, cmp);
  dlg.setVisible(true);
 }
 
 // ---------------------------------------------------------------------------
 public ShowQuery(JDialog dlg) 
 {
  super(dlg);
  try 
  {
   // Exceptions while building the components are only printed, and construction still completes.
   jbInit();
  }
  catch (Exception e) 
  {
   e.printStackTrace();
  }
 }
 
 // ---------------------------------------------------------------------------
 public ShowQuery(JFrame dlg) 
 {
  super(dlg);
  try 
  {
   jbInit();
  }
  catch (Exception e) 
  {
   e.printStackTrace();
  }
 }

 // ---------------------------------------------------------------------------
 private void jbInit() throws Exception 
 {
  pnlButtons.setLayout(flButtons);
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
  flButtons.setAlignment(FlowLayout.LEFT);
  tfFileName.setCaption("FileName:  ");
  jLabel1.setText("Show database contents (query by Acme Labs)");
  this.setTitle("Show Query");
  pnlButtons.add(cmdOk, null);
  pnlButtons.add(cmdCancel, null);
  this.getContentPane().add(tfFileName, BorderLayout.CENTER);
  this.getContentPane().add(jLabel1, BorderLayout.NORTH);
  this.getContentPane().add(pnlButtons,  BorderLayout.SOUTH);
 }
 
 // ---------------------------------------------------------------------------
 void cmdCancel_actionPerformed(ActionEvent e)
 {
  dispose();
 }
 
 // ---------------------------------------------------------------------------
 void cmdOk_actionPerformed(ActionEvent e) 
 {
  FileInputStream fis = null;
  try
  {
   if (conn == null)
    conn = DBLogin.getConnection(this, 8, 32);
   
   // The whole file becomes one string that is passed to a single executeQuery call.
   fis = new FileInputStream(new File(tfFileName.getValue()));
   byte[] bytes = new byte[fis.available()];
   fis.read(bytes);
   String strQuery = new String(bytes);
   fis.close();
   
   ResultSet res = conn.createStatement().executeQuery(strQuery);
   ResultSetMetaData md = res.getMetaData();
   StringBuffer sb = new StringBuffer();
   while (res.next())
   {
    // JDBC columns are numbered from 1, hence nIndex + 1. Each value is followed by a tab and each
    // row by a newline, so two rows of two columns give "a\tb\t\nc\td\t\n". A SQL NULL appends the
    // text null.
    for (int nIndex = 0; nIndex < md.getColumnCount(); nIndex++)
    {
     sb.append(res.getString(nIndex + 1));
     sb.append("\t");
    }
    sb.append("\n");
   }
   // The result set is closed before the message is shown, and commit runs only after the results
   // have been displayed.
   DBObject.close(res);
   Message.msg(this, "Results", sb.toString());
   conn.commit();
   dispose();
  }
  catch (Exception ex)
  {
   Message.msg(this, "Error running script.", ex);
  }
 }
}
