/*
 * Maps department records to "department" URIs, with the department ID in the DBID slot and 0 as
 * the first ID, and reloads a department by that ID. It is a transaction type.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DEPARTMENT;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_DEPARTMENT extends IOasisObjectType {

	public CHSC_DEPARTMENT() {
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
		return (dbo instanceof _CHSC_DEPARTMENT);
	}

	@Override
	public int getParentType() {
		// This is fully qualified because this class shares the simple name CHSC_DEPARTMENT.
		return ixraren.chs.supervisor.CHSC_DEPARTMENT.PARENT_TYPE;
	}

	@Override
	public String getURIType() {
		return "department";
	}

	@Override
	public String getURI(DBObject dbo) {
		_CHSC_DEPARTMENT oo = (_CHSC_DEPARTMENT)dbo;
		
		return getURIType() + ":" + cleanTextDataAndEncode(oo.getDepartmentID()) + ":0";
	}

	@Override
	public String getURI(String strDBID, int nID, int nSubID) {
		return getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID;
	}

	@Override
	public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
		// This lookup takes a connection from the context rather than the context itself, and it
		// reads only the token's DBID.
		return ixraren.chs.supervisor.CHSC_DEPARTMENT.getDepartment(context.getAnyConnection(), t.getDBID());
	}

}
