/*
 * Lets the user list, create, edit and delete message accounts in a modal dialog. load fills the
 * combo box with a placeholder entry followed by one Item per account. Selecting an entry calls
 * show, which copies the account and its settings XML, parsed by Download.getSettings, into the
 * fields. save writes the fields back through Download.setSettings and reloads the list on the
 * saved name. delete removes the selected account and reloads with the placeholder selected. Each
 * action takes its own UserContext from UserLogin and commits it.
 */
package ingen.oasis.messaging;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.messaging.MSG_ACCOUNT;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import norian.xml.doc.IXMLNode;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * The message accounts the InBox downloads from (MSG_ACCOUNT): each with its method (POP3 or
 * IMAP), server, login and the user its messages are assigned to.
 */
public class ConnectionManager_dialog extends JDialog
{
    /**
     * The first combo entry; picking it clears the fields so that Save creates a new account.
     */
    static final String NEW = "<new account>";

    JComboBox cbAccounts = new JComboBox();
    JTextField tfAccount = new JTextField(24);
    JComboBox cbMethod = new JComboBox(new String[] {"POP3", "IMAP"});
    JTextField tfHost = new JTextField(24);
    JTextField tfPort = new JTextField(6);
    JTextField tfUser = new JTextField(24);
    JPasswordField tfPassword = new JPasswordField(24);
    JCheckBox cbSSL = new JCheckBox("SSL");
    JTextField tfForUser = new JTextField(12);
    JButton cmdSave = new JButton("Save");
    JButton cmdDelete = new JButton("Delete");
    JButton cmdClose = new JButton("Close");

    public static void activate(Component cmp)
    {
        // The dialog is owned by the enclosing dialog when cmp sits in one, and otherwise by its
        // frame.
        ConnectionManager_dialog dlg = (GUI.locateJDialog(cmp) != null) ? new ConnectionManager_dialog(GUI.locateJDialog(cmp))
            : new ConnectionManager_dialog(GUI.locateJFrame(cmp));
        dlg.pack();
        GUI.centerWindowOnWindow(dlg, cmp);
        // The dialog is modal, so this call returns only after it is closed.
        dlg.setVisible(true);
    }

    public ConnectionManager_dialog(JDialog owner)
    {
        super(owner, true);
        jbInit();
    }

    public ConnectionManager_dialog(java.awt.Frame owner)
    {
        super(owner, true);
        jbInit();
    }

    void jbInit()
    {
        setTitle("Connection Manager");
        JPanel pnlFields = new JPanel(new GridLayout(0, 2, 4, 4));
        add(pnlFields, "Accounts", cbAccounts);
        add(pnlFields, "Account", tfAccount);
        add(pnlFields, "Method", cbMethod);
        add(pnlFields, "Server", tfHost);
        add(pnlFields, "Port", tfPort);
        add(pnlFields, "User", tfUser);
        add(pnlFields, "Password", tfPassword);
        add(pnlFields, "", cbSSL);
        add(pnlFields, "For user", tfForUser);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlButtons.add(cmdSave);
        pnlButtons.add(cmdDelete);
        pnlButtons.add(cmdClose);
        getContentPane().add(pnlFields, BorderLayout.CENTER);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        // add gave the check box its empty caption as a name; this gives it a name of its own.
        cbSSL.setName("SSL");
        cmdSave.addActionListener(e -> save());
        cmdDelete.addActionListener(e -> delete());
        cmdClose.addActionListener(e -> dispose());
        // Every selection change shows the chosen entry, including the changes made by addItem and
        // setSelectedItem in load.
        cbAccounts.addActionListener(e -> show(cbAccounts.getSelectedItem()));
        GUI.addESCListener(this, cmdClose);
        // Starts with the placeholder selected, so the dialog opens on an empty new account.
        load(null);
    }

    void add(JPanel pnl, String strCaption, Component cmp)
    {
        // Each field is named after its caption as well as being labelled by it.
        cmp.setName(strCaption);
        pnl.add(new JLabel(strCaption));
        pnl.add(cmp);
    }

