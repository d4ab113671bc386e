/*
 * Declares an editable set of order rows tied to a customer purchase order, with its distributor,
 * an optional referenced order, money totals, a suggested status and per-object closed flags.
 * Callers add or look up rows, check isDirty and isValid, then call save. Named actions travel
 * through fireAction, and the interface also inherits four provider contracts.
 */
package ingen.oasis.interapp.orders;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.supervisor.IAssignedRepresentativeProvider;
import ingen.oasis.interapp.supervisor.ICustomerWithRoleProvider;
import ingen.oasis.interapp.supervisor.ISalesAccountCreditProvider;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public interface ITransactionSet extends IAnyTransactionSet, ISalesAccountCreditProvider, ICustomerWithRoleProvider, IAssignedRepresentativeProvider {

    /**
     * These are the strings passed to fireAction. A receiver sees only the value, so editing a
     * value's text changes what listeners get, while renaming a constant does not.
     */
    String ACTION_ROW_UPDATE = "SetRowUpdate";
    String ACTION_SAVE = "SetSaved";
    String ACTION_BEGIN_CHANGES = "SetBeginChanges";
    String ACTION_END_CHANGES = "SetEndChanges";
    String ACTION_DID_ALLOCATION = "SetDidAllocation";
    String ACTION_SHIP_SCHEDULED = "Scheduled";
    String ACTION_SHIP_SHIPPED = "Shiped";
    String ACTION_ADD_SHIP_LINE = "AddShipLine";
    String ACTION_GET_VALUES = "GetValues";
    String ACTION_REMOVE_ROW = "RemoveRow";

    void setNoActions(boolean b);

    boolean getNoActions();

    CHSC_DISTRIBUTORS getDistributor();

    CHSC_PO getCustomerPO();

    CHSC_PO getReferencedPO();

    void setReferencedPO(CHSC_PO po);

    boolean isBaseTS();

    boolean isInvoiceTS();

    boolean isResell();

    boolean isCommissioned();

    /**
     * Three overloads create a row: with no argument, with a chosen line UID, or given an existing
     * row as addAfter. getRowByLineUID looks a row up by that UID.
     */
    ITransactionSetRow addRow();

    ITransactionSetRow addRow(int lineUID);

    ITransactionSetRow addRow(ITransactionSetRow addAfter);

    ArrayList<ITransactionSetRow> getRows();

    ITransactionSetRow getRowByLineUID(int lineUID);

    ArrayList<ITransactionSetRow> getRowsClone();

    void fireAction(Object source, String action);

    ArrayList<ITransactionSetRow> getRowsForManufacturer(String mfgID);

    ArrayList<ITransactionSetRow> getRowsForTransaction(DBObject dbo);

    String[] getSONumbers(String string);

    String[] getShipLocations(String string);

    String[] getTrackingNumbers(String string);

    boolean isDirty();

    boolean isValid();

    /**
     * save returns a boolean and may also throw SQLException, so callers handle both outcomes.
     */
    boolean save() throws SQLException;

    /**
     * Purchase-order totals are scoped to one CHSC_PO and returned as BigDecimal. The sell,
     * overage, commission and paid totals and their canceled forms also take a boolean flag, and
     * getTotalReceived takes one named bIncludeUnposted.
     */
    BigDecimal getTotalSellPrice(CHSC_PO po, boolean f2);

    BigDecimal getTotalCanceledSellPrice(CHSC_PO po, boolean f2);

    BigDecimal getTotalBuyPrice(CHSC_PO po);

    BigDecimal getTotalPriceInManufacturerCurrency(CHSC_PO po);

    BigDecimal getTotalCanceledBuyPrice(CHSC_PO po);

    BigDecimal getTotalFreightCost(CHSC_PO po);

    BigDecimal getTotalFreightSellPrice(CHSC_PO po);

    BigDecimal getTotalTax(CHSC_PO po);

    BigDecimal getTotalMargin(CHSC_PO po);

    BigDecimal getTotalCanceledMargin(CHSC_PO po);

    BigDecimal getTotalOverage(CHSC_PO po, boolean f2);

    BigDecimal getTotalCanceledOverage(CHSC_PO po, boolean f2);

    BigDecimal getTotalCommission(CHSC_PO po, boolean f2);

    BigDecimal getTotalCanceledCommission(CHSC_PO po, boolean f2);

    /**
     * This is the only total here that takes no order or invoice argument.
     */
    BigDecimal getTotalCanceledEarnings();

    BigDecimal getTotalCustomerInvoiced(CHSC_PO po);

    BigDecimal getTotalCustomerCredited(CHSC_PO po);

    BigDecimal getTotalVendorInvoiced(CHSC_PO po);

    BigDecimal getTotalVendorCredited(CHSC_PO po);

    BigDecimal getTotalReceived(CHSC_PO po, boolean bIncludeUnposted);

    BigDecimal getTotalPaid(CHSC_PO po, boolean f2);

    /**
     * Invoice totals overload several purchase-order names on CHSC_INVOICE, as translate does
     * below, so a bare null argument is ambiguous and needs a cast to compile.
     */
    BigDecimal getTotalMaterialSellPrice(CHSC_INVOICE invoice);

    BigDecimal getTotalMaterialBuyPrice(CHSC_INVOICE invoice);

    BigDecimal getTotalRestockCost(CHSC_INVOICE invoice);

    BigDecimal getTotalRestockSellPrice(CHSC_INVOICE invoice);

    BigDecimal getTotalFreightCost(CHSC_INVOICE invoice);

    BigDecimal getTotalFreightSellPrice(CHSC_INVOICE invoice);

    BigDecimal getTotalMiscCost(CHSC_INVOICE invoice);

    BigDecimal getTotalMiscSellPrice(CHSC_INVOICE invoice);

    BigDecimal getTotalTax(CHSC_INVOICE invoice);

    BigDecimal getTotalMargin(CHSC_INVOICE invoice);

    BigDecimal getTotalOverage(CHSC_INVOICE invoice, boolean f2);

    BigDecimal getTotalCommission(CHSC_INVOICE invoice);

    BigDecimal getTotalReceived(CHSC_INVOICE invoice, boolean f2);

    BigDecimal getTotalPaid(CHSC_INVOICE invoice, boolean f2);

    CHSC_PO translate(CHSC_PO po);

    CHSC_INVOICE translate(CHSC_INVOICE type);

    void updateEstimated();

    /**
     * Besides save, this is the only method here that declares SQLException.
     */
    CHSC_PO_STATUS getSuggestedStatus(CHSC_PO po) throws SQLException;

    /**
     * Closed flags are read and set per DBObject, so one set can hold different states for
     * different transactions.
     */
    boolean isSalesClosed(DBObject dbo);

    void setSalesClosed(DBObject dbo, boolean b);

    boolean isReceiveableClosed(DBObject dbo);

    void setReceiveableClosed(DBObject dbo, boolean b);

    boolean isCustomerOrderTransmitted();
}
