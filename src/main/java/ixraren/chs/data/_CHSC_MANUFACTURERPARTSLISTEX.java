/*
 * Maps one row of CHSC_MANUFACTURERPARTSLISTEX to typed fields and moves it between Java and the
 * database. Rows come in through set(ResultSet), from either constructor's caller or the static
 * getAllRowsR and getMatchingRowsR queries. They go out through insert, update and delete, each
 * wrapped in its pre and post hook. Name-based and index-based accessors convert values to and
 * from strings and pass through the typed setters, which set bDirty. The DB_COL constants are both
 * ResultSet column positions and PreparedStatement parameter positions, so the select list, insert
 * column list and update SET list must keep one shared order.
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

/**
 * Row object for table CHSC_MANUFACTURERPARTSLISTEX. The four strKey fields hold the key as last
 * read, inserted or updated, and update and delete match on them rather than on the current values.
 */
public abstract class _CHSC_MANUFACTURERPARTSLISTEX extends DBObject
{
   /**
    * The key copies are set only by set(ResultSet), insert and update. Setters never touch them, so a key
    * column changed by a setter is written by update while the WHERE still finds the row by its
    * old key.
    */
   protected String strKeyDBID;
   protected int nKeyPartsListIDN;
   protected String strKeyPartNumber;
   protected String strKeyDistributorID;
   /**
    * Current values. The first four form the row key, but the WHERE clause reads the strKey/nKey
    * copies above instead of these.
    */
   protected String strDBID;
   protected int nPartsListIDN;
   protected String strPartNumber;
   protected String strDistributorID;
   protected String strMFGQuote;
   protected BigDecimal bdCost;
   protected BigDecimal bdPrice;
   protected BigDecimal bdCommission;
   protected String strUpdateUserID;
   protected Date dateUpdateDate;
   protected Date dateRequeryGrayDate;
   protected Date dateEffectiveStart;
   protected Date dateEffectiveEnd;
   /**
    * Positions are 1-based and follow the column order in getSelectListS, insert and update. For
    * example, PARTSLISTIDN is the second name, so DB_COL_PartsListIDN is 2. Reordering a column
    * string without renumbering these would read and bind values into the wrong columns.
    */
   public static final int DB_COL_DBID=1;
   public static final int DB_COL_PartsListIDN=2;	
   public static final int DB_COL_PartNumber=3;	
   public static final int DB_COL_DistributorID=4;	
   public static final int DB_COL_MFGQuote=5;	
   public static final int DB_COL_Cost=6;	
   public static final int DB_COL_Price=7;	
   public static final int DB_COL_Commission=8;	
   public static final int DB_COL_UpdateUserID=9;	
   public static final int DB_COL_UpdateDate=10;	
   public static final int DB_COL_RequeryGrayDate=11;	
   public static final int DB_COL_EffectiveStart=12;	
   public static final int DB_COL_EffectiveEnd=13;	
   
   
   /**
    * Reads the ResultSet's current row, so the caller must already have moved the cursor onto a
    * row. The columns must come in getSelectListS order. The object starts as not new and not
    * dirty.
    */
   public _CHSC_MANUFACTURERPARTSLISTEX ( java.sql.ResultSet res ) throws java.sql.SQLException 
   {
      super();
	  set( res );
   }
   
   /**
    * Both clear calls pass a null connection to getDBTime. clearKeys resets the key value fields,
    * so the strKey/nKey copies keep their Java defaults (null strings and 0) until insert or
    * set(ResultSet) assigns them.
    */
   public _CHSC_MANUFACTURERPARTSLISTEX ( ) throws java.sql.SQLException 
   {
      super();
	  clear( null );
      clearKeys( null );
   }
   
