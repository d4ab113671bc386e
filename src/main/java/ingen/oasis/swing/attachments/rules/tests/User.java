/*
 * Matches when the logged-in user's ID is listed as a User child of the configuration node.
 * configure loads the active users, preselects the IDs already in the XML, lets the user pick in a
 * multi-select dialog, and writes the picks back as a Configuration string. getConfigDescription
 * reduces that string to a list of IDs.
 */
package ingen.oasis.swing.attachments.rules.tests;

import ingen.oasis.swing.attachments.rules.ITest;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.Message;
import ixraren.swing.SelectMultiple;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.ArrayList;

import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;

public class User implements ITest {
    @Override
    public String getName() {
        return "User";
    }

    @Override
    public boolean isMatch(IXMLNode node, Subject s, UserContext context) {
        boolean b = false;
        String strUserID = context.getUserID();
        // Without a user ID the test does not match.
        if (strUserID != null) {
            // Both sides are upper-cased, so "jsmith" in the rule matches a login of "JSmith".
            strUserID = strUserID.toUpperCase();

            if (node.getChildren() != null) {
                for (IXMLNode nU : node.getChildren()) {
                    if (nU.getNodeName().equals("User")) {
                        // Any one matching User entry makes the result true; the loop still checks
                        // the rest.
                        if (nU.getNodeValue().toUpperCase().equals(strUserID)) b = true;
                    }
                }
            }
        }
        return b;
    }

    @Override
    public String configure(Component cmp, UserContext context, String strXML) {
        String strReturn = strXML;

        try {
            CHSC_USERS[] users = CHSC_USERS.getActiveUsers(context);
            ArrayList<String> alSelected = new ArrayList<>();


            if( strXML != null ) {
                IXMLNode n =  DocReader.getInstance().parse( strXML, false );
                if( n != null && n.getChildren() != null ) {
                    for( IXMLNode nC : n.getChildren()) {
                        if( nC.getNodeName().equals("User"))  alSelected.add( nC.getNodeValue());
                    }
                }
            }

            // The IDs from the existing configuration are passed on so that the dialog opens with
            // them already selected.
            String[] astrSelected = alSelected.toArray(new String[alSelected.size()]);



            Object[] oUsers = SelectMultiple.activate(cmp, "Select user(s)", 400, 300, users, astrSelected);
            // A null result means the selection was cancelled, and the original strXML is
            // returned.
            if (oUsers != null) {
                strReturn = "<Configuration>";
                for (Object o : oUsers) {
                    CHSC_USERS user = (CHSC_USERS) o;
                    // Each selected entry becomes one User element holding that user's ID, in the
                    // order the dialog returned them.
                    strReturn += "<User>" + user.getUserID() + "</User>";
                }
                strReturn += "</Configuration>";

            }
        } catch (Exception ex) {
            // On failure the message is shown and the original strXML is returned.
            Message.msg(cmp, "Error configuring Logged in user rule", ex);
        }


        return strReturn;
    }

    @Override
    public String getConfigDescription(String strXML) {
        String str =  strXML;

        if( str != null ) {
            str = StringExtras.replaceAll(str, "<Configuration>","");
            str = StringExtras.replaceAll(str, "</Configuration>","");
            // For example "<Configuration><User>AB</User><User>CD</User></Configuration>" becomes
            // "AB,CD,".
            str = StringExtras.replaceAll(str, "</User>",",");
            str = StringExtras.replaceAll(str, "<User>","");

        }
        return str;
    }
}
