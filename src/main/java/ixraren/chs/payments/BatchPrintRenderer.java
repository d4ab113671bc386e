/*
 * Builds and prints a summary of one payment batch. The constructor only stores the target
 * component, printer, database id and batch id, and print() does all the work. It loads a document
 * template, sets header data and batch totals on it, then fills a table with one row per payment,
 * keeping running grand totals across the rows. After the loop it sets the table, the totals and
 * the payment count on the document and hands it to PrinterJob. setShowInvoices must be called
 * before print() to add invoice detail to each row.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.reports.standard.CommissionChkReconciliation;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;

public class BatchPrintRenderer {
    Styles styles = Styles.getInstance();
    /**
     * Column positions in the payment table; COLS is their count and sizes the DynamicTable.
     */
    public static final int COL_CHECK_NUMBER = 0;
    public static final int COL_CHECK_AMOUNT = 1;
    public static final int COL_CHECK_DATE = 2;
    public static final int COL_TOTAL_COMMISSION = 3;
    public static final int COL_TOTAL_DEDUCTION = 4;
    public static final int COL_PAYMENT = 5;
    public static final int COL_DIFFERENCE = 6;
    public static final int COL_INVOICES = 7;
    public static final int COL_CASH_DISCOUNT = 8;
    public static final int COL_DEDUCTION = 9;
    public static final int COL_FROM = 10;
    public static final int COLS = 11;

    Component cmp;
    UserContext context;
    String strPrinter;
    String strDBID;
    int nBatchID;
    /**
     * When true, print() builds a CommissionChkReconciliation for every payment, which adds one
     * extra lookup per row.
     */
    boolean bShowInvoices = false;

    public void setShowInvoices(boolean b) {
        bShowInvoices = b;
    }

    public void print() throws Exception {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "BacthPrint.xml");
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());


        // The batch supplies the header totals, and the payments fetched with the same database id
        // and batch id supply the table rows.
        CHSC_BATCH batch = CHSC_BATCH.getBatch(context, strDBID, nBatchID);
        CHSC_PAYMENT[] pmts = CHSC_PAYMENT.getForBatch(context, strDBID, nBatchID);
        doc.setData("Batch", batch);
        doc.setData("Difference", styles.CFormat(batch.getDifference(context.getAnyConnection())));
        doc.setData("ExpectedBalance", styles.CFormat(batch.getExpectedBalance(context.getAnyConnection())));
        doc.setData("TotalAdjustments", styles.CFormat(batch.getTotalAdjustments()));
        doc.setData("TotalPayments", styles.CFormat(batch.getTotalPayments(context.getAnyConnection())));
        DynamicTable dt = new DynamicTable(COLS);
        dt.setHeader(COL_CHECK_NUMBER, "CheckNumber");
        dt.setHeader(COL_FROM, "From");
        dt.setHeader(COL_CHECK_AMOUNT, "CheckAmount");
        dt.setHeader(COL_CHECK_DATE, "CheckDate");
        dt.setHeader(COL_TOTAL_COMMISSION, "TotalCommission");
        dt.setHeader(COL_TOTAL_DEDUCTION, "TotalDeduction");
        dt.setHeader(COL_CASH_DISCOUNT, "CASHDISCOUNT");
        dt.setHeader(COL_DEDUCTION, "DEDUCTION");
        dt.setHeader(COL_DIFFERENCE, "Difference");
        dt.setHeader(COL_PAYMENT, "Payment");
        dt.setHeader(COL_INVOICES, "Invoices");

        // Each grand total starts at zero and is reassigned from add() on every row, because
        // BigDecimal values are immutable.
        BigDecimal bdGT_CheckAmount = Constants.bd0,
                bdGT_TotalCommission = Constants.bd0,
                bdGT_TotalDeduction = Constants.bd0,
                bdGT_TotalDifference = Constants.bd0,
                bdGT_CASHDISCOUNT = Constants.bd0,
                bdGT_DEDUCTION = Constants.bd0;

        for (int nIndex = 0; nIndex < pmts.length; nIndex++) {
            BigDecimal bdDifference,
                    bdCD,
                    bdDD;


            dt.addRow();
            dt.set(COL_CHECK_NUMBER, pmts[nIndex].getCheckNumber());
            // A sell payment takes its payer name from the distributor, and any other payment
            // takes it from the manufacturer.
            if (pmts[nIndex].isSell())
                dt.set(COL_FROM, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, pmts[nIndex].getDistributorID()));
            else
                dt.set(COL_FROM, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, pmts[nIndex].getManufacturerID()));

            dt.set(COL_CHECK_DATE, styles.DFormat(pmts[nIndex].getCheckDate()));
            BigDecimal bd = pmts[nIndex].getCheckAmount();
            // A missing check amount counts as zero, so the running difference and the check total
            // can still be computed.
            if (bd == null)
                bd = BigDecimal.ZERO;
            // The row difference is check amount minus total commission plus total deduction. For
            // example, a 100.00 check with 120.00 commission and 20.00 deduction gives 0.00.
            bdDifference = bd;
            bdGT_CheckAmount = bdGT_CheckAmount.add(bd);
            dt.set(COL_CHECK_AMOUNT, styles.CFormat(bd));

            bd = pmts[nIndex].getTotalCommission();
            bdDifference = bdDifference.subtract(bd);
            bdGT_TotalCommission = bdGT_TotalCommission.add(bd);
            dt.set(COL_TOTAL_COMMISSION, styles.CFormat(bd));

            // A missing total deduction also counts as zero, and this value stays in bd for the
            // deduction split below.
            bd = pmts[nIndex].getTotalDeduction(context.getAnyConnection());
            if (bd == null)
                bd = Constants.bd0;
            bdDifference = bdDifference.add(bd);
            bdGT_TotalDeduction = bdGT_TotalDeduction.add(bd);
            dt.set(COL_TOTAL_DEDUCTION, styles.CFormat(bd));

            bdCD = pmts[nIndex].getTotalCashDiscount(context.getAnyConnection());
            // The cash discount and deduction columns are filled only when the payment returns a
            // cash discount. Otherwise those cells stay unset and their grand totals are
            // unchanged.
            if (bdCD != null) {
                dt.set(COL_CASH_DISCOUNT, styles.CFormat(bdCD));
                bdGT_CASHDISCOUNT = bdGT_CASHDISCOUNT.add(bdCD);
                // The deduction column is the total deduction less the cash discount, so a 20.00
                // deduction with a 5.00 discount shows 15.00.
                bdDD = bd.subtract(bdCD);
                if (bdDD != null) {
                    dt.set(COL_DEDUCTION, styles.CFormat(bdDD));
                    bdGT_DEDUCTION = bdGT_DEDUCTION.add(bdDD);
                }
            }
            bdGT_TotalDifference = bdGT_TotalDifference.add(bdDifference);
            dt.set(COL_DIFFERENCE, styles.CFormat(bdDifference));
            // The payment object itself is stored in the row under "Payment", so the template can
            // read its fields directly.
            dt.set("Payment", pmts[nIndex]);
            if (bShowInvoices) {
                CommissionChkReconciliation recon = new CommissionChkReconciliation(strPrinter, pmts[nIndex].getDBID(), pmts[nIndex].getPaymentID());
                dt.set("Invoices", recon.getInvoices());
            }
        }
        // The grand totals are formatted only after every row has been added, so they cover the
        // whole batch.
        doc.setData("TABLES", dt);
        doc.setData("GT_CheckAmount", styles.CFormat(bdGT_CheckAmount));
        doc.setData("GT_TotalCommission", styles.CFormat(bdGT_TotalCommission));
        doc.setData("GT_TotalDeduction", styles.CFormat(bdGT_TotalDeduction));
        doc.setData("GT_TotalDifference", styles.CFormat(bdGT_TotalDifference));
        doc.setData("GT_CASHDISCOUNT", styles.CFormat(bdGT_CASHDISCOUNT));
        doc.setData("GT_DEDUCTION", styles.CFormat(bdGT_DEDUCTION));
        // The row count equals the number of payments, since addRow() runs once per payment.
        doc.setData("PaymentCount", "" + dt.getRowCount());

        PrinterJob.print(context, cmp, strPrinter, batch, doc, false);
    }


    /**
     * Only stores its arguments; nothing is loaded from the database until print() is called.
     */
    public BatchPrintRenderer(Component cmp, UserContext context, String strPrinter, String strDBID, int nBatchID) throws Exception {
        this.cmp = cmp;
        this.context = context;
        this.strPrinter = strPrinter;
        this.strDBID = strDBID;
        this.nBatchID = nBatchID;
    }
}
