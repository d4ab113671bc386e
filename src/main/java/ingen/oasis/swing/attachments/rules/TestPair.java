/*
 * Pairs an ITest with its configuration XML string, the same way ActionPair does for actions.
 */
package ingen.oasis.swing.attachments.rules;

import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;

public  class TestPair
{
	private String		strXML;
	private ITest			testP;
	public TestPair(ITest test, IXMLNode node) throws Exception
	{
		testP = test;
		// A missing Configuration element, which RuleSet.parse allows for tests, is stored as an
		// empty string.
		if(node == null)
			strXML = "";
		else
			strXML = DocWriter.getInstance().getString(node);
	}
	public TestPair(ITest test, String strXML) throws Exception
	{
		testP = test;
		this.strXML = strXML;
	}
	public String getXML()
	{
		return strXML;
	}
	/**
	 * Parses again on each call, so every caller gets a fresh node.
	 */
	public IXMLNode getNode() throws Exception
	{
		return DocReader.getInstance().parse(strXML, false);
	}
	public ITest getTest()
	{
		return testP;
	}
	
	public void setXML ( String xml )
	{
		strXML = xml;
	}
}
