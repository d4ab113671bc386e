/*
 * Defines the Parent Customer grouping column: each order is grouped under its distributor's
 * parent company when one is set, else under its own distributor ID, and map shows the distributor
 * name for that key.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.util.StringExtras;

public class ParentCustomerColumn extends Column
{

  UserContext context;

  public ParentCustomerColumn(UserContext context)
  {
    super("Parent Customer", "CASE WHEN COALESCE(dist.ParentCompany,'') > '' THEN dist.ParentCompany ELSE po.DistributorID END");
    this.context = context;
    // The expression refers to the dist alias, so the join supplying it is registered here; being
    // an outer join, orders without a distributor row still appear and fall back to
    // po.DistributorID, since COALESCE turns a null parent into ''.
    setJoin("LEFT OUTER JOIN CHSC_DISTRIBUTORS dist ON dist.DistributorID = po.DistributorID ");
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }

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

}
