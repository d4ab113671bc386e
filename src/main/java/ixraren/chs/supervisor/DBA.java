/*
 * Static helpers that write database rows as XML text to a PrintStream, each method wrapping its
 * output in one <TRANSACTION> element. Every method calls appendXML, inherited from the
 * superclass, with a table name and a WHERE clause, which is empty when all rows are wanted.
 * Overloads differ only in whether they filter by an ID. For an entity with child tables, the
 * parent table is written first, then each child table filtered by the same key, all inside the
 * same element. An SQLException from any appendXML call propagates after the opening tag has been
 * printed, so no closing tag reaches the stream.
 */
package ixraren.chs.supervisor;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Extending the shared DBA class lets these static methods call appendXML unqualified.
 */
public class DBA extends ixraren.chs.DBA
{


	public DBA()
	{
	}

	/**
	 * Writes every account row, since the clause is empty.
	 */
	public static void XMLSerializeAccounts(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_ACCOUNT", "");
		ps.print("</TRANSACTION>\n");
	}


	/**
	 * All phone-kind rows; the overload below narrows the output to one kind.
	 */
	public static void XMLSerializePhoneKinds(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_PHONE_KINDS", "");
		ps.print("</TRANSACTION>\n");
	}


	/**
	 * The clause is "WHERE KIND=" followed by the value from DBObject.quote, which receives the
	 * connection as well. A kind matching no row still prints both tags around empty content.
	 */
	public static void XMLSerializePhoneKind(PrintStream ps, Connection conn, String strKind) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_PHONE_KINDS", "WHERE KIND=" + DBObject.quote(conn, strKind));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes all commission opportunity rows; the overload below filters by OpportunityID.
	 */
	public static void XMLSerializeCommissionOpportunity(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_COMMISSION_OPPORTUNITY", "");
		ps.print("</TRANSACTION>\n");
	}

