/*
 * Builds a customer-facing shipment status table from a purchase order or from a quote. A
 * constructor walks the relevant order lines through evaluate or the quote loop into addLine,
 * which makes one Fixture per eligible part line and attaches one Shipment per matching shipment
 * line. When a shipment line changed after dateLast, its "Previous" fields are filled from the
 * latest history record. selectDestination records the distributor and ship-to address once, from
 * the first non-buy order it sees. getDynamicTable then flattens the fixtures into rows: a fixture
 * row followed by one row per shipment, with changed cells bolded and an open or closed status for
 * each line and for the whole order.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.dba.DBLineNavigator;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.shipments.CHSC_CARRIER;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE_HISTORY;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.util.Debug;

/**
 * A ProjectStatusModel object collects the lines of a PO or quote with their shipments and turns them into a
 * shipment status table for the customer.
 */
public class ProjectStatusModel {
    /**
     * Formatting helper shared by all methods; NFormat renders quantities and DFormat renders
     * dates for every table cell and every change note.
     */
    Styles styles = Styles.getInstance();
    /**
     * Holds only Fixture objects, in the order addLine created them. getDynamicTable and
     * getFixture read it by index, so the table rows follow this insertion order.
     */
    Vector vRows = new Vector();
    /** user context */
    UserContext context;

    /** date of the customer's previous view; shipment changes after it are highlighted */
    Date dateLast;
    /** skip canceled lines */
    boolean bSuppressCanceledItem = false;
    /**
     * is null if customer can see everything on a PO; is otherwise a list of authorized manufacturers
     */
    ArrayList<String> alManufacturers = null;
    /**
     * Built by evaluate or by the quote constructor before any addLine call. addLine and havePicks
     * both query it for matching lines, so it must be set before either runs.
     */
    DBLineNavigator lineNav = null;
    /**
     * Buy-sell company cached on its first lookup. Every later line reuses it, so the company
     * found for the first BSID looked up is shown for all lines.
     */
    CHSC_BUYSELL_COMPANY co = null;
    /**
     * Set once by selectDestination. Its being non-null is what stops later calls from overwriting
     * the distributor and the ship-to address.
     */
    CHSC_DISTRIBUTORS distP = null;
    /** extra option to show quoted lines that have no orders */
    boolean bShowQuoted = false;
    /**
     * The ship-to fields are copied together from the same non-buy PO that set distP. They stay
     * null if no non-buy PO is ever seen.
     */
    String strShipName;
    String strShipCO;
    String strShipLine1;
    String strShipLine2;
    String strShipCity;
    String strShipState;
    String strShipZip;
    /** show "Pending" instead of estimated ship dates */
    boolean bHideEstDates;

    /**
     * Each constant is a column slot in the DynamicTable. Columns ending in "Previous" hold the
     * value the customer saw before dateLast, and they are filled only when that value changed. A
     * new column needs an unused index below COLS, and COLS must be raised to cover it.
     */
    public static final int COL_QtyOrdered = 0;
    public static final int COL_QtyReleased = 1;
    public static final int COL_QtyHold = 2;
    public static final int COL_QtyShipped = 3;
    public static final int COL_QtyShippedPrevious = 4;
    public static final int COL_TYPE = 5;
    public static final int COL_ManufacturerName = 6;
    public static final int COL_PartNumber = 7;
    public static final int COL_PartNumberSplit = 8;
    public static final int COL_Description = 9;
    public static final int COL_Notes = 10;
    public static final int COL_DistributorPO = 11;
    public static final int COL_ManufacturerPO = 12;
    public static final int COL_SCAC = 13;
    public static final int COL_SCACPrevious = 14;
    public static final int COL_Carrier = 15;
    public static final int COL_CarrierPrevious = 16;
    public static final int COL_Pro = 17;
    public static final int COL_ProPrevious = 18;
    public static final int COL_CarrierWWWLink = 19;
    public static final int COL_ShipFrom = 20;
    public static final int COL_ShipFromPrevious = 21;
    public static final int COL_InTransit = 22;
    public static final int COL_InTransitPrevious = 23;
    public static final int COL_EstOnSite = 24;
    public static final int COL_EstOnSitePrevious = 25;
    public static final int COL_StatusDate = 26;
    public static final int COL_ShipDateCode = 27;
    public static final int COL_CurrentShipDate = 28;
    public static final int COL_CurrentShipDatePrevious = 29;
    public static final int COL_LineStatus = 30;
    public static final int COL_QuantitiesShipped = 31;
    public static final int COL_LINE_TYPE = 32;
    public static final int COL_QtyScheduled = 33;
    public static final int COL_QtyScheduledPrevious = 34;
    public static final int COL_PO = 35;
    public static final int COL_POLINE = 36;
    public static final int COL_UpdateDate = 37;
    public static final int COL_CarrierPhone = 38;
    public static final int COL_ShipStatus = 39;
    public static final int COL_QtyShippedTotal = 40;
    public static final int COL_QtyShipBalance = 41;
    public static final int COL_QtyShipBalanceCB = 42;
    public static final int COL_LineChanged = 43;
    public static final int COL_LineChangedText = 44;
    public static final int COL_OriginalScheduleDate = 45;
    /**
     * Column count passed to the DynamicTable constructor; it is one more than the highest index
     * above (45), so every constant is a valid slot.
     */
    public static final int COLS = 46;

    /** get the distributor of the order */
    public CHSC_DISTRIBUTORS getDistributor() {
        // Null when no non-buy PO was passed to selectDestination, for example a quote whose
        // matched orders are all buy POs.
        return distP;
    }

    /**
     * These ship-to getters return what selectDestination copied, and null until it has run on a
     * non-buy PO.
     */
    String getShipName() {
        return strShipName;
    }

    String getShipCO() {
        return strShipCO;
    }

    String getShipLine1() {
        return strShipLine1;
    }
    String getShipLine2() {
        return strShipLine2;
    }

    String getShipCity() {
        return strShipCity;
    }

    String getShipState() {
        return strShipState;
    }

    String getShipZip() {
        return strShipZip;
    }

