package ingen.oasis.interapp.quotes;

import ixraren.chs.UserContext;

public class Specialization {
	static Specialization fact=null;


	public static Specialization getInstance() {
		if (null==fact) {
			fact=new Specialization();
		}
		return fact;
	}
	public static void setInstance(Specialization f) {
		fact=f;
	}

	/**
	 * Implement this to check security for modifications to the quote.
	 * 
	 * @param context
	 * @param qts
	 * @return - true if the user can modify the quote transaction set, false if not.
	 */
	public boolean canEdit(UserContext context,IQuoteTransactionSet qts) {
		// The default allows every edit. A replacement set through setInstance decides per user
		// and quote.
		boolean bCanEdit=true;
		return (bCanEdit);
	}
}
