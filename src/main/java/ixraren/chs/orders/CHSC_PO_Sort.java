/*
 * Orders purchase-order objects by one column, chosen when the sorter is built, for use with
 * Arrays.sort. compare casts both arguments, switches on the stored column code and uses each
 * field's compareTo, or Date.compareTo for the two date columns. If that comparison throws, the
 * catch block uses sortKey to read the same column again and orders the pair only by whether each
 * key is absent.
 */
package ixraren.chs.orders;

import ixraren.util.Date;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders CHSC_PO arrays by one column chosen with a SORT_ constant. No constant has the value 4.
 */
public class CHSC_PO_Sort implements Comparator {
	public static final int SORT_PO = 1;
	public static final int SORT_DISTRIBUTORID = 2;
	public static final int SORT_MANUFACTURERID = 3;
	public static final int SORT_PROJECT = 5;
	public static final int SORT_CREATE_USER = 6;
	public static final int SORT_UPDATE_USER = 7;
	public static final int SORT_STATUS = 8;
	public static final int SORT_CREATE_DATE = 9;
	public static final int SORT_UPDATE_DATE = 10;
	
	/**
	 * Set only by the constructor. A value matching no SORT_ constant is accepted and makes every
	 * pair compare equal.
	 */
	int nSort;
	
	public CHSC_PO_Sort(int nSort) {
		this.nSort = nSort;
	}
	public int getSortColumn() {
		return nSort;
	}
	public int compare(Object obj1, Object obj2) {
		// A non-CHSC_PO argument throws ClassCastException here, outside the try, so it reaches
		// the caller.
		CHSC_PO o1 = (CHSC_PO)obj1;
		CHSC_PO o2 = (CHSC_PO)obj2;
		try {
			switch(nSort) {
			case SORT_PO:return o1.getPONumber().compareTo(o2.getPONumber());
			case SORT_DISTRIBUTORID:return o1.getDistributorID().compareTo(o2.getDistributorID());
			case SORT_MANUFACTURERID:return o1.getManufacturerID().compareTo(o2.getManufacturerID());
			case SORT_PROJECT:return o1.getProject().compareTo(o2.getProject());
			case SORT_CREATE_USER:return o1.getCreateUserID().compareTo(o2.getCreateUserID());
			case SORT_UPDATE_USER:return o1.getUpdateUserID().compareTo(o2.getUpdateUserID());
			// Status sorts numerically, ascending.
			case SORT_STATUS:return o1.getStatus() - o2.getStatus();
			case SORT_CREATE_DATE:
				return Date.compareTo(o1.getCreateDate(), o2.getCreateDate());
			case SORT_UPDATE_DATE:
				return Date.compareTo(o1.getUpdateDate(), o2.getUpdateDate());
			// An unknown column gives 0; a null field (or order) sorts before a non-null one.
			default:
				return 0;
			}
		} catch(Exception ex) {	
			Object k1 = sortKey(o1);
			Object k2 = sortKey(o2);
			// Null maps to 0 and present to 1. For example, a null key against a present one gives
			// 0 - 1 = -1, while two present keys give 0 and count as equal.
			return (k1 == null ? 0 : 1) - (k2 == null ? 0 : 1);
		}
	}
	/**
	 * Returns the same field that compare reads for each column, so the fallback checks the column
	 * whose comparison failed.
	 */
	private Object sortKey(CHSC_PO o) {
		if(o == null) return null;
		switch(nSort) {
		case SORT_PO:return o.getPONumber();
		case SORT_DISTRIBUTORID:return o.getDistributorID();
		case SORT_MANUFACTURERID:return o.getManufacturerID();
		case SORT_PROJECT:return o.getProject();
		case SORT_CREATE_USER:return o.getCreateUserID();
		case SORT_UPDATE_USER:return o.getUpdateUserID();
		case SORT_CREATE_DATE:return o.getCreateDate();
		case SORT_UPDATE_DATE:return o.getUpdateDate();
		default:return o;
		}
	}
	public static void sort(CHSC_PO[] a, int nSortedBy) {
		// Sorts the array in place. Arrays.sort on objects is stable, so orders with equal keys
		// keep their input order.
		Arrays.sort(a, new CHSC_PO_Sort(nSortedBy));
	}
	/**
	 * Two sorters are equal when they sort by the same column.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof CHSC_PO_Sort) {
			CHSC_PO_Sort o = (CHSC_PO_Sort)obj;
			return o.nSort == nSort;
		} else {
			return false;	
		}
	}

}
