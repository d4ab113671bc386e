/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Number cell: right aligned, shown with grouping and up to four decimals; the edited text is
 * read back as a number of the kind the cell held (BigDecimal unless the cell held another
 * number type or text).
 */
public class NumberEditor extends TextEditor
{
  protected int getAlignment()
  {
    return SwingConstants.RIGHT;
  }

  protected String format(Object value)
  {
    return CellFormat.formatNumber(value, 0, 4, true);
  }

  protected String formatForEdit(Object value)
  {
    return CellFormat.formatNumber(value, 0, 10, false);
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return CellFormat.parseNumber(strText, oOriginal, false);
  }
}
