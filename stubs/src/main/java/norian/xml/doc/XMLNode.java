// Replacement written from this project's callers (the original library is not available).
package norian.xml.doc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The plain in-memory IXMLNode. */
public class XMLNode implements IXMLNode
{
	String strName;
	String strValue;
	final LinkedHashMap<String, String> hAttributes = new LinkedHashMap<String, String>();
	final ArrayList<IXMLNode> alChildren = new ArrayList<IXMLNode>();

	public XMLNode()
	{
	}

	public XMLNode(String strName)
	{
		this.strName = strName;
	}

	public XMLNode(String strName, String strValue)
	{
		this.strName = strName;
		this.strValue = strValue;
	}

	public String getNodeName()
	{
		return strName;
	}

	public void setNodeName(String strName)
	{
		this.strName = strName;
	}

	public String getNodeValue()
	{
		return strValue;
	}

	public void setNodeValue(String strValue)
	{
		this.strValue = strValue;
	}

	public List<IXMLNode> getChildren()
	{
		return alChildren;
	}

	public void addChild(IXMLNode node)
	{
		alChildren.add(node);
	}

	public IXMLNode addNew(String strName, String strValue)
	{
		XMLNode node = new XMLNode(strName, strValue);
		alChildren.add(node);
		return node;
	}

	public String getAttributeValue(String strName)
	{
		return hAttributes.get(strName);
	}

	public String getAttributeValue(String strName, String strDefault)
	{
		String str = hAttributes.get(strName);
		return str == null ? strDefault : str;
	}

	public int getAttributeIntValue(String strName, int nDefault)
	{
		String str = hAttributes.get(strName);
		if (str == null)
			return nDefault;
		try
		{
			return java.lang.Integer.parseInt(str.trim());
		}
		catch (NumberFormatException ex)
		{
			return nDefault;
		}
	}

	public void setAttributeValue(String strName, String strValue)
	{
		if (strValue == null)
			hAttributes.remove(strName);
		else
			hAttributes.put(strName, strValue);
	}

	public List<String> getAttributeNames()
	{
		return new ArrayList<String>(hAttributes.keySet());
	}

	public IXMLNode getNodeAtPath(String strPath)
	{
		if (strPath == null)
			return null;
		IXMLNode node = this;
		for (String strPart : strPath.split("/"))
		{
			if (strPart.length() == 0)
				continue;
			IXMLNode nodeFound = null;
			for (IXMLNode n : node.getChildren())
				if (strPart.equals(n.getNodeName()))
				{
					nodeFound = n;
					break;
				}
			if (nodeFound == null)
				return null;
			node = nodeFound;
		}
		return node;
	}

	public String getNodeValueAtPath(String strPath)
	{
		IXMLNode node = getNodeAtPath(strPath);
		return node == null ? null : node.getNodeValue();
	}

	public String toString()
	{
		try
		{
			return DocWriter.getInstance().getString(this);
		}
		catch (Exception ex)
		{
			return "<" + strName + ">";
		}
	}
}
