package ingen.oasis.orders.o2o.routines;

import ingen.oasis.o2o.IInvoice;
import ingen.oasis.o2o.IOrderRoutines;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;

import java.awt.Component;

/**
 * Creates an invoice from an incoming invoice document, through the order routines registered
 * with Routines. Problems go into the messages; the result is null when no invoice was made. The
 * invoice is not saved.
 */
public class CreateInvoice
{
    static CreateInvoice one = new CreateInvoice();

    public static CreateInvoice getInstance()
    {
        return one;
    }

    /**
     * @param order the order the caller located, or null; the routines locate the order again,
     *              with the same search
     */
    public CHSC_INVOICE createInvoice(Component cmp, UserContext context, Messages messages, IInvoice invoice, CHSC_PO order) throws Exception
    {
        IOrderRoutines routines = Routines.getOrderRoutines();
        if (routines == null)
            throw new IllegalStateException("No order routines registered");
        return routines.createInvoice(cmp, context, messages, invoice);
    }
}
