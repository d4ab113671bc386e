/*
 * Writes purchase-order data to a PrintStream as XML. Each group of rows is wrapped in a
 * TRANSACTION element and produced by the inherited appendXML, which takes a table name and a
 * WHERE clause. XMLSerializePOFull writes the PO itself through XMLSerializePOAtom. When bAll is
 * set, it then walks the child POs, invoices, shipments and warehouse picks that point back to
 * this PO through ParentType 2, ParentDBID and ParentID, handing the last three to the DBA classes
 * of other packages.
 */
package ixraren.chs.orders;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import norian.sql.Quote;

/**
  *	This class represents the middle layer between the PO
  *	Java objects and the DB server.
 **/

public class DBA extends ixraren.chs.DBA
{
    public static void XMLSerializePOStatus(java.io.PrintStream ps, java.sql.Connection conn)  throws java.sql.SQLException
    {
		ps.print("<TRANSACTION>\n");
		// An empty clause selects every status row.
		appendXML(ps, conn, "CHSC_PO_STATUS", "");
		ps.print("</TRANSACTION>\n");
    }
    public static void XMLSerializePOStatus(java.io.PrintStream ps, java.sql.Connection conn, int nStatusID)  throws java.sql.SQLException
    {
		ps.print("<TRANSACTION>\n");
		appendXML(ps, conn, "CHSC_PO_STATUS", "WHERE StatusID=" + nStatusID);
		ps.print("</TRANSACTION>\n");
    }
	public static void XMLSerializePOFull(java.io.PrintStream ps, Connection conn, String strDBID, int nPOID, boolean bAll, boolean bAttachements) throws java.sql.SQLException
	{
		// Output order is: this PO, then each child PO in full (depth first), then invoices,
		// shipments and picks.
		XMLSerializePOAtom(ps, conn, strDBID, nPOID, bAll, bAttachements);
		
		if (bAll)
		{
			// The text DBID is quoted through Quote, while the numeric POID is concatenated as is.
			Quote q = Quote.getInstance(conn);
			
			String strChildPOs = "SELECT DBID, POID " +
				" FROM CHSC_PO " +
				" WHERE ParentType = 2" +
				" AND ParentDBID = " + q.quote(strDBID) +
				" AND ParentID = " + nPOID;
			
			// Try-with-resources closes each statement and result set even when a nested
			// serialization throws. The outer cursor stays open during recursion, so several
			// statements are open on conn at the same time.
			try (Statement stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery(strChildPOs))
			{
				while (rset.next())
				{
					String strChildDBID = rset.getString(1);
					int nChildID = rset.getInt(2);
					
					// Passes bAll as true, so each child PO brings along its own children and
					// linked records.
					XMLSerializePOFull( ps, conn,
							strChildDBID, nChildID,
							bAll, bAttachements );
				}
			}
			
			String strInvoices = "SELECT DBID, InvoiceID " +
				" FROM CHSC_INVOICE " +
				" WHERE ParentType = 2" +
				" AND ParentDBID = " + q.quote(strDBID) +
				" AND ParentID = " + nPOID;
			
			try (Statement stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery(strInvoices))
			{
				while (rset.next())
				{
					String strChildDBID = rset.getString(1);
					int nChildID = rset.getInt(2);
					
					// Invoices, shipments and picks receive only bAttachements, not bAll.
					ixraren.chs.payments.DBA.XMLSerializeInvoice(ps, conn,
							strChildDBID, nChildID, bAttachements);
				}
			}
			
			String strShipments = "SELECT DBID, ShipmentID " +
				" FROM CHSC_SHIPMENT " +
				" WHERE ParentType = 2" +
				" AND ParentDBID = " + q.quote(strDBID) +
				" AND ParentID = " + nPOID;
			
			try (Statement stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery(strShipments))
			{
				while (rset.next())
				{
					String strChildDBID = rset.getString(1);
					int nChildID = rset.getInt(2);
					
					ixraren.chs.shipments.DBA.XMLSerializeShipment(ps, conn,
							strChildDBID, nChildID, bAttachements);
				}
			}
			
			String strPicks = "SELECT DBID, PickID " +
				" FROM CHSC_WHSE_PICK " +
				" WHERE ParentType = 2" +
				" AND ParentDBID = " + q.quote(strDBID) +
				" AND ParentID = " + nPOID;
			
			try (Statement stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery(strPicks))
			{
				while (rset.next())
				{
					String strChildDBID = rset.getString(1);
					int nChildID = rset.getInt(2);
					
					ixraren.chs.inventory.DBA.XMLSerializePick(ps, conn,
							strChildDBID, nChildID, bAttachements);
				}
			}
		}
	}
	public static void XMLSerializePOAtom(java.io.PrintStream ps, java.sql.Connection conn, String strDBID, int nPOID, boolean bAll, boolean bAttachements)  throws java.sql.SQLException
	{
		ps.print("<TRANSACTION>\n");
		// Every table is filtered by the DBID plus POID pair. Header, commission, contacts, lines,
		// splits and triggers are always written.
		appendXML(ps, conn, "CHSC_PO", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		appendXML(ps, conn, "CHSC_PO_CommissionOpportunity", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		appendXML(ps, conn, "CHSC_POContact", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		appendXML(ps, conn, "CHSC_POLINE", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		appendXML(ps, conn, "CHSC_POSPLIT", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		appendXML(ps, conn, "CHSC_PO_TRIGGER", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		// History, RMA and problem tables are written only when bAll is set. Attachments need both
		// flags, so bAttachements has no effect when bAll is false.
		if (bAll)
		{
			if (bAttachements)
				appendXML(ps, conn, "CHSC_PO_ATTACHMENTS", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_PO_HISTORY", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_POLINE_HISTORY", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_PO_RMA", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_PO_RMA_LINE", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_PO_PROBLEM", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
			appendXML(ps, conn, "CHSC_PO_PROBLEMSplit", " WHERE DBID = " + ixraren.sql.DBObject.quote(conn, strDBID) + " AND POID = " + nPOID);
		}
		// All of one PO's own tables share this single TRANSACTION, while each child record gets
		// its own.
		ps.print("</TRANSACTION>\n");
	}
}
