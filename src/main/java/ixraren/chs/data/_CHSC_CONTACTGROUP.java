package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_CONTACTGROUP
				extends DBObject
/*********************************************************************
// CHSC_CONTACTGROUP_

Row access for the CHSC_CONTACTGROUP table.
*********************************************************************/
{
public static final int DB_COL_ContactGroup = 1;
public static final int DB_COL_Description = 2;

// Key value as last read or written, used to build the WHERE filter
protected String strKeyContactGroup;

// Column Data

protected String strContactGroup;
protected String strDescription;

/***********************************************************
// _CHSC_CONTACTGROUP_ constructor
***********************************************************/
public
	_CHSC_CONTACTGROUP(
			ResultSet resRow)					// (i )dbase info on this row
			throws SQLException
{
set(resRow);
};

/***********************************************************
// _CHSC_CONTACTGROUP_ constructor
***********************************************************/
public
	_CHSC_CONTACTGROUP()
			throws SQLException
{
clear(null);
clearKeys(null);
};



/***********************************************************
// get
***********************************************************/
public String
	get(					// ( <- column value as a String
		String strColName)		// (i )name of column
{
// Names are matched ignoring case. An unknown name returns null, which is the same as a NULL
// column value.
if (strColName.compareToIgnoreCase("ContactGroup") == 0)
	return (strContactGroup);

if (strColName.compareToIgnoreCase("Description") == 0)
	return (strDescription);

return(null);
};

/***********************************************************************
// setByName
// Sets a column value by column name (as a string). Case of the name
// is ignored; unknown names are ignored.
***********************************************************************/
public void
	setByName(
		String strColName,
		String strValue)
{
// Unknown names are passed over without effect.
if (strColName.compareToIgnoreCase("ContactGroup") == 0)
	setContactGroup(strValue);

if (strColName.compareToIgnoreCase("Description") == 0)
	setDescription(strValue);

};


/***********************************************************
// get
***********************************************************/
public String
	get(				// ( <- Col value as a String
		int iCol)		// (i )Col number - 1 based
{
// Column numbers are 1-based, the same as ResultSet positions.
if (iCol == DB_COL_ContactGroup)
	return (getContactGroup());

if (iCol == DB_COL_Description)
	return (getDescription());

// An unknown column number gives null, the same as a NULL value.
return(null);
};

/***********************************************************
// getFieldLength
***********************************************************/
public int
	getFieldLength(		// ( <- max field length, -1 if unknown
		int iCol)		// (i )Col number - 1 based
{
// These lengths must match the limits passed to testLenAndSet in the setters.
if (iCol == DB_COL_ContactGroup)
	return (32);

if (iCol == DB_COL_Description)
	return (255);

// An unknown column number gives -1 rather than an exception.
return(-1);
};

/***********************************************************
// getFieldLength
***********************************************************/
public int
	getFieldLength(		// ( <- max field length, -1 if unknown
		String strColName)	// (i )column NAME
{
if (strColName.compareToIgnoreCase("ContactGroup") == 0)
	return (32);

if (strColName.compareToIgnoreCase("Description") == 0)
	return (255);

return(-1);
};

/***********************************************************
// set
// Sets a column value by column number.
***********************************************************/
public void
	set(
		int iCol,
		String strValue)	// information to store
{
if (iCol == DB_COL_ContactGroup)
	setContactGroup(strValue);

if (iCol == DB_COL_Description)
	setDescription(strValue);
};

/***********************************************************************
// getSelectList
***********************************************************************/
public String						// <- list to be used after SELECT on db queries
	getSelectList()
{
return(getSelectListS());
};

/***********************************************************************
// getSelectListS						// <- list to be used after SELECT on db queries
***********************************************************************/
public static String
	getSelectListS()
{
return(					// <- list to be used after SELECT on db queries
	conditionSelectListS(
		"CONTACTGROUP," + 
		"DESCRIPTION")
); /* conditionSelectListS() */

};							/* getSelectListS() */

/***********************************************************************
// getTableName
***********************************************************************/
public String
	getTableName()
{
return(getTableNameS());
};

/***********************************************************************
// getTableNameS
***********************************************************************/
public static String
	getTableNameS()
{
return("CHSC_CONTACTGROUP");
};

/*********************************************************************
// clear
// bNew   T
*********************************************************************/
public void
	clear(
		Connection con)
	throws SQLException
{
bNew = true;

strContactGroup = "";
strDescription = "";
}

/*********************************************************************
// clearKeys
// bNew   T
*********************************************************************/
public void
	clearKeys(
		Connection con)
	throws SQLException
{
// Clears only the column value. strKeyContactGroup keeps whatever it held before.
bNew = true;
strContactGroup = "";
}

/*********************************************************************
// set
// bDirty F
// bNew   F
*********************************************************************/
public void set(
		ResultSet resRow)
			throws SQLException
{
bNew = false;
bDirty = false;

// Columns are read by position, so DB_COL_ContactGroup and DB_COL_Description must follow the
// column order in getSelectListS.
strContactGroup = resRow.getString(DB_COL_ContactGroup);
// A SQL NULL stays null. Other values lose trailing blanks, so "ABC   " is stored as "ABC".
if (strContactGroup != null)
	strContactGroup = StringExtras.rtrim(strContactGroup);
strDescription = resRow.getString(DB_COL_Description);
if (strDescription != null)
	strDescription = StringExtras.rtrim(strDescription);

// Remembers the key as read, so a later update or delete still targets this row after
// setContactGroup changes the column value.
strKeyContactGroup = strContactGroup;
}

/*********************************************************************
// _CHSC_CONTACTGROUP_ .copyAll(
//
// Copies all column values (not the stored key) from src.
*********************************************************************/
public void
	copyAll(
		_CHSC_CONTACTGROUP src)	// (i )row to copy from
{
// Copies column values only, so the target keeps its own key, bNew and bDirty and still writes to
// its own row.
strContactGroup = src.strContactGroup;
strDescription = src.strDescription;
}

/*********************************************************************
// insert
// bDirty    F
// bNew      F
*********************************************************************/
public void
	insert(
		Connection con)
			throws SQLException
{
preInsert(con);

// The column order here fixes the parameter indexes 1 and 2 bound below.
String strQuery =
	"INSERT INTO " + getTableName() + "(" +
	conditionSelectListS("CONTACTGROUP,DESCRIPTION") +
	")VALUES(" +
	"?,?)";

try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
	stmt.setString(DB_COL_ContactGroup, strContactGroup);
	stmt.setString(DB_COL_Description, strDescription);
	stmt.execute();
	}

// Only reached when the insert succeeded. From here on the row counts as stored and keyed by the
// inserted ContactGroup.
strKeyContactGroup = strContactGroup;
bDirty = false;
bNew = false;

postInsert(con);
}

