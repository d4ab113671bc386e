/*
 * Models one manufacturer row of CHSC_MANUFACTURERS on top of the generated _CHSC_MANUFACTURERS
 * fields, adding status tests, normalizing setters, identity by manufacturer ID and lookups into
 * related tables. Contact values (phone, FAX, e-mail, web, EDI, routing) are read from
 * CHSC_MANUFACTURER_PHONE, selected by its KIND column. Parts lists, attachments, territories and
 * global preferences come from companion classes and the preference area. Most lookups open a
 * short transaction from the stored UserContext, so that context must be set before they are
 * called. Insert, update and delete stamp audit fields and then report the change through
 * SyncTrigger, while the logo is loaded lazily and held aside during insert and update so it can
 * be written separately afterwards.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.FreightTypes;
import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.specialization.Specialization;
import ixraren.print.Styles;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norian.addresses.compare.StringMatch;
import norian.email.IAddress;
import norian.email.Util;
import norian.pref.IArea;
import norian.util.NString;

/**
 * Acts as a HeaderRecord without lines of its own: the line and ID methods below return fixed
 * zeros or null, and only the DBID and the parent DBID carry data.
 */
public class CHSC_MANUFACTURERS extends _CHSC_MANUFACTURERS implements HeaderRecord, IPhoneFactory, IAttachmentFactory, Comparable, IAddress,FreightTypes
{
	/**
	 * Returned by getMyType as this record's type code.
	 */
	public static final int PARENT_TYPE = 8;

	/**
	 * Codes stored in the Active column; isActive accepts both "Y" and "S", and isParent accepts
	 * both "P" and "S", so a shown parent counts as active and as a parent.
	 */
	public static final String ACTIVE_ACTIVE = "Y";
	public static final String ACTIVE_INACTIVE = "N";
	public static final String ACTIVE_PARENT = "P";
	public static final String ACTIVE_PARENT_SHOWN = "S";
	public static final String ACTIVE_REFERENCE = "R";

	public static final String ACCOUNT_REQUIRED = "Y";
	public static final String ACCOUNT_WARN_CSR = "N";
	public static final String ACCOUNT_ALLOW_ORDER = "X";

	/**
	 * Fallbacks used by the constructor and by the cut sheet getters whenever the stored value is
	 * zero or negative.
	 */
	public static final int CUT_SHEET_DEFAULT_WARNING = 6;
	public static final int CUT_SHEET_DEFAULT_ARCHIVE = 12;
	
	/**
	 * Shared by get, the contact lookups, the logo loader and the preference checks; when it is
	 * null, getLogo skips loading, and get catches and logs the resulting exception and returns
	 * null.
	 */
	UserContext context = null;
	
	public boolean isInactive()
	{
		return NString.equals(getActive(),ACTIVE_INACTIVE);
	}

	public boolean isReference()
	{
		return NString.equals(getActive(),ACTIVE_REFERENCE);
	}

	public UserContext getContext()
	{
		return this.context;
	}
	public void setContext(UserContext newContext)
	{
		this.context = newContext;
	}

	public String getDBID()
	{
		return getManufacturerID();
	}
	@Override
	public String getResaleOnly() {
		// In a distributor application every manufacturer reports "Y", whatever is stored;
		// isResaleOnly relies on this value.
		return Specialization.getApplication().isDistributor() 
			   ? "Y" 
			   : super.getResaleOnly();
	}
	public String getResellOnly() {
		// Reads the BuySellOk field rather than ResaleOnly when the application is not a
		// distributor.
		return Specialization.getApplication().isDistributor() 
			   ? "Y"
			   : super.getBuySellOk();
	}
	
	public boolean agencyHoldsOnly()
	{
		return StringExtras.isEqualNULL(getAgencyHoldsOnly(),
										"Y");
	}

	public boolean isParent()
	{
		return getActive() != null && 
			   ( getActive().equals(ACTIVE_PARENT) ||
				 getActive().equals(ACTIVE_PARENT_SHOWN) );
	}

	public boolean isParentShown()
	{
		return getActive() != null &&
			   getActive().equals(ACTIVE_PARENT_SHOWN);
	}

	public boolean isActive()
	{
		return getActive() != null &&
		       (getActive().equals(ACTIVE_ACTIVE) || getActive().equals(ACTIVE_PARENT_SHOWN));
	}

	public int getMyType()
	{
		return PARENT_TYPE;
	}

	/**
	 * A null argument is ignored and leaves the current ID in place; otherwise the ID is trimmed
	 * and upper-cased, so " abc " is stored as "ABC" and later equality tests see the normalized
	 * form.
	 */
	public void setManufacturerID(String s)
	{
		if(s != null)
		{
			super.setManufacturerID(s.trim().toUpperCase());	
		}
	}

