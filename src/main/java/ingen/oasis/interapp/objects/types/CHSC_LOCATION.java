/*
 * Describes location records as transaction objects keyed by a text location ID alone. URIs take
 * the form "location:<encoded ID>:0". getDBO fetches the location by the token's database ID over
 * any connection from the UserContext, so numeric IDs play no part in the lookup.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_LOCATION;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_LOCATION extends IOasisObjectType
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
        return (dbo instanceof _CHSC_LOCATION);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.supervisor.CHSC_LOCATION.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("location");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_LOCATION oo = (_CHSC_LOCATION) dbo;
        // A location has no numeric key, so a fixed ":0" fills that slot to keep the three-part
        // shape.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getLocationID()) + ":0");
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // Any nID is written as passed, although getDBO never reads it.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // Passes a connection from getAnyConnection rather than the context itself; only the
        // token's database ID selects the row.
        return (ixraren.chs.supervisor.CHSC_LOCATION.getLocation(context.getAnyConnection(), t.getDBID()));
    }
}
