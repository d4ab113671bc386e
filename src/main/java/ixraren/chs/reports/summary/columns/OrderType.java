/*
 * Defines the OrderType grouping column on po.OrderType and converts between numeric type codes
 * and descriptions, using DBLogin's connection and committing after each lookup.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.DBLogin;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.reports.summary.Column;
import ixraren.util.StringExtras;

public class OrderType extends Column
{

  public OrderType()
  {
    super("OrderType", "po.OrderType");
  }

  public String getNullFilter(String value)
  {
    return value;
  }

  /**
   * Returns the mapped description cut to at most 8 characters.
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
   * The value is trimmed before parsing, so ' 3 ' reads as code 3; a non-numeric value, a missing
   * type or a failure returns the original text.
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
        int n = Integer.parseInt(value.trim());
        CHSC_PO_TYPE mfg = CHSC_PO_TYPE.getByCode(DBLogin.getAnyConnection(), n);
        DBLogin.getAnyConnection().commit();
        if(mfg == null ) return value;
        else return mfg.getDescription();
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
      CHSC_PO_TYPE mfg = CHSC_PO_TYPE.getByDescription(DBLogin.getAnyConnection(), value);
      DBLogin.getAnyConnection().commit();
      if(mfg != null)
        value = "" + mfg.getOrderType();
    }
    catch(Exception ex)
    {

    }
    return value;
  }

}
