/*
 * Builds and prints a per-manufacturer summary of sell invoices for a month-end report. The
 * constructor only stores the caller's invoices, printer and parameter text; print does all the
 * work. For each manufacturer returned by the buy/sell lookup, print scans every invoice, sums the
 * matching sell invoices into the per-manufacturer fields, adds those sums into the grand-total
 * fields and writes one table row. The filled table and totals then go into a template document
 * that is sent to the printer.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.math.BigDecimal;

/**
 * Keeps its running sums in instance fields rather than locals, so print resets them before use.
 */
public class MonthEndResaleSummary {

    /**
     * Formats the date cell and every currency cell in the table.
     */
    Styles styles = Styles.getInstance();
    String strPrinter;
    UserContext context;
    String strParameters;
    /**
     * Every invoice is checked against every manufacturer. An invoice whose manufacturer is not in
     * the buy/sell list therefore shows in no row and in no total.
     */
    CHSC_INVOICE[] invs = null;
    /**
     * Per-manufacturer subtotals. They are set back to zero before each manufacturer's scan.
     */
    BigDecimal InvoiceTotal;
    BigDecimal TaxedMaterial;
    BigDecimal TaxedFreight;
    BigDecimal SalesTaxOne;
    BigDecimal SalesTaxTwo;
    BigDecimal SalesTaxThree;
    BigDecimal ExemptMaterial;
    BigDecimal ExemptFreight;
    BigDecimal InvoiceCost;
    BigDecimal GrossProfit;
    BigDecimal CurrentReceipts;
    /**
     * Grand totals across all manufacturers. They are zeroed once per print call.
     */
    BigDecimal TotalInvoiceTotal;
    BigDecimal TotalTaxedMaterial;
    BigDecimal TotalTaxedFreight;
    BigDecimal TotalSalesTaxOne;
    BigDecimal TotalSalesTaxTwo;
    BigDecimal TotalSalesTaxThree;
    BigDecimal TotalExemptMaterial;
    BigDecimal TotalExemptFreight;
    BigDecimal TotalInvoiceCost;
    BigDecimal TotalGrossProfit;
    BigDecimal TotalCurrentReceipts;


    /**
     * Stores its arguments only; no invoice is read until print runs.
     */
    public MonthEndResaleSummary(UserContext context, String strPrinter, String strParameters, CHSC_INVOICE[] invs, int nSort) throws Exception {
        this.strPrinter = strPrinter;
        this.strParameters = strParameters;
        this.invs = invs;
        this.context = context;
    }

    /**
     * Fills the header data, sums invoices into a twelve-column table, attaches the totals and
     * prints.
     */
    public void print() throws Exception {

        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "MonthEndResaleSummary.xml");

        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("Parameters", strParameters);
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

        // Resets both sets of sums, so a second print call on the same object does not carry over
        // earlier amounts.
        InvoiceTotal = Constants.bd0;
        TaxedMaterial = Constants.bd0;
        TaxedFreight = Constants.bd0;
        SalesTaxOne = Constants.bd0;
        SalesTaxTwo = Constants.bd0;
        SalesTaxThree = Constants.bd0;
        ExemptMaterial = Constants.bd0;
        ExemptFreight = Constants.bd0;
        InvoiceCost = Constants.bd0;
        GrossProfit = Constants.bd0;
        CurrentReceipts = Constants.bd0;
        TotalInvoiceTotal = Constants.bd0;
        TotalTaxedMaterial = Constants.bd0;
        TotalTaxedFreight = Constants.bd0;
        TotalSalesTaxOne = Constants.bd0;
        TotalSalesTaxTwo = Constants.bd0;
        TotalSalesTaxThree = Constants.bd0;
        TotalExemptMaterial = Constants.bd0;
        TotalExemptFreight = Constants.bd0;
        TotalInvoiceCost = Constants.bd0;
        TotalGrossProfit = Constants.bd0;
        TotalCurrentReceipts = Constants.bd0;

        // Column indices 0 to 11 here must match the dt.set indices used for each row below.
        DynamicTable dt = new DynamicTable(12);
        dt.setHeader(0, "Manufacturer");
        dt.setHeader(1, "InvoiceTotal");
        dt.setHeader(2, "TaxedMaterial");
        dt.setHeader(3, "TaxedFreight");
        dt.setHeader(4, "SalesTax#1");
        dt.setHeader(5, "SalesTax#2");
        dt.setHeader(6, "SalesTax#3");
        dt.setHeader(7, "ExemptMaterial");
        dt.setHeader(8, "ExemptFreight");
        dt.setHeader(9, "InvoiceCost");
        dt.setHeader(10, "GrossProfit");
        dt.setHeader(11, "CurrentReceipts");

        // This list decides the rows: one row per manufacturer, in the order returned. A
        // manufacturer with no matching sell invoice still gets a row of zeros.
        CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getBuySellOkManufacturers(context);

