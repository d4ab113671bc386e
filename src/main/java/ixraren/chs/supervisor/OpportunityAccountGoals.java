/*
 * Shows and edits the goal records of one account in a table, saves them and prints a goal report.
 * Callers must call setValues before select: select reads the account to load its goals and build
 * the editable model, and it does so only once. isDirty, getValues and save do nothing until that
 * model exists. New rows come from the inner Factory and are stamped with the account's ID. The
 * print button saves pending edits and commits them before it reloads the goals for the report.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_GOALS;
import ixraren.chs.payments.CHSC_GOALS_ComboListener;
import ixraren.chs.reports.standard.BasicGoals;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.Message;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

public class OpportunityAccountGoals extends JPanel
{
	/**
	 * Creates each new goal row the table model asks for, bound to the current account; returns
	 * null if the goal cannot be built.
	 */
	class Factory implements DBObjectFactory
	{
		public DBObject newDBObject(Object oUser)
		{
			CHSC_GOALS cps;
			try
			{
				cps = new CHSC_GOALS(context);
				cps.setAccountID(mfg.getAccountID());
			}
			catch (SQLException ex)
			{
				cps = null;
			}
			return cps;
		}
	}

	/**
	 * Supplied through setValues; select, the Factory and printing all read these, so they must be
	 * set before select.
	 */
	UserContext context;
	CHSC_ACCOUNT mfg;

	/**
	 * True until select has built the model; guards every method that touches model, which is null
	 * until then.
	 */
	boolean bSetup = true;
	DBTableModel model = null;
	BorderLayout borderLayout1 = new BorderLayout();
	IntegratedTable table = new IntegratedTable();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JButton cmdDelete1 = new JButton();
	JButton cmdPrint = new JButton();
	JLabel jLabel2 = new JLabel();

	public OpportunityAccountGoals()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void setValues(UserContext context, CHSC_ACCOUNT mfg)
	{
		this.context = context;
		this.mfg = mfg;
	}

	public void select() throws SQLException
	{
		// Runs only on the first call with an account set. If loading throws, bSetup stays true,
		// so a later call can retry.
		if (bSetup && mfg != null)
		{
			CHSC_GOALS trtys[] = CHSC_GOALS.getForAccount(context, mfg.getAccountID());
			model = new DBTableModel(trtys);
			// Each addColumn is followed by getColumn(nCol++), so the counter tracks the column
			// just added; keep each pair together when reordering or inserting columns.
			int nCol = 0;
			model.addColumn("Name", 1, true);
			model.getColumn(nCol++).setColumnClass(TextEditor.class);
			model.addColumn("Start", 3, true);
			model.getColumn(nCol++).setColumnClass(DateEditor.class);
			model.addColumn("End", 4, true);
			model.getColumn(nCol++).setColumnClass(DateEditor.class);
			// The account column is added with false as the third argument, unlike the other
			// columns; getValues and Factory set the account ID from mfg.
			model.addColumn("AccountID", 5, false);
			model.getColumn(nCol++).setColumnClass(ComboTextEditor.class);
			model.addColumn("MFG", 6, true);
			model.getColumn(nCol++).setColumnClass(ComboTextEditor.class);
			model.addColumn("Customer", 7, true);
			model.getColumn(nCol++).setColumnClass(ComboTextEditor.class);
			model.addColumn("Track", 8, true);
			model.getColumn(nCol++).setColumnClass(CheckEditor.class);
			model.addColumn("Source", -1, true);
			model.getColumn(nCol++).setColumnClass(ComboTextEditor.class);
			model.addColumn("EarnAmount", 10, true);
			model.getColumn(nCol++).setColumnClass(CurrencyEditor.class);
			model.addColumn("SalesAmount", 11, true);
			model.getColumn(nCol++).setColumnClass(CurrencyEditor.class);
			model.addColumn("Description", 2, true);
			model.getColumn(nCol++).setColumnClass(TextEditor.class);
			// The factory, auto-add and editable flags are set before addRow and before the model
			// is given to the table, so both see the final configuration.
			model.setFactory(new Factory());
			model.setAutoAdd(true);
			model.setEditable(true);
			model.addRow(-1);
			table.setTypeAndFind(false);
			table.setComboListener(new CHSC_GOALS_ComboListener(context));
			table.setModel(model);
			bSetup = false;
		}
	}

	public void getValues()
	{
		if (!bSetup)
		{
			// Rewrites the account ID on every row, including any the user added, so all rows
			// belong to the current account before saving.
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
			{
				CHSC_GOALS trty = (CHSC_GOALS) model.getRowDBObject(nIndex);
				trty.setAccountID(mfg.getAccountID());
			}
		}
	}

	public boolean isDirty()
	{
		if (!bSetup)
		{
			return model.isDirty();
		}
		return false;
	}

	public void save(Connection conn) throws SQLException
	{
		if (!bSetup)
		{
			model.save(conn);
		}
	}

	void jbInit() throws Exception
	{
		setLayout(borderLayout1);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		jLabel1.setText("Goals:  ");
		cmdDelete1.setMaximumSize(new Dimension(21, 21));
		cmdDelete1.setMinimumSize(new Dimension(21, 21));
		cmdDelete1.setToolTipText("Delete Goal");
		cmdDelete1.setPreferredSize(new Dimension(21, 21));
		cmdDelete1.setIcon(Icon.getIcon(24, "o5:delete"));
		cmdDelete1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdDelete1_actionPerformed(e);
			}
		});
		cmdPrint.setMaximumSize(new Dimension(23, 23));
		cmdPrint.setMinimumSize(new Dimension(23, 23));
		cmdPrint.setPreferredSize(new Dimension(23, 23));
		cmdPrint.setToolTipText("Print current goal status.");
		cmdPrint.setIcon(Icon.getIcon(24, "o5:printer"));
		cmdPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdPrint_actionPerformed(e);
			}
		});
		jLabel2.setText("    ");
		add(table, BorderLayout.CENTER);
		add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jLabel1, null);
		jPanel1.add(cmdDelete1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(cmdPrint, null);
	}

	/**
	 * Removes the selected goal from the model; a negative row means nothing is selected and
	 * nothing happens. Focus then moves to the first column of the same row index.
	 */
	void cmdDelete1_actionPerformed(ActionEvent e)
	{
		int nRow = table.getSelectedRow();
		if (nRow >= 0)
		{
			model.removeRow(nRow);
			table.setDetailCell(nRow, 0);
		}
	}

	void cmdPrint_actionPerformed(ActionEvent e)
	{
		try
		{
			// The local context is obtained in report mode for this action and shadows the field.
			// Saving on its connection and committing before getForAccount makes the report
			// include unsaved edits. Any failure is shown to the user in a message.
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppCommAccounts, ISecurityConstants.nModeReport);
			save(context.getAnyConnection());
			context.commit();
			BasicGoals rpt = new BasicGoals(this, context, CHSC_GOALS.getForAccount(context, mfg.getAccountID()));
			rpt.print();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error", ex);
		}
	}

}
