/*
 * Maps sales account records to "salesaccount" URIs and back. The account ID goes in the DBID slot
 * and the first ID is written as 0. The record is reloaded by that account ID alone through the
 * account factory. It counts as a transaction type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_ACCOUNT extends IOasisObjectType {

	public CHSC_ACCOUNT() {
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
		return (dbo instanceof _CHSC_ACCOUNT);
	}

	@Override
	public int getParentType() {
		return 35;
	}

	@Override
	public String getURIType() {
		return "salesaccount";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_ACCOUNT oo = (_CHSC_ACCOUNT)dbo;
		
		// The fixed ":0" fills the first-ID slot, which the parser accepts because it takes any
		// first ID of zero or more.
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getAccountID()) + ":0";
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		return CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, t.getDBID());
	}

}
