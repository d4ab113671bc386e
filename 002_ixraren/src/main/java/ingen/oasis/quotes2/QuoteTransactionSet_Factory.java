package ingen.oasis.quotes2;

public class QuoteTransactionSet_Factory
{
}
