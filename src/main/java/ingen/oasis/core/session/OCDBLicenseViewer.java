package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserContextAgency;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.Component;
import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.util.Base64;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.json.JArray;
import norian.json.JObject;
import norian.json.JSONPost;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;
import norian.util.NString;
import norian.util.Styles;

/**
 * Class to download and install the software licenses.
 */
public class OCDBLicenseViewer  {


    /**
     * Static routine to launch a form that will request the user to enter a
     * code from support and then download any available
     * licensing information from the licensing server.
     *
     * @param cmp   Base component for the dialog
     * @param conn  Open connection to the local DBMS
     *
     * @return      True if the process worked with no errors.  False otherwise.
     *
     */
    public static boolean activateNoDBID(Component cmp, Connection conn) {
        // Set only after licenses were written and committed.
        boolean bSuccess=false;
        EnterCodeDialog dlg = new EnterCodeDialog(cmp);
        JObject joResponse;

        try {
            String strCode = dlg.getResult();
            // A blank code counts as the user cancelling, and nothing is sent to the service.
            if (NString.isBlank(strCode)) {
                Debug.getInstance().log("User Cancelled.");
            } else {
                joResponse = getInitialAgreementViaCode(conn, strCode);
                // Null means the agreement was shown but not accepted, or no usable agreement came
                // back.
                if (joResponse == null) {
                    Message.msg(dlg, "Must accept agreement.",
                        "Licenses not installed until agreement accepted.  Shutting down OASIS.");
                } else {
                    if (getInitialLicenseViaCode(conn, joResponse)) {
                        Message.msg(dlg, "Licenses Installed.",
                        "OASIS will shutdown. Please restart to continue.");
                        bSuccess=true;
                    } else {
                        Message.msg(dlg, "Error Installing Licenses.", "Please contact support.");
                    }
                }
            }
        } catch (Exception ex) {
            Message.msg(dlg, "Error activating form", ex);
        }

        return bSuccess;
    }

