/*
 * Describes quote rows as transaction objects, not attachments, under the quotes parent type. URIs
 * read "quote:<encoded database ID>:<quote ID>". getDBO loads a quote through the
 * CHSC_QUOTE_Factory singleton, using the token's database ID and first ID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_QUOTE extends IOasisObjectType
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
        return (dbo instanceof _CHSC_QUOTE);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.quotes.CHSC_QUOTE.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("quote");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_QUOTE oo = (_CHSC_QUOTE) dbo;
        // The database ID is encoded here just as in the String overload.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getQuoteID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // nSubID is ignored, which gives a three-part URI.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // Token IDs beyond the first are unused, and any SQLException propagates to the caller.
        return (CHSC_QUOTE_Factory.getInstance().getQuote(context, t.getDBID(), t.getID1()));
    }
}
