/*
 * Prints only the invoices that are disputed and not yet resolved, using the shared
 * invoice-listing base and the DisputedInvoiceListing.xml template.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.print.templates.Document;

public class DisputedInvoiceListing extends InvoiceListingBase {

	public DisputedInvoiceListing(UserContext context, String strPrinter,
			String strParameters, CHSC_INVOICE[] invoices, int nSort)
			throws Exception {
		super(context, strPrinter, strParameters, invoices, nSort);
	}

	public boolean okToAdd(CHSC_INVOICE po) throws Exception {
		// Rejects invoices that were never disputed or whose dispute is resolved.
		return po.isDisputed() && !po.isResolved();
	}

	public void printDocument() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,
				"DisputedInvoiceListing.xml");
		// The standard data and parameters are set before copyData and addDocument, so the
		// template is complete when it is added.
		setStatndardData(doc);
		doc.setData("Parameters", strParameters);
		doc.setData("Title", strTitle);
		copyData(doc);
		addDocument(doc);

	}

}