	/**
	 * A null argument is ignored; otherwise only surrounding spaces are removed and the case is
	 * kept.
	 */
	public void setManufacturerName(String s)
	{
		if(s != null)
		{
			super.setManufacturerName(s.trim());
		}
	}

	public void setDisplayID(String s)
	{
		if(s != null)
		{
			super.setDisplayID(s.trim().toUpperCase());	
		}
	}

	public int getMyID()
	{
		return 0;
	}
	public LineRecord getLineRecord(int nIndex)
	{
		return null;
	}
	public int getRowCount()
	{
		return 0;
	}
	public int getParentType()
	{
		return 0;
	}
	/**
	 * Returns the ParentCompany field, so the parent link is a manufacturer ID string rather than
	 * a numeric ID.
	 */
	public String getParentDBID() 
	{
		return getParentCompany();
	}
	public int getParentID()
	{
		return 0;
	}

	/**
	 * Uses the territory assigned to the given context, which must not be null.
	 */
	public String getOrdersPartsListDBID(UserContext context)
		   throws SQLException
	{
		return getOrdersPartsListDBID(context,
									  context.getAssignedTerritoryID());
	}
	/**
	 * Looks up the order-side workgroup ("O") for this manufacturer in the given territory and
	 * returns its DBID, or null when no workgroup is found.
	 */
	public String getOrdersPartsListDBID(UserContext context, String strTerritoryID)
		   throws SQLException
	{
		String strPartsListDBID = null;
		
		CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
			CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getWorkgroupApplication(context,
																		   strTerritoryID,
																		   getManufacturerID(),
																		   "O");
		if(wg != null)
		{
			strPartsListDBID = wg.getDBID();	
		}
		
		return strPartsListDBID;
	}

	public int getOrdersPartsListIDN(UserContext context)
			   throws SQLException
	{
		return getOrdersPartsListIDN(context,
									  context.getAssignedTerritoryID());
	}
	/**
	 * Same lookup as the DBID variant but returns the numeric parts list ID, with 0 standing for
	 * no workgroup found.
	 */
	public int getOrdersPartsListIDN(UserContext context, String strTerritoryID)
			throws SQLException
	{
		int nPartsListIDN = 0;
		
		CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
				CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getWorkgroupApplication(context,
																			   strTerritoryID,
																			   getManufacturerID(),
																			   "O");
		if(wg != null)
		{
			nPartsListIDN = wg.getPartsListIDN();	
		}
		
		return nPartsListIDN;
	}

	public String getQuotesPartsListDBID(UserContext context)
		   throws SQLException
	{
		return getQuotesPartsListDBID(context,
									  context.getAssignedTerritoryID());
	}
	/**
	 * Quote-side counterpart of the order lookup, using workgroup kind "Q"; null means no
	 * workgroup.
	 */
	public String getQuotesPartsListDBID(UserContext context, String strTerritoryID)
		   throws SQLException
	{
		String strPartsListDBID = null;
		
		CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
			CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getWorkgroupApplication(context,
																		   strTerritoryID,
																		   getManufacturerID(),
																		   "Q");
		if(wg != null)
		{
			strPartsListDBID = wg.getDBID();	
		}
		
		return strPartsListDBID;
	}

	public int getQuotesPartsListIDN(UserContext context)
			   throws SQLException
	{
		return getQuotesPartsListIDN(context,
									  context.getAssignedTerritoryID());
	}
	/**
	 * Returns the quote-side parts list ID, or 0 when no "Q" workgroup exists for the territory.
	 */
	public int getQuotesPartsListIDN(UserContext context, String strTerritoryID)
			throws SQLException
	{
		int nPartsListIDN = 0;
		
		CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
				CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getWorkgroupApplication(context,
																			   strTerritoryID,
																			   getManufacturerID(),
																			   "Q");
		if(wg != null)
		{
			nPartsListIDN = wg.getPartsListIDN();	
		}
		
		return nPartsListIDN;
	}

	public int compareTo(Object o)
	{
		// With a String argument, this ID is the left operand and the string the right one. With a
		// manufacturer argument, this ID is the left operand. Any other type
		// returns -1.
		if(o instanceof String)
		{
			String strID = (String) o;
			
			return getManufacturerID().compareTo(strID);
		}
		else if(o instanceof CHSC_MANUFACTURERS)
		{
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
			
			return getManufacturerID().compareTo(mfg.getManufacturerID());
		}
		
		return -1;
	}

	/**
	 * A null ID hashes like the empty string, and a non-null ID hashes like the ID string itself,
	 * matching equals, which compares by manufacturer ID alone.
	 */
	public int hashCode()
	{
		if(getManufacturerID() == null)
		{
			return "".hashCode();
		}
		
		return getManufacturerID().hashCode();
	}

	public boolean equals(Object o)
	{
		// A plain String is compared directly with the manufacturer ID, so a record can be found
		// in collections by its ID text.
		if(o instanceof String)
		{
			return getManufacturerID().equals(o);
		}
		else if(o instanceof CHSC_MANUFACTURERS)
		{
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
			
			return StringExtras.isEqualNULL(getManufacturerID(), mfg.getManufacturerID());
		}
		return false;
	}

