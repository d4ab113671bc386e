/*
 * Writes groups of related inventory tables as XML to a PrintStream, one TRANSACTION element per
 * group. Each method prints the opening tag, calls the inherited appendXML once per table with
 * that table's name and a WHERE suffix, then prints the closing tag. The suffix quotes string keys
 * through DBObject.quote with the same connection and appends int keys as plain decimal text. The
 * header table comes first, then child tables filtered on the same key, and attachment tables only
 * when the caller asks for them. An SQLException from any appendXML call propagates at once, so
 * the closing tag is then never written.
 */
package ixraren.chs.inventory;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA{
	/**
	 * The three status serializers pass no filter text, unlike the keyed methods below, which each
	 * narrow every table to one record.
	 */
	public static void XMLSerializeReceivedStatus(PrintStream ps,Connection cnn) throws SQLException{
		ps.print("<TRANSACTION>\n");
		appendXML(ps,cnn,"CHSC_RECEIVED_STATUS","");
		ps.print("</TRANSACTION>\n");
	}
	public static void XMLSerializeAuditStatus(PrintStream ps,Connection cnn) throws SQLException{
		ps.print("<TRANSACTION>\n");
		appendXML(ps,cnn,"CHSC_AUDIT_STATUS","");
		ps.print("</TRANSACTION>\n");
	}
	public static void XMLSerializePickStatus(PrintStream ps,Connection cnn) throws SQLException{
		ps.print("<TRANSACTION>\n");
		appendXML(ps,cnn,"CHSC_PICK_STATUS","");
		ps.print("</TRANSACTION>\n");
	}
	public static void XMLSerializeWarehouse(PrintStream ps,Connection cnn,String strWarehouseID,boolean bAttachments) throws SQLException{
		ps.print("<TRANSACTION>\n");
		// The same quoted WarehouseID filter is rebuilt for each table, so all seven tables are
		// narrowed to the one warehouse.
		appendXML(ps,cnn,"CHSC_WAREHOUSE"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		appendXML(ps,cnn,"CHSC_WAREHOUSE_TRACKING"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		// Attachment rows are written only when bAttachments is true; every other warehouse table
		// is always written.
		if(bAttachments)appendXML(ps,cnn,"CHSC_Warehouse_Attachments"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		appendXML(ps,cnn,"CHSC_WHSE_LOCATION"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		appendXML(ps,cnn,"CHSC_WHSE_REORDER"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		appendXML(ps,cnn,"CHSC_WHSE_INVENTORY"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		appendXML(ps,cnn,"CHSC_WHSE_INVENTORY_EX"," WHERE WarehouseID = " + DBObject.quote(cnn,strWarehouseID));
		ps.print("</TRANSACTION>\n");
	}

	//Received
	public static void XMLSerializeReceived(PrintStream ps,Connection cnn,String strDBID,int nReceivedID,boolean bAttachments) throws SQLException{
		ps.print("<TRANSACTION>\n");
		// The int key is concatenated directly, e.g. nReceivedID 42 yields " AND ReceivedID = 42"
		// after the quoted DBID test.
		appendXML(ps,cnn,"CHSC_WHSE_RECEIVED"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND ReceivedID = " + nReceivedID);
		if(bAttachments)appendXML(ps,cnn,"CHSC_WHSE_RECEIVED_ATTACHMENTS"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND ReceivedID = " + nReceivedID);
		appendXML(ps,cnn,"CHSC_WHSE_RECEIVEDLINE"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND ReceivedID = " + nReceivedID);
		appendXML(ps,cnn,"CHSC_WHSE_RECEIVEDLINELOC"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND ReceivedID = " + nReceivedID);
		ps.print("</TRANSACTION>\n");
	}
	//Audits
	public static void XMLSerializeAudit(PrintStream ps,Connection cnn,String strDBID,int nAuditID) throws SQLException{
		ps.print("<TRANSACTION>\n");
		appendXML(ps,cnn,"CHSC_WHSE_AUDIT"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND AuditID = " + nAuditID);
		appendXML(ps,cnn,"CHSC_WHSE_AUDITLOC"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND AuditID = " + nAuditID);
		appendXML(ps,cnn,"CHSC_WHSE_AUDITLOCPART"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND AuditID = " + nAuditID);
		ps.print("</TRANSACTION>\n");
	}
	//Pick
	public static void XMLSerializePick(PrintStream ps,Connection cnn,String strDBID,int nPickID,boolean bAttachments) throws SQLException{
		ps.print("<TRANSACTION>\n");
		// Pick header first, then its optional attachments, then its lines, so the order of the
		// calls sets the order of the elements in the output.
		appendXML(ps,cnn,"CHSC_WHSE_PICK"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND PickID = " + nPickID);
		if(bAttachments)appendXML(ps,cnn,"CHSC_WHSE_PICK_ATTACHMENTS"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND PickID = " + nPickID);
		appendXML(ps,cnn,"CHSC_WHSE_PICKLINE"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND PickID = " + nPickID);
		ps.print("</TRANSACTION>\n");
	}
	//Transfer
	public static void XMLSerializeTransfer(PrintStream ps,Connection cnn,String strDBID,int nTransferID) throws SQLException{
		ps.print("<TRANSACTION>\n");
		// The transfer header and its parts share the same DBID and TransferID filter.
		appendXML(ps,cnn,"CHSC_WHSE_TRANSFER"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND TransferID = " + nTransferID);
		appendXML(ps,cnn,"CHSC_WHSE_TRANSFERPART"," WHERE DBID = " + DBObject.quote(cnn,strDBID) + " AND TransferID = " + nTransferID);
		ps.print("</TRANSACTION>\n");
	}
}
