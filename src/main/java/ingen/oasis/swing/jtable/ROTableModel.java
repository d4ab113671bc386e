/*
 * Presents an array of DBObject rows as a read-only Swing table, where each column is a Column
 * object that reads one field from the row at a given index and may turn a stored ID into a
 * display name through a transaction on the model's current UserContext. getValueAt caches every
 * cell it produces in hData under a "R<row>:C<col>" key. Threaded columns are queued on a static
 * ThreadBottle shared by all instances and show "" until a ColumnWork stores the real value and
 * fires a whole-table change on the event thread. setData swaps the rows, clears the cache and
 * notifies listeners. fireListeners puts back the selected row of the first JTable listener after
 * each notification.
 */
package ingen.oasis.swing.jtable;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.DateTimeEditor;
import ixraren.swing.jtable.ImageEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norian.util.ThreadBottle;

public class ROTableModel extends ixraren.sql.DBTableModel 
{
	/**
	 * Both contexts are set to the constructor's context, and nothing shown changes them
	 * afterwards; column look-ups use contextCurrent through getContext.
	 */
	UserContext contextOriginal;
	UserContext contextCurrent;

	/**
	 * The model passes its per-column calls straight to these methods, with the column index
	 * resolved to a Column by getColumnMap.
	 */
	public interface Column
	{
		public String getColumnName();
		public Class getColumnClass();
		public boolean isCellEditable(int nRow);
		public Object getValueAt(int nRow);
		public void setValueAt(Object object, int nRow);
		public boolean isUseThreads();
	}

	ArrayList<Column> alColumns = new ArrayList<Column>();

	/**
	 * May be null, in which case getRowCount reports zero rows.
	 */
	DBObject [] data = null;

	/**
	 * A negative index gives null, and a slot cleared by disposeRow also gives null, so column
	 * readers treat both the same; an index past the end throws.
	 */
	public DBObject getRowDBObject(int nRow)
	{
		if (nRow < 0)
			return null;

		return data[nRow];
	}

	public UserContext getContext()
	{
		return contextCurrent;
	}

	
	/**
	 * A column is computed in the background only when this flag and the column's own isUseThreads
	 * are both true.
	 */
	boolean bUseThreads = DBLogin.isGUI();
	public void setUseThreads(boolean bUse)
	{
		bUseThreads = bUse;
	}
	
	public boolean isUseThread()
	{
		return bUseThreads;
	}
	
	public void addColumn(Column col)
	{
		alColumns.add(col);
	}


	/**
	 * Column indexes follow the order of the addColumn calls.
	 */
	public Column getColumnMap(int nCol)
	{
		return alColumns.get(nCol);
	}


	/**
	 * Differs from DBOColumn only in asking for background evaluation, so subclasses of this run
	 * their look-ups off the calling thread when the model allows threads.
	 */
	public class DBOColumnThreaded extends DBOColumn   
	{
		public DBOColumnThreaded(String strName, Class cThis, String strField)
		{
			super(strName, cThis, strField);
		}

		public boolean isUseThreads()
		{
			return true;
		}
	}

	/**
	 * Plain field reader: never editable, and setValueAt ignores what it is given.
	 */
	public class DBOColumn implements Column   
	{
		String strName;
		Class cThis;
		String strField;
		
		public DBOColumn(String strName, Class cThis, String strField)
		{
			this.strName = strName;
			this.cThis = cThis;
			this.strField = strField;
		}

		public String getColumnName()
		{
			return strName;
		}

		public Class getColumnClass()
		{
			return cThis;
		}

		public boolean isCellEditable(int nRow)
		{
			return false;
		}

		public boolean isUseThreads()
		{
			return false;
		}

		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			// A missing row yields null, which the model's getValueAt turns into "".
			return dbo==null?null:dbo.get(strField);
		}

