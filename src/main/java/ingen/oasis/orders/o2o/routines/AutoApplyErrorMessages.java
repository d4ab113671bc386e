/*
 * Each constant carries a fixed text, passed to its constructor and returned by getErrorMessage;
 * NO_UPDATE is the only constant.
 */
package ingen.oasis.orders.o2o.routines;

/**
 * The error texts that automatic application of an order status can leave in its messages.
 * NO_UPDATE means the order already holds everything the status says, which callers count as
 * success.
 */
public enum AutoApplyErrorMessages
{
    NO_UPDATE("Order status is current, no updates available.");

    private final String strErrorMessage;

    AutoApplyErrorMessages(String strErrorMessage)
    {
        this.strErrorMessage = strErrorMessage;
    }

    public String getErrorMessage()
    {
        return strErrorMessage;
    }
}
