package ingen.oasis.orders;

/**
 * Hands the order search panel to the reports (ingen.oasis.interapp.orders.Find). Registered by
 * ingen.oasis.orders.Boot.
 */
public class Find extends ingen.oasis.interapp.orders.Find
{
    public ingen.oasis.core.FindPanel newFindPanel()
    {
        return new OrderFindPanel();
    }
}
