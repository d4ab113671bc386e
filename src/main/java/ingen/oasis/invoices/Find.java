package ingen.oasis.invoices;

/**
 * Hands the invoice search panel to the reports (ingen.oasis.interapp.invoices.Find). Registered
 * by ingen.oasis.invoices.Boot.
 */
public class Find extends ingen.oasis.interapp.invoices.Find
{
    public ingen.oasis.interapp.invoices.FindPanel newFindPanel()
    {
        return new InvoiceFindPanel();
    }
}
