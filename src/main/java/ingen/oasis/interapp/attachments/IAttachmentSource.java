/*
 * Contract for a named rule source that Saver looks up by name: it stamps attachments with its
 * rules and supplies the test names, action names and editor used to build those rules.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.rules.RuleSet;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;

public interface IAttachmentSource
{
	void setSourceName(String strSourceName);
	String getSourceName();
	boolean stamp(Component cmp, UserContext context, IAttachment att, String strSource, DBObject dbo) throws Exception;
	String[] getAvailableTests();
	String[] getAvailableActions();
	RuleSet configure(Component cmp, UserContext context, RuleSet rs);
}
