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
 * Base mapping for one TAX_ACCOUNT row. It keeps the editable fields plus strKeyTaxAccountID, the
 * key as last loaded, inserted or updated. update and delete locate the row by that stored key, so changing
 * TaxAccountID through its setter does not change which row they touch.
 */
public abstract class _TAX_ACCOUNT extends DBObject
{
  // Field positions for select list in calls to fill/get
  public static final int   DB_COL_TaxAccountID               	=   1;
  public static final int   DB_COL_Currency                   	=   2;
  public static final int   DB_COL_EffectiveCountry           	=   3;
  public static final int   DB_COL_EffectiveState             	=   4;
  public static final int   DB_COL_Description                	=   5;
  public static final int   DB_COL_Active                     	=   6;
  public static final int   DB_COL_CrossoverAccount           	=   7;
  public static final int   DB_COL_PercentOfSell              	=   8;
  public static final int   DB_COL_TaxFreight                 	=   9;
  public static final int   DB_COL_Priority                   	=  10;
  public static final int   DB_COL_CalculateOnSubtotalOfTaxes 	=  11;
  public static final int   DB_COL_UpdateUserID               	=  12;
  public static final int   DB_COL_UpdateDate                 	=  13;
  public static final int   DB_COL_DateConfirmed              	=  14;
  
  // Fields for table TAX_ACCOUNT
  protected String          strKeyTaxAccountID;
  /**
   * Working copy of the key. Only set(ResultSet), insert and update copy it into strKeyTaxAccountID.
   */
  protected String          strTaxAccountID;
  protected String          strCurrency;
  protected String          strEffectiveCountry;
  protected String          strEffectiveState;
  protected String          strDescription;
  protected String          strActive;
  protected String          strCrossoverAccount;
  protected BigDecimal      bdPercentOfSell;
  protected String          strTaxFreight;
  protected int             nPriority;
  protected String          strCalculateOnSubtotalOfTaxes;
  protected String          strUpdateUserID;
  protected Date            dateUpdateDate;
  protected Date            dateDateConfirmed;

  /**
   * Constructor populates the fields from the current row of a result set
   **/
  public _TAX_ACCOUNT ( ResultSet rs ) throws SQLException {
      set(rs);
  }


  /**
   * Constructor sets to not exist 
   **/
  public _TAX_ACCOUNT () throws SQLException 
  {
      // clear resets the data fields and clearKeys the key field. Neither assigns
      // strKeyTaxAccountID, so it stays null on an object built this way.
      clear(null);
      clearKeys(null);
  }


  /**
   * Gets a field based on a string field name
   *
   * @param strName   The name of the field
   * @return          String of the field value
   **/
  public String get ( String strName ) 
  {
      // Names match case-insensitively, so "currency" and "CURRENCY" both work. An unknown name
      // returns null, and a null name throws NullPointerException.
      if ( strName.compareToIgnoreCase("TaxAccountID") == 0)
        return strTaxAccountID;

      if ( strName.compareToIgnoreCase("Currency") == 0)
        return strCurrency;

      if ( strName.compareToIgnoreCase("EffectiveCountry") == 0)
        return strEffectiveCountry;

      if ( strName.compareToIgnoreCase("EffectiveState") == 0)
        return strEffectiveState;

      if ( strName.compareToIgnoreCase("Description") == 0)
        return strDescription;

      if ( strName.compareToIgnoreCase("Active") == 0)
        return strActive;

      if ( strName.compareToIgnoreCase("CrossoverAccount") == 0)
        return strCrossoverAccount;

      if ( strName.compareToIgnoreCase("PercentOfSell") == 0)
        return bdPercentOfSell == null ? null : bdPercentOfSell.toString();

      if ( strName.compareToIgnoreCase("TaxFreight") == 0)
        return strTaxFreight;

      // Priority is a primitive, so this never returns null; an unset value reads as "0".
      if ( strName.compareToIgnoreCase("Priority") == 0)
        return "" + nPriority;

      if ( strName.compareToIgnoreCase("CalculateOnSubtotalOfTaxes") == 0)
        return strCalculateOnSubtotalOfTaxes;

      if ( strName.compareToIgnoreCase("UpdateUserID") == 0)
        return strUpdateUserID;

      if ( strName.compareToIgnoreCase("UpdateDate") == 0)
        return getD2S(dateUpdateDate);

      if ( strName.compareToIgnoreCase("DateConfirmed") == 0)
        return getD2S(dateDateConfirmed);

      return null;
  }


