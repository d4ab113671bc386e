/*
 * Two tests on sell invoice taxes through Avalara, each skipped on a headless runtime. The first
 * turns USE_AVALARA on and resets TaxAccounts.one. It then expects the invoice's recalculation to
 * throw an SQLException that names the unavailable AvaTax service. Its finally block turns the
 * preference off, resets the field and commits, so later tests do not run with Avalara on. The
 * second stores an AvalaraTransactionID of 4242 on an invoice. It then calls getTaxCharges through
 * reflection with a client that throws the transaction number it was asked for, showing the stored
 * ID reaches the client.
 */
package ingen.oasis.interapp.taxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;

import ingen.oasis.taxes.avalara.TaxableBOM_avalara;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;

import net.avalara.avatax.rest.client.AvaTaxClient;
import net.avalara.avatax.rest.client.models.TransactionModel;

import org.junit.jupiter.api.Test;

/**
 * With the global preference USE_AVALARA the taxes of a sell invoice come from the AvaTax service;
 * its stand-in refuses, and the invoice's recalculation says so instead of leaving the tax empty.
 */
class AvalaraTaxesTest {

    @Test
    void sellInvoiceRecalculationShowsTheServiceRefusal() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        int nPO = PaymentsContext.nextID();
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_PO (DBID, POID, BUYSELL) VALUES (?, ?, 'Y')", context.getDBID(), nPO);
        // A sell invoice ('Y') whose parent DBID and ID columns point at the PO inserted just
        // above, with the current time as its creation date.
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, CREATEDATE) VALUES (?, ?, ?, 'Y', 2, ?, ?, ?)",
            context.getDBID(), nInvoice, "AV" + nInvoice, context.getDBID(), nPO, new Timestamp(System.currentTimeMillis()));
        context.getGlobalPreferences(null).set("USE_AVALARA", true);
        // Set to null here and again in finally, so the test starts and ends with it unset.
        TaxAccounts.one = null;
        try {
            CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().getInvoice(context, context.getDBID(), nInvoice);
            SQLException ex = assertThrows(SQLException.class, () -> invoice.recalculate(context));
            // Only the message text tells this failure apart from any other SQLException, so the
            // check looks for the service's wording.
            assertTrue(ex.getMessage().contains("AvaTax tax service is not available"), ex.getMessage());
        } finally {
            context.getGlobalPreferences(null).set("USE_AVALARA", false);
            TaxAccounts.one = null;
            // The commit keeps the preference turned off for whatever runs next.
            context.commit();
        }
    }

    @Test
    void storedTransactionIDOfTheInvoiceIsReused() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        int nPO = PaymentsContext.nextID();
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_PO (DBID, POID, BUYSELL) VALUES (?, ?, 'Y')", context.getDBID(), nPO);
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, CREATEDATE) VALUES (?, ?, ?, 'Y', 2, ?, ?, ?)",
            context.getDBID(), nInvoice, "AV" + nInvoice, context.getDBID(), nPO, new Timestamp(System.currentTimeMillis()));
        // The stored transaction ID is the attachment whose tag key is AvalaraTransactionID; its
        // value 4242 is what the client should be asked for.
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE_ATTACHMENTS (DBID, INVOICEID, ATTACHMENTID, TAGKEY, TAGVALUE) VALUES (?, ?, 1, 'AvalaraTransactionID', '4242')",
            context.getDBID(), nInvoice);
        CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().getInvoice(context, context.getDBID(), nInvoice);
        // a client that tells which transaction it was asked for
        AvaTaxClient atc = new AvaTaxClient("OASIS", "", "", null) {
            @Override
            public TransactionModel getTransactionById(long lTransactionID, String strInclude) throws Exception {
                // Throwing here ends getTaxCharges at the lookup, and the message carries the ID
                // it received, which the assertion below compares.
                throw new Exception("asked for " + lTransactionID);
            }
        };
        // getTaxCharges is reached through reflection, with setAccessible letting invoke call it
        // whatever its access.
        Method m = TaxableBOM_avalara.class.getDeclaredMethod("getTaxCharges", ixraren.chs.UserContext.class, AvaTaxClient.class, String.class);
        m.setAccessible(true);
        // invoke wraps whatever the method throws in an InvocationTargetException, so the client's
        // exception comes back as its cause.
        InvocationTargetException ex = assertThrows(InvocationTargetException.class,
            () -> m.invoke(new TaxableBOM_avalara(invoice, false), context, atc, "CO"));
        // Matching 4242 shows the ID read from the invoice's attachment was the one handed to the
        // client.
        assertEquals("asked for 4242", ex.getCause().getMessage());
    }
}
