/*
 * Maps rows of the CONVERSATION_MESSAGE_RECIPIENT table onto one object per row, holding each
 * column in a field and loading, inserting, updating and deleting rows over JDBC. Column positions
 * are fixed in several places that must stay in step: the DB_COL constants, the select list, and
 * the positional reads and binds in set(ResultSet), insert and update. Setters mark the object
 * dirty when a value changes. A separate key snapshot of DBID, ConversationID, MessageID and
 * SequenceID is taken when a row is loaded or written, and it addresses the row in update and
 * delete. The static query methods return open ResultSets whose rows can be fed to the ResultSet
 * constructor or to set(ResultSet).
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
 * Abstract, so callers work through a subclass; bNew, bDirty and helpers such as quote, isChange,
 * intOrZero and testLenAndSet are inherited, not declared here.
 */
public abstract class _CONVERSATION_MESSAGE_RECIPIENT extends DBObject
{
	/**
	 * Column numbers are 1-based positions in the select list, matching the JDBC index from which
	 * set(ResultSet) reads each column; get(int), set(int, String) and getFieldLength(int)
	 * dispatch on them.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ConversationID = 2;
	public static final int DB_COL_MessageID = 3;
	public static final int DB_COL_SequenceID = 4;
	public static final int DB_COL_UserID = 5;
	public static final int DB_COL_DistributorID = 6;
	public static final int DB_COL_ManufacturerID = 7;
	public static final int DB_COL_ContactDBID = 8;
	public static final int DB_COL_ContactID = 9;
	public static final int DB_COL_readMessage = 10;
	public static final int DB_COL_AnonymousFullName = 11;
	public static final int DB_COL_AnonymousPhone = 12;
	public static final int DB_COL_AnonymousEmail = 13;
	public static final int DB_COL_SendError = 14;
	public static final int DB_COL_NotificationType = 15;

	/**
	 * Key snapshot: the key values as last read from or written to the database, used only by
	 * getWhereFilter so that changing a key through a setter still lets update find the stored
	 * row.
	 */
	protected String			strKeyDBID;
	protected int				nKeyConversationID;
	protected int				nKeyMessageID;
	protected int				nKeySequenceID;

	/**
	 * Current column values; strings are the empty string after clear and may be null after
	 * set(ResultSet) when the column is SQL NULL.
	 */
	protected String			strDBID;
	protected int				nConversationID;
	protected int				nMessageID;
	protected int				nSequenceID;
	protected String			strUserID;
	protected String			strDistributorID;
	protected String			strManufacturerID;
	protected String			strContactDBID;
	protected int				nContactID;
	protected String			strreadMessage;
	protected String			strAnonymousFullName;
	protected String			strAnonymousPhone;
	protected String			strAnonymousEmail;
	protected String			strSendError;
	protected String			strNotificationType;
	

	/**
	 * Loads the row at the ResultSet's current position; the cursor must already be on a row whose
	 * columns follow getSelectListS() order.
	 */
	public				_CONVERSATION_MESSAGE_RECIPIENT(ResultSet rs) throws SQLException
	{
		set(rs);
	}

	/**
	 * Starts a new, unsaved object with empty strings and zero numbers; the key snapshot fields
	 * keep their Java defaults, null and 0, until insert or set(ResultSet) assigns them.
	 */
	public				_CONVERSATION_MESSAGE_RECIPIENT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively, so "dbid" and "DBID" both return strDBID; int columns come
	 * back as decimal text, for example nMessageID 42 as "42", and an unknown name returns null. A
	 * null name throws NullPointerException from compareToIgnoreCase.
	 */
	public String get(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (strFieldName.compareToIgnoreCase("ConversationID") == 0)
			return ""+nConversationID;
		if (strFieldName.compareToIgnoreCase("MessageID") == 0)
			return ""+nMessageID;
		if (strFieldName.compareToIgnoreCase("SequenceID") == 0)
			return ""+nSequenceID;
		if (strFieldName.compareToIgnoreCase("UserID") == 0)
			return strUserID;
		if (strFieldName.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strFieldName.compareToIgnoreCase("ContactDBID") == 0)
			return strContactDBID;
		if (strFieldName.compareToIgnoreCase("ContactID") == 0)
			return ""+nContactID;
		if (strFieldName.compareToIgnoreCase("readMessage") == 0)
			return strreadMessage;
		if (strFieldName.compareToIgnoreCase("AnonymousFullName") == 0)
			return strAnonymousFullName;
		if (strFieldName.compareToIgnoreCase("AnonymousPhone") == 0)
			return strAnonymousPhone;
		if (strFieldName.compareToIgnoreCase("AnonymousEmail") == 0)
			return strAnonymousEmail;
		if (strFieldName.compareToIgnoreCase("SendError") == 0)
			return strSendError;
		if (strFieldName.compareToIgnoreCase("NotificationType") == 0)
			return strNotificationType;
		return null;
	}
	
