/*
 * Holds one contact row and adds lazily cached values on top of the generated fields: the company
 * name and the phone, fax, mobile, extension and e-mail values, read from CHSC_CONTACT_PHONE and,
 * when the contact's own value is blank, from the linked distributor, manufacturer or
 * representative tables. The three company links exclude each other: setting a different one
 * clears the other two, the per-company fields and the cached company data. Negative column
 * numbers in get(int) and set(int, String) address phone-table values instead of real columns.
 * Insert, update and delete clear the factory cache and report the change to SyncTrigger. The
 * context field must be set before any lookup, because the cached getters read through it.
 */
package ixraren.chs.contacts;

import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_CONTACTS;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import norian.addresses.compare.StringMatch;
import norian.email.IAddress;
import norian.email.Util;
import norian.sql.SQL;
import norian.sql.query.Sequence;
import norian.util.NString;

public class CHSC_CONTACTS extends _CHSC_CONTACTS implements HeaderRecord, IPhoneFactory, IAttachmentFactory, IAddress{

    /**
     * Shared by the lazy getters and by get/set; it is filled by the constructors or by setContext
     * and must not be null before a phone, e-mail, company or tag lookup.
     */
    UserContext context;

    @Override
    public String get(String key){
        if (key.compareToIgnoreCase("FullName") == 0) {
            return getFullName();
        } else if (key.compareToIgnoreCase("PhoneNumber") == 0) {
            return getPhoneNumber();
        } else if (key.compareToIgnoreCase("PhoneNumberExt") == 0) {
            return getPhoneNumberExt();
        } else if (key.compareToIgnoreCase("FAXNumber") == 0) {
            return getFAXNumber();
        } else if (key.compareToIgnoreCase("EMail") == 0) {
            return getEMail();
        } else if (key.startsWith("KEY_")) {
            // Each lookup opens its own transaction context, and try-with-resources closes it, so
            // the caller's connection is not used.
            try (UserContext contextT = context.startTransaction()) {
                CHSC_CONTACT_ATTACHMENTS att = CHSC_CONTACT_ATTACHMENTS.getTagAttachment(contextT, getDBID(), getContactID(), key.substring(4, key.length()));
                if (att != null) {
                    return att.getTagValue();
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
            return null;
        } else if (key.compareToIgnoreCase("SalesUserIDFinal") == 0) {
            try (UserContext contextT = context.startTransaction()) {
                // The first getDistributor call caches dist, so the second call in the return line
                // does not query again.
                if (StringExtras.isBlankNULL(getSalesUserID()) && getDistributor(contextT) != null) {
                    return getDistributor(contextT).getSalesUserID();
                }
                return getSalesUserID();
            } catch (Exception ex) {
                Debug.log(ex);
                return null;
            }
        }
        return super.get(key);
    }

    /**
     * Type code that getMyType reports for contacts.
     */
    public static final int PARENT_TYPE = 6;
    /**
     * These negative column numbers stand for phone-table values rather than table columns.
     * get(int) and set(int, String) switch on the same literal values, so a change here must be
     * made in both switches.
     */
    public static final int FAKE_COL_PhoneNumber = -1;
    public static final int FAKE_COL_FAX = -2;
    public static final int FAKE_COL_EMAIL = -3;
    public static final int FAKE_COL_PhoneNumberExt = -4;
    public static final int FAKE_COL_Mobile = -5;

    @Override
    public String get(int col){
        // FAKE_COL_EMAIL returns every e-mail address of the contact joined with ";", not only the
        // first.
        switch (col) {
            case -5:
                return getMobile();
            case -4:
                return getPhoneNumberExt();
            case -3:
                return getEMailAddress();
            case -2:
                return getFAXNumber();
            case -1:
                return getPhoneNumber();
            default:
                return super.get(col);
        }
    }

    public UserContext getContext() {
        return context;
    }

    public void setContext(UserContext context) {
        this.context = context;
    }

    @Override
    public void set(int col, String value){
        // Any negative column goes down the phone-table path. The matching cached field is cleared
        // first, so the next getter reads the saved value again. Both -1 and -4 map to kind
        // "Phone", so the number and its extension share one CHSC_CONTACT_PHONE row.
        if (col < 0) {
            try (UserContext contextT = context.cloneNewConnection()) {
                String strKind = null;
                 switch (col) {
                    case -5:
                        strCMobile = null;
                        strKind = "Mobile";
                        break;
                    case -4:
                        strCPhoneNumberExt = null;
                        strKind = "Phone";
                        break;
                    case -3:
                        strCEMailAddress = null;
                        strKind = "EMail";
                        break;
                    case -2:
                        strCFaxNumber = null;
                        strKind = "FAX";
                        break;
                    case -1:
                        strCPhoneNumber = null;
                        strKind = "Phone";
                        break;
                }
                // All reads and writes below use the cloned context's connection, which is closed
                // when the try block ends.
                Connection conn = contextT.getAnyConnection();
                CHSC_CONTACT_PHONE phone = CHSC_CONTACT_PHONE.getPhone(conn, this, strKind);
                if (phone == null) {
                    // A new row takes the next sequence after the highest one the contact has:
                    // with rows numbered 0, 1 and 2 the new row gets 3.
                    int nSequence = SQL.getInt(conn, "SELECT MAX(Sequence) FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                            quote(getDBID()) + " AND ContactID = " + getContactID());
                    phone = new CHSC_CONTACT_PHONE(this);
                    phone.setKind(strKind);
                    phone.setSequence(nSequence + 1);
                    // This saves the contact itself (update date and sync), not the new phone; the
                    // phone is written by phone.save below.
                    update(conn);
                }
                // An extension column changes only the extension. Any other column is formatted
                // with fixPhone when the STYLE_PHONE_NUMBERS preference is "Y", which is also its
                // default.
                if (col == FAKE_COL_PhoneNumberExt) {
                    phone.setExtension(value);
                } else {
                        if (context.getGlobalPreferences(null).get("STYLE_PHONE_NUMBERS", "Y").equals("Y")) {
                            value = StringExtras.fixPhone(value);
                        }
                        // A blank extension is stored as "-" whenever a number is written.
                        if (StringExtras.isBlankNULL(phone.getExtension())) {
                            phone.setExtension("-");
                        }
                    phone.setPhoneNumber(value);
                }
                phone.save(conn);
                // The contact is read again through the factory by its key fields and saved, then
                // the sync trigger is sent with code 2, the code update also uses.
                CHSC_CONTACTS cntT = CHSC_CONTACTS_Factory.getInstance().getContact(contextT, strKeyDBID, nKeyContactID);
                if (cntT != null) {
                    cntT.update(conn);
                    SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACTS", getDBID(), getContactID(), 0, 1500, 2);
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
        } else {
            super.set(col, value);
        }
    }



  /**
   * Get full name
   *
   * @return    The fullName value
   */
  @Override
  public String toString(){
    // List and combo displays show the cached full name.
    return getFullName();
  }
  
  /**
   * True only when all five name and position fields are null or blank; phones, e-mail and company
   * are not checked.
   */
  public boolean isBlank()
  {
  	return StringExtras.isBlankNULL(getFirstName())
  			&& StringExtras.isBlankNULL(getMiddleName())
  			&& StringExtras.isBlankNULL(getLastName())
  			&& StringExtras.isBlankNULL(getJobPosition())
  			&& StringExtras.isBlankNULL(getDepartment());
  }
  
  /**
   * Job position takes precedence over department: a contact with both shows "Title First Last
   * (Position)". Trailing spaces are trimmed from the bracketed part only.
   */
  public String getDisplayName()
  {
  	if (!StringExtras.isBlankNULL(getJobPosition()))
  		return getFullName() + " (" + getJobPosition().trim() + ")";

  	if (!StringExtras.isBlankNULL(getDepartment()))
  		return getFullName() + " (" + getDepartment().trim() + ")";
  	
  	return getFullName();
  }

  /**
   * A contact has no line records, so getRowCount returns 0 and callers do not iterate.
   */
  public LineRecord getLineRecord(int row)
  {
    return null; 
  }

  public int getRowCount(){
    return 0;
  }

  /**
   * The record identity is the contact ID together with the PARENT_TYPE code.
   */
  public int getMyID() {
    return getContactID();
  }
  
  public int getMyType() {
    return PARENT_TYPE;
  }

  /**
   * A contact has no parent record: type 0, a null DBID and ID 0.
   */
  public int getParentType() {
    return 0;
  }
  
  public String getParentDBID(){
    return null;
  }

  public int getParentID() {
    return 0;
  }

  /**
   * Constructor for the CHSC_CONTACTS object
   *
   * @param  context          Parameter
   * @param  res              Parameter
   * @exception  SQLException  Parameter
   */
  CHSC_CONTACTS(UserContext context, ResultSet res)throws SQLException{
    // Loads the fields from the result set's current row. The context is stored first, because
    // every later lookup needs it.
    this.context = context;
    set(res);
  }
  

  /**
   * Constructor for the CHSC_CONTACTS object
   *
   * @param  context          Parameter
   * @exception  SQLException  Parameter
   */
  public CHSC_CONTACTS(UserContext context)throws SQLException{
      // Passes bInit true, so a new contact ID is drawn from the sequence.
      this(context, true);
  }

  /**
   * Constructor for the CHSC_CONTACTS object
   *
   * @param  context          Parameter
     * @param bInit
   * @exception  SQLException  Parameter
   */
  public CHSC_CONTACTS(UserContext context, boolean bInit)throws SQLException{
    // Resets all fields with clear and then fills the defaults from the context. Create and update
    // dates come from the database clock, not the local one. The company IDs go through the
    // overriding setters below, and work-same-as-business is "Y", so the context-taking
    // work-address getters return the company address. With bInit false the contact ID stays at
    // the value clear left, and the caller must set it.
    this.context = context;
    Connection conn = context.getAnyConnection();
    
    Date today = getDBTime(conn); 
    clear(conn);
    setDBID(context.getDBID());
    setCreateTerritoryID(context.getAssignedTerritoryID());
    setCreateUserID(context.getUserID());
    setUpdateUserID(context.getUserID());
    setWorkSameAsBusiness("Y");
    setManufacturerID(null);
    setDistributorID(null);
    setRepresentativeID(null);
    setUpdateDate(today);
    setCreateDate(today);
    if(bInit){
      // The next ID comes from the sequence "CHSC_CONTACTS" kept in CHSC_SQL_SEQUENCE.
      Sequence seq = new Sequence(conn, "CHSC_CONTACTS", "CHSC_SQL_SEQUENCE");
      setContactID(seq.getNextValue(true));
    }
  }

  /**
   *  Sets the distributorID attribute of the CHSC_CONTACTS object
   *
   * @param  distributorID  The new distributorID value
   */
  public void setDistributorID(String distributorID){
    // The reset runs only when the value really changes, using a null-aware compare. The other two
    // IDs are cleared through the super setters, so their own overrides do not run again.
    // setWebExpiresOn(null) must come after setWebPassword(null), because a changed password sets
    // the expiry one month ahead.
    if (!StringExtras.isEqualNULL(getDistributorID(), distributorID)) {
      super.setRepresentativeID(null);
      super.setManufacturerID(null);
      setSalesUserID(null);
      setRole(null);
      setInfluence(0);
      setWebUserID(null);
      setWebPassword(null);
      setWebExpiresOn(null);
    }
    super.setDistributorID(distributorID);
    // The cached company name and company records are dropped on every call, so the next
    // getCompanyName or getDistributor looks them up again.
    strCCompanyName = null;
    dist = null; mfg = null; rep = null;
  }

  /**
   *  Sets the manufacturerID attribute of the CHSC_CONTACTS object
   *
   * @param  manufacturerID  The new manufacturerID value
   */
  public void setManufacturerID(String manufacturerID){
    // Same rule as setDistributorID: a different manufacturer clears the distributor and
    // representative links and the per-company fields, and every call drops the cached company
    // name and records.
    if (!StringExtras.isEqualNULL(getManufacturerID(), manufacturerID)) {
      super.setDistributorID(null);
      super.setRepresentativeID(null);
      setSalesUserID(null);
      setRole(null);
      setInfluence(0);
      setWebUserID(null);
      setWebPassword(null);
      setWebExpiresOn(null);
    }
    super.setManufacturerID(manufacturerID);
    strCCompanyName = null;
    dist = null; mfg = null; rep = null;
  }

  /**
   *  Sets the representativeID attribute of the CHSC_CONTACTS object
   *
   * @param  representativeID  The new representativeID value
   */
  public void setRepresentativeID(String representativeID){
    // Same rule as setDistributorID, applied to a representative link.
    if (!StringExtras.isEqualNULL(getRepresentativeID(), representativeID)) {
      super.setDistributorID(null);
      super.setManufacturerID(null);
      setSalesUserID(null);
      setRole(null);
      setInfluence(0);
      setWebUserID(null);
      setWebPassword(null);
      setWebExpiresOn(null);
    }
    super.setRepresentativeID(representativeID);
    strCCompanyName = null;
    dist = null; mfg = null; rep = null;
  }

  /**
   * Cached company name; null means it has not been looked up yet. The three company-ID setters
   * reset it.
   */
  String strCCompanyName = null;

  /**
   * Uses a cloned connection that is closed right after the lookup. A failure is logged and leaves
   * the cache null, so the next call tries again.
   */
  public String getCompanyName() {
        if (strCCompanyName == null) {
            try (UserContext c = context.cloneNewConnection()) {
                strCCompanyName = getCompanyName(c);
            } catch (Exception ex) {
                norian.util.Debug.getInstance().log(ex);
            }
        }
        return strCCompanyName;
    }
  /**
   * Unlike the no-argument version, this one checks for a blank name, so an empty cached name is
   * looked up again. The distributor takes precedence, then the manufacturer, then the
   * representative, else the stored column. When the company row is missing, the ID itself becomes
   * the name: distributor "D100" with no row yields "D100".
   */
  public String getCompanyName(UserContext context)
  {
	  if (NString.isBlank(strCCompanyName))
	  {
		  if(!StringExtras.isBlankNULL(getDistributorID()))
		  {
			  Connection conn = context.getAnyConnection();
			  String name = ixraren.sql.SQL.getString(conn, "--cache tables=CHSC_DISTRIBUTORS\n" +
					  "SELECT DISTRIBUTORNAME FROM CHSC_DISTRIBUTORS WHERE DISTRIBUTORID = " +
					  quote(conn, getDistributorID()));
			  if (name != null)
				  strCCompanyName = name;
			  else
				  strCCompanyName = getDistributorID();
		  }
		  else if(getManufacturerID() != null &&
				  getManufacturerID().length() > 0)
		  {
			  Connection conn = context.getAnyConnection();
			  String name = ixraren.sql.SQL.getString(conn, "--cache tables=CHSC_MANUFACTURERS\n" +
					  "SELECT MANUFACTURERNAME FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = " +
					  quote(conn, getManufacturerID()));
			  if (name != null)
				  strCCompanyName = name;
			  else
				  strCCompanyName = getManufacturerID();
		  }
		  else if(!StringExtras.isBlankNULL(getRepresentativeID()))
		  {
			  Connection conn = context.getAnyConnection();
			  String name = ixraren.sql.SQL.getString(conn, "--cache tables=CHSC_REPRESENTATIVES\n" +
					  "SELECT REPRESENTATIVENAME FROM CHSC_REPRESENTATIVES WHERE REPRESENTATIVEID = " +
					  quote(conn, getRepresentativeID()));
			  if (name != null)
				  strCCompanyName = name;
			  else
				  strCCompanyName = getRepresentativeID();
		  }
		  else
		  {
			  strCCompanyName = super.getCompanyName();
		  }
	  }
    return strCCompanyName;
  }

    /**
     * Weighted count of the filled name parts: first and last name count 2 each, title and middle
     * name 1 each, so the maximum is 6. Title, first and last name give 5.
     */
    public int scoreName()
    {
    	int nScore = 0;
    	if (getTitle() != null && getTitle().length() > 0) ++nScore;
    	if (getMiddleName() != null && getMiddleName().length() > 0) ++nScore;
    	if (getFirstName() != null && getFirstName().length() > 0) nScore += 2;
    	if (getLastName() != null && getLastName().length() > 0) nScore += 2;
    	return nScore;
    }

    /**
     * One point for each non-empty stored work-address field, from 0 to 5; the company address is
     * not used.
     */
    public int scoreWorkAddress()
    {
    	int nScore = 0;
    	if (getWorkLine1() != null && getWorkLine1().length() > 0) ++nScore;
    	if (getWorkLine2() != null && getWorkLine2().length() > 0) ++nScore;
    	if (getWorkCity() != null && getWorkCity().length() > 0) ++nScore;
    	if (getWorkState() != null && getWorkState().length() > 0) ++nScore;
    	if (getWorkZip() != null && getWorkZip().length() > 0) ++nScore;
    	return nScore;
    }

    /**
     * One point for each non-empty home-address field, from 0 to 5.
     */
    public int scoreHomeAddress()
    {
    	int nScore = 0;
    	if (getHomeLine1() != null && getHomeLine1().length() > 0) ++nScore;
    	if (getHomeLine2() != null && getHomeLine2().length() > 0) ++nScore;
    	if (getHomeCity() != null && getHomeCity().length() > 0) ++nScore;
    	if (getHomeState() != null && getHomeState().length() > 0) ++nScore;
    	if (getHomeZip() != null && getHomeZip().length() > 0) ++nScore;
    	return nScore;
    }

  /**
   * Cached fax number; null means not yet fetched, and set(FAKE_COL_FAX, ...) clears it.
   */
  String strCFaxNumber = null;

  /**
   * The contact's own FAX row comes first. If it is blank, the distributor, manufacturer and
   * representative tables are checked in that order, and each later query overwrites the earlier
   * result, so the last set ID wins. The ID setters normally leave only one of them set.
   * Exceptions are ignored, and whatever was cached is returned. A null result stays null, so it
   * is queried again on the next call.
   */
  public String getFAXNumber()
  {
    try
    {
        if (strCFaxNumber == null) {
            strCFaxNumber = ixraren.sql.SQL.getString(context.getAnyConnection(),
                    "--cache tables=CHSC_CONTACT_PHONE\nSELECT PHONENUMBER  FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                    quote(getDBID()) + " AND CONTACTID = " + getContactID() + " AND KIND = 'FAX' ");
            if (StringExtras.isBlankNULL(strCFaxNumber))
            {
                if (!StringExtras.isBlankNULL(getDistributorID()))
                {
                    strCFaxNumber = ixraren.sql.SQL.getString(context.getAnyConnection(),
                            "--cache tables=CHSC_Distributor_Phone\nSELECT PHONENUMBER  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
                            quote(getDistributorID()) + " AND KIND = 'FAX' ");
                }

                if (!StringExtras.isBlankNULL(getManufacturerID()))
                {
                    strCFaxNumber = ixraren.sql.SQL.getString(context.getAnyConnection(),
                            "--cache tables=CHSC_Manufacturer_Phone\nSELECT PHONENUMBER  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
                            quote(getManufacturerID()) + " AND KIND = 'FAX' ");
                }

                if (!StringExtras.isBlankNULL(getRepresentativeID()))
                {
                    strCFaxNumber = ixraren.sql.SQL.getString(context.getAnyConnection(),
                            "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT PHONENUMBER  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
                            quote(getRepresentativeID()) + " AND KIND = 'FAX' ");
                }
            }
        }
    }
    catch(Exception e){}
    return strCFaxNumber;
  }
    String strCPhoneNumber = null;
    /**
     * Same lookup order as getFAXNumber, for kind 'Phone'. A result that is still null becomes "",
     * so a contact without a number is cached as empty and not queried again until set clears the
     * field.
     */
    public String getPhoneNumber() {
        try (UserContext contextT = context.cloneNewConnection()) {
            if (strCPhoneNumber == null) {
                strCPhoneNumber = ixraren.sql.SQL.getString(contextT.getAnyConnection(), "--cache tables=CHSC_CONTACT_PHONE\nSELECT PHONENUMBER  FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                        quote(getDBID()) + " AND CONTACTID = " + getContactID() + " AND KIND = 'Phone' ");
                if (StringExtras.isBlankNULL(strCPhoneNumber)) {
                    if (!StringExtras.isBlankNULL(getDistributorID())) {
                        strCPhoneNumber = ixraren.sql.SQL.getString(contextT.getAnyConnection(), "--cache tables=CHSC_Distributor_Phone\nSELECT PHONENUMBER  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
                                quote(getDistributorID()) + " AND KIND = 'Phone' ");
                    }
                    if (!StringExtras.isBlankNULL(getManufacturerID())) {
                        strCPhoneNumber = ixraren.sql.SQL.getString(contextT.getAnyConnection(), "--cache tables=CHSC_Manufacturer_Phone\nSELECT PHONENUMBER  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
                                quote(getManufacturerID()) + " AND KIND = 'Phone' ");
                    }
                    if (!StringExtras.isBlankNULL(getRepresentativeID())) {
                        strCPhoneNumber = ixraren.sql.SQL.getString(contextT.getAnyConnection(), "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT PHONENUMBER  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
                                quote(getRepresentativeID()) + " AND KIND = 'Phone' ");
                    }
                    if (strCPhoneNumber == null) {
                        strCPhoneNumber = "";
                    }
                }
            }
        } catch (Exception e) {
        }
        return strCPhoneNumber;
    }
    
    String strCMobile = null;
    /**
     * Both kinds 'Mobile' and 'Cell' are accepted, at the contact level and at the company level.
     * A null result stays uncached, so the next call queries again.
     */
    public String getMobile() {
        try {
            if (strCMobile == null) {
                strCMobile = ixraren.sql.SQL.getString(context.getAnyConnection(), "--cache tables=CHSC_CONTACT_PHONE\nSELECT PHONENUMBER  FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                        quote(getDBID()) + " AND CONTACTID = " + getContactID() + " AND KIND in ('Mobile', 'Cell') ");
                if (StringExtras.isBlankNULL(strCMobile)) {
                    if (!StringExtras.isBlankNULL(getDistributorID())) {
                        strCMobile = ixraren.sql.SQL.getString(context.getAnyConnection(), "--cache tables=CHSC_Distributor_Phone\nSELECT PHONENUMBER  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
                                quote(getDistributorID()) + " AND KIND in ('Mobile', 'Cell') ");
                    }
                    if (!StringExtras.isBlankNULL(getManufacturerID())) {
                        strCMobile = ixraren.sql.SQL.getString(context.getAnyConnection(), "--cache tables=CHSC_Manufacturer_Phone\nSELECT PHONENUMBER  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
                                quote(getManufacturerID()) + " AND KIND in ('Mobile', 'Cell') ");
                    }
                    if (!StringExtras.isBlankNULL(getRepresentativeID())) {
                        strCMobile = ixraren.sql.SQL.getString(context.getAnyConnection(), "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT PHONENUMBER  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
                                quote(getRepresentativeID()) + " AND KIND in ('Mobile', 'Cell') ");
                    }
                }
            }
        } catch (Exception e) {
        }
        return strCMobile;
    }

  String strCPhoneNumberExt = null;

  /**
   * The blank check sits outside the null check. When the contact's own extension is blank, the
   * company tables are therefore queried again on every call, not only the first.
   */
  public String getPhoneNumberExt(){
    try{
      if(strCPhoneNumberExt == null){
        strCPhoneNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
        "--cache tables=CHSC_CONTACT_PHONE\nSELECT EXTENSION  FROM CHSC_CONTACT_PHONE  WHERE DBID = " + quote(getDBID()) +
          " AND CONTACTID = " + getContactID() + " AND KIND = 'Phone' ");
      }
      if(StringExtras.isBlankNULL(strCPhoneNumberExt)){
        if(!StringExtras.isBlankNULL(getDistributorID())){
           strCPhoneNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_Distributor_Phone\nSELECT EXTENSION  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
              quote(getDistributorID()) + " AND KIND = 'Phone' ");
        }
        if(!StringExtras.isBlankNULL(getManufacturerID())){
           strCPhoneNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_Manufacturer_Phone\nSELECT EXTENSION  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
              quote(getManufacturerID()) + " AND KIND = 'Phone' ");
        }
        if(!StringExtras.isBlankNULL(getRepresentativeID())){
           strCPhoneNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT EXTENSION  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
              quote(getRepresentativeID()) + " AND KIND = 'Phone' ");
        }
      }
    }catch(Exception e){}
    return strCPhoneNumberExt;
  }

  String strCFAXNumberExt = null;

  /**
   * Same lookup pattern as getPhoneNumberExt, for the FAX row's extension.
   */
  public String getFAXNumberExt(){
    try{
      if(strCFAXNumberExt == null){
        strCFAXNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
        "--cache tables=CHSC_CONTACT_PHONE\nSELECT EXTENSION  FROM CHSC_CONTACT_PHONE  WHERE DBID = " + quote(getDBID()) +
          " AND CONTACTID = " + getContactID() + " AND KIND = 'FAX' ");
      }
      if(StringExtras.isBlankNULL(strCFAXNumberExt)){
        if(!StringExtras.isBlankNULL(getDistributorID())){
           strCFAXNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_Distributor_Phone\nSELECT EXTENSION  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
              quote(getDistributorID()) + " AND KIND = 'FAX' ");
        }
        if(!StringExtras.isBlankNULL(getManufacturerID())){
           strCFAXNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_Manufacturer_Phone\nSELECT EXTENSION  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
              quote(getManufacturerID()) + " AND KIND = 'FAX' ");
        }
        if(!StringExtras.isBlankNULL(getRepresentativeID())){
           strCFAXNumberExt = ixraren.sql.SQL.getString(context.getAnyConnection(),
           "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT EXTENSION  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
              quote(getRepresentativeID()) + " AND KIND = 'FAX' ");
        }
      }
    }catch(Exception e){}
    return strCFAXNumberExt;
  }

  /*
   * Get full name
   *
   * @return    The fullName value
   */
  String strCFullName = null;
  /**
   * Joins the title, first name and last name with single spaces and trims the result; the middle
   * name is left out. Title "Dr", an empty first name and last name "Smith" give "Dr Smith". The
   * result is cached in strCFullName after the first call.
   */
  @Override
  public String getFullName() {
    if (strCFullName == null) {
      StringBuffer sb = new StringBuffer();
      if (getTitle() != null && getTitle().length() > 0) {
        sb.append(StringExtras.blankNULL(getTitle()));
        sb.append(" ");
      }
      if (getFirstName() != null && getFirstName().length() > 0) {
        sb.append(StringExtras.blankNULL(getFirstName()));
        sb.append(" ");
      }
      if (getLastName() != null && getLastName().length() > 0) {
        sb.append(StringExtras.blankNULL(getLastName()));
      }
      strCFullName = sb.toString().trim();
    }
    return strCFullName;
  }

  String strCFullNameNT = null;


    /**
    * Get full name no title
    *
    * @return    The fullName value
    */
  public String getFullNameNT() {
    // Like getFullName but without the title: first and last name only, trimmed, cached in
    // strCFullNameNT.
    if (strCFullNameNT == null) {
      StringBuffer sb = new StringBuffer();
      if (getFirstName() != null && getFirstName().length() > 0) {
        sb.append(StringExtras.blankNULL(getFirstName()));
        sb.append(" ");
      }
      if (getLastName() != null && getLastName().length() > 0) {
        sb.append(StringExtras.blankNULL(getLastName()));
      }
      strCFullNameNT = sb.toString().trim();
    }
    return strCFullNameNT;
  }

    String strCEMailAddress = null;
    /**
     * Only when the contact has no EMail rows of its own are the company rows used. All addresses
     * found are trimmed and joined with ";": rows "a@x " and "b@y" give "a@x;b@y". Null entries
     * are skipped. The result, even "", is cached. On an error the exception is logged and
     * whatever was built so far is cached.
     */
    public String getEMailAddress() {
        if (strCEMailAddress == null) {
            String address = "";
            try (UserContext contextT = context.startTransaction()) {
                String[] addresses = ixraren.sql.SQL.getStringArray(contextT.getAnyConnection(), "--cache tables=CHSC_CONTACT_PHONE\nSELECT PHONENUMBER  FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                        quote(getDBID()) + " AND CONTACTID = " + getContactID() + " AND KIND = 'EMail' ");
                if (addresses == null || addresses.length == 0) {
                    if (!StringExtras.isBlankNULL(getDistributorID())) {
                        addresses = ixraren.sql.SQL.getStringArray(contextT.getAnyConnection(), "--cache tables=CHSC_Distributor_Phone\nSELECT PHONENUMBER  FROM CHSC_Distributor_Phone  WHERE DistributorID = " +
                                quote(getDistributorID()) + " AND KIND = 'EMail' ");
                    }
                    if (!StringExtras.isBlankNULL(getManufacturerID())) {
                        addresses = ixraren.sql.SQL.getStringArray(contextT.getAnyConnection(), "--cache tables=CHSC_Manufacturer_Phone\nSELECT PHONENUMBER  FROM CHSC_Manufacturer_Phone  WHERE ManufacturerID = " +
                                quote(getManufacturerID()) + " AND KIND = 'EMail' ");
                    }
                    if (!StringExtras.isBlankNULL(getRepresentativeID())) {
                        addresses = ixraren.sql.SQL.getStringArray(contextT.getAnyConnection(), "--cache tables=CHSC_REPRESENTATIVE_Phone\nSELECT PHONENUMBER  FROM CHSC_REPRESENTATIVE_Phone  WHERE RepresentativeID = " +
                                quote(getRepresentativeID()) + " AND KIND = 'EMail' ");
                    }
                }
                if (addresses != null) {
                    for (int nIndex = 0; nIndex < addresses.length; ++nIndex) {
                        if (addresses[nIndex] != null) {
                            if (nIndex > 0) {
                                address += ";";
                            }
                            address += addresses[nIndex].trim();
                        }
                    }
                }
            } catch (Exception ex) {
                norian.util.Debug.getInstance().log(ex);
            }
            strCEMailAddress = address;
        }
        return strCEMailAddress;
    }

    /**
     * Sets WebUserID when it is already set; otherwise generates one from the first name
     * @param userID
     */
    public void setWebUserID(String userID) {
        // A null value is ignored. If a web user ID already exists, the given value replaces it.
        // If none exists, the given value is discarded and an ID is generated from the first name
        // plus three random digits: first name "Ann" and Math.random() of 0.0427 give 42.7, which
        // format "000" rounds to "043", so the ID is "Ann043".
        if (userID != null) {
            if (getWebUserID() != null && getWebUserID().length() != 0) {
                super.setWebUserID(userID);
            } else {
                DecimalFormat df = new DecimalFormat("000");
                super.setWebUserID(getFirstName() + df.format(Math.random() * 1000));
            }
        }
    }

    /**
     * Only a real change (null-aware compare) moves the expiry to one month from now on the local
     * calendar; setting the same password keeps the current expiry.
     */
    public void setWebPassword(String password) {
        if (!StringExtras.isEqualNULL(password, getWebPassword())) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, 1);
            setWebExpiresOn(cal.getTime());
        }
        super.setWebPassword(password);
    }

