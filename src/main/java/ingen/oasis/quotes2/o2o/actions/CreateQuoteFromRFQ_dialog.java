/*
 * Asks the registered quote routines to build a quote from the RFQ. The quote is committed only
 * when one came back with no errors; otherwise the work is rolled back. Any messages are then
 * shown to the user.
 */
package ingen.oasis.quotes2.o2o.actions;

import ingen.oasis.o2o.IQuoteRoutines;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * Creates a quote from an incoming RFQ through the quote routines registered with Routines, and
 * tells the user what happened when the routines left errors or messages. The new quote is saved
 * and committed.
 */
public class CreateQuoteFromRFQ_dialog
{
    /**
     * @return true when a quote was created
     */
    public static boolean activate(Component cmp, UserContext context, IRFQ rfq) throws Exception
    {
        IQuoteRoutines routines = Routines.getQuoteRoutines();
        if (routines == null)
            throw new IllegalStateException("No quote routines registered");
        Messages messages = new Messages();
        CHSC_QUOTE quote = routines.createQuote(cmp, context, messages, rfq, null, null);
        if (quote != null && !messages.hasErrors())
        {
            quote.save(context.getAnyConnection());
            context.commit();
        }
        else
        {
            // Also undoes anything the routines wrote when they returned a quote along with
            // errors; clearing quote makes both the title and the result say not created.
            context.rollback();
            quote = null;
        }
        // With no component nothing is shown, but the return value still tells the outcome.
        if (cmp != null && (messages.hasErrors() || messages.hasMessages()))
            Message.msg(cmp, quote != null ? "Quote created" : "Quote not created", messages.toString());
        return quote != null;
    }
}
