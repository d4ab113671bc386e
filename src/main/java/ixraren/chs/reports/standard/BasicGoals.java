/*
 * Builds and prints a goals report that compares actual sales and commission with each goal's
 * targets. For each goal given to the constructor, print() resolves manufacturer and distributor
 * names and builds a topdown Filter from the goal's timeframe, manufacturer, distributor and
 * account. It then totals bookings or invoices through a generator, chosen by the goal's data
 * source. The rows go into a DynamicTable indexed by the COL_ constants, sorted by short name and
 * set on a Document template that PrinterJob sends to strPrinter. Call setPrinter before print()
 * to use a destination other than the default.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.payments.CHSC_GOALS;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.column.Account;
import ixraren.chs.reports.topdown.column.Cancelled;
import ixraren.chs.reports.topdown.column.Distributor;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.OrderType;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Date;

public class BasicGoals {
  Styles styles = Styles.getInstance();
  /**
   * Column indexes into the DynamicTable run from 0 to 14, and COLS must stay one past the last so
   * that new DynamicTable(COLS) has a slot for every index used below.
   */
  public static final int COL_ShortName = 0;
  public static final int COL_Description = 1;
  public static final int COL_Manufacturer = 2;
  public static final int COL_Distributor = 3;
  public static final int COL_Account = 4;
  public static final int COL_Source = 5;
  public static final int COL_Criteria = 6;
  public static final int COL_SalesGoal = 7;
  public static final int COL_SalesNow = 8;
  public static final int COL_SalesPofGoal = 9;
  public static final int COL_SalesLeadLag = 10;
  public static final int COL_CommGoal = 11;
  public static final int COL_CommNow = 12;
  public static final int COL_CommPofGoal = 13;
  public static final int COL_CommLeadLag = 14;
  public static final int COLS = 15;

  /**
   * Destination handed to PrinterJob.print; it stays "swing:" unless setPrinter replaces it.
   */
  String strPrinter = "swing:";

  public void setPrinter(String strPrinter) {
    this.strPrinter = strPrinter;
  }

  CHSC_GOALS [] goals;
  Component cmp;
  UserContext context = null;

  public BasicGoals(Component cmp, UserContext context, CHSC_GOALS [] goals)  throws Exception {
    this.cmp=cmp;
    this.context = context;
    this.goals = goals;
  }


  public void print() throws Exception {
    // Taking "now" from the database clock keeps the printed date and the elapsed-period ratio on
    // the same time source for every row.
    Date now = DBObject.getDBTime(null);
    Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"BasicGoals.xml");
    doc.setData("Title", "Goals");
    doc.setData("today", styles.DFormat(now));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    DynamicTable dt = new DynamicTable(COLS);
    dt.setHeader(COL_ShortName,"ShortName");
    dt.setHeader(COL_Description,"Description");
    dt.setHeader(COL_Manufacturer,"Manufacturer");
    dt.setHeader(COL_Distributor,"Distributor");
    dt.setHeader(COL_Account,"Account");
    dt.setHeader(COL_Source,"Source");
    dt.setHeader(COL_Criteria,"Criteria");
    dt.setHeader(COL_SalesGoal,"SalesGoal");
    dt.setHeader(COL_SalesNow,"SalesNow");
    dt.setHeader(COL_SalesPofGoal,"SalesPofGoal");
    dt.setHeader(COL_SalesLeadLag,"SalesLeadLag");
    dt.setHeader(COL_CommGoal,"CommGoal");
    dt.setHeader(COL_CommNow,"CommNow");
    dt.setHeader(COL_CommPofGoal,"CommPofGoal");
    dt.setHeader(COL_CommLeadLag,"CommLeadLag");

    // One table row per goal; an empty goals array leaves only the headers set above.
    for (int nIndex=0;nIndex < goals.length; nIndex++) {
      dt.addRow();
      dt.set(COL_ShortName, goals[nIndex].getShortName());
      dt.set(COL_Description, goals[nIndex].getDescription());
      dt.set(COL_Manufacturer, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, goals[nIndex].getManufacturerID()));
      dt.set(COL_Distributor, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, goals[nIndex].getDistributorID()));
      dt.set(COL_Account, goals[nIndex].getAccountID());
      // Concatenating with an empty string turns the numeric data-source code into text for the
      // cell.
      dt.set(COL_Source, ""+goals[nIndex].getDataSource());

      // A fresh Filter per goal keeps one row's restrictions from leaking into the next row's
      // totals.
      Filter filter = new Filter();
      filter.setFilterValues(true);
      Timeframe  tf  = new Timeframe(context);
      FilterValue fv = new FilterValue(tf);
      // The goal's start and end dates become the single timeframe value every source total is
      // limited to.
      fv.addValue(Timeframe.getValue(goals[nIndex].getStartDate(), goals[nIndex].getEndDate()));
      filter.addCommonFilter(fv);
      // A manufacturer restriction is added only when the goal has a non-blank ID and the lookup
      // finds a record; otherwise totals span all manufacturers.
      if (!StringExtras.isBlankNULL(goals[nIndex].getManufacturerID())) {
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, goals[nIndex].getManufacturerID());
        if (mfg != null) {
          Manufacturer colMFG = new Manufacturer(context);
          FilterValue fvMFG = new FilterValue(colMFG);
          fvMFG.addValue(mfg);

          // parent manufacturers ("P" or "S") also include their children
          if(StringExtras.isEqualNULL(mfg.getActive(),"P") || StringExtras.isEqualNULL(mfg.getActive(),"S")){
            // Each child is fetched again by its own ID, and the full record is what gets added to
            // the filter value.
            CHSC_MANUFACTURERS [] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, mfg.getManufacturerID());
            for(int nRow=0;nRow < mfgs.length;nRow++){
              CHSC_MANUFACTURERS mfgChild = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, mfgs[nRow].getManufacturerID());
              fvMFG.addValue(mfgChild);
            }
          }

          filter.addCommonFilter(fvMFG);
        }
      }
      // Distributor handling mirrors the manufacturer case: it applies only for a non-blank ID
      // that resolves to a record, and children are added for "P" or "S".
      if (!StringExtras.isBlankNULL(goals[nIndex].getDistributorID())) {
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, goals[nIndex].getDistributorID());
        if (dist != null) {
          Distributor colDIST = new Distributor(context);
          FilterValue fvDIST = new FilterValue(colDIST);
          fvDIST.addValue(dist);
          filter.addCommonFilter(fvDIST);

          // parent distributors ("P" or "S") also include their children
          if(StringExtras.isEqualNULL(dist.getActive(),"P") || StringExtras.isEqualNULL(dist.getActive(),"S")){
            CHSC_DISTRIBUTORS [] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, dist.getDistributorID());
            for(int nRow=0;nRow < dists.length;nRow++){
              CHSC_DISTRIBUTORS distChild = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, dists[nRow].getDistributorID());
              fvDIST.addValue(distChild);
            }
          }


        }
      }
      // The account restriction depends only on a non-blank ID, with no check of the lookup
      // result.
      if (!StringExtras.isBlankNULL(goals[nIndex].getAccountID())) {
        Account colAccount = new Account(context);
        FilterValue fvAccount = new FilterValue(colAccount);
        fvAccount.addValue(CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, goals[nIndex].getAccountID()));
        filter.addCommonFilter(fvAccount);
      }
      // The criteria text is captured before the source-specific filters below are added, so the
      // not-cancelled and order-type conditions never appear in the Criteria column.
      String strCriteria = filter.getDisplayable()+" Source: "+goals[nIndex].getDataSourceName();
      Element element = null;
      // The data source picks the generator: bookings total POs excluding cancelled ones, invoiced
      // totals all invoices, project totals invoices of the project order type, and non-project
      // totals invoices of every PO type whose isProject is false.
      switch (goals[nIndex].getDataSource()) {
        case CHSC_GOALS.DS_BOOKINGS:
          Cancelled colCancelled = new Cancelled(context);
          FilterValue fvCancelled = new FilterValue(colCancelled);
          fvCancelled.addValue("NotCancelled");
          filter.addCommonFilter(fvCancelled);

          POs pos = new POs(context);
          element = pos.getTotal(filter);
          break;
        case CHSC_GOALS.DS_INVOICED:
          Invoices invoices = new Invoices(context);
          element = invoices.getTotal(filter);
          break;

        case CHSC_GOALS.DS_INVOICED_PROJECT:
          Invoices invoicesProjects = new Invoices(context);
          OrderType colOT = new OrderType(context);
          FilterValue fvOT = new FilterValue(colOT);
          fvOT.addValue(CHSC_PO_TYPE.getProject(context.getAnyConnection()));
          filter.addCommonFilter(fvOT);

          element = invoicesProjects.getTotal(filter);
          break;
        case CHSC_GOALS.DS_INVOICED_NON_PROJECT:
          invoices = new Invoices(context);
          colOT = new OrderType(context);
          fvOT = new FilterValue(colOT);
          CHSC_PO_TYPE [] types = CHSC_PO_TYPE.getAll(context.getAnyConnection());
          for(int nType=0;nType < types.length;nType++){
            if(!types[nType].isProject()){
              fvOT.addValue(types[nType]);
            }
          }
          filter.addCommonFilter(fvOT);
          element = invoices.getTotal(filter);
          break;
        default:
          break;
      }
      dt.set(COL_Criteria,strCriteria);
      // fraction of the goal period that has elapsed so far
      BigDecimal bdRatio = Constants.bd1;
      // When both dates exist, the ratio is 0 before the period starts, 1 after it ends, and the
      // elapsed share in between; with either date missing it stays 1, so lead/lag is measured
      // against the whole goal.
      if (goals[nIndex].getStartDate() != null && goals[nIndex].getEndDate() != null) {
        if (goals[nIndex].getStartDate().compareTo(now)>0) {
          bdRatio = Constants.bd0;
        } else if (goals[nIndex].getEndDate().compareTo(now)<0) {
          bdRatio = Constants.bd1;
        } else {
          long nYTDDays = ixraren.util.Date.diffDays(now, goals[nIndex].getStartDate());
          long nTotalDays = ixraren.util.Date.diffDays(goals[nIndex].getEndDate(), goals[nIndex].getStartDate());
          // Worked example: 90 days elapsed out of a 360-day period gives 90/360.0 = 0.25; the
          // double cast keeps the long division from truncating to 0.
          bdRatio = new BigDecimal(nYTDDays/(double)nTotalDays);
        }
      }
      BigDecimal bdPSales;
      // Percent of goal is the actual sales divided by the goal at scale 4, rounded up, so 1000 on
      // a 3000 goal gives 0.3334. A null or zero goal yields 0 instead of dividing by zero.
      if (goals[nIndex].getSalesAmount() != null && goals[nIndex].getSalesAmount().doubleValue() != 0) {
        bdPSales = element.getSales().divide(goals[nIndex].getSalesAmount(),4,BigDecimal.ROUND_CEILING);
      } else {
        bdPSales = Constants.bd0;
      }
      BigDecimal bdPComm;
      // Commission percent follows the same rule, using earnings against the goal amount.
      if (goals[nIndex].getAmount() != null && goals[nIndex].getAmount().doubleValue() != 0) {
        bdPComm = element.getEarnings().divide(goals[nIndex].getAmount(), 4, BigDecimal.ROUND_CEILING);
      } else {
        bdPComm = Constants.bd0;
      }

      dt.set(COL_SalesGoal, styles.CFormatND(goals[nIndex].getSalesAmount()));
      dt.set(COL_SalesNow, styles.CFormatND(element.getSales()));
      dt.set(COL_SalesPofGoal, styles.P2Format(bdPSales));
      // Lead/lag is percent of goal minus the elapsed ratio: 0.3334 - 0.25 = 0.0834, where a
      // positive value means ahead of pace and a negative value means behind.
      dt.set(COL_SalesLeadLag, styles.P2Format(bdPSales.subtract(bdRatio)));

      dt.set(COL_CommGoal, styles.CFormatND(goals[nIndex].getAmount()));
      dt.set(COL_CommNow, styles.CFormatND(element.getEarnings()));
      dt.set(COL_CommPofGoal, styles.P2Format(bdPComm));
      dt.set(COL_CommLeadLag, styles.P2Format(bdPComm.subtract(bdRatio)));
    }
    // Sorting happens once after all rows exist, so the output order is by short name rather than
    // the order of the goals array.
    dt.sort(COL_ShortName);
    doc.setData("TABLE", dt);
    PrinterJob.print(context, cmp, strPrinter, doc, false);

  }
}
