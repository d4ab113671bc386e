/*
 * A modal dialog that checks a sample item out, or checks it back in, recording the condition, the
 * return date, the customers it was shown to and any attachments. activate picks an owner window,
 * opens a user transaction, loads the item and hands it to setValues. setValues fills the dialog
 * and chooses the mode: if the item has no current checkout record it creates one for checking
 * out, otherwise it edits the existing one for checking in. The item, the checkout record and the
 * context it stores must be set before any button is pressed, because the button handlers and save
 * all use them.
 */
package ixraren.chs.samples.gui;

import ingen.oasis.core.exceptions.HardStop;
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
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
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

public class SampleCheckOutIn extends JDialog
{
	public static void activate(Component cmp, String strDBID,
		 int nSampleKitID)
	{
		// Stays null when the component has neither a dialog nor a frame above it, in which case
		// nothing is shown.
		SampleCheckOutIn dlg = null;

		if (GUI.locateJDialog(cmp) != null)
			dlg = new SampleCheckOutIn(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new SampleCheckOutIn(GUI.locateJFrame(cmp));
			
		// The dialog is modal, so setVisible blocks until the dialog is disposed, and the context
		// opened here stays open for the whole time the user works in it.
		if (dlg != null)
			try (UserContext context = 
				UserLogin.startTransaction(cmp, 4194304, 4))
			{
				SMPL_ITEM item = 
					SMPL_ITEM.getSampleKit(context, strDBID, nSampleKitID);
				dlg.setValues(context, item);
				dlg.setSize(640,400);
				GUI.centerWindowOnWindow(dlg, cmp);
				dlg.setVisible(true);
			}
			catch (Exception ex)
			{
				Message.msg(cmp, "Error starting checkout / checkin", ex);
			}
	}

	/**
	 * Stores the context and item first so the button handlers can use them, then fills every
	 * widget and commits the context once loading succeeds.
	 */
	public void setValues(UserContext context, SMPL_ITEM item) throws Exception
	{
		this.context = context;
		this.item = item;

		if (item == null)
			throw new HardStop("Sample item is null. Please re-try request.");

		//  Set up the condition selector
		String aItems[] = { "10 - New/Excellent", "9", "8", "7", "6", "5", "4",
			"3", "2", "1 - Damaged/Does not work" };
		// Index i of this list stands for condition 10 - i, so index 0 is 10 and index 9 is 1;
		// both the loading code below and save rely on this.
		tfCondition.setModel(new JComboBoxArrayModel(aItems));

		lblFixture.setText(item.getPartNumber());
		lblDescription.setText(item.getDescription());
		lblManufacturer.setText(
			CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
				context, item.getManufacturerID()));

		//  Show the picture, or a placeholder if there is none
		byte bytePicture[] = item.getPicture();
		// Pictures shorter than 100 bytes are treated as missing and get the placeholder image
		// instead.
		if (bytePicture != null && bytePicture.length >= 100)
		{
			ImageIcon ii = new ImageIcon(bytePicture);
			// Only the height is checked, and the image is forced to 128 by 128, so a wide or tall
			// picture is stretched to a square.
			if (ii.getIconHeight() > 128)
				ii = new ImageIcon(
					ii.getImage().getScaledInstance(128, 128, Image.SCALE_SMOOTH));
			lblIcon.setIcon(ii);
		}
		else
		{
			DynamicImage di = new DynamicImage(context, "/");
			lblIcon.setIcon(new ImageIcon(di.getLocalImage("NoSampleImage.gif")));
		}
		//  Generate a panel for attachments
		try
		{
			// A failure here only shows a message, which leaves pnlAttachments null and the dialog
			// without an Attachments tab.
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, jTabbedPane1, item, false);
			//  Add that panel in
			jTabbedPane1.addTab("Attachments", (Component) pnlAttachments);
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error starting editor", ex);
		}

