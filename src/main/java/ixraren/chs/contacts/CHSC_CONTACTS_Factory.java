/*
 * Builds SQL text that filters the contacts table and turns the result rows into CHSC_CONTACTS
 * arrays. Almost every finder appends WHERE clauses to the select list from
 * CHSC_CONTACTS.getSelectListS and passes the finished string to loadObjects. That method runs the
 * query on a connection from the UserContext and keeps large results in a cache keyed by the exact
 * query text. Finders that use LIKE build and load their query between Quote's
 * startLiguisticCompare and endLiguisticCompare on the same connection. Single-contact lookups go
 * through getContact, while the Atom methods read straight from a given Connection and skip the
 * cache.
 */
package ixraren.chs.contacts;

import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import norian.sql.Quote;
import norian.util.NString;

public class CHSC_CONTACTS_Factory
{
	/**
	 * Lazily created shared instance, so every caller of getInstance works against the same cache.
	 */
	static CHSC_CONTACTS_Factory one = null;

	/**
	 * Maps a full query string to the array it produced. Any difference in the text, even
	 * whitespace or a quoted value, is a separate entry.
	 */
	Cache<CHSC_CONTACTS[]> cache = new Cache<>(CHSC_CONTACTS_Factory.class);

	public static CHSC_CONTACTS_Factory getInstance()
	{
		if (one == null)
			one = new CHSC_CONTACTS_Factory();
		return one;
	}

	/**
	 * Drops every cached result, so the next call to any finder reads the database again.
	 */
	public void clearCache() { cache.clear(); }

	/**
	 * Runs strQuery when the cache has no entry for it and builds one CHSC_CONTACTS per row, in
	 * result-set order, with the given context. Only results of more than 100 rows are stored, so
	 * small lookups such as getContact always go to the database.
	 */
	public CHSC_CONTACTS[] loadObjects(UserContext context, final String strQuery)
		throws SQLException
	{
		CHSC_CONTACTS[] cnts = cache.get(strQuery);
		if (cnts == null)
		{
			try (Statement stmt = context.getAnyConnection().createStatement())
			{
				try (ResultSet res = stmt.executeQuery(strQuery))
				{
					ArrayList<CHSC_CONTACTS> v = new ArrayList<CHSC_CONTACTS>();
					while (res.next())
						v.add(new CHSC_CONTACTS(context, res));

					cnts = new CHSC_CONTACTS[v.size()];
					for (int nIndex = 0; nIndex < v.size(); nIndex++)
						cnts[nIndex] = v.get(nIndex);

					// A 100-row result is not kept, while a 101-row result is.
					if (cnts.length > 100)
						cache.put(strQuery, cnts);
				}
			}
		}

		// The array is copied before it is returned, so a caller that reorders or nulls out its
		// elements does not change the cached array. The CHSC_CONTACTS objects inside are shared.
		return cnts.clone();
	}

    /**
     * Expects a query whose first column is a DBID and whose second is a ContactID, and resolves
     * each pair through getContact. Unlike loadObjects, it stores every result in the cache
     * whatever its size.
     */
    public CHSC_CONTACTS[] loadObjectsFromIDs(UserContext context, final String strQuery)
   		throws SQLException
   	{
   		CHSC_CONTACTS[] cnts = cache.get(strQuery);
   		if (cnts == null)
   		{
   			try (Statement stmt = context.getAnyConnection().createStatement())
   			{
				try (ResultSet res = stmt.executeQuery(strQuery))
				{
					ArrayList<CHSC_CONTACTS> v = new ArrayList<CHSC_CONTACTS>();
					while (res.next())
					{
						String strDBID = res.getString(1);
						int nContactID = res.getInt(2);
						// getContact returns null for ID 0 or -1, for a null DBID, or when no
						// single row matches, so the array can hold null entries at those
						// positions.
						v.add(getContact(context, strDBID, nContactID));
					}

					cnts = new CHSC_CONTACTS[v.size()];
					for (int nIndex = 0; nIndex < v.size(); nIndex++)
						cnts[nIndex] = v.get(nIndex);

					cache.put(strQuery, cnts);
				}
			}
   		}

   		return cnts.clone();
   	}