    /** Fills the account list and shows the named account (a new one when null). */
    void load(String strSelect)
    {
        try
        {
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInBox, ISecurityConstants.nModeCreate);
            MSG_ACCOUNT[] accts = MSG_ACCOUNT.getAllRows(context);
            context.commit();
            cbAccounts.removeAllItems();
            cbAccounts.addItem(NEW);
            // The selection stays on the placeholder unless an account's name matches strSelect.
            // The matching Item is the one just added, at the end of the list.
            Object sel = NEW;
            for (MSG_ACCOUNT acct : accts)
            {
                cbAccounts.addItem(new Item(acct));
                if (StringExtras.isEqualNULL(acct.getMSGAccount(), strSelect))
                    sel = cbAccounts.getItemAt(cbAccounts.getItemCount() - 1);
            }
            // This fires the action listener, so the selected entry is also shown in the fields.
            cbAccounts.setSelectedItem(sel);
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error reading message accounts", ex);
        }
    }

    void show(Object o)
    {
        MSG_ACCOUNT acct = (o instanceof Item) ? ((Item) o).acct : null;
        // An existing account's name is set only when the account is new, so the field is locked
        // once the account is saved.
        tfAccount.setEditable(acct == null);
        tfAccount.setText(acct == null ? "" : acct.getMSGAccount());
        // An account with no method shows POP3.
        cbMethod.setSelectedItem(acct == null || acct.getMethod() == null ? "POP3" : acct.getMethod());
        tfForUser.setText(acct == null ? "" : StringExtras.blankNULL(acct.getForUserID()));
        cmdDelete.setEnabled(acct != null);
        IXMLNode node = null;
        try
        {
            if (acct != null)
                node = Download.getSettings(acct);
        }
        catch (Exception ex)
        {
            // Unreadable settings are reported, and the connection fields below are left blank.
            Message.msg(this, "Error reading the account's settings", ex);
        }
        tfHost.setText(node == null ? "" : node.getAttributeValue("host", ""));
        tfPort.setText(node == null ? "" : node.getAttributeValue("port", ""));
        tfUser.setText(node == null ? "" : node.getAttributeValue("user", ""));
        tfPassword.setText(node == null ? "" : node.getAttributeValue("password", ""));
        // SSL counts as on only when the ssl attribute is Y, in either letter case; a missing
        // attribute reads as N.
        cbSSL.setSelected(node != null && "Y".equalsIgnoreCase(node.getAttributeValue("ssl", "N")));
    }

    void save()
    {
        try
        {
            // A blank name stops the save before any context is taken.
            if (StringExtras.isBlankNULL(tfAccount.getText()))
            {
                Message.msg(this, "Connection Manager", "The account needs a name");
                return;
            }
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInBox, ISecurityConstants.nModeRead);
            Object o = cbAccounts.getSelectedItem();
            // A selected Item means an update of that account; the placeholder means a new row.
            MSG_ACCOUNT acct = (o instanceof Item) ? ((Item) o).acct : new MSG_ACCOUNT(context);
            if (acct.isNew())
            {
                acct.setMSGAccount(tfAccount.getText().trim());
                acct.setCreateUserID(context.getUserID());
                acct.setCreateDate(context.getDBTime());
            }
            acct.setMethod((String) cbMethod.getSelectedItem());
            // A blank user is stored as null, which leaves that account's downloaded messages
            // unassigned.
            acct.setForUserID(StringExtras.isBlankNULL(tfForUser.getText()) ? null : tfForUser.getText().trim());
            Download.setSettings(acct, tfHost.getText().trim(), tfPort.getText().trim(), tfUser.getText().trim(),
                                 new String(tfPassword.getPassword()), cbSSL.isSelected());
            acct.setUpdateUserID(context.getUserID());
            acct.setUpdateDate(context.getDBTime());
            acct.save(context.getAnyConnection());
            context.commit();
            // Reloading reselects the saved account by name, so a new account changes from the
            // placeholder into its own Item.
            load(acct.getMSGAccount());
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error saving the message account", ex);
        }
    }

    void delete()
    {
        try
        {
            Object o = cbAccounts.getSelectedItem();
            // With the placeholder selected, Delete does nothing; show also keeps the button
            // disabled in that case.
            if (o instanceof Item)
            {
                UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInBox, ISecurityConstants.nModeDelete);
                ((Item) o).acct.delete(context.getAnyConnection());
                context.commit();
                load(null);
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error deleting the message account", ex);
        }
    }

    static class Item
    {
        MSG_ACCOUNT acct;

        Item(MSG_ACCOUNT acct)
        {
            this.acct = acct;
        }

        public String toString()
        {
            // Shown in the combo box as the name and method, for example sales (IMAP); a null
            // method leaves empty parentheses.
            return acct.getMSGAccount() + " (" + StringExtras.blankNULL(acct.getMethod()) + ")";
        }
    }
}
