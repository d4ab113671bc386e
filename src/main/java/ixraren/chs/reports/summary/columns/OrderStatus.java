/*
 * Defines the OrderStatus grouping column on po.Status and converts between numeric status codes
 * and status names through CHSC_PO_STATUS lookups on the context's connection.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.summary.Column;
import ixraren.util.StringExtras;

public class OrderStatus extends Column
{

  UserContext context;

  public OrderStatus(UserContext context)
  {
    super("OrderStatus", "po.Status");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    return value;
  }

  /**
   * Cuts the mapped name to at most 8 characters, e.g. a 12-character name keeps only its first 8.
   */
  public String mapShort(String value)
  {
    value = map(value);
    if(value != null && value.length() > 8)
    {
      value = value.substring(0, 8);
    }
    return value;
  }

  /**
   * The value must parse as an integer code; a non-numeric value, a missing status or a lookup
   * failure returns the input unchanged.
   */
  public String map(String value)
  {
    if(StringExtras.isBlankNULL(value))
    {
      value  = "(none)";
    }
    else
    {
      try
      {
        int n = Integer.parseInt(value);
        CHSC_PO_STATUS mfg = CHSC_PO_STATUS.getByCode(context.getAnyConnection(), n);
        if(mfg == null ) return value;
        else return mfg.getName();
      }
      catch(Exception ex)
      {
        return value;
      }
    }
    return value;
  }

  public String mapDisplayToID(String value)
  {
    try
    {
      CHSC_PO_STATUS mfg = CHSC_PO_STATUS.getByName(context.getAnyConnection(), value);
      context.commit();
      if(mfg != null)
        value = "" + mfg.getStatusID();
    }
    catch(Exception ex)
    {

    }
    return value;
  }

}
