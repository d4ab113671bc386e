/*
 * Contract for a rule test, which checks a Subject against its XML configuration and can edit and
 * describe that configuration.
 */
package ingen.oasis.swing.attachments.rules;

import ixraren.chs.UserContext;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public interface ITest
{
	public String getName();
	public boolean isMatch(IXMLNode nodeConfig, Subject s, UserContext context);
	public String configure ( Component cmp, UserContext context, String strConfig );
	public String getConfigDescription(String strConfig);
}
