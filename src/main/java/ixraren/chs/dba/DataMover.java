/*
 * Copies rows between two JDBC connections by building literal SQL text from generic row data.
 * initTables lazily fills two lookup tables, one giving the key columns of each table and one
 * giving the child tables of a parent, which callers read through getTableKeys and
 * getTableChildren. getValues loads the current row of a source result set into a Hashtable keyed
 * by upper-cased column name, with SQL NULL held as nullObject. insertOrUpdate calls exists to
 * choose between insert and update; both render values through stringify and column names through
 * adornField, then write binary columns afterwards through updateBLOBS. The subclasses supply the
 * concrete copy steps and close.
 */
package ixraren.chs.dba;

import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.WaitForMeMonitor;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* Abstract base class for various methods of moving data from one database 
* to another.
*/
public abstract class DataMover
{
    /**
     * Values for nCopyMode, set through setCopyMode.
     */
    public static final int	REPLACE_TARGET = 1;
    public static final int	REPLACE_OLDER_TARGETS = 2;
    public static final int	KEEP_TARGET = 3;
    
    /**
     * The current copy mode; it starts as REPLACE_TARGET until setCopyMode changes it.
     */
    int			 nCopyMode = REPLACE_TARGET;
    /**
     * Progress monitor, null until setMonitor is called.
     */
    WaitForMeMonitor	 mon = null;
    /**
     * Cutoff date kept for the replace-if-older mode; it stays null until setDateAfter is called.
     */
    Date		 dateAfter = null;
    /**
     * Both connections start null. stringify passes connTarget to the quoting helpers and reads
     * its driver name for binary data, so connTarget must be assigned before any filter or
     * statement is built from row values.
     */
    Connection		 connSource = null;
    Connection		 connTarget = null;
    
    /**
    * Set the value after which the target record won't get replaced if our mode
    * is set to replace records only if older.
    */
    public void setDateAfter( Date dt ) { dateAfter = dt; }
    
    /**
     * Any int is accepted; no check is made against the three mode constants.
     */
    public void setCopyMode( int n )
    {
	nCopyMode = n;
    }
    
    /**
     * Replaces any earlier monitor; passing null clears it.
     */
    public void setMonitor( WaitForMeMonitor mon )
    {
	this.mon = mon;
    }
    
    /**
    * Marker for a SQL NULL value; its toString method returns "NULL".
    */
    public final NullObject nullObject = new NullObject();
    /**
     * A Hashtable cannot hold a null value, so this marker stands in for SQL NULL in row maps.
     * That lets a column that is NULL be told apart from a key that is absent, for which get
     * returns null. The code tests for it with instanceof rather than by identity, so any instance
     * counts as NULL.
     */
    public class NullObject
    {
	/**
	 * Returning "NULL" lets the marker be concatenated straight into SQL text.
	 */
	public String toString() { return( "NULL" ); }
    }
    
    /** For each table, the columns needed to establish uniqueness */
    Hashtable hTableKeys = null;
    /** For each table, the names of child tables which it would be desirable to copy */
    Hashtable hTableChildren = null;
    
