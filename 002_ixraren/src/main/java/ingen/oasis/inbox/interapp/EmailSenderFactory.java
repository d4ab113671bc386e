package ingen.oasis.inbox.interapp;

public class EmailSenderFactory
{
}
