/*
 * Prints the resell invoice listing from invoices handed to the base class; okToAdd accepts an
 * invoice only when isSell() is true, and printDocument fills the InvoiceResellListing.xml
 * template.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.print.templates.Document;

public class InvoiceResellListing extends InvoiceListingBase {

  public InvoiceResellListing(
                              UserContext context,
                              String strPrinter, 
                              String strParameters,
                              CHSC_INVOICE invoices[]
                             ) throws Exception {

    super(context, strPrinter, strParameters, invoices);

  }

  public boolean okToAdd(CHSC_INVOICE po) throws Exception {
    return po.isSell();
  }

  public void printDocument() throws Exception {
    Document doc;

    // Standard data, parameters and title are set before copyData, and only then is the filled
    // template added to the output.
    doc = ingen.oasis.documents.Document.getDocumentOld(context, "InvoiceResellListing.xml");
    setStatndardData(doc);
    doc.setData("Parameters", strParameters);
    doc.setData("Title", strTitle);
    copyData(doc);
    addDocument(doc);

  }

}