  /**
   * Sets a field based on a string field name
   *
   * @param strName   The name of the field
   * @param strValue  The value to set
   **/
  public void setByName ( String strName, String strValue ) 
  {
      // Every test runs (no else), and a name that matches nothing is ignored without error.
      // Numeric and date values are converted from text before the setter sees them.
      if ( strName.compareToIgnoreCase("TaxAccountID") == 0)
        setTaxAccountID(strValue);

      if ( strName.compareToIgnoreCase("Currency") == 0)
        setCurrency(strValue);

      if ( strName.compareToIgnoreCase("EffectiveCountry") == 0)
        setEffectiveCountry(strValue);

      if ( strName.compareToIgnoreCase("EffectiveState") == 0)
        setEffectiveState(strValue);

      if ( strName.compareToIgnoreCase("Description") == 0)
        setDescription(strValue);

      if ( strName.compareToIgnoreCase("Active") == 0)
        setActive(strValue);

      if ( strName.compareToIgnoreCase("CrossoverAccount") == 0)
        setCrossoverAccount(strValue);

      if ( strName.compareToIgnoreCase("PercentOfSell") == 0)
        setPercentOfSell(bdOrZero(strValue));

      if ( strName.compareToIgnoreCase("TaxFreight") == 0)
        setTaxFreight(strValue);

      if ( strName.compareToIgnoreCase("Priority") == 0)
        setPriority(intOrZero(strValue));

      if ( strName.compareToIgnoreCase("CalculateOnSubtotalOfTaxes") == 0)
        setCalculateOnSubtotalOfTaxes(strValue);

      if ( strName.compareToIgnoreCase("UpdateUserID") == 0)
        setUpdateUserID(strValue);

      if ( strName.compareToIgnoreCase("UpdateDate") == 0)
        setUpdateDate(getS2D(strValue));

      if ( strName.compareToIgnoreCase("DateConfirmed") == 0)
        setDateConfirmed(getS2D(strValue));
  }


  /**
   * Gets a field based on an index (getter)
   *
   * @param nIndexField   The index of the field
   * @return              String of the field based on an enum position
   **/
  public String get ( int nIndexField ) 
  {
      // The index is one of the DB_COL constants. Any other value returns null.
      if ( nIndexField == DB_COL_TaxAccountID )
        return getTaxAccountID();

      if ( nIndexField == DB_COL_Currency )
        return getCurrency();

      if ( nIndexField == DB_COL_EffectiveCountry )
        return getEffectiveCountry();

      if ( nIndexField == DB_COL_EffectiveState )
        return getEffectiveState();

      if ( nIndexField == DB_COL_Description )
        return getDescription();

      if ( nIndexField == DB_COL_Active )
        return getActive();

      if ( nIndexField == DB_COL_CrossoverAccount )
        return getCrossoverAccount();

      if ( nIndexField == DB_COL_PercentOfSell )
        return getPercentOfSell() == null ? null : getPercentOfSell().toString();

      if ( nIndexField == DB_COL_TaxFreight )
        return getTaxFreight();

      if ( nIndexField == DB_COL_Priority )
        return "" + getPriority();

      if ( nIndexField == DB_COL_CalculateOnSubtotalOfTaxes )
        return getCalculateOnSubtotalOfTaxes();

      if ( nIndexField == DB_COL_UpdateUserID )
        return getUpdateUserID();

      if ( nIndexField == DB_COL_UpdateDate )
        return getD2S(getUpdateDate());

      if ( nIndexField == DB_COL_DateConfirmed )
        return getD2S(getDateConfirmed());

      return null;

  }

