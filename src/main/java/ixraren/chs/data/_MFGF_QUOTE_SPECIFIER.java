/*
 * Maps one row of the MFGF_QUOTE_SPECIFIER table onto fields and moves it between Java and the
 * database through JDBC. A row comes in through set(ResultSet), which also records its three key
 * columns as the row's identity, or through the setters, which mark the object dirty. insert,
 * update and delete write it back; update and delete find the row by the recorded key copies, not
 * by the current key fields. The DB_COL constants serve at once as result-set column positions,
 * prepared-statement parameter positions and generic get/set indexes, so their order must match
 * every column list in the SQL strings.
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
 * Row of the MFGF_QUOTE_SPECIFIER table.
 */ 
public abstract class _MFGF_QUOTE_SPECIFIER extends DBObject {

	// Field indexes:
	public static final int	DB_COL_REPQuoteDBID	 =	1;
	/**
	 * Each value is a 1-based position shared by the select list, the INSERT column list and the
	 * UPDATE SET list; for example ROLE is fourth in each list and DB_COL_Role is 4, so reordering
	 * a constant without reordering all lists would bind values to the wrong columns.
	 */
	public static final int	DB_COL_REPQuoteID	 =	2;
	public static final int	DB_COL_SequenceID	 =	3;
	public static final int	DB_COL_Role	 =	4;
	public static final int	DB_COL_Name	 =	5;
	public static final int	DB_COL_Line1	 =	6;
	public static final int	DB_COL_Line2	 =	7;
	public static final int	DB_COL_City	 =	8;
	public static final int	DB_COL_State	 =	9;
	public static final int	DB_COL_Zip	 =	10;
	public static final int	DB_COL_County	 =	11;
	public static final int	DB_COL_Country	 =	12;
	public static final int	DB_COL_Account	 =	13;

	// The fields themselves:
	protected String	strKeyREPQuoteDBID;
	/**
	 * The three strKey/nKey fields hold the key as last loaded or written, and getWhereFilter
	 * builds its WHERE clause from them; they are set only in set(ResultSet), insert and update,
	 * so editing a key field through a setter does not move the row being targeted until one of
	 * those runs.
	 */
	protected int	nKeyREPQuoteID;
	protected int	nKeySequenceID;

	/**
	 * Current values of every column, including the key columns; these are what insert and update
	 * send to the database.
	 */
	protected String	strREPQuoteDBID;
	protected int	nREPQuoteID;
	protected int	nSequenceID;
	protected String	strRole;
	protected String	strName;
	protected String	strLine1;
	protected String	strLine2;
	protected String	strCity;
	protected String	strState;
	protected String	strZip;
	protected String	strCounty;
	protected String	strCountry;
	protected String	strAccount;

	/**
	 * Return the field whose name is passed.
	 */     
	public String get(String fieldName){
		// Int columns come back as decimal text, so a REPQuoteID of 0 yields "0"; an unknown name
		// yields null, and a null fieldName throws NullPointerException from compareToIgnoreCase.
		if (fieldName.compareToIgnoreCase("REPQuoteDBID") == 0)
			return strREPQuoteDBID;
		if (fieldName.compareToIgnoreCase("REPQuoteID") == 0)
			return "" + nREPQuoteID;
		if (fieldName.compareToIgnoreCase("SequenceID") == 0)
			return "" + nSequenceID;
		if (fieldName.compareToIgnoreCase("Role") == 0)
			return strRole;
		if (fieldName.compareToIgnoreCase("Name") == 0)
			return strName;
		if (fieldName.compareToIgnoreCase("Line1") == 0)
			return strLine1;
		if (fieldName.compareToIgnoreCase("Line2") == 0)
			return strLine2;
		if (fieldName.compareToIgnoreCase("City") == 0)
			return strCity;
		if (fieldName.compareToIgnoreCase("State") == 0)
			return strState;
		if (fieldName.compareToIgnoreCase("Zip") == 0)
			return strZip;
		if (fieldName.compareToIgnoreCase("County") == 0)
			return strCounty;
		if (fieldName.compareToIgnoreCase("Country") == 0)
			return strCountry;
		if (fieldName.compareToIgnoreCase("Account") == 0)
			return strAccount;
		return null;
	}

