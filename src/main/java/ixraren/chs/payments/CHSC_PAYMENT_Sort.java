/*
 * Comparator that orders CHSC_PAYMENT objects by one column chosen at construction from the SORT_
 * constants, applied to arrays through the static sort helper. Check number and user IDs go
 * through a null-aware comparison that puts nulls first, while the other columns call compareTo
 * directly. An unknown column, or any exception thrown during a comparison, yields -1.
 */
package ixraren.chs.payments;

import ixraren.util.Date;

import java.util.Comparator;

public class CHSC_PAYMENT_Sort implements Comparator {
    final static public int SORT_PAYMENT_ID = 1;
    final static public int SORT_MANUFACTURERID = 2;
    final static public int SORT_CHECK_NUMBER = 3;
    final static public int SORT_DATE_RECEIVED = 4;
    final static public int SORT_CREATE_USER = 5;
    final static public int SORT_UPDATE_USER = 6;
    final static public int SORT_CREATE_DATE = 7;
    final static public int SORT_UPDATE_DATE = 8;
    int nSort;
    public CHSC_PAYMENT_Sort( int sort ) {
        nSort = sort;
    }
    public int getSortColumn() {
        return nSort;
    }
    @Override
    public int compare( Object o1, Object o2 ) {
        CHSC_PAYMENT po1 = (CHSC_PAYMENT)o1;
        CHSC_PAYMENT po2 = (CHSC_PAYMENT)o2;
        try {
            switch( nSort ) {
                case SORT_PAYMENT_ID:
                    // Compares by subtraction: IDs 7 and 12 give -5, so 7 sorts first.
                    return po1.getPaymentID() - po2.getPaymentID();
                case SORT_MANUFACTURERID:
                    return po1.getManufacturerID().compareTo( po2.getManufacturerID() );
                case SORT_CHECK_NUMBER:
                    return compareValues( po1.getCheckNumber(), po2.getCheckNumber() );
                case SORT_DATE_RECEIVED:
                    return po1.getDateReceived().compareTo( po2.getDateReceived() );
                case SORT_CREATE_USER:
                    return compareValues( po1.getCreateUserID(), po2.getCreateUserID() );
                case SORT_UPDATE_USER:
                    return compareValues( po1.getUpdateUserID(), po2.getUpdateUserID() );
                case SORT_CREATE_DATE:
                    // Dates go through the ixraren.util.Date helper rather than their own compareTo.
                    return Date.compareTo( po1.getCreateDate(), po2.getCreateDate() );
                case SORT_UPDATE_DATE:
                    return Date.compareTo( po1.getUpdateDate(), po2.getUpdateDate() );
                default:
                    return -1;
            }
        } catch( Exception e ) {
            return -1;
        }
    }
    /**
     * Compares two values, ordering nulls first.
     */
    @SuppressWarnings( "unchecked" )
    private static int compareValues( Comparable c1, Comparable c2 ) {
        // Nulls sort first: null against "A" gives -1, "A" against null gives 1, and two nulls
        // give 0.
        if( c1 == null ) {
            return c2 == null ? 0 : -1;
        }
        if( c2 == null ) {
            return 1;
        }
        return c1.compareTo( c2 );
    }
    static public void sort( CHSC_PAYMENT[] pos, int sort ) {
        java.util.Arrays.sort( pos, new CHSC_PAYMENT_Sort( sort ) );
    }
    /**
     * Two sorters are equal when they sort on the same column.
     */
    @Override
    public boolean equals( Object o1 ) {
        if( o1 instanceof CHSC_PAYMENT_Sort ) {
            CHSC_PAYMENT_Sort sort = (CHSC_PAYMENT_Sort)o1;
            return sort.nSort == nSort;
        }
        return false;
    }
}
