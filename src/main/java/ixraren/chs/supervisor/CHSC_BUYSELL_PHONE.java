/*
 * Represents one phone, fax, e-mail or web entry of a buy/sell company, told apart by its KIND
 * value and implementing IPhone. A company's newPhone creates entries carrying its BSID, and
 * savePhones replaces all entries for that company in list order. The static helpers load rows
 * into objects, and the length getters report column sizes by column index.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_BUYSELL_PHONE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_BUYSELL_PHONE
	extends _CHSC_BUYSELL_PHONE implements IPhone
{

	/**
	 * Starts from cleared fields and takes the owning company's BSID, which savePhones sets again
	 * before inserting.
	 */
	CHSC_BUYSELL_PHONE(CHSC_BUYSELL_COMPANY mfg)
		throws SQLException
	{
		this.clear(null);
		setBSID(mfg.getBSID());
	}

	CHSC_BUYSELL_PHONE(ResultSet res)
		throws SQLException
	{
		this.set(res);
	}

	public static CHSC_BUYSELL_PHONE[] getAllRows(Connection conn) throws
		SQLException
	{
		// Every row in the table is loaded, whichever company owns it.
		ResultSet res = CHSC_BUYSELL_PHONE.getAllRowsR(conn);
		ArrayList<IPhone> list = new ArrayList<>();
		while (res.next())
			list.add(new CHSC_BUYSELL_PHONE(res));

		close(res);

		CHSC_BUYSELL_PHONE[] phones = new CHSC_BUYSELL_PHONE[list.size()];
		for (int nIndex = 0; nIndex < list.size(); ++nIndex)
		{
			phones[nIndex] = (CHSC_BUYSELL_PHONE) list.get(nIndex);
		}
		return phones;
	}

	public static CHSC_BUYSELL_PHONE[] getMatchingRows(Connection conn,
		String strKeyBSID, int nKeySequence) throws SQLException
	{
		// Narrows to one company's BSID and one sequence, so normally at most one row comes back.
		ResultSet res = CHSC_BUYSELL_PHONE.getMatchingRowsR(conn, strKeyBSID,
			nKeySequence);
		ArrayList<IPhone> list = new ArrayList<>();
		while (res.next())
			list.add(new CHSC_BUYSELL_PHONE(res));

		close(res);

		CHSC_BUYSELL_PHONE[] phones = new CHSC_BUYSELL_PHONE[list.size()];
		for (int nIndex = 0; nIndex < list.size(); ++nIndex)
		{
			phones[nIndex] = (CHSC_BUYSELL_PHONE) list.get(nIndex);
		}

		return phones;
	}

	public static ArrayList<IPhone> getBuySellPhoneNumbers(Connection conn,
		CHSC_BUYSELL_COMPANY mfg)
		throws SQLException
	{
		Statement stmt = conn.createStatement();
		// No ORDER BY is given, so rows of every kind for the company come back in whatever order
		// the database returns.
		String strQuery = "SELECT " + getSelectListS() +
			" FROM CHSC_BUYSELL_PHONE WHERE BSID = " + quote(mfg.getBSID());
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<IPhone> list = new ArrayList<>();

		while (res.next())
			list.add(new CHSC_BUYSELL_PHONE(res));

		close(res);
		return list;
	}

	@Override
	public String getKind()
	{
		return super.getKind();
	}

	@Override
	public String getPhoneNumber()
	{
		return super.getPhoneNumber();
	}

	@Override
	public void setKind(String strKind)
	{
		super.setKind(strKind);
	}

	@Override
	public void setPhoneNumber(String strPhoneNumber)
	{
		super.setPhoneNumber(strPhoneNumber);
	}

	/**
	 * Field lengths, looked up by column index.
	 *
	 * @return int
	 */
	@Override
	public int getKindLength()
	{
		// The length getters read field sizes by column index: 3 for kind, 4 for the number and 5
		// for the extension.
		return getFieldLength(3);
	}

	@Override
	public int getPhoneNumberLength()
	{
		return getFieldLength(4);
	}

	@Override
	public int getExtensionLength()
	{
		return getFieldLength(5);
	}
}
