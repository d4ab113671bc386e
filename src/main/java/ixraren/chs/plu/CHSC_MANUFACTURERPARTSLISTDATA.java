package ixraren.chs.plu;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Definition of the schema for the parts lookup file.
 * 
 */
public class CHSC_MANUFACTURERPARTSLISTDATA extends
        ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA {
	/**
	 * Checks if the front image is a hyperlink image
	 * 
	 * @return Is the front image a hyperlink image
	 */
	public boolean isFrontImageIsHIMAGE() {
		// The comparison is case-sensitive, and a null type matches neither image kind.
		return (getFrontImageType() != null && getFrontImageType().equals("H"));
	}

	/**
	 * Checks if the front image is a direct image
	 * 
	 * @return Is the front image a direct image
	 */
	public boolean isFrontImageIsIMAGE() {
		return (getFrontImageType() != null && getFrontImageType().equals("I"));
	}

	/**
	 * Creates an instance of the basic schema wrapper.
	 * 
	 * @param list
	 *            This is the manufacturers list file to which this belongs
	 * @throws SQLException
	 *             Thrown if there was an error accessing the database
	 */
	public CHSC_MANUFACTURERPARTSLISTDATA(CHSC_MANUFACTURER_PARTS_LIST_Node list)
			throws SQLException {
		super(list);
	}

	/**
	 * Creates an instance of the basic schema wrapper.
	 * 
     * @param list
     *            This is the manufacturers list file to which this belongs
	 * @throws SQLException
	 *             Thrown if there was an error accessing the database
	 */
	public CHSC_MANUFACTURERPARTSLISTDATA(ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST list)
			throws SQLException {
		super(list);
	}

	/**
	 * Creates an instance of the basic schema wrapper.
	 * 
     * @param list
     *            This is the manufacturers list file to which this belongs
	 * @param strPartNumber
	 *            This is either the full or short part number to insert
	 * @throws SQLException
	 *             Thrown if there was an error accessing the database
	 */
    public CHSC_MANUFACTURERPARTSLISTDATA(
            CHSC_MANUFACTURER_PARTS_LIST_Node list, String strPartNumber)
            throws SQLException
    {
        super(list, strPartNumber);
    }

	/**
     * Creates an instance of the basic schema wrapper.
     * 
     * @param list
     *            This is the manufacturers list file to which this belongs
     * @param res
     *            This is the result set which contains the data for loading
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    public CHSC_MANUFACTURERPARTSLISTDATA(
            ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST list,
            ResultSet res) throws SQLException {
		super(list, res);
	}
    
    /**
     * The list must not be null, because its IDs are read straight away. The result is empty when
     * no rows match.
     */
    public static ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> getManufacturerData(Connection conn, ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
        ResultSet res = getMatchingRowsR(conn, list.getDBID(), list.getPartsListIDN(), null);
        
        ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> items = new ArrayList<CHSC_MANUFACTURERPARTSLISTDATA>();
        while (res.next())
        {
            items.add(new CHSC_MANUFACTURERPARTSLISTDATA(list, res));
        }
        close(res);
        
        return items;
    }

    /**
     * Returns null when list is null, but an empty array when no part matches, so callers must
     * handle both.
     */
    public static CHSC_MANUFACTURERPARTSLISTDATA[] getPart(Connection conn,
            ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST list, String strKeyPartNumber) throws SQLException {
        CHSC_MANUFACTURERPARTSLISTDATA parts[] = null;
        if (list != null)
        {
            ResultSet res = getMatchingRowsR(conn, list.getDBID(), list.getPartsListIDN(), strKeyPartNumber);
            
            ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> items = new ArrayList<CHSC_MANUFACTURERPARTSLISTDATA>();
            while (res.next())
            {
                items.add(new CHSC_MANUFACTURERPARTSLISTDATA(list, res));
            }
            close(res);
            
            // The array is sized to the exact number of matches and keeps the query's row order.
            parts = new CHSC_MANUFACTURERPARTSLISTDATA[items.size()];
            for (int nIndex=0; nIndex<items.size(); nIndex++)
                parts[nIndex] = items.get(nIndex);
        }
        
        return parts;
    }
}
