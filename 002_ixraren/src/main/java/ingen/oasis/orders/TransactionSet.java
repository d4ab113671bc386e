package ingen.oasis.orders;

public class TransactionSet
{
}
