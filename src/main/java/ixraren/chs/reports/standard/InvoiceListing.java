package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.print.templates.Document;

public class InvoiceListing extends InvoiceListingBase {

  public InvoiceListing(UserContext context, String strPrinter, String strParameters, CHSC_INVOICE[] invoices) throws Exception {
    super(context, strPrinter, strParameters, invoices);
  }
  /**
   * This listing accepts every invoice it is given.
   */
  public boolean okToAdd(CHSC_INVOICE po) throws Exception {
    return true;
  }
  public void printDocument() throws Exception {
    Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "InvoiceListing.xml");
    // establish the standard data
    setStatndardData(doc);
    doc.setData("Parameters", strParameters);
    doc.setData("Title", strTitle);
    // copy the data into the document
    copyData(doc);
    // send the document off to be printed
    addDocument(doc);
  }
}
