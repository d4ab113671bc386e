/*
 * Holds one CHSC_TERRITORY row as plain fields and moves it between Java and JDBC. set(ResultSet)
 * loads a row by column position, insert, update and delete write it back, and the static
 * getAllRowsR and getMatchingRowsR return cursors whose columns come in the order set(ResultSet)
 * expects. Callers change values through typed setters or through the string- and index-keyed
 * dispatchers. The dispatchers route to those same setters, so the length limits and the change
 * check apply either way. Setters and the persistence methods share the inherited bNew and bDirty
 * flags. The DB_COL constants, the select list and the insert and update column lists with their
 * bind order must keep the same 28-column order, because each is matched by position and not by
 * name.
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

/**
 * Object code for database table CHSC_TERRITORY (Territories).
 */
public abstract class _CHSC_TERRITORY extends DBObject
{

    //=========================================================
    // Constants
    public static final int DB_COL_TerritoryID = 1;
    /**
     * Each DB_COL value is a 1-based JDBC column position, and set(ResultSet) reads the cursor by
     * these numbers. Position n must therefore be the nth name in getSelectListS: LocationID is 2,
     * and LOCATIONID is the second name in that list.
     */
    public static final int DB_COL_LocationID = 2;
    public static final int DB_COL_DepartmentID = 3;
    public static final int DB_COL_Description = 4;
    public static final int DB_COL_SubmittalTag = 5;
    public static final int DB_COL_Active = 6;
    public static final int DB_COL_DefaultBSID = 7;
    public static final int DB_COL_MailName = 8;
    public static final int DB_COL_MailLine1 = 9;
    public static final int DB_COL_MailLine2 = 10;
    public static final int DB_COL_MailCity = 11;
    public static final int DB_COL_MailState = 12;
    public static final int DB_COL_MailZip = 13;
    public static final int DB_COL_MailCounty = 14;
    public static final int DB_COL_MailCountry = 15;
    public static final int DB_COL_QuoteTerms = 16;
    public static final int DB_COL_OrderTerms = 17;
    public static final int DB_COL_InvoiceTerms = 18;
    public static final int DB_COL_WebTerms = 19;
    public static final int DB_COL_WebMessage = 20;
    /**
     * Positions 21 to 24 are the BLOB columns. set(ResultSet) reads them with the literals 21-24
     * rather than these constants, so renumbering them means changing both places.
     */
    public static final int DB_COL_OutputHeader = 21;
    public static final int DB_COL_OutputFooter = 22;
    public static final int DB_COL_WebLogo = 23;
    public static final int DB_COL_WebLoginLogo = 24;
    /**
     * Positions 25-28 hold the create and update user and date columns. In clear the two dates
     * start from getDBTime(conn) rather than null, and in set(ResultSet) they are read with
     * getTimestamp.
     */
    public static final int DB_COL_CreateUserID = 25;
    public static final int DB_COL_CreateDate = 26;
    public static final int DB_COL_UpdateUserID = 27;
    public static final int DB_COL_UpdateDate = 28;

    //=========================================================
    // Members
    protected String strKeyTerritoryID; // Used for establishing foundset.
    /**
     * strKeyTerritoryID holds the ID last read by set(ResultSet) or written by insert or update, and update
     * and delete find the row by that value. This field is the editable copy, so a changed
     * TerritoryID is written into the row found by the old key. After the no-argument constructor
     * the key is still null, because neither clear nor clearKeys assigns it.
     */
    protected String strTerritoryID;  // Territory ID
    /**
     * Like the other String fields, this holds "" after clear but null after set(ResultSet) when
     * the column is SQL NULL, so readers must allow both empty and null.
     */
    protected String strLocationID;  // Location ID
    protected String strDepartmentID;  // Department ID
    protected String strDescription;  // Description
    protected String strSubmittalTag;  // Submittal Tag
    /**
     * Holds at most one character, the limit setActive passes to testLenAndSet and getFieldLength
     * reports for this column.
     */
    protected String strActive;  // Active Flag
    protected String strDefaultBSID;  // Default Buyer/Seller
    protected String strMailName;  // Mail Name
    protected String strMailLine1;  // Mail Line 1
    protected String strMailLine2;  // Mail Line 2
    protected String strMailCity;  // Mail City
    protected String strMailState;  // Mail State
    protected String strMailZip;  // Mail Zip
    protected String strMailCounty;  // Mail County
    protected String strMailCountry;  // Mail Country
    /**
     * The three terms fields, WebTerms and WebMessage use limit -1 in their setters and in
     * getFieldLength. That is the value this class gives a column with no fixed length.
     */
    protected String strQuoteTerms;  // Quote Terms
    protected String strOrderTerms;  // Order Terms
    protected String strInvoiceTerms;  // Invoice Terms
    protected String strWebTerms;  // Web Terms
    protected String strWebMessage;  // Web Message
    /**
     * clear sets the four byte[] fields to empty arrays, so a fresh object passes a zero-length
     * array, not null, to setBytes on insert. After set(ResultSet) they hold whatever getBLOB
     * returns.
     */
    protected byte[] byteOutputHeader;  // BLOB Field
    protected byte[] byteOutputFooter;  // BLOB Field
    protected byte[] byteWebLogo;  // BLOB Field
    protected byte[] byteWebLoginLogo;  // BLOB Field
    protected String strCreateUserID;  // Create User ID
    /**
     * Declared as java.util.Date, but set(ResultSet) stores the java.sql.Timestamp that
     * getTimestamp returns. Insert and update convert back with new Timestamp(getTime()).
     */
    protected java.util.Date dateCreateDate;  // Create Date
    protected String strUpdateUserID;  // Update User ID
    protected java.util.Date dateUpdateDate;  // Update Date

    //=========================================================
    // Methods

    //-----------------------------------------------------------
    // Constructor takes cursor with fetched row available.
    public _CHSC_TERRITORY(ResultSet   cursor) throws SQLException
    {
        // Fetch in row from cursor.
        set(cursor);
    }

    //---------------------------------------------------------
    public _CHSC_TERRITORY() throws SQLException
    {
        // Initialize members.
        clear(null);

        // Clear out the key value used to establish foundset.
        clearKeys(null);
    }

