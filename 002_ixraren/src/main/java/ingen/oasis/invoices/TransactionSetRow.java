package ingen.oasis.invoices;

public class TransactionSetRow
{
}
