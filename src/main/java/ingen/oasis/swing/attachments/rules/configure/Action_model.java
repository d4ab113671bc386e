/*
 * Shows a rule set's actions as a read-only, two-column Swing table, where each row is an
 * ActionPair displayed by its action name and by a description built from its XML configuration.
 * Rows change only through addAction, edit and removeRow. Each of these changes the list taken
 * from the RuleSet and then notifies every registered listener so the table redraws. addAction and
 * edit let the user pick or reconfigure an action, and then commit the user context.
 */
package ingen.oasis.swing.attachments.rules.configure;

import ingen.oasis.swing.attachments.rules.ActionPair;
import ingen.oasis.swing.attachments.rules.IAction;
import ingen.oasis.swing.attachments.rules.Registry;
import ingen.oasis.swing.attachments.rules.RuleSet;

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

public class Action_model implements TableModel
{
	public static final int COL_ACTION=0;
	public static final int COL_CONFIG=1;
	public static final int COLS=2;
	Component cmp;
	UserContext context;
	ArrayList<ActionPair> actions;
	ArrayList <TableModelListener> listeners;

	public Action_model(Component cmp, UserContext context, RuleSet rs)
		throws Exception {
		this.listeners=new ArrayList<TableModelListener>();
		this.cmp=cmp;
		this.context=context;
		// The list is kept and changed in place, and getActions hands this same list back to the
		// caller.
		actions=rs.getActions();
	}

	public int getRowCount() {
		return actions.size();
	}

	public int getColumnCount() {
		return COLS;
	}

	public String getColumnName(int nCol) {
		String str=null;
		switch(nCol) {
			case COL_ACTION:
				str="Action";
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
			case COL_ACTION:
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
		// The row is fetched before the column is checked, so a bad row index throws
		// IndexOutOfBoundsException even for an unknown column.
		ActionPair ap=actions.get(nRow);
		String str=null;
		switch(nCol) {
			case COL_ACTION:
				str=ap.getAction().getName();
				break;
			case COL_CONFIG:
				str=ap.getAction().getConfigDescription(
					ap.getXML());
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
		// An event built only from its source marks all rows as changed, so listeners refresh the
		// whole table and not a single row.
		TableModelEvent tme=new TableModelEvent(this);
		for (TableModelListener tl:this.listeners)
			tl.tableChanged(tme);
	}

	public void addAction() {
		try {
			Object o=SelectOne.activate(
				cmp,
				"Select action",
				400,
				400,
				Registry.getFactory().getActionList());
			// A null result means the chooser closed without a choice, so nothing is added, but
			// the context is still committed below.
			if (o!=null) {
				String strAction=(String) o;
				IAction action=Registry.
					getFactory().
					getAction(strAction);
				if (action!=null) {
					// Passing null as the current XML asks the action for a fresh configuration,
					// and the string it returns is stored in the new pair.
					String strXML=action.
						configure(
							cmp,
							context,
							null);
					actions.add(new ActionPair(
						action,
						strXML));
					fireListeners();
				}
			}
			context.commit();
		} catch(Exception ex) {
			// Any exception from the chooser, the registry, configure or commit ends up here and
			// is shown to the user; a row already appended stays in the list.
			Message.msg(
				cmp,
				"Error adding action",
				ex);
		}
	}

	public void edit(int nRow) {
		try {
			ActionPair ap=actions.get(nRow);
			// Reconfiguration starts from the row's current XML. Only SQLException is caught here,
			// and if commit fails, the new XML has already been set.
			String strXML=ap.getAction().configure(
				cmp, context, ap.getXML());
			ap.setXML(strXML);
			fireListeners();
			context.commit();
		} catch(SQLException ex) {
			Message.msg(
				cmp,
				"Error editing action",
				ex);
		}
	}
	public void removeRow(int nRow) {
		// Later rows shift up by one. Unlike addAction and edit, removal does not commit the
		// context.
		actions.remove(nRow);
		fireListeners();
	}
	public ArrayList<ActionPair> getActions() {
		return actions;
	}
}
