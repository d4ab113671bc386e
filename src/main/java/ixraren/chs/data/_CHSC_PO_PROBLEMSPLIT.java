/*
 * Maps one row of the CHSC_PO_PROBLEMSPLIT table onto fields and moves it to and from the database
 * over JDBC. Rows are read with set(ResultSet) and written with insert, update or delete. The
 * DB_COL_ constants serve both as ResultSet column positions and as PreparedStatement parameter
 * positions, so they must follow the column order of the select list. Setters raise bDirty only
 * when a value actually changes. set, insert and update copy the four identifying values into the
 * strKey/nKey fields, which getWhereFilter uses to address the stored row.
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
 * Row object for CHSC_PO_PROBLEMSPLIT. The row is identified by DBID, POID, ProblemID and
 * AccountID. The strKey/nKey fields hold those values as last loaded, inserted or updated, so update and
 * delete still find the stored row after the key setters change the current values.
 */
public abstract class _CHSC_PO_PROBLEMSPLIT extends DBObject {
    /**
     * These 1-based positions must match the column order in getSelectListS, the INSERT column
     * list and the UPDATE SET list; reordering any one of them means changing all of them.
     */
    public static final int DB_COL_POID = 1;
	public static final int DB_COL_DBID = 2;
	public static final int DB_COL_ProblemID = 3;
	public static final int DB_COL_AccountID = 4;
	public static final int DB_COL_PercentOfCommission = 5;
	public static final int DB_COL_CreditTerritoryID = 6;

	/**
	 * Only set(ResultSet), insert and update assign these four fields, so until one of those runs
	 * they keep the Java defaults of null and 0.
	 */
	protected String strKeyDBID;
	protected int nKeyPOID;
	protected int nKeyProblemID;
	protected String strKeyAccountID;
	protected int nPOID;
	protected String strDBID;
	protected int nProblemID;
	protected String strAccountID;
	/**
	 * Can be null after set(ResultSet) when the stored column is SQL NULL, because getBigDecimal
	 * returns null in that case; both get methods check for this.
	 */
	protected BigDecimal bdPercentOfCommission;
	protected String strCreditTerritoryID;


	/**
	 * The ResultSet cursor must already be on a row whose columns follow the order of
	 * getSelectListS.
	 */
	public _CHSC_PO_PROBLEMSPLIT(ResultSet r) throws SQLException {
		set(r);
	}

	/**
	 * Neither clear nor clearKeys uses its Connection argument, so passing null is fine here.
	 */
	public _CHSC_PO_PROBLEMSPLIT() throws SQLException {
		clear(null);
		clearKeys(null);
	}


	/**
	 * Matching ignores case, so "poid" and "POID" both work. Int columns are rendered by string
	 * concatenation, so a POID of 42 returns "42". An unknown name returns null, and string
	 * columns can also return null when they were loaded from SQL NULL.
	 */
	public String get(String column){
		if(column.compareToIgnoreCase("POID")==0){
			return "" + this.nPOID;
		}
		if(column.compareToIgnoreCase("DBID")==0){
			return this.strDBID;
		}
		if(column.compareToIgnoreCase("ProblemID")==0){
			return "" + this.nProblemID;
		}
		if(column.compareToIgnoreCase("AccountID")==0){
			return this.strAccountID;
		}
		if(column.compareToIgnoreCase("PercentOfCommission")==0){
			return this.bdPercentOfCommission == null? null : this.bdPercentOfCommission.toString();
		}
		if(column.compareToIgnoreCase("CreditTerritoryID")==0){
			return this.strCreditTerritoryID;
		}
		return null;
	}

	/**
	 * Each branch calls the matching setter, so the dirty flag and the 32-character handling still
	 * apply. An unrecognised column name changes nothing and raises no error.
	 */
	public void setByName(String column, String data){
		if(column.compareToIgnoreCase("POID")==0){
			this.setPOID(intOrZero(data));
		}
		if(column.compareToIgnoreCase("DBID")==0){
			this.setDBID(data);
		}
		if(column.compareToIgnoreCase("ProblemID")==0){
			this.setProblemID(intOrZero(data));
		}
		if(column.compareToIgnoreCase("AccountID")==0){
			this.setAccountID(data);
		}
		if(column.compareToIgnoreCase("PercentOfCommission")==0){
			this.setPercentOfCommission(bdOrZero(data));
		}
		if(column.compareToIgnoreCase("CreditTerritoryID")==0){
			this.setCreditTerritoryID(data);
		}
	}