    //--------------------------------------------------------
    public String get(String strName)
    {
        // Matching is case-insensitive through compareToIgnoreCase, so "territoryid" and
        // "TERRITORYID" both return strTerritoryID. The first match returns, and a null strName
        // throws NullPointerException on this first test.
        if (strName.compareToIgnoreCase("TerritoryID") == 0)
            return strTerritoryID;
        if (strName.compareToIgnoreCase("LocationID") == 0)
            return strLocationID;
        if (strName.compareToIgnoreCase("DepartmentID") == 0)
            return strDepartmentID;
        if (strName.compareToIgnoreCase("Description") == 0)
            return strDescription;
        if (strName.compareToIgnoreCase("SubmittalTag") == 0)
            return strSubmittalTag;
        if (strName.compareToIgnoreCase("Active") == 0)
            return strActive;
        if (strName.compareToIgnoreCase("DefaultBSID") == 0)
            return strDefaultBSID;
        if (strName.compareToIgnoreCase("MailName") == 0)
            return strMailName;
        if (strName.compareToIgnoreCase("MailLine1") == 0)
            return strMailLine1;
        if (strName.compareToIgnoreCase("MailLine2") == 0)
            return strMailLine2;
        if (strName.compareToIgnoreCase("MailCity") == 0)
            return strMailCity;
        if (strName.compareToIgnoreCase("MailState") == 0)
            return strMailState;
        if (strName.compareToIgnoreCase("MailZip") == 0)
            return strMailZip;
        if (strName.compareToIgnoreCase("MailCounty") == 0)
            return strMailCounty;
        if (strName.compareToIgnoreCase("MailCountry") == 0)
            return strMailCountry;
        if (strName.compareToIgnoreCase("QuoteTerms") == 0)
            return strQuoteTerms;
        if (strName.compareToIgnoreCase("OrderTerms") == 0)
            return strOrderTerms;
        if (strName.compareToIgnoreCase("InvoiceTerms") == 0)
            return strInvoiceTerms;
        if (strName.compareToIgnoreCase("WebTerms") == 0)
            return strWebTerms;
        if (strName.compareToIgnoreCase("WebMessage") == 0)
            return strWebMessage;
        // The four BLOB names are recognised but yield null, because a byte[] has no String form
        // here. getOutputHeader and the other byte getters return the actual content.
        if (strName.compareToIgnoreCase("OutputHeader") == 0)
            return null;
        if (strName.compareToIgnoreCase("OutputFooter") == 0)
            return null;
        if (strName.compareToIgnoreCase("WebLogo") == 0)
            return null;
        if (strName.compareToIgnoreCase("WebLoginLogo") == 0)
            return null;
        if (strName.compareToIgnoreCase("CreateUserID") == 0)
            return strCreateUserID;
        // The inherited getD2S turns dates into text, the same helper get(int) uses, so both
        // lookups give the same string for a date column.
        if (strName.compareToIgnoreCase("CreateDate") == 0)
            return getD2S(dateCreateDate);
        if (strName.compareToIgnoreCase("UpdateUserID") == 0)
            return strUpdateUserID;
        if (strName.compareToIgnoreCase("UpdateDate") == 0)
            return getD2S(dateUpdateDate);

        // An unknown name also returns null, so a caller cannot tell an unknown name from a known
        // column whose value is null.
        return null;
    }

    //--------------------------------------------------------
    public void setByName(String strName, String strValue)
    {
        // Unlike get(String), every test runs instead of returning on the first match, but because
        // the names differ, at most one setter fires. Going through the setters keeps the length
        // limit and the bDirty handling. A null strName throws NullPointerException here.
        if (strName.compareToIgnoreCase("TerritoryID") == 0)
            this.setTerritoryID(strValue);
        if (strName.compareToIgnoreCase("LocationID") == 0)
            this.setLocationID(strValue);
        if (strName.compareToIgnoreCase("DepartmentID") == 0)
            this.setDepartmentID(strValue);
        if (strName.compareToIgnoreCase("Description") == 0)
            this.setDescription(strValue);
        if (strName.compareToIgnoreCase("SubmittalTag") == 0)
            this.setSubmittalTag(strValue);
        if (strName.compareToIgnoreCase("Active") == 0)
            this.setActive(strValue);
        if (strName.compareToIgnoreCase("DefaultBSID") == 0)
            this.setDefaultBSID(strValue);
        if (strName.compareToIgnoreCase("MailName") == 0)
            this.setMailName(strValue);
        if (strName.compareToIgnoreCase("MailLine1") == 0)
            this.setMailLine1(strValue);
        if (strName.compareToIgnoreCase("MailLine2") == 0)
            this.setMailLine2(strValue);
        if (strName.compareToIgnoreCase("MailCity") == 0)
            this.setMailCity(strValue);
        if (strName.compareToIgnoreCase("MailState") == 0)
            this.setMailState(strValue);
        if (strName.compareToIgnoreCase("MailZip") == 0)
            this.setMailZip(strValue);
        if (strName.compareToIgnoreCase("MailCounty") == 0)
            this.setMailCounty(strValue);
        if (strName.compareToIgnoreCase("MailCountry") == 0)
            this.setMailCountry(strValue);
        if (strName.compareToIgnoreCase("QuoteTerms") == 0)
            this.setQuoteTerms(strValue);
        if (strName.compareToIgnoreCase("OrderTerms") == 0)
            this.setOrderTerms(strValue);
        if (strName.compareToIgnoreCase("InvoiceTerms") == 0)
            this.setInvoiceTerms(strValue);
        if (strName.compareToIgnoreCase("WebTerms") == 0)
            this.setWebTerms(strValue);
        if (strName.compareToIgnoreCase("WebMessage") == 0)
            this.setWebMessage(strValue);
        if (strName.compareToIgnoreCase("CreateUserID") == 0)
            this.setCreateUserID(strValue);
        // The inherited getS2D turns the text into a Date before setCreateDate receives it, so the
        // accepted text format is the one getS2D parses.
        if (strName.compareToIgnoreCase("CreateDate") == 0)
            this.setCreateDate(getS2D(strValue));
        if (strName.compareToIgnoreCase("UpdateUserID") == 0)
            this.setUpdateUserID(strValue);
        // This is the last of the 24 names handled here. A name that matches none of them,
        // including the four BLOB names, leaves the fields and bDirty unchanged.
        if (strName.compareToIgnoreCase("UpdateDate") == 0)
            this.setUpdateDate(getS2D(strValue));
    }

