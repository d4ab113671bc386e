/*
 * Hands an incoming new-order document and its cipher object to the IOrderRoutines that Routines
 * holds at the time of the call, through one shared instance from getInstance.
 */
package ingen.oasis.orders.o2o.routines;

import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderRoutines;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

import java.awt.Component;

/**
 * Creates an order from an incoming new-order document, through the order routines registered
 * with Routines. Problems go into the messages; the result is null when no order was made.
 */
public class CreateOrder
{
    static CreateOrder one = new CreateOrder();

    public static CreateOrder getInstance()
    {
        return one;
    }

    public CHSC_PO createOrder(Component cmp, UserContext context, Messages messages, INewOrder newOrder, Object cipher) throws Exception
    {
        // The routines are looked up on every call, so routines registered after this class loads
        // are still found; if none are registered the call throws IllegalStateException.
        IOrderRoutines routines = Routines.getOrderRoutines();
        if (routines == null)
            throw new IllegalStateException("No order routines registered");
        return routines.createOrder(cmp, context, messages, newOrder, cipher);
    }
}
