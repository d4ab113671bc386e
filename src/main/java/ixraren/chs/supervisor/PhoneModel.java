/*
 * Adapts a list of phone entries from a phone factory into a three-column table of kind, number
 * and extension, and saves them back through the same factory. Unless it is read-only, the model
 * keeps a blank entry at the end: editing that last row appends another. In the Number column,
 * email entries with an invalid address are returned wrapped in a warning value, and phone-like
 * numbers are reformatted when a preference allows it. As the combo listener for the Kind column,
 * it loads and caches the list of phone kinds on first use. The bDirty flag is set by any edit and
 * cleared after loading and after save.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableInterface;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.email.Util;

public class PhoneModel implements TableModel, ComboEditorListener, DBTableInterface
{

	/**
	 * Rows in table order; while editable, the last element is the blank entry for a new number.
	 */
	ArrayList<IPhone> vPhones = new ArrayList<IPhone>();
	IPhoneFactory factory = null;
	boolean bReadOnly = false;

	boolean bDirty = false;

	public boolean isDirty()
	{
		return bDirty;
	}

	/**
	 *
	 * @param context UserContext
	 * @param factory Interface to phone number table
	 * @param bReadOnly if set to true then the user cannot add a phone number to the list and will not be presented with an empty row to be filled.
	 */
	public PhoneModel(UserContext context, IPhoneFactory factory, boolean bReadOnly) throws SQLException
	{
		this.factory = factory;
		this.bReadOnly = bReadOnly;
		vPhones = factory.getPhoneNumbers(context.getAnyConnection());
		// The blank entry is appended after loading and bDirty is then reset, so a newly opened
		// model does not count as changed.
		if (bReadOnly == false)
			addPhone();
		bDirty = false;
	}

	public int getRowCount()
	{
		return vPhones.size();
	}

	public int getColumnCount()
	{
		return 3;
	}

	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return "Kind";
		case 1:
			return "Number";
		case 2:
			return "Ext";
		}
		return null;
	}

	/**
	 * Reports the field length of the given column for that row's entry; 0 for a column outside 0
	 * to 2.
	 */
	public int getFieldLength(int row, int col)
	{
		IPhone phone = vPhones.get(row);
		switch (col)
		{
		case 0:
			return phone.getKindLength();
		case 1:
			return phone.getPhoneNumberLength();
		case 2:
			return phone.getExtensionLength();
		}
		return 0;
	}

	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
		case 0:
			return ComboTextEditor.class;
		case 1:
			return TextEditor.class;
		case 2:
			return TextEditor.class;
		}
		return null;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return (bReadOnly == false);
	}

	/**
	 * One warning object reused for every invalid email cell; each call overwrites its value and
	 * tooltip.
	 */
	ColorableEditorWarning cew = new ColorableEditorWarning();

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		IPhone phone = vPhones.get(rowIndex);
		switch (columnIndex)
		{
		case 0:
			return phone.getKind();
		case 1:
			// For an entry whose kind is EMail, a valid address is returned as plain text;
			// otherwise the warning object carries the text and an "Invalid email address"
			// tooltip.
			if (StringExtras.isEqualNULL(phone.getKind(), "EMail"))
			{
				if (Util.isValidEmailAddress(phone.getPhoneNumber()))
					return phone.getPhoneNumber();
				else
				{
					cew.setToolTipText("Invalid email address");
					cew.setValue(phone.getPhoneNumber());
					return cew;
				}
			}
			else
			{
				return phone.getPhoneNumber();
			}

		case 2:
			return phone.getExtension();
		}
		return null;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		String strTemp;
		// Values are cast to String, so editors must supply strings or null.
		String value = (String) aValue;
		IPhone phone = vPhones.get(rowIndex);
		switch (columnIndex)
		{
		case 0:
			phone.setKind(value);
			break;
		case 1:
			// Formats only when the STYLE_PHONE_NUMBERS preference is Y, which is also its
			// default. The kind is matched case-insensitively: for example "Home Phone" becomes
			// "HOME PHONE", which contains PHONE, so the value goes through fixPhone.
			if (CHSC_PREFERENCES.getPreference("STYLE_PHONE_NUMBERS", "Y").equals("Y"))
			{
				strTemp = phone.getKind().toUpperCase();
				if (strTemp.indexOf("PHONE") >= 0 || strTemp.indexOf("CELL") >= 0 || strTemp.indexOf("FAX") >= 0 || strTemp.indexOf("MOBILE") >= 0)
					value = StringExtras.fixPhone(value);
			}
			phone.setPhoneNumber(value);
			break;
		case 2:
			phone.setExtension(value);
			break;
		default:
		}
		// Editing the last row, the blank one, appends a new blank entry so there is always a row
		// to type into. If creating it fails, the error is only logged.
		if (rowIndex == vPhones.size() - 1)
		{
			try
			{
				addPhone();
			}
			catch (SQLException ex)
			{
				Debug.log(ex);
			}
		}
		bDirty = true;
	}

	public void addTableModelListener(TableModelListener l)
	{
	}

	public void removeTableModelListener(TableModelListener l)
	{
	}

	void addPhone() throws SQLException
	{
		vPhones.add(factory.newPhone());
	}

	/**
	 * Writes the whole list, including the trailing blank entry, through the factory only when
	 * editable; the dirty flag is cleared in both cases.
	 */
	public void save(Connection conn) throws SQLException
	{
		if (bReadOnly == false)
			factory.savePhones(conn, vPhones);
		bDirty = false;
	}

	public int getPopupDelay(int nCol)
	{
		return 0;
	}

	JComboBoxArrayModel modelPhoneKinds = null;

	/**
	 * Builds the phone-kinds combo model once and reuses it for every row. If loading fails, the
	 * error is logged, null is returned and the next call tries again.
	 */
	public ComboBoxModel getModel(int nCol, int nRow, String text)
	{
		if (modelPhoneKinds == null)
		{
			try
			{
				modelPhoneKinds = new JComboBoxArrayModel(CHSC_PHONE_KINDS.getAll(DBLogin.getConnection(null, -1, -1)));
			}
			catch (SQLException ex)
			{
				Debug.log(ex);
			}
			catch (NoAccessException nae)
			{
				Debug.log(nae);
			}
		}
		return modelPhoneKinds;
	}

	public String selected(int nCol, int nRow, Object value)
	{
		return value.toString();
	}

	public JMenuItem createMenuItem(int nCol, int nRow, Object value, String text)
	{
		return new JMenuItem(value.toString());
	}

	/**
	 * Requires the factory's phone objects to also be DBObjects; otherwise the cast throws
	 * ClassCastException.
	 */
	public DBObject getRowDBObject(int nRow)
	{
		return (DBObject) vPhones.get(nRow);
	}
}
