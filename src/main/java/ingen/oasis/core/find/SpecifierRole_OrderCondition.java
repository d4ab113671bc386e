/*
 * Reuses the whole SpecifierRole_Condition, including its panel, caption, value handling and
 * getVisual. It overrides only getQuery, so the same four selections filter order contacts instead
 * of quote contacts. The clause order, the blank checks and the $T replacement are the same as in
 * the parent.
 */
package ingen.oasis.core.find;

import ixraren.util.StringExtras;

public class SpecifierRole_OrderCondition extends SpecifierRole_Condition {
    @Override
    public String getQuery( String strAlias ) {
        String strQuery = null;

        String strRoles       = cmp.getSelectedRoles();
        String strSpecifiers  = cmp.getSelectedSpecifiers();
        String strCustomerAsgn  = cmp.getSelectedCustomerAssignment();
        String strQuoteAsgn = cmp.getSelectedQuoteAssignment();

        if( StringExtras.isBlankNULL( strRoles )  &&
                StringExtras.isBlankNULL( strSpecifiers )  &&
                StringExtras.isBlankNULL( strCustomerAsgn ) &&
                StringExtras.isBlankNULL( strQuoteAsgn ) ) {
            return strQuery;
        }

        // Correlates to the outer row by DBID and POID on CHSC_POContact, where the parent uses
        // CHSC_QuoteContact and QuoteID.
        strQuery = "(SELECT COUNT(*) FROM CHSC_POContact sp \n" +
                " WHERE sp.DBID = $T.DBID \n" +
                " AND sp.POID = $T.POID \n";

        if( !StringExtras.isBlankNULL( strRoles ) ) {
            strQuery += " AND sp.Role IN (" + strRoles + ") \n";
        }

        if( !StringExtras.isBlankNULL( strSpecifiers ) ) {
            strQuery += " AND sp.DistributorID IN (" + strSpecifiers + ") \n";
        }

        if( !StringExtras.isBlankNULL( strQuoteAsgn
        ) ) {
            strQuery += " AND sp.ResposibleUserID IN (" + strQuoteAsgn+ ") \n";
        }

        // As in the parent, a contact passes only if its distributor's SalesUserID in
        // CHSC_DISTRIBUTORS is among the selected customer-assigned users.
        if( !StringExtras.isBlankNULL( strCustomerAsgn ) ) {
            strQuery +=  " AND \n" +
                    "(SELECT COUNT(*) " +
                    " FROM CHSC_DISTRIBUTORS spcd \n" +
                    " WHERE spcd.DistributorID = sp.DistributorID \n"+
                    " AND spcd.SalesUserID IN (" + strCustomerAsgn + ") \n" +
                    ") > 0 \n";
        }

        strQuery += " ) > 0 \n";
        strQuery = StringExtras.replaceAll( strQuery,   "$T", strAlias );
        return strQuery;     
    }

}
