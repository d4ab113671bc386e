/*
 * A tabbed panel that edits search conditions as a table of rows, each pairing a condition array
 * with an operator and a value. Model shows rows as field, description, condition and value
 * columns and passes cell edits to Row setters. getModel() supplies the combo lists for the field
 * and condition columns through the ComboEditorListener callbacks. getPreferences() and
 * setPreferences() save and restore a Model as pipe-separated lines. getConditions(), getXML() and
 * getNewRow() return null here, and the XML hex methods, field lookups and row creation all go
 * through them.
 */
package ixraren.chs.swing;

import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Internet;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class FindPanel
	extends JTabbedPane
	implements ComboEditorListener
{
	/**
	 * Row reads each inner array as table, field, name and description. setValueAt() and
	 * getModel() match on index 1.
	 */
	public Object[][] getConditions()
	{
		return null;
	}

	public String getXML()
	{
		return null;
	}

	public void setXML(String str)
	{
	}

	/**
	 * Hex form of getXML()'s bytes, which requires getXML() to return a non-null value.
	 */
	public String getXML_HEX()
	{
		return Internet.normalizeByte(getXML().getBytes());
	}

	/**
	 * A null input leaves the XML unchanged.
	 */
	public void setXML_HEX(String str)
	{
		if(str != null)
			setXML(new String(Internet.getByte(str)));
	}

	/**
	 * Wraps one condition array together with an operator and a typed value. The operator defaults
	 * to LIKE and the value to "".
	 */
	public class Row
	{
		public final static int COND_LIKE = 0;
		public final static int COND_EQ = 1;
		public final static int COND_GT = 2;
		public final static int COND_LT = 3;
		public final static int COND_GTEQ = 4;
		public final static int COND_LTEQ = 5;
		public final static int COND_NE = 6;
		int nCondition = COND_LIKE;
		Object[] o;
		String str = "";
		public Row(Object[] o)
		{
			this.o = o;
		}
		public String getTable()
		{
			return (String)o[0];
		}
		public String getField()
		{
			return (String)o[1];
		}
		public String getName()
		{
			return (String)o[2];
		}
		public String getDescription()
		{
			return (String)o[3];
		}
		public String getValue()
		{
			return str;
		}
		public void setValue(String str)
		{
			this.str = str;
		}
		/**
		 * An unknown operator code gives null.
		 */
		public String getConditionString()
		{
			switch(nCondition)
			{
			case COND_LIKE: return "Like";
			case COND_EQ: return "Equals";
			case COND_GT: return "Greater than";
			case COND_LT: return "Less than";
			case COND_GTEQ: return "Greater than, Equal to";
			case COND_LTEQ: return "Less than, Equal to";
			case COND_NE: return "Not Equal";
			}
			return null;
		}
		public String getConditionSQL()
		{
			switch(nCondition)
			{
			case COND_LIKE: return " like ";
			case COND_EQ: return " = ";
			case COND_GT: return " > ";
			case COND_LT: return " < ";
			case COND_GTEQ: return " >= ";
			case COND_LTEQ: return " <= ";
			case COND_NE: return " <> ";
			}
			return null;
		}
		/**
		 * The checks run in order. Any text containing "LIKE" maps to LIKE, and "NOT" is tested
		 * before GREATER or LESS. For example, "greater than, equal to" uppercases to text
		 * containing GREATER and EQUAL, which gives COND_GTEQ. Unrecognised text and null leave
		 * the operator unchanged.
		 */
		public void setCondition(String str)
		{
			if(str != null)
			{
				str = str.toUpperCase().trim();
				if(str.indexOf("LIKE") >= 0)
					nCondition = COND_LIKE;
				else if(str.equals("=") || str.equals("EQ") || str.equals("EQUALS"))
					nCondition = COND_EQ;
				else if(str.equals("<>") || str.equals("NE") || str.indexOf("NOT") >= 0)
					nCondition = COND_NE;
				else if(str.equals(">") || str.equals("GT"))
					nCondition = COND_GT;
				else if(str.equals("<") || str.equals("LT"))
					nCondition = COND_LT;
				else if(str.equals(">=") || str.equals("GTEQ"))
					nCondition = COND_GTEQ;
				else if(str.equals("<=") || str.equals("LTEQ"))
					nCondition = COND_LTEQ;
				else if(str.indexOf("GREATER") >= 0)
				{
					if(str.indexOf("EQUAL") >= 0)
						nCondition = COND_GTEQ;
					else
						nCondition = COND_GT;
				}
				else if(str.indexOf("LESS") >= 0)
				{
					if(str.indexOf("EQUAL") >= 0)
						nCondition = COND_LTEQ;
					else
						nCondition = COND_LT;
				}
			}
		}
	}
	/**
	 * Writes each row as one line. Every cell's text is followed by "|", and a null cell is
	 * written as empty text. For example, a row might give "NAME|Name (T)|Like||".
	 */
	public String getPreferences(Model model)
	{
		StringBuffer sb = new StringBuffer();
		for(int nRow = 0; nRow < model.getRowCount(); nRow++)
		{
			for(int nCol = 0; nCol < model.getColumnCount(); nCol++)
			{
				Object o = model.getValueAt(nRow, nCol);
				if(o != null) sb.append(o.toString());
				sb.append("|");
			}
			sb.append("\n");
		}
		return sb.toString();
	}
	/**
	 * Rebuilds the model from getPreferences() output. Each line becomes a new row from
	 * getNewRow(). Column 1 values are ignored by setValueAt(), because the description comes from
	 * the matched condition array.
	 */
	public void setPreferences(Model model, String str)
	{
		if(str != null)
		{
			StringTokenizer st = new StringTokenizer(str, "\n");
			// Clears through reset, so listeners hear the clear and the following addRow calls.
			model.reset();
			while(st.hasMoreElements())
			{
				// Delimiters are returned as tokens, so each "|" advances the column and empty
				// cells are still counted.
				StringTokenizer stCell = new StringTokenizer(st.nextToken(), "|", true);
				model.addRow(getNewRow());
				// Index of the row just added.
				int nRow = model.v.size() - 1;
				int nCol = 0;
				while(stCell.hasMoreElements())
				{
					String strCell = stCell.nextToken();
					if(strCell.equals("|")) nCol++;
					else model.setValueAt(strCell, nRow, nCol);
				}
			}
		}
	}
	public Row getNewRow()
	{
		return null;
	}
	/**
	 * Each reset, add or remove notifies listeners with a whole-table TableModelEvent.
	 * setValueAt() fires nothing.
	 */
	public class Model
		implements TableModel
	{
		Vector v = new Vector();
		public void reset()
		{
			v.removeAllElements();
			fireListeners();
		}
		public Row getRow(int n)
		{
			return (Row)v.get(n);
		}
		public void addRow(Row r)
		{
			v.addElement(r);
			fireListeners();
		}
		public void removeRow(int n)
		{
			v.remove(n);
			fireListeners();
		}
		public int getRowCount()
		{
			return v.size();
		}
		public int getColumnCount()
		{
			return 4;
		}
		public String getColumnName(int nCol)
		{
			switch(nCol)
			{
			case 0: return "Field";
			case 1: return "Description";
			case 2: return "Condition";
			case 3: return "Value";
			}
			return null;
		}
		public Class getColumnClass(int nCol)
		{
			switch(nCol)
			{
			case 0: return ComboTextEditor.class;
			case 1: return TextEditor.class;
			case 2: return ComboTextEditor.class;
			case 3: return TextEditor.class;
			}
			return null;
		}
		public boolean isCellEditable(int nRow, int nCol)
		{
			switch(nCol)
			{
			case 0: return true;
			case 1: return false;
			case 2: return true;
			case 3: return true;
			}
			return false;
		}
		public Object getValueAt(int nRow, int nCol)
		{
			Row row = (Row)v.get(nRow);
			if(row != null)
				switch(nCol)
				{
				case 0: return row.getField();
				// Joins the description and the table, as in "Name (T)".
				case 1: return row.getDescription()
					+ " (" + row.getTable() + ")";
				case 2: return row.getConditionString();
				case 3: return row.getValue();
				}
			return null;
		}
		public void setValueAt(Object object, int nRow, int nCol)
		{
			Row row = (Row)v.get(nRow);
			switch(nCol)
			{
			// Looks up the condition whose field equals the text, ignoring case, and repoints the
			// row to that array. With no match the row keeps its array. Column 1 has no case, so
			// writes to it are dropped.
			case 0:
				if(object instanceof String)
				{
					Object[][] o = getConditions();
					String strValue = (String)object;
					for(int nIndex = 0; nIndex < o.length; nIndex++)
					{
						Object[] o2 = o[nIndex];
						String str = (String)o2[1];
						if(str.compareToIgnoreCase(strValue) == 0
							&& row != null)
						{
							row.o = o2;
							break;
						}
					}
				}
				break;
			case 2:
				if(object instanceof String && row != null)
				{
					String strValue = (String)object;
					row.setCondition(strValue);
				}
				break;
			case 3:
				if(object instanceof String && row != null)
				{
					String strValue = (String)object;
					row.setValue(strValue);
				}
				break;
			}
		}
		Vector vListeners = new Vector();
		public void addTableModelListener(TableModelListener l)
		{
			vListeners.add(l);
		}
		public void removeTableModelListener(TableModelListener l)
		{
			vListeners.remove(l);
		}
		/**
		 * Does nothing when no listener is registered. Otherwise it sends one event to each
		 * listener in order.
		 */
		void fireListeners()
		{
			if(vListeners.size() > 0)
			{
				TableModelEvent e = new TableModelEvent(this);
				for(int nIndex = 0; nIndex < vListeners.size(); nIndex++)
				{
					TableModelListener tml
						= (TableModelListener)vListeners.get(nIndex);
					tml.tableChanged(e);
				}
			}
		}
	}
	public int getPopupDelay(int n)
	{
		return 0;
	}
	/**
	 * Built on first request and reused afterwards.
	 */
	DefaultComboBoxModel modelConditions = null;
	/**
	 * Column 0 lists the field names that start with the typed text, ignoring case, so "na"
	 * matches "Name". The text must be non-null. Column 2 returns the fixed operator list, and
	 * other columns return null.
	 */
	public ComboBoxModel getModel(int nCol, int nRow,
		String strValue)
	{
		if(nCol == 0)
		{
			DefaultComboBoxModel model = new DefaultComboBoxModel();
			Object[][] o = getConditions();
			for(int nIndex = 0; nIndex < o.length; nIndex++)
			{
				Object[] o2 = o[nIndex];
				String str = (String)o2[1];
				strValue = strValue.toUpperCase();
				String strU = str.toUpperCase();
				if(strU.startsWith(strValue))
					model.addElement(str);
			}
			return model;
		}
		if(nCol == 2)
		{
			if(modelConditions == null)
			{
				// These labels omit the comma that getConditionString() uses, but setCondition()
				// maps both forms through the GREATER, LESS and EQUAL substrings.
				String[] aa =
				{
					"Like",
					"Equals",
					"Greater than",
					"Less than",
					"Greater than Equal to",
					"Less than Equal to",
					"Not Equal"
				};
				modelConditions = new DefaultComboBoxModel(aa);
			}
			return modelConditions;
		}
		return null;
	}
	public String selected(int nRow, int nCol,
		Object strValue)
	{
		// A null value gives "".
		if(strValue == null) return "";
		return strValue.toString();
	}
	public JMenuItem createMenuItem(int nCol, int nRow,
		Object o, String str)
	{
		return new JMenuItem(o.toString());
	}
}
