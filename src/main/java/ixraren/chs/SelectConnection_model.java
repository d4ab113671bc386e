/*
 * Backs an editable table of saved database connection settings, one Row per connection, kept in
 * the list v in display order. The constructor loads rows from indexed Preferences keys, and
 * save() writes them back under the same keys. Cell reads and writes map column indexes to Row
 * fields. Editing the Connect cell hands that row to sc.connect on the Swing event thread.
 * Passwords are stored encrypted, and the Kind column's combo model comes from RawConnect's
 * available list. Structural changes notify registered listeners with a whole-table event.
 */
package ixraren.chs;

import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ButtonEditor;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.PasswordEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.RawConnect;
import norian.util.BasicTableEncryption;
import norian.util.Debug;

public class SelectConnection_model implements TableModel
	,ComboEditorListener
	{
	/**
	 * Column indexes shared by every switch below; COLS is the column count, one past the last
	 * index.
	 */
	public static final int
		 COL_Connect = 0
		,COL_Default = 1
		,COL_Name = 2
		,COL_Kind = 3
		,COL_Server = 4
		,COL_Port = 5
		,COL_User = 6
		,COL_Password = 7
		,COLS = 8;
	SelectConnection sc;
	/**
	 * One saved connection; fields start as false or empty so a row made by addRow shows blank
	 * cells.
	 */
	public class Row
		{
		Boolean bDefault = false;
		String strName = ""
			,strKind = ""
			,strServer = ""
			,strPort = ""
			,strUser = ""
			,strPassword = ""
			;
		}
	/**
	 * ArrayList throws if nRow is out of range; listeners are told only after the removal
	 * succeeds.
	 */
	public void removeRow(int nRow)
		{
		v.remove(nRow);
		fireListeners();
		}
	/**
	 * A negative nRow appends the new row; otherwise it is inserted at nRow and later rows shift
	 * down, so nRow must be at most the current row count.
	 */
	public void addRow(int nRow)
		{
		if (nRow < 0)
			v.add(new Row());
		else
			v.add(nRow,new Row());
		fireListeners();
		}
	/**
	 * A row's position is also the numeric suffix of its preference keys in save() and the
	 * constructor.
	 */
	List<Row> v = new ArrayList<Row>();
	/**
	 * Reads Count, then each field key with suffixes 0 to Count-1, falling back to false or ""
	 * when a key is missing; for example, a Count of 2 reads Name.0 and Name.1.
	 */
	public SelectConnection_model(SelectConnection sc)
		{
		this.sc = sc;
		int nCount = Preferences.get("ixraren.sql.SelectConnection.Count",0);
		for (int nRow=0; nRow < nCount; nRow++)
			{
			Row row = new Row();
			row.bDefault = Preferences.get("ixraren.sql.SelectConnection.Default." + nRow,false);
			row.strName = Preferences.get("ixraren.sql.SelectConnection.Name." + nRow,"");
			row.strKind = Preferences.get("ixraren.sql.SelectConnection.Kind." + nRow,"");
			row.strServer = Preferences.get("ixraren.sql.SelectConnection.Server." + nRow,"");
			row.strPort = Preferences.get("ixraren.sql.SelectConnection.Port." + nRow,"");
			row.strUser = Preferences.get("ixraren.sql.SelectConnection.User." + nRow,"");
			row.strPassword = Preferences.get("ixraren.sql.SelectConnection.Pass." + nRow,"");
			v.add(row);
			}
		}
	/**
	 * Keys are rewritten by current position, so after a removal the rows shift to lower suffixes;
	 * keys above the new Count are left in place, but the constructor never reads them.
	 */
	public void save()
		{
		Preferences.set("ixraren.sql.SelectConnection.Count",v.size());
		for (int nRow=0; nRow < v.size(); nRow++)
			{
			Row row = v.get(nRow);
			Preferences.set("ixraren.sql.SelectConnection.Default." + nRow,row.bDefault.booleanValue());
			Preferences.set("ixraren.sql.SelectConnection.Name." + nRow,row.strName);
			Preferences.set("ixraren.sql.SelectConnection.Kind." + nRow,row.strKind);
			Preferences.set("ixraren.sql.SelectConnection.Server." + nRow,row.strServer);
			Preferences.set("ixraren.sql.SelectConnection.Port." + nRow,row.strPort);
			Preferences.set("ixraren.sql.SelectConnection.User." + nRow,row.strUser);
			Preferences.set("ixraren.sql.SelectConnection.Pass." + nRow,row.strPassword);
			}
		}
	public int getRowCount() {return v.size();}
	public int getColumnCount() {return COLS;}
	public String getColumnName(int nCol)
		{
		switch (nCol)
			{
			case COL_Connect: return "Connect";
			case COL_Default: return "DFLT";
			case COL_Name: return "Name";
			case COL_Kind: return "Kind";
			case COL_Server: return "Server";
			case COL_Port: return "Port";
			case COL_User: return "User";
			case COL_Password: return "Paswd";
			}
		return null;
		}
	public Class getColumnClass(int nCol)
		{
		switch (nCol)
			{
			case COL_Connect: return ButtonEditor.class;
			case COL_Default: return CheckEditor.class;
			case COL_Name: return TextEditor.class;
			case COL_Kind: return ComboEditor.class;
			case COL_Server: return TextEditor.class;
			case COL_Port: return TextEditor.class;
			case COL_User: return TextEditor.class;
			case COL_Password: return PasswordEditor.class;
			}
		return null;
		}
	public Row getRow(int nRow) {return v.get(nRow);}
	public boolean isCellEditable(int nRow,int nCol) {return true;}
	/**
	 * The Connect cell is not stored in Row; it always shows the label "Go".
	 */
	public Object getValueAt(int nRow,int nCol)
		{
		switch (nCol)
			{
			case COL_Connect: return "Go";
			case COL_Default: return getRow(nRow).bDefault;
			case COL_Name: return getRow(nRow).strName;
			case COL_Kind: return getRow(nRow).strKind;
			case COL_Server: return getRow(nRow).strServer;
			case COL_Port: return getRow(nRow).strPort;
			case COL_User: return getRow(nRow).strUser;
			case COL_Password: return getRow(nRow).strPassword;
			}
		return null;
		}

	void clearChecks()
		{
		for (int nRow=0; nRow < getRowCount(); nRow++)
			getRow(nRow).bDefault = false;
		fireListeners();
		}
	/**
	 * Returns the first row whose default flag is set, or null if none is.
	 */
	public Row getSelected()
		{
		for (int nRow=0; nRow < getRowCount(); nRow++)
			if (getRow(nRow).bDefault)
				return getRow(nRow);
		return null;
		}
	/**
	 * Apart from the Default column, which fires through clearChecks, edits here do not notify
	 * listeners.
	 */
	public void setValueAt(Object v,int nRow,int nCol)
		{
		final int nThisRow = nRow;
		switch (nCol)
			{
			// The connect call is queued to run after the current edit returns, using the row
			// object found at that later time by index.
			case COL_Connect:
				SwingUtilities.invokeLater(() -> {
					sc.connect(getRow(nThisRow));
					});
				break;
			// Clearing every flag first keeps at most one row marked default; listeners are
			// notified before the new value is stored.
			case COL_Default: clearChecks(); getRow(nRow).bDefault = (Boolean)v; break;
			case COL_Name: getRow(nRow).strName = (String)v; break;
			case COL_Kind: getRow(nRow).strKind = (String)v; break;
			case COL_Server: getRow(nRow).strServer = (String)v; break;
			case COL_Port: getRow(nRow).strPort = (String)v; break;
			case COL_User: getRow(nRow).strUser = (String)v; break;
			case COL_Password: {
				// passwords are stored encrypted, marked by a "$$" prefix
				String str = (String)v;
				// A value that already has the "$$" prefix is kept as is, so storing it again does
				// not encrypt it twice; "abc" becomes "$$" followed by the encrypted text. If
				// encryption throws, the plain text is stored.
				if (str != null
					&& !str.startsWith("$$"))
					try {
						BasicTableEncryption bte = new BasicTableEncryption(17);
						str = "$$" + bte.encrypt(str);
						}
					catch (Exception ex) {Debug.getInstance().log(ex);}
				getRow(nRow).strPassword = str;
				break;
				}
			}
		}
	/**
	 * Raw list of TableModelListener objects, called in the order they were added.
	 */
	List vListeners = new ArrayList();
	public void addTableModelListener(TableModelListener tml) {vListeners.add(tml);}
	public void removeTableModelListener(TableModelListener tml) {vListeners.remove(tml);}
	protected void fireListeners()
		{
		if (vListeners.size() > 0)
			{
			TableModelEvent tme = new TableModelEvent(this);
			for (int nIndex=0; nIndex < vListeners.size(); nIndex++)
				{
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(tme);
				}
			}
		}
	//ComboEditorListener
	public int getPopupDelay(int nCol)
		{
		return 0;
		}
	/**
	 * Built on first request and then shared by every row and column that asks for a combo model.
	 */
	ComboBoxModel cbm = null;
	public ComboBoxModel getModel(int nCol,int nRow,String strCurrentValue)
		{
		if (cbm == null)
			cbm = new JComboBoxArrayModel(RawConnect.getInstance().getAvailable());
		return cbm;
		}
	/**
	 * Uses the chosen value's text as the cell value; a null value throws.
	 */
	public String selected(int nCol,int nRow,Object value) {return value.toString();}
	public JMenuItem createMenuItem(int nCol,int nRow,Object value,String strLabel) {return new JMenuItem(value.toString());}
	}
