/*
 * Factory for the customer search panel: every call to newFindPanel builds a fresh
 * CustomerFindPanel with its own field state.
 */
package ingen.oasis.supervisor;

/**
 * Hands the customers search panel to the reports (ingen.oasis.interapp.supervisor.FindCustomer).
 * Registered by ingen.oasis.supervisor.Boot.
 */
public class FindCustomer extends ingen.oasis.interapp.supervisor.FindCustomer
{
    public ingen.oasis.core.FindPanel newFindPanel()
    {
        return new CustomerFindPanel();
    }
}
