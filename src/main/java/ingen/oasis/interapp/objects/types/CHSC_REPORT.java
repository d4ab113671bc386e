/*
 * Maps report records to and from "report:<encoded DBID>:<report ID>" URIs and flags them as a
 * transaction type, not an attachment type. Reloading goes through the report factory's shared
 * instance and uses the token's DBID and ID1.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_REPORT;

public class CHSC_REPORT extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_REPORT); }

    @Override
    public int getParentType ()
    { return ixraren.chs.reports.CHSC_REPORT.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "report"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_REPORT oo = (_CHSC_REPORT)dbo;
        // Report 12 gives "report:<encoded DBID>:12".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getReportID();
    }
    /**
     * Drops nSubID so that the result has the same three parts as the record-based form.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    /**
     * getInstance is called on each lookup, and the user context goes to the factory along with
     * DBID and ID1.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.reports.CHSC_REPORT_Factory.getInstance().getReport(context, t.getDBID(), t.getID1()); }
}
