/*
 * Describes configurator series records as URI objects. The registry uses it to build a "series"
 * URI from the record's DBID and series ID. When URIToObject parses such a URI, it reloads the
 * record from the token's DBID and first ID. As a transaction type it can be returned by
 * URIToObject's transaction lookups, and getTransactionByDboType finds it when given "series".
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CFG_SERIES;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CFG_SERIES extends IOasisObjectType {

	public CFG_SERIES() {
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#isAttachmentType()
	 */
	@Override
	public boolean isAttachmentType() {
		return false;
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#isTransactionType()
	 */
	@Override
	public boolean isTransactionType() {
		return true;
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#isThisType(ixraren.sql.DBObject)
	 */
	@Override
	public boolean isThisType(DBObject dbo) {
		// Both the check and the cast in getURI go through Object, so the compiler accepts them
		// whatever the static relation between DBObject and _CFG_SERIES.
		return ((Object) dbo instanceof _CFG_SERIES);
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#getParentType()
	 */
	@Override
	public int getParentType() {
		return 30;
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#getURIType()
	 */
	@Override
	public String getURIType() {
		return "series";
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#getURI(ixraren.sql.DBObject)
	 */
	@Override
	public String getURI(DBObject dbo) {
		_CFG_SERIES oo = (_CFG_SERIES)(Object)dbo;
		
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getSeriesID();
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#getURI(java.lang.String, int, int)
	 */
	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		// nSubID is not written, so the URI carries only the first ID. For example, nID 12 with
		// nSubID 3 still ends in ":12".
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	/**
	 * @see ingen.oasis.interapp.objects.types.IOasisObjectType#getDBO(ixraren.chs.UserContext, ingen.oasis.interapp.objects.DBOToken)
	 */
	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		// This is fully qualified because this class shares the simple name CFG_SERIES. Only the
		// token's DBID and first ID are read.
		return ingen.oasis.configurator.data.CFG_SERIES.getSeries(context, t.getDBID(), t.getID1());
	}

}
