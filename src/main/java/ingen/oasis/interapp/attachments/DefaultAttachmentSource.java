/*
 * Applies rules stored in the database to a new attachment. stamp loads every rule for the given
 * source name, parses each rule's XML into a RuleSet, and keeps those whose tests match a Subject
 * built from the call's arguments. If one rule set matches, it alters the attachment at once; if
 * several match, it alters it only when the user picks one in SelectRuleSet_dialog.
 * getAvailableTests and getAvailableActions read the rule registry's factory, and configure opens
 * the rule editor, reporting any error to the user instead of throwing it.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.rules.CHSC_ATTACHMENT_RULE;
import ingen.oasis.swing.attachments.rules.Registry;
import ingen.oasis.swing.attachments.rules.RuleSet;
import ingen.oasis.swing.attachments.rules.Subject;
import ingen.oasis.swing.attachments.rules.configure.ConfigureRule;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

import java.awt.Component;
import java.util.ArrayList;

public class DefaultAttachmentSource implements IAttachmentSource
{
	/**
	 * Set through setSourceName; stamp does not read it and matches rules by its strSource
	 * argument instead.
	 */
	String strSourceName;
	
	public DefaultAttachmentSource()
	{
		
	}
	
	@Override
	public void setSourceName(String strSourceName)
	{
		this.strSourceName = strSourceName;
	}
	
	@Override
	public String getSourceName()
	{
		return this.strSourceName;
	}

	@Override
	public boolean stamp(Component cmp, UserContext context, IAttachment att, String strSource, DBObject dbo) throws Exception
	{
		boolean stamped=false;
		Subject subject=new Subject(cmp, context, att, strSource, dbo);
		// Rules are read from the database on every call, so rule edits take effect on the next
		// stamp.
		CHSC_ATTACHMENT_RULE[] rules=CHSC_ATTACHMENT_RULE.getAllForSource(context.getAnyConnection(), strSource);
		RuleSet rs;
		ArrayList<RuleSet> alMatch=new ArrayList<RuleSet>();
		for (CHSC_ATTACHMENT_RULE rule : rules)
		{
			// Each rule gets its own RuleSet bound to this source, so its parse and match state is
			// not shared with the other candidates.
			rs=new RuleSet(this);
			rs.parse(rule.getRuleXML());
			if (rs.isMatch(subject, context))
				alMatch.add(rs);
		}
		if (!alMatch.isEmpty())
		{
			// A single match is applied without asking. Several matches go to the dialog, and Skip
			// there returns null, so nothing is altered and false is returned.
			if (alMatch.size()==1)
			{
				alMatch.get(0).alterAttachment(subject);
				stamped=true;
			}
			else
			{
				rs=SelectRuleSet_dialog.activate(cmp, context, alMatch);
				if (rs!=null)
				{
					rs.alterAttachment(subject);
					stamped=true;
				}
			}
		}
		return stamped;
	}

	@Override
	public String[] getAvailableTests()
	{
		return Registry.getFactory().getTestList();
	}

	@Override
	public String[] getAvailableActions()
	{
		return Registry.getFactory().getActionList();
	}

	@Override
	public RuleSet configure(Component cmp, UserContext context, RuleSet rs)
	{
		RuleSet rsReturn=null;
		try
		{
			// If the editor throws, the error is shown over cmp and rsReturn stays null.
			rsReturn=ConfigureRule.activate(cmp, context, rs);
		}
		catch (Exception ex)
		{
			Message.msg(cmp, "Error configuring rule set", ex);
		}
		return rsReturn;
	}
}
