/*
 * Modal dialog for editing one department record's ID, description and active flag. edit finds the
 * owning frame, copies the record into the fields through setValues, which also clears the
 * record's dirty flag, and shows the dialog; show blocks because the dialog is modal. getValues
 * copies the fields back into the record. Ok saves through an update-mode user context and
 * commits. Cancel first copies the fields back, then asks whether to save, but only when the
 * record reports itself dirty. The record object is shared with the caller and changed in place.
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import ingen.oasis.core.session.ISecurityConstants;

public class DepartmentEditor extends JDialog {
    /**
     * The record being edited; setValues sets it and getValues writes to it, so setValues must run
     * before either button is used.
     */
    CHSC_DEPARTMENT loc = null;
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    LabeledField tfDepartmentID = new LabeledField();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel10 = new JPanel();
    JCheckBox cbActive = new JCheckBox();
    LabeledField tfDescription = new LabeledField();

    /**
     * Opens the same editor on a newly constructed department. An SQLException from creating the
     * record is swallowed, and nothing is shown.
     */
    public static void createNew(Component comp) {
        try {
            edit(comp, new CHSC_DEPARTMENT());
        } catch (SQLException e) {
            //nothing will happen
        }
    }


    public static void edit(Component comp, CHSC_DEPARTMENT loc) {
        DepartmentEditor ed = null;

        //issue: this logic needs to determine the valid parent component
        if (GUI.locateJFrame(comp) != null) {
            ed = new DepartmentEditor(GUI.locateJFrame(comp));
        }

        // Without a JFrame ancestor, ed stays null and the method returns without showing or
        // reporting anything.
        if (ed != null) {
            try {
                // A failure while getting the connection or loading the values is reported to the
                // user, and the dialog is not shown.
                Connection conn = DBLogin.getConnection(comp, 2, 2);
                ed.setValues(conn, loc);
                ed.show();
            } catch (SQLException ex) {
                Message.msg(comp, "Failed to load department editor.", ex);
            } catch (NoAccessException nae) {
                Message.msg(comp, "Failed to load department editor.", nae);
            }
        }
    }


    void setValues(Connection conn, CHSC_DEPARTMENT loc) throws SQLException {
        this.loc = loc;
        tfDepartmentID.setValue(loc.getDepartmentID());
        tfDescription.setValue(loc.getDescription());
        cbActive.setSelected(StringExtras.isEqualNULL(loc.getActive(), "Y"));
        // Clearing the dirty flag after the fields are filled gives Cancel a clean starting point
        // to compare against.
        loc.setDirty(false);
    }


    void getValues() {
        // The ID is upper-cased, then trimmed, so " dept7 " becomes "DEPT7".
        loc.setDepartmentID(tfDepartmentID.getValue().toUpperCase().trim());
        loc.setDescription(tfDescription.getValue());

        // The checkbox always writes "Y" or "N", so any other stored flag value is replaced once
        // getValues runs.
        if (cbActive.isSelected()){
            loc.setActive("Y");
        } else {
            loc.setActive("N");
        }
    }


    //Construct the dialog
    public DepartmentEditor(JFrame frm) {
        super(frm);

        try {
            // pack runs before centering, so the dialog's size is known when it is placed over the
            // frame. A setup exception is only printed, and the dialog stays built as far as it
            // got.
            jbInit();
            pack();

            //put the dialog in the center of the parent frame
            GUI.centerWindowOnWindow(this, frm);

            //set the dialog's default button
            getRootPane().setDefaultButton(cmdOk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Component initialization
    private void jbInit() throws Exception {
        setModal(true);
        setResizable(false);
        setTitle("Edit Department");
        jPanel1.setLayout(gridLayout1);
        // Three rows in one column hold the ID, description and active checkbox, stacked in the
        // order they are added below.
        gridLayout1.setRows(3);
        gridLayout1.setColumns(1);
        tfDepartmentID.setCaption("Department ID:  ");
        tfDepartmentID.setColumns(10);
        cmdCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });

        cmdCancel.setText("Cancel");
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });

        jPanel10.setLayout(flowLayout3);
        cbActive.setHorizontalAlignment(SwingConstants.CENTER);
        cbActive.setText("Active");
        tfDescription.setCaption("Description:  ");
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(tfDepartmentID, null);
        jPanel1.add(tfDescription, null);
        jPanel1.add(cbActive, null);
        getContentPane().add(jPanel10, BorderLayout.SOUTH);
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
    }


    void cmdCancel_actionPerformed(ActionEvent e) {
        // The fields are copied into the record before isDirty is checked, so the check reflects
        // what is on screen. The caller's record keeps those values even when the answer discards
        // them.
        getValues();

        if (loc.isDirty()) {
            int nReturn = Question.question(this, "Closing department editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
            // 2: save, 4: discard; any other answer keeps the editor open
            if (nReturn == Question.YES){
                save();
            } else if (nReturn == Question.NO){
                dispose();
            }
        } else {
            dispose();
        }
    }


    void cmdOk_actionPerformed(ActionEvent e) {
        save();
    }


    /**
     * dispose runs only after save and commit succeed. On an SQL or access error a message appears
     * and the dialog stays open with its values, so the user can retry or cancel.
     */
    void save() {
        try {
            getValues();
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppLDT, ISecurityConstants.nModeUpdate);

            loc.save(context.getAnyConnection());
            context.commit();
            dispose();
        } catch (java.sql.SQLException ex) {
            Message.msg(this, "Could not save manufacturer information", ex);
        } catch (NoAccessException nae) {
            Message.msg(this, "Could not save manufacturer information", nae);
        }
    }
}
