/*
 * Backs a Swing table that lists the forward rows applying amounts from other payments to one
 * payment. The constructor loads the saved forward rows for the payment. While the payment is
 * unposted, it also appends a candidate row for each posted payment from getPostedWithDifference
 * that is neither the payment itself nor already listed. Edits to the amount column go through
 * setValueAt, which notifies the registered listeners. save then rewrites each row to the
 * database, and getTotal sums the amounts used across rows.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Table Model containing the payments whose
 * amounts are forwarded to this payment.
 */
public class CHSC_PAYMENTFORWARD_Model implements TableModel  {

	public static final int COL_CHECK = 0 ;
	public static final int COL_DATE = 1 ;
	public static final int COL_AMOUNT = 2 ;
	public static final int COL_AVAILABLE = 3 ;
	public static final int COL_BALANCE = 4 ;
	public static final int COLS = 5 ;

	UserContext context ;
	CHSC_PAYMENT pmt ;
	Vector v ;

	public CHSC_PAYMENTFORWARD_Model(UserContext context, CHSC_PAYMENT pmt) throws SQLException {
		this.context = context ;
		this.pmt = pmt ;

		// Loaded first because contains, called below, scans this vector to skip duplicates.
		v = CHSC_PAYMENTFOWARD.getForPayment(context.getAnyConnection(), pmt.getDBID(), pmt.getPaymentID());

		// New Payment add new pmts with differences.
		if(!pmt.isPosted()) {
			CHSC_PAYMENT[] pmts = CHSC_PAYMENT.getPostedWithDifference(context, pmt, null) ;

			for(int nIndex = 0 ; nIndex < pmts.length ; nIndex++) {
				// Don't add itself or one's we're already in ...
				if(!pmt.isEqual(pmts[nIndex]) && !contains(pmts[nIndex])) {
					v.add(new CHSC_PAYMENTFOWARD(pmt, pmts[nIndex])) ;
				}
			}
		}
	}

	/**
	 * Matches on the forwarded payment's DBID and ID, not on the owning payment.
	 */
	boolean contains(CHSC_PAYMENT pmt) {
		for(int nIndex = 0 ; nIndex < getRowCount() ; nIndex++) {
			if(getLine(nIndex).isEqual(pmt)) {
				return true ;
			}
		}
		return false ;
	}

	public CHSC_PAYMENTFOWARD getLine(int n) {
		return (CHSC_PAYMENTFOWARD) v.get(n) ;
	}
	public boolean isDirty() {
		for(int nIndex = 0 ; nIndex < getRowCount() ; nIndex++) {
			CHSC_PAYMENTFOWARD fwd = getLine(nIndex);
			// Blank rows, whose amount is null or zero, never count as changes.
			if(!fwd.isBlank() && fwd.isDirty())
				return true ;
		}
		return false;
	}

	/**
	 * Saves all forwards.
	 */
	public void save() throws SQLException {
		for(int nIndex = 0 ; nIndex < getRowCount() ; nIndex++) {
			CHSC_PAYMENTFOWARD fwd = getLine(nIndex);
			// Each row is deleted and then reinserted only when it carries an amount, so a row set
			// to zero is removed from the database rather than stored.
			fwd.delete(context.getAnyConnection()) ;
			if(!fwd.isBlank())
				fwd.insert(context.getAnyConnection()) ;
		}
	}

	public BigDecimal getTotal() {

		BigDecimal bdAmount = Constants.bd0 ;

		for(int nIndex = 0 ; nIndex < getRowCount() ; nIndex++) {
			CHSC_PAYMENTFOWARD fwd = getLine(nIndex);
			bdAmount = BDMath.add(bdAmount, fwd.getAmountUsed());
		}

		return bdAmount ;
	}

	public int getRowCount() {
		return v.size() ;
	}
	public int getColumnCount() {
		return COLS ;
	}

	public String getColumnName(int nCol) {
		switch(nCol) {
			case COL_CHECK :
				return "Check" ;
			case COL_DATE :
				return "Date" ;
			case COL_AMOUNT :
				return "Amount" ;
			case COL_AVAILABLE :
				return "Available" ;
			case COL_BALANCE :
				return "Balance" ;
		}
		return "" ;
	}
	public Class getColumnClass(int nCol) {
		switch(nCol) {
			case COL_CHECK :
				return TextEditor.class ;
			case COL_DATE :
				return DateEditor.class ;
			case COL_AMOUNT :
				return CurrencyEditor.class ;
			case COL_AVAILABLE :
				return CurrencyEditor.class ;
			case COL_BALANCE :
				return CurrencyEditor.class ;
		}
		// Any column index outside the five columns gets no class.
		return null ;
	}
	public boolean isCellEditable(int nRow, int nCol) {

		switch(nCol) {
			case COL_CHECK :
				return false ;
			case COL_DATE :
				return false ;
			case COL_AMOUNT :
				// The amount used can be changed only while the payment is unposted; every other
				// column is read-only.
				return !pmt.isPosted() ;
			case COL_AVAILABLE :
				return false ;
			case COL_BALANCE :
				return false ;
		}
		return false ;
	}

	public Object getValueAt(int nRow, int nCol) {
		try {
			switch(nCol) {
				case COL_CHECK :
					return getLine(nRow).getPayment(context).getCheckNumber() ;
				case COL_DATE :
					return getLine(nRow).getPayment(context).getCheckDate() ;
				case COL_AMOUNT :
					return getLine(nRow).getAmountUsed() ;
				case COL_AVAILABLE :
					return getLine(nRow).getAmountAvailable(context.getAnyConnection()) ;
				case COL_BALANCE :
					// Balance is available minus used: with 500 available and 120 used, the cell
					// shows 380.
					return BDMath.subtract(
								getLine(nRow).getAmountAvailable(context.getAnyConnection()),
								getLine(nRow).getAmountUsed() ) ;
			}
		} catch(SQLException ex) {
			// A failed lookup is logged and the cell shows an empty string, the same as an unknown
			// column.
			Debug.log(ex) ;
		}
		return "" ;
	}

	public void setValueAt(Object value, int nRow, int nCol) {
		switch(nCol) {
			case COL_AMOUNT :
				// The value must be a BigDecimal, or the cast throws.
				getLine(nRow).setAmountUsed((BigDecimal) value) ;
				fireListeners() ;
				break;
		}
	}

	/**
	 * Table Model Support
	 */
	Vector vListeners = new Vector() ;

	public void addTableModelListener(TableModelListener l) {
		vListeners.add(l) ;
	}

	public void removeTableModelListener(TableModelListener l) {
		vListeners.remove(l) ;
	}

	public void fireListeners() {
		if(vListeners.size()>0) {
			// One event with no row range is sent, which tells listeners that any row of the table
			// may have changed.
			TableModelEvent e = new TableModelEvent(this) ;
			for(int nIndex = 0 ; nIndex < vListeners.size() ; nIndex++) {
				TableModelListener tml = (TableModelListener) vListeners.get(nIndex) ;
					tml.tableChanged(e);
			}
		}
	}
}
