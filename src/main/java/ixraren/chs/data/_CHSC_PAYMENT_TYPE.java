/*
 * Maps one CHSC_PAYMENT_TYPE row of two text columns onto fields and writes it back through JDBC,
 * relying on DBObject for the bNew and bDirty flags and the pre and post hooks around each write.
 * A row enters either through the ResultSet constructor, which calls set(res), or through the
 * empty constructor, after which the setters fill the fields and insert stores them. The static
 * getAllRowsR and getMatchingRowsR return open result sets whose current row can be handed to the
 * ResultSet constructor. The DB_COL constants serve both as result column indexes and as statement
 * parameter indexes, so they must follow the order of the select list.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row wrapper for CHSC_PAYMENT_TYPE. strKeyPaymentType keeps the key as last loaded, inserted or updated,
 * so the WHERE clause still finds the stored row after setPaymentType changes the working value.
 */
public abstract class _CHSC_PAYMENT_TYPE extends DBObject
{

	/**
	 * Numbered from 1 as JDBC expects; PAYMENTTYPE is first in both the select list and the INSERT
	 * column list, so index 1 names the same column when reading and when binding.
	 */
	public static final int	DB_COL_PaymentType = 1;
	public static final int	DB_COL_Description = 2;

	/**
	 * Neither clear nor clearKeys assigns this, so an object built by the empty constructor has a
	 * null key until insert sets it.
	 */
	protected String	strKeyPaymentType;
	protected String	strPaymentType;
	protected String	strDescription;

	public _CHSC_PAYMENT_TYPE(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_PAYMENT_TYPE() throws SQLException
	{
		clear((Connection)null);
		clearKeys((Connection)null);
	}

	public String get(String name)
	{
		// Names match regardless of case, so "paymenttype" also finds the field; any other name
		// gives null.
		if (name.compareToIgnoreCase("PaymentType") == 0)
			return strPaymentType;
		if (name.compareToIgnoreCase("Description") == 0)
			return strDescription;
		return null;
	}

	public void setByName(String name, String strValue)
	{
		// The two checks have no else, but the names differ, so at most one setter runs and an
		// unknown name changes nothing.
		if (name.compareToIgnoreCase("PaymentType") == 0)
			setPaymentType(strValue);
		if (name.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
	}

	public String get(int col)
	{
		if (col == DB_COL_PaymentType)
			return getPaymentType();
		if (col == DB_COL_Description)
			return getDescription();
		return null;
	}

	@Override
	public int getFieldLength(int col)
	{
		// 32 and 255 are the same limits the setters pass to testLenAndSet; -1 marks an unknown
		// column.
		if (col == DB_COL_PaymentType)
			return 32;
		if (col == DB_COL_Description)
			return 255;
		return -1;
	}

	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("PaymentType") == 0)
			return 32;
		if (name.compareToIgnoreCase("Description") == 0)
			return 255;
		return -1;
	}

	public void set(int col, String strValue)
	{
		if (col == DB_COL_PaymentType)
			setPaymentType(strValue);
		if (col == DB_COL_Description)
			setDescription(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("PAYMENTTYPE,DESCRIPTION");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_PAYMENT_TYPE";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strPaymentType = "";
		strDescription = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strPaymentType = "";
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// A NULL column stays null because the rtrim call is skipped, unlike clear, which uses
		// empty strings.
		strPaymentType = res.getString(DB_COL_PaymentType);
		if (strPaymentType != null)
			strPaymentType = StringExtras.rtrim(strPaymentType);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strKeyPaymentType = strPaymentType;
	}

	public void copyAll(_CHSC_PAYMENT_TYPE obj)
	{
		// Only working values are copied; the key and the flags stay, so a later update still
		// targets this object's own stored row.
		strPaymentType = obj.strPaymentType;
		strDescription = obj.strDescription;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("PAYMENTTYPE,DESCRIPTION") + ")VALUES(?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_PaymentType, strPaymentType);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.execute();
		}
		// Reached only when execute did not throw, so a failed insert leaves the object new and
		// its key unassigned.
		strKeyPaymentType = strPaymentType;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET writes the working key while the WHERE uses the stored one: a row loaded as
		// "CASH" and changed to "CARD" gives SET PAYMENTTYPE=? with "CARD" bound and WHERE
		// PaymentType matching the quoted "CASH".
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("PAYMENTTYPE=?,DESCRIPTION=? ") + this.getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_PaymentType, strPaymentType);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.execute();
			bDirty = false;
			// Assigned after execute inside the try, so if the statement fails the old key is kept
			// and a retry still finds the stored row.
			strKeyPaymentType = strPaymentType;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE PaymentType = " + quote(conn, strKeyPaymentType);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// bNew is left as it was, so after delete the object still counts as already stored.
		bDirty = false;
		postDelete(conn);
	}

	public String getPaymentType()
	{
		return strPaymentType;
	}

	public String getDescription()
	{
		return strDescription;
	}

	public void setPaymentType(String strPaymentType)
	{
		// Only when isChange reports a difference is the 32 limit applied and the row marked
		// dirty; setting an equal value leaves bDirty as it was.
		if (isChange( this.strPaymentType, strPaymentType))
		{
			this.strPaymentType = testLenAndSet(strPaymentType, 32);
			bDirty = true;
		}
	}

	public void setDescription(String strDescription)
	{
		if (isChange( this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// closeOnCompletion closes the Statement once the caller closes the returned ResultSet, so
		// the caller must close it; the catch closes the Statement itself when the query fails.
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	public static ResultSet getMatchingRowsR(Connection conn, String strPaymentType) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// With a null argument no WHERE is added and every row is returned.
		if (strPaymentType != null)
		{
			strQuery += strWhere + " PaymentType = " + quote(conn, strPaymentType);
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