        for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {

            // Clears the subtotals so each manufacturer's row holds only its own invoices.
            InvoiceTotal = Constants.bd0;
            TaxedMaterial = Constants.bd0;
            TaxedFreight = Constants.bd0;
            SalesTaxOne = Constants.bd0;
            SalesTaxTwo = Constants.bd0;
            SalesTaxThree = Constants.bd0;
            ExemptMaterial = Constants.bd0;
            ExemptFreight = Constants.bd0;
            InvoiceCost = Constants.bd0;
            GrossProfit = Constants.bd0;
            CurrentReceipts = Constants.bd0;

            for (int nRow = 0; nRow < invs.length; nRow++) {
                if (mfgs[nIndex].getManufacturerID().equals(invs[nRow].getManufacturerID())) {
                    // Only sell invoices count; any other invoice for the manufacturer is skipped.
                    if (invs[nRow].isSell()) {
                        // Example: an invoice with total price 100 and taxable total 60 adds 100
                        // here, 60 to TaxedMaterial and 40 to ExemptMaterial.
                        InvoiceTotal = InvoiceTotal.add(invs[nRow].getTotalPrice());
                        TaxedMaterial = TaxedMaterial.add(invs[nRow].getTotalTaxable(false));
                        TaxedFreight = TaxedFreight.add(TaxedFreight);
                        SalesTaxOne = SalesTaxOne.add(SalesTaxOne);
                        SalesTaxTwo = SalesTaxTwo.add(SalesTaxTwo);
                        SalesTaxThree = SalesTaxThree.add(SalesTaxThree);
                        ExemptMaterial = ExemptMaterial.add(invs[nRow].getTotalPrice().subtract(invs[nRow].getTotalTaxable(false)));
                        ExemptFreight = ExemptFreight.add(SalesTaxThree);
                        // Cost is fetched from the invoice with the user context, once here and
                        // again for the gross profit line.
                        InvoiceCost = InvoiceCost.add(invs[nRow].getTotalCost(context));
                        // Gross profit uses the material price, not the full invoice price. For
                        // example, material 80 and cost 50 add 30.
                        GrossProfit = GrossProfit.add(invs[nRow].getTotalPriceOfMaterial().subtract(invs[nRow].getTotalCost(context)));
                        // Receipts are read through a connection taken from the context, so this
                        // line can query the database once per matching invoice.
                        CurrentReceipts = CurrentReceipts.add(invs[nRow].getAmountPaid(context.getAnyConnection(), true));
                    }
                }
            }

            // grand totals take each manufacturer's subtotals once
            TotalInvoiceTotal = TotalInvoiceTotal.add(InvoiceTotal);
            TotalTaxedMaterial = TotalTaxedMaterial.add(TaxedMaterial);
            TotalTaxedFreight = TotalTaxedFreight.add(TaxedFreight);
            TotalSalesTaxOne = TotalSalesTaxOne.add(SalesTaxOne);
            TotalSalesTaxTwo = TotalSalesTaxTwo.add(SalesTaxTwo);
            TotalSalesTaxThree = TotalSalesTaxThree.add(SalesTaxThree);
            TotalExemptMaterial = TotalExemptMaterial.add(ExemptMaterial);
            TotalExemptFreight = TotalExemptFreight.add(ExemptFreight);
            TotalInvoiceCost = TotalInvoiceCost.add(InvoiceCost);
            TotalGrossProfit = TotalGrossProfit.add(GrossProfit);
            TotalCurrentReceipts = TotalCurrentReceipts.add(CurrentReceipts);

            // The set calls that follow fill this newly added row, by column index.
            dt.addRow();

            dt.set(0, mfgs[nIndex].getManufacturerName());
            // Each amount is written as formatted currency text, not as a number.
            dt.set(1, styles.CFormat(InvoiceTotal));
            dt.set(2, styles.CFormat(TaxedMaterial));
            dt.set(3, styles.CFormat(TaxedFreight));
            dt.set(4, styles.CFormat(SalesTaxOne));
            dt.set(5, styles.CFormat(SalesTaxTwo));
            dt.set(6, styles.CFormat(SalesTaxThree));
            dt.set(7, styles.CFormat(ExemptMaterial));
            dt.set(8, styles.CFormat(ExemptFreight));
            dt.set(9, styles.CFormat(InvoiceCost));
            dt.set(10, styles.CFormat(GrossProfit));
            dt.set(11, styles.CFormat(CurrentReceipts));

        }
        // The grand totals are attached to the table as unformatted BigDecimal values, not to the
        // document.
        dt.setData("TotalInvoiceTotal", TotalInvoiceTotal);
        dt.setData("TotalTaxedMaterial", TotalTaxedMaterial);
        dt.setData("TotalTaxedFreight", TotalTaxedFreight);
        dt.setData("TotalSalesTax#1", TotalSalesTaxOne);
        dt.setData("TotalSalesTax#2", TotalSalesTaxTwo);
        dt.setData("TotalSalesTax#3", TotalSalesTaxThree);
        dt.setData("TotalExemptMaterial", TotalExemptMaterial);
        dt.setData("TotalExemptFreight", TotalExemptFreight);
        dt.setData("TotalInvoiceCost", TotalInvoiceCost);
        dt.setData("TotalGrossProfit", TotalGrossProfit);
        dt.setData("TotalCurrentReceipts", TotalCurrentReceipts);

        // The template reads the finished table under the key "Tables".
        doc.setData("Tables", dt);

        // Sends the document to the named printer with no parent component.
        PrinterJob.print(context, null, strPrinter, doc, false);
    }
}