    /**
     * The flag is read only inside evaluate, which the PO constructors call while building the
     * object. Setting it afterwards does not remove lines that were already added.
     */
    void setSuppressCanceledItem(boolean suppress) {
        bSuppressCanceledItem = suppress;
    }
    /**
     * create a DynamicTable using this model
     * @return the table
     */
    public DynamicTable getDynamicTable() {
        // The table is sized with COLS columns, and each setHeader call names one column by its
        // index constant, so the order of these calls does not matter.
        DynamicTable dt = new DynamicTable(COLS);
        dt.setHeader(COL_QtyOrdered, "QtyOrdered");
        dt.setHeader(COL_QtyReleased, "QtyReleased");
        dt.setHeader(COL_QtyHold, "QtyHold");
        dt.setHeader(COL_QtyShipped, "QtyShipped");
        dt.setHeader(COL_QtyShippedPrevious, "QtyShippedPrevious");
        dt.setHeader(COL_QtyShippedTotal, "QtyShippedTotal");
        dt.setHeader(COL_QtyShipBalance, "QtyShipBalance");
        dt.setHeader(COL_QtyShipBalanceCB, "QtyShipBalanceCB");
        dt.setHeader(COL_QtyScheduled, "QtyScheduled");
        dt.setHeader(COL_QtyScheduledPrevious, "QtyScheduledPrevious");
        dt.setHeader(COL_TYPE, "TYPE");
        dt.setHeader(COL_ManufacturerName, "ManufacturerName");
        dt.setHeader(COL_PartNumber, "PartNumber");
        dt.setHeader(COL_PartNumberSplit, "PartNumberSplit");
        dt.setHeader(COL_Description, "Description");
        dt.setHeader(COL_Notes, "Notes");
        dt.setHeader(COL_DistributorPO, "DistributorPO");
        dt.setHeader(COL_ManufacturerPO, "ManufacturerPO");
        dt.setHeader(COL_SCAC, "SCAC"); // Standard Carrier Alpha Code
        dt.setHeader(COL_SCACPrevious, "SCACPrevious"); // Standard Carrier Alpha Code
        dt.setHeader(COL_CarrierPhone, "CarrierPhone");
        dt.setHeader(COL_Carrier, "Carrier");
        dt.setHeader(COL_CarrierPrevious, "CarrierPrevious");
        dt.setHeader(COL_Pro, "Pro");
        dt.setHeader(COL_ProPrevious, "ProPrevious");
        dt.setHeader(COL_CarrierWWWLink, "CarrierWWWLink");
        dt.setHeader(COL_ShipFrom, "ShipFrom");
        dt.setHeader(COL_ShipFromPrevious, "ShipFromPrevious");
        dt.setHeader(COL_InTransit, "InTransit");
        dt.setHeader(COL_InTransitPrevious, "InTransitPrevious");
        dt.setHeader(COL_EstOnSite, "EstOnSite");
        dt.setHeader(COL_EstOnSitePrevious, "EstOnSitePrevious");
        dt.setHeader(COL_StatusDate, "StatusDate");
        dt.setHeader(COL_ShipDateCode, "ShipDateCode");
        dt.setHeader(COL_CurrentShipDate, "CurrentShipDate");
        dt.setHeader(COL_CurrentShipDatePrevious, "CurrentShipDatePrevious");
        dt.setHeader(COL_LineStatus, "LineStatus");
        dt.setHeader(COL_QuantitiesShipped, "QuantitiesShipped");
        dt.setHeader(COL_ShipStatus, "ShipStatus");
        dt.setHeader(COL_PO, "PO");
        dt.setHeader(COL_POLINE, "POLINE");
        dt.setHeader(COL_UpdateDate, "UpdateDate");
        dt.setHeader(COL_LineChanged, "LineChanged");
        dt.setHeader(COL_LineChangedText, "LineChangedText");
        dt.setHeader(COL_OriginalScheduleDate, "OriginalScheduleDate");
        // This column tells row kinds apart: "F" marks a fixture row and "S" marks a shipment row
        // under it.
        dt.setHeader(COL_LINE_TYPE, "__LINETYPE__");

        // Becomes true as soon as any visible line is open. If no line passes the filter it stays
        // false and the order reports "Close".
        boolean bOrderOpen = false;

        // for all the lines
        for (int nFixture = 0; nFixture < vRows.size(); nFixture++) {
            // vRows holds only Fixture objects, so this cast always matches what addLine stored.
            Fixture fixture = (Fixture) vRows.get(nFixture);

            // A null list shows every line. Otherwise a line is shown only if its manufacturer ID
            // is listed; for split children that ID may have been taken from the parent line in
            // addLine.
            if ((alManufacturers == null) || alManufacturers.contains(fixture.getManufacturerID())) {
                // determine if the line is open or closed for open order detection
                int nOrdered = fixture.getQtyOrderedI();
                int nReleased = fixture.getQtyReleasedI();
                int nShipped = fixture.getQtyShipped().intValue();

                // if there are order quantities and either no released quantities or not all the released quantities have been shipped then this line is considered "open"
                boolean bOpen = ((nOrdered > 0) && ((nReleased == 0) || (nShipped < nReleased)));
                // order is considered "open" if any of the lines are "open"
                if (bOpen)
                    bOrderOpen = true;

                // The fixture row is always added, even when shipment rows follow, and the set
                // calls that follow are written against this new row.
                dt.addRow("");
                // and set what ever else we can get from the order line

                dt.set(COL_PO, fixture.po);
                dt.set(COL_POLINE, fixture.linePO);
                dt.set(COL_UpdateDate, fixture.dateUpdate);
                dt.set(COL_QtyOrdered, fixture.getQtyOrderedS());
                dt.set(COL_QtyReleased, fixture.getQtyReleasedS());
                dt.set(COL_QtyHold, fixture.getQtyHoldS());
                dt.set(COL_QtyShipped, fixture.getQtyShippedS());
                // On the fixture row both columns hold the sum over all shipments. On shipment
                // rows QtyShipped becomes that shipment's own amount while QtyShippedTotal keeps
                // the sum.
                dt.set(COL_QtyShippedTotal, fixture.getQtyShippedS());
                dt.set(COL_QtyShipBalance, fixture.getQtyShipBalanceS());
                // On the fixture row the running-balance column holds the whole
                // released-minus-shipped balance; each shipment row overwrites it with a running
                // balance.
                dt.set(COL_QtyShipBalanceCB, fixture.getQtyShipBalanceS());
                // The sum skips shipments with a null scheduled quantity, so it is 0 when there
                // are no shipments and counts only shipments that have a scheduled quantity.
                dt.set(COL_QtyScheduled, styles.NFormat(fixture.getQtyScheduled()));
                dt.set(COL_TYPE, fixture.getType());
                dt.set(COL_ManufacturerName, fixture.getManufacturerName());
                dt.set(COL_PartNumber, fixture.getPartNumber());
                dt.set(COL_PartNumberSplit, fixture.getPartNumberSplit());
                dt.set(COL_Description, fixture.getDescription());
                dt.set(COL_Notes, fixture.getNotes());
                dt.set(COL_DistributorPO, fixture.getDistributorPO());
                dt.set(COL_LineStatus, fixture.getLineStatus());
                dt.set(COL_LINE_TYPE, "F");
                dt.set(COL_ShipStatus, bOpen ? "Open" : "Close");

                // With no shipments the ship date code is "-" for cancelled or held orders,
                // cancelled lines and zero-quantity lines, and "EST" otherwise.
                if (fixture.getShipmentCount() == 0) {
                    dt.set(COL_StatusDate, fixture.getStatusDate());
                    if ((fixture.po != null) && fixture.po.isCanceledOrder())
                        dt.set(COL_ShipDateCode, "-");
                    else if ((fixture.po != null) && fixture.po.isHoldOrder())
                        dt.set(COL_ShipDateCode, "-");
                    else if (fixture.bCancelled) // also covers zero quantity lines
                        dt.set(COL_ShipDateCode, "-");
                    else if ((fixture.bdQtyOrdered != null) && (fixture.bdQtyOrdered.doubleValue() == 0.0))
                        dt.set(COL_ShipDateCode, "-");
                    else
                        dt.set(COL_ShipDateCode, "EST");

                    // For a held order this branch is taken even when dateEstimatedDate is null,
                    // so that null reaches DFormat unless bHideEstDates replaces it with
                    // "Pending".
                    if ((fixture.dateEstimatedDate != null) || ((fixture.po != null) && fixture.po.isHoldOrder())) {
                        if (bHideEstDates) {
                            dt.set(COL_CurrentShipDate, "Pending");
                        } else {
                            dt.set(COL_CurrentShipDate, styles.DFormat(fixture.dateEstimatedDate));
                        }
                    } else {
                        // A line with no estimate and no hold shows "-" when it is cancelled and
                        // "Pending" otherwise.
                        if (fixture.bCancelled) {
                            dt.set(COL_CurrentShipDate, "-");
                        } else {
                            dt.set(COL_CurrentShipDate, "Pending");
                        }
                    }
                } else {
                    // running balance of the ordered quantity not yet shipped
                    int nCB = fixture.bdQtyOrdered.intValue();

                    // Each shipment row repeats the fixture's identifying columns, so a shipment
                    // row can be read on its own without its fixture row.
                    for (int nShipment = 0; nShipment < fixture.getShipmentCount(); nShipment++) {
                        Shipment shipment = fixture.getShipment(nShipment);
                        dt.addRow("");
                        dt.set(COL_PO, fixture.po);
                        dt.set(COL_POLINE, fixture.linePO);
                        dt.set(COL_UpdateDate, shipment.dateUpdate);
                        dt.set(COL_QtyOrdered, fixture.getQtyOrderedS());
                        dt.set(COL_QtyReleased, fixture.getQtyReleasedS());
                        dt.set(COL_QtyHold, fixture.getQtyHoldS());
                        dt.set(COL_TYPE, fixture.getType());
                        dt.set(COL_ManufacturerName, fixture.getManufacturerName());
                        dt.set(COL_PartNumber, fixture.getPartNumber());
                        dt.set(COL_PartNumberSplit, fixture.getPartNumberSplit());
                        dt.set(COL_Description, fixture.getDescription());
                        dt.set(COL_Notes, fixture.getNotes());
                        dt.set(COL_DistributorPO, fixture.getDistributorPO());
                        dt.set(COL_LineStatus, fixture.getLineStatus());
                        dt.set(COL_LINE_TYPE, "S");
                        dt.set(COL_ShipStatus, bOpen ? "Open" : "Close");
                        dt.set(COL_QtyShippedTotal, fixture.getQtyShippedS());
                        dt.set(COL_QtyShipBalance, fixture.getQtyShipBalanceS());

                        // Changes in shipped or scheduled quantity are bolded here but do not set
                        // bChanged, so a change in quantity alone does not mark LineChanged.
                        dt.set(COL_QtyShipped, styles.NFormat(shipment.getQtyShipped()));
                        boolean bChanged = false;
                        if (shipment.isQtyShippedChanged()) {
                            dt.setBold(COL_QtyShipped);
                            dt.set(COL_QtyShippedPrevious, styles.NFormat(shipment.bdQtyShippedPrevious));
                        }
                        dt.set(COL_QtyScheduled, styles.NFormat(shipment.getQtyScheduled()));
                        if (shipment.isQtyScheduledChanged()) {
                            dt.setBold(COL_QtyScheduled);
                            dt.set(COL_QtyScheduledPrevious, styles.NFormat(shipment.bdQtyScheduledPrevious));
                        }

                        dt.set(COL_ManufacturerPO, shipment.getManufacturerPO());
                        dt.set(COL_SCAC, shipment.getSCAC());
                        // The carrier phone, name and tracking link all follow the SCAC code, so
                        // all four cells are bolded whenever isSCACChanged is true;
                        // isCarrierChanged is not consulted.
                        if (shipment.isSCACChanged()) {
                            dt.setBold(COL_SCAC);
                            dt.set(COL_SCACPrevious, shipment.strSCACPrevious);
                            bChanged = true;
                        }
                        dt.set(COL_CarrierPhone, shipment.getCarrierPhone());
                        if (shipment.isSCACChanged()) {
                            dt.setBold(COL_CarrierPhone);
                            bChanged = true;
                        }

                        dt.set(COL_Carrier, shipment.getCarrier());
                        if (shipment.isSCACChanged()) {
                            dt.setBold(COL_Carrier);
                            dt.set(COL_CarrierPrevious, shipment.strCarrierPrevious);
                            bChanged = true;
                        }

                        // Spaces are removed only for display. The change test compares the raw
                        // current and previous strings.
                        dt.set(COL_Pro, StringExtras.removeChar(shipment.getPro(), ' '));
                        if (shipment.isProChanged()) {
                            dt.setBold(COL_Pro);
                            dt.set(COL_ProPrevious, StringExtras.removeChar(shipment.strProPrevious, ' '));
                            bChanged = true;
                        }

                        dt.set(COL_CarrierWWWLink, shipment.getCarrierWWWLink());
                        if (shipment.isSCACChanged()) {
                            dt.setBold(COL_CarrierWWWLink);
                            bChanged = true;
                        }

                        dt.set(COL_ShipFrom, shipment.getShipFrom());
                        if (shipment.isShipFromChanged()) {
                            dt.setBold(COL_ShipFrom);
                            dt.set(COL_ShipFromPrevious, shipment.strShipFromPrevious);
                            bChanged = true;
                        }

                        // addLine clears in-transit days and the on-site estimate for non-ACTUAL
                        // shipments, so these cells are formatted from null unless the shipment is
                        // ACTUAL.
                        dt.set(COL_InTransit, styles.NFormat(shipment.getInTransit()));
                        if (shipment.isInTransitChanged()) {
                            dt.setBold(COL_InTransit);
                            dt.set(COL_InTransitPrevious, styles.NFormat(shipment.bdInTransitPrevious));
                            bChanged = true;
                        }

                        dt.set(COL_EstOnSite, styles.DFormat(shipment.getEstOnSite()));
                        if (shipment.isEstOnSiteChanged()) {
                            dt.setBold(COL_EstOnSite);
                            dt.set(COL_EstOnSitePrevious, styles.DFormat(shipment.dateEstOnSitePrevious));
                            bChanged = true;
                        }

                        dt.set(COL_StatusDate, fixture.getStatusDate());
                        dt.set(COL_ShipDateCode, shipment.getShipDateCode());
                        dt.set(COL_CurrentShipDate, styles.DFormat(shipment.getCurrentShipDate()));
                        if (shipment.isCurrentShipDateChanged()) {
                            dt.setBold(COL_CurrentShipDate);
                            dt.set(COL_CurrentShipDatePrevious, styles.DFormat(shipment.dateCurrentShipDatePrevious));
                            bChanged = true;
                        }
                        // This override runs after the change check, so the cell can be bold and
                        // have a previous date filled in while it reads "Pending".
                        if (bHideEstDates && (shipment.nDateType == 0)) {
                            dt.set(COL_CurrentShipDate, "Pending");
                        }
                        dt.set(COL_OriginalScheduleDate, styles.DFormat(shipment.dateOriginalScheduleDate));

                        // Only shipments with a positive shipped amount are labelled ACT and
                        // reduce the running balance. Example: with nCB at 10 and ACT 4, the cell
                        // shows "ACT 4" and nCB becomes 6.
                        if ((shipment.getQtyShipped() != null) && (shipment.getQtyShipped().intValue() > 0)) {
                            dt.set(COL_QuantitiesShipped, "ACT " + styles.NFormat(shipment.getQtyShipped()));
                            nCB -= shipment.getQtyShipped().intValue();
                        } else {
                            // A shipment with nothing shipped is labelled by its date type: the
                            // estimate label, or SCHED with its scheduled quantity.
                            if (shipment.nDateType == 0)
                                dt.set(COL_QuantitiesShipped, "EST");
                            else
                                dt.set(COL_QuantitiesShipped, "SCHED " + styles.NFormat(shipment.getQtyScheduled()));
                        }
                        // The running balance is shown only while the whole line still has a
                        // positive released-minus-shipped balance. Example: ordered 10, released
                        // 6, shipped 6 gives "0" even though nCB is 4.
                        if (fixture.getQtyShipBalance() > 0) {
                            dt.set(COL_QtyShipBalanceCB, "" + nCB);
                        } else {
                            dt.set(COL_QtyShipBalanceCB, "0");
                        }
                        // addLine sets shipline only when it fills previous values, either from a
                        // newer history record or for a new ACTUAL line, so the change text
                        // appears only for those shipments.
                        if (bChanged && (shipment.shipline != null)) {
                            dt.set(COL_LineChanged, "Y");
                            String strManufacturerID = shipment.shipline.getShipment().getManufacturerID();
                            String strNow = getNotes(strManufacturerID, shipment.shipline);
                            // A new ACTUAL line has shipline but no history record, so it gets
                            // only the "NOW:" text.
                            String strWas = ((shipment.h == null) ? null : getNotes(strManufacturerID, shipment.h));
                            // getNotes returns null for a date type outside its three cases, and
                            // then no change text is written.
                            if (strNow != null) {
                                if (strWas == null) {
                                    dt.set(COL_LineChangedText, "NOW: " + strNow);
                                } else {
                                    dt.set(COL_LineChangedText, "was: " + strWas + "    NOW: " + strNow);
                                }

                            }
                        }
                    }
                }
            }
        }
        // Attached to the table as a whole rather than to a row; it is "Open" if any visible line
        // was open.
        dt.setData("OrderShipStatus", bOrderOpen ? "Open" : "Close");
        return dt;
    }

