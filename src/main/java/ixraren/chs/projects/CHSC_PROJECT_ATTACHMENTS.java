/*
 * Maps rows of CHSC_PROJECT_ATTACHMENTS to IAttachment objects that hang off a project bid
 * package. Instances are built either from a result-set row or, for a new attachment, from a bid
 * package plus an id drawn from a sequence. The static finders build SELECT text with
 * getSelectListS2, which puts NULL in place of the blob column, and pass it to loadObjectsV; that
 * method binds every row to the caller's UserContext. Content passes through AttachmentAttributes
 * helpers both when stored and when read, and the getAttachmentFile result is cached per instance.
 * Insert, update and delete each report the change to SyncTrigger after the SQL runs.
 */
package ixraren.chs.projects;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CHSC_PROJECT_ATTACHMENTS extends _CHSC_PROJECT_ATTACHMENTS implements IAttachment {

@Override
public String getType() {
	// The type is worked out by AttachmentAttributes from this row's own fields each time it is
	// asked for; nothing is cached.
	AttachmentAttributes aa = new AttachmentAttributes(this);
	return aa.getType();
}

	/**
	 * Set by both constructors; the no-argument getAttachment reads and commits through it.
	 */
	UserContext context;
	/**
	 * Fills every field from the row the cursor is on now, so the caller must already have called
	 * next() and got true.
	 */
	CHSC_PROJECT_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException {
		this.context = context;
		set(res);
	}

	@Override
	public int getSize(UserContext context) {
		// Asks the database for the stored blob length through Quote's dialect-specific length
		// function, so no bytes are loaded; the four key columns select the row, and the context
		// parameter is used rather than the field.
		Quote q = Quote.getInstance(context.getAnyConnection());
		return SQL.getInt(context.getAnyConnection(), " SELECT " + q.fnBlobLength("Attachment") + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + quote(getDBID()) + " AND PROJECTID = " + getProjectID() + " AND PACKAGEID = " + getPackageID() + " AND ATTACHMENTID = " + getAttachmentID());
	}

	/**
	 * Starts a new, unsaved attachment under the given bid package; it only reaches the table once
	 * insert is called.
	 */
	public CHSC_PROJECT_ATTACHMENTS(UserContext context, CHSC_PROJECTBIDPACKAGE po) throws SQLException {
		this.context = context;
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
		// Commits whatever is pending on the shared connection before the row is built, so the
		// caller's open work is committed here too.
		conn.commit();
		// Resets all fields before the keys are copied in, so nothing from an earlier state
		// survives.
		clear(conn);
		setDBID(po.getDBID());
		setProjectID(po.getProjectID());
		setPackageID(po.getPackageID());
		// The attachment number comes from the "Attachment" sequence, while DBID, project and
		// package are copied from the package.
		setAttachmentID(seq.getNextValue(true));
		// Both timestamps come from the database clock, not the local one, and both user ids are
		// the current user's.
		super.setUpdateDate(getDBTime(conn));
		super.setUpdateUserID(context.getUserID());
		setCreateDate(getDBTime(conn));
		setCreateUserID(context.getUserID());
	}

	/**
	 * Every matching row is read but only the last is kept; the result is null when no attachment
	 * points at that reminder.
	 */
	public static CHSC_PROJECT_ATTACHMENTS getReminderAttachment(UserContext context, String strReminderDBID, int nReminderID) throws SQLException {
		CHSC_PROJECT_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE REMINDERDBID = " + quote(strReminderDBID) + " AND REMINDERID = " + quote(nReminderID);
		ResultSet res = stmt.executeQuery(strQuery);
		while (res.next()) {
			att = new CHSC_PROJECT_ATTACHMENTS(context, res);
		}
		close(res);
		return att;
	}

	/**
	 * The date filter applies only when both bounds are given, and both ends are inclusive; with
	 * one of them null, all of the contact's attachments are returned, oldest first.
	 */
	public static ArrayList<IAttachment> getProjectAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd) throws SQLException {
		Connection conn = context.getAnyConnection();
		String strQuery = "";
		if (dateStart != null && dateEnd != null) {
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE ContactDBID = " + quote(cnt.getDBID()) + " AND ContactID = " + cnt.getContactID() + " AND CreateDate >= " + quote(conn, dateStart) + " AND CreateDate <= " + quote(conn, dateEnd) + " ORDER BY CreateDate";
		} else {
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE ContactDBID = " + quote(cnt.getDBID()) + " AND ContactID = " + cnt.getContactID() + " ORDER BY CreateDate";
		}
		return loadObjectsV(context, strQuery);
	}

	/**
	 * Uses the same rule as the contact overload, keyed by distributor id alone.
	 */
	public static ArrayList<IAttachment> getProjectAttachments(UserContext context, CHSC_DISTRIBUTORS dist, Date dateStart, Date dateEnd) throws SQLException {
		String strQuery = "";
		if (dateStart != null && dateEnd != null) {
			Connection conn = context.getAnyConnection();
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DistributorID = " + quote(dist.getDistributorID()) + " AND CreateDate >= " + quote(conn, dateStart) + " AND CreateDate <= " + quote(conn, dateEnd) + " ORDER BY CreateDate";
		} else {
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DistributorID = " + quote(dist.getDistributorID()) + " ORDER BY CreateDate";
		}
		return loadObjectsV(context, strQuery);
	}

	/**
	 * Uses the same rule as the contact overload, keyed by manufacturer id alone.
	 */
	public static ArrayList<IAttachment> getProjectAttachments(UserContext context, CHSC_MANUFACTURERS mfg, Date dateStart, Date dateEnd) throws SQLException {
		String strQuery = "";
		if (dateStart != null && dateEnd != null) {
			Connection conn = context.getAnyConnection();
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE ManufacturerID = " + quote(mfg.getManufacturerID()) + " AND CreateDate >= " + quote(conn, dateStart) + " AND CreateDate <= " + quote(conn, dateEnd) + " ORDER BY CreateDate";
		} else {
			strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE ManufacturerID = " + quote(mfg.getManufacturerID()) + " ORDER BY CreateDate";
		}
		return loadObjectsV(context, strQuery);
	}

	@Override
	public boolean hasAttachment() {
		// A blank or missing file name counts as having no attachment even if blob data is
		// present.
		if (getFileName() == null || getFileName().trim().length() == 0) {
			return false;
		} else {
			return blobAttachment.hasData();
		}
	}

