/*
 * Single-letter codes for quote types: price, project quote, project base and contractor.
 */
package ingen.oasis.interapp.quotes;

public interface QuoteType_Constants {
	public static final String TYPE_PRICE="D";
	public static final String TYPE_PROJECT_QUOTE="P";	
	public static final String TYPE_PROJECT_BASE="B";	
	public static final String TYPE_PROJECT_CONTRACTOR="C";
}