    /**
     * return a string describing the state of this shipmentLine
     */
    String getNotes(String strManufacturerID, CHSC_SHIPMENTLINE line) {
        // The text is built from the line's date type, for example "scheduled <qty> from
        // <warehouse> on <date>". A date type matching none of the three cases returns null.
        String str = null;
        switch (line.getDateType()) {
            case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
                str = "acknowledged " + line.getQuantityShipped();
                break;
            case CHSC_SHIPMENTLINE.SCHEDULED:
                str = "scheduled " + line.getQuantityShipped() + " from " + getWarehouseName(strManufacturerID, line.getMFGWHSEID()) + " on " + styles.DFormat(line.getScheduleDate());
                break;
            case CHSC_SHIPMENTLINE.ACTUAL:
                str = "SHIPPED " + line.getQuantityShipped() + " from " + getWarehouseName(strManufacturerID, line.getMFGWHSEID()) + " on " + styles.DFormat(line.getDateShipped()) + " tracking " + line.getProNumber();
                break;
        }
        return str;
    }

    /**
     * return a string describing the state of this shipmentLine history record
     */
    String getNotes(String strManufacturerID, CHSC_SHIPMENTLINE_HISTORY line) {
        // History records are switched on the same CHSC_SHIPMENTLINE constants, so they share the
        // live line's date-type codes, and the text format matches the live version. That lets the
        // "was" and "NOW" texts be compared side by side.
        String str = null;
        switch (line.getDateType()) {
            case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
                str = "acknowledged " + line.getQuantityShipped();
                break;
            case CHSC_SHIPMENTLINE.SCHEDULED:
                str = "scheduled " + line.getQuantityShipped() + " from " + getWarehouseName(strManufacturerID, line.getMFGWHSEID()) + " on " + styles.DFormat(line.getScheduleDate());
                break;
            case CHSC_SHIPMENTLINE.ACTUAL:
                str = "SHIPPED " + line.getQuantityShipped() + " from " + getWarehouseName(strManufacturerID, line.getMFGWHSEID()) + " on " + styles.DFormat(line.getDateShipped()) + " tracking " + line.getProNumber();
                break;
        }
        return str;
    }

