/*
 * A modal dialog that records catalogs handed to customers for one sample item. activate finds the
 * window that owns the component and gets an update-mode login context. It then calls setValues to
 * fill the labels and picture, load or create the checkout, and set up the customer, history and
 * attachment panels. Take subtracts the number of customer rows from the item's available count
 * and writes everything in one transaction. Cancel saves dirty attachments, commits and closes.
 * setValues must run before either button is used, because both buttons rely on context, item and
 * ck.
 */
package ixraren.chs.samples.gui;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.DynamicImage;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class TakeCatalogs extends JDialog {
	SMPL_ITEM item;
	SMPL_ITEM_CHECKOUT ck;
	UserContext context;
	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	JPanel lblShowingShown = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel lblInOut = new JLabel();
	JPanel jPanel4 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	Box box1;
	JLabel lblFixture = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel lblManufacturer = new JLabel();
	ShowingCustomers pnlCustomers = new ShowingCustomers();
	JPanel jPanel3 = new JPanel();
	JLabel lblIcon = new JLabel();
	JButton cmdCheckIn = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	SampleQuickHistory pnlHistory = new SampleQuickHistory();
	JLabel lblAvailable = new JLabel();
	LabeledUserSelector tfFor = new LabeledUserSelector();
	IAttachmentPanel pnlAttachments = null;

	/**
	 * A dialog owner is preferred over a frame owner. If the component has neither, no dialog is
	 * built and nothing is shown.
	 */
	public static void activate(Component cmp, SMPL_ITEM item) {
		TakeCatalogs dlg = null;
		if (GUI.locateJDialog(cmp) != null)
			dlg = new TakeCatalogs(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new TakeCatalogs(GUI.locateJFrame(cmp));
		if (dlg != null) {
			try {
				// Any failure here, whether in the login or in setValues, shows a message and the
				// dialog is never made visible. Because the dialog is modal, setVisible blocks
				// until it is disposed.
				UserContext context = UserLogin.getContext(cmp,
						ISecurityConstants.nAppSamples, ISecurityConstants.nModeUpdate);
				dlg.setValues(context, item);
				dlg.setSize(640, 400);
				GUI.centerWindowOnWindow(dlg, cmp);
				dlg.setVisible(true);
			} catch (Exception ex) {
				Message.msg(cmp, "Error starting checkout / checkin", ex);
			}
		}
	}

	public void setValues(UserContext context, SMPL_ITEM item)
			throws SQLException {
		this.context = context;
		this.item = item;
		lblFixture.setText(item.getPartNumber());
		lblManufacturer.setText(CHSC_MANUFACTURERS_Factory.getInstance()
				.getManufacturerName(context, item.getManufacturerID()));
		// A picture that is null or shorter than 100 bytes counts as missing, and the local
		// "NoSampleImage.gif" is shown instead.
		byte[] bytePicture = item.getPicture();
		if (bytePicture == null || bytePicture.length < 100) {
			DynamicImage di = new DynamicImage(context, "/");
			lblIcon.setIcon(new ImageIcon(di.getLocalImage("NoSampleImage.gif")));
		} else {
			ImageIcon ii = new ImageIcon(bytePicture);
			// Only the height is checked, and the scaled size ignores aspect ratio. A 300x200
			// picture becomes 128x128, but a 500x100 picture is left unscaled because 100 is not
			// above 128.
			if (ii.getIconHeight() > 128)
				ii = new ImageIcon(ii.getImage().getScaledInstance(128, 128,
						Image.SCALE_SMOOTH));
			lblIcon.setIcon(ii);
		}
		// With no current checkout, a fresh one is created for this item and "For" defaults to the
		// logged-in user. Otherwise "For" shows the user of the open checkout.
		ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(context.getAnyConnection(),
				item);
		if (ck == null) {
			ck = new SMPL_ITEM_CHECKOUT(context, item);
			tfFor.setValue(context.getUserID());
		} else
			tfFor.setValue(ck.getUserID());
		// Only a user with admin access to samples may change who the catalogs are taken for.
		tfFor.setEnabled(context.hasAccess(
				ISecurityConstants.nAppSamples,
				ISecurityConstants.nModeAdmin));
		pnlCustomers.setValues(context, ck);
		pnlHistory.setValues(context, item);
		// The item's condition value serves as the count of catalogs still available.
		lblAvailable.setText("Available: " + item.getCondition());
		try {
			// If newPanel throws, pnlAttachments stays null, which is why Cancel and save check it
			// for null. If setup throws, the panel exists but no tab is added.
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, jTabbedPane1, item, false);
			jTabbedPane1.addTab("Attachments", (Component) pnlAttachments);
		} catch (SQLException ex) {
			Message.msg(this, "Error starting editor", ex);
		}
	}

	/**
	 * Both constructors build the same layout and bind Escape to Cancel. An exception from jbInit
	 * is only printed.
	 */
	public TakeCatalogs(JFrame frm) {
		super(frm);
		try {
			jbInit();
			GUI.addESCListener(this, cmdCancel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TakeCatalogs(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			GUI.addESCListener(this, cmdCancel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the fixed layout: buttons along the bottom, and tabs for General, Customers and
	 * History in the centre. The placeholder texts are replaced later by setValues.
	 */
	private void jbInit() throws Exception {
		box1 = Box.createVerticalBox();
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		setModal(true);
		setTitle("Catalog");
		jPanel2.setLayout(borderLayout1);
		lblShowingShown.setLayout(borderLayout2);
		jLabel1.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 25));
		jLabel1.setText("Taken to ...");
		lblInOut.setText("Take Catalog ...");
		lblInOut.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 25));
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		lblFixture.setFont(new Font("Dialog", Font.PLAIN, 15));
		lblFixture.setText("XYZ Fixture");
		lblManufacturer.setText("mfg");
		jLabel4.setText("-");
		lblIcon.setMaximumSize(new Dimension(128, 128));
		lblIcon.setPreferredSize(new Dimension(128, 128));
		lblIcon.setText("...");
		lblIcon.setVerticalAlignment(SwingConstants.TOP);
		cmdCheckIn.setText("Take");
		cmdCheckIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCheckIn_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout3);
		jLabel2.setText("History");
		jLabel2.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 25));
		lblAvailable.setText("jLabel3");
		tfFor.setCaption("For:  ");
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdCheckIn, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(lblInOut, BorderLayout.NORTH);
		jTabbedPane1.add(lblShowingShown, "Customers");
		lblShowingShown.add(jLabel1, BorderLayout.NORTH);
		lblShowingShown.add(pnlCustomers, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel5, "History");
		jPanel5.add(jLabel2, BorderLayout.NORTH);
		jPanel5.add(pnlHistory, BorderLayout.CENTER);
		jPanel2.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(box1, null);
		box1.add(lblFixture, null);
		box1.add(lblManufacturer, null);
		box1.add(jLabel4, null);
		box1.add(lblAvailable, null);
		box1.add(tfFor, null);
		jPanel2.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(lblIcon, null);
	}

	/**
	 * Cancel still commits whatever the context holds, after saving dirty attachments. Errors are
	 * only logged, and the dialog is disposed either way.
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		try {
			if (pnlAttachments != null && pnlAttachments.isDirty())
				pnlAttachments.save();
			context.commit();
		} catch (Exception ex) {
			Debug.log(ex);
		}
		dispose();
	}

	void cmdCheckIn_actionPerformed(ActionEvent e) {
		// Each row in the customer panel's model counts as one catalog taken.
		int nRequired = pnlCustomers.model.getRowCount();
		if (nRequired == 0) {
			Message.msg(this, "No catalogs taken",
					"Select one or more customers and retry.");
			return;
		}
		// With 5 available, 3 customer rows leave 2. With 6 rows the request is refused and
		// nothing changes.
		if (nRequired > item.getCondition()) {
			Message.msg(this, "Not enough!", "Only " + item.getCondition()
					+ " catalogs available.");
			return;
		}
		// The old count is kept so a failed save restores the item in memory and the dialog stays
		// open for another try.
		int nOld = item.getCondition();
		item.setCondition(item.getCondition() - nRequired);
		// The date-in is taken from database time rather than the local clock.
		ck.setDateIn(DBObject.getDBTime(context.getAnyConnection()));
		if (save())
			dispose();
		else
			item.setCondition(nOld);
	}

	/**
	 * Writes in this order: customers, the checkout under the user chosen in "For", the item with
	 * its update stamp, then dirty attachments. One commit comes last, so any exception before it
	 * skips the commit, rolls back what was written, shows a message and returns false.
	 */
	boolean save() {
		boolean bSaved = false;
		try {
			pnlCustomers.save();
			// The user is read from the selector at save time, so a change made in "For" after
			// opening is applied.
			ck.setUserID(tfFor.getUserID());
			ck.save(context.getAnyConnection());
			item.setUpdateDate(DBObject.getDBTime(context.getAnyConnection()));
			item.setUpdateUserID(context.getUserID());
			item.save(context.getAnyConnection());
			if (pnlAttachments != null && pnlAttachments.isDirty())
				pnlAttachments.save();
			context.commit();
			bSaved = true;
		} catch (Exception ex) {
			try {
				context.rollback();
			} catch (SQLException exRollback) {
				Debug.log(exRollback);
			}
			Message.msg(this, "Error saving checkout", ex);
		}
		return bSaved;
	}
}
