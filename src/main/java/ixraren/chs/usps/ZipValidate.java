/*
 * Checks city, state and zip against the postal lookup tables. The checks run only while the
 * USPS_ACTIVE preference is "Y". getInstance keeps one shared instance. getMatching chooses which
 * lookup to run from the fields that are filled in.
 */
package ixraren.chs.usps;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.util.Debug;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.addresses.csz_tables.FindPostalCode;
import norian.addresses.csz_tables.USPS_CSZ;

public class ZipValidate
{
	static ZipValidate one = null;

	UserContext context = null;

	/**
	 * The first call creates the instance; the context passed in later calls is ignored.
	 */
	public static ZipValidate getInstance( UserContext context) throws SQLException {
		if ( one == null) one = new ZipValidate( context);
		return one;
	}


	public ZipValidate( UserContext context) throws SQLException {
		this.context = context;

	}


	public boolean isReady() {
		// An unset preference defaults to "Y", so checking is on unless it is turned off
		// explicitly.
		return CHSC_PREFERENCES.getPreference("USPS_ACTIVE", "Y").equals("Y");
	}


	public boolean isValid( String strCity, String strState, String strZip) throws IOException {
		if ( isReady()) {
			ArrayList<USPS_CSZ> al = FindPostalCode.getInstance().getUSPSCityStateZip( strCity, strState, strZip);
			return ( al != null && !al.isEmpty());
		}
		return false;
	}


	/**
	 * Zip alone queries by zip, city and state without a zip queries by city/state, and all three
	 * query combined. Any other mix returns null. Exceptions, including null arguments, are logged
	 * and also give null.
	 */
	public ArrayList<USPS_CSZ> getMatching( UserContext context, String strCity, String strState, String strZip) {
		ArrayList<USPS_CSZ> al = null;
		try {
			if ( strZip.length() == 0 && strCity.length() > 0 && strState.length() > 0)
				al = FindPostalCode.getInstance().getUSPSCityState( strCity, strState);
			else if ( strZip.length() > 0 && strCity.length() == 0 && strState.length() == 0)
				al = FindPostalCode.getInstance().getUSPSZip( strZip);
			else if ( strZip.length() > 0 && strCity.length() > 0 && strState.length() > 0)
				al = FindPostalCode.getInstance().getUSPSCityStateZip( strCity, strState, strZip);
		}catch(Exception ex) { Debug.log(ex); }
		return al;
	}

}
