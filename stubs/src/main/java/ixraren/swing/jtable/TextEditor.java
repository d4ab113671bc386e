/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Plain text cell: one instance serves as both editor and renderer. Rendering goes through
 * TableCellRendererCF (row colours, font, ColorableEditorMarker values); editing happens in this
 * text field, whose text is capped at the model's field length. Enter commits the edit and moves
 * on like Tab, and so does losing the focus.
 *
 * The other text-like editors of this package extend this one and change how a value is shown
 * (format), read back (parse) and aligned.
 */
public class TextEditor extends JTextField implements TableCellEditor, TableCellRenderer, KeyListener
{
  Vector vListeners = new Vector();
  JTable table = null;
  int nRow = -1, nCol = -1;
  /** the (unwrapped) value the current edit started with */
  Object oOriginal = null;
  TextValidationDocument doc;
  boolean bEditing = false;

  public TextEditor()
  {
    doc = new TextValidationDocument(this);
    setDocument(doc);
    setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 2));
    setHorizontalAlignment(getAlignment());
    addKeyListener(this);
    addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        if (bEditing && !e.isTemporary())
          stopCellEditing();
      }
    });
  }

  /**
   * @return the horizontal alignment of cells (SwingConstants)
   */
  protected int getAlignment()
  {
    return SwingConstants.LEFT;
  }

  /**
   * @return the text shown for a (plain) value
   */
  protected String format(Object value)
  {
    if (value == null)
      return "";
    return value.toString();
  }

  /**
   * @return the text put in the field when editing starts
   */
  protected String formatForEdit(Object value)
  {
    return format(value);
  }

  /**
   * @return the value handed back to the table for the edited text; oOriginal is the value the
   *         edit started with
   */
  protected Object parse(String strText, Object oOriginal)
  {
    return strText;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    this.table = table;
    nRow = row;
    nCol = column;
    doc.setTable(table, row, column);
    Font font = TableCellRendererCF.getFont(value);
    value = TableCellRendererCF.getValue(value);
    oOriginal = value;
    if (font != null)
      setFont(font);
    setHorizontalAlignment(getAlignment());
    setText(formatForEdit(value));
    // typing replaces the old value
    setSelectionStart(0);
    int n = getText().length();
    if (n > 0)
      setSelectionEnd(n);
    table.removeKeyListener(this);
    table.addKeyListener(this);
    bEditing = true;
    return this;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    value = TableCellRendererCF.getValue(value);
    String str;
    try
    {
      str = format(value);
    }
    catch (Exception ex)
    {
      str = (value == null) ? "" : value.toString();
    }
    lbl.setText(str);
    lbl.setHorizontalAlignment(getAlignment());
    return lbl;
  }

  public Object getCellEditorValue()
  {
    return parse(getText(), oOriginal);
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
    if (!bEditing)
      return true;
    bEditing = false;
    ChangeEvent ev = new ChangeEvent(this);
    Object[] o = vListeners.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
      ((CellEditorListener) o[nIndex]).editingStopped(ev);
    if (table != null)
    {
      table.removeKeyListener(this);
      table.requestFocus();
    }
    return true;
  }

  public void cancelCellEditing()
  {
    bEditing = false;
    ChangeEvent ev = new ChangeEvent(this);
    Object[] o = vListeners.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
      ((CellEditorListener) o[nIndex]).editingCanceled(ev);
    if (table != null)
      table.removeKeyListener(this);
  }

  public void addCellEditorListener(CellEditorListener l)
  {
    if (!vListeners.contains(l))
      vListeners.add(l);
  }

  public void removeCellEditorListener(CellEditorListener l)
  {
    vListeners.remove(l);
    if (table != null)
      table.removeKeyListener(this);
  }

  public void keyPressed(KeyEvent e)
  {
    // Enter commits the edit; the event becomes Tab so the table moves to the next cell.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      stopCellEditing();
      e.setKeyCode(KeyEvent.VK_TAB);
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      cancelCellEditing();
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }
}
