/*
 * Shows price-list part rows in an editable DBTableModel inside a modal dialog. activate builds
 * the dialog over the nearest parent dialog or frame, loads the rows, blocks in setVisible until
 * the dialog closes, and then reads bSaved. Ok commits any open cell edit, saves every row through
 * the context's connection and closes; Cancel closes without saving. With bAddRows, a factory
 * makes new rows bound to the list, and the model adds rows automatically.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The parts of a price list (or one part of it) in a table: number, description, prices, cost,
 * stock and the price-sheet columns. Ok saves the rows; Cancel leaves them.
 */
public class PartsEditor extends JDialog {

	UserContext context;
	CHSC_MANUFACTURER_PARTS_LIST list;
	DBTableModel model;
	IntegratedTable table = new IntegratedTable();
	JButton cmdOk = new JButton("Ok");
	JButton cmdCancel = new JButton("Cancel");
	/**
	 * Set only after model.save succeeds. activate returns it once the modal dialog has closed.
	 */
	boolean bSaved = false;

	/**
	 * Shows the parts modally and returns whether Ok saved them. With bAddRows a blank row at
	 * the end takes a new part.
	 */
	public static boolean activate(Component cmp, UserContext context, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURERPARTSLISTDATA[] parts, boolean bAddRows) {
		PartsEditor dlg = null;
		// A parent dialog is tried before a frame. With neither, no dialog is shown and false is
		// returned.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new PartsEditor(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new PartsEditor(GUI.locateJFrame(cmp));
		if (dlg == null)
			return false;
		// Values must be set before setVisible, because that call blocks until the dialog closes.
		dlg.setValues(context, list, parts, bAddRows);
		dlg.setSize(900, 400);
		GUI.centerWindowOnWindow(dlg, cmp);
		// Blocks until the dialog is disposed or hidden. Closing the window also ends the wait,
		// with bSaved still false.
		dlg.setVisible(true);
		return dlg.bSaved;
	}

	public PartsEditor(JDialog dlg) {
		// true makes the dialog modal over its owner.
		super(dlg, true);
		jbInit();
	}

	public PartsEditor(JFrame frm) {
		super(frm, true);
		jbInit();
	}

	void jbInit() {
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlButtons.add(cmdOk);
		pnlButtons.add(cmdCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(table, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		cmdOk.addActionListener(e -> cmdOk_actionPerformed());
		cmdCancel.addActionListener(e -> dispose());
	}

	void setValues(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURERPARTSLISTDATA[] parts, boolean bAddRows) {
		this.context = context;
		this.list = list;
		// list must not be null, because its name is read here.
		setTitle("Price list: " + list.getName());
		model = new DBTableModel(parts);
		model.setEditable(true);
		model.addColumn("Part", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_PartNumber, true).setColumnClass(TextEditor.class);
		model.addColumn("Description", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_Description, true).setColumnClass(TextEditor.class);
		// Prices and cost use CurrencyEditor; every other column, Stock included, is edited as
		// text.
		model.addColumn("Book Price", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_BookPrice, true).setColumnClass(CurrencyEditor.class);
		model.addColumn("Level 1 Price", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_Level1Price, true).setColumnClass(CurrencyEditor.class);
		model.addColumn("Cost", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_Expense, true).setColumnClass(CurrencyEditor.class);
		model.addColumn("Stock", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_Stock, true).setColumnClass(TextEditor.class);
		model.addColumn("Class", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_MFGClassID, true).setColumnClass(TextEditor.class);
		model.addColumn("Program", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_Program, true).setColumnClass(TextEditor.class);
		model.addColumn("Warehouses", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_MFGWarehouse, true).setColumnClass(TextEditor.class);
		model.addColumn("Price Book", CHSC_MANUFACTURERPARTSLISTDATA.DB_COL_ShowInPriceBook, true).setColumnClass(TextEditor.class);
		if (bAddRows) {
			model.setFactory(new DBObjectFactory() {
				public DBObject newDBObject(Object oUser) {
					try {
						// Each new row is tied to the list being edited. If it cannot be made, the
						// factory returns null instead of throwing into the table.
						return new CHSC_MANUFACTURERPARTSLISTDATA(PartsEditor.this.list);
					}
					catch (SQLException ex) {
						return null;
					}
				}
			});
			model.addRow(-1);
			model.setAutoAdd(true);
		}
		table.setModel(model);
	}

	void cmdOk_actionPerformed() {
		// Without this, a value still being typed in a cell would not reach the model before save
		// and would be lost.
		if (table.getTable().isEditing())
			table.getTable().getCellEditor().stopCellEditing();
		try {
			// On SQLException the dialog stays open with bSaved false, so the user can correct the
			// rows and press Ok again.
			model.save(context.getAnyConnection());
			bSaved = true;
			dispose();
		}
		catch (SQLException ex) {
			Message.msg(this, "Could not save the parts", ex);
		}
	}

	/**
	 * The parts of a list, in part-number order.
	 */
	static CHSC_MANUFACTURERPARTSLISTDATA[] getParts(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
		ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> al = CHSC_MANUFACTURERPARTSLISTDATA.getForList(context, list, false);
		// String.valueOf turns a null part number into the text "null", so the sort never fails on
		// null. The order is by character code, so "B10" sorts before "a1".
		al.sort((a, b) -> String.valueOf(a.getPartNumber()).compareTo(String.valueOf(b.getPartNumber())));
		return al.toArray(new CHSC_MANUFACTURERPARTSLISTDATA[0]);
	}
}
