/*
 * Shows a modal "Find Payments" dialog around a FindPaymentPanel and, if the user confirms, runs
 * that panel's search and returns the matching payments. The static find method chooses an owner
 * window by looking up from the given component, centres the dialog on it, and then blocks in
 * setVisible(true) because jbInit makes the dialog modal. Ok sets bOk and then disposes the
 * dialog. Cancel and closing the window dispose it without setting bOk, so find returns null. A
 * SQLException during the search is shown to the user, and find also returns null in that case.
 */
package ixraren.chs.payments;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Node;

/**
 * <p style="font-family:tahoma;font-size:10pt">
 * Modal dialog used to search for Payments.
 * </p>
 */

public class FindPayment extends JDialog {
	/**
	 * Set to true only by the Ok handler. find reads it after the modal setVisible call returns to
	 * decide whether to search.
	 */
	boolean			bOk			= false;

	/**
	 * <p>Locates the <code>javax.swing.JDialog</code> or <code>javax.swing.JFrame</code> that holds the provided
	 * <code>java.awt.Component</code>. Then shows a modal dialog with it as owner and retrieves a collection of
	 * CHSC_PAYMENT objects that match the search condition</p>
	 * <p>Call to show.</p>
	 */
	public static CHSC_PAYMENT[] find(Component cmp) {
		FindPayment dlg = null;
		// An enclosing dialog is preferred over a frame as owner; if neither encloses cmp,
		// Frame.getAFrame() supplies the owner.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new FindPayment(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new FindPayment(GUI.locateJFrame(cmp));
		else
			dlg = new FindPayment(Frame.getAFrame());

		if (dlg != null) {
			GUI.centerWindowOnWindow(dlg, cmp);
			// Blocks here until Ok or Cancel disposes the dialog, because the dialog is modal.
			dlg.setVisible(true);
			if (dlg.bOk)
				try {
					// The panel's field values outlive dispose(), which only releases the window's
					// native resources, so the search can still read them here.
					return dlg.pnlSearch.doFind(UserLogin.getContext());
				} catch (SQLException ex) {
					Message.msg(cmp, "Search error", ex);
				}
		}
		// Reached on Cancel, on window close and after a search error.
		return null;
	}

	/**
	 * <p>Not implemented; always returns null.</p>
	 */
	public static CHSC_INVOICE[] find(Connection conn, Node node) throws SQLException {
		return null;
	}

	/**
	 * <p>Not implemented; always returns null.</p>
	 */
	public static String getXML(Component cmp, String strInitial) {
		return null;
	}

	// Attributes
	JLabel			jLabel1		= new JLabel();
	JPanel			jPanel1		= new JPanel();
	JButton			cmdOk		= new JButton();
	JButton			cmdCancel	= new JButton();
	FlowLayout		flowLayout1	= new FlowLayout();
	FindPaymentPanel	pnlSearch	= new FindPaymentPanel();

	/**
	 * jbInit must run before pack() so that pack sizes the dialog to the finished layout. Making
	 * Ok the default button lets Enter confirm the search. An exception while building is only
	 * printed, so the dialog may still open partly built.
	 */
	public FindPayment(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			pack();
			getRootPane().setDefaultButton(cmdOk);
		} catch (Exception e) {
			e.printStackTrace();
		} // try
	} // FindPayment(Dialog)

	public FindPayment(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			pack();
			getRootPane().setDefaultButton(cmdOk);
		} catch (Exception e) {
			e.printStackTrace();
		} // try
	} // FindPayment(Frame)

	private void jbInit() throws Exception {
		jLabel1.setText("Find Paymnets matching ...");

		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			} // actionPerformed()
		});

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			} // actionPerformed()
		});

		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// Modality is what makes setVisible(true) in find wait for the user.
		setModal(true);
		setTitle("Find Payments");
		addWindowListener(new WindowAdapter() {
			@Override
            public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			} // windowOpened()
		});
		// Replaces the RIGHT placement that the panel sets for itself, so the tabs appear on top
		// in this dialog.
		pnlSearch.setTabPlacement(JTabbedPane.TOP);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);

		getContentPane().add(pnlSearch, BorderLayout.CENTER);
	} // jbInit()

	void cmdOk_actionPerformed(ActionEvent e) {
		// bOk must be set before dispose(), because find checks it as soon as the modal call
		// returns.
		bOk = true;
		dispose();
	} // cmdOk_actionPerformed()

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	} // cmdCancel_actionPerformed()

	void this_windowOpened(WindowEvent e) {
		// The panel forwards focus to its invoice number field.
		pnlSearch.requestFocus();
	} // this_windowOpened()

}
