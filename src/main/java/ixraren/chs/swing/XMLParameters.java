/*
 * Keeps query criteria and named string parameters and converts them to and from XML text.
 * Selections, sort keys and projection columns live in three ordered vectors, and any other
 * top-level element becomes an entry in a key/value table. getXML writes the sections with no
 * single root element, and setXML accepts that output by wrapping it in a temporary root before
 * parsing. The per-section setters replace just one vector, while setXML clears everything first.
 * The recursive describe methods, driven by getNodeValue, rebuild the objects from the DOM in
 * document order.
 */
package ixraren.chs.swing;

import ixraren.util.StringExtras;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*
Holds selection, sort and projection criteria plus named parameters,
and converts them to and from XML text.

XML format:

  <SELECTION>
    <SEL>
      <NAME>'column name'</NAME> 
      <RELOP>'relative operator'</RELOP>
      <VALUE>'value1;value2;value3'</VALUE>
    </SEL>
    [additional selections]
  </SELECTION>
  <SORT>
    <KEY>
      <FIELD>'column name'</FIELD>
      <DIRECTION>'direction'</DIRECTION>
    </KEY>
    [additional keys]
  </SORT>
  <PROJECTION>
    <COL>'column name'</COL>
    [additional columns]
  </PROJECTION>
  [any other element is kept as a named parameter]
*/

public class XMLParameters
{
	/**
	 * Selection objects in the order they were parsed or added; getSelection and removeSelection
	 * index into this vector.
	 */
	Vector vSelection = new Vector();
	Vector vProjection = new Vector();
	Vector vSort = new Vector();
	/**
	 * Named parameters keyed by element name; Hashtable rejects a null key or value with
	 * NullPointerException.
	 */
	Hashtable hParameters = new Hashtable();


	public void clearParameters()
	{
		hParameters.clear();
	}


	/**
	 * Keys become XML element names in getParameterXML, so a key must be a valid element name for
	 * getXML output to parse back.
	 */
	public void setParameter( String strKey, String strValue)
	{
		hParameters.put(strKey, strValue);
	}


	public String getParameter( String strKey)
	{
		return (String)hParameters.get(strKey);
	}


	public void clearParameter( String strKey)
	{
		hParameters.remove(strKey);
	}

	public class ProjectionColumn {
		String strColumnName;

		ProjectionColumn( String strColumnName) {
			this.strColumnName = strColumnName;
		}

		public String getColumnName() { return strColumnName; }
	}

	public class SortColumn {
		String strColumnName;
		String strDirection;

		SortColumn( String strColumnName, String strDirection) {
			this.strColumnName = strColumnName;
			this.strDirection = strDirection;
		}

		public String getColumnName() { return strColumnName; }
		public String getDirection() { return strDirection; }
	}

	public class Selection {
		String strField;
		String strRelativeOperation;
		String[] astrValues;

		/**
		 * A null values string becomes "", which yields an empty values array rather than a null
		 * one.
		 */
		Selection ( String strField, String strRelativeOperation, String strValues) {
			this.strField = strField;
			this.strRelativeOperation = strRelativeOperation;

			if ( strValues == null)
				strValues = "";
			StringTokenizer st = new StringTokenizer(strValues, ";");
			setValues(strValues);

		}

		public String getField() { return strField; }
		public void setField(String strNewField) { strField = strNewField; }
		public String getRelativeOperation() { return strRelativeOperation; }
		public void setRelativeOperation(String strNewOperation) { strRelativeOperation = strNewOperation; }
		public String[] getValues() { return astrValues; }
		public void setValues(String[] astrNewValues) { astrValues = astrNewValues; }
		/**
		 * Joins the values with ";" so that setValues(String) can split them again, e.g.
		 * ["a","b","c"] gives "a;b;c".
		 */
		public String getValuesList() {
			String strResult = "";
			for (int nIndex=0;nIndex < astrValues.length;nIndex++) {
				if ( nIndex > 0)
					strResult = strResult + ";";
				strResult = strResult + astrValues[nIndex];
			}
			return strResult;
		}
		/**
		 * Arrays are fixed length, so the array is copied into a new one a slot longer with the
		 * value placed last, e.g. ["a"] plus "b" gives ["a","b"].
		 */
		public void addValue( String strValue) {
			String[] astrNew = new String[ astrValues.length+1];
			System.arraycopy( astrValues, 0, astrNew, 0, astrValues.length);
			astrNew[astrValues.length] = strValue;
			astrValues = astrNew;
		}

