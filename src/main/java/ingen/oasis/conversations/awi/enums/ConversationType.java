/*
 * There is only one kind, and its name is the value that is stored.
 */
package ingen.oasis.conversations.awi.enums;

/**
 * The kind of a conversation, stored by name in CONVERSATION_HEADER.ConversationType.
 */
public enum ConversationType
{
    EMAIL
}
