/*
 * Maps one row of the CHSC_DEPARTMENT table (DepartmentID, Description, Active) to string fields
 * and writes it back. A row comes in through the ResultSet constructor or set(ResultSet), which
 * read the columns by position, trim trailing blanks and record the loaded key. Setters mark the
 * object dirty when a value changes. insert, update and delete run against a caller-supplied
 * Connection, and update and delete find the row by the recorded key through getWhereFilter.
 * Static helpers return open ResultSets for all rows or for one DepartmentID.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_DEPARTMENT extends DBObject
    {
    /**
     * These 1-based positions must match the column order in the select list and the order of the
     * ? placeholders in insert and update. set(ResultSet) reads columns by these numbers, so
     * reordering the list string means renumbering these constants.
     */
    public static final int DB_COL_DepartmentID=1;
    public static final int DB_COL_Description=2;
    public static final int DB_COL_Active=3;

    /**
     * Key as loaded, inserted or last updated. Update and delete match on this, not on strDepartmentID, so
     * changing DepartmentID and then calling update renames the stored row.
     */
    protected String strKeyDepartmentID;

    protected String strDepartmentID;
    protected String strDescription;
    protected String strActive;

    public _CHSC_DEPARTMENT(ResultSet rsMain) throws SQLException
    {
        set(rsMain);
    }
	
	public _CHSC_DEPARTMENT() throws SQLException
{
// clear and clearKeys leave strKeyDepartmentID untouched, so it stays null until insert or
// set(ResultSet) records a key.
clear(null);
clearKeys(null);
    }

   @Override
public String get(String cFldName)
{
    
   // Names match case-insensitively, so "departmentid" finds DepartmentID. An unknown name returns
   // null, which looks the same as a column whose loaded value was null.
   if (cFldName.compareToIgnoreCase("DepartmentID")==0)
    {
    return(strDepartmentID);
    }

   if (cFldName.compareToIgnoreCase("Description")==0)
    {
    return(strDescription);
    }

   if (cFldName.compareToIgnoreCase("Active")==0)
    {
    return(strActive);
    }
  return(null);
}

@Override
public void setByName(String cFldName, String cFldValue)
{
    
   // An unknown name is silently ignored. The checks have no else, but the names differ, so at
   // most one setter runs.
   if (cFldName.compareToIgnoreCase("DepartmentID")==0)
    {
    setDepartmentID(cFldValue);
    }

   if (cFldName.compareToIgnoreCase("Description")==0)
    {
    setDescription(cFldValue);
    }

   if (cFldName.compareToIgnoreCase("Active")==0)
    {
    setActive(cFldValue);
    }
}

 @Override
public String get(int iField)
{
    
   if (iField==DB_COL_DepartmentID)
    {
    return(getDepartmentID());
    }

   if (iField==DB_COL_Description)
    {
    return(getDescription());
    }

   if (iField==DB_COL_Active)
    {
    return(getActive());
    }
  return(null);
}

@Override
public int getFieldLength(int iField)
{
    
   // These limits are the same ones the setters pass to testLenAndSet. -1 signals an unknown
   // field.
   if (iField==DB_COL_DepartmentID)
    {
    return(32);
    }

   if (iField==DB_COL_Description)
    {
    return(255);
    }

   if (iField==DB_COL_Active)
    {
    return(1);
    }
  return(-1);
}

@Override
public int getFieldLength(String cFldName)
{
    
   if (cFldName.compareToIgnoreCase("DepartmentID")==0)
    {
    return(32);
    }

   if (cFldName.compareToIgnoreCase("Description")==0)
    {
    return(255);
    }

   if (cFldName.compareToIgnoreCase("Active")==0)
    {
    return(1);
    }
  return(-1);
}

 @Override
public void set(int iField, String cValue)
{
    
   if (iField==DB_COL_DepartmentID)
    {
    setDepartmentID(cValue);
    }

   if (iField==DB_COL_Description)
    {
    setDescription(cValue);
    }

   if (iField==DB_COL_Active)
    {
    setActive(cValue);
    }
}

 @Override
public String getSelectList( )
{
    
   return(getSelectListS());
}

public static String getSelectListS( )
{
    
   return(conditionSelectListS("DEPARTMENTID,DESCRIPTION,ACTIVE"));
}

 @Override
public String getTableName( )
{
    
   return("CHSC_DEPARTMENT");
}

public static String getTableNameS( )
{
    
   return("CHSC_DEPARTMENT");
}

 @Override
public void clear(Connection link)throws SQLException
{
    
// Values reset to empty strings, not nulls. bDirty is not reset here.
bNew=true;
strDepartmentID="";
strDescription="";
strActive="";
}

 @Override
public void clearKeys(Connection link)throws SQLException
{
    
bNew=true;
strDepartmentID="";
}

 @Override
