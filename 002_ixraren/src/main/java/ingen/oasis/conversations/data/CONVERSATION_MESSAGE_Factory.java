package ingen.oasis.conversations.data;

public class CONVERSATION_MESSAGE_Factory
{
}
