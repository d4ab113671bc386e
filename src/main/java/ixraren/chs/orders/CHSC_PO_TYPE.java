/*
 * Represents rows of the CHSC_PO_TYPE table (purchase-order types) and offers static lookups for
 * the rows flagged as EDI, sample, restock, default or project. getAll loads every row once into
 * the static aCache array. initCache, getNewModel, getByCode, getByDescription and
 * getBySimilarDescription all read that array, and save clears it so the next lookup queries
 * again. insert, update and delete run the base class write first and then report the change
 * through SyncTrigger, keyed by the row's OrderType.
 */
package ixraren.chs.orders;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_PO_TYPE;
import ixraren.sql.SQL;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import norian.sql.Quote;

public class CHSC_PO_TYPE extends _CHSC_PO_TYPE
{
	public String	toString()
	{
		// Returns the description so that a combo box or table cell built from these objects shows
		// readable text.
		return getDescription();
	}
	/**
	 * Counts null, empty and whitespace-only descriptions as blank; for example "  " is blank.
	 */
	public boolean	isBlank() { return getDescription() == null || getDescription().trim().length() == 0; }
	
	/**
	 * Fills the fields from the row the cursor is on, so the caller must already have called
	 * rset.next().
	 */
	CHSC_PO_TYPE(java.sql.ResultSet rset) throws SQLException
	{
		set(rset);
	}
	public CHSC_PO_TYPE() throws SQLException
	{
		// Resets all fields for a new, unsaved row; the order-type factory in Configuration builds
		// rows this way.
		clear(null);
	}
	public static CHSC_PO_TYPE getEDI(Connection conn) throws SQLException
	{
		CHSC_PO_TYPE	poType = null;
		
		// The LIKE keyword comes from Quote for this connection, and the query runs between the
		// start and end linguistic-compare calls.
		Quote.getInstance(conn).startLiguisticCompare(conn);
		
		// A row must satisfy both conditions: the EDI flag is 'Y' and the description contains
		// "EDI". Only the first matching row is used, and the method returns null when no row
		// matches.
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE " +
			" WHERE EDITRIGGER = 'Y' AND " +
			"Description" + Quote.getInstance(conn).getLIKE() + " '%EDI%'"
		);
		if (rset.next())
			poType = new CHSC_PO_TYPE(rset);
			
		close(rset);
		
		Quote.getInstance(conn).endLiguisticCompare(conn);
		
