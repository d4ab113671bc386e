/*
 * Builds a dialog that edits or shows one IMessage: setValues fills the address fields, the body
 * viewer and the attachment tabs from the message, and commit writes the fields back before
 * printing or sending. Every address given by the message or picked in a lookup is remembered in
 * hAddresses under its lower-case e-mail, so getAddresses can return the original record when the
 * field text is parsed again. Sending runs the network call on a daemon thread and returns the
 * outcome to the event thread in sent, while bSending blocks a second send and closing. The
 * constructors only build the layout, so setValues (through activate) must run before the dialog
 * is used.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.messaging.EmailSenderFactory;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.OpenFile;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.mail.internet.InternetAddress;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;
import norian.email.IMessageSender;
import norian.email.Util;
import norian.email.editor.ContentViewerRegistry;
import norian.email.editor.IContentViewer;
import norian.email.editor.viewers.PlainTextViewer;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;
import norian.swing.FileViewerFactory;

/**
 * The message window: To, Cc, Subject, the body and the attached items of one message. An
 * editable message is sent with the user's configured sender (EmailSenderFactory) and then handed
 * to ApplicationContext.messageSent, which stores it as an attachment of the caller's factory under
 * the given source. A message that is not editable (a stored one) is only shown.
 */
public class Message_dialog extends JDialog
{
    UserContext context;
    IMessage msg;
    IAttachmentFactory fact;
    IAnyTransactionSet ats;
    ApplicationContext appContext;
    /**
     * Copied from msg.isEditable in setValues; it decides whether the fields can be edited,
     * whether Send and Attach are shown, and whether commit writes anything.
     */
    boolean bEditable;
    /**
     * Set just before the send thread starts and cleared first thing in sent; while it is true,
     * send and closeWindow do nothing.
     */
    boolean bSending = false;

    /** The addresses picked or given, by lower-case e-mail address, so a typed-over list keeps them. */
    LinkedHashMap<String, IAddress> hAddresses = new LinkedHashMap<>();
    /**
     * Either an HTMLViewer or a PlainTextViewer, and commit reads the text back by checking which
     * one it is.
     */
    IContentViewer cvBody;
    /**
     * Switched to text/html in setValues for an HTML body; it is passed to appContext to choose
     * the control shown above the body.
     */
    String strBodyType = "text/plain";
    /**
     * Only registry viewers of an editable message are kept here, so that commit can call
     * commitChanges on each of them.
     */
    ArrayList<IContentViewer> alItemViewers = new ArrayList<>();
    /**
     * Items that got a tab, in the order they were added; item n in this list is tab n+1, because
     * tab 0 is always the body.
     */
    ArrayList<IMessageItem> alTabItems = new ArrayList<>();

    JTextField tfTo = new JTextField();
    JTextField tfCC = new JTextField();
    JTextField tfSubject = new JTextField();
    JButton cmdTo = new JButton("To ...");
    JButton cmdCC = new JButton("Cc ...");
    JButton cmdSubject = new JButton("Subject");
    JTabbedPane tabs = new JTabbedPane();
    JPanel pnlItems = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton cmdAttach = new JButton("Attach ...");
    JButton cmdSend = new JButton("Send");
    JButton cmdPrint = new JButton("Print");
    JButton cmdCancel = new JButton("Cancel");
    JLabel lblStatus = new JLabel(" ");

    /**
     * Shows the message in a new window owned by cmp's dialog or frame. A modal window returns
     * when it is closed.
     */
    public static Message_dialog activate(Component cmp, boolean bModal, UserContext context, IAnyTransactionSet ats,
            IAttachmentFactory fact, String strSource, IMessage msg) throws Exception
    {
        // The owner is the nearest dialog of cmp, else its frame, else none; setValues must run
        // before setVisible, because a modal setVisible does not return until the window closes.
        Message_dialog dlg;
        if (GUI.locateJDialog(cmp) != null)
            dlg = new Message_dialog(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null)
            dlg = new Message_dialog(GUI.locateJFrame(cmp));
        else
            dlg = new Message_dialog();
        dlg.setValues(context, ats, fact, strSource, msg);
        dlg.setModal(bModal);
        dlg.setSize(760, 640);
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
        return dlg;
    }

