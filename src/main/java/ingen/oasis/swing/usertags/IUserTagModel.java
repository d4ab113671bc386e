package ingen.oasis.swing.usertags;

import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * UserTagModel_Factory.getFactory picks one of these for each transaction. It supplies the tag
 * definitions, reads the transaction's current tag values and writes them back. When called from
 * UserTags.save, the tags list holds only non-null values.
 */
public interface IUserTagModel
{

    /**
     * Retrieve the list of user defined attachments ("tags")
     * that should be displayed when the data transaction specified
     * is being viewed, edited or created.
     *
     * @param context
     * @throws SQLException
     */
    public CHSC_ATTACHMENT_KEYS[] getUserTagDefinitions(UserContext context) throws SQLException;


    /**
     * For the transaction id specified, return a list of all user value
     * attachments available for the transaction.
     * 
     * @param ts
     * @param dbo
     */
    public IAttachment[] getTransactionUserTagAttachments(UserContext context, IAnyTransactionSet ts, DBObject dbo) throws SQLException;


    /**
     * Given the transaction specified as a data edit object (dbo)
     * save the user defined values for the given transaction
     *
     * @param context
     * @param ts
     * @param dbo
     * @param tags
     * @throws SQLException
     */
    public void saveTransactionUserTagAttachments(UserContext context, IAnyTransactionSet ts, DBObject dbo, ArrayList<UserTagValuePair> tags) throws SQLException;

}
