package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
*
* This class corresponds to the CONVERSATION_PARTICIPANT table in the CHS database.
* There is one instance of this class for every entry in the base table.
*/
public abstract class _CONVERSATION_PARTICIPANT extends DBObject {

   /* 1-based column indexes, in the order of the select list */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_ConversationID = 2;
   public static final int DB_COL_SequenceID = 3;
   public static final int DB_COL_UserID = 4;
   public static final int DB_COL_FollowUp = 5;
   public static final int DB_COL_DistributorID = 6;
   public static final int DB_COL_ManufacturerID = 7;
   public static final int DB_COL_ContactDBID = 8;
   public static final int DB_COL_ContactID = 9;
   public static final int DB_COL_AnonymousFullName = 10;
   public static final int DB_COL_AnonymousPhone = 11;
   public static final int DB_COL_AnonymousEmail = 12;
   public static final int DB_COL_AnonymousNotes = 13;
   public static final int DB_COL_LeftConversation = 14;

   /*
    * Builds the object from the current row of a result set.
    * Also used in Object extensions.
    */
   public _CONVERSATION_PARTICIPANT(ResultSet res) throws SQLException {
      set(res);
   }

   /**
    * This creates a new database row which will be inserted when
    * the user calls the method insert.
    */
   public _CONVERSATION_PARTICIPANT() throws SQLException {
      // clearKeys repeats the key part of clear. The stored key copies keep their default values,
      // null and 0, until a row is read, inserted or updated.
      clear(null);
      clearKeys(null);
   }

   public String get(String fieldName) {
      // Names match ignoring case, so "dbid" and "DBID" are the same field. fieldName must not be
      // null, since compareToIgnoreCase is called on it. Unknown names return null. Int fields
      // come back as decimal text, e.g. 0 as "0".
      if (fieldName.compareToIgnoreCase("DBID")==0)
         return  (strDBID);
      if (fieldName.compareToIgnoreCase("ConversationID")==0)
         return  ("" + (nConversationID));
      if (fieldName.compareToIgnoreCase("SequenceID")==0)
         return  ("" + (nSequenceID));
      if (fieldName.compareToIgnoreCase("UserID")==0)
         return  (strUserID);
      if (fieldName.compareToIgnoreCase("FollowUp")==0)
         return  (strFollowUp);
      if (fieldName.compareToIgnoreCase("DistributorID")==0)
         return  (strDistributorID);
      if (fieldName.compareToIgnoreCase("ManufacturerID")==0)
         return  (strManufacturerID);
      if (fieldName.compareToIgnoreCase("ContactDBID")==0)
         return  (strContactDBID);
      if (fieldName.compareToIgnoreCase("ContactID")==0)
         return  ("" + (nContactID));
      if (fieldName.compareToIgnoreCase("AnonymousFullName")==0)
         return  (strAnonymousFullName);
      if (fieldName.compareToIgnoreCase("AnonymousPhone")==0)
         return  (strAnonymousPhone);
      if (fieldName.compareToIgnoreCase("AnonymousEmail")==0)
         return  (strAnonymousEmail);
      if (fieldName.compareToIgnoreCase("AnonymousNotes")==0)
         return  (strAnonymousNotes);
      if (fieldName.compareToIgnoreCase("LeftConversation")==0)
         return  (strLeftConversation);
      return(null);
   }

