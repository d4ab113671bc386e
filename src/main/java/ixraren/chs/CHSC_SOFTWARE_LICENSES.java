/*
 * Checks license rows against the installed software. isValid folds three pairs of strings through
 * pe and me: licensee with database id, tag name with tag value, and start with end. It XORs the
 * three results with the license number, compares that against the stored tag key, and then asks
 * gd whether now falls within the start and end dates. get adds two negative pseudo-column codes
 * for display, and the static loaders turn result sets into arrays.
 */
package ixraren.chs;

import ixraren.chs.data._CHSC_SOFTWARE_LICENSES;
import ixraren.math.Intenger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import norian.util.NString;

/**
 * Default definition for CLASS CHSC_SOFTWARE_LICENSES
 */
public class CHSC_SOFTWARE_LICENSES extends _CHSC_SOFTWARE_LICENSES {

	/**
	 * Shared parser for TagStart and TagEnd, which must be yyyy-MM-dd unless they hold NO_DATE.
	 */
	protected static final SimpleDateFormat 		sdf 							= new SimpleDateFormat("yyyy-MM-dd");
	
	public static final String 	NO_DATE 			= "NONE";

	public static final int	COL_F_VALID			= -1;
	public static final int	COL_F_RENAME		= -2;

	public static final String APP_RotatingUser			= "Rotating User";
	public static final String APP_CloudSync			= "CLOUDSYNC";

	public static final String GRANTED 			= "GRANTED";


	public boolean isBuiltIn() {
		// Only the exact tag name APP_RotatingUser counts as built in; a null tag gives false.
		boolean bBuiltIn = false;
		String strTag = getTagName();
		if(strTag != null) bBuiltIn = strTag.equals(APP_RotatingUser);
		return bBuiltIn;
	}


	/**
	 * Override default display, enforcing built-ins
	 */ 
	@Override
	public String get(int n) {
		// Negative codes are display-only columns handled here; every other code goes to the
		// inherited accessor.
		switch(n) {
			case COL_F_RENAME:
				if(NString.compare(getTagName(), APP_RotatingUser) == 0) return "Standard User";
				return getTagName();

			case COL_F_VALID:
				// Any exception, including one from fetching the software row, shows "unknown"
				// instead of a verdict.
				try {
                    boolean b = isValid(DBLogin.getSoftware());
					return b ? "Valid" : " NOT VALID";
				} catch(Exception ex) { }
				return "unknown";

			default:
		}
		return super.get(n);
	}


	/**
	 * Default constructor, used for entering a new trial license,
	 * or any license to later be validated
	 */ 
    public CHSC_SOFTWARE_LICENSES(int nLicenseNumber, String strTagName, String strTagValue, String strTagKey, String strTagStart, String strTagEnd) throws SQLException {
        super.nKeyLicenseNumber = nLicenseNumber;
        super.setLicenseNumber(nLicenseNumber);
        // Each string argument is trimmed and upper-cased, so a null argument throws
        // NullPointerException while the object is being built.
        super.setTagName(strTagName.trim().toUpperCase());
        super.setTagValue(strTagValue.trim().toUpperCase());
        super.setTagKey(strTagKey.trim().toUpperCase());
        super.setTagStart(strTagStart.trim().toUpperCase());
        super.setTagEnd(strTagEnd.trim().toUpperCase());         
    }
	
    
	CHSC_SOFTWARE_LICENSES(ResultSet res) throws SQLException {
		set(res);
	}


	/**
	 * Check if a license is valid.  Basically validates all fields
	 */
	public boolean isValid(CHSC_SOFTWARE software) {
		boolean bOk = false;
		int nI = me(pe(software.getLIC_TO()), pe(software.getDatabaseID()));
		int nT = me(pe(getTagName()), pe(getTagValue()));
		int nD = me(pe(getTagStart()), pe(getTagEnd()));
		int n  = nI ^ nT ^ nD ^ getLicenseNumber();
		Date now = new Date();
		// Needs the start to be NO_DATE or not later than now, and the end to be NO_DATE or not
		// earlier than now. An end date parses to midnight at the start of that day, so the end
		// check fails once that instant passes.
		boolean bD = gd(now, getTagStart(), true) && gd(now, getTagEnd(), false);
		// The tag key is compared as a number against the XOR of the three folds and the license
		// number.
		boolean bK = (n == Intenger.parse(getTagKey()));
		bOk = bD && bK;
		return bOk;
	}


