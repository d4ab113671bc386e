/*
 * Maps one row of the CHSC_INVOICELINE table onto an abstract DBObject subclass with one field per
 * column, and reads and writes those fields by name, by column number or through typed getters and
 * setters. Rows come in through set(ResultSet), whose column order must match getSelectListS and
 * the DB_COL numbers. They go out through insert, update and delete, each wrapped in its matching
 * pre and post hook. Setters record changes in the inherited bDirty flag, while bNew tracks
 * whether the object has been stored. Three key copies remember the DBID, InvoiceID and LineNumber
 * the row was last read or written with, so getWhereFilter can still find the stored row after the
 * key fields change.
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

/**
 * Class Extension of table CHSC_INVOICELINE.
 */
public abstract class _CHSC_INVOICELINE extends DBObject
{
/**
 * Column numbers are 1-based and follow the same order as getSelectListS, the reads in
 * set(ResultSet) and the insert and update parameters. Adding or moving a column means changing
 * all four together, or values land in the wrong fields.
 */
public static final int DB_COL_DBID=				1;
public static final int DB_COL_InvoiceID=				2;
public static final int DB_COL_LineNumber=				3;
public static final int DB_COL_LineUID=				4;
public static final int DB_COL_ParentLineUID=				5;
public static final int DB_COL_Quantity=				6;
public static final int DB_COL_QuantityCode=				7;
public static final int DB_COL_Type=				8;
public static final int DB_COL_AccountID=				9;
public static final int DB_COL_ManufacturerID=				10;
public static final int DB_COL_PartNumber=				11;
public static final int DB_COL_Description=				12;
public static final int DB_COL_LineNote=				13;
public static final int DB_COL_TaxRate=				14;
public static final int DB_COL_RestockRate=				15;
public static final int DB_COL_PartQuantity=				16;
public static final int DB_COL_CommissionPD=				17;
public static final int DB_COL_Commission=				18;
public static final int DB_COL_Overage=				19;
public static final int DB_COL_NetPrice=				20;
public static final int DB_COL_CustomerPrice=				21;
public static final int DB_COL_Cost=				22;
public static final int DB_COL_UnitQuantity=				23;
public static final int DB_COL_VendorInvoiceDBID=				24;
public static final int DB_COL_VendorInvoiceID=				25;
public static final int DB_COL_VendorInvoiceLineNumber=				26;
/**
 * The key copies hold the primary key as last loaded, inserted or updated. They stay null and 0
 * until set(ResultSet), insert or update assigns them.
 */
protected String strKeyDBID;
protected int nKeyInvoiceID;
protected int nKeyLineNumber;
/**
 * Current column values. DBID, InvoiceID and LineNumber are the three columns getWhereFilter
 * matches on, through their key copies above.
 */
protected String strDBID;
protected int nInvoiceID;
protected int nLineNumber;
protected int nLineUID;
protected int nParentLineUID;
protected int nQuantity;
protected String strQuantityCode;
protected String strType;
protected String strAccountID;
protected String strManufacturerID;
protected String strPartNumber;
protected String strDescription;
protected String strLineNote;
/**
 * The BigDecimal fields start at BigDecimal.ZERO from clear, but set(ResultSet) stores null for an
 * SQL NULL, so code reading them must allow null.
 */
protected BigDecimal bdTaxRate;
protected BigDecimal bdRestockRate;
protected String strPartQuantity;
protected String strCommissionPD;
protected BigDecimal bdCommission;
protected BigDecimal bdOverage;
protected BigDecimal bdNetPrice;
protected BigDecimal bdCustomerPrice;
protected BigDecimal bdCost;
protected String strUnitQuantity;
protected String strVendorInvoiceDBID;
protected int nVendorInvoiceID;
protected int nVendorInvoiceLineNumber;

	/**
	 * Loads from the current row of res, which must hold the columns in getSelectListS order. The
	 * object comes out not new and not dirty, with its key copies taken from the row.
	 */
	public _CHSC_INVOICELINE(ResultSet res) throws SQLException
		{
		set(res);
		}