		return poType;
	}
	public static CHSC_PO_TYPE getSample(Connection conn) throws SQLException
	{
		CHSC_PO_TYPE	poType = null;
		
		Quote.getInstance(conn).startLiguisticCompare(conn);
		
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE " +
			" WHERE Description " + Quote.getInstance(conn).getLIKE() + "'%Sample%' OR Sample = 'Y' "
		);
		
		if (rset.next())
			poType = new CHSC_PO_TYPE(rset);
			
		close(rset);
		
		Quote.getInstance(conn).endLiguisticCompare(conn);
		
		return poType;
	}

	public boolean isEDI()
	{
		// Only an exact "Y" counts, so "y", "N" and null all give false.
		return getEDITrigger() != null && getEDITrigger().equals("Y");
	}
	public boolean isProject()
	{
		return getProject() != null && getProject().equals("Y");
	}
	public static String[] getEDICodes(Connection conn) throws SQLException
	{
		// Returns the OrderType value of every EDI-flagged row, as strings.
		return SQL.getStringArray
		(
			conn,
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT OrderType " +
			" FROM CHSC_PO_TYPE " +
			" WHERE EDITRIGGER = 'Y'"
		);
	}
	public static CHSC_PO_TYPE	getRestock(Connection conn) throws java.sql.SQLException
	{
		CHSC_PO_TYPE	poType = null;
		
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE " +
			" WHERE RESTOCK = 'Y'"
		);
		
		if (rset.next())
			poType = new CHSC_PO_TYPE(rset);
			
		close(rset);
		
		return poType;
	}
	public static CHSC_PO_TYPE	getDefault(Connection conn) throws java.sql.SQLException
	{
		CHSC_PO_TYPE	poType = null;
		
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE " +
			" WHERE \"DEFAULT\" = 'Y'"
		);
		
		if (rset.next())
			poType = new CHSC_PO_TYPE(rset);
			
		close(rset);
		
		return poType;
	}
	public static CHSC_PO_TYPE	getProject(Connection conn) throws java.sql.SQLException
	{
		CHSC_PO_TYPE	poType = null;
		
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE " +
			" WHERE PROJECT = 'Y'"
		);
		
		if (rset.next())
			poType = new CHSC_PO_TYPE(rset);
			
		close(rset);
		
		return poType;
	}
	public static CHSC_PO_TYPE[]	getAll(Connection conn) throws SQLException
	{
		// Once the array is loaded, every later call returns that same array without querying. In
		// this class, only save clears it.
		if (aCache != null)
			return aCache;
			
		ResultSet	rset = conn.createStatement().executeQuery
		(
			"--cache tables=CHSC_PO_TYPE\n" +
			"SELECT " + getSelectListS() +
			" FROM CHSC_PO_TYPE "
		);
		Vector		rows = new Vector();
		while (rset.next())
			rows.add(new CHSC_PO_TYPE(rset));
		close(rset);
		
		CHSC_PO_TYPE[]	types = new CHSC_PO_TYPE[rows.size()];
		for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
			types[nIndex] = (CHSC_PO_TYPE)rows.get(nIndex);
			
		return (aCache = types);
	}
	public static JComboBoxArrayModel	getNewModel(Connection conn, String strFirst)
	{
		// initCache logs loading errors and swallows them, so aCache can still be null after this
		// call.
		initCache(conn);
		
		if (strFirst != null)
			return new JComboBoxArrayModel(strFirst, aCache);
		return new JComboBoxArrayModel(aCache);
	}
	public static CHSC_PO_TYPE	getByCode(Connection conn, int nCode)
	{
		initCache(conn);
		
		if (aCache != null)
			for (int nIndex = 0; nIndex < aCache.length; ++nIndex)
				if (aCache[nIndex].getOrderType() == nCode)
					return aCache[nIndex];
		return null;
	}
	public static CHSC_PO_TYPE	getByDescription(Connection conn, String strDescription)
	{
		initCache(conn);
		
		if (aCache != null)
			for (int nIndex = 0; nIndex < aCache.length; ++nIndex)
				if (StringExtras.isEqualNULL(aCache[nIndex].getDescription(), strDescription))
					return aCache[nIndex];
		return null;
	}
	public static CHSC_PO_TYPE[] getBySimilarDescription(Connection conn, String strPart)
	{
		List<CHSC_PO_TYPE> types = new ArrayList<CHSC_PO_TYPE>();
		
		initCache(conn);
		
		if (aCache != null)
			for (int nIndex = 0; nIndex < aCache.length; ++nIndex)
				if (aCache[nIndex].getDescription() != null && aCache[nIndex].getDescription().toLowerCase().contains(strPart.toLowerCase()))
					types.add(aCache[nIndex]);
		
		// Returns an empty array, never null, when nothing matches.
		return types.toArray(new CHSC_PO_TYPE[types.size()]);
	}

	public void save(Connection conn) throws SQLException
	{
		// The cache is cleared before the write, so it is dropped even if super.save throws, and
		// the next cached lookup reloads from the table.
		aCache = null;
		super.save(conn);
	}

	
	/**
	 * A static cache shared by every lookup in the process.
	 */
	private static CHSC_PO_TYPE[]	aCache = null;
	
	static void	initCache(Connection conn)
	{
		// On failure the exception is logged and aCache stays null, so the next call tries the
		// load again.
		if (aCache == null)
		try
		{
			aCache = getAll(conn);
		}
		catch (Exception exc)
		{
			Debug.log(exc);
		}
	}

	/**
	 * Reads through getMatchingRowsR and never touches aCache, so it always reflects the table.
	 */
	public static CHSC_PO_TYPE[]	getMatchingRows(Connection conn, int nKeyOrderType) throws SQLException
	{
		ResultSet	rset = getMatchingRowsR(conn, nKeyOrderType);
		Vector		rows = new Vector();
		
		while (rset.next())
			rows.add(new CHSC_PO_TYPE(rset));
			
		close(rset);
		
		CHSC_PO_TYPE[]	types = new CHSC_PO_TYPE[rows.size()];
		for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
			types[nIndex] = (CHSC_PO_TYPE)rows.get(nIndex);
			
		return types;
	}

	@Override
	public void update(Connection conn) throws SQLException
	{
		super.update(conn);
		// Notifies SyncTrigger only after the base update has succeeded. The key is the OrderType
		// as text, and the last argument is 2 here, 1 for insert and 3 for delete.
		SyncTrigger.getInstance().didChange(
			conn, "CHSC_PO_TYPE",
			"" + this.getOrderType(), 0, 0,
			2000, 2);
	}

	@Override
	public void insert(Connection conn) throws SQLException
	{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(
			conn, "CHSC_PO_TYPE",
			"" + this.getOrderType(), 0, 0,
			2000, 1);
	}

	@Override
	public void delete(Connection conn) throws SQLException
	{
		super.delete(conn);
		SyncTrigger.getInstance().didChange(
			conn, "CHSC_PO_TYPE",
			"" + this.getOrderType(), 0, 0,
			2000, 3);
	}
}