   public void setByName(String fieldName, String strValue)
   {
      // The tests are not chained with else, but the names are distinct, so at most one setter
      // runs. An unknown name changes nothing. Int fields go through intOrZero.
      if (fieldName.compareToIgnoreCase("DBID")==0) 
         setDBID(strValue);
      if (fieldName.compareToIgnoreCase("ConversationID")==0) 
         setConversationID(intOrZero(strValue));
      if (fieldName.compareToIgnoreCase("SequenceID")==0) 
         setSequenceID(intOrZero(strValue));
      if (fieldName.compareToIgnoreCase("UserID")==0) 
         setUserID(strValue);
      if (fieldName.compareToIgnoreCase("FollowUp")==0) 
         setFollowUp(strValue);
      if (fieldName.compareToIgnoreCase("DistributorID")==0) 
         setDistributorID(strValue);
      if (fieldName.compareToIgnoreCase("ManufacturerID")==0) 
         setManufacturerID(strValue);
      if (fieldName.compareToIgnoreCase("ContactDBID")==0) 
         setContactDBID(strValue);
      if (fieldName.compareToIgnoreCase("ContactID")==0) 
         setContactID(intOrZero(strValue));
      if (fieldName.compareToIgnoreCase("AnonymousFullName")==0) 
         setAnonymousFullName(strValue);
      if (fieldName.compareToIgnoreCase("AnonymousPhone")==0) 
         setAnonymousPhone(strValue);
      if (fieldName.compareToIgnoreCase("AnonymousEmail")==0) 
         setAnonymousEmail(strValue);
      if (fieldName.compareToIgnoreCase("AnonymousNotes")==0) 
         setAnonymousNotes(strValue);
      if (fieldName.compareToIgnoreCase("LeftConversation")==0) 
         setLeftConversation(strValue);
   }
   
   /**
    * Indexes outside 1 to 14 return null.
    */
   public String get(int index) {
      if (index==DB_COL_DBID) return  getDBID();
      if (index==DB_COL_ConversationID) return  ""+getConversationID();
      if (index==DB_COL_SequenceID) return  ""+getSequenceID();
      if (index==DB_COL_UserID) return  getUserID();
      if (index==DB_COL_FollowUp) return  getFollowUp();
      if (index==DB_COL_DistributorID) return  getDistributorID();
      if (index==DB_COL_ManufacturerID) return  getManufacturerID();
      if (index==DB_COL_ContactDBID) return  getContactDBID();
      if (index==DB_COL_ContactID) return  ""+getContactID();
      if (index==DB_COL_AnonymousFullName) return  getAnonymousFullName();
      if (index==DB_COL_AnonymousPhone) return  getAnonymousPhone();
      if (index==DB_COL_AnonymousEmail) return  getAnonymousEmail();
      if (index==DB_COL_AnonymousNotes) return  getAnonymousNotes();
      if (index==DB_COL_LeftConversation) return  getLeftConversation();
      return(null);
   }

   /**
    * Returns the field length for a column in the table, or -1 if the
    * column has no length limit.
    * @param index 1..n index of colummn in resultset.
    */
    public int getFieldLength (int index) {
       // These lengths must match the limits passed to testLenAndSet in the setters and those in
       // getFieldLength(String). A value of -1 means no limit.
       if (index==DB_COL_DBID) return 32;
       if (index==DB_COL_ConversationID) return -1;
       if (index==DB_COL_SequenceID) return -1;
       if (index==DB_COL_UserID) return 32;
       if (index==DB_COL_FollowUp) return 1;
       if (index==DB_COL_DistributorID) return 32;
       if (index==DB_COL_ManufacturerID) return 32;
       if (index==DB_COL_ContactDBID) return 32;
       if (index==DB_COL_ContactID) return -1;
       if (index==DB_COL_AnonymousFullName) return 128;
       if (index==DB_COL_AnonymousPhone) return 64;
       if (index==DB_COL_AnonymousEmail) return 128;
       if (index==DB_COL_AnonymousNotes) return -1;
       if (index==DB_COL_LeftConversation) return 1;
       return -1;
   }

   /**
    * Returns the field length for a given column in the object.
    * @param fieldName Name of the field in the object, matched ignoring case.
    */
    public int getFieldLength (String fieldName) {
       // Same table as getFieldLength(int). An unknown name also returns -1, which cannot be told
       // apart from an unlimited column.
       if (fieldName.compareToIgnoreCase("DBID")==0)
          return 32;
       if (fieldName.compareToIgnoreCase("ConversationID")==0)
          return (-1);
       if (fieldName.compareToIgnoreCase("SequenceID")==0)
          return (-1);
       if (fieldName.compareToIgnoreCase("UserID")==0)
          return 32;
       if (fieldName.compareToIgnoreCase("FollowUp")==0)
          return 1;
       if (fieldName.compareToIgnoreCase("DistributorID")==0)
          return 32;
       if (fieldName.compareToIgnoreCase("ManufacturerID")==0)
          return 32;
       if (fieldName.compareToIgnoreCase("ContactDBID")==0)
          return 32;
       if (fieldName.compareToIgnoreCase("ContactID")==0)
          return (-1);
       if (fieldName.compareToIgnoreCase("AnonymousFullName")==0)
          return 128;
       if (fieldName.compareToIgnoreCase("AnonymousPhone")==0)
          return 64;
       if (fieldName.compareToIgnoreCase("AnonymousEmail")==0)
          return 128;
       if (fieldName.compareToIgnoreCase("AnonymousNotes")==0)
          return (-1);
       if (fieldName.compareToIgnoreCase("LeftConversation")==0)
          return 1;
       return(-1);
   }

