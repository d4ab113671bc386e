/*
 * Orders purchase orders by manufacturer ID, distributor ID or project name, using the mode fixed
 * at construction, and gives a display label for the same grouping. getGroup turns IDs into names
 * through the factory singletons and falls back to the raw ID on any exception. Two comparators
 * are equal when their modes match.
 */
package ixraren.chs.orders;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.util.Comparator;

import norian.util.NString;

/**
 * This implementation of {@link Comparator} implements
 * comparing two purchase orders based on the group selected
 * in the constructor for this class.
 *
 */
public class CHSC_PO_Comparator implements Comparator{
	public static final int SORT_MANUFACTURER  = 0;
	public static final int SORT_DISTRIBUTOR   = 1;
	public static final int SORT_PROJECT_NAME  = 2;
	/**
	 * Holds one of the SORT_ constants. Any other value makes compare return -1 and getGroup
	 * return null.
	 */
	int nSort = 0;
	public CHSC_PO_Comparator(int nSort) {
		this.nSort = nSort;
	}
	@Override
	public int compare(Object o1, Object o2) {
		if (o1 instanceof CHSC_PO && o2 instanceof CHSC_PO) {
			CHSC_PO po1 = (CHSC_PO)o1;
			CHSC_PO po2 = (CHSC_PO)o2;
			switch (nSort) {
			// NString.compare decides the order between the two ID strings.
			case SORT_MANUFACTURER : return NString.compare(po1.getManufacturerID(), po2.getManufacturerID());
			case SORT_DISTRIBUTOR: return NString.compare(po1.getDistributorID(), po2.getDistributorID());
			case SORT_PROJECT_NAME : return NString.compare(po1.getProject(), po2.getProject());
			}
		}
		return -1;
	}
	public String getGroup(Object o1) {
		CHSC_PO po1 = (CHSC_PO)o1;
		switch (nSort) {
		case SORT_MANUFACTURER : {
			// A lookup failure of any kind still yields a label, the bare manufacturer ID.
			try { return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(po1.context,po1.getManufacturerID()); }
			catch (Exception ex) { return po1.getManufacturerID(); }
		}
		case SORT_DISTRIBUTOR  : {
			try { return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(po1.context, po1.getDistributorID()); }
			catch (Exception ex) { return po1.getDistributorID(); }
		}
		case SORT_PROJECT_NAME  : return po1.getProject();
		}
		return null;
	}
	@Override
	public boolean equals(Object o1) {
		if (o1 instanceof CHSC_PO_Comparator) {
			CHSC_PO_Comparator other = (CHSC_PO_Comparator)o1;
			// Equality depends only on the sort mode.
			return nSort == other.nSort;
		}
		return false;
	}
}
