/*
 * A modal Swing dialog that edits one CHSC_ACCOUNT record across three tabs: general fields, a
 * table of adjustment rows, and a goals panel. The static createNew and edit methods build the
 * dialog on the caller's frame, and setValues copies the record into the controls and loads its
 * adjustments into a DBTableModel. After that, show blocks until the dialog is disposed. OK and
 * Cancel both lead to save, which copies the controls back through getValues and writes goals,
 * account and adjustments on one connection, then commits. The package-level adapter classes at
 * the end forward Swing events to the dialog's handler methods.
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledPercentField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.DebitCurrencyEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Dialog for editing an account, its financial adjustments and its goals.
 *
 */
public class OpportunityAccountEditor extends JDialog
{

	/**
	 * Set by setValues and handed to the goals panel; it is null until then.
	 */
	UserContext		context;
	/**
	 * The record being edited; setValues must run before getValues, save or the handlers that read
	 * it.
	 */
	CHSC_ACCOUNT	loc			= null;
	/**
	 * Holds the adjustment rows shown in the table; it is built fresh on every setValues call.
	 */
	DBTableModel	model		= null;
	/**
	 * Null when the loaded record had no standard percentage, and then save never runs the tax
	 * update.
	 */
	BigDecimal		bdOldRate	= null;	// Standard percentage at load time, compared on save to update the distributor tax rates

	/**
	 * Creates and edits a new account.
	 */
	public static void createNew(Component comp)
	{
		try
		{
			// A new record from the factory takes the same path as an existing one; a factory
			// SQLException is reported and no dialog opens.
			edit(comp, CHSC_ACCOUNT_Factory.getInstance().newCHSC_ACCOUNT());
		} catch (SQLException ex)
		{
			Message.msg(comp, "Failed to load account editor.", ex);
		}
	}

	/**
	 * Edits an existing account.
	 */
	public static void edit(Component comp, CHSC_ACCOUNT loc)
	{
		OpportunityAccountEditor ed = null;
		// If no enclosing JFrame is found, ed stays null and the method returns without showing
		// anything.
		if (GUI.locateJFrame(comp) != null)
			ed = new OpportunityAccountEditor(GUI.locateJFrame(comp));
		if (ed != null)
		{
			try
			{
				// The context is requested for the payments application in read mode; a
				// NoAccessException is reported and the dialog is never shown.
				ed.setValues(UserLogin.getContext(comp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead), loc);
				// This is taken after setValues but before show, so it holds the stored rate and
				// never a value the user typed.
				ed.bdOldRate = loc.getStandardPercentage(); // Store old rate so it can be compared on save
				// if there is a difference
				ed.show(); // modal
			} catch (SQLException ex)
			{
				Message.msg(comp, "Failed to load account editor.", ex);
			} catch (NoAccessException nae)
			{
				Message.msg(comp, "Failed to load account editor.", nae);
			}
		}
	}

	/**
	 * Fills the controls and the adjustment table from the record; it must run before the dialog
	 * is shown.
	 */
	void setValues(UserContext context, CHSC_ACCOUNT loc) throws SQLException
	{
		this.context = context;
		Connection conn = context.getAnyConnection();
		this.loc = loc;
		tfAccountID.setValue(loc.getAccountID());
		tfCrossoverAccount.setValue(loc.getCrossoverAccount());
		tfDescription.setValue(loc.getDescription());
		// Each checkbox or radio button is selected only when its stored flag compares equal to
		// "Y"; any other stored value leaves it clear.
		cbActive.setSelected(StringExtras.isEqualNULL(loc.getActive(), "Y"));
		cbTaxAccount.setSelected(StringExtras.isEqualNULL(loc.getTaxAccount(), "Y"));
		cbTaxFreight.setSelected(StringExtras.isEqualNULL(loc.getTaxFreight(), "Y"));
		cbRepAccount.setSelected(StringExtras.isEqualNULL(loc.getRepAccount(), "Y"));
		tfStandardPercentage.setValue(loc.getStandardPercentage());
		tfPercentOfCommission.setValue(loc.getPercentOfCommission());
		tfPercentOfOverage.setValue(loc.getPercentOfOverage());
		tfPercentOfMargin.setValue(loc.getPercentOfMargin());
		// Marks the freshly loaded record as unchanged, so the isDirty check in cancel reflects
		// only what getValues later writes back.
		loc.setDirty(false);
		// Only adjustment rows whose account ID matches the loaded record's ID are read.
		model = new DBTableModel(CHSC_ACCOUNTADJUSTMENT.getRowsForAccount(conn, loc.getAccountID()));
		model.setFactory(new CPS_ObjectFactory());
		model.setEditable(true);
		// Each addColumn pairs a caption with a field index (3 to 8) of the row object, and the
		// columns take model positions 0 to 5 in the order added. Each getColumn index must
		// therefore match the addColumn just before it.
		model.addColumn("EffectiveDate", 3, true);
		model.getColumn(0).setColumnClass(DateEditor.class);
		model.addColumn("Description", 4, true);
		model.getColumn(1).setColumnClass(TextEditor.class);
		model.addColumn("CrossoverAccount", 5, true);
		model.getColumn(2).setColumnClass(TextEditor.class);
		model.addColumn("Amount", 6, true);
		model.getColumn(3).setColumnClass(DebitCurrencyEditor.class);
		model.addColumn("Order", 7, true);
		model.getColumn(4).setColumnClass(TextEditor.class);
		model.addColumn("Invoice", 8, true);
		model.getColumn(5).setColumnClass(TextEditor.class);
		model.setAutoAdd(true);
		table.setModel(model);
		table.setTypeAndFind(false);
		// The goals panel loads its own data from the same context and record.
		pnlGoals.setValues(context, loc);
		// Enables the fields that match the loaded Tax or Rep choice and puts the account ID in
		// the title.
		updateState();
		// Commits on the connection used for the reads above.
		conn.commit();
	}

