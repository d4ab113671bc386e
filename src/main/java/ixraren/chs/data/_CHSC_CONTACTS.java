/*
 * Holds one row of the CHSC_CONTACTS table in typed fields and moves it between JDBC and the rest
 * of the program. A row comes in through set(ResultSet), the typed setters, or the name- and
 * index-based set methods. It goes out through insert or update; each binds every column into a
 * PreparedStatement between the DBObject pre/post hooks. The DB_COL_ constants tie three orderings
 * together: the select list, the INSERT/UPDATE column lists, and the JDBC parameter and column
 * positions. The pair strKeyDBID/nKeyContactID remembers which stored row the object stands for,
 * so update and delete reach that row even after the key columns change in memory, while bNew and
 * bDirty track whether it is saved and whether it has unsaved edits.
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
 * Abstract, so callers work with a subclass. Every public method below is bound to the same column
 * list, so adding, removing or reordering a column means changing the constants, the field list,
 * each lookup chain, the select list, the INSERT and UPDATE lists, and the load and bind sequences
 * together.
 */
public abstract class _CHSC_CONTACTS extends DBObject {
	
	/**
	 * One-based column positions, used both as ResultSet column indexes in set(ResultSet) and as
	 * PreparedStatement parameter indexes in insert and update. This works only because
	 * getSelectListS and the INSERT and UPDATE column lists name the columns in exactly this
	 * order, so inserting a new column in the middle means renumbering every later constant.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ContactID = 2;
	public static final int DB_COL_ContactGroup = 3;
	public static final int DB_COL_CompanyName = 4;
	public static final int DB_COL_Title = 5;
	public static final int DB_COL_FirstName = 6;
	public static final int DB_COL_MiddleName = 7;
	public static final int DB_COL_LastName = 8;
	public static final int DB_COL_DistributorID = 9;
	public static final int DB_COL_ManufacturerID = 10;
	public static final int DB_COL_RepresentativeID = 11;
	public static final int DB_COL_WorkSameAsBusiness = 12;
	public static final int DB_COL_WorkLine1 = 13;
	public static final int DB_COL_WorkLine2 = 14;
	public static final int DB_COL_WorkCity = 15;
	public static final int DB_COL_WorkState = 16;
	public static final int DB_COL_WorkZip = 17;
	public static final int DB_COL_WorkCounty = 18;
	public static final int DB_COL_WorkCountry = 19;
	public static final int DB_COL_Department = 20;
	public static final int DB_COL_JobPosition = 21;
	public static final int DB_COL_WebUserID = 22;
	public static final int DB_COL_WebPassword = 23;
	public static final int DB_COL_WebExpiresOn = 24;
	public static final int DB_COL_LastWebLogin = 25;
	public static final int DB_COL_ThisWebLogin = 26;
	public static final int DB_COL_Role = 27;
	public static final int DB_COL_Influence = 28;
	public static final int DB_COL_SalesUserID = 29;
	public static final int DB_COL_HomeLine1 = 30;
	public static final int DB_COL_HomeLine2 = 31;
	public static final int DB_COL_HomeCity = 32;
	public static final int DB_COL_HomeState = 33;
	public static final int DB_COL_HomeZip = 34;
	public static final int DB_COL_HomeCounty = 35;
	public static final int DB_COL_HomeCountry = 36;
	public static final int DB_COL_StageID = 37;
	public static final int DB_COL_Notes = 38;
	public static final int DB_COL_CreateTerritoryID = 39;
	public static final int DB_COL_CreateDate = 40;
	public static final int DB_COL_CreateUserID = 41;
	public static final int DB_COL_UpdateDate = 42;
	public static final int DB_COL_UpdateUserID = 43;
	public static final int DB_COL_Supress = 44;
	public static final int DB_COL_Specialization = 45;
	public static final int DB_COL_LockedBy = 46;
	

    /**
     * Key of the stored row this object represents, as last read by set(ResultSet) or written by
     * insert or update. getWhereFilter uses these rather than strDBID/nContactID, so editing the
     * key columns in memory does not change which row update or delete touches. Neither
     * constructor nor clearKeys assigns them, so a fresh object keeps the Java defaults null and 0
     * here until a load or save.
     */
    protected String strKeyDBID;    
    protected int nKeyContactID;    
	/**
	 * Current column values, one field per DB_COL_ constant. String fields may hold null after a
	 * load from a SQL NULL, while clear sets them to the empty string, so readers have to allow
	 * both.
	 */
	protected String strDBID;
	protected int nContactID;
	protected String strContactGroup;
	protected String strCompanyName;
	protected String strTitle;
	protected String strFirstName;
	protected String strMiddleName;
	protected String strLastName;
	protected String strDistributorID;
	protected String strManufacturerID;
	protected String strRepresentativeID;
	protected String strWorkSameAsBusiness;
	protected String strWorkLine1;
	protected String strWorkLine2;
	protected String strWorkCity;
	protected String strWorkState;
	protected String strWorkZip;
	protected String strWorkCounty;
	protected String strWorkCountry;
	protected String strDepartment;
	protected String strJobPosition;
	protected String strWebUserID;
	protected String strWebPassword;
	/**
	 * Date columns are kept as java.util.Date. After a load they hold the java.sql.Timestamp
	 * returned by JDBC, which is a Date subclass; insert and update convert back through getTime.
	 */
	protected Date dateWebExpiresOn;
	protected Date dateLastWebLogin;
	protected Date dateThisWebLogin;
	protected String strRole;
	/**
	 * Integer columns use primitive int, so a SQL NULL read through ResultSet.getInt arrives as 0
	 * and cannot be told apart from a stored 0.
	 */
	protected int nInfluence;
	protected String strSalesUserID;
	protected String strHomeLine1;
	protected String strHomeLine2;
	protected String strHomeCity;
	protected String strHomeState;
	protected String strHomeZip;
	protected String strHomeCounty;
	protected String strHomeCountry;
	protected int nStageID;
	protected String strNotes;
	protected String strCreateTerritoryID;
	protected Date dateCreateDate;
	protected String strCreateUserID;
	protected Date dateUpdateDate;
	protected String strUpdateUserID;
	protected String strSupress;
	protected String strSpecialization;
	protected String strLockedBy;
	
	/**
	 * Builds the object from the current row of res. That row must already be positioned and must
	 * have its columns in getSelectListS order; the result counts as an existing, unmodified row.
	 */
	public _CHSC_CONTACTS(ResultSet res) throws SQLException {
		set(res);
    }

	/**
	 * Builds an empty, unsaved row. Both calls get a null connection, so the date columns receive
	 * whatever getDBTime returns when given no connection.
	 */
	public _CHSC_CONTACTS() throws SQLException {
		clear(null);
        clearKeys(null);
	}
	
