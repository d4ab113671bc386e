/*
 * Maps one row of the CHSC_PO_PROBLEM table onto fourteen typed fields and reads and writes it
 * through JDBC. A row is loaded by column position from a ResultSet whose columns follow
 * getSelectListS. Its columns can be read or set as strings, by name or by DB_COL number. Setters
 * change a field only when the value differs, and then mark the object dirty. insert, update and
 * delete write the row back, and update and delete find it by a snapshot of the three key columns
 * taken at load, insert or update time. The static query methods return open result sets that
 * set(ResultSet) can load.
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
 * Being abstract, it is only used through a subclass; bNew, bDirty and the helper calls come from
 * DBObject.
 */
public abstract class _CHSC_PO_PROBLEM extends DBObject  {

	/**
	 * These positions 1 to 14 follow the column order in getSelectListS and in insert's column
	 * list, and set(ResultSet) reads by them, so reordering a list without renumbering here would
	 * load values into the wrong fields.
	 */
	public static final int DB_COL_POID = 1;

	public static final int DB_COL_DBID = 2;

	public static final int DB_COL_ProblemID = 3;

	public static final int DB_COL_Resolved = 4;

	public static final int DB_COL_ResolvedUserID = 5;

	public static final int DB_COL_ResolvedDate = 6;

	public static final int DB_COL_Description = 7;

	public static final int DB_COL_Factory = 8;

	public static final int DB_COL_Contractor = 9;

	public static final int DB_COL_Distributor = 10;

	public static final int DB_COL_Agency = 11;

	public static final int DB_COL_Fault = 12;

	public static final int DB_COL_CreateUserID = 13;

	public static final int DB_COL_CreateDate = 14;

	/**
	 * Key values as last loaded, inserted or updated. getWhereFilter() matches on these, not on the
	 * editable fields, so an update may change a key column and still hit the original row.
	 */
	protected int nKeyPOID;
	protected String strKeyDBID;
	protected int nKeyProblemID;

	/**
	 * Editable column values; nPOID, strDBID and nProblemID are the key columns that the nKey
	 * snapshot copies.
	 */
	protected int nPOID;
	protected String strDBID;
	protected int nProblemID;
	protected String strResolved;
	protected String strResolvedUserID;
	protected Date dateResolvedDate;
	protected String strDescription;
	/**
	 * These may be null after set(ResultSet) when the column is SQL NULL, which is why the string
	 * accessors test them before calling toString.
	 */
	protected BigDecimal bdFactory;
	protected BigDecimal bdContractor;
	protected BigDecimal bdDistributor;
	protected BigDecimal bdAgency;
	protected String strFault;
	protected String strCreateUserID;
	protected Date dateCreateDate;

	/**
	 * Loads the row the cursor currently points at, so the caller must have advanced the ResultSet
	 * first.
	 */
	public _CHSC_PO_PROBLEM(ResultSet resultSet) throws SQLException {
		set(resultSet);
	}
	/**
	 * No connection exists yet, so clear and clearKeys receive null and getDBTime is called with
	 * null for both date fields.
	 */
	public _CHSC_PO_PROBLEM() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches names without regard to case and reads the fields directly; an unknown name returns
	 * null, and an int is rendered by concatenation, so a POID of 42 gives "42".
	 */
	public String get(String strFieldName) {
		if (strFieldName.compareToIgnoreCase("POID") == 0) {
			return nPOID+"";
		}
		if (strFieldName.compareToIgnoreCase("DBID") == 0) {
			return strDBID;
		}
		if (strFieldName.compareToIgnoreCase("ProblemID") == 0) {
			return nProblemID+"";
		}
		if (strFieldName.compareToIgnoreCase("Resolved") == 0) {
			return strResolved;
		}
		if (strFieldName.compareToIgnoreCase("ResolvedUserID") == 0) {
			return strResolvedUserID;
		}
		if (strFieldName.compareToIgnoreCase("ResolvedDate") == 0) {
			return getD2S(dateResolvedDate);
		}
		if (strFieldName.compareToIgnoreCase("Description") == 0) {
			return strDescription;
		}
		if (strFieldName.compareToIgnoreCase("Factory") == 0) {
			return bdFactory == null ? null : bdFactory.toString();
		}
		if (strFieldName.compareToIgnoreCase("Contractor") == 0) {
			return bdContractor == null ? null : bdContractor.toString();
		}
		if (strFieldName.compareToIgnoreCase("Distributor") == 0) {
			return bdDistributor == null ? null : bdDistributor.toString();
		}
		if (strFieldName.compareToIgnoreCase("Agency") == 0) {
			return bdAgency == null ? null : bdAgency.toString();
		}
		if (strFieldName.compareToIgnoreCase("Fault") == 0) {
			return strFault;
		}
		if (strFieldName.compareToIgnoreCase("CreateUserID") == 0) {
			return strCreateUserID;
		}
		if (strFieldName.compareToIgnoreCase("CreateDate") == 0) {
			return getD2S(dateCreateDate);
		}
		return null;
	}

