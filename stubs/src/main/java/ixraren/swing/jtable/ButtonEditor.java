/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Button cell: shows a button labelled with the cell value (text, or an icon). Pressing it
 * ends the edit at once and hands the unchanged value back, so the model's setValueAt for the
 * cell does the button's work.
 */
public class ButtonEditor extends JButton implements TableCellEditor, TableCellRenderer, ActionListener
{
  Vector vListeners = new Vector();
  JButton cmdRenderer = new JButton();
  Object oValue = null;

  public ButtonEditor()
  {
    addActionListener(this);
  }

  void label(JButton cmd, Object value)
  {
    cmd.setIcon(null);
    cmd.setText("");
    if (value instanceof Icon)
      cmd.setIcon((Icon) value);
    else if (value != null)
      cmd.setText(value.toString());
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    Object o = TableCellRendererCF.getValue(value);
    if (o == null || "".equals(o))
      return lbl;
    label(cmdRenderer, o);
    cmdRenderer.setFont(lbl.getFont());
    cmdRenderer.setToolTipText(lbl.getToolTipText());
    cmdRenderer.setEnabled(table == null || table.isCellEditable(row, column));
    return cmdRenderer;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    oValue = TableCellRendererCF.getValue(value);
    label(this, oValue);
    setFont(TableCellRendererCF.getFont(value));
    return this;
  }

  public void actionPerformed(ActionEvent e)
  {
    stopCellEditing();
  }

  public Object getCellEditorValue()
  {
    return oValue;
  }

  public boolean isCellEditable(EventObject anEvent)
  {
    return true;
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