  /**
   * Gets a maximum length of a field based on an enum position
   *
   * @param nIndex   The index of the field 
   * @return         The max length of the field
   **/
  public int getFieldLength( int nIndex ) 
  {
      // These limits must agree with the testLenAndSet lengths in the setters and with
      // getFieldLength(String). A value of -1 means no length limit is reported, which covers the
      // numeric and date columns as well as unknown indexes.
      if ( nIndex == DB_COL_TaxAccountID )
        return 32;

      if ( nIndex == DB_COL_Currency )
        return 3;

      if ( nIndex == DB_COL_EffectiveCountry )
        return 3;

      if ( nIndex == DB_COL_EffectiveState )
        return 2;

      if ( nIndex == DB_COL_Description )
        return 255;

      if ( nIndex == DB_COL_Active )
        return 1;

      if ( nIndex == DB_COL_CrossoverAccount )
        return 32;

      // The 9 matches the first number passed to doBDRounding for PercentOfSell in insert and
      // update.
      if ( nIndex == DB_COL_PercentOfSell )
        return 9;

      if ( nIndex == DB_COL_TaxFreight )
        return 1;

      if ( nIndex == DB_COL_Priority )
        return -1;

      if ( nIndex == DB_COL_CalculateOnSubtotalOfTaxes )
        return 1;

      if ( nIndex == DB_COL_UpdateUserID )
        return 32;

      if ( nIndex == DB_COL_UpdateDate )
        return -1;

      if ( nIndex == DB_COL_DateConfirmed )
        return -1;

      return -1;

  }


  /**
   * Gets a maximum length of a field based on a field name
   *
   * @param strName   The name of the field
   * @return          The max length of the field
   **/
  public int getFieldLength( String strName ) 
  {
      if ( strName.compareToIgnoreCase("TaxAccountID") == 0)
        return 32;

      if ( strName.compareToIgnoreCase("Currency") == 0)
        return 3;

      if ( strName.compareToIgnoreCase("EffectiveCountry") == 0)
        return 3;

      if ( strName.compareToIgnoreCase("EffectiveState") == 0)
        return 2;

      if ( strName.compareToIgnoreCase("Description") == 0)
        return 255;

      if ( strName.compareToIgnoreCase("Active") == 0)
        return 1;

      if ( strName.compareToIgnoreCase("CrossoverAccount") == 0)
        return 32;

      if ( strName.compareToIgnoreCase("PercentOfSell") == 0)
        return 9;

      if ( strName.compareToIgnoreCase("TaxFreight") == 0)
        return 1;

      if ( strName.compareToIgnoreCase("Priority") == 0)
        return -1;

      if ( strName.compareToIgnoreCase("CalculateOnSubtotalOfTaxes") == 0)
        return 1;

      if ( strName.compareToIgnoreCase("UpdateUserID") == 0)
        return 32;

      if ( strName.compareToIgnoreCase("UpdateDate") == 0)
        return -1;

      if ( strName.compareToIgnoreCase("DateConfirmed") == 0)
        return -1;

      return -1;

  }


