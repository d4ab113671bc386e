/*
 * Radio item for one attachment color in the popup's Color submenu, shown with a color swatch
 * icon. When chosen, it writes its color ID to the first selected attachment through
 * AttachmentAttributes, or to every member when that attachment is a MergedAttachment. Each
 * changed attachment is passed to the panel's update before the panel is refreshed.
 */
package ingen.oasis.swing.attachments.v2.util;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.ui.ColorBlockIcon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

public class ColorMenuItem extends JRadioButtonMenuItem
{
	/**
	 * The ID written to attachments; the popup gives its "(none)" entry -1.
	 */
	private int nColorID;
	private AttachmentsPopupMenu pnlParent;
	
	public ColorMenuItem(AttachmentsPopupMenu pnlParent, String strName, int nID, ColorBlockIcon icon)
	{
		super(strName, icon);
		this.pnlParent = pnlParent;
		this.nColorID = nID;

		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				int nColor = ColorMenuItem.this.getColorID();
				IAttachment[] atts = ColorMenuItem.this.pnlParent.getSelectedAttachments();
				// Only the first selected attachment is changed; a grouped one passes the change
				// to each attachment it holds.
				if ((atts != null) && (atts[0] != null)) {
					if (atts[0] instanceof MergedAttachment) {
						MergedAttachment matt = (MergedAttachment)atts[0];
						for (IAttachment att : matt.getAttachments()) {
							AttachmentAttributes aa = new AttachmentAttributes(att);
							aa.setColorID(nColor);
							ColorMenuItem.this.pnlParent.getAttachmentsPanel().update(att);
						}
					} else {
						AttachmentAttributes aa = new AttachmentAttributes(atts[0]);
						aa.setColorID(ColorMenuItem.this.nColorID);
						ColorMenuItem.this.pnlParent.getAttachmentsPanel().update(atts[0]);
					}
					ColorMenuItem.this.pnlParent.fireRefresh();
					ColorMenuItem.this.pnlParent.getAttachmentsPanel().refresh();
				}				
			}
		});
	}
	
	public int getColorID()
	{
		return this.nColorID;
	}
}
