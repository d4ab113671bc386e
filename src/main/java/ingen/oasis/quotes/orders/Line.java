/*
 * Shows one order line as a row of fixed-width labels. The two constructors reduce a PO line or a
 * quote line to the same values and pass them to setValues. setValues writes the text, currency or
 * quantity columns and derives the three unit columns by dividing each total by the quantity.
 * initComponents must run before setValues, because it lays out the labels that setValues fills.
 */
package ingen.oasis.quotes.orders;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One line under an order action: a quote line to be ordered, or a line already on a PO. The
 * columns line up with Header's captions (from, quantity, type, brand, catalog number, extended
 * sell, earnings and cost, then the unit amounts).
 */
public class Line extends JPanel
{
    /**
     * One label per column, added in this order by initComponents; the widths given there must
     * stay in step with the header captions.
     */
    JLabel lblLineType = new JLabel();
    JLabel lblQuantity = new JLabel();
    JLabel lblType = new JLabel();
    JLabel lblManufacturer = new JLabel();
    JLabel lblCatalog = new JLabel();
    JLabel lblSellPrice = new JLabel();
    JLabel lblEarnings = new JLabel();
    JLabel lblCost = new JLabel();
    JLabel lblUnitSell = new JLabel();
    JLabel lblUnitEarn = new JLabel();
    JLabel lblUnitCost = new JLabel();

    UserContext context;

    /**
     * A line already on a PO.
     */
    public Line(UserContext context, CHSC_POLINE line)
    {
        this.context = context;
        initComponents();
        // The PO quantity is turned into a BigDecimal so that getUnit can divide the totals by it.
        BigDecimal bdQuantity = new BigDecimal(line.getQuantity());
        lblLineType.setText("PO");
        // PO lines pass no cost, so the cost and unit cost columns stay blank.
        setValues(bdQuantity, line.getUnitQuantity(), line.getType(), line.getManufacturerID(), line.getPartNumber(),
                  line.getTotalSellPrice(), line.getTotalEarnings(), null);
    }

    /**
     * A quote line, with the quantity ordered and its extended sell and earnings.
     */
    public Line(UserContext context, CHSC_QUOTELINE line, BigDecimal bdQuantity, String strUQ,
                BigDecimal bdTotalSell, BigDecimal bdTotalEarnings)
    {
        this.context = context;
        initComponents();
        lblLineType.setText("Quote");
        setValues(bdQuantity, strUQ, line.getType(), line.getManufacturerID(), line.getPartNumber(),
                  bdTotalSell, bdTotalEarnings, null);
    }

    void setValues(BigDecimal bdQuantity, String strUQ, String strType, String strManufacturerID, String strCatalog,
                   BigDecimal bdSell, BigDecimal bdEarnings, BigDecimal bdCost)
    {
        Styles styles = Styles.getInstance();
        // Quantity and unit of quantity share one column: 12 with "EA" shows as "12 EA"; a null
        // quantity leaves only " EA".
        lblQuantity.setText((bdQuantity == null ? "" : styles.NFormat(bdQuantity)) + (strUQ == null ? "" : " " + strUQ));
        lblType.setText(strType == null ? "" : strType);
        lblManufacturer.setText(strManufacturerID == null ? "" : strManufacturerID);
        lblCatalog.setText(strCatalog == null ? "" : strCatalog);
        // The tooltip carries the whole catalog number, which may not fit in the 150-pixel column.
        lblCatalog.setToolTipText(strCatalog);
        lblSellPrice.setText(bdSell == null ? "" : styles.CFormat(bdSell));
        lblEarnings.setText(bdEarnings == null ? "" : styles.CFormat(bdEarnings));
        lblCost.setText(bdCost == null ? "" : styles.CFormat(bdCost));
        // Unit amounts come from the totals, for example a sell of 250.00 over a quantity of 4
        // shows 62.50.
        lblUnitSell.setText(getUnit(bdSell, bdQuantity));
        lblUnitEarn.setText(getUnit(bdEarnings, bdQuantity));
        lblUnitCost.setText(getUnit(bdCost, bdQuantity));
    }

    /**
     * Blank when the amount or the quantity is missing or the quantity is zero.
     */
    static String getUnit(BigDecimal bdTotal, BigDecimal bdQuantity)
    {
        // Checking for zero before dividing keeps a zero quantity from reaching BDMath.divide; the
        // column is left blank instead.
        if (bdTotal == null || bdQuantity == null || bdQuantity.signum() == 0)
            return "";
        return Styles.getInstance().CFormat(BDMath.divide(bdTotal, bdQuantity, 2));
    }

    private void initComponents()
    {
        setLayout(new BorderLayout());
        JLabel lblAction = new JLabel();
        // This blank 80-pixel label at the line start keeps the columns in the same place as the
        // rows above and below.
        lblAction.setPreferredSize(new Dimension(80, 16));
        add(lblAction, BorderLayout.LINE_START);

        // Left-aligned flow with a 5-pixel gap and no vertical gap, so the labels sit side by side
        // at their preferred widths.
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        add(pnl, BorderLayout.CENTER);
        addLabel(pnl, lblLineType, 45, SwingConstants.LEFT);
        addLabel(pnl, lblQuantity, 55, SwingConstants.CENTER);
        addLabel(pnl, lblType, 50, SwingConstants.LEFT);
        addLabel(pnl, lblManufacturer, 40, SwingConstants.LEFT);
        addLabel(pnl, lblCatalog, 150, SwingConstants.LEFT);
        addLabel(pnl, lblSellPrice, 80, SwingConstants.RIGHT);
        addLabel(pnl, lblEarnings, 70, SwingConstants.RIGHT);
        addLabel(pnl, lblCost, 70, SwingConstants.RIGHT);
        addLabel(pnl, lblUnitSell, 80, SwingConstants.RIGHT);
        addLabel(pnl, lblUnitEarn, 80, SwingConstants.RIGHT);
        addLabel(pnl, lblUnitCost, 80, SwingConstants.RIGHT);
        // Called last, once every label is already in the panel.
        MainFontAdjust.adjustSizes(this);
    }

    /**
     * Gives the label a fixed preferred size (height 16), so the column width does not depend on
     * the text.
     */
    static void addLabel(JPanel pnl, JLabel lbl, int nWidth, int nAlign)
    {
        lbl.setHorizontalAlignment(nAlign);
        lbl.setPreferredSize(new Dimension(nWidth, 16));
        pnl.add(lbl);
    }
}