	public CHSC_CONTACTS[] getGroup(UserContext context, String strG)
		throws SQLException
	{
		// The leading comment line is part of the query text and therefore part of the cache key.
		// Every finder here starts with it except getContactsWithLogin.
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		// A null or empty group leaves out the filter and returns all contacts.
		if (strG != null && strG.length() > 0)
			strQuery += " WHERE CONTACTGROUP =  " + CHSC_CONTACTS.quote(context.getAnyConnection(), strG);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	public CHSC_CONTACTS[] getProspectsC(UserContext context, String strG)
		throws SQLException
	{
		// Selects contacts tied to neither a manufacturer nor a distributor, treating both null
		// and empty IDs as absent.
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (MANUFACTURERID IS NULL OR MANUFACTURERID = '') " +
			" AND (DISTRIBUTORID IS NULL OR DISTRIBUTORID = '' )";
		if (strG != null && strG.length() > 0)
			strQuery += " AND CONTACTGROUP =  " + CHSC_CONTACTS.quote(context.getAnyConnection(), strG);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * With a non-empty ID, matches that manufacturer exactly, or, when bChain is set, also its
	 * direct children and its non-blank parent company. With no ID, returns every contact whose
	 * manufacturer ID is non-blank.
	 */
	public CHSC_CONTACTS[] getManufacturerContacts(UserContext context, String strManufacturerID, boolean bChain)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strManufacturerID != null && strManufacturerID.length() > 0)
		{
			// The chain reaches one level each way. For ID M, contacts of M, of any manufacturer
			// whose ParentCompany is M, and of M's own ParentCompany are included. Grandchildren
			// and grandparents are not.
			if (bChain)
				strQuery += " WHERE (MANUFACTURERID = " + CHSC_CONTACTS.quote(context.getAnyConnection(),
										strManufacturerID) +
					" OR MANUFACTURERID IN (SELECT MANUFACTURERID FROM CHSC_MANUFACTURERS " +
					"WHERE ParentCompany = " + CHSC_CONTACTS.quote(
										context.getAnyConnection(),
										strManufacturerID) +
					") OR MANUFACTURERID IN (SELECT ParentCompany FROM CHSC_MANUFACTURERS " +
					"WHERE MANUFACTURERID = " +
					CHSC_CONTACTS.quote(context.getAnyConnection(),
						strManufacturerID) + " AND ParentCompany > ' '))";
			else
            	strQuery += " WHERE MANUFACTURERID = "
            		+ CHSC_CONTACTS.quote(context.getAnyConnection(),
            							  strManufacturerID);
		}
		else
			strQuery += " WHERE MANUFACTURERID > ' ' ";
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Same selection as the three-argument overload, narrowed by a substring match on the first
	 * name. The whole query is quoted through one Quote instance while linguistic comparison is
	 * active.
	 */
	public CHSC_CONTACTS[] getManufacturerContacts(
		UserContext context, String strManufacturerID, String strFirstName,
		boolean bChain)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strManufacturerID != null && strManufacturerID.length() > 0)
		{
			if (bChain)
				strQuery += " WHERE (MANUFACTURERID = " + q.quote(strManufacturerID) +
					" OR MANUFACTURERID IN (SELECT MANUFACTURERID FROM CHSC_MANUFACTURERS " +
					"WHERE ParentCompany = " + q.quote(strManufacturerID) +
					") OR MANUFACTURERID IN (SELECT ParentCompany FROM CHSC_MANUFACTURERS " +
					"WHERE MANUFACTURERID = " + q.quote(strManufacturerID) + " AND ParentCompany > ' '))";
			else
            	strQuery += " WHERE MANUFACTURERID = " + q.quote(strManufacturerID);
		}
		else
			strQuery += " WHERE MANUFACTURERID > ' ' ";

