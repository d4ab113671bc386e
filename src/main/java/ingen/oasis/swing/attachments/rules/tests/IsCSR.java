/*
 * Rule test that matches when the context's current user is a CSR, ignoring the node and the
 * subject. There is nothing to configure: configure only shows a notice and returns an empty
 * configuration.
 */
package ingen.oasis.swing.attachments.rules.tests;

import ingen.oasis.swing.attachments.rules.ITest;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.Message;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public class IsCSR implements ITest {
    @Override
    public String getName() {
        return "Is CSR";
    }

    @Override
    public boolean isMatch(IXMLNode node, Subject s, UserContext context) {
        boolean b = false;
        CHSC_USERS user = context.getUser();
        // With no current user the test does not match.
        if (user != null) {
            b = user.isCSR();
        }
        return b;
    }

    @Override
    public String configure(Component cmp, UserContext context, String strXML) {
       Message.msg(cmp, "Nothing to configure", "Will match if user is CSR");
        // The empty string replaces any incoming configuration.
        return "";
    }

    @Override
    public String getConfigDescription(String strXML) {
        return "is csr";
    }
}