	/**
	 * Writes the controls back into the record and the rows. Each flag becomes "Y" or "N", so a
	 * stored value that was neither comes back as "N".
	 */
	void getValues()
	{
		loc.setAccountID(tfAccountID.getValue());
		loc.setCrossoverAccount(tfCrossoverAccount.getValue());
		loc.setDescription(tfDescription.getValue());
		loc.setPercentOfCommission(tfPercentOfCommission.getBigDecimalValue());
		loc.setPercentOfOverage(tfPercentOfOverage.getBigDecimalValue());
		loc.setPercentOfMargin(tfPercentOfMargin.getBigDecimalValue());
		loc.setStandardPercentage(tfStandardPercentage.getBigDecimalValue());
		loc.setActive(cbActive.isSelected() ? "Y" : "N");
		loc.setTaxAccount(cbTaxAccount.isSelected() ? "Y" : "N");
		loc.setTaxFreight(cbTaxFreight.isSelected() ? "Y" : "N");
		loc.setRepAccount(cbRepAccount.isSelected() ? "Y" : "N");

		// Every row, including rows added before the ID was typed, is stamped with the final
		// account ID, so the adjustments follow a renamed account.
		for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
		{
			CHSC_ACCOUNTADJUSTMENT adj = (CHSC_ACCOUNTADJUSTMENT) model.getRowDBObject(nIndex);
			adj.setAccountID(loc.getAccountID());
		}
		// The goals panel copies its own controls back into its data.
		pnlGoals.getValues();

	}