	/**
	 * Builds a new line with every column at its blank default. A null connection is passed
	 * because clear and clearKeys as written here never read it.
	 */
	public _CHSC_INVOICELINE() throws SQLException
		{
		clear(null);
		clearKeys(null);
		}

/**
 * Returns the column named by name, matched case-insensitively, as text. Ints become decimal
 * strings, so an unset InvoiceID gives "0". A null String or BigDecimal stays null, and an unknown
 * name also gives null, so a null result cannot tell a missing column from a null value. A null
 * name throws NullPointerException at the first comparison.
 */
public String get(String name)
{
	if( name.compareToIgnoreCase("DBID")==0 )			return(strDBID);
	if( name.compareToIgnoreCase("InvoiceID")==0 )			return("" + nInvoiceID);
	if( name.compareToIgnoreCase("LineNumber")==0 )			return("" + nLineNumber);
	if( name.compareToIgnoreCase("LineUID")==0 )			return("" + nLineUID);
	if( name.compareToIgnoreCase("ParentLineUID")==0 )			return("" + nParentLineUID);
	if( name.compareToIgnoreCase("Quantity")==0 )			return("" + nQuantity);
	if( name.compareToIgnoreCase("QuantityCode")==0 )			return(strQuantityCode);
	if( name.compareToIgnoreCase("Type")==0 )			return(strType);
	if( name.compareToIgnoreCase("AccountID")==0 )			return(strAccountID);
	if( name.compareToIgnoreCase("ManufacturerID")==0 )			return(strManufacturerID);
	if( name.compareToIgnoreCase("PartNumber")==0 )			return(strPartNumber);
	if( name.compareToIgnoreCase("Description")==0 )			return(strDescription);
	if( name.compareToIgnoreCase("LineNote")==0 )			return(strLineNote);
	// BigDecimal.toString keeps the stored scale, so a TaxRate held as 7.50 comes back as "7.50",
	// not "7.5".
	if( name.compareToIgnoreCase("TaxRate")==0 )			return((bdTaxRate == null) ? null:bdTaxRate.toString());
	if( name.compareToIgnoreCase("RestockRate")==0 )			return((bdRestockRate == null) ? null:bdRestockRate.toString());
	if( name.compareToIgnoreCase("PartQuantity")==0 )			return(strPartQuantity);
	if( name.compareToIgnoreCase("CommissionPD")==0 )			return(strCommissionPD);
	if( name.compareToIgnoreCase("Commission")==0 )			return((bdCommission == null) ? null:bdCommission.toString());
	if( name.compareToIgnoreCase("Overage")==0 )			return((bdOverage == null) ? null:bdOverage.toString());
	if( name.compareToIgnoreCase("NetPrice")==0 )			return((bdNetPrice == null) ? null:bdNetPrice.toString());
	if( name.compareToIgnoreCase("CustomerPrice")==0 )			return((bdCustomerPrice == null) ? null:bdCustomerPrice.toString());
	if( name.compareToIgnoreCase("Cost")==0 )			return((bdCost == null) ? null:bdCost.toString());
	if( name.compareToIgnoreCase("UnitQuantity")==0 )			return(strUnitQuantity);
	if( name.compareToIgnoreCase("VendorInvoiceDBID")==0 )			return(strVendorInvoiceDBID);
	if( name.compareToIgnoreCase("VendorInvoiceID")==0 )			return("" + nVendorInvoiceID);
	if( name.compareToIgnoreCase("VendorInvoiceLineNumber")==0 )			return("" + nVendorInvoiceLineNumber);
return(null);
}

	/**
	 * Every test runs, since there is no else. The names stay distinct under case-insensitive
	 * comparison, so at most one setter fires, and an unknown name changes nothing and reports
	 * nothing. Numeric text goes through intOrZero or bdOrZero before reaching the typed setter,
	 * so the setter's change check and bDirty handling apply just as for a direct call.
	 */
	public void setByName(String name, String strValue)
		{
		if( name.compareToIgnoreCase("DBID")==0 )			setDBID(strValue);
		if( name.compareToIgnoreCase("InvoiceID")==0 )			setInvoiceID(intOrZero(strValue));
		if( name.compareToIgnoreCase("LineNumber")==0 )			setLineNumber(intOrZero(strValue));
		if( name.compareToIgnoreCase("LineUID")==0 )			setLineUID(intOrZero(strValue));
		if( name.compareToIgnoreCase("ParentLineUID")==0 )			setParentLineUID(intOrZero(strValue));
		if( name.compareToIgnoreCase("Quantity")==0 )			setQuantity(intOrZero(strValue));
		if( name.compareToIgnoreCase("QuantityCode")==0 )			setQuantityCode(strValue);
		if( name.compareToIgnoreCase("Type")==0 )			setType(strValue);
		if( name.compareToIgnoreCase("AccountID")==0 )			setAccountID(strValue);
		if( name.compareToIgnoreCase("ManufacturerID")==0 )			setManufacturerID(strValue);
		if( name.compareToIgnoreCase("PartNumber")==0 )			setPartNumber(strValue);
		if( name.compareToIgnoreCase("Description")==0 )			setDescription(strValue);
		if( name.compareToIgnoreCase("LineNote")==0 )			setLineNote(strValue);
		if( name.compareToIgnoreCase("TaxRate")==0 )			setTaxRate(bdOrZero(strValue));
		if( name.compareToIgnoreCase("RestockRate")==0 )			setRestockRate(bdOrZero(strValue));
		if( name.compareToIgnoreCase("PartQuantity")==0 )			setPartQuantity(strValue);
		if( name.compareToIgnoreCase("CommissionPD")==0 )			setCommissionPD(strValue);
		// Matches only the exact name Commission; CommissionPD is a separate text column handled
		// above.
		if( name.compareToIgnoreCase("Commission")==0 )			setCommission(bdOrZero(strValue));
		if( name.compareToIgnoreCase("Overage")==0 )			setOverage(bdOrZero(strValue));
		if( name.compareToIgnoreCase("NetPrice")==0 )			setNetPrice(bdOrZero(strValue));
		if( name.compareToIgnoreCase("CustomerPrice")==0 )			setCustomerPrice(bdOrZero(strValue));
		if( name.compareToIgnoreCase("Cost")==0 )			setCost(bdOrZero(strValue));
		if( name.compareToIgnoreCase("UnitQuantity")==0 )			setUnitQuantity(strValue);
		if( name.compareToIgnoreCase("VendorInvoiceDBID")==0 )			setVendorInvoiceDBID(strValue);
		if( name.compareToIgnoreCase("VendorInvoiceID")==0 )			setVendorInvoiceID(intOrZero(strValue));
		if( name.compareToIgnoreCase("VendorInvoiceLineNumber")==0 )			setVendorInvoiceLineNumber(intOrZero(strValue));
		}

/**
 * Reads through the getters rather than the fields, so a subclass that overrides a getter also
 * changes what this returns. Column numbers outside 1 to 26 give null.
 */
public String get(int column)
{
	if(column==DB_COL_DBID )			return(getDBID());
	if(column==DB_COL_InvoiceID )			return("" + getInvoiceID());
	if(column==DB_COL_LineNumber )			return("" + getLineNumber());
	if(column==DB_COL_LineUID )			return("" + getLineUID());
	if(column==DB_COL_ParentLineUID )			return("" + getParentLineUID());
	if(column==DB_COL_Quantity )			return("" + getQuantity());
	if(column==DB_COL_QuantityCode )			return(getQuantityCode());
	if(column==DB_COL_Type )			return(getType());
	if(column==DB_COL_AccountID )			return(getAccountID());
	if(column==DB_COL_ManufacturerID )			return(getManufacturerID());
	if(column==DB_COL_PartNumber )			return(getPartNumber());
	if(column==DB_COL_Description )			return(getDescription());
	if(column==DB_COL_LineNote )			return(getLineNote());
	if(column==DB_COL_TaxRate )			return((getTaxRate() == null) ? null:getTaxRate().toString());
	if(column==DB_COL_RestockRate )			return((getRestockRate() == null) ? null:getRestockRate().toString());
	if(column==DB_COL_PartQuantity )			return(getPartQuantity());
	if(column==DB_COL_CommissionPD )			return(getCommissionPD());
	if(column==DB_COL_Commission )			return((getCommission() == null) ? null:getCommission().toString());
	if(column==DB_COL_Overage )			return((getOverage() == null) ? null:getOverage().toString());
	if(column==DB_COL_NetPrice )			return((getNetPrice() == null) ? null:getNetPrice().toString());
	if(column==DB_COL_CustomerPrice )			return((getCustomerPrice() == null) ? null:getCustomerPrice().toString());
	if(column==DB_COL_Cost )			return((getCost() == null) ? null:getCost().toString());
	if(column==DB_COL_UnitQuantity )			return(getUnitQuantity());
	if(column==DB_COL_VendorInvoiceDBID )			return(getVendorInvoiceDBID());
	if(column==DB_COL_VendorInvoiceID )			return("" + getVendorInvoiceID());
	if(column==DB_COL_VendorInvoiceLineNumber )			return("" + getVendorInvoiceLineNumber());
return(null);
}

