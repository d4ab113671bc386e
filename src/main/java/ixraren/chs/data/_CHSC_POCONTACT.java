/*
 * Maps one row of table CHSC_POCONTACT onto an abstract DBObject subclass with ten columns, of
 * which DBID, POID and Sequence identify the row. Values arrive through set(ResultSet) or the
 * by-name and by-index setters. They sit in typed fields guarded by a dirty flag and are written
 * back by insert, update or delete. The DB_COL constants serve both as ResultSet column positions
 * and as PreparedStatement parameter indexes, so the column lists, the placeholders and the
 * constants must keep the same order. Key copies taken after a load, insert or update let update
 * and delete find the stored row even after its key fields are edited, and the static helpers
 * return ResultSets that the caller must close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/// CHSC_POCONTACT - base class

public abstract class _CHSC_POCONTACT extends DBObject
{
	/* DB column indexes */
   public static final int DB_COL_DBID        = 1;
   public static final int DB_COL_POID        = 2;
   public static final int DB_COL_Sequence = 3;
   public static final int DB_COL_Role = 4;
   public static final int DB_COL_DistributorID = 5;
   public static final int DB_COL_FreeFormDescription = 6;
   public static final int DB_COL_ContactDBID = 7;
   public static final int DB_COL_ContactID = 8;
   public static final int DB_COL_ResposibleUserID = 9;
   public static final int DB_COL_Influence = 10;

   /* Key */
	protected String strKeyDBID;
	/**
	 * Key copies hold the identity of the row as last loaded, inserted or updated. getWhereFilter uses them
	 * rather than the editable fields, so changing DBID, POID or Sequence still targets the stored
	 * row.
	 */
	protected int nKeyPOID;
	protected int nKeySequence;

   /* Fields */
	protected String strDBID;
	protected int nPOID;
	protected int nSequence;
	protected String strRole;
	protected String strDistributorID;
	protected String strFreeFormDescription;
	protected String strContactDBID;
	protected int nContactID;
	protected String strResposibleUserID;
	protected int nInfluence;

	/// Constructor(s)
   public _CHSC_POCONTACT(ResultSet res) throws SQLException
   {
      set(res);
   }
   /**
    * clear and clearKeys do not touch the key copies, so these keep their Java defaults
    * (strKeyDBID null, nKeyPOID and nKeySequence 0) until set(ResultSet), insert or update assigns
    * them.
    */
   public _CHSC_POCONTACT() throws SQLException  {
      clear(null);
      clearKeys(null);
   }
	
	/// Properties
   public String get(String strWhere) {
      // Names match without regard to case, so "poid" and "POID" both select nPOID. Integer fields
      // come back as decimal text, e.g. 5 gives "5". An unknown name returns null, as does a
      // string field that holds null, and a null strWhere throws NullPointerException. Fields are
      // read directly, not through the getters.
      if (strWhere.compareToIgnoreCase("DBID") == 0)
		{
         return strDBID;
      }
      if (strWhere.compareToIgnoreCase("POID") == 0)
		{
         return "" + nPOID;
      }
      if (strWhere.compareToIgnoreCase("Sequence") == 0)
		{
         return "" + nSequence;
      }
      if (strWhere.compareToIgnoreCase("Role") == 0)
		{
         return strRole;
      }
      if (strWhere.compareToIgnoreCase("DistributorID") == 0)
		{
         return strDistributorID;
      }
      if (strWhere.compareToIgnoreCase("FreeFormDescription") == 0)
		{
         return strFreeFormDescription;
      }
      if (strWhere.compareToIgnoreCase("ContactDBID") == 0)
		{
         return strContactDBID;
      }
      if (strWhere.compareToIgnoreCase("ContactID") == 0)
		{
         return "" + nContactID;
      }
      if (strWhere.compareToIgnoreCase("ResposibleUserID") == 0)
		{
         return strResposibleUserID;
      }
      if (strWhere.compareToIgnoreCase("Influence") == 0)
		{
         return "" + nInfluence;
      }
      return null;
   }
   /**
    * None of the checks has an else, but the names are distinct, so at most one setter runs and an
    * unknown name is silently ignored. Integer columns pass the text through intOrZero before
    * calling their setter, so the setters' change check and dirty flag apply here too.
    */
   public void setByName(String strWhere, String strValue) {
      if (strWhere.compareToIgnoreCase("DBID") == 0)
		{
         setDBID(strValue);
      }
      if (strWhere.compareToIgnoreCase("POID") == 0)
		{
         setPOID(intOrZero(strValue));
      }
      if (strWhere.compareToIgnoreCase("Sequence") == 0)
		{
         setSequence(intOrZero(strValue));
      }
      if (strWhere.compareToIgnoreCase("Role") == 0)
		{
         setRole(strValue);
      }
      if (strWhere.compareToIgnoreCase("DistributorID") == 0)
		{
         setDistributorID(strValue);
      }
      if (strWhere.compareToIgnoreCase("FreeFormDescription") == 0)
		{
         setFreeFormDescription(strValue);
      }
      if (strWhere.compareToIgnoreCase("ContactDBID") == 0)
		{
         setContactDBID(strValue);
      }
      if (strWhere.compareToIgnoreCase("ContactID") == 0)
		{
         setContactID(intOrZero(strValue));
      }
      if (strWhere.compareToIgnoreCase("ResposibleUserID") == 0)
		{
         setResposibleUserID(strValue);
      }
      if (strWhere.compareToIgnoreCase("Influence") == 0)
		{
         setInfluence(intOrZero(strValue));
      }
   }
   /**
    * Unlike get(String), this goes through the getters, so a subclass that overrides a getter
    * changes what it returns. An index outside DB_COL_DBID..DB_COL_Influence (1..10) returns null.
    */
   public String get(int nIdx) {
      if (nIdx == DB_COL_DBID)
		{
         return getDBID();
      }
      if (nIdx == DB_COL_POID)
		{
         return "" + getPOID();
      }
      if (nIdx == DB_COL_Sequence)
		{
         return "" + getSequence();
      }
      if (nIdx == DB_COL_Role)
		{
         return getRole();
      }
      if (nIdx == DB_COL_DistributorID)
		{
         return getDistributorID();
      }
      if (nIdx == DB_COL_FreeFormDescription)
		{
         return getFreeFormDescription();
      }
      if (nIdx == DB_COL_ContactDBID)
		{
         return getContactDBID();
      }
      if (nIdx == DB_COL_ContactID)
		{
         return "" + getContactID();
      }
      if (nIdx == DB_COL_ResposibleUserID)
		{
         return getResposibleUserID();
      }
      if (nIdx == DB_COL_Influence)
		{
         return "" + getInfluence();
      }
      return null;
   }
   /**
    * The string limits here (32, and 255 for FreeFormDescription) are the same caps the setters
    * pass to testLenAndSet. Integer columns and unknown indexes give -1. Both overloads and the
    * setters must change together.
    */
   public int getFieldLength(int nIdx) {
      if (nIdx == DB_COL_DBID)
		{
         return 32;
      }
      if (nIdx == DB_COL_POID)
		{
         return -1;
      }
      if (nIdx == DB_COL_Sequence)
		{
         return -1;
      }
      if (nIdx == DB_COL_Role)
		{
         return 32;
      }
      if (nIdx == DB_COL_DistributorID)
		{
         return 32;
      }
      if (nIdx == DB_COL_FreeFormDescription)
		{
         return 255;
      }
      if (nIdx == DB_COL_ContactDBID)
		{
         return 32;
      }
      if (nIdx == DB_COL_ContactID)
		{
         return -1;
      }
      if (nIdx == DB_COL_ResposibleUserID)
		{
         return 32;
      }
      if (nIdx == DB_COL_Influence)
		{
         return -1;
      }
      return -1;
   }
   public int getFieldLength(String strWhere) {
      if (strWhere.compareToIgnoreCase("DBID") == 0)
		{
         return 32;
      }
      if (strWhere.compareToIgnoreCase("POID") == 0)
		{
         return -1;
      }
      if (strWhere.compareToIgnoreCase("Sequence") == 0)
		{
         return -1;
      }
      if (strWhere.compareToIgnoreCase("Role") == 0)
		{
         return 32;
      }
      if (strWhere.compareToIgnoreCase("DistributorID") == 0)
		{
         return 32;
      }
      if (strWhere.compareToIgnoreCase("FreeFormDescription") == 0)
		{
         return 255;
      }
      if (strWhere.compareToIgnoreCase("ContactDBID") == 0)
		{
         return 32;
      }
      if (strWhere.compareToIgnoreCase("ContactID") == 0)
		{
         return -1;
      }
      if (strWhere.compareToIgnoreCase("ResposibleUserID") == 0)
		{
         return 32;
      }
      if (strWhere.compareToIgnoreCase("Influence") == 0)
		{
         return -1;
      }
      return -1;
   }
   /**
    * Mirrors setByName but selects by column index. Indexes outside 1..10 are ignored, and integer
    * columns go through intOrZero.
    */
   public void set(int nIdx, String strValue) {
      if (nIdx == DB_COL_DBID)
		{
         setDBID(strValue);
      }
      if (nIdx == DB_COL_POID)
		{
         setPOID(intOrZero(strValue));
      }
      if (nIdx == DB_COL_Sequence)
		{
         setSequence(intOrZero(strValue));
      }
      if (nIdx == DB_COL_Role)
		{
         setRole(strValue);
      }
      if (nIdx == DB_COL_DistributorID)
		{
         setDistributorID(strValue);
      }
      if (nIdx == DB_COL_FreeFormDescription)
		{
         setFreeFormDescription(strValue);
      }
      if (nIdx == DB_COL_ContactDBID)
		{
         setContactDBID(strValue);
      }
      if (nIdx == DB_COL_ContactID)
		{
         setContactID(intOrZero(strValue));
      }
      if (nIdx == DB_COL_ResposibleUserID)
		{
         setResposibleUserID(strValue);
      }
      if (nIdx == DB_COL_Influence)
		{
         setInfluence(intOrZero(strValue));
      }
   }
	
	/// Meta Methods
   public String getSelectList() { return getSelectListS(); }
   /**
    * The order of this list fixes the ResultSet positions that set(ResultSet) reads through the
    * DB_COL constants, so reordering it without renumbering those constants would load values into
    * the wrong fields.
    */
   public static String getSelectListS() {
      return conditionSelectListS("DBID,POID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE");
   }
   public String getTableName() { return "CHSC_POCONTACT"; }
   public static String getTableNameS() {
      return "CHSC_POCONTACT";
   }
   /**
    * Only the data fields and bNew are reset. bDirty and the key copies keep their values, and
    * conn is not used here.
    */
   public void clear(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      nSequence = 0;
      strRole = "";
      strDistributorID = "";
      strFreeFormDescription = "";
      strContactDBID = "";
      nContactID = 0;
      strResposibleUserID = "";
      nInfluence = 0;
   }
   /**
    * Resets only the three key fields, not the strKeyDBID, nKeyPOID and nKeySequence copies that
    * getWhereFilter reads.
    */
   public void clearKeys(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      nSequence = 0;
   }
   /**
    * Marks the object as stored and unchanged before filling it. Per JDBC, getInt returns 0 for
    * SQL NULL. A null string column stays null rather than becoming "", and non-null strings are
    * right-trimmed.
    */
   public void set(ResultSet res) throws SQLException {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID != null)
		{
			strDBID = ixraren.util.StringExtras.rtrim(strDBID);
      }
      nPOID = res.getInt(DB_COL_POID);
      nSequence = res.getInt(DB_COL_Sequence);
      strRole = res.getString(DB_COL_Role);
      if (strRole != null)
		{
			strRole = ixraren.util.StringExtras.rtrim(strRole);
      }
      strDistributorID = res.getString(DB_COL_DistributorID);
      if (strDistributorID != null)
		{
			strDistributorID = ixraren.util.StringExtras.rtrim(strDistributorID);
      }
      strFreeFormDescription = res.getString(DB_COL_FreeFormDescription);
      if (strFreeFormDescription != null)
		{
			strFreeFormDescription = ixraren.util.StringExtras.rtrim(strFreeFormDescription);
      }
      strContactDBID = res.getString(DB_COL_ContactDBID);
      if (strContactDBID != null)
		{
			strContactDBID = ixraren.util.StringExtras.rtrim(strContactDBID);
      }
      nContactID = res.getInt(DB_COL_ContactID);
      strResposibleUserID = res.getString(DB_COL_ResposibleUserID);
      if (strResposibleUserID != null)
		{
			strResposibleUserID = ixraren.util.StringExtras.rtrim(strResposibleUserID);
      }
      nInfluence = res.getInt(DB_COL_Influence);
		// Snapshots the loaded identity so that later edits to DBID, POID or Sequence do not
		// change which row update or delete targets.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeySequence = nSequence;
   }
   /**
    * Copies the ten data fields only. Key copies, bNew and bDirty stay as they were, so a
    * following update still targets this object's own stored row, and it runs even if bDirty is
    * false.
    */
   public void copyAll(_CHSC_POCONTACT obj) {
		strDBID = obj.strDBID;
		nPOID = obj.nPOID;
		nSequence = obj.nSequence;
		strRole = obj.strRole;
		strDistributorID = obj.strDistributorID;
		strFreeFormDescription = obj.strFreeFormDescription;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		strResposibleUserID = obj.strResposibleUserID;
		nInfluence = obj.nInfluence;
   }
   /**
    * preInsert runs before the statement is built, so changes it makes to fields are included in
    * the inserted values.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      String strQuery = "INSERT INTO "+getTableName()+"("
        +conditionSelectListS("DBID,POID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE")+")"+
        "VALUES(?,?,?,?,?,?,?,?,?,?)";
			// Parameter indexes reuse the DB_COL constants, which works because the column list
			// above is in the same order as those constants (DBID=1 … INFLUENCE=10).
			try (PreparedStatement stmt = conn.prepareStatement(strQuery))
			{
				stmt.setString(DB_COL_DBID,strDBID);
				stmt.setInt(DB_COL_POID,nPOID);
				stmt.setInt(DB_COL_Sequence,nSequence);
				stmt.setString(DB_COL_Role,strRole);
				stmt.setString(DB_COL_DistributorID,strDistributorID);
				stmt.setString(DB_COL_FreeFormDescription,strFreeFormDescription);
				stmt.setString(DB_COL_ContactDBID,strContactDBID);
				stmt.setInt(DB_COL_ContactID,nContactID);
				stmt.setString(DB_COL_ResposibleUserID,strResposibleUserID);
				stmt.setInt(DB_COL_Influence,nInfluence);
      		stmt.execute();
      }
		// Reached only if execute did not throw. On failure the key copies and flags keep their
		// old values and postInsert is not called.
		strKeyDBID = strDBID;
		nKeyPOID = nPOID;
		nKeySequence = nSequence;
		bDirty = false;
		bNew = false;
      postInsert(conn);
   }
   /**
    * The WHERE clause is built from the old key copies before they are refreshed. For example, a
    * row loaded with POID 5 and then given setPOID(6) runs SET POID=6 … WHERE … POID = 5, after
    * which nKeyPOID becomes 6.
    */
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      String strQuery = "UPDATE "+getTableName()+" SET "+
         conditionSelectListS("DBID=?,POID=?,SEQUENCE=?,ROLE=?,DISTRIBUTORID=?,FREEFORMDESCRIPTION=?,CONTACTDBID=?,CONTACTID=?,RESPOSIBLEUSERID=?,INFLUENCE=? ")+getWhereFilter(conn);
			try (PreparedStatement stmt = conn.prepareStatement(strQuery))
			{
				stmt.setString(DB_COL_DBID,strDBID);
				stmt.setInt(DB_COL_POID,nPOID);
				stmt.setInt(DB_COL_Sequence,nSequence);
				stmt.setString(DB_COL_Role,strRole);
				stmt.setString(DB_COL_DistributorID,strDistributorID);
				stmt.setString(DB_COL_FreeFormDescription,strFreeFormDescription);
				stmt.setString(DB_COL_ContactDBID,strContactDBID);
				stmt.setInt(DB_COL_ContactID,nContactID);
				stmt.setString(DB_COL_ResposibleUserID,strResposibleUserID);
				stmt.setInt(DB_COL_Influence,nInfluence);
      		stmt.execute();
			// Only bDirty and the key copies are refreshed, and only after a successful execute.
			// bNew is left as it was.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyPOID = nPOID;
			nKeySequence = nSequence;
         }
      postUpdate(conn);
   }
   /**
    * Key values are written into the SQL text through quote rather than bound as parameters, so
    * delete can use a plain Statement.
    */
   public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+" AND POID = "+quote(conn,nKeyPOID)+" AND Sequence = "+quote(conn,nKeySequence);
      return strQuery;
   }
   /**
    * Only bDirty is cleared. bNew and the key copies are unchanged, so the object still carries
    * the identity of the deleted row.
    */
   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
			try (Statement stmt = conn.createStatement())
			{
	         stmt.execute(strQuery);
         }
		bDirty = false;
      postDelete(conn);
   }

   /// Getters/Setters
   public String getDBID() { return strDBID; }
   public int getPOID() { return nPOID; }
   public int getSequence() { return nSequence; }
   public String getRole() { return strRole; }
   public String getDistributorID() { return strDistributorID; }
   public String getFreeFormDescription() { return strFreeFormDescription; }
   public String getContactDBID() { return strContactDBID; }
   public int getContactID() { return nContactID; }
   public String getResposibleUserID() { return strResposibleUserID; }
   public int getInfluence() { return nInfluence; }
   /**
    * Each setter marks the object dirty only when the value actually changes. String setters pass
    * the value through testLenAndSet with the same cap that getFieldLength reports for that
    * column.
    */
   public void setDBID(String strDBID) { if (isChange(this.strDBID,strDBID)) { this.strDBID = testLenAndSet(strDBID,32); bDirty = true; } }
   public void setPOID(int nPOID) { if (this.nPOID != nPOID) { this.nPOID = nPOID; bDirty = true; } }
   public void setSequence(int nSequence) { if (this.nSequence != nSequence) { this.nSequence = nSequence; bDirty = true; } }
   public void setRole(String strRole) { if (isChange(this.strRole,strRole)) { this.strRole = testLenAndSet(strRole,32); bDirty = true; } }
   public void setDistributorID(String strDistributorID) { if (isChange(this.strDistributorID,strDistributorID)) { this.strDistributorID = testLenAndSet(strDistributorID,32); bDirty = true; } }
   public void setFreeFormDescription(String strFreeFormDescription) { if (isChange(this.strFreeFormDescription,strFreeFormDescription)) { this.strFreeFormDescription = testLenAndSet(strFreeFormDescription,255); bDirty = true; } }
   public void setContactDBID(String strContactDBID) { if (isChange(this.strContactDBID,strContactDBID)) { this.strContactDBID = testLenAndSet(strContactDBID,32); bDirty = true; } }
   public void setContactID(int nContactID) { if (this.nContactID != nContactID) { this.nContactID = nContactID; bDirty = true; } }
   public void setResposibleUserID(String strResposibleUserID) { if (isChange(this.strResposibleUserID,strResposibleUserID)) { this.strResposibleUserID = testLenAndSet(strResposibleUserID,32); bDirty = true; } }
   public void setInfluence(int nInfluence) { if (this.nInfluence != nInfluence) { this.nInfluence = nInfluence; bDirty = true; } }
   /**
    * The caller owns the returned ResultSet. The Statement is not closed here; closing the
    * ResultSet also closes it (closeOnCompletion).
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // closeOnCompletion is set before executing, so closing the returned ResultSet also releases
      // the Statement. If executeQuery throws, no ResultSet exists, so the Statement is closed
      // here before rethrowing.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }
   /**
    * A null strDBID drops the DBID condition, but POID and Sequence are always filtered, so 0
    * matches only rows stored with 0. For example, null, 5, 2 gives " WHERE  POID = …5… AND
    * Sequence = …2…". The caller must close the ResultSet, which closes its Statement.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID,int nPOID,int nSequence)
      throws SQLException
   {
      // strWhere starts as " WHERE " and becomes " AND " after the first condition is added, so
      // the result is correct whether or not the DBID clause is present.
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn,strDBID);
	      strWhere = " AND ";
		}
		strQuery += strWhere + " POID = " + quote(conn,nPOID);
      strWhere = " AND ";
		strQuery += strWhere + " Sequence = " + quote(conn,nSequence);
      strWhere = " AND ";
      // The Statement is created only after the query text is complete. It follows the same
      // closeOnCompletion and close-on-failure pattern as getAllRowsR.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }
}