	/**
	 * Given a field name and a value, dynamically set the correct field.
	 */ 
	public void setByName(String fieldName, String strValue){
		// The tests are not chained with else, but the names are distinct, so at most one setter
		// runs; an unknown name changes nothing and leaves bDirty as it was.
		if (fieldName.compareToIgnoreCase("REPQuoteDBID") == 0)
			setREPQuoteDBID(strValue);
		if (fieldName.compareToIgnoreCase("REPQuoteID") == 0)
			setREPQuoteID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("SequenceID") == 0)
			setSequenceID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("Role") == 0)
			setRole(strValue);
		if (fieldName.compareToIgnoreCase("Name") == 0)
			setName(strValue);
		if (fieldName.compareToIgnoreCase("Line1") == 0)
			setLine1(strValue);
		if (fieldName.compareToIgnoreCase("Line2") == 0)
			setLine2(strValue);
		if (fieldName.compareToIgnoreCase("City") == 0)
			setCity(strValue);
		if (fieldName.compareToIgnoreCase("State") == 0)
			setState(strValue);
		if (fieldName.compareToIgnoreCase("Zip") == 0)
			setZip(strValue);
		if (fieldName.compareToIgnoreCase("County") == 0)
			setCounty(strValue);
		if (fieldName.compareToIgnoreCase("Country") == 0)
			setCountry(strValue);
		if (fieldName.compareToIgnoreCase("Account") == 0)
			setAccount(strValue);
	}
	/**
	 * Return the requested field.
	 */ 
	public String get(int index){
		// Unlike get(String), this reads through the getters, so an override of a getter in a
		// subclass changes what is returned here.
		if (index == DB_COL_REPQuoteDBID)
			return getREPQuoteDBID();
		else if (index == DB_COL_REPQuoteID)
			return "" + getREPQuoteID();
		else if (index == DB_COL_SequenceID)
			return "" + getSequenceID();
		else if (index == DB_COL_Role)
			return getRole();
		else if (index == DB_COL_Name)
			return getName();
		else if (index == DB_COL_Line1)
			return getLine1();
		else if (index == DB_COL_Line2)
			return getLine2();
		else if (index == DB_COL_City)
			return getCity();
		else if (index == DB_COL_State)
			return getState();
		else if (index == DB_COL_Zip)
			return getZip();
		else if (index == DB_COL_County)
			return getCounty();
		else if (index == DB_COL_Country)
			return getCountry();
		else if (index == DB_COL_Account)
			return getAccount();
		else
			return null;
	}

	/**
	 * Return the field length of the given field.  Return -1 if there is no length 
	 * (a date, int, etc.)
	 */
	public int getFieldLength(int index){	
		// The lengths equal the limits passed to testLenAndSet in the matching setters; -1 covers
		// both the int columns and any index outside 1 to 13.
		if (index == DB_COL_REPQuoteDBID)
			return 32;
		else if (index == DB_COL_REPQuoteID)
			return -1;
		else if (index == DB_COL_SequenceID)
			return -1;
		else if (index == DB_COL_Role)
			return 32;
		else if (index == DB_COL_Name)
			return 255;
		else if (index == DB_COL_Line1)
			return 255;
		else if (index == DB_COL_Line2)
			return 255;
		else if (index == DB_COL_City)
			return 64;
		else if (index == DB_COL_State)
			return 2;
		else if (index == DB_COL_Zip)
			return 10;
		else if (index == DB_COL_County)
			return 32;
		else if (index == DB_COL_Country)
			return 3;
		else if (index == DB_COL_Account)
			return 32;
		else 
			return -1;
	}

	/**
	 * Return the length of the given field.
	 */	
	public int getFieldLength(String fieldName){
		// Same table as the index version; both must be kept in step with the setter limits when a
		// column width changes.
		if (fieldName.compareToIgnoreCase("REPQuoteDBID") == 0)
			return 32;
		if (fieldName.compareToIgnoreCase("REPQuoteID") == 0)
			return -1;
		if (fieldName.compareToIgnoreCase("SequenceID") == 0)
			return -1;
		if (fieldName.compareToIgnoreCase("Role") == 0)
			return 32;
		if (fieldName.compareToIgnoreCase("Name") == 0)
			return 255;
		if (fieldName.compareToIgnoreCase("Line1") == 0)
			return 255;
		if (fieldName.compareToIgnoreCase("Line2") == 0)
			return 255;
		if (fieldName.compareToIgnoreCase("City") == 0)
			return 64;
		if (fieldName.compareToIgnoreCase("State") == 0)
			return 2;
		if (fieldName.compareToIgnoreCase("Zip") == 0)
			return 10;
		if (fieldName.compareToIgnoreCase("County") == 0)
			return 32;
		if (fieldName.compareToIgnoreCase("Country") == 0)
			return 3;
		if (fieldName.compareToIgnoreCase("Account") == 0)
			return 32;
		return -1;
	}

	/**
	 * Set the requested field.
	 */ 
	public void set(int index, String strValue){
		// An index outside 1 to 13 matches no branch and leaves the object unchanged.
		if (index == DB_COL_REPQuoteDBID)	
			setREPQuoteDBID(strValue);
		if (index == DB_COL_REPQuoteID)	
			setREPQuoteID(intOrZero(strValue));
		if (index == DB_COL_SequenceID)	
			setSequenceID(intOrZero(strValue));
		if (index == DB_COL_Role)	
			setRole(strValue);
		if (index == DB_COL_Name)	
			setName(strValue);
		if (index == DB_COL_Line1)	
			setLine1(strValue);
		if (index == DB_COL_Line2)	
			setLine2(strValue);
		if (index == DB_COL_City)	
			setCity(strValue);
		if (index == DB_COL_State)	
			setState(strValue);
		if (index == DB_COL_Zip)	
			setZip(strValue);
		if (index == DB_COL_County)	
			setCounty(strValue);
		if (index == DB_COL_Country)	
			setCountry(strValue);
		if (index == DB_COL_Account)	
			setAccount(strValue);
	}

	/**
	* Return the select list of this table
	*/	
	public String getSelectList(){
		// Instance form of getSelectListS, letting code that holds only a DBObject reach this
		// table's column list.
		return getSelectListS();
	}

	/** 
	* Return the select list of this table
	 */
	public static String getSelectListS() {
		// The column order here must equal the DB_COL numbering, because set(ResultSet) reads
		// columns by those positions.
		return conditionSelectListS("REPQUOTEDBID,REPQUOTEID,SEQUENCEID,ROLE,NAME,LINE1,LINE2,CITY,STATE,ZIP,COUNTY,COUNTRY,ACCOUNT");
	}

	/**
	 * Returns the table name of this row
	 */ 
	public String getTableName(){
		return "MFGF_QUOTE_SPECIFIER";
	}
	
	public static String getTableNameS(){
		return "MFGF_QUOTE_SPECIFIER";
	}
	
	/** 
	* Constructor given a result set
	 */ 
	public _MFGF_QUOTE_SPECIFIER(ResultSet res)throws SQLException {
		set(res);
	}
	/** 
	* Constructor initializing to default / empty values   
	 */ 
	public _MFGF_QUOTE_SPECIFIER()throws SQLException {
		// The key copies are not touched here, so a new object keeps Java's defaults for them
		// (null and 0) until it is loaded, inserted or updated.
		clear(null);
		clearKeys(null);
	}
	/** 
	* Clear all fields to their default value   
	 */ 
	public void clear(Connection conn) throws SQLException {
		// bNew is set so a later save treats the object as not yet in the table; bDirty is left as
		// it was.
		bNew = true;
		strREPQuoteDBID	= "";
		nREPQuoteID	= 0;
		nSequenceID	= 0;
		strRole	= "";
		strName	= "";
		strLine1	= "";
		strLine2	= "";
		strCity	= "";
		strState	= "";
		strZip	= "";
		strCounty	= "";
		strCountry	= "";
		strAccount	= "";
	}

	/** 
	* Clear the keys to their default value, but keep other values intact    
	 */ 
	public void clearKeys(Connection conn) throws SQLException {
		// This forces the insert of Keys
		bNew = true; 
		// Resets the current key fields only; the strKey/nKey copies that getWhereFilter uses are
		// left as they were.
		strREPQuoteDBID	= "";
		nREPQuoteID	= 0;
		nSequenceID	= 0;
	}
	/**
	 *	Set the object from the current cursor position
	 */	
	public void set(ResultSet res) throws SQLException {
		// The object now mirrors a stored row, so it is neither new nor dirty until a setter
		// changes a value.
		bNew = false;
		bDirty = false;
		// Trailing blanks are stripped from each string column, so a stored "AB  " is held as
		// "AB"; a SQL NULL stays null rather than becoming "".
		strREPQuoteDBID = res.getString(DB_COL_REPQuoteDBID);
		if (strREPQuoteDBID != null)
			strREPQuoteDBID = StringExtras.rtrim(strREPQuoteDBID);
		// getInt returns 0 for a SQL NULL, so a null key column cannot be told apart from a stored
		// 0.
		nREPQuoteID = res.getInt(DB_COL_REPQuoteID);
		nSequenceID = res.getInt(DB_COL_SequenceID);
		strRole = res.getString(DB_COL_Role);
		if (strRole != null)
			strRole = StringExtras.rtrim(strRole);
		strName = res.getString(DB_COL_Name);
		if (strName != null)
			strName = StringExtras.rtrim(strName);
		strLine1 = res.getString(DB_COL_Line1);
		if (strLine1 != null)
			strLine1 = StringExtras.rtrim(strLine1);
		strLine2 = res.getString(DB_COL_Line2);
		if (strLine2 != null)
			strLine2 = StringExtras.rtrim(strLine2);
		strCity = res.getString(DB_COL_City);
		if (strCity != null)
			strCity = StringExtras.rtrim(strCity);
		strState = res.getString(DB_COL_State);
		if (strState != null)
			strState = StringExtras.rtrim(strState);
		strZip = res.getString(DB_COL_Zip);
		if (strZip != null)
			strZip = StringExtras.rtrim(strZip);
		strCounty = res.getString(DB_COL_County);
		if (strCounty != null)
			strCounty = StringExtras.rtrim(strCounty);
		strCountry = res.getString(DB_COL_Country);
		if (strCountry != null)
			strCountry = StringExtras.rtrim(strCountry);
		strAccount = res.getString(DB_COL_Account);
		if (strAccount != null)
			strAccount = StringExtras.rtrim(strAccount);
		// Recording the loaded key here lets update and delete find this row even after the key
		// fields are edited.
		strKeyREPQuoteDBID	= strREPQuoteDBID;
		nKeyREPQuoteID	= nREPQuoteID;
		nKeySequenceID	= nSequenceID;
	}
	/**
	 * Copy fields from the parameter object into this object
	 */ 
	public void copyAll(_MFGF_QUOTE_SPECIFIER obj) {
		// Copies the thirteen column values only; this object keeps its own key copies, bNew and
		// bDirty, so a later update still targets this object's original row.
		strREPQuoteDBID = obj.strREPQuoteDBID;
		nREPQuoteID = obj.nREPQuoteID;
		nSequenceID = obj.nSequenceID;
		strRole = obj.strRole;
		strName = obj.strName;
		strLine1 = obj.strLine1;
		strLine2 = obj.strLine2;
		strCity = obj.strCity;
		strState = obj.strState;
		strZip = obj.strZip;
		strCounty = obj.strCounty;
		strCountry = obj.strCountry;
		strAccount = obj.strAccount;
	}
	/**
	 *	Execute a SQL INSERT of this object and its members
	 */ 
	public void insert(Connection conn) throws SQLException {
		// preInsert runs before the statement is built, so any field it sets is included in the
		// insert.
		preInsert(conn);
		String strQuery = "INSERT INTO " + 
			getTableName() + "(" + 
			conditionSelectListS("REPQUOTEDBID,REPQUOTEID,SEQUENCEID,ROLE,NAME,LINE1,LINE2,CITY,STATE,ZIP,COUNTY,COUNTRY,ACCOUNT") +
					")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement whether execute succeeds or throws.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
		
		stmt.setString(DB_COL_REPQuoteDBID, strREPQuoteDBID);
		stmt.setInt(DB_COL_REPQuoteID, nREPQuoteID);
		stmt.setInt(DB_COL_SequenceID, nSequenceID);
		stmt.setString(DB_COL_Role, strRole);
		stmt.setString(DB_COL_Name, strName);
		stmt.setString(DB_COL_Line1, strLine1);
		stmt.setString(DB_COL_Line2, strLine2);
		stmt.setString(DB_COL_City, strCity);
		stmt.setString(DB_COL_State, strState);
		stmt.setString(DB_COL_Zip, strZip);
		stmt.setString(DB_COL_County, strCounty);
		stmt.setString(DB_COL_Country, strCountry);
		stmt.setString(DB_COL_Account, strAccount);
		stmt.execute();
		}

		// Reached only if execute did not throw; on failure the key copies, bNew and bDirty keep
		// their old values and postInsert is not called.
		strKeyREPQuoteDBID = strREPQuoteDBID; 
		nKeyREPQuoteID = nREPQuoteID; 
		nKeySequenceID = nSequenceID; 
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	/**
	 *	Execute a SQL UPDATE on the row matching the key
	 */ 
	public void update(Connection conn) throws SQLException{
		// preUpdate runs before getWhereFilter is called, so the WHERE clause uses the key copies
		// as they stand after it.
		preUpdate(conn);
		// Key columns are written from the current fields. The key copies are refreshed after a
		// successful update, so later updates and deletes filter on the key just written.
		String strQuery = "UPDATE " + getTableName() + " SET " + 
			conditionSelectListS("REPQUOTEDBID=?,REPQUOTEID=?,SEQUENCEID=?,ROLE=?,NAME=?,LINE1=?,LINE2=?,CITY=?,STATE=?,ZIP=?,COUNTY=?,COUNTRY=?,ACCOUNT=? ") + 
			getWhereFilter(conn);
		// The WHERE clause is literal text built from the old key copies; only the SET values are
		// bound as parameters, by the same DB_COL positions as insert.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_REPQuoteDBID	, strREPQuoteDBID);
			stmt.setInt(DB_COL_REPQuoteID	, nREPQuoteID);
			stmt.setInt(DB_COL_SequenceID	, nSequenceID);
			stmt.setString(DB_COL_Role	, strRole);
			stmt.setString(DB_COL_Name	, strName);
			stmt.setString(DB_COL_Line1	, strLine1);
			stmt.setString(DB_COL_Line2	, strLine2);
			stmt.setString(DB_COL_City	, strCity);
			stmt.setString(DB_COL_State	, strState);
			stmt.setString(DB_COL_Zip	, strZip);
			stmt.setString(DB_COL_County	, strCounty);
			stmt.setString(DB_COL_Country	, strCountry);
			stmt.setString(DB_COL_Account	, strAccount);
			stmt.execute();
			// Done inside the try after execute, so a failing update leaves the old key copies in
			// place for a retry.
			strKeyREPQuoteDBID = strREPQuoteDBID;
			nKeyREPQuoteID = nREPQuoteID;
			nKeySequenceID = nSequenceID;
			bDirty = false;
		}
		// Runs after the statement is closed, and only when the update succeeded.
		postUpdate(conn);
	}

	/** 
	* Return a SQL WHERE clause that filters on the Key of the current object 
	 */
	public String getWhereFilter(Connection conn) {
		// Each key copy is passed through quote and spliced into the text, so the clause matches
		// the row as last loaded or written, e.g. REPQuoteID 7 and SequenceID 2 target that pair
		// within the given REPQuoteDBID.
		String strQuery = " WHERE REPQuoteDBID = " + quote(conn, strKeyREPQuoteDBID)
			+ " AND REPQuoteID = " + quote(conn, nKeyREPQuoteID)
			+ " AND SequenceID = " + quote(conn, nKeySequenceID)
			;
		return strQuery;
	}

	/**
	 *	Execute a SQL DELETE of this object and its key members
	 */ 
	public void delete(Connection conn)throws SQLException{
		// Uses a plain Statement because the whole filter is already literal text from
		// getWhereFilter.
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() +
				getWhereFilter(conn)
				;
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		// Only bDirty is cleared; bNew and the key copies stay as they were after the row is
		// removed.
		bDirty = false;
		postDelete(conn);
	}
	/**
	 *	Return the field requested
	 */ 
	public String getREPQuoteDBID(){
		return strREPQuoteDBID;
	}
	public int getREPQuoteID(){
		return nREPQuoteID;
	}
	public int getSequenceID(){
		return nSequenceID;
	}
	public String getRole(){
		return strRole;
	}
	public String getName(){
		return strName;
	}
	public String getLine1(){
		return strLine1;
	}
	public String getLine2(){
		return strLine2;
	}
	public String getCity(){
		return strCity;
	}
	public String getState(){
		return strState;
	}
	public String getZip(){
		return strZip;
	}
	public String getCounty(){
		return strCounty;
	}
	public String getCountry(){
		return strCountry;
	}
	public String getAccount(){
		return strAccount;
	}
	/**
	 *	Set the field
	 */ 
	public void setREPQuoteDBID(String strREPQuoteDBID){
		// Each string setter assigns and marks dirty only when isChange reports a difference, so
		// setting an equal value leaves bDirty untouched; the stored value comes from
		// testLenAndSet with the column width from getFieldLength.
		if ( isChange(this.strREPQuoteDBID, strREPQuoteDBID) ) {
			this.strREPQuoteDBID = testLenAndSet(strREPQuoteDBID, 32);
			bDirty = true;
		}
	}
	/**
	 * Int setters compare with != directly, with no length check.
	 */
	public void setREPQuoteID(int nREPQuoteID){
		if (this.nREPQuoteID != nREPQuoteID) {
			this.nREPQuoteID = nREPQuoteID;
			bDirty = true;
		}
	}
	public void setSequenceID(int nSequenceID){
		if (this.nSequenceID != nSequenceID) {
			this.nSequenceID = nSequenceID;
			bDirty = true;
		}
	}
	public void setRole(String strRole){
		if ( isChange(this.strRole, strRole) ) {
			this.strRole = testLenAndSet(strRole, 32);
			bDirty = true;
		}
	}
	public void setName(String strName){
		if ( isChange(this.strName, strName) ) {
			this.strName = testLenAndSet(strName, 255);
			bDirty = true;
		}
	}
	public void setLine1(String strLine1){
		if ( isChange(this.strLine1, strLine1) ) {
			this.strLine1 = testLenAndSet(strLine1, 255);
			bDirty = true;
		}
	}
	public void setLine2(String strLine2){
		if ( isChange(this.strLine2, strLine2) ) {
			this.strLine2 = testLenAndSet(strLine2, 255);
			bDirty = true;
		}
	}
	public void setCity(String strCity){
		if ( isChange(this.strCity, strCity) ) {
			this.strCity = testLenAndSet(strCity, 64);
			bDirty = true;
		}
	}
	public void setState(String strState){
		if ( isChange(this.strState, strState) ) {
			this.strState = testLenAndSet(strState, 2);
			bDirty = true;
		}
	}
	public void setZip(String strZip){
		if ( isChange(this.strZip, strZip) ) {
			this.strZip = testLenAndSet(strZip, 10);
			bDirty = true;
		}
	}
	public void setCounty(String strCounty){
		if ( isChange(this.strCounty, strCounty) ) {
			this.strCounty = testLenAndSet(strCounty, 32);
			bDirty = true;
		}
	}
	public void setCountry(String strCountry){
		if ( isChange(this.strCountry, strCountry) ) {
			this.strCountry = testLenAndSet(strCountry, 3);
			bDirty = true;
		}
	}
	public void setAccount(String strAccount){
		if ( isChange(this.strAccount, strAccount) ) {
			this.strAccount = testLenAndSet(strAccount, 32);
			bDirty = true;
		}
	}
	/**
	 * Get a result set cursor that contains all rows of this table.
	 */ 
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
    	// The statement cannot be closed here because the returned ResultSet depends on it.
    	Statement stmt = conn.createStatement();
    	// With closeOnCompletion the statement closes once its result set is closed, so the caller
    	// must close the returned ResultSet to release both.
    	stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM " + getTableNameS() 
			;
		// If the query fails no ResultSet exists to trigger the close, so the statement is closed
		// here before the exception is rethrown.
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * Get a result set cursor that contains all rows of this table that
	 * match the filter arguments that have been passed.
	 */ 
	public static ResultSet getMatchingRowsR(Connection conn,
		String strREPQuoteDBID
		, int nREPQuoteID
		, int nSequenceID
		) throws SQLException {
    	// strWhere switches from " WHERE " to " AND " after the first condition, so conditions
    	// join correctly whether or not the first is present.
    	String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM " + getTableNameS() 
			;
		// Only the string key is optional: null leaves it out of the filter, while an empty string
		// filters on an empty value.
		if (strREPQuoteDBID != null) {
			strQuery += strWhere + " REPQuoteDBID = " + quote(conn, strREPQuoteDBID);
			strWhere = " AND ";
		}
		
		// The int keys are always filtered, so passing 0 selects rows whose REPQuoteID is 0 rather
		// than all rows; for example (null, 7, 2) gives " WHERE  REPQuoteID = … AND  SequenceID =
		// …".
		strQuery += strWhere + " REPQuoteID = " + quote(conn, nREPQuoteID);
		strWhere = " AND ";
		
		strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
		strWhere = " AND ";
		
		// Same ownership rule as getAllRowsR: the caller closes the ResultSet, which in turn
		// closes this statement.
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
