package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO_PROBLEMSPLIT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORYSPLIT;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This records which accounts get a split of the
 * commission for a PO problem.
 *
 */
public class CHSC_PO_PROBLEMSPLIT extends _CHSC_PO_PROBLEMSPLIT {
	/**
	 * Needed by setAccountID for the account lookup; it is null until a constructor assigns it.
	 */
	UserContext context;

	public boolean isBlank() {
		return getAccountID() == null || getAccountID().trim().length() == 0;
	}
	/**
	 * An ID is stored only when it resolves to an account that is not a tax account, and then the
	 * looked-up account's ID is used. An unknown account, a tax account or a failed lookup leaves
	 * the current value unchanged. Null or empty stores "".
	 */
	@Override
	public void setAccountID(String strAccountID) {
		if (strAccountID != null && strAccountID.length() != 0) {
			try {
				CHSC_ACCOUNT acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strAccountID);
				if (acct != null && !acct.isTax())
					super.setAccountID(acct.getAccountID());
			}
			catch (SQLException ex) {
				Debug.log(ex);
			}
		}
		else super.setAccountID("");
	}
	/**
	 * Create a new PO Split object based on the
	 * given PO.
	 *
	 * @param po {@link CHSC_PO} object
	 * @param nProblemID int for new split.
	 *
	 * @exception SQLException
	 *
	 */
	public CHSC_PO_PROBLEMSPLIT(CHSC_PO po, int nProblemID) throws SQLException {
		// This constructor never calls setAccountID, so setting the context after the keys is
		// harmless here.
		clear(null);
		setDBID(po.getDBID());
		setPOID(po.getPOID());
		setProblemID(nProblemID);
		context = po.getContext();
	}
	/**
	 * Create a new split based on the given PO and
	 * territory split.
	 *
	 * @param po {@link CHSC_PO} Object.
	 * @param split {@link CHSC_TERRITORYSPLIT} object.
	 *
	 * @exception SQLException
	 *
	 */
	public CHSC_PO_PROBLEMSPLIT(CHSC_PO po, CHSC_TERRITORYSPLIT split) throws SQLException {
		clear(null);
		// The account lookup in setAccountID needs the context
		context = po.getContext();
		setDBID(po.getDBID());
		setPOID(po.getPOID());
		setAccountID(split.getAccountID());
		// ProblemID is not set by this constructor and stays as clear(null) left it.
		setPercentOfCommission(split.getPercentOfCommission());
	}

	/**
	 * 	Package constructor used for retrieval.
	 *
	 * @param context {@link UserContext} for this object.
	 * @param res
	 *
	 * @exception SQLException
	 *
	 */
	CHSC_PO_PROBLEMSPLIT(UserContext context, ResultSet res) throws SQLException {
		set(res);
		this.context = context;
	}
	@Override
	public void insert(Connection conn) throws SQLException {
		// A split without an account or with a percentage that is null, zero or negative is
		// skipped without an error.
		if (getAccountID() != null && getAccountID().length() > 0 && getPercentOfCommission() != null && getPercentOfCommission().doubleValue() > 0)
			super.insert(conn);
	}
	/**
	 * Retrieve split objects for the PO and problem.
	 *
	 * @param context {@link UserContext} for this objects.
	 * @param po {@link CHSC_PO} object.
	 * @param nProblemID problemID.
	 *
	 * @return Vector of CHSC_PO_PROBLEMSPLIT objects.
	 *
	 * @exception SQLException
	 *
	 */
	public static Vector getMatchingRowsV(UserContext context, CHSC_PO po, int nProblemID) throws SQLException {
		// Passes null as the account key, where getSplit passes a specific account.
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), po.getDBID(), po.getPOID(), nProblemID, null);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_PO_PROBLEMSPLIT(context, res));
		}
		close(res);
		return list;
	}
	/**
	 * Get a single split object.
	 *
	 * @param context {@link UserContext} for this object.
	 * @param strDBID DBID for PO.
	 * @param nPOID POID of PO.
	 * @param nProblemID ProblemID for the problem.
	 * @param strAccountID Account ID of the split.
	 *
	 * @return CHSC_PO_PROBLEMSPLIT object.
	 *         null If not found.
	 *
	 * @exception SQLException
	 *
	 */
	public static CHSC_PO_PROBLEMSPLIT getSplit(UserContext context, String strDBID, int nPOID, int nProblemID, String strAccountID) throws SQLException {
		CHSC_PO_PROBLEMSPLIT split = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection(),strDBID, nPOID, nProblemID, strAccountID);
		// Only the first matching row is used; null when none match.
		if (res.next()) {
			split = new CHSC_PO_PROBLEMSPLIT(context, res);
		}
		close(res);
		return split;
	}
	/**
	 * Get an array of all splits for the PO.<br/>
	 * Utilizes the {@link #getMatchingRowsV(UserContext, CHSC_PO, int)} method.
	 *
	 * @param context {@link UserContext} for this objects.
	 * @param po {@link CHSC_PO} object.
	 * @param nProblemID ProblemID for the problem.
	 *
	 * @return Array of CHSC_PO_PROBLEMSPLIT object.
	 *         Empty array if none are found.
	 *
	 * @exception SQLException
	 *
	 */
	public static CHSC_PO_PROBLEMSPLIT[] getAllForPOProblem(UserContext context, CHSC_PO po, int nProblemID) throws SQLException {
		Vector list = getMatchingRowsV(context, po, nProblemID);
		CHSC_PO_PROBLEMSPLIT[] result = new CHSC_PO_PROBLEMSPLIT[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_PO_PROBLEMSPLIT)list.get(nIndex);
		}
		return result;
	}
}