@Override
public void setAttachment(byte[] bytes) {
	// The bytes are run through the helper before storing, and the file cache is cleared so
	// getAttachmentFile cannot return a file with the old content.
	AttachmentAttributes aa = new AttachmentAttributes(this);
	super.setAttachment(aa.setAttachmentHelper(bytes));
	fileAttachment = null;
}

@Override
public byte[] getAttachment() throws Exception {
	// Reads through the stored context and then commits it, so the caller does not have to finish
	// the read transaction.
	byte[] bytes = getAttachment(context);
	context.commit();
	return bytes;
}

	@Override
	public byte[] getAttachment(UserContext context) throws Exception {
		return getAttachment(context.getAnyConnection());
	}

	@Override
	public byte[] getAttachment(Connection conn) throws Exception {
		// Raw stored bytes come from the superclass, and the helper turns them back into content,
		// the reverse of what setAttachment did.
		byte[] bytes = super.getAttachment(conn);			// default implementation
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getAttachmentHelper(bytes);
	}

	@Override
	public void setAttachment(File file) {
		AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(file));
		// The file handed in becomes the cache, so later getAttachmentFile calls return it as long
		// as it still exists on disk.
		fileAttachment = file;
	}

	File fileAttachment = null; 			// a cache for the file that corresponds to this item
	@Override
	public File getAttachmentFile(Connection conn) throws Exception {
		if (fileAttachment != null && fileAttachment.exists()) {
			return fileAttachment;
		} else {
			File file = TempFile.createTempFile(getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());
			AttachmentAttributes aa = new AttachmentAttributes(this);
			fileAttachment = aa.getAttachmentHelper(file);
			return fileAttachment;
		}
	}

	/**
	 * Swaps the blob column for NULL so that finders do not load content; the swap only matches
	 * when ATTACHMENT sits between two other columns in getSelectListS, otherwise the list comes
	 * back unchanged.
	 */
	public static String getSelectListS2() {
		return StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,");
	}

	/**
	 * The key arguments reach getMatchingRowsR in the order project, DBID, attachment, package;
	 * the last matching row wins, and null means no match.
	 */
	public static CHSC_PROJECT_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyProjectID, int nKeyAttachmentID, int nPackage) throws SQLException {
		CHSC_PROJECT_ATTACHMENTS att = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), nKeyProjectID, strKeyDBID, nKeyAttachmentID, nPackage);
		while (res.next()) {
			att = new CHSC_PROJECT_ATTACHMENTS(context, res);
		}
		close(res);
		return att;
	}

	public static ArrayList<IAttachment> getAttachments(UserContext context, String strKeyDBID, int nKeyProjectID, int nPackage) throws SQLException {
		// Returns every attachment of one bid package, or an empty list when there are none.
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + quote(strKeyDBID) + " AND PROJECTID = " + quote(nKeyProjectID) + " AND PACKAGEID = " + quote(nPackage);
		return loadObjectsV(context, strQuery);
	}

	public static ArrayList<IAttachment> getAttachments(UserContext context, String strKeyDBID, int nKeyProjectID, int nPackage, String strFile) throws SQLException {
		// Same as above, with the file name matched exactly.
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + quote(strKeyDBID) + " AND PROJECTID = " + quote(nKeyProjectID) + " AND PACKAGEID = " + quote(nPackage) + " AND FILENAME = " + quote(strFile);
		return loadObjectsV(context, strQuery);
	}


	/**
	 * Linguistic comparison is switched on around the query and off again afterwards; the file
	 * name is matched with LIKE, so wildcards in strFile apply, only rows with stored content
	 * qualify, and only the first row is returned.
	 */
	public static CHSC_PROJECT_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, int nProjectID, int nPackage, String strFile) throws SQLException {
		CHSC_PROJECT_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);								// turns on / off the liguistic sorting
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + q.quote(strDBID) + " AND PROJECTID = " + q.quote(nProjectID) + " AND PACKAGEID = " + q.quote(nPackage) + " AND FILENAME " + q.getLIKE() + q.quote(strFile) + " AND ATTACHMENT IS NOT NULL";
		ResultSet res = stmt.executeQuery(strQuery);
		if (res.next()) {
			att = new CHSC_PROJECT_ATTACHMENTS(context, res);
		}
		close(res);
		q.endLiguisticCompare(conn);
		return att;
	}

	/**
	 * Same match as getSpecializationAttachment, returning all rows; the finally block switches
	 * linguistic comparison off even when loading throws.
	 */
	public static CHSC_PROJECT_ATTACHMENTS[] getSpecializationAttachments(UserContext context, String strDBID, int nProjectID, int nPackage, String strFile) throws SQLException {
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + q.quote(strDBID) + " AND PROJECTID = " + q.quote(nProjectID) + " AND PACKAGEID = " + q.quote(nPackage) + " AND FILENAME " + q.getLIKE() + q.quote(strFile) + " AND ATTACHMENT IS NOT NULL";
		try {
			return loadObjects(context, strQuery);
		} finally {
			q.endLiguisticCompare(context.getAnyConnection());
		}
	}

	public static ArrayList<IAttachment> getOasisShortcutsForPhase(UserContext context, String strDBID, int nProjectID, int nPackage) throws SQLException {
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());
		// In LIKE each _ matches any one character, so names such as "xOLNKy.txt" match this
		// pattern as well as "_OLNK_...".
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + q.quote(strDBID) + " AND PROJECTID = " + q.quote(nProjectID) + " AND PACKAGEID = " + q.quote(nPackage) + " AND FILENAME " + q.getLIKE() + "'_OLNK_%' ";

		try {
			return loadObjectsV(context, strQuery);
		} finally {
			q.endLiguisticCompare(context.getAnyConnection());
		}
	}

	/**
	 * Statement and result set are closed by try-with-resources; no rows give an empty list, never
	 * null.
	 */
	public static ArrayList<IAttachment> loadObjectsV(UserContext context, String strQuery) throws SQLException {
		ArrayList<IAttachment> v = new ArrayList<IAttachment>();
		Connection conn = context.getAnyConnection();
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery);) {
			while (res.next()) {
				v.add(new CHSC_PROJECT_ATTACHMENTS(context, res));
			}
		}
		return v;
	}

	public static CHSC_PROJECT_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
		ArrayList<IAttachment> v = loadObjectsV(context, strQuery);
		CHSC_PROJECT_ATTACHMENTS[] a = new CHSC_PROJECT_ATTACHMENTS[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			// The cast holds because loadObjectsV only ever adds CHSC_PROJECT_ATTACHMENTS
			// instances.
			a[nIndex] = (CHSC_PROJECT_ATTACHMENTS)v.get(nIndex);
		}
		return a;
	}

	public static boolean hasSpecializationAttachment(Connection conn, String strDBID, int nProjectID, int nPackage, String strFile) throws SQLException {
		// Unlike the specialization finders, this matches the file name exactly and without
		// linguistic comparison; it is true when at least one row has stored content.
		int n = SQL.getInt(conn, "SELECT COUNT(*)  FROM CHSC_PROJECT_ATTACHMENTS  WHERE DBID = " + quote(strDBID) + " AND PROJECTID = " + quote(nProjectID) + " AND PACKAGEID = " + quote(nPackage) + " AND FILENAME = " + quote(strFile) + " AND ATTACHMENT IS NOT NULL");
		return n > 0;
	}



