/*
 * Caches the quote status rows and answers lookups and classification questions about them.
 * getAllAL loads every row, ordered by DisplaySequence, into one static list that all instances
 * share. initCache, getArrayList, getNewModel and the lookups that take a Connection fill that
 * list on first use. The other static finders read it directly, so one of those must have run
 * first. save, update, insert and delete write through the generated base class, and save also
 * reloads the list; insert, update and delete also notify SyncTrigger.
 */
package ixraren.chs.quotes;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_QUOTE_STATUS;
import ixraren.swing.JComboBoxArrayModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.NString;

public class CHSC_QUOTE_STATUS extends _CHSC_QUOTE_STATUS {
	/**
	 * These codes match the values tested below: "Y" and "W" count as win, "I" and "X" as ignore,
	 * and the setter stores "L" for a loss and "U" for unknown.
	 */
	public static String REPORT_AS_UNKONWN="U";
	public static String REPORT_AS_WIN="W";
	static String REPORT_AS_ORDERED="Y";
	public static String REPORT_AS_LOSS="L";
	public static String REPORT_AS_IGNORE="I";
	static String REPORT_AS_IGNORE_X="X";
	
	public String toString() {
		return getName();
	}
	public String getValue() {
		return ""+getQuoteStatusID();
	}
	/**
	 * A null value means not loaded yet. save clears it and reloads it, so every static lookup
	 * sees the saved row.
	 */
	private static ArrayList<CHSC_QUOTE_STATUS> alCache=null;
	public static ArrayList<CHSC_QUOTE_STATUS> getArrayList(Connection conn) throws SQLException {
		initCache(conn);
		// The clone is shallow: callers may add or remove entries without changing the cache, but
		// the status objects themselves are shared.
		return (ArrayList<CHSC_QUOTE_STATUS>)alCache.clone();
	}
	public static JComboBoxArrayModel getNewModel(Connection conn) throws SQLException {
		initCache(conn);
		// The model wraps the cached list itself rather than a copy.
		return new JComboBoxArrayModel(alCache);
	}

