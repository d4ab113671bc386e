/*
 * Maps one row of the PMT_PAYCHECKLINK table onto fields, and reads, writes and deletes that row
 * over JDBC. A row arrives through set(ResultSet), either from the constructor or from a ResultSet
 * returned by getAllRowsR or getMatchingRowsR. Callers then change fields through the typed
 * setters or through the string-based set and setByName, all of which funnel into the same
 * change-tracking setters that raise bDirty. The row is saved with insert or update, or removed
 * with delete. The DB_COL_ numbers serve as both column positions and parameter positions, so the
 * select list, the insert list and the update list keep the same order. update and delete find the
 * stored row through the key snapshot, which loads and saves refresh.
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
 * Abstract, so a subclass supplies the concrete row type. bNew, bDirty, the pre and post hooks,
 * quote and the conversion and rounding helpers used below are not declared here and are
 * inherited.
 */
public abstract class _PMT_PAYCHECKLINK extends DBObject {
/**
 * These are the 1-based positions of the 32 columns. The same number is the ResultSet column that
 * set(ResultSet) reads and the ? parameter that insert and update fill. Each number must therefore
 * match the column's place in getSelectListS, in the insert column list and in the update SET
 * list, so adding or moving a column means changing all four together. get(int), set(int,String)
 * and getFieldLength(int) take these numbers as well.
 */
public static final int
	DB_COL_DBID                                              =     1,
	DB_COL_PaycheckID                                        =     2,
	DB_COL_InvoiceDBID                                       =     3,
	DB_COL_InvoiceID                                         =     4,
	DB_COL_AccountID                                         =     5,
	DB_COL_RepresentativeID                                  =     6,
	DB_COL_OrderSplit                                        =     7,
	DB_COL_MaterialCost                                      =     8,
	DB_COL_MaterialSell                                      =     9,
	DB_COL_FreightCost                                       =    10,
	DB_COL_FreightSell                                       =    11,
	DB_COL_RestockCost                                       =    12,
	DB_COL_RestockSell                                       =    13,
	DB_COL_MiscCost                                          =    14,
	DB_COL_MiscSell                                          =    15,
	DB_COL_Tax                                               =    16,
	DB_COL_EstCommission                                     =    17,
	DB_COL_EstOverage                                        =    18,
	DB_COL_Received                                          =    19,
	DB_COL_ReceivedNow                                       =    20,
	DB_COL_Receivable                                        =    21,
	DB_COL_SalesCredit                                       =    22,
	DB_COL_CommissionCredit                                  =    23,
	DB_COL_OverageCredit                                     =    24,
	DB_COL_MarginCredit                                      =    25,
	DB_COL_CommissionPercent                                 =    26,
	DB_COL_OveragePercent                                    =    27,
	DB_COL_MarginPercent                                     =    28,
	DB_COL_CommissionTake                                    =    29,
	DB_COL_OverageTake                                       =    30,
	DB_COL_MarginTake                                        =    31,
	DB_COL_Notes                                             =    32;

/**
 * A snapshot of the key as it is stored in the database, taken by set(ResultSet), insert and update.
 * update and delete match rows on this snapshot, not on the current field values. That lets the
 * key setters change a row's key, and the next update rewrites the stored row under its old key.
 */
protected	String	strKeyDBID;
/**
 * The two int parts of the key snapshot are plain ints, so on an object never loaded or saved they
 * hold 0 rather than null.
 */
protected	int	nKeyPaycheckID;
protected	String	strKeyAccountID;
protected	String	strKeyRepresentativeID;
protected	String	strKeyInvoiceDBID;
protected	int	nKeyInvoiceID;

/**
 * These hold the current column values, one field per DB_COL_ constant. The setters,
 * set(ResultSet), copyAll and clear change them. insert and update write all of them, whether or
 * not each one changed.
 */
protected	String	strDBID		;
protected	int	nPaycheckID	;
protected	String	strInvoiceDBID	;
protected	int	nInvoiceID	;
protected	String	strAccountID	;
protected	String	strRepresentativeID	;
/**
 * The BigDecimal fields are BigDecimal.ZERO after clear, but they can be null after
 * set(ResultSet), because getBigDecimal returns null for SQL NULL. Every reader in this class
 * checks for null before calling toString.
 */
protected	BigDecimal	bdOrderSplit	;
protected	BigDecimal	bdMaterialCost	;
protected	BigDecimal	bdMaterialSell	;
protected	BigDecimal	bdFreightCost	;
protected	BigDecimal	bdFreightSell	;
protected	BigDecimal	bdRestockCost	;
protected	BigDecimal	bdRestockSell	;
protected	BigDecimal	bdMiscCost	;
protected	BigDecimal	bdMiscSell	;
protected	BigDecimal	bdTax		;
protected	BigDecimal	bdEstCommission	;
protected	BigDecimal	bdEstOverage	;
protected	BigDecimal	bdReceived	;
protected	BigDecimal	bdReceivedNow	;
protected	BigDecimal	bdReceivable	;
protected	BigDecimal	bdSalesCredit	;
protected	BigDecimal	bdCommissionCredit;
protected	BigDecimal	bdOverageCredit	;
protected	BigDecimal	bdMarginCredit	;
protected	BigDecimal	bdCommissionPercent;
protected	BigDecimal	bdOveragePercent;
protected	BigDecimal	bdMarginPercent	;
protected	BigDecimal	bdCommissionTake;
protected	BigDecimal	bdOverageTake	;
protected	BigDecimal	bdMarginTake	;
/**
 * setNotes passes 255 to testLenAndSet, the same width that getFieldLength reports for Notes.
 */
protected	String	strNotes	;
/**
 * Loads the row at the ResultSet's current position. The caller must already have moved the cursor
 * onto a row and selected the columns in getSelectListS order. The new object starts as existing
 * and clean, with its key snapshot set.
 */
public _PMT_PAYCHECKLINK(ResultSet res) throws SQLException
{
	set(res);
}
/**
 * Builds an empty new row. The key snapshot fields stay null until set(ResultSet), insert or update fills
 * them.
 */
public _PMT_PAYCHECKLINK() throws SQLException
{
	// clear gives every column its default and marks the row new. clearKeys then sets bNew and the
	// six key columns to the same defaults again. Neither call touches the strKey snapshot or
	// bDirty.
	clear(null);
	clearKeys(null);
}

/**
 * Reads a column by name, ignoring case, straight from the fields rather than through the getters.
 * An unknown name returns null, and so does a null BigDecimal. A null strName throws
 * NullPointerException, because compareToIgnoreCase is called on it.
 */
public String get(String strName)
{
	if (strName.compareToIgnoreCase("DBID") == 0) return strDBID;
	// Concatenating with "" turns the int into its decimal text, so 7 becomes "7". An int column
	// loaded from SQL NULL reads as "0", because getInt returned 0.
	if (strName.compareToIgnoreCase("PaycheckID") == 0) return (nPaycheckID+"");
	if (strName.compareToIgnoreCase("InvoiceDBID") == 0) return strInvoiceDBID;
	if (strName.compareToIgnoreCase("InvoiceID") == 0) return (nInvoiceID+"");
	if (strName.compareToIgnoreCase("AccountID") == 0) return strAccountID;
	if (strName.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
	// BigDecimal.toString can use exponent notation: a value with unscaled value 1 and scale -3
	// comes out as "1E+3" rather than "1000".
	if (strName.compareToIgnoreCase("OrderSplit") == 0) return (bdOrderSplit == null) ? null : bdOrderSplit.toString()+"";
	if (strName.compareToIgnoreCase("MaterialCost") == 0) return (bdMaterialCost == null) ? null : bdMaterialCost.toString()+"";
	if (strName.compareToIgnoreCase("MaterialSell") == 0) return (bdMaterialSell == null) ? null : bdMaterialSell.toString()+"";
	if (strName.compareToIgnoreCase("FreightCost") == 0) return (bdFreightCost == null) ? null : bdFreightCost.toString()+"";
	if (strName.compareToIgnoreCase("FreightSell") == 0) return (bdFreightSell == null) ? null : bdFreightSell.toString()+"";
	if (strName.compareToIgnoreCase("RestockCost") == 0) return (bdRestockCost == null) ? null : bdRestockCost.toString()+"";
	if (strName.compareToIgnoreCase("RestockSell") == 0) return (bdRestockSell == null) ? null : bdRestockSell.toString()+"";
	if (strName.compareToIgnoreCase("MiscCost") == 0) return (bdMiscCost == null) ? null : bdMiscCost.toString()+"";
	if (strName.compareToIgnoreCase("MiscSell") == 0) return (bdMiscSell == null) ? null : bdMiscSell.toString()+"";
	if (strName.compareToIgnoreCase("Tax") == 0) return (bdTax == null) ? null : bdTax.toString()+"";
	if (strName.compareToIgnoreCase("EstCommission") == 0) return (bdEstCommission == null) ? null : bdEstCommission.toString()+"";
	if (strName.compareToIgnoreCase("EstOverage") == 0) return (bdEstOverage == null) ? null : bdEstOverage.toString()+"";
	if (strName.compareToIgnoreCase("Received") == 0) return (bdReceived == null) ? null : bdReceived.toString()+"";
	if (strName.compareToIgnoreCase("ReceivedNow") == 0) return (bdReceivedNow == null) ? null : bdReceivedNow.toString()+"";
	if (strName.compareToIgnoreCase("Receivable") == 0) return (bdReceivable == null) ? null : bdReceivable.toString()+"";
	if (strName.compareToIgnoreCase("SalesCredit") == 0) return (bdSalesCredit == null) ? null : bdSalesCredit.toString()+"";
	if (strName.compareToIgnoreCase("CommissionCredit") == 0) return (bdCommissionCredit == null) ? null : bdCommissionCredit.toString()+"";
	if (strName.compareToIgnoreCase("OverageCredit") == 0) return (bdOverageCredit == null) ? null : bdOverageCredit.toString()+"";
	if (strName.compareToIgnoreCase("MarginCredit") == 0) return (bdMarginCredit == null) ? null : bdMarginCredit.toString()+"";
	if (strName.compareToIgnoreCase("CommissionPercent") == 0) return (bdCommissionPercent == null) ? null : bdCommissionPercent.toString()+"";
	if (strName.compareToIgnoreCase("OveragePercent") == 0) return (bdOveragePercent == null) ? null : bdOveragePercent.toString()+"";
	if (strName.compareToIgnoreCase("MarginPercent") == 0) return (bdMarginPercent == null) ? null : bdMarginPercent.toString()+"";
	if (strName.compareToIgnoreCase("CommissionTake") == 0) return (bdCommissionTake == null) ? null : bdCommissionTake.toString()+"";
	if (strName.compareToIgnoreCase("OverageTake") == 0) return (bdOverageTake == null) ? null : bdOverageTake.toString()+"";
	if (strName.compareToIgnoreCase("MarginTake") == 0) return (bdMarginTake == null) ? null : bdMarginTake.toString()+"";
	if (strName.compareToIgnoreCase("Notes") == 0) return strNotes;
	return null;
}
/**
 * Assigns a column from text, matched by name without regard to case. The tests are not chained
 * with else, but the 32 names are distinct, so at most one setter runs. An unknown name changes
 * nothing. Each value goes through its setter, which decides whether bDirty changes.
 */
public void setByName(String strName,String strVal)
{
	if (strName.compareToIgnoreCase("DBID") == 0) setDBID(strVal);
	// PaycheckID and InvoiceID are converted with intOrZero and the decimal columns with bdOrZero,
	// while the string columns are stored as given.
	if (strName.compareToIgnoreCase("PaycheckID") == 0) setPaycheckID(intOrZero(strVal));
	if (strName.compareToIgnoreCase("InvoiceDBID") == 0) setInvoiceDBID(strVal);
	if (strName.compareToIgnoreCase("InvoiceID") == 0) setInvoiceID(intOrZero(strVal));
	if (strName.compareToIgnoreCase("AccountID") == 0) setAccountID(strVal);
	if (strName.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(strVal);
	if (strName.compareToIgnoreCase("OrderSplit") == 0) setOrderSplit(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MaterialCost") == 0) setMaterialCost(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MaterialSell") == 0) setMaterialSell(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("FreightCost") == 0) setFreightCost(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("FreightSell") == 0) setFreightSell(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("RestockCost") == 0) setRestockCost(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("RestockSell") == 0) setRestockSell(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MiscCost") == 0) setMiscCost(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MiscSell") == 0) setMiscSell(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("Tax") == 0) setTax(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("EstCommission") == 0) setEstCommission(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("EstOverage") == 0) setEstOverage(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("Received") == 0) setReceived(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("ReceivedNow") == 0) setReceivedNow(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("Receivable") == 0) setReceivable(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("SalesCredit") == 0) setSalesCredit(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("CommissionCredit") == 0) setCommissionCredit(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("OverageCredit") == 0) setOverageCredit(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MarginCredit") == 0) setMarginCredit(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("CommissionPercent") == 0) setCommissionPercent(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("OveragePercent") == 0) setOveragePercent(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MarginPercent") == 0) setMarginPercent(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("CommissionTake") == 0) setCommissionTake(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("OverageTake") == 0) setOverageTake(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("MarginTake") == 0) setMarginTake(bdOrZero(strVal));
	if (strName.compareToIgnoreCase("Notes") == 0) setNotes(strVal);
}

