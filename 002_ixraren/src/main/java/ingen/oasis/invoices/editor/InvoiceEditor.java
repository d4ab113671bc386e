package ingen.oasis.invoices.editor;

public class InvoiceEditor
{
}
