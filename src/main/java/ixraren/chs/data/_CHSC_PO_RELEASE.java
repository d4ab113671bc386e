/*
 * Maps one row of table CHSC_PO_RELEASE to a Java object and back, building on DBObject. A row
 * comes in through the ResultSet constructor or set(ResultSet), which read the columns by the
 * DB_COL_ ordinals and record the key in the strKey/nKey fields; the no-argument constructor
 * instead gives every field a default and flags the object as new. Callers change values through
 * the typed setters or the generic set and setByName, which convert text with helper methods and
 * set bDirty when a value changes. insert, update and delete then write through JDBC, and update
 * and delete find the row by the recorded key. getAllRowsR and getMatchingRowsR are static queries
 * that return an open ResultSet whose rows can be passed to the constructor.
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

/**
 * Row object for table CHSC_PO_RELEASE, keyed on DBID, POID and ReleaseID together. The DB_COL_
 * ordinals, the column order in getSelectListS, and the parameter positions in insert and update
 * must all list the columns in the same order. Reordering one of them without the others makes
 * set(ResultSet) and the statements read or write the wrong columns.
 */
abstract public class _CHSC_PO_RELEASE extends DBObject
{
  // Column ordinals:
  public static final int DB_COL_DBID=1;
  /**
   * The ordinals run from 1 to 40 with no gaps, which matches JDBC's 1-based column indexes.
   * set(ResultSet) can therefore pass them straight to getString, getInt, getTimestamp and
   * getBigDecimal, and get(int) and set(int,String) can use them as public column selectors.
   */
  public static final int DB_COL_POID=2;
  public static final int DB_COL_ReleaseID=3;
  public static final int DB_COL_Transmitted=4;
  public static final int DB_COL_UpdateAction=5;
  public static final int DB_COL_FreightType=6;
  public static final int DB_COL_FreightAccount=7;
  public static final int DB_COL_Stamp=8;
  public static final int DB_COL_TransmitDate=9;
  public static final int DB_COL_TransmitUserID=10;
  public static final int DB_COL_DoNotShipBefore=11;
  public static final int DB_COL_RequiredOnSite=12;
  public static final int DB_COL_ShipName=13;
  public static final int DB_COL_ShipCO=14;
  public static final int DB_COL_ShipLine1=15;
  public static final int DB_COL_ShipLine2=16;
  public static final int DB_COL_ShipCity=17;
  public static final int DB_COL_ShipState=18;
  public static final int DB_COL_ShipZip=19;
  public static final int DB_COL_ShipCounty=20;
  public static final int DB_COL_ShipCountry=21;
  public static final int DB_COL_ShipMark=22;
  public static final int DB_COL_ShipCallAhead=23;
  public static final int DB_COL_AltName=24;
  public static final int DB_COL_AltCO=25;
  public static final int DB_COL_AltLine1=26;
  public static final int DB_COL_AltLine2=27;
  public static final int DB_COL_AltCity=28;
  public static final int DB_COL_AltState=29;
  public static final int DB_COL_AltZip=30;
  public static final int DB_COL_AltCounty=31;
  public static final int DB_COL_AltCountry=32;
  public static final int DB_COL_AltWhenToUse=33;
  public static final int DB_COL_ShipTogether=34;
  public static final int DB_COL_InternalNotes=35;
  public static final int DB_COL_PONotes=36;
  public static final int DB_COL_ShippingInstructions=37;
  public static final int DB_COL_FreightAllowed=38;
  public static final int DB_COL_Specialization=39;
  public static final int DB_COL_EstimatedRelease=40;

  // Column variables for primary key field:
  protected String strKeyDBID;
  /**
   * These key fields are kept apart from the column fields below. set(ResultSet), insert and
   * update copy DBID, POID and ReleaseID into them, and getWhereFilter reads only these three.
   * After the no-argument constructor they keep Java defaults, null and 0, because neither clear
   * nor clearKeys assigns them.
   */
  protected int nKeyPOID;
  protected int nKeyReleaseID;

  // Column variables for table:
  protected String strDBID;
  /**
   * There is one column field per DB_COL_ ordinal, declared in the same order. A text field holds
   * null where set(ResultSet) read SQL NULL and holds an empty string after clear, so callers have
   * to handle both forms of "no value".
   */
  protected int nPOID;
  protected int nReleaseID;
  protected String strTransmitted;
  protected String strUpdateAction;
  protected String strFreightType;
  protected String strFreightAccount;
  protected String strStamp;
  /**
   * The declared type is java.util.Date, but set(ResultSet) stores the java.sql.Timestamp that
   * getTimestamp returns, which is a subclass, so the runtime type depends on how the field was
   * last set.
   */
  protected java.util.Date dateTransmitDate;
  protected String strTransmitUserID;
  protected java.util.Date dateDoNotShipBefore;
  protected java.util.Date dateRequiredOnSite;
  protected String strShipName;
  protected String strShipCO;
  protected String strShipLine1;
  protected String strShipLine2;
  protected String strShipCity;
  protected String strShipState;
  protected String strShipZip;
  protected String strShipCounty;
  protected String strShipCountry;
  protected String strShipMark;
  protected String strShipCallAhead;
  protected String strAltName;
  protected String strAltCO;
  protected String strAltLine1;
  protected String strAltLine2;
  protected String strAltCity;
  protected String strAltState;
  protected String strAltZip;
  protected String strAltCounty;
  protected String strAltCountry;
  protected String strAltWhenToUse;
  protected String strShipTogether;
  protected String strInternalNotes;
  protected String strPONotes;
  protected String strShippingInstructions;
  protected String strFreightAllowed;
  protected String strSpecialization;
  /**
   * The value is BigDecimal.ZERO after clear and may be null after set(ResultSet). It holds
   * exactly what was assigned, since rounding happens only when insert or update bind it.
   */
  protected BigDecimal bdEstimatedRelease;

  // Constructors:
  public _CHSC_PO_RELEASE(ResultSet res) throws SQLException
  {
      // res must already be positioned on a row, because JDBC getters read the current row. set
      // then marks the object as loaded and not dirty, and it records the row's key for later
      // update and delete calls.
      super();
      set(res);
  }
  /**
   * Builds an unsaved object. bNew ends up true, and the strKey/nKey fields stay at their Java
   * defaults until insert or a load assigns them.
   */
  public _CHSC_PO_RELEASE() throws SQLException
  {
      super();
      // null is passed as the connection, so each getDBTime call inside clear receives null. clear
      // already resets DBID, POID and ReleaseID, so clearKeys repeats those three assignments and
      // the order of the two calls does not change the result.
      clear(null);
      clearKeys(null);
  }

