/*
 * Prints a packing slip for one received delivery. The constructor keeps the delivery and obtains
 * a read-mode inventory user context. print loads the DeliveryPackingSlip.xml template and fills
 * its named data slots from the context, a manufacturer lookup and the delivery header. It then
 * adds a seven-column table of the delivery's non-blank lines and hands template, data and
 * delivery to PrinterJob.print. strPrinter stays null until setPrinter is called and is passed on
 * as it stands.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.shipments.CHSC_CARRIER;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ingen.oasis.core.session.ISecurityConstants;

public class DeliveryPrint{
	Styles styles = Styles.getInstance();
	CHSC_WHSE_RECEIVED del;
	String strPrinter;
	UserContext context = null;
	
	public DeliveryPrint(CHSC_WHSE_RECEIVED del) throws Exception{
		this.del = del;
		// A null component is passed here, so the context is requested without a parent window.
		context = UserLogin.getContext(null,ISecurityConstants.nAppInventory,ISecurityConstants.nModeRead);
	}
	public void setPrinter(String strPrinter){
		this.strPrinter = strPrinter;
	}
	public void print() throws Exception{
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"DeliveryPackingSlip.xml");

		// The print date comes from DBObject.getDBTime rather than the local clock and is
		// formatted with the shared Styles date format.
		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		doc.setData("Manufacturer",CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,del.getManufacturerID()));

		doc.setData("TrackingNumber",del.getTrackingNumber());
		doc.setData("DateReceived",styles.DFormat(del.getDateReceived()));
		doc.setData("DeliveryNotes",del.getNotes());
		
		// The state shows as the status name when the code lookup finds a row; otherwise the raw
		// state value is printed as text, e.g. a state of 3 with no matching status prints "3".
		CHSC_RECEIVED_STATUS status = CHSC_RECEIVED_STATUS.getByCode(context.getAnyConnection(),del.getState());
		String str = "" + del.getState();
		if(status != null)str = status.getName();
		doc.setData("State",str);
		
		// In the same way, the carrier name replaces the SCAC code only when a carrier row is
		// found; otherwise the code itself is printed.
		CHSC_CARRIER carrier = CHSC_CARRIER.getCarrier(context.getAnyConnection(),del.getSCAC());
		str = del.getSCAC();
		if(carrier != null)str = carrier.getCarrierName();
		doc.setData("Carrier",str);

		// The header indexes 0 to 6 must match the column indexes used in set() below.
		DynamicTable dt = new DynamicTable(7);
		dt.setHeader(0,"PartNumber");
		dt.setHeader(1,"DocumentCount");
		dt.setHeader(2,"AcceptedCount");
		dt.setHeader(3,"ReturnedCount");
		dt.setHeader(4,"Warehouse");
		dt.setHeader(5,"Location");
		dt.setHeader(6,"Notes");
		for(int nIndex = 0;nIndex < del.getRowCount();nIndex++){
			CHSC_WHSE_RECEIVEDLINE delline = del.getLine(nIndex);
			// Blank lines are skipped, so the printed table can have fewer rows than getRowCount.
			if(!delline.isBlank()){
				dt.addRow();
				dt.set(0,delline.getPartNumber());
				dt.set(1,"" + delline.getDocumentCount());
				dt.set(2,"" + delline.getAcceptedCount());
				dt.set(3,"" + delline.getReturnedCount());
				dt.set(4,delline.getWarehouse());
				dt.set(5,delline.getLocation());
				dt.set(6,delline.getNotes());
			}
		}
		doc.setData("TABLES",dt);
		
		PrinterJob.print(context,null,strPrinter,del,doc,false);
	}
}
