/*
 * Shows a modal dialog for editing attachment keys on the left and the values of the selected key
 * on the right, then writes both back to the database on Ok. activate builds the dialog, setValues
 * loads every key into an editable table and every value into the in-memory list vAllValues, and
 * the dialog blocks until it is closed. Each row selection calls action, which first calls
 * getValues to merge the previous key's edited values back into vAllValues and then rebuilds the
 * values table for the new key. On Ok the code deletes the whole value table, saves the keys,
 * reinserts every value from vAllValues and commits, rolling back if any step throws.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

public class AttachmentKeys
  extends JDialog implements DBTableListener, DBObjectFactory, ComboEditorListener
{
  UserContext context;
  /**
   * Working copy of all values for all keys, loaded once in setValues; the values table only edits
   * a slice of it, which getValues merges back.
   */
  Vector vAllValues;
  DBTableModel modelKeys;
  /**
   * Values model for the key currently selected; action replaces it on each selection.
   */
  DBTableModel modelValues = null;
  /**
   * Key whose values are in modelValues, or null before any selection; getValues merges nothing
   * while it is null.
   */
  CHSC_ATTACHMENT_KEYS keySelected = null;

  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JSplitPane sp = new JSplitPane();
  IntegratedTable tableKeys = new IntegratedTable();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel lblFor = new JLabel();
  IntegratedTable tableValues = new IntegratedTable();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JButton cmdAttach = new JButton();
  JButton cmdDelete = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();


/** Activates the dialog
 */
public static void activate(Component cmp)
{
  AttachmentKeys prt = null;
  // The nearest enclosing dialog is preferred as owner, then the nearest frame.
  if (GUI.locateJDialog(cmp) != null) 
    prt = new AttachmentKeys(GUI.locateJDialog(cmp));
  else if (GUI.locateJFrame(cmp) != null) 
    prt = new AttachmentKeys(GUI.locateJFrame(cmp));
 
  try
  {
    prt.setValues(UserLogin.getContext(cmp, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAny));
    GUI.centerWindowOnWindow(prt, cmp);    
    // Restores the saved column layout under this name; the XML string is the fallback layout,
    // showing the Key and Type columns at widths 97 and 114.
    prt.tableKeys.loadPreferences("ixraren.chs.supervisor.AttachmentKeys", "<PROJECTIONMODEL><COL>Key</COL><COL>Type</COL></PROJECTIONMODEL><SORTMODEL></SORTMODEL><COLUMNWIDTHS><COL><NAME>Key</NAME><VALUE>97</VALUE></COL><COL><NAME>Type</NAME><VALUE>114</VALUE></COL></COLUMNWIDTHS>");
    // The dialog is modal, so this call returns only after Ok or Cancel disposes it.
    prt.setVisible(true);
    // Runs after the dialog has closed, so it stores the column layout as the user left it.
    prt.tableKeys.savePreferences("ixraren.chs.supervisor.AttachmentKeys");    
  } catch (Exception ex)
  {
    Message.msg(cmp, "Error", ex);
  } 
}

/** Sets and initializes the tags that we should display
 */
public void setValues(UserContext context)
  throws Exception
{
  this.context = context;  
  
  modelKeys = new DBTableModel(CHSC_ATTACHMENT_KEYS.getAllRows(context.getAnyConnection()));
  modelKeys.setEditable(true);
  modelKeys.addColumn("Key", 1, true).setColumnClass(TextEditor.class);
  // Cells in the Type column use a combo editor whose choices come from this object's getModel.
  modelKeys.addColumn("Type", -1, true).setColumnClass(ComboEditor.class);

  tableKeys.setModel(modelKeys);
  // Registers this dialog so that selecting a key row calls action.
  tableKeys.addActionListener(this);
  tableKeys.setComboListener(this);
    
  // All values are read here, not per key, because the rest of the dialog edits them in memory and
  // Ok rewrites the table from this list.
  vAllValues = CHSC_ATTACHMENT_KEY_VALUES.getAllRowsV(context.getAnyConnection());
  
  tableKeys.setTypeAndFind(false);
  tableValues.setTypeAndFind(false);
  
  setSize(350,300);
  Preferences.get("ixraren.chs.supervisor.AttachmentKeys.window", this);
    
  // Ends the read-only transaction opened by the two loads above.
  context.commit(); 
}