	/**
	 * Every comparison runs because there is no else, but the names are distinct, so at most one
	 * setter fires; an unknown name changes nothing. Int columns pass through intOrZero before
	 * their setter, and each setter applies its own change check and length limit.
	 */
	public void setByName(String strFieldName, String strVal)
	{
		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			setDBID(strVal);
		if (strFieldName.compareToIgnoreCase("ConversationID") == 0)
			setConversationID(intOrZero(strVal));
		if (strFieldName.compareToIgnoreCase("MessageID") == 0)
			setMessageID(intOrZero(strVal));
		if (strFieldName.compareToIgnoreCase("SequenceID") == 0)
			setSequenceID(intOrZero(strVal));
		if (strFieldName.compareToIgnoreCase("UserID") == 0)
			setUserID(strVal);
		if (strFieldName.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strVal);
		if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strVal);
		if (strFieldName.compareToIgnoreCase("ContactDBID") == 0)
			setContactDBID(strVal);
		if (strFieldName.compareToIgnoreCase("ContactID") == 0)
			setContactID(intOrZero(strVal));
		if (strFieldName.compareToIgnoreCase("readMessage") == 0)
			setreadMessage(strVal);
		if (strFieldName.compareToIgnoreCase("AnonymousFullName") == 0)
			setAnonymousFullName(strVal);
		if (strFieldName.compareToIgnoreCase("AnonymousPhone") == 0)
			setAnonymousPhone(strVal);
		if (strFieldName.compareToIgnoreCase("AnonymousEmail") == 0)
			setAnonymousEmail(strVal);
		if (strFieldName.compareToIgnoreCase("SendError") == 0)
			setSendError(strVal);
		if (strFieldName.compareToIgnoreCase("NotificationType") == 0)
			setNotificationType(strVal);
	}
	
	/**
	 * Reads through the getters rather than the fields; as in get(String), ints become decimal
	 * text, and a number outside 1 to 15, such as 0 or 16, gives null.
	 */
	public String get(int nFieldID)
	{
		if (nFieldID == DB_COL_DBID)
			return getDBID();
		if (nFieldID == DB_COL_ConversationID)
			return ""+getConversationID();
		if (nFieldID == DB_COL_MessageID)
			return ""+getMessageID();
		if (nFieldID == DB_COL_SequenceID)
			return ""+getSequenceID();
		if (nFieldID == DB_COL_UserID)
			return getUserID();
		if (nFieldID == DB_COL_DistributorID)
			return getDistributorID();
		if (nFieldID == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nFieldID == DB_COL_ContactDBID)
			return getContactDBID();
		if (nFieldID == DB_COL_ContactID)
			return ""+getContactID();
		if (nFieldID == DB_COL_readMessage)
			return getreadMessage();
		if (nFieldID == DB_COL_AnonymousFullName)
			return getAnonymousFullName();
		if (nFieldID == DB_COL_AnonymousPhone)
			return getAnonymousPhone();
		if (nFieldID == DB_COL_AnonymousEmail)
			return getAnonymousEmail();
		if (nFieldID == DB_COL_SendError)
			return getSendError();
		if (nFieldID == DB_COL_NotificationType)
			return getNotificationType();
		return null;
	}
	
	/**
	 * Lengths equal the limits the matching setters pass to testLenAndSet, for example 4000 for
	 * SendError; -1 marks both the int columns and numbers outside 1 to 15.
	 */
	public int getFieldLength(int nFieldID)
	{
		if (nFieldID == DB_COL_DBID)
			return 32;
		if (nFieldID == DB_COL_ConversationID)
			return -1;
		if (nFieldID == DB_COL_MessageID)
			return -1;
		if (nFieldID == DB_COL_SequenceID)
			return -1;
		if (nFieldID == DB_COL_UserID)
			return 32;
		if (nFieldID == DB_COL_DistributorID)
			return 32;
		if (nFieldID == DB_COL_ManufacturerID)
			return 32;
		if (nFieldID == DB_COL_ContactDBID)
			return 32;
		if (nFieldID == DB_COL_ContactID)
			return -1;
		if (nFieldID == DB_COL_readMessage)
			return 1;
		if (nFieldID == DB_COL_AnonymousFullName)
			return 128;
		if (nFieldID == DB_COL_AnonymousPhone)
			return 64;
		if (nFieldID == DB_COL_AnonymousEmail)
			return 128;
		if (nFieldID == DB_COL_SendError)
			return 4000;
		if (nFieldID == DB_COL_NotificationType)
			return 1;
		return -1;
	}
	
	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name; an unknown name gives -1
	 * and a null name throws NullPointerException.
	 */
	public int getFieldLength(String sFieldName)
	{
		if (sFieldName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (sFieldName.compareToIgnoreCase("ConversationID") == 0)
			return -1;
		if (sFieldName.compareToIgnoreCase("MessageID") == 0)
			return -1;
		if (sFieldName.compareToIgnoreCase("SequenceID") == 0)
			return -1;
		if (sFieldName.compareToIgnoreCase("UserID") == 0)
			return 32;
		if (sFieldName.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (sFieldName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (sFieldName.compareToIgnoreCase("ContactDBID") == 0)
			return 32;
		if (sFieldName.compareToIgnoreCase("ContactID") == 0)
			return -1;
		if (sFieldName.compareToIgnoreCase("readMessage") == 0)
			return 1;
		if (sFieldName.compareToIgnoreCase("AnonymousFullName") == 0)
			return 128;
		if (sFieldName.compareToIgnoreCase("AnonymousPhone") == 0)
			return 64;
		if (sFieldName.compareToIgnoreCase("AnonymousEmail") == 0)
			return 128;
		if (sFieldName.compareToIgnoreCase("SendError") == 0)
			return 4000;
		if (sFieldName.compareToIgnoreCase("NotificationType") == 0)
			return 1;
		return -1;
	}
	
	/**
	 * Positional counterpart of setByName, with the same intOrZero conversion for int columns; a
	 * number outside 1 to 15 changes nothing.
	 */
	public void set(int nFieldID, String sVal)
	{
		if (nFieldID == DB_COL_DBID)
			setDBID(sVal);
		if (nFieldID == DB_COL_ConversationID)
			setConversationID(intOrZero(sVal));
		if (nFieldID == DB_COL_MessageID)
			setMessageID(intOrZero(sVal));
		if (nFieldID == DB_COL_SequenceID)
			setSequenceID(intOrZero(sVal));
		if (nFieldID == DB_COL_UserID)
			setUserID(sVal);
		if (nFieldID == DB_COL_DistributorID)
			setDistributorID(sVal);
		if (nFieldID == DB_COL_ManufacturerID)
			setManufacturerID(sVal);
		if (nFieldID == DB_COL_ContactDBID)
			setContactDBID(sVal);
		if (nFieldID == DB_COL_ContactID)
			setContactID(intOrZero(sVal));
		if (nFieldID == DB_COL_readMessage)
			setreadMessage(sVal);
		if (nFieldID == DB_COL_AnonymousFullName)
			setAnonymousFullName(sVal);
		if (nFieldID == DB_COL_AnonymousPhone)
			setAnonymousPhone(sVal);
		if (nFieldID == DB_COL_AnonymousEmail)
			setAnonymousEmail(sVal);
		if (nFieldID == DB_COL_SendError)
			setSendError(sVal);
		if (nFieldID == DB_COL_NotificationType)
			setNotificationType(sVal);
	}
	
	public String			getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Column order here must stay identical to the DB_COL numbers and to the read order in
	 * set(ResultSet), because rows are read by position, not by name.
	 */
	public static String			getSelectListS()
	{
		return conditionSelectListS("DBID,CONVERSATIONID,MESSAGEID,SEQUENCEID,USERID,DISTRIBUTORID,MANUFACTURERID,CONTACTDBID,CONTACTID,READMESSAGE,ANONYMOUSFULLNAME,ANONYMOUSPHONE,ANONYMOUSEMAIL,SENDERROR,NOTIFICATIONTYPE");
	}
	
	public String			getTableName()
	{
		return getTableNameS();
	}

	public static String			getTableNameS()
	{
		return "CONVERSATION_MESSAGE_RECIPIENT";
	}

	/**
	 * The connection is not used. Marks the object new but leaves bDirty as it was and does not
	 * touch the key snapshot.
	 */
	public void		clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nConversationID = 0;
		nMessageID = 0;
		nSequenceID = 0;
		strUserID = "";
		strDistributorID = "";
		strManufacturerID = "";
		strContactDBID = "";
		nContactID = 0;
		strreadMessage = "";
		strAnonymousFullName = "";
		strAnonymousPhone = "";
		strAnonymousEmail = "";
		strSendError = "";
		strNotificationType = "";
		
	}

	/**
	 * Resets the current values of the four key columns, not the strKey snapshot fields; only
	 * set(ResultSet), insert and update assign those.
	 */
	public void		clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nConversationID = 0;
		nMessageID = 0;
		nSequenceID = 0;
		
	}

	/**
	 * Each column is read at the next index, so a reordered select list would shift every later
	 * field. Non-null strings are right-trimmed, and getInt gives 0 for SQL NULL, so a NULL
	 * ContactID reads as 0.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		int i = 1;
		strDBID = rs.getString(i++);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nConversationID = rs.getInt(i++);
		nMessageID = rs.getInt(i++);
		nSequenceID = rs.getInt(i++);
		strUserID = rs.getString(i++);
		if (strUserID != null)
			strUserID = StringExtras.rtrim(strUserID);
		strDistributorID = rs.getString(i++);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strManufacturerID = rs.getString(i++);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strContactDBID = rs.getString(i++);
		if (strContactDBID != null)
			strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID = rs.getInt(i++);
		strreadMessage = rs.getString(i++);
		if (strreadMessage != null)
			strreadMessage = StringExtras.rtrim(strreadMessage);
		strAnonymousFullName = rs.getString(i++);
		if (strAnonymousFullName != null)
			strAnonymousFullName = StringExtras.rtrim(strAnonymousFullName);
		strAnonymousPhone = rs.getString(i++);
		if (strAnonymousPhone != null)
			strAnonymousPhone = StringExtras.rtrim(strAnonymousPhone);
		strAnonymousEmail = rs.getString(i++);
		if (strAnonymousEmail != null)
			strAnonymousEmail = StringExtras.rtrim(strAnonymousEmail);
		strSendError = rs.getString(i++);
		if (strSendError != null)
			strSendError = StringExtras.rtrim(strSendError);
		strNotificationType = rs.getString(i++);
		if (strNotificationType != null)
			strNotificationType = StringExtras.rtrim(strNotificationType);
		
		// Snapshot taken after the reads, so the WHERE clause of a later update or delete points
		// at this row even if the keys are then changed.
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
		nKeyMessageID = nMessageID;
		nKeySequenceID = nSequenceID;
	}

	/**
	 * Copies the fifteen column values only; bNew, bDirty and the key snapshot stay as they were,
	 * so a later update or delete still addresses this object's own stored row.
	 */
	public void copyAll(_CONVERSATION_MESSAGE_RECIPIENT objToCopy)
	{
		strDBID = objToCopy.strDBID;
		nConversationID = objToCopy.nConversationID;
		nMessageID = objToCopy.nMessageID;
		nSequenceID = objToCopy.nSequenceID;
		strUserID = objToCopy.strUserID;
		strDistributorID = objToCopy.strDistributorID;
		strManufacturerID = objToCopy.strManufacturerID;
		strContactDBID = objToCopy.strContactDBID;
		nContactID = objToCopy.nContactID;
		strreadMessage = objToCopy.strreadMessage;
		strAnonymousFullName = objToCopy.strAnonymousFullName;
		strAnonymousPhone = objToCopy.strAnonymousPhone;
		strAnonymousEmail = objToCopy.strAnonymousEmail;
		strSendError = objToCopy.strSendError;
		strNotificationType = objToCopy.strNotificationType;
		
	}

	public void		insert(Connection conn) throws SQLException
	{
		// preInsert runs before the query is built, so any field value it assigns is included in
		// the bound parameters.
		preInsert(conn);
		String strQuery =
			"INSERT INTO "+getTableName()+
			"("+conditionSelectListS("DBID,CONVERSATIONID,MESSAGEID,SEQUENCEID,USERID,DISTRIBUTORID,MANUFACTURERID,CONTACTDBID,CONTACTID,READMESSAGE,ANONYMOUSFULLNAME,ANONYMOUSPHONE,ANONYMOUSEMAIL,SENDERROR,NOTIFICATIONTYPE")+")"+
			"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Parameters are bound in the same order as the column list; try-with-resources closes the
		// statement even when execute throws.
		try (PreparedStatement s = conn.prepareStatement(strQuery))
		{
			int i = 1;
			s.setString(i++, strDBID);
			s.setInt(i++, nConversationID);
			s.setInt(i++, nMessageID);
			s.setInt(i++, nSequenceID);
			s.setString(i++, strUserID);
			s.setString(i++, strDistributorID);
			s.setString(i++, strManufacturerID);
			s.setString(i++, strContactDBID);
			s.setInt(i++, nContactID);
			s.setString(i++, strreadMessage);
			s.setString(i++, strAnonymousFullName);
			s.setString(i++, strAnonymousPhone);
			s.setString(i++, strAnonymousEmail);
			s.setString(i++, strSendError);
			s.setString(i++, strNotificationType);
			s.execute();
		}
		// Reached only after a successful execute: a failed insert leaves bNew true, leaves bDirty
		// as it was and skips postInsert.
		strKeyDBID = strDBID;
		nKeyConversationID = nConversationID;
		nKeyMessageID = nMessageID;
		nKeySequenceID = nSequenceID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * The SET list writes the key columns too, while the WHERE clause matches on the key snapshot.
	 * After a successful execute, the snapshot is refreshed to the key values written.
	 */
	public void		update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Values are bound as fifteen parameters in SET order, while the WHERE part from
		// getWhereFilter carries its key values inline, so the placeholder count stays at fifteen.
		String strQuery =
			"UPDATE "+getTableName()+" SET "+
				conditionSelectListS("DBID=?,CONVERSATIONID=?,MESSAGEID=?,SEQUENCEID=?,USERID=?,DISTRIBUTORID=?,MANUFACTURERID=?,CONTACTDBID=?,CONTACTID=?,READMESSAGE=?,ANONYMOUSFULLNAME=?,ANONYMOUSPHONE=?,ANONYMOUSEMAIL=?,SENDERROR=?,NOTIFICATIONTYPE=? ")+
				getWhereFilter(conn);
		try (PreparedStatement s = conn.prepareStatement(strQuery))
		{
			int i = 1;
			s.setString(i++, strDBID);
			s.setInt(i++, nConversationID);
			s.setInt(i++, nMessageID);
			s.setInt(i++, nSequenceID);
			s.setString(i++, strUserID);
			s.setString(i++, strDistributorID);
			s.setString(i++, strManufacturerID);
			s.setString(i++, strContactDBID);
			s.setInt(i++, nContactID);
			s.setString(i++, strreadMessage);
			s.setString(i++, strAnonymousFullName);
			s.setString(i++, strAnonymousPhone);
			s.setString(i++, strAnonymousEmail);
			s.setString(i++, strSendError);
			s.setString(i++, strNotificationType);
			s.execute();
			// Cleared only when execute returns. A SQLException leaves the object dirty, keeps the
			// old key snapshot and skips postUpdate.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyConversationID = nConversationID;
			nKeyMessageID = nMessageID;
			nKeySequenceID = nSequenceID;
		}
		// Runs after the statement has closed, and only if the update did not throw.
		postUpdate(conn);
	}

	/**
	 * Builds the WHERE clause from the key snapshot taken in set(ResultSet), insert() or update(). It does
	 * not use the fields the setters change.
	 */
	public String			getWhereFilter(Connection conn)
	{
		// Example: a row loaded with DBID A and then given setDBID B produces WHERE DBID = quote
		// of A, so update rewrites that row's DBID to B and delete removes it. The int keys also
		// pass through quote.
		String strQuery =
			" WHERE DBID = "+quote(conn, strKeyDBID)+
				" AND ConversationID = "+quote(conn, nKeyConversationID)+
				" AND MessageID = "+quote(conn, nKeyMessageID)+
				" AND SequenceID = "+quote(conn, nKeySequenceID)
				;
		return strQuery;
	}

	public void		delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// Uses a plain Statement because getWhereFilter has already inlined the key values.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement s = conn.createStatement();)
		{
			s.execute(strQuery);
		}
		// Only bDirty is reset; bNew and the key snapshot keep their values, and a thrown
		// SQLException skips this line and postDelete.
		bDirty = false;
		postDelete(conn);
	}

	public String			getDBID()
	{
		return strDBID;
	}
	
	public int			getConversationID()
	{
		return nConversationID;
	}
	
	public int			getMessageID()
	{
		return nMessageID;
	}
	
	public int			getSequenceID()
	{
		return nSequenceID;
	}
	
	public String			getUserID()
	{
		return strUserID;
	}
	
	public String			getDistributorID()
	{
		return strDistributorID;
	}
	
	public String			getManufacturerID()
	{
		return strManufacturerID;
	}
	
	public String			getContactDBID()
	{
		return strContactDBID;
	}
	
	public int			getContactID()
	{
		return nContactID;
	}
	
	public String			getreadMessage()
	{
		return strreadMessage;
	}
	
	public String			getAnonymousFullName()
	{
		return strAnonymousFullName;
	}
	
	public String			getAnonymousPhone()
	{
		return strAnonymousPhone;
	}
	
	public String			getAnonymousEmail()
	{
		return strAnonymousEmail;
	}
	
	public String			getSendError()
	{
		return strSendError;
	}
	
	public String			getNotificationType()
	{
		return strNotificationType;
	}
	

	/**
	 * Key column: changing it does not move the key snapshot, so until update succeeds the WHERE
	 * clause still matches the stored DBID. The value goes through testLenAndSet with 32, the same
	 * limit getFieldLength reports.
	 */
	public void			setDBID(String strNew)
	{
		if (isChange(this.strDBID, strNew))
		{
			this.strDBID = testLenAndSet(strNew, 32);
			bDirty = true;
		}
	}
	
	/**
	 * A plain int comparison; setting the current value again leaves bDirty unchanged.
	 */
	public void			setConversationID(int nNew)
	{
		if (this.nConversationID != nNew)
		{
			this.nConversationID = nNew;
			bDirty = true;
		}
	}
	
	public void			setMessageID(int nNew)
	{
		if (this.nMessageID != nNew)
		{
			this.nMessageID = nNew;
			bDirty = true;
		}
	}
	
	public void			setSequenceID(int nNew)
	{
		if (this.nSequenceID != nNew)
		{
			this.nSequenceID = nNew;
			bDirty = true;
		}
	}
	
	/**
	 * Pattern shared by every string setter: isChange decides whether anything happens, and only a
	 * change stores the result of testLenAndSet and marks the object dirty.
	 */
	public void			setUserID(String strNew)
	{
		if (isChange(this.strUserID, strNew))
		{
			this.strUserID = testLenAndSet(strNew, 32);
			bDirty = true;
		}
	}
	
	public void			setDistributorID(String strNew)
	{
		if (isChange(this.strDistributorID, strNew))
		{
			this.strDistributorID = testLenAndSet(strNew, 32);
			bDirty = true;
		}
	}
	
	public void			setManufacturerID(String strNew)
	{
		if (isChange(this.strManufacturerID, strNew))
		{
			this.strManufacturerID = testLenAndSet(strNew, 32);
			bDirty = true;
		}
	}
	
	public void			setContactDBID(String strNew)
	{
		if (isChange(this.strContactDBID, strNew))
		{
			this.strContactDBID = testLenAndSet(strNew, 32);
			bDirty = true;
		}
	}
	
	public void			setContactID(int nNew)
	{
		if (this.nContactID != nNew)
		{
			this.nContactID = nNew;
			bDirty = true;
		}
	}
	
	/**
	 * Limit 1, matching what getFieldLength reports for readMessage.
	 */
	public void			setreadMessage(String strNew)
	{
		if (isChange(this.strreadMessage, strNew))
		{
			this.strreadMessage = testLenAndSet(strNew, 1);
			bDirty = true;
		}
	}
	
	public void			setAnonymousFullName(String strNew)
	{
		if (isChange(this.strAnonymousFullName, strNew))
		{
			this.strAnonymousFullName = testLenAndSet(strNew, 128);
			bDirty = true;
		}
	}
	
	public void			setAnonymousPhone(String strNew)
	{
		if (isChange(this.strAnonymousPhone, strNew))
		{
			this.strAnonymousPhone = testLenAndSet(strNew, 64);
			bDirty = true;
		}
	}
	
	public void			setAnonymousEmail(String strNew)
	{
		if (isChange(this.strAnonymousEmail, strNew))
		{
			this.strAnonymousEmail = testLenAndSet(strNew, 128);
			bDirty = true;
		}
	}
	
	public void			setSendError(String strNew)
	{
		if (isChange(this.strSendError, strNew))
		{
			// 4000 is the largest limit in this class, the same value getFieldLength reports for
			// SendError.
			this.strSendError = testLenAndSet(strNew, 4000);
			bDirty = true;
		}
	}
	
	public void			setNotificationType(String strNew)
	{
		if (isChange(this.strNotificationType, strNew))
		{
			this.strNotificationType = testLenAndSet(strNew, 1);
			bDirty = true;
		}
	}
	

	/**
	 * Returns an open ResultSet whose Statement is not closed here. Closing the ResultSet closes
	 * the Statement. Rows are in getSelectListS() order, ready for set(ResultSet).
	 */
	public static ResultSet			getAllRowsR(Connection conn) throws SQLException
	{
		Statement s = conn.createStatement();
		// Must be called before returning, because this method keeps no reference to the Statement
		// once the ResultSet is handed back.
		s.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			ResultSet rs = s.executeQuery(strQuery);
			return rs;
		}
		catch (SQLException e)
		{
			// No ResultSet exists to trigger closeOnCompletion, so the Statement is closed here
			// before the exception is rethrown.
			s.close();
			throw e;
		}
	}

	public static ResultSet			getMatchingRowsR(
		Connection conn,
		String strDBID,
		int nConversationID,
		int nMessageID,
		int nSequenceID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null strDBID drops the DBID condition, but the three int keys are always filtered, so
		// passing 0 matches only rows whose value is 0. Example: null, 5, 7, 1 yields WHERE
		// ConversationID = 5 AND MessageID = 7 AND SequenceID = 1, with each value passed through
		// quote.
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		// strWhere is WHERE or AND, depending on whether the DBID condition was added first.
		strQuery += strWhere + " ConversationID = " + quote(conn, nConversationID);
		strWhere = " AND ";
		strQuery += strWhere + " MessageID = " + quote(conn, nMessageID);
		strWhere = " AND ";
		strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
		strWhere = " AND ";
		// As in getAllRowsR, closing the returned ResultSet also closes its Statement.
		Statement s = conn.createStatement();
		s.closeOnCompletion();
		try
		{
			ResultSet rs = s.executeQuery(strQuery);
			return rs;
		}
		catch (SQLException e)
		{
			// Closed here because a failed query leaves no ResultSet through which
			// closeOnCompletion could close it.
			s.close();
			throw e;
		}
	}
}
