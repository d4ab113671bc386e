/*
 * Loads, creates and stores file attachments that belong to one distributor row, which the code
 * labels "Customer". Static finders build SQL against CHSC_DISTRIBUTOR_ATTACHMENTS and turn each
 * row into an object through the ResultSet constructor. Most finders use getSelectListS2, so the
 * attachment bytes are not read with the row; they are fetched later through getAttachment or
 * getAttachmentFile and passed through AttachmentAttributes, which also transforms bytes on the
 * way in. Two geotag lookups match rows by description or by coordinates in the note and return
 * the owning distributor through CHSC_DISTRIBUTORS_Factory. Save and delete clear that factory's
 * cache and report the change to SyncTrigger.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTOR_ATTACHMENTS;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.NString;

public class CHSC_DISTRIBUTOR_ATTACHMENTS extends _CHSC_DISTRIBUTOR_ATTACHMENTS
 implements IAttachment
{
 /**
  * The id reported for the attachment is the owning distributor's id, not the attachment number,
  * so it is the same value getParentDBID returns.
  */
 @Override
	public String getDBID()
 {
  return getDistributorID();
 }//getDBID

 /**
  * Kept so the no-argument getAttachment can read the blob and then commit this context.
  */
 UserContext context;

 /**
  * Stays null until getSize first runs; after that, later calls return the cached value without
  * querying.
  */
 Integer iSize;//where the file size will get cached

 /**
  * Row constructor used by every finder: set(res) copies the row's columns, so the query must
  * select the columns set expects, in its order.
  */
 CHSC_DISTRIBUTOR_ATTACHMENTS(
  UserContext context,
  ResultSet res)throws SQLException
 {
  this.context = context;
  set(res);
 }//CHSC_DISTRIBUTOR_ATTACHMENTS

 @Override
	public String getType()
 {
  AttachmentAttributes attrs = new AttachmentAttributes(this);
  return attrs.getType();
 }//getType

 @Override
 public int getSize(UserContext context)
 {
  // The size is measured in the database with the dialect's blob-length function on the saved row,
  // keyed by distributor and attachment id, so bytes set in memory but not yet saved are not
  // counted.
  if(iSize == null)
  {
   Quote q = Quote.getInstance(context.getAnyConnection());
   iSize = SQL.getInt(context.getAnyConnection(),
			       " SELECT "+q.fnBlobLength("Attachment")+
		      " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
			       " WHERE " +
			       "DISTRIBUTORID = "+quote(getDistributorID())+ //key
			       " AND ATTACHMENTID = "+ getAttachmentID());  //key
  }//if

  return iSize;

 }//getSize

 /**
  * Constructor used to create a new attachment.
  **/
 public CHSC_DISTRIBUTOR_ATTACHMENTS(
  UserContext context,
  CHSC_DISTRIBUTORS     dist
  )throws SQLException
 {
  // clear(conn) runs first so that the keys and audit fields set after it are not wiped. The
  // distributor id goes through super because this class's setter ignores calls, the attachment id
  // comes from the "Attachment" sequence, and the create and update dates both come from database
  // time.
  this.context = context;
  Connection conn = context.getAnyConnection();
  Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
  clear(conn);
  super.setDistributorID(dist.getDistributorID());
  setAttachmentID(seq.getNextValue(true));
  setUpdateDate(getDBTime(conn));
  setUpdateUserID(context.getUserID());
  setCreateDate(getDBTime(conn));
  setCreateUserID(context.getUserID());
 }//CHSC_DISTRIBUTOR_ATTACHMENTS

 //the distributor is fixed when the attachment is created
 @Override
