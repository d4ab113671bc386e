package ingen.oasis.quotes2.print;

public class SendMessageAttachment_PDFExcel
{
}
