/*
 * Represents a payment type row and supplies the full list of types to combo boxes. getNewModel
 * loads every row into a static cache on first use and reuses that array afterwards, so table
 * changes made later are not seen by later models. toString returns the description, which is the
 * text a combo box shows.
 */
package ixraren.chs.payments;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_PAYMENT_TYPE;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PAYMENT_TYPE extends _CHSC_PAYMENT_TYPE {


    public CHSC_PAYMENT_TYPE() throws SQLException {
    }

    @Override
    public String toString() {
        return getDescription();
    }
	/**
	 * Blank means the payment type key is null or blank, whatever the description holds.
	 */
	public boolean isBlank() {
        return StringExtras.isBlankNULL(getPaymentType());
	}
    CHSC_PAYMENT_TYPE( ResultSet res ) throws SQLException {
        set( res );
    }
	static public JComboBoxArrayModel getNewModel() {
        initCache();
        return new JComboBoxArrayModel( aCache );
	}
	private static CHSC_PAYMENT_TYPE[] aCache = null;
    /**
     * Loads at most once; if loading throws, the error is logged and the cache stays null, so the
     * next call tries again.
     */
    static void initCache() {
        if( aCache == null ) {
			try {
                aCache = getAllRows( DBLogin.getAnyConnection() );
			} catch( Exception ex ) {
				Debug.log( ex );
			}
        }
    }
    /**
     * An empty table gives an empty array.
     */
    static public CHSC_PAYMENT_TYPE[] getAllRows( Connection conn ) throws SQLException {
        ResultSet res = getAllRowsR( conn );
        Vector list = new Vector();
        while( res.next() ) {
            list.add( new CHSC_PAYMENT_TYPE(res) );
        }
        close( res );
        CHSC_PAYMENT_TYPE[] types = new CHSC_PAYMENT_TYPE[list.size()];
        for(int nIndex = 0; nIndex < list.size(); nIndex++) {
            types[nIndex] = (CHSC_PAYMENT_TYPE)list.get(nIndex);
        }
        return types;
    }
    /**
     * Returns null when no row has the given key.
     */
    public static CHSC_PAYMENT_TYPE getType( Connection conn, String strKeyPaymentType ) throws SQLException {
        CHSC_PAYMENT_TYPE type = null;
        ResultSet res = getMatchingRowsR( conn, strKeyPaymentType );
        Vector list = new Vector();
        if( res.next() ) {
            type = new CHSC_PAYMENT_TYPE( res );
        }
        close( res );
        return type;
    }
}
