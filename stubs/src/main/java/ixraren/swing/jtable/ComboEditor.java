/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Drop-down list cell. The items come from the table's ComboEditorListener (getModel); the
 * text stored for the chosen item is what the listener's selected gives. Without a listener,
 * or when it has no items for the cell, the list holds just the current value.
 */
public class ComboEditor extends JComboBox implements TableCellEditor, TableCellRenderer, ActionListener
{
  Vector vListeners = new Vector();
  /** the listener in use; celGiven when one was given, else the table owner's */
  ComboEditorListener cel;
  ComboEditorListener celGiven;
  JTable table = null;
  int nRow = -1, nCol = -1;
  Object oOriginal = null;
  boolean bLoading = false;

  public ComboEditor()
  {
    // arrow keys move through the list without committing; Enter or a click commits
    putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
    addActionListener(this);
  }

  public ComboEditor(ComboEditorListener l)
  {
    this();
    cel = celGiven = l;
  }

  public void setComboEditorListener(ComboEditorListener l)
  {
    cel = celGiven = l;
  }

  public ComboEditorListener getComboEditorListener()
  {
    return cel;
  }

  /**
   * The listener of the table's owner: a client property "ComboEditorListener" of the table, or
   * what the nearest enclosing component with a getComboListener() method gives.
   */
  static ComboEditorListener findListener(JTable table)
  {
    if (table == null)
      return null;
    Object o = table.getClientProperty("ComboEditorListener");
    if (o instanceof ComboEditorListener)
      return (ComboEditorListener) o;
    for (java.awt.Container c = table; c != null; c = c.getParent())
    {
      try
      {
        java.lang.reflect.Method m = c.getClass().getMethod("getComboListener", new Class[0]);
        o = m.invoke(c, new Object[0]);
        if (o instanceof ComboEditorListener)
          return (ComboEditorListener) o;
      }
      catch (NoSuchMethodException ex)
      {
      }
      catch (Exception ex)
      {
        return null;
      }
    }
    return null;
  }

  /**
   * @return the row of the table's model shown at the view row
   */
  static int toModelRow(JTable table, int nRow)
  {
    try
    {
      return table.convertRowIndexToModel(nRow);
    }
    catch (Exception ex)
    {
      return nRow;
    }
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    value = TableCellRendererCF.getValue(value);
    lbl.setText(value == null ? "" : value.toString());
    return lbl;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    this.table = table;
    nRow = toModelRow(table, row);
    nCol = table.convertColumnIndexToModel(column);
    cel = (celGiven != null) ? celGiven : findListener(table);
    setFont(TableCellRendererCF.getFont(value));
    value = TableCellRendererCF.getValue(value);
    oOriginal = value;
    String strCurrent = (value == null) ? "" : value.toString();
    bLoading = true;
    try
    {
      ComboBoxModel model = null;
      if (cel != null)
      {
        try
        {
          model = cel.getModel(nCol, nRow, strCurrent);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      if (model == null)
        model = new DefaultComboBoxModel(new Object[] { strCurrent });
      setModel(model);
      // select the item whose stored text (or display text) is the cell value
      Object oSelect = null;
      for (int nIndex = 0; nIndex < model.getSize(); nIndex++)
      {
        Object o = model.getElementAt(nIndex);
        if (o == null)
          continue;
        String strStored = toStored(o);
        if (strCurrent.equals(strStored) || strCurrent.equals(o.toString()))
        {
          oSelect = o;
          break;
        }
      }
      setSelectedItem(oSelect);
    }
    finally
    {
      bLoading = false;
    }
    return this;
  }

  String toStored(Object o)
  {
    if (o == null)
      return null;
    if (cel != null)
    {
      try
      {
        return cel.selected(nCol, nRow, o);
      }
      catch (Exception ex)
      {
      }
    }
    return o.toString();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (!bLoading)
      stopCellEditing();
  }

  public Object getCellEditorValue()
  {
    Object o = getSelectedItem();
    if (o == null)
      return oOriginal;
    return toStored(o);
  }

  public boolean isCellEditable(EventObject anEvent)
  {
    return TableCellEditorTools.isCellEditable(table, anEvent);
  }

  public boolean shouldSelectCell(EventObject anEvent)
  {
    return true;
  }

  public boolean stopCellEditing()
  {
    ChangeEvent ev = new ChangeEvent(this);
    Object[] o = vListeners.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
      ((CellEditorListener) o[nIndex]).editingStopped(ev);
    return true;
  }

  public void cancelCellEditing()
  {
    ChangeEvent ev = new ChangeEvent(this);
    Object[] o = vListeners.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
      ((CellEditorListener) o[nIndex]).editingCanceled(ev);
  }

  public void addCellEditorListener(CellEditorListener l)
  {
    if (!vListeners.contains(l))
      vListeners.add(l);
  }

  public void removeCellEditorListener(CellEditorListener l)
  {
    vListeners.remove(l);
  }
}
