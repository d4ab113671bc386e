/*
 * Polls every message account's server over POP3 or IMAP through JavaMail and turns each message
 * in its INBOX into a new MSG_MESSAGE row. On each tick, the single instance from getTimerEvent
 * calls receive for all accounts, then notify to pop up the new messages. For each account,
 * receive reads the settings XML, stores and flags each message, commits, and only then expunges
 * the flagged messages from the server. Attached electronic documents are routed to the download
 * folders along the way. ConnectionManager_dialog edits the same XML through getSettings and
 * setSettings.
 */
package ingen.oasis.messaging;

import ingen.oasis.messaging.dt.Util;
import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IOrderStatus;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.MasterEnvelope;
import ixraren.chs.datatransfer.TX_DOWNLOAD;
import ixraren.chs.datatransfer.Transaction;
import ixraren.chs.UserLogin;
import ixraren.chs.messaging.Event;
import ixraren.chs.messaging.MSG_ACCOUNT;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.mail.Attachment;
import ixraren.timer.TimerEvent;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;

import norian.email.IMessage;
import norian.email.IMessageItem;
import norian.email.mw.JavaMail.Reader;
import norian.email.mw.XMLWriter;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;

/**
 * Downloads the messages of the message accounts (MSG_ACCOUNT) into the InBox (MSG_MESSAGE). An
 * account's Method is POP3 or IMAP; its Settings hold the connection as
 * <pre>
 * &lt;Connection host="mail.example.com" port="995" user="..." password="..." ssl="Y"/&gt;
 * </pre>
 * Each message is stored as message XML, assigned to the account's user, and then removed from
 * the server; an electronic document it carries goes into the download folder. As a TimerEvent (RunDownloadTimer) it downloads on each tick of the global timer.
 */
public class Download implements TimerEvent
{
    static Download timer = null;

    /** The download event of the global timer, made once. */
    public static synchronized Download getTimerEvent()
    {
        // Synchronized so that two callers cannot each create an instance.
        if (timer == null)
            timer = new Download();
        return timer;
    }

    public void tick(Calendar calendar, int nTick)
    {
        // The tick works on a cloned UserContext with its own connection, which is closed when the
        // try block ends.
        try (UserContext context = UserLogin.getContext().cloneNewConnection())
        {
            notify(receive(context));
            context.commit();
        }
        catch (Exception ex)
        {
            // Failures are only logged, so the next tick tries again.
            Debug.log(ex);
        }
    }

    /**
     * Downloads from every account and returns the messages stored; each account's messages are
     * committed before they are removed from its server.
     */
    public static MSG_MESSAGE[] receive(UserContext context) throws Exception
    {
        ArrayList<MSG_MESSAGE> list = new ArrayList<MSG_MESSAGE>();
        MSG_ACCOUNT[] accts = MSG_ACCOUNT.getAllRows(context);
        for (int nIndex = 0; nIndex < accts.length; nIndex++)
        {
            // The list size before this account, kept so the list can be trimmed back to it if the
            // account fails.
            int nStored = list.size();
            try
            {
                receive(context, accts[nIndex], list);
            }
            catch (Exception ex)
            {
                // What the failed account stored is taken back; its messages stay on the server.
                context.rollback();
                // For example, with 3 messages from earlier accounts and 2 from a failing one, the
                // list is cut back to the first 3.
                list.subList(nStored, list.size()).clear();
                Debug.log(ex);
            }
        }
        return list.toArray(new MSG_MESSAGE[list.size()]);
    }

