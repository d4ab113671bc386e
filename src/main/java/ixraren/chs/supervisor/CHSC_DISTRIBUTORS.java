/*
 * Represents one distributor row of CHSC_DISTRIBUTORS on top of the generated base record, and
 * serves it through the header, phone, attachment, address and customer interfaces. Status columns
 * hold single-letter codes that the predicate methods decode. Phone, e-mail, fax and web values
 * are read lazily from CHSC_DISTRIBUTOR_PHONE by KIND and cached on the object. Insert, update and
 * delete each notify SyncTrigger with a different final code (1, 2, 3), and delete also clears
 * child tables and writes a delete log. Aliases, workgroups and alternate roles are saved with the
 * same compare-then-replace-all pattern.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.ICustomerOrRepresentative;
import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norian.addresses.compare.StringMatch;
import norian.email.IAddress;
import norian.email.Util;
import norian.sql.Quote;
import norian.util.NString;

public class CHSC_DISTRIBUTORS extends
	_CHSC_DISTRIBUTORS implements HeaderRecord, IPhoneFactory, IAttachmentFactory, IAddress, ICustomerOrRepresentative
{
	/**
	 * Returned by getMyType as this record's type code under the HeaderRecord interface.
	 */
	public static final int PARENT_TYPE = 9;

	/**
	 * Integer selection codes, kept separate from the single-letter Active codes stored in the
	 * record itself.
	 */
	public static final int TYPE_ALL = -1;
	public static final int TYPE_ACTIVE = 0;
	public static final int TYPE_INACTIVE = 1;
	public static final int TYPE_PARENT = 2;
	public static final int	TYPE_CREDIT_HOLD = 3;


	/**
	 * Active column codes: "S" makes both isActive and isParent true, "P" makes only isParent
	 * true, and "N" or null makes both false.
	 */
	public static final String ACTIVE_ACTIVE = "Y";
	public static final String ACTIVE_INACTIVE = "N";
	public static final String ACTIVE_PARENT = "P";
	public static final String ACTIVE_PARENT_SHOWN = "S";

	/**
	 * Tax status codes: isTaxable and isExempt test only "T" and "E", so "U" or null leaves both
	 * false.
	 */
	public static final String TAX_UNKNOWN = "U";
	public static final String TAX_TAXABLE = "T";
	public static final String TAX_EXEMPT = "E";

	/**
	 * Credit hold codes: isCreditHold is true for both "Y" (stop) and "M" (message), while the two
	 * narrower predicates separate them.
	 */
	public static final String CREDIT_HOLD_STOP = "Y";
	public static final String CREDIT_HOLD_NONE = "N";
	public static final String CREDIT_HOLD_MESSAGE = "M";

	/**
	 * SendRawData codes: isSendRaw counts only "S" and "O", so "X" answers true to isSendExcel2
	 * but false to isSendRaw.
	 */
	public static final String RAW_EDI  = "E";
	public static final String RAW_NOF  = "O";
	public static final String RAW_NONE = "N";
	public static final String RAW_EXCEL1 = "S";
	public static final String RAW_EXCEL2 = "X";

	/**
	 * Supplies connections to getConnection, get, the lazy contact getters and getRouting, so it
	 * must be set by a constructor or setContext first.
	 */
	UserContext context;

	public UserContext getContext() {
		return context;
	}
	public void setContext(UserContext newContext) {
		context = newContext;
	}
	public Connection getConnection(){
		return context.getAnyConnection();
	}

	public boolean isActive() {
		return getActive() != null && (getActive().equals(ACTIVE_ACTIVE) || getActive().equals(ACTIVE_PARENT_SHOWN));
	}
	public boolean isParent() {
		return getActive() != null && (getActive().equals(ACTIVE_PARENT) || getActive().equals(ACTIVE_PARENT_SHOWN));
	}
	public boolean isCreditHold() {
		return StringExtras.isEqualNULL(getCreditHold(), CREDIT_HOLD_STOP) ||
			StringExtras.isEqualNULL(getCreditHold(), CREDIT_HOLD_MESSAGE);
	}
	public boolean isCreditHoldStop() {
		return StringExtras.isEqualNULL(getCreditHold(), CREDIT_HOLD_STOP);
	}
	public boolean isCreditHoldMessage() {
		return StringExtras.isEqualNULL(getCreditHold(), CREDIT_HOLD_MESSAGE);
	}
	public void setNoCreditHold() {
		setCreditHold(CREDIT_HOLD_NONE);
	}
	public void setCreditHoldMessage() {
		setCreditHold(CREDIT_HOLD_MESSAGE);
	}
	public void setCreditHoldStop() {
		setCreditHold(CREDIT_HOLD_STOP);
	}
	public boolean isOutOfTerritory() {
		return StringExtras.isEqualNULL(getOutOfTerritory(), "Y");
	}
	public boolean isResellOk(){
		return StringExtras.isEqualNULL(getBuySellOk(), "Y");
	}
	public boolean isTaxable() {
		return getTaxStatus() != null && getTaxStatus().equals(TAX_TAXABLE);
	}
	public boolean isExempt() {
		return getTaxStatus() != null && getTaxStatus().equals(TAX_EXEMPT);
	}
	@Override
	public String getDBID() {
		return getDistributorID();
	}
	@Override
	public int getMyType() {
		return PARENT_TYPE;
	}
	@Override
	public void setDistributorID(String distributorID) {
		// The ID is trimmed and upper-cased, so " ab12 " is stored as "AB12"; a null argument is
		// ignored and keeps the previous ID.
		if (distributorID != null)
			super.setDistributorID(distributorID.trim().toUpperCase());
	}
	@Override
	public int getMyID() {
		return 0;
	}
	@Override
	public int getParentType() {
		return 0;
	}
	@Override
	public String getParentDBID() {
		return getParentCompany();
	}
	@Override
	public int getParentID() {
		return 0;
	}
	@Override
	public LineRecord getLineRecord(int index) {
		return null;
	}
	@Override
	public int getRowCount() {
		return 0;
	}
	@Override
	public String toString() {
		// Appending "" turns a null name or city into the text "null" instead of throwing. The
		// city is added in parentheses only when non-blank, so "Acme " with " Reno" gives "Acme
		// (Reno)".
		String strName = getDistributorName() + "";
		String strCity = getSoldCity() + "";
		strCity = strCity.trim();
		if (strCity.length() > 0) {
			strCity = " (" + strCity + ")";
		}
		return strName.trim() + strCity;
	}
	@Override
	public boolean equals(Object o) {
		// Equality goes by distributor ID alone and also accepts a bare String ID, so a record
		// equals "AB12" when its ID is "AB12".
		if (o instanceof String){
			return getDistributorID().equals(o);
		}
		if(o instanceof CHSC_DISTRIBUTORS){
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) o;
			return getDistributorID().equals(dist.getDistributorID());
		}
		return false;
	}
	/**
	 * Stamps the current user and database time, writes only those two columns for this ID, and
	 * commits, which also commits any other pending work on that connection.
	 */
	public void touch(UserContext context) throws SQLException {
		Connection conn = context.getAnyConnection();
		this.setUpdateUserID(context.getUserID());
		this.setUpdateDate(this.getDBTime(conn));

		String strQuery = "UPDATE CHSC_DISTRIBUTORS";
		strQuery += " SET UPDATEUSERID = ";
		strQuery += quote(getUpdateUserID());
		strQuery += ", UPDATEDATE = ";
		strQuery += quote(conn, getUpdateDate());
		strQuery += " WHERE DISTRIBUTORID = ";
		strQuery += quote(getDistributorID());

		conn.createStatement().execute(strQuery);
		conn.commit();
	}
	/**
	 * New-record constructor: Active defaults to "Y", and the create and update stamps both come
	 * from the context user and the database clock.
	 */
	protected CHSC_DISTRIBUTORS(UserContext context) throws SQLException {
		this.setActive(ACTIVE_ACTIVE);
		this.context = context;
		this.setCreateUserID(context.getUserID());
		this.setCreateDate(DBObject.getDBTime(context.getAnyConnection()));
		this.setUpdateUserID(context.getUserID());
		this.setUpdateDate(DBObject.getDBTime(context.getAnyConnection()));
	}
	/**
	 * Loads columns from the ResultSet's current row, so the caller must have positioned the
	 * cursor.
	 */
	protected CHSC_DISTRIBUTORS(UserContext context, ResultSet res) throws SQLException {
		set(res);
		this.context = context;
	}

	@Override
	public String get(String key) {
		String strRC = null;
		try(UserContext contextT = context.startTransaction()) {
			if(key.compareToIgnoreCase("PhoneNumber") == 0){
				strRC = getPhoneNumber();
			}
			else if(key.compareToIgnoreCase("FAXNumber") == 0){
				strRC = getFAXNumber();
			}
			else if(key.compareToIgnoreCase("WWW") == 0){
				strRC = getWWW();
			}
			else if(key.compareToIgnoreCase("SalesUserIDFinal") == 0){
				strRC = getSalesUserID();
			}
			else if (key.startsWith("KEY_")){
				CHSC_DISTRIBUTOR_ATTACHMENTS att = CHSC_DISTRIBUTOR_ATTACHMENTS.getTagAttachment(
					contextT, getDistributorID(), key.substring(4, key.length()));
				if (att == null){
					String str2 = key.substring(4, key.length());
					str2 = str2.replace('_', ' ');
					att = CHSC_DISTRIBUTOR_ATTACHMENTS.getTagAttachment(
						contextT, getDistributorID(), str2);
				}
				if (att != null){
					strRC = att.getTagValue();
				}
			}
			else{
				strRC = super.get(key);
			}
		}
		catch(Exception ex){
			Debug.log(ex);
		}
		return strRC;
	}
	/**
	 * Null means not loaded yet. After the first call the field holds the value, or "" when no row
	 * exists or the query failed, so later calls never query again on this object.
	 */
	String strCPhoneNumber = null;
	public String getPhoneNumber() {
		if(strCPhoneNumber == null){
			try(UserContext contextT = context.startTransaction()) {
				strCPhoneNumber = SQL.getString(contextT.getAnyConnection(), "SELECT PHONENUMBER " +
					" FROM CHSC_DISTRIBUTOR_PHONE " +
					" WHERE DISTRIBUTORID = " + this.quote(getDistributorID()) +
					" AND KIND = 'Phone' ");
			}
			catch(Exception e){ }
			if(strCPhoneNumber == null)
				strCPhoneNumber = "";
		}
		return strCPhoneNumber;
	}
	String strCEMail = null;
	@Override
	public String getEMail() {
		if(strCEMail == null){
			try(UserContext contextT = context.startTransaction()) {
				// E-mail comes from the same table and column as phones, picked out by KIND
				// 'EMail'.
				strCEMail = SQL.getString(contextT.getAnyConnection(), "SELECT PHONENUMBER " +
					" FROM CHSC_DISTRIBUTOR_PHONE " +
					" WHERE DISTRIBUTORID = " + this.quote(getDistributorID()) +
					" AND KIND = 'EMail' ");
			}
			catch(Exception e){ }
			if(strCEMail == null)
				strCEMail = "";
		}
		return strCEMail;
	}
	String strCFAXNumber = null;
	public String getFAXNumber() {
		if(strCFAXNumber == null){
			try(UserContext contextT = context.startTransaction()) {
				strCFAXNumber = SQL.getString(contextT.getAnyConnection(), "SELECT PHONENUMBER " +
					" FROM CHSC_DISTRIBUTOR_PHONE " +
					" WHERE DISTRIBUTORID = " + this.quote(getDistributorID()) +
					" AND KIND = 'FAX' ");
			}
			catch(Exception e){ }
			if(strCFAXNumber == null)
				strCFAXNumber = "";
		}
		return strCFAXNumber;
	}
	String strCWWW = null;
	public String getWWW() {
		if(strCWWW == null){
			try(UserContext contextT = context.startTransaction()) {
				// KIND is matched with LIKE 'WWW%', so any kind beginning with WWW qualifies. The
				// comparison is bracketed by the start and end linguistic-compare calls on the
				// same connection.
				Quote q = Quote.getInstance(contextT.getAnyConnection());
				q.startLiguisticCompare(contextT.getAnyConnection());
				strCWWW = SQL.getString(contextT.getAnyConnection(), "SELECT PHONENUMBER " +
					" FROM CHSC_DISTRIBUTOR_PHONE " +
					" WHERE DISTRIBUTORID = " + q.quote(getDistributorID()) +
					" AND KIND  " + q.getLIKE() + "'WWW%' ");
				q.endLiguisticCompare(contextT.getAnyConnection());
			}
			catch(Exception e){ }
			if(strCWWW == null)
				strCWWW = "";
		}
		return strCWWW;
	}

	@Override
	public ArrayList<IPhone> getPhoneNumbers(Connection conn) throws SQLException {
		// Phone rows are loaded by the phone class for this distributor.
		return CHSC_DISTRIBUTOR_PHONE.getDistributorPhoneNumbers(conn, this);
	}
	@Override
	public IPhone newPhone() throws SQLException {
		return new CHSC_DISTRIBUTOR_PHONE(this);
	}
	@Override
	public void save(Connection conn) throws SQLException {
		// Clears the shared factory cache before saving, so later factory lookups reload rather
		// than return a stale object.
		CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
		super.save(conn);
	}
	@Override
	public void delete(Connection conn) throws SQLException {
		// Deletes the distributor row, then its phone, repped-by, account and attachment rows on
		// the same connection, without committing. A failure writing the delete log is only
		// logged. Afterwards the cache is cleared and SyncTrigger is notified with final code 3.
		super.delete(conn);
		CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();

		Statement stmt = conn.createStatement();
		stmt.execute("DELETE FROM CHSC_DISTRIBUTOR_PHONE" +
				" WHERE DISTRIBUTORID=" + this.quote(conn, getDistributorID()));
		stmt.execute("DELETE FROM CHSC_DISTRIBUTORS_REPPED_BY" +
				" WHERE DISTRIBUTORID=" + this.quote(conn, getDistributorID()));
		stmt.execute("DELETE FROM CHSC_DISTRIBUTORACCOUNTS" +
				" WHERE DISTRIBUTORID=" + this.quote(conn, getDistributorID()));
		stmt.execute("DELETE FROM CHSC_DISTRIBUTOR_ATTACHMENTS" +
				" WHERE DISTRIBUTORID=" + this.quote(conn, getDistributorID()));
		stmt.close();

		try{
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		}
		catch(Exception ex){
			Debug.log(ex);
		}

		CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
		SyncTrigger.getInstance().didChange(conn, "CHSC_DISTRIBUTORS", getDistributorID(), 0, 0, 1500, 3);
	}

	@Override
	public void savePhones(Connection conn, ArrayList<IPhone> vPhones) throws SQLException {
		// Replaces all phones: existing rows are deleted, then each non-blank entry is inserted
		// with its list position as sequence. A list [A, blank, B] therefore stores sequences 0
		// and 2. Every element must be a CHSC_DISTRIBUTOR_PHONE.
		Statement stmt = conn.createStatement();
		stmt.execute("DELETE FROM CHSC_DISTRIBUTOR_PHONE" +
				" WHERE DISTRIBUTORID" +
				"=" + this.quote(conn, getDistributorID()));
		stmt.close();
		for(int nIndex = 0; nIndex < vPhones.size(); nIndex++){
			CHSC_DISTRIBUTOR_PHONE phone = (CHSC_DISTRIBUTOR_PHONE)vPhones.get(nIndex);
			phone.setDistributorID(getDistributorID());
			phone.setSequence(nIndex);
			if (phone.isBlank() == false){
				// A null extension ends up as an empty string before insert.
				if (phone.getExtension() == null){
					phone.setExtension(".");
					phone.setExtension("");
				}
				phone.insert(conn);
			}
		}
	}
	@Override
	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException {
		return CHSC_DISTRIBUTOR_ATTACHMENTS.getDistributorAttachments(context, getDistributorID());
	}
	@Override
	public IAttachment newAttachment(UserContext context) throws SQLException {
		return new CHSC_DISTRIBUTOR_ATTACHMENTS(context, this);
	}
	@Override
	public boolean isNewAttachmentReady() { return !this.isNew(); }

	// -1 unknown
	// 0 not a match
	// 1 possible match
	// 2 strong match

	public int compareAPX(CHSC_DISTRIBUTORS dist, boolean bStrict){
		int nReturn;

		if(getDistributorID().equals(dist.getDistributorID())){
			nReturn = 2;
		}
		else{
			int nBusinessName = StringMatch.compareBusinessName(this.getDistributorName(), dist.getDistributorName());
			int nAddress = StringMatch.compare2LineAddress(this.getSoldLine1(), this.getSoldLine2(), this.getSoldCity(), this.getSoldState(), this.getSoldZip(), dist.getSoldLine1(), dist.getSoldLine2(), dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip());
			int nTemp = StringMatch.compare2LineAddress(this.getShipLine1(), this.getShipLine2(), this.getShipCity(), this.getShipState(), this.getShipZip(), dist.getSoldLine1(), dist.getSoldLine2(), dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip());
			// An nTemp of 0 or -1 never replaces nAddress, so a starting -1 stays -1 when every
			// other pairing scores 0.
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			nTemp = StringMatch.compare2LineAddress(this.getSoldLine1(), this.getSoldLine2(), this.getSoldCity(), this.getSoldState(), this.getSoldZip(), dist.getShipLine1(), dist.getShipLine2(), dist.getShipCity(), dist.getShipState(), dist.getShipZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			nTemp = StringMatch.compare2LineAddress(this.getShipLine1(), this.getShipLine2(), this.getShipCity(), this.getShipState(), this.getShipZip(), dist.getShipLine1(), dist.getShipLine2(), dist.getShipCity(), dist.getShipState(), dist.getShipZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;

			nTemp = StringMatch.compare2LineAddress(this.getSoldLine1(), this.getSoldLine2(), this.getSoldCity(), this.getSoldState(), this.getSoldZip(), dist.getSoldLine1(), dist.getSoldLine2(), dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			nTemp = StringMatch.compare2LineAddress(this.getSoldLine1(), this.getSoldLine2(), this.getSoldCity(), this.getSoldState(), this.getSoldZip(), dist.getBillLine1(), dist.getBillLine2(), dist.getBillCity(), dist.getBillState(), dist.getBillZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			nTemp = StringMatch.compare2LineAddress(this.getBillLine1(), this.getBillLine2(), this.getBillCity(), this.getBillState(), this.getBillZip(), dist.getSoldLine1(), dist.getSoldLine2(), dist.getSoldCity(), dist.getSoldState(), dist.getSoldZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			nTemp = StringMatch.compare2LineAddress(this.getBillLine1(), this.getBillLine2(), this.getBillCity(), this.getBillState(), this.getBillZip(), dist.getBillLine1(), dist.getBillLine2(), dist.getBillCity(), dist.getBillState(), dist.getBillZip());
			if ((nTemp > 0) && (nTemp > nAddress)) nAddress = nTemp;
			if (nAddress == 2){
				nReturn = 2;
			}
			else if (nAddress == 1){
				nReturn = nBusinessName;
			}
			else if (nAddress == 0){
				if (nBusinessName == 2){
					nReturn = 1;
				}
				else{
					nReturn = nBusinessName;
				}
			}
			else{
				nReturn = -1;
			}
		}
		// Strict callers get only 2, 0 or -1, never a possible match.
		if (bStrict){
			if (nReturn == 1){
				nReturn = 0;
			}
		}
		return nReturn;
	}
	@Override
	public void update(Connection conn) throws SQLException {
		// The update user is stamped only when a context exists, but the database time is always
		// stamped before the write. SyncTrigger then gets final code 2.
		if (context != null){
			setUpdateUserID(context.getUserID());
		}
		setUpdateDate(getDBTime(conn));
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_DISTRIBUTORS", getDistributorID(), 0, 0, 1500, 2);
	}
	@Override
	public void insert(Connection conn) throws SQLException {
		// Insert stamps nothing itself and relies on the constructor's create and update stamps
		// before notifying with final code 1.
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_DISTRIBUTORS", getDistributorID(), 0, 0, 1500, 1);
	}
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
		return this.getSoldName();
	}
	public String getFAX() {
		return this.getFAXNumber();
	}
	public String getRouting(String strMethod) {
		// Returns the first PHONENUMBER stored under the given KIND, or null when there is none.
		// Unlike the cached getters, it queries on every call.
		String[] astr = SQL.getStringArray(context.getAnyConnection(), "SELECT PHONENUMBER " +
				" FROM CHSC_DISTRIBUTOR_PHONE " +
				" WHERE DISTRIBUTORID = " + this.quote(getDistributorID()) +
				" AND KIND = " + this.quote(strMethod));
		if (astr != null && astr.length > 0){
			return astr[0];
		}

		return null;
	}
	public String getAliasList(Connection conn) throws SQLException {
		// Joins trimmed alias names with ", ", so aliases "A " and "B" give "A, B". It stays null,
		// not "", when there are no aliases.
		String str = null;
		CHSC_DISTRIBUTORS_ALIAS aliases[] = CHSC_DISTRIBUTORS_ALIAS.getDistributorAliasList(conn, this.getDistributorID());
		for(int nIndex = 0; nIndex < aliases.length; nIndex++){
			if (nIndex == 0){
				str = "";
			}
			else{
				str += ", ";
			}
			str += aliases[nIndex].getDistributorName().trim();
		}
		return str;
	}

	public boolean isSendNOF() {
		return StringExtras.isEqualNULL(getSendRawData(), RAW_NOF);
	}
	public boolean isSendExcel() {
		return StringExtras.isEqualNULL(getSendRawData(), RAW_EXCEL1);
	}
	public boolean isSendExcel2() {
		return StringExtras.isEqualNULL(getSendRawData(), RAW_EXCEL2);
	}
	public boolean isSendRaw() {
		return this.isSendExcel() || this.isSendNOF();
	}
	public boolean isValidEmailAddress() {
		// Validates the cached e-mail, which is "" when no EMail row exists.
		return Util.isValidEmailAddress(getEMail());
	}

	public void saveAliases(Connection anyConnection, String aliases) throws SQLException {
		// The new list is split on semicolons and the stored list on commas. Everything is
		// rewritten only when the counts differ or some new name is missing from the stored set,
		// so "B;A" against stored "A,B" counts as unchanged and writes nothing.
		List<String> newAliases = NString.splitBySemiColonToList(aliases);
		List<String> oldAliases = Arrays.asList(NString.splitBy(this.getAliasList(anyConnection), ','));

		//Check if the new aliases are different from the old ones.
		Set<String> uniqueAliases = new HashSet<String>();
		uniqueAliases.addAll(oldAliases);

		boolean hasChanged = false;
		if (newAliases.size() != oldAliases.size()) {
			hasChanged = true;
		}
		else {
			for (String newAlias : newAliases) {
				if (uniqueAliases.add(newAlias)) {
					hasChanged = true;
					break;
				}
			}
		}

		if (hasChanged) {
			CHSC_DISTRIBUTORS_ALIAS[] oldAliasesDbos = CHSC_DISTRIBUTORS_ALIAS.getDistributorAliasList(anyConnection, strKeyDistributorID);
			// On a change, every stored alias row is deleted before the non-blank new names are
			// saved, which also drops empty entries such as the middle one in "A;;B".
			for (CHSC_DISTRIBUTORS_ALIAS oldAliasDbo : oldAliasesDbos) {
				oldAliasDbo.delete(anyConnection);
			}
			for (String newAlias : newAliases) {
				if (!NString.isBlank(newAlias)) {
					CHSC_DISTRIBUTORS_ALIAS newAliasDbo = new CHSC_DISTRIBUTORS_ALIAS(this);
					newAliasDbo.setByName("DistributorName", newAlias);
					newAliasDbo.save(anyConnection);
				}
			}
		}
	}

	public void saveWorkgroups(UserContext context, String workgroups) throws SQLException {
		// Uses the same change test against the territory IDs from the repped-by rows, so only a
		// differing set or count triggers the rewrite.
		List<String> newWorkGroups = NString.splitBySemiColonToList(workgroups);
		List<String> oldWorkGroups = this.getWorkgroups(context.getAnyConnection());

		//Check if the new workgroups are different from the old ones.
		Set<String> uniqueAliases = new HashSet<String>();
		uniqueAliases.addAll(oldWorkGroups);

		boolean hasChanged = false;
		if (newWorkGroups.size() != oldWorkGroups.size()) {
			hasChanged = true;
		}
		else {
			for (String newWorkgroup : newWorkGroups) {
				if (uniqueAliases.add(newWorkgroup)) {
					hasChanged = true;
					break;
				}
			}
		}

		if (hasChanged) {
			CHSC_DISTRIBUTORS_REPPED_BY[] oldWorkGroupsDbos = CHSC_DISTRIBUTORS_REPPED_BY.getForDistributor(context.getAnyConnection(), this.getDistributorID());
			for (CHSC_DISTRIBUTORS_REPPED_BY workgroup : oldWorkGroupsDbos) {
				workgroup.delete(context.getAnyConnection());
			}
			for (String newWorkgroup : newWorkGroups) {
				if (!NString.isBlank(newWorkgroup)) {
					// Each non-blank name is resolved to a territory through the context before
					// its repped-by row is built and saved.
					CHSC_TERRITORY territory = CHSC_TERRITORY.getTerritory(context, newWorkgroup);
					CHSC_DISTRIBUTORS_REPPED_BY newAliasDbo = new CHSC_DISTRIBUTORS_REPPED_BY(this, territory);
					newAliasDbo.save(context.getAnyConnection());
				}
			}
		}
	}

	public List<String> getWorkgroups(Connection anyConnection) throws SQLException {
		// Territory IDs follow the order of the rows returned, and the list is empty when none
		// exist.
		List<String> al = new ArrayList<String>();
		CHSC_DISTRIBUTORS_REPPED_BY[] repped = CHSC_DISTRIBUTORS_REPPED_BY.getForDistributor(anyConnection, this.getDistributorID());
		for (CHSC_DISTRIBUTORS_REPPED_BY rep : repped) {
			al.add(rep.getTerritoryID());
		}

		return al;
	}
	
	public void saveAlternateRoles(UserContext context, String alternateRoles) throws SQLException {
		// Uses the same compare-then-replace pattern, comparing against the role names of the
		// stored alternate-role rows.
		List<String> newAlternateRoles = NString.splitBySemiColonToList(alternateRoles);
		CHSC_DISTRIBUTORS_ALTERNATEROLE[] roles = CHSC_DISTRIBUTORS_ALTERNATEROLE.getForCustomer(
			context.getAnyConnection(), this.getDistributorID());
		List<String> oldAlternateRoles = new ArrayList<String>();
		for (CHSC_DISTRIBUTORS_ALTERNATEROLE oldRole : roles) {
			oldAlternateRoles.add(oldRole.getRole());
		}

		Set<String> uniqueAliases = new HashSet<String>();
		uniqueAliases.addAll(oldAlternateRoles);

		boolean hasChanged = false;
		if (newAlternateRoles.size() != oldAlternateRoles.size()) {
			hasChanged = true;
		}
		else {
			for (String newWorkgroup : newAlternateRoles) {
				if (uniqueAliases.add(newWorkgroup)) {
					hasChanged = true;
					break;
				}
			}
		}

		if (hasChanged) {
			for (CHSC_DISTRIBUTORS_ALTERNATEROLE role : roles) {
				role.delete(context.getAnyConnection());
			}
			for (String newAlternateRole : newAlternateRoles) {
				if (!NString.isBlank(newAlternateRole)) {
					CHSC_DISTRIBUTORS_ALTERNATEROLE newAlternateRoleDbo = new CHSC_DISTRIBUTORS_ALTERNATEROLE(
						this.getDistributorID());
					newAlternateRoleDbo.setRole(newAlternateRole);
					// New role rows copy the distributor's current CustomerRank and SalesUserID at
					// the moment of saving.
					newAlternateRoleDbo.setCustomerRank(this.getCustomerRank());
					newAlternateRoleDbo.setSalesUserID(this.getSalesUserID());
					newAlternateRoleDbo.save(context.getAnyConnection());
				}
			}
		}
	}

	public String getUniqueName() {
		// Appends the ID in parentheses, so two distributors named "Acme" still differ, for
		// example "Acme (AB12)".
		return this.getDistributorName() + " (" + this.getDistributorID() + ")";
	}
}