/**
 * Reads a column by DB_COL_ number through the getter methods. A subclass that overrides a getter
 * therefore changes what this returns, which is not the case for get(String). Numbers outside
 * 1..32 return null.
 */
public String get(int nColIndex)
{
	if (nColIndex == DB_COL_DBID) return getDBID ();
	if (nColIndex == DB_COL_PaycheckID) return (getPaycheckID ()+"");
	if (nColIndex == DB_COL_InvoiceDBID) return getInvoiceDBID ();
	if (nColIndex == DB_COL_InvoiceID) return (getInvoiceID ()+"");
	if (nColIndex == DB_COL_AccountID) return getAccountID ();
	if (nColIndex == DB_COL_RepresentativeID) return getRepresentativeID ();
	if (nColIndex == DB_COL_OrderSplit) return (getOrderSplit()==null)?null:getOrderSplit().toString()+"";
	if (nColIndex == DB_COL_MaterialCost) return (getMaterialCost()==null)?null:getMaterialCost().toString()+"";
	if (nColIndex == DB_COL_MaterialSell) return (getMaterialSell()==null)?null:getMaterialSell().toString()+"";
	if (nColIndex == DB_COL_FreightCost) return (getFreightCost()==null)?null:getFreightCost().toString()+"";
	if (nColIndex == DB_COL_FreightSell) return (getFreightSell()==null)?null:getFreightSell().toString()+"";
	if (nColIndex == DB_COL_RestockCost) return (getRestockCost()==null)?null:getRestockCost().toString()+"";
	if (nColIndex == DB_COL_RestockSell) return (getRestockSell()==null)?null:getRestockSell().toString()+"";
	if (nColIndex == DB_COL_MiscCost) return (getMiscCost()==null)?null:getMiscCost().toString()+"";
	if (nColIndex == DB_COL_MiscSell) return (getMiscSell()==null)?null:getMiscSell().toString()+"";
	if (nColIndex == DB_COL_Tax) return (getTax()==null)?null:getTax().toString()+"";
	if (nColIndex == DB_COL_EstCommission) return (getEstCommission()==null)?null:getEstCommission().toString()+"";
	if (nColIndex == DB_COL_EstOverage) return (getEstOverage()==null)?null:getEstOverage().toString()+"";
	if (nColIndex == DB_COL_Received) return (getReceived()==null)?null:getReceived().toString()+"";
	if (nColIndex == DB_COL_ReceivedNow) return (getReceivedNow()==null)?null:getReceivedNow().toString()+"";
	if (nColIndex == DB_COL_Receivable) return (getReceivable()==null)?null:getReceivable().toString()+"";
	if (nColIndex == DB_COL_SalesCredit) return (getSalesCredit()==null)?null:getSalesCredit().toString()+"";
	if (nColIndex == DB_COL_CommissionCredit) return (getCommissionCredit()==null)?null:getCommissionCredit().toString()+"";
	if (nColIndex == DB_COL_OverageCredit) return (getOverageCredit()==null)?null:getOverageCredit().toString()+"";
	if (nColIndex == DB_COL_MarginCredit) return (getMarginCredit()==null)?null:getMarginCredit().toString()+"";
	if (nColIndex == DB_COL_CommissionPercent) return (getCommissionPercent()==null)?null:getCommissionPercent().toString()+"";
	if (nColIndex == DB_COL_OveragePercent) return (getOveragePercent()==null)?null:getOveragePercent().toString()+"";
	if (nColIndex == DB_COL_MarginPercent) return (getMarginPercent()==null)?null:getMarginPercent().toString()+"";
	if (nColIndex == DB_COL_CommissionTake) return (getCommissionTake()==null)?null:getCommissionTake().toString()+"";
	if (nColIndex == DB_COL_OverageTake) return (getOverageTake()==null)?null:getOverageTake().toString()+"";
	if (nColIndex == DB_COL_MarginTake) return (getMarginTake()==null)?null:getMarginTake().toString()+"";
	if (nColIndex == DB_COL_Notes) return getNotes ();
	return null;
}