    /**
    * Initialize the two hashtables.
    */
    void initTables()
    {
	// Only hTableKeys is tested, but both maps are created together here, so after the first call
	// both are non-null and later calls return at once.
	if( hTableKeys != null ) return;
	
	hTableKeys = new Hashtable();	
	hTableChildren = new Hashtable();
		
	// Each parent's children are stored as one String array under the parent's table name.
	String astrTables[] = { "CHSC_DISTRIBUTOR_PHONE", 
				"CHSC_DISTRIBUTOR_ATTACHMENTS", 
				"CHSC_DISTRIBUTORACCOUNTS",
				"CHSC_DISTRIBUTORS_REPPED_BY" };
	// The same key array object is stored under the parent and under its attachment table.
	// getTableKeys returns the stored array itself, so changing an element through one table
	// changes it for the other.
	String astrKeys[] = { "DISTRIBUTORID" };
	hTableChildren.put( "CHSC_DISTRIBUTORS", astrTables );
	hTableKeys.put( "CHSC_DISTRIBUTORS", astrKeys );
	hTableKeys.put( "CHSC_DISTRIBUTOR_ATTACHMENTS", astrKeys );

	String astrTables2[] = { "CHSC_REPRESENTATIVEACCOUNTS", 
				 "CHSC_REPRESENTATIVE_PHONE", 
				 "CHSC_REPRESENTATIVEWORKGROUP",
				 "CHSC_REPRESENTATIVE_ATTACHMENTS" };
	String astrKeys2[] = { "REPRESENTATIVEID" };
	hTableChildren.put( "CHSC_REPRESENTATIVES", astrTables2 );
	hTableKeys.put( "CHSC_REPRESENTATIVES", astrKeys2 );
	hTableKeys.put( "CHSC_REPRESENTATIVE_ATTACHMENTS", astrKeys2 );

	String astrTables3[] = { "CHSC_MANUFACTURER_PHONE", 
				 "CHSC_MANUFACTURER_REPED_AT", 
				 "CHSC_MANUFACTURER_ATTACHMENTS",
				 "CHSC_MANUFACTURERMULTIPLIEREX",
				 "CHSC_GOALS" };
	String astrKeys3[] = { "MANUFACTURERID" };
	hTableChildren.put( "CHSC_MANUFACTURERS", astrTables3 );
	hTableKeys.put( "CHSC_MANUFACTURERS", astrKeys3 );
	hTableKeys.put( "CHSC_MANUFACTURER_ATTACHMENTS", astrKeys3 );

	String astrTables4[] = { "CHSC_MANUFACTURERPARTSLISTDATA", 
				 "CHSC_MANUFACTURERPARTSLISTEX" };
	// Composite keys are listed in order; filters join their conditions with AND, for example
	// "DBID=1 AND PARTSLISTIDN=9".
	String astrKeys4[] = { "DBID", "PARTSLISTIDN" };
	hTableChildren.put( "CHSC_MANUFACTURER_PARTS_LIST", astrTables4 );
	hTableKeys.put( "CHSC_MANUFACTURER_PARTS_LIST", astrKeys4 );

	String astrTables5[] = { "CHSC_POLINE",
				 "CHSC_POLine_DELTA",			
				 "CHSC_POSPLIT",
				 "CHSC_PO_ATTACHMENTS",
				 "CHSC_PO_TRIGGER",
				 "CHSC_PO_HISTORY",
				 "CHSC_POCONTACT",	
				 "CHSC_POLINE_HISTORY",		
				 "CHSC_PO_COMMISSIONOPPORTUNITY" };
	String astrKeys5[] = { "DBID", "POID" };
	hTableChildren.put( "CHSC_PO", astrTables5 );
	hTableKeys.put( "CHSC_PO", astrKeys5 );
	hTableKeys.put( "CHSC_PO_ATTACHMENTS", astrKeys5 );

	String astrTables6[] = { "CHSC_HIGHLIGHT",
				 "CHSC_PAGE" };
	String astrKeys6[] = { "DBID", "SUBMITTALID" };
	hTableChildren.put( "CHSC_SUBMITTAL", astrTables6 );
	hTableKeys.put( "CHSC_SUBMITTAL", astrKeys6 );

	String astrTables7[] = { "CHSC_INVOICELINE",
				 "CHSC_INVOICE_ATTACHMENTS" };
	String astrKeys7[] = { "DBID", "INVOICEID" };
	hTableChildren.put( "CHSC_INVOICE", astrTables7 );
	hTableKeys.put( "CHSC_INVOICE", astrKeys7 );
	hTableKeys.put( "CHSC_INVOICE_ATTACHMENTS", astrKeys7 );

	String astrTables8[] = { "CHSC_PAYMENTLINK",
				 "CHSC_PAYMENT_ATTACHMENTS" };
	String astrKeys8[] = { "DBID", "PAYMENTID" };
	hTableChildren.put( "CHSC_PAYMENT", astrTables8 );
	hTableKeys.put( "CHSC_PAYMENT", astrKeys8 );
	hTableKeys.put( "CHSC_PAYMENT_ATTACHMENTS", astrKeys8 );

	String astrTables9[] = { "CHSC_BATCHADJUSTMENT",
				 "CHSC_BATCH_ATTACHMENTS" };
	String astrKeys9[] = { "DBID", "BATCHID" };
	hTableChildren.put( "CHSC_BATCH", astrTables9 );
	hTableKeys.put( "CHSC_BATCH", astrKeys9 );
	hTableKeys.put( "CHSC_BATCH_ATTACHMENTS", astrKeys9 );
	
	String astrTables10[] = { "CHSC_CONTACT_PHONE",
				  "CHSC_CONTACT_ATTACHMENTS" };
	String astrKeys10[] = { "DBID", "CONTACTID" };
	hTableChildren.put( "CHSC_CONTACTS", astrTables10 );
	hTableKeys.put( "CHSC_CONTACTS", astrKeys10 );
	hTableKeys.put( "CHSC_CONTACT_ATTACHMENTS", astrKeys10 );
	
	String astrTables11[] = { "CHSC_PROJECT_ATTACHMENTS",
				  "CHSC_PROJECTBIDPACKAGE",
				  "CHSC_PROJECTBIDFOLLOWUP",
				  "CHSC_PROJECT_ALIAS",
				  "CHSC_PROJECTBIDPACKAGE" };
	String astrKeys11[] = { "DBID", "PROJECTID" };
	hTableChildren.put( "CHSC_PROJECT", astrTables11 );
	hTableKeys.put( "CHSC_PROJECT", astrKeys11 );
	hTableKeys.put( "CHSC_PROJECT_ATTACHMENTS", astrKeys11 );
	// Child tables that get their own entry here can also be filtered by key; children listed
	// without an entry return null from getTableKeys.
	hTableKeys.put( "CHSC_PROJECTBIDPACKAGE", astrKeys11 );
	hTableKeys.put( "CHSC_PROJECTBIDFOLLOWUP", astrKeys11 );
	
	String astrTables12[] = { "CHSC_SHIPMENTLINE",
				  "CHSC_SHIPMENTLINE_HISTORY",
				  "CHSC_SHIPMENT_ATTACHMENTS" };
	String astrKeys12[] = { "DBID", "SHIPMENTID" };
	hTableChildren.put( "CHSC_SHIPMENT", astrTables12 );
	hTableKeys.put( "CHSC_SHIPMENT", astrKeys12 );
	hTableKeys.put( "CHSC_SHIPMENT_ATTACHMENTS", astrKeys12 );
	
	String astrTables13[] = { "CHSC_QUOTELINEQUANTITY",
				  "CHSC_QUOTE_ATTACHMENTS",
				  "CHSC_QUOTELINE",
				  "CHSC_QUOTEMANUFACTURER",
				  "CHSC_QUOTE_SNAPSHOT",
				  "CHSC_QUOTE_COMMISSIONOPPORTUNITY",
				  "CHSC_QUOTEDISTRIBUTOR",
				  "CHSC_QUOTEDISTRIBUTORCONTACT",
				  "CHSC_QUOTECONTACT",
				  "CHSC_QUOTEDISTRIBUTORSUPPLYER",
				  "CHSC_QUOTESPLIT" };
	String astrKeys13[] = { "DBID", "QUOTEID" };
	hTableChildren.put( "CHSC_QUOTE", astrTables13 );
	hTableKeys.put( "CHSC_QUOTE", astrKeys13 );
	hTableKeys.put( "CHSC_QUOTE_ATTACHMENTS", astrKeys13 );
	
	// This table has keys but no children, so getTableChildren returns null for it.
	String astrKeys14[] = { "DBID", "IMAGEID" };
	hTableKeys.put( "CHSC_IMAGE", astrKeys14 );
	
	String astrTables15[] = { "CHSC_HIMAGEHIGHLIGHT" };
	String astrKeys15[] = { "DBID", "HIMAGEID" };
	hTableChildren.put( "CHSC_HIMAGE", astrTables15 );
	hTableKeys.put( "CHSC_HIMAGE", astrKeys15 );
	
	String astrTables16[] = { "CHSC_CATALOG", "CHSC_SECTION" };
	String astrKeys16[] = { "MANUFACTURERID","CATALOGID" };
	hTableChildren.put( "CHSC_CATALOG", astrTables16 );
	hTableKeys.put( "CHSC_CATALOG", astrKeys16 );
	
	String astrKeys17[] = { "DBID", "REMINDERID" };
	hTableKeys.put( "CHSC_REMINDER", astrKeys17 );
	
	String astrTables18[] = { "CHSC_REPORT","CHSC_REPORTUSERACCESS","CHSC_REPORT_ATTACHMENTS" };
	String astrKeys18[] = { "DBID","REPORTID" };
	hTableChildren.put( "CHSC_REPORT", astrTables18 );
	hTableKeys.put( "CHSC_REPORT", astrKeys18 );
	hTableKeys.put( "CHSC_REPORTUSERACCESS", astrKeys18 );
	hTableKeys.put( "CHSC_REPORT_ATTACHMENTS", astrKeys18 );
	
	
	// Lookup tables from here on are keyed by a single column and have no child list.
	String astrKeys19[] = { "SEQNAME" };
	hTableKeys.put( "CHSC_SQL_SEQUENCE", astrKeys19 );

	String astrKeys20[] = { "LOCATIONID" };
	hTableKeys.put( "CHSC_LOCATION", astrKeys20 );
	
	String astrTables21[] = { "CHSC_TERRITORYSPLIT", "CHSC_TERRITORY_PHONE", "CHSC_TERRITORY_ATTACHMENTS" };
	String astrKeys21[] = { "TERRITORYID" };
	hTableChildren.put( "CHSC_TERRITORY", astrTables21 );
	hTableKeys.put( "CHSC_TERRITORY", astrKeys21 );
	hTableKeys.put( "CHSC_TERRITORY_PHONE", astrKeys21 );
	hTableKeys.put( "CHSC_TERRITORY_ATTACHMENTS", astrKeys21 );

	String astrKeys22[] = { "DEPARTMENTID" };
	hTableKeys.put( "CHSC_DEPARTMENT", astrKeys22 );

	String astrKeys23[] = { "QUOTESTATUSID" };
	hTableKeys.put( "CHSC_QUOTE_STATUS", astrKeys23 );

	String astrKeys24[] = { "KIND" };
	hTableKeys.put( "CHSC_PHONE_KINDS", astrKeys24 );

	String astrKeys25[] = { "STATUSID" };
	hTableKeys.put( "CHSC_INVOICE_STATUS", astrKeys25 );

	// Separate arrays with the same content are used, so these entries are not shared objects.
	String astrKeys26[] = { "STATUSID" };
	hTableKeys.put( "CHSC_EXPENSE_STATUS", astrKeys26 );

	String astrKeys27[] = { "STATUSID" };
	hTableKeys.put( "CHSC_PO_STATUS", astrKeys27 );

	String astrKeys28[] = { "FREIGHTTYPE" };
	hTableKeys.put( "CHSC_FREIGHT_TYPE", astrKeys28 );

	String astrKeys29[] = { "STATUSID" };
	hTableKeys.put( "CHSC_SHIPMENT_STATUS", astrKeys29 );

	String astrKeys30[] = { "SCAC" };
	hTableKeys.put( "CHSC_CARRIER", astrKeys30 );

	String astrKeys31[] = { "CODE" };
	hTableKeys.put( "CHSC_UNIT_QUANTITY", astrKeys31 );

	String astrKeys32[] = { "STAGEID" };
	hTableKeys.put( "CHSC_SALES_STAGE", astrKeys32 );

	String astrKeys33[] = { "CODE" };
	hTableKeys.put( "CHSC_PART_QUANTITY", astrKeys33 );

	String astrKeys34[] = { "VARNAME" };
	hTableKeys.put( "CHSC_PREFERENCES", astrKeys34 );
	
	String astrKeys35[] = { "OPPORTUNITYID" };
	hTableKeys.put( "CHSC_COMMISSION_OPPORTUNITY", astrKeys35 );	
	
	String astrKeys36[] = { "ACCOUNTID" };
	hTableKeys.put( "CHSC_ACCOUNT", astrKeys36 );	
	
	// CHSC_USERTOKENS is listed as a child but gets no key entry below, so getTableKeys returns
	// null for it.
	String astrTables37[] = { "CHSC_USERTOKENS","CHSC_USERTERRITORYACCESS","CHSC_USERPREFERENCES",
								"CHSC_USER_PHONE","CHSC_USER_ATTACHMENTS" };
	String astrKeys37[] = { "USERID" };
	hTableChildren.put( "CHSC_USERS", astrTables37 );
	hTableKeys.put( "CHSC_USERS", astrKeys37 );
	hTableKeys.put( "CHSC_USERTERRITORYACCESS", astrKeys37 );
	hTableKeys.put( "CHSC_USERPREFERENCES", astrKeys37 );
	hTableKeys.put( "CHSC_USER_PHONE", astrKeys37 );
	hTableKeys.put( "CHSC_USER_ATTACHMENTS", astrKeys37 );
	
	String astrTables38[] = { "CHSC_WAREHOUSE_TRACKING",
				  "CHSC_WAREHOUSE_ATTACHMENTS",
				  "CHSC_WHSE_LOCATION",
				  "CHSC_WHSE_REORDER",
				  "CHSC_WHSE_INVENTORY",
				  "CHSC_WHSE_INVENTORY_EX" };
	String astrKeys38[] = { "WAREHOUSEID" };
	hTableChildren.put( "CHSC_WAREHOUSE", astrTables38 );
	hTableKeys.put( "CHSC_WAREHOUSE", astrKeys38 );
	hTableKeys.put( "CHSC_WAREHOUSE_ATTACHMENTS", astrKeys38 );
	
	String astrTables39[] = { "CHSC_WHSE_RECEIVED_ATTACHMENTS",
				  "CHSC_WHSE_RECEIVEDLINE",
				  "CHSC_WHSE_RECEIVEDLINELOC" };
	String astrKeys39[] = { "DBID", "RECEIVEDID" };
	hTableChildren.put( "CHSC_WHSE_RECEIVED", astrTables39 );
	hTableKeys.put( "CHSC_WHSE_RECEIVED", astrKeys39 ); 
	hTableKeys.put( "CHSC_WHSE_RECEIVED_ATTACHMENTS", astrKeys39 );
	
	String astrTables40[] = { "CHSC_WHSE_AUDITLOC","CHSC_WHSE_AUDITLOCPART" };
	String astrKeys40[] = { "DBID", "AUDITID" };
	hTableChildren.put( "CHSC_WHSE_AUDIT", astrTables40 );
	hTableKeys.put( "CHSC_WHSE_AUDIT", astrKeys40 );
	
	String astrTables41[] = { "CHSC_WHSE_PICK_ATTACHMENTS","CHSC_WHSE_PICKLINE" };
	String astrKeys41[] = { "DBID", "PICKID" };
	hTableChildren.put( "CHSC_WHSE_PICK", astrTables41 );
	hTableKeys.put( "CHSC_WHSE_PICK", astrKeys41 );
	hTableKeys.put( "CHSC_WHSE_PICK_ATTACHMENTS", astrKeys41 );
	
	String astrTables42[] = { "CHSC_WHSE_TRANSFERPART" };
	String astrKeys42[] = { "DBID", "TRANSFERID" };	
	hTableChildren.put( "CHSC_WHSE_TRANSFER", astrTables42 );
	hTableKeys.put( "CHSC_WHSE_TRANSFER", astrKeys42 );
	
	String astrKeys43[] = { "RECEIVEDSTATUSID" };
	hTableKeys.put( "CHSC_RECEIVED_STATUS", astrKeys43 );
	
	String astrKeys44[] = { "AUDITSTATUSID" };
	hTableKeys.put( "CHSC_AUDIT_STATUS", astrKeys44 );
	
	String astrKeys45[] = { "PICKSTATUSID" };
	hTableKeys.put( "CHSC_PICK_STATUS", astrKeys45 );
	
	String astrKeys46[] = { "CONTACTGROUP" };
	hTableKeys.put( "CHSC_CONTACTGROUP", astrKeys46 );
	
	String astrKeys47[] = { "ROLE" };
	hTableKeys.put( "CHSC_PROJECTROLE", astrKeys47 );
	
	String astrKeys48[] = { "DBID", "MESSAGEID" };
	hTableKeys.put( "MSG_MESSAGE", astrKeys48 );		
    }
    
