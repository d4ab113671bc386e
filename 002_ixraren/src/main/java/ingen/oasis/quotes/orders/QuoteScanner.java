package ingen.oasis.quotes.orders;

public class QuoteScanner
{
}
