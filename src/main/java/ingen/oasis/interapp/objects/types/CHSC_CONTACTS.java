/*
 * Maps contact records to "contact" URIs holding the DBID and contact ID. It reloads a contact
 * through the contacts factory from those same two token fields. It is a transaction type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.data._CHSC_CONTACTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_CONTACTS extends IOasisObjectType {

	public CHSC_CONTACTS() {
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
		return (dbo instanceof _CHSC_CONTACTS);
	}

	@Override
	public int getParentType() {
		// This is fully qualified because this class shares the simple name CHSC_CONTACTS.
		return ixraren.chs.contacts.CHSC_CONTACTS.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "contact";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_CONTACTS oo = (_CHSC_CONTACTS)dbo;
		
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getContactID();
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		// nSubID is dropped, so the URI has a single ID after the DBID.
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		return CHSC_CONTACTS_Factory.getInstance().getContact(context, t.getDBID(), t.getID1());
	}

}
