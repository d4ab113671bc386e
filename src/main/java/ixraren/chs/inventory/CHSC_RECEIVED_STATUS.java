/*
 * Keeps received-status rows in a lazily loaded static array and serves combo-box models, vectors
 * and ID lookups from it. Separate queries find the status rows flagged for shelving or
 * completion. initCache fills the array on first use, and save empties it so the next read
 * reloads. insert, update and delete each call the superclass first and then report the change to
 * SyncTrigger.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_RECEIVED_STATUS;
import ixraren.sql.SQL;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_RECEIVED_STATUS extends _CHSC_RECEIVED_STATUS
{
	public boolean isBlank() 
	{ 
		return getName() == null ||
			   getName().length() == 0; 
	}

	public String toString()
	{
		return getName();	
	}

    public String getValue() 
    {
        // Concatenating with an empty string turns the numeric ID into text, so an ID of 7 gives
        // "7".
        return "" + getReceivedStatusID();
    }
    
	public static JComboBoxArrayModel getNewModel( Connection conn )
	{
		// The model wraps whatever array initCache left, so it shares the cached status objects.
		initCache(conn);
		return new JComboBoxArrayModel(aCache);
	}
		
    public static Vector getVector( Connection conn )
    {
		initCache(conn);
    	return ixraren.util.Vector.asVector(aCache);
    }

	public static
	CHSC_RECEIVED_STATUS getShelvingStatus(Connection conn)
		throws SQLException
	{
		// Stays null when no row has TRIGGERONSHELVING = 'Y'. When several rows are flagged, only
		// the first row the database returns is used.
		CHSC_RECEIVED_STATUS status = null;
		ResultSet res =
			conn.createStatement().
				executeQuery("SELECT " + CHSC_RECEIVED_STATUS.getSelectListS() +
							" FROM CHSC_RECEIVED_STATUS " +
							" WHERE TRIGGERONSHELVING = 'Y'"
				);
		if(res.next())
			status = new CHSC_RECEIVED_STATUS(res);

		close(res);
		return status;
	}

	public static
	boolean isShelvingStatus(Connection conn, int receivedStatusID)
		throws SQLException
	{
		int nCount;
		nCount = SQL.getInt(conn,
				"SELECT COUNT(*) " +
				" FROM CHSC_RECEIVED_STATUS " +
				" WHERE TRIGGERONSHELVING = 'Y'" + 
				" AND RECEIVEDSTATUSID = " + receivedStatusID
		);
		
		// A count of 1 or more means this ID carries the shelving flag. For example, if ID 4 is
		// flagged, the count is 1 and the method returns true.
		return nCount > 0;
	}


	public static
	CHSC_RECEIVED_STATUS getCompleteStatus(Connection conn)
		throws SQLException
	{
		// Mirrors getShelvingStatus but tests TRIGGERONCOMPLETE. It returns null when no row is
		// flagged and the first row when several are.
		CHSC_RECEIVED_STATUS status = null;
		ResultSet res =
			conn.createStatement().
				executeQuery("SELECT " + CHSC_RECEIVED_STATUS.getSelectListS() +
							" FROM CHSC_RECEIVED_STATUS " +
							" WHERE TRIGGERONCOMPLETE = 'Y'" 
				);
		if(res.next())
			status = new CHSC_RECEIVED_STATUS(res);

		close(res);
		return status;
	}

	public static
	boolean isCompleteStatus(Connection conn, int receivedStatusID)
		throws SQLException
	{
		int nCount;
		nCount = SQL.getInt(conn,
				"SELECT COUNT(*) " +
				" FROM CHSC_RECEIVED_STATUS " +
				" WHERE TRIGGERONCOMPLETE = 'Y'" + 
				" AND RECEIVEDSTATUSID = " + receivedStatusID
		);
		
		return nCount > 0;
	}



    public static JComboBoxArrayModel getNewModel(Connection conn, String label)
    {
		initCache(conn);
		return new JComboBoxArrayModel(label, aCache);
    }

	public void save(Connection conn)
		throws SQLException
	{
		// Clearing the cache before saving makes the next initCache call reload the table, so
		// combo models and getByCode see the saved row.
		aCache = null;
		super.save(conn);
	}

	/**
	 * Holds all status rows once loaded. It is null both before the first load and after a failed
	 * load.
	 */
	private static CHSC_RECEIVED_STATUS[] aCache = null;
	
	static 
	void initCache(Connection conn)
	{
		// When getAll throws, the exception is only logged and aCache stays null, so the next call
		// tries the load again.
		if (aCache == null)
		{
			try
			{
				aCache = CHSC_RECEIVED_STATUS.getAll(conn);
			}
			catch (Exception ex)
			{
				Debug.log(ex);
			}
		}
	}

	public static
	CHSC_RECEIVED_STATUS getByCode(Connection conn, int receivedStatusID )
	{
		initCache(conn);
		// A failed load leaves aCache null, and then the lookup falls through and returns null,
		// the same as for an unknown ID.
		if (aCache != null)
		{
			// Linear scan over the cached rows that returns the first row whose ID matches.
			for (int nIndex = 0; nIndex < aCache.length; nIndex++)
			{
				if (aCache[nIndex].getReceivedStatusID() == receivedStatusID)
					return aCache[nIndex];
			}
		}	
		return null;
	}
	

