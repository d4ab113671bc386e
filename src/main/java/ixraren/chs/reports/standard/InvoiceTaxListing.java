/*
 * Prints the collected tax listing: it accepts only invoices where isSell() is true, sorts the
 * subtotalled table on columns 17 and 34 after the base subtotals, and fills the
 * InvoiceTaxListing.xml template.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

public class InvoiceTaxListing extends InvoiceListingBase {

  public InvoiceTaxListing(UserContext context, String strPrinter, String strParameters, CHSC_INVOICE invoices[]) throws Exception {
    super(context, strPrinter, strParameters, invoices);
  }

  /** Only interested in sold invoices. */
  public boolean okToAdd(CHSC_INVOICE inv) throws Exception {
    return inv.isSell();
  }

  /** Adds the standard subtotals, then sorts the table by two more columns. */
   public void addSubTotals(DynamicTable dt) {

     super.addSubTotals(dt);

     dt.sort(17);
     dt.sort(34);

   }

  public void printDocument() throws Exception {
    Document doc;

    // Same fill order as the resell listing: standard data, parameters, title, copied rows, then
    // addDocument.
    doc = ingen.oasis.documents.Document.getDocumentOld(context, "InvoiceTaxListing.xml");
    setStatndardData(doc);
    doc.setData("Parameters", strParameters);
    doc.setData("Title", strTitle);
    copyData(doc);
    addDocument(doc);

  }

}// ixraren.chs.reports.standard.InvoiceTaxListing
