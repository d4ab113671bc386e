/*
 * Callback that Saver invokes with each attachment after it has been saved.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.IAttachment;

public interface ISaverListener
{
	public void saved(IAttachment att);
}
