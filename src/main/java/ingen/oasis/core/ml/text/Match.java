/*
 * A search hit that can be nested. It holds the found record, an optional owning transaction and a
 * score. Child hits are added to two lists that are created on first use, so the getters return
 * null until something has been added.
 */
package ingen.oasis.core.ml.text;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One hit of a text search: the record found, the record it belongs to (its transaction), and the
 * hits grouped under it (sub-transactions and attachments).
 */
public class Match
{
    DBObject dbo;
    DBObject dboRelated;
    double dScore;
    /**
     * Both lists stay null until the first add.
     */
    List<Match> alSubTransactions = null;
    List<Match> alAttachments = null;

    /**
     * @param dboRelated the transaction the record belongs to; null when the record is one itself
     */
    public Match(DBObject dbo, DBObject dboRelated, double dScore)
    {
        this.dbo = dbo;
        this.dboRelated = dboRelated;
        this.dScore = dScore;
    }

    public DBObject getDBO(UserContext context)
    {
        return dbo;
    }

    public DBObject getRelatedDBO(UserContext context)
    {
        // A hit that is itself a transaction returns its own record, so this never returns null as
        // long as dbo is not null.
        return dboRelated != null ? dboRelated : dbo;
    }

    public double getScore()
    {
        return dScore;
    }

    /**
     * Null when there are none.
     */
    public List<Match> getSubTransactions()
    {
        return alSubTransactions;
    }

    /**
     * Null when there are none.
     */
    public List<Match> getAttachments()
    {
        return alAttachments;
    }

    public void addSubTransaction(Match m)
    {
        if (alSubTransactions == null)
            alSubTransactions = new ArrayList<Match>();
        alSubTransactions.add(m);
    }

    public void addAttachment(Match m)
    {
        if (alAttachments == null)
            alAttachments = new ArrayList<Match>();
        alAttachments.add(m);
    }
}