/**
 * Gives a width per column: 32 for the ID strings, 255 for Notes, 5 for OrderSplit and the three
 * Percent columns, 15 for the other decimals, and -1 for the two int columns and any unknown
 * number. The 32 and 255 match the lengths the string setters pass to testLenAndSet. The 5 and 15
 * match the first size argument that insert and update pass to doBDRounding.
 */
public int getFieldLength(int nColIndex)
{
	if (nColIndex == DB_COL_DBID) return 32;
	if (nColIndex == DB_COL_PaycheckID) return -1;
	if (nColIndex == DB_COL_InvoiceDBID) return 32;
	if (nColIndex == DB_COL_InvoiceID) return -1;
	if (nColIndex == DB_COL_AccountID) return 32;
	if (nColIndex == DB_COL_RepresentativeID) return 32;
	if (nColIndex == DB_COL_OrderSplit) return 5;
	if (nColIndex == DB_COL_MaterialCost) return 15;
	if (nColIndex == DB_COL_MaterialSell) return 15;
	if (nColIndex == DB_COL_FreightCost) return 15;
	if (nColIndex == DB_COL_FreightSell) return 15;
	if (nColIndex == DB_COL_RestockCost) return 15;
	if (nColIndex == DB_COL_RestockSell) return 15;
	if (nColIndex == DB_COL_MiscCost) return 15;
	if (nColIndex == DB_COL_MiscSell) return 15;
	if (nColIndex == DB_COL_Tax) return 15;
	if (nColIndex == DB_COL_EstCommission) return 15;
	if (nColIndex == DB_COL_EstOverage) return 15;
	if (nColIndex == DB_COL_Received) return 15;
	if (nColIndex == DB_COL_ReceivedNow) return 15;
	if (nColIndex == DB_COL_Receivable) return 15;
	if (nColIndex == DB_COL_SalesCredit) return 15;
	if (nColIndex == DB_COL_CommissionCredit) return 15;
	if (nColIndex == DB_COL_OverageCredit) return 15;
	if (nColIndex == DB_COL_MarginCredit) return 15;
	if (nColIndex == DB_COL_CommissionPercent) return 5;
	if (nColIndex == DB_COL_OveragePercent) return 5;
	if (nColIndex == DB_COL_MarginPercent) return 5;
	if (nColIndex == DB_COL_CommissionTake) return 15;
	if (nColIndex == DB_COL_OverageTake) return 15;
	if (nColIndex == DB_COL_MarginTake) return 15;
	if (nColIndex == DB_COL_Notes) return 255;
	return -1;
}

/**
 * Holds the same widths keyed by name, ignoring case, so it has to be kept in step with
 * getFieldLength(int). An unknown name gives -1, the same value the two int columns give.
 */
public int getFieldLength(String strName)
{
	if (strName.compareToIgnoreCase("DBID") == 0) return 32;
	if (strName.compareToIgnoreCase("PaycheckID") == 0) return -1;
	if (strName.compareToIgnoreCase("InvoiceDBID") == 0) return 32;
	if (strName.compareToIgnoreCase("InvoiceID") == 0) return -1;
	if (strName.compareToIgnoreCase("AccountID") == 0) return 32;
	if (strName.compareToIgnoreCase("RepresentativeID") == 0) return 32;
	if (strName.compareToIgnoreCase("OrderSplit") == 0) return 5;
	if (strName.compareToIgnoreCase("MaterialCost") == 0) return 15;
	if (strName.compareToIgnoreCase("MaterialSell") == 0) return 15;
	if (strName.compareToIgnoreCase("FreightCost") == 0) return 15;
	if (strName.compareToIgnoreCase("FreightSell") == 0) return 15;
	if (strName.compareToIgnoreCase("RestockCost") == 0) return 15;
	if (strName.compareToIgnoreCase("RestockSell") == 0) return 15;
	if (strName.compareToIgnoreCase("MiscCost") == 0) return 15;
	if (strName.compareToIgnoreCase("MiscSell") == 0) return 15;
	if (strName.compareToIgnoreCase("Tax") == 0) return 15;
	if (strName.compareToIgnoreCase("EstCommission") == 0) return 15;
	if (strName.compareToIgnoreCase("EstOverage") == 0) return 15;
	if (strName.compareToIgnoreCase("Received") == 0) return 15;
	if (strName.compareToIgnoreCase("ReceivedNow") == 0) return 15;
	if (strName.compareToIgnoreCase("Receivable") == 0) return 15;
	if (strName.compareToIgnoreCase("SalesCredit") == 0) return 15;
	if (strName.compareToIgnoreCase("CommissionCredit") == 0) return 15;
	if (strName.compareToIgnoreCase("OverageCredit") == 0) return 15;
	if (strName.compareToIgnoreCase("MarginCredit") == 0) return 15;
	if (strName.compareToIgnoreCase("CommissionPercent") == 0) return 5;
	if (strName.compareToIgnoreCase("OveragePercent") == 0) return 5;
	if (strName.compareToIgnoreCase("MarginPercent") == 0) return 5;
	if (strName.compareToIgnoreCase("CommissionTake") == 0) return 15;
	if (strName.compareToIgnoreCase("OverageTake") == 0) return 15;
	if (strName.compareToIgnoreCase("MarginTake") == 0) return 15;
	if (strName.compareToIgnoreCase("Notes") == 0) return 255;
	return -1;
}

