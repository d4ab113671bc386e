package ingen.oasis.orders.printrenderer;

public class Data
{
}