  /**
   * Sets a field based on an index (setter)
   *
   * @param nIndexField   The index of the field 
   * @param strValue      The value of the field in a string form
   **/
  public void set ( int nIndexField, String strValue ) 
  {
      // Like setByName, an unknown index changes nothing and raises no error.
      if ( nIndexField == DB_COL_TaxAccountID )
        setTaxAccountID(strValue);

      if ( nIndexField == DB_COL_Currency )
        setCurrency(strValue);

      if ( nIndexField == DB_COL_EffectiveCountry )
        setEffectiveCountry(strValue);

      if ( nIndexField == DB_COL_EffectiveState )
        setEffectiveState(strValue);

      if ( nIndexField == DB_COL_Description )
        setDescription(strValue);

      if ( nIndexField == DB_COL_Active )
        setActive(strValue);

      if ( nIndexField == DB_COL_CrossoverAccount )
        setCrossoverAccount(strValue);

      if ( nIndexField == DB_COL_PercentOfSell )
        setPercentOfSell(bdOrZero(strValue));

      if ( nIndexField == DB_COL_TaxFreight )
        setTaxFreight(strValue);

      if ( nIndexField == DB_COL_Priority )
        setPriority(intOrZero(strValue));

      if ( nIndexField == DB_COL_CalculateOnSubtotalOfTaxes )
        setCalculateOnSubtotalOfTaxes(strValue);

      if ( nIndexField == DB_COL_UpdateUserID )
        setUpdateUserID(strValue);

      if ( nIndexField == DB_COL_UpdateDate )
        setUpdateDate(getS2D(strValue));

      if ( nIndexField == DB_COL_DateConfirmed )
        setDateConfirmed(getS2D(strValue));

  }


  /**
   * Gets a list of all of the fields in the table to be passed to a result set
   *
   * @return              String of the select fields 
   **/
  public String getSelectList( ) 
  {
      return getSelectListS();
  }


  /**
   * Gets a list of all of the fields in the table to be passed to a result set
   *
   * @return              String of the select fields 
   **/
  public static String getSelectListS( ) 
  {
      // The column order here defines what the DB_COL positions refer to in set(ResultSet).
      return conditionSelectListS(
        "TAXACCOUNTID,CURRENCY,EFFECTIVECOUNTRY,EFFECTIVESTATE,DESCRIPTION,ACTIVE,CROSSOVERACCOUNT,PERCENTOFSELL,TAXFREIGHT,PRIORITY,CALCULATEONSUBTOTALOFTAXES,UPDATEUSERID,UPDATEDATE,DATECONFIRMED"
        );
  }

  /**
   * Gets the name of the table
   *
   * @return              name of the table
   **/
  public String getTableName( ) 
  {
      return "TAX_ACCOUNT";
  }

  /**
   * Gets the name of the table
   *
   * @return              name of the table
   **/
  public static String getTableNameS( ) 
  {
      return "TAX_ACCOUNT";
  }


  /**
   * Clear all fields and set all defaults in one function
   * @param conn    Connection to the database
   **/
  public void clear ( Connection conn ) throws SQLException
  {
      // A cleared object counts as new. Strings become "" rather than null, and PercentOfSell
      // becomes zero.
      bNew                  = true;
      strTaxAccountID       = "";
      strCurrency           = "";
      strEffectiveCountry   = "";
      strEffectiveState     = "";
      strDescription        = "";
      strActive             = "";
      strCrossoverAccount   = "";
      bdPercentOfSell       = BigDecimal.ZERO;
      strTaxFreight         = "";
      nPriority             = 0;
      strCalculateOnSubtotalOfTaxes = "";
      strUpdateUserID       = "";
      // Each date gets its own getDBTime call, so the two values come from separate calls.
      dateUpdateDate        = getDBTime(conn);
      dateDateConfirmed     = getDBTime(conn);

  }

  /**
   * Clear the key fields
   * @param conn    Connection to the database
   **/
  public void clearKeys ( Connection conn ) throws SQLException
  {
      // Only the working key is reset. strKeyTaxAccountID keeps whatever it held before.
      bNew                  = true;
      strTaxAccountID       = "";

  }

