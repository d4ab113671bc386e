package ixraren.chs.reports.topdown;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.reports.topdown.column.ReleaseYear;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

// define here the filter to be applied to the data
public class Filter {

	// what the display should be filtering against
	boolean bFilterValues = false;

	private Vector vGroupByFilter;
	private Vector vCommonFilter;
	private Vector vAggregateFilter;
	
	/**
	 * Read once when the class is initialized, so later changes to the preference are not seen.
	 */
	static boolean bPaidSalesFromInvoices = CHSC_PREFERENCES.getPreference("TD_PAIDSALES_ADDINV", "N").equals("Y");

	public static boolean getPaidSalesFromInvoices() {
		return bPaidSalesFromInvoices;
	}

	/**
	 * Only common filters are searched, and the last ReleaseYear filter wins.
	 */
	public FilterValue getYearFilterValue () {
		FilterValue fv = null;
		FilterValue fvT;
		for (Iterator i=vCommonFilter.iterator(); i.hasNext(); /* */) {
			fvT = (FilterValue)i.next();
			if (fvT.getColumn() instanceof ReleaseYear)
				fv = fvT;
		}
		return fv;
	}

	//////// Constructor ////////
	
	public Filter() {
		vGroupByFilter = new Vector();
		vCommonFilter  = new Vector();
		vAggregateFilter = new Vector();
	}

	/**
	 * The vectors are new, but the FilterValue objects in them are shared with f.
	 */
	public Filter(Filter f) {
		this.bFilterValues = f.bFilterValues;
		this.vGroupByFilter = new Vector(f.vGroupByFilter);
		this.vCommonFilter = new Vector(f.vCommonFilter);
		this.vAggregateFilter = new Vector(f.vAggregateFilter);
		this.strDisplayableForce = f.strDisplayableForce;
	}
	
	public void setFilterValues (boolean b) {
		bFilterValues = b;
	}

	public boolean getFilterValues () {
		return bFilterValues;
	}
		
	/**
	 * This must run after every change to either list, because all the query builders read only
	 * the aggregate. Common filters come first, then group-by filters.
	 */
	private void updateAggregate () {
		vAggregateFilter = new Vector();
		if (vCommonFilter != null)  vAggregateFilter.addAll(vCommonFilter);
		if (vGroupByFilter != null) vAggregateFilter.addAll(vGroupByFilter);
	}

	public void setGroupByFilter (Vector v) {
		// The caller's vector is kept as is. Changes made to it later reach the aggregate only at
		// the next update.
		vGroupByFilter = v;
		updateAggregate();
    }

	public String getDisplayableGroupBy() {
		String str = "";
		// An empty group-by list displays as "none".
		if (vGroupByFilter.size()==0)
			str = "none";
		else {
			for (int index=0; index<vGroupByFilter.size(); index++) {
				FilterValue fv = (FilterValue)vGroupByFilter.get(index);
				if (str.length()==0)
					str = fv.getVisualValueList();
				else
					str = str + " AND " + fv.getVisualValueList();
			}
		}
		return str;
    }

	
	public void addGroupByFilter (FilterValue f) {
		vGroupByFilter.add(f);
		updateAggregate();
    }
	
	public Vector getAggregateFilter () {
		// Returns the live vector, not a copy.
		return vAggregateFilter;
	}

	public void addCommonFilter (FilterValue f) {
		vCommonFilter.add(f);
		updateAggregate();
    }

