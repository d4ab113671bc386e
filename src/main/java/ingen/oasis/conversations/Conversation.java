/*
 * Builds a conversation in memory and writes it to the database on send. The order of calls is
 * setters, then newConversation, then the participants, then send. newConversation clears the
 * participants, so anything added before it is lost. The first send stores the header with a
 * sequence-generated conversation ID, together with every participant. Any later send on the same
 * object adds only a message and its recipient rows. The header, the participant list and the
 * flags are shared by all of these calls.
 */
package ingen.oasis.conversations;

import ingen.oasis.conversations.awi.enums.ConversationType;
import ingen.oasis.conversations.data.CONVERSATION_HEADER;
import ingen.oasis.conversations.data.CONVERSATION_MESSAGE;
import ingen.oasis.conversations.data.CONVERSATION_MESSAGE_RECIPIENT;
import ingen.oasis.conversations.data.CONVERSATION_PARTICIPANT;

import ixraren.chs.UserContext;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;

import norian.sql.query.Sequence;

/**
 * Starts a conversation and sends a message in it. The conversation, its participants, the message
 * and one recipient row per participant other than the sender are stored in the CONVERSATION_*
 * tables; the recipient rows are the queue the message is delivered from. The caller commits.
 */
public class Conversation
{
    /**
     * The two values written to each recipient row's NotificationType, chosen by
     * bTryToSendImmediately.
     */
    public static final String NOTIFICATION_QUEUED = "QUEUED";
    public static final String NOTIFICATION_IMMEDIATE = "IMMEDIATE";

    UserContext context;
    /**
     * The type used when send is called before newConversation.
     */
    ConversationType type = ConversationType.EMAIL;
    String strSubject = "";
    /**
     * When true, the context's user is put at the front of the participants on the first send and
     * gets no recipient row.
     */
    boolean bAddMe = true;
    boolean bTryToSendImmediately = true;
    /**
     * Null until newConversation, or until the first send calls it.
     */
    CONVERSATION_HEADER header = null;
    ArrayList<CONVERSATION_PARTICIPANT> alParticipants = new ArrayList<CONVERSATION_PARTICIPANT>();

    public Conversation(UserContext context)
    {
        this.context = context;
    }

    /**
     * False leaves the message queued for the delivery service instead of marking it for
     * immediate delivery.
     */
    public void setTryToSendImmediately(boolean b)
    {
        bTryToSendImmediately = b;
    }

    /**
     * Whether the context's user takes part (and is the sender).
     */
    public void setAddMe(boolean b)
    {
        bAddMe = b;
    }

    public void setSubject(String str)
    {
        strSubject = str;
        // Keeps a header that has already begun in step with the subject, so a subject set after
        // newConversation is still saved.
        if (header != null)
            header.setSubject(str);
    }

    /**
     * Begins a new conversation of the given type; nothing is stored until send.
     */
    public void newConversation(ConversationType type) throws Exception
    {
        this.type = type;
        header = new CONVERSATION_HEADER();
        header.setDBID(context.getDBID());
        header.setConversationType(type.name());
        header.setSubject(strSubject);
        header.setCreateUserID(context.getUserID());
        header.setCreateDate(context.getDBTime());
        // Participants added before this call are dropped.
        alParticipants.clear();
    }

    /**
     * Adds someone who is not an OASIS user or contact, known only by name, phone and email.
     */
    public void addAnonymousParticipant(String strFullName, String strPhone, String strEmail, String strNotes) throws Exception
    {
        CONVERSATION_PARTICIPANT p = new CONVERSATION_PARTICIPANT();
        p.setAnonymousFullName(strFullName);
        p.setAnonymousPhone(strPhone);
        p.setAnonymousEmail(strEmail);
        p.setAnonymousNotes(strNotes);
        p.setFollowUp("N");
        p.setLeftConversation("N");
        alParticipants.add(p);
    }

    /**
     * Stores the conversation (on first send), then the message with the file attached (file may
     * be null) and its recipients.
     */
    public void send(String strMessage, String strFileName, File file) throws Exception
    {
        // A send without newConversation begins a conversation of the current type.
        if (header == null)
            newConversation(type);
        Connection conn = context.getAnyConnection();

        // Header and participants are written only while the header reports itself new. A second
        // send on the same object therefore skips this block and adds only a message.
        if (header.isNew())
        {
            header.setConversationID(new Sequence(conn, "CONVERSATION", "CHSC_SQL_SEQUENCE").getNextValue(false));
            header.save(conn);

            if (bAddMe)
            {
                CONVERSATION_PARTICIPANT me = new CONVERSATION_PARTICIPANT();
                me.setUserID(context.getUserID());
                me.setFollowUp("N");
                me.setLeftConversation("N");
                // Index 0 makes the sender sequence 1. With two anonymous participants added, the
                // numbers are sender 1, then 2 and 3 in the order they were added.
                alParticipants.add(0, me);
            }
            int nSequence = 1;
            for (CONVERSATION_PARTICIPANT p : alParticipants)
            {
                p.setDBID(header.getDBID());
                p.setConversationID(header.getConversationID());
                p.setSequenceID(nSequence++);
                p.save(conn);
            }
        }

        CONVERSATION_MESSAGE msg = new CONVERSATION_MESSAGE();
        msg.setDBID(header.getDBID());
        msg.setConversationID(header.getConversationID());
        msg.setMessageID(new Sequence(conn, "CONVERSATION_MESSAGE", "CHSC_SQL_SEQUENCE").getNextValue(false));
        msg.setConversationType(type.name());
        msg.setSubject(strSubject);
        msg.setUserID(context.getUserID());
        msg.setCreateDate(context.getDBTime());
        msg.setMessagePlainText(strMessage);
        // The same text goes to both the plain and the formatted column.
        msg.setMessageText(strMessage);
        if (file != null)
        {
            msg.setMessageFileName(strFileName);
            // The whole file is read into memory and stored in the message row.
            msg.setMessageFile(Files.readAllBytes(file.toPath()));
        }
        msg.save(conn);

        // Recipient numbers start at 1 for each message and stay contiguous when the sender is
        // skipped. For participants sender, A and B, the recipients are A=1 and B=2.
        int nSequence = 1;
        for (CONVERSATION_PARTICIPANT p : alParticipants)
        {
            // the sender does not receive the message
            if (bAddMe && context.getUserID() != null && context.getUserID().equals(p.getUserID()))
                continue;
            CONVERSATION_MESSAGE_RECIPIENT r = new CONVERSATION_MESSAGE_RECIPIENT();
            r.setDBID(msg.getDBID());
            r.setConversationID(msg.getConversationID());
            r.setMessageID(msg.getMessageID());
            r.setSequenceID(nSequence++);
            r.setUserID(p.getUserID());
            r.setDistributorID(p.getDistributorID());
            r.setManufacturerID(p.getManufacturerID());
            r.setContactDBID(p.getContactDBID());
            r.setContactID(p.getContactID());
            r.setAnonymousFullName(p.getAnonymousFullName());
            r.setAnonymousPhone(p.getAnonymousPhone());
            r.setAnonymousEmail(p.getAnonymousEmail());
            r.setreadMessage("N");
            r.setSendError("");
            // Every recipient of one message gets the same notification type.
            r.setNotificationType(bTryToSendImmediately ? NOTIFICATION_IMMEDIATE : NOTIFICATION_QUEUED);
            r.save(conn);
        }
    }
}
