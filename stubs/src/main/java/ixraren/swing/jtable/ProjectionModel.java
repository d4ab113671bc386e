/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A view of another table model that shows a chosen subset of its columns in a chosen order.
 * Columns are picked by their names; the choice is stored in the preferences as a list of
 * {@code <COL>name</COL>} entries.
 */
public class ProjectionModel implements TableModel, TableModelListener
{
  TableModel model;
  /** view column -> model column */
  int[] nMap = new int[0];
  /** every column is shown (no choice made), also after the wrapped model's columns change */
  boolean bAll = true;
  EventListenerList listeners = new EventListenerList();

  public ProjectionModel(TableModel model)
  {
    this.model = model;
    model.addTableModelListener(this);
    setAllFields();
  }

  public TableModel getModel()
  {
    return model;
  }

  /**
   * @return the column of the wrapped model shown at the view column, or -1
   */
  public int getModelColumn(int nCol)
  {
    sync();
    if (nCol < 0 || nCol >= nMap.length)
      return -1;
    return nMap[nCol];
  }

  /**
   * @return the view column showing the model column, or -1 when it is hidden
   */
  public int getViewColumn(int nModelCol)
  {
    for (int nIndex = 0; nIndex < nMap.length; nIndex++)
      if (nMap[nIndex] == nModelCol)
        return nIndex;
    return -1;
  }

  /**
   * While every column is shown, follows columns added to the wrapped model without an event.
   */
  void sync()
  {
    if (bAll && nMap.length != model.getColumnCount())
      setAllFields();
  }

  void setAllFields()
  {
    bAll = true;
    nMap = new int[model.getColumnCount()];
    for (int nIndex = 0; nIndex < nMap.length; nIndex++)
      nMap[nIndex] = nIndex;
  }

  /**
   * @return the names of every column of the wrapped model
   */
  public String[] getAllFields()
  {
    String[] str = new String[model.getColumnCount()];
    for (int nIndex = 0; nIndex < str.length; nIndex++)
      str[nIndex] = model.getColumnName(nIndex);
    return str;
  }

  String[] strFieldNames = null;

  String[] getFieldNames()
  {
    return (strFieldNames == null) ? new String[0] : strFieldNames;
  }

  /**
   * @return the names of the columns shown, in order
   */
  public String[] getFields()
  {
    if (strFieldNames != null && !bAll)
      return strFieldNames.clone();
    String[] str = new String[nMap.length];
    for (int nIndex = 0; nIndex < str.length; nIndex++)
      str[nIndex] = model.getColumnName(nMap[nIndex]);
    return str;
  }

  /**
   * Shows the named columns in the given order. Names the model does not have are skipped; when
   * none is left (or strFields is null) every column is shown.
   */
  public void setFields(String[] strFields)
  {
    Vector v = new Vector();
    if (strFields != null)
    {
      String[] strAll = getAllFields();
      for (int nField = 0; nField < strFields.length; nField++)
      {
        for (int nIndex = 0; nIndex < strAll.length; nIndex++)
        {
          Integer n = Integer.valueOf(nIndex);
          if (strAll[nIndex] != null && strAll[nIndex].equals(strFields[nField]) && !v.contains(n))
          {
            v.add(n);
            break;
          }
        }
      }
    }
    if (v.size() == 0)
    {
      setAllFields();
    }
    else
    {
      bAll = false;
      nMap = new int[v.size()];
      for (int nIndex = 0; nIndex < nMap.length; nIndex++)
        nMap[nIndex] = ((Integer) v.get(nIndex)).intValue();
    }
    strFieldNames = new String[nMap.length];
    for (int nIndex = 0; nIndex < nMap.length; nIndex++)
      strFieldNames[nIndex] = model.getColumnName(nMap[nIndex]);
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
  }

  /**
   * @return the shown columns as {@code <COL>name</COL>...}
   */
  public String getPreferences()
  {
    StringBuffer sb = new StringBuffer();
    String[] str = getFields();
    for (int nIndex = 0; nIndex < str.length; nIndex++)
      sb.append("<COL>").append(str[nIndex]).append("</COL>");
    return sb.toString();
  }

  /**
   * Applies a {@code <COL>name</COL>...} list.
   */
  public void setPreferences(String strPrefs)
  {
    setFields(parse(strPrefs));
  }

