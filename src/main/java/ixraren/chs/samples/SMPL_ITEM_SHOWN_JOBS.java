package ixraren.chs.samples;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_ITEM_SHOWN_JOBS;
import ixraren.chs.projects.CHSC_PROJECT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * SMPL_ITEM_SHOWN_JOBS links a sample checkout to the project it was shown for.
 */


public class SMPL_ITEM_SHOWN_JOBS extends _SMPL_ITEM_SHOWN_JOBS {
	SMPL_ITEM item;

	//Context this record was created with
	UserContext newContext;

	/**
	 * Creates a record for the given sample's next checkout, related to the
	 * given project.
	 * @throws SQLException on DB errors.
	 */
	public SMPL_ITEM_SHOWN_JOBS(UserContext context, SMPL_ITEM item, CHSC_PROJECT project) throws SQLException {
		this.item = item;
		newContext = context;
		setDBID(item.getDBID());
		setSampleKitID(item.getSampleKitID());
		// Takes its checkout ID from item.getNextCheckout, the same call SMPL_ITEM_CHECKOUT's
		// constructor uses. Sequence ID is not set here.
		setCheckoutID(item.getNextCheckout(context));
        // getSamplesForJob matches on the project name and DBID, so both must be copied; the
        // project ID is stored but not used there.
        setRelatedProjectDBID(project.getDBID());
        setRelatedProjectName(project.getProjectName());
        setRelatedProjectID(project.getProjectID());
    }

	/**
	 * Deletes the SMPL_ITEM_SHOWNTO records matching this record's checkout
	 * and sequence.
	 */
	public void deleteShownToJob(Connection conn) throws SQLException {
		String strQuery = " DELETE FROM SMPL_ITEM_SHOWNTO WHERE DBID = " + quote(getDBID()) + " AND SampleKitID = "
		+ getSampleKitID() + " AND CheckoutID = " + getCheckoutID() + " AND SequenceID = " + getSequenceID();
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		stmt.close();
	}

	/**
	 * Called internally to load a record from a row and set it to the item.
	 */
	SMPL_ITEM_SHOWN_JOBS(ResultSet res, SMPL_ITEM item) throws SQLException {
		this.item = item;
		this.set(res);
	}

	/**
	 * Gets the shown job for a given sample, checkout and sequence.
	 * Will return null if there is no Shown Job for the sample.
	 */

	public static SMPL_ITEM_SHOWN_JOBS getShownJobForSample(Connection conn, SMPL_ITEM item, int nKeyCheckoutID, int sequenceID)
	throws SQLException {
		SMPL_ITEM_SHOWN_JOBS ck = null;
		// Lookup uses the full four-part key, sequence included.
		ResultSet res = getMatchingRowsR(conn, item.getDBID(), item.getSampleKitID(), nKeyCheckoutID, sequenceID);
		if (res.next()) {
			ck = new SMPL_ITEM_SHOWN_JOBS(res, item);
		}
		close(res);
		return ck;
	}
	/**
	 * Returns all samples shown for the given project.
	 * @param conn
	 * @param projectName
	 * @param projectDBID
	 * @return array of items.
	 * @throws SQLException
	 */
	public static SMPL_ITEM_SHOWN_JOBS[] getSamplesForJob(Connection conn, String  projectName, String projectDBID)
	throws SQLException {

        String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_SHOWN_JOBS "
			+ " WHERE RELATEDPROJECTNAME = " + quote(projectName)
			+ " AND RELATEDPROJECTDBID = " + quote(projectDBID);

		return loadObjects(conn, strQuery, null);
	}
	/**
	 * Internally here - used by all the methods.
	 */
	public static SMPL_ITEM_SHOWN_JOBS[] loadObjects(Connection conn, String strQuery, SMPL_ITEM item)
	throws SQLException {
		SMPL_ITEM_SHOWN_JOBS[] a = null;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new SMPL_ITEM_SHOWN_JOBS(res, item));
		}
		close(res);
		// No rows gives an empty array, never null.
		a = new SMPL_ITEM_SHOWN_JOBS[v.size()];
		for (int nIndex = 0; nIndex < a.length; nIndex++) {
			a[nIndex] = (SMPL_ITEM_SHOWN_JOBS) v.get(nIndex);
		}
		return a;
	}
}
