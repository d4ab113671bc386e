/*
 * Turns a plain attribute table into one self-closing XML element ending in a line separator,
 * outside the OasisXMLField hierarchy.
 */
package ingen.oasis.reports.layout;

import java.util.Enumeration;
import java.util.Hashtable;

public class OasisXMLField_Fixed
{
	String xml;
	public static final String NEWLINE = System.getProperty("line.separator");

	public OasisXMLField_Fixed(Hashtable htField)
	{
		String xmlAppender = "<field";
		// Any value equal to "rectangle" switches the tag name, and that entry is still written
		// out as an attribute like the others.
		if (htField.containsValue("rectangle"))
		{
			xmlAppender = "<rectangle";
		}
		for (Enumeration attLoop = htField.keys(); attLoop.hasMoreElements(); )
		{
			String attName = attLoop.nextElement().toString();
			xmlAppender+=" " + attName + "=\"" + htField.get(attName).toString() + "\"";
		}
		setXML(xmlAppender + " />" + NEWLINE);
	}

	public String getXML()
	{
		return xml;
	}


	public void setXML(String xml)
	{
		this.xml = xml;
	}

}
