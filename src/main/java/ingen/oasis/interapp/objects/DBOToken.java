/*
 * Holds an object's type, database ID and up to three integer IDs, where -1 marks an unused ID. It
 * renders itself as a colon-separated string and resolves to a record through ObjectTypeRegistry.
 */
package ingen.oasis.interapp.objects;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.SQLException;

import norian.util.NString;

public class DBOToken
{
	String strType = null;
	String strDBID = null;
	int nID1 = -1;
	int nID2 = -1;
	int nID3 = -1;


	public DBOToken(String strType, String strDBID, int nID1, int nID2, int nID3)
	{
		this.strType = strType;
		this.strDBID = strDBID;
		this.nID1 = nID1;
		this.nID2 = nID2;
		this.nID3 = nID3;
	}

	/**
	 * Always prints all five parts, so a null DBID shows as null and unused IDs show as -1.
	 */
	public String toString()
	{
		return strType+":"+strDBID+":"+nID1+":"+nID2+":"+nID3;
	}

	public String getType() { return strType; }
	public String getDBID() { return strDBID; }
	public int getID1() { return nID1; }
	public int getID2() { return nID2; }
	public int getID3() { return nID3; }

	public DBObject getDBO(UserContext context) throws SQLException
	{
		return ObjectTypeRegistry.getInstance().getDBO(context,this);
	}

	/**
	 * Omits a blank DBID and any -1 ID. For example, type quote with DBID A and IDs 7, -1, -1
	 * gives quote:A:7.
	 */
	public String getURI()
	{
		String str = strType;
		if (!NString.blank(strDBID)) { str += ":"+strDBID;}
		if (nID1 != -1) { str += ":"+nID1; }
		if (nID2 != -1) { str += ":"+nID2; }
		if (nID3 != -1) { str += ":"+nID3; }
		return str;
	}
}
