/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and date conversions shared by the cell editors of this package.
 */
class CellFormat
{
  // "yy" takes two-digit years (in the current century window) as well as four-digit ones
  static final String[] DATE_INPUT = {
    "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
    "MM/dd/yy hh:mm a", "MM/dd/yy HH:mm:ss", "MM/dd/yy HH:mm", "MM/dd/yy",
    "MM-dd-yy", "MMM d, yy", "MMM d yy", "yyyyMMdd"
  };


  /**
   * @return the value as a BigDecimal, or null when it is empty or not a number
   */
  static BigDecimal toBigDecimal(Object value)
  {
    if (value == null)
      return null;
    if (value instanceof BigDecimal)
      return (BigDecimal) value;
    if (value instanceof Number)
    {
      try
      {
        return new BigDecimal(value.toString());
      }
      catch (Exception ex)
      {
        return null;
      }
    }
    String str = TableCopyPaste.conditionNumber(value.toString());
    if (str.length() == 0)
      return null;
    try
    {
      return new BigDecimal(str);
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  static String formatNumber(Object value, int nMinFraction, int nMaxFraction, boolean bGrouping)
  {
    if (value == null)
      return "";
    BigDecimal bd = toBigDecimal(value);
    if (bd == null)
      return value.toString();
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMinimumFractionDigits(nMinFraction);
    nf.setMaximumFractionDigits(nMaxFraction);
    nf.setGroupingUsed(bGrouping);
    if (nf instanceof DecimalFormat)
      ((DecimalFormat) nf).setParseBigDecimal(true);
    return nf.format(bd);
  }

  /**
   * The edited text as a value of the same kind as the value the edit started with: a number
   * of the original number type, or a BigDecimal; text stays text. Empty text gives null
   * (or "" when the original was text). Text that is no number is handed back as typed.
   */
  static Object parseNumber(String strText, Object oOriginal, boolean bInteger)
  {
    String str = TableCopyPaste.conditionNumber(strText);
    if (str.length() == 0)
      return (oOriginal instanceof String) ? "" : null;
    BigDecimal bd;
    try
    {
      bd = new BigDecimal(str);
    }
    catch (Exception ex)
    {
      return strText;
    }
    if (bInteger)
      bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
    if (oOriginal instanceof String)
      return bd.toPlainString();
    if (oOriginal instanceof Integer)
      return Integer.valueOf(bd.intValue());
    if (oOriginal instanceof Long)
      return Long.valueOf(bd.longValue());
    if (oOriginal instanceof Short)
      return Short.valueOf(bd.shortValue());
    if (oOriginal instanceof Double)
      return Double.valueOf(bd.doubleValue());
    if (oOriginal instanceof Float)
      return Float.valueOf(bd.floatValue());
    if (bInteger && !(oOriginal instanceof BigDecimal))
      return Integer.valueOf(bd.intValue());
    return bd;
  }

  /**
   * @return the value as a date, or null
   */
  static Date toDate(Object value)
  {
    if (value == null)
      return null;
    if (value instanceof Date)
      return (Date) value;
    if (value instanceof java.util.Calendar)
      return ((java.util.Calendar) value).getTime();
    String str = value.toString().trim();
    if (str.length() == 0)
      return null;
    for (int nIndex = 0; nIndex < DATE_INPUT.length; nIndex++)
    {
      try
      {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_INPUT[nIndex]);
        sdf.setLenient(false);
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Date d = sdf.parse(str, pos);
        if (d != null && pos.getIndex() == str.length())
          return d;
      }
      catch (Exception ex)
      {
      }
    }
    return null;
  }

  static String formatDate(Object value, String strPattern)
  {
    if (value == null)
      return "";
    Date d = toDate(value);
    if (d == null)
      return value.toString();
    return new SimpleDateFormat(strPattern).format(d);
  }

  /**
   * The edited text as a date of the same kind as the value the edit started with (text dates
   * are written back in the database form yyyy-MM-dd[ HH:mm:ss]). Empty text gives null; text
   * that is no date is handed back as typed.
   */
  static Object parseDate(String strText, Object oOriginal, boolean bTime)
  {
    if (strText == null || strText.trim().length() == 0)
      return (oOriginal instanceof String) ? "" : null;
    Date d = toDate(strText);
    if (d == null)
      return strText;
    if (oOriginal instanceof String)
      return new SimpleDateFormat(bTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(d);
    if (oOriginal instanceof java.sql.Date)
      return new java.sql.Date(d.getTime());
    if (oOriginal instanceof java.sql.Timestamp)
      return new java.sql.Timestamp(d.getTime());
    if (oOriginal instanceof java.util.Calendar)
    {
      java.util.Calendar cal = java.util.Calendar.getInstance();
      cal.setTime(d);
      return cal;
    }
    return bTime ? new java.sql.Timestamp(d.getTime()) : d;
  }

}
