/*
 * A summary report column that groups by year and month. Both the constructor's default and
 * getColumn wrap a date expression in the year-month function from Quote. Because the values come
 * back as text, null filtering uses the string form and mapping returns them unchanged.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;

import norian.sql.Quote;

/**
 * Groups by the year and month ("YYYY-MM") of the generator's date column.
 */
public class MonthColumn extends Column
{
  public MonthColumn()
  {
    super("Month", Quote.getDefault().wrapFunctionDateToYYYY_MM("po.EntryDate"));
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  /**
   * Values are already formatted year-month text, so map and mapShort pass them through.
   */
  public String map(String value)
  {
    return value;
  }

  public String mapShort(String value)
  {
    return value;
  }

  /**
   * Uses whichever date column the generator chose; the constructor's EntryDate expression is only
   * a default.
   */
  public String getColumn(Generator gen)
  {
    return Quote.getDefault().wrapFunctionDateToYYYY_MM(gen.getDateColumn());
  }
}
