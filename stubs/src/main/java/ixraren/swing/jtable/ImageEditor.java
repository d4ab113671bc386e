/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Image cell (read-only): shows the image of an ImageEditorData value, with its text as the
 * tooltip; an Icon value is shown as it is, anything else as text.
 */
public class ImageEditor extends TextEditor
{
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
    Object o = TableCellRendererCF.getValue(value);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    if (o instanceof ImageEditorData)
    {
      ImageEditorData ied = (ImageEditorData) o;
      lbl.setIcon(ied.getValue());
      if (ied.getAltText() != null)
        lbl.setToolTipText(ied.getAltText());
    }
    else if (o instanceof Icon)
    {
      lbl.setIcon((Icon) o);
    }
    else if (o != null)
    {
      lbl.setText(o.toString());
    }
    return lbl;
  }

  public boolean isCellEditable(java.util.EventObject anEvent)
  {
    return false;
  }
}