    /**
    * Return a list of a given table's keys.
    */
    public String[] getTableKeys( String strTable )
    {
	// Builds the maps on first use. Lookup is an exact, case-sensitive match on the table name,
	// and an unknown table gives null.
	initTables();
	return( (String[] ) hTableKeys.get( strTable ) );
    }
    
    /**
    * Return a list of a given table's children.
    */
    public String[] getTableChildren( String strTable )
    {
	// Returns null for any table with no child list, including tables that do have keys.
	initTables();
	return( (String[] ) hTableChildren.get( strTable ) );
    }
    
    /**
    * Get the values of the current row of a result set of generic data. Each value will be of class
    * String, byte[], BigDecimal, or Timestamp, depending on the column type, or the null object,
    * and is put into the Hashtable under the upper-cased column name.
    */
    void getValues( Hashtable values, ResultSet resultSet ) throws SQLException
    {
	int nCol;
	// Columns are numbered from 1 to nCount, as JDBC requires.
	int nCount = resultSet.getMetaData().getColumnCount();

	// Clearing first lets a caller reuse one Hashtable across rows without columns from the
	// previous row remaining.
	values.clear();
	
	for( nCol = 1; nCol <= nCount; nCol++ )
	{
	    // Starts as the NULL marker, so a null string or an empty binary value is left as NULL.
	    Object oData = nullObject;
	    // Types are chosen by the driver's type name, compared without regard to case, so
	    // "DATETIME" and "datetime" both match.
	    String strType = resultSet.getMetaData().getColumnTypeName(nCol);

	    // Binary columns are read through DBObject.getBLOB. A zero-length array is treated as
	    // NULL, so an empty blob is written to the target as NULL.
	    if( strType.compareToIgnoreCase("image") == 0 ||
		strType.compareToIgnoreCase("blob") == 0 || 
		strType.compareToIgnoreCase("long binary") == 0 ||
		strType.compareToIgnoreCase("inputstream") == 0 ) 
	    {
		byte abData[];

		abData = DBObject.getBLOB( resultSet, nCol );
		if( abData != null && abData.length > 0 ) oData = abData;
	    }
	    else if( strType.compareToIgnoreCase("datetime") == 0 || 
		strType.compareToIgnoreCase("timestamp") == 0 ||
		strType.compareToIgnoreCase("date") == 0 ) 
	    {
		// A Timestamp is a java.util.Date, so stringify quotes it through its Date branch.
		oData = resultSet.getTimestamp(nCol);
		if( oData == null ) oData = nullObject;
	    }
	    else if( strType.compareToIgnoreCase("int") == 0 ||
		     strType.compareToIgnoreCase("numeric") == 0 ||
		     strType.compareToIgnoreCase("number") == 0 ||
		     strType.compareToIgnoreCase("LONG") == 0 ||
		     strType.compareToIgnoreCase("DECIMAL") == 0 ||
		     strType.compareToIgnoreCase("bigdecimal") == 0 )		     
	    {
		// Numbers become BigDecimal, which stringify writes unquoted, for example 12.50 as 12.50.
		oData = resultSet.getBigDecimal(nCol);
		if( oData == null ) oData = nullObject;
	    }
	    else if( strType.compareToIgnoreCase("varchar") == 0 ||
		     strType.compareToIgnoreCase("text") == 0 ||
		     strType.compareToIgnoreCase("char") == 0 )
	    {
		// Strings are trimmed, so trailing padding is lost and a value of spaces becomes an empty
		// string rather than NULL.
		String str = resultSet.getString(nCol);

		if( str != null ) oData = str.trim();
	    }
	    else
	    {		
		// Unlisted types are read as trimmed text and later quoted as strings by stringify.
		String str = resultSet.getString(nCol);

		if( str != null ) oData = str.trim();
	    }
	    
	    // Names are upper-cased so that the upper-case key names in hTableKeys match whatever case
	    // the driver reports.
	    String strName = resultSet.getMetaData().getColumnName(nCol);
	    values.put( strName.toUpperCase(), oData );
	}
	
    }
    
