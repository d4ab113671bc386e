/*
 * Builds the string keys that group PO and quote lines, and maps a manufacturer to its parent
 * company when its record combines brands. Both getKey overloads key lot lines and overage lines
 * under the fixed prefixes "ZZZLOT:" and "ZZZOVER:", whatever the sort mode. nSort sets the key
 * for every other line: fixture or line type then manufacturer, manufacturer then type, or the
 * line's own identity. Lines with equal keys are merged into one group by the callers.
 */
package ingen.oasis.quotes.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.plu.Util;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class SortKey
{
    /**
     * Only 1 and 2 get their own switch branches, so SORT_LINE and any unlisted value take the
     * default branch.
     */
    public static final int SORT_LINE = 0;
    public static final int SORT_TYPE_MFG = 1;
    public static final int SORT_MFG_TYPE = 2;

    /**
     * Returns strLine unchanged when there is no manufacturer record, when combine-brands is off,
     * or when the parent company is blank. Otherwise it returns the parent company ID.
     */
    public static String getManufacturerID( UserContext context, String strLine) throws SQLException
    {
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,strLine);
        String strManufacturerID = strLine;
        
        if ( mfg != null && mfg.isCombineBrands() && !StringExtras.isBlankNULL(mfg.getParentCompany()))
        {
            strManufacturerID = mfg.getParentCompany();
        }

        return strManufacturerID;
    }

    public static String getKey( UserContext context, CHSC_POLINE line, int nSort) throws SQLException
    {
        String strKey;
        // Lot and overage keys hold both the resolved parent and the raw manufacturer ID. Brands
        // under one parent therefore stay in separate groups but share the key prefix, as in
        // "ZZZLOT:P:B1:…" versus "ZZZLOT:P:B2:…".
        if( line.isLot() )
            strKey = "ZZZLOT:" + getManufacturerID( context, line.getManufacturerID() ) + ":" + line.getManufacturerID() + ":" + Util.normalizePart( line.getPartNumber() );
        else if( line.isOverage() )
            strKey = "ZZZOVER:" + getManufacturerID( context, line.getManufacturerID() ) + ":" + line.getManufacturerID() + ":" + Util.normalizePart( line.getPartNumber() );
        else
        {
            switch ( nSort )
            {
                case SORT_TYPE_MFG:
                    // The key is "type:manufacturer:part", so lines with the same type, resolved
                    // manufacturer and normalized part number share one group. A null fixture type
                    // goes through StringExtras.blankNULL.
                    strKey = StringExtras.blankNULL( line.getFixtureType() ) + ":" + getManufacturerID( context, line.getManufacturerID() ) + ":" + Util.normalizePart( line.getPartNumber() );
                    break;
                case SORT_MFG_TYPE:
                    strKey = getManufacturerID( context, line.getManufacturerID() ) + ":" + StringExtras.blankNULL( line.getFixtureType() ) + ":" + Util.normalizePart( line.getPartNumber() );
                    break;
                default:
                    // A child line is keyed by its parent's UID as bare digits, while a line with
                    // no parent gets "PO" plus its own UID. A child keyed "123" and its parent
                    // keyed "PO123" therefore fall into different groups, and the two key forms
                    // can never collide.
                    if ( line.getParentLineUID() > 0)
                    {
                        strKey = "" + line.getParentLineUID();
                    }
                    else
                    {
                        strKey = "PO" + line.getLineUID();
                    }
                    break;
            }
        }

        return strKey;

    }
    
    
    /**
     * Works like the PO overload, but uses getType in place of getFixtureType, and its default
     * branch ignores parent lines.
     */
    public static String getKey( UserContext context, CHSC_QUOTELINE line, int nSort) throws SQLException
    {
        String strKey;
        if( line.isLot() )
            strKey = "ZZZLOT:" + getManufacturerID( context, line.getManufacturerID() ) + ":" + line.getManufacturerID() + ":" + Util.normalizePart( line.getPartNumber() );
        else if( line.isOverage() )
            strKey = "ZZZOVER:" + getManufacturerID( context, line.getManufacturerID() ) + ":" + line.getManufacturerID() + ":" + Util.normalizePart( line.getPartNumber() );
        else
        {
            switch ( nSort )
            {
                case SORT_TYPE_MFG:
                    strKey = StringExtras.blankNULL( line.getType() ) + ":" + getManufacturerID( context, line.getManufacturerID() ) + ":" + Util.normalizePart( line.getPartNumber() );
                    break;
                case SORT_MFG_TYPE:
                    strKey = getManufacturerID( context, line.getManufacturerID() ) + ":" + StringExtras.blankNULL( line.getType() ) + ":" + Util.normalizePart( line.getPartNumber() );
                    break;
                default:
                    // Each quote line keys on its own UID, so in line mode nothing merges.
                    strKey = "" + line.getLineUID();
                    break;
            }
        }

        return strKey;

    }    
}