public void setDistributorID(String distributorID){}

 public static CHSC_DISTRIBUTOR_ATTACHMENTS getAttachment(
  UserContext context,
  String strKeyTerritoryID,
  String strFileName)throws SQLException
 {
  // Finds the attachment by file name. The parameter named for a territory is compared against
  // DISTRIBUTORID. When several rows match, the loop keeps the last one; when none match, null is
  // returned.
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  Connection conn = context.getAnyConnection();
  String strQuery = "SELECT " + getSelectListS2() +
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(conn,strKeyTerritoryID) + //key
   " AND FILENAME = " + quote(conn,strFileName)   ;   //key
  try(Statement stmt = conn.createStatement();
   ResultSet res = stmt.executeQuery(strQuery);)
  {
   while(res.next())
    att  = new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res);
  }//try Statement
  return att;
 }//getAttachment

 /***
  * getAttachmentByDescription -----------------
  ***/
 public static
 CHSC_DISTRIBUTOR_ATTACHMENTS getAttachmentByDescription(
  UserContext context,
  String strDistributorID,
  String strDescription)throws SQLException
 {
  // Same lookup shape as by file name, but matched on the exact description text; the last
  // matching row wins, and null means none matched.
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  Connection conn = context.getAnyConnection();
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(conn,strDistributorID)       + //key
   " AND DESCRIPTION = " + quote(conn,strDescription)  ;   //key
  try(Statement stmt = conn.createStatement();
   ResultSet res  = stmt.executeQuery(strQuery);)
  {
   while(res.next())
    att  = new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res);
  }//try Statement
  return att;
 }//getAttachmentByDescription

 /**
  * Get the attachment that has the specified tag key.
  **/
 public static
 CHSC_DISTRIBUTOR_ATTACHMENTS getTagAttachment(
  UserContext context,
  String strKeyDistributorID,
  String strTag
  )throws SQLException
 {
  // Returns a single row for a tag key; if the key occurs on several rows, the one read last is
  // returned.
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  Connection conn = context.getAnyConnection();
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(conn,strKeyDistributorID) + //key
   " AND TAGKEY = " + quote(conn,strTag);         //Tag key
  try(Statement stmt = conn.createStatement();
   ResultSet res = stmt.executeQuery(strQuery);)
  {
   while(res.next())
    att  = new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res);
  }//try statement
  return att;
 }//getTagAttachment

 /**
  * (TagKey,TagValue) = ('__WWW__','Y')
  **/
 public static
 CHSC_DISTRIBUTOR_ATTACHMENTS[] getWWWAttachments(
  UserContext context,
  String strKeyDistributorID
  )throws SQLException
 {
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  // Rows flagged for the web by the fixed pair TAGKEY '__WWW__' and TAGVALUE 'Y', ordered by
  // attachment id.
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(strKeyDistributorID) + //key
   " AND TAGKEY = '__WWW__'"+
   " AND TAGVALUE = 'Y'"+
   " ORDER BY AttachmentID ";
  return loadObjects(context,strQuery);
 }//getWWWAttachments

 /**
  * Get an array of attachments that have the specified tagkey.
  **/
 public static
 CHSC_DISTRIBUTOR_ATTACHMENTS[] getTagAttachments(
  UserContext context,
  String strKeyDistributorID,
  String strTag
  )throws SQLException
 {
  // Unlike getTagAttachment, returns every row with the tag key, in no set order.
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(strKeyDistributorID) + //key
   " AND TAGKEY = " + quote(strTag);
  return loadObjects(context,strQuery);
 }//getTagAttachments

 /**
  * loadObjects -----------------
  ***/
 public static CHSC_DISTRIBUTOR_ATTACHMENTS[] loadObjects(
  UserContext context,
  String strQuery)throws SQLException
 {
  // Runs any query whose columns match what set(res) reads. Rows are collected and then copied
  // into a typed array, so no rows gives an empty array, not null. The statement and result set
  // are closed by try-with-resources even when a row fails to load.
  Connection conn = context.getAnyConnection();
  ArrayList<IAttachment> list = new ArrayList<>();
  try(Statement stmt = conn.createStatement();
   ResultSet res = stmt.executeQuery(strQuery);)
  {
   while(res.next())
    list.add(new CHSC_DISTRIBUTOR_ATTACHMENTS(context,res));
  }//try Statement
  CHSC_DISTRIBUTOR_ATTACHMENTS[] result = new CHSC_DISTRIBUTOR_ATTACHMENTS[list.size()];
  for(int nIndex = 0;
   nIndex < list.size();
   nIndex++)
   result[nIndex] = (CHSC_DISTRIBUTOR_ATTACHMENTS) list.get(nIndex);
  return result;
 }//loadObjects

	/***
	 * getKeys - get all the attachments that have a tag key, ignoring system tags.
	 ***/
	public static CHSC_DISTRIBUTOR_ATTACHMENTS[] getKeys(UserContext context, String strDistributorID)throws SQLException
	{
		// The linguistic-compare mode is switched on for the query and switched off in the finally
		// block, so it is ended even when loadObjects throws. TagKey > ' ' excludes both NULL and
		// empty keys.
		Quote q = Quote.getInstance( context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());

		String strQuery = "SELECT "+getSelectListS2()+
		" FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
		" WHERE " +
		"DistributorID = " + q.quote(strDistributorID) +
		" AND TagKey > ' ' "+//not null, not an empty string
		" AND TagKey NOT "+q.getLIKE()+"'[%]Z%[%]'";//ignore system tags

		try
		{
			return loadObjects(context,strQuery);
		}
		finally
		{
			q.endLiguisticCompare(context.getAnyConnection());
		}//finally
	}//getKeys

 /**
  * Get the attachments that have matching TagKeys and Values.
  **/
 public static
 CHSC_DISTRIBUTOR_ATTACHMENTS[] getTagKeyValuePairs(
  UserContext context,
  String strTagKey,
  String strTagValue
  )throws SQLException
 {
  // No distributor filter: the pair is matched across all distributors.
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "TAGKEY = " + quote(strTagKey) +
   " AND TAGVALUE = " + quote(strTagValue);

  return loadObjects(context,strQuery);
 }//getTagkeyValuePairs

 public static
 CHSC_DISTRIBUTORS getCustomerByExactGeoTagAttachment(
  UserContext context,
  String strLatitude,
  String strLongitude)throws SQLException
 {
  CHSC_DISTRIBUTORS alDists = null;
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  // The description must match the stored text exactly, so the coordinates must be written the
  // same way they were saved; for example "45.10" and "-75.20" look for "geoTag 45.10, -75.20".
  // The last matching row wins. The result is null when no row matches, when the row has a blank
  // distributor id, or when the factory returns no distributor.
  String description = "geoTag " + strLatitude +", "+strLongitude;

  //get the geotag attachment that matches in lat,long
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
   "WHERE " +
   "DESCRIPTION = " +quote(description);

  try(Statement stmt = context.getAnyConnection().createStatement();
   ResultSet res = stmt.executeQuery(strQuery))
  {
   while(res.next())
    att  = new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res);
  }//try statement

  if(att != null)
  {
   if(!NString.isBlank(att.getDistributorID()))
   {
    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,att.getDistributorID());
    if(dist != null)
     alDists = dist;
   }//if
  }//if

 return alDists;//return the distributor or null
}//getCustomerByExactGeoTagAttachment

 public static
 CHSC_DISTRIBUTORS getCustomerByApproximateGeoTagAttachments(
 UserContext context,
 String strLatitude,
 String strLongitude,
 double offset)throws SQLException
 {
 CHSC_DISTRIBUTORS alDists = null;
 CHSC_DISTRIBUTORS prevDist = null;
 // Starts far above any real distance so the first accepted tag always becomes the nearest. A
 // blank latitude or longitude leaves -1 as the user's coordinate.
 double shortestDistance = 10000000;
 double userLatitude = -1;
 double userLongitude = -1;
 Quote q = Quote.getInstance( context.getAnyConnection());
 q.startLiguisticCompare(context.getAnyConnection());

 if(!NString.isBlank(strLatitude))
 {
  userLatitude = Double.parseDouble(strLatitude);
 }//if

 if(!NString.isBlank(strLongitude))
 {
  userLongitude = Double.parseDouble(strLongitude);
 }//if

 // Every description starting with "geoTag", across all distributors, is loaded and then filtered
 // in memory.
 String description = "geoTag%";

 String strQuery = "SELECT "+getSelectListS2()+
  " FROM CHSC_DISTRIBUTOR_ATTACHMENTS "+
  "WHERE " +
  "DESCRIPTION "+q.getLIKE()+q.quote(description);

 CHSC_DISTRIBUTOR_ATTACHMENTS[] att = loadObjects(context,strQuery);
 q.endLiguisticCompare(context.getAnyConnection());

 for(CHSC_DISTRIBUTOR_ATTACHMENTS at : att)
 {
  //expected note: type:Format=...:Latitude=...:Longitude=...
  String note = at.getNote();
	 String format = "";
	 double longitude = -1;
	 double latitude = -1;
	 // A note is used only when it splits on ':' into exactly four parts, for example
	 // "type:Format=DD:Latitude=45.10:Longitude=-75.20". A value after "Latitude=" or "Longitude="
	 // that is not a number throws NumberFormatException out of this method.
	 String[] tokens = note.split(":");
	 boolean bAdd = false;

	 if(tokens.length == 4)
	 {
	  String type = tokens[0];
	  String strFormat = tokens[1];
	  String lat = tokens[2];
	  String lon = tokens[3];

	  if(!NString.isBlank(strFormat) && strFormat.contains("Format="))
	  {
	   String[] tok = strFormat.split("Format=");
	   if(tok.length == 2)
	   {
	    format = tok[1];
	   }//if
	  }//if

	  if(!NString.isBlank(lat) && lat.contains("Latitude="))
	  {
	   String[] tok = lat.split("Latitude=");

	   if(tok.length == 2)
	   {
	    latitude = Double.parseDouble(tok[1].trim());

	    // The bounds are inclusive. For example, a user latitude of 45.00 with an offset of 0.05
	    // accepts tag latitudes from 44.95 through 45.05.
	    if(latitude <= (userLatitude + offset) && latitude >= (userLatitude - offset))
	     bAdd = true;
	   }//if
	  }//if

	  // Longitude is checked only after the latitude has passed, and bAdd is then reassigned, so a
	  // longitude outside the window rejects the tag.
	  if(!NString.isBlank(lon) && lon.contains("Longitude=") && bAdd)
	  {
	   String[] tok = lon.split("Longitude=");

	   if(tok.length == 2)
	   {
	    longitude = Double.parseDouble(tok[1].trim());

	    bAdd = longitude <= (userLongitude + offset) && longitude >= (userLongitude - offset);
   }//if
  }//if
 }//if

 if(bAdd)
 {
  // The distance is a straight line in degrees. For example, a user at (45.00, -75.00) and a tag
  // at (45.03, -75.04) give hypot(0.04, 0.03) = 0.05.
  double distance = Math.abs(Math.hypot(userLongitude-longitude, userLatitude-latitude));

  // The comparison is strict, so when two tags are the same distance away, the one read first is
  // kept.
  if(distance != -1 && distance < shortestDistance)
  {
   shortestDistance = distance;

   if(!NString.isBlank(at.getDistributorID()))
   {
    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,at.getDistributorID());

    if(dist != null)
     prevDist = dist;
  }//if
 }//if
}//if
}//for

