/*
 * Supplies a shared, lazily built array of four goal kinds, each pairing an ordinal with the
 * display label that toString returns.
 */
package ixraren.chs.payments;

public class CHSC_GOALS_Kind {
	int nOrdinal;
	String strKind;
	public CHSC_GOALS_Kind( int nOrdinal, String strKind ) {
		this.nOrdinal = nOrdinal;
		this.strKind = strKind;
	}
	public String toString() { return strKind; }
	public int getOrdinal() { return nOrdinal; }
	
	static CHSC_GOALS_Kind[] kinds = null;
	public static CHSC_GOALS_Kind[] getAllKinds() {
		if( kinds == null ) {
			CHSC_GOALS_Kind[] kindsTmp = { 
					new CHSC_GOALS_Kind( 0, "Booked - not Cancelled"),
					new CHSC_GOALS_Kind( 1, "Invoiced"),
					new CHSC_GOALS_Kind( 2, "Invoiced - Project"),
					new CHSC_GOALS_Kind( 3, "Invoiced - Non Project")} ;

			// Every later call returns this same array, so a caller writing into it changes what
			// other callers see.
			kinds = kindsTmp;
		}
		return kinds;
	}
}
