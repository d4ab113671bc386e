/*
 * Prints the Customer Success report for one inserted quote with none of the criteria its dialog
 * would pass. It then checks the first printed document's Parameters field. The workgroup is made
 * first with a short-lived context, then a second context is installed as the login and cleared in
 * finally.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.print.templates.Document;

import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** Customer Success with no search criteria: its parameters line shows an empty filter, not "null". */
class CustomerSuccessTest {

    /**
     * Subclass only to reach UserLogin's static context field, so the finally block can drop the
     * login.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void noCriteriaPrintsAnEmptyFilter() throws Exception {
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                // Quote 9603 is the only row the report's own query selects.
                st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT) VALUES ('RPT', 9603, 'Q-9603', 'B', 'Dock Hall')");
            }
            context.commit();
            // as its dialog passes the search panel's criteria: none
            DistributorSuccess rpt = new DistributorSuccess(null, "Customer Success", null, new CHSC_DISTRIBUTORS[0],
                    "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE quote WHERE quote.QUOTEID = 9603", null,
                    new CHSC_QUOTE_STATUS[0], new CHSC_QUOTE_STATUS[0], false);
            rpt.printNow();
            // The label stays with nothing after it.
            assertEquals("Filter: ", ((Document) rpt.vDocuments.get(0)).getData("Parameters"));
        } finally {
            Login.clear();
            context.close();
        }
    }
}