	/**
	 * Positional counterpart of get(String) that goes through the getters. Any number outside 1 to
	 * 6 returns null.
	 */
	public String get(int column){
		if(column==DB_COL_POID){
			return "" + this.getPOID();
		}
		if(column == DB_COL_DBID){
			return this.getDBID();
		}
		if(column == DB_COL_ProblemID){
			return "" + this.getProblemID();
		}
		if(column == DB_COL_AccountID){
			return this.getAccountID();
		}
		if(column == DB_COL_PercentOfCommission){
			return this.getPercentOfCommission() == null? null : this.getPercentOfCommission().toString();
		}
		if(column == DB_COL_CreditTerritoryID){
			return this.getCreditTerritoryID();
		}
		return null;
	}


	/**
	 * String columns report 32, which matches the limit passed to testLenAndSet in their setters.
	 * PercentOfCommission reports 5, matching the precision passed to doBDRounding. Int columns
	 * and unknown positions report -1.
	 */
	public int getFieldLength(int column){
		if(column== DB_COL_POID){
			return -1;
		}
		if(column == DB_COL_DBID){
			return 32;
		}
		if(column == DB_COL_ProblemID){
			return -1;
		}
		if(column == DB_COL_AccountID){
			return 32;
		}
		if(column == DB_COL_PercentOfCommission){
			return 5;
		}
		if(column == DB_COL_CreditTerritoryID){
			return 32;
		}
		return -1;
	}

	public int getFieldLength(String column){
		if(column.compareToIgnoreCase("POID")==0){
			return -1;
		}
		if(column.compareToIgnoreCase("DBID")==0){
			return 32;
		}
		if(column.compareToIgnoreCase("ProblemID")==0){
			return -1;
		}
		if(column.compareToIgnoreCase("AccountID")==0){
			return 32;
		}
		if(column.compareToIgnoreCase("PercentOfCommission")==0){
			return 5;
		}
		if(column.compareToIgnoreCase("CreditTerritoryID")==0){
			return 32;
		}
		return -1;
	}


	/**
	 * Positional counterpart of setByName, with the same parsing and setter path.
	 */
	public void set(int column, String data){
		if(column == DB_COL_POID){
			this.setPOID(intOrZero(data));
		}
		if(column == DB_COL_DBID){
			this.setDBID(data);
		}
		if(column == DB_COL_ProblemID){
			this.setProblemID(intOrZero(data));
		}
		if(column == DB_COL_AccountID){
			this.setAccountID(data);
		}
		if(column == DB_COL_PercentOfCommission){
			this.setPercentOfCommission(bdOrZero(data));
		}
		if(column == DB_COL_CreditTerritoryID){
			this.setCreditTerritoryID(data);
		}
	}

	public String getSelectList(){
		return getSelectListS();
	}

	/**
	 * The order of this list fixes the positions read by set(ResultSet).
	 */
	public static String getSelectListS(){
		return conditionSelectListS("POID,DBID,PROBLEMID,ACCOUNTID,PERCENTOFCOMMISSION,CREDITTERRITORYID");
	}

	public String getTableName(){
		return "CHSC_PO_PROBLEMSPLIT";
	}

	public static String getTableNameS(){
		return "CHSC_PO_PROBLEMSPLIT";
	}


	/**
	 * Resets only the current values and bNew; the key snapshot and bDirty are left unchanged.
	 */
	public void clear(Connection c) throws SQLException{

		this.bNew = true;
		this.nPOID = 0;
		this.strDBID = "";
		this.nProblemID = 0;
		this.strAccountID = "";
		this.bdPercentOfCommission = BigDecimal.ZERO;
		this.strCreditTerritoryID = "";
	}

	/**
	 * Despite the name, this resets the four current identifying fields and not the strKey/nKey
	 * snapshot.
	 */
	public void clearKeys(Connection c) throws SQLException{

		this.bNew = true;
		this.strDBID = "";
		this.nPOID = 0;
		this.nProblemID = 0;
		this.strAccountID = "";
	}

