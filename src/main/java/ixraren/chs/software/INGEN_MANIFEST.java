/*
 * Maps rows of the manifest table, which lists the file name and file version that make up each
 * version and release, and adds queries and cleanup on top of the base class. clean purges old
 * releases across the three manifest tables. The array loaders turn result sets into arrays, and
 * haveFile checks whether the file's bytes are stored.
 */
package ixraren.chs.software;

import ixraren.chs.data._INGEN_MANIFEST;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class INGEN_MANIFEST extends _INGEN_MANIFEST
	{
	/*
	 * Releases below this one (other than those starting with W1) are purged by clean().
	 */
	public static final String OLDEST_RELEASE ="W975";
	
	/**
	 * Purges old entries in the INGEN_MANIFEST, INGEN_MANIFEST_FILES and INGEN_MANIFEST_INDEX tables
	 */
	public static void clean(Connection conn) throws SQLException
		{
		// The three deletes must run in this order. Removing index rows orphans manifest rows, the
		// second delete removes those, and that in turn orphans stored files for the third.
		// Releases compare as strings, so with W975 as the limit, W500 and W974 are removed, W980
		// is kept, and W100 survives through the W1 exclusion.
		Statement stmt =conn.createStatement();
		
		// hit the INDEX table first
		stmt.execute(" DELETE FROM INGEN_MANIFEST_INDEX " 
				+ " WHERE VersionRelease <  " + quote(OLDEST_RELEASE)
				+ " AND VersionRelease NOT LIKE 'W1%'");
		
		// hit the MANIFEST table next
		stmt.execute(" DELETE FROM INGEN_MANIFEST " 
				+ " WHERE (SELECT COUNT(*) "
				+ "   FROM INGEN_MANIFEST_INDEX "
				+ "   WHERE INGEN_MANIFEST.Version = INGEN_MANIFEST_INDEX.Version "
				+ "   AND INGEN_MANIFEST.VersionRelease = INGEN_MANIFEST_INDEX.VersionRelease " 
				+ "   ) = 0 ");
		
		// hit the FILES table last
		stmt.execute(" DELETE FROM INGEN_MANIFEST_FILES " 
				+ " WHERE (SELECT COUNT(*) "
				+ "   FROM INGEN_MANIFEST " 
				+ "   WHERE INGEN_MANIFEST_FILES.FileName = INGEN_MANIFEST.FileName "
				+ "   AND INGEN_MANIFEST_FILES.FileVersion = INGEN_MANIFEST.FileVersion "
				+ "   ) = 0 ");
		
		stmt.close();
		}
	
	public INGEN_MANIFEST(String strVersion, String strRelease, String strFileName, String strFileVersion)
			throws SQLException
		{
		setVersion(strVersion);
		setVersionRelease(strRelease);
		setFileName(strFileName);
		setFileVersion(strFileVersion);
		}

	INGEN_MANIFEST(ResultSet res) throws SQLException
		{
		set(res);
		}
	
	/**
	 * Always returns an array, empty when the table has no rows, and never null.
	 */
	public static INGEN_MANIFEST[] getAllRows(Connection conn) throws SQLException 
		{
		ResultSet res =getAllRowsR(conn);
		
		Vector<INGEN_MANIFEST> list =new Vector<INGEN_MANIFEST>();
		while (res.next())
			list.add(new INGEN_MANIFEST(res));
		close(res);
		
		INGEN_MANIFEST[] rows =new INGEN_MANIFEST[list.size()];
		for (int nIndex =0; nIndex <list.size(); ++nIndex)
			rows[nIndex] = list.get(nIndex);
		
		return rows;
		}

	int nFileCount =-3; // cached file count; -3 means not queried yet
	
	/**
	 * True only when exactly one stored file matches the name and version; zero or several matches
	 * give false. The count is queried once and cached, so later calls on the same object don't
	 * see files stored afterwards.
	 */
	public boolean haveFile(Connection conn)
		{
		if (nFileCount == -3)
			{
			nFileCount =SQL.getInt(conn, 
					"SELECT COUNT(*) "
					+ " FROM INGEN_MANIFEST_FILES "
					+ " WHERE FileName = " + quote(getFileName())
					+ " AND FileVersion = " + quote(getFileVersion()));
			}
		return nFileCount == 1;
		}
	
	/**
	 * Copies rows the same way as getAllRows, so callers get an empty array rather than null when
	 * nothing matches.
	 */
	public static INGEN_MANIFEST[] getMatchingRows(Connection conn, 
			String strKeyVersion, 
			String strKeyRelease,
			String strKeyFileName, 
			String strKeyFileVersion) 
			throws SQLException 
		{
		ResultSet res =getMatchingRowsR(conn, strKeyVersion, strKeyRelease, strKeyFileName, strKeyFileVersion);

		Vector<INGEN_MANIFEST> list =new Vector<INGEN_MANIFEST>();
		while (res.next())
			list.add(new INGEN_MANIFEST(res));
		close(res);
		
		INGEN_MANIFEST[] rows =new INGEN_MANIFEST[list.size()];
		for (int nIndex =0; nIndex <list.size(); ++nIndex)
			rows[nIndex] = list.get(nIndex);
		
		return rows;
		}
	}
