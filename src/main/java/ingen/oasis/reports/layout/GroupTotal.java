/*
 * Builds one self-closing XML field element from a field's group-total attributes, writing each
 * attribute as a name="value" pair.
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class GroupTotal extends OasisXMLField
{
	public GroupTotal(ReportLayoutField field)
	{
		super(field);
		String xmlAppender = "";
		// Stored before the loop runs so that the group-total markup carries fontsize 7 with the
		// other attributes.
		field.setFieldAttribute("fontsize", "7", ReportLayoutField.FIELD_GROUP_TOTAL);

		for (Enumeration attLoop = field.getFieldAttributes(ReportLayoutField.FIELD_GROUP_TOTAL).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(ReportLayoutField.FIELD_GROUP_TOTAL).get(attName).toString() + "\"";
		}
		setFieldXML(fieldXML + xmlAppender + " />");
	}
}
