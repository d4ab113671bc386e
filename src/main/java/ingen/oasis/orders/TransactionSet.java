/*
 * Holds the context and PO the order editor works on, and answers the transaction-set questions by
 * delegating to them. The kind, transmission and dirty state come from the PO; the distributor and
 * the amounts received are looked up through the factories. save writes the PO and commits on the
 * context. setContext changes the connection every later call uses, and all other interface
 * members throw the exception unused builds.
 */
package ingen.oasis.orders;

import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.supervisor.IAssignedRepresentative;
import ingen.oasis.interapp.supervisor.ICustomerWithRole;
import ingen.oasis.interapp.supervisor.ISalesAccountCredit;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The working set of a commissioned order as the order editor holds it: the customer PO with its
 * lines, shipments and money. Made by TransactionSet_Factory and by the order editor. The members
 * of ITransactionSet that nothing in the program calls on an order's set throw
 * UnsupportedOperationException.
 */
public class TransactionSet implements ITransactionSet
{
    /**
     * Source of every connection and of the commit in save; replaceable through setContext.
     */
    UserContext context;
    /**
     * The customer PO, fixed at construction.
     */
    CHSC_PO po;
    /**
     * Starts as the customer PO and changes only through setReferencedPO.
     */
    CHSC_PO poReferenced;
    /**
     * Only stored and returned; nothing in this class acts on it.
     */
    boolean bNoActions = false;

    public TransactionSet(UserContext context, CHSC_PO po)
    {
        this.context = context;
        this.po = po;
        this.poReferenced = po;
    }

    public UserContext getContext()
    {
        return context;
    }

    public void setContext(UserContext context)
    {
        this.context = context;
    }

    public Connection getConnection()
    {
        // No connection is held; each call asks the current context.
        return context.getAnyConnection();
    }

    public CHSC_PO getCustomerPO()
    {
        return po;
    }

    public CHSC_PO getReferencedPO()
    {
        return poReferenced;
    }

    public void setReferencedPO(CHSC_PO po)
    {
        poReferenced = po;
    }

