/*
 * Backs a Swing table for entering many purchase-order and invoice lines at once, keeping one
 * MultiplePOEntry_ModelRow per table row in the Vector v. Cell reads and writes are routed by
 * column index to the matching row getter or setter, and each write is followed by row.update().
 * Editing the bottom row appends a fresh blank row, so the table always ends with an empty entry
 * line. The class also serves as the combo-editor callback for the distributor and account
 * columns, loading their choice lists once and reusing them. setPM must be called before any combo
 * callback, because those callbacks map view columns to model columns through pm.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.Debug;
import norian.util.NString;

public class MultiplePOEntry_Model implements TableModel, ComboEditorListener {
    UserContext context;
    CHSC_MANUFACTURERS mfg;

    /**
     * Mode codes for nCreatePOs. The invoice codes below reuse the same numbers 0 to 2, so a PO
     * code and an invoice code with the same meaning are equal as ints.
     */
    public final static int CR_PO_DUPLICATE = 0;
    public final static int CR_PO_APPEND = 1;
    public final static int CR_PO_DO_NOTHING = 2;

    public final static int CR_INV_DUPLICATE = 0;
    public final static int CR_INV_APPEND = 1;
    public final static int CR_INV_DO_NOTHING = 2;

    /**
     * Both modes start at the do-nothing code (2) until setCreatePOs or setCreateInvoices replaces
     * them.
     */
    int nCreatePOs = CR_PO_DO_NOTHING;
    int nCreateInvoices = CR_INV_DO_NOTHING;

    /**
     * Model column indexes run contiguously from 0 to 27, and COLS is their count. Every switch
     * below keys on these values, so adding a column means raising COLS and extending each switch.
     */
    public final static int
            COL_ValidCustomer = 0,
            COL_TAG1 = 1,
            COL_TAG2 = 2,
            COL_TAG3 = 3,
            COL_TAG4 = 4,
            COL_TAG5 = 5,
            COL_CUSTOMER_NUMBER = 6,
            COL_CUSTOMER_NAME = 7,
            COL_CITY = 8,
            COL_STATE = 9,
            COL_INVOICE_NUMBER = 10,
            COL_PO_NUMBER = 11,
            COL_InvoiceSales = 12,
            COL_InvoiceCommission = 13,
            COL_POSales = 14,
            COL_POCommission = 15,
            COL_OrderDate = 16,
            COL_InvoiceDate = 17,
            COL_ZIP = 18,
            COL_STATUS = 19,
            COL_CREATE_PO = 20,
            COL_CREATE_INVOICE = 21,
            COL_PAY = 22,
            COL_DISTRIBUTORID = 23,
            COL_ACCOUNTID = 24,
            COL_PROJECT = 25,
            COL_PAID_DATE = 26,
            COL_PAID_AMOUNT = 27,
            COLS = 28;

    /**
     * Stores the value as given. Nothing here checks it against the CR_PO_ codes.
     */
    public void setCreatePOs(int count){
        nCreatePOs = count;
    }

    /**
     * Stores the value as given. Nothing here checks it against the CR_INV_ codes.
     */
    public void setCreateInvoices(int count){
        nCreateInvoices = count;
    }

    /**
     * Rows in display order: the index in this Vector is the table's model row index.
     */
    Vector v = new Vector();

    /**
     * Hands the row at nRow its own create step and removes the row only when that step returns
     * true. On success every later row shifts up by one, so if row 2 succeeds, the old row 3
     * becomes row 2. An exception from create propagates and leaves the row in place. No listener
     * is notified here; callers use fireListeners.
     */
    public boolean createAndRemove(StringBuffer sb, int nRow, boolean bResell, CHSC_USERS user, CHSC_BATCH batch,
                                   CHSC_DISTRIBUTORS distDefault) throws Exception {
        MultiplePOEntry_ModelRow row = (MultiplePOEntry_ModelRow) v.get(nRow);
        boolean b = row.create(sb, bResell, user, batch, distDefault);
        if (b)
            v.remove(row);
        return b;
    }

    /**
     * A negative nRow appends at the end. Otherwise the new row is inserted at nRow, and rows from
     * nRow onward move down one. Vector.add throws when nRow is greater than the current size.
     * Each new row is given a reference back to this model.
     */
    public void addRow(int nRow) {
        if ( nRow < 0 )
            v.addElement(new MultiplePOEntry_ModelRow(this));
        else
            v.add(nRow, new MultiplePOEntry_ModelRow(this));
    }

    /**
     * A negative index is ignored. An index at or past the size makes Vector.remove throw.
     */
    public void removeRow(int nRow) {
        if ( nRow >= 0 )
            v.remove(nRow);
    }

    /**
     * The initial blank row gives the table an entry line from the start. context is kept for the
     * distributor and account lookups in getValueAt and getModel.
     */
    public MultiplePOEntry_Model(UserContext context) {
        this.context = context;
        addRow(-1);
    }

    public int getRowCount() {
        return v.size();
    }

    public int getColumnCount() {
        return COLS;
    }

    /**
     * Header text for each model column, or null for an index outside 0 to 27.
     */
    public String getColumnName(int nCol) {
        switch (nCol) {
            case COL_ValidCustomer:
                return "Cust. Valid";
            case COL_TAG1:
                return "Tag1";
            case COL_TAG2:
                return "Tag2";
            case COL_TAG3:
                return "Tag3";
            case COL_TAG4:
                return "Tag4";
            case COL_TAG5:
                return "Tag5";
            case COL_CUSTOMER_NUMBER:
                return "Cust. Number";
            case COL_CUSTOMER_NAME:
                return "Customer";
            case COL_CITY:
                return "City";
            case COL_STATE:
                return "State";
            case COL_INVOICE_NUMBER:
                return "Invoice#";
            case COL_PO_NUMBER:
                return "PO#";
            case COL_InvoiceSales:
                return "Inv. Sales";
            case COL_InvoiceCommission:
                return "Inv. Comm";
            case COL_POSales:
                return "PO Sales";
            case COL_POCommission:
                return "PO Comm";
            case COL_OrderDate:
                return "PO Date";
            case COL_InvoiceDate:
                return "Inv. Date";
            case COL_ZIP:
                return "Zip";
            case COL_STATUS:
                return "Status";
            case COL_CREATE_PO:
                return "PO Create";
            case COL_CREATE_INVOICE:
                return "Invoice Create";
            case COL_PAY:
                return "Pay";
            case COL_DISTRIBUTORID:
                return "Customer ID";
            case COL_ACCOUNTID:
                return "Account ID";
            case COL_PROJECT:
                return "Project";
            case COL_PAID_DATE:
                return "Date Paid";
            case COL_PAID_AMOUNT:
                return "Amount Paid";
            default:
        }
        return null;
    }

    /**
     * Returns the editor class for the column, not the class of the stored value. For example, the
     * BigDecimal amount columns report CurrencyEditor, and the Boolean flag columns report
     * CheckEditor. Unknown columns give null.
     */
    public Class getColumnClass(int nCol) {
        switch (nCol) {
            case COL_ValidCustomer:
                return CheckEditor.class;
            case COL_TAG1:
                return TextEditor.class;
            case COL_TAG2:
                return TextEditor.class;
            case COL_TAG3:
                return TextEditor.class;
            case COL_TAG4:
                return TextEditor.class;
            case COL_TAG5:
                return TextEditor.class;
            case COL_CUSTOMER_NUMBER:
                return TextEditor.class;
            case COL_CUSTOMER_NAME:
                return TextEditor.class;
            case COL_CITY:
                return TextEditor.class;
            case COL_STATE:
                return TextEditor.class;
            case COL_INVOICE_NUMBER:
                return TextEditor.class;
            case COL_PO_NUMBER:
                return TextEditor.class;
            case COL_InvoiceSales:
                return CurrencyEditor.class;
            case COL_InvoiceCommission:
                return CurrencyEditor.class;
            case COL_POSales:
                return CurrencyEditor.class;
            case COL_POCommission:
                return CurrencyEditor.class;
            case COL_OrderDate:
                return DateEditor.class;
            case COL_InvoiceDate:
                return DateEditor.class;
            case COL_ZIP:
                return TextEditor.class;
            case COL_STATUS:
                return TextEditor.class;
            case COL_CREATE_PO:
                return CheckEditor.class;
            case COL_CREATE_INVOICE:
                return CheckEditor.class;
            case COL_PAY:
                return CheckEditor.class;
            case COL_DISTRIBUTORID:
                return ComboTextEditor.class;
            case COL_ACCOUNTID:
                return ComboTextEditor.class;
            case COL_PROJECT:
                return TextEditor.class;
            case COL_PAID_DATE:
                return DateEditor.class;
            case COL_PAID_AMOUNT:
                return CurrencyEditor.class;
            default:
        }
        return null;
    }

    /**
     * City, State, Zip, Status, Cust. Valid and Customer are read-only in the table. setValueAt
     * does not consult this method, so code can still write those columns directly.
     */
    public boolean isCellEditable(int nRow, int nCol) {
        switch (nCol) {
            case COL_TAG1:
                return true;
            case COL_TAG2:
                return true;
            case COL_TAG3:
                return true;
            case COL_TAG4:
                return true;
            case COL_TAG5:
                return true;
            case COL_CUSTOMER_NUMBER:
                return true;
            case COL_CITY:
                return false;
            case COL_STATE:
                return false;
            case COL_INVOICE_NUMBER:
                return true;
            case COL_PO_NUMBER:
                return true;
            case COL_InvoiceSales:
                return true;
            case COL_InvoiceCommission:
                return true;
            case COL_POSales:
                return true;
            case COL_POCommission:
                return true;
            case COL_OrderDate:
                return true;
            case COL_InvoiceDate:
                return true;
            case COL_ZIP:
                return false;
            case COL_STATUS:
                return false;
            case COL_CREATE_PO:
                return true;
            case COL_CREATE_INVOICE:
                return true;
            case COL_PAY:
                return true;
            case COL_DISTRIBUTORID:
                return true;
            case COL_ACCOUNTID:
                return true;
            case COL_PROJECT:
                return true;
            case COL_PAID_DATE:
                return true;
            case COL_PAID_AMOUNT:
                return true;
            case COL_ValidCustomer:
                return false;
            case COL_CUSTOMER_NAME:
                return false;
            default:
                return false;
        }
    }

    /**
     * Reads through the row's getters. An nRow outside the Vector makes v.get throw before the
     * switch is reached.
     */
    public Object getValueAt(int nRow, int nCol) {
        MultiplePOEntry_ModelRow row = (MultiplePOEntry_ModelRow) v.get(nRow);
        switch (nCol) {
            case COL_ValidCustomer:
                return row.getValidCustomer();
            case COL_TAG1:
                return row.getTag1();
            case COL_TAG2:
                return row.getTag2();
            case COL_TAG3:
                return row.getTag3();
            case COL_TAG4:
                return row.getTag4();
            case COL_TAG5:
                return row.getTag5();
            case COL_CUSTOMER_NUMBER:
                return row.getCustomerNumber();
            case COL_CUSTOMER_NAME:
                return row.getCustomerName();
            case COL_CITY:
                return row.getCity();
            case COL_STATE:
                return row.getState();
            case COL_INVOICE_NUMBER:
                return row.getInvoiceNumber();
            case COL_PO_NUMBER:
                return row.getPONumber();
            case COL_InvoiceSales:
                return row.getInvoiceSales();
            case COL_InvoiceCommission:
                return row.getInvoiceCommission();
            case COL_POSales:
                return row.getPOSales();
            case COL_POCommission:
                return row.getPOCommission();
            case COL_OrderDate:
                return row.getOrderDate();
            case COL_InvoiceDate:
                return row.getInvoiceDate();
            case COL_ZIP:
                return row.getZip();
            case COL_STATUS:
                return row.getStatus();
            case COL_CREATE_PO:
                return row.getCreatePO();
            case COL_CREATE_INVOICE:
                return row.getCreateInvoice();
            case COL_PAY:
                return row.getPay();
            // Shows the distributor's display ID when the factory returns a non-blank one. On a
            // blank result, or on any exception (which is logged), it falls back to the raw stored
            // ID. The lookup runs on every read of this cell, so it repeats each time the table
            // asks for the value.
            case COL_DISTRIBUTORID:{
                try {
                    String strDisplayID = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(context, row.getDistributorID());
                    if (!NString.isBlank(strDisplayID))
                        return strDisplayID;
                } catch (Exception ex) {
                    Debug.getInstance().log(ex);
                }
                return row.getDistributorID();
            }
            case COL_ACCOUNTID:
                return row.getAccountID();
            case COL_PROJECT:
                return row.getProjectName();
            case COL_PAID_DATE:
                return row.getDatePaid();
            case COL_PAID_AMOUNT:
                return row.getAmountPaid();
            default:
        }
        return null;
    }

    /**
     * Each column casts aValue to the type its row setter takes. For example, the amount columns
     * expect BigDecimal and the flag columns expect Boolean.
     */
    public void setValueAt(Object aValue, int nRow, int nCol) {
        MultiplePOEntry_ModelRow row = (MultiplePOEntry_ModelRow) v.get(nRow);
        // Any exception from a cast, a setter or row.update() is caught here and not reported. The
        // rest of the try block is skipped, but the last-row check below still runs.
        try {
            switch (nCol) {
                case COL_ValidCustomer:
                    row.setValidCustomer((Boolean) aValue);
                    break;
                case COL_TAG1:
                    row.setTag1((String) aValue);
                    break;
                case COL_TAG2:
                    row.setTag2((String) aValue);
                    break;
                case COL_TAG3:
                    row.setTag3((String) aValue);
                    break;
                case COL_TAG4:
                    row.setTag4((String) aValue);
                    break;
                case COL_TAG5:
                    row.setTag5((String) aValue);
                    break;
                case COL_CUSTOMER_NUMBER:
                    row.setCustomerNumber((String) aValue);
                    break;
                case COL_CUSTOMER_NAME:
                    row.setCustomerName((String) aValue);
                    break;
                case COL_CITY:
                    row.setCity((String) aValue);
                    break;
                case COL_STATE:
                    row.setState((String) aValue);
                    break;
                case COL_INVOICE_NUMBER:
                    row.setInvoiceNumber((String) aValue);
                    break;
                case COL_PO_NUMBER:
                    row.setPONumber((String) aValue);
                    break;
                case COL_InvoiceSales:
                    row.setInvoiceSales((BigDecimal) aValue);
                    break;
                case COL_InvoiceCommission:
                    row.setInvoiceCommission((BigDecimal) aValue);
                    break;
                case COL_POSales:
                    row.setPOSales((BigDecimal) aValue);
                    break;
                case COL_POCommission:
                    row.setPOCommission((BigDecimal) aValue);
                    break;
                case COL_OrderDate:
                    row.setOrderDate((Date) aValue);
                    break;
                case COL_InvoiceDate:
                    row.setInvoiceDate((Date) aValue);
                    break;
                case COL_ZIP:
                    row.setZip((String) aValue);
                    break;
                case COL_STATUS:
                    row.setStatus((String) aValue);
                    break;
                case COL_CREATE_PO:
                    row.setCreatePO((Boolean) aValue);
                    break;
                case COL_CREATE_INVOICE:
                    row.setCreateInvoice((Boolean) aValue);
                    break;
                case COL_PAY:
                    row.setPay((Boolean) aValue);
                    break;
                case COL_DISTRIBUTORID:
                    row.setDistributorID((String)aValue);
                    break;
                case COL_ACCOUNTID:
                    row.setAccountID((String)aValue);
                    break;
                case COL_PROJECT:
                    row.setProjectName((String)aValue);
                    break;
                case COL_PAID_DATE:
                    row.setDatePaid((Date)aValue);
                    break;
                case COL_PAID_AMOUNT:
                    row.setAmountPaid((BigDecimal)aValue);
                    break;
                default:
            }
            // Runs after every successful setter, so each single-cell edit is followed by exactly
            // one update of that row.
            row.update();
        }
        catch (Exception e) {
        }
        // Editing the bottom row appends a blank row, even when the edit above failed. For
        // example, with 3 rows an edit to row 2 leaves 4 rows. No listener is notified here.
        if (nRow == v.size() - 1) {
            addRow(-1);
        }
    }

    /**
     * Listeners registered through addTableModelListener, kept in registration order.
     */
    Vector vListeners = new Vector();
    ProjectionModel pm;

    public void addTableModelListener(TableModelListener l) {
        vListeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        vListeners.remove(l);
    }

    /**
     * Sends one TableModelEvent built from this model alone, which Swing treats as "all row data
     * changed." Listeners are called in registration order. Row adds and removals in this class do
     * not notify anyone, so callers must call this afterwards for the table to refresh.
     */
    public void fireListeners() {
        if (vListeners.size() > 0) {
            TableModelEvent e = new TableModelEvent(this);
            for (int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
                TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
                tml.tableChanged(e);
            }
        }
    }

    /**
     * pm maps view columns to model columns. selected, getModel and createMenuItem dereference it,
     * so it must be set before the first combo callback.
     */
    void setPM(ProjectionModel pm) {
        this.pm = pm;
    }

    /**
     * Converts a chosen combo item to the text stored in the cell. Distributors yield their
     * distributor ID, not the display ID that getValueAt shows, and accounts yield their account
     * ID. Any other value falls back to toString(), which throws on a null value.
     */
    public String selected(int nCol, int nRow, Object value) {
        nCol = pm.getModelColumn(nCol);
        if (nCol == COL_DISTRIBUTORID && value instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS mfg = (CHSC_DISTRIBUTORS) value;
            return mfg.getDistributorID();
        }

        if (nCol == COL_ACCOUNTID && value instanceof CHSC_ACCOUNT) {
            CHSC_ACCOUNT mfg = (CHSC_ACCOUNT) value;
            return mfg.getAccountID();
        }
        return value.toString();
    }

    /**
     * The same 100 is returned for every column.
     */
    public int getPopupDelay(int nCol) {
        return 100;
    }

    /**
     * Choice lists for the two combo columns, filled on first use and then kept for the life of
     * this model. Distributors or accounts added later do not appear until a new model is built.
     */
    CHSC_DISTRIBUTORS[] dists = null;
    JComboBoxArrayModel modelDistributors = null;

    CHSC_ACCOUNT[] accts = null;
    JComboBoxArrayModel modelAccounts = null;

    /**
     * nRow and strFilter are not used, so every row gets the same cached model. If a factory call
     * throws, null is returned and the cache field stays null, so the next call tries the load
     * again. Columns other than distributor and account also get null.
     */
    public ComboBoxModel getModel(int nCol, int nRow, String strFilter) {
        nCol = pm.getModelColumn(nCol);
        try {
            if (nCol == COL_DISTRIBUTORID) {
                if (dists == null) {
                    // The factory is called with a null and a 0 argument, and the full result is
                    // wrapped in the combo model.
                    dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(context, null, 0);
                    modelDistributors = new JComboBoxArrayModel(dists);
                }
                return modelDistributors;
            }
            else {
                if (nCol == COL_ACCOUNTID) {
                    if (accts == null) {
                        // Loads sales accounts, passing true to the factory, and wraps them in the
                        // combo model.
                        accts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);
                        modelAccounts = new JComboBoxArrayModel(accts);
                    }
                    return modelAccounts;
                }
            }
            return null;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a popup entry only when the item's identifier starts with the typed prefix, comparing
     * both in upper case. For example, prefix "ab" and display ID "Abc1" match, giving an item
     * labelled "Abc1". Distributors are matched on their display ID and accounts on their account
     * ID. Blank identifiers are never listed, and an empty prefix matches every non-blank one. A
     * null is returned when there is no match or the column and value type do not pair up.
     */
    public JMenuItem createMenuItem(int nCol, int nRow, Object value, String strPrefix) {
        nCol = pm.getModelColumn(nCol);
        // Upper-casing the prefix here, and each identifier below, makes the prefix test
        // case-insensitive. A null prefix would throw at this call.
        strPrefix = strPrefix.toUpperCase();
        if (nCol == COL_DISTRIBUTORID && value instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS mfg = (CHSC_DISTRIBUTORS) value;
            if ( !NString.blank(mfg.getDisplayID()) && mfg.getDisplayID().toUpperCase().startsWith(strPrefix))
                return new JMenuItem(mfg.getDisplayID());
        }
        if (nCol == COL_ACCOUNTID && value instanceof CHSC_ACCOUNT) {
            CHSC_ACCOUNT act = (CHSC_ACCOUNT) value;
            String strAct = act.getAccountID();
            if (!NString.blank(strAct) && strAct.toUpperCase().startsWith(strPrefix))
                return new JMenuItem(act.getAccountID());
        }
        return null;
    }
}