    //--------------------------------------------------------
    public String get(int iCol)
    {
        // Indexes match the DB_COL constants. The BLOB columns 21-24 have no string form and
        // return null.
        if (iCol == _CHSC_TERRITORY.DB_COL_TerritoryID)
            return getTerritoryID();
        // get(int) reads through the public getters rather than the fields, so a subclass
        // overriding a getter changes what get(int) returns. get(String) reads the fields directly
        // and would not see such an override.
        if (iCol == _CHSC_TERRITORY.DB_COL_LocationID)
            return getLocationID();
        if (iCol == _CHSC_TERRITORY.DB_COL_DepartmentID)
            return getDepartmentID();
        if (iCol == _CHSC_TERRITORY.DB_COL_Description)
            return getDescription();
        if (iCol == _CHSC_TERRITORY.DB_COL_SubmittalTag)
            return getSubmittalTag();
        if (iCol == _CHSC_TERRITORY.DB_COL_Active)
            return getActive();
        if (iCol == _CHSC_TERRITORY.DB_COL_DefaultBSID)
            return getDefaultBSID();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailName)
            return getMailName();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine1)
            return getMailLine1();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine2)
            return getMailLine2();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCity)
            return getMailCity();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailState)
            return getMailState();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailZip)
            return getMailZip();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCounty)
            return getMailCounty();
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCountry)
            return getMailCountry();
        if (iCol == _CHSC_TERRITORY.DB_COL_QuoteTerms)
            return getQuoteTerms();
        if (iCol == _CHSC_TERRITORY.DB_COL_OrderTerms)
            return getOrderTerms();
        if (iCol == _CHSC_TERRITORY.DB_COL_InvoiceTerms)
            return getInvoiceTerms();
        if (iCol == _CHSC_TERRITORY.DB_COL_WebTerms)
            return getWebTerms();
        if (iCol == _CHSC_TERRITORY.DB_COL_WebMessage)
            return getWebMessage();
        // The BLOB columns have no string form, so they are skipped here.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateUserID)
            return getCreateUserID();
        // Date columns go through the getter and then getD2S, which matches the string get(String)
        // returns for CreateDate.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateDate)
            return getD2S(getCreateDate());
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateUserID)
            return getUpdateUserID();
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateDate)
            return getD2S(getUpdateDate());

        // Any other index returns null, including the BLOB columns 21-24.
        return null;
    }

//--------------------------------------------------------
// Get the size of the column.
    public int getFieldLength(int iCol)
    {
        // Returns the same limit each String setter passes to testLenAndSet, for example 32 for
        // TerritoryID and 255 for Description. Changing a column width means editing this method,
        // getFieldLength(String) and the matching setter together.
        if (iCol == _CHSC_TERRITORY.DB_COL_TerritoryID)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_LocationID)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_DepartmentID)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_Description)
            return 255;
        if (iCol == _CHSC_TERRITORY.DB_COL_SubmittalTag)
            return 255;
        // Active reports 1, the smallest limit in the table, matching the limit setActive uses.
        if (iCol == _CHSC_TERRITORY.DB_COL_Active)
            return 1;
        if (iCol == _CHSC_TERRITORY.DB_COL_DefaultBSID)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailName)
            return 255;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine1)
            return 255;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine2)
            return 255;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCity)
            return 64;
        // MailState allows 2 characters and MailCountry allows 3. These are the tightest limits
        // after Active.
        if (iCol == _CHSC_TERRITORY.DB_COL_MailState)
            return 2;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailZip)
            return 10;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCounty)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCountry)
            return 3;
        // -1 is returned for the terms and message text, the BLOBs, both dates and any index
        // outside 1-28, so -1 means this class knows no length limit for the column.
        if (iCol == _CHSC_TERRITORY.DB_COL_QuoteTerms)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_OrderTerms)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_InvoiceTerms)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_WebTerms)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_WebMessage)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_OutputHeader)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_OutputFooter)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_WebLogo)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_WebLoginLogo)
            return -1;
        // CreateUserID and UpdateUserID share the 32-character limit of the ID columns.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateUserID)
            return 32;
        // The date columns report -1 because they are not length-checked text; their setters call
        // no testLenAndSet.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateDate)
            return -1;
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateUserID)
            return 32;
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateDate)
            return -1;

        // An index outside 1-28, such as 0 or 29, falls through to -1 as well.
        return -1;
    }

