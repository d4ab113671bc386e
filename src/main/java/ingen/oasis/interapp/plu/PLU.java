/*
 * An abstract lookup service reached through a static instance set with setFactory. getInstance
 * returns null until that happens.
 */
package ingen.oasis.interapp.plu;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;

public abstract class PLU {
	static PLU fact;

	public static PLU getInstance() {
		return fact;
	}

	public static void setFactory(PLU fact) {
		PLU.fact = fact;
	}

	/**
	 * Shows a lookup under the given parent component and returns the parts that were chosen.
	 */
	public abstract Part[] showPLU(Component parent, UserContext context, DBObject dbObjectRootPartsStart, String manufacturerID, String partNumber, String sessionID, boolean bAllowCommission, boolean bForceAll);
}
