/*
 * Handles a drop given the user context, component, target and dropped data, returning a boolean.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.awt.Component;

public interface IDropAction {

	public boolean gotDropped(UserContext ucUserContext, Component cmpRef, Object oTarget, Object oDroppedData) throws Exception;
}