    /**
     * Sets the data for a column given the column index.
     */
    public void set(int index, String strValue) {
      // Indexes outside 1 to 14 are ignored.
      if (index==DB_COL_DBID) setDBID(strValue);
      if (index==DB_COL_ConversationID) setConversationID(intOrZero(strValue));
      if (index==DB_COL_SequenceID) setSequenceID(intOrZero(strValue));
      if (index==DB_COL_UserID) setUserID(strValue);
      if (index==DB_COL_FollowUp) setFollowUp(strValue);
      if (index==DB_COL_DistributorID) setDistributorID(strValue);
      if (index==DB_COL_ManufacturerID) setManufacturerID(strValue);
      if (index==DB_COL_ContactDBID) setContactDBID(strValue);
      if (index==DB_COL_ContactID) setContactID(intOrZero(strValue));
      if (index==DB_COL_AnonymousFullName) setAnonymousFullName(strValue);
      if (index==DB_COL_AnonymousPhone) setAnonymousPhone(strValue);
      if (index==DB_COL_AnonymousEmail) setAnonymousEmail(strValue);
      if (index==DB_COL_AnonymousNotes) setAnonymousNotes(strValue);
      if (index==DB_COL_LeftConversation) setLeftConversation(strValue);
   }

	public String getSelectList() {
		return(_CONVERSATION_PARTICIPANT.getSelectListS());
	}
	public static String getSelectListS() {
		// The order must match the DB_COL_ numbering, since set(ResultSet) reads columns by those
		// indexes.
		return(_CONVERSATION_PARTICIPANT.conditionSelectListS("DBID,CONVERSATIONID,SEQUENCEID,USERID,FOLLOWUP,DISTRIBUTORID,MANUFACTURERID,CONTACTDBID,CONTACTID,ANONYMOUSFULLNAME,ANONYMOUSPHONE,ANONYMOUSEMAIL,ANONYMOUSNOTES,LEFTCONVERSATION"));
	}
	
	public String getTableName() {
		return(_CONVERSATION_PARTICIPANT.getTableNameS());
	}
	public static String getTableNameS() {
		return("CONVERSATION_PARTICIPANT");
	}

     /**
      * This is provides an easy way to clear all the data in the rows
      * in case the user wishes to reuse this same class to insert rows
      * in which case instead of constructing a new object he can just 
      * call clear instead.
      */
      public void clear(Connection conn) throws SQLException {
         // Strings are reset to "" rather than null and ints to 0. The stored keys and bDirty are
         // not touched.
         bNew=true;

         strDBID = "";
         nConversationID = 0;
         nSequenceID = 0;
         strUserID = "";
         strFollowUp = "";
         strDistributorID = "";
         strManufacturerID = "";
         strContactDBID = "";
         nContactID = 0;
         strAnonymousFullName = "";
         strAnonymousPhone = "";
         strAnonymousEmail = "";
         strAnonymousNotes = "";
         strLeftConversation = "";
		}
		
	 /**
      * This clears the key columns in the object.  This is useful when you want to make 
      * a new row that will be similar to the old row.  If you clear the keys then you can 
      * change a few items and do an insert which will insert a copy of this record.
      */
      public void clearKeys(Connection conn) throws SQLException {
        // Only the three key columns are reset. The other columns keep their values, so the next
        // insert writes a copy under the new keys. bDirty is left unchanged.
        bNew = true;
        
  			strDBID = "";
  			nConversationID = 0;
  			nSequenceID = 0;
		}

