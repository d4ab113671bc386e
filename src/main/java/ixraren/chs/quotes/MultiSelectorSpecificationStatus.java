/*
 * Keeps a list of specifier status records in a MultiSelector, keyed by the "SStatusID" field read
 * through get. Both equality checks compare against that field, so a string passed to isEqual must
 * be an ID, not a description. Records come from getAll or getByName.
 */
package ixraren.chs.quotes;

import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;

import java.sql.SQLException;

public class MultiSelectorSpecificationStatus extends MultiSelector
{
  @Override
  public boolean isEqual (Object dbo1, Object dbo2)
  {
    CHSC_QUOTE_SPECIFIER_STATUS dist1 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo1;
    CHSC_QUOTE_SPECIFIER_STATUS dist2 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo2;
    return ((dist1.get("SStatusID")).equals(dist2.get("SStatusID")));
  }

  @Override
  public boolean isEqual (String name, Object dbo2)
  {
    CHSC_QUOTE_SPECIFIER_STATUS dist1 = (CHSC_QUOTE_SPECIFIER_STATUS)dbo2;
    return (name.equals(dist1.get("SStatusID")));
  }

  public void getAllItems (String name)
  {
    try
    {
      // The whole getAll result goes to a single addItem call; a SQLException leaves the list
      // unchanged.
      addItem(CHSC_QUOTE_SPECIFIER_STATUS.getAll(context.getAnyConnection()));
    }
    catch (SQLException e)
    {
    }
  }

  public CHSC_QUOTE_SPECIFIER_STATUS getSpecStat(int n)
  {
    return ((CHSC_QUOTE_SPECIFIER_STATUS)getItem(n));
  }

  public void addItems (CHSC_QUOTE_SPECIFIER_STATUS[] specStats)
  {
    if (specStats!=null)
    {
      for (int nIndex=0 ; nIndex<specStats.length ; nIndex++)
      {
        addItem(specStats[nIndex]);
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
    // getByName takes only the name here, with no connection.
    CHSC_QUOTE_SPECIFIER_STATUS specStats = CHSC_QUOTE_SPECIFIER_STATUS.getByName(name);
    addItem(specStats);
  }

  public CHSC_QUOTE_SPECIFIER_STATUS[] getSelectedSpecStats()
  {
    Object[] objs = getItems();
    // Every held item must be a CHSC_QUOTE_SPECIFIER_STATUS, or the cast below throws.
    CHSC_QUOTE_SPECIFIER_STATUS[] specStats = new CHSC_QUOTE_SPECIFIER_STATUS[objs.length];
    for (int nIndex=0 ; nIndex<specStats.length ; nIndex++)
    {
      specStats[nIndex] = ((CHSC_QUOTE_SPECIFIER_STATUS)objs[nIndex]);
    }
    return(specStats);
  }
}
