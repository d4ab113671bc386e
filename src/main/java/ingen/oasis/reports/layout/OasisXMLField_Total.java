/*
 * Builds the three total rows for one field as a single string: a group, a page and a document
 * total element, each followed by a line separator. A field that is not totalable yields an empty
 * string. Each helper first adds a bold fontstyle to its own attribute set on the passed field
 * when none is present, then writes every attribute as name="value".
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class OasisXMLField_Total extends OasisXMLField
{
	String totalString = "";
	/**
	 * These statics hide the same-named ones in OasisXMLField, so references inside this class
	 * resolve to these copies.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
	public static String GROUP   = "<rectangle height=\"1\"/>" + OasisXMLField_Total.NEWLINE + "<field x=\"5\" halign=\"left\" height=\"10\" fontsize=\"7\" text=\"TOTAL:\" />" + OasisXMLField_Total.NEWLINE;
	public static String PAGE    = "<field y=\"12\" x=\"5\" halign=\"left\" height=\"10\" fontsize=\"7\" fontstyle=\"bold\" data=\"{(CASE PageTotal 'Y' PageName '')}\" />" + OasisXMLField_Total.NEWLINE;
	public static String DOCUMENT= "<field y=\"22\" x=\"5\" halign=\"left\" height=\"10\" fontsize=\"8\" fontstyle=\"bold\" data=\"{(CASE DocumentTotal 'Y' 'GRAND TOTAL:' '')}\" />" + OasisXMLField_Total.NEWLINE;

	
	public OasisXMLField_Total(ReportLayoutField field)
	{
		super(field);
		if (field.isTotalable())
		{
			// The three helpers run left to right before setFieldXML. Each one therefore still
			// reads the initial '<field ' prefix and produces a separate element rather than
			// extending the previous one.
			setFieldXML(getGroupXML(field) + NEWLINE + getPageXML(field) + NEWLINE + getDocumentXML(field) + NEWLINE);
		} else {
			setFieldXML("");
		}
	}
	
	/**
	 * Example: group attributes {height=10} become '<field ' + ' height="10" fontstyle="bold"' + '
	 * />', with the pairs in key-enumeration order.
	 */
	protected String getGroupXML(ReportLayoutField field)
	{
		String xmlAppender = "";
		// Add bold to TOTAL: if it is not there
		if (!field.getFieldAttributes(ReportLayoutField.FIELD_GROUP_TOTAL).containsKey("fontstyle"))
		{
			field.setFieldAttribute("fontstyle","bold",ReportLayoutField.FIELD_GROUP_TOTAL);
		}
		
		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_GROUP_TOTAL).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_GROUP_TOTAL).get(attName).toString() + "\"";
		}
		return fieldXML + xmlAppender + " />";
	}
	
	/**
	 * Same steps as getGroupXML, applied to the page-total attribute set.
	 */
	protected String getPageXML(ReportLayoutField field)
	{
		String xmlAppender = "";
		// Add bold to TOTAL: if it is not there
		if (!field.getFieldAttributes(ReportLayoutField.FIELD_PAGE_TOTAL).containsKey("fontstyle"))
		{
			field.setFieldAttribute("fontstyle","bold",ReportLayoutField.FIELD_PAGE_TOTAL);
		}
		
		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_PAGE_TOTAL).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_PAGE_TOTAL).get(attName).toString() + "\"";
		}
		return fieldXML + xmlAppender + " />";
	}
	
	/**
	 * Same steps again for the document-total attribute set; the returned fragment has no trailing
	 * line separator, which the constructor adds.
	 */
	protected String getDocumentXML(ReportLayoutField field)
	{
		String xmlAppender = "";
		
		// Add bold to TOTAL: if it is not there
		if (!field.getFieldAttributes(ReportLayoutField.FIELD_DOCUMENT_TOTAL).containsKey("fontstyle"))
		{
			field.setFieldAttribute("fontstyle","bold",ReportLayoutField.FIELD_DOCUMENT_TOTAL);
		}
		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_DOCUMENT_TOTAL).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_DOCUMENT_TOTAL).get(attName).toString() + "\"";
		}
		return fieldXML + xmlAppender + " />";
	}
}
