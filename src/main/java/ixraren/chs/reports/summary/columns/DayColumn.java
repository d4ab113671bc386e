/*
 * Groups by day of month; getColumn builds its expression from the generator's date column through
 * Quote's day wrapper, not from the po.EntryDate text given to the constructor.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;

import norian.sql.Quote;

public class DayColumn extends Column
{
  public DayColumn()
  {
    super("Day", "Day(po.EntryDate)");
  }

  public String getColumn(Generator gen)
  {
    return Quote.getDefault().wrapGetDay(gen.getDateColumn());
  }
}
