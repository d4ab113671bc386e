/*
 * Bundles a key, a transaction set, a database object and a document for print listeners. The
 * constructor stores the four values as given, and each getter returns one of them unchanged.
 */
package ingen.oasis.interapp.print;

import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

public class PrintEvent
{
	public static final String KEY_QUOTE_CUSTOMER_COPY = "QuoteCustomerCopy";

	String strKey;
	DBObject dbo;
	IAnyTransactionSet tset;
	Document doc;

	public PrintEvent(String strKey, IAnyTransactionSet tset, DBObject dbo, Document doc)
	{
		this.strKey = strKey;
		this.dbo = dbo;
		this.tset = tset;
		this.doc = doc;
	}

	public String getKey()
	{
		return strKey;
	}

	public DBObject getDBO()
	{
		return dbo;
	}

	public IAnyTransactionSet getTransactionSet()
	{
		return tset;
	}

	public Document getDocument()
	{
		return doc;
	}

}