	/**
	 * Marks the object as stored and unchanged. String columns are passed through
	 * StringExtras.rtrim only when they are not null. The key snapshot is then taken, so later key
	 * setter calls do not change which row update or delete addresses.
	 */
	public void set(ResultSet r) throws SQLException{
		this.bNew = false;
		this.bDirty = false;

		this.nPOID = r.getInt(DB_COL_POID);
		this.strDBID = r.getString(DB_COL_DBID);
		if(this.strDBID != null){
			this.strDBID = StringExtras.rtrim(this.strDBID);
		}
		this.nProblemID = r.getInt(DB_COL_ProblemID);
		this.strAccountID = r.getString(DB_COL_AccountID);
		if(this.strAccountID != null){
			this.strAccountID = StringExtras.rtrim(this.strAccountID);
		}
		this.bdPercentOfCommission = r.getBigDecimal(DB_COL_PercentOfCommission);
		this.strCreditTerritoryID = r.getString(DB_COL_CreditTerritoryID);
		if(this.strCreditTerritoryID != null){
			this.strCreditTerritoryID = StringExtras.rtrim(this.strCreditTerritoryID);
		}
		this.strKeyDBID = this.strDBID;
		this.nKeyPOID = this.nPOID;
		this.nKeyProblemID = this.nProblemID;
		this.strKeyAccountID = this.strAccountID;
	}


	/**
	 * Copies data fields only. The target's key snapshot, bNew and bDirty stay as they were, so an
	 * update on the target still writes to the target's own stored row.
	 */
	public void copyAll(_CHSC_PO_PROBLEMSPLIT from){
		this.nPOID = from.nPOID;
		this.strDBID = from.strDBID;
		this.nProblemID = from.nProblemID;
		this.strAccountID = from.strAccountID;
		this.bdPercentOfCommission = from.bdPercentOfCommission;
		this.strCreditTerritoryID = from.strCreditTerritoryID;
	}


	/**
	 * If execute throws, finally closes the statement and the exception propagates. The key
	 * snapshot and flags are then unchanged and postInsert is not called. PercentOfCommission is
	 * bound after doBDRounding with 5 and 2, the same figures used by update.
	 */
	public void insert(Connection c) throws SQLException{
		preInsert(c);
		String query = "INSERT INTO " + this.getTableName() + "(" + this.conditionSelectListS("POID,DBID,PROBLEMID,ACCOUNTID,PERCENTOFCOMMISSION,CREDITTERRITORYID") + ")VALUES(?,?,?,?,?,?)";
		PreparedStatement p = null;
		try{
			p = c.prepareStatement(query);
			p.setInt(DB_COL_POID, this.nPOID);
			p.setString(DB_COL_DBID, this.strDBID);
			p.setInt(DB_COL_ProblemID, this.nProblemID);
			p.setString(DB_COL_AccountID, this.strAccountID);
			p.setBigDecimal(DB_COL_PercentOfCommission, this.doBDRounding("PercentOfCommission", this.bdPercentOfCommission, 5, 2));
			p.setString(DB_COL_CreditTerritoryID, this.strCreditTerritoryID);
			p.execute();
		}finally{
			if(p != null){
				p.close();
				p = null;
			}
		}
		this.strKeyDBID = this.strDBID;
		this.nKeyPOID = this.nPOID;
		this.nKeyProblemID = this.nProblemID;
		this.strKeyAccountID = this.strAccountID;
		this.bDirty=false;
		this.bNew = false;
		this.postInsert(c);
	}

	/**
	 * The SET list includes the key columns and the WHERE clause uses the old snapshot, so
	 * changing a key moves the row. For example, if the row was loaded with POID 7 and setPOID(8)
	 * is called, the statement matches POID 7, writes 8, and then the snapshot becomes 8. The
	 * snapshot and dirty flag are refreshed only after execute succeeds.
	 */
	public void update(Connection c) throws SQLException{
		this.preUpdate(c);
		String query = "UPDATE " + this.getTableName() + " SET " + this.conditionSelectListS("POID=?,DBID=?,PROBLEMID=?,ACCOUNTID=?,PERCENTOFCOMMISSION=?,CREDITTERRITORYID=? ") +this.getWhereFilter(c);
		PreparedStatement p = null;
		try{
			p = c.prepareStatement(query);
			p.setInt(DB_COL_POID, this.nPOID);
			p.setString(DB_COL_DBID, this.strDBID);
			p.setInt(DB_COL_ProblemID, this.nProblemID);
			p.setString(DB_COL_AccountID, this.strAccountID);
			p.setBigDecimal(DB_COL_PercentOfCommission, this.doBDRounding("PercentOfCommission", this.bdPercentOfCommission, 5, 2));
			p.setString(DB_COL_CreditTerritoryID, this.strCreditTerritoryID);
			p.execute();
			this.bDirty = false;
			this.strKeyDBID = this.strDBID;
			this.nKeyPOID = this.nPOID;
			this.nKeyProblemID = this.nProblemID;
			this.strKeyAccountID = this.strAccountID;
		}finally{
			if(p != null){
				p.close();
				p= null;
			}
		}
		this.postUpdate(c);
	}

