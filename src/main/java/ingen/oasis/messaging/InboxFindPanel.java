/*
 * Runs inbox message searches for the find dialog. It builds the query text through the base find
 * panel from the MSG_MESSAGE table under the alias "msg". It selects distinct DBID and MessageID
 * pairs and loads the matching messages from those IDs.
 */
package ingen.oasis.messaging;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * Find panel for querying inbox messages
 */

public class InboxFindPanel extends FindPanel
{

    public InboxFindPanel()
    {
        super("InboxFindPanel_Configuration.xml",
              new InboxFindPanelComponents());
    }

    /**
     * Builds the query for the given context, then loads the messages whose IDs the query returns.
     */
    public DBObject[] doFind(UserContext context)
        throws SQLException
    {
        String strQuery = getQuery(context);
        return MSG_MESSAGE.loadObjectsFromIDs(context,strQuery);
    }

    public String getSelectList(UserContext context, String strAlias)
    {
        // With alias "msg" this gives " DISTINCT msg.DBID, msg.MessageID ", so a message matched
        // by several criteria appears once.
        return " DISTINCT "+strAlias+".DBID, "+strAlias+".MessageID ";
    }

    public String getQuery(UserContext context) throws SQLException
    {
        return getQuery(context,"MSG_MESSAGE","msg").getQuery();
    }

    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery)
        throws SQLException
    {
        // Returns null for every context, so this panel supplies no filter of its own.
        return null;
    }
}