    public ArrayList<IPhone> getPhoneNumbers(Connection conn)throws SQLException{
        return CHSC_CONTACT_PHONE.getContactPhoneNumbers(conn, this);
    }

    public IPhone newPhone()throws SQLException{
        return new CHSC_CONTACT_PHONE(this);
    }

    /**
     * Deletes all phone rows of the contact and then inserts the list again, with each phone's
     * sequence set to its list index. Entries with an empty number are skipped but still use up an
     * index: three phones with an empty middle one are saved as sequences 0 and 2. Every element
     * must be a CHSC_CONTACT_PHONE, or the cast fails after the delete has already run.
     */
    public void savePhones(Connection conn, ArrayList<IPhone> vPhones)throws SQLException{
        String strQuery = null;
        Statement stmt = conn.createStatement();
        strQuery =
            " DELETE FROM CHSC_CONTACT_PHONE  WHERE DBID=" + quote(conn, getDBID()) +
                " AND CONTACTID=" + getContactID();
        stmt.execute(strQuery);
        stmt.close();
        for(int nIndex = 0; nIndex < vPhones.size(); ++nIndex){
            CHSC_CONTACT_PHONE phone = (CHSC_CONTACT_PHONE)vPhones.get(nIndex);
            phone.setDBID(getDBID());
            phone.setContactID(getContactID());
            phone.setSequence(nIndex);
            if(phone.getPhoneNumber() != null && phone.getPhoneNumber().length() > 0)
                 phone.insert(conn);
        }
    }

