/*
 * Maps buy/sell company records to "resell" URIs, with the BSID in the DBID slot and a first ID of
 * 0, and reloads a company by that BSID. It is a transaction type, and its parent type comes from
 * the supervisor class's PARENT_TYPE.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_BUYSELL extends IOasisObjectType {

	public CHSC_BUYSELL() {
		super();
	}

	@Override
	public boolean isAttachmentType() {
		return false;
	}

	@Override
	public boolean isTransactionType() {
		return true;
	}

	@Override
	public boolean isThisType(DBObject dbo) {
		return (dbo instanceof _CHSC_BUYSELL_COMPANY);
	}

	@Override
	public int getParentType() {
		return CHSC_BUYSELL_COMPANY.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "resell";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_BUYSELL_COMPANY oo = (_CHSC_BUYSELL_COMPANY)dbo;
		
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getBSID()) + ":0";
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		// Only the DBID is read, so the first ID in the URI, whether 0 or the nID passed to
		// getURI, does not change the lookup.
		return CHSC_BUYSELL_COMPANY.getACompany(context, t.getDBID());
	}

}