		/**
		 * StringTokenizer skips empty tokens, so "a;;b" gives ["a","b"] and "" or ";" gives an
		 * empty array.
		 */
		public void setValues(String strValues) {
			StringTokenizer st = new StringTokenizer( strValues, ";");
			astrValues = new String[st.countTokens()];
			for (int nIndex=0;nIndex < astrValues.length;nIndex++)
				astrValues[nIndex] = st.nextToken();

		}
	}

	public int getSelectionCount() {
		return vSelection.size();
	}

	public Selection getSelection(int nIndex)
	{
		return (Selection)vSelection.get(nIndex);
	}

	public int getProjectionCount() {
		return vProjection.size();
	}

	public ProjectionColumn getProjectionColumn(int nIndex)
	{
		return (ProjectionColumn)vProjection.get(nIndex);
	}

	public int getSortCount() {
		return vSort.size();
	}

	public SortColumn getSortColumn(int nIndex)
	{
		return (SortColumn)vSort.get(nIndex);
	}

	public void removeSelection(int nIndex)
	{
		vSelection.remove(nIndex);
	}

	/**
	 * The values argument is one ";"-separated string, split by the Selection constructor.
	 */
	public void addSelection(String strField, String strRelativeOperation, String strValues) {
		vSelection.addElement(new Selection(strField, strRelativeOperation, strValues));
	}