    /**
     * Each constructor only lays out the controls; the dialog holds no message, context or
     * appContext until setValues runs.
     */
    public Message_dialog(JFrame frm)
    {
        super(frm);
        initComponents();
    }

    public Message_dialog(JDialog dlg)
    {
        super(dlg);
        initComponents();
    }

    public Message_dialog()
    {
        initComponents();
    }

    void setValues(UserContext context, IAnyTransactionSet ats, IAttachmentFactory fact, String strSource, IMessage msg)
        throws Exception
    {
        this.context = context;
        this.ats = ats;
        this.fact = fact;
        this.msg = msg;
        bEditable = msg.isEditable();
        // appContext keeps the source and factory for the body control, the subject picker,
        // printing and storing the sent message, so it is created before any of those are used
        // below.
        appContext = new ApplicationContext(context, strSource, fact, ats);

        // setAddresses also records every address in hAddresses, so an unchanged field maps back
        // to the message's own address records in commit.
        setAddresses(tfTo, msg.getToList());
        setAddresses(tfCC, msg.getCCList());
        String strSubject = msg.getSubject();
        tfSubject.setText(strSubject == null ? "" : strSubject);
        // The + binds tighter than the ternary, so an editable message is always titled "Send
        // Message", and a stored one with subject "Quote" gets "Message: Quote".
        setTitle(bEditable ? "Send Message" : "Message" + (strSubject == null ? "" : ": " + strSubject));

        // The body goes on the first tab, with the control the application gives for its viewer.
        Object body = msg.getContent(false);
        // A body held as a File is read whole as UTF-8; any other object is taken through
        // toString, and a null body becomes an empty string.
        String strBody;
        if (body instanceof File)
            strBody = new String(Files.readAllBytes(((File) body).toPath()), StandardCharsets.UTF_8);
        else
            strBody = (body == null) ? "" : body.toString();
        // A content type containing "html" in any case, such as "text/HTML; charset=UTF-8",
        // selects the HTML pane; any other type, or none, gets the plain text viewer.
        if (msg.getContentType() != null && msg.getContentType().toLowerCase().contains("html"))
        {
            strBodyType = "text/html";
            cvBody = new HTMLViewer(strBody, bEditable);
        }
        else
        {
            PlainTextViewer ptv = new PlainTextViewer();
            ptv.setText(strBody);
            ptv.setEditable(bEditable);
            cvBody = ptv;
        }
        JPanel pnlBody = new JPanel(new BorderLayout());
        pnlBody.add(cvBody.getComponent(), BorderLayout.CENTER);
        // The application's control for the body is only added when the message can be edited.
        if (bEditable)
        {
            Component cmpControl = appContext.getContentViewerControl(strBodyType, cvBody);
            if (cmpControl != null)
                pnlBody.add(cmpControl, BorderLayout.NORTH);
        }
        // The body tab is added before any item, which keeps it at index 0 as showItem expects.
        tabs.addTab("Message", pnlBody);

        for (IMessageItem item : msg.getItems())
            addItem(item);
        // When the initial item has no tab, showItem returns false and the body tab stays
        // selected.
        if (msg instanceof SMessage && ((SMessage) msg).getIntialViewItem() != null)
            showItem(((SMessage) msg).getIntialViewItem());

        tfTo.setEditable(bEditable);
        tfCC.setEditable(bEditable);
        tfSubject.setEditable(bEditable);
        cmdTo.setEnabled(bEditable);
        cmdCC.setEnabled(bEditable);
        // Only a transaction set has subject lines to offer.
        cmdSubject.setEnabled(bEditable && ats != null);
        // Attach and Send are hidden rather than disabled on a stored message; Print stays
        // available.
        cmdAttach.setVisible(bEditable);
        cmdSend.setVisible(bEditable);
        cmdCancel.setText(bEditable ? "Cancel" : "Close");
        // A stored message shows its sender and the sent date in the status line, falling back to
        // the received date when no sent date is set.
        if (!bEditable)
        {
            String strStatus = "";
            if (msg.getFromAddress() != null)
                strStatus = "From: " + Util.toString(msg.getFromAddress()) + "   ";
            if (msg.getDateSent() != null)
                strStatus += "Sent: " + msg.getDateSent();
            else if (msg.getDateReceived() != null)
                strStatus += "Received: " + msg.getDateReceived();
            // A single space keeps the label's height when there is nothing to show.
            lblStatus.setText(strStatus.isEmpty() ? " " : strStatus);
        }
    }

