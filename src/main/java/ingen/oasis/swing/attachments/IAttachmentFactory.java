/*
 * Supplies the attachments for an owner and creates new ones, working through a user context. Both
 * calls can fail with SQLException.
 */
package ingen.oasis.swing.attachments;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;

public interface IAttachmentFactory
{
    public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException;
    public IAttachment newAttachment(UserContext context) throws SQLException;
    public boolean isNewAttachmentReady();
}
