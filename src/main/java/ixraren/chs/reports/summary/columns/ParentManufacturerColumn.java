/*
 * Defines the Parent Manufacturer grouping column, grouping by the manufacturer's parent company
 * when one is set, otherwise by the manufacturer ID, and maps the key to a manufacturer name.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.StringExtras;

public class ParentManufacturerColumn extends Column
{

  UserContext context;

  public ParentManufacturerColumn(UserContext context)
  {
    super("Parent Manufacturer", "CASE WHEN COALESCE(mfg.ParentCompany,'') > '' THEN mfg.ParentCompany ELSE line.ManufacturerID END");
    this.context = context;
  }

  /**
   * The fallback ID comes from the line when neither invoiced nor paid data is requested,
   * otherwise from the order. Both forms use the mfg alias, which must already be present in the
   * generated query.
   */
  public String getColumn(Generator gen)
  {
    if (!gen.getGetInvoiced() && !gen.getGetPaid())
    {
      return "CASE WHEN COALESCE(mfg.ParentCompany,'') > '' THEN mfg.ParentCompany ELSE line.ManufacturerID END";
    }
    return "CASE WHEN COALESCE(mfg.ParentCompany,'') > '' THEN mfg.ParentCompany ELSE po.ManufacturerID END";
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  /**
   * Only a direct ID lookup is tried; unmatched or failing values are returned unchanged.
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
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, value);
        if (mfg == null) return value;
        else return mfg.getManufacturerName();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

}