	/**
	 * For a text column, returns the same limit its setter passes to testLenAndSet, for example
	 * 256 for PartNumber. For a BigDecimal column, returns the first number given to doBDRounding,
	 * such as 12 for Cost. Int columns, Description, LineNote and unknown columns all give -1.
	 */
	public int getFieldLength(int column)
		{
		if(column==DB_COL_DBID )			return(32);
		if(column==DB_COL_InvoiceID )			return(-1);
		if(column==DB_COL_LineNumber )			return(-1);
		if(column==DB_COL_LineUID )			return(-1);
		if(column==DB_COL_ParentLineUID )			return(-1);
		if(column==DB_COL_Quantity )			return(-1);
		if(column==DB_COL_QuantityCode )			return(1);
		if(column==DB_COL_Type )			return(32);
		if(column==DB_COL_AccountID )			return(32);
		if(column==DB_COL_ManufacturerID )			return(32);
		if(column==DB_COL_PartNumber )			return(256);
		if(column==DB_COL_Description )			return(-1);
		if(column==DB_COL_LineNote )			return(-1);
		if(column==DB_COL_TaxRate )			return(5);
		if(column==DB_COL_RestockRate )			return(5);
		if(column==DB_COL_PartQuantity )			return(3);
		if(column==DB_COL_CommissionPD )			return(1);
		if(column==DB_COL_Commission )			return(10);
		if(column==DB_COL_Overage )			return(10);
		if(column==DB_COL_NetPrice )			return(12);
		if(column==DB_COL_CustomerPrice )			return(12);
		if(column==DB_COL_Cost )			return(12);
		if(column==DB_COL_UnitQuantity )			return(1);
		if(column==DB_COL_VendorInvoiceDBID )			return(32);
		if(column==DB_COL_VendorInvoiceID )			return(-1);
		if(column==DB_COL_VendorInvoiceLineNumber )			return(-1);
		return(-1);
		}

	/**
	 * Keyed by name instead of number, this must be kept in step with getFieldLength(int) and with
	 * the limits used in the setters.
	 */
	public int getFieldLength(String name)
		{
		if( name.compareToIgnoreCase("DBID")==0 )			return(32);
		if( name.compareToIgnoreCase("InvoiceID")==0 )			return(-1);
		if( name.compareToIgnoreCase("LineNumber")==0 )			return(-1);
		if( name.compareToIgnoreCase("LineUID")==0 )			return(-1);
		if( name.compareToIgnoreCase("ParentLineUID")==0 )			return(-1);
		if( name.compareToIgnoreCase("Quantity")==0 )			return(-1);
		if( name.compareToIgnoreCase("QuantityCode")==0 )			return(1);
		if( name.compareToIgnoreCase("Type")==0 )			return(32);
		if( name.compareToIgnoreCase("AccountID")==0 )			return(32);
		if( name.compareToIgnoreCase("ManufacturerID")==0 )			return(32);
		if( name.compareToIgnoreCase("PartNumber")==0 )			return(256);
		if( name.compareToIgnoreCase("Description")==0 )			return(-1);
		if( name.compareToIgnoreCase("LineNote")==0 )			return(-1);
		if( name.compareToIgnoreCase("TaxRate")==0 )			return(5);
		if( name.compareToIgnoreCase("RestockRate")==0 )			return(5);
		if( name.compareToIgnoreCase("PartQuantity")==0 )			return(3);
		if( name.compareToIgnoreCase("CommissionPD")==0 )			return(1);
		if( name.compareToIgnoreCase("Commission")==0 )			return(10);
		if( name.compareToIgnoreCase("Overage")==0 )			return(10);
		if( name.compareToIgnoreCase("NetPrice")==0 )			return(12);
		if( name.compareToIgnoreCase("CustomerPrice")==0 )			return(12);
		if( name.compareToIgnoreCase("Cost")==0 )			return(12);
		if( name.compareToIgnoreCase("UnitQuantity")==0 )			return(1);
		if( name.compareToIgnoreCase("VendorInvoiceDBID")==0 )			return(32);
		if( name.compareToIgnoreCase("VendorInvoiceID")==0 )			return(-1);
		if( name.compareToIgnoreCase("VendorInvoiceLineNumber")==0 )			return(-1);
		return(-1);
		}

