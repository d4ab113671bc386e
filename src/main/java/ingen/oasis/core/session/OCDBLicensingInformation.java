/*
 * Connects to a remote license service and keeps the local license rows in step with it. The
 * constructors find the server registered as "OCDBLM" and open a session there; the customer ID
 * and session ID it returns are stored and sent with each later request. getCurrentLicense,
 * acceptLicense and rejectLicenses each post one JSON action and turn the reply into a LicenseData
 * or an error message. installLicenses replaces every CHSC_SOFTWARE_LICENSES row with the licenses
 * a LicenseData holds, commits, and then reports the install back to the server. Callers read
 * failures through hasError and getError rather than from exceptions.
 */
package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.UserContext;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;

import norian.json.JArray;
import norian.json.JObject;
import norian.json.JSONPost;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;
import norian.util.NString;

public class OCDBLicensingInformation {

    /**
     * Holds the last error text; each request overwrites it, so hasError describes only the most
     * recent call.
     */
    String strError;
    String strDBID;
    JSONPost post;
    /**
     * Set by getSession and sent unchanged with every later action; stays null if the session
     * could not be started.
     */
    String strSessionID;
    String strCustomerID;

    /**
     * Reads the database ID from the uncached software version row and delegates to the string
     * constructor.
     */
    public OCDBLicensingInformation(Connection conn) throws Exception {
        this(CHSC_SOFTWARE.getVersionNOCACHE(conn, null).getDatabaseID());
    }

    public OCDBLicensingInformation(String strDBID) throws Exception {
        this.strDBID = strDBID;
        ServerProperties sp = Locator.getInstance().locateServer("OCDBLM");
        // With no registered server, post stays null and no session is opened; callers are
        // expected to check hasError.
        if (sp == null) {
            setError("Could not access remote server");
        } else {
            String strURL = sp.getURL() + "/API?ajax=LicenseService";
            post = new JSONPost(strURL);
            // Its boolean result is ignored here; a failed start shows up only through the
            // recorded error.
            getSession();
        }
    }

    final void setError(String error) {
        strError = error;
    }

    /**
     * A reply counts as a success only if it carries a SessionID; the CustomerID is stored
     * alongside it and sent with every later request.
     */
    final boolean getSession() throws Exception {
        JObject jo = new JObject();
        jo.set("Action", "StartSession");
        jo.set("DBID", strDBID);
        Debug.getInstance().log("Start Session Request: " + jo.getJSON());
        jo = post.post(jo);
        boolean b;
        if (jo == null || jo.getStringForKey("SessionID") == null) {
            Debug.getInstance().log("Start Session Failed");
            setError("Could not start session");
            b = false;
        } else {
            Debug.getInstance().log("Start Session Response: " + jo.getJSON());
            strCustomerID = jo.getStringForKey("CustomerID");
            strSessionID = jo.getStringForKey("SessionID");
            b = true;
        }
        return b;
    }

    /**
     * Reports the locally installed rotating-user license count to the server and wraps the reply
     * in a LicenseData that refers back to this object.
     */
    public LicenseData getCurrentLicense(UserContext context) throws Exception {
        Connection conn = context.getAnyConnection();
        LicenseData ld = null;
        JObject jo = new JObject();
        jo.set("Action", "checkLicenses");
        jo.set("DBID", strDBID);
        jo.set("CustomerID", strCustomerID);
        jo.set("SessionID", strSessionID);
        jo.set("licenseCount", 0);  // how many licenses do we have?
        jo.set("temp", false); // do we have a temp license that need checking
        CHSC_SOFTWARE_LICENSES l = getUserLicenseKey(conn);
        // For example, a row with tag value "5" and tag end "NONE" sends licenseCount 5 and temp
        // false; any other tag end marks it temporary. A count of zero or less leaves the
        // defaults.
        if (l != null) {
            int nCount = norian.math.Integer.parse(l.getTagValue());
            if (nCount > 0) {
                jo.set("licenseCount", nCount);
                if (!NString.equals(l.getTagEnd(), "NONE")) {
                    jo.set("temp", true);
                }
            }
        }

        Debug.getInstance().log("Current License Request: " + jo.getJSON());
        jo = post.post(jo);
        if (jo == null) {
            Debug.getInstance().log("Current License Failed");
            setError("Could not get Licenses");
        } else {
            Debug.getInstance().log("Current License Response: " + jo.getJSON());
            // Whatever the reply's Error key holds then becomes the current error.
            ld = new LicenseData(context, this, jo);
            // now handle any errors
            setError(jo.getStringForKey("Error"));
        }
        return ld;
    }

    /**
     * Sends the user's acceptance with the name, title and email taken from the given LicenseData,
     * plus this machine's host name.
     */
    public LicenseData acceptLicense(UserContext context, LicenseData ldIn) throws Exception {
        LicenseData ld = null;
        JObject jo = new JObject();
        jo.set("Action", "acceptLicenses");
        jo.set("accepted", true);
        jo.set("userID", context.getUserID());
        jo.set("computerName", InetAddress.getLocalHost().getHostName());
        jo.set("userName", ldIn.getName());
        jo.set("title", ldIn.getTitle());
        jo.set("userEmail", ldIn.getEmail());
        jo.set("DBID", strDBID);
        jo.set("CustomerID", strCustomerID);
        jo.set("SessionID", strSessionID);

        Debug.getInstance().log("Accept License Request: " + jo.getJSON());
        jo = post.post(jo);
        if (jo == null) {
            Debug.getInstance().log("Accept License Failed");
            setError("Could not get Licenses");
        } else {
            Debug.getInstance().log("Accept License Response: " + jo.getJSON());
            // This action reads its error from the "errors" key, not "Error".
            ld = new LicenseData(context, this, jo);
            // now handle any errors
            setError(jo.getStringForKey("errors"));
        }
        return ld;
    }

