/*
 * Radio menu item, shown with a ColorBlockIcon, that sets its color ID on the attachment selected
 * in the attachments popup. For a MergedAttachment the color goes to every attachment inside it;
 * otherwise it goes only to the first selected one. Each changed attachment is passed to the
 * panel's update, and then the popup fires a refresh and the panel reloads.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.util.AttachmentsPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

public class ColorMenuItem extends JRadioButtonMenuItem
{
    private int nColorID;
    private AttachmentsPopupMenu pnlParent;

    public ColorMenuItem(AttachmentsPopupMenu pnlParent,
                         String strName,
                         int nID,
                         ColorBlockIcon icon)
    {
        super(strName, icon);

        this.pnlParent = pnlParent;
        this.nColorID = nID;

        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int nColor = getColorID();
                AttachmentAttributes aa;

                IAttachment[] atts = ColorMenuItem.this.pnlParent.getSelectedAttachments();
                // A null selection array or a null first element leaves the click without effect,
                // and later selected entries are never touched.
                if (atts != null && atts[0] != null)
                {
                    if (atts[0] instanceof MergedAttachment)
                    {
                        MergedAttachment matt = (MergedAttachment)atts[0];
                        for (IAttachment att : matt.getAttachments())
                        {
                            aa = new AttachmentAttributes(att);
                            aa.setColorID(nColor);
                            ColorMenuItem.this.pnlParent.getAttachmentsPanel().update(att);
                        }
                    }
                    else
                    {
                        aa = new AttachmentAttributes(atts[0]);
                        // This reads the field directly, which holds the same value that
                        // getColorID returns.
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
        return nColorID;
    }
}