    /**
	 * Function to activate the license viewer for the current account.  If a user context
     * is supplied, then use the license manager associated with that.  Otherwise create a
     * context using the main DBMS and userID supplied.
	 *
     * @param cmp   Base component for the dialog
     * @param ctx       Current user's context
     * @param conn      A connection for working without a context
     * @param strUserID UserID for building a context
	 */
	public static void activate(Component cmp, UserContext ctx, Connection conn, String strUserID) {
        String strWhatIsInPlace="", strTemporary="";
        String strRC, strType;
        LicenseData ld;
        int nCount;
        CHSC_SOFTWARE_LICENSES l;

		try {
            Debug.getInstance().log("Starting License Update Process");
            String strDbid = DBLogin.getDBIDStatic();

            // A blank DBID or the demo placeholder means this database has no licenses yet, so the
            // code-based initial process runs instead.
            if (NString.isBlank(strDbid) || NString.equals("DEMO-DB-0000", strDbid) ) {
                Debug.getInstance().log("No DBID found. Starting Initial License Process");
                if (activateNoDBID(cmp, DBLogin.getAnyConnection())) {
                    Debug.getInstance().log("Exiting after first call for licenses.");
                    Message.msg(cmp, "Restart OASIS", "Please Restart OASIS");
                    // Ends the process after a successful first install, so nothing after this
                    // runs on that path.
                    System.exit(99);
                }
            } else {
                Debug.getInstance().log("Checking with DBID: " + strDbid);

                UserContext context = ctx;
                if (ctx == null) {
                    // A context can be built only from both a connection and a user ID.
                    if (conn == null || NString.isBlank(strUserID)) {
                        throw new Exception("No user login found at this time.");
                    }
                    context = new UserContextAgency(conn, strUserID, true );
                }

                // The transaction context is closed when this block ends, whether it completes or
                // throws.
                try ( UserContext contextT=context.startTransaction(); ) {
                    strWhatIsInPlace="";

                    l = OCDBLicensingInformation.getUserLicenseKey(contextT.getAnyConnection());
                    if (l != null) {
                        // A count of zero or less leaves the summary empty, so the prompt then
                        // starts with blank lines.
                        nCount = norian.math.Integer.parse(l.getTagValue());
                        if (nCount > 0) {
                            // A TagEnd of "NONE" marks a permanent license. Any other value is
                            // shown as the expiry.
                            if (NString.equals(l.getTagEnd(), "NONE")) {
                                strWhatIsInPlace = "You currently have a Perm license for " + nCount + " users.";
                            } else {
                                strWhatIsInPlace = "You currently have a Temp license for " + nCount + " users that will expire on " +
                                l.getTagEnd();
                            }
                        }
                    }
                    Debug.getInstance().log("Current count message: " + strWhatIsInPlace);
                    OCDBLicensingInformation ocdb = new OCDBLicensingInformation(contextT.getAnyConnection());
                    ld = ocdb.getCurrentLicense(contextT);
                    // The user is asked nothing unless the service reports new licenses.
                    if (ld == null || !ld.hasNewLicenses() ) {
                        Debug.getInstance().log("No licenses found to apply at this time.");
                        Message.msg(cmp, "No licenses", "No licenses found to apply at this time.");
                    } else {
                        Debug.getInstance().log("Has New Licenses from Service");
                        // The type label comes from the data before acceptance and is reused in
                        // the completion message.
                        strType = ld.isTempLicense() ? "temporary" : "permanent";

                        strRC = Question.question(cmp, "Download Licenses?",
                        strWhatIsInPlace + "\n\nThere are " + ld.getNewTotal() + " " + strType +
                        " licenses available to download.\n\nDo you wish to proceed?", "Proceed", "Cancel");

                        if (NString.equals(strRC, "Proceed")) {
                            strRC = NewLicense.activate(cmp, ld);
                            if (NString.equals(strRC, "Agree")) {
                                // ld is replaced by the service's reply. A reply with no error and
                                // no new licenses shows no message at all.
                                ld = ocdb.acceptLicense(contextT, ld);
                                if (ld != null) {
                                    if (ld.hasError()) {
                                        Message.msg(cmp, "License Download Error.", ld.getMessage());
                                    } else if (ld.getNewTotal() > 0) {
                                        ocdb.installLicenses(contextT, ld);
                                        Debug.getInstance().log("New Licenses installed");
                                        strTemporary = "";
                                        if (ld.isTempLicense() ) {
                                            strTemporary = "Your temporary licenses will expire on " +
                                            Styles.getInstance().DFormat(ld.getExpirationDate()) + "\n\n";
                                        }
                                        ld.showLicenseFile(cmp);
                                        Message.msg(cmp, "License Download Complete",
                                        "" + ld.getNewTotal() + " " + strType + " licenses have been applied to your OASIS database. " +
                                        strTemporary + "Restart OASIS to use the newly installed licenses.");
                                    }
                                } else {
                                    Debug.getInstance().log("No licenses found to apply at this time.");
                                    Message.msg(cmp, "No licenses", "No licenses found to apply at this time.");
                                }
                            }
                        }
                    }
                }
            }
		} catch (Exception ex) {
            Debug.getInstance().log(ex);
			Message.msg(cmp, "Error activating form", ex);
		}
	}

	/**
	 * Function to get the initial user licenses after the agreement has been accepted.
	 *
     *
     * @param conn      Open connection to the local DBMS
	 * @param joResponse Block from a first call with the service provider
	 *
     * @return      True if the process worked with no errors.  False otherwise.
	 */

	private static boolean getInitialLicenseViaCode(Connection conn, JObject joResponse) throws Exception {
		JArray ja;
        ServerProperties sp;
        String strURL;
        JSONPost post;
        JObject joLicenses, joLicense;
        CHSC_SOFTWARE software;
        CHSC_SOFTWARE_LICENSES l;
        CHSC_SOFTWARE_LICENSES[] licenses;

        // Both service calls use the server registered as "OCDBLM" and the same LicenseService
        // endpoint.
        sp = Locator.getInstance().locateServer("OCDBLM");
        if (sp == null) { throw new Exception("Could not access remote server"); }
        strURL = sp.getURL() + "/API?ajax=LicenseService";

        post = new JSONPost(strURL);

        Debug.getInstance().log("Calling License Service (" + strURL + ") with: " + joResponse.getJSON());
        joLicenses = post.post(joResponse);
        Debug.getInstance().log("Return from License Service: " + joLicenses.getJSON());

        software = CHSC_SOFTWARE.getVersionNOCACHE(conn, null);

        // A missing or empty "Licenses" array installs nothing and returns false.
        if (!joLicenses.hasKey("Licenses") || joLicenses.getArrayForKey("Licenses").isEmpty()) {
            Debug.getInstance().log("Licenses Not Installed");
		} else {
            ja = joLicenses.getArrayForKey("Licenses");

            // More than one entry is required, so a reply with a single entry installs nothing and
            // returns false. Licensee and DBID are taken from the first entry only.
            if (ja != null && ja.getSize() > 1) {
                software.setLIC_TO(ja.getObject(0).getStringForKey("LICENSED_TO"));
                software.setDatabaseID(ja.getObject(0).getStringForKey("DBID"));
                software.setUserID("LicenseManager");

                // Replace the existing licenses with the ones from the service.
                licenses = CHSC_SOFTWARE_LICENSES.getAllRows(conn);
                // Every existing license row is removed before the new ones are saved, so the
                // table ends up holding only the service's set.
                for (CHSC_SOFTWARE_LICENSES l1:licenses) {
                    l1.delete(conn);
                }

                for (int n=0; n < ja.getSize(); n++) {
                    joLicense = ja.getObject(n);
                    l = new CHSC_SOFTWARE_LICENSES(joLicense.getIntegerForKey("LicenseNumber"),
                    					joLicense.getStringForKey("TagName"),
                    					joLicense.getStringForKey("TagValue"),
                    					joLicense.getStringForKey("TagKey"),
                    					joLicense.getStringForKey("TagStart"),
                    					joLicense.getStringForKey("TagEnd")
                    					);
                    l.save(conn);
                }
                software.save(conn);
                // This method's only commit comes after every delete and save, including the
                // software row.
                conn.commit();
                Debug.getInstance().log("Licenses Installed");
                return true;
            }
        }
        return false;
	}