    /**
     * Among rows tagged "ROTATING USER", the first one is taken unconditionally, and each later
     * row replaces it only if isValid passes for the current software version; with no such row
     * the result is null.
     */
    public static CHSC_SOFTWARE_LICENSES getUserLicenseKey(Connection conn) throws SQLException {
        CHSC_SOFTWARE software = CHSC_SOFTWARE.getVersionNOCACHE(conn, null);
        CHSC_SOFTWARE_LICENSES lR = null;
        CHSC_SOFTWARE_LICENSES[] licenses = CHSC_SOFTWARE_LICENSES.getAllRows(conn);
        for (CHSC_SOFTWARE_LICENSES l : licenses) {
            System.out.println(l.getTagName());
            switch (l.getTagName()) {
                case "ROTATING USER":
                    if (lR == null || l.isValid(software)) {
                        lR = l;
                    }
                    break;
            }
        }
        return lR;
    }

    /**
     * Treats a null or blank error text as no error.
     */
    public boolean hasError() {
        return !NString.isBlank(strError);
    }

    public String getError() {
        return strError;
    }

    /**
     * Sends the rejection with the user's ID, full name and email taken from the context.
     */
    public void rejectLicenses(UserContext context) throws Exception {
        JObject jo = new JObject();
        jo.set("Action", "checkLicenses");
        jo.set("DBID", strDBID);
        jo.set("CustomerID", strCustomerID);
        jo.set("SessionID", strSessionID);
        jo.set("accepted", false);
        jo.set("userID", context.getUserID());
        jo.set("userName", context.getFullName());
        jo.set("userEmail", context.getUser().getEMail());
        jo.set("computerName", InetAddress.getLocalHost().getHostName());
        Debug.getInstance().log("Reject License Response: " + jo.getJSON());
        jo = post.post(jo);
        if (jo == null) {
            Debug.getInstance().log("Reject License Failed");
            setError("Could not get Licenses");
        } else {
            Debug.getInstance().log("Reject License Response: " + jo.getJSON());
            // now handle any errors
            setError(jo.getStringForKey("Error"));
        }
    }

    /**
     * Does nothing unless the LicenseData has a license array with at least two entries; otherwise
     * the local rows are replaced wholesale.
     */
    public void installLicenses(UserContext context, LicenseData ld) throws Exception {
        if (ld.getLicenses() != null) {
            Connection conn = context.getAnyConnection();
            CHSC_SOFTWARE software = CHSC_SOFTWARE.getVersionNOCACHE(conn, null);
            JArray ja = ld.getLicenses();
            if (ja != null && ja.getSize() > 1) {
                // The licensee name is taken from the first entry only.
                software.setLIC_TO(ja.getObject(0).getStringForKey("LICENSED_TO"));
            } else {
                return;
            }
            // delete all CHSC_SOFTWARE_LICENSES
            CHSC_SOFTWARE_LICENSES[] licenses = CHSC_SOFTWARE_LICENSES.getAllRows(conn);
            // Every existing license row is deleted before any new row is inserted, so old tags
            // never survive alongside the new set.
            for (CHSC_SOFTWARE_LICENSES l : licenses) {
                l.delete(conn);
            }
            // insert all licenses
            for (int n = 0; n < ja.getSize(); n++) {
                JObject joLicense = ja.getObject(n);
                // Each array entry maps field by field onto one new license row.
                CHSC_SOFTWARE_LICENSES l = new CHSC_SOFTWARE_LICENSES(joLicense.getIntegerForKey("LicenseNumber"), joLicense.getStringForKey("TagName"), joLicense.getStringForKey("TagValue"), joLicense.getStringForKey("TagKey"), joLicense.getStringForKey("TagStart"), joLicense.getStringForKey("TagEnd"));
                l.save(conn);
            }
            software.save(conn);
            // The commit happens before the server is told, so the server hears only of licenses
            // already stored.
            conn.commit();
            installed(ld, true);
        }
    }

    /**
     * Posts the install result and hands the reply to the LicenseData through installedAgreement;
     * on no reply only an error is recorded.
     */
    protected void installed(LicenseData ld, boolean b) throws Exception {
        JObject jo = new JObject();
        jo.set("Action", "installLicenses");
        jo.set("DBID", strDBID);
        jo.set("CustomerID", strCustomerID);
        jo.set("SessionID", strSessionID);
        jo.set("installed", b);
        Debug.getInstance().log("Install License Request: " + jo.getJSON());
        jo = post.post(jo);
        if (jo == null) {
            Debug.getInstance().log("Install License Failed");
            setError("Could not install Licenses");
        } else {
            Debug.getInstance().log("Install License Response: " + jo.getJSON());
            ld.installedAgreement(jo);
        }
    }

}
