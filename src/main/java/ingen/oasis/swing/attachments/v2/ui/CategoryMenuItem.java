/*
 * Radio menu item in the attachments popup that assigns its category ID to the attachment selected
 * there. Only the first selected attachment is used. If it is a MergedAttachment, each attachment
 * inside it is changed and updated in turn. After the change the popup fires its refresh and the
 * attachments panel reloads.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.util.AttachmentsPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

public class CategoryMenuItem extends JRadioButtonMenuItem
{
    private int nCategoryID;
    private AttachmentsPopupMenu pnlParent;

    public CategoryMenuItem(AttachmentsPopupMenu pnlParent,
                            String strName,
                            int nID)
    {
        super(strName);

        this.pnlParent = pnlParent;
        this.nCategoryID = nID;

        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int nCategory = getCategoryID();
                AttachmentAttributes aa;

                IAttachment[] atts = CategoryMenuItem.this.pnlParent.getSelectedAttachments();
                // Only atts[0] is handled. A null array or a null first entry makes the click do
                // nothing.
                if (atts != null && atts[0] != null)
                {
                    if (atts[0] instanceof MergedAttachment)
                    {
                        MergedAttachment matt = (MergedAttachment)atts[0];
                        for (IAttachment att : matt.getAttachments())
                        {
                            // Each attachment is wrapped in AttachmentAttributes to set the
                            // category, and the same attachment is then passed to the panel's
                            // update.
                            aa = new AttachmentAttributes(att);
                            aa.setCategoryID(nCategory);
                            CategoryMenuItem.this.pnlParent.getAttachmentsPanel().update(att);
                        }
                    }
                    else
                    {
                        aa = new AttachmentAttributes(atts[0]);
                        aa.setCategoryID(nCategory);
                        CategoryMenuItem.this.pnlParent.getAttachmentsPanel().update(atts[0]);
                    }

                    // Both refreshes run once, after all updates, not once per attachment.
                    CategoryMenuItem.this.pnlParent.fireRefresh();
                    CategoryMenuItem.this.pnlParent.getAttachmentsPanel().refresh();
                }
            }
        });
    }

    public int getCategoryID()
    {
        return nCategoryID;
    }
}