if(prevDist != null)
 alDists = prevDist;

 return alDists;//return the nearest distributor or null
}//getCustomerByApproximateGeoTagAttachments


 /**
  * Get a SELECT list with the Attachment blob column replaced by NULL,
  * so the blob data is not loaded with the rows.
  **/
 public static String getSelectListS2()
 {
  // NULL takes the column's place, so the column count and positions stay the same for set(res).
  // The replace matches only ",ATTACHMENT," with a comma on both sides.
  return StringExtras.replace(getSelectListS(),
    ",ATTACHMENT,",
    ",NULL,");//set the blob column to null
 }//getSelectListS2


 /**
  * True when a file name is set and the blob has data.
  **/
 @Override
 public boolean hasAttachment()
 {
  // Requires a file name that is not blank after trimming, as well as blob data.
  if(getFileName() != null &&
    getFileName().trim().length() != 0)
  {
    return blobAttachment.hasData();
  }//if

  return false;
 }//hasAttachment

 @Override
 public void setAttachment(byte[] bytes)
 {
  // The bytes are passed through the attributes helper before being stored. The cached file is
  // dropped so that getAttachmentFile rebuilds it from the new data.
  AttachmentAttributes attrs = new AttachmentAttributes(this);
  super.setAttachment(attrs.setAttachmentHelper(bytes));
  fileAttachment = null;
 }//setAttachment

 @Override
 public byte[] getAttachment()throws Exception
 {
  // Commits the stored context after reading, so callers must be ready for their pending work on
  // that context to be committed.
  byte[] bytes = getAttachment(context);
  context.commit();
  return bytes;
 }//getAttachment

 @Override
 public byte[] getAttachment(UserContext context)throws Exception
 {
  //gets the data through the attributes helper
  return getAttachment(context.getAnyConnection());
 }//getAttachment

	@Override
	public byte[] getAttachment(Connection conn)throws Exception
 {
  // Reads the stored bytes over the given connection, then undoes through getAttachmentHelper what
  // setAttachmentHelper applied when storing.
  byte[] bytes = super.getAttachment(conn);
  AttachmentAttributes attrs = new AttachmentAttributes(this);
  return attrs.getAttachmentHelper(bytes);
 }//getAttachment

	@Override
	public void setAttachment(File file)
	{
  AttachmentAttributes attrs = new AttachmentAttributes(this);
  super.setAttachment(attrs.setAttachmentHelper(file));
  // Keeps the file so that getAttachmentFile can return it directly while it exists.
  fileAttachment = file;
 }//setAttachment

	File fileAttachment = null;

	@Override
	public File getAttachmentFile(
  Connection conn)throws Exception
 {
  // The file is rebuilt when none is cached or the cached one has been deleted. The blob is
  // written to a temp file named after getFileName, passed through the helper, and cached for
  // later calls.
  if(fileAttachment == null || !fileAttachment.exists())
  {
   File file = TempFile.createTempFile(getFileName());
   file = super.getAttachmentFile(conn,
    file.getAbsolutePath());
   AttachmentAttributes attrs = new AttachmentAttributes(this);
   fileAttachment = attrs.getAttachmentHelper(file);
  }//if

  return fileAttachment;
 }//getAttachmentFile

 public
 static
 CHSC_DISTRIBUTOR_ATTACHMENTS getAttachment(
  UserContext context,
	 String strKeyDistributorID,
  int nKeyAttachmentID)throws SQLException
 {
  // Looks up by both key columns through getMatchingRowsR. The last row read wins, and null means
  // no match; the result set is closed after the loop.
  CHSC_DISTRIBUTOR_ATTACHMENTS att = null;
  ResultSet res = getMatchingRowsR(context.getAnyConnection(),
    strKeyDistributorID,
    nKeyAttachmentID);
  while(res.next())
   att = new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res);
  close(res);
  return att;
 }//getAttachment


 public static
 ArrayList<IAttachment> getDistributorAttachments(UserContext context, String strKeyDistributorID)throws SQLException
 {
  Connection conn = context.getAnyConnection();
  // Every attachment of the distributor, without blob data and in no set order.
  String strQuery = "SELECT "+getSelectListS2()+
   " FROM CHSC_DISTRIBUTOR_ATTACHMENTS  "+
   "WHERE " +
   "DISTRIBUTORID = " + quote(strKeyDistributorID);
  ArrayList<IAttachment> list = new ArrayList<IAttachment>();
  try(Statement stmt = conn.createStatement();
   ResultSet res = stmt.executeQuery(strQuery);)
  {
   while(res.next())
   {
    list.add(new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res));
   }//while
  }//try Statement
  return list;
 }//getDistributorAttachments

 public static
 ArrayList<IAttachment> getDistributorAttachments(
  UserContext context,
  CHSC_DISTRIBUTORS dist,
  Date dateStart,
  Date dateEnd)throws SQLException
 {
  Connection conn = context.getAnyConnection();

  // Uses the full select list, so blob data is loaded with each row. Both date bounds are
  // inclusive, and the newest row comes first.
  String strQuery = "SELECT " + getSelectListS() +
		 " FROM CHSC_DISTRIBUTOR_ATTACHMENTS " +
   " WHERE " +
   "DistributorID = " + quote(dist.getDistributorID()) +
   " AND CreateDate >= " + quote(conn, dateStart) +
   " AND CreateDate <= " + quote(conn, dateEnd) +   
   " ORDER BY CreateDate DESC";
  ArrayList<IAttachment> list = new ArrayList<IAttachment>();
  try( Statement stmt = conn.createStatement();
       ResultSet res = stmt.executeQuery(strQuery); )
  {
   while(res.next())
   {
    list.add(new CHSC_DISTRIBUTOR_ATTACHMENTS(context, res));
   }//while
  }//try Statement

  return list;
 }

 @Override
 public String getAttachedTo()
 {
  // Label for the owner kind; the owner itself is the distributor given by getParentDBID and
  // CHSC_DISTRIBUTORS.PARENT_TYPE.
  return "Customer";
 }//getAttachedTo

 @Override
