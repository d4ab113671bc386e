/*
 * Modal dialog for choosing a connection from a table backed by SelectConnection_model, which can
 * also add and remove rows. getSelection shows it and blocks until it is disposed. Only Ok with a
 * selected row records that row, saves the model and preferences, and closes. Cancel or closing
 * the window leaves the result null.
 */
package ixraren.chs;

import ixraren.swing.GUI;
import ixraren.swing.TablePreferences;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog for selecting, adding and removing connections
 */
public class SelectConnection extends JDialog
{
  SelectConnection_model model = new SelectConnection_model(this);
  /**
   * The chosen row, which stays null unless connect was called before the dialog closed.
   */
  SelectConnection_model.Row row;

  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdAdd = new JButton();
  JButton cmdRemove = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable table = new JTable();


  public static SelectConnection_model.Row getSelection()
  {
    // Because the dialog is modal, setVisible returns only after Ok, Cancel or closing, so row is
    // final when it is read.
    SelectConnection sc = new SelectConnection();
    sc.setVisible(true);
    sc.dispose();
    return sc.row;
  }

  public SelectConnection()
  {
    try
    {
      jbInit();
      GUI.addEditors(table, model);
      table.setModel(model);
      TablePreferences.rightSizeAll(table);

      int nS = cmdAdd.getFont().getSize();
      // The size scales with the button font against a 12-point base, so a 12-point font gives
      // 600x250 and an 18-point font gives 900x375.
      setSize(600 * nS / 12, 250 * nS / 12);
      GUI.centerWindowOnScreen(this);
      // Enter triggers Ok, which still does nothing until a row is selected.
      getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    jLabel1.setText("Select connection");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(5);
    flowLayout1.setVgap(5);
    cmdAdd.setText("Add");
    cmdAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdAdd_actionPerformed(e);
      }
    });
    cmdRemove.setText("Remove");
    cmdRemove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdRemove_actionPerformed(e);
      }
    });
    this.setModal(true);
    this.setTitle("Connection Manager");
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        this_windowOpened(e);
      }
    });
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdAdd, null);
    jPanel1.add(cmdRemove, null);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.setViewportView(table);
  }

  /**
   * Asks the model to add a new row; nothing is saved until Ok.
   */
  void cmdAdd_actionPerformed(ActionEvent e)
  {
    model.addRow(-1);
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Saves the model and then preferences, in that order, before closing, so the chosen connection
   * and any edits persist.
   */
  void connect(SelectConnection_model.Row row)
  {
    this.row = row;
    model.save();
    Preferences.save();
    dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    if(model.getSelected() != null)
      connect(model.getSelected());
  }

  void cmdRemove_actionPerformed(ActionEvent e)
  {
    int nRow = table.getSelectedRow();
    // Removing does nothing when no table row is selected.
    if(nRow >= 0)
      model.removeRow(nRow);
  }

  /**
   * Gives Ok the focus when the dialog opens.
   */
  void this_windowOpened(WindowEvent e)
  {
    cmdOk.requestFocus();
  }
}
