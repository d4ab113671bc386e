package ingen.oasis.conversations;

public class Conversation
{
}
