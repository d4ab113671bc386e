/*
 * Takes quotes off the bid board once their bid date is older than a configurable number of days.
 * For each such quote it clears the BidBoard flag in the database, reports the change to
 * SyncTrigger and commits.
 */
package ixraren.chs.quotes.utility;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;

import java.sql.Statement;
import java.util.Calendar;

public class BidBoard {
	public static void expireBidBoard(UserContext context) throws Exception {
		CHSC_QUOTE quoteBB[] = CHSC_QUOTE_Factory.getInstance().getBidBoard(context);
		int nBB = context.getGlobalPreferences(null).get("QBB_EXPIRES_IN_DAYS", 5);
		Calendar calBB = Calendar.getInstance();
		calBB.setTime(context.getDBTime());
		// The cutoff is DB time minus QBB_EXPIRES_IN_DAYS, which defaults to 5: at noon on the
		// 10th the cutoff is noon on the 5th. Only bid dates strictly before it expire, and quotes
		// with no bid date are skipped.
		calBB.add(Calendar.DAY_OF_YEAR, -nBB);
		for (int nIndex = 0; nIndex < quoteBB.length; nIndex++)
			if (quoteBB[nIndex].getBidDate() != null
					&& quoteBB[nIndex].getBidDate().before(calBB.getTime())) {
				try(Statement stmt = context.getAnyConnection().createStatement()) {
				String dbid = CHSC_QUOTE.quote(quoteBB[nIndex].getDBID());
				int qId = quoteBB[nIndex].getQuoteID();
				String strQuery = "UPDATE CHSC_QUOTE "
						+ " SET BidBoard = 'N' "
						+ " WHERE DBID = " + dbid + " AND QuoteID = "+ qId;
				stmt.execute(strQuery);
				SyncTrigger.getInstance().didChange(context.getAnyConnection(),
						"CHSC_Quote", dbid, qId, 0, 1000,
						2);
				}
				context.commit();
			}
	}
}
