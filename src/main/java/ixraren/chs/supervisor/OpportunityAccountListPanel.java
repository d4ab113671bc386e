/*
 * Lists sales accounts in a sortable table inside a window with File and Edit menus. Users can
 * open, create, delete and refresh accounts there. openFrame builds the window around a new panel.
 * The constructor wires the menus, listens to table actions and loads the list. CMDRefresh
 * rebuilds the table model from the account factory after each change. Open, New, double table
 * actions and confirmed deletes all call CMDRefresh afterwards so the list shows the stored data.
 * Column layout preferences are loaded on every refresh and saved from the Preferences menu under
 * the same key.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.global.PreferencesRuntime;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.Panel;
import ixraren.chs.UserLogin;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class OpportunityAccountListPanel extends Panel implements DBTableListener
{
	/**
	 * Accounts currently shown; replaced on each CMDRefresh.
	 */
	CHSC_ACCOUNT trtys[] = null;
	DBTableModel model = null;
	/**
	 * Passed to the account query on each refresh; fixed by the constructor, so it must be set
	 * before the first CMDRefresh.
	 */
	boolean bActiveOnly = false;
	IntegratedTable table = new IntegratedTable();
	JMenuItem miClose = new JMenuItem();
	JMenuItem miOpen = new JMenuItem();
	JMenuBar mbar = new JMenuBar();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miPaste = new JMenuItem();
	JMenu menuFile = new JMenu();
	JMenuItem miDelete = new JMenuItem();
	JMenuItem miCopy = new JMenuItem();
	JMenuItem miNew = new JMenuItem();
	JMenu menuEdit = new JMenu();
	JMenuItem miCut = new JMenuItem();
	BorderLayout borderLayout1 = new BorderLayout();
	JMenuItem miPreferences = new JMenuItem();

	public JMenuBar getNewMenuBar()
	{
		return mbar;
	}

	public JToolBar getNewToolBar()
	{
		return null;
	}

	/**
	 * Builds a window with this panel's menu bar and a toolbar only if one is returned;
	 * getNewToolBar returns null, so none is added. panelInitialize runs before the window is
	 * sized, centered on cmp and shown.
	 */
	public static void openFrame(Component cmp)
	{
		OpportunityAccountListPanel pnl = new OpportunityAccountListPanel(true);

		Frame frm = new Frame();

		JMenuBar mbar = pnl.getNewMenuBar();
		frm.setJMenuBar(mbar);

		frm.getContentPane().add(pnl, BorderLayout.CENTER);
		if (pnl.getNewToolBar() != null)
		{
			frm.getContentPane().add(pnl.getNewToolBar(), BorderLayout.NORTH);
		}

		frm.setTitle("Commission Accounts");
		pnl.panelInitialize();
		frm.setSize(400, 300);
		GUI.centerWindowOnWindow(frm, cmp);
		frm.setVisibleIfUnique();
	}

	/**
	 * Reloads the accounts with a read-mode context and replaces the whole model, so edits held
	 * only in the old model are dropped. Load and access failures are reported to the user instead
	 * of thrown.
	 */
	public void CMDRefresh()
	{
		try
		{
			trtys = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(UserLogin.getContext(this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead), bActiveOnly);
			model = new DBTableModel(trtys);

			// Columns are fetched by fixed index 0 to 9, so the order of addColumn calls must
			// match these indexes; adding a column in the middle shifts every later index.
			model.addColumn("Name", 1);
			model.getColumn(0).setColumnClass(TextEditor.class);
			model.addColumn("Active", 3);
			model.getColumn(1).setColumnClass(CheckEditor.class);
			model.addColumn("Cross", 4);
			model.getColumn(2).setColumnClass(TextEditor.class);
			model.addColumn("Description", 2);
			model.getColumn(3).setColumnClass(TextEditor.class);
			model.addColumn("PercentOfCommission", 5);
			model.getColumn(4).setColumnClass(PercentEditor.class);
			model.addColumn("PercentOfOverage", 6);
			model.getColumn(5).setColumnClass(PercentEditor.class);
			model.addColumn("PercentOfMarkup", 7);
			model.getColumn(6).setColumnClass(PercentEditor.class);
			model.addColumn("RepAccount", 9);
			model.getColumn(7).setColumnClass(CheckEditor.class);
			model.addColumn("TaxAccount", 11);
			model.getColumn(8).setColumnClass(CheckEditor.class);
			model.addColumn("StandardPercentage", 8);
			model.getColumn(9).setColumnClass(PercentEditor.class);

			table.setModel(model);
			// Restores the saved column layout under this key, falling back to the given default,
			// which shows Name, Description, Cross and Active with widths 75, 150, 75 and 50.
			// miPreferences_actionPerformed saves under the same key.
			table.loadPreferences("ixraren.chs.supervisor.OpportunityAccountListPanel.Table", "<PROJECTIONMODEL><COL>Name</COL><COL>Description</COL><COL>Cross</COL><COL>Active</COL></PROJECTIONMODEL><COLUMNWIDTHS><COL><NAME>Name</NAME><VALUE>75</VALUE></COL><COL><NAME>Description</NAME><VALUE>150</VALUE></COL><COL><NAME>Cross</NAME><VALUE>75</VALUE></COL><COL><NAME>Active</NAME><VALUE>50</VALUE></COL></COLUMNWIDTHS>");
			/* Focus the table, sort it and preselect the first row
			 */
			SwingUtilities.invokeLater(new Runnable()
			{
				// Deferred to the event queue so focusing, sorting and selecting the first row
				// happen after the new model is installed and this call has returned.
				public void run()
				{
					table.requestFocus();
					table.sort();
					table.setSelectedRow(0);
				}
			});
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Failed to load list of territories.", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Failed to load list of territories.", nae);
		}
	}

	/**
	 * Opens the editor only when the selection is an account; any other selection just toggles the
	 * wait cursor.
	 */
	public void CMDOpen()
	{
		Frame.setWaitCursor();
		Object selected = table.getSelectedDBObject();
		if (selected instanceof CHSC_ACCOUNT)
		{
			CHSC_ACCOUNT trty = (CHSC_ACCOUNT) selected;
			OpportunityAccountEditor.edit(this, trty);
		}
		Frame.setDefaultCursor();
	}

	public void CMDDelete()
	{
		try
		{
			Object selected = table.getSelectedDBObject();
			if (selected instanceof CHSC_ACCOUNT)
			{
				CHSC_ACCOUNT loc = (CHSC_ACCOUNT) selected;
				// Only a YES answer deletes; NO and CANCEL leave the account in place. The list is
				// refreshed only after a successful delete.
				int nReturn = Question.question(this, "About to delete account '" + loc.getAccountID().trim() + "'.", "Deleting an account with transactions booked against it may adversely affect reports showing historical data. Ok to delete anyway?", Question.YES | Question.NO | Question.CANCEL);
				if (nReturn == Question.YES)
				{
					loc.delete(DBLogin.getConnection(this, 16384, 8));
					CMDRefresh();
				}
			}
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error deleting account.", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Error deleting account.", nae);
		}
	}

	/**
	 * bActiveOnly is stored before jbInit and CMDRefresh because the first load reads it.
	 * Registering this panel with the table routes table actions to action(). Any setup failure is
	 * printed, not thrown, so the panel may be left partly built.
	 */
	public OpportunityAccountListPanel(boolean bActiveOnly)
	{
		this.bActiveOnly = bActiveOnly;
		try
		{
			jbInit();
			table.addActionListener(this);
			CMDRefresh();
			addHelpMenu(mbar, "OpportunityAccountListPanel");
			miPreferences.setVisible(PreferencesRuntime.getInstance().showPreferences());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception
	{
		miClose.setText("Close");
		miClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miClose_actionPerformed(e);
			}
		});
		miOpen.setText("Open");
		miOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miOpen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miOpen_actionPerformed(e);
			}
		});
		miPrint.setText("Print");
		miPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miPrint_actionPerformed(e);
			}
		});
		miPaste.setText("Paste");
		miPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		menuFile.setText("File");
		miDelete.setText("Delete");
		miDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miDelete_actionPerformed(e);
			}
		});
		miCopy.setText("Copy");
		miCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miNew.setActionCommand("New");
		miNew.setText("New");
		miNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miNew_actionPerformed(e);
			}
		});
		// The Edit menu is added to the bar but disabled.
		menuEdit.setEnabled(false);
		menuEdit.setText("Edit");
		miCut.setText("Cut");
		miCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		this.setLayout(borderLayout1);
		miPreferences.setText("Preferences");
		miPreferences.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miPreferences_actionPerformed(e);
			}
		});
		this.add(table, BorderLayout.CENTER);
		mbar.add(menuFile);
		mbar.add(menuEdit);
		menuFile.add(miNew);
		menuFile.add(miOpen);
		menuFile.add(miDelete);
		menuFile.add(miPreferences);
		menuFile.addSeparator();
		menuFile.add(miPrint);
		menuFile.addSeparator();
		menuFile.add(miClose);
		menuEdit.add(miCut);
		menuEdit.add(miCopy);
		menuEdit.add(miPaste);
	}

	/**
	 * Acts only when the table reports a count of 2 on a valid row. The list is reloaded after
	 * CMDOpen returns so changes made in the editor appear.
	 */
	public void action(DBTableModel model, int nRow, int nCount)
	{
		if (nCount == 2 && nRow >= 0)
		{
			CMDOpen();
			CMDRefresh();
		}
	}

	void miClose_actionPerformed(ActionEvent e)
	{
		GUI.disposeof(this);
	}

	void miOpen_actionPerformed(ActionEvent e)
	{
		CMDOpen();
	}

	void miPrint_actionPerformed(ActionEvent e)
	{

	}

	void miDelete_actionPerformed(ActionEvent e)
	{
		CMDDelete();
	}

	/**
	 * Reloads after createNew returns so a newly added account shows in the list.
	 */
	void miNew_actionPerformed(ActionEvent e)
	{
		OpportunityAccountEditor.createNew(this);
		CMDRefresh();
	}

	/**
	 * Lets the user change the table layout, stores it under the same key that CMDRefresh loads,
	 * then writes all preferences out.
	 */
	void miPreferences_actionPerformed(ActionEvent e)
	{
		table.configure(this, "Account Preferences");
		table.savePreferences("ixraren.chs.supervisor.OpportunityAccountListPanel.Table");
		Preferences.save();
	}
}
