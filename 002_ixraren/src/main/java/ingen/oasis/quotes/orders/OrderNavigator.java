package ingen.oasis.quotes.orders;

public class OrderNavigator
{
}
