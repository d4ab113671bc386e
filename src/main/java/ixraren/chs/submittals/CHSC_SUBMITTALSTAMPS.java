/*
 * Represents stamp rows keyed by their text and keeps a static cache of all stamps, sorted by
 * stamp, to fill combo box models. The cache loads on first use and is cleared on every save or
 * delete, so the next model reloads it. Saves and deletes also send a SyncTrigger change, using
 * code 2 for save and 3 for delete.
 */
package ixraren.chs.submittals;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_SUBMITTALSTAMPS;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class CHSC_SUBMITTALSTAMPS extends _CHSC_SUBMITTALSTAMPS
{
	public String toString()
	{
		return StringExtras.blankNULL( getStamp() );
	}
	
	/**
	 * Null becomes "" and any other value is trimmed, so the stored stamp is never null and has no
	 * outer spaces.
	 */
	public void setStamp(String value )
	{
		if (value == null)
			value = "";
		else
			value = value.trim();
		super.setStamp(value);
	}

	
	public boolean isBlank()
	{
		return getStamp() == null || getStamp().trim().length() == 0;
	}
	
	CHSC_SUBMITTALSTAMPS( ResultSet res ) throws SQLException
	{
		set(res);
	} 

	public CHSC_SUBMITTALSTAMPS() throws SQLException
	{
		super();
		clear(null);
	} 

	/**
	 * The optional first item goes ahead of the cached stamps. The cache loads on first use.
	 */
	public static DefaultComboBoxModel getNewModel(String firstItem)
	{
		DefaultComboBoxModel model  = new DefaultComboBoxModel();
		CHSC_SUBMITTALSTAMPS.initCache();
		if (firstItem != null)
			model.addElement(firstItem);
		
		for( int nIndex = 0; nIndex < aCache.length; nIndex++)
			model.addElement( aCache[nIndex] );

	    return model;
	}

	/**
	 * Clears the cache before saving, so the next model shows the changed stamp.
	 */
	public void save(Connection conn) throws SQLException
	{
		aCache = null;
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_SUBMITTALSTAMPS", getStamp(), 0, 0, 3100, 2);

	}

	public void delete(Connection conn) throws SQLException
	{
		aCache = null;
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_SUBMITTALSTAMPS", getStamp(), 0, 0, 3100, 3);
	}

	private static CHSC_SUBMITTALSTAMPS[] aCache = null;

	/**
	 * Errors are logged and the cache stays null, so the next call tries to load it again.
	 */
	static void initCache()
	{
		if (aCache == null )
		{
			try {	aCache = CHSC_SUBMITTALSTAMPS.getAll(DBLogin.getAnyConnection()); } 
			catch (Exception ex) { Debug.log(ex); }
		}
	}
	public static CHSC_SUBMITTALSTAMPS[] getAll(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = 
				"SELECT "
				+ getSelectListS()
				+ " FROM CHSC_SUBMITTALSTAMPS "
				+ "ORDER BY Stamp"
				+ " ";
		ResultSet res = stmt.executeQuery(strQuery);
		Vector v = new Vector();
		while( res.next() )
			v.add( new CHSC_SUBMITTALSTAMPS(res) );
		close(res);
		CHSC_SUBMITTALSTAMPS[] stamps = new CHSC_SUBMITTALSTAMPS[v.size()];
		for( int nIndex = 0; nIndex < v.size(); nIndex++ )
			stamps[nIndex] = (CHSC_SUBMITTALSTAMPS)v.get(nIndex);
		return stamps;
	}

	/**
	 * Returns the first row matching the key, or null if there is none.
	 */
	public static CHSC_SUBMITTALSTAMPS getStamp(Connection conn, String strKeyStamp) throws SQLException
	{
		CHSC_SUBMITTALSTAMPS stamp = null;
		ResultSet res = getMatchingRowsR(conn, strKeyStamp);
		if (res.next())
			stamp = new CHSC_SUBMITTALSTAMPS(res);
		close(res);
		return stamp;
	}
	
}
