/*
 * Base class for pluggable attachment actions, registered in AttachmentFeatureFactory under their
 * key. Each feature says whether it applies to one attachment or to several, and carries out its
 * action on the panel that shows them.
 */
package ingen.oasis.swing.attachments;

import ingen.oasis.core.FeatureWrapper;

public abstract class IAttachmentFeature extends FeatureWrapper
{
    public IAttachmentFeature(String strKey, String strName, String strVersion,
                              String strTip, String strImage)
    {
        super(strKey, strName, strVersion, strTip, strImage);
    }

    public abstract String getType();

    public abstract boolean isCompatible(IAttachment att);
    public abstract boolean isCompatible(IAttachment[] atts);
    public abstract void action(IAttachmentPanel panel, IAttachment att);
    public abstract void action(IAttachmentPanel panel, IAttachment[] atts);
}
