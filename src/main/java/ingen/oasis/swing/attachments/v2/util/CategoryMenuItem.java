/*
 * Radio item for one attachment category in the popup's Category submenu. When chosen, it writes
 * its category ID to the first selected attachment through AttachmentAttributes, or to every
 * member when that attachment is a MergedAttachment. Each changed attachment is passed to the
 * panel's update before the panel is refreshed.
 */
package ingen.oasis.swing.attachments.v2.util;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.MergedAttachment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

public class CategoryMenuItem extends JRadioButtonMenuItem
{
	/**
	 * The ID written to attachments; the popup gives its "(none)" entry -1.
	 */
	private int nCategoryID;
	private AttachmentsPopupMenu pnlParent;
	
	public CategoryMenuItem(AttachmentsPopupMenu pnlParent, String strName, int nID)
	{
		super(strName);
		this.pnlParent = pnlParent;
		this.nCategoryID = nID;

		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				int nCategory = CategoryMenuItem.this.getCategoryID();
				IAttachment[] atts = CategoryMenuItem.this.pnlParent.getSelectedAttachments();
				// Only the first selected attachment is changed; a grouped one passes the change
				// to each attachment it holds.
				if ((atts != null) && (atts[0] != null)) {
					if (atts[0] instanceof MergedAttachment) {
						MergedAttachment matt = (MergedAttachment)atts[0];
						for (IAttachment att : matt.getAttachments()) {
							AttachmentAttributes aa = new AttachmentAttributes(att);
							aa.setCategoryID(nCategory);
							CategoryMenuItem.this.pnlParent.getAttachmentsPanel().update(att);
						}
					} else {
						AttachmentAttributes aa = new AttachmentAttributes(atts[0]);
						aa.setCategoryID(nCategory);
						CategoryMenuItem.this.pnlParent.getAttachmentsPanel().update(atts[0]);
					}
					CategoryMenuItem.this.pnlParent.fireRefresh();
					CategoryMenuItem.this.pnlParent.getAttachmentsPanel().refresh();
				}
			}
		});
	}
	
	public int getCategoryID()
	{
		return this.nCategoryID;
	}
}