    /**
    * Delete data from child records.
    */
    public void deleteFromChildTables( Hashtable values, String astrTables[], 
				       String astrKeys[],
    					Statement statement )
    	throws SQLException
    {	    
	// The filter is built once from the parent row's key values and reused for every child table.
	String strFilter = " WHERE " + createFilter( values, astrKeys );
	int nIndex;
	
	for( nIndex = 0; nIndex < astrTables.length; nIndex++ )
	{
    	    // Each child table gets its own DELETE, for example "DELETE FROM CHSC_POLINE WHERE
    	    // DBID = 1 AND POID = 7 ".
    	    String strQuery = "DELETE FROM " + astrTables[nIndex] + strFilter;

	    try
	    {
		// On failure the query is logged and the exception rethrown, which stops the loop. Deletes
		// already run on earlier tables are not undone here.
		statement.executeUpdate(strQuery);
	    }
	    catch( SQLException ex )
	    {
		Debug.log( strQuery );
		throw ex;
	    }
	}
    }
    
    /**
    * Stringify the passed-in object.
    */
    String stringify( Object oData ) throws SQLException
    {
	// Turns one value from getValues into SQL literal text for the target database.
	String strReturn = null;

	if( oData instanceof String )
	{
	    // Quoting is handed to DBObject.quote with the target connection.
	    strReturn = DBObject.quote(connTarget,(String )oData);
	}
	else if( oData instanceof Date )
	{
	    Date dt = (Date )oData;
	    // Timestamps read by getValues also take this branch.
	    strReturn = DBObject.quote(connTarget,dt);
	}
	else if( oData instanceof BigDecimal )
	{
	    // Numbers are written as their decimal text with no quotes.
	    strReturn = oData.toString();
	}
	else if( oData instanceof byte[] )
	{
	    byte abData[] = (byte[] )oData;
	    // The hex format is chosen by an exact match on the target driver's name.
	    if( connTarget.getMetaData().getDriverName().equals("DataStore Driver") )
		strReturn = SQL.toJDSHex( abData );
	    else
		strReturn = SQL.toHex( abData );
	}
	else if( oData instanceof NullObject )
	{
	    // The NULL marker becomes the SQL keyword NULL.
	    strReturn = "NULL";
	}
	else
	{
	    // Any other value, including a Java null from a key missing in the map, is logged and
	    // written as NULL.
	    Debug.log( "Bad data: " + oData );
	    strReturn = "NULL";
	}
	
	return( strReturn );
    }
    
