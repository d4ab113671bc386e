package ixraren.chs.contacts;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REMINDER;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Wrapper class for CHSC_REMINDER
 * @see ixraren.chs.data._CHSC_REMINDER
 */
public class CHSC_REMINDER extends _CHSC_REMINDER implements HeaderRecord
{
	/**
	 * Parent type written when a reminder is copied from another reminder; getObjectAttachedTo
	 * walks up through parents of this type.
	 */
	public static final int PARENT_TYPE 		= 7;

	/**
	 * Filter codes for getFilterFromCode; FILTER_ALL and any unknown code add no condition.
	 */
	public static final int FILTER_ALL 				= 0;
	public static final int FILTER_ACKNOWLEDGED 		= 1;
	public static final int FILTER_UNACKNOWLEDGED 		= 2;
	public static final int FILTER_TICKLED 			= 3;
	public static final int FILTER_NOTTICKLED 			= 4;
	/** Returns row id for the line */
	public int getMyID() {
		return getReminderID();
	}
	/**
	 * Returns PARENT_TYPE constant.
	 * @return PARENT_TYPE constant
	 */
	public int getMyType() {
		return PARENT_TYPE;
	}
	/**
	 * Get line record data. Reminders have no lines.
	 * @return line data
	 */
	public LineRecord getLineRecord(int n) {
		return null;
	}

	public int getRowCount() {
		return 0;
	}

	CHSC_REMINDER(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * The sequence value and database time are fetched before clear, and the key and audit fields
	 * are set after it. ForUserID defaults to the creating user.
	 */
	void init (UserContext context) throws SQLException {
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "CHSC_REMINDER", "CHSC_SQL_SEQUENCE");
		Date today = DBObject.getDBTime(conn);
		clear(conn);
		setDBID(context.getDBID());
		setReminderID(seq.getNextValue(true));
		setCreateDate(today);
		setCreateUserID(context.getUserID());
		setForUserID(context.getUserID());
	}

