/*
 * Defines the Customer grouping column on po.DistributorID and converts between customer keys and
 * names, trying each value first as a distributor ID and then as a display ID.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.util.StringExtras;

public class CustomerColumn extends Column
{

  UserContext context;

  public CustomerColumn(UserContext context)
  {
    super("Customer", "po.DistributorID");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  /**
   * Blank or null maps to (none); a value matching neither lookup, or one that makes a lookup
   * throw, is shown as given.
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
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, value);
        if (dist == null) dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorByDisplayID(context, value);
        if (dist == null) return value;
        else return dist.getDistributorName();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

  /**
   * Resolves a value that may be a display ID to the distributor's real ID; blank, null, unmatched
   * or failing input is returned unchanged.
   */
  public String mapDisplayToID(String value)
  {
    if (StringExtras.isBlankNULL(value))
    {
    }
    else
    {
      try
      {
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, value);
        if (dist == null) dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorByDisplayID(context, value);
        if (dist == null) return value;
        else return dist.getDistributorID();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

}
