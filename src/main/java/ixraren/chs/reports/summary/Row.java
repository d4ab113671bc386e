/*
 * Holds one summarized result row (year, account, row and column headings, release status,
 * quantity code and a set of BigDecimal measures) and merges rows that fall into the same table
 * cell. A row is read from the generator's current result-set record, copied from another row, or
 * started at zero. add folds another row's measures into this one, treating null as absent, and
 * the save methods zero every measure outside one group. getValue and getEarnings derive the
 * figure shown for a chosen measure.
 */
package ixraren.chs.reports.summary;

import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.reports.summary.columns.CustomerColumn;
import ixraren.chs.reports.summary.columns.ManufacturerColumn;
import ixraren.chs.reports.summary.columns.OrderStatus;
import ixraren.chs.reports.summary.columns.OrderType;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;

public class Row {
  int nYear;
  String strAccount;
  String strRowHeading;
  String strColumnHeading;
  String strReleaseStatus;
  String strQuantityCode;
  BigDecimal bdReleaseRatio;
  BigDecimal bdSales;
  BigDecimal bdCommission;
  BigDecimal bdOverage;
  BigDecimal bdMarkup;
  BigDecimal bdCount;
  BigDecimal bdInvoiced;
  BigDecimal bdPaid;

  public void print() {
    Debug.log("Row:  Year=" + nYear + " Account=" + strAccount + " RowHeading=" + strRowHeading + " ColumnHeading=" +
              strColumnHeading + " ReleaseStatus=" + strReleaseStatus + " QuantityCode=" + strQuantityCode +
              " ReleaseRatio=" + bdReleaseRatio + " Sales=" + bdSales + " Commission=" + bdCommission + " Overage=" +
              bdOverage + " Markup=" + bdMarkup + " Invoiced=" + bdInvoiced + " Paid=" + bdPaid + " Count=" + bdCount);
  }

  /**
   * Null counts as absent rather than zero: add(null, 5) gives 5, add(5, null) gives 5, and the
   * result is null only when both are null.
   */
  BigDecimal add(BigDecimal bdA, BigDecimal bdB) {
    if (bdA == null) {
      return bdB;
    }

    if (bdB == null) {
      return bdA;
    }

    return bdA.add(bdB);
  }

  /**
   * Year, headings and codes are left untouched, so callers must merge only rows that belong to
   * the same cell; this row is changed in place.
   */
  public void add(Row row) {
    // Release ratios sum like every other measure.
    bdReleaseRatio = add(bdReleaseRatio, row.getReleaseRatio());

    bdSales = add(bdSales, row.getSales());
    bdCommission = add(bdCommission, row.getCommission());
    bdOverage = add(bdOverage, row.getOverage());
    bdMarkup = add(bdMarkup, row.getMarkup());
    bdCount = add(bdCount, row.getCount());
    bdInvoiced = add(bdInvoiced, row.getInvoiced());
    bdPaid = add(bdPaid, row.getPaid());
  }

  /**
   * Sharing references is harmless because String and BigDecimal are immutable, and add replaces
   * fields instead of changing the objects.
   */
  public Row(Row row) {
    nYear = row.nYear;
    strAccount = row.strAccount;
    strRowHeading = row.strRowHeading;
    strColumnHeading = row.strColumnHeading;
    strReleaseStatus = row.strReleaseStatus;
    strQuantityCode = row.strQuantityCode;
    bdReleaseRatio = row.bdReleaseRatio;
    bdSales = row.bdSales;
    bdCommission = row.bdCommission;
    bdOverage = row.bdOverage;
    bdMarkup = row.bdMarkup;
    bdCount = row.bdCount;
    bdInvoiced = row.bdInvoiced;
    bdPaid = row.bdPaid;
  }

  /**
   * Measures start at zero so that other rows can be accumulated into a new row directly.
   */
  public Row() {
    nYear = 0;
    strAccount = null;
    strRowHeading = null;
    strColumnHeading = null;
    strReleaseStatus = null;
    strQuantityCode = null;
    bdReleaseRatio = Constants.bd0;
    bdSales = Constants.bd0;
    bdCommission = Constants.bd0;
    bdOverage = Constants.bd0;
    bdMarkup = Constants.bd0;
    bdCount = Constants.bd0;
    bdInvoiced = Constants.bd0;
    bdPaid = Constants.bd0;
  }

  /**
   * Keeps only the booking measures by zeroing the invoiced and paid amounts.
   */
  public void saveBookings() {
    bdInvoiced = Constants.bd0;
    bdPaid = Constants.bd0;
  }

  /**
   * Keeps only the invoiced amount; every other measure, including paid, becomes zero.
   */
  public void saveInvoiced() {
    bdReleaseRatio = Constants.bd0;
    bdSales = Constants.bd0;
    bdCommission = Constants.bd0;
    bdOverage = Constants.bd0;
    bdMarkup = Constants.bd0;
    bdCount = Constants.bd0;
    bdPaid = Constants.bd0;
  }

