/*
 * Modal dialog that lets the logged-in user replace their password. activate finds the owning
 * dialog or frame of a component, builds the dialog, packs and centers it, then shows it and
 * blocks until it closes. On OK, the typed current password is passed with the user ID through
 * CHSC_USERS.getPass1, and the result is compared with the stored password. The user record is
 * updated, saved and committed only when they match and the new password has at least six
 * characters. Enter triggers OK and Escape triggers Cancel.
 */
package ixraren.chs.oasis;

import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.GUI;
import ixraren.swing.LabeledPasswordField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangePassword extends JDialog {
	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	LabeledPasswordField tfCurrent = new LabeledPasswordField();
	LabeledPasswordField tfNew = new LabeledPasswordField();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();

	public static void activate(Component pnl) {
		ChangePassword dlg = null;
		// A dialog owner is preferred over a frame. With neither, no dialog is created and the
		// call does nothing.
		if (GUI.locateJDialog(pnl) != null) {
			dlg = new ChangePassword(GUI.locateJDialog(pnl));
		} else if (GUI.locateJFrame(pnl) != null) {
			dlg = new ChangePassword(GUI.locateJFrame(pnl));
		}
		if (dlg != null) {
			dlg.setValues();
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, pnl);
			dlg.setVisible(true);
		}
	}

	/**
	 * Empty, so no fields are prefilled before the dialog is shown.
	 */
	public void setValues() {
	}

	public ChangePassword(JFrame frm) {
		super(frm);
		try {
			jbInit();
			// Runs after jbInit so the buttons exist before Enter and Escape are bound to them.
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ChangePassword(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A two-row grid holds the current and new password fields under a heading label, with OK and
	 * Cancel left-aligned along the bottom.
	 */
	private void jbInit() throws Exception {
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.setModal(true);
		jPanel3.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		jPanel2.setLayout(borderLayout1);
		jLabel1.setText("Change password");
		tfCurrent.setCaption("Current Password:  ");
		tfNew.setCaption("New Password:  ");
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(tfCurrent, null);
		jPanel3.add(tfNew, null);
		jPanel2.add(jLabel1, BorderLayout.NORTH);
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			CHSC_USERS user = UserLogin.getUser(this);
			String strPass1 = CHSC_USERS.getPass1(user.getUserID(), tfCurrent.getValue());
			// Compares the value getPass1 produces from the typed text, not the raw text, with the
			// stored password.
			if (StringExtras.isEqualNULL(strPass1, user.getPassword())) {
				String strNew = tfNew.getValue();
				// A five-character entry is rejected with a message, and the dialog stays open for
				// another try.
				if (strNew.length() < 6) {
					Message.msg(this, "Password not valid", "Password must be 6 characters or longer");
				} else {
					// The dialog closes only after the save and commit succeed. Any exception
					// leaves it open and shows the error.
					user.setNoPassword("N");
					user.setPassword(tfNew.getValue());
					user.save(DBLogin.getAnyConnection());
					DBLogin.getAnyConnection().commit();
					dispose();
				}
			} else {
				Message.msg(this, "Bad password", "'Current password' does not match password on file.");
			}
			
		} catch (Exception ex) {
			Message.msg(this, "Error changing password", ex);
		}
		
		
		
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
}