  /**
   * Sets the field/key from the query
   *
   * Note: It expects the same set of fields as getSelectList returns
   *       
   * @param rs   The results set to populate the fields
   **/
  public void set ( ResultSet rs ) throws SQLException
  {
      // A loaded row counts as existing and unchanged. The setters are bypassed here, so loading
      // does not mark the object dirty.
      bNew = false;
      bDirty = false;
      strTaxAccountID               = rs.getString(DB_COL_TaxAccountID);

      // Trailing blanks from fixed-width columns are removed, for example "USD  " becomes "USD". A
      // SQL NULL stays null.
      if (strTaxAccountID != null)              {strTaxAccountID = StringExtras.rtrim(strTaxAccountID);}
      strCurrency                   = rs.getString(DB_COL_Currency);

      if (strCurrency != null)                  {strCurrency = StringExtras.rtrim(strCurrency);}
      strEffectiveCountry           = rs.getString(DB_COL_EffectiveCountry);

      if (strEffectiveCountry != null)          {strEffectiveCountry = StringExtras.rtrim(strEffectiveCountry);}
      strEffectiveState             = rs.getString(DB_COL_EffectiveState);

      if (strEffectiveState != null)            {strEffectiveState = StringExtras.rtrim(strEffectiveState);}
      strDescription                = rs.getString(DB_COL_Description);

      if (strDescription != null)               {strDescription = StringExtras.rtrim(strDescription);}
      strActive                     = rs.getString(DB_COL_Active);

      if (strActive != null)                    {strActive = StringExtras.rtrim(strActive);}
      strCrossoverAccount           = rs.getString(DB_COL_CrossoverAccount);

      if (strCrossoverAccount != null)          {strCrossoverAccount = StringExtras.rtrim(strCrossoverAccount);}
      // JDBC returns null for a SQL NULL here, so after a load PercentOfSell can be null even
      // though clear() sets it to zero.
      bdPercentOfSell               = rs.getBigDecimal(DB_COL_PercentOfSell);
      strTaxFreight                 = rs.getString(DB_COL_TaxFreight);

      if (strTaxFreight != null)                {strTaxFreight = StringExtras.rtrim(strTaxFreight);}
      // JDBC getInt returns 0 for a SQL NULL, so NULL and 0 cannot be told apart.
      nPriority                     = rs.getInt(DB_COL_Priority);
      strCalculateOnSubtotalOfTaxes = rs.getString(DB_COL_CalculateOnSubtotalOfTaxes);

      if (strCalculateOnSubtotalOfTaxes != null){strCalculateOnSubtotalOfTaxes = StringExtras.rtrim(strCalculateOnSubtotalOfTaxes);}
      strUpdateUserID               = rs.getString(DB_COL_UpdateUserID);

      if (strUpdateUserID != null)              {strUpdateUserID = StringExtras.rtrim(strUpdateUserID);}
      dateUpdateDate                = rs.getTimestamp(DB_COL_UpdateDate);
      dateDateConfirmed             = rs.getTimestamp(DB_COL_DateConfirmed);

      // The key snapshot is taken after trimming, from the value just read. Later edits to
      // TaxAccountID leave it unchanged.
      strKeyTaxAccountID            = strTaxAccountID;

  }

  /**
   * Copy all vars from obj
   *
   * @param obj  The object to copy from
   **/
  public void copyAll ( _TAX_ACCOUNT obj )
  {
      // Only data fields are copied. strKeyTaxAccountID, bNew and bDirty stay as they were, so
      // this object still updates or deletes its own row. The BigDecimal and Date references are
      // shared rather than duplicated, and a Date is mutable.
      strTaxAccountID               = obj.strTaxAccountID;
      strCurrency                   = obj.strCurrency;
      strEffectiveCountry           = obj.strEffectiveCountry;
      strEffectiveState             = obj.strEffectiveState;
      strDescription                = obj.strDescription;
      strActive                     = obj.strActive;
      strCrossoverAccount           = obj.strCrossoverAccount;
      bdPercentOfSell               = obj.bdPercentOfSell;
      strTaxFreight                 = obj.strTaxFreight;
      nPriority                     = obj.nPriority;
      strCalculateOnSubtotalOfTaxes = obj.strCalculateOnSubtotalOfTaxes;
      strUpdateUserID               = obj.strUpdateUserID;
      dateUpdateDate                = obj.dateUpdateDate;
      dateDateConfirmed             = obj.dateDateConfirmed;

  }

