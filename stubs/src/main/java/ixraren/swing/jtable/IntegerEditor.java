/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Whole-number cell: right aligned, no decimals; input is rounded to a whole number.
 */
public class IntegerEditor extends TextEditor
{
  protected int getAlignment()
  {
    return SwingConstants.RIGHT;
  }

  protected String format(Object value)
  {
    return CellFormat.formatNumber(value, 0, 0, false);
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return CellFormat.parseNumber(strText, oOriginal, true);
  }
}
