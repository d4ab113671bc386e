/*
 * Maps the single-column CHSC_PAYMENT_TERMS table, whose one column Terms is also its key, onto an
 * abstract DBObject subclass. Rows are loaded by set(ResultSet) from getAllRowsR or
 * getMatchingRowsR and changed with setTerms. They are written by insert, update and delete, each
 * wrapped in pre and post hooks. strKeyTerms remembers the stored value, so update and delete can
 * locate the row after setTerms has changed strTerms.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PAYMENT_TERMS extends DBObject
{
	public static final int DB_COL_Terms=1;

	/**
	 * Key copy of Terms as last loaded, inserted or updated. update and delete filter on it, so setTerms
	 * followed by update renames the stored row. It is assigned only in set(ResultSet), insert and update.
	 */
	protected String strKeyTerms;
	protected String strTerms;

    public _CHSC_PAYMENT_TERMS(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	public _CHSC_PAYMENT_TERMS() throws SQLException
	{
		clear(null);
		clearKeys(null);
    }

    /**
     * The match is case-insensitive, and any name other than Terms returns null.
     */
    public String get(String name)
	{
		if(name.compareToIgnoreCase("Terms")==0)
		{
            return(strTerms);
        }
        return(null);
    }

	/**
	 * Any name other than Terms, in any letter case, is ignored.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("Terms")==0)
		{
			setTerms(strValue);
		}
		
	}
	public String get(int column)
	{
        if(column == DB_COL_Terms)
		{
            return(getTerms());
        }
        return(null);
    }

	/**
	 * This 32 matches the limit setTerms passes to testLenAndSet; every other position gives -1.
	 */
	public int getFieldLength(int column)
	{
        if(column == DB_COL_Terms)
		{
            return(32);
        }
        return(-1);
    }
	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("Terms")==0)
		{
            return(32);
        }
        return(-1);
    }
	public void set(int column, String strValue)
	{
        if(column == DB_COL_Terms)
		{
			setTerms(strValue);
		}
		
    }

	public String getSelectList()
	{
        return(getSelectListS());
    }

	public static String getSelectListS()
	{
        return(conditionSelectListS("TERMS"));
    }
	
	public String getTableName()
	{
        return("CHSC_PAYMENT_TERMS");
    }

	public static String getTableNameS()
	{
        return("CHSC_PAYMENT_TERMS");
    }

	/**
	 * clear and clearKeys do the same work here because the only data field is the key; neither
	 * touches strKeyTerms or bDirty.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strTerms = "";
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strTerms = "";
	}
	
	public void set(ResultSet res) throws SQLException 
	{
		bNew = false;
		bDirty = false;
		strTerms = res.getString(DB_COL_Terms);
		if(strTerms!=null)
		{
			strTerms = StringExtras.rtrim(strTerms);
		}
		// The key copy is recorded after trimming, so the WHERE filter compares against the
		// trimmed value.
		strKeyTerms = strTerms;
	}
	
	public void copyAll(_CHSC_PAYMENT_TERMS source)
	{
		// Only the value is copied; the key copy and flags stay, so a later update rewrites this
		// object's stored row to the source's Terms.
		strTerms = source.strTerms;
	}
	
    public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("TERMS") + ")VALUES(?)";
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Terms,strTerms);
			stmt.execute();
        }
	// These lines run only if execute succeeds; a failed insert leaves strKeyTerms and the flags
	// unchanged.
	strKeyTerms = strTerms;
	bDirty = false;
	bNew = false;
	postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("TERMS=? ") + getWhereFilter(conn);
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Terms,strTerms);
			stmt.execute();
			bDirty = false;
			strKeyTerms = strTerms;
        }
		postUpdate(conn);
    }
	public String getWhereFilter(Connection conn)
	{
		// The key value is inlined through quote rather than bound, so delete needs no parameters.
		String strQuery = " WHERE Terms = " + quote(conn, strKeyTerms);
		return(strQuery);
	}

    public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
        }
		// bNew stays false, and strKeyTerms still holds the deleted value.
		bDirty = false;
		postDelete(conn);
    }

	public String getTerms()
	{
        return(strTerms);
    }
		
	public void setTerms(String strTerms)
	{
		if(isChange(this.strTerms, strTerms))
		{
			this.strTerms = testLenAndSet(strTerms,32);
			bDirty = true;
		}
    }
		
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			// If the query fails, no ResultSet exists to close the Statement, so it is closed here
			// before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strTerms adds no WHERE clause and returns every row. Closing the returned ResultSet also closes the Statement behind it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strTerms) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if(strTerms!=null)
		{
			strQuery += strWhere + " Terms = " + quote(conn,strTerms);
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			// This is the same failure path as in getAllRowsR: the Statement is closed before the
			// exception is rethrown.
			stmt.close();
			throw e;
		}
	}

}
