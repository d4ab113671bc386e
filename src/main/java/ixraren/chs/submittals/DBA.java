/*
 * Serializes database rows as XML inside a TRANSACTION element, with one method per kind of
 * record. The methods cover a catalog, an image, a highlight image with its highlights, a page
 * with its highlights, and a submittal with its pages and highlights. Each one prints the opening
 * tag and then calls the inherited appendXML once per table with a WHERE clause. It prints the
 * closing tag last. String keys go through DBObject.quote, while integer IDs are appended
 * directly. Tables are written in call order, the parent table before its child tables.
 */
package ixraren.chs.submittals;

import ixraren.sql.DBObject;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;

public class DBA extends ixraren.chs.DBA
{
	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializeCatalog(PrintStream ps,
											Connection conn,
											String strManufacturerID)	
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		// Filtered on ManufacturerID alone, so every catalog and section of that manufacturer is
		// written.
		appendXML(ps,
					conn,
					"CHSC_CATALOG",
					" WHERE ManufacturerID = " + 
						DBObject.quote(conn, strManufacturerID));
		
		appendXML(ps,
					conn,
					"CHSC_SECTION",
					" WHERE ManufacturerID = " + 
						DBObject.quote(conn, strManufacturerID));
						
		ps.print("</TRANSACTION>\n");	
	}
	
	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializeCatalog(PrintStream ps,
											Connection conn,
											String strManufacturerID,
											String strCatalogID)	
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		// Same pair of tables, narrowed to a single catalog of the manufacturer.
		appendXML(ps,
					conn,
					"CHSC_CATALOG",
					" WHERE ManufacturerID = " + 
						DBObject.quote(conn, strManufacturerID) + 
						" AND CatalogID = " +
						DBObject.quote(conn, strCatalogID));
		
		appendXML(ps,
					conn,
					"CHSC_SECTION",
					" WHERE ManufacturerID = " + 
						DBObject.quote(conn, strManufacturerID) + 
						" AND CatalogID = " +
						DBObject.quote(conn, strCatalogID));
								
		ps.print("</TRANSACTION>\n");	
	}

	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializeImage(PrintStream ps,
											Connection conn,
											String strDBID,
											int nImageID)	
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		// Only the image row itself is written; no highlight table is included.
		appendXML(ps,
					conn,
					"CHSC_IMAGE",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND ImageID = " +
						nImageID);
			
		ps.print("</TRANSACTION>\n");	
	}

	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializeHImage(PrintStream ps,
											Connection conn,
											String strDBID,
											int nHImageID)
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		appendXML(ps,
					conn,
					"CHSC_HIMAGE",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND HImageID = " +
						nHImageID);
						
		// Highlights are selected by the same DBID and HImageID as their image.
		appendXML(ps,
					conn,
					"CHSC_HIMAGEHIGHLIGHT",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND HImageID = " +
						nHImageID);
			
		ps.print("</TRANSACTION>\n");	
	}

	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializePage(PrintStream ps,
											Connection conn,
											String strDBID,
											int nPageID)
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		appendXML(ps,
					conn,
					"CHSC_PAGE",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND PageID = " +
						nPageID);
						
		// Page highlights are selected by the same DBID and PageID as the page.
		appendXML(ps,
					conn,
					"CHSC_HIGHLIGHT",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND PageID = " +
						nPageID);
			
		ps.print("</TRANSACTION>\n");	
	}

	//////////////////////////////////////////////////////////////////////////////
	
	public static void XMLSerializeSubmittal(PrintStream ps,
											Connection conn,
											String strDBID,
											int nSubmittalID)
								throws SQLException
	{
		ps.print("<TRANSACTION>\n");
		
		appendXML(ps,
					conn,
					"CHSC_SUBMITTAL",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND SubmittalID = " +
						nSubmittalID);
			
						// Pages and highlights are selected by SubmittalID, so every page of the
						// submittal and every highlight on them is included.
						appendXML(ps,
					conn,
					"CHSC_PAGE",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND SubmittalID = " +
						nSubmittalID);
						
		appendXML(ps,
					conn,
					"CHSC_HIGHLIGHT",
					
					" WHERE DBID = " + 
						DBObject.quote(conn, strDBID) + 
						" AND SubmittalID = " +
						nSubmittalID);
			
		ps.print("</TRANSACTION>\n");	
	}
}
