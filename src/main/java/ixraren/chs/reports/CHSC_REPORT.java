/*
 * Represents a stored report record whose columns come from its generated base class. This class
 * adds key assignment, separate handling of the Parameters blob, attachments and sync notices. New
 * reports get a sequence ID and audit fields from init. On insert and update the blob is swapped
 * for a one-byte placeholder while the row is written, then stored on its own through updateImage.
 * Reads load the blob lazily. Insert, update and delete each end by reporting the change to
 * SyncTrigger.
 */
package ixraren.chs.reports;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPORT;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.print.templates.Document;
import ixraren.print.templates.XMLDocument;
import ixraren.swing.Message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.sql.Quote;
import norian.sql.query.Sequence;

import org.w3c.dom.Node;

public class CHSC_REPORT extends _CHSC_REPORT implements HeaderRecord,
		IAttachmentFactory {
	public CHSC_REPORT(UserContext context, Node nodeP) throws Exception {
		this.context = context;
		set(nodeP);
	}

	UserContext context;

	/**
	 * Copies every column from rpt but then restores this record's DBID and ReportID, so the copy
	 * never takes over another report's key.
	 */
	public void copyAll(_CHSC_REPORT rpt) {
		String strDBID = getDBID();
		int nReportID = getReportID();
		super.copyAll(rpt);
		setDBID(strDBID);
		setReportID(nReportID);
	}

	void init(UserContext context) throws SQLException {
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "CHSC_REPORT", "CHSC_SQL_SEQUENCE");
		Date today = getDBTime(conn);
		clear(conn);
		// clear resets the columns first, so the sequence value and audit fields set after it
		// survive.
		nReportID = seq.getNextValue(true);
		strDBID = context.getDBID();
		strUpdateUserID = context.getUserID();
		dateUpdateDate = today;
		dateCreateDate = today;
		strCreateUserID = context.getUserID();
		strCreateTerritoryID = context.getAssignedTerritoryID();
		bNew = true;
		bDirty = true;
	}

	public CHSC_REPORT(UserContext context) throws java.sql.SQLException {
		this.context = context;
		init(context);
	}

	public CHSC_REPORT(UserContext context, CHSC_REPORT report)
			throws java.sql.SQLException {
		this.context = context;
		init(context);
		setCodeModule(report.getCodeModule());
		setNote(report.getNote());
		setParameters(report.getParameters());
		// The copy is a new record with its own ID from init; only the module, note, parameters
		// and a prefixed short name come from the source.
		setShortName("Like: " + report.getShortName());
	}

	public CHSC_REPORT(UserContext context, ResultSet res)
			throws java.sql.SQLException {
		this.context = context;
		set(res);
	}

	public String toString() {
		return getShortName();
	}

	/**
	 * Holds the real Parameters bytes between a pre hook and its post hook. This field shadows the
	 * base-class field of the same name, which getParameters writes through super.
	 */
	byte[] byteParameters = null;

	public void preInsert(Connection conn) throws SQLException {
		// If the blob has not been loaded yet, getParameters may first read it from the database.
		byteParameters = getParameters();
		setParameters(new byte[1]);
	}

	public void postInsert(Connection conn) throws SQLException {
		if (byteParameters != null)
			updateImage(conn, byteParameters, "CHSC_REPORT", "PARAMETERS",
					"DBID = " + quote(getDBID()) + " AND REPORTID = "
							+ getReportID());
		// Putting the bytes back after the write lets callers still see the full parameters; if
		// nothing was stashed, the image write is skipped and null is restored.
		setParameters(byteParameters);
	}

	public void preUpdate(Connection conn) throws SQLException {
		byteParameters = getParameters();
		setParameters(new byte[1]);
	}

	public void postUpdate(Connection conn) throws SQLException {
		if (byteParameters != null)
			updateImage(conn, byteParameters, "CHSC_REPORT", "PARAMETERS",
					"DBID = " + quote(getDBID()) + " AND REPORTID = "
							+ getReportID());
		setParameters(byteParameters);
	}

	boolean bLoaded = false;

	@Override
	public byte[] getParameters() {
		// bLoaded becomes true even when no row matches, so the query runs at most once. After an
		// error it stays false, so the next call tries again.
		if (!bLoaded) {
			try {
				Statement stmt = context.getAnyConnection().createStatement();
				String strQuery = "SELECT Parameters FROM CHSC_REPORT"
						+ " WHERE DBID = " + quote(getDBID())
						+ " AND REPORTID = " + getReportID();
				ResultSet res = stmt.executeQuery(strQuery);
				if (res.next())
					super.byteParameters = getBLOB(res, 1);
				close(res);
				bLoaded = true;
			} catch (Exception e) {
				Message.msg(null, "Could not load image", e);
			}
		}
		return super.getParameters();
	}

	// Interface IAttachmentFactory methods
	public ArrayList<IAttachment> getAttachments(UserContext context)
			throws SQLException {
		return CHSC_REPORT_ATTACHMENTS_Factory.getInstance()
				.getReportAttachments(context, getDBID(), getReportID());
	}

	@Override
	public IAttachment newAttachment(UserContext context) throws SQLException {
		return CHSC_REPORT_ATTACHMENTS_Factory.getInstance()
				.newCHSC_REPORT_ATTACHMENTS(context, this);
	}

	@Override
	public boolean isNewAttachmentReady() {
		return true;
	}

	public final static int PARENT_TYPE = 11;


	@Override
	public int getMyType() {
		return PARENT_TYPE;
	}

	@Override
	public int getMyID() {
		return getReportID();
	}

	/**
	 * As a header with no parent and no lines, the parent accessors return 0 or null, and
	 * getRowCount returns 0.
	 */
	@Override
	public int getParentType() {
		return 0;
	}

	@Override
	public String getParentDBID() {
		return null;
	}

	@Override
	public int getParentID() {
		return 0;
	}

	@Override
	public LineRecord getLineRecord(int nLine) {
		return null;
	}

	@Override
	public int getRowCount() {
		return 0;
	}

	public Document getDocument(UserContext context, String strDocument)
			throws Exception {
		Document dt = null;
		CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory
				.getInstance().getAttachment(context, getDBID(), getReportID(), strDocument);
		// Returns null when the report has no attachment with that name; otherwise the attachment
		// bytes are parsed as XML and only the first document is kept.
		if (att != null) {
			InputStream is = new ByteArrayInputStream(att.getAttachment());
			Document[] docs = XMLDocument.parse(is);
			dt = docs[0];
		}
		return dt;
	}

	public Class loadClass(UserContext context, String strDocument)
			throws Exception {
		Class cl = null;
		CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory
				.getInstance().getAttachment(context, getDBID(), getReportID(), strDocument);
		if (att != null) {
			InputStream is = new ByteArrayInputStream(att.getAttachment());
		}
		return cl;
	}

	@Override
	public void update(Connection conn) throws SQLException {
		super.setUpdateDate(Quote.getDefault().getServerTime(conn));
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_REPORT", getDBID(),
				getReportID(), 0, 1000, 2);
	}

	@Override
	public void insert(Connection conn) throws SQLException {
		setUpdateDate(getDBTime(conn));
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_REPORT", getDBID(),
				getReportID(), 0, 1000, 1);
	}

	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		try {
			// The delete is committed before the delete log is saved. A SQLException from either
			// step is dropped, and the sync notice below is still sent.
			conn.commit();
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		} catch (SQLException e) {
			// eat it - we just tried to commit
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_REPORT", getDBID(),
				getReportID(), 0, 1000, 3);
	}
};