        // The first name is wrapped in % on both sides, so "an" matches "Dan" and "Anne".
        if (!NString.isBlank(strFirstName))
            strQuery += " AND FIRSTNAME " + q.getLIKE() + q.quote("%" + strFirstName + "%");

		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		// The finally block ends the linguistic comparison even when the load throws.
		try { return loadObjects(context, strQuery); }
		finally { q.endLiguisticCompare(conn); }
	}

	public CHSC_CONTACTS[] getManufacturerContactsC(UserContext context, String strG)
		throws SQLException
	{
		// RTRIM makes an ID made only of spaces fail the non-blank test.
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (RTRIM(MANUFACTURERID) > ' ') ";
		if (strG != null && strG.length() > 0)
			strQuery += " AND ContactGroup =  " + CHSC_CONTACTS.quote(context.getAnyConnection(), strG);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * A non-empty representative ID is matched exactly. Otherwise every contact with a non-blank
	 * RepresentativeID is returned.
	 */
	public CHSC_CONTACTS[] getRepresentativeContacts(UserContext context, String strRepresentativeID)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strRepresentativeID != null && strRepresentativeID.length() > 0)
            strQuery += " WHERE RepresentativeID = " + CHSC_CONTACTS.quote(context.getAnyConnection(),
            																  strRepresentativeID);
		else
			strQuery += " WHERE RepresentativeID > ' ' ";
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Adds an optional substring match on the first name to the representative selection, and ends
	 * the linguistic comparison in a finally block.
	 */
	public CHSC_CONTACTS[] getRepresentativeContacts(UserContext context,
		String strRepresentativeID, String strFirstName)
		throws SQLException
	{
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strRepresentativeID != null && strRepresentativeID.length() > 0)
            strQuery += " WHERE RepresentativeID = " + q.quote(strRepresentativeID);
		else
			strQuery += " WHERE RepresentativeID > ' ' ";

        if (!NString.isBlank(strFirstName))
            strQuery += " AND FIRSTNAME " + q.getLIKE() + q.quote("%" + strFirstName + "%");

		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		try { return loadObjects(context, strQuery); }
		finally { q.endLiguisticCompare(context.getAnyConnection()); }
	}

	/**
	 * Contacts with any non-blank representative, optionally limited to one contact group.
	 */
	public CHSC_CONTACTS[] getRepresentativeContactsC(UserContext context, String strG)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (RepresentativeID > ' ') ";
		if (strG != null && strG.length() > 0)
			strQuery += " AND ContactGroup =  " + CHSC_CONTACTS.quote(context.getAnyConnection(), strG);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Selects contacts with a non-blank DistributorID, optionally limited to one contact group.
	 */
	public CHSC_CONTACTS[] getCustomerContactsC(UserContext context, String strG)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (DISTRIBUTORID > ' ' )";
		if (strG != null && strG.length() > 0)
			strQuery += " AND ContactGroup =  " + CHSC_CONTACTS.quote(context.getAnyConnection(), strG);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Keeps a contact when its distributor has at least one shipment line, reached through that
	 * distributor's purchase orders and shipments, whose UpdateDate is later than the contact's
	 * LastWebLogin. A null LastWebLogin makes the comparison unknown, so such contacts are left
	 * out.
	 */
	public CHSC_CONTACTS[] getContactsWithShippingUpdates(UserContext context)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\n" +
						  " SELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS WHERE " +
						  "(SELECT COUNT(*) FROM CHSC_DISTRIBUTORS d, " +
						  "CHSC_PO po, " +
						  "CHSC_SHIPMENT s, " +
						  "CHSC_SHIPMENTLINE sl " +
						  " WHERE CHSC_CONTACTS.DistributorID = d.DistributorID " +
						  " AND CHSC_CONTACTS.DistributorID = po.DistributorID " +
						  " AND s.ParentDBID = po.DBID " +
						  " AND s.ParentID = po.POID "+
						  " AND s.DBID = sl.DBID " +
						  " AND s.ShipmentID = sl.ShipmentID " +
						  " AND CHSC_CONTACTS.LastWebLogin < sl.UpdateDate " +
						  " ) > 0 " +
						  " ORDER BY DistributorID, LastName, FirstName ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Both bounds are inclusive. There is no ORDER BY, so rows come back in whatever order the
	 * database returns them.
	 */
	public CHSC_CONTACTS[] getContactsByLastUpdateDate(UserContext context,
		Date FromDate, Date ToDate) throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\n SELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
		" WHERE UPDATEDATE <= " + CHSC_CONTACTS.quote(context.getAnyConnection(), ToDate) +
        " AND UPDATEDATE >= " + CHSC_CONTACTS.quote(context.getAnyConnection(), FromDate);

		return loadObjects(context, strQuery);
	}

	/**
	 * Mirrors getManufacturerContacts for distributors. With bChain set, it takes the distributor,
	 * its direct children, and its non-blank parent, each one level only.
	 */
	public CHSC_CONTACTS[] getCustomerContacts(UserContext context,
											   String strDistributorID,
											   boolean bChain)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strDistributorID != null && strDistributorID.length() > 0)
		{
			if (bChain)
				strQuery += " WHERE (DISTRIBUTORID = " + CHSC_CONTACTS.quote(context.getAnyConnection(),
										strDistributorID) +
					" OR DistributorID IN (SELECT DistributorID FROM CHSC_DISTRIBUTORS " +
					"WHERE ParentCompany = " + CHSC_CONTACTS.quote(
										context.getAnyConnection(),
										strDistributorID) +
					") OR DistributorID IN (SELECT ParentCompany FROM CHSC_DISTRIBUTORS " +
					"WHERE DistributorID = " +       CHSC_CONTACTS.quote(
										context.getAnyConnection(),
										strDistributorID) +
					" AND ParentCompany > ' '))";
			else
				strQuery += " WHERE DISTRIBUTORID = " + CHSC_CONTACTS.quote(
					context.getAnyConnection(), strDistributorID);
		}
		else
			strQuery += " WHERE DISTRIBUTORID > ' ' ";
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		return loadObjects(context, strQuery);
	}

	/**
	 * Distributor selection with an optional substring match on the first name, quoted and loaded
	 * while linguistic comparison is active.
	 */
	public CHSC_CONTACTS[] getCustomerContacts(
		UserContext context, String strDistributorID, String strFirstName,
		boolean bChain)
		throws SQLException
	{
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strDistributorID != null && strDistributorID.length() > 0)
		{
			if (bChain)
				strQuery += " WHERE (DISTRIBUTORID = " + q.quote(strDistributorID) +
					" OR DistributorID IN (SELECT DistributorID FROM CHSC_DISTRIBUTORS " +
					"WHERE ParentCompany = " + q.quote(strDistributorID) +
					") OR DistributorID IN (SELECT ParentCompany FROM CHSC_DISTRIBUTORS " +
					"WHERE DistributorID = " + q.quote(strDistributorID) +
					" AND ParentCompany > ' '))";
			else
				strQuery += " WHERE DISTRIBUTORID = " + q.quote(strDistributorID);
		}
		else
			strQuery += " WHERE DISTRIBUTORID > ' ' ";

        if (!NString.isBlank(strFirstName))
            strQuery += " AND FIRSTNAME " + q.getLIKE() + q.quote("%" + strFirstName + "%");

		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		try { return loadObjects(context, strQuery); }
		finally { q.endLiguisticCompare(context.getAnyConnection()); }
	}

	/**
	 * Selects contacts with a non-blank web user ID and password. bActive chooses those whose
	 * WebExpiresOn is after the database time, and otherwise those before it. A row that expires
	 * exactly at that time matches neither.
	 */
	public CHSC_CONTACTS[] getContactsWithLogin(UserContext context, String strCompany,
												boolean bActive)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		// The database clock is used rather than the local one. Because that time is quoted into
		// the text, each call makes a new cache key.
		Date now = context.getDBTime();
		String strQuery = "SELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE RTRIM(WebUserID) > ' ' " +
			" AND RTRIM(WebPassword) > ' ' ";
		// The company text is matched as a substring of the company name, the manufacturer ID or
		// the distributor ID.
		if (strCompany != null && strCompany.length() > 0)
			strQuery += " AND( COMPANYNAME " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR MANUFACTURERID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR DISTRIBUTORID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				")";
		if (bActive)
			strQuery += " AND WebExpiresOn > " + q.quote(now);
		else
			strQuery += " AND WebExpiresOn < " + q.quote(now);
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Same search as the six-argument overload with no e-mail filter.
	 */
	public CHSC_CONTACTS[] getContacts(
		UserContext context, String strFirstName, String strLastName,
		String strCompany, String strPhone)
		throws SQLException
	{
		return getContacts(context, strFirstName, strLastName, strCompany, strPhone, null);
	}

	/**
	 * Each non-empty argument adds one condition, and the conditions are joined with AND. With
	 * every argument empty, the query has no WHERE and returns all contacts.
	 */
	public CHSC_CONTACTS[] getContacts(
		UserContext context, String strFirstName, String strLastName,
		String strCompany, String strPhone, String strEMail)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		// Holds " WHERE " until the first condition is written and " AND " after it, so the
		// keyword appears exactly once.
		String strWhere = " WHERE ";
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS ";
		if (strFirstName != null && strFirstName.length() > 0)
		{
			strQuery += strWhere + " FIRSTNAME " + q.getLIKE() + q.quote("%" + strFirstName + "%");
			strWhere = " AND ";
		}
		if (strLastName  != null && strLastName.length() > 0)
		{
			strQuery += strWhere + " LASTNAME " + q.getLIKE() + q.quote("%" + strLastName + "%");
			strWhere = " AND ";
		}
		// The company text may match the contact's own company name or IDs, or the name of the
		// linked distributor, manufacturer or representative, each found through a correlated
		// count.
		if (strCompany != null && strCompany.length() > 0)
		{
			strQuery += strWhere + "(COMPANYNAME " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR MANUFACTURERID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR REPRESENTATIVEID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR DISTRIBUTORID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR (SELECT Count(*) FROM CHSC_DISTRIBUTORS dist WHERE dist.DistributorID = CHSC_CONTACTS.DISTRIBUTORID  AND dist.DistributorName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " +
				" OR (SELECT Count(*) FROM CHSC_MANUFACTURERS mfg WHERE mfg.ManufacturerID = CHSC_CONTACTS.MANUFACTURERID  AND mfg.ManufacturerName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " +
				" OR (SELECT Count(*) FROM CHSC_REPRESENTATIVES rep WHERE rep.RepresentativeID = CHSC_CONTACTS.REPRESENTATIVEID  AND rep.RepresentativeName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " + ")";

			strWhere = " AND ";
		}
		// Any contact with at least one CHSC_CONTACT_PHONE row of any kind whose number matches
		// the pattern is kept.
		if (strPhone != null && strPhone.length() > 0)
		{
			// Punctuation becomes the LIKE wildcard, so "(555) 123-4567" turns into
			// "%555%%123%4567". No % is added at the end here, so the stored number must end with
			// 4567.
			strPhone = strPhone.replace('(', '%');
			strPhone = strPhone.replace(')', '%');
			strPhone = strPhone.replace('-', '%');
			strPhone = strPhone.replace(' ', '%');
			strPhone = strPhone.replace('*', '%');

			strQuery += strWhere + " (SELECT COUNT(*) " +
				" FROM CHSC_CONTACT_PHONE " +
				" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
				" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
				" AND CHSC_CONTACT_PHONE.PhoneNumber " + q.getLIKE() + q.quote(strPhone) +
				") > 0";
		}
		// The e-mail text is matched against PhoneNumber in CHSC_CONTACT_PHONE rows of any kind,
		// with no added wildcards.
		if (strEMail != null && strEMail.length() > 0)
		{
			strQuery += strWhere + " (SELECT COUNT(*) " +
				" FROM CHSC_CONTACT_PHONE " +
				" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
				" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
				" AND CHSC_CONTACT_PHONE.PhoneNumber " + q.getLIKE() + q.quote(strEMail) +
				") > 0";
		}
		strQuery += " ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Trims every argument, then ANDs one condition per non-blank argument onto a "1 = 1" base, so
	 * clauses can always start with AND. The phone and e-mail patterns here are wrapped in % on
	 * both sides.
	 */
	public CHSC_CONTACTS[] getContacts(
		UserContext context, String strFirstName, String strLastName,
		String strMiddleName, String strCompany, String strPhone,
		String strEMail) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		strFirstName = NString.trim(strFirstName);
		strLastName = NString.trim(strLastName);
		strMiddleName = NString.trim(strMiddleName);
		strCompany = NString.trim(strCompany);
		strPhone = NString.trim(strPhone);
		strEMail = NString.trim(strEMail);

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + "\n FROM CHSC_CONTACTS \n";
		// The always-true "1 = 1" lets every condition start with AND, whichever of them are
		// present.
		String strWhere = " WHERE 1 = 1\n";

		if (!NString.isBlank(strFirstName))
			strWhere += " AND FIRSTNAME " + q.getLIKE() + q.quote("%" + strFirstName + "%") + "\n";

		if (!NString.isBlank(strLastName))
			strWhere += "AND LASTNAME " + q.getLIKE() + q.quote("%" + strLastName + "%") + "\n";

		// An entry shorter than three characters is checked for length before spaces and dots are
		// removed. So "J.S" has length 3 and is matched as a middle name, while "JS" is taken as
		// initials.
		if (!NString.isBlank(strMiddleName))
		{
			// A short entry is treated as first and last name initials
			if (strMiddleName.length() < 3)
			{
				strMiddleName = NString.replaceAll(strMiddleName, " ", "");
				strMiddleName = NString.replaceAll(strMiddleName, ".", "");

				// For "JS" this gives FIRSTNAME LIKE 'J%' AND LASTNAME LIKE 'S%'. For "J" the last
				// initial is empty, so the LASTNAME pattern is just '%', which matches any
				// non-null last name.
				String strFirstInitial = strMiddleName.substring(0, 1);
				String strLastInitial = strMiddleName.substring(1);

				if (strFirstInitial != null)
					strWhere += " AND FIRSTNAME " + q.getLIKE() + q.quote(strFirstInitial + "%");

				if (strLastInitial != null)
					strWhere += " AND LASTNAME " + q.getLIKE() + q.quote(strLastInitial + "%");
			}
			else
				strWhere += "AND MIDDLENAME " + q.getLIKE() + q.quote("%" + strMiddleName + "%") + "\n";
		}

		if (!NString.isBlank(strCompany) && strCompany.length() > 0)
		{
			strWhere += "AND (COMPANYNAME " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR MANUFACTURERID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR REPRESENTATIVEID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR DISTRIBUTORID " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" OR (SELECT Count(*) FROM CHSC_DISTRIBUTORS dist WHERE dist.DistributorID = CHSC_CONTACTS.DISTRIBUTORID  AND dist.DistributorName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " +
				" OR (SELECT Count(*) FROM CHSC_MANUFACTURERS mfg WHERE mfg.ManufacturerID = CHSC_CONTACTS.MANUFACTURERID  AND mfg.ManufacturerName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " +
				" OR (SELECT Count(*) FROM CHSC_REPRESENTATIVES rep WHERE rep.RepresentativeID = CHSC_CONTACTS.REPRESENTATIVEID  AND rep.RepresentativeName " + q.getLIKE() + q.quote("%" + strCompany + "%") +
				" ) > 0 " + ")\n";
		}

		// Uses the same punctuation-to-wildcard rewrite as the other overload. "555-1234" becomes
		// "%555%1234%", so the digits can appear anywhere in the stored number.
		if (!NString.isBlank(strPhone) && strPhone.length() > 0)
		{
			strPhone = strPhone.replace('(', '%');
			strPhone = strPhone.replace(')', '%');
			strPhone = strPhone.replace('-', '%');
			strPhone = strPhone.replace(' ', '%');
			strPhone = strPhone.replace('*', '%');

			strWhere += " AND (SELECT COUNT(*) " +
				" FROM CHSC_CONTACT_PHONE " +
				" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
				" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
				" AND CHSC_CONTACT_PHONE.PhoneNumber " + q.getLIKE() + q.quote("%" + strPhone + "%") +
				") > 0\n";
		}

		// As above, e-mail is matched against PhoneNumber rows of any kind, but here the value is
		// wrapped in % on both sides.
		if (!NString.isBlank(strEMail) && strEMail.length() > 0)
		{
			strWhere += " AND (SELECT COUNT(*) " +
				" FROM CHSC_CONTACT_PHONE " +
				" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
				" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
				" AND CHSC_CONTACT_PHONE.PhoneNumber " + q.getLIKE() + q.quote("%" + strEMail + "%") +
				") > 0\n";
		}
		strQuery += strWhere + " \nORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn);
		return cts;
	}

	/**
	 * Keeps contacts whose first name contains the pattern and whose distributor or manufacturer
	 * has Active in Y, P or S and at least one territory row. With a non-blank territory, that row
	 * must be for the given territory.
	 */
	public CHSC_CONTACTS[] getActiveContactsByFirstName(
		UserContext context, String pattern, String territory)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE FIRSTNAME " + q.getLIKE() + q.quote("%" + pattern + "%") +
			" AND (   (SELECT COUNT(*) "+
			"   FROM CHSC_DISTRIBUTORS d, CHSC_DISTRIBUTORS_REPPED_BY r "+
            "   WHERE d.Active IN  ("+
            q.quote("Y") + "," +
            q.quote("P") + "," +
            q.quote("S") + ")"+
			"   AND d.DistributorID = CHSC_CONTACTS.DistributorID "+
			"   AND d.DistributorID = r.DistributorID ";
		// The territory condition sits inside the distributor count subquery. It is added again to
		// the manufacturer subquery further down.
		if (!StringExtras.isBlankNULL(territory))
			strQuery += "   AND r.TerritoryID = " + q.quote(territory);

		strQuery += "   ) > 0 " +
			" OR " +
            "   (SELECT COUNT(*) " +
            "   FROM CHSC_MANUFACTURERS d, CHSC_Manufacturer_Reped_At r " +
            "   WHERE d.Active IN  ("+
            q.quote("Y") + "," +
            q.quote("P") + "," +
            q.quote("S") + ")"+
            "   AND d.ManufacturerID = CHSC_CONTACTS.ManufacturerID " +
            "   AND d.ManufacturerID = r.ManufacturerID ";
		if (!StringExtras.isBlankNULL(territory))
			strQuery += "   AND r.TerritoryID = " + q.quote(territory);

		strQuery += "   ) > 0 " +
			" )" +
			" ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Matches the pattern against first and last name joined by one space after trimming each, so
	 * "n Sm" finds "John Smith". The same active-distributor-or-manufacturer test with an optional
	 * territory then applies.
	 */
	public CHSC_CONTACTS[] getSimilarActiveContacts(UserContext context,
		String strPattern, String strTerritory)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		// The concatenation operator comes from Quote, so the expression follows the connected
		// database's syntax.
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE RTRIM(FIRSTNAME)" + q.getConcatenationOperator() +
			"' '" + q.getConcatenationOperator() +
			"RTRIM(LASTNAME) " + q.getLIKE() +
			q.quote("%" + strPattern + "%") +
			" AND (   (SELECT COUNT(*) " +
			"   FROM CHSC_DISTRIBUTORS d, CHSC_DISTRIBUTORS_REPPED_BY r " +
			"   WHERE d.Active IN  (" +
			q.quote("Y") + "," + q.quote("P") + "," + q.quote("S") + ")" +
			"   AND d.DistributorID = CHSC_CONTACTS.DistributorID " +
			"   AND d.DistributorID = r.DistributorID ";

		if (!StringExtras.isBlankNULL(strTerritory))
			strQuery += "   AND r.TerritoryID = " + q.quote(strTerritory);
		strQuery += "   ) > 0 " +
			" OR " +
			"   (SELECT COUNT(*) " +
			"   FROM CHSC_MANUFACTURERS d, CHSC_Manufacturer_Reped_At r " +
			"   WHERE d.Active IN  (" +
			q.quote("Y") + "," +  q.quote("P") + "," + q.quote("S") + ")" +
			"   AND d.ManufacturerID = CHSC_CONTACTS.ManufacturerID " +
			"   AND d.ManufacturerID = r.ManufacturerID ";

		if (!StringExtras.isBlankNULL(strTerritory))
			strQuery += "   AND r.TerritoryID = " + q.quote(strTerritory);
		strQuery += "   ) > 0 " +
				" )" +
				" ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Like getSimilarActiveContacts, but a non-empty set of territory IDs becomes an IN list. A
	 * null or empty set drops the territory condition altogether.
	 */
	public CHSC_CONTACTS[] getSimilarActiveContactsInTerritories(
		UserContext context, String strPattern, HashSet<String> hsTerritoryIDs)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE RTRIM(FIRSTNAME)" + q.getConcatenationOperator() +
			"' '" + q.getConcatenationOperator() +
			"RTRIM(LASTNAME) " + q.getLIKE() +
			q.quote("%" + strPattern + "%") +
			" AND (   (SELECT COUNT(*) " +
			"   FROM CHSC_DISTRIBUTORS d, CHSC_DISTRIBUTORS_REPPED_BY r "+
            "   WHERE d.Active IN  ("+
            q.quote("Y") + "," +
            q.quote("P") + "," +
            q.quote("S") + ")"+
			"   AND d.DistributorID = CHSC_CONTACTS.DistributorID "+
			"   AND d.DistributorID = r.DistributorID ";

		if (hsTerritoryIDs != null && !hsTerritoryIDs.isEmpty())
		{
			// The list starts empty, so a separator goes in front of every item after the first.
			// For {"A","B"} it gives 'A', 'B', in the set's iteration order.
			String strTerritoryList = "";
			for (String strTerritory: hsTerritoryIDs)
			{
				if (!NString.isBlank(strTerritoryList))
					strTerritoryList += ", ";

				strTerritoryList += q.quote(strTerritory);
			}
			strQuery += "   AND r.TerritoryID IN(" + strTerritoryList + ")";
		}

		strQuery += "   ) > 0 " +
			" OR " +
            "   (SELECT COUNT(*) " +
            "   FROM CHSC_MANUFACTURERS d, CHSC_Manufacturer_Reped_At r " +
            "   WHERE d.Active IN  ("+
            q.quote("Y") + "," +
            q.quote("P") + "," +
            q.quote("S") + ")"+
            "   AND d.ManufacturerID = CHSC_CONTACTS.ManufacturerID " +
            "   AND d.ManufacturerID = r.ManufacturerID ";

		// The same IN list is rebuilt for the manufacturer subquery, so both branches filter on
		// the same territories.
		if (hsTerritoryIDs != null && !hsTerritoryIDs.isEmpty())
		{
			String strTerritoryList = "";
			for (String strTerritory: hsTerritoryIDs)
			{
				if (!NString.isBlank(strTerritoryList))
					strTerritoryList += ", ";

				strTerritoryList += q.quote(strTerritory);
			}
			strQuery += "   AND r.TerritoryID IN(" + strTerritoryList + ")";
		}

		strQuery += "   ) > 0 " +
			" )" +
			" ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Adds a company condition to the pattern and territory search. A non-empty strCompany must
	 * equal the distributor ID in the distributor branch, or the manufacturer ID in the
	 * manufacturer branch.
	 */
	public CHSC_CONTACTS[] getSimilarActiveContacts(UserContext context,
		String strPattern, String strCompany, String strTerritory)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE RTRIM(FIRSTNAME)" + q.getConcatenationOperator() +
			"' '" + q.getConcatenationOperator() +
			"RTRIM(LASTNAME) " + q.getLIKE() +
			q.quote("%" + strPattern + "%") +
			" AND (   (SELECT COUNT(*) " +
			"   FROM CHSC_DISTRIBUTORS d, CHSC_DISTRIBUTORS_REPPED_BY r " +
			"   WHERE d.Active IN  (" +
			q.quote("Y") + "," + q.quote("P") + "," + q.quote("S") + ")" +
			"   AND d.DistributorID = CHSC_CONTACTS.DistributorID " +
			"   AND d.DistributorID = r.DistributorID ";

		if (!StringExtras.isBlankNULL(strTerritory))
			strQuery += "   AND r.TerritoryID = " + q.quote(strTerritory);

		if (strCompany != null && strCompany.length() > 0)
			strQuery += " AND d.DistributorID = " + q.quote(strCompany);

		strQuery += "   ) > 0 " +
			" OR " +
			"   (SELECT COUNT(*) " +
			"   FROM CHSC_MANUFACTURERS d, CHSC_Manufacturer_Reped_At r " +
			"   WHERE d.Active IN  (" +
			q.quote("Y") + "," +  q.quote("P") + "," + q.quote("S") + ")" +
			"   AND d.ManufacturerID = CHSC_CONTACTS.ManufacturerID " +
			"   AND d.ManufacturerID = r.ManufacturerID ";

		if (!StringExtras.isBlankNULL(strTerritory))
			strQuery += "   AND r.TerritoryID = " + q.quote(strTerritory);

		if (strCompany != null && strCompany.length() > 0)
			strQuery += " AND d.ManufacturerID = " + q.quote(strCompany);

		strQuery += "   ) > 0 " +
				" )" +
				" ORDER BY FIRSTNAME, LASTNAME ";

		CHSC_CONTACTS[] cts = loadObjects(context, strQuery);
		q.endLiguisticCompare(conn); return cts;
	}

	/**
	 * Exact lookup through the phone rows with Kind "FAX".
	 */
	public CHSC_CONTACTS[] getContactsByFAX(UserContext context, String strPhone)
		throws SQLException
	{
		return getContactsByPhoneKind(context, "FAX", strPhone);
	}

	/**
	 * Exact lookup through the phone rows with Kind "Phone".
	 */
	public CHSC_CONTACTS[] getContactsByPhone(UserContext context, String strPhone)
		throws SQLException
	{
		return getContactsByPhoneKind(context, "Phone", strPhone);
	}

	/**
	 * Exact lookup through the phone rows with Kind "EMail". The address is passed in the
	 * parameter named strPhone.
	 */
	public CHSC_CONTACTS[] getContactsByEMail(UserContext context, String strPhone)
		throws SQLException
	{
		return getContactsByPhoneKind(context, "EMail", strPhone);
	}

	/**
	 * Joins contacts to their phone rows and requires an exact match on both kind and number. A
	 * contact with two identical matching rows appears twice in the result.
	 */
	public CHSC_CONTACTS[] getContactsByPhoneKind(
		UserContext context, String strKind, String strPhone)
		throws SQLException
	{
		// The select list is aliased with "c", so its columns resolve to the contacts table and
		// not the joined phone table.
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.aliasSelectList(
			CHSC_CONTACTS.getSelectListS(), "c") +
			" FROM CHSC_CONTACTS c, CHSC_CONTACT_PHONE p " +
			" WHERE c.DBID = p.DBID " +
			" AND c.ContactID = p.ContactID " +
			" AND p.Kind = " + CHSC_CONTACTS.quote(context.getAnyConnection(), strKind) +
			" AND p.PhoneNumber = " + CHSC_CONTACTS.quote(context.getAnyConnection(), strPhone);

		return loadObjects(context, strQuery);
	}

	/**
	 * Runs the same exact kind-and-number join as getContactsByPhoneKind. No name column is
	 * compared.
	 */
	public CHSC_CONTACTS[] getContactsByFirstName(
		UserContext context, String strKind, String strPhone)
		throws SQLException
	{
		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.aliasSelectList(
			CHSC_CONTACTS.getSelectListS(), "c") +
			" FROM CHSC_CONTACTS c, CHSC_CONTACT_PHONE p " +
			" WHERE c.DBID = p.DBID " +
			" AND c.ContactID = p.ContactID " +
			" AND p.Kind = " + CHSC_CONTACTS.quote(context.getAnyConnection(), strKind) +
			" AND p.PhoneNumber = " + CHSC_CONTACTS.quote(context.getAnyConnection(), strPhone);

		return loadObjects(context, strQuery);
	}

	/**
	 * Looks up the contact, then returns it only when isRelatedDistributor accepts its
	 * DistributorID for strDistributorID. Otherwise it returns null.
	 */
	public CHSC_CONTACTS getContactForCustomer(
		UserContext context, String strKeyDBID, int nKeyContactID, String strDistributorID)
		throws SQLException
	{
		CHSC_CONTACTS cnt = getContact(context, strKeyDBID, nKeyContactID);
		if (cnt != null &&
            !CHSC_DISTRIBUTORS_Factory.getInstance().isRelatedDistributor(
								context, strDistributorID, cnt.getDistributorID()))
			cnt = null;

		return cnt;
	}

	/**
	 * Looks up the contact, then returns it only when isRelatedManufacturer accepts its
	 * ManufacturerID for strManufacturerID. Otherwise it returns null.
	 */
	public CHSC_CONTACTS getContactForManufacturer(
		UserContext context, String strKeyDBID, int nKeyContactID, String strManufacturerID)
		throws SQLException
	{
		CHSC_CONTACTS cnt = getContact(context, strKeyDBID, nKeyContactID);
		if (cnt != null &&
            !CHSC_MANUFACTURERS_Factory.getInstance().isRelatedManufacturer(
								context, strManufacturerID, cnt.getManufacturerID()))
			cnt = null;

		return cnt;
	}

	public CHSC_CONTACTS getContact(UserContext context, String strKeyDBID, int nKeyContactID)
		throws SQLException
	{
		CHSC_CONTACTS cnt = null;

		// A ContactID of 0 or -1, or a null DBID, returns null without querying.
		if (nKeyContactID != 0 && nKeyContactID !=  -1 && strKeyDBID != null)
		{
			String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
				" WHERE DBID = " + CHSC_CONTACTS.quote(context.getAnyConnection(), strKeyDBID) +
				" AND ContactID = " + nKeyContactID;

			CHSC_CONTACTS[] cnts = loadObjects(context, strQuery);
			// Only an exact single-row result is accepted. Zero or several matches give null.
			if (cnts != null && cnts.length == 1)
				cnt = cnts[0];
		}

		return cnt;
	}

	/** Note: this method "bypasses" the cached table and gets
			  the contact immediately.
		context is null in underlying object!
	  */
	public CHSC_CONTACTS getContactAtom(Connection conn, String strKeyDBID, int nKeyContactID)
		throws SQLException
	{
		// Reads through getMatchingRowsR on the given connection. If several rows match, the last
		// one read wins. The result set is closed after the loop.
		CHSC_CONTACTS cnt = null;

		if (nKeyContactID != 0 && nKeyContactID !=  -1 && strKeyDBID != null)
		{
			ResultSet res = CHSC_CONTACTS.getMatchingRowsR(conn, strKeyDBID, nKeyContactID);
			while (res.next())
				cnt = new CHSC_CONTACTS(null, res);
			CHSC_CONTACTS.close(res);
		}

		return cnt;
	}

	/** Note: this method "bypasses" the cached table and gets
			  the contact immediately.
		context is null in underlying object!
	  */
	public CHSC_CONTACTS getContactLoginAtom(Connection conn, String strEmail,
												  String strPassword)
		throws SQLException
	{
		// Finds a contact with an EMail phone row equal to strEmail and a WebPassword equal to
		// strPassword, both compared exactly. Only the first returned row is used, and null means
		// no match.
		CHSC_CONTACTS cnt = null;

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (SELECT COUNT(*) " +
			" FROM CHSC_CONTACT_PHONE " +
			" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
			" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
			" AND CHSC_CONTACT_PHONE.Kind ='EMail' " +
			" AND CHSC_CONTACT_PHONE.PhoneNumber = " + CHSC_CONTACTS.quote(conn, strEmail) +
			") > 0" +
			" AND WebPassword = " + DBObject.quote(conn, strPassword);

		Statement stmt = conn.createStatement();
		ResultSet rset = stmt.executeQuery(strQuery);
		if (rset.next())
			cnt = new CHSC_CONTACTS(null, rset);
		DBObject.close(rset);

		return cnt;
	}

	/** Note: this method "bypasses" the cached table and gets
			  the contact immediately.
		context is null in underlying object!
	  */
	public CHSC_CONTACTS getContactLoginAtom(Connection conn, String strEmail)
		throws SQLException
	{
		// Same e-mail lookup without a password check. It only requires that WebPassword is not
		// null, and returns the first matching row or null.
		CHSC_CONTACTS cnt = null;

		String strQuery = "--cache tables=CHSC_CONTACTS\nSELECT " + CHSC_CONTACTS.getSelectListS() + " FROM CHSC_CONTACTS " +
			" WHERE (SELECT COUNT(*) " +
			" FROM CHSC_CONTACT_PHONE " +
			" WHERE CHSC_CONTACT_PHONE.DBID = CHSC_CONTACTS.DBID " +
			" AND CHSC_CONTACT_PHONE.ContactID = CHSC_CONTACTS.ContactID " +
			" AND CHSC_CONTACT_PHONE.Kind ='EMail' " +
			" AND CHSC_CONTACT_PHONE.PhoneNumber = " + CHSC_CONTACTS.quote(conn, strEmail) +
			") > 0" +
			" AND WebPassword IS NOT NULL";

		Statement stmt = conn.createStatement();
		ResultSet rset = stmt.executeQuery(strQuery);
		if (rset.next())
			cnt = new CHSC_CONTACTS(null, rset);
		DBObject.close(rset);

		return cnt;
	}

	// Applies no filtering; the query is returned unchanged
	public String getSecurityFilter(UserContext context, String strCorrelation,
									String strConjunction, String strQuery)
	{
		return strQuery;
	}
}
