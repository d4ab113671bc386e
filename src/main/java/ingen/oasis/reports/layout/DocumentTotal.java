/*
 * Builds one self-closing XML field element from a field's document-total attributes, writing each
 * attribute as a name="value" pair.
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class DocumentTotal extends OasisXMLField
{
	public DocumentTotal(ReportLayoutField field)
	{
		super(field);
		String xmlAppender = "";
		// Set before the loop so that fontsize 7 is among the document-total attributes written
		// out below.
		field.setFieldAttribute("fontsize", "7", ReportLayoutField.FIELD_DOCUMENT_TOTAL);

		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_DOCUMENT_TOTAL).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_DOCUMENT_TOTAL).get(attName).toString() + "\"";
		}
		setFieldXML(fieldXML + xmlAppender + " />");
	}
}
