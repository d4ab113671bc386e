/*
 * Handles an item dropped on a window once it has been turned into an envelope. An envelope
 * holding exactly one RFQ transaction is stored as an attachment on the quote selected in the
 * enclosing editor, committed, and the RFQ response window is opened. Any other single transaction
 * applies itself automatically. Envelopes count as processed whatever their transaction count, and
 * other dropped objects are left unprocessed.
 */
package ixraren.chs.oasis;

import ingen.oasis.core.IDropAction;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.data.QUOTE;
import ingen.oasis.quotes2.editor.IAnyEditor;
import ingen.oasis.quotes2.rfqresponse.RFQResponse;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.RFQ;
import ixraren.sql.DBObject;

import java.awt.Component;

import norian.swing.Locate;

public class DropAction implements IDropAction {

	/* (non-Javadoc)
	 * @see ingen.oasis.core.IDropAction#gotDropped(ixraren.chs.UserContext, java.awt.Component, java.lang.Object, java.lang.Object)
	 */
	public boolean gotDropped(UserContext context, Component pnl, Object oWhere, Object oWhat) throws Exception {
		boolean bProcessed = false;
		if (oWhat instanceof Envelope) {
			Envelope env = (Envelope) oWhat;
			if (env.getCount() == 1) {
				if (env.getTransaction(0) instanceof RFQ) {
					RFQ rfq = (RFQ) env.getTransaction(0);
					// If the window is not an editor, or no quote set is selected, the RFQ is not
					// stored but the envelope still counts as processed.
					if (Locate.locateWindow(pnl) instanceof IAnyEditor) {
						IAnyEditor ed = (IAnyEditor) Locate.locateWindow(pnl);
						if (ed.getSelectedQuoteTransactionSet() != null) {
							IQuoteTransactionSet qts = ed.getSelectedQuoteTransactionSet();
							QUOTE q = (QUOTE) (Object) qts.getQuote();
							// The envelope's full XML, as bytes, becomes the attachment content
							// under the name "RFQ.omta".
							IAttachment att = Saver.getInstance().createAttachment(
									pnl, 
									context, 
									q, 
									"OMTA-RFQ", 
									rfq.getProject(), 
									"RFQ.omta",
									env.getXML().getBytes()
							);
							((DBObject) att).save(context.getAnyConnection());
							context.commit();

							RFQResponse.activate(pnl, context, qts);
						}
					}
				} else {
					env.getTransaction(0).autoApply(context);
				}
				// This commit follows both branches, so it also covers the changes made by
				// autoApply.
				context.commit();
			}
			// Set for every envelope, including those with zero or several transactions that were
			// not acted on.
			bProcessed = true;
		}
		return bProcessed;
	}

}