    /**
     * maintain shipment information
     */
    public class Shipment {
        Shipment() {
            int nStop=1;
        }

        /**
         * Each current value has a "Previous" partner. A null Previous means there is no change to
         * report, and every isXChanged method checks for that first. Example: bdQtyShippedPrevious
         * null returns false even when bdQtyShipped is 5.
         */
        public BigDecimal bdQtyShipped = null;
        public BigDecimal bdQtyShippedPrevious = null;
        public BigDecimal bdQtyScheduled = null;
        public BigDecimal bdQtyScheduledPrevious = null;
        public String strManufacturerPO = null;
        public String strSCAC = null;
        public String strSCACPrevious = null;
        /**
         * Defaults to "-", so a shipment line with a null SCAC keeps "-" because the carrier
         * lookup in addLine is skipped. The previous value also defaults to "-", which is
         * non-null, so isCarrierChanged compares against it even when there is no history.
         */
        public String strCarrier = "-";
        public String strCarrierPrevious = "-";
        public String strCarrierWebLink = null;
        public String strCarrierPhone = null;
        public String strPro = null;
        public String strProPrevious = null;
        public String strShipFrom = null;
        public String strShipFromPrevious = null;
        public BigDecimal bdInTransit = null;
        public BigDecimal bdInTransitPrevious = null;
        public Date dateEstOnSite = null;
        public Date dateEstOnSitePrevious = null;

        public Date dateCurrentShipDate = null;
        public Date dateCurrentShipDatePrevious = null;
        public String strCurrentDateType = null;
        public String strCurrentDateTypePrevious = null;

        /**
         * Set by addLine from the shipment header's create date; getDynamicTable does not read it.
         */
        public Date dateShipmentRecord = null;
        public Date dateUpdate = null;
        /**
         * Copied from shipline.getDateType() in addLine; getDynamicTable compares it with 0 to
         * choose between the estimate labels and the SCHED labels.
         */
        public int nDateType = -1; /* 0 EST, 1 SCHED, 2 ACT */
        public Date dateOriginalScheduleDate = null;
        /** the last history record of the shipment line, if it changed since the previous view */
        public CHSC_SHIPMENTLINE_HISTORY h;

        /**
         * Set together with the previous values, either for a history record after dateLast or for
         * a new ACTUAL line. getDynamicTable needs it to write LineChangedText.
         */
        public CHSC_SHIPMENTLINE shipline;

        /**
         * The comparison goes through BDMath.equal, so the current value may be null; for example
         * a SCHEDULED line has a null bdQtyShipped.
         */
        public boolean isQtyShippedChanged() {
            if (bdQtyShippedPrevious == null) {
                return false;
            }
            return !BDMath.equal(bdQtyShipped, bdQtyShippedPrevious);
        }

        public boolean isQtyScheduledChanged() {
            if (bdQtyScheduledPrevious == null)
                return false;
            return !BDMath.equal(bdQtyScheduled, bdQtyScheduledPrevious);
        }

        /**
         * The string comparisons use StringExtras.isEqualNULL, so a null current value can be
         * compared with a non-null previous value.
         */
        public boolean isSCACChanged() {
            if (strSCACPrevious == null)
                return false;
            return !StringExtras.isEqualNULL(strSCAC, strSCACPrevious);
        }

        public boolean isCarrierChanged() {
            if (strCarrierPrevious == null)
                return false;
            return !StringExtras.isEqualNULL(strCarrier, strCarrierPrevious);
        }

        public boolean isProChanged() {
            if (strProPrevious == null)
                return false;
            return !StringExtras.isEqualNULL(strPro, strProPrevious);
        }

        public boolean isShipFromChanged() {
            if (strShipFromPrevious == null)
                return false;
            return !StringExtras.isEqualNULL(strShipFrom, strShipFromPrevious);
        }

        public boolean isInTransitChanged() {
            if (bdInTransitPrevious == null)
                return false;
            return !BDMath.equal(bdInTransit, bdInTransitPrevious);
        }

        /**
         * Both date checks use ixraren.util.Date.isEqualNULL, so a current date that is null, such
         * as an on-site estimate cleared for non-ACTUAL lines, can still be compared.
         */
        public boolean isEstOnSiteChanged() {
            if (dateEstOnSitePrevious == null)
                return false;
            return !ixraren.util.Date.isEqualNULL(dateEstOnSite, dateEstOnSitePrevious);
        }

        public boolean isCurrentShipDateChanged() {
            if (dateCurrentShipDatePrevious == null)
                return false;
            return !ixraren.util.Date.isEqualNULL(dateCurrentShipDate, dateCurrentShipDatePrevious);
        }

        public boolean isCurrentDateTypeChanged() {
            if (strCurrentDateTypePrevious == null)
                return false;
            return !StringExtras.isEqualNULL(strCurrentDateType, strCurrentDateTypePrevious);
        }

        public BigDecimal getQtyScheduled() {
            return bdQtyScheduled;
        }

        public BigDecimal getQtyShipped() {
            return bdQtyShipped;
        }

