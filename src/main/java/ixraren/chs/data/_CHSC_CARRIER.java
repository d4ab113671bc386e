/*
 * Maps one row of the CHSC_CARRIER table onto twelve fields, one per column, and reads, inserts,
 * updates and deletes that row over a JDBC Connection. Each column has a 1-based DB_COL_ constant.
 * That constant is the ResultSet column index in set(ResultSet) and the parameter index in insert
 * and update, so the select list, the INSERT column list and the UPDATE SET list must keep the
 * same order. Setters mark the object dirty only when a value changes. set(ResultSet), insert and
 * update clear that flag and record the SCAC in strKeySCAC, which getWhereFilter uses to find the
 * row for update and delete. The static getAllRowsR and getMatchingRowsR return open ResultSets
 * whose rows can feed the ResultSet constructor.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The CHSC_CARRIER table.
 * 
 */
public abstract class _CHSC_CARRIER extends DBObject {
	/**
	 * Numbering starts at 1 because JDBC column and parameter indexes are 1-based. Each later
	 * constant is the previous one plus one, so DB_COL_TransitTime is 5 and DB_COL_MailCountry is
	 * 12, and inserting a column in the middle renumbers every one after it.
	 */
	public static final int DB_COL_SCAC = 1;
	public static final int DB_COL_CarrierName = DB_COL_SCAC + 1;
	public static final int DB_COL_WebLink = DB_COL_CarrierName + 1;
	public static final int DB_COL_PhoneNumber = DB_COL_WebLink + 1;
	public static final int DB_COL_TransitTime = DB_COL_PhoneNumber + 1;
	public static final int DB_COL_MailLine1 = DB_COL_TransitTime + 1;
	public static final int DB_COL_MailLine2 = DB_COL_MailLine1 + 1;
	public static final int DB_COL_MailCity = DB_COL_MailLine2 + 1;
	public static final int DB_COL_MailState = DB_COL_MailCity + 1;
	public static final int DB_COL_MailZip = DB_COL_MailState + 1;
	public static final int DB_COL_MailCounty = DB_COL_MailZip + 1;
	public static final int DB_COL_MailCountry = DB_COL_MailCounty + 1;

	/**
	 * Initialize from current row.
	 */
	public _CHSC_CARRIER(ResultSet res) throws SQLException {
	   set(res);
	}
	
	/**
	 * Initialize and clear.
	 */
	public _CHSC_CARRIER() throws SQLException {
	   // clear leaves strings empty rather than null and marks the object as new. clearKeys
	   // empties only strSCAC, so strKeySCAC stays null until a row is read, inserted or updated.
	   clear(null);
	   clearKeys(null);
	}
	
	
	/**
	 * Get given field.
	 */
	@Override public String get(String fieldName) { 
	   // Names match case-insensitively, so "scac" and "SCAC" both return strSCAC. An unknown name
	   // returns null, and so does a string field that is still null after a SQL NULL was read.
	   if (fieldName.compareToIgnoreCase("SCAC") == 0) return strSCAC;
	   if (fieldName.compareToIgnoreCase("CarrierName") == 0) return strCarrierName;
	   if (fieldName.compareToIgnoreCase("WebLink") == 0) return strWebLink;
	   if (fieldName.compareToIgnoreCase("PhoneNumber") == 0) return strPhoneNumber;
	   // TransitTime is turned into its decimal text, so a value of 3 comes back as "3" and a
	   // cleared object gives "0", never null.
	   if (fieldName.compareToIgnoreCase("TransitTime") == 0) return "" + nTransitTime;
	   if (fieldName.compareToIgnoreCase("MailLine1") == 0) return strMailLine1;
	   if (fieldName.compareToIgnoreCase("MailLine2") == 0) return strMailLine2;
	   if (fieldName.compareToIgnoreCase("MailCity") == 0) return strMailCity;
	   if (fieldName.compareToIgnoreCase("MailState") == 0) return strMailState;
	   if (fieldName.compareToIgnoreCase("MailZip") == 0) return strMailZip;
	   if (fieldName.compareToIgnoreCase("MailCounty") == 0) return strMailCounty;
	   if (fieldName.compareToIgnoreCase("MailCountry") == 0) return strMailCountry;
	   return null;
	}
	
