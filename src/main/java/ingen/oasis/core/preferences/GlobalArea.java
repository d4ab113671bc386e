package ingen.oasis.core.preferences;

import ixraren.chs.UserContext;

public class GlobalArea extends UserArea {

	/**
	 * GlobalArea constructor
	 * @param context The user context
	 * @param strArea the name of the area
	 * @throws Exception on error
	 */
	public GlobalArea(UserContext context, String strArea) throws Exception {
		// Every instance passes this same constant ahead of the area name, so only strArea tells
		// one GlobalArea from another.
		super(context, "@@@@GLOBAL@@@@", strArea);
	}
}
