package ixraren.chs.orders;

import ixraren.chs.projects.CHSC_PROJECTVERTICAL;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;

import java.sql.SQLException;

/**
 * Provides a MultiSelector implementation for selecting one or more Verticals.
 */
public class MultiSelectorVerticalMarket extends MultiSelector
{
    /* Overriding required abstract methods */
    @Override
    public boolean isEqual(Object dbo1, Object dbo2)
    {
        // Two verticals are equal when their toString() text matches, so a vertical counts as a
        // duplicate by its displayed name, not by object identity.
        CHSC_PROJECTVERTICAL dist1 = (CHSC_PROJECTVERTICAL)dbo1;
        CHSC_PROJECTVERTICAL dist2 = (CHSC_PROJECTVERTICAL)dbo2;
        return dist1.toString().equals(dist2.toString());
    }
    /* Overriding required abstract methods */
    @Override
    public boolean isEqual(String name, Object dbo2)
    {
        CHSC_PROJECTVERTICAL dist2 = (CHSC_PROJECTVERTICAL)dbo2;
        // Same rule as the object overload; name must not be null, or equals() throws
        // NullPointerException.
        return name.equals(dist2.toString());
    }

    public void addAccount(String accountID)
    {
        addItem(CHSC_PROJECTVERTICAL.getByName(context.getAnyConnection(), accountID));
    }
    public CHSC_PROJECTVERTICAL getVertical(int nIndex)
    {
        return (CHSC_PROJECTVERTICAL)getItem(nIndex);
    }

    public void addItems(CHSC_PROJECTVERTICAL[] verticals)
    {
        // A null array adds nothing.
        if (verticals != null)
            for (int nIndex = 0; nIndex < verticals.length; nIndex++)
                addItem(verticals[nIndex]);
    }

    /* Gives the user a dialog with a list of all verticals to select from. */
    @Override
    public void addItem()
    {
        try
             { Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PROJECTVERTICAL.getAllRows(context.getAnyConnection()));
               // A null result from the dialog adds nothing.
               if (objs != null)
                  addItems(objs);

        }
        catch(SQLException e) {}
    }

    // overriding required abstract method, looks up the vertical by name and adds it
    @Override
    public void addItem(String accountID)
    {
    	CHSC_PROJECTVERTICAL vertical = CHSC_PROJECTVERTICAL.getByName(context.getAnyConnection(), accountID);
        addItem(vertical);
    }

    public CHSC_PROJECTVERTICAL[] getSelectedVerticals()
    {
       Object[] objs = getItems();
       // The result keeps the length and order of getItems(); any item that is not a
       // CHSC_PROJECTVERTICAL makes the cast throw ClassCastException.
       CHSC_PROJECTVERTICAL[] verticals = new CHSC_PROJECTVERTICAL[objs.length];
       for (int nIndex = 0; nIndex < verticals.length; nIndex++)
           verticals[nIndex] = (CHSC_PROJECTVERTICAL)objs[nIndex];
       return verticals;
    }

}
