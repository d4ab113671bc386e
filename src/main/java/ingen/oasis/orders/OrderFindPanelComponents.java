/*
 * Registers the order search's fields, each with an SQL condition template over the PO table that
 * the find panel fills from the user's entries.
 */
package ingen.oasis.orders;

import ingen.oasis.core.FindPanelComponents;

/**
 * The conditions of OrderFindPanel. Some reports use the panel's filter without its joins
 * (getFilterOnly), so every condition reaching another table is a subquery.
 */
public class OrderFindPanelComponents extends FindPanelComponents
{
    public OrderFindPanelComponents()
    {
        addTextField("PO#", "$T.PONumber like $L");
        // The order's entry date.
        addDateRange("Timeframe", "$C", "$T.EntryDate");
        addManufacturerField("Manufacturer", "$T.ManufacturerID IN $A");
        addCustomerField("Customer", "$T.DistributorID IN $A");
        addWorkgroupField("Workgroup", "$T.CreateTerritoryID IN $A");
        // Matches a PO when at least one of its splits, matched on DBID and POID, has a chosen
        // account, and yields the PO once however many splits match.
        addAccountField("Sales Account", "(SELECT COUNT(*) FROM CHSC_POSPLIT sp  WHERE sp.DBID = $T.DBID  AND "
                + "sp.POID = $T.POID  AND sp.AccountID IN $A) > 0");
    }
}
