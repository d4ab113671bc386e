/*
 * Swing panel for a project bid package's follow-ups: a table of per-customer follow-up rows,
 * general and customer-specific notes, and the EC, GC and low-distributor award selectors.
 * setValues only stores the user context, the bid and the attachment panel, and selected loads
 * everything on its first call, guarded by bSelected. Until then isDirty, save and getValues do
 * nothing. Notes are saved as attachments through Saver, added to the shared attachment panel, and
 * turned into HTML by append for taNotes and taDistributorNotes. getValues copies the selector
 * state back into the bid, and save writes the table rows.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.print.Styles;
import ixraren.sql.DBTableListener;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.text.html.HTMLEditorKit;

/**
 * listTipsters gets this panel as its action listener and combo listener in the constructor. Row
 * selections come back through action, and its combo cell editors call getModel, selected,
 * createMenuItem and getPopupDelay.
 */
public class ProjectFollowUps extends JPanel implements DBTableListener, ComboEditorListener
{
	/**
	 * Indexes of the table columns in the order selected adds them; getModel switches on them, so
	 * a change to the column order must be made in both places.
	 */
	public static final int COL_DISTRIBUTOR = 0;
	public static final int COL_COMMITTED = 1;
	public static final int COL_FOLLOWED_BY = 2;
	public static final int COL_TODO = 3;
	public static final int COL_SUBMITTED = 4;
	public static final int COL_TO = 5;
	public static final int COL_SUB_RETURNED = 6;

	/**
	 * context, bid and pnlAttachments are set by setValues and read by selected and by each note
	 * method afterwards.
	 */
	UserContext context = null;
	CHSC_PROJECTBIDPACKAGE bid = null;
	/**
	 * The follow-up row picked in the table; it is null while no customer is selected, and
	 * cmdAddNote1 checks for that.
	 */
	CHSC_PROJECTBIDFOLLOWUP pbf = null;
	/**
	 * Set on the first call to selected and never reset, so the data loads once per panel.
	 */
	boolean bSelected = false;
	IAttachmentPanel pnlAttachments = null;

	/**
	 * Holds the HTML for all project notes; selected fills it once, and each added note is
	 * appended to it.
	 */
	StringBuffer sbText = new StringBuffer();


	/**
	 * Starts empty so the row loops work before loading; selected replaces it with the loaded
	 * rows.
	 */
	ixraren.sql.DBTableModel model = new ixraren.sql.DBTableModel();
	/**
	 * Rows removed from the table, kept until save deletes them from the database.
	 */
	Vector vDeletedTips = new Vector();
	/**
	 * Choices for the Committed column; selected(int, int, Object) stores only their first
	 * character.
	 */
	String[] strs = {"", "Yes", "No"};

	/**
	 * Both combo models are built lazily by getModel and reused for every cell.
	 */
	JComboBoxArrayModel modelYN = null;
	JComboBoxArrayModel modelUsers = null;
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout5 = new FlowLayout();
	JPanel jPanel10 = new JPanel();
	LabeledBusinessSelector tfGCContractor = new LabeledBusinessSelector();
	JComboBox cmbECAwarded = new JComboBox();
	JComboBox cmbLowAwarded = new JComboBox();
	JPanel jPanel12 = new JPanel();
	LabeledBusinessSelector tfLowDistributor = new LabeledBusinessSelector();
	FlowLayout flowLayout6 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	JPanel jPanel11 = new JPanel();
	JComboBox cmbGCAwarded = new JComboBox();
	LabeledBusinessSelector tfECContractor = new LabeledBusinessSelector();
	JPanel pnlAddNote2 = new JPanel();
	JButton cmdAddNote2 = new JButton();
	JToolBar jToolBar2 = new JToolBar();
	JEditorPane taDistributorNotes = new JEditorPane();
	IntegratedTable listTipsters = new IntegratedTable();
	BorderLayout borderLayout8 = new BorderLayout();
	JButton cmdAddNote1 = new JButton();
	JPanel pnlAddDistributorNote = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	GridLayout gridLayout7 = new GridLayout();
	JEditorPane taNotes = new JEditorPane();
	JTextArea taAddNote2 = new JTextArea();
	JScrollPane jScrollPane5 = new JScrollPane();
	LabeledUserSelector cmbFor = new LabeledUserSelector();
	JPanel jPanel6 = new JPanel();
	JLabel lblDistributor = new JLabel();
	JPanel pnlDistributorNotes = new JPanel();
	JLabel jLabel4 = new JLabel();
	JPanel jPanel4 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JToolBar jToolBar3 = new JToolBar();
	JLabel jLabel3 = new JLabel();
	JPanel jPanel3 = new JPanel();
	JButton cmdRemoveDistributor = new JButton();
	JLabel jLabel2 = new JLabel();
	JButton cmdAddDistributor = new JButton();
	BorderLayout borderLayout4 = new BorderLayout();
	JScrollPane jScrollPane4 = new JScrollPane();
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane pnlNotes = new JScrollPane();
	JToolBar jToolBar4 = new JToolBar();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextArea taAddNote1 = new JTextArea();
	JPanel jPanel9 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JScrollPane jPanel1 = new JScrollPane();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmbSelectAll = new JButton();
	JButton cmdSelectNone = new JButton();
	JLabel jLabel1 = new JLabel();