        public String getManufacturerPO() {
            return strManufacturerPO;
        }

        public String getSCAC() {
            return strSCAC;
        }

        public String getCarrier() {
            return strCarrier;
        }

        public String getPro() {
            return strPro;
        }

        public String getCarrierWWWLink() {
            return strCarrierWebLink;
        }

        public String getCarrierPhone() {
            return strCarrierPhone;
        }

        public String getShipFrom() {
            return strShipFrom;
        }

        public BigDecimal getInTransit() {
            return bdInTransit;
        }

        public Date getEstOnSite() {
            return dateEstOnSite;
        }

        /**
         * Returns the EST, SCHED or ACT label that addLine chose, or null when the date type
         * matched none of its cases.
         */
        public String getShipDateCode() {
            return strCurrentDateType;
        }

        public Date getCurrentShipDate() {
            return dateCurrentShipDate;
        }
    }

    /**
     * this is the thing that does all the work, each fixture represents a line item on the original quote or PO with a collection of releated shipment lines
     */
    public class Fixture {
        /**
         * Stays false until addLine copies po.isTransmitted, so quote-only fixtures show "-" for
         * quantities and an empty line status.
         */
        boolean bTransmitted = false;
        /**
         * True for a cancelled order, a cancelled line or a zero-quantity line, as set in addLine.
         */
        boolean bCancelled = false;

        /**
         * Set only for quote-only fixtures built by the quote constructor; every other quantity
         * field is set by addLine.
         */
        public BigDecimal bdQtyQuoted = null;
        public BigDecimal bdQtyOrdered = null;
        public BigDecimal bdQtyReleased = null;
        public BigDecimal bdQtyHold = null;
        public String strType = null;
        public String strManufacturerID = null;
        public String strManufacturerName = null;
        public String strPartNumber = null;
        public String strPartNumberSplit = null;
        public String strDescription = null;
        public String strNotes = null;
        public String strDistributorPO = null;
        public Date dateEstimatedDate = null;
        public Date dateReleaseDate = null;
        public CHSC_PO po = null;
        public CHSC_POLINE linePO = null;
        public Date dateUpdate = null;

        /**
         * Left null when addLine returns early for untransmitted or cancelled lines, and
         * getShipmentCount then reports 0.
         */
        Shipment shipments[] = null;

        /**
         * There is no bounds check: n must be below getShipmentCount, and a fixture whose array is
         * null throws here.
         */
        public Shipment getShipment(int n) {
            return shipments[n];
        }

        public int getShipmentCount() {
            if (shipments == null)
                return 0;
            return shipments.length;
        }

        public BigDecimal getQtyOrdered() {
            return bdQtyOrdered;
        }

        /**
         * intValue drops any fraction, so 2.5 counts as 2 in the open-line test.
         */
        public int getQtyOrderedI() {
            return (bdQtyOrdered == null) ? 0 : bdQtyOrdered.intValue();
        }

        /**
         * Untransmitted and cancelled lines show "-" instead of a quantity. Otherwise the ordered
         * quantity is shown, or the quoted quantity when no order quantity exists.
         */
        public String getQtyOrderedS() {
            String o = null;
            if (!bTransmitted) {
                o = "-";
            } else if (bCancelled) {
                o = "-";
            } else {
                if (bdQtyOrdered == null) {
                    o = styles.NFormat(bdQtyQuoted);
                } else {
                    o = styles.NFormat(bdQtyOrdered);
                }
            }
            return o;
        }

        public String getQtyReleasedS() {
            String o = null;
            if (!bTransmitted) {
                o = "-";
            } else if (bCancelled) {
                o = "-";
            } else {
                o = styles.NFormat(bdQtyReleased);
            }
            return o;
        }

        public int getQtyReleasedI() {
            return (bdQtyReleased == null) ? 0 : bdQtyReleased.intValue();
        }

        public String getQtyHoldS() {
            String o = null;
            if (!bTransmitted) {
                o = "-";
            } else if (bCancelled) {
                o = "-";
            } else {
                o = styles.NFormat(bdQtyHold);
            }
            return o;
        }

        public String getQtyShippedS() {
            String o = null;
            if (!bTransmitted) {
                o = "-";
            } else if (bCancelled) {
                o = "-";
            } else {
                o = styles.NFormat(getQtyShipped());
            }
            return o;
        }

        public String getQtyShipBalanceS() {
            String o = null;
            if (!bTransmitted) {
                o = "-";
            } else if (bCancelled) {
                o = "-";
            } else {
                // Released minus the summed shipped quantity. Example: released 6 with shipments
                // of 4 gives "2", and over-shipping gives a negative number.
                o = styles.NFormat(BDMath.subtract(bdQtyReleased, getQtyShipped()));
            }
            return o;
        }

        /**
         * Unlike the string form, an untransmitted line returns its released quantity (null gives
         * 0) and a cancelled line returns 0; getDynamicTable uses this to decide whether to show
         * the running balance.
         */
        public int getQtyShipBalance() {
            BigDecimal o = null;
            if (!bTransmitted) {
                o = bdQtyReleased;
            } else if (bCancelled) {
                o = Constants.bd0;
            } else {
                o = BDMath.subtract(bdQtyReleased, getQtyShipped());
            }
            if (o == null)
                return 0;
            return o.intValue();
        }

        /**
         * Sums only non-null shipped amounts. addLine leaves shipped null for SCHEDULED shipments
         * and sets 0 for ACKNOWLEDGE ones, so in effect only ACTUAL shipments add to it.
         */
        public BigDecimal getQtyShipped() {
            BigDecimal bd = Constants.bd0;
            if (shipments != null) {
                for (int nIndex = 0; nIndex < shipments.length; nIndex++) {
                    if (shipments[nIndex].bdQtyShipped != null) {
                        bd = bd.add(shipments[nIndex].bdQtyShipped);
                    }
                }
            }
            return bd;
        }

        /**
         * Only SCHEDULED shipments carry a scheduled quantity, so this is the total currently
         * scheduled and not yet shipped.
         */
        public BigDecimal getQtyScheduled() {
            BigDecimal bd = Constants.bd0;
            if (shipments != null) {
                for (int nIndex = 0; nIndex < shipments.length; nIndex++) {
                    if (shipments[nIndex].bdQtyScheduled != null) {
                        bd = bd.add(shipments[nIndex].bdQtyScheduled);
                    }
                }
            }
            return bd;
        }

        /**
         * The release date is shown only when something has been released. Null or zero released
         * returns null, and the cell is left empty of a date.
         */
        public String getStatusDate() {
            String str = null;
            if ((bdQtyReleased == null) || (bdQtyReleased.doubleValue() <= 0.0)) {
                str = null;
            } else {
                str = styles.DFormat(dateReleaseDate);
            }
            return str;
        }

        /**
         * The checks run in order of precedence. Example: ordered 10, released 6, on hold 4 gives
         * "Partial"; released 0 gives "Hold"; ordered 0 gives "CANCELLED" before any quantity is
         * checked.
         */
        public String getLineStatus() {
            if (!bTransmitted) {
                return "";
            }
            if (bCancelled || ((bdQtyOrdered != null) && (bdQtyOrdered.doubleValue() == 0.0)))
                return "CANCELLED";
            if ((bdQtyReleased == null) || (bdQtyReleased.doubleValue() <= 0.0))
                return "Hold";
            if ((bdQtyHold != null) && (bdQtyHold.doubleValue() > 0.0))
                return "Partial";
            return "Released";
        }

        public String getType() {
            return strType;
        }

        public String getManufacturerName() {
            return strManufacturerName;
        }

        public String getManufacturerID() {
            return strManufacturerID;
        }

        public String getPartNumber() {
            return strPartNumber;
        }

