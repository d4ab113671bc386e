/*
 * Turns one report field into a self-closing XML element, appending each header attribute as
 * name="value" to the open tag set up by the superclass constructor.
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class OasisXMLField_Text extends OasisXMLField
{
	public OasisXMLField_Text(ReportLayoutField field)
	{
		super(field);
		String xmlAppender = "";
		// Same pattern as the data element, reading attribute set 0 instead of set 1.
		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_HEADER).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_HEADER).get(attName).toString() + "\"";
		}
		// Replaces the stored open tag with the finished element, so this runs once, after all
		// attributes are appended.
		setFieldXML(fieldXML + xmlAppender + " />");
	}
}