  /**
   * Returns a column's value as text. The name is matched case-insensitively, so "poid" and "POID"
   * both select POID. Integer columns become decimal text (POID 17 gives "17"), date columns go
   * through getD2S, and text columns are returned as stored, null included. Fields are read
   * directly rather than through the getters, so unlike get(int) an overridden getter does not
   * affect this method.
   */
  public String get(String strColName)
  {
      String strValue=null;
      if (strColName.compareToIgnoreCase("DBID")==0)
      {
          strValue=this.strDBID;
      }
      else if (strColName.compareToIgnoreCase("POID")==0)
      {
          strValue=""+this.nPOID;
      }
      else if (strColName.compareToIgnoreCase("ReleaseID")==0)
      {
          strValue=""+this.nReleaseID;
      }
      else if (strColName.compareToIgnoreCase("Transmitted")==0)
      {
          strValue=this.strTransmitted;
      }
      else if (strColName.compareToIgnoreCase("UpdateAction")==0)
      {
          strValue=this.strUpdateAction;
      }
      else if (strColName.compareToIgnoreCase("FreightType")==0)
      {
          strValue=this.strFreightType;
      }
      else if (strColName.compareToIgnoreCase("FreightAccount")==0)
      {
          strValue=this.strFreightAccount;
      }
      else if (strColName.compareToIgnoreCase("Stamp")==0)
      {
          strValue=this.strStamp;
      }
      else if (strColName.compareToIgnoreCase("TransmitDate")==0)
      {
          strValue=getD2S(this.dateTransmitDate);
      }
      else if (strColName.compareToIgnoreCase("TransmitUserID")==0)
      {
          strValue=this.strTransmitUserID;
      }
      else if (strColName.compareToIgnoreCase("DoNotShipBefore")==0)
      {
          strValue=getD2S(this.dateDoNotShipBefore);
      }
      else if (strColName.compareToIgnoreCase("RequiredOnSite")==0)
      {
          strValue=getD2S(this.dateRequiredOnSite);
      }
      else if (strColName.compareToIgnoreCase("ShipName")==0)
      {
          strValue=this.strShipName;
      }
      else if (strColName.compareToIgnoreCase("ShipCO")==0)
      {
          strValue=this.strShipCO;
      }
      else if (strColName.compareToIgnoreCase("ShipLine1")==0)
      {
          strValue=this.strShipLine1;
      }
      else if (strColName.compareToIgnoreCase("ShipLine2")==0)
      {
          strValue=this.strShipLine2;
      }
      else if (strColName.compareToIgnoreCase("ShipCity")==0)
      {
          strValue=this.strShipCity;
      }
      else if (strColName.compareToIgnoreCase("ShipState")==0)
      {
          strValue=this.strShipState;
      }
      else if (strColName.compareToIgnoreCase("ShipZip")==0)
      {
          strValue=this.strShipZip;
      }
      else if (strColName.compareToIgnoreCase("ShipCounty")==0)
      {
          strValue=this.strShipCounty;
      }
      else if (strColName.compareToIgnoreCase("ShipCountry")==0)
      {
          strValue=this.strShipCountry;
      }
      else if (strColName.compareToIgnoreCase("ShipMark")==0)
      {
          strValue=this.strShipMark;
      }
      else if (strColName.compareToIgnoreCase("ShipCallAhead")==0)
      {
          strValue=this.strShipCallAhead;
      }
      else if (strColName.compareToIgnoreCase("AltName")==0)
      {
          strValue=this.strAltName;
      }
      else if (strColName.compareToIgnoreCase("AltCO")==0)
      {
          strValue=this.strAltCO;
      }
      else if (strColName.compareToIgnoreCase("AltLine1")==0)
      {
          strValue=this.strAltLine1;
      }
      else if (strColName.compareToIgnoreCase("AltLine2")==0)
      {
          strValue=this.strAltLine2;
      }
      else if (strColName.compareToIgnoreCase("AltCity")==0)
      {
          strValue=this.strAltCity;
      }
      else if (strColName.compareToIgnoreCase("AltState")==0)
      {
          strValue=this.strAltState;
      }
      else if (strColName.compareToIgnoreCase("AltZip")==0)
      {
          strValue=this.strAltZip;
      }
      else if (strColName.compareToIgnoreCase("AltCounty")==0)
      {
          strValue=this.strAltCounty;
      }
      else if (strColName.compareToIgnoreCase("AltCountry")==0)
      {
          strValue=this.strAltCountry;
      }
      else if (strColName.compareToIgnoreCase("AltWhenToUse")==0)
      {
          strValue=this.strAltWhenToUse;
      }
      else if (strColName.compareToIgnoreCase("ShipTogether")==0)
      {
          strValue=this.strShipTogether;
      }
      else if (strColName.compareToIgnoreCase("InternalNotes")==0)
      {
          strValue=this.strInternalNotes;
      }
      else if (strColName.compareToIgnoreCase("PONotes")==0)
      {
          strValue=this.strPONotes;
      }
      else if (strColName.compareToIgnoreCase("ShippingInstructions")==0)
      {
          strValue=this.strShippingInstructions;
      }
      else if (strColName.compareToIgnoreCase("FreightAllowed")==0)
      {
          strValue=this.strFreightAllowed;
      }
      else if (strColName.compareToIgnoreCase("Specialization")==0)
      {
          strValue=this.strSpecialization;
      }
      else if (strColName.compareToIgnoreCase("EstimatedRelease")==0)
      {
          // Guarded because the field is null after loading a SQL NULL.
          strValue=(this.bdEstimatedRelease==null)?null:this.bdEstimatedRelease.toString();
      }
      // Every branch ends here. An unknown name never assigns strValue, so null means either an
      // unrecognised name or a column holding null, and the result alone cannot tell them apart. A
      // null strColName throws NullPointerException at the first compareToIgnoreCase.
      return strValue;
  }
  /**
   * Each branch passes the value to the column's typed setter, so length limits, change detection
   * and bDirty behave exactly as for direct setter calls. Integer columns are converted by
   * intOrZero, dates by getS2D and EstimatedRelease by bdOrZero before the setter runs. The tests
   * are separate if statements rather than an else-if chain, so every comparison runs; because the
   * names are distinct, at most one branch fires. An unknown name changes nothing and raises no
   * error.
   */
  public void setByName(String strColName,String strColValue)
  {
    if (strColName.compareToIgnoreCase("DBID")==0)
    {
      setDBID (strColValue);
    }
    if (strColName.compareToIgnoreCase("POID")==0)
    {
      setPOID (intOrZero (strColValue));
    }
    if (strColName.compareToIgnoreCase("ReleaseID")==0)
    {
      setReleaseID (intOrZero (strColValue));
    }
    if (strColName.compareToIgnoreCase("Transmitted")==0)
    {
      setTransmitted (strColValue);
    }
    if (strColName.compareToIgnoreCase("UpdateAction")==0)
    {
      setUpdateAction (strColValue);
    }
    if (strColName.compareToIgnoreCase("FreightType")==0)
    {
      setFreightType (strColValue);
    }
    if (strColName.compareToIgnoreCase("FreightAccount")==0)
    {
      setFreightAccount (strColValue);
    }
    if (strColName.compareToIgnoreCase("Stamp")==0)
    {
      setStamp (strColValue);
    }
    if (strColName.compareToIgnoreCase("TransmitDate")==0)
    {
      setTransmitDate (getS2D(strColValue));
    }
    if (strColName.compareToIgnoreCase("TransmitUserID")==0)
    {
      setTransmitUserID (strColValue);
    }
    if (strColName.compareToIgnoreCase("DoNotShipBefore")==0)
    {
      setDoNotShipBefore (getS2D(strColValue));
    }
    if (strColName.compareToIgnoreCase("RequiredOnSite")==0)
    {
      setRequiredOnSite (getS2D(strColValue));
    }
    if (strColName.compareToIgnoreCase("ShipName")==0)
    {
      setShipName (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipCO")==0)
    {
      setShipCO (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipLine1")==0)
    {
      setShipLine1 (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipLine2")==0)
    {
      setShipLine2 (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipCity")==0)
    {
      setShipCity (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipState")==0)
    {
      setShipState (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipZip")==0)
    {
      setShipZip (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipCounty")==0)
    {
      setShipCounty (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipCountry")==0)
    {
      setShipCountry (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipMark")==0)
    {
      setShipMark (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipCallAhead")==0)
    {
      setShipCallAhead (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltName")==0)
    {
      setAltName (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltCO")==0)
    {
      setAltCO (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltLine1")==0)
    {
      setAltLine1 (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltLine2")==0)
    {
      setAltLine2 (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltCity")==0)
    {
      setAltCity (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltState")==0)
    {
      setAltState (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltZip")==0)
    {
      setAltZip (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltCounty")==0)
    {
      setAltCounty (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltCountry")==0)
    {
      setAltCountry (strColValue);
    }
    if (strColName.compareToIgnoreCase("AltWhenToUse")==0)
    {
      setAltWhenToUse (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShipTogether")==0)
    {
      setShipTogether (strColValue);
    }
    if (strColName.compareToIgnoreCase("InternalNotes")==0)
    {
      setInternalNotes (strColValue);
    }
    if (strColName.compareToIgnoreCase("PONotes")==0)
    {
      setPONotes (strColValue);
    }
    if (strColName.compareToIgnoreCase("ShippingInstructions")==0)
    {
      setShippingInstructions (strColValue);
    }
    if (strColName.compareToIgnoreCase("FreightAllowed")==0)
    {
      setFreightAllowed (strColValue);
    }
    if (strColName.compareToIgnoreCase("Specialization")==0)
    {
      setSpecialization (strColValue);
    }
    if (strColName.compareToIgnoreCase("EstimatedRelease")==0)
    {
      setEstimatedRelease (bdOrZero(strColValue));
    }
  }

  /**
   * Reads through the getters rather than the fields, so a subclass that overrides a getter
   * changes what this returns. An ordinal outside 1 to 40, such as 0 or 41, matches no branch and
   * yields null. Integer columns are joined onto an empty string, so ReleaseID 3 gives "3", and
   * date columns are formatted by getD2S.
   */
  public String get(int nColOrdinal)
  {
      String strValue=null;

      if (nColOrdinal==DB_COL_DBID)
      {
          strValue=getDBID ();
      }
      else if (nColOrdinal==DB_COL_POID)
      {
          strValue=""+getPOID ();
      }
      else if (nColOrdinal==DB_COL_ReleaseID)
      {
          strValue=""+getReleaseID ();
      }
      else if (nColOrdinal==DB_COL_Transmitted)
      {
          strValue=getTransmitted ();
      }
      else if (nColOrdinal==DB_COL_UpdateAction)
      {
          strValue=getUpdateAction ();
      }
      else if (nColOrdinal==DB_COL_FreightType)
      {
          strValue=getFreightType ();
      }
      else if (nColOrdinal==DB_COL_FreightAccount)
      {
          strValue=getFreightAccount ();
      }
      else if (nColOrdinal==DB_COL_Stamp)
      {
          strValue=getStamp ();
      }
      else if (nColOrdinal==DB_COL_TransmitDate)
      {
          strValue=getD2S(getTransmitDate ());
      }
      else if (nColOrdinal==DB_COL_TransmitUserID)
      {
          strValue=getTransmitUserID ();
      }
      else if (nColOrdinal==DB_COL_DoNotShipBefore)
      {
          strValue=getD2S(getDoNotShipBefore ());
      }
      else if (nColOrdinal==DB_COL_RequiredOnSite)
      {
          strValue=getD2S(getRequiredOnSite ());
      }
      else if (nColOrdinal==DB_COL_ShipName)
      {
          strValue=getShipName ();
      }
      else if (nColOrdinal==DB_COL_ShipCO)
      {
          strValue=getShipCO ();
      }
      else if (nColOrdinal==DB_COL_ShipLine1)
      {
          strValue=getShipLine1 ();
      }
      else if (nColOrdinal==DB_COL_ShipLine2)
      {
          strValue=getShipLine2 ();
      }
      else if (nColOrdinal==DB_COL_ShipCity)
      {
          strValue=getShipCity ();
      }
      else if (nColOrdinal==DB_COL_ShipState)
      {
          strValue=getShipState ();
      }
      else if (nColOrdinal==DB_COL_ShipZip)
      {
          strValue=getShipZip ();
      }
      else if (nColOrdinal==DB_COL_ShipCounty)
      {
          strValue=getShipCounty ();
      }
      else if (nColOrdinal==DB_COL_ShipCountry)
      {
          strValue=getShipCountry ();
      }
      else if (nColOrdinal==DB_COL_ShipMark)
      {
          strValue=getShipMark ();
      }
      else if (nColOrdinal==DB_COL_ShipCallAhead)
      {
          strValue=getShipCallAhead ();
      }
      else if (nColOrdinal==DB_COL_AltName)
      {
          strValue=getAltName ();
      }
      else if (nColOrdinal==DB_COL_AltCO)
      {
          strValue=getAltCO ();
      }
      else if (nColOrdinal==DB_COL_AltLine1)
      {
          strValue=getAltLine1 ();
      }
      else if (nColOrdinal==DB_COL_AltLine2)
      {
          strValue=getAltLine2 ();
      }
      else if (nColOrdinal==DB_COL_AltCity)
      {
          strValue=getAltCity ();
      }
      else if (nColOrdinal==DB_COL_AltState)
      {
          strValue=getAltState ();
      }
      else if (nColOrdinal==DB_COL_AltZip)
      {
          strValue=getAltZip ();
      }
      else if (nColOrdinal==DB_COL_AltCounty)
      {
          strValue=getAltCounty ();
      }
      else if (nColOrdinal==DB_COL_AltCountry)
      {
          strValue=getAltCountry ();
      }
      else if (nColOrdinal==DB_COL_AltWhenToUse)
      {
          strValue=getAltWhenToUse ();
      }
      else if (nColOrdinal==DB_COL_ShipTogether)
      {
          strValue=getShipTogether ();
      }
      else if (nColOrdinal==DB_COL_InternalNotes)
      {
          strValue=getInternalNotes ();
      }
      else if (nColOrdinal==DB_COL_PONotes)
      {
          strValue=getPONotes ();
      }
      else if (nColOrdinal==DB_COL_ShippingInstructions)
      {
          strValue=getShippingInstructions ();
      }
      else if (nColOrdinal==DB_COL_FreightAllowed)
      {
          strValue=getFreightAllowed ();
      }
      else if (nColOrdinal==DB_COL_Specialization)
      {
          strValue=getSpecialization ();
      }
      else if (nColOrdinal==DB_COL_EstimatedRelease)
      {
          // Calls the getter twice. An override must return the same value on both calls or the
          // null check and the value can disagree.
          strValue=(getEstimatedRelease()==null)?null:getEstimatedRelease().toString();
      }
      return strValue;
  }
  /**
   * Reports each column's length limit. These are the same numbers the text setters pass to
   * testLenAndSet, for example 2 for ShipState and 10 for ShipZip. The value -1 marks columns with
   * no limit here: the two integer key columns, the three dates and the three notes columns. -1 is
   * also returned for an unknown ordinal. Changing a limit means changing it here, in
   * getFieldLength(String) and in the setter together.
   */
  public int getFieldLength(int nColOrdinal)
  {
      int nLen=-1;

      if (nColOrdinal==DB_COL_DBID)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_POID)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_ReleaseID)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_Transmitted)
      {
          nLen=1 ;
      }
      else if (nColOrdinal==DB_COL_UpdateAction)
      {
          nLen=1 ;
      }
      else if (nColOrdinal==DB_COL_FreightType)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_FreightAccount)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_Stamp)
      {
          nLen=128 ;
      }
      else if (nColOrdinal==DB_COL_TransmitDate)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_TransmitUserID)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_DoNotShipBefore)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_RequiredOnSite)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_ShipName)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipCO)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipLine1)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipLine2)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipCity)
      {
          nLen=64 ;
      }
      else if (nColOrdinal==DB_COL_ShipState)
      {
          nLen=2 ;
      }
      else if (nColOrdinal==DB_COL_ShipZip)
      {
          nLen=10 ;
      }
      else if (nColOrdinal==DB_COL_ShipCounty)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_ShipCountry)
      {
          nLen=3 ;
      }
      else if (nColOrdinal==DB_COL_ShipMark)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipCallAhead)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_AltName)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_AltCO)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_AltLine1)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_AltLine2)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_AltCity)
      {
          nLen=64 ;
      }
      else if (nColOrdinal==DB_COL_AltState)
      {
          nLen=2 ;
      }
      else if (nColOrdinal==DB_COL_AltZip)
      {
          nLen=10 ;
      }
      else if (nColOrdinal==DB_COL_AltCounty)
      {
          nLen=32 ;
      }
      else if (nColOrdinal==DB_COL_AltCountry)
      {
          nLen=3 ;
      }
      else if (nColOrdinal==DB_COL_AltWhenToUse)
      {
          nLen=255 ;
      }
      else if (nColOrdinal==DB_COL_ShipTogether)
      {
          nLen=1 ;
      }
      else if (nColOrdinal==DB_COL_InternalNotes)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_PONotes)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_ShippingInstructions)
      {
          nLen=-1 ;
      }
      else if (nColOrdinal==DB_COL_FreightAllowed)
      {
          nLen=1 ;
      }
      else if (nColOrdinal==DB_COL_Specialization)
      {
          nLen=256 ;
      }
      else if (nColOrdinal==DB_COL_EstimatedRelease)
      {
          // EstimatedRelease is the only non-text column that gets a positive length here. Every
          // other column without a text setter reports -1.
          nLen=12 ;
      }
      return nLen;
  }
  /**
   * Holds the same table as getFieldLength(int), keyed by a case-insensitive name instead of an
   * ordinal. An unknown name returns -1, the same value as an unlimited column, so -1 does not
   * show whether the name was recognised. A null name throws NullPointerException at the first
   * comparison.
   */
  public int getFieldLength(String strColName)
  {
      int nLen=-1;
      if (strColName.compareToIgnoreCase("DBID")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("POID")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("ReleaseID")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("Transmitted")==0)
      {
          nLen=1;
      }
      else if (strColName.compareToIgnoreCase("UpdateAction")==0)
      {
          nLen=1;
      }
      else if (strColName.compareToIgnoreCase("FreightType")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("FreightAccount")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("Stamp")==0)
      {
          nLen=128;
      }
      else if (strColName.compareToIgnoreCase("TransmitDate")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("TransmitUserID")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("DoNotShipBefore")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("RequiredOnSite")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("ShipName")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipCO")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipLine1")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipLine2")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipCity")==0)
      {
          nLen=64;
      }
      else if (strColName.compareToIgnoreCase("ShipState")==0)
      {
          nLen=2;
      }
      else if (strColName.compareToIgnoreCase("ShipZip")==0)
      {
          nLen=10;
      }
      else if (strColName.compareToIgnoreCase("ShipCounty")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("ShipCountry")==0)
      {
          nLen=3;
      }
      else if (strColName.compareToIgnoreCase("ShipMark")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipCallAhead")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("AltName")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("AltCO")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("AltLine1")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("AltLine2")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("AltCity")==0)
      {
          nLen=64;
      }
      else if (strColName.compareToIgnoreCase("AltState")==0)
      {
          nLen=2;
      }
      else if (strColName.compareToIgnoreCase("AltZip")==0)
      {
          nLen=10;
      }
      else if (strColName.compareToIgnoreCase("AltCounty")==0)
      {
          nLen=32;
      }
      else if (strColName.compareToIgnoreCase("AltCountry")==0)
      {
          nLen=3;
      }
      else if (strColName.compareToIgnoreCase("AltWhenToUse")==0)
      {
          nLen=255;
      }
      else if (strColName.compareToIgnoreCase("ShipTogether")==0)
      {
          nLen=1;
      }
      else if (strColName.compareToIgnoreCase("InternalNotes")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("PONotes")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("ShippingInstructions")==0)
      {
          nLen=-1;
      }
      else if (strColName.compareToIgnoreCase("FreightAllowed")==0)
      {
          nLen=1;
      }
      else if (strColName.compareToIgnoreCase("Specialization")==0)
      {
          nLen=256;
      }
      else if (strColName.compareToIgnoreCase("EstimatedRelease")==0)
      {
          nLen=12;
      }
      return nLen;
  }
  /**
   * Works like setByName, with the same conversions, but selects the column by ordinal. Each
   * branch goes through the typed setter, so a value equal to the current one leaves bDirty as it
   * was. An ordinal outside 1 to 40 is ignored without error. Because the input is always a
   * string, what a date or EstimatedRelease ends up holding depends on how getS2D and bdOrZero
   * parse it.
   */
  public void set(int nColOrdinal,String strColValue)
  {
    if (nColOrdinal==DB_COL_DBID)
    {
      setDBID (strColValue);
    }
    if (nColOrdinal==DB_COL_POID)
    {
      setPOID (intOrZero (strColValue));
    }
    if (nColOrdinal==DB_COL_ReleaseID)
    {
      setReleaseID (intOrZero (strColValue));
    }
    if (nColOrdinal==DB_COL_Transmitted)
    {
      setTransmitted (strColValue);
    }
    if (nColOrdinal==DB_COL_UpdateAction)
    {
      setUpdateAction (strColValue);
    }
    if (nColOrdinal==DB_COL_FreightType)
    {
      setFreightType (strColValue);
    }
    if (nColOrdinal==DB_COL_FreightAccount)
    {
      setFreightAccount (strColValue);
    }
    if (nColOrdinal==DB_COL_Stamp)
    {
      setStamp (strColValue);
    }
    if (nColOrdinal==DB_COL_TransmitDate)
    {
      setTransmitDate (getS2D(strColValue));
    }
    if (nColOrdinal==DB_COL_TransmitUserID)
    {
      setTransmitUserID (strColValue);
    }
    if (nColOrdinal==DB_COL_DoNotShipBefore)
    {
      setDoNotShipBefore (getS2D(strColValue));
    }
    if (nColOrdinal==DB_COL_RequiredOnSite)
    {
      setRequiredOnSite (getS2D(strColValue));
    }
    if (nColOrdinal==DB_COL_ShipName)
    {
      setShipName (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipCO)
    {
      setShipCO (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipLine1)
    {
      setShipLine1 (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipLine2)
    {
      setShipLine2 (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipCity)
    {
      setShipCity (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipState)
    {
      setShipState (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipZip)
    {
      setShipZip (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipCounty)
    {
      setShipCounty (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipCountry)
    {
      setShipCountry (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipMark)
    {
      setShipMark (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipCallAhead)
    {
      setShipCallAhead (strColValue);
    }
    if (nColOrdinal==DB_COL_AltName)
    {
      setAltName (strColValue);
    }
    if (nColOrdinal==DB_COL_AltCO)
    {
      setAltCO (strColValue);
    }
    if (nColOrdinal==DB_COL_AltLine1)
    {
      setAltLine1 (strColValue);
    }
    if (nColOrdinal==DB_COL_AltLine2)
    {
      setAltLine2 (strColValue);
    }
    if (nColOrdinal==DB_COL_AltCity)
    {
      setAltCity (strColValue);
    }
    if (nColOrdinal==DB_COL_AltState)
    {
      setAltState (strColValue);
    }
    if (nColOrdinal==DB_COL_AltZip)
    {
      setAltZip (strColValue);
    }
    if (nColOrdinal==DB_COL_AltCounty)
    {
      setAltCounty (strColValue);
    }
    if (nColOrdinal==DB_COL_AltCountry)
    {
      setAltCountry (strColValue);
    }
    if (nColOrdinal==DB_COL_AltWhenToUse)
    {
      setAltWhenToUse (strColValue);
    }
    if (nColOrdinal==DB_COL_ShipTogether)
    {
      setShipTogether (strColValue);
    }
    if (nColOrdinal==DB_COL_InternalNotes)
    {
      setInternalNotes (strColValue);
    }
    if (nColOrdinal==DB_COL_PONotes)
    {
      setPONotes (strColValue);
    }
    if (nColOrdinal==DB_COL_ShippingInstructions)
    {
      setShippingInstructions (strColValue);
    }
    if (nColOrdinal==DB_COL_FreightAllowed)
    {
      setFreightAllowed (strColValue);
    }
    if (nColOrdinal==DB_COL_Specialization)
    {
      setSpecialization (strColValue);
    }
    if (nColOrdinal==DB_COL_EstimatedRelease)
    {
      setEstimatedRelease (bdOrZero(strColValue));
    }
  }
  /**
   * Returns the same string as the static getSelectListS. The static form is the one getAllRowsR
   * and getMatchingRowsR call, since they have no instance.
   */
  public String getSelectList()
  {
      return getSelectListS();
  }
  /**
   * The column names follow DB_COL_ order, so a ResultSet from a query built on this list presents
   * its columns at positions 1 to 40, which is the layout the constructor and set(ResultSet) read.
   */
  public static String getSelectListS()
  {
      return conditionSelectListS("DBID,POID,RELEASEID,TRANSMITTED,UPDATEACTION,FREIGHTTYPE,FREIGHTACCOUNT,STAMP,TRANSMITDATE,TRANSMITUSERID,DONOTSHIPBEFORE,REQUIREDONSITE,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,ALTNAME,ALTCO,ALTLINE1,ALTLINE2,ALTCITY,ALTSTATE,ALTZIP,ALTCOUNTY,ALTCOUNTRY,ALTWHENTOUSE,SHIPTOGETHER,INTERNALNOTES,PONOTES,SHIPPINGINSTRUCTIONS,FREIGHTALLOWED,SPECIALIZATION,ESTIMATEDRELEASE");
  }
  
  public String getTableName()
  {
      return getTableNameS();
  }
  /**
   * Only the static queries call getTableNameS directly. insert, update and delete go through the
   * instance method getTableName, so overriding the instance method changes the table those three
   * write to but not the table the static queries read.
   */
  public static String getTableNameS()
  {
      return "CHSC_PO_RELEASE";
  }
  /**
   * Gives every column field a default value and sets bNew: empty strings, zero integers,
   * BigDecimal.ZERO, and a time from getDBTime for each date. bDirty is left unchanged, and the
   * strKey/nKey fields are not touched, so a loaded object that is cleared still carries its old
   * key into getWhereFilter.
   */
  public void clear(Connection conn)  throws SQLException
  {
      bNew=true;

      strDBID = "";
      nPOID = 0;
      nReleaseID = 0;
      strTransmitted = "";
      strUpdateAction = "";
      strFreightType = "";
      strFreightAccount = "";
      strStamp = "";
      // Each date makes its own getDBTime call, so the three dates need not hold the same instant.
      dateTransmitDate = getDBTime(conn);
      strTransmitUserID = "";
      dateDoNotShipBefore = getDBTime(conn);
      dateRequiredOnSite = getDBTime(conn);
      strShipName = "";
      strShipCO = "";
      strShipLine1 = "";
      strShipLine2 = "";
      strShipCity = "";
      strShipState = "";
      strShipZip = "";
      strShipCounty = "";
      strShipCountry = "";
      strShipMark = "";
      strShipCallAhead = "";
      strAltName = "";
      strAltCO = "";
      strAltLine1 = "";
      strAltLine2 = "";
      strAltCity = "";
      strAltState = "";
      strAltZip = "";
      strAltCounty = "";
      strAltCountry = "";
      strAltWhenToUse = "";
      strShipTogether = "";
      strInternalNotes = "";
      strPONotes = "";
      strShippingInstructions = "";
      strFreightAllowed = "";
      strSpecialization = "";
      // This is ZERO rather than null, so after clear, get("EstimatedRelease") returns "0". A
      // value loaded from SQL NULL returns null instead.
      bdEstimatedRelease = BigDecimal.ZERO;
  }
  /**
   * Resets only DBID, POID and ReleaseID among the column fields, and sets bNew. The other
   * columns, bDirty and the strKey/nKey fields keep their current values.
   */
  public void clearKeys(Connection conn) throws SQLException
  {
      bNew=true;
      strDBID = "";
      nPOID = 0;
      nReleaseID = 0;
  }
  /**
   * Reads by ordinal, so res must supply the 40 columns at positions 1 to 40 in DB_COL_ order; any
   * column after position 40 is not read. Values are assigned straight to the fields, bypassing
   * the setters, so testLenAndSet and isChange are not applied and a database value longer than a
   * setter's limit is kept as read.
   */
  public void set(ResultSet res) throws SQLException
  {
      bNew=false;
      bDirty=false;

      // Text columns are right-trimmed so trailing blanks from the database are dropped, and SQL
      // NULL stays null. Dates and EstimatedRelease are taken as returned.
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID!=null)strDBID = StringExtras.rtrim(strDBID);
      // getInt gives 0 for SQL NULL, so a null POID or ReleaseID cannot be told apart from 0 here.
      nPOID = res.getInt(DB_COL_POID);
      nReleaseID = res.getInt(DB_COL_ReleaseID);
      strTransmitted = res.getString(DB_COL_Transmitted);
      if (strTransmitted!=null)strTransmitted = StringExtras.rtrim(strTransmitted);
      strUpdateAction = res.getString(DB_COL_UpdateAction);
      if (strUpdateAction!=null)strUpdateAction = StringExtras.rtrim(strUpdateAction);
      strFreightType = res.getString(DB_COL_FreightType);
      if (strFreightType!=null)strFreightType = StringExtras.rtrim(strFreightType);
      strFreightAccount = res.getString(DB_COL_FreightAccount);
      if (strFreightAccount!=null)strFreightAccount = StringExtras.rtrim(strFreightAccount);
      strStamp = res.getString(DB_COL_Stamp);
      if (strStamp!=null)strStamp = StringExtras.rtrim(strStamp);
      // getTimestamp returns null for SQL NULL. get(String) and get(int) pass that null to getD2S,
      // and insert and update bind it as SQL NULL through their null check.
      dateTransmitDate = res.getTimestamp(DB_COL_TransmitDate);
      strTransmitUserID = res.getString(DB_COL_TransmitUserID);
      if (strTransmitUserID!=null)strTransmitUserID = StringExtras.rtrim(strTransmitUserID);
      dateDoNotShipBefore = res.getTimestamp(DB_COL_DoNotShipBefore);
      dateRequiredOnSite = res.getTimestamp(DB_COL_RequiredOnSite);
      strShipName = res.getString(DB_COL_ShipName);
      if (strShipName!=null)strShipName = StringExtras.rtrim(strShipName);
      strShipCO = res.getString(DB_COL_ShipCO);
      if (strShipCO!=null)strShipCO = StringExtras.rtrim(strShipCO);
      strShipLine1 = res.getString(DB_COL_ShipLine1);
      if (strShipLine1!=null)strShipLine1 = StringExtras.rtrim(strShipLine1);
      strShipLine2 = res.getString(DB_COL_ShipLine2);
      if (strShipLine2!=null)strShipLine2 = StringExtras.rtrim(strShipLine2);
      strShipCity = res.getString(DB_COL_ShipCity);
      if (strShipCity!=null)strShipCity = StringExtras.rtrim(strShipCity);
      strShipState = res.getString(DB_COL_ShipState);
      if (strShipState!=null)strShipState = StringExtras.rtrim(strShipState);
      strShipZip = res.getString(DB_COL_ShipZip);
      if (strShipZip!=null)strShipZip = StringExtras.rtrim(strShipZip);
      strShipCounty = res.getString(DB_COL_ShipCounty);
      if (strShipCounty!=null)strShipCounty = StringExtras.rtrim(strShipCounty);
      strShipCountry = res.getString(DB_COL_ShipCountry);
      if (strShipCountry!=null)strShipCountry = StringExtras.rtrim(strShipCountry);
      strShipMark = res.getString(DB_COL_ShipMark);
      if (strShipMark!=null)strShipMark = StringExtras.rtrim(strShipMark);
      strShipCallAhead = res.getString(DB_COL_ShipCallAhead);
      if (strShipCallAhead!=null)strShipCallAhead = StringExtras.rtrim(strShipCallAhead);
      strAltName = res.getString(DB_COL_AltName);
      if (strAltName!=null)strAltName = StringExtras.rtrim(strAltName);
      strAltCO = res.getString(DB_COL_AltCO);
      if (strAltCO!=null)strAltCO = StringExtras.rtrim(strAltCO);
      strAltLine1 = res.getString(DB_COL_AltLine1);
      if (strAltLine1!=null)strAltLine1 = StringExtras.rtrim(strAltLine1);
      strAltLine2 = res.getString(DB_COL_AltLine2);
      if (strAltLine2!=null)strAltLine2 = StringExtras.rtrim(strAltLine2);
      strAltCity = res.getString(DB_COL_AltCity);
      if (strAltCity!=null)strAltCity = StringExtras.rtrim(strAltCity);
      strAltState = res.getString(DB_COL_AltState);
      if (strAltState!=null)strAltState = StringExtras.rtrim(strAltState);
      strAltZip = res.getString(DB_COL_AltZip);
      if (strAltZip!=null)strAltZip = StringExtras.rtrim(strAltZip);
      strAltCounty = res.getString(DB_COL_AltCounty);
      if (strAltCounty!=null)strAltCounty = StringExtras.rtrim(strAltCounty);
      strAltCountry = res.getString(DB_COL_AltCountry);
      if (strAltCountry!=null)strAltCountry = StringExtras.rtrim(strAltCountry);
      strAltWhenToUse = res.getString(DB_COL_AltWhenToUse);
      if (strAltWhenToUse!=null)strAltWhenToUse = StringExtras.rtrim(strAltWhenToUse);
      strShipTogether = res.getString(DB_COL_ShipTogether);
      if (strShipTogether!=null)strShipTogether = StringExtras.rtrim(strShipTogether);
      strInternalNotes = res.getString(DB_COL_InternalNotes);
      if (strInternalNotes!=null)strInternalNotes = StringExtras.rtrim(strInternalNotes);
      strPONotes = res.getString(DB_COL_PONotes);
      if (strPONotes!=null)strPONotes = StringExtras.rtrim(strPONotes);
      strShippingInstructions = res.getString(DB_COL_ShippingInstructions);
      if (strShippingInstructions!=null)strShippingInstructions = StringExtras.rtrim(strShippingInstructions);
      strFreightAllowed = res.getString(DB_COL_FreightAllowed);
      if (strFreightAllowed!=null)strFreightAllowed = StringExtras.rtrim(strFreightAllowed);
      strSpecialization = res.getString(DB_COL_Specialization);
      if (strSpecialization!=null)strSpecialization = StringExtras.rtrim(strSpecialization);
      // Null when the column is SQL NULL, unlike clear(), which sets ZERO.
      bdEstimatedRelease = res.getBigDecimal(DB_COL_EstimatedRelease);

      // The key is captured after every column is read, so later setter calls on DBID, POID or
      // ReleaseID do not change which stored row update and delete address.
      strKeyDBID=strDBID;
      nKeyPOID=nPOID;
      nKeyReleaseID=nReleaseID;
  }
  /**
   * Copies the 40 column fields from obj by plain assignment. The strKey/nKey fields, bNew and
   * bDirty are not copied, so this object still addresses its own stored row through
   * getWhereFilter and keeps its own flags. The Date fields end up referencing the same objects as
   * obj's, so changing one in place shows in both. A null obj throws NullPointerException on the
   * first line.
   */
  public void copyAll(_CHSC_PO_RELEASE obj)
  {

      strDBID = obj.strDBID;
      nPOID = obj.nPOID;
      nReleaseID = obj.nReleaseID;
      strTransmitted = obj.strTransmitted;
      strUpdateAction = obj.strUpdateAction;
      strFreightType = obj.strFreightType;
      strFreightAccount = obj.strFreightAccount;
      strStamp = obj.strStamp;
      dateTransmitDate = obj.dateTransmitDate;
      strTransmitUserID = obj.strTransmitUserID;
      dateDoNotShipBefore = obj.dateDoNotShipBefore;
      dateRequiredOnSite = obj.dateRequiredOnSite;
      strShipName = obj.strShipName;
      strShipCO = obj.strShipCO;
      strShipLine1 = obj.strShipLine1;
      strShipLine2 = obj.strShipLine2;
      strShipCity = obj.strShipCity;
      strShipState = obj.strShipState;
      strShipZip = obj.strShipZip;
      strShipCounty = obj.strShipCounty;
      strShipCountry = obj.strShipCountry;
      strShipMark = obj.strShipMark;
      strShipCallAhead = obj.strShipCallAhead;
      strAltName = obj.strAltName;
      strAltCO = obj.strAltCO;
      strAltLine1 = obj.strAltLine1;
      strAltLine2 = obj.strAltLine2;
      strAltCity = obj.strAltCity;
      strAltState = obj.strAltState;
      strAltZip = obj.strAltZip;
      strAltCounty = obj.strAltCounty;
      strAltCountry = obj.strAltCountry;
      strAltWhenToUse = obj.strAltWhenToUse;
      strShipTogether = obj.strShipTogether;
      strInternalNotes = obj.strInternalNotes;
      strPONotes = obj.strPONotes;
      strShippingInstructions = obj.strShippingInstructions;
      strFreightAllowed = obj.strFreightAllowed;
      strSpecialization = obj.strSpecialization;
      bdEstimatedRelease = obj.bdEstimatedRelease;
  }
    /**
     * Writes every column as a new row. bNew is not checked here, so choosing between insert and
     * update is left to the caller. The try-with-resources closes the statement whether execute
     * succeeds or throws, and the key, flags and postInsert are reached only after a successful
     * execute.
     */
    public void insert(Connection conn)  throws SQLException
  {
      // Runs before the query is built and before any field is bound, so the hook can still adjust
      // field values that get inserted.
      preInsert(conn);
      
      String strQuery="INSERT INTO "+getTableName()+"(";

      // Passed through the same conditionSelectListS as getSelectListS, so the inserted column
      // list keeps the same shape and order as the select list.
      strQuery+=conditionSelectListS("DBID,POID,RELEASEID,TRANSMITTED,UPDATEACTION,FREIGHTTYPE,FREIGHTACCOUNT,STAMP,TRANSMITDATE,TRANSMITUSERID,DONOTSHIPBEFORE,REQUIREDONSITE,SHIPNAME,SHIPCO,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,ALTNAME,ALTCO,ALTLINE1,ALTLINE2,ALTCITY,ALTSTATE,ALTZIP,ALTCOUNTY,ALTCOUNTRY,ALTWHENTOUSE,SHIPTOGETHER,INTERNALNOTES,PONOTES,SHIPPINGINSTRUCTIONS,FREIGHTALLOWED,SPECIALIZATION,ESTIMATEDRELEASE");
  
      // Exactly 40 placeholders, one per column. Adding or removing a column means changing this
      // count, the column list and the bindings together.
      strQuery+=")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // The statement is prepared from the finished query text, so the number and order of the
      // bindings below must match the column list and placeholder count built above. The integer
      // keys use setInt, so a POID of 0 left by clear is written as 0 and not as NULL.
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

      stmt.setString(1,strDBID);
      stmt.setInt(2,nPOID);
      stmt.setInt(3,nReleaseID);
      stmt.setString(4,strTransmitted);
      stmt.setString(5,strUpdateAction);
      stmt.setString(6,strFreightType);
      stmt.setString(7,strFreightAccount);
      stmt.setString(8,strStamp);
      // A null date is bound as SQL NULL. Otherwise only the millisecond value is carried over
      // into a new Timestamp.
      stmt.setTimestamp(9,(dateTransmitDate==null)?null:(new Timestamp(dateTransmitDate.getTime())));
      stmt.setString(10,strTransmitUserID);
      stmt.setTimestamp(11,(dateDoNotShipBefore==null)?null:(new Timestamp(dateDoNotShipBefore.getTime())));
      stmt.setTimestamp(12,(dateRequiredOnSite==null)?null:(new Timestamp(dateRequiredOnSite.getTime())));
      stmt.setString(13,strShipName);
      stmt.setString(14,strShipCO);
      stmt.setString(15,strShipLine1);
      stmt.setString(16,strShipLine2);
      stmt.setString(17,strShipCity);
      stmt.setString(18,strShipState);
      stmt.setString(19,strShipZip);
      stmt.setString(20,strShipCounty);
      stmt.setString(21,strShipCountry);
      stmt.setString(22,strShipMark);
      stmt.setString(23,strShipCallAhead);
      stmt.setString(24,strAltName);
      stmt.setString(25,strAltCO);
      stmt.setString(26,strAltLine1);
      stmt.setString(27,strAltLine2);
      stmt.setString(28,strAltCity);
      stmt.setString(29,strAltState);
      stmt.setString(30,strAltZip);
      stmt.setString(31,strAltCounty);
      stmt.setString(32,strAltCountry);
      stmt.setString(33,strAltWhenToUse);
      stmt.setString(34,strShipTogether);
      stmt.setString(35,strInternalNotes);
      stmt.setString(36,strPONotes);
      stmt.setString(37,strShippingInstructions);
      stmt.setString(38,strFreightAllowed);
      stmt.setString(39,strSpecialization);
      // EstimatedRelease passes through doBDRounding with 12 and 4, the same 12 that
      // getFieldLength reports for this column. Update uses the same call, so both write paths
      // round alike.
      stmt.setBigDecimal(40,doBDRounding("EstimatedRelease",bdEstimatedRelease,12,4));
      stmt.execute();
      }
      // The row now exists under the values just written, so they become the key for later update
      // and delete. If execute throws, none of these lines run and postInsert is skipped.
      strKeyDBID=strDBID;
      nKeyPOID=nPOID;
      nKeyReleaseID=nReleaseID;
      bDirty=false;
      bNew=false;
      // postInsert runs after bNew, bDirty and the key fields have been updated, so the hook sees
      // the object as stored. It runs outside the try block, after the statement has been closed.
      postInsert(conn);
  }
  /**
   * Rewrites all 40 columns of the row selected by the recorded key, whether or not each one
   * changed. bDirty is not checked before writing, and bNew is neither read nor changed.
   */
  public void update(Connection conn)  throws SQLException
  {
      preUpdate(conn);
        
      String strQuery="UPDATE "+getTableName()+" SET ";
      // The SET list includes the three key columns. A key changed through a setter is therefore
      // written to the row that the old key in getWhereFilter selects. The trailing space keeps
      // WHERE apart from the last placeholder.
      strQuery+=conditionSelectListS("DBID=?,POID=?,RELEASEID=?,TRANSMITTED=?,UPDATEACTION=?,FREIGHTTYPE=?,FREIGHTACCOUNT=?,STAMP=?,TRANSMITDATE=?,TRANSMITUSERID=?,DONOTSHIPBEFORE=?,REQUIREDONSITE=?,SHIPNAME=?,SHIPCO=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,SHIPMARK=?,SHIPCALLAHEAD=?,ALTNAME=?,ALTCO=?,ALTLINE1=?,ALTLINE2=?,ALTCITY=?,ALTSTATE=?,ALTZIP=?,ALTCOUNTY=?,ALTCOUNTRY=?,ALTWHENTOUSE=?,SHIPTOGETHER=?,INTERNALNOTES=?,PONOTES=?,SHIPPINGINSTRUCTIONS=?,FREIGHTALLOWED=?,SPECIALIZATION=?,ESTIMATEDRELEASE=? ");

      // getWhereFilter builds the WHERE clause from strKeyDBID, nKeyPOID and nKeyReleaseID. For an
      // object made by the no-argument constructor that was never loaded or inserted, it therefore
      // filters on those fields' Java defaults.
      strQuery+=getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      // Parameter positions 1 to 40 follow the column order of the SET list above, the same order
      // as the DB_COL_ ordinals.
      stmt.setString(1,strDBID);
      stmt.setInt(2,nPOID);
      stmt.setInt(3,nReleaseID);
      stmt.setString(4,strTransmitted);
      stmt.setString(5,strUpdateAction);
      stmt.setString(6,strFreightType);
      stmt.setString(7,strFreightAccount);
      stmt.setString(8,strStamp);
      stmt.setTimestamp(9,(dateTransmitDate==null)?null:(new Timestamp(dateTransmitDate.getTime())));
      stmt.setString(10,strTransmitUserID);
      stmt.setTimestamp(11,(dateDoNotShipBefore==null)?null:(new Timestamp(dateDoNotShipBefore.getTime())));
      stmt.setTimestamp(12,(dateRequiredOnSite==null)?null:(new Timestamp(dateRequiredOnSite.getTime())));
      stmt.setString(13,strShipName);
      stmt.setString(14,strShipCO);
      stmt.setString(15,strShipLine1);
      stmt.setString(16,strShipLine2);
      stmt.setString(17,strShipCity);
      stmt.setString(18,strShipState);
      stmt.setString(19,strShipZip);
      stmt.setString(20,strShipCounty);
      stmt.setString(21,strShipCountry);
      stmt.setString(22,strShipMark);
      stmt.setString(23,strShipCallAhead);
      stmt.setString(24,strAltName);
      stmt.setString(25,strAltCO);
      stmt.setString(26,strAltLine1);
      stmt.setString(27,strAltLine2);
      stmt.setString(28,strAltCity);
      stmt.setString(29,strAltState);
      stmt.setString(30,strAltZip);
      stmt.setString(31,strAltCounty);
      stmt.setString(32,strAltCountry);
      stmt.setString(33,strAltWhenToUse);
      stmt.setString(34,strShipTogether);
      stmt.setString(35,strInternalNotes);
      stmt.setString(36,strPONotes);
      stmt.setString(37,strShippingInstructions);
      stmt.setString(38,strFreightAllowed);
      stmt.setString(39,strSpecialization);
      stmt.setBigDecimal(40,doBDRounding("EstimatedRelease",bdEstimatedRelease,12,4));
      // If no row matches the key, JDBC reports an update count of zero rather than throwing, so
      // the lines that follow still run and mark the object clean.
      stmt.execute();
      // Cleared only after execute returns. If execute throws, the object stays dirty and
      // postUpdate is not called. The strKey fields take the values just written, so later updates
      // and deletes filter on the key the row now has.
      strKeyDBID=strDBID;
      nKeyPOID=nPOID;
      nKeyReleaseID=nReleaseID;
      bDirty=false;
      }
      // postUpdate runs after the try block has closed the statement, and it sees the strKey/nKey
      // fields already holding the values just written.
      postUpdate(conn);
  }
  /**
   * The values are embedded in the text through quote rather than bound as parameters. That lets
   * update append this clause after its 40 placeholders without shifting their positions, and lets
   * delete run it on a plain Statement. The leading space lets it follow the table name directly.
   */
  public String getWhereFilter(Connection conn)
  {
      String strQuery=" WHERE ";
      strQuery+=" DBID = "+quote(conn,strKeyDBID);
      strQuery+=" AND POID = "+quote(conn,nKeyPOID);
      strQuery+=" AND ReleaseID = "+quote(conn,nKeyReleaseID);
      return strQuery;
  }
  /**
   * Deletes the row named by the recorded key, not by the current DBID, POID and ReleaseID fields,
   * so a key changed through a setter but never saved does not affect which row is removed.
   * Afterwards bDirty is false, while bNew and the key fields keep their values.
   */
  public void delete(Connection conn)  throws SQLException
  {
      preDelete(conn);

      String strQuery="DELETE FROM "+getTableName()+getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
      // Cleared only after execute returns. If the delete throws, bDirty keeps its value and
      // postDelete is skipped.
      bDirty=false;
      }
      postDelete(conn);
  }
  /**
   * Returns the field as held: possibly null after set(ResultSet) read SQL NULL, and an empty
   * string after clear.
   */
  public String getDBID()
  {
      return strDBID;
  }
  public int getPOID()
  {
      return nPOID;
  }
  public int getReleaseID()
  {
      return nReleaseID;
  }
  public String getTransmitted()
  {
      return strTransmitted;
  }
  public String getUpdateAction()
  {
      return strUpdateAction;
  }
  public String getFreightType()
  {
      return strFreightType;
  }
  public String getFreightAccount()
  {
      return strFreightAccount;
  }
  public String getStamp()
  {
      return strStamp;
  }
  /**
   * Returns the stored Date object itself. Changing it in place alters this field without going
   * through setTransmitDate, so bDirty does not change.
   */
  public java.util.Date getTransmitDate()
  {
      return dateTransmitDate;
  }
  public String getTransmitUserID()
  {
      return strTransmitUserID;
  }
  /**
   * As with getTransmitDate, the returned Date is the field's own object, and changing it in place
   * is not recorded in bDirty.
   */
  public java.util.Date getDoNotShipBefore()
  {
      return dateDoNotShipBefore;
  }
  /**
   * Returns the field's own Date object, which is shared in the same way as the other date
   * getters.
   */
  public java.util.Date getRequiredOnSite()
  {
      return dateRequiredOnSite;
  }
  public String getShipName()
  {
      return strShipName;
  }
  public String getShipCO()
  {
      return strShipCO;
  }
  public String getShipLine1()
  {
      return strShipLine1;
  }
  public String getShipLine2()
  {
      return strShipLine2;
  }
  public String getShipCity()
  {
      return strShipCity;
  }
  public String getShipState()
  {
      return strShipState;
  }
  public String getShipZip()
  {
      return strShipZip;
  }
  public String getShipCounty()
  {
      return strShipCounty;
  }
  public String getShipCountry()
  {
      return strShipCountry;
  }
  public String getShipMark()
  {
      return strShipMark;
  }
  public String getShipCallAhead()
  {
      return strShipCallAhead;
  }
  public String getAltName()
  {
      return strAltName;
  }
  public String getAltCO()
  {
      return strAltCO;
  }
  public String getAltLine1()
  {
      return strAltLine1;
  }
  public String getAltLine2()
  {
      return strAltLine2;
  }
  public String getAltCity()
  {
      return strAltCity;
  }
  public String getAltState()
  {
      return strAltState;
  }
  public String getAltZip()
  {
      return strAltZip;
  }
  public String getAltCounty()
  {
      return strAltCounty;
  }
  public String getAltCountry()
  {
      return strAltCountry;
  }
  public String getAltWhenToUse()
  {
      return strAltWhenToUse;
  }
  public String getShipTogether()
  {
      return strShipTogether;
  }
  public String getInternalNotes()
  {
      return strInternalNotes;
  }
  public String getPONotes()
  {
      return strPONotes;
  }
  public String getShippingInstructions()
  {
      return strShippingInstructions;
  }
  public String getFreightAllowed()
  {
      return strFreightAllowed;
  }
  public String getSpecialization()
  {
      return strSpecialization;
  }
  /**
   * Returns null after set(ResultSet) read SQL NULL, and BigDecimal.ZERO after clear. The value is
   * always unrounded, because doBDRounding is applied only while binding in insert and update.
   */
  public BigDecimal getEstimatedRelease()
  {
      return bdEstimatedRelease;
  }

  /**
   * The value is stored only when isChange reports a difference; the stored value is whatever
   * testLenAndSet returns for the limit 32 that getFieldLength also reports. Changing DBID here
   * does not move strKeyDBID, so until the next write, update and delete still address the row
   * under the old DBID.
   */
  public void setDBID(String strColValue)
  {
    if (isChange(strDBID,strColValue))
    {
        strDBID = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  /**
   * Uses plain != rather than isChange. For example, with POID 5, setting 5 leaves the field and
   * bDirty unchanged, while setting 6 stores 6 and sets bDirty. nKeyPOID is unaffected either way.
   */
  public void setPOID(int nColValue)
  {
    if (nPOID!=nColValue)
    {
        nPOID = nColValue;
        bDirty=true;
    }
  }
  /**
   * Same rule as setPOID. nKeyReleaseID keeps its value until set, insert or update copies it.
   */
  public void setReleaseID(int nColValue)
  {
    if (nReleaseID!=nColValue)
    {
        nReleaseID = nColValue;
        bDirty=true;
    }
  }
  /**
   * The limit of 1 matches getFieldLength for Transmitted. The stored value is the result of
   * testLenAndSet, which need not be strColValue itself.
   */
  public void setTransmitted(String strColValue)
  {
    if (isChange(strTransmitted,strColValue))
    {
        strTransmitted = testLenAndSet(strColValue,1);
        bDirty=true;
    }
  }
  public void setUpdateAction(String strColValue)
  {
    if (isChange(strUpdateAction,strColValue))
    {
        strUpdateAction = testLenAndSet(strColValue,1);
        bDirty=true;
    }
  }
  public void setFreightType(String strColValue)
  {
    if (isChange(strFreightType,strColValue))
    {
        strFreightType = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  public void setFreightAccount(String strColValue)
  {
    if (isChange(strFreightAccount,strColValue))
    {
        strFreightAccount = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  public void setStamp(String strColValue)
  {
    if (isChange(strStamp,strColValue))
    {
        strStamp = testLenAndSet(strColValue,128);
        bDirty=true;
    }
  }
  /**
   * Date setters skip testLenAndSet and store the caller's Date object itself. Later changes to
   * that object reach this field without setting bDirty.
   */
  public void setTransmitDate(java.util.Date dateColValue)
  {
    if (isChange(dateTransmitDate,dateColValue))
    {
        dateTransmitDate = dateColValue;
        bDirty=true;
    }
  }
  public void setTransmitUserID(String strColValue)
  {
    if (isChange(strTransmitUserID,strColValue))
    {
        strTransmitUserID = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  /**
   * Same handling as setTransmitDate: the caller's Date object is stored as given, once isChange
   * reports a difference.
   */
  public void setDoNotShipBefore(java.util.Date dateColValue)
  {
    if (isChange(dateDoNotShipBefore,dateColValue))
    {
        dateDoNotShipBefore = dateColValue;
        bDirty=true;
    }
  }
  public void setRequiredOnSite(java.util.Date dateColValue)
  {
    if (isChange(dateRequiredOnSite,dateColValue))
    {
        dateRequiredOnSite = dateColValue;
        bDirty=true;
    }
  }
  public void setShipName(String strColValue)
  {
    if (isChange(strShipName,strColValue))
    {
        strShipName = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipCO(String strColValue)
  {
    if (isChange(strShipCO,strColValue))
    {
        strShipCO = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipLine1(String strColValue)
  {
    if (isChange(strShipLine1,strColValue))
    {
        strShipLine1 = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipLine2(String strColValue)
  {
    if (isChange(strShipLine2,strColValue))
    {
        strShipLine2 = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipCity(String strColValue)
  {
    if (isChange(strShipCity,strColValue))
    {
        strShipCity = testLenAndSet(strColValue,64);
        bDirty=true;
    }
  }
  /**
   * The limits of 2 here, 3 for ShipCountry and 10 for ShipZip mirror getFieldLength. Both places
   * must change together, or callers that check getFieldLength first will disagree with what the
   * setter accepts.
   */
  public void setShipState(String strColValue)
  {
    if (isChange(strShipState,strColValue))
    {
        strShipState = testLenAndSet(strColValue,2);
        bDirty=true;
    }
  }
  public void setShipZip(String strColValue)
  {
    if (isChange(strShipZip,strColValue))
    {
        strShipZip = testLenAndSet(strColValue,10);
        bDirty=true;
    }
  }
  public void setShipCounty(String strColValue)
  {
    if (isChange(strShipCounty,strColValue))
    {
        strShipCounty = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  public void setShipCountry(String strColValue)
  {
    if (isChange(strShipCountry,strColValue))
    {
        strShipCountry = testLenAndSet(strColValue,3);
        bDirty=true;
    }
  }
  public void setShipMark(String strColValue)
  {
    if (isChange(strShipMark,strColValue))
    {
        strShipMark = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipCallAhead(String strColValue)
  {
    if (isChange(strShipCallAhead,strColValue))
    {
        strShipCallAhead = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setAltName(String strColValue)
  {
    if (isChange(strAltName,strColValue))
    {
        strAltName = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setAltCO(String strColValue)
  {
    if (isChange(strAltCO,strColValue))
    {
        strAltCO = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setAltLine1(String strColValue)
  {
    if (isChange(strAltLine1,strColValue))
    {
        strAltLine1 = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setAltLine2(String strColValue)
  {
    if (isChange(strAltLine2,strColValue))
    {
        strAltLine2 = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setAltCity(String strColValue)
  {
    if (isChange(strAltCity,strColValue))
    {
        strAltCity = testLenAndSet(strColValue,64);
        bDirty=true;
    }
  }
  /**
   * Same limit of 2 as setShipState, matching the AltState entries in both getFieldLength methods.
   */
  public void setAltState(String strColValue)
  {
    if (isChange(strAltState,strColValue))
    {
        strAltState = testLenAndSet(strColValue,2);
        bDirty=true;
    }
  }
  public void setAltZip(String strColValue)
  {
    if (isChange(strAltZip,strColValue))
    {
        strAltZip = testLenAndSet(strColValue,10);
        bDirty=true;
    }
  }
  public void setAltCounty(String strColValue)
  {
    if (isChange(strAltCounty,strColValue))
    {
        strAltCounty = testLenAndSet(strColValue,32);
        bDirty=true;
    }
  }
  public void setAltCountry(String strColValue)
  {
    if (isChange(strAltCountry,strColValue))
    {
        strAltCountry = testLenAndSet(strColValue,3);
        bDirty=true;
    }
  }
  public void setAltWhenToUse(String strColValue)
  {
    if (isChange(strAltWhenToUse,strColValue))
    {
        strAltWhenToUse = testLenAndSet(strColValue,255);
        bDirty=true;
    }
  }
  public void setShipTogether(String strColValue)
  {
    if (isChange(strShipTogether,strColValue))
    {
        strShipTogether = testLenAndSet(strColValue,1);
        bDirty=true;
    }
  }
  /**
   * The three notes setters pass -1 as the limit, the same value getFieldLength reports for these
   * columns.
   */
  public void setInternalNotes(String strColValue)
  {
    if (isChange(strInternalNotes,strColValue))
    {
        strInternalNotes = testLenAndSet(strColValue,-1);
        bDirty=true;
    }
  }
  public void setPONotes(String strColValue)
  {
    if (isChange(strPONotes,strColValue))
    {
        strPONotes = testLenAndSet(strColValue,-1);
        bDirty=true;
    }
  }
  public void setShippingInstructions(String strColValue)
  {
    if (isChange(strShippingInstructions,strColValue))
    {
        strShippingInstructions = testLenAndSet(strColValue,-1);
        bDirty=true;
    }
  }
  public void setFreightAllowed(String strColValue)
  {
    if (isChange(strFreightAllowed,strColValue))
    {
        strFreightAllowed = testLenAndSet(strColValue,1);
        bDirty=true;
    }
  }
  /**
   * The limit is 256 here, not the 255 used by the address and name setters, matching
   * getFieldLength for Specialization.
   */
  public void setSpecialization(String strColValue)
  {
    if (isChange(strSpecialization,strColValue))
    {
        strSpecialization = testLenAndSet(strColValue,256);
        bDirty=true;
    }
  }
  /**
   * Stored exactly as given, null included, once isChange reports a difference. Scale and rounding
   * are applied only when insert or update bind the value through doBDRounding, so
   * getEstimatedRelease and get both show the unrounded number.
   */
  public void setEstimatedRelease(BigDecimal bdColValue)
  {
    if (isChange(bdEstimatedRelease,bdColValue))
    {
        bdEstimatedRelease = bdColValue;
        bDirty=true;
    }
  }

  /**
   * Selects every row with no WHERE or ORDER BY, so rows arrive in whatever order the database
   * returns them. On success the statement is not closed here: closeOnCompletion makes it close
   * once the returned ResultSet is closed, so the caller owns that ResultSet and must close it. If
   * executeQuery throws, the statement is closed before the exception is rethrown.
   */
  static public java.sql.ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery (strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
  /**
   * A null strDBID drops the DBID condition, but POID and ReleaseID are always filtered, so
   * passing 0 matches only rows that hold 0 and those two conditions cannot be skipped. For
   * example, null, 5 and 2 produce SELECT with the full list FROM CHSC_PO_RELEASE WHERE POID =
   * then the value quoted for 5, AND ReleaseID = then the value quoted for 2. strWhere changes
   * from WHERE to AND after the first condition, so the clauses join correctly whichever one comes
   * first.
   */
  static public java.sql.ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, int nReleaseID) throws SQLException
    {
        String strWhere=" WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strDBID!=null)
        {
            strQuery+=strWhere+" DBID = "+quote(conn,strDBID);
            strWhere=" AND ";
        }

        strQuery+=strWhere+" POID = "+quote(conn,nPOID);
        strWhere=" AND ";

        strQuery+=strWhere+" ReleaseID = "+quote(conn,nReleaseID);
        strWhere=" AND ";

        // The query text is complete before the statement is created, so an exception from quote
        // cannot leave a statement open. From here on, closing follows the same pattern as
        // getAllRowsR: closeOnCompletion on success, and an explicit close before rethrowing on
        // failure.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery (strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
}
