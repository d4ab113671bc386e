/*
 * Models one line of a shipment and keeps its dates, carrier fields and a change history
 * consistent with the line's date type (acknowledged, scheduled or actual). The date and carrier
 * setters route through setScheduleDate, which clears or keeps fields by date type. Most setters
 * record a change only when the value differs. setDirty takes a history snapshot before the first
 * change to a stored line, and insert and update then rewrite those snapshots. Lateness is judged
 * against the current target, plus day allowances read once from global preferences into static
 * fields shared by every line.
 */
package ixraren.chs.shipments;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_SHIPMENTLINE;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.pref.IArea;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

public class CHSC_SHIPMENTLINE extends _CHSC_SHIPMENTLINE implements LineRecord{
	/**
	 * Stays true until a preferences read succeeds, so a failed read is retried on the next isLate
	 * call.
	 */
	static boolean bInitDays=true;
	static int nLATE_SCHEDULE_NDAYS;
	static int nLATE_SHIPMENT_NDAYS;
	
	/**
	 * Loads the lateness allowances once per class; both default to 0, which means no allowance.
	 */
	void initDays(){
		if(bInitDays){
			try{
				IArea area=shipment.getContext().getGlobalPreferences(null);
				nLATE_SCHEDULE_NDAYS=area.get("LATE_SCHEDULE_NDAYS",0);
				nLATE_SHIPMENT_NDAYS=area.get("LATE_SHIPMENT_NDAYS",0);
				bInitDays=false;
			}
			catch(Exception ex){
				Debug.getInstance().log(ex);
			}
		}
	}
	
	public String getDateTypeS(){
		switch(getDateType()){
		case ACKNOWLEDGE:return "ACKNOWLEDGE";
		case SCHEDULED:return "SCHEDULED";
		case ACTUAL:return "ACTUAL";
		}
		return null;
	}
	
	/**
	 * On the web a line is never blank; otherwise it is blank when nothing was shipped or there is
	 * no manufacturer order.
	 */
	public boolean isBlank(){
		if(DBLogin.isWEB()){
			return false;
		}
		return getQuantityShipped()==0||StringExtras.isBlankNULL(getMFGOrder());
	}
	
	/**
	 * True when the line was updated at or after dateStart; a line with no update date counts as
	 * unchanged.
	 */
	public boolean hasChanged(Date dateStart) throws SQLException{
		if(getUpdateDate()!=null)
			return dateStart.compareTo(getUpdateDate())<=0;
		return false;
	}
	
	/**
	 * Only lines updated since dateStart are compared with their last stored history. With no
	 * history, only an ACTUAL line counts as changed. An ACKNOWLEDGE history never does.
	 */
	public boolean hasHistoryChanged(Connection conn,Date dateStart) throws SQLException{
		boolean bChanged=false;
		if(getUpdateDate()!=null&&getUpdateDate().compareTo(dateStart)>=0){
			CHSC_SHIPMENTLINE_HISTORY hS=getLastHistory(conn);
			if(hS==null){
				bChanged=getDateType()==CHSC_SHIPMENTLINE.ACTUAL;
			}
			else if(hS.getDateType()==ACTUAL||hS.getDateType()==SCHEDULED) {
				if(getDateType()!=hS.getDateType()||
						!StringExtras.isEqualNULL(getSCAC(),hS.getSCAC()) ||
						!StringExtras.isEqualNULL(getProNumber(),hS.getProNumber())||
						!StringExtras.isEqualNULL(getMFGWHSEID(),hS.getMFGWHSEID())||
						!ixraren.util.Date.isEqualNULL(getScheduleDate(), hS.getScheduleDate())||
						!ixraren.util.Date.isEqualNULL(getDateShipped(), hS.getDateShipped())  ){
					bChanged= true;
				}
			}
		}
		return bChanged;
	}
	
	/**
	 * Shares setScheduleDate's logic: for an ACTUAL line the value lands in the shipped date, and
	 * for other types it is handled as a schedule.
	 */
	@Override
	public void setDateShipped(Date value){
		if(!DateUtil.isValidDate(value))
			value=null;
		setScheduleDate(value);
	}

