/*
 * Holds one purchase-order line for data transfer: its party line numbers, part and pricing
 * fields, and an ordered list of Shipment children. A line can be filled from an XML element, from
 * a database order line or shipment line, or by copying another POLine. It can write itself back
 * out as XML, as an HTML table row, as a DynamicTable row, or as a new line added to a database
 * order. Numeric column indexes let callers read and write each field as text through getColumn,
 * getValue and setValue. Which line number gets filled, and which one getLineNumber prefers,
 * depends on the role reported by Specialization.getApplication(). The empty hooks
 * processAdditionalTags, addAdditionalTags and setAdditionalDocumentDate let subclasses handle
 * extra tags and table columns.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.specialization.Specialization;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.util.Date;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// ============================================================================
// CLASS: POLine - Line definition for a PO structure
public class POLine
{
    /**
     * Shared formatter for every currency, number and percent string this class produces in
     * getValue, setData(DynamicTable) and getHTML.
     */
    static final Styles styles = Styles.getInstance();

    // Shipments for this PO line item
    Vector vShipments = new Vector();
    /**
     * Line-type codes held in strLineType: isNote compares against LINE_TYPE_NOTE, and isPart
     * treats any non-blank type as a non-part line.
     */
    public static final String LINE_TYPE_FREIGHT = "F";
    public static final String LINE_TYPE_NOTE = "N";
    public static final String LINE_TYPE_LOT = "L";

    /**
     * Allowed values of strCommissionPD; getCommissionPD reports DOLLARS when nothing was set, so
     * commission is read as a dollar amount by default.
     */
    public static final String DOLLARS = "$";
    public static final String PERCENT = "%";

    /**
     * Owning order. setPartNumber reads po.getPONumber() when logging, so po must be non-null
     * before a part number containing OASIS is set.
     */
    PO po;

    // Global PO line number
    BigDecimal bdAgentLineNumber;
    /**
     * The manufacturer and distributor numbers sit beside the agent number. setData and the
     * shipment-line constructor fill only the ones matching the running application's role, and
     * getLineNumber picks among them.
     */
    BigDecimal bdMFGLineNumber;
    BigDecimal bdDistributorLineNumber;

    // Set a "Y" if this POLINE was split
    String strWasSplit;

    // Set a "Y" if this POLINE was cancelled
    String strCancelLine;

    String strBrandID;
    String strPartNumber;
    /**
     * Used by create as the part number when strPartNumber is blank.
     */
    String strMFGPart; // original manufacturer's part number

    /**
     * Blank or null for an ordinary part line (see isPart); compared against the LINE_TYPE_ codes
     * otherwise.
     */
    String strLineType;
    String strDescription;
    String strFixtureType;
    /**
     * Kept as text rather than a number; setPartQuantity trims and upper-cases it.
     */
    String strPartQuantity;

    /**
     * getCommissionPercent and getTotalCommission branch on strCommissionPD to decide whether this
     * is per-unit dollars or a percent of net price.
     */
    BigDecimal bdCommissionV; // If strCommissionPD = "$"; the dollar amount; otherwise percentage value
    String strCommissionPD; // = "$" for dollars; "%" for percentage
    /**
     * Per-unit amount added on top of the net price in getSellPrice, and multiplied by quantity in
     * getTotalOverage.
     */
    BigDecimal bdOverage;
    /**
     * When set, getTotalOverage scales the extended overage by this value and Constants.bdP100;
     * when null, the extended overage is just quantity times overage.
     */
    BigDecimal bdOveragePercent;
    /**
     * Per-unit price; setNetPrice rounds it to two decimals.
     */
    BigDecimal bdNetPrice;
    BigDecimal bdQuantity;

    /**
     * Quantity released so far; getHold subtracts it from bdQuantity to give what is still held.
     */
    BigDecimal bdReleased;
    BigDecimal bdLastRelease;
    String strUnitQuantity;
    BigDecimal bdUnitWeight;
    BigDecimal bdStandardCarton;

    // Manufacturer quote
    String strMFGQuote;

    // Free-text note for the line
    String strLineNote;

    // =============================================================
    // CORE POLINE - Standard column naming and values
    // =============================================================

    // Dynamic Columns:
    public static final int COL_AgentLineNumber = 0;
    public static final int COL_MFGLineNumber = 1;
    public static final int COL_DistributorLineNumber = 2;
    public static final int COL_WasSplit = 3;
    public static final int COL_CancelLine = 4;
    public static final int COL_BrandID = 5;
    public static final int COL_PartNumber = 6;
    public static final int COL_LineType = 7;
    public static final int COL_Description = 8;
    public static final int COL_FixtureType = 9;
    public static final int COL_PartQuantity = 10;
    public static final int COL_Commission = 11;
    public static final int COL_CommissionPD = 12;
    public static final int COL_Overage = 13;
    public static final int COL_OveragePercent = 14;
    public static final int COL_NetPrice = 15;
    public static final int COL_Quantity = 16;
    public static final int COL_Released = 17;
    public static final int COL_LastRelease = 18;
    public static final int COL_UnitQuantity = 19;
    public static final int COL_UnitWeight = 20;
    public static final int COL_StandardCarton = 21;
    public static final int COL_MFGQuote = 22;
    public static final int COL_LineNote = 23;
    public static final int COL_MFGPart = 24;
    /**
     * Count of column indexes, one past the last (0 through 24). A new column needs a new index, a
     * larger COLS, and a matching case in getColumn, getValue and setValue.
     */
    public static final int COLS = 25;

    /**
     * Maps a column index to its column name, which matches the XML tag name apart from letter
     * case. Any index without a case, including COLS itself, yields null.
     */
    public static String getColumn(int nCol)
    {
        switch (nCol)
        {
            case COL_AgentLineNumber:
                return "AgentLineNumber";
            case COL_MFGLineNumber:
                return "MFGLineNumber";
            case COL_DistributorLineNumber:
                return "DistributorLineNumber";
            case COL_WasSplit:
                return "WasSplit";
            case COL_CancelLine:
                return "CancelLine";
            case COL_BrandID:
                return "BrandID";
            case COL_PartNumber:
                return "PartNumber";
            case COL_LineType:
                return "LineType";
            case COL_Description:
                return "Description";
            case COL_FixtureType:
                return "FixtureType";
            case COL_PartQuantity:
                return "PartQuantity";
            case COL_Commission:
                return "Commission";
            case COL_CommissionPD:
                return "CommissionPD";
            case COL_Overage:
                return "Overage";
            case COL_OveragePercent:
                return "OveragePercent";
            case COL_NetPrice:
                return "NetPrice";
            case COL_Quantity:
                return "Quantity";
            case COL_Released:
                return "Released";
            case COL_LastRelease:
                return "LastRelease";
            case COL_UnitQuantity:
                return "UnitQuantity";
            case COL_UnitWeight:
                return "UnitWeight";
            case COL_StandardCarton:
                return "StandardCarton";
            case COL_MFGQuote:
                return "MFGQuote";
            case COL_LineNote:
                return "LineNote";
            case COL_MFGPart:
                return "MFGPart";
        }

        return null;
    }

    /**
     * Renders one field as display text: line numbers by string concatenation, so an unset number
     * becomes the text "null"; money through CFormat, percents through PFormat, quantities and
     * weights through NFormat; plain strings are returned as stored and may be null. Unknown
     * indexes return null.
     */
    public String getValue(int nCol)
    {
        switch (nCol)
        {
            case COL_AgentLineNumber:
                return "" + getAgentLineNumber();
            case COL_MFGLineNumber:
                return "" + getMFGLineNumber();
            case COL_DistributorLineNumber:
                return "" + getDistributorLineNumber();
            case COL_WasSplit:
                return getWasSplit();
            case COL_CancelLine:
                return getCancelLine();
            case COL_BrandID:
                return getBrandID();
            case COL_PartNumber:
                return getPartNumber();
            case COL_LineType:
                return getLineType();
            case COL_Description:
                return getDescription();
            case COL_FixtureType:
                return getFixtureType();
            case COL_PartQuantity:
                return getPartQuantity();
            case COL_Commission:
                return styles.CFormat(getCommission());
            case COL_CommissionPD:
                return getCommissionPD();
            case COL_Overage:
                return styles.CFormat(getOverage());
            case COL_OveragePercent:
                return styles.PFormat(getOveragePercent());
            case COL_NetPrice:
                return styles.CFormat(getNetPrice());
            case COL_Quantity:
                return styles.NFormat(getQuantity());
            case COL_Released:
                return styles.NFormat(getReleased());
            case COL_LastRelease:
                return styles.NFormat(getLastRelease());
            case COL_UnitQuantity:
                return getUnitQuantity();
            case COL_UnitWeight:
                return styles.NFormat(getUnitWeight());
            case COL_StandardCarton:
                return styles.NFormat(getStandardCarton());
            case COL_MFGQuote:
                return getMFGQuote();
            case COL_LineNote:
                return getLineNote();
            case COL_MFGPart:
                return getMFGPart();
        }

        return null;
    }

    // Decodes a string value into the field of the given column
    public void setValue(int nCol, String strValue)
    {
        // The text passes through StringExtras.blankNULL once, so every branch below decodes the
        // same normalized value.
        strValue = strValue = StringExtras.blankNULL(strValue);
        switch (nCol)
        {
            case COL_AgentLineNumber:
                // Numeric columns hand BDMath.convert both the text and the field's current value,
                // then store the result through the regular setter, so rounding in setCommission,
                // setOverage and setNetPrice still applies.
                setAgentLineNumber(BDMath.convert(strValue, getAgentLineNumber()));
                break;
            case COL_MFGLineNumber:
                setMFGLineNumber(BDMath.convert(strValue, getMFGLineNumber()));
                break;
            case COL_DistributorLineNumber:
                setDistributorLineNumber(BDMath.convert(strValue, getDistributorLineNumber()));
                break;
            case COL_WasSplit:
                setWasSplit(strValue);
                break;
            case COL_CancelLine:
                setCancelLine(strValue);
                break;
            case COL_BrandID:
                setBrandID(strValue);
                break;
            case COL_PartNumber:
                setPartNumber(strValue);
                break;
            case COL_LineType:
                // String columns go straight to their setters; BrandID, FixtureType, PartQuantity
                // and UnitQuantity are trimmed and upper-cased there, and PartNumber is too, while
                // the others keep the text unchanged.
                setLineType(strValue);
                break;
            case COL_Description:
                setDescription(strValue);
                break;
            case COL_FixtureType:
                setFixtureType(strValue);
                break;
            case COL_PartQuantity:
                setPartQuantity(strValue);
                break;
            case COL_Commission:
                setCommission(BDMath.convert(strValue, getCommission()));
                break;
            case COL_CommissionPD:
                setCommissionPD(strValue);
                break;
            case COL_Overage:
                setOverage(BDMath.convert(strValue, getOverage()));
                break;
            case COL_OveragePercent:
                setOveragePercent(BDMath.convert(strValue, getOveragePercent()));
                break;
            case COL_NetPrice:
                setNetPrice(BDMath.convert(strValue, getNetPrice()));
                break;
            case COL_Quantity:
                setQuantity(BDMath.convert(strValue, getQuantity()));
                break;
            case COL_Released:
                setReleased(BDMath.convert(strValue, getReleased()));
                break;
            case COL_LastRelease:
                setLastRelease(BDMath.convert(strValue, getLastRelease()));
                break;
            case COL_UnitQuantity:
                setUnitQuantity(strValue);
                break;
            case COL_UnitWeight:
                setUnitWeight(BDMath.convert(strValue, getUnitWeight()));
                break;
            case COL_StandardCarton:
                setStandardCarton(BDMath.convert(strValue, getStandardCarton()));
                break;
            case COL_MFGQuote:
                setMFGQuote(strValue);
                break;
            case COL_LineNote:
                setLineNote(strValue);
                break;
            case COL_MFGPart:
                setMFGPart(strValue);
        }
    }

    // =============================================================
    // End of Standard Columns
    // =============================================================

    // Only true for POLINEs that should be displayed to the user
    public boolean isDisplayable()
    {
        // Shown lines are exactly the part lines: blank line type and no FREIGHT in the part
        // number.
        return isPart();
    }

    public boolean isBlank()
    {
        // True only when both the part number and the description are null or blank; the other
        // fields play no part.
        return StringExtras.isBlankNULL(getPartNumber()) && StringExtras.isBlankNULL(getDescription());
    }

    public boolean isNote()
    {
        // Null-safe comparison, so a line with no type is not a note.
        return StringExtras.isEqualNULL(strLineType, LINE_TYPE_NOTE);
    }

    /**
     * Reorders the shipments by date in descending order, the negated Date.compareTo reversing the
     * comparison. The vector is copied to an array, sorted, then cleared and refilled, so other
     * holders of this vector see the new order.
     */
    public void sortShipments()
    {
        Shipment[] ships = new Shipment[vShipments.size()];
        for (int nIndex = 0; nIndex < ships.length; nIndex++)
            ships[nIndex] = (Shipment)vShipments.get(nIndex);

        Arrays.sort(ships, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    Shipment s1 = (Shipment)o1;
                    Shipment s2 = (Shipment)o2;
                    return -Date.compareTo(s1.getDate(), s2.getDate());
                }

                public boolean equals(Object object)
                {
                    return false;
                }
            }
        );

        vShipments.clear();
        for (int nIndex = 0; nIndex < ships.length; nIndex++)
            vShipments.add(ships[nIndex]);
    }

    /**
     * Compares every data field, then the shipment count, then each shipment pairwise by index.
     * Equal shipments held in a different order compare unequal, so both lines may need
     * sortShipments first. The owning po is not compared, and line must be non-null.
     */
    public boolean isEqual(POLine line)
    {
        boolean b =
            Util.isEqual(bdAgentLineNumber, line.bdAgentLineNumber)
            && Util.isEqual(bdMFGLineNumber, line.bdMFGLineNumber)
            && Util.isEqual(bdDistributorLineNumber, line.bdDistributorLineNumber)
            && Util.isEqual(strBrandID, line.strBrandID)
            && Util.isEqual(strPartNumber, line.strPartNumber)
            && Util.isEqual(strMFGPart, line.strMFGPart)
            && Util.isEqual(strLineType, line.strLineType)
            && Util.isEqual(strDescription, line.strDescription)
            && Util.isEqual(strFixtureType, line.strFixtureType)
            && Util.isEqual(strPartQuantity, line.strPartQuantity)
            && Util.isEqual(bdCommissionV, line.bdCommissionV)
            && Util.isEqual(strCommissionPD, line.strCommissionPD)
            && Util.isEqual(bdOverage, line.bdOverage)
            && Util.isEqual(bdOveragePercent, line.bdOveragePercent)
            && Util.isEqual(bdNetPrice, line.bdNetPrice)
            && Util.isEqual(bdQuantity, line.bdQuantity)
            && Util.isEqual(bdReleased, line.bdReleased)
            && Util.isEqual(bdLastRelease, line.bdLastRelease)
            && Util.isEqual(strUnitQuantity, line.strUnitQuantity)
            && Util.isEqual(bdUnitWeight, line.bdUnitWeight)
            && Util.isEqual(bdStandardCarton, line.bdStandardCarton)
            && Util.isEqual(strMFGQuote, line.strMFGQuote)
            && Util.isEqual(strWasSplit, line.strWasSplit)
            && Util.isEqual(strCancelLine, line.strCancelLine)
            && Util.isEqual(strLineNote, line.strLineNote)
            && getShipmentCount() == line.getShipmentCount();

        // The pairwise loop runs only after the counts matched above, so both getShipment calls
        // stay in range.
        if (b)
        {
            for (int nIndex = 0; nIndex < getShipmentCount(); nIndex++)
                if (!getShipment(nIndex).isEqual(line.getShipment(nIndex)))
                {
                    b = false;
                    break;
                }
        }

        return b;
    }

    public String getBrandID()
    {
        return strBrandID;
    }

    /**
     * Trims and upper-cases, so " abc1 " is stored as "ABC1"; null stays null.
     */
    public void setBrandID(String str)
    {
        if (str != null) str = str.trim().toUpperCase();
        strBrandID = str;
    }

    public String getPartNumber()
    {
        return strPartNumber;
    }

    public String getMFGPart()
    {
        return strMFGPart;
    }

    /**
     * Normalized through ixraren.chs.plu.Util.normalizePart; the stored part number is left
     * unchanged.
     */
    public String getCleanPartNumber()
    {
        return ixraren.chs.plu.Util.normalizePart(strPartNumber);
    }

    /**
     * Trims and upper-cases the part number, so "  lx-200 " is stored as "LX-200"; null is stored
     * as null without logging.
     */
    public void setPartNumber(String str)
    {
        if (str != null)
        {
            str = str.trim().toUpperCase();

            // The match is made after upper-casing, so any letter case of the tag is logged,
            // together with the owning PO number.
            if (str.indexOf("OASIS") >= 0)
                Debug.log("FOUND OASIS TAG: " + str + " - PO# " + po.getPONumber());
        }
        strPartNumber = str;
    }

    /**
     * Stored exactly as given, with no trimming or case change, unlike setPartNumber.
     */
    public void setMFGPart(String str)
    {
        strMFGPart = str;
    }

    // Typically blank for "normal" line items
    public String getLineType()
    {
        return strLineType;
    }

    public void setLineType(String str)
    {
        strLineType = str;
    }

    public String getDescription()
    {
        return strDescription;
    }

    public void setDescription(String str)
    {
        strDescription = str;
    }

    public String getFixtureType()
    {
        return strFixtureType;
    }

    public void setFixtureType(String str)
    {
        if (str != null) str = str.trim().toUpperCase();
        strFixtureType = str;
    }

    public String getPartQuantity()
    {
        return strPartQuantity;
    }

    public void setPartQuantity(String str)
    {
        if (str != null) str = str.trim().toUpperCase();
        strPartQuantity = str;
    }

    public String getUnitQuantity()
    {
        return strUnitQuantity;
    }

    public void setUnitQuantity(String str)
    {
        if (str != null) str = str.trim().toUpperCase();
        strUnitQuantity = str;
    }

    public String getMFGQuote()
    {
        return strMFGQuote;
    }

    public void setMFGQuote(String str)
    {
        strMFGQuote = str;
    }

    public boolean wasSplit()
    {
        // Only an exact "Y" counts as split; "y", "N" or null all give false.
        return StringExtras.isEqualNULL(strWasSplit, "Y");
    }

    public String getWasSplit()
    {
        return strWasSplit;
    }

    public void setWasSplit(String str)
    {
        strWasSplit = str;
    }

    public boolean isCancelLine()
    {
        // Only an exact "Y" counts; setData writes "Y" when the database quantity is 0.
        return StringExtras.isEqualNULL(strCancelLine, "Y");
    }

    public String getCancelLine()
    {
        return strCancelLine;
    }

    public void setCancelLine(String str)
    {
        strCancelLine = str;
    }

    public String getLineNote()
    {
        return strLineNote;
    }

    public void setLineNote(String str)
    {
        strLineNote = str;
    }

    public BigDecimal getAgentLineNumber()
    {
        return bdAgentLineNumber;
    }

    public void setAgentLineNumber(BigDecimal bd)
    {
        bdAgentLineNumber = bd;
    }

    public BigDecimal getMFGLineNumber()
    {
        return bdMFGLineNumber;
    }

    public void setMFGLineNumber(BigDecimal bd)
    {
        bdMFGLineNumber = bd;
    }

    public BigDecimal getDistributorLineNumber()
    {
        return bdDistributorLineNumber;
    }

    public void setDistributorLineNumber(BigDecimal bd)
    {
        bdDistributorLineNumber = bd;
    }

    public BigDecimal getCommission()
    {
        return bdCommissionV;
    }

    public void setCommission(BigDecimal bd)
    {
        // Rounded half-up to two decimals, so 12.345 becomes 12.35; null clears the value.
        bdCommissionV = bd != null ? bd.setScale(2, BigDecimal.ROUND_HALF_UP) : null; // round to 2 decimals
    }

    public void setCommissionPD(String str)
    {
        strCommissionPD = str;
    }

    public String getCommissionPD()
    {
        // Reports DOLLARS for an unset mode, so callers comparing with equals never meet null
        // here.
        if (strCommissionPD == null) return DOLLARS;

        return strCommissionPD;
    }

    public BigDecimal getOverage()
    {
        return bdOverage;
    }

    public void setOverage(BigDecimal bd)
    {
        bdOverage = bd != null ? bd.setScale(2, BigDecimal.ROUND_HALF_UP) : null; // round to 2 decimals
    }

    /**
     * In dollar mode the percent is derived as commission / net price * 100 in double arithmetic,
     * then rounded to two decimals: commission 5.00 on net price 40.00 gives 12.50. It returns
     * null when either value is missing or the net price is zero, which avoids a division by zero.
     * In percent mode the stored value is returned as is.
     */
    public BigDecimal getCommissionPercent()
    {
        if (getCommissionPD().equals(DOLLARS))
        {
            if (bdCommissionV == null || bdNetPrice == null || bdNetPrice.doubleValue() == 0)
                return null;

            double dCommission = bdCommissionV.doubleValue();
            double dNetPrice = bdNetPrice.doubleValue();

            return new BigDecimal((dCommission / dNetPrice) * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP); // round to 2 decimals
        } else return bdCommissionV;
    }

    public BigDecimal getOveragePercent()
    {
        return bdOveragePercent;
    }

    public void setOveragePercent(BigDecimal bd)
    {
        // Stored without rounding, unlike the overage and net-price setters.
        bdOveragePercent = bd;
    }

    public BigDecimal getNetPrice()
    {
        return bdNetPrice;
    }

    public void setNetPrice(BigDecimal bd)
    {
        bdNetPrice = bd != null ? bd.setScale(2, BigDecimal.ROUND_HALF_UP) : null; // round to 2 decimals
    }

    public BigDecimal getQuantity()
    {
        return bdQuantity;
    }

    /**
     * The int overloads wrap the count in a BigDecimal and go through the BigDecimal setter.
     */
    public void setQuantity(int n)
    {
        setQuantity(new BigDecimal(n));
    }

    public void setQuantity(BigDecimal bd)
    {
        bdQuantity = bd;
    }

    public BigDecimal getReleased()
    {
        return bdReleased;
    }

    public void setReleased(int n)
    {
        setReleased(new BigDecimal(n));
    }

    public void setReleased(BigDecimal bd)
    {
        bdReleased = bd;
    }

    public BigDecimal getLastRelease()
    {
        return bdLastRelease;
    }

    public void setLastRelease(int n)
    {
        setLastRelease(new BigDecimal(n));
    }

    public void setLastRelease(BigDecimal bd)
    {
        bdLastRelease = bd;
    }

    public BigDecimal getUnitWeight()
    {
        return bdUnitWeight;
    }

    public void setUnitWeight(BigDecimal bd)
    {
        bdUnitWeight = bd;
    }

    public BigDecimal getStandardCarton()
    {
        return bdStandardCarton;
    }

    public void setStandardCarton(BigDecimal bd)
    {
        bdStandardCarton = bd;
    }

    public int getShipmentCount()
    {
        return vShipments.size();
    }

    /**
     * Index must be in 0 to getShipmentCount() - 1; Vector.get throws otherwise.
     */
    public Shipment getShipment(int n)
    {
        return (Shipment)vShipments.get(n);
    }

    /**
     * Removes by position; remove(Shipment) below removes by object instead.
     */
    public void remove(int nS)
    {
        vShipments.removeElementAt(nS);
    }

    /**
     * Package-private: the XML constructor and newShipment use it to attach shipments built for
     * this line.
     */
    void addShipment(Shipment ship)
    {
        vShipments.add(ship);
    }

    public void clearShipments()
    {
        vShipments.clear();
    }

    /**
     * Quantity still held back: 100 ordered with 40 released gives 60. Null when either figure is
     * missing.
     */
    public BigDecimal getHold()
    {
        if (bdQuantity == null || bdReleased == null)
            return null;

        return bdQuantity.subtract(bdReleased);
    }

    /**
     * Unit sell price: net price plus overage, starting from Constants.bd0 and adding only the
     * parts that are set. Net 10.00 with overage 1.50 gives 11.50, and with no overage it gives
     * 10.00.
     */
    public BigDecimal getSellPrice()
    {
        BigDecimal bd = Constants.bd0;
        if (bdNetPrice != null)
            bd = bd.add(bdNetPrice);
        if (bdOverage != null)
            bd = bd.add(bdOverage);

        return bd;
    }

    public BigDecimal getTotalEarnings()
    {
        // Combined per-line earnings: extended commission plus extended overage, added through
        // BDMath.add.
        return BDMath.add(getTotalCommission(), getTotalOverage());
    }

    /**
     * Extended sell price: unit sell price times quantity, so 11.50 times 4 gives 46.00. Null when
     * quantity is missing, even if prices are set.
     */
    public BigDecimal getTotalSellPrice()
    {
        BigDecimal bd;

        if (bdQuantity != null)
        {
            bd = getSellPrice();
            bd = bd.multiply(bdQuantity);
        } else bd = null;

        return bd;
    }

    /**
     * Null unless both quantity and overage are set. The base is quantity times per-unit overage,
     * for example 4 times 1.50 is 6.00, then scaled as described at bdOveragePercent when a
     * percent is present.
     */
    public BigDecimal getTotalOverage()
    {
        BigDecimal bd = null;

        if (bdQuantity != null && bdOverage != null)
        {
            bd = bdQuantity.multiply(bdOverage);
            if (bdOveragePercent != null)
                bd = bd.multiply(bdOveragePercent).multiply(Constants.bdP100);
        }

        return bd;
    }

    /**
     * Null unless both quantity and commission are set. In dollar mode the per-unit commission is
     * used directly. In percent mode it is net price times percent divided by 100 at two decimals,
     * so a net of 40.00 at 10 gives 4.00. Either way it is then multiplied by quantity, so 3 units
     * give 12.00.
     */
    public BigDecimal getTotalCommission()
    {
        BigDecimal bd = null;

        if (bdQuantity != null && bdCommissionV != null)
        {
            if (getCommissionPD().equals(DOLLARS))
                bd = bdCommissionV;
            else
            {
                // Percentage
                bd = BDMath.multiply(getNetPrice(), bdCommissionV); // Net Price * Commission Percentage
                bd = BDMath.divide(bd, Constants.bd100, 2);
            }

            bd = bdQuantity.multiply(bd);
        }

        return bd;
    }

    public BigDecimal getTotalQuantity()
    {
        // Currently just the line quantity; shipment quantities are not summed into it.
        BigDecimal bd = getQuantity();

        return bd;
    }

    // =============================================
    // Constructors
    // =============================================

    POLine(PO po)
    {
        // Bare line tied to its order; fields and shipments start empty.
        this.po = po;
    }

    /**
     * Builds a shipment that points back to this line and appends it last, so it is also the last
     * one written by getXML and getHTML.
     */
    public Shipment newShipment()
    {
        Shipment ship = new Shipment(this);
        addShipment(ship);
        return ship;
    }

    public void remove(Shipment ship)
    {
        vShipments.remove(ship);
    }

    /**
     * Reads one XML line element. Each child element is matched by name without regard to case;
     * Shipment children become Shipment objects in document order. Values pass through the
     * setters, so trimming, upper-casing and rounding apply on load. po is assigned first because
     * setPartNumber may read it.
     */
    POLine(PO po, Node nodeP)
    {
        this.po = po;
        NodeList list = nodeP.getChildNodes();
        for (int nIndex = 0; nIndex < list.getLength(); nIndex++)
        {
            Node node = list.item(nIndex);
            // Guards against a missing node or name before the string comparisons below.
            if (node == null || node.getNodeName() == null)
                continue;

            String strName = node.getNodeName();
            if (strName.compareToIgnoreCase("Shipment") == 0)
                addShipment(new Shipment(this, node));
            else
            // Core table columns:
            if (strName.compareToIgnoreCase("AGENTLINENUMBER") == 0)
                setAgentLineNumber(Util.get(node, getAgentLineNumber()));
            else if (strName.compareToIgnoreCase("MFGLINENUMBER") == 0)
                setMFGLineNumber(Util.get(node, getMFGLineNumber()));
            else if (strName.compareToIgnoreCase("DISTRIBUTORLINENUMBER") == 0)
                setDistributorLineNumber(Util.get(node, getDistributorLineNumber()));
            else if (strName.compareToIgnoreCase("BRANDID") == 0)
                setBrandID(Util.get(node, getBrandID()));
            else if (strName.compareToIgnoreCase("PARTNUMBER") == 0)
                setPartNumber(Util.get(node, getPartNumber()));
            else if (strName.compareToIgnoreCase("MFGPART") == 0)
                setMFGPart(Util.get(node, getMFGPart()));
            else if (strName.compareToIgnoreCase("LINETYPE") == 0)
                setLineType(Util.get(node, getLineType()));
            else if (strName.compareToIgnoreCase("DESCRIPTION") == 0)
                setDescription(Util.get(node, getDescription()));
            else if (strName.compareToIgnoreCase("FIXTURETYPE") == 0)
                setFixtureType(Util.get(node, getFixtureType()));
            else if (strName.compareToIgnoreCase("PARTQUANTITY") == 0)
                setPartQuantity(Util.get(node, getPartQuantity()));
            else if (strName.compareToIgnoreCase("COMMISSION") == 0)
                setCommission(Util.get(node, getCommission()));
            else if (strName.compareToIgnoreCase("COMMISSIONPD") == 0)
                setCommissionPD(Util.get(node, getCommissionPD()));
            else if (strName.compareToIgnoreCase("OVERAGE") == 0)
                setOverage(Util.get(node, getOverage()));
            else if (strName.compareToIgnoreCase("OVERAGEPERCENT") == 0)
                setOveragePercent(Util.get(node, getOveragePercent()));
            else if (strName.compareToIgnoreCase("NETPRICE") == 0)
                setNetPrice(Util.get(node, getNetPrice()));
            else if (strName.compareToIgnoreCase("QUANTITY") == 0)
                setQuantity(Util.get(node, getQuantity()));
            else if (strName.compareToIgnoreCase("RELEASED") == 0)
                setReleased(Util.get(node, getReleased()));
            else if (strName.compareToIgnoreCase("LASTRELEASE") == 0)
                setLastRelease(Util.get(node, getLastRelease()));
            else if (strName.compareToIgnoreCase("UNITQUANTITY") == 0)
                setUnitQuantity(Util.get(node, getUnitQuantity()));
            else if (strName.compareToIgnoreCase("UNITWEIGHT") == 0)
                setUnitWeight(Util.get(node, getUnitWeight()));
            else if (strName.compareToIgnoreCase("STANDARDCARTON") == 0)
                setStandardCarton(Util.get(node, getStandardCarton()));
            else if (strName.compareToIgnoreCase("MFGQUOTE") == 0)
                setMFGQuote(Util.get(node, getMFGQuote()));
            // Borrowed extension tags:
            else if (strName.compareToIgnoreCase("WASSPLIT") == 0)
                setWasSplit(Util.get(node, getWasSplit()));
            else if (strName.compareToIgnoreCase("CANCELLINE") == 0)
                setCancelLine(Util.get(node, getCancelLine()));
            else if (strName.compareToIgnoreCase("LINENOTE") == 0)
                setLineNote(Util.get(node, getLineNote()));
            else
                processAdditionalTags(strName, node);
        }
    }

    /**
     * Extension point for tags the core reader does not know; the base version ignores them.
     */
    public void processAdditionalTags(String strName, Node node)
    {
        // Default no-op
    }

    /**
     * Builds a line from database rows. With no order line, it takes its line number from the
     * shipment line's parent line UID and copies only part number, description and note. Otherwise
     * it copies everything from the order line through setData. Fields are assigned directly here,
     * so no setter normalization runs.
     */
    POLine(PO po, UserContext context, CHSC_POLINE linePO, CHSC_SHIPMENTLINE line)
        throws SQLException
    {
        this.po = po;

        if (linePO == null)  // SHIPMENT Line ===================================
        {
            // The role checks are separate ifs, not else-ifs, so an application reporting several
            // roles fills every matching line number.
            if (Specialization.getApplication().isDistributor())
                bdDistributorLineNumber = new BigDecimal(line.getParentLineUID());

            if (Specialization.getApplication().isRep())
                bdAgentLineNumber = new BigDecimal(line.getParentLineUID());

            if (Specialization.getApplication().isManufacturer())
                bdMFGLineNumber = new BigDecimal(line.getParentLineUID());

            strPartNumber = line.getPartNumber();
            strDescription = line.getDescription();
            strLineNote = line.getLineNote();

        } else  // POLINE
            setData(linePO);
    }

    /**
     * Leaves po null, so setPartNumber must not receive an OASIS part number on such a line.
     */
    POLine()
    {
    }

    POLine(PO po, CHSC_POLINE line)
    {
        this.po = po;
        setData(line);
    }

    /**
     * Copies the data fields from another line under a new owning order. Line numbers, line type
     * and shipments are not copied, so the copy starts with none. Because getCommissionPD is used,
     * an unset mode arrives here as an explicit "$".
     */
    POLine(PO po, POLine line)
    {
        this.po = po;
        strBrandID = line.getBrandID();
        strPartNumber = line.getPartNumber();
        strMFGPart = line.getMFGPart();
        strDescription = line.getDescription();
        strFixtureType = line.getFixtureType();
        strPartQuantity = line.getPartQuantity();
        bdCommissionV = line.getCommission();
        strCommissionPD = line.getCommissionPD();
        bdOverage = line.getOverage();
        bdOveragePercent = line.getOveragePercent();
        bdNetPrice = line.getNetPrice();
        bdQuantity = line.getQuantity();
        bdReleased = line.getReleased();
        bdLastRelease = line.getLastRelease();
        strUnitQuantity = line.getUnitQuantity();
        bdUnitWeight = line.getUnitWeight();
        bdStandardCarton = line.getStandardCarton();
        strMFGQuote = line.getMFGQuote();

        strWasSplit = line.getWasSplit();
        strCancelLine = line.getCancelLine();
        strLineNote = line.getLineNote();
    }

    /**
     * Integer form of getLineNumber: 0 when no number is known, and fractions are truncated, so
     * 3.7 gives 3.
     */
    public int getLineNumberI()
    {
        BigDecimal bd = getLineNumber();
        if (bd == null) return 0;
        return bd.intValue();
    }

    // Prefers the line number of the running application's role, then falls back to the others
    public BigDecimal getLineNumber()
    {
        // Starts null, so an application reporting no role gets null. If several role flags are
        // true, the later blocks overwrite earlier ones, and manufacturer wins over rep, which
        // wins over distributor.
        BigDecimal bd = null;

        {
            if (Specialization.getApplication().isDistributor())
            {
                bd = bdDistributorLineNumber;
                if (bd == null) bd = bdAgentLineNumber;
                if (bd == null) bd = bdMFGLineNumber;
            }
            if (Specialization.getApplication().isRep())
            {
                bd = bdAgentLineNumber;
                if (bd == null) bd = bdDistributorLineNumber;
                if (bd == null) bd = bdMFGLineNumber;
            }
            if (Specialization.getApplication().isManufacturer())
            {
                bd = bdMFGLineNumber;
                if (bd == null) bd = bdDistributorLineNumber;
                if (bd == null) bd = bdAgentLineNumber;
            }
        }

        return bd;
    }

    /**
     * Copies a database order line into this line. Fields are assigned directly, so the trimming,
     * upper-casing and rounding done by the setters are skipped. strLineType and the shipments
     * keep whatever they held before.
     */
    void setData(CHSC_POLINE line)
    {
        if (Specialization.getApplication().isDistributor())
            bdDistributorLineNumber = new BigDecimal(line.getLineUID());
        if (Specialization.getApplication().isRep())
        {
            // On the rep side a split line is numbered by its split UID rather than its own UID.
            if (line.isSplit())
                bdAgentLineNumber = new BigDecimal(line.getSplitLineUID());
            else
                bdAgentLineNumber = new BigDecimal(line.getLineUID());
        }

        if (Specialization.getApplication().isManufacturer())
            bdMFGLineNumber = new BigDecimal(line.getLineUID());

        strBrandID = line.getManufacturerID();
        strPartNumber = line.getPartNumber();
        strDescription = line.getDescription();
        strFixtureType = line.getFixtureType();
        strPartQuantity = line.getPartQuantity();
        bdCommissionV = line.getCommission();
        strCommissionPD = line.getCommissionPD();
        bdOverage = line.getOverage();
        bdOveragePercent = line.getOveragePercent();
        bdNetPrice = line.getNetPrice();
        // The database holds integer counts; they are wrapped as BigDecimal so the totals methods
        // can multiply them with prices.
        bdQuantity = new BigDecimal(line.getQuantity());
        bdReleased = new BigDecimal(line.getReleased());
        bdLastRelease = new BigDecimal(line.getLastRelease());
        strUnitQuantity = line.getUnitQuantity();
        bdUnitWeight = line.getUnitWeight();
        bdStandardCarton = line.getStandardCarton();
        strMFGQuote = line.getMFGQuote();

        strWasSplit = line.isSplit() ? "Y" : "N";
        strCancelLine = line.getQuantity() == 0 ? "Y" : "N"; // A quantity of 0 implies the line was cancelled
        strLineNote = line.getLineNote();
    }

    public boolean isPart()
    {
        // A line counts as a part only when it has no line type and is not freight; notes and
        // other typed lines are excluded.
        return StringExtras.isBlankNULL(strLineType) && !isFreight();
    }

    public boolean isFreight()
    {
        // Case-insensitive substring test, so part numbers such as "Freight-In" or "LTL FREIGHT"
        // both count as freight.
        return getPartNumber() != null && getPartNumber().toUpperCase().indexOf("FREIGHT") >= 0;
    }

    /**
     * Adds this line to a database order when it is a part line and returns the new row; for any
     * other line nothing is added and null is returned. Here the parameter po is the database
     * order, and it hides the field of the same name.
     */
    public CHSC_POLINE create(Component cmp, UserContext context, CHSC_PO po)
        throws Exception
    {
        CHSC_POLINE line = null;

        if (isPart()) // LineType is blank and the line is not freight
        {
            // The new row is added to the database order before any field is copied into it.
            line = po.addLine(-1);
            if (!StringExtras.isBlankNULL(strBrandID))
                line.setManufacturerID(strBrandID);

            // Try to use the PartNumber; but if it's blank; then use the MFGPart:
            if (!StringExtras.isBlankNULL(strPartNumber))
                line.setPartNumber(strPartNumber);
            else if (!StringExtras.isBlankNULL(strMFGPart))
                line.setPartNumber(strMFGPart);

            if (!StringExtras.isBlankNULL(strDescription))
                line.setDescription(strDescription);
            if (!StringExtras.isBlankNULL(strFixtureType))
                line.setFixtureType(strFixtureType);
            if (!StringExtras.isBlankNULL(strPartQuantity))
                line.setPartQuantity(strPartQuantity);
            // Commission and its dollar/percent mode are written together, so the mode is only
            // sent when an amount exists.
            if (bdCommissionV != null)
            {
                line.setCommission(bdCommissionV);
                line.setCommsissionWithPD(strCommissionPD);
            }
            if (bdOverage != null)
                line.setOverage(bdOverage);
            if (bdOveragePercent != null)
                line.setOveragePercent(bdOveragePercent);
            if (bdNetPrice != null)
                line.setNetPrice(bdNetPrice);
            // Quantities are truncated to int for the database, so 2.9 is written as 2.
            if (bdQuantity != null)
                line.setQuantity(bdQuantity.intValue());
            if (bdReleased != null)
                line.setReleased(bdReleased.intValue());
            if (bdLastRelease != null)
                line.setLastRelease(bdLastRelease.intValue());
            if (!StringExtras.isBlankNULL(strUnitQuantity))
                line.setUnitQuantity(strUnitQuantity);
            if (bdUnitWeight != null)
                line.setUnitWeight(bdUnitWeight);
            if (bdStandardCarton != null)
                line.setStandardCarton(bdStandardCarton);
            if (!StringExtras.isBlankNULL(strMFGQuote))
                line.setMFGQuote(strMFGQuote);

            // Borrowed extension tags:
            if (!StringExtras.isBlankNULL(strWasSplit))
                line.setMFGQuote(strWasSplit);
            if (!StringExtras.isBlankNULL(strCancelLine))
                line.setMFGQuote(strCancelLine);
            if (!StringExtras.isBlankNULL(strLineNote))
                line.setLineNote(strLineNote);
        }

        return line;
    }

    // Some classes need to have some additional tag names written
    // before the CORE POLINE structure is defined.
    void addAdditionalTags(StringBuffer sb)
    {
        // Default no-op
    }

	/**
	 * Writes the line as a Line element: optional extra tags, the core fields, then each
	 * shipment's XML in list order inside the same element.
	 */
	public String getXML(boolean bIncludeProfit)
	{
		StringBuffer sb = new StringBuffer();

		Util.startTag(sb, "Line");
		addAdditionalTags(sb);
		Util.addTag(sb, "AGENTLINENUMBER", bdAgentLineNumber);
		Util.addTag(sb, "MFGLINENUMBER", bdMFGLineNumber);
		Util.addTag(sb, "DISTRIBUTORLINENUMBER", bdDistributorLineNumber);
		Util.addTag(sb, "BRANDID", strBrandID);
		Util.addTag(sb, "PARTNUMBER", strPartNumber);
		Util.addTag(sb, "MFGPART", strMFGPart);
		Util.addTag(sb, "LINETYPE", strLineType);
		Util.addTag(sb, "DESCRIPTION", strDescription);
		Util.addTag(sb, "FIXTURETYPE", strFixtureType);
		Util.addTag(sb, "PARTQUANTITY", strPartQuantity);

		// With profit shown, commission, mode, overage, percent and net price go out separately.
		// Without it, only NETPRICE goes out, as net plus overage, so net 10.00 with overage 1.50
		// is written as 11.50. Reading that XML back therefore gives a net price that already
		// includes the overage and no overage.
		if (bIncludeProfit)
		{
			Util.addTag(sb, "COMMISSION", bdCommissionV);
			Util.addTag(sb, "COMMISSIONPD", strCommissionPD);
			Util.addTag(sb, "OVERAGE", bdOverage);
			Util.addTag(sb, "OVERAGEPERCENT", bdOveragePercent);
			Util.addTag(sb, "NETPRICE", bdNetPrice);
		}
		else
			Util.addTag(sb, "NETPRICE", BDMath.add(bdNetPrice, bdOverage));

		Util.addTag(sb, "QUANTITY", bdQuantity);
		Util.addTag(sb, "RELEASED", bdReleased);
		Util.addTag(sb, "LASTRELEASE", bdLastRelease);
		Util.addTag(sb, "UNITQUANTITY", strUnitQuantity);
		Util.addTag(sb, "UNITWEIGHT", bdUnitWeight);
		Util.addTag(sb, "STANDARDCARTON", bdStandardCarton);
		Util.addTag(sb, "MFGQUOTE", strMFGQuote);
		Util.addTag(sb, "WASSPLIT", strWasSplit);
		Util.addTag(sb, "CANCELLINE", strCancelLine);
		Util.addTag(sb, "LINENOTE", strLineNote);

		for (int nIndex = 0; nIndex < vShipments.size(); nIndex++)
		{
			Shipment ship = (Shipment)vShipments.get(nIndex);
			sb.append(ship.getXML());
		}
		Util.endTag(sb, "Line");

		return sb.toString();
	}

    /**
     * Adds one row to a printable table and fills its named cells. Sell price, extended price and
     * line numbers are written in every case; commission and overage cells only when profit is
     * included. The subclass hook runs last, so it can overwrite any cell set here.
     */
    public void setData(DynamicTable dt, boolean bIncludeProfit)
    {
        dt.addRow("");
        dt.set("BrandID", strBrandID);
        dt.set("PartNumber", strPartNumber);
        dt.set("MFGPart", strMFGPart);
        dt.set("LineType", strLineType);
        dt.set("Description", strDescription);
        dt.set("FixtureType", strFixtureType);
        dt.set("PartQuantity", strPartQuantity);

        {
            dt.set("SellPrice", styles.CFormat(getSellPrice()));
        }

        // The quantity cell goes through getTotalQuantity, so a change there changes the printed
        // quantity as well.
        dt.set("Quantity", styles.NFormat(getTotalQuantity()));
        dt.set("Released", styles.NFormat(bdReleased));
        dt.set("LastRelease", styles.NFormat(bdLastRelease));
        dt.set("UnitQuantity", strUnitQuantity);
        dt.set("UnitWeight", styles.NFormat(bdUnitWeight));
        dt.set("StandardCarton", styles.NFormat(bdStandardCarton));

        // Always show this column:
        dt.set("ExtendedPrice", styles.CFormat(getTotalSellPrice()));
        dt.set("MFGQuote", strMFGQuote);
        dt.set("WasSplit", strWasSplit);
        dt.set("CancelLine", strCancelLine);
        dt.set("LineNote", strLineNote);
        dt.set("AgentLineNumber", styles.NFormat(bdAgentLineNumber));
        dt.set("MFGLineNumber", styles.NFormat(bdMFGLineNumber));
        dt.set("DistributorLineNumber", styles.NFormat(bdDistributorLineNumber));

        if (bIncludeProfit)
        {
            dt.set("Commission", styles.CFormat(getCommission()));
            // Extended commission is printed from getTotalEarnings, so it includes the extended
            // overage as well as the commission.
            dt.set("ExtendedCommission", styles.CFormat(getTotalEarnings()));
            dt.set("Overage", styles.CFormat(getOverage()));
            dt.set("OveragePercent", styles.P2Format(getOveragePercent()));
        }

        // Each shipment's text is followed by a newline, so the cell ends with a trailing newline,
        // and is empty when there are no shipments.
        String strShipments = "";
        for (int nIndex = 0; nIndex < getShipmentCount(); nIndex++)
        {
            Shipment ship = getShipment(nIndex);
            strShipments += ship.getText() + "\n";
        }
        dt.set("Shipments", strShipments);
        setAdditionalDocumentDate(dt, bIncludeProfit);
    }

    /**
     * Extension point for extra table cells; the base version adds nothing.
     */
    public void setAdditionalDocumentDate(DynamicTable dt, boolean bIncludeProfit)
    {
    }

    /**
     * Renders the line as one HTML table row in document styling: released count, fixture type,
     * part number and quote, then the price cells. Text fields go through Internet.normalize
     * before insertion. Each shipment's own HTML follows the line's row.
     */
    public String getHTML(boolean bIncludeProfit)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" <tr>\n");
        sb.append("  <td width=34 valign=top style='width:25.8pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.NFormat(getReleased()) + "</span></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=48 valign=top style='width:.5in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + Internet.normalize(getFixtureType()) + "</span></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=192 valign=top style='width:2.0in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + Internet.normalize(getPartNumber()) + "</span></p>\n");
        sb.append("  </td>\n");
        sb.append("  <td width=47 valign=top style='width:35.55pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
        sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + Internet.normalize(getMFGQuote()) + "</span></p>\n");
        sb.append("  </td>\n");
        // Without profit, a single empty cell spanning seven columns stands in for the price
        // cells. With profit, five cells show unit sell price, extended sell price, per-unit
        // commission, extended overage and total earnings.
        if (!bIncludeProfit)
        {
            sb.append("  <td colspan=7 rowspan=1 valign=bottom style='width:.7in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'></span></p>\n");
            sb.append("  </td>\n");
        } else
        {
            sb.append("  <td width=67 valign=bottom style='width:.7in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.CFormat(getSellPrice()) + "</span></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.CFormat(getTotalSellPrice()) + "</span></p>\n");
            sb.append("  </td>\n");

            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.CFormat(getCommission()) + "</span></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.CFormat(getTotalOverage()) + "</span></p>\n");
            sb.append("  </td>\n");
            sb.append("  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
            sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>" + styles.CFormat(getTotalEarnings()) + "</span></p>\n");
            sb.append("  </td>\n");
        }
        sb.append(" </tr>\n");

        for (int nIndex = 0; nIndex < vShipments.size(); nIndex++)
        {
            Shipment ship = (Shipment)vShipments.get(nIndex);
            sb.append(ship.getHTML(bIncludeProfit));
        }

        return sb.toString();
    }
}