/**
 * Column-number form of setByName, with the same conversion through intOrZero and bdOrZero and the
 * same per-setter change tracking. Numbers outside 1..32 change nothing.
 */
public void set(int nColIndex,String strVal)
{
	if (nColIndex == DB_COL_DBID) setDBID (strVal);
	if (nColIndex == DB_COL_PaycheckID) setPaycheckID (intOrZero(strVal));
	if (nColIndex == DB_COL_InvoiceDBID) setInvoiceDBID (strVal);
	if (nColIndex == DB_COL_InvoiceID) setInvoiceID (intOrZero(strVal));
	if (nColIndex == DB_COL_AccountID) setAccountID (strVal);
	if (nColIndex == DB_COL_RepresentativeID) setRepresentativeID (strVal);
	if (nColIndex == DB_COL_OrderSplit)  setOrderSplit (bdOrZero(strVal));
	if (nColIndex == DB_COL_MaterialCost)  setMaterialCost (bdOrZero(strVal));
	if (nColIndex == DB_COL_MaterialSell)  setMaterialSell (bdOrZero(strVal));
	if (nColIndex == DB_COL_FreightCost)  setFreightCost (bdOrZero(strVal));
	if (nColIndex == DB_COL_FreightSell)  setFreightSell (bdOrZero(strVal));
	if (nColIndex == DB_COL_RestockCost)  setRestockCost (bdOrZero(strVal));
	if (nColIndex == DB_COL_RestockSell)  setRestockSell (bdOrZero(strVal));
	if (nColIndex == DB_COL_MiscCost)  setMiscCost (bdOrZero(strVal));
	if (nColIndex == DB_COL_MiscSell)  setMiscSell (bdOrZero(strVal));
	if (nColIndex == DB_COL_Tax)  setTax (bdOrZero(strVal));
	if (nColIndex == DB_COL_EstCommission)  setEstCommission (bdOrZero(strVal));
	if (nColIndex == DB_COL_EstOverage)  setEstOverage (bdOrZero(strVal));
	if (nColIndex == DB_COL_Received)  setReceived (bdOrZero(strVal));
	if (nColIndex == DB_COL_ReceivedNow)  setReceivedNow (bdOrZero(strVal));
	if (nColIndex == DB_COL_Receivable)  setReceivable (bdOrZero(strVal));
	if (nColIndex == DB_COL_SalesCredit)  setSalesCredit (bdOrZero(strVal));
	if (nColIndex == DB_COL_CommissionCredit)  setCommissionCredit (bdOrZero(strVal));
	if (nColIndex == DB_COL_OverageCredit)  setOverageCredit (bdOrZero(strVal));
	if (nColIndex == DB_COL_MarginCredit)  setMarginCredit (bdOrZero(strVal));
	if (nColIndex == DB_COL_CommissionPercent)  setCommissionPercent (bdOrZero(strVal));
	if (nColIndex == DB_COL_OveragePercent)  setOveragePercent (bdOrZero(strVal));
	if (nColIndex == DB_COL_MarginPercent)  setMarginPercent (bdOrZero(strVal));
	if (nColIndex == DB_COL_CommissionTake)  setCommissionTake (bdOrZero(strVal));
	if (nColIndex == DB_COL_OverageTake)  setOverageTake (bdOrZero(strVal));
	if (nColIndex == DB_COL_MarginTake)  setMarginTake (bdOrZero(strVal));
	if (nColIndex == DB_COL_Notes) setNotes (strVal);
}

/**
 * Instance form of getSelectListS. The queries in this class call the static form directly, so
 * overriding this method does not change them.
 */
public String getSelectList()
{
	return getSelectListS();
};
/**
 * The order here fixes the ResultSet positions that set(ResultSet) reads by DB_COL_ number, so the
 * list must run from DBID to NOTES in constant order. The list passes through conditionSelectListS
 * before use, just as the insert and update column lists do.
 */
public static String getSelectListS()
{
	return conditionSelectListS(
		"DBID,PAYCHECKID,INVOICEDBID,INVOICEID,ACCOUNTID,REPRESENTATIVEID,"
		+"ORDERSPLIT,MATERIALCOST,MATERIALSELL,FREIGHTCOST,FREIGHTSELL,RESTOCKCOST,RESTOCKSELL,MISCCOST,MISCSELL,"
		+"TAX,ESTCOMMISSION,ESTOVERAGE,RECEIVED,RECEIVEDNOW,RECEIVABLE,SALESCREDIT,COMMISSIONCREDIT,"
		+"OVERAGECREDIT,MARGINCREDIT,COMMISSIONPERCENT,OVERAGEPERCENT,MARGINPERCENT,COMMISSIONTAKE,OVERAGETAKE,MARGINTAKE,"
		+"NOTES");
}
/**
 * insert, update and delete build their SQL through this instance method, so a subclass that
 * overrides it redirects those three. getAllRowsR and getMatchingRowsR call getTableNameS and keep
 * the fixed name.
 */
public String getTableName()
{
	return getTableNameS();
}
public static String getTableNameS()
{
	return "PMT_PAYCHECKLINK";
}
/**
 * Resets every column to its empty value and marks the row new: "" for strings, 0 for ints and
 * BigDecimal.ZERO for decimals. bDirty and the key snapshot keep their values, so after clear an
 * update still targets the row loaded earlier. conn is not used.
 */
public void clear(Connection conn) throws SQLException
{
	bNew = true;
	strDBID	    = "";
	nPaycheckID	    = 0;
	strInvoiceDBID	    = "";
	nInvoiceID	    = 0;
	strAccountID	    = "";
	strRepresentativeID	    = "";
	bdOrderSplit	    = BigDecimal.ZERO;
	bdMaterialCost	    = BigDecimal.ZERO;
	bdMaterialSell	    = BigDecimal.ZERO;
	bdFreightCost	    = BigDecimal.ZERO;
	bdFreightSell	    = BigDecimal.ZERO;
	bdRestockCost	    = BigDecimal.ZERO;
	bdRestockSell	    = BigDecimal.ZERO;
	bdMiscCost	    = BigDecimal.ZERO;
	bdMiscSell	    = BigDecimal.ZERO;
	bdTax		    = BigDecimal.ZERO;
	bdEstCommission	    = BigDecimal.ZERO;
	bdEstOverage	    = BigDecimal.ZERO;
	bdReceived	    = BigDecimal.ZERO;
	bdReceivedNow	    = BigDecimal.ZERO;
	bdReceivable	    = BigDecimal.ZERO;
	bdSalesCredit	    = BigDecimal.ZERO;
	bdCommissionCredit    = BigDecimal.ZERO;
	bdOverageCredit	    = BigDecimal.ZERO;
	bdMarginCredit	    = BigDecimal.ZERO;
	bdCommissionPercent    = BigDecimal.ZERO;
	bdOveragePercent    = BigDecimal.ZERO;
	bdMarginPercent	    = BigDecimal.ZERO;
	bdCommissionTake    = BigDecimal.ZERO;
	bdOverageTake	    = BigDecimal.ZERO;
	bdMarginTake	    = BigDecimal.ZERO;
	strNotes	    = "";
}
/**
 * Resets only the six key columns and marks the row new. The other columns and the snapshot keep
 * their values, so the non-key columns carry over into a following insert.
 */
