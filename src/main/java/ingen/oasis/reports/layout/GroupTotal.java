package ingen.oasis.reports.layout;

import java.util.Enumeration;

public class GroupTotal extends OasisXMLField
{
	public GroupTotal(ReportLayoutField field)
	{
		super(field);
		String xmlAppender = "";
		// Overwrites any fontsize in attribute set 2 of the field itself, so the change outlives
		// this object.
		field.setFieldAttribute("fontsize", "7", 2);

		for (Enumeration attLoop = field.getFieldAttributes(2).keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + field.getFieldAttributes(2).get(attName).toString() + "\"";
		}
		setFieldXML(fieldXML + xmlAppender + " />");
	}
}
