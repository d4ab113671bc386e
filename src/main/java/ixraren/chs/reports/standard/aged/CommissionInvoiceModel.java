/*
 * Collects unpaid invoices for the commission form of the aged report and files each one into a
 * table per manufacturer. With manufacturers selected it queries once per manufacturer; otherwise
 * it runs one query with no manufacturer. Both paths hand the results to addInvoices, which groups
 * them through InvoiceModel.getTable.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.sql.SQLException;

public class CommissionInvoiceModel extends InvoiceModel
{
	public CommissionInvoiceModel(Parameters parameters)
	{
		super(parameters);
	}

	

	@Override
	public void queryDatabase(UserContext context) throws SQLException
	{
		if ((parameters.getSelectedManufacturers() != null) &&
				(parameters.getSelectedManufacturers().length != 0))
		{
			for (CHSC_MANUFACTURERS mfg : parameters.getSelectedManufacturers())
			{
				// The fifth argument is true only when the selection has a parent-or-self company
				// and no child company. Calling hasAtom or hasChild also loads the distributor
				// list into the parameters when none was selected.
				CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context,
						parameters.getFilter(), mfg.getManufacturerID(), null,
						parameters.hasAtom(context) && !parameters.hasChild(context), false, false);
					
				addInvoices(context, invs);						
			}			
		}
		else
		{
			CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context,
					parameters.getFilter(), null, null, false, false, false);
					
			addInvoices(context, invs);
				
		}

	}	

	public void addInvoices(UserContext context, CHSC_INVOICE[] invs) 
			throws SQLException
	{
		for (CHSC_INVOICE inv : invs)
		{
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance()
					.getManufacturer(context, inv.getManufacturerID());
			if (mfg != null)
			{					
				// Invoices whose manufacturer lookup returns null are dropped. The rest share one
				// Table per manufacturer ID, created the first time that ID appears.
				Table t = getTable(mfg.getManufacturerID(), mfg.getManufacturerName(), "");
				t.writeInvoice(context, inv);						
			}
		}		
	}
}
