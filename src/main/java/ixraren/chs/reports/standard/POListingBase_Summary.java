/*
 * Keeps running totals over purchase-order detail records and writes them out for printing. Each
 * instance holds a record count plus thirty BigDecimal sums in three parallel groups: unprefixed,
 * Hold and Release. The constructor calls reset to set every field to its starting value. Then add
 * folds in one detail record at a time or merges another summary. Finally setData writes the
 * totals into a DynamicTable or Document under prefixed keys, or addRow appends them as one row of
 * a table built by createTable.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.math.BigDecimal;

public class POListingBase_Summary {

  /**
   * One shared Styles instance; every BigDecimal total passes through its CFormat before it
   * reaches a table or document, while the count is written as a plain string.
   */
  protected static final Styles styles = Styles.getInstance();

  /**
   * Column positions used by createTable and addRow. Account is column 0, the sums run 1 to 30 in
   * three blocks of ten, and the count is last at 31, although setData writes the count key first.
   * An index must stay unique and below COLS, or two totals would share a cell or fall outside the
   * table.
   */
  static final int  COL_Account                 = 0,
                    COL_TotalPrice              = 1,
                    COL_AmountDue               = 2,
                    COL_TotalCommission         = 3,
                    COL_TotalOverage            = 4,
                    COL_TotalPaid               = 5,
                    COL_SalesBalance            = 6,
                    COL_TotalCommissionBalance  = 7,
                    COL_TotalMargin             = 8,
                    COL_POTotalResellCost       = 9,
                    COL_TotalMarginBalance      = 10,
                    COL_HoldTotalPrice              = 11,
                    COL_HoldAmountDue               = 12,
                    COL_HoldTotalCommission         = 13,
                    COL_HoldTotalOverage            = 14,
                    COL_HoldTotalPaid               = 15,
                    COL_HoldSalesBalance            = 16,
                    COL_HoldTotalCommissionBalance  = 17,
                    COL_HoldTotalMargin             = 18,
                    COL_HoldPOTotalResellCost       = 19,
                    COL_HoldTotalMarginBalance      = 20,
                    COL_ReleaseTotalPrice              = 21,
                    COL_ReleaseAmountDue               = 22,
                    COL_ReleaseTotalCommission         = 23,
                    COL_ReleaseTotalOverage            = 24,
                    COL_ReleaseTotalPaid               = 25,
                    COL_ReleaseSalesBalance            = 26,
                    COL_ReleaseTotalCommissionBalance  = 27,
                    COL_ReleaseTotalMargin             = 28,
                    COL_ReleasePOTotalResellCost       = 29,
                    COL_ReleaseTotalMarginBalance      = 30,
                    COL_TotalCount              = 31;

  /**
   * Column count is derived from the highest index, so it is 31 + 1 = 32; a new column placed
   * after COL_TotalCount needs this line changed to follow it.
   */
  static final int  COLS = COL_TotalCount + 1;

  /**
   * Counts detail records added one by one; merging a summary adds that summary's count instead of
   * 1.
   */
  int nTotalCount;
  /**
   * Thirty running sums, one per column 1 to 30. BigDecimal is immutable, so each add replaces the
   * field with a new object rather than changing it in place.
   */
  BigDecimal  bdTotalPrice
            , bdAmountDue
            , bdTotalCommission
            , bdTotalOverage
            , bdTotalPaid
            , bdSalesBalance
            , bdTotalCommissionBalance
            , bdTotalMargin
            , bdPOTotalResellCost
            , bdTotalMarginBalance,
                    bdHoldTotalPrice,
                    bdHoldAmountDue,
                    bdHoldTotalCommission,
                    bdHoldTotalOverage,
                    bdHoldTotalPaid,
                    bdHoldSalesBalance,
                    bdHoldTotalCommissionBalance,
                    bdHoldTotalMargin,
                    bdHoldPOTotalResellCost,
                    bdHoldTotalMarginBalance,
                    bdReleaseTotalPrice,
                    bdReleaseAmountDue,
                    bdReleaseTotalCommission,
                    bdReleaseTotalOverage,
                    bdReleaseTotalPaid,
                    bdReleaseSalesBalance,
                    bdReleaseTotalCommissionBalance,
                    bdReleaseTotalMargin,
                    bdReleasePOTotalResellCost,
                    bdReleaseTotalMarginBalance;

  public POListingBase_Summary() {
    // Without this call every sum would start as null, and the first add would throw
    // NullPointerException on bdTotalPrice.add(...).
    reset();
  }

  /**
   * Writes the count and all thirty formatted sums into the table under strPrefix + name. For
   * example, prefix "X" gives keys "XTotalCount", "XTotalPrice", "XHoldTotalPrice" and so on. The
   * key list here must match the Document overload below, or the two outputs would carry different
   * fields.
   */
  public void setData(DynamicTable dt, String strPrefix) {
    // Concatenating with "" turns the int into its decimal text, e.g. 7 becomes "7", with no
    // CFormat applied.
    dt.setData(strPrefix + "TotalCount", "" + nTotalCount);
    dt.setData(strPrefix + "TotalPrice", styles.CFormat(bdTotalPrice));
    dt.setData(strPrefix + "AmountDue", styles.CFormat(bdAmountDue));
    dt.setData(strPrefix + "TotalCommission", styles.CFormat(bdTotalCommission));
    dt.setData(strPrefix + "TotalOverage", styles.CFormat(bdTotalOverage));
    dt.setData(strPrefix + "TotalPaid", styles.CFormat(bdTotalPaid));
    dt.setData(strPrefix + "SalesBalance", styles.CFormat(bdSalesBalance));
    dt.setData(strPrefix + "TotalCommissionBalance", styles.CFormat(bdTotalCommissionBalance));
    dt.setData(strPrefix + "TotalMargin", styles.CFormat(bdTotalMargin));
    dt.setData(strPrefix + "POTotalResellCost", styles.CFormat(bdPOTotalResellCost));
    dt.setData(strPrefix + "TotalMarginBalance", styles.CFormat(bdTotalMarginBalance));
    dt.setData(strPrefix + "HoldTotalPrice", styles.CFormat(bdHoldTotalPrice));
    dt.setData(strPrefix + "HoldAmountDue", styles.CFormat(bdHoldAmountDue));
    dt.setData(strPrefix + "HoldTotalCommission", styles.CFormat(bdHoldTotalCommission));
    dt.setData(strPrefix + "HoldTotalOverage", styles.CFormat(bdHoldTotalOverage));
    dt.setData(strPrefix + "HoldTotalPaid", styles.CFormat(bdHoldTotalPaid));
    dt.setData(strPrefix + "HoldSalesBalance", styles.CFormat(bdHoldSalesBalance));
    dt.setData(strPrefix + "HoldTotalCommissionBalance", styles.CFormat(bdHoldTotalCommissionBalance));
    dt.setData(strPrefix + "HoldTotalMargin", styles.CFormat(bdHoldTotalMargin));
    dt.setData(strPrefix + "HoldPOTotalResellCost", styles.CFormat(bdHoldPOTotalResellCost));
    dt.setData(strPrefix + "HoldTotalMarginBalance", styles.CFormat(bdHoldTotalMarginBalance));
    dt.setData(strPrefix + "ReleaseTotalPrice", styles.CFormat(bdReleaseTotalPrice));
    dt.setData(strPrefix + "ReleaseAmountDue", styles.CFormat(bdReleaseAmountDue));
    dt.setData(strPrefix + "ReleaseTotalCommission", styles.CFormat(bdReleaseTotalCommission));
    dt.setData(strPrefix + "ReleaseTotalOverage", styles.CFormat(bdReleaseTotalOverage));
    dt.setData(strPrefix + "ReleaseTotalPaid", styles.CFormat(bdReleaseTotalPaid));
    dt.setData(strPrefix + "ReleaseSalesBalance", styles.CFormat(bdReleaseSalesBalance));
    dt.setData(strPrefix + "ReleaseTotalCommissionBalance", styles.CFormat(bdReleaseTotalCommissionBalance));
    dt.setData(strPrefix + "ReleaseTotalMargin", styles.CFormat(bdReleaseTotalMargin));
    dt.setData(strPrefix + "ReleasePOTotalResellCost", styles.CFormat(bdReleasePOTotalResellCost));
    dt.setData(strPrefix + "ReleaseTotalMarginBalance", styles.CFormat(bdReleaseTotalMarginBalance));
  }

  /**
   * Same keys and values as the DynamicTable overload, aimed at a Document; adding a total means
   * editing both methods, createTable, addRow, add, add(summary) and reset together.
   */
  public void setData(Document doc, String strPrefix) {
    doc.setData(strPrefix + "TotalCount", "" + nTotalCount);
    doc.setData(strPrefix + "TotalPrice", styles.CFormat(bdTotalPrice));
    doc.setData(strPrefix + "AmountDue", styles.CFormat(bdAmountDue));
    doc.setData(strPrefix + "TotalCommission", styles.CFormat(bdTotalCommission));
    doc.setData(strPrefix + "TotalOverage", styles.CFormat(bdTotalOverage));
    doc.setData(strPrefix + "TotalPaid", styles.CFormat(bdTotalPaid));
    doc.setData(strPrefix + "SalesBalance", styles.CFormat(bdSalesBalance));
    doc.setData(strPrefix + "TotalCommissionBalance", styles.CFormat(bdTotalCommissionBalance));
    doc.setData(strPrefix + "TotalMargin", styles.CFormat(bdTotalMargin));
    doc.setData(strPrefix + "POTotalResellCost", styles.CFormat(bdPOTotalResellCost));
    doc.setData(strPrefix + "TotalMarginBalance", styles.CFormat(bdTotalMarginBalance));
    doc.setData(strPrefix + "HoldTotalPrice", styles.CFormat(bdHoldTotalPrice));
    doc.setData(strPrefix + "HoldAmountDue", styles.CFormat(bdHoldAmountDue));
    doc.setData(strPrefix + "HoldTotalCommission", styles.CFormat(bdHoldTotalCommission));
    doc.setData(strPrefix + "HoldTotalOverage", styles.CFormat(bdHoldTotalOverage));
    doc.setData(strPrefix + "HoldTotalPaid", styles.CFormat(bdHoldTotalPaid));
    doc.setData(strPrefix + "HoldSalesBalance", styles.CFormat(bdHoldSalesBalance));
    doc.setData(strPrefix + "HoldTotalCommissionBalance", styles.CFormat(bdHoldTotalCommissionBalance));
    doc.setData(strPrefix + "HoldTotalMargin", styles.CFormat(bdHoldTotalMargin));
    doc.setData(strPrefix + "HoldPOTotalResellCost", styles.CFormat(bdHoldPOTotalResellCost));
    doc.setData(strPrefix + "HoldTotalMarginBalance", styles.CFormat(bdHoldTotalMarginBalance));
    doc.setData(strPrefix + "ReleaseTotalPrice", styles.CFormat(bdReleaseTotalPrice));
    doc.setData(strPrefix + "ReleaseAmountDue", styles.CFormat(bdReleaseAmountDue));
    doc.setData(strPrefix + "ReleaseTotalCommission", styles.CFormat(bdReleaseTotalCommission));
    doc.setData(strPrefix + "ReleaseTotalOverage", styles.CFormat(bdReleaseTotalOverage));
    doc.setData(strPrefix + "ReleaseTotalPaid", styles.CFormat(bdReleaseTotalPaid));
    doc.setData(strPrefix + "ReleaseSalesBalance", styles.CFormat(bdReleaseSalesBalance));
    doc.setData(strPrefix + "ReleaseTotalCommissionBalance", styles.CFormat(bdReleaseTotalCommissionBalance));
    doc.setData(strPrefix + "ReleaseTotalMargin", styles.CFormat(bdReleaseTotalMargin));
    doc.setData(strPrefix + "ReleasePOTotalResellCost", styles.CFormat(bdReleasePOTotalResellCost));
    doc.setData(strPrefix + "ReleaseTotalMarginBalance", styles.CFormat(bdReleaseTotalMarginBalance));
  }

  /**
   * Builds an empty table with COLS columns whose headers follow the setData key scheme. Every
   * header gets strPrefix except Account, which stays fixed, so a prefix of "X" yields headers
   * "Account", "XTotalCount", "XTotalPrice" and so on. It is static because it reads no instance
   * totals; callers create the table once and then call addRow on summaries.
   */
  public static DynamicTable createTable(String strPrefix) {
    DynamicTable dt = new DynamicTable(COLS);

    // The unprefixed "Account" header is the name addRow later passes to dt.set, so changing this
    // text breaks that lookup.
    dt.setHeader(COL_Account, "Account");
    dt.setHeader(COL_TotalCount, strPrefix + "TotalCount");
    dt.setHeader(COL_TotalPrice, strPrefix + "TotalPrice");
    dt.setHeader(COL_AmountDue, strPrefix + "AmountDue");
    dt.setHeader(COL_TotalCommission, strPrefix + "TotalCommission");
    dt.setHeader(COL_TotalOverage, strPrefix + "TotalOverage");
    dt.setHeader(COL_TotalPaid, strPrefix + "TotalPaid");
    dt.setHeader(COL_SalesBalance, strPrefix + "SalesBalance");
    dt.setHeader(COL_TotalCommissionBalance, strPrefix + "TotalCommissionBalance");
    dt.setHeader(COL_TotalMargin, strPrefix + "TotalMargin");
    dt.setHeader(COL_POTotalResellCost, strPrefix + "POTotalResellCost");
    dt.setHeader(COL_TotalMarginBalance, strPrefix + "TotalMarginBalance");
    dt.setHeader(COL_HoldTotalPrice, strPrefix + "HoldTotalPrice");
    dt.setHeader(COL_HoldAmountDue, strPrefix + "HoldAmountDue");
    dt.setHeader(COL_HoldTotalCommission, strPrefix + "HoldTotalCommission");
    dt.setHeader(COL_HoldTotalOverage, strPrefix + "HoldTotalOverage");
    dt.setHeader(COL_HoldTotalPaid, strPrefix + "HoldTotalPaid");
    dt.setHeader(COL_HoldSalesBalance, strPrefix + "HoldSalesBalance");
    dt.setHeader(COL_HoldTotalCommissionBalance, strPrefix + "HoldTotalCommissionBalance");
    dt.setHeader(COL_HoldTotalMargin, strPrefix + "HoldTotalMargin");
    dt.setHeader(COL_HoldPOTotalResellCost, strPrefix + "HoldPOTotalResellCost");
    dt.setHeader(COL_HoldTotalMarginBalance, strPrefix + "HoldTotalMarginBalance");
    dt.setHeader(COL_ReleaseTotalPrice, strPrefix + "ReleaseTotalPrice");
    dt.setHeader(COL_ReleaseAmountDue, strPrefix + "ReleaseAmountDue");
    dt.setHeader(COL_ReleaseTotalCommission, strPrefix + "ReleaseTotalCommission");
    dt.setHeader(COL_ReleaseTotalOverage, strPrefix + "ReleaseTotalOverage");
    dt.setHeader(COL_ReleaseTotalPaid, strPrefix + "ReleaseTotalPaid");
    dt.setHeader(COL_ReleaseSalesBalance, strPrefix + "ReleaseSalesBalance");
    dt.setHeader(COL_ReleaseTotalCommissionBalance, strPrefix + "ReleaseTotalCommissionBalance");
    dt.setHeader(COL_ReleaseTotalMargin, strPrefix + "ReleaseTotalMargin");
    dt.setHeader(COL_ReleasePOTotalResellCost, strPrefix + "ReleasePOTotalResellCost");
    dt.setHeader(COL_ReleaseTotalMarginBalance, strPrefix + "ReleaseTotalMarginBalance");
    return dt;
  }

  /**
   * Appends one row and fills it from this summary's current totals. It expects a table from
   * createTable: the account goes in by header name "Account" and every other cell by its COL_
   * index. It reads state only, so callers usually call reset between accounts to keep one
   * account's totals from carrying into the next row.
   */
  public void addRow(DynamicTable dt, CHSC_ACCOUNT acct) {
    // The row must be added before the set calls, which write into the row just added.
    dt.addRow();
    dt.set("Account", acct);
    // Count is set by index 31 even though its header was the second one set in createTable;
    // position comes from the constant, not from header order.
    dt.set(COL_TotalCount, "" + nTotalCount);
    dt.set(COL_TotalPrice, styles.CFormat(bdTotalPrice));
    dt.set(COL_AmountDue, styles.CFormat(bdAmountDue));
    dt.set(COL_TotalCommission, styles.CFormat(bdTotalCommission));
    dt.set(COL_TotalOverage, styles.CFormat(bdTotalOverage));
    dt.set(COL_TotalPaid, styles.CFormat(bdTotalPaid));
    dt.set(COL_SalesBalance, styles.CFormat(bdSalesBalance));
    dt.set(COL_TotalCommissionBalance, styles.CFormat(bdTotalCommissionBalance));
    dt.set(COL_TotalMargin, styles.CFormat(bdTotalMargin));
    dt.set(COL_POTotalResellCost, styles.CFormat(bdPOTotalResellCost));
    dt.set(COL_TotalMarginBalance, styles.CFormat(bdTotalMarginBalance));
    dt.set(COL_HoldTotalPrice, styles.CFormat(bdHoldTotalPrice));
    dt.set(COL_HoldAmountDue, styles.CFormat(bdHoldAmountDue));
    dt.set(COL_HoldTotalCommission, styles.CFormat(bdHoldTotalCommission));
    dt.set(COL_HoldTotalOverage, styles.CFormat(bdHoldTotalOverage));
    dt.set(COL_HoldTotalPaid, styles.CFormat(bdHoldTotalPaid));
    dt.set(COL_HoldSalesBalance, styles.CFormat(bdHoldSalesBalance));
    dt.set(COL_HoldTotalCommissionBalance, styles.CFormat(bdHoldTotalCommissionBalance));
    dt.set(COL_HoldTotalMargin, styles.CFormat(bdHoldTotalMargin));
    dt.set(COL_HoldPOTotalResellCost, styles.CFormat(bdHoldPOTotalResellCost));
    dt.set(COL_HoldTotalMarginBalance, styles.CFormat(bdHoldTotalMarginBalance));
    dt.set(COL_ReleaseTotalPrice, styles.CFormat(bdReleaseTotalPrice));
    dt.set(COL_ReleaseAmountDue, styles.CFormat(bdReleaseAmountDue));
    dt.set(COL_ReleaseTotalCommission, styles.CFormat(bdReleaseTotalCommission));
    dt.set(COL_ReleaseTotalOverage, styles.CFormat(bdReleaseTotalOverage));
    dt.set(COL_ReleaseTotalPaid, styles.CFormat(bdReleaseTotalPaid));
    dt.set(COL_ReleaseSalesBalance, styles.CFormat(bdReleaseSalesBalance));
    dt.set(COL_ReleaseTotalCommissionBalance, styles.CFormat(bdReleaseTotalCommissionBalance));
    dt.set(COL_ReleaseTotalMargin, styles.CFormat(bdReleaseTotalMargin));
    dt.set(COL_ReleasePOTotalResellCost, styles.CFormat(bdReleasePOTotalResellCost));
    dt.set(COL_ReleaseTotalMarginBalance, styles.CFormat(bdReleaseTotalMarginBalance));
  }

  /**
   * Folds one detail record into the sums and raises the count by exactly 1. Most fields map
   * one-to-one by name, with two exceptions noted below. Every detail field read here, except
   * bdTotalMarginBalance, must be non-null, since BigDecimal.add throws NullPointerException on a
   * null argument.
   */
  public void add(POListingBase_Detail detail) {
    nTotalCount ++;
    bdTotalPrice = bdTotalPrice.add(detail.bdTotalPrice);
    bdAmountDue = bdAmountDue.add(detail.bdAmountDue);
    // Commission total here includes overage: it adds commission-only plus overage. For a detail
    // with commission-only 100 and overage 20, bdTotalCommission grows by 120 while bdTotalOverage
    // grows by 20 on the next line.
    bdTotalCommission = bdTotalCommission.add(detail.bdTotalCommissionOnly
      .add(detail.bdTotalOverage));
    bdTotalOverage = bdTotalOverage.add(detail.bdTotalOverage);
    bdTotalPaid = bdTotalPaid.add(detail.bdTotalPaid);
    bdSalesBalance = bdSalesBalance.add(detail.bdSalesBalance);
    // The source field name differs: the detail's bdCommissionBalance feeds this summary's
    // bdTotalCommissionBalance.
    bdTotalCommissionBalance = bdTotalCommissionBalance
        .add(detail.bdCommissionBalance);
    bdTotalMargin = bdTotalMargin.add(detail.bdTotalMargin);
    bdPOTotalResellCost = bdPOTotalResellCost
        .add(detail.bdPOTotalResellCost);

    // A null margin balance on the detail is skipped, so it adds nothing. For example, details
    // with 50, null and 30 add 80 in total.
    if (detail.bdTotalMarginBalance != null)
      bdTotalMarginBalance = bdTotalMarginBalance.add(detail.bdTotalMarginBalance);
    // Hold sums copy the detail's fields directly by matching name. Unlike the unprefixed group,
    // Hold commission is not combined with Hold overage here.
    bdHoldTotalPrice = bdHoldTotalPrice.add(detail. bdHoldTotalPrice);
    bdHoldAmountDue = bdHoldAmountDue.add(detail. bdHoldAmountDue);
    bdHoldTotalCommission = bdHoldTotalCommission.add(detail. bdHoldTotalCommission);
    bdHoldTotalOverage = bdHoldTotalOverage.add(detail. bdHoldTotalOverage);
    bdHoldTotalPaid = bdHoldTotalPaid.add(detail. bdHoldTotalPaid);
    bdHoldSalesBalance = bdHoldSalesBalance.add(detail. bdHoldSalesBalance);
    bdHoldTotalCommissionBalance = bdHoldTotalCommissionBalance.add(detail. bdHoldTotalCommissionBalance);
    bdHoldTotalMargin = bdHoldTotalMargin.add(detail. bdHoldTotalMargin);
    // Margin balance is added before resell cost in this block while their columns run the other
    // way; each line touches only its own field, so the order has no effect.
    bdHoldTotalMarginBalance = bdHoldTotalMarginBalance.add(detail. bdHoldTotalMarginBalance);
    bdHoldPOTotalResellCost = bdHoldPOTotalResellCost.add(detail. bdHoldPOTotalResellCost);
    // Release sums follow the same direct one-to-one pattern as the Hold block, again with no
    // commission-plus-overage combination.
    bdReleaseTotalPrice = bdReleaseTotalPrice.add(detail. bdReleaseTotalPrice);
    bdReleaseAmountDue = bdReleaseAmountDue.add(detail. bdReleaseAmountDue);
    bdReleaseTotalCommission = bdReleaseTotalCommission.add(detail. bdReleaseTotalCommission);
    bdReleaseTotalOverage = bdReleaseTotalOverage.add(detail. bdReleaseTotalOverage);
    bdReleaseTotalPaid = bdReleaseTotalPaid.add(detail. bdReleaseTotalPaid);
    bdReleaseSalesBalance = bdReleaseSalesBalance.add(detail. bdReleaseSalesBalance);
    bdReleaseTotalCommissionBalance = bdReleaseTotalCommissionBalance.add(detail. bdReleaseTotalCommissionBalance);
    bdReleaseTotalMargin = bdReleaseTotalMargin.add(detail. bdReleaseTotalMargin);
    bdReleaseTotalMarginBalance = bdReleaseTotalMarginBalance.add(detail. bdReleaseTotalMarginBalance);
    bdReleasePOTotalResellCost = bdReleasePOTotalResellCost.add(detail. bdReleasePOTotalResellCost);
  }

  /**
   * Merges another summary field by field, for example to roll account totals into a grand total.
   * Counts add, so summaries of 3 and 5 records give 8. Commission is added as-is because each
   * summary's bdTotalCommission already holds commission plus overage from add(detail), so nothing
   * is counted twice. Passing this object as its own argument doubles every value, since each
   * field is read before it is reassigned.
   */
  public void add(POListingBase_Summary sum) {
    nTotalCount += sum.nTotalCount;
    bdTotalPrice = bdTotalPrice.add(sum.bdTotalPrice);
    bdAmountDue = bdAmountDue.add(sum.bdAmountDue);
    bdTotalCommission = bdTotalCommission.add(sum.bdTotalCommission);
    bdTotalOverage = bdTotalOverage.add(sum.bdTotalOverage);
    bdTotalPaid = bdTotalPaid.add(sum.bdTotalPaid);
    bdSalesBalance = bdSalesBalance.add(sum.bdSalesBalance);
    bdTotalCommissionBalance = bdTotalCommissionBalance
        .add(sum.bdTotalCommissionBalance);
    bdTotalMargin = bdTotalMargin.add(sum.bdTotalMargin);
    bdPOTotalResellCost = bdPOTotalResellCost.add(sum.bdPOTotalResellCost);
    // No null check is needed here, unlike add(detail): the other summary's field starts at
    // Constants.bd0 and is only ever changed by adding non-null values.
    bdTotalMarginBalance = bdTotalMarginBalance.add(sum.bdTotalMarginBalance);
    bdHoldTotalPrice = bdHoldTotalPrice.add(sum. bdHoldTotalPrice);
    bdHoldAmountDue = bdHoldAmountDue.add(sum. bdHoldAmountDue);
    bdHoldTotalCommission = bdHoldTotalCommission.add(sum. bdHoldTotalCommission);
    bdHoldTotalOverage = bdHoldTotalOverage.add(sum. bdHoldTotalOverage);
    bdHoldTotalPaid = bdHoldTotalPaid.add(sum. bdHoldTotalPaid);
    bdHoldSalesBalance = bdHoldSalesBalance.add(sum. bdHoldSalesBalance);
    bdHoldTotalCommissionBalance = bdHoldTotalCommissionBalance.add(sum. bdHoldTotalCommissionBalance);
    bdHoldTotalMargin = bdHoldTotalMargin.add(sum. bdHoldTotalMargin);
    bdHoldTotalMarginBalance = bdHoldTotalMarginBalance.add(sum. bdHoldTotalMarginBalance);
    bdHoldPOTotalResellCost = bdHoldPOTotalResellCost.add(sum. bdHoldPOTotalResellCost);
    bdReleaseTotalPrice = bdReleaseTotalPrice.add(sum. bdReleaseTotalPrice);
    bdReleaseAmountDue = bdReleaseAmountDue.add(sum. bdReleaseAmountDue);
    bdReleaseTotalCommission = bdReleaseTotalCommission.add(sum. bdReleaseTotalCommission);
    bdReleaseTotalOverage = bdReleaseTotalOverage.add(sum. bdReleaseTotalOverage);
    bdReleaseTotalPaid = bdReleaseTotalPaid.add(sum. bdReleaseTotalPaid);
    bdReleaseSalesBalance = bdReleaseSalesBalance.add(sum. bdReleaseSalesBalance);
    bdReleaseTotalCommissionBalance = bdReleaseTotalCommissionBalance.add(sum. bdReleaseTotalCommissionBalance);
    bdReleaseTotalMargin = bdReleaseTotalMargin.add(sum. bdReleaseTotalMargin);
    bdReleaseTotalMarginBalance = bdReleaseTotalMarginBalance.add(sum. bdReleaseTotalMarginBalance);
    bdReleasePOTotalResellCost = bdReleasePOTotalResellCost.add(sum. bdReleasePOTotalResellCost);
  }

  /**
   * Sets the count to 0 and every sum to Constants.bd0, so one instance can be reused for the next
   * group. The add methods only accumulate, so skipping this call makes the totals carry over. All
   * thirty sums can share one BigDecimal object because BigDecimal values are immutable.
   */
  public void reset() {
    nTotalCount = 0;
    // Every sum must get a non-null value here, because both add methods call .add on the current
    // field without checking it.
    bdTotalPrice = Constants.bd0;
    bdAmountDue = Constants.bd0;
    bdTotalCommission = Constants.bd0;
    bdTotalOverage = Constants.bd0;
    bdTotalPaid = Constants.bd0;
    bdSalesBalance = Constants.bd0;
    bdTotalCommissionBalance = Constants.bd0;
    bdTotalMargin = Constants.bd0;
    bdPOTotalResellCost = Constants.bd0;
    bdTotalMarginBalance = Constants.bd0;
    bdHoldTotalPrice = Constants.bd0;
    bdHoldAmountDue = Constants.bd0;
    bdHoldTotalCommission = Constants.bd0;
    bdHoldTotalOverage = Constants.bd0;
    bdHoldTotalPaid = Constants.bd0;
    bdHoldSalesBalance = Constants.bd0;
    bdHoldTotalCommissionBalance = Constants.bd0;
    bdHoldTotalMargin = Constants.bd0;
    bdHoldPOTotalResellCost = Constants.bd0;
    bdHoldTotalMarginBalance = Constants.bd0;
    bdReleaseTotalPrice = Constants.bd0;
    bdReleaseAmountDue = Constants.bd0;
    bdReleaseTotalCommission = Constants.bd0;
    bdReleaseTotalOverage = Constants.bd0;
    bdReleaseTotalPaid = Constants.bd0;
    bdReleaseSalesBalance = Constants.bd0;
    bdReleaseTotalCommissionBalance = Constants.bd0;
    bdReleaseTotalMargin = Constants.bd0;
    bdReleasePOTotalResellCost = Constants.bd0;
    bdReleaseTotalMarginBalance = Constants.bd0;
  }
}
