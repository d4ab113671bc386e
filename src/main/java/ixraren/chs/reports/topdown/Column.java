/*
 * Base for a top-down report column: each subclass names one grouping dimension, finds the keys a
 * quote, order, invoice or payment falls under, and gives the element and ratio it adds to each
 * key. It also turns a set of chosen keys into SQL filter text for each document kind. Shared
 * helpers cover specifier influence ratios, payment totals and wildcard matching. The constructor
 * stores the context in a protected field for subclasses.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class Column
{
	protected UserContext context;
	public String toString()
	{
		return(getName());
	}
	public abstract String getName();
	public String getKeyDetails(String strValue)
	{
		return("");
	}
	public boolean isTime()
	{
		return(false);
	}

	/**
	 * Read from preferences as each Column is built; only the exact value "Y" counts as manual,
	 * and a missing preference defaults to "N".
	 */
	boolean bSpecifiersManual = CHSC_PREFERENCES.getPreference("Specifiers.Manual","N").equals("Y");

	public boolean useSpecifierRatios()
	{
		return(!bSpecifiersManual);
	}

	/**
	 * Returns poc's share of the positive influence over pocs. A negative influence on poc counts
	 * as 0, and entries in pocs that are not positive are skipped. For influences 3, -1 and 1,
	 * with poc at 3, the total is 4 and the ratio 0.75. When no influence is positive, the ratio
	 * is 1 rather than a division by zero.
	 */
	public BigDecimal getRatio( CHSC_POCONTACT poc, CHSC_POCONTACT [] pocs )
	{
		int nN = poc.getInfluence();
		if ( nN < 0 ) nN = 0;

		int nD = 0;
		for ( int nIndex = 0; nIndex < pocs.length; nIndex += 1 )
		{
			if ( pocs[nIndex].getInfluence() > 0 )
			{
				nD += pocs[nIndex].getInfluence();
			}
		}

		if ( nD == 0 ) return(Constants.bd1);

		// Because it is built from a double, the BigDecimal holds the binary fraction rather than
		// a rounded decimal, e.g. for 1/3.
		return( new BigDecimal((double)nN / (double)nD) );
	}

	public abstract Object getValueObject(String strValue);
	public abstract String getKeyValue(Object objValue);
	public abstract String getKeyName(Object objValue);
	public String getKeyName(String strValue)
	{
		return(strValue);
	}

	public Column( UserContext context )
	{
		this.context = context;
	}

	public static final int PRECISION = 15;

	/**
	 * Each document kind gets the same three operations: the keys it falls under, the element it
	 * adds to one key, and the ratio for that key.
	 */
	public abstract HashSet getKeys(CHSC_QUOTE quote, Intersection geo);
	public abstract Element getValue(CHSC_QUOTE quote, String strKey, Intersection geo);
	public abstract BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection geo);

	public abstract HashSet getKeys(CHSC_PO po, Intersection geo);
	public abstract Element getValue(CHSC_PO po, String strKey, Intersection geo);
	public abstract BigDecimal getRatio(CHSC_PO po, String strKey, Intersection geo);

	public abstract HashSet getKeys(CHSC_INVOICE invoice, Intersection geo);
	public abstract Element getValue(CHSC_INVOICE invoice, String strKey, Intersection geo);
	public abstract BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection geo);

	/**
	 * Sell payments count the amount paid less the invoice's non-blank-coded line total, times the
	 * order's share of markup in markup + overage + net. ISNULL makes an invoice with no such
	 * lines subtract 0. The SQL uses the aliases link and inv (an order's invoice, which names the
	 * order by PARENTDBID and PARENTID), which the caller's FROM must define. strRatio follows the
	 * amount directly inside SUM, so it must be empty or start with an operator.
	 */
	public String getPaymentSelect( CHSC_PAYMENT payment, String strRatio )
	{
		if (payment.isSell())
		{
			return("SELECT  SUM((link.AmountPaid - ISNULL((SELECT SUM(line.Quantity * line.NetPrice) FROM CHSC_INVOICELINE line WHERE inv.DBID = line.DBID AND inv.InvoiceID = line.InvoiceID AND RTrim(QuantityCode) <> '' ),0)) * " +
				"(SELECT SUM(line.Quantity * line.Markup) / SUM(line.Quantity * (line.Markup + line.Overage + line.NetPrice)) " +
				"FROM CHSC_POLINE line WHERE inv.PARENTDBID = line.DBID AND inv.PARENTID = line.POID) " + strRatio + ") ");
		}
		else
		{
			// Non-sell payments sum the full amount paid, with no markup share taken.
			return("SELECT  SUM(link.AmountPaid " + strRatio + ") ");
		}
	}

	/**
	 * Returns null in this class; subclasses may override it.
	 */
	public String getPOAccountFilter(HashSet hs)
	{
		return(null);
	}

	/**
	 * The payment variants take the active Filter, where the other kinds take an Intersection.
	 */
	public abstract HashSet getKeys(Filter f, CHSC_PAYMENT payment);
	public abstract Element getValue(Filter f, CHSC_PAYMENT payment, String strKey);
	public abstract BigDecimal getRatio(Filter f, CHSC_PAYMENT payment, String strKey);

	public abstract HashSet getValues(Component c, HashSet hsFilters);
	public abstract String getValues(HashSet hs);
	public abstract String getQuoteFilter(HashSet hs);
	public abstract String getPOFilter(HashSet hs);
	public abstract String getInvoiceFilter(HashSet hs);
	public abstract String getPaymentFilter(HashSet hs);

	/**
	 * An empty selection gives an empty string; otherwise the column's name serves as the SQL
	 * field, followed by IN and whatever getValues renders.
	 */
	public String getVisualFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty())
		{
			strQuery = getName() + " IN " + getValues(hs);
		}
		return(strQuery);
	}

	/**
	 * Compares obj's string form with each entry's key value; an empty set gives false.
	 */
	public boolean contains(HashSet hs, Object obj)
	{
		String strValue = obj.toString();
		Iterator i = hs.iterator();
		while (i.hasNext())
		{
			String strKey = getKeyValue(i.next());
			if (strValue.equals(strKey)) return(true);
		}
		return(false);
	}

	/**
	 * Turns '*' and '%' into a regex run of visible characters. Other pattern characters keep
	 * their regex meaning, only the value is upper-cased, and String.matches must cover the whole
	 * value.
	 */
	public boolean matchesXX(String strValuePassed, String strMatch)
	{
		String strMatcher = strMatch;
		strMatcher = strMatcher.replace('*','%');
		strMatcher = StringExtras.replaceAll(strMatcher,"%","[\\p{Graph}]*");
		strValuePassed = strValuePassed.toUpperCase();
		return(strValuePassed.matches(strMatcher));
	}

	// case-insensitive wildcard match; '*' or '%' in the pattern matches any run of characters
	public static boolean matches(String strValuePassed, String strMatch)
	{
	    boolean bLook = true;
		// A null value is matched as the empty string; strMatch is dereferenced, so it must not be
		// null.
		if ( strValuePassed == null )
		{
			strValuePassed = "";
		}
	    strValuePassed = strValuePassed.trim().toUpperCase();
	    strMatch = strMatch.trim().replace('%','*').toUpperCase();
	    // With returnDelims true, each '*' comes back as its own token, so "AB*CD" gives AB, *,
	    // CD.
	    StringTokenizer st = new StringTokenizer(strMatch,"*",true);
	    boolean bGT = false;
	    int nLoc = 0;
	    while (st.hasMoreTokens())
	    {
	        String strTok = st.nextToken();
	        if (strTok.equals("*"))
	        {
	            bGT = true;
	            continue;
	        }
	        // A literal that follows '*' and ends the pattern is searched from the right, which
	        // anchors the tail at the value's end; other literals are searched from nLoc.
	        int n = (bGT && !st.hasMoreTokens()) ? strValuePassed.lastIndexOf(strTok) : strValuePassed.indexOf(strTok, nLoc);
	        if (bGT)
	        {
	            if (n < nLoc)
	            {
	                bLook = false;
	                break;
	            }
	            nLoc = n + strTok.length();
	        }
	        else
	        {
	            // Without a preceding '*', a literal must start exactly where the previous one
	            // ended, which anchors the first literal at position 0.
	            if (n != nLoc)
	            {
	                bLook = false;
	                break;
	            }
	            nLoc = n + strTok.length();
	        }
	        bGT = false;
	    }
	    // If the pattern ended in '*', the rest of the value is free; otherwise every character
	    // must be consumed. For "AB*CD" against "abxxcd", AB matches at 0 (nLoc 2), CD is found
	    // last at 4 (nLoc 6), which equals the length, so the result is true. An empty pattern
	    // matches only an empty value.
	    if (!bGT)
	    {
	        if (nLoc < strValuePassed.length())
	        {
	            bLook = false;
	        }
		}
	    return(bLook);
	}
}
