/*
 * Maps reminder records to and from three-part URIs of the form "reminder:<encoded DBID>:<reminder
 * ID>". Reminders are flagged as a transaction type, not an attachment type. getDBO loads a
 * reminder using a connection taken from the user context, not the context itself.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_REMINDER;

public class CHSC_REMINDER extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof ixraren.chs.contacts.CHSC_REMINDER); }

    @Override
    public int getParentType ()
    { return 7; }

    @Override
    public String getURIType()
    { return "reminder"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_REMINDER oo = (_CHSC_REMINDER)dbo;
        // Reminder 9 gives "reminder:<encoded DBID>:9".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getReminderID();
    }
    /**
     * nSubID is ignored, so this gives the same three parts as the record-based form.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    /**
     * Only the token's DBID and ID1 are used; ID2 plays no part.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.contacts.CHSC_REMINDER.getReminder(context.getAnyConnection(), t.getDBID(), t.getID1()); }
}
