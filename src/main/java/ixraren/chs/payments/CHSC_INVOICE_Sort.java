/*
 * Orders invoices by one column, chosen by a SORT_ code when the comparator is built. compare
 * casts both arguments to CHSC_INVOICE and switches on the stored code. When a field access
 * throws, columnValue reads the same column again so that null values can still be ordered. The
 * static sort method builds a comparator for a code and sorts the array in place with Arrays.sort.
 */
package ixraren.chs.payments;

import ixraren.util.Date;

import java.util.Arrays;
import java.util.Comparator;

public class CHSC_INVOICE_Sort implements Comparator {

	public static final int SORT_INVOICE_NUMBER = 1;
	public static final int SORT_ORDER_NUMBER = 2;
	public static final int SORT_MANUFACTURERID = 3;
	public static final int SORT_DUE_DATE = 4;
	public static final int SORT_INVOICE_DATE = 5;
	public static final int SORT_CREATE_USER = 6;
	public static final int SORT_UPDATE_USER = 7;
	public static final int SORT_CREATE_DATE = 8;
	public static final int SORT_UPDATE_DATE = 9;
	/**
	 * Column code from the SORT_ constants; it is fixed at construction and is the only state that
	 * equals compares.
	 */
	int nSort;
	
	public CHSC_INVOICE_Sort(int n) {
		nSort = n ;
		
	}

	/**
	 * Returns the sort column 
	 */
	public int getSortColumn() {
		return nSort;
	}
	public int compare(Object o1, Object o2) {
		
		CHSC_INVOICE po1 = (CHSC_INVOICE) o1 ;
		CHSC_INVOICE po2 = (CHSC_INVOICE) o2 ;
		
		// A null field sorts first; any other exception returns -1. An unknown column
		// also returns -1.
		try {
			switch (nSort) {
				case SORT_INVOICE_NUMBER :
					// Invoice numbers compare case-insensitively, while the other text columns use
					// compareTo, so case matters for them.
					return po1.getInvoiceNumber().compareToIgnoreCase(po2.getInvoiceNumber()) ;
				case SORT_ORDER_NUMBER :
					return po1.getRelatedOrder().compareTo(po2.getRelatedOrder()) ;
				case SORT_MANUFACTURERID :
					return po1.getManufacturerID().compareTo(po2.getManufacturerID()) ;
				case SORT_DUE_DATE :
					return Date.compareTo(po1.getDueDate(), po2.getDueDate());
				case SORT_INVOICE_DATE :
					return Date.compareTo(po1.getInvoiceDate(), po2.getInvoiceDate());
				case SORT_CREATE_USER :
					return po1.getCreateUserID().compareTo(po2.getCreateUserID()) ;
				case SORT_UPDATE_USER :
					return po1.getUpdateUserID().compareTo(po2.getUpdateUserID()) ;
				case SORT_CREATE_DATE :
					return Date.compareTo(po1.getCreateDate(), po2.getCreateDate());
				case SORT_UPDATE_DATE :
					return Date.compareTo(po1.getUpdateDate(), po2.getUpdateDate());
				default :
					return -1 ;
			}
		}
		catch(Exception e) {
			// Reached when a getter returns null and the compare call on it throws. The presence
			// flags give: null against "A" is 0 - 1 = -1; "A" against null is 1 - 0 = 1; null
			// against null is 0.
			Object v1 = columnValue(po1), v2 = columnValue(po2);
			if (v1 == null || v2 == null)
				return (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
			return -1 ;
		}
		
	}

	private Object columnValue(CHSC_INVOICE po) {
		switch (nSort) {
			case SORT_INVOICE_NUMBER : return po.getInvoiceNumber();
			case SORT_ORDER_NUMBER : return po.getRelatedOrder();
			case SORT_MANUFACTURERID : return po.getManufacturerID();
			case SORT_DUE_DATE : return po.getDueDate();
			case SORT_INVOICE_DATE : return po.getInvoiceDate();
			case SORT_CREATE_USER : return po.getCreateUserID();
			case SORT_UPDATE_USER : return po.getUpdateUserID();
			case SORT_CREATE_DATE : return po.getCreateDate();
			case SORT_UPDATE_DATE : return po.getUpdateDate();
			default : return po;
		}
	}
	/**
	 * Sorts the given array
	 */
	public static void sort(CHSC_INVOICE[] pos, int n) {
		// Sorts the array in place, and every comparison uses column code n.
		Arrays.sort(pos, new CHSC_INVOICE_Sort(n));
	}
	
	public boolean equals(Object obj) {
		if(obj instanceof CHSC_INVOICE_Sort) {
			CHSC_INVOICE_Sort sort = (CHSC_INVOICE_Sort) obj ;
			// Two comparators are equal when they sort by the same column code.
			return sort.nSort == nSort; 
		}
		return false ;
	}
}