	/**
	 * Builds its values from the snapshot fields rather than the current ones, joining them into
	 * the SQL text through quote().
	 */
	public String getWhereFilter(Connection c){
		String ret = " WHERE DBID = " + quote(c, this.strKeyDBID) + " AND POID = " + quote(c, this.nKeyPOID) + " AND ProblemID = " + quote(c, this.nKeyProblemID) + " AND AccountID = " + quote(c, this.strKeyAccountID);
		return ret;
	}

	/**
	 * Deletes by the key snapshot. bNew is not changed, and bDirty is cleared only if the
	 * statement succeeds.
	 */
	public void delete(Connection c) throws SQLException{
		this.preDelete(c);
		String query = "DELETE FROM "+ this.getTableName() + this.getWhereFilter(c);
		Statement s = null;
		try{
			s = c.createStatement();
			s.execute(query);
		}finally{
			if(s != null){
				s.close();
				s=null;
			}
		}
		this.bDirty = false;
		this.postDelete(c);
	}


	public int getPOID(){
		return nPOID;
	}
	public String getDBID(){
		return strDBID;
	}
	public int getProblemID(){
		return nProblemID;
	}
	public String getAccountID(){
		return strAccountID;
	}
	public BigDecimal getPercentOfCommission(){
		return bdPercentOfCommission;
	}
	public String getCreditTerritoryID(){
		return strCreditTerritoryID;
	}


	/**
	 * Each setter raises bDirty only when the new value differs from the current one, so setting
	 * the same value again leaves a clean object clean.
	 */
	public void setPOID(int _strPOID){
		if(this.nPOID != _strPOID){
			this.nPOID = _strPOID;
			this.bDirty = true;
		}
	}
	public void setDBID(String _strDBID){
		if(isChange(this.strDBID ,_strDBID)){
			this.strDBID = this.testLenAndSet(_strDBID, 32);
			this.bDirty = true;
		}
	}
	public void setProblemID(int _strProblemID){
		if(this.nProblemID != _strProblemID){
			this.nProblemID = _strProblemID;
			this.bDirty = true;
		}
	}
	public void setAccountID(String _strAccountID){
		if(isChange(this.strAccountID ,_strAccountID)){
			this.strAccountID = this.testLenAndSet(_strAccountID, 32);
			this.bDirty = true;
		}
	}
	public void setPercentOfCommission(BigDecimal _bdPercentOfCommission){
		if(isChange(this.bdPercentOfCommission ,_bdPercentOfCommission)){
			this.bdPercentOfCommission = _bdPercentOfCommission;
			this.bDirty = true;
		}
	}
	public void setCreditTerritoryID(String _strCreditTerritoryID){
		if(isChange(this.strCreditTerritoryID ,_strCreditTerritoryID)){
			this.strCreditTerritoryID = this.testLenAndSet(_strCreditTerritoryID, 32);
			this.bDirty = true;
		}
	}


	/**
	 * The caller owns the returned ResultSet. Because of closeOnCompletion, closing it also closes
	 * the statement. If the query fails, the statement is closed here and the exception is
	 * rethrown.
	 */
	public static ResultSet getAllRowsR(Connection c) throws SQLException {
		Statement s = null;
		s = c.createStatement();
		s.closeOnCompletion();
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return s.executeQuery(query);
		} catch (SQLException e) {
			s.close();
			throw e;
		}
	}

	/**
	 * A null strDBID or strAccountID drops that condition, but both int arguments are always
	 * filtered. For example, (c, null, 5, 3, null) selects rows with POID 5 and ProblemID 3 for
	 * any DBID and AccountID, and passing 0 matches only rows stored with 0. Ownership of the
	 * result is the same as in getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR(Connection c, String strDBID, int nPOID, int nProblemID, String strAccountID) throws SQLException{
		String whereOrAnd = " WHERE ";
		String query = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if(strDBID != null){
			query += whereOrAnd + " DBID = " + quote(c, strDBID);
			whereOrAnd = " AND ";
		}
		query += whereOrAnd + " POID = " + quote(c, nPOID);
		whereOrAnd = " AND ";
		query += whereOrAnd + " ProblemID = " + quote(c, nProblemID);
		whereOrAnd = " AND ";
		if(strAccountID != null){
			query += whereOrAnd + " AccountID = " + quote(c, strAccountID);
			whereOrAnd = " AND ";
		}
		Statement s = c.createStatement();
		s.closeOnCompletion();
		try {
			return s.executeQuery(query);
		} catch (SQLException e) {
			s.close();
			throw e;
		}
	}

}