    public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException{
        return CHSC_CONTACT_ATTACHMENTS.getContactAttachments(context, getDBID(), getContactID());
    }

    /**
     * The child phone and attachment rows are removed before the contact row, using the loaded key
     * fields. After the row is gone, the factory cache is cleared, a delete-log entry is saved and
     * sync is signalled with code 3. In this file, insert uses 1 and update uses 2.
     */
    public void delete(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        String strQuery = "DELETE FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
            quote(strKeyDBID) + " AND CONTACTID = " + quote(nKeyContactID);
        stmt.execute(strQuery);
        strQuery = "DELETE FROM CHSC_CONTACT_ATTACHMENTS  WHERE DBID = " +
            quote(strKeyDBID) + " AND CONTACTID = " + quote(nKeyContactID);
        stmt.execute(strQuery);
        super.delete(conn);
        CHSC_CONTACTS_Factory.getInstance().clearCache();
        CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
        log.save(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACTS", getDBID(), getContactID(), 0, 1500, 3);
    }

    public IAttachment newAttachment(UserContext context) throws SQLException{
        return new CHSC_CONTACT_ATTACHMENTS(context, this);
    }

    /**
     * A new attachment can always be added, even before the contact is saved.
     */
    public boolean isNewAttachmentReady() {
        return true;
    }

    /**
     * Two records with the same DBID and contact ID give 2. Otherwise the e-mail strings (whole
     * ";"-joined strings, case-insensitive), business name, personal name and addresses are scored
     * with StringMatch. The address score starts with home against home and is replaced by
     * work/home, home/work or work/work only when that score is positive and higher. The stored
     * work columns are compared, not the company address.
     */
    public int compareAPX(CHSC_CONTACTS cnts) {
        int nReturn = -1;
        if (getDBID().equals(cnts.getDBID()) &&
                getContactID() == cnts.getContactID()) {
            nReturn = 2;
        } else {
            int nAddress = -1;
            int nEMail = -1;
            String strThisEMail = getEMailAddress();
            String strCNTEMail = cnts.getEMailAddress();
            if (strThisEMail != null && strCNTEMail != null) {
                strThisEMail = strThisEMail.trim();
                strCNTEMail = strCNTEMail.trim();
                if (strThisEMail.length() > 0 && strCNTEMail.length() > 0 &&
                    strThisEMail.compareToIgnoreCase(strCNTEMail) == 0) {
                    nEMail = 1;
                }
            }
            int nBusinessName = StringMatch.compareBusinessName(getCompanyName(),
                    cnts.getCompanyName());
            int nName = StringMatch.compareName(getFirstName(), getMiddleName(),
                    getLastName(),
                    cnts.getFirstName(), cnts.getMiddleName(),
                    cnts.getLastName());
            nAddress = StringMatch.compare2LineAddress(getHomeLine1(),
                 getHomeLine2(),
                 getHomeCity(),
                 getHomeState(),
                 getHomeZip(),
                 cnts.getHomeLine1(),
                 cnts.getHomeLine2(),
                 cnts.getHomeCity(),
                 cnts.getHomeState(),
                 cnts.getHomeZip());
            int nTemp = StringMatch.compare2LineAddress(getWorkLine1(),
                    getWorkLine2(),
                    getWorkCity(),
                    getWorkState(),
                    getWorkZip(),
                    cnts.getHomeLine1(),
                    cnts.getHomeLine2(),
                    cnts.getHomeCity(),
                    cnts.getHomeState(),
                    cnts.getHomeZip());
            if (nTemp > 0 && nTemp > nAddress)
                nAddress = nTemp;
            nTemp = StringMatch.compare2LineAddress(getHomeLine1(),
                getHomeLine2(),
                getHomeCity(),
                getHomeState(),
                getHomeZip(),
                cnts.getWorkLine1(),
                cnts.getWorkLine2(),
                cnts.getWorkCity(),
                cnts.getWorkState(),
                cnts.getWorkZip());
           if (nTemp > 0 && nTemp > nAddress)
                nAddress = nTemp;
            nTemp = StringMatch.compare2LineAddress(getWorkLine1(),
                    getWorkLine2(),
                    getWorkCity(),
                    getWorkState(),
                    getWorkZip(),
                    cnts.getWorkLine1(),
                    cnts.getWorkLine2(),
                    cnts.getWorkCity(),
                    cnts.getWorkState(),
                    cnts.getWorkZip());
            if (nTemp > 0 && nTemp > nAddress)
                nAddress = nTemp;

            // A business-name score of -1 forces the name score to -1, and a neutral name score of
            // 0 takes the business-name score instead.
            if (nBusinessName == -1) nName = -1;
            if (nName == 0) nName = nBusinessName;

            // Address 2 gives 2, and address 1 gives the name score. Address 0 gives the name
            // score, with 2 lowered to 1: address 0 and name 2 give 1. Only when the address score
            // is outside 0 to 2 does a matching e-mail give 1; otherwise the result is -1.
            if (nAddress == 2) {
                nReturn = 2;
            } else if (nAddress == 1) {
                nReturn = nName;
            } else if (nAddress == 0) {
                if (nName == 2) {
                    nReturn = 1;
                } else {
                    nReturn = nName;
                }
            } else if (nEMail != -1) {
                nReturn = 1;
            } else {
                nReturn = -1;
            }
        }
        return nReturn;
    }
    /**
     * Company records cached by getCompany. The company-ID setters reset all three;
     * setWorkSameAsBusiness resets only dist and mfg.
     */
    CHSC_DISTRIBUTORS dist = null;
    CHSC_MANUFACTURERS mfg = null;
    CHSC_REPRESENTATIVES rep = null;
    /**
     * Loads each company whose ID is not blank and which is not cached yet. If the factory returns
     * null, the field stays null and the next call asks again.
     */
    void getCompany(UserContext context) throws SQLException {
    if (!StringExtras.isBlankNULL(getDistributorID()) && dist == null) {
        dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, getDistributorID());
     } 
     if (!StringExtras.isBlankNULL(getManufacturerID()) && mfg == null)
      {
      mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, getManufacturerID());
     }
    if (!StringExtras.isBlankNULL(getRepresentativeID()) && rep == null) {
    	rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, getRepresentativeID());
     }
    }

    /**
     * The contact's own role wins when it is not blank. Otherwise only the distributor's role is
     * used; manufacturer and representative are not consulted.
     */
    public String getDisplayRole(UserContext context) throws SQLException {
        if (StringExtras.isBlankNULL(getRole())) {
            getCompany(context);
            if (dist != null) return dist.getRole();
        }
        return getRole();
    }
    /**
     * Only a distributor has a rank here. The description of the distributor's customer rank code
     * is returned, or "" when there is no distributor or the code is unknown.
     */
    public String getDisplayRank(UserContext context) throws SQLException {
        getCompany(context);
        if (dist != null) {
            CHSC_CUSTOMER_RANK rank = CHSC_CUSTOMER_RANK.getByCode(context.getAnyConnection(), dist.getCustomerRank());
            if (rank != null) return rank.getDescription();
        }
        return "";
    }

    /**
     * Loads the company records first if needed and returns the cached distributor, or null when
     * there is none.
     */
    public CHSC_DISTRIBUTORS getDistributor(UserContext context) throws SQLException {
         getCompany(context);
        return dist;
    }

    public CHSC_REPRESENTATIVES getRepresentative(UserContext context) throws SQLException {
         getCompany(context);
        return rep;
    }

    public CHSC_MANUFACTURERS getManufacturer(UserContext context) throws SQLException {
        getCompany(context);
        return mfg;
    }
    
    public void setWorkSameAsBusiness(String workSameAsBusiness) {
    	super.setWorkSameAsBusiness(workSameAsBusiness);
        mfg = null;
        dist = null;
    }

    /**
     * Only an exact "Y" counts; "y" or null means the stored work address is used.
     */
    public boolean isWorkSameAsBusiness() {
        return getWorkSameAsBusiness() != null && getWorkSameAsBusiness().equals("Y");
    }

    /**
     * When the work address is the business address, the manufacturer's mail address comes first,
     * then the distributor's sold-to address, then the representative's mail address. This order
     * differs from getCompanyName, where the distributor comes first. With no company record
     * loaded, the stored column is returned.
     */
    public String getWorkLine1(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailLine1();
             else if(dist != null)
                return dist.getSoldLine1();
             else if(rep != null)
                return rep.getMailLine1();
        }
        return super.getWorkLine1();
    }

    /**
     * Same source precedence as getWorkLine1, for the second address line.
     */
    public String getWorkLine2(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailLine2();
            else if(dist != null)
                return dist.getSoldLine2();
            else if(rep != null)
                return rep.getMailLine2();
        }
        return super.getWorkLine2();
    }

    /**
     * Same source precedence as getWorkLine1, for the city.
     */
    public String getWorkCity(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailCity();
            else if(dist != null)
                return dist.getSoldCity();
            else if(rep != null)
                return rep.getMailCity();
        }
        return super.getWorkCity();
    }

    public String getWorkState(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailState();
            else if(dist != null)
                return dist.getSoldState();
            else if(rep != null)
                return rep.getMailState();
        }
        return super.getWorkState();
    }

    public String getWorkZip(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailZip();
            else if(dist != null)
                return dist.getSoldZip();
            else if(rep != null)
                return rep.getMailZip();
        }
        return super.getWorkZip();
    }

    /**
     * Same source precedence as getWorkLine1, for the county.
     */
    public String getWorkCounty(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailCounty();
            else if(dist != null)
                return dist.getSoldCounty();
            else if(rep != null)
                return rep.getMailCounty();
        }
        return super.getWorkCounty();
    }

    /**
     * Same source precedence as getWorkLine1, for the country.
     */
    public String getWorkCountry(UserContext context)throws SQLException{
        if(isWorkSameAsBusiness()){
            getCompany(context);
            if(mfg != null)
               return mfg.getMailCountry();
            else if(dist != null)
                return dist.getSoldCountry();
            else if(rep != null)
                return rep.getMailCountry();
        }
        return super.getWorkCountry();
    }

    @Override
    public void update(Connection conn) throws SQLException {
    // The update date is stamped from the database clock before saving, and a null create
    // territory is stored as "".
    setUpdateDate(getDBTime(conn));  
        if (getCreateTerritoryID() == null) {
          setCreateTerritoryID(".");
          setCreateTerritoryID("");
      }
      super.update(conn);
      // The factory cache is cleared only after the row is saved, so a later factory read gets the
      // new values; sync code 2 marks an update.
      CHSC_CONTACTS_Factory.getInstance().clearCache();
      SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACTS", getDBID(), getContactID(), 0, 1500, 2);
    }

    /**
     * No dates are stamped here; the values set in the constructor are inserted as they are.
     */
    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
    CHSC_CONTACTS_Factory.getInstance().clearCache();
      SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACTS", getDBID(), getContactID(), 0, 1500, 1);
    }

    /**
     * Same fallback as the "SalesUserIDFinal" key of get, but it uses the caller's context and
     * passes SQL errors on.
     */
    public String getEffectiveUserID(UserContext context) throws SQLException {
        String userID = getSalesUserID();
        if (StringExtras.isBlankNULL(userID)) {
            getCompany(context);
            if (dist != null) userID = dist.getSalesUserID();
        }
        return userID;
    }

    /**
     * Tries the suffix with a leading ", " first, then the bare suffix. For "Ann Lee, AIA", ",
     * AIA" is removed and "Ann Lee" is parsed.
     */
    boolean parseSetNameSuffixC(String name, String strSuff) {
        return parseSetNameSuffix(name, ", " + strSuff) ||
                parseSetNameSuffix(name, strSuff);
    }

    /**
     * The match is case-sensitive. The text before the suffix goes back through parseSetName, so
     * several suffixes can be removed one after another.
     */
    boolean parseSetNameSuffix(String name, String strSuff) {
        boolean bAction = false;
        if (name.endsWith(strSuff)) {
            name = name.substring(0, name.length() - strSuff.length());
            bAction = parseSetName(name);
        }
        return bAction;
    }

    /**
     * Split the name up into the proper obects: first/middle/last
     * @param name
     * @return
     */
    public boolean parseSetName(String name) {
        // Known suffixes are removed first, and success on the remaining text counts as success
        // here. Otherwise the name is split only in two layouts: "First Last" without a comma, or
        // three words where the middle one is an initial like "B." or the words have at least 4, 3
        // and 4 letters. Any other shape is logged and returns false, leaving the fields
        // unchanged.
        boolean bAction = false;
        if (parseSetNameSuffixC(name, "LD") ||
                parseSetNameSuffixC(name, "TE") ||
                parseSetNameSuffixC(name, "AIA") ||
                parseSetNameSuffixC(name, "ALD") ||
                parseSetNameSuffixC(name, "RA") ||
                parseSetNameSuffixC(name, "ASID") ||
                parseSetNameSuffixC(name, "IIDA") ||
                parseSetNameSuffixC(name, "ASID") ||
                parseSetNameSuffixC(name, "ASID") ||
                parseSetNameSuffixC(name, "PE")) {
            bAction = true;
        } else {
            // Delimiters are returned as tokens, so "Ann Lee" counts 3 tokens (word, space, word)
            // and "Ann B. Lee" counts 5.
            StringTokenizer st = new StringTokenizer(name, " ,", true);
            boolean bComma = name.indexOf(",") >= 0;
            switch (st.countTokens()) {
            case 3:
                if (!bComma) {
                    setFirstName(st.nextToken());
                    st.nextToken();
                    setLastName(st.nextToken());
                    bAction = true;
                }
                break;
            case 5:
                String token1 = st.nextToken();
                String token2 = st.nextToken();
                String token3 = st.nextToken();
                String token4 = st.nextToken();
                String token5 = st.nextToken();
                if (token2.equals(" ") && token4.equals(" ") &&
                        token3.length() == 2 && token3.charAt(1) == '.') {
                    bAction = true;
                } else if (token1.length() >= 4 && token2.equals(" ") &&
                        token3.length() >= 3 && token4.equals(" ") &&
                        token5.length() >= 4) {
                    bAction = true;
                }
                if (bAction) {
                    setFirstName(token1);
                    setMiddleName(token3);
                    setLastName(token5);
                }
                break;
            }
            if (!bAction) {
                Debug.log(name + " ==> No Action: " + st.countTokens());

            }
        }
        return bAction;
    }

    /**
     * Split the name up into the proper obects: first/middle/last
     * @param name
     * @return
     */
    public boolean parseName() {
        // Parses only when the middle name is blank and exactly one of first and last name is set;
        // that field's text is split into the name fields. In every other case it returns false
        // without changes.
        if (StringExtras.isBlankNULL(getMiddleName())) {
            if (StringExtras.isBlankNULL(getFirstName()) && !StringExtras.isBlankNULL(getLastName())) {
                return parseSetName(getLastName());
            } else if (!StringExtras.isBlankNULL(getFirstName()) && StringExtras.isBlankNULL(getLastName())) {
                return parseSetName(getFirstName());
            }
        }
        return false;
    }

	public String getEMail() {
		return getEMailAddress();
	}
	
	public String getFAX() {
		return getFAXNumber();
	}
	
    /**
     * Returns the first number of the given kind from the contact's own rows, with no company
     * fallback and no caching; null when there is none.
     */
    public String getRouting(String strMethod) {
        String[] numbers = ixraren.sql.SQL.getStringArray(context.getAnyConnection(),
                "--cache tables=CHSC_CONTACTS\nSELECT PHONENUMBER  FROM CHSC_CONTACT_PHONE  WHERE DBID = " +
                quote(getDBID()) + " AND CONTACTID = " + getContactID() + " AND KIND = " + quote(strMethod));
        if (numbers != null && numbers.length > 0) return numbers[0];
        return null;
    }


	/**
	 * The value checked is getEMail, which can be a ";"-joined list when the contact has several
	 * addresses.
	 */
	public boolean isValidEmailAddress() {
		return Util.isValidEmailAddress(getEMail());
	}
}
