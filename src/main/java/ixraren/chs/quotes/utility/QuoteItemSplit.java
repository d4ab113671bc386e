/*
 * Splits compound part numbers on a quote into separate lines, using the part-number split
 * inherited from POItemSplit.
 */
package ixraren.chs.quotes.utility;

import ixraren.chs.UserContext;
import ixraren.chs.orders.utility.POItemSplit;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;

import java.util.Vector;

public class QuoteItemSplit extends POItemSplit {
	public static void split(UserContext context, CHSC_QUOTE quote) throws Exception {
		// Collect the part lines first, since splitting adds lines
		Vector lineUIDs = new Vector();
		for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = quote.getLine(nIndex);
			if (!line.isBlank() && line.isPart())
				lineUIDs.add(new Integer(line.getLineUID()));
		}
		// Split each collected line
		for (int nIndex = 0; nIndex < lineUIDs.size(); nIndex++) {
			Integer lineUID = (Integer) lineUIDs.get(nIndex);
			// Each line is looked up again by UID, because every split inserts lines and shifts
			// the indexes that were recorded earlier.
			CHSC_QUOTELINE line = quote.getLineByUID(lineUID);
			split(context, quote, line);
		}
	}

	static void split(UserContext context, CHSC_QUOTE quote, CHSC_QUOTELINE lineBase) throws Exception {
		// Can we split the partnumber?
		String[] strs = split(context, lineBase.getManufacturerID(), lineBase.getPartNumber());
		// Only a part number that yields two or more pieces changes anything; a single piece
		// leaves the line untouched.
		if (strs.length > 1) {
			// Leave the first one on the parent
			// explode the rest
			CHSC_QUOTELINE line = quote.addLine(quote
					.getLineIndex(lineBase));
			// The added line keeps the full original part number, type and manufacturer with
			// quantity code N, while lineBase is rewritten to hold the first piece.
			line.setQuantityCode("N");
			line.setPartNumber(lineBase.getPartNumber());
			line.setType(lineBase.getType());
			line.setManufacturerID(lineBase.getManufacturerID());
			lineBase.setPartNumber(strs[0]);
			line = lineBase;
			// With pieces A, B and C, lineBase becomes A, then B is requested one past lineBase
			// and C one past B. Each new line copies quantity, MFG quote, type, manufacturer and
			// parent UID from lineBase.
			for (int nIndex = 1; nIndex < strs.length; nIndex++) {
				line = quote.addLine(quote.getLineIndex(line) + 1);
				line.setBaseQuantity(lineBase.getBaseQuantity());
				line.setMFGQuote(lineBase.getMFGQuote());
				line.setType(lineBase.getType());
				line.setManufacturerID(lineBase.getManufacturerID());
				line.setPartNumber(strs[nIndex]);
				line.setParentLineUID(lineBase.getParentLineUID());
			}
		}
	}
}
