/*
 * Serves as the attachment application for grouped attachments: opening a MergedAttachment shows
 * its members in a thread dialog, and any other attachment is declined. It cannot create
 * attachments and supplies no icon. As a file-open handler it claims only the name "O2O-Folder".
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentApplication;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.views.AttachmentThreadDialog;
import ingen.oasis.swing.attachments.v2.views.IconAttachment;
import ingen.oasis.swing.attachments.v2.views.ViewPanel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.util.OpenFileHandler;

import java.awt.Component;

import javax.swing.Icon;

public class MergedAttachmentApplicationFactory implements IAttachmentApplication, OpenFileHandler {
    
    public boolean canCreate() { return false; }
    
    public IAttachment createNew(IAttachmentFactory factory) { return null; }
    
    public Icon getImage() { return null; }
    
    /**
     * Returns false for any attachment that is not a MergedAttachment.
     */
    public boolean open(Component cmp, IAttachment att, IAttachmentFactory factory) {
        if(att instanceof MergedAttachment) {
            MergedAttachment matt = (MergedAttachment)att;
            AttachmentsPanel pnlParent = null;
            UserContext context = null;
            // The user context and parent panel come from the view the request started in; any
            // other component leaves both null.
            if(cmp instanceof ViewPanel) {
                ViewPanel pnl = (ViewPanel)cmp;
                context = pnl.getData().getContext();
                pnlParent = pnl.getAttachmentPanel();
            } else if(cmp instanceof IconAttachment) {
                IconAttachment icon = (IconAttachment)cmp;
                pnlParent = icon.getAttachmentsPanel();
                context = pnlParent.data.getContext();
            }
            
            // Falls back to the context from UserLogin when the component supplied none.
            if(context == null) {
                context = UserLogin.getContext();
            }
            
            AttachmentThreadDialog.activate(context, cmp, pnlParent, factory, matt);
            
            return true;
        }
        
        return false;
    }

	// 1 = handled as a folder, -1 = not handled here
	public int open(Component cmp, String strFile)  throws Exception{
		// Exact, case-sensitive match; a null name throws NullPointerException.
		if(strFile.equals("O2O-Folder")) {
			return 1;
		}
		
		return -1;
	}
}
