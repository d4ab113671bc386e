/*
 * Maps metric database objects to text URIs of the form "metric:" + encoded database id + ":" +
 * metric id, and reloads a metric from a token through a connection taken from the user context.
 * isThisType guards the cast in getURI(DBObject), and the two flags mark it as a transaction type,
 * not an attachment type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class METRIC extends IOasisObjectType {

    public boolean isAttachmentType() {
        return false;
    }

    public boolean isTransactionType() {
        return true;
    }

    public boolean isThisType(DBObject dbo) {
        return dbo instanceof ingen.oasis.core.metric.METRIC;
    }

    public int getParentType() {
        return 32;
    }

    public String getURIType() {
        return "metric";
    }

    public String getURI(DBObject dbo) {
        ingen.oasis.core.metric.METRIC oo = (ingen.oasis.core.metric.METRIC) dbo;
        // Any other kind of object throws ClassCastException here, so callers test isThisType
        // first.
        return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getMetricID();
    }

    public String getURI(String strDBID, int nID, int nSubID) {
        return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
    }

    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        return ingen.oasis.core.metric.METRIC.getMetric(context.getAnyConnection(), t.getDBID(), t.getID1());
    }
}
