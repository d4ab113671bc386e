/*
 * Int ids for the price columns of a quote line: cost-side columns run from -6 to -1, sell is 0,
 * and each level equals its number, 1 to 3.
 */
package ingen.oasis.interapp.quotes;

public interface QuoteColumn_Constants 
{
	public static final
	int COLUMN_LANDED_COST=-6;

	public static final
	int COLUMN_BOOK=-5;

	public static final
	int COLUMN_OBASE=-4;

	public static final
	int COLUMN_BASE=-3;

	public static final
	int COLUMN_COST=-2;

	public static final
	int COLUMN_MFG_TARGET=-1;

	public static final
	int COLUMN_SELL=0;

	public static final
	int COLUMN_LEVEL1=1;

	public static final
	int COLUMN_LEVEL2=2;

	public static final
	int COLUMN_LEVEL3=3;

}
