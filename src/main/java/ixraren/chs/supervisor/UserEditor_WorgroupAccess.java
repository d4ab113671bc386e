/*
 * Panel of check boxes, one per territory with a non-blank ID, each checked when the edited user
 * has an access record for that territory. The constructor lays out the empty panel. setValues
 * loads the user's access records into a map keyed by territory ID and adds one AccessCheck per
 * territory. save() then makes the stored records match the boxes. Any click marks the panel
 * dirty, and save() clears the flag.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UserEditor_WorgroupAccess extends JPanel {
    UserContext context;
    CHSC_USERS user;
    boolean bDirty = false;
    
    Vector<AccessCheck> vAccessCheck = new Vector<AccessCheck>();
    public class AccessCheck extends JCheckBox implements ActionListener {
        CHSC_TERRITORY trty;
        CHSC_USERTERRITORYACCESS access;
        /**
         * Registers itself in vAccessCheck so save() reaches every box created; setSelected fires
         * no action event, so loading leaves bDirty false.
         */
        AccessCheck(CHSC_TERRITORY trty, CHSC_USERTERRITORYACCESS access) {
            this.trty = trty;
            this.access = access;
            vAccessCheck.add(this);
            addActionListener(this);
            setText(trty.getDescription() + " (" + trty.getTerritoryID() + ")");
            setSelected(access != null);
        }
        public void actionPerformed(ActionEvent e) {
            bDirty = true;
        }
        /**
         * Writes only when the box and the stored record disagree. Checked with no record inserts
         * one. Unchecked with a record deletes it and clears the reference, so a later check
         * inserts a new record.
         */
        public void save() throws SQLException {
            if (isSelected()) {
                if (access == null) {
                    access = new CHSC_USERTERRITORYACCESS();
                    access.setUserID(user.getUserID());
                    access.setTerritoryID(trty.getTerritoryID());
                    access.save(context.getAnyConnection());    
                }
            }
            else {
                if (access != null) {
                    access.delete(context.getAnyConnection());
                    access = null;
                }
            }
        }
    }
    /** Creates new form UserEditor_WorgroupAccess */
    public UserEditor_WorgroupAccess() {
        initComponents();
    }
    
    /**
     * Must run after the constructor, because the boxes go into pnl, which initComponents creates.
     */
    public void setValues(UserContext context, CHSC_USERS user) throws SQLException {
        this.context = context;
        this.user = user;
        
        Hashtable<String, CHSC_USERTERRITORYACCESS> h = new Hashtable<String, CHSC_USERTERRITORYACCESS>();
        CHSC_USERTERRITORYACCESS[] access = CHSC_USERTERRITORYACCESS.getUserAccess(context.getAnyConnection(), user.getUserID());
        for (CHSC_USERTERRITORYACCESS acc : access) {
            h.put(acc.getTerritoryID(), acc);
        }
        
        Box box = Box.createVerticalBox();
        CHSC_TERRITORY[] trtys = CHSC_TERRITORY.getAllRows(context);
        for (CHSC_TERRITORY trty : trtys) {
            // Territories with a blank or null ID get no box.
            if (!StringExtras.isBlankNULL(trty.getTerritoryID())) { 
                box.add(new AccessCheck(trty, h.get(trty.getTerritoryID())));
            }
        }
        
        this.pnl.add(box);
    }
    
    public boolean isDirty() {
        return bDirty;
    }
    public void save() throws SQLException {
        for (AccessCheck ac : vAccessCheck) {
            ac.save();   
        }
        bDirty = false;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        sp = new JScrollPane();
        pnl = new JPanel();

        setLayout(new BorderLayout());

        jLabel1.setText("User has access to the following workgroups.");
        add(jLabel1, BorderLayout.PAGE_START);

        pnl.setLayout(new FlowLayout(FlowLayout.LEFT));

        sp.setViewportView(pnl);

        add(sp, BorderLayout.CENTER);

    }
    
    
    private JLabel jLabel1;
    private JPanel pnl;
    private JScrollPane sp;
    
}
