/*
 * Maps contact attachment records to "contactattachment" URIs carrying the DBID, contact ID and
 * attachment ID, and reloads one from a parsed token using all three. It is an attachment type and
 * has the contact's parent type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_CONTACT_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_CONTACT_ATTACHMENTS extends IOasisObjectType {

	public CHSC_CONTACT_ATTACHMENTS() {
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
		return (dbo instanceof _CHSC_CONTACT_ATTACHMENTS);
	}

	@Override
	public int getParentType() {
		return ixraren.chs.contacts.CHSC_CONTACTS.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "contactattachment";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_CONTACT_ATTACHMENTS oo = (_CHSC_CONTACT_ATTACHMENTS)dbo;
		
		// Unlike the buy/sell and customer attachment types, the first ID here is the real contact
		// ID. The parser keeps the attachment ID as ID2 only if it is above 0; otherwise the token
		// ends after the contact ID and ID2 stays -1.
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getContactID() + ":" + oo.getAttachmentID();
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		return ixraren.chs.contacts.CHSC_CONTACT_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2());
	}

}