	public ProjectFollowUps()
	{
		try
		{
			jbInit();
			// The customer note panels stay disabled until action reports a selected row.
			GUI.setEnabled(pnlDistributorNotes, false);
			GUI.setEnabled(pnlAddDistributorNote, false);

			listTipsters.addActionListener(this);
			listTipsters.setComboListener(this);

			// The item order, blank then Awarded then Not Awarded, must match the index mapping in
			// selected and getValues, where 1 means "Y" and 2 means "N".
			cmbECAwarded.addItem("");
			cmbECAwarded.addItem("Awarded");
			cmbECAwarded.addItem("Not Awarded");
			cmbGCAwarded.addItem("");
			cmbGCAwarded.addItem("Awarded");
			cmbGCAwarded.addItem("Not Awarded");
			cmbLowAwarded.addItem("");
			cmbLowAwarded.addItem("Awarded");
			cmbLowAwarded.addItem("Not Awarded");

			cmdAddDistributor.setVisible(true);
			cmdRemoveDistributor.setVisible(false);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns false before the first load; after it, only the rows' own dirty flags are checked,
	 * and the first dirty row returns true.
	 */
	public boolean isDirty()
	{
		if(bSelected == false)
			return false;
		for(int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
		{
			CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP)model.getRowDBObject(nIndex);
			if(pbf.isDirty())
				return true;
		}

		return false;
	}

	/**
	 * Removed rows are deleted before the remaining rows are saved. An SQLException on one row does
	 * not stop the other rows from being saved. The first one is thrown once all rows were tried.
	 */
	public void save(Connection conn) throws SQLException
	{
		if(bSelected == false)
			return;

		// A failing delete is not caught, so the exception leaves the method at once and no row is
		// saved.
		for(int nIndex = 0; nIndex < vDeletedTips.size(); nIndex++)
		{
			CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP)vDeletedTips.get(nIndex);
			pbf.delete(conn);
		}

		SQLException first = null;
		for(int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
		{
			CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP)model.getRowDBObject(nIndex);
			try
			{
				pbf.save(conn);
			}
			catch(SQLException ex){ if(first == null) first = ex; }
		}
		if(first != null)
			throw first;
	}

	/**
	 * Stores references only; no data is read until selected, which needs all three values set
	 * first.
	 */
	public void setValues(UserContext context, CHSC_PROJECTBIDPACKAGE bid, IAttachmentPanel pnlAttachments) throws SQLException
	{
		this.context = context;
		this.bid = bid;
		this.pnlAttachments = pnlAttachments;
	}

	public boolean wasSelected()
	{
		return bSelected;
	}

	/**
	 * The first call loads the bid into the controls and the follow-ups into the table. Later
	 * calls only reset the cursors.
	 */
	public void selected()
	{
		if(bSelected == false)
		{
			bSelected = true;
			GUI.setWaitCursors(this);
			try
			{
				// The returned connection is not used; an SQLException here skips the rest of the
				// loading and is shown by the catch below.
				context.getAnyConnection();
				// The For selector starts on the logged-in user, so new notes are credited to them
				// unless changed.
				cmbFor.setValue(UserLogin.getUserID(this));

				// SET THE AWARDED COMBOS
				if(bid.getECAwarded() == null)
					cmbECAwarded.setSelectedIndex(0);
				else if(bid.getECAwarded().equals("Y"))
					cmbECAwarded.setSelectedIndex(1);
				else if(bid.getECAwarded().equals("N"))
					cmbECAwarded.setSelectedIndex(2);
				else cmbECAwarded.setSelectedIndex(0);
				// Same mapping as for EC: "Y" gives index 1, "N" index 2, and null or any other
				// value the blank entry.
				if(bid.getGCAwarded() == null)
					cmbGCAwarded.setSelectedIndex(0);
				else if(bid.getGCAwarded().equals("Y"))
					cmbGCAwarded.setSelectedIndex(1);
				else if(bid.getGCAwarded().equals("N"))
					cmbGCAwarded.setSelectedIndex(2);
				else cmbGCAwarded.setSelectedIndex(0);
				if(bid.getLowDistributorAwarded() == null)
					cmbLowAwarded.setSelectedIndex(0);
				else if(bid.getLowDistributorAwarded().equals("Y"))
					cmbLowAwarded.setSelectedIndex(1);
				else if(bid.getLowDistributorAwarded().equals("N"))
					cmbLowAwarded.setSelectedIndex(2);
				else cmbLowAwarded.setSelectedIndex(0);

				tfGCContractor.setDistributorID(bid.getGCDistributorID());
				tfGCContractor.setContact(bid.getGCContactDBID(), bid.getGCContactID());
				tfGCContractor.setFullText(bid.getGCFullText());

				// Repeats the settings from jbInit: the low distributor takes a contact but no
				// free text.
				tfLowDistributor.setAllowContact(true);
				tfLowDistributor.setAllowFullText(false);
				tfLowDistributor.setContact(bid.getLowDistContactDBID(), bid.getLowDistContactID());
				tfLowDistributor.setDistributorID(bid.getLowDistributorID());

				tfECContractor.setDistributorID(bid.getECDistributorID());
				tfECContractor.setContact(bid.getECContactDBID(), bid.getECContactID());
				tfECContractor.setAllowContact(true);
				tfECContractor.setFullText(bid.getECFullText());


				// SET THE LIST OF ATTACHMENTS
				for(IAttachment att : pnlAttachments.getAttachments(true))
				{
					append(sbText, att);
				}

				// Loads the stored follow-ups for this bid, keyed by its DBID, project ID and
				// package ID.
				CHSC_PROJECTBIDFOLLOWUP[] pbf = CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(context, bid.getDBID(), bid.getProjectID(), bid.getPackageID());
				// Each addColumn is followed by the editor class for that column index; the
				// indexes must stay in line with the COL_ constants.
				model = new ixraren.sql.DBTableModel(pbf);
				model.addColumn("Customer", -1);
				model.getColumn(0).setColumnClass(TextEditor.class);
				model.addColumn("Committed", 15, true);
				model.getColumn(1).setColumnClass(ComboEditor.class);
				model.addColumn("Followed By", -3, true);
				model.getColumn(2).setColumnClass(ComboTextEditor.class);
				model.addColumn("To Do", 13, true);
				model.getColumn(3).setColumnClass(LargeTextEditor.class);
				model.addColumn("Submitted", 8, true);
				model.getColumn(4).setColumnClass(DateEditor.class);
				model.addColumn("To", -2, true);
				model.getColumn(5).setColumnClass(TextEditor.class);
				model.addColumn("Sub. Returned", 11, true);
				model.getColumn(6).setColumnClass(DateEditor.class);
				model.setEditable(true);

				listTipsters.setComboListener(this);

				listTipsters.setAutoscrolls(false);
				listTipsters.setTypeAndFind(false);
				// The model is handed to the table only after all columns are set up.
				listTipsters.setModel(model);
			}
			catch(SQLException ex)
			{
				// bSelected is already true at this point, so a failed load is not tried again on
				// a later call.
				Message.msg(this, "Error", ex);
			}
		}
		// Runs on every call, including calls after the data is loaded, so the wait cursor is
		// always cleared.
		GUI.setDefaultCursors(this);
	}

	/**
	 * Does nothing when str is empty. Pass null IDs and -1 for nContactID when the note has no
	 * distributor or contact. Any exception is reported in a message.
	 */
	void addNewNote(String strDistributorID, String strContactDBID, int nContactID, String str)
	{
		if(str.length() > 0)
		{
			try
			{
				CHSC_USERS user = UserLogin.getUser(this);
				// The description names the logged-in user, while the update user set below comes
				// from the For selector. The cast expects Saver to return a project attachment.
				CHSC_PROJECT_ATTACHMENTS att = (CHSC_PROJECT_ATTACHMENTS)Saver.getInstance().createAttachment(null, context, bid, "FollowUp", "Followup by: " + user.getFullName(), null, (byte[])null);
				att.setDistributorID(strDistributorID);
				att.setContactDBID(strContactDBID);
				att.setContactID(nContactID);
				att.setNote(str);
				// Set before save(), so the stored note and the copy kept in pnlAttachments and
				// shown in the notes both carry the "For" user.
				att.setUpdateUserID(cmbFor.getUserID());
				// Saved before it is added to the panel and the HTML, so a failed save leaves both
				// unchanged and only shows a message.
				att.save(context.getAnyConnection());
				pnlAttachments.add(att);
				append(sbText, att);
				update();
			}
			catch(Exception ex)
			{
				Message.msg(this, "Failed to add note", ex.toString());
			}
		}
	}

	/**
	 * Turns the item chosen in a combo cell into the stored value. A user gives its user ID, and
	 * other items give their first character, so "Yes" becomes "Y", "No" becomes "N" and "" stays
	 * "".
	 */
	public String selected(int nCol, int nRow, Object o)
	{
		if(o instanceof CHSC_USERS)
		{
			CHSC_USERS user = (CHSC_USERS)o;
			return user.getUserID();
		}
		String str = o.toString();
		if(str.length() > 0)
			return str.substring(0, 1);
		else return o.toString();
	}

	/**
	 * Offers an item as a popup entry when the typed text has at least two characters and the
	 * item's text starts with it, ignoring case. Typing "yE" matches "Yes", and a single character
	 * never matches.
	 */
	public javax.swing.JMenuItem createMenuItem(int nCol, int nRowIndex, Object o, String str)
	{
		if(o != null)
		{
			if(str.length() > 1)
			{
				String strPart = o.toString();
				str = str.toUpperCase();
				if(strPart.toUpperCase().startsWith(str))
					return new JMenuItem(strPart);
			}
		}
		return null;
	}

	/**
	 * No delay in any column.
	 */
	public int getPopupDelay(int nColIndex)
	{
		return 0;
	}

	/**
	 * Committed shares one model of strs, and Followed By shares one list of active users. If
	 * loading the users fails, modelUsers stays null, null is returned and the next request tries
	 * again.
	 */
	public ComboBoxModel getModel(int nCol, int nRow, String str)
	{
		if(nCol == COL_COMMITTED)
		{
			if(modelYN == null)
				modelYN = new JComboBoxArrayModel(strs);
			return modelYN;
		}
		else if(nCol == COL_FOLLOWED_BY)
		{
			if(modelUsers == null)
			{
				try
				{
					modelUsers = new JComboBoxArrayModel(CHSC_USERS.getActiveUsers(context));
				}
				catch(SQLException ex){}
			}
			return modelUsers;
		}
		return null;
	}

	/**
	 * Rebuilds the customer notes from scratch in a local buffer, keeping only project attachments
	 * whose distributor ID equals the selected row's. It does nothing while no row is selected.
	 */
	void updateDistributor()
	{
		if(pbf != null)
		{
			StringBuffer sbText = new StringBuffer();
			for(IAttachment att : pnlAttachments.getAttachments(true))
			{
				if(att instanceof CHSC_PROJECT_ATTACHMENTS)
				{
					CHSC_PROJECT_ATTACHMENTS patt = (CHSC_PROJECT_ATTACHMENTS)att;
					if(pbf.getDistributorID().equals(patt.getDistributorID()))
					{
						append(sbText, att);
					}
				}
			}
			try
			{
				HTMLEditorKit kit = new HTMLEditorKit();
				// The HTML kit is set before setText so the markup is rendered. Any exception is
				// ignored and leaves the previous text showing.
				taDistributorNotes.setEditorKit(kit);
				taDistributorNotes.setText("<html><body>" + sbText.toString() + "</body></html>");
			}
			catch(Exception ex){}
		}
	}


	/**
	 * Shows sbText as HTML in the general notes; while it is empty the hint text set in jbInit
	 * stays.
	 */
	void update()
	{
		if(sbText.length() > 0)
		{
			try
			{
				HTMLEditorKit kit = new HTMLEditorKit();
				taNotes.setEditorKit(kit);
				taNotes.setText("<html><body>" + sbText.toString() + "</body></html>");
			}
			catch(Exception ex){}
		}
	}


	/**
	 * Copies the controls back into the bid; index 0 writes "" rather than null. A bid read with
	 * null EC award and left untouched is written back as "". Does nothing before the first load.
	 */
	public void getValues()
	{
		if(bSelected == false)
			return;

		switch(cmbECAwarded.getSelectedIndex())
		{
			case 1: bid.setECAwarded("Y"); break;
			case 2: bid.setECAwarded("N"); break;
			default: bid.setECAwarded(""); break;
		}

		switch(cmbLowAwarded.getSelectedIndex())
		{
			case 1: bid.setLowDistributorAwarded("Y"); break;
			case 2: bid.setLowDistributorAwarded("N"); break;
			default: bid.setLowDistributorAwarded(""); break;
		}

		switch(cmbGCAwarded.getSelectedIndex())
		{
			case 1: bid.setGCAwarded("Y"); break;
			case 2: bid.setGCAwarded("N"); break;
			default: bid.setGCAwarded(""); break;
		}

		bid.setGCDistributorID(tfGCContractor.getDistributorID());
		bid.setGCContactDBID(tfGCContractor.getContactDBID());
		bid.setGCContactID(tfGCContractor.getContactID());
		bid.setGCFullText(tfGCContractor.getFullText());
		bid.setLowDistributorID(tfLowDistributor.getDistributorID());
		// The low distributor has no full text, unlike the EC and GC selectors.
		bid.setLowDistContactID(tfLowDistributor.getContactID());
		bid.setLowDistContactDBID(tfLowDistributor.getContactDBID());
		bid.setECDistributorID(tfECContractor.getDistributorID());
		bid.setECContactDBID(tfECContractor.getContactDBID());
		bid.setECContactID(tfECContractor.getContactID());
		bid.setECFullText(tfECContractor.getFullText());
	}


//====================================================================================================================================================
// COMPONENT STUFF


	private void jbInit() throws Exception
	{
		// The left side of the split holds the customer notes above the follow-up table, with the
		// customer note entry below them. The right side holds the EC, GC and low-distributor
		// rows, the general notes and the general note entry.
		jPanel10.setLayout(flowLayout4);
		flowLayout5.setVgap(0);
		flowLayout5.setHgap(0);
		flowLayout5.setAlignment(FlowLayout.RIGHT);
		setLayout(borderLayout1);
		tfGCContractor.setAllowContact(true);
		tfGCContractor.setColumns(15);
		tfGCContractor.setAllowFullText(true);
		tfGCContractor.setRole("  GC Contractor");
		jPanel12.setLayout(flowLayout6);
		tfLowDistributor.setAllowContact(true);
		tfLowDistributor.setColumns(15);
		tfLowDistributor.setAllowFullText(false);
		tfLowDistributor.setRole("  Low Distributor");
		flowLayout6.setAlignment(FlowLayout.RIGHT);
		flowLayout6.setHgap(0);
		flowLayout6.setVgap(0);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setHgap(0);
		flowLayout4.setVgap(0);
		jPanel11.setLayout(flowLayout5);
		tfECContractor.setRole("  EC Contractor");
		tfECContractor.setAllowContact(true);
		tfECContractor.setColumns(15);
		tfECContractor.setAllowFullText(true);
		pnlAddNote2.setLayout(borderLayout8);
		cmdAddNote2.setPreferredSize(new Dimension(27, 21));
		cmdAddNote2.setMargin(new Insets(0, 0, 0, 0));
		cmdAddNote2.setText("Add");
		cmdAddNote2.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdAddNote2_actionPerformed(e);
			}
		});
		taDistributorNotes.setEditable(false);
		// Hint shown until a customer row is selected and updateDistributor replaces it.
		taDistributorNotes.setText("(To add tips: First, add customers to the project. Then add customers with follow-ups above, noting their commitment to the project. Finally, select the customer, type in text below and pres \"add\".)");
		taDistributorNotes.setBackground(new Color(231, 238, 213));
		cmdAddNote1.setMinimumSize(new Dimension(35, 21));
		cmdAddNote1.setPreferredSize(new Dimension(35, 21));
		cmdAddNote1.setMargin(new Insets(0, 0, 0, 0));
		cmdAddNote1.setText("Add");
		cmdAddNote1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdAddNote1_actionPerformed(e);
			}
		});
		pnlAddDistributorNote.setLayout(borderLayout7);
		// Two rows: customer notes on top, the tips table below.
		gridLayout2.setRows(2);
		taNotes.setBackground(new Color(231, 238, 213));
		taNotes.setEditable(false);
		taNotes.setText("(To add general project follow-ups, simply type text below and press \"add\".)");
		taAddNote2.setColumns(30);
		taAddNote2.setLineWrap(true);
		taAddNote2.setRows(2);
		taAddNote2.setWrapStyleWord(true);
		cmbFor.setCaption("  For: ");
		jPanel6.setLayout(borderLayout4);
		lblDistributor.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblDistributor.setText("Notes:  ");
		pnlDistributorNotes.setLayout(gridLayout7);
		jLabel4.setText("Type note(s) to add to the project.    ");
		jPanel4.setLayout(borderLayout5);
		jLabel3.setText("Type customer related notes:  ");
		jPanel3.setLayout(borderLayout6);
		cmdRemoveDistributor.setText("Remove");
		cmdRemoveDistributor.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdRemoveDistributor_actionPerformed(e);
			}
		});
		cmdRemoveDistributor.setMargin(new Insets(0, 0, 0, 0));
		cmdRemoveDistributor.setPreferredSize(new Dimension(27, 21));
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel2.setText("Customer Tips:  ");
		cmdAddDistributor.setPreferredSize(new Dimension(27, 21));
		cmdAddDistributor.setMargin(new Insets(0, 0, 0, 0));
		cmdAddDistributor.setText("Add");
		cmdAddDistributor.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdAddDistributor_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout2);
		taAddNote1.setColumns(30);
		taAddNote1.setLineWrap(true);
		taAddNote1.setRows(2);
		taAddNote1.setWrapStyleWord(true);
		jPanel9.setLayout(gridLayout2);
		jPanel7.setLayout(gridLayout3);
		// One row each for EC, GC and low distributor, added in that order below.
		gridLayout3.setColumns(1);
		gridLayout3.setRows(3);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		cmbSelectAll.setPreferredSize(new Dimension(27, 21));
		cmbSelectAll.setMargin(new Insets(0, 0, 0, 0));
		cmbSelectAll.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmbSelectAll_actionPerformed(e);
			}
		});
		cmbSelectAll.setText("All");
		cmdSelectNone.setPreferredSize(new Dimension(60, 21));
		cmdSelectNone.setMargin(new Insets(0, 0, 0, 0));
		cmdSelectNone.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdSelectNone_actionPerformed(e);
			}
		});
		cmdSelectNone.setText("None");
		jLabel1.setText("   Follow:  ");
		jPanel7.add(jPanel11, null);
		jPanel11.add(tfECContractor, null);
		jPanel11.add(cmbECAwarded, null);
		jPanel7.add(jPanel10, null);
		jPanel10.add(tfGCContractor, null);
		jPanel10.add(cmbGCAwarded, null);
		jPanel7.add(jPanel12, null);
		jPanel12.add(tfLowDistributor, null);
		jPanel12.add(cmbLowAwarded, null);
		add(jSplitPane1, BorderLayout.CENTER);
		jPanel5.add(listTipsters, BorderLayout.CENTER);
		jPanel5.add(jToolBar2, BorderLayout.NORTH);
		jToolBar2.add(jLabel2, null);
		jToolBar2.add(cmdAddDistributor, null);
		jToolBar2.add(cmdRemoveDistributor, null);
		jPanel9.add(jPanel6, null);
		jPanel9.add(jPanel5, null);
		jPanel6.add(jScrollPane1, BorderLayout.CENTER);
		jPanel6.add(pnlDistributorNotes, BorderLayout.NORTH);
		pnlDistributorNotes.add(lblDistributor, null);
		jScrollPane1.setViewportView(taDistributorNotes);
		jPanel3.add(pnlAddDistributorNote, BorderLayout.SOUTH);
		jPanel3.add(jPanel9, BorderLayout.CENTER);
		pnlAddDistributorNote.add(jScrollPane4, BorderLayout.CENTER);
		pnlAddDistributorNote.add(jToolBar3, BorderLayout.NORTH);
		jScrollPane4.setViewportView(taAddNote1);
		jToolBar3.add(jLabel3, null);
		jToolBar3.add(cmdAddNote1, null);
		jToolBar3.add(cmbFor, null);
		jSplitPane1.add(jPanel4, JSplitPane.RIGHT);
		jSplitPane1.add(jPanel3, JSplitPane.LEFT);
		jPanel4.add(pnlNotes, BorderLayout.CENTER);
		jPanel4.add(pnlAddNote2, BorderLayout.SOUTH);
		pnlNotes.setViewportView(taNotes);
		pnlAddNote2.add(jScrollPane5, BorderLayout.CENTER);
		pnlAddNote2.add(jToolBar4, BorderLayout.NORTH);
		jScrollPane5.setViewportView(taAddNote2);
		jToolBar4.add(jLabel4, null);
		jToolBar4.add(cmdAddNote2, null);
		jPanel4.add(jPanel1, BorderLayout.NORTH);
		jPanel1.setViewportView(jPanel7);
		// The Follow label and the None and All buttons follow Add and Remove on the table's
		// toolbar.
		jToolBar2.add(jLabel1, null);
		jToolBar2.add(cmdSelectNone, null);
		jToolBar2.add(cmbSelectAll, null);
	}

	/**
	 * The removed row is queued in vDeletedTips and is deleted only by save. If no row is selected
	 * afterwards, the current customer is cleared and its note panels are disabled.
	 */
	void cmdRemoveDistributor_actionPerformed(ActionEvent e)
	{
		int n = listTipsters.getSelectedRow();
		if(n >= 0)
			vDeletedTips.addElement(model.removeRow(n));
		if(listTipsters.getSelectedRow() < 0)
		{
			pbf = null;
			GUI.setEnabled(pnlDistributorNotes, false);
			GUI.setEnabled(pnlAddDistributorNote, false);
			lblDistributor.setText("Customer: ");
			taDistributorNotes.setText("");
		}
	}

	/**
	 * Makes the selected table row the current customer, shows its notes and enables the note
	 * entry for it.
	 */
	public void action(ixraren.sql.DBTableModel model, int nRow, int nCol)
	{
		pbf = (CHSC_PROJECTBIDFOLLOWUP)listTipsters.getSelectedDBObject();
		lblDistributor.setText("Customer:  " + pbf.toString());
		cmdAddNote1.setEnabled(true);
		taAddNote1.setEnabled(true);
		updateDistributor();
		GUI.setEnabled(pnlDistributorNotes, true);
		GUI.setEnabled(pnlAddDistributorNote, true);
	}

	/**
	 * Lets the user pick either the customer or one of its contacts through the Select dialog,
	 * starting from the single distributor in v. The note is stored with a contact only when a
	 * contact is picked. Any other result keeps the typed text and adds nothing.
	 */
	void cmdAddNote1_actionPerformed(ActionEvent e)
	{
		if(pbf == null)
			Message.msg(this, "Customer not selected", "Add and select a customer above.");
		else
		{
			try
			{
				// Empty text still clears the field and refreshes the views, because addNewNote
				// then returns without saving.
				String str = taAddNote1.getText().trim();
				Vector v = new Vector();
				// A null distributor or an SQLException during the lookup or the dialog adds
				// nothing and shows no message.
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, pbf.getDistributorID());
				if(dist != null)
				{
					v.add(dist);
					Object o = Select.getInstance().selectFromBusinesses(context, this, v, true);
					if(o instanceof CHSC_DISTRIBUTORS)
					{
						addNewNote(pbf.getDistributorID(), null, -1, str);
						updateDistributor();
						update();
						taAddNote1.setText("");
					}
					else if(o instanceof CHSC_CONTACTS)
					{
						CHSC_CONTACTS cnts = (CHSC_CONTACTS)o;
						addNewNote(cnts.getDistributorID(), cnts.getDBID(), cnts.getContactID(), str);
						updateDistributor();
						update();
						taAddNote1.setText("");
					}
				}
			}
			catch(SQLException ex){}
		}
	}


	/**
	 * Appends one HTML paragraph for a project attachment and nothing for other attachments. The
	 * heading is the update user, then "talking with <contact> at <distributor>" when a
	 * distributor is set, then the formatted update date. The note text follows on a new line.
	 */
	void append(StringBuffer sbText, IAttachment att)
	{
		String strDistributor = null;
		String strContact = null;
		if(att instanceof CHSC_PROJECT_ATTACHMENTS)
		{
			CHSC_PROJECT_ATTACHMENTS patt = (CHSC_PROJECT_ATTACHMENTS)att;
			if(patt.getDistributorID() != null && patt.getDistributorID().trim().length() > 0)
			{
				// The trimmed ID is kept as the name when the lookup fails or finds no
				// distributor.
				strDistributor = patt.getDistributorID().trim();
				try
				{
					CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, patt.getDistributorID());
					if(dist != null)
						strDistributor = dist.getDistributorName();
				}
				catch(SQLException ex){}
			}
			// A contact name is shown only when a distributor is also set, since strContact is
			// used only inside the distributor branch.
			if(patt.getContactDBID() != null && patt.getContactDBID().trim().length() > 0)
			{
				try
				{
					CHSC_CONTACTS cont = CHSC_CONTACTS_Factory.getInstance().getContact(context, patt.getContactDBID(), patt.getContactID());
					if(cont != null)
						strContact = cont.getFullName();
				}
				catch(SQLException ex){}
			}
			sbText.append("<P>");
			if(strDistributor != null)
				sbText.append("<font color=\"#339999\">");
			sbText.append("<B>");
			sbText.append(att.getUpdateUserID());
			if(strDistributor != null)
			{
				sbText.append(" talking with ");
				if(strContact != null)
					sbText.append(strContact + " at ");
				sbText.append(strDistributor);
			}
			sbText.append(" (");
			sbText.append(Styles.getInstance().DFormat(att.getUpdateDate()));
			sbText.append(")</B>");
			if(strDistributor != null)
				sbText.append("</font>");
			sbText.append("<BR>");
			// The note text is inserted as it is, so any markup in it is rendered as HTML.
			sbText.append(att.getNote());
			sbText.append("</P>");
		}
	}

	void cmdAddNote2_actionPerformed(ActionEvent e)
	{
		String str = taAddNote2.getText().trim();
		// A general note has no distributor or contact; -1 marks the missing contact ID.
		addNewNote(null, null, -1, str);
		taAddNote2.setText("");
	}


	public Vector getContacts()
	{
		return new Vector();
	}

	/**
	 * Appends a new follow-up row for each distributor from getContacts whose ID is not already in
	 * the table. Null entries and duplicates are skipped, and a failure shows a message.
	 */
	void cmdAddDistributor_actionPerformed(ActionEvent e)
	{
		try
		{
			Vector v = getContacts();
			for(int nRow = 0; nRow < v.size(); nRow++)
			{
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)v.get(nRow);
				if(dist != null)
				{
					boolean bFound = false;
					for(int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
					{
						CHSC_PROJECTBIDFOLLOWUP fu = (CHSC_PROJECTBIDFOLLOWUP)model.getRowDBObject(nIndex);
						if(fu.getDistributorID().equals(dist.getDistributorID()) == true)
							bFound = true;
					}
					if(bFound == false)
					{
						model.addRow(-1, new CHSC_PROJECTBIDFOLLOWUP(context, bid, dist.getDistributorID()));
					}
				}
			}
		}
		catch(SQLException ex)
		{
			Message.msg(this, "Failed to add tip", ex);
		}
	}

	/**
	 * Sets Followed By on each row to the sales user of its distributor. Rows without a
	 * distributor, with a blank sales user or with a failed lookup keep their value. fireListeners
	 * then redraws the table.
	 */
	void cmbSelectAll_actionPerformed(ActionEvent e)
	{
		for(int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
		{
			CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP)model.getRowDBObject(nIndex);
			try
			{
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, pbf.getDistributorID());
				if(dist != null && StringExtras.isBlankNULL(dist.getSalesUserID()) == false)
				{
					pbf.setFollowedUserID(dist.getSalesUserID());
				}
			}
			catch(SQLException ex){}
		}
		model.fireListeners();
	}

	/**
	 * Clears Followed By on every row, then redraws the table.
	 */
	void cmdSelectNone_actionPerformed(ActionEvent e)
	{
		for(int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
		{
			CHSC_PROJECTBIDFOLLOWUP pbf = (CHSC_PROJECTBIDFOLLOWUP)model.getRowDBObject(nIndex);
			pbf.setFollowedUserID(null);
		}
		model.fireListeners();
	}

}
