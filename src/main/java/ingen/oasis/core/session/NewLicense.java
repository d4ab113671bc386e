package ingen.oasis.core.session;

import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import java.io.File;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JFrame;

import norian.sql.Quote;
import norian.util.NString;
import norian.util.Styles;

/**
 * Class to load and manage a PDF agreement on screen.
 *
 */
public class NewLicense extends javax.swing.JDialog {
	/**
	 * Filled by accept() only when no LicenseData is set, that is after the file-based setValues.
	 * The caller reads these fields once the dialog has closed.
	 */
	String strInitialName;
	String strInitialTitle;
	String strInitialEmail;

	/**
	 * Holds "Agree" or "Decline" from the buttons. It stays null if the window is closed any other
	 * way or no choice is made.
	 */
	String strSelected;
	/**
	 * Null on the file-based path. When set, accept() writes the entered name, email and title
	 * back into this same object, which the caller then holds.
	 */
	LicenseData ld;
	
	/**
	 * Static activation to show the license agreement as a modal dialog
	 * over the window holding the given component.
	 *
	 * @param cmp	Parent object for the dialog
	 * @param ld	License data to display
	 * @return		String with the button clicked by the user
	 */
	public static String activate(Component cmp, LicenseData ld) {
		String str=null;
		NewLicense dlg=null;
		
		try {
			// An owning JDialog is preferred over a JFrame, so the dialog belongs to the nearest
			// window. With neither, it is created without an owner.
			if ( GUI.locateJDialog(cmp) != null) {
				dlg = new NewLicense(GUI.locateJDialog(cmp));
			} else if ( GUI.locateJFrame(cmp) != null) {
				dlg = new NewLicense(GUI.locateJFrame(cmp));
			} else {
				dlg = new NewLicense();
			}
			dlg.setValues(ld);
			
			// Modal, so setVisible below blocks until a button or the close box disposes the
			// dialog, and strSelected is settled when read.
			dlg.setModal(true);
			
			GUI.maxWindowOnScreen(dlg);	
			dlg.setVisible(true);
			str = dlg.strSelected;
			
		} catch (Exception ex) {
			// On any failure the error is shown and null is returned, the same result as closing
			// the window without choosing.
			Message.msg(cmp, "Error activating form", ex);
		}

		return str;
	}
	
	/**
	 * Function to populate the process with all the parameters needed.
	 *
	 * @param ld	Data from the server for the remote licensing process
	 */
	public void setValues(LicenseData ld) throws Exception {
		// Path for data from the server. Every field comes from ld and the PDF is view-only. Title
		// is shown but never checked.
		this.ld = ld;
		
		this.tfName.setValue(ld.getName());
		this.tfEmailAddress.setValue(ld.getEmail());
		this.tfTitle.setValue(ld.getTitle());
		this.tfUserID.setValue(ld.getUserID());
		this.tfMachineName.setValue(ld.getMachineName());
		this.tfDateSigned.setValue(ld.getDateSigned());
		
		viewer.setAllowEdit(false);
		viewer.setValues(ld.getLicensePDF());
	}
	
	/**
	 * Function to populate the process with all the parameters needed.
	 *
	 * @param conn     Any connection to the local DBMS
	 * @param strMachineName	Name of the computer running the pdf
	 * @param fileAgreement		PDF holding the agreement
	 */
	public void setValues(Connection conn, String strMachineName, File fileAgreement) throws Exception {
		// File-based path. The user ID is fixed to "DEMO", matching the userID sent to the service
		// after acceptance. The date signed is the database server's time, not the local clock.
		this.tfUserID.setValue("DEMO");
		this.tfMachineName.setValue(strMachineName);
		this.tfDateSigned.setValue(Styles.getInstance().DFormat(Quote.getInstance(conn).getServerTime(conn)));
		
		// Editing is enabled only on this path. The LicenseData path turns it off.
		viewer.setAllowEdit(true);
		viewer.setValues(fileAgreement);
	}

	
	/**
	 * Creates new form NewLicense
	 */
	public NewLicense() {
		initComponents();
	}
	
	/**
     * Creates new form NewLicense with a JFrame owner
     */
    public NewLicense(JFrame frm) {
        super(frm);
        initComponents();
    }
    
	/**
     * Creates new form NewLicense with a JDialog owner
     */
    public NewLicense(JDialog frm) {
        super(frm);
        initComponents();
    }
    
	/**
	 * Creates new form NewLicense
	 */
	public NewLicense(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}
	
