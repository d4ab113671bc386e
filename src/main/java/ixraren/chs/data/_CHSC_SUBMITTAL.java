/*
 * Reads, writes and edits one CHSC_SUBMITTAL row through plain JDBC. set(ResultSet) fills the
 * typed fields from a query built on getSelectListS, and insert and update bind the same fields
 * back by their DB_COL_ positions. The text accessors get, setByName and set(int) turn each column
 * into a string and back again, and every change goes through a typed setter that decides whether
 * bDirty flips. strKeyDBID and nKeySubmittalID are captured when a row is loaded, inserted or
 * updated, and getWhereFilter reads them, so they, not the editable columns, pick the row that
 * update and delete touch. Each write runs between its pre- and post- hook, and the two static
 * queries hand open result sets to the caller.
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
 * This class maps one row of CHSC_SUBMITTAL to fields and keeps bNew and bDirty from DBObject up
 * to date. Instances are made through the abstract class, so a concrete subclass supplies the pre-
 * and post- hooks used around insert, update and delete.
 */
abstract public class _CHSC_SUBMITTAL extends DBObject
{

	//data columns
	public static final int DB_COL_DBID					= 1;
	/**
	 * Each index here is used three ways: as the 1-based JDBC position when set(ResultSet) reads a
	 * column, as the position of that column in the select list, and as the parameter number in
	 * both the INSERT and the UPDATE statements. Renumbering or inserting a column means editing
	 * all four places together, or values land in the wrong fields.
	 */
	public static final int DB_COL_SubmittalID           = 2;
	public static final int DB_COL_DataVersion           = 3;
	public static final int DB_COL_Project               = 4;
	public static final int DB_COL_Location              = 5;
	public static final int DB_COL_LocationState         = 6;
	public static final int DB_COL_SubmittalFooter       = 7;
	public static final int DB_COL_FrontAndBack          = 8;
	public static final int DB_COL_CreateTerritoryID     = 9;
	public static final int DB_COL_CreateDate            = 10;
	public static final int DB_COL_CreateUser            = 11;
	public static final int DB_COL_UpdateDate            = 12;
	public static final int DB_COL_UpdateUser            = 13;
	public static final int DB_COL_Remarks               = 14;
	public static final int DB_COL_Notes                 = 15;
	public static final int DB_COL_BidDate               = 16;
	public static final int DB_COL_SubmitedOn            = 17;
	public static final int DB_COL_SubmittedBy           = 18;
	public static final int DB_COL_ParentType            = 19;
	public static final int DB_COL_ParentDBID            = 20;
	/**
	 * ParentID follows ParentDBID, just as CustomerContactID follows CustomerContactDBID and each
	 * SpecifierNContactID follows its ContactDBID. The text form of the key sits at the lower
	 * index and the integer form right after it.
	 */
	public static final int DB_COL_ParentID					= 21;
	public static final int DB_COL_Specialization        = 22;
	public static final int DB_COL_NextPageUID           = 23;
	public static final int DB_COL_LockedBy              = 24;
	public static final int DB_COL_CustomerDistributorID = 25;
	public static final int DB_COL_CustomerContactDBID   = 26;
	public static final int DB_COL_CustomerContactID     = 27;
	public static final int DB_COL_Specifier1Role        = 28;
	public static final int DB_COL_Specifier1DistributorID = 29;
	public static final int DB_COL_Specifier1ContactDBID = 30;
	public static final int DB_COL_Specifier1ContactID   = 31;
	public static final int DB_COL_Specifier2Role        = 32;
	public static final int DB_COL_Specifier2DistributorID = 33;
	public static final int DB_COL_Specifier2ContactDBID = 34;
	public static final int DB_COL_Specifier2ContactID   = 35;
	/**
	 * From here down to ForOther, most columns are one-character flags by their getFieldLength of
	 * 1. AttachedOther at 43 and ForOther at 54 are the exceptions, each with a length of 32.
	 */
	public static final int DB_COL_PrintEstimates        = 36;
	public static final int DB_COL_AttachedDrawings      = 37;
	public static final int DB_COL_AttachedPrints        = 38;
	public static final int DB_COL_AttachedPlans         = 39;
	public static final int DB_COL_AttachedSpecifications= 40;
	public static final int DB_COL_AttachedInformation   = 41;
	public static final int DB_COL_AttachedSubmittals    = 42;
	public static final int DB_COL_AttachedOther         = 43;
	public static final int DB_COL_ForPriorApproval      = 44;
	public static final int DB_COL_ForApproval           = 45;
	public static final int DB_COL_ForApprovalAsSubmitted = 46;
	public static final int DB_COL_ForApprovalAsNoted    = 47;
	public static final int DB_COL_ForResubmittalForApproval=48;
	public static final int DB_COL_ForCorrections        = 49;
	public static final int DB_COL_ForYourUse            = 50;
	public static final int DB_COL_ForReviewAndComment   = 51;
	public static final int DB_COL_ForRecord             = 52;
	public static final int DB_COL_ForBidsDueOn          = 53;
	public static final int DB_COL_ForOther              = 54;
	public static final int DB_COL_IntialItemCount       = 55;
	/**
	 * IntialItemMatch is the highest index, 56. That value is the count of columns in the select
	 * list, of placeholders in the INSERT and of SET clauses in the UPDATE.
	 */
	public static final int DB_COL_IntialItemMatch       = 56;

	//data members that map a 1:1 with columns in the table	
	//key columns
	protected String strKeyDBID;
	/**
	 * These fields hold the key of the row as stored, and they are set only by set(ResultSet),
	 * insert and update. update and delete locate the row through them, while strDBID and nSubmittalID below
	 * are ordinary editable columns.
	 */
	protected int nKeySubmittalID;
	//data columns
	protected String	strDBID;
	/**
	 * This is the editable copy of SubmittalID. It can differ from nKeySubmittalID between a
	 * setter call and the next successful insert or update. getMatchingRowsR filters on a
	 * SubmittalID passed in by the caller, not on this field.
	 */
	protected int		nSubmittalID;
	protected int		nDataVersion;
	protected String	strProject;
	protected String	strLocation;
	protected String	strLocationState;
	protected String	strSubmittalFooter;
	protected String	strFrontAndBack;
	protected String	strCreateTerritoryID;
	/**
	 * The four Date fields are typed as java.util.Date. After set(ResultSet) they hold
	 * java.sql.Timestamp objects, which extend Date, while after clear they hold whatever
	 * getDBTime returned.
	 */
	protected Date		dateCreateDate;
	protected String	strCreateUser;
	protected Date		dateUpdateDate;
	protected String	strUpdateUser;
	protected String	strRemarks;
	protected String	strNotes;
	protected Date		dateBidDate;
	protected Date		dateSubmitedOn;
	protected String	strSubmittedBy;
	/**
	 * nParentType, nParentID and the other int fields are primitives, so they can never be null. A
	 * missing value and 0 look the same to every getter and to both get methods.
	 */
	protected int		nParentType;
	protected String	strParentDBID;
	protected int		nParentID;
	protected String	strSpecialization;
	protected int		nNextPageUID;
	protected String	strLockedBy;
	protected String	strCustomerDistributorID;
	protected String	strCustomerContactDBID;
	protected int		nCustomerContactID;
	protected String	strSpecifier1Role;
	protected String	strSpecifier1DistributorID;
	protected String	strSpecifier1ContactDBID;
	protected int		nSpecifier1ContactID;
	protected String	strSpecifier2Role;
	protected String	strSpecifier2DistributorID;
	protected String	strSpecifier2ContactDBID;
	protected int		nSpecifier2ContactID;
	protected String	strPrintEstimates;
	protected String	strAttachedDrawings;
	protected String	strAttachedPrints;
	protected String	strAttachedPlans;
	protected String	strAttachedSpecifications;
	protected String	strAttachedInformation;
	protected String	strAttachedSubmittals;
	protected String	strAttachedOther;
	protected String	strForPriorApproval;
	protected String	strForApproval;
	protected String	strForApprovalAsSubmitted;
	protected String	strForApprovalAsNoted;
	protected String	strForResubmittalForApproval;
	protected String	strForCorrections;
	protected String	strForYourUse;
	protected String	strForReviewAndComment;
	protected String	strForRecord;
	protected String	strForBidsDueOn;
	protected String	strForOther;
	/**
	 * nIntialItemCount and nIntialItemMatch are read last from the result set, and
	 * nIntialItemMatch is the final parameter bound in insert and update.
	 */
	protected int		nIntialItemCount;
	protected int		nIntialItemMatch;

	//load existing object
  public _CHSC_SUBMITTAL( ResultSet res ) throws SQLException
  {  
	 set(res);
  }  