	public static void XMLSerializeCommissionOpportunity(PrintStream ps, Connection conn, String strOpportunityID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_COMMISSION_OPPORTUNITY", "WHERE OpportunityID=" + DBObject.quote(conn, strOpportunityID));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes the whole sequence table in one block.
	 */
	public static void XMLSerializeSequence(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_SQL_SEQUENCE", "");
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes one department by ID; the overload without an ID further down writes all departments.
	 */
	public static void XMLSerializeDepartment(PrintStream ps, Connection conn, String strDepartmentID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_DEPARTMENT", " WHERE DepartmentID = " + DBObject.quote(conn, strDepartmentID));
		ps.print("</TRANSACTION>\n");
	}

	public static void XMLSerializeAccount(PrintStream ps, Connection conn, String strAccountID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_Account", " WHERE AccountID = " + DBObject.quote(conn, strAccountID));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes four tables, each filtered by the same TaxAccountID: the account row first, then its
	 * zip, city and product-type rows. The quoted ID is built again for each call.
	 */
	public static void XMLSerializeTaxAccount(PrintStream ps, Connection conn, String strAccountID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "TAX_ACCOUNT", " WHERE TaxAccountID = " + DBObject.quote(conn, strAccountID));
			appendXML(ps, conn, "TAX_ACCOUNT_ZIP", " WHERE TaxAccountID = " + DBObject.quote(conn, strAccountID));
			appendXML(ps, conn, "TAX_ACCOUNT_CITY", " WHERE TaxAccountID = " + DBObject.quote(conn, strAccountID));
			appendXML(ps, conn, "TAX_ACCOUNT_PRODUCT_TYPE", " WHERE TaxAccountID = " + DBObject.quote(conn, strAccountID));
		ps.print("</TRANSACTION>\n");
	}

	public static void XMLSerializeDepartment(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_DEPARTMENT", "");
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes one location by ID; the overload below writes every location.
	 */
	public static void XMLSerializeLocation(PrintStream ps, Connection conn, String strLocationID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_LOCATION", " WHERE LocationID = " + DBObject.quote(conn, strLocationID));
		ps.print("</TRANSACTION>\n");
	}

	public static void XMLSerializeLocation(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_LOCATION", "");
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes the territory row, then its split, phone and attachment rows, in that order, each
	 * filtered by TerritoryID.
	 */
	public static void XMLSerializeTerritory(PrintStream ps, Connection conn, String strTerritoryID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_TERRITORY", " WHERE TerritoryID = " + DBObject.quote(conn, strTerritoryID));
			appendXML(ps, conn, "CHSC_TERRITORYSPLIT", " WHERE TerritoryID = " + DBObject.quote(conn, strTerritoryID));
			appendXML(ps, conn, "CHSC_TERRITORY_PHONE", " WHERE TerritoryID = " + DBObject.quote(conn, strTerritoryID));
			appendXML(ps, conn, "CHSC_TERRITORY_ATTACHMENTS", " WHERE TerritoryID = " + DBObject.quote(conn, strTerritoryID));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes the same four tables unfiltered, so each table appears in full before the next,
	 * rather than grouped per territory.
	 */
	public static void XMLSerializeTerritory(PrintStream ps, Connection conn) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_TERRITORY", "");
			appendXML(ps, conn, "CHSC_TERRITORYSPLIT", "");
			appendXML(ps, conn, "CHSC_TERRITORY_PHONE", "");
			appendXML(ps, conn, "CHSC_TERRITORY_ATTACHMENTS", "");
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes the user row, then that user's tokens, territory access, preferences, phone and
	 * attachment rows: six appendXML calls inside one element.
	 */
	public static void XMLSerializeUser(PrintStream ps, Connection conn, String strUserID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_USERS", " WHERE UserID = " + DBObject.quote(conn, strUserID));
			appendXML(ps, conn, "CHSC_USERTOKENS", " WHERE UserID = " + DBObject.quote(conn, strUserID));
			appendXML(ps, conn, "CHSC_USERTERRITORYACCESS", " WHERE UserID = " + DBObject.quote(conn, strUserID));
			appendXML(ps, conn, "CHSC_USERPREFERENCES", " WHERE UserID = " + DBObject.quote(conn, strUserID));
			appendXML(ps, conn, "CHSC_USER_PHONE", " WHERE UserID = " + DBObject.quote(conn, strUserID));
			appendXML(ps, conn, "CHSC_USER_ATTACHMENTS", " WHERE UserID = " + DBObject.quote(conn, strUserID));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes the distributor row, then its phone, repped-by, account and attachment rows for the
	 * same DistributorID.
	 */
	public static void XMLSerializeDistributor(PrintStream ps, Connection conn, String strDistributorID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_DISTRIBUTORS", " WHERE DistributorID = " + DBObject.quote(conn, strDistributorID));
			appendXML(ps, conn, "CHSC_DISTRIBUTOR_PHONE", " WHERE DistributorID = " + DBObject.quote(conn, strDistributorID));
			appendXML(ps, conn, "CHSC_DISTRIBUTORS_REPPED_BY", " WHERE DistributorID = " + DBObject.quote(conn, strDistributorID));
			appendXML(ps, conn, "CHSC_DISTRIBUTORACCOUNTS", " WHERE DistributorID = " + DBObject.quote(conn, strDistributorID));
			appendXML(ps, conn, "CHSC_DISTRIBUTOR_ATTACHMENTS", " WHERE DistributorID = " + DBObject.quote(conn, strDistributorID));
		ps.print("</TRANSACTION>\n");
	}

	/**
	 * Writes seven tables keyed by ManufacturerID, starting with the manufacturer row, and
	 * including its goals and representative workgroup rows.
	 */
	public static void XMLSerializeManufacturer(PrintStream ps, Connection conn, String strManufacturerID) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_MANUFACTURERS", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_MANUFACTURER_PHONE", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_MANUFACTURER_REPED_AT", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_MANUFACTURERMULTIPLIEREX", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_GOALS", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_MANUFACTURER_ATTACHMENTS", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
			appendXML(ps, conn, "CHSC_RepresentativeWorkgroup", " WHERE ManufacturerID = " + DBObject.quote(conn, strManufacturerID));
		ps.print("</TRANSACTION>\n");
	}


	/**
	 * Parts lists are keyed by two columns. DBID is quoted, while the int PartsListIDN is appended
	 * as digits, so nPartsListIDN 7 ends the clause with " AND PartsListIDN = 7". The header, data
	 * and extension tables follow in that order.
	 */
	public static void XMLSerializeManufacturerPartsList(PrintStream ps, Connection conn, String strDBID, int nPartsListIDN) throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_MANUFACTURER_PARTS_LIST", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND PartsListIDN = " + nPartsListIDN);
			appendXML(ps, conn, "CHSC_MANUFACTURERPARTSLISTDATA", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND PartsListIDN = " + nPartsListIDN);
			appendXML(ps, conn, "CHSC_MANUFACTURERPARTSLISTEX", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND PartsListIDN = " + nPartsListIDN);
		ps.print("</TRANSACTION>\n");
	}


	/**
	 * Writes the representative row, then its account, phone, workgroup and attachment rows for
	 * that RepresentativeID.
	 */
	public static void XMLSerializeRepresentative(PrintStream ps, Connection conn, String representativeID) throws java.sql.SQLException{
		ps.print("<TRANSACTION>\n");
			appendXML(ps, conn, "CHSC_REPRESENTATIVES", " WHERE RepresentativeID = " + DBObject.quote(conn, representativeID));
			appendXML(ps, conn, "CHSC_REPRESENTATIVEACCOUNTS", " WHERE RepresentativeID = " + DBObject.quote(conn, representativeID));
			appendXML(ps, conn, "CHSC_REPRESENTATIVE_PHONE", " WHERE RepresentativeID = " + DBObject.quote(conn, representativeID));
			appendXML(ps, conn, "CHSC_REPRESENTATIVEWORKGROUP", " WHERE RepresentativeID = " + DBObject.quote(conn, representativeID));
			appendXML(ps, conn, "CHSC_REPRESENTATIVE_ATTACHMENTS", " WHERE RepresentativeID = " + DBObject.quote(conn, representativeID));
		ps.print("</TRANSACTION>\n");

	}
}
