/*
 * Checks that the payment's manufacturer has a payment import configured, lets the user pick a
 * file, and passes the payment and file to that manufacturer's Specialization, reporting any
 * failure by the file's name.
 */
package ingen.oasis.payments2.fl;

import ingen.oasis.payments2.interapp.Specialization;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.swing.Message;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Loads a payment file of the payment's manufacturer into the payment, through the manufacturer's
 * payments specialization. The user picks the file.
 */
public class ImportFile
{
	public static void activate(Component cmp, UserContext context, CHSC_PAYMENT payment)
	{
		Specialization spec = Specialization.getManufacturerSpecialization(context, payment.getManufacturerID());
		// This is checked before the file chooser opens, so the user is never asked for a file
		// that can't be imported.
		if (!spec.hasPaymentImport(payment.getManufacturerID()))
		{
			Message.msg(cmp, "Not configured", "OASIS is not configured to import payment files from the manufacturer: " + payment.getManufacturerID());
			return;
		}
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle("Payment file");
		// Cancelling or closing the chooser ends the import without a message.
		if (fc.showOpenDialog(cmp) != JFileChooser.APPROVE_OPTION)
			return;
		File file = fc.getSelectedFile();
		try
		{
			spec.importFile(cmp, context, payment, file);
		}
		catch (Exception ex)
		{
			Message.msg(cmp, "Error importing " + file.getName(), ex);
		}
	}
}
