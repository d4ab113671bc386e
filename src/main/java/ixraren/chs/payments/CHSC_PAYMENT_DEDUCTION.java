/*
 * Represents one deduction line on a payment, built either from a result-set row or from its
 * owning payment, whose DBID, payment ID and context it copies. The kept context is what
 * setAccountID uses to look up accounts, so account IDs are checked against the account table as
 * they are set.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENT_DEDUCTION;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CHSC_PAYMENT_DEDUCTION extends _CHSC_PAYMENT_DEDUCTION {
    UserContext context;
	CHSC_PAYMENT_DEDUCTION( UserContext context, ResultSet res ) throws java.sql.SQLException {
		set( res );
        this.context = context;
	}
    public CHSC_PAYMENT_DEDUCTION( CHSC_PAYMENT pmt ) throws java.sql.SQLException {
        setDBID( pmt.getDBID() );
        setPaymentID( pmt.getPaymentID() );
        context = pmt.getContext();
    }
    @Override
    public void setAccountID( String strValue ) {
        // only an existing, non-tax account is accepted
        if( (strValue == null) || (strValue.length() == 0) ) {
            // Null or empty input stores an empty string, not null.
            super.setAccountID("");
        } else {
            try {
                 CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strValue);
                 // An unknown or tax account leaves the previous value unchanged without telling
                 // the caller, and a lookup failure is only logged.
                 if( acct != null && !acct.isTax() ) {
                     super.setAccountID(acct.getAccountID());
                 }
            } catch( SQLException ex ) {
                Debug.log(ex);
            }
        }
    }
    /**
     * Blankness depends on the description alone; a null or whitespace-only description counts as
     * blank whatever the amount or account.
     */
    public boolean isBlank() {
        return (getDescription() == null || getDescription().trim().length() == 0);
    }
    /**
     * Returns an empty array when the payment has no deductions; rows come back in database order,
     * since the query has no ORDER BY.
     */
    public static CHSC_PAYMENT_DEDUCTION[] getPaymentDeductions( UserContext context, String strKeyDBID, int nKeyPaymentID ) throws java.sql.SQLException {
        java.sql.Statement stmt = context.getAnyConnection().createStatement();
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PAYMENT_DEDUCTION WHERE DBID = " + quote( strKeyDBID ) + " AND PaymentID = " + nKeyPaymentID;
        java.sql.ResultSet res = stmt.executeQuery( strQuery );
        java.util.Vector list = new java.util.Vector();
        while( res.next() ) {
            list.add( new CHSC_PAYMENT_DEDUCTION( context, res ) );
        }
        close( res );
        CHSC_PAYMENT_DEDUCTION[] deductions = new CHSC_PAYMENT_DEDUCTION[ list.size() ];
        for ( int nIndex = 0; nIndex < list.size(); nIndex++ ) {
            deductions[ nIndex ] = (CHSC_PAYMENT_DEDUCTION)list.get( nIndex );
        }
        return deductions;
    }
    /**
     * Returns null when no row matches the payment and sequence ID.
     */
    public static CHSC_PAYMENT_DEDUCTION getDeduction( UserContext context, String strKeyDBID, int nKeyPaymentID, int nSequenceID ) throws SQLException {
        Connection conn = context.getAnyConnection();
        CHSC_PAYMENT_DEDUCTION deduction = null;
        ResultSet res = getMatchingRowsR( conn, strKeyDBID, nKeyPaymentID, nSequenceID );
        if( res.next() ) {
            deduction = new CHSC_PAYMENT_DEDUCTION( context, res );
        }
        close( res );   
        return deduction;
    }

}
