/*
 * Resolves the selected item to a Transaction through TransactionFactory and, when an
 * implementation exists, passes it to QuickBOMPrint with the Memo.xml template. An unsupported
 * type and any exception are reported to the user in a message instead.
 */
package ingen.oasis.core.feature.memo;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.documents.bom.QuickBOMPrint;
import ingen.oasis.documents.bom.Transaction;
import ingen.oasis.documents.bom.TransactionFactory;

import ixraren.chs.UserLogin;
import ixraren.swing.Message;

public class Memo extends FeatureWrapper {

	public Memo() {
		super(Memo.class.getName(), "Memo", "1.0", "Create memo (letter) from selected transaction", null);
	}

	@Override
	public void action(FeatureAction action) {
		Transaction tx;
		try {
			tx = TransactionFactory.getInstance()
				.getTransactionImplementation(UserLogin.getContext(), action.getWasSelected());
			// A null result means the factory has no Transaction for this selection's type, so no
			// print dialog is opened.
			if (tx == null) {
				Message.msg(action.getComponent(), "Not implemented", "Memo not implemented for selected transaction type.");
			} else
				QuickBOMPrint.activate(UserLogin.getContext(), action.getComponent(), "Create Memo ...", tx, this, "Memo.xml");
		} catch (Exception ex) {
			Message.msg(action.getComponent(), "Error creating memo", ex);
		}
	}
}
