package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>Description: IXRAREN TableModel implementation for the
 * SMPL_ITEM sample kit table</p>
 */
public class DBTableModel extends ixraren.sql.DBTableModel {
	/**
	 * The column displaying the record DBID
	 */
	public static final int COL_DBID 						= 0;
	/**
	 * The column displaying the sample kit ID
	 */
	public static final int COL_SampleKitID 				= 1;
	/**
	 * The column displaying the TAG
	 */
	public static final int COL_TAG 						= 2;
	/**
	 * The column displaying the NextCheckout value
	 */
	public static final int COL_NextCheckout 				= 3;
	/**
	 * The column displaying the Manufacturer
	 */
	public static final int COL_ManufacturerID 				= 4;
	/**
	 * The column displaying the Part Number
	 */
	public static final int COL_PartNumber 					= 5;
	/**
	 * The column displaying the ReturnByDate value
	 */
	public static final int COL_ReturnByDate 				= 6;
	/**
	 * The column displaying the SampleType
	 */
	public static final int COL_SampleType 					= 7;
	/**
	 * The column displaying the sample condition
	 */
	public static final int COL_Condition 					= 8;
	/**
	 * The column displaying the DateReceived
	 */
	public static final int COL_DateReceived 				= 9;
	/**
	 * The column displaying the receiving SCAC
	 */
	public static final int COL_SCAC 						= 10;
	/**
	 * The column displaying the receiving SCAC tracking number
	 */
	public static final int COL_TrackingNumber 				= 11;
	/**
	 * The column displaying the return date
	 */
	public static final int COL_DateReturned 				= 12;
	/**
	 * The returning shipper SCAC code
	 */
	public static final int COL_ReturnSCAC 					= 13;
	/**
	 * The return shipper SCAC tracking number
	 */
	public static final int COL_ReturnTrackingNumber		= 14;
	/**
	 * The column displaying the Notes
	 */
	public static final int COL_Notes 						= 15;
	/**
	 * The column displaying the LocationID
	 */
	public static final int COL_LocationID 					= 16;
	/**
	 * The column displaying the CreateUserID
	 */
	public static final int COL_CreateUserID 				= 17;
	/**
	 * The column displaying the CreateDate
	 */
	public static final int COL_CreateDate 					= 18;
	/**
	 * The column displaying the UpdateUserID
	 */
	public static final int COL_UpdateUserID 				= 19;
	/**
	 * The column displaying the update date
	 */
	public static final int COL_UpdateDate 					= 20;
	/**
	 * The user who has this sample kit checked out
	 */
	public static final int COL_Checkout 					= 21;
	/**
	 * The date this kit should be back from checkout
	 */
	public static final int COL_CheckoutReturn 				= 22;
	/**
	 * The column displaying the number available for checkout
	 */
	public static final int COL_Available 					= 23;
	/**
	 * The total number of columns
	 */
	public static final int COLS 							= 24;

	/**
	 * The user context
	 */
	UserContext context;
	/**
	 * The current list of item
	 */
	SMPL_ITEM[] aItem;
	/**
	 * The current checkouts the current table has retrieved
	 * <p>The key is the item DBID and sample kit ID ("DBID:SampleKitID"),
	 * the value is the SMPL_ITEM_CHECKOUT or an empty string when there is none</p>
	 */
	Hashtable 	hCheckouts = new Hashtable();

	/**
	 * Ensure the checkout for the <em>item</em> is in local memory
	 * and return the matching SMPL_ITEM_CHECKOUT
	 * @param item SMPL_ITEM
	 */
	SMPL_ITEM_CHECKOUT getCheckout(SMPL_ITEM item) {
		// Key form is "DBID:SampleKitID", e.g. DBID "A1" with kit 7 gives "A1:7".
		String strKey = item.getDBID()+":"+item.getSampleKitID();
		SMPL_ITEM_CHECKOUT ck = null;
		// Only a cached SMPL_ITEM_CHECKOUT is answered from memory. Any other entry, including the
		// empty string, leads to a server lookup.
		if (hCheckouts.get(strKey) instanceof SMPL_ITEM_CHECKOUT)
			ck = (SMPL_ITEM_CHECKOUT) hCheckouts.get(strKey);

		else
			//Search the server for this checkout
			try {
				// Both checkout columns call this for every cell they render.
				ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(context.getAnyConnection(
						), item);
				// Ends the read transaction opened by the lookup.
				context.commit(); //End the transaction
				// Hashtable rejects null values, so "no current checkout" is stored as an empty
				// string.
				if (ck == null)
					hCheckouts.put(strKey, "");
				else
					hCheckouts.put(strKey, ck); //Save it
			}
			catch (Exception ex) {
				// On failure nothing is cached and null is returned, so the cell shows blank.
				Debug.log(ex);
			}

		return ck;
	}

	public DBTableModel(UserContext context, SMPL_ITEM[] aItem) {
		this.context = context; //Save the context
		// The array is held as given, and rows follow any later change to it.
		this.aItem = aItem; //Save the SMPL_ITEM[]
	}

	public DBObject getRowDBObject(int rowIndex) {
		// rowIndex must lie within the array.
		return aItem[rowIndex]; //Return the SMPL_ITEM
	}

	public int getRowCount() {
		// A null array shows as an empty table.
		return aItem==null
				? 0 //If none retrieved, return 0
				: aItem.length; //Return the number of SMPL_ITEM objects
	}

	public int getColumnCount() {
		return COLS; //Return the number of columns managed by this table model
	}