    static void receive(UserContext context, MSG_ACCOUNT acct, ArrayList<MSG_MESSAGE> list) throws Exception
    {
        // Case and surrounding spaces do not matter, so " imap " becomes IMAP; any other method
        // skips the account.
        String strMethod = StringExtras.blankNULL(acct.getMethod()).trim().toUpperCase();
        if (!strMethod.equals("POP3") && !strMethod.equals("IMAP"))
            return;
        IXMLNode node = getSettings(acct);
        if (node == null)
            return;
        boolean bSSL = "Y".equalsIgnoreCase(node.getAttributeValue("ssl", "N"));
        // The JavaMail protocol name: imap or pop3, or imaps or pop3s with SSL.
        String strProtocol = strMethod.toLowerCase() + (bSSL ? "s" : "");
        String strPort = node.getAttributeValue("port", "");
        Properties props = new Properties();
        // JavaMail's timeouts in milliseconds: 30 seconds to connect and 60 seconds per read.
        props.put("mail." + strProtocol + ".connectiontimeout", "30000");
        props.put("mail." + strProtocol + ".timeout", "60000");
        Store store = Session.getInstance(props).getStore(strProtocol);
        // A blank port passes -1, which makes JavaMail use the protocol's default port. A
        // non-numeric port throws and fails the whole account.
        store.connect(node.getAttributeValue("host", ""),
                      StringExtras.isBlankNULL(strPort) ? -1 : Integer.parseInt(strPort.trim()),
                      node.getAttributeValue("user", ""),
                      node.getAttributeValue("password", ""));
        try
        {
            Folder folder = store.getFolder("INBOX");
            // Opened read-write so that messages can be flagged as deleted.
            folder.open(Folder.READ_WRITE);
            javax.mail.Message[] mms = folder.getMessages();
            for (int nIndex = 0; nIndex < mms.length; nIndex++)
            {
                IMessage msg = Reader.getInstance().read((MimeMessage) mms[nIndex]);
                MSG_MESSAGE row = new MSG_MESSAGE(context);
                row.setMethod(strMethod);
                row.setMSGAccount(acct.getMSGAccount());
                String strSubject = StringExtras.blankNULL(msg.getSubject());
                // Subjects are cut to their first 255 characters, so a 300-character subject loses
                // its last 45.
                row.setSubject(strSubject.length() > 255 ? strSubject.substring(0, 255) : strSubject);
                row.setAssignedUserID(acct.getForUserID());
                row.setStatus(MSG_MESSAGE.STATUS_NEW);
                // The message is stored in its XML form, encoded as UTF-8.
                row.setMessageRaw(XMLWriter.getInstance().getString(msg).getBytes(StandardCharsets.UTF_8));
                row.insert(context.getAnyConnection());
                list.add(row);
                addToDownloadFolder(context, msg);
                // Flagging alone removes nothing; the message goes only when the folder is closed
                // with expunge below.
                mms[nIndex].setFlag(Flags.Flag.DELETED, true);
            }
            // Stored before the server lets go of them.
            context.commit();
            folder.close(true);
        }
        finally
        {
            // Closes the connection on every path, whether the download succeeded or failed.
            store.close();
        }
    }

    /**
     * An electronic document (.o2o) attached to the message goes into the download folder of its
     * kind, where it is applied from.
     */
    static void addToDownloadFolder(UserContext context, IMessage msg) throws Exception
    {
        // Only the items whose content is a file are passed on, each wrapped as an attachment.
        final Vector<Object> v = new Vector<Object>();
        for (IMessageItem item : msg.getItems())
            if (item.getContent(false) instanceof File)
                v.add(new Attachment((File) item.getContent(false)));
        // Util.getO2O is given a message that offers nothing but these attachments.
        IDocument doc = Util.getO2O(new ixraren.mail.IMessage()
        {
            public Vector getAttachments()
            {
                return v;
            }
        });
        // Order statuses and RFQs go to their routines' download folders. Any other recognised
        // document goes in as a transaction with no group, and a null document is ignored.
        if (doc instanceof IOrderStatus)
            Routines.getOrderRoutines().addToDownloadFolder(context, (IOrderStatus) doc);
        else if (doc instanceof IRFQ)
            Routines.getQuoteRoutines().addToDownloadFolder(context, doc);
        else if (doc != null)
        {
            Transaction tx = Envelope.newTransaction(context, doc);
            if (tx != null)
                new MasterEnvelope(context, TX_DOWNLOAD.GROUP_NONE).addTransactionNoDuplicate(tx, null);
        }
    }

    /** The account's connection settings, or null when it has none. */
    public static IXMLNode getSettings(MSG_ACCOUNT acct) throws Exception
    {
        byte[] ab = acct.getSettings();
        // An account whose settings are missing or empty has no connection, and receive skips it.
        if (ab == null || ab.length == 0)
            return null;
        return DocReader.getInstance().parse(new String(ab, StandardCharsets.UTF_8), true);
    }

    public static void setSettings(MSG_ACCOUNT acct, String strHost, String strPort, String strUser, String strPassword, boolean bSSL)
    {
        // Each value goes into a double-quoted attribute, so the double quote is escaped along
        // with &, < and >.
        String strXML = "<Connection host=\"" + escape(strHost) + "\" port=\"" + escape(strPort) + "\" user=\"" + escape(strUser)
            + "\" password=\"" + escape(strPassword) + "\" ssl=\"" + (bSSL ? "Y" : "N") + "\"/>";
        acct.setSettings(strXML.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String str)
    {
        if (str == null)
            return "";
        // & is replaced first so that the ampersands of the other entities are not escaped again;
        // for example, a&"b becomes a&amp;&quot;b.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The pop-up window tells the user of each message received for them or for nobody. */
    public static void notify(final MSG_MESSAGE[] msgs)
    {
        // The logged-in user is read on the calling thread, before the work moves to the Swing
        // event thread.
        final String strUserID = UserLogin.getContext().getUserID();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Messages assigned to another user are skipped; unassigned messages pop up for
                // every user.
                for (int nIndex = 0; nIndex < msgs.length; nIndex++)
                    if (StringExtras.isBlankNULL(msgs[nIndex].getAssignedUserID())
                        || StringExtras.isEqualNULL(msgs[nIndex].getAssignedUserID(), strUserID))
                        ixraren.chs.messaging.Notification.activate(new Event(msgs[nIndex]));
            }
        });
    }
}
