/*
 * Modal dialog for creating or editing a CHSC_LOCATION. edit loads the record's ID, description
 * and active flag into the fields, and the buttons copy them back and save. The record is marked
 * clean after loading, so its dirty flag after getValues decides whether cancelling asks to save.
 * Saving needs an update-mode user context and closes the dialog only after the commit succeeds.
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

public class LocationEditor extends JDialog {
	CHSC_LOCATION loc = null;
	
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	LabeledField tfLocationID = new LabeledField();
	LabeledField tfDescription = new LabeledField();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	JCheckBox cbActive = new JCheckBox();

	/**
	 * A failure while constructing the empty record is swallowed, and no dialog opens.
	 */
	public static void createNew(Component comp) {
		try {
			edit(comp, new CHSC_LOCATION());
		} catch (SQLException ex) {}
	}
	
	/**
	 * No dialog is created when comp has no enclosing JFrame. Because the dialog is modal, show()
	 * blocks until it is disposed. Load failures are reported to the user instead of being thrown.
	 */
	public static void edit (Component comp, CHSC_LOCATION loc) {
		LocationEditor ed = null;
		if (GUI.locateJFrame(comp) != null) {
			ed = new LocationEditor(GUI.locateJFrame(comp));
		}
		if (ed != null) {
			try {
				ed.setValues(DBLogin.getConnection(comp, 2, 2), loc);

				ed.show();
			} catch (SQLException ex) {
				Message.msg(comp, "Failed to load location editor.", ex);
			} catch (NoAccessException nae) {
				Message.msg(comp, "Failed to load location editor.", nae);
			}
		}
	}

	void setValues(Connection conn, CHSC_LOCATION loc) throws SQLException {
		this.loc = loc;
		
		tfLocationID.setValue(loc.getLocationID());
		tfDescription.setValue(loc.getDescription());
		cbActive.setSelected (StringExtras.isEqualNULL(loc.getActive(), "Y"));
		
		// Clearing the flag makes the loaded state the baseline for the dirty check on cancel.
		loc.setDirty(false);
	}
	
	void getValues() {
		// The ID is stored upper-cased and trimmed, so " ab1 " becomes "AB1". The active flag is
		// always written as "Y" or "N".
		loc.setLocationID(tfLocationID.getValue().toUpperCase().trim());
		loc.setDescription(tfDescription.getValue());
		
		if (cbActive.isSelected()) {
			loc.setActive("Y");
		} else {
			loc.setActive("N");
		}
	}

	public LocationEditor(JFrame frm) {
		super(frm);
		try {
			jbInit();
			pack();
			GUI.centerWindowOnWindow(this, frm);
			getRootPane().setDefaultButton(cmdOk);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setModal(true);
		setResizable(false);
		setTitle("Edit Location");
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setRows(3);
		gridLayout1.setColumns(1);
		tfLocationID.setCaption("Location ID:  ");
		tfLocationID.setColumns(10);
		tfDescription.setCaption("Description:  ");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel10.setLayout(flowLayout3);
		cbActive.setHorizontalAlignment(SwingConstants.CENTER);
		cbActive.setText("Active");
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(tfLocationID, null);
		jPanel1.add(tfDescription, null);
		jPanel1.add(cbActive, null);
		getContentPane().add(jPanel10, BorderLayout.SOUTH);
		jPanel10.add(cmdOk, null);
		jPanel10.add(cmdCancel, null);
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		// Fields are copied into the record first so the dirty check sees the edits. Yes saves and
		// closes only on success, No discards and closes, and Cancel leaves the dialog open.
		getValues();
		
		if (loc.isDirty()) {
			int nReturn = Question.question(this, "Closing location editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
			if (nReturn == Question.YES) {
				save();
			} else if (nReturn == Question.NO) {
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
	 * On an SQL or access failure the message is shown and the dialog stays open, so the user can
	 * retry or cancel.
	 */
	void save() {
		try {
			getValues();
			
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppLDT, ISecurityConstants.nModeUpdate);

			loc.save(context.getAnyConnection());
			context.commit();
			
			dispose();
		} catch (SQLException ex) {
			Message.msg(this, "Could not save manufacturer information", ex);
		} catch (NoAccessException nae) {
			Message.msg(this, "Could not save manufacturer information", nae);
		}
	}
}