//------------------------------------------------------------
//	End JComboBox Model tools

	
    CHSC_RECEIVED_STATUS() throws SQLException
  	    { clear(null);  }

	CHSC_RECEIVED_STATUS(ResultSet res) throws SQLException
  		{ set(res);	 }


	public static 
	CHSC_RECEIVED_STATUS[] getAll(Connection conn) throws SQLException
	{
		ResultSet res;
		CHSC_RECEIVED_STATUS[] result;
		
		// Rows are collected in a Vector first because the row count is unknown until the
		// ResultSet has been read to the end.
		res = getAllRowsR(conn);
		java.util.Vector list = new java.util.Vector();
		while (res.next())
		{
			list.add(new CHSC_RECEIVED_STATUS(res));
		}
		close(res);
		result = new CHSC_RECEIVED_STATUS[list.size()];	
		for( int nIndex = 0; nIndex < list.size(); nIndex++ )
			result[nIndex] = (CHSC_RECEIVED_STATUS)list.get(nIndex);

		return result;
	}
	
	

	public static 
	CHSC_RECEIVED_STATUS[] 
	getMatchingRows(Connection conn, 
		 	int nKeyReceivedStatusID 
		 )
		 throws SQLException
	{
		ResultSet res;
		CHSC_RECEIVED_STATUS[] result;
		
		res = getMatchingRowsR(conn, nKeyReceivedStatusID);
		java.util.Vector list = new java.util.Vector();
		while (res.next())
		{
			list.add(new CHSC_RECEIVED_STATUS(res));
		}
		close(res);
		result = new CHSC_RECEIVED_STATUS[list.size()];	
		for( int nIndex = 0; nIndex < list.size(); nIndex++ )
			result[nIndex] = (CHSC_RECEIVED_STATUS)list.get(nIndex);

		return result;
	}

	public void update(Connection conn)
		throws SQLException
	{
		super.update(conn);
		// The change is reported only after super.update returns. If the update throws, no
		// notification is sent.
		SyncTrigger.getInstance().didChange(conn, "CHSC_RECEIVED_STATUS", ""+getReceivedStatusID(), 0,0,2000,2);
	}

	public void insert(Connection conn)
		throws SQLException
	{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_RECEIVED_STATUS", ""+getReceivedStatusID(), 0,0,2000,1);
	}

	public void delete(Connection conn)
		throws SQLException
	{
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_RECEIVED_STATUS", ""+getReceivedStatusID(), 0,0,2000,3);
	}

}
