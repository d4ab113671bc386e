/*
 * Process-wide lookup of the available rule tests and actions by name. RuleSet.parse uses it to
 * turn stored names back into objects, and getTestList and getActionList use it to offer choices.
 * getFactory creates the single instance on its first call and registers six tests and five
 * actions.
 */
package ingen.oasis.swing.attachments.rules;

import ingen.oasis.swing.attachments.rules.actions.ChangeDescription;
import ingen.oasis.swing.attachments.rules.actions.ChangeFileName;
import ingen.oasis.swing.attachments.rules.actions.ChangeNote;
import ingen.oasis.swing.attachments.rules.actions.SetCategory;
import ingen.oasis.swing.attachments.rules.actions.SetColor;
import ingen.oasis.swing.attachments.rules.tests.FileNameLike;
import ingen.oasis.swing.attachments.rules.tests.IsCSR;
import ingen.oasis.swing.attachments.rules.tests.IsQuoter;
import ingen.oasis.swing.attachments.rules.tests.IsSales;
import ingen.oasis.swing.attachments.rules.tests.MatchAny;
import ingen.oasis.swing.attachments.rules.tests.User;

import java.util.HashMap;

public class Registry
{
	static Registry		one;
	HashMap<String,ITest>		hTest = new HashMap<String,ITest>();
	HashMap<String,IAction>	hAction = new HashMap<String,IAction>();
	
	public static Registry getFactory ()
	{
		if ( one == null )
		{
			one = new Registry();
			one.register(new FileNameLike());
			one.register(new MatchAny());
			one.register(new User());
			one.register(new IsCSR());
			one.register(new IsQuoter());
			one.register(new IsSales());
			one.register(new ChangeFileName());
			one.register(new ChangeDescription());
			one.register(new ChangeNote());
			one.register(new SetColor());
			one.register(new SetCategory());
		}
		return one;
	}
	
	public void register ( ITest test )
	{
		// Keyed by getName, the same name that RuleSet writes into rule XML. Registering another
		// test under an existing name replaces the earlier one.
		hTest.put(test.getName(),test);
	}
	
	public void register ( IAction action )
	{
		hAction.put(action.getName(),action);
	}
	
	/**
	 * Returns the registered names through getAndSortKeys, for building choice lists.
	 */
	public String[] getTestList()
	{
		return norian.util.HashMap.getAndSortKeys(hTest);
	}
	
	public String[] getActionList()
	{
		return norian.util.HashMap.getAndSortKeys(hAction);
	}
	
	/**
	 * Returns null for an unregistered name; RuleSet.parse then marks the rule invalid.
	 */
	public ITest getTest(String name)
	{
		return hTest.get(name);
	}
	
	public IAction getAction(String name)
	{
		return hAction.get(name);
	}
}
