/*
 * Fetches a software release from an update server, records it in the database and can make it the
 * active release. run finds the download base URL unless one was forced, loads the server's
 * Manifest, and calls prepareCurrent to record the release's index and file list. It then calls
 * downloadFiles to fetch every listed file that is not stored yet. Each file is checked against
 * the manifest's byte count and checksum before its gzip-compressed bytes are saved and committed.
 * run sets the mf and strDownloadURL fields that the other methods read, so they depend on its
 * setup happening first.
 */
package ixraren.chs.software;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.oasis.OASISTray;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.GZIPOutputStream;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;
import ingen.oasis.core.session.ISecurityConstants;

public class DownloadThread implements Runnable
	{
	String strDownloadURL =null;
	Manifest mf;
	
	UserContext contextG;
	INGEN_MANIFEST_INDEX index;
	boolean bFirstBoot =false;
	
	public INGEN_MANIFEST_INDEX getCurrent()
		{
		return index;
		}
	
	public void setFirstBoot(boolean b)
		{
		bFirstBoot =b;
		}
	
	public DownloadThread(UserContext context)
		{
		contextG =context;
		}
	
	/**
	 * Returns the existing index row when the release is already recorded. Otherwise it inserts a
	 * manifest row for each file whose name and version are not listed yet, then saves a new index
	 * row, marked active only on first boot.
	 */
	INGEN_MANIFEST_INDEX prepareCurrent() throws Exception
		{
		/*
		 * Record the manifest index for the server's release if it is not present yet,
		 * using a separate connection.
		 */
		try (UserContext context = contextG.cloneNewConnection())
			{	
			Connection conn =context.getAnyConnection();
			
			index =INGEN_MANIFEST_INDEX.getRelease(conn, mf.getVersion(), mf.getRelease());
			if (index == null) // need to record the manifest
				{
				/*
				 * Collect all the versions for this new index manifest 
				 */
				for (CopyResult cr: mf.getCRCollection())
					{
					try
						{
						// Versions are cut to 32 characters before both the lookup and the insert,
						// so a later run finds the rows this one wrote.
						String strCRVersion =cr.getVersion();
						if (strCRVersion.length() > 32)
							strCRVersion =strCRVersion.substring(0, 32);
						
						INGEN_MANIFEST [] mfiles =INGEN_MANIFEST.getMatchingRows
							(conn, mf.getVersion(), mf.getRelease(), cr.getFile(), strCRVersion);
	
						if (mfiles == null || mfiles.length == 0)
							{
							INGEN_MANIFEST mfile =new INGEN_MANIFEST(mf.getVersion(), mf.getRelease(), cr.getFile(), strCRVersion);
							mfile.save(conn);					
							}
						}
					catch (SQLException ex)
						{
						// A failure on one file is logged and the loop moves on, so the index row
						// is still written for the other files.
						Debug.getInstance().log(ex);
						}
					}
				
				index =new INGEN_MANIFEST_INDEX(mf.getVersion(), mf.getRelease());
				if (bFirstBoot)
					index.setActiveRelease("Y");
				index.save(conn);
				}
			return index;
			}
		}

	public void forceDownloadFrom(String strURL)
		{
		strDownloadURL =strURL;
		}
	
	/**
	 * Fetches only files in the release's manifest that have no stored row. The outer join leaves
	 * f.FileName null exactly when no stored file matches on name and trimmed version.
	 */
	void downloadFiles(UserContext context, String strVersion, String strVersionRelease) throws Exception
		{
		Connection conn =context.getAnyConnection();
		
		String strFilter =
				" FROM INGEN_MANIFEST m "
				+ " LEFT OUTER JOIN INGEN_MANIFEST_FILES f "
				+ " ON m.FileName = f.FileName "
				+ " AND TRIM(m.FileVersion) = TRIM(f.FileVersion) "
				+ " WHERE m.Version = " + INGEN_MANIFEST_FILES.quote(strVersion)
				+ " AND m.VersionRelease = " + INGEN_MANIFEST_FILES.quote(strVersionRelease)
				+ " AND f.FileName IS NULL ";
		
		String strQuery =
				" SELECT m.FileName, m.FileVersion "
				+ strFilter;
		
		// The count drives the progress percentage. It is raised to at least 1 so the division
		// below never divides by zero.
		int nCount =SQL.getInt(conn, " SELECT COUNT(*) " + strFilter);
		if (nCount < 1)
			nCount =1;
		
		ResultSet res =conn.createStatement().executeQuery(strQuery);
		int nItem =0;
		while (res.next())
			{
			// Computed before the increment, so with four files the progress reads 0, 25, 50 and
			// 75 percent.
			int nPercent =100 * nItem / nCount;
			++nItem;
		
			String strFileName =StringExtras.blankNULL(res.getString(1));
			String strFileVersion =StringExtras.blankNULL(res.getString(2));
			
			// The expected size and checksum come from the server's manifest. A file the database
			// lists but the manifest lacks stops the whole download.
			CopyResult crServer =mf.getCR(strFileName);
			if (crServer == null)
				throw new Exception("File " + strFileName + " scheduled for download but not found in server's manifest");
			
			URL url =new URL(strDownloadURL +"/" + strFileName);
			if (bFirstBoot)
				{
				Status.println("Downloading " + url + " ...", nPercent);
				Status.println("    ... (Expecting " + crServer.getCount() + " bytes)", nPercent);
				}
			ixraren.util.Debug.log("Downloading " + url + " ...");

			CopyResult cr;
			File file; // temp file
			
			try (InputStream is = url.openStream())
				{
				file =TempFile.createTempFile("OASISCD", ".jar");
				FileOutputStream fos =new FileOutputStream(file);
					
				// The checksum is taken over the bytes as they arrive, while the temp file holds
				// them gzip-compressed. So the stored size and checksum describe the uncompressed
				// file.
				try (GZIPOutputStream gos =new GZIPOutputStream(fos)) // compress into the temp file
					{
					byte [] buffer =new byte[1024];
					cr =new CopyResult();
					
					int nRead =is.read(buffer);
					while (nRead > 0)
						{
						gos.write(buffer, 0, nRead);
						cr.count(buffer, 0, nRead);
						nRead =is.read(buffer);
						}
					}
				}

			
			// A mismatch throws before anything is saved for this file. Earlier files stay
			// committed, and this one still has no stored row, so the join selects it again on the
			// next run.
			if (crServer.getCount() != cr.getCount() || crServer.getCRC() != cr.getCRC())
				throw new Exception("File " + strFileName + " downloaded signature did not match server's manifest signature");
			if (bFirstBoot)
				Status.println("    ... Downloaded " + cr.getCount() + " bytes", 100);
			ixraren.util.Debug.log("    ... Downloaded " + cr.getCount() + " bytes, CRC is " + cr.getCRC() + " for " + url);
			
			byte [] buffer =RWFile.readBytes(file);
			ixraren.util.Debug.log("    -> compressed size: " + buffer.length);
			
			INGEN_MANIFEST_FILES mfile =new INGEN_MANIFEST_FILES(strFileName, strFileVersion, (int)cr.getCount(), (int)cr.getCRC(), buffer);
			mfile.save(conn);
			// Committing after each file keeps the finished downloads if a later file fails.
			conn.commit();
			
			buffer =null;
			mfile =null;
			System.gc();
			file.delete();			
			}
		System.gc();
		Status.closeAll();
		}
	
	@Override
	public void run()
		{
		String strServerNotAvailable =null;
		try (UserContext context = contextG.cloneNewConnection())
			{
			// Without admin access to the software module, the method returns quietly.
			if (context != null && !context.hasAccess(ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin))
				return;
			
			OASISTray.showInformation("OASIS Software Download", "Checking for updates");
			Connection conn =context.getAnyConnection();
			
			if (strDownloadURL == null) // determine download location
				{
				// This message is shown if an exception occurs while the server is being located.
				// It is cleared once that step ends, so later failures show the exception text
				// instead.
				strServerNotAvailable = "Upgrade server not available at this time.";
				ServerProperties sp =Locator.getInstance().locateServer("SoftwareUpdate");
				if (sp == null)
					{
					OASISTray.showInformation("Software Download", "Server or network appears to be unavailable. Contact Northwind Support.");
					}
				else
					{
					strDownloadURL =sp.getURL();
					// A blank URL, or one containing INACTIVE in any letter case, means updates
					// are switched off for this client, and the method stops.
					if (StringExtras.isBlankNULL(strDownloadURL) || strDownloadURL.toUpperCase().contains("INACTIVE"))
						{
						OASISTray.showError("OASIS Software Download", "Updates not available for client - please contact Northwind");
						return;
						}
					// else URL is defined
					OASISTray.showInformation("Software Download", "Download release " + strDownloadURL);
					}
				strServerNotAvailable =null;
				}
			
			ixraren.util.Debug.log("Base Directory at: " + strDownloadURL);
			mf =new Manifest(new URL(strDownloadURL));
			
			INGEN_MANIFEST_INDEX indexT =prepareCurrent();
			if (indexT != null) // download the files for this release
				{
				downloadFiles(context, indexT.getVersion(), indexT.getVersionRelease());
				// The user is asked only when the release is not active yet and updateReady
				// reports it can be used.
				if (!StringExtras.isEqualNULL(indexT.getActiveRelease(), "Y") && indexT.updateReady(conn))
					{
					String strRC =Question.question(Frame.getAFrame(), 
							"New release available: " + indexT.getVersion() + " " + indexT.getVersionRelease(),
							"A new release of OASIS is available. Make active now? Users' PC will update next time they login\n\n"
									+ "NOTE If this is a version change, everyone may have to logout and login.\n\n"
									+ "YES - Make Active\nNO - Don't make active.",
							"Yes", "No");
					if (strRC != null && strRC.equals("Yes"))
						{
						// Old releases are purged first. Then every index row is set inactive
						// before this one is saved as active, so only this row ends up active;
						// each step is committed on its own.
						INGEN_MANIFEST.clean(conn);
						conn.commit();
						
						try (Statement stmt =conn.createStatement())
							{
							stmt.execute("UPDATE INGEN_MANIFEST_INDEX"
									+ " set ActiveRelease='N'");
							}
						conn.commit();
						indexT.setActiveRelease("Y");
						indexT.setDirty(true);
						indexT.save(conn);
						conn.commit();
						
						Message.msg(Frame.getAFrame(), "New release active", "Your PC will update the next time you login.");
						}
					}
				}

			OASISTray.showInformation("Software Download", "Download complete");
			}
		catch (Exception ex)
			{
			if (strServerNotAvailable == null)
				{
				String str =ex.toString();
				// A duplicate key on the stored-files table is reported as someone else
				// downloading at the same time, not as the raw error.
				if (str.contains("Primary key for table 'INGEN_MANIFEST_FILES' is not unique"))
					{
					OASISTray.showError("Software Download", "Looks like someone else is already downloading the update");
					}
				else
					OASISTray.showError("Software Download", "ERR: " + ex.toString());
				}
			else
				OASISTray.showError("Software Download", strServerNotAvailable);
			ixraren.util.Debug.log(ex);
			}
		}
	}
