/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.math.BigDecimal;

/**
 * Price cell that holds either an amount or a pricing expression (e.g. a multiplier such as
 * ".45" written by the user as text): amounts are shown like CurrencyEditor, text as it is.
 * Edited text that is a plain amount comes back as a number, anything else as the text.
 */
public class CurrencyMultiplierEditor extends CurrencyEditor
{
  protected String format(Object value)
  {
    if (value instanceof String)
      return (String) value;
    return super.format(value);
  }

  protected String formatForEdit(Object value)
  {
    if (value instanceof String)
      return (String) value;
    return super.formatForEdit(value);
  }

  protected Object parse(String strText, Object oOriginal)
  {
    if (oOriginal instanceof String || oOriginal == null)
    {
      // an amount typed as such ("$12.50") becomes a number, any other text stays text
      String str = (strText == null) ? "" : strText.trim();
      if (str.startsWith("$"))
      {
        BigDecimal bd = CellFormat.toBigDecimal(str);
        if (bd != null)
          return bd;
      }
      return strText;
    }
    return super.parse(strText, oOriginal);
  }
}