public void set(ResultSet rsMain) throws SQLException
{
    
// Columns are read by position, so the ResultSet must use getSelectListS column order. rtrim
// strips padding, so "HR" stored in a 32-wide padded column comes back as "HR". A null column
// stays null.
bNew=false;
bDirty=false;
strDepartmentID=rsMain.getString(DB_COL_DepartmentID);
if (strDepartmentID!=null) strDepartmentID=StringExtras.rtrim(strDepartmentID);
strDescription=rsMain.getString(DB_COL_Description);
if (strDescription!=null) strDescription=StringExtras.rtrim(strDescription);
strActive=rsMain.getString(DB_COL_Active);
if (strActive!=null) strActive=StringExtras.rtrim(strActive);
strKeyDepartmentID=strDepartmentID;
}

public void copyAll(_CHSC_DEPARTMENT obj)
{
    
// Only the values are copied, not the key or the bNew and bDirty flags. An update after copyAll
// therefore writes obj's values over this object's own stored row.
strDepartmentID=obj.strDepartmentID;
strDescription=obj.strDescription;
strActive=obj.strActive;
}

 @Override
public void insert(Connection link) throws SQLException
{
    
// preInsert runs before the values are bound, so any field it changes is what gets written.
this.preInsert(link);
String strQuery="INSERT INTO "+getTableName()+"("+conditionSelectListS("DEPARTMENTID,DESCRIPTION,ACTIVE")+")VALUES(?,?,?)";
try (PreparedStatement stmt = link.prepareStatement(strQuery)) {
stmt.setString(DB_COL_DepartmentID,strDepartmentID);
stmt.setString(DB_COL_Description,strDescription);
stmt.setString(DB_COL_Active,strActive);
stmt.execute();
}
// The key is recorded only after execute returns, so a failed insert leaves the previous key in
// place.
strKeyDepartmentID=strDepartmentID;
bDirty=false;
bNew=false;
this.postInsert(link);
}

 @Override
public void update(Connection link) throws SQLException
{
    
this.preUpdate(link);
String strQuery="UPDATE "+getTableName()+" SET "+conditionSelectListS("DEPARTMENTID=?,DESCRIPTION=?,ACTIVE=? ")+getWhereFilter(link);
try (PreparedStatement stmt = link.prepareStatement(strQuery)) {
stmt.setString(DB_COL_DepartmentID,strDepartmentID);
stmt.setString(DB_COL_Description,strDescription);
stmt.setString(DB_COL_Active,strActive);
stmt.execute();
// Setting the key inside the try, after execute, makes later update or delete calls target the row
// under its new DepartmentID.
strKeyDepartmentID=strDepartmentID;
bDirty=false;}
this.postUpdate(link);
}

public String getWhereFilter(Connection link)
{
    
// The filter text comes from the recorded key, not from the current DepartmentID field.
String strQuery=" WHERE DepartmentID = "+quote(link,strKeyDepartmentID)+"";
return(strQuery);
}

 @Override
public void delete(Connection link) throws SQLException
{
    
this.preDelete(link);
String strQuery="DELETE FROM "+getTableName()+getWhereFilter(link);
try (Statement stmt = link.createStatement()) {
stmt.execute(strQuery);
}
// bNew and the field values are left as they were, so calling insert afterwards writes the same
// row again.
bDirty=false;
this.postDelete(link);
}

public String getDepartmentID( )
{
    
return(strDepartmentID);
}

public String getDescription( )
{
    
return(strDescription);
}

public String getActive( )
{
    
return(strActive);
}

public void setDepartmentID(String pstrDepartmentID)
{
    
// The value is only replaced, and the object marked dirty, when isChange reports a difference.
if (isChange(strDepartmentID,pstrDepartmentID))
{
strDepartmentID=testLenAndSet(pstrDepartmentID,32);
bDirty=true;
}
}

public void setDescription(String pstrDescription)
{
    
if (isChange(strDescription,pstrDescription))
{
strDescription=testLenAndSet(pstrDescription,255);
bDirty=true;
}
}

public void setActive(String pstrActive)
{
    
if (isChange(strActive,pstrActive))
{
strActive=testLenAndSet(pstrActive,1);
bDirty=true;
}
}

public static ResultSet getAllRowsR(Connection link)throws SQLException
{
    
// The statement is left open because closing it would close the returned ResultSet. It closes
// when the caller closes the ResultSet.
Statement stmt = link.createStatement();
stmt.closeOnCompletion();
String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
try
{
    ResultSet rsQry=stmt.executeQuery(strQuery);
    return(rsQry);
}
catch (SQLException e)
{
    // The query failed, so no ResultSet exists to trigger closeOnCompletion, and the statement is
    // closed here before rethrowing.
    stmt.close();
    throw e;
}
}

public static ResultSet getMatchingRowsR(Connection link,String strDepartmentID)throws SQLException
{
    
String strWhere=" WHERE ";
String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
// A null strDepartmentID adds no filter, so the query returns every row, like getAllRowsR.
if (strDepartmentID!=null){strQuery+=strWhere+" DepartmentID = "+quote(link,strDepartmentID);strWhere=" AND ";}
Statement stmt = link.createStatement();
stmt.closeOnCompletion();
try
{
    ResultSet rsQry=stmt.executeQuery(strQuery);
    return(rsQry);
}
catch (SQLException e)
{
    stmt.close();
    throw e;
}
}

} // End of class definition
