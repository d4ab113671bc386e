package ingen.oasis.swing.attachments;

import java.awt.Component;

import javax.swing.Icon;

/**
 * A handler that can create and open attachments; register it with
 * AttachmentApplicationFactory.
 */
public interface IAttachmentApplication
{
    public boolean canCreate();
    public IAttachment createNew(IAttachmentFactory factory);
    public Icon getImage();
    /**
     * Return true only when this handler opened the attachment; true stops
     * AttachmentApplicationFactory from trying later handlers.
     */
    public boolean open(Component cmp, IAttachment att, IAttachmentFactory factory);
}
