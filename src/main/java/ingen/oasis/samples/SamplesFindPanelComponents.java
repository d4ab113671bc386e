/*
 * Registers each search criterion of the samples find panel with an SQL condition template; the
 * base class fills in the $ placeholders when it builds a query.
 */
package ingen.oasis.samples;

import ingen.oasis.core.FindPanelComponents;

public class SamplesFindPanelComponents extends FindPanelComponents
{
	public SamplesFindPanelComponents() {
		addTextField("TAG", "$T.TAG like $L");
		addTextField("PartNumber", "$T.PartNumber like $L");
		addTextField("Description", "$T.Description like $L");
		addDateRange("ReturnByDate", "$C", "$T.ReturnByDate");
		// True when the item has at least one checkout row, matched on both DBID and SampleKitID,
		// whose DateIn is still null.
		addYNField("Checked Out",
			" (SELECT COUNT(*) " +
				" FROM SMPL_ITEM_CHECKOUT " +
				" WHERE $T.DBID = SMPL_ITEM_CHECKOUT.DBID " +
				" AND $T.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID " +
				" AND DateIn IS NULL) > 0 ");
		// Same open-checkout test, limited to checkouts whose UserID is in the chosen set.
		addUserField("Checked Out By",
			" (SELECT COUNT(*) " +
				" FROM SMPL_ITEM_CHECKOUT " +
				" WHERE $T.DBID = SMPL_ITEM_CHECKOUT.DBID " +
				" AND $T.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID " +
				" AND SMPL_ITEM_CHECKOUT.UserID IN $A " +
				" AND DateIn IS NULL) > 0 ");
		addWorkgroupField("Location", "$T.LocationID IN $A");
		addManufacturerField("Manufacturer", "$T.ManufacturerID IN $A");
		// Matches items shown to a chosen distributor during a checkout that has not been checked
		// back in.
		addCustomerField("Customer",
			" (SELECT COUNT(*) " +
				" FROM SMPL_ITEM_SHOWNTO" +
				" JOIN SMPL_ITEM_CHECKOUT " +
					" ON SMPL_ITEM_SHOWNTO.CheckoutID = SMPL_ITEM_CHECKOUT.CheckoutID " +
				" WHERE $T.DBID = SMPL_ITEM_SHOWNTO.DBID " +
				" AND $T.SampleKitID = SMPL_ITEM_SHOWNTO.SampleKitID " +
				" AND SMPL_ITEM_SHOWNTO.DistributorID IN $A AND SMPL_ITEM_CHECKOUT.DateIn IS NULL) > 0 ");	
	}
}