	public String getColumnName(int columnIndex) {
			 switch (columnIndex) {
			 case COL_DBID: return "DBID";
			 case COL_SampleKitID: return "SampleKitID";
			 case COL_TAG: return "TAG";
			 case COL_NextCheckout: return "NextCheckout";
			 case COL_ManufacturerID: return "Manufacturer";
			 case COL_PartNumber: return "PartNumber";
			 case COL_ReturnByDate: return "ReturnBy";
			 case COL_SampleType: return "SampleType";
			 case COL_Condition: return "Condition";
			 case COL_DateReceived: return "DateReceived";
			 case COL_SCAC: return "SCAC";
			 case COL_TrackingNumber: return "Tracking";
			 case COL_DateReturned: return "DateReturned";
			 case COL_ReturnSCAC: return "Return SCAC";
			 case COL_ReturnTrackingNumber: return "Return Tracking";
			 case COL_Notes: return "Notes";
			 case COL_LocationID: return "Location";
			 case COL_CreateUserID: return "CreateUser";
			 case COL_CreateDate: return "CrateDate";
			 case COL_UpdateUserID: return "UpdateUser";
			 case COL_UpdateDate: return "UpdateDate";
			 case COL_Checkout: return "Checked out";
			 case COL_CheckoutReturn: return "Expected Back";
			 case COL_Available: return "Available";
			 default: return null;
		 }
	}

	public Class getColumnClass(int columnIndex) {
		 // These are editor classes, not the types getValueAt returns; several numeric columns
		 // come back as strings.
		 switch (columnIndex) {
			 case COL_DBID: return TextEditor.class;
			 case COL_SampleKitID: return NumberEditor.class;
			 case COL_TAG: return TextEditor.class;
			 case COL_NextCheckout: return NumberEditor.class;
			 case COL_ManufacturerID: return TextEditor.class;
			 case COL_PartNumber: return TextEditor.class;
			 case COL_ReturnByDate: return DateEditor.class;
			 case COL_SampleType: return TextEditor.class;
			 case COL_Condition: return NumberEditor.class;
			 case COL_DateReceived: return DateEditor.class;
			 case COL_SCAC: return TextEditor.class;
			 case COL_TrackingNumber: return TextEditor.class;
			 case COL_DateReturned: return DateEditor.class;
			 case COL_ReturnSCAC: return TextEditor.class;
			 case COL_ReturnTrackingNumber: return TextEditor.class;
			 case COL_Notes: return TextEditor.class;
			 case COL_LocationID: return TextEditor.class;
			 case COL_CreateUserID: return TextEditor.class;
			 case COL_CreateDate: return DateEditor.class;
			 case COL_UpdateUserID: return TextEditor.class;
			 case COL_UpdateDate: return DateEditor.class;
			 case COL_Checkout: return TextEditor.class;
			 case COL_CheckoutReturn: return DateEditor.class;
			 case COL_Available: return NumberEditor.class;
			 default: return null;
		 }
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false; //All cells are read-only
	}

	public Connection getConnection() {
		return context.getAnyConnection(); //Return the current user's connection
	}

	public UserContext getContext() {
		return context;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		//Get the sample
		SMPL_ITEM row =  aItem[rowIndex];
		switch(columnIndex) {
			case COL_DBID : return row.getDBID();
			// Numbers are returned as strings.
			case COL_SampleKitID: return ""+row.getSampleKitID();
			case COL_TAG: return row.getTAG();
			case COL_NextCheckout: return ""+row.getNextCheckout();
			case COL_ManufacturerID: try {
										// If the display ID cannot be read, the raw manufacturer
										// ID is shown.
										return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(getContext(),row.getManufacturerID());
									 } catch (SQLException ex) {
										 return row.getManufacturerID();
									 }
			case COL_PartNumber : return row.getPartNumber();
			case COL_ReturnByDate: return row.getReturnByDate();
			case COL_SampleType: return row.getSampleType();
			// getCondition is shown here only for samples and under Available only for catalogs,
			// where it holds the count on hand.
			case COL_Condition: return row.isSample() ? ""+row.getCondition() : "";
			case COL_DateReceived: return row.getDateReceived();
			case COL_SCAC: return row.getSCAC();
			case COL_TrackingNumber: return row.getTrackingNumber();
			case COL_DateReturned: return row.getDateReturned();
			case COL_ReturnSCAC: return row.getReturnSCAC();
			case COL_ReturnTrackingNumber: return row.getReturnTrackingNumber();
			case COL_Notes: return row.getNotes();
			case COL_LocationID: return row.getLocationID();
			case COL_CreateUserID: return row.getCreateUserID();
			case COL_CreateDate: return row.getCreateDate();
			case COL_UpdateUserID: return row.getUpdateUserID();
			case COL_UpdateDate: return row.getUpdateDate();
			case COL_Checkout: {
				SMPL_ITEM_CHECKOUT ck = getCheckout(row);
				if(ck!=null)
					return ck.getUserID();
				// With no checkout, control leaves the switch and the cell is null.
				break;
				}
			case COL_CheckoutReturn: {
				SMPL_ITEM_CHECKOUT ck = getCheckout(row);
				if(ck!=null)
					return ck.getExpectedDateIn();
				break;
				}
			case COL_Available: return row.isCatalog() ? ""+row.getCondition() : "";
			default: return null;
		}
		return null;
	}

	/**
	 * Never called by table editing, since every cell is read-only.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}
}
