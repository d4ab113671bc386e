/*
 * Brings the database schema in line with the installed software at startup. testAndUpdate reads
 * the version stored in CHSC_SOFTWARE and offers to create the tables when there is none. It then
 * runs a chain of upgrade scripts from that version, re-reading the version after each commit so
 * one call can climb several steps. Next it checks two markers kept in CHSC_PREFERENCES and runs
 * the V2.7 and O4 scripts when a stored marker sorts before its constant. One Yes answer carries
 * through the later prompts; No, or an error inside an upgrade step, ends the process with
 * System.exit(0), and Revert hands off to tryRevert.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.chs.Icon;
import ixraren.chs.plu.Util;
import ixraren.chs.software.INGEN_MANIFEST_INDEX;
import ixraren.sql.DBA;
import ixraren.sql.DBObject;
import ixraren.sql.RawConnect;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import norian.util.NString;

/**
 * Checks database DBupdate field and updates the db if necessary after installing new upgrade
 * if update requires pressing "Yes", otherwise program will exit
 */
public class DBUpdate {
	/**
	 * Marker that setUpdatePreference271 stores; updateV27 compares the stored value to it with
	 * String.compareTo, so any later marker must sort after this one character by character.
	 */
	static final String MINOR27_UPDATE = "V400-2020251202A1";
	/**
	 * The SQL in getUpdatePreference271 and setUpdatePreference271 writes this name as a literal,
	 * so those queries must change together with this value.
	 */
	static final String DBUpdatePreference = "DBUpdatePreference270";
	/**
	 * Marker for the O4 update, compared the same plain-string way in updateO4: a stored
	 * "2023-02-12 A" sorts before it and triggers the update, while "2023-02-13 A" does not.
	 */
	static final String MINOR_O4_UPDATE = "2023-02-13 A";
	/**
	 * The SQL in getUpdatePreferenceO4 and setUpdatePreferenceO4 writes this name as a literal, so
	 * those queries must change together with this value.
	 */
	static final String O4DBUpdatePreference = "DBUpdatePreferenceO4";
	
	/**
	 * Gets the current version of the database
	 * @param conn db connection
	 * @return string containing the DB version
	 */
	public static String getDBVersion(Connection conn){
   	 	String strVersion = null;
   	 	strVersion = SQL.getString(conn, "SELECT " + 
   	 			DBObject.conditionSelectListS("VERSION ") + 
   	 			"FROM CHSC_SOFTWARE");
   	 	if(strVersion!=null)
   	 		strVersion = strVersion.trim();
   	 	// Empty or whitespace-only values become null, so callers need only one check;
   	 	// testAndUpdate reads null as a database with no tables yet.
   	 	if ((strVersion == null) || (strVersion.length() == 0)) {
   	 		strVersion = null;
   	 	}
   	 	return strVersion;
	}

	/**
	 * Gets the stored V2.7 update marker from the preferences table
	 * @param conn db connection
	 * @return the stored marker, or null if none is set
	 */
	public static String getUpdatePreference271(Connection conn){
   	 	String strVersion = null;
   	 	strVersion = SQL.getString(conn, 
   	 			"SELECT VarValue FROM CHSC_PREFERENCES WHERE VarName = 'DBUpdatePreference270'");
   	 	if(strVersion!=null)
   	 		strVersion = strVersion.trim();
   	 	// Null means no marker is stored; updateV27 turns it into "", which sorts before any
   	 	// marker, so the V2.7 update is then due.
   	 	if ((strVersion == null) || (strVersion.length() == 0)) {
   	 		strVersion = null;
   	 	}
   	 	return strVersion;
	}

	/**
	 * Gets the stored O4 update marker from the preferences table
	 * @param conn db connection
	 * @return the stored marker, or null if none is set
	 */
	public static String getUpdatePreferenceO4(Connection conn){
   	 	String strVersion = null;
   	 	strVersion = SQL.getString(conn, 
   	 			"SELECT VarValue FROM CHSC_PREFERENCES WHERE VarName = 'DBUpdatePreferenceO4'");
   	 	if(strVersion!=null)
   	 		strVersion = strVersion.trim();
   	 	// Null means no O4 marker is stored, which updateO4 treats as an update being due.
   	 	if ((strVersion == null) || (strVersion.length() == 0)) {
   	 		strVersion = null;
   	 	}
   	 	return strVersion;
	}