public String getDescription()
 {
  return super.getDescription();
 }//getDescription

 @Override
public void setDescription(String description)
 {
  super.setDescription(description);
 }//setDescription

 @Override
public String getNote()
 {
  return super.getNote();
 }//getNote

 @Override
public void setNote(String note)
 {
  super.setNote(note);
 }//setNote

 @Override
public String getFileName()
 {
  return super.getFileName();
 }//getFileName

 @Override
public void setFileName(String fileName)
 {
  super.setFileName(fileName);
 }//setFileName

 @Override
public boolean hasReminder()
 {
  // A reminder counts when its database id is non-null and non-empty; the id is not trimmed, so
  // whitespace counts as a value.
  if(getReminderDBID() != null &&
   getReminderDBID().length() != 0)
  {
    return true;
  }//if

  return false;
 }//hasReminder

 @Override
public String getReminderDBID()
 {
  return super.getReminderDBID();
 }//getReminderDBID

 @Override
public void setReminderDBID(String reminderDBID)
 {
  super.setReminderDBID(reminderDBID);
 }//setReminderDBID

 @Override
public int getReminderID()
 {
  return super.getReminderID();
 }//getReminderID

 @Override
public void setReminderID(int reminderID)
 {
  super.setReminderID(reminderID);
 }//setReminderID

 @Override