public void clearKeys(Connection conn) throws SQLException
{
	bNew = true;
	strDBID	    = "";
	nPaycheckID	    = 0;
	strAccountID	    = "";
	strRepresentativeID	    = "";
	strInvoiceDBID	    = "";
	nInvoiceID	    = 0;
}
/**
 * Fills all 32 columns from the current ResultSet row by DB_COL_ position, then marks the object
 * existing and clean.
 */
public void set(ResultSet res) throws SQLException
{
bNew = false;
bDirty = false;
strDBID	    = res.getString(DB_COL_DBID);
// rtrim is applied only to a non-null string, so a SQL NULL stays null here rather than becoming
// the "" that clear would give.
if (strDBID != null) strDBID	    = StringExtras.rtrim(strDBID);
nPaycheckID	    = res.getInt(DB_COL_PaycheckID);
strInvoiceDBID	    = res.getString(DB_COL_InvoiceDBID);
if (strInvoiceDBID != null) strInvoiceDBID	    = StringExtras.rtrim(strInvoiceDBID);
// getInt returns 0 for SQL NULL, so a NULL InvoiceID and a stored 0 load the same way.
nInvoiceID	    = res.getInt(DB_COL_InvoiceID);
strAccountID	    = res.getString(DB_COL_AccountID);
if (strAccountID != null) strAccountID	    = StringExtras.rtrim(strAccountID);
strRepresentativeID	    = res.getString(DB_COL_RepresentativeID);
if (strRepresentativeID != null) strRepresentativeID	    = StringExtras.rtrim(strRepresentativeID);
// From here on, getBigDecimal keeps SQL NULL as null, and each value keeps the scale the driver
// returns.
bdOrderSplit	    = res.getBigDecimal(DB_COL_OrderSplit);
bdMaterialCost	    = res.getBigDecimal(DB_COL_MaterialCost);
bdMaterialSell	    = res.getBigDecimal(DB_COL_MaterialSell);
bdFreightCost	    = res.getBigDecimal(DB_COL_FreightCost);
bdFreightSell	    = res.getBigDecimal(DB_COL_FreightSell);
bdRestockCost	    = res.getBigDecimal(DB_COL_RestockCost);
bdRestockSell	    = res.getBigDecimal(DB_COL_RestockSell);
bdMiscCost	    = res.getBigDecimal(DB_COL_MiscCost);
bdMiscSell	    = res.getBigDecimal(DB_COL_MiscSell);
bdTax		    = res.getBigDecimal(DB_COL_Tax);
bdEstCommission	    = res.getBigDecimal(DB_COL_EstCommission);
bdEstOverage	    = res.getBigDecimal(DB_COL_EstOverage);
bdReceived	    = res.getBigDecimal(DB_COL_Received);
bdReceivedNow	    = res.getBigDecimal(DB_COL_ReceivedNow);
bdReceivable	    = res.getBigDecimal(DB_COL_Receivable);
bdSalesCredit	    = res.getBigDecimal(DB_COL_SalesCredit);
bdCommissionCredit    = res.getBigDecimal(DB_COL_CommissionCredit);
bdOverageCredit	    = res.getBigDecimal(DB_COL_OverageCredit);
bdMarginCredit	    = res.getBigDecimal(DB_COL_MarginCredit);
bdCommissionPercent    = res.getBigDecimal(DB_COL_CommissionPercent);
bdOveragePercent    = res.getBigDecimal(DB_COL_OveragePercent);
bdMarginPercent	    = res.getBigDecimal(DB_COL_MarginPercent);
bdCommissionTake    = res.getBigDecimal(DB_COL_CommissionTake);
bdOverageTake	    = res.getBigDecimal(DB_COL_OverageTake);
bdMarginTake	    = res.getBigDecimal(DB_COL_MarginTake);
strNotes	    = res.getString(DB_COL_Notes);
if (strNotes != null) strNotes	    = StringExtras.rtrim(strNotes);
// The snapshot copies the values after trimming, so getWhereFilter later matches on the trimmed
// keys.
strKeyDBID	    = strDBID;
nKeyPaycheckID	    = nPaycheckID;
strKeyAccountID	    = strAccountID;
strKeyRepresentativeID	    = strRepresentativeID;
strKeyInvoiceDBID	    = strInvoiceDBID;
nKeyInvoiceID	    = nInvoiceID;
}
/**
 * Copies all 32 column values from sr directly, without going through the setters. bDirty, bNew
 * and this object's key snapshot therefore stay as they were. A following update writes sr's
 * values, key columns included, over the row this object was loaded from. The BigDecimal and
 * String objects end up shared, and neither type can be changed in place.
 */
public void copyAll(_PMT_PAYCHECKLINK sr)
{
	strDBID	    = sr.strDBID;
	nPaycheckID	    = sr.nPaycheckID;
	strInvoiceDBID	    = sr.strInvoiceDBID;
	nInvoiceID	    = sr.nInvoiceID;
	strAccountID	    = sr.strAccountID;
	strRepresentativeID	    = sr.strRepresentativeID;
	bdOrderSplit	    = sr.bdOrderSplit;
	bdMaterialCost	    = sr.bdMaterialCost;
	bdMaterialSell	    = sr.bdMaterialSell;
	bdFreightCost	    = sr.bdFreightCost;
	bdFreightSell	    = sr.bdFreightSell;
	bdRestockCost	    = sr.bdRestockCost;
	bdRestockSell	    = sr.bdRestockSell;
	bdMiscCost	    = sr.bdMiscCost;
	bdMiscSell	    = sr.bdMiscSell;
	bdTax		    = sr.bdTax;
	bdEstCommission	    = sr.bdEstCommission;
	bdEstOverage	    = sr.bdEstOverage;
	bdReceived	    = sr.bdReceived;
	bdReceivedNow	    = sr.bdReceivedNow;
	bdReceivable	    = sr.bdReceivable;
	bdSalesCredit	    = sr.bdSalesCredit;
	bdCommissionCredit    = sr.bdCommissionCredit;
	bdOverageCredit	    = sr.bdOverageCredit;
	bdMarginCredit	    = sr.bdMarginCredit;
	bdCommissionPercent    = sr.bdCommissionPercent;
	bdOveragePercent    = sr.bdOveragePercent;
	bdMarginPercent	    = sr.bdMarginPercent;
	bdCommissionTake    = sr.bdCommissionTake;
	bdOverageTake	    = sr.bdOverageTake;
	bdMarginTake	    = sr.bdMarginTake;
	strNotes	    = sr.strNotes;
}
/**
 * Writes a new row from the current fields. preInsert runs before any value is bound, so any field
 * it changes is written.
 */
