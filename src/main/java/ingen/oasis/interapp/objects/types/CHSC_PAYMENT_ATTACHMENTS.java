/*
 * Describes payment attachments as attachment objects, not transactions, grouped under the payment
 * parent type. Their four-part URIs carry the encoded database ID, payment ID and attachment ID.
 * getDBO reloads one from the token's database ID and first two IDs.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENT_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PAYMENT_ATTACHMENTS extends IOasisObjectType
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
        return (dbo instanceof _CHSC_PAYMENT_ATTACHMENTS);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.payments.CHSC_PAYMENT.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("paymentattachment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_PAYMENT_ATTACHMENTS oo = (_CHSC_PAYMENT_ATTACHMENTS) dbo;
        // For example, payment 5 with attachment 2 ends in ":5:2".
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPaymentID() + ":" + oo.getAttachmentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID fills the attachment slot, so passing 0 yields a trailing ":0".
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The first and second IDs go in the same order as payment and attachment appear in the
        // URI.
        return (ixraren.chs.payments.CHSC_PAYMENT_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2()));
    }
}
