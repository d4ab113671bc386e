package ixraren.chs.messaging;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.data._MSG_MESSAGE;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Represents a stored message.
 *
 * Messages are stored in the database prior to being sent
 * to a third party system.
 */
public class MSG_MESSAGE extends _MSG_MESSAGE implements IAttachmentFactory {
  /**
   * Parent type code of messages.
   */
  public static final int     PARENT_TYPE         = 24;

  /**
   * Message status values.
   */
  public static final int STATUS_NEW = 0;
  public static final int STATUS_VIEWED = 1;
  public static final int STATUS_PROCESSED = 2;
  public static final int STATUS_ALERTED = 3; //Alerted, but not yet viewed
  
  /**
   * A reference to the current user context.
   */
  UserContext contextM = null;

  //*************************************
  //********** Static Methods. **********
  //*************************************
  
  public static String getSelectListS2()
  {
    // Same column list with MESSAGERAW selected as NULL, so list queries don't pull the raw
    // message bytes. getMessageRaw then fetches them one row at a time when needed.
    return (StringExtras.replace(getSelectListS(),"MESSAGERAW","NULL"));
  }
  
  /**
   * Persist any changes to the database.
   * Only works if there is a central unique ID ...
   *
   * @param  conn		A reference to the database.
   * @throws SQLException If there is a database problem.
   */
  public void update(
    Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();

    // A null account is written as an empty string, and the field itself is changed to "".
    if (strMSGAccount == null)
      strMSGAccount = "";
      
    String strQuery = "UPDATE " + getTableName() +
      " SET DBID = " + quote(conn, strDBID) + "," + "METHOD = " + quote(conn,  strMethod) +
        "," + "MESSAGEID = " + quote(conn,  nMessageID) + "," + "MFGCONTACTID = " +
        quote(conn,  nMFGContactID) + "," + "MANUFACTURERID = " + quote(conn,  strManufacturerID) +
        "," + "CREATEUSERID = " + quote(conn,  strCreateUserID) + "," + "INVOICENUMBER = " +
        quote(conn,  strInvoiceNumber) + "," + "PARENTTYPE = " + quote(conn,  nParentType) +
        "," + "MFGCONTACTDBID = " + quote(conn,  strMFGContactDBID) + "," + "PONUMBER = " +
        quote(conn,  strPONumber) + "," + "DSTCONTACTID = " + quote(conn,  nDSTContactID) +
        "," + "SUBJECT = " + quote(conn,  strSubject) + "," + "PARENTID = " +
        quote(conn,  nParentID) + "," + "UPDATEDATE = " + quote(conn,  dateUpdateDate) +
        "," + "CREATEDATE = " + quote(conn,  dateCreateDate) + "," + "MSGACCOUNT = " +
        quote(conn,  strMSGAccount) + "," + "STATUS = " + quote(conn,  nStatus) + "," +
        "ASSIGNEDUSERID = " + quote(conn,  strAssignedUserID) + "," + "NOTES = " +
        quote(conn,  strNotes) + "," + "DSTCONTACTDBID = " + quote(conn,  strDSTContactDBID) +
        "," + "PARENTDBID = " + quote(conn,  strParentDBID) + "," + "UPDATEUSERID = " +
        quote(conn,  strUpdateUserID) + "," + "PROJECTNAME = " +
        quote(conn,  strProjectName) + "," + "DISTRIBUTORID = " + quote(conn,  strDistributorID);
    // Matches on the key fields rather than the current DBID/MESSAGEID. The SET clause can
    // therefore change those columns and still find the row.
    strQuery += " WHERE DBID = " + quote(conn, strKeyDBID) + " AND MESSAGEID = " +
      quote(conn, nKeyMessageID);
    stmt.execute(strQuery);
    stmt.close();

    // Cleared only after the statement executes, so an exception leaves the object dirty.
    bDirty = false;
    strKeyDBID = strDBID;
    nKeyMessageID = nMessageID;
  }

