package ingen.oasis.orders;

public class TransactionSet_Factory
{
}