	@Override
	public void setScheduleDate(Date value){
		if(!DateUtil.isValidDate(value))
			value=null;
		value=ixraren.util.Date.noTime(value);
		switch(getDateType()){
		// An acknowledgement carries no carrier, dates or transit time, so all of them are
		// cleared.
		case ACKNOWLEDGE:
			setFreightType(null);
			setSCAC(null);
			setProNumber(null);
			setScheduleDateD(null);
			setOriginalScheduleDate(null);
			setDateShippedD(null);
			super.setTransitTime(0);
			break;
		case SCHEDULED:
			setFreightType(null);
			setSCAC(null);
			setProNumber(null);
			// The original schedule is recorded only for new lines or lines loaded without a
			// schedule, so later reschedules keep the first date.
			if(isNew()||bStartedWithoutSchedule)
				setOriginalScheduleDate(value);
			// The target is set when empty or cleared with the value. Otherwise it can only move
			// earlier, and only for a line loaded without a schedule. Example: target on the 10th,
			// new value on the 5th, so the target becomes the 5th; a value on the 15th leaves it
			// alone.
			if(getCurrentTarget()==null)
				setCurrentTarget(value);
			else if( value==null )
				setCurrentTarget(value);
			else if(bStartedWithoutSchedule&&getCurrentTarget().after(value))
				setCurrentTarget(value);
			setScheduleDateD(value);
			setDateShippedD(null);
			break;
		case ACTUAL:
			setDateShippedD(value);
			break;
		}
	}

	/**
	 * Writes the stored schedule date directly, bypassing the date-type logic in setScheduleDate.
	 */
	public void setScheduleDateD(Date value) {
		if(!DateUtil.isValidDate(value))
			value=null;
		// setDirty runs before the stored value changes, so a history snapshot holds the old
		// value.
		if(isChange(dateScheduleDate,value)){
			setDirty(true);
			super.setScheduleDate(value);
		}
	}

	public void setDateShippedD(Date value) {
		if(!DateUtil.isValidDate(value))
			value=null;
		if(isChange(dateDateShipped,value)){
			setDirty(true);
			super.setDateShipped(value);
		}
	}

	
	@Override
	public Date getDateShipped(){
		switch(getDateType()){
		case ACKNOWLEDGE:return null;
		case SCHEDULED:return null;
		case ACTUAL:return super.getDateShipped(); 
		}
		return null;
	}
	
	@Override
	public Date getScheduleDate(){
		switch(getDateType()){
		case ACKNOWLEDGE:return null;
		// Without data unity, a scheduled line reports the later of its stored schedule and
		// shipped dates, or whichever one is set.
		case SCHEDULED:
			if(shipment.supportsDataUnity()){
				return super.getScheduleDate();
			}
			if(super.getScheduleDate()==null){
				return super.getDateShipped();
			}
			else if(super.getDateShipped()==null){
				return super.getScheduleDate();
			}
			else if(super.getDateShipped().after(super.getScheduleDate())){
				return super.getDateShipped();
			}
			return super.getScheduleDate(); 
		case ACTUAL:return super.getScheduleDate(); 
		}
		return null;
	}
	
	/**
	 * Matches by case-insensitive prefix, so "ack", "Sched" and "ACTUAL" all work; an unrecognised
	 * or null value leaves the type unchanged.
	 */
	public void setDateType(String value){
		if(value!=null){
			value=value.toUpperCase();
			if(value.startsWith("ACK"))
				setDateType(ACKNOWLEDGE);
			if(value.startsWith("SC"))
				setDateType(SCHEDULED);
			if(value.startsWith("ACT"))
				setDateType(ACTUAL);
		}
	}
	
	@Override
	public int getMyID(){
		return getShipmentID();
	}
	
	@Override
	public int getMyType(){
		return 13;
	}
	
	@Override
	public void setMFGWHSEID(String value){
		if(value!=null){
			int index=value.indexOf(" - ");
			if(index>=0){
				value=value.substring(0,index);
			}
		}
		try{
			if(!StringExtras.isBlankNULL(value)&&
					!shipment.getContext().getGlobalPreferences(null).get("ALLOWINVALIDSHIPDATA","Y").equals("Y")){
				CHSC_MANUFACTURER_WAREHOUSE whse=
					CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(
							shipment.getContext().getAnyConnection(),
							shipment.getManufacturerID(),
							value
					);
				if(whse==null){
					return;
				}
			}
		}
		catch(Exception ex){
			ixraren.util.Debug.log(ex);
		}
		if(isChange(super.strMFGWHSEID,value)){
			setDirty(true);
			super.setMFGWHSEID(value);
		}
	}
	
