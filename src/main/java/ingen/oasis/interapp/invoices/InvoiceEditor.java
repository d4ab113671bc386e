package ingen.oasis.interapp.invoices;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;

import java.awt.Component;

public abstract class InvoiceEditor
	{
	static InvoiceEditor fact;
	/**
	 * Returns null until setInstance has been called; no default editor is ever created.
	 */
	public static InvoiceEditor getInstance()
		{
		return fact;
		}
	public static void setInstance(InvoiceEditor f)
		{
		fact = f;
		}

	/**
	 *  Edit invoice.
	 *
	 *@param  c                  Parent for edit dialog
	 *@param  oUC                Current user
	 *@param  strInvoiceNumber   Invoice number to edit
	 *@param  nInvoiceIndex      Index of the invoice whose data to be read into
	 *      dialogs
	 *@return                    true if user altered and saved data
	 */
	public abstract boolean editInvoice(Component c, UserContext oUC, String strInvoiceNumber, int nInvoiceIndex);

	/**
	 *  Edit invoice.
	 *
	 *@param  c                  Parent for edit dialog
	 *@param  oUC                Current user
	 *@param  record             Invoice record
	 *@return                    true if user altered and saved data
	 */
	public abstract boolean editInvoice(Component c, UserContext oUC, CHSC_INVOICE record);

	/**
	 * Both ...Like methods start a new invoice from a CHSC_PO rather than from an existing invoice
	 * record or number.
	 */
	public abstract boolean editNewInvoiceLike(Component c, UserContext oUC, CHSC_PO oPO);

	public abstract boolean editNewResellInvoiceLike(Component c, UserContext oUC, CHSC_PO oPO, boolean bResell);

	}
