/*
 * Payment search panel. Its FindPanel base builds SQL over CHSC_PAYMENT, aliased pmt, from the
 * configured criteria, and doFind loads a payment object for each key the query returns.
 */
package ingen.oasis.payments;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class PaymentFindPanel extends FindPanel 
{
    public PaymentFindPanel()
    {
        super("PaymentFindPanel_Configuration.xml", new PaymentFindPanelComponents() );
    }

    public DBObject[] doFind(UserContext context) throws SQLException
    {
        String strQuery = getQuery(context);
        return CHSC_PAYMENT.loadObjectsFromIDs(context, strQuery);
    }

    public String getSelectList(UserContext context, String strAlias)
    {
        // DISTINCT keeps one row per DBID and PaymentID pair, even when a joined criterion such as
        // the invoice link matches several rows.
        return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".PaymentID ";
    }
    
    public String getQuery( UserContext context ) throws SQLException
    {
        return getQuery( context, "CHSC_PAYMENT", "pmt" ).getQuery();
    }    
    
    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
    {
        return null;
        // TODO: Probably needs to ensure he's in the workgroup
    }        
}