public void insert(Connection conn) throws SQLException
{
	preInsert(conn);
	// The column list and the placeholders must match in count and order. The 12, 12 and 8
	// question marks give the 32 parameters numbered by the DB_COL_ constants.
	String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS(""
		+"DBID,PAYCHECKID,INVOICEDBID,INVOICEID,ACCOUNTID,REPRESENTATIVEID"
		+",ORDERSPLIT,MATERIALCOST,MATERIALSELL,FREIGHTCOST,FREIGHTSELL,RESTOCKCOST,RESTOCKSELL,MISCCOST"
		+",MISCSELL,TAX,ESTCOMMISSION,ESTOVERAGE,RECEIVED,RECEIVEDNOW,RECEIVABLE,SALESCREDIT"
		+",COMMISSIONCREDIT,OVERAGECREDIT,MARGINCREDIT,COMMISSIONPERCENT,OVERAGEPERCENT,MARGINPERCENT,COMMISSIONTAKE,OVERAGETAKE"
		+",MARGINTAKE,NOTES")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?"
		+",?,?,?,?,?,?,?,?,?,?,?,?"
		+",?,?,?,?,?,?,?,?)";
	// try-with-resources closes the statement even if a bind or execute throws. In that case the
	// snapshot, the flags and postInsert below are all skipped.
	try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
		stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_PaycheckID,nPaycheckID);
		stmt.setString(DB_COL_InvoiceDBID,strInvoiceDBID);
		stmt.setInt(DB_COL_InvoiceID,nInvoiceID);
		stmt.setString(DB_COL_AccountID,strAccountID);
		stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
		// OrderSplit and the three Percent columns pass through doBDRounding with 5 and 2, the
		// other decimals with 15 and 2, each tagged with its column name.
		stmt.setBigDecimal(DB_COL_OrderSplit,doBDRounding("OrderSplit",bdOrderSplit,5,2));
		stmt.setBigDecimal(DB_COL_MaterialCost,doBDRounding("MaterialCost",bdMaterialCost,15,2));
		stmt.setBigDecimal(DB_COL_MaterialSell,doBDRounding("MaterialSell",bdMaterialSell,15,2));
		stmt.setBigDecimal(DB_COL_FreightCost,doBDRounding("FreightCost",bdFreightCost,15,2));
		stmt.setBigDecimal(DB_COL_FreightSell,doBDRounding("FreightSell",bdFreightSell,15,2));
		stmt.setBigDecimal(DB_COL_RestockCost,doBDRounding("RestockCost",bdRestockCost,15,2));
		stmt.setBigDecimal(DB_COL_RestockSell,doBDRounding("RestockSell",bdRestockSell,15,2));
		stmt.setBigDecimal(DB_COL_MiscCost,doBDRounding("MiscCost",bdMiscCost,15,2));
		stmt.setBigDecimal(DB_COL_MiscSell,doBDRounding("MiscSell",bdMiscSell,15,2));
		stmt.setBigDecimal(DB_COL_Tax,doBDRounding("Tax",bdTax,15,2));
		stmt.setBigDecimal(DB_COL_EstCommission,doBDRounding("EstCommission",bdEstCommission,15,2));
		stmt.setBigDecimal(DB_COL_EstOverage,doBDRounding("EstOverage",bdEstOverage,15,2));
		stmt.setBigDecimal(DB_COL_Received,doBDRounding("Received",bdReceived,15,2));
		stmt.setBigDecimal(DB_COL_ReceivedNow,doBDRounding("ReceivedNow",bdReceivedNow,15,2));
		stmt.setBigDecimal(DB_COL_Receivable,doBDRounding("Receivable",bdReceivable,15,2));
		stmt.setBigDecimal(DB_COL_SalesCredit,doBDRounding("SalesCredit",bdSalesCredit,15,2));
		stmt.setBigDecimal(DB_COL_CommissionCredit,doBDRounding("CommissionCredit",bdCommissionCredit,15,2));
		stmt.setBigDecimal(DB_COL_OverageCredit,doBDRounding("OverageCredit",bdOverageCredit,15,2));
		stmt.setBigDecimal(DB_COL_MarginCredit,doBDRounding("MarginCredit",bdMarginCredit,15,2));
		stmt.setBigDecimal(DB_COL_CommissionPercent,doBDRounding("CommissionPercent",bdCommissionPercent,5,2));
		stmt.setBigDecimal(DB_COL_OveragePercent,doBDRounding("OveragePercent",bdOveragePercent,5,2));
		stmt.setBigDecimal(DB_COL_MarginPercent,doBDRounding("MarginPercent",bdMarginPercent,5,2));
		stmt.setBigDecimal(DB_COL_CommissionTake,doBDRounding("CommissionTake",bdCommissionTake,15,2));
		stmt.setBigDecimal(DB_COL_OverageTake,doBDRounding("OverageTake",bdOverageTake,15,2));
		stmt.setBigDecimal(DB_COL_MarginTake,doBDRounding("MarginTake",bdMarginTake,15,2));
		stmt.setString(DB_COL_Notes,strNotes);
		stmt.execute();
	}
	// The snapshot takes the new key only after the insert succeeds, so a later update or delete
	// finds this row.
	strKeyDBID	    = strDBID;
	nKeyPaycheckID	    = nPaycheckID;
	strKeyAccountID	    = strAccountID;
	strKeyRepresentativeID	    = strRepresentativeID;
	strKeyInvoiceDBID	    = strInvoiceDBID;
	nKeyInvoiceID	    = nInvoiceID;
	// The object is now clean and existing, and postInsert runs last with these flags already set.
	bDirty=false;
	bNew=false;
	postInsert(conn);
}
/**
 * Writes all 32 columns whether or not each one changed. It does not check how many rows matched,
 * so an update whose snapshot matches no row finishes without an exception. bNew is not changed
 * here.
 */
