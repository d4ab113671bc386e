/*
 * Holds one attachment rule: an ordered list of tests that must all match, and actions applied in
 * order when they do. parse fills the lists from stored XML by looking up names in Registry,
 * getXML writes the same shape back, and getNotes renders a readable summary. Configurations are
 * kept as XML strings and parsed again each time a test or action runs.
 */
package ingen.oasis.swing.attachments.rules;

import ingen.oasis.interapp.attachments.IAttachmentSource;

import ixraren.chs.UserContext;
import ixraren.util.Debug;

import java.util.ArrayList;

import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;
import norian.xml.io.Util;

public class RuleSet
{
	/**
	 * Set false by parse when a name is unknown or an action lacks Configuration. isValid
	 * additionally needs at least one test and one action.
	 */
	boolean				bValid;
	IAttachmentSource		source;
	String				strDescription;
	ArrayList<TestPair>	alTest = new ArrayList<TestPair>();
	ArrayList<ActionPair>	alAction = new ArrayList<ActionPair>();
	
	public RuleSet(IAttachmentSource source)
	{
		this.source = source;
		// The source name serves as description until parse meets a Description element or
		// setDescription is called.
		this.strDescription = source.getSourceName();
		bValid = true;
	}
	
	public ArrayList<TestPair> getTests()
	{
		// Returns a shallow copy. getActions, by contrast, returns the list itself, so callers'
		// changes to it affect this rule.
		return (ArrayList)alTest.clone();
	}
	public ArrayList<ActionPair> getActions()
	{
		return alAction;
	}
	public void addTest(ITest test, String strXML) throws Exception
	{
		alTest.add(new TestPair(test,strXML));
	}

	public void addTest(ITest test, IXMLNode node) throws Exception
	{
		alTest.add(new TestPair(test,node));
	}
	
	public void addAction(IAction action, String strXML) throws Exception
	{
		alAction.add(new ActionPair(action,strXML));
	}

	public void addAction(IAction action, IXMLNode node) throws Exception
	{
		alAction.add(new ActionPair(action,node));
	}
	
	/**
	 * Appends to the existing lists rather than replacing them, and ignores other child elements.
	 * A Test without Configuration is still kept with an empty configuration, whereas an Action
	 * without one is dropped and marks the set invalid.
	 */
	public void parse ( String strXML ) throws Exception
	{
		IXMLNode node = DocReader.getInstance().parse(strXML, false);
		for ( IXMLNode n : node.getChildren() )
		{
			String		strName = n.getNodeName();
			if ( strName != null )
			{
				if ( strName.equals("Test") )
				{
					ITest	test = Registry.getFactory().getTest(n.getAttributeValue("name"));
						if ( test == null )
						{
							bValid = false;
						}
						else
						{
							alTest.add(new TestPair(test,n.getNodeAtPath("Configuration")));
						}
				}
				else if ( strName.equals("Action") )
				{
					IAction	action = Registry.getFactory().getAction(n.getAttributeValue("name"));
					if ( action == null )
					{
						bValid = false;
					}
					else
					{
						IXMLNode		nodeV = n.getNodeAtPath("Configuration");
						if(nodeV == null)
						{
							bValid = false;
						}
						else
						{
							alAction.add(new ActionPair(action,nodeV));
						}
					}
				}
				else if ( strName.equals("Description") )
				{
					strDescription = n.getNodeValue();
				}
			}
		}
	}
	
	public boolean isValid()
	{
		return bValid && !alTest.isEmpty() && !alAction.isEmpty();
	}
	
	/**
	 * Stops at the first test that fails, and returns true when there are no tests. Example: with
	 * test A matching and B not, the result is false and no test after B is called.
	 */
	public boolean isMatch(Subject s, UserContext context) throws Exception
	{
		boolean		b = false;
		b = true;
		for ( TestPair tp : alTest )
		{
			b = tp.getTest().isMatch(tp.getNode(),s,context);
			if ( !b ) break;
		}
		return b;
	}
	
	public void alterAttachment(Subject s) throws Exception
	{
		for ( ActionPair ap : alAction )
		{
			ap.getAction().alterAttachment(ap.getNode(),s);
		}
	}
	
	public void setDescription(String description)
	{
		strDescription = description;
	}
	
	public String getDescription()
	{
		return strDescription;
	}
	
	/**
	 * Example: tests FileNameLike and User with one action SetColor give "FileNameLike(x) AND
	 * User(y) THEN SetColor(z)", where each bracket holds that item's getConfigDescription. A part
	 * that throws is logged and left out.
	 */
	public String getNotes()
	{
		String 		text = "";
		boolean		bFirst = true;
		for(TestPair p : alTest)
		{
			try
			{
				if(bFirst)
					bFirst = false;
				else
					text += " AND ";
				text += p.getTest().getName() + "(" + p.getTest().getConfigDescription(p.getXML()) + ")";
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
		text += " THEN ";
		bFirst = true;
		for(ActionPair p : alAction)
		{
			try
			{
				if(bFirst)
					bFirst = false;
				else
					text += ", ";

				text += p.getAction().getName() + "(" + p.getAction().getConfigDescription(p.getXML()) + ")";
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
		return text;
	}
	
	public String getXML() throws Exception
	{
		// Only the description passes through convertAttributeRawValueToXML. The source name, the
		// test and action names and the stored configuration XML are inserted as they are.
		String		strXML = "<RuleSet source=\"" + source.getSourceName() + "\">";

		strXML = strXML + "<Description>" + Util.convertAttributeRawValueToXML(strDescription) + "</Description>";
		for(TestPair p : alTest)
		{
			try
			{
				strXML = strXML + "<Test name=\"" + p.getTest().getName() + "\">" + p.getXML() + "</Test>";
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
		for(ActionPair p : alAction)
		{
			try
			{
				strXML = strXML + "<Action name=\"" + p.getAction().getName() + "\">" + p.getXML() + "</Action>";
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}

		strXML = strXML + "</RuleSet>";
		return strXML;
	}
	
	public IAttachmentSource getSource()
	{
		return source;
	}
}
