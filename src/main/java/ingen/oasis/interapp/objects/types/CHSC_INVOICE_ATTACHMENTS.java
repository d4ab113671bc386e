/*
 * Describes invoice attachment rows, flagged as attachments and not transactions, which share the
 * invoice parent type. Each is addressed by a four-part "invoiceattachment:" URI holding an
 * encoded database ID, the invoice ID and the attachment ID. getDBO reloads one attachment from a
 * DBOToken's database ID and its first two IDs.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_INVOICE_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_INVOICE_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return true;
    }

    @Override
    public boolean isTransactionType() {
        return false;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        return (dbo instanceof _CHSC_INVOICE_ATTACHMENTS);
    }

    @Override
    public int getParentType() {
        // Reuses the invoice parent type instead of one of its own, so an attachment groups under
        // invoices.
        return (ixraren.chs.payments.CHSC_INVOICE.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("invoiceattachment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_INVOICE_ATTACHMENTS oo = (_CHSC_INVOICE_ATTACHMENTS) dbo;
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getInvoiceID() + ":" + oo.getAttachmentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID fills the attachment slot; for example (db, 12, 3) ends in ":12:3".
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The first and second IDs are passed in the same order as the invoice and attachment IDs
        // appear in the URI.
        return (ixraren.chs.payments.CHSC_INVOICE_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2()));
    }
}
