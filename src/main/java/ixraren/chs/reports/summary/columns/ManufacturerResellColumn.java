/*
 * Defines the Manufacturer RS grouping column: for buy-sell orders the SQL yields the BSID
 * prefixed with '*', otherwise the trimmed manufacturer ID, and map turns either form into a
 * company or manufacturer name.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.StringExtras;

public class ManufacturerResellColumn extends Column
{

  UserContext context;

  public ManufacturerResellColumn(UserContext context)
  {
    super("Manufacturer RS", "CASE po.BuySell WHEN 'Y' THEN '*'+RTRIM(PO.BSID) ELSE RTRIM(po.ManufacturerID) END");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

  public String map(String value)
  {
    try
    {
      if (StringExtras.isBlankNULL(value))
      {
        return "UNKNOWN";
      }
      
      // A leading '*' marks a buy-sell company key; e.g. '*AB' looks up company AB, while a bare
      // '*' falls back to the default company for the context's assigned territory. If no company
      // is found, the key without '*' is returned.
      if (value.startsWith("*"))
      {
        value = value.substring(1, value.length());
        CHSC_BUYSELL_COMPANY co = null;
        if(value.length() == 0)
          co = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, context.getAssignedTerritoryID());
        else co = CHSC_BUYSELL_COMPANY.getACompany(context, value);
        
        if (co != null)
        {
          return co.getCompanyName();
        }
        else return value;
      }
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, value);
      if (mfg == null) return value;
      else return mfg.getManufacturerName();
    }
    catch (Exception ex)
    {
      return value;
    }
  }
}
