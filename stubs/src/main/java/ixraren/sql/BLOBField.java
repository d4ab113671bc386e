/*
 * Replacement written from this project's callers: a BLOB column of a row class. The bytes are
 * not read with the row (set(ResultSet) skips the column); getBytes/getFile read them on demand
 * by the owner's key, and set(...) keeps new content until save writes it after the row's own
 * INSERT/UPDATE.
 */
package ixraren.sql;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BLOBField
{
	DBObject dbo;
	String strColumn;

	/** Content set but not yet saved (from set(byte[]) or set(File)). */
	byte[] abPending;
	File filePending;
	boolean bPending = false;

	/** Content read from or written to the database. */
	byte[] abLoaded;
	boolean bLoaded = false;

	public BLOBField(DBObject dbo, String strColumn)
	{
		this.dbo = dbo;
		this.strColumn = strColumn;
	}

	public void set(byte[] ab)
	{
		abPending = ab;
		filePending = null;
		bPending = true;
	}

	public void set(File file)
	{
		filePending = file;
		abPending = null;
		bPending = true;
	}

	/**
	 * True when there is content: new content set, bytes read, or a stored row whose column may
	 * hold bytes.
	 */
	public boolean hasData()
	{
		if (bPending)
			return abPending != null || filePending != null;
		if (bLoaded)
			return abLoaded != null && abLoaded.length > 0;
		return !dbo.isNew();
	}

	/** Writes pending content into the owner's row (the row must already exist). */
	public void save(Connection conn) throws SQLException
	{
		if (!bPending)
			return;
		byte[] ab = abPending;
		if (filePending != null)
		{
			try
			{
				ab = Files.readAllBytes(filePending.toPath());
			}
			catch (IOException ex)
			{
				throw new SQLException("Can not read " + filePending + ": " + ex.getMessage(), ex);
			}
		}
		String strQuery = "UPDATE " + dbo.getTableName() + " SET " + DBObject.conditionSelectListS(strColumn.toUpperCase()) + " = ? " + dbo.getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setBytes(1, ab);
			stmt.execute();
		}
		abLoaded = ab;
		bLoaded = true;
		abPending = null;
		filePending = null;
		bPending = false;
	}

	/** The content: pending content if any, else the bytes stored in the owner's row. */
	public byte[] getBytes(Connection conn) throws Exception
	{
		if (bPending)
		{
			if (filePending != null)
				return Files.readAllBytes(filePending.toPath());
			return abPending;
		}
		if (bLoaded)
			return abLoaded;
		if (dbo.isNew())
			return null;
		String strQuery = "SELECT " + DBObject.conditionSelectListS(strColumn.toUpperCase()) + " FROM " + dbo.getTableName() + dbo.getWhereFilter(conn);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			abLoaded = res.next() ? DBObject.getBLOB(res, 1) : null;
		}
		bLoaded = true;
		return abLoaded;
	}

	/** The content written into a temporary file named like strFileName (null when empty). */
	public File getFile(Connection conn, String strFileName) throws Exception
	{
		byte[] ab = getBytes(conn);
		if (ab == null)
			return null;
		String strName = strFileName == null ? "blob" : new File(strFileName).getName();
		int n = strName.lastIndexOf('.');
		String strPrefix = n > 0 ? strName.substring(0, n) : strName;
		String strSuffix = n > 0 ? strName.substring(n) : null;
		while (strPrefix.length() < 3)
			strPrefix += "_";
		File file = File.createTempFile(strPrefix, strSuffix);
		file.deleteOnExit();
		Files.write(file.toPath(), ab);
		return file;
	}
}
