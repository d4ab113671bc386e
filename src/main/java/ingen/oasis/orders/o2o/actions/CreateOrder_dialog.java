/*
 * Runs the registered create-order routine, then saves and commits the new order. It rolls back
 * instead when no order came back or the messages hold errors. The user sees the messages only
 * when there is a component to show them over and something to report.
 */
package ingen.oasis.orders.o2o.actions;

import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.Messages;
import ingen.oasis.orders.o2o.routines.CreateOrder;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * Creates an order from an incoming new-order document and tells the user what happened when the
 * routines left errors or messages. The new order is saved and committed.
 */
public class CreateOrder_dialog
{
    /**
     * @return true when an order was created
     */
    public static boolean activate(Component cmp, UserContext context, INewOrder newOrder, Object cipher) throws Exception
    {
        Messages messages = new Messages();
        CHSC_PO po = CreateOrder.getInstance().createOrder(cmp, context, messages, newOrder, cipher);
        if (po != null && !messages.hasErrors())
        {
            po.save(context.getAnyConnection());
            context.commit();
        }
        else
        {
            // The rollback also discards whatever the routine wrote through the context; for
            // example, an order returned together with errors is dropped and reported as not
            // created.
            context.rollback();
            po = null;
        }
        if (cmp != null && (messages.hasErrors() || messages.hasMessages()))
            Message.msg(cmp, po != null ? "Order created" : "Order not created", messages.toString());
        return po != null;
    }
}