	/**
	 * Only &, < and > are replaced, which is enough for text placed between tags; a null input
	 * returns null.
	 */
	private static String escapeXML( String str) {
		if ( str == null)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int nIndex=0;nIndex < str.length();nIndex++) {
			char c = str.charAt(nIndex);
			if ( c == '&') sb.append("&amp;");
			else if ( c == '<') sb.append("&lt;");
			else if ( c == '>') sb.append("&gt;");
			else sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Returns the text of the first child named strName, or null if there is none. For an element
	 * child it recurses once to find that child's first text node, so <NAME>x</NAME> gives "x" and
	 * <NAME/> gives null. Passing "#text" reads a direct text child instead. Later matches are
	 * ignored because of the break.
	 */
	public static String getNodeValue( Node node, String strName) {
		String strValue = null;
		NodeList list = node.getChildNodes();
		for (int nIndex=0;nIndex < list.getLength(); nIndex++) {
			Node nodeChild = list.item(nIndex);
			String strNodeName = nodeChild.getNodeName();
			if ( strNodeName != null && strNodeName.equals(strName)) {
				if ( strNodeName.equals("#text")){
					strValue = nodeChild.getNodeValue();
				}
				else
					strValue = getNodeValue( nodeChild, "#text");
				break;
			}
		}
		return strValue;
	}

	/**
	 * Walks the tree depth first and turns each SEL element into a Selection. SEL elements may sit
	 * at any depth, but the walk does not look inside a SEL, so a nested SEL is never collected.
	 */
	void describeSEL(Node node) {
		if ( node.getNodeName() != null && node.getNodeName().equals("SEL"))
			vSelection.addElement(new Selection(getNodeValue(node, "NAME"), getNodeValue(node, "RELOP"), getNodeValue(node, "VALUE")));
		else {
			NodeList list = node.getChildNodes();
			for (int nIndex=0; nIndex < list.getLength(); nIndex++) {
				describeSEL(list.item(nIndex));
			}
		}
	}

	/**
	 * Same walk as describeSEL, but KEY elements become SortColumn entries built from their FIELD
	 * and DIRECTION text.
	 */
	void describeSORT(Node node) {
		if ( node.getNodeName() != null && node.getNodeName().equals("KEY"))
			vSort.addElement(new SortColumn(getNodeValue(node, "FIELD"), getNodeValue(node, "DIRECTION")));
		else {
			NodeList list = node.getChildNodes();
			for (int nIndex=0; nIndex < list.getLength(); nIndex++) {
				describeSORT(list.item(nIndex));
			}
		}
	}

	/**
	 * Same walk again; each COL element's own text is the column name, and an empty COL yields a
	 * null name.
	 */
	void describePROJ(Node node) {
		if ( node.getNodeName() != null && node.getNodeName().equals("COL"))
			vProjection.addElement( new ProjectionColumn(getNodeValue(node, "#text")));
		else {
			NodeList list = node.getChildNodes();
			for (int nIndex=0; nIndex < list.getLength(); nIndex++) {
				describePROJ(list.item(nIndex));
			}
		}
	}

	/**
	 * Returns "" when there are no selections, which tells getXML to leave out the SELECTION
	 * wrapper.
	 */
	public String getSelectionXML()
	{
		StringBuffer sb = new StringBuffer();

		if ( vSelection.size() > 0) {
			for (int nIndex=0;nIndex < vSelection.size(); nIndex++) {
				Selection sel = (Selection)vSelection.get(nIndex);
				sb.append( "<SEL>");
				sb.append( "<NAME>"); sb.append(escapeXML(sel.getField()));sb.append("</NAME>");
				sb.append( "<RELOP>"); sb.append(escapeXML(sel.getRelativeOperation())); sb.append("</RELOP>");
				sb.append( "<VALUE>"); sb.append(escapeXML(sel.getValuesList())); sb.append("</VALUE>");
				sb.append( "</SEL>");
			}
		}

		return sb.toString();
	}

	public String getSortXML() {
		StringBuffer sb = new StringBuffer();

		if ( vSort.size() > 0) {
			for (int nIndex=0;nIndex < vSort.size(); nIndex++) {
				SortColumn sel = (SortColumn)vSort.get(nIndex);
				sb.append( "<KEY>");
				sb.append( "<FIELD>"); sb.append(sel.getColumnName());sb.append("</FIELD>");
				sb.append( "<DIRECTION>"); sb.append(sel.getDirection()); sb.append("</DIRECTION>");
				sb.append( "</KEY>");
			}
		}

		return sb.toString();
	}


	/**
	 * Sections appear in a fixed order, and each one only when it has content. Parameters follow
	 * with no wrapper, in Hashtable enumeration order, which need not match insertion order.
	 */
	public String getXML() {
		StringBuffer sb = new StringBuffer();

		String strPart = getSelectionXML();
		if ( strPart != null && strPart.length() > 0) {
			sb.append( "<SELECTION>");
			sb.append( strPart);
			sb.append( "</SELECTION>");
		}

		strPart = getSortXML();
		if ( strPart != null && strPart.length() > 0) {
			sb.append( "<SORT>");
			sb.append( strPart);
			sb.append( "</SORT>");
		}

		strPart = getProjectionXML();
		if ( strPart != null && strPart.length() > 0) {
			sb.append( "<PROJECTION>");
			sb.append( strPart);
			sb.append( "</PROJECTION>");
		}

		sb.append(getParameterXML());

		return sb.toString();
	}


	/**
	 * All four collections are cleared before parsing, so a parse exception leaves the object
	 * empty rather than in its previous state.
	 */
	public void setXML(String strXML) throws Exception
	{
		Object[] aData = null;

		// empty the table data
		hParameters.clear();
		vSelection.clear();
		vSort.clear();
		vProjection.clear();

		// getXML can produce several top-level elements, and a DOM parser needs exactly one root.
		strXML = "<R>" + strXML + "</R>"; // to ensure only one element
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder= docFactory.newDocumentBuilder();

		// NUL and char 1 are not allowed in XML 1.0 documents, so they are removed or turned into
		// spaces before parsing.
		strXML = StringExtras.removeChars( strXML, "\0"); // strip out embedded null characters now
		strXML = strXML.replace((char)1, ' ');
		Document document = builder.parse(new InputSource(new StringReader(strXML)));

		// look at each node in the root node
		NodeList list = document.getChildNodes().item(0).getChildNodes();
		for (int nIndex=0;nIndex < list.getLength(); nIndex++) {
			Node node = list.item(nIndex);
			// Whitespace between elements also appears here as "#text" nodes. They reach the else
			// branch, but a text node has no children, so getNodeValue returns null and nothing is
			// stored.
			if ( node.getNodeName() != null) {
				if ( node.getNodeName().equals("SELECTION"))
					describeSEL(node);
				else if ( node.getNodeName().equals("SORT"))
					describeSORT( node);
				else if ( node.getNodeName().equals("PROJECTION"))
					describePROJ( node);
				else {
					// Only elements with a direct text child are kept; an empty element such as
					// <X/> adds no parameter.
					String strValue = getNodeValue( node, "#text");
					if ( strValue != null)
						hParameters.put(node.getNodeName(), strValue);
				}
			}
		}

	}


	public String getParameterXML() {
		StringBuffer sb = new StringBuffer();
		Enumeration e = hParameters.keys();

		while (e.hasMoreElements())
		{
			Object oKey = e.nextElement();
			Object oValue = hParameters.get(oKey);
			sb.append("<");
			sb.append(oKey.toString());
			sb.append(">");
			sb.append(escapeXML(oValue.toString()));
			sb.append("</");
			sb.append(oKey.toString());
			sb.append(">");
		}

		return sb.toString();
	}

	public String getProjectionXML()
	{
		StringBuffer sb = new StringBuffer();

		if ( vProjection.size() > 0) {
			for (int nIndex=0;nIndex < vProjection.size(); nIndex++) {
				ProjectionColumn sel = (ProjectionColumn)vProjection.get(nIndex);
				sb.append( "<COL>");
				sb.append(sel.getColumnName());
				sb.append("</COL>");
			}
		}

		return sb.toString();
	}


	/**
	 * Replaces only the selections. Because describeSEL recurses, the input may be bare SEL
	 * elements or a full SELECTION block.
	 */
	public void setSelectionXML(String strProfile) throws Exception {
		StringBuffer sb = new StringBuffer();

		// empty the table data

		strProfile = "<R>" + strProfile + "</R>"; // to ensure only one element
		vSelection.clear();
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder= docFactory.newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(strProfile)));

