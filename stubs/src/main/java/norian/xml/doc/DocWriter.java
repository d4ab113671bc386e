// Replacement written from this project's callers (the original library is not available).
package norian.xml.doc;

/**
 * Writes a tree of IXMLNode as XML text: no declaration and no added white space, so the text of
 * several nodes can be joined (e.g. inside an enclosing element) and read back by DocReader.
 */
public class DocWriter
{
	static DocWriter instance = new DocWriter();

	public static DocWriter getInstance()
	{
		return instance;
	}

	public String getString(IXMLNode node) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		write(sb, node);
		return sb.toString();
	}

	void write(StringBuilder sb, IXMLNode node)
	{
		if (node == null)
			return;
		String strName = node.getNodeName();
		sb.append('<').append(strName);
		for (String strAttr : node.getAttributeNames())
		{
			sb.append(' ').append(strAttr).append("=\"");
			sb.append(norian.xml.io.Util.convertAttributeRawValueToXML(node.getAttributeValue(strAttr)));
			sb.append('"');
		}
		String strValue = node.getNodeValue();
		boolean bChildren = node.getChildren() != null && !node.getChildren().isEmpty();
		if (strValue == null && !bChildren)
		{
			sb.append("/>");
			return;
		}
		sb.append('>');
		if (strValue != null)
			sb.append(norian.xml.io.Util.convertAttributeRawValueToXML(strValue));
		if (bChildren)
			for (IXMLNode n : node.getChildren())
				write(sb, n);
		sb.append("</").append(strName).append('>');
	}
}
