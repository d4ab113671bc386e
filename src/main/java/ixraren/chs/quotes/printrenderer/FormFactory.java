/*
 * Lazily created, replaceable singleton that constructs each kind of print Document. getRFQ and
 * getSpecRegistration also remember the line list of the document they built, which
 * getSelectedRows returns until the next such call.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.quotes.CHSC_QUOTELINE;

import java.util.List;
import java.util.Vector;

public class FormFactory {
  
  private static FormFactory ff = null;
  public static FormFactory getInstance() {
    if (ff == null) ff = new FormFactory();
    return ff;
  }
  /**
   * Replaces the shared instance, so a subclass can supply different document types to every later
   * getInstance caller.
   */
  public static void setFactory(FormFactory f) {
    ff = f;
  }
  
  /*-- Get Methods --*/
  
  public Document getBOM(Vector vDocuments, Data data) throws Exception {
    return new BOM(vDocuments, data);
  }
  public Document getBreakoutCopy(Vector vDocuments, Data data) throws Exception {
    return new BreakoutCopy(vDocuments, data);
  }
  public Document getCustomerCopy(Vector vDocuments, Data data) throws Exception {
    return new CustomerCopy(vDocuments, data);
  }
  public Document getOfficeCopy(Vector vDocuments, Data data) throws Exception {
    return new OfficeCopy(vDocuments, data);
  }
  
  public Document getRFQ(Vector vDocuments, Data data) throws Exception {
    RFQ rfq = new RFQ(vDocuments, data);
    qlRows = rfq.getQuoteLines();
    return rfq;
  }
  
  public Document getSpecRegistration(Vector vDocuments, Data data) throws Exception {
    SpecRegistration spec = new SpecRegistration(vDocuments, data);
    qlRows = spec.getQuoteLines();
    return spec;
  }
  
  /**
   * Null until getRFQ or getSpecRegistration runs. For an RFQ it is the document's own list, which
   * stays empty until that document's buildDocuments fills it.
   */
  List<CHSC_QUOTELINE> qlRows;

  public List<CHSC_QUOTELINE> getSelectedRows() {
    return qlRows;
  }
}