	/**
	 * Builds "name (city)" for display, for example name "Lumen Co " and city " Dallas " give
	 * "Lumen Co (Dallas)"; a blank city leaves only the trimmed name.
	 */
	public String toString()
	{
		String strName = getManufacturerName() + "";
		String strCity = "";
		
		if ( !NString.blank(getMailCity() ))
		{
			strCity = getMailCity();
			strCity = strCity.trim();
			if ( strCity.length() > 0 )
			{
				strCity = " (" + strCity + ")";
			}
		}
		
		return strName.trim()+strCity;
	}
	/**
	 * Resolves a field by key: three contact keys go to the phone table, "KEY_" keys go to tag
	 * attachments, two display-ID keys translate user IDs, and any other key falls through to the
	 * generated fields. Any exception is logged and null is returned.
	 */
	public String get(String key)
	{
		String strRC = null;
		
		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			if (key.compareToIgnoreCase("PhoneNumber") == 0)
			{
				strRC = getPhoneNumber();
			}
			else
			if ( key.compareToIgnoreCase("FAXNumber") == 0 )
			{
				strRC = getFAXNumber();
			}
			else
			if ( key.compareToIgnoreCase("WWW") == 0 )
			{
				strRC = getWWW();
			}
			else
			if ( key.startsWith( "KEY_" ) == true )
			{
				// The tag name is the key after "KEY_", tried first exactly as given.
				CHSC_MANUFACTURER_ATTACHMENTS att = CHSC_MANUFACTURER_ATTACHMENTS.getTagAttachment(contextT,getManufacturerID(),key.substring( 4, key.length()));
				// A second try replaces underscores with spaces, so "KEY_Lead_Time" finds a tag
				// named "Lead_Time" or else "Lead Time".
				if (att == null)
				{
					String tagName = key.substring( 4, key.length());
					tagName = tagName.replace( '_', ' ');
					att = CHSC_MANUFACTURER_ATTACHMENTS.getTagAttachment(contextT, getManufacturerID(), tagName );
				}
				if (att != null)
				{
					// When the note begins with the tag value it is taken as the fuller text and
					// returned; otherwise the bare tag value is returned.
					if ( att.getTagValue() != null &&
						 att.getNote() != null &&
						 att.getNote().startsWith( att.getTagValue()) == true )
					{
						strRC = att.getNote();
					}
					else
					{
						strRC = att.getTagValue();
					}
				}
			}
			else
			if (NString.equals(key, "UpdateUserDisplayId"))
			{
				// Falls back to the raw user ID when no display ID is found for it.
				String updateUserId = super.get("UpdateUserID");
				String updateUserDisplayId = CHSC_USERS.getUserDisplayID(this.context,
																		 updateUserId);
				if (NString.isBlank(updateUserDisplayId))
				{
					strRC = updateUserId;
				}
				else
				{
					strRC = updateUserDisplayId;
				}
			}
			else 
			if (NString.equals(key, "CreateUserDisplayId"))
			{
				String createUserId = super.get("CreateUserID");
				String createUserDisplayId = CHSC_USERS.getUserDisplayID(this.context, 
						                                                 createUserId);
				if (NString.isBlank(createUserDisplayId))
				{
					strRC = createUserId;
				}
				else
				{
					strRC = createUserDisplayId;
				}
			}
			else
			{
				strRC = super.get(key);
			}
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
		
		return strRC;
	}

