/*
 * Builds one bill-of-materials document. It loads the template, addresses the print job and sets
 * the quoted-to name. It then copies each unhidden, customer-visible line of a selected
 * manufacturer into one table, skipping subtotal and isINote lines. The table is stored as "BOM"
 * and the document is appended to the shared list.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.DynamicTable;

import java.util.Vector;

public class BOM extends Document{

	public BOM(Vector vDocuments, Data data) throws Exception{
		super(vDocuments,data);
	}

	@Override
	public String getDocumentName(){
		return "BOM";
	}

	@Override
	public void buildDocuments(PrinterJob job) throws Exception{
		newDocument("QuoteBillOfMaterial.xml");

		// A contact takes precedence over the distributor; with neither set, setTo is not called.
		if (data.getContact() != null)
			job.setTo(data.getDistributor(),data.getContact().getDBID(),data.getContact().getContactID()) ;
		else
		    if (data.getDistributor() != null)
				job.setTo(data.getDistributor());

		doc.setData("QuotedTo",null);
		DistributorTableModelCounts counts = data.getCounts();
		if( counts != null )
			doc.setData("QuotedTo",counts.getQuotedToName());

		// Turned on in the shared data before any line is copied, and left on afterwards.
		data.setShowSubtotals(true);

		DynamicTable dt = getNewTable();
		// bInHide carries over from line to line. Under the new option filter every line sets it.
		// Otherwise only option lines change it, using isOption, so plain lines inherit the state
		// of the nearest option line above them.
		boolean bInHide = false;
		for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
			CHSC_QUOTELINE line = quote.getLine( nIndex);
			if(data.getNewOptionFilter()){
				if (line.isOptionAny()) {
					if (data.isOptionSelected(line)){
						bInHide = false;
					} else {
						bInHide = true;
					}
				} else {
					if (data.isOptionSelected(line)){
						bInHide = false;
					} else {
						bInHide = true;
					}
				}
			} else {
				if (line.isOptionAny()) {
					if (line.isOption()){
						bInHide = false;
					} else {
						bInHide = true;
					}
				}
			}
			if( !bInHide && data.isSelectedMFG(line.getManufacturerID()) ){
				if( data.isCustomerVisible( line , false ) ){
					if( !line.isSubtotal() &&
						!line.isINote() ){
						copyData(dt,line);
					}
				}
			}
		}
		endOption(dt,null);

		doc.setData("BOM",dt);
		vDocuments.addElement(doc);
	}
}
