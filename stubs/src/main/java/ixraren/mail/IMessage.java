// Replacement written from this project's callers (ingen.oasis.messaging.dt.Util).
package ixraren.mail;

import java.util.Vector;

/**
 * A received message whose attachments can be read.
 */
public interface IMessage
{
    /** The message's attachments; Attachment objects for attached files. */
    public Vector getAttachments();
}