	/**
	 * Create a copy of a reminder.
	 */
	public CHSC_REMINDER(UserContext context, CHSC_REMINDER reminder) throws SQLException {
		copyAll(reminder);
		init(context);
		setParentID(reminder.getReminderID());
		setParentDBID(reminder.getDBID());
		setParentType(CHSC_REMINDER.PARENT_TYPE);
		setDescription(reminder.getDescription());
		setNote("");
		setForUserID(reminder.getCreateUserID());
		setRemindAfter(reminder.getRemindAfter());
	}
	/**
	 * Create a reminder linked to an attachment
	 * @param context context
	 * @param att attachment whose parent, description and note are copied
	 */
	public CHSC_REMINDER(UserContext context, IAttachment att) throws SQLException {
		init(context);
		setParentID(att.getParentID());
		setParentDBID(att.getParentDBID());
		setParentType(att.getParentType());
		setDescription(att.getDescription());
		setNote(att.getNote());
	}
	/**
	 * Create a new reminder for the context
	 */
	public CHSC_REMINDER(UserContext context) throws SQLException {
		init(context);
	}
	/**
	 * Obtain all reminders
	 */
	public static CHSC_REMINDER[] getAllRows(Connection conn) throws SQLException {



		ResultSet res 		= getAllRowsR (conn);
		Vector v 			= new Vector();

		while (res.next()) {

			v.add (new CHSC_REMINDER(res));
		}
		close (res);
		CHSC_REMINDER[] result = new CHSC_REMINDER[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_REMINDER) v.get(nIndex);
		}
		return result;
	}

	/**
	 * Obtain all reminders for a certain user given a user id.
	 * @param strUserID user id
	 * @param nReminders reminder filter
	 */
	public static CHSC_REMINDER[] getRemindersFor(Connection conn, String strUserID, int nReminders) throws SQLException {

		// Only the hour is moved to 23; minutes and seconds stay current. Called at 09:15:30, the
		// cutoff is today 23:15:30.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		String strQuery =
			"SELECT " + getSelectListS() +
			  " FROM CHSC_REMINDER " +
			  " WHERE FORUSERID = " + quote(strUserID) +
			  " AND REMINDAFTER < " + quote(conn, cal.getTime()) +
			  getFilterFromCode(nReminders) +
			  " ORDER BY ContactDBID DESC, DESCRIPTION ";
			return loadObjects(conn, strQuery);
	}
	static String getFilterFromCode(int nReminders) {
		switch (nReminders) {
			case FILTER_ACKNOWLEDGED: return " AND REMINDED = 'Y'";
			// The IS NULL branch is needed because in SQL a NULL REMINDED never satisfies <> 'Y'.
			case FILTER_UNACKNOWLEDGED: return " AND (REMINDED <> 'Y' OR REMINDED IS NULL)";
			case FILTER_TICKLED: return " AND REMINDED IN ('Y', 'T')";
			// Also drops reminders a user set for themselves, but keeps rows whose creator is
			// NULL.
			case FILTER_NOTTICKLED: return " AND (REMINDED NOT IN ('Y', 'T') OR REMINDED IS NULL) AND (CreateUserID IS NULL OR CreateUserID <> ForUserID)";
		}
		return "";
	}
	/**
	 * Read an array of reminders from a dynamic query (e.g. a join)
	 * @param conn JDBC connection
	 * @param strQuery query string
	 */
	public static CHSC_REMINDER[] loadObjects(Connection conn, String strQuery) throws SQLException {
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v 			= new Vector();
		while (res.next()) {
			v.add (new CHSC_REMINDER(res));
		}
		close(res);
		CHSC_REMINDER[] result = new CHSC_REMINDER[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_REMINDER) v.get(nIndex);
		}
		return result;
	}

	/**
	 * Sets the hour on the caller's Calendar, so the caller sees that change.
	 */
	public static CHSC_REMINDER[] getRemindersFor(Connection conn, String strUserID, int nReminders, Calendar cal) throws SQLException {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		String strQuery =
			"SELECT " + getSelectListS() +
			  " FROM CHSC_REMINDER " +
			  " WHERE FORUSERID = " + quote(strUserID) +
			  " AND " + Quote.getDefault().conditionYYYYMMDD(conn, "REMINDAFTER", " = ", cal) +
				getFilterFromCode(nReminders) +
				" ORDER BY DESCRIPTION ";
			return loadObjects(conn, strQuery);
	}
	/**
	 * Get all reminders attached to a parent object.
	 * @param conn JDBC connection
	 * @param nParentType parent type to search for
	 * @param strParentDBID parent database id
	 * @param nParentID parent row id
	 * @return array of reminders, which could be empty
	 */
	public static CHSC_REMINDER[] getMatchingRows(
		Connection conn,
		int nParentType,
		String strParentDBID,
		int nParentID
	) throws SQLException {

		String strQuery = "SELECT " + getSelectListS() +
			  " FROM CHSC_REMINDER " +
			  " WHERE PARENTTYPE = " + nParentType +
			  " AND PARENTID = " + nParentID;
		// In SQL "= NULL" never matches, so a null parent DBID needs IS NULL.
		if (strParentDBID == null)
			strQuery += " AND PARENTDBID is NULL ";
		else
			strQuery += " AND PARENTDBID = " + quote(strParentDBID);
		return loadObjects(conn, strQuery);
	}
	public static CHSC_REMINDER[] getSimilar(
		Connection conn,
		int nParentType,
		String strParentDBID,
		int nParentID,
		String strForUserID,
		String strDescription
	) throws SQLException {
		String strQuery = "SELECT " + getSelectListS() +
			  " FROM CHSC_REMINDER " +
			  " WHERE PARENTTYPE = " + nParentType +
			  " AND PARENTID = " + nParentID;
		if (strParentDBID == null)
			strQuery += " AND PARENTDBID is NULL ";
		else
			strQuery += " AND PARENTDBID = " + quote(strParentDBID);
		// A null or blank description or user id adds no condition, so that criterion matches
		// every value.
		if (!StringExtras.isBlankNULL(strDescription))
			strQuery += " AND Description = " + quote(strDescription);
		if (!StringExtras.isBlankNULL(strForUserID))
			strQuery += " AND ForUserID = " + quote(strForUserID);
		return loadObjects(conn, strQuery);
	}
	/**
	 * Get a reminder record
	 * @param conn JDBC connection
	 * @param strKeyDBID database id
	 * @param nKeyReminderID row id
	 */
	public static CHSC_REMINDER getReminder(Connection conn, String strKeyDBID, int nKeyReminderID) throws SQLException {

		CHSC_REMINDER reminder = null;
		// If several rows match, the last one read wins; no match gives null.
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyReminderID);
		while (res.next())
			reminder = new CHSC_REMINDER(res);
		close(res);
		return reminder;
	}
	/**
	 *
	 * Will traverse reminders based on CHSC_REMINDER parent type until a non-reminder item is found.
	 * @param context context
	 * @param reminder reminder object
	 * @return attached object.
	 */
	public static DBObject getObjectAttachedTo(UserContext context, CHSC_REMINDER reminder) throws SQLException {
		DBObject dbo = reminder;
		// Stops at the first parent that is not a reminder. A null parent also ends the loop,
		// because null is never an instance, and null is then returned.
		while (dbo instanceof CHSC_REMINDER) {
			dbo = DBObjectNavigator.getParent(context, dbo);
		}
		return dbo;
	}
	/** Create a reminder from a new attachment obtained from the factory */
	public static CHSC_REMINDER newReminder(UserContext context, IAttachmentFactory factory, String strSubject, String strMessage) throws SQLException {
		// The subject and message become the reminder's description and note through the
		// attachment.
		IAttachment att = factory.newAttachment(context);
		att.setDescription(strSubject);
		att.setNote(strMessage);
		return new CHSC_REMINDER(context, att);
	}

	/**
	 * Method to retrieve all active reminders
	 *
	 * @param connection {@link Connection}
	 * @return An array of CHSC_REMINDER
	 */
	public static CHSC_REMINDER[] getAllActiveReminders(Connection connection) {
		// Database errors are logged rather than thrown; an empty array comes back instead.
		String allActiveRemindersQuery = getAllActiveReminderQuery();
		List<CHSC_REMINDER> activeReminders = getReminderList(connection, allActiveRemindersQuery);
		return activeReminders.toArray(new CHSC_REMINDER[activeReminders.size()]);
	}

	/**
	 * Method to get all active reminders for a given User Id
	 *
	 * @param connection {@link Connection}
	 * @return An array of CHSC_REMINDER
	 */
	public static CHSC_REMINDER[] getActiveRemindersByUserId(Connection connection, String userId) {
		String activeReminderByUserIdQuery = getActiveReminderByUserIdQuery(userId);
		List<CHSC_REMINDER> activeReminders = getReminderList(connection, activeReminderByUserIdQuery);
		return activeReminders.toArray(new CHSC_REMINDER[activeReminders.size()]);
	}

	private static String getActiveReminderByUserIdQuery(String userId) {
		String query = "SELECT " + getSelectListS() +
				" FROM CHSC_REMINDER " +
				" WHERE ForUserID = " + quote(userId) +
				getFilterFromCode(FILTER_UNACKNOWLEDGED) +
				" ORDER BY DESCRIPTION" +
				";";
		return query;
	}

	/**
	 * Method to get all active reminders for a given List of UserIds
	 *
	 * @param connection {@link Connection}
	 * @return An array of CHSC_REMINDER
	 */
	public static CHSC_REMINDER[] getActiveReminderByUserIds(
			Connection connection,
			List<String> userIds) {

		// Keeps the first copy of each reminder id, in user-list order. Deduplication is by
		// ReminderID only, not DBID. An empty list gives an empty array.
		List<CHSC_REMINDER> distinctReminders = new ArrayList<>();
		Set<Integer> distinctReminderIds = new HashSet<>();
		for (String userId: userIds) {
			CHSC_REMINDER[] activeReminders = CHSC_REMINDER.getActiveRemindersByUserId(connection, userId);
			for (CHSC_REMINDER activeReminder: activeReminders) {
				if (distinctReminderIds.add(activeReminder.getMyID())) {
					distinctReminders.add(activeReminder);
				}
			}
		}
		return distinctReminders.toArray(new CHSC_REMINDER[distinctReminders.size()]);
	}

	private static String getAllActiveReminderQuery() {
		String strQuery = "SELECT " + getSelectListS() +
				" FROM CHSC_REMINDER " +
				" WHERE (REMINDED <> 'Y' OR REMINDED IS NULL) " +
				"ORDER BY DESCRIPTION" +
				";";
		return strQuery;
	}

	private static List<CHSC_REMINDER> getReminderList(Connection conn, String query) {
		List<CHSC_REMINDER> reminders = new ArrayList<>();
		// Both statement and result set are closed on exit. After a SQLException the rows already
		// read are still returned.
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(query)) {
			if (res != null) {
				while (res.next()) {
					CHSC_REMINDER reminder = new CHSC_REMINDER(res);
					reminders.add(reminder);
				}
			}
		} catch (SQLException ex) {
			Debug.log(ex);
		}
		return reminders;
	}

	/**
	 * Deletes the CHSC_REMINDER record.
	 */
	public void delete(Connection conn) throws SQLException {
		// Sync is notified only after the database call returns. The last argument differs per
		// operation: 1 insert, 2 update, 3 delete.
		super.delete(conn);
		SyncTrigger.getInstance().didChange(
				conn, "CHSC_REMINDER",
				getDBID(), getReminderID(), 0,
				2000,  3);
	}

	/**
	 * Inserts a new CHSC_REMINDER record.
	 */
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		// Clears the contacts factory cache so that cached contacts reload after the change.
		CHSC_CONTACTS_Factory.getInstance().clearCache();
		SyncTrigger.getInstance().didChange(
				conn, "CHSC_REMINDER",
				getDBID(), getReminderID(), 0,
				2000,  1);
	}
	/**
	 * Updates the CHSC_REMINDER record.
	 */
	public void update(Connection conn) throws SQLException {
		super.update(conn);
		CHSC_CONTACTS_Factory.getInstance().clearCache();
		SyncTrigger.getInstance().didChange(
				conn, "CHSC_REMINDER",
				getDBID(), getReminderID(), 0,
				2000,  2);
	}

}
