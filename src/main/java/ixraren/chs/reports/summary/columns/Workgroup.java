/*
 * Defines the Workgroup grouping column on po.CreateTerritoryID, mapping a territory ID to its
 * description.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.util.StringExtras;

public class Workgroup extends Column
{
  UserContext context;

  public Workgroup(UserContext context)
  {
    super("Workgroup", "po.CreateTerritoryID");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  /**
   * Blank or null maps to (none); an unknown ID or a failed lookup returns the ID.
   */
  public String map(String value)
  {
    if (StringExtras.isBlankNULL(value))
    {
      value = "(none)";
    }
    else
    {
      try
      {
        CHSC_TERRITORY mfg = CHSC_TERRITORY.getTerritory(context, value);
        if (mfg == null) return value;
        else return mfg.getDescription();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

  /**
   * The short form does no lookup: it returns the raw territory ID, or (none) when blank.
   */
  public String mapShort(String value)
  {
    if (StringExtras.isBlankNULL(value))
    {
      value = "(none)";
    }
    return value;
  }
}
