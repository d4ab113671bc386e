/*
 * Maps distributor attachment records to "customerattachment" URIs of the form type, distributor
 * ID, 0, attachment ID. It reloads a record from the DBID and the second ID. It is an attachment
 * type and shares the distributor's parent type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTOR_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_DISTRIBUTOR_ATTACHMENTS extends IOasisObjectType {

	public CHSC_DISTRIBUTOR_ATTACHMENTS() {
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
		return (dbo instanceof _CHSC_DISTRIBUTOR_ATTACHMENTS);
	}

	@Override
	public int getParentType() {
		return ixraren.chs.supervisor.CHSC_DISTRIBUTORS.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "customerattachment";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_DISTRIBUTOR_ATTACHMENTS oo = (_CHSC_DISTRIBUTOR_ATTACHMENTS)dbo;
		
		// The 0 fills the first-ID slot so that the attachment ID lands in the second. If the
		// attachment ID is 0 or less, the parser stops after the first ID and ID2 stays -1, which
		// getDBO then passes on.
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDistributorID()) + ":0:" + oo.getAttachmentID();
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		// This is fully qualified because this class shares the simple name
		// CHSC_DISTRIBUTOR_ATTACHMENTS.
		return ixraren.chs.supervisor.CHSC_DISTRIBUTOR_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID2());
	}
	
}
