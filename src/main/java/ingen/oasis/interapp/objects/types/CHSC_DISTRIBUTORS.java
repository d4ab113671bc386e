/*
 * Maps distributor records to "customer" URIs, with the distributor ID in the DBID slot and 0 as
 * the first ID, and reloads one through the distributor factory by that ID alone. Because it is a
 * transaction type, getTransactionByDboType(context, "customer") can return it.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_DISTRIBUTORS extends IOasisObjectType {

	public CHSC_DISTRIBUTORS() {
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
		return (dbo instanceof _CHSC_DISTRIBUTORS);
	}

	@Override
	public int getParentType() {
		return ixraren.chs.supervisor.CHSC_DISTRIBUTORS.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		// The URI name differs from the class name, so callers searching by type must pass
		// "customer". The parser lowercases the type token before asking the registry.
		return "customer";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_DISTRIBUTORS oo = (_CHSC_DISTRIBUTORS)dbo;
		
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDistributorID()) + ":0";
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, t.getDBID());
	}

}
