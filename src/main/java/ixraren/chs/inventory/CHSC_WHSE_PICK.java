/*
 * Represents one warehouse pick, built either from a database row or from a purchase order. It
 * also serves as a Swing table model over its pick lines and as the factory for the pick's
 * attachments. Static query methods build SQL and turn each result row into a pick. A pick built
 * from a PO gets a new sequence ID, the PO's shipping data and the tracking number placeholder
 * until generateTrackingNumber assigns a real one. Lines are loaded lazily by getRowCount, edited
 * through setValueAt with database checks, and rewritten in vector order on insert or update,
 * after which SyncTrigger is notified.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_PICK;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.shipments.CHSC_FREIGHT_TYPE;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.SQL;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.NString;

public class CHSC_WHSE_PICK
	extends _CHSC_WHSE_PICK
	implements HeaderRecord, TableModel, IAttachmentFactory
{
	/**
	 * Null when the pick is built by the one-argument ResultSet constructor. getRowCount, update,
	 * setValueAt and selectAll read it without a null check, so such picks cannot use those
	 * methods.
	 */
	UserContext context;

	/**
	 * Placeholder tracking number set on every new pick; generateTrackingNumber only acts while
	 * the tracking number still equals this value.
	 */
	public final static String PENDING = "(pending)";
	public final static int PARENT_TYPE = 17;

	public int getMyID(){
		return getPickID();
	}
	public int getMyType(){
		return PARENT_TYPE;
	}
	public LineRecord getLineRecord(int nRow){
		return getLine(nRow);
	}

	public CHSC_WHSE_PICK(
		UserContext context,
		ResultSet res)
		throws SQLException
	{
		this.context = context;
		set(res);
	}

	public CHSC_WHSE_PICK(
		ResultSet resultSet)
		throws SQLException
	{
		this.context = null;
		set(resultSet);
	}


	public UserContext getContext(){
		return context;
	}

	/**
	 * Looks up the complete status row and compares its ID to this pick's status. A missing status
	 * row or any SQLException gives false rather than an error.
	 */
	public boolean isComplete(UserContext context){
		try {
			CHSC_PICK_STATUS statusComplete =
				CHSC_PICK_STATUS.getCompleteStatus(context.getAnyConnection());
			return (statusComplete != null
			    && statusComplete.getPickStatusID() == getStatus());
		}
		catch (SQLException ex){
			return false;
		}
	}

	/**
	 * Dirty if the header is dirty or any non-blank line is dirty; blank lines never count.
	 * Calling getRowCount here can load the lines from the database.
	 */
	public boolean isDirty(){
		boolean b = super.isDirty();
		if (!b){
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++){
				CHSC_WHSE_PICKLINE l = getLine(nIndex);
				if (!l.isBlank() && l.isDirty()){
					b = true;
					break;
				}
			}
		}
		return b;
	}


	/**
	 * Same pattern as isComplete, checked against the backorder status ID.
	 */
	public boolean isBackorder(UserContext context)
	{
		try {
			CHSC_PICK_STATUS statusBackorder =
				CHSC_PICK_STATUS.getBackorderStatus(context.getAnyConnection());
			return (statusBackorder != null
			    &&  statusBackorder.getPickStatusID() == getStatus());
		}
		catch (SQLException ex){
			return false;
		}
	}


	/**
	 * Same pattern as isComplete, checked against the returned status ID.
	 */
	public boolean isReturn(UserContext context)
	{
		try {
			CHSC_PICK_STATUS status =
				CHSC_PICK_STATUS.getReturnedStatus(context.getAnyConnection());
			return (status != null
			    &&  status.getPickStatusID() == getStatus());
		}
		catch (SQLException ex){
			return false;
		}
	}

	public void setStatus(int nStatus){
		super.setStatus(nStatus);
	}
	/**
	 * Cached result of couldFill: null means not yet computed. Nothing in this class resets it, so
	 * later changes to lines or stock are not reflected once it is set.
	 */
	Boolean bCouldFill = null;
	boolean couldFill(UserContext context)
		throws SQLException
	{
		// Only a pick in backorder status can report true. The loop stops at the first line with a
		// positive needed count whose part is on hand somewhere. For example, with needed counts 0
		// and 3, only the second line is checked.
		if (bCouldFill == null){
			boolean bCould = false;
			CHSC_PICK_STATUS statusBackorder =
				CHSC_PICK_STATUS.getBackorderStatus(context.getAnyConnection());
			if (statusBackorder != null && getStatus() == statusBackorder.getPickStatusID()){
				for (int nRow = 0; (!bCould && nRow < getRowCount()); nRow++){
					CHSC_WHSE_PICKLINE line = getLine(nRow);
					if( line.getNeededCount() > 0 ){
						bCould =
							couldPick(context,
								getPO(context).isSell(),
								line.getManufacturerID(),
								line.getPartNumber());
					}
				}
			}
			bCouldFill = bCould;
		}
		return bCouldFill;
	}



	/**
	 * True when at least one part line on the PO still has unreleased quantity that is in stock.
	 * The manufacturer must have StockedAtAgency equal to "Y", and restock orders are skipped. If
	 * no restock type is found, every order type passes.
	 */
	static public boolean couldPick(
			UserContext context,
			CHSC_PO po)
			throws SQLException {
		boolean bCould = false;
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
		if (mfg != null && StringExtras.isEqualNULL(mfg.getStockedAtAgency(), "Y")) {
			CHSC_PO_TYPE t = CHSC_PO_TYPE.getRestock(context.getAnyConnection());
			if (t == null || po.getOrderType() != t.getOrderType()) {
				for (int nRow = 0;
						(!bCould && nRow < po.getRowCount());
						nRow++) {
					CHSC_POLINE l = po.getLine(nRow);
					if (l.isPart()) {
						// Quantity released since the last release. For example, released 10 and
						// last release 6 gives 4, so the part is checked; 0 or less skips the
						// line.
						int nRelease = l.getReleased() - l.getLastRelease();
						if (nRelease > 0) {
							bCould =
									couldPick(
											context,
											po.isSell(),
											l.getManufacturerID(),
											l.getPartNumber());
						}
					}
				}
			}
		}
		return bCould;
	}

	/**
	 * Blank manufacturer or part number gives false without any query. Otherwise every warehouse
	 * of the chosen type is searched, and any inventory row with a positive real count on hand
	 * makes the result true.
	 */
	static public boolean couldPick(
			UserContext context,
			boolean bResell,
			String strManufacturerID,
			String strPartNumber)
			throws SQLException {
		Connection conn = context.getAnyConnection();
		boolean bCould = false;
		if (!StringExtras.isBlankNULL(strManufacturerID)
				&& !StringExtras.isBlankNULL(strPartNumber)) {
			int nType;
			// The warehouse type passed to getWarehouses is 2 for resell and 1 otherwise.
			if (bResell) {
				nType = 2;
			}
			else {
				nType = 1;
			}

			CHSC_WAREHOUSE[] whse =
					CHSC_WAREHOUSE.getWarehouses(
							conn,
							nType);
			for (int nWHSE = 0; nWHSE < whse.length; nWHSE++) {
				CHSC_WHSE_INVENTORY[] invs =
						CHSC_WHSE_INVENTORY.getPartInWarehouse(
								conn,
								whse[nWHSE].getWarehouseID(),
								strManufacturerID,
								strPartNumber);
				for (int nIndex = 0; (nIndex < invs.length); nIndex++) {
					if (invs[nIndex].getRealCountOnHand(conn) > 0) {
						bCould = true;
					}
				}
			}
		}
		return bCould;
	}

	/**
	 * Assigns a number only while the tracking number is still the placeholder, so calling it
	 * again after success does nothing.
	 */
	public void generateTrackingNumber(UserContext context)
			throws SQLException {
		if (StringExtras.isEqualNULL(getTrackingNumber(), PENDING)) {
			Connection conn = context.getAnyConnection();
			String strWhse = null;
			// The warehouse is taken from the last line whose warehouse is not blank; later lines
			// overwrite earlier ones.
			for (int nIndex = 0; (nIndex < getRowCount()); nIndex++) {
				if (!StringExtras.isBlankNULL(
						getLine(nIndex).getWarehouseID())) {
					strWhse = getLine(nIndex).getWarehouseID();
				}
			}

			String strManufacturerID = getManufacturerID();
			String strPrefix;
			strPrefix = getManufacturerID();
			// A blank manufacturer or a resell PO shares one counter under the key "@@RESELL@@"
			// with prefix "RS". Otherwise the prefix is the manufacturer's display ID, or the raw
			// manufacturer ID if no manufacturer row is found.
			if (NString.blank(strManufacturerID) || getPO(context).isResell()) {
				strManufacturerID = "@@RESELL@@";
				strPrefix = "RS";
			} else {
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, getManufacturerID());
				if (mfg != null) {
					strPrefix = mfg.getDisplayID();
				}
			}

			CHSC_WAREHOUSE_TRACKING trk =
					CHSC_WAREHOUSE_TRACKING.getMFGTracking(
							conn,
							strWhse,
							strManufacturerID);
			// The first pick for this warehouse and key creates the counter row starting at 1.
			if (trk == null) {
				trk = new CHSC_WAREHOUSE_TRACKING(strWhse);
				trk.setManufacturerID(strManufacturerID);
				trk.setNextTrackingNumber(1);
			}
			// The counter is advanced and saved before the number is applied. For example, with
			// prefix "RS" and next number 41, the pick gets "RS-41" and the stored counter becomes
			// 42. A blank prefix gives just "41".
			int nTrackingID = trk.getNextTrackingNumber();
			trk.setNextTrackingNumber(nTrackingID + 1);
			trk.save(conn);
			if (StringExtras.isBlankNULL(strPrefix)) {
				setTrackingNumber("" + nTrackingID);
			}
			else {
				setTrackingNumber(strPrefix + "-" + nTrackingID);
			}
		}
	}

	/**
	 * Resets every line's location and fulfilled count. No table event is fired here.
	 */
	public void clearAssignments(){
		for (int nIndex = 0; (nIndex < getRowCount()); nIndex++){
			CHSC_WHSE_PICKLINE line = getLine(nIndex);
			line.setWLocationID("");
			line.setFulfilledCount(0);
		}
	}
	/**
	 * Delegates the choice of location to each line in row order.
	 */
	public void assignFirst(UserContext context) throws SQLException{
		for (int nIndex = 0; (nIndex < getRowCount()); nIndex++){
			getLine(nIndex).assignFirst(context);
		}
	}

	/**
	 * Builds a new, unsaved pick for a PO. init must run first because it clears all fields and
	 * assigns the new pick ID before the PO values are copied in.
	 */
	public CHSC_WHSE_PICK(
		UserContext context,
		CHSC_PO po)
		throws SQLException
	{
		this.context = context;
		Connection conn = context.getAnyConnection();

		init(context);

		if (strManufacturerID == null) {
			strManufacturerID = "Resell";
		}
		setManufacturerID(po.getManufacturerID());
		setFreightType(po.getFreightType());
		// The SCAC is copied only when the PO's freight type is found.
		CHSC_FREIGHT_TYPE ft = CHSC_FREIGHT_TYPE.getFreightType(conn, po.getFreightType());
		if (ft != null) {
			setSCAC(ft.getSCAC());
		}

		setRelatedOrder(po.getPONumber());
		setTrackingNumber(PENDING);

		// Links the pick to its parent PO by type, database ID and PO ID. getPO and the
		// parent-based getMatchingRows use these fields.
		setParentType(CHSC_PO.PARENT_TYPE);
		setParentDBID(po.getDBID());
		setParentID(po.getPOID());

		setShipName(po.getShipName());
		setShipCO(po.getShipCO());
		setShipLine1(po.getShipLine1());
		setShipLine2(po.getShipLine2());
		setShipCity(po.getShipCity());
		setShipState(po.getShipState());
		setShipZip(po.getShipZip());
		setShipCallAhead(po.getShipCallAhead());
		setShipMark(po.getShipMark());
		setShipCountry(po.getShipCountry());
		setShipCounty(po.getShipCounty());
		setNotes(po.getShippingInstructions());

		// An empty, non-null line vector keeps getRowCount from querying the database for a pick
		// that has never been stored.
		vLines = new Vector<CHSC_WHSE_PICKLINE>();
	}

	/**
	 * Resets the record with clear, then takes the next pick ID from the sequence. It stamps both
	 * create and update fields with the same database time and the current user, and makes the key
	 * DBID equal the DBID. The pick ends up marked new and dirty.
	 */
	void init(UserContext context)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn,"CHSC_WHSE_PICK","CHSC_SQL_SEQUENCE");
		Date today = getDBTime(conn);

		clear(conn);

		nPickID = seq.getNextValue(true);

		dateUpdateDate = today;
		strUpdateUserID = context.getUserID();
		strDBID = context.getDBID();
		dateCreateDate = today;
		strCreateUserID = context.getUserID();
		strKeyDBID = strDBID;

		setTrackingNumber(PENDING);

		vLines = new Vector<CHSC_WHSE_PICKLINE>();

		bNew = true;
		bDirty = true;
	}


	/**
	 * Loads every pick row with this context; lines are not loaded until getRowCount is called.
	 */
	public static CHSC_WHSE_PICK[] getAllRows(UserContext context)
		throws SQLException
	{
		ResultSet res = getAllRowsR(context.getAnyConnection());
		Vector v = new Vector();

		while (res.next()){
			v.add(new CHSC_WHSE_PICK(context, res));
		}
		close(res);

		CHSC_WHSE_PICK[] a =
			new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++){
			a[nIndex] = (CHSC_WHSE_PICK)v.get(nIndex);
		}
		return a;
	}


	/**
	 * Loads by key. If several rows match, the last one wins; if none match, null is returned.
	 */
	public static CHSC_WHSE_PICK getPick(
		UserContext context,
		String strKeyDBID,
		int nKeyPickID)
		throws SQLException
	{
		CHSC_WHSE_PICK pick = null;
		ResultSet res = getMatchingRowsR(
			context.getAnyConnection(),
			strKeyDBID,
			nKeyPickID);
		Vector v = new Vector();

		while (res.next()){
			pick = new CHSC_WHSE_PICK(context, res);
		}
		close(res);

		return pick;
	}


	/**
	 * Both date bounds are inclusive.
	 */
	public static CHSC_WHSE_PICK[] getMatchingRows(
		UserContext context,
		String strManufacturerID,
		java.util.Date dateStart,
		java.util.Date dateEnd)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE ManufacturerID = " + quote(conn,strManufacturerID) +
			" AND CreateDate >= " + quote(conn,dateStart) +
			" AND CreateDate <= " + quote(conn,dateEnd);
		ResultSet res = stmt.executeQuery(strQuery);

		Vector v = new Vector();
		while (res.next()){
			v.add(new CHSC_WHSE_PICK(context, res));
		}
		close(res);

		CHSC_WHSE_PICK[] a =
			new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++){
			a[nIndex] = (CHSC_WHSE_PICK)v.get(nIndex);
		}
		return a;
	}

	/**
	 * Uses the database's LIKE operator with the quoted PO text as the pattern, so wildcards in
	 * strPO are honored. Linguistic comparison is switched on before the query and off after the
	 * rows are read.
	 */
	public static CHSC_WHSE_PICK[] getRelatedPO(
			UserContext context,
			String strPO)
			throws SQLException {
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);
		String strQuery = "SELECT " + getSelectListS() +
				" FROM CHSC_WHSE_PICK " +
				" WHERE RelatedOrder " + q.getLIKE() + q.quote(
				strPO);
		ResultSet res = stmt.executeQuery(strQuery);

		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new CHSC_WHSE_PICK(context, res));
		}
		close(res);
		q.endLiguisticCompare(conn);

		CHSC_WHSE_PICK[] a =
				new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++) {
			a[nIndex] = (CHSC_WHSE_PICK) v.get(nIndex);
		}
		return a;
	}

	Vector vLines = null;

	/**
	 * The new line starts not dirty. A non-negative n inserts at that position and shifts later
	 * lines down; a negative n appends. Vector throws if n is greater than the current size.
	 */
	public CHSC_WHSE_PICKLINE addLine(int n)
		throws SQLException
	{
		CHSC_WHSE_PICKLINE l = new CHSC_WHSE_PICKLINE(this);
		l.setDirty(false);
		if (vLines == null){
			vLines = new Vector<CHSC_WHSE_PICKLINE>();
		}
		if (n >= 0){
			vLines.insertElementAt(l,n);
		}
		else {
			vLines.add(l);
		}
		fireListeners();

		return l;
	}

	/**
	 * Marks the header dirty even when the index is out of range, but fires an event only when a
	 * line is removed.
	 */
	public void removeLine(int n){
		bDirty = true;
		if (vLines != null && (n >= 0 && n < vLines.size())){
			vLines.remove(n);
			fireListeners();
		}
	}

	public void removeLine(CHSC_WHSE_PICKLINE l){
		bDirty = true;
		if (vLines != null){
			vLines.remove(l);
			fireListeners();
		}
	}


	/**
	 * Writes the header first, then each non-blank line. Each line number is its vector index, so
	 * blank lines leave gaps. For example, lines at indices 0 (blank), 1 and 2 are stored as
	 * numbers 1 and 2. The last SyncTrigger argument is 1 here, 2 in update and 3 in delete.
	 */
	public void insert(Connection conn)
		throws SQLException
	{
		super.insert(conn);

		if (vLines != null){
			for (int nIndex = 0; (nIndex < vLines.size()); nIndex++){
				CHSC_WHSE_PICKLINE l = (CHSC_WHSE_PICKLINE)vLines.get(nIndex);
				if (!l.isBlank()){
					l.setLineNumber(nIndex);
					l.insert(conn);
				}
			}
		}

		SyncTrigger.getInstance().didChange(   conn,  "CHSC_WHSE_PICK",  getDBID(),  getPickID(),  0,  2000,  1 );
	}


	/**
	 * Deletes all stored lines using the key fields, so it applies to the pick as stored, not to
	 * the lines in memory.
	 */
	void deleteLines(Connection conn)
		throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "DELETE FROM CHSC_WHSE_PICKLINE " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND PICKID = " + quote(nKeyPickID);
		stmt.execute(strQuery);
	}


	/**
	 * Lines are removed before the header.
	 */
	public void delete(Connection conn)
		throws SQLException
	{
		deleteLines(conn);
		super.delete(conn);

		SyncTrigger.getInstance().didChange(   conn,  "CHSC_WHSE_PICK",  getDBID(),  getPickID(),  0,  2000,  3 );
	}



	/**
	 * If the lines were loaded, every stored line is deleted and the non-blank ones are reinserted
	 * with fresh numbers. If the lines were never loaded, the stored lines are left alone. The
	 * update user and time come from context, which must be non-null.
	 */
	public void update(Connection conn)
		throws SQLException
	{
		if (vLines != null){
			deleteLines(conn);
		}

		setUpdateUserID(context.getUserID());
		setUpdateDate(context.getDBTime());
		super.update(conn);

		if (vLines != null){
			for (int nIndex = 0; (nIndex < vLines.size()); nIndex++){
				CHSC_WHSE_PICKLINE l = (CHSC_WHSE_PICKLINE)vLines.get(nIndex);
				if (!l.isBlank()){
					l.setLineNumber(nIndex);
					l.insert(conn);
				}
			}
		}

		SyncTrigger.getInstance().didChange(   conn,  "CHSC_WHSE_PICK",  getDBID(),  getPickID(),  0,  2000,  2 );
	}


	public static CHSC_WHSE_PICK[] getMatchingRows(
		UserContext context,
		int nParentType,
		String strParentDBID,
		int nParentID)
		throws SQLException
	{
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE PARENTTYPE = " + nParentType +
			" AND PARENTID = " + nParentID;
		// A null parent DBID uses IS NULL, because an SQL equality test against NULL matches no
		// rows.
		if (strParentDBID == null){
			strQuery +=	" AND PARENTDBID is NULL ";
		}
		else {
			strQuery +=	" AND PARENTDBID = " + quote(strParentDBID);
		}
		return loadObjects(context, strQuery);
	}



	/**
	 * Returns at most n picks last updated by the current user within the last three months,
	 * newest update first.
	 */
	public static CHSC_WHSE_PICK[] getLastN(
		UserContext context,
		int n)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		Calendar cal = Calendar.getInstance();

		// Setting HOUR to 0 with AM_PM set to AM gives midnight today; subtracting three months
		// from that gives the cutoff.
		cal.set(Calendar.HOUR,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		cal.set(Calendar.AM_PM,Calendar.AM);

		cal.add(Calendar.MONTH,-3);

		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE UPDATEDATE > " + quote(conn, cal.getTime());
		String strUserID = context.getUserID();
		strQuery += " AND UPDATEUSERID = " + quote(conn,strUserID);
		strQuery += " ORDER BY UPDATEDATE desc, RELATEDORDER ";
		ResultSet res = stmt.executeQuery(strQuery);

		Vector v = new Vector();
		// Reading stops once n picks are collected, so an n of 0 or less returns an empty array.
		while (res.next()
			&& v.size( ) < n){
			v.add(new CHSC_WHSE_PICK(context, res));
		}
		close(res,true);

		CHSC_WHSE_PICK[] a =
			new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++){
			a[nIndex] = (CHSC_WHSE_PICK)v.get(nIndex);
		}
		return a;

	}

	CHSC_PO po = null;
	/**
	 * The PO is fetched once and cached only when the parent type is a PO. Otherwise the result is
	 * whatever setPO stored, possibly null.
	 */
	public CHSC_PO getPO(UserContext context)
		throws SQLException
	{
		if (getParentType() == CHSC_PO.PARENT_TYPE && po == null){
			po = CHSC_PO_Factory.getInstance().getPO(context,getParentDBID(),getParentID());
		}
		return po;
	}

	/**
	 * The PO is ignored unless its ID and DBID match this pick's parent.
	 */
	public void setPO(CHSC_PO po){
		if (po.getPOID() == getParentID()
		    && po.getDBID().equals(getParentDBID())){
			this.po = po;
		}
	}



	/**
	 * Selects picks with STATUS = 0, optionally only those created by the current user, newest
	 * first.
	 */
	public static CHSC_WHSE_PICK[] getIncompletePicks(
		UserContext context,
		boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE STATUS = 0 ";
		if (bMeOnly){
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn,strUserID);
		}
		strQuery += " ORDER BY CREATEDATE desc";
		return loadObjects(context, strQuery);
	}

	/**
	 * These connection-only variants build picks without a context. Any SQLException is logged and
	 * an empty or partial array is returned instead of thrown.
	 */
	public static CHSC_WHSE_PICK[] getAllIncompletePicks(Connection connection) {
		String query = getAllIncompletePicksQuery();
		List<CHSC_WHSE_PICK> incompleteWareHousePicks = getWareHousePicksList(connection, query);
		return incompleteWareHousePicks.toArray(new CHSC_WHSE_PICK[incompleteWareHousePicks.size()]);
	}

	private static String getAllIncompletePicksQuery() {
		String query = "SELECT " + getSelectListS() + " FROM CHSC_WHSE_PICK " + " WHERE STATUS = 0 ";
		query += " ORDER BY CREATEDATE desc";
		return query;
	}

	public static CHSC_WHSE_PICK[] getIncompletePicksByUserId(Connection connection, String userId) {
		String query = getIncompletePicksByUserIdQuery(connection, userId);
		List<CHSC_WHSE_PICK> incompleteWareHousePicks = getWareHousePicksList(connection, query);
		return incompleteWareHousePicks.toArray(new CHSC_WHSE_PICK[incompleteWareHousePicks.size()]);
	}

	private static String getIncompletePicksByUserIdQuery(Connection connection, String userId) {
		String query = "SELECT " + getSelectListS() + " FROM CHSC_WHSE_PICK " + " WHERE STATUS = 0 "
				+ " AND CREATEUSERID = " + quote(connection,
				userId) + " ORDER BY CREATEDATE desc";
		return query;
	}

	/**
	 * Runs one query per user ID. Duplicates are detected by pick ID alone, and the first pick
	 * seen with a given ID is kept, in userIds order.
	 */
	public static CHSC_WHSE_PICK[] getIncompletePicksByUserIds(Connection connection, List<String> userIds) {
		List<CHSC_WHSE_PICK> distinctWareHousePicks = new ArrayList<CHSC_WHSE_PICK>();
		Set<Integer> distinctWareHousePickIds = new HashSet<Integer>();
		for (String userId : userIds) {
			CHSC_WHSE_PICK[] incompleteWareHousePicks = getIncompletePicksByUserId(connection, userId);
			for (CHSC_WHSE_PICK incompleteWareHousePick : incompleteWareHousePicks) {
				if(distinctWareHousePickIds.add(incompleteWareHousePick.getMyID())) {
					distinctWareHousePicks.add(incompleteWareHousePick);
				}
			}
		}
		return distinctWareHousePicks.toArray(new CHSC_WHSE_PICK[distinctWareHousePicks.size()]);
	}

	private static List<CHSC_WHSE_PICK> getWareHousePicksList(Connection connection, String query) {
		List<CHSC_WHSE_PICK> wareHousePicks = new ArrayList<CHSC_WHSE_PICK>();
		try(Statement stmt = connection.createStatement();
				ResultSet res = stmt.executeQuery(query)) {
			if (res != null) {
				while (res.next()) {
					CHSC_WHSE_PICK reminder = new CHSC_WHSE_PICK(res);
					wareHousePicks.add(reminder);
				}}
		}
		catch (SQLException ex) {
			Debug.log(ex);
		}
		return wareHousePicks;
	}

	public static CHSC_WHSE_PICK[] getBackorders(
		UserContext context,
		boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK ";
		CHSC_PICK_STATUS status =
			CHSC_PICK_STATUS.getBackorderStatus(conn);
		// With no backorder status row, the clause WHERE 1 = 0 returns no rows while still letting
		// the optional AND clause follow.
		if (status == null){
			strQuery += " WHERE 1 = 0 ";
		}
		else {
			strQuery += " WHERE STATUS =  " + status.getPickStatusID();
		}
		if (bMeOnly){
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn,strUserID);
		}
		strQuery += " ORDER BY CREATEDATE desc";
		return loadObjects(context, strQuery);
	}


	/**
	 * Returns backordered picks that have at least one line in the given warehouse and for the
	 * given manufacturer. A blank filter is left out, so with both blank any backordered pick with
	 * at least one line qualifies.
	 */
	public static CHSC_WHSE_PICK[] getBackorders(
			UserContext context,
			String strWarehouseID,
			String strManufacturerID)
			throws SQLException {
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() +
				" FROM CHSC_WHSE_PICK " +
				" WHERE (" +
				"(SELECT COUNT(*) " +
				" FROM CHSC_WHSE_PICKLINE " +
				" WHERE CHSC_WHSE_PICK.DBID = CHSC_WHSE_PICKLINE.DBID " +
				" AND CHSC_WHSE_PICK.PickID = CHSC_WHSE_PICKLINE.PickID ";
		if (!StringExtras.isBlankNULL(strWarehouseID)) {
			String strUserID = context.getUserID();
			strQuery +=	" AND WarehouseID = " + quote(conn, strWarehouseID);
		}
		if (!StringExtras.isBlankNULL(strManufacturerID)) {
			String strUserID = context.getUserID();
			strQuery +=	" AND ManufacturerID = " + quote(conn, strManufacturerID);
		}
		strQuery += ") > 0)";

		CHSC_PICK_STATUS status =
				CHSC_PICK_STATUS.getBackorderStatus(conn);
		if (status == null) {
			strQuery += " AND 1 = 0 ";
		}
		else {
			strQuery += " AND STATUS =  " + status.getPickStatusID();
		}
		strQuery += " ORDER BY CREATEDATE desc";
		return loadObjects(context, strQuery);
	}


	/**
	 * A backordered pick qualifies when at least one of its lines has an inventory row in the same
	 * warehouse, with the same manufacturer and part, whose CountOnHand covers the remaining need.
	 * For example, needed 5 and fulfilled 2 requires a CountOnHand of at least 3.
	 */
	public static CHSC_WHSE_PICK[] getFulfillableBackorders(
		UserContext context,
		boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE (" +
				"(SELECT COUNT(*) " +
				" FROM CHSC_WHSE_PICKLINE " +
				" WHERE CHSC_WHSE_PICK.DBID = CHSC_WHSE_PICKLINE.DBID " +
				" AND CHSC_WHSE_PICK.PickID = CHSC_WHSE_PICKLINE.PickID " +
				" AND (" +
				 "SELECT Count(*) " +
				 "FROM CHSC_WHSE_INVENTORY " +
				 " WHERE CHSC_WHSE_INVENTORY.WarehouseID = CHSC_WHSE_PICKLINE.WarehouseID " +
				 " AND CHSC_WHSE_INVENTORY.ManufacturerID = CHSC_WHSE_PICKLINE.ManufacturerID " +
				 " AND CHSC_WHSE_INVENTORY.PartNumber = CHSC_WHSE_PICKLINE.PartNumber " +
				 " AND CHSC_WHSE_INVENTORY.CountOnHand >= CHSC_WHSE_PICKLINE.NeededCount-CHSC_WHSE_PICKLINE.FulfilledCount" +
				") > 0 ) > 0)";
		CHSC_PICK_STATUS status =
			CHSC_PICK_STATUS.getBackorderStatus(conn);
		if (status == null){
			strQuery += " AND 1 = 0 ";
		}
		else {
			strQuery += " AND STATUS =  " + status.getPickStatusID();
		}
		if (bMeOnly){
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn,strUserID);
		}

		strQuery += " ORDER BY CREATEDATE desc";
		return loadObjects(context, strQuery);
	}

	/**
	 * The cutoff is midnight today minus nDays, and creation must be strictly after it. An nDays
	 * of 0 gives picks created since midnight today. A negative nStatus means any status.
	 */
	public static CHSC_WHSE_PICK[] getForDays(
		UserContext context,
		int nDays,
		boolean bMeOnly,
		int nStatus)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		cal.set(Calendar.AM_PM,Calendar.AM);
		cal.add(Calendar.DAY_OF_YEAR,-nDays);
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK " +
			" WHERE CREATEDATE > " + quote(conn, cal.getTime());
		if (bMeOnly){
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn,strUserID);
		}
		if (nStatus >= 0){
			strQuery += " AND STATUS = " + nStatus;
		}
		strQuery += " ORDER BY CREATEDATE desc";
		return loadObjects(context, strQuery);
	}

	/**
	 * The cutoff is midnight on January 1 of the current year, inclusive. A negative nStatus means
	 * any status.
	 */
	public static CHSC_WHSE_PICK[] getThisYear(
		UserContext context,
		boolean bMeOnly,
		int nStatus)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_WHSE_PICK ";
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH,java.util.Calendar.JANUARY);
		cal.set(Calendar.DAY_OF_MONTH,1);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		strQuery += " WHERE CREATEDATE >= " + quote(conn, cal.getTime());
		if (bMeOnly){
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn,strUserID);
		}
		if (nStatus >= 0){
			strQuery += " AND STATUS = " + nStatus;
		}
		strQuery += " ORDER BY CREATEDATE desc";

		return loadObjects(context, strQuery);
	}

	/**
	 * The query must return the columns of getSelectListS in that order, because each row is read
	 * by the ResultSet constructor.
	 */
	public static CHSC_WHSE_PICK[] loadObjects(UserContext context, String strQuery) throws SQLException {
		Connection conn = context.getAnyConnection();
		ResultSet res = conn.createStatement().executeQuery(strQuery);

		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new CHSC_WHSE_PICK(context, res));
		}
		close(res);

		CHSC_WHSE_PICK[] a =
				new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++) {
			a[nIndex] = (CHSC_WHSE_PICK) v.get(nIndex);
		}
		return a;
	}


	/**
	 * The query must return the DBID in column 1 and the pick ID in column 2. Each row triggers a
	 * getPick lookup, so a key with no matching pick leaves a null entry in the array.
	 */
	public static CHSC_WHSE_PICK[] loadObjectsFromIDs(UserContext context, String strQuery) throws SQLException {
		Connection conn = context.getAnyConnection();
		ResultSet res = conn.createStatement().executeQuery(strQuery);

		ArrayList v = new ArrayList();
		while (res.next()) {
			String strDBID = res.getString(1);
			int nPickID = res.getInt(2);
			v.add(getPick(context,strDBID,nPickID));
		}
		close(res);

		CHSC_WHSE_PICK[] a =
				new CHSC_WHSE_PICK[v.size()];
		for (int nIndex = 0; (nIndex < v.size()); nIndex++) {
			a[nIndex] =  (CHSC_WHSE_PICK) v.get(nIndex);
		}
		return a;
	}

	/**
	 * Column indices of the table model; getColumnName, getColumnClass, getValueAt and setValueAt
	 * all switch on them.
	 */
	static public final int COL_WarehouseID = 0;
	static public final int COL_WLocationID = 1;
	static public final int COL_PartNumber = 2;
	static public final int COL_NeededCount = 3;
	static public final int COL_FoundAll = 4;
	static public final int COL_FulfilledCount = 5;
	static public final int COL_WalkSequence = 6;
	static public final int COL_FreightClass = 7;
	static public final int COL_Notes = 8;


	/**
	 * Must equal the number of COL_ constants above, since getColumnCount returns it.
	 */
	static final int nCols = 9;


	/**
	 * Loads the lines on first call inside a transaction context. getLine, getValueAt and
	 * setValueAt read vLines directly, so this must run before they do.
	 */
	public int getRowCount()
	{
		if (vLines == null){
			try (UserContext contextT = context.startTransaction()) {
				vLines =
					CHSC_WHSE_PICKLINE.getPickLinesV(
						contextT.getAnyConnection(),
						this);
			}
			catch (Exception ex){
				norian.util.Debug.getInstance().log(ex);
			}
		}
		return vLines.size();
	}
	public int getColumnCount()
	{
		return nCols;
	}
	public String getColumnName(int nCol)
	{
		switch (nCol){
			case COL_WarehouseID: return "WHSE";
			case COL_WLocationID: return "Loc";
			case COL_PartNumber: return "Part";
			case COL_NeededCount: return "Need";
			case COL_FoundAll: return "All";
			case COL_FulfilledCount: return "Filled";
			case COL_WalkSequence: return "Walk Seq.";
			case COL_FreightClass: return "FRT Class";
			case COL_Notes: return "Notes";
		}
		return null;
	}
	/**
	 * Most columns return an editor class rather than a value type; the All column returns Boolean
	 * so it renders as a check box. Any other index gives String.
	 */
	public Class getColumnClass(int nCol)
	{
		switch (nCol){
			case COL_WarehouseID: return ComboTextEditor.class;
			case COL_PartNumber: return ComboTextEditor.class;
			case COL_WLocationID: return ComboTextEditor.class;
			case COL_NeededCount: return IntegerEditor.class;
			case COL_FoundAll: return Boolean.class;
			case COL_FulfilledCount: return IntegerEditor.class;
			case COL_WalkSequence: return IntegerEditor.class;
			case COL_FreightClass: return ComboTextEditor.class;
			case COL_Notes: return TextEditor.class;
		}
		return String.class;
	}
	/**
	 * Only Filled, All, FRT Class and Notes can be edited in the table; the other columns can
	 * still be set through setValueAt.
	 */
	public boolean isCellEditable(int nRow, int nCol)
	{
		if (nCol == COL_FulfilledCount
			|| nCol == COL_FoundAll
			|| nCol == COL_FreightClass
			|| nCol == COL_Notes
		){
			return true;
		}
		return false;
	}

	/**
	 * An out-of-range row gives null instead of throwing.
	 */
	public CHSC_WHSE_PICKLINE getLine(int nRow){
		if (nRow >= 0 && nRow < vLines.size()){
			return (CHSC_WHSE_PICKLINE)vLines.get(nRow);
		}
		return null;
	}

	/**
	 * Returns the last line with the given UID, or null when none matches.
	 */
	public CHSC_WHSE_PICKLINE getLineByUID(int nID) {
		CHSC_WHSE_PICKLINE line = null;
		for (int nIndex = 0; (nIndex < getRowCount()); nIndex++) {
			CHSC_WHSE_PICKLINE lineHere =
					(CHSC_WHSE_PICKLINE) vLines.get(nIndex);
			if (lineHere.getLineUID() == nID) {
				line = lineHere;
			}
		}
		return line;
	}

	/**
	 * Counts are returned as BigDecimal, the type setValueAt accepts back. All is not stored; it
	 * is true exactly when the needed and fulfilled counts are equal.
	 */
	public Object getValueAt(int nRow, int nCol)
	{
		CHSC_WHSE_PICKLINE l =
			(CHSC_WHSE_PICKLINE)vLines.get(nRow);
		switch (nCol)
		{
			case COL_WarehouseID:
				return l.getWarehouseID();
			case COL_WLocationID:
				return l.getWLocationID();
			case COL_PartNumber:
				return l.getPartNumber();
			case COL_NeededCount:
				return new java.math.BigDecimal(l.getNeededCount());
			case COL_FoundAll:
				return l.getNeededCount() == l.getFulfilledCount();
			case COL_FulfilledCount:
				return new java.math.BigDecimal(l.getFulfilledCount());
			case COL_WalkSequence:
				return new java.math.BigDecimal(l.getWalkSequence());
			case COL_FreightClass:
				return l.getFreightClass();
			case COL_Notes:
				return l.getNotes();
		}
		return "";
	}

	/**
	 * Cached comma-separated list of distinct non-blank warehouse IDs across the lines. Order
	 * follows HashSet iteration and is not defined. An empty string means no line has a warehouse.
	 * Nothing in this class resets the cache after line edits.
	 */
	String strWarehouses = null;
	public String getWarehouses() {
		if (strWarehouses == null) {

			HashSet hs = new HashSet();
			for (int nIndex = 0; (nIndex < getRowCount()); nIndex++) {
				CHSC_WHSE_PICKLINE line = getLine(nIndex);
				if (!StringExtras.isBlankNULL(line.getWarehouseID())) {
					hs.add(line.getWarehouseID());
				}
			}
			Iterator i = hs.iterator();
			while (i.hasNext()) {
				if (strWarehouses == null) {
					strWarehouses = (String) i.next();
				}
				else {
					strWarehouses += ", " + i.next();
				}
			}
			if (strWarehouses == null){
				strWarehouses = "";
			}
		}
		return strWarehouses;
	}


	/**
	 * Each value is checked before it is stored; a rejected value leaves the line unchanged.
	 * Exceptions are logged, and listeners are notified in every case. The walk sequence column
	 * has no case, so edits to it are dropped.
	 */
	public void setValueAt(Object oValue, int nRow, int nCol)
	{
		CHSC_WHSE_PICKLINE l =
			(CHSC_WHSE_PICKLINE)vLines.get(nRow);
		try {
			switch (nCol) {
				case COL_WarehouseID:
					if (CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(),
							(String) oValue) != null) {
						l.setWarehouseID((String) oValue);
					}
					break;
				// The location must exist in the line's current warehouse, so the warehouse has to
				// be set before the location.
				case COL_WLocationID:
					if (CHSC_WHSE_LOCATION.getLocation(context.getAnyConnection(),
							getLine(nRow).getWarehouseID(),
							(String) oValue) != null) {
						l.setWLocationID((String) oValue);
					}
					break;
				// The part must have an inventory row at the line's warehouse and location under
				// the header's manufacturer.
				case COL_PartNumber:
					if (SQL.getInt(context.getAnyConnection(),
							" SELECT COUNT(*) " +
									" FROM CHSC_WHSE_INVENTORY " +
									" WHERE WAREHOUSEID = " + quote(getLine(nRow).getWarehouseID()) +
									" AND WLOCATIONID = " + quote(getLine(nRow).getWLocationID()) +
									" AND MANUFACTURERID = " + quote(getManufacturerID()) +
									" AND PARTNUMBER = " + quote((String) oValue)
					) > 0) {
						l.setPartNumber((String) oValue);
					}
					break;
				case COL_NeededCount:
					// Only BigDecimal values are taken, truncated by intValue; for example, 2.7
					// becomes 2.
					if (oValue instanceof java.math.BigDecimal) {
						java.math.BigDecimal bd = (java.math.BigDecimal) oValue;
						l.setNeededCount(bd.intValue());
					}
					break;
				// The edited value is ignored; the fulfilled count is set to the needed count.
				case COL_FoundAll:
					l.setFulfilledCount(l.getNeededCount());
					this.fireListeners();
					break;
				case COL_FulfilledCount:
					if (oValue instanceof java.math.BigDecimal) {
						java.math.BigDecimal bd = (java.math.BigDecimal) oValue;
						l.setFulfilledCount(bd.intValue());
					}
					break;
				case COL_FreightClass:
					l.setFreightClass((String) oValue);
					break;
				case COL_Notes:
					l.setNotes((String) oValue);
					break;
			}
		}
		catch (Exception ex){
			Debug.log(ex);
		}
		fireListeners();
	}

	/**
	 * Fills every line only when the status is new pick or backorder; other statuses leave the
	 * lines unchanged and fire no event.
	 */
	public void selectAll()
		throws SQLException
	{
		CHSC_PICK_STATUS status = CHSC_PICK_STATUS.getByCode(context.getAnyConnection(),getStatus());
		if (status.isNewPick() || status.isBackorder()){
			for (int nIndex = 0; (nIndex < getRowCount()); nIndex++) {
				CHSC_WHSE_PICKLINE line = getLine(nIndex);
				line.setFulfilledCount(line.getNeededCount());
			}
			fireListeners();
		}
	}

	/**
	 * Before the header is saved, a blank manufacturer on a non-resell PO becomes "-". For a
	 * resell PO, the manufacturer is replaced by the buy/sell company's name. getPO must return a
	 * PO here, so the parent must be a PO.
	 */
	public void save(UserContext context)
		throws SQLException {
		if (NString.blank(getManufacturerID()) && !getPO(context).isResell()){
			setManufacturerID("-");
		}
		else if (getPO(context).isResell()){
			CHSC_BUYSELL_COMPANY co =  CHSC_BUYSELL_COMPANY.getACompany(context, getPO(context).getBSID());
			setManufacturerID(co.getCompanyName());
		}
		super.save(context.getAnyConnection());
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
	 * Sends one whole-table change event to each listener in registration order.
	 */
	void fireListeners()
	{
		if (vListeners.size() > 0){
			TableModelEvent e = new TableModelEvent(this);

			for (int nIndex = 0; (nIndex < vListeners.size()); nIndex++){
				TableModelListener tml =
					(TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}


	/**
	 * Attachments are keyed by this pick's DBID and pick ID.
	 */
	public ArrayList<IAttachment> getAttachments(UserContext context)
		throws SQLException
	{
		return CHSC_WHSE_PICK_ATTACHMENTS.getPickAttachments(context, getDBID(), getPickID());
	}


	public IAttachment newAttachment(UserContext context)
		throws SQLException
	{

		return new CHSC_WHSE_PICK_ATTACHMENTS(context, this);
	}


	public boolean isNewAttachmentReady(){
		return true;
	}
}
