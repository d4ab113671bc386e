/*
 * Rule test that matches every subject for every user, whatever the node holds. configure only
 * shows a notice and returns an empty configuration, and the description is always "anything".
 */
package ingen.oasis.swing.attachments.rules.tests;

import ingen.oasis.swing.attachments.rules.ITest;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.swing.Message;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public class MatchAny implements ITest {
    @Override
    public String getName() {
        return "MatchAny";
    }

    @Override
    public boolean isMatch(IXMLNode node, Subject s, UserContext context) {
        return true;
    }

    @Override
    public String configure(Component cmp, UserContext context, String strXML) {
       Message.msg(cmp, "Nothing to configure", "Will match anything");
        return "";
    }

    @Override
    public String getConfigDescription(String strXML) {
        return "anything";
    }
}
