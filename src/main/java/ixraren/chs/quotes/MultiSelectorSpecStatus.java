/*
 * Keeps a list of specifier status records in a MultiSelector. Two records match when their
 * SStatusID values are equal, while a name matches a record by its description. Name lookups call
 * getByName without a connection, and only the add dialog's getAll call catches SQLException.
 */
package ixraren.chs.quotes;

import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;

import java.sql.SQLException;

public class MultiSelectorSpecStatus extends MultiSelector
{
  @Override
  public boolean isEqual (Object dbo1, Object dbo2)
  {
    CHSC_QUOTE_SPECIFIER_STATUS dist1 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo1;
    CHSC_QUOTE_SPECIFIER_STATUS dist2 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo2;
    return (dist1.getSStatusID()==dist2.getSStatusID());
  }

  @Override
  public boolean isEqual (String name, Object dbo2)
  {
    CHSC_QUOTE_SPECIFIER_STATUS dist2 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo2;
    return (name.equals(dist2.getDescription()));
  }

  public void addAccount (String name)
  {
      // getByName takes no connection here, and its result goes straight to the addItem inherited
      // from MultiSelector.
      CHSC_QUOTE_SPECIFIER_STATUS specStat = CHSC_QUOTE_SPECIFIER_STATUS.getByName(name);
      addItem(specStat);
  }

  public CHSC_QUOTE_SPECIFIER_STATUS getStatus(int n)
  {
    return ((CHSC_QUOTE_SPECIFIER_STATUS)getItem(n));
  }

  public void addItems (CHSC_QUOTE_SPECIFIER_STATUS[] dists)
  {
    if (dists!=null)
    {
      for (int nIndex=0 ; nIndex<dists.length ; nIndex++)
      {
        addItem(dists[nIndex]);
      }
    }
  }

  @Override
  public void addItem()
  {
    try
    {
      Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_QUOTE_SPECIFIER_STATUS.getAll(context.getAnyConnection()));
      if (objs!=null)
      {
        // An Object[] resolves to the addItems inherited from MultiSelector, not the typed
        // overload above.
        addItems(objs);
      }
    }
    catch (SQLException e)
    {
    }
  }

  @Override
  public void addItem (String name)
  {
      CHSC_QUOTE_SPECIFIER_STATUS dists = CHSC_QUOTE_SPECIFIER_STATUS.getByName(name);
      addItem(dists);
  }

  public CHSC_QUOTE_SPECIFIER_STATUS[] getSelectedStatusCodes()
  {
    Object[] objs = getItems();
    // Every held item must be a CHSC_QUOTE_SPECIFIER_STATUS, or the cast below throws.
    CHSC_QUOTE_SPECIFIER_STATUS[] mfgs = new CHSC_QUOTE_SPECIFIER_STATUS[objs.length];
    for (int nIndex=0 ; nIndex<mfgs.length ; nIndex++)
    {
      mfgs[nIndex] = ((CHSC_QUOTE_SPECIFIER_STATUS)objs[nIndex]);
    }
    return(mfgs);
  }
}