	/**
	 * Every test runs with no early return, and an unmatched name changes nothing; values pass
	 * through intOrZero, bdOrZero or getS2D and then the setter, so change detection, length
	 * handling and dirty marking still apply.
	 */
	public void setByName(String strFieldName, String strValue) {
		if (strFieldName.compareToIgnoreCase("POID") == 0) {
			setPOID(intOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("DBID") == 0) {
			setDBID(strValue);
		}
		if (strFieldName.compareToIgnoreCase("ProblemID") == 0) {
			setProblemID(intOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Resolved") == 0) {
			setResolved(strValue);
		}
		if (strFieldName.compareToIgnoreCase("ResolvedUserID") == 0) {
			setResolvedUserID(strValue);
		}
		if (strFieldName.compareToIgnoreCase("ResolvedDate") == 0) {
			setResolvedDate(getS2D(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Description") == 0) {
			setDescription(strValue);
		}
		if (strFieldName.compareToIgnoreCase("Factory") == 0) {
			setFactory(bdOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Contractor") == 0) {
			setContractor(bdOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Distributor") == 0) {
			setDistributor(bdOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Agency") == 0) {
			setAgency(bdOrZero(strValue));
		}
		if (strFieldName.compareToIgnoreCase("Fault") == 0) {
			setFault(strValue);
		}
		if (strFieldName.compareToIgnoreCase("CreateUserID") == 0) {
			setCreateUserID(strValue);
		}
		if (strFieldName.compareToIgnoreCase("CreateDate") == 0) {
			setCreateDate(getS2D(strValue));
		}
	}

	/**
	 * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
	 * changes what is returned here.
	 */
	public String get(int nFieldNumber) {
		if (nFieldNumber == DB_COL_POID) {
			return getPOID()+"";
		}
		if (nFieldNumber == DB_COL_DBID) {
			return getDBID();
		}
		if (nFieldNumber == DB_COL_ProblemID) {
			return getProblemID()+"";
		}
		if (nFieldNumber == DB_COL_Resolved) {
			return getResolved();
		}
		if (nFieldNumber == DB_COL_ResolvedUserID) {
			return getResolvedUserID();
		}
		if (nFieldNumber == DB_COL_ResolvedDate) {
			return getD2S(getResolvedDate());
		}
		if (nFieldNumber == DB_COL_Description) {
			return getDescription();
		}
		if (nFieldNumber == DB_COL_Factory) {
			return getFactory() == null ? null : getFactory().toString();
		}
		if (nFieldNumber == DB_COL_Contractor) {
			return getContractor() == null ? null : getContractor().toString();
		}
		if (nFieldNumber == DB_COL_Distributor) {
			return getDistributor() == null ? null : getDistributor().toString();
		}
		if (nFieldNumber == DB_COL_Agency) {
			return getAgency() == null ? null : getAgency().toString();
		}
		if (nFieldNumber == DB_COL_Fault) {
			return getFault();
		}
		if (nFieldNumber == DB_COL_CreateUserID) {
			return getCreateUserID();
		}
		if (nFieldNumber == DB_COL_CreateDate) {
			return getD2S(getCreateDate());
		}
		return null;
	}

	/**
	 * The string lengths match the limits the setters pass to testLenAndSet (32, 1, 255), and 15
	 * matches the precision passed to doBDRounding; ints, dates and unknown numbers give -1.
	 */
	public int getFieldLength(int nFieldNumber) {
		if (nFieldNumber == DB_COL_POID) {
			return -1;
		}
		if (nFieldNumber == DB_COL_DBID) {
			return 32;
		}
		if (nFieldNumber == DB_COL_ProblemID) {
			return -1;
		}
		if (nFieldNumber == DB_COL_Resolved) {
			return 1;
		}
		if (nFieldNumber == DB_COL_ResolvedUserID) {
			return 32;
		}
		if (nFieldNumber == DB_COL_ResolvedDate) {
			return -1;
		}
		if (nFieldNumber == DB_COL_Description) {
			return 255;
		}
		if (nFieldNumber == DB_COL_Factory) {
			return 15;
		}
		if (nFieldNumber == DB_COL_Contractor) {
			return 15;
		}
		if (nFieldNumber == DB_COL_Distributor) {
			return 15;
		}
		if (nFieldNumber == DB_COL_Agency) {
			return 15;
		}
		if (nFieldNumber == DB_COL_Fault) {
			return 1;
		}
		if (nFieldNumber == DB_COL_CreateUserID) {
			return 32;
		}
		if (nFieldNumber == DB_COL_CreateDate) {
			return -1;
		}
		return -1;
	}

	/**
	 * Same table keyed by name; it must be kept in step with the numbered version above.
	 */
	public int getFieldLength(String strFieldName) {

		if (strFieldName.compareToIgnoreCase("POID") == 0) {
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("DBID") == 0) {
			return 32;
		}
		if (strFieldName.compareToIgnoreCase("ProblemID") == 0) {
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("Resolved") == 0) {
			return 1;
		}
		if (strFieldName.compareToIgnoreCase("ResolvedUserID") == 0) {
			return 32;
		}
		if (strFieldName.compareToIgnoreCase("ResolvedDate") == 0) {
			return -1;
		}
		if (strFieldName.compareToIgnoreCase("Description") == 0) {
			return 255;
		}
		if (strFieldName.compareToIgnoreCase("Factory") == 0) {
			return 15;
		}
		if (strFieldName.compareToIgnoreCase("Contractor") == 0) {
			return 15;
		}
		if (strFieldName.compareToIgnoreCase("Distributor") == 0) {
			return 15;
		}
		if (strFieldName.compareToIgnoreCase("Agency") == 0) {
			return 15;
		}
		if (strFieldName.compareToIgnoreCase("Fault") == 0) {
			return 1;
		}
		if (strFieldName.compareToIgnoreCase("CreateUserID") == 0) {
			return 32;
		}
		if (strFieldName.compareToIgnoreCase("CreateDate") == 0) {
			return -1;
		}
		return -1;
	}

	/**
	 * Works as setByName does, but keyed by DB_COL number; a number outside 1 to 14 changes
	 * nothing.
	 */
	public void set(int nFieldNumber, String strValue) {
		if (nFieldNumber == DB_COL_POID) {
			setPOID(intOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_DBID) {
			setDBID(strValue);
		}
		if (nFieldNumber == DB_COL_ProblemID) {
			setProblemID(intOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_Resolved) {
			setResolved(strValue);
		}
		if (nFieldNumber == DB_COL_ResolvedUserID) {
			setResolvedUserID(strValue);
		}
		if (nFieldNumber == DB_COL_ResolvedDate) {
			setResolvedDate(getS2D(strValue));
		}
		if (nFieldNumber == DB_COL_Description) {
			setDescription(strValue);
		}
		if (nFieldNumber == DB_COL_Factory) {
			setFactory(bdOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_Contractor) {
			setContractor(bdOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_Distributor) {
			setDistributor(bdOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_Agency) {
			setAgency(bdOrZero(strValue));
		}
		if (nFieldNumber == DB_COL_Fault) {
			setFault(strValue);
		}
		if (nFieldNumber == DB_COL_CreateUserID) {
			setCreateUserID(strValue);
		}
		if (nFieldNumber == DB_COL_CreateDate) {
			setCreateDate(getS2D(strValue));
		}
	}

	public String getSelectList() {
		return getSelectListS();
	}

	/**
	 * Column order here is the order the DB_COL constants and set(ResultSet) depend on.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("POID,DBID,PROBLEMID,RESOLVED,RESOLVEDUSERID,RESOLVEDDATE,DESCRIPTION,FACTORY,CONTRACTOR,DISTRIBUTOR,AGENCY,FAULT,CREATEUSERID,CREATEDATE");
	}

	public String getTableName() {
		return "CHSC_PO_PROBLEM";
	}

	/**
	 * Same literal as getTableName; insert, update and delete use the instance method, while the
	 * static queries use this one.
	 */
	public static String getTableNameS() {
		return "CHSC_PO_PROBLEM";
	}

	/**
	 * Resets every column to an empty string, zero or the value of getDBTime(conn) and marks the
	 * object new; bDirty and the nKey snapshot are left as they were.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew=true;
		nPOID=0;
		strDBID="";
		nProblemID=0;
		strResolved="";
		strResolvedUserID="";
		dateResolvedDate = getDBTime(conn);
		strDescription="";
		bdFactory= BigDecimal.ZERO;
		bdContractor= BigDecimal.ZERO;
		bdDistributor= BigDecimal.ZERO;
		bdAgency= BigDecimal.ZERO;
		strFault="";
		strCreateUserID="";
		dateCreateDate = getDBTime(conn);
	}

	/**
	 * Resets only the three key column values; other columns and the nKey snapshot keep their
	 * current values.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		nPOID=0;
		strDBID="";
		nProblemID=0;

	}

	/**
	 * Marks the object as loaded and clean; getInt yields 0 for SQL NULL, so a null int key cannot
	 * be told apart from 0, and non-null strings are right-trimmed.
	 */
	public void set(ResultSet resultSet) throws SQLException {
		bNew=false;
		bDirty=false;
		nPOID = resultSet.getInt(DB_COL_POID);
		strDBID = resultSet.getString(DB_COL_DBID);
		if (strDBID != null) {
			strDBID = StringExtras.rtrim(strDBID);
		}
		nProblemID = resultSet.getInt(DB_COL_ProblemID);
		strResolved = resultSet.getString(DB_COL_Resolved);
		if (strResolved != null) {
			strResolved = StringExtras.rtrim(strResolved);
		}
		strResolvedUserID = resultSet.getString(DB_COL_ResolvedUserID);
		if (strResolvedUserID != null) {
			strResolvedUserID = StringExtras.rtrim(strResolvedUserID);
		}
		// getTimestamp returns a Timestamp, a Date subclass, stored as is; SQL NULL gives null.
		dateResolvedDate = resultSet.getTimestamp(DB_COL_ResolvedDate);
		strDescription = resultSet.getString(DB_COL_Description);
		if (strDescription != null) {
			strDescription = StringExtras.rtrim(strDescription);
		}
		bdFactory = resultSet.getBigDecimal(DB_COL_Factory);
		bdContractor = resultSet.getBigDecimal(DB_COL_Contractor);
		bdDistributor = resultSet.getBigDecimal(DB_COL_Distributor);
		bdAgency = resultSet.getBigDecimal(DB_COL_Agency);
		strFault = resultSet.getString(DB_COL_Fault);
		if (strFault != null) {
			strFault = StringExtras.rtrim(strFault);
		}
		strCreateUserID = resultSet.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) {
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		}
		dateCreateDate = resultSet.getTimestamp(DB_COL_CreateDate);
		// The snapshot is taken last, from the values just read, so later edits to key fields
		// still update the row that was loaded.
		nKeyPOID=nPOID;
		strKeyDBID=strDBID;
		nKeyProblemID=nProblemID;

	}

	/**
	 * Copies the fourteen column values only; the nKey snapshot, bNew and bDirty are unchanged, so
	 * a later update still targets this object's own row, and the Date objects end up shared by
	 * both objects.
	 */
	public void copyAll(_CHSC_PO_PROBLEM obj) {
		nPOID=obj.nPOID;
		strDBID=obj.strDBID;
		nProblemID=obj.nProblemID;
		strResolved=obj.strResolved;
		strResolvedUserID=obj.strResolvedUserID;
		dateResolvedDate=obj.dateResolvedDate;
		strDescription=obj.strDescription;
		bdFactory=obj.bdFactory;
		bdContractor=obj.bdContractor;
		bdDistributor=obj.bdDistributor;
		bdAgency=obj.bdAgency;
		strFault=obj.strFault;
		strCreateUserID=obj.strCreateUserID;
		dateCreateDate=obj.dateCreateDate;
	}

	/**
	 * Order is preInsert, build, bind, execute, then snapshot, flags and postInsert; if execute
	 * throws, try-with-resources closes the statement, the snapshot and flags stay as they were,
	 * and postInsert is not run.
	 */
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		String strQuery = "INSERT INTO "+getTableName()+"(";
		strQuery+=conditionSelectListS("POID,DBID,PROBLEMID,RESOLVED,RESOLVEDUSERID,RESOLVEDDATE,DESCRIPTION,FACTORY,CONTRACTOR,DISTRIBUTOR,AGENCY,FAULT,CREATEUSERID,CREATEDATE");
		// Fourteen placeholders, one per column, bound below in the same order as the column list.
		strQuery+=")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setInt(1,nPOID);
			stmt.setString(2,strDBID);
			stmt.setInt(3,nProblemID);
			stmt.setString(4,strResolved);
			stmt.setString(5,strResolvedUserID);
			// The Date is rebuilt as a Timestamp from its millisecond value; a null date is bound
			// as SQL NULL.
			stmt.setTimestamp(6,dateResolvedDate == null ?null:new Timestamp(dateResolvedDate.getTime()));
			stmt.setString(7,strDescription);
			// Each amount goes through doBDRounding with precision 15 and scale 2, the same 15
			// that getFieldLength reports, and only here and in update, since the setters store
			// amounts unrounded.
			stmt.setBigDecimal(8,doBDRounding("Factory",bdFactory,15,2));
			stmt.setBigDecimal(9,doBDRounding("Contractor",bdContractor,15,2));
			stmt.setBigDecimal(10,doBDRounding("Distributor",bdDistributor,15,2));
			stmt.setBigDecimal(11,doBDRounding("Agency",bdAgency,15,2));
			stmt.setString(12,strFault);
			stmt.setString(13,strCreateUserID);
			stmt.setTimestamp(14,dateCreateDate == null ?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		nKeyPOID=nPOID;
		strKeyDBID=strDBID;
		nKeyProblemID=nProblemID;
		bDirty=false;
		bNew=false;
		postInsert(conn);

	}

	/**
	 * The SET list includes the key columns while the WHERE clause uses the snapshot, and bNew is
	 * not changed here.
	 */
	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		String strQuery = "UPDATE "+getTableName()+" SET ";
		strQuery += conditionSelectListS("POID=?,DBID=?,PROBLEMID=?,RESOLVED=?,RESOLVEDUSERID=?,RESOLVEDDATE=?,DESCRIPTION=?,FACTORY=?,CONTRACTOR=?,DISTRIBUTOR=?,AGENCY=?,FAULT=?,CREATEUSERID=?,CREATEDATE=? ");
		strQuery+=getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {
			stmt.setInt(1,nPOID);
			stmt.setString(2,strDBID);
			stmt.setInt(3,nProblemID);
			stmt.setString(4,strResolved);
			stmt.setString(5,strResolvedUserID);
			stmt.setTimestamp(6,dateResolvedDate == null ?null:new Timestamp(dateResolvedDate.getTime()));
			stmt.setString(7,strDescription);
			stmt.setBigDecimal(8,doBDRounding("Factory",bdFactory,15,2));
			stmt.setBigDecimal(9,doBDRounding("Contractor",bdContractor,15,2));
			stmt.setBigDecimal(10,doBDRounding("Distributor",bdDistributor,15,2));
			stmt.setBigDecimal(11,doBDRounding("Agency",bdAgency,15,2));
			stmt.setString(12,strFault);
			stmt.setString(13,strCreateUserID);
			stmt.setTimestamp(14,dateCreateDate == null ?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// The flag and snapshot change only after execute returns; if it throws, the old
			// snapshot remains, so a retry addresses the same row.
			bDirty=false;
			nKeyPOID=nPOID;
			strKeyDBID=strDBID;
			nKeyProblemID=nProblemID;
		}
		postUpdate(conn);
	}

	/**
	 * Key values are embedded as literals through DBObject.quote, not bound; the leading space
	 * lets the clause follow the table name in delete directly. For keys 7, "A" and 3 the clause
	 * compares POID, DBID and ProblemID to the quoted forms of those three values.
	 */
	public String getWhereFilter(Connection conn) {
		String strQuery=" WHERE";
		strQuery+=" POID = "+DBObject.quote(conn,nKeyPOID)+" AND";
		strQuery+=" DBID = "+DBObject.quote(conn,strKeyDBID)+" AND";
		strQuery+=" ProblemID = "+DBObject.quote(conn,nKeyProblemID);
		return strQuery;
	}

	/**
	 * Only bDirty is reset; bNew stays false and the snapshot is kept, so the object still
	 * describes the deleted row's keys.
	 */
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();) {
			stmt.execute(strQuery);
		}
		bDirty=false;
		postDelete(conn);
	}

	public int getPOID() {
		return nPOID;
	}

	public String getDBID() {
		return strDBID;
	}

	public int getProblemID() {
		return nProblemID;
	}

	public String getResolved() {
		return strResolved;
	}

	public String getResolvedUserID() {
		return strResolvedUserID;
	}

	public Date getResolvedDate() {
		return dateResolvedDate;
	}

	public String getDescription() {
		return strDescription;
	}

	public BigDecimal getFactory() {
		return bdFactory;
	}

	public BigDecimal getContractor() {
		return bdContractor;
	}

	public BigDecimal getDistributor() {
		return bdDistributor;
	}

	public BigDecimal getAgency() {
		return bdAgency;
	}

	public String getFault() {
		return strFault;
	}

	public String getCreateUserID() {
		return strCreateUserID;
	}

	public Date getCreateDate() {
		return dateCreateDate;
	}

	/**
	 * Int setters compare with !=, so setting the current value leaves bDirty unchanged.
	 */
	public void setPOID( int nPOID) {
		if (this.nPOID != nPOID) {
			this.nPOID=nPOID;
			bDirty=true;
		}
	}

	/**
	 * isChange decides whether anything happens; the stored value is whatever testLenAndSet
	 * returns for the 32-character limit.
	 */
	public void setDBID( String strDBID) {
		if (isChange(this.strDBID,strDBID)) {
			this.strDBID=testLenAndSet(strDBID,32);
			bDirty=true;
		}
	}

	public void setProblemID( int nProblemID) {
		if (this.nProblemID != nProblemID) {
			this.nProblemID=nProblemID;
			bDirty=true;
		}
	}

	public void setResolved( String strResolved) {
		if (isChange(this.strResolved,strResolved)) {
			this.strResolved=testLenAndSet(strResolved,1);
			bDirty=true;
		}
	}

	public void setResolvedUserID( String strResolvedUserID) {
		if (isChange(this.strResolvedUserID,strResolvedUserID)) {
			this.strResolvedUserID=testLenAndSet(strResolvedUserID,32);
			bDirty=true;
		}
	}

	/**
	 * Date and BigDecimal setters store the reference as given, with no length check or rounding.
	 */
	public void setResolvedDate( Date dateResolvedDate) {
		if (isChange(this.dateResolvedDate,dateResolvedDate)) {
			this.dateResolvedDate=dateResolvedDate;
			bDirty=true;
		}
	}

	public void setDescription( String strDescription) {
		if (isChange(this.strDescription,strDescription)) {
			this.strDescription=testLenAndSet(strDescription,255);
			bDirty=true;
		}
	}

	public void setFactory( BigDecimal bdFactory) {
		if (isChange(this.bdFactory,bdFactory)) {
			this.bdFactory=bdFactory;
			bDirty=true;
		}
	}

	public void setContractor( BigDecimal bdContractor) {
		if (isChange(this.bdContractor,bdContractor)) {
			this.bdContractor=bdContractor;
			bDirty=true;
		}
	}

	public void setDistributor( BigDecimal bdDistributor) {
		if (isChange(this.bdDistributor,bdDistributor)) {
			this.bdDistributor=bdDistributor;
			bDirty=true;
		}
	}

	public void setAgency( BigDecimal bdAgency) {
		if (isChange(this.bdAgency,bdAgency)) {
			this.bdAgency=bdAgency;
			bDirty=true;
		}
	}

	public void setFault( String strFault) {
		if (isChange(this.strFault,strFault)) {
			this.strFault=testLenAndSet(strFault,1);
			bDirty=true;
		}
	}

	public void setCreateUserID( String strCreateUserID) {
		if (isChange(this.strCreateUserID,strCreateUserID)) {
			this.strCreateUserID=testLenAndSet(strCreateUserID,32);
			bDirty=true;
		}
	}

	public void setCreateDate( Date dateCreateDate) {
		if (isChange(this.dateCreateDate,dateCreateDate)) {
			this.dateCreateDate=dateCreateDate;
			bDirty=true;
		}
	}

	/**
	 * The caller owns the returned ResultSet and must close it; closing it also closes the
	 * statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// closeOnCompletion lets the caller close just the result set; the catch closes the
		// statement itself when the query fails, since no result set then exists to close it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

	/**
	 * POID and ProblemID are always filtered, while DBID is filtered only when non-null; for (5,
	 * null, 2) the query selects rows where POID equals quoted 5 and ProblemID equals quoted 2,
	 * whatever their DBID.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,int nPOID1,String strDBID1,int nProblemID1) throws SQLException {
		String strWhere=" WHERE ";
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		strQuery+=strWhere+" POID = "+DBObject.quote(conn,nPOID1);
		strWhere=" AND ";
		if (strDBID1 != null) {
			strQuery+=strWhere+" DBID = "+DBObject.quote(conn,strDBID1);
			strWhere=" AND ";
		}
		strQuery+=strWhere+" ProblemID = "+DBObject.quote(conn,nProblemID1);
		strWhere=" AND ";
		// As with getAllRowsR, closing the result set is left to the caller and closes the statement.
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