	/**
	 * Function to get the initial license agreement via a code the user will enter
	 * and let the user accept or decline it.
	 *
	 * @param conn      Open connection to the local DBMS
	 * @param strCode   Code to use to communicate with the service provider
	 *
	 * @return			JObject with the block to send back to the service provider to finish the transactions,
	 *					null if the agreement was not accepted, or throw any error.
	 */
	private static JObject getInitialAgreementViaCode(Connection conn, String strCode) throws Exception {
		ServerProperties sp;
		JObject jo;
		JSONPost post;
		String strURL, strDocument;
		byte[] bytes;
		File fileLicensePDF;
		NewLicense nl;
		JObject joResponse;

		sp = Locator.getInstance().locateServer("OCDBLM");
		if (sp == null) { throw new Exception("Could not access remote server"); }
		strURL = sp.getURL() + "/API?ajax=LicenseService";

		post = new JSONPost(strURL);
		jo = new JObject();
		jo.set("Action", "getInitialAgreement");
		jo.set("Code", strCode);

		Debug.getInstance().log("Calling License Service (" + strURL + ") with: " + jo.getJSON());

		jo = post.post(jo);
		// A null reply is reported as a bad code.
		if (jo == null) { throw new Exception(  "Invalid Code Provided.  Confirm with Support."); }

		// A "message" key is an error from the service and takes precedence over any agreement in
		// the same reply.
		if (jo.hasKey("message")) {
			throw new Exception(jo.getStringForKey("message"));
		} else if (jo.hasKey("agreement")) {
			strDocument = jo.getStringForKey("agreement");
			if (strDocument != null) {
				Debug.getInstance().log("Agreement received");
				// The agreement arrives as Base64 text and is written to a temporary PDF for the
				// viewer.
				bytes = Base64.getDecoder().decode(strDocument);
				fileLicensePDF = TempFile.createTempFile("License.pdf");
				RWFile.writeBytes(fileLicensePDF, bytes);
				nl = new NewLicense();
				// No LicenseData is given to this dialog, so accept() stores the entered values in
				// its strInitial fields, which are read below.
				nl.setValues(conn, InetAddress.getLocalHost().getHostName(), fileLicensePDF);
				nl.setModal(true);
				GUI.maxWindowOnScreen(nl);
				nl.setVisible(true);
				// equalsIgnoreCase is called on the literal, so a null selection from closing the
				// window counts as not accepted.
				if ("Agree".equalsIgnoreCase(nl.strSelected)) {
					// On accept: build the request for the licenses.
					joResponse = new JObject();
					joResponse.set("Action", "getInitialLicense");
					joResponse.set("Code", strCode);
					joResponse.set("accepted", true);
					joResponse.set("computerName", InetAddress.getLocalHost().getHostName());
					// Matches the fixed user ID shown on the form.
					joResponse.set("userID", "DEMO");
					joResponse.set("userName", nl.strInitialName);
					joResponse.set("title", nl.strInitialTitle);
					joResponse.set("userEmail", nl.strInitialEmail);

					Debug.getInstance().log("Agreement accepted");
					return joResponse;
				} else {
					Debug.getInstance().log("Agreement not accepted");
				}
			} else {
				Debug.getInstance().log("Agreement not received from service: " + jo.getJSON());
			}
		}

        // Reached when the agreement was declined, or the reply had neither "message" nor a usable
        // "agreement".
        return null;
	}
}
