package ingen.support;

public class OpenTicket
{
}
