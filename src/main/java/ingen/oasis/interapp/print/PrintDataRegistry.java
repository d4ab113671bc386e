package ingen.oasis.interapp.print;

import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.sql.DBObject;

import java.util.HashMap;

/**
 * If an application uses either the EDI or PDF engines,
 * you may want to add application specific data sources
 * to the environment. Custom fields are identified by
 * a String sent to the PDF and EDI engine. Once added,
 * these special fields can be used the same as regular fields 
 * 
 *
 */
public class PrintDataRegistry
{
	/**
	 * This is a key for the static map, which is a different string from
	 * PrintEvent.KEY_QUOTE_CUSTOMER_COPY.
	 */
	public static final String SIG_QUOTE_CUSTOMER_COPY = "QUOTE_CUSTOMER_COPY";
	
	/**
	 * The map is static and shared by the whole process. There is one provider per signature, so
	 * registering again replaces the previous provider.
	 */
	private static HashMap<String, IPrintData> h = new HashMap<String, IPrintData>();
	
	public static void registerPrintData(String strSignature, IPrintData ipd)
	{
		// Passing null removes any provider registered under the signature.
		if (ipd == null) {
			h.remove(strSignature);
		} else {
			h.put(strSignature, ipd);
		}
	}
	
	/**
	 * Returns null when no provider is registered for the signature, so callers must allow for
	 * null.
	 */
	public static DBObject getPrintData(UserContext context, String strSignature, IAnyTransactionSet set, DBObject dbo, CHSC_DISTRIBUTORS distCustomer)
	{
		DBObject dboPD = null;
		IPrintData ipd = h.get(strSignature);
		if (ipd != null) {
			dboPD = ipd.getPrintData(context, strSignature, set, dbo, distCustomer);
		}
		return dboPD;
	}
}
