/*
 * Declares one editable line of a transaction set: its owning set and customer order line, an
 * optional parent row with splits and RMAs, shipments, invoice lines and picks, and the line's
 * part, pricing and quantity fields. Most fields come as a getter, an Old getter and a setter, so
 * a caller can read the current and earlier values side by side. remove, removeSplit and
 * endChanges declare SQLException.
 */
package ingen.oasis.interapp.orders;

import ingen.oasis.interapp.quotes.BuildAttributeView;

import ixraren.chs.UserContext;
import ixraren.chs.inventory.CHSC_WHSE_PICKLINE;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public interface ITransactionSetRow {

    /**
     * Source codes 1 to 5 are consecutive. SRC_EXISTING_VENDOR_PO sits at 1000, outside that
     * range, so it is a different value from SRC_VENDORPO.
     */
    int SRC_VENDORPO = 1;
    int SRC_NEW_VENDORPO = 2;
    int SRC_WAREHOUSE = 3;
    int SRC_CONSOLIDATION_VENDORPO = 4;
    int SRC_HOLD = 5;

    int SRC_EXISTING_VENDOR_PO = 1000;

    UserContext getContext();

    Connection getConnection();

    ITransactionSet getTransactionSet();

    CHSC_POLINE getCustomerPOLine();

    /**
     * newSplit returns a new row. removeSplit takes a row back and may throw SQLException, while
     * removeShipment declares none.
     */
    ITransactionSetRow newSplit();

    ITransactionSetRow getParentRow();

    boolean remove() throws SQLException;

    ArrayList<ITransactionSetRow> getSplits();

    ArrayList<ITransactionSetRow> getRMAs();

    CHSC_SHIPMENTLINE newShipment();

    ArrayList<CHSC_SHIPMENTLINE> getShipments();

    void removeSplit(ITransactionSetRow split) throws SQLException;

    void removeShipment(CHSC_SHIPMENTLINE shipline);

    void setMessage(String error);

    String getMessage();

    boolean isBOM();

    /**
     * Each make method returns boolean and takes no arguments. All except makeOverage share a
     * suffix with an is test below, such as makeLot and isLot.
     */
    boolean makeLot();

    boolean makeOverage();

    boolean makeNote();

    boolean makeINote();

    boolean makeRebate();

    boolean makeDrawings();

    boolean makeCharge();

    boolean contains(DBObject dbo);

    boolean isBlank();

    boolean hasShipping();

    boolean isPart();

    boolean isLot();

    boolean isProfit();

    boolean isRebate();

    boolean isDrawings();

    boolean isCharge();

    boolean isNote();

    boolean isINote();

    boolean isChange();

    boolean isCancelled();

    boolean beginLineChanges(boolean addNotes);

    void endChanges() throws SQLException;

    ArrayList<CHSC_INVOICELINE> getInvoices();

    /**
     * getInvoicePairs returns arrays of CHSC_INVOICELINE. getVendorInvoice maps one invoice line
     * to another, and getShipments is overloaded to take an invoice line.
     */
    ArrayList<CHSC_INVOICELINE[]> getInvoicePairs();

    CHSC_INVOICELINE getVendorInvoice(CHSC_INVOICELINE inv);

    ArrayList<CHSC_SHIPMENTLINE> getShipments(CHSC_INVOICELINE inv);

    boolean isTransmitted();

    boolean isValid();

    int getLineUID();

    int getTotalShipmentQuantity();

    int getTotalCustomerInvoiceQuantity();

    int getTotalVendorInvoiceQuantity();

    String getManufacturerDisplayID();

    String getManufacturerName();

    void setManufacturerDisplayID(String mfgID);

    CHSC_MANUFACTURERS getManufacturer();

    /**
     * Quantity, released, release-now and hold counts are plain int values with Old getters.
     * getNetQuantity returns BigDecimal and has an overload taking a caller-supplied qty.
     */
    int getQuantity();

    BigDecimal getNetQuantity();

    BigDecimal getNetQuantity(int qty);

    int getQuantityOld();

    void setQuantity(int i);

    int getReleased();

    int getReleasedOld();

    void setReleased(int i);

    int getRelNow();

    int getRelNowOld();

    void setRelNow(int i);

    int getHold();

    int getHoldOld();

    void setHold(int i);

    String getType();

    String getTypeOld();

    void setType(String s);

    String getManufacturerID();

    String getManufacturerIDOld();

    void setManufacturerID(String s);

    String getPartNumber();

    String getPartNumberOld();

    void setPartNumber(String s);

    String getWLamp();

    String getWLampOld();

    void setWLamp(String s);

    String getVoltage();

    String getVoltageOld();

    void setVoltage(String s);

    String getFinish();

    String getFinishOld();

    void setFinish(String s);

    String getMFGQuote();

    String getMFGQuoteOld();

    void setMFGQuote(String s);

    /**
     * Part and unit quantity are Strings, not numbers. Like unit weight, standard carton, INote,
     * the estimated date and the build attributes, they have no Old getter.
     */
    String getPartQuantity();

    void setPartQuantity(String s);

    String getUnitQuantity();

    void setUnitQuantity(String s);

    BigDecimal getUnitWeight();

    void setUnitWeight(BigDecimal i);

    BigDecimal getStandardCarton();

    void setStandardCarton(BigDecimal i);

    String getDescription();

    String getDescriptionOld();

    void setDescription(String text);

    String getNote();

    String getNoteOld();

    void setNote(String s);

    String getINote();

    void setINote(String s);

    /**
     * Prices, commissions, overage and margin are BigDecimal; CommissionPD is the one String among
     * them.
     */
    BigDecimal getNetPrice();

    BigDecimal getNetPriceOld();

    void setNetPrice(BigDecimal d);

    BigDecimal getWarehouseCommission();

    BigDecimal getWarehouseCommissionOld();

    void setWarehouseCommission(BigDecimal d8);

    BigDecimal getCommission();

    BigDecimal getCommissionOld();

    void setCommission(BigDecimal d8);

    String getCommissionPD();

    String getCommissionPDOld();

    void setCommissionPD(String text);

    BigDecimal getOverage();

    BigDecimal getOverageOld();

    void setOverage(BigDecimal d8);

    BigDecimal getOveragePercent();

    BigDecimal getOveragePercentOld();

    void setOveragePercent(BigDecimal d8);

    BigDecimal getBuyPrice();

    BigDecimal getBuyPriceOld();

    void setBuyPrice(BigDecimal d8);

    BigDecimal getMargin();

    BigDecimal getMarginOld();

    void setMargin(BigDecimal d8);

    BigDecimal getSellPrice();

    BigDecimal getSellPriceOld();

    void setSellPrice(BigDecimal d8);

    Date getEstimatedDate();

    void setEstimatedDate(Date date);

    int getEntrySystem();

    /**
     * The shipable flag is a plain getter and setter pair with no Old value.
     */
    void setShipable(boolean b);

    boolean isShipable();

    boolean isSplit();

    ArrayList<CHSC_WHSE_PICKLINE> getPicks();

    BigDecimal getTotalCustomerInvoiced();

    BigDecimal getTotalVendorInvoiced();

    /**
     * Build attributes are read and written as a String, while getBuildAttributeView returns a
     * BuildAttributeView.
     */
    BuildAttributeView getBuildAttributeView();

    String getBuildAttributes();

    void setBuildAttributes(String newValue);
}
