/*
 * Shows a maximised window that lists quotes belonging to project bid packages on the left and, on
 * the right, tabs for the selected package's follow-ups and attachments. The list is filled either
 * by the status and days filter or by the job search, and both paths go through setList, which
 * keeps only quotes whose bid package can be loaded. Selecting one row, or stepping with previous
 * and next, runs showSelected, which first saves the package already shown and then rebuilds the
 * tabs for the new one. The fields bid, pnlFollow and pnlAttachments hold that shown package and
 * its panels; save writes them on the Save button and when the window closes.
 */
package ixraren.chs.projects;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.IntegratedTable;
import ixraren.sql.SQL;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class ProjectFollowUpMeeting extends Frame implements DBTableListener
{
    /**
     * By the time the window is shown, the constructor has already loaded the user context and the
     * status list.
     */
    public static void activate()
	{
        ProjectFollowUpMeeting frm = new ProjectFollowUpMeeting();
		GUI.maxWindowOnScreen(frm);
		frm.setVisible(true);
	}

    /**
     * Read-access context taken in the constructor; the list loaders use it, while showSelected,
     * save and close handlers fetch a context of their own.
     */
    UserContext context;

	JSplitPane jSplitPane1 = new JSplitPane();
		JPanel jTable1 = new JPanel();
			BorderLayout borderLayout1 = new BorderLayout();
			BorderLayout borderLayout2 = new BorderLayout();
			JToolBar jToolBar1 = new JToolBar();
			IntegratedTable table = new IntegratedTable();
			/**
			 * Replaced by setList on every new quote list, and the table is reset to it.
			 */
			ixraren.chs.quotes.DBTableModel model;
	JMenuBar mbar = new JMenuBar();
		JMenu jMenu1 = new JMenu();
			JMenuItem miClose = new JMenuItem();

	public ProjectFollowUpMeeting()
	{
		try
		{
			jbInit();
			this.setIconImage(Icon.getIcon(32, "o5a:ProjectsApp").getImage());
			// The context must exist before any list is loaded, since cmbStatus_actionPerformed,
			// setList and cmdFind_actionPerformed read it.
			context = UserLogin.getContext(this, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
			CHSC_QUOTE_STATUS[] status = CHSC_QUOTE_STATUS.getAll(context.getAnyConnection());
			// "All" becomes a String entry ahead of the statuses; cmbStatus_actionPerformed tells
			// it apart by type and then passes -1 as the status.
			cmbStatus.setModel(new JComboBoxArrayModel("All", status));

			// Routes table selection events to action(), which opens the selected project.
			table.addActionListener(this);
			// Enter pressed in the window triggers the job search.
			getRootPane().setDefaultButton(cmdFind);
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * The left side of the split holds the search fields, the quote table and a toolbar; the right
	 * side holds the project name, the tab holder and the save, previous and next buttons.
	 */
	private void jbInit() throws Exception
	{
		jTable1.setPreferredSize(new Dimension(100, 100));
		jTable1.setLayout(borderLayout2);
		this.setJMenuBar(mbar);
		this.setTitle("Project Follow up Meeting");
		this.addWindowListener
		(
			new java.awt.event.WindowAdapter()
			{
				public void windowClosed(WindowEvent e)
				{
					this_windowClosed(e);
				}
			}
		);
		jMenu1.setText("File");
		miClose.setText("Close");
		miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miClose.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					miClose_actionPerformed(e);
				}
			}
		);
		table.setPreferredSize(new Dimension(500, 500));
		miPreferences.setText("Preferences");
		miPreferences.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					miPreferences_actionPerformed(e);
				}
			}
		);
		jPanel2.setLayout(borderLayout3);
		jPanel3.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		lblProjectName.setFont(new Font("Dialog", Font.BOLD, 16));
		lblProjectName.setText("Select project to view ...");
		jSplitPane1.setOneTouchExpandable(true);
		jPanel13.setOpaque(false);
		cmdSave.setMaximumSize(new Dimension(23, 23));
		cmdSave.setMinimumSize(new Dimension(23, 23));
		cmdSave.setPreferredSize(new Dimension(23, 23));
		cmdSave.setToolTipText("Save");
		cmdSave.setIcon(norian.swing.images.Icon.getIcon(24, "o5:diskette"));
		cmdSave.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdSave_actionPerformed(e);
				}
			}
		);
		jPanel1.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cmdNext.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdNext_actionPerformed(e);
				}
			}
		);
		cmdNext.setIcon(norian.swing.images.Icon.getIcon(24, "o5:next"));
		cmdNext.setToolTipText("Save");
		cmdNext.setPreferredSize(new Dimension(23, 23));
		cmdNext.setMinimumSize(new Dimension(23, 23));
		cmdNext.setMaximumSize(new Dimension(23, 23));
		cmdPrev.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdPrev_actionPerformed(e);
				}
			}
		);
		cmdPrev.setIcon(norian.swing.images.Icon.getIcon(24, "o5:back"));
		cmdPrev.setToolTipText("Save");
		cmdPrev.setPreferredSize(new Dimension(23, 23));
		cmdPrev.setMinimumSize(new Dimension(23, 23));
		cmdPrev.setMaximumSize(new Dimension(23, 23));
		jPanel4.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(2);
		jPanel5.setLayout(flowLayout3);
		jPanel6.setLayout(flowLayout4);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(0);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setVgap(0);
		jLabel2.setText("   Days:  ");
		tfDays.setMinimumSize(new Dimension(50, 21));
		tfDays.setMargin(new Insets(0, 0, 0, 0));
		// Starting look-back period; cmbStatus_actionPerformed also falls back to 640 when this
		// text is not a number.
		tfDays.setText("640");
		tfDays.setColumns(5);
		tfDays.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Status  ");
		cmbStatus.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmbStatus_actionPerformed(e);
				}
			}
		);
		jLabel3.setText("Job:  ");
		tfProject.setMargin(new Insets(0, 0, 0, 0));
		tfProject.setColumns(15);
		cmdFind.setMargin(new Insets(0, 0, 0, 0));
		cmdFind.setText("go");
		cmdFind.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdFind_actionPerformed(e);
				}
			}
		);
		this.getContentPane().add(jSplitPane1,  BorderLayout.CENTER);
		jSplitPane1.add(jTable1, JSplitPane.LEFT);
		jTable1.add(jToolBar1,  BorderLayout.SOUTH);
		jToolBar1.add(jPanel13, null);
		jTable1.add(table,  BorderLayout.CENTER);
		jTable1.add(jPanel4,  BorderLayout.NORTH);
		jPanel4.add(jPanel5, null);
		jPanel5.add(jLabel3, null);
		jPanel5.add(tfProject, null);
		jPanel5.add(cmdFind, null);
		jPanel4.add(jPanel6, null);
		jPanel6.add(jLabel1, null);
		jPanel6.add(cmbStatus, null);
		jPanel6.add(jLabel2, null);
		jPanel6.add(tfDays, null);
		jSplitPane1.add(jPanel2, JSplitPane.RIGHT);
		jPanel2.add(jPanel3,  BorderLayout.NORTH);
		jPanel3.add(lblProjectName, null);
		jPanel2.add(pnlHolder,  BorderLayout.CENTER);
		jPanel2.add(jPanel1,  BorderLayout.SOUTH);
		jPanel1.add(cmdSave, null);
		jPanel1.add(cmdPrev, null);
		jPanel1.add(cmdNext, null);
		mbar.add(jMenu1);
		jMenu1.add(miPreferences);
		jMenu1.add(miClose);
	}

	/**
	 * Writes in a fixed order: the follow-up panel first copies its fields with getValues and
	 * saves, then the attachments, then the bid itself. Nothing happens while no bid is shown,
	 * such as before any selection or after a selection whose quote has no phase.
	 */
	public void save(UserContext context) throws SQLException
	{
		if (bid != null)
		{
			pnlFollow.getValues();
			pnlFollow.save(context.getAnyConnection());
			pnlAttachments.save();
			bid.save(context.getAnyConnection());
		}
	}

	/**
	 * State of the package currently on the right side; showSelected replaces all three together
	 * and save writes them out.
	 */
	ProjectFollowUps pnlFollow = null;
	CHSC_PROJECTBIDPACKAGE bid = null;
	IAttachmentPanel pnlAttachments = null;

	JMenuItem miPreferences = new JMenuItem();

	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
		BorderLayout borderLayout3 = new BorderLayout();
		FlowLayout flowLayout1 = new FlowLayout();
		JLabel lblProjectName = new JLabel();
	JTabbedPane pnlHolder = new JTabbedPane();
	JPanel jPanel13 = new JPanel();
	JPanel jPanel1 = new JPanel();
	JButton cmdSave = new JButton();
		FlowLayout flowLayout2 = new FlowLayout();
		JButton cmdNext = new JButton();
		JButton cmdPrev = new JButton();
	JPanel jPanel4 = new JPanel();
		GridLayout gridLayout1 = new GridLayout();
		JPanel jPanel5 = new JPanel();
			FlowLayout flowLayout3 = new FlowLayout();
		JPanel jPanel6 = new JPanel();
			FlowLayout flowLayout4 = new FlowLayout();
				JLabel jLabel2 = new JLabel();
				JTextField tfDays = new JTextField();
				JLabel jLabel1 = new JLabel();
				JComboBox cmbStatus = new JComboBox();
				JLabel jLabel3 = new JLabel();
				JTextField tfProject = new JTextField();
				JButton cmdFind = new JButton();

	void showSelected()
	{
		try
		{
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
			// Saving before bid is cleared keeps edits to the previous project when the selection
			// moves on.
			save(context);
			bid = null;
			pnlAttachments = null;

    		// Tabs are removed and the title reset first, so an early return below leaves only an
    		// empty Follow Ups tab and no bid.
    		pnlHolder.removeAll();
			lblProjectName.setText("Select project to view ...");
			// getContacts lists the distributors tied to any quote of the current package: the
			// three UNION branches collect IDs from quote distributors, distributor contacts and
			// distributor suppliers (DistributorID2), and UNION drops duplicate IDs.
			pnlFollow = new ProjectFollowUps()
			{
				// bid is the frame's field as it stands when getContacts runs, while this.context
				// is the follow-up panel's own context field, not the frame's.
				public Vector getContacts()
				{
					Vector v = new Vector();

					String strQuery =
						" SELECT qd.DistributorID "
					+	" FROM CHSC_QUOTE q, CHSC_QuoteDistributor qd "
					+	" WHERE q.DBID = qd.DBID "
					+	" AND q.QuoteID = qd.QuoteID "
					+	" AND q.ParentType = " + 12
					+	" AND q.ParentDBID = " + DBObject.quote(bid.getDBID())
					+	" AND q.ParentID = " + bid.getProjectID()
					+	" AND q.ParentSubID = " + bid.getPackageID()
					;
					strQuery +=
						" UNION "
					+	" SELECT qdc.DistributorID "
					+	" FROM CHSC_QUOTE q, CHSC_QuoteDistributorContact qdc "
					+	" WHERE q.DBID = qdc.DBID "
					+	" AND q.QuoteID = qdc.QuoteID "
					+	" AND q.ParentType = " + 12
					+	" AND q.ParentDBID = " + DBObject.quote(bid.getDBID())
					+	" AND q.ParentID = " + bid.getProjectID()
					+	" AND q.ParentSubID = " + bid.getPackageID()
					;
					strQuery +=
						" UNION "
					+	" SELECT qds.DistributorID2 "
					+	" FROM CHSC_QUOTE q, CHSC_QuoteDistributorSupplyer qds "
					+	" WHERE q.DBID = qds.DBID "
					+	" AND q.QuoteID = qds.QuoteID "
					+	" AND q.ParentType = " + 12
					+	" AND q.ParentDBID = " + DBObject.quote(bid.getDBID())
					+	" AND q.ParentID = " + bid.getProjectID()
					+	" AND q.ParentSubID = " + bid.getPackageID()
					;


					String[] strs = SQL.getStringArray(this.context.getAnyConnection(), strQuery);

					if (strs != null)
					{
						// Each ID is looked up on its own; unknown IDs come back null and are
						// skipped, and lookup failures are only logged, so one bad row does not
						// lose the rest.
						for (int nIndex = 0; nIndex < strs.length; nIndex++)
						{
							try
							{
								CHSC_DISTRIBUTORS dist =
									CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(this.context, strs[nIndex]);

								if (dist != null) v.add(dist);
							}
							catch (SQLException ex) { Debug.log(ex); }
						}
					}
					return v;
				}
			};
			pnlHolder.addTab("Follow Ups", pnlFollow);

			// With no row selected, quote is null, bid stays null and the message below is shown.
			CHSC_QUOTE quote = (CHSC_QUOTE) table.getSelectedDBObject();

			if (quote != null)
			{
				bid = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(),
					quote.getParentDBID(), quote.getParentID(), quote.getParentSubID());
			}

			if (bid == null)
			{
				Message.msg(pnlHolder, "Bad data", "No phase for selected bid.");
				return;
			}

			// The attachments panel is created only once a bid is known and is handed to the
			// follow-up panel, so both work on the same package.
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, pnlHolder, bid, true);
			pnlHolder.addTab("Attachments", (Component)pnlAttachments);

			pnlFollow.setValues(context, bid, pnlAttachments);
			pnlFollow.selected();
			pnlFollow.update();
			lblProjectName.setText(quote.getProject());

			// Called with a null event, so that handler must not depend on its event argument.
			pnlFollow.cmdAddDistributor_actionPerformed(null);
		}
		catch (Exception ex) { Message.msg(this, "Error showing project list", ex); }
	}

	/**
	 * Reacts only when the count is exactly one and the row index is not negative; any other
	 * report leaves the current view as it is.
	 */
	public void action(ixraren.sql.DBTableModel model, int nRow, int nCount)
	{
		if (nCount == 1 && nRow >= 0) showSelected();
	}

    /**
     * Reloads the list after a status change. Example: "All" with Days "30" calls
     * getForDays(context, 30, false, true, -1); a status with ID 3 and Days "abc" calls
     * getForDays(context, 640, false, true, 3).
     */
    void cmbStatus_actionPerformed(ActionEvent e)
	{
		try
		{
			int nStatus = -1;
			boolean bShowAll = false;

			if (cmbStatus.getSelectedItem() instanceof CHSC_QUOTE_STATUS)
			{
				CHSC_QUOTE_STATUS status = (CHSC_QUOTE_STATUS)cmbStatus.getSelectedItem();
				nStatus = status.getQuoteStatusID();
			}
			else if (cmbStatus.getSelectedItem() instanceof String)
			{
				bShowAll = true;
			}

			int nDays = 640;

			// An empty or non-numeric Days field keeps 640 instead of failing.
			try { nDays = Integer.parseInt(tfDays.getText()); } catch (Exception e1) {}

			CHSC_QUOTE[] aList = CHSC_QUOTE_Factory.getInstance().
				getForDays(context, nDays, false, true, nStatus);

			setList(aList);
		}
		catch (Exception ex) { Message.msg(this, "Error showing project list", ex); }
    }

	/**
	 * Keeps only quotes that are project bids and whose bid package can be loaded, so showSelected
	 * can open every listed row.
	 */
	void setList(CHSC_QUOTE[] aList) throws SQLException
	{
		Vector v = new Vector();

		for (int nIndex = 0; nIndex < aList.length; nIndex++)
		{
			if (aList[nIndex].isProjectBid() &&
				CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(),
					aList[nIndex].getParentDBID(), aList[nIndex].getParentID(),
					aList[nIndex].getParentSubID()) != null)
				{
					v.add(aList[nIndex]);
				}
		}

		// Copies the filtered Vector back into a typed array for the table model.
		aList = new CHSC_QUOTE[v.size()];

		for (int nIndex = 0; nIndex < aList.length; nIndex++)
			aList[nIndex] = (CHSC_QUOTE)v.get(nIndex);

		model = new ixraren.chs.quotes.DBTableModel(aList);
		table.setModel(model);

		// Uses the same key that miPreferences_actionPerformed saves under; the XML string
		// describes Project, Quoter and BidDate columns at widths 248, 75 and 75.
		table.loadPreferences("ixraren.chs.projects.ProjectFollowUpMeeting.Table.Quotes",
		"<PROJECTIONMODEL><COL>Project</COL><COL>Quoter</COL><COL>BidDate</COL></PROJECTIONMODEL>"
		+	"<SORTMODEL></SORTMODEL>"
		+	"<COLUMNWIDTHS>"
			+ "<COL><NAME>Project</NAME><VALUE>248</VALUE></COL>"
			+ "<COL><NAME>Quoter</NAME><VALUE>75</VALUE></COL>"
			+ "<COL><NAME>BidDate</NAME><VALUE>75</VALUE></COL>"
		+	"</COLUMNWIDTHS>");
	}

	void miClose_actionPerformed(ActionEvent e) { dispose(); }

	/**
	 * Saves the shown package when the window closes; any failure is ignored because the window is
	 * already gone.
	 */
	void this_windowClosed(WindowEvent e)
	{
		try
		{
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
			save(context);
		}
		catch (Exception e1) { }
	}

	/**
	 * After the user reconfigures the columns, they are stored under the key that setList loads.
	 */
	void miPreferences_actionPerformed(ActionEvent e)
	{
		table.configure(this, "Project List Preferences");
		table.savePreferences("ixraren.chs.projects.ProjectFollowUpMeeting.Table.Quotes");
		Preferences.save();
	}

	void cmdSave_actionPerformed(ActionEvent e)
	{
		try
		{
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
			save(context);
		}
		catch (Exception ex) { Message.msg(this, "Error saving project", ex); }
	}

	/**
	 * Example: with row 2 of 5 selected, n is 3 and that row opens; from the last row (4), n is 5
	 * and nothing happens. showSelected saves the current package before switching.
	 */
	void cmdNext_actionPerformed(ActionEvent e)
	{
		int n = table.getSelectedRow() + 1;
		if (n < table.getTable().getRowCount())
		{
			table.setSelectedRow(n);
			showSelected();
		}
	}

	/**
	 * From row 0, n is -1, so the selection and view stay unchanged.
	 */
	void cmdPrev_actionPerformed(ActionEvent e)
	{
		int n = table.getSelectedRow() - 1;
		if (n >= 0)
		{
			table.setSelectedRow(n);
			showSelected();
		}
	}

	/**
	 * Example: "Main*" searches projects with "Main%" and no quote pattern, while "#12*" searches
	 * quotes with "#12%", keeping the "#". Exactly one of the two patterns is non-null.
	 */
	void cmdFind_actionPerformed(ActionEvent e)
	{
		try
		{
			String strProject = null;
			String strQuote = null;

			String str = tfProject.getText();

			if (str.startsWith("#"))
			{
				strQuote = str.replace('*', '%');
			}
			else
			{
				strProject = str.replace('*', '%');
			}

			CHSC_QUOTE[] aList = CHSC_QUOTE_Factory.getInstance().
				getQuotes(context, strQuote, strProject);
			setList(aList);
		}
		catch (Exception ex) { Message.msg(this, "Error showing project list", ex); }
	}
}
