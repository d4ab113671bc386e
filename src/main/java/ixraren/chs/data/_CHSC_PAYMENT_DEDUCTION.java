/*
 * Maps one row of the CHSC_PAYMENT_DEDUCTION table, keyed by DBID, PaymentID and Sequence, onto
 * the fields of an abstract DBObject subclass, and writes it back. A row arrives through
 * set(ResultSet), usually from getAllRowsR or getMatchingRowsR, or starts empty from the no-arg
 * constructor. Setters and the by-name or by-column accessors change fields and raise bDirty when
 * a value differs. insert, update and delete each run a pre hook, then the SQL, then a post hook.
 * insert and update then refresh the key copies so that later updates and deletes find the row
 * under its current key. The DB_COL constants serve both as ResultSet column indexes and as
 * PreparedStatement parameter positions, which holds only while the select list and the INSERT
 * column list keep the same order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PAYMENT_DEDUCTION extends DBObject
{
	/**
	 * These are 1-based JDBC positions matching the order of getSelectListS; reading, insert and
	 * update all index by them, so renumbering one means reordering both column lists too.
	 */
	public static final int DB_COL_DBID=1;
	public static final int DB_COL_PaymentID=2;
	public static final int DB_COL_Sequence=3;
	public static final int DB_COL_Description=4;
	public static final int DB_COL_AmountPaid=5;
	public static final int DB_COL_AccountID=6;
	public static final int DB_COL_PONumber=7;
	public static final int DB_COL_InvoiceNumber=8;
	public static final int DB_COL_Disputed=9;
	public static final int DB_COL_Notes=10;

	/**
	 * Key copies hold the key as last loaded, inserted or updated. update and delete filter on these rather
	 * than on the current fields, so changing DBID, PaymentID or Sequence through a setter still
	 * targets the stored row. They are assigned only in set(ResultSet), insert and update.
	 */
	protected String strKeyDBID;
    protected int nKeyPaymentID;
    protected int nKeySequence;
	protected String strDBID;
	protected int nPaymentID;
	protected int nSequence;
	protected String strDescription;
	protected BigDecimal bdAmountPaid;
	protected String strAccountID;
	protected String strPONumber;
	protected String strInvoiceNumber;
	protected String strDisputed;
	protected String strNotes;

    public _CHSC_PAYMENT_DEDUCTION(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	public _CHSC_PAYMENT_DEDUCTION() throws SQLException
	{
		clear(null);
		clearKeys(null);
    }

    /**
     * Names match case-insensitively, so "paymentid" finds PaymentID, and an unknown name returns
     * null. Integer fields come back as text, so 0 becomes "0" and is never null; AmountPaid is
     * null whenever the field itself is null, as after loading a SQL NULL.
     */
    public String get(String name)
	{
		if(name.compareToIgnoreCase("DBID")==0)
		{
            return(strDBID);
        }
		if(name.compareToIgnoreCase("PaymentID")==0)
		{
            return("" + nPaymentID);
        }
		if(name.compareToIgnoreCase("Sequence")==0)
		{
            return("" + nSequence);
        }
		if(name.compareToIgnoreCase("Description")==0)
		{
            return(strDescription);
        }
		if(name.compareToIgnoreCase("AmountPaid")==0)
		{
            return(bdAmountPaid==null?null:bdAmountPaid.toString());
        }
		if(name.compareToIgnoreCase("AccountID")==0)
		{
            return(strAccountID);
        }
		if(name.compareToIgnoreCase("PONumber")==0)
		{
            return(strPONumber);
        }
		if(name.compareToIgnoreCase("InvoiceNumber")==0)
		{
            return(strInvoiceNumber);
        }
		if(name.compareToIgnoreCase("Disputed")==0)
		{
            return(strDisputed);
        }
		if(name.compareToIgnoreCase("Notes")==0)
		{
            return(strNotes);
        }
        return(null);
    }

	/**
	 * Each test runs even after a match, but the names differ, so at most one setter fires and an
	 * unknown name changes nothing. Numeric text passes through intOrZero or bdOrZero first, so
	 * dirtiness is judged on the converted value.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("DBID")==0)
		{
			setDBID(strValue);
		}
		if(name.compareToIgnoreCase("PaymentID")==0)
		{
			setPaymentID(intOrZero(strValue));
		}
		if(name.compareToIgnoreCase("Sequence")==0)
		{
			setSequence(intOrZero(strValue));
		}
		if(name.compareToIgnoreCase("Description")==0)
		{
			setDescription(strValue);
		}
		if(name.compareToIgnoreCase("AmountPaid")==0)
		{
			setAmountPaid(bdOrZero(strValue));
		}
		if(name.compareToIgnoreCase("AccountID")==0)
		{
			setAccountID(strValue);
		}
		if(name.compareToIgnoreCase("PONumber")==0)
		{
			setPONumber(strValue);
		}
		if(name.compareToIgnoreCase("InvoiceNumber")==0)
		{
			setInvoiceNumber(strValue);
		}
		if(name.compareToIgnoreCase("Disputed")==0)
		{
			setDisputed(strValue);
		}
		if(name.compareToIgnoreCase("Notes")==0)
		{
			setNotes(strValue);
		}
		
	}
	/**
	 * This does the same lookup by DB_COL position through the getters; any position outside 1 to
	 * 10 returns null.
	 */
	public String get(int column)
	{
        if(column == DB_COL_DBID)
		{
            return(getDBID());
        }
        if(column == DB_COL_PaymentID)
		{
            return("" + getPaymentID());
        }
        if(column == DB_COL_Sequence)
		{
            return("" + getSequence());
        }
        if(column == DB_COL_Description)
		{
            return(getDescription());
        }
        if(column == DB_COL_AmountPaid)
		{
            return(getAmountPaid()==null?null:getAmountPaid().toString());
        }
        if(column == DB_COL_AccountID)
		{
            return(getAccountID());
        }
        if(column == DB_COL_PONumber)
		{
            return(getPONumber());
        }
        if(column == DB_COL_InvoiceNumber)
		{
            return(getInvoiceNumber());
        }
        if(column == DB_COL_Disputed)
		{
            return(getDisputed());
        }
        if(column == DB_COL_Notes)
		{
            return(getNotes());
        }
        return(null);
    }

	/**
	 * These lengths mirror those passed to testLenAndSet in the setters, and AmountPaid's 15
	 * matches the precision given to doBDRounding. It returns -1 for the two integer columns, for
	 * Notes and for any unknown position.
	 */
	public int getFieldLength(int column)
	{
        if(column == DB_COL_DBID)
		{
            return(32);
        }
        if(column == DB_COL_PaymentID)
		{
            return(-1);
        }
        if(column == DB_COL_Sequence)
		{
            return(-1);
        }
        if(column == DB_COL_Description)
		{
            return(255);
        }
        if(column == DB_COL_AmountPaid)
		{
            return(15);
        }
        if(column == DB_COL_AccountID)
		{
            return(32);
        }
        if(column == DB_COL_PONumber)
		{
            return(32);
        }
        if(column == DB_COL_InvoiceNumber)
		{
            return(32);
        }
        if(column == DB_COL_Disputed)
		{
            return(1);
        }
        if(column == DB_COL_Notes)
		{
            return(-1);
        }
        return(-1);
    }
	/**
	 * This is the name-keyed twin of getFieldLength(int); the two tables must change together when
	 * a length changes.
	 */
	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("DBID")==0)
		{
            return(32);
        }
		if(name.compareToIgnoreCase("PaymentID")==0)
		{
            return(-1);
        }
		if(name.compareToIgnoreCase("Sequence")==0)
		{
            return(-1);
        }
		if(name.compareToIgnoreCase("Description")==0)
		{
            return(255);
        }
		if(name.compareToIgnoreCase("AmountPaid")==0)
		{
            return(15);
        }
		if(name.compareToIgnoreCase("AccountID")==0)
		{
            return(32);
        }
		if(name.compareToIgnoreCase("PONumber")==0)
		{
            return(32);
        }
		if(name.compareToIgnoreCase("InvoiceNumber")==0)
		{
            return(32);
        }
		if(name.compareToIgnoreCase("Disputed")==0)
		{
            return(1);
        }
		if(name.compareToIgnoreCase("Notes")==0)
		{
            return(-1);
        }
        return(-1);
    }
	/**
	 * Works like setByName but keyed by position; for example, set(DB_COL_Sequence, "3") sends "3"
	 * through intOrZero and then to setSequence.
	 */
	public void set(int column, String strValue)
	{
        if(column == DB_COL_DBID)
		{
			setDBID(strValue);
		}
        if(column == DB_COL_PaymentID)
		{
			setPaymentID(intOrZero(strValue));
		}
        if(column == DB_COL_Sequence)
		{
			setSequence(intOrZero(strValue));
		}
        if(column == DB_COL_Description)
		{
			setDescription(strValue);
		}
        if(column == DB_COL_AmountPaid)
		{
			setAmountPaid(bdOrZero(strValue));
		}
        if(column == DB_COL_AccountID)
		{
			setAccountID(strValue);
		}
        if(column == DB_COL_PONumber)
		{
			setPONumber(strValue);
		}
        if(column == DB_COL_InvoiceNumber)
		{
			setInvoiceNumber(strValue);
		}
        if(column == DB_COL_Disputed)
		{
			setDisputed(strValue);
		}
        if(column == DB_COL_Notes)
		{
			setNotes(strValue);
		}
		
    }

	public String getSelectList()
	{
        return(getSelectListS());
    }

	public static String getSelectListS()
	{
        // The column order here fixes which DB_COL index set(ResultSet) reads for each field.
        return(conditionSelectListS("DBID,PAYMENTID,SEQUENCE,DESCRIPTION,AMOUNTPAID,ACCOUNTID,PONUMBER,INVOICENUMBER,DISPUTED,NOTES"));
    }
	
	public String getTableName()
	{
        return("CHSC_PAYMENT_DEDUCTION");
    }

	public static String getTableNameS()
	{
        return("CHSC_PAYMENT_DEDUCTION");
    }

	/**
	 * Resets every data field to an empty string, zero or BigDecimal.ZERO and marks the object
	 * new, but leaves bDirty and the key copies untouched. The connection is not used, which is
	 * why the constructor can pass null.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPaymentID = 0;
		nSequence = 0;
		strDescription = "";
		bdAmountPaid = BigDecimal.ZERO;
		strAccountID = "";
		strPONumber = "";
		strInvoiceNumber = "";
		strDisputed = "";
		strNotes = "";
	}
	
	/**
	 * Resets only the three key fields, not their key copies, so getWhereFilter still uses
	 * whatever copies were last stored.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPaymentID = 0;
		nSequence = 0;
	}
	
	public void set(ResultSet res) throws SQLException 
	{
		// A freshly loaded row is both stored and unchanged, so both flags are set before any
		// field is read.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Every string column has trailing whitespace removed after a null check; a SQL NULL stays
		// null.
		if(strDBID!=null)
		{
			strDBID = StringExtras.rtrim(strDBID);
		}
		// getInt yields 0 for SQL NULL, so a NULL PaymentID or Sequence cannot be told apart from
		// 0.
		nPaymentID = res.getInt(DB_COL_PaymentID);
		nSequence = res.getInt(DB_COL_Sequence);
		strDescription = res.getString(DB_COL_Description);
		if(strDescription!=null)
		{
			strDescription = StringExtras.rtrim(strDescription);
		}
		// Unlike the strings, this value is neither trimmed nor null-checked, so a SQL NULL leaves
		// the field null.
		bdAmountPaid = res.getBigDecimal(DB_COL_AmountPaid);
		strAccountID = res.getString(DB_COL_AccountID);
		if(strAccountID!=null)
		{
			strAccountID = StringExtras.rtrim(strAccountID);
		}
		strPONumber = res.getString(DB_COL_PONumber);
		if(strPONumber!=null)
		{
			strPONumber = StringExtras.rtrim(strPONumber);
		}
		strInvoiceNumber = res.getString(DB_COL_InvoiceNumber);
		if(strInvoiceNumber!=null)
		{
			strInvoiceNumber = StringExtras.rtrim(strInvoiceNumber);
		}
		strDisputed = res.getString(DB_COL_Disputed);
		if(strDisputed!=null)
		{
			strDisputed = StringExtras.rtrim(strDisputed);
		}
		strNotes = res.getString(DB_COL_Notes);
		if(strNotes!=null)
		{
			strNotes = StringExtras.rtrim(strNotes);
		}
		// The key copies are taken last, after every getter has run, so a failure in an earlier
		// read leaves the previous key copies in place.
		strKeyDBID = strDBID;
		nKeyPaymentID = nPaymentID;
		nKeySequence = nSequence;
	}
	
	/**
	 * Copies the ten data fields only; bNew, bDirty and the key copies keep their values. A later
	 * update therefore still targets this object's own stored row, overwriting it with the
	 * source's values. AmountPaid is shared by reference, which is harmless because BigDecimal is
	 * immutable.
	 */
	public void copyAll(_CHSC_PAYMENT_DEDUCTION source)
	{
		strDBID = source.strDBID;
		nPaymentID = source.nPaymentID;
		nSequence = source.nSequence;
		strDescription = source.strDescription;
		bdAmountPaid = source.bdAmountPaid;
		strAccountID = source.strAccountID;
		strPONumber = source.strPONumber;
		strInvoiceNumber = source.strInvoiceNumber;
		strDisputed = source.strDisputed;
		strNotes = source.strNotes;
	}
	
    public void insert(Connection conn) throws SQLException
	{
		// The hook runs before the SQL is built and bound, so any field it changes is what gets
		// inserted.
		preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PAYMENTID,SEQUENCE,DESCRIPTION,AMOUNTPAID,ACCOUNTID,PONUMBER,INVOICENUMBER,DISPUTED,NOTES") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_PaymentID,nPaymentID);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.setString(DB_COL_Description,strDescription);
			// Rounding happens here and in update rather than in setAmountPaid, so the field can
			// hold more digits than are stored.
			stmt.setBigDecimal(DB_COL_AmountPaid,doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
			stmt.setString(DB_COL_AccountID,strAccountID);
			stmt.setString(DB_COL_PONumber,strPONumber);
			stmt.setString(DB_COL_InvoiceNumber,strInvoiceNumber);
			stmt.setString(DB_COL_Disputed,strDisputed);
			stmt.setString(DB_COL_Notes,strNotes);
			stmt.execute();
        }
	// These lines run only after execute returns; if it throws, the key copies and flags stay
	// unchanged and postInsert is skipped.
	strKeyDBID = strDBID;
	nKeyPaymentID = nPaymentID;
	nKeySequence = nSequence;
	bDirty = false;
	bNew = false;
	postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
        // SET includes the key columns so that key changes are written, while the WHERE clause
        // from getWhereFilter still names the key as last loaded or saved.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PAYMENTID=?,SEQUENCE=?,DESCRIPTION=?,AMOUNTPAID=?,ACCOUNTID=?,PONUMBER=?,INVOICENUMBER=?,DISPUTED=?,NOTES=? ") + getWhereFilter(conn);
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_PaymentID,nPaymentID);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.setString(DB_COL_Description,strDescription);
			stmt.setBigDecimal(DB_COL_AmountPaid,doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
			stmt.setString(DB_COL_AccountID,strAccountID);
			stmt.setString(DB_COL_PONumber,strPONumber);
			stmt.setString(DB_COL_InvoiceNumber,strInvoiceNumber);
			stmt.setString(DB_COL_Disputed,strDisputed);
			stmt.setString(DB_COL_Notes,strNotes);
			stmt.execute();
			bDirty = false;
			// Refreshing the key copies here lets a following update or delete find the row under
			// its new key.
			strKeyDBID = strDBID;
			nKeyPaymentID = nPaymentID;
			nKeySequence = nSequence;
        }
		postUpdate(conn);
    }
	public String getWhereFilter(Connection conn)
	{
		// The key values are inlined through quote rather than bound as parameters, which is why
		// delete can use a plain Statement.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PaymentID = " + quote(conn, nKeyPaymentID) + " AND Sequence = " + quote(conn, nKeySequence);
		return(strQuery);
	}

    public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
        // bNew is not set back afterwards, and the key copies keep the deleted row's key.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
        }
		bDirty = false;
		postDelete(conn);
    }

	public String getDBID()
	{
        return(strDBID);
    }
		
	public int getPaymentID()
	{
        return(nPaymentID);
    }
		
	public int getSequence()
	{
        return(nSequence);
    }
		
	public String getDescription()
	{
        return(strDescription);
    }
		
	public BigDecimal getAmountPaid()
	{
        return(bdAmountPaid);
    }
		
	public String getAccountID()
	{
        return(strAccountID);
    }
		
	public String getPONumber()
	{
        return(strPONumber);
    }
		
	public String getInvoiceNumber()
	{
        return(strInvoiceNumber);
    }
		
	public String getDisputed()
	{
        return(strDisputed);
    }
		
	public String getNotes()
	{
        return(strNotes);
    }
		
	public void setDBID(String strDBID)
	{
		// This 32 must agree with getFieldLength. bDirty is raised only when isChange reports a
		// difference, so setting the same value leaves the object clean.
		if(isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
		}
    }
		
	public void setPaymentID(int nPaymentID)
	{
		if(this.nPaymentID!=nPaymentID)
		{
			this.nPaymentID = nPaymentID;
			bDirty = true;
		}
    }
		
	public void setSequence(int nSequence)
	{
		if(this.nSequence!=nSequence)
		{
			this.nSequence = nSequence;
			bDirty = true;
		}
    }
		
	public void setDescription(String strDescription)
	{
		if(isChange(this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
    }
		
	/**
	 * There is no length test here; rounding to the stored precision is applied only at insert or
	 * update time.
	 */
	public void setAmountPaid(BigDecimal bdAmountPaid)
	{
		if(isChange(this.bdAmountPaid, bdAmountPaid))
		{
			this.bdAmountPaid = bdAmountPaid;
			bDirty = true;
		}
    }
		
	public void setAccountID(String strAccountID)
	{
		if(isChange(this.strAccountID, strAccountID))
		{
			this.strAccountID = testLenAndSet(strAccountID,32);
			bDirty = true;
		}
    }
		
	public void setPONumber(String strPONumber)
	{
		if(isChange(this.strPONumber, strPONumber))
		{
			this.strPONumber = testLenAndSet(strPONumber,32);
			bDirty = true;
		}
    }
		
	public void setInvoiceNumber(String strInvoiceNumber)
	{
		if(isChange(this.strInvoiceNumber, strInvoiceNumber))
		{
			this.strInvoiceNumber = testLenAndSet(strInvoiceNumber,32);
			bDirty = true;
		}
    }
		
	public void setDisputed(String strDisputed)
	{
		if(isChange(this.strDisputed, strDisputed))
		{
			this.strDisputed = testLenAndSet(strDisputed,1);
			bDirty = true;
		}
    }
		
	public void setNotes(String strNotes)
	{
		if(isChange(this.strNotes, strNotes))
		{
			// This -1 matches the length getFieldLength reports for Notes.
			this.strNotes = testLenAndSet(strNotes,-1);
			bDirty = true;
		}
    }
		
	/**
	 * The Statement stays open with the returned ResultSet; closing the ResultSet also closes it.
	 */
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
			// If executeQuery throws, no ResultSet exists to trigger closeOnCompletion, so the
			// Statement is closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nPaymentID,int nSequence) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Only DBID can be left out, by passing null. PaymentID and Sequence always filter, so 0
		// means "equal to 0", not "any". For example, (conn, null, 5, 2) selects rows with
		// PaymentID 5 and Sequence 2 under every DBID.
		if(strDBID!=null)
		{
			strQuery += strWhere + " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " PaymentID = " + quote(conn,nPaymentID);
		strWhere = " AND ";
		strQuery += strWhere + " Sequence = " + quote(conn,nSequence);
		strWhere = " AND ";
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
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

}
