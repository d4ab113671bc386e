package ixraren.chs.submittals;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

/**
 * Installs the submittal editor other applications reach through
 * ingen.oasis.interapp.submittals.SubmittalEditor. Named in ingen/oasis/Boot.xml.
 */
public class Boot implements IBoot
{
	@Override
	public void registerFeatures(BootSequence bs)
	{
		ingen.oasis.interapp.submittals.SubmittalEditor.setInstance(new SubmittalEditors());
	}
}