	/**
	 * Stores the current V2.7 update marker in the preferences table
	 * @param conn db connection
	 */
	public static void setUpdatePreference271(Connection conn) throws SQLException{
   	 	// The delete removes every row with this name before the insert, so after a successful
   	 	// call exactly one marker row exists.
   	 	Statement stmt = conn.createStatement();
   	 	stmt.execute(" DELETE FROM CHSC_PREFERENCES " +
   	 			" WHERE VarName = 'DBUpdatePreference270'");
   	 	stmt.close();
   	 	stmt = conn.createStatement();
   	 	stmt.execute(" INSERT INTO CHSC_PREFERENCES " +
   	 			" (VarName, VarValue) " +
   	 			" VALUES ('DBUpdatePreference270', " +
   	 			DBObject.quote(MINOR27_UPDATE) +
   	 			")");
   	 	stmt.close();
   	 	// Committing here makes the marker durable together with any uncommitted script changes on
   	 	// the same connection.
   	 	conn.commit();
	 }

	/**
	 * Stores the current O4 update marker in the preferences table
	 * @param conn db connection
	 */
	public static void setUpdatePreferenceO4(Connection conn) throws SQLException{
   	 	Statement stmt = conn.createStatement();
   	 	stmt.execute(" DELETE FROM CHSC_PREFERENCES " +
   	 			" WHERE VarName = 'DBUpdatePreferenceO4'");
   	 	stmt.close();
   	 	stmt = conn.createStatement();
   	 	stmt.execute(" INSERT INTO CHSC_PREFERENCES " +
   	 			" (VarName, VarValue) " +
   	 			" VALUES ('DBUpdatePreferenceO4', " +
   	 			DBObject.quote(MINOR_O4_UPDATE) +
   	 			")");
   	 	stmt.close();
   	 	conn.commit();
	 }

