/*
 * Extends a PO transfer line with a restock charge and a flag saying whether that charge is a
 * dollar amount or a percentage. It reads and writes both as extra XML tags and formats the charge
 * to match the flag in document tables.
 */
package ixraren.chs.datatransfer;

import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import org.w3c.dom.Node;

public class RMALine extends POLine {
    BigDecimal bdRestockCharge;
    String strRestockChargePD;

    /**
     * Sets the owning RMA directly after the no-argument POLine constructor, so a new line knows
     * its parent before it is filled.
     */
    RMALine(RMA po) {
        super();
        this.po = po;
    }

    RMALine(RMA po, Node nodeP) {
        super(po, nodeP);
    }

    public BigDecimal getRestockCharge() {
        return bdRestockCharge;
    }

    /**
     * Stores the charge rounded half up to two decimals, so 12.345 becomes 12.35; null clears it.
     */
    public void setRestockCharge(BigDecimal bd) {
        bdRestockCharge = (bd != null ? bd.setScale(2, BigDecimal.ROUND_HALF_UP) : null);
    }

    public String getRestockChargePD() {
        return strRestockChargePD;
    }

    public void setRestockChargePD(String str) {
        strRestockChargePD = str;
    }

    @Override
    void addAdditionalTags(StringBuffer sb) {
        Util.addTag(sb, "RESTOCKCHARGE", bdRestockCharge);
        Util.addTag(sb, "RESTOCKCHARGEPD", strRestockChargePD);
    }

    @Override
    public void processAdditionalTags(String strName, Node node) {
        if (strName.compareToIgnoreCase("RESTOCKCHARGE") == 0)
            setRestockCharge(Util.get(node, getRestockCharge()));
        if (strName.compareToIgnoreCase("RESTOCKCHARGEPD") == 0)
            setRestockChargePD(Util.get(node, getRestockChargePD()));
    }

    /**
     * Only a flag equal to "$" means dollars; null or any other value counts as a percentage, and
     * isPercentage is simply the negation.
     */
    public boolean isDollar() {
        return StringExtras.isEqualNULL(getRestockChargePD(), "$");
    }

    public boolean isPercentage() {
        return !isDollar();
    }

    /**
     * Percentage charges use P2Format100 and dollar charges use CFormat, under the RESTOCKCHARGE
     * column that RMA declares.
     */
    @Override
    public void setAdditionalDocumentDate(DynamicTable dt, boolean bIncludeProfit) {
        if (isPercentage())
            dt.set("RESTOCKCHARGE", styles.P2Format100(getRestockCharge()));
        else
            dt.set("RESTOCKCHARGE", styles.CFormat(getRestockCharge()));
    }
}
