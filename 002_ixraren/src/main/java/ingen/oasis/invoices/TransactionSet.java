package ingen.oasis.invoices;

public class TransactionSet
{
}
