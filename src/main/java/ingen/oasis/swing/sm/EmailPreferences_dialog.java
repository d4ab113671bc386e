/*
 * Modal dialog for the current user's outgoing mail settings. activate finds a parent window,
 * loads the values with setValues and shows the dialog; if loading fails it disposes the dialog
 * and shows a message instead. setValues reads the connector XML through EmailSenderFactory from
 * an OldUserArea and fills the fields only when the root is a JavaMail node. ok builds a new
 * JavaMail node from the fields, stores it in the same area, commits the context and then saves
 * the signature to the local Preferences. The dialog closes only if every step succeeds.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.messaging.EmailSenderFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import norian.pref.IArea;
import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;
import norian.xml.doc.XMLNode;

/**
 * The logged-in user's e-mail settings: the SMTP (JavaMail) connector that EmailSenderFactory
 * reads from the user's preferences, and the signature that new messages end with.
 */
public class EmailPreferences_dialog extends JDialog
{
    /**
     * Set by setValues; ok commits it after storing the connector.
     */
    UserContext context;
    /**
     * The user's area the connector is read from and written back to.
     */
    IArea area;

    JTextField tfHost = new JTextField(24);
    JTextField tfPort = new JTextField(6);
    JTextField tfUser = new JTextField(24);
    JPasswordField tfPassword = new JPasswordField(24);
    /**
     * Stored as Y or N. Both boxes can be ticked together; nothing here makes them exclusive.
     */
    JCheckBox cbSSL = new JCheckBox("SSL");
    JCheckBox cbStartTLS = new JCheckBox("STARTTLS");
    JTextField tfFrom = new JTextField(24);
    JTextField tfFromName = new JTextField(24);
    JTextArea taSignature = new JTextArea(5, 30);
    JButton cmdOk = new JButton("Ok");
    JButton cmdCancel = new JButton("Cancel");

    /** Modal: returns when the settings were saved or the dialog cancelled. */
    public static void activate(Component cmp)
    {
        EmailPreferences_dialog dlg;
        // A dialog is preferred over a frame as owner, so the modal dialog belongs to the nearest
        // window. With neither, it has no owner.
        if (GUI.locateJDialog(cmp) != null)
            dlg = new EmailPreferences_dialog(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null)
            dlg = new EmailPreferences_dialog(GUI.locateJFrame(cmp));
        else
            dlg = new EmailPreferences_dialog();
        try
        {
            // An exception here ends activate with a message, and nothing is shown.
            dlg.setValues(UserLogin.getContext());
        }
        catch (Exception ex)
        {
            Message.msg(cmp, "Error reading e-mail settings", ex);
            dlg.dispose();
            return;
        }
        dlg.pack();
        GUI.centerWindowOnWindow(dlg, cmp);
        // Because the dialog is modal, this call blocks until ok or Cancel disposes it.
        dlg.setVisible(true);
    }

    public EmailPreferences_dialog(JFrame frm)
    {
        super(frm);
        initComponents();
    }

    public EmailPreferences_dialog(JDialog dlg)
    {
        super(dlg);
        initComponents();
    }

    public EmailPreferences_dialog()
    {
        initComponents();
    }

    void setValues(UserContext context) throws Exception
    {
        this.context = context;
        // Built from the current user's ID; ok writes to this same area.
        area = new OldUserArea(context, context.getUserID());
        String strXML = EmailSenderFactory.getInstance().getConfiguredConnector(area);
        // Blank XML means no connector is configured, so node stays null and the fields stay
        // empty.
        IXMLNode node = NString.isBlank(strXML) ? null : DocReader.getInstance().parse(strXML, true);
        // Only an SMTP connector can be edited here; another kind is replaced when saved.
        if (node != null && "JavaMail".equalsIgnoreCase(node.getNodeName()))
        {
            // Missing attributes fall back to empty text, and missing ssl or starttls fall back to
            // N.
            tfHost.setText(node.getAttributeValue("host", ""));
            tfPort.setText(node.getAttributeValue("port", ""));
            tfUser.setText(node.getAttributeValue("user", ""));
            tfPassword.setText(node.getAttributeValue("password", ""));
            cbSSL.setSelected("Y".equalsIgnoreCase(node.getAttributeValue("ssl", "N")));
            cbStartTLS.setSelected("Y".equalsIgnoreCase(node.getAttributeValue("starttls", "N")));
            tfFrom.setText(node.getAttributeValue("from", ""));
            tfFromName.setText(node.getAttributeValue("fromName", ""));
        }
        // A blank from address, whether missing or because the node was not JavaMail, is taken
        // from the user's configured address; null becomes empty.
        if (NString.isBlank(tfFrom.getText()))
        {
            String strEMail = EmailSenderFactory.getInstance().getConfiguredEmailAddress(context);
            tfFrom.setText(strEMail == null ? "" : strEMail);
        }
        // The signature lives in the local Preferences, separate from the connector stored in the
        // user's area.
        taSignature.setText(Preferences.get("ixraren_swing_Message_Signature", ""));
    }

