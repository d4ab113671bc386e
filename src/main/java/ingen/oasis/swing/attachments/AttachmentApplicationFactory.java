package ingen.oasis.swing.attachments;

import java.awt.Component;
import java.util.Vector;

/**
 * Allows Core and other applications to have multiple handlers for opening an attachment.
 * Works similar the OpenFile open(...) but specifically for attachments
 * To add an open application, create a instance of IAttachmentApplication and
 * AttachmentApplicationFactory.addApplication(aa).
 */
public class AttachmentApplicationFactory
{
    /**
     * Handlers are tried in the order they were added; nothing stops the same handler being added
     * twice.
     */
    static Vector v = new Vector();

    public static String getType(IAttachment att)
    {
        // Always returns null.
        return null;
    }

    public static void addApplication(IAttachmentApplication aa)
    {
        v.add(aa);
    }

    public static int getApplicationCount()
    {
        return v.size();
    }

    public static IAttachmentApplication getApplication(int n)
    {
        return (IAttachmentApplication)v.get(n);
    }

    public static boolean open(Component cmp, IAttachment att, IAttachmentFactory factory)
    {
        // The first handler that returns true wins; with no handlers registered, or none
        // accepting, the result is false.
        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            if (getApplication(nIndex).open(cmp, att, factory))
                return true;
        }

        return false;
    }
}
