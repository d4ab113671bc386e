/*
 * Walks the rows of a quote in order and passes selected lines to overridable hooks, filtering
 * them by option state and by manufacturer. Callers configure the scanner with setOptionSelection
 * and addManufacturer, then call scan. Subclasses override processOption, which sees every option
 * line, and processLine, which sees each line that passes both filters.
 */
package ingen.oasis.quotes.util;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.util.StringExtras;

import java.util.HashSet;
import java.util.Vector;

public class QuoteScanner
{
	CHSC_QUOTE quote;

	/**
	 * Bit flags that setOptionSelection may combine, e.g. OPT_OPTION | OPT_WIN = 3 accepts both
	 * plain and won option sections.
	 */
	public final static int OPT_OPTION = 1;
	public final static int OPT_WIN = 2;
	public final static int OPT_PENDING = 4;

	int nOption = OPT_OPTION;
	HashSet<String> hsManufacturerIDs = new HashSet<String>();

	public QuoteScanner(CHSC_QUOTE quote)
	{
		this.quote = quote;
	}

	public void setOptionSelection(int n)
	{
		nOption = n;
	}

	public void addManufacturer(String strManufacturerID, boolean bResell)
	{
		// Keys join the ID with the resell flag, so "M1" with true is stored as "M1true";
		// containsManufacturer builds the same key from the line's isSell.
		if(!StringExtras.isBlankNULL(strManufacturerID))
			hsManufacturerIDs.add(strManufacturerID + bResell);
	}

	public void addManufacturer(String strManufacturerID)
	{
		addManufacturer(strManufacturerID, true);
		addManufacturer(strManufacturerID, false);
	}

	public void addManufacturer(Vector vSelected)
	{
    for (int nIndex = 0; nIndex < vSelected.size(); nIndex++) {
      if(vSelected.get(nIndex) instanceof CHSC_QUOTEMANUFACTURER)
      {
        CHSC_QUOTEMANUFACTURER qm = (CHSC_QUOTEMANUFACTURER)vSelected.get(nIndex);
        addManufacturer(qm.getManufacturerID());
      }
    }
	}

	protected boolean containsManufacturer(CHSC_QUOTELINE line)
	{
		boolean bContained = false;

		// With no manufacturers added, every line passes this filter.
		if(hsManufacturerIDs.size() == 0)
			bContained = true;
		else if(hsManufacturerIDs.contains(line.getManufacturerID() + line.isSell()))
			bContained = true;

		return bContained;
	}

	public void scan()
	{
		// Option state carries over rows: an option line sets it for itself and for every
		// following line until the next option line. Lines before any option line count as
		// OPT_OPTION.
		int nInOption = OPT_OPTION;

		for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
		{
			CHSC_QUOTELINE line = quote.getLine(nIndex);

			if(line.isOptionAny())
			{
				if(line.isOptionWon())
					nInOption = OPT_WIN;
				else if(line.isOptionHidden())
					nInOption = OPT_PENDING;
				else
					nInOption = OPT_OPTION;

				processOption(line);
			}

			if(((nOption & nInOption) > 0) && containsManufacturer(line))
				processLine(line);
		}
	}

	protected void processOption(CHSC_QUOTELINE line)
	{
	}

	protected void processLine(CHSC_QUOTELINE line)
	{
	}
}