    /** Adds the item's button and, when there is a viewer for it, its tab. */
    void addItem(IMessageItem item) throws Exception
    {
        // The registry viewer is tried first; only when there is none and the content is a File
        // does the generic file viewer supply a component.
        IContentViewer cv = null;
        Component cmp = null;
        try
        {
            cv = ContentViewerRegistry.getInstance().getViewer(item);
            if (cv != null)
                cmp = cv.getComponent();
            else if (item.getContent(false) instanceof File)
                cmp = FileViewerFactory.getInstance().getViewer((File) item.getContent(false));
        }
        catch (Exception ex)
        {
            // An item that can not be previewed can still be sent and opened.
            Debug.log(ex);
        }
        // An item without a subject is named "attachment" on both its tab and its button.
        String strName = item.getSubject() == null ? "attachment" : item.getSubject();
        if (cmp != null)
        {
            tabs.addTab(strName, cmp);
            alTabItems.add(item);
            // Viewers from FileViewerFactory are only components, so only registry viewers are
            // committed, and only for an editable message.
            if (cv != null && bEditable)
                alItemViewers.add(cv);
        }
        // Every item gets a button, with or without a tab; the button goes through openItem.
        JButton cmd = new JButton(strName);
        cmd.setMargin(new Insets(0, 2, 0, 2));
        cmd.addActionListener(e -> openItem(item));
        pnlItems.add(cmd);
        // The panel may already be on screen when attach adds an item, so it is laid out and
        // painted again.
        pnlItems.revalidate();
        pnlItems.repaint();
    }

    /** Selects the item's tab; false when it has none. */
    boolean showItem(IMessageItem item)
    {
        // indexOf compares items with equals; for the second tabbed item n is 1, so tab 2 is
        // selected, one past it for the body tab.
        int n = alTabItems.indexOf(item);
        if (n < 0)
            return false;
        tabs.setSelectedIndex(n + 1);
        return true;
    }

    void openItem(IMessageItem item)
    {
        // An item with a tab is just selected; otherwise a File content is opened outside the
        // program, and any other content leaves the click without effect.
        if (showItem(item))
            return;
        try
        {
            Object o = item.getContent(false);
            if (o instanceof File)
                OpenFile.getInstance().open(this, ((File) o).getAbsolutePath());
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error opening attachment", ex);
        }
    }

