package ingen.oasis.orders.o2o.actions;

public class CreateOrder_dialog
{
}
