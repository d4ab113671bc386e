/*
 * Builds the event window, fills it from an SCH_ITEM and its linked rows, and writes everything
 * back when Ok is pressed. setValues keeps the link rows read from the database in alForSaved and
 * alResourcesSaved and shows them in two list models, and the user changes only the models. save
 * copies the form into the item, checks the times and the exclusive-resource conflicts, then saves
 * the item, deletes every stored link row, inserts every listed one and commits once at the end.
 * ok asks the context's connection to roll back on any SQLException before reporting it.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.UserSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerDateModel;

/**
 * Window that edits one calendar event (SCH_ITEM): its title, start, end and note, the users it
 * is for (SCH_ITEM_FOR) and the resources it books (SCH_ITEM_RESOURCE). Ok saves and closes;
 * an exclusive resource already booked for an overlapping event keeps it from being saved.
 */
public class EventEditorFrame extends JFrame
{
	UserContext context;
	SCH_ITEM item;
	/**
	 * Link rows as they were read when the window opened; save deletes exactly these before
	 * inserting what the lists hold, so taking a row out of a list is how its link is dropped.
	 */
	ArrayList<SCH_ITEM_FOR> alForSaved = new ArrayList<SCH_ITEM_FOR>();
	ArrayList<SCH_ITEM_RESOURCE> alResourcesSaved = new ArrayList<SCH_ITEM_RESOURCE>();
	/**
	 * What the lists show and what save inserts; for a new item the user list starts with the
	 * current user.
	 */
	DefaultListModel<SCH_ITEM_FOR> modelFor = new DefaultListModel<SCH_ITEM_FOR>();
	DefaultListModel<SCH_ITEM_RESOURCE> modelResources = new DefaultListModel<SCH_ITEM_RESOURCE>();

	LabeledField tfTitle = new LabeledField();
	JSpinner spStarting = new JSpinner(new SpinnerDateModel());
	JSpinner spEnding = new JSpinner(new SpinnerDateModel());
	JTextArea taNote = new JTextArea(4, 30);
	JList<SCH_ITEM_FOR> listFor = new JList<SCH_ITEM_FOR>(modelFor);
	JList<SCH_ITEM_RESOURCE> listResources = new JList<SCH_ITEM_RESOURCE>(modelResources);
	JButton cmdAddFor = new JButton("Add...");
	JButton cmdRemoveFor = new JButton("Remove");
	JButton cmdRemoveResource = new JButton("Remove");
	JButton cmdOk = new JButton("Ok");
	JButton cmdCancel = new JButton("Cancel");

	/**
	 * Opens the editor over cmp. A new item is for the user of the context. res, when given, is
	 * booked, and nDays above zero makes the event last that many days from its start.
	 */
	static EventEditorFrame open(Component cmp, UserContext context, SCH_ITEM item, SCH_RESOURCE res, int nDays)
	{
		// The frame is built before the values are set, so a load failure can dispose it rather
		// than leave a half-filled window showing.
		EventEditorFrame frm = new EventEditorFrame();
		try
		{
			frm.setValues(context, item, res, nDays);
			frm.pack();
			GUI.centerWindowOnWindow(frm, cmp);
			frm.setVisible(true);
			return frm;
		}
		catch (SQLException ex)
		{
			frm.dispose();
			Message.msg(cmp, "Failed to start event editor", ex);
		}
		// Reached only after a load failure, once the frame is disposed and the error shown.
		return null;
	}

	public EventEditorFrame()
	{
		jbInit();
	}

