/*
 * Keeps a list of quote status records in a MultiSelector, matching them by name and fetching them
 * through the context's connection. Each lookup here catches SQLException, leaving the list
 * unchanged when one is thrown.
 */
package ixraren.chs.quotes;

import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;

import java.sql.SQLException;

public class MultiSelectorQuoteStatus extends MultiSelector
{
  @Override
  public boolean isEqual (Object dbo1, Object dbo2)
  {
    CHSC_QUOTE_STATUS dist1 = (CHSC_QUOTE_STATUS)dbo1;
    CHSC_QUOTE_STATUS dist2 = (CHSC_QUOTE_STATUS)dbo2;
    return (dist1.getName().equals(dist2.getName()));
  }

  @Override
  public boolean isEqual (String name, Object dbo2)
  {
    CHSC_QUOTE_STATUS dist2 = (CHSC_QUOTE_STATUS)dbo2;
    return (name.equals(dist2.getName()));
  }

  public void addAccount (String name)
  {
    try
    {
      // No overload in this class takes a status record, so this call goes to the addItem
      // inherited from MultiSelector.
      addItem(CHSC_QUOTE_STATUS.getByName(context.getAnyConnection(), name));
    }
    catch (SQLException e)
    {
    }
  }

  public CHSC_QUOTE_STATUS getStatus(int n)
  {
    return ((CHSC_QUOTE_STATUS)getItem(n));
  }

  public void addItems (CHSC_QUOTE_STATUS[] dists)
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
      Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_QUOTE_STATUS.getAll(context.getAnyConnection()));
      if (objs!=null)
      {
        // An Object[] does not fit the typed addItems overload of this class, so this call goes to
        // one inherited from MultiSelector.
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
    try
    {
      CHSC_QUOTE_STATUS dists = CHSC_QUOTE_STATUS.getByName(context.getAnyConnection(), name);
      addItem(dists);
    }
    catch (SQLException e)
    {
    }
  }

  public CHSC_QUOTE_STATUS[] getSelectedStatusCodes()
  {
    Object[] objs = getItems();
    // Every held item must be a CHSC_QUOTE_STATUS, or the cast below throws.
    CHSC_QUOTE_STATUS[] mfgs = new CHSC_QUOTE_STATUS[objs.length];
    for (int nIndex=0 ; nIndex<mfgs.length ; nIndex++)
    {
      mfgs[nIndex] = ((CHSC_QUOTE_STATUS)objs[nIndex]);
    }
    return(mfgs);
  }
}