  /**
   * Insert the fields into the database
   * @param conn    Connection to the database
   **/
  public void insert ( Connection conn ) throws SQLException
  {
    // If preInsert throws, nothing is written.
    preInsert(conn);

    // The column order must line up with parameters 1 to 14 below.
    String strQuery = "INSERT INTO " + getTableName() + "(" +
        conditionSelectListS("TAXACCOUNTID,CURRENCY,EFFECTIVECOUNTRY,EFFECTIVESTATE,DESCRIPTION,ACTIVE,CROSSOVERACCOUNT,PERCENTOFSELL,TAXFREIGHT,PRIORITY,CALCULATEONSUBTOTALOFTAXES,UPDATEUSERID,UPDATEDATE,DATECONFIRMED") + ")" +
        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    try ( PreparedStatement stmt = conn.prepareStatement(strQuery))
    {

      stmt.setString(DB_COL_TaxAccountID, strTaxAccountID);
      stmt.setString(DB_COL_Currency, strCurrency);
      stmt.setString(DB_COL_EffectiveCountry, strEffectiveCountry);
      stmt.setString(DB_COL_EffectiveState, strEffectiveState);
      stmt.setString(DB_COL_Description, strDescription);
      stmt.setString(DB_COL_Active, strActive);
      stmt.setString(DB_COL_CrossoverAccount, strCrossoverAccount);
      // PercentOfSell is passed through doBDRounding on every write. The setter stores it
      // unrounded.
      stmt.setBigDecimal(DB_COL_PercentOfSell, doBDRounding("PercentOfSell", bdPercentOfSell, 9, 4));
      stmt.setString(DB_COL_TaxFreight, strTaxFreight);
      stmt.setInt(DB_COL_Priority, nPriority);
      stmt.setString(DB_COL_CalculateOnSubtotalOfTaxes, strCalculateOnSubtotalOfTaxes);
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      // A null date is bound as SQL NULL. Otherwise the milliseconds are carried into a Timestamp.
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
      stmt.setTimestamp(DB_COL_DateConfirmed, dateDateConfirmed == null ? null : new Timestamp(dateDateConfirmed.getTime()));
      stmt.execute();
    }
    // Set keys correctly
    strKeyTaxAccountID   = strTaxAccountID;
    // Mark fields as clean
    bDirty = bNew = false;

    // This runs only after a successful execute, once the key snapshot has been taken and the
    // flags cleared. If execute throws, the object stays new and keeps its old key snapshot.
    postInsert(conn);
  }


  /**
   * Update the current fields in the database
   * @param conn    Connection to the database
   **/
  public void update ( Connection conn ) throws SQLException
  {
    preUpdate(conn);

    // TAXACCOUNTID is among the SET columns, so the key itself can be rewritten. The WHERE clause
    // still uses strKeyTaxAccountID.
    String strQuery = "UPDATE " + getTableName() +  " SET " +
        conditionSelectListS(
        "TAXACCOUNTID=?,CURRENCY=?,EFFECTIVECOUNTRY=?,EFFECTIVESTATE=?,DESCRIPTION=?,ACTIVE=?,CROSSOVERACCOUNT=?,PERCENTOFSELL=?,TAXFREIGHT=?,PRIORITY=?,CALCULATEONSUBTOTALOFTAXES=?,UPDATEUSERID=?,UPDATEDATE=?,DATECONFIRMED=? "
        ) +
        getWhereFilter(conn);
    
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {

      stmt.setString(DB_COL_TaxAccountID, strTaxAccountID);
      stmt.setString(DB_COL_Currency, strCurrency);
      stmt.setString(DB_COL_EffectiveCountry, strEffectiveCountry);
      stmt.setString(DB_COL_EffectiveState, strEffectiveState);
      stmt.setString(DB_COL_Description, strDescription);
      stmt.setString(DB_COL_Active, strActive);
      stmt.setString(DB_COL_CrossoverAccount, strCrossoverAccount);
      stmt.setBigDecimal(DB_COL_PercentOfSell, doBDRounding("PercentOfSell", bdPercentOfSell, 9, 4));
      stmt.setString(DB_COL_TaxFreight, strTaxFreight);
      stmt.setInt(DB_COL_Priority, nPriority);
      stmt.setString(DB_COL_CalculateOnSubtotalOfTaxes, strCalculateOnSubtotalOfTaxes);
      stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
      stmt.setTimestamp(DB_COL_DateConfirmed, dateDateConfirmed == null ? null : new Timestamp(dateDateConfirmed.getTime()));

      stmt.execute();
      // This is cleared only when execute succeeds. bNew is left as it is; strKeyTaxAccountID
      // is refreshed after it.
      bDirty = false;
      strKeyTaxAccountID = strTaxAccountID;
    }
    postUpdate(conn);

  }
  /**
   * Where filter that identifies this element in the database - in db form
   * @param conn    Connection to the database
   * @return   String of the where filter
   **/
  public String getWhereFilter( Connection conn )
  {
    // This uses the stored key, not the working one. The value is inserted as a literal through
    // quote(conn, ...), not bound as a parameter.
    String strQuery = " WHERE TaxAccountID = " + quote(conn, strKeyTaxAccountID) ;
    return strQuery;
  }


