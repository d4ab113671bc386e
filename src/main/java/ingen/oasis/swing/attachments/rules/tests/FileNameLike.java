/*
 * Matches an attachment's file name against wildcard patterns kept as Pattern children of a
 * configuration node, and lets the user edit that pattern list. isMatch reads the patterns
 * straight from the node. configure parses the current XML into a list, hands it to
 * FileNameLike_config.activate, and rebuilds a Configuration element from what comes back.
 * getConfigDescription turns the same XML into a comma-separated summary.
 */
package ingen.oasis.swing.attachments.rules.tests;

import ingen.oasis.swing.attachments.rules.ITest;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.util.StringExtras;
import ixraren.util.StringGlobbing;

import java.awt.Component;
import java.util.ArrayList;

import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;
import norian.xml.doc.XMLNode;

public class FileNameLike implements ITest {
    @Override
    public String getName() {
        return "FileNameLike";
    }

    @Override
    public boolean isMatch(IXMLNode node, Subject s, UserContext context) {
        boolean b = false;

        if (node != null && node.getChildren() != null) {
            for (IXMLNode nS : node.getChildren()) {
                if (NString.equals(nS.getNodeName(), "Pattern")) {
                    String str = nS.getNodeValue();
                    if (str != null) {
                        StringGlobbing sg = new StringGlobbing(str);
                        // Only '*' acts as the wildcard, as the dialog's label tells the user.
                        sg.setGC('*');
                        b = sg.isMatch(s.getAttachment().getFileName());
                        // Patterns are OR'ed: the first match returns true, and a node with no
                        // Pattern children gives false.
                        if (b) return b;
                    }
                }
            }
        }
        return b;
    }


    @Override
    public String configure(Component cmp, UserContext context, String strXML) {

        try {
            ArrayList<String> al = new ArrayList<>();

            if (strXML != null) {
                IXMLNode node = DocReader.getInstance().parse(strXML, false);
                if (node.getChildren() != null) {
                    for (IXMLNode n : node.getChildren()) {
                        if (n.getNodeName().equals("Pattern")) {
                            al.add(n.getNodeValue());
                        }
                    }
                }
            }

            // The trailing blank entry gives the table an empty row for typing a new pattern; the
            // dialog's Ok handler drops blank entries again.
            al.add("");
            ArrayList<String> alReturn;
            alReturn = FileNameLike_config.activate(cmp, al);

            // A null list means the dialog was cancelled, closed, or could not be shown, so strXML
            // is returned unchanged.
            if (alReturn != null) {
                IXMLNode node = new XMLNode();
                node.setNodeName("Configuration");

                for (String str : alReturn) {
                    node.addNew("Pattern", str);
                }
                strXML = DocWriter.getInstance().getString(node);
            }

        } catch (Exception ex) {
            // On any failure the message is shown and the incoming strXML is returned as it was.
            Message.msg( cmp, "Error configuring FileNameLike", ex );
        }
        return strXML;
    }

    @Override
    public String getConfigDescription(String strXML) {
        String str = strXML;

        if (str != null) {
            str = StringExtras.replaceAll(str, "<Configuration>", "");
            str = StringExtras.replaceAll(str, "</Configuration>", "");
            // Closing tags become commas before opening tags are removed, so
            // "<Configuration><Pattern>*.pdf</Pattern><Pattern>*.doc</Pattern></Configuration>"
            // becomes "*.pdf,*.doc,".
            str = StringExtras.replaceAll(str, "</Pattern>", ",");
            str = StringExtras.replaceAll(str, "<Pattern>", "");
            // Strips any trailing newlines and commas, turning "*.pdf,*.doc," into "*.pdf,*.doc".
            while (str.endsWith("\n") || str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        return str;

    }


}