  @Override
  public void delete(
    Connection conn) throws SQLException
  {
    // The delete-log entry is written only after the row delete returns without throwing. It
    // records the user from contextM, which both constructors set.
    super.delete(conn);
    
    //Add to delete log ...
    CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this, contextM.getUserID());
    log.save(conn);
  }  
  
  //The raw message is held back during insert/update and written separately
  //to the MESSAGERAW column afterwards.
  byte[] byteSave = null;
  
  public void preInsert(
      Connection conn) throws SQLException
  {
	  // When isNew() is false and the bytes were never loaded, this calls the overridden
	  // getMessageRaw, which reads them from the database. The stored value is then rewritten
	  // unchanged instead of being cleared. byteSave is one field per instance, so each pre call
	  // must be followed by its post call before another save.
	  byteSave = getMessageRaw();
	  
	  // Cleared so the base insert/update leaves MESSAGERAW alone; the bytes are written
	  // separately by updateImage.
	  setMessageRaw(null);
  }
  
  public void postInsert(
      Connection conn) throws SQLException
  {
	  // Locates the row by the current DBID/MessageID, which the preceding insert has just stored.
	  updateImage(conn, byteSave, "MSG_MESSAGE", "MESSAGERAW", "DBID = " + quote(getDBID()) + " AND MESSAGEID = " + getMessageID());
	  // Restored so the in-memory object still holds the bytes after saving.
	  setMessageRaw(byteSave);
  }
  
  public void preUpdate(
      Connection conn) throws SQLException
  {
	  byteSave = getMessageRaw();
	  setMessageRaw(null);
  }
  
  public void postUpdate(
      Connection conn) throws SQLException
  {
	  updateImage(conn, byteSave, "MSG_MESSAGE", "MESSAGERAW", "DBID = " + quote(getDBID()) + " AND MESSAGEID = " + getMessageID());
	  setMessageRaw(byteSave);
  }

  /**
   * Loads the raw message from the database on demand.
   */
  @Override
  public byte[] getMessageRaw()
  {
    byte[] bReturn = null;

    //If we're new or we already have the data, return what
    // we have.
    if(isNew() || super.getMessageRaw() != null)
    {
      bReturn = super.getMessageRaw();      
    }
    
    else
    {
      try
      {
        // Uses the context's connection, not one passed in by the caller.
        Connection conn = contextM.getAnyConnection();
        Statement stmt = conn.createStatement();
        String strQuery = "SELECT MESSAGERAW FROM MSG_MESSAGE WHERE DBID = " + quote(getDBID()) + " AND MessageID = " + getMessageID();      
        ResultSet res = stmt.executeQuery(strQuery);
        
        // No matching row leaves the result null.
        if (res.next())
          bReturn = res.getBytes(1);
        
        res.close();
        stmt.close();
        
      } catch(Exception ex)
      {
        // Errors are logged and swallowed, and the caller gets null. Nothing is cached in the
        // field, so every call repeats the query while the field stays null.
        Debug.log(ex);
      }
    }
    
    return(bReturn);
  }

  /**
   * Constructor.
   * Creates a new message with the next sequence number.
   *
   * @param  context
   * @throws SQLException
   */
  public MSG_MESSAGE(
    UserContext context) throws SQLException
  {
    // Set first: lazy loading of the raw message and delete logging both need the context.
    contextM = context;
    Connection conn = context.getAnyConnection();

    Sequence seq = new Sequence(conn, "MSG_MESSAGE", "CHSC_SQL_SEQUENCE");

    // Database time, not the client clock. Create and update dates get the same value, so they are
    // equal on a new message.
    Date today = getDBTime(conn);
    setDBID(context.getDBID());
    setMessageID(seq.getNextValue(false));
    setCreateUserID(context.getUserID());
    setCreateDate(today);
    setUpdateUserID(context.getUserID());
    setUpdateDate(today);
  }

  /**
   * Constructor.
   *
   * @param  res The resultset to make a row from.
   * @param context
   * @throws SQLException
   */
  MSG_MESSAGE(
	UserContext context,
    ResultSet res) throws SQLException
  {
    // Set before loading the row so getMessageRaw can reach the database later.
    contextM = context;
    set(res);
  }

  //**********************************************
  //************** Property Access. **************
  //**********************************************

  @Override
  public void setPONumber(String str) {
    super.setPONumber(StringExtras.blankNULL(str));
  }

  //**********************************************
  //********** Data Access Utilities. ************
  //**********************************************
  
  /**
   * Returns true if any unreceived messages are assigned to a userID.
   */
  public static boolean hasUnviewedUserMessages(
    UserContext context,
    String strUserID)
  {
    Connection conn = context.getAnyConnection();

    // "Unviewed" means NEW or ALERTED. Keep this set in step with isUnviewed and
    // countUnviewedUserMessages.
    String strQuery =
      " SELECT COUNT(*) " +
      " FROM MSG_MESSAGE " +
      " WHERE AssignedUserID = " + quote(strUserID) +
      " AND Status IN (" + STATUS_NEW + "," + STATUS_ALERTED + ") ";

    return(SQL.getInt(conn, strQuery) > 0);
  }

  /**
   * Returns a set of messages assigned to this user, which have
   * not yet been received.
   */
  public static MSG_MESSAGE[] getNewUserMessages(
    UserContext context,
    String strUserID) throws SQLException
  {
    context.getAnyConnection();

    // Only STATUS_NEW; ALERTED messages are not returned here.
    String strQuery =
      " SELECT "+getSelectListS2()+
      " FROM MSG_MESSAGE " +
      " WHERE AssignedUserID = " + quote(strUserID) +
      " AND Status = " + STATUS_NEW;

    return(loadObjects(context, strQuery));
  }
  
  /**
   * Returns how many messages which have not yet been received exist
   * for this user.
   */
  public static int countUnviewedUserMessages(
    UserContext context,
    String strUserID) throws SQLException
  {
    Connection conn = context.getAnyConnection();

    String strQuery =
      " SELECT COUNT(*) " +
      " FROM MSG_MESSAGE " +
      " WHERE AssignedUserID = " + quote(strUserID) +
      " AND Status IN (" + STATUS_NEW + "," + STATUS_ALERTED + ") ";

    return(SQL.getInt(conn, strQuery));
  }
  
  /**
   * Returns how many messages this user has.
   * (seen + unseen, but not processed).
   */
  public static int countUserMessages(
    UserContext context,
    String strUserID) throws SQLException
  {
    Connection conn = context.getAnyConnection();

    // Counts everything except PROCESSED.
    String strQuery =
      " SELECT COUNT(*) " +
      " FROM MSG_MESSAGE " +
      " WHERE AssignedUserID = " + quote(strUserID) +
      " AND Status IN (" + STATUS_NEW + "," + STATUS_VIEWED + "," + STATUS_ALERTED + ")";

    return(SQL.getInt(conn, strQuery));
  }
  
  /**
   * Returns true if this message hasn't been received yet.
   */
  public boolean isUnviewed() {
    return(getStatus() == STATUS_NEW || getStatus() == STATUS_ALERTED);
  }
  
  /**
   * Returns all rows which match the given info.
   *
   */
  public static MSG_MESSAGE[] getMatchingRows(
    UserContext context,
    int nParentType,
    String strParentDBID,
    int nParentID) throws SQLException
  {
    context.getAnyConnection();

    String strQuery =
      " SELECT " + getSelectListS2()+
      " FROM MSG_MESSAGE " +
      " WHERE ParentType = " + nParentType +
      " AND ParentDBID = " + quote(strParentDBID) +
      " AND ParentID = " + nParentID;

    return(loadObjects(context, strQuery));
  }
  
  
  /**
   * Retrieves all pending messages for a given user/all unassigned items.
   * 
   * Processed items can optionally be included, and the set can be limited
   * to messages created within the last nDays days.
   */
  public static MSG_MESSAGE[] getMessages(
    UserContext context,
    boolean bProcessed,
    boolean bUnassigned,
    String strUserID,
    int nDays) throws SQLException
  {
    Connection conn = context.getAnyConnection();

    String strQuery =
      " SELECT " + getSelectListS2()+
      " FROM MSG_MESSAGE " +
      " WHERE (";
    // With a user ID this gives "(unassigned OR AssignedUserID = 'x')". Without one it gives "(IS
    // NULL OR RTRIM(...) = '' AND 1=1)"; AND binds tighter, so the result is unassigned messages
    // only. bUnassigned=false with no user gives "(1=1)", i.e. every user.
    if (bUnassigned)
      strQuery += (!StringExtras.isBlankNULL(strUserID) ? " AssignedUserID IS NULL OR RTRIM(AssignedUserID) = '' OR " : " AssignedUserID IS NULL OR RTRIM(AssignedUserID) = '' AND "); 
    strQuery += (!StringExtras.isBlankNULL(strUserID) ? " AssignedUserID = " + quote(strUserID) + ")" : "1=1)");
    // Example: bProcessed=true gives "IN (0,1,2,3)"; false gives "IN (0,1,3)".
    String strProcessed = (bProcessed ? "," + STATUS_PROCESSED : "");
    strQuery += " AND Status IN (" + MSG_MESSAGE.STATUS_NEW  + "," + STATUS_VIEWED + strProcessed + "," + MSG_MESSAGE.STATUS_ALERTED + ")";
    
    //Limit to messages created within the last nDays days.
    if (nDays > 0)
    {
      // The cutoff is midnight of the client's local day, moved back nDays. Example: nDays=7 keeps
      // today plus the seven previous full days. nDays <= 0 applies no date limit.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      cal.set(Calendar.AM_PM, Calendar.AM);
      cal.add(Calendar.DAY_OF_YEAR, -nDays);

      strQuery += " AND CreateDate >= " + quote(conn, cal.getTime());
    }
          
    return(loadObjects(context, strQuery));
  }
  
  /**
   * Search for messages based on their project name, PO, subject and/or contact.
   */
  public static MSG_MESSAGE[] getMessagesForPOProject(
    UserContext context,
    String strProject,
    String strPO,
    String strSubject,
    String strContact) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Quote q = Quote.getInstance(conn);
    // Paired with endLiguisticCompare in the finally block below.
    q.startLiguisticCompare(conn);

    String strQuery =
      " SELECT " + getSelectListS2() +
      " FROM MSG_MESSAGE " +
      " WHERE 1=1 ";

    if(!StringExtras.isBlankNULL(strProject)) {
      // The input is trimmed, '*' becomes the '%' wildcard, and a trailing '%' makes this a prefix
      // match. Example: "AB*12" becomes LIKE 'AB%12%'.
      strQuery += " AND ProjectName " + q.getLIKE() +
                  q.quote("" + strProject.trim().replace('*', '%') + "%");
    }

    if(!StringExtras.isBlankNULL(strPO)) {
      strQuery += " AND PONumber " + q.getLIKE() +
                  q.quote("" + strPO.trim().replace('*', '%') + "%");
    }

    if(!StringExtras.isBlankNULL(strSubject)) {
      strQuery += " AND Subject " + q.getLIKE() +
                  q.quote("" + strSubject.trim().replace('*', '%') + "%");
    }
    
    //Search against similar active contacts.
    if (!StringExtras.isBlankNULL(strContact)) {
      CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getSimilarActiveContacts(context, strContact, null);

      //Being conservative here, if we can't find a contact we won't list any records at all.
      if (cnts != null && cnts.length > 0)
      {
        //Match either the manufacturer or the distributor contact.
        strQuery += " AND (";
        // Each contact adds two ORed pairs, one for the manufacturer side and one for the
        // distributor side, all inside a single AND group. Two contacts give "AND ((MFG1) OR
        // (DST1) OR (MFG2) OR (DST2))".
        for (int nIndex = 0; nIndex < cnts.length; nIndex++)
        {
          if (nIndex > 0)
            strQuery += " OR ";
          
          strQuery += "(";
          strQuery += "MFGContactDBID=" + q.quote(cnts[nIndex].getDBID());
          strQuery += " AND ";
          strQuery += "MFGContactID=" + q.quote(cnts[nIndex].getContactID());
          strQuery += ") OR (";
          strQuery += "DSTContactDBID=" + q.quote(cnts[nIndex].getDBID());
          strQuery += " AND ";
          strQuery += "DSTContactID=" + q.quote(cnts[nIndex].getContactID());
          strQuery += ")";
        }
        strQuery += ")";
      }
      
      else      
        strQuery += " AND 1=2"; //We want any valid sql to return nothing.
    }

    try 
    {
      return(loadObjects(context, strQuery));
    } finally 
    {
      q.endLiguisticCompare(conn);
    }
  }  
 
  /**
   * Set the assigned user ID, and reset its status to new when it changes.
   */
  @Override
  public void setAssignedUserID(String str) 
  {
    // Assigning the same ID again changes nothing, so the status is kept. A real change resets the
    // status to NEW so the new assignee sees the message as unviewed.
    if (!StringExtras.isEqualNULL(str, super.getAssignedUserID()))
    {
      setStatus(STATUS_NEW);
      super.setAssignedUserID(str);
    }
  }
  
  /**
   * Retrieves all new messages assigned to no one.
   */
  public static MSG_MESSAGE[] getNewUnassignedMessages(
      UserContext context) throws SQLException {
	    // SQL Server syntax. CONVERT style 104 renders a date as dd.mm.yyyy, so equal strings mean
	    // the message was updated on the server's current calendar day, whatever its status.
	    context.getAnyConnection();

	  /* Messages updated today are included as well as new ones.
	   */
	    String strQuery =
	      " SELECT "+getSelectListS2()+
	      " FROM MSG_MESSAGE " +
	      " WHERE  (AssignedUserID IS NULL OR RTRIM(AssignedUserID) = '') " +
	      " AND (Status = " + STATUS_NEW + " OR CONVERT(CHAR(30), GetDate(), 104) = CONVERT(CHAR(30), UpdateDate, 104))";
	    return(loadObjects(context, strQuery));
  }

  //**********************************************
  //****************** Factories. ****************
  //**********************************************

  /**
   * Returns a message for the given database id and sequence number.
   *
   * @param	context		Our security manager.
   * @param	strKeyDBID  The database id to retrieve.
   * @param	nKeyMessageID The sequence number of the record to retreive.
   *
   * @return	The message if found. If the message does not exist, a
   *			null	object is returned.
   * @throws	SQLException If there is a database problem.
   */
  public static MSG_MESSAGE getMessage(
    UserContext context,
    String strKeyDBID,
    int nKeyMessageID) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    MSG_MESSAGE msg = null;

    // Primary-key lookup; only the first row is used, and null is returned if none exists.
    ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyMessageID);
    Vector v = new Vector();

    if (res.next())
      msg = new MSG_MESSAGE(context, res);

    close(res);

    return(msg);
  }

  /**
   * Returns a array of messages based on the given query.
   *
   * @param	context		Our security manager.
   * @param	strQuery	The query to use.
   *
   * @return	An array of messages matching the given criteria.
   * @throws	SQLException If there is a database problem.
   */
  public static MSG_MESSAGE[] loadObjects(
    UserContext context,
    String strQuery) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    
    // The query must return the columns set(res) reads. Callers use getSelectListS2, so MESSAGERAW
    // is null and loaded lazily. Both statement and result set close even on error.
    try (Statement stmt = conn.createStatement();
        ResultSet res = stmt.executeQuery(strQuery)) {

        // Read messages.
        ArrayList v = new ArrayList();    

        while (res.next())
          v.add(new MSG_MESSAGE(context, res));

        MSG_MESSAGE[] a = new MSG_MESSAGE[v.size()];

        for (int nIndex = 0; nIndex < v.size(); ++nIndex)
          a[nIndex] = (MSG_MESSAGE) v.get(nIndex);

        return (a);
    }
  }
  
  public static MSG_MESSAGE[] loadObjectsFromIDs(
	  UserContext context,
	  String strQuery) throws SQLException
  {
	    Connection conn = context.getAnyConnection();

	    try (Statement stmt = conn.createStatement();
	         ResultSet res = stmt.executeQuery(strQuery)) {

	      // Read messages.
	      ArrayList v = new ArrayList();

	      // The first two columns must be DBID and MessageID. Each row triggers its own lookup,
	      // and a row that no longer exists puts a null element in the array.
	      while (res.next())
	      {
	    	String strDBID = res.getString(1);
	    	int nMessageID = res.getInt(2);
	    	MSG_MESSAGE msg = MSG_MESSAGE.getMessage(context, strDBID, nMessageID);
	    	
	        v.add(msg);
	      }

	      MSG_MESSAGE[] a = new MSG_MESSAGE[v.size()];

	      for (int nIndex = 0; nIndex < v.size(); ++nIndex)
	        a[nIndex] = (MSG_MESSAGE) v.get(nIndex);

	      return (a);
	    }
  }

  //Dummy methods for IAttachmentFactory interface ...
  @Override
  public ArrayList<IAttachment> getAttachments(UserContext context) {
    // A new empty list on every call; messages carry no attachments.
    return(new ArrayList());
  }
  
  @Override
  public IAttachment newAttachment(UserContext context) {
    // Never creates an attachment.
    return(null);
  }

  @Override
  public boolean isNewAttachmentReady() {
    return true;
  }
  
}