	@Override
	public void setSCAC(String value){
		if(value!=null){
			value=	value.toUpperCase().trim(); 
		}
		try{
			if(!StringExtras.isBlankNULL(value)&&
					!shipment.getContext().getGlobalPreferences(null).get("ALLOWINVALIDSHIPDATA","Y").equals("Y")){
				CHSC_CARRIER carrier=
					CHSC_CARRIER.getCarrier(shipment.getContext().getAnyConnection(), value);
				if(carrier==null){
					return;
				}
			}
		}
		catch(Exception ex){
			ixraren.util.Debug.log(ex);
		}
		if(isChange(super.strSCAC,value)){
			setDirty(true);
			super.setSCAC(value);
		}
	}
	
	@Override
	public void setFreightType(String value){
		try{
			if(!StringExtras.isBlankNULL(value)&&
					!shipment.getContext().getGlobalPreferences(null).get("ALLOWINVALIDSHIPDATA","Y").equals("Y")){
				CHSC_FREIGHT_TYPE frt=
					CHSC_FREIGHT_TYPE.getFreightType(shipment.getContext().getAnyConnection(), value);
				if(frt==null){
					return;
				}
			}
		}
		catch(Exception ex){
			ixraren.util.Debug.log(ex);
		}
		if(isChange(super.strFreightType,value)){
			setDirty(true);
			super.setFreightType(value);
		}
	}
	
	/**
	 * Lines without a current target, and ACKNOWLEDGE lines, are never late. With no date yet, the
	 * line is late once database time passes the target.
	 */
	public boolean isLate(){
		initDays();

		if(getCurrentTarget()!=null){
			Date dateNow=null;
			switch(getDateType()){
			case SCHEDULED:
				dateNow=getScheduleDate();
				if(dateNow==null){
					dateNow=getDBTime(null);
					return dateNow.after(getCurrentTarget());
				}
				else{
					// this is scheduled.
					Date dateTarget=getCurrentTarget();
					// Example: with 2 allowance days and a target on the 10th, a schedule on the
					// 12th is not late, but one on the 13th is.
					if(nLATE_SCHEDULE_NDAYS>0){
						Calendar cal=Calendar.getInstance();
						cal.setTime(dateTarget);
						cal.add(Calendar.DAY_OF_YEAR,nLATE_SCHEDULE_NDAYS);
						dateTarget=cal.getTime();
					}
					return dateNow.after(dateTarget);
				}
			case ACTUAL:
				dateNow=getDateShipped();
				if(dateNow==null){
					dateNow=getDBTime(null);
					return dateNow.after(getCurrentTarget());
				}
				else{
					Date dateTarget=getCurrentTarget();
					if(nLATE_SHIPMENT_NDAYS>0){
						Calendar cal=Calendar.getInstance();
						cal.setTime(dateTarget);
						cal.add(Calendar.DAY_OF_YEAR,nLATE_SHIPMENT_NDAYS);
						dateTarget=cal.getTime();
					}
					return dateNow.after(dateTarget);
				}
			}
		}
		return false;
	}
	
	/**
	 * Makes the line's own date (the PO line's estimate for acknowledgements) the new target; a
	 * null date leaves the target unchanged.
	 */
	public void acceptDates(CHSC_POLINE line){
		Date dateNow=null;
		switch(getDateType()){
		case SCHEDULED:
			dateNow=getScheduleDate();
			break;
		case ACTUAL:
			dateNow=getDateShipped();
			break;
		default:
			dateNow=line.getEstimatedDate();
			break;
		}
		if(dateNow!=null) setCurrentTarget(dateNow);
	}
	
	/**
	 * Creates a blank line keyed to the shipment and reserves the next line UID. Example: if the
	 * shipment's next UID is 4, this line gets 5 and the shipment's counter becomes 5.
	 */
	protected CHSC_SHIPMENTLINE(CHSC_SHIPMENT shipment) throws SQLException {
		this.shipment=shipment;
		clear((Connection)null);
		strKeyDBID=shipment.getDBID();
		nKeyShipmentID=shipment.getShipmentID();
		strDBID=shipment.getDBID();
		nShipmentID=shipment.getShipmentID();
		int nThisUID=shipment.getNextLineUID()+1;
		setLineUID(nThisUID);
		shipment.setNextLineUID(nThisUID);
	}
	