	/**
	 * Compare dates in this silly format
	 */
	protected boolean gd(Date dateR, String str, boolean bAfter) {
		boolean bOk = false;
		try {
			// Null yields false, NO_DATE yields true, and a string sdf cannot parse also yields
			// false through the catch.
			if(str != null) {
				if(str.equals(NO_DATE)) bOk = true;
				else {
					Date date = sdf.parse(str);
					int nR = dateR.compareTo(date);
					// With bAfter true this asks whether dateR is at or after the parsed date;
					// with false, at or before.
					if(bAfter) bOk = nR >= 0;
					else bOk = nR <= 0;
				}
			}
		} catch (Exception ex) { }
		return bOk;
	}


	/**
	 * Walks the two 70-byte arrays from pe seven bytes at a time. Each position's XOR is folded in
	 * base 36 into nTemp, and the ten nTemp values are XORed together. Int overflow in the folding
	 * wraps silently.
	 */
	protected int me(byte[] b1, byte[] b2) {
		int n = 0;
		int nIndex=0;
		int nTemp;
		while(nIndex < b1.length) {
			nTemp  = b1[nIndex] ^ b2[nIndex++];
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			nTemp = (nTemp * 36) + (b1[nIndex] ^ b2[nIndex++]);
			n ^= nTemp;
		}
		return n;
	}


	/**
	 * Keeps only digits and letters after upper-casing, mapping 0–9 to 0–9 and A–Z to 0–25, then
	 * fills the rest of the 70 bytes by repeating from the start. For example, "a1b!" becomes
	 * 0,1,1 followed by 0,1,1,0,1,1 and so on.
	 */
	protected byte[] pe(String str) {
		byte[] one = new byte[50 + 20];
		
		int nLen = 0;
		char ch;
		if(str == null) str = "";
		str = str.toUpperCase();

		for(int nIndex=0;nIndex<str.length();nIndex++) {
			ch = str.charAt(nIndex);
			if(ch >= '0' && ch <= '9') {
				one[nLen++] = (byte)(ch - '0');
			} else if (ch >= 'A' && ch <= 'Z') {
				one[nLen++] = (byte)(ch - 'A');
			}
		}
		// pad by repeating the digits collected so far
		int nFrom = 0;
		while(nLen < one.length) {
			// nFrom trails nLen, so the copy cycles through the values collected before padding
			// began.
			one[nLen++] = one[nFrom++];
		}
		return one;
	}


	// and finally a method to get ALL licenses
	public static CHSC_SOFTWARE_LICENSES[] getAllRows(Connection conn) throws SQLException {
		ResultSet res = getAllRowsR(conn);
		Vector  v = new Vector ();
		while(res.next()) v.add(new CHSC_SOFTWARE_LICENSES(res));
		close(res);
		CHSC_SOFTWARE_LICENSES[] a = new CHSC_SOFTWARE_LICENSES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = (CHSC_SOFTWARE_LICENSES)v.get(nIndex);
		return (a);
	}


	public static CHSC_SOFTWARE_LICENSES[] getByName(Connection conn, String strName) throws SQLException {
		// Matches TagName against the given string; the constructor stores tag names upper-cased.
		String strQuery =
		"SELECT " + getSelectListS()
		+ " FROM CHSC_SOFTWARE_LICENSES "
		+ " WHERE TagName = " + quote(strName);

		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector  v = new Vector ();
		while(res.next()) v.add(new CHSC_SOFTWARE_LICENSES(res));
		close(res);
		CHSC_SOFTWARE_LICENSES[] a = new CHSC_SOFTWARE_LICENSES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = (CHSC_SOFTWARE_LICENSES)v.get(nIndex);
		return (a);
	}


    // lookup by license number
    public static CHSC_SOFTWARE_LICENSES[] getMatchingRows(Connection conn, int nKeyLicenseNumber) throws SQLException {
		ResultSet res = getMatchingRowsR(conn, nKeyLicenseNumber);
		Vector  v = new Vector ();
		while(res.next()) v.add(new CHSC_SOFTWARE_LICENSES(res));
		close(res);
		CHSC_SOFTWARE_LICENSES[] a = new CHSC_SOFTWARE_LICENSES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = (CHSC_SOFTWARE_LICENSES)v.get(nIndex);
		return (a);
    }
}
