/*
 * Runs one SQL query inside a transaction started from the user context and hands each result row
 * to processRow, which subclasses override; the base version only prints a notice. process() opens
 * the transaction, the statement and the result set in one try-with-resources block, so all three
 * are closed in reverse order once the rows are handled or an exception escapes.
 */
package ingen.oasis.sql;

import ixraren.chs.UserContext;

import java.sql.ResultSet;
import java.sql.Statement;

public class ConnectionHelper
{
    UserContext context;
    String strQuery;

    /**
     * processes more than one row by default
     */
    boolean bOneRow;

    public ConnectionHelper(UserContext context, String strQuery)
    {
        this(context, strQuery, false);
    }

    public ConnectionHelper(UserContext context, String strQuery, boolean bOneRow)
    {
        this.context = context;
        this.strQuery = strQuery;
        this.bOneRow = bOneRow;
    }

    public void process() throws Exception
    {
        try (UserContext contextT = context.startTransaction();
            Statement stmt = contextT.getAnyConnection().createStatement();
            ResultSet rset = stmt.executeQuery(strQuery))
        {
            // In one-row mode only the first row is visited. An empty result calls processRow zero
            // times in either mode.
            if (bOneRow)
                processOneRow(rset);
            else
                processAllRows(rset);
        }
    }

    protected void processAllRows(ResultSet rset) throws Exception
    {
        while (rset.next())
            processRow(rset);
    }

    protected void processOneRow(ResultSet rset) throws Exception
    {
        if (rset.next())
            processRow(rset);
    }

    protected void processRow(ResultSet rset) throws Exception
    {
        System.out.println("Need to override something!!");
    }
}
