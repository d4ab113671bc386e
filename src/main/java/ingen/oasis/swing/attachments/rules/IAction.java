/*
 * Contract for a rule action, which changes a Subject's attachment according to its XML
 * configuration and can edit and describe that configuration.
 */
package ingen.oasis.swing.attachments.rules;

import ixraren.chs.UserContext;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public interface IAction
{
	public String getName();
	public void alterAttachment(IXMLNode nodeConfig, Subject s);
	public String configure ( Component cmp, UserContext context, String strConfig );
	public String getConfigDescription(String strConfig);
}
