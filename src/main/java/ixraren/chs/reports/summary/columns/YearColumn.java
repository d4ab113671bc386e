/*
 * Groups by year; getColumn takes the date from the generator's chosen date column rather than the
 * po.EntryDate used at construction.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;

import norian.sql.Quote;

public class YearColumn extends Column
{
  public YearColumn()
  {
    super("Year", Quote.getDefault().wrapGetYear("po.EntryDate"));
  }

  public String getColumn(Generator gen)
  {
    return Quote.getDefault().wrapGetYear(gen.getDateColumn());
  }
}
