/*
 * Pairs an IAction with its configuration, kept as an XML string so that RuleSet.getXML can embed
 * it directly.
 */
package ingen.oasis.swing.attachments.rules;

import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;

public  class ActionPair
{
	private String		strXML;
	private IAction		actionP;
	
	public ActionPair(IAction action, IXMLNode node) throws Exception
	{
		actionP = action;
		strXML = DocWriter.getInstance().getString(node);
	}
	public ActionPair(IAction action, String strXML) throws Exception
	{
		actionP = action;
		this.strXML = strXML;
	}
	
	public String getXML()
	{
		return strXML;
	}
	
	/**
	 * Parses the string again on every call, so edits to a returned node are kept only if written
	 * back through setXML.
	 */
	public IXMLNode getNode() throws Exception
	{
		return DocReader.getInstance().parse(strXML, false);
	}
	
	public IAction getAction()
	{
		return actionP;
	}
	public void setXML ( String xml )
	{
		strXML = xml;
	}
}
