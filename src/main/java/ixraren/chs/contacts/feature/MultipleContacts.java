/*
 * Registers a feature under a fixed ID and caption whose action only passes the triggering
 * component to MultipleContactEntry.activate, with no login or access check of its own.
 */
package ixraren.chs.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.contacts.MultipleContactEntry;

/**
 * Opens the entry of several contacts at once; the screen asks for contacts access itself.
 */
public class MultipleContacts extends FeatureWrapper
{
	public MultipleContacts()
	{
		super("ixraren.chs.contacts.feature.MultipleContacts", "Enter Multiple Contacts...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		MultipleContactEntry.activate(action.getComponent());
	}
}