  /**
   * Deletes the row from the database
   * @param conn    Connection to the database
   **/
  public void delete ( Connection conn ) throws SQLException
  {
    preDelete(conn);

    // The row is located by strKeyTaxAccountID through getWhereFilter.
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    // bNew is not changed here, so after a delete the object still reports as existing.
    bDirty = false;

    postDelete(conn);
  }


  public String getTaxAccountID( )
  {
    return strTaxAccountID;
  }
  public String getCurrency( )
  {
    return strCurrency;
  }
  public String getEffectiveCountry( )
  {
    return strEffectiveCountry;
  }
  public String getEffectiveState( )
  {
    return strEffectiveState;
  }
  public String getDescription( )
  {
    return strDescription;
  }
  public String getActive( )
  {
    return strActive;
  }
  public String getCrossoverAccount( )
  {
    return strCrossoverAccount;
  }
  public BigDecimal getPercentOfSell( )
  {
    return bdPercentOfSell;
  }
  public String getTaxFreight( )
  {
    return strTaxFreight;
  }
  public int getPriority( )
  {
    return nPriority;
  }
  public String getCalculateOnSubtotalOfTaxes( )
  {
    return strCalculateOnSubtotalOfTaxes;
  }
  public String getUpdateUserID( )
  {
    return strUpdateUserID;
  }
  public Date getUpdateDate( )
  {
    return dateUpdateDate;
  }
  public Date getDateConfirmed( )
  {
    return dateDateConfirmed;
  }



  /**
   * A value equal to the current one leaves bDirty untouched. A changed value passes through
   * testLenAndSet with the same limit that getFieldLength reports for this field.
   */
  public void setTaxAccountID( String strTaxAccountID )
  {
    if (isChange(this.strTaxAccountID, strTaxAccountID))
    {
      this.strTaxAccountID = testLenAndSet(strTaxAccountID, 32);
      bDirty = true;
    }
  }

  public void setCurrency( String strCurrency )
  {
    if (isChange(this.strCurrency, strCurrency))
    {
      this.strCurrency = testLenAndSet(strCurrency, 3);
      bDirty = true;
    }
  }

  public void setEffectiveCountry( String strEffectiveCountry )
  {
    if (isChange(this.strEffectiveCountry, strEffectiveCountry))
    {
      this.strEffectiveCountry = testLenAndSet(strEffectiveCountry, 3);
      bDirty = true;
    }
  }

  public void setEffectiveState( String strEffectiveState )
  {
    if (isChange(this.strEffectiveState, strEffectiveState))
    {
      this.strEffectiveState = testLenAndSet(strEffectiveState, 2);
      bDirty = true;
    }
  }

