/*
 * Maps one row of the CHSC_PROJECTBIDPACKAGE table onto typed fields and moves it between Java and
 * the database over JDBC. A row enters through set(ResultSet) or the setters. It can be read or
 * written by column name or by 1-based column number, and it leaves through insert, update or
 * delete, each run between the matching pre and post hooks. The DB_COL numbers serve at once as
 * ResultSet column indexes, PreparedStatement parameter indexes and positions in the select and
 * insert lists, so those lists must keep one order. Setters raise the shared bDirty flag, and
 * update and delete find their row through key copies taken at the last load, insert or update.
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
import java.sql.Timestamp;
import java.util.Date;

public abstract class _CHSC_PROJECTBIDPACKAGE extends DBObject
{
   /**
    * Each number is a 1-based position shared by three things: the column order of getSelectListS,
    * the ResultSet index read by set(ResultSet), and the PreparedStatement parameter index bound
    * by insert and update. Adding a column means renumbering every constant after it and editing
    * the select list, the insert column list, the VALUES placeholder count and the SET list
    * together. For example, DB_COL_Notes = 34 must stay the position of the last of 34
    * placeholders.
    */
   static public final int DB_COL_DBID = 1;
   static public final int DB_COL_ProjectID = 2;
   static public final int DB_COL_PackageID = 3;
   static public final int DB_COL_PackageName = 4;
   static public final int DB_COL_Owner = 5;
   static public final int DB_COL_Active = 6;
   static public final int DB_COL_StartDate = 7;
   static public final int DB_COL_CompletionDate = 8;
   static public final int DB_COL_Valuation = 9;
   static public final int DB_COL_SquareFootage = 10;
   static public final int DB_COL_ValuationLighting = 11;
   static public final int DB_COL_ValuationControls = 12;
   static public final int DB_COL_SpecifiedProject = 13;
   static public final int DB_COL_ImportantProject = 14;
   static public final int DB_COL_PSpecified = 15;
   static public final int DB_COL_PApproved = 16;
   static public final int DB_COL_GCAwarded = 17;
   static public final int DB_COL_GCFullText = 18;
   static public final int DB_COL_GCDistributorID = 19;
   static public final int DB_COL_GCContactDBID = 20;
   static public final int DB_COL_GCContactID = 21;
   static public final int DB_COL_ECAwarded = 22;
   static public final int DB_COL_ECFullText = 23;
   static public final int DB_COL_ECDistributorID = 24;
   static public final int DB_COL_ECContactDBID = 25;
   static public final int DB_COL_ECContactID = 26;
   static public final int DB_COL_LowDistributorAwarded = 27;
   static public final int DB_COL_LowDistributorID = 28;
   static public final int DB_COL_LowDistContactDBID = 29;
   static public final int DB_COL_LowDistContactID = 30;
   static public final int DB_COL_ExternalProjectNubmer = 31;
   static public final int DB_COL_ProjectRank = 32;
   static public final int DB_COL_BidComplete = 33;
   static public final int DB_COL_Notes = 34;
   /**
    * These three copies hold the key as it was last loaded by set(ResultSet) or written by insert or update,
    * and getWhereFilter matches on them. Changing DBID, ProjectID or PackageID through a setter
    * therefore does not change which row update or delete reaches. clear, clearKeys and copyAll
    * leave the copies untouched, so after the no-arg constructor they stay null, 0 and 0 until the
    * first load, insert or update.
    */
   protected String strKeyDBID;
   protected int nKeyProjectID;
   protected int nKeyPackageID;
   /**
    * Current key values as edited by the setters. The getters, get and insert read these, while
    * the row that update and delete reach comes from the key copies above. setDBID passes DBID
    * through testLenAndSet with a limit of 32, the same limit getFieldLength reports.
    */
   protected String strDBID;
   protected int nProjectID;
   protected int nPackageID;
   protected String strPackageName;
   protected String strOwner;
   /**
    * Active, SpecifiedProject, ImportantProject, GCAwarded, ECAwarded, LowDistributorAwarded and
    * BidComplete each have a length limit of 1, both in their setters and in getFieldLength.
    */
   protected String strActive;
   /**
    * Dates are held as java.util.Date. set(ResultSet) stores the Timestamp it reads, and insert
    * and update build a new Timestamp from getTime(), sending SQL NULL when the field is null.
    */
   protected Date dateStartDate;
   protected Date dateCompletionDate;
   /**
    * Valuation, ValuationLighting and ValuationControls are bound through doBDRounding with 14 and
    * 2; PSpecified and PApproved are bound with 5 and 2. The fields keep whatever value the setter
    * received, and only the bound value passes through doBDRounding.
    */
   protected BigDecimal bdValuation;
   /**
    * Integer columns are read with ResultSet.getInt, which returns 0 for SQL NULL, so a 0 here
    * cannot tell an empty column from a stored zero.
    */
   protected int nSquareFootage;
   protected BigDecimal bdValuationLighting;
   protected BigDecimal bdValuationControls;
   protected String strSpecifiedProject;
   protected String strImportantProject;
   protected BigDecimal bdPSpecified;
   protected BigDecimal bdPApproved;
   protected String strGCAwarded;
   protected String strGCFullText;
   protected String strGCDistributorID;
   protected String strGCContactDBID;
   protected int nGCContactID;
   protected String strECAwarded;
   protected String strECFullText;
   protected String strECDistributorID;
   protected String strECContactDBID;
   protected int nECContactID;
   protected String strLowDistributorAwarded;
   protected String strLowDistributorID;
   protected String strLowDistContactDBID;
   protected int nLowDistContactID;
   protected String strExternalProjectNubmer;
   protected int nProjectRank;
   protected String strBidComplete;
   /**
    * Notes is the only text field with no length limit: its setter passes -1 to testLenAndSet, and
    * getFieldLength reports -1 for it.
    */
   protected String strNotes;

   /**
    * Builds an object from the current row of a ResultSet whose columns follow getSelectListS,
    * such as one returned by getAllRowsR or getMatchingRowsR. The object starts loaded, not new
    * and not dirty, with its key copies set.
    */
   public _CHSC_PROJECTBIDPACKAGE(ResultSet recordSet) throws SQLException
   { set(recordSet); }

   /**
    * Starts a blank, new record. clear receives a null Connection, so StartDate and CompletionDate
    * come from getDBTime(null). clearKeys then repeats the key resets that clear has already made.
    */
   public _CHSC_PROJECTBIDPACKAGE() throws SQLException
   { clear(null);
     clearKeys(null); }

   /**
    * Looks up a field by name with a case-insensitive comparison, so "projectid" and "PROJECTID"
    * both match. It reads the fields directly rather than through the getters. Integer fields come
    * back as decimal text and are never null, 0 giving "0". Text fields and decimals may be null
    * after loading a SQL NULL, and dates go through getD2S. An unknown name returns null, and a
    * null name throws NullPointerException at the first compareToIgnoreCase.
    */
   public String get(String strName)
   {  if (strName.compareToIgnoreCase("DBID") == 0) 
      { return(strDBID); }
      if (strName.compareToIgnoreCase("ProjectID") == 0) 
      { return("" + nProjectID); }
      if (strName.compareToIgnoreCase("PackageID") == 0) 
      { return("" + nPackageID); }
      if (strName.compareToIgnoreCase("PackageName") == 0) 
      { return(strPackageName); }
      if (strName.compareToIgnoreCase("Owner") == 0) 
      { return(strOwner); }
      if (strName.compareToIgnoreCase("Active") == 0) 
      { return(strActive); }
      // Both date fields are formatted by the inherited getD2S, the same helper get(int) uses, so
      // the two lookups give the same text for a date.
      if (strName.compareToIgnoreCase("StartDate") == 0) 
      { return(getD2S(dateStartDate)); }
      if (strName.compareToIgnoreCase("CompletionDate") == 0) 
      { return(getD2S(dateCompletionDate)); }
      // BigDecimal.toString can give exponent notation; for example, new
      // BigDecimal("1E+3").toString() is "1E+3", not "1000", so callers parsing this text must
      // accept that form.
      if (strName.compareToIgnoreCase("Valuation") == 0) 
      { return(bdValuation == null ? null : bdValuation.toString()); }
      if (strName.compareToIgnoreCase("SquareFootage") == 0) 
      { return("" + nSquareFootage); }
      if (strName.compareToIgnoreCase("ValuationLighting") == 0) 
      { return(bdValuationLighting == null ? null : bdValuationLighting.toString()); }
      if (strName.compareToIgnoreCase("ValuationControls") == 0) 
      { return(bdValuationControls == null ? null : bdValuationControls.toString()); }
      if (strName.compareToIgnoreCase("SpecifiedProject") == 0) 
      { return(strSpecifiedProject); }
      if (strName.compareToIgnoreCase("ImportantProject") == 0) 
      { return(strImportantProject); }
      if (strName.compareToIgnoreCase("PSpecified") == 0) 
      { return(bdPSpecified == null ? null : bdPSpecified.toString()); }
      if (strName.compareToIgnoreCase("PApproved") == 0) 
      { return(bdPApproved == null ? null : bdPApproved.toString()); }
      if (strName.compareToIgnoreCase("GCAwarded") == 0) 
      { return(strGCAwarded); }
      if (strName.compareToIgnoreCase("GCFullText") == 0) 
      { return(strGCFullText); }
      if (strName.compareToIgnoreCase("GCDistributorID") == 0) 
      { return(strGCDistributorID); }
      if (strName.compareToIgnoreCase("GCContactDBID") == 0) 
      { return(strGCContactDBID); }
      if (strName.compareToIgnoreCase("GCContactID") == 0) 
      { return("" + nGCContactID); }
      if (strName.compareToIgnoreCase("ECAwarded") == 0) 
      { return(strECAwarded); }
      if (strName.compareToIgnoreCase("ECFullText") == 0) 
      { return(strECFullText); }
      if (strName.compareToIgnoreCase("ECDistributorID") == 0) 
      { return(strECDistributorID); }
      if (strName.compareToIgnoreCase("ECContactDBID") == 0) 
      { return(strECContactDBID); }
      if (strName.compareToIgnoreCase("ECContactID") == 0) 
      { return("" + nECContactID); }
      if (strName.compareToIgnoreCase("LowDistributorAwarded") == 0) 
      { return(strLowDistributorAwarded); }
      if (strName.compareToIgnoreCase("LowDistributorID") == 0) 
      { return(strLowDistributorID); }
      if (strName.compareToIgnoreCase("LowDistContactDBID") == 0) 
      { return(strLowDistContactDBID); }
      if (strName.compareToIgnoreCase("LowDistContactID") == 0) 
      { return("" + nLowDistContactID); }
      if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0) 
      { return(strExternalProjectNubmer); }
      if (strName.compareToIgnoreCase("ProjectRank") == 0) 
      { return("" + nProjectRank); }
      if (strName.compareToIgnoreCase("BidComplete") == 0) 
      { return(strBidComplete); }
      if (strName.compareToIgnoreCase("Notes") == 0) 
      { return(strNotes); }
      return(null);
   }

   /**
    * Routes a text value to the matching setter, so length limits and bDirty apply just as with a
    * direct call. Every test runs even after a match, but the names differ, so at most one setter
    * fires. An unknown name changes nothing and reports nothing. Integer columns parse through
    * intOrZero, decimals through bdOrZero and dates through getS2D; for example,
    * setByName("squarefootage", "1200") calls setSquareFootage with whatever intOrZero returns for
    * "1200".
    */
   public void setByName(String strName, String strValue)
   { if (strName.compareToIgnoreCase("DBID") == 0) 
      { setDBID(strValue); }
      // DBID, ProjectID and PackageID can be changed here like any other field. The row reached by
      // update or delete stays the one named by the key copies until the next successful update.
      if (strName.compareToIgnoreCase("ProjectID") == 0) 
      { setProjectID(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("PackageID") == 0) 
      { setPackageID(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("PackageName") == 0) 
      { setPackageName(strValue); }
      if (strName.compareToIgnoreCase("Owner") == 0) 
      { setOwner(strValue); }
      if (strName.compareToIgnoreCase("Active") == 0) 
      { setActive(strValue); }
      if (strName.compareToIgnoreCase("StartDate") == 0) 
      { setStartDate(getS2D(strValue)); }
      if (strName.compareToIgnoreCase("CompletionDate") == 0) 
      { setCompletionDate(getS2D(strValue)); }
      if (strName.compareToIgnoreCase("Valuation") == 0) 
      { setValuation(bdOrZero(strValue)); }
      if (strName.compareToIgnoreCase("SquareFootage") == 0) 
      { setSquareFootage(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("ValuationLighting") == 0) 
      { setValuationLighting(bdOrZero(strValue)); }
      if (strName.compareToIgnoreCase("ValuationControls") == 0) 
      { setValuationControls(bdOrZero(strValue)); }
      if (strName.compareToIgnoreCase("SpecifiedProject") == 0) 
      { setSpecifiedProject(strValue); }
      if (strName.compareToIgnoreCase("ImportantProject") == 0) 
      { setImportantProject(strValue); }
      if (strName.compareToIgnoreCase("PSpecified") == 0) 
      { setPSpecified(bdOrZero(strValue)); }
      if (strName.compareToIgnoreCase("PApproved") == 0) 
      { setPApproved(bdOrZero(strValue)); }
      if (strName.compareToIgnoreCase("GCAwarded") == 0) 
      { setGCAwarded(strValue); }
      if (strName.compareToIgnoreCase("GCFullText") == 0) 
      { setGCFullText(strValue); }
      if (strName.compareToIgnoreCase("GCDistributorID") == 0) 
      { setGCDistributorID(strValue); }
      if (strName.compareToIgnoreCase("GCContactDBID") == 0) 
      { setGCContactDBID(strValue); }
      if (strName.compareToIgnoreCase("GCContactID") == 0) 
      { setGCContactID(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("ECAwarded") == 0) 
      { setECAwarded(strValue); }
      if (strName.compareToIgnoreCase("ECFullText") == 0) 
      { setECFullText(strValue); }
      if (strName.compareToIgnoreCase("ECDistributorID") == 0) 
      { setECDistributorID(strValue); }
      if (strName.compareToIgnoreCase("ECContactDBID") == 0) 
      { setECContactDBID(strValue); }
      if (strName.compareToIgnoreCase("ECContactID") == 0) 
      { setECContactID(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("LowDistributorAwarded") == 0) 
      { setLowDistributorAwarded(strValue); }
      if (strName.compareToIgnoreCase("LowDistributorID") == 0) 
      { setLowDistributorID(strValue); }
      if (strName.compareToIgnoreCase("LowDistContactDBID") == 0) 
      { setLowDistContactDBID(strValue); }
      if (strName.compareToIgnoreCase("LowDistContactID") == 0) 
      { setLowDistContactID(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0) 
      { setExternalProjectNubmer(strValue); }
      if (strName.compareToIgnoreCase("ProjectRank") == 0) 
      { setProjectRank(intOrZero(strValue)); }
      if (strName.compareToIgnoreCase("BidComplete") == 0) 
      { setBidComplete(strValue); }
      if (strName.compareToIgnoreCase("Notes") == 0) 
      { setNotes(strValue); }
   }

   /**
    * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
    * changes what get(int) returns but not what get(String) returns. Numbers outside 1 to 34
    * return null.
    */
   public String get(int nCol)
   { if (nCol == DB_COL_DBID) return(getDBID());
     if (nCol == DB_COL_ProjectID) return("" + getProjectID());
     if (nCol == DB_COL_PackageID) return("" + getPackageID());
     if (nCol == DB_COL_PackageName) return(getPackageName());
     if (nCol == DB_COL_Owner) return(getOwner());
     if (nCol == DB_COL_Active) return(getActive());
     if (nCol == DB_COL_StartDate) return(getD2S(getStartDate()));
     if (nCol == DB_COL_CompletionDate) return(getD2S(getCompletionDate()));
     if (nCol == DB_COL_Valuation) return(getValuation() == null ? null : getValuation().toString());
     if (nCol == DB_COL_SquareFootage) return("" + getSquareFootage());
     if (nCol == DB_COL_ValuationLighting) return(getValuationLighting() == null ? null : getValuationLighting().toString());
     if (nCol == DB_COL_ValuationControls) return(getValuationControls() == null ? null : getValuationControls().toString());
     if (nCol == DB_COL_SpecifiedProject) return(getSpecifiedProject());
     if (nCol == DB_COL_ImportantProject) return(getImportantProject());
     if (nCol == DB_COL_PSpecified) return(getPSpecified() == null ? null : getPSpecified().toString());
     if (nCol == DB_COL_PApproved) return(getPApproved() == null ? null : getPApproved().toString());
     if (nCol == DB_COL_GCAwarded) return(getGCAwarded());
     if (nCol == DB_COL_GCFullText) return(getGCFullText());
     if (nCol == DB_COL_GCDistributorID) return(getGCDistributorID());
     if (nCol == DB_COL_GCContactDBID) return(getGCContactDBID());
     if (nCol == DB_COL_GCContactID) return("" + getGCContactID());
     if (nCol == DB_COL_ECAwarded) return(getECAwarded());
     if (nCol == DB_COL_ECFullText) return(getECFullText());
     if (nCol == DB_COL_ECDistributorID) return(getECDistributorID());
     if (nCol == DB_COL_ECContactDBID) return(getECContactDBID());
     if (nCol == DB_COL_ECContactID) return("" + getECContactID());
     if (nCol == DB_COL_LowDistributorAwarded) return(getLowDistributorAwarded());
     if (nCol == DB_COL_LowDistributorID) return(getLowDistributorID());
     if (nCol == DB_COL_LowDistContactDBID) return(getLowDistContactDBID());
     if (nCol == DB_COL_LowDistContactID) return("" + getLowDistContactID());
     if (nCol == DB_COL_ExternalProjectNubmer) return(getExternalProjectNubmer());
     if (nCol == DB_COL_ProjectRank) return("" + getProjectRank());
     if (nCol == DB_COL_BidComplete) return(getBidComplete());
     if (nCol == DB_COL_Notes) return(getNotes());
     return(null);
   }

  /**
   * Reports the maximum length for a column, matching the limit each setter passes to
   * testLenAndSet. For the decimal columns the number equals the first argument given to
   * doBDRounding, 14 or 5. The value -1 covers integers, dates and Notes, and also any unknown
   * column number, so a caller cannot tell an unknown column from an unlimited one.
   */
  public int getFieldLength(int nCol)
  { if (nCol == DB_COL_DBID) return(32);
    if (nCol == DB_COL_ProjectID) return(-1);
    if (nCol == DB_COL_PackageID) return(-1);
    if (nCol == DB_COL_PackageName) return(255);
    if (nCol == DB_COL_Owner) return(255);
    if (nCol == DB_COL_Active) return(1);
    if (nCol == DB_COL_StartDate) return(-1);
    if (nCol == DB_COL_CompletionDate) return(-1);
    if (nCol == DB_COL_Valuation) return(14);
    if (nCol == DB_COL_SquareFootage) return(-1);
    if (nCol == DB_COL_ValuationLighting) return(14);
    if (nCol == DB_COL_ValuationControls) return(14);
    if (nCol == DB_COL_SpecifiedProject) return(1);
    if (nCol == DB_COL_ImportantProject) return(1);
    if (nCol == DB_COL_PSpecified) return(5);
    if (nCol == DB_COL_PApproved) return(5);
    if (nCol == DB_COL_GCAwarded) return(1);
    if (nCol == DB_COL_GCFullText) return(255);
    if (nCol == DB_COL_GCDistributorID) return(32);
    if (nCol == DB_COL_GCContactDBID) return(32);
    if (nCol == DB_COL_GCContactID) return(-1);
    if (nCol == DB_COL_ECAwarded) return(1);
    if (nCol == DB_COL_ECFullText) return(255);
    if (nCol == DB_COL_ECDistributorID) return(32);
    if (nCol == DB_COL_ECContactDBID) return(32);
    if (nCol == DB_COL_ECContactID) return(-1);
    if (nCol == DB_COL_LowDistributorAwarded) return(1);
    if (nCol == DB_COL_LowDistributorID) return(32);
    if (nCol == DB_COL_LowDistContactDBID) return(32);
    if (nCol == DB_COL_LowDistContactID) return(-1);
    if (nCol == DB_COL_ExternalProjectNubmer) return(32);
    if (nCol == DB_COL_ProjectRank) return(-1);
    if (nCol == DB_COL_BidComplete) return(1);
    if (nCol == DB_COL_Notes) return(-1);
    return(-1);
  }

  /**
   * Same table as getFieldLength(int), keyed by case-insensitive name. Nothing ties the two
   * together, so they must be changed in step. A null name throws NullPointerException.
   */
  public int getFieldLength(String strName)
  { if (strName.compareToIgnoreCase("DBID") == 0) return(32);
    if (strName.compareToIgnoreCase("ProjectID") == 0) return(-1);
    if (strName.compareToIgnoreCase("PackageID") == 0) return(-1);
    if (strName.compareToIgnoreCase("PackageName") == 0) return(255);
    if (strName.compareToIgnoreCase("Owner") == 0) return(255);
    if (strName.compareToIgnoreCase("Active") == 0) return(1);
    if (strName.compareToIgnoreCase("StartDate") == 0) return(-1);
    if (strName.compareToIgnoreCase("CompletionDate") == 0) return(-1);
    if (strName.compareToIgnoreCase("Valuation") == 0) return(14);
    if (strName.compareToIgnoreCase("SquareFootage") == 0) return(-1);
    if (strName.compareToIgnoreCase("ValuationLighting") == 0) return(14);
    if (strName.compareToIgnoreCase("ValuationControls") == 0) return(14);
    if (strName.compareToIgnoreCase("SpecifiedProject") == 0) return(1);
    if (strName.compareToIgnoreCase("ImportantProject") == 0) return(1);
    if (strName.compareToIgnoreCase("PSpecified") == 0) return(5);
    if (strName.compareToIgnoreCase("PApproved") == 0) return(5);
    if (strName.compareToIgnoreCase("GCAwarded") == 0) return(1);
    if (strName.compareToIgnoreCase("GCFullText") == 0) return(255);
    if (strName.compareToIgnoreCase("GCDistributorID") == 0) return(32);
    if (strName.compareToIgnoreCase("GCContactDBID") == 0) return(32);
    if (strName.compareToIgnoreCase("GCContactID") == 0) return(-1);
    if (strName.compareToIgnoreCase("ECAwarded") == 0) return(1);
    if (strName.compareToIgnoreCase("ECFullText") == 0) return(255);
    if (strName.compareToIgnoreCase("ECDistributorID") == 0) return(32);
    if (strName.compareToIgnoreCase("ECContactDBID") == 0) return(32);
    if (strName.compareToIgnoreCase("ECContactID") == 0) return(-1);
    if (strName.compareToIgnoreCase("LowDistributorAwarded") == 0) return(1);
    if (strName.compareToIgnoreCase("LowDistributorID") == 0) return(32);
    if (strName.compareToIgnoreCase("LowDistContactDBID") == 0) return(32);
    if (strName.compareToIgnoreCase("LowDistContactID") == 0) return(-1);
    if (strName.compareToIgnoreCase("ExternalProjectNubmer") == 0) return(32);
    if (strName.compareToIgnoreCase("ProjectRank") == 0) return(-1);
    if (strName.compareToIgnoreCase("BidComplete") == 0) return(1);
    if (strName.compareToIgnoreCase("Notes") == 0) return(-1);
    return(-1);
  }

  /**
   * Column-number twin of setByName: it parses the text the same way and calls the same setters.
   * Either way of writing a field marks the object dirty only when isChange, or the int
   * comparison, sees a new value. Numbers outside 1 to 34 are ignored.
   */
  public void set(int nCol, String strValue)
  { if (nCol == DB_COL_DBID) setDBID(strValue);
    if (nCol == DB_COL_ProjectID) setProjectID(intOrZero(strValue));
    if (nCol == DB_COL_PackageID) setPackageID(intOrZero(strValue));
    if (nCol == DB_COL_PackageName) setPackageName(strValue);
    if (nCol == DB_COL_Owner) setOwner(strValue);
    if (nCol == DB_COL_Active) setActive(strValue);
    if (nCol == DB_COL_StartDate) setStartDate(getS2D(strValue));
    if (nCol == DB_COL_CompletionDate) setCompletionDate(getS2D(strValue));
    if (nCol == DB_COL_Valuation) setValuation(bdOrZero(strValue));
    if (nCol == DB_COL_SquareFootage) setSquareFootage(intOrZero(strValue));
    if (nCol == DB_COL_ValuationLighting) setValuationLighting(bdOrZero(strValue));
    if (nCol == DB_COL_ValuationControls) setValuationControls(bdOrZero(strValue));
    if (nCol == DB_COL_SpecifiedProject) setSpecifiedProject(strValue);
    if (nCol == DB_COL_ImportantProject) setImportantProject(strValue);
    if (nCol == DB_COL_PSpecified) setPSpecified(bdOrZero(strValue));
    if (nCol == DB_COL_PApproved) setPApproved(bdOrZero(strValue));
    if (nCol == DB_COL_GCAwarded) setGCAwarded(strValue);
    if (nCol == DB_COL_GCFullText) setGCFullText(strValue);
    if (nCol == DB_COL_GCDistributorID) setGCDistributorID(strValue);
    if (nCol == DB_COL_GCContactDBID) setGCContactDBID(strValue);
    if (nCol == DB_COL_GCContactID) setGCContactID(intOrZero(strValue));
    if (nCol == DB_COL_ECAwarded) setECAwarded(strValue);
    if (nCol == DB_COL_ECFullText) setECFullText(strValue);
    if (nCol == DB_COL_ECDistributorID) setECDistributorID(strValue);
    if (nCol == DB_COL_ECContactDBID) setECContactDBID(strValue);
    if (nCol == DB_COL_ECContactID) setECContactID(intOrZero(strValue));
    if (nCol == DB_COL_LowDistributorAwarded) setLowDistributorAwarded(strValue);
    if (nCol == DB_COL_LowDistributorID) setLowDistributorID(strValue);
    if (nCol == DB_COL_LowDistContactDBID) setLowDistContactDBID(strValue);
    if (nCol == DB_COL_LowDistContactID) setLowDistContactID(intOrZero(strValue));
    if (nCol == DB_COL_ExternalProjectNubmer) setExternalProjectNubmer(strValue);
    if (nCol == DB_COL_ProjectRank) setProjectRank(intOrZero(strValue));
    if (nCol == DB_COL_BidComplete) setBidComplete(strValue);
    if (nCol == DB_COL_Notes) setNotes(strValue);
  }

  /**
   * Instance form of getSelectListS, so code that holds only an instance gets the same column list
   * without naming the class.
   */
  public String getSelectList()
  { return(getSelectListS()); }

  /**
   * The order of names here is what makes the DB_COL numbers valid ResultSet indexes in
   * set(ResultSet); for example, PACKAGENAME is fourth, so recordSet.getString(4) reads it. The
   * whole list passes through conditionSelectListS before use.
   */
  public static String getSelectListS()
  { return(conditionSelectListS("DBID," + 
                                "PROJECTID," + 
                                "PACKAGEID," + 
                                "PACKAGENAME," + 
                                "OWNER," + 
                                "ACTIVE," + 
                                "STARTDATE," + 
                                "COMPLETIONDATE," + 
                                "VALUATION," + 
                                "SQUAREFOOTAGE," + 
                                "VALUATIONLIGHTING," + 
                                "VALUATIONCONTROLS," + 
                                "SPECIFIEDPROJECT," + 
                                "IMPORTANTPROJECT," + 
                                "PSPECIFIED," + 
                                "PAPPROVED," + 
                                "GCAWARDED," + 
                                "GCFULLTEXT," + 
                                "GCDISTRIBUTORID," + 
                                "GCCONTACTDBID," + 
                                "GCCONTACTID," + 
                                "ECAWARDED," + 
                                "ECFULLTEXT," + 
                                "ECDISTRIBUTORID," + 
                                "ECCONTACTDBID," + 
                                "ECCONTACTID," + 
                                "LOWDISTRIBUTORAWARDED," + 
                                "LOWDISTRIBUTORID," + 
                                "LOWDISTCONTACTDBID," + 
                                "LOWDISTCONTACTID," + 
                                "EXTERNALPROJECTNUBMER," + 
                                "PROJECTRANK," + 
                                "BIDCOMPLETE," + 
                                "NOTES")); }

  /**
   * Used by insert, update and delete, while getTableNameS serves the static queries. Both return
   * the same literal and must stay equal.
   */
  public String getTableName()
  { return("CHSC_PROJECTBIDPACKAGE"); }

  public static String getTableNameS()
  { return("CHSC_PROJECTBIDPACKAGE"); }

  /**
   * Resets every column field to an empty value: text to "", numbers to 0 or BigDecimal.ZERO, and
   * both dates to getDBTime(dbc). bNew is the only flag it changes; bDirty keeps its value and the
   * key copies keep the last key. So a cleared object that is then updated still targets the
   * previously loaded row.
   */
  public void clear(Connection dbc) throws SQLException
  { this.bNew = true;
    this.strDBID = "";
    this.nProjectID = 0;
    this.nPackageID = 0;
    this.strPackageName = "";
    this.strOwner = "";
    this.strActive = "";
    // StartDate and CompletionDate come from two separate getDBTime calls rather than from one
    // shared value.
    this.dateStartDate = getDBTime(dbc);
    this.dateCompletionDate = getDBTime(dbc);
    this.bdValuation = BigDecimal.ZERO;
    this.nSquareFootage = 0;
    this.bdValuationLighting = BigDecimal.ZERO;
    this.bdValuationControls = BigDecimal.ZERO;
    this.strSpecifiedProject = "";
    this.strImportantProject = "";
    this.bdPSpecified = BigDecimal.ZERO;
    this.bdPApproved = BigDecimal.ZERO;
    this.strGCAwarded = "";
    this.strGCFullText = "";
    this.strGCDistributorID = "";
    this.strGCContactDBID = "";
    this.nGCContactID = 0;
    this.strECAwarded = "";
    this.strECFullText = "";
    this.strECDistributorID = "";
    this.strECContactDBID = "";
    this.nECContactID = 0;
    this.strLowDistributorAwarded = "";
    this.strLowDistributorID = "";
    this.strLowDistContactDBID = "";
    this.nLowDistContactID = 0;
    this.strExternalProjectNubmer = "";
    this.nProjectRank = 0;
    this.strBidComplete = "";
    this.strNotes = ""; 
  }

  /**
   * Resets only the three key columns and bNew. The key copies used by getWhereFilter still hold
   * the last loaded, inserted or updated key.
   */
  public void clearKeys(Connection dbc) throws SQLException
  { this.bNew = true;
      this.strDBID = "";
      this.nProjectID = 0;
      this.nPackageID = 0; 
   }

  /**
   * Loads the current row of a ResultSet whose columns follow getSelectListS. Reading is by
   * position, so a ResultSet with another column order fills the wrong fields or throws on a type
   * mismatch. The object becomes not new and not dirty, and its key copies take the loaded key, so
   * later update and delete calls reach this row.
   */
  public void set(ResultSet recordSet) throws SQLException
  { this.bNew = false;
    this.bDirty = false;
    // Each text column is passed to StringExtras.rtrim only when non-null, so a SQL NULL stays
    // null in the field. This differs from clear, which sets text fields to "", so the getters and
    // get can return null for a loaded record.
    strDBID = recordSet.getString(DB_COL_DBID);
    if (strDBID != null)
       strDBID = StringExtras.rtrim(strDBID);
    // getInt returns 0 for SQL NULL, so a NULL ProjectID or PackageID becomes 0, and the key copy
    // then filters on 0 rather than on NULL.
    nProjectID = recordSet.getInt(DB_COL_ProjectID);
    nPackageID = recordSet.getInt(DB_COL_PackageID);
    strPackageName = recordSet.getString(DB_COL_PackageName);
    if (strPackageName != null)
       strPackageName = StringExtras.rtrim(strPackageName);
    strOwner = recordSet.getString(DB_COL_Owner);
    if (strOwner != null)
       strOwner = StringExtras.rtrim(strOwner);
    strActive = recordSet.getString(DB_COL_Active);
    if (strActive != null)
       strActive = StringExtras.rtrim(strActive);
    // getTimestamp and getBigDecimal return null for SQL NULL, so dates and decimals can be null
    // here even though clear never leaves them null. insert and update send a null date back as
    // SQL NULL.
    dateStartDate = recordSet.getTimestamp(DB_COL_StartDate);
    dateCompletionDate = recordSet.getTimestamp(DB_COL_CompletionDate);
    bdValuation = recordSet.getBigDecimal(DB_COL_Valuation);
    nSquareFootage = recordSet.getInt(DB_COL_SquareFootage);
    bdValuationLighting = recordSet.getBigDecimal(DB_COL_ValuationLighting);
    bdValuationControls = recordSet.getBigDecimal(DB_COL_ValuationControls);
    strSpecifiedProject = recordSet.getString(DB_COL_SpecifiedProject);
    if (strSpecifiedProject != null)
       strSpecifiedProject = StringExtras.rtrim(strSpecifiedProject);
    strImportantProject = recordSet.getString(DB_COL_ImportantProject);
    if (strImportantProject != null)
       strImportantProject = StringExtras.rtrim(strImportantProject);
    bdPSpecified = recordSet.getBigDecimal(DB_COL_PSpecified);
    bdPApproved = recordSet.getBigDecimal(DB_COL_PApproved);
    strGCAwarded = recordSet.getString(DB_COL_GCAwarded);
    if (strGCAwarded != null)
       strGCAwarded = StringExtras.rtrim(strGCAwarded);
    strGCFullText = recordSet.getString(DB_COL_GCFullText);
    if (strGCFullText != null)
       strGCFullText = StringExtras.rtrim(strGCFullText);
    strGCDistributorID = recordSet.getString(DB_COL_GCDistributorID);
    if (strGCDistributorID != null)
       strGCDistributorID = StringExtras.rtrim(strGCDistributorID);
    strGCContactDBID = recordSet.getString(DB_COL_GCContactDBID);
    if (strGCContactDBID != null)
       strGCContactDBID = StringExtras.rtrim(strGCContactDBID);
    nGCContactID = recordSet.getInt(DB_COL_GCContactID);
    strECAwarded = recordSet.getString(DB_COL_ECAwarded);
    if (strECAwarded != null)
       strECAwarded = StringExtras.rtrim(strECAwarded);
    strECFullText = recordSet.getString(DB_COL_ECFullText);
    if (strECFullText != null)
       strECFullText = StringExtras.rtrim(strECFullText);
    strECDistributorID = recordSet.getString(DB_COL_ECDistributorID);
    if (strECDistributorID != null)
       strECDistributorID = StringExtras.rtrim(strECDistributorID);
    strECContactDBID = recordSet.getString(DB_COL_ECContactDBID);
    if (strECContactDBID != null)
       strECContactDBID = StringExtras.rtrim(strECContactDBID);
    nECContactID = recordSet.getInt(DB_COL_ECContactID);
    strLowDistributorAwarded = recordSet.getString(DB_COL_LowDistributorAwarded);
    if (strLowDistributorAwarded != null)
       strLowDistributorAwarded = StringExtras.rtrim(strLowDistributorAwarded);
    strLowDistributorID = recordSet.getString(DB_COL_LowDistributorID);
    if (strLowDistributorID != null)
       strLowDistributorID = StringExtras.rtrim(strLowDistributorID);
    strLowDistContactDBID = recordSet.getString(DB_COL_LowDistContactDBID);
    if (strLowDistContactDBID != null)
       strLowDistContactDBID = StringExtras.rtrim(strLowDistContactDBID);
    nLowDistContactID = recordSet.getInt(DB_COL_LowDistContactID);
    strExternalProjectNubmer = recordSet.getString(DB_COL_ExternalProjectNubmer);
    if (strExternalProjectNubmer != null)
       strExternalProjectNubmer = StringExtras.rtrim(strExternalProjectNubmer);
    nProjectRank = recordSet.getInt(DB_COL_ProjectRank);
    strBidComplete = recordSet.getString(DB_COL_BidComplete);
    if (strBidComplete != null)
       strBidComplete = StringExtras.rtrim(strBidComplete);
    strNotes = recordSet.getString(DB_COL_Notes);
    if (strNotes != null)
       strNotes = StringExtras.rtrim(strNotes);
    // The key copies are taken after all the fields, from the trimmed DBID, so the WHERE filter
    // uses the same trimmed text the getters show.
    strKeyDBID = strDBID;
    nKeyProjectID = nProjectID;
    nKeyPackageID = nPackageID; }

  /**
   * Copies the 34 column fields from other, the key fields included, by plain assignment, so both
   * objects share the same Date and BigDecimal instances; changing a shared Date in place on one
   * also changes the other. bNew, bDirty and the key copies are not copied, so this object still
   * updates or deletes the row it was loaded from, and copyAll does not by itself mark it dirty.
   */
  public void copyAll(_CHSC_PROJECTBIDPACKAGE other)
  { this.strDBID = other.strDBID;
    this.nProjectID = other.nProjectID;
    this.nPackageID = other.nPackageID;
    this.strPackageName = other.strPackageName;
    this.strOwner = other.strOwner;
    this.strActive = other.strActive;
    this.dateStartDate = other.dateStartDate;
    this.dateCompletionDate = other.dateCompletionDate;
    this.bdValuation = other.bdValuation;
    this.nSquareFootage = other.nSquareFootage;
    this.bdValuationLighting = other.bdValuationLighting;
    this.bdValuationControls = other.bdValuationControls;
    this.strSpecifiedProject = other.strSpecifiedProject;
    this.strImportantProject = other.strImportantProject;
    this.bdPSpecified = other.bdPSpecified;
    this.bdPApproved = other.bdPApproved;
    this.strGCAwarded = other.strGCAwarded;
    this.strGCFullText = other.strGCFullText;
    this.strGCDistributorID = other.strGCDistributorID;
    this.strGCContactDBID = other.strGCContactDBID;
    this.nGCContactID = other.nGCContactID;
    this.strECAwarded = other.strECAwarded;
    this.strECFullText = other.strECFullText;
    this.strECDistributorID = other.strECDistributorID;
    this.strECContactDBID = other.strECContactDBID;
    this.nECContactID = other.nECContactID;
    this.strLowDistributorAwarded = other.strLowDistributorAwarded;
    this.strLowDistributorID = other.strLowDistributorID;
    this.strLowDistContactDBID = other.strLowDistContactDBID;
    this.nLowDistContactID = other.nLowDistContactID;
    this.strExternalProjectNubmer = other.strExternalProjectNubmer;
    this.nProjectRank = other.nProjectRank;
    this.strBidComplete = other.strBidComplete;
    this.strNotes = other.strNotes;
}

  /**
   * Writes all 34 columns as a new row. preInsert runs before any value is bound, so field changes
   * it makes are included. The statement is closed by try-with-resources; if preparing or
   * executing throws, the key copies, bDirty and bNew stay as they were and postInsert does not
   * run.
   */
  public void insert(Connection dbc) throws SQLException
  { preInsert(dbc);
    // The column list must name the columns in DB_COL order, and the VALUES clause must hold one
    // placeholder per column, 34 in all, because parameters are bound by DB_COL number.
    String strQuery = "INSERT INTO " + getTableName() + "(" + 
                                        conditionSelectListS("DBID," + 
                                                             "PROJECTID," + 
                                                             "PACKAGEID," + 
                                                             "PACKAGENAME," + 
                                                             "OWNER," + 
                                                             "ACTIVE," + 
                                                             "STARTDATE," + 
                                                             "COMPLETIONDATE," + 
                                                             "VALUATION," + 
                                                             "SQUAREFOOTAGE," + 
                                                             "VALUATIONLIGHTING," + 
                                                             "VALUATIONCONTROLS," + 
                                                             "SPECIFIEDPROJECT," + 
                                                             "IMPORTANTPROJECT," + 
                                                             "PSPECIFIED," + 
                                                             "PAPPROVED," + 
                                                             "GCAWARDED," + 
                                                             "GCFULLTEXT," + 
                                                             "GCDISTRIBUTORID," + 
                                                             "GCCONTACTDBID," + 
                                                             "GCCONTACTID," + 
                                                             "ECAWARDED," + 
                                                             "ECFULLTEXT," + 
                                                             "ECDISTRIBUTORID," + 
                                                             "ECCONTACTDBID," + 
                                                             "ECCONTACTID," + 
                                                             "LOWDISTRIBUTORAWARDED," + 
                                                             "LOWDISTRIBUTORID," + 
                                                             "LOWDISTCONTACTDBID," + 
                                                             "LOWDISTCONTACTID," + 
                                                             "EXTERNALPROJECTNUBMER," + 
                                                             "PROJECTRANK," + 
                                                             "BIDCOMPLETE," + 
                                                             "NOTES") +")" + 
                                       "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    try ( PreparedStatement stmt = dbc.prepareStatement(strQuery) )
    { stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_ProjectID, nProjectID);
      stmt.setInt(DB_COL_PackageID, nPackageID);
      stmt.setString(DB_COL_PackageName, strPackageName);
      stmt.setString(DB_COL_Owner, strOwner);
      stmt.setString(DB_COL_Active, strActive);
      // A null date is sent as SQL NULL; otherwise a new Timestamp is built from the millisecond
      // value, which keeps the time of day.
      stmt.setTimestamp(DB_COL_StartDate, dateStartDate == null ? null : new Timestamp(dateStartDate.getTime()));
      stmt.setTimestamp(DB_COL_CompletionDate, dateCompletionDate == null ? null : new Timestamp(dateCompletionDate.getTime()));
      // Each decimal is bound as doBDRounding returns it for the column's precision and a scale of
      // 2, with the precision agreeing with getFieldLength. The field keeps its own value, not
      // doBDRounding's result.
      stmt.setBigDecimal(DB_COL_Valuation, doBDRounding("Valuation", bdValuation, 14, 2));
      stmt.setInt(DB_COL_SquareFootage, nSquareFootage);
      stmt.setBigDecimal(DB_COL_ValuationLighting, doBDRounding("ValuationLighting", bdValuationLighting, 14, 2));
      stmt.setBigDecimal(DB_COL_ValuationControls, doBDRounding("ValuationControls", bdValuationControls, 14, 2));
      stmt.setString(DB_COL_SpecifiedProject, strSpecifiedProject);
      stmt.setString(DB_COL_ImportantProject, strImportantProject);
      stmt.setBigDecimal(DB_COL_PSpecified, doBDRounding("PSpecified", bdPSpecified, 5, 2));
      stmt.setBigDecimal(DB_COL_PApproved, doBDRounding("PApproved", bdPApproved, 5, 2));
      stmt.setString(DB_COL_GCAwarded, strGCAwarded);
      stmt.setString(DB_COL_GCFullText, strGCFullText);
      stmt.setString(DB_COL_GCDistributorID, strGCDistributorID);
      stmt.setString(DB_COL_GCContactDBID, strGCContactDBID);
      stmt.setInt(DB_COL_GCContactID, nGCContactID);
      stmt.setString(DB_COL_ECAwarded, strECAwarded);
      stmt.setString(DB_COL_ECFullText, strECFullText);
      stmt.setString(DB_COL_ECDistributorID, strECDistributorID);
      stmt.setString(DB_COL_ECContactDBID, strECContactDBID);
      stmt.setInt(DB_COL_ECContactID, nECContactID);
      stmt.setString(DB_COL_LowDistributorAwarded, strLowDistributorAwarded);
      stmt.setString(DB_COL_LowDistributorID, strLowDistributorID);
      stmt.setString(DB_COL_LowDistContactDBID, strLowDistContactDBID);
      stmt.setInt(DB_COL_LowDistContactID, nLowDistContactID);
      stmt.setString(DB_COL_ExternalProjectNubmer, strExternalProjectNubmer);
      stmt.setInt(DB_COL_ProjectRank, nProjectRank);
      stmt.setString(DB_COL_BidComplete, strBidComplete);
      stmt.setString(DB_COL_Notes, strNotes);
      stmt.execute(); }
    // Reached only when execute returned. After this, a following update or delete filters on the
    // inserted key, and the object counts as loaded and clean.
    strKeyDBID = strDBID;
    nKeyProjectID = nProjectID;
    nKeyPackageID = nPackageID;
    bDirty = false;
    bNew = false;
    postInsert(dbc); }

  /**
   * Writes every column, the three key columns included, into the row found by the stored key
   * copies, so an update can give a row a new key. The key copies are refreshed after a successful update, so a second update or a delete filters on the new key. bDirty is cleared only
   * when execute returns; on an exception it stays set and postUpdate is not called.
   */
  public void update(Connection dbc) throws SQLException
  { preUpdate(dbc);
    // The SET parameters are numbered 1 to 34 in DB_COL order, and the WHERE text from
    // getWhereFilter is literal, so no parameter index follows Notes. Example: for a row loaded
    // with ProjectID 7 and then changed by setProjectID(8), the statement sets PROJECTID to 8
    // where ProjectID is 7.
    String strQuery = "UPDATE " + getTableName() + " SET " + 
                                     conditionSelectListS("DBID=?," + 
                                                          "PROJECTID=?," + 
                                                          "PACKAGEID=?," + 
                                                          "PACKAGENAME=?," + 
                                                          "OWNER=?," + 
                                                          "ACTIVE=?," + 
                                                          "STARTDATE=?," + 
                                                          "COMPLETIONDATE=?," + 
                                                          "VALUATION=?," + 
                                                          "SQUAREFOOTAGE=?," + 
                                                          "VALUATIONLIGHTING=?," + 
                                                          "VALUATIONCONTROLS=?," + 
                                                          "SPECIFIEDPROJECT=?," + 
                                                          "IMPORTANTPROJECT=?," + 
                                                          "PSPECIFIED=?," + 
                                                          "PAPPROVED=?," + 
                                                          "GCAWARDED=?," + 
                                                          "GCFULLTEXT=?," + 
                                                          "GCDISTRIBUTORID=?," + 
                                                          "GCCONTACTDBID=?," + 
                                                          "GCCONTACTID=?," + 
                                                          "ECAWARDED=?," + 
                                                          "ECFULLTEXT=?," + 
                                                          "ECDISTRIBUTORID=?," + 
                                                          "ECCONTACTDBID=?," + 
                                                          "ECCONTACTID=?," + 
                                                          "LOWDISTRIBUTORAWARDED=?," + 
                                                          "LOWDISTRIBUTORID=?," + 
                                                          "LOWDISTCONTACTDBID=?," + 
                                                          "LOWDISTCONTACTID=?," + 
                                                          "EXTERNALPROJECTNUBMER=?," + 
                                                          "PROJECTRANK=?," + 
                                                          "BIDCOMPLETE=?," + 
                                                          "NOTES=? ") + getWhereFilter(dbc);
    try ( PreparedStatement stmt = dbc.prepareStatement(strQuery) )
    { stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_ProjectID, nProjectID);
      stmt.setInt(DB_COL_PackageID, nPackageID);
      stmt.setString(DB_COL_PackageName, strPackageName);
      stmt.setString(DB_COL_Owner, strOwner);
      stmt.setString(DB_COL_Active, strActive);
      // Dates and decimals are bound exactly as in insert, so any change to the binding of a
      // column must be made in both methods.
      stmt.setTimestamp(DB_COL_StartDate, dateStartDate == null ? null : new Timestamp(dateStartDate.getTime()));
      stmt.setTimestamp(DB_COL_CompletionDate, dateCompletionDate == null ? null : new Timestamp(dateCompletionDate.getTime()));
      stmt.setBigDecimal(DB_COL_Valuation, doBDRounding("Valuation", bdValuation, 14, 2));
      stmt.setInt(DB_COL_SquareFootage, nSquareFootage);
      stmt.setBigDecimal(DB_COL_ValuationLighting, doBDRounding("ValuationLighting", bdValuationLighting, 14, 2));
      stmt.setBigDecimal(DB_COL_ValuationControls, doBDRounding("ValuationControls", bdValuationControls, 14, 2));
      stmt.setString(DB_COL_SpecifiedProject, strSpecifiedProject);
      stmt.setString(DB_COL_ImportantProject, strImportantProject);
      stmt.setBigDecimal(DB_COL_PSpecified, doBDRounding("PSpecified", bdPSpecified, 5, 2));
      stmt.setBigDecimal(DB_COL_PApproved, doBDRounding("PApproved", bdPApproved, 5, 2));
      stmt.setString(DB_COL_GCAwarded, strGCAwarded);
      stmt.setString(DB_COL_GCFullText, strGCFullText);
      stmt.setString(DB_COL_GCDistributorID, strGCDistributorID);
      stmt.setString(DB_COL_GCContactDBID, strGCContactDBID);
      stmt.setInt(DB_COL_GCContactID, nGCContactID);
      stmt.setString(DB_COL_ECAwarded, strECAwarded);
      stmt.setString(DB_COL_ECFullText, strECFullText);
      stmt.setString(DB_COL_ECDistributorID, strECDistributorID);
      stmt.setString(DB_COL_ECContactDBID, strECContactDBID);
      stmt.setInt(DB_COL_ECContactID, nECContactID);
      stmt.setString(DB_COL_LowDistributorAwarded, strLowDistributorAwarded);
      stmt.setString(DB_COL_LowDistributorID, strLowDistributorID);
      stmt.setString(DB_COL_LowDistContactDBID, strLowDistContactDBID);
      stmt.setInt(DB_COL_LowDistContactID, nLowDistContactID);
      stmt.setString(DB_COL_ExternalProjectNubmer, strExternalProjectNubmer);
      stmt.setInt(DB_COL_ProjectRank, nProjectRank);
      stmt.setString(DB_COL_BidComplete, strBidComplete);
      stmt.setString(DB_COL_Notes, strNotes);
      stmt.execute();
      bDirty = false;
      strKeyDBID = strDBID;
      nKeyProjectID = nProjectID;
      nKeyPackageID = nPackageID; }
    // postUpdate runs only after the statement closed without an exception, with the key copies
    // already refreshed.
    postUpdate(dbc); }

  // Filters on the key values as last loaded, inserted or updated, not the current ones.
  public String getWhereFilter(Connection dbc)
  { String strQuery = " WHERE DBID = " + quote(dbc, strKeyDBID) + " AND ProjectID = " + quote(dbc, nKeyProjectID) + " AND PackageID = " + quote(dbc, nKeyPackageID);
    return(strQuery); }

  /**
   * Removes the row named by the key copies, not by the current key fields. A plain Statement is
   * enough because the filter is literal text. bDirty is cleared and postDelete runs only if
   * execute returns. bNew and the key copies are left as they were, so the fields still describe
   * the deleted row.
   */
  public void delete(Connection dbc) throws SQLException
  { preDelete(dbc);
     String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(dbc);
     try ( Statement stmt = dbc.createStatement() )
     { stmt.execute(strQuery); }
     bDirty = false; 
     postDelete(dbc); }

  /**
   * Getters return the field itself: text may be null after set(ResultSet) and is "" after clear.
   */
  public String getDBID()
  { return(strDBID); }

  public int getProjectID()
  { return(nProjectID); }

  public int getPackageID()
  { return(nPackageID); }

  public String getPackageName()
  { return(strPackageName); }

  public String getOwner()
  { return(strOwner); }

  public String getActive()
  { return(strActive); }

  /**
   * Returns the stored Date object, not a copy, so changing it in place alters the field without
   * passing through setStartDate, and bDirty stays unchanged.
   */
  public Date getStartDate()
  { return(dateStartDate); }

  public Date getCompletionDate()
  { return(dateCompletionDate); }

  /**
   * May be null after loading a NULL column; get and get(int) then return null rather than "0".
   */
  public BigDecimal getValuation()
  { return(bdValuation); }

  public int getSquareFootage()
  { return(nSquareFootage); }

  public BigDecimal getValuationLighting()
  { return(bdValuationLighting); }

  public BigDecimal getValuationControls()
  { return(bdValuationControls); }

  public String getSpecifiedProject()
  { return(strSpecifiedProject); }

  public String getImportantProject()
  { return(strImportantProject); }

  public BigDecimal getPSpecified()
  { return(bdPSpecified); }

  public BigDecimal getPApproved()
  { return(bdPApproved); }

  public String getGCAwarded()
  { return(strGCAwarded); }

  public String getGCFullText()
  { return(strGCFullText); }

  public String getGCDistributorID()
  { return(strGCDistributorID); }

  public String getGCContactDBID()
  { return(strGCContactDBID); }

  public int getGCContactID()
  { return(nGCContactID); }

  public String getECAwarded()
  { return(strECAwarded); }

  public String getECFullText()
  { return(strECFullText); }

  public String getECDistributorID()
  { return(strECDistributorID); }

  public String getECContactDBID()
  { return(strECContactDBID); }

  public int getECContactID()
  { return(nECContactID); }

  public String getLowDistributorAwarded()
  { return(strLowDistributorAwarded); }

  public String getLowDistributorID()
  { return(strLowDistributorID); }

  public String getLowDistContactDBID()
  { return(strLowDistContactDBID); }

  public int getLowDistContactID()
  { return(nLowDistContactID); }

  public String getExternalProjectNubmer()
  { return(strExternalProjectNubmer); }

  public int getProjectRank()
  { return(nProjectRank); }

  public String getBidComplete()
  { return(strBidComplete); }

  public String getNotes()
  { return(strNotes); }

  /**
   * The setters share one pattern: a value is stored and bDirty raised only when isChange reports
   * it as different, so setting the current value leaves a clean object clean. Text goes through
   * testLenAndSet with the column's limit, 32 here, matching getFieldLength.
   */
  public void setDBID(String strVal)
  { if (isChange(strDBID, strVal))
    { strDBID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  /**
   * The integer setters compare with != instead of isChange; for example, setProjectID(7) on a
   * record already holding 7 does nothing. Changing this key field does not move update or delete
   * to another row until update writes it.
   */
  public void setProjectID(int nVal)
  { if (nProjectID != nVal)
    { nProjectID = nVal;
      bDirty = true; } }

  public void setPackageID(int nVal)
  { if (nPackageID != nVal)
    { nPackageID = nVal;
      bDirty = true; } }

  public void setPackageName(String strVal)
  { if (isChange(strPackageName, strVal))
    { strPackageName = testLenAndSet(strVal, 255);
      bDirty = true; } }

  public void setOwner(String strVal)
  { if (isChange(strOwner, strVal))
    { strOwner = testLenAndSet(strVal, 255);
      bDirty = true; } }

  public void setActive(String strVal)
  { if (isChange(strActive, strVal))
    { strActive = testLenAndSet(strVal, 1);
      bDirty = true; } }

  /**
   * Stores the given Date without copying it, so later changes to the caller's object show up in
   * this record.
   */
  public void setStartDate(Date dateVal)
  { if (isChange(dateStartDate, dateVal))
    { dateStartDate = dateVal;
      bDirty = true; } }

  public void setCompletionDate(Date dateVal)
  { if (isChange(dateCompletionDate, dateVal))
    { dateCompletionDate = dateVal;
      bDirty = true; } }

  /**
   * The value is stored as given, with no length test; doBDRounding applies only when insert or
   * update binds it, so getValuation returns the unrounded value.
   */
  public void setValuation(BigDecimal bdVal)
  { if (isChange(bdValuation, bdVal))
    { bdValuation = bdVal;
      bDirty = true; } }

  public void setSquareFootage(int nVal)
  { if (nSquareFootage != nVal)
    { nSquareFootage = nVal;
      bDirty = true; } }

  public void setValuationLighting(BigDecimal bdVal)
  { if (isChange(bdValuationLighting, bdVal))
    { bdValuationLighting = bdVal;
      bDirty = true; } }

  public void setValuationControls(BigDecimal bdVal)
  { if (isChange(bdValuationControls, bdVal))
    { bdValuationControls = bdVal;
      bDirty = true; } }

  public void setSpecifiedProject(String strVal)
  { if (isChange(strSpecifiedProject, strVal))
    { strSpecifiedProject = testLenAndSet(strVal, 1);
      bDirty = true; } }

  public void setImportantProject(String strVal)
  { if (isChange(strImportantProject, strVal))
    { strImportantProject = testLenAndSet(strVal, 1);
      bDirty = true; } }

  public void setPSpecified(BigDecimal bdVal)
  { if (isChange(bdPSpecified, bdVal))
    { bdPSpecified = bdVal;
      bDirty = true; } }

  public void setPApproved(BigDecimal bdVal)
  { if (isChange(bdPApproved, bdVal))
    { bdPApproved = bdVal;
      bDirty = true; } }

  public void setGCAwarded(String strVal)
  { if (isChange(strGCAwarded, strVal))
    { strGCAwarded = testLenAndSet(strVal, 1);
      bDirty = true; } }

  public void setGCFullText(String strVal)
  { if (isChange(strGCFullText, strVal))
    { strGCFullText = testLenAndSet(strVal, 255);
      bDirty = true; } }

  public void setGCDistributorID(String strVal)
  { if (isChange(strGCDistributorID, strVal))
    { strGCDistributorID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setGCContactDBID(String strVal)
  { if (isChange(strGCContactDBID, strVal))
    { strGCContactDBID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setGCContactID(int nVal)
  { if (nGCContactID != nVal)
    { nGCContactID = nVal;
      bDirty = true; } }

  public void setECAwarded(String strVal)
  { if (isChange(strECAwarded, strVal))
    { strECAwarded = testLenAndSet(strVal, 1);
      bDirty = true; } }

  public void setECFullText(String strVal)
  { if (isChange(strECFullText, strVal))
    { strECFullText = testLenAndSet(strVal, 255);
      bDirty = true; } }

  public void setECDistributorID(String strVal)
  { if (isChange(strECDistributorID, strVal))
    { strECDistributorID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setECContactDBID(String strVal)
  { if (isChange(strECContactDBID, strVal))
    { strECContactDBID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setECContactID(int nVal)
  { if (nECContactID != nVal)
    { nECContactID = nVal;
      bDirty = true; } }

  public void setLowDistributorAwarded(String strVal)
  { if (isChange(strLowDistributorAwarded, strVal))
    { strLowDistributorAwarded = testLenAndSet(strVal, 1);
      bDirty = true; } }

  public void setLowDistributorID(String strVal)
  { if (isChange(strLowDistributorID, strVal))
    { strLowDistributorID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setLowDistContactDBID(String strVal)
  { if (isChange(strLowDistContactDBID, strVal))
    { strLowDistContactDBID = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setLowDistContactID(int nVal)
  { if (nLowDistContactID != nVal)
    { nLowDistContactID = nVal;
      bDirty = true; } }

  /**
   * Limit of 32, the same as the distributor and contact ID columns.
   */
  public void setExternalProjectNubmer(String strVal)
  { if (isChange(strExternalProjectNubmer, strVal))
    { strExternalProjectNubmer = testLenAndSet(strVal, 32);
      bDirty = true; } }

  public void setProjectRank(int nVal)
  { if (nProjectRank != nVal)
    { nProjectRank = nVal;
      bDirty = true; } }

  public void setBidComplete(String strVal)
  { if (isChange(strBidComplete, strVal))
    { strBidComplete = testLenAndSet(strVal, 1);
      bDirty = true; } }

  /**
   * The limit passed is -1, matching what getFieldLength reports for Notes.
   */
  public void setNotes(String strVal)
  { if (isChange(strNotes, strVal))
    { strNotes = testLenAndSet(strVal, -1);
      bDirty = true; } }

  /**
   * The Statement is not closed here because closing it would close the returned ResultSet. Closing the ResultSet also closes the Statement (closeOnCompletion).
   */
  public static ResultSet getAllRowsR(Connection dbc) throws SQLException
  { Statement stmt = dbc.createStatement();
    // Set before executeQuery, so closing the returned ResultSet also frees the Statement.
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      // The caller owns the returned ResultSet. There is no WHERE or ORDER BY, so it holds every
      // row in an order the database chooses, with columns in getSelectListS order ready for
      // set(ResultSet).
      return(stmt.executeQuery(strQuery));
    }
    catch (SQLException e)
    {
      // When executeQuery throws there is no ResultSet to close the Statement, so it is closed
      // here before the exception is rethrown.
      stmt.close();
      throw e;
    }
  }

  /**
   * A null DBID drops the DBID condition, so the query returns rows with any DBID for the given
   * ProjectID and PackageID. The two int keys are always filtered; passing 0 matches only rows
   * whose key is 0. The Statement stays open for the same reason as in getAllRowsR and closes with the ResultSet.
   */
  public static ResultSet getMatchingRowsR(Connection dbc, String strPkDBID, int nPkProjectID, int nPkPackageID) throws SQLException
  { String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // Example: getMatchingRowsR(dbc, null, 7, 3) skips this branch, so strWhere is still " WHERE "
    // and the query ends with ProjectID and PackageID conditions joined by AND, each value passed
    // through quote. With a DBID such as "A1", the DBID condition comes first and ProjectID is
    // joined with AND.
    if (strPkDBID != null)
    { strQuery = strQuery + strWhere + " DBID = " + quote(dbc, strPkDBID);
      strWhere = " AND "; }
    // ProjectID and PackageID are always filtered, since an int has no null to stand for any
    // value.
    strQuery = strQuery + strWhere + " ProjectID = " + quote(dbc, nPkProjectID);
    strWhere = " AND ";
    strQuery = strQuery + strWhere + " PackageID = " + quote(dbc, nPkPackageID);
    strWhere = " AND ";
    // Created only after the SQL text is complete. From here on, a failed executeQuery closes it
    // in the catch block, and a returned ResultSet closes it through closeOnCompletion.
    Statement stmt = dbc.createStatement();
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
