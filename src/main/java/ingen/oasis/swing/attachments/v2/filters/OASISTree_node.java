/*
 * Supplies the label text for a node in the attachments filter tree, based on the node's user
 * object. A user object that is not an attachment shows its own toString, or an empty string when
 * null. Attachments that wrap a database record get a label chosen by the record's class, with
 * manufacturer IDs turned into display IDs through getDisplayID. Any other attachment shows its
 * type and description.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentDBObject;

import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;

import javax.swing.tree.DefaultMutableTreeNode;

/*
This class contains the objects for the treenodes 
 */
public class OASISTree_node extends DefaultMutableTreeNode {

	/**
	 * Looks up the display form of a manufacturer ID and then commits the user context. Any
	 * exception is swallowed and the input is returned unchanged, so a failed lookup leaves the
	 * raw manufacturer ID in the label.
	 */
	String getDisplayID(String strMFG) {
		try {
			strMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(UserLogin.getContext(), strMFG);
			UserLogin.getContext().commit();
		} catch (Exception ex) {
		}
		return strMFG;
	}

	@Override
	public String toString() {
		if (!(getUserObject() instanceof IAttachment))
			return (getUserObject() == null) ? "" : getUserObject().toString();

		IAttachment att = (IAttachment) getUserObject();

		// Only database-backed attachments get the per-record labels below; a wrapped object of
		// any class not listed falls through to the plain "Transaction" label.
		if (att instanceof AttachmentDBObject) {
			AttachmentDBObject adbo = (AttachmentDBObject) att;
			Object obj = adbo.getObject();

			if (obj instanceof CHSC_QUOTE) {
				CHSC_QUOTE quote = (CHSC_QUOTE) obj;
				return quote.getFullQuoteNumber() + " - " + quote.getBidName();
			}

			else if (obj instanceof CHSC_PROJECTBIDPACKAGE) {
				CHSC_PROJECTBIDPACKAGE bid = (CHSC_PROJECTBIDPACKAGE) obj;
				return "Phase: " + bid.getPackageName();
			} else if (obj instanceof CHSC_SUBMITTAL) {
				CHSC_SUBMITTAL submittal = (CHSC_SUBMITTAL) obj;
				return "Submittal: " + submittal.getProject();
			} else if (obj instanceof CHSC_PO) {
				String strMFG = "";
				CHSC_PO po = (CHSC_PO) obj;
				// Sell-side orders show "Resell" and skip the manufacturer lookup, so PO 1234
				// marked as sell becomes "1234 (Resell)".
				if (po.isSell())
					strMFG = "Resell";
				else
					strMFG = getDisplayID(po.getManufacturerID());

				return po.getPONumber() + " (" + strMFG + ")";
			} else if (obj instanceof CHSC_SHIPMENT) {
				String strMFG = "";
				CHSC_SHIPMENT shipment = (CHSC_SHIPMENT) obj;
				strMFG = getDisplayID(shipment.getManufacturerID());
				return shipment.getRelatedOrder() + " (" + strMFG + ")";
			} else if (obj instanceof CHSC_WHSE_PICK) {
				CHSC_WHSE_PICK pick = (CHSC_WHSE_PICK) obj;
				// The status checks run in order, so a pick that reports both backorder and
				// complete is labelled "Back order". A pick matching none of the three shows
				// "(Pending)".
				if (pick.isBackorder(pick.getContext()))
					return "Back order";
				else if (pick.isComplete(pick.getContext()))
					return "Pick " + pick.getPickID();
				else if (pick.isReturn(pick.getContext()))
					return "Pick " + pick.getPickID() + " (returned)";
				else
					return "(Pending)";
			} else if (obj instanceof CHSC_INVOICE) {
				String strMFG = "";
				CHSC_INVOICE invoice = (CHSC_INVOICE) obj;
				// Invoices and payments below follow the same rule as orders: "Resell" for
				// sell-side records, otherwise the manufacturer display ID in parentheses.
				if (invoice.isSell())
					strMFG = "Resell";
				else
					strMFG = getDisplayID(invoice.getManufacturerID());

				return invoice.getInvoiceNumber() + " (" + strMFG + ")";
			} else if (obj instanceof CHSC_PAYMENT) {
				String strMFG = "";
				CHSC_PAYMENT payment = (CHSC_PAYMENT) obj;
				if (payment.isSell())
					strMFG = "Resell";
				else
					strMFG = getDisplayID(payment.getManufacturerID());

				return payment.getCheckNumber() + " (" + strMFG + ")";
			} else if (obj instanceof MSG_MESSAGE) {
				MSG_MESSAGE msg = (MSG_MESSAGE) obj;
				return msg.getSubject();
			} else if (obj instanceof CHSC_TERRITORY) {
				CHSC_TERRITORY territory = (CHSC_TERRITORY) obj;
				return territory.getDescription();
			}

			else
				return "Transaction";
		} else
			return att.getType() + ": " + att.getDescription();
	}
}
