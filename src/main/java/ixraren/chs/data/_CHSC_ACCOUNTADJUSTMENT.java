package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * CHSC_ACCOUNTADJUSTMENT data object.
 * <p>
 */

public abstract class _CHSC_ACCOUNTADJUSTMENT extends DBObject
{
	// Column access numbers specific to this table
	public static final int DB_COL_AccountID = 1;
	public static final int DB_COL_Sequence = 2;
	public static final int DB_COL_EffectiveDate = 3;
	public static final int DB_COL_Description = 4;
	public static final int DB_COL_CrossoverAccount = 5;
	public static final int DB_COL_TotalPrice = 6;
	public static final int DB_COL_PONumber = 7;
	public static final int DB_COL_InvoiceNumber = 8;
	public static final int DB_COL_ParentType = 9;
	public static final int DB_COL_ParentDBID = 10;
	public static final int DB_COL_ParentID = 11;


	/**
	 * Key snapshot used by getWhereFilter. It is set only by set(ResultSet), insert and update, so update and delete find the row by the key last read, inserted or updated, not by the current AccountID and
	 * Sequence.
	 */
	protected String strKeyAccountID;
	protected int nKeySequence;

	protected String strAccountID;
	protected int nSequence;
	protected Date dateEffectiveDate;
	protected String strDescription;
	protected String strCrossoverAccount;
	protected BigDecimal bdTotalPrice;
	protected String strPONumber;
	protected String strInvoiceNumber;
	protected int nParentType;
	protected String strParentDBID;
	protected int nParentID;
	

	/**
	 * Constructor for reading a CHSC_ACCOUNTADJUSTMENT record into memory.
	 *
	 * @param res the result set row to read from.
	 */
	public _CHSC_ACCOUNTADJUSTMENT(ResultSet res) throws SQLException
	{
		set(res);
	}

	
	/**
	 * Constructor for CHSC_ACCOUNTADJUSTMENT.
	 *
	 */ 
	public _CHSC_ACCOUNTADJUSTMENT() throws SQLException
	{
		// clear runs before clearKeys. Both set bNew, so a new object is in insertion mode with
		// empty strings, zero numbers and TotalPrice BigDecimal.ZERO.
		clear(null);
		clearKeys(null);
	}


	/**
	 * Get a named attribute as a String.
	 *
	 * @param strName names the attribute by name.
        */
	public String get(String strName)
	{
		// Names match case-insensitively, so "accountid" works. A null strName throws
		// NullPointerException, and an unknown name returns null.
		if (strName.compareToIgnoreCase("AccountID") == 0)
			return(strAccountID);
		if (strName.compareToIgnoreCase("Sequence") == 0)
			return(""+nSequence);
		if (strName.compareToIgnoreCase("EffectiveDate") == 0)
			return(getD2S(dateEffectiveDate));
		if (strName.compareToIgnoreCase("Description") == 0)
			return(strDescription);
		if (strName.compareToIgnoreCase("CrossoverAccount") == 0)
			return(strCrossoverAccount);
		if (strName.compareToIgnoreCase("TotalPrice") == 0)
			return(bdTotalPrice == null ? null : bdTotalPrice.toString());
		if (strName.compareToIgnoreCase("PONumber") == 0)
			return(strPONumber);
		if (strName.compareToIgnoreCase("InvoiceNumber") == 0)
			return(strInvoiceNumber);
		if (strName.compareToIgnoreCase("ParentType") == 0)
			return(""+nParentType);
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return(strParentDBID);
		if (strName.compareToIgnoreCase("ParentID") == 0)
			return(""+nParentID);

		return (null);
	}
	

