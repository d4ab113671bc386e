/*
 * Bit flags for option state, each in its own bit, so sums equal bitwise ORs.
 */
package ingen.oasis.interapp.quotes;

public interface QuoteOption_Constants {
	public static final int IOPT_OPT_NONE=0x00;
	public static final int IOPT_OPT=0x01;
	public static final int IOPT_OPT_WIN=0x02;
	public static final int IOPT_OPT_PENDING=0x04;
	public static final int IOPT_OPT_ABANDONED=0x08;
	public static final int IOPT_OPT_LOST=0x10;
	/**
	 * HIDDEN is 0x04+0x08+0x10=0x1C; ALL adds 0x01 and 0x02 to give 0x1F; SELECTED, 0x100, lies
	 * outside them all.
	 */
	public static final int IOPT_OPT_HIDDEN=(IOPT_OPT_PENDING+IOPT_OPT_ABANDONED+IOPT_OPT_LOST);
	public static final int IOPT_OPT_ALL=(IOPT_OPT_HIDDEN+IOPT_OPT+IOPT_OPT_WIN);
	public static final int IOPT_OPT_STD=IOPT_OPT+IOPT_OPT_WIN;
	
	public static final int IOPT_OPT_SELECTED=0x100;
}
