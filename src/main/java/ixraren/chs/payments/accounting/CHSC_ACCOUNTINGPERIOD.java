/*
 * Represents one accounting period row, adding construction of a new period numbered after the
 * highest existing one and loaders that build periods from query results.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_ACCOUNTINGPERIOD;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class CHSC_ACCOUNTINGPERIOD extends _CHSC_ACCOUNTINGPERIOD {
  @Override
  public String toString() {
    // Shows the period by its label.
    return getLabel();
  }

  public CHSC_ACCOUNTINGPERIOD (UserContext cx) throws SQLException {
    super();

    int nID = SQL.getInt(
                          cx.getAnyConnection(),
                          "SELECT MAX(AccountingPeriod) FROM CHSC_AccountingPeriod"
                        );

    // Any result below 1 is reset to 0, so the first period gets ID 1; with a current maximum of 7
    // the new period is 8.
    if (nID < 1) nID=0;

    nID++;

    setAccountingPeriod( nID );

    // Create and update fields share the database time and the current user.
    Date now = getDBTime(cx.getAnyConnection());

    setCreateUserID(cx.getUserID());
    setCreateDate(now);
    setUpdateUserID(cx.getUserID());
    setUpdateDate(now);

  }


  CHSC_ACCOUNTINGPERIOD(ResultSet res)

    throws  SQLException
  {
    super();
    set(res);
  }

  public static CHSC_ACCOUNTINGPERIOD[] getAllRows(Connection cn)

    throws  SQLException
  {
    ResultSet  res = getAllRowsR(cn);

    Vector v = new Vector();

    // Every row becomes a period before the result set is closed and the list is copied into an
    // array.
    while (res.next())
      v.add(new CHSC_ACCOUNTINGPERIOD(res));

    close(res);

    CHSC_ACCOUNTINGPERIOD[] a = new CHSC_ACCOUNTINGPERIOD[v.size()];

    for (int nIndex = 0; nIndex < v.size(); nIndex++)
      a[nIndex] = (CHSC_ACCOUNTINGPERIOD)  v.get(nIndex);

    return a;
  }

  public static CHSC_ACCOUNTINGPERIOD getPeriod(Connection cn, int nKeyAccountingPeriod)

    throws  SQLException
  {
    CHSC_ACCOUNTINGPERIOD a = null;

    ResultSet  res = getMatchingRowsR(cn, nKeyAccountingPeriod);

    // Only the first matching row is used; with none, null is returned.
    if (res.next())
      a = new CHSC_ACCOUNTINGPERIOD(res);

    close(res);

    return a;
  }

}