	/**
	 * Set a named attribute as a String.
	 *
	 * @param name names the attribute.
	 * @param strValue data to use to init next.
        */
	public void setByName(String name, String strValue)
	{
		// The tests are not chained with else, but the names are distinct, so at most one setter
		// runs. An unknown name changes nothing.
		if (name.compareToIgnoreCase("AccountID") == 0)
			setAccountID(strValue);
		if (name.compareToIgnoreCase("Sequence") == 0)
			setSequence(intOrZero(strValue));
		if (name.compareToIgnoreCase("EffectiveDate") == 0)
			setEffectiveDate(getS2D(strValue));
		if (name.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (name.compareToIgnoreCase("CrossoverAccount") == 0)
			setCrossoverAccount(strValue);
		if (name.compareToIgnoreCase("TotalPrice") == 0)
			setTotalPrice(bdOrZero(strValue));
		if (name.compareToIgnoreCase("PONumber") == 0)
			setPONumber(strValue);
		if (name.compareToIgnoreCase("InvoiceNumber") == 0)
			setInvoiceNumber(strValue);
		if (name.compareToIgnoreCase("ParentType") == 0)
			setParentType(intOrZero(strValue));
		if (name.compareToIgnoreCase("ParentDBID") == 0)
			setParentDBID(strValue);
		if (name.compareToIgnoreCase("ParentID") == 0)
			setParentID(intOrZero(strValue));
	}

	
	/**
	 * Get a numbered attribute as a String.
	 *
	 * @param column numbers the attribute by column number (starting from 1!).
        */
	public String get(int column)
	{
		// Column numbers start at 1 as in JDBC. Any number outside 1 to 11 returns null.
		if (column == DB_COL_AccountID)
			return(getAccountID());
		if (column == DB_COL_Sequence)
			return(""+getSequence());
		if (column == DB_COL_EffectiveDate)
			return(getD2S(getEffectiveDate()));
		if (column == DB_COL_Description)
			return(getDescription());
		if (column == DB_COL_CrossoverAccount)
			return(getCrossoverAccount());
		if (column == DB_COL_TotalPrice)
			return(getTotalPrice() == null ? null : getTotalPrice().toString());
		if (column == DB_COL_PONumber)
			return(getPONumber());
		if (column == DB_COL_InvoiceNumber)
			return(getInvoiceNumber());
		if (column == DB_COL_ParentType)
			return(""+getParentType());
		if (column == DB_COL_ParentDBID)
			return(getParentDBID());
		if (column == DB_COL_ParentID)
			return(""+getParentID());

		return (null);

	}
	
        
        /**
	 * Get the length of field given a column number.
	 *
         * @param column the attribute's column number (starting from 1!)
	 * @return the length of the field or -1 if numeric or none.
        */
	public int getFieldLength(int column)
	{
		// Lengths here must match the limits passed to testLenAndSet in the setters. For example,
		// Description is 255 in both places.
		if (column == DB_COL_AccountID)
			return(32);
		if (column == DB_COL_Sequence)
			return(-1);
		if (column == DB_COL_EffectiveDate)
			return(-1);
		if (column == DB_COL_Description)
			return(255);
		if (column == DB_COL_CrossoverAccount)
			return(32);
		// The only numeric column with a length: 12, the same number passed to doBDRounding for
		// TotalPrice.
		if (column == DB_COL_TotalPrice)
			return(12);
		if (column == DB_COL_PONumber)
			return(32);
		if (column == DB_COL_InvoiceNumber)
			return(32);
		if (column == DB_COL_ParentType)
			return(-1);
		if (column == DB_COL_ParentDBID)
			return(32);
		if (column == DB_COL_ParentID)
			return(-1);
		return (-1);
	}
	

        /**
	 * Get the length of field given a name.
	 *
         * @param strName the attribute's name
	 * @return the length of the field or -1 if numeric or none.
        */
	public int getFieldLength(String strName)
	{
		if (strName.compareToIgnoreCase("AccountID") == 0)
			return(32);
		if (strName.compareToIgnoreCase("Sequence") == 0)
			return(-1);
		if (strName.compareToIgnoreCase("EffectiveDate") == 0)
			return(-1);
		if (strName.compareToIgnoreCase("Description") == 0)
			return(255);
		if (strName.compareToIgnoreCase("CrossoverAccount") == 0)
			return(32);
		if (strName.compareToIgnoreCase("TotalPrice") == 0)
			return(12);
		if (strName.compareToIgnoreCase("PONumber") == 0)
			return(32);
		if (strName.compareToIgnoreCase("InvoiceNumber") == 0)
			return(32);
		if (strName.compareToIgnoreCase("ParentType") == 0)
			return(-1);
		if (strName.compareToIgnoreCase("ParentDBID") == 0)
			return(32);
		if (strName.compareToIgnoreCase("ParentID") == 0)
			return(-1);

		return (-1);
	}
	

	/**
	 * Set a numbered attribute as a String.
	 *
	 * @param column numbers the attribute by column (starting from 1!).
	 * @param strValue data to use to init.
        */
	public void set(int column, String strValue)
	{
		// Same column numbering as get(int). An unknown column is ignored.
		if (column == DB_COL_AccountID)
			setAccountID(strValue);
		if (column == DB_COL_Sequence)
			setSequence(intOrZero(strValue));
		if (column == DB_COL_EffectiveDate)
			setEffectiveDate(getS2D(strValue));
		if (column == DB_COL_Description)
			setDescription(strValue);
		if (column == DB_COL_CrossoverAccount)
			setCrossoverAccount(strValue);
		if (column == DB_COL_TotalPrice)
			setTotalPrice(bdOrZero(strValue));
		if (column == DB_COL_PONumber)
			setPONumber(strValue);
		if (column == DB_COL_InvoiceNumber)
			setInvoiceNumber(strValue);
		if (column == DB_COL_ParentType)
			setParentType(intOrZero(strValue));
		if (column == DB_COL_ParentDBID)
			setParentDBID(strValue);
		if (column == DB_COL_ParentID)
			setParentID(intOrZero(strValue));
	}


	/**
	 * Generate select list as a csv for this table.
	 *
	 */ 
        public String getSelectList()
	{
		return(getSelectListS());
	}
	

	/**
	 * Generate select list as a csv for this table on a static basis
	 * <p>
	 */ 
        public static String getSelectListS()
	{
		// This order defines the DB_COL numbers read in set(ResultSet) and must stay in step with
		// them.
		return conditionSelectListS("ACCOUNTID,SEQUENCE,EFFECTIVEDATE,DESCRIPTION,CROSSOVERACCOUNT,TOTALPRICE,PONUMBER,INVOICENUMBER,PARENTTYPE,PARENTDBID,PARENTID");
	}


	/**
	 * Return the name of the SQL Table corresponding to this database
	 * abstraction.
	 *
	 * @return the name of the table for which this is an abstraction.
	 */ 
        public String getTableName()
	{
		return "CHSC_ACCOUNTADJUSTMENT";
	}
 

	/**
	 * Return the name of the SQL Table corresponding to this database
	 * abstraction. A static version.
	 *
	 * @return the name of the table for which this is an abstraction.
	 */ 
        public static String getTableNameS()
	{
		return "CHSC_ACCOUNTADJUSTMENT";
	}
 

	/**
	 * Clear the internal contents of this object to empty new values
	 * and set the internal mode to known insertion. This object is now
	 * ready to be populated with new data and Inserted.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * 
	 */ 
        public void clear(Connection conn) throws SQLException
	{
		// Marks the object for insert but leaves bDirty and the key snapshot as they were.
		bNew = true;
		strAccountID = "";
		nSequence = 0;
		// The default EffectiveDate comes from getDBTime with whatever connection is given, and
		// the no-argument constructor passes null.
		dateEffectiveDate = getDBTime(conn);
		strDescription = "";
		strCrossoverAccount = "";
		bdTotalPrice = BigDecimal.ZERO;
		strPONumber = "";
		strInvoiceNumber = "";
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
	}
	

	/**
	 * Clear the internal contents of the key(s) of this object to enpty new
	 * values and set the internal mode to known insertion. This object is now
	 * ready to be populated with new key data and Inserted.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * 
	 */ 
        public void clearKeys(Connection conn) throws SQLException
	{
		// Resets only the current key fields, not strKeyAccountID or nKeySequence.
		bNew = true;
		strAccountID = "";
		nSequence = 0;
	}


	/**
	 * Set the internal values of the data for this table using values
	 * from a ResultSet.
	 *
	 * @param res data to use to init next.
	 * 
	 */ 
        public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// Column numbers index the result set, so the query must list columns in the order of
		// getSelectListS. Any other order puts values in the wrong fields.
		strAccountID = res.getString(DB_COL_AccountID);
		if (strAccountID != null)
			strAccountID = StringExtras.rtrim(strAccountID);
		// getInt returns 0 for SQL NULL, so a null Sequence, ParentType or ParentID reads as 0.
		// String columns stay null when NULL and are right trimmed only when present.
		nSequence = res.getInt(DB_COL_Sequence);
		dateEffectiveDate = res.getTimestamp(DB_COL_EffectiveDate);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strCrossoverAccount = res.getString(DB_COL_CrossoverAccount);
		if (strCrossoverAccount != null)
			strCrossoverAccount = StringExtras.rtrim(strCrossoverAccount);
		// May be null for a NULL column, which is why get reports TotalPrice as null instead of
		// calling toString on it.
		bdTotalPrice = res.getBigDecimal(DB_COL_TotalPrice);
		strPONumber = res.getString(DB_COL_PONumber);
		if (strPONumber != null)
			strPONumber = StringExtras.rtrim(strPONumber);
		strInvoiceNumber = res.getString(DB_COL_InvoiceNumber);
		if (strInvoiceNumber != null)
			strInvoiceNumber = StringExtras.rtrim(strInvoiceNumber);
		nParentType = res.getInt(DB_COL_ParentType);
		strParentDBID = res.getString(DB_COL_ParentDBID);
		if (strParentDBID != null)
			strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID = res.getInt(DB_COL_ParentID);
		// Records the key as read, so update and delete target this row even after the key fields
		// are changed in memory.
		strKeyAccountID = strAccountID;
		nKeySequence = nSequence;
	}
	

