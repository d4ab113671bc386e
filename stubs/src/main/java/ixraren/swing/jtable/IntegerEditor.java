/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Whole-number cell: right aligned, no decimals; input is rounded to a whole number (a BigDecimal).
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

  /**
   * The table models behind whole-number cells take the value back as a BigDecimal (and show an
   * int or a BigDecimal), so a number comes back as a BigDecimal.
   */
  protected Object parse(String strText, Object oOriginal)
  {
    Object o = CellFormat.parseNumber(strText, oOriginal, true);
    if (o instanceof Integer)
      return new java.math.BigDecimal(((Integer) o).intValue());
    return o;
  }
}
