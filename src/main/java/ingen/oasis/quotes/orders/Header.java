/*
 * Builds a header row of fixed column captions. A plain "Action" label sits on the left, and the
 * remaining eleven captions run left to right in a flow panel nested inside a one-row grid that
 * fills the center. Each caption has fixed pixel sizes, and the finished panel is passed to
 * MainFontAdjust.adjustSizes.
 */
package ingen.oasis.quotes.orders;

import ingen.oasis.core.MainFontAdjust;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Header extends JPanel {
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JLabel lblCatalog;
  private JLabel lblCost;
  private JLabel lblEarnings;
  private JLabel lblLineType;
  private JLabel lblManufacturer;
  private JLabel lblQuantity;
  private JLabel lblSellPrice;
  private JLabel lblType;
  private JLabel lblUnitCost;
  private JLabel lblUnitEarn;
  private JLabel lblUnitSell;

  /**
   * Creates new form Header
   */
  public Header() {
    initComponents();
    // Runs after initComponents, so every label already exists inside the panel handed to it.
    MainFontAdjust.adjustSizes(this);
  }

  private void initComponents() {

    jLabel1 = new JLabel();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    lblLineType = new JLabel();
    lblQuantity = new JLabel();
    lblType = new JLabel();
    lblManufacturer = new JLabel();
    lblCatalog = new JLabel();
    lblSellPrice = new JLabel();
    lblEarnings = new JLabel();
    lblCost = new JLabel();
    lblUnitSell = new JLabel();
    lblUnitEarn = new JLabel();
    lblUnitCost = new JLabel();

    setLayout(new BorderLayout());

    jLabel1.setText("Action");
    // BorderLayout's LINE_START slot uses this preferred width of 80 and stretches only the
    // height.
    jLabel1.setPreferredSize(new Dimension(80, 23));
    add(jLabel1, BorderLayout.LINE_START);

    // One row with any number of columns; with jPanel2 as its only child, that child fills the
    // whole center area.
    jPanel1.setLayout(new GridLayout(1, 0));

    // FlowLayout sizes each child by its preferred size and ignores minimum and maximum. So TYPE
    // is laid out 50 wide despite its maximum of 30, and Catalog 150 despite 100. As set here, the
    // preferred widths add up to 800 pixels before the 5-pixel gaps.
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    lblLineType.setText("From");
    // This caption is 14 pixels tall while the others are 16.
    lblLineType.setMaximumSize(new Dimension(45, 14));
    lblLineType.setMinimumSize(new Dimension(45, 14));
    lblLineType.setPreferredSize(new Dimension(45, 14));
    jPanel2.add(lblLineType);

    lblQuantity.setHorizontalAlignment(SwingConstants.CENTER);
    lblQuantity.setText("Quantity");
    lblQuantity.setMaximumSize(new Dimension(55, 16));
    lblQuantity.setMinimumSize(new Dimension(55, 16));
    lblQuantity.setPreferredSize(new Dimension(55, 16));
    jPanel2.add(lblQuantity);

    lblType.setHorizontalAlignment(SwingConstants.CENTER);
    lblType.setText("TYPE");
    lblType.setMaximumSize(new Dimension(30, 16));
    lblType.setMinimumSize(new Dimension(30, 16));
    lblType.setPreferredSize(new Dimension(50, 16));
    jPanel2.add(lblType);

    lblManufacturer.setHorizontalAlignment(SwingConstants.LEFT);
    lblManufacturer.setText("Brand");
    lblManufacturer.setMaximumSize(new Dimension(40, 16));
    lblManufacturer.setMinimumSize(new Dimension(40, 16));
    lblManufacturer.setPreferredSize(new Dimension(40, 16));
    jPanel2.add(lblManufacturer);

    lblCatalog.setHorizontalAlignment(SwingConstants.LEFT);
    lblCatalog.setText("Catalog Number");
    lblCatalog.setMaximumSize(new Dimension(100, 16));
    lblCatalog.setMinimumSize(new Dimension(100, 16));
    lblCatalog.setPreferredSize(new Dimension(150, 16));
    jPanel2.add(lblCatalog);

    // The amount captions from here on are right-aligned; those before them are centered or
    // left-aligned.
    lblSellPrice.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSellPrice.setText("Ext Sell");
    lblSellPrice.setMaximumSize(new Dimension(60, 16));
    lblSellPrice.setMinimumSize(new Dimension(60, 16));
    lblSellPrice.setPreferredSize(new Dimension(80, 16));
    jPanel2.add(lblSellPrice);

    lblEarnings.setHorizontalAlignment(SwingConstants.RIGHT);
    lblEarnings.setText("Ext Earnings");
    lblEarnings.setMaximumSize(new Dimension(60, 16));
    lblEarnings.setMinimumSize(new Dimension(60, 16));
    lblEarnings.setPreferredSize(new Dimension(70, 16));
    jPanel2.add(lblEarnings);

    lblCost.setHorizontalAlignment(SwingConstants.RIGHT);
    lblCost.setText("Ext Cost");
    lblCost.setMaximumSize(new Dimension(60, 16));
    lblCost.setMinimumSize(new Dimension(60, 16));
    lblCost.setPreferredSize(new Dimension(70, 16));
    jPanel2.add(lblCost);

    lblUnitSell.setHorizontalAlignment(SwingConstants.RIGHT);
    lblUnitSell.setText("Unit Sell");
    lblUnitSell.setMaximumSize(new Dimension(60, 16));
    lblUnitSell.setMinimumSize(new Dimension(60, 16));
    lblUnitSell.setPreferredSize(new Dimension(80, 16));
    jPanel2.add(lblUnitSell);

    lblUnitEarn.setHorizontalAlignment(SwingConstants.RIGHT);
    lblUnitEarn.setText("Unit Earn");
    lblUnitEarn.setMaximumSize(new Dimension(60, 16));
    lblUnitEarn.setMinimumSize(new Dimension(60, 16));
    lblUnitEarn.setPreferredSize(new Dimension(80, 16));
    jPanel2.add(lblUnitEarn);

    lblUnitCost.setHorizontalAlignment(SwingConstants.RIGHT);
    lblUnitCost.setText("Unit Cost");
    lblUnitCost.setMaximumSize(new Dimension(60, 16));
    lblUnitCost.setMinimumSize(new Dimension(60, 16));
    lblUnitCost.setPreferredSize(new Dimension(80, 16));
    jPanel2.add(lblUnitCost);

    // jPanel2 must be filled before it is added so the grid cell holds the complete caption row.
    jPanel1.add(jPanel2);

    add(jPanel1, BorderLayout.CENTER);
  }
}
