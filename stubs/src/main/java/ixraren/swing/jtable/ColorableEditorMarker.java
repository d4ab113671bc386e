/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;

/**
 * A table cell value that carries its own look: the wrapped value, a tooltip, colours, font and
 * border. TableCellRendererCF reads these when it paints a cell; getValue gives the plain value
 * back to editors and calculations.
 */
public interface ColorableEditorMarker
{
  Object getValue();

  void setValue(Object o);

  String getToolTipText();

  void setToolTipText(String strToolTip);

  /**
   * @return the foreground colour, or null for the table's own
   */
  Color getRendererFG();

  /**
   * @param bEditable whether the cell is editable
   * @return the background colour, or null for the table's own
   */
  Color getRendererBG(boolean bEditable);

  void setRendererBG(Color c);

  /**
   * @return the font, or null for the table font
   */
  Font getRendererFont();

  /**
   * @return the cell border, or null for none
   */
  Border getBorder();
}
