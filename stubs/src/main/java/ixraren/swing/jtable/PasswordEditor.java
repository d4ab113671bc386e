/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.JTable;

/**
 * Password cell: shows one * per character; edits in a password field.
 */
public class PasswordEditor extends TextEditor
{
  JPasswordField pf = new JPasswordField();

  public PasswordEditor()
  {
    pf.setBorder(getBorder());
    pf.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        PasswordEditor.this.keyPressed(e);
      }
    });
  }

  protected String format(Object value)
  {
    if (value == null)
      return "";
    StringBuffer sb = new StringBuffer();
    for (int nIndex = 0; nIndex < value.toString().length(); nIndex++)
      sb.append('*');
    return sb.toString();
  }

  protected String formatForEdit(Object value)
  {
    return (value == null) ? "" : value.toString();
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    super.getTableCellEditorComponent(table, value, isSelected, row, column);
    pf.setFont(getFont());
    pf.setText(formatForEdit(oOriginal));
    pf.selectAll();
    return pf;
  }

  public Object getCellEditorValue()
  {
    return new String(pf.getPassword());
  }
}
