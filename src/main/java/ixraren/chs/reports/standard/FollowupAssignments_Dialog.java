/*
 * Modal dialog that lets the user pick a printer and two options, then runs the
 * FollowupAssignments report. activate finds an owner, obtains a user context that requires create
 * access to projects, and calls setValues before showing the dialog. Ok builds the report from
 * that stored context. Opening the dialog without setValues would leave the context null.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_WHSE_AUDIT;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class FollowupAssignments_Dialog extends JDialog {
	UserContext context;
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	JCheckBox cbMeOnly = new JCheckBox();
	JCheckBox cbBySales = new JCheckBox();

	public static void activate(Component cmp) {
		CHSC_WHSE_AUDIT aud=null;
		FollowupAssignments_Dialog dlg=null;
		// A JDialog owner is preferred over a JFrame; with neither, nothing happens.
		if(GUI.locateJDialog(cmp)!=null)
			dlg=new FollowupAssignments_Dialog(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp)!=null)
			dlg=new FollowupAssignments_Dialog(GUI.locateJFrame(cmp));
		if(dlg!=null) {
			try {
				// If obtaining the context fails, the error is shown and the dialog, though
				// already built, is never displayed.
				UserContext context=UserLogin.getContext(cmp, ISecurityConstants.nAppProjects, ISecurityConstants.nModeCreate);
			  dlg.setValues(context);
  
				dlg.pack();
				GUI.centerWindowOnWindow(dlg, cmp);
				dlg.setVisible(true);
			} catch(Exception ex) {
			  Message.msg(cmp, "Error", ex);
			}
		}
	}

	public void setValues(UserContext context) {
	  // Only users with view-all access to projects can untick "My assignments only". The box
	  // starts selected, so for everyone else the report is always limited to their own
	  // follow-ups.
	  this.context=context;
	  cbMeOnly.setEnabled(context.hasAccess(
	      ISecurityConstants.nAppProjects, 
	      ISecurityConstants.nModeViewAll));
	}
	
	public FollowupAssignments_Dialog(JDialog dlg) {
		super (dlg);
		try {
			jbInit();
		} catch(Exception e) { e.printStackTrace(); }
	}
	public FollowupAssignments_Dialog(JFrame dlg) {
		super(dlg);
		try { 
			jbInit();
		} catch(Exception e) { e.printStackTrace(); }
	}
	private void jbInit() throws Exception {
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {cmdOk_actionPerformed(e);
			}});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {cmdCancel_actionPerformed(e);
			}});
		jPanel1.setLayout(flowLayout1);        flowLayout1.setAlignment(FlowLayout.LEFT);
		jLabel1.setText("Show follow-up assignments");
		jPanel3.setLayout(gridLayout1);
		// Four rows are set, but only three controls are added: the printer selector and the two
		// checkboxes.
		gridLayout1.setRows(4);
		// Closing the window disposes it, just like Cancel.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setTitle("Follow-up Assignments");
		cbMeOnly.setSelected(true);
		cbMeOnly.setText("My assignments only");
		cbBySales.setSelected(true);
		cbBySales.setText("Group by person assigned to");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(cbMeOnly, null);
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		jPanel3.add(cbBySales, null);
	}
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			// A null printer returns early and leaves the dialog open.
			String strPrinter=cmbPrinter.getPrinter(this);
			if(strPrinter==null)
				return;
			FollowupAssignments fa=new FollowupAssignments(context);
			fa.setPrinter(strPrinter);
			fa.setMeOnly(cbMeOnly.isSelected());
			fa.setBySales(cbBySales.isSelected());
			fa.print();
			// The dialog is disposed only after print succeeds. On an exception a message is shown
			// and the dialog stays open, so the user can retry.
			dispose();
		}catch(Exception ex) {
			Message.msg(this, "Error", ex);
		}
	}
}
