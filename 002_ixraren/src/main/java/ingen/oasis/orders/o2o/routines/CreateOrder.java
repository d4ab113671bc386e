package ingen.oasis.orders.o2o.routines;

public class CreateOrder
{
}