		public void setValueAt(Object object, int nRow)
		{
		}

	}

	/**
	 * isUseThreads is false, so this database look-up runs on whichever thread asks for the cell,
	 * usually the painting thread; the hData cache limits it to once per cell.
	 */
	public class DBOManufacturerColumn extends DBOColumn
	{
		public DBOManufacturerColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			// Non-String values, including null, pass through unchanged; if the look-up throws,
			// the raw ID string is kept and the exception is logged.
			if ( o instanceof String )
			{
				String strManufacturerID = (String)o;
				// try-with-resources closes the transaction context once the name has been
				// fetched.
				try ( UserContext context = getContext().startTransaction() )
				{
					o = ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strManufacturerID);
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}
	
	/**
	 * Same pattern as the manufacturer column, turning a representative ID into its name.
	 */
	public class DBORepresentativeColumn extends DBOColumn
	{
		public DBORepresentativeColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			if ( o instanceof String )
			{
				String strRepresentativeID = (String)o;
				try ( UserContext context = getContext().startTransaction() )
				{
					o = ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentativeName(context, strRepresentativeID);
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}

	/**
	 * Turns a distributor ID into its name, keeping the raw ID on failure.
	 */
	public class DBOCustomerColumn extends DBOColumn
	{
		public DBOCustomerColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			if ( o instanceof String )
			{
				String strID = (String)o;
				try ( UserContext context = getContext().startTransaction() )
				{
					o = ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strID);
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}

	/**
	 * Turns a user ID into its display ID, evaluated on the calling thread.
	 */
	public class DBOUserColumn extends DBOColumn
	{
		public DBOUserColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			if ( o instanceof String )
			{
				String strID = (String)o;
				try ( UserContext context = getContext().startTransaction() )
				{
					o = ixraren.chs.supervisor.CHSC_USERS.getUserDisplayID(context, strID);
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}

	public class DBOResellCompanyColumn extends DBOColumn
	{
		public DBOResellCompanyColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			if ( o instanceof String )
			{
				String strID = (String)o;
				try ( UserContext context = getContext().startTransaction() )
				{
					ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY co 
						=ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY.getACompany(context, strID);

					// An unknown company leaves the raw ID in the cell.
					if ( co != null )
						o = co.getCompanyName();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}

	/**
		This guy extends the mechanism to support putting a value in that comes from more than
		one DBObject field.
	*/
	public class DBOBatchColumn extends DBOColumn
	{
		public DBOBatchColumn()
		{
			super("Batch", TextEditor.class, "");
		}
		
		/**
		 * The constructor's empty field name is never read; BatchDBID and BatchID are read
		 * directly from the row.
		 */
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo == null)
				return null;

			Object oBatchDBID = dbo.get("BatchDBID");
			Object oBatchID = dbo.get("BatchID");
			if ( oBatchDBID instanceof String )
			{
				String strBatchDBID = (String)oBatchDBID;
				// BatchID must be a decimal string whenever BatchDBID is a String; parsing happens
				// before the try, so a parse failure is not caught here.
				int nBatchID = Integer.parseInt( (String)oBatchID );
				try ( UserContext context = getContext().startTransaction() )
				{
					CHSC_BATCH batch = CHSC_BATCH.getBatch(context, strBatchDBID, nBatchID);

					// An unknown batch, a thrown exception, or a non-String BatchDBID all end with
					// null, which shows as "".
					if (batch==null)
						return null;

					return batch.getBatchCode();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return null;
		}		
	}

	/**
	 * Runs in the background when the model allows threads, since the user look-up may be slow.
	 */
	public class DBOUserFullNameColumn extends DBOColumnThreaded
	{
		public DBOUserFullNameColumn(String strName, String strField)
		{
			super(strName, TextEditor.class, strField);
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);

			if ( o instanceof String )
			{
				String strID = (String)o;
				try ( UserContext context = getContext().startTransaction() )
				{
					ixraren.chs.supervisor.CHSC_USERS co 
						= ixraren.chs.supervisor.CHSC_USERS.getUser(context, strID);

					if ( co != null )
						o = co.getFullName();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}

			return o;
		}		
	}

	public class DBOTransactionKindColumn extends DBOColumn
	{
		public DBOTransactionKindColumn(String strName, String strField)
		{
			super(strName, ImageEditor.class, strField);
		}
		
		/**
		 * For a String kind the cell becomes an ImageEditorData with alt text and icon; a row that
		 * is neither an invoice nor a PO gets an empty ImageEditorData. Icon size is 24 plus the
		 * font adjustment, so an adjustment of 4 gives 28.
		 */
		public Object getValueAt(int nRow)
		{
			DBObject dbo = getRowDBObject(nRow);
			if (dbo==null)
				return null;

			Object o = dbo.get(strField);
			if (o instanceof String)
			{
				String strKind = (String)o;

				ixraren.swing.jtable.ImageEditorData ied = new ixraren.swing.jtable.ImageEditorData();
				o = ied;

				if ( dbo instanceof ixraren.chs.data._CHSC_INVOICE )
				{
					// Invoice kinds: Y or X is customer side, R or Q vendor side, and any other
					// code falls to "Commissioned".
					if (strKind.equals("Y")  
					||	strKind.equals("X"))
					{
						ied.setAltText("Customer - Sell");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:InvoiceApp"));
					}
					else if (strKind.equals("R")
						 ||	 strKind.equals("Q"))
					{
						ied.setAltText("Vendor - Buy");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:InvoiceApp"));
					}
					else 
					{
						ied.setAltText("Commissioned");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:InvoiceApp"));
					}

				}
				else if ( dbo instanceof ixraren.chs.data._CHSC_PO )
				{
					// PO kinds: Y, R and C map to their own labels, anything else to
					// "Commissioned"; for example "C" gives "Vendor - Consolidation" with the
					// orders icon.
					if (strKind.equals("Y"))
					{
						ied.setAltText("Customer - Sell");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:OrdersApp"));
					}
					else if (strKind.equals("R"))
					{
						ied.setAltText("Vendor - Buy");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:OrdersApp"));
					}
					else if (strKind.equals("C"))
					{
						ied.setAltText("Vendor - Consolidation");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:OrdersApp"));
					}
					else 
					{
						ied.setAltText("Commissioned");
						ied.setValue(ingen.oasis.images.Icon.getIcon(24+ingen.oasis.core.MainFontAdjust.getMainFontAdjust(),"o5a:OrdersApp"));
					}
				}
			}

			return o;
		}		
	}

	/**
	 * Each add*Field pair builds the matching column; the one-argument form uses the field name as
	 * the header too.
	 */
	public void addTextField(String strName, String strField)
	{
		addColumn( new DBOColumn(strName, TextEditor.class, strField) );
	}
	public void addTextField(String strField)
	{
		addTextField(strField, strField);
	}

	public void addNumberField(String strName, String strField)
	{
		addColumn( new DBOColumn(strName, NumberEditor.class, strField) );
	}
	public void addNumberField(String strField)
	{
		addNumberField(strField, strField);
	}

	public void addCurrencyField(String strName, String strField)
	{
		addColumn( new DBOColumn(strName, CurrencyEditor.class, strField) );
	}
	public void addCurrencyField(String strField)
	{
		addCurrencyField(strField, strField);
	}
	
	public void addDateField(String strName, String strField)
	{
		addColumn( new DBOColumn(strName, DateEditor.class, strField) );
	}
	public void addDateField(String strField)
	{
		addDateField(strField, strField);
	}

	public void addDateTimeField(String strName, String strField)
	{
		addColumn( new DBOColumn(strName, DateTimeEditor.class, strField) );
	}
	public void addDateTimeField(String strField)
	{
		addDateTimeField(strField, strField);
	}

	public void addManufacturerField(String strName, String strField)
	{
		addColumn( new DBOManufacturerColumn(strName, strField) );
	}

	public void addRepresentativeField(String strName, String strField)
	{
		addColumn( new DBORepresentativeColumn(strName, strField) );
	}

	public void addCustomerField(String strName, String strField)
	{
		addColumn( new DBOCustomerColumn(strName, strField) );
	}

	public void addUserField(String strName, String strField)
	{
		addColumn( new DBOUserColumn(strName, strField) );
	}
	public void addUserField(String strField)
	{
		addColumn( new DBOUserColumn(strField, strField) );
	}

	public void addResellCompanyField(String strName, String strField)
	{
		addColumn( new DBOResellCompanyColumn(strName, strField) );
	}

	/**
	 * Header is fixed to "Batch", and the row fields it reads are fixed too.
	 */
	public void addBatchField()
	{
		addColumn( new DBOBatchColumn() );
	}

	public void addPercentageField(String strName,String strField)
	{
		addColumn( new DBOColumn(strName, PercentEditor.class, strField) );
	}
	public void addPercentageField(String strField)
	{
		addPercentageField(strField, strField);
	}

	public void addUserFullNameField(String strName,String strField)
	{
		addColumn( new DBOUserFullNameColumn(strName,strField) );
	}

	public void addTransactionKindField(String strName,String strField)
	{
		addColumn( new DBOTransactionKindColumn(strName,strField) );
	}


	/**
	 * tb is static, so this drops work queued by any earlier model as well; before the first
	 * addWork call tb is still null.
	 */
	public ROTableModel(UserContext context, DBObject[] data)
	{
		super();

		this.contextOriginal = context;
		this.contextCurrent = context;
		this.data = data;

		if ( tb != null )
			tb.dropAllPendingWork();
	}

	/**
	 * Cache keys are positional, so without clearing hData the new rows would show cells cached
	 * for the old ones.
	 */
	public void setData(DBObject [] data)
	{
		this.data = data;
		hData.clear();
		fireListeners();
	}

	/**
	 * Only the row slot is cleared; cells already cached for that row keep showing until setData
	 * clears hData.
	 */
	public void disposeRow(int nRow)
	{
		data[nRow] = null;
	}


	public int getRowCount()
	{
		return data==null?0:data.length;
	}

	public int getColumnCount()
	{
		return alColumns.size();
	}

	public String getColumnName(int nCol)
	{
		return getColumnMap(nCol).getColumnName();
	}

	public Class getColumnClass(int nCol)
	{
		return getColumnMap(nCol).getColumnClass();
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		return getColumnMap(nCol).isCellEditable(nRow);
	}

	/**
	 * Created lazily by addWork and shared by every instance of the model.
	 */
	static ThreadBottle tb;

	public class ColumnWork implements Runnable
	{
		Column 		c;
		String		strKey;
		int			nRow;

		public ColumnWork(Column c, String strKey, int nRow)
		{
			this.c = c;
			this.strKey = strKey;
			this.nRow = nRow;
		}

		public void run()
		{
			// Skips the look-up when nobody listens; the "" that getValueAt already cached then
			// stays until setData, because a non-null cache hit is never requeued.
			if ( !vListeners.isEmpty() )
			{
				Object o = c.getValueAt(nRow);
				// Null becomes "" so the cell counts as a cache hit. The stored value does not
				// pass through getMarker.
				if (o==null)
					o="";
				hData.put(strKey, o);
			}
			
			long nThis = System.currentTimeMillis();

			// Throttles refreshes to one per second while work is queued, but always fires once
			// one or fewer items remain. With 50 cells queued and the last refresh 400 ms ago,
			// nothing fires until a second has passed or the queue drains.
			if ( ( nThis - nLastTick ) > 1000 
			||	 tb.getInputSize() <= 1
			 )
			{		
				int nCode=0;
				// Type 0 is an ordinary update; when the queue is empty, type -100 is passed
				// instead.
				if ( tb.getInputSize() <= 0 )
					nCode=-100;

				// Rows 0 to Integer.MAX_VALUE with column -1 mean all rows and all columns
				// changed.
				final TableModelEvent e =	new TableModelEvent(
					ROTableModel.this,
					0,
					Integer.MAX_VALUE,
					-1,
					nCode);
	
				// run executes on a worker thread, so listener notification is moved onto the
				// Swing event thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						fireListeners(e);
					}
				});

				nLastTick = nThis;
			}
		}
	}

	/**
	 * Starts at 0, so the first finished item always passes the one-second test.
	 */
	long nLastTick;
	/**
	 * The bottle is made with auto-stop off, and start is called after every add.
	 */
	void addWork(Column c, String strKey, int nRow)
	{
		if ( tb == null )
		{
			tb = new ThreadBottle("ROTableModel",2);
			tb.setAutoStop(false);
		}

		tb.add( new ColumnWork(c,strKey,nRow) );
		tb.start();
	}

	/**
	 * Cell cache keyed by row and column position; it holds "" placeholders for cells still
	 * pending in the background.
	 */
	Hashtable<String, Object> hData = new Hashtable<String, Object>();

	public Object getValueAt(int nRow, int nColumn)
	{
		Object o = null;
		
		// Row 3, column 2 gives the key "R3:C2".
		String strKey = "R"+nRow+":C"+nColumn;
		if (hData != null)
			o = hData.get( strKey );
		
		if ( o == null )
		{
			Column c = getColumnMap(nColumn);
			if ( c.isUseThreads() && bUseThreads )
			{
				addWork(c, strKey, nRow);
				o = "";
			}
			else
			{
				o = c.getValueAt(nRow);
			}

			
			// Subclasses can override getMarker to wrap the value; values that are already
			// ColorableEditorMarker objects are left alone.
			if ( !(o instanceof ixraren.swing.jtable.ColorableEditorMarker ) )
			{
				o = getMarker(o, nRow, nColumn);
			}
		}


		// Storing "" instead of null means the cell is not computed again on the next paint.
		if ( o == null )
			o = "";

		if ( hData != null )
			hData.put(strKey, o);

		return o;		
	}

	/**
	 * Identity here; it is the hook for subclasses that decorate cells.
	 */
	public Object getMarker(Object o, int nRow, int nColumn)
	{
		return o;
	}


	/**
	 * Every shown column ignores the value, so edits have no effect unless a column overrides
	 * setValueAt.
	 */
	public void setValueAt(Object object, int nRow, int nColumn)
	{
		getColumnMap(nColumn).setValueAt(object, nRow);
	}

	/**
	 * ColumnWork also checks this list to decide whether a background look-up is worth doing.
	 */
	ArrayList vListeners = new ArrayList();

	public void addTableModelListener(TableModelListener l)
	{
		vListeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l)
	{
		vListeners.remove(l);
	}
	
	public void fireListeners() 
	{
		fireListeners(new TableModelEvent(this));
	}

	/**
	 * A change covering all rows can reset the JTable's selection, so the first selected row is
	 * remembered and reselected afterwards; a multi-row selection comes back as that one row only.
	 */
	public void fireListeners(TableModelEvent e) 
	{
		// With no listeners there is nothing to notify and no selection to keep.
		if ( vListeners.size() <= 0 )
			return;

		JTable table = null;
		int nSelectedRow = -1;
		for ( int nIndex = 0; nIndex < vListeners.size(); nIndex ++ )
		{
			if ( vListeners.get(nIndex) instanceof JTable )
			{
				table = (JTable)vListeners.get(nIndex);
				nSelectedRow = table.getSelectedRow();
				break;
			}
		}
				
		for ( int nIndex = 0; nIndex < vListeners.size(); nIndex ++ )
		{
			TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
			tml.tableChanged(e);
		}
		
		if ( 	table!=null
			&&	nSelectedRow >= 0 )
		{
			table.getSelectionModel().setSelectionInterval(nSelectedRow,nSelectedRow);
		}
	}
}