	void setValues(UserContext context, SCH_ITEM item, SCH_RESOURCE res, int nDays) throws SQLException
	{
		this.context = context;
		this.item = item;
		Connection conn = context.getAnyConnection();
		// Only an item that is already stored has link rows to load; a new item starts with just
		// the current user, when the context has one.
		if (!item.isNew())
		{
			// The lookups return elements typed as Object, hence the casts.
			for (Object o : SCH_ITEM_FOR.getPeopleForItem(conn, item))
				alForSaved.add((SCH_ITEM_FOR) o);
			for (Object o : SCH_ITEM_RESOURCE.getResourcesForItem(conn, item))
				alResourcesSaved.add((SCH_ITEM_RESOURCE) o);
		}
		else if (context.getUser() != null)
			modelFor.addElement(new SCH_ITEM_FOR(item, context.getUser()));
		// For a new item alForSaved is empty, so this adds nothing after the current user.
		for (SCH_ITEM_FOR f : alForSaved)
			modelFor.addElement(f);
		for (SCH_ITEM_RESOURCE r : alResourcesSaved)
			modelResources.addElement(r);
		// The extra resource goes into the list but not into alResourcesSaved, so save inserts it
		// without first deleting it.
		if (res != null)
			modelResources.addElement(new SCH_ITEM_RESOURCE(item, res));
		// Overwrites any ending the item had. Example: a start at 09:00 on day 30 of a 31-day
		// month with nDays 3 gives an ending at 09:00 on day 2 of the next month, as Calendar
		// carries the day into the next month.
		if (nDays > 0)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(item.getStarting());
			cal.add(Calendar.DAY_OF_MONTH, nDays);
			item.setEnding(cal.getTime());
		}
		// The title bar shows the title as loaded; later edits to the title field don't change it.
		setTitle("Event: " + item.getTitle());
		tfTitle.setValue(item.getTitle());
		spStarting.setValue(item.getStarting());
		spEnding.setValue(item.getEnding());
		taNote.setText(item.getNote());
		// Users are shown by their user ID.
		listFor.setCellRenderer((l, v, i, s, f) -> new JLabel(v.getUserID()));
		// A resource whose name lookup fails is shown by its resource ID, so one failed lookup
		// doesn't stop the list being painted.
		listResources.setCellRenderer((l, v, i, s, f) -> {
			try
			{
				return new JLabel(v.getName(context));
			}
			catch (SQLException ex)
			{
				return new JLabel(String.valueOf(v.getResourceID()));
			}
		});
	}

	void getValues()
	{
		// Writes straight into the item; save calls this before its checks, so the item carries
		// the form's values even when save then refuses.
		item.setTitle(tfTitle.getValue());
		// The spinners use a SpinnerDateModel, so their values are Dates and the casts hold.
		item.setStarting((Date) spStarting.getValue());
		item.setEnding((Date) spEnding.getValue());
		item.setNote(taNote.getText());
	}

	/**
	 * Returns the names of the exclusive resources booked by another event in the same time,
	 * or null when there is none.
	 */
	String getResourceConflicts(Connection conn) throws SQLException
	{
		// Example: exclusive resources named A and B that both clash give "A, B"; the first name
		// has no leading separator because strConflicts starts as null.
		String strConflicts = null;
		for (int n = 0; n < modelResources.size(); n++)
		{
			SCH_ITEM_RESOURCE r = modelResources.get(n);
			// A resource whose lookup gives null, or one that is not exclusive, never counts,
			// however its times overlap.
			SCH_RESOURCE res = r.getResource(context);
			if (res != null && res.isExclusive() && r.hasConflict(conn, item.getStarting(), item.getEnding()))
				strConflicts = (strConflicts == null ? "" : strConflicts + ", ") + res.getName();
		}
		return strConflicts;
	}

	/**
	 * Saves the event, then replaces its user and resource rows with those listed. Returns false,
	 * having told the user why, when the event can't be saved as it stands.
	 */
	boolean save() throws SQLException
	{
		getValues();
		// An end equal to the start passes; only an end strictly before the start is refused.
		if (item.getEnding().before(item.getStarting()))
		{
			Message.msg(this, "Check the event", "The event ends before it starts.");
			return false;
		}
		Connection conn = context.getAnyConnection();
		// The conflict check uses the times just copied from the form, not the ones stored before.
		String strConflicts = getResourceConflicts(conn);
		if (strConflicts != null)
		{
			Message.msg(this, "Resource already booked", "Booked by another event at this time: " + strConflicts);
			return false;
		}
		// The item is saved before its link rows are touched; nothing is committed until every
		// step below has succeeded, and a failure throws to ok.
		item.save(conn);
		// Delete all, then insert all: an unchanged link is removed and written again, and a link
		// taken out of a list is simply not written back.
		for (SCH_ITEM_FOR f : alForSaved)
			f.delete(conn);
		for (SCH_ITEM_RESOURCE r : alResourcesSaved)
			r.delete(conn);
		for (int n = 0; n < modelFor.size(); n++)
			modelFor.get(n).insert(conn);
		for (int n = 0; n < modelResources.size(); n++)
			modelResources.get(n).insert(conn);
		conn.commit();
		return true;
	}

	void addFor()
	{
		// A null from the selector means nothing was picked.
		CHSC_USERS[] users = UserSelector.activate(this);
		if (users == null)
			return;
		try
		{
			for (CHSC_USERS u : users)
			{
				// A user already listed, compared by user ID, is skipped, so picking the same user
				// twice adds one row.
				boolean bListed = false;
				for (int n = 0; n < modelFor.size(); n++)
					bListed |= modelFor.get(n).getUserID().equals(u.getUserID());
				if (!bListed)
					modelFor.addElement(new SCH_ITEM_FOR(item, u));
			}
		}
		catch (SQLException ex)
		{
			// A failure stops at the user it hit; users added before it stay in the list.
			Message.msg(this, "Error adding user", ex);
		}
	}

	void ok()
	{
		try
		{
			// The window stays open when save refuses, so the user can correct the event and press
			// Ok again.
			if (save())
				dispose();
		}
		catch (SQLException ex)
		{
			try
			{
				context.getAnyConnection().rollback();
			}
			catch (SQLException exRollback)
			{
				// The save's own error is the one reported.
			}
			Message.msg(this, "Error saving event", ex);
		}
	}

	void jbInit()
	{
		// Closing the window discards the edits without saving, the same as Cancel.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		tfTitle.setCaption("Title:");
		// Both spinners show and take date and time to the minute.
		spStarting.setEditor(new JSpinner.DateEditor(spStarting, "yyyy-MM-dd HH:mm"));
		spEnding.setEditor(new JSpinner.DateEditor(spEnding, "yyyy-MM-dd HH:mm"));
		JPanel pnlTimes = new JPanel(new GridLayout(2, 2, 5, 5));
		pnlTimes.add(new JLabel("Starts:"));
		pnlTimes.add(spStarting);
		pnlTimes.add(new JLabel("Ends:"));
		pnlTimes.add(spEnding);
		JPanel pnlTop = new JPanel(new BorderLayout(5, 5));
		pnlTop.add(tfTitle, BorderLayout.NORTH);
		pnlTop.add(pnlTimes, BorderLayout.CENTER);
		pnlTop.add(new JScrollPane(taNote), BorderLayout.SOUTH);

		JPanel pnlFor = new JPanel(new BorderLayout());
		pnlFor.setBorder(BorderFactory.createTitledBorder("For"));
		pnlFor.add(new JScrollPane(listFor), BorderLayout.CENTER);
		JPanel pnlForButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlForButtons.add(cmdAddFor);
		pnlForButtons.add(cmdRemoveFor);
		pnlFor.add(pnlForButtons, BorderLayout.SOUTH);
		JPanel pnlResources = new JPanel(new BorderLayout());
		pnlResources.setBorder(BorderFactory.createTitledBorder("Resources"));
		pnlResources.add(new JScrollPane(listResources), BorderLayout.CENTER);
		JPanel pnlResourceButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlResourceButtons.add(cmdRemoveResource);
		pnlResources.add(pnlResourceButtons, BorderLayout.SOUTH);
		JPanel pnlLists = new JPanel(new GridLayout(1, 2, 5, 5));
		pnlLists.add(pnlFor);
		pnlLists.add(pnlResources);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(cmdOk);
		pnlButtons.add(cmdCancel);

		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(pnlTop, BorderLayout.NORTH);
		getContentPane().add(pnlLists, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		cmdAddFor.addActionListener(e -> addFor());
		// Removing only changes the list model; the stored rows are deleted by save.
		cmdRemoveFor.addActionListener(e -> {
			for (SCH_ITEM_FOR f : listFor.getSelectedValuesList())
				modelFor.removeElement(f);
		});
		cmdRemoveResource.addActionListener(e -> {
			for (SCH_ITEM_RESOURCE r : listResources.getSelectedValuesList())
				modelResources.removeElement(r);
		});
		cmdOk.addActionListener(e -> ok());
		// Cancel touches no database row, and the item is unchanged because getValues runs only
		// inside save.
		cmdCancel.addActionListener(e -> dispose());
	}
}
