/*
 * Keeps a list of project vertical records in a MultiSelector, where both equality checks compare
 * toString text. Records come from CHSC_PROJECTVERTICAL lookups on the context's connection:
 * getByName for one name, and getAllRows for the add dialog, whose SQLException is caught and
 * leaves the list unchanged.
 */
package ixraren.chs.quotes;

import ixraren.chs.projects.CHSC_PROJECTVERTICAL;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;

import java.sql.SQLException;

public class MultiSelectorVerticalMarket extends MultiSelector
{
  @Override
  public boolean isEqual (Object dbo1, Object dbo2)
  {
    CHSC_PROJECTVERTICAL dist1 = (CHSC_PROJECTVERTICAL)dbo1;
    CHSC_PROJECTVERTICAL dist2 = (CHSC_PROJECTVERTICAL)dbo2;
    // Two verticals with the same text count as equal even if their other fields differ.
    return (dist1.toString().equals(dist2.toString()));
  }

  @Override
  public boolean isEqual (String name, Object dbo2)
  {
    CHSC_PROJECTVERTICAL dist2 = (CHSC_PROJECTVERTICAL)dbo2;
    return (name.equals(dist2.toString()));
  }

  public void addAccount (String name)
  {
    addItem(CHSC_PROJECTVERTICAL.getByName(context.getAnyConnection(), name));
  }

  public CHSC_PROJECTVERTICAL getVertical(int n)
  {
    return ((CHSC_PROJECTVERTICAL)getItem(n));
  }

  public void addItems (CHSC_PROJECTVERTICAL[] dists)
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
      Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PROJECTVERTICAL.getAllRows(context.getAnyConnection()));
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
    CHSC_PROJECTVERTICAL vertical = CHSC_PROJECTVERTICAL.getByName(context.getAnyConnection(), name);
    addItem(vertical);
  }

  public CHSC_PROJECTVERTICAL[] getSelectedVerticals()
  {
    Object[] objs = getItems();
    // Every held item must be a CHSC_PROJECTVERTICAL, or the cast below throws.
    CHSC_PROJECTVERTICAL[] verticals = new CHSC_PROJECTVERTICAL[objs.length];
    for (int nIndex=0 ; nIndex<verticals.length ; nIndex++)
    {
      verticals[nIndex] = ((CHSC_PROJECTVERTICAL)objs[nIndex]);
    }
    return(verticals);
  }
}