    /**
    * Insert the record held in the passed-in values into the passed-in table.
    */
    void insert( String strTableName, String strKeys[], Hashtable values, 
    		Statement statement )
    	throws SQLException
    {
	// bFirst keeps commas out of the first position in both lists.
	boolean bFirst = true;
	String strValues = "(";
	String strNames = "(";
	Hashtable hBinary = null;
	
	// Names and values are appended in the same pass, so they stay aligned even though Hashtable
	// enumeration order is not fixed.
	for( Enumeration e = values.keys(); e.hasMoreElements(); )
	{
	    Object oKey = e.nextElement();
	    Object oData = values.get(oKey);
	    
	    // Binary values are left out of the INSERT and written afterwards by updateBLOBS, which
	    // finds the new row by its key values.
	    if( oData instanceof byte[] )
	    {
		if( hBinary == null ) hBinary = new Hashtable();
		hBinary.put( oKey, oData );
		continue;
	    }
	    
	    if( bFirst )
	    	bFirst = false;
	    else
	    {
		strValues += ",";
		strNames += ",";
	    }
	    
	    // adornField lets a subclass change how column names appear in SQL.
	    strNames += adornField( (String )oKey );
	    
	    strValues += stringify(oData);
	}
	
	// For values {ID=5, QTY=2} this gives " INSERT INTO T(ID,QTY)VALUES(5,2)", with the column
	// order following the enumeration.
	String strQuery = " INSERT INTO " + strTableName + strNames + ")VALUES" + strValues + ")";
	
	// Unlike update, a failure here is not logged before it propagates.
	statement.executeUpdate(strQuery);
	
	if( hBinary != null )
	{
    	    // This runs only after the INSERT succeeds, because the row must exist before its
    	    // binary columns can be set.
    	    updateBLOBS( strTableName, strKeys, values, hBinary,
		    statement );
	}
    }
    
