/*
 * Maps invoice rows into the object-type layer as transaction, non-attachment objects, and only
 * _CHSC_INVOICE instances are recognized. URIs take the form "invoice:" plus a database ID and an
 * invoice ID. getDBO reloads an invoice through the CHSC_INVOICE_Factory singleton, using the
 * database ID and first ID of a DBOToken.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_INVOICE extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return false;
    }

    @Override
    public boolean isTransactionType() {
        return true;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        return (dbo instanceof _CHSC_INVOICE);
    }

    @Override
    public int getParentType() {
        // Invoice attachments report this same parent type, which groups them with invoices.
        return (ixraren.chs.payments.CHSC_INVOICE.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("invoice");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_INVOICE oo = (_CHSC_INVOICE) dbo;
        // The database ID goes in as returned here, while the String overload encodes it.
        return (getURIType() + ":" + oo.getDBID() + ":" + oo.getInvoiceID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is dropped, giving a three-part URI with one numeric key.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The factory singleton does the lookup, and any SQLException it raises propagates to the
        // caller.
        return (CHSC_INVOICE_Factory.getInstance().getInvoice(context, t.getDBID(), t.getID1()));
    }
}
