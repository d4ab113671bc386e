/*
 * A modal browser for report libraries with three outcomes. Ordinary links open in the editor
 * pane. A link to a .OASISZ file is gunzipped and restored into objects with XML2Memory. The
 * dialog then closes with RET_LINK if a report and its attachments were found, or RET_ADVANCED if
 * not. Callers read getReturnStatus and the report and att fields after the modal show returns.
 */
package ingen.oasis.reports;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.XML2Memory;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_ATTACHMENTS;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * WWW browser for report libraries
 */
public class WWWWizard extends javax.swing.JDialog {

	public void setValues(String strURL) throws Exception {
		// Loads the starting page; the editor pane reports a failed load by throwing.
		ta.setPage(strURL);
	}

	public WWWWizard() {
		super();
		initComponents();
		lblLoading.setIcon(Icon.getIcon(24, "o5:add"));
	}

	public WWWWizard(JFrame parent) {
		super(parent);
		initComponents();
		lblLoading.setIcon(Icon.getIcon(24, "o5:add"));
	}

	public WWWWizard(JDialog parent) {
		super(parent);
		initComponents();
		lblLoading.setIcon(Icon.getIcon(24, "o5:add"));
	}

	public int getReturnStatus() {
		return returnStatus;
	}

	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		lblLoading = new javax.swing.JLabel();
		sp = new javax.swing.JScrollPane();
		ta = new javax.swing.JEditorPane();
		setTitle("Report Library");
		// Modal and always on top, so the caller's show call blocks until doClose runs.
		setAlwaysOnTop(true);
		setModal(true);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// The "Advanced" button closes the dialog with RET_ADVANCED rather than confirming a
		// choice.
		okButton.setText("Advanced");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		jPanel1.add(okButton);

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		jPanel1.add(cancelButton);

		lblLoading.setText("Loading ...");
		jPanel1.add(lblLoading);

		getContentPane().add(jPanel1, BorderLayout.PAGE_END);

		// A non-editable pane is needed for JEditorPane to send hyperlink events.
		ta.setEditable(false);
		ta.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
			public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
				LinkUpdate(evt);
			}
		});

		sp.setViewportView(ta);

		getContentPane().add(sp, BorderLayout.CENTER);

		pack();
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		doClose(RET_ADVANCED);
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		doClose(RET_CANCEL);
	}

	private void closeDialog(WindowEvent evt) {
		doClose(RET_CANCEL);
	}

	private void LinkUpdate(HyperlinkEvent evt) {
		// The label is shown and then hidden for every event type; only ACTIVATED, meaning a
		// click, does any work.
		lblLoading.setVisible(true);
		if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				// The context is requested with create mode for reports before anything is loaded.
				UserContext context = UserLogin.getContext(this,
						ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate);
				JEditorPane pane = (JEditorPane) evt.getSource();
				URL url = evt.getURL();
				// The extension check ignores case, so .oasisz and .OasisZ also match.
				if (url.getFile().toUpperCase().endsWith(".OASISZ")) {
					Debug.log("Loading: " + url);
					InputStream is = url.openStream();
					GZIPInputStream gis = new GZIPInputStream(is);
					Vector v = XML2Memory.restore(context, gis);
					// If the archive holds several reports or attachment sets, the last of each
					// type wins.
					for (int nIndex = 0; nIndex < v.size(); nIndex++) {
						if (v.get(nIndex) instanceof CHSC_REPORT) {
							report = (CHSC_REPORT) v.get(nIndex);
						}
						if (v.get(nIndex) instanceof CHSC_REPORT_ATTACHMENTS) {
							att = (CHSC_REPORT_ATTACHMENTS) v.get(nIndex);
						}
					}
					// A missing report or missing attachments still close the dialog, with
					// RET_ADVANCED; only a complete pair gives RET_LINK.
					if (report == null) {
						Message.msg(this, "Corrupt",
								"Could not find report paramters.");
						doClose(RET_ADVANCED);
					} else if (att == null) {
						Message.msg(this, "Corrupt",
								"Could not find report layout.");
						doClose(RET_ADVANCED);
					} else {
						doClose(RET_LINK);
					}
				} else {
					pane.setPage(url);
				}
			} catch (Throwable t) {
				// Any failure is only printed; the dialog stays open on the current page.
				t.printStackTrace();
			}
		}
		lblLoading.setVisible(false);
	}

	private void doClose(int retStatus) {
		// The status is stored before hiding, so it is ready when the blocked show call returns.
		returnStatus = retStatus;
		setVisible(false);
		dispose();
	}

	private javax.swing.JButton cancelButton;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lblLoading;
	private javax.swing.JButton okButton;
	private javax.swing.JScrollPane sp;
	private javax.swing.JEditorPane ta;
	/**
	 * Starts as RET_CANCEL, so closing the window without a button reads as a cancel.
	 */
	private int returnStatus = RET_CANCEL;
	/**
	 * Set only by a restored .OASISZ link; otherwise it stays null.
	 */
	CHSC_REPORT report = null;
	CHSC_REPORT_ATTACHMENTS att = null;
	public static final int RET_CANCEL = 0;
	public static final int RET_ADVANCED = 1;
	public static final int RET_LINK = 2;
}
