package ixraren.chs.orders;

import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_PO_PROBLEM;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import norian.sql.query.Sequence;

/**
 * This represents problems that are associated with a given {@link CHSC_PO}.
 * It can also be used to store follow up information.
 * <p>
 * A problem is split between the parties below.<br/>
 * {@link #setContractor(BigDecimal)} is the percent going to the contractor.<br/>
 * {@link #setDistributor(BigDecimal)} is the percent going to the distributing company
 * this {@link CHSC_PO} came from.<br/>
 * {@link #setFactory(BigDecimal)} is the percent going to the factory/manufacturer.<br/>
 * {@link #setAgency(BigDecimal)} is the percent going to the other agencies involved.
 *
 */
public class CHSC_PO_PROBLEM extends _CHSC_PO_PROBLEM {
	/**Package constructor used when reading rows.*/
	CHSC_PO_PROBLEM(ResultSet res) throws SQLException {
		set(res);
	}
    /**
     * Add a followup to this PO.<br/>
     * This method should be used to store follow-ups on problems.
     *
     * @param context Current {@link UserContext}
     * @param po  {@link CHSC_PO} this followup applies to.
     * @param panel Attachment panel information is added to
     * @param user {@link CHSC_USERS} object recorded as the updating user.<br/>
     * 				Can be null.
     * @param target Object associated with the followup.<br/>
     * 				Can be null.
     * @param strFollowup Follow up information.
     *
     * @exception SQLException
     *
     */
	public void addFollowup(UserContext context, CHSC_PO po, IAttachmentPanel panel, CHSC_USERS user, Object target, String strFollowup) throws SQLException {
		// For a sell PO the attachment goes on the PO named by this problem's DBID and POID, not
		// on the PO passed in.
		if (po.isSell())
			po = CHSC_PO_Factory.getInstance().getPO(context,getDBID(),getPOID());
		CHSC_PO_ATTACHMENTS att = (CHSC_PO_ATTACHMENTS)po.newAttachment(context);
		// The description names the problem's creator, not the user passed in.
		att.setDescription("Problem " + getProblemID() + " by " + CHSC_USERS.getUserFullName(context,getCreateUserID()));
		att.setNote(strFollowup);
		// The follow-up text is kept both as the note and as the attachment bytes, using the
		// platform default charset.
		att.setAttachment(strFollowup.getBytes());
		if (user != null) att.setUpdateUserID(user.getUserID());
		// All links are cleared first, so only the target's own links remain; a null target or any
		// other type leaves them empty.
		att.setDistributorID(null);
		att.setManufacturerID(null);
		att.setContactDBID(null);
		att.setContactID(0);
		if (target instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)target;
			att.setManufacturerID(mfg.getManufacturerID());
		}
		if (target instanceof CHSC_DISTRIBUTORS) {
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)target;
			att.setDistributorID(dist.getDistributorID());
		}
		// A contact fills in its distributor, manufacturer and contact keys together.
		if (target instanceof CHSC_CONTACTS) {
			CHSC_CONTACTS cnt = (CHSC_CONTACTS)target;
			att.setDistributorID(cnt.getDistributorID());
			att.setManufacturerID(cnt.getManufacturerID());
			att.setContactDBID(cnt.getDBID());
			att.setContactID(cnt.getContactID());
		}
		// The panel is optional; the attachment is saved whether or not there is one.
		if (panel != null) {
			panel.add(att);
		}
		Connection conn = context.getAnyConnection();
		att.save(conn);
		// Commits the context; outside web mode the DBLogin connection is committed as well.
		context.commit();
		if (!DBLogin.isWEB()) {
			DBLogin.getAnyConnection().commit();
		}
	}
	/**
	 * Return the DBID, POID and ProblemID link parameters for this problem.
	 *
	 * @return String for problem.
	 *
	 */
	public String getLink() {
		// The values go in as they are, e.g. DBID=A, POID 12 and problem 3 give
		// "DBID=A&POID=12&ProblemID=3".
		return "DBID=" + getDBID() + "&POID=" + getPOID() + "&ProblemID=" + getProblemID();
	}
	/**
	 * Create a new problem for the given
	 * {@link CHSC_PO} object.
	 *
	 * @param context {@link UserContext} for this entry.
	 * @param po {@link CHSC_PO} to create problem for.
	 *
	 * @exception SQLException
	 *
	 */
	public CHSC_PO_PROBLEM(UserContext context, CHSC_PO po) throws SQLException {
		// ProblemID is drawn from the CHSC_PO_PROBLEM sequence kept in CHSC_SQL_SEQUENCE, so each
		// new problem takes the next value.
		Sequence seq = new Sequence(context.getAnyConnection(), "CHSC_PO_PROBLEM", "CHSC_SQL_SEQUENCE");

		setDBID(po.getDBID());
		setPOID(po.getPOID());
		setProblemID(seq.getNextValue(true));
		setCreateDate(new Date());
		setCreateUserID(context.getUserID());
	}
	/**
	 * Get all POProblems in this table.
	 *
	 * @param conn {@link Connection} for database.
	 *
	 * @return Array of CHSC_PO_PROBLEM objects.
	 *
	 * @exception SQLException
	 *
	 */
	public static CHSC_PO_PROBLEM[] getAllRows(Connection conn) throws SQLException {
		ResultSet res = getAllRowsR(conn);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_PO_PROBLEM(res));
		}
		close(res);
		CHSC_PO_PROBLEM[] result = new CHSC_PO_PROBLEM[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_PO_PROBLEM)list.get(nIndex);
		}
		return result;
	}
	/**
	 * Determine if the PO has any problems.
	 *
	 * @param conn {@link Connection} for database.
	 * @param po {@link CHSC_PO} object to check.
	 *
	 * @return True if POProblems exist for this PO.
	 *
	 */
	public static boolean hasProblems(Connection conn, CHSC_PO po) {
		// A sell PO counts problems on child POs whose ParentDBID and ParentID point at it; any
		// other PO counts only its own problems.
		if (po.isSell())
			return SQL.getInt(conn, "SELECT COUNT(*) " +
									" FROM CHSC_PO_PROBLEM x, CHSC_PO po " +
									" WHERE po.ParentDBID = " + quote(po.getDBID()) +
									" AND po.ParentID = " + po.getPOID() +
									" AND po.DBID = x.DBID " +
									" AND po.POID = x.POID ") > 0;
		else
			return SQL.getInt(conn, "SELECT COUNT(*) " +
					                " FROM CHSC_PO_PROBLEM " +
					                " WHERE DBID = " + quote(po.getDBID()) + " AND POID = " + po.getPOID()) > 0;
	}
	/**
	 * Get all problems associated with this PO.
	 *
	 * @param conn {@link Connection} for database.
	 * @param po {@link CHSC_PO} object.
	 *
	 * @return Array of all POProblems for object.
	 *
	 * @exception SQLException
	 *
	 */
	public static CHSC_PO_PROBLEM [] getPOProblems(Connection conn, CHSC_PO po) throws SQLException {
		Statement stmt = conn.createStatement();
		// Oldest problem first, by CREATEDATE.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PO_PROBLEM  WHERE DBID = " + quote(po.getDBID()) + " AND POID = " + po.getPOID() + " ORDER BY CREATEDATE ";
		ResultSet res = stmt.executeQuery(strQuery);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_PO_PROBLEM(res));
		}
		close(res);
		CHSC_PO_PROBLEM[] result = new CHSC_PO_PROBLEM[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_PO_PROBLEM)list.get(nIndex);
		}
		return result;
	}
	/**
	 * Get a single {@link CHSC_PO_PROBLEM} object.
	 *
	 * @param conn {@link Connection} for database.
	 * @param strPODBID  DBID for PO.
	 * @param nPOID  POID
	 * @param nProblemID ProblemID to retrieve.
	 *
	 * @return {@link CHSC_PO_PROBLEM} object.<br/>
	 * 		   Null if not found.
	 *
	 * @exception SQLException
	 *
	 */
	public static CHSC_PO_PROBLEM getProblem(Connection conn, String strPODBID, int nPOID, int nProblemID) throws SQLException {
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PO_PROBLEM  WHERE DBID = " + quote(strPODBID) + " AND POID = " + nPOID + " AND PROBLEMID = " + nProblemID;
		CHSC_PO_PROBLEM problem = null;
		try (Statement stmt = conn.createStatement();
				ResultSet res = stmt.executeQuery(strQuery);) {
		    if (res.next()) {
		        problem = new CHSC_PO_PROBLEM(res);
		    }
		}
		return problem;
	}
	/**
	 * Null split percentages are stored as zero before the row is updated.
	 */
	@Override
	public void update(Connection conn) throws SQLException {
		if (getAgency() == null) setAgency(BigDecimal.ZERO);
		if (getContractor() == null) setContractor(BigDecimal.ZERO);
		if (getDistributor() == null) setDistributor(BigDecimal.ZERO);
		if (getFactory() == null) setFactory(BigDecimal.ZERO);
		super.update(conn);
	}
}
