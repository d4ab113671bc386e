/*
 * Stores each user's connector XML as one preference string and rebuilds a sender from it on
 * request. getConfiguredSender reads the string, parses it, and builds a JavaMail account from the
 * root element's attributes.
 */
package ingen.oasis.inbox.interapp;

import norian.email.IMessageSender;
import norian.email.mw.JavaMail.JavaMailAccount;
import norian.pref.IArea;
import norian.util.Debug;
import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;

/**
 * The inbox's e-mail sender factory. A user's mail connector is XML kept in the user's preference
 * area under CONNECTOR_KEY. A JavaMail connector (SMTP) looks like
 * <pre>
 * &lt;JavaMail host="smtp.example.com" port="587" user="..." password="..." ssl="N" starttls="Y"
 *           from="me@example.com" fromName="Me"/&gt;
 * </pre>
 * Connectors of the hosted services (Exchange, Office 365, Gmail, NES) need their services, which
 * this program cannot reach; they give no sender.
 */
public class EmailSenderFactory extends ingen.oasis.interapp.messaging.EmailSenderFactory
{
    public static final String CONNECTOR_KEY = "EMAIL_CONNECTOR";

    /**
     * Null when the user has no connector, or one this program cannot use.
     */
    public IMessageSender getConfiguredSender(IArea userArea) throws Exception
    {
        String strXML = getConfiguredConnector(userArea);
        // Blank or missing XML, including the empty string a cleared connector leaves, gives null
        // before any parsing.
        if (NString.isBlank(strXML))
            return null;
        IXMLNode node = DocReader.getInstance().parse(strXML, true);
        if (node == null)
            return null;
        // The root element's name is matched ignoring case.
        if ("JavaMail".equalsIgnoreCase(node.getNodeName()))
        {
            JavaMailAccount acct = new JavaMailAccount();
            acct.setHost(node.getAttributeValue("host", ""));
            String strPort = node.getAttributeValue("port", "");
            // A blank port becomes 0; a non-numeric one throws NumberFormatException to the
            // caller.
            acct.setPort(NString.isBlank(strPort) ? 0 : Integer.parseInt(strPort.trim()));
            acct.setUser(node.getAttributeValue("user", ""));
            acct.setPassword(node.getAttributeValue("password", ""));
            // Only Y, in any case, turns a flag on; a missing attribute reads as N.
            acct.setSSL("Y".equalsIgnoreCase(node.getAttributeValue("ssl", "N")));
            acct.setStartTLS("Y".equalsIgnoreCase(node.getAttributeValue("starttls", "N")));
            acct.setFromAddress(node.getAttributeValue("from", ""));
            acct.setFromName(node.getAttributeValue("fromName", ""));
            return acct;
        }
        Debug.getInstance().log("E-mail connector not available here: " + node.getNodeName());
        return null;
    }

    public void setConfiguredConnector(IArea userArea, String xml) throws Exception
    {
        // A null connector is stored as the empty string, which getConfiguredSender treats as
        // none.
        userArea.set(CONNECTOR_KEY, xml == null ? "" : xml);
    }

    public String getConfiguredConnector(IArea userArea) throws Exception
    {
        // A null area yields null rather than an error.
        return userArea == null ? null : userArea.get(CONNECTOR_KEY, "");
    }
}
