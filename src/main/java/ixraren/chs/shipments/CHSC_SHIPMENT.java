/*
 * Represents a shipment header that owns a lazily loaded list of shipment lines, can be built from
 * a purchase order, a warehouse pick or a result set, and writes itself and its lines back to the
 * database. Lines are fetched from the line factory the first time getRowCount runs and are held
 * in vLines; almost every line lookup goes through getRowCount, so any of them can trigger that
 * load. Saving replaces lines: update deletes every stored line of the shipment and re-inserts
 * each non-blank line numbered by its list position. Insert, update and delete each report the
 * change to SyncTrigger. Summary values and the owning PO are computed once and cached in fields.
 */
package ixraren.chs.shipments;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_SHIPMENT;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import norian.sql.query.Sequence;

public class CHSC_SHIPMENT extends _CHSC_SHIPMENT implements HeaderRecord, IAttachmentFactory {

	/**
	 * Type code this record reports through getMyType.
	 */
	public static final int PARENT_TYPE     = 13;

	/**
	 * Column indexes 0 through 8 for line data, with nCols holding their count of 9.
	 */
	public static final int COL_LineNumber              = 0;
	public static final int COL_PartNumber              = 1;
	public static final int COL_Description             = 2;
	public static final int COL_QuantityShipped         = 3;
	public static final int COL_LineNote                = 4;
	public static final int COL_OriginalSchedualDate    = 5;
	public static final int COL_SchedualDate            = 6;
	public static final int COL_ShippedDate             = 7;
	public static final int COL_UpdateDate              = 8;
	public static final int nCols                       = 9;

	UserContext context;
	/**
	 * Only records whose data version is above 1 qualify; init stamps new records with VERSION
	 * (95), so fresh shipments always do.
	 */
	public boolean supportsDataUnity() {
		return this.getDataVersion() > 1;
	}

	Vector vLines = null;
	int nLastLineNumber = -1;
	
	public static final int VERSION = 95;

	public UserContext getContext() {return context;}

	public int getMyID() {return getShipmentID();}
	public int getMyType() {return PARENT_TYPE;}

	String strResellPO = null;
	/**
	 * Joins the shipment's parent PO to that PO's own parent and returns the parent's PO number,
	 * but only when the first PO has ParentType 2. The result is cached in strResellPO.
	 */
	public String getResellPO() {
		if (strResellPO == null) {
			// parent type 2: the PO was resold from another PO
			strResellPO = SQL.getString(
				context.getAnyConnection(), 
					"SELECT aresell.PONumber " +
					" FROM CHSC_PO apo, CHSC_PO aresell " +
					"   WHERE apo.DBID =  " + quote(getParentDBID()) +
					" AND apo.POID =  " + quote(getParentID()) + 
					" AND aresell.DBID = apo.ParentDBID " +
					"   AND aresell.POID = apo.ParentID " +
					"   AND apo.ParentType =  " + 2);

			// An empty string marks the lookup as done with no match, so the query is not run
			// again.
			if (strResellPO == null)
				strResellPO = "";
		}

		return strResellPO;
	}

	public LineRecord getLineRecord(int nLine) {return getLine(nLine);}

	/**
	 * Caches filled by loadCache and read through the getters below.
	 */
	String		strDateShippedc = null;
	String		strMFGWHSEc = null;
	String		strDateTypec = null;
	int         nTotalUnits = 0;
	
