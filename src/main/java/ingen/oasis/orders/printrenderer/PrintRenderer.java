package ingen.oasis.orders.printrenderer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.awt.Component;

/**
 * Prints an order that no connection sends: the document PO.xml beside this class (the order's
 * header, customer, manufacturer, lines and totals), to which the manufacturer's connection adds
 * what it requires (orders.Specialization.setMFGRequiredData), goes to the printer of the data
 * through a PrinterJob addressed to the manufacturer.
 */
public class PrintRenderer
{
  static final String[] COLUMNS = {"Qty", "MFG", "Part", "Description", "Price", "Extended"};

  Component cmp;
  Data data;

  public PrintRenderer(Component cmp, Data data)
  {
    this.cmp = cmp;
    this.data = data;
  }

  /**
   * True when the printer took the document.
   */
  public boolean print() throws Exception
  {
    UserContext context = data.getContext();
    CHSC_PO po = data.getPO();
    Styles styles = Styles.getInstance();
    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());

    Document doc = ingen.oasis.documents.Document.getDocument(context, this, "PO.xml");
    doc.setData("PO", po);
    doc.setData("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()));
    doc.setData("Manufacturer", mfg);
    // blank lines and internal notes are not printed
    DynamicTable table = new DynamicTable(COLUMNS.length);
    for (int n = 0; n < COLUMNS.length; n++)
      table.setHeader(n, COLUMNS[n]);
    for (int n = 0; n < po.getRowCount(); n++)
    {
      CHSC_POLINE line = po.getLine(n);
      if (line.isBlank() || line.isINote())
        continue;
      table.addRow(new Object[] {"" + line.getQuantity(), line.getManufacturerID(), line.getPartNumber(), line.getDescription(),
          styles.CFormat(line.getNetPrice()), styles.CFormat(line.getTotalPrice())});
    }
    doc.setData("Lines", table);
    doc.setData("Total", styles.CFormat(po.getTotalPrice()));
    Specialization.getManufacturerSpecialization(context, po.getManufacturerID()).setMFGRequiredData(doc, po);

    PrinterJob job = new PrinterJob(context, cmp, data.getPrinter());
    job.setSubject("PO# " + po.getPONumber());
    job.setTo(mfg);
    job.print(doc);
    return job.closePrinter();
  }
}
