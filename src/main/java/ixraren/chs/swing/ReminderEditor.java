/*
 * Shows a modal dialog for creating, viewing, acknowledging, printing, replying to and renewing
 * reminders, optionally linked to an attachment. Static entry points build the editor under the
 * nearest owning window, and setValues copies a reminder into the fields. The calls then block on
 * setVisible until the dialog is disposed, and read nReturn afterwards. Button handlers call
 * getValues to copy the fields back into the reminder before saving or printing. Reply and Renew
 * open a second editor through the static edit method, then save and close this one if that editor
 * returns 1.
 */
package ixraren.chs.swing;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.UserSelector;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.DialogButtonReturn;
import ixraren.swing.GUI;
import ixraren.swing.LabeledDateField;
import ixraren.swing.Message;
import ixraren.swing.TextArea;
import ixraren.util.Preferences;
import ixraren.util.SpellCheckButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import norian.util.DateUtil;

/**
 * The reminder editor Dialog
 */
public class ReminderEditor extends JDialog implements DialogButtonReturn
{
	/**
	 * The reminder being shown. setValues sets it, getValues writes the fields into it, and
	 * cmdOk_actionPerformed may replace it with the last copy saved for Select Users.
	 */
	CHSC_REMINDER reminder = null;
	/**
	 * Attachment linked to the reminder, or null when there is none; when null, the save and reply
	 * paths skip all attachment updates.
	 */
	IAttachment att = null;
	/**
	 * Result read by callers after the modal dialog closes. It starts at 8 and is set to 1 only
	 * after a save in cmdOk_actionPerformed or a completed reply or renew, so any value other than
	 * 1 means nothing was saved here.
	 */
	int nReturn = 8;
	JPanel jPanel3 = new JPanel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel4 = new JPanel();
	JPanel pnlWho = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	JLabel jLabel3 = new JLabel();
	JComboBox cmbWho = new JComboBox();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridLayout gridLayout1 = new GridLayout();
	JTextField tfDescription = new JTextField();
	JPanel jPanel5 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JCheckBox cbAcknowledge = new JCheckBox();
	JButton cmdPrint = new JButton();
	JButton cmdReply = new JButton();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JLabel lblReminderFor = new JLabel();
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel8 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel lblCreated = new JLabel();
	JPanel jPanel7 = new JPanel();
	JLabel jLabel5 = new JLabel();
	FlowLayout flowLayout5 = new FlowLayout();
	JPanel jPanel11 = new JPanel();
	LabeledDateField cmbOnOrAfter = new LabeledDateField();
	NoteCombo tfNoteCombo = new NoteCombo();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	TextArea ta = new TextArea();
	JButton cmdNew = new JButton();
	JButton cmdOk = new JButton();
	SpellCheckButton cmdSpell = new SpellCheckButton();


	/**
	 * Loads the reminder named by the attachment's reminder DBID and ID and opens it for editing.
	 * If no reminder is found, nothing is shown; access or SQL failures are reported to the user
	 * instead of thrown.
	 */
	public static void edit(Component cmp, IAttachment att)
	{
		try {
			Connection conn = DBLogin.getConnection(cmp, 16, 1);
			CHSC_REMINDER reminder = CHSC_REMINDER.getReminder(conn, att.getReminderDBID(), att.getReminderID());
			if (reminder != null) {
				if (edit(cmp, att, reminder) == 1) {
				}
			}
		}
		catch (NoAccessException nae)
		{
			Message.msg(cmp, "Error starting editor", nae);
		}
		catch (SQLException ex)
		{
			Message.msg(cmp, "Error starting editor", ex);
		}
	}