		/**
		 * This reads the current row out of the JDBC result set.
		 * @param res - This is the JDBC ResultSet argument where the rows will
		 *        come from.
		 */
		public void set(ResultSet res) throws SQLException {
			this.bNew = false;
			super.bDirty = false;
			// getString returns null for SQL NULL. Null is kept as it is, and only non-null values
			// are trimmed on the right.
			strDBID = res.getString(DB_COL_DBID);
			if (strDBID != null)
				strDBID=StringExtras.rtrim(strDBID);
			// getInt returns 0 for SQL NULL, so a NULL here cannot be told apart from 0. The same
			// holds for SequenceID and ContactID.
			nConversationID = res.getInt(DB_COL_ConversationID);
			nSequenceID = res.getInt(DB_COL_SequenceID);
			strUserID = res.getString(DB_COL_UserID);
			if (strUserID != null)
				strUserID=StringExtras.rtrim(strUserID);
			strFollowUp = res.getString(DB_COL_FollowUp);
			if (strFollowUp != null)
				strFollowUp=StringExtras.rtrim(strFollowUp);
			strDistributorID = res.getString(DB_COL_DistributorID);
			if (strDistributorID != null)
				strDistributorID=StringExtras.rtrim(strDistributorID);
			strManufacturerID = res.getString(DB_COL_ManufacturerID);
			if (strManufacturerID != null)
				strManufacturerID=StringExtras.rtrim(strManufacturerID);
			strContactDBID = res.getString(DB_COL_ContactDBID);
			if (strContactDBID != null)
				strContactDBID=StringExtras.rtrim(strContactDBID);
			nContactID = res.getInt(DB_COL_ContactID);
			strAnonymousFullName = res.getString(DB_COL_AnonymousFullName);
			if (strAnonymousFullName != null)
				strAnonymousFullName=StringExtras.rtrim(strAnonymousFullName);
			strAnonymousPhone = res.getString(DB_COL_AnonymousPhone);
			if (strAnonymousPhone != null)
				strAnonymousPhone=StringExtras.rtrim(strAnonymousPhone);
			strAnonymousEmail = res.getString(DB_COL_AnonymousEmail);
			if (strAnonymousEmail != null)
				strAnonymousEmail=StringExtras.rtrim(strAnonymousEmail);
			strAnonymousNotes = res.getString(DB_COL_AnonymousNotes);
			if (strAnonymousNotes != null)
				strAnonymousNotes=StringExtras.rtrim(strAnonymousNotes);
			strLeftConversation = res.getString(DB_COL_LeftConversation);
			if (strLeftConversation != null)
				strLeftConversation=StringExtras.rtrim(strLeftConversation);

        // Snapshot of the keys as read. Update and delete find the row through these copies, so
        // changing DBID, ConversationID or SequenceID through the setters still targets the row
        // that was read.
        strKeyDBID = strDBID;
        nKeyConversationID = nConversationID;
        nKeySequenceID = nSequenceID;
 		}
 
