/*
 * Maps one CHSC_ATTACHMENT_COLORS row, made of an ID, a name and three integer channels R, G and
 * B, to fields and back. An object is loaded from a ResultSet in getSelectListS column order or
 * built through setters that raise bDirty on a real change. It is then stored with insert, update
 * or delete on a Connection the caller supplies. Each DB_COL constant is both the ResultSet column
 * read and the PreparedStatement parameter bound. Because of that, the select list, the insert and
 * update column lists and the constants must share one order. getAllRowsR and getMatchingRowsR
 * return open ResultSets in that same order, ready for the ResultSet constructor.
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
 * Row object for CHSC_ATTACHMENT_COLORS. nKeyColorID keeps the ColorID the row was loaded,
 * inserted or updated with, so update and delete still reach the stored row after setColorID changes the
 * current value.
 */
public abstract class _CHSC_ATTACHMENT_COLORS extends DBObject
{

	// Column index constants...

	public static final int DB_COL_ColorID = 1;
	public static final int DB_COL_ColorName = 2;
	/**
	 * Positions 3 to 5 are the channels. Adding a column between them means renumbering these
	 * constants and every column list that follows the same order.
	 */
	public static final int DB_COL_ColorValueR = 3;
	public static final int DB_COL_ColorValueG = 4;
	public static final int DB_COL_ColorValueB = 5;

	// Fields...

	protected int nKeyColorID;

	protected int nColorID; 
	protected String strColorName; 
	protected int nColorValueR; 
	protected int nColorValueG; 
	protected int nColorValueB; 

