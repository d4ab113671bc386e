/*
 * Lets the logged-in user pick one or more users from a modal list and returns them as an array.
 * activate loads all active users for holders of view-all rights on the Users application, and
 * otherwise only the users in the caller's assigned territory. It then builds the dialog under the
 * window holding the component. The OK handler copies the selected users into usersSelected, and
 * Cancel only disposes. Because the dialog is modal, activate reads usersSelected only after the
 * user closes it, returning null on cancel, on an empty selection or on a load error.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class UserSelector extends JDialog {
    
    /**
     * Stays null unless OK is pressed with at least one user selected.
     */
    CHSC_USERS[] usersSelected;
    JPanel jPanel1 = new JPanel();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    JLabel jLabel1 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList list = new JList();
    boolean bAllowBlank = false;
    public void setAllowBlank(boolean b) {
        bAllowBlank = b;
    }
    public boolean getAllowBlank() {
        return bAllowBlank;
    }
    
    public static CHSC_USERS[] activate(Component cmp) {
        try {
            UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
            CHSC_USERS[] users;
            
            if (context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll)) {
                users = CHSC_USERS.getActiveUsers(context);
            }
            else {
                users = CHSC_USERS.getUsersInTerritory(context, context.getAssignedTerritoryID());
            }
            
            
            UserSelector re = null;
            // The frame check runs second, so a found frame replaces a found dialog as owner.
            if (GUI.locateJDialog(cmp) != null) {
                re = new UserSelector(GUI.locateJDialog(cmp));
            }
            if (GUI.locateJFrame(cmp) != null) {
                re = new UserSelector(GUI.locateJFrame(cmp));
            }
            re.list.setModel(new JComboBoxArrayModel(users));
            re.setSize(250, 300);
            GUI.centerWindowOnWindow(re, cmp);
            re.setVisible(true);
            return re.usersSelected;
        }
        catch (SQLException ex) {
            Message.msg(cmp, "Error opening window", ex);
        }
        catch (NoAccessException nae) {
            Message.msg(cmp, "Error opening window", nae);
        }
        return null;
    }
    
    public UserSelector(JDialog frm) {
        super(frm);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public UserSelector(JFrame frm) {
        super(frm);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        jLabel1.setText("Select one or more users:");
        setModal(true);
        setResizable(false);
        setTitle("User Selector");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Multiple interval selection lets the user pick non-adjacent users, which the OK handler
        // gathers by index.
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        getContentPane().add(jLabel1, BorderLayout.NORTH);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setViewportView(list);
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        int[] n = list.getSelectedIndices();
        // An empty selection yields a zero-length index array, leaving usersSelected null rather
        // than an empty array.
        if (n != null && n.length > 0) {
            this.usersSelected = new CHSC_USERS[n.length];
            for (int nIndex = 0; nIndex < n.length; nIndex++) {
                // Entries are read from the model in ascending index order; the cast holds because
                // the model was built from a CHSC_USERS array.
                this.usersSelected[nIndex] = (CHSC_USERS)list.getModel().getElementAt(n[nIndex]);
            }
        }
        dispose();
    }

    /**
     * Focuses the list when the window opens so keyboard selection works at once.
     */
    void this_windowOpened(WindowEvent e) {
        list.requestFocus();
    }
}