        public String getPartNumberSplit() {
            return strPartNumberSplit;
        }

        public String getDescription() {
            return strDescription;
        }

        public String getNotes() {
            return strNotes;
        }

        public String getDistributorPO() {
            return strDistributorPO;
        }
    }

    /**
     * get the fixture at the given row
     */
    public Fixture getFixture(int n) {
        // n indexes fixtures in the order addLine created them, the same order getDynamicTable
        // uses for its rows.
        return (Fixture) vRows.get(n);
    }

    // synthesis

    /** normal synthesis */
    public ProjectStatusModel(UserContext context, CHSC_PO po, Date dateLast) throws Exception {
        // Delegates with cancelled lines kept, so every transmitted line, including cancelled
        // ones, is evaluated.
        this(context, po, false, dateLast);
        // see if we should hide the dates from the customer
        bHideEstDates = context.getGlobalPreferences(null).get("NO_ACD_FOR_CUSTOMER", false);
    }

    /** synthesis with user control on canceled lines */
    public ProjectStatusModel(UserContext context, CHSC_PO po, boolean bSuppressCanceledItem, Date dateLast) throws Exception {
        // Context, dateLast, the suppress flag and bHideEstDates are all set before evaluate,
        // because addLine reads them while it builds fixtures.
        this.context = context;
        this.dateLast = dateLast;
        this.bSuppressCanceledItem = bSuppressCanceledItem;
        // see if we should hide the dates from the customer
        bHideEstDates = context.getGlobalPreferences(null).get("NO_ACD_FOR_CUSTOMER", false);

        evaluate(po);
    }

