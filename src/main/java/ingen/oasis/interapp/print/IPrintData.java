package ingen.oasis.interapp.print;

import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.sql.DBObject;

/**
 * Implement this interface for data to be included in any document printed
 * from this app.
 *
 */
public interface IPrintData
{
	/**
	 * PrintDataRegistry calls this with the same signature it was registered under and returns the
	 * result unchanged.
	 */
	public DBObject getPrintData(UserContext context, String strSignature, IAnyTransactionSet set, DBObject dbo, CHSC_DISTRIBUTORS distCustomer);
}
