/*
 * Maps rows of the CHSC_REPRESENTATIVES table to an object that has one field per column and also
 * keeps a saved copy of the RepresentativeID key. Rows come in through the ResultSet constructor
 * or set(ResultSet), usually fed by getAllRowsR or getMatchingRowsR. They go out through insert,
 * update and delete, each of which runs its SQL between the inherited pre and post hooks. The
 * DB_COL numbers serve both as result set column indexes and as statement parameter indexes, so
 * the constants, the select list and the INSERT and UPDATE column lists must stay in the same
 * order. Setters mark the object dirty, and loading, inserting, updating and deleting clear that
 * mark.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;


/**
 * Declared abstract, so rows are held in subclass instances. Every column handler here reads and
 * writes the fields below, while the flags bNew and bDirty and helpers such as isChange,
 * testLenAndSet and quote come from DBObject.
 */
public abstract class _CHSC_REPRESENTATIVES extends DBObject 
{
	/**
	 * The numbers run from 1 to 35 without gaps and follow the column order of getSelectListS and
	 * of the INSERT and UPDATE lists. set(ResultSet) reads by these numbers and insert and update
	 * bind by them. Adding a column in the middle therefore means renumbering everything after it
	 * and editing all three lists together. For example, DB_COL_Active is 35, the 35th name in the
	 * select list and the 35th placeholder in VALUES.
	 */
	public static final int DB_COL_RepresentativeID	=	1;
	public static final int DB_COL_RepresentativeName	=	2;
	public static final int DB_COL_DisplayID	=	3;
	public static final int DB_COL_MailName	=	4;
	public static final int DB_COL_MailLine1	=	5;
	public static final int DB_COL_MailLine2	=	6;
	public static final int DB_COL_MailCity	=	7;
	public static final int DB_COL_MailState	=	8;
	public static final int DB_COL_MailZip	=	9;
	public static final int DB_COL_MailCounty	=	10;
	public static final int DB_COL_MailCountry	=	11;
	public static final int DB_COL_BillName	=	12;
	public static final int DB_COL_BillLine1	=	13;
	public static final int DB_COL_BillLine2	=	14;
	public static final int DB_COL_BillCity	=	15;
	public static final int DB_COL_BillState	=	16;
	public static final int DB_COL_BillZip	=	17;
	public static final int DB_COL_BillCounty	=	18;
	public static final int DB_COL_BillCountry	=	19;
	public static final int DB_COL_CreateUserID	=	20;
	public static final int DB_COL_CreateDate	=	21;
	public static final int DB_COL_UpdateUserID	=	22;
	public static final int DB_COL_UpdateDate	=	23;
	public static final int DB_COL_CSRContactDBID	=	24;
	public static final int DB_COL_CSRContactID	=	25;
	public static final int DB_COL_QuoterContactDBID	=	26;
	public static final int DB_COL_QuoterContactID	=	27;
	public static final int DB_COL_DefaultContactDBID	=	28;
	public static final int DB_COL_DefaultContactID	=	29;
	public static final int DB_COL_SalesUserID	=	30;
	public static final int DB_COL_EMailConfirmingCopies	=	31;
	public static final int DB_COL_EMailScheduleChanges	=	32;
	public static final int DB_COL_AllOrdersOnWeb	=	33;
	public static final int DB_COL_SendRawData	=	34;
	public static final int DB_COL_Active	=	35;


	/**
	 * This is the key as last read from or written to the database. Only set(ResultSet), insert and
	 * update assign it.
	 */
	protected	String		strKeyRepresentativeID;
	/**
	 * Current column values, which the setters change. The string fields start as empty strings
	 * after clear, but they can hold null after set(ResultSet), because a SQL NULL comes back from
	 * getString as null and is kept as it is.
	 */
	protected	String		strRepresentativeID;
	protected	String		strRepresentativeName;
	protected	String		strDisplayID;
	protected	String		strMailName;
	protected	String		strMailLine1;
	protected	String		strMailLine2;
	protected	String		strMailCity;
	protected	String		strMailState;
	protected	String		strMailZip;
	protected	String		strMailCounty;
	protected	String		strMailCountry;
	protected	String		strBillName;
	protected	String		strBillLine1;
	protected	String		strBillLine2;
	protected	String		strBillCity;
	protected	String		strBillState;
	protected	String		strBillZip;
	protected	String		strBillCounty;
	protected	String		strBillCountry;
	protected	String		strCreateUserID;
	/**
	 * Kept as java.util.Date and turned into a Timestamp only when bound in insert or update, so a
	 * null date is written as SQL NULL.
	 */
	protected	Date		dateCreateDate;
	protected	String		strUpdateUserID;
	protected	Date		dateUpdateDate;
	protected	String		strCSRContactDBID;
	/**
	 * Int columns have no null state: a SQL NULL read through getInt becomes 0, which is also the
	 * value clear gives, so the two cases cannot be told apart here.
	 */
	protected	int		nCSRContactID;
	protected	String		strQuoterContactDBID;
	protected	int		nQuoterContactID;
	protected	String		strDefaultContactDBID;
	protected	int		nDefaultContactID;
	protected	String		strSalesUserID;
	protected	String		strEMailConfirmingCopies;
	protected	String		strEMailScheduleChanges;
	protected	String		strAllOrdersOnWeb;
	protected	String		strSendRawData;
	protected	String		strActive;

