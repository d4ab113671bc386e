/*
 * Prints a one-customer list to a PDF and checks that the default contact's email appears in it.
 * The test inserts a distributor, its default contact and an EMail phone row with raw SQL and
 * commits. It then renders through CustomerPrintRenderer and reads the text back.
 */
package ixraren.chs.supervisor;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The customer list printouts of the supervisor screens, printed into a PDF file and read back. */
class CustomerListPrintTest {

    @TempDir
    Path dir;

    @Test
    void customerListPrintsTheDefaultContactsEmail() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = TestSession.newContext();
        UserLogin.setContext(context);
        // The DBID is quoted as an SQL string literal for the contact rows and the distributor's
        // default-contact columns.
        String strDBID = "'" + context.getDBID() + "'";
        try (Statement st = context.getAnyConnection().createStatement()) {
            // DEFAULTCONTACTDBID and DEFAULTCONTACTID point at the contact inserted next, making
            // it the default contact whose email must print.
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE, DEFAULTCONTACTDBID, DEFAULTCONTACTID)"
                    + " VALUES ('C5301', 'Listed Customer', 'Y', " + strDBID + ", 5301)");
            st.executeUpdate("INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME, DISTRIBUTORID)"
                    + " VALUES (" + strDBID + ", 5301, 'Lena', 'Lister', 'C5301')");
            st.executeUpdate("INSERT INTO CHSC_CONTACT_PHONE (DBID, CONTACTID, SEQUENCE, KIND, PHONENUMBER)"
                    + " VALUES (" + strDBID + ", 5301, 1, 'EMail', 'l@5301.us')");
        }
        context.commit();
        File pdf = dir.resolve("customers.pdf").toFile();
        // The file:pdf: prefix sends the printout to the PDF file instead of a printer.
        new CustomerPrintRenderer(null, "file:pdf:" + pdf.getPath(),
                new CHSC_DISTRIBUTORS[] { CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, "C5301") }).print();
        String str = TestSession.pdfText(pdf);
        assertTrue(str.contains("l@5301.us"), str);
    }
}