public String getUpdateUserID()
 {
  return super.getUpdateUserID();
 }//getUpdateUserID

 @Override
public void setUpdateUserID(String updateUserID)
 {
  super.setUpdateUserID(updateUserID);
 }//setUpdateUserID

 @Override
public Date getUpdateDate()
 {
  return super.getUpdateDate();
 }//getUpdateDate

 @Override
public void setUpdateDate(Date updateDate)
 {
  super.setUpdateDate(updateDate);
 }//setUpdateDate

 @Override
public int getParentType()
 {
  return CHSC_DISTRIBUTORS.PARENT_TYPE;
 }//getParentType

 @Override
public String getParentDBID()
 {
  return getDistributorID();
 }//getParentDBID

 /**
  * The parent is identified only by the string id from getParentDBID.
  */
 @Override
public int getParentID()
 {
  return -1;
 }//getParentID

 @Override
public String getTagKey()
 {
  return super.getTagKey();
 }//getTagKey

 @Override
public void setTagKey(String tagKey)
 {
  super.setTagKey(tagKey);
 }//setTagKey

 @Override
public String getTagValue()
 {
  return super.getTagValue();
 }//getTagValue

 @Override
public void setTagValue(String tagValue)
 {
  super.setTagValue(tagValue);
 }//setTagValue

 /**
  * Distributor attachments carry no money amounts, so sales, commission and amount paid are all
  * null.
  */
 @Override
