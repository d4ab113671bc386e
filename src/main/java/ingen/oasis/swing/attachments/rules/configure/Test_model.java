/*
 * Shows a rule set's tests as a read-only, two-column Swing table, where each row is a TestPair
 * displayed by its test name and by a description derived from its XML configuration. Rows change
 * only through addTest, edit and removeRow. Each of these changes the list taken from the RuleSet
 * and then notifies every registered listener so the table redraws. addTest and edit let the user
 * pick or reconfigure a test, and then commit the user context.
 */
package ingen.oasis.swing.attachments.rules.configure;

import ingen.oasis.swing.attachments.rules.ITest;
import ingen.oasis.swing.attachments.rules.Registry;
import ingen.oasis.swing.attachments.rules.RuleSet;
import ingen.oasis.swing.attachments.rules.TestPair;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.swing.SelectOne;
import ixraren.swing.jtable.TextEditor;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Test_model implements TableModel
{
	public static final int COL_TEST=0;
	public static final int COL_CONFIG=1;
	public static final int COLS=2;
	Component cmp;
	UserContext context;
	ArrayList<TestPair> tests;
	ArrayList <TableModelListener> listeners;

	public Test_model(Component cmp, UserContext context, RuleSet rs)
		throws Exception {
		this.listeners=new ArrayList<TableModelListener>();
		this.cmp=cmp;
		this.context=context;
		// The list is kept and changed in place, and getTests returns this same list to the
		// dialog's save.
		tests=rs.getTests();
	}

	public int getRowCount() {
		return tests.size();
	}

	public int getColumnCount() {
		return COLS;
	}

	public String getColumnName(int nCol) {
		String str=null;
		switch(nCol) {
			case COL_TEST:
				str="Test";
				break;
			case COL_CONFIG:
				str="Configuration";
				break;
		}
		// A column index other than 0 or 1 falls through the switch and yields null.
		return str;
	}

	public Class<?> getColumnClass(int nCol) {
		Class str=null;
		switch(nCol) {
			case COL_TEST:
				str=TextEditor.class;
				break;
			case COL_CONFIG:
				str=TextEditor.class;
				break;
		}
		return str;
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}

	public Object getValueAt(int nRow, int nCol) {
		String str=null;
		// The row is read before the column is checked, so an out-of-range row throws
		// IndexOutOfBoundsException whatever the column.
		TestPair tp=tests.get(nRow);
		switch(nCol) {
			case COL_TEST:
				str=tp.getTest().getName();
				break;
			case COL_CONFIG:
				str=tp.getTest().getConfigDescription(tp.getXML());
				break;
		}
		return str;
	}

	public void setValueAt(Object o, int nRow, int nCol) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void addTableModelListener(
		TableModelListener tl) {
		this.listeners.add(tl);
	}

	public void removeTableModelListener(
		TableModelListener tl) {
		this.listeners.remove(tl);
	}

	void fireListeners() {
		// An event carrying only its source tells listeners that every row may have changed,
		// including the row count.
		TableModelEvent tme=new TableModelEvent(this);
		for (TableModelListener tl:this.listeners)
			tl.tableChanged(tme);
	}

	public void addTest() {
		try {
			Object o=SelectOne.activate(
				cmp,
				"Select test",
				400,
				400,
				Registry.getFactory().getTestList());
			// A null result means no test was chosen; nothing is added, but commit below still
			// runs.
			if (o!=null) {
				String strTest=(String) o;
				ITest test=Registry.
					getFactory().
					getTest(strTest);
				if (test!=null) {
					// A null current XML asks the test for a new configuration, and its returned
					// string becomes the pair's XML.
					String strXML=test.
						configure(
							cmp,
							context,
							null);
					tests.add(new TestPair(
						test,
						strXML));
					fireListeners();
				}
			}
			context.commit();
		} catch(Exception ex) {
			// Any exception from choosing, looking up, configuring or committing is shown to the
			// user; a row already appended is kept.
			Message.msg(
				cmp,
				"Error adding test",
				ex);
		}
	}

	public void edit(int nRow) {
		try {
			TestPair tp=tests.get(nRow);
			// Editing starts from the row's stored XML. Only SQLException is caught, and a failed
			// commit leaves the new XML already set.
			String strXML=tp.getTest().configure(
				cmp, context, tp.getXML());
			tp.setXML(strXML);
			fireListeners();
			context.commit();
		} catch(SQLException ex) {
			Message.msg(
				cmp,
				"Error editing test",
				ex);
		}
	}
	public void removeRow(int nRow) {
		// Later rows move up one place. Removal does not commit the context, unlike addTest and
		// edit.
		tests.remove(nRow);
		fireListeners();
	}
	public ArrayList<TestPair> getTests() {
		return tests;
	}
}
