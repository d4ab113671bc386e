/*
 * Writes invoice statuses, invoices, payments and batches as XML to a PrintStream, with each call
 * wrapped in one TRANSACTION element. Each method passes a table name and a WHERE clause to the
 * inherited appendXML in a fixed order: the main table first, then its dependent tables. String
 * DBIDs go through DBObject.quote with the connection, while integer IDs are appended as plain
 * numbers.
 */
package ixraren.chs.payments;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{


	public static void XMLSerializeInvoiceStatus (
		PrintStream ps,
		Connection conn
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");

		// Passes no WHERE condition, unlike the overload below that selects a single StatusID.
		appendXML (ps, conn, "CHSC_INVOICE_STATUS", "" );

		ps.print("</TRANSACTION>\n");
	}
	
	
	public static void XMLSerializeInvoiceStatus (
		PrintStream ps,
		Connection conn,
		int nID				
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");

		appendXML (ps, conn, "CHSC_INVOICE_STATUS", "WHERE StatusID=" + nID );

		ps.print("</TRANSACTION>\n");
	}
		
	
	public static void XMLSerializeInvoice (
		PrintStream ps,
		Connection conn, 
		String strDBID, 
		int nInvoiceID,
		boolean bAttachments
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");

		appendXML (ps, conn, "CHSC_INVOICE", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		appendXML (ps, conn, "CHSC_INVOICELINE", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		// Attachment rows are written only when bAttachments is true. The invoice and its lines
		// are always written.
		if (bAttachments)
			appendXML (ps, conn, "CHSC_INVOICE_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		ps.print("</TRANSACTION>\n");
	}


	public static void XMLSerializeInvoiceWithLinks (
		PrintStream ps,
		Connection conn, 
		String strDBID, 
		int nInvoiceID,
		boolean bAttachments
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");

		appendXML (ps, conn, "CHSC_INVOICE", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		appendXML (ps, conn, "CHSC_INVOICELINE", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		if (bAttachments)
			appendXML (ps, conn, "CHSC_INVOICE_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		// Payment links are matched on InvoiceDBID and InvoiceID, the invoice side of each link,
		// rather than on DBID.
		appendXML (ps, conn, "CHSC_PAYMENTLINK", " WHERE InvoiceDBID = " + DBObject.quote(conn, strDBID) + " AND InvoiceID = " + nInvoiceID );
		ps.print("</TRANSACTION>\n");
	}


	public static void XMLSerializePayment (
		PrintStream ps,
		Connection conn, 
		String strDBID, 
		int nPaymentID,
		boolean bAttachments
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		appendXML (ps, conn, "CHSC_PAYMENT", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND PaymentID = " + nPaymentID );
		// Here links are matched on the payment side: DBID and PaymentID.
		appendXML (ps, conn, "CHSC_PAYMENTLINK", " WHERE DBID = " + DBObject.quote(conn,strDBID) + " AND PaymentID = " + nPaymentID );
		if (bAttachments)
			appendXML (ps, conn, "CHSC_PAYMENT_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND PaymentID = " + nPaymentID );
		// Deductions are written last, after any attachments.
		appendXML (ps, conn, "CHSC_PAYMENT_DEDUCTION", " WHERE DBID = " + DBObject.quote(conn,strDBID) + " AND PaymentID = " + nPaymentID );
		ps.print("</TRANSACTION>\n");
	}


	public static void XMLSerializeBatch (
		PrintStream ps,
		Connection conn, 
		String strDBID, 
		int nBatchID,
		boolean bAttachments
		)
		throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		// The batch row comes before its adjustments and optional attachments.
		appendXML (ps, conn, "CHSC_BATCH", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND BatchID = " + nBatchID );
		appendXML (ps, conn, "CHSC_BATCHADJUSTMENT", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND BatchID = " + nBatchID );
		if (bAttachments)
			appendXML (ps, conn, "CHSC_BATCH_ATTACHMENTS", " WHERE DBID = " + DBObject.quote(conn, strDBID) + " AND BatchID = " + nBatchID );
		ps.print("</TRANSACTION>\n");
	}


}
