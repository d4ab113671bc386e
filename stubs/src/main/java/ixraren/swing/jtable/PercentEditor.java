/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Percent cell: the value is the percentage itself (5 means 5%), shown right aligned with two
 * to four decimals and a % sign; a % sign typed in is ignored.
 */
public class PercentEditor extends TextEditor
{
  protected int getAlignment()
  {
    return SwingConstants.RIGHT;
  }

  protected String format(Object value)
  {
    if (value == null || "".equals(value))
      return "";
    if (CellFormat.toBigDecimal(value) == null)
      return value.toString();
    return CellFormat.formatNumber(value, 2, 4, true) + "%";
  }

  protected String formatForEdit(Object value)
  {
    return CellFormat.formatNumber(value, 2, 10, false);
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return CellFormat.parseNumber(strText, oOriginal, false);
  }
}
