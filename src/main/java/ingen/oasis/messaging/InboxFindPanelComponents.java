/*
 * Declares the inbox search fields. Each field pairs a label with a condition template, and the
 * base class fills the $ placeholders. The fields are text matches, a creation-date range, and
 * manufacturer, customer and assigned-user pickers.
 */
package ingen.oasis.messaging;

import ingen.oasis.core.FindPanelComponents;

/**
 * Search fields for the inbox find panel
 */

public class InboxFindPanelComponents extends FindPanelComponents
{
    public InboxFindPanelComponents()
    {
        addTextField("Project","$T.ProjectName like $L");
        addTextField("PO#","$T.PONumber like $L");
        addTextField("Invoice","$T.InvoiceNumber like $L");
        addTextField("Subject","$T.Subject like $L");
        addDateRange("Timeframe","$C","$T.CreateDate");
        addManufacturerField("Manufacturer","$T.ManufacturerID IN $A");
        addCustomerField("Customer","$T.DistributorID IN $A");
        addUserField("Assigned User","$T.AssignedUserID IN $A");
    }
}
