/*
 * Prints an aged invoice report. The constructor wraps its inputs in a Parameters object, and the
 * setters change that object, so they must be called before print to affect the output. print
 * builds a resell or commission invoice model from those parameters, queries the database and
 * renders through a Document to the printer given at construction.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.standard.aged.CommissionInvoiceModel;
import ixraren.chs.reports.standard.aged.Document;
import ixraren.chs.reports.standard.aged.InvoiceModel;
import ixraren.chs.reports.standard.aged.Parameters;
import ixraren.chs.reports.standard.aged.ResellInvoiceModel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.math.BigDecimal;

public class AgedInvoices {
  Parameters parameters;
  String strPrinter;
  
  public AgedInvoices(CHSC_REPORT rpt, String strTitle, String strPrinter, String strFilter, String strVisual, boolean bAgedInvoice, boolean bResell) throws Exception {
    this.strPrinter = strPrinter;
    parameters = new Parameters(rpt, strTitle, strFilter, strVisual, bAgedInvoice, bResell);
  }
  
  /**
   * Parameters.getResell() selects ResellInvoiceModel, otherwise CommissionInvoiceModel.
   * queryDatabase runs before the model is handed to the Document, and the same context serves
   * both the query and the print.
   */
  public void print(UserContext context) throws Exception {
    InvoiceModel model;
    if (parameters.getResell()) {
      model = new ResellInvoiceModel(parameters);
    } else {
      model = new CommissionInvoiceModel(parameters);
    }
    model.queryDatabase(context);
    Document d = new Document();
    d.setModel(model);
    d.print(context, strPrinter);
  }

  public void showDetail(boolean b) {
    parameters.setShowDetail(b);
  }

  public void setMultiPage(boolean b) {
    parameters.setMultiPage(b);
  }
  
  public void showTotals(boolean b) {
    parameters.setShowTotals(b);
  }

  public void setTimeframe(String strFrom, String strTo) {
    parameters.setTimeframe(strFrom, strTo);
  }
  
  public void set(CHSC_DISTRIBUTORS[] dists) {
    parameters.setSelectedDistributors(dists);
  }
  
  public void set(CHSC_MANUFACTURERS[] mfgs) {
    parameters.setSelectedManufacturers(mfgs);
  }

  public void setMaxPaid(BigDecimal bd) {
    parameters.setMaxPaid(bd);
  }
  
  public void setMinDue(BigDecimal bd) {
    parameters.setMinDue(bd);
  }
  
  public void setMinDuePercent(BigDecimal bd) {
    parameters.setMinDuePercent(bd);
  }
}
