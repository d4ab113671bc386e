/*
 * Groups text-search matches by the database record each one belongs to. findAny answers every
 * query with a fresh empty list, so groupSimilar only has work when matches come from elsewhere.
 * For each match, groupSimilar calls getRelatedDBO and getDBO and files the match under a group
 * Match built for the related record. The class is used through the one shared instance that
 * getInstance returns.
 */
package ingen.oasis.core.ml.text;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Text search over the records of the database, answered by the maker's search service. That
 * service is not available to this program, so findAny finds nothing; groupSimilar works on
 * whatever matches it is given.
 */
public class RelevantFind
{
    static RelevantFind one = new RelevantFind();

    public static RelevantFind getInstance()
    {
        return one;
    }

    /**
     * The matches for strText, best first, from nStart on, at most nMax.
     */
    public List<Match> findAny(UserContext context, int nStart, int nMax, String strText) throws Exception
    {
        return new ArrayList<Match>();
    }

    /**
     * Groups the matches under the record they belong to: attachments and sub-transactions of the
     * same record become one entry. At most nMaxGroups entries with at most nMaxPerGroup matches
     * under each are returned, in the order the records were first found.
     */
    public List<Match> groupSimilar(UserContext context, List<Match> alMatches, int nMaxGroups, int nMaxPerGroup) throws Exception
    {
        // Keyed by the related record; the linked map keeps first-seen order, so the result lists
        // records in the order their first match arrived.
        LinkedHashMap<DBObject, Match> hmGroups = new LinkedHashMap<DBObject, Match>();
        for (Match m : alMatches)
        {
            DBObject dboRelated = m.getRelatedDBO(context);
            Match group = hmGroups.get(dboRelated);
            if (group == null)
            {
                // Once nMaxGroups records have groups, matches of new records are skipped, but
                // matches of records already grouped are still taken; with nMaxGroups 0 the result
                // is empty.
                if (hmGroups.size() >= nMaxGroups)
                    continue;
                // The group takes the score of the first match seen for its record.
                group = new Match(dboRelated, dboRelated, m.getScore());
                hmGroups.put(dboRelated, group);
            }
            DBObject dbo = m.getDBO(context);
            // A match for the record itself (the same object, compared by identity) only opens the
            // group and adds no entry under it.
            if (dbo == dboRelated)
                continue;
            // Attachments and sub-transactions share one cap: with nMaxPerGroup 2, matches A, B
            // and C of one record put A and B under it and drop C.
            int nCount = (group.getAttachments() == null ? 0 : group.getAttachments().size())
                       + (group.getSubTransactions() == null ? 0 : group.getSubTransactions().size());
            if (nCount >= nMaxPerGroup)
                continue;
            if (dbo instanceof IAttachment)
                group.addAttachment(m);
            else
                group.addSubTransaction(m);
        }
        return new ArrayList<Match>(hmGroups.values());
    }
}
