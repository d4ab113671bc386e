/*
 * Extends the core find panel with invoice-specific search ranges, each given as a from/to string
 * pair, and passes the configuration file and feature registry straight to the core constructor.
 */
package ingen.oasis.interapp.invoices;

import ingen.oasis.core.IFeatureRegistry;

public abstract class FindPanel extends ingen.oasis.core.FindPanel {
	public FindPanel(String strConfigurationFile, IFeatureRegistry regLocal) {
		super(strConfigurationFile, regLocal);
	}
public abstract void setInvoiceDate(String strFrom, String strTo);
public abstract void setInvoiceUpdateDate(String strFrom, String strTo);
public abstract void setPaymentTimeframe(String strFrom, String strTo);
public abstract void setPOEntryTimeframe(String strFrom, String strTo);
}
