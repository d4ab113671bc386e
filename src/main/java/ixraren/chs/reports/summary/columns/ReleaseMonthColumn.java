/*
 * Groups by the year and month of line.ReleasedDate, built through Quote's YYYY_MM date wrapper
 * regardless of the generator's settings; map and mapShort pass values through unchanged.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;

import norian.sql.Quote;

public class ReleaseMonthColumn extends Column
{
  public ReleaseMonthColumn()
  {
    super("ReleaseMonth", Quote.getDefault().wrapFunctionDateToYYYY_MM("line.ReleasedDate"));
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  public String map(String value)
  {
    return value;
  }

  public String mapShort(String value)
  {
    return value;
  }

  public String getColumn(Generator gen)
  {
    return Quote.getDefault().wrapFunctionDateToYYYY_MM("line.ReleasedDate");
  }

}
