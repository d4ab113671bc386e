/*
 * Renders a cell whose value is a "DBID:ContactID" key as the contact's full name, and offers no
 * editor. Each key is looked up once and the name is cached in ht. Later paints of the same key
 * read the cache, and any lookup that fails is cached as blank. Values that are not Strings pass
 * to the parent renderer unchanged.
 */
package ixraren.chs.contacts;

import ixraren.chs.UserLogin;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JTable;

/**
 * Table cell renderer that shows a contact's full name for a "DBID:ContactID" key.
 */
public class ContactField extends TextEditor
{
	/**
	 * Maps a key to its rendered name, or to "" after a failed lookup. Nothing in this class
	 * removes entries.
	 */
	Hashtable ht;
	
	public ContactField()
	{
		ht = new Hashtable();
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		return null;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof String)
		{
			String strKey = (String) value;
			
			String str = (String) ht.get(strKey);
			
			if (str == null)
			{
			try
			{
				// Example: "A1:42" gives DBID "A1" and ID 42. "abc" has no second token, so
				// nextToken throws and the catch caches "".
				StringTokenizer st = new StringTokenizer(strKey, ":");
				String strDBID = st.nextToken();
				int nID = Integer.parseInt(st.nextToken());
				
				if (StringExtras.isBlankNULL(strDBID))
				{
					ht.put(strKey, "");
					value = "";
				}
				else
				{
					CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(), strDBID, nID);
					
					if (cnt != null)
					{
						value = cnt.getFullName();
		
						ht.put(strKey, value);
					}
					else
					{
						ht.put(strKey, "");
						value = "";
					}
				}
			}
			catch (Exception ex)
			{
				ht.put(strKey, "");
				value = "";
			}
			}
			else
				value = str;
		}
		
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
