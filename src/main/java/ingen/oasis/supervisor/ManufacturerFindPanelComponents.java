/*
 * Declares the manufacturer search fields as SQL fragments, one per field, which the find panel
 * combines into its query. $T is written where the table alias goes.
 */
package ingen.oasis.supervisor;

import ingen.oasis.core.FindPanelComponents;

/**
 * The conditions of ManufacturerFindPanel.
 */
public class ManufacturerFindPanelComponents extends FindPanelComponents
{
    public ManufacturerFindPanelComponents()
    {
        addTextField("Name", "$T.ManufacturerName like $L");
        addTextField("City", "$T.MailCity like $L");
        addTextField("State", "$T.MailState like $L");
        // Repped in one of the workgroups chosen.
        addWorkgroupField("Workgroup", "(SELECT COUNT(*) FROM CHSC_MANUFACTURER_REPED_AT r "
                + " WHERE r.ManufacturerID = $T.ManufacturerID AND r.TerritoryID IN $A) > 0");
        // Manufacturers flagged 'S' count as active along with 'Y'.
        addYNField("Active Only", "$T.Active IN ('Y', 'S')");
    }
}
