/*
 * Specialises MultiSelector to hold CHSC_PROJECTRANK items. Items are found by ID, chosen from
 * every row in a picker dialog, or matched by name, and are returned as a typed array.
 */
package ixraren.chs.projects;

import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.math.Intenger;

import java.sql.SQLException;

public class MultiSelectorProjectRank extends MultiSelector {
    public boolean isEqual(Object obj1, Object obj2) {
        CHSC_PROJECTRANK dist1 = (CHSC_PROJECTRANK)obj1;
        CHSC_PROJECTRANK dist2 = (CHSC_PROJECTRANK)obj2;
        // Two ranks are equal when their ProjectRankID values match.
        return (dist1.getProjectRankID() == dist2.getProjectRankID());
    }

    public boolean isEqual(String sDistributorID, Object obj2) {
        CHSC_PROJECTRANK dist2 = (CHSC_PROJECTRANK)obj2;
        // Compares the string to the rank's name, not to its ID.
        return sDistributorID.equals(dist2.getName());
    }

    public void addAccount(String sProjectRankID) {
        // The string is parsed with Intenger.parse and the rank is looked up by that code.
        addItem(CHSC_PROJECTRANK.getByCode(context.getAnyConnection(), Intenger.parse(sProjectRankID)));
    }

    public CHSC_PROJECTRANK getStatus(int index){
        return (CHSC_PROJECTRANK)getItem(index);
    }

    public void addItems(CHSC_PROJECTRANK[] dists) {
        if(dists != null) {
            for(int nIndex = 0;nIndex < dists.length;nIndex++)
                addItem(dists[nIndex]);
        }
    }

    public void addItem() {
        try {
            // Offers every rank row in a picker; if it returns null, nothing is added, and an
            // SQLException leaves the list unchanged.
            Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PROJECTRANK.getAllRows(context.getAnyConnection()));
            if(objs != null)
                addItems(objs);
        } catch (SQLException e) {
        }
    }

    public void addItem(String strStartWith) {
       try {
           CHSC_PROJECTRANK[] ranks = CHSC_PROJECTRANK.getAllRows(context.getAnyConnection());
           for (CHSC_PROJECTRANK rank : ranks) {
               // Adds every rank whose name equals the argument ignoring case, not ranks that
               // merely start with it.
               if(rank.getName().equalsIgnoreCase(strStartWith))
               addItem(rank);
           }
       } catch (SQLException e) {
       }
   }

    public CHSC_PROJECTRANK[] getSelectedStatusCodes() {
        Object[] objs = getItems();
        // Copies the selected items into a typed array of the same length.
        CHSC_PROJECTRANK[] ranks = new CHSC_PROJECTRANK[objs.length];

        for(int nIndex = 0;nIndex < ranks.length;nIndex++)
            ranks[nIndex] = (CHSC_PROJECTRANK)objs[nIndex];

        return ranks;
    }

}
