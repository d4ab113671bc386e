/*
 * Dialog that lets a user pick a SQL script file and run it against the database. activate builds
 * it on the owning dialog or frame found from the given component, sets the connection, then
 * centres and shows it. Ok opens the chosen file, runs it through DBA.runDBScript, commits and
 * closes; Cancel only closes. Only the constructor that takes a JDialog owner makes the dialog
 * modal.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.sql.DBA;
import ixraren.swing.GUI;
import ixraren.swing.LabeledFileSelectorField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RunSQL extends JDialog {
	JPanel pnlButtons = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flButtons = new FlowLayout();
	LabeledFileSelectorField tfFileName = new LabeledFileSelectorField();
	JLabel jLabel1 = new JLabel();
	Connection conn;
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	public static void activate(Component cmp, Connection conn) {
		// cmp must lie inside a JDialog or JFrame; otherwise dlg stays null and the pack call
		// throws a NullPointerException.
		RunSQL dlg = null;
		if (GUI.locateJDialog(cmp) != null) {
			dlg = new RunSQL(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp) != null) {
			dlg = new RunSQL(GUI.locateJFrame(cmp));
		}
		dlg.pack();
		// conn has to be assigned before setVisible, because for a modal dialog that call blocks
		// until the dialog closes.
		dlg.conn = conn;
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true);
	}
	public RunSQL(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			setModal(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public RunSQL(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		pnlButtons.setLayout(flButtons);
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
		flButtons.setAlignment(FlowLayout.LEFT);
		tfFileName.setCaption("FileName:  ");
		jLabel1.setText("Run database modification file from Ingen Software");
		this.setTitle("Run SQL - Alter database!");
		pnlButtons.add(cmdOk, null);
		pnlButtons.add(cmdCancel, null);
		getContentPane().add(tfFileName, BorderLayout.CENTER);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	}
	void cmdOk_actionPerformed(ActionEvent e) {
		FileInputStream fis = null;
		try {
			if (conn == null) {
				// With no connection passed in, one is obtained from DBLogin and kept in conn, so
				// a later run in the same dialog reuses it.
				conn = DBLogin.getConnection(this, 8, 32);
			}
			fis = new FileInputStream(new File(tfFileName.getValue()));
			boolean bSuccess = DBA.runDBScript(this, conn, null, fis);
			conn.commit();
			// The commit runs even when runDBScript returns false; no success message appears
			// then, but the dialog still closes.
			if (bSuccess) {
				Message.msg(this, "Query complete", "Query ran without errors.");
			}
			fis.close();
			dispose();
		} catch (Exception ex) {
			// On an exception the dialog stays open, so the user can choose another file and try
			// again.
			Message.msg(this, "Error running script.", ex);
		}
	}
}