	// build a query string for the CHSC_QUOTE columns
	public String getQuoteFilter () {
		// Blank parts are skipped and the rest are joined with AND. With no parts, the result is
		// an empty string.
		String str = "";
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
			String strThis = fv.getQuoteFilter();
			if (!StringExtras.isBlankNULL(strThis)) {
				if (str.length()==0) {
					str = strThis;
				} else {
					str = str + " AND " + strThis;
				}
			}
		}
		return str;
    }

	String strDisplayableForce = null;

	public void setDisplayable (String str) {
		strDisplayableForce = str;
	}
	
	public String getDisplayable () {
		String str = "";
		// A forced text overrides the filters. Any result longer than 200 characters is cut to 200
		// and marked with " ...".
		if (strDisplayableForce != null)
			str = strDisplayableForce;
		else if (vAggregateFilter.size()==0)
			str = "no filter";
		else {
			for (int index=0; index<vAggregateFilter.size(); index++) {
				FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
				String strThis = fv.getVisualFilter();
				if (!StringExtras.isBlankNULL(strThis)) {
					if (str.length()==0) {
						str = strThis;
					} else {
						str = str + " AND " + strThis;
					}
				}
			}
		}
		if (str!=null && str.length()>200)
			str = str.substring(0, 200) + " ...";
		return str;
	}
	
	// build a filter string for the CHSC_PO columns
	public String getPOFilter (boolean bTime) {
		String str = "";
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
			// Non-time filters always apply. Time filters apply only when bTime is true.
			if (   (bTime && fv.isTime())
				|| (!fv.isTime())
			   ) {
				String strThis = fv.getPOFilter();
				if (!StringExtras.isBlankNULL(strThis)) {
					if (str.length()==0) {
						str = strThis;
					} else {
						str = str + " AND " + strThis;
					}
				}
			}
		}
		return str;
    }

	// build a filter string for the CHSC_INVOICE columns
	public String getInvoiceFilter () {
		String str = "";
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
			String strThis = fv.getInvoiceFilter();
			if (!StringExtras.isBlankNULL(strThis)) {
				if (str.length()==0) {
					str = strThis;
				} else {
					str = str + " AND " + strThis;
				}
			}
		}
		return str;
    }

	// build a filter string for the CHSC_PAYMENT columns
	public String getPaymentFilter () {
		String str = "";
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
			String strThis = fv.getPaymentFilter();
			if (!StringExtras.isBlankNULL(strThis)) {
				if (str.length()==0) {
					str = strThis;
				} else {
					str = str + " AND " + strThis;
				}
			}
		}
		return str;
    }
	
	// the last non-blank PO account filter string
	public String getPOAccountFilter () {
		String str = "";
		// A later non-blank value replaces an earlier one, so group-by filters win over common
		// ones.
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = ((FilterValue)vAggregateFilter.get(index));
			String strThis = fv.getPOAccountFilter();
			if (!StringExtras.isBlankNULL(strThis)) {
				str = strThis;
			}
		}
		return str;
    }

	// the ratio is always 1
	public BigDecimal getRatio(CHSC_PAYMENT payment, Column colA, String strA, Column colB) {
		// The arguments are not used.
		BigDecimal bd = Constants.bd1;

		return bd;
	}

	public boolean isFilteredAlready (Column col) {
		BigDecimal bd = Constants.bd1;
		// returns true if the values are filtered and a filter exists on the same column class
		if (!bFilterValues || vAggregateFilter.size() < 0)
			return false;
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = (FilterValue)vAggregateFilter.get(index);
			
			// The exact class must match, so a subclass of the column's class does not count.
			if (fv.col.getClass() == col.getClass())
				return true;
		}
		return false; // no already filtered for this col
	}

	// returns the elements of hs that match every filter value on the same column,
	// or all of hs when no filter exists for that column
	public HashSet getIntersection(Column col, HashSet hs) {
		boolean bFoundCol = false;
		HashSet hsReturn = new HashSet();
		for (int index=0; index<vAggregateFilter.size(); index++) {
			FilterValue fv = (FilterValue)vAggregateFilter.get(index);
			// Columns are matched by name here, not by class as in isFilteredAlready. For example,
			// hs {a,b,c} with filters {a,b} and {b,c} on the same column gives {b}.
			if (StringExtras.isEqualNULL(fv.col.getName(), col.getName())) {
				// same col, add to intersection
				if (bFoundCol) {  // not first instance
					// leave only commons:
					for (Iterator i = hs.iterator(); i.hasNext(); /* */) {
						Object o = i.next();
						if (!fv.contains(o))
							hsReturn.remove(o);
					}
				} else { // first instance of this col
					for (Iterator i = hs.iterator(); i.hasNext(); /* */) {
						Object o = i.next();
						if (fv.contains(o))
							hsReturn.add(o);
					}
				}
				bFoundCol = true; // so not first instance
			} // else not same col, not part of intersection
		}
		// The returned set is always new, even when it holds all of hs.
		if (!bFoundCol) // return same set than was provided coz not 'already filtered'
			hsReturn.addAll(hs);
		return hsReturn;
	}

}
