/*
 * Wraps one row of a per-distributor exception to a manufacturer parts list, keyed by database ID,
 * parts list number, part number and distributor ID. Static finders run getMatchingRowsR on a
 * connection taken from the UserContext and wrap each result row. updateInsert finds or creates
 * such a row, sets its money fields and saves it. The column accessors map the pseudo column
 * FAKE_DISPLAYID to a readable distributor or representative ID, and those lookups use the stored
 * context.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.CORHack;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERPARTSLISTEX;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class CHSC_MANUFACTURERPARTSLISTEX extends _CHSC_MANUFACTURERPARTSLISTEX {
    /**
     * Needed by the display-ID lookups for factory calls and commits; the ResultSet constructor
     * assigns it only after set(res) has run.
     */
    UserContext context;
    /**
     * Column index outside the real columns; get and set catch it to read or write the display ID
     * instead of a stored field.
     */
    public static final int FAKE_DISPLAYID = -1;
    public static final int FAKE_COLS = 1;

    /**
     * Starts a row for an existing parts list by copying only its database ID and parts list
     * number; part number and distributor are still unset.
     */
    public CHSC_MANUFACTURERPARTSLISTEX(UserContext context, CHSC_MANUFACTURER_PARTS_LIST MFGPartsList) throws SQLException {
		this.context = context;
	    setDBID(MFGPartsList.getDBID());
	    setPartsListIDN(MFGPartsList.getPartsListIDN());
    }

    /**
     * The part number goes through the overridden setPartNumber, so it is stored upper-cased and
     * trimmed.
     */
    public CHSC_MANUFACTURERPARTSLISTEX(UserContext context, String strDBID, int nPartsListIDN,
				   CHSC_DISTRIBUTORS distributor, String strPartNumber) throws SQLException {
		this.context = context;
	    setDBID(strDBID);
	    setPartsListIDN(nPartsListIDN);
	    setDistributorID(distributor.getDistributorID());
	    setPartNumber(strPartNumber);
    }
	
    public CHSC_MANUFACTURERPARTSLISTEX(UserContext context, ResultSet res) throws SQLException {
	    set(res);
		this.context = context;
   }

   /**
    * Returns the first row that matches all four keys, or null when none matches; the result set
    * is closed in both cases.
    */
   public static CHSC_MANUFACTURERPARTSLISTEX getException(UserContext context, String strDBID,
	   int nKeyPartsListID, String strKeyPartNumber, String strKeyDistributorID) throws SQLException
   {
		CHSC_MANUFACTURERPARTSLISTEX exception = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strDBID, nKeyPartsListID,
					 strKeyPartNumber, strKeyDistributorID);
		if (res.next()) {
			exception = new CHSC_MANUFACTURERPARTSLISTEX(context, res);
		}
		close(res);
		return exception;
   }

   /**
    * Passes null as the distributor key and wraps each matching row; when nothing matches, the
    * result is an empty array, not null.
    */
   public static CHSC_MANUFACTURERPARTSLISTEX[] getExceptions(UserContext context, String strDBID,
						  int nKeyPartsListID, String strKeyPartNumber)
				throws SQLException
   {
		CHSC_MANUFACTURERPARTSLISTEX exception = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strDBID, nKeyPartsListID,
					 strKeyPartNumber, null);
		ArrayList<CHSC_MANUFACTURERPARTSLISTEX> list = new ArrayList<CHSC_MANUFACTURERPARTSLISTEX>();
		while (res.next()) {
			list.add(new CHSC_MANUFACTURERPARTSLISTEX(context, res));
		}
		close(res);
		CHSC_MANUFACTURERPARTSLISTEX[] result = new CHSC_MANUFACTURERPARTSLISTEX[list.size()];
		for (int nIndex = 0; nIndex < result.length; nIndex++) {
			result[nIndex] = list.get(nIndex);
		}
		return result;
   }

   public void update(Connection conn) throws SQLException {
		// When no quote is set, the field is set to a non-empty value and then to an empty string
		// before the base update runs.
		if (getMFGQuote() == null) {
			setMFGQuote(".");
			setMFGQuote("");
		}
		super.update(conn);
   }
   
   public String get(int nColumn) {
		switch (nColumn) {
		case FAKE_DISPLAYID:
		    return getDisplayID();
		default:
		    return super.get(nColumn);
		}
   }

   /**
    * Input that StringExtras.isBlankNULL rejects is stored as null; any other value is upper-cased
    * and then trimmed, so " ab-12 " becomes "AB-12".
    */
   public void setPartNumber(String partNumber) {
       if (StringExtras.isBlankNULL(partNumber)) {
	   super.setPartNumber((String)null);
       }
       else {
	   super.setPartNumber(partNumber.toUpperCase().trim());
       }
   }

   public void setUpdateEnd(Date endDate) {
   }
   
   public void setEffectiveEnd(Date endDate) {
       super.setEffectiveEnd(endDate);
   }

   public Date getEffectiveEnd() {
       return super.getEffectiveEnd();
   }
   

   public void set(int nColumn, String strValue) {
		switch (nColumn) {
		case FAKE_DISPLAYID:
		    setDisplayID(strValue);
		    break;
		default:
		    super.set(nColumn, strValue);
		}
   }

   /**
    * Counts as blank when the part number or distributor ID is missing or empty, or when price or
    * commission is null; cost and effective end are not checked.
    */
   public boolean isBlank() {
	   if ((getPartNumber() == null || getPartNumber().length() == 0) ||
			(getDistributorID() == null || getDistributorID().length() == 0) ||
			(getPrice() == null) || (getCommission() == null))
	   {
		   return true;
	   }
	   return false;
   }

   public String getDisplayID() {
	// Starts from the raw distributor ID, which is returned unchanged if no match is found or any
	// exception is thrown.
	String id = super.getDistributorID();
	
	try {
		// A non-null result means the stored ID is a representative's code rather than a
		// distributor ID.
		String strRepresentativeID = CORHack.getRepresentativeIDFromCode(id);
		if (strRepresentativeID != null) {
			CHSC_REPRESENTATIVES rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, strRepresentativeID);
			if (rep != null) {
				id = rep.getDisplayID();
			}
		}
		else {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, id);
			if (dist != null) {
				id = dist.getDisplayID();
			}
		}
		context.commit();
	}
	catch(Exception e) {
	}
	return id;
   }

   /**
    * Tries three matches in order: distributor display ID, then distributor ID, then
    * representative display ID converted to its code. If none matches, the distributor ID stays as
    * it was; exceptions are logged, not thrown.
    */
   public void setDisplayID(String displayID) {
	try {
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorByDisplayID(context, displayID);
		if (dist != null) {
			super.setDistributorID(dist.getDistributorID());
		}
		else {
			dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, displayID);
			if (dist != null) {
				super.setDistributorID(dist.getDistributorID());
			}
			else {
				CHSC_REPRESENTATIVES rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentativeByDisplayID(context, displayID);
				if (rep != null) {
					String strID = CORHack.getCodeFromRepresentativeID(rep.getRepresentativeID());
					super.setDistributorID(strID);
				}
			}
		}
		context.commit();
	}
	catch(Exception ex) {
		Debug.log(ex);
	}
   }

   /**
    * Loads every row of one parts list by passing null for both the part number and the
    * distributor key.
    */
   public static Vector getManufacturerData(UserContext context, String strDBID, int nKeyPartsListIDN)
			throws SQLException {
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strDBID, nKeyPartsListIDN, null, null);
		Vector v = new Vector();
		while (res.next()) {
			v.add(new CHSC_MANUFACTURERPARTSLISTEX(context, res));
		}
		close(res);
		return v;
	}

	/**
	 * Looks up the row for this parts list entry and distributor, or builds a new one from the
	 * parts list data. It then overwrites cost, price, commission and effective end, saves the row
	 * and returns the saved object.
	 */
	public static CHSC_MANUFACTURERPARTSLISTEX updateInsert(UserContext context, CHSC_DISTRIBUTORS distributor, CHSC_MANUFACTURERPARTSLISTDATA ppl,
		java.math.BigDecimal bdCost, java.math.BigDecimal bdPrice, java.math.BigDecimal bdCommission, java.util.Date dataEffectiveEnd) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTEX exception = null;

		ResultSet rset = CHSC_MANUFACTURERPARTSLISTEX.getMatchingRowsR(context.getAnyConnection(),
				ppl.getDBID(), ppl.getPartsListIDN(), ppl.getPartNumber(), distributor.getDistributorID());
		if (rset.next()) {
			exception = new CHSC_MANUFACTURERPARTSLISTEX(context, rset);
		}
		close(rset);
		if (exception == null) {
			exception = new CHSC_MANUFACTURERPARTSLISTEX(context, ppl.getDBID(),
					ppl.getPartsListIDN(), distributor, ppl.getPartNumber());
		}
		exception.setCost(bdCost);
		exception.setPrice(bdPrice);
		exception.setCommission(bdCommission);
		exception.setEffectiveEnd(dataEffectiveEnd);
		exception.save(context.getAnyConnection());
		return exception;
	}
}
