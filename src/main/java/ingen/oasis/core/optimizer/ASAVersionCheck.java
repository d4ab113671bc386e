/*
 * Checks the database server version recorded at its last start, then its page size, and sets this
 * panel to good, fail or unknown. run calls versionCheck first and goes on to pageCheck only when
 * the version is accepted, so a later page size problem replaces the good version status. The fix
 * link only shows a contact message.
 */
package ingen.oasis.core.optimizer;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

public class ASAVersionCheck extends OptimizeIT {
	public ASAVersionCheck() {
		setTitle("ASA Version Check");
		setDescription("Verify the database software is current");
		clearSuggestion();
	}

	@Override
	public void fix() {
		Message.msg(Frame.getAFrame(), "Contact support!", "Contact Northwind support desk at 555-0100.");
	}

	@Override
	public void run() {
		if (versionCheck()) return;
		pageCheck();
	}

	/**
	 * Returns true when the version is blank, starts with "9." or starts with anything other than
	 * "11." or "16."; for example "11.0.1" is good, "9.0.2" fails and "12.0" is unknown.
	 */
	boolean versionCheck() {
		boolean bError = false;
		String strVersion = SQL.getString(UserLogin.getContext().getAnyConnection(), "select version  from syshistory  where operation = 'LAST_START'");
		if (StringExtras.isBlankNULL(strVersion)) {
			setUnknown("Unknown datatabase", "The database is not ASA or not known: " + strVersion);
			bError = true;
		}
		else if (strVersion.startsWith("9.")) {
			setFail("Database server out of date!", "Database server software is out of date: " + strVersion);
			setSuggestion("W849", "Why upgrade to V11");
			bError = true;
		}
		else if (!strVersion.startsWith("11.") && !strVersion.startsWith("16.")) {
			setUnknown("Unknown datatabase", "The database is not ASA or not known: " + strVersion);
			bError = true;
		}
		else { 
			setGood("Database software current.", "Database server software is current: " + strVersion);
		}
		return bError;
	}

	boolean pageCheck() {

		boolean bError = false;
		int nPageSize = 0;
		nPageSize = SQL.getInt(UserLogin.getContext().getAnyConnection(), "SELECT DB_PROPERTY ('PageSize') ");
		// Exactly 4096 is the only accepted size and leaves the status from versionCheck in place;
		// 2048 fails here and 8192 falls to the unknown branch.
		if (nPageSize < 4096) {
			setFail("BAD PAGE SIZE FOR LARGE DATABASES",
					"Your database page size is " + nPageSize + " which is too small for databases over 500GB. Please call support if you have a large database or would like more information about this error");
			setSuggestion("W1559", "Bad Page Size");
			bError = true;
		}
		else if (nPageSize != 4096) {
			setUnknown("Unknown Page Size", "The database page size is " + nPageSize + ". Please contact OASIS support.");
			setSuggestion("W1559", "Bad Page Size");
			bError = true;
		}
		return bError;
	}
}
