/*
 * Maps buy/sell attachment records to "resellattachment" URIs of the form type, BSID, 0,
 * attachment ID. It is an attachment type rather than a transaction type, so URIToObject's
 * attachment lookups are the ones that find it.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BUYSELL_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_BUYSELL_ATTACHMENTS extends IOasisObjectType {

	public CHSC_BUYSELL_ATTACHMENTS() {
		super();
	}

	@Override
	public boolean isAttachmentType() {
		return true;
	}

	@Override
	public boolean isTransactionType() {
		return false;
	}

	@Override
	public boolean isThisType(DBObject dbo) {
		return (dbo instanceof _CHSC_BUYSELL_ATTACHMENTS);
	}

	@Override
	public int getParentType() {
		return ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "resellattachment";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_BUYSELL_ATTACHMENTS oo = (_CHSC_BUYSELL_ATTACHMENTS)dbo;
		
		// The parser takes the 0 as the first ID and the attachment ID as the second, but only if
		// it is above 0. A URI ending ":0:7" yields ID2 7.
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getBSID()) + ":0:" + oo.getAttachmentID();
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		// This is fully qualified because this class has the same simple name. The lookup uses the
		// DBID and the second ID, not the first.
		return ixraren.chs.supervisor.CHSC_BUYSELL_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID2());
	}

}
