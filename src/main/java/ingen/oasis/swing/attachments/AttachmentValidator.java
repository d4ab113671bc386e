/*
 * Holds a replaceable shared validator that is created on first use. The default accepts every
 * attachment, so any stricter rule has to come from a subclass installed with set().
 */
package ingen.oasis.swing.attachments;

public class AttachmentValidator
{
    private static AttachmentValidator fact;

    public static AttachmentValidator get()
    {
        if (fact == null)
            fact = new AttachmentValidator();

        return fact;
    }

    public static void set(AttachmentValidator validator)
    {
        fact = validator;
    }

    public boolean isValid(IAttachment att)
    {
        return true;
    }
}