  public void setDescription( String strDescription )
  {
    if (isChange(this.strDescription, strDescription))
    {
      this.strDescription = testLenAndSet(strDescription, 255);
      bDirty = true;
    }
  }

  public void setActive( String strActive )
  {
    if (isChange(this.strActive, strActive))
    {
      this.strActive = testLenAndSet(strActive, 1);
      bDirty = true;
    }
  }

  public void setCrossoverAccount( String strCrossoverAccount )
  {
    if (isChange(this.strCrossoverAccount, strCrossoverAccount))
    {
      this.strCrossoverAccount = testLenAndSet(strCrossoverAccount, 32);
      bDirty = true;
    }
  }

  /**
   * There is no length check here. Rounding to the column's size happens at insert and update
   * time.
   */
  public void setPercentOfSell( BigDecimal bdPercentOfSell )
  {
    if (isChange(this.bdPercentOfSell, bdPercentOfSell))
    {
      this.bdPercentOfSell = bdPercentOfSell;
      bDirty = true;
    }
  }

  public void setTaxFreight( String strTaxFreight )
  {
    if (isChange(this.strTaxFreight, strTaxFreight))
    {
      this.strTaxFreight = testLenAndSet(strTaxFreight, 1);
      bDirty = true;
    }
  }

  /**
   * Primitive comparison, since isChange is not needed for an int.
   */
  public void setPriority( int nPriority )
  {
    if (this.nPriority != nPriority )
    {
      this.nPriority = nPriority;
      bDirty = true;
    }
  }

  public void setCalculateOnSubtotalOfTaxes( String strCalculateOnSubtotalOfTaxes )
  {
    if (isChange(this.strCalculateOnSubtotalOfTaxes, strCalculateOnSubtotalOfTaxes))
    {
      this.strCalculateOnSubtotalOfTaxes = testLenAndSet(strCalculateOnSubtotalOfTaxes, 1);
      bDirty = true;
    }
  }

  public void setUpdateUserID( String strUpdateUserID )
  {
    if (isChange(this.strUpdateUserID, strUpdateUserID))
    {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
      bDirty = true;
    }
  }

  public void setUpdateDate( Date dateUpdateDate )
  {
    if (isChange(this.dateUpdateDate, dateUpdateDate))
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }

  public void setDateConfirmed( Date dateDateConfirmed )
  {
    if (isChange(this.dateDateConfirmed, dateDateConfirmed))
    {
      this.dateDateConfirmed = dateDateConfirmed;
      bDirty = true;
    }
  }

  /**
   *    Get a result set of all rows in the table
   *
   * @param conn          Connection to the database
   * @return              ResultSet of all entries
   **/

  public static ResultSet getAllRowsR( Connection conn ) throws SQLException
  {
    // The Statement is not closed here because closing it would close the returned ResultSet.
    // Closing the ResultSet, which closes both, is left to whoever receives it.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      ResultSet rs = stmt.executeQuery(strQuery);
      return rs;
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
  /**
   *    Get a result set based on the key fields
   *
   * @param conn          Connection to the database
   * @param strTaxAccountID    Add as search condition
   * @return              ResultSet of all entries
   **/

  public static ResultSet getMatchingRowsR( 
        Connection conn
      , String strTaxAccountID
    ) throws SQLException
  {
    // If strTaxAccountID is null, no WHERE clause is added and every row is returned. An empty
    // string does filter, on TaxAccountID equal to the quoted empty value.
    String strWhere = " WHERE "; 
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    if (strTaxAccountID != null)
    {
      strQuery += strWhere + " TaxAccountID = " + quote(conn, strTaxAccountID);
      // After the first condition, strWhere switches to AND so that any further key conditions are
      // joined correctly.
      strWhere = " AND ";
    }
    // As in getAllRowsR, the Statement stays open for the life of the returned ResultSet.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      ResultSet rs = stmt.executeQuery(strQuery);
      return rs;
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }

}