    void attach()
    {
        // A null array means the choice was cancelled.
        File[] files = new AddAttachment(context, fact).getAttachment(this);
        if (files == null)
            return;
        try
        {
            // Each file becomes a new item of the message with no content type; an error stops the
            // loop, and items already added stay on the message.
            for (File f : files)
            {
                IMessageItem item = msg.addItem();
                item.setContent(null, f);
                addItem(item);
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error attaching file", ex);
        }
    }

    /** The lookup offers the businesses of a purchase order, otherwise any business. */
    AddressLookup getAddressLookup()
    {
        String strManufacturerID = null;
        String strDistributorID = null;
        // Only a purchase order passes its manufacturer and distributor; for any other factory
        // both stay null.
        if (fact instanceof _CHSC_PO)
        {
            _CHSC_PO po = (_CHSC_PO) fact;
            strManufacturerID = po.getManufacturerID();
            strDistributorID = po.getDistributorID();
        }
        return new AddressLookup(context, strManufacturerID, strDistributorID, null);
    }

    /**
     * With a partial name typed last in the field, the matching contacts and users are offered;
     * otherwise the business lookup picks one. The address picked is added to the field.
     */
    void lookup(JTextField tf, Component cmpAt)
    {
        try
        {
            AddressLookup lookup = getAddressLookup();
            String strText = tf.getText();
            int nStart = Math.max(strText.lastIndexOf(','), strText.lastIndexOf(';')) + 1;
            String strPart = strText.substring(nStart).trim();
            // A non-empty fragment without '@' is taken as the start of a name; an empty field end
            // or one holding '@' opens the full lookup instead.
            if (!strPart.isEmpty() && strPart.indexOf('@') < 0)
            {
                ArrayList<IAddress> al = lookup.getAddressLike(this, strPart);
                JPopupMenu menu = new JPopupMenu();
                for (IAddress addr : al)
                {
                    // Contacts without an e-mail address are not offered.
                    if (isBlank(addr.getEMail()))
                        continue;
                    JMenuItem mi = new JMenuItem(Util.toString(addr));
                    mi.addActionListener(e -> {
                        tf.setText(strText.substring(0, nStart).trim());
                        addAddress(tf, addr);
                    });
                    menu.add(mi);
                }
                if (menu.getComponentCount() == 0)
                    Message.msg(this, "No address found for \"" + strPart + "\"");
                else
                    menu.show(cmpAt, 0, cmpAt.getHeight());
            }
            else
            {
                // The full lookup may return several records; each one without an address is
                // reported on its own, and the others are appended in order.
                for (IAddress addr : lookup.getAddress(this))
                {
                    if (isBlank(addr.getEMail()))
                        Message.msg(this, Util.getDisplayName(addr) + " has no e-mail address");
                    else
                        addAddress(tf, addr);
                }
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error looking up addresses", ex);
        }
    }

    void addAddress(JTextField tf, IAddress addrIn)
    {
        // A record holding several addresses is appended as one entry per part, each stored in
        // hAddresses, where a repeated address replaces the record kept before.
        for (IAddress addr : split(addrIn))
        {
            hAddresses.put(addr.getEMail().trim().toLowerCase(), addr);
            String str = tf.getText().trim();
            if (!str.isEmpty() && !str.endsWith(",") && !str.endsWith(";"))
                str += ",";
            tf.setText((str.isEmpty() ? "" : str + " ") + format(addr));
        }
    }

    /**
     * A record holding several addresses ("a@example.com;b@example.com", as a contact's e-mail
     * numbers are joined) gives one plain address per part under its name.
     */
    static ArrayList<IAddress> split(IAddress addr)
    {
        ArrayList<IAddress> al = new ArrayList<>();
        // One part means there was no separator, and the record itself is kept; otherwise blank
        // parts are skipped and each other part becomes a new SAddress with the record's display
        // name and company.
        String[] astr = addr.getEMail().split("[;,]");
        if (astr.length <= 1)
            al.add(addr);
        else
            for (String str : astr)
                if (!str.trim().isEmpty())
                    al.add(new SAddress(Util.getDisplayName(addr), str.trim(), addr.getCompanyName()));
        return al;
    }

    void setAddresses(JTextField tf, ArrayList<IAddress> al)
    {
        // A null list gives an empty field; null entries and entries without an address are
        // skipped, and the rest are joined with ", ".
        StringBuilder sb = new StringBuilder();
        if (al != null)
        {
            for (IAddress addr : al)
            {
                if (addr == null || isBlank(addr.getEMail()))
                    continue;
                for (IAddress addrP : split(addr))
                {
                    hAddresses.put(addrP.getEMail().trim().toLowerCase(), addrP);
                    if (sb.length() > 0)
                        sb.append(", ");
                    sb.append(format(addrP));
                }
            }
        }
        tf.setText(sb.toString());
    }

    /** "Name <address>", the name quoted where it holds a comma or the like. */
    static String format(IAddress addr)
    {
        try
        {
            String strName = Util.getDisplayName(addr);
            return new InternetAddress(addr.getEMail().trim(), strName.isEmpty() ? null : strName, "UTF-8").toUnicodeString();
        }
        catch (Exception ex)
        {
            // Any failure in building the address falls back to the bare trimmed address.
            return addr.getEMail().trim();
        }
    }

    /**
     * The addresses in the field: those picked keep their records (a contact stays a contact),
     * typed ones become plain addresses. An address that is not valid stops with an exception.
     */
    ArrayList<IAddress> getAddresses(JTextField tf) throws Exception
    {
        ArrayList<IAddress> al = new ArrayList<>();
        // Semicolons become commas because InternetAddress.parse separates addresses by commas
        // only.
        String str = tf.getText().replace(';', ',').trim();
        if (str.isEmpty())
            return al;
        // Parsing is not strict; the first address that fails Util.isValidEmailAddress ends the
        // call with an exception, so no partial list is returned.
        for (InternetAddress ia : InternetAddress.parse(str, false))
        {
            String strEMail = ia.getAddress() == null ? "" : ia.getAddress().trim();
            if (!Util.isValidEmailAddress(strEMail))
                throw new Exception("Not a valid e-mail address: " + ia.toUnicodeString());
            IAddress addr = hAddresses.get(strEMail.toLowerCase());
            al.add(addr != null ? addr : new SAddress(ia.getPersonal(), strEMail));
        }
        return al;
    }

    /** Puts what the window shows back into the message. */
    void commit() throws Exception
    {
        // A stored message is never changed, which also makes print send a read-only message
        // unchanged.
        if (!bEditable)
            return;
        // To is refilled through addTo one address at a time, while CC is filled by adding to the
        // list the message returns.
        msg.getToList().clear();
        for (IAddress addr : getAddresses(tfTo))
            msg.addTo(addr);
        msg.getCCList().clear();
        msg.getCCList().addAll(getAddresses(tfCC));
        msg.setSubject(tfSubject.getText());
        // The body viewer commits first, then its text is read by viewer type and stored with the
        // matching content type.
        cvBody.commitChanges();
        if (cvBody instanceof PlainTextViewer)
            msg.setContent("text/plain", ((PlainTextViewer) cvBody).getText());
        else if (cvBody instanceof HTMLViewer)
            msg.setContent("text/html", ((HTMLViewer) cvBody).getText());
        for (IContentViewer cv : alItemViewers)
            cv.commitChanges();
    }

    void adjustSubject()
    {
        try
        {
            // The typed subject goes onto the message first so that appContext works from what is
            // on screen; a failure there is only logged.
            msg.setSubject(tfSubject.getText());
        }
        catch (Exception ex)
        {
            Debug.log(ex);
        }
        // The callback writes the subject chosen for the message back into the field.
        appContext.adjustSubject(cmdSubject, msg, m -> {
            try
            {
                tfSubject.setText(m.getSubject());
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        });
    }

    void print()
    {
        try
        {
            // commit brings the message up to date with the fields; an error such as a malformed
            // address stops the print.
            commit();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error printing message", ex);
            return;
        }
        appContext.print(this, msg);
    }

    /**
     * Sends over the user's configured sender. The network part runs on its own thread; storing
     * the sent message runs on the event thread, where the caller's context is used.
     */
    void send()
    {
        // Guards against a second press while a send is still running.
        if (bSending)
            return;
        final IMessageSender sender;
        try
        {
            commit();
            // The check runs after commit, so it sees the addresses parsed from the fields rather
            // than those the message started with.
            if (msg.getToList().isEmpty() && msg.getCCList().isEmpty())
            {
                Message.msg(this, "No recipient", "Please give at least one address to send the message to.");
                return;
            }
            // The sender is looked up on every send; null means the user has no e-mail set up.
            sender = EmailSenderFactory.getInstance().getConfiguredSenderForUserContext(context);
            if (sender == null)
            {
                Message.msg(this, "E-Mail not set up", "Please set up your e-mail (Home, E-Mail Preferences).");
                return;
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error sending message", ex);
            return;
        }
        // The flag and the disabled buttons are set before the thread starts, so the window cannot
        // be closed or changed during the send.
        bSending = true;
        setButtonsEnabled(false);
        lblStatus.setText("Sending: " + sender.getDescription());
        // Only sender.send runs off the event thread; its exception, if any, is handed to sent
        // through invokeLater, so every change to the window happens on the event thread.
        Thread th = new Thread(() -> {
            Exception exSend = null;
            try
            {
                sender.send(msg);
            }
            catch (Exception ex)
            {
                exSend = ex;
            }
            final Exception exF = exSend;
            SwingUtilities.invokeLater(() -> sent(sender, exF));
        }, "SendMessage");
        // A daemon thread does not keep the program running if it exits during a send.
        th.setDaemon(true);
        th.start();
    }

    void sent(IMessageSender sender, Exception exSend)
    {
        // Cleared first, so the window can be closed again on every path below.
        bSending = false;
        if (exSend != null)
        {
            // On failure the buttons come back so the same message can be sent again.
            lblStatus.setText("Not sent");
            setButtonsEnabled(true);
            Message.msg(this, "Error sending message", exSend);
            return;
        }
        lblStatus.setText("Sent: " + sender.getDescription());
        try
        {
            // A failure to store is reported, but the message still counts as sent.
            appContext.messageSent(sender, msg);
        }
        catch (Exception ex)
        {
            Message.msg(this, "The message was sent but could not be stored", ex);
        }
        // When the window stays open, Send and Attach remain disabled and only Close and Print
        // come back, so the message cannot be sent twice.
        if (appContext.isCloseOnSend())
            dispose();
        else
        {
            cmdCancel.setText("Close");
            cmdCancel.setEnabled(true);
            cmdPrint.setEnabled(true);
        }
    }

    /**
     * The Subject button and the text fields are left as they are.
     */
    void setButtonsEnabled(boolean b)
    {
        cmdSend.setEnabled(b);
        cmdAttach.setEnabled(b);
        cmdCancel.setEnabled(b);
        cmdTo.setEnabled(b);
        cmdCC.setEnabled(b);
        cmdPrint.setEnabled(b);
    }

    void closeWindow()
    {
        // A send under way finishes first.
        if (!bSending)
            dispose();
    }

    /**
     * True for null and for strings of only whitespace.
     */
    static boolean isBlank(String str)
    {
        return str == null || str.trim().isEmpty();
    }

    /** An HTML body in an editor pane. */
    static class HTMLViewer extends JScrollPane implements IContentViewer
    {
        JEditorPane ep = new JEditorPane();

        HTMLViewer(String strHTML, boolean bEditable)
        {
            ep.setContentType("text/html");
            ep.setText(strHTML);
            ep.setEditable(bEditable);
            // The caret is put at the start so the pane opens scrolled to the top.
            ep.setCaretPosition(0);
            setViewportView(ep);
        }

        String getText()
        {
            return ep.getText();
        }

        public Component getComponent()
        {
            return this;
        }

        /**
         * Nothing to commit: getText reads the pane directly when commit runs.
         */
        public void commitChanges()
        {
        }
    }

    private void initComponents()
    {
        // Closing from the title bar goes through closeWindow, so it is ignored while a send is
        // running.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                closeWindow();
            }
        });
        tfTo.setName("To");
        tfCC.setName("CC");
        tfSubject.setName("Subject");
        cmdSend.setName("Send");
        pnlItems.setName("Attachments");

        // Rows 0 to 2 hold the To, Cc and Subject buttons with their fields; row 3 holds Attach
        // and the item buttons.
        JPanel pnlHeader = new JPanel(new GridBagLayout());
        addRow(pnlHeader, 0, cmdTo, tfTo);
        addRow(pnlHeader, 1, cmdCC, tfCC);
        addRow(pnlHeader, 2, cmdSubject, tfSubject);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        pnlHeader.add(cmdAttach, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        pnlHeader.add(pnlItems, gbc);

        cmdTo.setToolTipText("Add an address (type the start of a name first to pick among contacts and users)");
        // Cc works the same way as To, so it shares the tooltip.
        cmdCC.setToolTipText(cmdTo.getToolTipText());
        cmdSubject.setToolTipText("Pick a subject line of the transaction");
        cmdTo.addActionListener((ActionEvent e) -> lookup(tfTo, cmdTo));
        cmdCC.addActionListener((ActionEvent e) -> lookup(tfCC, cmdCC));
        cmdSubject.addActionListener((ActionEvent e) -> adjustSubject());
        cmdAttach.addActionListener((ActionEvent e) -> attach());
        cmdSend.addActionListener((ActionEvent e) -> send());
        cmdPrint.addActionListener((ActionEvent e) -> print());
        cmdCancel.addActionListener((ActionEvent e) -> closeWindow());

        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlButtons.add(cmdSend);
        pnlButtons.add(cmdPrint);
        pnlButtons.add(cmdCancel);
        JPanel pnlSouth = new JPanel(new BorderLayout());
        pnlSouth.add(pnlButtons, BorderLayout.WEST);
        pnlSouth.add(lblStatus, BorderLayout.CENTER);

        getContentPane().add(pnlHeader, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(pnlSouth, BorderLayout.SOUTH);
        GUI.addESCListener(this, cmdCancel);
    }

    /**
     * The button fills column 0, so the three header buttons get the same width, and the field in
     * column 1 takes all the extra width.
     */
    static void addRow(JPanel pnl, int nRow, JButton cmd, JTextField tf)
    {
        cmd.setMargin(new Insets(0, 4, 0, 4));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = nRow;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        pnl.add(cmd, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        pnl.add(tf, gbc);
    }
}
