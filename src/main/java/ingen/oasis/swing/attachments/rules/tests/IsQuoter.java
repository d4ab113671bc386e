/*
 * Rule test that matches when the context's current user is a quoter, ignoring the node and the
 * subject. configure only tells the user there is nothing to set and returns an empty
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

public class IsQuoter implements ITest {
    @Override
    public String getName() {
        return "Is Quoter";
    }

    @Override
    public boolean isMatch(IXMLNode node, Subject s, UserContext context) {
        boolean b = false;
        CHSC_USERS user = context.getUser();
        // With no current user the test does not match.
        if (user != null) {
            b = user.isQuoter();
        }
        return b;
    }

    @Override
    public String configure(Component cmp, UserContext context, String strXML) {
       Message.msg(cmp, "Nothing to configure", "Will match if user is Quoter");
        // The empty string replaces any incoming configuration.
        return "";
    }

    @Override
    public String getConfigDescription(String strXML) {
        return "is quoter";
    }
}