	/**
	 * Case-insensitive lookup by column name that reads the fields directly, so overridden getters
	 * in a subclass are not consulted, unlike get(int). Integers come back as decimal text, for
	 * example ContactID 42 gives "42", and dates go through getD2S. A null name throws
	 * NullPointerException from compareToIgnoreCase.
	 */
	public String get(String s) {
		if(s.compareToIgnoreCase("DBID") == 0) return strDBID;
		if(s.compareToIgnoreCase("ContactID") == 0) return "" + nContactID;
		if(s.compareToIgnoreCase("ContactGroup") == 0) return strContactGroup;
		if(s.compareToIgnoreCase("CompanyName") == 0) return strCompanyName;
		if(s.compareToIgnoreCase("Title") == 0) return strTitle;
		if(s.compareToIgnoreCase("FirstName") == 0) return strFirstName;
		if(s.compareToIgnoreCase("MiddleName") == 0) return strMiddleName;
		if(s.compareToIgnoreCase("LastName") == 0) return strLastName;
		if(s.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if(s.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
		if(s.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
		if(s.compareToIgnoreCase("WorkSameAsBusiness") == 0) return strWorkSameAsBusiness;
		if(s.compareToIgnoreCase("WorkLine1") == 0) return strWorkLine1;
		if(s.compareToIgnoreCase("WorkLine2") == 0) return strWorkLine2;
		if(s.compareToIgnoreCase("WorkCity") == 0) return strWorkCity;
		if(s.compareToIgnoreCase("WorkState") == 0) return strWorkState;
		if(s.compareToIgnoreCase("WorkZip") == 0) return strWorkZip;
		if(s.compareToIgnoreCase("WorkCounty") == 0) return strWorkCounty;
		if(s.compareToIgnoreCase("WorkCountry") == 0) return strWorkCountry;
		if(s.compareToIgnoreCase("Department") == 0) return strDepartment;
		if(s.compareToIgnoreCase("JobPosition") == 0) return strJobPosition;
		if(s.compareToIgnoreCase("WebUserID") == 0) return strWebUserID;
		if(s.compareToIgnoreCase("WebPassword") == 0) return strWebPassword;
		if(s.compareToIgnoreCase("WebExpiresOn") == 0) return getD2S(dateWebExpiresOn);
		if(s.compareToIgnoreCase("LastWebLogin") == 0) return getD2S(dateLastWebLogin);
		if(s.compareToIgnoreCase("ThisWebLogin") == 0) return getD2S(dateThisWebLogin);
		if(s.compareToIgnoreCase("Role") == 0) return strRole;
		if(s.compareToIgnoreCase("Influence") == 0) return "" + nInfluence;
		if(s.compareToIgnoreCase("SalesUserID") == 0) return strSalesUserID;
		if(s.compareToIgnoreCase("HomeLine1") == 0) return strHomeLine1;
		if(s.compareToIgnoreCase("HomeLine2") == 0) return strHomeLine2;
		if(s.compareToIgnoreCase("HomeCity") == 0) return strHomeCity;
		if(s.compareToIgnoreCase("HomeState") == 0) return strHomeState;
		if(s.compareToIgnoreCase("HomeZip") == 0) return strHomeZip;
		if(s.compareToIgnoreCase("HomeCounty") == 0) return strHomeCounty;
		if(s.compareToIgnoreCase("HomeCountry") == 0) return strHomeCountry;
		if(s.compareToIgnoreCase("StageID") == 0) return "" + nStageID;
		if(s.compareToIgnoreCase("Notes") == 0) return strNotes;
		if(s.compareToIgnoreCase("CreateTerritoryID") == 0) return strCreateTerritoryID;
		if(s.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
		if(s.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
		if(s.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		if(s.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		if(s.compareToIgnoreCase("Supress") == 0) return strSupress;
		if(s.compareToIgnoreCase("Specialization") == 0) return strSpecialization;
		if(s.compareToIgnoreCase("LockedBy") == 0) return strLockedBy;
		// Reached when the name matches no column, so callers cannot tell an unknown name from a
		// column whose value is null.
		return null;
	}

	/**
	 * Name-based setter that routes through the typed setters, so length limits and the dirty flag
	 * apply just as for direct calls. Every test runs with no early exit; at most one can match,
	 * and an unknown name changes nothing and reports nothing.
	 */
	public void setByName(String s, String v) {
		if(s.compareToIgnoreCase("DBID") == 0) setDBID(v);
		// Text for int columns is parsed with intOrZero before reaching the setter, so the setter
		// always receives an int.
		if(s.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(v));
		if(s.compareToIgnoreCase("ContactGroup") == 0) setContactGroup(v);
		if(s.compareToIgnoreCase("CompanyName") == 0) setCompanyName(v);
		if(s.compareToIgnoreCase("Title") == 0) setTitle(v);
		if(s.compareToIgnoreCase("FirstName") == 0) setFirstName(v);
		if(s.compareToIgnoreCase("MiddleName") == 0) setMiddleName(v);
		if(s.compareToIgnoreCase("LastName") == 0) setLastName(v);
		if(s.compareToIgnoreCase("DistributorID") == 0) setDistributorID(v);
		if(s.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(v);
		if(s.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(v);
		if(s.compareToIgnoreCase("WorkSameAsBusiness") == 0) setWorkSameAsBusiness(v);
		if(s.compareToIgnoreCase("WorkLine1") == 0) setWorkLine1(v);
		if(s.compareToIgnoreCase("WorkLine2") == 0) setWorkLine2(v);
		if(s.compareToIgnoreCase("WorkCity") == 0) setWorkCity(v);
		if(s.compareToIgnoreCase("WorkState") == 0) setWorkState(v);
		if(s.compareToIgnoreCase("WorkZip") == 0) setWorkZip(v);
		if(s.compareToIgnoreCase("WorkCounty") == 0) setWorkCounty(v);
		if(s.compareToIgnoreCase("WorkCountry") == 0) setWorkCountry(v);
		if(s.compareToIgnoreCase("Department") == 0) setDepartment(v);
		if(s.compareToIgnoreCase("JobPosition") == 0) setJobPosition(v);
		if(s.compareToIgnoreCase("WebUserID") == 0) setWebUserID(v);
		if(s.compareToIgnoreCase("WebPassword") == 0) setWebPassword(v);
		// Date columns take their text through getS2D, the counterpart of the getD2S formatting
		// used by the getters.
		if(s.compareToIgnoreCase("WebExpiresOn") == 0) setWebExpiresOn(getS2D(v));
		if(s.compareToIgnoreCase("LastWebLogin") == 0) setLastWebLogin(getS2D(v));
		if(s.compareToIgnoreCase("ThisWebLogin") == 0) setThisWebLogin(getS2D(v));
		if(s.compareToIgnoreCase("Role") == 0) setRole(v);
		if(s.compareToIgnoreCase("Influence") == 0) setInfluence(intOrZero(v));
		if(s.compareToIgnoreCase("SalesUserID") == 0) setSalesUserID(v);
		if(s.compareToIgnoreCase("HomeLine1") == 0) setHomeLine1(v);
		if(s.compareToIgnoreCase("HomeLine2") == 0) setHomeLine2(v);
		if(s.compareToIgnoreCase("HomeCity") == 0) setHomeCity(v);
		if(s.compareToIgnoreCase("HomeState") == 0) setHomeState(v);
		if(s.compareToIgnoreCase("HomeZip") == 0) setHomeZip(v);
		if(s.compareToIgnoreCase("HomeCounty") == 0) setHomeCounty(v);
		if(s.compareToIgnoreCase("HomeCountry") == 0) setHomeCountry(v);
		if(s.compareToIgnoreCase("StageID") == 0) setStageID(intOrZero(v));
		if(s.compareToIgnoreCase("Notes") == 0) setNotes(v);
		if(s.compareToIgnoreCase("CreateTerritoryID") == 0) setCreateTerritoryID(v);
		if(s.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(v));
		if(s.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(v);
		if(s.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(v));
		if(s.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(v);
		if(s.compareToIgnoreCase("Supress") == 0) setSupress(v);
		if(s.compareToIgnoreCase("Specialization") == 0) setSpecialization(v);
		if(s.compareToIgnoreCase("LockedBy") == 0) setLockedBy(v);
	}
	
	
	/**
	 * Index-based read over the DB_COL_ constants. Unlike get(String), it goes through the public
	 * getters, so subclass overrides of those getters take effect here. Integers are rendered as
	 * decimal text and dates through getD2S; an index outside 1..46 returns null.
	 */
	public String get(int nColIdx) {
		if(nColIdx == DB_COL_DBID) return getDBID();
		if(nColIdx == DB_COL_ContactID) return "" + getContactID();
		if(nColIdx == DB_COL_ContactGroup) return getContactGroup();
		if(nColIdx == DB_COL_CompanyName) return getCompanyName();
		if(nColIdx == DB_COL_Title) return getTitle();
		if(nColIdx == DB_COL_FirstName) return getFirstName();
		if(nColIdx == DB_COL_MiddleName) return getMiddleName();
		if(nColIdx == DB_COL_LastName) return getLastName();
		if(nColIdx == DB_COL_DistributorID) return getDistributorID();
		if(nColIdx == DB_COL_ManufacturerID) return getManufacturerID();
		if(nColIdx == DB_COL_RepresentativeID) return getRepresentativeID();
		if(nColIdx == DB_COL_WorkSameAsBusiness) return getWorkSameAsBusiness();
		if(nColIdx == DB_COL_WorkLine1) return getWorkLine1();
		if(nColIdx == DB_COL_WorkLine2) return getWorkLine2();
		if(nColIdx == DB_COL_WorkCity) return getWorkCity();
		if(nColIdx == DB_COL_WorkState) return getWorkState();
		if(nColIdx == DB_COL_WorkZip) return getWorkZip();
		if(nColIdx == DB_COL_WorkCounty) return getWorkCounty();
		if(nColIdx == DB_COL_WorkCountry) return getWorkCountry();
		if(nColIdx == DB_COL_Department) return getDepartment();
		if(nColIdx == DB_COL_JobPosition) return getJobPosition();
		if(nColIdx == DB_COL_WebUserID) return getWebUserID();
		if(nColIdx == DB_COL_WebPassword) return getWebPassword();
		if(nColIdx == DB_COL_WebExpiresOn) return getD2S(getWebExpiresOn());
		if(nColIdx == DB_COL_LastWebLogin) return getD2S(getLastWebLogin());
		if(nColIdx == DB_COL_ThisWebLogin) return getD2S(getThisWebLogin());
		if(nColIdx == DB_COL_Role) return getRole();
		if(nColIdx == DB_COL_Influence) return "" + getInfluence();
		if(nColIdx == DB_COL_SalesUserID) return getSalesUserID();
		if(nColIdx == DB_COL_HomeLine1) return getHomeLine1();
		if(nColIdx == DB_COL_HomeLine2) return getHomeLine2();
		if(nColIdx == DB_COL_HomeCity) return getHomeCity();
		if(nColIdx == DB_COL_HomeState) return getHomeState();
		if(nColIdx == DB_COL_HomeZip) return getHomeZip();
		if(nColIdx == DB_COL_HomeCounty) return getHomeCounty();
		if(nColIdx == DB_COL_HomeCountry) return getHomeCountry();
		if(nColIdx == DB_COL_StageID) return "" + getStageID();
		if(nColIdx == DB_COL_Notes) return getNotes();
		if(nColIdx == DB_COL_CreateTerritoryID) return getCreateTerritoryID();
		if(nColIdx == DB_COL_CreateDate) return getD2S(getCreateDate());
		if(nColIdx == DB_COL_CreateUserID) return getCreateUserID();
		if(nColIdx == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if(nColIdx == DB_COL_UpdateUserID) return getUpdateUserID();
		if(nColIdx == DB_COL_Supress) return getSupress();
		if(nColIdx == DB_COL_Specialization) return getSpecialization();
		if(nColIdx == DB_COL_LockedBy) return getLockedBy();
		return null;
	}
	
	/**
	 * Maximum text length of each column by index, matching the limits the setters pass to
	 * testLenAndSet. -1 marks a column with no text limit here: the int and date columns, Notes,
	 * and any unknown index. For example, WorkState gives 2 and CompanyName gives 255.
	 */
	public int getFieldLength(int nColIdx) {
		if(nColIdx == DB_COL_DBID) return 32;
		if(nColIdx == DB_COL_ContactID) return -1;
		if(nColIdx == DB_COL_ContactGroup) return 32;
		if(nColIdx == DB_COL_CompanyName) return 255;
		if(nColIdx == DB_COL_Title) return 32;
		if(nColIdx == DB_COL_FirstName) return 32;
		if(nColIdx == DB_COL_MiddleName) return 32;
		if(nColIdx == DB_COL_LastName) return 32;
		if(nColIdx == DB_COL_DistributorID) return 32;
		if(nColIdx == DB_COL_ManufacturerID) return 32;
		if(nColIdx == DB_COL_RepresentativeID) return 32;
		if(nColIdx == DB_COL_WorkSameAsBusiness) return 1;
		if(nColIdx == DB_COL_WorkLine1) return 255;
		if(nColIdx == DB_COL_WorkLine2) return 255;
		if(nColIdx == DB_COL_WorkCity) return 64;
		if(nColIdx == DB_COL_WorkState) return 2;
		if(nColIdx == DB_COL_WorkZip) return 10;
		if(nColIdx == DB_COL_WorkCounty) return 32;
		if(nColIdx == DB_COL_WorkCountry) return 3;
		if(nColIdx == DB_COL_Department) return 64;
		if(nColIdx == DB_COL_JobPosition) return 64;
		if(nColIdx == DB_COL_WebUserID) return 255;
		if(nColIdx == DB_COL_WebPassword) return 255;
		if(nColIdx == DB_COL_WebExpiresOn) return -1;
		if(nColIdx == DB_COL_LastWebLogin) return -1;
		if(nColIdx == DB_COL_ThisWebLogin) return -1;
		if(nColIdx == DB_COL_Role) return 32;
		if(nColIdx == DB_COL_Influence) return -1;
		if(nColIdx == DB_COL_SalesUserID) return 32;
		if(nColIdx == DB_COL_HomeLine1) return 255;
		if(nColIdx == DB_COL_HomeLine2) return 255;
		if(nColIdx == DB_COL_HomeCity) return 64;
		if(nColIdx == DB_COL_HomeState) return 2;
		if(nColIdx == DB_COL_HomeZip) return 10;
		if(nColIdx == DB_COL_HomeCounty) return 32;
		if(nColIdx == DB_COL_HomeCountry) return 3;
		if(nColIdx == DB_COL_StageID) return -1;
		if(nColIdx == DB_COL_Notes) return -1;
		if(nColIdx == DB_COL_CreateTerritoryID) return 32;
		if(nColIdx == DB_COL_CreateDate) return -1;
		if(nColIdx == DB_COL_CreateUserID) return 32;
		if(nColIdx == DB_COL_UpdateDate) return -1;
		if(nColIdx == DB_COL_UpdateUserID) return 32;
		if(nColIdx == DB_COL_Supress) return 1;
		if(nColIdx == DB_COL_Specialization) return 64;
		if(nColIdx == DB_COL_LockedBy) return 32;
		return -1;
	}
	

	/**
	 * The same table of limits, keyed by case-insensitive column name. It must stay in step with
	 * the index version and with the setters, and an unknown name also yields -1.
	 */
	public int getFieldLength(String s) {
		if(s.compareToIgnoreCase("DBID") == 0) return 32;
		if(s.compareToIgnoreCase("ContactID") == 0) return -1;
		if(s.compareToIgnoreCase("ContactGroup") == 0) return 32;
		if(s.compareToIgnoreCase("CompanyName") == 0) return 255;
		if(s.compareToIgnoreCase("Title") == 0) return 32;
		if(s.compareToIgnoreCase("FirstName") == 0) return 32;
		if(s.compareToIgnoreCase("MiddleName") == 0) return 32;
		if(s.compareToIgnoreCase("LastName") == 0) return 32;
		if(s.compareToIgnoreCase("DistributorID") == 0) return 32;
		if(s.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if(s.compareToIgnoreCase("RepresentativeID") == 0) return 32;
		if(s.compareToIgnoreCase("WorkSameAsBusiness") == 0) return 1;
		if(s.compareToIgnoreCase("WorkLine1") == 0) return 255;
		if(s.compareToIgnoreCase("WorkLine2") == 0) return 255;
		if(s.compareToIgnoreCase("WorkCity") == 0) return 64;
		if(s.compareToIgnoreCase("WorkState") == 0) return 2;
		if(s.compareToIgnoreCase("WorkZip") == 0) return 10;
		if(s.compareToIgnoreCase("WorkCounty") == 0) return 32;
		if(s.compareToIgnoreCase("WorkCountry") == 0) return 3;
		if(s.compareToIgnoreCase("Department") == 0) return 64;
		if(s.compareToIgnoreCase("JobPosition") == 0) return 64;
		if(s.compareToIgnoreCase("WebUserID") == 0) return 255;
		if(s.compareToIgnoreCase("WebPassword") == 0) return 255;
		if(s.compareToIgnoreCase("WebExpiresOn") == 0) return -1;
		if(s.compareToIgnoreCase("LastWebLogin") == 0) return -1;
		if(s.compareToIgnoreCase("ThisWebLogin") == 0) return -1;
		if(s.compareToIgnoreCase("Role") == 0) return 32;
		if(s.compareToIgnoreCase("Influence") == 0) return -1;
		if(s.compareToIgnoreCase("SalesUserID") == 0) return 32;
		if(s.compareToIgnoreCase("HomeLine1") == 0) return 255;
		if(s.compareToIgnoreCase("HomeLine2") == 0) return 255;
		if(s.compareToIgnoreCase("HomeCity") == 0) return 64;
		if(s.compareToIgnoreCase("HomeState") == 0) return 2;
		if(s.compareToIgnoreCase("HomeZip") == 0) return 10;
		if(s.compareToIgnoreCase("HomeCounty") == 0) return 32;
		if(s.compareToIgnoreCase("HomeCountry") == 0) return 3;
		if(s.compareToIgnoreCase("StageID") == 0) return -1;
		if(s.compareToIgnoreCase("Notes") == 0) return -1;
		if(s.compareToIgnoreCase("CreateTerritoryID") == 0) return 32;
		if(s.compareToIgnoreCase("CreateDate") == 0) return -1;
		if(s.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if(s.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if(s.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if(s.compareToIgnoreCase("Supress") == 0) return 1;
		if(s.compareToIgnoreCase("Specialization") == 0) return 64;
		if(s.compareToIgnoreCase("LockedBy") == 0) return 32;
		return -1;
	}
	

	/**
	 * Index-based counterpart of setByName. It uses the same conversions (intOrZero for int
	 * columns, getS2D for dates) and the same setters; an index outside 1..46 changes nothing.
	 */
	public void set(int nColIdx, String v) {
		if(nColIdx == DB_COL_DBID) setDBID(v);
		if(nColIdx == DB_COL_ContactID) setContactID(intOrZero(v));
		if(nColIdx == DB_COL_ContactGroup) setContactGroup(v);
		if(nColIdx == DB_COL_CompanyName) setCompanyName(v);
		if(nColIdx == DB_COL_Title) setTitle(v);
		if(nColIdx == DB_COL_FirstName) setFirstName(v);
		if(nColIdx == DB_COL_MiddleName) setMiddleName(v);
		if(nColIdx == DB_COL_LastName) setLastName(v);
		if(nColIdx == DB_COL_DistributorID) setDistributorID(v);
		if(nColIdx == DB_COL_ManufacturerID) setManufacturerID(v);
		if(nColIdx == DB_COL_RepresentativeID) setRepresentativeID(v);
		if(nColIdx == DB_COL_WorkSameAsBusiness) setWorkSameAsBusiness(v);
		if(nColIdx == DB_COL_WorkLine1) setWorkLine1(v);
		if(nColIdx == DB_COL_WorkLine2) setWorkLine2(v);
		if(nColIdx == DB_COL_WorkCity) setWorkCity(v);
		if(nColIdx == DB_COL_WorkState) setWorkState(v);
		if(nColIdx == DB_COL_WorkZip) setWorkZip(v);
		if(nColIdx == DB_COL_WorkCounty) setWorkCounty(v);
		if(nColIdx == DB_COL_WorkCountry) setWorkCountry(v);
		if(nColIdx == DB_COL_Department) setDepartment(v);
		if(nColIdx == DB_COL_JobPosition) setJobPosition(v);
		if(nColIdx == DB_COL_WebUserID) setWebUserID(v);
		if(nColIdx == DB_COL_WebPassword) setWebPassword(v);
		if(nColIdx == DB_COL_WebExpiresOn) setWebExpiresOn(getS2D(v));
		if(nColIdx == DB_COL_LastWebLogin) setLastWebLogin(getS2D(v));
		if(nColIdx == DB_COL_ThisWebLogin) setThisWebLogin(getS2D(v));
		if(nColIdx == DB_COL_Role) setRole(v);
		if(nColIdx == DB_COL_Influence) setInfluence(intOrZero(v));
		if(nColIdx == DB_COL_SalesUserID) setSalesUserID(v);
		if(nColIdx == DB_COL_HomeLine1) setHomeLine1(v);
		if(nColIdx == DB_COL_HomeLine2) setHomeLine2(v);
		if(nColIdx == DB_COL_HomeCity) setHomeCity(v);
		if(nColIdx == DB_COL_HomeState) setHomeState(v);
		if(nColIdx == DB_COL_HomeZip) setHomeZip(v);
		if(nColIdx == DB_COL_HomeCounty) setHomeCounty(v);
		if(nColIdx == DB_COL_HomeCountry) setHomeCountry(v);
		if(nColIdx == DB_COL_StageID) setStageID(intOrZero(v));
		if(nColIdx == DB_COL_Notes) setNotes(v);
		if(nColIdx == DB_COL_CreateTerritoryID) setCreateTerritoryID(v);
		if(nColIdx == DB_COL_CreateDate) setCreateDate(getS2D(v));
		if(nColIdx == DB_COL_CreateUserID) setCreateUserID(v);
		if(nColIdx == DB_COL_UpdateDate) setUpdateDate(getS2D(v));
		if(nColIdx == DB_COL_UpdateUserID) setUpdateUserID(v);
		if(nColIdx == DB_COL_Supress) setSupress(v);
		if(nColIdx == DB_COL_Specialization) setSpecialization(v);
		if(nColIdx == DB_COL_LockedBy) setLockedBy(v);
	}
	

	/**
	 * Instance form of getSelectListS, so code holding only a DBObject reference can get this
	 * table's column list.
	 */
	public String getSelectList() {
		return getSelectListS();
	}
	
	/**
	 * Column list in DB_COL_ order, passed through conditionSelectListS. getAllRowsR and
	 * getMatchingRowsR use it so that their rows can be handed straight to set(ResultSet) or the
	 * ResultSet constructor.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("DBID,CONTACTID,CONTACTGROUP,COMPANYNAME,TITLE,FIRSTNAME,MIDDLENAME,LASTNAME,DISTRIBUTORID,MANUFACTURERID,REPRESENTATIVEID,WORKSAMEASBUSINESS,WORKLINE1,WORKLINE2,WORKCITY,WORKSTATE,WORKZIP,WORKCOUNTY,WORKCOUNTRY,DEPARTMENT,JOBPOSITION,WEBUSERID,WEBPASSWORD,WEBEXPIRESON,LASTWEBLOGIN,THISWEBLOGIN,ROLE,INFLUENCE,SALESUSERID,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,STAGEID,NOTES,CREATETERRITORYID,CREATEDATE,CREATEUSERID,UPDATEDATE,UPDATEUSERID,SUPRESS,SPECIALIZATION,LOCKEDBY");
	}

	/**
	 * The instance and static forms return the same literal. insert, update and delete use the
	 * instance form; the static row queries use the static one, so both must change together.
	 */
	public String getTableName() {
		return "CHSC_CONTACTS";
	}
	
	public static String getTableNameS() {
		return "CHSC_CONTACTS";
	}
	
	/**
	 * Resets every column to an empty value and marks the object as new: strings become "" and
	 * ints 0. bDirty and the key-tracking fields are left as they were, so a cleared object that
	 * was loaded earlier still addresses its old stored row.
	 */
	public void clear(Connection conn) throws SQLException {		
		bNew = true;
		strDBID = "";
		nContactID = 0;
		strContactGroup = "";
		strCompanyName = "";
		strTitle = "";
		strFirstName = "";
		strMiddleName = "";
		strLastName = "";
		strDistributorID = "";
		strManufacturerID = "";
		strRepresentativeID = "";
		strWorkSameAsBusiness = "";
		strWorkLine1 = "";
		strWorkLine2 = "";
		strWorkCity = "";
		strWorkState = "";
		strWorkZip = "";
		strWorkCounty = "";
		strWorkCountry = "";
		strDepartment = "";
		strJobPosition = "";
		strWebUserID = "";
		strWebPassword = "";
		// Each date column gets its own getDBTime(conn) call rather than sharing one value.
		dateWebExpiresOn = getDBTime(conn);
		dateLastWebLogin = getDBTime(conn);
		dateThisWebLogin = getDBTime(conn);
		strRole = "";
		nInfluence = 0;
		strSalesUserID = "";
		strHomeLine1 = "";
		strHomeLine2 = "";
		strHomeCity = "";
		strHomeState = "";
		strHomeZip = "";
		strHomeCounty = "";
		strHomeCountry = "";
		nStageID = 0;
		strNotes = "";
		strCreateTerritoryID = "";
		dateCreateDate = getDBTime(conn);
		strCreateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strUpdateUserID = "";
		strSupress = "";
		strSpecialization = "";
		strLockedBy = "";
	}

	/**
	 * Clears only the two key columns and marks the object as new. strKeyDBID and nKeyContactID
	 * are left unchanged, so after this call update and delete still filter by the previously
	 * stored key.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nContactID = 0;
	}
	
	/**
	 * Loads every column from the current row of res by DB_COL_ position and marks the object as
	 * stored and unmodified. The columns must arrive in getSelectListS order; any other order
	 * would put values in the wrong fields or fail on type conversion.
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// Non-null strings pass through StringExtras.rtrim. A SQL NULL stays null, not "", so
		// later comparisons have to allow null.
		if(strDBID != null)    strDBID = StringExtras.rtrim(strDBID);
		// ResultSet.getInt returns 0 for SQL NULL, so a missing ContactID loads as 0.
		nContactID = res.getInt(DB_COL_ContactID);
		strContactGroup = res.getString(DB_COL_ContactGroup);
		if(strContactGroup != null)    strContactGroup = StringExtras.rtrim(strContactGroup);
		strCompanyName = res.getString(DB_COL_CompanyName);
		if(strCompanyName != null)    strCompanyName = StringExtras.rtrim(strCompanyName);
		strTitle = res.getString(DB_COL_Title);
		if(strTitle != null)    strTitle = StringExtras.rtrim(strTitle);
		strFirstName = res.getString(DB_COL_FirstName);
		if(strFirstName != null)    strFirstName = StringExtras.rtrim(strFirstName);
		strMiddleName = res.getString(DB_COL_MiddleName);
		if(strMiddleName != null)    strMiddleName = StringExtras.rtrim(strMiddleName);
		strLastName = res.getString(DB_COL_LastName);
		if(strLastName != null)    strLastName = StringExtras.rtrim(strLastName);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if(strDistributorID != null)    strDistributorID = StringExtras.rtrim(strDistributorID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if(strManufacturerID != null)    strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strRepresentativeID = res.getString(DB_COL_RepresentativeID);
		if(strRepresentativeID != null)    strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		strWorkSameAsBusiness = res.getString(DB_COL_WorkSameAsBusiness);
		if(strWorkSameAsBusiness != null)    strWorkSameAsBusiness = StringExtras.rtrim(strWorkSameAsBusiness);
		strWorkLine1 = res.getString(DB_COL_WorkLine1);
		if(strWorkLine1 != null)    strWorkLine1 = StringExtras.rtrim(strWorkLine1);
		strWorkLine2 = res.getString(DB_COL_WorkLine2);
		if(strWorkLine2 != null)    strWorkLine2 = StringExtras.rtrim(strWorkLine2);
		strWorkCity = res.getString(DB_COL_WorkCity);
		if(strWorkCity != null)    strWorkCity = StringExtras.rtrim(strWorkCity);
		strWorkState = res.getString(DB_COL_WorkState);
		if(strWorkState != null)    strWorkState = StringExtras.rtrim(strWorkState);
		strWorkZip = res.getString(DB_COL_WorkZip);
		if(strWorkZip != null)    strWorkZip = StringExtras.rtrim(strWorkZip);
		strWorkCounty = res.getString(DB_COL_WorkCounty);
		if(strWorkCounty != null)    strWorkCounty = StringExtras.rtrim(strWorkCounty);
		strWorkCountry = res.getString(DB_COL_WorkCountry);
		if(strWorkCountry != null)    strWorkCountry = StringExtras.rtrim(strWorkCountry);
		strDepartment = res.getString(DB_COL_Department);
		if(strDepartment != null)    strDepartment = StringExtras.rtrim(strDepartment);
		strJobPosition = res.getString(DB_COL_JobPosition);
		if(strJobPosition != null)    strJobPosition = StringExtras.rtrim(strJobPosition);
		strWebUserID = res.getString(DB_COL_WebUserID);
		if(strWebUserID != null)    strWebUserID = StringExtras.rtrim(strWebUserID);
		strWebPassword = res.getString(DB_COL_WebPassword);
		if(strWebPassword != null)    strWebPassword = StringExtras.rtrim(strWebPassword);
		// getTimestamp yields null for SQL NULL and otherwise a Timestamp stored in the Date
		// field.
		dateWebExpiresOn = res.getTimestamp(DB_COL_WebExpiresOn);
		dateLastWebLogin = res.getTimestamp(DB_COL_LastWebLogin);
		dateThisWebLogin = res.getTimestamp(DB_COL_ThisWebLogin);
		strRole = res.getString(DB_COL_Role);
		if(strRole != null)    strRole = StringExtras.rtrim(strRole);
		nInfluence = res.getInt(DB_COL_Influence);
		strSalesUserID = res.getString(DB_COL_SalesUserID);
		if(strSalesUserID != null)    strSalesUserID = StringExtras.rtrim(strSalesUserID);
		strHomeLine1 = res.getString(DB_COL_HomeLine1);
		if(strHomeLine1 != null)    strHomeLine1 = StringExtras.rtrim(strHomeLine1);
		strHomeLine2 = res.getString(DB_COL_HomeLine2);
		if(strHomeLine2 != null)    strHomeLine2 = StringExtras.rtrim(strHomeLine2);
		strHomeCity = res.getString(DB_COL_HomeCity);
		if(strHomeCity != null)    strHomeCity = StringExtras.rtrim(strHomeCity);
		strHomeState = res.getString(DB_COL_HomeState);
		if(strHomeState != null)    strHomeState = StringExtras.rtrim(strHomeState);
		strHomeZip = res.getString(DB_COL_HomeZip);
		if(strHomeZip != null)    strHomeZip = StringExtras.rtrim(strHomeZip);
		strHomeCounty = res.getString(DB_COL_HomeCounty);
		if(strHomeCounty != null)    strHomeCounty = StringExtras.rtrim(strHomeCounty);
		strHomeCountry = res.getString(DB_COL_HomeCountry);
		if(strHomeCountry != null)    strHomeCountry = StringExtras.rtrim(strHomeCountry);
		nStageID = res.getInt(DB_COL_StageID);
		strNotes = res.getString(DB_COL_Notes);
		if(strNotes != null)    strNotes = StringExtras.rtrim(strNotes);
		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
		if(strCreateTerritoryID != null)    strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if(strCreateUserID != null)    strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if(strUpdateUserID != null)    strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		strSupress = res.getString(DB_COL_Supress);
		if(strSupress != null)    strSupress = StringExtras.rtrim(strSupress);
		strSpecialization = res.getString(DB_COL_Specialization);
		if(strSpecialization != null)    strSpecialization = StringExtras.rtrim(strSpecialization);
		strLockedBy = res.getString(DB_COL_LockedBy);
		if(strLockedBy != null)    strLockedBy = StringExtras.rtrim(strLockedBy);
		
		// The key is captured last, after every column is read, so it describes the row just
		// loaded. If a read above throws, the old key fields remain even though bNew and bDirty
		// are already false.
		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		
	}
	
	/**
	 * Copies every column value from obj, but not strKeyDBID/nKeyContactID, bNew or bDirty, so
	 * this object keeps addressing its own stored row; a following update writes obj's values over
	 * that row. The setters are bypassed, so no length check runs and bDirty is not raised. The
	 * date fields end up referring to the same Date objects as obj.
	 */
	public void copyAll(_CHSC_CONTACTS obj) {
		strDBID = obj.strDBID;
		nContactID = obj.nContactID;
		strContactGroup = obj.strContactGroup;
		strCompanyName = obj.strCompanyName;
		strTitle = obj.strTitle;
		strFirstName = obj.strFirstName;
		strMiddleName = obj.strMiddleName;
		strLastName = obj.strLastName;
		strDistributorID = obj.strDistributorID;
		strManufacturerID = obj.strManufacturerID;
		strRepresentativeID = obj.strRepresentativeID;
		strWorkSameAsBusiness = obj.strWorkSameAsBusiness;
		strWorkLine1 = obj.strWorkLine1;
		strWorkLine2 = obj.strWorkLine2;
		strWorkCity = obj.strWorkCity;
		strWorkState = obj.strWorkState;
		strWorkZip = obj.strWorkZip;
		strWorkCounty = obj.strWorkCounty;
		strWorkCountry = obj.strWorkCountry;
		strDepartment = obj.strDepartment;
		strJobPosition = obj.strJobPosition;
		strWebUserID = obj.strWebUserID;
		strWebPassword = obj.strWebPassword;
		dateWebExpiresOn = obj.dateWebExpiresOn;
		dateLastWebLogin = obj.dateLastWebLogin;
		dateThisWebLogin = obj.dateThisWebLogin;
		strRole = obj.strRole;
		nInfluence = obj.nInfluence;
		strSalesUserID = obj.strSalesUserID;
		strHomeLine1 = obj.strHomeLine1;
		strHomeLine2 = obj.strHomeLine2;
		strHomeCity = obj.strHomeCity;
		strHomeState = obj.strHomeState;
		strHomeZip = obj.strHomeZip;
		strHomeCounty = obj.strHomeCounty;
		strHomeCountry = obj.strHomeCountry;
		nStageID = obj.nStageID;
		strNotes = obj.strNotes;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		dateCreateDate = obj.dateCreateDate;
		strCreateUserID = obj.strCreateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strUpdateUserID = obj.strUpdateUserID;
		strSupress = obj.strSupress;
		strSpecialization = obj.strSpecialization;
		strLockedBy = obj.strLockedBy;
	}
	
	/**
	 * Writes this object as a new row. preInsert runs before the statement is built, so field
	 * changes it makes are included in the insert.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		// Columns are listed in DB_COL_ order with 46 placeholders. Each bind below uses its
		// DB_COL_ constant as the parameter index, so the placeholder count and order must equal
		// the column list.
		final String strQuery = 
			"INSERT INTO " + getTableName() +
			  "(" +
			  conditionSelectListS("DBID,CONTACTID,CONTACTGROUP,COMPANYNAME,TITLE,FIRSTNAME,MIDDLENAME,LASTNAME,DISTRIBUTORID,MANUFACTURERID,REPRESENTATIVEID,WORKSAMEASBUSINESS,WORKLINE1,WORKLINE2,WORKCITY,WORKSTATE,WORKZIP,WORKCOUNTY,WORKCOUNTRY,DEPARTMENT,JOBPOSITION,WEBUSERID,WEBPASSWORD,WEBEXPIRESON,LASTWEBLOGIN,THISWEBLOGIN,ROLE,INFLUENCE,SALESUSERID,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,STAGEID,NOTES,CREATETERRITORYID,CREATEDATE,CREATEUSERID,UPDATEDATE,UPDATEUSERID,SUPRESS,SPECIALIZATION,LOCKEDBY") +
			 ")" +
			"VALUES" +
			  "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement even when execute throws; in that case the key
		// fields and flags below stay as they were and postInsert is not called.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			// Int columns are bound with setInt, so a 0 is written as 0, never as SQL NULL.
			stmt.setInt(DB_COL_ContactID, nContactID);
			stmt.setString(DB_COL_ContactGroup, strContactGroup);
			stmt.setString(DB_COL_CompanyName, strCompanyName);
			stmt.setString(DB_COL_Title, strTitle);
			stmt.setString(DB_COL_FirstName, strFirstName);
			stmt.setString(DB_COL_MiddleName, strMiddleName);
			stmt.setString(DB_COL_LastName, strLastName);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.setString(DB_COL_WorkSameAsBusiness, strWorkSameAsBusiness);
			stmt.setString(DB_COL_WorkLine1, strWorkLine1);
			stmt.setString(DB_COL_WorkLine2, strWorkLine2);
			stmt.setString(DB_COL_WorkCity, strWorkCity);
			stmt.setString(DB_COL_WorkState, strWorkState);
			stmt.setString(DB_COL_WorkZip, strWorkZip);
			stmt.setString(DB_COL_WorkCounty, strWorkCounty);
			stmt.setString(DB_COL_WorkCountry, strWorkCountry);
			stmt.setString(DB_COL_Department, strDepartment);
			stmt.setString(DB_COL_JobPosition, strJobPosition);
			stmt.setString(DB_COL_WebUserID, strWebUserID);
			stmt.setString(DB_COL_WebPassword, strWebPassword);
			// A null date is bound as SQL NULL; otherwise a new Timestamp is built from the Date's
			// epoch milliseconds.
			stmt.setTimestamp(DB_COL_WebExpiresOn, dateWebExpiresOn == null ? null : new Timestamp(dateWebExpiresOn.getTime()));
			stmt.setTimestamp(DB_COL_LastWebLogin, dateLastWebLogin == null ? null : new Timestamp(dateLastWebLogin.getTime()));
			stmt.setTimestamp(DB_COL_ThisWebLogin, dateThisWebLogin == null ? null : new Timestamp(dateThisWebLogin.getTime()));
			stmt.setString(DB_COL_Role, strRole);
			stmt.setInt(DB_COL_Influence, nInfluence);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_HomeLine1, strHomeLine1);
			stmt.setString(DB_COL_HomeLine2, strHomeLine2);
			stmt.setString(DB_COL_HomeCity, strHomeCity);
			stmt.setString(DB_COL_HomeState, strHomeState);
			stmt.setString(DB_COL_HomeZip, strHomeZip);
			stmt.setString(DB_COL_HomeCounty, strHomeCounty);
			stmt.setString(DB_COL_HomeCountry, strHomeCountry);
			stmt.setInt(DB_COL_StageID, nStageID);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setString(DB_COL_Supress, strSupress);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.execute();
		}
		// Only after a successful insert is the written key remembered as the stored key and the
		// object marked saved and clean, so a later update or delete finds this row.
		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Overwrites the stored row named by strKeyDBID/nKeyContactID with all 46 current values,
	 * including the key columns themselves. For example, after loading DBID "A" with ContactID 7
	 * and calling setContactID(8), the SET list binds 8 while the filter still names 7; afterwards
	 * the key fields become "A" and 8. preUpdate runs before the statement is built.
	 */
	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		// The trailing space after the last placeholder separates it from the filter. Parameters
		// 1..46 all come from the SET list; the filter adds none because it embeds quoted
		// literals.
		final String strQuery = 
			"UPDATE " + getTableName() + " SET " +
			  conditionSelectListS("DBID=?,CONTACTID=?,CONTACTGROUP=?,COMPANYNAME=?,TITLE=?,FIRSTNAME=?,MIDDLENAME=?,LASTNAME=?,DISTRIBUTORID=?,MANUFACTURERID=?,REPRESENTATIVEID=?,WORKSAMEASBUSINESS=?,WORKLINE1=?,WORKLINE2=?,WORKCITY=?,WORKSTATE=?,WORKZIP=?,WORKCOUNTY=?,WORKCOUNTRY=?,DEPARTMENT=?,JOBPOSITION=?,WEBUSERID=?,WEBPASSWORD=?,WEBEXPIRESON=?,LASTWEBLOGIN=?,THISWEBLOGIN=?,ROLE=?,INFLUENCE=?,SALESUSERID=?,HOMELINE1=?,HOMELINE2=?,HOMECITY=?,HOMESTATE=?,HOMEZIP=?,HOMECOUNTY=?,HOMECOUNTRY=?,STAGEID=?,NOTES=?,CREATETERRITORYID=?,CREATEDATE=?,CREATEUSERID=?,UPDATEDATE=?,UPDATEUSERID=?,SUPRESS=?,SPECIALIZATION=?,LOCKEDBY=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ContactID, nContactID);
			stmt.setString(DB_COL_ContactGroup, strContactGroup);
			stmt.setString(DB_COL_CompanyName, strCompanyName);
			stmt.setString(DB_COL_Title, strTitle);
			stmt.setString(DB_COL_FirstName, strFirstName);
			stmt.setString(DB_COL_MiddleName, strMiddleName);
			stmt.setString(DB_COL_LastName, strLastName);
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.setString(DB_COL_WorkSameAsBusiness, strWorkSameAsBusiness);
			stmt.setString(DB_COL_WorkLine1, strWorkLine1);
			stmt.setString(DB_COL_WorkLine2, strWorkLine2);
			stmt.setString(DB_COL_WorkCity, strWorkCity);
			stmt.setString(DB_COL_WorkState, strWorkState);
			stmt.setString(DB_COL_WorkZip, strWorkZip);
			stmt.setString(DB_COL_WorkCounty, strWorkCounty);
			stmt.setString(DB_COL_WorkCountry, strWorkCountry);
			stmt.setString(DB_COL_Department, strDepartment);
			stmt.setString(DB_COL_JobPosition, strJobPosition);
			stmt.setString(DB_COL_WebUserID, strWebUserID);
			stmt.setString(DB_COL_WebPassword, strWebPassword);
			stmt.setTimestamp(DB_COL_WebExpiresOn, dateWebExpiresOn == null ? null : new Timestamp(dateWebExpiresOn.getTime()));
			stmt.setTimestamp(DB_COL_LastWebLogin, dateLastWebLogin == null ? null : new Timestamp(dateLastWebLogin.getTime()));
			stmt.setTimestamp(DB_COL_ThisWebLogin, dateThisWebLogin == null ? null : new Timestamp(dateThisWebLogin.getTime()));
			stmt.setString(DB_COL_Role, strRole);
			stmt.setInt(DB_COL_Influence, nInfluence);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_HomeLine1, strHomeLine1);
			stmt.setString(DB_COL_HomeLine2, strHomeLine2);
			stmt.setString(DB_COL_HomeCity, strHomeCity);
			stmt.setString(DB_COL_HomeState, strHomeState);
			stmt.setString(DB_COL_HomeZip, strHomeZip);
			stmt.setString(DB_COL_HomeCounty, strHomeCounty);
			stmt.setString(DB_COL_HomeCountry, strHomeCountry);
			stmt.setInt(DB_COL_StageID, nStageID);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setString(DB_COL_Supress, strSupress);
			stmt.setString(DB_COL_Specialization, strSpecialization);
			stmt.setString(DB_COL_LockedBy, strLockedBy);
			stmt.execute();
			// These run only after execute returns, so a failed update leaves the object dirty and
			// still keyed to the old row. An UPDATE that matches no row does not throw, so the
			// flags are cleared in that case too. bNew is not changed here.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyContactID = nContactID;
		}
		postUpdate(conn);
	}
	
	/**
	 * Builds the WHERE clause from the remembered key, not the current column values. Both values
	 * go through quote(conn, ...) and are embedded as text. The leading space lets callers append
	 * the clause straight after a table name or SET list.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery =
			" " + "WHERE" + " " +
			 "DBID = " + quote(conn,strKeyDBID) + " " +
			"AND" + " " +
			 "ContactID = " + quote(conn,nKeyContactID);
		return strQuery;
	}

	/**
	 * Deletes the stored row named by the remembered key. It uses a plain Statement because the
	 * filter already carries literal values.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		final String strQuery =
			"DELETE FROM " + getTableName() +
			 getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		// Only bDirty is reset: bNew stays false and the key fields keep their values, and
		// postDelete runs only after execute succeeds.
		bDirty = false;
		postDelete(conn);
	}

	/**
	 * Plain accessors returning the stored references. The Date getters hand out the field's own
	 * object, so changing it through the returned reference alters this row without raising
	 * bDirty.
	 */
	public String getDBID() {return strDBID; }
	public int getContactID() {return nContactID; }
	public String getContactGroup() {return strContactGroup; }
	public String getCompanyName() {return strCompanyName; }
	public String getTitle() {return strTitle; }
	public String getFirstName() {return strFirstName; }
	public String getMiddleName() {return strMiddleName; }
	public String getLastName() {return strLastName; }
	public String getDistributorID() {return strDistributorID; }
	public String getManufacturerID() {return strManufacturerID; }
	public String getRepresentativeID() {return strRepresentativeID; }
	public String getWorkSameAsBusiness() {return strWorkSameAsBusiness; }
	public String getWorkLine1() {return strWorkLine1; }
	public String getWorkLine2() {return strWorkLine2; }
	public String getWorkCity() {return strWorkCity; }
	public String getWorkState() {return strWorkState; }
	public String getWorkZip() {return strWorkZip; }
	public String getWorkCounty() {return strWorkCounty; }
	public String getWorkCountry() {return strWorkCountry; }
	public String getDepartment() {return strDepartment; }
	public String getJobPosition() {return strJobPosition; }
	public String getWebUserID() {return strWebUserID; }
	public String getWebPassword() {return strWebPassword; }
	public Date getWebExpiresOn() {return dateWebExpiresOn; }
	public Date getLastWebLogin() {return dateLastWebLogin; }
	public Date getThisWebLogin() {return dateThisWebLogin; }
	public String getRole() {return strRole; }
	public int getInfluence() {return nInfluence; }
	public String getSalesUserID() {return strSalesUserID; }
	public String getHomeLine1() {return strHomeLine1; }
	public String getHomeLine2() {return strHomeLine2; }
	public String getHomeCity() {return strHomeCity; }
	public String getHomeState() {return strHomeState; }
	public String getHomeZip() {return strHomeZip; }
	public String getHomeCounty() {return strHomeCounty; }
	public String getHomeCountry() {return strHomeCountry; }
	public int getStageID() {return nStageID; }
	public String getNotes() {return strNotes; }
	public String getCreateTerritoryID() {return strCreateTerritoryID; }
	public Date getCreateDate() {return dateCreateDate; }
	public String getCreateUserID() {return strCreateUserID; }
	public Date getUpdateDate() {return dateUpdateDate; }
	public String getUpdateUserID() {return strUpdateUserID; }
	public String getSupress() {return strSupress; }
	public String getSpecialization() {return strSpecialization; }
	public String getLockedBy() {return strLockedBy; }

	/**
	 * Each String setter follows one pattern. If isChange reports a difference, the value goes
	 * through testLenAndSet with the column's limit from getFieldLength (32 here) and bDirty is
	 * raised; a value isChange treats as equal leaves the flag as it was. Changing DBID does not
	 * touch strKeyDBID, so the stored row is still addressed by the old value until the next
	 * insert, update or load.
	 */
	public void setDBID(String v) {
		if(isChange(strDBID,v)) {
			strDBID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	/**
	 * Int setters compare with != directly, so assigning the current value does not mark the row
	 * dirty.
	 */
	public void setContactID(int v) {
		if(nContactID!=v) {
			nContactID = v;
			bDirty = true;
		}
	}
	public void setContactGroup(String v) {
		if(isChange(strContactGroup,v)) {
			strContactGroup = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setCompanyName(String v) {
		if(isChange(strCompanyName,v)) {
			strCompanyName = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setTitle(String v) {
		if(isChange(strTitle,v)) {
			strTitle = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setFirstName(String v) {
		if(isChange(strFirstName,v)) {
			strFirstName = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setMiddleName(String v) {
		if(isChange(strMiddleName,v)) {
			strMiddleName = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setLastName(String v) {
		if(isChange(strLastName,v)) {
			strLastName = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setDistributorID(String v) {
		if(isChange(strDistributorID,v)) {
			strDistributorID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setManufacturerID(String v) {
		if(isChange(strManufacturerID,v)) {
			strManufacturerID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setRepresentativeID(String v) {
		if(isChange(strRepresentativeID,v)) {
			strRepresentativeID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	/**
	 * One-character limit, the same as Supress.
	 */
	public void setWorkSameAsBusiness(String v) {
		if(isChange(strWorkSameAsBusiness,v)) {
			strWorkSameAsBusiness = testLenAndSet(v,1);
			bDirty = true;
		}
	}
	public void setWorkLine1(String v) {
		if(isChange(strWorkLine1,v)) {
			strWorkLine1 = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setWorkLine2(String v) {
		if(isChange(strWorkLine2,v)) {
			strWorkLine2 = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setWorkCity(String v) {
		if(isChange(strWorkCity,v)) {
			strWorkCity = testLenAndSet(v,64);
			bDirty = true;
		}
	}
	/**
	 * Two-character limit, matching getFieldLength for WorkState and HomeState.
	 */
	public void setWorkState(String v) {
		if(isChange(strWorkState,v)) {
			strWorkState = testLenAndSet(v,2);
			bDirty = true;
		}
	}
	public void setWorkZip(String v) {
		if(isChange(strWorkZip,v)) {
			strWorkZip = testLenAndSet(v,10);
			bDirty = true;
		}
	}
	public void setWorkCounty(String v) {
		if(isChange(strWorkCounty,v)) {
			strWorkCounty = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setWorkCountry(String v) {
		if(isChange(strWorkCountry,v)) {
			strWorkCountry = testLenAndSet(v,3);
			bDirty = true;
		}
	}
	public void setDepartment(String v) {
		if(isChange(strDepartment,v)) {
			strDepartment = testLenAndSet(v,64);
			bDirty = true;
		}
	}
	public void setJobPosition(String v) {
		if(isChange(strJobPosition,v)) {
			strJobPosition = testLenAndSet(v,64);
			bDirty = true;
		}
	}
	public void setWebUserID(String v) {
		if(isChange(strWebUserID,v)) {
			strWebUserID = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setWebPassword(String v) {
		if(isChange(strWebPassword,v)) {
			strWebPassword = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	/**
	 * Date setters store the given reference as is, with no length check; isChange decides whether
	 * it counts as a change.
	 */
	public void setWebExpiresOn(Date v) {
		if(isChange(dateWebExpiresOn,v)) {
			dateWebExpiresOn = v;
			bDirty = true;
		}
	}
	public void setLastWebLogin(Date v) {
		if(isChange(dateLastWebLogin,v)) {
			dateLastWebLogin = v;
			bDirty = true;
		}
	}
	public void setThisWebLogin(Date v) {
		if(isChange(dateThisWebLogin,v)) {
			dateThisWebLogin = v;
			bDirty = true;
		}
	}
	public void setRole(String v) {
		if(isChange(strRole,v)) {
			strRole = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setInfluence(int v) {
		if(nInfluence!=v) {
			nInfluence = v;
			bDirty = true;
		}
	}
	public void setSalesUserID(String v) {
		if(isChange(strSalesUserID,v)) {
			strSalesUserID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setHomeLine1(String v) {
		if(isChange(strHomeLine1,v)) {
			strHomeLine1 = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setHomeLine2(String v) {
		if(isChange(strHomeLine2,v)) {
			strHomeLine2 = testLenAndSet(v,255);
			bDirty = true;
		}
	}
	public void setHomeCity(String v) {
		if(isChange(strHomeCity,v)) {
			strHomeCity = testLenAndSet(v,64);
			bDirty = true;
		}
	}
	public void setHomeState(String v) {
		if(isChange(strHomeState,v)) {
			strHomeState = testLenAndSet(v,2);
			bDirty = true;
		}
	}
	public void setHomeZip(String v) {
		if(isChange(strHomeZip,v)) {
			strHomeZip = testLenAndSet(v,10);
			bDirty = true;
		}
	}
	public void setHomeCounty(String v) {
		if(isChange(strHomeCounty,v)) {
			strHomeCounty = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setHomeCountry(String v) {
		if(isChange(strHomeCountry,v)) {
			strHomeCountry = testLenAndSet(v,3);
			bDirty = true;
		}
	}
	public void setStageID(int v) {
		if(nStageID!=v) {
			nStageID = v;
			bDirty = true;
		}
	}
	/**
	 * Passes -1, the same marker getFieldLength returns for Notes, instead of a positive limit.
	 */
	public void setNotes(String v) {
		if(isChange(strNotes,v)) {
			strNotes = testLenAndSet(v,-1);
			bDirty = true;
		}
	}
	public void setCreateTerritoryID(String v) {
		if(isChange(strCreateTerritoryID,v)) {
			strCreateTerritoryID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setCreateDate(Date v) {
		if(isChange(dateCreateDate,v)) {
			dateCreateDate = v;
			bDirty = true;
		}
	}
	public void setCreateUserID(String v) {
		if(isChange(strCreateUserID,v)) {
			strCreateUserID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setUpdateDate(Date v) {
		if(isChange(dateUpdateDate,v)) {
			dateUpdateDate = v;
			bDirty = true;
		}
	}
	public void setUpdateUserID(String v) {
		if(isChange(strUpdateUserID,v)) {
			strUpdateUserID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
	public void setSupress(String v) {
		if(isChange(strSupress,v)) {
			strSupress = testLenAndSet(v,1);
			bDirty = true;
		}
	}
	public void setSpecialization(String v) {
		if(isChange(strSpecialization,v)) {
			strSpecialization = testLenAndSet(v,64);
			bDirty = true;
		}
	}
	public void setLockedBy(String v) {
		if(isChange(strLockedBy,v)) {
			strLockedBy = testLenAndSet(v,32);
			bDirty = true;
		}
	}

	/**
	 * Returns every row of the table with columns in getSelectListS order. closeOnCompletion ties
	 * the statement's life to the returned ResultSet, so the caller must close the ResultSet to
	 * release both.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = 
			"SELECT" +
			" " +
			getSelectListS() +
			" " + "FROM" + " " +
			getTableNameS();
		// If the query fails, no ResultSet exists to trigger closeOnCompletion, so the statement
		// is closed here before the exception is rethrown.
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * Queries rows by key. A null strDBID drops the DBID condition, leaving only ContactID;
	 * ContactID is always filtered, since an int cannot be null. For example, null and 5 give a
	 * query ending in WHERE followed by ContactID = and quote(conn,5).
	 */
	public static ResultSet getMatchingRowsR(Connection conn,
		String strDBID,
		int nContactID
			) throws SQLException {
		// The connector starts as WHERE and becomes AND after the first condition, so the clause
		// is well formed whether or not DBID is included.
		String strWhere = " " + "WHERE" + " ";
		String strQuery =
			"SELECT" +
			" " +
			getSelectListS() +
			" " + "FROM" + " " +
			getTableNameS();
		if(strDBID != null) {
			strQuery += strWhere + " " + "DBID = " + quote(conn,strDBID);
			strWhere = " " + "AND" + " ";
		}
		// Runs unconditionally, so a ContactID of 0 still filters for rows whose ContactID is 0
		// rather than matching every row.
		strQuery += strWhere + " " + "ContactID = " + quote(conn,nContactID);
		strWhere = " " + "AND" + " ";
		// The statement is created only once the query text is complete, with the same
		// closeOnCompletion and close-on-failure handling as getAllRowsR.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
