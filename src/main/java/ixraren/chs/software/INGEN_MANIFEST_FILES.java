/*
 * Maps rows of the stored-files table, each holding one file version's uncompressed size, checksum
 * and compressed image. getVersionFiles lists a release's stored files without their images, and
 * getCompressedImage fetches one row's image on demand.
 */
package ixraren.chs.software;

import ixraren.chs.data._INGEN_MANIFEST_FILES;
import ixraren.swing.Message;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class INGEN_MANIFEST_FILES extends _INGEN_MANIFEST_FILES
	{
	/**
	 * Stores the values as given. DownloadThread passes the uncompressed byte count and checksum
	 * alongside the compressed bytes.
	 */
	public INGEN_MANIFEST_FILES(String strFileName, String strFileVersion, int nCount, int nCRC, byte [] buffer) throws SQLException
		{
		setFileName(strFileName);
		setFileVersion(strFileVersion);
		setImageSize(nCount);
		setCRC(nCRC);
		setCompressedImage(buffer);
		}
	
	INGEN_MANIFEST_FILES(ResultSet res) throws SQLException
		{
		set(res);
		}
	
	/**
	 * Joins the manifest to stored files on exact name and version, so files of the release that
	 * have nothing stored yet are left out. The image column is swapped for NULL, which depends on
	 * the aliased select list spelling it f.COMPRESSEDIMAGE exactly in upper case.
	 */
	public static INGEN_MANIFEST_FILES[] getVersionFiles(Connection conn, 
			String strKeyVersion, String strKeyVersionRelease) throws SQLException
		{
		String strQuery =
				" SELECT " + aliasSelectList(getSelectListS(), "f")
					.replaceAll("f.COMPRESSEDIMAGE", "NULL") // avoid BLOB load
				+ " FROM INGEN_MANIFEST m, INGEN_MANIFEST_FILES f "
				+ " WHERE m.Version = " + quote(strKeyVersion)
				+ " AND m.VersionRelease = " + quote(strKeyVersionRelease)
				+ " AND m.FileName = f.FileName "
				+ " AND m.FileVersion = f.FileVersion "
				+ "";
		
		ResultSet res =conn.createStatement().executeQuery(strQuery);
		Vector<INGEN_MANIFEST_FILES> list =new Vector<INGEN_MANIFEST_FILES>();
		while (res.next())
			list.add(new INGEN_MANIFEST_FILES(res));
		close(res);
		
		INGEN_MANIFEST_FILES[] rows =new INGEN_MANIFEST_FILES[list.size()];
		for (int nIndex =0; nIndex <list.size(); ++nIndex)
			rows[nIndex] = list.get(nIndex);
		
		return rows;
		}
	
	/**
	 * Looks the image up by this object's key name and version. Returns null when no row matches
	 * or when any error occurs; the error is shown in a message instead of being thrown.
	 */
	public byte[] getCompressedImage(Connection conn) throws SQLException
		{
		byte [] bytes =null;
		try
			{
			Statement stmt =conn.createStatement();
			
			String strQuery =
					" SELECT CompressedImage "
					+ " FROM INGEN_MANIFEST_FILES "
					+ " WHERE FileName = " + quote(strKeyFileName)
					+ " AND FileVersion = " + quote(strKeyFileVersion);
			
			ResultSet res =stmt.executeQuery(strQuery);
			if (res.next())
				{
				bytes =getBLOB(res, 1);
				}
			close(res);
			}
		catch (Exception e)
			{
			Message.msg(null, "Could not load image", e);
			}
		return bytes;
		}
	}
