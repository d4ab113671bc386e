/*
 * Renders a field's data attributes as one self-closing XML field element, with attributes in the
 * key-enumeration order of its attribute collection.
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class OasisXMLField_Data extends OasisXMLField
{
	public OasisXMLField_Data(ReportLayoutField field)
	{
		super(field);
		String xmlAppender = "";
		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_DATA).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_DATA).get(attName).toString() + "\"";
		}
		setFieldXML(fieldXML + xmlAppender + " />");
	}
}
