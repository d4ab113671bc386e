package ingen.oasis.swing.attachments;

import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * AttachmentPanelFactory.newPanel supplies AttachmentsPanel as the default implementation.
 */
public interface IAttachmentPanel extends IControl
{
    /**
     * @param context The connection for the panel.
     * @param tabbedPane Tabbedpane to add to. Might be null.
     * @param fact The IAttachmentFactory. If applied, the attachments in
     * the factory will be applied. Otherwise, leave to be null
     * @throws SQLException On DB error
     * @param bEditable should the attachments be editable
     */
    public void setup(UserContext context, JTabbedPane tabbedPane,
                      IAttachmentFactory fact, boolean bEditable) throws SQLException;

    public void setEnabled(boolean enabled);
    /**
     * Reports unsaved changes that save would write; save throws SQLException on a database error.
     */
    public boolean isDirty();
    public void save() throws SQLException;
    public void add(IAttachment att);
    public IAttachmentFactory getAttachmentFactory();
    public void remove(boolean bConfirm, IAttachment serverAtt);

    /**
     * @param bAllowChildren if false, select all do not iterate over children
     * (sub attachments ). otherwise, retrieve parent and children attachments
     * @return all attachments for the panel
     */
    public ArrayList<IAttachment> getAttachments(boolean bAllowChildren);

    public ArrayList<IAttachment> getShowAllAttachments(boolean bShowAll);
    public void selected();
    public void refresh();
    public void attachFile(String strFile);

    public void update(IAttachment att);
    /**
     * Returns an array, matching the array forms of isCompatible and action in IAttachmentFeature.
     */
    public IAttachment[] getSelected();
}