	/**
	 * Routine to insure that the necessary fields are included before
	 * the agreement is accepted on the form.
	 *
	 * @return	True if the information is good.  False otherwise.
	 */
	boolean accept() {
		boolean b=false;
		
		// Name is checked before email, and only the first missing field is reported. Title is
		// optional.
		if (NString.isBlank(tfName.getValue())) {
			norian.swing.Message.msg(this, "Required field", "First and Last name are required to accept the license.");
		} else if (NString.isBlank(tfEmailAddress.getValue())) {
			norian.swing.Message.msg(this, "Required field", "Email address is required to accept the license.");
		} else {
			// Where the values go depends on which setValues ran. ld is null when the file-based
			// one was used or none was called.
			if (ld == null) {
				this.strInitialEmail = tfEmailAddress.getValue();
				this.strInitialName = tfName.getValue();
				this.strInitialTitle = tfTitle.getValue();
			} else {
				this.ld.setName(tfName.getValue());
				this.ld.setEmail(tfEmailAddress.getValue());
				this.ld.setTitle(tfTitle.getValue());
			}
			b=true;
		}
		
		return b;
	}
	
	/** 
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanel2 = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		jPanel1 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		tfName = new ixraren.swing.LabeledField();
		tfEmailAddress = new ixraren.swing.LabeledField();
		tfTitle = new ixraren.swing.LabeledField();
		jPanel5 = new javax.swing.JPanel();
		tfUserID = new ixraren.swing.LabeledField();
		tfMachineName = new ixraren.swing.LabeledField();
		tfDateSigned = new ixraren.swing.LabeledField();
		viewer = new norian.pdf.viewer.Viewer();
		jPanel3 = new javax.swing.JPanel();
		cmdAgree = new javax.swing.JButton();
		cmdDecline = new javax.swing.JButton();
		jPanel6 = new javax.swing.JPanel();
		jPanel7 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();

		// Closing with the window control disposes the dialog without setting strSelected, so
		// callers see null.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("License Agreement");

		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 30, 5));

		jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.Y_AXIS));

		tfName.setCaption("First and Last name:  ");
		jPanel4.add(tfName);

		tfEmailAddress.setCaption("Email Address:  ");
		jPanel4.add(tfEmailAddress);

		tfTitle.setCaption("Title:  ");
		jPanel4.add(tfTitle);

		jPanel1.add(jPanel4);

		jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.Y_AXIS));

		tfUserID.setCaption("User ID:  ");
		tfUserID.setEnabled(false);
		jPanel5.add(tfUserID);

		tfMachineName.setCaption("Machine Name:  ");
		tfMachineName.setEnabled(false);
		jPanel5.add(tfMachineName);

		tfDateSigned.setCaption("Date Signed:  ");
		tfDateSigned.setEnabled(false);
		jPanel5.add(tfDateSigned);

		jPanel1.add(jPanel5);

		jScrollPane2.setViewportView(jPanel1);

		jPanel2.add(jScrollPane2, java.awt.BorderLayout.SOUTH);
		jPanel2.add(viewer, java.awt.BorderLayout.CENTER);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		cmdAgree.setText("Agree");
		cmdAgree.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdAgreeActionPerformed(evt);
			}
		});
		jPanel3.add(cmdAgree);

		cmdDecline.setText("Decline");
		cmdDecline.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdDeclineActionPerformed(evt);
			}
		});
		jPanel3.add(cmdDecline);

		getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

		jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.Y_AXIS));

		jLabel1.setFont(new java.awt.Font("Helvetica Neue", 0, 18)); // NOI18N
		jLabel1.setText("Please read the license agreement below carefully.");
		jPanel7.add(jLabel1);

		jLabel2.setFont(new java.awt.Font("Helvetica Neue", 0, 14)); // NOI18N
		jLabel2.setText("By electronically signing and clicking \u201cAgree,\u201d you are acknowledging that you have read and agree to the following terms:");
		jPanel7.add(jLabel2);

		jPanel6.add(jPanel7);

		getContentPane().add(jPanel6, java.awt.BorderLayout.NORTH);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void cmdAgreeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAgreeActionPerformed
		// If the check fails the dialog stays open and strSelected stays unset, so the user can
		// correct the fields.
		if (accept()) {
			strSelected = "Agree";
			dispose();
		}
	}//GEN-LAST:event_cmdAgreeActionPerformed

	private void cmdDeclineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdDeclineActionPerformed
		strSelected = "Decline";
		dispose();
	}//GEN-LAST:event_cmdDeclineActionPerformed
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton cmdAgree;
	private javax.swing.JButton cmdDecline;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JScrollPane jScrollPane2;
	private ixraren.swing.LabeledField tfDateSigned;
	private ixraren.swing.LabeledField tfEmailAddress;
	private ixraren.swing.LabeledField tfMachineName;
	private ixraren.swing.LabeledField tfName;
	private ixraren.swing.LabeledField tfTitle;
	private ixraren.swing.LabeledField tfUserID;
	private norian.pdf.viewer.Viewer viewer;
	// End of variables declaration//GEN-END:variables
}
