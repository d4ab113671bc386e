/*
 * Holds one shared Invoice implementation that checks whether an invoice's transactions are locked
 * and whether its data is valid. Each check comes in a Component form and an O4 form that takes a
 * user context, an invoice record and a JObject, and the locking checks may throw SQLException.
 * getInstance returns null until setFactory has been called.
 */
package ingen.oasis.interapp.invoices;

import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.invoices.TransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;

import java.awt.Component;
import java.sql.SQLException;

import norian.json.JObject;

public abstract class Invoice
	{
	static Invoice fact;
	public static Invoice getInstance()
		{
		return fact;
		}
	public static void setFactory(Invoice f)
		{
		fact = f;
		}
	public abstract boolean isLocked(Component c, UserContext oUC, ITransactionSet iOMaster)
			throws SQLException;
		public abstract JObject  isLockedO4(UserContext oUC, CHSC_INVOICE invoice,TransactionSet transaction,	JObject jo)
				throws SQLException;

	public abstract boolean isDataValid(Component c, ITransactionSet iOMaster);
	public abstract boolean isDataValidO4(UserContext oUC, CHSC_INVOICE invoice,ITransactionSet iOMaster,JObject jo);

	}