	/**
	 * Copy the all data from another object into this object. Typically
	 * used in upper layer object merge scenarios.
	 *
	 * @param obj object to copy from.
	 * 
	 */ 
	public void copyAll(_CHSC_ACCOUNTADJUSTMENT obj)
	{	
		// Copies column data only. The key snapshot, bNew and bDirty stay as they were, so a later
		// update or delete on this object still targets this object's own key.
		strAccountID = obj.strAccountID;
		nSequence = obj.nSequence;
		dateEffectiveDate = obj.dateEffectiveDate;
		strDescription = obj.strDescription;
		strCrossoverAccount = obj.strCrossoverAccount;
		bdTotalPrice = obj.bdTotalPrice;
		strPONumber = obj.strPONumber;
		strInvoiceNumber = obj.strInvoiceNumber;
		nParentType = obj.nParentType;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
	}
	

	/**
	 * Insert the internal contents as a new record in the database.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * @exception SQLException on error
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// Same column list as getSelectListS, with one placeholder per column.
		String strQuery = "INSERT INTO " + getTableName() + "("+conditionSelectListS("ACCOUNTID,SEQUENCE,EFFECTIVEDATE,DESCRIPTION,CROSSOVERACCOUNT,TOTALPRICE,PONUMBER,INVOICENUMBER,PARENTTYPE,PARENTDBID,PARENTID")+")VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		try (
			PreparedStatement stmt = conn.prepareStatement(strQuery);

		)
		{
			// Parameter numbers follow the column list in strQuery. Adding or reordering a column
			// means changing both together.
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setInt(DB_COL_Sequence, nSequence);
			// The Date is turned into a Timestamp because the statement takes only java.sql types.
			// A null date is written as NULL.
			stmt.setTimestamp(DB_COL_EffectiveDate, dateEffectiveDate == null ? null : new Timestamp(dateEffectiveDate.getTime()));
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_CrossoverAccount, strCrossoverAccount);
			// The 12 and 4 passed here must agree with the column definition. The 12 also appears
			// as the TotalPrice length in getFieldLength.
			stmt.setBigDecimal(DB_COL_TotalPrice, doBDRounding("TotalPrice",bdTotalPrice,12,4));
			stmt.setString(DB_COL_PONumber, strPONumber);
			stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.execute();
		}

		// Set only after execute succeeds. If the insert throws, bNew stays true, the key snapshot
		// keeps its old values and postInsert is not called.
		strKeyAccountID = strAccountID;
		nKeySequence = nSequence;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}


	/**
	 * Update the internal contents as a changed record in the database.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * @exception SQLException on error
	 * 
	 */ 
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Writes every column, the key columns included, whether or not each one changed.
		String strQuery = "UPDATE " + getTableName() +" SET " + conditionSelectListS("ACCOUNTID=?,SEQUENCE=?,EFFECTIVEDATE=?,DESCRIPTION=?,CROSSOVERACCOUNT=?,TOTALPRICE=?,PONUMBER=?,INVOICENUMBER=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=? ")+getWhereFilter(conn);
		try (
			PreparedStatement stmt = conn.prepareStatement(strQuery);

		)	{
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setInt(DB_COL_Sequence, nSequence);
			stmt.setTimestamp(DB_COL_EffectiveDate, dateEffectiveDate == null ? null : new Timestamp(dateEffectiveDate.getTime()));
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_CrossoverAccount, strCrossoverAccount);
			stmt.setBigDecimal(DB_COL_TotalPrice, doBDRounding("TotalPrice",bdTotalPrice,12,4));
			stmt.setString(DB_COL_PONumber, strPONumber);
			stmt.setString(DB_COL_InvoiceNumber, strInvoiceNumber);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.execute();
			// Cleared only after a successful execute, so a failed update leaves the object dirty.
			// bNew is not changed here.
			bDirty = false;
			strKeyAccountID = strAccountID;
			nKeySequence = nSequence;
		}
		postUpdate(conn);
	}


	/**
	 * Get a where filter for this data object utilizing keys.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * @return the filter
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery;
		// Filters on the key snapshot, not on strAccountID or nSequence. After setAccountID or
		// setSequence, update rewrites the row found by the old key to the new key values.
		strQuery = " WHERE "+"AccountID = "+quote(conn,strKeyAccountID)+" AND "+"Sequence = "+quote(conn,nKeySequence)+"";
		
		return(strQuery);
	}


	/**
	 * Delete the record from the database that the internal contents map.
	 *
	 * @param conn assume the existance of an open connection to the database
	 * @exception SQLException on error
	 */ 
        public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		
		try (
			Statement stmt = conn.createStatement();
		) {
			stmt.execute(strQuery);
		}
		// Clears bDirty but leaves bNew false, so the object still looks like a stored row after
		// its record is gone.
		bDirty = false;
		postDelete(conn);
	}


	// get methods

	/**
	 * Return the current value of the AccountID column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the AccountID column
	 * 
	 */ 
        public String getAccountID()
	{
		return(strAccountID);
	}


	/**
	 * Return the current value of the Sequence column. 
	 * <p>
	 * @return the Sequence column
	 * 
	 */ 
        public int getSequence()
	{
		return(nSequence);
	}


	/**
	 * Return the current value of the EffectiveDate column. 
	 * <p>
	 * @return the EffectiveDate column
	 * 
	 */ 
        public Date getEffectiveDate()
	{
		return(dateEffectiveDate);
	}


	/**
	 * Return the current value of the Description column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the Description column
	 * 
	 */ 
        public String getDescription()
	{
		return(strDescription);
	}


	/**
	 * Return the current value of the CrossoverAccount column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the CrossoverAccount column
	 * 
	 */ 
        public String getCrossoverAccount()
	{
		return(strCrossoverAccount);
	}


	/**
	 * Return the current value of the TotalPrice column. 
	 * <p>
	 * @return the TotalPrice column
	 * 
	 */ 
        public BigDecimal getTotalPrice()
	{
		return(bdTotalPrice);
	}


	/**
	 * Return the current value of the PONumber column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the PONumber column
	 * 
	 */ 
        public String getPONumber()
	{
		return(strPONumber);
	}


	/**
	 * Return the current value of the InvoiceNumber column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the InvoiceNumber column
	 * 
	 */ 
        public String getInvoiceNumber()
	{
		return(strInvoiceNumber);
	}


	/**
	 * Return the current value of the ParentType column. 
	 * <p>
	 * @return the ParentType column
	 * 
	 */ 
        public int getParentType()
	{
		return(nParentType);
	}


	/**
	 * Return the current value of the ParentDBID column. This value is
	 * right trimmed when read from the database.
	 * <p>
	 * @return the ParentDBID column
	 * 
	 */ 
        public String getParentDBID()
	{
		return(strParentDBID);
	}


	/**
	 * Return the current value of the ParentID column. 
	 * <p>
	 * @return the ParentID column
	 * 
	 */ 
        public int getParentID()
	{
		return(nParentID);
	}



	// set methods

	/**
	 * Set the current value of the AccountID column. The internal mode is set to updateable.
	 * <p>
	 * @param strAccountID the new string
	 * 
	 */ 
        public void setAccountID(String strAccountID)
	{
		// bDirty is set only when the value differs, so setting the same value keeps a clean
		// object clean.
		if (isChange(this.strAccountID, strAccountID))
		{
			// Length limit 32, matching getFieldLength for AccountID.
			this.strAccountID = testLenAndSet(strAccountID,32);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the Sequence column. The internal mode is set to updateable.
	 * <p>
	 * @param nSequence the new value
	 * 
	 */ 
        public void setSequence(int nSequence)
	{
		// Plain comparison for int fields. Only a different value marks the object dirty.
		if (this.nSequence != nSequence)
		{
			this.nSequence = nSequence;
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the EffectiveDate column. The internal mode is set to updateable.
	 * <p>
	 * @param dateEffectiveDate the new value
	 * 
	 */ 
        public void setEffectiveDate(Date dateEffectiveDate)
	{
		if (isChange(this.dateEffectiveDate, dateEffectiveDate))
		{
			this.dateEffectiveDate = dateEffectiveDate;
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the Description column. The internal mode is set to updateable.
	 * <p>
	 * @param strDescription the new string
	 * 
	 */ 
        public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription))
		{
			// Length limit 255, matching getFieldLength for Description.
			this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the CrossoverAccount column. The internal mode is set to updateable.
	 * <p>
	 * @param strCrossoverAccount the new string
	 * 
	 */ 
        public void setCrossoverAccount(String strCrossoverAccount)
	{
		if (isChange(this.strCrossoverAccount, strCrossoverAccount))
		{
			this.strCrossoverAccount = testLenAndSet(strCrossoverAccount,32);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the TotalPrice column. The internal mode is set to updateable.
	 * <p>
	 * @param bdTotalPrice the new value
	 * 
	 */ 
        public void setTotalPrice(BigDecimal bdTotalPrice)
	{
		if (isChange(this.bdTotalPrice, bdTotalPrice))
		{
			// Stored as given. Rounding happens only when the value is written by insert or
			// update.
			this.bdTotalPrice = bdTotalPrice;
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the PONumber column. The internal mode is set to updateable.
	 * <p>
	 * @param strPONumber the new string
	 * 
	 */ 
        public void setPONumber(String strPONumber)
	{
		if (isChange(this.strPONumber, strPONumber))
		{
			this.strPONumber = testLenAndSet(strPONumber,32);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the InvoiceNumber column. The internal mode is set to updateable.
	 * <p>
	 * @param strInvoiceNumber the new string
	 * 
	 */ 
        public void setInvoiceNumber(String strInvoiceNumber)
	{
		if (isChange(this.strInvoiceNumber, strInvoiceNumber))
		{
			this.strInvoiceNumber = testLenAndSet(strInvoiceNumber,32);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the ParentType column. The internal mode is set to updateable.
	 * <p>
	 * @param nParentType the new value
	 * 
	 */ 
        public void setParentType(int nParentType)
	{
		if (this.nParentType != nParentType)
		{
			this.nParentType = nParentType;
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the ParentDBID column. The internal mode is set to updateable.
	 * <p>
	 * @param strParentDBID the new string
	 * 
	 */ 
        public void setParentDBID(String strParentDBID)
	{
		if (isChange(this.strParentDBID, strParentDBID))
		{
			this.strParentDBID = testLenAndSet(strParentDBID,32);
			bDirty = true;
		}
	}


	/**
	 * Set the current value of the ParentID column. The internal mode is set to updateable.
	 * <p>
	 * @param nParentID the new value
	 * 
	 */ 
        public void setParentID(int nParentID)
	{
		if (this.nParentID != nParentID)
		{
			this.nParentID = nParentID;
			bDirty = true;
		}
	}

	/**
	 * The Statement is not closed here, since closing it would close the returned ResultSet. Closing the ResultSet also closes the Statement (closeOnCompletion).
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt;
		String strQuery;

		stmt = conn.createStatement();
		stmt.closeOnCompletion();
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

	public static ResultSet getMatchingRowsR(Connection conn, String strAccountID, int nSequence) throws SQLException
	{
		Statement stmt;
		String strWhere = " WHERE ";
		String strQuery;

		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null AccountID drops that condition and matches every account. Sequence is always
		// filtered, so a bare call returns all rows with that Sequence.
		if(strAccountID != null)
		{
			strQuery = strQuery + strWhere + " AccountID = "+ quote(conn, strAccountID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " Sequence = "+ quote(conn, nSequence);
		strWhere = " AND ";
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		stmt = conn.createStatement();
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
