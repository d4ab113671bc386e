package ingen.oasis.orders.editor;

public class OrderEditor
{
}