	public String getAllowanceString()
	{
		// The allowance logic reads the manufacturer through its mfg field, so it must be assigned
		// before the string is requested.
		FreightAllowanceLogic fal = new FreightAllowanceLogic( this.context );
		fal.mfg = this;

		return fal.getManufacturerAllowanceString( false );
	}
	public String getMinString()
	{
		String strRC = "";
		// A null or non-positive minimum gives an empty string; a positive amount is formatted by
		// the shared Styles instance.
		if ( getMinAmount() != null &&
			 !(getMinAmount().doubleValue() <= 0.0) ) {
			strRC = Styles.getInstance().CFormat( getMinAmount() );
		}

		return strRC;
	}
	/**
	 * Each contact getter selects PHONENUMBER for this manufacturer with a fixed KIND; the leading
	 * "--" line is an SQL comment. Errors are logged and give null, as does a missing row.
	 */
	public String getPhoneNumber()
	{
		String strRC = null;
		
		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			strRC = SQL.getString(contextT.getAnyConnection(),
								  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
								  "SELECT PHONENUMBER " +
								  " FROM CHSC_MANUFACTURER_PHONE " +
								  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'Phone' ");
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
		
		return strRC;
	}
	
	public String getEDIInterchange()
	{
		String strRC = null;
		
		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			strRC = SQL.getString(contextT.getAnyConnection(),
								  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
								  "SELECT PHONENUMBER " +
								  " FROM CHSC_MANUFACTURER_PHONE " +
								  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'EDI' ");
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
		
		return strRC;
	}
	public String getEMail()
	{
		String strRC = null;

		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			strRC = SQL.getString(contextT.getAnyConnection(),
								  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
								  "SELECT PHONENUMBER " +
								  " FROM CHSC_MANUFACTURER_PHONE " +
								  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'EMail' ");
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}

		return strRC;
	}
	/**
	 * Overloads taking a context run on the caller's connection without opening a transaction and
	 * do not catch exceptions themselves.
	 */
	public String getEMail(UserContext contextT)
	{
		String strRC = null;

		strRC = SQL.getString(contextT.getAnyConnection(),
							  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
							  "SELECT PHONENUMBER " +
							  " FROM CHSC_MANUFACTURER_PHONE " +
							  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'EMail' ");

		return strRC;
	}
	public String getFAXNumber()
	{
		String strRC = null;
		
		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			strRC = SQL.getString(contextT.getAnyConnection(),
								  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
								  "SELECT PHONENUMBER " +
								  " FROM CHSC_MANUFACTURER_PHONE " +
								  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'FAX' ");
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}

		return strRC;
	}
	public String getFAXNumber(UserContext contextT)
	{
		String strRC = null;

		strRC = SQL.getString(contextT.getAnyConnection(),
							  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
							  "SELECT PHONENUMBER " +
							  " FROM CHSC_MANUFACTURER_PHONE " +
							  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'FAX' ");

		return strRC;
	}
	public String getWWW()
	{
		String strRC = null;
		
		try
		(
			UserContext contextT = context.startTransaction();
		)
		{
			strRC = SQL.getString(contextT.getAnyConnection(),
								  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
								  "SELECT PHONENUMBER " +
								  " FROM CHSC_MANUFACTURER_PHONE " +
								  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'WWW' ");
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}

		return strRC;
	}
	public String getWWW(UserContext contextT)
	{
		String strRC = null;

		strRC = SQL.getString(contextT.getAnyConnection(),
							  "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
							  "SELECT PHONENUMBER " +
							  " FROM CHSC_MANUFACTURER_PHONE " +
							  " WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = 'WWW' ");

		return strRC;
	}
	/**
	 * Stamps the update user and database time in memory and writes only those two columns for
	 * this ID, then commits on the context's connection.
	 */
	public void touch(UserContext context)
		   throws SQLException
	{
		Connection conn = context.getAnyConnection();
		
		setUpdateUserID(context.getUserDisplayID());
		// The time comes from the database through the connection, not from the local clock.
		setUpdateDate(getDBTime(conn));
		
		String strQuery = "UPDATE CHSC_MANUFACTURERS " +
						  " SET UPDATEUSERID = " + quote(getUpdateUserID()) + ", " +
						  " UPDATEDATE = " + quote(conn, getUpdateDate()) +
						  " WHERE MANUFACTURERID = " + quote(getManufacturerID());
		conn.createStatement().execute(strQuery);
		conn.commit();
	}

	/**
	 * Set once a load from the database has been attempted, even if it failed, so getLogo does not
	 * query again; insert and update also read it to decide whether the logo is written.
	 */
	boolean bLoaded = false;
	
	/**
	 * Lazily fetches the LOGO blob for this ID on first call; with no context it returns whatever
	 * is already held and leaves the flag unset.
	 */
	public byte[] getLogo()
	{
		if ( !bLoaded && context != null )
		{
			try
			(
				UserContext contextT = context.startTransaction();
			)
			{
				Statement stmt = contextT.getAnyConnection().createStatement();
				String strQuery = "SELECT LOGO FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = " + quote(this.strManufacturerID);
				ResultSet res = stmt.executeQuery( strQuery );
				if ( res.next() )
				{
					// The blob is read into the logo field from the generated base, which later
					// getters return.
					byteLogo = getBLOB( res, 1 );
				}
				close( res );
			}
			catch( Exception e )
			{
				Debug.log( e );
			}
			bLoaded = true;
		}
		return this.byteLogo;
	}

	/**
	 * Gives a new record its defaults: active, form code 1, both cut sheet periods, and create and
	 * update stamps from the context and database time. The context must not be null.
	 */
	protected CHSC_MANUFACTURERS(UserContext context)
			  throws SQLException
	{
		this.context = context;
		setActive(ACTIVE_ACTIVE);
		setFormCode(1);
		setCreateUserID(context.getUserID());
		setCreateDate(getDBTime(context.getAnyConnection()));
		setUpdateUserID(context.getUserDisplayID());
		setUpdateDate(getDBTime(context.getAnyConnection()));

		setCutSheetWarning(CUT_SHEET_DEFAULT_WARNING);
		setCutSheetArchive(CUT_SHEET_DEFAULT_ARCHIVE);
	}
	/**
	 * Holds the logo while the row is written without it, so postInsert and postUpdate can write
	 * it and put it back.
	 */
	byte[] byteLogoSave = null;
	public void preInsert(Connection conn)
		throws SQLException
	{// the logo is written separately in postInsert
		// Calling getLogo first ensures the saved copy is what a later read would return, loading
		// it from the database if it was not yet loaded.
		byteLogoSave = getLogo();
		setLogo((byte[])null);
	}
	public void postInsert(Connection conn)
		throws SQLException
	{
		if ( bLoaded )
		{//save the image if it was read.
			// The image is written in its own statement to the LOGO column of this ID's row, after
			// the row itself exists.
			updateImage( conn, byteLogoSave, "CHSC_MANUFACTURERS", "LOGO", "MANUFACTURERID = " + quote(getManufacturerID()));
		}
		// Restores the logo in memory whether or not it was written.
		setLogo( byteLogoSave );
	}
	public void preUpdate(Connection conn)
		throws SQLException
	{// the logo is written separately in postUpdate
		if ( this.byteLogo != null )
		{// a logo already held in memory is the one to keep
			bLoaded = true;
		}
		// With no logo in memory and none loaded yet, this fetches the stored logo so postUpdate
		// writes the same image back.
		byteLogoSave = getLogo();
		setLogo((byte[])null);
	}
	public void postUpdate(Connection conn)
		throws SQLException
	{
		if ( bLoaded )
		{//save the image if it was read.
			updateImage( conn, byteLogoSave, "CHSC_MANUFACTURERS", "LOGO", "MANUFACTURERID = " + quote(getManufacturerID()));
		}
		setLogo( byteLogoSave );
	}

	/**
	 * Fills the fields from the current row of the result set; the logo is left to the lazy
	 * loader.
	 */
	protected CHSC_MANUFACTURERS(UserContext context, ResultSet res)
			  throws SQLException
	{
		this.context = context;
		set(res);
	}
	/*
	 * IPhoneFactory implementation
	 */
	public ArrayList<IPhone> getPhoneNumbers(Connection conn)
			throws SQLException
	{
		return CHSC_MANUFACTURER_PHONE.getManufacturerPhoneNumbers(conn,
															 	   this);
	}

	public IPhone newPhone() throws SQLException
	{
		return new CHSC_MANUFACTURER_PHONE(this);	
	}

	public void delete(Connection conn) throws SQLException
	{
		// The row is deleted first; a failure while writing the delete log is only logged and does
		// not undo the delete.
		super.delete(conn);
		
		try
		{
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		}
		catch(Exception ex)
		{
			Debug.log(ex);	
		}

		// The last argument marks the kind of change: 1 in insert, 2 in update and 3 here in
		// delete.
		SyncTrigger.getInstance().didChange(conn, 
			"CHSC_MANUFACTURERS",
			getManufacturerID(), 0, 0,
			1500, 3);
	}
	public void save( Connection conn ) throws SQLException
	{
		// The factory cache is cleared before writing, so later lookups through the factory reread
		// the row.
		CHSC_MANUFACTURERS_Factory.getInstance().clearCache();
		super.save(conn);
	}
	/**
	 * Replaces every stored contact entry of this manufacturer with the given list; each element
	 * must be a CHSC_MANUFACTURER_PHONE or the cast fails. Entries reported blank are skipped, but
	 * the sequence still follows the list index, so [A, blank, B] stores sequences 0 and 2.
	 */
	public void savePhones(Connection conn,
						   ArrayList<IPhone> vPhones)
			throws SQLException
	{
		Statement stmt = conn.createStatement();
		
		//
		//	Delete existing phone numbers
		//
		stmt.execute("DELETE FROM CHSC_MANUFACTURER_PHONE " +
					 " WHERE MANUFACTURERID=" + quote(conn, getManufacturerID()));
		stmt.close();
		//
		//	Update with client's current phone numbers
		//
		for(int nIndex = 0;nIndex < vPhones.size();nIndex++)
		{
			CHSC_MANUFACTURER_PHONE phone = (CHSC_MANUFACTURER_PHONE) vPhones.get(nIndex);
			
			phone.setManufacturerID(getManufacturerID());
			phone.setSequence(nIndex);
			if(!phone.isBlank())
			{
				// A null extension ends up set to the empty string before insert.
				if(phone.getExtension() == null)
				{
					phone.setExtension(".");
					phone.setExtension("");
				}
				
				phone.insert(conn);
			}
		}
	}
	/*
	 * IAttachmentFactory implementation
	 */
	public ArrayList<IAttachment> getAttachments(UserContext context)
		   throws SQLException
	{
		return CHSC_MANUFACTURER_ATTACHMENTS.getManufacturerAttachments(context,
																		getManufacturerID());
	}
	
	public IAttachment newAttachment(UserContext context)
			throws SQLException
	{
		return new CHSC_MANUFACTURER_ATTACHMENTS(context,
												 this);
	}
	/**
	 * Attachments need a stored manufacturer row, so they are offered only once the record is no
	 * longer new.
	 */
	public boolean isNewAttachmentReady()
	{
		return !isNew();
	}
	/**
	 * Scores how likely two manufacturers are the same: an equal ID gives 2, otherwise the
	 * business name score is weighed against the best address score over mail and ship pairings.
	 * With bStrict a result of 1 becomes 0.
	 */
	public int compareAPX( CHSC_MANUFACTURERS mfg, boolean bStrict )
	{
		int nReturn = -1;

		if ( getManufacturerID().equals(mfg.getManufacturerID()) )
		{
			nReturn = 2;
		}
		else
		{
			int nAddress=-1;
			// The mail-to-mail score is taken as is, even when not positive; the three later
			// pairings only replace it with a higher positive score.
			int nBusinessName = StringMatch.compareBusinessName(getManufacturerName(),
					mfg.getManufacturerName());
			nAddress = StringMatch.compare2LineAddress(getMailLine1(),
											  getMailLine2(),
											  getMailCity(),
											  getMailState(),
											  getMailZip(),
											  mfg.getMailLine1(),
											  mfg.getMailLine2(),
											  mfg.getMailCity(),
											  mfg.getMailState(),
											  mfg.getMailZip());
			int nTemp = StringMatch.compare2LineAddress(getShipLine1(),
											   getShipLine2(),
											   getShipCity(),
											   getShipState(),
											   getShipZip(),
											   mfg.getMailLine1(),
											   mfg.getMailLine2(),
											   mfg.getMailCity(),
											   mfg.getMailState(),
											   mfg.getMailZip());
			if ( nTemp > 0 && nTemp > nAddress )
			{
				nAddress = nTemp;
			}
			nTemp = StringMatch.compare2LineAddress(getMailLine1(),
											   getMailLine2(),
											   getMailCity(),
											   getMailState(),
											   getMailZip(),
											   mfg.getShipLine1(),
											   mfg.getShipLine2(),
											   mfg.getShipCity(),
											   mfg.getShipState(),
											   mfg.getShipZip());
			if ( nTemp > 0 && nTemp > nAddress )
			{
				nAddress = nTemp;
			}

			nTemp = StringMatch.compare2LineAddress(getShipLine1(),
											   getShipLine2(),
											   getShipCity(),
											   getShipState(),
											   getShipZip(),
											   mfg.getShipLine1(),
											   mfg.getShipLine2(),
											   mfg.getShipCity(),
											   mfg.getShipState(),
											   mfg.getShipZip());
			if ( nTemp > 0 && nTemp > nAddress )
			{
				nAddress = nTemp;
			}

			// Address score 2 wins outright; 1 passes the name score through; 0 caps a name score
			// of 2 at 1, so for example address 0 and name 2 give 1, or 0 when strict; any other
			// address score gives -1.
			if ( nAddress == 2 )
			{
				nReturn = 2;
			}
			else
			if ( nAddress == 1 )
			{
				nReturn = nBusinessName;
			}
			else
			if ( nAddress == 0 )
			{
				if ( nBusinessName == 2 )
				{
					nReturn = 1;
				}
				else
				{
					nReturn = nBusinessName;
				}
			}
			else
			{
				nReturn = -1;
			}
		}
		
		if ( bStrict == true && nReturn == 1 )
		{
			nReturn = 0;
		}
		return nReturn;
	}

	@Override
	public void update( Connection conn ) throws SQLException
	{
		// Stamps the update user and database time before the write, overriding whatever the
		// caller set.
		setUpdateUserID(this.context.getUserDisplayID());
		setUpdateDate( getDBTime(conn) );

		// A missing allowance type is stored as "N" rather than null.
		if(getAllowanceType() == null)
		{
			setAllowanceType("N");
		}
		super.update( conn );

		SyncTrigger.getInstance().didChange(conn, 
			"CHSC_MANUFACTURERS",
			getManufacturerID(), 0, 0,
			1500, 2);
	}

	@Override
	public void insert( Connection conn ) throws SQLException
	{
		// Create stamps are set again at insert time, replacing the ones set by the constructor.
		setCreateUserID(this.context.getUserID());
		setCreateDate( getDBTime(conn) );
		super.insert( conn );

		SyncTrigger.getInstance().didChange(conn, 
				"CHSC_MANUFACTURERS",
				getManufacturerID(), 0, 0,
				1500, 1);
	}
	/**
	 * A manufacturer has no person name for the address interface, so these return empty strings
	 * and the company name carries the identity.
	 */
	@Override
	public String getFirstName() {
		return "";
	}

	@Override
	public String getLastName() {
		return "";
	}

	@Override
	public String getFullName() {
		return "";
	}

	@Override
	public String getCompanyName() {
		return getManufacturerName();
	}
	public String getFAX() {
		return getFAXNumber();
	}
	/**
	 * Returns the first PHONENUMBER row whose KIND equals the given method, or null when there is
	 * none; it uses the stored context's connection directly.
	 */
	public String getRouting( String strMethod )
	{
		String strRC = null;
		String[] astr = SQL.getStringArray( this.context.getAnyConnection(),
										"--cache tables=CHSC_MANUFACTURER_PHONE\n" +
										"SELECT PHONENUMBER " +
										" FROM CHSC_MANUFACTURER_PHONE " +
										" WHERE MANUFACTURERID = " + quote(getManufacturerID()) + " AND KIND = " + quote(strMethod) );
		if ( astr != null && astr.length > 0 )
		{
			strRC = astr[0];
		}
		return strRC;
	}
	
	
	/**
	 * Stores this ID under the global "DefaultLampManufacturer" preference; disabling clears the
	 * preference only when it currently names this manufacturer, so another manufacturer's setting
	 * is kept.
	 */
	public void setDefaultLampManufacturer(UserContext context, boolean bEnable)
		throws Exception {
		if(bEnable) {
			context.getGlobalPreferences(null).set("DefaultLampManufacturer", this.strManufacturerID );
		} else {
			if(isDefaultLampManufacturer())
				context.getGlobalPreferences(null).set("DefaultLampManufacturer", null );
		}
	}
	
	/**
	 * Reads the preference in its own transaction; a blank value or a failed read gives false.
	 */
	public boolean isDefaultLampManufacturer() {
		String value = null;
		try ( UserContext contextT = this.context.startTransaction(); ) {
			IArea prefArea = contextT.getGlobalPreferences(null);
			value = prefArea.get("DefaultLampManufacturer", null );
		} catch ( Exception ex ) {
			norian.util.Debug.getInstance().log(ex);
		}
		return !StringExtras.isBlankNULL(value) && StringExtras.isEqualNULL(value, this.strManufacturerID);
	}
	/**
	 * Same rule as the lamp default, applied to the "MiscSubmittalCatalog" preference.
	 */
	public void setMiscSubmittalCatalog(UserContext context, boolean bEnable)
		throws Exception {
		if(bEnable) {
			context.getGlobalPreferences(null).set("MiscSubmittalCatalog", this.strManufacturerID );
		} else {
			if(isMiscSubmittalCatalog())
				context.getGlobalPreferences(null).set("MiscSubmittalCatalog", null );
		}
	}
	public boolean isMiscSubmittalCatalog() {
		String value = null;
		try ( UserContext contextT = this.context.startTransaction(); ) {
			IArea prefArea = contextT.getGlobalPreferences(null);
			value = prefArea.get("MiscSubmittalCatalog", null );
		} catch ( Exception ex ) {
			norian.util.Debug.getInstance().log(ex);
		}
		return !StringExtras.isBlankNULL(value) && StringExtras.isEqualNULL(value, this.strManufacturerID);
	}
	public boolean isStockedLocally()
	{
		return StringExtras.isEqualNULL(getStockedAtAgency(),
										"Y");
	}
	public boolean isStockedLocallyForResell()
	{
		return StringExtras.isEqualNULL(getStockedAtAgencyForResell(),
										"Y");
	}
	public boolean isResaleOnly()
	{
		return StringExtras.isEqualNULL(getResaleOnly(),
										"Y");
	}
	public boolean isResaleOk()
	{
		return StringExtras.isEqualNULL(getBuySellOk(),
										"Y");
	}
	public boolean isNonShipping()
	{
		return StringExtras.isEqualNULL(getNonShipping(),
										"Y");
	}
	public boolean isDontShowEarnings()
	{
		return StringExtras.isEqualNULL(getDontShowEarnings(),
										"Y");
	}
	/**
	 * True only when buy and sell is allowed, the standard landing amount is positive and a
	 * currency is set.
	 */
	public boolean isImported()
	{
		return ( isResaleOk() && getStdLanding() != null && getStdLanding().doubleValue() > 0 && !StringExtras.isBlankNULL(getCurrency()) );
	}
	public boolean recapChangeOrders()
	{
		return StringExtras.isEqualNULL(getRecapChangeOrders(),
										"Y");
	}
	public boolean isCustomerPORequired()
	{
		return StringExtras.isEqualNULL(getCustomerPORequired(),
				"Y");		
	}
	public boolean isRollupTypes() {
		return StringExtras.isEqualNULL(getRollupTypes(),
				"Y");		
	}
	public boolean isCombineBrands() {
		return StringExtras.isEqualNULL(getCombineBrands(),
				"Y");		
	}
	/**
	 * Reads the EngServices field for this flag.
	 */
	public boolean isInvoiceOnly() {
		return StringExtras.isEqualNULL(getEngServices(),
				"Y");		
	}
	public boolean isAgencyHoldsOnly() {
		return StringExtras.isEqualNULL(getAgencyHoldsOnly(),
				"Y");		
	}
	/**
	 * True when at least one CHSC_Manufacturer_Reped_At row links this manufacturer to the given
	 * territory.
	 */
	public boolean isRepped(String strTerritoryID)
	{
		String strQuery = 
		"--cache tables=CHSC_Manufacturer_Reped_At\n" +
		" SELECT COUNT(*) " +
		" FROM CHSC_Manufacturer_Reped_At " +
		" WHERE ManufacturerID = " + quote( this.getManufacturerID() ) + " AND TerritoryID = " + quote(strTerritoryID);
		
		return SQL.getInt( this.context.getAnyConnection(), strQuery ) > 0;
	}
	public boolean isSendRaw()
	{
		return StringExtras.isEqualNULL(getSendRawData(),
										"Y");
	}
	public void setSendRaw(boolean bSend)
	{
		setSendRawData(bSend ? "Y" : "N");
	}
	public boolean isGiveBackCommission()
	{
		return StringExtras.isEqualNULL(getGiveBackCommission(), "Y");
	}
	public void setGiveBackCommissions(boolean bGive)
	{
		setGiveBackCommission(bGive ? "Y" : "N");
	}
	public boolean isValidEmailAddress()
	{
		return Util.isValidEmailAddress(getEMail());
	}
	/**
	 * Stored values of zero or less read as the default, so a warning of 0 comes back as 6.
	 */
	@Override
	public int getCutSheetWarning() 
	{
		int warning = super.getCutSheetWarning();
		if(warning <= 0)
		{
			warning = CUT_SHEET_DEFAULT_WARNING;
		}
		return warning;
	}
	@Override
	public int getCutSheetArchive() {
		int archive = super.getCutSheetArchive();
		if(archive <= 0)
		{
			archive = CUT_SHEET_DEFAULT_ARCHIVE;
		}
		return archive;
	}
	/**
	 * Lists the territory IDs of every reped-at row for this manufacturer, in the order the lookup
	 * returns them.
	 */
	public List<String>getWorkgroups(Connection connection) throws SQLException
	{
		List<String> workgroups = new ArrayList<>();
		CHSC_MANUFACTURER_REPED_AT[] repped = 
		CHSC_MANUFACTURER_REPED_AT.getForManufacturer(connection,
													  getManufacturerID());
		
		for (CHSC_MANUFACTURER_REPED_AT rep :  repped)
		{
			workgroups.add(rep.getTerritoryID());
		}
		return workgroups;
	}
	/**
	 * Takes a semicolon-separated territory list and rewrites the reped-at rows only when it
	 * differs from the stored set; a blank string means no territories.
	 */
	public void saveWorkgroups(UserContext context, String workgroups) throws SQLException 
	{
		List<String> newWorkGroups = new ArrayList<>();
		if (!NString.isBlank(workgroups))
		{
			newWorkGroups = NString.splitBySemiColonToList(workgroups);
		}
		List<String> oldWorkGroups = getWorkgroups(context.getAnyConnection());
		
		Set<String> uniqueAliases = new HashSet<>();
		uniqueAliases.addAll(oldWorkGroups);
		
		boolean hasChanged = false;
		
		// With equal sizes, a change is found when some new ID is not already in the set; for
		// example old [A, B] and "B;A" count as unchanged, while "A;C" counts as changed.
		if (newWorkGroups.size() == oldWorkGroups.size())
		{
			// a workgroup not among the old ones means the set changed
			for ( String newWorkgroup : newWorkGroups )
			{
				if (uniqueAliases.add(newWorkgroup))
				{
					hasChanged = true;
					break;
				}
			}
		}
		else
		{
			hasChanged = true;
		}
		if (hasChanged)
		{
			CHSC_MANUFACTURER_REPED_AT oldWorkGroupsDbos[] =
			CHSC_MANUFACTURER_REPED_AT.getForManufacturer(context.getAnyConnection(),
														  getManufacturerID());
			
			// All old rows are deleted before the new ones are saved, so the result holds exactly
			// the new list.
			for (CHSC_MANUFACTURER_REPED_AT oldAliasDbo : oldWorkGroupsDbos)
			{
				oldAliasDbo.delete(context.getAnyConnection());
			}
			
			for (String newWorkgroup : newWorkGroups)
			{
				// Each ID is resolved to a territory record through the given context before its
				// link row is built.
				CHSC_TERRITORY territory =
				CHSC_TERRITORY.getTerritory(context, newWorkgroup);
				CHSC_MANUFACTURER_REPED_AT newAliasDbo =
				new CHSC_MANUFACTURER_REPED_AT(this,
											   territory);
				newAliasDbo.save(context.getAnyConnection());
			}
		}
	}
};