	/**
	 * Takes the row res currently points at, so the caller must have moved the cursor there, for
	 * example with next().
	 */
	public _CHSC_ATTACHMENT_COLORS(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	/**
	 * Creates an unsaved row with every number 0 and an empty name. Passing null is fine because
	 * neither clear method here uses the Connection.
	 */
	public _CHSC_ATTACHMENT_COLORS() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	public String get(String columnName)
	{
		// Names are compared case-insensitively. Numbers come back as decimal text, e.g. a red
		// channel of 255 gives "255", and an unknown name gives null.
		if (columnName.compareToIgnoreCase("ColorID") == 0)
		{
			return("" + nColorID);
		}

		if (columnName.compareToIgnoreCase("ColorName") == 0)
		{
			return(strColorName);
		}

		if (columnName.compareToIgnoreCase("ColorValueR") == 0)
		{
			return("" + nColorValueR);
		}

		if (columnName.compareToIgnoreCase("ColorValueG") == 0)
		{
			return("" + nColorValueG);
		}

		if (columnName.compareToIgnoreCase("ColorValueB") == 0)
		{
			return("" + nColorValueB);
		}

		return(null);
	}

	/**
	 * Each check stands alone and an unmatched name changes nothing. Numeric text is converted by
	 * intOrZero before the setter, so a value equal to the current one does not mark the row
	 * dirty.
	 */
	public void setByName(String columnName, String strValue)
	{
		if (columnName.compareToIgnoreCase("ColorID") == 0)
		setColorID(intOrZero(strValue));

		if (columnName.compareToIgnoreCase("ColorName") == 0)
		setColorName(strValue);

		if (columnName.compareToIgnoreCase("ColorValueR") == 0)
		setColorValueR(intOrZero(strValue));

		if (columnName.compareToIgnoreCase("ColorValueG") == 0)
		setColorValueG(intOrZero(strValue));

		if (columnName.compareToIgnoreCase("ColorValueB") == 0)
		setColorValueB(intOrZero(strValue));

	}

	/**
	 * An index outside 1 to 5 returns null.
	 */
	public String get(int columnIndex)
	{
		if (columnIndex == DB_COL_ColorID)
		{
			return("" + getColorID());
		}

		if (columnIndex == DB_COL_ColorName)
		{
			return(getColorName());
		}

		if (columnIndex == DB_COL_ColorValueR)
		{
			return("" + getColorValueR());
		}

		if (columnIndex == DB_COL_ColorValueG)
		{
			return("" + getColorValueG());
		}

		if (columnIndex == DB_COL_ColorValueB)
		{
			return("" + getColorValueB());
		}

		return null;
	}
	
	/**
	 * Only ColorName reports a length, 32, which must match the limit in setColorName. The ID, the
	 * channels and unknown indexes all give -1.
	 */
	public int getFieldLength(int columnIndex)
	{

		if (columnIndex == DB_COL_ColorID)
		{
			return(-1);
		}

		if (columnIndex == DB_COL_ColorName)
		{
			return (32);
		}

		if (columnIndex == DB_COL_ColorValueR)
		{
			return(-1);
		}

		if (columnIndex == DB_COL_ColorValueG)
		{
			return(-1);
		}

		if (columnIndex == DB_COL_ColorValueB)
		{
			return(-1);
		}

		return -1;
	}
	
	public int getFieldLength(String columnName)
	{

		if (columnName.compareToIgnoreCase("ColorID") == 0)
		{
			return(-1);
		}

		if (columnName.compareToIgnoreCase("ColorName") == 0)
		{
			return (32);
		}

		if (columnName.compareToIgnoreCase("ColorValueR") == 0)
		{
			return(-1);
		}

		if (columnName.compareToIgnoreCase("ColorValueG") == 0)
		{
			return(-1);
		}

		if (columnName.compareToIgnoreCase("ColorValueB") == 0)
		{
			return(-1);
		}

		return -1;
	}
	
	public void set(int columnIndex, String strValue)
	{
		if (columnIndex == DB_COL_ColorID)
		setColorID(intOrZero(strValue));

		if (columnIndex == DB_COL_ColorName)
		setColorName(strValue);

		if (columnIndex == DB_COL_ColorValueR)
		setColorValueR(intOrZero(strValue));

		if (columnIndex == DB_COL_ColorValueG)
		setColorValueG(intOrZero(strValue));

		if (columnIndex == DB_COL_ColorValueB)
		setColorValueB(intOrZero(strValue));

	}

	public String getSelectList()
	{
		return getSelectListS();
	}
	
	public static String getSelectListS()
	{
		return conditionSelectListS("COLORID,COLORNAME,COLORVALUER,COLORVALUEG,COLORVALUEB");
	}

	public String getTableName()
	{
		return("CHSC_ATTACHMENT_COLORS");
	}
	
	public static String getTableNameS()
	{
		return("CHSC_ATTACHMENT_COLORS");
	}

	/**
	 * Resets every value and sets bNew, but nKeyColorID and bDirty keep their previous values.
	 */
	public void clear(Connection conn) throws SQLException
	{

		this.bNew = true;

		nColorID = 0;
		strColorName = "";
		nColorValueR = 0;
		nColorValueG = 0;
		nColorValueB = 0;
	}
	
	/**
	 * Only the ID is reset. The name and channels are kept.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{

		this.bNew = true;

		nColorID = 0;
	}

	/**
	 * Marks the object stored and unchanged. Only the name is right-trimmed, and a null name stays
	 * null. The channels are read as plain ints. The loaded ID is captured as the key that update
	 * and delete use.
	 */
	public void set(ResultSet res) throws SQLException
	{
		this.bNew = false;
		this.bDirty = false;

		nColorID = res.getInt(DB_COL_ColorID);
		strColorName = res.getString(DB_COL_ColorName);

		if (strColorName != null)
		strColorName = StringExtras.rtrim(strColorName);

		nColorValueR = res.getInt(DB_COL_ColorValueR);
		nColorValueG = res.getInt(DB_COL_ColorValueG);
		nColorValueB = res.getInt(DB_COL_ColorValueB);

		nKeyColorID = nColorID;

	}
	
	/**
	 * Copies the five values only. nKeyColorID, bNew and bDirty are left alone, so this object
	 * keeps addressing its own stored row.
	 */
	public void copyAll(_CHSC_ATTACHMENT_COLORS obj)
	{
		nColorID = obj.nColorID;
		strColorName = obj.strColorName;
		nColorValueR = obj.nColorValueR;
		nColorValueG = obj.nColorValueG;
		nColorValueB = obj.nColorValueB;
	}

	/**
	 * The five setters' values are bound in DB_COL order, matching the placeholder order in
	 * VALUES. A failed execute leaves the key and flags unchanged and skips postInsert.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" +

		conditionSelectListS("COLORID,COLORNAME,COLORVALUER,COLORVALUEG,COLORVALUEB") + ")VALUES(?,?,?,?,?)";
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setInt(DB_COL_ColorID, nColorID);
			stmt.setString(DB_COL_ColorName, strColorName);
			stmt.setInt(DB_COL_ColorValueR, nColorValueR);
			stmt.setInt(DB_COL_ColorValueG, nColorValueG);
			stmt.setInt(DB_COL_ColorValueB, nColorValueB);

			stmt.execute();
		}

		nKeyColorID = nColorID;

		this.bDirty = false;
		this.bNew = false;

		postInsert(conn);
	}

	/**
	 * The WHERE clause is built from the old key before execution. For example, if the row was
	 * loaded as ColorID 3 and set to 8, the statement writes COLORID 8 into the row WHERE ColorID
	 * is 3.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS("COLORID=?,COLORNAME=?,COLORVALUER=?,COLORVALUEG=?,COLORVALUEB=? ")
				+ getWhereFilter(conn);
		;

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setInt(DB_COL_ColorID, nColorID);
			stmt.setString(DB_COL_ColorName, strColorName);
			stmt.setInt(DB_COL_ColorValueR, nColorValueR);
			stmt.setInt(DB_COL_ColorValueG, nColorValueG);
			stmt.setInt(DB_COL_ColorValueB, nColorValueB);

			stmt.execute();
			this.bDirty = false;
			// The key moves inside the try, so it is only updated after execute succeeds.
			this.nKeyColorID = this.nColorID;
		}
		postUpdate(conn);
	}

	/**
	 * quote places the key into the SQL text directly. This filter is shared by update and delete.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE ColorID = "
		+ quote(conn,nKeyColorID);

		return strQuery;
	}

	/**
	 * Targets nKeyColorID, not the current ID. The object stays marked as not new after the
	 * delete.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		this.bDirty = false;
		postDelete(conn);
	}

// ----- get methods

	public int getColorID()
	{
		return nColorID;
	}

	public String getColorName()
	{
		return strColorName;
	}

	public int getColorValueR()
	{
		return nColorValueR;
	}

	public int getColorValueG()
	{
		return nColorValueG;
	}

	public int getColorValueB()
	{
		return nColorValueB;
	}

// ----- set methods

	public void setColorID(int nColorID)
	{
		// Assigning the value the field already holds leaves bDirty untouched.
		if (this.nColorID != nColorID)
		{
			this.nColorID = nColorID;

			this.bDirty = true;
		}
	}

	public void setColorName(String strColorName)
	{
		if ( isChange(this.strColorName,strColorName) )
		{
			// The stored value is whatever testLenAndSet returns for a limit of 32.
			this.strColorName = testLenAndSet(strColorName,32);

			this.bDirty = true;
		}
	}

	/**
	 * Channel values are stored as given, with no range check in this class.
	 */
	public void setColorValueR(int nColorValueR)
	{
		if (this.nColorValueR != nColorValueR)
		{
			this.nColorValueR = nColorValueR;

			this.bDirty = true;
		}
	}

	public void setColorValueG(int nColorValueG)
	{
		if (this.nColorValueG != nColorValueG)
		{
			this.nColorValueG = nColorValueG;

			this.bDirty = true;
		}
	}

	public void setColorValueB(int nColorValueB)
	{
		if (this.nColorValueB != nColorValueB)
		{
			this.nColorValueB = nColorValueB;

			this.bDirty = true;
		}
	}

// ----- Custom get methods
 

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// A failed query gives no ResultSet to trigger closeOnCompletion, so the Statement is
			// closed here and the exception is passed on.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Always adds the ColorID filter. The returned ResultSet belongs to the caller, and closing it
	 * also releases the Statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nColorID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	

		strQuery = strQuery + strWhere + " ColorID = "
		+ quote(conn,nColorID);

		strWhere = " AND ";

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