	/**
	 * Creates the dialog centred on the given frame.
	 */
	public OpportunityAccountEditor(JFrame frm)
	{
		// The frame becomes the owner. Any exception during layout is only printed, so a partly
		// built dialog can still be returned.
		super(frm);
		try
		{
			jbInit();
			pack();
			GUI.centerWindowOnWindow(this, frm);
			// Pressing Enter triggers OK, which saves.
			getRootPane().setDefaultButton(cmdOk);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out three tabs. General has the Rep/Tax row above two columns: identity fields on the
	 * left and percentages on the right. Adjustments holds the table with insert and delete
	 * buttons, and Goals holds pnlGoals.
	 */
	private void jbInit() throws Exception
	{

		box2 = Box.createVerticalBox();

		box1 = Box.createHorizontalBox();
		// Being modal is what makes show() in edit block until dispose.
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Edit Account");
		cmdCancel.addActionListener(new OpportunityAccountEditor_cmdCancel_actionAdapter(this));
		cmdCancel.setText("Cancel");
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new OpportunityAccountEditor_cmdOk_actionAdapter(this));
		jPanel10.setLayout(flowLayout3);
		pnlAdjustments.setLayout(borderLayout1);
		jLabel2.setText("Financial adjustments for this account:   ");
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		cmdInsertRow.addActionListener(new OpportunityAccountEditor_cmdInsertRow_actionAdapter(this));
		cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
		cmdInsertRow.setToolTipText("Insert new PO line");
		cmdInsertRow.setPreferredSize(new Dimension(23, 23));
		cmdInsertRow.setMinimumSize(new Dimension(23, 23));
		cmdInsertRow.setMaximumSize(new Dimension(23, 23));
		cmdDeleteRow.addActionListener(new OpportunityAccountEditor_cmdDeleteRow_actionAdapter(this));
		cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
		cmdDeleteRow.setToolTipText("Delete PO line");
		cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
		cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
		cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
		cbTaxAccount.setText("Tax Account");
		cbTaxAccount.addActionListener(new OpportunityAccountEditor_cbTaxAccount_actionAdapter(this));
		cbTaxAccount.setHorizontalAlignment(SwingConstants.RIGHT);
		cbTaxAccount.setHorizontalTextPosition(SwingConstants.LEFT);
		cbRepAccount.setText("Rep Account");
		cbRepAccount.addActionListener(new OpportunityAccountEditor_cbRepAccount_actionAdapter(this));
		cbRepAccount.setHorizontalTextPosition(SwingConstants.LEFT);
		// This default is overwritten by setValues from the stored flag.
		cbRepAccount.setSelected(true);
		cbRepAccount.setHorizontalAlignment(SwingConstants.RIGHT);
		gridLayout1.setColumns(1);
		// Six one-column rows; jPanel4 receives four components, so the lower rows stay empty.
		gridLayout1.setRows(6);
		tfPercentOfOverage.setColumns(5);
		tfPercentOfOverage.setCaption("Percent Of Overage:  ");
		tfDescription.setCaption("Description:  ");
		tfDescription.setColumns(15);
		jPanel4.setLayout(gridLayout1);
		tfPercentOfCommission.setCaption("Percent of Commission:  ");
		tfPercentOfCommission.setColumns(5);
		tfStandardPercentage.setColumns(5);
		tfStandardPercentage.setCaption("Standard Percentage:  ");
		jLabel1.setText("");
		gridLayout2.setRows(6);
		cbActive.setHorizontalAlignment(SwingConstants.RIGHT);
		cbActive.setHorizontalTextPosition(SwingConstants.LEFT);
		cbActive.setText("Active");
		jPanel5.setLayout(gridLayout2);
		tfPercentOfMargin.setColumns(5);
		tfPercentOfMargin.setCaption("Percent Of Margin:  ");
		tfCrossoverAccount.setCaption("Crossover Account:  ");
		tfCrossoverAccount.setColumns(15);
		tfAccountID.setCaption("Account:  ");
		tfAccountID.setColumns(15);
		tfAccountID.addCaretListener(new OpportunityAccountEditor_tfAccountID_caretAdapter(this));
		jPanel6.setMaximumSize(new Dimension(32767, 32767));
		jPanel6.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		jTabbedPane1.addChangeListener(new OpportunityAccountEditor_jTabbedPane1_changeAdapter(this));
		cbTaxFreight.setText("Tax Freight");
		pnlGeneral.add(box2, null);
		box2.add(jPanel6, null);
		jPanel6.add(cbRepAccount, null);
		jPanel6.add(cbTaxAccount, null);
		box2.add(box1, null);
		jPanel5.add(tfPercentOfCommission, null);
		jPanel5.add(tfPercentOfOverage, null);
		jPanel5.add(tfPercentOfMargin, null);
		// An empty label that keeps the rep percentages apart from the tax fields in the grid.
		jPanel5.add(jLabel1, null);
		jPanel5.add(tfStandardPercentage, null);
		jPanel5.add(cbTaxFreight, null);
		box1.add(jPanel2, null);
		jPanel2.add(jPanel4, null);
		box1.add(jPanel3, null);
		jPanel3.add(jPanel5, null);
		jPanel4.add(tfAccountID, null);
		jPanel4.add(tfDescription, null);
		jPanel4.add(tfCrossoverAccount, null);
		jPanel4.add(cbActive, null);
		this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
		jPanel10.add(cmdOk, null);
		jPanel10.add(cmdCancel, null);
		this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(pnlGeneral, "General");
		jTabbedPane1.add(pnlAdjustments, "Adjustments");
		pnlAdjustments.add(table, BorderLayout.CENTER);
		pnlAdjustments.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jLabel2, null);
		jPanel1.add(cmdInsertRow, null);
		jPanel1.add(cmdDeleteRow, null);
		jTabbedPane1.add(pnlGoals, "Goals");
		// Grouping the two radio buttons lets only one be selected at a time, which drives
		// updateState.
		bg.add(cbTaxAccount);
		bg.add(cbRepAccount);
	}