	/**
	 * Picks the owner in order: an enclosing dialog, then an enclosing frame, then a fallback
	 * frame. Because the dialog is modal, setVisible returns only after dispose, so re.nReturn
	 * already holds the outcome when it is read.
	 */
	public static int edit(Component cmp, IAttachment att, CHSC_REMINDER reminder)
	{
		int nReturn = 8;
		ReminderEditor re = null;
		if (GUI.locateJDialog(cmp) != null)
			re = new ReminderEditor(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			re = new ReminderEditor(GUI.locateJFrame(cmp));
		else
			re = new ReminderEditor(Frame.getAFrame());
		re.att = att;
		re.setValues(reminder, false, 0);
		re.setVisible(true);
		nReturn = re.nReturn;
		return nReturn;
	}

	/**
	 * <p>Set values into the editor and show it</p>
	 * <p>If successful, attaches attachment to the object.</p>
	 * @param cmp Component of origin
	 * @param att Attachment. Note: Description, Note, ReminderDBID, and ReminderID should be set.
	 * @return The new reminder or null.
	 */
	public static CHSC_REMINDER newReminder(Component cmp, IAttachment att)
	{
		// Zero days means the start date defaults to the current database time.
		return newReminder(cmp, att, 0);
	}

	/**
	 * <p>Set values into the editor and show it</p>
	 * <p>If successful, attaches attachment to the object.</p>
	 * @param cmp Component of origin
	 * @param att Attachment. Note: Description, Note, ReminderDBID, and ReminderID should be set.
	 * @param nDaysAdvance Number of days to advance the date-to-start. 0 to default to today.
	 * @return The new reminder or null.
	 */
	public static CHSC_REMINDER newReminder(Component cmp, IAttachment att, int nDaysAdvance)
	{
		// Stays null unless the user confirms, so callers get null on cancel, on an access error
		// or on an SQL error.
		CHSC_REMINDER reminder = null;
		try
		{
			CHSC_REMINDER reminderNew = null;
			// Without an attachment a plain reminder is created; otherwise the reminder is built
			// from the attachment, whose description and note the Javadoc expects to be set.
			if (att == null)
				reminderNew = new CHSC_REMINDER(UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate));
			else
				reminderNew = new CHSC_REMINDER(UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate), att);
			ReminderEditor re = null;
			if (GUI.locateJDialog(cmp) != null)
				re = new ReminderEditor(GUI.locateJDialog(cmp));
			if (GUI.locateJFrame(cmp) != null)
				re = new ReminderEditor(GUI.locateJFrame(cmp));
			if (re == null)
				re = new ReminderEditor(Frame.getAFrame());
			re.setValues(reminderNew, false, nDaysAdvance);
			re.setVisible(true);
			// 1 is set only by a successful save or by a completed reply or renew, so the
			// attachment is updated only in those cases.
			if (re.nReturn == 1)
			{
				if (att != null)
				{
					att.setDescription(re.reminder.getDescription());
					att.setNote(re.reminder.getNote());
					// These IDs come from re.reminder, which after a Select Users send is the last
					// saved copy, while the value returned is still reminderNew.
					att.setReminderID(re.reminder.getReminderID());
					att.setReminderDBID(re.reminder.getDBID());
				}
				reminder = reminderNew;
			}
		}
		catch (NoAccessException nae)
		{
			Message.msg(cmp, "Error starting editor", nae);
		}
		catch (SQLException ex)
		{
			Message.msg(cmp, "Error starting editor", ex);
		}
		return reminder;
	}

	/**
	 * Fills the fields from the reminder and decides from isNew which controls are usable. New
	 * reminders are editable and show the Notify chooser. Existing ones are read-only, show Reply,
	 * Renew and Acknowledged, and hide Ok until the checkbox is clicked.
	 */
	void setValues(CHSC_REMINDER reminder, boolean bIsReply, int nDaysInAdvance)
	{
		this.reminder = reminder;
		tfDescription.setText(reminder.getDescription());
		ta.setText(reminder.getNote());
		ta.setCaretPosition(0);

		cmdOk.setVisible(reminder.isNew());
		tfDescription.setEditable(reminder.isNew());
		ta.setEditable(reminder.isNew());
		cmdReply.setVisible(reminder.isNew() ? false : true);
		cmdNew.setVisible(reminder.isNew() ? false : true);
		tfNoteCombo.setEnabled(reminder.isNew());
		cmbOnOrAfter.setEnabled(reminder.isNew());

		try
		{
			// The creator label reads "by <display ID> on <formatted date>", or "-" when the
			// reminder has no creator ID. The title names the parent object only when
			// DBObjectNavigator finds one.
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate);
			if (reminder.getCreateUserID() != null)
			{
				CHSC_USERS usrnm = CHSC_USERS.getUser(context, reminder.getCreateUserID());
				lblCreated.setText("by " + usrnm.getDisplayID().trim() + " on " + Styles.getInstance().DFormat(reminder.getCreateDate()));
			}
			else
				lblCreated.setText("-");
			lblReminderFor.setText(CHSC_USERS.getUser(context, reminder.getForUserID()).getDisplayID().trim());
			DBObject dbo = DBObjectNavigator.getParent(context, reminder.getParentType(), reminder.getDBID(), reminder.getParentID());
			if (dbo != null)
				this.setTitle("Reminder for " + DBObjectNavigator.getDisplayName(context, dbo));
		}
		catch (Exception e){}

		// The start date begins at the database clock, not the local one. For example,
		// nDaysInAdvance 3 gives database time plus three days; 0 or a negative value leaves it at
		// the database time.
		Calendar cal = Calendar.getInstance();
		cal.setTime(DBObject.getDBTime(null));
		if (nDaysInAdvance > 0)
			cal.add(Calendar.DAY_OF_YEAR, nDaysInAdvance);
		cmbOnOrAfter.setValue(cal.getTime());

		try
		{
			// Links the note picker to the note area under a fixed preference key. A failure here
			// is shown to the user but does not stop the rest of the setup.
			tfNoteCombo.setPath(UserLogin.getContext(this, ISecurityConstants.nAppReminders, ISecurityConstants.nModeAny),
								ta, "ixraren.chs.swing.ReminderEditor.NoteCombo");
		}
		catch (Exception ex)
		{
			Message.msg(this, "Database Error", ex);
		}
		// The branch order matters: an existing reminder has its stored remind-after date written
		// over the default set above, and its checkbox reflects whether Reminded equals "Y".
		if (bIsReply)
		{
			pnlWho.setVisible(false);
			cbAcknowledge.setVisible(false);
		}
		else if (reminder.isNew())
		{
			pnlWho.setVisible(true);
			cbAcknowledge.setVisible(false);
		}
		else
		{
			cmbOnOrAfter.setValue(reminder.getRemindAfter());
			pnlWho.setVisible(false);
			cbAcknowledge.setVisible(true);
			cbAcknowledge.setSelected(reminder.getReminded() != null && reminder.getReminded().equals("Y") ? true : false);
		}
	}

	/**
	 * Copies the screen back into the reminder without saving it. Reminded is written only for
	 * existing reminders, because the acknowledgement checkbox is hidden for new ones. The
	 * attachment gets only the new description.
	 */
	void getValues()
	{
		reminder.setDescription(tfDescription.getText());
		reminder.setNote(ta.getText());
		reminder.setRemindAfter(cmbOnOrAfter.getDateValue());

		if (att != null)
			att.setDescription(tfDescription.getText());
		if (!reminder.isNew())
		{
			if (cbAcknowledge.isSelected())
				reminder.setReminded("Y");
			else
				reminder.setReminded("N");
		}
	}

	//Construct the frame
	public ReminderEditor(JFrame frm)
	{
		// The order is jbInit, then init, then centering. init sets the stored size, so centering
		// uses the final size rather than the default size.
		super(frm);
		try
		{
			jbInit();
			init();
			GUI.centerWindowOnWindow(this, frm);
			cmdSpell.set(ta);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public ReminderEditor(JDialog frm)
	{
		super(frm);
		try
		{
			jbInit();
			init();
			GUI.centerWindowOnWindow(this, frm);
			cmdSpell.set(ta);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * These item strings must match the literals compared in cmdOk_actionPerformed exactly; "Me"
	 * has no branch there, so only the reminder itself is saved. The size comes from preferences,
	 * 600 by 400 by default, and is written back in this_windowClosed.
	 */
	void init()
	{
		cmbWho.addItem("Me");
		cmbWho.addItem("Workgroup");
		cmbWho.addItem("Select Users");
		cmbWho.addItem("All");
		setSize(Preferences.get("ixraren.chs.swing.ReminderEditor.width", 600),
						Preferences.get("ixraren.chs.swing.ReminderEditor.height", 400));
	}
	//Component initialization
	private void jbInit() throws Exception
	{
		jPanel3.setLayout(flowLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlWho.setLayout(flowLayout3);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		// Modal display is what lets the static edit and newReminder methods read nReturn right
		// after setVisible returns.
		this.setModal(true);
		this.setTitle("Reminder");
		this.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
			public void windowClosed(WindowEvent e)
			{
				this_windowClosed(e);
			}
		});
		jLabel3.setText("  Notify:  ");
		jPanel1.setLayout(borderLayout1);
		gridLayout1.setRows(2);
		jPanel5.setLayout(gridLayout1);
		jLabel1.setText("Description:  ");
		jPanel4.setLayout(borderLayout3);
		cbAcknowledge.setText("Acknowledged");
		cbAcknowledge.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cbAcknowledge_actionPerformed(e);
			}
		});
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdPrint_actionPerformed(e);
			}
		});
		cmdReply.setText("Reply");
		cmdReply.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdReply_actionPerformed(e);
			}
		});
		jLabel2.setText("Created:  ");
		lblReminderFor.setText("jLabel4");
		jPanel6.setLayout(flowLayout4);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		jPanel8.setLayout(gridLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		lblCreated.setText("jLabel4");
		jPanel7.setLayout(flowLayout2);
		jLabel5.setText("Reminder For:  ");
		jPanel2.setLayout(flowLayout5);
		flowLayout5.setAlignment(FlowLayout.LEFT);
		flowLayout5.setHgap(0);
		flowLayout5.setVgap(0);
		cmbOnOrAfter.setCaption("Notify On or After:  ");
		jPanel11.setLayout(borderLayout2);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		GUI.addCopyPasteMenu(tfDescription);
		GUI.addCopyPasteMenu(ta);
		cmdNew.setText("Renew");
		cmdNew.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdNew_actionPerformed(e);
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
		cmdSpell.setMargin(new Insets(0, 0, 0, 0));
		tfDescription.setNextFocusableComponent(ta);
		jPanel3.add(cmdOk, null);
		jPanel3.add(cmdCancel, null);
		jPanel3.add(pnlWho, null);
		this.getContentPane().add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jPanel9, BorderLayout.WEST);
		jPanel4.add(jPanel10, BorderLayout.EAST);
		this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
		pnlWho.add(jLabel3, null);
		pnlWho.add(cmbWho, null);
		jPanel3.add(cbAcknowledge, null);
		jPanel3.add(cmdNew, null);
		jPanel3.add(cmdPrint, null);
		jPanel3.add(cmdReply, null);
		this.getContentPane().add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jPanel1, null);
		jPanel1.add(jLabel1, BorderLayout.WEST);
		jPanel1.add(tfDescription, BorderLayout.CENTER);
		jPanel5.add(jPanel11, null);
		jPanel11.add(cmbOnOrAfter, BorderLayout.CENTER);
		jPanel11.add(tfNoteCombo, BorderLayout.EAST);
		jPanel11.add(cmdSpell, BorderLayout.WEST);
		jPanel4.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jPanel8, null);
		jPanel6.add(jLabel5, null);
		jPanel6.add(lblReminderFor, null);
		jPanel4.add(scroll, BorderLayout.CENTER);
		scroll.setViewportView(ta);
		jPanel8.add(jPanel7, null);
		jPanel8.add(jPanel6, null);
		jPanel7.add(jLabel2, null);
		jPanel7.add(lblCreated, null);
	}

	/**
	 * Closes without saving, so nReturn keeps its value and windowClosed still stores the size.
	 */
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
	/**
	 * For a new reminder, the Notify choice can save one copy per chosen user before the reminder
	 * itself is saved. For an existing reminder, the save stores only the edits, the date and the
	 * Reminded flag. Any SQL or access failure shows a message and leaves the dialog open with
	 * nReturn unchanged.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		try
		{
			CHSC_REMINDER reminderLast = null;
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate);
			Connection conn = context.getAnyConnection();
			// The fields are copied into reminder first, so every copy made below starts from the
			// edited text and date.
			getValues();
			if (reminder.isNew())
			{
				String str = (String) cmbWho.getSelectedItem();
				if (str.equals("Workgroup"))
				{
					// The Workgroup branch copies the reminder to each user in the signed-in
					// user's assigned territory; All copies it to every user row.
					CHSC_USERS[] users = CHSC_USERS.getUsersInTerritory(context, context.getAssignedTerritoryID());
					for (int nIndex = 0; nIndex < users.length; nIndex++)
					{
						// Workgroup and All skip the user the reminder is already for, so that
						// user gets the reminder itself, saved below, and no copy. Select Users
						// below has no such check.
						if (!reminder.getForUserID().equals(users[nIndex].getUserID()))
						{
							CHSC_REMINDER rChild = new CHSC_REMINDER(context, reminder);
							rChild.setNote(reminder.getNote());
							rChild.setForUserID(users[nIndex].getUserID());
							rChild.setParentType(reminder.getParentType());
							rChild.setParentDBID(reminder.getParentDBID());
							rChild.setParentID(reminder.getParentID());
							rChild.save(conn);
						}
					}
				}
				else if (str.equals("All"))
				{
					CHSC_USERS[] users = CHSC_USERS.getAllRows(context);
					for (int nIndex = 0; nIndex < users.length; nIndex++)
					{
						if (!reminder.getForUserID().equals(users[nIndex].getUserID()))
						{
							CHSC_REMINDER rChild = new CHSC_REMINDER(context, reminder);
							rChild.setNote(reminder.getNote());
							rChild.setForUserID(users[nIndex].getUserID());
							rChild.setParentType(reminder.getParentType());
							rChild.setParentDBID(reminder.getParentDBID());
							rChild.setParentID(reminder.getParentID());
							rChild.save(conn);
						}
					}
				}
				else if (str.equals("Select Users"))
				{
					// A null result from the selector saves no copies, and reminderLast stays
					// null.
					CHSC_USERS[] users = UserSelector.activate(this);
					if (users != null)
					{
						for (int nIndex = 0; nIndex < users.length; nIndex++)
						{
							CHSC_REMINDER rChild = new CHSC_REMINDER(context, reminder);
							rChild.setNote(reminder.getNote());
							rChild.setForUserID(users[nIndex].getUserID());
							rChild.setParentType(reminder.getParentType());
							rChild.setParentDBID(reminder.getParentDBID());
							rChild.setParentID(reminder.getParentID());
							rChild.save(conn);
							reminderLast = rChild;
						}
					}
				}
			}
			if (reminderLast != null)
				reminder = reminderLast;
			// When Select Users saved copies above, reminder now points at the last copy, so that
			// copy is saved again and linked to att; the object the dialog was opened with is not
			// saved in that case. With "Me", "Workgroup" or "All", or when user selection is
			// cancelled, the original reminder is saved.
			reminder.save(conn);
			if (att != null)
			{
				// att is also cast to DBObject and saved on the same connection. The reminder IDs
				// are read after the save, so the attachment points at the row just written.
				att.setUpdateUserID(context.getUserID());
				att.setReminderDBID(reminder.getDBID());
				att.setReminderID(reminder.getReminderID());
				((DBObject)att).save(conn);
			}
			// Set before dispose so that modal callers see the success value once setVisible
			// returns.
			nReturn = 1;
			dispose();
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error saving changes", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Error saving changes", nae);
		}
	}

	/**
	 * Text longer than one character, such as "RE: Lunch" from a reply, sends focus to the note; a
	 * blank or one-letter description sends it to the description field.
	 */
	void this_windowOpened(WindowEvent e)
	{
		if (tfDescription.getText().length() > 1)
			ta.requestFocus();
		else
			tfDescription.requestFocus();
	}

	/**
	 * Runs after dispose, on both Ok and Cancel, and stores the current size for the next editor
	 * opened.
	 */
	void this_windowClosed(WindowEvent e)
	{
		Preferences.set("ixraren.chs.swing.ReminderEditor.width", getWidth());
		Preferences.set("ixraren.chs.swing.ReminderEditor.height", getHeight());
		Preferences.save();
	}

	/**
	 * Nothing happens if no printer is chosen. getValues copies unsaved edits into the reminder so
	 * the printout matches the screen, but nothing is saved here.
	 */
	void cmdPrint_actionPerformed(ActionEvent e)
	{
		try
		{
			String strPrinter = QuickPrint.activate(this, "Print Reminder:");
			if (strPrinter != null)
			{
				getValues();
				ReminderPrintRenderer rrr = new ReminderPrintRenderer(this, strPrinter, reminder);
				rrr.print();
			}
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error printing reminder", ex);
		}
	}

	/**
	 * A reply goes to the user who created this reminder and gets the "RE: " prefix.
	 */
	void cmdReply_actionPerformed(ActionEvent e)
	{
		newReminder(reminder.getCreateUserID(), true);
	}

	/**
	* <p>Create a new reminder using the current reminder as a base</p>
	* @param strFor user the new reminder is for
	* @param bRE prefix the description with "RE: "
	*/
	void newReminder(String strFor, boolean bRE)
	{
		// Builds a follow-up from this reminder and opens it in a nested modal editor. Only if
		// that editor returns 1 is this reminder marked "Y" and saved, and this dialog closed with
		// nReturn 1.
		try
		{
			UserContext context = UserLogin.getContext(null, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate);
			// getValues runs first, so the copy and the quoted note use what is on screen now.
			getValues();
			CHSC_REMINDER reminderNew = new CHSC_REMINDER(context, reminder);
			if (bRE)
			{
				// The prefix is not doubled: "Lunch" becomes "RE: Lunch", while "RE: Lunch" stays
				// as it is.
				if (!tfDescription.getText().startsWith("RE: "))
					reminderNew.setDescription("RE: " + tfDescription.getText());
			}
			String strCreateDate = DateUtil.getHumanReadableDate(reminder.getCreateDate(), false);
			if (strCreateDate == null)
				strCreateDate = "";
			// The note starts with a header naming the creator ID and date, followed by the
			// current note text. A missing date becomes an empty string, not "null".
			reminderNew.setNote("\n\n**** MESSAGE FROM: " + reminder.getCreateUserID() +
														" on " + strCreateDate + " ****\n\n" + ta.getText());
			reminderNew.setForUserID(strFor);
			// A follow-up is due from the current database time and keeps the same parent as this
			// reminder.
			reminderNew.setRemindAfter(CHSC_REMINDER.getDBTime(null));
			reminderNew.setParentType(reminder.getParentType());
			reminderNew.setParentDBID(reminder.getParentDBID());
			reminderNew.setParentID(reminder.getParentID());
			DBObject dbo = CHSC_REMINDER.getObjectAttachedTo(context, reminder);
			// A new attachment is made only when the object this reminder hangs on can create
			// attachments. Otherwise att keeps its current value and is passed on as it is.
			if (dbo instanceof IAttachmentFactory)
			{
				IAttachmentFactory factory = (IAttachmentFactory)dbo;
				att = Saver.getInstance().createAttachment(null, context, factory, "NewReminder", "[Reminder]", null, (byte[]) null);
				att.setDescription(reminderNew.getDescription());
				att.setNote(reminderNew.getNote());
				att.setReminderID(reminderNew.getReminderID());
				att.setReminderDBID(reminderNew.getDBID());
			}
			Date today = DBObject.getDBTime(context.getAnyConnection());
			reminderNew.setCreateDate(today);
			// The nested editor is modal, so this call blocks until it closes. Its Ok handler
			// saves the new reminder and, when att is set, the attachment; att is then saved again
			// here with the updating user.
			if (ReminderEditor.edit(this, att, reminderNew) == 1)
			{
				if (att != null)
				{
					att.setUpdateUserID(context.getUserID());
					dbo = (DBObject)att;
					dbo.save(context.getAnyConnection());
				}
				reminder.setReminded("Y");
				reminder.save(context.getAnyConnection());
				nReturn = 1;
				dispose();
			}
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Error starting editor", nae);
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error starting editor", ex);
		}
	}

	/**
	 * Renew addresses the follow-up to the signed-in user and adds no "RE: " prefix.
	 */
	void cmdNew_actionPerformed(ActionEvent e)
	{
		newReminder(UserLogin.getContext().getUserID(), false);
	}

	/**
	 * For an existing reminder Ok starts hidden, and clicking the checkbox reveals it. Ok on an
	 * existing reminder then saves only the reminder and its Reminded flag.
	 */
	void cbAcknowledge_actionPerformed(ActionEvent e)
	{
		cmdOk.setVisible(true);		// Make enabled when there is some change to save.
	}
}
