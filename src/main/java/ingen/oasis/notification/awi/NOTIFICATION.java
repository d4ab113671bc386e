package ingen.oasis.notification.awi;

import ixraren.chs.UserContext;
import ixraren.chs.data._NOTIFICATION;

import java.sql.ResultSet;
import java.sql.SQLException;

import norian.sql.query.Sequence;

/**
 * A notification shown to users. Filter holds the kinds of record it is about (the *_FILTER
 * values, joined by ";"); UserSelection names the users it is for.
 */
public class NOTIFICATION extends _NOTIFICATION
{
    public static final String CUSTOMER_FILTER = "CUSTOMER";
    public static final String MANUFACTURER_FILTER = "MANUFACTURER";
    public static final String CONTACT_FILTER = "CONTACT";
    public static final String PROJECT_FILTER = "PROJECT";
    public static final String QUOTE_FILTER = "QUOTE";
    public static final String SUBMITTAL_FILTER = "SUBMITTAL";
    public static final String ORDER_FILTER = "ORDER";
    public static final String INVOICE_FILTER = "INVOICE";
    public static final String PAYMENT_FILTER = "PAYMENT";
    public static final String REMINDER_FILTER = "REMINDER";
    public static final String ATTACHMENT_FILTER = "ATTACHMENT";

    public NOTIFICATION() throws SQLException
    {
    }

    public NOTIFICATION(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * A new, active notification of the context's database with the next NotificationID, created
     * now.
     */
    public NOTIFICATION(UserContext context) throws SQLException
    {
        setDBID(context.getDBID());
        setNotificationID(new Sequence(context.getAnyConnection(), "NOTIFICATION", "CHSC_SQL_SEQUENCE").getNextValue(false));
        setActive("Y");
        setCreateDate(context.getDBTime());
    }
}
