/*
 * Orders shipments by manufacturer ID without regard to case, with null IDs passed through
 * blankNULL before comparing. Two comparators are equal when their sort modes match.
 */
package ixraren.chs.shipments;

import ixraren.util.StringExtras;

import java.util.Comparator;

public class CHSC_SHIPMENT_Comparator implements Comparator
{

		public static final int SORT_MANUFACTURER = 0;
		
		 /**
		  * Only SORT_MANUFACTURER is handled in compare; any other mode falls through.
		  */
		 int nSort = SORT_MANUFACTURER;
		
		public CHSC_SHIPMENT_Comparator(int nSort)
		{
			this.nSort = nSort;
		}
			
		public int compare(Object o1, Object o2) 
			{
				if (o1 instanceof CHSC_SHIPMENT
					&&
					o2 instanceof CHSC_SHIPMENT)
				{
				CHSC_SHIPMENT po1 = (CHSC_SHIPMENT) o1;
				CHSC_SHIPMENT po2 = (CHSC_SHIPMENT) o2;
										
				switch (nSort)
				{
					case SORT_MANUFACTURER: 
					{
							String s1 = StringExtras.blankNULL(po1.getManufacturerID());
							String s2 = StringExtras.blankNULL(po2.getManufacturerID());
							return s1.compareToIgnoreCase(s2);
					}
				}
			}
		// Reached when either object is not a CHSC_SHIPMENT or the sort mode is not handled, so
		// the first argument is always ranked lower.
		return -1;
	}

	public	boolean equals(Object obj)
	{	
		if (obj instanceof CHSC_SHIPMENT_Comparator)
		{
			CHSC_SHIPMENT_Comparator other = (CHSC_SHIPMENT_Comparator) obj;
			return (nSort == other.nSort);
		}
		return false;
	}
}
