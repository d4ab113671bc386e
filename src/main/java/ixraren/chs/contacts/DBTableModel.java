/*
 * Shows an array of contacts as a read-only Swing table with 42 fixed columns. Each column number
 * is a COL_ constant, and getColumnName, getColumnClass and getValueAt each switch on it to pick a
 * name, an editor class or a value. Cell values are read from the row's CHSC_CONTACTS object each
 * time they are asked for, and nothing is cached. Role, SalesUserID, Stage and Rank go through
 * lookups that use the stored UserContext. Listeners are kept in the model's own list and are told
 * of changes only when fireListeners is called.
 */
package ixraren.chs.contacts;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Table model to display list of contacts.
 * @see		CHSC_CONTACTS
 */
public class DBTableModel extends ixraren.sql.DBTableModel
{
	/**
	 * Values run from 0 to 41 with no gaps, and each one is used as a case label. Two constants
	 * with the same value would therefore fail to compile in the switches below.
	 */
	public static final int	COL_WorkgroupID = 0;	
	public static final int	COL_ContactID = 1;	
	public static final int	COL_Title = 2;			
	public static final int	COL_FirstName = 3;		
	public static final int	COL_MiddleName = 4;	
	public static final int	COL_LastName = 5;		
	public static final int	COL_CustomerID = 6;	
	public static final int	COL_ManufacturerID = 7;
	public static final int	COL_WorkLine1 = 8;		
	public static final int	COL_WorkLine2 = 9;		
	public static final int	COL_WorkCity = 10;		
	public static final int	COL_WorkState = 11;	
	public static final int	COL_WorkZip = 12;		
	public static final int	COL_Department = 13;	
	public static final int	COL_JobPosition = 14;	
	public static final int	COL_HomeLine1 = 15;	
	public static final int	COL_HomeLine2 = 16;	
	public static final int	COL_HomeCity = 17;		
	public static final int	COL_HomeState = 18;	
	public static final int	COL_HomeZip = 19;		
	public static final int	COL_Notes = 20;		
	public static final int	COL_UpdateDate = 21;	
	public static final int	COL_UpdateUserID = 22;
	public static final int	COL_Phone = 23;	
	public static final int	COL_FAX = 24;			
	public static final int	COL_EMail = 25;				
	public static final int	COL_Company = 26;			
	public static final int	COL_CreateDate = 27;	
	public static final int	COL_CreateUserID = 28;	
	public static final int	COL_ContactGroup = 29;	
	public static final int	COL_WorkSameAsBusiness = 30;	
	public static final int	COL_WebUserID = 31;	
	public static final int	COL_WebExpiresOn = 32;
	public static final int	COL_Role = 33;
	public static final int	COL_Influence = 34;
	public static final int	COL_SalesUserID = 35;
	public static final int	COL_Stage = 36;
	public static final int	COL_Supress = 37;
	public static final int	COL_Ext = 38;
	public static final int	COL_Mobile = 39;
	public static final int	COL_FAXExt = 40;
	public static final int	COL_Rank = 41;
	/**
	 * Must equal COL_Rank + 1 (41 + 1 = 42); a new column needs this bumped and a case added to
	 * getColumnName, getColumnClass and getValueAt.
	 */
	public final int	COLS = 42;


	/**
	 * Set once by the constructor. It is used for the Role, SalesUserID and Rank lookups, and each
	 * Stage cell opens a new transaction from it.
	 */
	UserContext context;
	
	/**
	 * Null data means an empty table for getRowCount, but getRowDBObject and getValueAt index it
	 * directly.
	 */
	CHSC_CONTACTS [] data = null;
	
	public DBObject getRowDBObject(int nRow)
	{
		// Returns the array element itself, so changes made through it show up in the next
		// getValueAt call.
		return data[nRow];
	}
	
	public DBTableModel(UserContext context, CHSC_CONTACTS [] data)
	{
		this.context = context;
		// The caller's array is kept by reference, not copied. Changing its elements changes what
		// getValueAt returns, but listeners hear of it only through fireListeners.
		this.data = data;
	}
		
	public int getRowCount()
	{
		// This is the only method that guards against null data.
		if (data == null) return 0;

		return data.length;
	}
	public int getColumnCount()
	{
		// Always 42, even when data is null or empty.
		return COLS;
	}