    /** The connector as EmailSenderFactory reads it. */
    String getConnector() throws Exception
    {
        String strPort = tfPort.getText().trim();
        // The port is parsed only to validate it. "25a" throws NumberFormatException, which ok
        // reports on its own. A blank port is allowed and stored as an empty attribute.
        if (!strPort.isEmpty())
            Integer.parseInt(strPort);
        XMLNode node = new XMLNode("JavaMail");
        node.setAttributeValue("host", tfHost.getText().trim());
        node.setAttributeValue("port", strPort);
        node.setAttributeValue("user", tfUser.getText().trim());
        // The password is not trimmed, unlike the other text fields, so leading and trailing
        // spaces are kept.
        node.setAttributeValue("password", new String(tfPassword.getPassword()));
        node.setAttributeValue("ssl", cbSSL.isSelected() ? "Y" : "N");
        node.setAttributeValue("starttls", cbStartTLS.isSelected() ? "Y" : "N");
        node.setAttributeValue("from", tfFrom.getText().trim());
        node.setAttributeValue("fromName", tfFromName.getText().trim());
        return DocWriter.getInstance().getString(node);
    }

    void ok()
    {
        String strXML;
        try
        {
            // The XML is built before any write, so a bad port leaves both stored settings
            // unchanged.
            strXML = getConnector();
        }
        catch (NumberFormatException ex)
        {
            Message.msg(this, "The port must be a number");
            return;
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error saving e-mail settings", ex);
            return;
        }
        try
        {
            // Connector first, then the commit, then the signature. If the commit fails, the
            // signature is not saved and the dialog stays open.
            EmailSenderFactory.getInstance().setConfiguredConnector(area, strXML);
            context.commit();
            Preferences.set("ixraren_swing_Message_Signature", taSignature.getText());
            Preferences.save();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error saving e-mail settings", ex);
            return;
        }
        // Only reached after every write succeeded; each failure above returns with the dialog
        // still open.
        dispose();
    }

    private void initComponents()
    {
        setTitle("E-Mail Preferences");
        setModal(true);
        // Closing the window acts like Cancel: nothing is saved.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        tfHost.setName("Host");
        tfPort.setName("Port");
        tfFrom.setName("From");
        cmdOk.setName("Ok");

        JPanel pnl = new JPanel(new GridBagLayout());
        // nRow++ gives each addRow call the next grid row, from 0 to 6.
        int nRow = 0;
        addRow(pnl, nRow++, "SMTP server", tfHost);
        JPanel pnlPort = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        pnlPort.add(tfPort);
        pnlPort.add(cbSSL);
        pnlPort.add(cbStartTLS);
        addRow(pnl, nRow++, "Port", pnlPort);
        addRow(pnl, nRow++, "User", tfUser);
        addRow(pnl, nRow++, "Password", tfPassword);
        addRow(pnl, nRow++, "From address", tfFrom);
        addRow(pnl, nRow++, "From name", tfFromName);
        taSignature.setLineWrap(true);
        taSignature.setWrapStyleWord(true);
        addRow(pnl, nRow++, "Signature", new JScrollPane(taSignature));

        cmdOk.addActionListener((ActionEvent e) -> ok());
        cmdCancel.addActionListener((ActionEvent e) -> dispose());
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlButtons.add(cmdOk);
        pnlButtons.add(cmdCancel);

        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        // Enter in a single-line field presses Ok.
        getRootPane().setDefaultButton(cmdOk);
        GUI.addESCListener(this, cmdCancel);
    }

    static void addRow(JPanel pnl, int nRow, String strLabel, Component cmp)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = nRow;
        // Labels are anchored top-left so they line up with the first line of the taller signature
        // row.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(3, 4, 3, 4);
        pnl.add(new JLabel(strLabel), gbc);
        gbc.gridx = 1;
        // The same constraints object is reused, so the label cell keeps weightx 0 and only the
        // component column takes extra width and stretches.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        pnl.add(cmp, gbc);
    }
}
