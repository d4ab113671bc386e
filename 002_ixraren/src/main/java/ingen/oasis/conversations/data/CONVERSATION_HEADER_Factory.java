package ingen.oasis.conversations.data;

public class CONVERSATION_HEADER_Factory
{
}
