package ingen.oasis.payments2.interapp;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_PAYMENT;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;

/**
 * What the payments application can do for one manufacturer beyond manual entry: download its
 * commission payments from the manufacturer, or import its payment files. Support for a
 * manufacturer is installed with register; a manufacturer without one gets this default, which
 * supports neither.
 */
public class Specialization
{
	static HashMap<String, Specialization> hmSpecializations = new HashMap<String, Specialization>();
	static Specialization specDefault = new Specialization();

	public static void register(String strManufacturerID, Specialization spec)
	{
		hmSpecializations.put(strManufacturerID, spec);
	}

	/**
	 * Never null.
	 */
	public static Specialization getManufacturerSpecialization(UserContext context, String strManufacturerID)
	{
		Specialization spec = strManufacturerID == null ? null : hmSpecializations.get(strManufacturerID);
		return spec == null ? specDefault : spec;
	}

	public boolean hasPaymentDownload(String strManufacturerID)
	{
		return false;
	}

	/**
	 * Fills the payment (check number, amount, lines) from the manufacturer's download and hands
	 * the deductions found to adder.
	 */
	public void download(Component cmp, UserContext context, String strManufacturerID, CHSC_PAYMENT payment, IDeductionAdder adder)
		throws Exception
	{
		throw new UnsupportedOperationException("No payment download for manufacturer " + strManufacturerID);
	}

	public boolean hasPaymentImport(String strManufacturerID)
	{
		return false;
	}

	/**
	 * Fills the payment from a payment file of the manufacturer.
	 */
	public void importFile(Component cmp, UserContext context, CHSC_PAYMENT payment, File file)
		throws Exception
	{
		throw new UnsupportedOperationException("No payment file import for manufacturer " + payment.getManufacturerID());
	}
}
