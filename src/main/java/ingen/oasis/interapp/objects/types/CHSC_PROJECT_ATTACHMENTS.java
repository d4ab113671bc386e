/*
 * Describes project attachments as attachment objects under the project parent type. A URI built
 * from a row carries the encoded database ID, project ID, package ID and attachment ID. getDBO
 * reloads an attachment from the token's database ID and its first, third and second IDs.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECT_ATTACHMENTS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PROJECT_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return true;
    }

    @Override
    public boolean isTransactionType() {
        return false;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        return (dbo instanceof _CHSC_PROJECT_ATTACHMENTS);
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.projects.CHSC_PROJECT.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("projectattachment");
    }

    @Override
    public String getURI(DBObject dbo) {
        _CHSC_PROJECT_ATTACHMENTS oo = (_CHSC_PROJECT_ATTACHMENTS) dbo;
        // The package ID sits between project and attachment; for example, project 12, package 3
        // and attachment 7 end in ":12:3:7".
        return (getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getProjectID() + ":" + oo.getPackageID() + ":" + oo.getAttachmentID());
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // This overload takes only one sub ID, so its URI stops after nSubID and is one part
        // shorter than the row-built form.
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        // The third ID is passed before the second, so the argument order differs from the token's
        // order; getAttachment's parameters decide what each one means.
        return (ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID3(), t.getID2()));
    }
}
