/*
 * Declares the customer search fields as SQL fragments, one per field, which the find panel
 * combines into its query. $T is written where the table alias goes.
 */
package ingen.oasis.supervisor;

import ingen.oasis.core.FindPanelComponents;

/**
 * The conditions of CustomerFindPanel.
 */
public class CustomerFindPanelComponents extends FindPanelComponents
{
    public CustomerFindPanelComponents()
    {
        addTextField("Name", "$T.DistributorName like $L");
        addTextField("City", "$T.SoldCity like $L");
        addTextField("State", "$T.SoldState like $L");
        // Repped by one of the workgroups chosen.
        addWorkgroupField("Workgroup", "(SELECT COUNT(*) FROM CHSC_DISTRIBUTORS_REPPED_BY r "
                + " WHERE r.DistributorID = $T.DistributorID AND r.TerritoryID IN $A) > 0");
        // Customers flagged 'S' count as active along with 'Y'.
        addYNField("Active Only", "$T.Active IN ('Y', 'S')");
    }
}