	/**
	 * Set given field to string.
	 */
	@Override public void setByName(String fieldName, String strValue) {
    	 // Every test runs even after a match, and an unrecognised name changes nothing and raises
    	 // no error. Values go through the setters, so dirty marking and length checks apply just
    	 // as for direct calls.
    	 if (fieldName.compareToIgnoreCase("SCAC") == 0) setSCAC( strValue); 
    	 if (fieldName.compareToIgnoreCase("CarrierName") == 0) setCarrierName( strValue); 
    	 if (fieldName.compareToIgnoreCase("WebLink") == 0) setWebLink( strValue); 
    	 if (fieldName.compareToIgnoreCase("PhoneNumber") == 0) setPhoneNumber( strValue); 
    	 // The text is turned into an int by intOrZero before setTransitTime compares and stores
    	 // it.
    	 if (fieldName.compareToIgnoreCase("TransitTime") == 0) setTransitTime( intOrZero(strValue)); 
    	 if (fieldName.compareToIgnoreCase("MailLine1") == 0) setMailLine1( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailLine2") == 0) setMailLine2( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailCity") == 0) setMailCity( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailState") == 0) setMailState( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailZip") == 0) setMailZip( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailCounty") == 0) setMailCounty( strValue); 
    	 if (fieldName.compareToIgnoreCase("MailCountry") == 0) setMailCountry( strValue); 
	}
	
	/**
	 * Get the given database column.
	 */
	@Override public String get(int column) {
	   // Reads through the getters with the same DB_COL_ numbering as the SQL; a column outside 1
	   // to 12 returns null.
	   if (column == DB_COL_SCAC) return getSCAC();
	   if (column == DB_COL_CarrierName) return getCarrierName();
	   if (column == DB_COL_WebLink) return getWebLink();
	   if (column == DB_COL_PhoneNumber) return getPhoneNumber();
	   if (column == DB_COL_TransitTime) return "" + getTransitTime();
	   if (column == DB_COL_MailLine1) return getMailLine1();
	   if (column == DB_COL_MailLine2) return getMailLine2();
	   if (column == DB_COL_MailCity) return getMailCity();
	   if (column == DB_COL_MailState) return getMailState();
	   if (column == DB_COL_MailZip) return getMailZip();
	   if (column == DB_COL_MailCounty) return getMailCounty();
	   if (column == DB_COL_MailCountry) return getMailCountry();
	   return null;
	}
	
	/**
	 * Get the field length for given column.
	 */
	@Override public int getFieldLength(int column) {
	   // These are the same limits the setters pass to testLenAndSet, and WebLink, TransitTime and
	   // any unknown column give -1. The name-keyed overload below repeats this table and must be
	   // kept in step with it.
	   if (column == DB_COL_SCAC) return 32;
	   if (column == DB_COL_CarrierName) return 255;
	   if (column == DB_COL_WebLink) return -1;
	   if (column == DB_COL_PhoneNumber) return 32;
	   if (column == DB_COL_TransitTime) return -1;
	   if (column == DB_COL_MailLine1) return 255;
	   if (column == DB_COL_MailLine2) return 255;
	   if (column == DB_COL_MailCity) return 64;
	   if (column == DB_COL_MailState) return 2;
	   if (column == DB_COL_MailZip) return 10;
	   if (column == DB_COL_MailCounty) return 32;
	   if (column == DB_COL_MailCountry) return 3;
	   return -1;
	}
	
	/**
	 * Get the field length for given field name.
	 */
	@Override public int getFieldLength(String fieldName) {
	   // Same lengths as the column-keyed overload, with names matched case-insensitively.
	   if (fieldName.compareToIgnoreCase("SCAC") == 0) return 32;
	   if (fieldName.compareToIgnoreCase("CarrierName") == 0) return 255;
	   if (fieldName.compareToIgnoreCase("WebLink") == 0) return -1;
	   if (fieldName.compareToIgnoreCase("PhoneNumber") == 0) return 32;
	   if (fieldName.compareToIgnoreCase("TransitTime") == 0) return -1;
	   if (fieldName.compareToIgnoreCase("MailLine1") == 0) return 255;
	   if (fieldName.compareToIgnoreCase("MailLine2") == 0) return 255;
	   if (fieldName.compareToIgnoreCase("MailCity") == 0) return 64;
	   if (fieldName.compareToIgnoreCase("MailState") == 0) return 2;
	   if (fieldName.compareToIgnoreCase("MailZip") == 0) return 10;
	   if (fieldName.compareToIgnoreCase("MailCounty") == 0) return 32;
	   if (fieldName.compareToIgnoreCase("MailCountry") == 0) return 3;
	   return -1;
	}
	
	/**
	 * Set the database column to string.
	 */
	@Override public void set(int column, String strValue) {
	   // As in setByName, an out-of-range column is ignored and TransitTime goes through
	   // intOrZero.
	   if (column == DB_COL_SCAC) setSCAC(strValue);
	   if (column == DB_COL_CarrierName) setCarrierName(strValue);
	   if (column == DB_COL_WebLink) setWebLink(strValue);
	   if (column == DB_COL_PhoneNumber) setPhoneNumber(strValue);
	   if (column == DB_COL_TransitTime) setTransitTime( intOrZero(strValue));
	   if (column == DB_COL_MailLine1) setMailLine1(strValue);
	   if (column == DB_COL_MailLine2) setMailLine2(strValue);
	   if (column == DB_COL_MailCity) setMailCity(strValue);
	   if (column == DB_COL_MailState) setMailState(strValue);
	   if (column == DB_COL_MailZip) setMailZip(strValue);
	   if (column == DB_COL_MailCounty) setMailCounty(strValue);
	   if (column == DB_COL_MailCountry) setMailCountry(strValue);
	}
	
	/**
	 * Get select list.
	 */
	@Override public String getSelectList() {
	   return getSelectListS();
	}
	
	/**
	 * Get select list.
	 */
	public static String getSelectListS() { 
    	 // The column order here fixes positions 1 to 12 for set(ResultSet), so it must follow the
    	 // DB_COL_ constants. The comma-joined list is passed through conditionSelectListS before
    	 // use.
    	 return conditionSelectListS( "SCAC" 
    	 + ",CARRIERNAME" + ",WEBLINK" + ",PHONENUMBER" + ",TRANSITTIME" + ",MAILLINE1" + ",MAILLINE2" + ",MAILCITY" + ",MAILSTATE" + ",MAILZIP" + ",MAILCOUNTY" + ",MAILCOUNTRY" );
	}
	
	/**
	 * Get table name.
	 */
	@Override public String getTableName() {
	   return "CHSC_CARRIER";
	}
	
	/**
	 * Get table name.
	 */
	public static String getTableNameS() {
	   // Static twin of getTableName for the static query helpers, which have no instance to call
	   // it on.
	   return "CHSC_CARRIER";
	}
	
	/**
	 * Reset all field to initial state
	 */
	@Override public void clear(Connection conn) throws SQLException {
	   // Strings become empty and TransitTime becomes 0, rather than null, and bNew is set.
	   // Neither bDirty nor strKeySCAC is touched, and the connection argument is not used.
	   bNew = true;
    	 strSCAC = "";	 strCarrierName = "";	 strWebLink = "";	 strPhoneNumber = "";	 nTransitTime = 0;	 strMailLine1 = "";	 strMailLine2 = "";	 strMailCity = "";	 strMailState = "";	 strMailZip = "";	 strMailCounty = "";	 strMailCountry = "";
	}
	
	/**
	 * Reset all key fields to initial state
	 */
	@Override public void clearKeys(Connection conn) throws SQLException {
	   // Only strSCAC is emptied; the other fields and strKeySCAC keep their values.
	   bNew = true;
    	 strSCAC = "";
	}
	
	/**
	 * Get current row.
	 */
	@Override public void set(ResultSet res) throws SQLException
	{
	   // Both flags are cleared first, because the object now mirrors a stored row and holds no
	   // unsaved change.
	   bNew = false;
	   bDirty = false;
    	 // Columns are read by position, so res must have been produced with getSelectListS's
    	 // order. A SQL NULL leaves the field null rather than empty. Non-null text is
    	 // right-trimmed, so a fixed-width value "ABCD    " is stored as "ABCD".
    	 strSCAC = res.getString(DB_COL_SCAC);
    	 if (strSCAC != null) strSCAC = StringExtras.rtrim(strSCAC);
    	 strCarrierName = res.getString(DB_COL_CarrierName);
    	 if (strCarrierName != null) strCarrierName = StringExtras.rtrim(strCarrierName);
    	 strWebLink = res.getString(DB_COL_WebLink);
    	 if (strWebLink != null) strWebLink = StringExtras.rtrim(strWebLink);
    	 strPhoneNumber = res.getString(DB_COL_PhoneNumber);
    	 if (strPhoneNumber != null) strPhoneNumber = StringExtras.rtrim(strPhoneNumber);
    	 // getInt yields 0 for a SQL NULL, so a missing transit time cannot be told apart from 0.
    	 nTransitTime = res.getInt(DB_COL_TransitTime);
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
   	 // Recording the trimmed SCAC as the key lets a later update or delete find this row even
   	 // after setSCAC changes the field.
   	 strKeySCAC = strSCAC;
	}
	
	/**
	 * Copy data from another object.
	 */
	public void copyAll(_CHSC_CARRIER obj) {
	   // Only the twelve column values are copied, by reference. This object's bNew, bDirty and
	   // strKeySCAC keep their own values, and no setter runs, so no dirty marking or length check
	   // happens.
	   strSCAC = obj.strSCAC;
	   strCarrierName = obj.strCarrierName;
	   strWebLink = obj.strWebLink;
	   strPhoneNumber = obj.strPhoneNumber;
	   nTransitTime = obj.nTransitTime;
	   strMailLine1 = obj.strMailLine1;
	   strMailLine2 = obj.strMailLine2;
	   strMailCity = obj.strMailCity;
	   strMailState = obj.strMailState;
	   strMailZip = obj.strMailZip;
	   strMailCounty = obj.strMailCounty;
	   strMailCountry = obj.strMailCountry;
	}
	   
	/**
	 * Save new data.
	 */
	@Override public void insert(Connection conn) throws SQLException
	{	 
		// preInsert runs before the statement is built, so any field it sets is included in the
		// INSERT.
		preInsert(conn);
		// The column list and the twelve placeholders follow the DB_COL_ order, so each constant
		// doubles as its parameter index.
		String strQuery ="INSERT INTO " + getTableName() + "(" + conditionSelectListS( "SCAC" 
    	 + ",CARRIERNAME" + ",WEBLINK" + ",PHONENUMBER" + ",TRANSITTIME" + ",MAILLINE1" + ",MAILLINE2" + ",MAILCITY" + ",MAILSTATE" + ",MAILZIP" + ",MAILCOUNTY" + ",MAILCOUNTRY" )
    	 +")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
    	 stmt.setString(DB_COL_SCAC, strSCAC);
    	 stmt.setString(DB_COL_CarrierName, strCarrierName);
    	 stmt.setString(DB_COL_WebLink, strWebLink);
    	 stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
    	 // TransitTime is the only int column and is bound with setInt. All the others are bound
    	 // as strings, and a null field is handed to setString as null.
    	 stmt.setInt(DB_COL_TransitTime, nTransitTime);
    	 stmt.setString(DB_COL_MailLine1, strMailLine1);
    	 stmt.setString(DB_COL_MailLine2, strMailLine2);
    	 stmt.setString(DB_COL_MailCity, strMailCity);
    	 stmt.setString(DB_COL_MailState, strMailState);
    	 stmt.setString(DB_COL_MailZip, strMailZip);
    	 stmt.setString(DB_COL_MailCounty, strMailCounty);
    	 stmt.setString(DB_COL_MailCountry, strMailCountry);
    	 stmt.execute();
       }
		 // These steps run only after the statement succeeds. If execute throws, the object stays
		 // new and dirty, its key is unchanged, and postInsert is not called.
		 strKeySCAC = strSCAC;
	   bDirty = false;
	   bNew = false;
	   postInsert(conn);
	}
	
	/**
	 * Save data.
	 */
	@Override public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SCAC itself is in the SET list while the WHERE clause uses strKeySCAC, so changing the
		// SCAC and calling update moves the row to the new code. For example, key "ABCD" with
		// field "WXYZ" sets SCAC to "WXYZ" where SCAC matches "ABCD". The trailing space after the
		// last placeholder keeps it apart from the filter.
		String strQuery = "UPDATE "+ getTableName() +" SET "+conditionSelectListS( "SCAC=?"
    	 + ",CARRIERNAME=?" + ",WEBLINK=?" + ",PHONENUMBER=?" + ",TRANSITTIME=?" + ",MAILLINE1=?" + ",MAILLINE2=?" + ",MAILCITY=?" + ",MAILSTATE=?" + ",MAILZIP=?" + ",MAILCOUNTY=?" + ",MAILCOUNTRY=? " )
    	 + getWhereFilter(conn);
		// Parameters 1 to 12 are bound in DB_COL_ order. The WHERE value is already in the SQL
		// text, so there is no thirteenth parameter.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
    	 stmt.setString(DB_COL_SCAC, strSCAC);
    	 stmt.setString(DB_COL_CarrierName, strCarrierName);
    	 stmt.setString(DB_COL_WebLink, strWebLink);
    	 stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
    	 stmt.setInt(DB_COL_TransitTime, nTransitTime);
    	 stmt.setString(DB_COL_MailLine1, strMailLine1);
    	 stmt.setString(DB_COL_MailLine2, strMailLine2);
    	 stmt.setString(DB_COL_MailCity, strMailCity);
    	 stmt.setString(DB_COL_MailState, strMailState);
    	 stmt.setString(DB_COL_MailZip, strMailZip);
    	 stmt.setString(DB_COL_MailCounty, strMailCounty);
    	 stmt.setString(DB_COL_MailCountry, strMailCountry);
    	 stmt.execute();
    	 // The dirty flag is cleared only when the statement runs without an exception. The key then takes the SCAC just written.
    	 bDirty = false;
    	 strKeySCAC = strSCAC;
       }
	   // postUpdate runs only when the statement succeeded, and bNew is left as it was.
	   postUpdate(conn);
	}
	
	/**
	 * Returns the WHERE filter for this row.
	 */
	public String getWhereFilter(Connection conn) {
		// The row is identified by strKeySCAC, the SCAC as last read, inserted or updated, so the filter
		// still matches after the SCAC field is edited. The value is quoted and embedded in the
		// SQL text instead of being bound as a parameter.
		String strQuery =" WHERE " + "SCAC = " + quote(conn, strKeySCAC);
		
		return strQuery;
	}
	
	/**
	 * Delete one (this) row.
	 */
	@Override public void delete(Connection conn) throws SQLException
	{
	   // preDelete runs before the filter is built from strKeySCAC.
	   preDelete(conn);
	   
	   // The whole statement is plain text with the quoted key embedded, so it runs on a plain
	   // Statement with no bound parameters.
	   String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
	   try (Statement stmt = conn.createStatement()) {
   	   stmt.execute( strQuery );
	   }
      // Only bDirty is cleared. bNew, strKeySCAC and the field values stay, so the object still
      // holds the deleted row's data.
      bDirty = false;
	   postDelete(conn);
	}
	
    /**
     * getSCAC.
	 * 
     */
	public String getSCAC() { 
		// Returns the field as stored. That is empty after clear, possibly null after reading a
		// SQL NULL, and an edited value even before it is saved.
		return strSCAC;
	}
	
    /**
     * getCarrierName.
	 * 
     */
	public String getCarrierName() { 
		return strCarrierName;
	}
	
    /**
     * getWebLink.
	 * 
     */
	public String getWebLink() { 
		return strWebLink;
	}
	
    /**
     * getPhoneNumber.
	 * 
     */
	public String getPhoneNumber() { 
		return strPhoneNumber;
	}
	
    /**
     * getTransitTime.
	 * 
     */
	public int getTransitTime() { 
		return nTransitTime;
	}
	
    /**
     * getMailLine1.
	 * 
     */
	public String getMailLine1() { 
		return strMailLine1;
	}
	
    /**
     * getMailLine2.
	 * 
     */
	public String getMailLine2() { 
		return strMailLine2;
	}
	
    /**
     * getMailCity.
	 * 
     */
	public String getMailCity() { 
		return strMailCity;
	}
	
    /**
     * getMailState.
	 * 
     */
	public String getMailState() { 
		return strMailState;
	}
	
    /**
     * getMailZip.
	 * 
     */
	public String getMailZip() { 
		return strMailZip;
	}
	
    /**
     * getMailCounty.
	 * 
     */
	public String getMailCounty() { 
		return strMailCounty;
	}
	
    /**
     * getMailCountry.
	 * 
     */
	public String getMailCountry() { 
		return strMailCountry;
	}
	
    /**
     * Set SCAC.
     * @param strSCAC
     */
	public void setSCAC(String strSCAC) {
	   // isChange decides whether the value differs. Only then is the value stored through
	   // testLenAndSet, with the limit of 32 that getFieldLength also reports, and the object
	   // marked dirty. Setting the same value leaves bDirty as it was.
	   if (isChange(this.strSCAC, strSCAC))
	   {
	      this.strSCAC = testLenAndSet(strSCAC,32);
	      bDirty = true;
	   }
	}
	
    /**
     * Set CarrierName.
     * @param strCarrierName
     */
	public void setCarrierName(String strCarrierName) {
	   if (isChange(this.strCarrierName, strCarrierName))
	   {
	      this.strCarrierName = testLenAndSet(strCarrierName,255);
	      bDirty = true;
	   }
	}
	
    /**
     * Set WebLink.
     * @param strWebLink
     */
	public void setWebLink(String strWebLink) {
	   if (isChange(this.strWebLink, strWebLink))
	   {
	      // The limit of -1 matches what getFieldLength reports for WebLink.
	      this.strWebLink = testLenAndSet(strWebLink,-1);
	      bDirty = true;
	   }
	}
	
    /**
     * Set PhoneNumber.
     * @param strPhoneNumber
     */
	public void setPhoneNumber(String strPhoneNumber) {
	   if (isChange(this.strPhoneNumber, strPhoneNumber))
	   {
	      this.strPhoneNumber = testLenAndSet(strPhoneNumber,32);
	      bDirty = true;
	   }
	}
	
    /**
     * Set TransitTime.
     * @param nTransitTime
     */
	public void setTransitTime(int nTransitTime) {
	   // The int field is compared directly, so no isChange or length check applies, and storing
	   // the current value does not mark the object dirty.
	   if (this.nTransitTime != nTransitTime)
	   {
	      this.nTransitTime = nTransitTime;
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailLine1.
     * @param strMailLine1
     */
	public void setMailLine1(String strMailLine1) {
	   if (isChange(this.strMailLine1, strMailLine1))
	   {
	      this.strMailLine1 = testLenAndSet(strMailLine1,255);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailLine2.
     * @param strMailLine2
     */
	public void setMailLine2(String strMailLine2) {
	   if (isChange(this.strMailLine2, strMailLine2))
	   {
	      this.strMailLine2 = testLenAndSet(strMailLine2,255);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailCity.
     * @param strMailCity
     */
	public void setMailCity(String strMailCity) {
	   if (isChange(this.strMailCity, strMailCity))
	   {
	      this.strMailCity = testLenAndSet(strMailCity,64);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailState.
     * @param strMailState
     */
	public void setMailState(String strMailState) {
	   if (isChange(this.strMailState, strMailState))
	   {
	      // MailState takes a limit of 2, the narrowest in the table, and MailCountry below takes
	      // 3.
	      this.strMailState = testLenAndSet(strMailState,2);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailZip.
     * @param strMailZip
     */
	public void setMailZip(String strMailZip) {
	   if (isChange(this.strMailZip, strMailZip))
	   {
	      this.strMailZip = testLenAndSet(strMailZip,10);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailCounty.
     * @param strMailCounty
     */
	public void setMailCounty(String strMailCounty) {
	   if (isChange(this.strMailCounty, strMailCounty))
	   {
	      this.strMailCounty = testLenAndSet(strMailCounty,32);
	      bDirty = true;
	   }
	}
	
    /**
     * Set MailCountry.
     * @param strMailCountry
     */
	public void setMailCountry(String strMailCountry) {
	   if (isChange(this.strMailCountry, strMailCountry))
	   {
	      this.strMailCountry = testLenAndSet(strMailCountry,3);
	      bDirty = true;
	   }
	}
	
	/**
	 * Returns every row in getSelectListS order, so each row can be passed to set(ResultSet) or to
	 * the ResultSet constructor. The caller owns the returned ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
	   // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
	   Statement stmt = conn.createStatement();
	   stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			// On failure there is no ResultSet to trigger closeOnCompletion, so the Statement is
			// closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Return matching rows.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strSCAC) throws SQLException
	{
	   String strWhere = " WHERE ";
	   String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      // A null SCAC adds no condition, so every row comes back just as from getAllRowsR. Otherwise
      // the value is quoted into the SQL text, as in getWhereFilter.
      if (strSCAC != null)
      {
         strQuery += strWhere + " SCAC = " + quote(conn, strSCAC);
         strWhere = " AND ";
      }

	   // The Statement is created only after the query text is built. As in getAllRowsR, it closes
	   // itself when the returned ResultSet is closed, or is closed here on failure.
	   Statement stmt = conn.createStatement();
	   stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Holds the SCAC the stored row had when it was last read, inserted or updated. getWhereFilter
	 * matches on this field, not on strSCAC, and it is null until one of those happens.
	 */
	protected String strKeySCAC;
	/**
	 * One column value per DB_COL_ constant. Strings may be null after a SQL NULL is read, though
	 * clear sets them empty.
	 */
	protected String strSCAC;
	protected String strCarrierName;
	protected String strWebLink;
	protected String strPhoneNumber;
	protected int nTransitTime;
	protected String strMailLine1;
	protected String strMailLine2;
	protected String strMailCity;
	protected String strMailState;
	protected String strMailZip;
	protected String strMailCounty;
	protected String strMailCountry;
}
