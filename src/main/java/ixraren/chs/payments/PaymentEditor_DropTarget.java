/*
 * Accepts objects dropped onto a payment editor panel and passes them to DropActions together with
 * the panel's context and payment. If the drop is not handled, the user sees a message.
 */
package ixraren.chs.payments;

import ingen.oasis.core.DropActions;

import ixraren.swing.Dropper;
import ixraren.swing.Message;

public class PaymentEditor_DropTarget extends Dropper
{
  PaymentEditor pnl;
  public PaymentEditor_DropTarget( PaymentEditor pnl)
  {
    super(pnl);
    this.pnl = pnl;
    addDropTarget(pnl);
  }

  public void process( Object o) throws Exception
  {
    boolean bProcessed = DropActions.getInstance().gotDropped(pnl.context,pnl, pnl.payment, o);
    if( !bProcessed)
      Message.msg( pnl,"Could not process drop","OASIS evaluates files based first on file extension then by file content. Was the file renamed?");
  }
}
