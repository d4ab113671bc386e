package ingen.oasis.quotes2.o2o.actions;

public class CreateQuoteFromRFQ_dialog
{
}