public AttachmentKeys(JDialog dlg) {  
  super(dlg);
  try {
    jbInit();
  }
  catch(Exception e) {
    e.printStackTrace();
  }
}
  
public AttachmentKeys(JFrame dlg) {  
  super(dlg);
  try {
    jbInit();
  }
  catch(Exception e) {
    e.printStackTrace();
  }
}


public void getValues()
{  
  // Pending cell edits are committed to the models first, otherwise a value still being typed
  // would be lost.
  tableKeys.stopEditing();
  tableValues.stopEditing();
  
  Preferences.set("ixraren.chs.supervisor.AttachmentKeys.window", this);
  
  if (keySelected != null)
  {
    int nIndex = 0;
    // The index advances only when nothing is removed, since removing shifts the next element into
    // the same index; with values for keys A, A, B and A selected, both A entries go and B stays
    // at index 0.
    while (nIndex < vAllValues.size())
    {
      CHSC_ATTACHMENT_KEY_VALUES val = (CHSC_ATTACHMENT_KEY_VALUES)vAllValues.get(nIndex);
      if (StringExtras.compareNULL(val.getKeyName(), keySelected.getKeyName()) == 0)
        vAllValues.remove(nIndex);
      else
        nIndex++;
    }
  
    // Rows from the values table replace the removed ones; blank rows, such as the empty row
    // action appends, are dropped.
    for (int nIndex1 = 0; nIndex1 < modelValues.getRowCount(); nIndex1++)
    {
      CHSC_ATTACHMENT_KEY_VALUES val = (CHSC_ATTACHMENT_KEY_VALUES)modelValues.getRowDBObject(nIndex1);
      if (!val.isBlank())    
        vAllValues.addElement(val);
    }
  }
}
  
  private void jbInit() throws Exception {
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
    jPanel2.setLayout(borderLayout1);
    jLabel1.setText("Search keys:  ");
    cmdAttach.setMaximumSize(new Dimension(21, 21));
    cmdAttach.setMinimumSize(new Dimension(21, 21));
    cmdAttach.setPreferredSize(new Dimension(21, 21));
    cmdAttach.setToolTipText("New Key");
    cmdAttach.setIcon(Icon.getIcon(24, 
        "o5:add"));
    cmdAttach.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdAttach_actionPerformed(e);
      }
    });
    cmdDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdDelete_actionPerformed(e);
      }
    });
    cmdDelete.setIcon(Icon.getIcon(24, 
        "o5:delete"));
    cmdDelete.setPreferredSize(new Dimension(21, 21));
    cmdDelete.setToolTipText("Delete Attachment");
    cmdDelete.setMinimumSize(new Dimension(21, 21));
    cmdDelete.setMaximumSize(new Dimension(21, 21));
    jPanel3.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    // Modal, so activate blocks in setVisible until the dialog is disposed.
    setModal(true);
    setResizable(true);
    setTitle("Search Tag Values");
    sp.setLastDividerLocation(200);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(sp, BorderLayout.CENTER);
    sp.add(tableKeys, JSplitPane.LEFT);
    sp.add(jPanel2, JSplitPane.RIGHT);
    jPanel2.add(lblFor, BorderLayout.NORTH);
    jPanel2.add(tableValues, BorderLayout.CENTER);
    this.getContentPane().add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel1, null);
    jPanel3.add(cmdAttach, null);
    jPanel3.add(cmdDelete, null);
    sp.setDividerLocation(250);
  }
  void cmdOk_actionPerformed(ActionEvent e) {
    
    try
    {
      // Merges the open key's values into vAllValues before they are written.
      getValues();
      
      Connection conn = context.getAnyConnection();
      
      Statement stmt = conn.createStatement();
      // Every stored value is removed so that the loop below can reinsert the full list from
      // memory, which also covers values the user deleted.
      stmt.execute("DELETE FROM CHSC_ATTACHMENT_KEY_VALUES");
      stmt.close();
    
      modelKeys.save(context.getAnyConnection());
      
      // A value that fails to insert is logged and skipped, so the remaining values are still
      // written and committed.
      for (int nIndex = 0; nIndex < vAllValues.size(); nIndex++)
      {
        try
        {
          CHSC_ATTACHMENT_KEY_VALUES val =
            (CHSC_ATTACHMENT_KEY_VALUES)vAllValues.get(nIndex);
          val.insert(conn);
        } catch (Exception ex) { Debug.log(ex); }
      }    
      conn.commit();
    
      dispose();
    }     
    catch(Exception ex)
    {
      try
      {
        // A failure before the commit undoes the delete and key changes made so far, and the
        // dialog stays open with the error shown.
        context.getAnyConnection().rollback();
      } catch (Exception ex1) { Debug.log(ex1); }
      Message.msg(this, "Error", ex);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  void cmdAttach_actionPerformed(ActionEvent e) {
    try
    {
      // Inserts a blank key at the selected row; when no row is selected this passes -1, the same
      // index action uses to append rows.
      modelKeys.addRow(tableKeys.getSelectedRow(), new CHSC_ATTACHMENT_KEYS());
    } catch (Exception e1) { 
    }
  }

  void cmdDelete_actionPerformed(ActionEvent e) {
    modelKeys.removeRow(tableKeys.getSelectedRow());
  }

  public void action(DBTableModel model, int nRow, int nCount)
  {
    // Must run before modelValues is replaced, or edits made to the previous key's values would be
    // discarded.
    getValues();
    modelValues = new DBTableModel();
    modelValues.addColumn("Value", 2, true);
    modelValues.getColumn(0).setColumnClass(TextEditor.class);
    modelValues.setEditable(true);
    modelValues.setEditable(true);
    // With auto-add on, new rows are created through newDBObject, so each new value is tied to the
    // selected key's name.
    modelValues.setAutoAdd(true);
    modelValues.setFactory(this);
    lblFor.setText("(None selected)");
    
    keySelected = (CHSC_ATTACHMENT_KEYS)model.getRowDBObject(nRow);
    
    if (keySelected != null)
    {
      lblFor.setText("Values for '" + keySelected.getKeyName() + "'");
      for (int nIndex = 0; nIndex < vAllValues.size(); nIndex++)
      {
        CHSC_ATTACHMENT_KEY_VALUES val = 
          (CHSC_ATTACHMENT_KEY_VALUES)vAllValues.get(nIndex);       
        if (StringExtras.compareNULL(val.getKeyName(), keySelected.getKeyName()) == 0)
          modelValues.addRow(-1, val);
      }
      // A trailing empty row gives the user somewhere to type a new value; getValues ignores it
      // while it stays blank.
      modelValues.addRow(-1);
    }
    tableValues.setModel(modelValues);
  }
  
  public DBObject newDBObject(Object object)
  {
    try
    {
      // With no key selected there is nothing to attach a new value to, so no row object is made;
      // a constructor failure also yields null.
      if (keySelected == null) return null;      
      return new CHSC_ATTACHMENT_KEY_VALUES(keySelected.getKeyName());
    } catch (Exception e) { }
    return null;
}

  public int getPopupDelay(int nRow) 
  {
    return 0;
  }
  
  public ComboBoxModel getModel(int nRow, int nCol, String strText)
  {
    // Offers the same fixed list of types for every row of the Type column, whatever text was
    // typed.
    return new JComboBoxArrayModel(CHSC_ATTACHMENT_KEYS.strTYPES);
  }

  public String selected(int nRow, int nCol, Object value)
  {
    // The chosen entry's text becomes the cell value.
    return value.toString();
  }

  public JMenuItem createMenuItem(int nRow, int nCol, Object value, String strText)
  {
    return new JMenuItem(strText);
  }


}
