/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Colour cell: shows a swatch of the colour; editing opens a colour chooser. A cell may hold a
 * Color or text ("R;G;B" as the data classes store it, an RGB number, or #RRGGBB); the edited
 * colour comes back in the same form (text as "R;G;B").
 */
public class ColorEditor extends JButton implements TableCellEditor, TableCellRenderer
{
  Vector vListeners = new Vector();
  JTable table = null;
  Object oOriginal = null;
  Color colorCurrent = null;

  public ColorEditor()
  {
    setBorderPainted(false);
    setOpaque(true);
  }

  /**
   * @return the colour a cell value stands for, or null
   */
  public static Color toColor(Object value)
  {
    if (value instanceof Color)
      return (Color) value;
    if (value instanceof Number)
      return new Color(((Number) value).intValue());
    if (value == null)
      return null;
    String str = value.toString().trim();
    if (str.length() == 0)
      return null;
    try
    {
      if (str.indexOf(';') >= 0 || str.indexOf(',') >= 0)
      {
        StringTokenizer st = new StringTokenizer(str, ";,");
        int r = Integer.parseInt(st.nextToken().trim());
        int g = Integer.parseInt(st.nextToken().trim());
        int b = Integer.parseInt(st.nextToken().trim());
        return new Color(r, g, b);
      }
      if (str.startsWith("#"))
        return Color.decode(str);
      return new Color(Integer.parseInt(str));
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  static Object toValue(Color c, Object oOriginal)
  {
    if (c == null)
      return oOriginal;
    if (oOriginal instanceof Color)
      return c;
    if (oOriginal instanceof Integer)
      return Integer.valueOf(c.getRGB());
    return c.getRed() + ";" + c.getGreen() + ";" + c.getBlue();
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    Color c = toColor(TableCellRendererCF.getValue(value));
    if (c != null)
    {
      lbl.setBackground(c);
      lbl.setBorder(BorderFactory.createCompoundBorder(lbl.getBorder(),
        BorderFactory.createLineBorder(isSelected && table != null ? table.getSelectionBackground() : Color.white, 1)));
    }
    lbl.setText("");
    return lbl;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    this.table = table;
    value = TableCellRendererCF.getValue(value);
    oOriginal = value;
    colorCurrent = toColor(value);
    setBackground(colorCurrent == null ? Color.white : colorCurrent);
    if (GraphicsEnvironment.isHeadless())
      return this;
    // the chooser opens once the editor is in place
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        Color c = JColorChooser.showDialog(ColorEditor.this.table, "Choose a color",
          colorCurrent == null ? Color.white : colorCurrent);
        if (c == null)
        {
          cancelCellEditing();
        }
        else
        {
          colorCurrent = c;
          setBackground(c);
          stopCellEditing();
        }
      }
    });
    return this;
  }

  public Object getCellEditorValue()
  {
    return toValue(colorCurrent, oOriginal);
  }

  public boolean isCellEditable(EventObject anEvent)
  {
    if (anEvent instanceof MouseEvent)
      return ((MouseEvent) anEvent).getClickCount() >= 2;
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
