/*
 * Lets the logged-in user pick one territory from a modal list and returns it; the dialog shows
 * territories as workgroups. activate gets the user context and builds the list of territories the
 * user may see. It then creates the dialog under the window that holds the given component and
 * reads territorySelected once the modal dialog closes. The OK handler sets that field from the
 * single selection, and Cancel only disposes, so a cancelled or empty choice returns null.
 * Database and access failures are shown in a message box and also return null.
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
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import norian.util.NString;

public class TerritorySelector extends JDialog {
    
    /**
     * Result of the dialog; stays null unless OK is pressed with a territory selected.
     */
    CHSC_TERRITORY territorySelected;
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
    
    /**
     * Returns the chosen territory, or null on cancel, on an empty selection or on a load error.
     * Users with view-all rights on the LDT application see every territory. Everyone else sees
     * their assigned territory first, then each extra territory granted through their access
     * records.
     */
    public static CHSC_TERRITORY activate(Component cmp) {
        try {
            UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
            CHSC_TERRITORY[] territories;
            
            if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll)) {
                territories = CHSC_TERRITORY.getAllRows(context);
            }
            else {
                ArrayList<CHSC_TERRITORY> al = new ArrayList<CHSC_TERRITORY>();
                
                // The assigned territory is added first so it heads the list.
                CHSC_TERRITORY territory = CHSC_TERRITORY.getTerritory(context, context.getAssignedTerritoryID());
                al.add(territory);
                for (CHSC_USERTERRITORYACCESS uta : CHSC_USERTERRITORYACCESS.getUserAccess(context.getAnyConnection(), context.getUserID())) {
                    // Skips the access record for the assigned territory so it is not listed
                    // twice; for example, assigned T1 with access records for T1 and T2 gives the
                    // list T1, T2.
                    if (!NString.equals(uta.getTerritoryID(), territory.getTerritoryID())) {
                        CHSC_TERRITORY other = CHSC_TERRITORY.getTerritory(context, uta.getTerritoryID());
                        al.add(other);
                    }
                }
                
                territories = new CHSC_TERRITORY[al.size()];
                // toArray fills the presized array in list order and returns it.
                territories = al.toArray(territories);
                
            }
            
            
            
            TerritorySelector re = null;
            // The owner is the enclosing dialog or frame of cmp; the frame check runs second, so a
            // found frame replaces a found dialog as owner.
            if (GUI.locateJDialog(cmp) != null) {
                re = new TerritorySelector(GUI.locateJDialog(cmp));
            }
            if (GUI.locateJFrame(cmp) != null) {
                re = new TerritorySelector(GUI.locateJFrame(cmp));
            }
            re.list.setModel(new JComboBoxArrayModel(territories));
            re.setSize(250, 300);
            GUI.centerWindowOnWindow(re, cmp);
            // The dialog is modal, so this call blocks until OK or Cancel disposes it. Only after
            // that is territorySelected read.
            re.setVisible(true);
            return re.territorySelected;
        }
        catch (SQLException ex) {
            Message.msg(cmp, "Error opening window", ex);
        }
        catch (NoAccessException nae) {
            Message.msg(cmp, "Error opening window", nae);
        }
        return null;
    }
    
    public TerritorySelector(JDialog frm) {
        super(frm);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public TerritorySelector(JFrame frm) {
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
        jLabel1.setText("Select workgroup:");
        // Modal mode is what makes setVisible in activate wait until the user closes the window.
        setModal(true);
        setResizable(false);
        setTitle("Workgroup Selector");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Single selection means getSelectedValue in the OK handler yields the one chosen
        // territory.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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
        // The instanceof check also fails when nothing is selected, which leaves territorySelected
        // null.
        if (list.getSelectedValue() instanceof CHSC_TERRITORY) {
            this.territorySelected = (CHSC_TERRITORY)list.getSelectedValue();
        }
        dispose();
    }

    /**
     * Gives the list keyboard focus as soon as the window opens, so arrow keys select without a
     * click.
     */
    void this_windowOpened(WindowEvent e) {
        list.requestFocus();
    }
}
