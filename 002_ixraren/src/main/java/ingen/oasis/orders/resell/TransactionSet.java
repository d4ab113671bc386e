package ingen.oasis.orders.resell;

public class TransactionSet
{
}
