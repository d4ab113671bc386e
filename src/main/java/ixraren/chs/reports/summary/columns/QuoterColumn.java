/*
 * Defines a "Quoter" summary report column over po.QuoterUserID, whose map turns each user ID into
 * that user's full name through a lookup that uses the stored user context.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

public class QuoterColumn extends Column
{

  /**
   * Set once in the constructor and passed to every user lookup in map.
   */
  UserContext context;

  public QuoterColumn(UserContext context)
  {
    super("Quoter", "po.QuoterUserID");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    // Uses the string form of the null filter, as the other user and customer ID columns do.
    return this.getStringNullFilter(value);
  }


  /**
   * Blank or null shows as "(none)"; an unknown user or a failed lookup returns the raw ID.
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
        CHSC_USERS user = CHSC_USERS.getUser(context, value);
        if (user == null) return value;
        else return user.getFullName();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

}