	/**
	 * Estimated receipt is the shipped date plus transit days, so it is null unless the line is
	 * ACTUAL with a shipped date.
	 */
	public Date getESTRecvDateT(){
		if(getDateShipped()!=null){
			Calendar cal=Calendar.getInstance();
			cal.setTime(getDateShipped());
			cal.add(Calendar.DAY_OF_YEAR,getTransitTime());
			return cal.getTime();
		}
		return null;
	}
	
	@Override
	public void setProNumber(String value){
		if(value!=null){
			try{
				if(!StringExtras.isBlankNULL(value)&&
						shipment.getContext().getGlobalPreferences(null).get("UPPERCASE_TRACKING",true)){
					value=value.toUpperCase();
				}
			}
			catch(Exception ex){
				Debug.getInstance().log(ex);
			}
			value=value.trim();
		}
		if(isChange(super.strProNumber,value)){
			setDirty(true);
			super.setProNumber(value);
		}
	}
	
	@Override
	public void setMFGOrder(String value){
		if(value!=null){
			value=value.toUpperCase().trim();
		}
		if(isChange(super.strMFGOrder,value)){
			setDirty(true);
			super.setMFGOrder(value);
		}
	}
	
	/**
	 * Links this line to the PO line and takes its part, text and estimated date as the target.
	 */
	public void set(CHSC_POLINE line){
		setUpdateDate(shipment.getContext().getDBTime());
		setUpdateUserID(shipment.getContext().getUserID());
		setParentLineUID(line.getLineUID());
		setPartNumber(line.getPartNumber());
		setDescription(line.getDescription());
		setLineNote(line.getLineNote());
		setCurrentTarget(line.getEstimatedDate());
	}
	
	/**
	 * A pick line is always shipped, so the line becomes ACTUAL with the fulfilled count as its
	 * quantity.
	 */
	public void set(CHSC_WHSE_PICKLINE line){
		setUpdateDate(shipment.getContext().getDBTime());
		setUpdateUserID(shipment.getContext().getUserID());
		setParentLineUID(line.getLineUID());
		setPartNumber(line.getPartNumber());
		setDateType(ACTUAL);
		setQuantityShipped(line.getFulfilledCount());
		setLineNote(line.getNotes());
	}
	
	/**
	 * Copies every field from another line, then restores this line's DBID and shipment ID so the
	 * copy stays in this shipment, with the source as parent.
	 */
	public void set(CHSC_SHIPMENTLINE line){
		setUpdateDate(shipment.getContext().getDBTime());
		setUpdateUserID(shipment.getContext().getUserID());
		String strThisDBID=getDBID();
		int nID=getShipmentID();
		copyAll(line);
		setParentLineUID(line.getLineUID());
		setDBID(strThisDBID);
		setShipmentID(nID);
		setCurrentTarget(line.getCurrentTarget());
	}
	
	static final public int ACKNOWLEDGE=0;
	static final public int SCHEDULED=1;
	static final public int ACTUAL=2;
	
	/**
	 * Stays true for new lines; for loaded lines it records whether a schedule date existed at
	 * load.
	 */
	boolean bStartedWithoutSchedule=true;
	
	/**
	 * Marks the loaded line clean through the superclass, so loading takes no history snapshot and
	 * does not stamp the update fields.
	 */
	protected CHSC_SHIPMENTLINE(CHSC_SHIPMENT shipment, ResultSet res) throws SQLException {
		this.shipment=shipment;
		set(res);
		super.setDirty(false);
		// getScheduleDate needs the shipment for scheduled lines, so the flag is only computed
		// when one is present.
		if(shipment!=null){
			bStartedWithoutSchedule=getScheduleDate()==null;
		}
	}

	CHSC_SHIPMENT shipment;
	
	public CHSC_SHIPMENT getShipment(){
		return shipment;
	}

	/**
	 * Like the other setters that call super.setDirty directly, this marks the line dirty without
	 * taking a history snapshot or stamping update fields.
	 */
	public void setReleaseNumber(String _RELEASENUMBER){
		if(isChange(super.strReleaseNumber,_RELEASENUMBER)){
			super.setDirty(true);
			super.setReleaseNumber(_RELEASENUMBER);
		}
	}