/*********************************************************************
// update
// bDirty    F
*********************************************************************/
public void
	update(
		Connection con)
			throws SQLException
{
preUpdate(con);

// The SET list order must match the parameter indexes bound below.
String strQuery =
	"UPDATE " + getTableName() +
	" SET " +
	conditionSelectListS("CONTACTGROUP=?,DESCRIPTION=? ") +
	getWhereFilter(con);

try (PreparedStatement stmt = con.prepareStatement(strQuery))
	{
	stmt.setString(DB_COL_ContactGroup, strContactGroup);
	stmt.setString(DB_COL_Description, strDescription);
	stmt.execute();
	// Cleared only once execute returns, so a failed update leaves the row marked dirty.
	bDirty = false;
	strKeyContactGroup = strContactGroup;
	}

postUpdate(con);
}

/*********************************************************************
// getWhereFilter
*********************************************************************/
public String
	getWhereFilter(
		Connection con)
{
// Filters on the stored key, not on strContactGroup. This lets update rewrite the ContactGroup
// column of the row that was read, inserted or last updated.
String strQuery =
	" WHERE ContactGroup = ";
strQuery += quote(con, strKeyContactGroup);
return(strQuery);
}

/*********************************************************************
// delete
// bDirty    F
*********************************************************************/
public void
	delete(
		Connection con)
			throws SQLException
{
preDelete(con);

String strQuery =
	"DELETE FROM " + getTableName() +
	getWhereFilter(con);

try (Statement stmt = con.createStatement())
	{
	stmt.execute(strQuery);
	}

// Only bDirty is reset; bNew keeps its value.
bDirty = false;

postDelete(con);
}



/*********************************************************************
// getContactGroup
*********************************************************************/
public String
	getContactGroup()
{
return(strContactGroup);
}

/*********************************************************************
// getDescription
*********************************************************************/
public String
	getDescription()
{
return(strDescription);
}

/*********************************************************************
// setContactGroup
*********************************************************************/
public void
	setContactGroup(
		String strContactGroup)
{
// The row is marked dirty only when isChange reports a change.
if (isChange(this.strContactGroup, strContactGroup))
	{
	// The limit 32 must stay in step with getFieldLength for this column.
	this.strContactGroup = testLenAndSet(strContactGroup, 32);
	bDirty = true;
	};
}

/*********************************************************************
// setDescription
*********************************************************************/
public void
	setDescription(
		String strDescription)
{
if (isChange(this.strDescription, strDescription))
	{
	// The limit 255 must stay in step with getFieldLength for this column.
	this.strDescription = testLenAndSet(strDescription, 255);
	bDirty = true;
	};
}




/*********************************************************************
// getAllRowsR
*********************************************************************/
public static ResultSet
	getAllRowsR(
			Connection con) throws SQLException
{
// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
Statement stmt = con.createStatement();
stmt.closeOnCompletion();
String strQuery =
	"SELECT " + getSelectListS() + " FROM " +
	getTableNameS();
try
{
	return(stmt.executeQuery(strQuery));
}
catch (SQLException e)
{
	stmt.close();
	throw e;
}
}

/*********************************************************************
// getMatchingRowsR
*********************************************************************/
public static ResultSet
	getMatchingRowsR(
		Connection con,							// (i ) connection to query
		String strContactGroup					// (i ) contact group to match, null for all
				) throws SQLException
{
String strWhere = " WHERE ";
String strQuery =
	"SELECT " + getSelectListS() + " FROM " +
	getTableNameS();

// A null argument adds no WHERE clause, so every row is returned.
if (strContactGroup != null)
	{
	strQuery += strWhere +
		" ContactGroup = " +
		quote(con, strContactGroup);
	strWhere = " AND ";
	}

// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
Statement stmt = con.createStatement();
stmt.closeOnCompletion();
try
{
	return(stmt.executeQuery(strQuery));
}
catch (SQLException e)
{
	stmt.close();
	throw e;
}
}

}; // _CHSC_CONTACTGROUP_
