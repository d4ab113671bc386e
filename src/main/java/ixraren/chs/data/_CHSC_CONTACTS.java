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

public abstract class _CHSC_CONTACTS extends DBObject {
	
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
	

    protected String strKeyDBID;    
    protected int nKeyContactID;    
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
	protected Date dateWebExpiresOn;
	protected Date dateLastWebLogin;
	protected Date dateThisWebLogin;
	protected String strRole;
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
	
	public _CHSC_CONTACTS(ResultSet res) throws SQLException {
		set(res);
    }

	public _CHSC_CONTACTS() throws SQLException {
		clear(null);
        clearKeys(null);
	}
	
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
		return null;
	}

	public void setByName(String s, String v) {
		if(s.compareToIgnoreCase("DBID") == 0) setDBID(v);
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
	
	
	public String get(int nColIdx) {
		if(nColIdx == 1) return getDBID();
		if(nColIdx == 2) return "" + getContactID();
		if(nColIdx == 3) return getContactGroup();
		if(nColIdx == 4) return getCompanyName();
		if(nColIdx == 5) return getTitle();
		if(nColIdx == 6) return getFirstName();
		if(nColIdx == 7) return getMiddleName();
		if(nColIdx == 8) return getLastName();
		if(nColIdx == 9) return getDistributorID();
		if(nColIdx == 10) return getManufacturerID();
		if(nColIdx == 11) return getRepresentativeID();
		if(nColIdx == 12) return getWorkSameAsBusiness();
		if(nColIdx == 13) return getWorkLine1();
		if(nColIdx == 14) return getWorkLine2();
		if(nColIdx == 15) return getWorkCity();
		if(nColIdx == 16) return getWorkState();
		if(nColIdx == 17) return getWorkZip();
		if(nColIdx == 18) return getWorkCounty();
		if(nColIdx == 19) return getWorkCountry();
		if(nColIdx == 20) return getDepartment();
		if(nColIdx == 21) return getJobPosition();
		if(nColIdx == 22) return getWebUserID();
		if(nColIdx == 23) return getWebPassword();
		if(nColIdx == 24) return getD2S(getWebExpiresOn());
		if(nColIdx == 25) return getD2S(getLastWebLogin());
		if(nColIdx == 26) return getD2S(getThisWebLogin());
		if(nColIdx == 27) return getRole();
		if(nColIdx == 28) return "" + getInfluence();
		if(nColIdx == 29) return getSalesUserID();
		if(nColIdx == 30) return getHomeLine1();
		if(nColIdx == 31) return getHomeLine2();
		if(nColIdx == 32) return getHomeCity();
		if(nColIdx == 33) return getHomeState();
		if(nColIdx == 34) return getHomeZip();
		if(nColIdx == 35) return getHomeCounty();
		if(nColIdx == 36) return getHomeCountry();
		if(nColIdx == 37) return "" + getStageID();
		if(nColIdx == 38) return getNotes();
		if(nColIdx == 39) return getCreateTerritoryID();
		if(nColIdx == 40) return getD2S(getCreateDate());
		if(nColIdx == 41) return getCreateUserID();
		if(nColIdx == 42) return getD2S(getUpdateDate());
		if(nColIdx == 43) return getUpdateUserID();
		if(nColIdx == 44) return getSupress();
		if(nColIdx == 45) return getSpecialization();
		if(nColIdx == 46) return getLockedBy();
		return null;
	}
	
	public int getFieldLength(int nColIdx) {
		if(nColIdx == 1) return 32;
		if(nColIdx == 2) return -1;
		if(nColIdx == 3) return 32;
		if(nColIdx == 4) return 255;
		if(nColIdx == 5) return 32;
		if(nColIdx == 6) return 32;
		if(nColIdx == 7) return 32;
		if(nColIdx == 8) return 32;
		if(nColIdx == 9) return 32;
		if(nColIdx == 10) return 32;
		if(nColIdx == 11) return 32;
		if(nColIdx == 12) return 1;
		if(nColIdx == 13) return 255;
		if(nColIdx == 14) return 255;
		if(nColIdx == 15) return 64;
		if(nColIdx == 16) return 2;
		if(nColIdx == 17) return 10;
		if(nColIdx == 18) return 32;
		if(nColIdx == 19) return 3;
		if(nColIdx == 20) return 64;
		if(nColIdx == 21) return 64;
		if(nColIdx == 22) return 255;
		if(nColIdx == 23) return 255;
		if(nColIdx == 24) return -1;
		if(nColIdx == 25) return -1;
		if(nColIdx == 26) return -1;
		if(nColIdx == 27) return 32;
		if(nColIdx == 28) return -1;
		if(nColIdx == 29) return 32;
		if(nColIdx == 30) return 255;
		if(nColIdx == 31) return 255;
		if(nColIdx == 32) return 64;
		if(nColIdx == 33) return 2;
		if(nColIdx == 34) return 10;
		if(nColIdx == 35) return 32;
		if(nColIdx == 36) return 3;
		if(nColIdx == 37) return -1;
		if(nColIdx == 38) return -1;
		if(nColIdx == 39) return 32;
		if(nColIdx == 40) return -1;
		if(nColIdx == 41) return 32;
		if(nColIdx == 42) return -1;
		if(nColIdx == 43) return 32;
		if(nColIdx == 44) return 1;
		if(nColIdx == 45) return 64;
		if(nColIdx == 46) return 32;
		return -1;
	}
	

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
	

	public void set(int nColIdx, String v) {
		if(nColIdx == 1) setDBID(v);
		if(nColIdx == 2) setContactID(intOrZero(v));
		if(nColIdx == 3) setContactGroup(v);
		if(nColIdx == 4) setCompanyName(v);
		if(nColIdx == 5) setTitle(v);
		if(nColIdx == 6) setFirstName(v);
		if(nColIdx == 7) setMiddleName(v);
		if(nColIdx == 8) setLastName(v);
		if(nColIdx == 9) setDistributorID(v);
		if(nColIdx == 10) setManufacturerID(v);
		if(nColIdx == 11) setRepresentativeID(v);
		if(nColIdx == 12) setWorkSameAsBusiness(v);
		if(nColIdx == 13) setWorkLine1(v);
		if(nColIdx == 14) setWorkLine2(v);
		if(nColIdx == 15) setWorkCity(v);
		if(nColIdx == 16) setWorkState(v);
		if(nColIdx == 17) setWorkZip(v);
		if(nColIdx == 18) setWorkCounty(v);
		if(nColIdx == 19) setWorkCountry(v);
		if(nColIdx == 20) setDepartment(v);
		if(nColIdx == 21) setJobPosition(v);
		if(nColIdx == 22) setWebUserID(v);
		if(nColIdx == 23) setWebPassword(v);
		if(nColIdx == 24) setWebExpiresOn(getS2D(v));
		if(nColIdx == 25) setLastWebLogin(getS2D(v));
		if(nColIdx == 26) setThisWebLogin(getS2D(v));
		if(nColIdx == 27) setRole(v);
		if(nColIdx == 28) setInfluence(intOrZero(v));
		if(nColIdx == 29) setSalesUserID(v);
		if(nColIdx == 30) setHomeLine1(v);
		if(nColIdx == 31) setHomeLine2(v);
		if(nColIdx == 32) setHomeCity(v);
		if(nColIdx == 33) setHomeState(v);
		if(nColIdx == 34) setHomeZip(v);
		if(nColIdx == 35) setHomeCounty(v);
		if(nColIdx == 36) setHomeCountry(v);
		if(nColIdx == 37) setStageID(intOrZero(v));
		if(nColIdx == 38) setNotes(v);
		if(nColIdx == 39) setCreateTerritoryID(v);
		if(nColIdx == 40) setCreateDate(getS2D(v));
		if(nColIdx == 41) setCreateUserID(v);
		if(nColIdx == 42) setUpdateDate(getS2D(v));
		if(nColIdx == 43) setUpdateUserID(v);
		if(nColIdx == 44) setSupress(v);
		if(nColIdx == 45) setSpecialization(v);
		if(nColIdx == 46) setLockedBy(v);
	}
	

	public String getSelectList() {
		return getSelectListS();
	}
	
	public static String getSelectListS() {
		return conditionSelectListS("DBID,CONTACTID,CONTACTGROUP,COMPANYNAME,TITLE,FIRSTNAME,MIDDLENAME,LASTNAME,DISTRIBUTORID,MANUFACTURERID,REPRESENTATIVEID,WORKSAMEASBUSINESS,WORKLINE1,WORKLINE2,WORKCITY,WORKSTATE,WORKZIP,WORKCOUNTY,WORKCOUNTRY,DEPARTMENT,JOBPOSITION,WEBUSERID,WEBPASSWORD,WEBEXPIRESON,LASTWEBLOGIN,THISWEBLOGIN,ROLE,INFLUENCE,SALESUSERID,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,STAGEID,NOTES,CREATETERRITORYID,CREATEDATE,CREATEUSERID,UPDATEDATE,UPDATEUSERID,SUPRESS,SPECIALIZATION,LOCKEDBY");
	}

	public String getTableName() {
		return "CHSC_CONTACTS";
	}
	
	public static String getTableNameS() {
		return "CHSC_CONTACTS";
	}
	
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

	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nContactID = 0;
	}
	
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		strDBID = res.getString(1);
		if(strDBID != null)    strDBID = StringExtras.rtrim(strDBID);
		nContactID = res.getInt(2);
		strContactGroup = res.getString(3);
		if(strContactGroup != null)    strContactGroup = StringExtras.rtrim(strContactGroup);
		strCompanyName = res.getString(4);
		if(strCompanyName != null)    strCompanyName = StringExtras.rtrim(strCompanyName);
		strTitle = res.getString(5);
		if(strTitle != null)    strTitle = StringExtras.rtrim(strTitle);
		strFirstName = res.getString(6);
		if(strFirstName != null)    strFirstName = StringExtras.rtrim(strFirstName);
		strMiddleName = res.getString(7);
		if(strMiddleName != null)    strMiddleName = StringExtras.rtrim(strMiddleName);
		strLastName = res.getString(8);
		if(strLastName != null)    strLastName = StringExtras.rtrim(strLastName);
		strDistributorID = res.getString(9);
		if(strDistributorID != null)    strDistributorID = StringExtras.rtrim(strDistributorID);
		strManufacturerID = res.getString(10);
		if(strManufacturerID != null)    strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strRepresentativeID = res.getString(11);
		if(strRepresentativeID != null)    strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		strWorkSameAsBusiness = res.getString(12);
		if(strWorkSameAsBusiness != null)    strWorkSameAsBusiness = StringExtras.rtrim(strWorkSameAsBusiness);
		strWorkLine1 = res.getString(13);
		if(strWorkLine1 != null)    strWorkLine1 = StringExtras.rtrim(strWorkLine1);
		strWorkLine2 = res.getString(14);
		if(strWorkLine2 != null)    strWorkLine2 = StringExtras.rtrim(strWorkLine2);
		strWorkCity = res.getString(15);
		if(strWorkCity != null)    strWorkCity = StringExtras.rtrim(strWorkCity);
		strWorkState = res.getString(16);
		if(strWorkState != null)    strWorkState = StringExtras.rtrim(strWorkState);
		strWorkZip = res.getString(17);
		if(strWorkZip != null)    strWorkZip = StringExtras.rtrim(strWorkZip);
		strWorkCounty = res.getString(18);
		if(strWorkCounty != null)    strWorkCounty = StringExtras.rtrim(strWorkCounty);
		strWorkCountry = res.getString(19);
		if(strWorkCountry != null)    strWorkCountry = StringExtras.rtrim(strWorkCountry);
		strDepartment = res.getString(20);
		if(strDepartment != null)    strDepartment = StringExtras.rtrim(strDepartment);
		strJobPosition = res.getString(21);
		if(strJobPosition != null)    strJobPosition = StringExtras.rtrim(strJobPosition);
		strWebUserID = res.getString(22);
		if(strWebUserID != null)    strWebUserID = StringExtras.rtrim(strWebUserID);
		strWebPassword = res.getString(23);
		if(strWebPassword != null)    strWebPassword = StringExtras.rtrim(strWebPassword);
		dateWebExpiresOn = res.getTimestamp(24);
		dateLastWebLogin = res.getTimestamp(25);
		dateThisWebLogin = res.getTimestamp(26);
		strRole = res.getString(27);
		if(strRole != null)    strRole = StringExtras.rtrim(strRole);
		nInfluence = res.getInt(28);
		strSalesUserID = res.getString(29);
		if(strSalesUserID != null)    strSalesUserID = StringExtras.rtrim(strSalesUserID);
		strHomeLine1 = res.getString(30);
		if(strHomeLine1 != null)    strHomeLine1 = StringExtras.rtrim(strHomeLine1);
		strHomeLine2 = res.getString(31);
		if(strHomeLine2 != null)    strHomeLine2 = StringExtras.rtrim(strHomeLine2);
		strHomeCity = res.getString(32);
		if(strHomeCity != null)    strHomeCity = StringExtras.rtrim(strHomeCity);
		strHomeState = res.getString(33);
		if(strHomeState != null)    strHomeState = StringExtras.rtrim(strHomeState);
		strHomeZip = res.getString(34);
		if(strHomeZip != null)    strHomeZip = StringExtras.rtrim(strHomeZip);
		strHomeCounty = res.getString(35);
		if(strHomeCounty != null)    strHomeCounty = StringExtras.rtrim(strHomeCounty);
		strHomeCountry = res.getString(36);
		if(strHomeCountry != null)    strHomeCountry = StringExtras.rtrim(strHomeCountry);
		nStageID = res.getInt(37);
		strNotes = res.getString(38);
		if(strNotes != null)    strNotes = StringExtras.rtrim(strNotes);
		strCreateTerritoryID = res.getString(39);
		if(strCreateTerritoryID != null)    strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		dateCreateDate = res.getTimestamp(40);
		strCreateUserID = res.getString(41);
		if(strCreateUserID != null)    strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateUpdateDate = res.getTimestamp(42);
		strUpdateUserID = res.getString(43);
		if(strUpdateUserID != null)    strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		strSupress = res.getString(44);
		if(strSupress != null)    strSupress = StringExtras.rtrim(strSupress);
		strSpecialization = res.getString(45);
		if(strSpecialization != null)    strSpecialization = StringExtras.rtrim(strSpecialization);
		strLockedBy = res.getString(46);
		if(strLockedBy != null)    strLockedBy = StringExtras.rtrim(strLockedBy);
		
		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		
	}
	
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
	
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		final String strQuery = 
			"INSERT INTO " + getTableName() +
			  "(" +
			  conditionSelectListS("DBID,CONTACTID,CONTACTGROUP,COMPANYNAME,TITLE,FIRSTNAME,MIDDLENAME,LASTNAME,DISTRIBUTORID,MANUFACTURERID,REPRESENTATIVEID,WORKSAMEASBUSINESS,WORKLINE1,WORKLINE2,WORKCITY,WORKSTATE,WORKZIP,WORKCOUNTY,WORKCOUNTRY,DEPARTMENT,JOBPOSITION,WEBUSERID,WEBPASSWORD,WEBEXPIRESON,LASTWEBLOGIN,THISWEBLOGIN,ROLE,INFLUENCE,SALESUSERID,HOMELINE1,HOMELINE2,HOMECITY,HOMESTATE,HOMEZIP,HOMECOUNTY,HOMECOUNTRY,STAGEID,NOTES,CREATETERRITORYID,CREATEDATE,CREATEUSERID,UPDATEDATE,UPDATEUSERID,SUPRESS,SPECIALIZATION,LOCKEDBY") +
			 ")" +
			"VALUES" +
			  "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nContactID);
			stmt.setString(3, strContactGroup);
			stmt.setString(4, strCompanyName);
			stmt.setString(5, strTitle);
			stmt.setString(6, strFirstName);
			stmt.setString(7, strMiddleName);
			stmt.setString(8, strLastName);
			stmt.setString(9, strDistributorID);
			stmt.setString(10, strManufacturerID);
			stmt.setString(11, strRepresentativeID);
			stmt.setString(12, strWorkSameAsBusiness);
			stmt.setString(13, strWorkLine1);
			stmt.setString(14, strWorkLine2);
			stmt.setString(15, strWorkCity);
			stmt.setString(16, strWorkState);
			stmt.setString(17, strWorkZip);
			stmt.setString(18, strWorkCounty);
			stmt.setString(19, strWorkCountry);
			stmt.setString(20, strDepartment);
			stmt.setString(21, strJobPosition);
			stmt.setString(22, strWebUserID);
			stmt.setString(23, strWebPassword);
			stmt.setTimestamp(24, dateWebExpiresOn == null ? null : new Timestamp(dateWebExpiresOn.getTime()));
			stmt.setTimestamp(25, dateLastWebLogin == null ? null : new Timestamp(dateLastWebLogin.getTime()));
			stmt.setTimestamp(26, dateThisWebLogin == null ? null : new Timestamp(dateThisWebLogin.getTime()));
			stmt.setString(27, strRole);
			stmt.setInt(28, nInfluence);
			stmt.setString(29, strSalesUserID);
			stmt.setString(30, strHomeLine1);
			stmt.setString(31, strHomeLine2);
			stmt.setString(32, strHomeCity);
			stmt.setString(33, strHomeState);
			stmt.setString(34, strHomeZip);
			stmt.setString(35, strHomeCounty);
			stmt.setString(36, strHomeCountry);
			stmt.setInt(37, nStageID);
			stmt.setString(38, strNotes);
			stmt.setString(39, strCreateTerritoryID);
			stmt.setTimestamp(40, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(41, strCreateUserID);
			stmt.setTimestamp(42, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(43, strUpdateUserID);
			stmt.setString(44, strSupress);
			stmt.setString(45, strSpecialization);
			stmt.setString(46, strLockedBy);
			stmt.execute();
		}
		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		final String strQuery = 
			"UPDATE " + getTableName() + " SET " +
			  conditionSelectListS("DBID=?,CONTACTID=?,CONTACTGROUP=?,COMPANYNAME=?,TITLE=?,FIRSTNAME=?,MIDDLENAME=?,LASTNAME=?,DISTRIBUTORID=?,MANUFACTURERID=?,REPRESENTATIVEID=?,WORKSAMEASBUSINESS=?,WORKLINE1=?,WORKLINE2=?,WORKCITY=?,WORKSTATE=?,WORKZIP=?,WORKCOUNTY=?,WORKCOUNTRY=?,DEPARTMENT=?,JOBPOSITION=?,WEBUSERID=?,WEBPASSWORD=?,WEBEXPIRESON=?,LASTWEBLOGIN=?,THISWEBLOGIN=?,ROLE=?,INFLUENCE=?,SALESUSERID=?,HOMELINE1=?,HOMELINE2=?,HOMECITY=?,HOMESTATE=?,HOMEZIP=?,HOMECOUNTY=?,HOMECOUNTRY=?,STAGEID=?,NOTES=?,CREATETERRITORYID=?,CREATEDATE=?,CREATEUSERID=?,UPDATEDATE=?,UPDATEUSERID=?,SUPRESS=?,SPECIALIZATION=?,LOCKEDBY=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(1, strDBID);
			stmt.setInt(2, nContactID);
			stmt.setString(3, strContactGroup);
			stmt.setString(4, strCompanyName);
			stmt.setString(5, strTitle);
			stmt.setString(6, strFirstName);
			stmt.setString(7, strMiddleName);
			stmt.setString(8, strLastName);
			stmt.setString(9, strDistributorID);
			stmt.setString(10, strManufacturerID);
			stmt.setString(11, strRepresentativeID);
			stmt.setString(12, strWorkSameAsBusiness);
			stmt.setString(13, strWorkLine1);
			stmt.setString(14, strWorkLine2);
			stmt.setString(15, strWorkCity);
			stmt.setString(16, strWorkState);
			stmt.setString(17, strWorkZip);
			stmt.setString(18, strWorkCounty);
			stmt.setString(19, strWorkCountry);
			stmt.setString(20, strDepartment);
			stmt.setString(21, strJobPosition);
			stmt.setString(22, strWebUserID);
			stmt.setString(23, strWebPassword);
			stmt.setTimestamp(24, dateWebExpiresOn == null ? null : new Timestamp(dateWebExpiresOn.getTime()));
			stmt.setTimestamp(25, dateLastWebLogin == null ? null : new Timestamp(dateLastWebLogin.getTime()));
			stmt.setTimestamp(26, dateThisWebLogin == null ? null : new Timestamp(dateThisWebLogin.getTime()));
			stmt.setString(27, strRole);
			stmt.setInt(28, nInfluence);
			stmt.setString(29, strSalesUserID);
			stmt.setString(30, strHomeLine1);
			stmt.setString(31, strHomeLine2);
			stmt.setString(32, strHomeCity);
			stmt.setString(33, strHomeState);
			stmt.setString(34, strHomeZip);
			stmt.setString(35, strHomeCounty);
			stmt.setString(36, strHomeCountry);
			stmt.setInt(37, nStageID);
			stmt.setString(38, strNotes);
			stmt.setString(39, strCreateTerritoryID);
			stmt.setTimestamp(40, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(41, strCreateUserID);
			stmt.setTimestamp(42, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(43, strUpdateUserID);
			stmt.setString(44, strSupress);
			stmt.setString(45, strSpecialization);
			stmt.setString(46, strLockedBy);
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyContactID = nContactID;
		}
		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn) {
		String strQuery =
			" " + "WHERE" + " " +
			 "DBID = " + quote(conn,strKeyDBID) + " " +
			"AND" + " " +
			 "ContactID = " + quote(conn,nKeyContactID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		final String strQuery =
			"DELETE FROM " + getTableName() +
			 getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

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

	public void setDBID(String v) {
		if(isChange(strDBID,v)) {
			strDBID = testLenAndSet(v,32);
			bDirty = true;
		}
	}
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

	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = 
			"SELECT" +
			" " +
			getSelectListS() +
			" " + "FROM" + " " +
			getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn,
		String strDBID,
		int nContactID
			) throws SQLException {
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
		strQuery += strWhere + " " + "ContactID = " + quote(conn,nContactID);
		strWhere = " " + "AND" + " ";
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
