/*
 * Holds one business row from a ResultSet, with a name, a key ID and a display ID. It loads the
 * matching distributor or manufacturer by the key ID when asked.
 */
package ixraren.chs.swing;

import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LabeledBusinessSelectorDataElement
{
	String strKeyID, strDisplayID, strName;
	/**
	 * Reads columns 1, 2 and 3 as the name, key ID and display ID, so the query must select them
	 * in that order.
	 */
	public LabeledBusinessSelectorDataElement(ResultSet res)
		throws SQLException
	{
		strName = res.getString(1);
		strKeyID = res.getString(2);
		strDisplayID = res.getString(3);
	}
	public String getName()
	{
		return strName;
	}
	public String getKeyID()
	{
		return strKeyID;
	}
	public String getDisplayID()
	{
		return strDisplayID;
	}
	/**
	 * Looks up the record through the factory using the current user context. An SQLException
	 * gives null.
	 */
	public CHSC_DISTRIBUTORS getDistributor()
	{
		try {
			return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
				UserLogin.getContext(), strKeyID);
		} catch(SQLException ex) {
		}
		return null;
	}
	public CHSC_MANUFACTURERS getManufacturer()
	{
		try {
			return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
				UserLogin.getContext(), strKeyID);
		} catch(SQLException ex) {
		}
		return null;
	}
}