	/**
	 * getValues runs first so isDirty can see the edits. YES saves, and save disposes only on
	 * success. NO discards the edits, and CANCEL (or closing the question) leaves the editor open.
	 */
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		getValues();
		if (loc.isDirty())
		{
			int nReturn = Question.question(this, "Closing account editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
			if (nReturn == Question.YES)
				save();
			else if (nReturn == Question.NO)
				dispose();
		} else
			dispose();
	}

	/**
	 * Saves without asking; if the save fails, the dialog stays open after the message.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		save();
	}

	/**
	 * Writes goals, then the account, then the adjustments, then the tax update, and commits them
	 * together once at the end. Any SQLException or NoAccessException before the commit is
	 * reported and the dialog stays open.
	 */
	void save()
	{
		try
		{
			getValues();
			Connection conn = DBLogin.getConnection(this, 16384, 4);
			pnlGoals.save(conn);
			loc.save(conn);
			model.save(conn);
			// If the account is set as a tax account and the tax percentage has been changed we need
			// to update the CHSC_Distributor_Tax table with the new percentage
			if (loc.isTax() && bdOldRate != null && bdOldRate.compareTo(loc.getStandardPercentage()) != 0)
			{
				// The update runs only when the rate really changed and the record reports itself
				// as a tax account. For example, old 5 and new 6.5 set PercentOfSale to 6.5 on
				// every distributor tax row for this account. BigDecimal.compareTo ignores scale,
				// so 5.0 against 5.00 counts as unchanged and nothing is updated.
				String strQuery = "UPDATE CHSC_Distributor_Tax " + " SET PercentOfSale = "
						+ loc.getStandardPercentage() + " " + "WHERE AccountID = "
						+ CHSC_ACCOUNT.quote(loc.getAccountID());
				// The statement is closed right after the single execute.
				Statement stmt = conn.createStatement();
				stmt.execute(strQuery);
				stmt.close();
			}
			// One commit covers all four writes; dispose then ends the modal show() in edit.
			conn.commit();
			dispose();
		} catch (SQLException ex)
		{
			Message.msg(this, "Could not save manufacturer information", ex);
		} catch (NoAccessException nae)
		{
			Message.msg(this, "Could not save manufacturer information", nae);
		}
	}

	/**
	 * Rep percentages are editable only while Rep is selected, and the standard percentage and tax
	 * freight only while Tax is selected. The title tracks the text currently in the ID field.
	 */
	void updateState()
	{
		tfPercentOfCommission.setEnabled(cbRepAccount.isSelected());
		tfPercentOfMargin.setEnabled(cbRepAccount.isSelected());
		tfPercentOfOverage.setEnabled(cbRepAccount.isSelected());
		tfStandardPercentage.setEnabled(cbTaxAccount.isSelected());
		cbTaxFreight.setEnabled(cbTaxAccount.isSelected());
		setTitle("Edit Account: " + tfAccountID.getValue());
	}

	/**
	 * Either radio button changing re-runs updateState so the enabled fields follow the choice.
	 */
	void cbTaxAccount_actionPerformed(ActionEvent e)
	{
		updateState();
	}

	void cbRepAccount_actionPerformed(ActionEvent e)
	{
		updateState();
	}

	void cmdInsertRow_actionPerformed(ActionEvent e)
	{
		// setValues gave the model CPS_ObjectFactory, which builds new adjustment rows.
		model.addRow(-1);
	}

	void cmdDeleteRow_actionPerformed(ActionEvent e)
	{
		// getSelectedRow returns -1 with no selection, so nothing is removed.
		int n = table.getSelectedRow();
		if (n >= 0)
			model.removeRow(n);
	}

	/**
	 * Builds each new adjustment with the next sequence number above those in the table. Rows with
	 * sequences 1, 2 and 5 give 6, and an empty table gives 1. The row takes the account ID
	 * currently typed in the field.
	 */
	class CPS_ObjectFactory implements DBObjectFactory
	{
		public DBObject newDBObject(Object oUser)
		{
			CHSC_ACCOUNTADJUSTMENT cps;
			// Give the new adjustment the next free sequence number
			int nMax = 0;
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
			{
				cps = (CHSC_ACCOUNTADJUSTMENT) model.getRowDBObject(nIndex);
				if (nMax < cps.getSequence())
					nMax = cps.getSequence();
			}
			try
			{
				cps = new CHSC_ACCOUNTADJUSTMENT(UserLogin.getContext(), tfAccountID.getValue());
			} catch (SQLException ex)
			{
				cps = null;
			}
			cps.setSequence(nMax + 1);
			return cps;

		}
	}

	/**
	 * These components are created with the dialog and wired together in jbInit.
	 */
	JButton						cmdCancel	= new JButton();
	FlowLayout					flowLayout3	= new FlowLayout();
	JButton						cmdOk		= new JButton();
	JPanel						jPanel10	= new JPanel();