		//  OK, check to see if this is check in or check out
		ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(context.getAnyConnection(),
			item);
		// No current checkout means the item is on hand, so a new record is created and the
		// separate Check In button is hidden.
		if (ck == null)
		{
			ck = new SMPL_ITEM_CHECKOUT(context, item);
			setTitle("Checkout");
			lblInOut.setText("Checking OUT ...");
			tfReturning.setCaption("Expected Back: ");
			lblShowingShown.setToolTipText("Showing to ...");
			cmdOk.setText("Check out!");
			cmdCheckIn.setVisible(false);
			tfFor.setValue(context.getUserID());
		}
		else
		{
			// Checking in: the Ok button only saves the edits, while the Check In button records
			// the return.
			setTitle("Checkin");
			lblInOut.setText("Checking IN ...");
			tfReturning.setCaption("Returned on: ");
			lblShowingShown.setToolTipText("Shown to ...");
			cmdOk.setText("Save and Close");
			tfFor.setValue(ck.getUserID());
		}
				
		//  Now set the rest of the values (this may not have required
		//		check out records)
		//	If the user has special access, they can request check-out and we do
		//		it on their behalf.
		tfFor.setEnabled(context.hasAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeAdmin));

		// Each sub-panel gets the same context; the customer panel is bound to the checkout record
		// so save can write its customers.
		pnlCustomers.setValues(context, ck);
		pnlHistory.setValues(context, item);
		pnlSchedules.setValues(context, item);

		//  And some basic settings
		if (item.getCondition() > 0 && item.getCondition() < 10)
			tfCondition.setSelectedIndex(10 - item.getCondition());
		else
			tfCondition.setSelectedIndex(0);
				
		//  If we have a checkout, get that date else the return by date
		if (ck != null)
			tfReturning.setValue(ck.getExpectedDateIn());
		else
			tfReturning.setValue(item.getReturnByDate());
		
		//  And finish up
		context.commit();
	}

	//  Instance Data
	SMPL_ITEM item;
	/**
	 * Either the existing open checkout or the new one made in setValues; after setValues it is
	 * never null.
	 */
	SMPL_ITEM_CHECKOUT ck;
	UserContext context;

	//  Constructor and such
	public SampleCheckOutIn(JFrame frm)
	{
		// Any failure while building the layout is only printed, leaving a partly built dialog.
		super(frm);
		try
		{
			jbInit();
			// Enter triggers Ok, which saves and closes, and Escape triggers Cancel.
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
		
	//  Constructor and such
	public SampleCheckOutIn(JDialog dlg)
	{
		// Same setup as the frame constructor, for when the owner is a dialog.
		super(dlg);
		try
		{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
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
	Box box1 = Box.createVerticalBox();
	JLabel lblFixture = new JLabel();
	JLabel lblDescription = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel lblManufacturer = new JLabel();
	LabeledComboBox tfCondition = new LabeledComboBox();
	LabeledDateField tfReturning = new LabeledDateField();
	ShowingCustomers pnlCustomers = new ShowingCustomers();
	JPanel jPanel3 = new JPanel();
	JLabel lblIcon = new JLabel();
	JButton cmdCheckIn = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	SampleQuickHistory pnlHistory = new SampleQuickHistory();
	SampleUpcommingSchedules pnlSchedules = new SampleUpcommingSchedules();
	LabeledUserSelector tfFor = new LabeledUserSelector();
	/**
	 * Null until setValues creates the attachment panel, so every use checks for null first.
	 */
	IAttachmentPanel pnlAttachments = null;

	/**
	 * Builds the fixed layout: buttons along the bottom and the General, Customers, History and
	 * Upcoming Schedules tabs; the Attachments tab is added later by setValues.
	 */
	private void jbInit() throws Exception
	{
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.setModal(true);
		this.setTitle("Checkout");
		jPanel2.setLayout(borderLayout1);
		lblShowingShown.setLayout(borderLayout2);
		// Style 3 is Font.BOLD plus Font.ITALIC.
		jLabel1.setFont(new java.awt.Font("Serif", 3, 25));
		jLabel1.setText("Showing item to ...");
		lblInOut.setText("Checking out ...");
		lblInOut.setFont(new java.awt.Font("Serif", 3, 25));
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		lblFixture.setFont(new java.awt.Font("Dialog", 0, 15));
		lblFixture.setText("XYZ Fixture");
		lblDescription.setText("...");
		lblDescription.setPreferredSize(new Dimension(200, 20));
		lblManufacturer.setText("mfg");
		tfCondition.setCaption("Condition:  ");
		tfReturning.setCaption("Returning:  ");
		jLabel4.setText("-");
		lblIcon.setMaximumSize(new Dimension(128, 128));
		lblIcon.setPreferredSize(new Dimension(128, 128));
		lblIcon.setText("...");
		lblIcon.setVerticalAlignment(SwingConstants.TOP);
		cmdCheckIn.setText("Check In");
		cmdCheckIn.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCheckIn_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout3);
		jLabel2.setText("History");
		jLabel2.setFont(new java.awt.Font("Serif", 3, 25));
		tfFor.setCaption("For:  ");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCheckIn, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(lblInOut, BorderLayout.NORTH);
		jTabbedPane1.add(lblShowingShown, "Customers");
		lblShowingShown.add(jLabel1, BorderLayout.NORTH);
		lblShowingShown.add(pnlCustomers, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel5, "History");
		jPanel5.add(jLabel2, BorderLayout.NORTH);
		jPanel5.add(pnlHistory, BorderLayout.CENTER);
		jTabbedPane1.add(pnlSchedules, "Upcoming Schedules");
		jPanel2.add(jPanel4, BorderLayout.CENTER);
		//  Now add our local items
		jPanel4.add(box1, null);
		box1.add(lblFixture, null);
		box1.add(lblDescription, null);
		box1.add(lblManufacturer, null);
		box1.add(jLabel4, null);
		box1.add(tfCondition, null);
		box1.add(tfReturning, null);
		box1.add(tfFor, null);
		jPanel2.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(lblIcon, null);
	}

	//  AWT EVENTS /////////////////////////////////////////////////////
	void cmdOk_actionPerformed(ActionEvent e)
	{
		// The dialog stays open when save fails or the customer data is invalid, so the user can
		// correct it.
		if (save(false))
			dispose();
	}
	
	/**
	 * Cancel still saves any edited attachments and commits the context; failures are only logged,
	 * and the dialog closes either way.
	 */
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		try
		{
			if (pnlAttachments != null && pnlAttachments.isDirty())
				pnlAttachments.save();
			context.commit();
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}
		dispose();
	}

	/**
	 * Stamps the return with the database time and the chosen condition; with index 3 selected,
	 * the condition in is 10 - 3 = 7.
	 */
	void cmdCheckIn_actionPerformed(ActionEvent e)
	{
		//  Assign checkedinby, date checked in, condition
		ck.setDateIn(context.getDBTime());
		ck.setConditionIn(10 - tfCondition.getSelectedIndex());
		ck.setUserID(tfFor.getUserID());
		// save then writes the record, including the date from the date field, which in check-in
		// mode is captioned as the return date.
		if (save(true))
			dispose();
	}

	//  FUNCTIONS //////////////////////////////////////////////////////
	boolean save(boolean bCheckin)
	{
		// Stays false when the customer data is invalid or any step throws.
		boolean bSaved = false;
			
		// All writes go through the transaction started here; only the attachment panel saves with
		// its own context.
		try (UserContext contextL = context.startTransaction())
		{
			// Invalid customer data skips every write and returns false without a message from
			// this method.
			if (pnlCustomers.isDataValid())
			{
				//  Save the customer information
				pnlCustomers.save();
				//  And save the checkout information
				ck.setUserID(tfFor.getUserID());
				// In checkout mode this is the expected return date; in check-in mode it is
				// whatever the date field holds.
				ck.setExpectedDateIn(tfReturning.getDateValue());
				ck.save(contextL.getAnyConnection());
				//  Put the condition into the item and update info
				item.setCondition(10 - tfCondition.getSelectedIndex());
				// The update stamp uses the database clock and the transaction's user, not the
				// person the checkout is for.
				item.setUpdateDate(DBObject.getDBTime(contextL.getAnyConnection()));
				item.setUpdateUserID(contextL.getUserID());
				item.save(contextL.getAnyConnection());
				//  Save any changes to attachments
				if (pnlAttachments != null && pnlAttachments.isDirty())
					pnlAttachments.save();
				bSaved = true;
			}
		}
		catch (Exception ex)
		{
			// Any failure shows a message and leaves bSaved false, so the caller keeps the dialog
			// open.
			Message.msg(this, "Error saving checkout", ex);
		}
		
		//  And return our condition
		return bSaved;
	}
}