    public CHSC_DISTRIBUTORS getDistributor()
    {
        try
        {
            // Looked up on every call by the PO's current DistributorID, so a changed distributor
            // shows at once.
            return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID());
        }
        catch (SQLException ex)
        {
            // A lookup failure is logged and reads as no distributor.
            ixraren.util.Debug.log(ex);
            return null;
        }
    }

    public void setNoActions(boolean b)
    {
        bNoActions = b;
    }

    public boolean getNoActions()
    {
        return bNoActions;
    }

    public boolean isBaseTS()
    {
        // Fixed answers: an order's set is always the base set, never an invoice set.
        return true;
    }

    public boolean isInvoiceTS()
    {
        return false;
    }

    public boolean isResell()
    {
        return po.isResell();
    }

    public boolean isCommissioned()
    {
        // These states are read from the PO on each call, not cached.
        return po.isCommissioned();
    }

    public boolean isCustomerOrderTransmitted()
    {
        return po.isTransmitted();
    }

    public boolean isDirty()
    {
        return po.isDirty();
    }

    public boolean isValid()
    {
        // No checks are made, so every set counts as valid.
        return true;
    }

    /**
     * Saves the PO through its own save (header and lines) and commits.
     */
    public boolean save() throws SQLException
    {
        // If save throws, the commit is never reached and the exception goes to the caller; true
        // comes back only after both succeed.
        po.save(context.getAnyConnection());
        context.commit();
        return true;
    }

    /**
     * The amount the customer paid against the invoices of the PO (vendor payments left out).
     *
     * @param bIncludeUnposted also count payments not yet posted
     */
    public BigDecimal getTotalReceived(CHSC_PO po, boolean bIncludeUnposted)
    {
        // Sums getAmountPaid over every invoice matched to the PO's keys: invoices with 100.00 and
        // 50.00 paid give 150.00, and no invoices give zero.
        BigDecimal bd = Constants.bd0;
        try
        {
            // Uses the keys of the po argument, not the set's own PO.
            CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, CHSC_PO.PARENT_TYPE, po.getDBID(), po.getPOID());
            for (CHSC_INVOICE inv : invoices)
                bd = bd.add(inv.getAmountPaid(context.getAnyConnection(), !bIncludeUnposted));
        }
        catch (SQLException ex)
        {
            // A failure is logged and the sum reached so far is returned, so a partial amount can
            // come back.
            ixraren.util.Debug.log(ex);
        }
        return bd;
    }

    UnsupportedOperationException unused()
    {
        // A new exception is built on each call and thrown by the caller, so its stack trace's
        // next frame names the refused member.
        return new UnsupportedOperationException("Not used on an order's transaction set");
    }

    /**
     * Every member from here on throws the exception unused builds, without looking at its
     * arguments.
     */
    public ArrayList<ISalesAccountCredit> getSalesAccounts(DBObject db) { throw unused(); }
    public void setSalesAccounts(DBObject db, ArrayList<ISalesAccountCredit> salesAccounts) { throw unused(); }
    public ArrayList<ICustomerWithRole> getSpecifiers() { throw unused(); }
    public void setSpecifiers(ArrayList<ICustomerWithRole> specifiers) { throw unused(); }
    public ArrayList<IAssignedRepresentative> getRepresentatives(DBObject db) { throw unused(); }
    public void setRepresentatives(DBObject db, ArrayList<IAssignedRepresentative> representatives) { throw unused(); }
    public ITransactionSetRow addRow() { throw unused(); }
    public ITransactionSetRow addRow(int lineUID) { throw unused(); }
    public ITransactionSetRow addRow(ITransactionSetRow addAfter) { throw unused(); }
    public ArrayList<ITransactionSetRow> getRows() { throw unused(); }
    public ITransactionSetRow getRowByLineUID(int lineUID) { throw unused(); }
    public ArrayList<ITransactionSetRow> getRowsClone() { throw unused(); }
    public void fireAction(Object source, String action) { throw unused(); }
    public ArrayList<ITransactionSetRow> getRowsForManufacturer(String mfgID) { throw unused(); }
    public ArrayList<ITransactionSetRow> getRowsForTransaction(DBObject dbo) { throw unused(); }
    public String[] getSONumbers(String string) { throw unused(); }
    public String[] getShipLocations(String string) { throw unused(); }
    public String[] getTrackingNumbers(String string) { throw unused(); }
    public BigDecimal getTotalSellPrice(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalCanceledSellPrice(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalBuyPrice(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalPriceInManufacturerCurrency(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalCanceledBuyPrice(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalFreightCost(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalFreightSellPrice(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalTax(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalMargin(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalCanceledMargin(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalOverage(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalCanceledOverage(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalCommission(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalCanceledCommission(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalCanceledEarnings() { throw unused(); }
    public BigDecimal getTotalCustomerInvoiced(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalCustomerCredited(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalVendorInvoiced(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalVendorCredited(CHSC_PO po) { throw unused(); }
    public BigDecimal getTotalPaid(CHSC_PO po, boolean f2) { throw unused(); }
    public BigDecimal getTotalMaterialSellPrice(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalMaterialBuyPrice(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalRestockCost(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalRestockSellPrice(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalFreightCost(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalFreightSellPrice(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalMiscCost(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalMiscSellPrice(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalTax(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalMargin(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalOverage(CHSC_INVOICE invoice, boolean f2) { throw unused(); }
    public BigDecimal getTotalCommission(CHSC_INVOICE invoice) { throw unused(); }
    public BigDecimal getTotalReceived(CHSC_INVOICE invoice, boolean f2) { throw unused(); }
    public BigDecimal getTotalPaid(CHSC_INVOICE invoice, boolean f2) { throw unused(); }
    public CHSC_PO translate(CHSC_PO po) { throw unused(); }
    public CHSC_INVOICE translate(CHSC_INVOICE invoice) { throw unused(); }
    public void updateEstimated() { throw unused(); }
    public CHSC_PO_STATUS getSuggestedStatus(CHSC_PO po) { throw unused(); }
    public boolean isSalesClosed(DBObject dbo) { throw unused(); }
    public void setSalesClosed(DBObject dbo, boolean b) { throw unused(); }
    public boolean isReceiveableClosed(DBObject dbo) { throw unused(); }
    public void setReceiveableClosed(DBObject dbo, boolean b) { throw unused(); }
}