    /**
    * Insert or update a record, depending on whether it exists in the target.
    */
    void insertOrUpdate( String strTableName, String strKeys[], Hashtable values, 
    		Statement statement )
    	throws SQLException
    {
	// This takes two round trips, a COUNT query and then the write, both on the same statement.
	if( exists( strTableName, strKeys, values, statement ) )
	    update( strTableName, strKeys, values, statement );
	else
	    insert( strTableName, strKeys, values, statement );
    }


    
    /**
    * See if a record with the same primary keys exists.
    * @param values	A hashtable of values.
    * @param strKeys	The unique key fields.
    */
    boolean exists( String strTableName, String strKeys[], 
    			Hashtable values, Statement statement )
    	throws SQLException
    {
	boolean bFound = false;	
	int nIndex;
	String strAND = " WHERE ";
	// Counts the matching rows instead of fetching them.
	String strQuery = "SELECT COUNT(*)  FROM " + strTableName + " ";
	
	// Each key adds "KEY=value". Unlike createFilter, a NULL key is compared with "=NULL" here,
	// and standard SQL treats that as never true, so such a row counts as absent and is inserted.
	for( nIndex = 0; nIndex < strKeys.length; nIndex++ )
	{
	    Object oData = values.get( strKeys[nIndex] );
	    
	    strQuery += strAND + adornField( strKeys[nIndex] ) + "=";
	    strQuery += stringify(oData);
	    strAND = " AND ";
	}
    	// try-with-resources closes the result set, leaving the statement open for reuse.
    	try( ResultSet rset = statement.executeQuery(strQuery); )
    	{
    	    if( rset.next() )
    	    {
        	int nCount = rset.getInt(1);	    	
        	// Any count above zero, including duplicates, counts as found.
        	bFound = (nCount > 0);
    	    }
    	}
    	catch( SQLException ex )
    	{
    	    Debug.log( strQuery );
    	    throw ex;
    	}   

	return( bFound );
    }
    
