/*
 * Registers a feature under a fixed ID and caption whose action only passes the triggering
 * component to ResourceList.activate, with no login or access check of its own.
 */
package ixraren.chs.calendar.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.calendar.ResourceList;

/**
 * Opens the list of calendar resources; the screen asks for calendar access itself.
 */
public class CalendarResources extends FeatureWrapper
{
	public CalendarResources()
	{
		super("ixraren.chs.calendar.feature.CalendarResources", "Calendar Resources...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		ResourceList.activate(action.getComponent());
	}
}