@Override
public  String 	getAttachedTo() {
	return "Project";
}
@Override
public  String 	getDescription(){
	return super.getDescription();
}
@Override
public void 	setDescription(String str){
	super.setDescription(str);
}
@Override
public  String 	getNote() {
	return super.getNote();
}
@Override
public  void 	setNote(String str) {
	super.setNote(str);
}
@Override
public  String 	getFileName() {
	return super.getFileName();
}

@Override
public  void 	setFileName(String str)  {
	super.setFileName(str);
}
@Override
public  boolean hasReminder() {
	// Only the reminder DBID decides; the reminder ID is not checked.
	return getReminderDBID() != null && getReminderDBID().length() != 0;
}

@Override
public  String 	getReminderDBID() {
	return super.getReminderDBID();
}
@Override
public  void 	setReminderDBID(String str) {
	super.setReminderDBID(str);
}
@Override
public  int 	getReminderID() {
	return super.getReminderID();
}
@Override
public  void 	setReminderID(int n) {
	super.setReminderID(n);
}
@Override
public  String 	getUpdateUserID() {
	return super.getUpdateUserID();

}
@Override
public  void 	setUpdateUserID(String str) {
	super.setUpdateUserID(str)	;
}

@Override
public  Date 	getUpdateDate() {
	return super.getUpdateDate();

}
@Override
public  void 	setUpdateDate(Date date) {
	super.setUpdateDate(date);
}