	/**
	 * Works like setByName but keyed by column number: values are converted the same way, and an
	 * out-of-range column is ignored.
	 */
	public void set(int column, String strValue)
		{
		if(column==DB_COL_DBID )			setDBID(strValue);
		if(column==DB_COL_InvoiceID )			setInvoiceID(intOrZero(strValue));
		if(column==DB_COL_LineNumber )			setLineNumber(intOrZero(strValue));
		if(column==DB_COL_LineUID )			setLineUID(intOrZero(strValue));
		if(column==DB_COL_ParentLineUID )			setParentLineUID(intOrZero(strValue));
		if(column==DB_COL_Quantity )			setQuantity(intOrZero(strValue));
		if(column==DB_COL_QuantityCode )			setQuantityCode(strValue);
		if(column==DB_COL_Type )			setType(strValue);
		if(column==DB_COL_AccountID )			setAccountID(strValue);
		if(column==DB_COL_ManufacturerID )			setManufacturerID(strValue);
		if(column==DB_COL_PartNumber )			setPartNumber(strValue);
		if(column==DB_COL_Description )			setDescription(strValue);
		if(column==DB_COL_LineNote )			setLineNote(strValue);
		if(column==DB_COL_TaxRate )			setTaxRate(bdOrZero(strValue));
		if(column==DB_COL_RestockRate )			setRestockRate(bdOrZero(strValue));
		if(column==DB_COL_PartQuantity )			setPartQuantity(strValue);
		if(column==DB_COL_CommissionPD )			setCommissionPD(strValue);
		if(column==DB_COL_Commission )			setCommission(bdOrZero(strValue));
		if(column==DB_COL_Overage )			setOverage(bdOrZero(strValue));
		if(column==DB_COL_NetPrice )			setNetPrice(bdOrZero(strValue));
		if(column==DB_COL_CustomerPrice )			setCustomerPrice(bdOrZero(strValue));
		if(column==DB_COL_Cost )			setCost(bdOrZero(strValue));
		if(column==DB_COL_UnitQuantity )			setUnitQuantity(strValue);
		if(column==DB_COL_VendorInvoiceDBID )			setVendorInvoiceDBID(strValue);
		if(column==DB_COL_VendorInvoiceID )			setVendorInvoiceID(intOrZero(strValue));
		if(column==DB_COL_VendorInvoiceLineNumber )			setVendorInvoiceLineNumber(intOrZero(strValue));
		}

	/**
	 * Delegates to the static list, so the instance and static forms always return the same text.
	 */
	public String getSelectList()
		{
		return(_CHSC_INVOICELINE.getSelectListS());
		}

	/**
	 * The 26 names are listed in DB_COL order and passed through conditionSelectListS.
	 * set(ResultSet) reads the result by position, so this order and the read order must match
	 * exactly.
	 */
	public static String getSelectListS()
		{
		return(conditionSelectListS(
		    "DBID,INVOICEID,LINENUMBER,LINEUID,PARENTLINEUID,QUANTITY,QUANTITYCODE,TYPE,ACCOUNTID,MANUFACTURERID,PARTNUMBER,DESCRIPTION,LINENOTE,TAXRATE,RESTOCKRATE,PARTQUANTITY,COMMISSIONPD,COMMISSION,OVERAGE,NETPRICE,CUSTOMERPRICE,COST,UNITQUANTITY,VENDORINVOICEDBID,VENDORINVOICEID,VENDORINVOICELINENUMBER"));
		}

	public String getTableName()
		{
		return(_CHSC_INVOICELINE.getTableNameS());
		}