  static String[] parse(String strPrefs)
  {
    Vector v = new Vector();
    if (strPrefs != null)
    {
      int nPos = 0;
      while (true)
      {
        int nStart = strPrefs.indexOf("<COL>", nPos);
        if (nStart < 0)
          break;
        int nEnd = strPrefs.indexOf("</COL>", nStart);
        if (nEnd < 0)
          break;
        v.add(strPrefs.substring(nStart + 5, nEnd));
        nPos = nEnd + 6;
      }
    }
    return (String[]) v.toArray(new String[v.size()]);
  }

  /**
   * Applies the columns stored under strKey, or strDefault when nothing is stored.
   */
  public void loadPreferences(String strKey, String strDefault)
  {
    String str = null;
    try
    {
      str = Preferences.get(strKey);
    }
    catch (Exception ex)
    {
    }
    if (str == null || str.trim().length() == 0)
      str = strDefault;
    setPreferences(str);
  }

  public void savePreferences(String strKey)
  {
    Preferences.set(strKey, getPreferences());
  }

  /**
   * Lets the user pick and order the columns in a modal dialog. Does nothing when headless.
   */
  public void configure(Component cmp, String strTitle)
  {
    if (GraphicsEnvironment.isHeadless())
      return;
    Window w = (cmp == null) ? null : (cmp instanceof Window ? (Window) cmp : SwingUtilities.getWindowAncestor(cmp));
    final JDialog dlg = new JDialog(w, strTitle, JDialog.ModalityType.APPLICATION_MODAL);
    final ProjectionModelPanel pnl = new ProjectionModelPanel();
    pnl.init(this, "Show Fields ...", "Available Fields ...");
    final boolean[] bOk = { false };
    JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton cmdOk = new JButton("Ok");
    JButton cmdCancel = new JButton("Cancel");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bOk[0] = true;
        dlg.dispose();
      }
    });
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dlg.dispose();
      }
    });
    pnlButtons.add(cmdOk);
    pnlButtons.add(cmdCancel);
    dlg.getContentPane().setLayout(new BorderLayout());
    dlg.getContentPane().add(pnl, BorderLayout.CENTER);
    dlg.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    dlg.getRootPane().setDefaultButton(cmdOk);
    dlg.pack();
    dlg.setLocationRelativeTo(w);
    dlg.setVisible(true);
    if (bOk[0])
      setFields(pnl.getSelection());
  }

  // TableModel

  public int getRowCount()
  {
    return model.getRowCount();
  }

  public int getColumnCount()
  {
    sync();
    return nMap.length;
  }

  public String getColumnName(int nCol)
  {
    int n = getModelColumn(nCol);
    return (n < 0) ? "" : model.getColumnName(n);
  }

  public Class getColumnClass(int nCol)
  {
    int n = getModelColumn(nCol);
    return (n < 0) ? Object.class : model.getColumnClass(n);
  }

  public boolean isCellEditable(int nRow, int nCol)
  {
    int n = getModelColumn(nCol);
    return (n >= 0) && model.isCellEditable(nRow, n);
  }

  public Object getValueAt(int nRow, int nCol)
  {
    int n = getModelColumn(nCol);
    return (n < 0) ? null : model.getValueAt(nRow, n);
  }

  public void setValueAt(Object aValue, int nRow, int nCol)
  {
    int n = getModelColumn(nCol);
    if (n >= 0)
      model.setValueAt(aValue, nRow, n);
  }

  public void addTableModelListener(TableModelListener l)
  {
    listeners.add(TableModelListener.class, l);
  }

  public void removeTableModelListener(TableModelListener l)
  {
    listeners.remove(TableModelListener.class, l);
  }

  public void fireTableChanged(TableModelEvent e)
  {
    Object[] o = listeners.getListenerList();
    for (int nIndex = o.length - 2; nIndex >= 0; nIndex -= 2)
      if (o[nIndex] == TableModelListener.class)
        ((TableModelListener) o[nIndex + 1]).tableChanged(e);
  }

  /**
   * Passes the wrapped model's events on in view columns. A new set of columns keeps the chosen
   * names where the model still has them.
   */
  public void tableChanged(TableModelEvent e)
  {
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
    {
      if (bAll)
      {
        setAllFields();
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
      }
      else
      {
        setFields(getFieldNames());
      }
      return;
    }
    int nCol = e.getColumn();
    if (nCol != TableModelEvent.ALL_COLUMNS)
    {
      nCol = getViewColumn(nCol);
      if (nCol < 0)
        return;
    }
    fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), nCol, e.getType()));
  }
}
