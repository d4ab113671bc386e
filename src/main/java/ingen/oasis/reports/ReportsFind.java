/*
 * Runs a modal "Find Reports" dialog around a ReportsFindPanel and hands back the reports it
 * finds. activate builds the dialog through newDialog, shows it, and blocks until the dialog is
 * disposed; it then returns whatever cmdOk_actionPerformed stored in reports. Ok runs the panel's
 * search, records the query text, and saves the panel's criteria XML under the REPORTFIND_LAST
 * preference before closing. Restore Last reads that preference back into the panel. Cancel or ESC
 * closes the dialog and leaves reports null.
 */
package ingen.oasis.reports;

import ixraren.chs.reports.CHSC_REPORT;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ReportsFind extends JDialog {
	/**
	 * Set only by a successful Ok; it stays null after Cancel.
	 */
	String strQuery = null;
	/**
	 * The result of the last successful search, which is null until Ok succeeds.
	 */
	CHSC_REPORT[] reports = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	ReportsFindPanel pnlFind = new ReportsFindPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	JButton cmdLast = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Performs a selection
	 * 
	 * @param cmp
	 *            Component to call from
	 * @return the reports found or null if they pressed cancel
	 */
	public static CHSC_REPORT[] activate(Component cmp) {
		// Returns null when cmp has no owning dialog or frame, and then nothing is shown.
		ReportsFind dlg = ReportsFind.newDialog(cmp);
		if (dlg != null) {
			// The dialog is modal (set in jbInit), so this call blocks until an Ok or Cancel
			// handler disposes it.
			dlg.setVisible(true);
			return dlg.getReports();
		}
		return null;
	}

	/**
	 * Get the selected value
	 * 
	 * @return values selected
	 */
	public CHSC_REPORT[] getReports() {
		return reports;
	}

	/**
	 * Get the query performed to do the lookup
	 * 
	 * @return Query performed to do lookup
	 */
	public String getQuery() {
		return strQuery;
	}

	/**
	 * Get the XML value associates with this criteria
	 * 
	 * @return XML format of the same search values.
	 */
	public String getXML() {
		// Reads the panel's current criteria, not the criteria saved in the preference.
		return pnlFind.getXML();
	}

	public static ReportsFind newDialog(Component cmp) {
		ReportsFind dlg = null;
		// An enclosing JDialog is preferred over a JFrame, so the new dialog stays above the
		// dialog that opened it.
		if (GUI.locateJDialog(cmp) != null) {
			dlg = new ReportsFind(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp) != null) {
			dlg = new ReportsFind(GUI.locateJFrame(cmp));
		}
		if (dlg != null) {
			dlg.pack();
			// The dialog is packed first so it has its final size before being centred over cmp.
			GUI.centerWindowOnWindow(dlg, cmp);
		}
		return dlg;
	}

	public ReportsFind(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			// Makes Enter trigger Ok, and ESC is mapped to Cancel; a failure in jbInit is only
			// printed, so a half-built dialog can still be shown.
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ReportsFind(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		cmdLast.setText("Restore Last");
		cmdLast.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdLast_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		setModal(true);
		setTitle("Find Reports");
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		this.getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(pnlFind, java.awt.BorderLayout.CENTER);
		jPanel1.add(cmdLast, null);
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			// Both the search and the query text use the panel's context; if either throws, the
			// message below is shown and the dialog stays open for another try.
			reports = (CHSC_REPORT[]) pnlFind.doFind(pnlFind.getContext());
			strQuery = pnlFind.getQuery(pnlFind.getContext());
			String strXML = pnlFind.getXML();
			// The criteria are saved only after the search succeeds, so Restore Last always brings
			// back criteria that ran.
			Preferences.set("REPORTFIND_LAST", strXML);
			this.dispose();
			// The context is committed after the dialog is disposed; the modal wait in activate
			// ends once this handler returns.
			pnlFind.getContext().commit();
		} catch (Exception ex) {
			Message.msg(this, "Error looking up reports", ex);
		}
	}

	void cmdLast_actionPerformed(ActionEvent e) {
		String strXML = Preferences.get("REPORTFIND_LAST", "");
		// A missing preference falls back to "", which is blank, so the panel's current criteria
		// are kept.
		if (!StringExtras.isBlankNULL(strXML)) {
			pnlFind.setXML(strXML);
		}
	}

	void this_windowOpened(WindowEvent e) {
		// Focus is requested later, after the window has finished opening, so the find panel gets
		// the keyboard once it is visible.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pnlFind.requestFocus();
			}
		});
	}
}