	JPanel						pnlGeneral	= new JPanel();
	ButtonGroup					bg			= new ButtonGroup();
	JTabbedPane					jTabbedPane1	= new JTabbedPane();
	JPanel						pnlAdjustments	= new JPanel();
	BorderLayout				borderLayout1	= new BorderLayout();
	/**
	 * Shows the adjustment model that setValues installs.
	 */
	IntegratedTable				table			= new IntegratedTable();
	JPanel						jPanel1			= new JPanel();
	JLabel						jLabel2			= new JLabel();
	FlowLayout					flowLayout1		= new FlowLayout();
	JButton						cmdInsertRow	= new JButton();
	JButton						cmdDeleteRow	= new JButton();
	Box							box2;
	JPanel						jPanel6				= new JPanel();
	/**
	 * These are radio buttons, joined in bg so that only one can be selected at a time.
	 */
	JRadioButton				cbTaxAccount		= new JRadioButton();
	JRadioButton				cbRepAccount		= new JRadioButton();
	GridLayout					gridLayout1			= new GridLayout();
	LabeledPercentField			tfPercentOfOverage	= new LabeledPercentField();
	LabeledField				tfDescription		= new LabeledField();
	JPanel						jPanel4				= new JPanel();
	LabeledPercentField			tfPercentOfCommission	= new LabeledPercentField();
	LabeledPercentField			tfStandardPercentage	= new LabeledPercentField();
	JLabel						jLabel1				= new JLabel();
	JPanel						jPanel2				= new JPanel();
	GridLayout					gridLayout2			= new GridLayout();
	JCheckBox					cbActive			= new JCheckBox();
	JPanel						jPanel5				= new JPanel();
	LabeledPercentField			tfPercentOfMargin	= new LabeledPercentField();
	Box							box1;
	LabeledField				tfCrossoverAccount		= new LabeledField();
	LabeledField				tfAccountID				= new LabeledField();
	JPanel						jPanel3				= new JPanel();
	FlowLayout					flowLayout2			= new FlowLayout();
	/**
	 * The Goals tab. It is filled in setValues, read back in getValues and saved first in save.
	 */
	OpportunityAccountGoals		pnlGoals			= new OpportunityAccountGoals();
	JCheckBox					cbTaxFreight		= new JCheckBox();

	public void tfAccountID_caretUpdate(CaretEvent e)
	{}

	/**
	 * Switching to the Goals tab makes the panel select its data; an SQLException is reported, and
	 * the tab stays selected.
	 */
	void jTabbedPane1_stateChanged(ChangeEvent e)
	{
		try
		{
			if (jTabbedPane1.getSelectedComponent() == pnlGoals)
				pnlGoals.select();
		} catch (SQLException ex)
		{
			Message.msg(this, "Database error", ex);
		}
	}

}

/**
 * Each adapter below keeps a reference to the dialog and forwards one Swing event to the matching
 * handler method.
 */
class OpportunityAccountEditor_cmdCancel_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cmdCancel_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdCancel_actionPerformed(e);
	}
}

class OpportunityAccountEditor_cmdOk_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cmdOk_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdOk_actionPerformed(e);
	}
}

class OpportunityAccountEditor_cmdInsertRow_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cmdInsertRow_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdInsertRow_actionPerformed(e);
	}
}

class OpportunityAccountEditor_cmdDeleteRow_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cmdDeleteRow_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdDeleteRow_actionPerformed(e);
	}
}

class OpportunityAccountEditor_cbTaxAccount_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cbTaxAccount_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cbTaxAccount_actionPerformed(e);
	}
}

class OpportunityAccountEditor_cbRepAccount_actionAdapter implements java.awt.event.ActionListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_cbRepAccount_actionAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cbRepAccount_actionPerformed(e);
	}
}

class OpportunityAccountEditor_tfAccountID_caretAdapter implements javax.swing.event.CaretListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_tfAccountID_caretAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void caretUpdate(CaretEvent e)
	{
		adaptee.tfAccountID_caretUpdate(e);
	}
}

/**
 * Forwards tab changes so that opening the Goals tab triggers its select call.
 */
class OpportunityAccountEditor_jTabbedPane1_changeAdapter implements javax.swing.event.ChangeListener
{
	OpportunityAccountEditor	adaptee;

	OpportunityAccountEditor_jTabbedPane1_changeAdapter(OpportunityAccountEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e)
	{
		adaptee.jTabbedPane1_stateChanged(e);
	}
}