	public static String getTableNameS()
		{
		return("CHSC_INVOICELINE");
		}

/**
 * Resets every column to its blank value (empty strings, zero ints and BigDecimal.ZERO) and marks
 * the object new. bDirty and the key copies keep their values, and conn is not read.
 */
public void clear(Connection conn) throws SQLException
{
	bNew=true;
		strDBID="";
		nInvoiceID=0;
		nLineNumber=0;
		nLineUID=0;
		nParentLineUID=0;
		nQuantity=0;
		strQuantityCode="";
		strType="";
		strAccountID="";
		strManufacturerID="";
		strPartNumber="";
		strDescription="";
		strLineNote="";
		bdTaxRate=BigDecimal.ZERO;
		bdRestockRate=BigDecimal.ZERO;
		strPartQuantity="";
		strCommissionPD="";
		bdCommission=BigDecimal.ZERO;
		bdOverage=BigDecimal.ZERO;
		bdNetPrice=BigDecimal.ZERO;
		bdCustomerPrice=BigDecimal.ZERO;
		bdCost=BigDecimal.ZERO;
		strUnitQuantity="";
		strVendorInvoiceDBID="";
		nVendorInvoiceID=0;
		nVendorInvoiceLineNumber=0;
}

/**
 * Marks the object new and blanks only the three key columns, giving them the same values clear
 * does. The key copies are left as they were, so a later update or delete still targets the
 * previously stored row.
 */
public void clearKeys(Connection conn) throws SQLException
{
	bNew=true;
		strDBID="";
		nInvoiceID=0;
		nLineNumber=0;
}

/**
 * Reads the columns strictly by position, so the query must select getSelectListS in that order.
 * The key copies are taken last, from the values just loaded.
 */
public void set(ResultSet res) throws SQLException
{
	bNew=false;
	bDirty=false;
int nCol=1;
		strDBID=res.getString(nCol++);
		// Each string is null-checked before StringExtras.rtrim, because getString returns null
		// for an SQL NULL column and that null is kept.
		if(strDBID!=null){ strDBID=StringExtras.rtrim(strDBID); }
		// getInt returns 0 for an SQL NULL, so a NULL InvoiceID loads the same as a stored 0.
		nInvoiceID=res.getInt(nCol++);
		nLineNumber=res.getInt(nCol++);
		nLineUID=res.getInt(nCol++);
		nParentLineUID=res.getInt(nCol++);
		nQuantity=res.getInt(nCol++);
		strQuantityCode=res.getString(nCol++);
		if(strQuantityCode!=null){ strQuantityCode=StringExtras.rtrim(strQuantityCode); }
		strType=res.getString(nCol++);
		if(strType!=null){ strType=StringExtras.rtrim(strType); }
		strAccountID=res.getString(nCol++);
		if(strAccountID!=null){ strAccountID=StringExtras.rtrim(strAccountID); }
		strManufacturerID=res.getString(nCol++);
		if(strManufacturerID!=null){ strManufacturerID=StringExtras.rtrim(strManufacturerID); }
		strPartNumber=res.getString(nCol++);
		if(strPartNumber!=null){ strPartNumber=StringExtras.rtrim(strPartNumber); }
		strDescription=res.getString(nCol++);
		if(strDescription!=null){ strDescription=StringExtras.rtrim(strDescription); }
		strLineNote=res.getString(nCol++);
		if(strLineNote!=null){ strLineNote=StringExtras.rtrim(strLineNote); }
		bdTaxRate=res.getBigDecimal(nCol++);
		bdRestockRate=res.getBigDecimal(nCol++);
		strPartQuantity=res.getString(nCol++);
		if(strPartQuantity!=null){ strPartQuantity=StringExtras.rtrim(strPartQuantity); }
		strCommissionPD=res.getString(nCol++);
		if(strCommissionPD!=null){ strCommissionPD=StringExtras.rtrim(strCommissionPD); }
		bdCommission=res.getBigDecimal(nCol++);
		bdOverage=res.getBigDecimal(nCol++);
		bdNetPrice=res.getBigDecimal(nCol++);
		bdCustomerPrice=res.getBigDecimal(nCol++);
		bdCost=res.getBigDecimal(nCol++);
		strUnitQuantity=res.getString(nCol++);
		if(strUnitQuantity!=null){ strUnitQuantity=StringExtras.rtrim(strUnitQuantity); }
		strVendorInvoiceDBID=res.getString(nCol++);
		if(strVendorInvoiceDBID!=null){ strVendorInvoiceDBID=StringExtras.rtrim(strVendorInvoiceDBID); }
		nVendorInvoiceID=res.getInt(nCol++);
		nVendorInvoiceLineNumber=res.getInt(nCol++);
		// Recording the key as loaded lets update and delete find this row even if the key setters
		// are called later.
		strKeyDBID=strDBID;
		nKeyInvoiceID=nInvoiceID;
		nKeyLineNumber=nLineNumber;
}

/**
 * Copies all 26 column values but not the key copies, bNew or bDirty. Calling update afterwards
 * therefore writes obj's values into the row this object was loaded from, even though bDirty was
 * not raised. Sharing BigDecimal references is harmless because BigDecimal is immutable.
 */
public void copyAll(_CHSC_INVOICELINE obj)
	{
							strDBID=obj.strDBID;
							nInvoiceID=obj.nInvoiceID;
							nLineNumber=obj.nLineNumber;
							nLineUID=obj.nLineUID;
							nParentLineUID=obj.nParentLineUID;
							nQuantity=obj.nQuantity;
							strQuantityCode=obj.strQuantityCode;
							strType=obj.strType;
							strAccountID=obj.strAccountID;
							strManufacturerID=obj.strManufacturerID;
							strPartNumber=obj.strPartNumber;
							strDescription=obj.strDescription;
							strLineNote=obj.strLineNote;
							bdTaxRate=obj.bdTaxRate;
							bdRestockRate=obj.bdRestockRate;
							strPartQuantity=obj.strPartQuantity;
							strCommissionPD=obj.strCommissionPD;
							bdCommission=obj.bdCommission;
							bdOverage=obj.bdOverage;
							bdNetPrice=obj.bdNetPrice;
							bdCustomerPrice=obj.bdCustomerPrice;
							bdCost=obj.bdCost;
							strUnitQuantity=obj.strUnitQuantity;
							strVendorInvoiceDBID=obj.strVendorInvoiceDBID;
							nVendorInvoiceID=obj.nVendorInvoiceID;
							nVendorInvoiceLineNumber=obj.nVendorInvoiceLineNumber;
	}

/**
 * preInsert runs before the SQL is built, so any field changes it makes are the ones written. The
 * key copies, bDirty and bNew are updated, and postInsert is called, only after execute succeeds.
 * An SQLException leaves all of them unchanged, and try-with-resources closes the statement either
 * way.
 */
public void insert(Connection conn) throws SQLException
{
	preInsert(conn);
// The column list matches getSelectListS and the 26 placeholders below; the bind order must follow
// it exactly.
String strQuery="INSERT INTO "+getTableName()+"("+
conditionSelectListS("DBID,INVOICEID,LINENUMBER,LINEUID,PARENTLINEUID,QUANTITY,QUANTITYCODE,TYPE,ACCOUNTID,MANUFACTURERID,PARTNUMBER,DESCRIPTION,LINENOTE,TAXRATE,RESTOCKRATE,PARTQUANTITY,COMMISSIONPD,COMMISSION,OVERAGE,NETPRICE,CUSTOMERPRICE,COST,UNITQUANTITY,VENDORINVOICEDBID,VENDORINVOICEID,VENDORINVOICELINENUMBER")+
	")VALUES"+
	"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+")";
try( PreparedStatement stmt=conn.prepareStatement(strQuery))
{
int nCol=1;
stmt.setString(nCol++,strDBID);
stmt.setInt(nCol++,nInvoiceID);
stmt.setInt(nCol++,nLineNumber);
stmt.setInt(nCol++,nLineUID);
stmt.setInt(nCol++,nParentLineUID);
stmt.setInt(nCol++,nQuantity);
stmt.setString(nCol++,strQuantityCode);
stmt.setString(nCol++,strType);
stmt.setString(nCol++,strAccountID);
stmt.setString(nCol++,strManufacturerID);
stmt.setString(nCol++,strPartNumber);
stmt.setString(nCol++,strDescription);
stmt.setString(nCol++,strLineNote);
// Each BigDecimal goes to doBDRounding with its field name and two numbers before binding. The
// pairs are 5,2 for the rates, 10,2 for Commission and Overage, and 12,4 for the prices and Cost;
// the first number of each pair matches getFieldLength.
stmt.setBigDecimal(nCol++,doBDRounding("TaxRate",bdTaxRate, 5,2) );
stmt.setBigDecimal(nCol++,doBDRounding("RestockRate",bdRestockRate, 5,2) );
stmt.setString(nCol++,strPartQuantity);
stmt.setString(nCol++,strCommissionPD);
stmt.setBigDecimal(nCol++,doBDRounding("Commission",bdCommission, 10,2) );
stmt.setBigDecimal(nCol++,doBDRounding("Overage",bdOverage, 10,2) );
stmt.setBigDecimal(nCol++,doBDRounding("NetPrice",bdNetPrice, 12,4) );
stmt.setBigDecimal(nCol++,doBDRounding("CustomerPrice",bdCustomerPrice, 12,4) );
stmt.setBigDecimal(nCol++,doBDRounding("Cost",bdCost, 12,4) );
stmt.setString(nCol++,strUnitQuantity);
stmt.setString(nCol++,strVendorInvoiceDBID);
stmt.setInt(nCol++,nVendorInvoiceID);
stmt.setInt(nCol++,nVendorInvoiceLineNumber);
stmt.execute();
}	
	// The key copies take the inserted key, so an update or delete straight after insert finds
	// this row.
	strKeyDBID=strDBID;
	nKeyInvoiceID=nInvoiceID;
	nKeyLineNumber=nLineNumber;
	bDirty=false;
	bNew=false;
	postInsert(conn);
	}

