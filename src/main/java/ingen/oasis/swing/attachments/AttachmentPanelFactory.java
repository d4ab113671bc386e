/*
 * Supplies attachment panels through a replaceable shared factory. setFactory installs another
 * factory; otherwise a default one is created on first use, and its newPanel returns a new
 * AttachmentsPanel on each call.
 */
package ingen.oasis.swing.attachments;

import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

public class AttachmentPanelFactory
{
    static AttachmentPanelFactory fact;

    public static void setFactory(AttachmentPanelFactory f)
    {
        fact = f;
    }

    public static AttachmentPanelFactory getInstance()
    {
        if (fact == null)
            fact = new AttachmentPanelFactory();
        return fact;
    }

    public IAttachmentPanel newPanel()
    {
        return new AttachmentsPanel();
    }

}
