package ingen.oasis.inbox.mw;

public class XMLMessage
{
}