/**
 * Writes all 26 columns, keys included, to the row found by the key copies rather than the current
 * key fields. For example, a line loaded with LineNumber 3 and then given setLineNumber(4) runs
 * SET LINENUMBER=4 with WHERE LineNumber = 3, and the key copy then becomes 4 so the next update
 * targets the moved row. The method runs whether or not bDirty is set.
 */
public void update(Connection conn) throws SQLException
{
	preUpdate(conn);
String strQuery="UPDATE "+getTableName()+" SET "+
conditionSelectListS("DBID=?,INVOICEID=?,LINENUMBER=?,LINEUID=?,PARENTLINEUID=?,QUANTITY=?,QUANTITYCODE=?,TYPE=?,ACCOUNTID=?,MANUFACTURERID=?,PARTNUMBER=?,DESCRIPTION=?,LINENOTE=?,TAXRATE=?,RESTOCKRATE=?,PARTQUANTITY=?,COMMISSIONPD=?,COMMISSION=?,OVERAGE=?,NETPRICE=?,CUSTOMERPRICE=?,COST=?,UNITQUANTITY=?,VENDORINVOICEDBID=?,VENDORINVOICEID=?,VENDORINVOICELINENUMBER=? ")+
getWhereFilter(conn);
try( PreparedStatement stmt=conn.prepareStatement(strQuery)) {
int nCol=1;
stmt.setString(nCol++,strDBID);
stmt.setInt(nCol++,nInvoiceID);
stmt.setInt(nCol++,nLineNumber);
stmt.setInt(nCol++,nLineUID);
stmt.setInt(nCol++,nParentLineUID);
stmt.setInt(nCol++,nQuantity);
stmt.setString(nCol++,strQuantityCode);
stmt.setString(nCol++,strType);
stmt.setString(nCol++,strAccountID);
stmt.setString(nCol++,strManufacturerID);
stmt.setString(nCol++,strPartNumber);
stmt.setString(nCol++,strDescription);
stmt.setString(nCol++,strLineNote);
stmt.setBigDecimal(nCol++,doBDRounding("TaxRate",bdTaxRate, 5,2) );
stmt.setBigDecimal(nCol++,doBDRounding("RestockRate",bdRestockRate, 5,2) );
stmt.setString(nCol++,strPartQuantity);
stmt.setString(nCol++,strCommissionPD);
stmt.setBigDecimal(nCol++,doBDRounding("Commission",bdCommission, 10,2) );
stmt.setBigDecimal(nCol++,doBDRounding("Overage",bdOverage, 10,2) );
stmt.setBigDecimal(nCol++,doBDRounding("NetPrice",bdNetPrice, 12,4) );
stmt.setBigDecimal(nCol++,doBDRounding("CustomerPrice",bdCustomerPrice, 12,4) );
stmt.setBigDecimal(nCol++,doBDRounding("Cost",bdCost, 12,4) );
stmt.setString(nCol++,strUnitQuantity);
stmt.setString(nCol++,strVendorInvoiceDBID);
stmt.setInt(nCol++,nVendorInvoiceID);
stmt.setInt(nCol++,nVendorInvoiceLineNumber);
stmt.execute();
// bDirty and the key copies change only after execute succeeds, so a failed update keeps the old
// key and can be retried. postUpdate runs after the statement has closed.
bDirty=false;
strKeyDBID=strDBID;
nKeyInvoiceID=nInvoiceID;
nKeyLineNumber=nLineNumber;
}
postUpdate(conn);
}