 		/**
       * This method is used when the types being copied are guaranteed to match so
       * there is not need to go through all the setXXX(.) methods to convert them.
       * @param obj - The object whose column values are copied.
    	 */
		public void copyAll( _CONVERSATION_PARTICIPANT obj ) {
			// Copies the fields directly, skipping the length checks in the setters. It leaves
			// bNew, bDirty and the stored keys as they were, so a later update still writes to the
			// row this object was read from.
			this.strDBID = obj.strDBID;
			this.nConversationID = obj.nConversationID;
			this.nSequenceID = obj.nSequenceID;
			this.strUserID = obj.strUserID;
			this.strFollowUp = obj.strFollowUp;
			this.strDistributorID = obj.strDistributorID;
			this.strManufacturerID = obj.strManufacturerID;
			this.strContactDBID = obj.strContactDBID;
			this.nContactID = obj.nContactID;
			this.strAnonymousFullName = obj.strAnonymousFullName;
			this.strAnonymousPhone = obj.strAnonymousPhone;
			this.strAnonymousEmail = obj.strAnonymousEmail;
			this.strAnonymousNotes = obj.strAnonymousNotes;
			this.strLeftConversation = obj.strLeftConversation;
		}

			
      /**
       * This is called to insert this row into the database table.
       * Afterwards the keys of the object point to the inserted row.
       * @param conn - This is the JDBC Connection argument where the rows will
       *        go to.
       */
      public void insert(Connection conn) throws SQLException {

			preInsert(conn);

			// The column list must stay in DB_COL_ order, because those constants are also used as
			// the JDBC parameter indexes below. Reordering one side without the other writes
			// values into the wrong columns.
			String strQuery = "INSERT INTO " + getTableName() + "(" +  _CONVERSATION_PARTICIPANT.conditionSelectListS("DBID,CONVERSATIONID,SEQUENCEID,USERID,FOLLOWUP,DISTRIBUTORID,MANUFACTURERID,CONTACTDBID,CONTACTID,ANONYMOUSFULLNAME,ANONYMOUSPHONE,ANONYMOUSEMAIL,ANONYMOUSNOTES,LEFTCONVERSATION") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			try(PreparedStatement stmt=conn.prepareStatement(strQuery); ) {
				stmt.setString(DB_COL_DBID, strDBID);
				stmt.setInt(DB_COL_ConversationID, nConversationID);
				stmt.setInt(DB_COL_SequenceID, nSequenceID);
				stmt.setString(DB_COL_UserID, strUserID);
				stmt.setString(DB_COL_FollowUp, strFollowUp);
				stmt.setString(DB_COL_DistributorID, strDistributorID);
				stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
				stmt.setString(DB_COL_ContactDBID, strContactDBID);
				stmt.setInt(DB_COL_ContactID, nContactID);
				stmt.setString(DB_COL_AnonymousFullName, strAnonymousFullName);
				stmt.setString(DB_COL_AnonymousPhone, strAnonymousPhone);
				stmt.setString(DB_COL_AnonymousEmail, strAnonymousEmail);
				stmt.setString(DB_COL_AnonymousNotes, strAnonymousNotes);
				stmt.setString(DB_COL_LeftConversation, strLeftConversation);

				stmt.execute();
			}

        // The keys are taken only after execute succeeds. If the insert throws, bNew and bDirty
        // keep their values and postInsert is not called.
        strKeyDBID = strDBID;
        nKeyConversationID = nConversationID;
        nKeySequenceID = nSequenceID;
        bDirty = false;
        bNew = false;
        

			postInsert(conn);
      }
		/**
		 * This is called to write all fields of the row into the database.
		 * The row is located by the keys it had when it was last read,
		 * inserted or updated, so key columns may be changed as well.
		 * @param conn -
		 *            The JDBC Connection argument where the rows will come from.
		 */
      public void update(Connection conn) throws SQLException {

			preUpdate(conn);
			// The 14 placeholders are numbered by the DB_COL_ constants. The WHERE part adds no
			// placeholders because getWhereFilter writes the stored key values into the text.
			String strQuery = "UPDATE " + getTableName() + " SET " + _CONVERSATION_PARTICIPANT.conditionSelectListS("DBID=?,CONVERSATIONID=?,SEQUENCEID=?,USERID=?,FOLLOWUP=?,DISTRIBUTORID=?,MANUFACTURERID=?,CONTACTDBID=?,CONTACTID=?,ANONYMOUSFULLNAME=?,ANONYMOUSPHONE=?,ANONYMOUSEMAIL=?,ANONYMOUSNOTES=?,LEFTCONVERSATION=? ") + getWhereFilter(conn);
			try(PreparedStatement stmt=conn.prepareStatement(strQuery); ) {
				stmt.setString(DB_COL_DBID, strDBID);
				stmt.setInt(DB_COL_ConversationID, nConversationID);
				stmt.setInt(DB_COL_SequenceID, nSequenceID);
				stmt.setString(DB_COL_UserID, strUserID);
				stmt.setString(DB_COL_FollowUp, strFollowUp);
				stmt.setString(DB_COL_DistributorID, strDistributorID);
				stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
				stmt.setString(DB_COL_ContactDBID, strContactDBID);
				stmt.setInt(DB_COL_ContactID, nContactID);
				stmt.setString(DB_COL_AnonymousFullName, strAnonymousFullName);
				stmt.setString(DB_COL_AnonymousPhone, strAnonymousPhone);
				stmt.setString(DB_COL_AnonymousEmail, strAnonymousEmail);
				stmt.setString(DB_COL_AnonymousNotes, strAnonymousNotes);
				stmt.setString(DB_COL_LeftConversation, strLeftConversation);

				stmt.execute();
				// Cleared only after execute returns, so a failed update leaves the object dirty
				// and skips postUpdate.
				bDirty = false;
				strKeyDBID = strDBID;
				nKeyConversationID = nConversationID;
				nKeySequenceID = nSequenceID;
			}
			postUpdate(conn);
		}



