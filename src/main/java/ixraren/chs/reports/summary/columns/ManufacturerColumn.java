/*
 * Defines the Manufacturer grouping column and maps manufacturer keys to names and back. The SQL
 * expression depends on the generator's invoiced and paid flags, and lookups try the manufacturer
 * ID first, then the display ID.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.StringExtras;

public class ManufacturerColumn extends Column
{

  UserContext context;

  public ManufacturerColumn(UserContext context)
  {
    super("Manufacturer", "CASE WHEN RTRIM(line.MANUFACTURERID) = '' AND line.NETPRICE =0 AND line.MARKUP> 0 THEN 'Profit' ELSE RTRIM(line.ManufacturerID) END");
    this.context = context;
  }

  /**
   * Without invoiced or paid data, each line's trimmed manufacturer is used, except that a line
   * with a blank manufacturer, zero net price and positive markup is labelled 'Profit'; e.g. a
   * blank ID with NETPRICE 0 and MARKUP 5 gives 'Profit'. With either flag set, the order-level
   * po.ManufacturerID is used.
   */
  public String getColumn(Generator gen)
  {
    if (!gen.getGetInvoiced() && !gen.getGetPaid())
    {
      return "CASE WHEN RTRIM(line.MANUFACTURERID) = '' AND line.NETPRICE =0 AND line.MARKUP> 0 THEN 'Profit' ELSE RTRIM(line.ManufacturerID) END";
    }
    return "po.ManufacturerID";
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  /**
   * Blank or null returns UNKNOWN rather than (none); an unmatched value or a failing lookup
   * returns the value unchanged.
   */
  public String map(String value)
  {
    try
    {
      if (StringExtras.isBlankNULL(value))
      {
        return "UNKNOWN";
      }
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, value);
      if (mfg == null) mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByDisplayID(context, value);
      if (mfg == null) return value;
      else return mfg.getManufacturerName();
    }
    catch (Exception ex)
    {
      return value;
    }
  }

  public String mapDisplayToID(String value)
  {
    if (StringExtras.isBlankNULL(value))
    {
    }
    else
    {
      try
      {
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, value);
        if (mfg == null) mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByDisplayID(context, value);
        if (mfg == null) return value;
        else return mfg.getManufacturerID();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }
}