	/**
	 * This is designed to remove all upgrade tables with a _V25 presence in table name
	 * @param conn
	 * @throws SQLException
	 */
	public static void pruneUpgradeTables(Connection conn)
			throws SQLException {
   	 	// In LIKE, '_' matches any single character, so this lists every table with any character
   	 	// before "V25", not only an underscore; systable is read because testAndUpdate calls this
   	 	// only on Sybase.
   	 	ResultSet res = conn.createStatement().executeQuery("select table_name from systable where table_name like '%_V25%' ");
   	 	while(res.next()){
   	 		String strTableName = res.getString(1);
   	 		// The table name is used unquoted, exactly as systable returned it.
   	 		String strQuery = "DROP TABLE " + strTableName;
   	 		Statement stmt = conn.createStatement();
   	 		Debug.log(strQuery);
   	 		stmt.execute(strQuery);
   	 		stmt.close();
   	 		}
   	 	DBObject.close(res);
	}
	/**
	 * Test to see if the DBversion and the software version are the same, if not updates the db
	 * @param conn db connection
	 */
	public static void testAndUpdate(Connection conn) {
		// strSoftwareVersion is the version the installed software expects; the rest of the method
		// works to make the stored version equal it.
		String strDBVersion = getDBVersion(conn);
		String strSoftwareVersion = DBLogin.getDBVersion();
		// Yes means the user agreed, and every later prompt checks for it. The starting No means no
		// answer has been given yet.
		int nReturn = Question.NO;
		if(strDBVersion==null){
			nReturn = Question.question(null,
					"No OASIS tables found.",
					"It appears that this is a new database installation. If this is the case, OASIS must first create a number of tables.",
					Question.YES | Question.NO);
			if (nReturn == Question.YES) {
				try {
					// Creates the tables from the OASIS.sql resource through the imported
					// ixraren.sql.DBA, which takes the loaded script text rather than a path.
					DBA.runDBScript(null, conn, null, Icon.getStringResource("OASIS.sql"));
					conn.commit();
					
					// Both versions are re-read so the comparison below sees the newly created
					// schema; nReturn stays YES, so the upgrade prompt is not shown a second time.
					strDBVersion = getDBVersion(conn);
					strSoftwareVersion = DBLogin.getDBVersion();
				} catch (Exception ex) {
					Message.msg(null, "Error initializing database.", ex);
					Debug.log("Calling exit(0)");
					System.exit(0);
				}
			} else {
				Debug.log("Calling exit(0)");
				System.exit(0);
			}
		}
		if (strDBVersion.compareToIgnoreCase(strSoftwareVersion) != 0) {
			//	Must update
			if(nReturn != Question.YES) {
			nReturn = Question.question(null,
					"Database upgrade required.",
					"A new version of software has been installed. Your database must now be upgraded before continuing. Upgrade now?\n" +
					"ALL USERS WILL BE FORCED OFF THE SYSTEM!\n\nYes - upgrade database\nNo - exit application.\nOk to create tables now?",
					Question.YES | Question.NO);
			}
			if (nReturn == Question.YES) {
				//	Try to upgrade
				try {
					// Other sessions are forced off before any script runs, as the prompt warns.
					SQL.disconnectOtherUsers(conn);	//Disconnect other users
					// Each step tests the version the previous step left, so the steps must stay
					// in ascending order for one pass to cover every step from the stored version.
					// For example, a database at "2.5.0-8" runs V2508_V2509, reads "2.5.0-9", then
					// runs V2509_V260, and so on.
					if (strDBVersion.equals("2.3.1")) {
						// Upgrade steps use ixraren.chs.DBA.runDBScript with a script path, unlike
						// the table creation above.
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V231_V241.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.4.1")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V241_V2507.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V250_V2501.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-1")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2501_V2502.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-2")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2502_V2503.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-3")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2503_V2504.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-4")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2504_V2505.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-5")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2505_V2506.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-6")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2506_V2507.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-7")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2507_V2508.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-8")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2508_V2509.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.5.0-9")) {
						// Tables matching the _V25 pattern are dropped only on Sybase, before the
						// script that moves the database to 2.6.0.
						if(RawConnect.isSybase(conn)){
							pruneUpgradeTables(conn);	//Drop leftover upgrade tables on Sybase
						}
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V2509_V260.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.6.0")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V260_V2601.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.6.1")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V261_V262.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
					}
					if (strDBVersion.equals("2.6.2")) {
						ixraren.chs.DBA.runDBScript(null, conn, "dba/V262_V263.sql");
						conn.commit();
						strDBVersion = getDBVersion(conn);
						// After the 2.6.3 script, normalizeKeys recomputes the derived key columns
						// for every existing row.
						normalizeKeys(conn);
					}
					// A stored version that matches no step passes through unchanged and ends
					// here; for example, "2.2.0" stays "2.2.0" and the process exits with this
					// message.
					if(!(strDBVersion.equals(strSoftwareVersion))){
						Message.msg(null,"Could not find a method to upgrade from '" + 
								strDBVersion + "' to '" + strSoftwareVersion + "'. " +
										"Please contact Ingen Software for upgrade instaructions.");
						Debug.log("Calling exit(0)");
						System.exit(0);
					}
				} catch (Exception ex) {
					// Each step commits on its own, so steps finished before the error stay
					// applied, and the next start resumes the chain from the last version reached.
					Message.msg(null, "Error upgrading database.", ex);
					Debug.log("Calling exit(0)");
					System.exit(0);
				}
			} else {
				Debug.log("Calling exit(0)");
				System.exit(0);
			}
			// The version is read again from the database rather than taken from strDBVersion, and
			// compared case-insensitively like the first check.
			String strNewDBVersion = getDBVersion(conn); 
			if ((strNewDBVersion == null) || (strSoftwareVersion.compareToIgnoreCase(strNewDBVersion) != 0)) {
				Message.msg(null, "Failed to upgrade database. Attempted an upgrade from '" + strDBVersion + 
						"' to '" + strSoftwareVersion + "'. However database reports '" + strNewDBVersion +
						"'. Please report this to Ingen Software.");
				Debug.log("Calling exit(0)");
				System.exit(0);
			}
		}//close if (strDBVersion.compareToIgnoreCase(strSoftwareVersion) != 0)
		
		if (updateV27(conn)) {
			// This defaults to "No" when the prompt is skipped; in that case consent comes only
			// from nReturn == Question.YES.
			String strRC = "No";
			// With string buttons the call returns the chosen label; null or any label other than
			// "Yes" or "Revert" falls through to the exit branch.
			if(nReturn!=Question.YES){
				strRC = Question.question(null,
						"Database V2.7 upgrade required.",
						"A new version of software has been installed. Your database must now be upgraded before continuing. Upgrade now?\n" +
						"ALL USERS WILL BE FORCED OFF THE SYSTEM!\n\nYes - upgrade database\nNo - exit application.\nOk to create tables now?",
						"Yes", "No", "Revert");
			}
			if ((strRC != null && strRC.equals("Yes")) || 
					(nReturn == Question.YES)) {
				// Setting YES lets the O4 step below run without asking again.
				nReturn = Question.YES;
                try {
  					SQL.disconnectOtherUsers(conn);	//Disconnect other users
                    ixraren.chs.DBA.runDBScript(null, conn, "dba/V400_V401.sql");
     				// The marker is written only after the script has run, so a failed script
     				// leaves it unset and the V2.7 update is offered again on the next start.
     				setUpdatePreference271(conn);
     				conn.commit();
                } catch (Exception ex) {
                    Message.msg(null, "Error upgrading database.", ex);
                    Debug.log("Calling exit(0)");
                    System.exit(0);
                }
			} else if (strRC != null && strRC.equals("Revert")) {
				// tryRevert always ends the process with System.exit(0), so the O4 check below is
				// never reached after a revert.
				tryRevert(conn);
				return;
            } else {
				Debug.log("Calling exit(0)");
				System.exit(0);
			}
		}//close if (updateV27(conn))
		
		if (updateO4(conn)) {
			String strRC = "No";
			if(nReturn!=Question.YES){
				strRC = Question.question(null,
						"Database O4 upgrade required.",
						"A new version of software has been installed. Your database must now be upgraded before continuing. Upgrade now?\n" +
						"ALL USERS WILL BE FORCED OFF THE SYSTEM!\n\nYes - upgrade database\nNo - exit application.\nOk to create tables now?",
						"Yes", "No", "Revert");
			}
			if ((strRC != null && strRC.equals("Yes")) || 
					(nReturn == Question.YES)) {
				// Marks consent the same way as the V2.7 step.
				nReturn = Question.YES;
                try {
  					SQL.disconnectOtherUsers(conn);	//Disconnect other users
                    ixraren.chs.DBA.runDBScript(null, conn, "dba/O4_Update.sql");
     				// As in the V2.7 step, the marker follows the script, so a failed O4 script is
     				// retried on the next start.
     				setUpdatePreferenceO4(conn);
     				conn.commit();
                } catch (Exception ex) {
                    Message.msg(null, "Error upgrading database.", ex);
                    Debug.log("Calling exit(0)");
                    System.exit(0);
                }
			} else if (strRC != null && strRC.equals("Revert")) {
                // tryRevert always ends the process, so control never comes back here.
                tryRevert(conn);
            } else {
				Debug.log("Calling exit(0)");
				System.exit(0);
			}
		}//close if (updateO4(conn))
	}//END testAndUpdate(Connection conn)


	/**
	 * Makes the second manifest release the active one, then exits the application
	 * @param conn db connection
	 */
	static void tryRevert(Connection conn) {
        try {
            // The index is a position in the array getAllRows returns, and index 1 is the second
            // row.
            INGEN_MANIFEST_INDEX[] ms = INGEN_MANIFEST_INDEX.getAllRows(conn);
            // At least two rows are needed, because the release that becomes active is always the
            // second row.
            if (ms != null && ms.length > 1) {
                String strRelease = "unknown";
                for (int nIndex = 0; nIndex < ms.length; ++nIndex) {
                    INGEN_MANIFEST_INDEX m = ms[nIndex];
                    // Every active row other than index 1 is switched off, and row 1 is switched
                    // on. For example, with three rows where row 0 is active, row 0 becomes N, row
                    // 1 becomes Y, and its release is shown. If row 1 was already active, only
                    // other active rows change and strRelease stays "unknown".
                    if (NString.equals(m.getActiveRelease(), "Y")) {
                        if (nIndex != 1) {
                            m.setActiveRelease("N");
                            m.offlineSave(conn);
                        }
                    } else if (nIndex == 1){
                        m.setActiveRelease("Y");
                        m.offlineSave(conn);
                        strRelease = m.getVersionRelease();
                    }
                }
                // One commit covers all the offlineSave calls made in the loop.
                conn.commit();
                Message.msg(null, "Reverted release", "Release set to: " + strRelease);
            } else {
                Message.msg(null, "No releases", "No prior release to revert to.");
            }
        }
        catch (Exception ex) {
            Message.msg(null, "Error reverting release", ex);
        }
		// The process exits whether the revert succeeded, found no prior release or failed.
		Debug.log("Calling exit(0)");
		System.exit(0);
	}


    static boolean updateV27(Connection conn) {
        String strUP = getUpdatePreference271(conn);
        if (strUP == null) strUP = "";
        // A missing marker becomes "", which sorts before any non-empty marker, so an unset
        // database always needs the V2.7 update.
        return strUP.compareTo(MINOR27_UPDATE) < 0;
    }

    static boolean updateO4(Connection conn) {
        String strUP = getUpdatePreferenceO4(conn);
        if (strUP == null) strUP = "";
        // The same null-as-empty rule and plain string ordering apply as in updateV27.
        return strUP.compareTo(MINOR_O4_UPDATE) < 0;
    }

	/**
	 * Recomputes derived search columns in four tables: normalized part numbers, conditioned PO
	 * numbers, and PNMask for both image tables. Only rows whose stored value differs from the new
	 * one are written, and each table is committed before the next is read.
	 */
	public static void normalizeKeys(Connection conn)
			throws SQLException {
		
		//	PartNumbers
		String strQuery = 
			"SELECT DBID, PartsListIDN, PartNumber, PartNumberNORMALIZED " +
			"FROM CHSC_ManufacturerPartsListData";
		// The result set stays open over the whole table while updates run on a second statement
		// from the same connection.
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Statement stmt = conn.createStatement();
		while (res.next()) {
			String strDBID = res.getString(1);
			int nPartsListIDN = res.getInt(2);
			String strPartNumber = res.getString(3);
			String strPartNumberNORMALIZED = res.getString(4);
			String strNew = Util.normalizePart(strPartNumber);
			// Rows whose stored normalized value already matches the recomputed one are left
			// untouched.
			if (!StringExtras.isEqualNULL(strPartNumberNORMALIZED, strNew)) {
				strQuery = 
					" UPDATE CHSC_ManufacturerPartsListData " +
					" SET PartNumberNORMALIZED = " + DBObject.quote(strNew) +
					" WHERE DBID = " + DBObject.quote(strDBID) +
					" AND PartsListIDN = " + nPartsListIDN +
					" AND PartNumber = " + DBObject.quote(strPartNumber);
				stmt.execute(strQuery);
			}
		}
		stmt.close();
		DBObject.close(res);
		conn.commit();
		
		//	PONumbers
		strQuery = 
			"SELECT DBID, POID, PONumber, ConditionedPONumber " +
			"FROM CHSC_PO";
		res = conn.createStatement().executeQuery(strQuery);
		stmt = conn.createStatement();
		while (res.next()) {
			String strDBID = res.getString(1);
			int nPOID = res.getInt(2);
			String strPONumber = res.getString(3);
			String strConditionedPONumber = res.getString(4);
			// PO numbers use the conditioning routine from the orders package, not the part
			// normalizer used for the other tables.
			String strNew = ixraren.chs.orders.Util.conditionPO(strPONumber);
			if (!StringExtras.isEqualNULL(strConditionedPONumber, strNew)) {
				strQuery = 
					" UPDATE CHSC_PO " +
					" SET ConditionedPONumber = " + DBObject.quote(strNew) +
					" WHERE DBID = " + DBObject.quote(strDBID) +
					" AND POID = " + nPOID;
				stmt.execute(strQuery);
			}
		}
		stmt.close();
		DBObject.close(res);
		conn.commit();
		
		//	Image and HImage
		strQuery = 
			"SELECT DBID, ImageID, PageID, PNMask " +
			"FROM CHSC_Image";
		res = conn.createStatement().executeQuery(strQuery);
		stmt = conn.createStatement();
		while (res.next()) {
			String strDBID = res.getString(1);
			int nImageID = res.getInt(2);
			String strPageID = res.getString(3);
			String strPNMask = res.getString(4);
			// PNMask is derived from PageID with the same normalizer used for part numbers.
			String strNew = Util.normalizePart(strPageID);
			if (!StringExtras.isEqualNULL(strPNMask, strNew)) {
				strQuery = 
					" UPDATE CHSC_Image " +
					" SET PNMask = " + DBObject.quote(strNew) +
					" WHERE DBID = " + DBObject.quote(strDBID) +
					" AND ImageID = " + nImageID +
					" AND PageID = " + DBObject.quote(strPageID);
				stmt.execute(strQuery);
			}
		}
		stmt.close();
		DBObject.close(res);
		conn.commit();
		
		// CHSC_HImage receives the same PageID-to-PNMask rule as CHSC_Image.
		strQuery = 
			"SELECT DBID, ImageID, PageID, PNMask " +
			"FROM CHSC_HImage";
		res = conn.createStatement().executeQuery(strQuery);
		stmt = conn.createStatement();
		while (res.next()) {
			String strDBID = res.getString(1);
			int nImageID = res.getInt(2);
			String strPageID = res.getString(3);
			String strPNMask = res.getString(4);
			String strNew = Util.normalizePart(strPageID);
			if (!StringExtras.isEqualNULL(strPNMask, strNew)) {
				strQuery = 
					" UPDATE CHSC_HImage " +
					" SET PNMask = " + DBObject.quote(strNew) +
					" WHERE DBID = " + DBObject.quote(strDBID) +
					" AND ImageID = " + nImageID +
					" AND PageID = " + DBObject.quote(strPageID);
				stmt.execute(strQuery);
			}
		}
		stmt.close();
		DBObject.close(res);
		conn.commit();
		
	}
}//END CLASS