public java.math.BigDecimal getSales()
 {
  return null;
 }//getSales

 @Override
public java.math.BigDecimal getCommission()
 {
  return null;
 }//getCommission

 @Override
public java.math.BigDecimal getAmountPaid()
 {
  return null;
 }//getAmountPaid

 @Override
 public void update(Connection conn)
  throws SQLException
 {
  // The update date is stamped from database time before the row is written.
  setUpdateDate(getDBTime(conn));
  super.update(conn);
 }//update

 @Override
 public void save(Connection conn)
  throws SQLException
 {
 	// The distributor cache is cleared before saving, and the change is reported to SyncTrigger
 	// after the save succeeds; save and delete pass the same arguments except the last, 2 here and
 	// 3 in delete.
 	CHSC_DISTRIBUTORS_Factory.getInstance().clearCache(); //clear the cache

  super.save(conn);

  SyncTrigger.getInstance().didChange( conn, "CHSC_DISTRIBUTOR_ATTACHMENTS", getDistributorID(), 0, getAttachmentID(), 3000, 2 );
 }//save

 @Override
 public void delete(Connection conn)
  throws SQLException
 {
 	// Same order as in save: the cache is cleared, the row is deleted, and then the deletion is
 	// reported.
 	CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();

  super.delete(conn);

  SyncTrigger.getInstance().didChange( conn, "CHSC_DISTRIBUTOR_ATTACHMENTS", getDistributorID(), 0, getAttachmentID(), 3000, 3 );
}//delete
}//CHSC_DISTRIBUTOR_ATTACHMENTS