public void update(Connection conn) throws SQLException
{
	preUpdate(conn);
	// Parameters 1 to 32 come only from the SET list. The WHERE text from getWhereFilter holds
	// quoted literal values and no placeholders, so the DB_COL_ numbers still line up with the
	// parameters.
	String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,PAYCHECKID=?,INVOICEDBID=?,INVOICEID=?,ACCOUNTID=?,REPRESENTATIVEID=?"
		+",ORDERSPLIT=?,MATERIALCOST=?,MATERIALSELL=?,FREIGHTCOST=?,FREIGHTSELL=?,RESTOCKCOST=?,RESTOCKSELL=?,MISCCOST=?"
		+",MISCSELL=?,TAX=?,ESTCOMMISSION=?,ESTOVERAGE=?,RECEIVED=?,RECEIVEDNOW=?,RECEIVABLE=?,SALESCREDIT=?"
		+",COMMISSIONCREDIT=?,OVERAGECREDIT=?,MARGINCREDIT=?,COMMISSIONPERCENT=?,OVERAGEPERCENT=?,MARGINPERCENT=?,COMMISSIONTAKE=?,OVERAGETAKE=?"
		+",MARGINTAKE=?,NOTES=? ")+getWhereFilter(conn);
	try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
		stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_PaycheckID,nPaycheckID);
		stmt.setString(DB_COL_InvoiceDBID,strInvoiceDBID);
		stmt.setInt(DB_COL_InvoiceID,nInvoiceID);
		stmt.setString(DB_COL_AccountID,strAccountID);
		stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
		stmt.setBigDecimal(DB_COL_OrderSplit,doBDRounding("OrderSplit",bdOrderSplit,5,2));
		stmt.setBigDecimal(DB_COL_MaterialCost,doBDRounding("MaterialCost",bdMaterialCost,15,2));
		stmt.setBigDecimal(DB_COL_MaterialSell,doBDRounding("MaterialSell",bdMaterialSell,15,2));
		stmt.setBigDecimal(DB_COL_FreightCost,doBDRounding("FreightCost",bdFreightCost,15,2));
		stmt.setBigDecimal(DB_COL_FreightSell,doBDRounding("FreightSell",bdFreightSell,15,2));
		stmt.setBigDecimal(DB_COL_RestockCost,doBDRounding("RestockCost",bdRestockCost,15,2));
		stmt.setBigDecimal(DB_COL_RestockSell,doBDRounding("RestockSell",bdRestockSell,15,2));
		stmt.setBigDecimal(DB_COL_MiscCost,doBDRounding("MiscCost",bdMiscCost,15,2));
		stmt.setBigDecimal(DB_COL_MiscSell,doBDRounding("MiscSell",bdMiscSell,15,2));
		stmt.setBigDecimal(DB_COL_Tax,doBDRounding("Tax",bdTax,15,2));
		stmt.setBigDecimal(DB_COL_EstCommission,doBDRounding("EstCommission",bdEstCommission,15,2));
		stmt.setBigDecimal(DB_COL_EstOverage,doBDRounding("EstOverage",bdEstOverage,15,2));
		stmt.setBigDecimal(DB_COL_Received,doBDRounding("Received",bdReceived,15,2));
		stmt.setBigDecimal(DB_COL_ReceivedNow,doBDRounding("ReceivedNow",bdReceivedNow,15,2));
		stmt.setBigDecimal(DB_COL_Receivable,doBDRounding("Receivable",bdReceivable,15,2));
		stmt.setBigDecimal(DB_COL_SalesCredit,doBDRounding("SalesCredit",bdSalesCredit,15,2));
		stmt.setBigDecimal(DB_COL_CommissionCredit,doBDRounding("CommissionCredit",bdCommissionCredit,15,2));
		stmt.setBigDecimal(DB_COL_OverageCredit,doBDRounding("OverageCredit",bdOverageCredit,15,2));
		stmt.setBigDecimal(DB_COL_MarginCredit,doBDRounding("MarginCredit",bdMarginCredit,15,2));
		stmt.setBigDecimal(DB_COL_CommissionPercent,doBDRounding("CommissionPercent",bdCommissionPercent,5,2));
		stmt.setBigDecimal(DB_COL_OveragePercent,doBDRounding("OveragePercent",bdOveragePercent,5,2));
		stmt.setBigDecimal(DB_COL_MarginPercent,doBDRounding("MarginPercent",bdMarginPercent,5,2));
		stmt.setBigDecimal(DB_COL_CommissionTake,doBDRounding("CommissionTake",bdCommissionTake,15,2));
		stmt.setBigDecimal(DB_COL_OverageTake,doBDRounding("OverageTake",bdOverageTake,15,2));
		stmt.setBigDecimal(DB_COL_MarginTake,doBDRounding("MarginTake",bdMarginTake,15,2));
		stmt.setString(DB_COL_Notes,strNotes);
		stmt.execute();
		// The snapshot is refreshed inside the try, after execute succeeds, so the next update or
		// delete uses the keys just written. If execute throws, the old snapshot stays and
		// postUpdate is skipped.
		strKeyDBID	    = strDBID;
		nKeyPaycheckID	    = nPaycheckID;
		strKeyAccountID	    = strAccountID;
		strKeyRepresentativeID	    = strRepresentativeID;
		strKeyInvoiceDBID	    = strInvoiceDBID;
		nKeyInvoiceID	    = nInvoiceID;
		bDirty = false;
	}
	postUpdate(conn);
}
/**
 * Matches on all six key columns from the snapshot, not from the current fields. The values are
 * formatted by quote and written into the text. The result begins with a space, so it can follow a
 * table name or a SET list directly.
 */
public String getWhereFilter(Connection conn)
{
String strQuery="";
	// The six tests run in the same order as in getMatchingRowsR, but here every one of them
	// always applies.
	strQuery = " "
		+"WHERE DBID = "+quote(conn,strKeyDBID)+" AND PaycheckID = "+quote(conn,nKeyPaycheckID)+" AND AccountID = "+quote(conn,strKeyAccountID)+" AND RepresentativeID = "+quote(conn,strKeyRepresentativeID)+" AND InvoiceDBID = "+quote(conn,strKeyInvoiceDBID)+" AND InvoiceID = "+quote(conn,nKeyInvoiceID);
return strQuery;
}
/**
 * Removes the row the key snapshot names, using a plain Statement because the filter has no
 * parameters. bDirty is cleared, but bNew stays false and the fields and snapshot keep their
 * values. A later insert would therefore write the same values again as a new row.
 */
public void delete(Connection conn) throws SQLException
{
	preDelete(conn);
	String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
	try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);
	}
	bDirty=false;
	postDelete(conn);
}
public String getDBID()
{
	return strDBID;
}
public int getPaycheckID()
{
	return nPaycheckID;
}
public String getInvoiceDBID()
{
	return strInvoiceDBID;
}
public int getInvoiceID()
{
	return nInvoiceID;
}
public String getAccountID()
{
	return strAccountID;
}
public String getRepresentativeID()
{
	return strRepresentativeID;
}
/**
 * Returns the stored object itself, which may be null after a load from SQL NULL.
 */
public BigDecimal getOrderSplit()
{
	return bdOrderSplit;
}
public BigDecimal getMaterialCost()
{
	return bdMaterialCost;
}
public BigDecimal getMaterialSell()
{
	return bdMaterialSell;
}
public BigDecimal getFreightCost()
{
	return bdFreightCost;
}
public BigDecimal getFreightSell()
{
	return bdFreightSell;
}
public BigDecimal getRestockCost()
{
	return bdRestockCost;
}
public BigDecimal getRestockSell()
{
	return bdRestockSell;
}
public BigDecimal getMiscCost()
{
	return bdMiscCost;
}
public BigDecimal getMiscSell()
{
	return bdMiscSell;
}
public BigDecimal getTax()
{
	return bdTax;
}
public BigDecimal getEstCommission()
{
	return bdEstCommission;
}
public BigDecimal getEstOverage()
{
	return bdEstOverage;
}
public BigDecimal getReceived()
{
	return bdReceived;
}
public BigDecimal getReceivedNow()
{
	return bdReceivedNow;
}
public BigDecimal getReceivable()
{
	return bdReceivable;
}
public BigDecimal getSalesCredit()
{
	return bdSalesCredit;
}
public BigDecimal getCommissionCredit()
{
	return bdCommissionCredit;
}
public BigDecimal getOverageCredit()
{
	return bdOverageCredit;
}
public BigDecimal getMarginCredit()
{
	return bdMarginCredit;
}
public BigDecimal getCommissionPercent()
{
	return bdCommissionPercent;
}
public BigDecimal getOveragePercent()
{
	return bdOveragePercent;
}
public BigDecimal getMarginPercent()
{
	return bdMarginPercent;
}
public BigDecimal getCommissionTake()
{
	return bdCommissionTake;
}
public BigDecimal getOverageTake()
{
	return bdOverageTake;
}
public BigDecimal getMarginTake()
{
	return bdMarginTake;
}
public String getNotes()
{
	return strNotes;
}
/**
 * Skips the assignment when isChange reports no change, so setting an equal value leaves bDirty
 * untouched. The new value goes through testLenAndSet with 32, the width getFieldLength reports
 * for this column.
 */
public void setDBID(String str)
{
	if (isChange(strDBID,str)) { bDirty=true; strDBID=testLenAndSet(str,32);}
}
/**
 * ints are compared with !=, so only a different number marks the row dirty. 0 is an ordinary
 * value here, and setting 0 over 0 changes nothing.
 */
public void setPaycheckID(int n)
{
	if (nPaycheckID != n) {
bDirty = true;
nPaycheckID = n;
}
}
public void setInvoiceDBID(String str)
{
	if (isChange(strInvoiceDBID,str)) { bDirty=true; strInvoiceDBID=testLenAndSet(str,32);}
}
public void setInvoiceID(int n)
{
	if (nInvoiceID != n) {
bDirty = true;
nInvoiceID = n;
}
}
public void setAccountID(String str)
{
	if (isChange(strAccountID,str)) { bDirty=true; strAccountID=testLenAndSet(str,32);}
}
public void setRepresentativeID(String str)
{
	if (isChange(strRepresentativeID,str)) { bDirty=true; strRepresentativeID=testLenAndSet(str,32);}
}
/**
 * The decimal setters apply no size limit. Size and scale reach these values only when insert or
 * update passes them to doBDRounding.
 */
