/*
 * Builds a bordered Swing panel that gathers the quote lines and purchase-order lines of one item
 * and decides what to do with the order. The two addLine overloads must run first. Each call adds
 * a Line row to the panel and adds to running quantities, text fields and money totals for its
 * side, recording a conflict message when related lines disagree. eval then asks ActionProcessor
 * for an opinion and otherwise applies its own rules. It puts the chosen action on the checkbox
 * and shows any conflict in red, which forces a skip. process runs eval again and, if the box is
 * still ticked and the action is not a skip, passes the panel to ActionProcessor.
 */
package ingen.oasis.quotes.orders;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.plu.Util;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing the related quote and PO lines of one item and the action to take on them
 *
 */
public class Action
        extends JPanel
{

    /**
     * Passed to the manufacturer factory lookups and to every Line row this panel creates.
     */
    UserContext context;

    public static final int ACTION_NO_OPINION = -1; // No suggestions from processor
    public static final int ACTION_SKIP = 0;        // Take No Action
    public static final int ACTION_ADD_NEW = 1;     // No lines, add lines to PO as new
    public static final int ACTION_ADD = 2;         // Add lines one -> add qty to line
    public static final int ACTION_DEDUCT = 3;      // Deduct lines one -> deduct qty from line
    public static final int ACTION_CANCEL = 4;      // No lines in Quote, Qty=0, cancel
    public static final int ACTION_CHANGE = 5;      // Multiples -> Change qty or reprice

    /**
     * Starts as skip and is only replaced by eval, so a panel that was never evaluated reports no
     * action.
     */
    int nAction = ACTION_SKIP;
    /**
     * PO lines kept in the order addLine received them; the first entry supplies the sort key and
     * the manufacturer checked by isManufacturerChange.
     */
    ArrayList<CHSC_POLINE> aPOLines = new ArrayList<CHSC_POLINE>();
    /**
     * Quote lines in arrival order; the first entry is the reference price for the lot-promotion
     * check and supplies the sort key.
     */
    ArrayList<CHSC_QUOTELINE> aQuoteLines = new ArrayList<CHSC_QUOTELINE>();
    /**
     * Replaced on every quote addLine, so it holds the distributor given with the most recent
     * quote line and may be null.
     */
    CHSC_QUOTEDISTRIBUTOR qd;

    /**
     * Any non-null value stops eval from choosing an action itself and ends in a skip; addLine,
     * setConflict and eval itself all set it.
     */
    String strConflict = null;
    /**
     * Created at most once by eval, the first time a conflict exists, and then added in red to the
     * row panel.
     */
    JLabel lblConflict = null;
    /**
     * Created on the first reported difference and added to the row panel; later differences are
     * appended to its text, which is never cleared.
     */
    JLabel lblDifferent = null;

    /**
     * These line-kind flags are overwritten by every addLine of either kind, so they describe
     * whichever line was added last.
     */
    boolean bAsLotLine = false;
    boolean bAsRebateLine = false;
    boolean bAsDrawingsLine = false;
    boolean bAsChargeLine = false;
    boolean bAsOverageLine = false;

    // Conditions
    boolean bPromoteToLot = false;

    /**
     * Quote-side aggregates: count and quantity are summed, money totals are added up per line,
     * manufacturer and part keep the first line's value, and type, description, build attributes
     * and note keep the last line's.
     */
    int nQLineCount = 0;
    int nQQuantity = 0;
    String strQUQ = "";
    boolean bQResell = false;
    String strQType;
    String strQManufacturerID;
    String strQPart;
    String strQMFGQuote = "";
    String strQDescription;
    String strQBuildAttributes;
    String strQNote;
    /**
     * Quote money totals stay null until addLine accumulates into them through BDMath.add.
     */
    BigDecimal bdQTotalMFGPrice;
    BigDecimal bdQTotalCost;
    BigDecimal bdQTotalNet;
    BigDecimal bdQTotalCommission;
    BigDecimal bdQTotalOverage;
    BigDecimal bdQTotalOverageSplit;
    BigDecimal bdQTotalMargin;

    /**
     * PO-side aggregates filled by the PO addLine in the same way as the quote side, so
     * isDifferent can compare them field by field.
     */
    int nPOLineCount = 0;
    int nPOQuantity = 0;
    boolean bPOResell = false;
    String strPOType;
    String strPOManufacturerID;
    String strPOPart;
    String strPODescription;
    String strPONote;
    BigDecimal bdPOTotalMFGPrice;
    BigDecimal bdPOTotalCost;
    BigDecimal bdPOTotalNet;
    BigDecimal bdPOTotalCommission;
    BigDecimal bdPOTotalOverage;
    BigDecimal bdPOTotalOverageSplit;
    BigDecimal bdPOTotalMargin;

    /**
     * Becomes true once any note quote line is added and is never reset; eval then only considers
     * adding the lines as new.
     */
    private boolean bQIsNote = false;
    private boolean bQIsINote = false;
    /**
     * Becomes true once a line of either side has an imported manufacturer; isDifferent then
     * ignores MFG-price and net-price differences.
     */
    private boolean bIsImported = false;

    /**
     * These three come from the most recently added quote line, at the price column chosen for its
     * distributor.
     */
    BigDecimal bdOverageableCommission;
    BigDecimal bdLevelCommission;
    String strLevelCommissionPD = "%";

    /**
     * The checkbox text names the chosen action and its selection decides whether process does
     * anything.
     */
    private JCheckBox cb;
    private JPanel pnlLines;

    public Action(UserContext context)
    {
        this.context = context;
        // Components must exist before the font adjustment walks the panel to resize them.
        initComponents();
        MainFontAdjust.adjustSizes(this);
    }

    public BigDecimal getLevelCommission()
    {
        return bdLevelCommission;
    }

    public String getLevelCommissionPD()
    {
        return strLevelCommissionPD;
    }

    public BigDecimal getOverageableCommission()
    {
        return bdOverageableCommission;
    }

    public boolean isQuoteNote()
    { return(bQIsNote);
    }

    public boolean isQuoteINote()
    { return(bQIsINote);
    }

    public boolean isImported()
    {
        return bIsImported;
    }

    /**
     * Returns the number of items still to be ordered (full quantity - number currently on orders)
     */
    public int getOrderNow()
    {
        // Negative results are clamped, e.g. 10 quoted and 12 already ordered gives -2, reported
        // as 0.
        int n = nQQuantity - nPOQuantity;
        if (n < 0)
            n = 0;
        return n;
    }

    public boolean isNoChange()
    {
        // Any conflict means a change is needed. Otherwise it is true only when the action is skip
        // and the conflict label and difference label do not both carry text.
        if (!StringExtras.isBlankNULL(strConflict))
            return(false);
        else
            return(nAction == ACTION_SKIP && (lblConflict == null || StringExtras.isBlankNULL(lblConflict.getText())
                    || lblDifferent == null || StringExtras.isBlankNULL(lblDifferent.getText())));
    }

    public CHSC_QUOTEDISTRIBUTOR getQuoteDistributor()
    { return(qd);
    }

    public int getAction()
    { return(nAction);
    }

    public ArrayList<CHSC_POLINE> getPOLines()
    { return(aPOLines);
    }

    public ArrayList<CHSC_QUOTELINE> getQuoteLines()
    { return(aQuoteLines);
    }

    public boolean getAsLotLine()
    { return(bAsLotLine);
    }

    public boolean getAsRebateLine()
    { return(bAsRebateLine);
    }

    public boolean getAsDrawingsLine()
    { return(bAsDrawingsLine);
    }

    public boolean getAsChargeLine()
    { return(bAsChargeLine);
    }

    public boolean getAsOverageLine()
    { return(bAsOverageLine);
    }

    public boolean getPromoteToLot()
    { return(bPromoteToLot);
    }

    public int getQLineCount()
    { return(nQLineCount);
    }

    public int getQQuantity()
    { return(nQQuantity);
    }

    /**
     * Returns the quantity available to use on the po. This is the total minus anything else on other
     * related orders.
     */
    public int getQQuantity(CHSC_PO po)
    {
        // Sums the quantity of every related PO line that does not belong to the given order.
        int nOnOtherPOs = 0;
        for (CHSC_POLINE lineN : aPOLines)
        {
            // A line counts as on the given order only when both its DBID and its POID match; a
            // match on just one still counts it as another order.
            if (!(po.getDBID().equals(lineN.getDBID()) && po.getPOID() == lineN.getPOID()))
                nOnOtherPOs = nOnOtherPOs + lineN.getQuantity();
        }
        // E.g. 10 quoted, 4 on order A and 3 on order B: asking for A gives 10 - 3 = 7. The result
        // is not clamped and can go negative.
        return(nQQuantity - nOnOtherPOs);
    }

    public int getPOQuantity()
    { return(nPOQuantity);
    }

    public boolean getQResell()
    { return(bQResell);
    }

    public String getQType()
    { return(strQType);
    }

    public String getQManufacturerID()
    { return(strQManufacturerID);
    }

    public String getQPart()
    { return(strQPart);
    }

    public String getQMFGQuote()
    { return(strQMFGQuote);
    }

    public String getQDescription()
    { return(strQDescription);
    }

    public String getQBuildAttributes()
    { return(strQBuildAttributes);
    }

    public String getQNote()
    { return(strQNote);
    }

    public BigDecimal getQTotalMFGPrice()
    { return(bdQTotalMFGPrice);
    }

    public BigDecimal getQTotalCost()
    { return(bdQTotalCost);
    }

    public BigDecimal getQTotalNet()
    { return(bdQTotalNet);
    }

    public BigDecimal getQTotalCommission()
    { return(bdQTotalCommission);
    }

    public BigDecimal getQTotalOverage()
    { return(bdQTotalOverage);
    }

    public BigDecimal getQTotalOverageSplit()
    { return(bdQTotalOverageSplit);
    }

    public BigDecimal getQTotalMargin()
    { return(bdQTotalMargin);
    }

    /**
     * Provides a key to use for sorting all the lines. Makes the assumption that all Po LInes and Quote lines
     * arrive already in sort order
     * <p/>
     * Regular lines sort first by line number, then Lot/promoted lines, then overage lines; anything else sorts last
     */
    public String getLineOrderKey()
    {
        // Items with no lines at all keep "ZZ", which sorts after every A, B and C key.
        String strKey = "ZZ";
        if (aQuoteLines.size() > 0)
        {
            // Quote lines take precedence: their keys end the prefix in 1, so they sort ahead of
            // items known only from PO lines (prefix ending in 2) within the same group.
            if (bAsLotLine || bPromoteToLot)
                strKey = "B1:" + aQuoteLines.get(0).getManufacturerID() + ":" + aQuoteLines.get(0).getPartNumber();
            else if (bAsOverageLine)
                strKey = "C1:" + aQuoteLines.get(0).getManufacturerID();
            else
                strKey = "A1:" + StringExtras.right("0000000000" + aQuoteLines.get(0).getLineNumber(), 10);
        }
        else if (aPOLines.size() > 0)
        {
            if (bAsLotLine || bPromoteToLot)
                strKey = "B2:" + aPOLines.get(0).getManufacturerID() + ":" + aPOLines.get(0).getPartNumber();
            else if (bAsOverageLine)
                strKey = "C2:" + aPOLines.get(0).getManufacturerID();
            else
                strKey = "A2:" + StringExtras.right("0000000000" + aPOLines.get(0).getLineNumber(), 10);
        }
        return(strKey);
    }

    public String getManufacturerID()
    { return(strQManufacturerID);
    }

    /**
     * Centralized method for showing how the quote and PO lines differ from each other
     */

    void showDifference(String str)
    {
        // The first difference creates the label and places it under the rows; later ones are
        // joined with ", ". Repeated evaluations therefore append the same findings again.
        if (lblDifferent == null)
        {
            lblDifferent = new JLabel(str);
            pnlLines.add(lblDifferent);
        }
        else
        {
            str = lblDifferent.getText() + ", " + str;
            lblDifferent.setText(str);
        }
    }

    public boolean isDifferent()
    {
        // Every check runs even after one fails, so the label lists all differences, not just the
        // first.
        boolean b = false;

        // Quantity
        if (nQQuantity != nPOQuantity)
        {
            b = true;
            showDifference("Different quantities");
        }

        // Resell
        if (bQResell != bPOResell)
        {
            b = true;
            showDifference("Mixing resell and commission");
        }

        // Manufacturer
        if (!StringExtras.isEqualNULL(strQManufacturerID, strPOManufacturerID))
        {
            b = true;
            showDifference("Different brands");
        }

        // Type
        if (!StringExtras.isEqualNULL(strQType, strPOType))
        {
            b = true;
            showDifference("Different types");
        }

        // Note
        if (!StringExtras.isEqualNULL(strQNote, strPONote))
        {
            b = true;
            showDifference("Different notes");
        }

        // Description
        if (!StringExtras.isEqualNULL(strQDescription, strPODescription))
        {
            b = true;
            showDifference("Different descriptions");
        }

        // Fixtures / Parts
        if (!StringExtras.isEqualNULL(strQPart, strPOPart))
        {
            b = true;
            showDifference("Different fixtures");
        }

        // Financials
        if (!bIsImported && BDMath.notEqual(bdQTotalMFGPrice, bdPOTotalMFGPrice))
        {
            b = true;
            showDifference("Different MFG Prices");
        }
        if (BDMath.notEqual(bdQTotalCost, bdPOTotalCost))
        {
            b = true;
            showDifference("Different costs");
        }
        if (!bIsImported && BDMath.notEqual(bdQTotalNet, bdPOTotalNet))
        {
            b = true;
            showDifference("Different net prices");
        }
        // Commissions accumulate at six decimals, so they are compared only at two to avoid
        // reporting sub-cent noise.
        if (BDMath.notEqual(bdQTotalCommission, bdPOTotalCommission, 2)) // Must be rounded to cents
        {
            b = true;
            showDifference("Different commissions");
        }
        if (BDMath.notEqual(bdQTotalOverage, bdPOTotalOverage))
        {
            b = true;
            showDifference("Different overages");
        }
        if (BDMath.notEqual(bdQTotalOverageSplit, bdPOTotalOverageSplit))
        {
            b = true;
            showDifference("Different overage splits");
        }
        if (BDMath.notEqual(bdQTotalMargin, bdPOTotalMargin))
        {
            b = true;
            showDifference("Different margins");
        }

        return(b);
    }

    /**
     * Differs from isDifferent in three ways: it ignores quantity, ignores the import flag, and
     * compares commission at full scale.
     */
    public boolean isLOTDifferent()
    {
        // Lot lines are compared like parts except quantities are ignored

        boolean b = false;

        // Resell
        if (bQResell != bPOResell)
        {
            b = true;
            showDifference("Mixing resell and commission");
        }

        // Manufacturer
        if (!StringExtras.isEqualNULL(strQManufacturerID, strPOManufacturerID))
        {
            b = true;
            showDifference("Different brands");
        }

        // Type
        if (!StringExtras.isEqualNULL(strQType, strPOType))
        {
            b = true;
            showDifference("Different types");
        }

        // Note
        if (!StringExtras.isEqualNULL(strQNote, strPONote))
        {
            b = true;
            showDifference("Different notes");
        }

        // Description
        if (!StringExtras.isEqualNULL(strQDescription, strPODescription))
        {
            b = true;
            showDifference("Different descriptions");
        }

        // Part
        if (!StringExtras.isEqualNULL(strQPart, strPOPart))
        {
            b = true;
            showDifference("Different parts");
        }

        // Financials
        if (BDMath.notEqual(bdQTotalMFGPrice, bdPOTotalMFGPrice))
        {
            b = true;
            showDifference("Different MFG Prices");
        }
        if (BDMath.notEqual(bdQTotalCost, bdPOTotalCost))
        {
            b = true;
            showDifference("Different costs");
        }
        if (BDMath.notEqual(bdQTotalNet, bdPOTotalNet))
        {
            b = true;
            showDifference("Different net");
        }
        if (BDMath.notEqual(bdQTotalCommission, bdPOTotalCommission))
        {
            b = true;
            showDifference("Different commissions");
        }
        if (BDMath.notEqual(bdQTotalOverage, bdPOTotalOverage))
        {
            b = true;
            showDifference("Different overage");
        }
        if (BDMath.notEqual(bdQTotalOverageSplit, bdPOTotalOverageSplit))
        {
            b = true;
            showDifference("Different overage splits");
        }
        if (BDMath.notEqual(bdQTotalMargin, bdPOTotalMargin))
        {
            b = true;
            showDifference("Different margins");
        }

        return(b);
    }

    /**
     * Only the conflict string counts here, not the difference label.
     */
    boolean hasMessages()
    { return(!StringExtras.isBlankNULL(strConflict));
    }

    /**
     * Returns TRUE is the Quote line has a manufacturer different that the PO Line's. Ignores quotes under
     * the same parent though.
     */
    boolean isManufacturerChange()
    {
        // Only the first PO line and the first quote line are compared. When their manufacturers
        // differ, each is replaced by its parent manufacturer if one exists, so two brands under
        // the same parent are not treated as a change.
        boolean bChange = false;
        try
        {
            if (aPOLines.size() > 0 && aQuoteLines.size() > 0)
                if (!StringExtras.isEqualNULL(aPOLines.get(0).getManufacturerID(), aQuoteLines.get(0).getManufacturerID()))

                {
                    String strPO = aPOLines.get(0).getManufacturerID();
                    CHSC_MANUFACTURERS mfgPO = CHSC_MANUFACTURERS_Factory.getInstance().getParentManufacturer(context, strPO);
                    if (mfgPO != null)
                        strPO = mfgPO.getManufacturerID();

                    String strQuote = aQuoteLines.get(0).getManufacturerID();
                    CHSC_MANUFACTURERS mfgQuote = CHSC_MANUFACTURERS_Factory.getInstance().getParentManufacturer(context, strQuote);
                    if (mfgQuote != null)
                        strQuote = mfgQuote.getManufacturerID();

                    bChange = !StringExtras.isEqualNULL(strQuote, strPO);

                }
        }
        catch (SQLException ex)
        {
            Debug.log(ex);
        }
        return(bChange);
    }

    /**
     * Calling this with a non-null value before eval skips all of eval's own rules; null
     * re-enables them.
     */
    public void setConflict(String str)
    {
        strConflict = str;
    }

    /**
     * Sets nAction and the checkbox text from the current aggregates. Only the first matching
     * branch applies, so the order of the tests below decides which rule wins.
     */
    public void eval()
    {
        if (strConflict == null)
        {
            // The processor can override every built-in rule; returning ACTION_NO_OPINION falls
            // through to them.
            int nPAction = ActionProcessor.getProcessor().eval(this);
            if (nPAction != ACTION_NO_OPINION)
            {
                nAction = nPAction;
                // A value outside the listed constants is still stored but leaves the checkbox
                // text unchanged.
                switch (nAction)
                {
                    case ACTION_ADD_NEW:
                        cb.setText("Add New");
                        break;
                    case ACTION_ADD:
                        cb.setText("Add");
                        break;
                    case ACTION_DEDUCT:
                        cb.setText("Deduct");
                        break;
                    case ACTION_CANCEL:
                        cb.setText("Cancel");
                        break;
                    case ACTION_CHANGE:
                        cb.setText("Change");
                        break;
                    case ACTION_SKIP:
                        cb.setText("Skip");
                        break;
                }
            }
            else
            {
                // Lines
                if (bQIsNote || bQIsINote)
                {
                    if (aPOLines.isEmpty() && aQuoteLines.size() > 0)
                    {
                        cb.setText("Add New");
                        nAction = ACTION_ADD_NEW;
                    }

                }
                else if (bAsLotLine || bAsOverageLine)
                {
                    if (aPOLines.isEmpty() && aQuoteLines.size() > 0)
                    {
                        cb.setText("Add New");
                        nAction = ACTION_ADD_NEW;
                    }
                    else if (aPOLines.size() == 1 && aQuoteLines.size() > 0)
                    {
                        if (isLOTDifferent())
                        {
                            cb.setText("Change");
                            nAction = ACTION_CHANGE;
                        }
                        else
                        {
                            cb.setText("Skip");
                            nAction = ACTION_SKIP;
                        }
                    }
                    else
                    {
                        cb.setText("Skip");
                        nAction = ACTION_SKIP;
                    }
                }

                // Quote Quantity Test for Zero
                else if (nPOQuantity > 0 && nQQuantity == 0)
                {
                    cb.setText("Cancel");
                    nAction = ACTION_CANCEL;
                }

                // No PO lines
                else if (aPOLines.isEmpty() && nQQuantity == 0)
                {
                    cb.setText("Skip");
                    nAction = ACTION_SKIP;
                }

                // No Manufacturer Picked
                else if (StringExtras.isBlankNULL(strQManufacturerID))
                {
                    strConflict = "Manufacturer not identified";
                    if (aQuoteLines.size() > 0)
                    {
                        strConflict += ": Quote line(s): ";
                        for (CHSC_QUOTELINE line : aQuoteLines)
                            strConflict += line.getLineNumber() + ", ";
                    }
                    else
                        strConflict += ": Found orders and no quote lines.";
                }

                // Manufacturer on the order differs from the one on the quote line
                else if (isManufacturerChange())
                {
                    strConflict = "Can not change manufacturer on quote - must zero old line and add new";
                }

                // Check for a blank Part / Catalog number
                else if (StringExtras.isBlankNULL(strQPart))
                {
                    strConflict = "Part / Catalog number is blank";
                }

                // Check for a deduction without any components placed
                else if (nPOQuantity == 0 && nQQuantity < 0)
                {
                    strConflict = "Not allowed to deduct from order without an existing order.";
                }

                // Quantity based eval for Lot/Overage lines
                else if (bAsLotLine || bAsOverageLine)
                {
                    if (nPOQuantity == 0 && nQQuantity == 0)
                    {
                        cb.setText("Skip");
                        nAction = ACTION_SKIP;
                    }
                    else if (nPOQuantity == 0 && nQQuantity > 0)
                    {
                        cb.setText("Add New");
                        nAction = ACTION_ADD_NEW;
                    }
                    else if (nPOQuantity > nQQuantity)
                    {
                        if (aPOLines.size() == 1 || aQuoteLines.size() == 1) // Simple change
                        {
                            cb.setText("Deduct");
                            nAction = ACTION_DEDUCT;
                        }
                        else  // Complex change
                        {
                            cb.setText("Skip");
                            nAction = ACTION_SKIP;
                            strConflict = "Complex change not implemented.";
                        }
                    }
                    else if (nPOQuantity < nQQuantity)
                    {
                        if (aPOLines.size() == 1 || aQuoteLines.size() == 1) // Simple change
                        {
                            cb.setText("Add");
                            nAction = ACTION_ADD;
                        }
                        else  // Complex change
                        {
                            cb.setText("Skip");
                            nAction = ACTION_SKIP;
                            strConflict = "Complex change not implemented.";
                        }
                    }
                    else if (nPOQuantity == nQQuantity)
                    {
                        if (isDifferent())
                        {
                            if (aPOLines.size() == 1 || aQuoteLines.size() == 1) // Simple change
                            {
                                cb.setText("Change");
                                nAction = ACTION_CHANGE;
                            }
                            else  // Complex change
                            {
                                cb.setText("Skip");
                                nAction = ACTION_SKIP;
                                strConflict = "Complex change not implemented.";
                            }
                        }
                        else
                        {
                            cb.setText("Skip");
                            nAction = ACTION_SKIP;
                        }
                    }
                }

                // Standard Part/Fixture eval
                else if (aPOLines.isEmpty() && aQuoteLines.size() > 0)
                {
                    cb.setText("Add New");
                    nAction = ACTION_ADD_NEW;
                }
                else if (aPOLines.size() > 0 && aQuoteLines.size() > 0)
                {
                    if (isDifferent())
                    {
                        cb.setText("Change");
                        nAction = ACTION_CHANGE;
                    }
                    else
                    {
                        cb.setText("Skip");
                        nAction = ACTION_SKIP;
                    }
                }
                else
                {
                    cb.setText("Skip");
                    nAction = ACTION_SKIP;
                }
            }
        }

        // Prices vary between the quote lines - can't convert automatically, so skip.
        if (bPromoteToLot && !bAsLotLine && !bAsOverageLine)
        {
            if (strConflict != null)
                strConflict += " (Also: Costs vary - unable to auto convert.)";
            else
                strConflict = " Costs vary - unable to auto convert.";
            cb.setText("Skip");
            nAction = ACTION_SKIP;
        }

        // Check for messages
        if (lblConflict == null && strConflict != null)
        {
            lblConflict = new JLabel(strConflict);
            lblConflict.setForeground(Color.red);
            pnlLines.add(lblConflict);
            cb.setText("Skip");
            nAction = ACTION_SKIP;
        }

        // Disable checkbox on skipping actions
        if (nAction == ACTION_SKIP)
        {
            cb.setSelected(false);
            cb.setEnabled(false);
        }
    }

    /**
     * Does nothing for an unticked panel; otherwise re-evaluates first so the action reflects the
     * current state before ActionProcessor acts on it.
     */
    public void process(OrderNavigator pon)
            throws SQLException
    {
        if (cb.isSelected())
        {
            eval();
            if (nAction != ACTION_SKIP)
            {
                ActionProcessor.getProcessor().process(pon, this);
            }
        }
    }

    /**
     * Resell items sell at cost plus margin, e.g. 100 + 20 = 120; commission items sell at net
     * plus overage.
     */
    public BigDecimal getQuoteTotalSell()
    {
        if (bQResell)
            return(BDMath.add(bdQTotalCost, bdQTotalMargin));
        else
            return(BDMath.add(bdQTotalNet, bdQTotalOverage));
    }

    /**
     * Earnings are commission plus overage split plus margin, the same sum used for each quote
     * row's display.
     */
    public BigDecimal getQuoteTotalEarnings()
    {
        return(BDMath.add(bdQTotalCommission, bdQTotalOverageSplit, bdQTotalMargin));
    }

    /**
     * Same rule as getQuoteTotalSell, applied to the PO totals.
     */
    public BigDecimal getPOTotalSell()
    {
        if (bPOResell)
            return(BDMath.add(bdPOTotalCost, bdPOTotalMargin));
        return(BDMath.add(bdPOTotalNet, bdPOTotalOverage));
    }

    public BigDecimal getPOTotalEarnings()
    {
        return(BDMath.add(bdPOTotalCommission, bdPOTotalOverageSplit, bdPOTotalMargin));
    }

    /**
     * Accumulates one PO line into the PO-side totals and adds its row. Split lines and any line
     * that is not a part, lot, note, internal note or overage are ignored.
     */
    public void addLine(CHSC_POLINE line)
            throws SQLException
    {
        if (line.isSplit())
            // Ignore Split Lines
            return;
        else if (line.isPart() || line.isLot() || line.isNote() || line.isINote() || line.isOverage())
        {
            // Fixture lines and kitting lines

            // Pick up if is an import
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
            // An unknown manufacturer counts as not imported.
            boolean bImported = mfg != null ? mfg.isImported() : false;
            if (bImported)
                bIsImported = bImported;

            Line l = new Line(context, line);
            aPOLines.add(line);
            pnlLines.add(l);
            nPOLineCount++;
            nPOQuantity = nPOQuantity + line.getQuantity();
            // Each line after the first is compared with the resell flag left by the previous
            // line, before that flag is overwritten.
            if (nPOLineCount > 1)
            {
                if (bPOResell != line.getPO().isSell())
                    strConflict = "Found resell and commissioned orders for the line.";
            }
            bPOResell = line.getPO().isSell();
            strPOType = line.getFixtureType();
            strPODescription = line.getDescription();
            strPONote = line.getLineNote();

            // The first line's manufacturer is kept; a later line with a different one only
            // records a conflict.
            if (strPOManufacturerID != null)
            {
                if (!StringExtras.isEqualNULL(strPOManufacturerID, line.getManufacturerID()))
                    strConflict = "Multiple manufacturers detected for related PO lines.";
            }
            else
                strPOManufacturerID = line.getManufacturerID();

            if (strPOPart != null)
            {
                // The part number is kept from the first line; a later line that Util.isSimilar
                // does not match records a conflict.
                if (!Util.isSimilar(strPOPart, line.getPartNumber()))
                    strConflict = "Different products found for related PO lines.";
            }
            else
                strPOPart = line.getPartNumber();

            // Only lines with an imported manufacturer add to the MFG price total.
            if (bImported)
                bdPOTotalMFGPrice = BDMath.add(bdPOTotalMFGPrice, line.getTotalVendorPrice());
            // For resell orders the net total is kept equal to the cost total rather than summed
            // from net prices.
            if (bPOResell)
            {
                bdPOTotalCost = BDMath.add(bdPOTotalCost, line.getTotalBuyPrice(), 2);
                bdPOTotalNet = bdPOTotalCost;
            }
            else
                bdPOTotalNet = BDMath.add(bdPOTotalNet, line.getTotalNetPrice(), 2);
            // Commission keeps six decimals while the other totals are rounded to cents, matching
            // the quote-side accumulation.
            bdPOTotalCommission = BDMath.add(bdPOTotalCommission, line.getTotalCommission(), 6);
            bdPOTotalOverage = BDMath.add(bdPOTotalOverage, line.getTotalOverage(), 2);
            bdPOTotalOverageSplit = BDMath.add(bdPOTotalOverageSplit, line.getTotalOverageSplit(), 2);
            bdPOTotalMargin = BDMath.add(bdPOTotalMargin, line.getTotalMarkup(), 2);

            bAsLotLine = line.isLot();
            bAsRebateLine = line.isRebate();
            bAsDrawingsLine = line.isDrawings();
            bAsChargeLine = line.isCharge();
            bAsOverageLine = line.isOverage();
        }
    }

    /**
     * Rounds the value half up to 4 decimal places; null stays null.
     */
    BigDecimal scale(BigDecimal bd)
    {
        if (bd != null)
        {
            // E.g. 1.23455 becomes 1.2346 and 1.23454 becomes 1.2345.
            bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        }
        return(bd);
    }

    /**
     * Accumulates one quote line into the quote-side totals, priced for the given distributor.
     * When counts are supplied they replace the line's base quantity.
     */
    public void addLine(CHSC_QUOTELINE line, CHSC_QUOTEDISTRIBUTOR qd, DistributorTableModelCounts counts)
            throws SQLException
    {

        this.qd = qd;
        int nColumn;
        boolean bLamps;
        BigDecimal bdMarkup;

        if (qd == null)
        {
            // No distributor - use the default price column
            nColumn = 18;
            bLamps = false;
            bdMarkup = null;
        }
        else
        {
            // Price by the distributor's level, lamps and markup
            nColumn = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
            bLamps = qd.getIncludeLamps().equals("Y");
            // A zero markup is treated as no markup, so pricing calls receive null.
            bdMarkup = (qd.getMarkup() != null && qd.getMarkup().doubleValue() != 0) ? qd.getMarkup() : null;
        }

        if (line.isNote())
            bQIsNote = true;
        if (line.isINote())
            bQIsINote = true;

        // Pick up if is an import
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
        boolean bImported = mfg != null ? mfg.isImported() : false;
        if (bImported)
            bIsImported = bImported;

        boolean bPrevQResell = bQResell;
        bQResell = line.isSell();
        // Components, lamps and accessories are multiplied by their kit's quantity, e.g. 2 per kit
        // with 5 kits gives 10.
        BigDecimal bdQuantity = (counts == null) ? line.getBaseQuantity() : counts.getCount(line);
        if (line.isKitComponentOrLamp(true) || line.isAcc())
        {
            CHSC_QUOTELINE lineKit = line.getKit();
            BigDecimal bd = (counts == null) ? lineKit.getBaseQuantity() : counts.getCount(lineKit);
            bdQuantity = bdQuantity.multiply(bd);
        }
        // Rebate, drawings and charge lines always are considered 1 qty
        if (line.isRebate() || line.isDrawings() || line.isCharge())
            bdQuantity = BigDecimal.ONE;

        String strUQ = line.getUnitQuantity();

        // Financials
        BigDecimal bdQuoteTotalVendorPrice = bImported ? line.getTotalVendorPrice(bdQuantity) : null;
        BigDecimal bdQuoteTotalCost = bQResell ? line.getTotalLandedCostAdjusted(bdQuantity) : null;
        BigDecimal bdQuoteTotalSell = line.getTotalPrice(nColumn, bdQuantity, bdMarkup);
        BigDecimal bdQuoteTotalNet = line.getTotalNetPrice(nColumn, bdQuantity, bdMarkup);
        BigDecimal bdTotalCommission = line.getTotalCommission(bLamps, nColumn, bdQuantity, bdMarkup);
        // These are replaced by every quote line, so they end up holding the last line's values.
        bdOverageableCommission = line.getMFGOCommission();
        bdLevelCommission = line.getLevelCommission(nColumn);
        strLevelCommissionPD = line.getLevelCommissionPD(nColumn);

        BigDecimal bdTotalOverage = line.getTotalOverage(nColumn, bdQuantity, bdMarkup);
        BigDecimal bdTotalOverageSplit = line.getTotalOverageSplit(nColumn, bdQuantity, bdMarkup);
        BigDecimal bdTotalMarkup = line.getTotalMarkup(nColumn, bdQuantity, bdMarkup);

        // Total Earnings -> Commission, split + Margin
        BigDecimal bdQuoteTotalEarnings = BDMath.add(bdTotalCommission, bdTotalOverageSplit, bdTotalMarkup);

        // Check for an auto LOT promotion
        if (aQuoteLines.size() > 0 && !line.isOverage())
        {
            CHSC_QUOTELINE lineR = aQuoteLines.get(0);
            if (bImported)
                bPromoteToLot = BDMath.notEqual(lineR.getTotalVendorPrice(bdQuantity), line.getTotalVendorPrice(bdQuantity));
            else if (bQResell)
                bPromoteToLot = BDMath.notEqual(lineR.getTotalLandedCostAdjusted(bdQuantity), line.getTotalLandedCostAdjusted(bdQuantity));
            else
                bPromoteToLot = BDMath.notEqual(lineR.getTotalPrice(nColumn, bdQuantity, bdMarkup), line.getTotalPrice(nColumn, bdQuantity, bdMarkup));
        }

        Line l = new Line(context, line, bdQuantity, strUQ, bdQuoteTotalSell, bdQuoteTotalEarnings);
        aQuoteLines.add(line);
        pnlLines.add(l);
        nQLineCount++;
        // Fractional quantities are truncated by intValue, e.g. 2.5 counts as 2; a null quantity
        // adds nothing.
        nQQuantity = nQQuantity + (bdQuantity == null ? 0 : bdQuantity.intValue());
        strQUQ = strUQ;

        if (nQLineCount > 1)
        {
            // Compares against the resell flag saved before this line replaced it.
            if (bPrevQResell != line.isSell())
                strConflict = "Found resell and commissioned lines for the same item.";
        }

        strQType = line.getType();
        strQDescription = line.getDescription();
        strQBuildAttributes = line.getBuildAttributes();
        strQNote = line.getLineNote();

        // The first line's manufacturer is kept; a different one on a later line only sets a
        // conflict.
        if (strQManufacturerID != null)
        {
            if (!StringExtras.isEqualNULL(strQManufacturerID, line.getManufacturerID()))
                strConflict = "Multiple manufacturers detected for related Quote lines.";
        }
        else
            strQManufacturerID = line.getManufacturerID();

        if (strQPart != null)
        {
            if (!Util.isSimilar(strQPart, line.getPartNumber()))
                strConflict = "Different products found for related Quote lines.";
        }
        else
            strQPart = line.getPartNumber();

        // Keeps the last non-blank manufacturer quote seen; blank values do not erase an earlier
        // one.
        if (!StringExtras.isBlankNULL(line.getMFGQuote()))
            strQMFGQuote = line.getMFGQuote();

        // Totals are rounded as they accumulate so they compare evenly with the PO totals
        bdQTotalMFGPrice = BDMath.add(bdQTotalMFGPrice, bdQuoteTotalVendorPrice, 2); // From Earlier Totaled Price
        bdQTotalCost = BDMath.add(bdQTotalCost, bdQuoteTotalCost, 2);
        bdQTotalNet = BDMath.add(bdQTotalNet, bdQuoteTotalNet, 2);
        // Commission is accumulated at six decimals; isDifferent later compares it at two.
        bdQTotalCommission = BDMath.add(bdQTotalCommission, bdTotalCommission, 6);
        bdQTotalOverage = BDMath.add(bdQTotalOverage, bdTotalOverage, 2);
        bdQTotalOverageSplit = BDMath.add(bdQTotalOverageSplit, bdTotalOverageSplit, 2);
        bdQTotalMargin = BDMath.add(bdQTotalMargin, bdTotalMarkup, 2);

        bAsLotLine = line.isLot();
        bAsRebateLine = line.isRebate();
        bAsDrawingsLine = line.isDrawings();
        bAsChargeLine = line.isCharge();
        bAsOverageLine = line.isOverage();
    }

    /**
     * eval runs immediately after, so a skip unticks and disables the box again.
     */
    public void setSelected(boolean b)
    {
        cb.setSelected(b);
        eval();
    }

    public boolean isSelected()
    {
        return(cb.isSelected());
    }

    public String getUQ()
    {
        return(strQUQ);
    }

    /**
     * The checkbox sits on the left at a fixed 80 by 23 size, and the rows from addLine stack in
     * the centre.
     */
    private void initComponents()
    {
        cb = new JCheckBox();
        pnlLines = new JPanel();

        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        setLayout(new BorderLayout());

        cb.setText("Add New");
        cb.setMaximumSize(new Dimension(80, 23));
        cb.setMinimumSize(new Dimension(80, 23));
        cb.setPreferredSize(new Dimension(80, 23));
        add(cb, BorderLayout.WEST);

        // Zero rows with one column lets the grid grow one row per added line or label.
        pnlLines.setLayout(new GridLayout(0, 1));
        add(pnlLines, BorderLayout.CENTER);
    }
}
