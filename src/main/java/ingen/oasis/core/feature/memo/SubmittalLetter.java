/*
 * Turns the selection into a Transaction via TransactionFactory and opens QuickBOMPrint with the
 * SubmittalLetter.xml template. A null result produces a not-implemented message, and any
 * exception is shown in an error message rather than thrown on.
 */
package ingen.oasis.core.feature.memo;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.documents.bom.QuickBOMPrint;
import ingen.oasis.documents.bom.Transaction;
import ingen.oasis.documents.bom.TransactionFactory;

import ixraren.chs.UserLogin;
import ixraren.swing.Message;

public class SubmittalLetter extends FeatureWrapper {

	public SubmittalLetter() {
		super(SubmittalLetter.class.getName(), "SubmittalLetter", "1.0", "Create submittal letter from selected transaction",
			null);
	}

	@Override
	public void action(FeatureAction action) {
		Transaction tx;
		try {
			tx = TransactionFactory.getInstance()
				.getTransactionImplementation(UserLogin.getContext(), action.getWasSelected());
			// Null means the selection's transaction type has no implementation, so the print
			// dialog is never opened.
			if (tx == null) {
				Message.msg(action.getComponent(), "Not implemented",
					"Submittal letter not implemented for selected transaction type.");
			} else
				QuickBOMPrint.activate(UserLogin.getContext(), action.getComponent(), "Create Submittal Letter ...", tx, this,
					"SubmittalLetter.xml");
		} catch (Exception ex) {
			Message.msg(action.getComponent(), "Error creating Submittal Letter", ex);
		}
	}
}