	// constructor: load the values from a result set
	public _CHSC_REPRESENTATIVES(ResultSet res ) throws SQLException
	{
		// set(res) reads the current row by column index, so res must already be positioned on a
		// row whose columns come in getSelectListS order. Afterwards bNew and bDirty are false and
		// the key is saved for getWhereFilter.
		super();
		set(res);
	}
	// constructor: start with cleared values
	public _CHSC_REPRESENTATIVES() throws SQLException
	{
		// clear runs before clearKeys, and both get a null connection, so the two dates come from
		// getDBTime(null). The object ends with bNew true and every column reset.
		super();
		clear(null);
		clearKeys(null);
	}

//***************************************
// Functions to get and set by field name
//***************************************
	// get: return field value for a field name
	public String get(String strCol)
	{
		// Matching ignores case, so "mailcity" and "MAILCITY" both return strMailCity. Dates are
		// returned through getD2S, and the three int columns are turned into decimal text, so an
		// ID of 0 comes back as "0", never null. An unknown name falls through to null, and a null
		// strCol throws NullPointerException at the first comparison.
		if (strCol.compareToIgnoreCase("RepresentativeID") == 0 ) { return (strRepresentativeID); }
		if (strCol.compareToIgnoreCase("RepresentativeName") == 0 ) { return (strRepresentativeName); }
		if (strCol.compareToIgnoreCase("DisplayID") == 0 ) { return (strDisplayID); }
		if (strCol.compareToIgnoreCase("MailName") == 0 ) { return (strMailName); }
		if (strCol.compareToIgnoreCase("MailLine1") == 0 ) { return (strMailLine1); }
		if (strCol.compareToIgnoreCase("MailLine2") == 0 ) { return (strMailLine2); }
		if (strCol.compareToIgnoreCase("MailCity") == 0 ) { return (strMailCity); }
		if (strCol.compareToIgnoreCase("MailState") == 0 ) { return (strMailState); }
		if (strCol.compareToIgnoreCase("MailZip") == 0 ) { return (strMailZip); }
		if (strCol.compareToIgnoreCase("MailCounty") == 0 ) { return (strMailCounty); }
		if (strCol.compareToIgnoreCase("MailCountry") == 0 ) { return (strMailCountry); }
		if (strCol.compareToIgnoreCase("BillName") == 0 ) { return (strBillName); }
		if (strCol.compareToIgnoreCase("BillLine1") == 0 ) { return (strBillLine1); }
		if (strCol.compareToIgnoreCase("BillLine2") == 0 ) { return (strBillLine2); }
		if (strCol.compareToIgnoreCase("BillCity") == 0 ) { return (strBillCity); }
		if (strCol.compareToIgnoreCase("BillState") == 0 ) { return (strBillState); }
		if (strCol.compareToIgnoreCase("BillZip") == 0 ) { return (strBillZip); }
		if (strCol.compareToIgnoreCase("BillCounty") == 0 ) { return (strBillCounty); }
		if (strCol.compareToIgnoreCase("BillCountry") == 0 ) { return (strBillCountry); }
		if (strCol.compareToIgnoreCase("CreateUserID") == 0 ) { return (strCreateUserID); }
		// CreateDate and UpdateDate reach the caller as text produced by getD2S, not as the Date
		// held in the field.
		if (strCol.compareToIgnoreCase("CreateDate") == 0 ) { return ( getD2S(dateCreateDate) ); }
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0 ) { return (strUpdateUserID); }
		if (strCol.compareToIgnoreCase("UpdateDate") == 0 ) { return ( getD2S(dateUpdateDate) ); }
		if (strCol.compareToIgnoreCase("CSRContactDBID") == 0 ) { return (strCSRContactDBID); }
		if (strCol.compareToIgnoreCase("CSRContactID") == 0 ) { return ( ""+nCSRContactID ); }
		if (strCol.compareToIgnoreCase("QuoterContactDBID") == 0 ) { return (strQuoterContactDBID); }
		if (strCol.compareToIgnoreCase("QuoterContactID") == 0 ) { return ( ""+nQuoterContactID ); }
		if (strCol.compareToIgnoreCase("DefaultContactDBID") == 0 ) { return (strDefaultContactDBID); }
		if (strCol.compareToIgnoreCase("DefaultContactID") == 0 ) { return ( ""+nDefaultContactID ); }
		if (strCol.compareToIgnoreCase("SalesUserID") == 0 ) { return (strSalesUserID); }
		if (strCol.compareToIgnoreCase("EMailConfirmingCopies") == 0 ) { return (strEMailConfirmingCopies); }
		if (strCol.compareToIgnoreCase("EMailScheduleChanges") == 0 ) { return (strEMailScheduleChanges); }
		if (strCol.compareToIgnoreCase("AllOrdersOnWeb") == 0 ) { return (strAllOrdersOnWeb); }
		if (strCol.compareToIgnoreCase("SendRawData") == 0 ) { return (strSendRawData); }
		if (strCol.compareToIgnoreCase("Active") == 0 ) { return (strActive); }
		return null;
	}

	// set: set field value for a field name
	public void setByName(String strCol, String strValue)
	{
		// Every test runs even after a match, but the names are distinct, so at most one setter is
		// called; an unknown name changes nothing. Values go through the same setters as direct
		// calls, so the change test, the length limit and the dirty flag all apply.
		if (strCol.compareToIgnoreCase("RepresentativeID") == 0 ) { setRepresentativeID(strValue); }
		if (strCol.compareToIgnoreCase("RepresentativeName") == 0 ) { setRepresentativeName(strValue); }
		if (strCol.compareToIgnoreCase("DisplayID") == 0 ) { setDisplayID(strValue); }
		if (strCol.compareToIgnoreCase("MailName") == 0 ) { setMailName(strValue); }
		if (strCol.compareToIgnoreCase("MailLine1") == 0 ) { setMailLine1(strValue); }
		if (strCol.compareToIgnoreCase("MailLine2") == 0 ) { setMailLine2(strValue); }
		if (strCol.compareToIgnoreCase("MailCity") == 0 ) { setMailCity(strValue); }
		if (strCol.compareToIgnoreCase("MailState") == 0 ) { setMailState(strValue); }
		if (strCol.compareToIgnoreCase("MailZip") == 0 ) { setMailZip(strValue); }
		if (strCol.compareToIgnoreCase("MailCounty") == 0 ) { setMailCounty(strValue); }
		if (strCol.compareToIgnoreCase("MailCountry") == 0 ) { setMailCountry(strValue); }
		if (strCol.compareToIgnoreCase("BillName") == 0 ) { setBillName(strValue); }
		if (strCol.compareToIgnoreCase("BillLine1") == 0 ) { setBillLine1(strValue); }
		if (strCol.compareToIgnoreCase("BillLine2") == 0 ) { setBillLine2(strValue); }
		if (strCol.compareToIgnoreCase("BillCity") == 0 ) { setBillCity(strValue); }
		if (strCol.compareToIgnoreCase("BillState") == 0 ) { setBillState(strValue); }
		if (strCol.compareToIgnoreCase("BillZip") == 0 ) { setBillZip(strValue); }
		if (strCol.compareToIgnoreCase("BillCounty") == 0 ) { setBillCounty(strValue); }
		if (strCol.compareToIgnoreCase("BillCountry") == 0 ) { setBillCountry(strValue); }
		if (strCol.compareToIgnoreCase("CreateUserID") == 0 ) { setCreateUserID(strValue); }
		// Date text passes through getS2D before the setter, so the dirty check compares Date
		// values, not the text that was given.
		if (strCol.compareToIgnoreCase("CreateDate") == 0 ) { setCreateDate(getS2D(strValue)); }
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0 ) { setUpdateUserID(strValue); }
		if (strCol.compareToIgnoreCase("UpdateDate") == 0 ) { setUpdateDate(getS2D(strValue)); }
		if (strCol.compareToIgnoreCase("CSRContactDBID") == 0 ) { setCSRContactDBID(strValue); }
		// intOrZero supplies the int for each of the three contact ID columns, and the setter then
		// marks the object dirty only if that int differs from the one held.
		if (strCol.compareToIgnoreCase("CSRContactID") == 0 ) { setCSRContactID(intOrZero(strValue)); }
		if (strCol.compareToIgnoreCase("QuoterContactDBID") == 0 ) { setQuoterContactDBID(strValue); }
		if (strCol.compareToIgnoreCase("QuoterContactID") == 0 ) { setQuoterContactID(intOrZero(strValue)); }
		if (strCol.compareToIgnoreCase("DefaultContactDBID") == 0 ) { setDefaultContactDBID(strValue); }
		if (strCol.compareToIgnoreCase("DefaultContactID") == 0 ) { setDefaultContactID(intOrZero(strValue)); }
		if (strCol.compareToIgnoreCase("SalesUserID") == 0 ) { setSalesUserID(strValue); }
		if (strCol.compareToIgnoreCase("EMailConfirmingCopies") == 0 ) { setEMailConfirmingCopies(strValue); }
		if (strCol.compareToIgnoreCase("EMailScheduleChanges") == 0 ) { setEMailScheduleChanges(strValue); }
		if (strCol.compareToIgnoreCase("AllOrdersOnWeb") == 0 ) { setAllOrdersOnWeb(strValue); }
		if (strCol.compareToIgnoreCase("SendRawData") == 0 ) { setSendRawData(strValue); }
		if (strCol.compareToIgnoreCase("Active") == 0 ) { setActive(strValue); }
	}

	// get: return field value for a column number
	public String get(int nCol)
	{
		// Goes through the getters instead of the fields, with the same text conversions as
		// get(String). A column number outside 1 to 35 returns null.
		if ( nCol == DB_COL_RepresentativeID ) { return (getRepresentativeID()); }
		if ( nCol == DB_COL_RepresentativeName ) { return (getRepresentativeName()); }
		if ( nCol == DB_COL_DisplayID ) { return (getDisplayID()); }
		if ( nCol == DB_COL_MailName ) { return (getMailName()); }
		if ( nCol == DB_COL_MailLine1 ) { return (getMailLine1()); }
		if ( nCol == DB_COL_MailLine2 ) { return (getMailLine2()); }
		if ( nCol == DB_COL_MailCity ) { return (getMailCity()); }
		if ( nCol == DB_COL_MailState ) { return (getMailState()); }
		if ( nCol == DB_COL_MailZip ) { return (getMailZip()); }
		if ( nCol == DB_COL_MailCounty ) { return (getMailCounty()); }
		if ( nCol == DB_COL_MailCountry ) { return (getMailCountry()); }
		if ( nCol == DB_COL_BillName ) { return (getBillName()); }
		if ( nCol == DB_COL_BillLine1 ) { return (getBillLine1()); }
		if ( nCol == DB_COL_BillLine2 ) { return (getBillLine2()); }
		if ( nCol == DB_COL_BillCity ) { return (getBillCity()); }
		if ( nCol == DB_COL_BillState ) { return (getBillState()); }
		if ( nCol == DB_COL_BillZip ) { return (getBillZip()); }
		if ( nCol == DB_COL_BillCounty ) { return (getBillCounty()); }
		if ( nCol == DB_COL_BillCountry ) { return (getBillCountry()); }
		if ( nCol == DB_COL_CreateUserID ) { return (getCreateUserID()); }
		if ( nCol == DB_COL_CreateDate ) { return (getD2S(getCreateDate())); }
		if ( nCol == DB_COL_UpdateUserID ) { return (getUpdateUserID()); }
		if ( nCol == DB_COL_UpdateDate ) { return (getD2S(getUpdateDate())); }
		if ( nCol == DB_COL_CSRContactDBID ) { return (getCSRContactDBID()); }
		if ( nCol == DB_COL_CSRContactID ) { return (""+getCSRContactID()); }
		if ( nCol == DB_COL_QuoterContactDBID ) { return (getQuoterContactDBID()); }
		if ( nCol == DB_COL_QuoterContactID ) { return (""+getQuoterContactID()); }
		if ( nCol == DB_COL_DefaultContactDBID ) { return (getDefaultContactDBID()); }
		if ( nCol == DB_COL_DefaultContactID ) { return (""+getDefaultContactID()); }
		if ( nCol == DB_COL_SalesUserID ) { return (getSalesUserID()); }
		if ( nCol == DB_COL_EMailConfirmingCopies ) { return (getEMailConfirmingCopies()); }
		if ( nCol == DB_COL_EMailScheduleChanges ) { return (getEMailScheduleChanges()); }
		if ( nCol == DB_COL_AllOrdersOnWeb ) { return (getAllOrdersOnWeb()); }
		if ( nCol == DB_COL_SendRawData ) { return (getSendRawData()); }
		if ( nCol == DB_COL_Active ) { return (getActive()); }
		return null;
	}

	// get: return field length for a column number
	public int getFieldLength(int nCol)
	{
		// The lengths repeat the limits passed to testLenAndSet in the setters, for example 2 for
		// MailState and 1 for the five flag columns. Date and int columns, and any unknown number,
		// return -1, so callers must read -1 as no text limit, not as a size.
		if ( nCol == DB_COL_RepresentativeID ) { return (32); }
		if ( nCol == DB_COL_RepresentativeName ) { return (255); }
		if ( nCol == DB_COL_DisplayID ) { return (32); }
		if ( nCol == DB_COL_MailName ) { return (255); }
		if ( nCol == DB_COL_MailLine1 ) { return (255); }
		if ( nCol == DB_COL_MailLine2 ) { return (255); }
		if ( nCol == DB_COL_MailCity ) { return (64); }
		if ( nCol == DB_COL_MailState ) { return (2); }
		if ( nCol == DB_COL_MailZip ) { return (10); }
		if ( nCol == DB_COL_MailCounty ) { return (32); }
		if ( nCol == DB_COL_MailCountry ) { return (3); }
		if ( nCol == DB_COL_BillName ) { return (255); }
		if ( nCol == DB_COL_BillLine1 ) { return (255); }
		if ( nCol == DB_COL_BillLine2 ) { return (255); }
		if ( nCol == DB_COL_BillCity ) { return (64); }
		if ( nCol == DB_COL_BillState ) { return (2); }
		if ( nCol == DB_COL_BillZip ) { return (10); }
		if ( nCol == DB_COL_BillCounty ) { return (32); }
		if ( nCol == DB_COL_BillCountry ) { return (3); }
		if ( nCol == DB_COL_CreateUserID ) { return (32); }
		if ( nCol == DB_COL_CreateDate ) { return (-1); }
		if ( nCol == DB_COL_UpdateUserID ) { return (32); }
		if ( nCol == DB_COL_UpdateDate ) { return (-1); }
		if ( nCol == DB_COL_CSRContactDBID ) { return (32); }
		if ( nCol == DB_COL_CSRContactID ) { return (-1); }
		if ( nCol == DB_COL_QuoterContactDBID ) { return (32); }
		if ( nCol == DB_COL_QuoterContactID ) { return (-1); }
		if ( nCol == DB_COL_DefaultContactDBID ) { return (32); }
		if ( nCol == DB_COL_DefaultContactID ) { return (-1); }
		if ( nCol == DB_COL_SalesUserID ) { return (32); }
		if ( nCol == DB_COL_EMailConfirmingCopies ) { return (1); }
		if ( nCol == DB_COL_EMailScheduleChanges ) { return (1); }
		if ( nCol == DB_COL_AllOrdersOnWeb ) { return (1); }
		if ( nCol == DB_COL_SendRawData ) { return (1); }
		if ( nCol == DB_COL_Active ) { return (1); }
		return -1;
	}

	// get: return field length for a field name
	public int getFieldLength(String strCol)
	{
		// Same table as getFieldLength(int), keyed by case-insensitive name. Changing a column
		// width means editing both tables and the matching setter.
		if (strCol.compareToIgnoreCase("RepresentativeID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("RepresentativeName") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("DisplayID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("MailName") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("MailLine1") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("MailLine2") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("MailCity") == 0 ) { return (64); }
		if (strCol.compareToIgnoreCase("MailState") == 0 ) { return (2); }
		if (strCol.compareToIgnoreCase("MailZip") == 0 ) { return (10); }
		if (strCol.compareToIgnoreCase("MailCounty") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("MailCountry") == 0 ) { return (3); }
		if (strCol.compareToIgnoreCase("BillName") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("BillLine1") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("BillLine2") == 0 ) { return (255); }
		if (strCol.compareToIgnoreCase("BillCity") == 0 ) { return (64); }
		if (strCol.compareToIgnoreCase("BillState") == 0 ) { return (2); }
		if (strCol.compareToIgnoreCase("BillZip") == 0 ) { return (10); }
		if (strCol.compareToIgnoreCase("BillCounty") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("BillCountry") == 0 ) { return (3); }
		if (strCol.compareToIgnoreCase("CreateUserID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("CreateDate") == 0 ) { return (-1); }
		if (strCol.compareToIgnoreCase("UpdateUserID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("UpdateDate") == 0 ) { return (-1); }
		if (strCol.compareToIgnoreCase("CSRContactDBID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("CSRContactID") == 0 ) { return (-1); }
		if (strCol.compareToIgnoreCase("QuoterContactDBID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("QuoterContactID") == 0 ) { return (-1); }
		if (strCol.compareToIgnoreCase("DefaultContactDBID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("DefaultContactID") == 0 ) { return (-1); }
		if (strCol.compareToIgnoreCase("SalesUserID") == 0 ) { return (32); }
		if (strCol.compareToIgnoreCase("EMailConfirmingCopies") == 0 ) { return (1); }
		if (strCol.compareToIgnoreCase("EMailScheduleChanges") == 0 ) { return (1); }
		if (strCol.compareToIgnoreCase("AllOrdersOnWeb") == 0 ) { return (1); }
		if (strCol.compareToIgnoreCase("SendRawData") == 0 ) { return (1); }
		if (strCol.compareToIgnoreCase("Active") == 0 ) { return (1); }
		return -1;
	}

	// set: set value for a column
	public void set(int nCol, String strValue)
	{
		// Each column number reaches its setter, so the change test, the length limit and the
		// dirty flag apply here too. Numbers outside 1 to 35 match no test and are ignored.
		if ( nCol == DB_COL_RepresentativeID )
		{
			setRepresentativeID(strValue);
		}
		if ( nCol == DB_COL_RepresentativeName )
		{
			setRepresentativeName(strValue);
		}
		if ( nCol == DB_COL_DisplayID )
		{
			setDisplayID(strValue);
		}
		if ( nCol == DB_COL_MailName )
		{
			setMailName(strValue);
		}
		if ( nCol == DB_COL_MailLine1 )
		{
			setMailLine1(strValue);
		}
		if ( nCol == DB_COL_MailLine2 )
		{
			setMailLine2(strValue);
		}
		if ( nCol == DB_COL_MailCity )
		{
			setMailCity(strValue);
		}
		if ( nCol == DB_COL_MailState )
		{
			setMailState(strValue);
		}
		if ( nCol == DB_COL_MailZip )
		{
			setMailZip(strValue);
		}
		if ( nCol == DB_COL_MailCounty )
		{
			setMailCounty(strValue);
		}
		if ( nCol == DB_COL_MailCountry )
		{
			setMailCountry(strValue);
		}
		if ( nCol == DB_COL_BillName )
		{
			setBillName(strValue);
		}
		if ( nCol == DB_COL_BillLine1 )
		{
			setBillLine1(strValue);
		}
		if ( nCol == DB_COL_BillLine2 )
		{
			setBillLine2(strValue);
		}
		if ( nCol == DB_COL_BillCity )
		{
			setBillCity(strValue);
		}
		if ( nCol == DB_COL_BillState )
		{
			setBillState(strValue);
		}
		if ( nCol == DB_COL_BillZip )
		{
			setBillZip(strValue);
		}
		if ( nCol == DB_COL_BillCounty )
		{
			setBillCounty(strValue);
		}
		if ( nCol == DB_COL_BillCountry )
		{
			setBillCountry(strValue);
		}
		if ( nCol == DB_COL_CreateUserID )
		{
			setCreateUserID(strValue);
		}
		if ( nCol == DB_COL_CreateDate )
		{
			// Date text passes through getS2D before setCreateDate, the same path setByName uses.
			setCreateDate(getS2D(strValue));
		}
		if ( nCol == DB_COL_UpdateUserID )
		{
			setUpdateUserID(strValue);
		}
		if ( nCol == DB_COL_UpdateDate )
		{
			setUpdateDate(getS2D(strValue));
		}
		if ( nCol == DB_COL_CSRContactDBID )
		{
			setCSRContactDBID(strValue);
		}
		if ( nCol == DB_COL_CSRContactID )
		{
			// The three int columns are parsed with intOrZero before being stored.
			setCSRContactID(intOrZero(strValue));
		}
		if ( nCol == DB_COL_QuoterContactDBID )
		{
			setQuoterContactDBID(strValue);
		}
		if ( nCol == DB_COL_QuoterContactID )
		{
			setQuoterContactID(intOrZero(strValue));
		}
		if ( nCol == DB_COL_DefaultContactDBID )
		{
			setDefaultContactDBID(strValue);
		}
		if ( nCol == DB_COL_DefaultContactID )
		{
			setDefaultContactID(intOrZero(strValue));
		}
		if ( nCol == DB_COL_SalesUserID )
		{
			setSalesUserID(strValue);
		}
		if ( nCol == DB_COL_EMailConfirmingCopies )
		{
			setEMailConfirmingCopies(strValue);
		}
		if ( nCol == DB_COL_EMailScheduleChanges )
		{
			setEMailScheduleChanges(strValue);
		}
		if ( nCol == DB_COL_AllOrdersOnWeb )
		{
			setAllOrdersOnWeb(strValue);
		}
		if ( nCol == DB_COL_SendRawData )
		{
			setSendRawData(strValue);
		}
		if ( nCol == DB_COL_Active )
		{
			setActive(strValue);
		}
	}
	// get: return all columns as a string
	public String getSelectList()
	{
		// The instance form delegates to the static list, so both return the same column order
		// that set(ResultSet) expects.
		return getSelectListS();
	}
	// get: return all columns as a string
	public static String getSelectListS()
	{
		// The names appear in DB_COL order and pass through conditionSelectListS, as the INSERT
		// and UPDATE lists do. Queries built from this text therefore return result sets that
		// set(ResultSet) can read by position.
		return conditionSelectListS(
		"REPRESENTATIVEID,REPRESENTATIVENAME,DISPLAYID,MAILNAME,MAILLINE1," +
		"MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,BILLNAME," +
		"BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY," +
		"CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,CSRCONTACTDBID," +
		"CSRCONTACTID,QUOTERCONTACTDBID,QUOTERCONTACTID,DEFAULTCONTACTDBID," +
		"DEFAULTCONTACTID,SALESUSERID,EMAILCONFIRMINGCOPIES,EMAILSCHEDULECHANGES," +
		"ALLORDERSONWEB,SENDRAWDATA,ACTIVE");
	}
	// getTableName: return table name
	public String getTableName()
	{
		// getTableName and getTableNameS return the same literal. insert, update and delete use
		// the instance form while the row finders use the static one, so a rename must change
		// both.
		return "CHSC_REPRESENTATIVES";
	}
	// getTableNameS: return table name
	public static String getTableNameS()
	{
		return "CHSC_REPRESENTATIVES";
	}

	/**
	 * Resets every column to an empty string or 0 and sets bNew, but leaves bDirty and
	 * strKeyRepresentativeID as they were. A later update or delete would still target the
	 * previously saved key.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew	=	true;
		strRepresentativeID		=	"";
		strRepresentativeName		=	"";
		strDisplayID		=	"";
		strMailName		=	"";
		strMailLine1		=	"";
		strMailLine2		=	"";
		strMailCity		=	"";
		strMailState		=	"";
		strMailZip		=	"";
		strMailCounty		=	"";
		strMailCountry		=	"";
		strBillName		=	"";
		strBillLine1		=	"";
		strBillLine2		=	"";
		strBillCity		=	"";
		strBillState		=	"";
		strBillZip		=	"";
		strBillCounty		=	"";
		strBillCountry		=	"";
		strCreateUserID		=	"";
		// Both dates take getDBTime(conn) rather than null, so a cleared object that is then
		// inserted writes those values instead of SQL NULL.
		dateCreateDate		=	getDBTime(conn);
		strUpdateUserID		=	"";
		dateUpdateDate		=	getDBTime(conn);
		strCSRContactDBID		=	"";
		nCSRContactID		=	0;
		strQuoterContactDBID		=	"";
		nQuoterContactID		=	0;
		strDefaultContactDBID		=	"";
		nDefaultContactID		=	0;
		strSalesUserID		=	"";
		strEMailConfirmingCopies		=	"";
		strEMailScheduleChanges		=	"";
		strAllOrdersOnWeb		=	"";
		strSendRawData		=	"";
		strActive		=	"";
	}
	/**
	 * Clears only the RepresentativeID value and marks the object new. strKeyRepresentativeID is
	 * not touched, so getWhereFilter still uses the old key.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew	=	true;
		strRepresentativeID		=	"";
	}
	// set: set value from a result set
	public void set(ResultSet res) throws SQLException
	{
		// mark as not dirty
		bNew = false;
		// The flags are reset before any column is read, so a freshly loaded object counts as
		// stored and unchanged. If a read below throws, the flags already show it as clean while
		// the fields hold a mix of old and new values.
		bDirty = false;

		// Each string column is read by its DB_COL index and passed through StringExtras.rtrim
		// only when it is not null, so a SQL NULL stays null and never becomes an empty string.
		strRepresentativeID = res.getString(DB_COL_RepresentativeID);
		if (strRepresentativeID != null) strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		strRepresentativeName = res.getString(DB_COL_RepresentativeName);
		if (strRepresentativeName != null) strRepresentativeName = StringExtras.rtrim(strRepresentativeName);
		strDisplayID = res.getString(DB_COL_DisplayID);
		if (strDisplayID != null) strDisplayID = StringExtras.rtrim(strDisplayID);
		strMailName = res.getString(DB_COL_MailName);
		if (strMailName != null) strMailName = StringExtras.rtrim(strMailName);
		strMailLine1 = res.getString(DB_COL_MailLine1);
		if (strMailLine1 != null) strMailLine1 = StringExtras.rtrim(strMailLine1);
		strMailLine2 = res.getString(DB_COL_MailLine2);
		if (strMailLine2 != null) strMailLine2 = StringExtras.rtrim(strMailLine2);
		strMailCity = res.getString(DB_COL_MailCity);
		if (strMailCity != null) strMailCity = StringExtras.rtrim(strMailCity);
		strMailState = res.getString(DB_COL_MailState);
		if (strMailState != null) strMailState = StringExtras.rtrim(strMailState);
		strMailZip = res.getString(DB_COL_MailZip);
		if (strMailZip != null) strMailZip = StringExtras.rtrim(strMailZip);
		strMailCounty = res.getString(DB_COL_MailCounty);
		if (strMailCounty != null) strMailCounty = StringExtras.rtrim(strMailCounty);
		strMailCountry = res.getString(DB_COL_MailCountry);
		if (strMailCountry != null) strMailCountry = StringExtras.rtrim(strMailCountry);
		strBillName = res.getString(DB_COL_BillName);
		if (strBillName != null) strBillName = StringExtras.rtrim(strBillName);
		strBillLine1 = res.getString(DB_COL_BillLine1);
		if (strBillLine1 != null) strBillLine1 = StringExtras.rtrim(strBillLine1);
		strBillLine2 = res.getString(DB_COL_BillLine2);
		if (strBillLine2 != null) strBillLine2 = StringExtras.rtrim(strBillLine2);
		strBillCity = res.getString(DB_COL_BillCity);
		if (strBillCity != null) strBillCity = StringExtras.rtrim(strBillCity);
		strBillState = res.getString(DB_COL_BillState);
		if (strBillState != null) strBillState = StringExtras.rtrim(strBillState);
		strBillZip = res.getString(DB_COL_BillZip);
		if (strBillZip != null) strBillZip = StringExtras.rtrim(strBillZip);
		strBillCounty = res.getString(DB_COL_BillCounty);
		if (strBillCounty != null) strBillCounty = StringExtras.rtrim(strBillCounty);
		strBillCountry = res.getString(DB_COL_BillCountry);
		if (strBillCountry != null) strBillCountry = StringExtras.rtrim(strBillCountry);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// getTimestamp returns a Timestamp, which is stored in the Date field; a SQL NULL leaves
		// the field null.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCSRContactDBID = res.getString(DB_COL_CSRContactDBID);
		if (strCSRContactDBID != null) strCSRContactDBID = StringExtras.rtrim(strCSRContactDBID);
		// getInt returns 0 for SQL NULL, so an empty contact ID and a stored 0 look the same once
		// loaded.
		nCSRContactID = res.getInt(DB_COL_CSRContactID);
		strQuoterContactDBID = res.getString(DB_COL_QuoterContactDBID);
		if (strQuoterContactDBID != null) strQuoterContactDBID = StringExtras.rtrim(strQuoterContactDBID);
		nQuoterContactID = res.getInt(DB_COL_QuoterContactID);
		strDefaultContactDBID = res.getString(DB_COL_DefaultContactDBID);
		if (strDefaultContactDBID != null) strDefaultContactDBID = StringExtras.rtrim(strDefaultContactDBID);
		nDefaultContactID = res.getInt(DB_COL_DefaultContactID);
		strSalesUserID = res.getString(DB_COL_SalesUserID);
		if (strSalesUserID != null) strSalesUserID = StringExtras.rtrim(strSalesUserID);
		strEMailConfirmingCopies = res.getString(DB_COL_EMailConfirmingCopies);
		if (strEMailConfirmingCopies != null) strEMailConfirmingCopies = StringExtras.rtrim(strEMailConfirmingCopies);
		strEMailScheduleChanges = res.getString(DB_COL_EMailScheduleChanges);
		if (strEMailScheduleChanges != null) strEMailScheduleChanges = StringExtras.rtrim(strEMailScheduleChanges);
		strAllOrdersOnWeb = res.getString(DB_COL_AllOrdersOnWeb);
		if (strAllOrdersOnWeb != null) strAllOrdersOnWeb = StringExtras.rtrim(strAllOrdersOnWeb);
		strSendRawData = res.getString(DB_COL_SendRawData);
		if (strSendRawData != null) strSendRawData = StringExtras.rtrim(strSendRawData);
		strActive = res.getString(DB_COL_Active);
		if (strActive != null) strActive = StringExtras.rtrim(strActive);
		// The key is copied last, after trimming, so getWhereFilter later matches on the trimmed
		// ID that was loaded.
		strKeyRepresentativeID = strRepresentativeID;

	}

	// copyAll : copy all column values from given object
	public void copyAll(_CHSC_REPRESENTATIVES obj)
	{
		// Copies the 35 column values only. This object's bNew, bDirty and strKeyRepresentativeID
		// stay unchanged, so an update after copyAll still targets this object's own saved row.
		// The two Date fields end up sharing the same Date instances with obj, so changing a date
		// inside one object also changes it in the other.
		strRepresentativeID = obj.strRepresentativeID;
		strRepresentativeName = obj.strRepresentativeName;
		strDisplayID = obj.strDisplayID;
		strMailName = obj.strMailName;
		strMailLine1 = obj.strMailLine1;
		strMailLine2 = obj.strMailLine2;
		strMailCity = obj.strMailCity;
		strMailState = obj.strMailState;
		strMailZip = obj.strMailZip;
		strMailCounty = obj.strMailCounty;
		strMailCountry = obj.strMailCountry;
		strBillName = obj.strBillName;
		strBillLine1 = obj.strBillLine1;
		strBillLine2 = obj.strBillLine2;
		strBillCity = obj.strBillCity;
		strBillState = obj.strBillState;
		strBillZip = obj.strBillZip;
		strBillCounty = obj.strBillCounty;
		strBillCountry = obj.strBillCountry;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strCSRContactDBID = obj.strCSRContactDBID;
		nCSRContactID = obj.nCSRContactID;
		strQuoterContactDBID = obj.strQuoterContactDBID;
		nQuoterContactID = obj.nQuoterContactID;
		strDefaultContactDBID = obj.strDefaultContactDBID;
		nDefaultContactID = obj.nDefaultContactID;
		strSalesUserID = obj.strSalesUserID;
		strEMailConfirmingCopies = obj.strEMailConfirmingCopies;
		strEMailScheduleChanges = obj.strEMailScheduleChanges;
		strAllOrdersOnWeb = obj.strAllOrdersOnWeb;
		strSendRawData = obj.strSendRawData;
		strActive = obj.strActive;

	}

	// insert object to DB
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the query text is built and before the values are read, so any
		// field changes it makes are the ones written.
		preInsert(conn);
		// There is one placeholder per listed column, and the column list follows DB_COL order, so
		// each bind below that uses a DB_COL index fills the matching column.
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("REPRESENTATIVEID,REPRESENTATIVENAME,DISPLAYID,MAILNAME,MAILLINE1,MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,CSRCONTACTDBID,CSRCONTACTID,QUOTERCONTACTDBID,QUOTERCONTACTID,DEFAULTCONTACTDBID,DEFAULTCONTACTID,SALESUSERID,EMAILCONFIRMINGCOPIES,EMAILSCHEDULECHANGES,ALLORDERSONWEB,SENDRAWDATA,ACTIVE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Binding by DB_COL index instead of counting positions keeps each value tied to its
			// column name in the list above.
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.setString(DB_COL_RepresentativeName, strRepresentativeName);
			stmt.setString(DB_COL_DisplayID, strDisplayID);
			stmt.setString(DB_COL_MailName, strMailName);
			stmt.setString(DB_COL_MailLine1, strMailLine1);
			stmt.setString(DB_COL_MailLine2, strMailLine2);
			stmt.setString(DB_COL_MailCity, strMailCity);
			stmt.setString(DB_COL_MailState, strMailState);
			stmt.setString(DB_COL_MailZip, strMailZip);
			stmt.setString(DB_COL_MailCounty, strMailCounty);
			stmt.setString(DB_COL_MailCountry, strMailCountry);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A null date is bound as SQL NULL; otherwise its millisecond value becomes a new
			// Timestamp.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_CSRContactDBID, strCSRContactDBID);
			stmt.setInt(DB_COL_CSRContactID, nCSRContactID);
			stmt.setString(DB_COL_QuoterContactDBID, strQuoterContactDBID);
			stmt.setInt(DB_COL_QuoterContactID, nQuoterContactID);
			stmt.setString(DB_COL_DefaultContactDBID, strDefaultContactDBID);
			stmt.setInt(DB_COL_DefaultContactID, nDefaultContactID);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_EMailConfirmingCopies, strEMailConfirmingCopies);
			stmt.setString(DB_COL_EMailScheduleChanges, strEMailScheduleChanges);
			stmt.setString(DB_COL_AllOrdersOnWeb, strAllOrdersOnWeb);
			stmt.setString(DB_COL_SendRawData, strSendRawData);
			stmt.setString(DB_COL_Active, strActive);

			// If execute throws, the try still closes the statement, and the key, flag and
			// postInsert steps below are skipped, so the object still counts as new.
			stmt.execute();
		}
		// Saving the key only after a successful insert lets a later update or delete find this
		// row even if RepresentativeID changes afterwards.
		strKeyRepresentativeID	=	strRepresentativeID;
			// mark as not dirty
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}


	// update object to DB
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The WHERE text is built here, before the statement runs, from the key saved at load or
		// at the last write. It is appended as literal text, not as a parameter, so the parameter
		// indexes 1 to 35 cover only the SET list. For example, a row loaded as R1 and then given
		// setRepresentativeID("R2") sets REPRESENTATIVEID to R2 where RepresentativeID equals R1
		// as passed through quote.
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("REPRESENTATIVEID=?,REPRESENTATIVENAME=?,DISPLAYID=?,MAILNAME=?,MAILLINE1=?,MAILLINE2=?,MAILCITY=?,MAILSTATE=?,MAILZIP=?,MAILCOUNTY=?,MAILCOUNTRY=?,BILLNAME=?,BILLLINE1=?,BILLLINE2=?,BILLCITY=?,BILLSTATE=?,BILLZIP=?,BILLCOUNTY=?,BILLCOUNTRY=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,CSRCONTACTDBID=?,CSRCONTACTID=?,QUOTERCONTACTDBID=?,QUOTERCONTACTID=?,DEFAULTCONTACTDBID=?,DEFAULTCONTACTID=?,SALESUSERID=?,EMAILCONFIRMINGCOPIES=?,EMAILSCHEDULECHANGES=?,ALLORDERSONWEB=?,SENDRAWDATA=?,ACTIVE=? ")+getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// These are the same bindings as in insert. The WHERE text carries no placeholders, so
			// no index past 35 is bound.
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.setString(DB_COL_RepresentativeName, strRepresentativeName);
			stmt.setString(DB_COL_DisplayID, strDisplayID);
			stmt.setString(DB_COL_MailName, strMailName);
			stmt.setString(DB_COL_MailLine1, strMailLine1);
			stmt.setString(DB_COL_MailLine2, strMailLine2);
			stmt.setString(DB_COL_MailCity, strMailCity);
			stmt.setString(DB_COL_MailState, strMailState);
			stmt.setString(DB_COL_MailZip, strMailZip);
			stmt.setString(DB_COL_MailCounty, strMailCounty);
			stmt.setString(DB_COL_MailCountry, strMailCountry);
			stmt.setString(DB_COL_BillName, strBillName);
			stmt.setString(DB_COL_BillLine1, strBillLine1);
			stmt.setString(DB_COL_BillLine2, strBillLine2);
			stmt.setString(DB_COL_BillCity, strBillCity);
			stmt.setString(DB_COL_BillState, strBillState);
			stmt.setString(DB_COL_BillZip, strBillZip);
			stmt.setString(DB_COL_BillCounty, strBillCounty);
			stmt.setString(DB_COL_BillCountry, strBillCountry);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_CSRContactDBID, strCSRContactDBID);
			stmt.setInt(DB_COL_CSRContactID, nCSRContactID);
			stmt.setString(DB_COL_QuoterContactDBID, strQuoterContactDBID);
			stmt.setInt(DB_COL_QuoterContactID, nQuoterContactID);
			stmt.setString(DB_COL_DefaultContactDBID, strDefaultContactDBID);
			stmt.setInt(DB_COL_DefaultContactID, nDefaultContactID);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_EMailConfirmingCopies, strEMailConfirmingCopies);
			stmt.setString(DB_COL_EMailScheduleChanges, strEMailScheduleChanges);
			stmt.setString(DB_COL_AllOrdersOnWeb, strAllOrdersOnWeb);
			stmt.setString(DB_COL_SendRawData, strSendRawData);
			stmt.setString(DB_COL_Active, strActive);

			// bDirty is cleared and the key moves to the new ID only after a successful execute,
			// so in the example above the next update targets R2. bNew is left as it was.
			stmt.execute();
			// mark as not dirty
			bDirty=false;
			strKeyRepresentativeID	=	strRepresentativeID;
		}
		// postUpdate runs only when the statement succeeded; an exception skips it and leaves
		// bDirty unchanged.
		postUpdate(conn);
	}


	public String getWhereFilter(Connection conn)
	{
		// The filter uses strKeyRepresentativeID, not the current strRepresentativeID. That key is
		// the one last loaded, inserted or updated, so update and delete still find the stored row after
		// setRepresentativeID changes the key. The text starts with a space so it can follow the
		// table name or SET list directly.
		String strQuery = " WHERE RepresentativeID = "+quote(conn, strKeyRepresentativeID);
		return strQuery;
	}

	// delete table rows from DB that match
	public void delete(Connection conn) throws SQLException
	{
		// preDelete runs before the filter is built, so it sees the key as it stands.
		preDelete(conn);
		// The filter uses the key last loaded, inserted or updated, so the row removed is that one even if
		// RepresentativeID has changed since. The filter is complete text, so a plain Statement
		// runs it.
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Only bDirty is reset. bNew stays as it was and strKeyRepresentativeID keeps the deleted
		// key, so a later update matches no row unless a row with that key exists again.
		bDirty=false;
		postDelete(conn);
	}


	/**
	 * Getters return the fields as stored, so string columns can be null after loading a SQL NULL,
	 * and the Date getters hand out the Date instance that is held, not a copy.
	 */
	public String getRepresentativeID() {	return strRepresentativeID;	}
	public String getRepresentativeName() {	return strRepresentativeName;	}
	public String getDisplayID() {	return strDisplayID;	}
	public String getMailName() {	return strMailName;	}
	public String getMailLine1() {	return strMailLine1;	}
	public String getMailLine2() {	return strMailLine2;	}
	public String getMailCity() {	return strMailCity;	}
	public String getMailState() {	return strMailState;	}
	public String getMailZip() {	return strMailZip;	}
	public String getMailCounty() {	return strMailCounty;	}
	public String getMailCountry() {	return strMailCountry;	}
	public String getBillName() {	return strBillName;	}
	public String getBillLine1() {	return strBillLine1;	}
	public String getBillLine2() {	return strBillLine2;	}
	public String getBillCity() {	return strBillCity;	}
	public String getBillState() {	return strBillState;	}
	public String getBillZip() {	return strBillZip;	}
	public String getBillCounty() {	return strBillCounty;	}
	public String getBillCountry() {	return strBillCountry;	}
	public String getCreateUserID() {	return strCreateUserID;	}
	public Date getCreateDate() {	return dateCreateDate;	}
	public String getUpdateUserID() {	return strUpdateUserID;	}
	public Date getUpdateDate() {	return dateUpdateDate;	}
	public String getCSRContactDBID() {	return strCSRContactDBID;	}
	public int getCSRContactID() {	return nCSRContactID;	}
	public String getQuoterContactDBID() {	return strQuoterContactDBID;	}
	public int getQuoterContactID() {	return nQuoterContactID;	}
	public String getDefaultContactDBID() {	return strDefaultContactDBID;	}
	public int getDefaultContactID() {	return nDefaultContactID;	}
	public String getSalesUserID() {	return strSalesUserID;	}
	public String getEMailConfirmingCopies() {	return strEMailConfirmingCopies;	}
	public String getEMailScheduleChanges() {	return strEMailScheduleChanges;	}
	public String getAllOrdersOnWeb() {	return strAllOrdersOnWeb;	}
	public String getSendRawData() {	return strSendRawData;	}
	public String getActive() {	return strActive;	}

	/**
	 * Changing the ID here does not move the saved key; update rewrites the row's ID by matching
	 * on the old key and then takes on the new one. The value is stored through testLenAndSet with
	 * limit 32, and bDirty is set only when isChange reports a difference.
	 */
	public void setRepresentativeID (String _strRepresentativeID ) {
		if (isChange(strRepresentativeID,_strRepresentativeID))
		{
			strRepresentativeID	= testLenAndSet(_strRepresentativeID, 32);
			bDirty=true;
		}
	}
	/**
	 * Every string setter has this shape, with the limit from getFieldLength: an unchanged value
	 * leaves bDirty as it was, and a changed one is stored through testLenAndSet.
	 */
	public void setRepresentativeName (String _strRepresentativeName ) {
		if (isChange(strRepresentativeName,_strRepresentativeName))
		{
			strRepresentativeName	= testLenAndSet(_strRepresentativeName, 255);
			bDirty=true;
		}
	}
	public void setDisplayID (String _strDisplayID ) {
		if (isChange(strDisplayID,_strDisplayID))
		{
			strDisplayID	= testLenAndSet(_strDisplayID, 32);
			bDirty=true;
		}
	}
	public void setMailName (String _strMailName ) {
		if (isChange(strMailName,_strMailName))
		{
			strMailName	= testLenAndSet(_strMailName, 255);
			bDirty=true;
		}
	}
	public void setMailLine1 (String _strMailLine1 ) {
		if (isChange(strMailLine1,_strMailLine1))
		{
			strMailLine1	= testLenAndSet(_strMailLine1, 255);
			bDirty=true;
		}
	}
	public void setMailLine2 (String _strMailLine2 ) {
		if (isChange(strMailLine2,_strMailLine2))
		{
			strMailLine2	= testLenAndSet(_strMailLine2, 255);
			bDirty=true;
		}
	}
	public void setMailCity (String _strMailCity ) {
		if (isChange(strMailCity,_strMailCity))
		{
			strMailCity	= testLenAndSet(_strMailCity, 64);
			bDirty=true;
		}
	}
	public void setMailState (String _strMailState ) {
		if (isChange(strMailState,_strMailState))
		{
			strMailState	= testLenAndSet(_strMailState, 2);
			bDirty=true;
		}
	}
	public void setMailZip (String _strMailZip ) {
		if (isChange(strMailZip,_strMailZip))
		{
			strMailZip	= testLenAndSet(_strMailZip, 10);
			bDirty=true;
		}
	}
	public void setMailCounty (String _strMailCounty ) {
		if (isChange(strMailCounty,_strMailCounty))
		{
			strMailCounty	= testLenAndSet(_strMailCounty, 32);
			bDirty=true;
		}
	}
	public void setMailCountry (String _strMailCountry ) {
		if (isChange(strMailCountry,_strMailCountry))
		{
			strMailCountry	= testLenAndSet(_strMailCountry, 3);
			bDirty=true;
		}
	}
	public void setBillName (String _strBillName ) {
		if (isChange(strBillName,_strBillName))
		{
			strBillName	= testLenAndSet(_strBillName, 255);
			bDirty=true;
		}
	}
	public void setBillLine1 (String _strBillLine1 ) {
		if (isChange(strBillLine1,_strBillLine1))
		{
			strBillLine1	= testLenAndSet(_strBillLine1, 255);
			bDirty=true;
		}
	}
	public void setBillLine2 (String _strBillLine2 ) {
		if (isChange(strBillLine2,_strBillLine2))
		{
			strBillLine2	= testLenAndSet(_strBillLine2, 255);
			bDirty=true;
		}
	}
	public void setBillCity (String _strBillCity ) {
		if (isChange(strBillCity,_strBillCity))
		{
			strBillCity	= testLenAndSet(_strBillCity, 64);
			bDirty=true;
		}
	}
	public void setBillState (String _strBillState ) {
		if (isChange(strBillState,_strBillState))
		{
			strBillState	= testLenAndSet(_strBillState, 2);
			bDirty=true;
		}
	}
	public void setBillZip (String _strBillZip ) {
		if (isChange(strBillZip,_strBillZip))
		{
			strBillZip	= testLenAndSet(_strBillZip, 10);
			bDirty=true;
		}
	}
	public void setBillCounty (String _strBillCounty ) {
		if (isChange(strBillCounty,_strBillCounty))
		{
			strBillCounty	= testLenAndSet(_strBillCounty, 32);
			bDirty=true;
		}
	}
	public void setBillCountry (String _strBillCountry ) {
		if (isChange(strBillCountry,_strBillCountry))
		{
			strBillCountry	= testLenAndSet(_strBillCountry, 3);
			bDirty=true;
		}
	}
	public void setCreateUserID (String _strCreateUserID ) {
		if (isChange(strCreateUserID,_strCreateUserID))
		{
			strCreateUserID	= testLenAndSet(_strCreateUserID, 32);
			bDirty=true;
		}
	}
	/**
	 * Date setters store the caller's Date reference directly, with no length check, so a later
	 * change to that Date object also changes this field.
	 */
	public void setCreateDate (Date _dateCreateDate ) {
		if (isChange(dateCreateDate,_dateCreateDate))
		{
			dateCreateDate	= _dateCreateDate;
			bDirty=true;
		}
	}
	public void setUpdateUserID (String _strUpdateUserID ) {
		if (isChange(strUpdateUserID,_strUpdateUserID))
		{
			strUpdateUserID	= testLenAndSet(_strUpdateUserID, 32);
			bDirty=true;
		}
	}
	public void setUpdateDate (Date _dateUpdateDate ) {
		if (isChange(dateUpdateDate,_dateUpdateDate))
		{
			dateUpdateDate	= _dateUpdateDate;
			bDirty=true;
		}
	}
	public void setCSRContactDBID (String _strCSRContactDBID ) {
		if (isChange(strCSRContactDBID,_strCSRContactDBID))
		{
			strCSRContactDBID	= testLenAndSet(_strCSRContactDBID, 32);
			bDirty=true;
		}
	}
	/**
	 * Int setters compare with != and assign directly; setting the value already held leaves
	 * bDirty unchanged.
	 */
	public void setCSRContactID (int _nCSRContactID ) {
		if (nCSRContactID != _nCSRContactID)
		{
			nCSRContactID	= _nCSRContactID;
			bDirty=true;
		}
	}
	public void setQuoterContactDBID (String _strQuoterContactDBID ) {
		if (isChange(strQuoterContactDBID,_strQuoterContactDBID))
		{
			strQuoterContactDBID	= testLenAndSet(_strQuoterContactDBID, 32);
			bDirty=true;
		}
	}
	public void setQuoterContactID (int _nQuoterContactID ) {
		if (nQuoterContactID != _nQuoterContactID)
		{
			nQuoterContactID	= _nQuoterContactID;
			bDirty=true;
		}
	}
	public void setDefaultContactDBID (String _strDefaultContactDBID ) {
		if (isChange(strDefaultContactDBID,_strDefaultContactDBID))
		{
			strDefaultContactDBID	= testLenAndSet(_strDefaultContactDBID, 32);
			bDirty=true;
		}
	}
	public void setDefaultContactID (int _nDefaultContactID ) {
		if (nDefaultContactID != _nDefaultContactID)
		{
			nDefaultContactID	= _nDefaultContactID;
			bDirty=true;
		}
	}
	public void setSalesUserID (String _strSalesUserID ) {
		if (isChange(strSalesUserID,_strSalesUserID))
		{
			strSalesUserID	= testLenAndSet(_strSalesUserID, 32);
			bDirty=true;
		}
	}
	/**
	 * The five flag columns each take a limit of 1, matching getFieldLength; these setters put no
	 * other rule on which character is stored.
	 */
	public void setEMailConfirmingCopies (String _strEMailConfirmingCopies ) {
		if (isChange(strEMailConfirmingCopies,_strEMailConfirmingCopies))
		{
			strEMailConfirmingCopies	= testLenAndSet(_strEMailConfirmingCopies, 1);
			bDirty=true;
		}
	}
	public void setEMailScheduleChanges (String _strEMailScheduleChanges ) {
		if (isChange(strEMailScheduleChanges,_strEMailScheduleChanges))
		{
			strEMailScheduleChanges	= testLenAndSet(_strEMailScheduleChanges, 1);
			bDirty=true;
		}
	}
	public void setAllOrdersOnWeb (String _strAllOrdersOnWeb ) {
		if (isChange(strAllOrdersOnWeb,_strAllOrdersOnWeb))
		{
			strAllOrdersOnWeb	= testLenAndSet(_strAllOrdersOnWeb, 1);
			bDirty=true;
		}
	}
	public void setSendRawData (String _strSendRawData ) {
		if (isChange(strSendRawData,_strSendRawData))
		{
			strSendRawData	= testLenAndSet(_strSendRawData, 1);
			bDirty=true;
		}
	}
	public void setActive (String _strActive ) {
		if (isChange(strActive,_strActive))
		{
			strActive	= testLenAndSet(_strActive, 1);
			bDirty=true;
		}
	}


	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The caller owns the returned result set; closing it closes the statement. Rows come in
		// getSelectListS order, so
		// set(ResultSet) or the ResultSet constructor can load each one.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
				// Selects every row with no filter or ORDER BY, so rows arrive in whatever order
				// the database returns them.
				String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return  stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When the query fails, no result set reaches the caller to close the statement, so it
			// is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	/**
	 * A null ID leaves out the WHERE clause, so getMatchingRowsR(conn, null) returns the same rows
	 * as getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,
		String _strRepresentativeID
		) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if (_strRepresentativeID != null)
		{
			// The ID is passed through quote and joined into the text, not bound as a parameter.
			// With R1 the query ends with FROM CHSC_REPRESENTATIVES WHERE, two spaces,
			// RepresentativeID = and the quoted R1.
			strQuery += strWhere+" RepresentativeID = "+quote(conn,_strRepresentativeID);
			strWhere = " AND ";
		}
		// As in getAllRowsR, the statement stays open and closes when the caller closes the result
		// set.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure the statement is closed before the exception is rethrown, as in
			// getAllRowsR.
			stmt.close();
			throw e;
		}
	}
}
