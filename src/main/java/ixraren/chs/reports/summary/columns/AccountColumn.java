/*
 * Defines the Account grouping column of the summary report: a SQL expression that picks the
 * account ID, and a mapping from that ID to the account description for display.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.util.StringExtras;

public class AccountColumn extends Column
{
  UserContext context;

  public AccountColumn(UserContext context)
  {
    super("Account", "(CASE WHEN RTRIM(line.AccountID) > '' THEN line.AccountID ELSE split.AccountID END)");
    this.context = context;
  }

  /**
   * When neither invoiced nor paid data is requested, the line's account wins if its right-trimmed
   * text is non-empty, otherwise the split's account is used; with either flag set, only
   * split.AccountID is used.
   */
  public String getColumn(Generator gen)
  {
    if (!gen.getGetInvoiced() && !gen.getGetPaid())
    {
      return "(CASE WHEN RTRIM(line.AccountID) > '' THEN line.AccountID ELSE split.AccountID END)";
    }
    return "split.AccountID";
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
        CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, value);
        if (acct != null)
        {
          value = acct.getDescription();
        }
      }
      catch (Exception ex)
      {
      }
    }
    return value;
  }
}
