/*
 * Loads printable document templates as raw bytes, text or a parsed Document, preferring a stored
 * attachment over the bundled resource. Each public loader either takes explicit territory,
 * manufacturer and distributor IDs or derives them from the user's role in UserContext, and every
 * path ends in getResource, which picks the stream. getBytes leaves the stream open, while
 * getStringResource closes it once read.
 */
package ixraren.chs.documents;

import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS;
import ixraren.print.templates.Document;
import ixraren.print.templates.XMLDocument;
import ixraren.util.StringExtras;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DocumentFactory 
{
	
	/**
	 * Role checks run in order and the first match wins: agency users search only their territory,
	 * customer users only their distributor, manufacturer users only their manufacturer, and any
	 * other user their territory.
	 */
	public static byte[] getBytes(UserContext context, String strDocument) throws Exception
	{
		if(context.isAgencyUser())
			return getBytes(context,context.getAssignedTerritoryID(),null,null,strDocument);
		if(context.isCustomerUser())
			return getBytes(context,null,null,context.getDistributorID(),strDocument);
		if(context.isManufacturerUser())
			return getBytes(context,null,context.getManufacturerID(),null,strDocument);
		return getBytes(context,context.getAssignedTerritoryID(),null,null,strDocument);
	}
	
	public static byte[] getBytes(UserContext context, String strTerritory,
			String strManufacturerID, String strDistributorID, String strDocument) throws Exception
	{
		InputStream is = getResource(context,strTerritory,strManufacturerID,strDistributorID,strDocument);
		// Reads the whole stream into memory; the stream is not closed here.
		return is.readAllBytes();
	}
	
	public static Document getDocument(UserContext context, String strDocument) throws Exception
	{
		// Unlike getBytes and getStringResource, every branch passes the assigned territory, so
		// customer and manufacturer users still reach a territory attachment before the bundled
		// file.
		if(context.isAgencyUser())
			return getDocument(context,context.getAssignedTerritoryID(),null,null,strDocument);
		if(context.isCustomerUser())
			return getDocument(context,context.getAssignedTerritoryID(),null,context.getDistributorID(),strDocument);
		if(context.isManufacturerUser())
			return getDocument(context,context.getAssignedTerritoryID(),context.getManufacturerID(),null,strDocument);
		return getDocument(context,context.getAssignedTerritoryID(),null,null,strDocument);
	}
	
	public static Document getDocument(UserContext context, String strTerritory, String strDocument) throws Exception
	{
		return getDocument(context,strTerritory,null,null,strDocument);
	}
	
	public static Document getDocument(UserContext context, String strTerritory,
			String strManufacturerID, String strDistributorID, String strDocument) throws Exception
	{
		InputStream is = getResource(context,strTerritory,strManufacturerID,strDistributorID,strDocument);
		// Only the first parsed document is used; any further documents in the stream are ignored.
		Document[] docs = XMLDocument.parse(is);
		return docs[0];
	}
	
	// Looks for an attachment of the distributor, then the manufacturer, then the territory,
	// and falls back to the bundled document resource.
	public static InputStream getResource(UserContext context, String strTerritory,
			String strManufacturerID, String strDistributorID, String strDocument) throws Exception
	{
		InputStream is = null;
		String strDocumentT;
		// Attachments are looked up by strDocumentT, which is reduced with StringExtras.splitR
		// when the name contains a slash, whereas the bundled fallback keeps the full path under
		// documents/.
		if(strDocument.indexOf("/")>=0)
			strDocumentT = StringExtras.splitR(strDocument,"/");
		else
			strDocumentT = strDocument;
		// Each tier runs only while no stream has been found, so the first hit ends the search.
		if(strDistributorID != null && is == null)
		{
			CHSC_DISTRIBUTOR_ATTACHMENTS att = CHSC_DISTRIBUTOR_ATTACHMENTS.
					getAttachment(context,strDistributorID,strDocumentT);
			try{
				if(att != null)
				{
					// The bytes are decoded as UTF-8 and encoded back, so malformed sequences are
					// replaced rather than passed on; if anything in the block throws, the catch
					// retries with the raw attachment bytes.
					String bAtt = new String(att.getAttachment(),StandardCharsets.UTF_8);
					is = new ByteArrayInputStream(bAtt.getBytes(StandardCharsets.UTF_8));
				}
			}catch(Exception ex){
				if(att != null)
					is = new ByteArrayInputStream(att.getAttachment());
			}
		}
		if(strManufacturerID != null && is == null)
		{
			CHSC_MANUFACTURER_ATTACHMENTS att = CHSC_MANUFACTURER_ATTACHMENTS.
					getAttachment(context,strManufacturerID, strDocumentT);
			try{
				if(att != null)
				{
					String bAtt = new String(att.getAttachment(),StandardCharsets.UTF_8);
					is = new ByteArrayInputStream(bAtt.getBytes(StandardCharsets.UTF_8));
				}
			}catch(Exception ex){
				if(att != null)
					is = new ByteArrayInputStream(att.getAttachment());
			}
		}
		if(strTerritory != null && is == null)
		{
			CHSC_TERRITORY_ATTACHMENTS att = CHSC_TERRITORY_ATTACHMENTS.
					getAttachment(context,strTerritory,strDocumentT);
			try{
				if(att != null)
				{
					String bAtt = new String(att.getAttachment(),StandardCharsets.UTF_8);
					is = new ByteArrayInputStream(bAtt.getBytes(StandardCharsets.UTF_8));
				}
			}catch(Exception ex){
				if(att != null)
					is = new ByteArrayInputStream(att.getAttachment());
			}
		}
		if(is == null)
			is = Icon.getStringResource("documents/"+strDocument);
		return is;		
	}
	
	public static String getStringResource(UserContext context, String strDocument) throws Exception
	{
		if(context.isAgencyUser())
			return getStringResource(context,context.getAssignedTerritoryID(),null,null,strDocument);
		if(context.isCustomerUser())
			return getStringResource(context,null,null,context.getDistributorID(),strDocument);
		if(context.isManufacturerUser())
			return getStringResource(context,null,context.getManufacturerID(),null,strDocument);
		return getStringResource(context,context.getAssignedTerritoryID(),null,null,strDocument);
	}
	
	public static String getStringResource(UserContext context, String strTerritory,
			String strManufacturerID, String strDistributorID, String strDocument) throws Exception
	{
		InputStream is = getResource(context,strTerritory,strManufacturerID,strDistributorID,strDocument);
		try{
			// The finally block closes the stream even when reading or decoding fails.
			return new String(is.readAllBytes(),StandardCharsets.UTF_8);
		}finally{
			is.close();
		}
	}

}
