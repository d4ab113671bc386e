/*
 * Builds and prints a detail report for one accounting period, with one table row per PO split
 * accounting record in that period. The constructor only stores the user context, printer name and
 * period number, and setTitle may be called before print to supply the title. print loads the
 * template and fills header data from the user's assigned territory. It then builds a 36-column
 * DynamicTable, where each row shows the PO, its parties and account, the record's booked and
 * released amounts, PO-and-account totals for the period, and invoice split sums. Only after every
 * row is built does it attach the table and send the document to the printer.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

public class AccountingPeriodDetail {
    /**
     * Static, so every instance shares it; it formats the "today" date and turns every amount into
     * currency text before it goes into a cell.
     */
    public static Styles styles = Styles.getInstance();
    UserContext context;
    String strPrinter;
    /**
     * Used twice in print: once to load the period object and once to fetch the split records, so
     * both lookups always refer to the same period.
     */
    int nAccountingPeriod;
    /**
     * Stays null unless setTitle is called first, in which case print hands a null "Title" to the
     * document.
     */
    String strTitle;

    /**
     * Only affects later print calls, because print reads the field when it fills the document
     * data.
     */
    public void setTitle(String title) {
        strTitle = title;
    }

    /**
     * Stores its arguments without checking them; the connection, period and printer are first
     * used when print runs.
     */
    public AccountingPeriodDetail(UserContext context,
                                  String strPrinter,
                                  int nAccountingPeriod) {
        this.context = context;
        this.strPrinter = strPrinter;
        this.nAccountingPeriod = nAccountingPeriod;
    }

    /**
     * Each column index is the table position that its header and its values share. The first 20
     * columns (0 to 19) describe the split row for this period, 12 to 19 from the PO's invoices.
     */
    public static final int COL_PO = 0;
    public static final int COL_Distributor = 1;
    public static final int COL_Manufacturer = 2;
    public static final int COL_Account = 3;
    public static final int COL_BookedTotalPrice = 4;
    public static final int COL_BookedTotalCommission = 5;
    public static final int COL_BookedTotalOverage = 6;
    public static final int COL_BookedTotalMarkup = 7;
    public static final int COL_ReleasedTotalPrice = 8;
    public static final int COL_ReleasedTotalCommission = 9;
    public static final int COL_ReleasedTotalOverage = 10;
    public static final int COL_ReleasedTotalMarkup = 11;
    public static final int COL_InvoicedTotalPrice = 12;
    public static final int COL_Paid = 13;
    public static final int COL_PaidCommission = 14;
    public static final int COL_PaidOverage = 15;
    public static final int COL_PaidMargin = 16;
    public static final int COL_RepPaidCommission = 17;
    public static final int COL_RepPaidOverage = 18;
    public static final int COL_RepPaidMargin = 19;

    /**
     * Each T_ column holds the period total for the value kind at 16 positions earlier, e.g.
     * COL_T_BookedTotalPrice 20 pairs with COL_BookedTotalPrice 4 and COL_T_RepPaidMargin 35 with
     * COL_RepPaidMargin 19.
     */
    public static final int COL_T_BookedTotalPrice = 20;
    public static final int COL_T_BookedTotalCommission = 21;
    public static final int COL_T_BookedTotalOverage = 22;
    public static final int COL_T_BookedTotalMarkup = 23;
    public static final int COL_T_ReleasedTotalPrice = 24;
    public static final int COL_T_ReleasedTotalCommission = 25;
    public static final int COL_T_ReleasedTotalOverage = 26;
    public static final int COL_T_ReleasedTotalMarkup = 27;
    public static final int COL_T_InvoicedTotalPrice = 28;
    public static final int COL_T_Paid = 29;
    public static final int COL_T_PaidCommission = 30;
    public static final int COL_T_PaidOverage = 31;
    public static final int COL_T_PaidMargin = 32;
    public static final int COL_T_RepPaidCommission = 33;
    public static final int COL_T_RepPaidOverage = 34;
    public static final int COL_T_RepPaidMargin = 35;

    /**
     * Must stay one above the highest index (35), because the table is created with exactly this
     * many columns; adding a column means a new constant and a larger count.
     */
    public static final int COLS = 36;

    /**
     * Any exception from a lookup or from printing propagates to the caller; because printing is
     * the last step, a failure while building rows sends nothing to the printer.
     */
    public void print()
            throws Exception {
        // The data names set below (today, user, territory, OutputFooter, OutputHeader, Title,
        // Tables) are the names under which this report hands values to the template.
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context,
                                                                  "AccountingPeriodDetail.xml");
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        // Header and footer text come from the user's assigned territory, so users in different
        // territories get different headers and footers for the same period.
        doc.setData("OutputFooter",
                    context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader",
                    context.getAssignedTerritory().getOutputHeader());
        doc.setData("Title", strTitle);
        // Loaded once and reused in every row's two totals lookups, instead of being fetched per
        // row.
        CHSC_ACCOUNTINGPERIOD period =
                CHSC_ACCOUNTINGPERIOD.getPeriod(context.getAnyConnection(),
                                                nAccountingPeriod);

        // All 36 headers are set before any row is added.
        DynamicTable dt = new DynamicTable(COLS);
        dt.setHeader(COL_PO, "PO");
        dt.setHeader(COL_Distributor, "Distributor");
        dt.setHeader(COL_Manufacturer, "Manufacturer");
        dt.setHeader(COL_Account, "Account");
        dt.setHeader(COL_BookedTotalPrice, "BookedTotalPrice");
        dt.setHeader(COL_BookedTotalCommission, "BookedTotalCommission");
        dt.setHeader(COL_BookedTotalOverage, "BookedTotalOverage");
        dt.setHeader(COL_BookedTotalOverage, "BookedTotalOverage");
        dt.setHeader(COL_BookedTotalMarkup, "BookedTotalMarkup");
        dt.setHeader(COL_ReleasedTotalPrice, "ReleasedTotalPrice");
        dt.setHeader(COL_ReleasedTotalCommission, "ReleasedTotalCommission");
        dt.setHeader(COL_ReleasedTotalOverage, "ReleasedTotalOverage");
        dt.setHeader(COL_ReleasedTotalOverage, "ReleasedTotalOverage");
        dt.setHeader(COL_ReleasedTotalMarkup, "ReleasedTotalMarkup");
        dt.setHeader(COL_InvoicedTotalPrice, "InvoicedTotalPrice");
        dt.setHeader(COL_Paid, "Paid");
        dt.setHeader(COL_PaidCommission, "PaidCommission");
        dt.setHeader(COL_PaidOverage, "PaidOverage");
        dt.setHeader(COL_PaidMargin, "PaidMargin");
        dt.setHeader(COL_RepPaidCommission, "RepPaidCommission");
        dt.setHeader(COL_RepPaidOverage, "RepPaidOverage");
        dt.setHeader(COL_RepPaidMargin, "RepPaidMargin");

        dt.setHeader(COL_T_BookedTotalPrice, "T_BookedTotalPrice");
        dt.setHeader(COL_T_BookedTotalCommission, "T_BookedTotalCommission");
        dt.setHeader(COL_T_BookedTotalOverage, "T_BookedTotalOverage");
        dt.setHeader(COL_T_BookedTotalOverage, "T_BookedTotalOverage");
        dt.setHeader(COL_T_BookedTotalMarkup, "T_BookedTotalMarkup");
        dt.setHeader(COL_T_ReleasedTotalPrice, "T_ReleasedTotalPrice");
        dt.setHeader(COL_T_ReleasedTotalCommission, "T_ReleasedTotalCommission");
        dt.setHeader(COL_T_ReleasedTotalOverage, "T_ReleasedTotalOverage");
        dt.setHeader(COL_T_ReleasedTotalOverage, "T_ReleasedTotalOverage");
        dt.setHeader(COL_T_ReleasedTotalMarkup, "T_ReleasedTotalMarkup");
        dt.setHeader(COL_T_InvoicedTotalPrice, "T_InvoicedTotalPrice");
        dt.setHeader(COL_T_Paid, "T_Paid");
        dt.setHeader(COL_T_PaidCommission, "T_PaidCommission");
        dt.setHeader(COL_T_PaidOverage, "T_PaidOverage");
        dt.setHeader(COL_T_PaidMargin, "T_PaidMargin");
        dt.setHeader(COL_T_RepPaidCommission, "T_RepPaidCommission");
        dt.setHeader(COL_T_RepPaidOverage, "T_RepPaidOverage");
        dt.setHeader(COL_T_RepPaidMargin, "T_RepPaidMargin");

        // Each record in the period becomes one row; if the array is empty the loop is skipped and
        // the document prints with a header-only table.
        CHSC_POSPLIT_ACCOUNTING[] accts =
                CHSC_POSPLIT_ACCOUNTING.getAccountingPeriod(context.
                getAnyConnection(),
                nAccountingPeriod);
        for (int nIndex = 0; nIndex < accts.length; nIndex++) {
            // Each row costs several separate lookups (PO, distributor, manufacturer or company,
            // account, totals, invoice totals), so the work grows with the number of records.
            CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context,
                    accts[nIndex].getDBID(), accts[nIndex].getPOID());

            dt.addRow();
            // These four cells are addressed by the same text given to setHeader above rather than
            // by index, so these strings must stay in step with those header names.
            dt.set("PO", po);
            dt.set("Distributor",
                   CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
                           context,
                           po.getDistributorID()));
            // A sell order shows its manufacturer, and any other order shows the buy-sell company
            // found by its BS id, both under the same Manufacturer column.
            if (po.isSell()) {
                dt.set("Manufacturer",
                       CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
                               context,
                               po.getManufacturerID()));
            } else {
                dt.set("Manufacturer",
                       CHSC_BUYSELL_COMPANY.getACompany(
                               context,
                               po.getBSID()));
            }
            dt.set("Account",
                   CHSC_ACCOUNT_Factory.getInstance().getAccountByID(
                           context,
                           accts[nIndex].getAccountID()));
            // Columns 4 to 11 come straight from the current record, while the T_ columns come
            // from the totals lookup below.
            dt.set(COL_BookedTotalPrice,
                   styles.CFormat(accts[nIndex].getBookedTotalPrice()));
            dt.set(COL_BookedTotalCommission,
                   styles.CFormat(accts[nIndex].getBookedTotalCommission()));
            dt.set(COL_BookedTotalOverage,
                   styles.CFormat(accts[nIndex].getBookedTotalOverage()));
            dt.set(COL_BookedTotalMarkup,
                   styles.CFormat(accts[nIndex].getBookedTotalMarkup()));
            dt.set(COL_ReleasedTotalPrice,
                   styles.CFormat(accts[nIndex].getReleasedTotalPrice()));
            dt.set(COL_ReleasedTotalCommission,
                   styles.CFormat(accts[nIndex].getReleasedTotalCommission()));
            dt.set(COL_ReleasedTotalOverage,
                   styles.CFormat(accts[nIndex].getReleasedTotalOverage()));
            dt.set(COL_ReleasedTotalMarkup,
                   styles.CFormat(accts[nIndex].getReleasedTotalMarkup()));

            // The lookup takes the PO, the period and the record's account; two records for the
            // same PO and account pass identical arguments, so their rows get the same T_ values.
            CHSC_POSPLIT_ACCOUNTING acct = CHSC_POSPLIT_ACCOUNTING.getTotalsForPOAccount(context.getAnyConnection(),
                    po,period,accts[nIndex].getAccountID());
            dt.set(COL_T_BookedTotalPrice,
                   styles.CFormat(acct.getBookedTotalPrice()));
            dt.set(COL_T_BookedTotalCommission,
                   styles.CFormat(acct.getBookedTotalCommission()));
            dt.set(COL_T_BookedTotalOverage,
                   styles.CFormat(acct.getBookedTotalOverage()));
            dt.set(COL_T_BookedTotalMarkup,
                   styles.CFormat(acct.getBookedTotalMarkup()));
            dt.set(COL_T_ReleasedTotalPrice,
                   styles.CFormat(acct.getReleasedTotalPrice()));
            dt.set(COL_T_ReleasedTotalCommission,
                   styles.CFormat(acct.getReleasedTotalCommission()));
            dt.set(COL_T_ReleasedTotalOverage,
                   styles.CFormat(acct.getReleasedTotalOverage()));
            dt.set(COL_T_ReleasedTotalMarkup,
                   styles.CFormat(acct.getReleasedTotalMarkup()));

            // The invoiced and paid columns come from the invoice split records of the PO's
            // invoices, keyed the same way. Those records exist only per invoice, so the row and
            // its totals show the same sums.
            CHSC_INVOICESPLIT_ACCOUNTING isa = CHSC_INVOICESPLIT_ACCOUNTING.getTotalsForPOAccount(context.getAnyConnection(),
                    po,period,accts[nIndex].getAccountID());
            // Every value is read once from isa and written to both its row column and its T_
            // twin, e.g. getPaid fills COL_Paid 13 and COL_T_Paid 29.
            dt.set(COL_InvoicedTotalPrice,
                   styles.CFormat(isa.getInvoicedTotalPrice()));
            dt.set(COL_Paid,
                   styles.CFormat(isa.getPaid()));
            dt.set(COL_PaidCommission,
                   styles.CFormat(isa.getPaidCommission()));
            dt.set(COL_PaidOverage,
                   styles.CFormat(isa.getPaidOverage()));
            dt.set(COL_PaidMargin,
                   styles.CFormat(isa.getPaidMargin()));
            dt.set(COL_RepPaidCommission,
                   styles.CFormat(isa.getRepPaidCommission()));
            dt.set(COL_RepPaidOverage,
                   styles.CFormat(isa.getRepPaidOverage()));
            dt.set(COL_RepPaidMargin,
                   styles.CFormat(isa.getRepPaidMargin()));
            dt.set(COL_T_InvoicedTotalPrice,
                   styles.CFormat(isa.getInvoicedTotalPrice()));
            dt.set(COL_T_Paid,
                   styles.CFormat(isa.getPaid()));
            dt.set(COL_T_PaidCommission,
                   styles.CFormat(isa.getPaidCommission()));
            dt.set(COL_T_PaidOverage,
                   styles.CFormat(isa.getPaidOverage()));
            dt.set(COL_T_PaidMargin,
                   styles.CFormat(isa.getPaidMargin()));
            dt.set(COL_T_RepPaidCommission,
                   styles.CFormat(isa.getRepPaidCommission()));
            dt.set(COL_T_RepPaidOverage,
                   styles.CFormat(isa.getRepPaidOverage()));
            dt.set(COL_T_RepPaidMargin,
                   styles.CFormat(isa.getRepPaidMargin()));
        }
        // The table is handed to the document only after the loop finishes, then the document goes
        // to the printer named at construction.
        doc.setData("Tables", dt);
        PrinterJob.print(context,
                         null,
                         strPrinter,
                         doc,
                         false);
    }

}