    /**
    * Update the record in the target table from the passed-in values.
    */
    void update( String strTableName, String strKeys[], Hashtable values, 
    			Statement statement )
    	throws SQLException
    {
	int nIndex;
	boolean bFirst = true;
	// The SET list takes every non-binary column, including the key columns, which are set to
	// their own values.
	String strQuery = "UPDATE " + strTableName;
	Hashtable hBinary = null;
	String strAND = " WHERE ";

	for( Enumeration e = values.keys(); e.hasMoreElements(); )
	{
	    Object oKey = e.nextElement();
	    Object oData = values.get(oKey);
	    
	    // Binary columns are withheld for the same reason as in insert.
	    if( oData instanceof byte[] )
	    {
		if( hBinary == null ) hBinary = new Hashtable();
		hBinary.put( oKey, oData );
		continue;
	    }
	    
	    if( bFirst )
	    {
		bFirst = false;
		strQuery += " SET ";
	    }
	    else
		strQuery += ",";
	    strQuery += adornField( (String )oKey ) + "=";
	    
	    strQuery += stringify(oData);
	}
	// The WHERE clause uses only the key columns, for example " WHERE DBID=1 AND POID=7".
	for( nIndex = 0; nIndex < strKeys.length; nIndex++ )
	{
	    Object oData = values.get( strKeys[nIndex] );
	    
	    strQuery += strAND + adornField( strKeys[nIndex] ) + "=";
	    strQuery += stringify(oData);
	    strAND = " AND ";
	}
	
    	try
    	{
    	    // Binary columns are written only after the UPDATE succeeds. A failure in either step
    	    // logs the UPDATE text before rethrowing.
    	    statement.executeUpdate(strQuery);
    	    
    	    if( hBinary != null )
    		updateBLOBS( strTableName, strKeys, values, hBinary, statement );
    	}
    	catch( SQLException ex )
    	{
    	    Debug.log( strQuery );
    	    throw ex;
    	}  	
    }
    
    /**
    * Write the binary columns of a record, one column at a time.
    * @param values	The record's values, used to build the key filter.
    * @param hBLOBS	The binary values by column name.
    */
    void updateBLOBS( String strTableName, String strKeys[],
		      Hashtable values, Hashtable hBLOBS,
    		      Statement statement )
    	throws SQLException
    {
	int nIndex;
	boolean bFirst = true;
	// strAND starts as a space, so the filter carries no WHERE keyword and is passed to
	// DBObject.updateImage as it stands.
	String strAND = " ";
	String strFilter = "";
	
	for( nIndex = 0; nIndex < strKeys.length; nIndex++ )
	{
	    Object oData = values.get( strKeys[nIndex] );
	    
	    // For keys {DBID, POID} with values 1 and 7, the loop gives "  DBID=1 AND  POID=7".
	    strFilter += strAND + " " + adornField( strKeys[nIndex] ) + "=";
	    strFilter += stringify(oData);
	    strAND = " AND ";
	}
	// Attachment tables share their parent's key array, so the parent key alone can match several
	// attachment rows. When the row has an ATTACHMENTID value, it is added to narrow the match.
	if( strTableName.endsWith("_ATTACHMENTS") )
	{
	    Object oData = values.get("ATTACHMENTID");
	    if( oData != null )
	    {
		strFilter += strAND + "ATTACHMENTID=";
		strFilter += stringify(oData);
		strAND = " AND ";		
	    }
	}
	
    	try
    	{    
	    // One DBObject.updateImage call is made per binary column, on the statement's own
	    // connection.
	    for( Enumeration e = hBLOBS.keys(); e.hasMoreElements(); )
	    {
		Object oKey = e.nextElement();
		Object oData = hBLOBS.get(oKey);

		DBObject.updateImage(statement.getConnection(), 
			(byte[] )oData, 
			strTableName,
			adornField( (String )oKey ), strFilter );
	    }
    	}
    	catch( SQLException ex )
    	{
    	    // Logs the table and filter, not the binary data, before rethrowing.
    	    Debug.log( "Failed to update image. Table=" + strTableName + ", filter=" + strFilter );
    	    throw ex;
    	}  	
    }
    