	/**
	 * Notification is held on the shipment, so it applies to all its lines.
	 */
	public void setNotifyCustomer(String value){
		shipment.setNotifyCustomer(value);
	}
	
	public boolean isNotifyCustomer(){
		return shipment.isNotifyCustomer();
	}
	
	public void setDateType(int _DATETYPE){
		if(isChange(super.nDateType,_DATETYPE)){
			setDirty(true);
			super.setDateType(_DATETYPE);
		}
	}

	public void setMFGLineNumber(int _MFGLINENUMBER){
		if(isChange(super.nMFGLineNumber,_MFGLINENUMBER)){
			super.setDirty(true);
			super.setMFGLineNumber(_MFGLINENUMBER);
		}
	}

	public void setOriginalScheduleDate(java.util.Date _ORIGINALSCHEDULEDATE){
		if(!DateUtil.isValidDate(_ORIGINALSCHEDULEDATE))
			_ORIGINALSCHEDULEDATE=null;
		if(isChange(super.dateOriginalScheduleDate,_ORIGINALSCHEDULEDATE)){
			super.setDirty(true);
			super.setOriginalScheduleDate(_ORIGINALSCHEDULEDATE);
		}
	}

	public void setTransitTime(int _TRANSITTIME){
		if(isChange(super.nTransitTime,_TRANSITTIME)){
			super.setDirty(true);
			super.setTransitTime(_TRANSITTIME);
		}
	}
	
	/**
	 * Uses the transit time of the PO's freight type when one is found, then the warehouse's
	 * estimated ship time, and 0 when neither exists.
	 */
	public void updateTransitTime(UserContext context,CHSC_POLINE line) throws SQLException{
		int nTT=-1;
		CHSC_FREIGHT_TYPE ft=
			CHSC_FREIGHT_TYPE.getFreightType(
					context.getAnyConnection(), line.getPO().getFreightType()
			);
		if(ft!=null){
			nTT=ft.getTransitTime();
		}

		if(nTT==-1){
			CHSC_MANUFACTURER_WAREHOUSE whse=
				CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(
						context.getAnyConnection(),
						line.getManufacturerID(),
						getMFGWHSEID()
				);
			if(whse!=null){
				nTT=whse.getEstimatedShipTime();
			}
			else{
				nTT=0;
			}
		}
		setTransitTime(nTT);
	}

	public void setLineNote(String _LINENOTE){
		if(isChange(super.strLineNote,_LINENOTE)){
			super.setDirty(true);
			super.setLineNote(_LINENOTE);
		}
	}

	public void setPartNumber(String _PARTNUMBER){
		if(isChange(super.strPartNumber,_PARTNUMBER)){
			super.setDirty(true);
			super.setPartNumber(_PARTNUMBER);
		}
	}

	public void setDescription(String _DESCRIPTION){
		// Descriptions are cut to their first 250 characters.
		if(_DESCRIPTION!=null&&_DESCRIPTION.length()>250)
			_DESCRIPTION=_DESCRIPTION.substring(0,250);
		if(isChange(super.strDescription,_DESCRIPTION)){
			super.setDirty(true);
			super.setDescription(_DESCRIPTION);
		}
	}

	public void setQuantityShipped(int nQuantityShipped){
		if(isChange(super.getQuantityShipped(),nQuantityShipped)){
			setDirty(true);
			super.setQuantityShipped(nQuantityShipped);
		}
	}

	public void setMFGOrderDate(java.util.Date _MFGORDERDATE){
		if(!DateUtil.isValidDate(_MFGORDERDATE))
			_MFGORDERDATE=null;
		if(isChange(super.dateMFGOrderDate,_MFGORDERDATE)){
			super.setDirty(true);
			super.setMFGOrderDate(_MFGORDERDATE);
		}
	}

	/**
	 * On the first change to a stored line, loads the history, appends a snapshot of the current
	 * state, stamps the update date and user, and flags the customer for notice. A history load
	 * error is swallowed, but the stamps still apply.
	 */
	public void setDirty(boolean value) {
		if(value){
			if(!isDirty()&&!isNew()){
				try {
					getChangeCount();
					if(vHistory==null){
						vHistory=CHSC_SHIPMENTLINE_HISTORY.getHistoryUID(shipment.getContext().getAnyConnection(),
								getDBID(),getShipmentID(),getLineUID());
					}
					if(vHistory==null)
						vHistory=new Vector();
					vHistory.add(new CHSC_SHIPMENTLINE_HISTORY(this));
				} catch (SQLException e) {
				}
				setUpdateDate(shipment.getContext().getDBTime());
				setUpdateUserID(shipment.getContext().getUserID());
				setNotifyCustomer("Y");
			}
		}
		super.setDirty(value);
	}
	
