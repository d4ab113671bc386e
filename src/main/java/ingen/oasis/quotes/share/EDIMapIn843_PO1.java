package ingen.oasis.quotes.share;

import ixraren.math.BDMath;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import norian.edi.documents.Array;
import norian.edi.documents.ICompound;

/**
 * Read-only view of one PO1 loop of an incoming 843; each getter reads one element by its path.
 */
public class EDIMapIn843_PO1
{
    Array array;

    public EDIMapIn843_PO1(Array array)
    {
        this.array = array;
    }

    public int getQuantity()
    {
        BigDecimal bd = BDMath.convert(array.getStringPath("PO1.PO1[2]"));
        // When convert yields null the quantity is 0; intValue drops any fraction, so "2.5" gives
        // 2.
        return bd == null ? 0 : bd.intValue();
    }

    public String getPartQuantity()
    {
        return array.getStringPath("PO1.PO1[3]");
    }

    public BigDecimal getUnitPrice()
    {
        // Requires a numeric string here; new BigDecimal throws on null or non-numeric text,
        // unlike getQuantity.
        return new BigDecimal(array.getStringPath("PO1.PO1[4]"));
    }

    public String getUnitPriceCode()
    {
        return array.getStringPath("PO1.PO1[5]");
    }

    public String getProductID()
    {
        return array.getStringPath("PO1.PO1[7]");
    }

    public String getPartNumber()
    {
        // prefer PO3 over PO1
        String str = array.getStringPath("PO3.PO3.PO3[8]");
        // Falls back to PO1 element 7, the same value getProductID returns.
        if (StringExtras.isBlankNULL(str))
            str = array.getStringPath("PO1.PO1[7]");
        return str;
    }

    // get PID info for this line, specific tags
    //
    String getPID(String strTag)
    {
        // the default is no value
        String strProject = null;

        // get the array
        Array pidArray = array.get("PID");

        // loop through the array getting PID's and looking for our tag.
        // note. when more than one, the last one wins
        //
        for (ICompound compound : pidArray.getAll())
        {
            Array pidLine = (Array) compound;
            String str = pidLine.getStringPath("PID.PID[4]");

            if (str != null && str.equals(strTag))
                strProject = pidLine.getStringPath("PID.PID[5]");
        }

        return strProject;
    }

    // any description
    //
    public String getDescription()
    {
        return getPID("DESCRIPTION");
    }

    // any line notes
    //
    public String getLineNote()
    {
        String str = getPID("NOTE");
        // The PID note comes first, then the MSG text, joined by concatNL.
        str = StringExtras.concatNL(str, array.getStringPath("MSG.MSG.MSG[1]"));
        return str;
    }

    // TYPE string
    //
    public String getFixtureType()
    {
        return getPID("TYPE");
    }

    // Commission $ override
    //
    public BigDecimal getCommission()
    {
        return BDMath.convert(getPID("COMMISSION-DOLLARS"));
    }
}
