/*
 * Defines per-manufacturer quote behaviour whose defaults opt out of everything: every capability
 * check returns false, page IDs are null and sends report false, so a subclass overrides only what
 * its manufacturer supports. The static checkUpdateForecast ties it together. After a quote
 * transaction set has been sent, it asks the specialization factory for each manufacturer's
 * subclass and refreshes forecasts where one is offered.
 */
package ingen.oasis.interapp.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.io.File;
import java.util.List;

import norian.util.Debug;

public class SpecializationO4
{
	/**
	 * Manufacturer ID held for the subclass; it stays null until setManufacturerID is called.
	 */
	String strManufacturerID=null;
	public void setManufacturerID(String ManufacturerID) { this.strManufacturerID=ManufacturerID;}
	public String getManufacturerID() {return this.strManufacturerID;}
	public boolean canESendRFQ(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) { return false; }
	public boolean canESendSpecificationRegistration(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) { return false; }
	public void updateRFQResponse1MFG(UserContext context, IQuoteTransactionSet qts, String strMFGID) { }
	public String getRFQPageID() { return null; }
	public String getSpecificationRegistrationPageID() { return null; }
	public boolean sendRFQ(UserContext context, IQuoteTransactionSet qts, CHSC_MANUFACTURERS mfg, List<IQuoteTransactionSetRow> qlRows, File[] fileAttached) throws Exception { return false; }
	public boolean sendSpecificationRegistration(UserContext context, IQuoteTransactionSet qts, CHSC_MANUFACTURERS mfg, List<IQuoteTransactionSetRow> qlRows, File[] fileAttached) throws Exception { return false; }
	public boolean acceptsAttachments(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) { return false; }
	/**
	 * Does nothing unless getDidSend is true. Manufacturers with no specialization (factory
	 * returns null) are skipped. The try wraps the whole loop, so the first exception stops the
	 * remaining manufacturers and is logged, not rethrown.
	 */
	public static void checkUpdateForecast(UserContext context, IQuoteTransactionSet qts) throws Exception
	{
		try
			{
			if (qts.getDidSend())
				{
				for (IQuoteManufacturer qm : qts.getManufacturerList())
					{
					SpecializationO4 spec=SpecializationFactory.getInstance().getManufacturerSpecialization(context,qm.getManufacturerID());
					if (spec!=null && spec.hasForecast(context, qm.getManufacturer(), qts)) spec.updateForecast(context, qm.getManufacturer(), qts);
					}
				}
			}
		catch (Exception ex)
			{
			Debug.getInstance().log(ex);
			}
		}
	/**
	 * Because this default is false, checkUpdateForecast reaches updateForecast only for
	 * subclasses that override hasForecast.
	 */
	public boolean hasForecast(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) { return false; }
	public void updateForecast(UserContext context, CHSC_MANUFACTURERS mfg, IQuoteTransactionSet qts) throws Exception { }
	}
