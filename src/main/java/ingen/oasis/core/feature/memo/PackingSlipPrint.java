/*
 * Builds a packing slip for the selected transaction. The selection is resolved to a Transaction;
 * when its underlying record is a purchase order, the ship-from address keys and the notes are
 * filled in before PackingSlipPrint_dialog opens. Other transaction types reach the dialog
 * unchanged. An unsupported type gives a not-implemented message, and any exception is shown to
 * the user.
 */
package ingen.oasis.core.feature.memo;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.documents.bom.Transaction;
import ingen.oasis.documents.bom.TransactionFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

public class PackingSlipPrint extends FeatureWrapper {
	public PackingSlipPrint() {
		super(PackingSlipPrint.class.getName(), "Packing Slip Print", "1.0", "Create packing slip from selected transaction",
			null);
	}

	@Override
	public void action(FeatureAction action) {
		try {
			UserContext context = UserLogin.getContext();
			Transaction tx = TransactionFactory.getInstance()
				.getTransactionImplementation(context, action.getWasSelected());
			if (tx == null) {
				Message.msg(action.getComponent(), "Not implemented",
					"Packing slip not implemented for selected transaction type.");
			} else {
				// Only purchase orders get ship-from keys and rebuilt notes; other records keep
				// whatever the Transaction already holds.
				if (tx.getDBO() instanceof CHSC_PO) {
					CHSC_PO po = (CHSC_PO) tx.getDBO();
					CHSC_TERRITORY terr = CHSC_TERRITORY.getTerritory(context, po.getCreateTerritoryID());
					if (terr != null) {
						// The creating territory's address is used only when it differs from the
						// user's assigned territory. A matching ID clears terr, so the block below
						// writes the same keys from the assigned territory instead.
						if (terr.getTerritoryID() != context.getAssignedTerritory().getTerritoryID()) {
							tx.setKeyValue("ShipFromName", terr.getMailName());
							tx.setKeyValue("ShipFromLine1", terr.getMailLine1());
							tx.setKeyValue("ShipFromLine2", terr.getMailLine2());
							tx.setKeyValue("ShipFromCity", terr.getMailCity());
							tx.setKeyValue("ShipFromState", terr.getMailState());
							tx.setKeyValue("ShipFromZip", terr.getMailZip());
							tx.setKeyValue("ShipFromCounty", terr.getMailCounty());
							tx.setKeyValue("ShipFromCountry", terr.getMailCountry());
						} else
							terr = null;
					}
					// Reached when the lookup returned null or matched the assigned territory, so
					// a PO gets all eight ShipFrom keys either way.
					if (terr == null) {
						CHSC_TERRITORY trty = context.getAssignedTerritory();
						tx.setKeyValue("ShipFromName", trty.getMailName());
						tx.setKeyValue("ShipFromLine1", trty.getMailLine1());
						tx.setKeyValue("ShipFromLine2", trty.getMailLine2());
						tx.setKeyValue("ShipFromCity", trty.getMailCity());
						tx.setKeyValue("ShipFromState", trty.getMailState());
						tx.setKeyValue("ShipFromZip", trty.getMailZip());
						tx.setKeyValue("ShipFromCounty", trty.getMailCounty());
						tx.setKeyValue("ShipFromCountry", trty.getMailCountry());
					}
					// string note
					String strNote = "";
					if (!ixraren.util.StringExtras.isBlankNULL(po.getShipMark()))
						strNote += "Mark: " + po.getShipMark() + "\n";
					if (!ixraren.util.StringExtras.isBlankNULL(po.getShipCallAhead()))
						strNote += "Call ahead: " + po.getShipCallAhead() + "\n";
					if (!ixraren.util.StringExtras.isBlankNULL(po.getFreightType()))
						strNote += "Freight Type: " + po.getFreightType() + "\n";
					// Existing notes follow the shipping lines after a gap. For example, mark
					// "Dock 3" and notes "Fragile" give "Mark: Dock 3\n\n\nFragile", because the
					// mark line already ends in a newline.
					if (!ixraren.util.StringExtras.isBlankNULL(tx.getNotes())) {
						if (!ixraren.util.StringExtras.isBlankNULL(strNote))
							strNote += "\n\n" + tx.getNotes();
						else
							strNote = tx.getNotes();
					}
					// The notes are replaced even when every part is blank, which leaves them
					// empty.
					tx.setNotes(strNote);
				}
				PackingSlipPrint_dialog.activate(UserLogin.getContext(), action.getComponent(), tx, this);
			}
		} catch (Exception ex) {
			Message.msg(action.getComponent(), "Error creating Packing Slip", ex);
		}
	}
}