	/**
	 * Snapshots of earlier states in order; loaded lazily and written back by updateHistory.
	 */
	Vector vHistory=null;
	/**
	 * Loads history on first use; returns 0 when none can be loaded.
	 */
	public int getChangeCount(){
		try {
			if(vHistory==null)
				vHistory=CHSC_SHIPMENTLINE_HISTORY.getHistoryUID(shipment.getContext().getAnyConnection(),
						getDBID(),getShipmentID(),getLineUID());
		} catch (SQLException e) {
		}
		if(vHistory==null)
			return 0;
		return vHistory.size();
	}
	
	/**
	 * History rows are written after the line row, in the same connection.
	 */
	@Override
	public void insert(Connection conn) throws SQLException{
		super.insert(conn);
		updateHistory(conn);
	}
	
	@Override
	public void update(Connection conn) throws SQLException{
		super.update(conn);
		updateHistory(conn);
	}
	
	/**
	 * Replaces all stored history for the line with the in-memory list, numbering changes from 0.
	 * Nothing is written when history was never loaded.
	 */
	void updateHistory(Connection conn) throws SQLException{
		if(vHistory!=null){
			deleteHistoryLines(conn);
			for(int nIndex=0;nIndex<vHistory.size();nIndex++){
				CHSC_SHIPMENTLINE_HISTORY history=
					(CHSC_SHIPMENTLINE_HISTORY)vHistory.get(nIndex);
				history.setDBID(getDBID());
				history.setShipmentID(getShipmentID());
				history.setLineNumber(getLineNumber());
				history.setChangeNumber(nIndex);
				history.insert(conn);
			}
		}
	}
	
	/**
	 * Out-of-range indexes return null; the count check also triggers the lazy load.
	 */
	public CHSC_SHIPMENTLINE_HISTORY getChange(int index){
		if(index>=0&&index<getChangeCount()){
			return (CHSC_SHIPMENTLINE_HISTORY)vHistory.get(index);
		}
		return null;
	}

	/**
	 * Rows are matched by line number, while history is loaded by line UID.
	 */
	void deleteHistoryLines(Connection conn) throws SQLException {
		Statement stmt=conn.createStatement();
		String strQuery="DELETE FROM CHSC_SHIPMENTLINE_HISTORY "
				+ 	" WHERE DBID = "+quote(strKeyDBID)
				+ 	" AND SHIPMENTID = "+quote(nShipmentID)
				+	" AND LineNumber = "+nLineNumber;
		try{
			stmt.execute(strQuery);
		}
		finally{
			stmt.close();
		}
	}

	/**
	 * Cached last history; a null result is looked up again on each call.
	 */
	CHSC_SHIPMENTLINE_HISTORY h=null;
	public CHSC_SHIPMENTLINE_HISTORY getLastHistory(Connection conn)
			throws SQLException {
		if(h==null)
			h=CHSC_SHIPMENTLINE_HISTORY.getLastHistoryUID(conn,
				getDBID(),getShipmentID(),getLineUID());
		return h;
	}

	/**
	 * Selection is stored in the release number field as "Y" or "N".
	 */
	public void setSelected(boolean value){
		setReleaseNumber(value?"Y":"N");
	}
	
	
	public boolean getSelected(){
		return NString.convertStringToBoolean(getReleaseNumber());
	}
	
	public boolean isInMyWarehouse(){
		return NString.convertStringToBoolean(getInMyWarehouse());
	}

	public void setInMyWarehouse(boolean inWarehouse){
		setInMyWarehouse(inWarehouse?"Y":"N");
	}

	public boolean isDeliveredFromWarehouse(){
		return NString.convertStringToBoolean(getDeliveredFromWarehouse());
	}

	public void setDeliveredFromWarehouse(boolean delivered){
		setDeliveredFromWarehouse(delivered?"Y":"N");
	}
}