  //load new
   public _CHSC_SUBMITTAL() throws SQLException
  {  
    // clear fills defaults and marks the object new. clearKeys then blanks DBID and SubmittalID
    // again. The key fields strKeyDBID and nKeySubmittalID are not touched by either call, so they
    // keep their Java defaults of null and 0 until insert or update runs.
    clear( null );
    // Passing null for the connection matters only to clear, which hands conn to getDBTime four
    // times. clearKeys does not use its argument. The dates of a new object therefore depend on
    // what getDBTime returns for a null connection.
    clearKeys(null);
  }  
  
  
  /**
   * Lookup is by column name, ignoring case, and reads the fields directly. For example,
   * "submittalid" with nSubmittalID equal to 42 returns "42". A null strColumn throws a
   * NullPointerException, because compareToIgnoreCase is called on it.
   */
  public String get(String strColumn)
  {
		// Tests run from top to bottom and the first match returns. A name near the end, such as
		// IntialItemMatch, costs 56 case-insensitive comparisons, and an unknown name costs the
		// same before null comes back.
		if( strColumn.compareToIgnoreCase("DBID") == 0 )			return strDBID;
		// Integer columns are turned into text with "" + n, so they never return null; 0 comes
		// back as "0". String columns can return null when the loaded value was SQL NULL.
		if( strColumn.compareToIgnoreCase("SubmittalID") == 0 )			return "" + nSubmittalID;
		// Example: with nDataVersion 3, get("DATAVERSION") returns "3". With a freshly cleared
		// object it returns "0", the same text a loaded row gives when the column holds SQL NULL.
		if( strColumn.compareToIgnoreCase("DataVersion") == 0 )			return "" + nDataVersion;
		if( strColumn.compareToIgnoreCase("Project") == 0 )			return strProject;
		if( strColumn.compareToIgnoreCase("Location") == 0 )			return strLocation;
		if( strColumn.compareToIgnoreCase("LocationState") == 0 )			return strLocationState;
		if( strColumn.compareToIgnoreCase("SubmittalFooter") == 0 )			return strSubmittalFooter;
		if( strColumn.compareToIgnoreCase("FrontAndBack") == 0 )			return strFrontAndBack;
		if( strColumn.compareToIgnoreCase("CreateTerritoryID") == 0 )			return strCreateTerritoryID;
		// Date columns are formatted through getD2S, and that format is what setByName expects to
		// parse back through getS2D.
		if( strColumn.compareToIgnoreCase("CreateDate") == 0 )			return getD2S(dateCreateDate);
		if( strColumn.compareToIgnoreCase("CreateUser") == 0 )			return strCreateUser;
		if( strColumn.compareToIgnoreCase("UpdateDate") == 0 )			return getD2S(dateUpdateDate);
		if( strColumn.compareToIgnoreCase("UpdateUser") == 0 )			return strUpdateUser;
		if( strColumn.compareToIgnoreCase("Remarks") == 0 )			return strRemarks;
		if( strColumn.compareToIgnoreCase("Notes") == 0 )			return strNotes;
		if( strColumn.compareToIgnoreCase("BidDate") == 0 )			return getD2S(dateBidDate);
		if( strColumn.compareToIgnoreCase("SubmitedOn") == 0 )			return getD2S(dateSubmitedOn);
		if( strColumn.compareToIgnoreCase("SubmittedBy") == 0 )			return strSubmittedBy;
		if( strColumn.compareToIgnoreCase("ParentType") == 0 )			return "" + nParentType;
		if( strColumn.compareToIgnoreCase("ParentDBID") == 0 )			return strParentDBID;
		if( strColumn.compareToIgnoreCase("ParentID") == 0 )			return "" + nParentID;
		if( strColumn.compareToIgnoreCase("Specialization") == 0 )			return strSpecialization;
		if( strColumn.compareToIgnoreCase("NextPageUID") == 0 )			return "" + nNextPageUID;
		if( strColumn.compareToIgnoreCase("LockedBy") == 0 )			return strLockedBy;
		if( strColumn.compareToIgnoreCase("CustomerDistributorID") == 0 )			return strCustomerDistributorID;
		if( strColumn.compareToIgnoreCase("CustomerContactDBID") == 0 )			return strCustomerContactDBID;
		if( strColumn.compareToIgnoreCase("CustomerContactID") == 0 )			return "" + nCustomerContactID;
		if( strColumn.compareToIgnoreCase("Specifier1Role") == 0 )			return strSpecifier1Role;
		if( strColumn.compareToIgnoreCase("Specifier1DistributorID") == 0 )			return strSpecifier1DistributorID;
		if( strColumn.compareToIgnoreCase("Specifier1ContactDBID") == 0 )			return strSpecifier1ContactDBID;
		if( strColumn.compareToIgnoreCase("Specifier1ContactID") == 0 )			return "" + nSpecifier1ContactID;
		if( strColumn.compareToIgnoreCase("Specifier2Role") == 0 )			return strSpecifier2Role;
		if( strColumn.compareToIgnoreCase("Specifier2DistributorID") == 0 )			return strSpecifier2DistributorID;
		if( strColumn.compareToIgnoreCase("Specifier2ContactDBID") == 0 )			return strSpecifier2ContactDBID;
		if( strColumn.compareToIgnoreCase("Specifier2ContactID") == 0 )			return "" + nSpecifier2ContactID;
		if( strColumn.compareToIgnoreCase("PrintEstimates") == 0 )			return strPrintEstimates;
		if( strColumn.compareToIgnoreCase("AttachedDrawings") == 0 )			return strAttachedDrawings;
		if( strColumn.compareToIgnoreCase("AttachedPrints") == 0 )			return strAttachedPrints;
		if( strColumn.compareToIgnoreCase("AttachedPlans") == 0 )			return strAttachedPlans;
		if( strColumn.compareToIgnoreCase("AttachedSpecifications") == 0 )			return strAttachedSpecifications;
		if( strColumn.compareToIgnoreCase("AttachedInformation") == 0 )			return strAttachedInformation;
		if( strColumn.compareToIgnoreCase("AttachedSubmittals") == 0 )			return strAttachedSubmittals;
		if( strColumn.compareToIgnoreCase("AttachedOther") == 0 )			return strAttachedOther;
		if( strColumn.compareToIgnoreCase("ForPriorApproval") == 0 )			return strForPriorApproval;
		if( strColumn.compareToIgnoreCase("ForApproval") == 0 )			return strForApproval;
		if( strColumn.compareToIgnoreCase("ForApprovalAsSubmitted") == 0 )			return strForApprovalAsSubmitted;
		if( strColumn.compareToIgnoreCase("ForApprovalAsNoted") == 0 )			return strForApprovalAsNoted;
		if( strColumn.compareToIgnoreCase("ForResubmittalForApproval") == 0 )			return strForResubmittalForApproval;
		if( strColumn.compareToIgnoreCase("ForCorrections") == 0 )			return strForCorrections;
		if( strColumn.compareToIgnoreCase("ForYourUse") == 0 )			return strForYourUse;
		if( strColumn.compareToIgnoreCase("ForReviewAndComment") == 0 )			return strForReviewAndComment;
		if( strColumn.compareToIgnoreCase("ForRecord") == 0 )			return strForRecord;
		if( strColumn.compareToIgnoreCase("ForBidsDueOn") == 0 )			return strForBidsDueOn;
		if( strColumn.compareToIgnoreCase("ForOther") == 0 )			return strForOther;
		if( strColumn.compareToIgnoreCase("IntialItemCount") == 0 )			return "" + nIntialItemCount;
		// Both item counters come back as decimal text of a primitive int, so their results are
		// never null even when the matching column was NULL in the database.
		if( strColumn.compareToIgnoreCase("IntialItemMatch") == 0 )			return "" + nIntialItemMatch;
		// An unknown column name returns null, the same result as a string column that holds null.
		return null;
  }