	/**
	 * Recomputes only while both the date and the warehouse caches are null. If no line has a ship
	 * date or a warehouse ID, every getter call runs the loop again.
	 */
	void loadCache() {
		if (strDateShippedc == null 
			&& strMFGWHSEc == null) {
			// The total is reset before summing so that a repeated run does not add the quantities
			// twice.
			nTotalUnits = 0;
			for (int i = 0; i < getRowCount(); i++) {
				nTotalUnits += getLine(i).getQuantityShipped();
				if (strDateShippedc == null && getLine(i).getDateShipped() != null) {
					// The first line that has a ship date supplies the date, formatted through
					// Styles.
					strDateShippedc = Styles.getInstance().DFormat(getLine(i).getDateShipped());
				}
				if (strMFGWHSEc == null && ! StringExtras.isBlankNULL(getLine(i).getMFGWHSEID())) {
					// The first non-blank warehouse ID wins, and the warehouse's ship city is
					// appended when found. For example, "W1" becomes "W1 Dallas". An SQLException
					// leaves just the ID.
					strMFGWHSEc = getLine(i).getMFGWHSEID();
					try {
						CHSC_MANUFACTURER_WAREHOUSE whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(), getManufacturerID(), strMFGWHSEc);
						if (whse != null)
							strMFGWHSEc += " " + whse.getShipCity();
					} catch (java.sql.SQLException exp) {}
				}
				if (strDateTypec == null) {
					// The first line whose date type matches one of the three constants sets the
					// label. Any other value leaves it null so the next line is tried.
					switch (getLine(i).getDateType()) {
					case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
						strDateTypec = "Acknowledged";
						break;
					case CHSC_SHIPMENTLINE.SCHEDULED:
						strDateTypec = "Scheduled";
						break;
					case CHSC_SHIPMENTLINE.ACTUAL:
						strDateTypec = "Actual";
						break;
					}
				}
			}
		}
	}
	public int getTotalUnits() {
		loadCache();
		return nTotalUnits;
	}
	public String getDateShipped() {
		loadCache();
		return strDateShippedc;
	}
	public String getMFGWHSEID() {
		loadCache();
		return strMFGWHSEc;
	}
	public String getDateType() {
		loadCache();
		return strDateTypec;
	}

	
	/**
	 * True as soon as any line is late; a shipment with no lines is never late.
	 */
	public boolean isLate() {	
		for (int i = 0; i < getRowCount(); i++) {
			if (getLine(i).isLate())
				return true;
		}
		return false;
	}

		/**
		 * Passes the same PO line to every shipment line.
		 */
		public void acceptDates(CHSC_POLINE line) {
		for (int i = 0; i < getRowCount(); i++) {
			getLine(i).acceptDates(line);
		}

	}

		

	////////////////////////////////////////////////////////////////////////////////////
	// Line Routines
	////////////////////////////////////////////////////////////////////////////////////
	public CHSC_SHIPMENTLINE addLine(int nAtRow) throws SQLException {
		getShipmentID();

		// The new line starts clean and takes the next in-memory number. Because nLastLineNumber
		// is not seeded from loaded lines, numbering restarts at 0 per instance; insert and update
		// renumber lines by position anyway.
		CHSC_SHIPMENTLINE l = CHSC_SHIPMENTLINE_Factory.getInstance().newCHSC_SHIPMENTLINE(this);
		l.setDirty(false);
		l.setLineNumber(++nLastLineNumber);

		// Existing lines are loaded before the new one is added; otherwise a later lazy load would
		// replace the list and drop it.
		if (vLines == null) vLines = CHSC_SHIPMENTLINE_Factory.getInstance().getShipmentLines(context.getAnyConnection(), this); // force lines to load.
		// A load that returns no list leaves vLines null, so start an empty list.
		if (vLines == null) vLines = new Vector();
		// A non-negative row must be at most the list size or Vector throws; a negative row
		// appends.
		if (nAtRow >= 0) vLines.insertElementAt(l, nAtRow);
		else vLines.add(l);
		return l;
	}

	/**
	 * Collects distinct non-blank manufacturer order numbers and joins them with ", ". HashSet
	 * order is unspecified, so the list order can vary. Returns null when no line has an order.
	 */
	public String getMFGOrderList() {
		String str = null;
		HashSet hs = new HashSet();
		for (int i = 0; i < getRowCount(); i++) {
			CHSC_SHIPMENTLINE line = getLine(i);
			if (! StringExtras.isBlankNULL(line.getMFGOrder())) {
				hs.add(line.getMFGOrder());
			}			
		}
		for (Iterator i = hs.iterator(); i.hasNext();) {
			String strOrder = (String)i.next();
			if (str == null) str = strOrder;
			else str += ", " + strOrder; 
		}
		return str;
	}
	
	CHSC_PO poCache = null;
	/**
	 * Walks up parent records until it reaches a CHSC_PO or runs out. A null result is not cached,
	 * so the walk repeats on later calls.
	 */
	public CHSC_PO getPO(UserContext context) throws java.sql.SQLException {
		if (poCache == null) {
			DBObject o = DBObjectNavigator.getParent(context, this);
			while (o != null && (! (o instanceof CHSC_PO))) {
				o = DBObjectNavigator.getParent(context, o);
			}
			poCache = (CHSC_PO)o;
		}
		return poCache;
	}
	
	/**
	 * Marks the header dirty even when the index is out of range or the lines were never loaded.
	 */
	public void removeLine(int i) {
		bDirty = true;
		if (vLines != null && i >= 0 && i < vLines.size())
			vLines.remove(i);
	}

	public void removeLine(CHSC_SHIPMENTLINE l) {		
		bDirty = true;
		if (vLines != null)
			vLines.remove(l);
	}

	public void setNextLineUID(int i) {
		isDirty();
		super.setNextLineUID(i);
	}

	/**
	 * clear must run before the assignments, or it would wipe them. The new ID comes from the
	 * CHSC_SHIPMENT sequence, and both dates use database time. The key DBID equals the creating
	 * DBID.
	 */
	void init(UserContext context) throws SQLException {
		Connection conn         = context.getAnyConnection();
		Sequence seq            = new Sequence(conn, "CHSC_SHIPMENT", "CHSC_SQL_SEQUENCE");
		java.util.Date today    = this.getDBTime(conn);

		this.clear(conn);
		
		nDataVersion            = VERSION;
		nNextLineUID             = 1;
		nShipmentID             = seq.getNextValue(true);
		dateUpdateDate          = today;
		strUpdateUserID         = context.getUserID();
		strCreateTerritoryID    = context.getAssignedTerritoryID();
		strDBID                 = context.getDBID();
		dateCreateDate          = today;
		strCreateUserID         = context.getUserID();
		strKeyDBID              = strDBID;

		bNew					= true;
		bDirty					= true;
	}

	/**
	 * Starts with an empty, already loaded list, so no factory load happens for this new shipment.
	 */
	protected CHSC_SHIPMENT(UserContext context) throws SQLException					{ 
		this.context            = context;
		init(context);
		vLines                  = new Vector();
	}

	/**
	 * Links the shipment to the PO as its parent and copies the manufacturer, order number and
	 * ship-to details.
	 */
	protected CHSC_SHIPMENT(UserContext context, CHSC_PO po) throws SQLException		{
		this.context            = context;
		Connection conn         = context.getAnyConnection();
		init(context);

		setManufacturerID(po.getManufacturerID());
		setParentType(CHSC_PO.PARENT_TYPE);
		setParentDBID(po.getDBID());
		setParentID(po.getPOID());

		CHSC_FREIGHT_TYPE.getFreightType(conn, po.getFreightType());
		
		setRelatedOrder(po.getPONumber());
		setShipName(po.getShipName());
		setShipLine1(po.getShipLine1());
		setShipLine2(po.getShipLine2());
		setShipCity(po.getShipCity());
		setShipState(po.getShipState());
		setShipZip(po.getShipZip());
		setShipCounty(po.getShipCounty());
		setShipCountry(po.getShipCountry());
		setShipMark(po.getShipMark());
		setShipCallAhead(po.getShipCallAhead());
	}

	protected CHSC_SHIPMENT(UserContext context, CHSC_WHSE_PICK pick) throws SQLException	{
		this.context            = context;
		Connection conn         = context.getAnyConnection();
		init(context);

		setManufacturerID(pick.getManufacturerID());
		// a pick made for a PO ships against that PO, otherwise against the pick itself
		if (pick.getParentType() == CHSC_PO.PARENT_TYPE) {
			setParentType(pick.getParentType());
			setParentDBID(pick.getParentDBID());
			setParentID(pick.getParentID());
		} else {
			setParentType(CHSC_WHSE_PICK.PARENT_TYPE);
			setParentDBID(pick.getDBID());
			setParentID(pick.getPickID());
		}
		
		setAckNumber(pick.getTrackingNumber());
		setRelatedOrder(pick.getRelatedOrder());
		setShipName(pick.getShipName());
		setShipLine1(pick.getShipLine1());
		setShipLine2(pick.getShipLine2());
		setShipCity(pick.getShipCity());
		setShipState(pick.getShipState());
		setShipZip(pick.getShipZip());
		setShipCallAhead(pick.getShipCallAhead());
		setShipMark(pick.getShipMark());

		// The freight type is looked up once; its SCAC is copied to each line only when the type
		// is found.
		CHSC_FREIGHT_TYPE type = CHSC_FREIGHT_TYPE.getFreightType(conn, pick.getFreightType());

		// Each pick line becomes an appended shipment line. Because vLines is still null after
		// init, the first addLine asks the factory for lines of the new ID before appending.
		for (int i = 0; i < pick.getRowCount(); i++) {
			CHSC_WHSE_PICKLINE lineOld = pick.getLine(i);
			CHSC_SHIPMENTLINE line		= addLine(-1);

			line.set(lineOld);

			line.setProNumber(pick.getProNumber());
			line.setFreightType(pick.getFreightType());
			if (type != null)
				line.setSCAC(type.getSCAC());

			// Lines keep the pick line's parent UID only when the pick belongs to a PO, so they
			// point at PO lines.
			if (pick.getParentType() == CHSC_PO.PARENT_TYPE) {
				line.setParentLineUID(lineOld.getParentLineUID());
			}
		}
	}

	/**
	 * Lines stay unloaded until first accessed.
	 */
	protected CHSC_SHIPMENT(UserContext context, ResultSet res) throws java.sql.SQLException				{
		this.context            = context;
		set(res);
	}
	public void insert(Connection conn) throws java.sql.SQLException {
        synchronized (this.getClass()) {
            super.insert(conn);

            if (vLines != null) {
                for (int i = 0; i < vLines.size(); i++) {
                    CHSC_SHIPMENTLINE l = (CHSC_SHIPMENTLINE) vLines.get(i);
                    if (! l.isBlank()) {
                        l.setDBID           (getDBID());
                        l.setShipmentID     (getShipmentID());
                        l.setLineNumber     (i);
                        l.insert(conn);
                    }
                }
            }
        }
		// Change code 1 marks an insert; update uses 2 and delete uses 3.
		SyncTrigger.getInstance().didChange(conn, "CHSC_SHIPMENT", getDBID(), getShipmentID(), 0, 1000, 1);
	}

	void deleteLines(Connection conn) throws java.sql.SQLException {
		// Removes every stored line for this shipment key, regardless of what is in vLines.
		try (Statement stmt = conn.createStatement()) {
			String strQuery = "DELETE FROM CHSC_SHIPMENTLINE " +
							" WHERE DBID = " + quote(strKeyDBID) +
							" AND SHIPMENTID = " + quote(nShipmentID);

			stmt.execute(strQuery);
		}
	}
	
	public void delete(Connection conn) throws java.sql.SQLException {
        synchronized (this.getClass()) {
            // Lines are deleted before the header, and a delete-log entry is saved afterwards, all
            // under the class lock.
            deleteLines(conn);
            super.delete(conn);

            CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
            log.save(conn);
            SyncTrigger.getInstance().didChange(conn, "CHSC_SHIPMENT", getDBID(), getShipmentID(), 0, 1000, 3);
        }
	}

	public void update(Connection conn) throws java.sql.SQLException {
        synchronized (this.getClass()) {
            // Lines must be in memory before deleteLines runs; a lazy load after the delete would
            // find none, and they would all be lost.
            if (vLines == null)
                vLines = CHSC_SHIPMENTLINE_Factory.getInstance().getShipmentLines(conn, this);
            deleteLines(conn);
            setUpdateDate(super.getDBTime(conn));
            super.update(conn);

            if (vLines != null) {
                for (int i = 0; i < vLines.size(); i++) {
                    CHSC_SHIPMENTLINE l = (CHSC_SHIPMENTLINE) vLines.get(i);

                    if (l.isDirty()) {}
                    // Every non-blank line is re-inserted whether or not it is dirty, since the
                    // stored rows were just deleted.
                    if (! l.isBlank()) {
                        l.setLineNumber(i);
                        l.insert(conn);
                    }    
                }
            }
        }
		SyncTrigger.getInstance().didChange(conn, "CHSC_SHIPMENT", getDBID(), getShipmentID(), 0, 1000, 2);
	}

	//////////////////////////////////////////////////////////////////
	// Line Methods
		//////////////////////////////////////////////////////////////////
	public int getRowCount() {
		// Loads lines on first call. On an SQLException it returns 0 and leaves vLines null, so
		// the next call tries again.
		try {
			if (vLines == null) {
				vLines = CHSC_SHIPMENTLINE_Factory.getInstance().getShipmentLines(context.getAnyConnection(), this);
			}
	 
			return vLines.size();
		} catch (java.sql.SQLException exp) {
			return 0;
		}
	}
	/**
	 * Returns null for any row outside the list.
	 */
	public CHSC_SHIPMENTLINE getLine(int row) {
		if (row >= 0 && row < getRowCount())
			return (CHSC_SHIPMENTLINE) vLines.get(row);
		else return null;
	}
	
	/**
	 * Returns the index of the first line with this UID, or -1.
	 */
	public int getLineNumberByUID(int nUID) {
		int nLineNumber = -1;
		for (int i = 0; i < getRowCount(); i++) {
			CHSC_SHIPMENTLINE lineHere = (CHSC_SHIPMENTLINE)vLines.get(i);
			if (lineHere.getLineUID() == nUID) {
				nLineNumber = i;
				break;
			}
		}
		return nLineNumber;
	}

	/**
	 * Does not stop at a match, so with duplicate UIDs the last one wins; returns null when none
	 * match.
	 */
	public CHSC_SHIPMENTLINE getLineByUID(int nUID) {
		CHSC_SHIPMENTLINE myLine = null;
		for (int i = 0; i < getRowCount(); i++) {
			CHSC_SHIPMENTLINE lineHere = (CHSC_SHIPMENTLINE)vLines.get(i);
			if (lineHere.getLineUID() == nUID)
				myLine = lineHere;
		}
		return myLine;
	}

	/**
	 * Collects matching lines in list order; returns an empty array when none match.
	 */
	public CHSC_SHIPMENTLINE[] getLinesByParentUID(int nParentUID) {
		Vector v = new Vector();
		for (int i = 0; i < getRowCount(); i++) {
			CHSC_SHIPMENTLINE lineHere = getLine(i);
			if (lineHere.getParentLineUID() == nParentUID)
				v.add(lineHere);
		}

		CHSC_SHIPMENTLINE lines[] = new CHSC_SHIPMENTLINE[v.size()];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = (CHSC_SHIPMENTLINE)v.get(i);
		}
	
		return lines;
	}

	/**
	 * Returns all CHSC_SHIPMENTLINEs in this CHSC_Shipment
	 * @return Array of all CHSC_SHIPMENTLINEs in this CHSC_Shipment
	 */
	public CHSC_SHIPMENTLINE[] getLinesALL() {
	  ArrayList<CHSC_SHIPMENTLINE> al = new ArrayList<CHSC_SHIPMENTLINE>();
	  for (int i = 0; i < getRowCount(); i++)
	    al.add(getLine(i)); 
	  CHSC_SHIPMENTLINE[] aShipLines = new CHSC_SHIPMENTLINE[al.size()];
	  aShipLines = al.toArray(aShipLines);
	  return aShipLines;
	}
	
	/**
	 * Returns the first line with this parent UID, or null.
	 */
	public CHSC_SHIPMENTLINE getLineByParentUID(int nParentUID) {
		CHSC_SHIPMENTLINE myLine = null;
		for (int i = 0; i < getRowCount(); i++) {
			CHSC_SHIPMENTLINE lineHere = (CHSC_SHIPMENTLINE)vLines.get(i);
			if (lineHere.getParentLineUID() == nParentUID) {
				myLine = lineHere;
				break;
			}
		}
		return myLine;
	}

	public void setDirty(boolean b) {
		super.setDirty(b);
	}

	/**
	 * The notify flag is stored in the specialization field, and isNotifyCustomer counts only an
	 * exact "Y".
	 */
	public void setNotifyCustomer(String newValue) {
		super.setSpecialization(newValue);
	}

	public boolean isNotifyCustomer() {
		return StringExtras.isEqualNULL(getSpecialization(), "Y");
	}

	/**
	 * Dirty if the header is dirty or any non-blank line is dirty. Blank lines are ignored because
	 * saves skip them. Calling this loads the lines.
	 */
	public boolean isDirty() {
		if (super.isDirty())
			return true;
		for(int i = 0; i < getRowCount(); i++){
			if (! getLine(i).isBlank() && getLine(i).isDirty())
				return true;
		}
		return false;

	}

	/**
	 * Locking is delegated to the owning PO. Without a PO the shipment reads as unlocked and
	 * setLock does nothing.
	 */
	public boolean isLocked(UserContext context) throws SQLException {
		if (getPO(context) != null)
			return getPO(context).isLocked();	
		return false;
	}

	public void setLock(UserContext context, boolean b) throws SQLException {
		if (getPO(context) != null)
			getPO(context).setLock(context, b);	
	}

	@Override
	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException {
		// Attachments are keyed by this shipment's DBID and shipment ID.
		return CHSC_SHIPMENT_ATTACHMENTS.getShipmentAttachments(context, getDBID(), getShipmentID());
	}

	@Override
	public IAttachment newAttachment(UserContext context) throws SQLException {
		return new CHSC_SHIPMENT_ATTACHMENTS(context, this);
	}

	@Override
	public boolean isNewAttachmentReady() {
		return true;
	}
}
