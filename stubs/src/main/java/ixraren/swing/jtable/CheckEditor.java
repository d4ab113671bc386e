/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Check box cell. A Boolean cell stays Boolean; text cells keep their own spelling of yes and
 * no ("Y"/"N", "T"/"F", "1"/"0", "true"/"false"). A single click toggles the box and commits.
 */
public class CheckEditor extends JCheckBox implements TableCellEditor, TableCellRenderer, ActionListener
{
  Vector vListeners = new Vector();
  JTable table = null;
  Object oOriginal = null;
  JCheckBox cbRenderer = new JCheckBox();

  public CheckEditor()
  {
    setHorizontalAlignment(SwingConstants.CENTER);
    cbRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    cbRenderer.setBorderPainted(true);
    addActionListener(this);
  }

  /**
   * @return true for Boolean.TRUE and for text meaning yes
   */
  public static boolean isChecked(Object value)
  {
    if (value instanceof Boolean)
      return ((Boolean) value).booleanValue();
    if (value instanceof Number)
      return ((Number) value).intValue() != 0;
    if (value == null)
      return false;
    String str = value.toString().trim();
    return str.equalsIgnoreCase("Y") || str.equalsIgnoreCase("YES") || str.equalsIgnoreCase("T")
      || str.equalsIgnoreCase("TRUE") || str.equals("1") || str.equalsIgnoreCase("X");
  }

  static Object toValue(boolean b, Object oOriginal)
  {
    if (oOriginal instanceof String)
    {
      String str = ((String) oOriginal).trim();
      if (str.equalsIgnoreCase("T") || str.equalsIgnoreCase("F"))
        return b ? "T" : "F";
      if (str.equals("1") || str.equals("0"))
        return b ? "1" : "0";
      if (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false"))
        return b ? "true" : "false";
      if (str.length() > 0 && !str.equalsIgnoreCase("Y") && !str.equalsIgnoreCase("N"))
        return Boolean.valueOf(b);
      return b ? "Y" : "N";
    }
    if (oOriginal instanceof Integer)
      return Integer.valueOf(b ? 1 : 0);
    return Boolean.valueOf(b);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    cbRenderer.setSelected(isChecked(TableCellRendererCF.getValue(value)));
    cbRenderer.setBackground(lbl.getBackground());
    cbRenderer.setForeground(lbl.getForeground());
    cbRenderer.setBorder(lbl.getBorder());
    cbRenderer.setToolTipText(lbl.getToolTipText());
    cbRenderer.setOpaque(true);
    boolean bEditable = (table != null) && table.isCellEditable(row, column);
    cbRenderer.setEnabled(bEditable);
    return cbRenderer;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    this.table = table;
    value = TableCellRendererCF.getValue(value);
    oOriginal = value;
    removeActionListener(this);
    setSelected(isChecked(value));
    addActionListener(this);
    setBackground(TableCellRendererCF.getBackground(true, row));
    setOpaque(true);
    return this;
  }

  public void actionPerformed(ActionEvent e)
  {
    stopCellEditing();
  }

  public Object getCellEditorValue()
  {
    return toValue(isSelected(), oOriginal);
  }

  public boolean isCellEditable(EventObject anEvent)
  {
    // one click on a check box is enough
    if (anEvent instanceof MouseEvent)
      return ((MouseEvent) anEvent).getClickCount() >= 1;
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