	/**
	 * This is used to construct the where clause on update and delete.
	 * It creates a string like " WHERE DBID = 'ABC' AND ..." from the stored keys,
	 * with the values quoted for the connection.
	 * @return SQL fragment for use in the where clause.
	 */
	public String getWhereFilter(Connection conn) {
		// The stored keys, not the current field values, select the row. An edited key is written
		// by the SET part of update while the old key still finds the row.
		String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID)
			+ " AND ConversationID = " + quote(conn,nKeyConversationID)
			+ " AND SequenceID = " + quote(conn,nKeySequenceID);
		return(strQuery);
	}

		/**
		 * This is called to delete the row pointed to by the keys in the object.
 		 * @param conn - This is the JDBC Connection argument where the rows will
		 *               come from.
		 */
      public void delete(Connection conn) throws SQLException {

			preDelete(conn);
			try(Statement stmt=conn.createStatement(); ) {
				// Deletes the row matched by the stored keys. bNew keeps its value.
				stmt.execute("DELETE FROM " + getTableName()
					+ getWhereFilter(conn));
			} 
			// Reached only if the DELETE did not throw. A failure skips postDelete as well.
			bDirty = false;
			postDelete(conn);
		}

		public String getDBID() { return(strDBID); }
		public int getConversationID() { return(nConversationID); }
		public int getSequenceID() { return(nSequenceID); }
		public String getUserID() { return(strUserID); }
		public String getFollowUp() { return(strFollowUp); }
		public String getDistributorID() { return(strDistributorID); }
		public String getManufacturerID() { return(strManufacturerID); }
		public String getContactDBID() { return(strContactDBID); }
		public int getContactID() { return(nContactID); }
		public String getAnonymousFullName() { return(strAnonymousFullName); }
		public String getAnonymousPhone() { return(strAnonymousPhone); }
		public String getAnonymousEmail() { return(strAnonymousEmail); }
		public String getAnonymousNotes() { return(strAnonymousNotes); }
		public String getLeftConversation() { return(strLeftConversation); }

		public void setDBID(String strDBID) {
			// The field and bDirty change only when isChange reports a difference, so setting the
			// same value again leaves the object clean.
			if (isChange(this.strDBID, strDBID)) {
				this.strDBID = testLenAndSet(strDBID, 32);
				bDirty = true;
			}
		}
		public void setConversationID(int nConversationID) {
			// Int setters compare directly, so assigning the current value does not mark the row
			// dirty.
			if (this.nConversationID != nConversationID) {
				this.nConversationID = nConversationID;
				bDirty = true;
			}
		}
		public void setSequenceID(int nSequenceID) {
			if (this.nSequenceID != nSequenceID) {
				this.nSequenceID = nSequenceID;
				bDirty = true;
			}
		}
		public void setUserID(String strUserID) {
			if (isChange(this.strUserID, strUserID)) {
				this.strUserID = testLenAndSet(strUserID, 32);
				bDirty = true;
			}
		}
		public void setFollowUp(String strFollowUp) {
			if (isChange(this.strFollowUp, strFollowUp)) {
				// Length 1, as for LeftConversation: a single-character column.
				this.strFollowUp = testLenAndSet(strFollowUp, 1);
				bDirty = true;
			}
		}
		public void setDistributorID(String strDistributorID) {
			if (isChange(this.strDistributorID, strDistributorID)) {
				this.strDistributorID = testLenAndSet(strDistributorID, 32);
				bDirty = true;
			}
		}
		public void setManufacturerID(String strManufacturerID) {
			if (isChange(this.strManufacturerID, strManufacturerID)) {
				this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
				bDirty = true;
			}
		}
		public void setContactDBID(String strContactDBID) {
			if (isChange(this.strContactDBID, strContactDBID)) {
				this.strContactDBID = testLenAndSet(strContactDBID, 32);
				bDirty = true;
			}
		}
		public void setContactID(int nContactID) {
			if (this.nContactID != nContactID) {
				this.nContactID = nContactID;
				bDirty = true;
			}
		}
		public void setAnonymousFullName(String strAnonymousFullName) {
			if (isChange(this.strAnonymousFullName, strAnonymousFullName)) {
				this.strAnonymousFullName = testLenAndSet(strAnonymousFullName, 128);
				bDirty = true;
			}
		}
		public void setAnonymousPhone(String strAnonymousPhone) {
			if (isChange(this.strAnonymousPhone, strAnonymousPhone)) {
				this.strAnonymousPhone = testLenAndSet(strAnonymousPhone, 64);
				bDirty = true;
			}
		}
		public void setAnonymousEmail(String strAnonymousEmail) {
			if (isChange(this.strAnonymousEmail, strAnonymousEmail)) {
				this.strAnonymousEmail = testLenAndSet(strAnonymousEmail, 128);
				bDirty = true;
			}
		}
		public void setAnonymousNotes(String strAnonymousNotes) {
			if (isChange(this.strAnonymousNotes, strAnonymousNotes)) {
				// -1 matches getFieldLength for AnonymousNotes, meaning no length limit.
				this.strAnonymousNotes = testLenAndSet(strAnonymousNotes, -1);
				bDirty = true;
			}
		}
		public void setLeftConversation(String strLeftConversation) {
			if (isChange(this.strLeftConversation, strLeftConversation)) {
				this.strLeftConversation = testLenAndSet(strLeftConversation, 1);
				bDirty = true;
			}
		}
   /**
    * Key values as last read, inserted or updated. Only getWhereFilter reads them.
    */
   protected String		strKeyDBID;
   protected int		nKeyConversationID;
   protected int		nKeySequenceID;
	protected String		strDBID;
   protected int		nConversationID;
   protected int		nSequenceID;
   protected String		strUserID;
   protected String		strFollowUp;
   protected String		strDistributorID;
   protected String		strManufacturerID;
   protected String		strContactDBID;
   protected int		nContactID;
   protected String		strAnonymousFullName;
   protected String		strAnonymousPhone;
   protected String		strAnonymousEmail;
   protected String		strAnonymousNotes;
   protected String		strLeftConversation;

