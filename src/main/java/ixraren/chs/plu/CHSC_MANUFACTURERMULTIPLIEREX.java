package ixraren.chs.plu;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The exception data for calculating how much is paid
 * based on a DistributorID and ProductCode as oppossed
 * to the default multiplier for a manufacturer.
 */
public class CHSC_MANUFACTURERMULTIPLIEREX extends
        ixraren.chs.supervisor.CHSC_MANUFACTURERMULTIPLIEREX {
	/**
	 * A row with no product class or no distributor counts as blank. The table model leaves blank
	 * rows out when it saves.
	 */
	public boolean isBlank() {
		if (getMFGClassID() == null || getMFGClassID().length() == 0)
			return true;
		if (getDistributorID() == null || getDistributorID().length() == 0)
			return true;
		return false;
	}

	/**
	 * Loads the exception data for a manufacturer
	 * 
	 * @param mfg
	 *            The manufacturer to load the data for
	 * @throws SQLException
	 *             Thrown if there was an error accessing the database
	 */
	public CHSC_MANUFACTURERMULTIPLIEREX(CHSC_MANUFACTURERS mfg)
			throws SQLException {
		super(mfg);
	}

	public CHSC_MANUFACTURERMULTIPLIEREX(ResultSet res) throws SQLException {
		super(res);
	}

	/**
	 * Sets the classID ensuring that it is always uppercase.
	 * 
	 * @param classID
	 *            The classID for which to log sales
	 */
	public void setClassID(String classID) {
		// A null class stays null instead of becoming an empty string, so isBlank still treats the
		// row as blank.
		if (classID == null)
			super.setMFGClassID(null);
		else
			super.setMFGClassID(classID.toUpperCase());
	}

	/**
	 * Reads every row returned for the manufacturer ID, with the other two keys passed as null.
	 * The result set is closed after the last row.
	 */
	public static Vector getManufacturerData(Connection conn, String strKeyManufacturerID) throws SQLException {
	    ResultSet res = getMatchingRowsR(conn, strKeyManufacturerID, null, null);
        
        Vector items = new Vector();
        while (res.next())
        {
            items.add(new CHSC_MANUFACTURERMULTIPLIEREX(res));
        }
        close(res);
        
        return items;		
	}
}