//--------------------------------------------------------
// Get the size of the column.
    public int getFieldLength(String strName)
    {
        // Mirrors getFieldLength(int) by name, matched case-insensitively, with -1 for unknown
        // names. The two tables must stay identical, because callers may use either form for the
        // same column.
        if (strName.compareToIgnoreCase("TerritoryID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("LocationID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("DepartmentID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("Description") == 0)
            return 255;
        if (strName.compareToIgnoreCase("SubmittalTag") == 0)
            return 255;
        if (strName.compareToIgnoreCase("Active") == 0)
            return 1;
        if (strName.compareToIgnoreCase("DefaultBSID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("MailName") == 0)
            return 255;
        if (strName.compareToIgnoreCase("MailLine1") == 0)
            return 255;
        if (strName.compareToIgnoreCase("MailLine2") == 0)
            return 255;
        if (strName.compareToIgnoreCase("MailCity") == 0)
            return 64;
        if (strName.compareToIgnoreCase("MailState") == 0)
            return 2;
        if (strName.compareToIgnoreCase("MailZip") == 0)
            return 10;
        if (strName.compareToIgnoreCase("MailCounty") == 0)
            return 32;
        if (strName.compareToIgnoreCase("MailCountry") == 0)
            return 3;
        if (strName.compareToIgnoreCase("QuoteTerms") == 0)
            return -1;
        if (strName.compareToIgnoreCase("OrderTerms") == 0)
            return -1;
        if (strName.compareToIgnoreCase("InvoiceTerms") == 0)
            return -1;
        if (strName.compareToIgnoreCase("WebTerms") == 0)
            return -1;
        if (strName.compareToIgnoreCase("WebMessage") == 0)
            return -1;
        if (strName.compareToIgnoreCase("OutputHeader") == 0)
            return -1;
        if (strName.compareToIgnoreCase("OutputFooter") == 0)
            return -1;
        if (strName.compareToIgnoreCase("WebLogo") == 0)
            return -1;
        if (strName.compareToIgnoreCase("WebLoginLogo") == 0)
            return -1;
        if (strName.compareToIgnoreCase("CreateUserID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("CreateDate") == 0)
            return -1;
        if (strName.compareToIgnoreCase("UpdateUserID") == 0)
            return 32;
        if (strName.compareToIgnoreCase("UpdateDate") == 0)
            return -1;

        return -1;
    }

    //--------------------------------------------------------
    public void set(int iCol, String strValue)
    {
        // Like setByName, every test runs and an unmatched index is ignored. Indexes 21-24 (the
        // BLOBs) are ignored.
        if (iCol == _CHSC_TERRITORY.DB_COL_TerritoryID)
            this.setTerritoryID(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_LocationID)
            this.setLocationID(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_DepartmentID)
            this.setDepartmentID(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_Description)
            this.setDescription(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_SubmittalTag)
            this.setSubmittalTag(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_Active)
            this.setActive(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_DefaultBSID)
            this.setDefaultBSID(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailName)
            this.setMailName(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine1)
            this.setMailLine1(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailLine2)
            this.setMailLine2(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCity)
            this.setMailCity(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailState)
            this.setMailState(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailZip)
            this.setMailZip(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCounty)
            this.setMailCounty(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_MailCountry)
            this.setMailCountry(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_QuoteTerms)
            this.setQuoteTerms(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_OrderTerms)
            this.setOrderTerms(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_InvoiceTerms)
            this.setInvoiceTerms(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_WebTerms)
            this.setWebTerms(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_WebMessage)
            this.setWebMessage(strValue);
        // The BLOB columns have no string form, so they are skipped here.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateUserID)
            this.setCreateUserID(strValue);
        // Date columns arrive as text and pass through getS2D, as in setByName, so setting the
        // same string by index or by name gives the same Date.
        if (iCol == _CHSC_TERRITORY.DB_COL_CreateDate)
            this.setCreateDate(getS2D(strValue));
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateUserID)
            this.setUpdateUserID(strValue);
        if (iCol == _CHSC_TERRITORY.DB_COL_UpdateDate)
            this.setUpdateDate(getS2D(strValue));
    }

    //-------------------------------------------------------------
    public String getSelectList()
    {
        // Instance form of getSelectListS, so code holding a DBObject can get the column list
        // without naming this class.
        return _CHSC_TERRITORY.getSelectListS();
    }

    //-------------------------------------------------------------
    public static String getSelectListS()
    {
        // This order is the contract with set(ResultSet). The 21st name, OUTPUTHEADER, must be the
        // column read by getBLOB(cursor, 21), and each DB_COL constant must index its own name.
        // The raw list passes through the inherited conditionSelectListS, the same call insert and
        // update apply to their own lists.
        return conditionSelectListS("TERRITORYID,LOCATIONID,DEPARTMENTID,DESCRIPTION,SUBMITTALTAG,ACTIVE,DEFAULTBSID,MAILNAME,MAILLINE1,MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,QUOTETERMS,ORDERTERMS,INVOICETERMS,WEBTERMS,WEBMESSAGE,OUTPUTHEADER,OUTPUTFOOTER,WEBLOGO,WEBLOGINLOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
    }

    //-------------------------------------------------------------
    public String getTableName()
    {
        // Instance form of getTableNameS, used by insert, update and delete when they build their
        // SQL.
        return _CHSC_TERRITORY.getTableNameS();
    }

    //-------------------------------------------------------------
    public static String getTableNameS()
    {
        // Used directly by getAllRowsR and getMatchingRowsR, which are static and have no instance
        // to call getTableName on.
        return "CHSC_TERRITORY";
    }

    //----------------------------------------------------------
    public void clear(Connection conn) throws SQLException
    {
        // Signify "New Row Not Yet Inserted".
        bNew = true;

        // Clear out the members.
        this.strTerritoryID = "";
        // Every String field is reset to "", not null. After clear, get(String) therefore returns
        // "" for text columns, whereas after set(ResultSet) a NULL column gives null.
        this.strLocationID = "";
        this.strDepartmentID = "";
        this.strDescription = "";
        this.strSubmittalTag = "";
        this.strActive = "";
        this.strDefaultBSID = "";
        this.strMailName = "";
        this.strMailLine1 = "";
        this.strMailLine2 = "";
        this.strMailCity = "";
        this.strMailState = "";
        this.strMailZip = "";
        this.strMailCounty = "";
        this.strMailCountry = "";
        this.strQuoteTerms = "";
        this.strOrderTerms = "";
        this.strInvoiceTerms = "";
        this.strWebTerms = "";
        this.strWebMessage = "";
        // The BLOB fields become empty arrays rather than null, so a new row's byte getters return
        // a usable zero-length array.
        this.byteOutputHeader = new byte[0];
        this.byteOutputFooter = new byte[0];
        this.byteWebLogo = new byte[0];
        this.byteWebLoginLogo = new byte[0];
        this.strCreateUserID = "";
        // Both dates start from getDBTime(conn), which the no-argument constructor calls with a
        // null Connection. clear sets bNew but does not reset bDirty.
        this.dateCreateDate = getDBTime(conn);
        this.strUpdateUserID = "";
        this.dateUpdateDate = getDBTime(conn);
    }

    //----------------------------------------------------------
    public void clearKeys(Connection conn) throws SQLException
    {
        // Signify "New Row Needs Insert" with new key.
        bNew = true;

        // Clear the key fields that used to establish foundset.
        this.strTerritoryID = "";
    }

    //-------------------------------------------------------
// Fetch row from ResultSet.
    public void set(ResultSet cursor) throws SQLException
    {
        // Members are now as they are in the table.
        bNew = false;
        // Both flags are cleared before any column is read. If a getString call throws partway
        // through, the object is left marked clean with a mix of old and new values.
        bDirty = false; // Values are as they are in database.

        // Fetch values from result set.
        this.strTerritoryID = cursor.getString(DB_COL_TerritoryID);
        // Columns are read by position, so the cursor must come from a query built on
        // getSelectListS. rtrim is applied only to non-null values, so a SQL NULL stays null
        // instead of becoming "".
        if (strTerritoryID != null)
            strTerritoryID = StringExtras.rtrim(strTerritoryID);

        this.strLocationID = cursor.getString(DB_COL_LocationID);
        if (strLocationID != null)
            strLocationID = StringExtras.rtrim(strLocationID);

        this.strDepartmentID = cursor.getString(DB_COL_DepartmentID);
        if (strDepartmentID != null)
            strDepartmentID = StringExtras.rtrim(strDepartmentID);

        this.strDescription = cursor.getString(DB_COL_Description);
        if (strDescription != null)
            strDescription = StringExtras.rtrim(strDescription);

        this.strSubmittalTag = cursor.getString(DB_COL_SubmittalTag);
        if (strSubmittalTag != null)
            strSubmittalTag = StringExtras.rtrim(strSubmittalTag);

        this.strActive = cursor.getString(DB_COL_Active);
        if (strActive != null)
            strActive = StringExtras.rtrim(strActive);

        this.strDefaultBSID = cursor.getString(DB_COL_DefaultBSID);
        if (strDefaultBSID != null)
            strDefaultBSID = StringExtras.rtrim(strDefaultBSID);

        this.strMailName = cursor.getString(DB_COL_MailName);
        if (strMailName != null)
            strMailName = StringExtras.rtrim(strMailName);

        this.strMailLine1 = cursor.getString(DB_COL_MailLine1);
        if (strMailLine1 != null)
            strMailLine1 = StringExtras.rtrim(strMailLine1);

        this.strMailLine2 = cursor.getString(DB_COL_MailLine2);
        if (strMailLine2 != null)
            strMailLine2 = StringExtras.rtrim(strMailLine2);

        this.strMailCity = cursor.getString(DB_COL_MailCity);
        if (strMailCity != null)
            strMailCity = StringExtras.rtrim(strMailCity);

        this.strMailState = cursor.getString(DB_COL_MailState);
        if (strMailState != null)
            strMailState = StringExtras.rtrim(strMailState);

        this.strMailZip = cursor.getString(DB_COL_MailZip);
        if (strMailZip != null)
            strMailZip = StringExtras.rtrim(strMailZip);

        this.strMailCounty = cursor.getString(DB_COL_MailCounty);
        if (strMailCounty != null)
            strMailCounty = StringExtras.rtrim(strMailCounty);

        this.strMailCountry = cursor.getString(DB_COL_MailCountry);
        if (strMailCountry != null)
            strMailCountry = StringExtras.rtrim(strMailCountry);

        // The terms and message columns are read with getString like the short columns, so their
        // full text is loaded into memory with the row.
        this.strQuoteTerms = cursor.getString(DB_COL_QuoteTerms);
        if (strQuoteTerms != null)
            strQuoteTerms = StringExtras.rtrim(strQuoteTerms);

        this.strOrderTerms = cursor.getString(DB_COL_OrderTerms);
        if (strOrderTerms != null)
            strOrderTerms = StringExtras.rtrim(strOrderTerms);

        this.strInvoiceTerms = cursor.getString(DB_COL_InvoiceTerms);
        if (strInvoiceTerms != null)
            strInvoiceTerms = StringExtras.rtrim(strInvoiceTerms);

        this.strWebTerms = cursor.getString(DB_COL_WebTerms);
        if (strWebTerms != null)
            strWebTerms = StringExtras.rtrim(strWebTerms);

        this.strWebMessage = cursor.getString(DB_COL_WebMessage);
        if (strWebMessage != null)
            strWebMessage = StringExtras.rtrim(strWebMessage);

        // The literals 21-24 equal DB_COL_OutputHeader through DB_COL_WebLoginLogo, so the BLOBs
        // are read from the positions those constants name.
        this.byteOutputHeader = getBLOB(cursor, 21);
        this.byteOutputFooter = getBLOB(cursor, 22);
        this.byteWebLogo = getBLOB(cursor, 23);
        this.byteWebLoginLogo = getBLOB(cursor, 24);
        // After the BLOBs the reads go back to the DB_COL constants, starting at CreateUserID,
        // position 25.
        this.strCreateUserID = cursor.getString(DB_COL_CreateUserID);
        if (strCreateUserID != null)
            strCreateUserID = StringExtras.rtrim(strCreateUserID);

        // getTimestamp returns null for a SQL NULL, so unlike after clear the date fields can be
        // null here. Insert and update handle that by binding a null Timestamp.
        this.dateCreateDate = cursor.getTimestamp(DB_COL_CreateDate);
        this.strUpdateUserID = cursor.getString(DB_COL_UpdateUserID);
        if (strUpdateUserID != null)
            strUpdateUserID = StringExtras.rtrim(strUpdateUserID);

        this.dateUpdateDate = cursor.getTimestamp(DB_COL_UpdateDate);

        // The key is copied after rtrim, so update and delete search with the trimmed ID rather
        // than the raw column value.
        this.strKeyTerritoryID = this.strTerritoryID; // Used for establishing foundset
    }

    //-----------------------------------------------------------
    public void copyAll(_CHSC_TERRITORY row)
    {
        // Exact member by member copy.
        this.strTerritoryID = row.strTerritoryID;
        // Copies only the 28 column fields. strKeyTerritoryID, bNew and bDirty keep this object's
        // own values, so a later update or delete on this object still targets its own key.
        this.strLocationID = row.strLocationID;
        this.strDepartmentID = row.strDepartmentID;
        this.strDescription = row.strDescription;
        this.strSubmittalTag = row.strSubmittalTag;
        this.strActive = row.strActive;
        this.strDefaultBSID = row.strDefaultBSID;
        this.strMailName = row.strMailName;
        this.strMailLine1 = row.strMailLine1;
        this.strMailLine2 = row.strMailLine2;
        this.strMailCity = row.strMailCity;
        this.strMailState = row.strMailState;
        this.strMailZip = row.strMailZip;
        this.strMailCounty = row.strMailCounty;
        this.strMailCountry = row.strMailCountry;
        this.strQuoteTerms = row.strQuoteTerms;
        this.strOrderTerms = row.strOrderTerms;
        this.strInvoiceTerms = row.strInvoiceTerms;
        this.strWebTerms = row.strWebTerms;
        this.strWebMessage = row.strWebMessage;
        // Byte arrays and the two Dates below are assigned by reference, so both objects share
        // them, and a change to an array's contents in one shows in the other.
        this.byteOutputHeader = row.byteOutputHeader;
        this.byteOutputFooter = row.byteOutputFooter;
        this.byteWebLogo = row.byteWebLogo;
        this.byteWebLoginLogo = row.byteWebLoginLogo;
        this.strCreateUserID = row.strCreateUserID;
        this.dateCreateDate = row.dateCreateDate;
        this.strUpdateUserID = row.strUpdateUserID;
        this.dateUpdateDate = row.dateUpdateDate;
    }

    //-----------------------------------------------------------
    public void insert(Connection conn) throws SQLException
    {
        // Execute pre-persistent method.
        preInsert(conn);

        // Build the insert statement.
        String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("TERRITORYID,LOCATIONID,DEPARTMENTID,DESCRIPTION,SUBMITTALTAG,ACTIVE,DEFAULTBSID,MAILNAME,MAILLINE1,MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,QUOTETERMS,ORDERTERMS,INVOICETERMS,WEBTERMS,WEBMESSAGE,OUTPUTHEADER,OUTPUTFOOTER,WEBLOGO,WEBLOGINLOGO,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Statement will be automatically closed when this method exits.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            // Bind positions 1-28 follow the column list above one for one. Adding a column means
            // adding its name, its setX call at the same place and another ? in VALUES.
            int idx = 1;  // Bind index starts at 1.
            stmt.setString(idx++, strTerritoryID);
            stmt.setString(idx++, strLocationID);
            stmt.setString(idx++, strDepartmentID);
            stmt.setString(idx++, strDescription);
            stmt.setString(idx++, strSubmittalTag);
            stmt.setString(idx++, strActive);
            stmt.setString(idx++, strDefaultBSID);
            stmt.setString(idx++, strMailName);
            stmt.setString(idx++, strMailLine1);
            stmt.setString(idx++, strMailLine2);
            stmt.setString(idx++, strMailCity);
            stmt.setString(idx++, strMailState);
            stmt.setString(idx++, strMailZip);
            stmt.setString(idx++, strMailCounty);
            stmt.setString(idx++, strMailCountry);
            stmt.setString(idx++, strQuoteTerms);
            stmt.setString(idx++, strOrderTerms);
            stmt.setString(idx++, strInvoiceTerms);
            stmt.setString(idx++, strWebTerms);
            stmt.setString(idx++, strWebMessage);
            // The BLOBs are bound with setBytes from the in-memory arrays, so their whole content
            // is sent with the statement.
            stmt.setBytes(idx++, byteOutputHeader);
            stmt.setBytes(idx++, byteOutputFooter);
            stmt.setBytes(idx++, byteWebLogo);
            stmt.setBytes(idx++, byteWebLoginLogo);
            stmt.setString(idx++, strCreateUserID);
            // A null Date binds SQL NULL. Otherwise a Timestamp with the same millisecond value is
            // built, because setTimestamp takes a java.sql.Timestamp.
            stmt.setTimestamp(idx++, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
            stmt.setString(idx++, strUpdateUserID);
            stmt.setTimestamp(idx++, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
            // If execute throws, the lines below are skipped: the key, bDirty and bNew keep their
            // old values and postInsert does not run.
            stmt.execute();
        }

        // Values now same as what is in database.
        this.strKeyTerritoryID = this.strTerritoryID ;
        // From here bNew is false, so the object reads as an existing row, like one loaded by
        // set(ResultSet).
        bDirty = false;
        bNew = false;

        // Execute post-persistent method.
        postInsert(conn);
    }

    //-----------------------------------------------------------
    public void update(Connection conn) throws SQLException
    {
        // Execute pre-persistent method.
        preUpdate(conn);

        // Build the update statement.
        String strQuery = "UPDATE " + this.getTableName() + " SET " +
                conditionSelectListS("TERRITORYID=?,LOCATIONID=?,DEPARTMENTID=?,DESCRIPTION=?,SUBMITTALTAG=?,ACTIVE=?,DEFAULTBSID=?,MAILNAME=?,MAILLINE1=?,MAILLINE2=?,MAILCITY=?,MAILSTATE=?,MAILZIP=?,MAILCOUNTY=?,MAILCOUNTRY=?,QUOTETERMS=?,ORDERTERMS=?,INVOICETERMS=?,WEBTERMS=?,WEBMESSAGE=?,OUTPUTHEADER=?,OUTPUTFOOTER=?,WEBLOGO=?,WEBLOGINLOGO=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ") + getWhereFilter(conn);

        // Statement will be automatically closed when this method exits.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            // The 28 SET bind positions come first. getWhereFilter appends the WHERE part as
            // literal text, so no bind parameter follows them.
            int idx = 1;  // Bind index starts at 1.
            // Example: with the key "T1" and the field changed to "T2", the row T1 is rewritten
            // with TerritoryID T2. The key is then set to "T2", so later calls find the renamed
            // row.
            stmt.setString(idx++, strTerritoryID);
            stmt.setString(idx++, strLocationID);
            stmt.setString(idx++, strDepartmentID);
            stmt.setString(idx++, strDescription);
            stmt.setString(idx++, strSubmittalTag);
            stmt.setString(idx++, strActive);
            stmt.setString(idx++, strDefaultBSID);
            stmt.setString(idx++, strMailName);
            stmt.setString(idx++, strMailLine1);
            stmt.setString(idx++, strMailLine2);
            stmt.setString(idx++, strMailCity);
            stmt.setString(idx++, strMailState);
            stmt.setString(idx++, strMailZip);
            stmt.setString(idx++, strMailCounty);
            stmt.setString(idx++, strMailCountry);
            stmt.setString(idx++, strQuoteTerms);
            stmt.setString(idx++, strOrderTerms);
            stmt.setString(idx++, strInvoiceTerms);
            stmt.setString(idx++, strWebTerms);
            stmt.setString(idx++, strWebMessage);
            stmt.setBytes(idx++, byteOutputHeader);
            stmt.setBytes(idx++, byteOutputFooter);
            stmt.setBytes(idx++, byteWebLogo);
            stmt.setBytes(idx++, byteWebLoginLogo);
            stmt.setString(idx++, strCreateUserID);
            stmt.setTimestamp(idx++, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
            stmt.setString(idx++, strUpdateUserID);
            stmt.setTimestamp(idx++, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
            // The affected row count is not read here, so an update whose WHERE matches no row
            // still clears bDirty and runs postUpdate.
            stmt.execute();

            // Values now same as what is in database.
            bDirty = false;
            // Unlike insert, these resets happen inside the try block, and bNew is left as it was.
            strKeyTerritoryID = strTerritoryID;
        }

        // Execute post-persistent method.
        postUpdate(conn);
    }

    /**
     * Builds the WHERE clause from strKeyTerritoryID, passed through the inherited quote(conn,
     * ...) and joined into the SQL text. The leading space lets update and delete append it
     * directly after their own text.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE TerritoryID = " + quote(conn, this.strKeyTerritoryID );

        return strQuery;
    }

//-----------------------------------------------------------
    public void delete(Connection conn) throws SQLException
    {
        // Execute pre-persistent method.
        preDelete(conn);

        // Build the delete statement.
        String strQuery = "DELETE FROM " + this.getTableName() + getWhereFilter(conn);

        // Statement will be automatically closed when this method exits.
        try (java.sql.Statement stmt = conn.createStatement())
        {
            // Execute the delete.
            stmt.execute(strQuery);
        }

        // Values now same as what is in database.
        bDirty = false;

        // Execute post-persistent method.
        postDelete(conn);
    }

//----------------
    // Get methods.
    public String getTerritoryID()  // Territory ID
    {
        // Returns the editable ID, which can differ from the key that update and delete use until
        // the next successful insert, update or set(ResultSet).
        return strTerritoryID;
    }

    public String getLocationID()  // Location ID
    {
        return strLocationID;
    }

    public String getDepartmentID()  // Department ID
    {
        return strDepartmentID;
    }

    public String getDescription()  // Description
    {
        return strDescription;
    }

    public String getSubmittalTag()  // Submittal Tag
    {
        return strSubmittalTag;
    }

    public String getActive()  // Active Flag
    {
        return strActive;
    }

    public String getDefaultBSID()  // Default Buyer/Seller
    {
        return strDefaultBSID;
    }

    public String getMailName()  // Mail Name
    {
        return strMailName;
    }

    public String getMailLine1()  // Mail Line 1
    {
        return strMailLine1;
    }

    public String getMailLine2()  // Mail Line 2
    {
        return strMailLine2;
    }

    public String getMailCity()  // Mail City
    {
        return strMailCity;
    }

    public String getMailState()  // Mail State
    {
        return strMailState;
    }

    public String getMailZip()  // Mail Zip
    {
        return strMailZip;
    }

    public String getMailCounty()  // Mail County
    {
        return strMailCounty;
    }

    public String getMailCountry()  // Mail Country
    {
        return strMailCountry;
    }

    public String getQuoteTerms()  // Quote Terms
    {
        return strQuoteTerms;
    }

    public String getOrderTerms()  // Order Terms
    {
        return strOrderTerms;
    }

    public String getInvoiceTerms()  // Invoice Terms
    {
        return strInvoiceTerms;
    }

    public String getWebTerms()  // Web Terms
    {
        return strWebTerms;
    }

    public String getWebMessage()  // Web Message
    {
        return strWebMessage;
    }

    /**
     * Returns the stored array itself. Writing into it changes this object's value without calling
     * setOutputHeader, so bDirty is not raised.
     */
    public byte[] getOutputHeader()  // BLOB Field
    {
        return byteOutputHeader;
    }

    public byte[] getOutputFooter()  // BLOB Field
    {
        return byteOutputFooter;
    }

    public byte[] getWebLogo()  // BLOB Field
    {
        return byteWebLogo;
    }

    public byte[] getWebLoginLogo()  // BLOB Field
    {
        return byteWebLoginLogo;
    }

    public String getCreateUserID()  // Create User ID
    {
        return strCreateUserID;
    }

    /**
     * Returns the stored Date object itself; after set(ResultSet) it is a java.sql.Timestamp.
     */
    public java.util.Date getCreateDate()  // Create Date
    {
        return dateCreateDate;
    }

    public String getUpdateUserID()  // Update User ID
    {
        return strUpdateUserID;
    }

    public java.util.Date getUpdateDate()  // Update Date
    {
        return dateUpdateDate;
    }

//----------------
// Set methods.
    public void setTerritoryID(String strTerritoryID)  // Territory ID
    {
        // Every String setter follows this pattern. Only when isChange reports a difference is the
        // value passed through testLenAndSet with the column's limit and bDirty raised, so setting
        // an equal value leaves bDirty as it was.
        if (this.isChange(this.strTerritoryID,strTerritoryID))
        {
            // 32 is the same limit getFieldLength reports for TerritoryID, and whatever
            // testLenAndSet returns is what gets stored.
            this.strTerritoryID = this.testLenAndSet(strTerritoryID, 32);
            bDirty = true;
        }
    }

    public void setLocationID(String strLocationID)  // Location ID
    {
        if (this.isChange(this.strLocationID,strLocationID))
        {
            this.strLocationID = this.testLenAndSet(strLocationID, 32);
            bDirty = true;
        }
    }

    public void setDepartmentID(String strDepartmentID)  // Department ID
    {
        if (this.isChange(this.strDepartmentID,strDepartmentID))
        {
            this.strDepartmentID = this.testLenAndSet(strDepartmentID, 32);
            bDirty = true;
        }
    }

    public void setDescription(String strDescription)  // Description
    {
        if (this.isChange(this.strDescription,strDescription))
        {
            this.strDescription = this.testLenAndSet(strDescription, 255);
            bDirty = true;
        }
    }

    public void setSubmittalTag(String strSubmittalTag)  // Submittal Tag
    {
        if (this.isChange(this.strSubmittalTag,strSubmittalTag))
        {
            this.strSubmittalTag = this.testLenAndSet(strSubmittalTag, 255);
            bDirty = true;
        }
    }

    public void setActive(String strActive)  // Active Flag
    {
        if (this.isChange(this.strActive,strActive))
        {
            // Limit 1, matching getFieldLength(DB_COL_Active).
            this.strActive = this.testLenAndSet(strActive, 1);
            bDirty = true;
        }
    }

    public void setDefaultBSID(String strDefaultBSID)  // Default Buyer/Seller
    {
        if (this.isChange(this.strDefaultBSID,strDefaultBSID))
        {
            this.strDefaultBSID = this.testLenAndSet(strDefaultBSID, 32);
            bDirty = true;
        }
    }

    public void setMailName(String strMailName)  // Mail Name
    {
        if (this.isChange(this.strMailName,strMailName))
        {
            this.strMailName = this.testLenAndSet(strMailName, 255);
            bDirty = true;
        }
    }

    public void setMailLine1(String strMailLine1)  // Mail Line 1
    {
        if (this.isChange(this.strMailLine1,strMailLine1))
        {
            this.strMailLine1 = this.testLenAndSet(strMailLine1, 255);
            bDirty = true;
        }
    }

    public void setMailLine2(String strMailLine2)  // Mail Line 2
    {
        if (this.isChange(this.strMailLine2,strMailLine2))
        {
            this.strMailLine2 = this.testLenAndSet(strMailLine2, 255);
            bDirty = true;
        }
    }

    public void setMailCity(String strMailCity)  // Mail City
    {
        if (this.isChange(this.strMailCity,strMailCity))
        {
            this.strMailCity = this.testLenAndSet(strMailCity, 64);
            bDirty = true;
        }
    }

    public void setMailState(String strMailState)  // Mail State
    {
        if (this.isChange(this.strMailState,strMailState))
        {
            // Limit 2, matching getFieldLength(DB_COL_MailState).
            this.strMailState = this.testLenAndSet(strMailState, 2);
            bDirty = true;
        }
    }

    public void setMailZip(String strMailZip)  // Mail Zip
    {
        if (this.isChange(this.strMailZip,strMailZip))
        {
            this.strMailZip = this.testLenAndSet(strMailZip, 10);
            bDirty = true;
        }
    }

    public void setMailCounty(String strMailCounty)  // Mail County
    {
        if (this.isChange(this.strMailCounty,strMailCounty))
        {
            this.strMailCounty = this.testLenAndSet(strMailCounty, 32);
            bDirty = true;
        }
    }

    public void setMailCountry(String strMailCountry)  // Mail Country
    {
        if (this.isChange(this.strMailCountry,strMailCountry))
        {
            this.strMailCountry = this.testLenAndSet(strMailCountry, 3);
            bDirty = true;
        }
    }

    public void setQuoteTerms(String strQuoteTerms)  // Quote Terms
    {
        if (this.isChange(this.strQuoteTerms,strQuoteTerms))
        {
            // -1 is passed for the unbounded text columns, matching getFieldLength.
            this.strQuoteTerms = this.testLenAndSet(strQuoteTerms, -1);
            bDirty = true;
        }
    }

    public void setOrderTerms(String strOrderTerms)  // Order Terms
    {
        if (this.isChange(this.strOrderTerms,strOrderTerms))
        {
            this.strOrderTerms = this.testLenAndSet(strOrderTerms, -1);
            bDirty = true;
        }
    }

    public void setInvoiceTerms(String strInvoiceTerms)  // Invoice Terms
    {
        if (this.isChange(this.strInvoiceTerms,strInvoiceTerms))
        {
            this.strInvoiceTerms = this.testLenAndSet(strInvoiceTerms, -1);
            bDirty = true;
        }
    }

    public void setWebTerms(String strWebTerms)  // Web Terms
    {
        if (this.isChange(this.strWebTerms,strWebTerms))
        {
            this.strWebTerms = this.testLenAndSet(strWebTerms, -1);
            bDirty = true;
        }
    }

    public void setWebMessage(String strWebMessage)  // Web Message
    {
        if (this.isChange(this.strWebMessage,strWebMessage))
        {
            this.strWebMessage = this.testLenAndSet(strWebMessage, -1);
            bDirty = true;
        }
    }

    public void setOutputHeader(byte[] byteOutputHeader)  // BLOB Field
    {
        if (this.isChange(this.byteOutputHeader,byteOutputHeader))
        {
            // BLOB setters store the caller's array without copying it or checking its length, so
            // later changes the caller makes to that array reach this object too.
            this.byteOutputHeader = byteOutputHeader;
            bDirty = true;
        }
    }

    public void setOutputFooter(byte[] byteOutputFooter)  // BLOB Field
    {
        if (this.isChange(this.byteOutputFooter,byteOutputFooter))
        {
            this.byteOutputFooter = byteOutputFooter;
            bDirty = true;
        }
    }

    public void setWebLogo(byte[] byteWebLogo)  // BLOB Field
    {
        if (this.isChange(this.byteWebLogo,byteWebLogo))
        {
            this.byteWebLogo = byteWebLogo;
            bDirty = true;
        }
    }

    public void setWebLoginLogo(byte[] byteWebLoginLogo)  // BLOB Field
    {
        if (this.isChange(this.byteWebLoginLogo,byteWebLoginLogo))
        {
            this.byteWebLoginLogo = byteWebLoginLogo;
            bDirty = true;
        }
    }

    public void setCreateUserID(String strCreateUserID)  // Create User ID
    {
        if (this.isChange(this.strCreateUserID,strCreateUserID))
        {
            this.strCreateUserID = this.testLenAndSet(strCreateUserID, 32);
            bDirty = true;
        }
    }

    public void setCreateDate(java.util.Date dateCreateDate)  // Create Date
    {
        if (this.isChange(this.dateCreateDate,dateCreateDate))
        {
            // Dates have no length check. The Date object is stored as given and converted to a
            // Timestamp only when insert or update binds it.
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }
    }

    public void setUpdateUserID(String strUpdateUserID)  // Update User ID
    {
        if (this.isChange(this.strUpdateUserID,strUpdateUserID))
        {
            this.strUpdateUserID = this.testLenAndSet(strUpdateUserID, 32);
            bDirty = true;
        }
    }

    public void setUpdateDate(java.util.Date dateUpdateDate)  // Update Date
    {
        if (this.isChange(this.dateUpdateDate,dateUpdateDate))
        {
            this.dateUpdateDate = dateUpdateDate;
            bDirty = true;
        }
    }

    //----------------------------------------------------------
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // The Statement is not closed here, because closing it would close the ResultSet it
        // returns. Closing the ResultSet closes it through closeOnCompletion.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();

        // Selects every row with the shared column list, so each row of the returned cursor can be
        // loaded through set(ResultSet).
        String strQuery = "SELECT " + _CHSC_TERRITORY.getSelectListS() + " FROM " + _CHSC_TERRITORY.getTableNameS();

        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // On failure no ResultSet reaches the caller to trigger closeOnCompletion, so the
            // Statement is closed here before the original exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * Passing null for lTerritoryID adds no WHERE, so every row is returned, the same as
     * getAllRowsR. A non-null ID is passed through the inherited quote and joined into the SQL
     * text.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String lTerritoryID) throws SQLException
    {
        String strQuery;
        String strWhere = " WHERE ";

        // The base query is identical to the one in getAllRowsR; only the optional WHERE differs.
        strQuery = "SELECT " + _CHSC_TERRITORY.getSelectListS() + " FROM " + _CHSC_TERRITORY.getTableNameS();

        if(lTerritoryID != null)
        {
            // The column is written as TerritoryID here and in getWhereFilter but as TERRITORYID
            // in the select list. Unquoted SQL identifiers are case-insensitive in standard SQL,
            // so both refer to the same column.
            strQuery += strWhere + " TerritoryID = " + quote( conn, lTerritoryID );
            strWhere = " AND ";
        }

        // As in getAllRowsR, closing the returned ResultSet closes the Statement.
        java.sql.Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();

        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // Same failure path as in getAllRowsR: the Statement is released here because no
            // ResultSet was returned to close it.
            stmt.close();
            throw e;
        }
    }

}