public void setOrderSplit(BigDecimal bd)
{
	if (isChange(bdOrderSplit,bd)) { bDirty=true; bdOrderSplit = bd;}
}
public void setMaterialCost(BigDecimal bd)
{
	if (isChange(bdMaterialCost,bd)) { bDirty=true; bdMaterialCost = bd;}
}
public void setMaterialSell(BigDecimal bd)
{
	if (isChange(bdMaterialSell,bd)) { bDirty=true; bdMaterialSell = bd;}
}
public void setFreightCost(BigDecimal bd)
{
	if (isChange(bdFreightCost,bd)) { bDirty=true; bdFreightCost = bd;}
}
public void setFreightSell(BigDecimal bd)
{
	if (isChange(bdFreightSell,bd)) { bDirty=true; bdFreightSell = bd;}
}
public void setRestockCost(BigDecimal bd)
{
	if (isChange(bdRestockCost,bd)) { bDirty=true; bdRestockCost = bd;}
}
public void setRestockSell(BigDecimal bd)
{
	if (isChange(bdRestockSell,bd)) { bDirty=true; bdRestockSell = bd;}
}
public void setMiscCost(BigDecimal bd)
{
	if (isChange(bdMiscCost,bd)) { bDirty=true; bdMiscCost = bd;}
}
public void setMiscSell(BigDecimal bd)
{
	if (isChange(bdMiscSell,bd)) { bDirty=true; bdMiscSell = bd;}
}
public void setTax(BigDecimal bd)
{
	if (isChange(bdTax,bd)) { bDirty=true; bdTax = bd;}
}
public void setEstCommission(BigDecimal bd)
{
	if (isChange(bdEstCommission,bd)) { bDirty=true; bdEstCommission = bd;}
}
public void setEstOverage(BigDecimal bd)
{
	if (isChange(bdEstOverage,bd)) { bDirty=true; bdEstOverage = bd;}
}
public void setReceived(BigDecimal bd)
{
	if (isChange(bdReceived,bd)) { bDirty=true; bdReceived = bd;}
}
public void setReceivedNow(BigDecimal bd)
{
	if (isChange(bdReceivedNow,bd)) { bDirty=true; bdReceivedNow = bd;}
}
public void setReceivable(BigDecimal bd)
{
	if (isChange(bdReceivable,bd)) { bDirty=true; bdReceivable = bd;}
}
public void setSalesCredit(BigDecimal bd)
{
	if (isChange(bdSalesCredit,bd)) { bDirty=true; bdSalesCredit = bd;}
}
public void setCommissionCredit(BigDecimal bd)
{
	if (isChange(bdCommissionCredit,bd)) { bDirty=true; bdCommissionCredit = bd;}
}
public void setOverageCredit(BigDecimal bd)
{
	if (isChange(bdOverageCredit,bd)) { bDirty=true; bdOverageCredit = bd;}
}
public void setMarginCredit(BigDecimal bd)
{
	if (isChange(bdMarginCredit,bd)) { bDirty=true; bdMarginCredit = bd;}
}
public void setCommissionPercent(BigDecimal bd)
{
	if (isChange(bdCommissionPercent,bd)) { bDirty=true; bdCommissionPercent = bd;}
}
public void setOveragePercent(BigDecimal bd)
{
	if (isChange(bdOveragePercent,bd)) { bDirty=true; bdOveragePercent = bd;}
}
public void setMarginPercent(BigDecimal bd)
{
	if (isChange(bdMarginPercent,bd)) { bDirty=true; bdMarginPercent = bd;}
}
public void setCommissionTake(BigDecimal bd)
{
	if (isChange(bdCommissionTake,bd)) { bDirty=true; bdCommissionTake = bd;}
}
public void setOverageTake(BigDecimal bd)
{
	if (isChange(bdOverageTake,bd)) { bDirty=true; bdOverageTake = bd;}
}
public void setMarginTake(BigDecimal bd)
{
	if (isChange(bdMarginTake,bd)) { bDirty=true; bdMarginTake = bd;}
}
/**
 * Follows the same pattern as setDBID, but with 255, the width getFieldLength gives for Notes.
 */
public void setNotes(String str)
{
	if (isChange(strNotes,str)) { bDirty=true; strNotes=testLenAndSet(str,255);}
}
/**
 * Returns every row in getSelectListS order, ready for set(ResultSet). The Statement is not closed
 * here and stays open with the ResultSet. Closing the ResultSet closes it through
 * closeOnCompletion.
 */
public static ResultSet getAllRowsR(Connection conn) throws SQLException
{
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	String strQuery = "SELECT "+getSelectListS()+ " FROM "+getTableNameS();
	try
	{
		return stmt.executeQuery(strQuery);
	}
	catch (SQLException e)
	{
		// When the query fails there is no ResultSet whose closing would close the statement, so
		// it is closed here before the exception is rethrown.
		stmt.close();
		throw e;
	}
}

/**
 * Selects rows by key. A null string argument drops that column from the filter. The two int
 * arguments always filter, so 0 matches only rows whose value is 0. For example, null DBID,
 * PaycheckID 7, null strings and InvoiceID 0 give "WHERE PaycheckID = 7 AND InvoiceID = 0", with
 * values formatted by quote. As in getAllRowsR, closing the returned ResultSet also closes its
 * Statement.
 */
public static ResultSet getMatchingRowsR(Connection conn
		,String strDBIDvalue
		,int nPaycheckIDvalue
		,String strAccountIDvalue
		,String strRepresentativeIDvalue
		,String strInvoiceDBIDvalue
		,int nInvoiceIDvalue
	) throws SQLException
{
	// strWhere starts as WHERE and becomes AND after the first condition is added. That lets the
	// optional DBID test come first without leaving a dangling AND.
	String strWhere=" WHERE ";
	String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
	if (strDBIDvalue != null) {
		strQuery = strQuery + strWhere+" DBID = "+quote(conn,strDBIDvalue);
		strWhere=" AND ";
	}
	// PaycheckID is always added, so the query always has a WHERE clause, even when every string
	// argument is null.
	strQuery = strQuery + strWhere+" PaycheckID = "+quote(conn,nPaycheckIDvalue);
	strWhere=" AND ";
	if (strAccountIDvalue != null) {
		strQuery = strQuery + strWhere+" AccountID = "+quote(conn,strAccountIDvalue);
		strWhere=" AND ";
	}
	if (strRepresentativeIDvalue != null) {
		strQuery = strQuery + strWhere+" RepresentativeID = "+quote(conn,strRepresentativeIDvalue);
		strWhere=" AND ";
	}
	if (strInvoiceDBIDvalue != null) {
		strQuery = strQuery + strWhere+" InvoiceDBID = "+quote(conn,strInvoiceDBIDvalue);
		strWhere=" AND ";
	}
	// InvoiceID always comes last and is always joined with AND, because the PaycheckID test is
	// already present.
	strQuery = strQuery + strWhere+" InvoiceID = "+quote(conn,nInvoiceIDvalue);
	strWhere=" AND ";
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	try
	{
		return stmt.executeQuery(strQuery);
	}
	catch (SQLException e)
	{
		// As in getAllRowsR, a failed query leaves no ResultSet to close the statement through
		// closeOnCompletion, so it is closed here before rethrowing.
		stmt.close();
		throw e;
	}
}
}