/**
 * Builds the WHERE clause from the three key copies, inserting each value into the SQL text
 * through quote instead of binding it. The text begins with a space, so callers append it directly
 * after the table name or the SET list.
 */
public String getWhereFilter(Connection conn)
{
String strQuery=" WHERE "+
"DBID = "+quote(conn, strKeyDBID)+" AND "+
"InvoiceID = "+quote(conn, nKeyInvoiceID)+" AND "+
"LineNumber = "+quote(conn, nKeyLineNumber);
return(strQuery);
}

public void delete(Connection conn) throws SQLException
{
	preDelete(conn);
// Removes the row found by the key copies. A plain Statement is enough because the filter has no
// placeholders.
String strQuery="DELETE FROM "+getTableName()+getWhereFilter(conn);
try( Statement stmt=conn.createStatement())
{
stmt.execute(strQuery);
}
// Only bDirty is reset; bNew stays as it was, so the object is not marked new after a delete.
bDirty=false;
postDelete(conn);
}

public String getDBID()	
{
	return(strDBID);
}

public int getInvoiceID()	
{
	return(nInvoiceID);
}

public int getLineNumber()	
{
	return(nLineNumber);
}

public int getLineUID()	
{
	return(nLineUID);
}

public int getParentLineUID()	
{
	return(nParentLineUID);
}

public int getQuantity()	
{
	return(nQuantity);
}

public String getQuantityCode()	
{
	return(strQuantityCode);
}

public String getType()	
{
	return(strType);
}

public String getAccountID()	
{
	return(strAccountID);
}

public String getManufacturerID()	
{
	return(strManufacturerID);
}

public String getPartNumber()	
{
	return(strPartNumber);
}

public String getDescription()	
{
	return(strDescription);
}

public String getLineNote()	
{
	return(strLineNote);
}

/**
 * Can return null after set(ResultSet) reads an SQL NULL, even though clear sets BigDecimal.ZERO;
 * the same holds for the other BigDecimal getters.
 */
public BigDecimal getTaxRate()	
{
	return(bdTaxRate);
}

public BigDecimal getRestockRate()	
{
	return(bdRestockRate);
}

public String getPartQuantity()	
{
	return(strPartQuantity);
}

public String getCommissionPD()	
{
	return(strCommissionPD);
}

public BigDecimal getCommission()	
{
	return(bdCommission);
}

public BigDecimal getOverage()	
{
	return(bdOverage);
}

public BigDecimal getNetPrice()	
{
	return(bdNetPrice);
}

public BigDecimal getCustomerPrice()	
{
	return(bdCustomerPrice);
}

public BigDecimal getCost()	
{
	return(bdCost);
}

public String getUnitQuantity()	
{
	return(strUnitQuantity);
}

public String getVendorInvoiceDBID()	
{
	return(strVendorInvoiceDBID);
}

public int getVendorInvoiceID()	
{
	return(nVendorInvoiceID);
}

public int getVendorInvoiceLineNumber()	
{
	return(nVendorInvoiceLineNumber);
}

/**
 * Stores the value returned by testLenAndSet, with the 32 limit that getFieldLength reports, and
 * marks the object dirty, but only when isChange reports a difference. An unchanged value leaves
 * bDirty as it was.
 */
public void setDBID(String strDBID)
	{
		if(isChange(this.strDBID,strDBID))
		{
			this.strDBID=testLenAndSet(strDBID,32);
			bDirty=true;
		}
	}

/**
 * Int setters compare with != directly, so setting the current value, for example 0 on a cleared
 * object, does not make the object dirty.
 */
public void setInvoiceID(int nInvoiceID)
	{
		if(this.nInvoiceID!=nInvoiceID)
		{
			this.nInvoiceID=nInvoiceID;
			bDirty=true;
		}
	}

public void setLineNumber(int nLineNumber)
	{
		if(this.nLineNumber!=nLineNumber)
		{
			this.nLineNumber=nLineNumber;
			bDirty=true;
		}
	}

public void setLineUID(int nLineUID)
	{
		if(this.nLineUID!=nLineUID)
		{
			this.nLineUID=nLineUID;
			bDirty=true;
		}
	}

public void setParentLineUID(int nParentLineUID)
	{
		if(this.nParentLineUID!=nParentLineUID)
		{
			this.nParentLineUID=nParentLineUID;
			bDirty=true;
		}
	}

public void setQuantity(int nQuantity)
	{
		if(this.nQuantity!=nQuantity)
		{
			this.nQuantity=nQuantity;
			bDirty=true;
		}
	}

/**
 * QuantityCode, CommissionPD and UnitQuantity are limited to 1 character and PartQuantity to 3,
 * matching getFieldLength.
 */
public void setQuantityCode(String strQuantityCode)
	{
		if(isChange(this.strQuantityCode,strQuantityCode))
		{
			this.strQuantityCode=testLenAndSet(strQuantityCode,1);
			bDirty=true;
		}
	}

public void setType(String strType)
	{
		if(isChange(this.strType,strType))
		{
			this.strType=testLenAndSet(strType,32);
			bDirty=true;
		}
	}

public void setAccountID(String strAccountID)
	{
		if(isChange(this.strAccountID,strAccountID))
		{
			this.strAccountID=testLenAndSet(strAccountID,32);
			bDirty=true;
		}
	}

public void setManufacturerID(String strManufacturerID)
	{
		if(isChange(this.strManufacturerID,strManufacturerID))
		{
			this.strManufacturerID=testLenAndSet(strManufacturerID,32);
			bDirty=true;
		}
	}