		// look at each node in the root node
		Node node = document.getChildNodes().item(0);
		NodeList list = node.getChildNodes();
		for (int nIndex=0;nIndex < list.getLength(); nIndex++)
		{
			Node nodeChild = list.item(nIndex);
			describeSEL(nodeChild);
		}
	}


	/**
	 * Replaces only the projection; bare COL elements and a wrapped PROJECTION block both work.
	 */
	public void setProjectionXML(String strProfile) throws Exception
	{
		StringBuffer sb = new StringBuffer();

		// empty the table data
		strProfile = "<R>" + strProfile + "</R>"; // to ensure only one element
		vProjection.clear();

		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder= docFactory.newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(strProfile)));

		// look at each node in the root node
		Node node = document.getChildNodes().item(0);
		NodeList list = node.getChildNodes();
		for (int nIndex=0;nIndex < list.getLength(); nIndex++)
		{
			Node nodeChild = list.item(nIndex);
			describePROJ(nodeChild);
		}
	}


	/**
	 * Replaces only the sort keys; bare KEY elements and a wrapped SORT block both work.
	 */
	public void setSortXML(String strProfile) throws Exception {
		StringBuffer sb = new StringBuffer();

		// empty the table data
		strProfile = "<R>" + strProfile + "</R>"; // to ensure only one element
		vSort.clear();

		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder= docFactory.newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(strProfile)));

		// look at each node in the root node
		Node node = document.getChildNodes().item(0);
		NodeList list = node.getChildNodes();
		for (int nIndex=0;nIndex < list.getLength(); nIndex++)
		{
			Node nodeChild = list.item(nIndex);
			describeSORT(nodeChild);
		}
	}

}
