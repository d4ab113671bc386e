// Replacement written from this project's callers (the original library is not available).
package norian.xml.doc;

import java.util.List;

/**
 * One element of an XML document: its name, its text, its attributes and its child elements.
 * DocReader builds these from XML text, DocWriter turns them back into it.
 */
public interface IXMLNode
{
	public String getNodeName();
	public void setNodeName(String strName);

	/** The element's own text; null when it has none. */
	public String getNodeValue();
	public void setNodeValue(String strValue);

	/** The child elements in document order (an empty list when there are none). */
	public List<IXMLNode> getChildren();

	/** Adds a child element strName holding the text strValue and returns it. */
	public IXMLNode addNew(String strName, String strValue);

	/** The attribute's value; null when absent. */
	public String getAttributeValue(String strName);
	/** The attribute's value; strDefault when absent. */
	public String getAttributeValue(String strName, String strDefault);
	/** The attribute as an int; nDefault when absent or not a number. */
	public int getAttributeIntValue(String strName, int nDefault);
	public void setAttributeValue(String strName, String strValue);
	/** The attribute names, in the order they were read or set. */
	public List<String> getAttributeNames();

	/**
	 * The element at a path of child names below this one, separated by '/'
	 * (e.g. "Configuration" or "Configuration/Pattern"); null when there is none.
	 * The first child of each name is taken.
	 */
	public IXMLNode getNodeAtPath(String strPath);
	/** The text of the element at the path; null when there is none. */
	public String getNodeValueAtPath(String strPath);
}