public void setPartNumber(String strPartNumber)
	{
		if(isChange(this.strPartNumber,strPartNumber))
		{
			this.strPartNumber=testLenAndSet(strPartNumber,256);
			bDirty=true;
		}
	}

public void setDescription(String strDescription)
	{
		if(isChange(this.strDescription,strDescription))
		{
			// Description and LineNote pass -1, the same value getFieldLength reports for them.
			this.strDescription=testLenAndSet(strDescription,-1);
			bDirty=true;
		}
	}

public void setLineNote(String strLineNote)
	{
		if(isChange(this.strLineNote,strLineNote))
		{
			this.strLineNote=testLenAndSet(strLineNote,-1);
			bDirty=true;
		}
	}

/**
 * BigDecimal setters store the reference as given, with no length test. The value reaches
 * doBDRounding only when insert or update binds it.
 */
public void setTaxRate(BigDecimal bdTaxRate)
	{
		if(isChange(this.bdTaxRate, bdTaxRate))
		{
			this.bdTaxRate=bdTaxRate;
			bDirty=true;
		}
	}

public void setRestockRate(BigDecimal bdRestockRate)
	{
		if(isChange(this.bdRestockRate, bdRestockRate))
		{
			this.bdRestockRate=bdRestockRate;
			bDirty=true;
		}
	}

public void setPartQuantity(String strPartQuantity)
	{
		if(isChange(this.strPartQuantity,strPartQuantity))
		{
			this.strPartQuantity=testLenAndSet(strPartQuantity,3);
			bDirty=true;
		}
	}

public void setCommissionPD(String strCommissionPD)
	{
		if(isChange(this.strCommissionPD,strCommissionPD))
		{
			this.strCommissionPD=testLenAndSet(strCommissionPD,1);
			bDirty=true;
		}
	}

public void setCommission(BigDecimal bdCommission)
	{
		if(isChange(this.bdCommission, bdCommission))
		{
			this.bdCommission=bdCommission;
			bDirty=true;
		}
	}

public void setOverage(BigDecimal bdOverage)
	{
		if(isChange(this.bdOverage, bdOverage))
		{
			this.bdOverage=bdOverage;
			bDirty=true;
		}
	}

public void setNetPrice(BigDecimal bdNetPrice)
	{
		if(isChange(this.bdNetPrice, bdNetPrice))
		{
			this.bdNetPrice=bdNetPrice;
			bDirty=true;
		}
	}

public void setCustomerPrice(BigDecimal bdCustomerPrice)
	{
		if(isChange(this.bdCustomerPrice, bdCustomerPrice))
		{
			this.bdCustomerPrice=bdCustomerPrice;
			bDirty=true;
		}
	}

public void setCost(BigDecimal bdCost)
	{
		if(isChange(this.bdCost, bdCost))
		{
			this.bdCost=bdCost;
			bDirty=true;
		}
	}

public void setUnitQuantity(String strUnitQuantity)
	{
		if(isChange(this.strUnitQuantity,strUnitQuantity))
		{
			this.strUnitQuantity=testLenAndSet(strUnitQuantity,1);
			bDirty=true;
		}
	}

public void setVendorInvoiceDBID(String strVendorInvoiceDBID)
	{
		if(isChange(this.strVendorInvoiceDBID,strVendorInvoiceDBID))
		{
			this.strVendorInvoiceDBID=testLenAndSet(strVendorInvoiceDBID,32);
			bDirty=true;
		}
	}

public void setVendorInvoiceID(int nVendorInvoiceID)
	{
		if(this.nVendorInvoiceID!=nVendorInvoiceID)
		{
			this.nVendorInvoiceID=nVendorInvoiceID;
			bDirty=true;
		}
	}

public void setVendorInvoiceLineNumber(int nVendorInvoiceLineNumber)
	{
		if(this.nVendorInvoiceLineNumber!=nVendorInvoiceLineNumber)
		{
			this.nVendorInvoiceLineNumber=nVendorInvoiceLineNumber;
			bDirty=true;
		}
	}

	/**
	 * Selects every row with no WHERE or ORDER BY, so rows come back in whatever order the
	 * database returns them.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
		{
		// The caller owns this Statement through the returned ResultSet; closing the ResultSet
		// also closes it, through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery="SELECT "+_CHSC_INVOICELINE.getSelectListS()+" FROM "+_CHSC_INVOICELINE.getTableNameS();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			// No ResultSet exists to close the statement when executeQuery fails, so it is closed
			// here before the exception is rethrown.
			stmt.close();
			throw e;
		}
		}

	/**
	 * A null strDBID drops the DBID condition, but InvoiceID and LineNumber are always added, so 0
	 * is matched literally rather than as a wildcard. For example, (null, 17, 2) yields a WHERE on
	 * InvoiceID equal to the quoted 17, then AND LineNumber equal to the quoted 2.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,
				String strDBID, int nInvoiceID, int nLineNumber) throws SQLException
		{
		String strWhere=" WHERE ";
		String strQuery="SELECT "+_CHSC_INVOICELINE.getSelectListS()+" FROM "+_CHSC_INVOICELINE.getTableNameS();
		if(strDBID != null)
			{
			strQuery+=strWhere+" DBID = "+quote(conn,strDBID);
			// strWhere switches to AND after the first condition, so every later condition is
			// joined with AND.
			strWhere=" AND ";
			}
		strQuery+=strWhere+" InvoiceID = "+quote(conn,nInvoiceID);
		strWhere=" AND ";
		strQuery+=strWhere+" LineNumber = "+quote(conn,nLineNumber);
		strWhere=" AND ";
		// The Statement stays open behind the returned ResultSet. Closing the ResultSet closes
		// it too, through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			// The caller never receives the statement when executeQuery fails, so closing it here
			// is the only point where it is released.
			stmt.close();
			throw e;
		}
		}
}
