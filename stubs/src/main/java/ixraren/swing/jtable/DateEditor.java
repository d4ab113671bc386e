/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

/**
 * Date cell shown as MM/dd/yyyy. Input may be MM/dd/yyyy, MM/dd/yy or yyyy-MM-dd; it is read
 * back as a date of the kind the cell held.
 */
public class DateEditor extends TextEditor
{
  protected String format(Object value)
  {
    return CellFormat.formatDate(value, "MM/dd/yyyy");
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return CellFormat.parseDate(strText, oOriginal, false);
  }
}