    /**
    * Create a filter to uniquely identify a record given a hashtable of its data.
    * @param values	The record's values.
    * @param astrKeys	Field names which are to be selected
    * @return	The filter or null if there are no keys.
    */
    public String createFilter( Hashtable values, String astrKeys[] ) throws SQLException
    {
	// Stays null when astrKeys is empty, which is the documented result when there are no keys.
	String strFilter = null;
	int nIndex;
    	    	
	for( nIndex = 0; nIndex < astrKeys.length; nIndex++ )
	{
	    // The filter starts with a space and has no WHERE; callers add their own.
	    if( strFilter == null )
		strFilter = " ";
	    else
		strFilter += " AND ";
	    Object o = values.get( astrKeys[nIndex] );
	    // The NULL marker becomes "IS NULL" because "= NULL" never matches. For example, DBID=3
	    // with QUOTEID NULL gives " DBID = 3 AND QUOTEID IS NULL ".
	    if( o instanceof NullObject )
		strFilter += astrKeys[nIndex] + " IS NULL ";
	    else
	    {
		strFilter += adornField( astrKeys[nIndex] ) + " = ";
		strFilter += stringify(o);
	    }
	}

	return( strFilter );
    }
    
    /**
    * Adorn a field name; subclasses may override, the default returns it unchanged.
    */
    String adornField( String strName )
    {
	// This default is used for every column name that insert, update, exists and updateBLOBS
	// write, so an override changes all of them together.
	return( strName );
    }
    
    /**
    * Close the mover.
    */
    public abstract void close() throws Exception;	
    
    /**
    * Copy the sequence table from the source database into the target.
    */
    public abstract void copySequences() throws SQLException;
    /**
    * Copy the locations from the source database into the target.
    */
    public abstract void copyLocations() throws SQLException;
    
    /**
    * Copy the departments from the source database into the target.
    */
    public abstract void copyDepartments() throws SQLException;
    
    /**
    * Copy the territories from the source database into the target.
    */
    public abstract void copyTerritories() throws SQLException;    
    /**
    * Copy the status tables and so forth.
    */
    public abstract void copyStatusControl() throws SQLException;
    /**
    * Copy all of the accounts.
    */
    public abstract void copyAccounts() throws SQLException;
    
    /**
    * Copy all of the users and their settings.
    */
    public abstract void copyUsers() throws SQLException;
    
    /**
    * Copy all of the representatives. 
    */
    public abstract void copyRepresentatives() throws SQLException;
    
    /**
    * Copy all of the distributors.
    */
    public abstract void copyDistributors() throws SQLException;
    
    /**
    * Copy all of the manufacturers. 
    */
    public abstract void copyManufacturers() throws SQLException;
    
    /**
    * Copy all of the manufacturer's parts lists. 
    */
    public abstract void copyManufacturerPartsLists() throws SQLException;

    /**
    * Copy all of the PO's. 
    */
    public abstract void copyPOs() throws SQLException;

    /**
    * Copy all of the submittals. 
    */
    public abstract void copySubmittals() throws SQLException;
    
    
    /**
    * Copy all of the invoices. 
    */
    public abstract void copyInvoices() throws SQLException;
    
    
    /**
    * Copy all payments.
    */
    public abstract void copyPayments() throws SQLException;
    
    
    /**
    * Copy all of the quotes. 
    */
    public abstract void copyQuotes() throws SQLException;
    
    /**
    * Copy the catalog.
    */
    public abstract void copyCatalog() throws SQLException;
    
    /**
    * Copy all of the commission batches. 
    */
    public abstract void copyBatches() throws SQLException;

    /**
    * Copy all of the contacts. 
    */
    public abstract void copyContacts() throws SQLException;

    /**
    * Copy all of the projects. 
    */
    public abstract void copyProjects() throws SQLException;

    /**
    * Copy all of the shipments.
    */
    public abstract void copyShipments() throws SQLException;
		
    /**
    * Copy all of the reminders.
    */
    public abstract void copyReminders() throws SQLException;
    
    /**
    * Copy all of the reports.
    */
    public abstract void copyReports() throws SQLException;
    
    /**
    * Copy all of the inventory.
    */
    public abstract void copyInventory() throws SQLException;
    
    /**
    * Copy all of the samples.
    */
    public abstract void copySamples() throws SQLException;
    
    
}