	public static CHSC_QUOTE_STATUS getOnSubmittal() {
		CHSC_QUOTE_STATUS status=null;
		// The loop does not stop at the first hit, so if several rows are flagged "Y" the last one
		// in DisplaySequence order is returned; null if none is. The other getOn... finders and
		// getClosed follow the same rule.
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.getTriggerOnSubmittal()!=null)&& (statusT.getTriggerOnSubmittal().equals("Y"))) {
				status = statusT;
			}
		}
		return status;
	}
	public static ArrayList<CHSC_QUOTE_STATUS> getForSalesStage(int nSalesStage) {
		ArrayList<CHSC_QUOTE_STATUS> al=new ArrayList<CHSC_QUOTE_STATUS>();
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if (statusT.getSalesStage()==nSalesStage)
				al.add(statusT);
		}
		return al;
	}

	/** Gets the Quote statuses that are ignored on calculation. 
	 * */
	public static ArrayList<CHSC_QUOTE_STATUS> getIgnoreList() {
		ArrayList<CHSC_QUOTE_STATUS> al = new ArrayList<CHSC_QUOTE_STATUS>();
		for (CHSC_QUOTE_STATUS statusT : alCache) {
			if (statusT.isIgnoreOnCalculation())
				al.add(statusT);
		}
		return al; 
	}

	/**
	 * Unlike getIgnoreList, this also includes closed statuses. It returns null, not an empty
	 * string, when nothing matches; with matching IDs 3 and 7 it returns "3,7".
	 */
	public static String getIgnoreListString() {
		String strIgnoreList=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.isIgnoreOnCalculation())||(statusT.isClosed())) {
				if (strIgnoreList==null)
					strIgnoreList=""+statusT.getQuoteStatusID();
				else
					strIgnoreList+=","+statusT.getQuoteStatusID();
			}
		}
		return strIgnoreList;
	}
	/**
	 * "Y" is kept as a win code alongside "W", since the setter maps an incoming "Y" to "W".
	 */
	public boolean isCalculateAsWin() {
		return 	NString.equals(getCalculateAsOrdered(),"Y") ||
				NString.equals(getCalculateAsOrdered(),"W");
	}
	public boolean isCalculateAsLoss() {
		// A status counts as a loss if it is named exactly "Lost" or its Lost flag is "Y"; the
		// calculate-as code is not consulted here.
		return 	NString.compare(getName(),"Lost")==0 ||
				NString.equals(getLost(), "Y");
	}
	/**
	 * Unknown is whatever is neither win, loss nor ignored, so a row whose code is "L" but whose
	 * name and Lost flag do not mark it lost still falls here.
	 */
	public boolean isCalculateAsUnknown() {
		return (!isCalculateAsWin()) && (!isCalculateAsLoss()) &&
		       (!isIgnoreOnCalculation());
	}
	public boolean isIgnoreOnCalculation() {
		return NString.equals(getCalculateAsOrdered(),"I") ||
			   NString.equals(getCalculateAsOrdered(),"X");
	}
	public static CHSC_QUOTE_STATUS getOnWin() {
		CHSC_QUOTE_STATUS status=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.getTriggerOnWin()!=null)&& (statusT.getTriggerOnWin().equals("Y"))) {
				status = statusT;
			}
		}
		return status;
	}
	public static CHSC_QUOTE_STATUS getOnLost() {
		CHSC_QUOTE_STATUS status=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ( ((statusT.getLost()!=null)&& (statusT.getLost().equals("Y")))
				 || (NString.compare(statusT.getName(),"Lost")==0)) {
				status = statusT;
			}
		}
		return status;
	}
	
	public static CHSC_QUOTE_STATUS getOnOrder() {
		CHSC_QUOTE_STATUS status=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.getTriggerOnOrder()!=null)&& (statusT.getTriggerOnOrder().equals("Y"))) {
				status = statusT;
			}
		}
		return status;
	}
	public static CHSC_QUOTE_STATUS getOnQuote() {
		CHSC_QUOTE_STATUS status=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.getTriggerOnQuote()!=null)&& (statusT.getTriggerOnQuote().equals("Y"))) {
				status = statusT;
			}
		}
		return status;
	}
	
	
	
	public static CHSC_QUOTE_STATUS getClosed() {
		CHSC_QUOTE_STATUS status=null;
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			// Matching is a case-insensitive substring test, so "Closed - Won" and "Not Closed"
			// would both match.
			if ((statusT.getName()!=null)&& (statusT.getName().toUpperCase().contains("CLOSE"))) {
				status = statusT;
			}
		}
		return status;
	}

	public boolean isClosed() {
		return (getName()!=null)&& (getName().toUpperCase().contains("CLOSE"));
	}
	
	public static CHSC_QUOTE_STATUS[] getInactive() {
		ArrayList alInactive = new ArrayList();
		for(CHSC_QUOTE_STATUS statusT : alCache) {
			if ((statusT.getInactiveState()!=null)&& (statusT.getInactiveState().equals("Y"))) {
				alInactive.add(statusT);
			}
		}
		CHSC_QUOTE_STATUS[] status = new CHSC_QUOTE_STATUS[alInactive.size()];
		for(int nIndex=0; nIndex< alInactive.size(); nIndex++)
			status[nIndex] = (CHSC_QUOTE_STATUS)alInactive.get(nIndex);
		return status;
	}

	public void save(Connection conn) throws SQLException {
		// Clearing first makes initCache reload after the write, because initCache only queries
		// when the cache is null.
		alCache=null;
		super.save(conn);
		initCache(conn);
	}
	public static void initCache(Connection conn) throws SQLException {
		if (alCache==null)
			alCache=getAllAL(conn);
	}
	public static CHSC_QUOTE_STATUS getByCodeWC(Connection conn, int nQuoteStatusID) throws SQLException {
			
		CHSC_QUOTE_STATUS status=null;
		initCache(conn);
		// After initCache the list is normally non-null; the check still guards the loop. The last
		// matching ID wins.
		if(alCache!=null)
			for(CHSC_QUOTE_STATUS statusT : alCache) {
				if (statusT.getQuoteStatusID()==nQuoteStatusID) {
					status = statusT;
				}
			}
		return status;
	}
	/**
	 * Unlike getByCodeWC, this never loads the cache and returns null until something else has
	 * filled it.
	 */
	public static CHSC_QUOTE_STATUS getByCode(int nQuoteStatusID) {
		CHSC_QUOTE_STATUS status=null;
		if(alCache!=null)
			for(CHSC_QUOTE_STATUS statusT : alCache) {
				if (statusT.getQuoteStatusID()==nQuoteStatusID) {
					status = statusT;
				}
			}
		return status;
	}

	public CHSC_QUOTE_STATUS() throws SQLException {
		clear(null);
	}
	CHSC_QUOTE_STATUS(ResultSet res) throws SQLException {
		set(res);
	}
	public boolean isTriggerOnSubmittal() {
		return (getTriggerOnSubmittal()!=null)&&(getTriggerOnSubmittal().equals("Y"));
	}
	public boolean isTriggerOnOrderX () {
		return (getTriggerOnOrder()!=null)&&(getTriggerOnOrder().equals("Y"));
	}
	public boolean isTriggerOnQuote() {
		return (getTriggerOnQuote()!=null)&&(getTriggerOnQuote().equals("Y"));		
	}
	public boolean isTriggerOnWinX () {
		return (getTriggerOnWin()!=null)&&(getTriggerOnWin().equals("Y"));
	}
	public boolean isInactiveState() {
		return (getInactiveState()!=null)&&(getInactiveState().equals("Y"));		
	}
	public boolean isBlank() {
		return (getName()==null)||(getName().trim().length()==0);
	}
	
	
	public static ArrayList<CHSC_QUOTE_STATUS> getAllAL(Connection conn) throws SQLException {
		if (alCache==null) {
			// The query begins with a SQL comment line that names the table.
			String strQuery="--cache tables=CHSC_QUOTE_STATUS\n SELECT "+getSelectListS()+" FROM CHSC_QUOTE_STATUS  ORDER BY DisplaySequence ";
			ResultSet res = conn.createStatement().executeQuery(strQuery);
			ArrayList<CHSC_QUOTE_STATUS> al=new ArrayList<CHSC_QUOTE_STATUS>();
			while(res.next())
				al.add(new CHSC_QUOTE_STATUS(res));
			close(res);
			// Loading here also fills the shared cache, so getAll and initCache both go through
			// this one query.
			alCache=al;
		}
		return alCache;
	}
	public static CHSC_QUOTE_STATUS[] getAll(Connection conn) throws SQLException {
		ArrayList<CHSC_QUOTE_STATUS> al=getAllAL(conn);
		CHSC_QUOTE_STATUS[] aStatuses = new CHSC_QUOTE_STATUS[al.size()];
		for(int nIndex=0; nIndex<aStatuses.length; nIndex++)
			aStatuses[nIndex]=al.get(nIndex);
		return aStatuses;
	}
	public static CHSC_QUOTE_STATUS getByName(Connection conn,String strName) throws SQLException {
		CHSC_QUOTE_STATUS status = null;
		initCache(conn);
		if(alCache!=null)
			for(CHSC_QUOTE_STATUS statusT : alCache) {
				// The comparison is exact and case-sensitive; the last row with that name wins.
				if ((statusT.getName()!=null)
					 &&(statusT.getName().equals(strName)))
					status = statusT;
			}
		return status;
	}

	@Override
	public void setCalculateAsOrdered(String strValue) {
		// Blank, "U" or "UNKNOWN" stores "U". Win, loss and ignore spellings are normalized
		// case-insensitively to "W", "L" or "I", e.g. "win" becomes "W". Any other non-blank
		// value, including "X", leaves the stored value unchanged.
		if ((!NString.blank(strValue))&&
			(!strValue.equalsIgnoreCase("U"))&&
			(!strValue.equalsIgnoreCase("UNKNOWN"))) {
			if ((strValue.equalsIgnoreCase("W"))||
				(strValue.equalsIgnoreCase("WIN"))||
				(strValue.equalsIgnoreCase("Y"))){
				super.setCalculateAsOrdered("W");
			} else if ((strValue.equalsIgnoreCase("L"))||
					   (strValue.equalsIgnoreCase("LOSS"))){
					super.setCalculateAsOrdered("L");
			} else  if ((strValue.equalsIgnoreCase("I"))||
					    (strValue.equalsIgnoreCase("DON'T CARE"))||
					    (strValue.equalsIgnoreCase("IGNORE"))){
					super.setCalculateAsOrdered("I");
			}
		} else  
			super.setCalculateAsOrdered("U");
	}

	@Override
	public void update(Connection conn) throws SQLException {
		super.update(conn);
		// The final argument tells SyncTrigger which operation ran: this method passes 2, insert
		// passes 1 and delete passes 3.
		SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_STATUS",""+getQuoteStatusID(),0,0,  2000,2);
	}
	@Override
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_STATUS",""+getQuoteStatusID(),0,0,  2000,1);
	}
	
	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_STATUS",""+getQuoteStatusID(),0,0,  2000,3);
	}
	public int getMaxQuoteStatusId(Connection conn) throws SQLException {
		// -1 is returned only if the query yields no row; a MAX over an empty table yields one SQL
		// NULL, which getInt reads as 0.
		int nMaxId=-1;
		String strQuery="select MAX(CHSC_QUOTE_STATUS.QUOTESTATUSID)\n"+
		                "from CHSC_QUOTE_STATUS";
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		while(res.next()) {
			nMaxId=res.getInt(1);
		}
		close(res);
		return nMaxId;
	}

}
