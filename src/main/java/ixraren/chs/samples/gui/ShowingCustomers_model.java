/*
 * A table model over the shown-to records of one checkout, kept in memory. It is loaded from the
 * database when constructed, extended through add, which skips duplicates, and edited only in its
 * comments column. save replaces the checkout's stored rows with the current list by deleting all
 * of them and inserting each row again. Columns show the contact's first and last name, the
 * distributor's name and city/state, and the comments. Found contacts are cached in hContacts. add
 * and remove notify listeners with an event that covers the whole table.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.NString;

public class ShowingCustomers_model implements TableModel
	{
	UserContext							context;
	SMPL_ITEM_CHECKOUT					chk;
	/**
	 * Holds SMPL_ITEM_SHOWNTO objects; the row index in the table is the index in this vector.
	 */
	Vector								v = new Vector();
	
	/**
	 * Column indices used by every switch below; COLS must equal their count.
	 */
	public static final int				COL_FIRST = 0;
	public static final int				COL_LAST = 1;
	public static final int				COL_COMPANY = 2;
	public static final int				COL_COMMENTS = 3;
	public static final int				COL_CITY_STATE = 4;
	
	public static final int				COLS = 5;
	
	/**
	 * Cache of contact lookups keyed by contact DBID and contact ID, for example "X:42", so that
	 * repainting does not repeat queries for contacts already found.
	 */
	Hashtable				hContacts = new Hashtable();
	
	public  ShowingCustomers_model(
			UserContext					context,
			SMPL_ITEM_CHECKOUT			chk
			) throws SQLException
		{
		this.context = context;
		this.chk = chk;
		
		SMPL_ITEM_SHOWNTO[]	shown = SMPL_ITEM_SHOWNTO.getForCheckout(
						context.getAnyConnection(),
						chk.getDBID(),
						chk.getSampleKitID(),
						chk.getCheckoutID());
		for (int nIndex = 0; nIndex < shown.length; nIndex++)
			v.addElement(shown[nIndex]);
		}
	
	public int getRowCount()
		{
		return v.size();
		}
	/**
	 * Changes only the in-memory list; the database is affected at the next save.
	 */
	public void remove(int nRow)
		{
		v.remove(nRow);
		fireListeners();
		}
		
	/**
	 * A distributor counts as a duplicate if any row has the same distributor ID. This includes
	 * rows added for a contact of that distributor, so adding distributor X after one of X's
	 * contacts changes nothing.
	 */
	public void add(CHSC_DISTRIBUTORS dist) throws SQLException
		{
		boolean			bFound = false;
		Iterator		itr = v.iterator();
		while(itr.hasNext())
			{
			Object				o = itr.next();
			if (o instanceof SMPL_ITEM_SHOWNTO)
				{
				SMPL_ITEM_SHOWNTO	d = (SMPL_ITEM_SHOWNTO) o;
				if (d.getDistributorID().equals(dist.getDistributorID()))
					{
					bFound = true;
					break;
					}
				}
			}
		if (!bFound)
			{
			v.addElement(new SMPL_ITEM_SHOWNTO(chk, dist.getDistributorID()));
			fireListeners();
			}
		}
	
	/**
	 * The delete has to come first. Rows removed from the list would otherwise stay stored, and
	 * rows that are still present would be inserted twice.
	 */
	public void save() throws SQLException
		{
		String		strQuery = " DELETE FROM SMPL_ITEM_SHOWNTO "
				+ " WHERE DBID = " + DBObject.quote(chk.getDBID()) 
				+ " AND SampleKitID = " + chk.getSampleKitID()
				+ " AND CheckoutID = " + chk.getCheckoutID();
			
		Statement	stmt = context.getAnyConnection().createStatement();
		stmt.executeUpdate(strQuery);
		stmt.close();
		
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			{
			SMPL_ITEM_SHOWNTO	shown = (SMPL_ITEM_SHOWNTO) v.get(nIndex);
			// A blank contact DBID is stored as "." instead of being left blank.
			if (NString.blank(shown.getContactDBID()))
				shown.setContactDBID(".");
			shown.insert(context.getAnyConnection());
			}
		}
		
	/**
	 * A contact counts as a duplicate only if both its DBID and its contact ID match; rows with a
	 * null contact DBID never match. The new row takes the contact's distributor as its own.
	 */
	public void add(CHSC_CONTACTS cnt) throws SQLException
		{
		boolean			bFound = false;
		Iterator		itr = v.iterator();
		while(itr.hasNext())
			{
			Object				o = itr.next();
			if (o instanceof SMPL_ITEM_SHOWNTO)
				{
				SMPL_ITEM_SHOWNTO	d = (SMPL_ITEM_SHOWNTO) o;
				if (d.getContactDBID() != null && d.getContactDBID().equals(cnt.getDBID())
						&& d.getContactID() == cnt.getContactID())
					{
					bFound = true;
					break;
					}
				}
			}
		if (!bFound)
			{
			SMPL_ITEM_SHOWNTO		item = new SMPL_ITEM_SHOWNTO(chk, cnt.getDistributorID());
			item.setContactDBID(cnt.getDBID());
			item.setContactID(cnt.getContactID());
			
			v.addElement(item);
			fireListeners();
			}
		}
		
		
	public int getColumnCount()
		{
		return COLS;
		}

	public String getColumnName(int nCol)
		{
		switch(nCol)
			{
			case COL_FIRST:
				return "First";
			case COL_LAST:
				return "Last";
			case COL_COMPANY:
				return "Company";
			case COL_CITY_STATE:
				return "City/State";
			case COL_COMMENTS:
				return "Comments";
			default:
				return "";
			}
			
		}

	/**
	 * Returns editor classes rather than the types of the values; COL_COMMENTS alone gets
	 * LargeTextEditor.
	 */
	public Class getColumnClass(int nCol)
		{
		switch(nCol)
			{
			case COL_FIRST:
				return TextEditor.class;
			case COL_LAST:
				return TextEditor.class;
			case COL_COMPANY:
				return TextEditor.class;
			case COL_CITY_STATE:
				return TextEditor.class;
			case COL_COMMENTS:
				return LargeTextEditor.class;
			default:
				return null;
			}
		}

	public boolean isCellEditable(int nRow, int nCol)
		{
		switch(nCol)
			{
			case COL_FIRST:
				return false;
			case COL_LAST:
				return false;
			case COL_COMPANY:
				return false;
			case COL_CITY_STATE:
				return false;
			case COL_COMMENTS:
				return true;
			default:
				return false;
			}
		}

	/**
	 * Any exception during a lookup is logged, and the cell shows an empty string.
	 */
	public Object getValueAt(int nRow, int nCol)
		{
		SMPL_ITEM_SHOWNTO	shown = (SMPL_ITEM_SHOWNTO) v.get(nRow);
		
		try
			{
			switch(nCol)
				{
				case COL_FIRST:
					{
					CHSC_CONTACTS	cnt = getContact(shown);
					if (cnt != null)
						return cnt.getFirstName();
					else
						return "";
					}
				case COL_LAST:
					{
					CHSC_CONTACTS	cnt = getContact(shown);
					if (cnt != null)
						return cnt.getLastName();
					else
						return "";
					}				
				case COL_COMPANY:
					{
					return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, 
							shown.getDistributorID());
					}				
				case COL_CITY_STATE:
					{
					CHSC_DISTRIBUTORS	dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, 
							shown.getDistributorID());
					if (dist != null)
						return dist.getSoldCity() + ", " + dist.getSoldState();
					}
				case COL_COMMENTS:
					{
					return shown.getComments();
					}
				default:
					return "";
				}
			}
		catch (Exception ex)
			{
			Debug.log(ex);
			return "";
			}
		}
	
	/**
	 * Returns null for a null row or a contact ID of zero or less, as in distributor-only rows.
	 * Otherwise it uses the cache before asking the contacts factory.
	 */
	CHSC_CONTACTS	getContact(SMPL_ITEM_SHOWNTO	shown) throws SQLException
		{
		CHSC_CONTACTS			cnt = null;
		
		if ((shown != null) && (shown.getContactID() > 0))
			{
			String			strKey = shown.getContactDBID() + ":" + shown.getContactID();
			if (hContacts.get(strKey) instanceof CHSC_CONTACTS)
				cnt = (CHSC_CONTACTS) hContacts.get(strKey);
			else
				{
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,
					shown.getContactDBID(), shown.getContactID());
				if (cnt != null)
					hContacts.put(strKey, cnt);
				else
					hContacts.put(strKey, "");
				}		
			}
		
		return cnt;
		}

	/**
	 * Only comments are stored; values for the other columns are ignored. No event is fired,
	 * because the table itself made the edit.
	 */
	public void setValueAt(Object object, int nRow, int nCol)
		{
		SMPL_ITEM_SHOWNTO	shown = (SMPL_ITEM_SHOWNTO) v.get(nRow);

		switch(nCol)
			{
			case COL_COMMENTS:
				shown.setComments((String)object);
				break;
			default:
				break;
			}
		}

	Vector					vListeners = new Vector();
	
	public void addTableModelListener(TableModelListener l)
		{
		vListeners.add(l);
		}
	public void removeTableModelListener(TableModelListener l)
		{
		vListeners.remove(l);
		}

	/**
	 * TableModelEvent(this) marks every row as possibly changed, so listeners redraw the whole
	 * table after any add or remove.
	 */
	public void fireListeners()
		{
		if (vListeners.size() > 0) 
			{
			TableModelEvent 		e = new TableModelEvent(this);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
				{
				TableModelListener	tml = (TableModelListener) vListeners.get(nIndex);
				tml.tableChanged(e);
				}
			}
		}
	
	}
