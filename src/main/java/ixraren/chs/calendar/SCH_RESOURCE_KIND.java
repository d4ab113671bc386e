/*
 * Represents resource kind rows, which are shown by their Kind text in combo boxes. All rows are
 * kept in a class-wide array that is loaded on the first model request. save clears that array, so
 * the next model reloads from the database. Insert, update and delete report to SyncTrigger with
 * the kind as the key.
 */
package ixraren.chs.calendar;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.data._SCH_RESOURCE_KIND;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SCH_RESOURCE_KIND
	extends
		_SCH_RESOURCE_KIND
{
	/**
	 * Combo boxes show this text, so a row displays as its kind.
	 */
	public String toString() {
		return getKind();
	}
	
	/**
	 * Every model wraps the same shared array. If loading failed, the array is still null when it
	 * is handed to the model.
	 */
	public static JComboBoxArrayModel getNewModel() {
		initCache();
		return new JComboBoxArrayModel(
				SCH_RESOURCE_KIND.aCache);
	}
	public static JComboBoxArrayModel getNewModel(String str) {
		initCache();
		return new JComboBoxArrayModel(str,
				SCH_RESOURCE_KIND.aCache);
	}
	
	public boolean isBlank ()
	{
		return (getKind () == null || getKind ().trim ().length () == 0);
	}

	public void save (Connection conn) throws SQLException {
		// The cache is dropped before the write, so it stays cleared even if the save throws.
		SCH_RESOURCE_KIND.aCache = null;
		super.save (conn);
	}	

	private static SCH_RESOURCE_KIND[] aCache = null;
	
	/**
	 * Loads only while the cache is null. A failure is logged and leaves it null, so the next call
	 * tries again.
	 */
	static void initCache() {
		if (SCH_RESOURCE_KIND.aCache == null) {
			try {
				aCache = getAllRows(DBLogin.getAnyConnection());
			} catch (Exception ex) {
				Debug.log(ex);
			}
		}
	}
	//~	Constructors ..........................................................
	public SCH_RESOURCE_KIND()
		throws SQLException
	{
	}

	SCH_RESOURCE_KIND(ResultSet res)
		throws SQLException
	{
		set(res);
	}

	//~	Static Methods ........................................................
	public static SCH_RESOURCE_KIND[] getAllRows(Connection conn)
		throws java.sql.SQLException
	{
		ResultSet
				res = getAllRowsR(conn);
		Vector
				list = new Vector();
		while(res.next())
		{
			list.add(new SCH_RESOURCE_KIND(res));
		}
		close(res);
		SCH_RESOURCE_KIND[] result = new SCH_RESOURCE_KIND[list.size()];
		for(int nIndex = 0; nIndex < list.size(); nIndex++)
		{
			result[nIndex] = (SCH_RESOURCE_KIND) list.get(nIndex);
		}
		return result;
	}

	/**
	 * Same array building as getAllRows, limited to rows matching the given kind.
	 */
	public static SCH_RESOURCE_KIND[]
			getMatchingRows(Connection conn , String strKeyKind)
		throws java.sql.SQLException
	{
		ResultSet
				res = getMatchingRowsR(conn , strKeyKind);
		Vector
				list = new Vector();
		while(res.next())
		{
			list.add(new SCH_RESOURCE_KIND(res));
		}
		close(res);
		SCH_RESOURCE_KIND[] result = new SCH_RESOURCE_KIND[list.size()];
		for(int nIndex = 0; nIndex < list.size(); nIndex++)
		{
			result[nIndex] = (SCH_RESOURCE_KIND) list.get(nIndex);
		}
		return result;
	}
	@Override
public void delete(Connection conn) throws SQLException{
		super.delete(conn);
		// The kind is the only key, so both numeric key slots are 0; the last argument is 3 for
		// delete, 1 for insert and 2 for update.
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE_KIND", getKind(), 0, 0, 1000, 3);
	}
@Override
public void insert(Connection conn) throws SQLException{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE_KIND", getKind(), 0, 0, 1000, 1);
	}
@Override
public void update(Connection conn) throws SQLException{
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "SCH_RESOURCE_KIND", getKind(), 0, 0, 1000, 2);
	}
}
