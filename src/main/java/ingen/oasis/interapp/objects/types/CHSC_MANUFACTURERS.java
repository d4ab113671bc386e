/*
 * Describes manufacturer records, keyed by a text manufacturer ID, as transaction objects. getURI
 * encodes that ID into "manufacturer:<ID>:0". getDBO works the other way: it URL-decodes the
 * token's database ID when it still holds a percent sign, then asks the CHSC_MANUFACTURERS_Factory
 * singleton for the record.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

import norian.util.Internet;

public class CHSC_MANUFACTURERS extends IOasisObjectType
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
        return (dbo instanceof _CHSC_MANUFACTURERS);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.supervisor.CHSC_MANUFACTURERS.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("manufacturer");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_MANUFACTURERS oo = (_CHSC_MANUFACTURERS) dbo;
        // The trailing ":0" keeps the three-part layout, since a manufacturer here has no numeric
        // key.
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getManufacturerID()) + ":0");
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        String strManufacturerID = t.getDBID();
        // the ID may still be URL-encoded
        if (strManufacturerID.contains("%")) {
            strManufacturerID = Internet.url_decode(strManufacturerID);
        }
        // The possibly decoded ID is the only key, and the token's numeric IDs are not read.
        return (CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID));
    }
}
