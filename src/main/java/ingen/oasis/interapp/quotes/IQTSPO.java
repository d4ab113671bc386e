/*
 * Describes a purchase order together with the vendor purchase orders beneath it. It offers
 * lookups of vendor order, shipment and invoice lines for a given parent line, plus the order's
 * shipments.
 */
package ingen.oasis.interapp.quotes;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;

import java.util.ArrayList;
import java.util.HashSet;

public interface IQTSPO
{
	public CHSC_PO getPO();
	public ArrayList<IQTSPO> getVendorPOs();
	/**
	 * Each parent-line lookup comes in two forms: by numeric ID, or by manufacturer DB ID, part
	 * number and parent line number.
	 */
	public ArrayList<CHSC_POLINE> getVendorOrderLinesForParentLine(int nID);
	public ArrayList<CHSC_POLINE> getVendorOrderLinesForParentLine(String ManufacturerDBID, String strPartNumber, String strParentLineNumber);
	public ArrayList<CHSC_SHIPMENTLINE> getVendorShipmentsForParentLine(int nID);
	public ArrayList<CHSC_SHIPMENTLINE> getVendorShipmentsForParentLine(String ManufacturerDBID, String strPartNumber, String strParentLineNumber);
	public ArrayList<CHSC_INVOICELINE> getVendorInvoicesForParentLine(int nID);
	public ArrayList<CHSC_INVOICELINE> getVendorInvoicesForParentLine(String strManufacturerDBID, String strPartNumber, String strParentLineNumber);
	/**
	 * Returns vendor order lines whose DB IDs are not in the given set of line DB IDs already
	 * seen.
	 */
	public ArrayList<CHSC_POLINE> getVendorOrderLinesNotIn(HashSet<String> hstSeenLineDBIDs);
	public ArrayList<CHSC_SHIPMENT> getShipments();
}
