/*
 * Defines the label set and the active flag that every header row shares. A subclass fills the
 * labels in update, and a layout gets them through the getters to place them in columns. The
 * constructor sets the name label's font and right-aligns each value label, and all rows format
 * numbers through one shared Styles instance.
 */
package ixraren.chs.quotes.hdr;

import ixraren.print.Styles;

import java.awt.Font;
import java.awt.SystemColor;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class Row
  {
  protected static Styles styles = Styles.getInstance();

  protected HDRData data;
  protected boolean bActive = false;
  protected JLabel lblName = new JLabel();
  protected JLabel lblCost = new JLabel();
  protected JLabel lblPrice = new JLabel();
  protected JLabel lblCommission = new JLabel();
  protected JLabel lblOverage = new JLabel();
  protected JLabel lblMarkup = new JLabel();
  protected JLabel lblEarnings = new JLabel();
  protected JLabel lblRate = new JLabel();

  public void setActive(boolean b) { bActive = b; }
  public boolean isActive() { return bActive; }

  /**
   * Passes the margin and cost plus margin to styles.PFormat and wraps the result in brackets;
   * cost 80 and margin 20 pass 20 and 100. Returns an empty string when either value is null or
   * the cost is zero, so the markup label then shows only the amount.
   */
  public String getResellPercentage(BigDecimal bdCost, BigDecimal bdMargin)
    {
    String str = "";

    if (bdCost != null && bdMargin != null && bdCost.doubleValue() != 0.0)
      str = "  [" + styles.PFormat(bdMargin, bdCost.add(bdMargin)) + "]";

    return str;
    }

  public Row(HDRData data)
      {
      this.data = data;
      lblName.setForeground(SystemColor.windowText);
      lblName.setFont(new Font("Dialog", Font.BOLD, 12));
      lblCost.setHorizontalAlignment(SwingConstants.RIGHT);
      lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
      lblCommission.setHorizontalAlignment(SwingConstants.RIGHT);
      lblOverage.setHorizontalAlignment(SwingConstants.RIGHT);
      lblMarkup.setHorizontalAlignment(SwingConstants.RIGHT);
      lblEarnings.setHorizontalAlignment(SwingConstants.RIGHT);
      lblRate.setHorizontalAlignment(SwingConstants.RIGHT);
      }

  public JLabel getNameLabel() { return lblName; }
  public JLabel getPriceLabel() { return lblPrice; }
  public JLabel getCostLabel() { return lblCost; }
  public JLabel getCommissionLabel() { return lblCommission; }
  public JLabel getOverageLabel() { return lblOverage; }
  public JLabel getMarkupLabel() { return lblMarkup; }
  public JLabel getEarningsLabel() { return lblEarnings; }
  public JLabel getRateLabel() { return lblRate; }

  public abstract void update(int nOpts);
  }
