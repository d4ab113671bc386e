/*
 * Backlog figures for the top-down report: only orders that are not sell orders contribute,
 * passing the outstanding amount and the amount due; the other document kinds add nothing.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.math.BigDecimal;
import java.sql.SQLException;

public class BacklogElement extends Element
{
	public BacklogElement ( )
	{
		super();
	}
	public BacklogElement ( Element e )
	{
		super(e);
	}

	public BacklogElement ( BigDecimal bdSales, BigDecimal bdEarnings, BigDecimal bdOverage, BigDecimal bdCommission, BigDecimal bdMarkup )
	{
		super(bdSales, bdEarnings, bdOverage, bdCommission, bdMarkup);
	}

	// backlog - if CHSC_PO
	public BacklogElement(CHSC_PO po)
	{
		// For a non-sell order it adds total sell price less invoice price (1000 sold, 400
		// invoiced gives 600) and the amount due as the first two values, with the last three
		// null.
		this();
		UserContext context = UserLogin.getContext();
		if (!po.isSell())
		{
			// An SQLException from either lookup is caught here, so the order adds nothing.
			try
			{
				this.add(po.getTotalSellPrice().subtract(po.getInvoicePrice(context)),po.getAmountDue(context), null, null, null);
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * Same contribution as the order constructor, but it uses the given context rather than the
	 * current login's.
	 */
	public void add(CHSC_PO po, UserContext context) throws SQLException
	{
		if (!po.isSell())
		{
			try
			{
				this.add(po.getTotalSellPrice().subtract(po.getInvoicePrice(context)),po.getAmountDue(context), null, null, null);
			}
			catch (SQLException e)
			{
			}
		}
	}

	// quotes, invoices and payments contribute nothing to the backlog
	public BacklogElement(CHSC_INVOICE invoice)
	{
	}

	public void add(CHSC_INVOICE invoice)
	{
	}

	public BacklogElement(CHSC_PAYMENT payment)
	{
	}

	public void add(CHSC_PAYMENT payment)
	{
	}

	public void add(CHSC_QUOTE quote)
	{
	}
}