   /**
    * Names match case-insensitively, and an unknown name returns null. The int is rendered by
    * string concatenation, so 7 becomes "7". BigDecimal uses toString, which keeps its scale, and
    * dates go through getD2S.
    */
   public String get ( String fieldName ) 
   {
      if (fieldName.compareToIgnoreCase("DBID") == 0 ) return strDBID;
      if (fieldName.compareToIgnoreCase("PartsListIDN") == 0 ) return ""+nPartsListIDN;
      if (fieldName.compareToIgnoreCase("PartNumber") == 0 ) return strPartNumber;
      if (fieldName.compareToIgnoreCase("DistributorID") == 0 ) return strDistributorID;
      if (fieldName.compareToIgnoreCase("MFGQuote") == 0 ) return strMFGQuote;
      if (fieldName.compareToIgnoreCase("Cost") == 0 ) return bdCost==null ? null : bdCost.toString();
      if (fieldName.compareToIgnoreCase("Price") == 0 ) return bdPrice==null ? null : bdPrice.toString();
      if (fieldName.compareToIgnoreCase("Commission") == 0 ) return bdCommission==null ? null : bdCommission.toString();
      if (fieldName.compareToIgnoreCase("UpdateUserID") == 0 ) return strUpdateUserID;
      if (fieldName.compareToIgnoreCase("UpdateDate") == 0 ) return getD2S(dateUpdateDate);
      if (fieldName.compareToIgnoreCase("RequeryGrayDate") == 0 ) return getD2S(dateRequeryGrayDate);
      if (fieldName.compareToIgnoreCase("EffectiveStart") == 0 ) return getD2S(dateEffectiveStart);
      if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0 ) return getD2S(dateEffectiveEnd);
	  return null;
   }
   
   /**
    * Each comparison runs because none returns early, but the names are distinct, so at most one
    * setter fires. An unknown name changes nothing. Numeric text is converted by intOrZero or
    * bdOrZero before the typed setter sees it.
    */
   public void setByName ( String fieldName, String strValue ) 
   {
      if (fieldName.compareToIgnoreCase("DBID") == 0 ) setDBID(strValue);
      if (fieldName.compareToIgnoreCase("PartsListIDN") == 0 ) setPartsListIDN(intOrZero(strValue));
      if (fieldName.compareToIgnoreCase("PartNumber") == 0 ) setPartNumber(strValue);
      if (fieldName.compareToIgnoreCase("DistributorID") == 0 ) setDistributorID(strValue);
      if (fieldName.compareToIgnoreCase("MFGQuote") == 0 ) setMFGQuote(strValue);
      if (fieldName.compareToIgnoreCase("Cost") == 0 ) setCost(bdOrZero(strValue));
      if (fieldName.compareToIgnoreCase("Price") == 0 ) setPrice(bdOrZero(strValue));
      if (fieldName.compareToIgnoreCase("Commission") == 0 ) setCommission(bdOrZero(strValue));
      if (fieldName.compareToIgnoreCase("UpdateUserID") == 0 ) setUpdateUserID(strValue);
      if (fieldName.compareToIgnoreCase("UpdateDate") == 0 ) setUpdateDate(getS2D(strValue));
      if (fieldName.compareToIgnoreCase("RequeryGrayDate") == 0 ) setRequeryGrayDate(getS2D(strValue));
      if (fieldName.compareToIgnoreCase("EffectiveStart") == 0 ) setEffectiveStart(getS2D(strValue));
      if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0 ) setEffectiveEnd(getS2D(strValue));
   }
   
   /**
    * Reads through the getters rather than the fields, so a subclass that overrides a getter
    * changes this output too. Any col outside 1..13 returns null.
    */
   public String get ( int col ) 
   {
      if (col == DB_COL_DBID) return getDBID();
	  if (col == DB_COL_PartsListIDN) return ""+getPartsListIDN();
	  if (col == DB_COL_PartNumber) return getPartNumber();
	  if (col == DB_COL_DistributorID) return getDistributorID();
	  if (col == DB_COL_MFGQuote) return getMFGQuote();
	  if (col == DB_COL_Cost) return getCost()==null ? null : getCost().toString();
	  if (col == DB_COL_Price) return getPrice()==null ? null : getPrice().toString();
	  if (col == DB_COL_Commission) return getCommission()==null ? null : getCommission().toString();
	  if (col == DB_COL_UpdateUserID) return getUpdateUserID();
	  if (col == DB_COL_UpdateDate) return getD2S(getUpdateDate());
	  if (col == DB_COL_RequeryGrayDate) return getD2S(getRequeryGrayDate());
	  if (col == DB_COL_EffectiveStart) return getD2S(getEffectiveStart());
	  if (col == DB_COL_EffectiveEnd) return getD2S(getEffectiveEnd());
      return null;
   }

    /**
     * Character columns return the same widths the setters pass to testLenAndSet (32, 256). Cost,
     * Price and Commission return the first number given to doBDRounding (12, 12, 10). Int
     * columns, date columns and unknown columns all return -1.
     */
    public int getFieldLength ( int col )
   {
	  if (col == DB_COL_DBID) return 32;
	  if (col == DB_COL_PartsListIDN) return -1;
	  if (col == DB_COL_PartNumber) return 256;
	  if (col == DB_COL_DistributorID) return 32;
	  if (col == DB_COL_MFGQuote) return 32;
	  if (col == DB_COL_Cost) return 12;
	  if (col == DB_COL_Price) return 12;
	  if (col == DB_COL_Commission) return 10;
	  if (col == DB_COL_UpdateUserID) return 32;
	  if (col == DB_COL_UpdateDate) return -1;
	  if (col == DB_COL_RequeryGrayDate) return -1;
	  if (col == DB_COL_EffectiveStart) return -1;
	  if (col == DB_COL_EffectiveEnd) return -1;
      return -1;
   }

    /**
     * Same table as the index version, keyed by case-insensitive name, so both must be edited
     * together.
     */
    public int getFieldLength ( String fieldName )
   {
	  if (fieldName.compareToIgnoreCase("DBID") == 0) return 32;
	  if (fieldName.compareToIgnoreCase("PartsListIDN") == 0) return -1;
	  if (fieldName.compareToIgnoreCase("PartNumber") == 0) return 256;
	  if (fieldName.compareToIgnoreCase("DistributorID") == 0) return 32;
	  if (fieldName.compareToIgnoreCase("MFGQuote") == 0) return 32;
	  if (fieldName.compareToIgnoreCase("Cost") == 0) return 12;
	  if (fieldName.compareToIgnoreCase("Price") == 0) return 12;
	  if (fieldName.compareToIgnoreCase("Commission") == 0) return 10;
	  if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) return 32;
	  if (fieldName.compareToIgnoreCase("UpdateDate") == 0) return -1;
	  if (fieldName.compareToIgnoreCase("RequeryGrayDate") == 0) return -1;
	  if (fieldName.compareToIgnoreCase("EffectiveStart") == 0) return -1;
	  if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0) return -1;
      return -1;
   }

   /**
    * Index-based twin of setByName, with the same conversions and no effect for an unknown column.
    */
   public void set ( int col, String strValue ) 
   {
      if (col == DB_COL_DBID ) setDBID(strValue);
      if (col == DB_COL_PartsListIDN ) setPartsListIDN(intOrZero(strValue));
      if (col == DB_COL_PartNumber ) setPartNumber(strValue);
      if (col == DB_COL_DistributorID ) setDistributorID(strValue);
      if (col == DB_COL_MFGQuote ) setMFGQuote(strValue);
      if (col == DB_COL_Cost ) setCost(bdOrZero(strValue));
      if (col == DB_COL_Price ) setPrice(bdOrZero(strValue));
      if (col == DB_COL_Commission ) setCommission(bdOrZero(strValue));
      if (col == DB_COL_UpdateUserID ) setUpdateUserID(strValue);
      if (col == DB_COL_UpdateDate ) setUpdateDate(getS2D(strValue));
      if (col == DB_COL_RequeryGrayDate ) setRequeryGrayDate(getS2D(strValue));
      if (col == DB_COL_EffectiveStart ) setEffectiveStart(getS2D(strValue));
      if (col == DB_COL_EffectiveEnd ) setEffectiveEnd(getS2D(strValue));
   }
   
   /**
    * Instance access to the static list, for callers that hold an object rather than the class.
    */
   public String getSelectList ( )
   {
      return getSelectListS();
   }
   
   public static String getSelectListS ( )
   {
      // The order of this string defines the DB_COL numbering and the positions that
      // set(ResultSet) reads.
      return conditionSelectListS("DBID,PARTSLISTIDN,PARTNUMBER,DISTRIBUTORID,MFGQUOTE,COST,PRICE,COMMISSION,UPDATEUSERID,UPDATEDATE,REQUERYGRAYDATE,EFFECTIVESTART,EFFECTIVEEND");
   }

   public String getTableName ( )
   {
      return "CHSC_MANUFACTURERPARTSLISTEX";
   }

   public static String getTableNameS ( )
   {
      return "CHSC_MANUFACTURERPARTSLISTEX";
   }

   /**
    * Marks the object new and resets all thirteen values. Strings become empty, numbers become
    * zero, and each date comes from its own getDBTime(conn) call. bDirty and the key copies are
    * left unchanged.
    */
   public void clear ( java.sql.Connection conn ) throws java.sql.SQLException
   {
         bNew = true;
      strDBID=""; 
      nPartsListIDN=0;
      strPartNumber=""; 
      strDistributorID="";
      strMFGQuote="";
      bdCost=BigDecimal.ZERO;
      bdPrice=BigDecimal.ZERO;
      bdCommission=BigDecimal.ZERO;
      strUpdateUserID="";
      dateUpdateDate=getDBTime(conn);
      dateRequeryGrayDate=getDBTime(conn);
      dateEffectiveStart=getDBTime(conn);
      dateEffectiveEnd=getDBTime(conn);
   }

   /**
    * Resets only the four key value fields and marks the object new. The copies used by
    * getWhereFilter are not touched.
    */
   public void clearKeys( java.sql.Connection conn ) throws java.sql.SQLException 
   {
       bNew = true;
       strDBID="";
       nPartsListIDN=0;
       strPartNumber="";
       strDistributorID="";
   }

   /**
    * Values are read by position. Non-null strings pass through StringExtras.rtrim. SQL NULL
    * leaves BigDecimal and Timestamp fields null, unlike clear, which sets zero. getInt yields 0
    * for NULL, as JDBC defines.
    */
   public void set ( java.sql.ResultSet res ) throws java.sql.SQLException 
   {
      bNew = false;
      bDirty = false;
      strDBID=res.getString(DB_COL_DBID); if (strDBID!=null) strDBID=StringExtras.rtrim(strDBID);
      nPartsListIDN=res.getInt(DB_COL_PartsListIDN);
      strPartNumber=res.getString(DB_COL_PartNumber); if (strPartNumber!=null) strPartNumber=StringExtras.rtrim(strPartNumber);
      strDistributorID=res.getString(DB_COL_DistributorID); if (strDistributorID!=null) strDistributorID=StringExtras.rtrim(strDistributorID);
      strMFGQuote=res.getString(DB_COL_MFGQuote); if (strMFGQuote!=null) strMFGQuote=StringExtras.rtrim(strMFGQuote);
      bdCost=res.getBigDecimal(DB_COL_Cost);
      bdPrice=res.getBigDecimal(DB_COL_Price);
      bdCommission=res.getBigDecimal(DB_COL_Commission);
      strUpdateUserID=res.getString(DB_COL_UpdateUserID); if (strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
      dateUpdateDate=res.getTimestamp(DB_COL_UpdateDate);
      dateRequeryGrayDate=res.getTimestamp(DB_COL_RequeryGrayDate);
      dateEffectiveStart=res.getTimestamp(DB_COL_EffectiveStart);
      dateEffectiveEnd=res.getTimestamp(DB_COL_EffectiveEnd);

      // The key copies are taken after every field is read, so they reflect the stored row. Later
      // setters then cannot redirect the WHERE of update or delete.
      strKeyDBID = strDBID;
      nKeyPartsListIDN = nPartsListIDN;
      strKeyPartNumber = strPartNumber;
      strKeyDistributorID = strDistributorID;

   }

   /**
    * Copies the thirteen values only. This object's key copies, bNew and bDirty stay as they were,
    * so a following update still targets this object's own loaded row. Date objects are shared by
    * reference between both objects.
    */
   public void copyAll ( _CHSC_MANUFACTURERPARTSLISTEX obj )
   {
      strDBID = obj.strDBID;
      nPartsListIDN = obj.nPartsListIDN;
      strPartNumber = obj.strPartNumber;
      strDistributorID = obj.strDistributorID;
      strMFGQuote = obj.strMFGQuote;
      bdCost = obj.bdCost;
      bdPrice = obj.bdPrice;
      bdCommission = obj.bdCommission;
      strUpdateUserID = obj.strUpdateUserID;
      dateUpdateDate = obj.dateUpdateDate;
      dateRequeryGrayDate = obj.dateRequeryGrayDate;
      dateEffectiveStart = obj.dateEffectiveStart;
      dateEffectiveEnd = obj.dateEffectiveEnd;
   }

   /**
    * Order is preInsert, execute, refresh the key copies and flags, then postInsert. If execute
    * throws, the keys and flags stay unchanged and postInsert does not run.
    */
   public void insert ( java.sql.Connection conn ) throws java.sql.SQLException 
   {
      preInsert(conn);

      // The column list matches the select list, so each placeholder position equals its DB_COL
      // constant.
      String strQuery = "INSERT INTO "+getTableName()+"(" +conditionSelectListS("DBID,PARTSLISTIDN,PARTNUMBER,DISTRIBUTORID,MFGQUOTE,COST,PRICE,COMMISSION,UPDATEUSERID,UPDATEDATE,REQUERYGRAYDATE,EFFECTIVESTART,EFFECTIVEEND")+")"
         +"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) 
      {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_PartsListIDN,nPartsListIDN);
         stmt.setString(DB_COL_PartNumber,strPartNumber);
         stmt.setString(DB_COL_DistributorID,strDistributorID);
         stmt.setString(DB_COL_MFGQuote,strMFGQuote);
         // Decimals are bound after doBDRounding, which gets the column name and two numbers (12,4
         // here). The stored field keeps its unrounded value.
         stmt.setBigDecimal(DB_COL_Cost,doBDRounding("Cost",bdCost,12,4));
         stmt.setBigDecimal(DB_COL_Price,doBDRounding("Price",bdPrice,12,4));
         stmt.setBigDecimal(DB_COL_Commission,doBDRounding("Commission",bdCommission,10,2));
         stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
         // java.util.Date is converted to Timestamp through its millisecond value, and a null
         // field binds SQL NULL.
         stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
         stmt.setTimestamp(DB_COL_RequeryGrayDate,dateRequeryGrayDate==null ? null : new java.sql.Timestamp(dateRequeryGrayDate.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveStart,dateEffectiveStart==null ? null : new java.sql.Timestamp(dateEffectiveStart.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveEnd,dateEffectiveEnd==null ? null : new java.sql.Timestamp(dateEffectiveEnd.getTime()));
         stmt.execute();
      }
       // From here on, update and delete find the row just inserted, using the values written.
       strKeyDBID = strDBID;
        nKeyPartsListIDN = nPartsListIDN;
        strKeyPartNumber = strPartNumber;
        strKeyDistributorID = strDistributorID;

      bDirty = false;
      bNew = false;

      postInsert(conn);
   }

   /**
    * Writes all thirteen columns whatever bDirty says. The WHERE text is built from the old key
    * copies before binding, and it carries no placeholders, so parameters 1..13 map onto the SET
    * list alone. A WHERE matching no row raises nothing here.
    */
   public void update ( java.sql.Connection conn ) throws java.sql.SQLException 
   {
      preUpdate(conn);

      String strQuery = "UPDATE "+getTableName()+" SET " +conditionSelectListS("DBID=?,PARTSLISTIDN=?,PARTNUMBER=?,DISTRIBUTORID=?,MFGQUOTE=?,COST=?,PRICE=?,COMMISSION=?,UPDATEUSERID=?,UPDATEDATE=?,REQUERYGRAYDATE=?,EFFECTIVESTART=?,EFFECTIVEEND=? ")+getWhereFilter(conn);

      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) 
      {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_PartsListIDN,nPartsListIDN);
         stmt.setString(DB_COL_PartNumber,strPartNumber);
         stmt.setString(DB_COL_DistributorID,strDistributorID);
         stmt.setString(DB_COL_MFGQuote,strMFGQuote);
         stmt.setBigDecimal(DB_COL_Cost,doBDRounding("Cost",bdCost,12,4));
         stmt.setBigDecimal(DB_COL_Price,doBDRounding("Price",bdPrice,12,4));
         stmt.setBigDecimal(DB_COL_Commission,doBDRounding("Commission",bdCommission,10,2));
         stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
         stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate==null ? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
         stmt.setTimestamp(DB_COL_RequeryGrayDate,dateRequeryGrayDate==null ? null : new java.sql.Timestamp(dateRequeryGrayDate.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveStart,dateEffectiveStart==null ? null : new java.sql.Timestamp(dateEffectiveStart.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveEnd,dateEffectiveEnd==null ? null : new java.sql.Timestamp(dateEffectiveEnd.getTime()));
         stmt.execute();

         // These run inside the try after execute returns, so a failed update keeps the old key
         // copies. After a key change succeeds, the next update or delete follows the new key.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyPartsListIDN = nPartsListIDN;
         strKeyPartNumber = strPartNumber;
         strKeyDistributorID = strDistributorID;
      }
      postUpdate(conn);
   }

   /**
    * All four key copies must match, and their values are inlined through quote rather than bound.
    * update appends this text to its SET list, and delete appends it to its DELETE FROM.
    */
   public String getWhereFilter( java.sql.Connection conn) {
      String strQuery = " WHERE DBID = " + quote( conn, strKeyDBID ) + " AND PartsListIDN = " + quote( conn, nKeyPartsListIDN ) + " AND PartNumber = " + quote( conn, strKeyPartNumber ) + " AND DistributorID = " + quote( conn, strKeyDistributorID );
     return strQuery;
   }

   /**
    * Uses a plain Statement because the filter text carries its values. Only bDirty is reset, so
    * bNew and the key copies keep their values after the row is gone.
    */
   public void delete ( java.sql.Connection conn ) throws java.sql.SQLException 
   {
      preDelete(conn);

      String strQuery = "DELETE FROM "+getTableName() + getWhereFilter(conn) ;

      try (Statement stmt = conn.createStatement()) 
      {
         stmt.execute(strQuery);
      }

      bDirty = false;
      postDelete(conn);
   }

   /**
    * Getters return the fields themselves. Changing a returned Date in place alters this object
    * without setting bDirty.
    */
   public String getDBID () { return strDBID;}
   public int getPartsListIDN () { return nPartsListIDN;}
   public String getPartNumber () { return strPartNumber;}
   public String getDistributorID () { return strDistributorID;}
   public String getMFGQuote () { return strMFGQuote;}
   public BigDecimal getCost () { return bdCost;}
   public BigDecimal getPrice () { return bdPrice;}
   public BigDecimal getCommission () { return bdCommission;}
   public String getUpdateUserID () { return strUpdateUserID;}
   public Date getUpdateDate () { return dateUpdateDate;}
   public Date getRequeryGrayDate () { return dateRequeryGrayDate;}
   public Date getEffectiveStart () { return dateEffectiveStart;}
   public Date getEffectiveEnd () { return dateEffectiveEnd;}
   /**
    * The field is written and bDirty set only when isChange reports a difference. Strings pass
    * through testLenAndSet with the width that getFieldLength reports (32 here).
    */
   public void setDBID ( String strDBID ) { if (isChange(this.strDBID,strDBID)) { this.strDBID=testLenAndSet(strDBID,32); bDirty=true; } }
   /**
    * The int key compares with != directly, so setting the same number leaves bDirty as it was.
    */
   public void setPartsListIDN ( int nPartsListIDN ) { if (this.nPartsListIDN!= nPartsListIDN) { this.nPartsListIDN=nPartsListIDN; bDirty=true; } }
   public void setPartNumber ( String strPartNumber ) { if (isChange(this.strPartNumber,strPartNumber)) { this.strPartNumber=testLenAndSet(strPartNumber,256); bDirty=true; } }
   public void setDistributorID ( String strDistributorID ) { if (isChange(this.strDistributorID,strDistributorID)) { this.strDistributorID=testLenAndSet(strDistributorID,32); bDirty=true; } }
   public void setMFGQuote ( String strMFGQuote ) { if (isChange(this.strMFGQuote,strMFGQuote)) { this.strMFGQuote=testLenAndSet(strMFGQuote,32); bDirty=true; } }
   /**
    * Stored exactly as given. Rounding happens only when insert or update binds the value.
    */
   public void setCost ( BigDecimal bdCost ) { if (isChange(this.bdCost,bdCost)) { this.bdCost=bdCost; bDirty=true; } }
   public void setPrice ( BigDecimal bdPrice ) { if (isChange(this.bdPrice,bdPrice)) { this.bdPrice=bdPrice; bDirty=true; } }
   public void setCommission ( BigDecimal bdCommission ) { if (isChange(this.bdCommission,bdCommission)) { this.bdCommission=bdCommission; bDirty=true; } }
   public void setUpdateUserID ( String strUpdateUserID ) { if (isChange(this.strUpdateUserID,strUpdateUserID)) { this.strUpdateUserID=testLenAndSet(strUpdateUserID,32); bDirty=true; } }
   public void setUpdateDate ( Date dateUpdateDate ) { if (isChange(this.dateUpdateDate,dateUpdateDate)) { this.dateUpdateDate=dateUpdateDate; bDirty=true; } }
   public void setRequeryGrayDate ( Date dateRequeryGrayDate ) { if (isChange(this.dateRequeryGrayDate,dateRequeryGrayDate)) { this.dateRequeryGrayDate=dateRequeryGrayDate; bDirty=true; } }
   public void setEffectiveStart ( Date dateEffectiveStart ) { if (isChange(this.dateEffectiveStart,dateEffectiveStart)) { this.dateEffectiveStart=dateEffectiveStart; bDirty=true; } }
   public void setEffectiveEnd ( Date dateEffectiveEnd ) { if (isChange(this.dateEffectiveEnd,dateEffectiveEnd)) { this.dateEffectiveEnd=dateEffectiveEnd; bDirty=true; } }

   /**
    * The Statement is not closed here, because the returned ResultSet needs it. Closing the ResultSet also closes the Statement (closeOnCompletion).
    */
   public static ResultSet getAllRowsR ( java.sql.Connection conn ) throws java.sql.SQLException
   {
      // Has no WHERE and no ORDER BY, so row order is up to the database. The caller must close
      // the returned ResultSet.
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();

      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // executeQuery failed, so no ResultSet exists to close the Statement. It is closed here
         // before the exception propagates.
         stmt.close();
         throw e;
      }
   }

   /**
    * A null string argument drops that column from the filter. PartsListIDN is always filtered,
    * since an int cannot be null, so passing 0 matches only rows whose value is 0. For example,
    * (null, 5, null, "D1") yields " WHERE  PartsListIDN = <quote of 5> AND  DistributorID = <quote
    * of D1>".
    */
   public static ResultSet getMatchingRowsR ( java.sql.Connection conn,  String strDBID, int nPartsListIDN, String strPartNumber, String strDistributorID ) throws java.sql.SQLException 
   {
      String strWhere = " WHERE ";


      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
     
      // strWhere begins as " WHERE " and becomes " AND " after the first condition added, so the
      // conditions join correctly whichever ones are present.
      if (strDBID != null) {
         strQuery += strWhere + " DBID = " + quote( conn, strDBID) ;
         strWhere = " AND ";
      }
      // This condition is unconditional, so every later condition is joined with " AND ".
      strQuery += strWhere + " PartsListIDN = " + quote( conn, nPartsListIDN) ;
      strWhere = " AND ";
      if (strPartNumber != null) {
         strQuery += strWhere + " PartNumber = " + quote( conn, strPartNumber) ;
         strWhere = " AND ";
      }
      if (strDistributorID != null) {
         strQuery += strWhere + " DistributorID = " + quote( conn, strDistributorID) ;
         strWhere = " AND ";
      }
   
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         // Values are inlined through quote, so the query runs on a plain Statement with no bound
         // parameters.
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // On failure the Statement is closed here, because no ResultSet was returned to close it.
         stmt.close();
         throw e;
      }

   }

}
