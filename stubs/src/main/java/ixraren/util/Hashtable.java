/*
 * Replacement written from this project's callers: only the members they use.
 * Helpers for java.util.Hashtable: sorted keys and values, and a table of strings kept as XML
 * text (saved report parameters, filters, layouts).
 */
package ixraren.util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Hashtable {
	static final String ROOT = "Hashtable";
	static final String ITEM = "Item";
	static final String KEY = "Key";

	/**
	 * The keys as text, sorted.
	 */
	public static String[] getAndSortKeys(Map hash) {
		List<String> list = new ArrayList<String>();
		for (Object o : hash.keySet())
			list.add(String.valueOf(o));
		Collections.sort(list);
		return list.toArray(new String[list.size()]);
	}

	/**
	 * The values in the order of their sorted keys.
	 */
	public static java.util.Vector toSortedVector(Map hash) {
		List keys = new ArrayList(hash.keySet());
		Collections.sort(keys, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
		java.util.Vector v = new java.util.Vector();
		for (Object o : keys)
			v.add(hash.get(o));
		return v;
	}

	/**
	 * The table as XML text: &lt;Hashtable&gt;&lt;Item Key="name"&gt;value&lt;/Item&gt;...
	 * with entries sorted by name; values are written as their text.
	 */
	public static String getXML(Map hash) {
		StringBuilder sb = new StringBuilder("<" + ROOT + ">");
		for (String strKey : getAndSortKeys(hash)) {
			Object o = hash.get(strKey);
			if (o == null)
				continue;
			sb.append('<').append(ITEM).append(' ').append(KEY).append("=\"").append(escape(strKey, true))
					.append("\">").append(escape(o.toString(), false)).append("</").append(ITEM).append('>');
		}
		sb.append("</").append(ROOT).append('>');
		return sb.toString();
	}

	/**
	 * Adds the entries of XML text written by getXML to hash. Null, blank or unreadable text adds
	 * nothing.
	 */
	public static void getXML(Map hash, String strXML) {
		if (strXML == null || strXML.trim().length() == 0)
			return;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(strXML)));
			NodeList nl = doc.getDocumentElement().getChildNodes();
			for (int n = 0; n < nl.getLength(); n++) {
				Node node = nl.item(n);
				if (node instanceof Element && ITEM.equals(node.getNodeName())) {
					Element e = (Element) node;
					if (e.hasAttribute(KEY))
						hash.put(e.getAttribute(KEY), e.getTextContent());
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}

	static String escape(String str, boolean bAttribute) {
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < str.length(); n++) {
			char c = str.charAt(n);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append(bAttribute ? "&quot;" : "\""); break;
			case '\r': sb.append("&#13;"); break;
			case '\n': sb.append(bAttribute ? "&#10;" : "\n"); break;
			case '\t': sb.append(bAttribute ? "&#9;" : "\t"); break;
			default:
				if (c < 0x20)
					continue; // not allowed in XML 1.0
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
