/*
 * Checks the headings and values of the PO picker's result table. A workgroup is set up on one
 * context, and a session context for TESTDB then inserts a manufacturer and a customer, saves a PO
 * through the factory, and commits. The dialog is given the customer, manufacturer and PO number
 * and refreshed. It must then hold exactly one row, with the four headings and that row's values
 * in column order.
 */
package ixraren.chs.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The PO picker of the payment editor lists each PO's customer, manufacturer and number in their columns. */
class POFindAndPickTest {

    @Test
    @Timeout(60)
    void customerManufacturerAndNumberShowUnderTheirOwnHeadings() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        TestSession.workgroup(setup);
        OASISUserContext context = TestSession.newContext("TESTDB");
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('PFP-MFG', 'Picker Lighting', 'Y')");
            st.execute("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('PFP-CUST', 'Picker Electric', 'Y')");
        }
        // The PO gets the manufacturer and customer IDs inserted just above, so the picker's
        // filter by both can find it.
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID("PFP-MFG");
        po.setDistributorID("PFP-CUST");
        po.setPONumber("PFP-3001");
        po.save(conn);
        // Committed so that the PO is visible to any connection other than conn when the picker
        // queries.
        conn.commit();

        // The dialog needs an owner frame; the finally disposes the frame even when an assertion
        // fails.
        JFrame frm = new JFrame();
        try {
            POFindAndPick dlg = new POFindAndPick(frm);
            dlg.setValues(context, "PFP-CUST", "PFP-MFG", false);
            dlg.tfOrderNumber.setValue("PFP-3001");
            // The refresh reloads the model from the values set above, so the row checks below
            // read what the query returned.
            dlg.CMDRefresh();
            assertEquals(1, dlg.model.getRowCount());
            assertEquals(List.of("Customer", "MFG", "PO Number", "User"),
                List.of(dlg.model.getColumnName(0), dlg.model.getColumnName(1), dlg.model.getColumnName(2), dlg.model.getColumnName(3)));
            assertEquals(List.of("PFP-CUST", "PFP-MFG", "PFP-3001", "OASIS"),
                List.of(dlg.model.getValueAt(0, 0), dlg.model.getValueAt(0, 1), dlg.model.getValueAt(0, 2), dlg.model.getValueAt(0, 3)));
            dlg.dispose();
        } finally {
            frm.dispose();
        }
    }
}