@Override
public  int getParentType() {
	return 12;	// CHSC_PROJECT
}
@Override
public  String getParentDBID() {
	// The parent is the project alone, so the package id is not part of the parent identity.
	return getDBID();
}
@Override
public  int 	getParentID() {
	return getProjectID();
}
@Override
public  String 	getTagKey() {
	return super.getTagKey();
}
@Override
public  void 	setTagKey(String str) {
	super.setTagKey(str);
}
@Override
public  String 	getTagValue() {
	return super.getTagValue();
}
@Override
public  void 	setTagValue(String str) {
	super.setTagValue(str);
}
@Override
public BigDecimal getSales() {
	return null;
}
@Override
public BigDecimal getCommission() {
	return null;
}
@Override
public BigDecimal getAmountPaid() {
	return null;
}
public void update(Connection conn) throws SQLException {
	// The update date is stamped before the statement is built, so the new timestamp is what gets
	// written.
	setUpdateDate(getDBTime(conn));
	try(Statement stmt = conn.createStatement()){
		// SET writes the current field values, while WHERE uses the key values the row was loaded
		// or last saved with, so key columns themselves can be changed by an update.
		String strQuery = "UPDATE " + getTableName() + " SET DBID = " + quote(conn, strDBID) + ",MANUFACTURERID = " + quote(conn, strManufacturerID) + ",CREATEUSERID = " + quote(conn, strCreateUserID) + ",TAGVALUE = " + quote(conn, strTagValue) + ",PROJECTID = " + quote(conn, nProjectID) + ",NOTE = " + quote(conn, strNote) + ",CONTACTID = " + quote(conn, nContactID) + ",UPDATEDATE = " + quote(conn, dateUpdateDate) + ",ATTACHMENTID = " + quote(conn, nAttachmentID) + ",CREATEDATE = " + quote(conn, dateCreateDate) + ",PACKAGEID = " + quote(conn, nPackageID) + ",TAGKEY = " + quote(conn, strTagKey) + ",REMINDERDBID = " + quote(conn, strReminderDBID) + ",DESCRIPTION = " + quote(conn, strDescription) + ",UPDATEUSERID = " + quote(conn, strUpdateUserID) + ",CONTACTDBID = " + quote(conn, strContactDBID) + ",DISTRIBUTORID = " + quote(conn, strDistributorID) + ",FILENAME = " + quote(conn, strFileName) + ",REMINDERID = " + quote(conn, nReminderID) + " WHERE PROJECTID = " + quote(conn, nKeyProjectID) + " AND DBID = " + quote(conn, strKeyDBID) + " AND ATTACHMENTID = " + quote(conn, nKeyAttachmentID) + " AND PACKAGEID = " + quote(conn, nKeyPackageID);
		stmt.execute(strQuery);
	}
	bDirty = false;
	// Moves the key fields to the new values so that the next update still finds the row.
	nKeyProjectID = nProjectID;
	strKeyDBID = strDBID;
	nKeyAttachmentID = nAttachmentID;
	nKeyPackageID = nPackageID;
	// Reported after the SQL runs; update passes 2 as the last argument, insert 1 and delete 3.
	SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECT_ATTACHMENTS", getDBID(), getProjectID(), getAttachmentID(), 3000, 2);
}
	@Override
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECT_ATTACHMENTS", getDBID(), getProjectID(), getAttachmentID(), 3000, 1);
	}
	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECT_ATTACHMENTS", getDBID(), getProjectID(), getAttachmentID(), 3000, 3);
	}

}
