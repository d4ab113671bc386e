package ingen.oasis.conversations.data;

public class CONVERSATION_PARTICIPANT_Factory
{
}
