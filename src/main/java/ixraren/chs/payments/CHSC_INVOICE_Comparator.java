/*
 * Orders CHSC_INVOICE objects by manufacturer ID, distributor ID or project, as chosen by the mode
 * passed to the constructor, comparing the strings with NString.compare. getGroup returns the same
 * field, so a list sorted with this comparator falls into runs of equal group values.
 */
package ixraren.chs.payments;

import java.util.Comparator;

import norian.util.NString;

public class CHSC_INVOICE_Comparator implements Comparator
{
    public static final int SORT_MANUFACTURER = 0;
    public static final int SORT_DISTRIBUTOR = 1;
    public static final int SORT_PROJECT_NAME = 2;

    int nSort = SORT_MANUFACTURER;

    public CHSC_INVOICE_Comparator(int nSort)
    {
        this.nSort = nSort;
    }

    @Override public int compare(Object o1, Object o2)
    {
        // An argument that is not a CHSC_INVOICE gives -1, as does an unknown mode after the
        // switch.
        if (!(o1 instanceof CHSC_INVOICE) || !(o2 instanceof CHSC_INVOICE))
            return -1;
        CHSC_INVOICE po1 = (CHSC_INVOICE) o1;
        CHSC_INVOICE po2 = (CHSC_INVOICE) o2;
        switch (nSort)
        {
            case SORT_MANUFACTURER:
                return NString.compare(po1.getManufacturerID(), po2.getManufacturerID());
            case SORT_DISTRIBUTOR:
                return NString.compare(po1.getDistributorID(), po2.getDistributorID());
            case SORT_PROJECT_NAME:
                return NString.compare(po1.getProject(), po2.getProject());
            default:
        }

        return -1;
    }

    /**
     * Casts without checking, so a non-invoice argument throws ClassCastException; an unknown mode
     * gives null.
     */
    public String getGroup(Object o)
    {
        CHSC_INVOICE po1 = (CHSC_INVOICE) o;
        switch (nSort)
        {
            case SORT_MANUFACTURER:
                return po1.getManufacturerID();
            case SORT_DISTRIBUTOR:
                return po1.getDistributorID();
            case SORT_PROJECT_NAME:
                return po1.getProject();
            default: return null;
        }
    }

    /**
     * Two comparators are equal when they use the same sort mode.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof CHSC_INVOICE_Comparator)
        {
            CHSC_INVOICE_Comparator other = (CHSC_INVOICE_Comparator) obj;
            return nSort == other.nSort;
        }
        return false;
    }
}
