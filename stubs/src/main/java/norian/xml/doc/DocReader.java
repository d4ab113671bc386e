// Replacement written from this project's callers (the original library is not available).
package norian.xml.doc;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads XML text (with the JDK's DOM parser) into a tree of XMLNode: the document element is
 * returned, each element keeps its attributes, its child elements and its own text. Comments and
 * processing instructions are dropped. Text made only of white space between elements is no value.
 */
public class DocReader
{
	static DocReader instance = new DocReader();

	public static DocReader getInstance()
	{
		return instance;
	}

	/** The document element of strXML; null for null or blank text. */
	public IXMLNode parse(String strXML) throws Exception
	{
		return parse(strXML, false);
	}

	/**
	 * The document element of strXML; null for null or blank text. With bTrim each element's text
	 * is trimmed of leading and trailing white space.
	 */
	public IXMLNode parse(String strXML, boolean bTrim) throws Exception
	{
		if (strXML == null || strXML.trim().length() == 0)
			return null;
		// A byte order mark or white space in front of the XML declaration would be refused by the
		// parser, so they are dropped.
		if (strXML.charAt(0) == '\uFEFF')
			strXML = strXML.substring(1);
		strXML = strXML.stripLeading();
		return parse(new StringReader(strXML), bTrim);
	}

	public IXMLNode parse(Reader r) throws Exception
	{
		return parse(r, false);
	}

	public IXMLNode parse(Reader r, boolean bTrim) throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(false);
		dbf.setValidating(false);
		dbf.setCoalescing(true);
		dbf.setIgnoringComments(true);
		dbf.setExpandEntityReferences(true);
		try
		{
			// Documents that name a DTD are read without fetching it.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (Exception ex)
		{
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		db.setErrorHandler(null);
		Document doc = db.parse(new InputSource(r));
		Element el = doc.getDocumentElement();
		return el == null ? null : toNode(el, bTrim);
	}

	XMLNode toNode(Element el, boolean bTrim)
	{
		XMLNode node = new XMLNode(el.getNodeName());

		NamedNodeMap nnm = el.getAttributes();
		for (int i = 0; i < nnm.getLength(); i++)
		{
			Attr a = (Attr)nnm.item(i);
			node.setAttributeValue(a.getName(), a.getValue());
		}

		StringBuilder sbText = null;
		boolean bHasElements = false;
		NodeList nl = el.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Node n = nl.item(i);
			switch (n.getNodeType())
			{
				case Node.ELEMENT_NODE:
					bHasElements = true;
					node.addChild(toNode((Element)n, bTrim));
					break;
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
					if (sbText == null)
						sbText = new StringBuilder();
					sbText.append(n.getNodeValue());
					break;
				default:
					break;
			}
		}

		if (sbText != null)
		{
			String str = sbText.toString();
			// Indentation between child elements is not the element's text.
			if (bHasElements && str.trim().length() == 0)
				str = null;
			else if (bTrim)
				str = str.trim();
			node.setNodeValue(str);
		}
		return node;
	}
}
