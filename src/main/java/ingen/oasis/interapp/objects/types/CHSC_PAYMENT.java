/*
 * Describes payment rows as transaction objects, not attachments, under the payment parent type
 * that payment attachments also report. URIs read "payment:<encoded database ID>:<payment ID>".
 * getDBO loads the payment through the payments-side getPayment, using the token's database ID and
 * first ID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENT;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PAYMENT extends IOasisObjectType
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
        return (dbo instanceof _CHSC_PAYMENT);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.payments.CHSC_PAYMENT.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("payment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_PAYMENT oo = (_CHSC_PAYMENT) dbo;
        // Unlike the image and invoice types, this overload encodes the database ID, just as the
        // String overload does.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getPaymentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is ignored, giving three parts.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // Any SQLException from the lookup propagates to the caller.
        return (ixraren.chs.payments.CHSC_PAYMENT.getPayment(context, t.getDBID(), t.getID1()));
    }
}
