/*
 * Writes quote data as XML to a PrintStream, wrapping each call's output in one TRANSACTION
 * element. Each method passes appendXML, inherited from the parent DBA, a table name and WHERE
 * clause text. The status methods write the whole CHSC_QUOTE_STATUS table or one status by ID. The
 * quote method writes the quote header row and then each child table for the same DBID and QUOTEID
 * pair. Output goes straight to the stream, so a SQLException midway leaves the opening
 * TRANSACTION tag without its closing one.
 */
package ixraren.chs.quotes;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{
	public static void XMLSerializeQuoteStatus(
		PrintStream ps,
		Connection conn)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		// The empty clause adds no filter text to the query for this table.
		appendXML(ps, conn, "CHSC_QUOTE_STATUS", "");
		ps.print("</TRANSACTION>\n");
	}
	
	public static void XMLSerializeQuoteStatus(
		PrintStream ps,
		Connection conn,
		int quoteStatusID)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		// The integer ID is concatenated directly into the clause; for example, 3 gives WHERE
		// QuoteStatusID=3.
		appendXML(
			ps,
			conn,
			"CHSC_QUOTE_STATUS",
			"WHERE QuoteStatusID="+quoteStatusID);
		ps.print("</TRANSACTION>\n");
	}

	public static void XMLSerializeQuote(
		PrintStream ps,
		Connection conn,
		String strDBID,
		int nQuoteID,
		boolean bAttachments)
		throws SQLException
	{
		
		ps.print("<TRANSACTION>\n");
		// The DBID string goes through DBObject.quote with the connection before concatenation,
		// while the numeric quote ID is appended as is. Every table below uses the same clause, so
		// all rows written belong to one quote.
		appendXML(
			ps,
			conn,
			"CHSC_QUOTE",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		
		// Attachments are optional; when bAttachments is false that table is skipped and the other
		// tables are still written.
		if(bAttachments)
		{
			appendXML(
				ps,
				conn,
				"CHSC_QUOTE_ATTACHMENTS",
				" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		}
		appendXML(
			ps,
			conn,
			"CHSC_QUOTE_CommissionOpportunity",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QuoteContact",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QUOTEDISTRIBUTORCONTACT",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QuoteDistributor",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QuoteDistributorSupplyer",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QUOTELINE",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QUOTELINEQUANTITY",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_Quote_Snapshot",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QuoteManufacturer",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		appendXML(
			ps,
			conn,
			"CHSC_QuoteSplit",
			" WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND QUOTEID = " + nQuoteID);
		ps.print("</TRANSACTION>\n");
	}
}