	public String getColumnName(int columnIndex)
	{
		// Most names repeat the constant's suffix, but COL_EMail gives "E-Mail" and COL_FAXExt
		// gives "FAX Ext".
		switch (columnIndex)
		{
		case COL_WorkgroupID:
			return "WorkgroupID";
		case COL_ContactID:
			return "ContactID";
		case COL_Title:
			return "Title";				
		case COL_FirstName:
			return "FirstName";			
		case COL_MiddleName:		
			return "MiddleName";		
		case COL_LastName:			
			return "LastName";			
		case COL_CustomerID:			
			return "CustomerID";		
		case COL_ManufacturerID:		
			return "ManufacturerID";	
		case COL_WorkLine1:			
			return "WorkLine1";			
		case COL_WorkLine2:			
			return "WorkLine2";			
		case COL_WorkCity:			
			return "WorkCity";			
		case COL_WorkState:			
			return "WorkState";	
		case COL_WorkZip:				
			return "WorkZip";			
		case COL_Department:		
			return "Department";		
		case COL_JobPosition: 
			return "JobPosition";	
		case COL_HomeLine1:
			return "HomeLine1";		
		case COL_HomeLine2:			
			return "HomeLine2";		
		case COL_HomeCity:			
			return "HomeCity";			
		case COL_HomeState:			
			return "HomeState";		
		case COL_HomeZip:			
			return "HomeZip";			
		case COL_Notes:			
			return "Notes";				
		case COL_UpdateDate:			
			return "UpdateDate";		
		case COL_UpdateUserID:	
			return "UpdateUserID";	
		case COL_Phone:
			return "Phone";	
		case COL_FAX:			
			return "FAX";			
		case COL_EMail:			
			return "E-Mail";		
		case COL_Company:			
			return "Company";			
		case COL_CreateDate:		
			return "CreateDate";		
		case COL_CreateUserID:		
			return "CreateUserID";		
		case COL_ContactGroup:		
			return "ContactGroup";		
		case COL_WorkSameAsBusiness:		
			return "WorkSameAsBusiness";		
		case COL_WebUserID:		
			return "WebUserID";		
		case COL_WebExpiresOn:		
			return "WebExpiresOn";	
		case COL_Role:
			return "Role";
		case COL_Influence:
			return "Influence";
		case COL_SalesUserID:
			return "SalesUserID";
		case COL_Stage:
			return "Stage";
		case COL_Supress:
			return "Supress";
		case COL_Ext:
			return "Ext";
		case COL_Mobile:
			return "Mobile";
		case COL_FAXExt:
			return "FAX Ext";
		case COL_Rank:
			return "Rank";
		}
		// An index outside the COL_ constants has no name and gives null.
		return null;

	}
	/**
	 * Returns the editor class for each column rather than the value's type: date columns use
	 * DateEditor, Influence uses RightTextEditor, the rest use TextEditor.
	 */
	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
		case COL_WorkgroupID:
			return TextEditor.class;
		case COL_ContactID:
			return TextEditor.class;
		case COL_Title:			
			return TextEditor.class;
		case COL_FirstName:		
			return TextEditor.class;
		case COL_MiddleName:		
			return TextEditor.class;
		case COL_LastName:			
			return TextEditor.class;
		case COL_CustomerID:			
			return TextEditor.class;
		case COL_ManufacturerID:		
			return TextEditor.class;
		case COL_WorkLine1:			
			return TextEditor.class;
		case COL_WorkLine2:			
			return TextEditor.class;
		case COL_WorkCity:			
			return TextEditor.class;
		case COL_WorkState:			
			return TextEditor.class;
		case COL_WorkZip:				
			return TextEditor.class;
		case COL_Department:		
			return TextEditor.class;
		case COL_JobPosition: 
			return TextEditor.class;
		case COL_HomeLine1:
			return TextEditor.class;
		case COL_HomeLine2:	
			return TextEditor.class;		
		case COL_HomeCity:			
			return TextEditor.class;		
		case COL_HomeState:			
			return TextEditor.class;		
		case COL_HomeZip:			
			return TextEditor.class;			
		case COL_Notes:			
			return TextEditor.class;				
		case COL_UpdateDate:			
			return DateEditor.class;		
		case COL_UpdateUserID:	
			return TextEditor.class;	
		case COL_Phone:			
			return TextEditor.class;		
		case COL_FAX:			
			return TextEditor.class;			
		case COL_EMail:			
			return TextEditor.class;				
		case COL_Company:			
			return TextEditor.class;			
		case COL_CreateDate:		
			return DateEditor.class;		
		case COL_CreateUserID:		
			return TextEditor.class;		
		case COL_ContactGroup:		
			return TextEditor.class;		
		case COL_WorkSameAsBusiness:		
			return TextEditor.class;		
		case COL_WebUserID:		
			return TextEditor.class;		
		case COL_WebExpiresOn:		
			return DateEditor.class;		
		case COL_Role:		
			return TextEditor.class;		
		case COL_Influence:		
			return RightTextEditor.class;		
		case COL_SalesUserID:		
			return TextEditor.class;		
		case COL_Stage:		
			return TextEditor.class;		
		case COL_Supress:		
			return TextEditor.class;		
		case COL_Ext:		
			return TextEditor.class;		
		case COL_Mobile:		
			return TextEditor.class;		
		case COL_FAXExt:		
			return TextEditor.class;		
		case COL_Rank:		
			return TextEditor.class;		
		}
		// An index outside 0 to 41 gives null, the same as getColumnName.
		return null;

	}
	/**
	 * The model is read-only; setValueAt does nothing, so no edit ever reaches data.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// An out-of-range row throws here, before the try, so it is not caught or logged below.
		CHSC_CONTACTS row = data[rowIndex];
		
		try
		{
		// Most columns return the getter's value unchanged, so the type of a cell varies by
		// column. Role, SalesUserID and Rank instead call methods that take the model's context.
		switch (columnIndex)
		{
		// Column names and getters differ in places: WorkgroupID reads the create territory ID and
		// CustomerID reads the distributor ID.
		case COL_WorkgroupID:
			return row.getCreateTerritoryID();
		case COL_ContactID:
			return row.getContactID();
		case COL_Title:					
			return row.getTitle();
		case COL_FirstName:		
			return row.getFirstName();
		case COL_MiddleName:		
			return row.getMiddleName();
		case COL_LastName:			
			return row.getLastName();
		case COL_CustomerID:			
			return row.getDistributorID();
		case COL_ManufacturerID:		
			return row.getManufacturerID();
		case COL_WorkLine1:			
			return row.getWorkLine1();
		case COL_WorkLine2:			
			return row.getWorkLine2();
		case COL_WorkCity:			
			return row.getWorkCity();
		case COL_WorkState:			
			return row.getWorkState();
		case COL_WorkZip:				
			return row.getWorkZip();
		case COL_Department:		
			return row.getDepartment();
		case COL_JobPosition: 
			return row.getJobPosition();
		case COL_HomeLine1:
			return row.getHomeLine1();
		case COL_HomeLine2:				
			return row.getHomeLine2();
		case COL_HomeCity:			
			return row.getHomeCity();
		case COL_HomeState:			
			return row.getHomeState();
		case COL_HomeZip:			
			return row.getHomeZip();
		case COL_Notes:			
			return row.getNotes();
		case COL_UpdateDate:			
			return row.getUpdateDate();
		case COL_UpdateUserID:	
			return row.getUpdateUserID();
		case COL_Phone:			
			return row.getPhoneNumber();
		case COL_FAX:			
			return row.getFAXNumber();
		case COL_EMail:			
			return row.getEMailAddress();
		case COL_Company:			
			return row.getCompanyName();
		case COL_CreateDate:		
			return row.getCreateDate();
		case COL_CreateUserID:		
			return row.getCreateUserID();
		case COL_ContactGroup:		
			return row.getContactGroup();
		case COL_WorkSameAsBusiness:		
			return row.getWorkSameAsBusiness();
		case COL_WebUserID:		
			return row.getWebUserID();
		case COL_WebExpiresOn:		
			return row.getWebExpiresOn();
		case COL_Role:		
			return row.getDisplayRole(context);
		case COL_Influence:
			// Concatenating with "" returns Influence as a String, for example 5 becomes "5".
			return "" + row.getInfluence();
		case COL_SalesUserID:		
			return row.getEffectiveUserID(context);
		case COL_Stage:		
			// Each Stage cell runs its own lookup; try-with-resources closes the transaction
			// context even though the lookup result is returned from inside it.
			try (UserContext context = this.context.startTransaction())
			{
				// The local context hides the field, so the stage lookup uses the new
				// transaction's connection. The object found for the row's stage ID becomes the
				// cell value.
				return CHSC_SALES_STAGE.getByCode(context.getAnyConnection(), row.getStageID());
			}
			
			
		case COL_Supress:		
			return row.getSupress();
		case COL_Ext:		
			return row.getPhoneNumberExt();
		case COL_Mobile:		
			return row.getMobile();
		case COL_FAXExt:		
			return row.getFAXNumberExt();
		case COL_Rank:		
			return row.getDisplayRank(context);
		}
		}
		catch (Exception ex)
		{
			// Any exception from a getter or lookup is logged, and the cell shows null instead of
			// failing the table paint.
			Debug.log(ex);
			return null;
		}
		
		// Reached only for a column index with no case, and gives an empty cell.
		return null;
	}
	/**
	 * Ignores every argument. Because isCellEditable always returns false, a JTable starts no
	 * editor that would call this.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	/**
	 * The model keeps its own listener list; only fireListeners notifies these listeners.
	 */
	Vector vListeners = new Vector();
	public void addTableModelListener(TableModelListener l)
	{
		// Vector.add accepts duplicates, so a listener added twice is told of each change twice.
		vListeners.add(l);
	}
	public void removeTableModelListener(TableModelListener l)
	{
		// Removes only the first matching entry, so a listener added twice stays registered once.
		vListeners.remove(l);
	}
	
	/**
	 * After changing the contents of data, callers must call this for listening tables to refresh.
	 */
	public void fireListeners()
	{
		// No event is built when nobody is listening.
		if (vListeners.size() > 0)
		{
			// An event built from the source alone tells listeners that all row data changed.
			TableModelEvent e = new TableModelEvent(this);
				
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
				
				// Every listener receives the same event object, in the order the listeners were
				// added.
				tml.tableChanged(e);
			}
		}
	}
}
