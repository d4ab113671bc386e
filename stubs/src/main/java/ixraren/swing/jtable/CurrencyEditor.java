/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Money cell: right aligned, grouping and two decimals (more when the value has them, up to
 * four). Input may carry $ signs, grouping commas or (parentheses) for negatives.
 */
public class CurrencyEditor extends TextEditor
{
  protected int getAlignment()
  {
    return SwingConstants.RIGHT;
  }

  protected String format(Object value)
  {
    return CellFormat.formatNumber(value, 2, 4, true);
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
