/*
 * A MultiSelector list of invoice statuses that treats two entries as equal when their names
 * match. Values can be added as one item, as an array, through a selection dialog over every
 * status, or from a string that is read first as a numeric code and then as a name.
 * getSelectedInvoiceStatusCodes returns the list typed as statuses.
 */
package ingen.oasis.invoice;

import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class MultiSelectInvoiceStatus extends MultiSelector {

    /**
     * Both arguments must be CHSC_INVOICE_STATUS, or the cast throws ClassCastException.
     */
    public boolean isEqual(Object dbo1, Object dbo2) {
        CHSC_INVOICE_STATUS dist1 = (CHSC_INVOICE_STATUS) dbo1;
        CHSC_INVOICE_STATUS dist2 = (CHSC_INVOICE_STATUS) dbo2;

        return dist1.getName().equals(dist2.getName());
    }
    
    @Override
    public boolean isEqual(String strName, Object dbo2) {
        CHSC_INVOICE_STATUS dist2 = (CHSC_INVOICE_STATUS) dbo2;

        return strName.equals(dist2.getName());
    }
    
    public CHSC_PO_STATUS getOrderStatus(int nIndex) {
    	return (CHSC_PO_STATUS) getItem(nIndex);
    }
    
    public void addItems(CHSC_INVOICE_STATUS[] dists) {
    	if (dists != null) {
	        for (int nIndex = 0; nIndex < dists.length; nIndex++) {
	        	addItem(dists[nIndex]);
	        }
    	}
    }
    
    public void addItem() {
    	try {
            // When the dialog returns null nothing is added, and a database error is swallowed, so
            // the list stays as it was.
            Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_INVOICE_STATUS.getAll(context.getAnyConnection()));
            if (objs != null) {
            	addItems(objs);
            }
    	} catch (SQLException ex) {
    	}
    }
    
    public void addItem(String strCode) {
    	try {
    		addItem(CHSC_INVOICE_STATUS.getByCode(context.getAnyConnection(), Integer.parseInt(strCode)));
    	} catch (NumberFormatException ex) {
    		// Not a numeric code, so match by name
    		try {
		    	// Every status whose name matches strCode is added, so duplicate names add several
		    	// entries; for example "Paid" adds each status named Paid, while "12" was already
		    	// handled by getByCode above.
		    	CHSC_INVOICE_STATUS[] types = CHSC_INVOICE_STATUS.getAll(context.getAnyConnection());
		    	
		    	for (int nIndex = 0; nIndex < types.length; nIndex++) {
		    		if (StringExtras.isEqualNULL(types[nIndex].getName(), strCode)) {
		        		addItem(types[nIndex]);
		    		}
		    	}
    		} catch (SQLException exSQL) {
    		}
    	}
    }
    
    public CHSC_INVOICE_STATUS[] getSelectedInvoiceStatusCodes() {
    	Object[] objs = getItems();
    	// Every item must be an invoice status, or the cast in the loop throws.
    	CHSC_INVOICE_STATUS[] mfgs = new CHSC_INVOICE_STATUS[objs.length];
    	
    	for (int nIndex = 0; nIndex < mfgs.length; nIndex++) {
    		mfgs[nIndex] = (CHSC_INVOICE_STATUS) objs[nIndex];
    	}
    	
    	return (mfgs);
    }
}
