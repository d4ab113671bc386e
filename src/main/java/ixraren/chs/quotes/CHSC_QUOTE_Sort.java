/*
 * Orders quote objects by one column chosen with an int code. The static sort builds one
 * comparator and sorts an array in place. Nullable text columns go through nullOrder, and other
 * columns compare directly.
 */
package ixraren.chs.quotes;

import ixraren.util.Date;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders CHSC_QUOTE objects by the column chosen with one of the SORT_ codes.
 */
public class CHSC_QUOTE_Sort implements Comparator { 
	public final static int SORT_QUOTE=1;
	public final static int SORT_DISTRIBUTORID=2;
	public final static int SORT_EXPIRE=3;
	public final static int SORT_PROJECT=4;
	public final static int SORT_CREATE_USER=5;
	public final static int SORT_UPDATE_USER=6;
	public final static int SORT_STATUS=7;
	public final static int SORT_CREATE_DATE=8;
	public final static int SORT_UPDATE_DATE=9;

	/**
	 * Set only by the constructor, and it is the one field that equals compares.
	 */
	int nSort;
	public int getSortColumn() {return nSort;}
	public CHSC_QUOTE_Sort(int nSort) {
		this.nSort=nSort;
	}  
	public int compare(Object o1,Object o2) {  
		CHSC_QUOTE qo1 = (CHSC_QUOTE)o1;
		CHSC_QUOTE qo2 = (CHSC_QUOTE)o2;
		try {
			switch(nSort) {
			case SORT_QUOTE :
				if (qo1.getQuoteNumber()==null || qo2.getQuoteNumber()==null) return nullOrder(qo1.getQuoteNumber(),qo2.getQuoteNumber());
				return qo1.getQuoteNumber().compareTo(qo2.getQuoteNumber());
			case SORT_DISTRIBUTORID :
				// This column has no null guard, so a null value throws here and the catch below
				// makes the result -1.
				return  qo1.getDistributorID().compareTo(qo2.getDistributorID());
			case SORT_EXPIRE  :
				return qo1.getExpirationDate().compareTo(qo2.getExpirationDate());
			case SORT_PROJECT :
				if (qo1.getProject()==null || qo2.getProject()==null) return nullOrder(qo1.getProject(),qo2.getProject());
				return qo1.getProject().compareTo(qo2.getProject());
			case SORT_CREATE_USER :
				if (qo1.getCreateUser()==null || qo2.getCreateUser()==null) return nullOrder(qo1.getCreateUser(),qo2.getCreateUser());
				return qo1.getCreateUser().compareTo(qo2.getCreateUser());
			case SORT_UPDATE_USER :
				if (qo1.getUpdateUser()==null || qo2.getUpdateUser()==null) return nullOrder(qo1.getUpdateUser(),qo2.getUpdateUser());
				return qo1.getUpdateUser().compareTo(qo2.getUpdateUser());
			case SORT_STATUS :
				// The difference carries the order: statuses 3 and 5 give -2, so status 3 sorts
				// first.
				return qo1.getStatus()-qo2.getStatus();
			case SORT_CREATE_DATE :
				return Date.compareTo(qo1.getCreateDate(),qo2.getCreateDate());
			case SORT_UPDATE_DATE :
				return Date.compareTo(qo1.getUpdateDate(),qo2.getUpdateDate());
			}
		} catch(Exception ex){
		}
		// Reached after an exception or for an unknown sort code, so both cases compare as -1.
		return -1;
	}
	private static int nullOrder(Object a,Object b) {
		// A null value counts as 0 and a non-null one as 1. A null a with a non-null b gives
		// 0-1=-1, so nulls come first, and two nulls compare equal.
		return (a==null?0:1)-(b==null?0:1);
	}
	public static void sort(CHSC_QUOTE[] quotes,int nSort) {
		// Arrays.sort reorders the given array itself and returns nothing.
		Arrays.sort(quotes,new CHSC_QUOTE_Sort(nSort));
	}
	/**
	 * Two sorters are equal when they sort on the same column.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof CHSC_QUOTE_Sort) {
			CHSC_QUOTE_Sort sort = (CHSC_QUOTE_Sort)obj;
			return sort.nSort == this.nSort;
		}
		return false;
	}
}
