package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*******************************************************************************************************************
    Matrix Class for Table CHSC_PART_QUANTITY
********************************************************************************************************************/
public abstract class _CHSC_PART_QUANTITY extends DBObject
{
    public static final int DB_COL_Code=1;
    public static final int DB_COL_CodeDescription=2;

    public _CHSC_PART_QUANTITY(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_PART_QUANTITY() throws SQLException
    {
        // After this, strKeyCode is still null, because clearKeys resets strCode and not the key
        // snapshot.
        clear(null);
        clearKeys(null);
    }

    /**
     * Returns field value by field name as string field: field name
     */
    public String get(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("Code")==0)
        {
            return strCode;
        }
        else if (fieldName.compareToIgnoreCase("CodeDescription")==0)
        {
            return strCodeDescription;
        }
        else
        {
            return null;
        }
    }

    /**
     * Set field value by name fieldName: field Name value: value
     */
    public void setByName(String fieldName, String strValue)
    {
        // Matching ignores case. An unrecognised name leaves the object untouched.
        if (fieldName.compareToIgnoreCase("Code")==0)
        {
            setCode(strValue);
        }
        if (fieldName.compareToIgnoreCase("CodeDescription")==0)
        {
            setCodeDescription(strValue);
        }
    }

    /**
     * Returns field value by column index as string column: column index (i.e.
     * DB_COL_ID)
     */
    public String get(int index)
    {
        if (index==DB_COL_Code)
        {
            return getCode();
        }
        if (index==DB_COL_CodeDescription)
        {
            return getCodeDescription();
        }
        return null;
    }

    /**
     * Returns field length by column index
     */
    public int getFieldLength(int index)
    {
        if (index==DB_COL_Code)
        {
            return 3;
        }
        if (index==DB_COL_CodeDescription)
        {
            return 255;
        }
        // -1 signals an index that is not a column of this table.
        return -1;
    }

    /**
     * Returns field length by field name
     */
    public int getFieldLength(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("Code")==0)
        {
            return 3;
        }
        else if (fieldName.compareToIgnoreCase("CodeDescription")==0)
        {
            return 255;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Set field value by column index index: column index (i.e DB_COL_ID)
     * strValue: value
     */
    public void set(int index, String strValue)
    {
        if (index==DB_COL_Code)
        {
            setCode(strValue);
        }
        if (index==DB_COL_CodeDescription)
        {
            setCodeDescription(strValue);
        }
    }

    public String getSelectList()
    {
        return this.getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("CODE,CODEDESCRIPTION");
    }

    protected String strKeyCode;

    protected String strCode;
    protected String strCodeDescription;

    /**
     * Table name for this object
     */
    public String getTableName()
    {
        return "CHSC_PART_QUANTITY";
    }
    public static String getTableNameS()
    {
        return "CHSC_PART_QUANTITY";
    }

    /**
     * Clear current object to blank values
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew=true;
        strCode="";
        strCodeDescription="";
    }

    /**
     * Clear current object key fields to blank values
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew=true;
        strCode="";
    }

    /**
     * Set current object values
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew=false;
        bDirty=false;
        // Columns are read by position. Select CODE first and CODEDESCRIPTION second, matching
        // getSelectListS and the DB_COL_ constants.
        strCode=res.getString(DB_COL_Code);
        if (strCode!=null)
        {
            strCode=StringExtras.rtrim(strCode);
        }
        strCodeDescription=res.getString(DB_COL_CodeDescription);
        if (strCodeDescription!=null)
        {
            strCodeDescription=StringExtras.rtrim(strCodeDescription);
        }
        // Records the row identity as loaded. getWhereFilter filters on strKeyCode, not strCode,
        // so a code changed through setCode still addresses the original row.
        strKeyCode=strCode;
    }

    public void copyAll(_CHSC_PART_QUANTITY obj)
    {
        strCode=obj.strCode;
        strCodeDescription=obj.strCodeDescription;
    }

    /**
     * Insert current object`s values Throws: SQLException
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);

        String strQuery="INSERT INTO "+this.getTableName()+"("+conditionSelectListS("CODE,CODEDESCRIPTION")+")VALUES(?,?)";
        try(PreparedStatement stmt=conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_Code,strCode);
            stmt.setString(DB_COL_CodeDescription,strCodeDescription);
            stmt.execute();
        }
        // Set only after execute succeeds, so later update and delete address the inserted code.
        // On failure the flags stay unchanged and postInsert is skipped.
        this.strKeyCode=strCode;
        bDirty=false;
        bNew=false;
        postInsert(conn);
    }

    /**
     * Update current object`s values Throws: SQLException
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        // CODE is in the SET list while the WHERE clause uses strKeyCode, so a changed code is
        // written over the original row. strKeyCode is refreshed after a successful execute.
        String strQuery="UPDATE "+this.getTableName()+" SET "+conditionSelectListS("CODE=?,CODEDESCRIPTION=? ")+getWhereFilter(conn);
        try(PreparedStatement stmt=conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_Code,strCode);
            stmt.setString(DB_COL_CodeDescription,strCodeDescription);
            stmt.execute();
            // Reset only after a successful execute. On an exception bDirty stays true and
            // postUpdate is skipped.
            bDirty=false;
            this.strKeyCode=strCode;
        }
        postUpdate(conn);
    }

    /**
     * Get object filter for current values
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery=" WHERE Code = "+quote(conn,strKeyCode);
        return strQuery;
    }

    /**
     * Delete current object`s values Throws: SQLException
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        String strQuery="DELETE FROM "+this.getTableName()+getWhereFilter(conn);
        try(Statement stmt=conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        bDirty=false;
        postDelete(conn);
    }

    public String getCode()
    {
        return strCode;
    }

    public String getCodeDescription()
    {
        return strCodeDescription;
    }

    public void setCode(String strCode)
    {
        if (isChange(this.strCode,strCode))
        {
            // A new value is stored and marks the object dirty only when isChange reports a
            // difference. The limit of 3 matches getFieldLength for Code.
            this.strCode=testLenAndSet(strCode,3);
            bDirty=true;
        }
    }

    public void setCodeDescription(String strCodeDescription)
    {
        if (isChange(this.strCodeDescription,strCodeDescription))
        {
            this.strCodeDescription=testLenAndSet(strCodeDescription,255);
            bDirty=true;
        }
    }

    /**
     * Get all rows parameters: conn: Connection
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt=conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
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

    /**
     * Get matching rows parameters: conn: Connection(DB)
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strCode) throws SQLException
    {
        String strWhere=" WHERE ";
        String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
        // A null code adds no WHERE clause and returns every row. The caller must close the
        // ResultSet, which also closes its Statement.
        if (strCode!=null)
        {
            strQuery+=strWhere+" Code = "+quote(conn,strCode);
            strWhere=" AND ";
        }
        Statement stmt=conn.createStatement();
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
