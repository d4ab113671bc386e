/*
 * A single check that takes a user context and a purchase order and returns a yes or no about
 * adding that order.
 */
package ixraren.chs.reports.custom;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

public interface POFilter {
	public boolean okToAdd( UserContext context, CHSC_PO po );
}
