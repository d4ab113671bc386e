/*
 * Represents one buy/sell company row, with lookups that share a static cache, generators for
 * purchase-order, invoice and credit numbers, and the phone and attachment factories for the
 * company. Static lookups fill the cache, storing the full list under "__ALL__" and single lookups
 * under their BSID, and save, delete and update clear it entirely. Each number generator
 * increments its counter column in the table and then reads it back. The in-memory counters are
 * written by update only when they differ from the values loaded. The logo bytes move through
 * byteLOGOSave, so each pre hook must run before its matching post hook on the same object.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BUYSELL_COMPANY;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import norian.sql.Quote;
import norian.util.NString;

public class CHSC_BUYSELL_COMPANY
	extends _CHSC_BUYSELL_COMPANY
	implements IPhoneFactory, IAttachmentFactory
{
	public static final int PARENT_TYPE = 36;

	/**
	 * Holds arrays rather than single objects, so a BSID lookup that found nothing is stored as an
	 * empty array and is not queried again until the cache is cleared.
	 */
	static Cache<CHSC_BUYSELL_COMPANY[]> cache = new Cache<>(CHSC_BUYSELL_COMPANY.class);

	public final static String OVERHEAD_CALC_COST   = "C";

	public final static String OVERHEAD_CALC_PROFIT = "Y";

	public final static String OVERHEAD_CALC_SELL   = "N";

	/**
	 * Snapshots of the three counters as loaded; update compares against them so that a stale
	 * in-memory value is not written over a counter that the getNext methods advanced directly in
	 * the table.
	 */
	int         nLastNextPONumber;

	int         nLastNextInvoiceNumber;

	int         nLastNextCreditNumber;

	UserContext context;

	@Override
	public String toString()
	{
		return getBSID();
	}

	CHSC_BUYSELL_COMPANY(UserContext context, ResultSet res)
		throws SQLException
	{
		this.context = context;
		set(res);
		// Must follow set(res), which is what fills the counters being copied.
		nLastNextPONumber = nNextPONumber;
		nLastNextInvoiceNumber = nNextInvoiceNumber;
		nLastNextCreditNumber = nNextCreditNumber;
	}

	public boolean isOverheadFromGrossSale()
	{
		// True only for exactly "Y"; null or any other value gives false.
		return StringExtras.isEqualNULL(getOverheadFromGrossSale(), "Y");
	}

	/**
	 * Sell minus cost gives profit, for example cost 80 and sell 100 give a profit of 20; the
	 * sibling methods below rearrange the same identity.
	 */
	public NetEarnings getNetFromCostSell(BigDecimal bdCost, BigDecimal bdSell)
	{
		BigDecimal bdProfit = BDMath.subtract(bdSell, bdCost);
		return new NetEarnings(this, bdCost, bdProfit, bdSell);
	}

	public NetEarnings getNetFromCostProfit(BigDecimal bdCost, BigDecimal bdProfit)
	{
		BigDecimal bdSell = BDMath.add(bdCost, bdProfit);
		return new NetEarnings(this, bdCost, bdProfit, bdSell);
	}

	public NetEarnings getNetFromProfitSell(BigDecimal bdProfit, BigDecimal bdSell)
	{
		BigDecimal bdCost = BDMath.subtract(bdSell, bdProfit);
		return new NetEarnings(this, bdCost, bdProfit, bdSell);
	}

	@Override
	public BigDecimal getResellOverhead()
	{
		// A missing overhead reads as zero, so callers can use the result in arithmetic without a
		// null check.
		if (super.getResellOverhead() == null)
		{
			return Constants.bd0;
		}
		else
		{
			return super.getResellOverhead();
		}
	}

	public String getNextResellPO(UserContext context)
		throws SQLException
	{
		// Stays -1 if the SELECT finds no row, giving a PO number such as "-1" plus the suffix.
		int nCount = -1;
		try (Statement stmt = context.getAnyConnection().createStatement())
		{
			String strQuery = "UPDATE CHSC_BUYSELL_COMPANY "
				+ " SET NEXTPONUMBER = NEXTPONUMBER + 1 "
				+ " WHERE BSID = " + quote(getBSID());
			// The UPDATE runs before the SELECT so the value read is the newly incremented one: a
			// stored 41 becomes 42 and 42 is used.
			stmt.execute(strQuery);

			strQuery = "SELECT NEXTPONUMBER FROM CHSC_BUYSELL_COMPANY "
				+ " WHERE BSID = " + quote(getBSID());

			try (ResultSet rset = stmt.executeQuery(strQuery))
			{
				if (rset.next())
				{
					nCount = rset.getInt(1);
				}
			}
		}

		// The user's initials are appended after the number, so prefix "po", count 42 and initials
		// "ab" give "PO42AB" after upper-casing.
		String strSuffix = StringExtras.blankNULL(context.getUser().getInitials());

		String strReturn;
		if (getPONumberPrefix() != null)
		{
			strReturn = getPONumberPrefix() + nCount + strSuffix;
		}
		else
		{
			strReturn = nCount + strSuffix;
		}
		return strReturn.toUpperCase().trim();
	}

	/**
	 * Same increment-then-read pattern as getNextResellPO, but on the caller's connection, with no
	 * initials suffix and no upper-casing; prefix "INV" and count 1001 give "INV1001".
	 */
	public String getNextResellInvoice(Connection conn)
		throws SQLException
	{
		int nCount = -1;
		Statement stmt = conn.createStatement();
		String strQuery = "UPDATE CHSC_BUYSELL_COMPANY "
			+ " SET NEXTINVOICENUMBER = NEXTINVOICENUMBER + 1 "
			+ " WHERE BSID = " + quote(getBSID());
		stmt.execute(strQuery);

		strQuery = "SELECT NEXTINVOICENUMBER FROM CHSC_BUYSELL_COMPANY "
			+ " WHERE BSID = " + quote(getBSID());

		ResultSet rset = stmt.executeQuery(strQuery);
		if (rset.next())
		{
			nCount = rset.getInt(1);
		}
		close(rset);

		String strReturn;
		if (getInvoiceNumberPrefix() != null)
		{
			strReturn = StringExtras.blankNULL(getInvoiceNumberPrefix()) + nCount;
		}
		else
		{
			strReturn = "" + nCount;
		}
		return strReturn.trim();
	}

	public boolean isPayCostBeforeMargin()
	{
		return (getPayCostBeforeMargin() != null && getPayCostBeforeMargin()
			.equals("Y"));
	}

	public String getNextResellCredit(Connection conn)
		throws SQLException
	{
		int nCount = -1;
		Statement stmt = conn.createStatement();
		String strQuery = "UPDATE CHSC_BUYSELL_COMPANY "
			+ " SET NEXTCREDITNUMBER = NEXTCREDITNUMBER + 1 "
			+ " WHERE BSID = " + quote(getBSID());
		stmt.execute(strQuery);

		strQuery = "SELECT NEXTCREDITNUMBER FROM CHSC_BUYSELL_COMPANY "
			+ " WHERE BSID = " + quote(getBSID());

		ResultSet rset = stmt.executeQuery(strQuery);
		// The result of next() is not checked, so if the row is missing, getInt throws a
		// SQLException instead of leaving nCount at -1.
		rset.next();
		nCount = rset.getInt(1);
		close(rset);

		String strReturn;
		if (getCreditNumberPrefix() != null)
		{
			strReturn = StringExtras.blankNULL(getCreditNumberPrefix()) + nCount;
		}
		else
		{
			strReturn = "" + nCount;
		}
		return strReturn.trim();
	}

	// default constructor
	public CHSC_BUYSELL_COMPANY(UserContext context)
		throws SQLException
	{
		this.context = context;
		// Starts from cleared fields instead of a result set, so the counter snapshots keep their
		// default of zero.
		clear(null);
	}

	CHSC_BUYSELL_COMPANY(UserContext context, CHSC_BUYSELL_COMPANY co)
		throws SQLException
	{
		// Only the order and invoice term texts are copied from co; every other field keeps its
		// initial value.
		this.context = context;
		setOrderTermText(co.getOrderTermText());
		setInvoiceTermText(co.getInvoiceTermText());
	}

	public static CHSC_BUYSELL_COMPANY[] getAllRows(UserContext context)
		throws SQLException
	{
		// On a cache hit the same array instance is handed to every caller.
		CHSC_BUYSELL_COMPANY[] cos = cache.get("__ALL__");

		if (cos == null)
		{
			ResultSet res = getAllRowsR(context.getAnyConnection());
			Vector list = new Vector();
			while (res.next())
				list.add(new CHSC_BUYSELL_COMPANY(context, res));

			close(res);

			cos = new CHSC_BUYSELL_COMPANY[list.size()];
			for (int nIndex = 0; nIndex < list.size(); ++nIndex)
			{
				cos[nIndex] = (CHSC_BUYSELL_COMPANY) list.get(nIndex);
			}

			// Stored under the same "__ALL__" key used for the lookup, so later calls skip the
			// query until a save, delete or update clears the cache.
			cache.put("__ALL__", cos);
		}

		return cos;
	}

	/*
	 * The logo is held back from the regular insert/update and written
	 * separately as an image afterwards.
	 */

	byte[]     byteLOGOSave = null;

	public void preInsert(Connection conn)
		throws SQLException
	{
		// Keeps the bytes aside and nulls the field so the regular insert leaves the logo out;
		// postInsert writes it and puts it back.
		byteLOGOSave = getLogo();
		setLogo(null);
	}

	public void postInsert(Connection conn)
		throws SQLException
	{
		// Writes the saved bytes as an image into the LOGO column of the row matching this BSID,
		// then restores the field so the object still carries its logo.
		updateImage(conn, byteLOGOSave, "CHSC_BUYSELL_COMPANY",
			"LOGO",
			"BSID = " + quote(getBSID()));
		setLogo(byteLOGOSave);
	}

	public void preUpdate(Connection conn)
		throws SQLException
	{
		byteLOGOSave = getLogo();
		setLogo(null);
	}

	public void postUpdate(Connection conn)
		throws SQLException
	{
		updateImage(conn, byteLOGOSave, "CHSC_BUYSELL_COMPANY",
			"LOGO",
			"BSID = " + quote(getBSID()));
		setLogo(byteLOGOSave);
	}

	@Override
	public void save(Connection conn) throws SQLException
	{
		// for caching
		cache.clear();
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_BUYSELL_COMPANY", getBSID(),
			0, 0,
			1500,
			2);
	}

	@Override
	public void delete(Connection conn) throws SQLException
	{
		// for caching
		cache.clear();
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_BUYSELL_COMPANY", getBSID(),
			0, 0,
			1500,
			3);
	}

	/**
	 * The choice follows a fixed order: the territory's default BSID if it matches a loaded
	 * company, then the first company flagged "Y" as default, then the first row. The result is
	 * null only when the table is empty.
	 */
	public static CHSC_BUYSELL_COMPANY getDefaultCompany(UserContext context,
		String strTerritoryID)
		throws SQLException
	{
		CHSC_BUYSELL_COMPANY[] cos = getAllRows(context);
		CHSC_BUYSELL_COMPANY co = null;

		// if there is a territory, give the territory its company
		CHSC_TERRITORY territory = CHSC_TERRITORY.getTerritory(context,
			strTerritoryID);
		// A territory whose default BSID matches no company falls through to the flag search below
		// instead of returning null.
		if (territory != null)
		{
			for (CHSC_BUYSELL_COMPANY coT : cos)
			{
				if (StringExtras.isEqualNULL(territory.getDefaultBSID(), coT.getBSID()))
				{
					co = coT;
					break;
				}
			}
		}

		// if no territory, give the default company
		if (null == co)
		{
			for (CHSC_BUYSELL_COMPANY coT : cos)
			{
				if (StringExtras.isEqualNULL(coT.getDefaultResellCompany(), "Y"))
				{
					co = coT;
					break;
				}
			}

			// if there were no flags set, give first company
			if (null == co && cos.length > 0)
			{
				co = cos[0];
			}
		}
		return co;
	}

	public static CHSC_BUYSELL_COMPANY getACompany(UserContext context,
		String strKeyBSID)
		throws SQLException
	{
		CHSC_BUYSELL_COMPANY co = null;
		CHSC_BUYSELL_COMPANY[] cos = cache.get(strKeyBSID);

		if (cos != null)
		{
			// An empty cached array means an earlier lookup found no row, so co stays null without
			// a query.
			if (cos.length == 1)
			{
				co = cos[0];
			}
		}
		else
		{
			// A blank key is queried as null; the result is then cached under that null key, not
			// under the blank string used for the lookup.
			if (NString.blank(strKeyBSID))
			{
				strKeyBSID = null;
			}
			ResultSet res = getMatchingRowsR(context.getAnyConnection(),
				strKeyBSID);
			// Only the first matching row is used.
			if (res.next())
			{
				co = new CHSC_BUYSELL_COMPANY(context, res);
			}

			close(res);
			if (co != null)
			{
				cos = new CHSC_BUYSELL_COMPANY[1];
				cos[0] = co;
			}
			else
			{
				cos = new CHSC_BUYSELL_COMPANY[0];
			}
			cache.put(strKeyBSID, cos);
		}

		return co;
	}

	public static CHSC_BUYSELL_COMPANY[] getSimilar(UserContext context,
		String strKeyBSID)
		throws SQLException
	{
		// The linguistic comparison mode is started before the LIKE query and ended after the rows
		// are read; results here are not cached.
		Quote quoter = Quote.getInstance(context.getAnyConnection());
		quoter.startLiguisticCompare(context.getAnyConnection());

		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_BUYSELL_COMPANY "
			+ " WHERE BSID "
			+ quoter.getLIKE()
			+ quoter.quote(strKeyBSID);

		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);

		List list = new ArrayList();
		while (res.next())
			list.add(new CHSC_BUYSELL_COMPANY(context, res));

		close(res);
		quoter.endLiguisticCompare(context.getAnyConnection());

		CHSC_BUYSELL_COMPANY[] cos = new CHSC_BUYSELL_COMPANY[list.size()];
		for (int nIndex = 0; nIndex < list.size(); ++nIndex)
		{
			cos[nIndex] = (CHSC_BUYSELL_COMPANY) list.get(nIndex);
		}

		return cos;
	}

	public static CHSC_BUYSELL_COMPANY[] getSimilarList(UserContext context,
		String strKeyBSID)
		throws SQLException
	{
		Quote quoter = Quote.getInstance(context.getAnyConnection());
		quoter.startLiguisticCompare(context.getAnyConnection());

		// Matches on either the BSID or the company name with the same pattern.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_BUYSELL_COMPANY "
			+ " WHERE BSID "
			+ quoter.getLIKE()
			+ quoter.quote(strKeyBSID)
			+ " OR CompanyName "
			+ quoter.getLIKE()
			+ quoter.quote(strKeyBSID);

		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);

		List list = new ArrayList();
		while (res.next())
			list.add(new CHSC_BUYSELL_COMPANY(context, res));

		close(res);
		quoter.endLiguisticCompare(context.getAnyConnection());

		CHSC_BUYSELL_COMPANY[] cos = new CHSC_BUYSELL_COMPANY[list.size()];
		for (int nIndex = 0; nIndex < list.size(); ++nIndex)
		{
			cos[nIndex] = (CHSC_BUYSELL_COMPANY) list.get(nIndex);
		}

		return cos;
	}

	@Override
	public ArrayList<IPhone> getPhoneNumbers(Connection conn)
		throws SQLException
	{
		return CHSC_BUYSELL_PHONE.getBuySellPhoneNumbers(conn, this);
	}

	/**
	 * Resolves the phone, fax and web fields from the phone table;
	 * every other name is passed on to the superclass.
	 *
	 * @param strName
	 * @return String
	 */
	@Override
	public String get(String strName)
	{
		// The comparison ignores case, so "phonenumber" or "WWW" are routed to the phone-table
		// readers, which query the database on each call.
		if (strName.compareToIgnoreCase("PhoneNumber") == 0)
		{
			return getPhoneNumber();
		}
		else if (strName.compareToIgnoreCase("FAXNumber") == 0)
		{
			return getFAXNumber();
		}
		else if (strName.compareToIgnoreCase("WWW") == 0)
		{
			return getWWW();
		}

		return super.get(strName);
	}

	public String getPhoneNumber()
	{
		// Any exception, including a failed query, gives null, so null means either no 'Phone' row
		// or an error.
		try (UserContext contextT = context.startTransaction())
		{
			return SQL.getString(contextT.getAnyConnection(),
				"SELECT PHONENUMBER "
				+ " FROM CHSC_BUYSELL_PHONE "
				+ " WHERE BSID = " + quote(getBSID())
				+ " AND KIND = 'Phone' ");
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public String getEMail()
	{
		try (UserContext contextT = context.startTransaction())
		{
			// A failed read-access check for the customers application lands in the catch and
			// yields null.
			contextT.tryAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead);
			return SQL.getString(contextT.getAnyConnection(),
				"SELECT PHONENUMBER "
				+ " FROM CHSC_BUYSELL_PHONE "
				+ " WHERE BSID = " + quote(getBSID())
				+ " AND KIND = 'EMail' ");
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public String getFAXNumber()
	{
		try (UserContext contextT = context.startTransaction())
		{
			contextT.tryAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead);
			return SQL.getString(contextT.getAnyConnection(),
				"SELECT PHONENUMBER "
				+ " FROM CHSC_BUYSELL_PHONE "
				+ " WHERE BSID = " + quote(getBSID())
				+ " AND KIND = 'FAX' ");
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public String getWWW()
	{
		try (UserContext contextT = context.startTransaction())
		{
			// Reads the row whose KIND is 'WWW' and returns null on any exception.
			return SQL.getString(DBLogin.getConnection(null, 64, 2),
				"SELECT PHONENUMBER "
				+ " FROM CHSC_BUYSELL_PHONE "
				+ " WHERE BSID = " + quote(getBSID())
				+ " AND KIND = 'WWW' ");
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Creates a new phone instance for this company.
	 *
	 * @return IPhone
	 * @throws SQLException
	 */
	@Override
	public IPhone newPhone()
		throws SQLException
	{
		return new CHSC_BUYSELL_PHONE(this);
	}

	/**
	 * Replaces all of the phones stored for <code>this</code>.
	 *
	 * @param vPhones
	 * @throws SQLException
	 */
	@Override
	public void savePhones(Connection conn, ArrayList<IPhone> vPhones)
		throws SQLException
	{
		// Every stored phone for this BSID is deleted first, so the list passed in becomes the
		// complete new set.
		Statement stmt = conn.createStatement();
		stmt
			.execute("DELETE FROM CHSC_BUYSELL_PHONE WHERE BSID=" + quote(conn, getBSID()));
		stmt.close();

		for (int nIndex = 0; nIndex < vPhones.size(); ++nIndex)
		{
			// The cast requires each element to be a CHSC_BUYSELL_PHONE; any other IPhone
			// implementation throws ClassCastException.
			CHSC_BUYSELL_PHONE phone = (CHSC_BUYSELL_PHONE) vPhones.get(nIndex);
			phone.setBSID(getBSID());
			// Sequence is the list index even for skipped entries, so phones A, blank and B are
			// stored with sequences 0 and 2.
			phone.setSequence(nIndex);
			if (phone.getPhoneNumber() != null &&
				phone.getPhoneNumber().length() > 0)
			{
				// give a missing extension a non-null value before inserting
				if (phone.getExtension() == null)
				{
					phone.setExtension(".");
					phone.setExtension("");
				}
				phone.insert(conn);
			}
		}
	}

	/**
	 * Returns the attachments stored for this company.
	 * @return
	 * @throws SQLException
	 */
	@Override
	public ArrayList<IAttachment> getAttachments(UserContext context)
		throws SQLException
	{
		return CHSC_BUYSELL_ATTACHMENTS.getBuySellAttachments(context, this.getBSID());
	}

	/**
	 * Called to get a new attachment instance for this company.
	 * @return <code>IAttachment</code>
	 * @throws SQLException
	 */
	@Override
	public IAttachment newAttachment(UserContext context)
		throws SQLException
	{
		return new CHSC_BUYSELL_ATTACHMENTS(context, this);
	}

	/**
	 * Answers whether or not attachments can be added.
	 * @return true once this company has been saved, false otherwise
	 */
	@Override
	public boolean isNewAttachmentReady()
	{
		// Attachments are keyed by BSID, so they are only offered once this row exists in the
		// table.
		return !isNew();
	}

    /**
     * Writes the fields back; the serial number counters are only
     * written when they were changed.
     */

    public void update(Connection conn)
    	throws SQLException
    {
    	// for caching
    	cache.clear();

        // The update date comes from the database clock, not the local one.
        setUpdateDate(getDBTime(conn));
        // Stashes the logo before the statement; postUpdate at the end writes it as an image and
        // restores the field.
        preUpdate(conn);

        Statement stmt = conn.createStatement();

        // Every ordinary column is set, including BSID itself; the counters are added below only
        // when they changed.
        String strQuery = "UPDATE " + getTableName()
        	+ " SET SHIPCOUNTRY = "
        	+ quote(conn, strShipCountry)
        	+ ",INVOICETERMTEXT = "
        	+ quote(conn, strInvoiceTermText)
        	+ ",BILLSTATE = "
        	+ quote(conn, strBillState)
        	+ ",INVOICENUMBERPREFIX = "
        	+ quote(conn, strInvoiceNumberPrefix)
        	+ ",CREDITNUMBERPREFIX = "
        	+ quote(conn, strCreditNumberPrefix)
        	+ ",WORKGROUPDEFAULTRESELLCOMPANY = "
        	+ quote(conn, strWorkgroupDefaultResellCompany)
        	+ ",UPDATEUSERID = "
        	+ quote(conn, strUpdateUserID)
        	+ ",ORDERTERMTEXT = "
        	+ quote(conn, strOrderTermText)
        	+ ",SHIPZIP = "
        	+ quote(conn, strShipZip)
        	+ ",BILLZIP = "
        	+ quote(conn, strBillZip)
        	+ ",ALLOWANCEWEIGHT = "
        	+ quote(conn, bdAllowanceWeight)
        	+ ",SHIPSTATE = "
        	+ quote(conn, strShipState)
        	+ ",OVERHEADFROMGROSSSALE = "
        	+ quote(conn, strOverheadFromGrossSale)
        	+ ",TAXID = "
        	+ quote(conn, strTaxID)
        	+ ",SHIPCOUNTY = "
        	+ quote(conn, strShipCounty)
        	+ ",BILLLINE2 = "
        	+ quote(conn, strBillLine2)
        	+ ",UPDATEDATE = "
        	+ quote(conn, dateUpdateDate)
        	+ ",BILLLINE1 = "
        	+ quote(conn, strBillLine1)
        	+ ",PAYCOSTBEFOREMARGIN = "
        	+ quote(conn, strPayCostBeforeMargin)
        	+ ",DAYSTOPAID = "
        	+ quote(conn, nDaysToPaid)
        	+ ",SHIPCITY = "
        	+ quote(conn, strShipCity)
        	+ ",BILLCOUNTY = "
        	+ quote(conn, strBillCounty)
        	+ ",RESELLACCOUNTID = "
        	+ quote(conn, strResellAccountID)
        	+ ",COMPANYNAME = "
        	+ quote(conn, strCompanyName)
        	+ ",PONUMBERPREFIX = "
        	+ quote(conn, strPONumberPrefix)
        	+ ",QUOTETERMTEXT = "
        	+ quote(conn, strQuoteTermText)
        	+ ",ALLOWANCEAMOUNT = "
        	+ quote(conn, bdAllowanceAmount)
        	+ ",SHIPLINE2 = "
        	+ quote(conn, strShipLine2)
        	+ ",SHIPLINE1 = "
        	+ quote(conn, strShipLine1)
        	+ ",PROJECTLEADTIME = "
        	+ quote(conn, nProjectLeadTime)
        	+ ",DEFAULTRESELLCOMPANY = "
        	+ quote(conn, strDefaultResellCompany)
        	+ ",BILLCOUNTRY = "
        	+ quote(conn, strBillCountry)
        	+ ",RESELLOVERHEAD = "
        	+ quote(conn, bdResellOverhead)
        	+ ",BILLCITY = "
        	+ quote(conn, strBillCity)
        	+ ",ALLOWANCETYPE = "
        	+ quote(conn, strAllowanceType)
        	+ ",STOCKLEADTIME = "
        	+ quote(conn, nStockLeadTime)
        	+ ",BSID = "
        	+ quote(conn, strBSID)
        	+ ",VENDORORDERTERMTEXT = "
        	+ quote(conn, strVendorOrderTermText);

        // for serial numbers
        if (nNextPONumber != nLastNextPONumber)
        {
        	strQuery += ",NEXTPONUMBER = "
        		+ quote(conn, nNextPONumber);
        }

        if (nNextInvoiceNumber != nLastNextInvoiceNumber)
        {
        	strQuery += ",NEXTINVOICENUMBER = "
        		+ quote(conn, nNextInvoiceNumber);
        }

        if (nNextCreditNumber != nLastNextCreditNumber)
        {
        	strQuery += ",NEXTCREDITNUMBER = "
        		+ quote(conn, nNextCreditNumber);
        }

        // must be last because it also adds WHERE
        strQuery += " WHERE BSID = " + quote(conn, strKeyBSID);

        stmt.execute(strQuery);

        stmt.close();
        this.bDirty = false;
        // Later updates must target the row under its new BSID, so the key now follows the value
        // just written.
        strKeyBSID = strBSID;
        postUpdate(conn);
    }

}
