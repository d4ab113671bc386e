/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

/**
 * Date and time cell shown as MM/dd/yyyy hh:mm AM/PM.
 */
public class DateTimeEditor extends TextEditor
{
  protected String format(Object value)
  {
    return CellFormat.formatDate(value, "MM/dd/yyyy hh:mm a");
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return CellFormat.parseDate(strText, oOriginal, true);
  }
}
