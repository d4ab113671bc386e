// Replacement written from this project's callers (the original library is not available).
package norian.qb.payments;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import norian.util.Debug;

/**
 * Sends a customer payment to QuickBooks. No QuickBooks connection is available to this program,
 * so nothing is sent: the user is told so and the attempt is logged.
 */
public class ExportPayment
{
	/** context is the user's UserContext, payment the CHSC_PAYMENT to export. */
	public static void sendPayment(Object context, Object payment)
	{
		String str = "QuickBooks is not available on this system. The payment was not exported.";
		Debug.getInstance().log("ExportPayment: " + str + " (" + payment + ")");
		if (!GraphicsEnvironment.isHeadless())
			JOptionPane.showMessageDialog(null, str, "Export Customer Payment", JOptionPane.WARNING_MESSAGE);
	}
}