    /** evaluate this PO */
    void evaluate(CHSC_PO po) throws SQLException {

        // Every matching-line lookup for this PO, in evaluate, havePicks and addLine, goes through
        // this navigator.
        lineNav = new DBLineNavigator(context, po);
        // For a sell PO, each sell line contributes itself once if it matches a shipment line, and
        // it also contributes each matched part line from non-sell POs. addLine still drops sell
        // lines that have no picks.
        if (po.isSell()) {
            // collect the sell lines and the non-sell part lines matched to them
            for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++) {
                CHSC_POLINE lineS = po.getLine(nIndex);
                Vector v = lineNav.getAllMatching(lineS);
                boolean bSellAdded = false;
                for (int nV = 0; nV < v.size(); nV++) {
                    if (v.get(nV) instanceof CHSC_SHIPMENTLINE) {
                        // Several shipment lines can match one sell line; the flag makes sure the
                        // sell line becomes only one fixture.
                        if (bSellAdded)
                            continue;
                        bSellAdded = true;
                        selectDestination(po);
                        addLine(lineS);
                    } else if (v.get(nV) instanceof CHSC_POLINE) {
                        CHSC_POLINE lineP = (CHSC_POLINE) v.get(nV);
                        if (bSuppressCanceledItem && lineP.isCancelled())
                            continue;
                        // Lines on other sell POs and non-part lines are skipped, so only buy-side
                        // part lines are added next to the sell line.
                        if ((lineP.getPO().isSell() || !lineP.isPart()))
                            continue;
                        selectDestination(po);
                        addLine(lineP);
                    }
                }
            }
        } else {
            // skip split parents
            for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++) {
                // For a non-sell PO each part line becomes a fixture, except split parents, whose
                // child lines carry the quantities, and cancelled lines when suppression is on.
                CHSC_POLINE lineP = po.getLine(nIndex);
                if (bSuppressCanceledItem && lineP.isCancelled())
                    continue;
                if (!lineP.isPart() || lineP.wasSplit())
                    continue;
                selectDestination(po);
                addLine(po.getLine(nIndex));
            }
        }
    }

    /** take the distributor and ship-to address from the first non-buy PO */
    void selectDestination(CHSC_PO po) throws SQLException {
        // The first successful call wins; later POs never replace the distributor or the address.
        if (distP != null)
            return;

        // A buy PO never supplies the destination, so the address waits for a sell or other
        // non-buy PO.
        if (po.isBuy())
            return;

        distP = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID());
        strShipName = po.getShipName();
        strShipCO = po.getShipCO();
        strShipLine1 = po.getShipLine1();
        strShipLine2 = po.getShipLine2();
        strShipCity = po.getShipCity();
        strShipState = po.getShipState();
        strShipZip = po.getShipZip();
    }

    /** see if this line has any picks */
    boolean havePicks(CHSC_POLINE line) throws SQLException {
        // Returns true on the first matching warehouse pick line; a line with no matches or no
        // pick lines returns false.
        boolean b = false;
        Vector vLines = lineNav.getAllMatching(line);
        Vector vPicks = new Vector();
        for (int nIndex = 0; nIndex < vLines.size(); nIndex++) {
            if (!(vLines.get(nIndex) instanceof CHSC_WHSE_PICKLINE))
                continue;
            b = true;
            break;
        }
        return b;
    }

    /** add a fixture for this PO line together with its shipments */
    void addLine(CHSC_POLINE line) throws SQLException {
        // The PO is taken from the line itself, which for matched lines may differ from the PO
        // that evaluate was given.
        CHSC_PO po = line.getPO();
        // if this PO is sell and lacks a picks line then nothing to do here
        // blank, non-part, change and split parent lines are skipped too
        if ((po.isSell() && !havePicks(line)) || line.isBlank() || !line.isPart() || line.isChange() || line.wasSplit())
            return;

        // The fixture is stored before it is filled in, so the early returns below still leave a
        // row holding only partial data.
        Fixture fixture = new Fixture();
        vRows.addElement(fixture);

        // if factories are hidden, a buy or sell PO shows the buy-sell company as the manufacturer
        String strManufacturer = "";
        boolean bHide = false;
        try {
            // If reading the preference fails, the error is logged and factory names stay visible.
            bHide = context.getGlobalPreferences(null).get("HIDE_FACTORY_ON_SHIPSTAT", false);
        } catch (Exception ex) {
            Debug.getInstance().log(ex);
        }
        // Hidden factories show the cached buy-sell company for buy and sell POs. If the company
        // lookup returns null the name stays empty.
        if (bHide && (po.isSell() || po.isBuy())) {
            if (co == null)
                co = CHSC_BUYSELL_COMPANY.getACompany(context, po.getBSID());
            if (co != null)
                strManufacturer = co.getCompanyName();
        } else {
            // The manufacturer name is looked up by the line's ID; if it is not found, the PO's
            // manufacturer ID is shown instead of the line's.
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
            if (mfg != null) {
                strManufacturer = mfg.getManufacturerName();
            } else {
                strManufacturer = po.getManufacturerID();
            }
        }

        fixture.strType = line.getFixtureType();
        fixture.strManufacturerID = line.getManufacturerID();
        // Fixture Type: this data is not normally present on split lines and must be promoted
        if (StringExtras.isBlankNULL(line.getFixtureType()) && (line.getSplitLineUID() > 0)) {
            CHSC_POLINE lineParent = po.getLineByUID(line.getSplitLineUID());
            if (lineParent != null) {
                fixture.strType = lineParent.getFixtureType();
                // since manufacturerID is used to filter lines for the user, take it from the parent as well
                fixture.strManufacturerID = lineParent.getManufacturerID();
            }
        }

        fixture.strManufacturerName = strManufacturer;
        // Check for Split line (Part#)
        if (line.isChild()) {
            CHSC_POLINE lineMain = po.getLineByUID(line.getSplitLineUID());
            if (lineMain == null) {
                fixture.strPartNumber = line.getPartNumber();
            } else {
                fixture.strPartNumber = lineMain.getPartNumber();
                fixture.strPartNumberSplit = line.getPartNumber();
            }
        } else {
            fixture.strPartNumber = line.getPartNumber();
        }
        fixture.bTransmitted = po.isTransmitted();
        // Zero quantity counts as cancelled, so such lines stop below with the "Cancelled" note
        // and get no shipments.
        fixture.bCancelled = po.isCanceledOrder() || (line.getQuantity() == 0) || line.isCancelled();

        // A buy PO shows the resell PO number, so the customer sees their own order number instead
        // of the buy-side number.
        if (po.isBuy())
            fixture.strDistributorPO = po.getResellPONumber();
        else
            fixture.strDistributorPO = po.getPONumber();

        // Untransmitted lines stop here with no quantities, PO or shipments set, so every quantity
        // column shows "-".
        if (!fixture.bTransmitted) {
            fixture.strNotes = "Update in progress";
            return;
        }
        if (fixture.bCancelled) {
            fixture.strNotes = "Cancelled";
            return;
        }

        // Description:
        fixture.strDescription = line.getDescription();
        // Notes
        fixture.strNotes = line.getLineNote();
        // EstimatedDate
        fixture.dateEstimatedDate = line.getEstimatedDate();
        fixture.dateReleaseDate = line.getReleasedDate();
        fixture.po = line.getPO();
        fixture.linePO = line;
        // Quantity Ordered:
        fixture.bdQtyOrdered = new BigDecimal(line.getQuantity());
        // Quantity Released
        fixture.bdQtyReleased = new BigDecimal(line.getReleased());
        // Quantity on Hold
        fixture.bdQtyHold = new BigDecimal(line.getQuantity() - line.getReleased());
        // The fixture row's UpdateDate is the release date; shipment rows use each shipment line's
        // own update date.
        fixture.dateUpdate = line.getReleasedDate();

        // Of the matched items only shipment lines are used, and each becomes one Shipment in
        // match order.
        Vector vLines = lineNav.getAllMatching(line);
        Vector vShipments = new Vector();
        for (int nIndex = 0; nIndex < vLines.size(); nIndex++) {
            if (vLines.get(nIndex) instanceof CHSC_SHIPMENTLINE) {
                CHSC_SHIPMENTLINE shipline = (CHSC_SHIPMENTLINE) vLines.get(nIndex);

                CHSC_SHIPMENTLINE_HISTORY h = null;
                // History is fetched only for lines updated after the customer's last view. With
                // dateLast null, no history is fetched and nothing is marked as changed.
                if ((dateLast != null) && shipline.getUpdateDate().after(dateLast)) {
                    h = shipline.getLastHistory(context.getAnyConnection());
                }

                Shipment shipment = new Shipment();
                vShipments.addElement(shipment);

                shipment.dateOriginalScheduleDate = shipline.getOriginalScheduleDate();

                // With no history, an ACTUAL line updated at or after dateLast counts as new. Its
                // previous values are set to zero or empty so that real values compare as changed;
                // for example shipped 5 against 0 bolds QtyShipped.
                if (h == null) {
                    // no change: see if the entire line was established after the user's prior revision
                    if ((shipline.getDateType() == CHSC_SHIPMENTLINE.ACTUAL) && (dateLast != null) && !shipline.getUpdateDate().before(dateLast)) {
                        shipment.shipline = shipline;
                        shipment.bdQtyScheduledPrevious = Constants.bd0;
                        shipment.bdQtyShippedPrevious = Constants.bd0;
                        shipment.strSCACPrevious = "";
                        shipment.strCarrierPrevious = "";
                        shipment.strProPrevious = "";
                    } else {
                        // row is unchanged: no history vs before the users prior revision
                    }
                } else if ((dateLast != null) && h.getUpdateDate().before(dateLast)) {
                    // line has changed but not since the users previous revision
                } else {
                    // The history record is newer than the last view, so the previous values come
                    // from it, and shipline is kept so that change notes can be built.
                    shipment.h = h;
                    shipment.shipline = shipline;
                    switch (h.getDateType()) {
                        case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
                            shipment.bdQtyShippedPrevious = Constants.bd0;
                            // An ACKNOWLEDGE history has no ship date, so the previous date is the
                            // line's estimate, and the original schedule date is cleared.
                            shipment.dateCurrentShipDatePrevious = line.getEstimatedDate();
                            shipment.dateOriginalScheduleDate = null;
                            break;
                        case CHSC_SHIPMENTLINE.SCHEDULED:
                            shipment.bdQtyScheduledPrevious = new BigDecimal(h.getQuantityShipped());
                            shipment.bdQtyShippedPrevious = null;
                            shipment.dateCurrentShipDatePrevious = h.getScheduleDate();
                            break;
                        case CHSC_SHIPMENTLINE.ACTUAL:
                            shipment.bdQtyScheduledPrevious = null;
                            shipment.bdQtyShippedPrevious = new BigDecimal(h.getQuantityShipped());
                            shipment.dateCurrentShipDatePrevious = h.getDateShipped();
                            break;
                    }

                    // The previous carrier name is filled only when the history SCAC matches a
                    // known carrier; otherwise it keeps its "-" default.
                    shipment.strSCACPrevious = h.getSCAC();
                    // Shipment Carrier:
                    CHSC_CARRIER carrier = CHSC_CARRIER.getCarrier(context.getAnyConnection(), h.getSCAC());
                    if (carrier != null) {
                        shipment.strCarrierPrevious = StringExtras.blankNULL(carrier.getCarrierName());
                    }
                    shipment.strProPrevious = h.getProNumber();
                    // Shipment Shipping: plant location
                    if (h.getMFGWHSEID() != null) {
                        CHSC_MANUFACTURER_WAREHOUSE whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(),
                                shipline.getShipment().getManufacturerID(), h.getMFGWHSEID() + "");
                        if (whse != null) {
                            shipment.strShipFromPrevious = whse.getShipCity() + " - " + whse.getShipState();
                        } else {
                            shipment.strShipFromPrevious = (h.getMFGWHSEID() == null ? "-" : h.getMFGWHSEID());
                        }
                    }

                    // Est Shipping Days
                    shipment.bdInTransitPrevious = new BigDecimal(h.getTransitTime());
                    // estimated arrival is ship date plus transit days
                    if ((h.getTransitTime() < 0) || (h.getDateShipped() == null)) {
                        // WARNING! "transit value not set"
                    } else {
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(h.getDateShipped());
                        cal.add(java.util.Calendar.DAY_OF_YEAR, h.getTransitTime());
                        shipment.dateEstOnSitePrevious = cal.getTime();
                    }
                }

                // Shipment MFGORDER
                shipment.strManufacturerPO = shipline.getMFGOrder();
                // Shipment SCAC Code:
                shipment.strSCAC = StringExtras.blankNULL(shipline.getSCAC());
                shipment.dateUpdate = shipline.getUpdateDate();
                // The current quantity and date are chosen by date type: an ACKNOWLEDGE line ships
                // 0 on the line's estimate, a SCHEDULED line carries a scheduled quantity and
                // date, and an ACTUAL line carries a shipped quantity and date.
                switch (shipline.getDateType()) {
                    case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
                        shipment.bdQtyShipped = Constants.bd0;
                        shipment.dateCurrentShipDate = line.getEstimatedDate();
                        break;
                    case CHSC_SHIPMENTLINE.SCHEDULED:
                        shipment.bdQtyScheduled = new BigDecimal(shipline.getQuantityShipped());
                        shipment.bdQtyShipped = null;
                        shipment.dateCurrentShipDate = shipline.getScheduleDate();
                        break;
                    case CHSC_SHIPMENTLINE.ACTUAL:
                        shipment.bdQtyScheduled = null;
                        shipment.bdQtyShipped = new BigDecimal(shipline.getQuantityShipped());
                        shipment.dateCurrentShipDate = shipline.getDateShipped();
                        break;
                }
                shipment.dateShipmentRecord = shipline.getShipment().getCreateDate();
                // A SCAC that is unknown but non-blank is shown as the carrier name. For a known
                // carrier, "{TrackingNumber}" in its web link is replaced by the pro number with
                // spaces and " -/().;" removed.
                if (shipline.getSCAC() != null) {
                    CHSC_CARRIER carrier = CHSC_CARRIER.getCarrier(context.getAnyConnection(), shipline.getSCAC());
                    if (carrier == null) {
                        if (StringExtras.isBlankNULL(shipline.getSCAC())) {
                            // Sub-Row - Carrier:
                            shipment.strCarrier = "-";
                            // SubRow - Carrier WWW Link:
                            shipment.strCarrierWebLink = "";
                            shipment.strCarrierPhone = "";
                        } else {
                            // Sub-Row - Carrier:
                            shipment.strCarrier = StringExtras.blankNULL(shipline.getSCAC());
                            // SubRow - Carrier WWW Link:
                            shipment.strCarrierWebLink = "";
                            shipment.strCarrierPhone = "";
                        }
                    } else {
                        // Sub-Row - Carrier:
                        shipment.strCarrier = StringExtras.blankNULL(carrier.getCarrierName());
                        // SubRow - Carrier WWW Link:
                        shipment.strCarrierWebLink = StringExtras.replace(carrier.getWebLink(), "{TrackingNumber}", StringExtras.removeChars(shipline.getProNumber(), " -/().;"));
                        shipment.strCarrierPhone = carrier.getPhoneNumber();
                    }
                }
                // Shipment Pro:
                shipment.strPro = shipline.getProNumber();

                // Shipment Shipping: plant location
                shipment.strShipFrom = "";
                if (shipline.getMFGWHSEID() != null) {
                    CHSC_MANUFACTURER_WAREHOUSE whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(),
                            shipline.getShipment().getManufacturerID(), shipline.getMFGWHSEID() + "");
                    if (whse != null) {
                        shipment.strShipFrom = whse.getShipCity() + " - " + whse.getShipState();
                    } else {
                        shipment.strShipFrom = (shipline.getMFGWHSEID() == null ? "-" : shipline.getMFGWHSEID());
                    }
                }

                // Est Shipping Days
                shipment.bdInTransit = new BigDecimal(shipline.getTransitTime());
                if ((shipline.getTransitTime() < 0) || (shipline.getDateShipped() == null)) {
                    // WARNING! "transit value not set"
                } else {
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(shipline.getDateShipped());
                    cal.add(java.util.Calendar.DAY_OF_YEAR, shipline.getTransitTime());
                    shipment.dateEstOnSite = cal.getTime();
                }

                // Only ACTUAL shipments keep transit days and an on-site estimate; the other two
                // date types clear them, because they have no ship date.
                shipment.nDateType = shipline.getDateType();
                switch (shipline.getDateType()) {
                    case CHSC_SHIPMENTLINE.ACKNOWLEDGE:
                        shipment.strCurrentDateType = "EST";
                        shipment.bdInTransit = null;
                        shipment.dateEstOnSite = null;
                        break;
                    case CHSC_SHIPMENTLINE.SCHEDULED:
                        shipment.strCurrentDateType = "SCHED";
                        shipment.bdInTransit = null;
                        shipment.dateEstOnSite = null;
                        break;
                    case CHSC_SHIPMENTLINE.ACTUAL:
                        shipment.strCurrentDateType = "ACT";
                        break;
                }
            }
        }
        // The array keeps match order, and getDynamicTable emits the shipment rows in this order.
        fixture.shipments = new Shipment[vShipments.size()];
        for (int nIndex = 0; nIndex < vShipments.size(); nIndex++) {
            fixture.shipments[nIndex] = (Shipment) vShipments.get(nIndex);
        }
    }

    /**
     * convenience: get the warehouse name
     */
    String getWarehouseName(String strManufacturerID, String strMFGWHSEID) {
        // Always falls back to the raw warehouse ID, which may be null, when the ID is null, the
        // warehouse is not found or the lookup throws.
        try {
            if (strMFGWHSEID == null)
                return strMFGWHSEID;
            CHSC_MANUFACTURER_WAREHOUSE whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(), strManufacturerID,
                    strMFGWHSEID);
            if (whse == null)
                return strMFGWHSEID;
            return whse.getShipCity() + " - " + whse.getShipState();
        } catch (Exception e) {
            return strMFGWHSEID;
        }
    }

    /** synthesis from a quote */
    public ProjectStatusModel(UserContext context, CHSC_QUOTE quote, Date dateLast) throws Exception {
        // Unlike the PO constructors this one does not call evaluate, so bSuppressCanceledItem
        // stays false and cancelled lines are not filtered here.
        this.context = context;
        this.dateLast = dateLast;
        // see if we should hide the dates from the customer
        bHideEstDates = context.getGlobalPreferences(null).get("NO_ACD_FOR_CUSTOMER", false);

        lineNav = new DBLineNavigator(context, quote);

        // Never reassigned, so quote-only fixtures have an empty manufacturer name; the
        // manufacturer or buy-sell name goes into DistributorPO instead.
        String strManufacturer = "";
        // get the order lines which we will always show
        Vector vOrderLines = new Vector();
        // The order lines are gathered first but processed after the quote loop, so quote-only
        // fixtures come before order fixtures in vRows.
        lineNav.getLinesOfType(vOrderLines, 2);

        // add quoted lines that have no matching lines
        for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            if (!line.isPart()) {
                continue;
            }

            Vector vLines = lineNav.getAllMatching(line);

            // Only quote part lines with no matching lines become quote-only fixtures, and only
            // when bShowQuoted is true.
            if ((vLines == null) || (vLines.size() == 0)) {
                if (line.isBlank() || !line.isPart())
                    continue;
                if (!bShowQuoted)
                    continue;

                Fixture fixture = new Fixture();
                vRows.addElement(fixture);

                fixture.bdQtyQuoted = line.getBaseQuantity();
                fixture.strType = line.getType();
                fixture.strManufacturerName = strManufacturer;
                fixture.strManufacturerID = line.getManufacturerID();
                fixture.strPartNumber = line.getPartNumber();
                fixture.strDescription = line.getDescription();
                fixture.strNotes = line.getLineNote();
                // For a buy-sell quote line the DistributorPO column shows the cached buy-sell
                // company name; otherwise it shows the manufacturer name, or the manufacturer ID
                // if the name is not found.
                if ((line.getBuySell() != null) && line.getBuySell().equals("Y")) {
                    if (co == null)
                        co = CHSC_BUYSELL_COMPANY.getACompany(context, quote.getBSID());
                    fixture.strDistributorPO = co.getCompanyName();
                } else {
                    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
                    if (mfg != null) {
                        fixture.strDistributorPO = mfg.getManufacturerName();
                    } else {
                        fixture.strDistributorPO = line.getManufacturerID();
                    }
                }
            }
        }

        for (int nIndex = 0; nIndex < vOrderLines.size(); nIndex++) {
            CHSC_POLINE line = (CHSC_POLINE) vOrderLines.get(nIndex);
            CHSC_PO po = line.getPO();
            // Sell POs only supply the destination here; their lines do not become fixtures in
            // this loop.
            if (po.isSell()) {
                selectDestination(po);
                continue;
            }
            // Buy PO lines are added unconditionally, after trying selectDestination, which
            // ignores buy POs.
            if (po.isBuy()) {
                // we have to show on the distributor's report
                selectDestination(po);
                addLine(line);
                continue;
            }
            // Any other PO contributes lines only when its parent type is the quote type.
            if (line.getPO().getParentType() != CHSC_QUOTE.PARENT_TYPE) {
                continue;
            }
            selectDestination(po);
            addLine(line);
        }
    }
}