public static ResultSet getAllRowsR(Connection conn) throws SQLException {
	// As in getMatchingRowsR, closing the ResultSet also closes its Statement.
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();

	String strQuery = "SELECT " + getSelectListS()
						+ " FROM " + getTableNameS();
	try {
		ResultSet res = stmt.executeQuery(strQuery);

		return res;
	} catch (SQLException e) {
		stmt.close();
		throw e;
	}
}

		
     /**
       * Finds the rows matching the given keys and returns the JDBC ResultSet
       * from which the rows and columns can be retrieved.
		 * @param conn - The JDBC Connection to the proper database
		 * @param strDBID - If it is not null it does a find on that parameter
		 * @param nConversationID - The conversation to find
		 * @param nSequenceID - The sequence number to find
		 */
		public static ResultSet getMatchingRowsR (Connection conn
				,String strDBID
				,int nConversationID
				,int nSequenceID
				) throws SQLException {
			String strWhere = " WHERE ";
			String strQuery = "SELECT " + getSelectListS() +
				" FROM " + getTableNameS();
			// A null DBID drops that condition, so the query returns every row for the given
			// conversation and sequence. The two int keys are always filtered, and 0 matches only
			// rows stored as 0.
			if (strDBID != null) {
				strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
				strWhere = " AND ";
			}
			strQuery = strQuery + strWhere +" ConversationID = " + quote(conn, nConversationID);
			strWhere = " AND ";
			strQuery = strQuery + strWhere +" SequenceID = " + quote(conn, nSequenceID);
			strWhere = " AND ";

			// The Statement is not closed here because closing it would close the returned
			// ResultSet. Closing the ResultSet closes it through closeOnCompletion.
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