  /**
   * Keeps only the paid amount; every other measure, including invoiced, becomes zero.
   */
  public void savePaid() {
    bdReleaseRatio = Constants.bd0;
    bdSales = Constants.bd0;
    bdCommission = Constants.bd0;
    bdOverage = Constants.bd0;
    bdMarkup = Constants.bd0;
    bdCount = Constants.bd0;
    bdInvoiced = Constants.bd0;
  }

  public BigDecimal getReleaseRatio() {
    return bdReleaseRatio;
  }

  public BigDecimal getSales() {
    return bdSales;
  }

  public BigDecimal getCommission() {
    return bdCommission;
  }

  public String getQuantityCode() {
    return strQuantityCode;
  }

  public String getReleaseStatus() {
    return strReleaseStatus;
  }

  public String getColumnHeading() {
    return strColumnHeading;
  }

  public String getRowHeading() {
    return strRowHeading;
  }

  public String getAccount() {
    return strAccount;
  }

  public int getYear() {
    return nYear;
  }

  public BigDecimal getOverage() {
    return bdOverage;
  }

  public BigDecimal getMarkup() {
    return bdMarkup;
  }

  /**
   * Adds commission, overage and markup, counting any null as zero; for example, commission 10,
   * overage null and markup 2.50 give 12.50.
   */
  public BigDecimal getEarnings() {
    BigDecimal bdEarnings = bdCommission != null ? bdCommission : Constants.bd0;

    if (bdOverage != null) {
      bdEarnings = bdEarnings.add(bdOverage);
    }

    if (bdMarkup != null) {
      bdEarnings = bdEarnings.add(bdMarkup);
    }

    return bdEarnings;
  }

  public BigDecimal getCount() {
    return bdCount;
  }

  public BigDecimal getInvoiced() {
    return bdInvoiced;
  }

  public BigDecimal getPaid() {
    return bdPaid;
  }

  /**
   * Picks a measure by numeric display code; code 2 returns the derived earnings, and any code not
   * listed returns zero instead of null.
   */
  public BigDecimal getValue(int nShow) {
    switch (nShow) {
      case Table.SHOW_SALES:
        return getSales();

      case 2:
        return getEarnings();

      case 3:
        return getCommission();

      case 4:
        return getOverage();

      case 5:
        return getMarkup();

      case Table.SHOW_COUNT:
        return getCount();

      case Table.SHOW_INVOICED:
        return getInvoiced();

      case Table.SHOW_PAID:
        return getPaid();

      default:
        return Constants.bd0;
    }
  }

  public Row(Generator gen) throws SQLException {
    // Result-set columns are read by position, so nCol must advance in exactly the order the
    // generator's query selects them; a missed optional column shifts every later read.
    int nCol = 1;
    nYear = gen.res.getInt(nCol++);

    // The account column exists only for non-agency reports.
    if (!gen.bAgency)
      strAccount = gen.res.getString(nCol++);

    strRowHeading = gen.res.getString(nCol++);

    // Depending on the kind of row column, the raw heading is replaced with the display text of
    // the matching distributor, manufacturer, order type or order status; when no match is found
    // the raw value stays.
    if (gen.colRow instanceof CustomerColumn) {
      CHSC_DISTRIBUTORS distributor = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(gen.context, strRowHeading);
      if (distributor != null)
        strRowHeading = distributor.getDisplayID();
    }

    if (gen.colRow instanceof ManufacturerColumn) {
      CHSC_MANUFACTURERS manufacturer = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(gen.context, strRowHeading);
      if (manufacturer != null)
        strRowHeading = manufacturer.getDisplayID();
    }

    if (gen.colRow instanceof OrderType) {
      // Spaces are removed before parsing the code, and a heading that is still not an integer
      // throws NumberFormatException.
      CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(gen.context.getAnyConnection(), Integer.parseInt(strRowHeading.replace(" ", "")));
      if (type != null)
        strRowHeading = type.getDescription();
    }

    if (gen.colRow instanceof OrderStatus) {
      CHSC_PO_STATUS status = CHSC_PO_STATUS.getByCode(gen.context.getAnyConnection(), Integer.parseInt(strRowHeading.replace(" ", "")));
      if (status != null)
        strRowHeading = status.getName();
    }

    strColumnHeading = gen.res.getString(nCol++);
    strReleaseStatus = gen.res.getString(nCol++);
    strQuantityCode = gen.res.getString(nCol++);

    bdReleaseRatio = gen.res.getBigDecimal(nCol++);
    bdSales = gen.res.getBigDecimal(nCol++);
    bdCommission = gen.res.getBigDecimal(nCol++);
    bdOverage = gen.res.getBigDecimal(nCol++);
    bdMarkup = gen.res.getBigDecimal(nCol++);
    bdCount = gen.res.getBigDecimal(nCol++);

    // Invoiced is read whenever invoiced or paid figures are requested, and paid only for paid;
    // measures not read stay null because this constructor does not start from the zero defaults.
    if (gen.bGetInvoiced || gen.bGetPaid) {
      bdInvoiced = gen.res.getBigDecimal(nCol++);
    }

    if (gen.bGetPaid) {
      bdPaid = gen.res.getBigDecimal(nCol++);
    }
  }
}
