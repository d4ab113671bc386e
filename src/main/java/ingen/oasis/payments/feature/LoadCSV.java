/*
 * Lets the user pick a comma- or tab-separated file of invoice numbers and paid amounts, writes
 * each amount onto the matching line of an unposted payment, then prints a table with each line's
 * outcome. Each line is applied through the payment, the editor table's selection and its model,
 * so the screen follows the import. Listeners fire and the context commits once for the whole
 * file.
 */
package ingen.oasis.payments.feature;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.payments.PaymentEditor_DBTable;
import ixraren.chs.swing.QuickPrint;
import ixraren.io.Delimited;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.IntegratedTable;
import ixraren.swing.Message;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;

import javax.swing.JFileChooser;

/**
 * Loads paid amounts for a payment's invoices from a CSV file.
 */
public class LoadCSV {
    static Styles styles = Styles.getInstance();

    /**
     * Each index serves twice: as a field position in the input file (invoice number first, paid
     * amount second) and as a column of the result table, whose last two columns are filled only
     * for found invoices.
     */
    public final static int COL_Invoice = 0;
    public final static int COL_Paid = 1;
    public final static int COL_Status = 2;
    public final static int COL_PO = 3;
    public final static int COL_Expected = 4;
    public final static int COLS = 5;


    public static void load(Component cmp, UserContext context, CHSC_PAYMENT payment, IntegratedTable table, PaymentEditor_DBTable model) {
        // A posted payment is refused before any file dialog opens.
        if (payment.isPosted()) {
            Message.msg(cmp, "Not allowed!", "Payment is posted. CSV load is not allowed at this time");
            return;
        }
        try {
            JFileChooser fc = new JFileChooser();
            fc.setDialogTitle("CSV Payment Import:");
            fc.setDialogType(fc.OPEN_DIALOG);
            // Cancelling the dialog leaves file null, and the method ends without changes.
            File file = fc.showOpenDialog(cmp) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
            if (file != null) {
                DynamicTable dt = new DynamicTable(COLS);
                dt.setHeader(COL_Invoice, "Invoice#");
                dt.setHeader(COL_Paid, "Paid");
                dt.setHeader(COL_Status, "Status");
                dt.setHeader(COL_PO, "PO#");
                dt.setHeader(COL_Expected, "Expected");


                FileReader fr = new FileReader(file);
                Delimited del = new Delimited(fr);
                del.setDelmimeters(",\t");
                while (del.readLine() != null) {
                    // A result row is added for each input line before parsing, so a line that
                    // fails still appears, marked ERROR with its raw fields.
                    dt.addRow("");
                    try {
                        String strInvoice = del.get(COL_Invoice);
                        BigDecimal bdNow = del.getBigDecimal(COL_Paid);
                        // Lookup is by invoice number within this payment; getRow gives the line
                        // index used for the table selection, the payment line and the model's
                        // closure update.
                        CHSC_INVOICE invoice = payment.getInvoice(strInvoice);
                        if (invoice != null) {
                            int nInvoice = payment.getRow(strInvoice);
                            table.setSelectedRow(nInvoice);
                            CHSC_PAYMENTLINK link = payment.getLine(nInvoice);
                            link.setAmountPaid(bdNow);
                            model.updateCloseure(nInvoice, true);

                            dt.set(COL_Invoice, invoice.getInvoiceNumber());
                            dt.set(COL_Paid, styles.CFormat(bdNow));
                            dt.set(COL_Status, "Found");
                            dt.set(COL_PO, invoice.getRelatedOrder());
                            dt.set(COL_Expected, styles.CFormat(invoice.getExpectedEarnings(context)));
                        } else {
                            dt.set(COL_Invoice,strInvoice);
                            dt.set(COL_Paid,styles.CFormat(bdNow));
                            dt.set(COL_Status,"NOT FOUND");
                        }
                    } catch (Exception ex) {
                        dt.set(COL_Invoice,del.get(COL_Invoice));
                        dt.set(COL_Paid,del.get(COL_Paid));
                        dt.set(COL_Status,"ERROR");
                    }
                }
                // Runs once after all lines, even when some lines were not found or failed.
                payment.fireListeners();
                context.commit();
                QuickPrint.activate(cmp, "Payment CSV Load", dt);
            }
        } catch (Exception ex) {
            Message.msg(cmp, "Error loading CSV for payment", ex);
        }
    }
}