  /**
   * Each test runs even after a match because there is no early return. An unknown column name is
   * silently ignored. A null strColumn throws a NullPointerException.
   */
  public void setByName(String strColumn, String strValue)
  {
		// Example: setByName("project", "Main St") matches only the fourth test and calls
		// setProject. The other 55 comparisons still run and do nothing. Because each branch calls
		// a setter, the length limit and the change test of that setter both apply here.
		if( strColumn.compareToIgnoreCase("DBID") == 0 )			setDBID(strValue);
		// Integer columns pass through intOrZero, and date columns through getS2D, before reaching
		// the typed setter. The setter's isChange or != test then decides whether bDirty is set.
		if( strColumn.compareToIgnoreCase("SubmittalID") == 0 )			setSubmittalID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("DataVersion") == 0 )			setDataVersion(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("Project") == 0 )			setProject(strValue);
		if( strColumn.compareToIgnoreCase("Location") == 0 )			setLocation(strValue);
		if( strColumn.compareToIgnoreCase("LocationState") == 0 )			setLocationState(strValue);
		if( strColumn.compareToIgnoreCase("SubmittalFooter") == 0 )			setSubmittalFooter(strValue);
		if( strColumn.compareToIgnoreCase("FrontAndBack") == 0 )			setFrontAndBack(strValue);
		if( strColumn.compareToIgnoreCase("CreateTerritoryID") == 0 )			setCreateTerritoryID(strValue);
		// The date branches hand strValue to getS2D before the setter sees it. The setter then
		// compares the parsed Date with the stored one through isChange, so the parsing result,
		// not the raw text, decides whether bDirty flips.
		if( strColumn.compareToIgnoreCase("CreateDate") == 0 )			setCreateDate(getS2D(strValue));
		if( strColumn.compareToIgnoreCase("CreateUser") == 0 )			setCreateUser(strValue);
		if( strColumn.compareToIgnoreCase("UpdateDate") == 0 )			setUpdateDate(getS2D(strValue));
		if( strColumn.compareToIgnoreCase("UpdateUser") == 0 )			setUpdateUser(strValue);
		if( strColumn.compareToIgnoreCase("Remarks") == 0 )			setRemarks(strValue);
		if( strColumn.compareToIgnoreCase("Notes") == 0 )			setNotes(strValue);
		if( strColumn.compareToIgnoreCase("BidDate") == 0 )			setBidDate(getS2D(strValue));
		if( strColumn.compareToIgnoreCase("SubmitedOn") == 0 )			setSubmitedOn(getS2D(strValue));
		if( strColumn.compareToIgnoreCase("SubmittedBy") == 0 )			setSubmittedBy(strValue);
		// ParentType, ParentID, NextPageUID and the contact ID columns take the same intOrZero
		// route as SubmittalID. The resulting int is compared with != in the setter.
		if( strColumn.compareToIgnoreCase("ParentType") == 0 )			setParentType(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("ParentDBID") == 0 )			setParentDBID(strValue);
		if( strColumn.compareToIgnoreCase("ParentID") == 0 )			setParentID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("Specialization") == 0 )			setSpecialization(strValue);
		if( strColumn.compareToIgnoreCase("NextPageUID") == 0 )			setNextPageUID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("LockedBy") == 0 )			setLockedBy(strValue);
		if( strColumn.compareToIgnoreCase("CustomerDistributorID") == 0 )			setCustomerDistributorID(strValue);
		if( strColumn.compareToIgnoreCase("CustomerContactDBID") == 0 )			setCustomerContactDBID(strValue);
		if( strColumn.compareToIgnoreCase("CustomerContactID") == 0 )			setCustomerContactID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("Specifier1Role") == 0 )			setSpecifier1Role(strValue);
		if( strColumn.compareToIgnoreCase("Specifier1DistributorID") == 0 )			setSpecifier1DistributorID(strValue);
		if( strColumn.compareToIgnoreCase("Specifier1ContactDBID") == 0 )			setSpecifier1ContactDBID(strValue);
		if( strColumn.compareToIgnoreCase("Specifier1ContactID") == 0 )			setSpecifier1ContactID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("Specifier2Role") == 0 )			setSpecifier2Role(strValue);
		if( strColumn.compareToIgnoreCase("Specifier2DistributorID") == 0 )			setSpecifier2DistributorID(strValue);
		if( strColumn.compareToIgnoreCase("Specifier2ContactDBID") == 0 )			setSpecifier2ContactDBID(strValue);
		if( strColumn.compareToIgnoreCase("Specifier2ContactID") == 0 )			setSpecifier2ContactID(intOrZero(strValue));
		if( strColumn.compareToIgnoreCase("PrintEstimates") == 0 )			setPrintEstimates(strValue);
		if( strColumn.compareToIgnoreCase("AttachedDrawings") == 0 )			setAttachedDrawings(strValue);
		if( strColumn.compareToIgnoreCase("AttachedPrints") == 0 )			setAttachedPrints(strValue);
		if( strColumn.compareToIgnoreCase("AttachedPlans") == 0 )			setAttachedPlans(strValue);
		if( strColumn.compareToIgnoreCase("AttachedSpecifications") == 0 )			setAttachedSpecifications(strValue);
		if( strColumn.compareToIgnoreCase("AttachedInformation") == 0 )			setAttachedInformation(strValue);
		if( strColumn.compareToIgnoreCase("AttachedSubmittals") == 0 )			setAttachedSubmittals(strValue);
		if( strColumn.compareToIgnoreCase("AttachedOther") == 0 )			setAttachedOther(strValue);
		if( strColumn.compareToIgnoreCase("ForPriorApproval") == 0 )			setForPriorApproval(strValue);
		if( strColumn.compareToIgnoreCase("ForApproval") == 0 )			setForApproval(strValue);
		if( strColumn.compareToIgnoreCase("ForApprovalAsSubmitted") == 0 )			setForApprovalAsSubmitted(strValue);
		if( strColumn.compareToIgnoreCase("ForApprovalAsNoted") == 0 )			setForApprovalAsNoted(strValue);
		if( strColumn.compareToIgnoreCase("ForResubmittalForApproval") == 0 )			setForResubmittalForApproval(strValue);
		if( strColumn.compareToIgnoreCase("ForCorrections") == 0 )			setForCorrections(strValue);
		if( strColumn.compareToIgnoreCase("ForYourUse") == 0 )			setForYourUse(strValue);
		if( strColumn.compareToIgnoreCase("ForReviewAndComment") == 0 )			setForReviewAndComment(strValue);
		if( strColumn.compareToIgnoreCase("ForRecord") == 0 )			setForRecord(strValue);
		if( strColumn.compareToIgnoreCase("ForBidsDueOn") == 0 )			setForBidsDueOn(strValue);
		if( strColumn.compareToIgnoreCase("ForOther") == 0 )			setForOther(strValue);
		if( strColumn.compareToIgnoreCase("IntialItemCount") == 0 )			setIntialItemCount(intOrZero(strValue));
		// IntialItemMatch is the last test. Passing a name that matches no column returns normally
		// and leaves both flags and all fields as they were.
		if( strColumn.compareToIgnoreCase("IntialItemMatch") == 0 )			setIntialItemMatch(intOrZero(strValue));
  }
  
  /**
   * Unlike get(String), this version goes through the public getters. A subclass that overrides a
   * getter therefore changes the result here but not in get(String). Any index outside 1 to 56
   * returns null.
   */
  public String get( int nIndex )
  {
		// Example: get(DB_COL_ParentType) with nParentType 3 calls getParentType and returns "3".
		// get(DB_COL_BidDate) passes getBidDate's result to getD2S, so a null date after loading
		// reaches getD2S as null.
		if( nIndex == DB_COL_DBID )						return getDBID();
		if( nIndex == DB_COL_SubmittalID )					return "" + getSubmittalID();
		if( nIndex == DB_COL_DataVersion )					return "" + getDataVersion();
		if( nIndex == DB_COL_Project )					return getProject();
		if( nIndex == DB_COL_Location )					return getLocation();
		if( nIndex == DB_COL_LocationState )					return getLocationState();
		if( nIndex == DB_COL_SubmittalFooter )					return getSubmittalFooter();
		if( nIndex == DB_COL_FrontAndBack )					return getFrontAndBack();
		if( nIndex == DB_COL_CreateTerritoryID )					return getCreateTerritoryID();
		if( nIndex == DB_COL_CreateDate )					return getD2S(getCreateDate());
		if( nIndex == DB_COL_CreateUser )					return getCreateUser();
		if( nIndex == DB_COL_UpdateDate )					return getD2S(getUpdateDate());
		if( nIndex == DB_COL_UpdateUser )					return getUpdateUser();
		if( nIndex == DB_COL_Remarks )					return getRemarks();
		if( nIndex == DB_COL_Notes )					return getNotes();
		if( nIndex == DB_COL_BidDate )					return getD2S(getBidDate());
		if( nIndex == DB_COL_SubmitedOn )					return getD2S(getSubmitedOn());
		if( nIndex == DB_COL_SubmittedBy )					return getSubmittedBy();
		if( nIndex == DB_COL_ParentType )					return "" + getParentType();
		if( nIndex == DB_COL_ParentDBID )					return getParentDBID();
		if( nIndex == DB_COL_ParentID )					return "" + getParentID();
		if( nIndex == DB_COL_Specialization )					return getSpecialization();
		if( nIndex == DB_COL_NextPageUID )					return "" + getNextPageUID();
		if( nIndex == DB_COL_LockedBy )					return getLockedBy();
		if( nIndex == DB_COL_CustomerDistributorID )					return getCustomerDistributorID();
		if( nIndex == DB_COL_CustomerContactDBID )					return getCustomerContactDBID();
		if( nIndex == DB_COL_CustomerContactID )					return "" + getCustomerContactID();
		if( nIndex == DB_COL_Specifier1Role )					return getSpecifier1Role();
		if( nIndex == DB_COL_Specifier1DistributorID )					return getSpecifier1DistributorID();
		if( nIndex == DB_COL_Specifier1ContactDBID )					return getSpecifier1ContactDBID();
		if( nIndex == DB_COL_Specifier1ContactID )					return "" + getSpecifier1ContactID();
		if( nIndex == DB_COL_Specifier2Role )					return getSpecifier2Role();
		if( nIndex == DB_COL_Specifier2DistributorID )					return getSpecifier2DistributorID();
		if( nIndex == DB_COL_Specifier2ContactDBID )					return getSpecifier2ContactDBID();
		if( nIndex == DB_COL_Specifier2ContactID )					return "" + getSpecifier2ContactID();
		if( nIndex == DB_COL_PrintEstimates )					return getPrintEstimates();
		if( nIndex == DB_COL_AttachedDrawings )					return getAttachedDrawings();
		if( nIndex == DB_COL_AttachedPrints )					return getAttachedPrints();
		if( nIndex == DB_COL_AttachedPlans )					return getAttachedPlans();
		if( nIndex == DB_COL_AttachedSpecifications )					return getAttachedSpecifications();
		if( nIndex == DB_COL_AttachedInformation )					return getAttachedInformation();
		if( nIndex == DB_COL_AttachedSubmittals )					return getAttachedSubmittals();
		if( nIndex == DB_COL_AttachedOther )					return getAttachedOther();
		if( nIndex == DB_COL_ForPriorApproval )					return getForPriorApproval();
		if( nIndex == DB_COL_ForApproval )					return getForApproval();
		if( nIndex == DB_COL_ForApprovalAsSubmitted )					return getForApprovalAsSubmitted();
		if( nIndex == DB_COL_ForApprovalAsNoted )					return getForApprovalAsNoted();
		if( nIndex == DB_COL_ForResubmittalForApproval )					return getForResubmittalForApproval();
		if( nIndex == DB_COL_ForCorrections )					return getForCorrections();
		if( nIndex == DB_COL_ForYourUse )					return getForYourUse();
		if( nIndex == DB_COL_ForReviewAndComment )					return getForReviewAndComment();
		if( nIndex == DB_COL_ForRecord )					return getForRecord();
		if( nIndex == DB_COL_ForBidsDueOn )					return getForBidsDueOn();
		if( nIndex == DB_COL_ForOther )					return getForOther();
		if( nIndex == DB_COL_IntialItemCount )					return "" + getIntialItemCount();
		if( nIndex == DB_COL_IntialItemMatch )					return "" + getIntialItemMatch();
	// Reached for 0, for negative values and for anything above 56, after all 56 comparisons have
	// failed.
	return null;
  }
  
  /**
   * The lengths here must match the limits passed to testLenAndSet in the setters. For example,
   * LocationState is 2 in both places, and Specialization is 64. The value -1 marks integer and
   * date columns as well as Remarks and Notes, whose setters also pass -1.
   */
  public int getFieldLength( int nIndex )
  {
		// DBID and the other identifier and user columns report 32. Project, Location and
		// SubmittalFooter report 255, and LocationState reports 2. A caller sizing an input field
		// by index gets these numbers, and they must agree with the literal passed to
		// testLenAndSet in the matching setter.
		if( nIndex == DB_COL_DBID )					return 32;
		if( nIndex == DB_COL_SubmittalID )				return -1;
		if( nIndex == DB_COL_DataVersion )				return -1;
		if( nIndex == DB_COL_Project )				return 255;
		if( nIndex == DB_COL_Location )				return 255;
		if( nIndex == DB_COL_LocationState )				return 2;
		if( nIndex == DB_COL_SubmittalFooter )				return 255;
		if( nIndex == DB_COL_FrontAndBack )				return 1;
		if( nIndex == DB_COL_CreateTerritoryID )				return 32;
		if( nIndex == DB_COL_CreateDate )				return -1;
		if( nIndex == DB_COL_CreateUser )				return 32;
		if( nIndex == DB_COL_UpdateDate )				return -1;
		if( nIndex == DB_COL_UpdateUser )				return 32;
		if( nIndex == DB_COL_Remarks )				return -1;
		if( nIndex == DB_COL_Notes )				return -1;
		if( nIndex == DB_COL_BidDate )				return -1;
		if( nIndex == DB_COL_SubmitedOn )				return -1;
		if( nIndex == DB_COL_SubmittedBy )				return 32;
		if( nIndex == DB_COL_ParentType )				return -1;
		if( nIndex == DB_COL_ParentDBID )				return 32;
		if( nIndex == DB_COL_ParentID )				return -1;
		if( nIndex == DB_COL_Specialization )				return 64;
		if( nIndex == DB_COL_NextPageUID )				return -1;
		if( nIndex == DB_COL_LockedBy )				return 32;
		if( nIndex == DB_COL_CustomerDistributorID )				return 32;
		if( nIndex == DB_COL_CustomerContactDBID )				return 32;
		if( nIndex == DB_COL_CustomerContactID )				return -1;
		if( nIndex == DB_COL_Specifier1Role )				return 32;
		if( nIndex == DB_COL_Specifier1DistributorID )				return 32;
		if( nIndex == DB_COL_Specifier1ContactDBID )				return 32;
		if( nIndex == DB_COL_Specifier1ContactID )				return -1;
		if( nIndex == DB_COL_Specifier2Role )				return 32;
		if( nIndex == DB_COL_Specifier2DistributorID )				return 32;
		if( nIndex == DB_COL_Specifier2ContactDBID )				return 32;
		if( nIndex == DB_COL_Specifier2ContactID )				return -1;
		// The flag columns from PrintEstimates onward report 1, but AttachedOther and ForOther in
		// the middle of the run report 32. A loop that assumes every column from 36 to 54 has the
		// same length would size those two wrongly.
		if( nIndex == DB_COL_PrintEstimates )				return 1;
		if( nIndex == DB_COL_AttachedDrawings )				return 1;
		if( nIndex == DB_COL_AttachedPrints )				return 1;
		if( nIndex == DB_COL_AttachedPlans )				return 1;
		if( nIndex == DB_COL_AttachedSpecifications )				return 1;
		if( nIndex == DB_COL_AttachedInformation )				return 1;
		if( nIndex == DB_COL_AttachedSubmittals )				return 1;
		if( nIndex == DB_COL_AttachedOther )				return 32;
		if( nIndex == DB_COL_ForPriorApproval )				return 1;
		if( nIndex == DB_COL_ForApproval )				return 1;
		if( nIndex == DB_COL_ForApprovalAsSubmitted )				return 1;
		if( nIndex == DB_COL_ForApprovalAsNoted )				return 1;
		if( nIndex == DB_COL_ForResubmittalForApproval )				return 1;
		if( nIndex == DB_COL_ForCorrections )				return 1;
		if( nIndex == DB_COL_ForYourUse )				return 1;
		if( nIndex == DB_COL_ForReviewAndComment )				return 1;
		if( nIndex == DB_COL_ForRecord )				return 1;
		if( nIndex == DB_COL_ForBidsDueOn )				return 1;
		if( nIndex == DB_COL_ForOther )				return 32;
		if( nIndex == DB_COL_IntialItemCount )				return -1;
		if( nIndex == DB_COL_IntialItemMatch )				return -1;
		// An index outside 1 to 56 also returns -1, so callers cannot tell an unknown index from a
		// column without a length.
		return -1;
  }

  /**
   * This is the name-based twin of getFieldLength(int), and the two tables must stay identical.
   * For example, "locationstate" returns 2, and an unknown name returns -1. A null strColumn
   * throws a NullPointerException.
   */
  public int getFieldLength( String strColumn )
  {
		// Matching ignores case, so "dbid", "DBID" and "DbId" all return 32. Leading or trailing
		// spaces in strColumn are not removed, so " DBID" falls through to -1.
		if( strColumn.compareToIgnoreCase("DBID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("SubmittalID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("DataVersion") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("Project") == 0 )			return 255;
		if( strColumn.compareToIgnoreCase("Location") == 0 )			return 255;
		if( strColumn.compareToIgnoreCase("LocationState") == 0 )			return 2;
		if( strColumn.compareToIgnoreCase("SubmittalFooter") == 0 )			return 255;
		if( strColumn.compareToIgnoreCase("FrontAndBack") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("CreateTerritoryID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("CreateDate") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("CreateUser") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("UpdateDate") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("UpdateUser") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Remarks") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("Notes") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("BidDate") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("SubmitedOn") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("SubmittedBy") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("ParentType") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("ParentDBID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("ParentID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("Specialization") == 0 )			return 64;
		if( strColumn.compareToIgnoreCase("NextPageUID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("LockedBy") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("CustomerDistributorID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("CustomerContactDBID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("CustomerContactID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("Specifier1Role") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier1DistributorID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier1ContactDBID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier1ContactID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("Specifier2Role") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier2DistributorID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier2ContactDBID") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("Specifier2ContactID") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("PrintEstimates") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedDrawings") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedPrints") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedPlans") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedSpecifications") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedInformation") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedSubmittals") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("AttachedOther") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("ForPriorApproval") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForApproval") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForApprovalAsSubmitted") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForApprovalAsNoted") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForResubmittalForApproval") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForCorrections") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForYourUse") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForReviewAndComment") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForRecord") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForBidsDueOn") == 0 )			return 1;
		if( strColumn.compareToIgnoreCase("ForOther") == 0 )			return 32;
		if( strColumn.compareToIgnoreCase("IntialItemCount") == 0 )			return -1;
		if( strColumn.compareToIgnoreCase("IntialItemMatch") == 0 )			return -1;
		// As in the index version, -1 covers both an unknown name and a column without a fixed
		// length, such as Remarks or CreateDate.
		return -1;
  }
  
  /**
   * This is the index-based twin of setByName, with the same conversions for integer and date
   * columns. An index outside 1 to 56 changes nothing.
   */
  public void set(int nIndex, String strValue)
  {
		// Example: set(DB_COL_SubmittalID, "7") calls setSubmittalID with the result of
		// intOrZero("7"). set(int) never touches bNew or bDirty itself, and only the setter
		// decides whether the object becomes dirty.
		if( nIndex == DB_COL_DBID )						setDBID(strValue);
		if( nIndex == DB_COL_SubmittalID )					setSubmittalID(intOrZero(strValue));
		if( nIndex == DB_COL_DataVersion )					setDataVersion(intOrZero(strValue));
		if( nIndex == DB_COL_Project )					setProject(strValue);
		if( nIndex == DB_COL_Location )					setLocation(strValue);
		if( nIndex == DB_COL_LocationState )					setLocationState(strValue);
		if( nIndex == DB_COL_SubmittalFooter )					setSubmittalFooter(strValue);
		if( nIndex == DB_COL_FrontAndBack )					setFrontAndBack(strValue);
		if( nIndex == DB_COL_CreateTerritoryID )					setCreateTerritoryID(strValue);
		// Index 10 is CreateDate, so the text goes through getS2D. Passing text in a format getS2D
		// does not parse affects only the Date handed to setCreateDate, and that setter has no
		// length check.
		if( nIndex == DB_COL_CreateDate )					setCreateDate(getS2D(strValue));
		if( nIndex == DB_COL_CreateUser )					setCreateUser(strValue);
		if( nIndex == DB_COL_UpdateDate )					setUpdateDate(getS2D(strValue));
		if( nIndex == DB_COL_UpdateUser )					setUpdateUser(strValue);
		if( nIndex == DB_COL_Remarks )					setRemarks(strValue);
		if( nIndex == DB_COL_Notes )					setNotes(strValue);
		if( nIndex == DB_COL_BidDate )					setBidDate(getS2D(strValue));
		if( nIndex == DB_COL_SubmitedOn )					setSubmitedOn(getS2D(strValue));
		if( nIndex == DB_COL_SubmittedBy )					setSubmittedBy(strValue);
		if( nIndex == DB_COL_ParentType )					setParentType(intOrZero(strValue));
		if( nIndex == DB_COL_ParentDBID )					setParentDBID(strValue);
		if( nIndex == DB_COL_ParentID )					setParentID(intOrZero(strValue));
		if( nIndex == DB_COL_Specialization )					setSpecialization(strValue);
		if( nIndex == DB_COL_NextPageUID )					setNextPageUID(intOrZero(strValue));
		if( nIndex == DB_COL_LockedBy )					setLockedBy(strValue);
		if( nIndex == DB_COL_CustomerDistributorID )					setCustomerDistributorID(strValue);
		if( nIndex == DB_COL_CustomerContactDBID )					setCustomerContactDBID(strValue);
		if( nIndex == DB_COL_CustomerContactID )					setCustomerContactID(intOrZero(strValue));
		if( nIndex == DB_COL_Specifier1Role )					setSpecifier1Role(strValue);
		if( nIndex == DB_COL_Specifier1DistributorID )					setSpecifier1DistributorID(strValue);
		if( nIndex == DB_COL_Specifier1ContactDBID )					setSpecifier1ContactDBID(strValue);
		if( nIndex == DB_COL_Specifier1ContactID )					setSpecifier1ContactID(intOrZero(strValue));
		if( nIndex == DB_COL_Specifier2Role )					setSpecifier2Role(strValue);
		if( nIndex == DB_COL_Specifier2DistributorID )					setSpecifier2DistributorID(strValue);
		if( nIndex == DB_COL_Specifier2ContactDBID )					setSpecifier2ContactDBID(strValue);
		if( nIndex == DB_COL_Specifier2ContactID )					setSpecifier2ContactID(intOrZero(strValue));
		if( nIndex == DB_COL_PrintEstimates )					setPrintEstimates(strValue);
		if( nIndex == DB_COL_AttachedDrawings )					setAttachedDrawings(strValue);
		if( nIndex == DB_COL_AttachedPrints )					setAttachedPrints(strValue);
		if( nIndex == DB_COL_AttachedPlans )					setAttachedPlans(strValue);
		if( nIndex == DB_COL_AttachedSpecifications )					setAttachedSpecifications(strValue);
		if( nIndex == DB_COL_AttachedInformation )					setAttachedInformation(strValue);
		if( nIndex == DB_COL_AttachedSubmittals )					setAttachedSubmittals(strValue);
		if( nIndex == DB_COL_AttachedOther )					setAttachedOther(strValue);
		if( nIndex == DB_COL_ForPriorApproval )					setForPriorApproval(strValue);
		if( nIndex == DB_COL_ForApproval )					setForApproval(strValue);
		if( nIndex == DB_COL_ForApprovalAsSubmitted )					setForApprovalAsSubmitted(strValue);
		if( nIndex == DB_COL_ForApprovalAsNoted )					setForApprovalAsNoted(strValue);
		if( nIndex == DB_COL_ForResubmittalForApproval )					setForResubmittalForApproval(strValue);
		if( nIndex == DB_COL_ForCorrections )					setForCorrections(strValue);
		if( nIndex == DB_COL_ForYourUse )					setForYourUse(strValue);
		if( nIndex == DB_COL_ForReviewAndComment )					setForReviewAndComment(strValue);
		if( nIndex == DB_COL_ForRecord )					setForRecord(strValue);
		if( nIndex == DB_COL_ForBidsDueOn )					setForBidsDueOn(strValue);
		if( nIndex == DB_COL_ForOther )					setForOther(strValue);
		if( nIndex == DB_COL_IntialItemCount )					setIntialItemCount(intOrZero(strValue));
		// Every comparison runs even after a match, as in setByName. The cost is the same for
		// every index, including ones outside the column range.
		if( nIndex == DB_COL_IntialItemMatch )					setIntialItemMatch(intOrZero(strValue));
	}


	/**
	 * This delegates to the static list, so instance and static queries always use the same column
	 * order.
	 */
	public String getSelectList()
	{
		// A subclass that overrides getSelectList changes only callers that go through the
		// instance method. getAllRowsR and getMatchingRowsR call getSelectListS directly.
		return getSelectListS();
	}
	
	/**
	 * The method is static so that the static queries can build their SELECT without an instance.
	 * The column list passes through conditionSelectListS, the same routine insert and update
	 * apply to their own lists.
	 */
	public static String getSelectListS()
	{
		// The column order in this string must match the DB_COL_ indices, because set(ResultSet)
		// reads by position, not by name. INTIALITEMCOUNT is spelled as the column is spelled, and
		// it must stay that way to match the table and the accessor names.
		return 	conditionSelectListS("DBID,SUBMITTALID,DATAVERSION,PROJECT,LOCATION,LOCATIONSTATE,SUBMITTALFOOTER,FRONTANDBACK,CREATETERRITORYID,CREATEDATE,CREATEUSER,UPDATEDATE,UPDATEUSER,REMARKS,NOTES,BIDDATE,SUBMITEDON,SUBMITTEDBY,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION,NEXTPAGEUID,LOCKEDBY,CUSTOMERDISTRIBUTORID,CUSTOMERCONTACTDBID,CUSTOMERCONTACTID,SPECIFIER1ROLE,SPECIFIER1DISTRIBUTORID,SPECIFIER1CONTACTDBID,SPECIFIER1CONTACTID,SPECIFIER2ROLE,SPECIFIER2DISTRIBUTORID,SPECIFIER2CONTACTDBID,SPECIFIER2CONTACTID,PRINTESTIMATES,ATTACHEDDRAWINGS,ATTACHEDPRINTS,ATTACHEDPLANS,ATTACHEDSPECIFICATIONS,ATTACHEDINFORMATION,ATTACHEDSUBMITTALS,ATTACHEDOTHER,FORPRIORAPPROVAL,FORAPPROVAL,FORAPPROVALASSUBMITTED,FORAPPROVALASNOTED,FORRESUBMITTALFORAPPROVAL,FORCORRECTIONS,FORYOURUSE,FORREVIEWANDCOMMENT,FORRECORD,FORBIDSDUEON,FOROTHER,INTIALITEMCOUNT,INTIALITEMMATCH");
	}
  
 	/**
 	 * The table name is used by insert, update, delete and the static queries. Changing it here
 	 * changes all of them.
 	 */
 	public String getTableName() { return getTableNameS(); }
	/**
	 * The instance getTableName delegates here. A subclass that overrides getTableName therefore
	 * redirects insert, update and delete, but not getAllRowsR or getMatchingRowsR, which call
	 * this static version.
	 */
	public static String getTableNameS() { return "CHSC_SUBMITTAL"; }
	
	/**
	 * Every string column starts as "", every integer as 0, and every date as the value returned
	 * by getDBTime for the given connection. A new row therefore carries those timestamps unless
	 * they are set explicitly. bDirty is not reset here.
	 */
	public void clear(Connection conn) throws SQLException
	{
  	// bNew is set before any field is reset. If one of the getDBTime calls below throws, the
  	// object is already marked new while the fields after that call keep their earlier values.
  	bNew = true;
		// Strings start as "" rather than null. A new object therefore binds empty strings for
		// every text column it never sets, while a loaded row that held SQL NULL passes null to
		// setString.
		strDBID	= "";
		// Both key-like integers start at 0. clearKeys, run next by the no-argument constructor,
		// sets strDBID and nSubmittalID to the same values again.
		nSubmittalID	= 0;
		nDataVersion	= 0;
		strProject	= "";
		strLocation	= "";
		strLocationState	= "";
		strSubmittalFooter	= "";
		strFrontAndBack	= "";
		strCreateTerritoryID	= "";
		// getDBTime is called once per date field, so the four dates come from four separate calls
		// and may differ.
		dateCreateDate	= getDBTime(conn);
		strCreateUser	= "";
		dateUpdateDate	= getDBTime(conn);
		strUpdateUser	= "";
		strRemarks	= "";
		strNotes	= "";
		dateBidDate	= getDBTime(conn);
		dateSubmitedOn	= getDBTime(conn);
		strSubmittedBy	= "";
		// The parent link starts empty: type 0, an empty strParentDBID and an id of 0, the same
		// values the text getters report as "0" and "".
		nParentType	= 0;
		strParentDBID	= "";
		nParentID	= 0;
		strSpecialization	= "";
		nNextPageUID	= 0;
		strLockedBy	= "";
		strCustomerDistributorID	= "";
		strCustomerContactDBID	= "";
		nCustomerContactID	= 0;
		strSpecifier1Role	= "";
		strSpecifier1DistributorID	= "";
		strSpecifier1ContactDBID	= "";
		nSpecifier1ContactID	= 0;
		strSpecifier2Role	= "";
		strSpecifier2DistributorID	= "";
		strSpecifier2ContactDBID	= "";
		nSpecifier2ContactID	= 0;
		strPrintEstimates	= "";
		strAttachedDrawings	= "";
		strAttachedPrints	= "";
		strAttachedPlans	= "";
		strAttachedSpecifications	= "";
		strAttachedInformation	= "";
		strAttachedSubmittals	= "";
		strAttachedOther	= "";
		strForPriorApproval	= "";
		strForApproval	= "";
		strForApprovalAsSubmitted	= "";
		strForApprovalAsNoted	= "";
		strForResubmittalForApproval	= "";
		strForCorrections	= "";
		strForYourUse	= "";
		strForReviewAndComment	= "";
		strForRecord	= "";
		strForBidsDueOn	= "";
		strForOther	= "";
		// The two counters start at 0 like every other int column. Only a setter or a loaded row
		// gives them another value.
		nIntialItemCount	= 0;
		nIntialItemMatch	= 0;
	}
	
	/**
	 * Only the data copies of the key columns are reset. strKeyDBID and nKeySubmittalID keep their
	 * last values, and bDirty is not changed.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		// bNew is set here too, so calling clearKeys on a loaded object marks it new again while
		// strKeyDBID and nKeySubmittalID still name the row it was loaded from.
		bNew = true;
		strDBID = "";
		nSubmittalID = 0;
	}

  /**
   * The result set must come from a query that uses getSelectListS, such as getAllRowsR or
   * getMatchingRowsR, because all 56 columns are read by position. After this call the object
   * counts as an existing, unchanged row: bNew and bDirty are both false, whatever they were
   * before.
   */
  public void set( ResultSet res ) throws SQLException
  {
  	// Both flags are reset before any column is read. If a getString or getInt call throws
  	// partway, the object is left half-loaded but already flagged as existing and clean.
  	bNew = false;
  	bDirty = false;
		// DBID comes from position 1, so the select list must start with DBID. A query built from
		// a different column list would fill this field with whatever column comes first.
		strDBID										= res.getString(DB_COL_DBID);
		// String columns are right-trimmed with StringExtras.rtrim only when they are non-null. A
		// SQL NULL stays null, whereas clear starts every string at "". Callers of the getters
		// must handle both cases.
		if( strDBID != null ) strDBID										= StringExtras.rtrim(strDBID);
		// JDBC getInt returns 0 for SQL NULL. A NULL in an integer column cannot be told apart
		// from a stored 0 once it has been loaded.
		nSubmittalID									= res.getInt(DB_COL_SubmittalID);
		// getInt here, and for every later integer column, converts by position. A column that
		// returned text the driver cannot convert raises an SQLException and stops the load
		// partway.
		nDataVersion									= res.getInt(DB_COL_DataVersion);
		strProject									= res.getString(DB_COL_Project);
		if( strProject != null ) strProject									= StringExtras.rtrim(strProject);
		strLocation									= res.getString(DB_COL_Location);
		if( strLocation != null ) strLocation									= StringExtras.rtrim(strLocation);
		strLocationState									= res.getString(DB_COL_LocationState);
		if( strLocationState != null ) strLocationState									= StringExtras.rtrim(strLocationState);
		strSubmittalFooter									= res.getString(DB_COL_SubmittalFooter);
		if( strSubmittalFooter != null ) strSubmittalFooter									= StringExtras.rtrim(strSubmittalFooter);
		strFrontAndBack									= res.getString(DB_COL_FrontAndBack);
		if( strFrontAndBack != null ) strFrontAndBack									= StringExtras.rtrim(strFrontAndBack);
		strCreateTerritoryID									= res.getString(DB_COL_CreateTerritoryID);
		if( strCreateTerritoryID != null ) strCreateTerritoryID									= StringExtras.rtrim(strCreateTerritoryID);
		// getTimestamp returns null for SQL NULL, so the date fields of a loaded row can be null.
		// clear never leaves them null, because it fills them from getDBTime.
		dateCreateDate									= res.getTimestamp(DB_COL_CreateDate);
		strCreateUser									= res.getString(DB_COL_CreateUser);
		if( strCreateUser != null ) strCreateUser									= StringExtras.rtrim(strCreateUser);
		dateUpdateDate									= res.getTimestamp(DB_COL_UpdateDate);
		strUpdateUser									= res.getString(DB_COL_UpdateUser);
		if( strUpdateUser != null ) strUpdateUser									= StringExtras.rtrim(strUpdateUser);
		strRemarks									= res.getString(DB_COL_Remarks);
		if( strRemarks != null ) strRemarks									= StringExtras.rtrim(strRemarks);
		strNotes									= res.getString(DB_COL_Notes);
		if( strNotes != null ) strNotes									= StringExtras.rtrim(strNotes);
		dateBidDate									= res.getTimestamp(DB_COL_BidDate);
		// SubmitedOn, spelled as the column is spelled, is read right after BidDate. Both come
		// back as null when the database holds NULL, so getD2S and the insert and update binds
		// below must cope with null dates.
		dateSubmitedOn									= res.getTimestamp(DB_COL_SubmitedOn);
		strSubmittedBy									= res.getString(DB_COL_SubmittedBy);
		if( strSubmittedBy != null ) strSubmittedBy									= StringExtras.rtrim(strSubmittedBy);
		nParentType									= res.getInt(DB_COL_ParentType);
		strParentDBID									= res.getString(DB_COL_ParentDBID);
		if( strParentDBID != null ) strParentDBID									= StringExtras.rtrim(strParentDBID);
		nParentID										= res.getInt(DB_COL_ParentID);
		strSpecialization									= res.getString(DB_COL_Specialization);
		if( strSpecialization != null ) strSpecialization									= StringExtras.rtrim(strSpecialization);
		nNextPageUID									= res.getInt(DB_COL_NextPageUID);
		strLockedBy									= res.getString(DB_COL_LockedBy);
		if( strLockedBy != null ) strLockedBy									= StringExtras.rtrim(strLockedBy);
		strCustomerDistributorID									= res.getString(DB_COL_CustomerDistributorID);
		if( strCustomerDistributorID != null ) strCustomerDistributorID									= StringExtras.rtrim(strCustomerDistributorID);
		strCustomerContactDBID									= res.getString(DB_COL_CustomerContactDBID);
		if( strCustomerContactDBID != null ) strCustomerContactDBID									= StringExtras.rtrim(strCustomerContactDBID);
		nCustomerContactID								= res.getInt(DB_COL_CustomerContactID);
		strSpecifier1Role									= res.getString(DB_COL_Specifier1Role);
		if( strSpecifier1Role != null ) strSpecifier1Role									= StringExtras.rtrim(strSpecifier1Role);
		strSpecifier1DistributorID									= res.getString(DB_COL_Specifier1DistributorID);
		if( strSpecifier1DistributorID != null ) strSpecifier1DistributorID									= StringExtras.rtrim(strSpecifier1DistributorID);
		strSpecifier1ContactDBID									= res.getString(DB_COL_Specifier1ContactDBID);
		if( strSpecifier1ContactDBID != null ) strSpecifier1ContactDBID									= StringExtras.rtrim(strSpecifier1ContactDBID);
		nSpecifier1ContactID							= res.getInt(DB_COL_Specifier1ContactID);
		strSpecifier2Role									= res.getString(DB_COL_Specifier2Role);
		if( strSpecifier2Role != null ) strSpecifier2Role									= StringExtras.rtrim(strSpecifier2Role);
		strSpecifier2DistributorID									= res.getString(DB_COL_Specifier2DistributorID);
		if( strSpecifier2DistributorID != null ) strSpecifier2DistributorID									= StringExtras.rtrim(strSpecifier2DistributorID);
		strSpecifier2ContactDBID									= res.getString(DB_COL_Specifier2ContactDBID);
		if( strSpecifier2ContactDBID != null ) strSpecifier2ContactDBID									= StringExtras.rtrim(strSpecifier2ContactDBID);
		nSpecifier2ContactID							= res.getInt(DB_COL_Specifier2ContactID);
		// The flag columns from PrintEstimates to ForBidsDueOn use the same read-then-rtrim
		// pattern as the longer text columns. A NULL flag stays null and is not turned into "".
		strPrintEstimates									= res.getString(DB_COL_PrintEstimates);
		if( strPrintEstimates != null ) strPrintEstimates									= StringExtras.rtrim(strPrintEstimates);
		strAttachedDrawings									= res.getString(DB_COL_AttachedDrawings);
		if( strAttachedDrawings != null ) strAttachedDrawings									= StringExtras.rtrim(strAttachedDrawings);
		strAttachedPrints									= res.getString(DB_COL_AttachedPrints);
		if( strAttachedPrints != null ) strAttachedPrints									= StringExtras.rtrim(strAttachedPrints);
		strAttachedPlans									= res.getString(DB_COL_AttachedPlans);
		if( strAttachedPlans != null ) strAttachedPlans									= StringExtras.rtrim(strAttachedPlans);
		strAttachedSpecifications									= res.getString(DB_COL_AttachedSpecifications);
		if( strAttachedSpecifications != null ) strAttachedSpecifications									= StringExtras.rtrim(strAttachedSpecifications);
		strAttachedInformation									= res.getString(DB_COL_AttachedInformation);
		if( strAttachedInformation != null ) strAttachedInformation									= StringExtras.rtrim(strAttachedInformation);
		strAttachedSubmittals									= res.getString(DB_COL_AttachedSubmittals);
		if( strAttachedSubmittals != null ) strAttachedSubmittals									= StringExtras.rtrim(strAttachedSubmittals);
		strAttachedOther									= res.getString(DB_COL_AttachedOther);
		if( strAttachedOther != null ) strAttachedOther									= StringExtras.rtrim(strAttachedOther);
		strForPriorApproval									= res.getString(DB_COL_ForPriorApproval);
		if( strForPriorApproval != null ) strForPriorApproval									= StringExtras.rtrim(strForPriorApproval);
		strForApproval									= res.getString(DB_COL_ForApproval);
		if( strForApproval != null ) strForApproval									= StringExtras.rtrim(strForApproval);
		strForApprovalAsSubmitted									= res.getString(DB_COL_ForApprovalAsSubmitted);
		if( strForApprovalAsSubmitted != null ) strForApprovalAsSubmitted									= StringExtras.rtrim(strForApprovalAsSubmitted);
		strForApprovalAsNoted									= res.getString(DB_COL_ForApprovalAsNoted);
		if( strForApprovalAsNoted != null ) strForApprovalAsNoted									= StringExtras.rtrim(strForApprovalAsNoted);
		strForResubmittalForApproval									= res.getString(DB_COL_ForResubmittalForApproval);
		if( strForResubmittalForApproval != null ) strForResubmittalForApproval									= StringExtras.rtrim(strForResubmittalForApproval);
		strForCorrections									= res.getString(DB_COL_ForCorrections);
		if( strForCorrections != null ) strForCorrections									= StringExtras.rtrim(strForCorrections);
		strForYourUse									= res.getString(DB_COL_ForYourUse);
		if( strForYourUse != null ) strForYourUse									= StringExtras.rtrim(strForYourUse);
		strForReviewAndComment									= res.getString(DB_COL_ForReviewAndComment);
		if( strForReviewAndComment != null ) strForReviewAndComment									= StringExtras.rtrim(strForReviewAndComment);
		strForRecord									= res.getString(DB_COL_ForRecord);
		if( strForRecord != null ) strForRecord									= StringExtras.rtrim(strForRecord);
		strForBidsDueOn									= res.getString(DB_COL_ForBidsDueOn);
		if( strForBidsDueOn != null ) strForBidsDueOn									= StringExtras.rtrim(strForBidsDueOn);
		strForOther									= res.getString(DB_COL_ForOther);
		if( strForOther != null ) strForOther									= StringExtras.rtrim(strForOther);
		nIntialItemCount								= res.getInt(DB_COL_IntialItemCount);
		// The key fields are copied only after every column has been read, so they hold the
		// identity of the row as it was loaded. getWhereFilter builds the WHERE clause for update
		// and delete from these two fields, not from strDBID and nSubmittalID. Changing DBID or
		// SubmittalID through a setter therefore moves the row on the next update instead of
		// pointing the object at a different row.
		nIntialItemMatch								= res.getInt(DB_COL_IntialItemMatch);		strKeyDBID = strDBID;
		// The keys now equal the data columns. getWhereFilter finds this row until DBID or
		// SubmittalID are edited and an update writes the new values.
		nKeySubmittalID = nSubmittalID;

  }
  

  /**
   * Only the 56 data columns are copied. strKeyDBID, nKeySubmittalID, bNew and bDirty keep this
   * object's values. After copying from another row, update and delete still target this object's
   * original key. The Date fields are assigned by reference, so the two objects share the same
   * Date instances.
   */
  public void copyAll(_CHSC_SUBMITTAL obj)
  {
		// obj must not be null, because the first read of obj.strDBID would throw a
		// NullPointerException. Strings are shared as well, but String is immutable, so only the
		// Date fields can be changed through the other object.
		strDBID										= obj.strDBID;
		nSubmittalID									= obj.nSubmittalID;
		nDataVersion									= obj.nDataVersion;
		strProject									= obj.strProject;
		strLocation									= obj.strLocation;
		strLocationState									= obj.strLocationState;
		strSubmittalFooter									= obj.strSubmittalFooter;
		strFrontAndBack									= obj.strFrontAndBack;
		strCreateTerritoryID									= obj.strCreateTerritoryID;
		// Example: after a.copyAll(b), calling b.getCreateDate().setTime(0) also changes a's
		// CreateDate, and neither object's bDirty flips.
		dateCreateDate									= obj.dateCreateDate;
		strCreateUser									= obj.strCreateUser;
		dateUpdateDate									= obj.dateUpdateDate;
		strUpdateUser									= obj.strUpdateUser;
		strRemarks									= obj.strRemarks;
		strNotes									= obj.strNotes;
		dateBidDate									= obj.dateBidDate;
		dateSubmitedOn									= obj.dateSubmitedOn;
		strSubmittedBy									= obj.strSubmittedBy;
		nParentType									= obj.nParentType;
		strParentDBID									= obj.strParentDBID;
		nParentID										= obj.nParentID;
		strSpecialization									= obj.strSpecialization;
		nNextPageUID									= obj.nNextPageUID;
		strLockedBy									= obj.strLockedBy;
		strCustomerDistributorID									= obj.strCustomerDistributorID;
		strCustomerContactDBID									= obj.strCustomerContactDBID;
		nCustomerContactID								= obj.nCustomerContactID;
		strSpecifier1Role									= obj.strSpecifier1Role;
		strSpecifier1DistributorID									= obj.strSpecifier1DistributorID;
		strSpecifier1ContactDBID									= obj.strSpecifier1ContactDBID;
		nSpecifier1ContactID							= obj.nSpecifier1ContactID;
		strSpecifier2Role									= obj.strSpecifier2Role;
		strSpecifier2DistributorID									= obj.strSpecifier2DistributorID;
		strSpecifier2ContactDBID									= obj.strSpecifier2ContactDBID;
		nSpecifier2ContactID							= obj.nSpecifier2ContactID;
		strPrintEstimates									= obj.strPrintEstimates;
		strAttachedDrawings									= obj.strAttachedDrawings;
		strAttachedPrints									= obj.strAttachedPrints;
		strAttachedPlans									= obj.strAttachedPlans;
		strAttachedSpecifications									= obj.strAttachedSpecifications;
		strAttachedInformation									= obj.strAttachedInformation;
		strAttachedSubmittals									= obj.strAttachedSubmittals;
		strAttachedOther									= obj.strAttachedOther;
		strForPriorApproval									= obj.strForPriorApproval;
		strForApproval									= obj.strForApproval;
		strForApprovalAsSubmitted									= obj.strForApprovalAsSubmitted;
		strForApprovalAsNoted									= obj.strForApprovalAsNoted;
		strForResubmittalForApproval									= obj.strForResubmittalForApproval;
		strForCorrections									= obj.strForCorrections;
		strForYourUse									= obj.strForYourUse;
		strForReviewAndComment									= obj.strForReviewAndComment;
		strForRecord									= obj.strForRecord;
		strForBidsDueOn									= obj.strForBidsDueOn;
		strForOther									= obj.strForOther;
		nIntialItemCount								= obj.nIntialItemCount;
		// bDirty is untouched even when every field changes. A loaded, clean object stays flagged
		// clean after copying, although its fields now differ from the stored row.
		nIntialItemMatch								= obj.nIntialItemMatch;	
  }


 	/**
 	 * preInsert runs before the statement is built, so values it sets, such as keys or audit
 	 * fields, are part of the inserted row.
 	 */
 	public void insert( Connection conn  ) throws SQLException
  {
  	// If preInsert throws, no statement is prepared, and the object keeps its flags and key fields
  	// unchanged.
  	preInsert(conn);
  	
  	// The column list and the 56 placeholders follow the DB_COL_ order, so parameter n binds the
  	// column whose index is n. The placeholder count must equal the number of columns: 56 columns
  	// means 56 question marks.
  	String strQuery = "INSERT INTO " + getTableName() 
  	+ "(" + conditionSelectListS("DBID,SUBMITTALID,DATAVERSION,PROJECT,LOCATION,LOCATIONSTATE,SUBMITTALFOOTER,FRONTANDBACK,CREATETERRITORYID,CREATEDATE,CREATEUSER,UPDATEDATE,UPDATEUSER,REMARKS,NOTES,BIDDATE,SUBMITEDON,SUBMITTEDBY,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION,NEXTPAGEUID,LOCKEDBY,CUSTOMERDISTRIBUTORID,CUSTOMERCONTACTDBID,CUSTOMERCONTACTID,SPECIFIER1ROLE,SPECIFIER1DISTRIBUTORID,SPECIFIER1CONTACTDBID,SPECIFIER1CONTACTID,SPECIFIER2ROLE,SPECIFIER2DISTRIBUTORID,SPECIFIER2CONTACTDBID,SPECIFIER2CONTACTID,PRINTESTIMATES,ATTACHEDDRAWINGS,ATTACHEDPRINTS,ATTACHEDPLANS,ATTACHEDSPECIFICATIONS,ATTACHEDINFORMATION,ATTACHEDSUBMITTALS,ATTACHEDOTHER,FORPRIORAPPROVAL,FORAPPROVAL,FORAPPROVALASSUBMITTED,FORAPPROVALASNOTED,FORRESUBMITTALFORAPPROVAL,FORCORRECTIONS,FORYOURUSE,FORREVIEWANDCOMMENT,FORRECORD,FORBIDSDUEON,FOROTHER,INTIALITEMCOUNT,INTIALITEMMATCH")
  	+ ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


		// try-with-resources closes the statement even when a bind or execute throws. In that
		// case, the key fields, flags and postInsert below are not reached.
		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
    {
			// Parameter numbers reuse the DB_COL_ constants. This works because the INSERT column
			// list is written in the same order, so the first placeholder is DBID and the
			// fifty-sixth is INTIALITEMMATCH.
			stmt.setString( DB_COL_DBID, strDBID );
			// Integer fields are primitives, so an object from clear binds 0 for every integer
			// column, and none of them can be written as NULL through this statement.
			stmt.setInt( DB_COL_SubmittalID, nSubmittalID );
			stmt.setInt( DB_COL_DataVersion, nDataVersion );
			stmt.setString( DB_COL_Project, strProject );
			stmt.setString( DB_COL_Location, strLocation );
			stmt.setString( DB_COL_LocationState, strLocationState );
			stmt.setString( DB_COL_SubmittalFooter, strSubmittalFooter );
			stmt.setString( DB_COL_FrontAndBack, strFrontAndBack );
			stmt.setString( DB_COL_CreateTerritoryID, strCreateTerritoryID );
			// java.util.Date is wrapped in a java.sql.Timestamp with the same millisecond value. A
			// null date is bound as SQL NULL rather than causing an exception.
			stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
			stmt.setString( DB_COL_CreateUser, strCreateUser );
			stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
			stmt.setString( DB_COL_UpdateUser, strUpdateUser );
			stmt.setString( DB_COL_Remarks, strRemarks );
			stmt.setString( DB_COL_Notes, strNotes );
			stmt.setTimestamp( DB_COL_BidDate, dateBidDate == null ? null : new Timestamp(dateBidDate.getTime()) );
			stmt.setTimestamp( DB_COL_SubmitedOn, dateSubmitedOn == null ? null : new Timestamp(dateSubmitedOn.getTime()) );
			stmt.setString( DB_COL_SubmittedBy, strSubmittedBy );
			stmt.setInt( DB_COL_ParentType, nParentType );
			stmt.setString( DB_COL_ParentDBID, strParentDBID );
			stmt.setInt( DB_COL_ParentID, nParentID );
			stmt.setString( DB_COL_Specialization, strSpecialization );
			stmt.setInt( DB_COL_NextPageUID, nNextPageUID );
			stmt.setString( DB_COL_LockedBy, strLockedBy );
			stmt.setString( DB_COL_CustomerDistributorID, strCustomerDistributorID );
			stmt.setString( DB_COL_CustomerContactDBID, strCustomerContactDBID );
			stmt.setInt( DB_COL_CustomerContactID, nCustomerContactID );
			stmt.setString( DB_COL_Specifier1Role, strSpecifier1Role );
			stmt.setString( DB_COL_Specifier1DistributorID, strSpecifier1DistributorID );
			stmt.setString( DB_COL_Specifier1ContactDBID, strSpecifier1ContactDBID );
			stmt.setInt( DB_COL_Specifier1ContactID, nSpecifier1ContactID );
			stmt.setString( DB_COL_Specifier2Role, strSpecifier2Role );
			stmt.setString( DB_COL_Specifier2DistributorID, strSpecifier2DistributorID );
			stmt.setString( DB_COL_Specifier2ContactDBID, strSpecifier2ContactDBID );
			stmt.setInt( DB_COL_Specifier2ContactID, nSpecifier2ContactID );
			stmt.setString( DB_COL_PrintEstimates, strPrintEstimates );
			stmt.setString( DB_COL_AttachedDrawings, strAttachedDrawings );
			stmt.setString( DB_COL_AttachedPrints, strAttachedPrints );
			stmt.setString( DB_COL_AttachedPlans, strAttachedPlans );
			stmt.setString( DB_COL_AttachedSpecifications, strAttachedSpecifications );
			stmt.setString( DB_COL_AttachedInformation, strAttachedInformation );
			stmt.setString( DB_COL_AttachedSubmittals, strAttachedSubmittals );
			stmt.setString( DB_COL_AttachedOther, strAttachedOther );
			stmt.setString( DB_COL_ForPriorApproval, strForPriorApproval );
			stmt.setString( DB_COL_ForApproval, strForApproval );
			stmt.setString( DB_COL_ForApprovalAsSubmitted, strForApprovalAsSubmitted );
			stmt.setString( DB_COL_ForApprovalAsNoted, strForApprovalAsNoted );
			stmt.setString( DB_COL_ForResubmittalForApproval, strForResubmittalForApproval );
			stmt.setString( DB_COL_ForCorrections, strForCorrections );
			stmt.setString( DB_COL_ForYourUse, strForYourUse );
			stmt.setString( DB_COL_ForReviewAndComment, strForReviewAndComment );
			stmt.setString( DB_COL_ForRecord, strForRecord );
			stmt.setString( DB_COL_ForBidsDueOn, strForBidsDueOn );
			stmt.setString( DB_COL_ForOther, strForOther );
			stmt.setInt( DB_COL_IntialItemCount, nIntialItemCount );
			stmt.setInt( DB_COL_IntialItemMatch, nIntialItemMatch );
	
			// The boolean returned by execute is ignored. Success means only that no SQLException
			// was thrown. A key collision or a constraint failure surfaces as that exception and
			// skips everything below.
			stmt.execute();
		}
		//put in the key fields
		strKeyDBID = strDBID;
		// The keys are copied only after the try block completes. A failed insert therefore leaves
		// the old keys, which for an object built with the no-argument constructor are still null
		// and 0.
		nKeySubmittalID = nSubmittalID;
			
		// Once inserted, the object counts as an existing, unchanged row, so a later save goes
		// through update rather than another insert.
		bDirty = false;
		bNew = false;

		// postInsert runs after the key fields and flags are updated, so it sees the object as a
		// stored row.
		postInsert(conn);
	}


 	/**
 	 * preUpdate runs before the query and parameters are built, so any field it changes is
 	 * included in this UPDATE. The affected row count is not read. A WHERE clause that matches no
 	 * row completes without an exception, and bDirty is still cleared.
 	 */
 	public void update(Connection conn ) throws SQLException
  {
  	// If preUpdate throws, no statement is built, bDirty keeps its value and the key fields still
  	// point at the row last loaded or written.
  	preUpdate(conn);	
	
  	// Every column is written back, including DBID and SUBMITTALID, in the same order as the
  	// insert list. Because the WHERE clause comes from the key fields, a changed strDBID is
  	// written over the row still found by the old key. The key fields are refreshed after a
  	// successful execute, so a later update or delete targets the new key values.
  	String strQuery = "UPDATE " + getTableName() + " SET " + 
 		 conditionSelectListS("DBID=?,SUBMITTALID=?,DATAVERSION=?,PROJECT=?,LOCATION=?,LOCATIONSTATE=?,SUBMITTALFOOTER=?,FRONTANDBACK=?,CREATETERRITORYID=?,CREATEDATE=?,CREATEUSER=?,UPDATEDATE=?,UPDATEUSER=?,REMARKS=?,NOTES=?,BIDDATE=?,SUBMITEDON=?,SUBMITTEDBY=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,SPECIALIZATION=?,NEXTPAGEUID=?,LOCKEDBY=?,CUSTOMERDISTRIBUTORID=?,CUSTOMERCONTACTDBID=?,CUSTOMERCONTACTID=?,SPECIFIER1ROLE=?,SPECIFIER1DISTRIBUTORID=?,SPECIFIER1CONTACTDBID=?,SPECIFIER1CONTACTID=?,SPECIFIER2ROLE=?,SPECIFIER2DISTRIBUTORID=?,SPECIFIER2CONTACTDBID=?,SPECIFIER2CONTACTID=?,PRINTESTIMATES=?,ATTACHEDDRAWINGS=?,ATTACHEDPRINTS=?,ATTACHEDPLANS=?,ATTACHEDSPECIFICATIONS=?,ATTACHEDINFORMATION=?,ATTACHEDSUBMITTALS=?,ATTACHEDOTHER=?,FORPRIORAPPROVAL=?,FORAPPROVAL=?,FORAPPROVALASSUBMITTED=?,FORAPPROVALASNOTED=?,FORRESUBMITTALFORAPPROVAL=?,FORCORRECTIONS=?,FORYOURUSE=?,FORREVIEWANDCOMMENT=?,FORRECORD=?,FORBIDSDUEON=?,FOROTHER=?,INTIALITEMCOUNT=?,INTIALITEMMATCH=? ")
 		 + getWhereFilter(conn);
 		 
		// The WHERE text is already part of strQuery, so only the 56 SET placeholders need
		// binding. Parameter n still equals DB_COL_ index n, because the SET list starts with
		// DBID=? and follows the column order.
		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
    {
			stmt.setString( DB_COL_DBID, strDBID );
			stmt.setInt( DB_COL_SubmittalID, nSubmittalID );
			stmt.setInt( DB_COL_DataVersion, nDataVersion );
			stmt.setString( DB_COL_Project, strProject );
			stmt.setString( DB_COL_Location, strLocation );
			stmt.setString( DB_COL_LocationState, strLocationState );
			stmt.setString( DB_COL_SubmittalFooter, strSubmittalFooter );
			stmt.setString( DB_COL_FrontAndBack, strFrontAndBack );
			stmt.setString( DB_COL_CreateTerritoryID, strCreateTerritoryID );
			// The Timestamp wrapping matches insert, so a date read back after an update carries
			// the same millisecond value that the Date field held.
			stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()) );
			stmt.setString( DB_COL_CreateUser, strCreateUser );
			stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()) );
			stmt.setString( DB_COL_UpdateUser, strUpdateUser );
			stmt.setString( DB_COL_Remarks, strRemarks );
			stmt.setString( DB_COL_Notes, strNotes );
			stmt.setTimestamp( DB_COL_BidDate, dateBidDate == null ? null : new Timestamp(dateBidDate.getTime()) );
			stmt.setTimestamp( DB_COL_SubmitedOn, dateSubmitedOn == null ? null : new Timestamp(dateSubmitedOn.getTime()) );
			stmt.setString( DB_COL_SubmittedBy, strSubmittedBy );
			stmt.setInt( DB_COL_ParentType, nParentType );
			stmt.setString( DB_COL_ParentDBID, strParentDBID );
			stmt.setInt( DB_COL_ParentID, nParentID );
			stmt.setString( DB_COL_Specialization, strSpecialization );
			stmt.setInt( DB_COL_NextPageUID, nNextPageUID );
			stmt.setString( DB_COL_LockedBy, strLockedBy );
			stmt.setString( DB_COL_CustomerDistributorID, strCustomerDistributorID );
			stmt.setString( DB_COL_CustomerContactDBID, strCustomerContactDBID );
			stmt.setInt( DB_COL_CustomerContactID, nCustomerContactID );
			stmt.setString( DB_COL_Specifier1Role, strSpecifier1Role );
			stmt.setString( DB_COL_Specifier1DistributorID, strSpecifier1DistributorID );
			stmt.setString( DB_COL_Specifier1ContactDBID, strSpecifier1ContactDBID );
			stmt.setInt( DB_COL_Specifier1ContactID, nSpecifier1ContactID );
			stmt.setString( DB_COL_Specifier2Role, strSpecifier2Role );
			stmt.setString( DB_COL_Specifier2DistributorID, strSpecifier2DistributorID );
			stmt.setString( DB_COL_Specifier2ContactDBID, strSpecifier2ContactDBID );
			stmt.setInt( DB_COL_Specifier2ContactID, nSpecifier2ContactID );
			stmt.setString( DB_COL_PrintEstimates, strPrintEstimates );
			stmt.setString( DB_COL_AttachedDrawings, strAttachedDrawings );
			stmt.setString( DB_COL_AttachedPrints, strAttachedPrints );
			stmt.setString( DB_COL_AttachedPlans, strAttachedPlans );
			stmt.setString( DB_COL_AttachedSpecifications, strAttachedSpecifications );
			stmt.setString( DB_COL_AttachedInformation, strAttachedInformation );
			stmt.setString( DB_COL_AttachedSubmittals, strAttachedSubmittals );
			stmt.setString( DB_COL_AttachedOther, strAttachedOther );
			stmt.setString( DB_COL_ForPriorApproval, strForPriorApproval );
			stmt.setString( DB_COL_ForApproval, strForApproval );
			stmt.setString( DB_COL_ForApprovalAsSubmitted, strForApprovalAsSubmitted );
			stmt.setString( DB_COL_ForApprovalAsNoted, strForApprovalAsNoted );
			stmt.setString( DB_COL_ForResubmittalForApproval, strForResubmittalForApproval );
			stmt.setString( DB_COL_ForCorrections, strForCorrections );
			stmt.setString( DB_COL_ForYourUse, strForYourUse );
			stmt.setString( DB_COL_ForReviewAndComment, strForReviewAndComment );
			stmt.setString( DB_COL_ForRecord, strForRecord );
			stmt.setString( DB_COL_ForBidsDueOn, strForBidsDueOn );
			stmt.setString( DB_COL_ForOther, strForOther );
			stmt.setInt( DB_COL_IntialItemCount, nIntialItemCount );
			stmt.setInt( DB_COL_IntialItemMatch, nIntialItemMatch );

			// As in insert, the result of execute is not used. The number of rows changed is never
			// read, so zero, one or several matched rows all count as success.
			stmt.execute();
			
			// bDirty is cleared only after execute returns. If execute throws, the object stays
			// dirty and postUpdate is not called. bNew is left as it was.
			bDirty = false;		
			strKeyDBID = strDBID;
			nKeySubmittalID = nSubmittalID;
		}
		// postUpdate runs after the statement is closed and only when the try block finished
		// without an exception, so it sees the refreshed keys and a cleared bDirty.
		postUpdate(conn);
	}

	/**
	 * The filter uses strKeyDBID and nKeySubmittalID, the values from the last set(ResultSet),
	 * insert or update. An object built with the no-argument constructor and never inserted still has the
	 * Java defaults here: null for strKeyDBID and 0 for nKeySubmittalID. Quoting of both values is
	 * left entirely to quote(conn, ...).
	 */
	public String getWhereFilter(Connection conn)
	{
		// Example: with strKeyDBID "A1" and nKeySubmittalID 5, the text is " WHERE DBID = " plus
		// quote(conn, "A1") plus " AND SubmittalID = " plus quote(conn, 5). The leading space lets
		// delete append it directly after the table name.
		String strQuery = " WHERE " + "DBID = " + quote(conn, strKeyDBID)
	 + " AND " + "SubmittalID = " + quote(conn, nKeySubmittalID);

		return strQuery;
	}

 	/**
 	 * The row to delete is chosen by the key fields through getWhereFilter, not by the current
 	 * strDBID and nSubmittalID. bNew is not changed here.
 	 */
 	public void delete(Connection conn ) throws SQLException
  {
  	// If preDelete throws, no statement is created and the flags are not changed.
  	preDelete(conn);	
	
		// A plain Statement is enough because the filter already carries its values as text
		// produced by quote, so there is nothing to bind.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement() ) 
    {
	    // Deleting a row that no longer exists completes without an exception, since the result of
	    // execute and the update count are ignored.
	    stmt.execute( strQuery ); 
		}
		// bDirty is cleared only if execute did not throw. A failed delete leaves the flag and
		// skips postDelete.
		bDirty = false;
		// The key fields are left as they were. A later update on this object targets the deleted
		// key and matches no row unless one with that key has been inserted again.
		postDelete(conn);
	}

	/**
	 * Getters return the raw fields. A text getter gives null after set(ResultSet) loaded SQL
	 * NULL, and "" after clear, so callers must handle both.
	 */
	public String getDBID()
	{
	 return strDBID;
	}
	/**
	 * This returns the editable value, which can differ from nKeySubmittalID between a setter call
	 * and the next update.
	 */
	public int getSubmittalID()
	{
	 return nSubmittalID;
	}
	public int getDataVersion()
	{
	 return nDataVersion;
	}
	public String getProject()
	{
	 return strProject;
	}
	public String getLocation()
	{
	 return strLocation;
	}
	public String getLocationState()
	{
	 return strLocationState;
	}
	public String getSubmittalFooter()
	{
	 return strSubmittalFooter;
	}
	public String getFrontAndBack()
	{
	 return strFrontAndBack;
	}
	public String getCreateTerritoryID()
	{
	 return strCreateTerritoryID;
	}
	/**
	 * This returns the stored Date itself. Changing it through the returned reference alters this
	 * record without setting bDirty, and the altered value is written by the next insert or
	 * update.
	 */
	public Date getCreateDate()
	{
	 return dateCreateDate;
	}
	public String getCreateUser()
	{
	 return strCreateUser;
	}
	/**
	 * UpdateDate is not refreshed by update itself. The value written is whatever this field holds
	 * after preUpdate returns.
	 */
	public Date getUpdateDate()
	{
	 return dateUpdateDate;
	}
	public String getUpdateUser()
	{
	 return strUpdateUser;
	}
	public String getRemarks()
	{
	 return strRemarks;
	}
	public String getNotes()
	{
	 return strNotes;
	}
	public Date getBidDate()
	{
	 return dateBidDate;
	}
	public Date getSubmitedOn()
	{
	 return dateSubmitedOn;
	}
	public String getSubmittedBy()
	{
	 return strSubmittedBy;
	}
	public int getParentType()
	{
	 return nParentType;
	}
	public String getParentDBID()
	{
	 return strParentDBID;
	}
	public int getParentID()
	{
	 return nParentID;
	}
	public String getSpecialization()
	{
	 return strSpecialization;
	}
	public int getNextPageUID()
	{
	 return nNextPageUID;
	}
	/**
	 * LockedBy is an ordinary text column here. Nothing in this class reads it before writing, so
	 * any locking meaning comes from callers or the hooks.
	 */
	public String getLockedBy()
	{
	 return strLockedBy;
	}
	public String getCustomerDistributorID()
	{
	 return strCustomerDistributorID;
	}
	public String getCustomerContactDBID()
	{
	 return strCustomerContactDBID;
	}
	public int getCustomerContactID()
	{
	 return nCustomerContactID;
	}
	public String getSpecifier1Role()
	{
	 return strSpecifier1Role;
	}
	public String getSpecifier1DistributorID()
	{
	 return strSpecifier1DistributorID;
	}
	public String getSpecifier1ContactDBID()
	{
	 return strSpecifier1ContactDBID;
	}
	public int getSpecifier1ContactID()
	{
	 return nSpecifier1ContactID;
	}
	public String getSpecifier2Role()
	{
	 return strSpecifier2Role;
	}
	public String getSpecifier2DistributorID()
	{
	 return strSpecifier2DistributorID;
	}
	public String getSpecifier2ContactDBID()
	{
	 return strSpecifier2ContactDBID;
	}
	public int getSpecifier2ContactID()
	{
	 return nSpecifier2ContactID;
	}
	public String getPrintEstimates()
	{
	 return strPrintEstimates;
	}
	public String getAttachedDrawings()
	{
	 return strAttachedDrawings;
	}
	public String getAttachedPrints()
	{
	 return strAttachedPrints;
	}
	public String getAttachedPlans()
	{
	 return strAttachedPlans;
	}
	public String getAttachedSpecifications()
	{
	 return strAttachedSpecifications;
	}
	public String getAttachedInformation()
	{
	 return strAttachedInformation;
	}
	public String getAttachedSubmittals()
	{
	 return strAttachedSubmittals;
	}
	public String getAttachedOther()
	{
	 return strAttachedOther;
	}
	public String getForPriorApproval()
	{
	 return strForPriorApproval;
	}
	public String getForApproval()
	{
	 return strForApproval;
	}
	public String getForApprovalAsSubmitted()
	{
	 return strForApprovalAsSubmitted;
	}
	public String getForApprovalAsNoted()
	{
	 return strForApprovalAsNoted;
	}
	public String getForResubmittalForApproval()
	{
	 return strForResubmittalForApproval;
	}
	public String getForCorrections()
	{
	 return strForCorrections;
	}
	public String getForYourUse()
	{
	 return strForYourUse;
	}
	public String getForReviewAndComment()
	{
	 return strForReviewAndComment;
	}
	public String getForRecord()
	{
	 return strForRecord;
	}
	public String getForBidsDueOn()
	{
	 return strForBidsDueOn;
	}
	public String getForOther()
	{
	 return strForOther;
	}
	/**
	 * Like the other int getters, this returns 0 both for a stored zero and for a column loaded as
	 * NULL.
	 */
	public int getIntialItemCount()
	{
	 return nIntialItemCount;
	}
	public int getIntialItemMatch()
	{
	 return nIntialItemMatch;
	}


	public void setDBID(String strNew)
	{
		// The field is assigned and bDirty is set only when isChange reports a difference. Setting
		// the same value again leaves a clean object clean.
		if( isChange(strDBID, strNew) ){
			// The stored value is the result of testLenAndSet with the column's limit of 32, the
			// same number that getFieldLength reports for DBID.
			strDBID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	/**
	 * Integer setters compare with != directly, with no length limit. bDirty is set only when the
	 * value actually changes.
	 */
	public void setSubmittalID(int nNew)
	{
		if( nSubmittalID != nNew ){
			nSubmittalID = nNew;
  		bDirty = true;
		}
	}
	public void setDataVersion(int nNew)
	{
		if( nDataVersion != nNew ){
			nDataVersion = nNew;
  		bDirty = true;
		}
	}
	public void setProject(String strNew)
	{
		if( isChange(strProject, strNew) ){
			// The limit of 255 matches the Project entry in both getFieldLength tables. Whatever
			// testLenAndSet returns for longer input is what gets stored and later bound on insert
			// or update.
			strProject = testLenAndSet(strNew, 255);
  		bDirty = true;
		}
	}
	public void setLocation(String strNew)
	{
		if( isChange(strLocation, strNew) ){
			strLocation = testLenAndSet(strNew, 255);
  		bDirty = true;
		}
	}
	public void setLocationState(String strNew)
	{
		if( isChange(strLocationState, strNew) ){
			// Example: with strLocationState "TX", setLocationState("TX") leaves bDirty alone when
			// isChange sees no difference. "NM" passes through testLenAndSet with the limit 2 and
			// sets bDirty.
			strLocationState = testLenAndSet(strNew, 2);
  		bDirty = true;
		}
	}
	public void setSubmittalFooter(String strNew)
	{
		if( isChange(strSubmittalFooter, strNew) ){
			strSubmittalFooter = testLenAndSet(strNew, 255);
  		bDirty = true;
		}
	}
	public void setFrontAndBack(String strNew)
	{
		if( isChange(strFrontAndBack, strNew) ){
			// FrontAndBack is limited to 1, the same as the flag columns below, while
			// getFieldLength reports 1 for it in both tables.
			strFrontAndBack = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setCreateTerritoryID(String strNew)
	{
		if( isChange(strCreateTerritoryID, strNew) ){
			strCreateTerritoryID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	/**
	 * Date setters store the given reference without a length check. The caller's Date object is
	 * shared with this record.
	 */
	public void setCreateDate(Date dateNew)
	{
		// The Date comparison is left to isChange. Two different Date objects holding the same
		// instant count as a change only if isChange compares references rather than values.
		if( isChange(dateCreateDate, dateNew) ){
			dateCreateDate = dateNew;
  		bDirty = true;
		}
	}
	public void setCreateUser(String strNew)
	{
		if( isChange(strCreateUser, strNew) ){
			strCreateUser = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setUpdateDate(Date dateNew)
	{
		if( isChange(dateUpdateDate, dateNew) ){
			dateUpdateDate = dateNew;
  		bDirty = true;
		}
	}
	public void setUpdateUser(String strNew)
	{
		if( isChange(strUpdateUser, strNew) ){
			strUpdateUser = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setRemarks(String strNew)
	{
		if( isChange(strRemarks, strNew) ){
			// A limit of -1 matches getFieldLength for Remarks and marks the column as having no
			// fixed length.
			strRemarks = testLenAndSet(strNew, -1);
  		bDirty = true;
		}
	}
	public void setNotes(String strNew)
	{
		if( isChange(strNotes, strNew) ){
			strNotes = testLenAndSet(strNew, -1);
  		bDirty = true;
		}
	}
	public void setBidDate(Date dateNew)
	{
		if( isChange(dateBidDate, dateNew) ){
			dateBidDate = dateNew;
  		bDirty = true;
		}
	}
	public void setSubmitedOn(Date dateNew)
	{
		if( isChange(dateSubmitedOn, dateNew) ){
			dateSubmitedOn = dateNew;
  		bDirty = true;
		}
	}
	public void setSubmittedBy(String strNew)
	{
		if( isChange(strSubmittedBy, strNew) ){
			strSubmittedBy = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setParentType(int nNew)
	{
		if( nParentType != nNew ){
			// Example: with nParentType 2, setParentType(2) does nothing, while setParentType(3)
			// stores 3 and marks the object dirty. Negative values are accepted, since there is no
			// range check.
			nParentType = nNew;
  		bDirty = true;
		}
	}
	public void setParentDBID(String strNew)
	{
		if( isChange(strParentDBID, strNew) ){
			strParentDBID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setParentID(int nNew)
	{
		if( nParentID != nNew ){
			nParentID = nNew;
  		bDirty = true;
		}
	}
	public void setSpecialization(String strNew)
	{
		if( isChange(strSpecialization, strNew) ){
			// The limit of 64 is unique to Specialization among the text columns and must match
			// the 64 in both getFieldLength tables.
			strSpecialization = testLenAndSet(strNew, 64);
  		bDirty = true;
		}
	}
	public void setNextPageUID(int nNew)
	{
		if( nNextPageUID != nNew ){
			nNextPageUID = nNew;
  		bDirty = true;
		}
	}
	public void setLockedBy(String strNew)
	{
		if( isChange(strLockedBy, strNew) ){
			strLockedBy = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setCustomerDistributorID(String strNew)
	{
		if( isChange(strCustomerDistributorID, strNew) ){
			strCustomerDistributorID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setCustomerContactDBID(String strNew)
	{
		if( isChange(strCustomerContactDBID, strNew) ){
			strCustomerContactDBID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setCustomerContactID(int nNew)
	{
		if( nCustomerContactID != nNew ){
			nCustomerContactID = nNew;
  		bDirty = true;
		}
	}
	public void setSpecifier1Role(String strNew)
	{
		if( isChange(strSpecifier1Role, strNew) ){
			strSpecifier1Role = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier1DistributorID(String strNew)
	{
		if( isChange(strSpecifier1DistributorID, strNew) ){
			strSpecifier1DistributorID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier1ContactDBID(String strNew)
	{
		if( isChange(strSpecifier1ContactDBID, strNew) ){
			strSpecifier1ContactDBID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier1ContactID(int nNew)
	{
		if( nSpecifier1ContactID != nNew ){
			nSpecifier1ContactID = nNew;
  		bDirty = true;
		}
	}
	public void setSpecifier2Role(String strNew)
	{
		if( isChange(strSpecifier2Role, strNew) ){
			strSpecifier2Role = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier2DistributorID(String strNew)
	{
		if( isChange(strSpecifier2DistributorID, strNew) ){
			strSpecifier2DistributorID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier2ContactDBID(String strNew)
	{
		if( isChange(strSpecifier2ContactDBID, strNew) ){
			strSpecifier2ContactDBID = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setSpecifier2ContactID(int nNew)
	{
		if( nSpecifier2ContactID != nNew ){
			nSpecifier2ContactID = nNew;
  		bDirty = true;
		}
	}
	public void setPrintEstimates(String strNew)
	{
		if( isChange(strPrintEstimates, strNew) ){
			// Each flag setter from here to ForBidsDueOn passes 1 to testLenAndSet, except
			// AttachedOther and ForOther, which pass 32.
			strPrintEstimates = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedDrawings(String strNew)
	{
		if( isChange(strAttachedDrawings, strNew) ){
			strAttachedDrawings = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedPrints(String strNew)
	{
		if( isChange(strAttachedPrints, strNew) ){
			strAttachedPrints = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedPlans(String strNew)
	{
		if( isChange(strAttachedPlans, strNew) ){
			strAttachedPlans = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedSpecifications(String strNew)
	{
		if( isChange(strAttachedSpecifications, strNew) ){
			strAttachedSpecifications = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedInformation(String strNew)
	{
		if( isChange(strAttachedInformation, strNew) ){
			strAttachedInformation = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedSubmittals(String strNew)
	{
		if( isChange(strAttachedSubmittals, strNew) ){
			strAttachedSubmittals = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setAttachedOther(String strNew)
	{
		if( isChange(strAttachedOther, strNew) ){
			// AttachedOther takes 32 characters, unlike the one-character attachment flags around
			// it, matching its 32 in getFieldLength.
			strAttachedOther = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setForPriorApproval(String strNew)
	{
		if( isChange(strForPriorApproval, strNew) ){
			strForPriorApproval = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForApproval(String strNew)
	{
		if( isChange(strForApproval, strNew) ){
			strForApproval = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForApprovalAsSubmitted(String strNew)
	{
		if( isChange(strForApprovalAsSubmitted, strNew) ){
			strForApprovalAsSubmitted = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForApprovalAsNoted(String strNew)
	{
		if( isChange(strForApprovalAsNoted, strNew) ){
			strForApprovalAsNoted = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForResubmittalForApproval(String strNew)
	{
		if( isChange(strForResubmittalForApproval, strNew) ){
			strForResubmittalForApproval = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForCorrections(String strNew)
	{
		if( isChange(strForCorrections, strNew) ){
			strForCorrections = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForYourUse(String strNew)
	{
		if( isChange(strForYourUse, strNew) ){
			strForYourUse = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForReviewAndComment(String strNew)
	{
		if( isChange(strForReviewAndComment, strNew) ){
			strForReviewAndComment = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForRecord(String strNew)
	{
		if( isChange(strForRecord, strNew) ){
			strForRecord = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForBidsDueOn(String strNew)
	{
		if( isChange(strForBidsDueOn, strNew) ){
			strForBidsDueOn = testLenAndSet(strNew, 1);
  		bDirty = true;
		}
	}
	public void setForOther(String strNew)
	{
		if( isChange(strForOther, strNew) ){
			// ForOther mirrors AttachedOther: it is the free-text partner of the For... flags and
			// uses the limit 32.
			strForOther = testLenAndSet(strNew, 32);
  		bDirty = true;
		}
	}
	public void setIntialItemCount(int nNew)
	{
		if( nIntialItemCount != nNew ){
			nIntialItemCount = nNew;
  		bDirty = true;
		}
	}
	public void setIntialItemMatch(int nNew)
	{
		if( nIntialItemMatch != nNew ){
			// Example: after set(ResultSet) loads IntialItemMatch as 4, setIntialItemMatch(4)
			// leaves the object clean, and setIntialItemMatch(0) marks it dirty.
			nIntialItemMatch = nNew;
  		bDirty = true;
		}
	}

	
	//only get static methods after here
	
  public static ResultSet getAllRowsR(Connection conn)
  throws SQLException
  {
		// The Statement is not closed here. It stays open together with the returned result set,
		// and closing that set closes it (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// There is no WHERE clause and no ORDER BY, so every row of the table is returned in
		// whatever order the database yields.
		String strQuery = "SELECT " + getSelectListS()
	    + " FROM " + getTableNameS();
	  try
	  {
	    // Each call opens a new Statement on conn. A caller that never closes the returned set
	    // leaves that statement open for as long as the connection lives.
	    return stmt.executeQuery( strQuery );  //caller must close!
	  }
	  catch (SQLException e)
	  {
	    // The statement is closed here only when executeQuery fails. Otherwise the caller owns it
	    // through the returned result set.
	    stmt.close();
	    throw e;
	  }
  		
  }
  


  /**
   * The rows come back in getSelectListS order, so each one can be passed to set(ResultSet) or to
   * the ResultSet constructor.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSubmittalID)
  throws SQLException
  {
 		// strWhere switches from " WHERE " to " AND " after the first condition, so the clauses
 		// join correctly whether or not DBID is included.
 		String strWhere = " WHERE ";
   	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
			
		// A null strDBID leaves DBID out of the filter, so every row with the given SubmittalID is
		// returned.
		if( strDBID != null )
		{
			// Example: getMatchingRowsR(conn, "A1", 5) yields the select list, then " WHERE  DBID
			// = " with quote(conn, "A1"), then " AND  SubmittalID = " with quote(conn, 5). With a
			// null strDBID only the SubmittalID clause follows " WHERE ".
			strQuery += strWhere + " DBID = " + quote( conn, strDBID );
			strWhere = " AND ";
		}

		// SubmittalID is always part of the filter. A value of 0 matches only rows stored with 0,
		// and never means "any".
		strQuery += strWhere + " SubmittalID = " + quote( conn, nSubmittalID );
		strWhere = " AND ";

		// The statement is created only after the query text is complete. Both quote calls run
		// first, so an exception from quote leaves no statement behind to close.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
	  try
	  {
	    // Every returned row carries all 56 columns in DB_COL_ order. A caller can feed each row
	    // to set(ResultSet) or the ResultSet constructor while the set stays open.
	    return stmt.executeQuery( strQuery );  //caller must close!
	  }
	  catch (SQLException e)
	  {
	    // Closing on failure keeps a failed query from leaving a statement open on the connection.
	    // The original SQLException is then rethrown unchanged to the caller.
	    stmt.close();
	    throw e;
	  }
  }
}
