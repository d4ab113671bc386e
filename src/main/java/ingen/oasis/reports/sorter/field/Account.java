/*
 * Turns the account object in one column of a report row into a single "Sales Account" field whose
 * value is the account's description. It is never totalable, so it can be offered for grouping and
 * sorting.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;

import java.util.ArrayList;

public class Account implements Field
{
    String name;
    int nColumn;
    /**
     * Adds exactly one field. The context is accepted but not used.
     */
    static public void getFields(UserContext context, ArrayList list, int nColumn)
    {
	list.add(new Account("Sales Account", nColumn));
    }

    public Account(String name, int nColumn)
    {
	this.name = name;
	this.nColumn = nColumn;
    }

    public String toString()
    {
	return getName();
    }

    public String getName()
    {
	return name;
    }

    public boolean isTotalable()
    {
	return false;
    }

    public CHSC_ACCOUNT getAccount(Object[] row)
    {
	// Any cell that is not a CHSC_ACCOUNT, null included, yields null instead of a cast failure.
	if (row[nColumn] instanceof CHSC_ACCOUNT)
	    return (CHSC_ACCOUNT) row[nColumn];
	return null;
    }

    public Object getValue(Object[] row)
    {
	CHSC_ACCOUNT mfg = getAccount(row);
	if (mfg == null)
	    return null;
	return mfg.getDescription();
    }
}
