/*
 * Creates notification records and keeps the NOTIFICATION table's schema current. getInstance
 * hands out one shared instance. updateTable adds a CREATEDATE column when a probe query shows it
 * is missing. createNew fills a NOTIFICATION from optional fields and tags it with filters chosen
 * from the runtime class of a related record. It then saves the notification on the context's
 * connection and commits.
 */
package ingen.oasis.interapp.notifications;

import ingen.oasis.notification.awi.NOTIFICATION;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_ATTACHMENTS;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENT_ATTACHMENTS;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import norian.sql.RawConnect;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

public class NotificationUtil
{
	static NotificationUtil one;
	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public static NotificationUtil getInstance()
	{
		if (one == null) { one = new NotificationUtil(); }
		return one;
	}

	/**
	 * Adds the CREATEDATE column only when it is absent, so repeated calls are harmless. The
	 * connection must allow explicit commits.
	 */
	public void updateTable(Connection conn) throws SQLException
	{
		boolean noField = false;
		// Any failure of the probe query is treated as the column being absent, not only a missing
		// column.
		try (Statement stmt = conn.createStatement())
		{
			stmt.executeQuery("SELECT CREATEDATE FROM NOTIFICATION\nWHERE NOTIFICATIONID = 1");
		}
		catch (Exception ex)
		{
			noField = true;
		}
		// Ends the probe's transaction before any DDL is issued.
		conn.commit();
		if (noField)
		{
			try (Statement stmt = conn.createStatement())
			{
				String strDateTime = "DATETIME";
				// Oracle and PostgreSQL get TIMESTAMP; every other database gets DATETIME.
				if (RawConnect.getInstance().isType("Oracle",conn) || RawConnect.getInstance().isType("PostgreSQL", conn)) { strDateTime = "TIMESTAMP"; }
				stmt.execute("ALTER TABLE NOTIFICATION\nADD CREATEDATE "+strDateTime+" NULL\n");
				conn.commit();
			}
		}
	}

	/**
	 * Blank strings and a null date are skipped, which leaves those NOTIFICATION fields unset. Any
	 * exception is logged and swallowed, including one from save or commit, so the caller never
	 * sees a failure despite the throws clause.
	 */
	public void createNew(UserContext context,String strUserID, String strTitle, String strMessage, String strURL, Date notificationDate, DBObject dbo) throws Exception
	{
		try
		{
			NOTIFICATION notify = new NOTIFICATION(context);
			if (!NString.isBlank(strUserID)) { notify.setUserSelection(strUserID); }
			if (!NString.isBlank(strTitle)) { notify.setTitle(strTitle); }
			if (!NString.isBlank(strMessage)) { notify.setMessageText(strMessage); }
			if (!NString.isBlank(strURL)) { notify.setURL(strURL); }
			if (notificationDate != null)
			{
				// The notification is effective for one day: for a date D, the window runs from D
				// to D plus one day.
				notify.setEffectiveStart(notificationDate);
				notify.setEffectiveEnd(DateUtil.addDays(notificationDate,1));
			}
			if (dbo != null)
			{
				String strFilters = "";
				// Checks run in order and the first match wins. Attachment classes are tested only
				// after all record classes.
				if (dbo instanceof CHSC_DISTRIBUTORS) { strFilters = NOTIFICATION.CUSTOMER_FILTER; }
				else if (dbo instanceof CHSC_MANUFACTURERS) { strFilters = NOTIFICATION.MANUFACTURER_FILTER; }
				else if (dbo instanceof CHSC_CONTACTS) { strFilters = NOTIFICATION.CONTACT_FILTER; }
				else if (dbo instanceof CHSC_PROJECT) { strFilters = NOTIFICATION.PROJECT_FILTER; }
				else if (dbo instanceof CHSC_QUOTE) { strFilters = NOTIFICATION.QUOTE_FILTER; }
				else if (dbo instanceof CHSC_SUBMITTAL) { strFilters = NOTIFICATION.SUBMITTAL_FILTER; }
				else if (dbo instanceof CHSC_PO) { strFilters = NOTIFICATION.ORDER_FILTER; }
				else if (dbo instanceof CHSC_INVOICE) { strFilters = NOTIFICATION.INVOICE_FILTER; }
				else if (dbo instanceof CHSC_PAYMENT) { strFilters = NOTIFICATION.PAYMENT_FILTER; }
				else if (dbo instanceof CHSC_REMINDER) { strFilters = NOTIFICATION.REMINDER_FILTER; }
				else if (dbo instanceof IAttachment)
				{
					// Attachments carry the attachment filter. For the parent kinds listed below,
					// the parent's filter is added after a semicolon; any other IAttachment keeps
					// the attachment filter alone.
					strFilters = NOTIFICATION.ATTACHMENT_FILTER;
					if (dbo instanceof CHSC_DISTRIBUTOR_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.CUSTOMER_FILTER; }
					else if (dbo instanceof CHSC_MANUFACTURER_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.MANUFACTURER_FILTER; }
					else if (dbo instanceof CHSC_CONTACT_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.CONTACT_FILTER; }
					else if (dbo instanceof CHSC_PROJECT_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.PROJECT_FILTER; }
					else if (dbo instanceof CHSC_QUOTE_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.QUOTE_FILTER; }
					else if (dbo instanceof CHSC_SUBMITTAL_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.SUBMITTAL_FILTER; }
					else if (dbo instanceof CHSC_INVOICE_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.INVOICE_FILTER; }
					else if (dbo instanceof CHSC_PAYMENT_ATTACHMENTS) { strFilters += ";" + NOTIFICATION.PAYMENT_FILTER; }
				}
				// A related record of an unlisted class leaves the filter unset.
				if (!NString.isBlank(strFilters))
				{
					notify.setFilter(strFilters);
				}

			}
			// The context commit runs only after save succeeds.
			notify.save(context.getAnyConnection());
			context.commit();
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}

	}
}
