/*
 * Defines the CSR grouping column, read from po.CSRUserID, and turns a stored user ID into the
 * user's full name for map or into the user's initials for mapShort.
 */
package ixraren.chs.reports.summary.columns;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Column;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

public class CSRColumn extends Column
{

  UserContext context;

  public CSRColumn(UserContext context)
  {
    super("CSR", "po.CSRUserID");
    this.context = context;
  }

  public String getNullFilter(String value)
  {
    return this.getStringNullFilter(value);
  }


  /**
   * Blank or null yields (none); if the user lookup returns null or throws, the raw ID is returned
   * unchanged.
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

  /**
   * Follows the same rules as map, but returns the found user's initials instead of the full name.
   */
  public String mapShort(String value)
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
        else return user.getInitials();
      }
      catch (Exception ex)
      {
        return value;
      }
    }
    return value;
  }

}
